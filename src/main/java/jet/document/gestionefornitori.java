/*
 * Runs the supplier screen: it reads the company's suppliers from a remote page, copies them into
 * a local SQLite table, lists them, and lets the user browse, add, edit and delete them. Data
 * moves through the shared cursor main._cursorfive. _loadtable posts a read job, _jobdone refills
 * the table and calls _read_data, and list taps or _fillfields copy the chosen row into the form.
 * Saves and deletes are posted first, and the local table changes only after the matching reply,
 * except that an update also runs locally at once. Static fields hold the selected row, its ID and
 * the new/edit flags shared by all handlers.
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
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.amberhome.objects.TabLayoutWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.amberhome.viewpager.AHViewPager;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;
import java.lang.ref.WeakReference;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import flm.b4a.betterdialogs.BetterDialogs;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.objects.FloatlabelEditTextWrapper;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.objects.LabelWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import adr.stringfunctions.stringfunctions;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.viewpager.AHPageContainer;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import android.view.MenuItem;
import anywheresoftware.b4a.BALayout;

// Supplier management screen: fills the form when a list row is tapped, saves the edited
// supplier back to the database and tracks the page shown by the pager.
public class gestionefornitori extends Activity implements B4AActivity{
	/**
	 * Instance that the handlers act on. It is set in onCreate and onResume, and onPause clears it
	 * unless dontPause is set. Every static handler below reaches its views through it, so they
	 * need a current instance to run.
	 */
	public static gestionefornitori mostCurrent;
	/**
	 * Process-wide event dispatcher. It is built once in onCreate when null and reused by every
	 * later instance, and it raises handlers by name, such as "activity_keypress".
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to this layout. It stays null until afterFirstLayout runs,
	 * which is why onResume posts a resume only when it is set.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * the older copy does not remain, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process paused or clear
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached lazily: it is null until the first key press, then records whether an
     * activity_keypress handler exists. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Reset in onCreate and set by WaitForLayout just before the first-layout setup. This makes
	 * that setup run once per creation even if several wait runnables are queued.
	 */
	static boolean afterFirstLayout;
	BALayout layout;
	/**
	 * True only until the first activity_create of the process. afterFirstLayout passes it as the
	 * first-time argument and then clears it, so a recreated screen gets false.
	 */
	static boolean isFirst = true;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    
/**
 * Posted by onResume so the resume event runs after the platform callback returns. The weak
 * reference lets a destroyed activity be collected. The checks in run drop the message when the
 * activity is gone or another instance has become current.
 */
private static class ResumeMessage implements Runnable {

		private final WeakReference<Activity> activity;
		
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            Activity a = activity.get();
            if (a == null)
                return;
            if (a != mostCurrent)
            	return;
            
            // The paused flag is cleared before activity_resume is raised, the same order
            // afterFirstLayout uses on first creation.
            processBA.setActivityPaused(false);

            BA.LogInfo("** Activity (gestionefornitori) Resume **");      
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
        }
    }

// Raises activity_keypress; an unhandled back key finishes the activity.
private class HandleKeyDelayed implements Runnable {
		/**
		 * Holds the key code for the posted run, since run() takes no arguments.
		 */
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result counts as handled, the same as true. Only an explicit false lets the
			// back key close the screen; any other unhandled key returns false so onKeyDown passes
			// it to the platform. The _activity_keypress handler here returns true for back, so
			// this fallback finish is not reached for it.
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any handler sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API level 18 or higher, the back key is handled later on the main handler and
			// reported as consumed at once, so the platform never applies its own back action. The
			// handler's result can then only decide whether to finish. Other keys run at once and
			// reach super only when unhandled.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
	 /**
	  * Only the live instance with a wrapped activity continues, so an older copy being paused
	  * raises no events. isFinishing is passed as the userClosed argument of activity_pause.
	  */
	 @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (gestionefornitori) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (gestionefornitori) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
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
        // On the first creation activityBA is still null, because afterFirstLayout raises the
        // first resume itself. Later resumes arrive through a posted ResumeMessage.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is reported as its own activity_permissionresult event with its name and
        // a granted flag. A result of zero is Android's granted value; anything else counts as
        // denied.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process dispatcher and the device density scale are set up only the first time. When
        // they already exist, a previous copy that is still alive is finished instead.
        if (processBA == null) {
		    processBA= new BA(this.getApplicationContext(), null, null, "jet.document", "jet.document.gestionefornitori");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestionefornitori).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The title feature must be requested before setContentView below, or the platform rejects
		// the request.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The shared weak reference stays cleared until afterFirstLayout creates the new
        // activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true;
        // otherwise this method posts nothing for it.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The setup order matters. The per-instance dispatcher and activity wrapper come first,
		// then process globals and the globals event reset the fields, and only then does
		// activity_create load the layouts into them.
		activityBA = new BA(this, layout, processBA, "jet.document", "jet.document.gestionefornitori");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (gestionefornitori) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again after activity_create, and the first resume is raised only
		// if this instance is still the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionefornitori) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return gestionefornitori.class;
	}

/**
 * Menu items raise "<eventName>_click" with the item title as sender and always report the click
 * as handled.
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

    // polls until the layout has a size, then runs the first-layout setup once
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the check repeats every
            // 5 ms until it has a size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            }
            else {
                // The measured size is written into the layout params so the layout keeps that
                // size.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				// The flag is set before the call so any runnable still queued returns at once.
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
            }
		}
	}

/**
 * Column count for the list rows. _process_globals sets it to 1, and _globals divides the full
 * screen width by it to size each column.
 */
public static int _nb_col = 0;
/**
 * Row height in pixels, which _globals converts from 50 dip.
 */
public static int _rowheight = 0;
/**
 * One width per column, all equal. _globals fills it and activity_create passes it to
 * AddRowLayout.
 */
public static int[] _columnwidths = null;
public static int _dividerwidth = 0;
// name of the suppliers table
public static String _tablename = "";
// label of the kind of record, shown in the delete confirmation
public static String _pagetitle = "";
/**
 * Index of the page shown by the pager. _vp_pagechanged keeps it current, and activity_create sets
 * it to 1.
 */
public static int _pagina_position = 0;
// SQL text built by the save handler
public static String _query = "";
/**
 * True while the form holds an unsaved new supplier. Save then builds an INSERT instead of an
 * UPDATE, and cancel reloads the last cursor row. Cancel, edit and the "Nuovo" reply clear it.
 */
