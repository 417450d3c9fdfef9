/*
 * Lists the stored documents of one type, one list row per row of the shared cursor
 * main._cursordocumenti, and lets the user add, open, filter, scan for or flag them. The Activity
 * part hosts the runtime: onCreate builds processBA, WaitForLayout waits until the root view has a
 * size, and afterFirstLayout runs the globals and raises activity_create and activity_resume.
 * Those load the layout and call _read_data, which queries the local database and adds one list
 * item per document. Rows are drawn on demand by _cell_rowcontentfiller, which moves the shared
 * cursor to each row. Taps and long taps run resumable subs that confirm through dialogs before
 * opening an editor or changing the transfer flag, and _jobdone refills the article, group and
 * supplier tables from HTTP replies.
 */
package jet.document;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class listadocumenti extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground, through which every static sub reaches its views; onPause sets
	 * it to null unless dontPause is set, so it can be null between a pause and the next resume.
	 */
	public static listadocumenti mostCurrent;
	/**
	 * Set once the first layout pass has given the root view a size; WaitForLayout stops polling
	 * as soon as it is true, and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as the first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object shared by all instances of this activity; onCreate builds it
	 * only when it is still null.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes that
     * instance so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached result of looking up the activity_keypress sub; null means the lookup has not run
     * yet, and onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * Cells per list row. _process_globals sets it to 1; _globals divides the screen width by it,
     * _read_data steps through the cursor by it, and the row filler multiplies the row position by
     * it.
     */
    public static int _nb_col = 0;
    /**
     * Text of the INSERT built for each JSON record in _jobdone; it is rebuilt from scratch for
     * every record.
     */
    public static String _sqlstatement = "";
    /**
     * Set by _jobdone when a reply contains "connection_ko"; while it is true a failed job does
     * not also set _server_error.
     */
    public static boolean _db_mysql_error = false;
    public static boolean _server_error = false;
    /**
     * Holds the last JSON array parsed in _jobdone, whether it lists articles, groups or
     * suppliers.
     */
    public static anywheresoftware.b4a.objects.collections.List _items_articoli = null;
    /**
     * Document type code. It selects the rows in _read_data, is printed in every row, and picks
     * the target screen in the add button and in the tap handler.
     */
    public static String _cod_tipodocumento = "";
    public static String _dx_tipodocumento = "";
    public static String _searchcode = "";
    public static int _pendingindex = 0;
    public static boolean _rowindex = false;
    /**
     * Cleared after every reload of the list in this class.
     */
    public static boolean _needsrefresh = false;
    public static float _columnwidth = 0f;
    public static int _rowheight = 0;
    /**
     * One x offset per cell of a row, each set to _columnwidth by _globals and passed to
     * AddRowLayout.
     */
    public static int[] _columnpositions = null;
    /**
     * Static loop counter shared by the loops in _globals, _jobdone and _read_data, so none of
     * those loops may call another of them while it is iterating.
     */
    public static int _index = 0;
    public static int _dividerheight = 0;
    /**
     * Scrolling list that shows the documents; its events arrive in the subs with the ULV prefix.
     */
    public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_barcode = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_gestione = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_fornitori = null;
    public jet.document.badger _badgerhelper = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btn_gruppi = null;
    public b4a.example.dateutils _dateutils = null;
    public jet.document.main _main = null;
    public jet.document.modificacategorie _modificacategorie = null;
    public jet.document.setup _setup = null;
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
 * Returns the class object. CallSubDelayed and the HTTP job use it as the target through which
 * they find this activity's subs.
 */
