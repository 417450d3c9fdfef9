/*
 * Stacks three full-width views from the top, with a one-scale-unit gap between each pair:
 * lblcodice takes 10 percent of the height, lbldescrizione 20 percent, and ivcell1 70 percent
 * minus both gaps. Each top is read from the view above it, so the heights must be set before the
 * tops that depend on them.
 */
package jet.document.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_cells_modcategorie {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
	views.get("lblcodice").vw.setLeft((int)((double)(Double)(0d)));
	views.get("lblcodice").vw.setWidth((int)((double)(Double)(width * 1.00 - 0d)));
	views.get("lbldescrizione").vw.setLeft((int)((double)(Double)(0d)));
	views.get("lbldescrizione").vw.setWidth((int)((double)(Double)(width * 1.00 - 0d)));
	views.get("ivcell1").vw.setLeft((int)((double)(Double)(0d)));
	views.get("ivcell1").vw.setWidth((int)((double)(Double)(width * 1.00 - 0d)));
	views.get("lblcodice").vw.setTop((int)((double)(Double)(0d)));
	views.get("lblcodice").vw.setHeight((int)((double)(Double)(0.10 * height)));
	views.get("lbldescrizione").vw.setHeight((int)((double)(Double)(0.20 * height)));
	views.get("lbldescrizione").vw.setTop((int)((double)(Double)(views.get("lblcodice").vw.getTop() + views.get("lblcodice").vw.getHeight() + scale * 1.00)));
	// Subtracting the two gaps makes the stack end at height: with height 400 and scale 2, the
	// tops are 0, 42 and 124, and ivcell1 is 276 tall, ending exactly at 400.
	views.get("ivcell1").vw.setHeight((int)((double)(Double)(0.70 * height - 2 * scale)));
	views.get("ivcell1").vw.setTop((int)((double)(Double)(views.get("lbldescrizione").vw.getTop() + views.get("lbldescrizione").vw.getHeight() + scale * 1.00)));

	}

}
