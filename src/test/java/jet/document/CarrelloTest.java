/*
 * Checks the cart screen, carrello, under Robolectric with native graphics. Each test starts from
 * a reset process, launches the app to its menu and seeds the local database with one category and
 * two articles. cart() adds two cart rows, sets the matching QTA_CARRELLO counts and opens the
 * cart from the menu. The tests then tap row buttons and the barcode, print and email buttons, and
 * compare database rows, labels, toasts, dialogs and started activities. Cells are reached by
 * walking the list's view tree through fixed child indices.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarrelloTest {
	/**
	 * The app's files directory, where the settings file, the camera picture and the printer
	 * output are kept.
	 */
	private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
		// The settings file holds the order address under key 38, which the email test expects in
		// the mailto data.
		Files.write(new File(dir, "ConfigVenditeJet.ini").toPath(), Arrays.asList("38=ordini@esempio.it"), StandardCharsets.UTF_8);
		// The reset must come first so that launch runs creation as it would in a fresh process.
		menu = App.launch();
		sql("INSERT INTO categorie (ID, NOME, POSIZIONE) VALUES (1,'Bevande',1)");
		// Cola carries discounts of 10 and 5, which the totals checked below depend on.
		sql("INSERT INTO articoli (ID, CODICE, BARCODE, DESCRIZIONE, UM, PREZZO, SCONTO1, SCONTO2, CONFEZIONE, CODICE_IVA, CODICE_FORNITORE, ID_CATEGORIA, ABILITATO) VALUES "
				+ "(1,'A1','111','Acqua','PZ',0.5,0,0,6,10,'F1',1,1), (2,'A2','222','Cola','PZ',10,10,5,1,22,'F2',1,1)");
	}
	private static void sql(String s) {
		main._sql.ExecNonQuery(s);
	}
	/** Acqua 4 pieces at 2,00 and Cola 2 at 17,10 in the cart, then the cart from the menu. */
	private Activity cart() throws Exception {
		// Acqua is 4 × 0,50 = 2,00. Cola is 2 × 10 less 10% and then 5%, so 20 × 0,9 × 0,95 =
		// 17,10. Together that is 19,10 for 6 pieces.
		sql("INSERT INTO carrello (ID, ID_ARTICOLO, BARCODE, ID_CATEGORIA, CATEGORIA, QTA, PREZZO, SCONTO1, SCONTO2, TOTALE, CODART, DESART, PEZZIXCONFEZ, COD_IVA) VALUES "
				+ "(1,1,'111',1,'Bevande',4,0.5,0,0,2,'A1','Acqua',6,10), (2,2,'222',1,'Bevande',2,10,10,5,17.1,'A2','Cola',1,22)");
		sql("UPDATE articoli SET QTA_CARRELLO=4 WHERE ID=1");
		sql("UPDATE articoli SET QTA_CARRELLO=2 WHERE ID=2");
		App.click(menu, "btn_carrello");
		return App.next();
	}
	/** The child of the cart row's panel at that position (10 +, 11 -, 9 delete). */
	private static android.view.View cell(int position, int child) {
		// The list's first child holds the rows. Each row's panel nests two levels down to the
		// cell whose children are the buttons.
		ViewGroup rows = (ViewGroup) carrello.mostCurrent._ulv.getObject().getChildAt(0);
		return ((ViewGroup) ((ViewGroup) ((ViewGroup) rows.getChildAt(position)).getChildAt(0)).getChildAt(0)).getChildAt(child);
	}
	private static void press(int position, int child) {
		cell(position, child).performClick();
		App.idle();
	}

	@Test
	public void articlesPickedInAnOrderFromTheMenuAreInTheCart() throws Exception {
		App.click(menu, "btn_listaarticoli");
		// The dialog's first choice opens the article list for an order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.idle();
		Activity a = App.next();
		// Rows 0 and 1 get quantities 4 and 2, each confirmed with btnok.
		for (int p = 0; p < 2; p++) {
			ViewGroup rows = (ViewGroup) listaarticoli.mostCurrent._ulv.getObject().getChildAt(0);
			((ViewGroup) rows.getChildAt(p)).getChildAt(0).performClick();
			App.idle();
			((EditText) App.view(a, "edtqta")).setText(p == 0 ? "4" : "2");
			App.click(a, "btnok");
		}
		// Row 1 takes its barcode, category name, code, description, pack size, supplier and VAT
		// code from the article, with a total of 4 × 0,5 = 2.
		assertEquals("1|111|Bevande|4.0|2.0|A1|Acqua|6.0|F1|10", App.single("SELECT group_concat(ID_ARTICOLO||'|'||BARCODE||'|'||CATEGORIA||'|'||QTA||'|'||TOTALE||'|'||CODART||'|'||DESART||'|'||PEZZIXCONFEZ||'|'||COD_FORNITORE||'|'||COD_IVA) FROM carrello WHERE ID_ARTICOLO=1"));
		assertEquals("2.0|17.1", App.single("SELECT QTA||'|'||TOTALE FROM carrello WHERE ID_ARTICOLO=2"));
		assertEquals("4", App.single("SELECT QTA_CARRELLO FROM articoli WHERE ID=1"));
		// The temporary order body stays empty after picking.
		assertEquals("0", App.single("SELECT count(*) FROM tmp_corpo"));
		// Started activities are drained so that the check after btn_back sees only what Back
		// itself starts.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
		App.click(a, "btn_back");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void theCartShowsRowsTotalsAndCountAndPlusMinusChangeARow() throws Exception {
		Activity c = cart();
		String s = App.screen(c);
		// "17,10 €" is Cola's row total.
		assertTrue(s, s.contains("Acqua") && s.contains("Cola") && s.contains("17,10 \u20ac") && s.contains("24"));
		assertEquals("19,10 \u20ac", ((android.widget.TextView) App.view(c, "lbltotalevalore")).getText().toString());
		assertEquals("6", ((android.widget.TextView) App.view(c, "lblnumarticoli")).getText().toString());
		// Plus on Cola gives 3 × 10 × 0,9 × 0,95 = 25,65, so the total becomes 2 + 25,65 = 27,65.
		press(1, 10);
		assertEquals("3.0|25.65", App.single("SELECT QTA||'|'||TOTALE FROM carrello WHERE ID=2"));
		assertEquals("3", App.single("SELECT QTA_CARRELLO FROM articoli WHERE ID=2"));
		assertEquals("27,65 \u20ac", ((android.widget.TextView) App.view(c, "lbltotalevalore")).getText().toString());
		assertTrue(App.screen(c).contains("25,65"));
		// Minus on Acqua gives 3 × 0,5 = 1,5, and the count stays 6 as 3 + 3.
		press(0, 11);
		assertEquals("3.0|1.5", App.single("SELECT QTA||'|'||TOTALE FROM carrello WHERE ID=1"));
		assertEquals("6", ((android.widget.TextView) App.view(c, "lblnumarticoli")).getText().toString());
	}

	@Test
	public void deletedRowsLeaveTheCartAndAnEmptyCartCloses() throws Exception {
		Activity c = cart();
		// Deleting Acqua also resets its QTA_CARRELLO to 0 and leaves Cola's 17,10 as the total.
		press(0, 9);
		assertEquals("Cancellato Articolo : Acqua", ShadowToast.getTextOfLatestToast());
		assertEquals("2", App.single("SELECT group_concat(ID) FROM carrello"));
		assertEquals("0", App.single("SELECT QTA_CARRELLO FROM articoli WHERE ID=1"));
		assertEquals("17,10 \u20ac", ((android.widget.TextView) App.view(c, "lbltotalevalore")).getText().toString());
		assertFalse(App.screen(c).contains("Acqua"));
		assertFalse(c.isFinishing());
		// Deleting the last row closes the cart. Reopening it from the menu while it is empty
		// closes it at once.
		press(0, 9);
		assertTrue(c.isFinishing());
		App.click(menu, "btn_carrello");
		assertTrue(App.next().isFinishing());
	}

	@Test
	public void emptyingTheCartAsksFirst() throws Exception {
		Activity c = cart();
		// answerNext posts the click before the button opens its modal dialog, so the reply is
		// already waiting in the looper.
		App.answerNext(DialogInterface.BUTTON_NEGATIVE);
		App.click(c, "btn_carello");
		assertEquals("2", App.single("SELECT count(*) FROM carrello"));
		assertFalse(c.isFinishing());
		// Dismissing, like No, leaves the cart and the counts (4 + 2 = 6) untouched.
		App.dismissNext();
		App.click(c, "btn_carello");
		assertEquals("2", App.single("SELECT count(*) FROM carrello"));
		assertEquals("6", App.single("SELECT TOTAL(QTA_CARRELLO) FROM articoli"));
		assertFalse(c.isFinishing());
		// Only Yes empties both the cart and the article counts, and closes the screen.
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(c, "btn_carello");
		assertEquals("0", App.single("SELECT count(*) FROM carrello"));
		assertEquals("0", App.single("SELECT TOTAL(QTA_CARRELLO) FROM articoli"));
		assertTrue(c.isFinishing());
	}

	@Test
	public void theBarcodeSelectsItsRow() throws Exception {
		Activity c = cart();
		// photograph writes camera.png, which the scan reads, so the code chosen here is what the
		// scan returns.
		App.photograph("222");
		App.click(c, "btn_barcode");
		// 222 is Cola's barcode, which sits at row 1.
		assertTrue(carrello.mostCurrent._ulv.IsSelected(1));
		assertFalse(carrello.mostCurrent._ulv.IsSelected(0));
		App.photograph("999");
		App.click(c, "btn_barcode");
		assertEquals("Articolo :999 Non trovato nel carrello.", String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}
	@Test
	public void theOrderIsPrintedOnTheConnectedPrinter() throws Exception {
		Activity c = cart();
		// Before a printer is chosen, printing only shows the not-connected message.
		App.click(c, "btn_print");
		assertEquals("Stampante non connessa", String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// the printer is chosen in Impostazioni > Stampante
		App.click(menu, "btn_setup");
		App.click(App.next(), "btn_setupprinter");
		App.click(App.next(), "btn_scegli");
		// Choosing the first device makes printing write to printer.txt, which is read back below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.idle();
		App.click(c, "btn_print");
		String p = new String(Files.readAllBytes(new File(dir, "printer.txt").toPath()), StandardCharsets.US_ASCII);
		// Each line shows the code, description, quantity × price and the discounted row total, so
		// Cola reads 2 x 10,00 = 17,10.
		assertTrue(p, p.contains("A1 Acqua\n   4 x 0,50 = 2,00\n") && p.contains("A2 Cola\n   2 x 10,00 = 17,10\n") && p.contains("Totale : 19,10\n"));
	}

	@Test
	public void theOrderIsSentByEmailToTheAddressOfTheSettings() throws Exception {
		Activity c = cart();
		// Dismissing the confirmation leaves the cart open and starts nothing.
		App.dismissNext();
		App.click(c, "btnemail");
		assertFalse(c.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(c, "btnemail");
		// Yes closes the cart and opens inviaordine, which starts a SENDTO intent to the settings
		// address and then closes itself.
		assertTrue(c.isFinishing());
		Activity o = App.next();
		assertTrue(o instanceof inviaordine);
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("mailto:ordini@esempio.it", i.getDataString());
		String t = i.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(t, t.contains("A1 Acqua : 4 x 0,50 = 2,00") && t.contains("A2 Cola : 2 x 10,00 = 17,10") && t.contains("Totale : 19,10"));
		assertTrue(o.isFinishing());
	}
}
