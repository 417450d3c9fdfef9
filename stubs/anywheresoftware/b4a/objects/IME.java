// Stand-in for the B4A runtime (outside code): the soft keyboard. Event: heightchanged(old, new).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}
	private static InputMethodManager imm() {
		return (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
	public void HideKeyboard(BA ba) {
		BA a = ba.getActivityBA();
		if (a.activity != null && a.activity.getWindow().getCurrentFocus() != null)
			imm().hideSoftInputFromWindow(a.activity.getWindow().getCurrentFocus().getWindowToken(), 0);
	}
	/** Raises heightchanged(oldHeight, newHeight) when the activity's visible height changes. */
	public void AddHeightChangedEvent(final BA ba) {
		final View root = ba.vg;
		root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			// Passes the old height, then the new one; B4A's IME gives HeightChanged the new
			// height first.
			if (b - t != ob - ot && ob - ot > 0)
				ba.raiseEvent(null, eventName + "_heightchanged", ob - ot, b - t);
		});
	}
}
