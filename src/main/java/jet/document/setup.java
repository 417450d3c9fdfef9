/*
 * Runs a settings screen as an Android activity whose lifecycle callbacks become named events that
 * a process-wide BA object delivers to the static underscore handlers below. onCreate prepares the
 * window and an empty BALayout. WaitForLayout polls until that layout has a width.
 * afterFirstLayout then builds the activity BA, raises globals to create the view wrappers, and
 * raises activity_create and activity_resume. _activity_create seeds ConfigVenditeJet.ini and the
 * database when absent and fills the controls from numbered keys, which _bt_setup_ok_click writes
 * back. A multi-choice dialog sets FLG_ATTIVO in tipodocumenti. The static fields mostCurrent,
 * processBA and previousOne link instances and posted runnables.
 */
package jet.document;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can call back into it, for example through addMenuItem.
 * Most state is static and so outlives a single instance: a second instance created while an
 * earlier one lives sees the same processBA and replaces mostCurrent.
 */
public class setup extends Activity implements B4AActivity{
	/**
	 * The instance whose events are live. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static handler below reaches its views through it, and each
	 * posted runnable compares itself against it before acting.
	 */
	public static setup mostCurrent;
	/**
	 * Static flag that stops WaitForLayout once afterFirstLayout has run. onCreate resets it to
	 * false for each new instance so the polling starts again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to
	 * _activity_create as _firsttime and, in shell mode, decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by every later instance. It
	 * resolves event names to the static subs and carries the paused flag; its static scope is why
	 * a later onCreate finds it non-null.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity and its layout, created only in afterFirstLayout. It
	 * stays null until then, which onResume uses to tell a first start from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. Null means no item was added, and onCreateOptionsMenu then
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Compile-time constants read in onCreate: with fullScreen true and includeTitle false, the
	 * window gets FLAG_FULLSCREEN and no title bar.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing; a later onCreate finishes it so
     * that only one setup instance stays alive. Because the link is weak, a finished instance can
     * still be collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * in place. Nothing in this class assigns it.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before anything else so that code reached from the calls below already finds this
        // instance as current.
        mostCurrent = this;
		
        // First creation in this process. processBA is built from the application context rather
        // than the activity so it can outlive this instance, the handler table for this class is
        // loaded, and the screen density is handed to BALayout for dip conversions.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.setup");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setup).");
				p.finish();
			}
		}
        // Mark the activity paused until afterFirstLayout clears the flag, since the views do not
        // exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below; Android throws if a window feature
		// is requested after content has been set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
		
        // Drop the shared link to the previous instance's activity BA; afterFirstLayout stores a
        // new one once this instance is ready.
        processBA.sharedProcessBA.activityBA = null;
		// The BALayout is empty here, and its width stays 0 until Android has laid it out, which
		// WaitForLayout polls for.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset per instance so the new WaitForLayout does not return at once just because an
		// earlier instance set the flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives the runnable. When it returns true, the first layout check is
        // posted here to run 5 ms later on BA.handler.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the current instance's layout every 5 ms until it has a non-zero width, then runs
	 * afterFirstLayout once. It reads mostCurrent rather than a captured instance, so if a newer
	 * instance has taken over, it checks the newer one.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Once layout has been handled, a stale posted copy of this runnable does nothing.
			if (afterFirstLayout)
				return;
			// A null mostCurrent, as after onPause, stops the polling.
			if (mostCurrent == null)
				return;
            
			// Width 0 means layout has not happened yet, so the check is reposted. There is no
			// retry limit; polling continues until a width appears or one of the guards above
			// stops it.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pin the layout params to the measured size, for example 1080 by 1920 pixels, so that
			// later layout passes use these fixed pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the views have a size: builds activityBA and the activity wrapper,
	 * creates the globals, then raises activity_create followed by activity_resume. Returns early
	 * if another instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.setup");
        
        // Shared through processBA as a weak reference, so process-level code can reach the live
        // activity without keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restart view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Clear any dismissing state left over from an earlier instance's message box.
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the first creation also raises SHELL. Every creation raises CREATE with
        // the class name, both BA objects, the wrapper, the density and this instance, after which
        // the wrapper is rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.setup", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals from main run first, then this activity's globals, which
        // create the view wrappers. _activity_create dereferences _svsetup, _pan_setup and
        // _dialogbuilder, so raising activity_create before globals would fail on null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setup) Create, isFirst = " + isFirst + " **");
        // isFirst is read here before the next line clears it, so only the first creation in the
        // process receives true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs handler code, during which this instance may stop being current. If
		// it has, the resume steps are left to whichever instance is current.
		if (this != mostCurrent)
			return;
        // Clear the paused flag set in onCreate, then raise activity_resume, so a fresh start
        // delivers create and resume in that order.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setup) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only on API level 11 and up, so
        // the menu is rebuilt after activity_create may have added items via addMenuItem. Any
        // failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Called by the runtime as menu items are declared. Items are kept in order of addition and
	 * turned into real menu entries only in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems. A hook returning true replaces this building
	 * entirely. With no items the method returns false, so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only if a handler named
            // activity_actionbarhomeclick exists. The call goes through reflection, and errors are
            // printed and skipped.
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
			// Each B4AMenuItem becomes one entry titled bmi.title, with its drawable as the icon
			// when one is present.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction(1) asks for the item to appear in the action bar if there is
                    // room. It is called via reflection and only on API 11 and up.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so an item whose eventName is Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // android.R.id.home is the action bar home button: it raises activity_actionbarhomeclick
        // and consumes the click, while other items get the default handling. Items built in
        // onCreateOptionsMenu also carry their own click listener.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    /**
     * The hook may change the menu, but its result is ignored; true is always returned so the menu
     * is shown.
     */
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
    /**
     * The event is raised only when a handler exists, with hasFocus as its single argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Holds one lowercased event name per menu item and raises name_click with the item title as
     * sender, always consuming the click.
     */
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    /**
     * Returns the class object. Other screens pass such values to StartActivity, as
     * _btn_setupprinter_click does with printersetup.getObject().
     */
    public static Class<?> getObject() {
		return setup.class;
	}
    /**
     * Cached lookups of activity_keypress and activity_keyup. Null means not yet checked; each
     * check runs once per instance, on the first matching key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key first. Otherwise, if activity_keypress exists, Back
	 * on API 18 and up is reported as handled at once and the handler runs later from the message
	 * queue. Other keys run the handler now and fall back to the default handling only when it
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Wraps one call of activity_keypress, which is either run inline or posted for the Back key;
	 * kc holds the key code for the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. False for Back finishes the activity, which
			// is why the posted path can report Back as handled before the handler decides. False
			// for any other key returns false, so onKeyDown passes the key on.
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
    /**
     * Same pattern for key releases, without special Back handling: a null or true result from
     * activity_keyup consumes the key, and false passes it to the default handling.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * setIntent makes getIntent return this new intent rather than the one that first started the
	 * activity; the hook then receives it too.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        
	}
    /**
     * Skips everything if creation never finished (_activity still null) or if this instance is no
     * longer current. Otherwise it dismisses message boxes and raises activity_pause with
     * UserClosed equal to isFinishing. Unless dontPause is set, it also marks the process paused
     * and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (setup) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (setup) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it;
        // an instance that is finishing is not recorded.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne unconditionally, even when it names another instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. activity_resume is raised through a posted ResumeMessage,
     * so it runs after onResume returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume. It holds the activity weakly and does nothing unless that activity is
     * still mostCurrent when the message runs, for instance if onPause ran before the queue
     * reached it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// mostCurrent is read once into mc so the checks and the event all use the same
			// instance.
			setup mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			// Clear the paused flag set by onPause, then raise activity_resume with this
			// activity's wrapper as sender, checking once more that mc is still current.
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (setup) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result and its data go to processBA; the hook receives only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals below and creates fresh wrappers for the
	 * fields of mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per requested permission, carrying the permission
 * name and true when its grant value is 0, PackageManager.PERMISSION_GRANTED. Both arrays are read
 * at the same index, as Android supplies them with equal length.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
for (int i = 0;i < permissions.length;i++) {
Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
}
}

/**
 * Calls the static initializeProcessGlobals of the class named by the package name plus .main,
 * found by reflection. Any failure, such as that class or method being absent, becomes an
 * unchecked RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * _globals gives each of these fields a new empty wrapper on every creation, and the static
 * handlers reach them only through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt_setup_esci = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt_setup_ok = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan_setup = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_nomeagente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_codaagente = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_email = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int7 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int8 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int9 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_int10 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_piede1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_piede2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_setupprinter = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svsetup = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_sezionale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_master = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_magazzino = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_emailcliente = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb_emailsede = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_um = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_iva = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_setupdocumenti = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _dialogbuilder = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_rifatturazione1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_setup_rifatturazione2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_codicecategoriarifatturazione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_sezionalerifatturazione = null;
/**
 * None of these fields is assigned in this file. Calls through _main, _funzioni and _printersetup
 * therefore work only for static members, which Java resolves by declared type even on a null
 * reference.
 */
public b4a.example.dateutils _dateutils = null;
public jet.document.main _main = null;
public jet.document.modificacategorie _modificacategorie = null;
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
 * Handles activity_create: loads the two layouts, sizes the scroll panel, writes defaults and
 * copies the database when they are missing, then fills the controls from ConfigVenditeJet.ini.
 * The _firsttime argument is never read, so every step runs on every creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("SetupPanel",mostCurrent.activityBA);
mostCurrent._svsetup.getPanel().LoadLayout("setup",mostCurrent.activityBA);
// Scroll content height is the panel height less 10 dip; for example, a 1600 px panel at density 2
// gives 1600 - 20 = 1580 px.
mostCurrent._svsetup.getPanel().setHeight((int) (mostCurrent._pan_setup.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Pin the panel to the top and start the scroll view 20 dip below it, which is 40 px at density 2.
mostCurrent._pan_setup.setTop((int) (0));
mostCurrent._svsetup.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The event prefix Dialog routes this builder's events to the _dialog_ handlers below;
// _btn_setupdocumenti_click later reinitializes it with another prefix.
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"Dialog");
// first run: write the default settings file
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._configdir,"ConfigVenditeJet.ini")==anywheresoftware.b4a.keywords.Common.False) { 
// Keys are numbers stored as strings via BA.NumberToString. Keys 1 to 26 and 30 to 49 get defaults
// here; keys 27 to 29 are not written. Every key this screen later reads lies in those ranges.
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(1),"192.168.1.100",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(2),BA.NumberToString(7),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(3),BA.NumberToString(1),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(4),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(5),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(6),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(7),BA.NumberToString(1),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(8),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(9),mostCurrent._main._decodedsetting5,mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(10),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(11),"touch",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(12),"utente",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(13),"admin",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(14),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(15),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(16),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(17),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(18),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(19),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(20),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(21),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(22),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(23),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(24),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(25),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(26),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(30),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(31),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(32),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(33),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(34),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(35),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(36),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(37),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(38),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(39),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(40),"00",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(41),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(42),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(43),""+BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(44),""+BA.NumberToString(1),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(45),"0.0.0.0",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(46),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(47),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(48),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(49),"",mostCurrent._main._configdir,"ConfigVenditeJet.ini");
 };
