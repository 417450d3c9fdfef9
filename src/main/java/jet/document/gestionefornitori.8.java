package jet.document;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.objects.FloatlabelEditTextWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

public class gestionefornitori extends Activity implements B4AActivity {
    public static gestionefornitori mostCurrent;
    public static BA processBA;
    public static int _row_index = 0;
    public static int _id_gruppo = 0;
    public static int _id_row = 0;
    public static String _tablename = "";
    BA activityBA;
    public UltimateListViewWrapper _ulv = null;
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
    public main_2 _main_module = null;

    // Fills the list with all suppliers and shows the first one in the edit fields.
    public static String _read_data() throws Exception {
        // Clear first so repeated calls don't add duplicate rows.
        mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
        // _tablename must be set before this runs. Sorting by DESCRIZIONE makes list order match
        // cursor order.
        main_2._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._sql.ExecQuery("SELECT * FROM " + _tablename + " ORDER BY DESCRIZIONE"));
        // On an empty table only the message is shown; the fields, _id_gruppo and _id_row keep
        // their earlier values.
        if (main_2._cursor.getRowCount() == 0) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Archivio vuoto !"), BA.ObjectToCharSequence(""), processBA);
        } else {
            // Cursor positions run from 0 to count - 1; with 3 rows the loop visits 0, 1 and 2.
            final int last = main_2._cursor.getRowCount() - 1;
            // The loop uses the static _row_index, so afterwards it equals the row count, not the
            // last index.
            for (_row_index = 0; _row_index <= last; _row_index++) {
                main_2._cursor.setPosition(_row_index);
                String descrizione = main_2._cursor.GetString("DESCRIZIONE");
                Common.LogImpl("582837513",
                        descrizione + " " + BA.NumberToString(main_2._cursor.GetInt("ID")), 0);
                // Each item's value is its cursor position, which holds only while the cursor from
                // this query is kept.
                mostCurrent._ulv.AddItem("ROW", _row_index);
            }
            mostCurrent._ulv.SetSelected(0, true);
            // The selected list item and _id_row both point at row 0.
            _id_row = 0;
            // The loop left the cursor on the last row, so rewind it before reading the first
            // supplier into the fields.
            main_2._cursor.setPosition(0);
            _id_gruppo = main_2._cursor.GetInt("ID");
            Common.LogImpl("582837520", "Read Data " + BA.NumberToString(_id_gruppo), 0);
            mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CODICE")));
            mostCurrent._edt_descrizione.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("DESCRIZIONE")));
            mostCurrent._edt_cap.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CAP")));
            mostCurrent._edt_citta.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CITTA")));
            mostCurrent._edt_pv.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("PV")));
            mostCurrent._edt_via.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("INDIRIZZO")));
            mostCurrent._edt_cellulare.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CELLULARE")));
            mostCurrent._edt_email1.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAIL1")));
            mostCurrent._edt_emailprinc.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAILAZIENDA")));
            mostCurrent._edt_fax.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("FAX")));
            mostCurrent._edt_telefono.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("TELEFONO")));
            mostCurrent._edt_agente1.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("AGENTE1")));
            mostCurrent._edt_agente2.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("AGENTE2")));
            mostCurrent._edt_cellagent1.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CELLAGENTE1")));
            mostCurrent._edt_cellagent2.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("CELLAGENTE2")));
            mostCurrent._edt_emailagente1.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAILAGENT1")));
            mostCurrent._edt_emailagente2.setText(BA.ObjectToCharSequence(main_2._cursor.GetString("EMAILAGENT2")));
            // Reset first so a record whose flag is anything other than 1 shows unchecked instead
            // of keeping the previous state.
            mostCurrent._chb_ordineautomatico.setChecked(false);
            // The flag is stored as an integer and read back as its text form
            if (main_2._cursor.GetString("INVIO_ORD_AUTOMATICO").equals(BA.NumberToString(1))) {
                mostCurrent._chb_ordineautomatico.setChecked(true);
            }
        }
        return "";
    }
}
