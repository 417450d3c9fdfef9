/*
 * Shows one customer's account items from the partitari table in a scrolling list and records
 * payments collected against them. The customer code is stored by _leggiestratto, and every later
 * query filters on it. A selection is kept per row in the flg and tmpincasso columns: ticking a
 * row, or spreading a typed amount across rows, sets those columns. Registering then copies each
 * selected row into incassi, adds the amount to incassato and clears the selection. The Android
 * lifecycle methods wait for the first layout, run the globals and activity_create, and route each
 * later callback to the named event subs through processBA.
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
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The process holds one live screen, found through the static mostCurrent. Every event sub below
 * is static and reaches views and modules through mostCurrent, so it must only run while a screen
 * is current.
 */
public class estrattoconto extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Delayed
	 * runnables compare against it so they do nothing for a replaced or paused instance.
	 */
	public static estrattoconto mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a real size. It stops further polling and is
	 * reset to false by each onCreate.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two copies of the screen never run at once.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process-wide BA is built once per process. Later creations reuse it and only close
        // the older instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.estrattoconto");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (estrattoconto).");
                p.finish();
            }
        }
        // Marked paused until afterFirstLayout has run activity_create. This keeps events from
        // reaching subs before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is queued here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout's
     * height and width to the measured values and continues creation. It returns early if creation
     * already finished or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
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
     * Builds the per-screen BA and the activity wrapper, resets view ids, then runs globals,
     * activity_create and activity_resume in that order. The check against mostCurrent drops the
     * call when a newer instance has replaced this one while the poll was waiting.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.estrattoconto");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.estrattoconto", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before activity globals, and both run before activity_create,
        // because _activity_create uses _main and _funzioni.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (estrattoconto) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can replace or close this instance. If so, the resume steps below must
        // not run for it.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (estrattoconto) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu is built again after
        // create; the call is made only on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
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
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection keeps this working when the ActionBar class is absent, and any
            // failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
                        // flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises "<eventname>_click" in lower case. The item title is passed as the
            // event sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick. Every other item goes to the default
        // handling.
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
     * Adapts an Android menu click to the event sub named when the item was added. It always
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

	/**
	 * Caches whether the key subs exist. They are looked up on the first key event only, and null
	 * means not yet checked.
	 */
	private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    /**
     * Running sum of dare minus avere over the listed rows, built by _leggiestratto.
     */
    public static double _totalesaldo = 0;
    public static long _limitecredito = 0, _doppiolimite = 0;
    public static String _codicecliente = "", _sqlbuffer = "";
    /**
     * Set to true while _item_contentfiller ticks check boxes in code. _checkbox1_checkedchange
     * then ignores those changes and does not write to the database.
     */
    public static boolean _suppresscheckevents = false;
    /**
     * Height of one list row, measured from the Cell_EstrattoConto layout and passed to the list
     * in activity_create.
     */
    public static int _cellheight = 0;

/**
 * Runs the process globals of the package's main class through reflection. Any failure, including
 * a missing class or method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public static Class<?> getObject() {
		return estrattoconto.class;
	}
	/**
	 * The order is: a hook, then activity_keypress, then default handling. On API 18 and later the
	 * back key is posted to the handler and reported as handled at once. The sub's answer then
	 * decides later whether the screen finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		 * A null or true result from activity_keypress means the key was consumed. A false result
		 * on the back key finishes the screen. Any other key with false falls through to the
		 * default handling in onKeyDown.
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
		// When activity_keyup returns null or true, the release is consumed and the default
		// handling is skipped.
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
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // Nothing is raised before afterFirstLayout has built _activity, or for an instance that
        // is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (estrattoconto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (estrattoconto) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the pause event is still raised, but the screen stays marked as
        // running and stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only a screen the system may bring back is kept as previousOne. A finishing screen is
        // not kept.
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
        // Resume is posted rather than raised directly, so it runs after the current lifecycle
        // call returns. On the first creation activityBA is still null, and afterFirstLayout
        // raises resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	 /**
	  * Holds the resumed instance weakly. It raises activity_resume only if that same instance is
	  * still current when the message runs.
	  */
	 private final static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			estrattoconto mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (estrattoconto) Resume **");
		    if (mc != mostCurrent)
		    	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result is handed to processBA first, then a hook gets the request and result codes;
		// the hook is not given the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs the _globals sub, which resets every view wrapper and value before activity_create
	 * runs.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. Each passes the permission
        // name and whether its result equals 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

public Common __c = null;
/**
 * The customer's rows in list order. _item_contentfiller reads from it by position, and each sub
 * that changes the table replaces it before refreshing the list.
 */
