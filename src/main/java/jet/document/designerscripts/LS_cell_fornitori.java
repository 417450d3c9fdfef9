/*
 * Splits a cell into two equal rows: panel1 fills the whole width and height, and labels lblcodice
 * and lbldescrizione stack one above the other, each spanning the full width and half the height.
 * No scaleAll call is made, so each size is set directly from width and height.
 */
package jet.document.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_cell_fornitori {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
	views.get("panel1").vw.setWidth((int)((double)(Double)(width * 1.00)));
	views.get("panel1").vw.setHeight((int)((double)(Double)(height * 1.00)));
	// Each half is height/2 truncated to an int: with height 101, both labels are 50 tall, and
	// lbldescrizione starts at 50, which leaves one pixel unused at the bottom.
	views.get("lblcodice").vw.setHeight((int)((double)(Double)(height * 1.00 / 2.00)));
	views.get("lbldescrizione").vw.setHeight((int)((double)(Double)(height * 1.00 / 2.00)));
	views.get("lblcodice").vw.setLeft((int)((double)(Double)(0d)));
	views.get("lblcodice").vw.setWidth((int)((double)(Double)(width * 1.00 - 0d)));
	views.get("lbldescrizione").vw.setLeft((int)((double)(Double)(0d)));
	views.get("lbldescrizione").vw.setWidth((int)((double)(Double)(width * 1.00 - 0d)));
	views.get("lblcodice").vw.setTop((int)((double)(Double)(0d)));
	views.get("lbldescrizione").vw.setTop((int)((double)(Double)(0.50 * height)));

	}

}
