/*
 * Hosts a screen that lists article rows from a SQLite query in a recycler view, with a search
 * box, four mutually exclusive stock-filter switches and a panel that shows one article's image at
 * full size. The Android lifecycle callbacks in the top half create the BA runtime objects and
 * wait for the first layout. They then raise named events (globals, activity_create,
 * activity_resume, key, menu and permission events), which the static underscore methods below
 * handle. Those handlers share static state: _cursor holds the current result set that item count
 * and binding read, _searchtext keeps the last trimmed search, and main's _filtrogiacenza holds
 * the chosen filter that _querysql turns into a WHERE clause. _querysql notifies the recycler's
 * adapter, so it must run after _initparallax has created that adapter.
 */
package jet.document;

import android.app.Activity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each new instance stores itself in mostCurrent during onCreate. The static handlers below reach
 * views only through mostCurrent, so they depend on an instance that has completed
 * afterFirstLayout.
 */
public class catalogo extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and cleared in onPause unless dontPause is true. The lifecycle methods
	 * compare this field with this to ignore callbacks on an instance that has been replaced.
	 */
	public static catalogo mostCurrent;
	/**
	 * Reset to false by every onCreate and set once by WaitForLayout, so afterFirstLayout runs
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process, which receives it as its
	 * first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, in the first onCreate of the process, and then reused by later instances. All
	 * events and hooks are dispatched through it.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout around the layout; it is null until then.
	 */
	BA activityBA;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu adds nothing and
     * returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    ActivityWrapper _activity;
    /**
     * Cached result of the activity_keypress lookup; it stays null until the first key-down.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The current result set. Each _querysql call replaces it, and its row count is the recycler's
 * item count.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public static String _lastquery = "";
public static boolean _queryrunning = false;
/**
 * Trimmed text of the search box. The switch handlers pass it back to _querysql, so the stock
 * filter combines with the current search.
 */
public static String _searchtext = "";
public com.aghajari.rv.Amir_RecyclerView _recycler = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnledtdoc = null;
/**
 * True while _setswitchstate unchecks the other switches, so that the checked-change events this
 * causes are swallowed instead of starting another query.
 */
public static boolean _switchesbusy = false;
/**
 * While true, the switch handlers only clear _switchesbusy and change no filter.
 */
public static boolean _switchesdisabled = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_exit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cancella = null;
public anywheresoftware.b4a.objects.SwitchWrapper _switch1 = null;
public anywheresoftware.b4a.objects.SwitchWrapper _switch2 = null;
public anywheresoftware.b4a.objects.SwitchWrapper _switch3 = null;
public anywheresoftware.b4a.objects.SwitchWrapper _switch4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_cercaarticoli = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcard1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcard2 = null;
public searchbar _searchbar = null;
/**
 * Elevation given to the next cell in _amir_onparallaxview. Both _globals and
 * _amir_onfinishparallax set it back to 2dip.
 */
public static int _parallaxelevation = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_articolo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudiimmagine = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_immagine = null;
/**
 * Of the module references that follow, the code in this class reads only _main, for
 * _filtrogiacenza, _sql and _iconbitmap.
 */
