// Stand-in for the B4A runtime (outside code): B4A's canvas types; the bitmap wrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize2(InputStream in) {
			setObject(BitmapFactory.decodeStream(in));
		}
		public void WriteToStream(OutputStream out, int quality, Object format) {
			getObject().compress(Bitmap.CompressFormat.valueOf(String.valueOf(format)), quality, out);
		}
		public int getWidth() {
			return getObject().getWidth();
		}
		public int getHeight() {
			return getObject().getHeight();
		}
		/** A new bitmap of the part of this one. */
		public BitmapWrapper Crop(int left, int top, int width, int height) {
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(Bitmap.createBitmap(getObject(), left, top, width, height));
			return b;
		}
		/** A new bitmap of this one scaled to the size (within it, when the aspect ratio is kept). */
		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			if (keepAspectRatio) {
				float r = Math.min(width / getWidth(), height / getHeight());
				width = getWidth() * r;
				height = getHeight() * r;
			}
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(Bitmap.createScaledBitmap(getObject(), Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
			return b;
		}
	}
}
