package jet.document;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: runs the app as a fresh process would, and reads what the screen shows. */
public class App {
	/** Puts the modules' process state back as at the start of a process. */
	public static void reset() throws Exception {
		for (String f : new java.io.File("target/classes/jet/document").list()) {
			if (!f.endsWith(".class") || f.contains("$"))
				continue;
			Class<?> c = Class.forName("jet.document." + f.replace(".class", ""));
			for (java.lang.reflect.Field fld : c.getDeclaredFields()) {
				if (!java.lang.reflect.Modifier.isStatic(fld.getModifiers()) || java.lang.reflect.Modifier.isFinal(fld.getModifiers()))
					continue;
				fld.setAccessible(true);
				switch (fld.getName()) {
				case "processBA", "mostCurrent", "previousOne" -> fld.set(null, null);
				case "isFirst" -> fld.set(null, true);
				case "afterFirstLayout", "processGlobalsRun" -> fld.set(null, false);
				default -> { }
				}
			}
		}
	}
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}
	/** Lets the HTTP jobs under way answer and their JobDone run (10 s at most). */
	public static void jobs() throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			boolean running = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("httpjob"));
			idle();
			// a job that a JobDone started may have answered after idle(): its JobDone still waits in the looper
			if (!running && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("httpjob")) && shadowOf(Looper.getMainLooper()).isIdle())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("An HTTP job did not answer.");
	}
	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return a;
	}
	/** Opens the activity that the app started last. */
	public static Activity next() throws Exception {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null)
			return null;
		return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}
	/** Launches main as the launcher does and returns the screen it opens. */
	public static Activity launch() throws Exception {
		start(main.class, null);
		return next();
	}
	/** The view of the activity whose id is the B4A view name. */
	@SuppressWarnings("unchecked")
	public static <V extends View> V view(Activity a, String id) {
		return (V) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}
	/** Clicks a view as a person would and lets the app react. */
	public static void click(Activity a, String id) {
		view(a, id).performClick();
		idle();
	}
	/** Answers the dialog on screen with a DialogInterface.BUTTON_* button. */
	public static void reply(int which) {
		android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(which).performClick();
		idle();
	}
	/** Answers, with that button, the modal dialog that the next action opens. */
	public static void answerNext(final int which) {
		new android.os.Handler(Looper.getMainLooper()).post(() -> ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick());
	}
	/** Dismisses, as Back or a touch outside it does, the modal dialog that the next action opens. */
	public static void dismissNext() {
		new android.os.Handler(Looper.getMainLooper()).post(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().onBackPressed());
	}
	/** Points the app's three server pages at the running server stand-in. */
	public static void serve(remoteserver.RemoteServer server) {
		String url = "http://127.0.0.1:" + server.port();
		main._page_read = url + "/read";
		main._page_write = url + "/write";
		main._page_img_update = url + "/img_update";
	}
	/** The rows of a query on the local database: values split by spaces, each row ended by ';'. */
	public static String rows(String query) {
		StringBuilder sb = new StringBuilder();
		try (android.database.Cursor c = main._sql.ExecQuery(query)) {
			while (c.moveToNext())
				for (int i = 0; i < c.getColumnCount(); i++)
					sb.append(c.getString(i)).append(i == c.getColumnCount() - 1 ? ";" : " ");
		}
		return sb.toString();
	}
	/** The same, on the server stand-in's database. */
	public static String rows(java.sql.Connection db, String query) throws java.sql.SQLException {
		StringBuilder sb = new StringBuilder();
		try (java.sql.ResultSet r = db.createStatement().executeQuery(query)) {
			int n = r.getMetaData().getColumnCount();
			while (r.next())
				for (int i = 1; i <= n; i++)
					sb.append(r.getString(i)).append(i == n ? ";" : " ");
		}
		return sb.toString();
	}
	public static String single(String query) {
		return main._sql.ExecQuerySingleResult(query);
	}
	public static String text(Activity a, String id) {
		return ((android.widget.EditText) view(a, id)).getText().toString();
	}
	public static void type(Activity a, String id, String text) {
		((android.widget.EditText) view(a, id)).setText(text);
	}
	/** The message of the latest dialog. */
	public static String lastMessage() {
		return String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
	/** The title and message of the dialog on screen, or "" when none shows. */
	public static String dialog() {
		android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? shadowOf(d).getTitle() + " " + shadowOf(d).getMessage() : "";
	}
	/** Puts a CODE 128 barcode of that code in front of the camera stand-in (camera.png). */
	public static void photograph(String code) throws Exception {
		com.google.zxing.common.BitMatrix m = new com.google.zxing.MultiFormatWriter().encode(code, com.google.zxing.BarcodeFormat.CODE_128, 300, 100);
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++)
			for (int y = 0; y < m.getHeight(); y++)
				img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
		javax.imageio.ImageIO.write(img, "png", new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "camera.png"));
	}
	/** The texts of the views on screen, one a line. */
	public static String screen(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}
	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), sb);
	}
}
