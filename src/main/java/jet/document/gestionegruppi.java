/*
 * Manages product groups for the current company. It reads the groups from a remote server,
 * mirrors them into the local SQLite table gruppi_merceologici, and shows them in an
 * UltimateListView with a code and description form below. The lifecycle methods build the B4A
 * runtime objects, wait for the first layout, and then run _globals and _activity_create. New,
 * edit and delete actions post SQL text to a server page as named HTTP jobs; the local table and
 * the list change only in _jobdone, once the reply for that job name arrives. The static flags and
 * ids shared between these subs carry the edit state from a button click to its reply.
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

public class gestionegruppi extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static sub below reaches its views through it, so those subs
	 * need it to be non-null.
	 */
	public static gestionegruppi mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width, and is reset by each onCreate, so
	 * each new instance runs afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised, and passed to it as
	 * the first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate only and reused by every later
	 * instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object, still null until afterFirstLayout runs; onResume relies on that
	 * null to skip the resume message during creation.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * fullScreen and includeTitle are checked in onCreate before setContentView, because window
	 * features cannot be requested after content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one instance stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    public static String _sqlquery ="";
    /**
     * Holds the JSON array parsed from the last leggi_gruppi reply.
     */
    public static anywheresoftware.b4a.objects.collections.List _items_gruppi =null;
    /**
     * Number of list columns, set to 1 in _process_globals. _globals divides by it and sizes
     * _columnwidths with it, so it must hold its value before _globals runs.
     */
    public static int _nb_col =0;
    /**
     * Width of one column in pixels: the full activity width divided by _nb_col.
     */
    public static float _columnwidth =0f;
    public static int _rowheight =0;
    public static int[] _columnwidths =null;
    /**
     * A single static loop counter shared by the loops in _globals, _jobdone and _read_data, so a
     * loop running over it must not call another sub that also loops on it.
     */
    public static int _loopindex =0;
    public static int _dividerwidth =0;
    /**
     * True while the form is entering a new group. It makes _btn_save_click send an insert instead
     * of an update and makes _btn_annulla_click reload a row; it is cleared by cancel, by the edit
     * button and by a successful NuovoGruppo reply.
     */
    public static boolean _flg_nuovoarticolo =false;
    /**
     * True while an existing group is being edited; _ulv_cellclick ignores clicks while it is set.
     * It is cleared by cancel and as soon as a VariaGruppo reply is parsed.
     */
    public static boolean _flg_modifica =false;
    /**
     * Row index last set by _selectrow; after a confirmed delete it chooses which row to select
     * next.
     */
    public static int _id_sqlite =0;
    /**
     * The ID captured when editing starts. The update query and the local update both use it, not
     * _id_gruppo.
     */
    public static int _id_modificato =0;
    /**
     * Value of the ID column of the selected row; the delete query uses it.
     */
    public static int _id_gruppo =0;
    /**
     * List position of the selected row. Delete places the cursor there and removes the list item
     * at this index.
     */
    public static int _id_row =0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shows and hides the soft keyboard for the edit fields.
 */
public anywheresoftware.b4a.objects.IME _keyboard = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
/**
 * Shows the modal confirmation dialogs; its MsgBox returns a DialogResponse that the callers
 * switch on.
 */
