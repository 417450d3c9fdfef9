// Stand-in for the AppCompat B4A library's helpers (outside code), on framework views.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
	public void SetElevation(View view, float elevation) {
		view.setElevation(elevation);
	}
	/** Gives the view the theme's touch feedback as its background. */
	public void SetClickEffect(BA ba, View view, boolean borderless) {
		TypedValue tv = new TypedValue();
		view.getContext().getTheme().resolveAttribute(borderless ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground, tv, true);
		view.setBackgroundResource(tv.resourceId);
	}
	/** The value of the theme attribute of that name (e.g. "colorPrimary"), or 0 when it has none. */
	public int GetThemeAttribute(BA ba, String name) {
		TypedValue v = new TypedValue();
		int attr = ba.context.getResources().getIdentifier(name, "attr", "android");
		if (attr == 0 || !ba.context.getTheme().resolveAttribute(attr, v, true))
			return 0;
		return v.data;
	}
}
