package jet.document;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import simplysoftware.base64image.base64image;

public class modificacategorie extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground, through which every static handler below reaches its
	 * views; onCreate and onResume set it, and onPause clears it unless dontPause is set, which
	 * makes the pending layout poll and ResumeMessage stop.
	 */
	public static modificacategorie mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero layout width, which stops the poll;
	 * onCreate sets it back to false so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, then cleared, so
	 * it is the firsttime argument of later creations too.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only when null, so one process context outlives every recreation of the activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak link to an instance that paused without finishing; the next onCreate finishes that
     * instance so only one stays alive, and onDestroy clears the link.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process context paused.
     */
    public static boolean dontPause;
    /**
     * Filled lazily on the first key press: null means the check has not run yet, and the cached
     * answer spares a lookup on every later key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and records the display density; any
		// later creation instead finishes a paused leftover instance held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.modificacategorie");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modificacategorie).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the link to the previous activity context so nothing uses it before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; wl is also
        // handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the layout has been measured: while the width is 0 it reposts itself,
	 * and once it is nonzero (for example 1080 by 1920) it pins the layout params to those
	 * measured sizes and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null when the activity paused before its first layout, so the poll
			// ends without creating anything.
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
	 * Runs once per instance after the first layout: it builds the activity context and wrapper,
	 * initializes process and activity globals, raises activity_create and then activity_resume.
	 * The globals must come before activity_create because the create handler loads the layout
	 * into wrappers made by _globals.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.modificacategorie");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.modificacategorie", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (modificacategorie) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can start another screen, which pauses this one and clears
		// mostCurrent; resuming would then act on a stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modificacategorie) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11 and later so menu items added during create show up;
        // any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here; they become real menu entries in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, so the collected items are not added.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, asked for only for items
				        // flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name in lowercase plus "_click", so an item named "Save"
			// raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled here; other items use the click listeners set in
        // onCreateOptionsMenu.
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
	 * Raises the item's click event with the item title as sender and always reports the click as
	 * consumed.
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

    public static Class<?> getObject() {
		return modificacategorie.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the keypress handler is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is reported as consumed at once and the keypress
			// handler runs later from the handler queue; other keys run it immediately and fall
			// through to the default handling when it does not consume them.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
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

	/**
	 * Runs the keypress handler: a null or true result counts as consumed; a false result on the
	 * back key finishes the activity here, and false on any other key returns false so the system
	 * handles it. For example _activity_keypress returns true for back, so the key is consumed
	 * there.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same pattern as onKeyDown without the back-key special case: a null or true result from
        // activity_keyup consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls return the newest intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null when the first layout never completed, so no create was raised
        // and there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open modal message boxes are dismissed before the pause handler runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (modificacategorie) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (modificacategorie) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes the static handlers and queued ResumeMessage objects of
            // this instance do nothing until the next onResume.
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so the next onCreate can finish it.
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
        // activityBA is still null before the first layout; afterFirstLayout raises
        // activity_resume itself then, so posting here would raise it twice.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly so a queued message does not keep a closed activity alive, and
     * raises activity_resume only if that activity is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            modificacategorie mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modificacategorie) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to the process context first; the hook receives only the two codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		// Raises the globals event, handled by _globals, which makes fresh view wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with true when the grant
        // value is 0 (PackageManager.PERMISSION_GRANTED); two permissions asked together give two
        // events.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _flg_esito = "";
public static String _msg_errore = "";
public simplysoftware.base64image.base64image _base64image = null;
public anywheresoftware.b4a.objects.IME _keyboard = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_uscita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_codice = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_descrizione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_nuovo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_inizio = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_avanti = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_dietro = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_fine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella_descrizione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella_codice = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_keyboard = null;
/**
 * One static buffer reused by every SQL builder in this class; each builder overwrites it before
 * use.
 */
public static String _sqlquery = "";
/**
 * When true, the next successful update reply first uploads the image, and the flag is cleared
 * after that upload whether or not it succeeded; it starts false in _process_globals.
 */
