/*
 * Prints a daily cash report and an outgoing stock note on a connected printer, using a date range
 * picked on screen and data read from the shared SQLite connection. Each Android lifecycle
 * callback is relayed to the BA runtime, either as a hook run by name or as an event raised by
 * name, and the static underscore subs further down are reached through those event names.
 * Creating the activity is split in two: onCreate installs an empty layout and polls until it has
 * been measured, and only then are the globals, activity_create and the first activity_resume
 * raised. The print buttons ask for confirmation with an async message box and then run resumable
 * state machines. These query the database, build fixed-width text lines and pass them to the
 * starter's printer manager. The static mostCurrent, processBA and the stock cursor are the state
 * shared between lifecycle code, event subs and print routines.
 */
package jet.document;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live: the static fields below track it across Android
 * recreations, and every static sub reaches the screen's objects through mostCurrent rather than
 * through an instance reference.
 */
@android.annotation.SuppressLint("Registered")
public class rapportodicassa extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The layout
	 * poller, the resume runnable and every static sub read it, and each of them stops when it is
	 * null or points at another instance.
	 */
	public static rapportodicassa mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width. onCreate resets it, so a new
	 * instance waits for its own layout rather than reusing an earlier one's result.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; its value is passed as
	 * the firsttime argument, which gates the printer address check in _activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate and reused by every later instance; it
	 * carries the event table loaded from this class, so raising an event name finds the matching
	 * static sub.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout, built only in afterFirstLayout; while it is still
     * null, onResume posts no resume event.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem before the options menu is built; null means nothing was added, and
     * onCreateOptionsMenu then returns false so no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the process
     * marked as running.
     */
    public static boolean dontPause;
    /**
     * Weak handle to the last instance that was paused without finishing, so that a new onCreate
     * can finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static stringfunctions _stringfunctions = null;
    /**
     * Tri-state caches: null until the first key event arrives, then whether the keyup or keypress
     * sub exists, so each subExists lookup happens once per instance.
     */
    private Boolean onKeyUpSubExist = null;
    private Boolean onKeySubExist = null;
    public static void initializeProcessGlobals() {
		try {
			// Calls initializeProcessGlobals on the package's main class by reflection. Any
			// failure, such as the class or method not being found, is rethrown unchecked and
			// aborts afterFirstLayout.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
    
	public static final boolean includeTitle = true;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in a process builds processBA, loads its event subs from this class
		// and records the screen density for layout scaling. Later instances keep the existing
		// runtime and instead finish a stale earlier instance that was paused without finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.rapportodicassa");
			
            
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (rapportodicassa).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout has raised create and resume.
        // The activity-level runtime is detached so that nothing targets a layout that has no
        // runtime yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		// Each instance gets a fresh BALayout. Clearing afterFirstLayout below makes WaitForLayout
		// wait for this layout's measurement rather than an earlier one's.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling is scheduled here 5 ms later only when startFromActivity returns true. When it
        // returns false nothing is posted from here; the same runnable was handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a nonzero width; for example, a layout
	 * still at width 0 at the first check is checked again 5 ms later. It then fixes the measured
	 * size in the layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the layout was already handled, or if the activity has been paused away and
			// mostCurrent is null.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the layout params replaces whatever size
			// mode they had with these exact pixel sizes before any view is loaded.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one was polling; only the
        // current instance builds its runtime.
        if (this != mostCurrent)
			return;
		// Creates activityBA, publishes it weakly on the shared process runtime and resets view id
		// numbering, all before the activity wrapper is made.
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.rapportodicassa");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only for the first creation, and CREATE hands
        // this instance's objects over before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.rapportodicassa", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-activity globals sub, and both run before
        // activity_create. That order guarantees _stringfunctions and the new date pickers exist
        // when the layout is loaded into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (rapportodicassa) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later instances pass false to activity_create, so the printer address check runs only
		// once per process.
		isFirst = false;
		// activity_create may pause this instance or start another one; if mostCurrent changed,
		// the resume step is skipped here.
		if (this != mostCurrent)
			return;
        // The first resume of an instance is raised here rather than from onResume, because
        // activityBA was still null when onResume ran.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (rapportodicassa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is reached by reflection so the menu is
        // rebuilt with any items added during activity_create; a failure only prints a stack
        // trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily. Adding the same item twice gives two entries in the menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection errors are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with an optional icon. Items flagged addToBar are
		// shown in the action bar on API 11 and later, and clicks raise the item's event name in
		// lowercase followed by _click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This fixed item id raises activity_actionbarhomeclick and is reported as handled; every
    // other item goes to the platform default.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and true is always returned so the menu is shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists, and the raise waits for it to finish.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Keeps the lowercased event name. A click raises that name plus _click with the item's title
	 * as sender, and always reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself; the print code passes it to the printer manager's connect call as
     * this activity's target.
     */
    public static Class<?> getObject() {
		return rapportodicassa.class;
	}
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
	    // A hook returning true consumes the key before any sub is consulted.
	    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
	        return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, the back key is handled on a later turn of the message loop and
            // reported as consumed at once. Other keys are handled synchronously and reach the
            // platform only when the sub returns false. Example: back while the calendar is open
            // returns true and nothing else happens.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * kc carries the key code for the posted case. runDirectly raises activity_keypress and treats
     * a null result or true as consumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
	        return true;
        // Same caching as onKeyDown: subExists is checked once, and a null or true result consumes
        // the key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it rather than the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to do if the first layout never completed, or if a newer instance has already
        // taken over.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (rapportodicassa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (rapportodicassa) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing as its UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes the posted resume runnable, the layout poller and the static
        // subs ignore this paused instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so the next onCreate can finish it if it
        // is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Nothing needs finishing once this instance is destroyed, so the handle is dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted rather than raised here, so it runs after this lifecycle call
        // has returned.
        if (activityBA != null) { //will skip only in onCreate
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When it runs, it does nothing if that instance is no longer
     * mostCurrent, for example because it was paused again before the post was handled.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (rapportodicassa) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime gets the result first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising the globals event runs _globals, which rebuilds the per-activity objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own event carrying a granted flag, true when the result
        // equals the platform's granted code 0. Both arrays are indexed together, so grantResults
        // must be at least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * The static subs below reach printer settings, style strings and the SQL connection through
 * _main, the printer manager through _starter, and date and number formatting through _funzioni.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _datepickdal and _datepickal hold the start and end of the report range; they are printed after
 * Dal and al and bound into every report query.
 */
public anotherdatepicker _datepickdal = null;
public anotherdatepicker _datepickal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnbollauscita = null;
/**
 * Filled by the bolla flow and read row by row in _stampa_bollauscita_80; it stays on the activity
 * between the query and the print.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _giacenzacursor = null;
public b4a.example.dateutils _dateutils = null;
public jet.document.main _main = null;
public jet.document.modificacategorie _modificacategorie = null;
public jet.document.setup _setup = null;
public jet.document.listadocumenti _listadocumenti = null;
public jet.document.inviaordine _inviaordine = null;
public jet.document.dbutils _dbutils = null;
public jet.document.emidocument _emidocument = null;
public jet.document.gestioneutentinew _gestioneutentinew = null;
public jet.document.listalotti _listalotti = null;
public jet.document.funzioni _funzioni = null;
public jet.document.calcolatrice _calcolatrice = null;
public jet.document.carrello _carrello = null;
public jet.document.cassa _cassa = null;
public jet.document.catalogo _catalogo = null;
public jet.document.crop _crop = null;
public jet.document.ec2 _ec2 = null;
public jet.document.estrattoconto _estrattoconto = null;
public jet.document.fotocamera _fotocamera = null;
public jet.document.gestclienti _gestclienti = null;
public jet.document.gestionearticoli _gestionearticoli = null;
public jet.document.gestionedocumenti _gestionedocumenti = null;
public jet.document.gestionefornitori _gestionefornitori = null;
public jet.document.gestionegruppi _gestionegruppi = null;
public jet.document.gestioneincassi _gestioneincassi = null;
public jet.document.gestioneutenti _gestioneutenti = null;
public jet.document.getip _getip = null;
public jet.document.listaarticoli _listaarticoli = null;
public jet.document.listacategorie _listacategorie = null;
public jet.document.login _login = null;
public jet.document.menuinvioincloud _menuinvioincloud = null;
public jet.document.menuprincipale _menuprincipale = null;
public jet.document.modificaarticolo _modificaarticolo = null;
public jet.document.notefunzionamento _notefunzionamento = null;
public jet.document.nuovoutente _nuovoutente = null;
public jet.document.printersetup _printersetup = null;
public jet.document.s2 _s2 = null;
public jet.document.scala _scala = null;
public jet.document.scarico _scarico = null;
public jet.document.scaricotmp _scaricotmp = null;
public jet.document.searcharticoli _searcharticoli = null;
public jet.document.searcharticolicassa _searcharticolicassa = null;
public jet.document.searcharticoliimmagini _searcharticoliimmagini = null;
public jet.document.searchclienti _searchclienti = null;
public jet.document.setupmenu _setupmenu = null;
public jet.document.stampa_pdf _stampa_pdf = null;
public jet.document.starter _starter = null;
public jet.document.httputils2service _httputils2service = null;
public jet.document.xuiviewsutils _xuiviewsutils = null;
/**
 * Loads the RapportoGiornaliero layout and sets both pickers to now, so the default range starts
 * and ends today. Only on the first creation, a printer address shorter than 5 characters shows a
 * not-configured toast, and any longer address starts a connection.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("RapportoGiornaliero",mostCurrent.activityBA);
mostCurrent._datepickdal._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._datepickal._setdate(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main._printer.Mac.length()<5) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stampante non configurata :"),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._starter._printermanager._connectdevice(mostCurrent._main._printer,rapportodicassa.getObject());
 };
 };
return "";
}
/**
 * Back is consumed only when _closecalendar reports True. Otherwise false is returned, and for
 * back that makes HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._datepickdal._closecalendar()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Nothing is saved on pause; the picked dates live only in the picker objects.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Requests a printer connection on every resume, without the address length check made in
 * _activity_create. On a first creation with a configured address, both subs request a connection.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._starter._printermanager._connectdevice(mostCurrent._main._printer,rapportodicassa.getObject());
return "";
}
/**
 * Stores the outcome in main's shared connection flag, then tells the user whether the printer
 * connected.
 */
public static String  _afterconnect(boolean _success) throws Exception{
mostCurrent._main._flgstampante_connessa = _success;
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stampante connessa..."),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore di Connessione!!"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Only logs the new date; the reports read the pickers directly when they print.
 */
public static String  _anotherdatepicker1_datechanged(long _date1) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5106627073","New date "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("date",(Object)(_date1)),0);
return "";
}
/**
 * Starts the bolla flow. Its first resume runs state 0 right away, and every use of parent goes to
 * static members, which Java resolves by type.
 */
public static void  _btnbollauscita_click() throws Exception{
ResumableSub_btnBollaUscita_Click rsub = new ResumableSub_btnBollaUscita_Click(null);
rsub.resume(processBA, null);
}
/**
 * State 0 asks for confirmation and waits. State 9 stores the pressed button, and state 1 routes
 * No to state 3, which returns. State 4 runs the stock query, states 5 and 7 stop with a message
 * when it finds nothing, and state 8 prints.
 */
public static class ResumableSub_btnBollaUscita_Click extends BA.ResumableSub {
public ResumableSub_btnBollaUscita_Click(jet.document.rapportodicassa parent) {
this.parent = parent;
}
jet.document.rapportodicassa parent;
int _result = 0;

@Override
public void resume( BA ba,  Object[]result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// Si is the positive button and No the negative one; the middle button is empty, and the last
// argument makes the dialog non-cancelable.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Avvio la stampa ?"),BA.ObjectToCharSequence("Stampa bolla di Uscita"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.PNG"),processBA,anywheresoftware.b4a.keywords.Common.False);
// resumes in state 9 with the pressed button
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;

case 1:
state = 4;
// Only the negative response ends the flow. Any other response, including the positive one,
// continues to the query in state 4.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
state = 3;
}if (true) break;

case 3:
state = 4;
return;

case 4:
state = 5;
// giac is the stock on hand in the current warehouse, giainiz + entrate - uscite - scarico. Only
// articles with positive giac there are listed, ordered by CODICE, and the warehouse id is trimmed
// before binding. The cursor lives on the activity because _stampa_bollauscita_80 reads it.
if (parent.mostCurrent._giacenzacursor.IsInitialized()) { 
// Closing first releases the cursor from an earlier press; the fresh cursor made by _globals is
// not initialized, so it is skipped.
parent.mostCurrent._giacenzacursor.Close();};
// The trimmed warehouse id is bound twice, once for the stock subquery and once for the outer
// filter.
parent.mostCurrent._giacenzacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._sql.ExecQuery2("SELECT * ,(SELECT giainiz+entrate-uscite-scarico  FROM progressivi WHERE progressivi.codart= articoli.CODICE and progressivi.id_magazzino=?) as giac FROM articoli LEFT JOIN progressivi ON CODICE=codart  where giac>0  and id_magazzino=? order by CODICE",new String[] {parent.mostCurrent._main._idmagazzino.trim(),parent.mostCurrent._main._idmagazzino.trim()})));
anywheresoftware.b4a.keywords.Common.LogImpl("5107085831",BA.NumberToString(parent.mostCurrent._giacenzacursor.getRowCount()),0);
if (true) break;

case 5:
state = 8;
// With zero rows, state 7 shows a blocking message and returns, so nothing is sent to the printer.
if (parent.mostCurrent._giacenzacursor.getRowCount()==0) { 
state = 7;
}if (true) break;

case 7:
state = 8;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Nessun articolo in giacenza"),BA.ObjectToCharSequence("Attenzione !"),mostCurrent.activityBA);
return;

case 8:
state = -1;
// Printing reads the cursor prepared in state 4, so that query must have run first.
parent._stampa_bollauscita_80();
if (true) break;

case 9:
state = 1;
// result[0] carries the DialogResponse of the pressed button; state 1 tests it next.
_result = (Integer) result[0];
if (true) break;
            }
        }
    }
}
/**
 * Empty target of the WaitFor calls; the pressed button reaches the waiting sub through result[0]
 * instead.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _btnesci_click() throws Exception{
// Closing the activity finishes it, so onPause sees it as finishing and previousOne is not set.
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts the daily report flow, with the same immediate first resume as the bolla flow.
 */
