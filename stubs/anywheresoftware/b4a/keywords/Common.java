// Stand-in for the B4A runtime (outside code): B4A's keywords, as the generated code calls them.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Keywords as generated code calls them, mostly thin calls into Android: a module is found from
 * its class or lower-cased name through its static processBA for sub calls, and dialogs report
 * their answers as events raised on the module.
 */
public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final Colors Colors = null;
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final Bit Bit = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
	public static float Density = 1;

	/** A custom view that a layout or the code creates (B4A's DesignerCustomView). */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName);
		void DesignerCreateView(anywheresoftware.b4a.objects.PanelWrapper base, anywheresoftware.b4a.objects.LabelWrapper lw,
				anywheresoftware.b4a.objects.collections.Map props);
	}

	/** Resumes the sub when the event is raised on the module. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(() -> ba.resume(rs, null), milliseconds);
	}
	/** What a resumable sub returns to its caller. */
	public static class ResumableSubWrapper extends anywheresoftware.b4a.AbsObjectWrapper<BA.ResumableSub> {
	}
	/**
	 * The value is dropped and only the completed flag is set, unlike B4A, which hands the value
	 * to the Complete event of the code waiting on this sub.
	 */
	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		rs.completed = true;
	}
	public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws java.io.IOException {
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		try (java.io.InputStream in = anywheresoftware.b4a.objects.streams.File.openInput(dir, name)) {
			b.Initialize2(in);
		}
		return b;
	}
	public static String SmartStringFormatter(String format, Object value) {
		// Only the "date" format is handled and any other falls back to plain conversion, unlike
		// B4A's smart strings, which also format numbers, times and date-times.
		if (format.equals("date"))
			return DateTime.Date(((Number) value).longValue());
		return BA.ObjectToString(value);
	}
	/** A map of the keys and values that alternate in the array. */
	public static anywheresoftware.b4a.objects.collections.Map createMap(Object[] keysAndValues) {
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}
	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(array)));
		return l;
	}
	/** A percentage of the activity's width or height, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.getActivityBA().vg.getWidth() * percent / 100);
	}
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.getActivityBA().vg.getHeight() * percent / 100);
	}
	/**
	 * The colour is ignored here and in LogColor, unlike B4A, which shows the message in that
	 * colour in the logs.
	 */
	public static void LogImpl(String id, String msg, int color) {
		BA.LogInfo(msg);
	}
	public static void LogColor(String msg, int color) {
		BA.LogInfo(msg);
	}
	public static double Max(double a, double b) {
		return Math.max(a, b);
	}
	public static double Min(double a, double b) {
		return Math.min(a, b);
	}
	/** Runs the main looper's messages that are due, then returns (B4A's DoEvents). */
	public static void DoEvents() {
		try {
			android.os.MessageQueue q = android.os.Looper.myQueue();
			java.lang.reflect.Method next = android.os.MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!q.isIdle()) {
				android.os.Message m = (android.os.Message) next.invoke(q);
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
	public static void ExitApplication() {
		System.exit(0);
	}
	public static boolean Not(boolean b) {
		return !b;
	}
	public static int DipToCurrent(int dip) {
		return (int) (dip * density());
	}
	static float density() {
		return BA.applicationContext == null ? 1 : BA.applicationContext.getResources().getDisplayMetrics().density;
	}
	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	public static String NumberFormat(double number, int minInt, int maxFrac) {
		return NumberFormat2(number, minInt, maxFrac, 0, true);
	}
	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}
	public static double Round2(double number, int digits) {
		return new java.math.BigDecimal(Double.toString(number)).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
	}
	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}
	public static char Chr(int code) {
		return (char) code;
	}
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}
	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/** The activity that shows dialogs and starts activities for this module. */
	static Context uiContext(BA ba) {
		BA a = ba.getActivityBA();
		if (a.activity != null)
			return a.activity;
		return ba.context;
	}
	public static void ToastMessageShow(Object message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, String.valueOf(message), longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	private static android.app.ProgressDialog progress;

	public static void ProgressDialogShow2(BA ba, Object text, boolean cancelable) {
		ProgressDialogHide();
		progress = new android.app.ProgressDialog(uiContext(ba));
		progress.setMessage(String.valueOf(text));
		progress.setCancelable(cancelable);
		progress.show();
	}
	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}
	/** Shows a list to choose from; the choice raises inputlist_result(index) on the module, DialogResponse.CANCEL when dismissed. */
	public static void InputListAsync(anywheresoftware.b4a.objects.collections.List items, Object title, int checkedItem, final BA ba, boolean cancelable) {
		// checkedItem is ignored here, unlike B4A, where it preselects that item.
		String[] a = new String[items.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = String.valueOf(items.Get(i));
		new AlertDialog.Builder(uiContext(ba)).setTitle(String.valueOf(title)).setCancelable(cancelable)
				.setItems(a, (d, which) -> ba.raiseEvent2(null, true, "inputlist_result", false, which))
				.setOnCancelListener(d -> ba.raiseEvent2(null, true, "inputlist_result", false, DialogResponse.CANCEL)).show();
	}
	public static void Msgbox(Object message, Object title, BA ba) {
		// Not modal in this stub: it returns at once and the answer raises msgbox_result, unlike
		// B4A's Msgbox, which blocks until the dialog closes.
		MsgboxAsync(message, title, ba);
	}
	public static void MsgboxAsync(Object message, Object title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, false);
	}
	/** Shows a dialog; its answer raises msgbox_result(DialogResponse value) on the module. */
	public static void Msgbox2Async(Object message, Object title, String positive, String cancel, String negative,
			Object icon, final BA ba, boolean cancelable) {
		// Returns nothing here, unlike B4A, whose Msgbox2Async returns the dialog object that Wait
		// For uses to pick out its msgbox_result.
		AlertDialog.Builder b = new AlertDialog.Builder(uiContext(ba)).setTitle(String.valueOf(title))
				.setMessage(String.valueOf(message)).setCancelable(cancelable);
		DialogInterface.OnClickListener l = (d, which) -> ba.raiseEvent2(null, true, "msgbox_result", false, which);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon instanceof anywheresoftware.b4a.ObjectWrapper && ((anywheresoftware.b4a.ObjectWrapper<?>) icon).getObjectOrNull() instanceof android.graphics.Bitmap)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(uiContext(ba).getResources(),
					(android.graphics.Bitmap) ((anywheresoftware.b4a.ObjectWrapper<?>) icon).getObjectOrNull()));
		b.setOnCancelListener(d -> ba.raiseEvent2(null, true, "msgbox_result", false, DialogResponse.CANCEL));
		b.show();
	}

	/** Resolves a module: its class, an instance of a class module, or its name. */
	static Class<?> moduleClass(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof Class)
			return (Class<?>) component;
		String name = String.valueOf(component).toLowerCase(BA.cul);
		return Class.forName(BA.applicationContext.getPackageName() + "." + name);
	}
	static BA moduleBA(Class<?> cls) {
		try {
			return (BA) cls.getField("processBA").get(null);
		} catch (Exception e) {
			return null;
		}
	}
	public static void StartActivity(BA ba, Object activity) {
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else {
			try {
				i = new Intent(BA.applicationContext, moduleClass(ba, activity));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		Context ctx = uiContext(ba);
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}
	/** Calls a sub of a running module now (B4A's CallSub); an activity in the background is not called. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(ba, component, sub);
	}
	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(ba, component, sub, arg);
	}
	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(ba, component, sub, arg1, arg2);
	}
	private static Object callSub(BA ba, Object component, String sub, Object... args) {
		BA target = targetBA(ba, component);
		if (target == null || (target.activity == null && target.isActivityPaused() && isActivity(component)))
			return "";
		Object r = target.raiseEvent2(null, true, sub, false, args);
		return r == null ? "" : r;
	}
	private static boolean isActivity(Object component) {
		return component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component);
	}
	private static BA targetBA(BA ba, Object component) {
		if (component instanceof anywheresoftware.b4a.B4AClass)
			return ((anywheresoftware.b4a.B4AClass) component).getBA();
		try {
			return moduleBA(moduleClass(ba, component));
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
	public static boolean SubExists(BA ba, Object component, String sub) {
		BA target = targetBA(ba, component);
		return target != null && target.subExists(sub);
	}
	/** Calls the sub once the module runs: an activity that is not in front is started first. */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub);
	}
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, arg);
	}
	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, component, sub, arg1, arg2);
	}
	private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		Class<?> cls = null;
		if (!(component instanceof anywheresoftware.b4a.B4AClass)) {
			try {
				cls = moduleClass(ba, component);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		if (cls != null && Activity.class.isAssignableFrom(cls)) {
			BA target = moduleBA(cls);
			if (target == null || target.isActivityPaused()) {
				BA.addDelayedCall(cls.getName(), new Object[] { sub, args });
				StartActivity(ba, cls);
				return;
			}
		}
		// A module that is not an activity is never started here, so a module with no processBA
		// yet drops the call, unlike B4A, which starts a service that is not running.
		BA.handler.post(() -> callSub(ba, component, sub, args));
	}
	/** Runs a kept call on the module's process BA (used once the activity has resumed). */
	public static void callSubNow(String className, String sub, Object[] args) {
		try {
			BA target = moduleBA(Class.forName(className));
			if (target != null)
				target.raiseEvent2(null, true, sub, false, args);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
