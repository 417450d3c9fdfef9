// Stand-in for the B4A runtime (outside code): colour constants.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

/**
 * Colour constants and packers, taken straight from Android's Color.
 */
public class Colors {
	public static final int Black = Color.BLACK, White = Color.WHITE, Gray = Color.GRAY, DarkGray = Color.DKGRAY,
			LightGray = Color.LTGRAY, Red = Color.RED, Green = Color.GREEN, Blue = Color.BLUE, Cyan = Color.CYAN,
			Yellow = Color.YELLOW, Transparent = Color.TRANSPARENT;

	public static int RGB(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}
	public static int ARGB(int a, int r, int g, int b) {
		return Color.argb(a, r, g, b);
	}
}
