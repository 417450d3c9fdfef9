// Stand-in for the B4A runtime (outside code): B4A's Intent object.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}
	public void PutExtra(String name, Object value) {
		if (value instanceof Integer)
			getObject().putExtra(name, (Integer) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}
}
