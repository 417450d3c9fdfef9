/*
 * Runs the main menu screen on the BA runtime. onCreate builds the process BA once, WaitForLayout
 * waits until the view has a size, and afterFirstLayout then raises globals, activity_create and
 * activity_resume in that order. Android lifecycle, key, menu and permission callbacks are
 * forwarded as BA events and hooks, and mostCurrent tracks the instance allowed to receive them.
 * The static subs below mostly open other screens. The article and document buttons instead query
 * main's SQL database and show an input list whose chosen index maps back to a row. The _ordine
 * flag decides what a chosen category leads to.
 */
package jet.document;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class menuprincipale extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The posted runnables compare against it so they act only on the
	 * live instance.
	 */
	public static menuprincipale mostCurrent;
	/**
	 * Shared by all instances. It is reset in each onCreate and set once WaitForLayout sees a
	 * non-zero width, so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process is raised. That event receives it as its
	 * first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate and reused by every later instance, so the static event subs
	 * keep their state from one instance to the next.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it, so
     * older copies of the menu do not pile up.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the BA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstampante = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gestionegruppi = null;
public jet.document.main _main = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gestclienti = null;
public jet.document.gestclienti _gestclienti = null;
public jet.document.catalogo _catalogo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_catalogo = null;
public jet.document.setup _setup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_setup = null;
public jet.document.gestionegruppi _gestionegruppi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gestionefornitori = null;
public jet.document.gestionefornitori _gestionefornitori = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gestionearticoli = null;
public jet.document.rapportodicassa _rapportodicassa = null;
/**
 * Category IDs in the same order as the names shown in the category list, so the chosen index
 * picks the matching ID in _inputlist_result.
 */
public static anywheresoftware.b4a.objects.collections.List _idcategorie = null;
public jet.document.modificacategorie _modificacategorie = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gestioneutentinew = null;
public jet.document.gestioneutentinew _gestioneutentinew = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gestioneincassi = null;
public jet.document.gestioneincassi _gestioneincassi = null;
/**
 * Set just before the category list is shown and cleared by _inputlist_result, so it affects only
 * the next list result.
 */
public static boolean _ordine = false;