public b4a.example.dateutils _dateutils = null;
public jet.document.modificacategorie _modificacategorie = null;
public jet.document.setup _setup = null;
public jet.document.listadocumenti _listadocumenti = null;
public jet.document.main _main = null;
public jet.document.inviaordine _inviaordine = null;
public jet.document.dbutils _dbutils = null;
public jet.document.emidocument _emidocument = null;
public jet.document.gestioneutentinew _gestioneutentinew = null;
public jet.document.listalotti _listalotti = null;
public jet.document.funzioni _funzioni = null;
public jet.document.calcolatrice _calcolatrice = null;
public jet.document.carrello _carrello = null;
public jet.document.cassa _cassa = null;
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
    public void onPause() {
        // Pauses that arrive before afterFirstLayout has created _activity are ignored. So are
        // pauses of an instance that is no longer mostCurrent, which keeps a replaced instance
        // from raising events against the new one.
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (catalogo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (catalogo) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its user-closed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the process stays marked active and mostCurrent is kept, so events
        // keep reaching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the onCreate of its successor
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance is destroyed, so a later onCreate finds no previous instance
		// to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);		
		// Assigned first so that WaitForLayout and afterFirstLayout accept this instance.
		mostCurrent = this; 
        // The first creation in the process builds processBA, loads this class's subs and sets the
        // device scale from the display density. A later creation reuses processBA and instead
        // finishes the earlier instance if one was kept.
        if (processBA == null) {
		    processBA = new BA(getApplicationContext(), null, null, "jet.document", "jet.document.catalogo");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (catalogo).");
				p.finish();
			}
		}
        // The process stays marked paused, and the old activityBA link is dropped, until
        // afterFirstLayout builds the new one and raises resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to startFromActivity. It is also posted after 5 ms only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms until the layout reports a nonzero width. It then copies the
	 * measured height and width into the layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// poll until the layout has been measured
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
	 * The steps run in a fixed order: build activityBA and the wrapper, run the shell hook,
	 * initialize process globals, then the globals, then raise activity_create, then
	 * activity_resume. The globals come before activity_create so that the wrappers _globals
	 * creates already exist when _activity_create uses them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.catalogo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance of the process, CREATE for
        // every instance, and then the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jet.document.catalogo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (catalogo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Rechecked after activity_create, because that event runs handler code during which
		// mostCurrent may change. Resume is raised only for the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (catalogo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu is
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation, and the stored items are skipped.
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
                    // On API 11 and later, each item with addToBar set gets setShowAsAction(1) by
                    // reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override 
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection. Any other
        // item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click from the UI thread, with the item title as the sender, and always
	 * reports the click as handled.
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
    public static Class<?> getObject() {
		return catalogo.class;
	}
    /**
     * A hook gets the key first. Then activity_keypress is called if it exists; the lookup is
     * cached in onKeySubExist. On API 18 and later, the back key is consumed immediately and its
     * handler runs in a later message, so finishing the activity is decided there. Other keys run
     * synchronously, and a false result lets onKeyDown pass the key to the superclass.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // the back key is handled on the next message loop pass
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		return false;
    }
	/**
	 * Holds the key code for a delayed back-key call. runDirectly is also used synchronously for
	 * other keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the handler consumed the key. For example, a handler
			// returning false for KEYCODE_BACK finishes the activity and still reports the key as
			// handled. False for any other key returns false, so the superclass processes it.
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
		return super.onKeyDown(keyCode, event);
	}	
    /**
     * Works like the key-down path but has no back-key special case. activity_keyup returning null
     * or true consumes the key; otherwise the superclass gets it.
     */
    private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return false;
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpHandler(keyCode, event))
            return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The result, data included, goes to processBA. The hook receives only the request code
        // and the result code.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event, handled by _globals below, which creates this instance's view
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission with its name and whether the grant code
    // is 0, which is PackageManager.PERMISSION_GRANTED.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
    public static void initializeProcessGlobals() {
        // process globals are initialized through the main module
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection. Any
            // failure is rethrown unchecked, which aborts afterFirstLayout.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Loads the layout before using its views. _initparallax creates the recycler's default adapter
 * before _resetfilter, because _resetfilter runs the first query and notifies that adapter.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Layout_Catalogo",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._ime.Initialize("");
// The search bar is built on the _pnledtdoc panel and receives the two drawer entries from
// _getdraweritems.
mostCurrent._searchbar._initialize(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._pnledtdoc);
mostCurrent._searchbar._setitems(_getdraweritems());
_initparallax();
_resetfilter();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Refreshes the rows only if an adapter is already attached.
if (mostCurrent._recycler.getAdapter()!= null) { 
mostCurrent._recycler.getAdapter2().NotifyDataSetChanged();};
return "";
}
public static String  _amir_onfinishparallax() throws Exception{
// Ends a parallax pass by resetting the elevation to 2dip, so the next pass starts from the base
// value again.
_parallaxelevation = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
return "";
}
/**
 * Example, in dip: the first cell of a pass gets 2, the next 7, the next 12, until
 * _amir_onfinishparallax resets the value.
 */
public static String  _amir_onparallaxview(Object _view,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _cell = null;
_cell = new anywheresoftware.b4a.objects.PanelWrapper();
_cell = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_view));
_cell.setElevation((float) (_parallaxelevation));
// each following cell is raised a little more
_parallaxelevation = (int) (_parallaxelevation+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
return "";
}
public static int  _arv_getitemcount() throws Exception{
// Returns the row count of whichever cursor _querysql stored last.
return _cursor.getRowCount();
}
/**
 * Moves the shared cursor to the row and reads its columns by name into views located by position
 * in Cell_Catalogo. Child 0 of the item is the card panel, whose child 0 is the image and children
 * 1 to 6 are, in order, the labels for code, description, extra description, price, unit and
 * package. Reordering that layout breaks these lookups.
 */