public static boolean _flg_nuovoarticolo = false;
/**
 * True while an existing supplier is being edited, and list taps are ignored while it is set.
 * Cancel and the "Varia" reply clear it, even when that reply reports a refusal.
 */
public static boolean _flg_modifica = false;
/**
 * ID column of the selected supplier, read from the cursor. The delete and update statements use
 * it in their WHERE clause.
 */
public static int _id_gruppo = 0;
/**
 * Cursor and list position of the selected supplier. Delete moves the cursor there to name the
 * record, and its reply removes the list item at this index.
 */
public static int _id_row = 0;
public static float columnWidth = 0f;
public static int index = 0;
/**
 * Position last shown by _fillfields. The delete reply uses it to choose the row to show
 * afterwards, and list taps and _read_data do not change it.
 */
public static int _id_sqlite = 0;
public static int _id_modificato = 0;
public static String tempText = "";
public static List _items_fornitori = null;
public static int _row_index = 0;
public static String _textvalue = "";
/**
 * 1 when the automatic-order box is checked, otherwise 0. It is written into the SQL as a bare
 * number.
 */
public static int _invioordautomatico = 0;
public IME _ime = null;
public AHViewPager _vp = null;
public TabLayoutWrapper _tablayout = null;
public AHPageContainer _pages = null;
public ACToolbarLightWrapper toolbar = null;
public UltimateListViewWrapper _ulv = null;
public PanelWrapper _pnllista = null;
public ButtonWrapper _btn_uscita = null;
public ButtonWrapper _btn_back = null;
public ButtonWrapper _btn_aggiungi = null;
public ButtonWrapper _btn_nuovo = null;
public ButtonWrapper _btn_modifica = null;
public ButtonWrapper _btn_cancella = null;
public ButtonWrapper _btn_save = null;
public ButtonWrapper _btn_keyboard = null;
public ButtonWrapper _btn_cancella_descrizione = null;
public ButtonWrapper _btn_cancella_codice = null;
public ButtonWrapper _btn_annulla = null;
public FloatlabelEditTextWrapper _edt_codice = null;
public FloatlabelEditTextWrapper _edt_descrizione = null;
public FloatlabelEditTextWrapper _edt_cap = null;
public FloatlabelEditTextWrapper _edt_citta = null;
public FloatlabelEditTextWrapper _edt_pv = null;
public FloatlabelEditTextWrapper _edt_via = null;
public FloatlabelEditTextWrapper _edt_cellulare = null;
public FloatlabelEditTextWrapper _edt_email1 = null;
public FloatlabelEditTextWrapper _edt_email2 = null;
public FloatlabelEditTextWrapper _edt_emailprinc = null;
public FloatlabelEditTextWrapper _edt_fax = null;
public FloatlabelEditTextWrapper _edt_telefono = null;
public FloatlabelEditTextWrapper _edt_agente1 = null;
public FloatlabelEditTextWrapper _edt_agente2 = null;
public FloatlabelEditTextWrapper _edt_cellagent1 = null;
public FloatlabelEditTextWrapper _edt_cellagent2 = null;
public FloatlabelEditTextWrapper _edt_emailagente1 = null;
public FloatlabelEditTextWrapper _edt_emailagente2 = null;
public ACCheckBoxWrapper _chb_ordineautomatico = null;
public BetterDialogs _dialogs = null;
public stringfunctions _stringfunctions = null;
public main _main = null;
public funzioni _funzioni = null;



