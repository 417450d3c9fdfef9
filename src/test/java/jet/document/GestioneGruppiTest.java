/*
 * Tests of the goods-groups screen, which reads company 5's groups from a `RemoteServer`, replaces
 * the local `gruppi_merceologici` rows with them, and sends new, edited and deleted groups to the
 * server before updating the local copy. Setup seeds the server through `seed`, launches the app,
 * connects it with `App.serve` and sets the company. `open` then enters the screen and runs the
 * pending jobs. Rows are chosen by their visible text through `clickRow`, which goes up to the
 * clickable row, and dialog answers are queued before the button that raises them. The tests cover
 * a successful save, a cancelled or unanswered dialog, a server error and a stopped server.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.amberhome.objects.FloatlabelEditTextWrapper.FloatLabelEditText;
import remoteserver.RemoteServer;

@RunWith(RobolectricTestRunner.class)
public class GestioneGruppiTest {
	/**
	 * This is the company the screen is set to. Its rows are the only ones `remote()` compares.
	 */
	private static final int AZIENDA = 5;
	private RemoteServer server;
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
		server = new RemoteServer(0);
		// company 5 gets ids 1 and 2, another company id 3: the server's next id (4) is not the local one (3)
		seed("BEV", "Bevande", AZIENDA);
		seed("ALI", "Alimentari", AZIENDA);
		seed("XXX", "Altra azienda", 9);
		menu = App.launch();
		App.serve(server);
		main._id_azienda = AZIENDA;
	}
	@After
	public void stop() throws Exception {
		server.stop();
	}

	private void seed(String codice, String descrizione, int azienda) throws Exception {
		// The server assigns IDs in the order of these inserts.
		try (PreparedStatement s = server.db.prepareStatement("INSERT INTO gruppi_merceologici (CODICE,DESCRIZIONE,ID_AZIENDA) VALUES (?,?,?)")) {
			s.setString(1, codice);
			s.setString(2, descrizione);
			s.setInt(3, azienda);
			s.execute();
		}
	}
	private String remote() throws Exception {
		// This gives the same format as `local()`: values separated by spaces, rows joined by
		// semicolons.
		return App.rows(server.db, "SELECT ID,CODICE,DESCRIZIONE FROM gruppi_merceologici WHERE ID_AZIENDA=" + AZIENDA + " ORDER BY ID");
	}
	private static String local() {
		return App.rows("SELECT ID,CODICE,DESCRIZIONE FROM gruppi_merceologici ORDER BY ID");
	}
	private Activity open() throws Exception {
		App.click(menu, "btn_gestionegruppi");
		Activity a = App.next();
		App.jobs();
		return a;
	}
	private static void type(Activity a, String codice, String descrizione) {
		App.<FloatLabelEditText>view(a, "edt_codice").edit.setText(codice);
		App.<FloatLabelEditText>view(a, "edt_descrizione").edit.setText(descrizione);
	}
	/** Clicks the list row that shows the text. */
	private static void clickRow(Activity a, String text) {
		// The text must be on screen, because the walk up starts from the view that `find`
		// returns.
		View v = find(a.getWindow().getDecorView(), text);
		// The labels themselves have no click listener, so the walk climbs to the first ancestor
		// that has one, which is the row.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		App.idle();
	}
	private static View find(View v, String text) {
		// Text inside the floating-label fields is skipped, so a form field showing the same
		// description cannot be clicked in place of the list row. The search is depth-first and
		// returns the first match in child order.
		if (v instanceof TextView && !(v.getParent() instanceof FloatLabelEditText) && ((TextView) v).getText().toString().equals(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	@Test
	public void openReadsTheCompanysGroupsMirrorsAndListsThem() throws Exception {
		// This stale local group, which the server does not have, must be gone after opening,
		// because reading the server replaces the local rows.
		main._sql.ExecNonQuery2("INSERT INTO gruppi_merceologici (ID,CODICE,DESCRIZIONE) VALUES (?,?,?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { 7, "OLD", "Vecchio" }));
		Activity a = open();
		assertEquals("1 BEV Bevande;2 ALI Alimentari;", local());
		String s = App.screen(a);
		assertTrue(s, s.contains("Bevande") && s.contains("Alimentari") && !s.contains("Vecchio") && !s.contains("Altra azienda"));
		// Right after opening, the form shows the group with code ALI.
		assertEquals("ALI", App.<FloatLabelEditText>view(a, "edt_codice").edit.getText().toString());
	}

	@Test
	public void newGroupIsSavedOnBothWithTheServersIdAndListed() throws Exception {
		Activity a = open();
		App.click(a, "btn_nuovo");
		type(a, "CAR", "Carni d'agnello");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
		// The server gives the new group ID 4, because ID 3 belongs to another company, and the
		// local row takes that same ID.
		assertEquals("1 BEV Bevande;2 ALI Alimentari;4 CAR Carni d'agnello;", remote());
		assertEquals(remote(), local());
		assertTrue(App.screen(a).contains("Carni d'agnello"));
		// After a save the new button shows again.
		assertTrue(App.view(a, "btn_nuovo").getVisibility() == View.VISIBLE);
	}

	@Test
	public void editedGroupIsUpdatedOnBothAndCancelLeavesItUnchanged() throws Exception {
		Activity a = open();
		// the group shown on opening is the one updated, though drawing the rows moved the cursor
		App.click(a, "btn_modifica");
		type(a, "ALI", "Alimentari freschi");
		App.dismissNext();
		App.click(a, "btn_save");
		App.jobs();
		// A save dialog dismissed without an answer leaves the server as it was.
		assertEquals("1 BEV Bevande;2 ALI Alimentari;", remote());
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
		assertEquals("1 BEV Bevande;2 ALI Alimentari freschi;", remote());
		assertEquals(remote(), local());

		clickRow(a, "Bevande");
		App.click(a, "btn_modifica");
		type(a, "BEV", "Bibite");
		// Cancel drops the typed code and description, so neither copy of the data changes.
		App.click(a, "btn_annulla");
		App.jobs();
		assertEquals("1 BEV Bevande;2 ALI Alimentari freschi;", remote());
		assertEquals(remote(), local());

		clickRow(a, "Bevande");
		App.click(a, "btn_modifica");
		type(a, "BIB", "Bibite d'estate");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
		assertEquals("1 BIB Bibite d'estate;2 ALI Alimentari freschi;", remote());
		assertEquals(remote(), local());
		String s = App.screen(a);
		// The renamed group replaces the old text in the list.
		assertTrue(s, s.contains("Bibite d'estate") && !s.contains("Bevande"));
	}

	@Test
	public void deleteAfterConfirmationRemovesTheGroupEverywhere() throws Exception {
		Activity a = open();
		clickRow(a, "Bevande");
		App.answerNext(DialogInterface.BUTTON_NEGATIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		assertEquals("1 BEV Bevande;2 ALI Alimentari;", local());
		App.dismissNext();
		App.click(a, "btn_cancella");
		App.jobs();
		assertEquals("1 BEV Bevande;2 ALI Alimentari;", local());

		// renamed, Bevande moves first: the delete asks for the group that it removes
		App.click(a, "btn_modifica");
		type(a, "BEV", "Acque");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		// The confirmation names the renamed group, which shows that the delete targets the row
		// that was shown and not the one in its old list position.
		assertTrue(App.lastMessage(), App.lastMessage().contains("Acque"));
		assertEquals("2 ALI Alimentari;", remote());
		assertEquals(remote(), local());
		assertFalse(App.screen(a).contains("Acque"));

		// the group shown after a delete is the one that the next delete removes
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		assertEquals("", remote());
		assertEquals("", local());
		// Removing the last group leaves both copies empty, and the screen reports an empty
		// archive.
		assertTrue(App.dialog(), App.dialog().contains("Archivio vuoto !"));
	}

	@Test
	public void serverErrorsShowTheMessageAndKeepTheData() throws Exception {
		Activity a = open();
		// Without the server table, the insert fails. The local rows must stay as they were, and
		// the error must be shown.
		server.db.createStatement().execute("DROP TABLE gruppi_merceologici");
		App.click(a, "btn_nuovo");
		type(a, "CAR", "Carni");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
		assertTrue(App.dialog(), App.dialog().contains("Non posso inserire il Gruppo"));
		assertEquals("1 BEV Bevande;2 ALI Alimentari;", local());

		// The error dialog is closed and the screen is finished, so reopening runs the server read
		// again, and that read fails too.
		App.reply(DialogInterface.BUTTON_POSITIVE);
		a.finish();
		a = open();
		assertTrue(App.dialog(), App.dialog().contains("Errore lettura Gruppi merceologici."));
		// A failed read keeps the local rows instead of clearing them.
		assertEquals("1 BEV Bevande;2 ALI Alimentari;", local());
	}

	@Test
	public void aStoppedServerChangesNothing() throws Exception {
		Activity a = open();
		// With the server stopped, the confirmed delete cannot go through, so the local row and
		// the list entry stay.
		server.stop();
		clickRow(a, "Bevande");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_cancella");
		App.jobs();
		assertEquals("1 BEV Bevande;2 ALI Alimentari;", local());
		assertTrue(App.screen(a).contains("Bevande"));
		// A fresh server is made so that the `stop` in `@After` has a running one to stop.
		server = new RemoteServer(0);
	}
}