public static void  _btnstampa_click() throws Exception{
ResumableSub_btnStampa_Click rsub = new ResumableSub_btnStampa_Click(null);
rsub.resume(processBA, null);
}
/**
 * State 0 asks for confirmation, state 5 stores the button, state 1 sends No to state 3, which
 * returns, and state 4 starts the report.
 */
public static class ResumableSub_btnStampa_Click extends BA.ResumableSub {
public ResumableSub_btnStampa_Click(jet.document.rapportodicassa parent) {
this.parent = parent;
}
jet.document.rapportodicassa parent;
int _result = 0;

@Override
public void resume( BA ba,  Object[]result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Avvio la stampa ?"),BA.ObjectToCharSequence("Stampa rapporto giornaliero"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.PNG"),processBA,anywheresoftware.b4a.keywords.Common.False);
// resumes in state 5 with the pressed button
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;

case 1:
state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
state = 3;
}if (true) break;

case 3:
state = 4;
return;

case 4:
state = -1;
// The report runs as its own resumable sub, so this flow ends here while printing continues.
parent._stampa_rapporto_80();
if (true) break;

case 5:
state = 1;
_result = (Integer) result[0];
if (true) break;
            }
        }
    }
}
/**
 * Runs at each activity creation through the globals event, giving every instance fresh pickers, a
 * new button and an uninitialized cursor.
 */
