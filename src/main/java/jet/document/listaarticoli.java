/*
 * Shows the enabled articles of one category, read from the local SQLite database, as a
 * single-column scrolling list. The user picks an article by tapping it or scanning its barcode,
 * sets a quantity with the plus and minus buttons, and confirms. The row then goes into the cart
 * table or into the rows of the document being edited, depending on where the screen was opened
 * from. Android lifecycle callbacks are forwarded to a BA event dispatcher, which runs the static
 * underscore subs; those subs reach the views through mostCurrent. The shared cursor _articoli is
 * reopened after every change, and list cells read it by position. The quantity box's tag holds
 * the selected cursor position, with -1 meaning nothing is selected.
 */
package jet.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.donmanfred.MaterialBarcodeScannerBuilderWrapper;
import de.donmanfred.MaterialBarcodeScannerWrapper;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import simplysoftware.base64image.base64image;

/**
 * Android activity whose state lives mostly in static fields, so it survives when the activity is
 * recreated. The static subs act on whichever instance mostCurrent points to at the time.
 */
public class listaarticoli extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true. While it is
	 * null, queued work such as WaitForLayout and ResumeMessage returns without touching any
	 * views.
	 */
	public static listaarticoli mostCurrent;
	/**
	 * Reset to false in onCreate and set once the layout has a nonzero width. Once it is true,
	 * WaitForLayout stops polling, so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event has been raised in this process. That event
	 * passes it as firstTime, so the camera permission check runs only on the first creation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher, built by the first onCreate and reused by later instances. Static
	 * state and loaded subs therefore carry over across recreations.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance, so at most one copy stays alive; onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the activity paused or
     * clear mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Scratch buffer for building INSERT and UPDATE statements. Each builder starts it over with a
     * plain assignment before appending, so nothing is left over from an earlier statement.
     */
    public static String _sqlbuffer = "";
public static boolean _db_mysql_error = false;
public static boolean _server_error = false;
/**
 * Category whose articles are listed. _leggiarticoli sets it, and it is then used by every article
 * query, by the cart badge sum and as id_categoria of new document rows. It stays 0 until
 * _leggiarticoli runs.
 */
public static int _id_categoriaarticoli = 0;
/**
 * One-shot flag: if it is set when a resume finds no rows, the activity finishes and the flag goes
 * back to false.
 */
public static boolean _closeonempty = false;
public static RuntimePermissions _permissions = null;
public static float _percentwidth = 0f;
/**
 * Number of columns per list row, set to 1 in _globals. The cursor row behind a cell is
 * _nb_col*position+cellIndex, so with one column, list row 5, cell 0 maps to cursor row 5.
 */
public static int _nb_col = 0;
public static int _itemwidth = 0;
public static int[] _columnpositions = null;
/**
 * Shared loop counter, reused by _globals for the column positions and by _leggiarticoli to walk
 * the cursor rows.
 */
public static int _colindex = 0;
public static int _dividerheight = 0;
public static int _itemcount = 0;
public static int _selecteditem = 0;
public static String _currentfilter = "";
public Common __c = null;
public UltimateListViewWrapper _ulv = null;
public PanelWrapper _pcontent = null;
public ImageViewWrapper _ivcell1 = null;
public base64image _base64image = null;
public BetterDialogs _dialogs = null;
public ButtonWrapper _btn_back = null;
public ButtonWrapper _btn_aggiungi = null;
public ButtonWrapper _btn_barcode = null;
public ButtonWrapper _btn_gestione = null;
public ButtonWrapper _btnpiu = null;
public ButtonWrapper _btnmeno = null;
/**
 * Quantity box. Besides the typed quantity, its tag carries the cursor position of the selected
 * article, or -1 when nothing is selected.
 */
public EditTextWrapper _edtqta = null;
public LabelWrapper _lbldesarticolo = null;
public ButtonWrapper _btnok = null;
public CanvasWrapper.BitmapWrapper _logobitmap = null;
public CanvasWrapper.BitmapWrapper _cartbitmap = null;
public ImageViewWrapper _ivcarrellodue = null;
public MaterialBarcodeScannerBuilderWrapper _barcodebuilder = null;
public MaterialBarcodeScannerWrapper _barcodescanner = null;
public IME _ime = null;
public EditTextWrapper _edtgiacenza = null;
public LabelWrapper _lblum1 = null;
public LabelWrapper _lblconfezioni = null;
public LabelWrapper _lblconsumo = null;
public LabelWrapper _lblgiacezaprec = null;
public LabelWrapper _lbltotale = null;
public LabelWrapper _label5 = null;
public LabelWrapper _lblum2 = null;
public LabelWrapper _lnlord1 = null;
public LabelWrapper _lblconsumo2 = null;
public ButtonWrapper _btn_cercaarticolo = null;
public SQL.CursorWrapper _c = null;
/**
 * Shared cursor over the articles currently shown. It is closed and reopened by resume, by the add
 * operations, by the cart-sort clicks and by _leggiarticoli. Cell fillers and click handlers move
 * its position, so any code reading it must set the position first.
 */
public SQL.CursorWrapper _articoli = null;
public dateutils _dateutils = null;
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

