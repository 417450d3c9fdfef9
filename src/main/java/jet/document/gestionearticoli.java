/*
 * Shows the articles of one category from the local articoli table in a scrollable one-column
 * grid. The grid can be filtered by the supplier and group selections kept in main, a scanned
 * barcode can jump the list to an article, and new or existing articles are handed to the
 * modificaarticolo screen. onCreate builds the process-wide BA, and WaitForLayout polls until the
 * layout has a size. afterFirstLayout then creates the per-activity BA, runs the globals and
 * raises activity_create followed by activity_resume; processBA resolves these and the other named
 * events to the matching lowercase static methods of this class. _read_data rebuilds main's shared
 * cursor and the list items, and _cell_rowcontentfiller later reads that cursor back for each
 * visible cell. _jobdone replaces the local articoli, gruppi_merceologici or fornitori table with
 * the JSON rows an httpjob returns.
 */
package jet.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.donmanfred.MaterialBarcodeScannerBuilderWrapper;
import de.donmanfred.MaterialBarcodeScannerWrapper;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;

import simplysoftware.base64image.base64image;

 /**
  * Activity that hosts the runtime for this screen and forwards Android lifecycle, menu, key and
  * permission callbacks to processBA as named events and hooks.
  */
 public class gestionearticoli extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static handler below reaches its views through it, so they all
	 * assume it is non-null while they run.
	 */
	public static gestionearticoli mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured width; each onCreate sets it back to
	 * false so that the new instance gets its own first-layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; that value is
	 * passed as the firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, created only by the first onCreate of the process and reused by every
	 * later instance.
	 */
	public static BA processBA;
    /**
     * Per-instance context, null until afterFirstLayout runs; onResume relies on that null to skip
     * the early resume of a fresh instance.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate to hide the title and request full screen; Android requires both window
	 * settings before setContentView.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused state
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so that only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Tri-state cache: null means the activity_keypress handler has not been looked up yet,
     * otherwise it holds whether that handler exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation in the process builds processBA, loads the event handlers of this
        // class and records the screen density; any later creation instead finishes a stale
        // previous instance that is still alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.gestionearticoli");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestionearticoli).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the weak link to the old activity context, so nothing targets the previous
        // instance before afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; otherwise
        // the wl runnable handed to that helper is left for it to run.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a nonzero width. It then pins the
	 * measured height and width into the layout params and runs afterFirstLayout exactly once per
	 * onCreate.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling if the first layout has already been handled, or if no instance is
			// current because it was paused between posts.
			if (afterFirstLayout || mostCurrent == null)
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
	 * Second half of creation, run only after the layout has a size, so that layouts loaded in
	 * activity_create see real dimensions.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // it does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.gestionearticoli");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for every activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first creation, then CREATE hands over this
        // instance's contexts, and _activity is re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.gestionearticoli", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before activity globals, because _globals sizes its column array
        // from _nb_col.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gestionearticoli) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create: if another instance became current meanwhile, the
		// resume step is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionearticoli) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so that items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, so that onOptionsItemSelected has a handler to raise.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    this.getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the whole menu, and no stored items are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, matching the lowercase names the handlers are looked
			// up by.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook may change the menu, but the menu is always shown because the method returns true.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as the sender and reports every click as
	 * handled.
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
     * The class object, used as the event target, for example by the httpjob created in
     * _execute_remote_query.
     */
    public static Class<?> getObject() {
		return gestionearticoli.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key. Otherwise, on API 18 and later, the back key
        // is consumed at once and handled on a later handler pass, while every other key is
        // handled synchronously.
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
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Decides a key press from the activity_keypress result. A null or true result consumes the
     * key; false for the back key finishes the activity, and false for any other key passes it on
     * to the system.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown without the special back-key path: a null or true result from
        // activity_keyup consumes the key.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later calls to getIntent return it instead of the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout, or on an instance that is no longer
        // current, raises no pause event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (gestionearticoli) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (gestionearticoli) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is posted only once activityBA exists; for a new instance the first
        // resume is raised by afterFirstLayout instead.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that is dropped if, by the time it runs, no instance is current or a different
     * one is; the weak reference does not keep the activity alive.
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
            BA.LogInfo("** Activity (gestionearticoli) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the request code, result code and data; the hook receives only the
		// two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED and maps to true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public Common __c = null;
public UltimateListViewWrapper _ulv = null;
public PanelWrapper _pcontent = null;
/**
 * Number of articles per list row. _process_globals sets it to 1, and it drives the column widths,
 * the item stride in _read_data and the index arithmetic in _cell_rowcontentfiller.
 */
public static int _nb_col = 0;
/**
 * Width of each column in pixels: the full screen width divided by _nb_col.
 */
public static float _columnwidth = 0f;
public static int _rowheight = 0;
/**
 * One width per column, passed to the row layout so that every cell gets _columnwidth.
 */
public static int[] _tablecolwidth = null;
/**
 * Loop counter shared by _globals, _jobdone and _read_data; _jumptobarcode declares its own local
 * _i instead.
 */
public static int _i = 0;
public static int _divider = 0;
/**
 * Holds the INSERT statement being built by _jobdone.
 */
public static String _sqlquery = "";
public ImageViewWrapper _ivcell1 = null;
public base64image _b64 = null;
/**
 * Set when a response body contains connection_ko. Only _process_globals sets this flag and
 * _server_error back to false.
 */
public static boolean _db_mysql_error = false;
/**
 * Set when a job fails and the connection_ko flag is not set.
 */
public static boolean _server_error = false;
/**
 * JSON array from the latest job, reused by all three job kinds.
 */
public static List _items_articoli = null;
/**
 * Category whose articles are listed; every query and every handoff to modificaarticolo uses it.
 */
public static int _id_categoria = 0;
public static boolean _closeondatabaseempty = false;
public BetterDialogs _bd = null;
/**
 * Cleared after each reload of the list.
 */
public static boolean _needsrefresh = false;
public ButtonWrapper _btn_back = null;
public ButtonWrapper _btn_aggiungi = null;
public ButtonWrapper _btn_barcode = null;
public ButtonWrapper _btn_gestione = null;
public ButtonWrapper _btn_fornitori = null;
/**
 * Draws a count badge on the supplier and group buttons.
 */
public badger _badge = null;
public ButtonWrapper _btn_gruppi = null;
public dateutils _dateutils = null;
/**
 * References to the app's other modules, through which this screen reaches main's database,
 * cursor, default logo and filter selections, and the helper subs of funzioni.
 */
public modificacategorie _modificacategorie = null;
public setup _setup = null;
public listadocumenti _listadocumenti = null;
public main _main = null;
public inviaordine _inviaordine = null;
public dbutils _dbutils = null;
public emidocument _emidocument = null;
public gestioneutentinew _gestioneutentinew = null;
public listalotti _listalotti = null;
public funzioni _funzioni = null;
public calcolatrice _calcolatrice = null;
public carrello _carrello = null;
public cassa _cassa = null;
public catalogo _catalogo = null;
public crop _crop = null;
public ec2 _ec2 = null;
public estrattoconto _estrattoconto = null;
public fotocamera _fotocamera = null;
public gestclienti _gestclienti = null;
public gestionedocumenti _gestionedocumenti = null;
public gestionefornitori _gestionefornitori = null;
public gestionegruppi _gestionegruppi = null;
public gestioneincassi _gestioneincassi = null;
public gestioneutenti _gestioneutenti = null;
public getip _getip = null;
public listaarticoli _listaarticoli = null;
public listacategorie _listacategorie = null;
public login _login = null;
public menuinvioincloud _menuinvioincloud = null;
public menuprincipale _menuprincipale = null;
public modificaarticolo _modificaarticolo = null;
public notefunzionamento _notefunzionamento = null;
public nuovoutente _nuovoutente = null;
public printersetup _printersetup = null;
public rapportodicassa _rapportodicassa = null;
public s2 _s2 = null;
public scala _scala = null;
public scarico _scarico = null;
public scaricotmp _scaricotmp = null;
public searcharticoli _searcharticoli = null;
public searcharticolicassa _searcharticolicassa = null;
public searcharticoliimmagini _searcharticoliimmagini = null;
public searchclienti _searchclienti = null;
public setupmenu _setupmenu = null;
public stampa_pdf _stampa_pdf = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Runs main's process globals by reflection; any failure is wrapped in a RuntimeException, which
 * aborts the creation of the activity.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Loads the screen layout and configures the list with one row layout. Each row is built by
 * _cell_rowlayoutcreator and filled by _cell_rowcontentfiller, with _nb_col cells of the widths
 * computed in _globals. It then shows the filter badges and loads the articles of _id_categoria.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Grid_Articoli",mostCurrent.activityBA);
mostCurrent._btn_barcode.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._badge._initialize(mostCurrent.activityBA);
// The ULV event prefix routes cell clicks to _ulv_cellclick.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setDividerHeight((int) (1));
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_rowheight,(byte) (_nb_col),_tablecolwidth,_divider,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
// The list spans the activity width and the content panel height.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pcontent.getHeight());
// The shared filter lists may not exist yet on first open; initializing them empty gives a size of
// 0, so the badges show zero.
if (mostCurrent._main._selectedgroups.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._selectedgroups.Initialize();};
if (mostCurrent._main._selectedsuppliers.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._selectedsuppliers.Initialize();};
// the badges show how many supplier / group filters are selected
mostCurrent._badge._placeview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._btn_fornitori.getObject()))),mostCurrent._main._selectedsuppliers.getSize());
mostCurrent._badge._placeview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._btn_gruppi.getObject()))),mostCurrent._main._selectedgroups.getSize());
// The cursor and list items must be rebuilt before RefreshContent redraws the visible cells from
// them.
_leggiarticoli(_id_categoria);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads on every resume, so the list reflects changes made in other screens, such as
 * modificaarticolo, when the user returns.
 */