public static Class<?> getObject() {
		return listadocumenti.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA lives as long as the process, so it is built only on the first creation;
        // loadHtSubs indexes this class's subs so that events can be raised by name.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.listadocumenti");
            processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (listadocumenti).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the weak reference to the previous activity's BA before the new one exists, so
		// nothing reaches views of a finished instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance so WaitForLayout polls again even when an earlier instance
		// already laid out.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true the layout wait begins here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root view has been measured, then writes the measured size into
	 * its layout params so later views are placed against fixed pixel sizes, and calls
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The activity may have paused, and mostCurrent been set to null, while the poll was
			// pending.
			if (mostCurrent == null)
				return;
            
			// A width of zero means no layout pass has run yet, so the poll is posted again.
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
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; only the
        // current one builds its state.
        if (this != mostCurrent)
			return;
		// activityBA is bound to this instance's root layout; views loaded later are attached
		// through it.
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.listadocumenti");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the counter used for view ids so each new instance numbers its views from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event (first time only) and CREATE are raised first, and the
        // activity wrapper is reinitialised for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.listadocumenti", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialised before activity globals, and both before
        // activity_create, which reads _nb_col, _columnpositions and _dividerheight.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (listadocumenti) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one, which changes
		// mostCurrent; resume is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listadocumenti) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection so items added during
        // activity_create appear.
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
            // The action-bar home button is enabled only when a sub handles its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook returning true has built the menu itself, so the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Value 1 is the platform constant that shows the item in the action bar when
                    // there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased so it matches the sub lookup; a tap raises
			// eventName_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}    
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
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
       // The focus event is raised only when a sub exists to receive it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before the activity sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and the keypress sub runs from
			// the handler afterwards; other keys run synchronously and fall through to the system
			// when the sub returns false.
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
		public boolean runDirectly(int keyCode) {
			// A true or missing result consumes the key. When the sub returns false for back, the
			// key was already consumed in onKeyDown, so the activity finishes here itself; for
			// another key, false is returned so onKeyDown passes it to the system.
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
			// As with key down, only an explicit false from activity_keyup lets the system handle
			// the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see the latest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the first layout finished has no activity wrapper and raises nothing.
        if (_activity == null)
            return;
		// Only the current instance raises the pause event; a replaced instance pauses silently.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (listadocumenti) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (listadocumenti) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays marked running and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused but not finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume until after the platform has finished onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume if the activity paused again or another instance became current
			// before the post ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (listadocumenti) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to processBA, which hands them to whatever started the intent through it.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // The two arrays are parallel; each permission is raised as its own event, with granted
        // true when its result is 0, the platform's granted code.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Process globals are initialised through main by reflection; any failure is rethrown
            // unchecked so creation stops.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Loads the GridDocumenti layout, which binds the button and panel fields, then configures the
 * list and adds it to _pcontent. It relies on _globals having already computed the column sizes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("GridDocumenti",mostCurrent.activityBA);
mostCurrent._btn_barcode.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._badgerhelper._initialize(mostCurrent.activityBA);
// The ULV prefix routes list events to _ulv_cellclick and _ulv_celllongclick.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte)(0),(int) (0),"","ULV");
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
// Single selection on click; the row filler paints the selected row green.
mostCurrent._ulv.setSelectionMode((int) (1));
mostCurrent._ulv.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ulv.setDividerHeight((int) (1));
// Bmp_CustomLoad is registered as the list's image loading callback.
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
// Row template ROW uses _cell_rowlayoutcreator to build each row and _cell_rowcontentfiller to
// fill it; rows are 15% of the activity height with _nb_col cells at _columnpositions.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),(byte) (_nb_col),_columnpositions,_dividerheight,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
// The list fills the full activity width and the panel's height.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pcontent.getHeight());
// The shared filter lists are created on first use so later size reads and filter code find them
// initialised.
if (main._selectedgroups.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
main._selectedgroups.Initialize();
 };
if (main._selectedsuppliers.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
main._selectedsuppliers.Initialize();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads on every resume, so changes made in an editing screen appear when the user returns.
 */
public static String  _activity_resume() throws Exception{
_read_data(_cod_tipodocumento);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Receives the scanner result through the Barcode event prefix set in _scanbarcode.
 */
public static String  _barcode_onresult(String _result) throws Exception{
_searchbarcode(_result);
return "";
}
public static String  _btn_aggiungi_click() throws Exception{
// switchObjectToInt returns the index of the matching code, or -1 for none, which falls to
// default. For example "RI" gives 1 and opens a new document in scarico, while an unlisted code
// opens one in emidocument.
switch (BA.switchObjectToInt(_cod_tipodocumento,"SC","RI","TN")) {
case 0: {
// CallSubDelayed2 brings scarico to the front and calls its NuovoDocumento with the type code once
// it is running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(scarico.getObject()),"NuovoDocumento",(Object)(_cod_tipodocumento));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(scarico.getObject()),"NuovoDocumento",(Object)(_cod_tipodocumento));
 break; }
case 2: {
// Type TN opens the Cassa activity by name, without a sub call.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Cassa"));
 break; }
default: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(emidocument.getObject()),"NuovoDocumento",(Object)(_cod_tipodocumento));
 break; }
}
;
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
// The supplier filter dialog is built by funzioni on this activity's BA.
funzioni._showsupplierfilterdialog(mostCurrent.activityBA);
return "";
}
/**
 * A long click clears the supplier filter, shows a badge count of zero on the button and reloads
 * the unfiltered list.
 */
public static String  _btn_fornitori_longclick() throws Exception{
main._selectedsuppliers.Initialize();
mostCurrent._badgerhelper._showpopup((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._btn_fornitori.getObject()))),main._selectedsuppliers.getSize());
_read_data(_cod_tipodocumento);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
public static String  _btn_gestione_click() throws Exception{
return "";
}
public static String  _btn_gruppi_click() throws Exception{
funzioni._showgroupfilterdialog(mostCurrent.activityBA);
return "";
}
public static String  _btn_gruppi_longclick() throws Exception{
// Same as the supplier long click, for the group filter and its button.
main._selectedgroups.Initialize();
mostCurrent._badgerhelper._showpopup((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._btn_gruppi.getObject()))),main._selectedgroups.getSize());
_read_data(_cod_tipodocumento);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Fills one cell of one list row. It maps the row position to a cursor row, paints the cell for
 * its selection state, moves the shared cursor there and copies the document fields into the
 * eleven child views of the cell panel.
 */
