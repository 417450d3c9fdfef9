/*
 * Runs one Android screen, through the B4A runtime, for browsing, adding, editing and deleting
 * rows of the clienti table. The lifecycle callbacks create a process-wide BA and a per-activity
 * BA and wait for the first layout. They then raise the globals and activity_create subs, which
 * build either a tabbed browser with a client list or a compact new-client form, depending on
 * main._flg_aggiungicliente. The list, the form and the navigation buttons all read the shared
 * cursor main._cursorclienti, which each reload queries again ordered by nominativo. _selectrow
 * copies one cursor row into the fields and records both its list position and its database id,
 * while static flags switch browse and edit mode and tell the save path whether to insert or
 * update.
 */
package jet.document;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACSpinnerWrapper;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gestclienti extends Activity implements B4AActivity{
	/**
	 * Instance the static subs act on: every _ sub reaches its views through this field, so they
	 * affect whichever instance was last created or resumed. onPause sets it to null unless
	 * dontPause is set.
	 */
	public static gestclienti mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a non-zero width, so afterFirstLayout runs
	 * only once for each onCreate; onCreate sets it back to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and then false for
	 * every later instance, so activity_create receives FirstTime only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing; a later onCreate finishes it so
     * that two copies of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the BA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of subExists for activity_keypress, looked up on the first key press and
     * reused afterwards; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Holds the last INSERT, UPDATE or DELETE text built by the record subs before it is passed to
 * main._sql.
 */
public static String _sqltext = "";
public static List _items_articoli = null;
/**
 * Column count for the list row layout; _process_globals sets it to 1, and _globals divides the
 * screen width by it.
 */
public static int _nb_col = 0;
/**
 * Width of one list column in pixels: 100 percent of the activity width divided by _nb_col.
 */
public static float _columnwidth = 0f;
public static int _rowheight = 0;
/**
 * One entry per column, each equal to _columnwidth, handed to AddRowLayout as the column
 * positions.
 */
public static int[] _columnpositions = null;
/**
 * Shared loop counter reused by _globals, _read_data, _insertrecord and the spinner loaders; it
 * keeps no meaning between calls.
 */
public static int _colindex = 0;
public static int _dividerheight = 0;
/**
 * True while the form holds a client that is not yet stored; _btn_save_click then inserts instead
 * of updating.
 */
public static boolean _flg_nuovoarticolo = false;
/**
 * True while an existing client is being edited; _ulv_cellclick ignores row clicks while it is
 * set.
 */
public static boolean _flg_modifica = false;
/**
 * Zero-based position of the shown client in the cursor and in the list, not its database id; the
 * navigation buttons step this value.
 */
public static int _id_sqlite = 0;
public static int _id_modificato = 0;
public static int _id_gruppo = 0;
/**
 * Position of the last list row clicked while not editing.
 */
public static int _id_row = 0;
/**
 * Table that every client query and statement here targets; _globals resets it to an empty string
 * and _activity_create then sets it to clienti, so SQL built before activity_create would lack a
 * table name.
 */
public static String _tablename = "";
public static String _registrazione_text = "";
/**
 * Database id of the shown client, read from the id column by _selectrow; delete and update
 * address the row by this value.
 */
public static int _id_cliente = 0;
/**
 * Index of the tab page last reported by the pager.
 */
public static int _pagina_position = 0;
/**
 * 1 when the ordineautomatico check box is ticked, 0 otherwise.
 */
public static int _ordineautomatico = 0;
public Common __c = null;
public IME _ime = null;
public UltimateListViewWrapper _ulv = null;
public BetterDialogs _dialogs = null;
public ButtonWrapper _btn_back = null;
public ButtonWrapper _btn_aggiungi = null;
public PanelWrapper _pnllista = null;
public ButtonWrapper _btn_uscita = null;
public ButtonWrapper _btn_nuovo = null;
public ButtonWrapper _btn_modifica = null;
public ButtonWrapper _btn_cancella = null;
public ButtonWrapper _btn_save = null;
public ButtonWrapper _btn_keyboard = null;
public ButtonWrapper _btn_annulla = null;
public EditTextWrapper _edt_codice = null;
public EditTextWrapper _edt_descrizione = null;
public EditTextWrapper _edt_cap = null;
public EditTextWrapper _edt_citta = null;
public EditTextWrapper _edt_provincia = null;
public EditTextWrapper _edt_telefono = null;
public EditTextWrapper _edt_via = null;
public EditTextWrapper _edt_piva = null;
public EditTextWrapper _edt_codfis = null;
public EditTextWrapper _edt_note = null;
public ACCheckBoxWrapper _chb_abilitato = null;
public ACSpinnerWrapper _spn_listino = null;
public ACSpinnerWrapper _spn_pagamento = null;
public stringfunctions _stringfunctions = null;
public ButtonWrapper _btn_inizio = null;
public ButtonWrapper _btn_dietro = null;
public ButtonWrapper _btn_avanti = null;
public ButtonWrapper _btn_fine = null;
public ButtonWrapper _btn_cerca = null;
public TabStripViewPager _tabstrip1 = null;
public ButtonWrapper _btn_uscitanuovo = null;
public ButtonWrapper _btn_savenuovo = null;
public EditTextWrapper _edt_codunivoco = null;
public EditTextWrapper _edt_pec = null;
public EditTextWrapper _edt_sconto = null;
public dateutils _dateutils = null;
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
public gestionearticoli _gestionearticoli = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mostCurrent is set before anything else so that WaitForLayout and the static subs find
        // this instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process BA is made only once per process and its subs are indexed then; later
        // creates reuse it.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jet.document", "jet.document.gestclienti");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (gestclienti).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of it.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the old activity BA reference until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout wait is only scheduled when startFromActivity returns true; otherwise it is
        // handed to the starter helper, which receives waitForLayout.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the root layout has a size: it builds the activity BA, raises globals, then
     * activity_create, then activity_resume, and refreshes the options menu. The order matters
     * because _globals computes the list geometry and creates the view objects that
     * activity_create uses.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.gestclienti");
        // Exposes the activity BA to process-level code through a weak reference, so it does not
        // keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.gestclienti", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before the activity globals, since the activity values are
        // computed from process values such as _nb_col.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (gestclienti) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another screen or finished this one, so the check is
        // repeated before resume is raised.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestclienti) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt by reflection only on API 11 and later, where
        // invalidateOptionsMenu exists; a failure is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items added from the B4A side; they are turned into real menu entries only in
     * onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Turns on the action bar home button when an actionbarhomeclick sub exists, lets a hook take
     * over menu creation, and otherwise adds each collected item with its icon and click listener.
     * It returns false, so no menu is shown, when nothing was ever added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over building the menu, so the collected items are not
        // added.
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
                        // Passes 1, MenuItem.SHOW_AS_ACTION_IF_ROOM, by reflection so the item
                        // goes on the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lowercased with BA.cul so they match how subs are looked up.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is reported as its own event and counts as handled.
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

    public static Class<?> getObject() {
        return gestclienti.class;
    }

    /**
     * Lets a hook handle the key first, then the activity_keypress sub if one exists, and
     * otherwise falls back to the platform. On API 18 and later, Back is posted to the handler and
     * reported as handled at once instead of being run inside this callback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The sub lookup is done once and cached in onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            else if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same pattern as onKeyDown for activity_keyup: a true or null result from the sub marks the
     * key as consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (result == null || result == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the new intent so that later getIntent calls see it instead of the one that started
     * the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Closes any open message box, raises activity_pause with whether the activity is finishing,
     * and, unless dontPause is set, marks the BA paused and clears mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Nothing is done if creation never finished or a newer instance is already current.
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (gestclienti) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (gestclienti) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference here stops a later onCreate from trying to finish this destroyed
        // instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again. The resume event is posted, not raised inline, and only
     * once activityBA exists, because before the first layout afterFirstLayout raises resume
     * itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Results are passed to the process BA, which routes them to whoever started the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals sub, _globals here, which creates the view wrappers and computes the list
     * geometry.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per permission, pairing its name with whether its
     * grant result equals 0, PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Runs initializeProcessGlobals of the main class by reflection; any failure is rethrown
 * unchecked, which stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }
/**
 * True unlocks the editable fields and both spinners; false locks them all. In both branches
 * edt_codice and chb_abilitato stay disabled, so the code and the blocked flag are never editable
 * here, and edt_sconto is not touched.
 */
public static String  _setfieldsenabled(boolean _trueornot) throws Exception{
if ((_trueornot)) { 
mostCurrent._edt_codice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_cap.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_citta.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_provincia.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_telefono.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_via.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_descrizione.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chb_abilitato.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_piva.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_codfis.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_note.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spn_listino.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spn_pagamento.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_codunivoco.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_pec.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._edt_codice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_cap.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_citta.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_provincia.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_telefono.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_via.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_descrizione.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chb_abilitato.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_piva.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_codfis.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_note.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spn_listino.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spn_pagamento.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_codunivoco.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_pec.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Builds one of two screens. When main._flg_aggiungicliente is set, only the new-client layout
 * and the two spinners are loaded: no list, no tabs and no data read. Otherwise the full browser
 * with tabs, list and the first client is shown.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The IME object is initialized before either layout loads, because both modes hide or show the
// keyboard.
mostCurrent._ime.Initialize("IME");
_tablename = "clienti";
_registrazione_text = "clienti";
_pagina_position = (int) (1);
// In add-client mode only the spinners are filled; the list, tabs and navigation buttons of the
// full layout are not set up in this mode.
if (main._flg_aggiungicliente) { 
mostCurrent._activity.LoadLayout("Layout_NuovoCliente",mostCurrent.activityBA);
_read_listini();
_read_pagamenti();
 }else {
mostCurrent._activity.LoadLayout("Layout_Clienti",mostCurrent.activityBA);
mostCurrent._tabstrip1.LoadLayout("tab_clienti_1",BA.ObjectToCharSequence("Anagrafica"));
mostCurrent._tabstrip1.LoadLayout("tab_clienti_2",BA.ObjectToCharSequence("Informazioni"));
mostCurrent._tabstrip1.LoadLayout("tab_clienti_3",BA.ObjectToCharSequence("Fattura Elettronica"));
// The browser opens in read-only browse mode: fields locked, Nuovo, Modifica, Cancella and Cerca
// shown.
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_uscita.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setDividerHeight((int) (4));
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
// Each ROW uses the row height, column count, column positions and divider height computed in
// _globals, with the two callbacks that create and fill rows.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_rowheight,(byte)(_nb_col),_columnpositions,_dividerheight,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
// single selection mode
mostCurrent._ulv.setSelectionMode(1);
mostCurrent._ulv.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setAtLeastOneSelection(anywheresoftware.b4a.keywords.Common.True);
// The list fills the panel: full activity width and the height the layout gave pnllista.
mostCurrent._pnllista.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pnllista.getHeight());
_read_listini();
_read_pagamenti();
// The spinners are filled before _read_data, so that _selectrow can set their selected index for
// the first client.
_read_data();
 };
return "";
}
/**
 * Back leaves add-client mode as Esci does, hides the keyboard and closes the screen. Returning
 * true marks the key as handled. Other keys return false and get the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * True shows the browse buttons (Nuovo, Modifica, Cancella, Cerca, Esci) and hides Salva, Annulla
 * and the keyboard button; false shows the edit set and hides the browse one. Esci is visible in
 * both.
 */
public static String  _attiva_bottoni(boolean _trueornot) throws Exception{
if ((_trueornot)) { 
mostCurrent._btn_nuovo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_save.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_uscita.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_keyboard.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cerca.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_save.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_nuovo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_uscita.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_keyboard.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cerca.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Empties every text field, unticks the check box and puts both spinners on their first entry;
 * edt_sconto is not cleared.
 */
public static String  _clearfields() throws Exception{
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_provincia.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_via.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
mostCurrent._chb_abilitato.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_piva.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_codfis.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_note.setText(BA.ObjectToCharSequence(""));
mostCurrent._spn_listino.setSelectedIndex((int) (0));
mostCurrent._spn_pagamento.setSelectedIndex((int) (0));
mostCurrent._edt_codunivoco.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_pec.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Leaves edit mode without saving: the list is unlocked again, the fields go back to read-only and
 * show the stored row again, and both mode flags are cleared.
 */
public static String  _btn_annulla_click() throws Exception{
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnllista.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.RequestFocus();
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
// On an empty table there is no row to show again, so the cleared or edited fields are left as
// they are.
if (main._cursorclienti.getRowCount()>0) { 
// _id_sqlite still holds the position shown before editing began, so that row is reloaded into the
// fields.
_selectrow(_id_sqlite);
 };
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
_flg_modifica = anywheresoftware.b4a.keywords.Common.False;
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Moves one row forward and keeps the list on it. Example with 5 rows: at position 3, 3 < 4 so row
 * 4 is shown; at position 4, 4 < 4 fails and nothing happens.
 */
public static String  _btn_avanti_click() throws Exception{
if ((_id_sqlite<main._cursorclienti.getRowCount()-1)) { 
_selectrow((int) (_id_sqlite+1));
mostCurrent._ulv.JumpTo(_id_sqlite,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetSelected(_id_sqlite,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.EnsureVisibility(_id_sqlite);
 };
return "";
}
public static String  _btn_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks for confirmation with the client's nominativo, deletes by _id_cliente, reloads the list
 * and, in add-client mode, closes the screen.
 */
public static String  _btn_cancella_click() throws Exception{
int _risposta = 0;
// With no clients there is nothing to delete and the cursor has no row to read.
if (main._cursorclienti.getRowCount()==0) { 
if (true) return "";
 };
// The list may have moved the shared cursor while drawing rows, so it is put back on the row shown
// in the form before its nominativo goes into the dialog.
main._cursorclienti.setPosition(_id_sqlite);
_risposta = mostCurrent._dialogs.MsgBox("<B>S</B>ei <B>S</B>icuro ?","Posso <TT> Cancellare il cliente : </TT>  <Font Color=#A5A564> <BR/> "+main._cursorclienti.GetString("nominativo")+"</Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Deletion uses the database id, not the list position held in _id_sqlite.
_deleterecord(_id_cliente);
// _deleterecord only queries the cursor again, so the list is rebuilt here; this also selects the
// first row.
_read_data();
if (main._flg_aggiungicliente) { 
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Empties the code field and opens the keyboard on it so a new value can be typed.
 */
public static String  _btn_cancella_codice_click() throws Exception{
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.ShowKeyboard(mostCurrent._edt_codice.getObject());
return "";
}
public static String  _btn_cancella_descrizione_click() throws Exception{
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
return "";
}
public static String  _btn_cancella_prezzo_click() throws Exception{
return "";
}
/**
 * Raises a flag on main and asks the searchclienti module, through CallSubDelayed3, to run its
 * cerca sub with the names GestClienti and SceltaCliente. _sceltacliente here takes a client id
 * and shows that row.
 */
public static String  _btn_cerca_click() throws Exception{
main._flg_searchgestclienti = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,searchclienti.getObject(),"cerca","GestClienti","SceltaCliente");
return "";
}
/**
 * Moves one row back; at position 0 nothing happens.
 */
public static String  _btn_dietro_click() throws Exception{
if ((_id_sqlite>0)) { 
_selectrow((int) (_id_sqlite-1));
mostCurrent._ulv.JumpTo(_id_sqlite,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetSelected(_id_sqlite,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.EnsureVisibility(_id_sqlite);
 };
return "";
}
/**
 * Jumps to the last client, position row count minus 1; an empty cursor returns at once so
 * setPosition never gets -1.
 */
public static String  _btn_fine_click() throws Exception{
if (main._cursorclienti.getRowCount()==0) { 
if (true) return "";
 };
_selectrow((int) (main._cursorclienti.getRowCount()-1));
mostCurrent._ulv.JumpTo(_id_sqlite,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulv.SetSelected(_id_sqlite,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.EnsureVisibility(_id_sqlite);
return "";
}
public static String  _btn_gestione_click() throws Exception{
return "";
}
/**
 * Jumps to the first client, position 0, when there is at least one row.
 */
public static String  _btn_inizio_click() throws Exception{
if (main._cursorclienti.getRowCount()==0) { 
if (true) return "";
 };
_selectrow((int) (0));
mostCurrent._ulv.JumpTo(_id_sqlite,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulv.SetSelected(_id_sqlite,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.EnsureVisibility(_id_sqlite);
return "";
}
public static String  _btn_keyboard_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
/**
 * Enters edit mode for the shown client: the list is locked so that clicks cannot change the row,
 * the fields are unlocked, the edit buttons are shown and the keyboard opens on the nominativo
 * field.
 */
public static String  _btn_modifica_click() throws Exception{
if (main._cursorclienti.getRowCount()==0) { 
if (true) return "";
 };
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnllista.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ulv.setSelectWithClick(anywheresoftware.b4a.keywords.Common.False);
_flg_modifica = anywheresoftware.b4a.keywords.Common.True;
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ime.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
return "";
}
/**
 * Starts a new client in the full browser: clears and unlocks the fields, switches to the edit
 * buttons and marks the form as new, so that Salva inserts.
 */
public static String  _btn_nuovo_click() throws Exception{
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.False;
_clearfields();
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.True;
// The code is proposed by _nextcode and stays read-only, since _setfieldsenabled never enables
// edt_codice.
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(_nextcode()));
// Goes back to the first tab, where the main fields are.
mostCurrent._tabstrip1.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ime.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
return "";
}
/**
 * Checks that nominativo is not empty, asks for confirmation, then inserts or updates and returns
 * to browse mode. If the user answers No, the flags and buttons stay as they are and the form
 * remains in edit mode.
 */
public static String  _btn_save_click() throws Exception{
int _risposta = 0;
mostCurrent._ulv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnllista.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setSelectWithClick(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.RequestFocus();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// An empty nominativo shows an error and puts the cursor in that field; nothing is written.
if (mostCurrent._edt_descrizione.getText().length()<1) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Errore.","Inserire Nominativo");
mostCurrent._edt_descrizione.RequestFocus();
if (true) return "";
 };
_risposta = mostCurrent._dialogs.MsgBox("<B>R</B>egistrazione "+_registrazione_text,"<TT>  </TT> <Font Color=#A5A564>  </Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// _flg_nuovoarticolo, set by Nuovo, picks insert; otherwise the shown client is updated.
if ((_flg_nuovoarticolo)) { 
_insertrecord((long) (0));
 }else {
// _updaterecord chooses the row by _id_cliente, so the position passed here only fills its
// parameter before it is replaced.
_updaterecord(_id_sqlite);
mostCurrent._ulv.RefreshContent();
 };
_flg_modifica = anywheresoftware.b4a.keywords.Common.False;
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.False;
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Save button of the compact new-client layout: same check and dialog as Salva, but it always
 * inserts. With main._flg_aggiungicliente set, _insertrecord then hands the new id back and
 * finishes the screen.
 */
public static String  _btn_savenuovo_click() throws Exception{
int _risposta = 0;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._edt_descrizione.getText().length()<1) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Errore.","Inserire Nominativo");
mostCurrent._edt_descrizione.RequestFocus();
if (true) return "";
 };
_risposta = mostCurrent._dialogs.MsgBox("<B>R</B>egistrazione "+_registrazione_text,"<TT>  </TT> <Font Color=#A5A564>  </Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_insertrecord((long) (0));
 };
return "";
}
/**
 * Clears add-client mode before closing, so that the next opening of this screen shows the full
 * browser.
 */
public static String  _btn_uscita_click() throws Exception{
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * Close button of the compact layout; it also clears add-client mode.
 */
public static String  _btn_uscitanuovo_click() throws Exception{
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
return "";
}
/**
 * Deletes one client by database id and queries the ordered cursor again, but leaves the list
 * unchanged; callers must rebuild it, as _btn_cancella_click does with _read_data.
 */
public static String  _deleterecord(long _id) throws Exception{
_sqltext = "delete from "+_tablename+" where id="+BA.NumberToString(_id);
main._sql.ExecNonQuery(_sqltext);
// After the delete, positions in the old cursor no longer match the table, so a fresh cursor
// ordered by nominativo replaces it.
main._cursorclienti = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY nominativo")));
// When the last client was removed, a message is shown and the fields are emptied, because no row
// is left to display.
if (main._cursorclienti.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nessun cliente presente !"),BA.ObjectToCharSequence(""),processBA);
_clearfields();
 };
return "";
}
/**
 * Fills one visible list row from the shared client cursor. The bounds check skips rows whose
 * position plus cell index lies past the last cursor row, which can happen while the list and the
 * cursor are being rebuilt. Filling a row moves the shared cursor, so any code that reads the cursor
 * afterwards must call setPosition first.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _rowpanel,byte _cellindex,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cellpl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
if ((_position+_cellindex)<=main._cursorclienti.getRowCount()-1) { 
_cellpl = (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup)(_rowpanel.GetView((int) (0))).getObject()));
// The selected row is painted green and all others white; since rows are refilled when redrawn,
// the colour follows the selection.
if (mostCurrent._ulv.IsSelected(_position)) { 
_cellpl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else {
_cellpl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// This moves main._cursorclienti, the same cursor that _selectrow and the delete dialog read.
// Scrolling the list therefore leaves the cursor on whatever row was drawn last.
main._cursorclienti.setPosition((int) (_position+_cellindex));
// The row layout must hold a panel whose first two children are labels: the first gets codice, the
// second nominativo.
_lb1 = (anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_cellpl.GetView((int) (0))).getObject()));
_lb2 = (anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_cellpl.GetView((int) (1))).getObject()));
_lb1.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("codice")));
_lb2.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("nominativo")));
 };
return "";
}
/**
 * Each new list row gets the cellClienti layout; its content is filled later by
 * _cell_rowcontentfiller.
 */
public static String  _cell_rowlayoutcreator(String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _rowpanel,byte _cellindex) throws Exception{
_rowpanel.LoadLayout("cellClienti",mostCurrent.activityBA);
return "";
}
/**
 * Stores the check box state as 1 or 0 in _ordineautomatico.
 */
public static String  _chb_ordineautomatico_checkedchange(boolean _checked) throws Exception{
_ordineautomatico = (int) (0);
if ((_checked)) { 
_ordineautomatico = (int) (1);
 };
return "";
}
/**
 * Creates fresh wrappers for the views and resets the per-activity values. It runs before
 * _activity_create, which loads the layouts that bind these wrappers and then sets _tablename.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._ulv = new UltimateListViewWrapper();
mostCurrent._dialogs = new BetterDialogs();
mostCurrent._btn_back = new ButtonWrapper();
mostCurrent._btn_aggiungi = new ButtonWrapper();
mostCurrent._pnllista = new anywheresoftware.b4a.objects.PanelWrapper();
// Example with _nb_col 1 on a 1080-pixel-wide activity: PerXToCurrent(100) is 1080, divided by 1
// gives 1080, so the single column spans the screen.
_columnwidth = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)_nb_col);
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// The array has _nb_col entries, each filled with _columnwidth by the loop that follows.
_columnpositions = new int[_nb_col];
{
final int step14 = 1;
final int limit14 = (int) (_nb_col-1);
_colindex = (int) (0) ;
for (;_colindex <= limit14 ;_colindex = _colindex + step14 ) {
_columnpositions[_colindex] = (int) (_columnwidth);
 }
};
// A 1 dip divider between rows; the list divider height set in _activity_create is 4.
_dividerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
mostCurrent._btn_uscita = new ButtonWrapper();
mostCurrent._btn_nuovo = new ButtonWrapper();
mostCurrent._btn_modifica = new ButtonWrapper();
mostCurrent._btn_cancella = new ButtonWrapper();
mostCurrent._btn_save = new ButtonWrapper();
mostCurrent._btn_keyboard = new ButtonWrapper();
mostCurrent._btn_annulla = new ButtonWrapper();
_flg_nuovoarticolo = false;
_flg_modifica = false;
_id_sqlite = 0;
_id_modificato = 0;
_id_gruppo = 0;
_id_row = 0;
_tablename = "";
_registrazione_text = "";
mostCurrent._edt_codice = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_descrizione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_cap = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_citta = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_provincia = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_telefono = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_via = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_piva = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_codfis = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_note = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chb_abilitato = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
mostCurrent._spn_listino = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._spn_pagamento = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
_id_cliente = (int) (0);
_pagina_position = (int) (0);
_ordineautomatico = (int) (0);
mostCurrent._stringfunctions = new adr.stringfunctions.stringfunctions();
mostCurrent._btn_inizio = new ButtonWrapper();
mostCurrent._btn_dietro = new ButtonWrapper();
mostCurrent._btn_avanti = new ButtonWrapper();
mostCurrent._btn_fine = new ButtonWrapper();
mostCurrent._btn_cerca = new ButtonWrapper();
mostCurrent._tabstrip1 = new TabStripViewPager();
mostCurrent._btn_uscitanuovo = new ButtonWrapper();
mostCurrent._btn_savenuovo = new ButtonWrapper();
mostCurrent._edt_codunivoco = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_pec = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_sconto = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Inserts the form as a new client row with the agent code from main, then either returns the new
 * id to emidocument and closes (add-client mode), or rebuilds the list and selects the new client.
 * The _id argument is not used in building the row.
 */
public static String  _insertrecord(long _id) throws Exception{
int _lastid = 0;
int _position = 0;
// The blocked check box is locked before its state is read into the bloccato column.
mostCurrent._chb_abilitato.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sqltext = "Insert into "+_tablename+" (codice,nominativo,indirizzo,citta,cap,pv,pariva,codfis,telefono,pagamento,codagente,listino,note_cliente,pec,coduniv,bloccato) values ";
_sqltext = _sqltext+"( ";
_sqltext = _sqltext+" '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_via.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_citta.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cap.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_provincia.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_piva.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codfis.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_telefono.getText())+"'";
// The spinner index is turned into the stored payment code by funzioni, and the price list index
// likewise below.
_sqltext = _sqltext+", "+BA.NumberToString(funzioni._codicepagamento(mostCurrent.activityBA,mostCurrent._spn_pagamento.getSelectedIndex()));
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,main._codiceagente)+"'";
_sqltext = _sqltext+", "+BA.NumberToString(funzioni._codicelistino(mostCurrent.activityBA,mostCurrent._spn_listino.getSelectedIndex()));
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_note.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_pec.getText())+"'";
_sqltext = _sqltext+",'"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codunivoco.getText())+"'";
// The check box state is stored as a number through funzioni._booltoint.
_sqltext = _sqltext+", "+BA.NumberToString(funzioni._booltoint(mostCurrent.activityBA,mostCurrent._chb_abilitato.getChecked()));
_sqltext = _sqltext+") ";
main._sql.ExecNonQuery(_sqltext);
// last_insert_rowid() is the same on every row returned, so the single result read here is the id
// of the row just inserted; it is parsed from text through double to int.
_lastid = (int)(Double.parseDouble(main._sql.ExecQuerySingleResult("SELECT last_insert_rowid() FROM "+_tablename)));
// In add-client mode the flag is cleared before the activity finishes, and the new id goes to
// emidocument's SceltaClienteNuovo through CallSubDelayed2.
if (main._flg_aggiungicliente) { 
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,emidocument.getObject(),"SceltaClienteNuovo",_lastid);
mostCurrent._activity.Finish();
 }else {
// The list is emptied before the new cursor is read, so rows and cursor positions stay aligned one
// to one.
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
main._cursorclienti = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY nominativo")));
if (main._cursorclienti.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nessun cliente presente !"),BA.ObjectToCharSequence(""),processBA);
 }else {
{
final int step33 = 1;
final int limit33 = (int) (main._cursorclienti.getRowCount()-1);
_colindex = (int) (0) ;
for (;_colindex <= limit33 ;_colindex = _colindex + step33 ) {
main._cursorclienti.setPosition(_colindex);
mostCurrent._ulv.AddItem("ROW",(long)(main._cursorclienti.GetInt("id")));
 }
};
// The new client's position is found by its id, since ordering by nominativo can place it anywhere
// in the list.
_position = mostCurrent._ulv.GetPositionForID(_lastid,anywheresoftware.b4a.keywords.Common.False);
main._cursorclienti.setPosition(_position);
_selectrow(_position);
mostCurrent._ulv.JumpTo(_position,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetSelected(_position,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.EnsureVisibility(_position);
 };
 };
return "";
}
/**
 * Copies the cursor row at pos into the form and records pos in _id_sqlite and the row's id in
 * _id_cliente. Every path that shows a client goes through here, so these two fields always
 * describe the last row shown.
 */
public static String  _selectrow(int _pos) throws Exception{
main._cursorclienti.setPosition(_pos);
_id_sqlite = _pos;
_id_cliente = main._cursorclienti.GetInt("id");
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("codice")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("nominativo")));
mostCurrent._edt_via.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("indirizzo")));
mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("cap")));
mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("citta")));
mostCurrent._edt_provincia.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("pv")));
mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("telefono")));
mostCurrent._edt_piva.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("pariva")));
mostCurrent._edt_codfis.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("codfis")));
mostCurrent._edt_note.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("note_cliente")));
// Stored price list and payment codes are mapped back to spinner indexes by funzioni.
mostCurrent._spn_listino.setSelectedIndex(funzioni._indicelistino(mostCurrent.activityBA,main._cursorclienti.GetInt("listino")));
mostCurrent._spn_pagamento.setSelectedIndex(funzioni._indicepagamento(mostCurrent.activityBA,main._cursorclienti.GetInt("pagamento")));
mostCurrent._chb_abilitato.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spn_pagamento.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The check box is ticked only when bloccato is exactly 1; any other value leaves it unticked.
if ((main._cursorclienti.GetInt("bloccato")==1)) { 
mostCurrent._chb_abilitato.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chb_abilitato.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._edt_codunivoco.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("coduniv")));
mostCurrent._edt_pec.setText(BA.ObjectToCharSequence(main._cursorclienti.GetString("pec")));
// The sconto column is read as a double and shown as text, so 0 appears in the form as a number
// and not as an empty field.
mostCurrent._edt_sconto.setText(BA.ObjectToCharSequence(main._cursorclienti.GetDouble("sconto")));
return "";
}
/**
 * Public entry point that reloads the list from the table and shows the first client.
 */