public static boolean _uploadpending = false;
/**
 * Holds the cursor row index last passed to _selectrow or _varia, and is sent as the row to
 * fotocamera's varia.
 */
public static int _id_sqlite = 0;
public flm.b4a.betterdialogs.BetterDialogs betterDialogs = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper loadedBitmap = null;
public anywheresoftware.b4a.objects.PanelWrapper panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_categoria = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_foto = null;
/**
 * Chooses between the insert and the update query in _btn_save_click and is cleared once an insert
 * reply has been applied locally.
 */
public static boolean _flg_nuovocategoria = false;
/**
 * The ID column of the row on screen, used by the update query, the image upload body and the
 * reselect after an update.
 */
public static int _id_categoria = 0;
public static int _id_posizione = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_eliminafoto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_scattafoto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella = null;
/**
 * Cursor position when editing started, restored by Annulla.
 */
public static int _id_modificato = 0;
/**
 * Set and cleared together with _flg_nuovocategoria; _btn_foto_click uses it to choose
 * fotocamera's nuovo or varia.
 */
public static boolean _flg_nuovoarticolo = false;
/**
 * True from Modifica until save is confirmed or Annulla is pressed; Annulla uses it to choose
 * which row to show again.
 */
public static boolean _flg_modifica = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_1 = null;
/**
 * After a confirmed save this refers to the same wrapper as _img_1, so the upload and the local
 * update use whatever _img_1 shows when the reply arrives.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _img_save = null;
public static CanvasWrapper.BitmapWrapper bitmapCache= null;
public b4a.example.dateutils _dateutils = null;
public jet.document.main _main = null;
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
 * Calls initializeProcessGlobals of the package's main class by reflection; any failure is
 * rethrown unchecked and stops the creation of the activity.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Enables or locks both edit fields together; browse mode calls it with false and the new or edit
 * modes with true.
 */
public static String  _setfieldsenabled(boolean _flg_edt) throws Exception{
if (_flg_edt) { 
mostCurrent._edt_codice.setEnabled(true);
mostCurrent._edt_descrizione.setEnabled(true);
 }else {
mostCurrent._edt_codice.setEnabled(false);
mostCurrent._edt_descrizione.setEnabled(false);
 };
return "";
}
/**
 * Loads the Gest_categorie layout into the wrappers from _globals and starts in browse mode with
 * the fields locked. No row is selected here; the fields keep the layout's text until _varia,
 * _nuovo or a navigation button fills them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Gest_categorie",mostCurrent.activityBA);
mostCurrent._keyboard.Initialize("IME");
_setfieldsenabled(false);
_attiva_bottoni(true);
mostCurrent._btn_uscita.setEnabled(true);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Back hides the keyboard and closes the screen, and returning true tells HandleKeyDelayed the key
 * is consumed; any other key returns false and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return true;
 };
return false;
}
public static String  _activity_resume() throws Exception{
// Each resume sets the image view to main._logobitmap, replacing any category image shown before
// the pause.
mostCurrent._img_1.setBitmap(mostCurrent._main._logobitmap.getObject());
return "";
}
/**
 * True gives browse mode (new, edit, delete and the four navigation buttons shown; save, cancel,
 * clear, keyboard and photo buttons hidden); false gives edit mode with the reverse set. The exit
 * button stays visible in both modes.
 */
