/*
 * Lists rows of the incassi table, joined to their clienti record, in an UltimateListView grid,
 * and lets the user filter, unlock or delete them. The Activity lifecycle methods create the
 * shared processBA once, wait for the first layout, and then raise the globals, activity_create
 * and activity_resume events that the underscore-prefixed subs handle. _read_data is the one
 * loader: it replaces the shared cursor, and the row filler reads that cursor by position, so
 * actions that change rows either call it again or finish the activity. _selectedcode keeps the
 * active client filter across resumes. Two ResumableSub classes turn the confirmation dialogs into
 * state machines that continue on msgbox_result.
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
import android.widget.ImageView;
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
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state is static so it outlives any one instance, while the view wrappers and the cursor
 * hang off mostCurrent, which every static sub goes through.
 */
public class gestioneincassi extends Activity implements B4AActivity{
	/**
	 * The foreground instance: set in onCreate and onResume, and cleared in onPause unless
	 * dontPause is set.
	 */
	public static gestioneincassi mostCurrent;
	/**
	 * Reset on each onCreate and set by WaitForLayout once the layout has a nonzero width, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the firstTime argument.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
    BALayout layout;
	/**
	 * Process-wide BA, built only when it is still null in onCreate; every event of this module is
	 * raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the instance is not finishing, so a later onCreate can finish that older
     * instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Looked up on the first key press and cached, so subExists is queried once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Cursor rows per list item and the divisor for the column width; _process_globals sets it to 1,
 * so each list item shows one record.
 */
public static int _nb_col = 0;
public static String _message = "";
public static boolean _db_mysql_error = false;
public static boolean _server_error = false;
public static anywheresoftware.b4a.objects.collections.List _items_articoli = null;
public static String _cod_tipodocumento = "";
public static String _dx_tipodocumento = "";
public static boolean _isloading = false;
/**
 * Client CODICE used as the filter, where an empty string means all rows; it is static so
 * activity_resume reloads with the same filter.
 */
public static String _selectedcode = "";
public static float _columnwidth = 0f;
public static int _cellheight = 0;
/**
 * One entry per column, each set to the full column width in _globals and passed to AddRowLayout.
 */
public static int[] _columnpositions = null;
/**
 * Static loop counter shared by the loops in _globals and _read_data.
 */
public static int _index = 0;
public static int _dividerheight = 0;
public Common __c = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_clienti = null;
public badger _badgerhelper = null;
/**
 * Result of the last _read_data. The filler and the long-click sub move it by index, so it must
 * stay open while the list shows its rows.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public modificacategorie _modificacategorie = null;
public setup _setup = null;
public listadocumenti _listadocumenti = null;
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
public gestionearticoli _gestionearticoli = null;
public gestionedocumenti _gestionedocumenti = null;
public gestionefornitori _gestionefornitori = null;
public gestionegruppi _gestionegruppi = null;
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
     * Builds processBA on the first creation in the process; otherwise it finishes a still-alive
     * previous instance so that only one stays. Window features are requested before
     * setContentView, which is the order the platform requires. Event handling is deferred to
     * WaitForLayout, so activity_create runs against a measured layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jet.document", "jet.document.gestioneincassi");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (gestioneincassi).");
                previous.finish();
            }
        }
        // Stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // The old activity BA reference is dropped here; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The 5 ms polling starts here only when startFromActivity returns true; otherwise the
        // runnable is handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout has a size. It builds the activity BA, runs the process globals through
     * main and then this module's globals, and raises activity_create followed by activity_resume.
     * The this == mostCurrent checks drop the work if a newer instance has taken over in the
     * meantime.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.gestioneincassi");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.gestioneincassi", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (gestioneincassi) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Flipped after the first create, so later instances pass false and _activity_create
            // skips its own initial load.
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (gestioneincassi) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // On SDK 11 and later the menu is rebuilt by reflection, so items added during
                // create appear.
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
     * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * A hook can take over completely. Otherwise each collected item becomes an entry with its
     * icon, optional action bar placement and a listener for its lower-cased event name. The
     * method returns false when there is neither a hook nor any items, and in that case Android
     * shows no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // Reflection keeps this call working on API levels without ActionBar, and the home
            // button is enabled only when the sub exists.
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
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    /**
     * The home item raises activity_actionbarhomeclick; any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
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

    /**
     * The event is raised only when the sub exists, so a module without it pays no dispatch cost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return gestioneincassi.class;
    }

    /**
     * A hook returning true consumes the key. Otherwise, when activity_keypress exists, the back
     * key on SDK 18 and later is posted to run after this call and is reported as handled at once.
     * Other keys are raised right away and reach the default handler only when runDirectly reports
     * them as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // the back key is handled after the event has returned
                if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys, and the back key below SDK 18, go through the event synchronously.
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * When activity_keyup exists, a null or true result consumes the key. Only an explicit false
     * falls through to the default handler.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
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

    /**
     * setIntent makes later getIntent calls return the newest intent instead of the one that first
     * started the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Only the current, fully created instance does this work. It dismisses open message boxes,
     * raises activity_pause with the finishing flag, and unless dontPause is set clears
     * mostCurrent. A non-finishing instance is kept in previousOne so that a recreated one can
     * finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (gestioneincassi) Pause, UserClosed = " + activityBA.activity.isFinishing()
                        + " **");
            } else {
                BA.LogInfo("** Activity (gestioneincassi) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    /**
     * Clearing previousOne stops a later onCreate from trying to finish an instance that is
     * already destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * After the first creation activityBA exists, so resume is posted as a ResumeMessage. On the
     * first creation afterFirstLayout raises resume itself instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Results go to processBA first. The hook then receives only the two codes, not the data
     * intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals sub, which rebuilds the per-instance wrappers and layout numbers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises activity_permissionresult once for each permission, with a boolean that is true when
     * the matching grant result is zero. grantResults must be at least as long as permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

/**
 * Process globals of the whole app run through main's method, looked up by reflection from the
 * package name. Any failure is rethrown unchecked, which stops the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Long-click handler for the back button as a state machine. Each Msgbox2Async is followed by
 * WaitFor and a return, and resume is called again with the dialog result, continuing from the
 * stored state. Two positive answers in a row are needed before anything is deleted.
 */
public static class ResumableSub_btn_Back_longClick extends BA.ResumableSub {

public ResumableSub_btn_Back_longClick(jet.document.gestioneincassi parent) {
this.parent = parent;
}

jet.document.gestioneincassi parent;
int _result = 0;

/**
 * States: 0 shows the first dialog and parks in 9; 9 stores the answer; 1 goes to 3 only on
 * POSITIVE. States 3, 10 and 4 repeat this for the second dialog, 6 deletes, and 7 and 8 lead to
 * -1, where the next pass returns.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi cancellare tutti gli incassi ? Sei sicuro ?"),BA.ObjectToCharSequence("ATTENZIONE IRREVERSIBILE!!"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
// result[0] is the dialog response that WaitFor delivers on resume.
_result = (Integer) result[0];
break;

case 1:
this.state = 8;
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sei proprio sicuro di voler cancellare tutti gli incassi registrati !! \n ?"),BA.ObjectToCharSequence("ATTENZIONE !!"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 7;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Removes every incassi row. The activity then closes instead of reloading, and the cleared filter
// means the next open lists all rows.
main._sql.ExecNonQuery("DELETE FROM incassi ");
_selectedcode = "";
mostCurrent._activity.Finish();
break;

case 7:
this.state = 8;
break;

case 8:
this.state = -1;
break;
            }
        }
    }

}
/**
 * Starts the state machine, which returns at the first dialog; the rest runs in later resume
 * calls.
 */
public static void  _btn_back_longclick() throws Exception{
ResumableSub_btn_Back_longClick rsub = new ResumableSub_btn_Back_longClick(null);
rsub.resume(processBA, null);
}
/**
 * Resets the process-wide fields. The nb_col set here sizes the arrays in _globals, so it must run
 * first, which is the order afterFirstLayout uses.
 */
public static String  _process_globals() throws Exception{
_nb_col = (int) (1);
_message = "";
_db_mysql_error = anywheresoftware.b4a.keywords.Common.False;
_server_error = anywheresoftware.b4a.keywords.Common.False;
_items_articoli = new anywheresoftware.b4a.objects.collections.List();
_cod_tipodocumento = "";
_dx_tipodocumento = "";
_isloading = anywheresoftware.b4a.keywords.Common.False;
_selectedcode = "";
return "";
}
/**
 * Loads the layout, creates the list view and adds it to pcontent at the full activity width and
 * the panel's height. Rows use the two cell callbacks, nb_col columns and a height of 12 percent
 * of the screen height. The badge on btn_clienti is cleared. Only the first creation clears the
 * filter and loads here; activity_resume, raised right after, loads on every creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("GridIncassi",mostCurrent.activityBA);
// The badger must be initialized before the setbadge call below.
mostCurrent._badgerhelper._initialize(mostCurrent.activityBA);
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) 0,0,"","ULV");
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setDividerHeight(1);
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
// gray divider between rows
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA),(byte) (_nb_col),_columnpositions,_dividerheight,-7829368,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pcontent.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pcontent.getHeight());
mostCurrent._badgerhelper._setbadge((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._btn_clienti.getObject())),0);
if (_firsttime) { 
_selectedcode = "";
_read_data(_selectedcode);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reloads with the kept filter each time the activity resumes.
 */
public static String  _activity_resume() throws Exception{
_read_data(_selectedcode);
return "";
}
/**
 * Clears the badge and the filter, and calls searchclienti's cerca through CallSubDelayed3,
 * passing this module's name and SceltaCliente. main._flg_searchgestclienti is set here and
 * cleared again in _sceltacliente.
 */
public static String  _btn_aggiungi_click() throws Exception{
mostCurrent._badgerhelper._setbadge((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._btn_clienti.getObject())),0);
_selectedcode = "";
main._flg_searchgestclienti = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,searchclienti.getObject(),"cerca","GestioneIncassi","SceltaCliente");
return "";
}
public static String  _btn_back_click() throws Exception{
_selectedcode = "";
mostCurrent._activity.Finish();
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Differs from the add button only in passing FiltroClienti and in leaving the current filter and
 * badge as they are.
 */
public static String  _btn_clienti_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,searchclienti.getObject(),"cerca","GestioneIncassi","FiltroClienti");
return "";
}
/**
 * A long click removes the client filter: the badge goes to zero, the code is emptied and all rows
 * are reloaded.
 */