public static String  _globals() throws Exception{
mostCurrent._datepickdal = new anotherdatepicker();
mostCurrent._datepickal = new anotherdatepicker();
mostCurrent._btnbollauscita = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._giacenzacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Runs once per process before any activity globals; every print routine pads its columns through
 * _stringfunctions.
 */
public static String  _process_globals() throws Exception{
_stringfunctions = new stringfunctions();
return "";
}
/**
 * Writes the header block in one call, one write per cursor row, and then the closing rule and
 * end-of-sheet bytes. It requires _giacenzacursor to have been queried first.
 */
public static String  _stampa_bollauscita_80() throws Exception{
String _today = "";
String _sendmsg = "";
double _giac = 0;
_today = "";
_sendmsg = "";
_giac = 0;
if (mostCurrent._main._headerline1.length()>0) { 
_sendmsg = mostCurrent._main._titlestyle+mostCurrent._main._headerline1.trim()+"\n";
 };
if (mostCurrent._main._headerline2.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline2.trim()+"\n";
 };
if (mostCurrent._main._headerline3.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline3.trim()+"\n";
 };
if (mostCurrent._main._headerline4.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline4.trim()+"\n";
 };
if (mostCurrent._main._headerline5.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline5.trim()+"\n";
 };
if (mostCurrent._main._headerline6.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline6.trim()+"\n";
 };
if (mostCurrent._main._headerline7.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline7.trim()+"\n";
 };
if (mostCurrent._main._headerline8.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline8.trim()+"\n";
 };
if (mostCurrent._main._headerline9.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline9.trim()+"\n";
 };
if (mostCurrent._main._headerline10.length()>0) { 
_sendmsg = mostCurrent._main._normalstyle+_sendmsg+mostCurrent._main._detailstyle+mostCurrent._main._headerline10.trim()+"\n";
 };
_sendmsg = _sendmsg+mostCurrent._main._separatorstyle+mostCurrent._main._normalstyle+"---------------------------------------------------------------\n";
_sendmsg = _sendmsg+mostCurrent._main._normalstyle+"------------------------ BOLLA XE DI USCITA  ------------------\n";
// The date uses DateTime's current date format; the document number is left blank to be filled in
// by hand.
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sendmsg = _sendmsg+mostCurrent._main._normalstyle+"Num. Doc. : _________  del "+_today+"\n";
_sendmsg = _sendmsg+mostCurrent._main._normalstyle+"---------------------------------------------------------------\n";
_sendmsg = _sendmsg+mostCurrent._main._normalstyle+mostCurrent._main._normalstyle+"  Cod. Agente : "+mostCurrent._main._detailstyle+mostCurrent._main._codiceagente+"\n";
_sendmsg = _sendmsg+mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n";
_sendmsg = _sendmsg+mostCurrent._main._normalstyle+" Cod. Art.    Descrizione                    Um.    Carico  "+mostCurrent._main._normalstyle+"\n";
_sendmsg = _sendmsg+mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n";
mostCurrent._starter._printermanager._writetext(_sendmsg);
{
final int step181 = 1;
// Rows run from 0 to rowCount minus 1; with no rows the limit is -1 and the body is skipped.
final int limit181 = (int) (mostCurrent._giacenzacursor.getRowCount()-1);
for (int _i = (int) (0) ; (step181 > 0 && _i <= limit181) || (step181 < 0 && _i >= limit181); _i = ((int)(0 + _i + step181))  ) {
mostCurrent._giacenzacursor.setPosition(_i);
_giac = mostCurrent._giacenzacursor.GetDouble("giac");
// quantity printed with comma as decimal separator and dot as thousands separator
_sendmsg = mostCurrent._main._normalstyle+rapportodicassa._stringfunctions._padtext(mostCurrent._giacenzacursor.GetString("CODICE")," ",(int) (15),anywheresoftware.b4a.keywords.Common.True)+rapportodicassa._stringfunctions._padtext(mostCurrent._giacenzacursor.GetString("DESCRIZIONE")," ",(int) (35),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(mostCurrent._giacenzacursor.GetString("UM")," ",(int) (2),anywheresoftware.b4a.keywords.Common.False)+mostCurrent._main._titlestyle+rapportodicassa._stringfunctions._padtext(anywheresoftware.b4a.keywords.Common.NumberFormat2(_giac,(int) (1),(int) (2),(int) (0),anywheresoftware.b4a.keywords.Common.True).replace(",","#").replace(".",",").replace("#","."),"" + " ",(int) (7),anywheresoftware.b4a.keywords.Common.False)+" "+"\n";
mostCurrent._starter._printermanager._writetext(_sendmsg);
 }
};
_sendmsg = mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"+"\n";
mostCurrent._starter._printermanager._writetext(_sendmsg);
// feed the paper, then cut it or add blank lines
_sendmsg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"J"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)));
mostCurrent._starter._printermanager._writetext(_sendmsg);
// Only the value 1 sends the cut sequence; any other value, including 0, feeds three blank lines
// instead.
if (mostCurrent._main._papercut==1) { 
_sendmsg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+"V"+"B"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (90)));
mostCurrent._starter._printermanager._writetext(_sendmsg);
 }else {
mostCurrent._starter._printermanager._writetext(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
 };
return "";
}
/**
 * Started at the end of the daily report to print the commitment documents for the same date
 * range.
 */
