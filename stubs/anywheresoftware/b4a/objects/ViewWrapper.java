// Stand-in for the B4A runtime (outside code): the base of the view wrappers. Events reach the
// module's `<event name>_click` / `_longclick` subs.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Creates the view of this wrapper; the wrappers of concrete views override it. */
	protected T createView(BA ba) {
		throw new RuntimeException(getClass().getSimpleName() + " cannot be created in code.");
	}
	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba));
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}
	/** Registers the events of the view for the subs that the module has. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		final T v = getObject();
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(view -> ba.raiseEvent(v, eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(view -> {
				ba.raiseEvent(v, eventName + "_longclick");
				return true;
			});
	}

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null) {
			lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			getObject().setLayoutParams(lp);
		}
		return lp;
	}
	public int getLeft() {
		ViewGroup.LayoutParams lp = lp();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}
	public void setLeft(int left) {
		if (lp() instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) lp()).left = left;
			getObject().requestLayout();
		}
	}
	public int getTop() {
		ViewGroup.LayoutParams lp = lp();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}
	public void setTop(int top) {
		if (lp() instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) lp()).top = top;
			getObject().requestLayout();
		}
	}
	public int getWidth() {
		int w = lp().width;
		return w >= 0 ? w : getObject().getWidth();
	}
	public void setWidth(int width) {
		lp().width = width;
		getObject().requestLayout();
	}
	public int getHeight() {
		int h = lp().height;
		return h >= 0 ? h : getObject().getHeight();
	}
	public void setHeight(int height) {
		lp().height = height;
		getObject().requestLayout();
	}
	public void SetLayout(int left, int top, int width, int height) {
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
	}
	/**
	 * The duration is ignored and the layout changes at once in this stub, whereas B4A animates
	 * the change over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}
	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}
	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	/**
	 * The duration is ignored and the visibility switches at once here, whereas B4A fades the view
	 * in or out over that time.
	 */
	public void SetVisibleAnimated(int duration, boolean visible) {
		setVisible(visible);
	}
	public boolean getEnabled() {
		return getObject().isEnabled();
	}
	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}
	public Object getTag() {
		return getObject().getTag();
	}
	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
	public Drawable getBackground() {
		return getObject().getBackground();
	}
	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}
	public boolean RequestFocus() {
		return getObject().requestFocus();
	}
	public void BringToFront() {
		getObject().bringToFront();
	}
	public void SendToBack() {
		ViewGroup p = (ViewGroup) getObject().getParent();
		if (p != null) {
			p.removeView(getObject());
			p.addView(getObject(), 0);
		}
	}
	public void RemoveView() {
		ViewGroup p = (ViewGroup) getObject().getParent();
		if (p != null)
			p.removeView(getObject());
	}
	public Object getParent() {
		return getObject().getParent();
	}
	public void setElevation(float e) {
		getObject().setElevation(e);
	}
	public void Invalidate() {
		getObject().invalidate();
	}
	@Override
	public String toString() {
		return String.valueOf(getObjectOrNull());
	}
	static int colorOf(Drawable d) {
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
	}
}
