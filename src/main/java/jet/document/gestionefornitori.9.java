package jet.document;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// Supplier management screen: fills the form when a list row is tapped, saves the edited
// supplier back to the database and tracks the page shown by the pager.
public class gestionefornitori extends Activity implements B4AActivity{
	public static gestionefornitori mostCurrent;
	static boolean afterFirstLayout;
	BALayout layout;
	public static BA processBA;
    ActivityWrapper _activity;
public static String _query = "";
public static boolean _flg_modifica = false;
public static int _id_gruppo = 0;
public static int _id_row = 0;
public static String _tablename = "";
public static int _pagina_position = 0;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_codice = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_descrizione = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_cap = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_citta = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_pv = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_via = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_cellulare = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_email1 = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_emailprinc = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_fax = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_telefono = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_agente1 = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_agente2 = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_cellagent1 = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_cellagent2 = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_emailagente1 = null;
public de.amberhome.objects.FloatlabelEditTextWrapper _edt_emailagente2 = null;
public jet.document.main_2 mainModule = null;

public static String _ulv_cellclick(long _itemindex,byte _action,int _userindex,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
// while a record is being edited, tapping the list does not reload the form
if (_flg_modifica==anywheresoftware.b4a.keywords.Common.False) { 
_id_row = _userindex;
// _userindex is used directly as the cursor row, so each list item's user value must be the row
// position it was built from.
mostCurrent.mainModule._cursorfive.setPosition(_userindex);
// _id_gruppo holds the record's ID column, while _id_row holds its cursor position.
_id_gruppo = mostCurrent.mainModule._cursorfive.GetInt("ID");
anywheresoftware.b4a.keywords.Common.LogImpl("582771973","click :"+BA.NumberToString(_id_gruppo),0);
mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("CODICE")));
mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("DESCRIZIONE")));
mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("CAP")));
mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("CITTA")));
mostCurrent._edt_pv.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("PV")));
mostCurrent._edt_via.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("INDIRIZZO")));
mostCurrent._edt_cellulare.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("CELLULARE")));
mostCurrent._edt_email1.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("EMAIL1")));
mostCurrent._edt_emailprinc.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("EMAILAZIENDA")));
mostCurrent._edt_fax.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("FAX")));
mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("TELEFONO")));
mostCurrent._edt_agente1.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("AGENTE1")));
mostCurrent._edt_agente2.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("AGENTE2")));
mostCurrent._edt_cellagent1.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("CELLAGENTE1")));
mostCurrent._edt_cellagent2.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("CELLAGENTE2")));
mostCurrent._edt_emailagente1.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("EMAILAGENT1")));
mostCurrent._edt_emailagente2.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("EMAILAGENT2")));
// The checkbox is cleared first so the previous record's tick does not carry over. Only the text
// "1" ticks it, and any other value such as "0" leaves it unchecked.
mostCurrent._chb_ordineautomatico.setChecked(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent.mainModule._cursorfive.GetString("INVIO_ORD_AUTOMATICO").equals(BA.NumberToString(1))) {
mostCurrent._chb_ordineautomatico.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _updaterecord(long _id) throws Exception{
// field values are passed as query arguments, not pasted into the statement
anywheresoftware.b4a.objects.collections.List args = new anywheresoftware.b4a.objects.collections.List();
args.Initialize();
// Each "?" is appended together with its value, so placeholders and args stay in the same order.
// Moving one pair without the other shifts every later value into the wrong column.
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
// Only the row whose ID equals _id is changed. This is the argument, not _id_row.
_query = _query+" where ID="+BA.NumberToString(_id);
gestionefornitori.mostCurrent.mainModule._database.ExecNonQuery2(_query, args);
// reload the cursor so the list shows the saved values
gestionefornitori.mostCurrent.mainModule._cursorfive = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), gestionefornitori.mostCurrent.mainModule._database.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY DESCRIZIONE"));
// Logs the reloaded row count.
anywheresoftware.b4a.keywords.Common.LogImpl("583099672",BA.NumberToString(gestionefornitori.mostCurrent.mainModule._cursorfive.getRowCount()),0);
return "";
}
public static String  _variaarticolo(long _id) throws Exception{
// Loads the record before the field and button state is set.
_loadrecord((int) (_id));
_setfieldsenabled(anywheresoftware.b4a.keywords.Common.False);
_attiva_bottoni(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _vp_pagechanged(int _position) throws Exception{
// Only the current page is tracked. The other pager callbacks do nothing.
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

private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        gestionefornitori current = gestionefornitori.mostCurrent;
        // Drops a resume message meant for an instance that is no longer current. Because the
        // activity is held weakly, a collected one reads as null here and fails the same check.
        if (current == null || current != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestionefornitori) Resume **");
        // Checked again just before the event is raised, so activity_resume only reaches the
        // instance that is still current.
        if (current != gestionefornitori.mostCurrent)
            return;
        processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
    }
}

private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
		public void run() {
        	// kc must be set before this runnable is posted.
        	runDirectly(kc);
		}
		// the key counts as handled unless activity_keypress returned False; Back then closes the activity
		public boolean runDirectly(int keyCode) {
        	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result also counts as handled. Only an explicit False lets the key through.
			if (res != null && !res) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // With Back, returning False from activity_keypress closes the activity and
                    // reports the key as consumed.
                    finish();
                    return true;
                }
                return false;
            }
        	return true;		}
    }
    

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item title is the event sender, and the handler name is eventName plus "_click".
        // Returning true means the menu never falls through to default handling.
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
            // A width of 0 means the layout has not been measured yet, so this retries every 5 ms
            // until it has a size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            }
            else {
                // Pins the layout params to the measured size. The flag is set before
                // afterFirstLayout runs, so any later post of this runnable returns at the first
                // check.
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
            }
		}
	}
}
