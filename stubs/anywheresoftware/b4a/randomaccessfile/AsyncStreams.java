// Stand-in for the B4A runtime (outside code): B4A's AsyncStreams over a pair of streams. Writes go
// out at once; the printer stand-in sends nothing back, so no data events are raised.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
	private InputStream in;
	private OutputStream out;

	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		this.in = in;
		this.out = out;
	}
	public boolean IsInitialized() {
		return out != null;
	}
	public boolean Write(byte[] data) throws IOException {
		out.write(data);
		out.flush();
		return true;
	}
	public void Close() throws IOException {
		in.close();
		out.close();
		in = null;
		out = null;
	}
}
