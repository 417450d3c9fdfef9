// Stand-in for the B4A runtime (outside code): check boxes and other two-state buttons. Event:
// checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

/**
 * Adds a checkedchange event to the text-view wrapper, hooked only when the module defines that
 * sub.
 */
public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final T v = getObject();
		if (ba.subExists(eventName + "_checkedchange"))
			v.setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(v, eventName + "_checkedchange", checked));
	}
	public boolean getChecked() {
		return getObject().isChecked();
	}
	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(BA ba) {
			return new CheckBox(ba.context);
		}
	}
}
