/*
 * Point-of-sale receipt screen on the B4A runtime. The Activity lifecycle code creates one BA per
 * process and waits for the first layout. It then raises B4A events (globals, activity_create,
 * activity_resume, pause, keys, menus), which reach the static underscore subs below. The open
 * document lives in static fields: _nuovoscontrino or _variascontrino set its header,
 * _btn_aggiungi_click inserts rows into tmp_corpo, and _mostra reloads rows and total into the
 * list. Save, back or a user close reset _id_documento to 0, so the next create starts a new
 * receipt.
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

public class cassa extends Activity implements B4AActivity{
	/**
	 * Instance in front. onCreate and onResume set it, and onPause clears it unless dontPause is
	 * set. Deferred runnables compare against it to drop work meant for a replaced instance.
	 */
	public static cassa mostCurrent;
	/**
	 * Static, so the static WaitForLayout can read it; each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; its value is passed as
	 * the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process for this activity class, built by the first onCreate and reused by later
	 * instances.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * still exists and is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Header of the open document. These are statics, so they survive when the activity instance is
 * recreated, and the static subs read them directly.
 */
public static int _numlistino = 0;
public static int _id_documento = 0;
public static int _codcaumov = 0;
public static String _cod_tipodocumento = "";
public static String _codicecliente = "";
public static boolean _nuovo = false;
public static String _numdoc = "";
public static String _alfadoc = "";
public static String _datadoc = "";
/**
 * Cursor over the current document rows; _mostra replaces it and the row content filler reads it
 * by position.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _righe = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltipodocumento = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcliente = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtcodice = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtqta = null;
public jet.document.main _main = null;

/**
 * Reflectively calls initializeProcessGlobals on the main class of the app's package; any failure
 * is rethrown unchecked and stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds the BA, loads the subs and sets the device
        // scale; later instances finish a leftover previous instance.
        if (processBA == null) {
		    processBA= new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.cassa");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cassa).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which comes a few steps below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the shared activity BA until afterFirstLayout creates the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is handed to the starter helper; when the helper returns true, the first
        // poll is posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, fixes its layout params to the
	 * measured size, then runs afterFirstLayout once. The afterFirstLayout flag and a null
	 * mostCurrent stop stale polls.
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
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper and raises the shell events in shell mode. It then runs
	 * the globals and raises activity_create, then activity_resume if this instance is still in
	 * front, and finally rebuilds the options menu.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.cassa");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.cassa", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before _globals, and _globals creates _ulv, which _activity_create
        // initializes; this order is required.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cassa) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A handler of activity_create may have replaced mostCurrent; in that case this instance
		// skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cassa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection, and any failure is only printed, so the menu rebuild never
        // stops the create.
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
		// Items can arrive before the menu exists; they are kept until onCreateOptionsMenu adds
		// them.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets its title, its icon if present, an action-bar flag and a click listener
		// raising the lowercased event name.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id raises activity_actionbarhomeclick; every other item goes to the default
    // handling.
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
       // The event is raised only when the sub exists, so a missing sub costs nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            
			// Raises eventName_click with the item title as sender; the click always counts as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return cassa.class;
	}
	/**
	 * Filled lazily by the first key event, so subExists is asked only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is always consumed here and handled on a later handler
			// pass, where runDirectly may finish the activity.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub consumed the key. A false result finishes the
			// activity on Back, and lets default handling run for other keys.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Same rule as activity_keypress: null or true consumes the key up, false lets the
			// default run.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no wrapper, so a pause that early raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses open message boxes before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (cassa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (cassa) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but not finishing instance is remembered weakly, so a new onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, this instance is no longer a candidate for onCreate to finish.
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
     /**
      * Posted by onResume; it raises activity_resume only if the same instance is still in front
      * when it runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cassa) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the BA first; the hook then receives only the request and result codes,
		// not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One activity_permissionresult event per permission, carrying its name and a boolean
            // taken from its grant result.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("cassa",mostCurrent.activityBA);
// _ulv must already exist (made by _globals). It gets a single ROW layout 50 dip high, whose
// creator and filler subs are named here and called back by the list.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),0,"","ULV");
mostCurrent._ulv.AddLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.False);
// The list fills the activity's full width and the content panel's height.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._ulv.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pcontent.getHeight());
// Opened by StartActivity("Cassa") for a new receipt; one in progress (back from searchclienti) is kept.
if (_id_documento==0) { 
_nuovoscontrino();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A user close drops the document id, so the next create starts a new receipt; a pause without
// closing keeps it.
if (_userclosed) { 
_id_documento = (int) (0);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume redraws, so returning from another screen shows the current customer, rows and
// total.
_mostra();
return "";
}
/**
 * Adds the article of the code or barcode typed, at the customer's price list (its own price
 * when the list has none).
 */
