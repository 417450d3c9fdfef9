/*
 * Runs a full-screen camera screen: it previews the back camera, takes a picture, passes it to the
 * crop screen, and hands the finished bitmap back through main._logobitmap. Android lifecycle,
 * key, menu and permission callbacks become named events on the process-wide processBA, and those
 * events reach the static underscore handlers further down. Creation happens in two stages.
 * onCreate installs a BALayout, then WaitForLayout polls until the layout has a size, and
 * afterFirstLayout raises globals, activity_create and activity_resume in that order. The handlers
 * share static state: mostCurrent, capturedBitmap, _isnewphoto and the row ids. _varia or _nuovo
 * set that state, and it later decides how _btn_memorizza_click returns the photo.
 */
package jet.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Every static handler reaches views and the camera through mostCurrent, so it needs a created,
 * current instance.
 */
public class fotocamera extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true; WaitForLayout
	 * and ResumeMessage stop when it is null or points at another instance.
	 */
	public static fotocamera mostCurrent;
	/**
	 * Reset to false by each onCreate and set once the layout has a nonzero width; it keeps
	 * WaitForLayout from calling afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared right after it, so only the
	 * first creation in a process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only when null, so it outlives recreated instances and keeps the static handler
	 * state alive between them.
	 */
	public static BA processBA;
	/**
	 * Built in afterFirstLayout; onResume uses its null value to tell the very first resume apart
	 * from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
    public simplysoftware.base64image.base64image base64Image = null;
public de.donmanfred.CameraViewwrapper _cam = null;
/**
 * Process-wide, created empty in _process_globals and filled by _cam_onpicturetaken; IsInitialized
 * stays false until the first capture.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper capturedBitmap = null;
public anywheresoftware.b4a.objects.ButtonWrapper extraButton1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper extraButton2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper extraButton3 = null;
public static anywheresoftware.b4a.objects.RuntimePermissions runtimePermissions = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_scatta = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_memorizza = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella = null;
public flm.b4a.betterdialogs.BetterDialogs betterDialogs = null;
/**
 * Database ID of the row picked in _varia; _jobdone passes it to _updatelogo. _id_sqlite holds the
 * cursor position the row came from.
 */
public static int _id_articolo = 0;
public static int _id_sqlite = 0;
public static String _sqlquery = "";
/**
 * Bound as the LOGO parameter by _updatelogo; _globals resets it to an empty string on every
 * creation.
 */
public static String _logotext = "";
public de.donmanfred.CropImageViewWrapper _civ = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_2 = null;
/**
 * Chooses the branch in _btn_memorizza_click: _nuovo sets it true, while _varia and _globals set
 * it false.
 */