public static void initializeProcessGlobals() {
             try {
                // Delegates by reflection to the main class of the running package. Any failure,
                // including a missing method, is rethrown as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, registers this class's subs and
        // sets the device scale. A later instance reuses it and finishes any older instance still
        // held in previousOne.
        if (processBA == null) {
		    processBA= new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.menuprincipale");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menuprincipale).");
				p.finish();
			}
		}
        // The BA stays marked as paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why this step precedes
		// building the layout.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Cleared so nothing is routed to an old activity BA until afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then writes the measured size into the layout
	 * params and runs afterFirstLayout. It stops early if that already happened or if no instance
	 * is current.
	 */
	private static class WaitForLayout implements Runnable {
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
			// Set before the call, so any poll still queued returns at once instead of creating
			// the activity a second time.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was polling; only the current
        // instance builds its activity BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.menuprincipale");
        
        // Other code reaches the activity BA through this weak reference, which does not keep a
        // finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity first. SHELL is raised only for
        // the first instance.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.menuprincipale", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then activity globals, and both before activity_create, so
        // the subs below find _idcategorie and _lblstampante already created.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (menuprincipale) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Every later instance in this process gets false as its first-time argument.
		isFirst = false;
		// If mostCurrent changed during activity_create, for example because onPause cleared it,
		// no resume is raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuprincipale) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11 on, so the menu is
        // rebuilt with any items added during create. A failure is only printed.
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
		// Items are collected lazily and become Android menu items in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the method returns false, so no options menu appears.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Only items flagged addToBar are shown on the bar, and only from API 11
				        // on.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name lowercased plus _click. For example, an item whose
			// event name is Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this fixed id raises activity_actionbarhomeclick and is consumed; any
    // other item goes to the default handling.
    if (item.getItemId() == 16908332) {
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return menuprincipale.class;
	}
	/**
	 * Both flags are cached on the first key event, so each subExists lookup happens once per
	 * instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, the back key is consumed at once and the keypress event is posted to
			// run afterwards. Any other key runs the event now and falls back to default handling
			// when it is not consumed.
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
		/**
		 * A null or true result consumes the key. A false result on the back key finishes the
		 * activity. A false result on any other key leaves it to Android.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true keyup result consumes the key; otherwise the default handling runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent for any later code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // No pause events are raised before afterFirstLayout has built _activity, nor for an
        // instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menuprincipale) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menuprincipale) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent. That stops a pending ResumeMessage or
        // WaitForLayout from acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the link stops a later onCreate from trying to finish an instance that is
		// already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            // The resume runs only if the same instance is still current when the message is
            // handled; a pause in between cancels it.
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (menuprincipale) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime handles the result itself. The hook receives only the two codes, not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with true when its grant code
        // is 0. grantResults is indexed alongside permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the MenuPrincipale layout file into this activity.
mostCurrent._activity.LoadLayout("MenuPrincipale",mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The printer label is refreshed on every resume, so a change to main's flag shows when the user
// returns to the menu.
_updateconnect();
return "";
}
public static String  _btn_catalogo_click() throws Exception{
// Like the other single-line click subs, this opens one screen by passing its class to
// StartActivity.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._catalogo.getObject()));
return "";
}
public static String  _btn_gestclienti_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestclienti.getObject()));
return "";
}
public static String  _btn_setup_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setup.getObject()));
return "";
}
public static String  _btn_rapportodicassa_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._rapportodicassa.getObject()));
return "";
}
public static String  _btn_gestionegruppi_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestionegruppi.getObject()));
return "";
}
public static String  _btn_gestionefornitori_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestionefornitori.getObject()));
return "";
}
public static String  _btn_gestionearticoli_click() throws Exception{
// The articles are shown by category: the user chooses the category first (inputlist_result).
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.List _nomi = null;
// Categories are ordered by POSIZIONE, then by name. Row i fills entry i of both lists, so a list
// index also selects the matching ID.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT ID, NOME FROM categorie ORDER BY POSIZIONE, NOME"));
_nomi = new anywheresoftware.b4a.objects.collections.List();
_nomi.Initialize();
// Re-initializing drops the IDs from any earlier listing.
_idcategorie.Initialize();
for (int _i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
_nomi.Add((Object)(_cur.GetString("NOME")));
_idcategorie.Add((Object)(_cur.GetInt("ID")));
 }
// The cursor can be closed because only the IDs are needed after the choice.
_cur.Close();
// The choice arrives later, through _inputlist_result.
anywheresoftware.b4a.keywords.Common.InputListAsync(_nomi,BA.ObjectToCharSequence("Categoria"),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_gestioneincassi_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestioneincassi.getObject()));
return "";
}
public static String  _btn_modificacategorie_click() throws Exception{
// The editor browses main._cursorcategorie: it opens on the first category, or on a new one when there are none.
mostCurrent._main._cursorcategorie = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM categorie ORDER BY NOME"));
if (mostCurrent._main._cursorcategorie.getRowCount()==0) { 
// CallSubDelayed starts or resumes the modificacategorie screen and then runs Nuovo or Varia
// there. This cursor is ordered by NOME only, unlike the category list of the article button.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._modificacategorie.getObject()),"Nuovo");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._modificacategorie.getObject()),"Varia",(Object)(0));
 };
return "";
}
public static String  _btn_gestioneutentinew_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestioneutentinew.getObject()));
return "";
}
public static String  _btn_carrello_click() throws Exception{
// carrello is reached through its static getObject rather than through a field.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(carrello.getObject()));
return "";
}
public static String  _btn_listaarticoli_click() throws Exception{
// The order is taken by category, from the list of the article entry; the articles picked go to the cart.
_ordine = anywheresoftware.b4a.keywords.Common.True;
_btn_gestionearticoli_click();
return "";
}
public static void  _btn_listadocumenti_click() throws Exception{
// Starts the resumable sub at state 0. It returns once the list is shown and continues in state 1
// with the user's choice.
new ResumableSub_btn_listadocumenti_click(null).resume(processBA, null);
}
// The documents are listed by type: the user chooses one of the active types first.
public static class ResumableSub_btn_listadocumenti_click extends BA.ResumableSub {
public ResumableSub_btn_listadocumenti_click(jet.document.menuprincipale parent) {
this.parent = parent;
}
jet.document.menuprincipale parent;
/**
 * Kept open across the wait, so the chosen index can be repositioned onto the same rows.
 */
anywheresoftware.b4a.sql.SQL.CursorWrapper _tipi = null;
anywheresoftware.b4a.objects.collections.List _nomi = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
case -1:
return;

case 0:
this.state = 1;
_tipi = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery("SELECT TIPODOCUMENTO, DESCRIZIONE FROM tipodocumenti WHERE FLG_ATTIVO=1 ORDER BY POSIZIONE"));
_nomi = new anywheresoftware.b4a.objects.collections.List();
_nomi.Initialize();
for (_index = 0; _index < _tipi.getRowCount(); _index++) {
_tipi.setPosition(_index);
_nomi.Add((Object)(_tipi.GetString("DESCRIZIONE")));
 }
