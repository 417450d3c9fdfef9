/*
 * Shows the users linked to the current company (main._id_azienda) in an UltimateListView and lets
 * them be viewed, added, edited or removed through a two-tab form. Data moves remotely first: each
 * change is sent as SQL text to a page of main through an httpjob, and the reply comes back in
 * _jobdone, which applies the same change to the local utenti table and main._cursorfive. Some
 * replies then send a follow-up request, so an add or delete takes several round trips. The
 * Android lifecycle methods create a process BA once, wait in WaitForLayout until the root layout
 * has a size, and then raise globals, activity_create and activity_resume on the static subs. The
 * subs share state through static fields: _id_row holds the list/cursor position, _id_gruppo holds
 * the ID column of the selected user, and two flags track whether the form is adding or editing.
 */
package jet.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that also implements B4AActivity, so the framework can register menu items
 * through addMenuItem before the options menu is built.
 */
public class gestioneutentinew extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. The static subs that touch views all reach them through this field,
	 * so they expect an instance that has been created and not yet paused.
	 */
	public static gestioneutentinew mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a non-zero layout width. The flag makes
	 * the first-layout work run only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create raised in this process. It is passed as the
	 * FirstTime argument and then set to false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is created on the first onCreate only and reused by every
	 * later instance, so the static subs keep their state when the activity is recreated.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA created in afterFirstLayout. It stays null until then, and onResume uses
	 * that null to tell a first start from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it so only
     * one copy of the screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists. Null means it has not been looked
     * up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Shared buffer for every SQL statement built here, local or remote. Each builder overwrites it
 * from scratch before use, so it holds only the latest statement.
 */
public static String _sqlquery = "";
/**
 * JSON array parsed from the latest HTTP reply. _jobdone replaces it on every successful job, and
 * each case reads row 0 or every row from it.
 */
public static anywheresoftware.b4a.objects.collections.List _items_utenti = null;
public IME _keyboard = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
/**
 * Number of cells per list row. _process_globals sets it to 1, and _colwidth and _columnwidths are
 * derived from it.
 */
public static int _nb_col = 0;
/**
 * Width of one cell: the full activity width divided by _nb_col. For example, a 720 px wide
 * activity with one column gives 720.0.
 */
public static float _colwidth = 0f;
public static int _rowheight = 0;
/**
 * One width per column, so its length must equal _nb_col when the row layout is registered with
 * the list view.
 */
public static int[] _columnwidths = null;
// loop counter shared by the subs of this activity
public static int _i = 0;
/**
 * Gap between cells, 1 dip converted to pixels.
 */
public static int _dividerwidth = 0;
public flm.b4a.betterdialogs.BetterDialogs _dialogs = null;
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
 /**
  * True while the form holds a new user. Save then checks the username remotely and inserts,
  * instead of sending an UPDATE.
  */
 public static boolean _flg_nuovoarticolo = false;
 /**
  * True while an existing user is being edited. _ulv_cellclick ignores clicks while it is set, so
  * the edited text is not replaced by another row.
  */
 public static boolean _flg_modifica = false;
 /**
  * Cursor position last loaded by _fillfields.
  */
 public static int _id_sqlite = 0;
 public static int _id_modificato = 0;
 /**
  * Value of the ID column of the selected user. Remote and local DELETE and UPDATE statements
  * target this value, not the list position.
  */
 public static int _id_gruppo = 0;
 /**
  * Cursor and list position of the selected user. It is used to reposition main._cursorfive and to
  * remove the row from the list view.
  */
 public static int _id_row = 0;
public de.amberhome.objects.TabLayoutWrapper _tablayout = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
/**
 * _tablename is inserted into SQL text and _currenttable into user messages. Both become "utenti"
 * in _activity_create.
 */
public static String _tablename = "";
public static String _currenttable = "";
public de.amberhome.objects.FloatlabelEditTextWrapper _edtcap = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtcellulare = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtcitta = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtcognome = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtemail = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtnome = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtnomeutente = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtpassword = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtpv = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edtvia = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _swuomodonna = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _swabilitato = null;
/**
 * Index of the tab last reported by _vp_pagechanged. It starts at 1 in _activity_create.
 */
public static int _pagina_position = 0;
public static int _index = 0;
public adr.stringfunctions.stringfunctions _stringfunctions = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public b4a.example.dateutils _dateutils = null;
/**
 * The only module referenced through these fields in this code is _main, which supplies the SQLite
 * connection _sql, the shared cursor _cursorfive, the remote pages _page_read and _page_write, and
 * _id_azienda. funzioni is called statically.
 */
