/*
 * Exposes a barcode scanner and three barcode generators to B4A code. BeginScan starts
 * CaptureActivity and turns the code it finishes with into a _result, _usercancelled or _timedout
 * event named after the given prefix, rebuilding the decoded image from the static
 * CaptureActivity.mybytearray. Scanner settings are public static fields shared by every instance,
 * and CaptureActivity reads ScanMode, useFrontCam, mustVibrate and mustBeep while it runs. The
 * Create methods render text through ZXing's MultiFormatWriter from a 300×300 request, colored
 * with CODE_FORE_COLOR and CODE_BACK_COLOR.
 */
package ice.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

@BA.Author("Example Author")
@BA.ShortName("JhsIceZxing1")
@BA.Version(1.06f)
@BA.ActivityObject
public class b4aZXingLib  
{
	
	//==========================================================
	public static int displayOrientation = 90;  
	
	public static boolean isportrait=true;
	public static boolean useFrontCam=false;

	/**
	 * Colors are packed ARGB as alpha<<24 | red<<16 | green<<8 | blue: theLaserColor is
	 * 0xFFFF0000, opaque red, and theMaskColor below is 0x5F0000FF, blue at alpha 95 of 255.
	 */
	public static int theLaserColor=(255<<24) | (0xff << 16) | (0x00 << 8) | 0x00;
	private static float theLaserWidth=2f;
	public static int theMaskColor=(95<<24) | (0x00 << 16) | (0x00 << 8) | 0xff;
	public static int theFrameColor=(255<<24) | (0x00 << 16) | (0xff << 8) | 0x00;
	public static int theResultColor=(255<<24) | (0xff << 16) | (0xff << 8) | 0x00;
	public static int theResultPointColor=(255<<24) | (0xff << 16) | (0x00 << 8) | 0xff;
	public static double theViewFinderXfactor=0.5;
	public static double theViewFinderYfactor=0.5;
	
	public static String theTopPromptMessage="";
	public static String theBottomPromptMessage="";
	public static int theTopPromptTextSize=25;
	public static int theBottomPromptTextSize=25;
	public static int topPromptDistanceFromTop=25;
	public static int bottomPromptDistanceFromBottom=25;
	public static int topPromptColor=(255<<24) | (0x00 << 16) | (0x00 << 8) | 0x00; //black
	public static int bottomPromptColor=(255<<24) | (0x00 << 16) | (0x00 << 8) | 0x00; //black
	public static int timeoutDuration=15;
	public static Bitmap theBitMap=null;
	public static float textSkewnessTop=(float) -0.25;
	public static float textSkewnessBottom=(float) -0.25;
	
	@BA.Hide
	public static int theBitMapLeft=0;
	@BA.Hide
	public static int theBitMapTop=0;
	@BA.Hide
	public static int theBitMapWidth=0;
	@BA.Hide
	public static int theBitMapHeight=0;
	/**
	 * Sets the four hidden placement fields in one call, the only way B4A code can reach them.
	 */
	public static void theBitmapPosition (int left, int top, int width, int height)
	{
		theBitMapLeft=left;
		theBitMapTop=top;
		theBitMapWidth=width;
		theBitMapHeight=height;
	};
	
	public static boolean mustVibrate=false;
	public static boolean moveLaser=false;
	public static boolean mustBeep=false;
	public static boolean scanInvertedCodes=false;
	
	/**
	 * Matched by value against the FORMATS_ strings below; the empty default matches none and
	 * leaves CaptureActivity's decodeFormats null.
	 */
	public static String ScanMode="";
	public static String FORMATS_PRODUCT="PRODUCT_FORMATS";
	public static String FORMATS_ONE_D="ONE_D_FORMATS";
	public static String FORMATS_QR_CODE="QR_CODE_FORMATS";
	public static String FORMATS_DATA_MATRIX="DATA_MATRIX_FORMATS";
	public static String FORMATS_AZTEC="AZTEC_FORMATS";
	public static String FORMATS_PDF_417="PDF_417_FORMATS";
	public static String FORMATS_TWO_D="TWO_D_FORMATS";
	
	
	//=================================================================  
	@BA.Hide
	public static BA myba;

	/**
	 * Lower-cased event prefix, so the scan events are named en plus "_result", "_usercancelled"
	 * or "_timedout". Because the field is static, a later BeginScan also renames the events of a
	 * scan still pending.
	 */
	@BA.Hide
	public static String en;
	private IOnActivityResult activityResultListener;
	/**
	 * When false, _result carries null instead of the bitmap, though the PNG bytes are still
	 * decoded.
	 */
	private boolean returnbitmap=true;
	

