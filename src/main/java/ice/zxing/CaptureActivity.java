/*
 * Runs a full-screen barcode scan: a camera preview with a viewfinder overlay on top, the camera
 * opened once the preview surface exists, and decoding handed to a CaptureActivityHandler built
 * with the formats picked from b4aZXingLib.ScanMode. Static fields of b4aZXingLib steer it:
 * useFrontCam turns off the torch controls, and mustVibrate and mustBeep add feedback to a decode.
 * handleDecode ends a scan with RESULT_OK and the back key ends it with RESULT_FIRST_USER. onPause
 * stops the handler and closes the camera, so each onResume opens it again.
 */
package ice.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import ice.zxing.camera.CameraManager;
import ice.zxing.decoding.CaptureActivityHandler;
import ice.zxing.decoding.DecodeFormatManager;
import ice.zxing.decoding.InactivityTimer;
import ice.zxing.view.ViewfinderView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

@BA.Hide
public class CaptureActivity extends Activity implements SurfaceHolder.Callback 
{  
	
	/**
	 * Created only by initCamera after the camera opens, and cleared in onPause so that the next
	 * initCamera builds a new one.
	 */
	private CaptureActivityHandler handler;  
    private ViewfinderView viewfinderView;  
    /**
     * True while the preview surface exists, so that onResume can open the camera at once instead
     * of waiting for surfaceCreated.
     */
    private boolean hasSurface;  
    private Vector<BarcodeFormat> decodeFormats;  
    private String characterSet;  
    private InactivityTimer inactivityTimer;  
    private ToneGenerator toneGenerator;  
    private Vibrator vibrator;
    private SurfaceView preview_view;  
    /**
     * Mirrors the torch state sent through mycam; the tap and volume-key handlers read it to
     * choose on or off.
     */
    private boolean flashIsOn=false;
    private CameraManager mycam;
    /**
     * PNG bytes of the last decoded image, which b4aZXingLib reads when RESULT_OK arrives; the
     * result intent carries only the two text extras.
     */
    public static byte[] mybytearray=null;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{  
	    super.onCreate(savedInstanceState);
	    
	    FrameLayout mySurface=new FrameLayout(this);
	    
	    //preview_view: camera display
	    preview_view = new SurfaceView(this);
	    FrameLayout.LayoutParams surfLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
	    surfLayout.gravity=Gravity.CENTER;
	    mySurface.addView(preview_view,surfLayout);
	    
	    //viewfinderView: on-display overlay
	    viewfinderView=new ViewfinderView(this,null);
	    FrameLayout.LayoutParams vwLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
	    mySurface.addView(viewfinderView, vwLayout);
	    
	    setContentView(mySurface);
	    
	    // mycam keeps the instance that get returns after init, for the torch calls, while the
	    // other methods call CameraManager.get() again.
	    CameraManager.init(getApplication());  
	    mycam = CameraManager.get();
	    hasSurface = false;  
	    inactivityTimer = new InactivityTimer(this);  
	}

	@Override  
	protected void onResume() 
	{  
	    super.onResume();  
	    
	    SurfaceHolder surfaceHolder = preview_view.getHolder();  
	    // A surface that outlived the pause can take the camera now; otherwise surfaceCreated
	    // opens it once the surface is ready.
	    if (hasSurface) 
	    {  
	        initCamera(surfaceHolder);  
	    } 
	    else 
	    {  
	        surfaceHolder.addCallback(this);  
	        // Older Android versions need push buffers for a camera preview surface, and newer
	        // ones ignore this call.
	        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);  
	    }  
	    
	    decodeFormats = null;  
	    characterSet = null;  