public static String  _reloaddata() throws Exception{
_read_data();
return "";
}
/**
 * Proposes the next client code from the highest stored code: codes below 9990000 restart
 * numbering at 9990001, higher ones are increased by one, and a null maximum gives 9990000.
 * Example: a maximum of 9990042 gives 9990043; a maximum of 500 gives 9990001.
 */
public static String  _nextcode() throws Exception{
int _mycod = 0;
int _maxcod = 0;
String _maxtesto = "";
String _result = "";
_mycod = (int) (9990000);
// max(CODICE) returns null when the table is empty, which the first branch handles.
_maxtesto = main._sql.ExecQuerySingleResult("SELECT max(CODICE) FROM "+_tablename);
// The result is passed to stringfunctions._padtext with a pad character of 0 and a length of 7.
if ((_maxtesto== null)) { 
_result = mostCurrent._stringfunctions._padtext(BA.NumberToString(9990000),"0",(int) (7),anywheresoftware.b4a.keywords.Common.False);
 }else {
// codes below 9990000 are ignored, numbering continues from the highest one
if (anywheresoftware.b4a.keywords.Common.IsNumber(_maxtesto)) { 
_maxcod = (int)(Double.parseDouble(_maxtesto));
if (_maxcod>=9990000) { 
_mycod = _maxcod;
 };
_mycod = (int) (_mycod+1);
 };
_result = mostCurrent._stringfunctions._padtext(BA.NumberToString(_mycod),"0",(int) (7),anywheresoftware.b4a.keywords.Common.False);
 };
return _result;
}
/**
 * Clears and unlocks the form for a new entry and marks it as new, without touching the list; the
 * index argument is not read.
 */