@Override
 public void onCreate(Bundle savedInstanceState) {
    // Android requires super.onCreate first; mostCurrent is then pointed at this instance before
    // any queued work can run.
    super.onCreate(savedInstanceState);
	mostCurrent = this;
    // Only the first creation in the process builds processBA and loads its event subs, and
    // records the screen density so layout sizes scale with the device.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.listaarticoli");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (listaarticoli).");
			p.finish();
		}
    }
    // The activity counts as paused until afterFirstLayout resumes it, so events are not delivered
    // to views that do not yet exist.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
	// requestFeature has to come before setContentView, otherwise Android throws; the title bar is
	// removed and the window made fullscreen.
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Detaches the previous activity's BA, so process events do not reach it before the new one
    // exists.
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
	// Polls for the first layout pass; wl is posted here only when the starter helper returns
	// true.
	WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls every 5 ms until the layout has a width, then runs afterFirstLayout once on the
	 * current instance.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the check is
			// re-posted for 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the root keeps these sizes as
			// explicit values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity-level BA, wraps the activity and then raises the create and resume
	 * events in order. Because resume follows create here, onResume does not raise resume during
	 * the first creation.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while layout was pending; if so, this stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.listaarticoli");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter, so ids for the views of this activity start again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.listaarticoli", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals of the main module run first, then this activity's _globals, and only
        // then activity_create. _activity_create uses the wrappers that _globals allocates (_ulv,
        // _pcontent, _ime, the bitmaps).
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (listaarticoli) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler may have led to another instance becoming
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listaarticoli) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection, so menu items added
        // during create show up.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go
				        // on the action bar when space allows.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so the listener raises "<name>_click" in
            // the form the dispatcher looks up.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action-bar home button; it is routed to the
    // activity_actionbarhomeclick sub.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the stored event name with "_click" appended, passing the item title as sender, and
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return listaarticoli.class;
	}
	/**
	 * Cached per instance on first key press, so subExists is looked up only once.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the handler consumes the key. A false result finishes the
		 * activity for Back; for any other key it returns false, so the system default applies.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		// Stores the new intent, so later getIntent calls return it rather than the one that
		// started the activity.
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
        Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (listaarticoli) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (listaarticoli) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            // Only a real pause marks the process paused and clears mostCurrent; with dontPause
            // the instance stays current.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // A paused activity that is not finishing is remembered, so the next onCreate can
            // finish it.
            if (!activityBA.activity.isFinishing())
	            previousOne = new WeakReference<Activity>(this);
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference, so a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// During the first creation activityBA is still null and afterFirstLayout raises
        	// resume itself. Otherwise the resume is posted, so it runs after this callback
        	// returns, and ResumeMessage drops it if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Passes the result to processBA for any pending result callbacks; the hook then gets only
        // the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which allocates this activity's view wrappers and
		// layout numbers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// One activity_permissionresult event is raised per permission. A grant result of 0 is
		// PackageManager.PERMISSION_GRANTED, so the boolean passed on is true when granted.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
		}
	}

/**
 * Finds the main module by package name and calls its initializeProcessGlobals by reflection. Any
 * failure is rethrown unchecked, which stops the activity from being created.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}

/**
 * Asks for the camera on the first creation only, loads the screen layout and builds the list
 * inside _pcontent. The quantity box starts empty with tag -1. The logo and cart bitmaps are
 * loaded from assets for the badges drawn later.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_checkpermissions();};
// companies 11 and 7 use the layouts with the stock fields
if ((main._id_azienda==11) || (main._id_azienda==7)) { 
mostCurrent._activity.LoadLayout("Lista_Articoli_Bagaria",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("Lista_Articoli",mostCurrent.activityBA);
 };
mostCurrent._btn_barcode.setVisible(true);
// "ULV" is the event prefix, so clicks arrive at _ulv_cellclick and the related handlers below.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 0,0,"","ULV");
mostCurrent._ulv.FastScroller(true);
mostCurrent._ulv.setDividerHeight(1);
mostCurrent._ulv.setColor(Common.Colors.White);
mostCurrent._ulv.setSelectionMode(1);
// The list fills _pcontent at the full activity width, from its top-left corner.
mostCurrent._pcontent.AddView(mostCurrent._ulv.getObject(),0,0,mostCurrent._activity.getWidth(),mostCurrent._pcontent.getHeight());
// One row layout named ROW. Its creator and filler names resolve to _cell_rowlayoutcreator and
// _cell_rowcontentfiller, which build and fill each cell on demand.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_itemwidth,(byte) 1,_columnpositions,_dividerheight,Common.Colors.DarkGray,true);
mostCurrent._ulv.setAtLeastOneSelection(false);
// Tag -1 marks "no article selected"; _btnok_click checks for it before adding anything.
mostCurrent._edtqta.setTag((Object)(-1));
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.Initialize("");
mostCurrent._logobitmap = Common.LoadBitmap(File.getDirAssets(),"logo.png");
mostCurrent._cartbitmap = Common.LoadBitmap(File.getDirAssets(),"shoppingCart.png");
return "";
}
/**
 * Nothing happens on pause; the cursor stays open until the next reload closes it.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Only logs the outcome; whether the permission was granted does not change how the screen
 * behaves.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals("android.permission.ACCESS_FINE_LOCATION")) { 
 };
if ((_permission).equals("android.permission.CAMERA")) { 
Common.LogImpl("592405766","Tu puoi usare la telecamera !!",Common.Colors.Red);
 };
Common.LogImpl("592405768","Permissions OK",0);
return "";
}
/**
 * Rebuilds the article query from the shared filter clause plus ABILITATO=1 and the current
 * category, sorted by description. The old cursor is closed first. With an empty filter and
 * category 3, for example, this gives "SELECT * FROM articoli WHERE ABILITATO=1 AND ID_CATEGORIA=3
 * order by DESCRIZIONE". RefreshContent redraws the cells against the new cursor; the list items
 * themselves are added in _leggiarticoli.
 */
public static String  _activity_resume() throws Exception{
String _filter = "";
Common.LogImpl("590439681","RESUME GEST_ORDINI",0);
_filter = funzioni._buildfilterclause(mostCurrent.activityBA);
if (mostCurrent._articoli.IsInitialized()) { 
mostCurrent._articoli.Close();};
if (_filter.length()>0) { 
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE "+_filter+" and ABILITATO=1 and ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+" order by DESCRIZIONE "));
 }else {
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE ABILITATO=1 AND ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+"  order by DESCRIZIONE "));
 };
// An empty result closes the screen only when _closeonempty was set, and the flag is then cleared
// so it acts once.
if (mostCurrent._articoli.getRowCount()==0 && _closeonempty) { 
mostCurrent._activity.Finish();
_closeonempty = false;
 }else {
mostCurrent._ulv.RefreshContent();
_updatecarticon();
 };
return "";
}
/**
 * Adds the article as a row of the current document (emidocument._id_documento) in tmp_corpo, then
 * reloads the list and clears the selection. The price and both discounts come from the k_listin
 * price list emidocument._numlistino, matched on the article code with spaces stripped. If the ID
 * is not found, only an error message is shown.
 */
