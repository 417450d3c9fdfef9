// Stand-in for the B4A runtime (outside code): the activity as B4A code sees it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper() {
	}
	public ActivityWrapper(BA ba, String name) {
		reinitializeForShell(ba, name);
	}
	public void reinitializeForShell(BA ba, String name) {
		setObject(ba.vg);
		innerInitialize(ba, name, true);
	}
	public void Finish() {
		ba.activity.finish();
	}
	public void setTitle(Object title) {
		ba.activity.setTitle(String.valueOf(title));
	}
}
