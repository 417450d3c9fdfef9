package jet.document;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import flm.b4a.betterdialogs.BetterDialogs;

public class gestionefornitori extends Activity implements B4AActivity {
    /**
     * The static handlers reach every view through this, so it must point at the live activity
     * before any of them runs.
     */
    public static gestionefornitori mostCurrent;
    public static String _query = "";
    public static boolean _flg_nuovoarticolo = false;
    /**
     * _flg_nuovoarticolo and _flg_modifica are never both true: each button handler sets one and
     * clears the other, and cancel clears both.
     */
    public static boolean _flg_modifica = false;
    /**
     * ID put in the where clause of the delete.
     */
    public static int _id_gruppo = 0;
    /**
     * Cursor position of the record named in the delete confirmation.
     */
    public static int _id_row = 0;
    // table the records are deleted from
    public static String _table_name = "";
    // label of the kind of record, shown in the delete confirmation
    public static String _record_label = "";
    BA activityBA;
    public BetterDialogs dialogs = null;
    public main_2 mainModule = null;
    public funzioni utilities = null;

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
        // The automatic-order checkbox is reset too, so a new record starts unticked.
        mostCurrent._chb_ordineautomatico.setChecked(false);
        return "";
    }

    public static String _btn_annulla_click() throws Exception {
        mostCurrent._ulv.RequestFocus();
        _set_fields_enabled(false);
        mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
        _attiva_bottoni(true);
        if (_flg_nuovoarticolo) {
            // the new record is discarded: show the last stored one again
            if (main_2._cursor.getRowCount() > 0) {
                _show_record(main_2._cursor.getRowCount() - 1);
            }
        }
        // Clearing both flags puts the form back in browse mode.
        _flg_modifica = false;
        _flg_nuovoarticolo = false;
        return "";
    }

    public static String _btn_back_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _btn_cancella_click() throws Exception {
        // The cursor must be moved to the current row before reading DESCRIZIONE, or the prompt
        // would name whatever record the cursor was last on.
        main_2._cursor.setPosition(_id_row);
        String message = "Posso <TT> Cancellare " + _record_label + " : </TT>  <Font Color=#A5A564> <BR/> "
                + main_2._cursor.GetString("DESCRIZIONE") + "</Font> <BR/><H1> Confermi ?</H1>";
        int result = BetterDialogs.MsgBox("<B>S</B>ei <B>S</B>icuro ?", message, "<B>S</B>i", "", "<B>N</B>o",
                funzioni._get_drawable(mostCurrent.activityBA, "btn_rating_star_on_pressed"),
                mostCurrent.activityBA);
        if (result != DialogResponse.NEGATIVE) {
            _query = "delete from "
                    + _table_name
                    + " where ID=" + BA.NumberToString(_id_gruppo);
            Common.LogImpl("582116617", "cancellato id" + BA.NumberToString(_id_gruppo), 0);
            _execute_remote_query(main_2._page_write, _query, "Cancella");
        }
        return "";
    }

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

    public static String _btn_modifica_click() throws Exception {
        _flg_modifica = true;
        _set_fields_enabled(true);
        _attiva_bottoni(false);
        _flg_nuovoarticolo = false;
        return "";
    }

    public static String _btn_nuovo_click() throws Exception {
        _clear_fields();
        _set_fields_enabled(true);
        _attiva_bottoni(false);
        // The generated code is set only after _clear_fields has run, because clearing afterwards
        // would wipe it.
        _flg_nuovoarticolo = true;
        mostCurrent._edt_codice.setText(BA.ObjectToCharSequence(_generate_codice()));
        mostCurrent._vp.GotoPage(0, true);
        mostCurrent._ime.ShowKeyboard(mostCurrent._edt_descrizione.getObject());
        return "";
    }
}
