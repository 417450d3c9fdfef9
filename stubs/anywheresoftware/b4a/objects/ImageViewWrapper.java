// Stand-in for the B4A runtime (outside code): an image view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(BA ba) {
		ImageView i = new ImageView(ba.context);
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		return i;
	}
	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}
	public void setBitmap(Bitmap b) {
		getObject().setImageBitmap(b);
	}
	public void SetBackgroundImage(Object bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), (Bitmap) bitmap));
	}
	public void setGravity(Object gravity) {
		// Any value gives FIT_CENTER here; B4A applies the given gravity, with FILL stretching the
		// image.
		getObject().setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
