// Stand-in for the B4A runtime (outside code): starts the starter service before the first activity.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static final StarterHelper StarterHelper = new StarterHelper();

	public static class StarterHelper {
		/**
		 * Creates and starts the package's `starter` service once, before the activity goes on; returns
		 * true when the activity may go on now.
		 */
		public boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean service) {
			try {
				Class<?> cls = Class.forName(activity.getPackageName() + ".starter");
				if (cls.getField("processBA").get(null) == null) {
					Service starter = (Service) cls.getDeclaredConstructor().newInstance();
					java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
					attach.setAccessible(true);
					attach.invoke(starter, activity.getApplicationContext());
					starter.onCreate();
					starter.onStartCommand(new Intent(activity, cls), 0, 1);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
