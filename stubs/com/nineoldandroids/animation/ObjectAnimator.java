// Stand-in for B4A's animator wrapper (outside code; it carries this package's name): animates a
// float property of an object with the framework's ObjectAnimator and raises <event>_end when done.
package com.nineoldandroids.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import anywheresoftware.b4a.BA;

public class ObjectAnimator {
	private android.animation.ObjectAnimator animator;

	public void InitializeFloat(final BA ba, Object target, String property, float start, float end, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_end";
		animator = android.animation.ObjectAnimator.ofFloat(target, property, start, end);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				ba.raiseEvent(animator, event);
			}
		});
	}
	public void setDuration(long duration) {
		animator.setDuration(duration);
	}
	public void Start() {
		animator.start();
	}
	public void Reverse() {
		animator.reverse();
	}
}
