// Stand-in for the B4A runtime (outside code): B4XView, the cross-platform view wrapper; here a
// view handed to the badge helper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
}