public static String  _btn_aggiungi_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _art = null;
String _qta = "";
_qta = mostCurrent._edtqta.getText();
// Rejects text that is not a number and a zero quantity, so "abc" and "0" stop here; a negative
// number passes.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_qta)==anywheresoftware.b4a.keywords.Common.False || Double.parseDouble(_qta)==0) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Attenzione !","Nessuna quantit\u00e0 !");
if (true) return "";
 };
// One lookup among enabled articles whose barcode or code equals the typed text. The price-list
// row is joined on list number, with spaces removed from its article code. IFNULL falls back to
// the article's PREZZO and to zero discounts; for example, an article with no row in list 1 gets
// prezzolistino = PREZZO and sc1 = sc2 = 0.
_art = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery2("SELECT articoli.*,IFNULL(k_listin.liprezzo,articoli.PREZZO) AS prezzolistino,IFNULL(k_listin.lisconto1,0) AS sc1,IFNULL(k_listin.lisconto2,0) AS sc2 FROM articoli LEFT JOIN k_listin ON articoli.CODICE=Replace(k_listin.licodart,' ','') AND k_listin.linumlis=? WHERE ABILITATO=1 AND (BARCODE=? OR CODICE=?)",new String[]{BA.NumberToString(_numlistino),mostCurrent._edtcodice.getText(),mostCurrent._edtcodice.getText()})));
if (_art.getRowCount()==0) { 
funzioni._messaggio_errore(mostCurrent.activityBA,"Attenzione !","Articolo :"+mostCurrent._edtcodice.getText()+" Non trovato ");
if (true) return "";
 };
