// Stand-in for the AppCompat B4A library (outside code): its check box, on the framework's CheckBox.
package de.amberhome.objects.appcompat;

import android.widget.CheckBox;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACCheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
	@Override
	protected CheckBox createView(BA ba) {
		return new CheckBox(ba.context);
	}
}
