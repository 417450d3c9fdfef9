/*
 * Shows the shopping cart stored in the SQLite table carrello as a scrollable list, inside an
 * Android activity run by the B4A runtime. The Android lifecycle callbacks forward into the
 * process-wide BA object. That object raises named events such as activity_create, activity_resume
 * and the button clicks, and the static underscore methods below handle them. _activity_create
 * loads the layout, sets up an UltimateListView and opens the cursor _rs over the cart. The list
 * then calls _item_layoutcreator and _item_contentfiller to build each cell and fill it from _rs
 * by position. Handlers change quantities or delete rows in both carrello and articoli, reopen _rs
 * and refresh the totals, and the activity finishes itself once the cart is empty.
 */
package jet.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.objects.SnackbarWrapper;
import de.donmanfred.MaterialBarcodeScannerBuilderWrapper;
import de.donmanfred.MaterialBarcodeScannerWrapper;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity shell plus the static event handlers; all handlers reach views and the cursor through
 * mostCurrent, so they expect an instance to be current.
 */
public class carrello extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; it is the
	 * single instance the static handlers operate on.
	 */
	public static carrello mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout, so afterFirstLayout runs once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it becomes the
	 * firsttime argument of _activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only by the first onCreate in the process and reused by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing; the next onCreate finishes it so only one
     * copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the activity
     * marked as running.
     */
    public static boolean dontPause;

public static int _counter = 0;
public static long _timeoutms = 0L;
public static long _retrytimeoutms = 0L;
/**
 * Holds one width, the full screen width minus 10 dip, filled in by _globals.
 */
public static int[] _layoutwidths = null;
/**
 * -1 after _globals, meaning no row chosen; a cell long click stores the clicked row id here.
 */
public static int _last_selected_row = 0;
public static int _i_selected = 0;
public static boolean _isscanningorder = false;
public static int _result = 0;
public static String _sql = "";
public static int _msgresult = 0;
public static String _s = "";
public Common __c = null;
public UltimateListViewWrapper _ulv = null;
public ButtonWrapper _button = null;
public List _list2 = null;
public BetterDialogs _dialogs = null;
/**
 * Cursor over carrello that _item_contentfiller positions by list index, so its row order must
 * match the list order; every change to the table reopens it.
 */
public SQL.CursorWrapper _rs = null;
public LabelWrapper _lbltotale = null;
public LabelWrapper _lblnumarticoli = null;
public ButtonWrapper _btn_barcode = null;
public ButtonWrapper _btn_carello = null;
public ButtonWrapper _btn_back = null;
public PanelWrapper _pcontent = null;
public ButtonWrapper _btncancella = null;
public ButtonWrapper _btnpiu = null;
public ButtonWrapper _btnmeno = null;
public LabelWrapper _lbltotalevalore = null;
public ButtonWrapper _btn_print = null;
public MaterialBarcodeScannerBuilderWrapper _builder = null;
public MaterialBarcodeScannerWrapper _barcodescanner = null;
public ButtonWrapper _btnemail = null;
public SnackbarWrapper _snack = null;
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

