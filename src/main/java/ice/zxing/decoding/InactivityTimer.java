package ice.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ice.zxing.b4aZXingLib;

/**
 * Ends the scan when nothing is decoded for b4aZXingLib.timeoutDuration seconds: the activity
 * finishes with RESULT_CANCELED, which the caller gets as _timedout.
 */
public final class InactivityTimer {
	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable timeout;

	public InactivityTimer(final Activity activity) {
		this.activity = activity;
		timeout = () -> {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		};
		onActivity();
	}
	/** Starts the wait again. */
	public void onActivity() {
		handler.removeCallbacks(timeout);
		handler.postDelayed(timeout, b4aZXingLib.timeoutDuration * 1000L);
	}
	public void shutdown() {
		handler.removeCallbacks(timeout);
	}
}