public flm.b4a.betterdialogs.BetterDialogs _betterdialogs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllista = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_uscita = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_nuovo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_keyboard = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella_descrizione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella_codice = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_codice = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_descrizione = null;
public b4a.example.dateutils _dateutils = null;
public jet.document.modificacategorie _modificacategorie = null;
public jet.document.setup _setup = null;
public jet.document.listadocumenti _listadocumenti = null;
public jet.document.main _main = null;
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
public jet.document.rapportodicassa _rapportodicassa = null;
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
 * Calls the static initializeProcessGlobals of the app's main class by reflection. The class name
 * is built at run time from the package name, and any failure is rethrown unchecked, which aborts
 * the creation of the activity.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and afterFirstLayout recognize this
        // instance as the current one.
        mostCurrent = this;
        // The process runtime is built once. A later onCreate reuses it and instead finishes a
        // leftover paused instance.
        if (processBA == null) {
		    processBA= new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.gestionegruppi");
            // Registers this class's static subs so that the runtime can raise events by name,
            // such as activity_create, to them.
            processBA.loadHtSubs(this.getClass());
            // The display density is handed to BALayout so that dip values scale to this device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The leftover instance is finished only when it is still alive and is not this
			// object.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestionegruppi).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature must come before setContentView, which follows below.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the previous instance's activity runtime until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout polls again for this instance's layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity as well; only when that call returns true is the first
        // poll posted here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the layout parameters to the
	 * measured size and calls afterFirstLayout once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the layout was already handled or when no instance is in front.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured pixel size into the layout parameters so that later content does
			// not resize the root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting; a stale one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.gestionegruppi");
        
        // Kept as a weak reference so that the process runtime does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL (first time only) and CREATE with the objects
        // it needs, and the activity wrapper is re-bound for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.gestionegruppi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then activity globals (_globals), must run before activity_create,
        // because _activity_create uses the widths, row height and wrappers that _globals sets up.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gestionegruppi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance, so it is checked again
		// before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionegruppi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection so that items added during
        // create appear; a failure is only printed.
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
            // The action bar home button is enabled only when a handler sub exists for it;
            // reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no stored items it returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction is called by reflection only for items flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A menu item with this id raises activity_actionbarhomeclick and is consumed; every other
    // item goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true so that the menu is shown after the hook has had its chance to change
    // it.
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
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; _execute_remote_query passes it to each HTTP job as the job's owner.
     */
    public static Class<?> getObject() {
		return gestionegruppi.class;
	}
	/**
	 * Whether the key handler subs exist is cached on the first key event; null means not yet
	 * checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and above is consumed at once and its event runs on a posted
			// runnable. Every other key, or Back on older systems, runs the event synchronously,
			// so its result can decide whether the key is consumed.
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
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A true or null result consumes the key. A false result on Back finishes the activity and
		 * consumes it. Any other false result lets the system handle the key. _activity_keypress
		 * here returns True for Back and False otherwise.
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
        // The key-up event follows the same rule: a hook, then the sub if it exists, where true or
        // null means consumed.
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
		// Stores the new intent so that later getIntent calls return it rather than the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no wrapper and nothing to pause.
        if (_activity == null)
            return;
		// A stale instance pausing after a newer one took over must not touch the shared state.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (gestionegruppi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (gestionegruppi) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is pausing but not finishing is remembered weakly, so that the next
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so that a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted so that the resume event runs after this lifecycle callback has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly and raises activity_resume only if that same activity is still
      * the one in front when the message runs.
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
            BA.LogInfo("** Activity (gestionegruppi) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the process runtime first, then to the hook with the request and
		// result codes only.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the flag is true only for granted permissions. The
        // loop indexes grantResults by the permissions length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Loads the screen in browse mode with the fields locked, sets up the list with a single row
 * layout, places it in pnllista and starts the remote read. The list stays empty until the
 * leggi_gruppi reply arrives in _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Gest_Gruppi",mostCurrent.activityBA);
mostCurrent._keyboard.Initialize("IME");
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_uscita.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The event prefix ULV routes cell clicks to _ulv_cellclick.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setDividerHeight((int) (4));
mostCurrent._ulv.setSelectionMode((int) (1));
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
// One row layout named ROW, built by _cell_rowlayoutcreator and filled by _cell_rowcontentfiller.
// With _nb_col 1, each row is a single cell of _columnwidths[0] pixels by _rowheight pixels, with
// a 1 dip gray divider.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_rowheight,(byte) (_nb_col),_columnwidths,_dividerwidth,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
// The list spans the activity width and the height pnllista has at this point.
mostCurrent._pnllista.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pnllista.getHeight());
_leggigruppi();
return "";
}
/**
 * Back hides the keyboard, finishes the activity and returns True so the key is consumed; any
 * other key returns false and gets the system's handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * True gives browse mode: new, edit, delete and exit are shown, while save, cancel, the
 * field-clear buttons and the keyboard button are hidden. False gives edit mode with the opposite
 * set. Exit is visible in both modes.
 */
public static String  _attiva_bottoni(boolean _flgvisibile) throws Exception{
if (_flgvisibile==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btn_nuovo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_save.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_uscita.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella_descrizione.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella_codice.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_keyboard.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_save.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_nuovo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_uscita.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella_descrizione.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella_codice.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_keyboard.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Leaves edit mode and locks the fields. If a new group was being entered, the cleared fields are
 * refilled from the last cursor row; for example, with 5 rows _selectrow(4) runs. Both edit flags
 * end false.
 */
public static String  _btn_annulla_click() throws Exception{
mostCurrent._ulv.RequestFocus();
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
if (_flg_nuovoarticolo==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main._cursorfive.getRowCount()>0) { 
_selectrow(mostCurrent._main._cursorfive.getRowCount()-1);
 };
 };
_flg_modifica = anywheresoftware.b4a.keywords.Common.False;
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _btn_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks for confirmation showing the description of the row at _id_row. On confirmation it sends a
 * delete for _id_gruppo as the CancellaGruppo job. The local table and the list change only when
 * that job's reply reaches _jobdone.
 */
public static String  _btn_cancella_click() throws Exception{
int _c_b4a_ret = 0;
mostCurrent._main._cursorfive.setPosition(_id_row);
_c_b4a_ret = mostCurrent._betterdialogs.MsgBox("<B>S</B>ei <B>S</B>icuro ?","Posso <TT> Cancellare il gruppo : </TT>  <Font Color=#A5A564> <BR/> "+mostCurrent._main._cursorfive.GetString("DESCRIZIONE")+"</Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",mostCurrent._funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
// switchObjectToInt gives 0 for NEGATIVE, 1 for CANCEL and -1 for any other response, so only the
// default branch, reached by any other answer, deletes.
switch (BA.switchObjectToInt(_c_b4a_ret,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) {
case 0:
case 1: {
 break; }
default: {
_sqlquery = "delete from gruppi_merceologici where ID="+BA.NumberToString(_id_gruppo);
anywheresoftware.b4a.keywords.Common.LogImpl("584738057","cancellato id"+BA.NumberToString(_id_gruppo),0);
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"CancellaGruppo");
 break; }
}
;
return "";
}
/**
 * Empties the code field and puts the keyboard on it; the next sub does the same for the
 * description field.
 */
public static String  _btn_cancella_codice_click() throws Exception{
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._keyboard.ShowKeyboard(mostCurrent._edt_codice.getObject());
return "";
}
public static String  _btn_cancella_descrizione_click() throws Exception{
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
mostCurrent._keyboard.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
return "";
}
public static String  _btn_gestione_click() throws Exception{
return "";
}
public static String  _btn_keyboard_click() throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Unlocks the fields showing the current row, switches to edit mode and stores _id_gruppo in
 * _id_modificato as the update target.
 */
public static String  _btn_modifica_click() throws Exception{
_flg_modifica = anywheresoftware.b4a.keywords.Common.True;
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
_id_modificato = _id_gruppo;
return "";
}
/**
 * Clears and unlocks the fields, switches to edit mode, marks a new entry and puts the keyboard on
 * the code field.
 */
public static String  _btn_nuovo_click() throws Exception{
_clearfields();
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._keyboard.ShowKeyboard(mostCurrent._edt_codice.getObject());
return "";
}
/**
 * An empty description is rejected and focus returns to it; the code may stay empty. After
 * confirmation, both values are passed through _sqllite_format and built into an insert or an
 * update chosen by _flg_nuovoarticolo. The flags stay set until the reply arrives, and
 * _insertgroup and _updategroup read the field text at that time.
 */
public static String  _btn_save_click() throws Exception{
int _c_b4a_ret = 0;
String _codice = "";
String _descrizione = "";
mostCurrent._ulv.RequestFocus();
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._edt_descrizione.getText().length()<1) { 
mostCurrent._funzioni._messaggio_errore(mostCurrent.activityBA,"Errore.","Inserire Descrizione");
mostCurrent._edt_descrizione.RequestFocus();
 }else {
_c_b4a_ret = mostCurrent._betterdialogs.MsgBox("<B>R</B>egistrazione <B>G</B>ruppo.","<TT>  </TT> <Font Color=#A5A564>  </Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",mostCurrent._funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_c_b4a_ret,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) {
case 0:
case 1: {
 break; }
default: {
_codice = mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText());
_descrizione = mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText());
if (_flg_nuovoarticolo==anywheresoftware.b4a.keywords.Common.True) { 
_sqlquery = "insert into gruppi_merceologici (CODICE,DESCRIZIONE,ID_AZIENDA) values ('";
String _querybase = _sqlquery;
// Example: if the formatted values are A1 and Fruit and _id_azienda is 3, the query ends with
// values ('A1','Fruit',3).
_sqlquery = _querybase+_codice+"','"+_descrizione+"',"+BA.NumberToString(mostCurrent._main._id_azienda)+")";
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"NuovoGruppo");
 }else {
// The target row is _id_modificato, captured when editing started.
_sqlquery = "update gruppi_merceologici set CODICE='"+_codice+"',DESCRIZIONE='"+_descrizione+"' WHERE ID="+BA.NumberToString(_id_modificato);
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"VariaGruppo");
 };
 break; }
}
;
 };
