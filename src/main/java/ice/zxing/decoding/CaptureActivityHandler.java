/*
 * Runs a polling decode loop on the main thread. The constructor builds ZXing hints from the
 * requested formats, the character set and the inverted-code setting, clears the viewfinder and
 * posts the first pass. Each pass takes a frame from the CameraManager singleton and turns it into
 * luminance. A found barcode goes to the activity with its frame and ends the loop; otherwise the
 * pass reposts itself after FRAME_MS. quitSynchronously drops any pending pass.
 */
package ice.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import ice.zxing.CaptureActivity;
import ice.zxing.b4aZXingLib;
import ice.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Decodes the camera's preview frames, one every FRAME_MS, until one holds a barcode of the
 * wanted formats (all formats when none is given); the result goes to handleDecode.
 */
public final class CaptureActivityHandler extends Handler {
	/**
	 * Delay between passes in milliseconds, so at most five frames per second are tried.
	 */
	private static final int FRAME_MS = 200;
	private final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * One Runnable object is reused for every post, so the handler never holds more than one
	 * pending pass.
	 */
	private final Runnable decode = this::decodeFrame;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		// Bound to the main looper, so decodeFrame, the camera access and handleDecode all run on
		// the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// A null formats vector adds no POSSIBLE_FORMATS hint, so the reader tries every format it
		// supports.
		if (decodeFormats != null)
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null)
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		if (b4aZXingLib.scanInvertedCodes)
			hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
		reader.setHints(hints);
		activity.drawViewfinder();
		post(decode);
	}

	private void decodeFrame() {
		// Null while the camera is closed; the pass then skips decoding and only schedules the
		// next one.
		Bitmap frame = CameraManager.get().takeFrame();
		if (frame != null) {
			int w = frame.getWidth(), h = frame.getHeight();
			int[] pixels = new int[w * h];
			// Copies the ARGB pixels with stride w, so pixel (x, y) is at y*w+x; a 640x480 frame
			// fills 307200 ints.
			frame.getPixels(pixels, 0, w, 0, 0, w, h);
			LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
			try {
				Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
				activity.handleDecode(result, frame);
				// Returning here skips the repost below, so decoding stops after the first
				// success; the finally block still resets the reader first.
				return;
			} catch (NotFoundException e) {
				// no barcode in this frame: take the next one
			} finally {
				// Runs on success and on NotFoundException alike, so the next frame starts from a
				// clean reader.
				reader.reset();
			}
		}
		postDelayed(decode, FRAME_MS);
	}

	/** Stops decoding. */
	public void quitSynchronously() {
		removeCallbacksAndMessages(null);
	}
}
