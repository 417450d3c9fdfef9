package jet.document;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.objects.FloatlabelEditTextWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;

public class gestionefornitori extends Activity implements B4AActivity{
	public static gestionefornitori mostCurrent;
	public static BA processBA;
	public static String _query = "";
	public static String _tablename = "";
	public FloatlabelEditTextWrapper _edt_codice = null;
	public FloatlabelEditTextWrapper _edt_descrizione = null;
	public FloatlabelEditTextWrapper _edt_cap = null;
	public FloatlabelEditTextWrapper _edt_citta = null;
	public FloatlabelEditTextWrapper _edt_pv = null;
	public FloatlabelEditTextWrapper _edt_via = null;
	public FloatlabelEditTextWrapper _edt_cellulare = null;
	public FloatlabelEditTextWrapper _edt_email1 = null;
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
	public mainmodule mainModule = null;

		  public static String _execute_remote_query(String querywork, String databasetable, String throughinternet) throws Exception {
		    
		    httpjob _j = new httpjob();
		    
		    // The throughinternet value is handed to the job unchanged and decides how it is set
		    // up.
		    _j._initialize(processBA,throughinternet,getObject());
			
			_j._sendquery(querywork,databasetable);
			
		// Always returns an empty string. Nothing sent by the job is passed back to the caller
		// here.
		return "";
		}

    // Fills a list cell with the code and description of the supplier at the matching cursor row
    public static String _cell_rowcontentfiller(long celltext,String lbl,anywheresoftware.b4a.objects.PanelWrapper cellPanel,byte ordinal,int retrieve) throws Exception{
PanelWrapper _wrappercell = new PanelWrapper();
LabelWrapper _hladdres = new LabelWrapper();
LabelWrapper _hlcode = new LabelWrapper();
// Cells past the last cursor row are left untouched. With 10 rows, retrieve 8 and ordinal 2 give
// 10, which is over the last index 9, so that cell is skipped.
if ((retrieve+ordinal)<=mostCurrent.mainModule._cursorfive.getRowCount()-1) { 
// The cell's first child must be a panel whose child 0 is the code label and child 1 the
// description label. Reordering views in Cell_Fornitori breaks this mapping.
_wrappercell = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(cellPanel.GetView((int) (0))).getObject());
// This moves the shared cursor in mainModule, so any other code reading _cursorfive afterwards
// sees this row, not its earlier position.
mostCurrent.mainModule._cursorfive.setPosition((int) (ordinal+retrieve));
_hlcode = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_wrappercell.GetView((int) (0))).getObject());
_hladdres = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_wrappercell.GetView((int) (1))).getObject());
_hlcode.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("CODICE")));
_hladdres.setText(BA.ObjectToCharSequence(mostCurrent.mainModule._cursorfive.GetString("DESCRIZIONE")));
 };
return "";
}
public static String _cell_rowlayoutcreator(String t1,anywheresoftware.b4a.objects.PanelWrapper _panelwrapper,byte _aretobuild) throws Exception{
// Builds each cell from the Cell_Fornitori layout, whose view order the row filler relies on.
_panelwrapper.LoadLayout("Cell_Fornitori",mostCurrent.activityBA);
return "";
}
public static String  _chb_ordineautomatico_checkedchange(boolean checked) throws Exception{
// The flag is kept as 1 when checked and 0 otherwise, not as a boolean.
_autoorderflag = 0;
if (checked) { 
_autoorderflag = 1;
 };
return "";
}
public static String  _deleterecord(long _id) throws Exception{
// Removes the single row with this ID from the current table.
_query = "delete from "+_tablename+" where ID="+BA.NumberToString(_id);
mostCurrent.mainModule._database.ExecNonQuery(_query);
// Reload the supplier list after the deletion
mostCurrent.mainModule._cursorfive = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent.mainModule._database.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY DESCRIZIONE"));
// Only an empty table resets the form and warns the user. Otherwise the fields keep their current
// values.
if (mostCurrent.mainModule._cursorfive.getRowCount()==0) { 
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
}