public jet.document.main _main = null;
public jet.document.modificacategorie _modificacategorie = null;
public jet.document.setup _setup = null;
public jet.document.listadocumenti _listadocumenti = null;
public jet.document.inviaordine _inviaordine = null;
public jet.document.dbutils _dbutils = null;
public jet.document.emidocument _emidocument = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that WaitForLayout and afterFirstLayout can recognise this instance as the
        // current one.
        mostCurrent = this;
        // The process BA is built only once. When it already exists, the screen is being
        // recreated, so a paused older instance kept in previousOne is finished instead.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jet.document", "jet.document.gestioneutentinew");
            // Registers the static _xxx subs of this class by name, so events raised by name
            // (globals, activity_create, jobdone and others) can reach them.
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (gestioneutentinew).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has run activity_create and cleared
        // the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is set, so the no-title and
        // fullscreen window setup comes ahead of setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the link to the old activity BA. afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset so that WaitForLayout fires again for this new instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the helper returns true, the Runnable is posted here after 5 ms. Otherwise the
        // Runnable is handed to the helper instead of being posted here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a real size. The work order matters: process globals, then
     * this screen's globals (fresh view wrappers), then activity_create, which loads layouts into
     * those wrappers, then resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout. In that case
        // nothing is initialised here.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.gestioneutentinew");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering for the layouts about to be loaded.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Debug shell path: SHELL is raised once per process and CREATE on each creation, then
            // the activity wrapper is rebuilt for the shell.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.gestioneutentinew", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (gestioneutentinew) Create, isFirst = " + isFirst + " **");
            // Runs _activity_create, which loads layouts and starts the remote user load.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because activity_create can finish or replace the activity.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (gestioneutentinew) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // invalidateOptionsMenu is called by reflection and only from API 11 up, so the
                // menu is rebuilt after the subs have registered their items.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Items collect in a lazily created list and only turn into real menu entries in
     * onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * A hook can take over menu building entirely. Otherwise entries come from menuItems. The
     * result is false only when no hook handled the menu and no items were added, so no menu is
     * shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a sub exists to receive its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
                            // appear in the action bar when space allows.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Event names are lower-cased with the framework culture, so clicks raise
                // "<name>_click" in the form the dispatcher expects.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home button is turned into the activity_actionbarhomeclick event. Other items go to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // Raised only when a sub exists for it, which avoids a dispatch on every focus change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returned class is used as the event target when an httpjob is created, so finished jobs are
     * delivered to _jobdone here.
     */
    public static Class<?> getObject() {
        return gestioneutentinew.class;
    }

    /**
     * The hook gets the key first. Otherwise the activity_keypress lookup is cached once. Back on
     * API 18 and later is deferred to the handler and reported as handled at once. Other keys run
     * the sub synchronously and fall back to the default handler only when it returns false for a
     * non-back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            // Same caching as for key down. A null result from activity_keyup counts as handled,
            // like true.
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the latest one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current instance that completed first layout reacts. A stale instance pausing
        // after a newer one has started does nothing here.
        if (_activity != null && this == mostCurrent) {
            // Open message boxes are closed before activity_pause is raised.
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (gestioneutentinew) Pause, UserClosed = " + activityBA.activity.isFinishing()
                        + " **");
            } else {
                BA.LogInfo("** Activity (gestioneutentinew) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                // activity_pause receives isFinishing as UserClosed. _activity_pause here does
                // nothing with it.
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            // A real pause marks the process as paused and forgets the instance, so later resumes
            // go through onResume.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // An instance that is not finishing is remembered so a recreation can finish it in
            // onCreate.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the link so a destroyed activity is not finished again or kept reachable.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again before the deferred resume message checks identity.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On first start activityBA is still null and afterFirstLayout raises resume itself. On
        // later resumes the event is posted, so it runs after the lifecycle call returns.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are passed to the hook. The Intent goes to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises globals, which runs _globals to build the view wrappers for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event. A grant result of
        // 0 is PackageManager.PERMISSION_GRANTED, so the boolean is true when granted. Both arrays
        // are indexed together.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Calls initializeProcessGlobals of the package's main class by reflection. Any failure is
 * rethrown unchecked, which stops creation of the screen.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Resets the process-level values: an empty query, a new empty user list, and one list column.
 */
public static String _process_globals() throws Exception{
_sqlquery = "";
_items_utenti = new anywheresoftware.b4a.objects.collections.List();
_nb_col = (int) (1);
return "";
}
/**
 * Creates new wrappers for every view field of the current instance and computes the list
 * geometry. For example, with _nb_col 1 on a 720 px wide activity and density 2.0, _colwidth is
 * 720.0, _columnwidths is {720}, _rowheight is 100 and _dividerwidth is 2.
 */