public static String  _nuovoarticolo(int _index) throws Exception{
_clearfields();
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.True);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.False);
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Starts add-client mode: sets main._flg_aggiungicliente, clears the fields and proposes a code,
 * so that saving inserts and then returns the new id to emidocument.
 */
public static String  _nuovocliente() throws Exception{
main._flg_aggiungicliente = anywheresoftware.b4a.keywords.Common.True;
_clearfields();
_flg_nuovoarticolo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(_nextcode()));
mostCurrent._ime.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
return "";
}
/**
 * Process-wide defaults: an empty SQL text, a new articles list and a single list column.
 */
public static String  _process_globals() throws Exception{
_sqltext = "";
_items_articoli = new anywheresoftware.b4a.objects.collections.List();
_nb_col = (int) (1);
return "";
}
/**
 * Rebuilds the list from a fresh cursor ordered by nominativo, one item per row keyed by the
 * client id, then selects and shows the first client. On an empty table a message is shown, the
 * list stays empty and the fields keep their previous content.
 */
public static String  _read_data() throws Exception{
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
main._cursorclienti = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY nominativo")));
if (main._cursorclienti.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Nessun cliente presente !"),BA.ObjectToCharSequence(""),processBA);
 }else {
{
final int step6 = 1;
final int limit6 = (int) (main._cursorclienti.getRowCount()-1);
_colindex = (int) (0) ;
// List positions match cursor positions because items are added in cursor order; _selectrow and
// the navigation buttons depend on this.
for (;_colindex <= limit6 ;_colindex = _colindex + step6 ) {
main._cursorclienti.setPosition(_colindex);
mostCurrent._ulv.AddItem("ROW",(long)(main._cursorclienti.GetInt("id")));
 }
};
// The first row is selected in the list as well as loaded into the form, so the two agree after
// every reload.
mostCurrent._ulv.SetSelected((int) (0),anywheresoftware.b4a.keywords.Common.True);
_selectrow((int) (0));
 };
return "";
}
/**
 * Adds one spinner entry per row of tablistini, in codice order, showing descrizione. The order
 * must match what funzioni uses to map indexes to price list codes.
 */