return "";
}
public static String  _btn_uscita_click() throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _clearfields() throws Exception{
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Deletes the row locally by ID and reopens _cursorfive sorted by description, so that cursor
 * positions match the list once the item is removed. An empty table clears the fields and shows a
 * message.
 */
public static String  _deletegroup(long _idgruppo) throws Exception{
_sqlquery = "delete from gruppi_merceologici where ID="+BA.NumberToString(_idgruppo);
mostCurrent._main._sql.ExecNonQuery(_sqlquery);
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM gruppi_merceologici ORDER BY DESCRIZIONE"));
if (mostCurrent._main._cursorfive.getRowCount()==0) { 
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto !"),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}
/**
 * Fills one cell from _cursorfive. The cell's first child is the row panel, whose children 0 and 1
 * are the code and description labels. With one column, position plus cell index is the cursor
 * row: with 3 rows, position 2 is filled and position 3 is skipped. The cursor position is moved
 * here during rendering, so other subs set it again before reading.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _panelcell,byte _cellindex,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _row = null;
anywheresoftware.b4a.objects.LabelWrapper _codice = null;
anywheresoftware.b4a.objects.LabelWrapper _descrizione = null;
_row = new anywheresoftware.b4a.objects.PanelWrapper();
_row = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelcell.GetView((int) (0)).getObject()));
if (_position+_cellindex<=mostCurrent._main._cursorfive.getRowCount()-1) { 
_codice = new anywheresoftware.b4a.objects.LabelWrapper();
_codice = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (0)).getObject()));
_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_descrizione = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_row.GetView((int) (1)).getObject()));
mostCurrent._main._cursorfive.setPosition(_position+_cellindex);
_codice.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CODICE")));
_descrizione.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("DESCRIZIONE")));
// Selected rows get a light tint and all others white, so the highlight follows the list's
// selection state.
if (mostCurrent._ulv.IsSelected(_position)) { 
_row.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (229),(int) (244),(int) (247)));
 }else {
_row.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 };
return "";
}
/**
 * Every cell is built from the Cell_gruppi layout.
 */
public static String  _cell_rowlayoutcreator(String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _panelcell,byte _cellindex) throws Exception{
_panelcell.LoadLayout("Cell_gruppi",mostCurrent.activityBA);
return "";
}
public static String  _edt_codice_enterpressed() throws Exception{
return "";
}
public static String  _edt_codice_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
public static String  _edt_descrizione_enterpressed() throws Exception{
return "";
}
public static String  _edt_descrizione_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
/**
 * Creates an HTTP job named after the request, owned by this class, and posts the SQL text as the
 * body to the given page. It returns at once; the reply is matched by job name in _jobdone.
 */
public static String  _execute_remote_query(String _page,String _query,String _jobname) throws Exception{
jet.document.httpjob _j = null;
_j = new jet.document.httpjob();
_j._initialize(processBA,_jobname,gestionegruppi.getObject());
_j._poststring(_page,_query);
return "";
}
/**
 * Creates the view wrappers and derives the list sizes, and resets the edit flags and ids for each
 * new instance. For example, an activity width of 1080 px with _nb_col 1 gives _columnwidth 1080
 * and _columnwidths [1080], and at density 2.0 _rowheight is 100 px.
 */
public static String  _globals() throws Exception{
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._betterdialogs = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnllista = new anywheresoftware.b4a.objects.PanelWrapper();
_columnwidth = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)/(double)_nb_col);
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_columnwidths = new int[_nb_col];
;
{
final int step961 = 1;
final int limit961 = _nb_col-1;
_loopindex = 0 ;
// Every column gets the same width, truncated to int; for example, 1080 px over 3 columns gives
// 360 each.
for (;_loopindex <= limit961 ;_loopindex = _loopindex + step961 ) {
_columnwidths[_loopindex] = (int) (_columnwidth);
 }
};
_dividerwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
mostCurrent._btn_uscita = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_nuovo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_modifica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_save = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_keyboard = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella_descrizione = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella_codice = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_annulla = new anywheresoftware.b4a.objects.ButtonWrapper();
_flg_nuovoarticolo = false;
_flg_modifica = false;
_id_sqlite = 0;
_id_modificato = 0;
_id_gruppo = 0;
_id_row = 0;
mostCurrent._edt_codice = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edt_descrizione = new de.amberhome.objects.FloatlabelEditTextWrapper();
return "";
}
/**
 * Inserts the group locally with the server-issued ID and the current field texts as bound
 * parameters, then reads last_insert_rowid, which the single-result call takes from the first
 * returned row and parses from text. The cursor is reopened sorted by description. The fields must
 * still hold the saved values when the reply arrives.
 */
public static String  _insertgroup(long _idgruppo) throws Exception{
int _newid = 0;
_sqlquery = "Insert into gruppi_merceologici (ID,CODICE,DESCRIZIONE) values ";
_sqlquery = _sqlquery+"( ?,";
_sqlquery = _sqlquery+" ?";
_sqlquery = _sqlquery+",?";
_sqlquery = _sqlquery+") ";
mostCurrent._main._sql.ExecNonQuery2(_sqlquery,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_idgruppo,mostCurrent._edt_codice.getText(),mostCurrent._edt_descrizione.getText()}));
_newid = (int)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult("SELECT last_insert_rowid() FROM gruppi_merceologici")));
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM gruppi_merceologici ORDER BY DESCRIZIONE"));
// the local row id of the inserted group
return BA.NumberToString(_newid);
}
/**
 * The body is read only for a successful job. A body containing connection_ko marks the job
 * failed, and a body equal to query_ko shows an error. A failed job leaves the body empty, so it
 * reaches the end with no message, where the dialog is dismissed and the job released. Early
 * returns release the job themselves.
 */
