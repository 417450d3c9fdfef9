package jet.document;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.objects.FloatlabelEditTextWrapper;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

public class gestionefornitori extends Activity implements B4AActivity{
	public static gestionefornitori mostCurrent;
	// SQL text built by the save handler
	public static String _query = "";
	public static boolean _flg_nuovoarticolo = false;
	public static int _id_gruppo = 0;
	public static String _tablename = "";
	public static String _entitylabel = "";
	BA activityBA;
	public IME ime = null;
	public UltimateListViewWrapper _ulv = null;
	public BetterDialogs betterDialogs = null;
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
	public main_2 mainModule = null;
	public funzioni functions = null;

	public static String _btn_save_click() throws Exception{
mostCurrent._ulv.RequestFocus();
mostCurrent.ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._edt_descrizione.getText().length()<1) { 
mostCurrent.functions._messaggio_errore(mostCurrent.activityBA,"Errore.","Inserire Descrizione");
mostCurrent._edt_descrizione.RequestFocus();
 }else {
int _azione = 0;
_azione = mostCurrent.betterDialogs.MsgBox("<B>R</B>egistrazione "+_entitylabel,"<TT>  </TT> <Font Color=#A5A564>  </Font> <BR/><H1> Confermi ?</H1>","<B>S</B>i","","<B>N</B>o",mostCurrent.functions.getDrawableByName(mostCurrent.activityBA,"btn_rating_star_on_pressed"),mostCurrent.activityBA);
if (_azione==Common.DialogResponse.NEGATIVE) { 
 }else {
if (_flg_nuovoarticolo==anywheresoftware.b4a.keywords.Common.True) { 
_query = "INSERT INTO "+_tablename+" (CODICE,DESCRIZIONE,INDIRIZZO,CITTA,CAP,PV,TELEFONO,CELLULARE,FAX,EMAILAZIENDA,EMAIL1,AGENTE1,CELLAGENTE1,EMAILAGENT1,AGENTE2,CELLAGENTE2,EMAILAGENT2,INVIO_ORD_AUTOMATICO," +
"ID_AZIENDA) values (";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_via.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_citta.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cap.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_pv.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_telefono.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellulare.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_fax.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailprinc.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_email1.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente1.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent1.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente1.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente2.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent2.getText())+"',";
_query = _query+"'"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente2.getText())+"',";
_query = _query+BA.NumberToString(_invio)+","+BA.NumberToString(mostCurrent.mainModule._id_azienda)+")";
_execute_remote_query(mostCurrent.mainModule._page_write,_query,"Nuovo");
 }else {
_query = "UPDATE "+_tablename;
_query = _query+"  set CODICE  ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_codice.getText())+"'";
_query = _query+", DESCRIZIONE ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_descrizione.getText())+"'";
_query = _query+", INDIRIZZO ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_via.getText())+"'";
_query = _query+", CITTA ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_citta.getText())+"'";
_query = _query+", CAP ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cap.getText())+"'";
_query = _query+", PV ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_pv.getText())+"'";
_query = _query+", CELLULARE ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellulare.getText())+"'";
_query = _query+", TELEFONO ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_telefono.getText())+"'";
_query = _query+", FAX ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_fax.getText())+"'";
_query = _query+", EMAILAZIENDA ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailprinc.getText())+"'";
_query = _query+", EMAIL1 ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_email1.getText())+"'";
_query = _query+", AGENTE1 ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente1.getText())+"'";
_query = _query+", AGENTE2 ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_agente2.getText())+"'";
_query = _query+", CELLAGENTE1 ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent1.getText())+"'";
_query = _query+", CELLAGENTE2 ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_cellagent2.getText())+"'";
_query = _query+", EMAILAGENT1 ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente1.getText())+"'";
_query = _query+", EMAILAGENT2 ='"+mostCurrent.functions._sqllite_format(mostCurrent.activityBA,mostCurrent._edt_emailagente2.getText())+"'";
_query = _query+", INVIO_ORD_AUTOMATICO =" +BA.NumberToString(_invio);
_query = _query+" where ID="+BA.NumberToString(_id_gruppo);
main_2._database.ExecNonQuery(_query);
main_2._cursorfive = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._database.ExecQuery("SELECT * FROM "+_tablename+" ORDER BY DESCRIZIONE"));
_execute_remote_query(mostCurrent.mainModule._page_write,_query,"Varia");
 }
;
 };
 };
return "";
}
public static String _btn_uscita_click() throws Exception{
mostCurrent.ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
}
