// Stand-in for the MorphButton B4A library (outside code): a button with two states, START and
// END, that shows the start drawable in START and the end drawable in END (no morphing animation).
// A click or setStateAnimated changes the state and raises <event>_onstatechanged(state, animated).
package de.donmanfred;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class MorphButtonWrapper extends ViewWrapper<ImageView> {
	private static final Object[] STATES = { "START", "END" };
	private String state = "START";
	private int startDrawable, endDrawable;

	@Override
	protected ImageView createView(BA ba) {
		return new ImageView(ba.context);
	}
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setOnClickListener(v -> setStateAnimated(state.equals(STATES[0]) ? STATES[1] : STATES[0]));
	}
	private int drawable(String name) {
		return getObject().getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName());
	}
	public void setStartDrawable(String name) {
		startDrawable = drawable(name);
		show();
	}
	public void setEndDrawable(String name) {
		endDrawable = drawable(name);
		show();
	}
	private void show() {
		getObject().setImageResource(state.equals(STATES[0]) ? startDrawable : endDrawable);
	}
	public Object[] getMorphStates() {
		return STATES;
	}
	public String getState() {
		return state;
	}
	public void setStateAnimated(Object newState) {
		if (state.equals(newState))
			return;
		state = (String) newState;
		show();
		ba.raiseEvent(getObject(), eventName + "_onstatechanged", newState, true);
	}
}
