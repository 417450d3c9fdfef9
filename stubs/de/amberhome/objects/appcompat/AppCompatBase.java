// Stand-in for the AppCompat B4A library (outside code): reads a colour attribute of the theme.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
	/** The value of the theme attribute of that name (e.g. "colorPrimary"), or 0 when it has none. */
	public int GetThemeAttribute(BA ba, String name) {
		TypedValue v = new TypedValue();
		int attr = ba.context.getResources().getIdentifier(name, "attr", "android");
		if (attr == 0 || !ba.context.getTheme().resolveAttribute(attr, v, true))
			return 0;
		return v.data;
	}
}