public static String  _cell_rowcontentfiller(long _id,String _template,anywheresoftware.b4a.objects.PanelWrapper _rowpanel,byte _cellindex,int _position) throws Exception{
int _cursorindex = 0;
anywheresoftware.b4a.objects.PanelWrapper _cellpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltipodocumento = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnomedocumento = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnominativo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnumero = null;
anywheresoftware.b4a.objects.LabelWrapper _lblalfa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldata = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltotaledocumento = null;
anywheresoftware.b4a.objects.LabelWrapper _lblresiduo = null;
anywheresoftware.b4a.objects.ImageViewWrapper _trasferito = null;
anywheresoftware.b4a.objects.LabelWrapper _bloccato = null;
// With _nb_col = 1, position 7 and cell 0 give cursor row 7; with two columns, position 3, cell 1
// would give row 7.
_cursorindex = (int) (_position*_nb_col+_cellindex);
// Cells past the last cursor row are left as they are.
if (_cursorindex>main._cursordocumenti.getRowCount()-1) { 
if (true) return "";};
_cellpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The cell panel is child 0 of the row panel loaded from Cell_Documento.
_cellpanel = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_rowpanel.GetView((int) (0)).getObject())));
// Green marks the row selected in the list; other rows get a light grey background.
if (mostCurrent._ulv.IsSelected(_position)) { 
_cellpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
_cellpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (237),(int) (237)));
 };