public static void  _stampa_impegnivendita_80() throws Exception{
ResumableSub_Stampa_ImpegniVendita_80 rsub = new ResumableSub_Stampa_ImpegniVendita_80(null);
rsub.resume(processBA, null);
}
/**
 * State 0 queries, and states 1 and 3 close and return when there are no rows. State 4 prints the
 * header. State 24 tests the loop, states 10 to 21 build each row and state 25 increments. State
 * 22 prints totals, and states 23, 26 and 27 print the grand total and end of sheet.
 */
public static class ResumableSub_Stampa_ImpegniVendita_80 extends BA.ResumableSub {
public ResumableSub_Stampa_ImpegniVendita_80(jet.document.rapportodicassa parent) {
this.parent = parent;
}
jet.document.rapportodicassa parent;
String _today = "";
double _totimponibile = 0;
String _sendmsg = "";
String _vuoto = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _tmpdocumenti = null;
boolean _flg1 = false;
boolean _flg2 = false;
String _lcnote = "";
int _numprogdocumento = 0;
String _sttemp = "";
String _sttemp1 = "";
double _totacconto = 0;
double _totdocumento = 0;
String _tmptipodocumento = "";
String _tmpcoddoc = "";
int _i = 0;
int step33;
int limit33;

@Override
public void resume( BA ba,  Object[]result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_totimponibile = 0;
_sendmsg = "";
_vuoto = "";
_sendmsg = "";
_tmpdocumenti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only IM documents are selected. Both the trimmed alfadoc and the same value with R in front
// match, so A matches A and RA. Both picker dates are bound as the datadoc bounds.
_tmpdocumenti = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._sql.ExecQuery2("SELECT documenti.id as id_doc, documenti.listino as lisdoc,* FROM documenti LEFT JOIN clienti ON CODICECLIENTE=CODICE WHERE (ALFADOC=? or ALFADOC=?) and TIPODOCUMENTO ='IM' and datadoc BETWEEN ? AND ? order by TIPODOCUMENTO",new String[] {parent.mostCurrent._main._alfadoc.trim(),"R"+parent.mostCurrent._main._alfadoc.trim(),anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickdal._getdate()),anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickal._getdate())})));
if (true) break;