public static String _globals() throws Exception{
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._dialogs = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnllista = new anywheresoftware.b4a.objects.PanelWrapper();
_colwidth = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)/(double)_nb_col);
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_columnwidths = new int[_nb_col];
;
{
final int step11 = 1;
final int limit11 = (int) (_nb_col-1);
_i = (int) (0) ;
// Uses the shared static counter _i, which _jobdone and _read_data reuse for their own loops.
for (;_i <= limit11 ;_i = _i + step11 ) {
_columnwidths[_i] = (int) (_colwidth);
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
mostCurrent._tablayout = new de.amberhome.objects.TabLayoutWrapper();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
_tablename = "";
_currenttable = "";
mostCurrent._edtcap = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtcellulare = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtcitta = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtcognome = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtemail = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtnome = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtnomeutente = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtpassword = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtpv = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._edtvia = new de.amberhome.objects.FloatlabelEditTextWrapper();
mostCurrent._swuomodonna = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._swabilitato = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
_pagina_position = (int) (0);
_index = (int) (0);
mostCurrent._stringfunctions = new adr.stringfunctions.stringfunctions();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
return "";
}
/**
 * Builds the screen: the main layout, two tab pages named "Anagrafica" and "Accesso", the keyboard
 * helper, a read-only form with browse buttons, and the list view. It ends by starting the remote
 * load, so the list fills only when the "leggiutenti" reply arrives.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
mostCurrent._activity.LoadLayout("Gest_Utenti",mostCurrent.activityBA);
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"");
_panel1.setTag((Object)("tab_utenti1"));
_panel1.LoadLayout("Tab_Utenti1",mostCurrent.activityBA);
mostCurrent._tabstrip1.LoadLayout("Tab_Utenti1",BA.ObjectToCharSequence("Anagrafica"));
_panel2.Initialize(mostCurrent.activityBA,"");
_panel2.LoadLayout("Tab_Utenti2",mostCurrent.activityBA);
_panel2.setTag((Object)("tab_utenti2"));
mostCurrent._tabstrip1.LoadLayout("tab_utenti2",BA.ObjectToCharSequence("Accesso"));
new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._keyboard.Initialize("IME");
// The form opens read-only with the browse buttons until New or Edit is pressed.
_setfieldsenabled(Common.False);
_attiva_bottoni(Common.True);
mostCurrent._btn_uscita.setEnabled(Common.True);
// The event prefix "ULV" routes cell clicks to _ulv_cellclick.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.FastScroller(Common.True);
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
// Registers row type "ROW": _cell_rowlayoutcreator builds each cell and _cell_rowcontentfiller
// fills it. The height, cell count and widths come from _globals and must agree with each other.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_rowheight,(byte) (_nb_col),_columnwidths,_dividerwidth,anywheresoftware.b4a.keywords.Common.Colors.Gray,Common.True);
// The list spans the activity width and the panel height at the moment of creation.
mostCurrent._pnllista.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pnllista.getHeight());
mostCurrent._ulv.setDividerHeight((int) (4));
mostCurrent._ulv.setSelectionMode(1);
mostCurrent._ulv.setSelectWithClick(Common.True);
// Together with select-with-click, one row stays selected once the list has items.
mostCurrent._ulv.setAtLeastOneSelection(Common.True);
// From here on, SQL text and messages in this screen use "utenti".
_tablename = "utenti";
_currenttable = "utenti";
_pagina_position = (int) (1);
_loadusers();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back hides the keyboard, finishes the activity and returns true, so onKeyDown treats the key as
 * handled. Any other key returns false and gets default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
/**
 * True gives browse mode: New, Edit, Delete and Exit are shown, and Save, Cancel and the two
 * clear-field buttons are hidden. False gives edit mode, which flips each of those. Exit is
 * visible in both modes.
 */
public static String  _attiva_bottoni(boolean _flag) throws Exception{
if (_flag==Common.True) { 
mostCurrent._btn_nuovo.setVisible(Common.True);
mostCurrent._btn_modifica.setVisible(Common.True);
mostCurrent._btn_save.setVisible(Common.False);
mostCurrent._btn_annulla.setVisible(Common.False);
mostCurrent._btn_annulla.setVisible(Common.False);
mostCurrent._btn_cancella.setVisible(Common.True);
mostCurrent._btn_cancella.setVisible(Common.True);
mostCurrent._btn_uscita.setVisible(Common.True);
mostCurrent._btn_cancella_descrizione.setVisible(Common.False);
mostCurrent._btn_cancella_codice.setVisible(Common.False);
 }else {
mostCurrent._btn_annulla.setVisible(Common.True);
mostCurrent._btn_annulla.setVisible(Common.True);
mostCurrent._btn_cancella.setVisible(Common.False);
mostCurrent._btn_cancella.setVisible(Common.False);
mostCurrent._btn_modifica.setVisible(Common.False);
mostCurrent._btn_save.setVisible(Common.True);
mostCurrent._btn_nuovo.setVisible(Common.False);
mostCurrent._btn_uscita.setVisible(Common.True);
mostCurrent._btn_cancella_descrizione.setVisible(Common.True);
mostCurrent._btn_cancella_codice.setVisible(Common.True);
 };
return "";
}
/**
 * Leaves edit mode without sending anything. After an aborted new user, the emptied form is
 * refilled from the last cursor row: with 5 rows, _fillfields(4). After an aborted edit, the
 * fields keep whatever text is in them.
 */
public static String  _btn_annulla_click() throws Exception{
mostCurrent._ulv.RequestFocus();
_setfieldsenabled(Common.False);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(Common.True);
if (_flg_nuovoarticolo==Common.True) { 
if (mostCurrent._main._cursorfive.getRowCount()>0) { 
_fillfields(mostCurrent._main._cursorfive.getRowCount()-1);
 };
 };
_flg_modifica = Common.False;
_flg_nuovoarticolo = Common.False;
return "";
}
public static String  _btn_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Deletion has two steps. Here the remote DELETE by _id_gruppo is sent as job "Cancella", and the
 * local row is removed only when _jobdone case 1 sees a good reply. An empty cursor exits at once.
 */
public static String  _btn_cancella_click() throws Exception{
int _s = 0;
if (mostCurrent._main._cursorfive.getRowCount()==0) { 
if (true) return "";
 };
// The list filler moves the shared cursor while drawing, so it is placed back on the selected row
// before COGNOME is read for the dialog.
mostCurrent._main._cursorfive.setPosition(_id_row);
_s = mostCurrent._dialogs.MsgBox("<B>S</B>ei <B>S</B>icuro ?","Posso <TT> Cancellare "+_currenttable+" : </TT>  <Font Color=#A5A564> <BR/> "+mostCurrent._main._cursorfive.GetString("COGNOME")+"</Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
// BetterDialogs.MsgBox waits for the answer. Anything other than the positive button cancels the
// delete.
if (_s!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";
 }else {
_sqlquery = "delete from "+_tablename+" where ID="+BA.NumberToString(_id_gruppo);
anywheresoftware.b4a.keywords.Common.LogImpl("546858249","cancellato id"+BA.NumberToString(_id_gruppo),0);
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"Cancella");
if (true) return "";
 };
return "";
}
/**
 * Empties the username field and opens the keyboard on it.
 */
public static String  _btn_cancella_codice_click() throws Exception{
mostCurrent._edtnomeutente.setText(BA.ObjectToCharSequence(""));
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtnomeutente.getObject()));
return "";
}
/**
 * Same as above for the cognome field.
 */
public static String  _btn_cancella_descrizione_click() throws Exception{
mostCurrent._edtcognome.setText(BA.ObjectToCharSequence(""));
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtcognome.getObject()));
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
 * Switches to editing the values already shown. Clearing the new-user flag makes Save send an
 * UPDATE.
 */
public static String  _btn_modifica_click() throws Exception{
_flg_modifica = Common.True;
_setfieldsenabled(Common.True);
_attiva_bottoni(Common.False);
_flg_nuovoarticolo = Common.False;
return "";
}
/**
 * Prepares an empty form for a new user, shows the first tab without animation and opens the
 * keyboard on the username field.
 */
public static String  _btn_nuovo_click() throws Exception{
_clearfields();
_setfieldsenabled(Common.True);
_attiva_bottoni(Common.False);
_flg_nuovoarticolo = Common.True;
mostCurrent._tabstrip1.ScrollTo((int) (0),Common.False);
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtnomeutente.getObject()));
return "";
}
/**
 * Validates in a fixed order and stops at the first failure, showing an error and focusing that
 * field. Username, password and cognome need at least 5 characters. Cellulare and email may be
 * empty, but 1 to 4 characters are rejected: email "a@b" (3) fails, "" passes. After confirmation,
 * a new user only triggers a username check, and an edit sends the UPDATE.
 */
public static String  _btn_save_click() throws Exception{
int _s = 0;
String _sesso = "";
String _abilitato = "";
// Focus moves to the list first, so the keyboard can close before any message appears.
mostCurrent._ulv.RequestFocus();
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._edtnomeutente.getText().length()<5) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Lunghezza Nome Utente insufficiente","Errore");
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtnomeutente.getObject()));
if (true) return "";
 };
