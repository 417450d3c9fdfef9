// Stand-in for the Amir_RecyclerView parallax plug-in (outside code): on each scroll or layout of
// the list it raises <event>_onparallaxview(row view, position) for each row on screen, top first,
// then <event>_onfinishparallax.
package com.aghajari.rvplugins;

import android.view.View;
import android.widget.AbsListView;

import anywheresoftware.b4a.BA;

import com.aghajari.rv.Amir_RecyclerView;

public class Amir_RVParallax {
	public void Initialize(final BA ba, String eventName, View recyclerView) {
		final String event = eventName.toLowerCase(BA.cul);
		((Amir_RecyclerView.RecyclerList) recyclerView).addScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			public void onScroll(AbsListView view, int first, int visible, int total) {
				for (int i = 0; i < view.getChildCount(); i++)
					ba.raiseEvent2(null, true, event + "_onparallaxview", false, view.getChildAt(i), first + i);
				ba.raiseEvent2(null, true, event + "_onfinishparallax", false);
			}
		});
	}
}
