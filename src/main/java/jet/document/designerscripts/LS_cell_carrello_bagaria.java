/*
 * Places a row cell: pnlriga starts at the top-left corner and spans the whole width, and lblcod
 * is pinned to 0,0. A missing view name makes views.get return null, so the setter call throws.
 */
package jet.document.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_cell_carrello_bagaria {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
	views.get("pnlriga").vw.setLeft((int)(0d));
	views.get("pnlriga").vw.setTop((int)(0d));
	views.get("pnlriga").vw.setWidth((int)(width * 1.00));
	// Height follows the density scale alone: scale 1.5 gives (int)(150 × 1.5) = 225 pixels,
	// whatever height is passed in.
	views.get("pnlriga").vw.setHeight((int)(150d * scale));
	views.get("lblcod").vw.setTop((int)(0d));
	views.get("lblcod").vw.setLeft((int)(0d));

	}

}
