// Stand-in for B4X's XUI canvas (outside code): its rectangle, on the framework's RectF.
package anywheresoftware.b4a.objects;

import android.graphics.RectF;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XCanvas {
	public static class B4XRect extends AbsObjectWrapper<RectF> {
		public void Initialize(float left, float top, float right, float bottom) {
			setObject(new RectF(left, top, right, bottom));
		}
	}
}
