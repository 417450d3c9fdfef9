// Stand-in for the AppCompat B4A library's switch (outside code): a two-state switch, the
// framework's Switch in a layout. Event: checkedchange(checked).
package de.amberhome.objects.appcompat;

import android.widget.Switch;

import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACSwitchCompatWrapper extends CompoundButtonWrapper<Switch> {
}