public SQL.CursorWrapper _cursorpartite = null;
public UltimateListViewWrapper _uvl_estrattoconto = null;
public LabelWrapper _lblnomecliente = null;
public LabelWrapper _lbldocumento = null;
public LabelWrapper _lbldare = null;
public LabelWrapper _lblavere = null;
public LabelWrapper _lblsaldoriga = null;
public LabelWrapper _lblincassato = null;
public LabelWrapper _lblsaldototale = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public jet.document.numpad _edtincasso = null;
public ButtonWrapper _btnripartisci = null;
public ButtonWrapper _btnregistra = null;
public ButtonWrapper _btnesci = null;
public BetterDialogs _dialogs = null;
public LabelWrapper _lblrestosaldo = null;
public LabelWrapper _lblpagato = null;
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

// Bind arguments for the queries filtered on the current customer code.
private static String[] codiceClienteArgs() {
    // Returns a new one-element array on each call, holding the code stored by _leggiestratto.
    return new String[] {String.valueOf(_codicecliente)};
}

/** The customer's items, delivery notes first: the order in which _leggiestratto adds the rows. */
private static SQL.CursorWrapper partiteCursor() {
    // The customer code is bound twice, once for each placeholder. The trailing ORDER BY sorts the
    // whole combined result by prtipdoc, prannpar and prnumdoc.
    return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery2("SELECT * from partitari WHERE prcodcfs=? and prtipdoc='DT' UNION ALL "+"SELECT * from partitari WHERE prcodcfs=? and prtipdoc<>'DT' order by prtipdoc,prannpar,prnumdoc ",new String[] {String.valueOf(_codicecliente),String.valueOf(_codicecliente)}));
}

/**
 * Loads the screen layout, which binds the view fields, then registers the "ROW" layout with its
 * creator and filler subs at the measured cell height, full screen width.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("EstrattoConto",mostCurrent.activityBA);
_cellheight = mostCurrent._funzioni.measureLayoutHeight(mostCurrent.activityBA,"Cell_EstrattoConto");
mostCurrent._uvl_estrattoconto.AddLayout("ROW","Item_LayoutCreator","Item_ContentFiller",_cellheight,true);
mostCurrent._uvl_estrattoconto.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
if (_firsttime) {
// On the first creation in a process, every row's selection is cleared, with no customer filter,
// so no ticks or pending amounts carry over from earlier use.
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= 0,tmpincasso=0");
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnesci_click() throws Exception{
// The message field of the collections module is cleared before the screen closes.
mostCurrent._gestioneincassi._message = "";
mostCurrent._activity.Finish();
return "";
}
public static void  _btnregistra_click() throws Exception{
// The sub starts at state 0 and runs until its first dialog. Later steps run when the dialog
// answers.
ResumableSub_btnRegistra_Click rsub = new ResumableSub_btnRegistra_Click(null);
rsub.resume(processBA, null);
}
/**
 * A resumable state machine. Each return after WaitFor or Sleep suspends the sub, and resume is
 * called again later with the dialog result in result[0]. State numbers are only jump targets. The
 * flow is: load this customer's rows with flg=1 and stop with a message if there are none;
 * confirm; optionally print the receipt in a loop that reprints until the user answers No; then
 * book each row and refresh.
 */
