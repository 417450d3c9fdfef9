/*
 * Tests the cash report screen opened from the menu: the printer connection made from the settings
 * file, the daily report and the stock-out sheet. Each test writes ConfigVenditeJet.ini before
 * launching, fills the local tables, sets the date pickers, presses a print button and answers its
 * dialogs. It then reads what reached printer.txt in the files directory.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RapportoDiCassaTest {
	/**
	 * The app's files directory, where the settings file is read and printer output is written.
	 */
	private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
	}

	/** Starts the app with the settings given as "key=value" lines, then opens the report from the menu. */
	private Activity open(String... ini) throws Exception {
		// Written before launch so the app reads these settings on start; with no arguments the
		// file is empty.
		Files.write(new File(dir, "ConfigVenditeJet.ini").toPath(), Arrays.asList(ini));
		menu = App.launch();
		App.click(menu, "btn_rapportodicassa");
		return App.next();
	}
	/** What the printer received, without the print mode commands (ESC ! n). */
	private String printed() throws Exception {
		File f = new File(dir, "printer.txt");
		// Decodes as cp437; the regex drops the ESC byte, the '!' and the one byte after it. A
		// missing file gives an empty string, as when nothing was printed.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), Charset.forName("cp437")).replaceAll("\u001b!.", "") : "";
	}
	/**
	 * DatePicker months count from zero, so month 3 becomes 2.
	 */
	private static void day(Activity a, String id, int year, int month, int day) {
		((DatePicker) App.view(a, id)).updateDate(year, month - 1, day);
	}

	@Test
	public void opensConnectedToThePrinterChosenInSetup() throws Exception {
		// These settings lead to a working connection, shown by a toast, the connected flag and
		// the menu's status text.
		Activity r = open("27=Stampante", "28=00:11:22:33:44:55");
		assertTrue(r instanceof rapportodicassa);
		assertEquals("Stampante connessa...", ShadowToast.getTextOfLatestToast());
		assertTrue(main._flgstampante_connessa);
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante connessa"));
	}

	@Test
	public void withNoPrinterChosenTheMessageSaysSo() throws Exception {
		// An empty settings file leaves the printer unconfigured.
		open();
		assertTrue(ShadowToast.showedToast("Stampante non configurata :"));
		assertFalse(main._flgstampante_connessa);
	}

	@Test
	public void theDailyReportPrintsTheRangeWithTotalsAndCommitments() throws Exception {
		Activity r = open("15=Ditta Rossi", "27=Stampante", "28=00:11:22:33:44:55", "36=A", "39=7");
		main._sql.ExecNonQuery("INSERT INTO clienti (codice, nominativo) VALUES ('C01', 'Mario Bianchi')");
		main._sql.ExecNonQuery("INSERT INTO documenti (tipodocumento, numdoc, alfadoc, datadoc, codicecliente, totimponibile, totaledoc, acconto1) VALUES "
				+ "('DT', 5, 'A', '2026-03-10', 'C01', 100, 122, 50), ('TN', 8, 'RA', '2026-03-11', 'C01', 1000, 1220, 1220),"
				+ "('DT', 6, 'A', '2026-03-12', 'C01', 10, 12.2, 0), ('IM', 3, 'A', '2026-03-10', 'C01', 80, 97.6, 20)");
		main._sql.ExecNonQuery("INSERT INTO incassi (inccodclf, incannpar, incnumpar, incnumdoc, incalfdoc, incdatdoc, inddatainc, incimporto, incnote, inctipdoc) VALUES "
				+ "('C01', 2025, 12, 40, 'A', '2025-12-01', '2026-03-11', 40, 'saldo', 'DT'), ('C01', 2025, 13, 41, 'A', '2025-12-02', '2026-03-09', 99, '', 'FT')");
		// The range 10 to 11 March leaves out the document of the 12th and the payment of the 9th.
		// The paid amounts 50 + 1220 give 1270,00 and the totals 122 + 1220 give 1.342,00. The
		// payment of 40 brings the movement to 1310,00, while the IM document is listed as a
		// commitment and counts in none of these totals.
		day(r, "datepickdal", 2026, 3, 10);
		day(r, "datepickal", 2026, 3, 11);
		App.click(r, "btnstampa");
		App.reply(DialogInterface.BUTTON_POSITIVE);
		String out = printed();
		assertTrue(out, out.contains("Ditta Rossi"));
		assertTrue(out, out.contains(" Dal :10/03/2026 al :11/03/2026 Cod. Agente : 7"));
		assertTrue(out, out.contains("Documento di trasporto      5 A  10/03/2026    50,00    122,00"));
		assertTrue(out, out.contains("Scontrino                   8 RA 11/03/2026 1.220,00  1.220,00"));
		assertTrue(out, out.contains("C01     Mario Bianchi"));
		assertTrue(out, out.contains("Totale Fatturato :  1270,00  1.342,00"));
		assertTrue(out, out.contains("BOLLA    12      40 A  01/12/2025    --> 11/03/2026     40,00"));
		assertTrue(out, out.contains("Totale Incassato :    40,00"));
		assertTrue(out, out.contains("Totale Movimentato :  1310,00"));
		assertTrue(out, out.contains("Impegno                     3 A  10/03/2026    20,00     97,60"));
		assertFalse(out, out.contains("12/03/2026"));
		assertFalse(out, out.contains("09/03/2026"));
	}

	@Test
	public void theStockOutSheetListsThePositiveStockOfTheWarehouse() throws Exception {
		Activity r = open("15=Ditta Rossi", "16=Via Roma 1", "27=Stampante", "28=00:11:22:33:44:55", "39=7", "40=01");
		// With no stock rows, the sheet stops at the message and prints nothing.
		App.click(r, "btnbollauscita");
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.reply(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Nessun articolo in giacenza", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", printed());
		main._sql.ExecNonQuery("INSERT INTO articoli (ID, CODICE, DESCRIZIONE, UM) VALUES (1, 'A1', 'Acqua minerale naturale, cassa di 6 x 1,5l', 'PZ'), (2, 'B2', 'Birra', 'CT'), (3, 'C3', 'Caffe', 'KG')");
		// The expected 1.400 for A1 in warehouse 01 is 1000 + 500 - 100 - 0. B2 comes to 0 and is
		// left out, and C3 has 9 only in warehouse 02 and 0 in 01.
		main._sql.ExecNonQuery("INSERT INTO progressivi (codart, id_magazzino, giainiz, entrate, uscite, scarico) VALUES "
				+ "('A1', '01', 1000, 500, 100, 0), ('B2', '01', 5, 0, 5, 0), ('C3', '02', 9, 0, 0, 0), ('C3', '01', 0, 0, 0, 0)");
		App.click(r, "btnbollauscita");
		App.reply(DialogInterface.BUTTON_POSITIVE);
		String out = printed();
		assertTrue(out, out.contains("Ditta Rossi"));
		assertTrue(out, out.contains("Via Roma 1"));
		assertTrue(out, out.contains("BOLLA XE DI USCITA"));
		assertTrue(out, out.contains("Cod. Agente : 7"));
		// The description is cut to its first 35 characters before the unit and the quantity.
		assertTrue(out, out.contains("A1             Acqua minerale naturale, cassa di 6 PZ  1.400 \n"));
		assertFalse(out, out.contains("Birra"));
		assertFalse(out, out.contains("Caffe"));
	}

	@Test
	public void printingWhileNotConnectedShowsTheMessageAndPrintsNothing() throws Exception {
		Activity r = open("27=Cassa", "28=11:11:11:11:11:11");
		assertEquals("Errore di Connessione!!", ShadowToast.getTextOfLatestToast());
		// Dated today through SQLite's date('now', 'localtime').
		main._sql.ExecNonQuery("INSERT INTO documenti (tipodocumento, numdoc, alfadoc, datadoc, totaledoc, acconto1) VALUES ('DT', 1, '', date('now', 'localtime'), 10, 10)");
		App.click(r, "btnstampa");
		App.reply(DialogInterface.BUTTON_POSITIVE);
		// The print fails with an error dialog, and printer.txt is absent or empty.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("An error has occurred"));
		assertEquals("", printed());
	}
}
