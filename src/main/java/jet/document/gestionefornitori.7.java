package jet.document;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.objects.FloatlabelEditTextWrapper;

public class gestionefornitori extends Activity implements B4AActivity {
    public static gestionefornitori mostCurrent;
    public static String _textvalue = "";
    public static List _items_articoli = null;
    public static int _nb_col = 0;
    public static boolean _flg_nuovoarticolo = false;
    public static int _id_sqlite = 0;
    // name of the suppliers table
    public static String _tablename = "";
    BA activityBA;
    public stringfunctions _stringfunctions = null;
    public main_2 _main_2 = null;
    public funzioni _funzioni = null;

    // Moves the shared cursor to the given row and shows its values in the form.
    public static String _fillfields(int i) throws Exception {
        main_2._cursor.setPosition(i);
        // Keeps the cursor row index, not a column value, so later code can return to this same
        // row.
        _id_sqlite = i;
        FloatlabelEditTextWrapper wrapper = mostCurrent._edt_codice;
        wrapper.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CODICE")));
        FloatlabelEditTextWrapper wrapper1 = mostCurrent._edt_descrizione;
        wrapper1.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("DESCRIZIONE")));
        FloatlabelEditTextWrapper wrapper2 = mostCurrent._edt_cap;
        wrapper2.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CAP")));
        FloatlabelEditTextWrapper wrapper3 = mostCurrent._edt_citta;
        wrapper3.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CITTA")));
        FloatlabelEditTextWrapper wrapper4 = mostCurrent._edt_pv;
        wrapper4.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("PV")));
        FloatlabelEditTextWrapper wrapper5 = mostCurrent._edt_via;
        wrapper5.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("INDIRIZZO")));
        FloatlabelEditTextWrapper wrapper6 = mostCurrent._edt_cellulare;
        wrapper6.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CELLULARE")));
        FloatlabelEditTextWrapper wrapper7 = mostCurrent._edt_email1;
        wrapper7.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAIL1")));
        FloatlabelEditTextWrapper wrapper8 = mostCurrent._edt_emailprinc;
        wrapper8.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAILAZIENDA")));
        FloatlabelEditTextWrapper wrapper9 = mostCurrent._edt_fax;
        wrapper9.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("FAX")));
        FloatlabelEditTextWrapper wrapper10 = mostCurrent._edt_telefono;
        wrapper10.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("TELEFONO")));
        FloatlabelEditTextWrapper wrapper11 = mostCurrent._edt_agente1;
        wrapper11.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("AGENTE1")));
        FloatlabelEditTextWrapper wrapper12 = mostCurrent._edt_agente2;
        wrapper12.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("AGENTE2")));
        FloatlabelEditTextWrapper wrapper13 = mostCurrent._edt_cellagent1;
        wrapper13.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CELLAGENTE1")));
        FloatlabelEditTextWrapper wrapper14 = mostCurrent._edt_cellagent2;
        wrapper14.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CELLAGENTE2")));
        FloatlabelEditTextWrapper wrapper15 = mostCurrent._edt_emailagente1;
        wrapper15.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAILAGENT1")));
        FloatlabelEditTextWrapper wrapper16 = mostCurrent._edt_emailagente2;
        wrapper16.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAILAGENT2")));
        // Cleared first so a checked state from the previously shown row never carries over.
        mostCurrent._chb_ordineautomatico.setChecked(false);
        // Only the exact text produced by NumberToString(1) checks the box; any other stored value
        // leaves it unchecked.
        if (main_2._cursor.GetString("INVIO_ORD_AUTOMATICO").equals(BA.NumberToString(1))) {
            mostCurrent._chb_ordineautomatico.setChecked(true);
        }
        return "";
    }

    // Shows a wait dialog and reads the company's rows from the remote table.
    public static String _loadtable() throws Exception {
        funzioni._showwaitdialog(mostCurrent.activityBA,
                "Caricamento dati " + _tablename,
                "Attendere prego...");
        String s1 = main_2._page_read;
        String s3 = _tablename;
        // The rows are scoped to the current company and sorted by description; "leggi_tabella"
        // tags this request.
        _execute_remote_query(s1,
                "SELECT * FROM " + s3 + " WHERE ID_AZIENDA = " + BA.NumberToString(main_2._id_azienda)
                + " order BY DESCRIZIONE", "leggi_tabella");
        return "";
    }

    // Returns the next free code, zero-padded to 7 characters.
    public static String _nextcode() throws Exception {
        // Fallback counter when the stored maximum is not a number.
        int i = 1;
        SQL sql = main_2._sql;
        String s = sql.ExecQuerySingleResult("SELECT max(CODICE) FROM " + _tablename);
        String s1;
        // A null maximum means the table has no rows, and the first code is built from 1.
        if (s == null) {
            s1 = mostCurrent._stringfunctions._vvvvv4(BA.NumberToString(1), "0", 7, false);
        } else {
            if (Common.IsNumber(s)) {
                // Non-numeric text leaves i at 1, so the code restarts from 1; a fractional value
                // is truncated before adding, so "12.7" gives 13.
                i = (int) Double.parseDouble(s) + 1;
            }
            BA.NumberToString(i);
            s1 = mostCurrent._stringfunctions._vvvvv4(BA.NumberToString(i), "0", 7, false);
        }
        return s1;
    }

    /**
     * Clears and enables the form and turns the buttons off before raising the flag, so the flag
     * is set only once the form is empty. The row index argument is ignored.
     */
    public static String _nuovoarticolo(int i) throws Exception {
        _clearfields();
        _setfieldsenabled(true);
        _attiva_bottoni(false);
        _flg_nuovoarticolo = true;
        return "";
    }

    /**
     * Resets the shared state; the column count starts at 1, not 0.
     */
    public static String _process_globals() throws Exception {
        _textvalue = "";
        _items_articoli = new List();
        _nb_col = 1;
        return "";
    }
}