public static String  _activity_resume() throws Exception{
_leggiarticoli(_id_categoria);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Raised by the scanner that _scanbarcode creates with the Barcode event prefix; the scanned text
 * goes straight to _jumptobarcode.
 */
public static String  _barcode_onresult(String _barcode) throws Exception{
_jumptobarcode(_barcode);
return "";
}
public static String  _btn_aggiungi_click() throws Exception{
// CallSubDelayed2 brings up modificaarticolo if needed and then calls its NuovoArticolo sub with
// the current category.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._modificaarticolo.getObject()),"NuovoArticolo",(Object)(_id_categoria));
return "";
}
public static String  _btn_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_barcode_click() throws Exception{
_scanbarcode();
return "";
}
public static String  _btn_fornitori_click() throws Exception{
mostCurrent._funzioni._showsupplierfilterdialog(mostCurrent.activityBA);
return "";
}
public static String  _btn_fornitori_longclick() throws Exception{
// a long click clears the supplier filter
mostCurrent._main._selectedsuppliers.Initialize();
// The badge is redrawn from the emptied list, then the articles are reloaded with the remaining
// filters.
mostCurrent._badge._placeview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._btn_fornitori.getObject()))),mostCurrent._main._selectedsuppliers.getSize());
_leggiarticoli(_id_categoria);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
public static String  _btn_gestione_click() throws Exception{
// Passes 0 as the item argument, whereas a cell click passes the clicked row's item id.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._modificaarticolo.getObject()),"VariaArticolo",(Object)(0),(Object)(_id_categoria));
return "";
}
public static String  _btn_gruppi_click() throws Exception{
mostCurrent._funzioni._showgroupfilterdialog(mostCurrent.activityBA);
return "";
}
public static String  _btn_gruppi_longclick() throws Exception{
// a long click clears the group filter
mostCurrent._main._selectedgroups.Initialize();
mostCurrent._badge._placeview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._btn_gruppi.getObject()))),mostCurrent._main._selectedgroups.getSize());
_leggiarticoli(_id_categoria);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Fills one cell from main's shared cursor. The article index is _nb_col * position + cellindex:
 * with one column, row position 4 and cell 0 give cursor row 4. With two columns and 5 articles,
 * row 2 cell 1 gives index 5, which is past the last row, so that cell is left untouched. The
 * cursor is moved as a side effect, so any code that reads the cursor afterwards must set its own
 * position.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _this,byte _cellindex,int _position) throws Exception{
int _itemnumber = 0;
anywheresoftware.b4a.objects.LabelWrapper _codicelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _descrizionelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _prezzolabel = null;
anywheresoftware.b4a.objects.LabelWrapper _prezzo1label = null;
anywheresoftware.b4a.objects.LabelWrapper _prezzo2label = null;
anywheresoftware.b4a.objects.LabelWrapper _barcodelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _umlabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivcell = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _bin = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
byte[] _blob = null;
_itemnumber = (int) ((_nb_col*_position)+_cellindex);
if (_itemnumber<=mostCurrent._main._cursor.getRowCount()-1) { 
// Child views are fetched by index as Cell_ModArticolo lays them out: view 0 is the image and
// views 1 to 7 are the code, description, three prices, barcode and packaging labels.
_codicelabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_this.GetView((int) (1)).getObject()));
_descrizionelabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_this.GetView((int) (2)).getObject()));
_prezzolabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_this.GetView((int) (3)).getObject()));
_prezzo1label = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_this.GetView((int) (4)).getObject()));
_prezzo2label = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_this.GetView((int) (5)).getObject()));
_barcodelabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_this.GetView((int) (6)).getObject()));
_umlabel = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_this.GetView((int) (7)).getObject()));
mostCurrent._main._cursor.setPosition((int) ((_nb_col*_position)+_cellindex));
// Shows the article code followed by its numeric ID on one gray label.
_codicelabel.setText(BA.ObjectToCharSequence(mostCurrent._main._cursor.GetString("CODICE")+"   id:"+BA.NumberToString(mostCurrent._main._cursor.GetInt("ID"))));
_codicelabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_descrizionelabel.setText(BA.ObjectToCharSequence(mostCurrent._main._cursor.GetString("DESCRIZIONE")));
// Prices go through funzioni's decimal-comma formatting with a euro suffix.
_prezzolabel.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimalcomma(mostCurrent.activityBA,mostCurrent._main._cursor.GetDouble("PREZZO").doubleValue())+" € "));
_prezzo1label.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimalcomma(mostCurrent.activityBA,mostCurrent._main._cursor.GetDouble("PREZZO1").doubleValue())+" € "));
_prezzo2label.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimalcomma(mostCurrent.activityBA,mostCurrent._main._cursor.GetDouble("PREZZO2").doubleValue())+" € "));
_barcodelabel.setText(BA.ObjectToCharSequence(mostCurrent._main._cursor.GetString("BARCODE")));
// Packaging quantity and unit of measure are shown as "<quantity> / <unit>".
_umlabel.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimalcomma(mostCurrent.activityBA,mostCurrent._main._cursor.GetDouble("CONFEZIONE"))+" / "+mostCurrent._main._cursor.GetString("UM")));
_ivcell = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivcell.setObject((android.widget.ImageView)(_this.GetView((int) (0)).getObject()));
_bin = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The LOGO blob is decoded into a bitmap. A null or short blob shows main's default logo, and any
// exception while reading or decoding also falls back to the default logo and is logged.
try { _blob = mostCurrent._main._cursor.GetBlob("LOGO");
// logos of 10 bytes or less are treated as missing
if (_blob != null && _blob.length>10) { 
_bin.InitializeFromBytesArray(_blob,(int) (0),_blob.length);
_bmp.Initialize2((java.io.InputStream)(_bin.getObject()));
_ivcell.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
 }else {
_ivcell.setBitmap((android.graphics.Bitmap)(mostCurrent._main._defaultlogo.getObject()));
 };
 } 
       catch (Exception e79) {
			processBA.setLastException(e79);
_ivcell.setBitmap((android.graphics.Bitmap)(mostCurrent._main._defaultlogo.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("578774308",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
/**
 * Every cell inflates the same Cell_ModArticolo layout, whose child order _cell_rowcontentfiller
 * depends on.
 */
public static String  _cell_rowlayoutcreator(String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _view,byte _cellindex) throws Exception{
_view.LoadLayout("Cell_ModArticolo",mostCurrent.activityBA);
return "";
}
/**
 * Creates an httpjob named by _tag with this class as the target, so its completion arrives in
 * _jobdone. _querytype is the first argument to _poststring and _tag the second.
 */
public static String  _execute_remote_query(String _querytype,String _tag,String _querytemplate) throws Exception{
jet.document.httpjob _j = null;
_j = new jet.document.httpjob();
_j._initialize(processBA,_tag,gestionearticoli.getObject());
_j._poststring(_querytype,_tag);
return "";
}
/**
 * Builds the per-activity state before activity_create. Column width is 100%x divided by _nb_col:
 * on a 1080 px wide screen with one column each cell is 1080 px wide, and with two columns each
 * would be 540. Rows are 275 dip high with a 1 dip divider, and the view wrappers are created here
 * so that the layout loading in activity_create can bind them.
 */
public static String  _globals() throws Exception{
mostCurrent._ulv = new UltimateListViewWrapper();
mostCurrent._pcontent = new PanelWrapper();
_columnwidth = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col));
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (275));
_tablecolwidth = new int[_nb_col];
{
final int step14 = 1;
final int limit14 = (int) (_nb_col-1);
_i = (int) (0) ;
// Counts _i from 0 to _nb_col - 1, giving every column the same truncated width.
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14) ;_i = ((int)(0 + _i + step14)) ) {
_tablecolwidth[_i] = (int) (_columnwidth);
 }
};
_divider = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
mostCurrent._ivcell1 = new ImageViewWrapper();
mostCurrent._b64 = new base64image();
mostCurrent._bd = new BetterDialogs();
mostCurrent._btn_back = new ButtonWrapper();
mostCurrent._btn_aggiungi = new ButtonWrapper();
mostCurrent._btn_barcode = new ButtonWrapper();
mostCurrent._btn_gestione = new ButtonWrapper();
mostCurrent._btn_fornitori = new ButtonWrapper();
mostCurrent._badge = new badger();
mostCurrent._btn_gruppi = new ButtonWrapper();
return "";
}
/**
 * Handles a finished httpjob. The body is read only on success, and a body containing
 * connection_ko turns the job into a failure and sets the database error flag. On success the JSON
 * array named by the job replaces its local table wholesale. The job is released on every path,
 * either at the end or before an early return.
 */
