// Stand-in for the AppCompat B4A library's edit text (outside code): a framework EditText.
// Events: textchanged(old, new), enterpressed, focuschanged(hasFocus).
package de.amberhome.objects.appcompat;

import anywheresoftware.b4a.objects.EditTextWrapper;

public class ACEditTextWrapper extends EditTextWrapper {
	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}
}
