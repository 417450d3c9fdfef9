// Stand-in for the AHViewPager B4A library (outside code): the pages of a view pager, each a view
// with a title.
package de.amberhome.viewpager;

import android.view.View;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class AHPageContainer {
	final ArrayList<View> pages = new ArrayList<View>();
	final ArrayList<String> titles = new ArrayList<String>();

	public void Initialize(BA ba) {
		pages.clear();
		titles.clear();
	}
	public void AddPage(Object view, String title) {
		pages.add((View) view);
		titles.add(title);
	}
}