	public void BeginScan(final BA ba, String eventname) 
	{
		myba = ba;
		
		en = eventname.toLowerCase();

        Intent intent = new Intent(BA.applicationContext, CaptureActivity.class);

        // The listener maps the result code. RESULT_OK raises _result with the format name, the
        // text and the bitmap; RESULT_FIRST_USER, set by the back key, raises _usercancelled;
        // every other code, RESULT_CANCELED included, raises _timedout. All three go through the
        // static myba.
        activityResultListener = new IOnActivityResult() {

            @Override
            public void ResultArrived(int resultCode, Intent data) 
            {  
            	        BA.Log("Result has arrived");
	                    if (resultCode == Activity.RESULT_OK) 
	                    {  
	                        String result = data.getStringExtra("atype");  
	                        String fullresult=data.getStringExtra("value");
	                        // Left there by the last handleDecode and not cleared here, so it
	                        // holds the previous image until the next decode.
	                        byte[] bytes=CaptureActivity.mybytearray;
	                        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	                        
	                        CanvasWrapper.BitmapWrapper mybitmap = new CanvasWrapper.BitmapWrapper();
	                        mybitmap.setObject(bmp);
	                        if (returnbitmap==true) myba.raiseEventFromDifferentThread(this, null, 0, en+"_result", true, new Object[] {result,fullresult,mybitmap});
	                        else   myba.raiseEventFromDifferentThread(this, null, 0, en+"_result", true, new Object[] {result,fullresult,null});
	                    }  
	                    
	                    else if (resultCode == Activity.RESULT_FIRST_USER)
	                    {
	                    	
	                    	myba.raiseEventFromDifferentThread(this, null, 0, en+"_usercancelled", true, new Object[] {true});
	                    	
	                    }
	                    else 
	                    {
	                    	
	                    	myba.raiseEventFromDifferentThread(this, null, 0, en+"_timedout", true, new Object[] {true});
	                    	
	                    }
            }
        };        

        myba.startActivityForResult(activityResultListener, intent);  
        
     }
	
	public void setReturnBitmap(boolean pass)
	{
		returnbitmap=pass;
	}
	
	// =========================================================
	
	public int CODE_FORE_COLOR = 0xff000000;
	
	public int CODE_BACK_COLOR = 0xffffffff;

	/**
	 * null when GBK can hold the whole text. Otherwise GBK would turn the characters it lacks into
	 * '?', so the text goes to the writer as it is, to be written as UTF-8 and marked so.
	 */
	private static Map<EncodeHintType, Object> utf8Hints(String str, String charset)
	{
		// A character GBK lacks, such as an emoji, makes canEncode false and switches the text to
		// UTF-8.
		if (Charset.forName(charset).newEncoder().canEncode(str)) return null;
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Data Matrix takes the character set only in this mode
		hints.put(EncodeHintType.DATA_MATRIX_COMPACT, true);
		return hints;
	}
	
	/**
	 * Gives one bitmap pixel per matrix cell, at whatever size the writer returns for the 300×300
	 * request; WriterException comes from the writer when it cannot encode the text.
	 */
	public Bitmap CreateQRCode(String str) 
			throws WriterException,UnsupportedEncodingException
	{
		String utf8string = str;
		String gbkcharset = "GBK";
		String iso88591charset = "ISO-8859-1";
		
		// The text becomes GBK bytes, and each byte becomes one char through ISO-8859-1. A
		// two-byte GBK character therefore reaches the writer as two chars in the range 0–255.
		// A text that GBK cannot hold goes in as UTF-8 instead (utf8Hints).
		Map<EncodeHintType, Object> hints = utf8Hints(str, gbkcharset);
		// For example, "中" is the GBK bytes D6 D0, so the writer receives the chars U+00D6 U+00D0.
		if (hints == null) utf8string = new String(utf8string.getBytes(gbkcharset),iso88591charset);
	    
	    int WIDTH = 300;
	    int HEIGHT=300;
	    
		MultiFormatWriter writer=new MultiFormatWriter();
		BitMatrix matrix=writer.encode(utf8string, BarcodeFormat.QR_CODE, WIDTH, HEIGHT, hints);
		int width=matrix.getWidth();
		int height=matrix.getHeight();
		int pixels[]=new int[width*height];
		
		for (int y=0;y<height;y++)
		{
			for (int x=0;x<width;x++)
			{
				// Row-major order puts cell (x, y) at index y*width + x, so in a 300-wide matrix
				// (2, 1) is pixel 302.
				if (matrix.get(x, y)) pixels[(y*width+x)] = CODE_FORE_COLOR;
	            else  pixels[(y*width+x)] = CODE_BACK_COLOR;
	        }
	    }
	
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	    return bitmap;
	    
	}
	
	
	// =========================================================
	
