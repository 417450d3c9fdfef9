// Stand-in for the B4A runtime (outside code): B4A's Serial (Bluetooth SPP) and BluetoothAdmin, over
// a printer stand-in. The paired printers are the lines "name=mac" of printers.txt in the app's
// files folder (one default printer when it is absent); what is written to a connected printer is
// appended to printer.txt in the same folder. A printer whose line leaves printers.txt is out of
// reach: writing to its link then fails.
package anywheresoftware.b4a.objects;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class Serial {
	private String eventName;
	private OutputStream out;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}
	/** The paired printers: name -> MAC address. */
	public Map GetPairedDevices() throws IOException {
		Map m = new Map();
		m.Initialize();
		java.io.File f = new java.io.File(BA.applicationContext.getFilesDir(), "printers.txt");
		if (!f.exists()) {
			m.Put("Stampante", "00:11:22:33:44:55");
			return m;
		}
		for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8))
			if (line.contains("="))
				m.Put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
		return m;
	}
	/**
	 * Connects to a paired printer; the outcome raises <event>_connected(success). A later Connect
	 * before the outcome closes this link, which then fails.
	 */
	public void Connect(final BA ba, String mac) throws IOException {
		Disconnect();
		final boolean ok = GetPairedDevices().getObject().containsValue(mac);
		final OutputStream link = ok ? new FilterOutputStream(new FileOutputStream(new java.io.File(BA.applicationContext.getFilesDir(), "printer.txt"), true)) {
			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				if (!GetPairedDevices().getObject().containsValue(mac))
					throw new IOException("The printer is out of reach.");
				out.write(b, off, len);
			}
		} : null;
		out = link;
		BA.handler.post(() -> ba.raiseEvent(Serial.this, eventName + "_connected", ok && out == link));
	}
	/** Waits for a device to connect to this one; a printer never does. */
	public void Listen(BA ba) {
	}
	public void Disconnect() throws IOException {
		if (out != null)
			out.close();
		out = null;
	}
	/** A printer sends nothing back. */
	public InputStream getInputStream() {
		return new ByteArrayInputStream(new byte[0]);
	}
	public OutputStream getOutputStream() throws IOException {
		if (out == null)
			throw new IOException("Not connected");
		return out;
	}

	public static class BluetoothAdmin {
		public static final int STATE_ON = 12;
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}
		public boolean IsEnabled() {
			return true;
		}
		public boolean Enable() {
			return true;
		}
		/** Reports each printer in reach (the paired ones) with <event>_devicefound(name, mac), then <event>_discoveryfinished. */
		public boolean StartDiscovery() throws IOException {
			Map m = new Serial().GetPairedDevices();
			for (int i = 0; i < m.getSize(); i++) {
				final Object name = m.GetKeyAt(i), mac = m.GetValueAt(i);
				BA.handler.post(() -> ba.raiseEvent(this, eventName + "_devicefound", name, mac));
			}
			BA.handler.post(() -> ba.raiseEvent(this, eventName + "_discoveryfinished"));
			return true;
		}
	}
}
