// Stand-in for the AppCompat B4A library (outside code): its light tool bar, on the framework's
// Toolbar.
package de.amberhome.objects.appcompat;

import android.widget.Toolbar;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
}
