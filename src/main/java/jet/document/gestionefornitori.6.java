package jet.document;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

public class gestionefornitori extends Activity implements B4AActivity {
    public static gestionefornitori mostCurrent;
    public static BA processBA;
    public static String _query = "";
    public static List _items_articoli = null;
    public static int _row_index = 0;
    public static boolean _flg_nuovoarticolo = false;
    public static boolean _flg_modifica = false;
    public static int _id_sqlite = 0;
    public static int _id_gruppo = 0;
    public static int _id_row = 0;
    public static String _table_name = "";
    public static String _entity_label = "";
    BA activityBA;
    public IME _ime = null;
    public UltimateListViewWrapper _ulv = null;
    public main _main = null;
    public funzioni _funzioni = null;

    public static String _jobdone(httpjob job) throws Exception {
        String response;
        if (job._success) {
            response = job._getstring();
        } else {
            response = "";
        }
        if (Regex.Matcher("connection_ko", response).Find()) {
            job._success = false;
        }
        if (response.equals("query_ko")) {
            funzioni._stop_progress(mostCurrent.activityBA);
            funzioni._messaggio_errore(mostCurrent.activityBA,
                    "Errore lettura " + _entity_label + " !", "Verificare");
            job._release();
        } else {
            if (job._success) {
                JSONParser parser = new JSONParser();
                parser.Initialize(response);
                Common.LogImpl("582968598", "Job.JobName = " + job._jobname, 0);
                switch (BA.switchObjectToInt(job._jobname, "leggi_tabella", "Cancella", "Nuovo", "Varia")) {
                    case 0:
                        _items_articoli = parser.NextArray();
                        try {
                            // the local table is emptied and refilled with the rows sent by the server
                            if (main._sql.ExecQuerySingleResult("SELECT * FROM " + _table_name) != null) {
                                main._sql.ExecNonQuery("DELETE from " + _table_name);
                            }
                            if (_items_articoli.getSize() > 0) {
                                int last = _items_articoli.getSize() - 1;
                                _row_index = 0;
                                while (_row_index <= last) {
                                    Map row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (Map.MyMap) _items_articoli.Get(_row_index));
                                    _query = "INSERT INTO " + _table_name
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
                            _read_data();
                            break;
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            funzioni._stop_progress(mostCurrent.activityBA);
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Attenzione!"),
                                    BA.ObjectToCharSequence("Errore caricamento " + _table_name),
                                    processBA);
                            break;
                        }
                    case 1: {
                        List result = parser.NextArray();
                        if (result.getSize() == 0) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare " + _entity_label),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        Map outcome = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) result.Get(0));
                        if (outcome.Get("ESITO").equals("-1")) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso cancellare " + _entity_label),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        int outcomeValue = (int) BA.ObjectToNumber(outcome.Get("ESITO"));
                        int position = _id_sqlite;
                        _delete_local_record(_id_gruppo);
                        mostCurrent._ulv.RemoveItemAt(_id_row);
                        if (position == 0) {
                            if (main._cursor.getRowCount() == 0) {
                                job._release();
                                return "";
                            }
                        }
                        if (position == -1) {
                            job._release();
                            return "";
                        }
                        // keep the selection inside the remaining rows
                        if (position > main._cursor.getRowCount() - 1) {
                            position = main._cursor.getRowCount() - 1;
                        }
                        _select_row(position);
                        break;
                    }
                    case 2: {
                        _flg_nuovoarticolo = false;
                        _set_edit_mode(false);
                        _attiva_bottoni(true);
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
                        _load_list();
                        break;
                    }
                    case 3: {
                        _flg_modifica = false;
                        List result = parser.NextArray();
                        if (result.getSize() == 0) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare " + _entity_label),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) result.Get(0)))
                                .Get("ESITO").equals("-1")) {
                            Common.MsgboxAsync(BA.ObjectToCharSequence("Non posso aggiornare " + _entity_label),
                                    BA.ObjectToCharSequence(""), processBA);
                            job._release();
                            return "";
                        }
                        _update_local_record(_id_gruppo);
                        _set_edit_mode(false);
                        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                        _attiva_bottoni(true);
                        mostCurrent._ulv.RefreshContent();
                        break;
                    }
                    default:
                        break;
                }
            }
            funzioni._stop_progress(mostCurrent.activityBA);
            job._release();
        }
        return "";
    }
}