public static boolean _isnewphoto = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_uscita = null;
public b4a.example.dateutils _dateutils = null;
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
     * Creates processBA on first use, finishes a stale previous instance, and then installs an
     * empty layout whose first measurement starts the rest of the setup.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Null only on the first creation in the process, so the sub table and device scale are
		// loaded once and then shared by later instances.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.fotocamera");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// On later creations an older instance may still be alive after pausing without
			// finishing; it is finished so that only one copy stays on screen.
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (fotocamera).");
				previous.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create and clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, or Android throws, so this
        // comes before the layout is set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the previous instance's BA until afterFirstLayout stores a weak reference to this
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The starter helper receives the runnable. Only when it returns true is the first layout
		// poll posted here, after 5 ms.
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width, so views are loaded against real dimensions
	 * rather than zero.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of zero means Android has not measured the layout yet, so the poll reposts
            // itself.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured size into the layout params so later layout loads see fixed
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the BA and ActivityWrapper must exist before globals and activity_create run,
	 * because the handlers reach views through them.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout poll, so work for a stale
        // instance stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.fotocamera");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so that views loaded for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first creation and CREATE with this instance's objects,
        // then rebinds the activity wrapper to the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.fotocamera", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Looks up main's process-globals initializer by package name through reflection; any
        // failure is rethrown as a RuntimeException.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (fotocamera) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, so only the first creation in a process gets true; the
        // flag is cleared right after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs handler code, and this instance may stop
		// being current while it runs.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fotocamera) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // activity_create become visible.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items; onCreateOptionsMenu turns them into Android menu items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only if a home-click handler exists. A hook that returns
	 * true takes over the menu. Otherwise every collected item is added with its icon and a click
	 * listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
                if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
			    e.printStackTrace();
		    }
            boolean res = false;
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    // On API 11 and later, setShowAsAction with value 1 (SHOW_AS_ACTION_IF_ROOM)
                    // places the item in the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
			        e.printStackTrace();
                }
            }
			// The event name is lowercased with BA.cul, and the listener appends _click, so an
			// item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        res = true;
        
		return res;
	}
    @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // 16908332 is android.R.id.home, the action bar home button; it raises
        // activity_actionbarhomeclick and consumes the selection.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    /**
     * Gives the hook a chance to edit the menu, then returns true so the menu is always shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    /**
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lowercased event name and raises <name>_click with the item title as the sender.
	 */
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
    /**
     * Used as the target class for the crop screen's StartActivity and as the owner passed to
     * httpjob.
     */
    public static Class<?> getObject() {
		return fotocamera.class;
	}
	/**
	 * Cached on the first key event of each instance, so the sub lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the first chance to handle the key. Without an activity_keypress handler, the key
	 * goes to the default Android handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the handler runs later from a
			// posted message; other keys run immediately and fall through when the handler returns
			// false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	 * Runs activity_keypress for one key code, either posted with kc or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. If the handler returns false for Back, the
			// activity finishes itself; for any other key, false lets onKeyDown pass the key to
			// super.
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
    /**
     * Same pattern as onKeyDown with activity_keyup, without the delayed Back path; a null or true
     * result consumes the key.
     */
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
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early before the first layout has finished or when this instance is no longer
     * current. It then dismisses message boxes, raises activity_pause with isFinishing as
     * UserClosed, and records instances that are not finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (fotocamera) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (fotocamera) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, static handlers that run after this point find mostCurrent
        // null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate finishes
        // it if a new copy is created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    
	/**
	 * Clears previousOne on destruction, which keeps onCreate from trying to finish this instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On the first creation activityBA is still null, and afterFirstLayout raises activity_resume
     * itself. Later resumes post ResumeMessage, so the event fires after the current message
     * finishes.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity creation
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference so that a queued resume does not keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            fotocamera current = mostCurrent;
            // Skips the resume if another instance became current, or this one paused again,
            // before the message ran.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fotocamera) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
        }
    }
	/**
	 * Passes the result to processBA first, then lets the hook see only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which resets the instance fields and per-screen statics in
	 * _globals on each creation.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null); 
	}
    /**
     * Raises one activity_permissionresult per permission, with the name and whether its result is
     * 0 (PERMISSION_GRANTED); both arrays are read at the same index.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Loads the layout before _cam is configured, because the layout supplies the camera view. The
 * camera permission is then requested, the back camera selected and a still-picture session set.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("gest_articoli_immagini",mostCurrent.activityBA);
_checkpermissions();
mostCurrent._cam.setFacing("BACK");
mostCurrent._cam.setSessionPicture();
return "";
}
/**
 * Pauses the camera whenever the screen pauses, for example when the crop screen opens;
 * _activity_resume starts it again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._cam.pause();
return "";
}
/**
 * Only writes log lines. The location branch does nothing; the camera branch logs only for the
 * camera permission, and the closing line is logged for every permission.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if ((_permission).equals(fotocamera.runtimePermissions.PERMISSION_ACCESS_FINE_LOCATION)) { 
 };
if ((_permission).equals(fotocamera.runtimePermissions.PERMISSION_CAMERA)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("574907654","Tu puoi usare la telecamera !!",anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("574907659","Permissions OK",0);
return "";
}
public static String  _activity_resume() throws Exception{
// capturedBitmap is process-wide, so the last capture is shown again after returning from crop or
// after recreation; until a photo is handed or taken the wrapper is empty and nothing is shown.
mostCurrent._cam.start();
if (fotocamera.capturedBitmap.IsInitialized()) { 
mostCurrent._img_2.setBitmap(fotocamera.capturedBitmap.getObject());
 };
return "";
}
public static String  _btn_memorizza_click() throws Exception{
int _answer = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _thumbnail = null;
// Only an existing photo asks for confirmation. A new photo, flagged by _nuovo, hands over the
// full capturedBitmap unscaled. main._logobitmap carries the result out of this activity.
if (fotocamera._isnewphoto==anywheresoftware.b4a.keywords.Common.False) { 
_answer = 0;
// The answer is compared against DialogResponse.NEGATIVE below, so the middle button and
// dismissing the dialog count the same as Si.
_answer = mostCurrent.betterDialogs.MsgBox("<B>V</B>uoi salvare la foto <B>?</B>"," <TT> </TT>   <Font Color=#A5A564> ? </Font> <BR/><H1> Confermi !</H1>","<B>S</B>i","","<B>N</B>o",fotocamera.mostCurrent._funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
// anything but an explicit "No" stores a 150x150 thumbnail
if (_answer != anywheresoftware.b4a.keywords.constants.DialogResponse.NEGATIVE) {
_thumbnail = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Scales capturedBitmap to 150 by 150 through funzioni before storing it in main._logobitmap.
_thumbnail = mostCurrent._funzioni._resizebitmap(mostCurrent.activityBA,fotocamera.capturedBitmap,150,150,anywheresoftware.b4a.keywords.Common.True);
main._logobitmap = _thumbnail;
// The camera is stopped only if it is running, then the screen closes so the caller can pick up
// main._logobitmap.
if (mostCurrent._cam.getStarted()) { 
mostCurrent._cam.stop();
 };
mostCurrent._activity.Finish();
 };
 }else {
// A new photo is handed over as the same wrapper object held in capturedBitmap, with no
// confirmation dialog.
main._logobitmap = fotocamera.capturedBitmap;
if (mostCurrent._cam.getStarted()) { 
mostCurrent._cam.stop();
 };
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Opens the crop screen without taking a new picture.
 */
