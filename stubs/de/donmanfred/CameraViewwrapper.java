// Stand-in for DonManfred's CameraView B4A library (outside code). The camera is a device: its
// picture is the image file camera.png in the app's files folder. The view shows the picture while
// the camera runs; a snapshot raises <event name>_onPictureTaken(bytes) with the file's bytes.
package de.donmanfred;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class CameraViewwrapper extends ViewWrapper<View> {
	private boolean started;

	private File picture() {
		return new File(BA.applicationContext.getFilesDir(), "camera.png");
	}
	public void setFacing(String facing) {
	}
	public void setSessionPicture() {
	}
	public boolean getStarted() {
		return started;
	}
	public void start() {
		started = true;
		if (getObject() instanceof ImageView)
			((ImageView) getObject()).setImageBitmap(BitmapFactory.decodeFile(picture().getPath()));
		ba.raiseEventFromUI(getObject(), eventName + "_oncameraopened", (Object) null);
	}
	public void pause() {
		started = false;
	}
	public void stop() {
		started = false;
		ba.raiseEventFromUI(getObject(), eventName + "_oncameraclosed");
	}
	/** Takes the picture: its bytes reach the picture-taken event once the main thread is free. */
	public void captureSnapshot() throws java.io.IOException {
		final byte[] bytes = Files.readAllBytes(picture().toPath());
		ba.raiseEventFromUI(getObject(), eventName + "_onpicturetaken", (Object) bytes);
	}
}