public static String  _addtodocument(int _idarticolo,double _qta) throws Exception{
SQL.CursorWrapper _articolo = null;
String _filter = "";
// LEFT JOIN keeps the article even when it has no row in that price list.
_articolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT articoli.*,k_listin.liprezzo,k_listin.lisconto1,k_listin.lisconto2  FROM articoli LEFT JOIN k_listin on articoli.CODICE =  Replace( k_listin.licodart, ' ', '') AND k_listin.linumlis="+BA.NumberToString(emidocument._numlistino)+" where ID="+BA.NumberToString(_idarticolo)));
if (_articolo.getRowCount()==0) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Nessun articolo selezionato !","controlla");
 }else {
_articolo.setPosition(0);
_sqlbuffer = "INSERT INTO tmp_corpo (id_testa,id_articolo,codmagazzino,codicearticolo,descrizione,um,prezzo,prezzonetto,sconto1,sconto2,cod_iva,qta,totimponibile,totale,codcaumov,id_categoria) VALUES ";
_sqlbuffer = _sqlbuffer+"(";
_sqlbuffer = _sqlbuffer+BA.NumberToString(emidocument._id_documento)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_articolo.GetInt("ID"))+",";
// The warehouse code is appended unquoted, as returned by _get_valore with argument 1.
_sqlbuffer = _sqlbuffer+funzioni._get_valore(mostCurrent.activityBA,main._codmagazzino,1)+",'";
// Code and description go through _sqllite_format before being placed between quotes.
_sqlbuffer = _sqlbuffer+funzioni._sqllite_format(mostCurrent.activityBA,_articolo.GetString("CODICE"))+"','";
_sqlbuffer = _sqlbuffer+funzioni._sqllite_format(mostCurrent.activityBA,_articolo.GetString("DESCRIZIONE"))+"','";
_sqlbuffer = _sqlbuffer+_articolo.GetString("UM")+"',";
// The list price is written to both prezzo and prezzonetto.
_sqlbuffer = _sqlbuffer+BA.NumberToString(_articolo.GetDouble("liprezzo"))+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_articolo.GetDouble("liprezzo"))+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_articolo.GetDouble("lisconto1"))+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_articolo.GetDouble("lisconto2"))+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_articolo.GetInt("CODICE_IVA"))+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_qta)+",";
// totimponibile is computed with VAT code 0 and the first flag false; totale, on the next line,
// uses the article's VAT code with that flag true.
_sqlbuffer = _sqlbuffer+BA.NumberToString(funzioni.calculateRowTotal(mostCurrent.activityBA,BA.NumberToString(_qta),BA.NumberToString(_articolo.GetDouble("liprezzo")),BA.NumberToString(_articolo.GetDouble("lisconto1")),BA.NumberToString(_articolo.GetDouble("lisconto2")),BA.NumberToString(0),false,false,false))+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(funzioni.calculateRowTotal(mostCurrent.activityBA,BA.NumberToString(_qta),BA.NumberToString(_articolo.GetDouble("liprezzo")),BA.NumberToString(_articolo.GetDouble("lisconto1")),BA.NumberToString(_articolo.GetDouble("lisconto2")),BA.NumberToString(_articolo.GetInt("CODICE_IVA")),true,false,false))+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(emidocument._codcaumov)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_id_categoriaarticoli);
_sqlbuffer = _sqlbuffer+")";
main._sql.ExecNonQuery(_sqlbuffer);
// The description comes from _articoli, which _btnok_click positioned on the chosen row before
// calling.
funzioni.showSnackbar(mostCurrent.activityBA,mostCurrent._activity,"Aggiunti : "+BA.NumberToString(_qta)+" "+mostCurrent._articoli.GetString("DESCRIZIONE"));
funzioni.blankText(mostCurrent.activityBA,1);
_filter = funzioni._buildfilterclause(mostCurrent.activityBA);
// The list is reloaded with the same query as resume, so the badges in the cells show the new
// quantities.
if (mostCurrent._articoli.IsInitialized()) { 
mostCurrent._articoli.Close();};
if (_filter.length()>0) { 
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE "+_filter+" and ABILITATO=1 and ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+" order by DESCRIZIONE "));
 }else {
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE  ABILITATO=1 and ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+"  order by DESCRIZIONE "));
 };
mostCurrent._ulv.ClearSelection();
mostCurrent._ulv.RefreshContent();
mostCurrent._lbldesarticolo.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtqta.setTag((Object)(-1));
if ((main._id_azienda==11) || (main._id_azienda==7)) { 
mostCurrent._edtgiacenza.setText(BA.ObjectToCharSequence(""));
 };
_updatecarticon();
 };
// Closes the lookup cursor on both paths, including when no article was found.
_articolo.Close();
return "";
}
/**
 * Adds the quantity to the carrello table, creating the article's row if it has none, then copies
 * the new cart quantity into articoli.QTA_CARRELLO and reloads the list. For example, a cart row
 * with QTA 2 and TOTALE 10, plus a quantity of 3 with total 15, ends as QTA 5, TOTALE 25, and
 * QTA_CARRELLO becomes 5.
 */
public static String  _addtocart(int _articleid,String _barcode,int _id_categoria,double _quantita,double _giacenza,double _giacenza_prec,double _prezzo,double _sconto1,double _sconto2,double _stotale,String _codice,String _descrizione,double _pezzi,String _cod_fornitore,int _codiva) throws Exception{
int _posizione = 0;
int _id_carrello = 0;
String _idresult = null;
double _carrqta = 0;
String _filter = "";
// Saves the cursor position, because the reload below reopens the cursor at its start.
_posizione = mostCurrent._articoli.getPosition();
_idresult = main._sql.ExecQuerySingleResult("SELECT ID FROM carrello where ID_ARTICOLO="+BA.NumberToString(_articleid));
if (_idresult == null) {
_id_carrello = 0;
 }else {
// The same ID query runs again; the result is parsed as a double and then truncated, so "12" and
// "12.0" both give 12.
_id_carrello = (int)(Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT ID FROM carrello where ID_ARTICOLO="+BA.NumberToString(_articleid))));
 };
if (_id_carrello==0) { 
_sqlbuffer = "INSERT INTO carrello (ID_ARTICOLO,BARCODE,ID_CATEGORIA,CATEGORIA,QTA,PREZZO,SCONTO1,SCONTO2,TOTALE,CODART,DESART,PEZZIXCONFEZ,GIACENZA,GIACENZA_PREC,COD_FORNITORE,COD_IVA) values ";
_sqlbuffer = _sqlbuffer+"(";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_articleid)+",'";
_sqlbuffer = _sqlbuffer+_barcode+"',";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_id_categoria)+",'";
_sqlbuffer = _sqlbuffer+funzioni._sqllite_format(mostCurrent.activityBA,main._categorianame)+"',";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_quantita)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_prezzo)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_sconto1)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_sconto2)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_stotale)+",";
_sqlbuffer = _sqlbuffer+"'"+funzioni._sqllite_format(mostCurrent.activityBA,_codice)+"',";
_sqlbuffer = _sqlbuffer+"'"+funzioni._sqllite_format(mostCurrent.activityBA,_descrizione)+"',";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_pezzi)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_giacenza)+",";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_giacenza_prec)+",'";
_sqlbuffer = _sqlbuffer+_cod_fornitore+"',";
_sqlbuffer = _sqlbuffer+BA.NumberToString(_codiva);
_sqlbuffer = _sqlbuffer+")";
main._sql.ExecNonQuery(_sqlbuffer);
 }else {
_sqlbuffer = "update carrello  ";
_sqlbuffer = _sqlbuffer+"set QTA=QTA+"+BA.NumberToString(_quantita);
_sqlbuffer = _sqlbuffer+", TOTALE=TOTALE+"+BA.NumberToString(_stotale);
_sqlbuffer = _sqlbuffer+" where ID ="+BA.NumberToString(_id_carrello);
main._sql.ExecNonQuery(_sqlbuffer);
 };
