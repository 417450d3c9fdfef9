// Stand-in for the B4A runtime (outside code): what labels, buttons and edit texts share.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}
	public void setText(Object text) {
		getObject().setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
	}
	public int getTextColor() {
		return getObject().getCurrentTextColor();
	}
	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
	public float getTextSize() {
		return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
	}
	public void setTextSize(float size) {
		getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
	public int getGravity() {
		return getObject().getGravity();
	}
	public void setGravity(Object gravity) {
		getObject().setGravity(((Number) gravity).intValue());
	}
	public void setTypeface(Object typeface) {
		getObject().setTypeface((Typeface) typeface);
	}
	public void setSingleLine(boolean single) {
		getObject().setSingleLine(single);
	}
	public void setEllipsize(String where) {
		getObject().setEllipsize(where.equals("NONE") ? null : TextUtils.TruncateAt.valueOf(where));
	}
}