if (mostCurrent._edtpassword.getText().length()<5) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Lunghezza Password  insufficiente","Errore");
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtpassword.getObject()));
if (true) return "";
 };
if (mostCurrent._edtcognome.getText().length()<5) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Lunghezza Cognome insufficiente","Errore");
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtcognome.getObject()));
if (true) return "";
 };
if (mostCurrent._edtcellulare.getText().length()>0 && mostCurrent._edtcellulare.getText().length()<5) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Inserire numero cellulare corretto","Errore");
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtcellulare.getObject()));
if (true) return "";
 };
if (mostCurrent._edtemail.getText().length()>0 && mostCurrent._edtemail.getText().length()<5) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Inserire email corretta","Errore");
mostCurrent._keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtemail.getObject()));
if (true) return "";
 };
_s = mostCurrent._dialogs.MsgBox("<B>R</B>egistrazione "+_currenttable,"<TT>  </TT> <Font Color=#A5A564>  </Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
if (_s!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return "";
 }else {
// For a new user, nothing is inserted yet. The "verificaesistenza" reply in _jobdone case 5
// decides whether the INSERT is sent.
if (_flg_nuovoarticolo==Common.True) { 
funzioni._showprogressdialog(mostCurrent.activityBA,"Verifica dati.","Attendere prego...");
_sqlquery = "SELECT * from utenti WHERE ";
// The typed username goes through funzioni._sqllite_format and is then placed inside single
// quotes.
_sqlquery = _sqlquery+" USERNAME='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtnomeutente.getText())+"'";
_execute_remote_query(mostCurrent._main._page_read,_sqlquery,"verificaesistenza");
 }else {
_sesso = "";
_abilitato = "";
// The switch maps to SESSO "M" when checked and "F" otherwise. ATTIVATO becomes 1 or 0 and is
// written without quotes.
_sesso = "F";
if (mostCurrent._swuomodonna.getChecked()) { 
_sesso = "M";
 };
if (mostCurrent._swabilitato.getChecked()) { 
_abilitato = BA.NumberToString(1);
 }else {
_abilitato = BA.NumberToString(0);
 };
_sqlquery = "UPDATE "+_tablename+"  set USERNAME  ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtnomeutente.getText())+"'";
_sqlquery = _sqlquery+", PASSWORD ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtpassword.getText())+"'";
_sqlquery = _sqlquery+", COGNOME ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcognome.getText())+"'";
_sqlquery = _sqlquery+", NOME ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtnome.getText())+"'";
_sqlquery = _sqlquery+", INDIRIZZO ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtvia.getText())+"'";
_sqlquery = _sqlquery+", LOCALITA ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcitta.getText())+"'";
_sqlquery = _sqlquery+", CAP ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcap.getText())+"'";
_sqlquery = _sqlquery+", PROVINCIA ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtpv.getText())+"'";
_sqlquery = _sqlquery+", CELLULARE ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcellulare.getText())+"'";
_sqlquery = _sqlquery+", EMAIL ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtemail.getText())+"'";
_sqlquery = _sqlquery+", SESSO ='"+_sesso+"'";
_sqlquery = _sqlquery+", ATTIVATO ="+_abilitato;
// The row is matched by its ID value, so the remote record stays the same even if the local sort
// order changes.
_sqlquery = _sqlquery+" where ID="+BA.NumberToString(_id_gruppo);
// Sent as job "Varia". The local table is updated only in _jobdone case 3, after the reply is
// checked.
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"Varia");
 };
 };
return "";
}
public static String  _btn_uscita_click() throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * Called by the list view for each row it draws. The guard skips cells past the last cursor row,
 * so with one column a position of 5 on a 5-row cursor is left empty. The cell's first child is a
 * panel whose child 0 shows "COGNOME NOME" and child 1 shows EMAIL. The shared cursor is left on
 * the drawn row.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _panel,byte _cellindex,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlinterno = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcognomenome = null;
anywheresoftware.b4a.objects.LabelWrapper _lblemail = null;
if (_position+_cellindex<=mostCurrent._main._cursorfive.getRowCount()-1) { 
_pnlinterno = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlinterno = (anywheresoftware.b4a.objects.PanelWrapper) _pnlinterno.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel.GetView((int) (0)).getObject()));
// The tag records the absolute item index of this cell.
_pnlinterno.setTag((Object)(_position+_cellindex));
_lblcognomenome = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcognomenome.setObject((android.widget.TextView)(_pnlinterno.GetView((int) (0)).getObject()));
_lblemail = new anywheresoftware.b4a.objects.LabelWrapper();
_lblemail.setObject((android.widget.TextView)(_pnlinterno.GetView((int) (1)).getObject()));
mostCurrent._main._cursorfive.setPosition(_position);
_lblcognomenome.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("COGNOME")+" "+mostCurrent._main._cursorfive.GetString("NOME")));
_lblemail.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("EMAIL")));
 };
return "";
}
/**
 * Called once per cell panel to inflate the cell_Utenti layout that _cell_rowcontentfiller later
 * reads by child index.
 */
public static String  _cell_rowlayoutcreator(String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _cellpanel,byte _cellindex) throws Exception{
_cellpanel.LoadLayout("cell_Utenti",mostCurrent.activityBA);
return "";
}
/**
 * Stores 1 when checked and 0 otherwise.
 */
public static String  _chb_ordineautomatico_checkedchange(boolean _checked) throws Exception{
_index = (int) (0);
if (_checked) { 
_index = (int) (1);
 };
return "";
}
/**
 * Empties every text field and turns both switches on, so a new user starts as "M" and enabled.
 */
public static String  _clearfields() throws Exception{
mostCurrent._edtcap.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtcellulare.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtcitta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtcognome.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtemail.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtnome.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtnomeutente.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtpassword.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtpv.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtvia.setText(BA.ObjectToCharSequence(""));
mostCurrent._swuomodonna.setChecked(Common.True);
mostCurrent._swabilitato.setChecked(Common.True);
return "";
}
/**
 * Removes the user locally by ID and reloads the cursor sorted by COGNOME, NOME. When no row is
 * left, it empties the form and shows a message. Otherwise it loads row 0, which also overwrites
 * _id_gruppo and _id_row.
 */