// The total is read back from the table instead of computed here, so QTA_CARRELLO matches whatever
// the insert or update left.
_carrqta = Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT QTA FROM carrello where ID_ARTICOLO="+BA.NumberToString(_articleid)));
_sqlbuffer = "update articoli ";
_sqlbuffer = _sqlbuffer+"set QTA_CARRELLO="+BA.NumberToString(_carrqta);
_sqlbuffer = _sqlbuffer+" where ID ="+BA.NumberToString(_articleid);
main._sql.ExecNonQuery(_sqlbuffer);
_filter = funzioni._buildfilterclause(mostCurrent.activityBA);
if (mostCurrent._articoli.IsInitialized()) { 
mostCurrent._articoli.Close();};
if (_filter.length()>0) { 
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE "+_filter+" and ABILITATO=1 and ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+" order by DESCRIZIONE "));
 }else {
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE  ABILITATO=1 and ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+"  order by DESCRIZIONE "));
 };
// Moves the new cursor to the saved position, before the selection is cleared and the input fields
// are emptied.
mostCurrent._articoli.setPosition(_posizione);
mostCurrent._ulv.ClearSelection();
mostCurrent._ulv.RefreshContent();
mostCurrent._lbldesarticolo.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtqta.setTag((Object)(-1));
if ((main._id_azienda==11) || (main._id_azienda==7)) { 
mostCurrent._edtgiacenza.setText(BA.ObjectToCharSequence(""));
 };
_updatecarticon();
return "";
}
/**
 * Finds the enabled article with this barcode in any category, then looks for its row in the
 * cursor that is currently open. If the row is found, the list jumps to it, selects it, shows its
 * description, stores its position in the quantity tag and sets the quantity to 1 if it was empty
 * or 0. An empty barcode does nothing.
 */
public static String  _searchbybarcode(String _barcode) throws Exception{
String _idresult = "";
int _idarticolo = 0;
int _lastrow = 0;
if (_barcode.length()>0) { 
// Parameterised query; when several articles share a barcode, the first result row is used.
_idresult = main._sql.ExecQuerySingleResult2("SELECT id FROM articoli where ABILITATO=1 AND BARCODE=?",new String[]{_barcode});
if (_idresult!= null) { 
_idarticolo = (int)(Double.parseDouble(_idresult));
_lastrow = mostCurrent._articoli.getRowCount()-1;
// Linear scan of the open cursor. An article that exists but is filtered out or belongs to another
// category ends in the same "not found" message as an unknown barcode.
for (int _i = 0; _i <= _lastrow; _i++) {
mostCurrent._articoli.setPosition(_i);
if (mostCurrent._articoli.GetInt("ID")==_idarticolo) { 
mostCurrent._ulv.JumpTo(_i,true);
mostCurrent._ulv.SetSelected(_i,true);
mostCurrent._lbldesarticolo.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("DESCRIZIONE")));
mostCurrent._edtqta.setTag((Object)(_i));
if (mostCurrent._edtqta.getText().equals("") || mostCurrent._edtqta.getText().equals(BA.NumberToString(0))) { 
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(1));
 };
mostCurrent._edtqta.RequestFocus();
return "";
 };
 }
Common.MsgboxAsync(BA.ObjectToCharSequence("Articolo :"+_barcode+" Non trovato "),BA.ObjectToCharSequence("Errore"),processBA);
return "";
 };
Common.MsgboxAsync(BA.ObjectToCharSequence("Articolo :"+_barcode+" Non trovato "),BA.ObjectToCharSequence("Errore"),processBA);
 };
return "";
}
/**
 * Sums QTA over the tmp_corpo rows of the current category and draws that number onto the cart
 * icon. SQLite's TOTAL returns 0.0 when there are no rows, so the parse never sees null. The sum
 * is truncated for the badge: 2.5 plus 1 gives 3.5, shown as 3.
 */
public static String  _updatecarticon() throws Exception{
CanvasWrapper.BitmapWrapper _cartwithnumber = null;
double _totcarr = 0;
_totcarr = Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT TOTAL(QTA) FROM tmp_corpo where id_categoria= "+BA.NumberToString(_id_categoriaarticoli)));
Common.LogImpl("592012547",BA.NumberToString(_totcarr)+" cate "+BA.NumberToString(_id_categoriaarticoli),0);
_cartwithnumber = funzioni.makeBadgeBitmap(mostCurrent.activityBA,mostCurrent._cartbitmap,(int) (_totcarr));
mostCurrent._ivcarrellodue.setBitmap(_cartwithnumber.getObject());
return "";
}
/**
 * Reads the article's quantity from carrello; an article with no cart row gives 0.
 */
public static double  _getcartquantity(int _articleid) throws Exception{
String _qtaresult = "";
Common.LogImpl("591947009",BA.NumberToString(_articleid),0);
_qtaresult = main._sql.ExecQuerySingleResult("SELECT QTA FROM carrello where ID_ARTICOLO="+BA.NumberToString(_articleid));
if (_qtaresult== null) { 
return 0;
 }else {
return Double.parseDouble(_qtaresult);
 }
}
/**
 * Item IDs are article IDs, as passed to AddItem in _leggiarticoli, so this maps an article ID to
 * its list position and scrolls there.
 */
public static String  _scrolltoid(int _id) throws Exception{
int _i = 0;
_i = mostCurrent._ulv.GetPositionForID(_id,false);
mostCurrent._ulv.JumpTo(_i,true);
mostCurrent._ulv.SetSelected(_i,true);
mostCurrent._ulv.EnsureVisibility(_i);
return "";
}
/**
 * Result event of the scanner started with prefix "Barcode" in _btn_barcode_click; the scanned
 * text goes through the same lookup as a typed barcode.
 */