public static String  _jobdone(jet.document.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _lista = null;
int _esito = 0;
int _recordtodelete = 0;
String _response = "";
if (_job._success) { 
_response = _job._getstring();
 };
if (anywheresoftware.b4a.keywords.Common.Regex.Matcher("connection_ko",_response).Find()) { 
_job._success = anywheresoftware.b4a.keywords.Common.False;
 };
if ((_response).equals("query_ko")) { 
mostCurrent._funzioni._dismissdialog(mostCurrent.activityBA);
mostCurrent._funzioni._messaggio_errore(mostCurrent.activityBA,"Errore lettura Gruppi merceologici.","Verificare");
_job._release();
 }else {
if (_job._success) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_response);
anywheresoftware.b4a.keywords.Common.LogImpl("585590038","Job.JobName = "+_job._jobname,0);
// the job name tells which request this reply belongs to
switch (BA.switchObjectToInt(_job._jobname,"leggi_gruppi","CancellaGruppo","NuovoGruppo","VariaGruppo")) {
case 0: {
// Full refresh: the local rows are deleted when the table has at least one row (the single result
// is null on an empty table), then one row is inserted per server map with its ID, CODICE and
// DESCRIZIONE, and the list is rebuilt. A map with ID 7 becomes a local row with ID 7.
_items_gruppi = _parser.NextArray();
try { 
if (mostCurrent._main._sql.ExecQuerySingleResult("SELECT * FROM gruppi_merceologici")!= null) { 
mostCurrent._main._sql.ExecNonQuery("DELETE from gruppi_merceologici");
 };
{
final int step619 = 1;
final int limit619 = (int) (_items_gruppi.getSize()-1);
_loopindex = 0 ;
for (;_loopindex <= limit619 ;_loopindex = _loopindex + step619 ) {
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_gruppi.Get(_loopindex)));
_sqlquery = "INSERT INTO gruppi_merceologici (ID,CODICE,DESCRIZIONE) values ";
_sqlquery = _sqlquery+"(?,?,?)";
mostCurrent._main._sql.ExecNonQuery2(_sqlquery,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_map1.Get((Object)("ID")),BA.ObjectToString(_map1.Get((Object)("CODICE"))),BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE")))}));
 }
};
_read_data();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._funzioni._dismissdialog(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Attenzione!"),BA.ObjectToCharSequence("Errore caricamento gruppi"),processBA);
 };
 break; }
case 1: {
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista = _parser.NextArray();
// An empty reply array or an ESITO equal to the string -1 means the server refused, and nothing is
// deleted locally.
if (_lista.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare il gruppo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 };
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_lista.Get((int) (0))));
if ((_map1.Get((Object)("ESITO"))).equals((Object)("-1"))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare il gruppo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 }else {
_esito = (int) (BA.ObjectToNumber(_map1.Get((Object)("ESITO"))));
// The next selection starts from the deleted index and is clamped to the new last row; with 4 rows
// and index 3 deleted, 3 rows remain and row 2 is selected. Deleting the only row at index 0 stops
// with nothing selected.
_recordtodelete = _id_sqlite;
_deletegroup(_id_gruppo);
mostCurrent._ulv.RemoveItemAt(_id_row);
if (_recordtodelete==0 && mostCurrent._main._cursorfive.getRowCount()==0) { 
_job._release();
if (true) return "";
 };
if (_recordtodelete>mostCurrent._main._cursorfive.getRowCount()-1) { 
_recordtodelete = mostCurrent._main._cursorfive.getRowCount()-1;
 };
_selectrow(_recordtodelete);
 };
 break; }
