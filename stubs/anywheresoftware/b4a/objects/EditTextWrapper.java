// Stand-in for the B4A runtime (outside code): an edit text. Events: textchanged(old, new),
// enterpressed, focuschanged(hasFocus), besides click / longclick.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/**
 * Creates single-line edit texts, and through listen hooks text, enter and focus events only for
 * the subs the module defines, so any EditText can raise them.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(BA ba) {
		EditText e = new EditText(ba.context);
		e.setSingleLine(true);
		return e;
	}
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		listen(ba, eventName, getObject());
	}
	/** Raises the edit events of any EditText (also used by the wrappers of other libraries). */
	public static void listen(final BA ba, final String eventName, final EditText e) {
		if (ba.subExists(eventName + "_textchanged"))
			e.addTextChangedListener(new TextWatcher() {
				private String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				public void afterTextChanged(Editable s) {
					ba.raiseEvent(e, eventName + "_textchanged", old, s.toString());
				}
			});
		if (ba.subExists(eventName + "_enterpressed"))
			e.setOnEditorActionListener((v, actionId, event) -> {
				ba.raiseEvent(e, eventName + "_enterpressed");
				return actionId != EditorInfo.IME_ACTION_NEXT;
			});
		if (ba.subExists(eventName + "_focuschanged"))
			e.setOnFocusChangeListener((v, hasFocus) -> ba.raiseEvent(e, eventName + "_focuschanged", hasFocus));
	}
	public void setSelectionStart(int start) {
		getObject().setSelection(start);
	}
	public void SelectAll() {
		getObject().selectAll();
	}
	public void setInputType(int type) {
		getObject().setInputType(type);
	}
	public void setHint(String hint) {
		getObject().setHint(hint);
	}
}