_lbltipodocumento = new anywheresoftware.b4a.objects.LabelWrapper();
// Children are read by index 0 to 10, so the Cell_Documento layout must keep its views in this
// order or text lands in the wrong view or the cast fails.
_lbltipodocumento = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (0)).getObject())));
_lblnomedocumento = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnomedocumento = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (1)).getObject())));
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcodice = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (2)).getObject())));
_lblnominativo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnominativo = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (3)).getObject())));
_lblnumero = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnumero = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (4)).getObject())));
_lblalfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lblalfa = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (5)).getObject())));
_lbldata = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldata = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (6)).getObject())));
_lbltotaledocumento = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltotaledocumento = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (7)).getObject())));
_lblresiduo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblresiduo = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (8)).getObject())));
_trasferito = new anywheresoftware.b4a.objects.ImageViewWrapper();
_trasferito = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cellpanel.GetView((int) (9)).getObject())));
_bloccato = new anywheresoftware.b4a.objects.LabelWrapper();
_bloccato = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cellpanel.GetView((int) (10)).getObject())));
// The shared cursor is moved for every cell drawn, so any code reading main._cursordocumenti must
// set its position first, as the tap subs do.
main._cursordocumenti.setPosition((int) ((_nb_col*_position)+_cellindex));
_lbltipodocumento.setText(BA.ObjectToCharSequence(_cod_tipodocumento));
_lblnomedocumento.setText(BA.ObjectToCharSequence(_dx_tipodocumento));
_lblcodice.setText(BA.ObjectToCharSequence(main._cursordocumenti.GetString("codicecliente")));
_lblnominativo.setText(BA.ObjectToCharSequence(main._cursordocumenti.GetString("nominativo")));
_lblnumero.setText(BA.ObjectToCharSequence(main._cursordocumenti.GetInt("numdoc")));
_lblalfa.setText(BA.ObjectToCharSequence(main._cursordocumenti.GetString("alfadoc")));
// The stored date is converted for display by funzioni._isodatetoitalian.
_lbldata.setText(BA.ObjectToCharSequence(funzioni._isodatetoitalian(mostCurrent.activityBA,main._cursordocumenti.GetString("datadoc"))));
// Two decimals with grouping, then comma and point are swapped through a placeholder: if the
// formatter gives "1,234.50", the replaces give "1#234.50", then "1#234,50", then "1.234,50".
_lbltotaledocumento.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(main._cursordocumenti.GetDouble("totaledoc"),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","#").replace(".",",").replace("#",".")));
anywheresoftware.b4a.keywords.Common.LogImpl("531391777",BA.NumberToString(main._cursordocumenti.GetDouble("totaledoc")),0);
// The residual is the total minus acconto1; when they match the label is blank, otherwise 100
// minus 40 prints as "60,00" by the same swap.
if (main._cursordocumenti.GetDouble("totaledoc")-main._cursordocumenti.GetDouble("acconto1")==0) { 
_lblresiduo.setText(BA.ObjectToCharSequence(""));
 }else {
_lblresiduo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(main._cursordocumenti.GetDouble("totaledoc")-main._cursordocumenti.GetDouble("acconto1"),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","#").replace(".",",").replace("#",".")));
 };
// Flag 0 or 2 hides the transferred icon and any other value shows it; flag 2 alone shows the
// blocked label.
if (main._cursordocumenti.GetInt("trasferito")==0 || main._cursordocumenti.GetInt("trasferito")==2) { 
_trasferito.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_trasferito.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (main._cursordocumenti.GetInt("trasferito")==2) { 
_bloccato.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_bloccato.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Builds each row by loading the Cell_Documento layout, whose child order the filler depends on.
 */
public static String  _cell_rowlayoutcreator(String _template,anywheresoftware.b4a.objects.PanelWrapper _rowpanel,byte _cellindex) throws Exception{
_rowpanel.LoadLayout("Cell_Documento",mostCurrent.activityBA);
return "";
}
/**
 * Posts the query string to the link and returns at once; because this class is the job target the
 * reply arrives in _jobdone, whose branch is chosen by the job name.
 */
public static String  _execute_remote_query(String _link,String _querystring,String _jobname) throws Exception{
jet.document.httpjob _job = null;
_job = new jet.document.httpjob();
_job._initialize(processBA,_jobname,listadocumenti.getObject());
_job._poststring(_link,_querystring);
return "";
}
/**
 * Creates the view wrappers and derives the list geometry from _nb_col. LoadLayout in
 * _activity_create later binds the wrappers to the layout's views of the same names.
 */
public static String  _globals() throws Exception{
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
// On a screen 1080 pixels wide with _nb_col = 1, _columnwidth is 1080 and _columnpositions becomes
// {1080}.
_columnwidth = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))/(double)_nb_col);
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_columnpositions = new int[_nb_col];
;
{
final int step5 = 1;
final int limit5 = (int) (_columnpositions.length-1);
_index = (int) (0) ;
// Every entry gets the same width value.
for (;(step5 > 0 && _index <= limit5) || (step5 < 0 && _index >= limit5) ;_index = ((int)(0 + _index + step5))  ) {
_columnpositions[_index] = (int) (_columnwidth);
 }
};
_dividerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
mostCurrent._btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_barcode = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_gestione = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_fornitori = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._badgerhelper = new jet.document.badger();
mostCurrent._btn_gruppi = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Handles HTTP job replies. A failed job or a reply containing "connection_ko" sets error flags;
 * otherwise the JSON array replaces the contents of the articoli, gruppi_merceologici or fornitori
 * table, chosen by the job name. The job is released on every exit path.
 */
public static String  _jobdone(jet.document.httpjob _job) throws Exception{
String _response = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_response = "";
// A failed job leaves the response empty, so only the error flags below change.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
_response = "";
 }else {
_response = _job._getstring();
 };
funzioni._dismissdialog(mostCurrent.activityBA);
// The server can report a database failure in a successful reply; that turns the job into a
// failure and marks a database error.
if (anywheresoftware.b4a.keywords.Common.Regex.Matcher("connection_ko",_response).Find()) { 
_job._success = anywheresoftware.b4a.keywords.Common.False;
_db_mysql_error = anywheresoftware.b4a.keywords.Common.True;
 };
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_response);
// Names other than the three listed match no case and leave the tables untouched.
switch (BA.switchObjectToInt(_job._jobname,"leggi_articoli","leggi_gruppi","leggi_fornitori")) {
case 0: {
_items_articoli = _parser.NextArray();
// An empty list leaves the existing articles in place, and the progress dialog is dismissed again.
if (_items_articoli.getSize()==0) { 
funzioni._dismissdialog(mostCurrent.activityBA);
_job._release();
if (true) return "";
 };
// Any exception while replacing articles is caught, recorded as the last exception and reported in
// a message box; the job is then released after the switch.
try {
// The delete runs only when the table holds at least one row.
if (main._sql.ExecQuerySingleResult("SELECT * FROM articoli")!= null) { 
main._sql.ExecNonQuery("DELETE from articoli");
 };
{
final int step47 = 1;
final int limit47 = (int) (_items_articoli.getSize()-1);
_index = (int) (0) ;
for (;(step47 > 0 && _index <= limit47) || (step47 < 0 && _index >= limit47) ;_index = ((int)(0 + _index + step47))  ) {
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_articoli.Get(_index)));
_sqlstatement = "INSERT INTO articoli (ID,LOGO,NOME,CODICE,BARCODE,TIPO_RIGA,TIPO_IMMAGINE,DESCRIZIONE,UM,PREZZO,PREZZO1,PREZZO2,PREZZO3,PREZZO4,PREZZO5,CONFEZIONE,GRUPPO_MERCEOLOGICO,CODICE_FORNITORE,ID_AZIENDA,cod_TipoDocumento,POSIZIONE) values ";
_sqlstatement = _sqlstatement+"(";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("LOGO"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("BARCODE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("TIPO_RIGA"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("TIPO_IMMAGINE"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("UM"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO1"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO2"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO3"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO4"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PREZZO5"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CONFEZIONE"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("GRUPPO_MERCEOLOGICO"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE_FORNITORE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID_AZIENDA"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("cod_TipoDocumento"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("POSIZIONE"))),(int) (2));
_sqlstatement = _sqlstatement+")";
main._sql.ExecNonQuery(_sqlstatement);
 }
};
// After a successful refill the document list is reloaded and the job is released before
// returning, so the release at the end is not reached a second time.
_read_data(_cod_tipodocumento);
_job._release();
if (true) return "";
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
funzioni._dismissdialog(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore caricamento articoli"),BA.ObjectToCharSequence("Errore"),processBA);
 }
;
break; }
case 1: {
// Groups use the same list field and the same delete-then-insert pattern as articles, without a
// try block and without reloading the list.
_items_articoli = _parser.NextArray();
if (_items_articoli.getSize()==0) { 
_job._release();
if (true) return "";
 };
if (main._sql.ExecQuerySingleResult("SELECT * FROM gruppi_merceologici")!= null) { 
main._sql.ExecNonQuery("DELETE from gruppi_merceologici");
 };
{
final int step75 = 1;
final int limit75 = (int) (_items_articoli.getSize()-1);
_index = (int) (0) ;
for (;(step75 > 0 && _index <= limit75) || (step75 < 0 && _index >= limit75) ;_index = ((int)(0 + _index + step75))  ) {
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_articoli.Get(_index)));
_sqlstatement = "INSERT INTO gruppi_merceologici (ID,CODICE,DESCRIZIONE) values ";
_sqlstatement = _sqlstatement+"(";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1));
_sqlstatement = _sqlstatement+")";
main._sql.ExecNonQuery(_sqlstatement);
 }
};
break; }
case 2: {
_items_articoli = _parser.NextArray();
// An empty supplier list only logs a warning and keeps the existing suppliers.
if (_items_articoli.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("531719528","Attenzione! Nessun Fornitore presente",0);
_job._release();
if (true) return "";
 };
if (main._sql.ExecQuerySingleResult("SELECT * FROM fornitori")!= null) { 
main._sql.ExecNonQuery("DELETE from fornitori");
 };
{
final int step101 = 1;
final int limit101 = (int) (_items_articoli.getSize()-1);
_index = (int) (0) ;
for (;(step101 > 0 && _index <= limit101) || (step101 < 0 && _index >= limit101) ;_index = ((int)(0 + _index + step101))  ) {
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_articoli.Get(_index)));
_sqlstatement = "INSERT INTO fornitori (ID,CODICE,DESCRIZIONE,INDIRIZZO,CITTA,CAP,PV,TELEFONO,CELLULARE,FAX,EMAILAZIENDA,EMAIL1,EMAIL2,AGENTE1,CELLAGENTE1,EMAILAGENT1,AGENTE2,CELLAGENTE2,EMAILAGENT2,INVIO_ORD_AUTOMATICO) values ";
_sqlstatement = _sqlstatement+"(";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("ID"))),(int) (2))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CODICE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("DESCRIZIONE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("INDIRIZZO"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CITTA"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CAP"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("PV"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("TELEFONO"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CELLULARE"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("FAX"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAILAZIENDA"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAIL1"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAIL2"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("AGENTE1"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CELLAGENTE1"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAILAGENT1"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("AGENTE2"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("CELLAGENTE2"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("EMAILAGENT2"))),(int) (1))+",";
_sqlstatement = _sqlstatement+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_map1.Get((Object)("INVIO_ORD_AUTOMATICO"))),(int) (2));
_sqlstatement = _sqlstatement+")";
main._sql.ExecNonQuery(_sqlstatement);
 }
};
break; }
}
;
 }else {
// A failure not already marked as a database error is recorded as a server error.
if (_db_mysql_error==anywheresoftware.b4a.keywords.Common.False) { 
_server_error = anywheresoftware.b4a.keywords.Common.True;
 };
 };
