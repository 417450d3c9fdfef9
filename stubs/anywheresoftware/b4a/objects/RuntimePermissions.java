// Stand-in for the B4A runtime (outside code): RuntimePermissions, as listaarticoli calls it.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
	public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
	/** A granted permission raises activity_permissionresult(permission, true) now; else the activity asks for it. */
	public void CheckAndRequest(BA ba, String permission) {
		if (ba.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			ba.raiseEvent2(null, true, "activity_permissionresult", false, permission, true);
			return;
		}
		BA a = ba.getActivityBA();
		if (a != null && a.activity instanceof Activity)
			((Activity) a.activity).requestPermissions(new String[] { permission }, 1);
	}
}