public static String  _read_listini() throws Exception{
main._cursorlistini = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM tablistini ORDER BY codice")));
if (main._cursorlistini.getRowCount()!=0) { 
{
final int step6 = 1;
final int limit6 = (int) (main._cursorlistini.getRowCount()-1);
_colindex = (int) (0) ;
for (;_colindex <= limit6 ;_colindex = _colindex + step6 ) {
main._cursorlistini.setPosition(_colindex);
// Entries are added to those already in the spinner; this is called only from _activity_create.
mostCurrent._spn_listino.Add(BA.ObjectToCharSequence(main._cursorlistini.GetString("descrizione")));
mostCurrent._spn_listino.setTag(main._cursorlistini.GetInt("codice"));
 }
};
 };
return "";
}
/**
 * Fills the payment spinner from tabpagamenti in codice order, the same way as the price lists.
 */
public static String  _read_pagamenti() throws Exception{
main._cursorpagamenti = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM tabpagamenti ORDER BY codice")));
if (main._cursorpagamenti.getRowCount()!=0) { 
{
final int step6 = 1;
final int limit6 = (int) (main._cursorpagamenti.getRowCount()-1);
_colindex = (int) (0) ;
for (;_colindex <= limit6 ;_colindex = _colindex + step6 ) {
main._cursorpagamenti.setPosition(_colindex);
mostCurrent._spn_pagamento.Add(BA.ObjectToCharSequence(main._cursorpagamenti.GetString("descrizione")));
mostCurrent._spn_pagamento.setTag(main._cursorpagamenti.GetInt("codice"));
 }
};
 };
return "";
}
/**
 * Shows the client with database id _id: its list position is looked up, loaded into the form and
 * scrolled into view and selected.
 */
