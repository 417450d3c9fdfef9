// Stand-in for the B4A runtime (outside code): an on/off switch. Event: checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.widget.Switch;

import anywheresoftware.b4a.BA;

public class SwitchWrapper extends CompoundButtonWrapper<Switch> {
	@Override
	protected Switch createView(BA ba) {
		return new Switch(ba.context);
	}
}