public static class ResumableSub_btnRegistra_Click extends BA.ResumableSub {
public ResumableSub_btnRegistra_Click(jet.document.estrattoconto parent) {
this.parent = parent;
}
jet.document.estrattoconto parent;
/**
 * The loop bound and step are fields because the loop over the cursor spans several states.
 */
int limit31;
int step31;
SQL.CursorWrapper _tmpincassi = null;
int _result = 0;
String _today = "";
boolean _tmpsta = false;
int _i = 0;
double _tmpcredito = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state and sets the next. The loop ends only at a return, either while
    // waiting for a dialog or sleep, or at state -1.
    while (true) {
            switch (state) {
case -1:
return;
case 0:
this.state = 1;
// The printer is connected before anything else, so the receipt can print later without waiting.
mostCurrent._starter._printermanager._connectdevice(mostCurrent._main._printer,estrattoconto.getObject());
_tmpincassi = new SQL.CursorWrapper();
// Only the rows ticked or filled by distribution (flg=1) for the current customer are booked.
_tmpincassi = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery2("SELECT * from partitari WHERE flg=1 and prcodcfs=?",codiceClienteArgs()));
break;

case 1:
this.state = 4;
if (_tmpincassi.getRowCount()==0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_tmpincassi.Close();
// After this message the sub returns without being resumed, so the registration ends here.
Common.Msgbox(BA.ObjectToCharSequence("nessuna incasso presente !"),BA.ObjectToCharSequence("Partitario"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler registrare gli incassi ?"),BA.ObjectToCharSequence("ATTENZIONE !"),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 26;
return;

case 26:
this.state = 5;
// result[0] holds the button the user pressed in the confirmation dialog.
_result = (Integer) result[0];
break;

case 5:
this.state = 8;
// Only an explicit No cancels. Every other answer goes on to booking.
if (_result==DialogResponse.NEGATIVE) {
this.state = 7;
}
break;

case 7:
this.state = 8;
_tmpincassi.Close();
return;

case 8:
this.state = 9;
// Today's date is taken once and written into every incassi row of this run. The undo on long
// click finds the rows by this date.
_today = DateTime.Date(DateTime.getNow());
Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi stampare la ricevuta ?"),BA.ObjectToCharSequence("Stampa ricevuta incasso"),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 27;
return;

case 27:
this.state = 9;
_result = (Integer) result[0];
break;

case 9:
this.state = 22;
if (_result==DialogResponse.POSITIVE) {
this.state = 11;
}
break;

case 11:
this.state = 12;
// The first receipt prints before the reprint loop. _tmpsta stays false, so the loop asks again
// after each print.
mostCurrent._funzioni._stampa_ricevutaincasso_80(mostCurrent.activityBA,_codicecliente,(int) (2));
_tmpsta = false;
break;

case 12:
//do while
this.state = 21;
// The do-while loop runs while _tmpsta is false. Only a No answer sets it to true, which ends the
// loop.
if (Common.Not(_tmpsta)) {
this.state = 14;
}
break;

case 14:
this.state = 15;
Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi ristampare ?"),BA.ObjectToCharSequence("Stampa ricevuta incasso"),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 28;
return;

case 28:
this.state = 15;
_result = (Integer) result[0];
break;

case 15:
this.state = 20;
if (_result==DialogResponse.POSITIVE) {
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
// Before a reprint, the printer is connected again and the sub sleeps 2000 ms, then prints in
// state 29.
mostCurrent._starter._printermanager._connectdevice(mostCurrent._main._printer,estrattoconto.getObject());
Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 29;
return;

case 29:
this.state = 20;
mostCurrent._funzioni._stampa_ricevutaincasso_80(mostCurrent.activityBA,_codicecliente,(int) (2));
break;

case 19:
this.state = 20;
_tmpsta = true;
break;

case 20:
this.state = 12;
break;

case 21:
this.state = 22;
break;

case 22:
//for
this.state = 25;
step31 = 1;
// Covers every position of the flagged cursor. With zero rows the sub has already stopped in state
// 3.
limit31 = (int) (_tmpincassi.getRowCount()-1);
_i = (int) (0) ;
this.state = 30;
break;

case 30:
//for
this.state = 25;
if ((step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31)) this.state = 24;
break;

case 24:
this.state = 31;
_tmpincassi.setPosition(_i);
_sqlbuffer = "insert into incassi (inccodclf,incannpar,incnumpar,incnumdoc,incalfdoc,incdatdoc,inccodage,inddatainc,incimporto,incnote,inctipdoc)"+" values (?,?,?,?,?,?,?,?,?,?,?)";
// The amount booked is the row's pending tmpincasso, with a single space as the note and the agent
// code from the main module.
mostCurrent._main._sql.ExecNonQuery2(_sqlbuffer,Common.ArrayToList(new Object[] {_tmpincassi.GetString("prcodcfs"),_tmpincassi.GetInt("prannpar"),_tmpincassi.GetInt("prnumpar"),_tmpincassi.GetInt("prnumdoc"),_tmpincassi.GetString("pralfdoc"),_tmpincassi.GetString("prdatdoc"),mostCurrent._main._codiceagente,_today,_tmpincassi.GetDouble("tmpincasso")," ",_tmpincassi.GetString("prtipdoc")}));
// This update must run before the next one resets tmpincasso to 0. For example, incassato 20 plus
// tmpincasso 50 becomes 70; in the other order it would stay 20.
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set incassato=coalesce(incassato,0)+coalesce(tmpincasso,0) where id ="+BA.NumberToString(_tmpincassi.GetInt("id")));
// The row leaves the selection and is marked as collected at least once. Its remaining balance is
// dare minus avere minus the new incassato.
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= 0,tmpincasso=0, flgincassata= 1 where id ="+BA.NumberToString(_tmpincassi.GetInt("id")));
break;

case 31:
this.state = 30;
_i = ((int)(0 + _i + step31)) ;
break;

case 25:
this.state = -1;
_tmpincassi.Close();
// The cursor is reloaded, in the order of _leggiestratto, before RefreshContent because
// _item_contentfiller reads every row from _cursorpartite by position.
mostCurrent._cursorpartite = partiteCursor();
mostCurrent._uvl_estrattoconto.RefreshContent();
mostCurrent._edtincasso.setText(BA.NumberToString(0));
_tmpcredito = 0;
// The remaining credit counts booked collections only, because every tmpincasso of this customer's
// booked rows is now 0.
_tmpcredito = (double)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult2("select total(primpdar) -total(primpave) - total(incassato)  As TOTALE FROM partitari  WHERE prcodcfs=?",codiceClienteArgs())));
mostCurrent._lblrestosaldo.setText(BA.ObjectToCharSequence(_tmpcredito));
break;
            }
    }
}
}
/**
 * This sub has no body; the sub waiting on msgbox_result reads the answer from result[0].
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _btnregistra_longclick() throws Exception{
// Starts the undo at state 0. The rows change only after the user confirms.
ResumableSub_btnRegistra_LongClick rsub = new ResumableSub_btnRegistra_LongClick(null);
rsub.resume(processBA, null);
}
/**
 * After confirmation, deletes this customer's incassi dated today, gives their amounts back to its
 * partitari rows, resets their pending fields and reloads the list.
 */
