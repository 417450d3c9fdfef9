// Stand-in for the B4A runtime (outside code): pages under a strip of tabs. Each LoadLayout adds a
// page holding that layout and a tab with its title; tapping a tab shows its page.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<TabStripViewPager.Pages> {
	public static class Pages extends LinearLayout {
		final LinearLayout tabs;
		final FrameLayout pages;

		public Pages(Context context, AttributeSet attrs) {
			super(context, attrs);
			setOrientation(VERTICAL);
			tabs = new LinearLayout(context);
			pages = new FrameLayout(context);
			addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	public void LoadLayout(String layout, Object title) {
		final Pages v = getObject();
		final int index = v.pages.getChildCount();
		BALayout page = new BALayout(v.getContext());
		v.pages.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		TextView tab = new TextView(v.getContext());
		tab.setText(String.valueOf(title));
		tab.setGravity(Gravity.CENTER);
		tab.setPadding(4, 8, 4, 8);
		tab.setOnClickListener(t -> ScrollTo(index, true));
		v.tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LayoutBuilder.loadLayout(layout, ba, page);
		ScrollTo(0, false);
	}
	/** Shows the page at that index; its tab is marked. */
	public void ScrollTo(int index, boolean smooth) {
		Pages v = getObject();
		for (int i = 0; i < v.pages.getChildCount(); i++) {
			v.pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			v.tabs.getChildAt(i).setBackgroundColor(i == index ? Color.rgb(0x1E, 0x88, 0xE5) : Color.LTGRAY);
			((TextView) v.tabs.getChildAt(i)).setTextColor(i == index ? Color.WHITE : Color.BLACK);
		}
	}
}