case 1:
state = 4;
// With no commitments, the cursor is closed and the sub returns, so neither a header nor an end of
// sheet is printed.
if (_tmpdocumenti.getRowCount()==0) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_tmpdocumenti.Close();
return;

case 4:
state = 5;
_flg1 = false;
_flg2 = false;
_lcnote = "";
_vuoto = "                                                              ";
_sendmsg = "";
_sendmsg = parent.mostCurrent._main._normalstyle+"---------------------------------------------------------------\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._titlestyle+"                 Impegni\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"---------------------------------------------------------------\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
// The picker dates go through _isodatetoitalian before printing; the query used them in DateTime's
// format.
_sendmsg = parent.mostCurrent._main._detailstyle+" Dal :"+parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickdal._getdate()))+" al :"+parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickal._getdate()))+" Cod. Agente : "+parent.mostCurrent._main._codiceagente+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = "";
_numprogdocumento = (int) (0);
if (true) break;

case 5:
state = 23;
if (_tmpdocumenti.getRowCount()>0) { 
state = 7;
}if (true) break;

case 7:
state = 8;
_flg1 = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = parent.mostCurrent._main._normalstyle+"==============================================================\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"Tipo documento -  Numero e Data     -    Incassato-Tot. Doc."+parent.mostCurrent._main._normalstyle+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sttemp = "";
_sttemp1 = "";
_totacconto = 0;
_totdocumento = 0;
_tmptipodocumento = "";
_tmpcoddoc = "";
_sendmsg = "";
if (true) break;

case 8:
state = 22;
// The loop counter and limit are fields, so they survive across the states; the loop exits to
// state 22 once the counter passes rowCount minus 1.
step33 = 1;
limit33 = (int) (_tmpdocumenti.getRowCount()-1);
_i = (int) (0) ;
state = 24;
if (true) break;

case 10:
state = 11;
_tmpdocumenti.setPosition(_i);
if (true) break;

case 11:
state = 14;
// A new document type resets the expected number to this row's numdoc and adds a separator line.
if ((_tmpcoddoc).equals(_tmpdocumenti.GetString("tipodocumento")) == false) { 
state = 13;
}if (true) break;

case 13:
state = 14;
_numprogdocumento = _tmpdocumenti.GetInt("numdoc");
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"==============================================================\n";
_tmpcoddoc = _tmpdocumenti.GetString("tipodocumento");
if (true) break;

case 14:
state = 17;
// The expected number rises by one per row. With numdoc 5, 6 and 8 of one type, the row with 8 is
// expected to be 7 and gets the warning line.
if (_numprogdocumento!=_tmpdocumenti.GetInt("numdoc")) { 
state = 16;
}if (true) break;

case 16:
state = 17;
_sendmsg = _sendmsg+parent.mostCurrent._main._detailstyle+"       >>>>>>  manca progressione documento !!!  <<<<<< \n";
if (true) break;

case 17:
state = 18;
// Looks up the type's description for each row with a separate single-value query.
_tmptipodocumento = parent.mostCurrent._main._sql.ExecQuerySingleResult2("SELECT DESCRIZIONE FROM tipodocumenti WHERE TIPODOCUMENTO=?",new String[] {String.valueOf(_tmpdocumenti.GetString("tipodocumento"))});
_sendmsg = _sendmsg+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._padtext(_tmptipodocumento," ",(int) (23),anywheresoftware.b4a.keywords.Common.True)+rapportodicassa._stringfunctions._padtext(BA.NumberToString(_tmpdocumenti.GetInt("numdoc"))," ",(int) (6),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(_tmpdocumenti.GetString("alfadoc")," ",(int) (2),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,_tmpdocumenti.GetString("datadoc"))," ",(int) (10),anywheresoftware.b4a.keywords.Common.True)+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_tmpdocumenti.GetDouble("acconto1"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_tmpdocumenti.GetDouble("totaledoc"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
if (true) break;

case 18:
state = 21;
// The LEFT JOIN leaves codice and nominativo null when no client matches, and the client line is
// then omitted.
if (_tmpdocumenti.GetString("codice")!= null && _tmpdocumenti.GetString("nominativo")!= null) { 
state = 20;
}if (true) break;

case 20:
state = 21;
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+rapportodicassa._stringfunctions._padtext(_tmpdocumenti.GetString("codice")," ",(int) (7),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(_tmpdocumenti.GetString("nominativo")," ",(int) (35),anywheresoftware.b4a.keywords.Common.True)+"\n";
if (true) break;

case 21:
state = 25;
// acconto1 feeds the collected total, totimponibile the taxable total and totaledoc the document
// total.
_totacconto = _totacconto+_tmpdocumenti.GetDouble("acconto1");
_totimponibile = _totimponibile+_tmpdocumenti.GetDouble("totimponibile");
_totdocumento = _totdocumento+_tmpdocumenti.GetDouble("totaledoc");
_numprogdocumento = (int) (_numprogdocumento+1);
if (true) break;

case 22:
state = 23;
// The cursor is closed once the loop has finished, before the totals line is written.
_tmpdocumenti.Close();
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"==============================================================\n";
_sendmsg = _sendmsg+"Tot. Imponibile "+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totimponibile,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (8),anywheresoftware.b4a.keywords.Common.False)+" Totale impegnato :"+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totacconto,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totdocumento,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = "";
if (true) break;

case 23:
state = -1;
// Sleep(1) pauses the sub and lets queued messages run; it then continues in state 26.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 26;
return;

case 24:
state = 22;
// When the counter is still within the limit, the next row is processed from state 10; otherwise
// the flow moves to the totals.
if ((step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33)) { 
state = 10;
}if (true) break;

case 25:
state = 24;
_i = ((int)(0 + _i + step33));
if (true) break;

case 26:
state = -1;
_sendmsg = parent.mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n";
// Here the moved total is only the commitments' acconto1 sum; for example, 40.00 and 60.00 print
// 100.00.
_sendmsg = _sendmsg+parent.mostCurrent._main._titlestyle+"       Totale Movimentato :"+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totacconto,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 27;
return;

case 27:
state = -1;
// The end-of-sheet bytes are sent only after the grand total has been written.
parent._stampafinefoglio();
if (true) break;
            }
        }
    }
}
/**
 * Started by the confirmed print button; it prints documents, collections and totals, and then the
 * commitments.
 */