public static String  _jobdone(jet.document.httpjob _job) throws Exception{
String _data = "";
Regex.MatcherWrapper _m = null;
JSONParser _parser = null;
Map _map1 = null;
_data = "";
if (_job._success ==anywheresoftware.b4a.keywords.Common.True) { 
_data = _job._getstring();
 }else {
_data = "";
 };
// A plain substring search: connection_ko anywhere in the body matches, and an empty body matches
// nothing.
_m = Regex.Matcher("connection_ko",_data);
if (_m.Find()) { 
_job._success = anywheresoftware.b4a.keywords.Common.False;
_db_mysql_error = anywheresoftware.b4a.keywords.Common.True;
 };
if (_job._success ==anywheresoftware.b4a.keywords.Common.True) { 
_parser = new JSONParser();
_map1 = new Map();
_parser.Initialize(_data);
anywheresoftware.b4a.keywords.Common.LogImpl("579036433","Job.JobName = "+_job._jobname ,0);
// Maps the job name to 0, 1 or 2; any other name matches no case, and the parsed data is ignored.
switch (BA.switchObjectToInt(_job._jobname ,"leggi_articoli","leggi_gruppi","leggi_fornitori")) {
case 0: {
_items_articoli = _parser.NextArray();
// An empty array leaves the existing table as it is, closes the progress dialog and returns early.
if (_items_articoli.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("579036438","Attenzione! Nessun Articolo presente",0);
mostCurrent._funzioni._dismissdialog(mostCurrent.activityBA);
_job._release();
if (true) return "";
 };
// ExecQuerySingleResult returns null for an empty table, so DELETE runs only when rows exist;
// either way the table ends up holding only the rows from the response.
try { if (mostCurrent._main._sql.ExecQuerySingleResult("SELECT * FROM articoli")!= null) { 
mostCurrent._main._sql.ExecNonQuery("DELETE from articoli");
 };
{
final int step126 = 1;
final int limit126 = (int) (_items_articoli.getSize()-1);
_i = (int) (0) ;
for (;(step126 > 0 && _i <= limit126) || (step126 < 0 && _i >= limit126) ;_i = ((int)(0 + _i + step126)) ) {
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_articoli.Get(_i)));
// Each value is formatted by funzioni's get_valore and the values are joined by commas in the
// order of the column list; the last value has no trailing comma.
_sqlquery = "INSERT INTO articoli (ID,LOGO,NOME,CODICE,BARCODE,TIPO_RIGA,TIPO_IMMAGINE,DESCRIZIONE,UM,PREZZO,PREZZO1,PREZZO2,PREZZO3,PREZZO4,PREZZO5,CONFEZIONE,GRUPPO_MERCEOLOGICO,CODICE_FORNITORE,ID_AZIENDA,ID_CATEGORIA,POSIZIONE) values ";
_sqlquery = _sqlquery+"(";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("LOGO"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("BARCODE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("TIPO_RIGA"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("TIPO_IMMAGINE"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("UM"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO1"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO2"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO3"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO4"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO5"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CONFEZIONE"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("GRUPPO_MERCEOLOGICO"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE_FORNITORE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID_AZIENDA"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID_CATEGORIA"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("POSIZIONE"))),(int) (2));
_sqlquery = _sqlquery+")";
mostCurrent._main._sql.ExecNonQuery(_sqlquery);
 }
};
// After the inserts the cursor and list are rebuilt from the new table contents.
_read_data();
 } 
       catch (Exception e126) {
			processBA.setLastException(e126);
mostCurrent._funzioni._dismissdialog(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore caricamento articoli"),BA.ObjectToCharSequence("Errore"),processBA);
 };
 break; }
case 1: {
// Same replace-all pattern as articles, for groups; this case has no try block, so a database
// error propagates out of _jobdone.
_items_articoli = _parser.NextArray();
if (_items_articoli.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("579036495","Attenzione! Nessun Gruppo presente",0);
_job._release();
if (true) return "";
 };
if (mostCurrent._main._sql.ExecQuerySingleResult("SELECT * FROM gruppi_merceologici")!= null) { 
mostCurrent._main._sql.ExecNonQuery("DELETE from gruppi_merceologici");
 };
{
final int step154 = 1;
final int limit154 = (int) (_items_articoli.getSize()-1);
_i = (int) (0) ;
for (;(step154 > 0 && _i <= limit154) || (step154 < 0 && _i >= limit154) ;_i = ((int)(0 + _i + step154)) ) {
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_articoli.Get(_i)));
_sqlquery = "INSERT INTO gruppi_merceologici (ID,CODICE,DESCRIZIONE) values ";
_sqlquery = _sqlquery+"(";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1));
_sqlquery = _sqlquery+")";
mostCurrent._main._sql.ExecNonQuery(_sqlquery);
 }
};
 break; }