case 2: {
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista = _parser.NextArray();
if (_lista.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso inserire il Gruppo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 };
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_lista.Get((int) (0))));
if ((_map1.Get((Object)("ESITO"))).equals((Object)("-1"))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso inserire il Gruppo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 }else {
// The ESITO value is the new group's ID, which is used as the local ID; the screen then returns to
// browse mode and the list is rebuilt, selecting its first row.
_insertgroup((int)(BA.ObjectToNumber(_map1.Get((Object)("ESITO")))));
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_read_data();
 };
 break; }
case 3: {
// The edit flag is cleared as soon as the reply is parsed, before ESITO is checked.
_flg_modifica = anywheresoftware.b4a.keywords.Common.False;
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista = _parser.NextArray();
if (_lista.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare il Gruppo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 };
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_lista.Get((int) (0))));
if ((_map1.Get((Object)("ESITO"))).equals((Object)("-1"))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare il Gruppo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 }else {
// The local row is updated by _id_modificato from the field texts, and then the list and fields
// are reloaded.
_updategroup(_id_modificato);
// the list is read again in its new order, so the row selected is the group shown
_read_data();
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.RefreshContent();
 };
 break; }
}
;
 };
mostCurrent._funzioni._dismissdialog(mostCurrent.activityBA);
_job._release();
 };