_job._release();
return "";
}
/**
 * Clears the last scanned code and starts a back-camera scan with beep and autofocus; the result
 * comes back through the Barcode prefix to _barcode_onresult.
 */
public static String  _scanbarcode() throws Exception{
de.donmanfred.MaterialBarcodeScannerBuilderWrapper _builder = null;
de.donmanfred.MaterialBarcodeScannerWrapper _scanner = null;
_builder = new de.donmanfred.MaterialBarcodeScannerBuilderWrapper();
_scanner = new de.donmanfred.MaterialBarcodeScannerWrapper();
main._scannedbarcode = "";
_scanner = (de.donmanfred.MaterialBarcodeScannerWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.donmanfred.MaterialBarcodeScannerWrapper(), _builder.Initialize(mostCurrent.activityBA,"Barcode").BleepEnabled(anywheresoftware.b4a.keywords.Common.True).EnableAutoFocus(anywheresoftware.b4a.keywords.Common.True).withBackfacingCamera().build());
_builder.setText("Inquadra il codice a Barre");
_builder.BleepEnabled(anywheresoftware.b4a.keywords.Common.True);
_builder.EnableAutoFocus(anywheresoftware.b4a.keywords.Common.True);
_scanner.startScan(processBA);
return "";
}
/**
 * Handles the buttons of the group filter dialog, updates the badge on the groups button with the
 * number of selected groups and reloads the list.
 */
public static String  _multichoicedialog_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
// Positive maps to 0 and stores the checked indices; neutral maps to 1 and clears them; any other
// action only dismisses. For example, checking three groups and pressing positive shows a badge of
// 3.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
main._selectedgroups = _dialog.getSelectedIndices();
 break; }
