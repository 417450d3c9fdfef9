/*
 * Fixed format lists used as ZXing decode hints: product codes, all linear codes, each single
 * two-dimensional format, and all two-dimensional formats. Every list is a public, mutable Vector,
 * so all callers share the same instance and see any change made to it.
 */
package ice.zxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Vector;

/** The sets of barcode formats that b4aZXingLib.ScanMode names. */
public final class DecodeFormatManager {
	public static final Vector<BarcodeFormat> PRODUCT_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.UPC_A,
			BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED));
	/**
	 * Starts as a copy of the six product formats; the static block then appends five more linear
	 * symbologies, giving eleven.
	 */
	public static final Vector<BarcodeFormat> ONE_D_FORMATS = new Vector<BarcodeFormat>(PRODUCT_FORMATS);
	public static final Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE));
	public static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.DATA_MATRIX));
	public static final Vector<BarcodeFormat> AZTEC_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.AZTEC));
	public static final Vector<BarcodeFormat> PDF_417_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.PDF_417));
	public static final Vector<BarcodeFormat> TWO_D_FORMATS = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE,
			BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.MAXICODE));
	static {
		ONE_D_FORMATS.addAll(Arrays.asList(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
				BarcodeFormat.CODABAR));
	}

	/**
	 * Private, so the class is only used through its static lists.
	 */
	private DecodeFormatManager() {
	}
}
