// Stand-in for the B4A runtime (outside code): B4A's File keyword. The assets folder is the
// "AssetsDir" marker, read through the AssetManager.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}
	public static boolean Exists(String dir, String name) {
		if (ASSETS.equals(dir)) {
			try {
				BA.applicationContext.getAssets().open(name).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, name).exists();
	}
	public static InputStream openInput(String dir, String name) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(name);
		return new FileInputStream(new java.io.File(dir, name));
	}
	public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
		try (InputStream in = openInput(dir1, name1); OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
		}
	}
	public static class InputStreamWrapper extends anywheresoftware.b4a.AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new java.io.ByteArrayInputStream(buffer, start, length));
		}
		public void Close() throws IOException {
			getObject().close();
		}
	}
	public static class OutputStreamWrapper extends anywheresoftware.b4a.AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int size) {
			setObject(new java.io.ByteArrayOutputStream(Math.max(size, 32)));
		}
		public byte[] ToBytesArray() {
			return ((java.io.ByteArrayOutputStream) getObject()).toByteArray();
		}
		public void Close() throws IOException {
			getObject().close();
		}
	}
	/** Reads a map written by WriteMap (the java.util.Properties text format). */
	public static anywheresoftware.b4a.objects.collections.Map ReadMap(String dir, String name) throws IOException {
		java.util.Properties p = new java.util.Properties();
		try (InputStream in = openInput(dir, name)) {
			p.load(new java.io.InputStreamReader(in, "UTF-8"));
		}
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}
	public static void WriteMap(String dir, String name, java.util.Map<Object, Object> map) throws IOException {
		java.util.Properties p = new java.util.Properties();
		for (java.util.Map.Entry<Object, Object> e : map.entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			p.store(new java.io.OutputStreamWriter(out, "UTF-8"), null);
		}
	}
	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}
}