public static void  _stampa_rapporto_80() throws Exception{
ResumableSub_Stampa_Rapporto_80 rsub = new ResumableSub_Stampa_Rapporto_80(null);
rsub.resume(processBA, null);
}
/**
 * States 0 to 10 print the header, states 11 to 28 and 49 to 50 list documents, states 29 to 48
 * and 51 to 53 list collections, and states 54 to 55 print the grand total, end the sheet and
 * start the commitments listing.
 */
public static class ResumableSub_Stampa_Rapporto_80 extends BA.ResumableSub {
public ResumableSub_Stampa_Rapporto_80(jet.document.rapportodicassa parent) {
this.parent = parent;
}
jet.document.rapportodicassa parent;
String _today = "";
double _totimponibile = 0;
String _sendmsg = "";
String _vuoto = "";
String _lcnote = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _tmpdocumenti = null;
boolean _flg1 = false;
boolean _flg2 = false;
int _numprogdocumento = 0;
String _sttemp = "";
String _sttemp1 = "";
double _totacconto = 0;
double _totdocumento = 0;
String _tmptipodocumento = "";
String _tmpcoddoc = "";
int _i = 0;
int step40;
int limit40;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tmpincassi = null;
double _totincassato = 0;
int step78;
int limit78;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tmpcurcli = null;

@Override
public void resume( BA ba,  Object[]result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_totimponibile = 0;
_sendmsg = "";
_vuoto = "";
_lcnote = "";
_sendmsg = "";
_vuoto = "                                                              ";
_sendmsg = "";
if (true) break;

case 1:
state = 4;
// This report uses only the first three header lines, built with the same prefixing as in the
// bolla.
if (parent.mostCurrent._main._headerline1.length()>0) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_sendmsg = parent.mostCurrent._main._titlestyle+parent.mostCurrent._main._headerline1.trim()+"\n";
if (true) break;

case 4:
state = 7;
if (parent.mostCurrent._main._headerline2.length()>0) { 
state = 6;
}if (true) break;

case 6:
state = 7;
// Same prefixing as before: normalstyle goes in front of the whole text built so far.
_sendmsg = parent.mostCurrent._main._normalstyle+_sendmsg+parent.mostCurrent._main._detailstyle+parent.mostCurrent._main._headerline2.trim()+"\n";
if (true) break;

case 7:
state = 10;
if (parent.mostCurrent._main._headerline3.length()>0) { 
state = 9;
}if (true) break;

case 9:
state = 10;
_sendmsg = parent.mostCurrent._main._normalstyle+_sendmsg+parent.mostCurrent._main._detailstyle+parent.mostCurrent._main._headerline3.trim()+"\n";
if (true) break;

case 10:
state = 11;
_sendmsg = _sendmsg+parent.mostCurrent._main._separatorstyle+parent.mostCurrent._main._normalstyle+"---------------------------------------------------------------\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._titlestyle+"            Rapporto Giornaliero\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"---------------------------------------------------------------\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._detailstyle+" Dal :"+parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickdal._getdate()))+" al :"+parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickal._getdate()))+" Cod. Agente : "+parent.mostCurrent._main._codiceagente+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = "";
_tmpdocumenti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same filter as the commitments query, but it excludes IM, so each document appears in only one
// of the two listings.
_tmpdocumenti = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._sql.ExecQuery2("SELECT documenti.id as id_doc, documenti.listino as lisdoc,* FROM documenti LEFT JOIN clienti ON CODICECLIENTE=CODICE WHERE (ALFADOC=? or ALFADOC=?)  and TIPODOCUMENTO <> 'IM' and datadoc BETWEEN ? AND ? order by TIPODOCUMENTO",new String[] {parent.mostCurrent._main._alfadoc.trim(),"R"+parent.mostCurrent._main._alfadoc.trim(),anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickdal._getdate()),anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickal._getdate())})));
_flg1 = false;
_flg2 = false;
_numprogdocumento = (int) (0);
if (true) break;

case 11:
state = 29;
// With no documents, the listing and its totals are skipped and the flow goes straight to the
// collections in state 29.
if (_tmpdocumenti.getRowCount()>0) { 
state = 13;
}if (true) break;