// Enables or disables the supplier form fields; the code field always stays disabled.
public static String  _attiva_campi(boolean _stato) throws Exception{
if (_stato==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._edt_codice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_descrizione.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_cap.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_citta.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_pv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_via.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_cellulare.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_email1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_emailprinc.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_fax.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_telefono.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_agente1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_agente2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_cellagent1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_cellagent2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_emailagente1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edt_emailagente2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chb_ordineautomatico.setEnabled(anywheresoftware.b4a.keywords.Common.True);
}else {
mostCurrent._edt_codice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_descrizione.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_cap.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_citta.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_pv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_via.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_cellulare.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_email1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_emailprinc.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_fax.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_telefono.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_agente1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_agente2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_cellagent1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_cellagent2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_emailagente1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edt_emailagente2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chb_ordineautomatico.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Builds the screen from the main layout and three pager pages, each with its own layout and tag.
 * The tabs are tinted with the theme's primary colour. The list goes into its panel at the
 * activity width and the panel's height. The form starts read-only with the browse buttons
 * showing, and the table load starts last.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Gest_Fornitori",mostCurrent.activityBA);
mostCurrent._pages.Initialize(mostCurrent.activityBA);
PanelWrapper _p1 = new PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setTag((Object)("tab_fornitori1"));
_p1.LoadLayout("tab_fornitori1",mostCurrent.activityBA);
// Pages are added in order, so "Anagrafica" is index 0, the page _btn_nuovo_click returns to.
mostCurrent._pages.AddPage(_p1.getObject(),"Anagrafica");
PanelWrapper _p2 = new PanelWrapper();
_p2.Initialize(mostCurrent.activityBA,"");
_p2.LoadLayout("tab_fornitori2",mostCurrent.activityBA);
_p2.setTag((Object)("indirizzo"));
mostCurrent._pages.AddPage(_p2.getObject(),"Recapiti");
PanelWrapper _p3 = new PanelWrapper();
_p3.Initialize(mostCurrent.activityBA,"");
_p3.LoadLayout("tab_fornitori3",mostCurrent.activityBA);
_p3.setTag((Object)("Agenti"));
mostCurrent._pages.AddPage(_p3.getObject(),"Agente");
mostCurrent._vp.setPageContainer(mostCurrent._pages);
AppCompatBase _app = new AppCompatBase();
mostCurrent._tablayout.setColor(_app.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._tablayout.SetViewPager(mostCurrent._vp.getObject());
mostCurrent._ime.Initialize("IME");
_attiva_campi(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_uscita.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The "ULV" event prefix sends taps to _ulv_cellclick. The callback names given to AddRowLayout
// below send row building to _cell_rowlayoutcreator and _cell_rowcontentfiller.
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setDividerHeight((int) (4));
mostCurrent._ulv.setSelectionMode(1);
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
// Row layout uses the row height, column count, widths and divider held in the static fields at the
// time of this call.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_rowheight,(byte) (_nb_col),_columnwidths,_dividerwidth,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnllista.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pnllista.getHeight());
// Table name, title and page position are set before _loadtable, which runs last.
_tablename = "fornitori";
_pagetitle = "Fornitori";
_pagina_position = (int) (1);
_loadtable();
return "";
}
/**
 * Back hides the keyboard and finishes the screen, returning true so HandleKeyDelayed does not
 * finish it a second time. Other keys return false and go to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * True gives browse mode: new, edit, delete and exit are shown, while save, cancel, the two clear
 * buttons and the keyboard button are hidden. False gives the reverse, with exit shown in both
 * modes. Every caller here pairs it with _attiva_campi of the opposite value, so buttons and
 * fields switch together.
 */
public static String  _attiva_bottoni(boolean _stato) throws Exception{
if (_stato==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btn_nuovo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_save.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_uscita.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella_descrizione.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella_codice.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_keyboard.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cancella.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_save.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_nuovo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_uscita.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella_descrizione.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_cancella_codice.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_keyboard.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}

    // empties every input field of the form
    public static String _clear_fields() throws Exception {
        mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_pv.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_via.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_cellulare.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_email1.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_emailprinc.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_fax.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_agente1.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_agente2.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_cellagent1.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_cellagent2.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_emailagente1.setText(BA.ObjectToCharSequence(""));
        mostCurrent._edt_emailagente2.setText(BA.ObjectToCharSequence(""));
        mostCurrent._chb_ordineautomatico.setChecked(false);
        return "";
    }

    /**
     * Focus moves to the list first so no edit field holds focus when the keyboard is hidden. Both
     * flags are cleared at the end, after the check that needs the new-record flag.
     */
    public static String _btn_annulla_click() throws Exception {
        mostCurrent._ulv.RequestFocus();
        _attiva_campi(false);
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        _attiva_bottoni(true);
        if (_flg_nuovoarticolo) {
            // the new record is discarded: show the last stored one again
            if (main._cursorfive.getRowCount() > 0) {
                // With 5 cursor rows this shows row 4; with no rows the form stays as it is.
                _fillfields(main._cursorfive.getRowCount() - 1);
            }
        }
        _flg_modifica = false;
        _flg_nuovoarticolo = false;
        return "";
    }

    /**
     * Closes the screen without hiding the keyboard, unlike the exit button.
     */
    public static String _btn_back_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * With an empty cursor nothing happens. Otherwise the cursor moves to _id_row to name the
     * record in the dialog, and on confirmation only the remote delete is sent. The local row and
     * list item are removed when the "Cancella" reply succeeds.
     */
    public static String _btn_cancella_click() throws Exception {
        if (main._cursorfive.getRowCount() == 0) {
            return "";
        }
        main._cursorfive.setPosition(_id_row);
        String message = "Posso <TT> Cancellare " + _pagetitle + " : </TT>  <Font Color=#A5A564> <BR/> "
                + main._cursorfive.GetString("DESCRIZIONE") + "</Font> <BR/><H1> Confermi ?</H1>";
        int result = BetterDialogs.MsgBox("<B>S</B>ei <B>S</B>icuro ?", message, "<B>S</B>i", "", "<B>N</B>o",
                funzioni._getdrawablebyname(mostCurrent.activityBA, "btn_rating_star_on_pressed"),
                mostCurrent.activityBA);
        if (result == DialogResponse.POSITIVE) {
            // The WHERE clause uses _id_gruppo, the ID of the selected row. It matches the server
            // row because the local table keeps the server's IDs.
            _query = "delete from "
                    + _tablename
                    + " where ID=" + BA.NumberToString(_id_gruppo);
            Common.LogImpl("582116617", "cancellato id" + BA.NumberToString(_id_gruppo), 0);
            _execute_remote_query(main._page_write, _query, "Cancella");
        }
        return "";
    }

    /**
     * Clears the code field and opens the keyboard on it.
     */
    public static String _btn_cancella_codice_click() throws Exception {
        mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
        mostCurrent._ime.ShowKeyboard(mostCurrent._edt_codice.getObject());
        return "";
    }

    public static String _btn_cancella_descrizione_click() throws Exception {
        mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
        mostCurrent._ime.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
        return "";
    }

    public static String _btn_gestione_click() throws Exception {
        return "";
    }

    public static String _btn_keyboard_click() throws Exception {
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        return "";
    }

    /**
     * Edits the row already in the form. Clearing the new-record flag makes the next save build an
     * UPDATE for _id_gruppo.
     */
    public static String _btn_modifica_click() throws Exception {
        _flg_modifica = true;
        _attiva_campi(true);
        _attiva_bottoni(false);
        _flg_nuovoarticolo = false;
        return "";
    }

    /**
     * The fields are cleared before the code is set, or the clear would wipe it. The code comes
     * from the highest CODICE in the local table, and the pager jumps to the first page with the
     * keyboard on the description.
     */
    public static String _btn_nuovo_click() throws Exception {
        _clear_fields();
        _attiva_campi(true);
        _attiva_bottoni(false);
        _flg_nuovoarticolo = true;
        mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(_nextcode()));
        mostCurrent._vp.GotoPage(0, true);
        mostCurrent._ime.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
        return "";
    }

	/**
	 * An empty description shows an error and stops, and any answer other than yes does nothing. A
	 * new supplier is sent as an INSERT to the remote write page and reaches the local table only
	 * when the "Nuovo" reply reloads everything. An edited one is updated locally first and the
	 * cursor reloaded, then the same UPDATE text is sent remotely.
	 */
	public static String _btn_save_click() throws Exception{
mostCurrent._ulv.RequestFocus();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// A length below 1 means empty; text of only spaces passes.
if (mostCurrent._edt_descrizione.getText().length()<1) { 
mostCurrent._funzioni._messaggio_errore(mostCurrent.activityBA,"Errore.","Inserire Descrizione");
mostCurrent._edt_descrizione.RequestFocus();
 }else {
int _azione = 0;
_azione = mostCurrent._dialogs.MsgBox("<B>R</B>egistrazione "+_pagetitle,"<TT>  </TT> <Font Color=#A5A564>  </Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",mostCurrent._funzioni._getdrawablebyname(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
if (_azione!=Common.DialogResponse.POSITIVE) { 
 }else {
if (_flg_nuovoarticolo==anywheresoftware.b4a.keywords.Common.True) { 
_query = "INSERT INTO "+_tablename+" (CODICE,DESCRIZIONE,INDIRIZZO,CITTA,CAP,PV,TELEFONO,CELLULARE,FAX,EMAILAZIENDA,EMAIL1,AGENTE1,CELLAGENTE1,EMAILAGENT1,AGENTE2,CELLAGENTE2,EMAILAGENT2,INVIO_ORD_AUTOMATICO," +
"ID_AZIENDA) values (";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_via.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_citta.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cap.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_pv.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_telefono.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellulare.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_fax.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailprinc.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_email1.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente1.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent1.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente1.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente2.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent2.getText())+"',";
_query = _query+"'"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente2.getText())+"',";
// The flag and main's company ID go in unquoted as numbers. They close the value list in the same
// order as the column list above.
_query = _query+BA.NumberToString(_invioordautomatico)+","+BA.NumberToString(mostCurrent._main._id_azienda)+")";
_execute_remote_query(mostCurrent._main._page_write,_query,"Nuovo");
 }else {
_query = "UPDATE "+_tablename;
_query = _query+"  set CODICE  ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText())+"'";
_query = _query+", DESCRIZIONE ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText())+"'";
_query = _query+", INDIRIZZO ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_via.getText())+"'";
_query = _query+", CITTA ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_citta.getText())+"'";
_query = _query+", CAP ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cap.getText())+"'";
_query = _query+", PV ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_pv.getText())+"'";
_query = _query+", CELLULARE ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellulare.getText())+"'";
_query = _query+", TELEFONO ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_telefono.getText())+"'";
_query = _query+", FAX ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_fax.getText())+"'";
_query = _query+", EMAILAZIENDA ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailprinc.getText())+"'";
_query = _query+", EMAIL1 ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_email1.getText())+"'";
_query = _query+", AGENTE1 ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente1.getText())+"'";
_query = _query+", AGENTE2 ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente2.getText())+"'";
_query = _query+", CELLAGENTE1 ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent1.getText())+"'";
_query = _query+", CELLAGENTE2 ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent2.getText())+"'";
_query = _query+", EMAILAGENT1 ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente1.getText())+"'";
_query = _query+", EMAILAGENT2 ='"+mostCurrent._funzioni._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente2.getText())+"'";
_query = _query+", INVIO_ORD_AUTOMATICO =" +BA.NumberToString(_invioordautomatico);
_query = _query+" where ID="+BA.NumberToString(_id_gruppo);
// The local row changes before the remote reply arrives. The "Varia" reply then runs _updaterecord
// again on the same ID.
main._sql.ExecNonQuery(_query);
main._cursorfive = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY DESCRIZIONE"));
_execute_remote_query(mostCurrent._main._page_write,_query,"Varia");
 }
;
 };
 };
return "";
}
public static String _btn_uscita_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}

		  /**
		   * Starts one HTTP job per call, which posts the query text to the given page, and
		   * returns at once. The reply comes back later to _jobdone, so callers cannot expect the
		   * database to have changed when this returns.
		   */
		  public static String _execute_remote_query(String page, String query, String jobname) throws Exception {
		    
		    httpjob _j = new httpjob();
		    
		    // The job name is handed to the job unchanged; _jobdone tells the replies apart by it.
		    _j._initialize(processBA,jobname,getObject());
			
			_j._poststring(page,query);
			
		return "";
		}

    // Fills a list cell with the code and description of the supplier at the matching cursor row
    public static String _cell_rowcontentfiller(long id,String layout,anywheresoftware.b4a.objects.PanelWrapper cellPanel,byte cellIndex,int position) throws Exception{
// Each cell panel holds, as its first child, the panel from the Cell_Fornitori layout. That
// panel's views 0 and 1 are the code and description labels.
PanelWrapper _wrappercell = new PanelWrapper();
LabelWrapper _hldescription = new LabelWrapper();
LabelWrapper _hlcode = new LabelWrapper();
// Cells past the last cursor row are left untouched. With 10 rows, position 8 and cell index 2
// give 10, which is over the last index 9, so that cell is skipped.
if ((position+cellIndex)<=mostCurrent._main._cursorfive.getRowCount()-1) { 
_wrappercell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cellPanel.GetView((int) (0))).getObject());
// This moves the shared cursor in main, so any other code reading _cursorfive afterwards
// sees this row, not its earlier position.
mostCurrent._main._cursorfive.setPosition((int) (cellIndex+position));
_hlcode = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_wrappercell.GetView((int) (0))).getObject());
_hldescription = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_wrappercell.GetView((int) (1))).getObject());
_hlcode.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CODICE")));
_hldescription.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("DESCRIZIONE")));
 };
