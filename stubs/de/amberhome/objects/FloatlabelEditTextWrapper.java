// Stand-in for the FloatlabelEditText B4A library (outside code): an edit text whose hint floats
// above it as a label. The wrapped view is the container; the edit text is its second child.
package de.amberhome.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class FloatlabelEditTextWrapper extends ViewWrapper<FloatlabelEditTextWrapper.FloatLabelEditText> {
	/**
	 * The label here always sits visible above the edit text and keeps its text, instead of
	 * floating up out of the hint only once the field has text or focus as a floating-label edit
	 * text does.
	 */
	public static class FloatLabelEditText extends LinearLayout {
		public final TextView label;
		public final EditText edit;

		public FloatLabelEditText(Context context, AttributeSet attrs) {
			super(context, attrs);
			setOrientation(VERTICAL);
			label = new TextView(context);
			edit = new EditText(context, attrs);
			edit.setId(NO_ID);
			edit.setSingleLine(true);
			label.setText(edit.getHint());
			label.setTextSize(11);
			addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected FloatLabelEditText createView(BA ba) {
		return new FloatLabelEditText(ba.context, null);
	}
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		EditTextWrapper.listen(ba, eventName, getObject().edit);
	}
	public String getText() {
		return getObject().edit.getText().toString();
	}
	public void setText(Object text) {
		getObject().edit.setText(String.valueOf(text));
	}
	public void setHint(String hint) {
		getObject().edit.setHint(hint);
		getObject().label.setText(hint);
	}
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getObject().edit.setEnabled(enabled);
	}
	@Override
	public boolean RequestFocus() {
		return getObject().edit.requestFocus();
	}
}