public static class ResumableSub_btnRegistra_LongClick extends BA.ResumableSub {
public ResumableSub_btnRegistra_LongClick(jet.document.estrattoconto parent) {
this.parent = parent;
}
jet.document.estrattoconto parent;
int _result = 0;
String _today = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
            switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler cancellare tutti gli incassi ?"),BA.ObjectToCharSequence("ATTENZIONE !"),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
// result[0] holds the answer to "delete all collections".
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// As in registration, only No stops the sub. Any other answer goes on to the undo.
if (_result==DialogResponse.NEGATIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = -1;
// The date must be formatted the same way as in registration, or today's incassi rows would not
// match the inddatainc filter.
_today = DateTime.Date(DateTime.getNow());
// today's collections are taken back from the customer's items before they are deleted; a row
// stays collected while an earlier collection is left on it
mostCurrent._main._sql.ExecNonQuery2("UPDATE partitari set incassato=coalesce(incassato,0)-(select total(incimporto) from incassi where inccodclf=prcodcfs and incannpar=prannpar and incnumpar=prnumpar and inddatainc=?) where prcodcfs=?",Common.ArrayToList(new Object[] {_today,_codicecliente}));
mostCurrent._main._sql.ExecNonQuery2("delete from incassi where inccodclf=? and inddatainc=?",Common.ArrayToList(new Object[] {_codicecliente,_today}));
// flgincassata becomes 1 only while some incassato remains. For example, 70 collected with 50 of
// it today leaves 20, so the row stays collected. If all 70 were today, the row becomes 0 and
// shows as open again.
mostCurrent._main._sql.ExecNonQuery2("UPDATE partitari set flg= 0, flgincassata= (coalesce(incassato,0)<>0) ,tmpincasso=0,"+" dataincasso='' where prcodcfs=?",Common.ArrayToList(new Object[] {_codicecliente}));
mostCurrent._cursorpartite = partiteCursor();
mostCurrent._uvl_estrattoconto.RefreshContent();
break;
            }
    }
}
}
public static void  _btnripartisci_click() throws Exception{
// The sub checks the typed amount before asking for confirmation.
ResumableSub_btnRipartisci_Click rsub = new ResumableSub_btnRipartisci_Click(null);
rsub.resume(processBA, null);
}
public static String  _btnripartisci_longclick() throws Exception{
// This long click clears the typed amount and, with no customer filter, every row's flg,
// tmpincasso and dataincasso. The list is then reloaded.
mostCurrent._edtincasso.setText("");
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= 0, tmpincasso= 0, dataincasso =' '  ");
mostCurrent._cursorpartite = partiteCursor();
mostCurrent._uvl_estrattoconto.RefreshContent();
return "";
}
/**
 * Spreads the amount typed in _edtincasso over the customer's open rows in list order. Each row
 * with a positive balance takes as much as it needs until the amount runs out, and the selection
 * is stored in flg, tmpincasso and dataincasso.
 */
public static class ResumableSub_btnRipartisci_Click extends BA.ResumableSub {
public ResumableSub_btnRipartisci_Click(jet.document.estrattoconto parent) {
this.parent = parent;
}
jet.document.estrattoconto parent;
int limit21;
int step21;
/**
 * Holds the customer's open balance. It is checked against the typed amount before spreading and
 * shown again when done.
 */
double _tmpcredito = 0;
int _result = 0;
String _today = "";
/**
 * The part of the typed amount not yet given to a row. The loop ends when it reaches 0.
 */
double _saldoprogressivo = 0;
double _saldoriga = 0;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
            switch (state) {
case -1:
return;
case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Text that IsNumber rejects, including empty text, stops the sub with a message before any
// change.
if (Common.Not(Common.IsNumber(mostCurrent._edtincasso.getText()))) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox(BA.ObjectToCharSequence("Inserire l'importo da ripartirtire !"),BA.ObjectToCharSequence("Attenzione"),mostCurrent.activityBA);
return;

case 4:
this.state = 5;
_tmpcredito = 0;
// The open balance is dare minus avere minus booked incassato. Pending tmpincasso is left out
// because state 12 clears it before spreading.
_tmpcredito = (double)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult2("select total(primpdar) -total(primpave) - total(incassato)  As TOTALE FROM partitari  WHERE prcodcfs=?",codiceClienteArgs())));
break;