public static String  _deleteuser(long _id) throws Exception{
_sqlquery = "delete from "+_tablename+" where ID="+BA.NumberToString(_id);
mostCurrent._main._sql.ExecNonQuery(_sqlquery);
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY COGNOME,NOME"));
if (mostCurrent._main._cursorfive.getRowCount()==0) { 
mostCurrent._edtcap.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtcellulare.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtcitta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtcognome.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtemail.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtnome.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtnomeutente.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtpassword.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtpv.setText(BA.ObjectToCharSequence(""));
mostCurrent._edtvia.setText(BA.ObjectToCharSequence(""));
mostCurrent._swuomodonna.setChecked(Common.True);
mostCurrent._swabilitato.setChecked(Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nessun utente presente !"),BA.ObjectToCharSequence(""),processBA);
 }else {
_fillfields((int) (0));
 };
return "";
}
/**
 * Creates a new httpjob named after the job type with this class as target, and posts the SQL text
 * to the given page. The call returns at once, and the reply arrives later in _jobdone with
 * _jobname equal to the job type.
 */
public static String  _execute_remote_query(String _page,String _query,String _jobtype) throws Exception{
jet.document.httpjob _job = null;
_job = new jet.document.httpjob();
_job._initialize(processBA,_jobtype,gestioneutentinew.getObject());
_job._poststring(_page,_query);
return "";
}
/**
 * Moves the shared cursor to the given position and copies that row into the form. _id_row and
 * _id_sqlite keep the position and _id_gruppo keeps the ID column. Both switches are cleared first
 * and set only for SESSO "M" and ATTIVATO "1", so a row with "F" and 0 shows both off. The
 * position must lie between 0 and the row count minus 1.
 */
public static String  _fillfields(int _posizionerecord) throws Exception{
mostCurrent._main._cursorfive.setPosition(_posizionerecord);
_id_sqlite = _posizionerecord;
_id_row = _posizionerecord;
_id_gruppo = mostCurrent._main._cursorfive.GetInt("ID");
mostCurrent._edtcap.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CAP")));
mostCurrent._edtcellulare.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CELLULARE")));
mostCurrent._edtcitta.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("LOCALITA")));
mostCurrent._edtcognome.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("COGNOME")));
mostCurrent._edtemail.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("EMAIL")));
mostCurrent._edtnome.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("NOME")));
mostCurrent._edtnomeutente.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("USERNAME")));
mostCurrent._edtpassword.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("PASSWORD")));
mostCurrent._edtpv.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("PROVINCIA")));
mostCurrent._edtvia.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("INDIRIZZO")));
mostCurrent._swuomodonna.setChecked(Common.False);
mostCurrent._swabilitato.setChecked(Common.False);
if ((mostCurrent._main._cursorfive.GetString("SESSO")).equals("M")) { 
mostCurrent._swuomodonna.setChecked(Common.True);
 };
if ((mostCurrent._main._cursorfive.GetString("ATTIVATO")).equals(BA.NumberToString(1))) { 
mostCurrent._swabilitato.setChecked(Common.True);
 };
return "";
}
/**
 * Local insert with bound parameters in the same column order as the remote INSERT. It returns the
 * new rowid and then reloads the sorted cursor.
 */
public static int  _insertuser(long _id) throws Exception{
String _sesso = "";
int _abilitato = 0;
int _newid = 0;
_sesso = mostCurrent._swuomodonna.getChecked() ? "M" : "F";
_abilitato = mostCurrent._swabilitato.getChecked() ? 1 : 0;
_sqlquery = "INSERT INTO utenti (USERNAME,PASSWORD,COGNOME,NOME,INDIRIZZO,LOCALITA,CAP,PROVINCIA,CELLULARE,EMAIL,SESSO,ATTIVATO) values (?,?,?,?,?,?,?,?,?,?,?,?)";
mostCurrent._main._sql.ExecNonQuery2(_sqlquery,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edtnomeutente.getText(),mostCurrent._edtpassword.getText(),mostCurrent._edtcognome.getText(),mostCurrent._edtnome.getText(),mostCurrent._edtvia.getText(),mostCurrent._edtcitta.getText(),mostCurrent._edtcap.getText(),mostCurrent._edtpv.getText(),mostCurrent._edtcellulare.getText(),mostCurrent._edtemail.getText(),_sesso,_abilitato}));
// last_insert_rowid comes back as text and is parsed as a double first, so both "12" and "12.0"
// give 12.
_newid = (int)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult("SELECT last_insert_rowid() FROM "+_tablename)));
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY COGNOME,NOME"));
return _newid;
}
/**
 * Shows a progress dialog and asks the read page for every user joined to utenti_aziende for the
 * current company. The reply is handled under job name "leggiutenti", which also closes the
 * dialog.
 */
public static String  _loadusers() throws Exception{
funzioni._showprogressdialog(mostCurrent.activityBA,"Caricamento dati.","Attendere prego...");
_execute_remote_query(mostCurrent._main._page_read,"SELECT a.*,b.id_utente as id_utente,b.abilitato FROM utenti as a inner join utenti_aziende as b on a.id=b.id_utente  WHERE b.ID_AZIENDA = "+BA.NumberToString(mostCurrent._main._id_azienda),"leggiutenti");
return "";
}
/**
 * Receives every reply sent by _execute_remote_query and dispatches on the job name. Several cases
 * send the next request, which chains the steps: Cancella, then CancellaDaAzienda; Varia, then
 * abilitautente; verificaesistenza, then nuovoutente, then NuovoUtenteAzienda, then leggiutenti. A
 * failed job gives an empty reply. The job is released either in an early return or at the end.
 */