case 13:
state = 14;
_flg1 = anywheresoftware.b4a.keywords.Common.True;
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._titlestyle+"  Elenco documenti emessi e importi incassati "+parent.mostCurrent._main._normalstyle+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = parent.mostCurrent._main._normalstyle+"==============================================================\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"Tipo documento -  Numero e Data     -    Incassato-Tot. Doc."+parent.mostCurrent._main._normalstyle+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sttemp = "";
_sttemp1 = "";
_totacconto = 0;
_totdocumento = 0;
_tmptipodocumento = "";
_tmpcoddoc = "";
_sendmsg = "";
if (true) break;

case 14:
state = 28;
step40 = 1;
limit40 = (int) (_tmpdocumenti.getRowCount()-1);
_i = (int) (0) ;
state = 49;
if (true) break;

case 16:
state = 17;
_tmpdocumenti.setPosition(_i);
if (true) break;

case 17:
state = 20;
if ((_tmpcoddoc).equals(_tmpdocumenti.GetString("tipodocumento")) == false) { 
state = 19;
}if (true) break;

case 19:
state = 20;
_numprogdocumento = _tmpdocumenti.GetInt("numdoc");
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"==============================================================\n";
_tmpcoddoc = _tmpdocumenti.GetString("tipodocumento");
if (true) break;

case 20:
state = 23;
// Same gap check as in the commitments listing: a number off by one from the expected value prints
// the warning line.
if (_numprogdocumento!=_tmpdocumenti.GetInt("numdoc")) { 
state = 22;
}if (true) break;

case 22:
state = 23;
_sendmsg = _sendmsg+parent.mostCurrent._main._detailstyle+"       >>>>>>  manca progressione documento !!!  <<<<<< \n";
if (true) break;

case 23:
state = 24;
_tmptipodocumento = parent.mostCurrent._main._sql.ExecQuerySingleResult2("SELECT DESCRIZIONE FROM tipodocumenti WHERE TIPODOCUMENTO=?",new String[] {String.valueOf(_tmpdocumenti.GetString("tipodocumento"))});
_sendmsg = _sendmsg+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._padtext(_tmptipodocumento," ",(int) (23),anywheresoftware.b4a.keywords.Common.True)+rapportodicassa._stringfunctions._padtext(BA.NumberToString(_tmpdocumenti.GetInt("numdoc"))," ",(int) (6),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(_tmpdocumenti.GetString("alfadoc")," ",(int) (2),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,_tmpdocumenti.GetString("datadoc"))," ",(int) (10),anywheresoftware.b4a.keywords.Common.True)+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_tmpdocumenti.GetDouble("acconto1"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_tmpdocumenti.GetDouble("totaledoc"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
if (true) break;

case 24:
state = 27;
// The client line is printed only when both code and name are non-null.
if (_tmpdocumenti.GetString("codice")!= null && _tmpdocumenti.GetString("nominativo")!= null) { 
state = 26;
}if (true) break;

case 26:
state = 27;
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+rapportodicassa._stringfunctions._padtext(_tmpdocumenti.GetString("codice")," ",(int) (7),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(_tmpdocumenti.GetString("nominativo")," ",(int) (35),anywheresoftware.b4a.keywords.Common.True)+"\n";
if (true) break;

case 27:
state = 50;
// The collected total printed here is also added to the collections in the grand total.
_totacconto = _totacconto+_tmpdocumenti.GetDouble("acconto1");
_totimponibile = _totimponibile+_tmpdocumenti.GetDouble("totimponibile");
_totdocumento = _totdocumento+_tmpdocumenti.GetDouble("totaledoc");
_numprogdocumento = (int) (_numprogdocumento+1);
if (true) break;

case 28:
state = 29;
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"==============================================================\n";
_sendmsg = _sendmsg+"Tot. Imponibile "+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totimponibile,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (8),anywheresoftware.b4a.keywords.Common.False)+" Totale Fatturato :"+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totacconto,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totdocumento,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = "";
if (true) break;

case 29:
state = 30;
_tmpdocumenti.Close();
_tmpincassi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totincassato = 0;
// The range is bound with slashes replaced by dashes, newest first. There is no alfadoc filter, so
// every collection in the range is listed.
_tmpincassi = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._sql.ExecQuery2("SELECT incassi.id as idPartita, * FROM incassi LEFT JOIN clienti ON inccodclf=CODICE WHERE inddatainc BETWEEN ? AND ? order by inddatainc DESC",new String[] {anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickdal._getdate()).replace("/", "-"),anywheresoftware.b4a.keywords.Common.DateTime.Date(parent.mostCurrent._datepickal._getdate()).replace("/", "-")})));
if (true) break;

case 30:
state = 48;
// With no collections, the flow goes straight to state 48, which closes the cursor.
if (_tmpincassi.getRowCount()>0) { 
state = 32;
}if (true) break;

case 32:
state = 33;
_flg2 = anywheresoftware.b4a.keywords.Common.True;
_sendmsg = "";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._titlestyle+"     Elenco Incasso Partite Sospese "+parent.mostCurrent._main._normalstyle+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = parent.mostCurrent._main._normalstyle+"==============================================================\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+" Anno Partita Numero Data Documento    Data Incasso e Importo"+parent.mostCurrent._main._normalstyle+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
_sendmsg = "";
if (true) break;

case 33:
state = 47;
step78 = 1;
limit78 = (int) (_tmpincassi.getRowCount()-1);
_i = (int) (0) ;
state = 51;
if (true) break;