public static String  _barcode_onresult(String _barcode) throws Exception{
_searchbybarcode(_barcode);
return "";
}
public static String  _btn_aggiungi_click() throws Exception{
// Queues NuovoArticolo in modificaarticolo with the current category, so a new article is created
// in the category being listed.
Common.CallSubDelayed2(processBA,modificaarticolo.getObject(),"NuovoArticolo",(Object)(_id_categoriaarticoli));
return "";
}
public static String  _btn_back_click() throws Exception{
// Resets QTA_TMP and FLG on every article, not only on those of this category, before leaving.
main._sql.ExecNonQuery("UPDATE articoli set QTA_TMP=0, FLG=0");
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
// Notifies the screen recorded in _flg_return_searcharticoli so it can refresh; for "menu" or any
// other value, no screen is notified.
if ((main._flg_return_searcharticoli).equals("emidoc")) { 
Common.CallSubDelayed(processBA,emidocument.getObject(),"aggiorna");
 }else if ((main._flg_return_searcharticoli).equals("scarico")) { 
Common.CallSubDelayed(processBA,scarico.getObject(),"aggiorna");
 };
return "";
}
public static String  _btn_barcode_click() throws Exception{
funzioni.blankText(mostCurrent.activityBA,1);
// Builds a scanner using the back camera, with autofocus and a beep. Its events arrive with the
// "Barcode" prefix, which routes the result to _barcode_onresult.
mostCurrent._barcodescanner = (MaterialBarcodeScannerWrapper) AbsObjectWrapper.ConvertToWrapper(new MaterialBarcodeScannerWrapper(),mostCurrent._barcodebuilder.Initialize(mostCurrent.activityBA,"Barcode").BleepEnabled(true).EnableAutoFocus(true).withBackfacingCamera().build());
mostCurrent._barcodebuilder.setText("Inquadra il codice a Barre");
mostCurrent._barcodebuilder.BleepEnabled(true);
mostCurrent._barcodebuilder.EnableAutoFocus(true);
mostCurrent._barcodescanner.startScan(processBA);
return "";
}
public static String  _btn_cercaarticolo_click() throws Exception{
Common.StartActivity(processBA,searcharticoliimmagini.getObject());
return "";
}
public static String  _btn_gestione_click() throws Exception{
// Queues VariaArticolo in modificaarticolo with 0 and the current category.
Common.CallSubDelayed3(processBA,modificaarticolo.getObject(),"VariaArticolo",(Object)(0),(Object)(_id_categoriaarticoli));
return "";
}
public static String  _btnmeno_click() throws Exception{
// An empty box counts as 0. The value is lowered by 1 and kept at 0 or above, so "1" becomes 0 and
// "0" stays 0, then it is written back through _sql_format_numerizero.
double _qta = 0;
if (mostCurrent._edtqta.getText().equals("")) { 
_qta = 0;}
else {
_qta = Double.parseDouble(mostCurrent._edtqta.getText());};
_qta = _qta-1;
if (_qta<0) { 
_qta = 0;};
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerizero(mostCurrent.activityBA,BA.NumberToString(_qta))));
funzioni.blankText(mostCurrent.activityBA,1);
return "";
}
public static String  _btnmeno_longclick() throws Exception{
// A long press clears the quantity; the selected article and its tag stay as they are.
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Checks the quantity first and then the selection, so an empty quantity reports that error even
 * when nothing is selected. After hiding the keyboard, it moves the cursor to the position stored
 * in the tag and sends the row either to the cart or to the document.
 */
public static String  _btnok_click() throws Exception{
int _posizione = 0;
double _qta = 0;
double _giacenza = 0;
if (mostCurrent._edtqta.getText().equals("") || mostCurrent._edtqta.getText().equals(BA.NumberToString(0))) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Nessuna quantit\u00e0 nel carrello","Attenzione !");
 }else {
// The tag holds an Integer, so equals((Object)(-1)) matches the -1 that marks "nothing selected".
if (mostCurrent._edtqta.getTag().equals("") || mostCurrent._edtqta.getTag().equals((Object)(-1))) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Nessun articolo selezionato !","Attenzione !");
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_posizione = (int)(BA.ObjectToNumber(mostCurrent._edtqta.getTag()));
_qta = Double.parseDouble(mostCurrent._edtqta.getText());
// Only companies with the stock layout read the typed stock; for all others, giacenza stays 0.
if ((main._id_azienda==11) || (main._id_azienda==7)) { 
if (!mostCurrent._edtgiacenza.getText().equals("")) { 
_giacenza = Double.parseDouble(mostCurrent._edtgiacenza.getText());
 };
 };
mostCurrent._articoli.setPosition(_posizione);
// opened from the menu, the articles go to the cart; from a document, to its rows
if ((main._flg_return_searcharticoli).equals("menu")) { 
// The typed stock is passed as the new GIACENZA and the article's stored GIACENZA as the previous
// one. The row total uses the article's own price and discounts, with VAT code 0.
_addtocart(mostCurrent._articoli.GetInt("ID"),mostCurrent._articoli.GetString("BARCODE"),mostCurrent._articoli.GetInt("ID_CATEGORIA"),_qta,_giacenza,mostCurrent._articoli.GetDouble("GIACENZA"),mostCurrent._articoli.GetDouble("PREZZO"),mostCurrent._articoli.GetDouble("SCONTO1"),mostCurrent._articoli.GetDouble("SCONTO2"),funzioni.calculateRowTotal(mostCurrent.activityBA,BA.NumberToString(_qta),BA.NumberToString(mostCurrent._articoli.GetDouble("PREZZO")),BA.NumberToString(mostCurrent._articoli.GetDouble("SCONTO1")),BA.NumberToString(mostCurrent._articoli.GetDouble("SCONTO2")),BA.NumberToString(0),false,false,false),mostCurrent._articoli.GetString("CODICE"),mostCurrent._articoli.GetString("DESCRIZIONE"),mostCurrent._articoli.GetDouble("CONFEZIONE"),mostCurrent._articoli.GetString("CODICE_FORNITORE"),mostCurrent._articoli.GetInt("CODICE_IVA"));
 }else {
_addtodocument(mostCurrent._articoli.GetInt("ID"),_qta);
 };
 };
 };