return "";
}
/**
 * Shows a progress dialog, which _jobdone dismisses, and requests the groups of _id_azienda sorted
 * by description as the leggi_gruppi job.
 */
public static String  _leggigruppi() throws Exception{
mostCurrent._funzioni._showprogressdialog(mostCurrent.activityBA,"Caricamento dati.","Attendere prego...");
_execute_remote_query(mostCurrent._main._page_read,"SELECT * FROM gruppi_merceologici WHERE ID_AZIENDA = "+BA.NumberToString(mostCurrent._main._id_azienda)+" order BY DESCRIZIONE","leggi_gruppi");
return "";
}
/**
 * Enters new-entry mode the same way _btn_nuovo_click does, with the flag set after the keyboard
 * is shown.
 */
public static String  _nuovoarticolo(int _idrow) throws Exception{
_clearfields();
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._keyboard.ShowKeyboard(mostCurrent._edt_codice.getObject());
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _process_globals() throws Exception{
_sqlquery = "";
_items_gruppi = new anywheresoftware.b4a.objects.collections.List();
// One column per row; _globals derives the column widths from this value.
_nb_col = (int) (1);
return "";
}
/**
 * Rebuilds the list from the local table sorted by description, adding one item per row whose item
 * id is the row index, so the content filler maps a position to the same cursor row. The first row
 * is then selected and loaded into the fields. An empty table only shows a message and leaves the
 * ids and fields unchanged.
 */
public static String  _read_data() throws Exception{
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM gruppi_merceologici ORDER BY DESCRIZIONE"));
if (mostCurrent._main._cursorfive.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto !"),BA.ObjectToCharSequence(""),processBA);
 }else {
{
final int step478 = 1;
final int limit478 = mostCurrent._main._cursorfive.getRowCount()-1;
_loopindex = 0 ;
for (;_loopindex <= limit478 ;_loopindex = _loopindex + step478 ) {
mostCurrent._main._cursorfive.setPosition(_loopindex);
anywheresoftware.b4a.keywords.Common.LogImpl("585458953",mostCurrent._main._cursorfive.GetString("DESCRIZIONE")+" "+BA.NumberToString(mostCurrent._main._cursorfive.GetInt("ID")),0);
mostCurrent._ulv.AddItem("ROW",_loopindex);
 }
};
mostCurrent._ulv.SetSelected((int) (0),anywheresoftware.b4a.keywords.Common.True);
// _id_row and _id_gruppo follow the first row, but _id_sqlite keeps its previous value.
_id_row = (int) (0);
mostCurrent._main._cursorfive.setPosition((int) (0));
_id_gruppo = (int) (mostCurrent._main._cursorfive.GetInt("ID"));
anywheresoftware.b4a.keywords.Common.LogImpl("585458960","Read Data "+BA.NumberToString(_id_gruppo),0);
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CODICE")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("DESCRIZIONE")));
 };
return "";
}
/**
 * Moves the cursor to the given index and loads that row into the ids and fields; the index must
 * lie between 0 and the row count minus 1. It is the only sub that sets _id_sqlite.
 */
public static String  _selectrow(int _idrow) throws Exception{
mostCurrent._main._cursorfive.setPosition(_idrow);
_id_sqlite = _idrow;
_id_row = _idrow;
_id_gruppo = (int) (mostCurrent._main._cursorfive.GetInt("ID"));
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CODICE")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("DESCRIZIONE")));
return "";
}
/**
 * Locks or unlocks both edit fields together.
 */
public static String  _setfieldsenabled(boolean _flag) throws Exception{
if (_flag) { 
mostCurrent._edt_codice.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_descrizione.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._edt_codice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_descrizione.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Only _flg_modifica blocks clicks, so during a new entry a click still refills the fields. A
 * click updates _id_row, _id_gruppo and the fields, but not _id_sqlite.
 */
public static String  _ulv_cellclick(long _rowid,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) throws Exception{
if (_flg_modifica==anywheresoftware.b4a.keywords.Common.False) { 
_id_row = _position;
mostCurrent._main._cursorfive.setPosition(_position);
_id_gruppo = (int) (mostCurrent._main._cursorfive.GetInt("ID"));
anywheresoftware.b4a.keywords.Common.LogImpl("585393413","click :"+BA.NumberToString(_id_gruppo),0);
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CODICE")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("DESCRIZIONE")));
 };
return "";
}
/**
 * Updates the row locally with the field texts bound as parameters and the ID appended to the
 * query, then reopens the cursor so that a changed description takes its new sorted place.
 */
public static String  _updategroup(long _idgruppo) throws Exception{
_sqlquery = "UPDATE gruppi_merceologici ";
_sqlquery = _sqlquery+"  set CODICE  =?";
_sqlquery = _sqlquery+", DESCRIZIONE =?";
_sqlquery = _sqlquery+" where ID="+BA.NumberToString(_idgruppo);
mostCurrent._main._sql.ExecNonQuery2(_sqlquery,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edt_codice.getText(),mostCurrent._edt_descrizione.getText()}));
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM gruppi_merceologici ORDER BY DESCRIZIONE"));
anywheresoftware.b4a.keywords.Common.LogImpl("585721095",BA.NumberToString(mostCurrent._main._cursorfive.getRowCount()),0);
return "";
}
/**
 * Selects the given row, narrowed to int, and puts the screen back in browse mode with the fields
 * locked.
 */
public static String  _variaarticolo(long _idrow) throws Exception{
_selectrow((int) (_idrow));
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
