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
	}
}
