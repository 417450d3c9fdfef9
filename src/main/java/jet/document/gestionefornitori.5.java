package jet.document;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.objects.FloatlabelEditTextWrapper;
import de.amberhome.objects.TabLayoutWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

public class gestionefornitori extends Activity implements B4AActivity{
	public static gestionefornitori mostCurrent;
	public static int _nb_col = 0;
	public static float columnWidth = 0f;
	public static int rowSpacing = 0;
	public static int[] widths = null;
	public static int index = 0;
	public static int dividerSize = 0;
	public static boolean _flg_nuovoarticolo = false;
	public static boolean _flg_modifica = false;
	public static int _id_sqlite = 0;
	public static int _id_modificato = 0;
	public static int _id_gruppo = 0;
	public static int _id_row = 0;
	public static String tableName = "";
	public static String tempText = "";
	public static int _pagina_position = 0;

	BA activityBA;
	  
	public IME ime = null;  
	public UltimateListViewWrapper _ulv = null;
	public BetterDialogs dialogs = null;
	public ButtonWrapper _btn_back = null;
	public ButtonWrapper _btn_aggiungi = null;
	public PanelWrapper _pnllista = null;
	public ButtonWrapper _btn_uscita = null;
	public ButtonWrapper _btn_nuovo = null;
	public ButtonWrapper _btn_modifica = null;
	public ButtonWrapper _btn_cancella = null;
	public ButtonWrapper _btn_save = null;
	public ButtonWrapper _btn_keyboard = null;
	public ButtonWrapper _btn_cancella_descrizione = null;
	public ButtonWrapper _btn_cancella_codice = null;
	public ButtonWrapper _btn_annulla = null;
	public AHViewPager _vp = null;
	public TabLayoutWrapper _tablayout = null;
	public FloatlabelEditTextWrapper _edt_codice = null;
	public FloatlabelEditTextWrapper _edt_descrizione = null;
	public FloatlabelEditTextWrapper _edt_cap = null;
	public FloatlabelEditTextWrapper _edt_citta = null;
	public FloatlabelEditTextWrapper _edt_pv = null;
	public FloatlabelEditTextWrapper _edt_via = null;
	public FloatlabelEditTextWrapper _edt_cellulare = null;
	public FloatlabelEditTextWrapper _edt_email1 = null;
	public FloatlabelEditTextWrapper _edt_email2 = null;
public static String _globals() throws Exception{
mostCurrent.ime = new IME();
mostCurrent._ulv = new UltimateListViewWrapper();
    mostCurrent.dialogs = new BetterDialogs();
    mostCurrent._btn_back = new ButtonWrapper();
    mostCurrent._btn_aggiungi = new ButtonWrapper();
    mostCurrent._pnllista = new PanelWrapper();
    // Takes the full screen width (100%x in pixels) and splits it over _nb_col columns, so _nb_col
    // must be set before this runs. For example, 1080 px over 4 columns gives 270.0 each.
    columnWidth = (float) ((double) Common.PerXToCurrent((float) (100), mostCurrent.activityBA)/_nb_col);
    
    // Converts dip to pixels for this device, so spacing and divider look the same size at every
    // screen density.
    rowSpacing = Common.DipToCurrent(50); 
    // The int cast drops the fraction, so the columns can fall a few pixels short of the full
    // width. For example, 1080 px over 7 columns gives 154 each, 1078 in total. With 0 columns the
    // array is empty and the loop does not run.
    widths = new int[ _nb_col];
    // index is a static field, so this loop changes the shared value other code reads.
    for (index = 0; index <= (_nb_col-1); index++) {
        widths[index] = (int)columnWidth;
    }
    dividerSize = Common.DipToCurrent(1);
    mostCurrent._btn_uscita = new ButtonWrapper();
    mostCurrent._btn_nuovo = new ButtonWrapper();
    mostCurrent._btn_modifica = new ButtonWrapper();
    mostCurrent._btn_cancella = new ButtonWrapper();
    mostCurrent._btn_save = new ButtonWrapper();
    mostCurrent._btn_keyboard = new ButtonWrapper();
    mostCurrent._btn_cancella_descrizione = new ButtonWrapper();
    mostCurrent._btn_cancella_codice = new ButtonWrapper();
    mostCurrent._btn_annulla = new ButtonWrapper();
    // Clears the new and edit flags and the remembered ids, so each run of _globals starts with no
    // pending insert or edit.
    _flg_nuovoarticolo = false;
    _flg_modifica = false;
    _id_sqlite = 0;
    _id_modificato = 0;
    _id_gruppo = 0;
    _id_row = 0;
    mostCurrent._vp = new AHViewPager();
    mostCurrent.pageContainer = new AHPageContainer();
    mostCurrent._tablayout = new TabLayoutWrapper();
    mostCurrent.toolbar = new ACToolbarLightWrapper();
    tableName = ""; tempText = "";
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
    autoOrder = 0;
    mostCurrent.strFunctions = new stringfunctions();
return "";
}
// Inserts the supplier from the form fields, reloads the cursor and returns the new row id
public static int insertRecord(long _id) throws Exception{
int _gid = 0;
// The column list and the value list below must stay in the same order. INDIRIZZO takes _edt_via
// and EMAILAZIENDA takes _edt_emailprinc.
query = "Insert into "+mostCurrent.tableName+" (CODICE,DESCRIZIONE,INDIRIZZO,CITTA,CAP,PV,CELLULARE,TELEFONO,FAX,EMAILAZIENDA,EMAIL1,AGENTE1,CELLAGENTE1,EMAILAGENT1,AGENTE2,CELLAGENTE2,EMAILAGENT2,INVIO_ORD_AUTOMATICO) values ";
 query = query+"( ";
 // single quotes are doubled so that the text cannot break out of the SQL literal
 query = query+" '"+mostCurrent._edt_codice.getText().replace("'", "''")+"'";
 query = query+ ", '"+mostCurrent._edt_descrizione.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_via.getText().replace("'", "''")+"'"; 
 query = query + ", '"+mostCurrent._edt_citta.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_cap.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_pv.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_cellulare.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_telefono.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_fax.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_emailprinc.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_email1.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_agente1.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_cellagent1.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_emailagente1.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_agente2.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_cellagent2.getText().replace("'", "''")+"'";
 query = query + ", '"+mostCurrent._edt_emailagente2.getText().replace("'", "''")+"'";
 // autoOrder is written without quotes, so it is stored as a number, unlike the text fields.
 query = query + ",  "+BA.NumberToString(autoOrder);
 query = query +") ";
 mostCurrent.mainModule.database.ExecNonQuery(query);
 // last_insert_rowid() belongs to the connection, so it must run on the same database object
 // straight after the insert. The FROM clause repeats that value once per row, and only the first
 // row is read. The result arrives as text, is parsed as a double, then truncated to int.
 _gid = (int)(Double.parseDouble(mostCurrent.mainModule.database.ExecQuerySingleResult("SELECT last_insert_rowid() FROM "+mostCurrent.tableName)));
 // Reloads the shared cursor so the list includes the new row, sorted by DESCRIZIONE.
 mostCurrent.mainModule.cursorFive = (SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent.mainModule.database.ExecQuery("SELECT * FROM "+mostCurrent.tableName+" ORDER BY DESCRIZIONE")));
 return _gid;
}
}
