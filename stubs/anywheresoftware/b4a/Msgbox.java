// Stand-in for the B4A runtime (outside code): B4A's modal dialogs. A modal dialog runs the main
// looper's messages that are due until it is answered, as B4A's own modal loop does; when none is
// due, nothing can answer it and it fails instead of hanging.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyMsgboxes) {
		isDismissing = true;
	}

	/** Shows the dialog and returns the DialogResponse value of the button that answers it. */
	public static int showModal(AlertDialog.Builder b, String positive, String cancel, String negative) {
		final int[] answer = { Integer.MIN_VALUE };
		DialogInterface.OnClickListener l = (d, which) -> answer[0] = which;
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setOnCancelListener(d -> answer[0] = DialogInterface.BUTTON_NEUTRAL);
		b.show();
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (answer[0] == Integer.MIN_VALUE) {
				if (q.isIdle())
					throw new IllegalStateException("A modal dialog waits for an answer that nothing will give.");
				Message m = (Message) next.invoke(q);
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return answer[0];
	}
}
