// Stand-in for the AHViewPager B4A library (outside code): shows one page of its page container at
// a time. Event: pagechanged(position).
package de.amberhome.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHViewPager extends ViewWrapper<AHViewPager.Pager> {
	public static class Pager extends FrameLayout {
		AHPageContainer container;
		public int current;
		BA ba;
		String eventName;
		/** Called with the new position when the page changes (the tab layout listens). */
		public java.util.function.IntConsumer onPage;

		public Pager(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		public String title(int position) {
			return container.titles.get(position);
		}
		public void show(int position) {
			for (int i = 0; i < getChildCount(); i++)
				getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
			boolean changed = position != current;
			current = position;
			if (onPage != null)
				onPage.accept(position);
			if (changed && ba != null)
				ba.raiseEvent(this, eventName + "_pagechanged", position);
		}
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().ba = ba;
		getObject().eventName = eventName;
	}
	public void setPageContainer(AHPageContainer container) {
		Pager p = getObject();
		p.container = container;
		p.removeAllViews();
		for (View v : container.pages)
			p.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		p.current = 0;
		p.show(0);
	}
	/**
	 * The smooth flag is ignored here: the page switches at once, where a view pager asked for a
	 * smooth change scrolls to the page with an animation.
	 */
	public void GotoPage(int position, boolean smooth) {
		getObject().show(position);
	}
}