// copy the bundled database if it is not there yet
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._configdir,mostCurrent._main._dbname)==anywheresoftware.b4a.keywords.Common.False) { 
// The database is copied from the assets folder into _configdir under the same name only when no
// file by that name exists, so a database already on the device is never overwritten.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._main._dbname,mostCurrent._main._configdir,mostCurrent._main._dbname);
 };
// _leggi_setup runs only after both the settings file and the database have been ensured to exist.
mostCurrent._funzioni._leggi_setup(mostCurrent.activityBA);
// Each control shows one key. int1 to int10 map to keys 15 to 24, piede1 and piede2 to 25 and 26,
// nomeagente to 10, sezionale to 36, master to 37, email to 38, codaagente to 39 and magazzino to
// 40. _bt_setup_ok_click writes the same keys, so any change to a mapping must be made in both
// places. The third argument is 1 for these keys and 0 for keys 41, 42 and 44 onward.
mostCurrent._ed_setup_int1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(15),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(16),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int3.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(17),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int4.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(18),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int5.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(19),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int6.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(20),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int7.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(21),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int8.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(22),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int9.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(23),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_int10.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(24),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_piede1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(25),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_piede2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(26),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_nomeagente.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(10),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_sezionale.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(36),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_master.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(37),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_email.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(38),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_codaagente.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(39),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_magazzino.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(40),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
// A checkbox is checked only when the stored value equals the string 1; 0, an empty value or
// anything else leaves it unchecked.
if (mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(41),(int) (0),mostCurrent._main._configdir,"ConfigVenditeJet.ini").equals(BA.NumberToString(1))) { 
mostCurrent._chb_emailcliente.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chb_emailcliente.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(42),(int) (0),mostCurrent._main._configdir,"ConfigVenditeJet.ini").equals(BA.NumberToString(1))) { 
mostCurrent._chb_emailsede.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._chb_emailsede.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// um reads key 43 and iva reads key 44; keys 46 to 49 fill the rifatturazione fields. Key 45 has
// no control on this screen.
mostCurrent._edt_um.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(43),(int) (1),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._edt_iva.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(44),(int) (0),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._edt_codicecategoriarifatturazione.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(46),(int) (0),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_rifatturazione1.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(47),(int) (0),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_setup_rifatturazione2.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(48),(int) (0),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
mostCurrent._ed_sezionalerifatturazione.setText(BA.ObjectToCharSequence(mostCurrent._funzioni._readsetupvalue(mostCurrent.activityBA,BA.NumberToString(49),(int) (0),mostCurrent._main._configdir,"ConfigVenditeJet.ini")));
return "";
}
/**
 * activity_pause and activity_resume need no work for this screen and return without effect.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Leaves without saving: hides the panel and finishes, so any edits not saved through the OK
 * button are lost.
 */