public static String  _attiva_bottoni(boolean _status) throws Exception{
if (_status) { 
mostCurrent._btn_nuovo.setVisible(true);
mostCurrent._btn_modifica.setVisible(true);
mostCurrent._btn_save.setVisible(false);
mostCurrent._btn_annulla.setVisible(false);
mostCurrent._btn_annulla.setVisible(false);
mostCurrent._btn_cancella.setVisible(true);
mostCurrent._btn_cancella.setVisible(true);
mostCurrent._btn_uscita.setVisible(true);
mostCurrent._btn_inizio.setVisible(true);
mostCurrent._btn_avanti.setVisible(true);
mostCurrent._btn_dietro.setVisible(true);
mostCurrent._btn_fine.setVisible(true);
mostCurrent._btn_cancella_descrizione.setVisible(false);
mostCurrent._btn_cancella_codice.setVisible(false);
mostCurrent._btn_keyboard.setVisible(false);
mostCurrent._btn_foto.setVisible(false);
mostCurrent._btn_eliminafoto.setVisible(false);
 }else {
mostCurrent._btn_annulla.setVisible(true);
mostCurrent._btn_annulla.setVisible(true);
mostCurrent._btn_cancella.setVisible(false);
mostCurrent._btn_cancella.setVisible(false);
mostCurrent._btn_modifica.setVisible(false);
mostCurrent._btn_save.setVisible(true);
mostCurrent._btn_nuovo.setVisible(false);
mostCurrent._btn_uscita.setVisible(true);
mostCurrent._btn_inizio.setVisible(false);
mostCurrent._btn_avanti.setVisible(false);
mostCurrent._btn_dietro.setVisible(false);
mostCurrent._btn_fine.setVisible(false);
mostCurrent._btn_cancella_descrizione.setVisible(true);
mostCurrent._btn_cancella_codice.setVisible(true);
mostCurrent._btn_keyboard.setVisible(true);
mostCurrent._btn_foto.setVisible(true);
mostCurrent._btn_eliminafoto.setVisible(true);
 };
return "";
}
public static String  _clearfields() throws Exception{
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Leaves new or edit mode and reloads a row from the cursor, discarding typed text: after an edit
 * begun on row 3 it shows row 3 again from its stored values; after a new category it shows the
 * cursor's current position.
 */
public static String  _btn_annulla_click() throws Exception{
_setfieldsenabled(false);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(true);
_flg_nuovocategoria = false;
_flg_nuovoarticolo = false;
// an empty archive has no category to show again
if (mostCurrent._main._cursorcategorie.getRowCount()>0) { 
if (_flg_modifica) { 
_selectrow(_id_modificato);
 }else {
_selectrow(mostCurrent._main._cursorcategorie.getPosition());
 };
 };
_flg_modifica = false;
return "";
}
public static String  _btn_avanti_click() throws Exception{
// Moves forward only when not on the last row: with 5 rows and position 4, 4 < 4 is false and
// nothing changes.
if (mostCurrent._main._cursorcategorie.getPosition()<(mostCurrent._main._cursorcategorie.getRowCount()-1)) { 
_selectrow(mostCurrent._main._cursorcategorie.getPosition()+1);
 };
return "";
}
public static String  _btn_back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_cancella_codice_click() throws Exception{
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._keyboard.ShowKeyboard((android.widget.EditText)(mostCurrent._edt_codice.getObject()));
return "";
}
public static String  _btn_cancella_descrizione_click() throws Exception{
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
mostCurrent._keyboard.ShowKeyboard((android.widget.EditText)(mostCurrent._edt_descrizione.getObject()));
return "";
}
public static String  _btn_dietro_click() throws Exception{
// Moves back only when above row 0.
if (mostCurrent._main._cursorcategorie.getPosition()>0) { 
_selectrow(mostCurrent._main._cursorcategorie.getPosition()-1);
 };
return "";
}
public static String  _btn_eliminafoto_click() throws Exception{
// Only the displayed image changes to the default icon; a later confirmed save of an existing
// category writes that displayed image into LOGO.
mostCurrent._img_1.setBitmap(mostCurrent._main._iconcategoria.getObject());
return "";
}
public static String  _btn_fine_click() throws Exception{
// Jumps to the last row, index row count minus 1.
_selectrow(mostCurrent._main._cursorcategorie.getRowCount()-1);
return "";
}
/**
 * A new category seeds the camera screen with the default icon and calls its nuovo sub; an
 * existing one copies the shown bitmap and calls varia with the current row _id_sqlite. Both calls
 * are delayed, so they run once fotocamera is able to receive them.
 */
public static String  _btn_foto_click() throws Exception{
if (_flg_nuovoarticolo) { 
mostCurrent._fotocamera.capturedBitmap = mostCurrent._main._iconcategoria;
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._fotocamera.getObject()),"nuovo",(Object)(2));
 }else {
mostCurrent._fotocamera.capturedBitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._img_1.getBitmap()));
Common.CallSubDelayed3(processBA,(Object)(mostCurrent._fotocamera.getObject()),"varia",(Object)(_id_sqlite),(Object)(2));
 };
