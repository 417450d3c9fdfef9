/*
 * Checks the app's first start. Launching opens the main menu, which shows no printer connected,
 * and the database created on first launch survives a restart with its tables and rows.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void fresh() throws Exception {
		App.reset();
	}

	@Test
	public void mainStartsAndOpensTheMenu() throws Exception {
		Activity menu = App.launch();
		assertTrue(menu instanceof menuprincipale);
		// The screen's text also serves as the failure message, to show what was on screen.
		assertTrue(App.screen(menu), App.screen(menu).contains("Stampante non connessa"));
	}

	@Test
	public void databaseIsInstalledOnceAndKept() throws Exception {
		App.launch();
		assertTrue(main._sql.IsInitialized());
		// The row written before the restart must still be there, so a second launch keeps the
		// existing database instead of installing it again.
		main._sql.ExecNonQuery("INSERT INTO tablistini (codice, descrizione) VALUES (1, 'Listino 1')");
		main._sql.Close();
		App.reset();
		App.launch();
		Cursor c = main._sql.ExecQuery("SELECT descrizione FROM tablistini");
		assertEquals(1, c.getCount());
		c.close();
		// Opened read-only, straight from the file the app uses, to check that all four tables
		// exist in it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new java.io.File(main._configdir, main._dbname).toString(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor t = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN ('articoli','clienti','documenti','tipodocumenti')", null)) {
			assertEquals(4, t.getCount());
		}
		db.close();
	}
}