case 35:
state = 36;
_tmpincassi.setPosition(_i);
// Each collection line carries the year, match number, document number, alfadoc, document date,
// collection date and amount, each padded to a fixed width.
_sendmsg = _sendmsg+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._formattext(BA.ObjectToString(_tmpincassi.GetString("inctipdoc").equals("DT")),"BOLLA",rapportodicassa._stringfunctions._padtext(BA.NumberToString(_tmpincassi.GetInt("incannpar"))," ",(int) (4),anywheresoftware.b4a.keywords.Common.False)+" ")+rapportodicassa._stringfunctions._padtext(BA.NumberToString(_tmpincassi.GetInt("incnumpar"))," ",(int) (6),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(BA.NumberToString(_tmpincassi.GetInt("incnumdoc"))," ",(int) (7),anywheresoftware.b4a.keywords.Common.False)+" "+rapportodicassa._stringfunctions._padtext(_tmpincassi.GetString("incalfdoc")," ",(int) (2),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,_tmpincassi.GetString("incdatdoc"))," ",(int) (10),anywheresoftware.b4a.keywords.Common.True)+"    --> "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._isodatetoitalian(parent.mostCurrent.activityBA,_tmpincassi.GetString("inddatainc"))," ",(int) (10),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_tmpincassi.GetDouble("incimporto"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
_tmpcurcli = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Each collection row runs its own client lookup, and that cursor is closed in state 43 whether or
// not it found a row.
_tmpcurcli = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent.mostCurrent._main._sql.ExecQuery2("SELECT * FROM clienti where codice=?",new String[] {String.valueOf(_tmpincassi.GetString("inccodclf"))})));
if (true) break;

case 36:
state = 43;
if (_tmpcurcli.getRowCount()>0) { 
state = 38;
}if (true) break;

case 38:
state = 39;
_tmpcurcli.setPosition((int) (0));
if (true) break;

case 39:
state = 42;
// Only the first client row is used, and only when both its code and name are non-null.
if (_tmpcurcli.GetString("codice")!= null && _tmpcurcli.GetString("nominativo")!= null) { 
state = 41;
}if (true) break;

case 41:
state = 42;
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+rapportodicassa._stringfunctions._padtext(_tmpcurcli.GetString("codice")," ",(int) (7),anywheresoftware.b4a.keywords.Common.True)+" "+rapportodicassa._stringfunctions._padtext(_tmpcurcli.GetString("nominativo")," ",(int) (35),anywheresoftware.b4a.keywords.Common.True)+" \n";
if (true) break;

case 42:
state = 43;
if (true) break;

case 43:
state = 46;
_tmpcurcli.Close();
// Notes are printed only when they are not blank after trimming, padded to 50 characters.
if (_tmpincassi.GetString("incnote").trim().length()>0) { 
state = 45;
}if (true) break;

case 45:
state = 46;
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+rapportodicassa._stringfunctions._padtext(_tmpincassi.GetString("incnote")," ",(int) (50),anywheresoftware.b4a.keywords.Common.True)+"\n";
if (true) break;

case 46:
state = 52;
// Each collection amount adds to the collected total printed in state 47 and used in the grand
// total.
_totincassato = _totincassato+_tmpincassi.GetDouble("incimporto");
if (true) break;

case 47:
state = 48;
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"==============================================================\n";
_sendmsg = _sendmsg+"                                  Totale Incassato :"+parent.mostCurrent._main._detailstyle+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_totincassato,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
// After the pause, state 53 clears the buffer and joins the no-collections path at state 48.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 53;
return;

case 48:
state = -1;
// Both paths close the collections cursor here, then pause before the grand total.
_tmpincassi.Close();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 54;
return;

case 49:
state = 28;
if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) { 
state = 16;
}if (true) break;

case 50:
state = 49;
_i = ((int)(0 + _i + step40));
if (true) break;

case 51:
state = 47;
if ((step78 > 0 && _i <= limit78) || (step78 < 0 && _i >= limit78)) { 
state = 35;
}if (true) break;

case 52:
state = 51;
_i = ((int)(0 + _i + step78));
if (true) break;

case 53:
state = 48;
_sendmsg = "";
if (true) break;

case 54:
state = -1;
_sendmsg = parent.mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n";
// The grand total adds document collections to open-item collections; for example, 120.00 and
// 30.00 print 150.00.
_sendmsg = _sendmsg+parent.mostCurrent._main._titlestyle+"       Totale Movimentato :"+rapportodicassa._stringfunctions._padtext(parent.mostCurrent._funzioni._formatdecimal(parent.mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2((_totacconto+_totincassato),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True)," ",(int) (9),anywheresoftware.b4a.keywords.Common.False)+"\n";
_sendmsg = _sendmsg+parent.mostCurrent._main._normalstyle+"^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^\n\n";
parent.mostCurrent._starter._printermanager._writetext(_sendmsg);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 55;
return;

case 55:
state = -1;
// The commitments listing starts only after this sheet has been ended; it ends its own sheet only
// when it finds rows.
parent._stampafinefoglio();
parent._stampa_impegnivendita_80();
if (true) break;
            }
        }
    }
}
/**
 * Sends the same end-of-sheet sequence as the bolla; only a papercut value of 1 sends the cut
 * sequence, and any other value feeds three blank lines.
 */
public static String  _stampafinefoglio() throws Exception{
// feed the paper, then cut it or add blank lines
String _sendmsg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"J"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (3)));
mostCurrent._starter._printermanager._writetext(_sendmsg);
if (mostCurrent._main._papercut==1) { 
_sendmsg = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (29)))+"V"+"B"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (90)));
mostCurrent._starter._printermanager._writetext(_sendmsg);
 }else {
mostCurrent._starter._printermanager._writetext(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
 };
return "";
}
public static String  _updateconnect() throws Exception{
if (mostCurrent._main._flgstampante_connessa==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";
 };
return "";
}
}