public static String  _sceltacliente(long _id) throws Exception{
int _i = 0;
// GetPositionForID works because each list item was added with the client id as its item id.
_i = mostCurrent._ulv.GetPositionForID(_id,anywheresoftware.b4a.keywords.Common.False);
main._cursorclienti.setPosition(_i);
_selectrow(_i);
mostCurrent._ulv.JumpTo(_i,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.SetSelected(_i,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.EnsureVisibility(_i);
return "";
}
/**
 * Clicks are ignored while a record is being edited, so that picking another row cannot overwrite
 * unsaved fields. _id_row keeps the clicked position.
 */
public static String  _ulv_cellclick(long _id,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _cellpl) throws Exception{
if (_flg_modifica==anywheresoftware.b4a.keywords.Common.False) { 
_id_row = _position;
_selectrow(_position);
 };
return "";
}
/**
 * Only logs the id, position and new selected state of the changed item.
 */
public static String  _ulv_itemselectedstatechanged(long _id,int _position,boolean _selected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("577856769","SelectionChanged"+" ID="+BA.NumberToString(_id)+", Pos="+BA.NumberToString(_position)+", Selected="+BA.ObjectToString(_selected),0);
return "";
}
/**
 * The row to change is picked by _id_cliente, set by the last _selectrow, not by the _id argument,
 * which then keeps that id while the list is rebuilt. Editing nominativo can change the sort order,
 * so the cursor and the list are read again and the edited client is shown at its new position.
 */
public static String  _updaterecord(long _id) throws Exception{
_sqltext = "UPDATE "+_tablename;
_sqltext = _sqltext+" set codice ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText())+"'";
_sqltext = _sqltext+", nominativo ='"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText())+"'";
_sqltext = _sqltext+", indirizzo =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_via.getText())+"'";
_sqltext = _sqltext+", citta =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_citta.getText())+"'";
_sqltext = _sqltext+", cap =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cap.getText())+"'";
_sqltext = _sqltext+", pv =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_provincia.getText())+"'";
_sqltext = _sqltext+", pariva =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_piva.getText())+"'";
_sqltext = _sqltext+", codfis =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codfis.getText())+"'";
_sqltext = _sqltext+", telefono =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_telefono.getText())+"'";
_sqltext = _sqltext+", pagamento =  "+BA.NumberToString(funzioni._codicepagamento(mostCurrent.activityBA,mostCurrent._spn_pagamento.getSelectedIndex()));
_sqltext = _sqltext+", codagente =  '"+funzioni._sqllite_format(mostCurrent.activityBA,main._codiceagente)+"'";
_sqltext = _sqltext+", listino = "+BA.NumberToString(funzioni._codicelistino(mostCurrent.activityBA,mostCurrent._spn_listino.getSelectedIndex()));
_sqltext = _sqltext+", note_cliente =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_note.getText())+"'";
_sqltext = _sqltext+", coduniv  =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codunivoco.getText())+"'";
_sqltext = _sqltext+", pec =  '"+funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_pec.getText())+"'";
_sqltext = _sqltext+", bloccato ="+BA.NumberToString(funzioni._booltoint(mostCurrent.activityBA,mostCurrent._chb_abilitato.getChecked()));
// _id_cliente identifies the row to update; the _id parameter is set to it afterwards only to find
// the edited client again.
_sqltext = _sqltext+" where id="+BA.NumberToString(_id_cliente);
main._sql.ExecNonQuery(_sqltext);
main._cursorclienti = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY nominativo")));
_id = _id_cliente;
// _read_data rebuilds the list and selects row 0; _sceltacliente then moves to the edited client
// at its new position.
_read_data();
_sceltacliente(_id);
return "";
}
/**
 * Shows the client at the given position in read-only browse mode.
 */
