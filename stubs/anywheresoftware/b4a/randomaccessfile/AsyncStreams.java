// Stand-in for the B4A runtime (outside code): B4A's AsyncStreams over a pair of streams. Writes go
// out at once; a failed write, or one after the link was closed, raises <event>_error on the module
// that created the streams (LastException tells why). The printer stand-in sends nothing back, so
// no data events are raised.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private BA ba;
	private String eventName;
	private InputStream in;
	private OutputStream out;

	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.in = in;
		this.out = out;
	}
	public boolean IsInitialized() {
		return out != null;
	}
	public boolean Write(byte[] data) {
		if (ba == null)
			throw new RuntimeException("Object should first be initialized (AsyncStreams).");
		try {
			if (out == null)
				throw new IOException("The link is closed.");
			out.write(data);
			out.flush();
		} catch (IOException e) {
			BA.handler.post(() -> {
				ba.setLastException(e);
				ba.raiseEvent(this, eventName + "_error");
			});
		}
		return true;
	}
	public void Close() throws IOException {
		in.close();
		out.close();
		in = null;
		out = null;
	}
}