	public Bitmap CreateDataMatrixCode(String str) 
			throws WriterException,UnsupportedEncodingException
	{
		String utf8string = str;
		String gbkcharset = "GBK";
		String iso88591charset = "ISO-8859-1";
		
		Map<EncodeHintType, Object> hints = utf8Hints(str, gbkcharset);
		if (hints == null) utf8string = new String(utf8string.getBytes(gbkcharset),iso88591charset);
	    
	    int WIDTH = 300;
	    int HEIGHT=300;
	    int CODEWIDTH=WIDTH;
	    int CODEHEIGHT=HEIGHT;
	    
		MultiFormatWriter writer=new MultiFormatWriter();
		BitMatrix matrix=writer.encode(utf8string, BarcodeFormat.DATA_MATRIX, WIDTH, HEIGHT, hints);
		int realwidth=matrix.getWidth();
		int realheight=matrix.getHeight();
		
		// scale each module up by the largest whole factor that still fits
		int multiplierW=WIDTH / realwidth;
		int multiplierH=HEIGHT / realheight;
		int finalmultiplier=0;
		// For example, a 22×22 matrix gives 300/22 = 13 both ways, so each module becomes a 13×13
		// block and the code covers 286×286 at the top left. The remaining pixels keep the array
		// default 0, fully transparent in ARGB_8888. A matrix wider or taller than 300 gives a
		// factor of 0, and the bitmap stays all 0.
		if (multiplierW<=multiplierH) finalmultiplier=multiplierW;
		else finalmultiplier=multiplierH;
		
		int pixels[]=new int[CODEWIDTH * CODEHEIGHT];
		
		for (int y=0;y<realheight;y++)
		{
			// Index of the first pixel row for matrix row y: each matrix row spans factor rows of
			// WIDTH pixels, and WIDTH equals CODEWIDTH, the stride that setPixels uses.
			int fixedtop=y*WIDTH * finalmultiplier;
			
			// The same matrix row is painted factor times, once per pixel row, and fixedtop moves
			// down one full row after each pass.
			for (int z=0;z<finalmultiplier;z++)
			{
				for (int x=0;x<realwidth;x++)
				{
					int newColor=0;
					if (matrix.get(x, y)) newColor = CODE_FORE_COLOR;
		            else  newColor = CODE_BACK_COLOR;
					
					for (int fillr=0;fillr<finalmultiplier;fillr++)
					{
						// Cell x fills columns x*factor through x*factor + factor - 1, so with
						// factor 13 cell 2 fills columns 26 to 38.
						pixels[(x*finalmultiplier) + fillr + fixedtop]=newColor;
					}
					
				}
				fixedtop=fixedtop+WIDTH;
			}
			
			
	    }
	
		// The bitmap is always 300×300 whatever the symbol size, with the symbol anchored at the
		// top left.
		Bitmap bitmap = Bitmap.createBitmap(CODEWIDTH, CODEHEIGHT, Bitmap.Config.ARGB_8888);
	    bitmap.setPixels(pixels, 0, CODEWIDTH, 0, 0, CODEWIDTH, CODEHEIGHT);
	    return bitmap;
	    
	}
	
	// =========================================================
	
	public Bitmap CreateAztecCode(String str) 
			throws WriterException,UnsupportedEncodingException
	{
		String utf8string = str;
		String gbkcharset = "GBK";
		String iso88591charset = "ISO-8859-1";
		
		// This uses the same GBK-to-ISO-8859-1 byte mapping (or UTF-8) and the same whole-factor
		// scaling as CreateDataMatrixCode.
		Map<EncodeHintType, Object> hints = utf8Hints(str, gbkcharset);
		if (hints == null) utf8string = new String(utf8string.getBytes(gbkcharset),iso88591charset);
	    
	    int WIDTH = 300;
	    int HEIGHT=300;
	    int CODEWIDTH=WIDTH;
	    int CODEHEIGHT=HEIGHT;
	    
		MultiFormatWriter writer=new MultiFormatWriter();
		// utf8Hints applies here too, so text that GBK cannot hold is written as UTF-8 with the
		// same two hints.
		BitMatrix matrix=writer.encode(utf8string, BarcodeFormat.AZTEC, WIDTH, HEIGHT, hints);
		int realwidth=matrix.getWidth();
		int realheight=matrix.getHeight();
		
		// scale each module up by the largest whole factor that still fits
		int multiplierW=WIDTH / realwidth;
		int multiplierH=HEIGHT / realheight;
		int finalmultiplier=0;
		if (multiplierW<=multiplierH) finalmultiplier=multiplierW;
		else finalmultiplier=multiplierH;
		
		int pixels[]=new int[CODEWIDTH * CODEHEIGHT];
		
		for (int y=0;y<realheight;y++)
		{
			int fixedtop=y*WIDTH * finalmultiplier;
			
			for (int z=0;z<finalmultiplier;z++)
			{
				for (int x=0;x<realwidth;x++)
				{
					int newColor=0;
					if (matrix.get(x, y)) newColor = CODE_FORE_COLOR;
		            else  newColor = CODE_BACK_COLOR;
					
					for (int fillr=0;fillr<finalmultiplier;fillr++)
					{
						pixels[(x*finalmultiplier) + fillr + fixedtop]=newColor;
					}
					
				}
				fixedtop=fixedtop+WIDTH;
			}
			
			
	    }
	
		// Like the Data Matrix bitmap, it is 300×300 with the symbol at the top left and any
		// pixels it does not cover left transparent.
		Bitmap bitmap = Bitmap.createBitmap(CODEWIDTH, CODEHEIGHT, Bitmap.Config.ARGB_8888);
	    bitmap.setPixels(pixels, 0, CODEWIDTH, 0, 0, CODEWIDTH, CODEHEIGHT);
	    return bitmap;
	 
	}
	
}