return "";
}
public static String  _btn_inizio_click() throws Exception{
// Jumps to the first row.
_selectrow((int) (0));
return "";
}
public static String  _btn_keyboard_click() throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static String  _btn_modifica_click() throws Exception{
_setfieldsenabled(true);
_attiva_bottoni(false);
_flg_nuovocategoria = false;
_flg_nuovoarticolo = false;
_flg_modifica = true;
// The position is kept so Annulla can reload the original values of this row.
_id_modificato = mostCurrent._main._cursorcategorie.getPosition();
return "";
}
/**
 * Clears and unlocks the fields, switches to edit mode, focuses the code field with the keyboard
 * shown, and marks the save as an insert; _nuovo does the same for callers outside this screen.
 */
public static String  _btn_nuovo_click() throws Exception{
_clearfields();
_setfieldsenabled(true);
_attiva_bottoni(false);
mostCurrent._keyboard.ShowKeyboard((android.widget.EditText)(mostCurrent._edt_codice.getObject()));
_flg_nuovocategoria = true;
_flg_nuovoarticolo = true;
return "";
}
public static String  _btn_save_click() throws Exception{
int _scelta = 0;
String _lcodice = "";
String _ldescrizione = "";
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
// The description must have at least one character; an empty one shows an error, moves focus there
// and saves nothing, while the code may be empty.
if (mostCurrent._edt_descrizione.getText().length()<1) { 
mostCurrent._funzioni._messaggio_errore(mostCurrent.activityBA,"Errore.","Inserire Descrizione");
mostCurrent._edt_descrizione.RequestFocus();
 }else {
// Only the positive button continues; declining leaves the screen in edit mode with the typed text
// kept.
_scelta = mostCurrent.betterDialogs.MsgBox("<B>S</B>alvare <B>C</B>ategoria?","Posso <TT> modificare </TT>   <Font Color=#A5A564> ? </Font> <BR/><H1> Confermi !</H1>","<B>S</B>i","","<B>N</B>o",mostCurrent._funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
if (_scelta == DialogResponse.POSITIVE) {
_lcodice = mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText());
_ldescrizione = mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText());
mostCurrent._img_save = mostCurrent._img_1;
if (_flg_nuovocategoria) { 
// A new category gets POSITION one above this company's highest, or 1 when it has none: positions
// 1 to 4 give 5, and no rows makes IFNULL return 1.
_sqlquery = "insert into categorie ( NOME,CODICE,ID_AZIENDA,POSIZIONE) values ('"+_ldescrizione+"','"+_lcodice+"',"+BA.NumberToString(mostCurrent._main._id_azienda);
_sqlquery = _sqlquery+",( Select IFNULL(Max(POSIZIONE)+1,1) FROM categorie C where id_azienda="+BA.NumberToString(mostCurrent._main._id_azienda)+" ))";
// The job name chooses the reply branch: NuovoArticolo for an insert, VariaArticolo for an update.
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"NuovoArticolo");
 }else {
_sqlquery = "update categorie set NOME='"+_ldescrizione+"', CODICE='"+_lcodice+"' WHERE ID="+BA.NumberToString(_id_categoria);
_execute_remote_query(mostCurrent._main._page_write,_sqlquery,"VariaArticolo");
 };
// Cleared as soon as the request is posted, before any reply arrives.
_flg_modifica = false;
 };
 };