public static String  _btn_ritaglia_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(fotocamera.processBA,(Object)(mostCurrent._crop.getObject()));
return "";
}
/**
 * The picture is delivered asynchronously to _cam_onpicturetaken.
 */
public static String  _btn_scatta_click() throws Exception{
mostCurrent._cam.captureSnapshot();
return "";
}
/**
 * Closes the screen without touching main._logobitmap; the camera is stopped first only if it is
 * running.
 */
public static String  _btn_uscita_click() throws Exception{
if (mostCurrent._cam.getStarted()) { 
mostCurrent._cam.stop();
 };
mostCurrent._activity.Finish();
return "";
}
public static String  _btnstart_click() throws Exception{
return "";
}
public static String  _btnstop_click() throws Exception{
if (mostCurrent._cam.getStarted()) { 
mostCurrent._cam.stop();
 };
return "";
}
/**
 * Decodes encoded image bytes through an in-memory stream, and each call returns a new bitmap
 * wrapper.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestobitmap(byte[] _bytes) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Reads the whole array, from offset 0 to its length.
_in.InitializeFromBytesArray(_bytes,(int) (0),_bytes.length);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize2((java.io.InputStream)(_in.getObject()));
return _bmp;
}
/**
 * Camera lifecycle and state callbacks from here down to the zoom handler only log, except the
 * picture and video callbacks.
 */