case 1: {
// Failures while clearing are recorded but do not stop the dismiss and reload.
try {
main._selectedgroups.Initialize();
_dialog.ClearSelectedIndices();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
 };
 break; }
}
;
_dialog.Dismiss();
mostCurrent._badgerhelper._showpopup((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._btn_gruppi.getObject()))),main._selectedgroups.getSize());
_read_data(_cod_tipodocumento);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
public static boolean  _multichoicedialog_multichoiceitemselected(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,anywheresoftware.b4a.objects.collections.List _itemindices,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("532243713","Current Selected Items:",0);
// Returning true accepts the changed selection.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Same as the group dialog handler, for the supplier selection and its button.
 */
public static String  _multichoicedialogfornitori_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0: {
main._selectedsuppliers = _dialog.getSelectedIndices();
 break; }
case 1: {
try {
main._selectedsuppliers.Initialize();
_dialog.ClearSelectedIndices();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
 };
 break; }
}
;
_dialog.Dismiss();
mostCurrent._badgerhelper._showpopup((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(mostCurrent._btn_fornitori.getObject()))),main._selectedsuppliers.getSize());
_read_data(_cod_tipodocumento);
_needsrefresh = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.RefreshContent();
return "";
}
public static boolean  _multichoicedialogfornitori_multichoiceitemselected(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,anywheresoftware.b4a.objects.collections.List _itemindices,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("532374785","Current Selected Items:",0);
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Resets the process-wide state; _nb_col is fixed at one cell per row here.
 */
public static String  _process_globals() throws Exception{
_nb_col = (int) (1);
_sqlstatement = "";
_db_mysql_error = false;
_server_error = false;
_items_articoli = new anywheresoftware.b4a.objects.collections.List();
_cod_tipodocumento = "";
_dx_tipodocumento = "";
_searchcode = "";
_pendingindex = 0;
_rowindex = false;
_needsrefresh = false;
return "";
}
/**
 * Reloads the documents of one type into the shared cursor and rebuilds the list items, showing a
 * progress dialog that is dismissed on both outcomes. The parameter shadows the field of the same
 * name, so the list shows the type passed in.
 */
public static String  _read_data(String _cod_tipodocumento) throws Exception{
String _gruppo = "";
int _c = 0;
funzioni._showprogressdialog(mostCurrent.activityBA,"Caricamento dati.","Attendere prego...");
// Old items are removed before the query so the list never mixes two loads.
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_searchcode = main._textsettingo.trim();
if ((_cod_tipodocumento).equals("SC") && _searchcode.length()>0) { 
_gruppo = _searchcode.substring((int) (0),(int) (1))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(main._countera+68));
 };
if ((_cod_tipodocumento).equals("US")) { 
_gruppo = main._codmagazzino;
 };
if ((_cod_tipodocumento).equals("DTR")) { 
_gruppo = main._textsettingp;
 };
// With an active article filter, only documents with at least one body row in tmp_corpo whose
// article matches the filter are listed.
if (funzioni._buildfilterclause(mostCurrent.activityBA).length()>0) { 
// Sort key is year-month, the date, then NUMDOC left-padded to ten digits, descending; padding
// makes text order match number order, so 42 becomes "0000000042" and sorts above "0000000009".
main._cursordocumenti = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery2("SELECT documenti.id as id_doc, documenti.listino as lisdoc,* FROM documenti LEFT JOIN clienti ON CODICECLIENTE=CODICE WHERE TIPODOCUMENTO=? AND documenti.id IN (SELECT id_testa FROM tmp_corpo WHERE id_articolo IN (SELECT ID FROM articoli WHERE "+funzioni._buildfilterclause(mostCurrent.activityBA)+")) order by  strftime('%Y%m',DATADOC) || ' '|| DATADOC || ' '|| substr('0000000000' || NUMDOC, -10, 10)  DESC",new String[]{_cod_tipodocumento}));
 } else {
main._cursordocumenti = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery("SELECT documenti.id as id_doc, documenti.listino as lisdoc,* FROM documenti LEFT JOIN clienti ON CODICECLIENTE=CODICE WHERE TIPODOCUMENTO='"+_cod_tipodocumento+"' order by  strftime('%Y%m',DATADOC) || ' '|| DATADOC || ' '|| substr('0000000000' || NUMDOC, -10, 10)  DESC"));
 };
// An empty result shows a toast and adds no items.
if (main._cursordocumenti.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nessun documento presente !"),anywheresoftware.b4a.keywords.Common.False);
funzioni._dismissdialog(mostCurrent.activityBA);
 }else {
_c = (int) (0);
{
// One list item per _nb_col cursor rows; with _nb_col = 1 and five documents the items carry the
// values 0 to 4.
int step246 = _nb_col;
int limit246 = (int) (main._cursordocumenti.getRowCount()-1);
_index = (int) (0) ;
for (;(step246 > 0 && _index <= limit246) || (step246 < 0 && _index >= limit246) ;_index = ((int)(0 + _index + step246))  ) {
main._cursordocumenti.setPosition((int) (_index+_c));
mostCurrent._ulv.AddItem("ROW",(Object)(_index));
 }
};
funzioni._dismissdialog(mostCurrent.activityBA);
 };
return "";
}
/**
 * Finds the first listed document whose body contains the article with the scanned barcode and
 * scrolls the list to it. An empty code does nothing; an unknown barcode or no matching document
 * shows the same message.
 */
public static String  _searchbarcode(String _barcode) throws Exception{
int _searchbarcodeid = 0;
String _numrows = "";
int _p = 0;
if (_barcode.length()>0) { 
_numrows = main._sql.ExecQuerySingleResult2("SELECT id FROM articoli where barcode=?",new String[] {_barcode});
if (_numrows!= null) { 
// The single result comes back as text, so it is parsed as a double and truncated to an int id.
_searchbarcodeid = (int) (Double.parseDouble(_numrows));
{
final int step6 = 1;
final int limit6 = main._cursordocumenti.getRowCount()-1;
_p = (int) (0) ;
// Documents are checked in cursor order, which is the order of the list items, so the first match
// is the newest in the sort.
for (;_p <= limit6 ;_p = _p + step6 ) {
main._cursordocumenti.setPosition(_p);
// A count other than "0" means this document has at least one body row for the article.
if (main._sql.ExecQuerySingleResult2("SELECT COUNT(*) FROM tmp_corpo WHERE id_testa=? AND id_articolo=?",new String[]{BA.NumberToString(main._cursordocumenti.GetInt("id_doc")),BA.NumberToString(_searchbarcodeid)}).equals("0")==false) { 
// The cursor position is used as the list position, which holds while each row holds one cursor
// row.
mostCurrent._ulv.JumpTo(_p,anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
 }
};
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Articolo :"+_barcode+" Non trovato "),BA.ObjectToCharSequence("Errore"),processBA);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Articolo :"+_barcode+" Non trovato "),BA.ObjectToCharSequence("Errore"),processBA);
 };
 };
return "";
}
/**
 * Starts the tap handler as a resumable sub so it can wait for a dialog answer without blocking.
 */
