// Stand-in for the MaterialBarcodeScanner B4A library (outside code). The camera is a device: the
// picture is the image file camera.png in the app's files folder; its barcode is decoded with zxing
// and raised as <event>_onresult(code). No picture or no barcode in it: no event, as when the user
// backs out of the scanner.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MaterialBarcodeScannerWrapper extends AbsObjectWrapper<MaterialBarcodeScannerBuilderWrapper> {
	public void startScan(BA ba) {
		final MaterialBarcodeScannerBuilderWrapper b = getObject();
		Bitmap bmp = null;
		try (java.io.InputStream in = new java.io.FileInputStream(new java.io.File(BA.applicationContext.getFilesDir(), "camera.png"))) {
			bmp = BitmapFactory.decodeStream(in);
		} catch (java.io.IOException e) {
		}
		if (bmp == null)
			return;
		int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		final String code;
		try {
			code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
		} catch (com.google.zxing.NotFoundException e) {
			return;
		}
		BA.handler.post(() -> b.ba.raiseEvent(null, b.eventName + "_onresult", code));
	}
}