case 2: {
// Same replace-all pattern for suppliers, again without a try block.
_items_articoli = _parser.NextArray();
if (_items_articoli.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("579036517","Attenzione! Nessun Fornitore presente",0);
_job._release();
if (true) return "";
 };
if (mostCurrent._main._sql.ExecQuerySingleResult("SELECT * FROM fornitori")!= null) { 
mostCurrent._main._sql.ExecNonQuery("DELETE from fornitori");
 };
{
final int step174 = 1;
final int limit174 = (int) (_items_articoli.getSize()-1);
_i = (int) (0) ;
for (;(step174 > 0 && _i <= limit174) || (step174 < 0 && _i >= limit174) ;_i = ((int)(0 + _i + step174)) ) {
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_articoli.Get(_i)));
_sqlquery = "INSERT INTO fornitori (ID,CODICE,DESCRIZIONE,INDIRIZZO,CITTA,CAP,PV,TELEFONO,CELLULARE,FAX,EMAILAZIENDA,EMAIL1,EMAIL2,AGENTE1,CELLAGENTE1,EMAILAGENT1,AGENTE2,CELLAGENTE2,EMAILAGENT2,INVIO_ORD_AUTOMATICO) values ";
_sqlquery = _sqlquery+"(";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID"))),(int) (2))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("INDIRIZZO"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CITTA"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CAP"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PV"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("TELEFONO"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CELLULARE"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("FAX"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAILAZIENDA"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAIL1"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAIL2"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("AGENTE1"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CELLAGENTE1"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAILAGENT1"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("AGENTE2"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CELLAGENTE2"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAILAGENT2"))),(int) (1))+",";
_sqlquery = _sqlquery+mostCurrent._funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("INVIO_ORD_AUTOMATICO"))),(int) (2));
_sqlquery = _sqlquery+")";
mostCurrent._main._sql.ExecNonQuery(_sqlquery);
 }
};
 break; }
}
;
 }else if (_db_mysql_error==anywheresoftware.b4a.keywords.Common.False) {
_server_error = anywheresoftware.b4a.keywords.Common.True;
 };