public static String  _variaarticolo(long _index) throws Exception{
_selectrow((int) (_index));
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Keeps the page index the tab pager reports, so _pagina_position follows the visible tab.
 */
public static String  _vp_pagechanged(int _position) throws Exception{
_pagina_position = _position;
return "";
}
public static String  _vp_pagecreated(int _position,Object _panel) throws Exception{
return "";
}
public static String  _vp_pagedestroyed(int _position,Object _panel) throws Exception{
return "";
}
public static String  _vp_pagescrolled(int _position,float _positionoffset,int _positionoffsetpixel) throws Exception{
return "";
}
public static String  _vp_pagescrollstatechanged(int _state) throws Exception{
return "";
}

    /**
     * Posted by onResume: raises activity_resume only if the instance it was made for is still the
     * current one when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            gestclienti current = mostCurrent;
            // A pause or a new instance between posting and running cancels the resume.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gestclienti) Resume **");
            // The check is repeated before the event is raised, in case mostCurrent changed in the
            // meantime.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress for a key, either right away or later when posted as a Runnable for
     * Back.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // A null result or true from the sub means the key was consumed.
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (result == null || result == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Forwards a menu click to the sub named after the item's event name followed by _click,
     * passing the item title as sender.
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
     * Polls every 5 ms until the root layout has been measured, then fixes its size and calls
     * afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when the first layout was already handled or when no instance is current.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            // A zero width means the layout pass has not happened yet, so the check is posted
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is written into the layout params so that later layout passes keep
            // the size seen at create time.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
