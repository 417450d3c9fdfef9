// Stand-in for the B4A runtime (outside code): a gradient drawable.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
	public void Initialize(Object orientation, int[] colors) {
		// Takes an Orientation object, whereas B4A takes its name as text.
		setObject(new android.graphics.drawable.GradientDrawable((android.graphics.drawable.GradientDrawable.Orientation) orientation, colors));
	}
	public void setCornerRadius(float radius) {
		getObject().setCornerRadius(radius);
	}
}