public static String  _btn_clienti_longclick() throws Exception{
mostCurrent._badgerhelper._setbadge((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._btn_clienti.getObject())),0);
_selectedcode = "";
_read_data(_selectedcode);
return "";
}
public static String  _btn_gestione_click() throws Exception{
return "";
}
/**
 * Called by the list view for each cell it shows. The cursor row is nb_col * position + cellIndex,
 * so with nb_col 1 the cell at position 5 reads row 5. The cell's first child panel must hold
 * eight views in this order: six labels, the transfer image at index 6 and one last label. For the
 * amount, a formatted value of 1,234.50 is shown as 1.234,50.
 */
public static String  _cell_rowcontentfiller(long _itemid,String _text,anywheresoftware.b4a.objects.PanelWrapper _cellpanel,byte _cellindex,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _labelcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _labelr1c2 = null;
anywheresoftware.b4a.objects.LabelWrapper _labelr1c3 = null;
anywheresoftware.b4a.objects.LabelWrapper _labelr1c4 = null;
anywheresoftware.b4a.objects.LabelWrapper _labelr1c5 = null;
anywheresoftware.b4a.objects.LabelWrapper _labelr1c6 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _trasferito = null;
anywheresoftware.b4a.objects.LabelWrapper _labelr1c8 = null;
// only fill cells that have a matching cursor row
if (_nb_col*_position+_cellindex<=mostCurrent._cursor.getRowCount()-1) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cellpanel.GetView((int) (0)).getObject()));
// alternate the background by item id
if (_itemid%2L==0L) { 
_pnl.setColor(Colors.RGB((int) (240),(int) (237),(int) (237)));
 }else {
_pnl.setColor(Colors.RGB((int) (242),(int) (230),(int) (240)));
 };
_labelcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_labelr1c2 = new anywheresoftware.b4a.objects.LabelWrapper();
_labelr1c3 = new anywheresoftware.b4a.objects.LabelWrapper();
_labelr1c4 = new anywheresoftware.b4a.objects.LabelWrapper();
_labelr1c5 = new anywheresoftware.b4a.objects.LabelWrapper();
_labelr1c6 = new anywheresoftware.b4a.objects.LabelWrapper();
_trasferito = new anywheresoftware.b4a.objects.ImageViewWrapper();
_labelr1c8 = new anywheresoftware.b4a.objects.LabelWrapper();
_labelcodice = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_labelr1c2 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_labelr1c3 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_labelr1c4 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
_labelr1c5 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_labelr1c6 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (5)).getObject()));
_trasferito = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnl.GetView((int) (6)).getObject()));
_labelr1c8 = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
// Moves the shared cursor, which stays on this row until the next move or reload.
mostCurrent._cursor.setPosition(_nb_col*_position+_cellindex);
_labelcodice.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("inccodclf")));
_labelr1c2.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("nominativo")));
_labelr1c3.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetInt("incnumdoc")));
_labelr1c4.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("incalfdoc")));
// Both date columns go through funzioni._isodatetoitalian before they are shown.
_labelr1c5.setText(BA.ObjectToCharSequence(funzioni._isodatetoitalian(mostCurrent.activityBA,mostCurrent._cursor.GetString("incdatdoc"))));
_labelr1c8.setText(BA.ObjectToCharSequence(funzioni._isodatetoitalian(mostCurrent.activityBA,mostCurrent._cursor.GetString("inddatainc"))));
// swap the decimal and grouping separators
_labelr1c6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._cursor.GetDouble("incimporto"),(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(",","#").replace(".",",").replace("#",".")));
// Both branches set the visibility, so the image never keeps the state left by an earlier fill of
// the same cell view.
if (mostCurrent._cursor.GetInt("flgtrasferitoweb")==0) { 
_trasferito.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_trasferito.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Each cell panel loads Cell_Incassi once when its row layout is built; the filler later only
 * writes into it.
 */
public static String  _cell_rowlayoutcreator(String _text,anywheresoftware.b4a.objects.PanelWrapper _cellpanel,byte _cellindex) throws Exception{
_cellpanel.LoadLayout("Cell_Incassi",mostCurrent.activityBA);
return "";
}
/**
 * Posts the query string to the URL as an httpjob with the given name. The job's completion is
 * reported to this module's _jobdone.
 */
public static String  _execute_remote_query(String _url,String _query,String _jobname) throws Exception{
httpjob _job = new httpjob();
_job._initialize(processBA,_jobname,getObject());
_job._poststring(_url,_query);
return "";
}
/**
 * Shows a progress dialog, empties the list and rebuilds the cursor. It then adds one list item
 * per nb_col cursor rows, with the first row of each group as the item id, and dismisses the
 * dialog on both the empty and the non-empty path. Example: 7 rows with nb_col 1 give item ids 0
 * to 6; with nb_col 2 the ids would be 0, 2, 4 and 6.
 */
public static String  _read_data(String _codice) throws Exception{
int _y = 0;
String _qry1 = "";
funzioni._showprogressdialog(mostCurrent.activityBA,"Caricamento dati.","Attendere prego...");
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
// A non-empty code limits the list to one client's payments. An empty code lists all of them. Both
// queries are sorted newest collection date first. The previous cursor is closed first.
if (mostCurrent._cursor.IsInitialized()) { 
mostCurrent._cursor.Close();};
if (_codice.length()>0) { 
_qry1 = "SELECT incassi.id as idPartita , * FROM incassi left JOIN clienti ON inccodclf=CODICE  where codice=? order by inddatainc DESC ";
// The client code is bound as a query parameter.
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery2(_qry1,new String[]{_codice}));
 }else {
_qry1 = "SELECT incassi.id as idPartita, * FROM incassi left JOIN clienti ON inccodclf=CODICE AND inddatainc order by inddatainc DESC";
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery(_qry1));
 };