public static String  _cam_oncameraclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573334785","Cam_onCameraClosed()",0);
return "";
}
public static String  _cam_oncameraopened(Object _params) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573400321","Cam_onCameraOpened()",0);
return "";
}
/**
 * SmartStringFormatter turns the exposure value, its range array and the extra parameters into the
 * log text.
 */
public static String  _cam_onexposurecorrectionchanged(float _exposure,float[] _exposurerange,Object[] _params) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573465857","Cam_onExposureCorrectionChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exposure))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_exposurerange))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_params))+")",0);
return "";
}
public static String  _cam_onfocusend(boolean _success,int _x,int _y) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573531393","Cam_onFocusEnd("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_success))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_x))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_y))+")",0);
return "";
}
public static String  _cam_onorientationchanged(int _orientation) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573596929","Cam_onOrientationChanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_orientation))+")",0);
return "";
}
/**
 * Decodes the bytes twice: once for the preview and once for the process-wide capturedBitmap, so
 * the two hold separate bitmaps. The camera is stopped before the crop screen opens.
 */
public static String  _cam_onpicturetaken(byte[] _bytes) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573662465","Cam_onPictureTaken()",0);
mostCurrent._img_2.setBitmap((android.graphics.Bitmap)(_bytestobitmap(_bytes).getObject()));
// Stored in a static field so it survives this activity pausing for the crop screen;
// _activity_resume shows it again on return.
capturedBitmap = _bytestobitmap(_bytes);
mostCurrent._cam.stop();
// Starting the crop screen pauses this one, so _activity_pause also runs, and the camera restarts
// in _activity_resume when the user comes back.
anywheresoftware.b4a.keywords.Common.StartActivity(fotocamera.processBA,(Object)(mostCurrent._crop.getObject()));
return "";
}
/**
 * After a video is recorded the camera is started again so the preview continues.
 */
public static String  _cam_onvideotaken(String _videopath,String _thumbnailpath) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573728001","Cam_onVideoTaken("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_videopath))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_thumbnailpath))+")",0);
// Restarts the preview after a recording ends.
mostCurrent._cam.start();
return "";
}
public static String  _cam_onzoomchanged(float _zoom,float[] _zoomrange,Object[] _params) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("573793537","Cam_onZoomchanged("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zoom))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_zoomrange))+","+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_params))+")",0);
return "";
}
/**
 * Uses JavaObject reflection to call GoogleApiAvailability.getInstance, then checks availability
 * with this activity's context.
 */
public static boolean  _checkplayservices() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _sf = null;
anywheresoftware.b4j.object.JavaObject _jme = null;
anywheresoftware.b4a.keywords.Common.LogImpl("574973185","Checking for Play Services",0);
_jo = new anywheresoftware.b4j.object.JavaObject();
// Bound statically so that getInstance can be called without an instance.
_jo.InitializeStatic("com.google.android.gms.common.GoogleApiAvailability");
_sf = _jo.RunMethod("getInstance",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _sf));
_jme = new anywheresoftware.b4j.object.JavaObject();
_jme.InitializeContext(processBA);
// 0 means Play Services are available
if (!_jo.RunMethod("isGooglePlayServicesAvailable",new Object[]{_jme.getObject()}).equals(0)) { 
// Asks Play Services to fix itself and returns false immediately, without waiting for the outcome.
_jo.RunMethod("makeGooglePlayServicesAvailable",new Object[]{_jme.getObject()});
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * The result does not come back from this call; it arrives later through
 * activity_permissionresult.
 */
public static String  _checkpermissions() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("574842115","Checking Permissions",0);
// CheckAndRequest is called on every creation; the result event is also raised when the permission
// was already granted.
fotocamera.runtimePermissions.CheckAndRequest(processBA,fotocamera.runtimePermissions.PERMISSION_CAMERA);
return "";
}
/**
 * Posts only _sql to main._page_write. The job is named _jobname and owned by this class, so its
 * completion is handled in _jobdone.
 */