return "";
}
public static String  _btnpiu_click() throws Exception{
// An empty box counts as 0 and the value goes up by 1, so "" becomes 1 and "2" becomes 3.
double _qta = 0;
if (mostCurrent._edtqta.getText().equals("")) { 
_qta = 0;}
else {
_qta = Double.parseDouble(mostCurrent._edtqta.getText());};
_qta = _qta+1;
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerizero(mostCurrent.activityBA,BA.NumberToString(_qta))));
funzioni.blankText(mostCurrent.activityBA,1);
return "";
}
/**
 * Fills one cell from the cursor row _nb_col*position+cellIndex; cells past the last row stay
 * untouched. With one column and 20 rows, positions 0 to 19 are filled. The child views are taken
 * by index 0 to 8 (9 on the stock layout), so the order of views in the cell layouts must match
 * these indexes. The badge shows the article's quantity summed over all its tmp_corpo rows and is
 * hidden when that sum is 0.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _layoutname,PanelWrapper _itempanel,byte _cellindex,int _position) throws Exception{
PanelWrapper _playout = null;
ImageViewWrapper _ivimage = null;
LabelWrapper _lblcodart = null;
LabelWrapper _lbldesart = null;
LabelWrapper _lblprezzo = null;
LabelWrapper _lblconf = null;
LabelWrapper _lblum = null;
LabelWrapper _lblsc1 = null;
LabelWrapper _lblsc2 = null;
ImageViewWrapper _ivbadge = null;
LabelWrapper _lblgiacenza = null;
double _carrqta = 0;
byte[] _b = null;
File.InputStreamWrapper _is = null;
CanvasWrapper.BitmapWrapper _bmp = null;
if (_nb_col*_position+_cellindex<=mostCurrent._articoli.getRowCount()-1) { 
_playout = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) _itempanel.GetView(0).getObject());
_ivimage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),(ImageView) _playout.GetView(0).getObject());
_lblcodart = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(1).getObject());
_lbldesart = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(2).getObject());
_lblprezzo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(3).getObject());
_lblconf = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(4).getObject());
_lblum = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(5).getObject());
_lblsc1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(6).getObject());
_lblsc2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(7).getObject());
_ivbadge = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),(ImageView) _playout.GetView(8).getObject());
// The shared cursor is moved here, so after drawing it points at the last cell filled.
mostCurrent._articoli.setPosition(_nb_col*_position+_cellindex);
if ((main._id_azienda==11) || (main._id_azienda==7)) { 
_lblgiacenza = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _playout.GetView(9).getObject());
_lblgiacenza.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetDouble("GIACENZA")));
 };
_carrqta = Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT TOTAL(qta) FROM TMP_CORPO WHERE id_Articolo="+BA.NumberToString(mostCurrent._articoli.GetInt("ID"))));
if (_carrqta>0) { 
_ivbadge.setBitmap(funzioni.makeBadgeBitmap(mostCurrent.activityBA,mostCurrent._logobitmap,(int) (_carrqta)).getObject());
_ivbadge.setVisible(true);
 }else {
_ivbadge.setVisible(false);
 };
_lblcodart.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("CODICE")));
_lbldesart.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("DESCRIZIONE")));
_lblprezzo.setText(BA.ObjectToCharSequence(funzioni._formatdecimalcomma(mostCurrent.activityBA,mostCurrent._articoli.GetDouble("PREZZO"))+" \u20ac  "));
_lblconf.setText(BA.ObjectToCharSequence(funzioni._formatdecimalcomma(mostCurrent.activityBA,mostCurrent._articoli.GetDouble("CONFEZIONE"))));
_lblum.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("UM")));
if (mostCurrent._articoli.GetDouble("SCONTO1")!=0) { 
_lblsc1.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._articoli.GetDouble("SCONTO1")))));};
if (mostCurrent._articoli.GetDouble("SCONTO2")!=0) { 
_lblsc2.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._articoli.GetDouble("SCONTO2")))));};
// A selected row is painted green and any other row white, so the colour follows the selection
// each time a cell is refilled.
if (mostCurrent._ulv.IsSelected(_position)) { 
_playout.setColor(Common.Colors.Green);
 }else {
_playout.setColor(Common.Colors.White);
 };
_b = new byte[0];
_is = new File.InputStreamWrapper();
_bmp = new CanvasWrapper.BitmapWrapper();
try {
_b = mostCurrent._articoli.GetBlob("LOGO");
// Blobs of 10 bytes or fewer, and null blobs, are treated as having no image and get the default
// logo.
if (_b!= null && _b.length>10) { 
_is.InitializeFromBytesArray(_b,0,_b.length);
_bmp.Initialize2(_is.getObject());
_ivimage.setBitmap(_bmp.getObject());
 }else {
_ivimage.setBitmap(main._defaultlogo.getObject());
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_ivimage.setBitmap(main._defaultlogo.getObject());
Common.LogImpl("590636352",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.LogImpl("590636353","lenght :"+BA.NumberToString(_b.length),0);
 };
 };
return "";
}
/**
 * Chooses the cell layout by company. Both layouts must provide the child views at the indexes
 * _cell_rowcontentfiller reads, with the stock layout adding index 9.
 */
public static String  _cell_rowlayoutcreator(String _layoutname,PanelWrapper _row,byte _cellindex) throws Exception{
if ((main._id_azienda==11) || (main._id_azienda==7)) { 
_row.LoadLayout("Cell_ArticoloBagaria",mostCurrent.activityBA);
 }else {
_row.LoadLayout("Cell_Articolo",mostCurrent.activityBA);
 };
return "";
}
public static String  _checkpermissions() throws Exception{
Common.LogImpl("592340227","Checking Permissions",0);
// The camera is needed by the barcode scanner; the answer arrives in _activity_permissionresult.
_permissions.CheckAndRequest(processBA,"android.permission.CAMERA");
return "";
}
public static String  _ckb_heightchanged(int _oldheight,int _newheight) throws Exception{
// Defers the resize to _setedittextheight through CallSubDelayed3, passing both heights.
Common.CallSubDelayed3(processBA,getObject(),"SetEditTextHeight",(Object)(_oldheight),(Object)(_newheight));
return "";
}
/**
 * When the stock box loses focus, the keyboard moves to the quantity box. Consumption is the row's
 * GIACENZA minus the typed stock; in packs, it is that amount divided by CONFEZIONE and rounded to
 * 2 places. For example, GIACENZA 10, typed 4 and CONFEZIONE 3 show 6, 2.0 packs and a total of
 * 3.33. It reads whichever row the cursor currently points at.
 */
