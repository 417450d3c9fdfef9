/*
 * After scaling all views, splits the screen into a menu bar, panelmenu, across the top 12 percent
 * of the height and a content panel, pcontent, that fills the rest below a one-scale-unit gap;
 * both span the full width. The pcontent steps read panelmenu's final size, so they must come
 * after it.
 */
package jet.document.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_grid_articoli {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("panelmenu").vw.setTop((int)((double)(Double)(0d)));
	views.get("panelmenu").vw.setHeight((int)((double)(Double)(0.12 * height - 0d)));
	views.get("panelmenu").vw.setLeft((int)((double)(Double)(0d)));
	views.get("panelmenu").vw.setWidth((int)((double)(Double)(width * 1.00 - 0d)));
	views.get("pcontent").vw.setLeft((int)((double)(Double)(0d)));
	views.get("pcontent").vw.setWidth((int)((double)(Double)(width * 1.00 - 0d)));
	views.get("pcontent").vw.setTop((int)((double)(Double)(views.get("panelmenu").vw.getTop() + views.get("panelmenu").vw.getHeight() + scale * 1.00)));
	// The height is the total minus pcontent's top, so the panel ends at the bottom edge: with
	// height 800 and scale 2, the menu is 96 tall, and pcontent starts at 98 and is 702 tall.
	views.get("pcontent").vw.setHeight((int)((double)(Double)(height * 1.00 - (views.get("panelmenu").vw.getTop() + views.get("panelmenu").vw.getHeight() + scale * 1.00))));

	}

}