public static void  _ulv_cellclick(final long _rowid,final byte _cellindex,final int _position,final anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) throws Exception{
new ResumableSub_ULV_CellClick(null,_rowid,_cellindex,_position,_clickedpanel).resume(processBA, null);
}
// Opens the tapped document; asks for confirmation first when it was already transferred.
public static class ResumableSub_ULV_CellClick extends BA.ResumableSub {
/**
 * The tap subs are created with a null parent; they reach shared state through static fields.
 */
public ResumableSub_ULV_CellClick(jet.document.listadocumenti parent,long _rowid,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) {
this.parent = parent;
this._rowid = _rowid;
this._cellindex = _cellindex;
this._position = _position;
this._clickedpanel = _clickedpanel;
}
jet.document.listadocumenti parent;
long _rowid;
byte _cellindex;
int _position;
anywheresoftware.b4a.objects.PanelWrapper _clickedpanel;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Each case sets the next state before running its step; a return after WaitFor suspends the
    // sub, and the dialog answer later calls resume again with result[0] holding the response.
    while (true) {
        switch (state) {
case -1:
return;

case 0:
this.state = 1;
// The shared cursor may have been moved by row drawing, so it is positioned at the tapped row
// before its flag is read.
main._cursordocumenti.setPosition((int) (_rowid));
break;

case 1:
this.state = 18;
// Flag 1 (already transferred) asks for confirmation first; other values go straight to state 18
// and open the document.
if (main._cursordocumenti.GetInt("trasferito")==1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Attenzione, documento gi\u00e0 trasferito !\nVuoi modificarlo ?"),BA.ObjectToCharSequence("ATTENZIONE !!"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),"question.PNG"),listadocumenti.processBA,false);
// Waits for msgbox_result; state 28 then takes the answer from result[0].
Common.WaitFor("msgbox_result", listadocumenti.processBA, this, null);
this.state = 28;
return;

case 28:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 17;
// Only a positive answer opens the document; any other answer skips to state 17.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 16;
// Same routing as the add button: SC and RI edit in scarico, TN edits the receipt in cassa, any
// other type edits in emidocument.
switch (BA.switchObjectToInt(listadocumenti._cod_tipodocumento,"SC","RI","TN")) {
case 0:
this.state = 9;
break;
case 1:
this.state = 11;
break;
case 2:
this.state = 13;
break;
default:
this.state = 15;
break;
}
break;

case 9:
this.state = 16;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(scarico.getObject()),"VariaDocumento",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 11:
this.state = 16;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(scarico.getObject()),"VariaDocumento",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 13:
this.state = 16;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(cassa.getObject()),"VariaScontrino",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 15:
this.state = 16;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(emidocument.getObject()),"VariaDocumento",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
// Clears the row highlight; returning here ends the sub, so the direct-open branch at state 18
// does not open the document a second time.
listadocumenti.mostCurrent._ulv.SetSelected(_position,false);
return;

case 18:
this.state = 27;
switch (BA.switchObjectToInt(listadocumenti._cod_tipodocumento,"SC","RI","TN")) {
case 0:
this.state = 20;
break;
case 1:
this.state = 22;
break;
case 2:
this.state = 24;
break;
default:
this.state = 26;
break;
}
break;

case 20:
this.state = 27;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(scarico.getObject()),"VariaDocumento",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 22:
this.state = 27;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(scarico.getObject()),"VariaDocumento",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 24:
this.state = 27;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(cassa.getObject()),"VariaScontrino",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 26:
this.state = 27;
Common.CallSubDelayed3(listadocumenti.processBA,(Object)(emidocument.getObject()),"VariaDocumento",(Object)(_rowid),(Object)(listadocumenti._cod_tipodocumento));
break;

case 27:
this.state = -1;
break;
}
}
}
}
/**
 * Empty body; the msgbox_result event is delivered to the waiting resumable subs through WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the long-tap handler, which can ask up to two questions before changing the document's
 * flag.
 */
public static void  _ulv_celllongclick(final long _rowid,final byte _cellindex,final int _position,final anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) throws Exception{
new ResumableSub_ULV_CellLongClick(null,_rowid,_cellindex,_position,_clickedpanel).resume(processBA, null);
}
// Switches the transfer state of the document (transferred / blocked / free) after two confirmations.
public static class ResumableSub_ULV_CellLongClick extends BA.ResumableSub {
public ResumableSub_ULV_CellLongClick(jet.document.listadocumenti parent,long _rowid,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) {
this.parent = parent;
this._rowid = _rowid;
this._cellindex = _cellindex;
this._position = _position;
this._clickedpanel = _clickedpanel;
}
jet.document.listadocumenti parent;
long _rowid;
byte _cellindex;
int _position;
anywheresoftware.b4a.objects.PanelWrapper _clickedpanel;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
case -1:
return;

case 0:
this.state = 1;
// Positions the shared cursor at the pressed row before its flag is tested.
main._cursordocumenti.setPosition((int) (_rowid));
break;

case 1:
this.state = 12;
// Flag 1 offers to unlock, flag 0 offers to block and flag 2 offers to unblock; each branch ends
// the sub with a return, so one long tap changes the flag at most once.
if (main._cursordocumenti.GetInt("trasferito")==1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("ATTENZIONE DOCUMENTO GIA' TRASFERITO !!!, lo vuoi sbloccare per trasferirlo di nuovo ?\nProcedo ?"),BA.ObjectToCharSequence("ATTENZIONE"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),"question.PNG"),listadocumenti.processBA,false);
Common.WaitFor("msgbox_result", listadocumenti.processBA, this, null);
this.state = 35;
return;