return "";
}
public static String  _btn_scattafoto_click() throws Exception{
return "";
}
public static String  _btn_uscita_click() throws Exception{
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _edtitem_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edtitem = null;
_edtitem = new anywheresoftware.b4a.objects.EditTextWrapper();
if (_hasfocus) { 
_edtitem.setObject((android.widget.EditText)(Common.Sender(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Posts the query text as the body to the given page and returns at once; the job name and this
 * class as target route the reply to _jobdone here.
 */
public static String  _execute_remote_query(String _page,String _query,String _job_name) throws Exception{
jet.document.httpjob _j = null;
_j = new jet.document.httpjob();
_j._initialize(processBA,_job_name,modificacategorie.getObject());
_j._poststring(_page,_query);
return "";
}
/**
 * Runs on every creation of the screen: it makes fresh wrappers for the layout to bind to and
 * resets the edit flags and IDs, so no edit state carries over into a new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._base64image = new simplysoftware.base64image.base64image();
mostCurrent._keyboard = new anywheresoftware.b4a.objects.IME();
_flg_esito = "";
mostCurrent._btn_uscita = new anywheresoftware.b4a.objects.ButtonWrapper();
_msg_errore = "";
mostCurrent._lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edt_codice = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_descrizione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_annulla = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_modifica = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_save = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_nuovo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_inizio = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_avanti = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_dietro = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_fine = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella_descrizione = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella_codice = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_keyboard = new anywheresoftware.b4a.objects.ButtonWrapper();
_sqlquery = "";
_id_sqlite = 0;
mostCurrent.betterDialogs = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._lblid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.loadedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_categoria = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_foto = new anywheresoftware.b4a.objects.ButtonWrapper();
_flg_nuovocategoria = false;
_id_categoria = 0;
_id_posizione = 0;
_id_modificato = 0;
mostCurrent._btn_eliminafoto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_scattafoto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella = new anywheresoftware.b4a.objects.ButtonWrapper();
_flg_nuovoarticolo = false;
_flg_modifica = false;
mostCurrent._img_1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_save = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Inserts the category locally with the ID the server returned, gives it the next POSITION for
 * this company, reloads main._cursorcategorie and main._cursorfive ordered by ID, and returns
 * last_insert_rowid as an int for _rowofid to locate. A server ID of 57 is stored as ID 57 and
 * then looked up by _rowofid(57).
 */
public static int  _insertcategory(long _id,int _posizione) throws Exception{
int _id_tmp = 0;
_sqlquery = "Insert into categorie (CODICE,NOME,ID_AZIENDA,POSIZIONE,id) values ";
_sqlquery = _sqlquery+"( ";
_sqlquery = _sqlquery+" ?";
_sqlquery = _sqlquery+",?";
_sqlquery = _sqlquery+", "+BA.NumberToString(mostCurrent._main._id_azienda);
_sqlquery = _sqlquery+", (SELECT IFNULL(MAX(POSIZIONE)+1,1) FROM categorie WHERE ID_AZIENDA="+BA.NumberToString(mostCurrent._main._id_azienda)+")";
_sqlquery = _sqlquery+", ?";
_sqlquery = _sqlquery+" ) ";
// code and description are bound as parameters so quotes in the text cannot break the statement; the ID is the server's
mostCurrent._main._sql.ExecNonQuery2(_sqlquery,Common.ArrayToList(new Object[]{(Object)(mostCurrent._edt_codice.getText()),(Object)(mostCurrent._edt_descrizione.getText()),(Object)(_id)}));
mostCurrent._main._cursorcategorie = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM categorie ORDER BY ID")));
_id_tmp = (int) (Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult("SELECT last_insert_rowid() FROM categorie")));
mostCurrent._main._cursorfive = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM categorie ORDER BY ID")));
return _id_tmp;
}
/**
 * Entry point for finished jobs aimed at this class: it wraps the job in a new state machine and
 * starts it at state 0.
 */
public static void  _jobdone(jet.document.httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * A resumable state machine: each case sets the next state and continues, and a return suspends or
 * ends it. It reads the reply, handles the update or insert reply, and for an update may wait for
 * a second job that uploads the image.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(jet.document.modificacategorie parent,jet.document.httpjob _job) {
this.parent = parent;
this._job = _job;
}
jet.document.modificacategorie parent;
jet.document.httpjob _job;
String _res = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _error_matcher = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _value = null;
anywheresoftware.b4a.objects.collections.List _item_varia = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _data = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _str = "";
jet.document.httpjob _j = null;
int _idnuovo = 0;
int _nuovariga = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_res = "";
continue;

// The reply text is read only when the job succeeded; otherwise it stays empty.
case 1:
this.state = 6;
if (_job._success) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 6;
_res = _job._getstring();
continue;

case 5:
this.state = 6;
_res = "";
continue;

case 6:
// A reply containing "connection_ko" is treated as a failed job, so the JSON branch is skipped and
// only the release at state 48 runs.
this.state = 7;
_error_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_error_matcher = Regex.Matcher("connection_ko",_res);
continue;

case 7:
this.state = 10;
if (_error_matcher.Find()) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
_job._success = false;
continue;

case 10:
this.state = 48;
if (_job._success) { 
this.state = 12;
}else {
this.state = 47;
}
continue;

case 12:
this.state = 13;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_value = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_res);
Common.LogImpl("51703952","Job.JobName = "+_job._jobname,0);
continue;

case 13:
// VariaArticolo goes to state 15 and NuovoArticolo to state 32; any other job name goes to 44,
// which only leads to the release at state 48.
this.state = 45;
switch (BA.switchObjectToInt(_job._jobname,"VariaArticolo","NuovoArticolo")) {
case 0: {
this.state = 15;
break;
}
case 1: {
this.state = 32;
break;
}
default: {
this.state = 44;
break;
}
}
continue;

// The reply must be a JSON array whose first element is an object carrying ESITO.
case 15:
this.state = 16;
_item_varia = new anywheresoftware.b4a.objects.collections.List();
_item_varia = _parser.NextArray();
continue;

case 16:
this.state = 19;
// An empty array means the server did not update: a message is shown, the job released and the
// machine stops with the screen left in edit mode.
if (_item_varia.getSize()==0) { 
this.state = 18;
}
continue;

case 18:
this.state = 19;
Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare la Categoria"),BA.ObjectToCharSequence(""),processBA);
_job._release();
return;

case 19:
this.state = 20;
_value = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_item_varia.Get((int) (0)))));
continue;

case 20:
this.state = 23;
// An ESITO of "-1" is the server's failure answer for the update.
if ((_value.Get((Object)("ESITO"))).equals("-1")) { 
this.state = 22;
}
continue;

case 22:
this.state = 23;
Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare la Categoria"),BA.ObjectToCharSequence(""),processBA);
_job._release();
return;

case 23:
this.state = 30;
if (_uploadpending) { 
this.state = 25;
}
continue;

// The upload body is "CSEP", the category ID, "SEP" and the image as base64 PNG, posted to
// main._page_img_update; the machine then suspends until that job finishes and resumes at state 49
// with it in result[0].
case 25:
this.state = 26;
// upload the category image as a base64 PNG
mostCurrent.loadedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.loadedBitmap = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._img_save.getBitmap()));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out.InitializeToBytesArray((int) (0));
mostCurrent.loadedBitmap.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (0),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_data = _out.ToBytesArray();
_su = new anywheresoftware.b4a.objects.StringUtils();
_str = _su.EncodeBase64(_data);
_sqlquery = "CSEP"+BA.NumberToString(_id_categoria)+"SEP"+_str;
_j = new jet.document.httpjob();
_j._initialize(processBA,"",modificacategorie.getObject());
_j._poststring(mostCurrent._main._page_img_update,_sqlquery);
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 49;
return;