_job._release();
return "";
}
/**
 * Shows the progress dialog that _read_data closes when it finds rows; the query filters by the
 * static _id_categoria.
 */
public static String  _leggiarticoli(long _category_id) throws Exception{
mostCurrent._funzioni._showprogressdialog(mostCurrent.activityBA,"Caricamento dati.","Attendere prego...");
_read_data();
return "";
}
/**
 * Clears main's last scanned barcode and starts a back-camera scan with beep and autofocus.
 * Because the event prefix is Barcode, the result arrives in _barcode_onresult.
 */
public static String  _scanbarcode() throws Exception{
MaterialBarcodeScannerBuilderWrapper _materialbarcodescannerbuilder = null;
MaterialBarcodeScannerWrapper _materialbarcodescanner = null;
_materialbarcodescannerbuilder = new MaterialBarcodeScannerBuilderWrapper();
_materialbarcodescanner = new MaterialBarcodeScannerWrapper();
mostCurrent._main._scannedbarcode = "";
_materialbarcodescanner = (MaterialBarcodeScannerWrapper)(AbsObjectWrapper.ConvertToWrapper(new MaterialBarcodeScannerWrapper(), (java.lang.Object)(_materialbarcodescannerbuilder.Initialize(mostCurrent.activityBA,"Barcode").BleepEnabled(anywheresoftware.b4a.keywords.Common.True).EnableAutoFocus(anywheresoftware.b4a.keywords.Common.True).withBackfacingCamera().build())));
_materialbarcodescannerbuilder.setText("Inquadra il codice a Barre");
_materialbarcodescannerbuilder.BleepEnabled(anywheresoftware.b4a.keywords.Common.True);
_materialbarcodescannerbuilder.EnableAutoFocus(anywheresoftware.b4a.keywords.Common.True);
_materialbarcodescanner.startScan(processBA);
return "";
}
/**
 * Applies the group filter dialog. The positive button stores the chosen indices and the neutral
 * button empties the selection; for any other action the selection is unchanged. In every case the
 * dialog is dismissed, the badge redrawn and the list reloaded.
 */