public static String  _edtgiacenza_focuschanged(boolean _hasfocus) throws Exception{
double _valconsumo = 0;
if (_hasfocus==false) { 
mostCurrent._ime.ShowKeyboard(mostCurrent._edtqta.getObject());
 };
mostCurrent._edtgiacenza.setSelectionStart(mostCurrent._edtgiacenza.getText().length());
// With no previous stock, or an empty or zero entry, the consumption labels are cleared.
if (mostCurrent._articoli.GetDouble("GIACENZA")==0 || mostCurrent._edtgiacenza.getText().equals("") || mostCurrent._edtgiacenza.getText().equals(BA.NumberToString(0))) { 
mostCurrent._lblconsumo.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblconsumo2.setText(BA.ObjectToCharSequence(""));
 }else {
_valconsumo = Common.Round2((mostCurrent._articoli.GetDouble("GIACENZA")-Double.parseDouble(mostCurrent._edtgiacenza.getText()))/mostCurrent._articoli.GetDouble("CONFEZIONE"),2);
mostCurrent._lblconsumo.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetDouble("GIACENZA")-Double.parseDouble(mostCurrent._edtgiacenza.getText())));
mostCurrent._lblconsumo2.setText(BA.ObjectToCharSequence(BA.NumberToString(_valconsumo)+" "+mostCurrent._lblum1.getText()));
mostCurrent._lbltotale.setText(BA.ObjectToCharSequence(Common.Round2(mostCurrent._articoli.GetDouble("GIACENZA")/mostCurrent._articoli.GetDouble("CONFEZIONE"),2)));
mostCurrent._label5.setText(BA.ObjectToCharSequence(mostCurrent._lblum1.getText()));
 };
return "";
}
public static String  _edtqta_focuschanged(boolean _hasfocus) throws Exception{
// Losing focus hands it to the stock box. On gaining focus, the caret goes to the end and a lone
// "0" is cleared so a new value can be typed.
if (_hasfocus==false) { 
mostCurrent._edtgiacenza.RequestFocus();
 }else {
mostCurrent._edtqta.setSelectionStart(mostCurrent._edtqta.getText().length());
if (mostCurrent._edtqta.getText().equals("0")) { 
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(""));};
 };
return "";
}
public static String  _edtqta_textchanged(String _old,String _new) throws Exception{
// Only numeric text for articles with more than one piece per pack shows the piece count: 2 packs
// of 6 show 12.
if (Common.IsNumber(_new) && mostCurrent._articoli.GetDouble("CONFEZIONE")>1) { 
mostCurrent._lnlord1.setText(BA.ObjectToCharSequence(Double.parseDouble(_new)*mostCurrent._articoli.GetDouble("CONFEZIONE")));
 };
return "";
}
/**
 * Allocates every view wrapper and the cursors, and computes the list geometry: full screen width,
 * one column, 140 dip for the item size passed to AddRowLayout, and a 2 dip divider. Runs on each
 * creation, before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._ulv = new UltimateListViewWrapper();
mostCurrent._pcontent = new PanelWrapper();
_percentwidth = Common.PerXToCurrent(100.0f,mostCurrent.activityBA);
_nb_col = 1;
_itemwidth = Common.DipToCurrent(140);
// The array has 2 slots, but the loop fills only the first _nb_col, which is index 0 with one
// column.
_columnpositions = new int[2];
// every column gets the full width
int _lastcol = _nb_col-1;
_colindex = 0;
while (_colindex<=_lastcol) {
_columnpositions[_colindex] = (int) _percentwidth;
_colindex++;
}
_dividerheight = Common.DipToCurrent(2);
mostCurrent._ivcell1 = new ImageViewWrapper();
mostCurrent._base64image = new base64image();
mostCurrent._dialogs = new BetterDialogs();
mostCurrent._btn_back = new ButtonWrapper();
mostCurrent._btn_aggiungi = new ButtonWrapper();
mostCurrent._btn_barcode = new ButtonWrapper();
mostCurrent._btn_gestione = new ButtonWrapper();
mostCurrent._btnpiu = new ButtonWrapper();
mostCurrent._btnmeno = new ButtonWrapper();
mostCurrent._edtqta = new EditTextWrapper();
mostCurrent._lbldesarticolo = new LabelWrapper();
mostCurrent._btnok = new ButtonWrapper();
_itemcount = 0;
_selecteditem = 0;
mostCurrent._logobitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._cartbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._ivcarrellodue = new ImageViewWrapper();
_currentfilter = "";
mostCurrent._barcodebuilder = new MaterialBarcodeScannerBuilderWrapper();
mostCurrent._barcodescanner = new MaterialBarcodeScannerWrapper();
mostCurrent._ime = new IME();
mostCurrent._edtgiacenza = new EditTextWrapper();
mostCurrent._lblum1 = new LabelWrapper();
mostCurrent._lblconfezioni = new LabelWrapper();
mostCurrent._lblconsumo = new LabelWrapper();
mostCurrent._lblgiacezaprec = new LabelWrapper();
mostCurrent._lbltotale = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._lblum2 = new LabelWrapper();
mostCurrent._lnlord1 = new LabelWrapper();
mostCurrent._lblconsumo2 = new LabelWrapper();
mostCurrent._btn_cercaarticolo = new ButtonWrapper();
mostCurrent._c = new SQL.CursorWrapper();
mostCurrent._articoli = new SQL.CursorWrapper();
return "";
}
/**
 * Reopens the cursor with each article's summed tmp_corpo quantity as TOT_CARRELLO, sorted with
 * the largest first and ignoring the search filter. The list then jumps to the top. Cells read the
 * cursor by position, so the new order shows in the existing rows.
 */
public static String  _ivcarrellodue_click() throws Exception{
if (mostCurrent._articoli.IsInitialized()) { 
mostCurrent._articoli.Close();};
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT *,(SELECT TOTAL(qta) FROM TMP_CORPO WHERE id_Articolo=articoli.ID) AS TOT_CARRELLO FROM articoli WHERE ABILITATO=1 AND id_categoria= "+BA.NumberToString(_id_categoriaarticoli)+" ORDER BY TOT_CARRELLO  DESC"));
mostCurrent._ulv.ClearSelection();
mostCurrent._ulv.RefreshContent();
mostCurrent._ulv.JumpTo(0,false);
return "";
}
/**
 * A long press does the same as a click: it sorts by the quantity already in the document.
 */