case 49:
this.state = 26;
_j = (jet.document.httpjob) result[0];
continue;

case 26:
this.state = 29;
// A successful upload only logs the reply; the job is released and _uploadpending cleared in
// either case.
if (_j._success) { 
this.state = 28;
}
continue;

case 28:
this.state = 29;
Common.LogImpl("51703983",_j._getstring(),0);
continue;

case 29:
this.state = 30;
_j._release();
_uploadpending = false;
continue;

case 30:
// Writes the edit into the local table, returns to browse mode and shows the row again; because
// _updatecategory reloads the cursor ordered by NOME, renaming "Zeta" to "Alfa" can move the row
// from last to first, so _rowofid finds its new index.
this.state = 45;
_updatecategory((long) (_id_categoria));
_setfieldsenabled(false);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(true);
_selectrow(_rowofid(_id_categoria));
continue;

case 32:
this.state = 33;
_item_varia = new anywheresoftware.b4a.objects.collections.List();
_item_varia = _parser.NextArray();
continue;

case 33:
this.state = 36;
if (_item_varia.getSize()==0) { 
this.state = 35;
}
continue;

case 35:
this.state = 36;
Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso inserire la Categoria"),BA.ObjectToCharSequence(""),processBA);
_job._release();
return;

case 36:
this.state = 37;
_value = (anywheresoftware.b4a.objects.collections.Map)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_item_varia.Get((int) (0)))));
_idnuovo = 0;
continue;

