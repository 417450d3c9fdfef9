/*
 * After scaling all views, centres label lblseconds on progressbar1, both horizontally and
 * vertically. It reads the bar's and the label's scaled sizes, so it has to run after scaleAll.
 */
package jet.document.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_detailsdialog {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	// Integer division halves each width: a bar at left 10 that is 201 wide and a label 50 wide
	// give 10 + 100 − 25 = 85.
	views.get("lblseconds").vw.setLeft((int)(views.get("progressbar1").vw.getLeft() + views.get("progressbar1").vw.getWidth() / 2 - views.get("lblseconds").vw.getWidth() / 2));
	views.get("lblseconds").vw.setTop((int)(views.get("progressbar1").vw.getTop() + views.get("progressbar1").vw.getHeight() / 2 - views.get("lblseconds").vw.getHeight() / 2));

	}

}