public static String  _multichoicedialog_buttonpressed(final de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,final String _action) throws Exception{
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
// The dialog's selected indices become main's group selection, which funzioni's filter clause
// reads in _read_data.
mostCurrent._main._selectedgroups = _dialog.getSelectedIndices();
 break; }
case 1: {
try { mostCurrent._main._selectedgroups.Initialize();
_dialog.ClearSelectedIndices();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
 break; }
}
;
_dialog.Dismiss();
mostCurrent._badge._placeview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._btn_gruppi.getObject()))),mostCurrent._main._selectedgroups.getSize());
_leggiarticoli(_id_categoria);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Only logs; returning true lets each item toggle.
 */
public static boolean  _multichoicedialog_multichoiceitemselected(final de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,anywheresoftware.b4a.objects.collections.List _selectedindices,anywheresoftware.b4a.objects.collections.List _selecteditems) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("579626241","Current Selected Items:",0);
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Supplier counterpart of the group dialog handler, writing main's supplier selection and the
 * supplier badge.
 */
public static String  _multichoicedialogfornitori_buttonpressed(final de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,final String _action) throws Exception{
switch (BA.switchObjectToInt(_action,MaterialDialogWrapper.ACTION_POSITIVE,MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
mostCurrent._main._selectedsuppliers = _dialog.getSelectedIndices();
 break; }
case 1: {
try { mostCurrent._main._selectedsuppliers.Initialize();
_dialog.ClearSelectedIndices();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
 break; }
}
;
_dialog.Dismiss();
mostCurrent._badge._placeview((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._btn_fornitori.getObject()))),mostCurrent._main._selectedsuppliers.getSize());
_leggiarticoli(_id_categoria);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Only logs; returning true lets each item toggle.
 */