public static String  _bt_setup_esci_click() throws Exception{
mostCurrent._pan_setup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
return "";
}
/**
 * Writes every control back to the key it was read from in _activity_create, then hides the panel,
 * shows a confirmation, reloads the settings through _leggi_setup, and finishes the activity.
 */
public static String  _bt_setup_ok_click() throws Exception{
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(10),mostCurrent._ed_setup_nomeagente.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(15),mostCurrent._ed_setup_int1.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(16),mostCurrent._ed_setup_int2.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(17),mostCurrent._ed_setup_int3.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(18),mostCurrent._ed_setup_int4.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(19),mostCurrent._ed_setup_int5.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(20),mostCurrent._ed_setup_int6.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(21),mostCurrent._ed_setup_int7.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(22),mostCurrent._ed_setup_int8.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(23),mostCurrent._ed_setup_int9.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(24),mostCurrent._ed_setup_int10.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(25),mostCurrent._ed_setup_piede1.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(26),mostCurrent._ed_setup_piede2.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(36),mostCurrent._ed_sezionale.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(37),mostCurrent._ed_master.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(38),mostCurrent._ed_setup_email.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(39),mostCurrent._ed_setup_codaagente.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(40),mostCurrent._ed_magazzino.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
// Checkboxes are stored as 1 or 0, the same strings _activity_create compares against when it
// reads them.
if (mostCurrent._chb_emailcliente.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(41),BA.NumberToString(1),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
 }else {
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(41),BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
 };
if (mostCurrent._chb_emailsede.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(42),BA.NumberToString(1),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
 }else {
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(42),BA.NumberToString(0),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
 };
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(43),mostCurrent._edt_um.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(44),mostCurrent._edt_iva.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
// Key 45 is saved from main._setting45, not from any field on this screen.
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(45),mostCurrent._main._setting45,mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(46),mostCurrent._edt_codicecategoriarifatturazione.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(47),mostCurrent._ed_setup_rifatturazione1.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(48),mostCurrent._ed_setup_rifatturazione2.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._funzioni._storemapentry(mostCurrent.activityBA,BA.NumberToString(49),mostCurrent._ed_sezionalerifatturazione.getText(),mostCurrent._main._configdir,"ConfigVenditeJet.ini");
mostCurrent._pan_setup.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._funzioni._messaggio_ok(mostCurrent.activityBA,"Conferma","Setup Memorizzato con successo.");
mostCurrent._funzioni._leggi_setup(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens a multi-choice dialog listing every document type from tipodocumenti, with the active ones
 * preselected; the choice is applied in _multichoicedialog_buttonpressed.
 */
public static String  _btn_setupdocumenti_click() throws Exception{
String[] _items = null;
anywheresoftware.b4a.objects.collections.List _selectedtb = null;
int _i = 0;
// Reinitializing with the prefix MultiChoiceDialog sends this dialog's events to the
// _multichoicedialog_ handlers. The builder keeps this prefix for any later dialog it shows.
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"MultiChoiceDialog");
mostCurrent._dialogbuilder.Title(BA.ObjectToCharSequence("Documenti Selezionabili"));
// Close a cursor left over from an earlier opening before replacing it.
if (mostCurrent._main._cursortipodocumenti.IsInitialized()) { 
mostCurrent._main._cursortipodocumenti.Close();};
// The cursor is kept in main._cursortipodocumenti rather than a local so the button handler can turn
// indices back into rows. ORDER BY POSIZIONE fixes which index belongs to which row.
mostCurrent._main._cursortipodocumenti = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM tipodocumenti ORDER BY POSIZIONE"));
// One slot per row. With zero rows the array is empty and the loop below does not run.
_items = new String[mostCurrent._main._cursortipodocumenti.getRowCount()];
java.util.Arrays.fill(_items,"");
_selectedtb = new anywheresoftware.b4a.objects.collections.List();
_selectedtb.Initialize();
// list every document type and preselect the active ones
{
final int step17 = 1;
// The loop runs from 0 to rowCount - 1 inclusive. For example, rows with FLG_ATTIVO values 1, 0, 1
// produce items for positions 0, 1 and 2, with indices 0 and 2 preselected.
final int limit17 = (int) (mostCurrent._main._cursortipodocumenti.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
mostCurrent._main._cursortipodocumenti.setPosition(_i);
_items[_i] = mostCurrent._main._cursortipodocumenti.GetString("DESCRIZIONE");
// Only a FLG_ATTIVO value of exactly 1 preselects a row, and the index stored is the cursor
// position, not a table key.
if (mostCurrent._main._cursortipodocumenti.GetInt("FLG_ATTIVO")==1) { 
_selectedtb.Add((Object)(_i));};
 }
};
mostCurrent._dialogbuilder.Items(_items);
mostCurrent._dialogbuilder.PositiveText(BA.ObjectToCharSequence("Seleziona")).NeutralText(BA.ObjectToCharSequence("Annulla"));
mostCurrent._dialogbuilder.ItemsCallbackMultiChoice(_selectedtb);
// AutoDismiss false keeps the dialog open after a button press, so
// _multichoicedialog_buttonpressed must dismiss it itself. AlwaysCallMultiChoiceCallback is paired
// with _multichoicedialog_multichoiceitemselected.
mostCurrent._dialogbuilder.AlwaysCallMultiChoiceCallback().AutoDismiss(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dialogbuilder.Show();
return "";
}
/**
 * Opens the printersetup activity; this activity is not finished here.
 */
public static String  _btn_setupprinter_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._printersetup.getObject()));
return "";
}
/**
 * Compares the lowercased input with hello. On a match it changes the dialog text and disables the
 * positive button; otherwise it sets the other text and enables the button, so the button state
 * follows every edit.
 */
