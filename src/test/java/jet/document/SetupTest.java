/*
 * Robolectric tests of the setup screen opened from the main menu, and of the printer link that
 * screen configures. After App.reset, each test drives the screens through App and checks the
 * views, main's static fields, and files in the app's files directory. Those files are the
 * numbered keys of ConfigVenditeJet.ini, printers.txt (which the tests write to set the devices
 * the picker offers) and printer.txt (which collects what is printed). The printer tests call
 * starter's printer manager directly and run App.idle so that posted work ends before they assert.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {
	/**
	 * The app's files directory, where the tests write and read ConfigVenditeJet.ini, printers.txt
	 * and printer.txt.
	 */
	private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
	/**
	 * The menu activity, launched once per test by open() unless the test launched it itself; the
	 * printer tests read its screen for the connection status.
	 */
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
	}

	/**
	 * Clicks the menu's btn_setup button and returns the activity that click started; the menu is
	 * launched only on the first call, so later calls reuse it.
	 */
	private Activity open() throws Exception {
		if (menu == null)
			menu = App.launch();
		App.click(menu, "btn_setup");
		return App.next();
	}
	/**
	 * The ini's keys are the numbers before each '='. Going by the tests below, 1 is the server
	 * address, 10 the agent name, 28 the printer MAC, 36 the sezionale, 39 the agent code and 42
	 * the chb_emailsede flag.
	 */
	private Properties ini() throws Exception {
		Properties p = new Properties();
		try (java.io.Reader r = Files.newBufferedReader(new File(dir, "ConfigVenditeJet.ini").toPath())) {
			p.load(r);
		}
		return p;
	}

	@Test
	public void firstOpenWritesTheDefaultsAndShowsThem() throws Exception {
		Activity s = open();
		assertTrue(s instanceof setup);
		Properties p = ini();
		assertEquals("192.168.1.100", p.getProperty("1"));
		// The first open writes a full default ini of 46 keys, and both the screen and main's
		// fields show the same defaults.
		assertEquals(46, p.size());
		assertEquals("00", App.text(s, "ed_magazzino"));
		assertEquals("1", App.text(s, "edt_iva"));
		assertEquals("http://192.168.1.100/read", main._page_read);
		assertEquals(7, main._id_azienda);
		assertEquals("00", main._idmagazzino);
	}

	@Test
	public void anExistingIniIsKeptAndReadAtTheStart() throws Exception {
		Files.write(new File(dir, "ConfigVenditeJet.ini").toPath(), Arrays.asList("1=127.0.0.1:8080", "10=Mario Rossi", "39=A7"), StandardCharsets.UTF_8);
		menu = App.launch();
		assertEquals("http://127.0.0.1:8080/read", main._page_read);
		assertEquals("http://127.0.0.1:8080/write", main._page_write);
		assertEquals("http://127.0.0.1:8080/img_update", main._page_img_update);
		assertEquals("A7", main._codiceagente);
		Activity s = open();
		assertEquals("Mario Rossi", App.text(s, "ed_setup_nomeagente"));
		// This ini has no warehouse key, so the field is expected empty rather than the default
		// "00", and the file keeps just its three keys.
		assertEquals("", App.text(s, "ed_magazzino"));
		assertEquals(3, ini().size());
	}

	@Test
	public void okStoresTheFieldsAndExitDoesNot() throws Exception {
		Activity s = open();
		EditText int1 = App.view(s, "ed_setup_int1");
		int1.requestFocus();
		// Focusing a field scrolls svsetup so the field sits 10 pixels below the visible top.
		assertEquals(int1.getTop() - 10, App.view(s, "svsetup").getScrollY());
		int1.setText("Ditta Bianchi");
		((EditText) App.view(s, "ed_sezionale")).setText("B");
		App.click(s, "chb_emailsede");
		App.click(s, "bt_setup_ok");
		assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Setup Memorizzato"));
		assertTrue(s.isFinishing());
		assertEquals("Ditta Bianchi", main._headerline1);
		assertEquals("B", main._alfadoc);
		// Checking chb_emailsede and pressing OK stores "1" under key 42.
		assertEquals("1", ini().getProperty("42"));
		s = open();
		assertEquals("Ditta Bianchi", App.text(s, "ed_setup_int1"));
		((EditText) App.view(s, "ed_sezionale")).setText("C");
		App.click(s, "bt_setup_esci");
		assertTrue(s.isFinishing());
		// Exit closes without storing: key 36 keeps B, not the C typed after reopening.
		assertEquals("B", ini().getProperty("36"));
	}

	@Test
	public void documentTypesStoreTheChosenOnesAsActive() throws Exception {
		Activity s = open();
		App.click(s, "btn_setupdocumenti");
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Documento di trasporto", shadowOf(d).getItems()[0].toString());
		assertEquals(7, shadowOf(d).getItems().length);
		// Clicks items 1 to 6 and leaves item 0 alone. After OK, tipodocumenti must have exactly
		// one active row, DT, the type of item 0.
		for (int i = 1; i < 7; i++)
			shadowOf(d).clickOnItem(i);
		App.reply(DialogInterface.BUTTON_POSITIVE);
		android.database.Cursor c = main._sql.ExecQuery("SELECT TIPODOCUMENTO FROM tipodocumenti WHERE FLG_ATTIVO=1");
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("DT", c.getString(0));
		c.close();
	}

	@Test
	public void thePrinterIsChosenConnectedAndPrints() throws Exception {
		// Each printers.txt line is Name=MAC. The picker lists them in file order as "Name (MAC)",
		// so Banco is item 1.
		Files.write(new File(dir, "printers.txt").toPath(), Arrays.asList("Cassa=00:01:02:03:04:05", "Banco=AA:BB:CC:DD:EE:FF"), StandardCharsets.UTF_8);
		Activity s = open();
		App.click(s, "btn_setupprinter");
		Activity p = App.next();
		assertTrue(p instanceof printersetup);
		App.click(p, "btn_scegli");
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Banco (AA:BB:CC:DD:EE:FF)", shadowOf(d).getItems()[1].toString());
		shadowOf(d).clickOnItem(1);
		App.idle();
		assertEquals("Banco", main._printer.Name);
		assertEquals("AA:BB:CC:DD:EE:FF", main._printer.Mac);
		// Choosing a printer sets main._printer, stores its MAC under key 28 and marks it
		// connected on both screens.
		assertEquals("AA:BB:CC:DD:EE:FF", ini().getProperty("28"));
		assertTrue(main._flgstampante_connessa);
		assertTrue(App.screen(p), App.screen(p).contains("connessa"));
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante connessa"));
		starter._printermanager._writetext("Prova di stampa\n");
		assertEquals("Prova di stampa\n", new String(Files.readAllBytes(new File(dir, "printer.txt").toPath()), StandardCharsets.UTF_8));
		// Banco goes out of reach: the order printed from the cart fails, and the menu shows it
		Files.write(new File(dir, "printers.txt").toPath(), Arrays.asList("Cassa=00:01:02:03:04:05"), StandardCharsets.UTF_8);
		App.click(menu, "btn_carrello");
		App.click(App.next(), "btn_print");
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante non connessa"));
	}

	/** A module that prints as soon as its printer is connected. */
	public static class PrintsOnConnect extends anywheresoftware.b4a.B4AClass.ImplB4AClass {
		/**
		 * Builds a class-module BA under the printer manager's BA, with this instance as the
		 * events target. loadHtSubs then registers _afterconnect as the sub "afterconnect";
		 * without it, raiseEvent2 would find no subs and return null.
		 */
		public PrintsOnConnect() {
			ba = new anywheresoftware.b4a.BA(starter._printermanager.getBA(), this, null, "PrintsOnConnect");
			ba.loadHtSubs(getClass());
		}
		/**
		 * Reached through this BA as the event afterconnect; the test expects its text in
		 * printer.txt once the connection finishes.
		 */
		public String _afterconnect(boolean success) throws Exception {
			starter._printermanager._writetext("Pronto\n");
			return "";
		}
	}

	@Test
	public void aModulePrintsOnceConnectedAndAClosedLinkShowsThePrinterDisconnected() throws Exception {
		menu = App.launch();
		bluetoothmanager._nameandmac p = new bluetoothmanager._nameandmac();
		p.Initialize();
		p.Mac = "00:11:22:33:44:55";
		starter._printermanager._connectdevice(p, new PrintsOnConnect());
		App.idle();
		assertEquals("Pronto\n", new String(Files.readAllBytes(new File(dir, "printer.txt").toPath()), StandardCharsets.UTF_8));
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante connessa"));
		// the printer closes the link
		starter._printermanager.getBA().raiseEvent(null, "astream_terminated");
		assertFalse(main._flgstampante_connessa);
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante non connessa"));
	}

	@Test
	public void aFailedConnectionShowsThePrinterDisconnected() throws Exception {
		Files.write(new File(dir, "printers.txt").toPath(), Arrays.asList("Cassa=00:11:22:33:44:55"), StandardCharsets.UTF_8);
		App.click(open(), "btn_setupprinter");
		Activity p = App.next();
		App.click(p, "btn_scegli");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.idle();
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante connessa"));
		// Cassa is chosen again once it is out of reach
		App.click(p, "btn_scegli");
		// The picker already shows Cassa as item 0 when the file is rewritten. Item 0 therefore
		// still picks Cassa, which the new list no longer holds, and the connection fails.
		Files.write(new File(dir, "printers.txt").toPath(), Arrays.asList("Banco=AA:BB:CC:DD:EE:FF"), StandardCharsets.UTF_8);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.idle();
		assertFalse(main._flgstampante_connessa);
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante non connessa"));
	}
}
