/*
 * Acts as the app's start-up activity on top of the B4A runtime. onCreate builds the shared
 * process BA and posts WaitForLayout, which polls until the layout has a size and then calls
 * afterFirstLayout. afterFirstLayout runs, in order, every module's process globals (once per
 * process), the globals event, activity_create and activity_resume. On the first create,
 * _activity_create opens the database file in the internal folder, copying it from the assets if
 * absent, loads bitmaps and runs funzioni._leggi_setup. On every create it then starts
 * menuprincipale and finishes itself. The static fields are the shared state that the other
 * modules read.
 */
package jet.document;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implementing B4AActivity lets the runtime register menu items through addMenuItem before the
 * options menu is built.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; WaitForLayout,
	 * afterFirstLayout, onPause and ResumeMessage compare against it to ignore an instance that is
	 * no longer in front.
	 */
	public static main mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout once the layout is measured; after that, any
	 * WaitForLayout still queued returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, so the first-time
	 * block of _activity_create runs once per process even when the activity is recreated.
	 */
	static boolean isFirst = true;
    /**
     * Set before the module calls run, so process globals are reset at most once per process; a
     * second run would replace _sql and the cursors with fresh, unopened objects.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created in the first onCreate from the application context and kept across activity
	 * instances for the rest of the process.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * mostCurrent set.
     */
    public static boolean dontPause;
/**
 * Created in _process_globals and opened in the first-time branch of _activity_create.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
public static String _configdir = "";
/**
 * Set to "jetdocument.db" in _process_globals; the same name is used in the assets and in the
 * internal folder.
 */
public static String _dbname = "";
public static boolean _flgstampante_connessa = false;
public static String _page_read = "";
public static String _page_write = "";
public static String _page_img_update = "";
public static int _id_azienda = 0;
public static String _codiceagente = "";
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorclienti = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorlistini = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorpagamenti = null;
public static boolean _flg_aggiungicliente = false;
public static boolean _flg_searchgestclienti = false;
public static int _filtrogiacenza = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursortipodocumenti = null;
public static String _decodedsetting5 = "";
public static String _setting45 = "";
public static jet.document.bluetoothmanager._nameandmac _printer = null;
public static String _alfadoc = "";
public static String _idmagazzino = "";
/**
 * The ten header lines and the style strings below are reset in _process_globals; the styles get
 * their escape sequences there.
 */
public static String _headerline1 = "";
public static String _headerline2 = "";
public static String _headerline3 = "";
public static String _headerline4 = "";
public static String _headerline5 = "";
public static String _headerline6 = "";
public static String _headerline7 = "";
public static String _headerline8 = "";
public static String _headerline9 = "";
public static String _headerline10 = "";
public static int _papercut = 0;
public static String _titlestyle = "";
public static String _normalstyle = "";
public static String _detailstyle = "";
public static String _separatorstyle = "";
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorfive = null;
public static anywheresoftware.b4a.objects.collections.List _selectedgroups = null;
public static anywheresoftware.b4a.objects.collections.List _selectedsuppliers = null;
public static String _scannedbarcode = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _defaultlogo = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public static adr.stringfunctions.stringfunctions _stringfunctions = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconcategoria = null;
/**
 * After the first create this refers to the same bitmap object as _iconcategoria, not to a copy.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logobitmap = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorcategorie = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursordocumenti = null;
public static String _textsettingo = "";
public static String _textsettingp = "";
public static String _codmagazzino = "";
public static int _countera = 0;
public static String _flg_return_searcharticoli = "";
public static String _categorianame = "";
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorarticoli = null;
public static String _email = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public jet.document.menuprincipale _menuprincipale = null;
public jet.document.starter _starter = null;

/**
 * Runs _process_globals of this class first and then of each listed module in the order written;
 * any exception is wrapped in a RuntimeException, and because the flag is already set, a failed
 * run is not retried.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
menuprincipale._process_globals();
funzioni._process_globals();
gestclienti._process_globals();
searchclienti._process_globals();
gestionearticoli._process_globals();
modificaarticolo._process_globals();
listadocumenti._process_globals();
listaarticoli._process_globals();
emidocument._process_globals();
scarico._process_globals();
cassa._process_globals();
searcharticoliimmagini._process_globals();
catalogo._process_globals();
setup._process_globals();
printersetup._process_globals();
gestionegruppi._process_globals();
gestionefornitori._process_globals();
modificacategorie._process_globals();
fotocamera._process_globals();
crop._process_globals();
gestioneutentinew._process_globals();
gestioneincassi._process_globals();
estrattoconto._process_globals();
rapportodicassa._process_globals();
carrello._process_globals();
inviaordine._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

	/**
	 * Uses processBA if it already exists and otherwise creates it; it finishes a leftover earlier
	 * instance, sets up the window and an empty BALayout, and leaves the rest of start-up to
	 * WaitForLayout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Built from the application context so that the shared BA does not hold this activity;
        // the sub lookup and the device scale are set up only once per process.
        if (processBA == null) {
		    processBA= new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A recreated activity finishes the instance recorded by onPause, unless that instance
			// has already been collected or is this one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView; Android rejects the request
		// once content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the reference to the previous activity's BA until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout created next polls the new layout instead of returning
		// at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted 5 ms later only when startFromActivity returns true; with false it is
        // not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0; then it fixes the layout
	 * params to the measured size and calls afterFirstLayout exactly once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity-level BA and raises the script events in a fixed order: shell events if
	 * needed, then process globals, globals, activity_create and activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance has become current since the layout poll started, so this one does no
        // set-up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.main");
        
        // Held weakly so that the shared process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views that this activity's layout creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create; CREATE hands over the context
        // objects, and _activity is then rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before activity_create, which reads _dbname and _sql that
        // _process_globals assigns.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst reaches _activity_create as _firsttime and is cleared straight after, so later
        // creates skip the first-time set-up.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may leave another instance current; in that case
		// no resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the menu is rebuilt through reflection so that items added during
        // create appear; any failure is only printed.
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
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items it returns false, so no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // On API 11 and above, items marked addToBar are shown in the action bar
				        // through reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul so that a click raises "<name>_click",
			// matching the sub name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and is consumed; any other item gets
    // the default handling.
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
@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the script defines the sub.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises the click event with the item's title as the sender and always consumes the
		 * click.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
            
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object so that other modules can pass it to StartActivity, as
     * _activity_create does with menuprincipale.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Caches whether the key subs exist; each is looked up on the first key event and never again.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
	private class HandleKeyDelayed implements Runnable {
		/**
		 * Key code stored for the deferred run; it is used only when the object is posted to the
		 * handler.
		 */
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity and still reports the key as handled; for any other key, false is
		 * returned so onKeyDown falls through to super.
		 */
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance can no longer be found and finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// The first resume after create comes from afterFirstLayout; later resumes go through
		// ResumeMessage posted to the handler.
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly and does nothing if, by the time it runs, another instance is
      * current or mostCurrent has been cleared by a pause.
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
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which here reaches _globals and returns an empty string.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, pairing the name with true when its
        // result code is 0; the grant array is assumed to be at least as long as the names array.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * On the first create of the process it prepares the internal folder, the database, the bitmaps
 * and the setup. On every create it then starts menuprincipale and finishes itself, so with
 * isFirst false it goes straight to StartActivity.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_configdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// The bundled database is copied from the assets only when it is absent, so an existing one is kept.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_configdir,_dbname)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_dbname,_configdir,_dbname);
 };