public static String  _ivcarrellodue_longclick() throws Exception{
if (mostCurrent._articoli.IsInitialized()) { 
mostCurrent._articoli.Close();};
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT *,(SELECT TOTAL(qta) FROM TMP_CORPO WHERE id_Articolo=articoli.ID) AS TOT_CARRELLO FROM articoli WHERE ABILITATO=1 AND  id_categoria= "+BA.NumberToString(_id_categoriaarticoli)+" ORDER BY TOT_CARRELLO  DESC"));
mostCurrent._ulv.ClearSelection();
mostCurrent._ulv.RefreshContent();
mostCurrent._ulv.JumpTo(0,false);
return "";
}
public static String  _lbldesarticolo_longclick() throws Exception{
// Clears the selection, description, quantity and tag, so the next confirm reports that no article
// is selected.
mostCurrent._ulv.ClearSelection();
mostCurrent._ulv.RefreshContent();
mostCurrent._lbldesarticolo.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtqta.setTag((Object)(-1));
return "";
}
/**
 * Entry point that loads a category. It stores the category, runs the filtered query and builds
 * one ROW list item per cursor row, using the article ID as item ID. If the category has no
 * enabled articles matching the filter, the dialog is dismissed and the screen closes. The long ID
 * is truncated to int.
 */
public static String  _leggiarticoli(long _idcat) throws Exception{
String _filter = "";
int _lastrow = 0;
_filter = funzioni._buildfilterclause(mostCurrent.activityBA);
_id_categoriaarticoli = (int) (_idcat);
if (mostCurrent._articoli.IsInitialized()) { 
mostCurrent._articoli.Close();};
if (_filter.length()>0) { 
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE "+_filter+" and ABILITATO=1 and ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+" order by DESCRIZIONE "));
 }else {
mostCurrent._articoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._sql.ExecQuery("SELECT * FROM articoli WHERE  ABILITATO=1 and ID_CATEGORIA="+BA.NumberToString(_id_categoriaarticoli)+"  order by DESCRIZIONE "));
 };
if (mostCurrent._articoli.getRowCount()==0) { 
funzioni._dismissdialog(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 }else {
// The old items are removed before the new ones are added, so the item count equals the cursor's
// row count.
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_lastrow = mostCurrent._articoli.getRowCount()-1;
_colindex = 0;
while (_colindex<=_lastrow) {
mostCurrent._articoli.setPosition(_colindex);
mostCurrent._ulv.AddItem("ROW",mostCurrent._articoli.GetInt("ID"));
_colindex++;
}
_updatecarticon();
 };
return "";
}
/**
 * Runs once per process and resets the shared state, including the category and the one-shot close
 * flag.
 */
public static String  _process_globals() throws Exception{
_sqlbuffer = "";
_db_mysql_error = false;
_server_error = false;
_id_categoriaarticoli = 0;
_closeonempty = false;
_permissions = new RuntimePermissions();
return "";
}
/**
 * Sets the list height to the new keyboard edge minus the list's top, so an edge at 800 with the
 * list top at 120 gives a height of 680.
 */
public static String  _setedittextheight(int _oldheight,int _newheight) throws Exception{
// The list ends where the keyboard begins.
mostCurrent._pcontent.setHeight((int) (_newheight-mostCurrent._pcontent.getTop()));
return "";
}
/**
 * Maps the cell to cursor row _nb_col*index+cellid. Tapping the article already in the tag adds 1
 * to the quantity. A tap that leaves the row selected stores its position as the tag, shows its
 * description and sets the quantity to 1 if it was empty or 0. A tap that deselects clears the tag
 * to -1. For example, the first tap on row 3 gives tag 3 with quantity 1, and a second tap gives
 * quantity 2.
 */
public static String  _ulv_cellclick(long _id,byte _cellid,int _index,PanelWrapper _cellpanel) throws Exception{
double _qta = 0;
mostCurrent._articoli.setPosition(_nb_col*_index+_cellid);
// a second click on the selected article increases the quantity
if (mostCurrent._edtqta.getTag().equals(mostCurrent._articoli.getPosition())) { 
if (mostCurrent._edtqta.getText().equals("")) { 
_qta = 0;}
else {
_qta = Double.parseDouble(mostCurrent._edtqta.getText());};
_qta = _qta+1;
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerizero(mostCurrent.activityBA,BA.NumberToString(_qta))));
mostCurrent._ulv.SetSelected(_index,true);
funzioni.blankText(mostCurrent.activityBA,1);
 }else {
if (mostCurrent._ulv.IsSelected(_index)) { 
mostCurrent._articoli.setPosition(_index);
mostCurrent._lbldesarticolo.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("DESCRIZIONE")));
mostCurrent._edtqta.setTag((Object)(_index));
if (mostCurrent._edtqta.getText().equals("") || mostCurrent._edtqta.getText().equals(BA.NumberToString(0))) { 
mostCurrent._edtqta.setText(BA.ObjectToCharSequence(1));
 };
// On the stock layout, the stock labels for the row are filled and the keyboard opens on the stock
// box; otherwise focus goes to the quantity box.
if ((main._id_azienda==11) || (main._id_azienda==7)) { 
mostCurrent._lblgiacezaprec.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetDouble("GIACENZA")));
mostCurrent._lblum1.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("UM")));
mostCurrent._lblum2.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("UM")));
mostCurrent._lblconfezioni.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetString("CONFEZIONE")));
mostCurrent._lbltotale.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._articoli.GetDouble("GIACENZA")==0 || mostCurrent._edtgiacenza.getText().equals("") || mostCurrent._edtgiacenza.getText().equals(BA.NumberToString(0))) { 
mostCurrent._lblconsumo.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._lblconsumo.setText(BA.ObjectToCharSequence(mostCurrent._articoli.GetDouble("GIACENZA")-Double.parseDouble(mostCurrent._edtgiacenza.getText())));
 };
mostCurrent._ime.ShowKeyboard(mostCurrent._edtgiacenza.getObject());
 }else {
mostCurrent._edtqta.RequestFocus();
 };
 }else {
mostCurrent._lbldesarticolo.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtqta.setTag((Object)(-1));
 };
funzioni.blankText(mostCurrent.activityBA,1);
 };
return "";
}
public static String  _ulv_celllongclick(long _id,byte _cellid,int _index,PanelWrapper _cellpanel) throws Exception{
return "";
}
public static String  _ulv_itemselectedstatechanged(long _id,int _index,boolean _selected) throws Exception{
return "";
}
/**
 * Holds the activity weakly, so a queued resume does not keep a finished activity in memory. It
 * raises activity_resume only if that activity is still mostCurrent, and checks again after
 * unpausing the dispatcher.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
    
    public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	@Override
	public void run() {
		listaarticoli mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
     	BA.LogInfo("** Activity (listaarticoli) Resume **");
        if (mc != mostCurrent)
			return;
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
}
