/*
 * Robolectric tests that open the catalogue screen from the menu and check its article list, its
 * two search fields, the stock switches, the image panel, the clear button and exit. Before each
 * test, fresh() resets the app, launches the menu and writes three articles, their stock counters
 * and price-list rows straight into the database, so every expected order and price below comes
 * from those seeds. codes() reads the shown codes in list order, and type() sets a search field
 * and lets pending work run so the list is rebuilt before it is read.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {
	/**
	 * The menu launched in fresh(); open() reaches the catalogue by clicking its button, so a test
	 * can open it again after an exit.
	 */
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
		menu = App.launch();
		// stock: A01 +5, B02 -2, C03 0; price list 1 (codes may hold spaces), and a list 2 that must not show
		main._sql.ExecNonQuery("INSERT INTO articoli (ID, CODICE, DESCRIZIONE, DESCRIZIONE_SUPP, UM, CONFEZIONE) VALUES "
				+ "(1, 'A01', 'Vite acciaio', 'M6', 'PZ', 100), (2, 'B02', 'Dado ottone', 'M8', 'PZ', 50), (3, 'C03', 'Rondella', '', 'KG', 1)");
		main._sql.ExecNonQuery("INSERT INTO progressivi (codart, giainiz, entrate, uscite, scarico) VALUES "
				+ "('A01', 10, 2, 5, 2), ('B02', 1, 0, 3, 0), ('C03', 4, 0, 4, 0)");
		// The only list-1 row of A01 is the code with a trailing space, so the 1.234,5 checked
		// later comes from it; A01 on list 2 (99) is the price that must stay off the screen.
		main._sql.ExecNonQuery("INSERT INTO k_listin (licodart, linumlis, liprezzo) VALUES "
				+ "('A01 ', 1, 1234.5), ('A01', 2, 99), ('B02', 1, 3.5), ('C03', 1, 2)");
	}

	private catalogo open() throws Exception {
		App.click(menu, "btn_catalogo");
		// App.next() returns the activity the click started, cast here to catalogo.
		return (catalogo) App.next();
	}
	private static void type(EditText e, String text) {
		e.setText(text);
		// Running idle work after setText lets the search rebuild the list before codes() reads
		// it.
		App.idle();
	}
	/** The codes of the articles that the list shows, in order. */
	private static String codes(Activity a) {
		ViewGroup list = App.view(a, "recycler");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			sb.append(((android.widget.TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getChildAt(1)).getText()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void opensWithAllArticlesAndTheirPriceList1() throws Exception {
		catalogo a = open();
		String s = App.screen(a);
		assertEquals("B02 C03 A01", codes(a));
		assertTrue(s, s.contains("Vite acciaio") && s.contains("Dado ottone") && s.contains("Rondella"));
		// Prices show with a dot for thousands and a comma for decimals: 1234.5 becomes 1.234,5
		// and 3.5 becomes 3,5.
		assertTrue(s, s.contains("1.234,5") && s.contains("3,5") && !s.contains("99"));
	}

	@Test
	public void searchIsByPrefixUnderThreeCharactersAndByContentFromThree() throws Exception {
		catalogo a = open();
		android.database.Cursor first = catalogo._cursor.getObject();
		EditText field = App.view(a, "edt_cercaarticoli");
		// Two characters match only at the start: "tt" sits inside "Dado ottone" but starts
		// nothing, so the list empties, and the cursor taken before the search has been closed.
		type(field, "tt");
		assertEquals("", codes(a));
		assertTrue(first.isClosed());
		// From three characters the text matches anywhere, so "ott" finds "Dado ottone" (B02).
		type(field, "ott");
		assertEquals("B02", codes(a));
		// Under three characters again, "c0" matches the start of code C03 even though it is typed
		// in lower case.
		type(field, "c0");
		assertEquals("C03", codes(a));
		// An apostrophe in the text yields an empty list instead of an exception.
		type(field, "d'o");
		assertEquals("", codes(a));
	}

	@Test
	public void searchbarSearchesTheCatalogue() throws Exception {
		catalogo a = open();
		ViewGroup host = App.view(a, "pnledtdoc");
		// the hint has room in the search area
		assertTrue(a._searchbar.hintLabel.getObject().getWidth() > 0);
		// Child 3 of the pnledtdoc panel opens the search bar; child 0 is the exit checked in the
		// last test.
		host.getChildAt(3).performClick();
		App.idle();
		assertTrue(a._searchbar.searchEdit.getObject().isShown());
		// "vi" has two characters, so only "Vite acciaio", which starts with it, is listed.
		type(a._searchbar.searchEdit.getObject(), "vi");
		assertEquals("A01", codes(a));
		// "one" has three characters and is found inside "ottone", giving B02.
		type(a._searchbar.searchEdit.getObject(), "one");
		assertEquals("B02", codes(a));
		// a tap beside the open bar closes it and shows the whole catalogue again
		a._searchbar.backgroundPanel.getObject().performClick();
		App.idle();
		assertFalse(a._searchbar.searchEdit.getObject().isShown());
		assertTrue(host.isShown());
		assertEquals("B02 C03 A01", codes(a));
	}

	@Test
	public void stockSwitchesFilterAndUncheckTheOthers() throws Exception {
		catalogo a = open();
		// Switch 1 keeps non-zero stock (B02, A01), switch 2 positive stock (A01), switch 3
		// negative stock (B02), switch 4 everything; checking one unchecks the other three.
		String[] expected = { "B02 A01", "A01", "B02", "B02 C03 A01" };
		for (int i = 1; i <= 4; i++) {
			App.click(a, "switch" + i);
			assertEquals("switch" + i, expected[i - 1], codes(a));
			for (int j = 1; j <= 4; j++)
				assertEquals("switch" + j, i == j, ((CompoundButton) App.view(a, "switch" + j)).isChecked());
		}
		// Clicking the checked switch a second time unchecks it and brings back the whole list.
		App.click(a, "switch2");
		assertEquals("A01", codes(a));
		App.click(a, "switch2");
		assertFalse(((CompoundButton) App.view(a, "switch2")).isChecked());
		assertEquals("B02 C03 A01", codes(a));
	}

	@Test
	public void longClickShowsTheImageAndATapClosesIt() throws Exception {
		// A 7×5 PNG stored as B02's LOGO, so its width 7 can be told apart from the 48-pixel
		// default image shown for C03, which has no logo.
		Bitmap logo = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		logo.compress(Bitmap.CompressFormat.PNG, 100, png);
		anywheresoftware.b4a.objects.collections.List args = new anywheresoftware.b4a.objects.collections.List();
		args.Initialize();
		args.Add(png.toByteArray());
		main._sql.ExecNonQuery2("UPDATE articoli SET LOGO = ? WHERE CODICE = 'B02'", args);
		catalogo a = open();
		ViewGroup list = App.view(a, "recycler");
		View panel = App.view(a, "pnl_immagine");
		// row 0 (B02) has its own image, row 1 (C03) none: the default one; a tap on either closes it
		String[] closers = { "img_articolo", "btn_chiudiimmagine" };
		int[] widths = { 7, 48 };
		for (int row = 0; row < 2; row++) {
			list.getChildAt(row).performLongClick();
			App.idle();
			assertTrue(panel.isShown());
			assertEquals(widths[row], image(a).getWidth());
			App.click(a, closers[row]);
			assertFalse(panel.isShown());
		}
	}
	private static Bitmap image(Activity a) {
		return ((BitmapDrawable) ((ImageView) App.view(a, "img_articolo")).getDrawable()).getBitmap();
	}

	@Test
	public void clearResetsTheSearch() throws Exception {
		catalogo a = open();
		EditText field = App.view(a, "edt_cercaarticoli");
		type(field, "ott");
		// Clearing empties the field and restores the full, unfiltered order.
		App.click(a, "btn_cancella");
		assertEquals("", field.getText().toString());
		assertEquals("B02 C03 A01", codes(a));
	}

	@Test
	public void exitClosesFromTheButtonAndFromTheSearchbarMenu() throws Exception {
		catalogo a = open();
		App.click(a, "btn_exit");
		assertTrue(a.isFinishing());
		a = open();
		((ViewGroup) App.view(a, "pnledtdoc")).getChildAt(0).performClick();
		App.idle();
		assertTrue(a.isFinishing());
	}
}