public static boolean  _multichoicedialogfornitori_multichoiceitemselected(final de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,anywheresoftware.b4a.objects.collections.List _selectedindices,anywheresoftware.b4a.objects.collections.List _selecteditems) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("579757313","Current Selected Items:",0);
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Process-wide defaults: one column, empty query text, cleared error flags, an empty item list and
 * category 0.
 */
public static String  _process_globals() throws Exception{
_nb_col = (int) (1);
_sqlquery = "";
_db_mysql_error = false;
_server_error = false;
_items_articoli = new anywheresoftware.b4a.objects.collections.List();
_id_categoria = 0;
_closeondatabaseempty = anywheresoftware.b4a.keywords.Common.False;
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Rebuilds main's shared cursor and the list items. The filter clause from funzioni is combined
 * with the category, so a filter X with category 3 queries "SELECT * FROM articoli WHERE X and
 * ID_CATEGORIA=3 order by NOME", while an empty filter keeps only the category test. The previous
 * cursor is closed first, because cell filling always reads main's current cursor.
 */
public static String  _read_data() throws Exception{
String _filtro = "";
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_filtro = "";
_filtro = mostCurrent._funzioni._buildfilterclause(mostCurrent.activityBA);
if (mostCurrent._main._cursor.IsInitialized()) { 
mostCurrent._main._cursor.Close();};
if (_filtro.length()>0) { 
mostCurrent._main._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM articoli WHERE "+_filtro+" and ID_CATEGORIA="+BA.NumberToString(_id_categoria)+" order by NOME "));
 }else {
mostCurrent._main._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM articoli WHERE  ID_CATEGORIA="+BA.NumberToString(_id_categoria)+"  order by NOME "));
 };
// No matching rows shows "Archivio vuoto !" and finishes the activity; the progress dialog is not
// dismissed on this path.
if (mostCurrent._main._cursor.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto !"),BA.ObjectToCharSequence(""),processBA);
mostCurrent._activity.Finish();
 }else {
// one list item per row of nb_col articles
{
// Steps through the cursor by _nb_col: 5 rows with two columns add items 0, 2 and 4. Each item's
// id is the cursor index of its first article.
final int step257 = _nb_col;
final int limit257 = (int) (mostCurrent._main._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step257 > 0 && _i <= limit257) || (step257 < 0 && _i >= limit257) ;_i = ((int)(0 + _i + step257)) ) {
mostCurrent._main._cursor.setPosition(_i);
mostCurrent._ulv.AddItem("ROW",(long)(_i));
 }
};
mostCurrent._funzioni._dismissdialog(mostCurrent.activityBA);
 };
return "";
}
/**
 * Looks the barcode up across the whole articoli table, then searches the current filtered cursor
 * for that ID and jumps the list to the matching index. An empty barcode does nothing; an unknown
 * barcode, or an article excluded by the current category or filters, shows the not-found message.
 */