if (mostCurrent._cursor.getRowCount()==0) { 
funzioni._dismissdialog(mostCurrent.activityBA);
 }else {
// one list item per group of nb_col cursor rows
{
final int step = _nb_col;
final int limit = (int) (mostCurrent._cursor.getRowCount()-1);
_index = (int) (0) ;
// The loop tests the sign of step; with a positive nb_col only the first condition ever applies.
for (;(step > 0 && _index <= limit) || (step < 0 && _index >= limit) ;_index = _index + 0 + step ) {
_y = _index;
mostCurrent._cursor.setPosition(_y);
mostCurrent._ulv.AddItem("ROW",_index);
 }
};
funzioni._dismissdialog(mostCurrent.activityBA);
 };
return "";
}
/**
 * Looks up the CODICE of the client with this id, shows it on the btn_clienti badge and reloads
 * with that filter. The badge number is the code parsed as a number, so CODICE 00042 shows 42, and
 * a code that isn't numeric throws NumberFormatException before the reload.
 */
public static String  _filtroclienti(long _id) throws Exception{
_selectedcode = main._sql.ExecQuerySingleResult("SELECT CODICE FROM clienti where id="+BA.NumberToString(_id));
mostCurrent._badgerhelper._setbadge((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._btn_clienti.getObject())),(int) Double.parseDouble(_selectedcode));
_read_data(_selectedcode);
return "";
}
/**
 * Clears the search flag set by _btn_aggiungi_click, looks up the chosen client's CODICE and hands
 * it to estrattoconto's LeggiEstratto through CallSubDelayed2. Because _selectedcode is set as
 * well, this list is filtered to that client when it resumes.
 */
