// Stand-in for B4X's badge helper (outside code, a class module compiled into the app package):
// shows a number in a small red circle at the top right corner of a view; a number of 0 hides it.
package jet.document;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class badger {
	private BA ba;
	private final java.util.WeakHashMap<View, TextView> badges = new java.util.WeakHashMap<View, TextView>();

	public String _initialize(BA _ba) {
		ba = _ba;
		return "";
	}
	public String _placeview(B4XViewWrapper _view, int _number) {
		View v = (View) _view.getObject();
		TextView b = badges.get(v);
		if (b == null) {
			b = new TextView(ba.context);
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(Color.RED);
			b.setBackground(circle);
			b.setTextColor(Color.WHITE);
			b.setGravity(Gravity.CENTER);
			b.setTextSize(11);
			int size = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
			BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
			((ViewGroup) v.getParent()).addView(b, new BALayout.LayoutParams(lp.left + lp.width - size, lp.top, size, size));
			badges.put(v, b);
		}
		b.setText(String.valueOf(_number));
		b.setVisibility(_number > 0 ? View.VISIBLE : View.GONE);
		b.bringToFront();
		return "";
	}
	public String _setbadge(B4XViewWrapper _view, int _number) {
		return _placeview(_view, _number);
	}
	public String _showpopup(B4XViewWrapper _view, int _number) {
		return _placeview(_view, _number);
	}
}