// Opened with creation disabled, so it needs the file that the copy step above ensures.
_sql.Initialize(_configdir,_dbname,anywheresoftware.b4a.keywords.Common.False);
_iconbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"iconbitmap.png");
// Runs only after _sql has been opened.
funzioni._leggi_setup(mostCurrent.activityBA);
_defaultlogo = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"defaultlogo.png");
// the default category picture, also the photo handed back until fotocamera hands one
_iconcategoria = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"iconbbitmap.png");
// Assigns a reference, so _logobitmap and _iconcategoria point to one bitmap until either is
// reassigned.
_logobitmap = _iconcategoria;
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menuprincipale.getObject()));
// Finishing right after StartActivity keeps this activity out of the back stack.
mostCurrent._activity.Finish();
return "";
}
/**
 * The pause and resume subs do nothing and return an empty string.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Gives every shared field a fresh value: new unopened SQL and cursor wrappers, empty strings and
 * lists, and the database name and print styles. It runs before activity_create, which relies on
 * _dbname.
 */
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_configdir = "";
_dbname = "jetdocument.db";
_flgstampante_connessa = false;
_page_read = "";
_page_write = "";
_page_img_update = "";
_id_azienda = 0;
_codiceagente = "";
_cursorclienti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorlistini = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursorpagamenti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_flg_aggiungicliente = false;
_flg_searchgestclienti = false;
_filtrogiacenza = 0;
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cursortipodocumenti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_decodedsetting5 = "";
_setting45 = "";
// The printer holder is created and initialized here; on its own, _flgstampante_connessa stays
// false.
_printer = new jet.document.bluetoothmanager._nameandmac();
_printer.Initialize();
_alfadoc = "";
_idmagazzino = "";
_headerline1 = "";
_headerline2 = "";
_headerline3 = "";
_headerline4 = "";
_headerline5 = "";
_headerline6 = "";
_headerline7 = "";
_headerline8 = "";
_headerline9 = "";
_headerline10 = "";
_papercut = (int) (0);
// ESC/POS print modes: font B (64 columns on 80 mm paper); bold and double height for titles, bold for details; left alignment
_titlestyle = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (25)));
_normalstyle = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_detailstyle = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)));
_separatorstyle = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (27)))+"a"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_cursorfive = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_selectedgroups = new anywheresoftware.b4a.objects.collections.List();
_selectedsuppliers = new anywheresoftware.b4a.objects.collections.List();
_scannedbarcode = "";
_defaultlogo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One shared stringfunctions instance that the whole process uses through this static field.
_stringfunctions = new adr.stringfunctions.stringfunctions();
_iconcategoria = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_logobitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cursorcategorie = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursordocumenti = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_textsettingo = "";
_textsettingp = "";
_codmagazzino = "";
_countera = 0;
_flg_return_searcharticoli = "";
_categorianame = "";
_cursorarticoli = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_email = "";
return "";
}
}