public static String  _sceltacliente(long _id) throws Exception{
main._flg_searchgestclienti = anywheresoftware.b4a.keywords.Common.False;
_selectedcode = main._sql.ExecQuerySingleResult("SELECT CODICE FROM clienti where id="+BA.NumberToString(_id));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,estrattoconto.getObject(),"LeggiEstratto",_selectedcode);
return "";
}
public static String  _ulv_cellclick(long _itemid,byte _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _base) throws Exception{
return "";
}
/**
 * Long-click handler for a list cell as a state machine. It moves the cursor to the clicked item
 * id, which _read_data made the first cursor row of that item, and then branches on
 * flgtrasferitoweb. A value of 1 offers to unlock the row, 0 offers to delete it, and any other
 * value ends without a dialog.
 */
public static class ResumableSub_ULV_CellLongClick extends BA.ResumableSub {

public ResumableSub_ULV_CellLongClick(jet.document.gestioneincassi parent,long _rowid,byte _cellindex,int _position,anywheresoftware.b4a.objects.PanelWrapper _clickedpanel) {
this.parent = parent;
this._rowid = _rowid;
this._cellindex = _cellindex;
this._position = _position;
this._clickedpanel = _clickedpanel;
}
jet.document.gestioneincassi parent;
long _rowid;
byte _cellindex;
int _position;
anywheresoftware.b4a.objects.PanelWrapper _clickedpanel;
int _result = 0;

/**
 * States: 0 positions the cursor; 1 takes the unlock path (3, 16, 4, 6) or moves on to 8; 8 takes
 * the delete path (10, 17, 11, 13). 7 and 14 only pass through, and 15 sets -1 so the next pass
 * returns. If the unlock dialog is refused, 8 tests the flag again, finds 1 and ends.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._cursor.setPosition((int) (_rowid));
break;

case 1:
this.state = 8;
if (mostCurrent._cursor.GetInt("flgtrasferitoweb")==1) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi sbloccare il documento \nProcedo ?"),BA.ObjectToCharSequence("ATTENZIONE !!"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 7;
if (_result==DialogResponse.POSITIVE) { 
this.state = 6;
}
break;

case 6:
// Unlocking resets the transfer flag and reloads with the current filter. The reload replaces the
// cursor, so the sub ends here rather than test the flag of another row.
this.state = 15;
// idPartita is the alias both queries give to incassi.id, so the key names the incassi row rather
// than a column from the joined clienti table.
main._sql.ExecNonQuery("UPDATE incassi SET flgtrasferitoweb = 0 where id="+BA.NumberToString(mostCurrent._cursor.GetInt("idPartita")));
gestioneincassi._read_data(_selectedcode);
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 15;
if (mostCurrent._cursor.GetInt("flgtrasferitoweb")==0) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi cancellare l'incasso \n ?"),BA.ObjectToCharSequence("ATTENZIONE !!"),"Si","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"question.PNG"),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 11;
_result = (Integer) result[0];
break;

case 11:
this.state = 14;
if (_result==DialogResponse.POSITIVE) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
// Logs the incassi id before the row is removed.
anywheresoftware.b4a.keywords.Common.LogImpl("586835214",BA.NumberToString(mostCurrent._cursor.GetInt("idPartita")),0);
// give the amount back to the open item before deleting the payment
main._sql.ExecNonQuery("UPDATE partitari set incassato=coalesce(incassato,0)-"+BA.NumberToString(mostCurrent._cursor.GetDouble("incimporto"))+" where prnumpar ="+BA.NumberToString(mostCurrent._cursor.GetInt("incnumpar"))+" and  prannpar ="+BA.NumberToString(mostCurrent._cursor.GetInt("incannpar")));
// Both statements read the cursor before _read_data replaces it; reloading first would lose the
// row.
main._sql.ExecNonQuery("DELETE FROM incassi  where id="+BA.NumberToString(mostCurrent._cursor.GetInt("idPartita")));
_read_data(_selectedcode);
break;

case 14:
this.state = 15;
break;

case 15:
this.state = -1;
break;
            }
        }
    }

}
/**
 * The item id is passed on as the row id, and the cell index and position follow it.
 */
public static void  _ulv_celllongclick(long _itemid,byte _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _base) throws Exception{
ResumableSub_ULV_CellLongClick rsub = new ResumableSub_ULV_CellLongClick(null,_itemid,_index,_value,_base);
rsub.resume(processBA, null);
}
/**
 * Creates fresh view wrappers for this instance and derives the layout numbers from nb_col, so
 * _process_globals must have run first. Each column gets an even share of the screen width: with a
 * 1080-pixel width and nb_col 1, each entry of columnpositions is 1080. The cursor starts as an
 * uninitialized wrapper, which _read_data checks before it closes it.
 */
public static String  _globals() throws Exception{
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
_columnwidth = (float) ((double) anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/_nb_col);
_cellheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
_columnpositions = new int[_nb_col];
{
final int limit = (int) (_nb_col-1);
_index = (int) (0) ;
for (;_index <= limit ;_index = _index + 1 ) {
_columnpositions[_index] = (int) (_columnwidth);
 }
};
_dividerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
mostCurrent._btn_back = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_aggiungi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_clienti = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._badgerhelper = new badger();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
return "";
}

