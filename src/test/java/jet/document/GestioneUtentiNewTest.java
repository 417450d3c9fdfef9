/*
 * Tests of the users screen. Setup seeds the server's `utenti` and `utenti_aziende` tables,
 * launches the app, connects it to the server, sets company 5 and opens the users screen, so every
 * test starts on that screen with the server's answer already handled. The helpers read the server
 * with plain JDBC, read the form through the floating-label fields, and tap list rows by position.
 * `confirm` queues a "yes" before the click and then runs the pending jobs. The tests check
 * validation, insert, edit, cancel, delete and a server failure on the server tables, the local
 * table and the list together.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Switch;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.amberhome.objects.FloatlabelEditTextWrapper.FloatLabelEditText;
import remoteserver.RemoteServer;

/** The users screen: the company's users on the server, mirrored into the local utenti table. */
@RunWith(RobolectricTestRunner.class)
public class GestioneUtentiNewTest {
	private static final int AZIENDA = 5;
	private RemoteServer server;
	/**
	 * The users activity is opened once in setup and shared by all the helpers.
	 */
	private Activity screen;

	@Before
	public void fresh() throws Exception {
		App.reset();
		server = new RemoteServer(0);
		// two users of this company (their IDs unlike their list positions), one of another company
		sql("INSERT INTO utenti (ID,USERNAME,PASSWORD,COGNOME,NOME,INDIRIZZO,LOCALITA,CAP,PROVINCIA,CELLULARE,EMAIL,SESSO,ATTIVATO) VALUES"
				+ " (10,'rossim','pass10','Rossi','Mario','Via Roma 1','Torino','10100','TO','','mario@rossi.it','M',1),"
				+ " (20,'bianchia','pass20','Bianchi','Anna','','','','','3331234567','','F',1),"
				+ " (30,'neril','pass30','Neri','Luca','','','','','','','M',1)");
		// Company membership comes from this link table. User 30 is linked only to company 9, so
		// it stays off the screen.
		sql("INSERT INTO utenti_aziende (ID_UTENTE,ID_AZIENDA,ABILITATO) VALUES (10,5,1),(20,5,1),(30,9,1)");
		Activity menu = App.launch();
		App.serve(server);
		main._id_azienda = AZIENDA;
		App.click(menu, "btn_gestioneutentinew");
		screen = App.next();
		App.jobs();
	}
	@After
	public void stop() throws Exception {
		server.stop();
	}

