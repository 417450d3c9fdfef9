/*
 * Robolectric tests of the customer form: browsing, creating, editing, cancelling, deleting and
 * searching customers, and a table with no customers. open() launches the menu, seeds price lists,
 * payments and three customers when asked, then opens the customers screen; the form starts at the
 * first customer by name (Bianchi, Rossi, Verdi). The price-list and payment spinners show the
 * descriptions that match the stored codes. Save and delete confirmations are answered or
 * dismissed through App.answerNext / App.dismissNext, set before the click that raises the dialog.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestClientiTest {
	@Before
	public void fresh() throws Exception {
		App.reset();
	}

	/** Three customers, two price lists and two payments. */
	private static void seed() {
		main._sql.ExecNonQuery("INSERT INTO tablistini (codice, descrizione) VALUES (1, 'Listino base'), (2, 'Listino rivenditori')");
		main._sql.ExecNonQuery("INSERT INTO tabpagamenti (codice, descrizione) VALUES (10, 'Contanti'), (20, 'Bonifico 30 gg')");
		String cols = "INSERT INTO clienti (codice, nominativo, indirizzo, citta, cap, pv, pariva, codfis, telefono, pagamento, codagente, listino, note_cliente, pec, coduniv, bloccato) VALUES ";
		main._sql.ExecNonQuery(cols + "('9990002', 'Rossi Anna', 'Via Roma 1', 'Torino', '10100', 'TO', '', '', '011', 10, '', 1, '', '', '', 0)");
		// Bianchi is blocked (1), on list 2 with payment 20, and holds the lowest code even though
		// the codes do not follow name order.
		main._sql.ExecNonQuery(cols + "('9990001', 'Bianchi Mario', 'Via Po 2', 'Milano', '20100', 'MI', '', '', '02', 20, '', 2, '', '', '', 1)");
		main._sql.ExecNonQuery(cols + "('9990003', 'Verdi Luca', 'Corso Italia 3', 'Roma', '00100', 'RM', '', '', '06', 20, '', 1, '', '', '', 0)");
	}
	/** Opens the customers from the menu. */
	private Activity open(boolean seed) throws Exception {
		Activity menu = App.launch();
		if (seed)
			seed();
		App.click(menu, "btn_gestclienti");
		return App.next();
	}
	private static String selected(Activity a, String id) {
		// The spinner's selected item gives the description shown, not the stored code.
		return String.valueOf(((Spinner) App.view(a, id)).getSelectedItem());
	}
	/** Taps the row at that position of a list of the screen. */
	private static void tapRow(flm.b4a.ultimatelistview.UltimateListViewWrapper ulv, int position) {
		((ViewGroup) ((ViewGroup) ulv.getObject().getChildAt(0)).getChildAt(position)).getChildAt(0).performClick();
		App.idle();
	}

	@Test
	public void browseShowsEachCustomerWithItsPriceListAndPayment() throws Exception {
		Activity g = open(true);
		assertEquals("Bianchi Mario", App.text(g, "edt_descrizione"));
		assertEquals("Listino rivenditori", selected(g, "spn_listino"));
		assertEquals("Bonifico 30 gg", selected(g, "spn_pagamento"));
		App.click(g, "btn_avanti");
		assertEquals("Rossi Anna", App.text(g, "edt_descrizione"));
		assertEquals("Listino base", selected(g, "spn_listino"));
		assertEquals("Contanti", selected(g, "spn_pagamento"));
		App.click(g, "btn_fine");
		assertEquals("Verdi Luca", App.text(g, "edt_descrizione"));
		App.click(g, "btn_avanti");
		// At the last customer Avanti leaves the form where it is.
		assertEquals("Verdi Luca", App.text(g, "edt_descrizione"));
		App.click(g, "btn_dietro");
		assertEquals("Rossi Anna", App.text(g, "edt_descrizione"));
		App.click(g, "btn_inizio");
		assertEquals("9990001", App.text(g, "edt_codice"));
		// Row 2 is Verdi; the list still shows the other customers.
		tapRow(gestclienti.mostCurrent._ulv, 2);
		assertEquals("Corso Italia 3", App.text(g, "edt_via"));
		assertTrue(App.screen(g).contains("Rossi Anna"));
	}

	@Test
	public void newCustomerGetsTheNextCodeAndIsListed() throws Exception {
		Activity g = open(true);
		App.click(g, "btn_nuovo");
		// The highest code plus one: 9990003 gives 9990004.
		assertEquals("9990004", App.text(g, "edt_codice"));
		App.type(g, "edt_descrizione", "Neri Paola");
		((Spinner) App.view(g, "spn_pagamento")).setSelection(1);
		App.type(g, "edt_pec", "neri@pec.it");
		App.type(g, "edt_codunivoco", "ABC1234");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(g, "btn_save");
		// the blocked customer shown before Nuovo leaves the new one unblocked
		assertEquals("20 neri@pec.it ABC1234 0;", App.rows("SELECT pagamento, pec, coduniv, bloccato FROM clienti WHERE codice='9990004' AND nominativo='Neri Paola'"));
		assertEquals("Neri Paola", App.text(g, "edt_descrizione"));
		assertTrue(App.screen(g).contains("9990004"));
	}

	@Test
	public void editSavesAndCancelRestores() throws Exception {
		Activity g = open(true);
		App.click(g, "btn_modifica");
		App.type(g, "edt_descrizione", "Sala Mario");
		((Spinner) App.view(g, "spn_listino")).setSelection(0);
		// a save dialog closed without an answer saves nothing
		App.dismissNext();
		App.click(g, "btn_save");
		assertEquals("0", App.single("SELECT count(*) FROM clienti WHERE nominativo='Sala Mario'"));
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(g, "btn_save");
		assertEquals("1", App.single("SELECT listino FROM clienti WHERE nominativo='Sala Mario'"));
		App.click(g, "btn_modifica");
		App.type(g, "edt_descrizione", "Altro nome");
		// Annulla reloads the stored row, so the unsaved name is dropped.
		App.click(g, "btn_annulla");
		assertEquals("Sala Mario", App.text(g, "edt_descrizione"));
		assertEquals("0", App.single("SELECT count(*) FROM clienti WHERE nominativo='Altro nome'"));
		// the new name moved the customer: the form (Annulla above) and the search follow the new order
		App.click(g, "btn_cerca");
		App.next();
		((EditText) searchclienti.mostCurrent._edt_cerca.getObject()).setText("rossi");
		App.idle();
		tapRow(searchclienti.mostCurrent._ulv, 0);
		assertEquals("Rossi Anna", App.text(g, "edt_descrizione"));
	}

	@Test
	public void deleteAsksForTheShownCustomerAndRemovesIt() throws Exception {
		Activity g = open(true);
		App.click(g, "btn_avanti");
		// Avanti moved to Rossi; a dismissed confirmation deletes nothing.
		App.dismissNext();
		App.click(g, "btn_cancella");
		assertEquals("1", App.single("SELECT count(*) FROM clienti WHERE nominativo='Rossi Anna'"));
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(g, "btn_cancella");
		// The confirmed delete names the customer, and the form then shows another customer
		// (Verdi).
		assertTrue(App.lastMessage(), App.lastMessage().contains("Rossi Anna"));
		assertEquals("0", App.single("SELECT count(*) FROM clienti WHERE nominativo='Rossi Anna'"));
		assertFalse(App.screen(g).contains("Rossi Anna"));
		assertTrue(App.screen(g).contains("Verdi Luca"));
	}

	@Test
	public void searchFindsACustomerByNameAndTheFormJumpsToIt() throws Exception {
		Activity g = open(true);
		App.click(g, "btn_cerca");
		Activity s = App.next();
		assertTrue(s instanceof searchclienti);
		((EditText) searchclienti.mostCurrent._edt_cerca.getObject()).setText("verdi");
		App.idle();
		assertFalse(App.screen(s).contains("Rossi Anna"));
		tapRow(searchclienti.mostCurrent._ulv, 0);
		assertTrue(s.isFinishing());
		assertEquals("Verdi Luca", App.text(g, "edt_descrizione"));
	}

	@Test
	public void emptyTableMovesEditsAndDeletesNothing_proposesTheFirstCodeAndAnEmptyNameStoresNothing() throws Exception {
		Activity g = open(false);
		App.click(g, "btn_inizio");
		App.click(g, "btn_fine");
		App.click(g, "btn_cancella");
		// With no customers, the moves and delete leave the form empty instead of failing.
		assertEquals("", App.text(g, "edt_descrizione"));
		// no customer to edit: the form stays read-only, with no save that would look for the edited row
		App.click(g, "btn_modifica");
		assertFalse(App.view(g, "btn_save").isShown());
		App.click(g, "btn_nuovo");
		// With no customers the first proposed code is 9990000.
		assertEquals("9990000", App.text(g, "edt_codice"));
		App.click(g, "btn_save");
		// An empty name is refused with a message and nothing is stored.
		assertEquals("Inserire Nominativo", App.lastMessage());
		assertEquals("0", App.single("SELECT count(*) FROM clienti"));
	}
}
