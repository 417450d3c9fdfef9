// Stand-in for the DesignSupport B4A library (outside code): a row of tabs. Only its type here:
// gestioneutentinew declares and creates one and shows its pages with a TabStripViewPager.
package de.amberhome.objects;

import android.widget.LinearLayout;

import anywheresoftware.b4a.objects.ViewWrapper;

public class TabLayoutWrapper extends ViewWrapper<LinearLayout> {
}