public static String  _jobdone(jet.document.httpjob _job) throws Exception{
String _responsestring = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _riga = null;
int _result = 0;
int _oldid = 0;
int _position = 0;
String _id_utente = "";
String _sesso = "";
String _abilitato = "";
if (_job._success) { 
_responsestring = _job._getstring();
 }else {
_responsestring = "";
 };
// "connection_ko" anywhere in the reply marks the job as failed, so it skips parsing and reaches
// only the final dismiss and release.
if (anywheresoftware.b4a.keywords.Common.Regex.Matcher("connection_ko",_responsestring).Find()) { 
_job._success = anywheresoftware.b4a.keywords.Common.False;
 };
// Only the exact text "query_ko" produces the read-error message, and it skips the final dismiss
// and release block.
if ((_responsestring).equals("query_ko")) { 
funzioni._dismissdialog(mostCurrent.activityBA);
funzioni._messaggio_errore(mostCurrent.activityBA,"Errore lettura "+_currenttable+" !","Verificare");
_job._release();
 }else {
if (_job._success) { 
funzioni._dismissdialog(mostCurrent.activityBA);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsestring);
anywheresoftware.b4a.keywords.Common.LogImpl("547710231","Job.JobName = "+_job._jobname,0);
_items_utenti = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a JSON array. Each element is read later as a map of column name to value.
_items_utenti = _parser.NextArray();
// Job names map to 0 to 7 in the listed order. An unknown name falls through to default and
// reaches only the final dismiss and release.
switch (BA.switchObjectToInt(_job._jobname,"leggiutenti","Cancella","CancellaDaAzienda","Varia","abilitautente","verificaesistenza","nuovoutente","NuovoUtenteAzienda")) {
case 0: {
if ((_responsestring).equals("query ko")) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Errore lettura utenti, in aziende.","Verificare");
_job._release();
if (true) return "";
 };
// An empty array leaves the local table and the list as they were.
if (_items_utenti.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("547710242","Attenzione! Nessuna utente presente",0);
_job._release();
if (true) return "";
 };
try {
// The local utenti table is emptied and refilled so it mirrors the rows returned for this company.
// The remote ID is kept, so later "where ID=" statements hit the same user on both sides. The
// delete is skipped when the table already has no rows.
if (mostCurrent._main._sql.ExecQuerySingleResult("SELECT * FROM utenti")!=null) { 
mostCurrent._main._sql.ExecNonQuery("DELETE from utenti");
 };
{
final int step183 = 1;
final int limit183 = (int) (_items_utenti.getSize()-1);
_i = (int) (0);
for (;_i <= limit183 ;_i = _i + step183 ) {
_riga = new anywheresoftware.b4a.objects.collections.Map();
_riga.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_utenti.Get(_i)));
_sqlquery = "INSERT INTO utenti (ID,USERNAME,PASSWORD,COGNOME,NOME,INDIRIZZO,LOCALITA,CAP,PROVINCIA,CELLULARE,EMAIL,SESSO,ATTIVATO) values ";
_sqlquery = _sqlquery+"(";
// Only the listed columns are copied. The extra id_utente and abilitato fields of the join are not
// stored locally.
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("ID"))),(byte) (2))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("USERNAME"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("PASSWORD"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("COGNOME"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("NOME"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("INDIRIZZO"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("LOCALITA"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("CAP"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("PROVINCIA"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("CELLULARE"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("EMAIL"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("SESSO"))),(byte) (1))+",";
_sqlquery = _sqlquery+funzioni._get_valore(mostCurrent.activityBA,BA.ObjectToString(_riga.Get((Object)("ATTIVATO"))),(byte) (2));
_sqlquery = _sqlquery+")";
mostCurrent._main._sql.ExecNonQuery(_sqlquery);
 }
};
// Rebuilds the list from the refilled table and selects the first user.
_read_data();
 } 
       catch (Exception e209) {
			processBA.setLastException(e209);
funzioni._dismissdialog(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Attenzione!"),BA.ObjectToCharSequence("Errore caricamento utenti"),processBA);
 };
 break; }
case 1: {
// An empty array or ESITO "-1" means the remote delete was refused, and nothing changes locally.
if (_items_utenti.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare "+_currenttable),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 };
_riga = new anywheresoftware.b4a.objects.collections.Map();
_riga.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_utenti.Get((int) (0))));
if ((_riga.Get((Object)("ESITO"))).equals("-1")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare "+_currenttable),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 };
_result = (int)(BA.ObjectToNumber(_riga.Get((Object)("ESITO"))));
// _deleteuser refills the form from row 0 and overwrites _id_gruppo, so the deleted ID is saved
// first for the utenti_aziende statement.
_oldid = _id_gruppo;
_deleteuser(_id_gruppo);
// Removes the list item at the old position. The reloaded cursor no longer has that row, so the
// list and the cursor stay in the same order.
mostCurrent._ulv.RemoveItemAt(_id_row);
_id_utente = BA.NumberToString(_oldid);
_sqlquery = "DELETE FROM utenti_aziende where ID_UTENTE= "+_id_utente+" and ID_AZIENDA= "+BA.NumberToString(mostCurrent._main._id_azienda);
// Second step of a delete: unlinks the user from the current company. The reply comes back as case
// 2.
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"CancellaDaAzienda");
 break; }
case 2: {
// After unlinking, the form shows a remaining user. Since an empty cursor returns above, 0 >
// count-1 is false: with 3 rows, 0 > 2 is false and position 0 is used.
if (mostCurrent._main._cursorfive.getRowCount()==0) { 
_job._release();
if (true) return "";
 };
if (0>mostCurrent._main._cursorfive.getRowCount()-1) { 
_position = mostCurrent._main._cursorfive.getRowCount()-1;
 }else {
_position = 0;
 };
_fillfields(_position);
 break; }
case 3: {
// The edit flag is cleared before the reply is checked, so list clicks work again even when the
// update was refused.
_flg_modifica = Common.False;
if (_items_utenti.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare "+_currenttable),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 };
_riga = new anywheresoftware.b4a.objects.collections.Map();
_riga.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_utenti.Get((int) (0))));
if ((_riga.Get((Object)("ESITO"))).equals("-1")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare "+_currenttable),BA.ObjectToCharSequence(""),processBA);
_job._release();
if (true) return "";
 };
_abilitato = "";
if (mostCurrent._swabilitato.getChecked()) { 
_abilitato = BA.NumberToString(1);
 }else {
_abilitato = BA.NumberToString(0);
 };
// Applies the same values locally by _id_gruppo. This reloads the sorted cursor, and
// RefreshContent then redraws rows from it.
_updateuser(_id_gruppo);
_setfieldsenabled(Common.False);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(Common.True);
mostCurrent._ulv.RefreshContent();
_id_utente = BA.NumberToString(_id_gruppo);
// Second step of an edit: copies the enabled state to the company link. The reply (case 4) is only
// logged.
_sqlquery = " UPDATE utenti_aziende set ABILITATO= "+_abilitato+" where ID_UTENTE= "+_id_utente+" and ID_AZIENDA= "+BA.NumberToString(mostCurrent._main._id_azienda);
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"abilitautente");
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.LogImpl("547710342","Abilita utente",0);
 break; }
case 5: {
funzioni._dismissdialog(mostCurrent.activityBA);
// Any returned row means the username already exists, and nothing is inserted.
if (_items_utenti.getSize()>0 || (_responsestring).equals("query ko")) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Utente già presente","Verificare");
_job._release();
if (true) return "";
 }else {
_sesso = "";
_abilitato = "";
_sesso = "F";
if (mostCurrent._swuomodonna.getChecked()) { 
_sesso = "M";
 };
if (mostCurrent._swabilitato.getChecked()) { 
_abilitato = BA.NumberToString(1);
 }else {
_abilitato = BA.NumberToString(0);
 };
// Builds the remote INSERT from the form with the same M/F and 1/0 mapping as an update. It is
// sent as "nuovoutente", and the new ID returns in ESITO.
_sqlquery = "INSERT INTO utenti (USERNAME,PASSWORD,COGNOME,NOME,INDIRIZZO,LOCALITA,CAP,PROVINCIA,CELLULARE,EMAIL,SESSO,ATTIVATO) values ('";
_sqlquery = _sqlquery+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtnomeutente.getText())+"','"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtpassword.getText())+"','"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcognome.getText())+"','"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtnome.getText())+"','"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtvia.getText())+"', '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcitta.getText())+"','"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcap.getText())+"','"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtpv.getText())+"', '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtcellulare.getText())+"', '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edtemail.getText())+"','"+_sesso+"',"+_abilitato+")";
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"nuovoutente");
 };
 break; }