case 37:
this.state = 42;
// For an insert, any ESITO other than "-1" is the ID assigned by the server, so "57" becomes the
// new local ID 57.
if ((_value.Get((Object)("ESITO"))).equals("-1")) { 
this.state = 39;
}else {
this.state = 41;
}
continue;

case 39:
this.state = 42;
Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso inserire la Categoria"),BA.ObjectToCharSequence(""),processBA);
_job._release();
return;

case 41:
this.state = 42;
_idnuovo = (int)(BA.ObjectToNumber(_value.Get((Object)("ESITO"))));
continue;

case 42:
this.state = 45;
_nuovariga = 0;
// Inserts locally with the server's ID, finds the new row in the reloaded cursor, leaves new mode
// and shows that row.
_nuovariga = _rowofid(_insertcategory((long) (_idnuovo),_id_posizione));
_flg_nuovocategoria = false;
_setfieldsenabled(false);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_attiva_bottoni(true);
mostCurrent._keyboard.HideKeyboard(mostCurrent.activityBA);
_selectrow(_nuovariga);
continue;

case 44:
this.state = 45;
continue;

case 45:
this.state = 48;
continue;

case 47:
this.state = 48;
continue;

case 48:
// Every path that reaches here releases the job and sets state -1, which ends the machine on its
// next loop.
this.state = -1;
_job._release();
continue;

default:
continue;
          }
        }
    }
}
/**
 * Scans the cursor from row 0 and leaves its position on the last row checked. Returns the first
 * matching index, or 0 when no row matches or the cursor is empty, which is the same value as a
 * match on the first row.
 */
public static int  _rowofid(int _id) throws Exception{
// the position in main._cursorcategorie of the category with this ID
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._main._cursorcategorie.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
mostCurrent._main._cursorcategorie.setPosition(_i);
if (mostCurrent._main._cursorcategorie.GetInt("ID")==_id) { 
if (true) return _i;
 };
 }
};
return (int) (0);
}
/**
 * Moves the cursor to the row, records the row in _id_sqlite and its ID in _id_categoria, and
 * fills both fields. The image comes from the LOGO blob when it is longer than 10 bytes; a shorter
 * or null blob, or any read or decode failure, shows the default icon, and the failure is also
 * logged.
 */