case 5:
this.state = 8;
// An amount larger than the open balance is refused. An amount equal to it is allowed.
if (Double.parseDouble(mostCurrent._edtincasso.getText())>_tmpcredito) {
this.state = 7;
}
break;

case 7:
this.state = 8;
Common.Msgbox(BA.ObjectToCharSequence("Inserire l'importo superiore al credito !"),BA.ObjectToCharSequence("Attenzione"),mostCurrent.activityBA);
return;

case 8:
this.state = 9;
Common.Msgbox2Async(BA.ObjectToCharSequence("Sei sicuro di voler ripartire l'importo ?"),BA.ObjectToCharSequence("ATTENZIONE !"),"Si","","No",Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 34;
return;

case 34:
this.state = 9;
_result = (Integer) result[0];
break;

case 9:
this.state = 12;
if (_result==DialogResponse.NEGATIVE) {
this.state = 11;
}
break;

case 11:
this.state = 12;
return;

case 12:
this.state = 13;
// Earlier selections are cleared on every row, with no customer filter, so the new split replaces
// them rather than adding to them.
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= 0, tmpincasso=0 ");
_today = DateTime.Date(DateTime.getNow());
_saldoprogressivo = 0;
_saldoriga = 0;
_saldoprogressivo = (double)(Double.parseDouble(mostCurrent._edtincasso.getText()));
// The loop reads dare, avere and incassato from _cursorpartite, and none of these columns is
// changed by the clearing update just run.
mostCurrent._cursorpartite.setPosition((int) (0));
break;

case 13:
//for
this.state = 33;
step21 = 1;
limit21 = (int) (mostCurrent._cursorpartite.getRowCount()-1);
_i = (int) (0) ;
this.state = 35;
break;

case 35:
//for
this.state = 33;
if ((step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21)) this.state = 15;
break;

case 15:
this.state = 16;
mostCurrent._cursorpartite.setPosition(_i);
break;

case 16:
this.state = 32;
// Rows with a zero balance go straight to the next position without touching _saldoriga.
if ((mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave")-mostCurrent._cursorpartite.GetDouble("incassato"))!=0) {
this.state = 18;
}
break;

case 18:
this.state = 19;
// The balance is rounded to 2 decimals, so the amount given to a row matches the cents shown in
// the list.
_saldoriga = Common.Round2(mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave")-mostCurrent._cursorpartite.GetDouble("incassato"),(int) (2));
break;

case 19:
this.state = 28;
// Only rows the customer still owes on take a share. Rows with a negative balance are skipped.
if (_saldoriga>0) {
this.state = 21;
}
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 27;
// Example with 150 typed and row balances 100 then 80: the first row takes its full 100 (state 24)
// and 50 remains. The second row gets the rest, 50, in state 26. An amount exactly equal to a
// row's balance also goes to state 26 and ends at 0.
if (_saldoprogressivo>_saldoriga) {
this.state = 24;
}else {
this.state = 26;
}
break;

case 24:
this.state = 27;
// The row becomes selected with its whole rounded balance as pending amount, dated today.
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= 1, tmpincasso= "+BA.NumberToString(_saldoriga)+", dataincasso ='"+_today+"' where id="+BA.NumberToString(mostCurrent._cursorpartite.GetLong("id")));
_saldoprogressivo = _saldoprogressivo-_saldoriga;
break;

case 26:
this.state = 27;
// The last row reached takes whatever is left, which may be less than its balance.
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= 1, tmpincasso= "+BA.NumberToString(_saldoprogressivo)+", dataincasso ='"+_today+"' where id="+BA.NumberToString(mostCurrent._cursorpartite.GetLong("id")));
_saldoprogressivo = 0;
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
// Once the amount is used up, the loop stops, so later rows keep flg 0.
if (_saldoprogressivo==0) {
this.state = 30;
}
break;

case 30:
// leave the loop once the amount is fully distributed
this.state = 33;
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 36;
break;

case 36:
this.state = 35;
_i = ((int)(0 + _i + step21)) ;
break;

case 33:
this.state = -1;
_tmpcredito = 0;
// This time pending tmpincasso is subtracted, so the label shows what would be left after
// registration. For example, an open balance of 300 with 150 spread shows 150.
_tmpcredito = (double)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult2("select total(primpdar) -total(primpave) - total(incassato) - total(tmpincasso) As TOTALE FROM partitari  WHERE prcodcfs=?",codiceClienteArgs())));
mostCurrent._lblrestosaldo.setText(BA.ObjectToCharSequence(_tmpcredito));
mostCurrent._cursorpartite = partiteCursor();
mostCurrent._uvl_estrattoconto.RefreshContent();
break;
            }
    }
}
}
/**
 * Runs on every tick change of a row check box, whose tag holds the partitari id. Changes made by
 * _item_contentfiller are ignored through _suppresscheckevents.
 */
