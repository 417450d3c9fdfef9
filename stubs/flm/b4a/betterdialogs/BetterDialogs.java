// Stand-in for the BetterDialogs B4A library (outside code): a modal message box whose message is
// HTML; it returns the DialogResponse value of the answer.
package flm.b4a.betterdialogs;

import android.app.AlertDialog;
import android.text.Html;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class BetterDialogs {
	public static int MsgBox(String title, String message, String positive, String cancel, String negative, Object icon, BA ba) {
		BA a = ba.getActivityBA();
		AlertDialog.Builder b = new AlertDialog.Builder(a.activity != null ? a.activity : ba.context)
				.setTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)).setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
		if (icon instanceof android.graphics.drawable.Drawable)
			b.setIcon((android.graphics.drawable.Drawable) icon);
		return Msgbox.showModal(b, Html.fromHtml(positive, Html.FROM_HTML_MODE_LEGACY).toString(),
				Html.fromHtml(cancel, Html.FROM_HTML_MODE_LEGACY).toString(), Html.fromHtml(negative, Html.FROM_HTML_MODE_LEGACY).toString());
	}
}