    /**
     * Posted from onResume. When it runs, it raises activity_resume only if the instance it was
     * made for is still mostCurrent, so a resume queued for a replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            gestioneincassi current = gestioneincassi.mostCurrent;
            if (current != null && current == activity.get()) {
                gestioneincassi.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (gestioneincassi) Resume **");
                if (current == gestioneincassi.mostCurrent) {
                    gestioneincassi.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress. A null or true result counts as handled. An explicit false means
     * the sub did not consume the key, and then only the back key is acted on, by finishing the
     * activity.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) gestioneincassi.processBA.raiseEvent2(gestioneincassi.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (result != null && !result) {
                if (keyCode == 4) {
                    gestioneincassi.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Clicks raise the event name that was lower-cased when the item was added, plus _click, with
     * the item title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            gestioneincassi.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current instance's layout has a nonzero width. It then pins the
     * layout params to the measured size and calls afterFirstLayout once. The polling stops once
     * afterFirstLayout has run or when no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!gestioneincassi.afterFirstLayout && gestioneincassi.mostCurrent != null) {
                if (gestioneincassi.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    gestioneincassi.mostCurrent.layout.getLayoutParams().height = gestioneincassi.mostCurrent.layout.getHeight();
                    gestioneincassi.mostCurrent.layout.getLayoutParams().width = gestioneincassi.mostCurrent.layout.getWidth();
                    gestioneincassi.afterFirstLayout = true;
                    gestioneincassi.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