// When several articles match, only the first row is used.
_art.setPosition((int) (0));
// prezzo and prezzonetto both take the list price, and qta is stored as typed. The two
// calculateRowTotal calls differ only in the VAT argument (0 or CODICE_IVA) and the first flag
// (False or True), giving totimponibile and totale.
main._sql.ExecNonQuery2("INSERT INTO tmp_corpo (id_testa,id_articolo,codmagazzino,codicearticolo,descrizione,um,prezzo,prezzonetto,sconto1,sconto2,cod_iva,qta,totimponibile,totale,codcaumov,id_categoria) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id_documento),(Object)(_art.GetInt("ID")),(Object)(main._codmagazzino),(Object)(_art.GetString("CODICE")),(Object)(_art.GetString("DESCRIZIONE")),(Object)(_art.GetString("UM")),(Object)(_art.GetDouble("prezzolistino")),(Object)(_art.GetDouble("prezzolistino")),(Object)(_art.GetDouble("sc1")),(Object)(_art.GetDouble("sc2")),(Object)(_art.GetInt("CODICE_IVA")),(Object)(_qta),(Object)(funzioni.calculateRowTotal(mostCurrent.activityBA,_qta,BA.NumberToString(_art.GetDouble("prezzolistino")),BA.NumberToString(_art.GetDouble("sc1")),BA.NumberToString(_art.GetDouble("sc2")),BA.NumberToString(0),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False)),(Object)(funzioni.calculateRowTotal(mostCurrent.activityBA,_qta,BA.NumberToString(_art.GetDouble("prezzolistino")),BA.NumberToString(_art.GetDouble("sc1")),BA.NumberToString(_art.GetDouble("sc2")),BA.NumberToString(_art.GetInt("CODICE_IVA")),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False)),(Object)(_codcaumov),(Object)(_art.GetInt("ID_CATEGORIA"))}));
_art.Close();
mostCurrent._edtcodice.setText(BA.ObjectToCharSequence(""));
// Clears the code and resets the quantity to 1, ready for the next article.
mostCurrent._edtqta.setText(BA.ObjectToCharSequence("1"));
_mostra();
return "";
}
public static String  _btn_back_click() throws Exception{
// Back drops the document id before finishing; this sub does not remove rows already in tmp_corpo.
_id_documento = (int) (0);
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_cliente_click() throws Exception{
// Delayed call to searchclienti's cerca, passing this activity's name and the callback sub name;
// the choice returns through _sceltacliente.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(searchclienti.getObject()),"cerca",(Object)("cassa"),(Object)("SceltaCliente"));
return "";
}
public static String  _btn_save_click() throws Exception{
// Only a true result resets the id and closes; on false the screen stays open on the same
// document.
if (emidocument._salvadocumento(mostCurrent.activityBA,_cod_tipodocumento,_id_documento,_nuovo,_numdoc,_alfadoc,_datadoc,_codicecliente,_numlistino)) { 
_id_documento = (int) (0);
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _cell_rowcontentfiller(long _itemid,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _rowpanel,byte _cellindex,int _position) throws Exception{
// Relies on _righe from the last _mostra: list positions 0 to n-1 match cursor rows, and the first
// child of the row panel is the panel that gets filled.
_righe.setPosition(_position);
emidocument._riempiriga((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_rowpanel.GetView((int) (0)).getObject()))),_righe);
return "";
}
public static String  _cell_rowlayoutcreator(String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _rowpanel,byte _cellindex) throws Exception{
// Each row is built once from the cell_cassa layout; the filler then fills it for whichever
// position it shows.
_rowpanel.LoadLayout("cell_cassa",mostCurrent.activityBA);
return "";
}
public static String  _globals() throws Exception{
// Creates the list wrapper before _activity_create initializes it.
mostCurrent._ulv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
return "";
}
public static String  _mostra() throws Exception{
int _i = 0;
// Header shows number/series and the document date converted from ISO form to Italian form.
mostCurrent._lbltipodocumento.setText(BA.ObjectToCharSequence("Scontrino "+_numdoc+"/"+_alfadoc+" del "+funzioni._isodatetoitalian(mostCurrent.activityBA,_datadoc)));
mostCurrent._lblcliente.setText(BA.ObjectToCharSequence(emidocument._nomecliente(_codicecliente)));
// Replaces the row cursor on every call, so the filler always reads the rows just loaded.
_righe = emidocument._leggirighe(_id_documento);
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
// One item per row; for three rows the items are 0, 1 and 2, matching the cursor positions the
// filler moves to.
for (_i = 0; _i <= _righe.getRowCount()-1; _i++) {
mostCurrent._ulv.AddItem("ROW",(long) (_i));
 }
// The total is recomputed from stored rows, not from the list, and shown with a decimal comma.
mostCurrent._lbltotale.setText(BA.ObjectToCharSequence("Totale: "+funzioni._formatdecimalcomma(mostCurrent.activityBA,emidocument._totale(_id_documento,"totale"))));
return "";
}
/**
 * A new receipt (TN): next number of the series of the settings, today's date.
 */
public static String  _nuovoscontrino() throws Exception{
// No customer yet: price list 1 and movement cause 1 hold until _sceltacliente changes the list.
_cod_tipodocumento = "TN";
_codicecliente = "";
_numlistino = (int) (1);
_codcaumov = (int) (1);
_nuovo = anywheresoftware.b4a.keywords.Common.True;
// The id comes first; the number is then the next one in the alfadoc series of this document type.
_id_documento = emidocument._nuovoid();
_alfadoc = main._alfadoc;
_numdoc = emidocument._numerosuccessivo(_cod_tipodocumento,_alfadoc);
// Today's date as DateTime.Date formats it.
_datadoc = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
return "";
}
public static String  _process_globals() throws Exception{
_numlistino = 0;
_id_documento = 0;
_codcaumov = 0;
_cod_tipodocumento = "";
_codicecliente = "";
_nuovo = false;
_numdoc = "";
_alfadoc = "";
_datadoc = "";
// _righe starts as an empty wrapper and is only filled by _mostra.
_righe = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * The customer chosen in searchclienti (its id): its code and price list go to the document.
 */
public static String  _sceltacliente(long _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
// The id is bound as a string parameter of the query.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery2("SELECT codice, listino FROM clienti WHERE id=?",new String[]{BA.NumberToString(_id)})));
// With no matching customer, the previous code and price list are kept, but the screen still
// redraws.
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_codicecliente = _c.GetString("codice");
_numlistino = _c.GetInt("listino");
 };
_c.Close();
_mostra();
return "";
}
/**
 * Opens a stored document: rowid is its position in the list of listadocumenti (main._cursordocumenti).
 */
public static String  _variascontrino(long _rowid,String _cod) throws Exception{
// rowid is cast to int and must be a valid position in that cursor.
main._cursordocumenti.setPosition((int) (_rowid));
_cod_tipodocumento = _cod;
_id_documento = main._cursordocumenti.GetInt("id_doc");
_codicecliente = main._cursordocumenti.GetString("codicecliente");
_numlistino = main._cursordocumenti.GetInt("lisdoc");
// The cause is fixed at 1, as for a new receipt, and _nuovo is false because the document already
// exists.
_codcaumov = (int) (1);
_nuovo = anywheresoftware.b4a.keywords.Common.False;
// The number is kept as text, as _nuovoscontrino stores it.
_numdoc = BA.NumberToString(main._cursordocumenti.GetInt("numdoc"));
_alfadoc = main._cursordocumenti.GetString("alfadoc");
_datadoc = main._cursordocumenti.GetString("datadoc");
_mostra();
return "";
}
}
