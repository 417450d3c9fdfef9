/*
 * Edits one row of the articoli table on the BA runtime, using the same create, layout-wait and
 * resume sequence as the menu screen. _nuovoarticolo clears the form, and _variaarticolo fills it
 * from the row at a grid position. Both set the shared _id_articolo and _id_categoria.
 * _btn_save_click inserts a row when _id_articolo is 0 and updates that ID otherwise, then closes
 * the screen. Prices and pack size are shown with funzioni's decimal-comma format and read back
 * through _numero.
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

public class modificaarticolo extends Activity implements B4AActivity{
	/**
	 * The static subs write into this instance's edit fields, so they act on whichever instance is
	 * current.
	 */
	public static modificaarticolo mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * 0 means a new article; any other value is the ID that save updates.
 */
public static int _id_articolo = 0;
/**
 * The category written with the article on save. Both fill subs set it.
 */
public static int _id_categoria = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _edtcodice = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtbarcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtdescrizione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtum = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtprezzo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtprezzo1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtprezzo2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtconfezione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtgruppo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtfornitore = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkabilitato = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_save = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_back = null;
public jet.document.main _main = null;
public jet.document.funzioni _funzioni = null;

public static void initializeProcessGlobals() {
             try {
                // Looks up main of the running package by reflection. A failure becomes a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is shared across instances of this screen. Any later instance finishes the one
        // kept in previousOne.
        if (processBA == null) {
		    processBA= new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.modificaarticolo");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (modificaarticolo).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout unpauses it after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The title feature has to be requested before setContentView, so both window settings
		// come before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reschedules itself every 5 ms while the width is 0. A layout measured at, say, 720 by 1280
	 * has those values written into its params before afterFirstLayout runs.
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
	private void afterFirstLayout() {
        // An instance that is no longer current stops here, so only the live one builds the
        // activity BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.modificaarticolo");
        
        // Published as a weak reference so a finished activity is not kept alive by it.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode gets SHELL once per process and CREATE for every instance.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.modificaarticolo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are set up before activity_create, so the create handler finds them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (modificaarticolo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Only the first creation in the process sees isFirst as true.
		isFirst = false;
		// If activity_create changed mostCurrent, this instance raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (modificaarticolo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is refreshed by reflection from API 11 on. An error is printed and ignored.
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
		// The list is created on the first added item.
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
        // A hook returning true replaces the default menu building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Without items there is no options menu.
		if (menuItems == null)
			return false;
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
			// Clicking raises the lowercased event name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this fixed id is routed to the home-click event.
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
       // Raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            
			// The title is the sender of the click event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return modificaarticolo.class;
	}
	/**
	 * Looked up once per instance, on the first key event.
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
			// From API 18 on, back is consumed now and handled by a posted runnable. Other keys
			// are handled immediately and go to Android when not consumed.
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
			// A null or true result consumes the key. A false result on back finishes this screen.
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
			// Keyup is consumed unless its sub returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Later getIntent calls return this new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Skipped before the layout is ready and for an instance that is not current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (modificaarticolo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (modificaarticolo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause the pause event is still raised, but the instance stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance left alive is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the link so a destroyed instance is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted, not run inline, and reaches the event only if this instance is still
        // current.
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
            // A pause before the message runs cancels the resume.
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (modificaarticolo) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The hook gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Raises one event per permission, true when its grant code is 0.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the Gest_Articoli layout into the activity.
mostCurrent._activity.LoadLayout("Gest_Articoli",mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_back_click() throws Exception{
// Leaves without saving.
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_save_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _valori = null;
_valori = new anywheresoftware.b4a.objects.collections.List();
_valori.Initialize();
// Values follow the placeholder order. NOME and DESCRIZIONE both take the description field,
// prices and pack size go through _numero, and the enabled box becomes 1 or 0.
_valori.Add((Object)(mostCurrent._edtcodice.getText()));
_valori.Add((Object)(mostCurrent._edtbarcode.getText()));
_valori.Add((Object)(mostCurrent._edtdescrizione.getText()));
_valori.Add((Object)(mostCurrent._edtdescrizione.getText()));
_valori.Add((Object)(mostCurrent._edtum.getText()));
_valori.Add((Object)(_numero(mostCurrent._edtprezzo.getText())));
_valori.Add((Object)(_numero(mostCurrent._edtprezzo1.getText())));
_valori.Add((Object)(_numero(mostCurrent._edtprezzo2.getText())));
_valori.Add((Object)(_numero(mostCurrent._edtconfezione.getText())));
_valori.Add((Object)(mostCurrent._edtgruppo.getText()));
_valori.Add((Object)(mostCurrent._edtfornitore.getText()));
_valori.Add((Object)(_id_categoria));
_valori.Add((Object)(mostCurrent._chkabilitato.getChecked() ? 1 : 0));
// With _id_articolo 0, the thirteen values feed the INSERT. Otherwise the ID is appended as a
// fourteenth value for WHERE ID=?.
if (_id_articolo==0) { 
main._sql.ExecNonQuery2("INSERT INTO articoli (CODICE,BARCODE,NOME,DESCRIZIONE,UM,PREZZO,PREZZO1,PREZZO2,CONFEZIONE,GRUPPO_MERCEOLOGICO,CODICE_FORNITORE,ID_CATEGORIA,ABILITATO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",_valori);
 }else {
_valori.Add((Object)(_id_articolo));
main._sql.ExecNonQuery2("UPDATE articoli SET CODICE=?,BARCODE=?,NOME=?,DESCRIZIONE=?,UM=?,PREZZO=?,PREZZO1=?,PREZZO2=?,CONFEZIONE=?,GRUPPO_MERCEOLOGICO=?,CODICE_FORNITORE=?,ID_CATEGORIA=?,ABILITATO=? WHERE ID=?",_valori);
 };
// The screen closes after either statement. An exception thrown earlier, such as from _numero,
// skips this.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _nuovoarticolo(int _categoria) throws Exception{
// An empty article of the category.
_id_articolo = (int) (0);
_id_categoria = _categoria;
// Every field is cleared and the enabled box is ticked, so the next save inserts a row into the
// given category.
mostCurrent._edtcodice.setText("");
mostCurrent._edtbarcode.setText("");
mostCurrent._edtdescrizione.setText("");
mostCurrent._edtum.setText("");
mostCurrent._edtprezzo.setText("");
mostCurrent._edtprezzo1.setText("");
mostCurrent._edtprezzo2.setText("");
mostCurrent._edtconfezione.setText("");
mostCurrent._edtgruppo.setText("");
mostCurrent._edtfornitore.setText("");
mostCurrent._chkabilitato.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static double  _numero(String _testo) throws Exception{
// A typed number, with the decimal comma or point; an empty field is 0.
if (_testo.trim().length()==0) { 
if (true) return 0;
 };
// Commas become points, so 12,50 parses as 12.5. Text that is still not a number, such as 1.234,5
// becoming 1.234.5, throws NumberFormatException out of the save.
return Double.parseDouble(_testo.trim().replace(",","."));
}
public static String  _process_globals() throws Exception{
// Starts the process with no article and no category selected.
_id_articolo = 0;
_id_categoria = 0;
return "";
}
public static String  _variaarticolo(long _posizione,int _categoria) throws Exception{
// The article at that position of the category's grid (the same filter and order): 0 is the first.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _filtro = "";
// The category is set even when the position turns out to be past the end.
_id_categoria = _categoria;
_filtro = funzioni._buildfilterclause(mostCurrent.activityBA);
// With an empty filter the query is WHERE ID_CATEGORIA=? order by NOME. With a filter F it becomes
// WHERE F and ID_CATEGORIA=?.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._sql.ExecQuery2("SELECT * FROM articoli WHERE "+(_filtro.length()>0 ? _filtro+" and " : "")+"ID_CATEGORIA=? order by NOME",new String[]{BA.NumberToString(_categoria)}));
// A position at or past the row count opens a blank article. For example, with 3 rows, position 3
// starts a new article in the category.
if (_posizione>=_cur.getRowCount()) { 
_cur.Close();
_nuovoarticolo(_categoria);
if (true) return "";
 };
// The long position is cast to int for the cursor.
_cur.setPosition((int) (_posizione));
// Saving will now update this ID rather than insert.
_id_articolo = _cur.GetInt("ID");
mostCurrent._edtcodice.setText(_cur.GetString("CODICE"));
mostCurrent._edtbarcode.setText(_cur.GetString("BARCODE"));
mostCurrent._edtdescrizione.setText(_cur.GetString("DESCRIZIONE"));
mostCurrent._edtum.setText(_cur.GetString("UM"));
// Prices and pack size are shown through funzioni's decimal-comma format, which _numero reads back
// on save.
mostCurrent._edtprezzo.setText(funzioni._formatdecimalcomma(mostCurrent.activityBA,_cur.GetDouble("PREZZO")));
mostCurrent._edtprezzo1.setText(funzioni._formatdecimalcomma(mostCurrent.activityBA,_cur.GetDouble("PREZZO1")));
mostCurrent._edtprezzo2.setText(funzioni._formatdecimalcomma(mostCurrent.activityBA,_cur.GetDouble("PREZZO2")));
mostCurrent._edtconfezione.setText(funzioni._formatdecimalcomma(mostCurrent.activityBA,_cur.GetDouble("CONFEZIONE")));
mostCurrent._edtgruppo.setText(_cur.GetString("GRUPPO_MERCEOLOGICO"));
mostCurrent._edtfornitore.setText(_cur.GetString("CODICE_FORNITORE"));
// Only ABILITATO=1 ticks the box; any other value leaves it unticked.
mostCurrent._chkabilitato.setChecked(_cur.GetInt("ABILITATO")==1);
_cur.Close();
return "";
}
}