public static String  _checkbox1_checkedchange(boolean _checked) throws Exception{
CompoundButtonWrapper.CheckBoxWrapper _cb = null;
SQL.CursorWrapper _tmpcursore = null;
double _saldoriga = 0;
int _okchecked = 0;
if (_suppresscheckevents==false) {
_cb = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(Common.Sender(mostCurrent.activityBA)));
_tmpcursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * from partitari where id="+BA.ObjectToString(_cb.getTag())));
_tmpcursore.setPosition((int) (0));
_saldoriga = _tmpcursore.GetDouble("primpdar")-_tmpcursore.GetDouble("primpave")-_tmpcursore.GetDouble("incassato");
_okchecked = (int) (1);
if (_checked==false) {
_okchecked = (int) (0);};
// A row already collected with nothing left to pay cannot be selected. The box is unticked again
// and flg stays 0.
if (_tmpcursore.GetInt("flgincassata")==1 && _tmpcursore.GetDouble("primpdar")-_tmpcursore.GetDouble("primpave")-_tmpcursore.GetDouble("incassato")==0) {
_cb.setChecked(false);
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= "+BA.NumberToString(0)+" WHERE id="+BA.ObjectToString(_cb.getTag()));
 }else {
// Ticking sets flg to 1 and tmpincasso to the row's full balance. Unticking sets both to 0,
// because the balance is multiplied by _okchecked.
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set flg= "+BA.NumberToString(_okchecked)+" WHERE id="+BA.ObjectToString(_cb.getTag()));
_saldoriga = _tmpcursore.GetDouble("primpdar")-_tmpcursore.GetDouble("primpave")-_tmpcursore.GetDouble("incassato");
mostCurrent._edtincasso.setText(BA.NumberToString(_saldoriga));
mostCurrent._main._sql.ExecNonQuery("UPDATE partitari set tmpincasso= "+BA.NumberToString(_saldoriga*_okchecked)+" WHERE id="+BA.ObjectToString(_cb.getTag()));
// The entry field ends up showing the total pending over all ticked rows, which replaces the
// single-row value shown just before. For example, ticked rows with balances 40 and 60 show 100.
_saldoriga = (double)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult2("select total(tmpincasso) As TOTALE FROM partitari  WHERE flg=1 and  prcodcfs=?",codiceClienteArgs())));
mostCurrent._edtincasso.setText(BA.NumberToString(_saldoriga));
// The list is reloaded and refreshed after each tick, so row colours and amounts follow the new
// flg and tmpincasso.
mostCurrent._cursorpartite = partiteCursor();
mostCurrent._uvl_estrattoconto.RefreshContent();
 };
_tmpcursore.Close();
 };
return "";
}
/**
 * Runs through initializeGlobals before each activity_create. It gives every view field an empty
 * wrapper for LoadLayout to bind, and resets the static values.
 */
public static String  _globals() throws Exception{
mostCurrent._cursorpartite = new SQL.CursorWrapper();
mostCurrent._uvl_estrattoconto = new UltimateListViewWrapper();
mostCurrent._lblnomecliente = new LabelWrapper();
mostCurrent._lbldocumento = new LabelWrapper();
mostCurrent._lbldare = new LabelWrapper();
mostCurrent._lblavere = new LabelWrapper();
mostCurrent._lblsaldoriga = new LabelWrapper();
mostCurrent._lblincassato = new LabelWrapper();
_totalesaldo = 0;
_limitecredito = 10000L;
// The doubled limit is derived from _limitecredito, so 10000 gives 20000.
_doppiolimite = _limitecredito*2L;
mostCurrent._lblsaldototale = new LabelWrapper();
mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
_codicecliente = "";
mostCurrent._edtincasso = new jet.document.numpad();
mostCurrent._btnripartisci = new ButtonWrapper();
mostCurrent._btnregistra = new ButtonWrapper();
mostCurrent._btnesci = new ButtonWrapper();
mostCurrent._dialogs = new BetterDialogs();
_suppresscheckevents = false;
_sqlbuffer = "";
mostCurrent._lblrestosaldo = new LabelWrapper();
mostCurrent._lblpagato = new LabelWrapper();
_cellheight = (int) (0);
return "";
}
/**
 * Fills one reused row panel from the cursor row at _index. _index is the ID given to AddItem in
 * _leggiestratto, which equals the cursor position. The child indexes 1 to 9 follow the view order
 * of the Cell_EstrattoConto layout.
 */
