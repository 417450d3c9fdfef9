/*
 * Tests of the suppliers screen, which works against a `RemoteServer` database and mirrors one
 * company's suppliers into the local `fornitori` table. The server is seeded with two suppliers of
 * company 3 and one of company 8, and `main._id_azienda` is set to 3, so only the first two belong
 * to the screen. `open` presses the menu button and runs the pending jobs so that the server's
 * reply is handled. Each test then drives the form (new, edit, cancel, save, delete) through
 * queued dialog answers. It compares `remote()`, `local()` and `list(a)` strings, whose rows are
 * space-separated values joined by semicolons.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.amberhome.objects.FloatlabelEditTextWrapper.FloatLabelEditText;
import remoteserver.RemoteServer;

@RunWith(RobolectricTestRunner.class)
public class GestioneFornitoriTest {
	/**
	 * Each test makes its own server, and `stop` shuts it down after the test.
	 */
	private RemoteServer server;
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
		server = new RemoteServer(0);
		try (Statement s = server.db.createStatement()) {
			// The server numbers these rows 1, 2 and 3 in insert order. ID 3 belongs to the other
			// company, so the next new supplier of company 3 gets ID 4.
			s.execute("INSERT INTO fornitori (CODICE,DESCRIZIONE,CITTA,TELEFONO,AGENTE1,INVIO_ORD_AUTOMATICO,ID_AZIENDA) VALUES"
					+ " ('0000001','Rossi Srl','Roma','06123','Bianchi',1,3), ('0000002','Verdi Spa','Milano','02456','Neri',0,3),"
					+ " ('0000009','Altra azienda','Napoli','081','',0,8)");
		}
		menu = App.launch();
		App.serve(server);
		// The company is set after launch and before the suppliers screen is opened, which is when
		// the screen reads it.
		main._id_azienda = 3;
	}
	@After
	public void stop() throws Exception {
		server.stop();
	}

	private Activity open() throws Exception {
		App.click(menu, "btn_gestionefornitori");
		Activity a = App.next();
		// Running the jobs here lets the screen's request to the server finish before any
		// assertion.
		App.jobs();
		return a;
	}
	/** ID CODICE DESCRIZIONE CITTA INVIO_ORD_AUTOMATICO of each supplier, in the local table or on the server. */
	private String local() {
		return App.rows("SELECT ID,CODICE,DESCRIZIONE,CITTA,INVIO_ORD_AUTOMATICO FROM fornitori ORDER BY ID");
	}
	private String remote() throws Exception {
		// Only company 3's rows are compared, so the other company's supplier never appears in the
		// remote string.
		return App.rows(server.db, "SELECT ID,CODICE,DESCRIZIONE,CITTA,INVIO_ORD_AUTOMATICO FROM fornitori WHERE ID_AZIENDA=3 ORDER BY ID");
	}
	private static String field(Activity a, String id) {
		// The floating-label widget wraps an `EditText` in its `edit` field, and that is where the
		// text lives.
		return App.<FloatLabelEditText>view(a, id).edit.getText().toString();
	}
	private static void type(Activity a, String id, String text) {
		App.<FloatLabelEditText>view(a, id).edit.setText(text);
	}
	private static ViewGroup rows(Activity a) {
		// This path follows the list panel down to the container whose children are the rows.
		return (ViewGroup) ((ViewGroup) App.<ViewGroup>view(a, "pnllista").getChildAt(0)).getChildAt(0);
	}
	/** Code and description of each list row. */
	private static String list(Activity a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows(a).getChildCount(); i++) {
			// Each row's inner panel holds the code label at child 0 and the description label at
			// child 1.
			ViewGroup panel = (ViewGroup) ((ViewGroup) ((ViewGroup) rows(a).getChildAt(i)).getChildAt(0)).getChildAt(0);
			sb.append(((TextView) panel.getChildAt(0)).getText()).append(' ').append(((TextView) panel.getChildAt(1)).getText()).append(';');
		}
		return sb.toString();
	}
	/** Taps the list row at that position. */
	private static void tapRow(Activity a, int position) {
		((ViewGroup) rows(a).getChildAt(position)).getChildAt(0).performClick();
		App.idle();
	}

	@Test
	public void openMirrorsTheCompanysSuppliersListsThemAndARowFillsTheTabs() throws Exception {
		Activity a = open();
		// The local table holds exactly company 3's suppliers, with the server's IDs.
		assertEquals("1 0000001 Rossi Srl Roma 1;2 0000002 Verdi Spa Milano 0;", local());
		// Rows are listed in description order. That is why the new supplier appears first later
		// on, ahead of the two seeded ones.
		assertEquals("0000001 Rossi Srl;0000002 Verdi Spa;", list(a));
		// Row 1 is the second supplier, and its fields fill all the tabs.
		tapRow(a, 1);
		assertEquals("Verdi Spa", field(a, "edt_descrizione"));
		assertEquals("02456", field(a, "edt_telefono"));
		assertEquals("Neri", field(a, "edt_agente1"));
	}

	@Test
	public void newSupplierIsSavedOnTheServerAndListedWithItsCode_cancelRestoresTheForm() throws Exception {
		Activity a = open();
		App.click(a, "btn_nuovo");
		// A new supplier's code follows the highest existing one: 0000002 becomes 0000003.
		assertEquals("0000003", field(a, "edt_codice"));
		App.click(a, "btn_annulla");
		assertEquals("Verdi Spa", field(a, "edt_descrizione"));
		// the supplier that cancel shows is the one an edit updates
		App.click(a, "btn_modifica");
		type(a, "edt_citta", "Pavia");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		// The edit done here is the city change to Pavia that the later remote string shows on the
		// second supplier.
		App.jobs();

		App.click(a, "btn_nuovo");
		type(a, "edt_descrizione", "Gialli & C.");
		type(a, "edt_citta", "L'Aquila");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
		// The new supplier gets ID 4 from the server, which ID 3 of the other company forces. The
		// ampersand and apostrophe check that the text is stored intact.
		assertEquals("1 0000001 Rossi Srl Roma 1;2 0000002 Verdi Spa Pavia 0;4 0000003 Gialli & C. L'Aquila 0;", remote());
		assertEquals(remote(), local());
		assertEquals("0000003 Gialli & C.;0000001 Rossi Srl;0000002 Verdi Spa;", list(a));
		// After a save the form returns to browse mode, so the new button shows again.
		assertEquals(View.VISIBLE, App.view(a, "btn_nuovo").getVisibility());
	}

	@Test
	public void editedSupplierIsUpdatedLocallyAndOnTheServer() throws Exception {
		Activity a = open();
		tapRow(a, 0);
		App.click(a, "btn_modifica");
		type(a, "edt_citta", "Napoli");
		App.click(a, "btn_annulla");
		// Cancelling an edit writes nothing, and the city typed before cancel is lost.
		assertEquals("1 0000001 Rossi Srl Roma 1;2 0000002 Verdi Spa Milano 0;", local());
		App.click(a, "btn_modifica");
		type(a, "edt_citta", "Torino");
		type(a, "edt_descrizione", "Rossi & Figli");
		// The first supplier was seeded with automatic ordering on, so clicking the box turns it
		// off, and the save writes 0.
		assertTrue(App.<CheckBox>view(a, "chb_ordineautomatico").isChecked());
		App.click(a, "chb_ordineautomatico");
		// a save dialog closed without an answer saves nothing
		App.dismissNext();
		App.click(a, "btn_save");
		App.jobs();
		assertEquals("1 0000001 Rossi Srl Roma 1;2 0000002 Verdi Spa Milano 0;", remote());
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
		assertEquals("1 0000001 Rossi & Figli Torino 0;2 0000002 Verdi Spa Milano 0;", remote());
		assertEquals(remote(), local());
		// After saving, the save button is hidden again.
		assertFalse(App.view(a, "btn_save").isShown());
		assertEquals("0000001 Rossi & Figli;0000002 Verdi Spa;", list(a));
		tapRow(a, 1);
		// Moving to another row and back re-reads the saved flag, instead of keeping what the box
		// showed before.
		tapRow(a, 0);
		assertFalse(App.<CheckBox>view(a, "chb_ordineautomatico").isChecked());
	}

	@Test
	public void deleteAfterConfirmationRemovesTheSupplierEverywhere_thenTheOneShown() throws Exception {
		Activity a = open();
		tapRow(a, 1);
		App.answerNext(DialogInterface.BUTTON_NEGATIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		// A "no" answer leaves the server untouched, and so does a dialog dismissed without an
		// answer.
		assertEquals("1 0000001 Rossi Srl Roma 1;2 0000002 Verdi Spa Milano 0;", remote());
		App.dismissNext();
		App.click(a, "btn_cancella");
		App.jobs();
		assertEquals("1 0000001 Rossi Srl Roma 1;2 0000002 Verdi Spa Milano 0;", remote());

		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		assertEquals("1 0000001 Rossi Srl Roma 1;", remote());
		assertEquals(remote(), local());
		assertEquals("0000001 Rossi Srl;", list(a));

		// After a delete, the form shows the supplier that is left.
		assertEquals("Rossi Srl", field(a, "edt_descrizione"));
		App.answerNext(DialogInterface.BUTTON_NEGATIVE);
		App.click(a, "btn_cancella");
		String asked = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The confirmation question names the supplier it would remove.
		assertTrue(asked, asked.contains("Rossi Srl"));
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		// Once the last supplier is deleted, the server, the local table and the list are all
		// empty.
		assertEquals("", remote() + local() + list(a));
		// with no supplier left, delete has nothing to ask about
		App.click(a, "btn_cancella");
		assertEquals("", field(a, "edt_descrizione"));
	}

	@Test
	public void aServerErrorShowsTheMessageAndChangesNothing() throws Exception {
		Activity a = open();
		// a supplier that orders refer to cannot be deleted on the server
		server.db.createStatement().execute("CREATE TABLE ordini (ID_FORNITORE INT REFERENCES fornitori(ID)); INSERT INTO ordini VALUES (1)");
		tapRow(a, 0);
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		assertTrue(App.dialog(), App.dialog().contains("Non posso cancellare Fornitori"));
		assertEquals("1 0000001 Rossi Srl Roma 1;2 0000002 Verdi Spa Milano 0;", local());
		assertEquals("0000001 Rossi Srl;0000002 Verdi Spa;", list(a));
	}
}