public static String  _jumptobarcode(String _cod_barcode) throws Exception{
String _id_rs = "";
int _id = 0;
int _i = 0;
if (_cod_barcode.length()>0) { 
_id_rs = "";
_id_rs = mostCurrent._main._sql.ExecQuerySingleResult2("SELECT id FROM articoli where barcode=?",new String[] {_cod_barcode});
if ((_id_rs)!= null) { 
// The single result comes back as text and is parsed as a double before truncation, so both "12"
// and "12.0" give ID 12.
_id = (int)(Double.parseDouble(_id_rs));
{
final int step277 = 1;
final int limit277 = mostCurrent._main._cursor.getRowCount()-1;
_i = (int) (0) ;
for (;(step277 > 0 && _i <= limit277) || (step277 < 0 && _i >= limit277) ;_i = ((int)(0 + _i + step277)) ) {
mostCurrent._main._cursor.setPosition(_i);
if (mostCurrent._main._cursor.GetInt("ID")==_id) {
mostCurrent._ulv.JumpTo(_i,anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
 }
};
 };
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Articolo :"+_cod_barcode+" Non trovato "),BA.ObjectToCharSequence("Errore"),processBA);
 };
return "";
}
/**
 * _id is the value the clicked row was added with in _read_data, the cursor position of its first
 * article; it is passed to modificaarticolo's VariaArticolo together with the current category.
 */
public static String  _ulv_cellclick(long _id,byte _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _view) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._modificaarticolo.getObject()),"VariaArticolo",(Object)(_id),(Object)(_id_categoria));
return "";
}
}