public static String  _item_contentfiller(long _index,String _layoutname,PanelWrapper _rowpanel,int _position) throws Exception{
PanelWrapper _cellpanel = null;
LabelWrapper _lbldoc = null;
LabelWrapper _lbldare = null;
LabelWrapper _lblavere = null;
LabelWrapper _lblsaldoriga = null;
CompoundButtonWrapper.CheckBoxWrapper _cb = null;
LabelWrapper _lblincassato = null;
LabelWrapper _lbltmpincasso = null;
LabelWrapper _lblresto = null;
LabelWrapper _lblpagato = null;
mostCurrent._cursorpartite.setPosition((int) (_index));
_cellpanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_rowpanel.GetView((int) (0)).getObject()));
_lbldoc = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (1)).getObject()));
_lbldare = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (2)).getObject()));
_lblavere = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (3)).getObject()));
_lblsaldoriga = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (4)).getObject()));
_cb = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox)(_cellpanel.GetView((int) (5)).getObject()));
_lblincassato = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (6)).getObject()));
_lbltmpincasso = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (7)).getObject()));
_lblresto = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (8)).getObject()));
_lblpagato = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_cellpanel.GetView((int) (9)).getObject()));
// The row id stored in the check box tag is what _checkbox1_checkedchange uses to find the row.
_cb.setTag((Object)(mostCurrent._cursorpartite.GetInt("id")));
// The check box is ticked in code below, so its change event must be ignored until the colouring
// is done.
_suppresscheckevents = true;
_lblpagato.setVisible(false);
// Colouring rules: a partly collected row is blue and ticked when selected; a fully collected row
// is orange, unticked, and shows the paid label; an uncollected row is green when selected,
// otherwise the colour alternates by position.
if (mostCurrent._cursorpartite.GetInt("flgincassata")==1) {
if (mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave")-mostCurrent._cursorpartite.GetDouble("incassato")!=0) {
_cb.setChecked(false);
_cellpanel.setColor(Colors.RGB((int) (30),(int) (155),(int) (255)));
if (mostCurrent._cursorpartite.GetInt("flg")==1) {
_cb.setChecked(true);
 }else {
_cb.setChecked(false);
 };
 }else {
_cb.setChecked(false);
_cellpanel.setColor(Colors.RGB((int) (255),(int) (165),(int) (0)));
_lblpagato.setVisible(true);
 };
 }else {
if (mostCurrent._cursorpartite.GetInt("flg")==1) {
_cb.setChecked(true);
_cellpanel.setColor(Colors.RGB((int) (0),(int) (255),(int) (0)));
 }else {
_cb.setChecked(false);
if (_index%2==0) {
_cellpanel.setColor(Colors.RGB((int) (252),(int) (246),(int) (246)));
 }else {
_cellpanel.setColor(Colors.LightGray);
 };
 };
 };
// A DT row not yet collected is always yellow-green. This overrides the selection and alternating
// colours set above.
if (mostCurrent._cursorpartite.GetString("prtipdoc").equals("DT") && mostCurrent._cursorpartite.GetInt("flgincassata")!=1) {
_cellpanel.setColor(Colors.RGB((int) (154),(int) (205),(int) (50)));
 };
_suppresscheckevents = false;
// Panels are reused between rows, so every amount label is cleared before the non-zero values of
// this row are written.
_lbltmpincasso.setText(BA.ObjectToCharSequence(""));
_lblincassato.setText(BA.ObjectToCharSequence(""));
_lblsaldoriga.setText(BA.ObjectToCharSequence(""));
_lbldare.setText(BA.ObjectToCharSequence(""));
_lblavere.setText(BA.ObjectToCharSequence(""));
_lblresto.setText(BA.ObjectToCharSequence(""));
_lbldoc.setText(BA.ObjectToCharSequence(mostCurrent._main._stringfunctions._formattext(BA.ObjectToString(mostCurrent._cursorpartite.GetString("prtipdoc").equals("DT"))," BOLLA >>  ","  ")+BA.NumberToString(mostCurrent._cursorpartite.GetInt("prnumdoc"))+" "+mostCurrent._cursorpartite.GetString("pralfdoc")+"    del : "+mostCurrent._funzioni._isodatetoitalian(mostCurrent.activityBA,mostCurrent._cursorpartite.GetString("prdatdoc"))+"\n"+" Tot. Documento       >>>>  "+BA.NumberToString(mostCurrent._cursorpartite.GetDouble("primpdoc"))));
// Each amount is shown only when non-zero, formatted with up to 2 decimals and grouping.
if (mostCurrent._cursorpartite.GetDouble("primpdar")!=0) {
_lbldare.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._cursorpartite.GetDouble("primpdar"),(int) (0),(int) (2),(int) (0),true),true,false)));
 };