return "";
}
/**
 * Runs once per cell when the list builds a row. The content filler depends on the view order this
 * layout gives.
 */
public static String _cell_rowlayoutcreator(String _layout,anywheresoftware.b4a.objects.PanelWrapper _panelwrapper,byte _cellindex) throws Exception{
_panelwrapper.LoadLayout("Cell_Fornitori",mostCurrent.activityBA);
return "";
}
/**
 * Resets to 0 and sets 1 only when checked, so the field holds only 0 or 1.
 */
public static String  _chb_ordineautomatico_checkedchange(boolean checked) throws Exception{
_invioordautomatico = 0;
if (checked) { 
_invioordautomatico = 1;
 };
return "";
}
/**
 * Deletes only the local row, after the server has confirmed the delete, then reloads the sorted
 * cursor. It leaves the list alone, so the caller removes the list item.
 */
public static String  _deleterecord(long _id) throws Exception{
_query = "delete from "+_tablename+" where ID="+BA.NumberToString(_id);
mostCurrent._main._sql.ExecNonQuery(_query);
// Reload the supplier list after the deletion
mostCurrent._main._cursorfive = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY DESCRIZIONE"));
if (mostCurrent._main._cursorfive.getRowCount()==0) { 
// No records left: clear the form
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_pv.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_via.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_cellulare.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_email1.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_emailprinc.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_fax.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_agente1.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_agente2.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_cellagent1.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_cellagent2.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_emailagente1.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_emailagente2.setText(BA.ObjectToCharSequence(""));
mostCurrent._chb_ordineautomatico.setChecked(false);
Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto !"),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}
/**
 * Runs before activity_create on each creation. It makes new view wrappers and resets the
 * selection IDs, flags and table name so nothing from an earlier instance carries over.
 * activity_create sets the table name again afterwards.
 */
public static String _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._ulv = new UltimateListViewWrapper();
    mostCurrent._dialogs = new BetterDialogs();
    mostCurrent._btn_back = new ButtonWrapper();
    mostCurrent._btn_aggiungi = new ButtonWrapper();
    mostCurrent._pnllista = new PanelWrapper();
    // PerXToCurrent(100) is the full screen width in pixels. On a 1080-pixel screen one column is
    // 1080 pixels wide; with two columns each is 540.
    columnWidth = (float) ((double) Common.PerXToCurrent((float) (100), mostCurrent.activityBA)/_nb_col);
    
    // Converts dip to pixels for this device, so row height and divider look the same size at every
    // screen density.
    _rowheight = Common.DipToCurrent(50); 
    _columnwidths = new int[ _nb_col];
    // The width was truncated to int, so with 3 columns on 1000 pixels each column gets 333,
    // leaving 1 pixel over.
    for (index = 0; index <= (_nb_col-1); index++) {
        _columnwidths[index] = (int)columnWidth;
    }
    // The 1 dip divider is converted to pixels the same way.
    _dividerwidth = Common.DipToCurrent(1);
    mostCurrent._btn_uscita = new ButtonWrapper();
    mostCurrent._btn_nuovo = new ButtonWrapper();
    mostCurrent._btn_modifica = new ButtonWrapper();
    mostCurrent._btn_cancella = new ButtonWrapper();
    mostCurrent._btn_save = new ButtonWrapper();
    mostCurrent._btn_keyboard = new ButtonWrapper();
    mostCurrent._btn_cancella_descrizione = new ButtonWrapper();
    mostCurrent._btn_cancella_codice = new ButtonWrapper();
    mostCurrent._btn_annulla = new ButtonWrapper();
    _flg_nuovoarticolo = false;
    _flg_modifica = false;
    _id_sqlite = 0;
    _id_modificato = 0;
    _id_gruppo = 0;
    _id_row = 0;
    mostCurrent._vp = new AHViewPager();
    mostCurrent._pages = new AHPageContainer();
    mostCurrent._tablayout = new TabLayoutWrapper();
    mostCurrent.toolbar = new ACToolbarLightWrapper();
    _tablename = ""; tempText = "";
    mostCurrent._edt_codice = new FloatlabelEditTextWrapper();
    mostCurrent._edt_descrizione = new FloatlabelEditTextWrapper();
    mostCurrent._edt_cap = new FloatlabelEditTextWrapper();
    mostCurrent._edt_citta = new FloatlabelEditTextWrapper();
    mostCurrent._edt_pv = new FloatlabelEditTextWrapper();
    mostCurrent._edt_via = new FloatlabelEditTextWrapper();
    mostCurrent._edt_cellulare = new FloatlabelEditTextWrapper();
    mostCurrent._edt_email1 = new FloatlabelEditTextWrapper();
    mostCurrent._edt_email2 = new FloatlabelEditTextWrapper();
    mostCurrent._edt_emailprinc = new FloatlabelEditTextWrapper();
    mostCurrent._edt_fax = new FloatlabelEditTextWrapper();
    mostCurrent._edt_telefono = new FloatlabelEditTextWrapper();
    mostCurrent._edt_agente1 = new FloatlabelEditTextWrapper();
    mostCurrent._edt_agente2 = new FloatlabelEditTextWrapper();
    mostCurrent._edt_cellagent1 = new FloatlabelEditTextWrapper();
    mostCurrent._edt_cellagent2 = new FloatlabelEditTextWrapper();
    mostCurrent._edt_emailagente1 = new FloatlabelEditTextWrapper();
    mostCurrent._edt_emailagente2 = new FloatlabelEditTextWrapper();
    _pagina_position = 0;
    mostCurrent._chb_ordineautomatico = new ACCheckBoxWrapper();
    _invioordautomatico = 0;
    mostCurrent._stringfunctions = new stringfunctions();
return "";
}
// Inserts the supplier from the form fields, reloads the cursor and returns the new row id
public static int insertRecord(long _id) throws Exception{
int _gid = 0;
_query = "Insert into "+_tablename+" (CODICE,DESCRIZIONE,INDIRIZZO,CITTA,CAP,PV,CELLULARE,TELEFONO,FAX,EMAILAZIENDA,EMAIL1,AGENTE1,CELLAGENTE1,EMAILAGENT1,AGENTE2,CELLAGENTE2,EMAILAGENT2,INVIO_ORD_AUTOMATICO) values ";
 _query = _query+"( ";
 // single quotes are doubled so that the text cannot break out of the SQL literal
 _query = _query+" '"+mostCurrent._edt_codice.getText().replace("'", "''")+"'";
 _query = _query+ ", '"+mostCurrent._edt_descrizione.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_via.getText().replace("'", "''")+"'"; 
 _query = _query + ", '"+mostCurrent._edt_citta.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_cap.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_pv.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_cellulare.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_telefono.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_fax.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_emailprinc.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_email1.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_agente1.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_cellagent1.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_emailagente1.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_agente2.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_cellagent2.getText().replace("'", "''")+"'";
 _query = _query + ", '"+mostCurrent._edt_emailagente2.getText().replace("'", "''")+"'";
 // _invioordautomatico is written without quotes, so it is stored as a number, unlike the text fields.
 _query = _query + ",  "+BA.NumberToString(_invioordautomatico);
 _query = _query +") ";
 mostCurrent._main._sql.ExecNonQuery(_query);
 // last_insert_rowid gives the ID SQLite assigned to the insert just made on this connection. The
 // value comes back as text, so it is parsed as a double and truncated to int.
 _gid = (int)(Double.parseDouble(mostCurrent._main._sql.ExecQuerySingleResult("SELECT last_insert_rowid() FROM "+_tablename)));
 mostCurrent._main._cursorfive = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY DESCRIZIONE")));
 return _gid;
}

    /**
     * Handles every reply. A failed job is read as empty text, and any reply containing
     * "connection_ko" is marked failed. An exact "query_ko" shows a read error and stops.
     * Otherwise a successful reply is parsed as JSON and handled by its job name, and at the end
     * the progress dialog is dismissed and the job released.
     */
    public static String _jobdone(httpjob job) throws Exception {
        String response;
        if (job._success) {
            response = job._getstring();
        } else {
            response = "";
        }
        // Find matches anywhere in the text, so the marker can be surrounded by other text.
        if (Regex.Matcher("connection_ko", response).Find()) {
            job._success = false;
        }
        if (response.equals("query_ko")) {
            funzioni._dismissdialog(mostCurrent.activityBA);
            funzioni._messaggio_errore(mostCurrent.activityBA,
                    "Errore lettura " + _pagetitle + " !", "Verificare");
            job._release();
        } else {
            if (job._success) {
                JSONParser parser = new JSONParser();
                parser.Initialize(response);
                Common.LogImpl("582968598", "Job.JobName = " + job._jobname, 0);
                // The job name picks the case by its position in this list, 0 to 3; any other name
                // gives -1 and falls to default.
                switch (BA.switchObjectToInt(job._jobname, "leggi_tabella", "Cancella", "Nuovo", "Varia")) {
                    case 0:
                        // The reply must be a JSON array of row objects.
                        _items_fornitori = parser.NextArray();
                        // The local table is emptied only when the SELECT returns a row, since a
                        // single-result query on an empty table gives null. Each server row is
                        // inserted with its own ID, so later deletes and updates by _id_gruppo hit
                        // the same record on both sides.
                        try {
                            // the local table is emptied and refilled with the rows sent by the server
                            if (main._sql.ExecQuerySingleResult("SELECT * FROM " + _tablename) != null) {
                                main._sql.ExecNonQuery("DELETE from " + _tablename);
                            }
                            if (_items_fornitori.getSize() > 0) {
                                int last = _items_fornitori.getSize() - 1;
                                _row_index = 0;
                                while (_row_index <= last) {
                                    Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (Map.MyMap) _items_fornitori.Get(_row_index));
                                    _query = "INSERT INTO " + _tablename
                                            + " (ID,CODICE,DESCRIZIONE,INDIRIZZO,CITTA,CAP,PV,TELEFONO,CELLULARE,FAX,EMAILAZIENDA,EMAIL1,EMAIL2,AGENTE1,CELLAGENTE1,EMAILAGENT1,AGENTE2,CELLAGENTE2,EMAILAGENT2,INVIO_ORD_AUTOMATICO) values ";
                                    _query = _query + "(";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("ID")), 2) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("CODICE")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("DESCRIZIONE")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("INDIRIZZO")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("CITTA")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("CAP")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("PV")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("TELEFONO")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("CELLULARE")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("FAX")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("EMAILAZIENDA")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("EMAIL1")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("EMAIL2")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("AGENTE1")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("CELLAGENTE1")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("EMAILAGENT1")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("AGENTE2")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("CELLAGENTE2")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("EMAILAGENT2")), 1) + ",";
                                    _query = _query + funzioni._get_valore(mostCurrent.activityBA, BA.ObjectToString(row.Get("INVIO_ORD_AUTOMATICO")), 2);
                                    _query = _query + ")";
                                    main._sql.ExecNonQuery(_query);
                                    _row_index++;
                                }
                            }
                            // _read_data runs only when every insert succeeded. If one insert
                            // throws, the rows inserted before it stay, the list is not refreshed,
                            // and a message names the table.
                            _read_data();
                            // break leaves the switch, so the dialog dismissal and job release
                            // after it still run; the same holds for the break in the catch.
                            break;
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            funzioni._dismissdialog(mostCurrent.activityBA);
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Attenzione!"),
                                    BA.ObjectToCharSequence("Errore caricamento " + _tablename),
                                    processBA);
                            break;
                        }
                    // An empty array or an ESITO of "-1" means the server refused the delete. A
                    // message is shown, the job is released, and the local data stay as they were.
                    case 1: {
                        List result = parser.NextArray();
                        if (result.getSize() == 0) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare " + _pagetitle),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        Map outcome = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) result.Get(0));
                        if (outcome.Get("ESITO").equals("-1")) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare " + _pagetitle),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        int outcomeValue = (int) BA.ObjectToNumber(outcome.Get("ESITO"));
                        // The next row to show starts from _id_sqlite, the position last filled by
                        // _fillfields. The local delete reloads the cursor before the clamp below,
                        // so the clamp sees the new row count.
                        int position = _id_sqlite;
                        _deleterecord(_id_gruppo);
                        mostCurrent._ulv.RemoveItemAt(_id_row);
                        if (position == 0) {
                            if (main._cursorfive.getRowCount() == 0) {
                                job._release();
                                return "";
                            }
                        }
                        if (position == -1) {
                            job._release();
                            return "";
                        }
                        // keep the selection inside the remaining rows
                        if (position > main._cursorfive.getRowCount() - 1) {
                            // Example: 5 rows with position 4. After the delete 4 rows remain, and
                            // 4 > 3, so row 3 is shown.
                            position = main._cursorfive.getRowCount() - 1;
                        }
                        _fillfields(position);
                        break;
                    }
                    // The reply content is not read. The form goes back to browse mode and the
                    // whole table is fetched again, so the new row arrives with its server ID
                    // through a fresh "leggi_tabella" cycle.
                    case 2: {
                        _flg_nuovoarticolo = false;
                        _attiva_campi(false);
                        _attiva_bottoni(true);
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
                        _loadtable();
                        break;
                    }
                    case 3: {
                        // Cleared before the outcome check so list taps work again even when the
                        // update is refused.
                        _flg_modifica = false;
                        List result = parser.NextArray();
                        if (result.getSize() == 0) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare " + _pagetitle),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) result.Get(0)))
                                .Get("ESITO").equals("-1")) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare " + _pagetitle),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        // The confirmed update is written locally again with query arguments.
                        // RefreshContent then redraws the list from the reloaded cursor.
                        _updaterecord(_id_gruppo);
                        _attiva_campi(false);
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        _attiva_bottoni(true);
                        mostCurrent._ulv.RefreshContent();
                        break;
                    }
                    default:
                        break;
                }
            }
            // Reached by every reply except "query_ko" and the early returns above. This includes
            // failed jobs, which only close the dialog.
            funzioni._dismissdialog(mostCurrent.activityBA);
            job._release();
        }
        return "";
    }

    // Moves the shared cursor to the given row and shows its values in the form.
    public static String _fillfields(int i) throws Exception {
        // All three selection fields come from one position, so _id_sqlite, _id_row and the cursor
        // agree after this call. The box is checked only when the stored flag reads "1".
        main._cursorfive.setPosition(i);
        _id_sqlite = i;
        _id_row = i;
        _id_gruppo = main._cursorfive.GetInt("ID");
        mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CODICE")));
        mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("DESCRIZIONE")));
        mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CAP")));
        mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CITTA")));
        mostCurrent._edt_pv.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("PV")));
        mostCurrent._edt_via.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("INDIRIZZO")));
        mostCurrent._edt_cellulare.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CELLULARE")));
        mostCurrent._edt_email1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAIL1")));
        mostCurrent._edt_emailprinc.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAILAZIENDA")));
        mostCurrent._edt_fax.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("FAX")));
        mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("TELEFONO")));
        mostCurrent._edt_agente1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("AGENTE1")));
        mostCurrent._edt_agente2.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("AGENTE2")));
        mostCurrent._edt_cellagent1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CELLAGENTE1")));
        mostCurrent._edt_cellagent2.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CELLAGENTE2")));
        mostCurrent._edt_emailagente1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAILAGENT1")));
        mostCurrent._edt_emailagente2.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAILAGENT2")));
        mostCurrent._chb_ordineautomatico.setChecked(false);
        if (main._cursorfive.GetString("INVIO_ORD_AUTOMATICO").equals(BA.NumberToString(1))) {
            mostCurrent._chb_ordineautomatico.setChecked(true);
        }
        return "";
    }

    // Shows a wait dialog and reads the company's rows from the remote table.
    public static String _loadtable() throws Exception {
        // Shows the wait dialog that _jobdone later dismisses. The server filters by main's
        // company ID and sorts by description, and the reply is handled as "leggi_tabella".
        funzioni._showprogressdialog(mostCurrent.activityBA,
                "Caricamento dati " + _tablename,
                "Attendere prego...");
        _execute_remote_query(main._page_read,
                "SELECT * FROM " + _tablename + " WHERE ID_AZIENDA = " + BA.NumberToString(main._id_azienda)
                + " order BY DESCRIZIONE", "leggi_tabella");
        return "";
    }

    // Returns the next free code, zero-padded to 7 characters.
    public static String _nextcode() throws Exception {
        int next = 1;
        String max = main._sql.ExecQuerySingleResult("SELECT max(CODICE) FROM " + _tablename);
        String code;
        // An empty table makes max null, which gives code 1. A highest code of "0000041" is
        // numeric, so next becomes 42.
        if (max == null) {
            code = mostCurrent._stringfunctions._padtext(BA.NumberToString(1), "0", 7, false);
        } else {
            if (Common.IsNumber(max)) {
                // Non-numeric text leaves next at 1, so the code restarts from 1; a fractional value
                // is truncated before adding, so "12.7" gives 13.
                next = (int) Double.parseDouble(max) + 1;
            }
            code = mostCurrent._stringfunctions._padtext(BA.NumberToString(next), "0", 7, false);
        }
        return code;
    }

    /**
     * Puts the form in new-record mode like the New button, but without setting a code, changing
     * page or opening the keyboard.
     */
    public static String _nuovoarticolo(int i) throws Exception {
        _clear_fields();
        _attiva_campi(true);
        _attiva_bottoni(false);
        _flg_nuovoarticolo = true;
        return "";
    }

    /**
     * Sets process-level values, which are separate from the per-instance ones that _globals
     * resets. _nb_col must be set before _globals runs, since the column widths are divided by it
     * and the width array is sized by it.
     */
    public static String _process_globals() throws Exception {
        _textvalue = "";
        _items_fornitori = new List();
        _nb_col = 1;
        return "";
    }

    // Fills the list with all suppliers and shows the first one in the edit fields.
    public static String _read_data() throws Exception {
        // Clears the list, re-reads the local table sorted by description and adds one list item
        // per row, then selects and shows row 0. An empty table shows a message and leaves the
        // form as it was.
        mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
        main._cursorfive = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._sql.ExecQuery("SELECT * FROM " + _tablename + " ORDER BY DESCRIZIONE"));
        if (main._cursorfive.getRowCount() == 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto !"), BA.ObjectToCharSequence(""), processBA);
        } else {
            final int last = main._cursorfive.getRowCount() - 1;
            for (_row_index = 0; _row_index <= last; _row_index++) {
                main._cursorfive.setPosition(_row_index);
                String descrizione = main._cursorfive.GetString("DESCRIZIONE");
                Common.LogImpl("582837513",
                        descrizione + " " + BA.NumberToString(main._cursorfive.GetInt("ID")), 0);
                // Each item carries its cursor position as its user index, which _ulv_cellclick
                // uses to move the cursor. List order and cursor order therefore have to stay the
                // same.
                mostCurrent._ulv.AddItem("ROW", _row_index);
            }
            mostCurrent._ulv.SetSelected(0, true);
            // Row 0 becomes the selection, but _id_sqlite keeps its old value.
            _id_row = 0;
            main._cursorfive.setPosition(0);
            _id_gruppo = main._cursorfive.GetInt("ID");
            Common.LogImpl("582837520", "Read Data " + BA.NumberToString(_id_gruppo), 0);
            mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CODICE")));
            mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("DESCRIZIONE")));
            mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CAP")));
            mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CITTA")));
            mostCurrent._edt_pv.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("PV")));
            mostCurrent._edt_via.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("INDIRIZZO")));
            mostCurrent._edt_cellulare.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CELLULARE")));
            mostCurrent._edt_email1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAIL1")));
            mostCurrent._edt_emailprinc.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAILAZIENDA")));
            mostCurrent._edt_fax.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("FAX")));
            mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("TELEFONO")));
            mostCurrent._edt_agente1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("AGENTE1")));
            mostCurrent._edt_agente2.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("AGENTE2")));
            mostCurrent._edt_cellagent1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CELLAGENTE1")));
            mostCurrent._edt_cellagent2.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("CELLAGENTE2")));
            mostCurrent._edt_emailagente1.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAILAGENT1")));
            mostCurrent._edt_emailagente2.setText(BA.ObjectToCharSequence(main._cursorfive.GetString("EMAILAGENT2")));
            mostCurrent._chb_ordineautomatico.setChecked(false);
            // The flag is stored as an integer and read back as its text form
            if (main._cursorfive.GetString("INVIO_ORD_AUTOMATICO").equals(BA.NumberToString(1))) {
                mostCurrent._chb_ordineautomatico.setChecked(true);
            }
        }
        return "";
    }