public static String  _arv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mainpnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgarticolocell = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodeart = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescriptionsupp = null;
anywheresoftware.b4a.objects.LabelWrapper _lblprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lblum = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpackage = null;
byte[] _bytearray = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_mainpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mainpnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itemview.GetView((int) (0)).getObject()));
_imgarticolocell = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblcodeart = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescription = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescriptionsupp = new anywheresoftware.b4a.objects.LabelWrapper();
_lblprice = new anywheresoftware.b4a.objects.LabelWrapper();
_lblum = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpackage = new anywheresoftware.b4a.objects.LabelWrapper();
_imgarticolocell = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_mainpnl.GetView((int) (0)).getObject()));
_lblcodeart = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_mainpnl.GetView((int) (1)).getObject()));
_lbldescription = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_mainpnl.GetView((int) (2)).getObject()));
_lbldescriptionsupp = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_mainpnl.GetView((int) (3)).getObject()));
_lblprice = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_mainpnl.GetView((int) (4)).getObject()));
_lblum = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_mainpnl.GetView((int) (5)).getObject()));
_lblpackage = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_mainpnl.GetView((int) (6)).getObject()));
// Moves the shared cursor, so any code that reads _cursor after a bind sees this row.
_cursor.setPosition(_index);
_lblcodeart.setText(BA.ObjectToCharSequence(_cursor.GetString("CODICE")));
_lbldescription.setText(BA.ObjectToCharSequence(_cursor.GetString("DESCRIZIONE")));
_lbldescriptionsupp.setText(BA.ObjectToCharSequence(_cursor.GetString("DESCRIZIONE_SUPP")));
// swap decimal and thousands separators
_lblprice.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_cursor.GetDouble("liprezzo"),(int) (0),(int) (4)).replace(",","#").replace(".",",").replace("#",".")));
_lblpackage.setText(BA.ObjectToCharSequence(_cursor.GetString("CONFEZIONE")));
_lblum.setText(BA.ObjectToCharSequence(_cursor.GetString("UM")));
_imgarticolocell.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_inp = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
try {
_bytearray = _cursor.GetBlob("LOGO");
// short or missing blobs fall back to the default icon
if (_bytearray != null && _bytearray.length>10) { 
_inp.InitializeFromBytesArray(_bytearray,(int) (0),_bytearray.length);
_bmp.Initialize2((java.io.InputStream)(_inp.getObject()));
_imgarticolocell.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
 }else {
_imgarticolocell.setBitmap((android.graphics.Bitmap)(mostCurrent._main._iconbitmap.getObject()));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_imgarticolocell.setBitmap((android.graphics.Bitmap)(mostCurrent._main._iconbitmap.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("569009451",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// The card is 99% of the activity width and ends 5dip below the package label. The item view is
// 20dip taller than the card, which leaves that much space below each card.
_mainpnl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA));
_mainpnl.setHeight((int) (_lblpackage.getTop()+_lblpackage.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_itemview.setHeight((int) (_mainpnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
return "";
}
public static String  _arv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _viewtype) throws Exception{
// Each new holder loads its own copy of Cell_Catalogo, which the bind method then walks by child
// index.
_itemview.LoadLayout("Cell_Catalogo",mostCurrent.activityBA);
return "";
}
public static String  _arv_onitemclick(anywheresoftware.b4a.objects.PanelWrapper _itemview,int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("569074945","#-Sub Recycler_onItemClick, Position="+BA.NumberToString(_position),0);
// Moves the shared cursor to the clicked row and redraws only that item, then hides the keyboard.
_cursor.setPosition(_position);
mostCurrent._recycler.getAdapter2().NotifyDataItemChanged(_position);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _arv_onitemlongclick(anywheresoftware.b4a.objects.PanelWrapper _parent,int _position) throws Exception{
// The resumable sub gets a null parent. This works because every member it reads through parent is
// static. It has no wait points, so the single resume call runs it to the end.
ResumableSub_arv_onItemLongClick rsub = new ResumableSub_arv_onItemLongClick(null,_parent,_position);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs as a state machine. State 0 prepares, 1 enters the try block with catch state 11, 3 reads
 * the LOGO blob, 4 picks 6 (decode) or 8 (default icon), 9 leaves the try block, 11 is the catch
 * block, 12 shows the image panel, and -1 returns.
 */
public static class ResumableSub_arv_onItemLongClick extends BA.ResumableSub {
public ResumableSub_arv_onItemLongClick(jet.document.catalogo parent,anywheresoftware.b4a.objects.PanelWrapper _parent,int _position) {
this.parent = parent;
this._parent = _parent;
this._position = _position;
}
jet.document.catalogo parent;
anywheresoftware.b4a.objects.PanelWrapper _parent;
int _position;
byte[] _buffer = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ipst = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;

@Override
public void resume(BA _ba, Object[] result) throws Exception{

    // An exception thrown in the try states jumps to catchState 11 and records the exception. Once
    // catchState is back to 0, an exception is rethrown to the caller.
    while (true) {
        try {
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("569140481","long",0);
parent._cursor.setPosition(_position);
_buffer = new byte[(int) (0)];
_ipst = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (true) break;

case 1:
//try
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
_buffer = parent._cursor.GetBlob("LOGO");
 if (true) break;

case 4:
//if
this.state = 9;
// Uses the same 10-byte threshold as the row bind: a shorter or missing blob shows main's icon in
// the large image view.
if (_buffer!= null && _buffer.length>10) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_ipst.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
_bmp.Initialize2((java.io.InputStream)(_ipst.getObject()));
parent.mostCurrent._img_articolo.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
 if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._img_articolo.setBitmap((android.graphics.Bitmap)(parent.mostCurrent._main._iconbitmap.getObject()));
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
//catch
this.state = 12;
this.catchState = 0;
parent.mostCurrent._img_articolo.setBitmap((android.graphics.Bitmap)(parent.mostCurrent._main._iconbitmap.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("569140497",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("569140498","lenght :"+BA.NumberToString(_buffer.length),0);
 if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
// Reached after a successful decode, the fallback icon or the catch block, so the panel opens in
// each of those cases.
parent.mostCurrent._pnl_immagine.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;
}
    }
        }
catch (Exception e) {
if (catchState == 0) 
    throw e;
state = catchState;
processBA.setLastException(e);
    }
    }
}
}
public static String  _arv_onscrolled(int _dx,int _dy) throws Exception{
return "";
}
public static String  _btn_cancella_click() throws Exception{
// Clears the search box, reopens the keyboard on it and reruns the query with the stored
// _searchtext.
mostCurrent._edt_cercaarticoli.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._edt_cercaarticoli.getObject()));
_querysql(_searchtext,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_chiudiimmagine_click() throws Exception{
// Hiding the panel is the only way, besides tapping the image itself, to return to the list.
mostCurrent._pnl_immagine.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btn_exit_click() throws Exception{
// Hides the keyboard before finishing so it does not stay open over the next screen.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
public static String  _edt_cercaarticoli_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._edt_cercaarticoli.getObject()));
 };
return "";
}
public static String  _edt_cercaarticoli_textchanged(String _old,String _new) throws Exception{
// Every text change reruns the query. The trimmed text is stored so the switch handlers can reuse
// it.
_searchtext = _new.trim();
_querysql(_searchtext,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs through the globals event on each creation, before activity_create. _searchtext is static,
 * so this also resets the search shared by all instances. The switch flags go back to false, and
 * the elevation goes back to 2dip.
 */
public static String  _globals() throws Exception{
mostCurrent._recycler = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._pnledtdoc = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_exit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cancella = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._switch1 = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._switch2 = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._switch3 = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._switch4 = new anywheresoftware.b4a.objects.SwitchWrapper();
mostCurrent._edt_cercaarticoli = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._searchtext = "";
_switchesbusy = anywheresoftware.b4a.keywords.Common.False;
_switchesdisabled = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._pnlcard1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcard2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._searchbar = new searchbar();
_parallaxelevation = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
mostCurrent._img_articolo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_chiudiimmagine = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnl_immagine = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _img_articolo_click() throws Exception{
mostCurrent._pnl_immagine.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds the two drawer entries for the search bar, each a map with Icon and Name keys.
 */
public static anywheresoftware.b4a.objects.collections.List  _getdraweritems() throws Exception{
anywheresoftware.b4a.objects.collections.List _list_menu = null;
_list_menu = new anywheresoftware.b4a.objects.collections.List();
_list_menu.Initialize();
_list_menu.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Icon"),(Object)(anywheresoftware.b4a.keywords.Common.Chr(59571)),(Object)("Name"),(Object)("Prova")}).getObject()));
_list_menu.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Icon"),(Object)(anywheresoftware.b4a.keywords.Common.Chr(59571)),(Object)("Name"),(Object)("varie")}).getObject()));
return _list_menu;
}
public static String  _process_globals() throws Exception{
// Starts from an uninitialized cursor. _querysql checks IsInitialized before closing it, so the
// first query has nothing to close.
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lastquery = "";
_queryrunning = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Builds one of three queries. Empty text returns every article. Text of one or two characters
 * matches the start of the description, extra description or code. Longer text matches anywhere in
 * the description and code but only at the start of the extra description. Each query computes
 * stock as giainiz+entrate-uscite-scarico from progressivi and left-joins price list 1 on the
 * article code with spaces removed, using 0 when no price row exists.
 */
public static String  _querysql(String _text,boolean _force) throws Exception{
String _where = "";
String _filter = "";
String _query = "";
String _and = "";
// Doubles single quotes for the SQL literal, so l'acqua becomes l''acqua. A lone apostrophe
// becomes '' of length 2, which the check below sends to the contains branch.
_text = _text.replace("'","''");
_where = "";
_filter = "";
// stock filter chosen with the switches
switch (BA.switchObjectToInt(mostCurrent._main._filtrogiacenza,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_filter = " ";
_where = "";
 break; }
case 1: {
_where = " where ";
_filter = "  giacenza1 <>0 ";
 break; }
case 2: {
_where = " where ";
_filter = "  giacenza1 >0 ";
 break; }
case 3: {
_where = " where ";
_filter = "  giacenza1 <0 ";
 break; }
case 4: {
_filter = " ";
_where = "";
 break; }
}
;
// Only the empty-text query uses _where. The other two write their own WHERE and join the filter
// with " and ".
if ((_text).equals("")) { 
_query = "SELECT *,(SELECT giainiz+entrate-uscite-scarico  FROM progressivi WHERE progressivi.codart= articoli.CODICE) as giacenza1,ifnull(k_listin.liprezzo,0),k_listin.lisconto1,k_listin.lisconto2  FROM articoli LEFT JOIN k_listin on articoli.CODICE =  Replace( k_listin.licodart, ' ', '') AND k_listin.linumlis= 1"+_where+_filter+" order by DESCRIZIONE ";
 }else if(_text.length()<3 && _text.equals("''") == false ) { 
_and = "";
// A filter of " " (length 1) adds no " and ", while "  giacenza1 >0 " does. An empty filter
// therefore leaves just the parenthesized text test.
if (_filter.length() > 3) { 
_and = " and ";};
_query = "SELECT *, (SELECT giainiz+entrate-uscite-scarico FROM progressivi WHERE progressivi.codart= articoli.CODICE) as giacenza1,ifnull(k_listin.liprezzo,0),k_listin.lisconto1,k_listin.lisconto2  FROM articoli LEFT JOIN k_listin on articoli.CODICE =  Replace( k_listin.licodart, ' ', '') AND k_listin.linumlis= 1 WHERE (DESCRIZIONE LIKE '"+_text.trim()+"%'"+" OR DESCRIZIONE_SUPP LIKE '"+_text.trim()+"%'"+" OR CODICE LIKE  '"+_text.trim()+"%'"+" )  "+_and+_filter+" order by DESCRIZIONE ";
 }else {
_and = "";
if (_filter.length() > 3) { 
_and = " and ";};
_query = "SELECT *, (SELECT giainiz+entrate-uscite-scarico  FROM progressivi WHERE progressivi.codart= articoli.CODICE) as giacenza1,ifnull(k_listin.liprezzo,0),k_listin.lisconto1,k_listin.lisconto2  FROM articoli LEFT JOIN k_listin on articoli.CODICE =  Replace( k_listin.licodart, ' ', '') AND k_listin.linumlis= 1 WHERE ( DESCRIZIONE LIKE '%"+_text.trim()+"%'"+" OR DESCRIZIONE_SUPP LIKE '"+_text.trim()+"%'"+" OR CODICE LIKE  '%"+_text.trim()+"%'"+" )  "+_and+_filter+" order by DESCRIZIONE ";
 };
// This replaces the shared cursor that bind and item count read from, closing the old one. The
// recycler is notified at the end so it never counts rows from the old cursor.
if (_cursor.IsInitialized()) { 
_cursor.Close();};
// Runs the query on main's _sql connection, moves to the first row and logs the row count.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._sql.ExecQuery(_query)));
_cursor.setPosition((int) (0));
anywheresoftware.b4a.keywords.Common.LogImpl("569271591",BA.NumberToString(_cursor.getRowCount()),0);
mostCurrent._recycler.getAdapter2().NotifyDataSetChanged();
return "";
}
public static String  _initparallax() throws Exception{
com.aghajari.rvplugins.Amir_RVParallax _parallax = null;
_parallax = new com.aghajari.rvplugins.Amir_RVParallax();
// The "Amir" event prefix matches the _amir_ parallax handlers above. DefaultAdapter then creates
// the adapter that the later getAdapter2 notify calls use.
_parallax.Initialize(processBA,"Amir",(android.view.View)(mostCurrent._recycler.getObject()));
mostCurrent._recycler.DefaultAdapter();
return "";
}
/**
 * Sets the filter to 0 and queries with empty text. The switches and _searchtext are left
 * unchanged.
 */
public static String  _resetfilter() throws Exception{
mostCurrent._main._filtrogiacenza = (int) (0);
_querysql("",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._recycler.getAdapter2().NotifyDataSetChanged();
return "";
}
public static String  _switch1_checkedchange(boolean _checked) throws Exception{
// changes made by setSwitchState itself are ignored
if (_switchesbusy || _switchesdisabled) { 
// An event swallowed here also clears the busy flag, so only one echoed event is absorbed per
// _setswitchstate call.
_switchesbusy = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Example: the user checks switch1, so the other switches are unchecked, the filter becomes 1 and
// the current search is rerun. Unchecking switch1 passes 0, which unchecks nothing and clears the
// filter.
_setswitchstate(_checked ? 1 : 0,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._filtrogiacenza = (int) (_checked ? 1 : 0);
_querysql(_searchtext,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _switch2_checkedchange(boolean _checked) throws Exception{
// Same flow as switch1, with filter value 2.
if (_switchesbusy || _switchesdisabled) { 
_switchesbusy = anywheresoftware.b4a.keywords.Common.False;
 }else {
_setswitchstate(_checked ? 2 : 0,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._filtrogiacenza = (int) (_checked ? 2 : 0);
_querysql(_searchtext,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _switch3_checkedchange(boolean _checked) throws Exception{
// Same flow as switch1, with filter value 3.
if (_switchesbusy || _switchesdisabled) { 
_switchesbusy = anywheresoftware.b4a.keywords.Common.False;
 }else {
_setswitchstate(_checked ? 3 : 0,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._filtrogiacenza = (int) (_checked ? 3 : 0);
_querysql(_searchtext,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _switch4_checkedchange(boolean _checked) throws Exception{
// Same flow as switch1, with filter value 4. Value 4 applies no stock condition in _querysql.
if (_switchesbusy || _switchesdisabled) { 
_switchesbusy = anywheresoftware.b4a.keywords.Common.False;
 }else {
_setswitchstate(_checked ? 4 : 0,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._filtrogiacenza = (int) (_checked ? 4 : 0);
_querysql(_searchtext,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * With a value of 0, no switch changes and only the busy flag is set and cleared.
 */
public static String  _setswitchstate(int _switchstateint,boolean _fromuser) throws Exception{
_switchesbusy = anywheresoftware.b4a.keywords.Common.True;
// uncheck every switch except the selected one
switch (_switchstateint) {
case 1: {
mostCurrent._switch2.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch3.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch4.setChecked(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
mostCurrent._switch1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch3.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch4.setChecked(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
mostCurrent._switch1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch2.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch4.setChecked(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
mostCurrent._switch1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch2.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._switch3.setChecked(anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
// With _fromuser true, the event came from the switch the user touched, which is already checked.
// Only a call with false also checks the selected switch.
if (_fromuser==anywheresoftware.b4a.keywords.Common.False) { 
switch (_switchstateint) {
case 1: {
mostCurrent._switch1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._switch2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
mostCurrent._switch3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
mostCurrent._switch4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
// setChecked raises no event on a switch that is already unchecked, so the flag is cleared here too.
_switchesbusy = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
