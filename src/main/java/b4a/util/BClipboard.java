/*
 * Static helpers that read, write, test and clear the text on the system clipboard through the
 * text-only ClipboardManager taken from the BA's context, fetched anew on each call.
 */
package b4a.util;

import android.content.Context;
import android.text.ClipboardManager;

import anywheresoftware.b4a.BA;

@BA.ShortName("BClipboard")
@BA.ActivityObject
public class BClipboard {
	
	public static String getText(BA ba){
		ClipboardManager cm = (ClipboardManager)ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = cm.getText();
		// An empty clipboard gives "" rather than null.
		return text == null ? "" : text.toString();
	}
	
	public static void setText(BA ba, String s){
		ClipboardManager cm = (ClipboardManager)ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText( s);
	}
	
	public static boolean hasText(BA ba){
		ClipboardManager cm = (ClipboardManager)ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
		return cm.hasText();
	}

	public static void clrText(BA ba){
		ClipboardManager cm = (ClipboardManager)ba.context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText("");
	}

}