public static String _ulv_cellclick(long _itemindex,byte _action,int _userindex,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
// while a record is being edited, tapping the list does not reload the form
if (_flg_modifica==anywheresoftware.b4a.keywords.Common.False) { 
// Copies the tapped row into the form the same way _fillfields does, but leaves _id_sqlite
// unchanged.
_id_row = _userindex;
mostCurrent._main._cursorfive.setPosition(_userindex);
_id_gruppo = mostCurrent._main._cursorfive.GetInt("ID");
anywheresoftware.b4a.keywords.Common.LogImpl("582771973","click :"+BA.NumberToString(_id_gruppo),0);
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CODICE")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("DESCRIZIONE")));
mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CAP")));
mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CITTA")));
mostCurrent._edt_pv.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("PV")));
mostCurrent._edt_via.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("INDIRIZZO")));
mostCurrent._edt_cellulare.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CELLULARE")));
mostCurrent._edt_email1.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("EMAIL1")));
mostCurrent._edt_emailprinc.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("EMAILAZIENDA")));
mostCurrent._edt_fax.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("FAX")));
mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("TELEFONO")));
mostCurrent._edt_agente1.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("AGENTE1")));
mostCurrent._edt_agente2.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("AGENTE2")));
mostCurrent._edt_cellagent1.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CELLAGENTE1")));
mostCurrent._edt_cellagent2.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("CELLAGENTE2")));
mostCurrent._edt_emailagente1.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("EMAILAGENT1")));
mostCurrent._edt_emailagente2.setText(BA.ObjectToCharSequence(mostCurrent._main._cursorfive.GetString("EMAILAGENT2")));
mostCurrent._chb_ordineautomatico.setChecked(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._cursorfive.GetString("INVIO_ORD_AUTOMATICO").equals(BA.NumberToString(1))) {
mostCurrent._chb_ordineautomatico.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Writes the form values to the local row with this ID. Each "?" is matched by the argument added
 * right after it, so a new column needs both added at the same point. The flag and the ID are
 * concatenated as numbers.
 */
public static String  _updaterecord(long _id) throws Exception{
// field values are passed as query arguments, not pasted into the statement
anywheresoftware.b4a.objects.collections.List args = new anywheresoftware.b4a.objects.collections.List();
args.Initialize();
_query = "UPDATE "+_tablename;
_query = _query+"  set CODICE  =?";
args.Add(mostCurrent._edt_codice.getText());
_query = _query+", DESCRIZIONE =?";
args.Add(mostCurrent._edt_descrizione.getText());
_query = _query+", INDIRIZZO =?";
args.Add(mostCurrent._edt_via.getText());
_query = _query+", CITTA =?";
args.Add(mostCurrent._edt_citta.getText());
_query = _query+", CAP =?";
args.Add(mostCurrent._edt_cap.getText());
_query = _query+", PV =?";
args.Add(mostCurrent._edt_pv.getText());
_query = _query+", CELLULARE =?";
args.Add(mostCurrent._edt_cellulare.getText());
_query = _query+", TELEFONO =?";
args.Add(mostCurrent._edt_telefono.getText());
_query = _query+", FAX =?";
args.Add(mostCurrent._edt_fax.getText());
_query = _query+", EMAILAZIENDA =?";
args.Add(mostCurrent._edt_emailprinc.getText());
_query = _query+", EMAIL1 =?";
args.Add(mostCurrent._edt_email1.getText());
_query = _query+", AGENTE1 =?";
args.Add(mostCurrent._edt_agente1.getText());
_query = _query+", AGENTE2 =?";
args.Add(mostCurrent._edt_agente2.getText());
_query = _query+", CELLAGENTE1 =?";
args.Add(mostCurrent._edt_cellagent1.getText());
_query = _query+", CELLAGENTE2 =?";
args.Add(mostCurrent._edt_cellagent2.getText());
_query = _query+", EMAILAGENT1 =?";
args.Add(mostCurrent._edt_emailagente1.getText());
_query = _query+", EMAILAGENT2 =?";
args.Add(mostCurrent._edt_emailagente2.getText());
_query = _query+", INVIO_ORD_AUTOMATICO ="+BA.NumberToString(_invioordautomatico);
_query = _query+" where ID="+BA.NumberToString(_id);
gestionefornitori.mostCurrent._main._sql.ExecNonQuery2(_query, args);
// reload the cursor so the list shows the saved values
gestionefornitori.mostCurrent._main._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), gestionefornitori.mostCurrent._main._sql.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY DESCRIZIONE"));
anywheresoftware.b4a.keywords.Common.LogImpl("583099672",BA.NumberToString(gestionefornitori.mostCurrent._main._cursorfive.getRowCount()),0);
return "";
}
/**
 * Shows the row at this position read-only; the long is cast to int for _fillfields.
 */
public static String  _variaarticolo(long _id) throws Exception{
_fillfields((int) (_id));
_attiva_campi(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _vp_pagechanged(int _position) throws Exception{
// Keeps _pagina_position equal to the page the pager shows.
_pagina_position = _position;
return "";
}
public static String  _vp_pagecreated(int _position,Object _page) throws Exception{
return "";
}
public static String  _vp_pagedestroyed(int _position,Object _page) throws Exception{
return "";
}
public static String  _vp_pagescrolled(int _position,float _positionoffset,int _positionoffsetpixels) throws Exception{
return "";
}
public static String  _vp_pagescrollstatechanged(int _state) throws Exception{
return "";
}

// Delegates to the process globals initialization of the main module.
public static void initializeProcessGlobals() {
		// The main class is found by name under this package. Any failure in the lookup or the
		// call is rethrown unchecked, which stops the first-layout setup.
		try {
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}}