@Override
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so callbacks arriving during creation see this instance.
        mostCurrent = this;
		// The first creation in the process builds processBA and sets the device scale; later
		// creations instead finish the previous paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.carrello");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (carrello).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears it once the views have a size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is called a few lines
		// below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the reference to an older activity's BA; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The helper receives wl as well; only when it returns true is the layout wait started
        // here, after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width, then copies the
	 * measured size into the layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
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
	 * The order matters: the activity BA and wrapper first, then process globals and _globals,
	 * which allocate the wrappers such as _ulv, and only then activity_create, which uses them,
	 * followed by resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may already have replaced this one; only the current instance builds
        // its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.carrello");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this activity's views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.carrello", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (carrello) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current; in that case this one
		// does not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (carrello) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and above, so items added by
        // addMenuItem during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled only when a handler for its click exists;
            // reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }      
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// Returning false when no items were added leaves the activity without an options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus "_click" when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 16908332) {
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return carrello.class;
	}

	/**
	 * Cached answers to whether key handlers exist, looked up on the first key event only.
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
			// On API 18 and above a back press is consumed at once and activity_keypress runs
			// later from the main handler; other keys are handled inline.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false on back finishes
		 * the activity; false on any other key passes it to Android's default handling.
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
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: only an explicit false from activity_keyup lets Android
			// handle the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses that arrive before afterFirstLayout has built _activity, or for an instance that
        // is no longer current, raise no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (carrello) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (carrello) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause clears mostCurrent, so the static handlers have no instance until onResume
        // sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself; later resumes post a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (carrello) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The runtime receives the full result; the hook gets only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and allocates every view wrapper anew.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}


@Override
public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
	// Each permission is raised as its own activity_permissionresult event with a granted flag,
	// where a grant result of 0 means granted; both arrays are read with the same index.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}



/**
 * Collects items for onCreateOptionsMenu; the list is created on the first add.
 */
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
public static void initializeProcessGlobals() {
             try {
                // Looks up the package's main class by name; any failure is rethrown unchecked,
                // which stops the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The Grid_Carrello layout supplies _pcontent, the labels and the buttons referenced below.
mostCurrent._activity.LoadLayout("Grid_Carrello",mostCurrent.activityBA);
mostCurrent._btn_barcode.setVisible(true);
// _result is reset only on the first creation in the process.
if (_firsttime) { 
_result = 0;
};
mostCurrent._activity.setColor(Colors.White);
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 0,0,"","ULV");
mostCurrent._ulv.SetStyle(mostCurrent.activityBA,(byte) 0);
mostCurrent._ulv.setScrollingSpeedWhenDragged(14);
mostCurrent._ulv.setColor(Colors.LightGray);
mostCurrent._ulv.setDividerHeight(Common.DipToCurrent(2));
// Registers the cell layout TABLE_IdCarello, 150 dip tall, whose cells are built by
// _item_layoutcreator and filled by _item_contentfiller.
mostCurrent._ulv.AddLayout("TABLE_IdCarello","Item_LayoutCreator","Item_ContentFiller",Common.DipToCurrent(150),false);
mostCurrent._ulv.setAnimationCleaner(true);
mostCurrent._ulv.setSelectionMode(1);
// The list spans the activity's width and _pcontent's height.
mostCurrent._pcontent.AddView(mostCurrent._ulv.getObject(),0,0,mostCurrent._activity.getWidth(),mostCurrent._pcontent.getHeight());
// Ordering by ID must match the order the list items are added in, because cells read _rs by
// position.
mostCurrent._rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM carrello ORDER BY ID"));
// an empty cart has nothing to show
if (mostCurrent._rs.getRowCount()==0) { 
mostCurrent._activity.Finish();}
else {
// One list item is added per cart row.
mostCurrent._ulv.BulkAddItems(mostCurrent._rs.getRowCount(),"TABLE_IdCarello",0);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Resets the counter each time the screen pauses.
_counter = 0;
return "";
}
public static String  _activity_resume() throws Exception{
// Recomputes the totals on every resume, so the labels also reflect changes made while the screen
// was away.
_updatetotals();
return "";
}
public static String  _barcode_onresult(String _str) throws Exception{
// Receives the decoded text from the scanner started in _btn_barcode_click.
_scrolltobarcode(_str);
return "";
}
public static String  _btn_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_barcode_click() throws Exception{
// The event prefix "Barcode" makes scan results arrive in _barcode_onresult.
mostCurrent._barcodescanner = (MaterialBarcodeScannerWrapper) AbsObjectWrapper.ConvertToWrapper(new MaterialBarcodeScannerWrapper(), mostCurrent._builder.Initialize(mostCurrent.activityBA,"Barcode").BleepEnabled(true).EnableAutoFocus(true).withBackfacingCamera().build());
mostCurrent._builder.setText("Inquadra il codice a Barre");
mostCurrent._builder.BleepEnabled(true);
mostCurrent._builder.EnableAutoFocus(true);
mostCurrent._barcodescanner.startScan(processBA);
return "";
}
public static String  _btn_carello_click() throws Exception{
// BetterDialogs.MsgBox waits for the answer and returns a DialogResponse code.
_msgresult = BetterDialogs.MsgBox("<B>C</B>ancellazione Articoli nel carrello.","Vuoi  <TT> Azzerare il carrello </TT>   <Font Color=#A5A564> ? </Font> <BR/><H1> Confermi !</H1>","<B>S</B>i","","<B>N</B>o",funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
// Only the positive answer clears the whole cart and zeroes QTA_CARRELLO on all articles.
if (_msgresult==DialogResponse.POSITIVE) { 
main._sql.ExecNonQuery("DELETE from carrello");
_sql = "update articoli ";
_sql = _sql+"set QTA_CARRELLO=0";
main._sql.ExecNonQuery(_sql);
// The article cursor held by main is reloaded so it reflects the zeroed cart quantities.
main._cursorarticoli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM articoli ORDER BY ID_CATEGORIA,POSIZIONE"));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btn_carello_longclick() throws Exception{
// Reopens the cursor ordered by quantity, highest first, and redraws the cells in that order; the
// next delete or quantity change reopens it ordered by ID again.
mostCurrent._rs.Close();
mostCurrent._rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM carrello ORDER BY QTA DESC"));
mostCurrent._ulv.ClearSelection();
mostCurrent._ulv.RefreshContent();
mostCurrent._ulv.JumpTo(0,true);
return "";
}
public static String  _btn_print_click() throws Exception{
funzioni._stampa_ordine(mostCurrent.activityBA);
return "";
}
public static String  _btncancella_click() throws Exception{
ButtonWrapper _b = null;
int _idx = 0;
PanelWrapper _pnl = null;
String _descart = "";
int _idart = 0;
_b = new ButtonWrapper();
// The clicked button is found through Sender, so one handler serves the delete button of every
// cell.
_b.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
// The owning panel carries the list item id set by _item_contentfiller, which gives the list
// position to remove.
_pnl = funzioni.PanelOwner(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_b.getObject())));
_idx = mostCurrent._ulv.GetPositionForID(BA.ObjectToLongNumber(_pnl.getTag()),true);
// Description and article id are read before the DELETE, because afterwards the row no longer
// exists.
_descart = main._sql.ExecQuerySingleResult("SELECT DESART FROM carrello where ID="+BA.ObjectToString(_b.getTag()));
// The single result comes back as text and is parsed as a double before being truncated, so a
// value such as 12.0 is accepted.
_idart = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT ID_ARTICOLO FROM carrello where ID="+BA.ObjectToString(_b.getTag()))));
main._sql.ExecNonQuery("DELETE from carrello where ID="+BA.ObjectToString(_b.getTag()));
mostCurrent._ulv.RemoveItemAt(_idx);
mostCurrent._rs.Close();
// Reopening _rs keeps cursor positions aligned with the list once the item is gone.
mostCurrent._rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM carrello ORDER BY ID"));
// The deleted article's cart quantity in articoli is reset to zero.
_sql = "update articoli ";
_sql = _sql+"set QTA_CARRELLO=0";
_sql = _sql+" where ID ="+BA.NumberToString(_idart);
main._sql.ExecNonQuery(_sql);
// Removing the last row closes the screen; the snackbar and refresh still run afterwards.
if (mostCurrent._rs.getRowCount()==0) { 
mostCurrent._activity.Finish();};
funzioni.showSnackbar(mostCurrent.activityBA,mostCurrent._activity,"Cancellato Articolo : "+_descart);
mostCurrent._ulv.RefreshContent();
_updatetotals();
return "";
}
public static String  _btnemail_click() throws Exception{
_msgresult = 0;
_msgresult = BetterDialogs.MsgBox("<B>I</B>nvio Email e registrazione  <B>O</B>rdine.","<TT>  </TT> <Font Color=#A5A564>  </Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
// Only a positive answer opens the order-sending screen and closes this one.
if (_msgresult==DialogResponse.POSITIVE) { 
Common.StartActivity(processBA,inviaordine.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnesci_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btnjump_click() throws Exception{
// Jumps to the last item; the long click jumps back to the first.
mostCurrent._ulv.JumpTo(mostCurrent._ulv.NumberOfItems()-1,false);
return "";
}
public static String  _btnjump_longclick() throws Exception{
mostCurrent._ulv.JumpTo(0,false);
return "";
}
public static String  _btnmeno_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
// The button tag is the carrello row ID set by _item_contentfiller; the delta is -1.
_updatequantity((int) (BA.ObjectToNumber(_b.getTag())),(double) (-1));
mostCurrent._ulv.RefreshContent();
return "";
}
public static String  _btnpiu_click() throws Exception{
ButtonWrapper _b = null;
_b = new ButtonWrapper();
_b.setObject((Button)(Common.Sender(mostCurrent.activityBA)));
// Same as the minus button with a delta of +1.
_updatequantity((int) (BA.ObjectToNumber(_b.getTag())),(double) (1));
mostCurrent._ulv.RefreshContent();
return "";
}
/**
 * Runs on each creation through initializeGlobals, so every wrapper and value below starts fresh
 * before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._ulv = new UltimateListViewWrapper();
_counter = 0;
_timeoutms = 10000L;
// 10000 × 2 gives 20000 ms.
_retrytimeoutms = _timeoutms*2L;
// For example, a 1080 px wide screen at density 3 gives 1080 − 30 = 1050 px.
_layoutwidths = new int[]{Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(10)};
mostCurrent._button = new ButtonWrapper();
_last_selected_row = -1;
_i_selected = 0;
mostCurrent._list2 = new List();
_isscanningorder = false;
mostCurrent._dialogs = new BetterDialogs();
_result = 0;
mostCurrent._rs = new SQL.CursorWrapper();
mostCurrent._lbltotale = new LabelWrapper();
mostCurrent._lblnumarticoli = new LabelWrapper();
mostCurrent._btn_barcode = new ButtonWrapper();
mostCurrent._btn_carello = new ButtonWrapper();
mostCurrent._btn_back = new ButtonWrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._btncancella = new ButtonWrapper();
mostCurrent._btnpiu = new ButtonWrapper();
mostCurrent._btnmeno = new ButtonWrapper();
_sql = "";
mostCurrent._lbltotalevalore = new LabelWrapper();
_msgresult = 0;
mostCurrent._btn_print = new ButtonWrapper();
_s = "";
mostCurrent._builder = new MaterialBarcodeScannerBuilderWrapper();
mostCurrent._barcodescanner = new MaterialBarcodeScannerWrapper();
mostCurrent._btnemail = new ButtonWrapper();
mostCurrent._snack = new SnackbarWrapper();
return "";
}
/**
 * Called by the list for each cell it shows, with the list position of that cell. Views are
 * fetched by child index, so indexes 0 to 11, plus 12 and 13 in the stock layout, must match the
 * order of the views in the cell layout files.
 */
public static String  _item_contentfiller(long _itemid,String _layoutname,PanelWrapper _cell,int _position) throws Exception{
PanelWrapper _pnl = null;
LabelWrapper _lblcodice = null;
LabelWrapper _lbldescrizione = null;
LabelWrapper _lblquantita = null;
LabelWrapper _lblprezzo = null;
LabelWrapper _lblsc1 = null;
LabelWrapper _lblsc2 = null;
LabelWrapper _lblqtaconf = null;
LabelWrapper _lbl_um = null;
LabelWrapper _lblgiacenza = null;
LabelWrapper _lblgiacenza_prec = null;
_pnl = new PanelWrapper();
_pnl.setObject((ViewGroup)(_cell.GetView(0).getObject()));
// The panel tag stores the list item id that _btncancella_click uses to find the position.
_pnl.setTag(_itemid);
_lblcodice = new LabelWrapper();
_lblcodice.setObject((TextView)(_pnl.GetView(0).getObject()));
_lbldescrizione = new LabelWrapper();
_lbldescrizione.setObject((TextView)(_pnl.GetView(1).getObject()));
_lblquantita = new LabelWrapper();
_lblquantita.setObject((TextView)(_pnl.GetView(2).getObject()));
_lblprezzo = new LabelWrapper();
_lblprezzo.setObject((TextView)(_pnl.GetView(3).getObject()));
_lblsc1 = new LabelWrapper();
_lblsc1.setObject((TextView)(_pnl.GetView(4).getObject()));
_lblsc2 = new LabelWrapper();
_lblsc2.setObject((TextView)(_pnl.GetView(5).getObject()));
// These shared fields are reassigned for every cell, so after a redraw they refer to the last cell
// filled.
mostCurrent._lbltotale = new LabelWrapper();
mostCurrent._lbltotale.setObject((TextView)(_pnl.GetView(6).getObject()));
_lblqtaconf = new LabelWrapper();
_lblqtaconf.setObject((TextView)(_pnl.GetView(7).getObject()));
_lbl_um = new LabelWrapper();
_lbl_um.setObject((TextView)(_pnl.GetView(8).getObject()));
mostCurrent._btncancella = new ButtonWrapper();
mostCurrent._btncancella.setObject((Button)(_pnl.GetView(9).getObject()));
mostCurrent._btnpiu = new ButtonWrapper();
mostCurrent._btnpiu.setObject((Button)(_pnl.GetView(10).getObject()));
mostCurrent._btnmeno = new ButtonWrapper();
mostCurrent._btnmeno.setObject((Button)(_pnl.GetView(11).getObject()));
// Moves the cursor to the row for this cell; this relies on _rs having one row per list item in
// the same order.
mostCurrent._rs.setPosition(_position);
// these two companies use a cell layout with stock labels
if (main._id_azienda==11 || main._id_azienda==7) { 
_lblgiacenza = new LabelWrapper();
_lblgiacenza.setObject((TextView)(_pnl.GetView(12).getObject()));
_lblgiacenza_prec = new LabelWrapper();
_lblgiacenza_prec.setObject((TextView)(_pnl.GetView(13).getObject()));
_lblgiacenza.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("GIACENZA")))));
_lblgiacenza_prec.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("GIACENZA_PREC")))));
};
// All three buttons carry the carrello row ID that their click handlers use in SQL.
mostCurrent._btncancella.setTag((Object)(mostCurrent._rs.GetInt("ID")));
mostCurrent._btnpiu.setTag((Object)(mostCurrent._rs.GetInt("ID")));
mostCurrent._btnmeno.setTag((Object)(mostCurrent._rs.GetInt("ID")));
_lblcodice.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("CODART")));
_lbldescrizione.setText(BA.ObjectToCharSequence(mostCurrent._rs.GetString("DESART")));
_lblquantita.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("QTA")))));
_lblsc1.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("SCONTO1")))));
_lblsc2.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("SCONTO2")))));
_lblprezzo.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("PREZZO")))+" \u20ac"));
// The stored total is rounded to two decimals before formatting, for example 25.654 becomes 25.65.
mostCurrent._lbltotale.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(Common.Round2(mostCurrent._rs.GetDouble("TOTALE"),2)))+" \u20ac "));
_lblqtaconf.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("PEZZIXCONFEZ")))));
// Shows pieces per pack times quantity, for example 12 × 3 = 36.
_lbl_um.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,BA.NumberToString(mostCurrent._rs.GetDouble("PEZZIXCONFEZ")*mostCurrent._rs.GetDouble("QTA")))+" "));
return "";
}
/**
 * Chooses between two cell layouts with the same test on main._id_azienda that _item_contentfiller
 * uses before reading views 12 and 13; the two tests must stay equal.
 */