public static String  _selectrow(int _row) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in1 = null;
byte[] _data = null;
mostCurrent._main._cursorcategorie.setPosition(_row);
_id_sqlite = _row;
_id_categoria = mostCurrent._main._cursorcategorie.GetInt("ID");
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorcategorie.GetString("CODICE")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorcategorie.GetString("NOME")));
_in1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
mostCurrent.loadedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try {
_data = mostCurrent._main._cursorcategorie.GetBlob("LOGO");
if (_data!= null && _data.length>10) { 
_in1.InitializeFromBytesArray(_data,(int) (0),_data.length);
mostCurrent.loadedBitmap.Initialize2((java.io.InputStream)(_in1.getObject()));
mostCurrent._img_1.setBitmap(mostCurrent.loadedBitmap.getObject());
 }else {
mostCurrent._img_1.setBitmap(mostCurrent._main._iconcategoria.getObject());
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._img_1.setBitmap(mostCurrent._main._iconcategoria.getObject());
Common.LogImpl("52424852",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Does the same as the Nuovo button for callers outside this screen.
 */
public static String  _nuovo() throws Exception{
_clearfields();
_setfieldsenabled(true);
_attiva_bottoni(false);
mostCurrent._keyboard.ShowKeyboard((android.widget.EditText)(mostCurrent._edt_codice.getObject()));
_flg_nuovocategoria = true;
_flg_nuovoarticolo = true;
return "";
}
/**
 * Runs once per process, unlike _globals, so _uploadpending starts false only at process start.
 */
public static String  _process_globals() throws Exception{
bitmapCache = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_uploadpending = false;
return "";
}
/**
 * Updates code, name and LOGO of the row with this ID, storing the image of _img_save as JPEG
 * bytes, then reloads the whole cursor ordered by NOME and warns if it comes back empty.
 */
public static String  _updatecategory(long _id) throws Exception{
byte[] _buffer = null;
_sqlquery = "UPDATE categorie ";
_sqlquery = _sqlquery+"set CODICE = ?";
_sqlquery = _sqlquery+", NOME = ?";
_sqlquery = _sqlquery+", LOGO = ? ";
_sqlquery = _sqlquery+" where ID="+BA.NumberToString(_id);
_buffer = mostCurrent._funzioni._convertbitmaptojpegbytes(mostCurrent.activityBA,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._img_save.getBitmap())));
// code and description are bound as parameters so quotes in the text cannot break the statement
mostCurrent._main._sql.ExecNonQuery2(_sqlquery,Common.ArrayToList(new Object[]{(Object)(mostCurrent._edt_codice.getText()),(Object)(mostCurrent._edt_descrizione.getText()),(Object)(_buffer)}));
mostCurrent._main._cursorcategorie = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM categorie ORDER BY NOME")));
if (mostCurrent._main._cursorcategorie.getRowCount()==0) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto in REQUERY!"),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}
/**
 * Shows the given cursor row like _selectrow and also locks the fields and returns to browse mode;
 * the long argument is used as a row index after the cast to int.
 */
public static String  _varia(long _id_tmp) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in1 = null;
byte[] _data = null;
mostCurrent._main._cursorcategorie.setPosition((int) (_id_tmp));
_id_sqlite = (int) (_id_tmp);
_id_categoria = mostCurrent._main._cursorcategorie.GetInt("ID");
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorcategorie.GetString("CODICE")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorcategorie.GetString("NOME")));
_in1 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
mostCurrent.loadedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try {
_data = mostCurrent._main._cursorcategorie.GetBlob("LOGO");
if (_data!= null && _data.length>10) { 
_in1.InitializeFromBytesArray(_data,(int) (0),_data.length);
mostCurrent.loadedBitmap.Initialize2((java.io.InputStream)(_in1.getObject()));
mostCurrent._img_1.setBitmap(mostCurrent.loadedBitmap.getObject());
 }else {
mostCurrent._img_1.setBitmap(mostCurrent._main._iconcategoria.getObject());
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
mostCurrent._img_1.setBitmap(mostCurrent._main._iconcategoria.getObject());
Common.LogImpl("51114133",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
_setfieldsenabled(false);
_attiva_bottoni(true);
return "";
}
}
