// Stand-in for the DesignSupport B4A library (outside code): a row of tabs, one per page of the
// view pager that it is bound to; tapping a tab shows its page, the tab of the page shown is white.
package de.amberhome.objects;

import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import anywheresoftware.b4a.objects.ViewWrapper;
import de.amberhome.viewpager.AHViewPager;

public class TabLayoutWrapper extends ViewWrapper<LinearLayout> {
	public void SetViewPager(Object viewPager) {
		final AHViewPager.Pager pager = (AHViewPager.Pager) viewPager;
		final LinearLayout tabs = getObject();
		tabs.removeAllViews();
		for (int i = 0; i < pager.getChildCount(); i++) {
			final int page = i;
			Button b = new Button(tabs.getContext());
			b.setText(pager.title(i));
			b.setBackgroundColor(Color.TRANSPARENT);
			b.setOnClickListener(v -> pager.show(page));
			tabs.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		pager.onPage = position -> {
			for (int i = 0; i < tabs.getChildCount(); i++)
				((Button) tabs.getChildAt(i)).setTextColor(i == position ? Color.WHITE : Color.rgb(0x20, 0x20, 0x20));
		};
		pager.onPage.accept(pager.current);
	}
}
