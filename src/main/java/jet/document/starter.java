/*
 * Runs the app's starter service. It creates the shared processBA once, runs main's process-global
 * initialization by reflection, and raises service_create, service_start and service_destroy on
 * the static subs below. service_create initializes the printer manager with processBA.
 * START_NOT_STICKY means Android does not recreate the service after killing it.
 */
package jet.document;

import anywheresoftware.b4a.BA;

public class starter extends android.app.Service {
	static starter mostCurrent;
	public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public jet.document.main _main = null;
/**
 * A static bluetoothmanager built in _process_globals. It must exist before _service_create calls
 * _initialize on it.
 */
public static jet.document.bluetoothmanager _printermanager = null;

    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "jet.document", "jet.document.starter");
            processBA.loadHtSubs(this.getClass());
        }
        try {
            // The same reflective call the activities make; a failure is rethrown unchecked and
            // stops the service.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (starter) Start **");
        processBA.raiseEvent(null, "service_start", (Object) intent);
        return android.app.Service.START_NOT_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null refuses binding, so the service can only be started.
		return null;
	}
public static String  _process_globals() throws Exception{
_printermanager = new jet.document.bluetoothmanager();
return "";
}
public static String  _service_create() throws Exception{
_printermanager._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(Object _startingintent) throws Exception{
return "";
}
}
