package ice.zxing.camera;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * The scanner's camera. The camera device is stood in by the picture camera.png in the app's
 * files folder: each preview frame is that picture as it is when the frame is taken.
 */
public final class CameraManager {
	private static CameraManager cameraManager;
	private final Application context;
	private boolean open;
	private boolean torch;

	private CameraManager(Application context) {
		this.context = context;
	}
	public static void init(Application context) {
		cameraManager = new CameraManager(context);
	}
	public static CameraManager get() {
		return cameraManager;
	}

	/** Opens the camera for the preview surface; fails when there is no camera. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (!frameFile().exists())
			throw new IOException("No camera: " + frameFile());
		open = true;
	}
	public void closeDriver() {
		open = false;
		torch = false;
	}
	public void myTorchParametersOn() {
		torch = open;
	}
	public void myTorchParametersOff() {
		torch = false;
	}

	/** The current preview frame, or null while the camera is closed. */
	public Bitmap takeFrame() {
		return open ? BitmapFactory.decodeFile(frameFile().getPath()) : null;
	}
	private File frameFile() {
		return new File(context.getFilesDir(), "camera.png");
	}
}