case 6: {
// ESITO carries the new user ID, and -1 means the insert failed. When the array is empty, _result
// keeps its initial 0 and that value is sent as ID_UTENTE.
if (_items_utenti.getSize()>0) { 
_riga = new anywheresoftware.b4a.objects.collections.Map();
_riga.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_utenti.Get((int) (0))));
_result = (int)(BA.ObjectToNumber(_riga.Get((Object)("ESITO"))));
if (_result==-1) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Errore inserimento nuovo utente.","Verificare");
_job._release();
if (true) return "";
 };
 };
_sqlquery = "INSERT INTO utenti_aziende (ID_UTENTE,ID_AZIENDA,ABILITATO) values( ";
// The link is always created with ABILITATO 1, whatever the switch shows.
_sqlquery = _sqlquery+BA.NumberToString(_result)+","+BA.NumberToString(mostCurrent._main._id_azienda)+",1)";
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"NuovoUtenteAzienda");
 break; }
case 7: {
// A -1 result only produces a message. The form is reset and the list reloaded in either case,
// which starts a new "leggiutenti" round.
if (_items_utenti.getSize()>0 || (_responsestring).equals("query ko")) { 
_riga = new anywheresoftware.b4a.objects.collections.Map();
_riga.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items_utenti.Get((int) (0))));
_result = (int)(BA.ObjectToNumber(_riga.Get((Object)("ESITO"))));
if (_result==-1) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Errore inserimento nuovo utente, in aziende.","Verificare");
 };
 };
_flg_nuovoarticolo = Common.False;
_setfieldsenabled(Common.False);
_attiva_bottoni(Common.True);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
_loadusers();
 break; }
default: {
 break; }
}
;
 };
// Every path that gets past the query_ko test and does not return early ends here: the progress
// dialog is closed and the job released.
funzioni._dismissdialog(mostCurrent.activityBA);
_job._release();
 };
return "";
}
/**
 * Same form reset as the New button, without scrolling the tabs or opening the keyboard.
 */
public static String  _nuovoarticolo(int _id) throws Exception{
_clearfields();
_setfieldsenabled(Common.True);
_attiva_bottoni(Common.False);
_flg_nuovoarticolo = Common.True;
return "";
}
/**
 * Clears the list, reloads the local table sorted by COGNOME, NOME, and adds one "ROW" item per
 * cursor row with the position as item id. This keeps list positions equal to cursor positions,
 * which _ulv_cellclick and _cell_rowcontentfiller rely on. An empty table leaves the list empty
 * and the form unchanged.
 */
public static String  _read_data() throws Exception{
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM UTENTI ORDER BY COGNOME,NOME"));
if (mostCurrent._main._cursorfive.getRowCount()!=0) { 
{
final int step416 = 1;
final int limit416 = (int) (mostCurrent._main._cursorfive.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit416 ;_i = _i + step416 ) {
mostCurrent._main._cursorfive.setPosition(_i);
mostCurrent._ulv.AddItem("ROW",_i);
 }
};
funzioni._dismissdialog(mostCurrent.activityBA);
_fillfields((int) (0));
 };
return "";
}
/**
 * Copies the clicked row into the form unless an edit is in progress. It does the same work as
 * _fillfields except that _id_sqlite is left unchanged. The list position is used directly as the
 * cursor position.
 */
public static String  _ulv_cellclick(long _id,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
if (_flg_modifica==Common.True) { 
 }else {
_id_row = _position;
mostCurrent._main._cursorfive.setPosition(_position);
_id_gruppo = mostCurrent._main._cursorfive.GetInt("ID");
anywheresoftware.b4a.keywords.Common.LogImpl("547513605","click :"+BA.NumberToString(_id_gruppo),0);
mostCurrent._edtcap.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CAP")));
mostCurrent._edtcellulare.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CELLULARE")));
mostCurrent._edtcitta.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("LOCALITA")));
mostCurrent._edtcognome.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("COGNOME")));
mostCurrent._edtemail.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("EMAIL")));
mostCurrent._edtnome.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("NOME")));
mostCurrent._edtnomeutente.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("USERNAME")));
mostCurrent._edtpassword.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("PASSWORD")));
mostCurrent._edtpv.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("PROVINCIA")));
mostCurrent._edtvia.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("INDIRIZZO")));
mostCurrent._swuomodonna.setChecked(Common.False);
mostCurrent._swabilitato.setChecked(Common.False);
if ((mostCurrent._main._cursorfive.GetString("SESSO")).equals("M")) { 
mostCurrent._swuomodonna.setChecked(Common.True);
 };
