// Stand-in for the B4A runtime's BA (outside code, served by no registry): written from its callers.
// It dispatches events to a module's `_sub` methods by reflection.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final SenderHolder senderHolder = new SenderHolder();
	/** Calls that CallSubDelayed keeps for an activity until it has resumed, by class name. */
	static final HashMap<String, ArrayList<Object[]>> delayedCalls = new HashMap<String, ArrayList<Object[]>>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	private final BA processBA;
	private final Object eventsTarget;
	private boolean paused;
	private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();
	private Exception lastException;

	public static class SenderHolder {
		private Object value;
		public void set(Object o) { value = o; }
		public Object get() { return value; }
	}
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}
	/** B4A's library annotations: they name, version and describe a library's members. */
	public @interface ShortName { String value(); }
	public @interface Author { String value(); }
	public @interface Version { float value(); }
	public @interface Hide { }
	public @interface Pixel { }
	public @interface ActivityObject { }
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		if (context != null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.eventsTarget = null;
	}

	/** The BA of a class module: events go to the instance. */
	public BA(BA parent, B4AClass.ImplB4AClass target, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = null;
		this.className = className;
		this.sharedProcessBA = new SharedProcessBA();
		this.htSubs = htSubs;
		this.eventsTarget = target;
	}

	public BA getProcessBA() {
		return processBA == null ? this : processBA;
	}
	/** The activity BA of the process BA's module, or this one. */
	public BA getActivityBA() {
		BA p = getProcessBA();
		if (p.sharedProcessBA.activityBA != null && p.sharedProcessBA.activityBA.get() != null)
			return p.sharedProcessBA.activityBA.get();
		return this;
	}
	/** The object that owns the module's fields: the class instance, or the activity's mostCurrent. */
	public Object getEventsTarget() {
		if (eventsTarget != null)
			return eventsTarget;
		try {
			return Class.forName(className).getField("mostCurrent").get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}
	public boolean subExists(String sub) {
		BA p = getProcessBA();
		return p.htSubs != null && p.htSubs.containsKey(sub.toLowerCase(cul));
	}

	/**
	 * Always false in this stub, so the generated code never takes its shell branches; B4A's own
	 * check returns true when the module runs under its rapid debugger's shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}
	public void setActivityPaused(boolean value) {
		getProcessBA().paused = value;
	}
	public boolean isActivityPaused() {
		return getProcessBA().paused;
	}
	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public void raiseEvent(Object sender, String event, Object... params) {
		raiseEvent2(sender, false, event, false, params);
	}
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA p = getProcessBA();
		if (p.htSubs == null)
			return null;
		String key = event.toLowerCase(cul);
		ArrayList<Object[]> w = p.waiting.get(key);
		if (w != null) {
			for (Object[] rs : w) {
				if (rs[1] == null || rs[1] == sender) {
					w.remove(rs);
					senderHolder.set(sender);
					p.resume((ResumableSub) rs[0], params);
					return null;
				}
			}
		}
		Method m = p.htSubs.get(key);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (p.paused && !allowDuringPause && p.eventsTarget == null)
			return null;
		Object target = java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : (p.eventsTarget != null ? p.eventsTarget : p.getEventsTarget());
		Object res;
		try {
			senderHolder.set(sender);
			res = m.invoke(target, params == null ? new Object[0] : params);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		if (key.equals("activity_resume"))
			runDelayedCalls(p.className);
		return res;
	}
	/** Keeps a resumable sub until the event is raised on this module (Wait For). */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		BA p = getProcessBA();
		String key = event.toLowerCase(cul);
		if (p.waiting.get(key) == null)
			p.waiting.put(key, new ArrayList<Object[]>());
		p.waiting.get(key).add(new Object[] { rs, senderFilter });
	}
	/** Goes on with a resumable sub; an error there reaches no caller, so B4A shows its error message. */
	public void resume(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Exception e) {
			Log.e("B4A", rs.getClass().getName(), e);
			BA a = getActivityBA();
			new android.app.AlertDialog.Builder(a.activity != null ? a.activity : context)
					.setMessage("An error has occurred in sub: " + rs.getClass().getSimpleName() + "\n" + e).setPositiveButton("OK", null).show();
		}
	}
	public void raiseEventFromUI(Object sender, String event, Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}
	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
		handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params));
	}

	public static void addDelayedCall(String className, Object[] call) {
		ArrayList<Object[]> l = delayedCalls.get(className);
		if (l == null)
			delayedCalls.put(className, l = new ArrayList<Object[]>());
		l.add(call);
	}
	/** Runs the calls that CallSubDelayed kept for this module, now that it has resumed. */
	static void runDelayedCalls(String className) {
		ArrayList<Object[]> l = delayedCalls.remove(className);
		if (l == null)
			return;
		for (Object[] call : l)
			anywheresoftware.b4a.keywords.Common.callSubNow(className, (String) call[0], (Object[]) call[1]);
	}

	/** The listeners of the activities started for a result, by request code. */
	private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();

	/** Starts the activity from the module's activity; its result reaches the listener. */
	public void startActivityForResult(IOnActivityResult listener, android.content.Intent intent) {
		int code = resultListeners.size() + 1;
		while (resultListeners.containsKey(code))
			code++;
		resultListeners.put(code, listener);
		getActivityBA().activity.startActivityForResult(intent, code);
	}
	/** Hands the result of an activity started for a result to its listener. */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
		IOnActivityResult l = resultListeners.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, intent);
	}

	public void setLastException(Exception e) {
		getProcessBA().lastException = e;
	}
	public Exception getLastException() {
		return getProcessBA().lastException;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}
	public static void Log(String msg) {
		Log.i("B4A", msg);
	}
	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}
	public static String NumberToString(int value) {
		return String.valueOf(value);
	}
	public static String NumberToString(long value) {
		return String.valueOf(value);
	}
	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}
	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}
	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}
	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number");
		return Double.parseDouble(String.valueOf(o).trim());
	}
	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) Double.parseDouble(String.valueOf(o).trim());
	}
	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}
	/** The index of the first of the values that equals o, or -1 (B4A's Select Case). */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number ? ((Number) o).doubleValue() == ((Number) v).doubleValue() : String.valueOf(o).equals(String.valueOf(v)))
				return i;
		}
		return -1;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object getEnumFromString(Class cls, String name) {
		return Enum.valueOf(cls, name);
	}
	public static String TypeToString(Object o, boolean clsType) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