	private void sql(String s) throws Exception {
		try (Statement st = server.db.createStatement()) {
			st.execute(s);
		}
	}
	/** The server's rows of the query: values joined by commas, rows by semicolons. */
	private String server(String query) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Statement st = server.db.createStatement(); ResultSet rs = st.executeQuery(query)) {
			while (rs.next())
				for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++)
					sb.append(c > 1 ? "," : sb.length() > 0 ? ";" : "").append(rs.getString(c));
		}
		return sb.toString();
	}
	private String text(String id) {
		return ((FloatLabelEditText) App.view(screen, id)).edit.getText().toString();
	}
	private void type(String id, String text) {
		((FloatLabelEditText) App.view(screen, id)).edit.setText(text);
	}
	private ViewGroup rows() {
		return (ViewGroup) ((ViewGroup) ((ViewGroup) App.view(screen, "pnllista")).getChildAt(0)).getChildAt(0);
	}
	private void tapRow(int position) {
		((ViewGroup) rows().getChildAt(position)).getChildAt(0).performClick();
		App.idle();
	}
	/** Clicks the button, confirms its question, and lets the server answer. */
	private void confirm(String button) throws Exception {
		// The answer is queued before the click, because the click is what raises the question.
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(screen, button);
		App.jobs();
	}
	private static String lastMessage() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The title and message are joined, so a match can be checked in either one.
		return shadowOf(d).getTitle() + " " + shadowOf(d).getMessage();
	}

	@Test
	public void opensTheCompanyUsersAndTappingOneFillsBothTabs() throws Exception {
		assertEquals(2, rows().getChildCount());
		// Only the company's two users are copied into the local table.
		assertEquals("10,20", App.single("SELECT GROUP_CONCAT(ID) FROM (SELECT ID FROM utenti ORDER BY ID)"));
		String s = App.screen(screen);
		// The list is in surname order, so the user with ID 20 is row 0 and the user with ID 10 is
		// row 1.
		assertTrue(s, s.indexOf("Bianchi Anna") < s.indexOf("Rossi Mario") && !s.contains("Neri"));
		tapRow(1);
		assertEquals("rossim", text("edtnomeutente"));
		assertEquals("Torino", text("edtcitta"));
		assertEquals("pass10", text("edtpassword"));
		assertEquals("mario@rossi.it", text("edtemail"));
	}

	@Test
	public void newUserIsInsertedLinkedToTheCompanyAndListed() throws Exception {
		App.click(screen, "btn_nuovo");
		type("edtnomeutente", "d'angelo");
		type("edtpassword", "segreto");
		type("edtcognome", "D'Angelo");
		type("edtnome", "Gino");
		confirm("btn_save");
		String id = server("SELECT ID FROM utenti WHERE USERNAME='d''angelo'");
		// The new user's server ID is read first, and its link row then reads that ID, company 5
		// and enabled 1.
		assertEquals(id + ",5,1", server("SELECT * FROM utenti_aziende WHERE ID_UTENTE=" + id));
		assertEquals("D'Angelo", App.single("SELECT COGNOME FROM utenti WHERE ID=" + id));
		// The new user is added to the local table with the apostrophe kept, and the list grows to
		// three rows.
		assertEquals(3, rows().getChildCount());
	}

	@Test
	public void newUserIsRefusedWhenAFieldIsShortOrTheNameIsTaken() throws Exception {
		App.click(screen, "btn_nuovo");
		// With empty fields the save is refused before any dialog appears. The checks come in
		// order: user name, then password, then surname, each shown as soon as it fails.
		App.click(screen, "btn_save");
		assertTrue(lastMessage(), lastMessage().contains("Lunghezza Nome Utente insufficiente"));
		type("edtnomeutente", "bianchia");
		App.click(screen, "btn_save");
		assertTrue(lastMessage(), lastMessage().contains("Lunghezza Password"));
		type("edtpassword", "segreto");
		App.click(screen, "btn_save");
		assertTrue(lastMessage(), lastMessage().contains("Lunghezza Cognome"));
		type("edtcognome", "Bianchi");
		confirm("btn_save");
		// "bianchia" already exists, so the server refuses the insert after the confirmation, and
		// the user count stays at 3.
		assertTrue(lastMessage(), lastMessage().contains("Utente già presente"));
		assertEquals("3", server("SELECT COUNT(*) FROM utenti"));
	}

	@Test
	public void editedUserIsSavedWithItsEnabledFlag() throws Exception {
		tapRow(1);
		App.click(screen, "btn_modifica");
		type("edtcognome", "Dell'Orto");
		((Switch) App.view(screen, "swabilitato")).setChecked(false);
		// a save dialog closed without an answer saves nothing
		App.dismissNext();
		App.click(screen, "btn_save");
		App.jobs();
		// No row has the new surname, so the dismissed save wrote nothing.
		assertEquals("0", server("SELECT count(*) FROM utenti WHERE COGNOME='Dell''Orto'"));
		confirm("btn_save");
		assertEquals("Dell'Orto,0", server("SELECT COGNOME,ATTIVATO FROM utenti WHERE ID=10"));
		assertEquals("0", server("SELECT ABILITATO FROM utenti_aziende WHERE ID_UTENTE=10"));
		// The local copy shows the same surname and flag as the server.
		assertEquals("Dell'Orto,0", App.single("SELECT COGNOME || ',' || ATTIVATO FROM utenti WHERE ID=10"));
	}

	@Test
	public void cancelOfANewUserShowsAUserAgain() throws Exception {
		App.click(screen, "btn_nuovo");
		assertEquals("", text("edtcognome"));
		App.click(screen, "btn_annulla");
		// Cancelling a new user shows a user again, here the one whose surname the field then
		// holds.
		assertEquals("Rossi", text("edtcognome"));
		assertFalse(App.view(screen, "btn_save").isShown());
		assertTrue(App.view(screen, "btn_nuovo").isShown());
	}

	@Test
	public void deletedUserLosesItsCompanyLinkFoundByItsId_thenTheUserShownIsNamedAndDeleted() throws Exception {
		// Row 1 holds the user with ID 10, so the delete must find the user by its ID and not by
		// its list position.
		tapRow(1);
		App.dismissNext();
		App.click(screen, "btn_cancella");
		App.jobs();
		assertEquals("10;20;30", server("SELECT ID FROM utenti ORDER BY ID"));
		confirm("btn_cancella");
		assertEquals("20;30", server("SELECT ID FROM utenti ORDER BY ID"));
		// The user's company link is removed together with the user.
		assertEquals("20;30", server("SELECT ID_UTENTE FROM utenti_aziende ORDER BY ID_UTENTE"));
		assertEquals("20", App.single("SELECT GROUP_CONCAT(ID) FROM utenti"));
		assertEquals(1, rows().getChildCount());
		// After the delete, the remaining user fills the form, and the next confirmation question
		// names it.
		assertEquals("Bianchi", text("edtcognome"));
		App.answerNext(DialogInterface.BUTTON_NEGATIVE);
		App.click(screen, "btn_cancella");
		assertTrue(lastMessage(), lastMessage().contains("Bianchi"));
		confirm("btn_cancella");
		// Only the user of the other company is left on the server.
		assertEquals("30", server("SELECT ID FROM utenti"));
		// with no user left, delete has nothing to ask about
		App.click(screen, "btn_cancella");
		assertEquals("", text("edtcognome"));
	}

	@Test
	public void serverErrorShowsTheMessageAndChangesNothing() throws Exception {
		// With the table renamed, every server statement on `utenti` fails.
		sql("ALTER TABLE utenti RENAME TO utenti_x");
		tapRow(1);
		confirm("btn_cancella");
		assertTrue(lastMessage(), lastMessage().contains("Non posso cancellare utenti"));
		App.click(screen, "btn_nuovo");
		type("edtnomeutente", "verdigi");
		type("edtpassword", "segreto");
		type("edtcognome", "Verdi");
		confirm("btn_save");
		// The new user fails in the same way, and its error names the read of the users.
		assertTrue(lastMessage(), lastMessage().contains("Errore lettura utenti"));
		assertEquals("10,20", App.single("SELECT GROUP_CONCAT(ID) FROM (SELECT ID FROM utenti ORDER BY ID)"));
		// Neither failure changed the link table, the local table or the list.
		assertEquals("10;20;30", server("SELECT ID_UTENTE FROM utenti_aziende ORDER BY ID_UTENTE"));
		assertEquals("3", server("SELECT COUNT(*) FROM utenti_x"));
		assertEquals(2, rows().getChildCount());
	}
}