if ((mostCurrent._main._cursorfive.GetString("ATTIVATO")).equals(BA.NumberToString(1))) { 
mostCurrent._swabilitato.setChecked(Common.True);
 };
 };
return "";
}
/**
 * Local update with bound parameters, matched by ID. EMAIL comes before CELLULARE in both the
 * statement and the value array, so they must stay in step. The cursor is then reloaded with the
 * new sort.
 */
public static String  _updateuser(long _id) throws Exception{
String _sesso = "";
int _abilitato = 0;
_sesso = mostCurrent._swuomodonna.getChecked() ? "M" : "F";
_abilitato = mostCurrent._swabilitato.getChecked() ? 1 : 0;
_sqlquery = "UPDATE "+_tablename+"  set USERNAME  =?, PASSWORD =?, COGNOME =?, NOME =?, INDIRIZZO =?, LOCALITA =?, CAP =?, PROVINCIA =?, EMAIL =?, CELLULARE =?, SESSO =?, ATTIVATO =? where ID=?";
mostCurrent._main._sql.ExecNonQuery2(_sqlquery,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edtnomeutente.getText(),mostCurrent._edtpassword.getText(),mostCurrent._edtcognome.getText(),mostCurrent._edtnome.getText(),mostCurrent._edtvia.getText(),mostCurrent._edtcitta.getText(),mostCurrent._edtcap.getText(),mostCurrent._edtpv.getText(),mostCurrent._edtemail.getText(),mostCurrent._edtcellulare.getText(),_sesso,_abilitato,_id}));
mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY COGNOME,NOME"));
anywheresoftware.b4a.keywords.Common.LogImpl("547841309",BA.NumberToString(mostCurrent._main._cursorfive.getRowCount()),0);
return "";
}
/**
 * Shows the row at the given position read-only with the browse buttons.
 */
public static String  _variaarticolo(long _pos) throws Exception{
_fillfields((int) (_pos));
_setfieldsenabled(Common.False);
_attiva_bottoni(Common.True);
return "";
}
/**
 * Only the page index is recorded. The other page events do nothing.
 */
public static String  _vp_pagechanged(int _position) throws Exception{
_pagina_position = _position;
return "";
}
public static String  _vp_pagecreated(int _position,Object _pagetitle) throws Exception{
return "";
}
public static String  _vp_pagedestroyed(int _position,Object _pagetitle) throws Exception{
return "";
}
public static String  _vp_pagescrolled(int _position,float _positionoffset,int _positionoffsetpixels) throws Exception{
return "";
}
public static String  _vp_pagescrollstatechanged(int _state) throws Exception{
return "";
}
/**
 * Turns all ten text fields and both switches on or off together, so the form is never partly
 * editable.
 */
public static String  _setfieldsenabled(boolean _flag) throws Exception{
if (_flag==Common.False) { 
mostCurrent._edtcap.setEnabled(Common.False);
mostCurrent._edtcellulare.setEnabled(Common.False);
mostCurrent._edtcitta.setEnabled(Common.False);
mostCurrent._edtcognome.setEnabled(Common.False);
mostCurrent._edtemail.setEnabled(Common.False);
mostCurrent._edtnome.setEnabled(Common.False);
mostCurrent._edtnomeutente.setEnabled(Common.False);
mostCurrent._edtpassword.setEnabled(Common.False);
mostCurrent._edtpv.setEnabled(Common.False);
mostCurrent._edtvia.setEnabled(Common.False);
mostCurrent._swuomodonna.setEnabled(Common.False);
mostCurrent._swabilitato.setEnabled(Common.False);
 }else {
mostCurrent._edtcap.setEnabled(Common.True);
mostCurrent._edtcellulare.setEnabled(Common.True);
mostCurrent._edtcitta.setEnabled(Common.True);
mostCurrent._edtcognome.setEnabled(Common.True);
mostCurrent._edtemail.setEnabled(Common.True);
mostCurrent._edtnome.setEnabled(Common.True);
mostCurrent._edtnomeutente.setEnabled(Common.True);
mostCurrent._edtpassword.setEnabled(Common.True);
mostCurrent._edtpv.setEnabled(Common.True);
mostCurrent._edtvia.setEnabled(Common.True);
mostCurrent._swuomodonna.setEnabled(Common.True);
mostCurrent._swabilitato.setEnabled(Common.True);
 };
return "";
}

    /**
     * Posted by onResume for a returning instance. It clears the paused flag and raises
     * activity_resume only if that instance is still mostCurrent when the message runs. The weak
     * reference keeps a closed activity from being held by a pending message.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            gestioneutentinew current = gestioneutentinew.mostCurrent;
            if (current != null && current == activity.get()) {
                gestioneutentinew.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (gestioneutentinew) Resume **");
                if (current == gestioneutentinew.mostCurrent) {
                    gestioneutentinew.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Delivers activity_keypress. Back on API 18 and later goes through run with kc set
     * beforehand, and other keys go through runDirectly. A false result finishes the activity for
     * Back. A true or null result counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) gestioneutentinew.processBA.raiseEvent2(gestioneutentinew.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    gestioneutentinew.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Maps a menu item click to the "<eventName>_click" event with the item title as sender, and
     * always reports the click as consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            gestioneutentinew.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current instance's layout has a width, then pins its layout
     * params to the measured size and runs afterFirstLayout once. It stops when no instance is
     * current or the flag is already set.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!gestioneutentinew.afterFirstLayout && gestioneutentinew.mostCurrent != null) {
                if (gestioneutentinew.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    gestioneutentinew.mostCurrent.layout.getLayoutParams().height = gestioneutentinew.mostCurrent.layout.getHeight();
                    gestioneutentinew.mostCurrent.layout.getLayoutParams().width = gestioneutentinew.mostCurrent.layout.getWidth();
                    gestioneutentinew.afterFirstLayout = true;
                    gestioneutentinew.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
