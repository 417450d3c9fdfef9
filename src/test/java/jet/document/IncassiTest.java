/*
 * Tests of the collections screens: the list of registered collections in `incassi`, and the
 * statement activity that shares a payment among a customer's open items in `partitari`. The
 * collection list is reached through `open`, which seeds two customers, two collections and one
 * partly paid item. A new collection is reached through `statement`, which seeds the data, runs
 * extra SQL, presses the add button and picks a customer in the search activity. The tests then
 * fill the amount, tick rows by position and answer the dialogs in turn. They check the temporary
 * columns (`flg`, `tmpincasso`) and the settled ones (`incassato`, `flgincassata`), the rows in
 * `incassi`, and the printed receipt file.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IncassiTest {
	@Before
	public void fresh() throws Exception {
		App.reset();
	}

	/**
	 * Callers append the values of one item to this shared column list.
	 */
	private static final String ITEM = "INSERT INTO partitari (id, prcodcfs, prannpar, prnumpar, prtipdoc, prnumdoc, pralfdoc, prdatdoc, primpdoc, primpdar) VALUES ";

	/** Two customers; Bianchi has two open items of 2025 (120 and 250, a credit of 370). */
	private static void seed() {
		main._sql.ExecNonQuery("INSERT INTO clienti (codice, nominativo) VALUES ('9990001', 'Bianchi Mario'), ('9990002', 'Rossi Anna')");
		main._sql.ExecNonQuery(ITEM + "(1, '9990001', 2025, 1, 'FT', 10, 'A', '2025-01-10', 120, 120)");
		main._sql.ExecNonQuery(ITEM + "(2, '9990001', 2025, 2, 'FT', 11, 'A', '2025-03-05', 250, 250)");
	}
	private static void collection(String code, int nr, String date, double amount, int sent) {
		// The document number is 9 plus the item number, so item 1 gets document 10, as in the
		// seed. `inddatainc` takes the collection date, and `sent` sets the transferred flag.
		main._sql.ExecNonQuery2("INSERT INTO incassi (inccodclf, incannpar, incnumpar, incnumdoc, incalfdoc, incdatdoc, inddatainc, incimporto, inctipdoc, flgtrasferitoweb) VALUES (?, 2025, ?, ?, 'A', '2025-01-10', ?, ?, 'FT', ?)",
				anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { code, nr, 9 + nr, date, amount, sent }));
	}
	/** Opens the collections from the menu. */
	private static Activity open() throws Exception {
		Activity menu = App.launch();
		seed();
		collection("9990001", 1, "2026-12-01", 100, 0);
		// The second collection is marked as already transferred, so deleting it only unlocks it.
		collection("9990002", 7, "2026-12-02", 1234.5, 1);
		main._sql.ExecNonQuery("UPDATE partitari SET incassato=100, flgincassata=1 WHERE id=1");
		App.click(menu, "btn_gestioneincassi");
		return App.next();
	}
	/** Chooses the customer whose name holds the text in the search screen that the app opened. */
	private static void choose(String name) throws Exception {
		// The search activity must be the one that opened. Typing into it filters the list, and
		// the first row is clicked.
		assertTrue(App.next() instanceof searchclienti);
		((EditText) searchclienti.mostCurrent._edt_cerca.getObject()).setText(name);
		App.idle();
		row(searchclienti.mostCurrent._ulv, 0).performClick();
		App.idle();
	}
	/** A new collection: the statement of the customer whose name holds the text, after the seed and these statements. */
	private static Activity statement(String name, String... sql) throws Exception {
		Activity menu = App.launch();
		seed();
		for (String q : sql)
			main._sql.ExecNonQuery(q);
		App.click(menu, "btn_gestioneincassi");
		App.click(App.next(), "btn_aggiungi");
		choose(name);
		return App.next();
	}
	private static View row(flm.b4a.ultimatelistview.UltimateListViewWrapper ulv, int position) {
		// This is the same path as in the other tests: the list's first child holds the rows, and
		// each row's first child is its panel.
		return ((ViewGroup) ((ViewGroup) ulv.getObject().getChildAt(0)).getChildAt(position)).getChildAt(0);
	}
	/** Clicks the check box of the statement's row at that position. */
	private static void tick(int position) {
		((ViewGroup) ((ViewGroup) row(estrattoconto.mostCurrent._uvl_estrattoconto, position)).getChildAt(0)).getChildAt(5).performClick();
		App.idle();
	}
	private static void amount(Activity e, String text) {
		((EditText) ((ViewGroup) App.view(e, "edtincasso")).getChildAt(0)).setText(text);
	}

	@Test
	public void listShowsCollectionsAndFiltersByACustomer() throws Exception {
		Activity g = open();
		String s = App.screen(g);
		// Dates are shown as day/month/year, and amounts use a dot for thousands and a comma for
		// decimals.
		assertTrue(s, s.contains("Bianchi Mario") && s.contains("01/12/2026") && s.contains("Rossi Anna") && s.contains("1.234,50"));
		App.click(g, "btn_clienti");
		choose("rossi");
		s = App.screen(g);
		// the code twice: in the row and on the badge of the button
		assertTrue(s, s.contains("Rossi Anna") && s.split("9990002", -1).length == 3);
		assertFalse(s, s.contains("Bianchi Mario"));
		App.view(g, "btn_clienti").performLongClick();
		App.idle();
		s = App.screen(g);
		// After the long click the filter is gone, both customers show, and the code appears once,
		// in its row only.
		assertTrue(s, s.contains("Bianchi Mario") && s.split("9990002", -1).length == 2);
	}

	@Test
	public void newCollectionSpreadsTheAmountOldestFirstAndRefusesMoreThanTheCredit() throws Exception {
		Activity e = statement("bianchi");
		assertTrue(e instanceof estrattoconto);
		// The credit is the sum of the open items: 120 + 250 = 370.
		assertTrue(App.screen(e), App.screen(e).contains("370,00"));
		amount(e, "400");
		App.click(e, "btnripartisci");
		assertTrue(App.lastMessage().contains("credito"));
		App.reply(DialogInterface.BUTTON_POSITIVE);
		// The 400 that exceeds the credit is refused, and nothing is left pending.
		assertEquals("0", App.single("SELECT total(tmpincasso) FROM partitari"));
		amount(e, "300");
		App.click(e, "btnripartisci");
		App.reply(DialogInterface.BUTTON_POSITIVE);
		// 300 is shared oldest first: the first item takes its full 120, and the remaining 180
		// goes to the second.
		assertEquals("120.0|180.0", App.single("SELECT group_concat(tmpincasso, '|') FROM (SELECT tmpincasso FROM partitari WHERE flg=1 ORDER BY id)"));
		// the credit left
		assertTrue(App.screen(e), App.screen(e).contains("\n70\n"));
	}

	@Test
	public void aCustomerWithNoOpenItemsHasNothingToRegister() throws Exception {
		Activity e = statement("rossi");
		assertTrue(App.lastMessage().contains("nessuna partita"));
		App.reply(DialogInterface.BUTTON_POSITIVE);
		// A customer with no open items has nothing to register, so no collection row is written.
		App.click(e, "btnregistra");
		assertTrue(App.lastMessage().contains("nessuna incasso"));
		App.reply(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", App.single("SELECT count(*) FROM incassi"));
	}

	@Test
	public void tickingKeepsTheOrderOfTheItemsAndUntickingLeavesNothingPending() throws Exception {
		// a delivery note, listed before the invoices
		Activity e = statement("bianchi", ITEM + "(3, '9990001', 2025, 3, 'DT', 5, 'A', '2025-06-01', 80, 80)");
		// The delivery note is listed first, so row 0 is that note, and ticking it puts its full
		// 80 pending.
		tick(0);
		String s = App.screen(e);
		assertTrue(s, s.indexOf("BOLLA >>  5 A") < s.indexOf("10 A"));
		assertEquals("80", App.single("SELECT tmpincasso FROM partitari WHERE id=3"));
		tick(0);
		// Unticking clears both the flag and the pending amount.
		assertEquals("0|0.0", App.single("SELECT flg || '|' || tmpincasso FROM partitari WHERE id=3"));
	}

	@Test
	public void tickedItemIsRegisteredAndItsReceiptPrinted() throws Exception {
		Activity e = statement("bianchi", ITEM + "(3, '9990002', 2025, 3, 'FT', 12, 'A', '2025-02-01', 50, 50)");
		// Rossi's item, ticked on an earlier visit and left, is not registered with Bianchi's
		main._sql.ExecNonQuery("UPDATE partitari SET flg=1, tmpincasso=50 WHERE id=3");
		// With a printer address set, registering also writes the receipt that is read back below.
		main._printer.Mac = "00:11:22:33:44:55";
		tick(1);
		// Ticking the second invoice fills the amount field with its full 250.
		assertEquals("250", estrattoconto.mostCurrent._edtincasso.getText());
		App.click(e, "btnregistra");
		// The dialogs that follow registering are answered yes, yes and then no.
		App.reply(DialogInterface.BUTTON_POSITIVE);
		App.reply(DialogInterface.BUTTON_POSITIVE);
		App.reply(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("9990001 2 250;", App.rows("SELECT inccodclf, incnumpar, incimporto FROM incassi"));
		// The ticked invoice is settled for 250 and its tick cleared.
		assertEquals("250.0|1|0", App.single("SELECT incassato || '|' || flgincassata || '|' || flg FROM partitari WHERE id=2"));
		// The other customer's ticked item keeps its tick and stays unpaid.
		assertEquals("0.0|0|1", App.single("SELECT incassato || '|' || flgincassata || '|' || flg FROM partitari WHERE id=3"));
		// The receipt is read as ISO-8859-1 bytes.
		String printed = new String(Files.readAllBytes(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "printer.txt").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(printed, printed.contains("9990001 Bianchi Mario") && printed.contains("FT 11 A") && printed.contains("05/03/2025") && printed.contains("TOTALE 250,00"));
		// The unticked first invoice is not on the receipt.
		assertFalse(printed, printed.contains("FT 10 A"));
	}

	@Test
	public void undoingTakesBackOnlyTodaysCollectionsOfTheCustomer() throws Exception {
		// Bianchi's first item and Rossi's item were collected on an earlier day
		Activity e = statement("bianchi", ITEM + "(3, '9990002', 2025, 3, 'FT', 12, 'A', '2025-02-01', 50, 50)",
				"UPDATE partitari SET incassato=50, flgincassata=1 WHERE id IN (1, 3)");
		collection("9990001", 1, "2025-12-01", 50, 0);
		collection("9990002", 3, "2025-12-01", 50, 0);
		// Today's collection is registered on the second invoice. It is the only one the
		// long-click undo may remove.
		tick(1);
		App.click(e, "btnregistra");
		App.reply(DialogInterface.BUTTON_POSITIVE);
		App.reply(DialogInterface.BUTTON_NEGATIVE);
		App.view(e, "btnregistra").performLongClick();
		App.idle();
		assertTrue(App.lastMessage().contains("cancellare tutti gli incassi"));
		App.reply(DialogInterface.BUTTON_POSITIVE);
		// After the undo, the second invoice is back to 0 and unsettled, while both earlier items
		// stay settled at 50, and only the earlier collections remain.
		assertEquals("50 1;0 0;50 1;", App.rows("SELECT incassato, flgincassata FROM partitari ORDER BY id"));
		assertEquals("9990001 1;9990002 3;", App.rows("SELECT inccodclf, incnumpar FROM incassi ORDER BY id"));
	}

	@Test
	public void deletingGivesTheAmountBackAndATransferredOneIsUnlockedInstead() throws Exception {
		Activity g = open();
		// newest first: Rossi's transferred collection, then Bianchi's
		row(gestioneincassi.mostCurrent._ulv, 0).performLongClick();
		App.idle();
		assertTrue(App.lastMessage().contains("sbloccare"));
		App.reply(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", App.single("SELECT flgtrasferitoweb FROM incassi WHERE inccodclf='9990002'"));
		// and no offer to delete another row follows
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Unlocking deletes nothing, so both collections remain.
		assertEquals("2", App.single("SELECT count(*) FROM incassi"));
		// Row 1 is the first customer's unsent collection. Deleting it also returns its 100 to
		// item 1.
		row(gestioneincassi.mostCurrent._ulv, 1).performLongClick();
		App.idle();
		assertTrue(App.lastMessage().contains("cancellare"));
		App.reply(DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", App.single("SELECT count(*) FROM incassi WHERE inccodclf='9990001'"));
		assertEquals("0", App.single("SELECT incassato FROM partitari WHERE id=1"));
		assertFalse(App.screen(g).contains("Bianchi Mario"));
	}

	@Test
	public void deleteAllNeedsTwoConfirmations() throws Exception {
		Activity g = open();
		App.view(g, "btn_back").performLongClick();
		App.idle();
		App.reply(DialogInterface.BUTTON_POSITIVE);
		// The second confirmation is refused, so nothing is deleted.
		App.reply(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("2", App.single("SELECT count(*) FROM incassi"));
		App.view(g, "btn_back").performLongClick();
		App.idle();
		App.reply(DialogInterface.BUTTON_POSITIVE);
		App.reply(DialogInterface.BUTTON_POSITIVE);
		// Confirming twice empties the table and closes the screen.
		assertEquals("0", App.single("SELECT count(*) FROM incassi"));
		assertTrue(g.isFinishing());
	}
}