public static String  _execute_remote_query(String _sql,String _parameters,String _jobname) throws Exception{
jet.document.httpjob _j = null;
_j = new jet.document.httpjob();
_j._initialize(processBA,_jobname,fotocamera.getObject());
// The SQL text is sent as the raw request body.
_j._poststring(main._page_write,_sql);
return "";
}
/**
 * Runs on every creation through the globals event: it makes fresh view and camera wrappers, then
 * clears the row ids, the query, the logo text and _isnewphoto.
 */
public static String  _globals() throws Exception{
mostCurrent.base64Image = new simplysoftware.base64image.base64image();
mostCurrent._cam = new de.donmanfred.CameraViewwrapper();
mostCurrent.extraButton1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.extraButton2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.extraButton3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._img_1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_scatta = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_memorizza = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.betterDialogs = new flm.b4a.betterdialogs.BetterDialogs();
_id_articolo = 0;
_id_sqlite = 0;
_sqlquery = "";
_logotext = "";
mostCurrent._civ = new de.donmanfred.CropImageViewWrapper();
mostCurrent._img_2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_uscita = new anywheresoftware.b4a.objects.ButtonWrapper();
// Because this reset runs on each creation, a flag or row set by _nuovo or _varia on an earlier
// instance does not carry over to a recreated one.
_isnewphoto = false;
return "";
}
/**
 * Compresses the bitmap to JPEG at quality 100 into a growing byte buffer and returns the bytes.
 */
public static byte[]  _bitmaptobytes(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Initial capacity 0; the stream grows as the JPEG is written.
_out.InitializeToBytesArray((int) (0));
_b.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
// Closed before ToBytesArray so the returned array holds the complete output.
_out.Close();
return _out.ToBytesArray();
}
/**
 * A failed job leaves _data empty and skips parsing. Only the job named variaArticolo is handled;
 * it expects a JSON array whose first object carries ESITO. On success it writes the logo, shows a
 * toast and closes the screen.
 */
public static String  _jobdone(jet.document.httpjob _job) throws Exception{
String _data = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_data = "";
// Read the body only when the HTTP job reports success.
if (_job._success ==anywheresoftware.b4a.keywords.Common.True) { 
_data = _job._getstring();
 }else {
_data = "";
 };
// the server reports connection problems inside the response body
if (anywheresoftware.b4a.keywords.Common.Regex.Matcher("connection_ko",_data).Find()==anywheresoftware.b4a.keywords.Common.True) { 
_job._success = anywheresoftware.b4a.keywords.Common.False;
 };
if (_job._success ==anywheresoftware.b4a.keywords.Common.True) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_data);
anywheresoftware.b4a.keywords.Common.LogImpl("574579984","Job.JobName = "+_job._jobname,0);
// switchObjectToInt gives 0 for variaArticolo and -1 for any other name, which skips straight to
// the release below.
switch (BA.switchObjectToInt(_job._jobname,"variaArticolo")) {
case 0: {
_list1 = _parser.NextArray();
// An empty array, as in a body of [], means the server returned no result row.
if (_list1.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare l'articolo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
return "";
 };
// Only the first element is read; any further rows are ignored.
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((int) (0)))));
// The comparison is with the string "-1". For example, [{"ESITO":"-1"}] shows the error message
// and returns without updating the logo.
if ((_map1.Get((Object)("ESITO"))).equals((Object)("-1"))) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare l'articolo"),BA.ObjectToCharSequence(""),processBA);
_job._release();
return "";
 };
// Stores the logo on the local row whose ID came from _varia, then requeries the shared article
// cursor.
_updatelogo(_id_articolo);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Foto Memorizzata"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
_job._release();
 break; }
}
;
 };
_job._release();
return "";
}
/**
 * Marks the photo as new and shows main's icon as a placeholder in _img_1; there is no existing
 * row to read.
 */
public static String  _nuovo(int _id) throws Exception{
_isnewphoto = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._img_1.setBitmap((android.graphics.Bitmap)(main._iconbitmap.getObject()));
return "";
}
/**
 * capturedBitmap starts empty here, so _activity_resume shows nothing until the first capture.
 */
