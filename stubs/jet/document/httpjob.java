// Stand-in for B4A's HttpUtils2 job (outside code, compiled into the app's package): posts a text to a
// URL on a background thread, then raises JobDone(job) on the target module on the main thread, with
// the job as the sender (so that Wait For (job) JobDone finds it).
package jet.document;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	private Object target;
	private String response = "";

	public String _initialize(BA _ba, String _name, Object _target) {
		_jobname = _name;
		target = _target;
		return "";
	}
	/** Posts the text as the UTF-8 body of the request. */
	public String _poststring(final String _link, final String _text) {
		Thread t = new Thread(() -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setConnectTimeout(10000);
				c.setReadTimeout(30000);
				try (OutputStream out = c.getOutputStream()) {
					out.write(_text.getBytes(StandardCharsets.UTF_8));
				}
				int code = c.getResponseCode();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = code < 300 ? c.getInputStream() : c.getErrorStream()) {
					if (in != null)
						in.transferTo(body);
				}
				response = body.toString(StandardCharsets.UTF_8);
				_success = code >= 200 && code < 300;
			} catch (Exception e) {
				_success = false;
			}
			BA.handler.post(() -> jobDone());
		}, "httpjob");
		t.start();
		return "";
	}
	/** The target is a module's class (its getObject()). */
	private void jobDone() {
		try {
			BA t = (BA) ((Class<?>) target).getField("processBA").get(null);
			if (t != null)
				t.raiseEvent2(this, true, "jobdone", false, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
	/** The body of the answer. */
	public String _getstring() {
		return response;
	}
	public String _release() {
		response = "";
		return "";
	}
}
