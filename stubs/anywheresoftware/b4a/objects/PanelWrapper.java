// Stand-in for the B4A runtime (outside code): a panel, which holds views at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(BA ba) {
		return new BALayout(ba.context);
	}
	/** Besides the clicks, touches reach the module's `<event name>_touch(action, x, y)` sub. */
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (ba.subExists(eventName + "_touch"))
			getObject().setOnTouchListener((v, e) -> {
				ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
	}
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}
	public void AddView(View view, int left, int top, float width, int height) {
		AddView(view, left, top, (int) width, height);
	}
	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout(layout, ba, getObject());
	}
	public void RemoveAllViews() {
		getObject().removeAllViews();
	}
	public int getNumberOfViews() {
		return getObject().getChildCount();
	}
	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}
	public void setWidth(float width) {
		setWidth((int) width);
	}
}