public static String  _custominputrule_inputchanged(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _input) throws Exception{
if ((_input.toLowerCase()).equals("hello")) { 
_dialog.setContent(BA.ObjectToCharSequence("I told you not to type that!"));
_dialog.EnableActionButton(_dialog.ACTION_POSITIVE,anywheresoftware.b4a.keywords.Common.False);
 }else {
_dialog.setContent(BA.ObjectToCharSequence("Don't type the word hello"));
_dialog.EnableActionButton(_dialog.ACTION_POSITIVE,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Shows a short toast with Hello followed by the current input on each change.
 */
public static String  _dialog_inputchanged(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _input) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Hello "+_input),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The three handlers from here on only log the cancel, dismiss and show events under the Dialog
 * prefix set in _activity_create.
 */
public static String  _dialog_oncancel(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("530670849","Dialog canceled",0);
return "";
}
public static String  _dialog_ondismiss(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("530736385","Dialog dismissed",0);
return "";
}
public static String  _dialog_onshow(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("530605313","Dialog opened",0);
return "";
}
/**
 * Logs the chosen path and file name, then shows them joined with a slash in a short toast.
 */
public static String  _dialogmanager_fileselected(de.amberhome.materialdialogs.FileChooserDialogWrapper _dialog,String _path,String _filename) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("530474241","Path: "+_path,0);
anywheresoftware.b4a.keywords.Common.LogImpl("530474242","File: "+_filename,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_path))+"/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_filename))),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Same as the file case, but the toast shows only the path.
 */
public static String  _dialogmanager_folderselected(de.amberhome.materialdialogs.FolderChooserDialogWrapper _dialog,String _path,String _filename) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("530539777","Path: "+_path,0);
anywheresoftware.b4a.keywords.Common.LogImpl("530539778","Name: "+_filename,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_path),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sender gives the EditText that raised the event. On gaining focus, the scroll view moves so that
 * the field sits 10 dip below the top; losing focus does nothing. For example, a field with top
 * 900 px on density 2 scrolls to 880.
 */
public static String  _edtitem_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edit = null;
_edit = new anywheresoftware.b4a.objects.EditTextWrapper();
if (_hasfocus) { 
_edit.setObject((EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// scroll so that the focused field is visible
mostCurrent._svsetup.setScrollPosition((int) (_edit.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
return "";
}
/**
 * Runs from initializeGlobals before activity_create on each creation and gives every view field
 * and the dialog builder a fresh wrapper, so nothing from an earlier instance carries over.
 */
public static String  _globals() throws Exception{
mostCurrent._bt_setup_esci = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt_setup_ok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pan_setup = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ed_setup_nomeagente = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_codaagente = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_email = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int6 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int7 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int8 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int9 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_int10 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_piede1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_piede2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_setupprinter = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._svsetup = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._ed_sezionale = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_master = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_magazzino = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chb_emailcliente = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chb_emailsede = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edt_um = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_iva = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_setupdocumenti = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._dialogbuilder = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._ed_setup_rifatturazione1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_setup_rifatturazione2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_codicecategoriarifatturazione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_sezionalerifatturazione = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Maps the pressed action to 0 for positive and 1 for neutral. Any other action matches no case,
 * so the dialog, which does not dismiss itself, stays open.
 */
public static String  _multichoicedialog_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
int _i = 0;
switch (BA.switchObjectToInt(_action,_dialog.ACTION_POSITIVE,_dialog.ACTION_NEUTRAL)) {
case 0: {
// Dismissed here because AutoDismiss is off.
_dialog.Dismiss();
// deactivate all document types, then activate the selected ones
mostCurrent._main._sql.ExecNonQuery("UPDATE tipodocumenti SET FLG_ATTIVO=0 ");
{
final int step6 = 1;
// With no selection the limit is -1 and the loop does not run, which leaves every type inactive.
// For indices 0 and 2, rows 0 and 2 of the cursor are read and their TIPODOCUMENTO codes are
// activated.
final int limit6 = (int) (_dialog.getSelectedIndices().getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// The selected indices are row positions in main._cursortipodocumenti, because _btn_setupdocumenti_click
// filled the dialog items from that cursor row by row. If the cursor is replaced or re-sorted
// while the dialog is open, the wrong TIPODOCUMENTO values get activated.
mostCurrent._main._cursortipodocumenti.setPosition((int) (BA.ObjectToNumber(_dialog.getSelectedIndices().Get(_i))));
// Each update is parameterized with the code read from the cursor row, and it activates every
// table row that shares that TIPODOCUMENTO.
mostCurrent._main._sql.ExecNonQuery2("UPDATE tipodocumenti SET FLG_ATTIVO=1 WHERE TIPODOCUMENTO=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._cursortipodocumenti.GetString("TIPODOCUMENTO"))}));
 }
};
break; }
// Neutral only closes the dialog, leaving the table unchanged.
case 1: {
_dialog.Dismiss();
break; }
}
;
return "";
}
/**
 * Ignores both lists and returns True on every call; it applies no rule of its own to the
 * selection.
 */
public static boolean  _multichoicedialog_multichoiceitemselected(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,anywheresoftware.b4a.objects.collections.List _selectedindices,anywheresoftware.b4a.objects.collections.List _selectedtitles) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * No process-level variables are declared for this screen, so there is nothing to set.
 */
public static String  _process_globals() throws Exception{
return "";
}
// returns the colour with its brightness reduced to 80%
public static int  _darkencolor(int _c) throws Exception{
float[] _hsv = null;
anywheresoftware.b4j.object.JavaObject _clr = null;
_hsv = new float[(int) (3)];
_clr = new anywheresoftware.b4j.object.JavaObject();
// Binds JavaObject to the static methods of android.graphics.Color; no instance is created.
_clr.InitializeStatic("android.graphics.Color");
_clr.RunMethod("colorToHSV",new Object[]{(Object)(_c),(Object)(_hsv)});
_hsv[(int) (2)] = (float) (_hsv[(int) (2)]*0.8);
// The one-argument HSVToColor returns a fully opaque colour, so any alpha in _c is not kept.
return (int) (BA.ObjectToNumber(_clr.RunMethod("HSVToColor",new Object[]{(Object)(_hsv)})));
}
}