public static String  _process_globals() throws Exception{
capturedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
runtimePermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Updates LOGO for one article row in main's local database, then reloads main._cursorfive with
 * enabled articles ordered by ID.
 */
public static String  _updatelogo(int _id_art) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = null;
_sqlquery = "UPDATE articoli ";
_sqlquery = _sqlquery+"set LOGO =?";
// The ID is an int, so concatenating it adds only digits; for example, 42 gives UPDATE articoli
// set LOGO =? where ID=42.
_sqlquery = _sqlquery+" where ID="+BA.NumberToString(_id_art);
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
// The logo text is bound through the ? placeholder rather than concatenated into the query.
_args.Add((Object)(_logotext));
main._sql.ExecNonQuery2(_sqlquery,_args);
// Replaces main's shared cursor, so row positions passed to _varia later refer to this freshly
// ordered result.
main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM articoli WHERE abilitato=1 ORDER BY ID")));
if (main._cursorfive.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto in REQUERY!"),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}
/**
 * _id is a cursor row position, not a database ID. The row's ID column is read after moving there,
 * and the stored LOGO blob is shown in _img_1.
 */
public static String  _varia(int _id,int _tipo) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
// _tipo 1 (an article) reads from cursorfive. Any other value reads from cursorcategorie and sets
// modificacategorie._uploadpending.
if (_tipo==1) { 
_isnewphoto = anywheresoftware.b4a.keywords.Common.False;
// Moves main's shared article cursor, so any other code reading main._cursorfive afterwards sees
// this row.
main._cursorfive.setPosition(_id);
// The database ID, which can differ from the position; for example, position 0 might hold ID 17.
_id_articolo = main._cursorfive.GetInt("ID");
_id_sqlite = _id;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A failure reading the blob or decoding it falls back to main's icon and logs the exception
// instead of stopping.
try {
final byte[] _bytes = main._cursorfive.GetBlob("LOGO");
// blobs of 10 bytes or less are treated as no logo
if (_bytes== null || _bytes.length<=10) { 
mostCurrent._img_1.setBitmap((android.graphics.Bitmap)(main._iconbitmap.getObject()));
 }else {
_in.InitializeFromBytesArray(_bytes,(int) (0),_bytes.length);
_bmp.Initialize2((java.io.InputStream)(_in.getObject()));
mostCurrent._img_1.setBitmap(_bmp.getObject());
 };
 } 
       catch (Exception e179) {
			// Saved so that LastException can report it in the log line below.
			processBA.setLastException(e179);
mostCurrent._img_1.setBitmap((android.graphics.Bitmap)(main._iconbitmap.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("574121237",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }else {
modificacategorie._uploadpending = anywheresoftware.b4a.keywords.Common.True;
_isnewphoto = anywheresoftware.b4a.keywords.Common.False;
// Same steps as the article branch, but reading main's shared category cursor.
main._cursorcategorie.setPosition(_id);
_id_articolo = main._cursorcategorie.GetInt("ID");
_id_sqlite = _id;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Blob checks and the fallback to main's icon work the same way as in the article branch.
try {
final byte[] _bytes = main._cursorcategorie.GetBlob("LOGO");
if (_bytes== null || _bytes.length<=10) { 
mostCurrent._img_1.setBitmap((android.graphics.Bitmap)(main._iconbitmap.getObject()));
 }else {
_in.InitializeFromBytesArray(_bytes,(int) (0),_bytes.length);
_bmp.Initialize2((java.io.InputStream)(_in.getObject()));
mostCurrent._img_1.setBitmap(_bmp.getObject());
 };
 } 
       catch (Exception e202) {
			processBA.setLastException(e202);
mostCurrent._img_1.setBitmap((android.graphics.Bitmap)(main._iconbitmap.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("574121260",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
}
