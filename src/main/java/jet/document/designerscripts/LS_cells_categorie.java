/*
 * After scaling all views, lays out an image cell: panel1 takes the full size, image ivcell1 fills
 * the top 85 percent minus one scale unit, square icon ivcarrello sits over its bottom-left
 * corner, and lbldescrizione takes 15 percent below a one-unit gap. Later steps read the sizes
 * that earlier steps set, so their order matters.
 */
package jet.document.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_cells_categorie {

	public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("panel1").vw.setWidth((int)((double)(Double)(width * 1.00)));
	views.get("panel1").vw.setHeight((int)((double)(Double)(height * 1.00)));
	views.get("ivcell1").vw.setLeft((int)((double)(Double)(0d)));
	views.get("ivcell1").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
	// With height 200 and scale 2, ivcell1 is (int)(170 − 2) = 168 tall.
	views.get("ivcell1").vw.setHeight((int)((double)(Double)(0.85 * height - scale * 1.00)));
	views.get("ivcell1").vw.setTop((int)((double)(Double)(0d)));
	views.get("ivcarrello").vw.setLeft((int)((double)(Double)(5.00 * scale)));
	views.get("ivcarrello").vw.setHeight((int)((double)(Double)(scale * 50.00)));
	views.get("ivcarrello").vw.setWidth((int)((double)(Double)(scale * 50.00)));
	// The top is ivcell1's bottom minus the icon's width, which equals its height, so the icon's
	// bottom edge lines up with the image's bottom edge.
	views.get("ivcarrello").vw.setTop((int)(views.get("ivcell1").vw.getTop() + views.get("ivcell1").vw.getHeight() - views.get("ivcarrello").vw.getWidth()));
	views.get("lbldescrizione").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
	views.get("lbldescrizione").vw.setHeight((int)((double)(Double)(0.15 * height)));
	views.get("lbldescrizione").vw.setTop((int)((double)(Double)(views.get("ivcell1").vw.getTop() + views.get("ivcell1").vw.getHeight() + scale * 1.00)));

	}

}