anywheresoftware.b4a.keywords.Common.InputListAsync(_nomi,BA.ObjectToCharSequence("Documenti"),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
// WaitFor suspends the sub here. The list result resumes this object, with the chosen index in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
return;

case 1:
// State -1 ends the sub after this step.
this.state = -1;
_index = (Integer) result[0];
// A negative index means no choice was made. Otherwise row index supplies the type code and
// description, which are handed to listadocumenti through its static fields before it starts. For
// example, index 2 picks the third active type by POSIZIONE.
if (_index>=0) { 
_tipi.setPosition(_index);
listadocumenti._cod_tipodocumento = _tipi.GetString("TIPODOCUMENTO");
listadocumenti._dx_tipodocumento = _tipi.GetString("DESCRIZIONE");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(listadocumenti.getObject()));
 };
break;
}
}
}
}
public static String  _globals() throws Exception{
// Creates only the wrapper object that _updateconnect later writes to.
mostCurrent._lblstampante = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _inputlist_result(int _index) throws Exception{
if (_ordine) { 
// The flag is cleared first, so the next category choice goes to the article editor.
_ordine = anywheresoftware.b4a.keywords.Common.False;
if (_index>=0) { 
// Looks up the chosen category's name by ID for main and sets the return target to menu.
// listaarticoli is then asked to read the articles of that ID.
main._categorianame = main._sql.ExecQuerySingleResult2("SELECT NOME FROM categorie WHERE ID=?",new String[]{BA.ObjectToString(_idcategorie.Get(_index))});
main._flg_return_searcharticoli = "menu";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(listaarticoli.getObject()),"LeggiArticoli",_idcategorie.Get(_index));
 };
if (true) return "";
 };
// Editor path: a negative index means no choice was made.
if (_index<0) { 
if (true) return "";
 };
// The ID at the chosen index is stored in gestionearticoli before it starts. For example, index 0
// passes the ID of the first category in POSIZIONE order.
gestionearticoli._id_categoria = (int) (BA.ObjectToNumber(_idcategorie.Get(_index)));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(gestionearticoli.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Runs when the process globals are initialized, creating the shared ID list and clearing the
// order flag.
_idcategorie = new anywheresoftware.b4a.objects.collections.List();
_ordine = false;
return "";
}
public static String  _updateconnect() throws Exception{
// The label text follows main's printer-connected flag.
if (mostCurrent._main._flgstampante_connessa) { 
mostCurrent._lblstampante.setText(BA.ObjectToCharSequence("Stampante connessa"));
 }else {
mostCurrent._lblstampante.setText(BA.ObjectToCharSequence("Stampante non connessa"));
 };
return "";
}
}