case 35:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 7;
// Only an explicit No stops here; any other answer goes on to the second confirmation.
if (_result==Common.DialogResponse.NEGATIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
return;

case 7:
this.state = 8;
Common.Msgbox2Async(BA.ObjectToCharSequence("Confermi la scelta ?"),BA.ObjectToCharSequence("ATTENZIONE !!"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),"question.PNG"),listadocumenti.processBA,false);
Common.WaitFor("msgbox_result", listadocumenti.processBA, this, null);
this.state = 36;
return;

case 36:
this.state = 8;
_result = (Integer) result[0];
break;

case 8:
this.state = 11;
// The change is written only after a positive second answer.
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
// Setting the flag back to 0 makes the document eligible for transfer again; the list is reloaded
// so the icon updates.
main._sql.ExecNonQuery("UPDATE documenti SET trasferito = 0 where id="+BA.NumberToString(main._cursordocumenti.GetInt("id_doc")));
listadocumenti._read_data(listadocumenti._cod_tipodocumento);
break;

case 11:
// Returning ends the sub, so the reloaded cursor, now at another position, is not tested by the
// following branches.
this.state = 12;
return;

case 12:
this.state = 23;
if (main._cursordocumenti.GetInt("trasferito")==0) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
// Same two-question pattern for a free document, which is blocked with flag 2 after a second
// confirmation.
Common.Msgbox2Async(BA.ObjectToCharSequence("ATTENZIONE !! ,vuoi BLOCCARE documento, non verrà trasferito.\nProcedo ?"),BA.ObjectToCharSequence("ATTENZIONE"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),"question.PNG"),listadocumenti.processBA,false);
Common.WaitFor("msgbox_result", listadocumenti.processBA, this, null);
this.state = 37;
return;

case 37:
this.state = 15;
_result = (Integer) result[0];
break;

case 15:
this.state = 18;
if (_result==Common.DialogResponse.NEGATIVE) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
return;

case 18:
this.state = 19;
Common.Msgbox2Async(BA.ObjectToCharSequence("Confermi la scelta ?"),BA.ObjectToCharSequence("ATTENZIONE !!"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),"question.PNG"),listadocumenti.processBA,false);
Common.WaitFor("msgbox_result", listadocumenti.processBA, this, null);
this.state = 38;
return;

case 38:
this.state = 19;
_result = (Integer) result[0];
break;

case 19:
this.state = 22;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
// Flag 2 shows the blocked label on the row after the reload.
main._sql.ExecNonQuery("UPDATE documenti SET trasferito =2  where id="+BA.NumberToString(main._cursordocumenti.GetInt("id_doc")));
listadocumenti._read_data(listadocumenti._cod_tipodocumento);
break;

case 22:
this.state = 23;
return;

case 23:
this.state = 34;
if (main._cursordocumenti.GetInt("trasferito")==2) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
// A blocked document is freed with flag 0 after the same two-question confirmation.
Common.Msgbox2Async(BA.ObjectToCharSequence("ATTENZIONE DOCUMENTO BLOCCATO !!!, lo vuoi sbloccare per trasferirlo?\nProcedo ?"),BA.ObjectToCharSequence("ATTENZIONE"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),"question.PNG"),listadocumenti.processBA,false);
Common.WaitFor("msgbox_result", listadocumenti.processBA, this, null);
this.state = 39;
return;

case 39:
this.state = 26;
_result = (Integer) result[0];
break;

case 26:
this.state = 29;
if (_result==Common.DialogResponse.NEGATIVE) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
return;

case 29:
this.state = 30;
Common.Msgbox2Async(BA.ObjectToCharSequence("Confermi la scelta ?"),BA.ObjectToCharSequence("ATTENZIONE !!"),"Si","","No",Common.LoadBitmap(Common.File.getDirAssets(),"question.PNG"),listadocumenti.processBA,false);
Common.WaitFor("msgbox_result", listadocumenti.processBA, this, null);
this.state = 40;
return;

case 40:
this.state = 30;
_result = (Integer) result[0];
break;

case 30:
this.state = 33;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
// Back to 0, so the row hides both the blocked label and the transferred icon after the reload.
main._sql.ExecNonQuery("UPDATE documenti SET trasferito =0  where id="+BA.NumberToString(main._cursordocumenti.GetInt("id_doc")));
listadocumenti._read_data(listadocumenti._cod_tipodocumento);
break;

case 33:
this.state = 34;
return;

case 34:
// Reached when the flag is none of 0, 1 or 2; the sub ends without asking anything.
this.state = -1;
break;
}
}
}
}
}