public static String  _item_layoutcreator(String _layoutname,PanelWrapper _cell) throws Exception{
if (main._id_azienda==11 || main._id_azienda==7) { 
_cell.LoadLayout("Cell_Carrello_Bagaria",mostCurrent.activityBA);
 }else {
_cell.LoadLayout("Cell_Carrello",mostCurrent.activityBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _scrolltobarcode(String _barcode) throws Exception{
String _cod = "";
String _msg = "";
int _i = 0;
// An empty barcode does nothing at all.
if (_barcode.length()>0) { 
{
final int step300 = 1;
// The search is linear from row 0; with an empty cursor the limit is -1 and the loop does not run.
final int limit300 = (int) (mostCurrent._rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit300 ;_i = _i + step300 ) {
mostCurrent._rs.setPosition(_i);
_cod = mostCurrent._rs.GetString("BARCODE");
// The first matching row is scrolled to and selected; the cursor is left on that row.
if (_cod.equals(_barcode)) {
mostCurrent._ulv.JumpTo(_i,true);
mostCurrent._ulv.SetSelected(_i,true);
return "";
 };
 }
};
// When no row matches, an asynchronous message box reports the barcode.
_msg = "Articolo :"+_barcode+" Non trovato nel carrello.";
Common.MsgboxAsync(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence("Errore"),processBA);
 };
return "";
}
public static String  _updatequantity(int _id,double _delta) throws Exception{
int _idart = 0;
int _confezione = 0;
double _qta = 0;
int _position = 0;
// Maps the cart row to its article id, used later to mirror the quantity into articoli.
_idart = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT ID_ARTICOLO FROM carrello where ID="+BA.NumberToString(_id))));
_confezione = (int) (Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT CONFEZIONE FROM articoli where ID="+BA.NumberToString(_idart))));
_sql = "update carrello ";
// For example, QTA 2 with a delta of -1 gives 1.
_sql = _sql+"set QTA=QTA+"+BA.NumberToString(_delta);
_sql = _sql+" where ID ="+BA.NumberToString(_id);
// a decrease never takes the quantity below one
if (_delta<0.0) { 
_sql = _sql+" and qta + "+BA.NumberToString(_delta)+" >0";
};
main._sql.ExecNonQuery(_sql);
// Removes any cart rows whose quantity is zero.
main._sql.ExecNonQuery("DELETE from carrello where QTA=0");
_sql = "update carrello ";
// Applies SCONTO1 and then SCONTO2 as percentages on the price; for example, PREZZO 10, SCONTO1
// 10, SCONTO2 5 and QTA 3 give 9, then 8.55, then a TOTALE of 25.65.
_sql = _sql+"set TOTALE= (ROUND(QTA*((PREZZO-PREZZO*SCONTO1/100)-(PREZZO-PREZZO*SCONTO1/100)*SCONTO2/100),2))";
_sql = _sql+" where ID ="+BA.NumberToString(_id);
main._sql.ExecNonQuery(_sql);
// Reads the updated quantity back and copies it into articoli.QTA_CARRELLO, so both tables agree.
_qta = Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT QTA FROM carrello where ID="+BA.NumberToString(_id)));
_sql = "update articoli ";
_sql = _sql+"set QTA_CARRELLO="+BA.NumberToString(_qta);
_sql = _sql+" where ID ="+BA.NumberToString(_idart);
main._sql.ExecNonQuery(_sql);
// The cursor index is saved and restored across the reopen, so the cursor stays on the same index.
_position = mostCurrent._rs.getPosition();
mostCurrent._rs.Close();
mostCurrent._rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM carrello ORDER BY ID"));
// The totals are refreshed before the empty-cart check, so the labels are updated even when the
// screen then closes.
_updatetotals();
if (mostCurrent._rs.getRowCount()==0) { 
mostCurrent._activity.Finish();};
mostCurrent._rs.setPosition(_position);
return "";
}
public static String  _updatetotals() throws Exception{
String _totale = "";
// The total and the item count both come from funzioni and are formatted for display in the
// labels.
_totale = BA.NumberToString(funzioni._carttotal(mostCurrent.activityBA));
mostCurrent._lbltotalevalore.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerisqlite(mostCurrent.activityBA,_totale)+" \u20ac"));
mostCurrent._lblnumarticoli.setText(BA.ObjectToCharSequence(funzioni._sql_format_numerizero(mostCurrent.activityBA,BA.NumberToString(funzioni._cartitemcount(mostCurrent.activityBA)))));
return "";
}
public static String  _ulv_cellclick(long _itemid,byte _index,int _value,PanelWrapper _cell) throws Exception{
// A cell click only writes the item id to the log.
Common.LogImpl("562390274",BA.NumberToString(_itemid),0);
return "";
}
public static void  _ulv_celllongclick(long _itemid,byte _index,int _value,PanelWrapper _cell) throws Exception{
// Starts the resumable sub at once; it later continues when the dialog answer arrives.
ResumableSub_ULV_CellLongClick rsub = new ResumableSub_ULV_CellLongClick(null,_itemid,_index,_value,_cell);
rsub.resume(processBA, null);
}
/**
 * State machine: state 0 highlights the cell, shows the dialog and returns while waiting; state 5
 * reads the answer; state 1 branches; state 3 removes the section; state 4 ends at -1.
 */
public static class ResumableSub_ULV_CellLongClick extends BA.ResumableSub {
public ResumableSub_ULV_CellLongClick(jet.document.carrello parent,long _rowid,byte _cellindex,int _position,PanelWrapper _clickedpanel) {
this.parent = parent;
this._rowid = _rowid;
this._cellindex = _cellindex;
this._position = _position;
this._clickedpanel = _clickedpanel;
}
jet.document.carrello parent;
long _rowid;
byte _cellindex;
int _position;
PanelWrapper _clickedpanel;
String _section = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Stores the colour value for RGB(240,240,240) and the clicked row id in the static fields.
carrello._i_selected = Colors.RGB(240,240,240);
carrello._last_selected_row = (int) (_rowid);
_clickedpanel.setColor(Colors.Cyan);
// The section name of the clicked position is both the dialog text and the target of the removal.
_section = carrello.mostCurrent._ulv.GetItemSectionName(_position);
Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi eliminare il "+_section+" ?"),BA.ObjectToCharSequence(Common.Null),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"question.PNG"),carrello.processBA,false);
// Returning after WaitFor suspends the sub; the runtime calls resume again with the answer in
// result[0].
Common.WaitFor("msgbox_result", carrello.processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Any answer other than positive skips straight to state 4 and ends.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Removes the section from the list only; no SQL runs in this sub.
carrello.mostCurrent._ulv.RemoveSection(_section);
break;

case 4:
this.state = -1;
break;

default:
break;

            }
        }
    }
}
/**
 * No body; the answer reaches the waiting sub through WaitFor on msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
}