	    Intent intent=getIntent();
	    if (intent!=null)
	    {
	        intent.getDataString();
	        
	    	// ScanMode is compared by value with the FORMATS_ strings of b4aZXingLib; the names
	    	// all differ, so at most one test matches, and an empty or unknown mode leaves
	    	// decodeFormats null.
	    	if ("QR_CODE_FORMATS".equals(b4aZXingLib.ScanMode)) decodeFormats = DecodeFormatManager.QR_CODE_FORMATS;  
	        if ("PRODUCT_FORMATS".equals(b4aZXingLib.ScanMode)) decodeFormats = DecodeFormatManager.PRODUCT_FORMATS;  
	        if ("ONE_D_FORMATS".equals(b4aZXingLib.ScanMode)) decodeFormats = DecodeFormatManager.ONE_D_FORMATS;  
	        if ("TWO_D_FORMATS".equals(b4aZXingLib.ScanMode)) decodeFormats = DecodeFormatManager.TWO_D_FORMATS;  
	        if ("DATA_MATRIX_FORMATS".equals(b4aZXingLib.ScanMode)) decodeFormats = DecodeFormatManager.DATA_MATRIX_FORMATS;  
	        if ("AZTEC_FORMATS".equals(b4aZXingLib.ScanMode)) decodeFormats = DecodeFormatManager.AZTEC_FORMATS;  
	        if ("PDF_417_FORMATS".equals(b4aZXingLib.ScanMode)) decodeFormats = DecodeFormatManager.PDF_417_FORMATS;  
	    }
	}  

	@Override  
	protected void onPause() 
	{  
	    super.onPause();  
	    // The handler quits before the camera closes, and is dropped so that a resume creates a
	    // fresh one.
	    if (handler != null) 
	    {  
	        handler.quitSynchronously();  
	        handler = null;  
	    }  
	    CameraManager.get().closeDriver();  
	}  

	@Override  
	protected void onDestroy() 
	{  
	    inactivityTimer.shutdown();  
	    // the beep of a decode holds an audio track until released
	    if (toneGenerator != null) toneGenerator.release();
	    super.onDestroy();  
	}

	@Override
	@BA.Hide
	public boolean onTouchEvent(MotionEvent event) 
	{
		
    	boolean retval = true;
    	event.getX();
        event.getY();
    
        // With the front camera every touch is reported as handled and the torch is never changed.
        if (b4aZXingLib.useFrontCam==false)
        {
	        switch (event.getAction()) 
	        {
	        	// a tap toggles the torch
	        	case MotionEvent.ACTION_DOWN:
	        		if (flashIsOn==false) 
	        		{
	        			flashIsOn=true;
	        			mycam.myTorchParametersOn();
	        		}
	        		else
	        		{
	        			flashIsOn=false;
	        			mycam.myTorchParametersOff();
	        		}
	        		break;
	        		
	        	case MotionEvent.ACTION_UP:
	        		break;
	        	
	        	default:
	            	retval = false;
	            	break;
	        }
        }
        return retval;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean retval = true;
    	
    	// Volume up only switches the torch on and volume down only switches it off, so repeated
    	// presses do nothing, and both keys are consumed instead of changing the volume. With the
    	// front camera all keys, back included, skip this switch, so back takes the default
    	// Activity path and RESULT_FIRST_USER is not set.
    	if (b4aZXingLib.useFrontCam==false)
        {
    		switch (keyCode) 
            {
                case KeyEvent.KEYCODE_VOLUME_UP:
                	if (flashIsOn==false) 
	        		{
	        			flashIsOn=true;
	        			mycam.myTorchParametersOn();
	        		}
                    return retval;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                	if (flashIsOn==true) 
	        		{
	        			flashIsOn=false;
	        			mycam.myTorchParametersOff();
	        		}
                    return retval;
                case KeyEvent.KEYCODE_BACK:
                	// reported to the caller as "user cancelled"
                	setResult(Activity.RESULT_FIRST_USER, null);
                	this.finish();
                    return retval;
                
            }
        }

        retval = super.onKeyDown(keyCode, event);
        
        return retval;
    }
    
    /**
     * Opens the camera on the surface, then creates the handler if none exists. On an IOException
     * or RuntimeException it returns early and leaves handler null, so no decoding starts and
     * getHandler keeps returning null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) 
    {  
    	try 
        {  
            CameraManager.get().openDriver(surfaceHolder);  
        } catch (IOException ioe) 
        {  
            return;  
        } catch (RuntimeException e) 
        {  
            return;
        }
        if (handler == null) 
        {  
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);  
        }  
    }  

	@Override  
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{  
	}  
 

	@Override  
	public void surfaceCreated(SurfaceHolder holder) 
	{  
	    // The flag keeps initCamera from running twice for the same surface.
	    if (!hasSurface) 
	    {  
	        hasSurface = true;  
	        initCamera(holder);  
	    }  
	}  

	@Override  
	public void surfaceDestroyed(SurfaceHolder holder) 
	{  
	    hasSurface = false;  
	}  

	public ViewfinderView getViewfinderView() 
	{  
	    return viewfinderView;  
	}  

	public Handler getHandler() 
	{  
	    return handler;  
	}  

	public void drawViewfinder() 
	{  
	    viewfinderView.drawViewfinder();  
	} 

	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
         
         super.onActivityResult(requestCode, resultCode, data); 
         
    } 

	/**
	 * Ends a scan. It logs "format:text###eventname_result" under the tag B4A and saves the image
	 * as PNG into mybytearray (PNG, being lossless, ignores the quality 100). It puts the format
	 * name under "atype" and the text under "value", and vibrates for 400 ms only when the flag is
	 * set and the device has a vibrator. setResult comes before finish so that the caller receives
	 * RESULT_OK.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode)
	{
        inactivityTimer.onActivity();  
        viewfinderView.drawResultBitmap(barcode);
        
        Log.i("B4A",rawResult.getBarcodeFormat().toString() + ":" + rawResult.getText() + "###" + b4aZXingLib.en+"_result");
        
        Intent myintent = new Intent();
        myintent.putExtra("atype", rawResult.getBarcodeFormat().toString());
        
        ByteArrayOutputStream baos=new  ByteArrayOutputStream();  
        barcode.compress(Bitmap.CompressFormat.PNG, 100, baos);
        mybytearray=baos.toByteArray();
        
        String utf8stringswapped = rawResult.getText();
        String utf8charset = "UTF-8";
        String iso88591charset = "ISO-8859-1";
        String gb2312charset = "GB2312";

        try 
        { 
            // The text is turned into bytes through ISO-8859-1 and read back as UTF-8, and the
            // check passes when that read holds no U+FFFD or U+FFFF. For "abc" the bytes 61 62 63
            // read back unchanged, so the first branch runs. Both branches store the text as
            // decoded. If a charset throws, no "value" extra is added and the caller reads null.
            if (IsChineseOrNot.isChineseCharacter(new String(utf8stringswapped.getBytes(iso88591charset),utf8charset)))
            {
            	myintent.putExtra("value", utf8stringswapped);
            }
            else  
            {
            	String gb2312string = new String(utf8stringswapped.getBytes(iso88591charset),gb2312charset );
            	myintent.putExtra("value", rawResult.getText());
            }
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
        }
        
        if (b4aZXingLib.mustVibrate==true)
        {		    
		    vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	
			if (vibrator.hasVibrator()) 
			{  
				vibrator.vibrate(400);
	    	}
        }
        
        if (b4aZXingLib.mustBeep==true)
        {
        	toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 300);
		    toneGenerator.startTone(97);
        }
    		
		setResult(Activity.RESULT_OK,myintent);  
		finish();
	}  
	
	public static class IsChineseOrNot   
    {  
        // false as soon as the text holds U+FFFD or U+FFFF, i.e. the bytes did not decode cleanly
        public static final boolean isChineseCharacter(String chineseStr)   
        {  
            char[] charArray = chineseStr.toCharArray();   
            boolean isChinese=false;  
              
            for (int i = 0; i < charArray.length; i++)   
            {  
                // A char is never negative, so the test holds only for 0xFFFD and 0xFFFF; 0xFFFE,
                // for example, fails the second half and is accepted.
                if ((charArray[i] < 0 || charArray[i] >= 0xFFFD) && (charArray[i] <= 0xFFFD || charArray[i] >= 0xFFFF))  
                {  
                    return isChinese;  
                }  
                  
            }  
            // Reached only when no char matched, which includes the empty string.
            isChinese=true;
            return isChinese;  
        }  
    } // End IsChineseOrNot
}
