// Stand-in for the B4A runtime (outside code): the state of B4A's modal dialogs.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyMsgboxes) {
		isDismissing = true;
	}
}
