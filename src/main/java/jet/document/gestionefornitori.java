package jet.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import anywheresoftware.b4a.B4AActivity;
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

public class gestionefornitori extends Activity implements B4AActivity{
	public static gestionefornitori mostCurrent;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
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
            // A resume posted for an instance that is no longer current is dropped, so
            // activity_resume never fires for a replaced activity.
            if (a != mostCurrent)
            	return;
            
            // The process is marked not paused before activity_resume is raised, so the sub
            // already runs in the resumed state.
            processBA.setActivityPaused(false);

            BA.LogInfo("** Activity (gestionefornitori) Resume **");      
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
        }
    }

// Raises activity_keypress; an unhandled back key finishes the activity.
private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled; only an explicit false lets the back key
			// fall through to finish().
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
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether the keypress sub exists is looked up once and cached for the life of this
		// instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is consumed at once and activity_keypress runs later
			// from the handler, so whatever the sub returns cannot hand the key back to the
			// system.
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
		// Replacing the intent makes getIntent return the newest one rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
	 @Override 
	 public void onPause() {
		super.onPause();
        // Pauses of an instance without a wrapper, or one that is no longer current, are ignored.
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
        // With dontPause set, activity_pause is still raised but the process stays marked running
        // and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an activity that is not finishing is remembered as previousOne; onDestroy clears it
        // again.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        // The dismissing flag is cleared after the pause event, matching the reset in onResume.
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
        // mostCurrent is set before posting, which is what ResumeMessage checks against.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
        	// Resume is posted rather than raised inline, so activity_resume runs after onResume
        	// returns; nothing is posted while activityBA is unset.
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
        // Assumes grantResults has at least as many entries as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A result of 0 is PERMISSION_GRANTED; one activity_permissionresult event is raised
            // per permission, in array order.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }

public static int _nb_col = 0;
public static int _rowspacing = 0;
public static int[] _columnwidths = null;
public static int _cellpadding = 0;
public static String _tablename = "";
public static String _pagetitle = "";
public static int _pagina_position = 0;
public IME _ime = null;
public AHViewPager _vp = null;
public TabLayoutWrapper _tablayout = null;
public UltimateListViewWrapper _ulv = null;
public PanelWrapper _pnllista = null;
public ButtonWrapper _btn_uscita = null;



// Enables or disables the supplier form fields; the code field always stays disabled.
public static String  _attiva_campi(boolean _stato) throws Exception{
// The code field is disabled in both branches, so it is never editable from here.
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
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Gest_Fornitori",mostCurrent.activityBA);
mostCurrent._pages.Initialize(mostCurrent.activityBA);
PanelWrapper _p1 = new PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.setTag((Object)("tab_fornitori1"));
_p1.LoadLayout("tab_fornitori1",mostCurrent.activityBA);
// Pages are added in tab order: Anagrafica, Recapiti, Agente.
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
// The pager needs its page container before the tab layout is bound to it.
mostCurrent._vp.setPageContainer(mostCurrent._pages);
AppCompatBase _app = new AppCompatBase();
mostCurrent._tablayout.setColor(_app.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._tablayout.SetViewPager(mostCurrent._vp.getObject());
mostCurrent._ime.Initialize("IME");
// The form opens read-only with the browse buttons shown.
_attiva_campi(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btn_uscita.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulv.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulv.setDividerHeight((int) (4));
mostCurrent._ulv.setSelectionMode(1);
mostCurrent._ulv.SetLoadImageCallbacks("","Bmp_CustomLoad","","");
// Row layout uses the column count, widths, spacing and padding held in the static fields at the
// time of this call.
mostCurrent._ulv.AddRowLayout("ROW","Cell_RowLayoutCreator","Cell_RowContentFiller",_rowspacing,(byte) (_nb_col),_columnwidths,_cellpadding,anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.True);
// The list spans the full activity width and the current height of its host panel.
mostCurrent._pnllista.AddView(mostCurrent._ulv.getObject(),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._pnllista.getHeight());
// Table name, title and page position are set before _carica_dati, which runs last.
_tablename = "fornitori";
_pagetitle = "Fornitori";
_pagina_position = (int) (1);
_carica_dati();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// The keyboard is hidden before finishing; returning true tells the wrapper the key is handled, so
// it does not finish the activity a second time.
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
 * True shows the browse buttons (new, edit, delete); false shows the edit buttons (save, cancel,
 * the two clear buttons and the keyboard). The exit button is visible in both modes.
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

// Delegates to the process globals initialization of the main module.
public static void initializeProcessGlobals() {
		try {
		        // Looks up the main class by the app package name and calls its static
		        // initializeProcessGlobals through reflection.
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			// Any reflection failure is rethrown unchecked, so a missing or failing method stops
			// startup instead of being ignored.
			throw new RuntimeException(e);
		}
}}
