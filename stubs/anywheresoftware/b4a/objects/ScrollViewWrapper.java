// Stand-in for the B4A runtime (outside code): a vertical scroll view whose content is one panel
// (absolute positions, as tall as the code sets it).
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected ScrollView createView(BA ba) {
		return new ScrollView(ba.context);
	}
	public PanelWrapper getPanel() {
		ScrollView sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new BALayout(sv.getContext()) {
				@Override
				protected void onMeasure(int w, int h) {
					super.onMeasure(w, MeasureSpec.makeMeasureSpec(Math.max(0, getLayoutParams().height), MeasureSpec.EXACTLY));
				}
			}, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		PanelWrapper p = new PanelWrapper();
		p.setObject((android.view.ViewGroup) sv.getChildAt(0));
		return p;
	}
	public void setScrollPosition(int y) {
		getObject().scrollTo(0, y);
	}
}