if (mostCurrent._cursorpartite.GetDouble("primpave")!=0) {
_lblavere.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._cursorpartite.GetDouble("primpave"),(int) (0),(int) (2),(int) (0),true),true,false)));
 };
if (mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave")!=0) {
_lblsaldoriga.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave"),(int) (0),(int) (2),(int) (0),true),true,false)));
 };
if (mostCurrent._cursorpartite.GetDouble("incassato")!=0) {
_lblincassato.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._cursorpartite.GetDouble("incassato"),(int) (0),(int) (2),(int) (0),true),true,false)));
 };
if (mostCurrent._cursorpartite.GetDouble("tmpincasso")!=0) {
_lbltmpincasso.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._cursorpartite.GetDouble("tmpincasso"),(int) (0),(int) (2),(int) (0),true),true,false)));
 };
if (mostCurrent._cursorpartite.GetDouble("tmpincasso")!=0) {
_lbltmpincasso.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(mostCurrent._cursorpartite.GetDouble("tmpincasso"),(int) (0),(int) (2),(int) (0),true),true,false)));
 };
// The remainder is shown only on collected rows, and only when its formatted value is not "0". For
// example, dare 100, incassato 70 and pending 20 show 10.
if (mostCurrent._cursorpartite.GetInt("flgincassata")==1) {
if (!(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(Common.Round2(mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave")-mostCurrent._cursorpartite.GetDouble("incassato")-mostCurrent._cursorpartite.GetDouble("tmpincasso"),(int) (2)),(int) (0),(int) (2),(int) (0),true),true,false)).equals(BA.NumberToString(0))) {
_lblresto.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(Common.Round2(mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave")-mostCurrent._cursorpartite.GetDouble("incassato")-mostCurrent._cursorpartite.GetDouble("tmpincasso"),(int) (2)),(int) (0),(int) (2),(int) (0),true),true,false)));
 };
 };
return "";
}
public static String  _item_layoutcreator(String _layoutname,PanelWrapper _rowpanel) throws Exception{
// Each row panel loads the same cell layout. That layout's height was measured in activity_create.
_rowpanel.LoadLayout("Cell_EstrattoConto",mostCurrent.activityBA);
return "";
}
/**
 * Stores the customer code used by every later query, loads that customer's rows, and adds one
 * list item per row. It also builds the running dare minus avere total and the open balance still
 * to collect.
 */
public static String  _leggiestratto(String _codice) throws Exception{
_codicecliente = _codice;
mostCurrent._cursorpartite = partiteCursor();
if (mostCurrent._cursorpartite.getRowCount()==0) {
// With no rows, only a message is shown. The list, the total and the remaining-balance label are
// left unchanged.
Common.MsgboxAsync(BA.ObjectToCharSequence("nessuna partita presente !"),BA.ObjectToCharSequence("Partitario"),processBA);
 }else {
_totalesaldo = 0;
mostCurrent._cursorpartite.setPosition((int) (0));
{
final int step11 = 1;
final int limit11 = (int) (mostCurrent._cursorpartite.getRowCount()-1);
for (int _i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
mostCurrent._cursorpartite.setPosition(_i);
// The item ID is the cursor position, which _item_contentfiller later uses with setPosition.
mostCurrent._uvl_estrattoconto.AddItem("ROW",(Object)(_i));
_totalesaldo = _totalesaldo+mostCurrent._cursorpartite.GetDouble("primpdar")-mostCurrent._cursorpartite.GetDouble("primpave");
// The total label is rewritten on each row, so it shows the full sum after the last one. For
// example, rows with dare 100 and avere 30 show 70.
mostCurrent._lblsaldototale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._formatdecimal(mostCurrent.activityBA,Common.NumberFormat2(_totalesaldo,(int) (0),(int) (2),(int) (2),true),true,false)));
 }
};
// The remaining balance also subtracts pending tmpincasso. This value matches what registering the
// current selection would leave.
double _tmpcredito = (double)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult2("select total(primpdar) -total(primpave) - total(incassato) - total(tmpincasso) As TOTALE FROM partitari  WHERE prcodcfs=?",codiceClienteArgs())));
mostCurrent._lblrestosaldo.setText(BA.ObjectToCharSequence(_tmpcredito));
 };
return "";
}
/**
 * This sub has no body and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
