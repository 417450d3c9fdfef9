/*
 * Robolectric tests of the articles screen. Each test resets the app, launches the menu and writes
 * the local catalogue straight into `main._sql`: three categories (the third has no articles), two
 * groups, two suppliers and four articles, three of them in the first category. `open` goes from
 * the menu button through the category picker to the articles activity. The tests then read the
 * rendered text, filter with multi-choice dialogs, scan barcodes, or add and edit articles in the
 * editor activity that follows and resume the grid to see the change. `cell` and `badge` reach
 * into the view tree by position, so they depend on the layout the screen builds.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestioneArticoliTest {
	@Before
	public void fresh() throws Exception {
		App.reset();
		Activity menu = App.launch();
		// The tests pick categories by their position in the picker: item 0 is the first category
		// and item 2 is the third, empty one.
		main._sql.ExecNonQuery("INSERT INTO categorie (ID, CODICE, NOME, POSIZIONE) VALUES (1,'C1','Bevande',1), (2,'C2','Snack',2), (3,'C3','Vuota',3)");
		main._sql.ExecNonQuery("INSERT INTO gruppi_merceologici (ID, CODICE, DESCRIZIONE) VALUES (1,'G1','Acque'), (2,'G2','Bibite')");
		main._sql.ExecNonQuery("INSERT INTO fornitori (ID, CODICE, DESCRIZIONE) VALUES (1,'F1','Alfa'), (2,'F2','Beta')");
		// The filter test relies on this mix: only the third article is both in group G2 and from
		// supplier F1. The first article is the only G1 article in category 1, and the fourth sits
		// in category 2, so it never shows in category 1.
		main._sql.ExecNonQuery("INSERT INTO articoli (ID, NOME, CODICE, BARCODE, DESCRIZIONE, UM, PREZZO, PREZZO1, PREZZO2, CONFEZIONE, GRUPPO_MERCEOLOGICO, CODICE_FORNITORE, ID_CATEGORIA) VALUES "
				+ "(1,'Acqua','A1','4006381333931','Acqua','PZ',0.5,0.45,0.4,6,'G1','F1',1), (2,'Aranciata','A2','111','Aranciata','PZ',1.2,1.1,1,6,'G2','F2',1), "
				+ "(3,'Cola','A3','222','Cola','PZ',1.3,1.2,1.1,6,'G2','F1',1), (4,'Patatine','P1','333','Patatine','PZ',1.5,1.4,1.3,1,'G1','F1',2)");
		this.menu = menu;
	}
	/**
	 * The menu activity is kept so that `open` can press its button again in every test.
	 */
	private Activity menu;

	/** Opens the articles of the n-th category from the menu. */
	private Activity open(int category) throws Exception {
		App.click(menu, "btn_gestionearticoli");
		// The picker item is chosen by position, and the idle step runs the pending work so that
		// `App.next` can return the activity it started.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(category);
		App.idle();
		return App.next();
	}
	private static ViewGroup cell(int position) {
		// The list view's first child holds the rows. Each row's first child is the cell panel,
		// whose first child is the image checked in the first test.
		ViewGroup rows = (ViewGroup) gestionearticoli.mostCurrent._ulv.getObject().getChildAt(0);
		return (ViewGroup) ((ViewGroup) rows.getChildAt(position)).getChildAt(0);
	}
	private static String badge(Activity a, String button) {
		View b = App.view(a, button);
		ViewGroup menu = (ViewGroup) b.getParent();
		for (int i = 0; i < menu.getChildCount(); i++) {
			View v = menu.getChildAt(i);
			// A badge is a visible label whose left edge lies strictly inside the button's
			// horizontal span. For a button at left 100 with width 80, a label at 150 qualifies
			// and one at 100 does not.
			int left = ((anywheresoftware.b4a.BALayout.LayoutParams) v.getLayoutParams()).left, bl = ((anywheresoftware.b4a.BALayout.LayoutParams) b.getLayoutParams()).left;
			// `Button` is excluded because it extends `TextView`, so otherwise the button itself
			// would match its own span test.
			if (!(v instanceof android.widget.Button) && v instanceof TextView && v.getVisibility() == View.VISIBLE && left > bl && left < bl + b.getLayoutParams().width)
				return ((TextView) v).getText().toString();
		}
		// An empty string means no badge is shown, which is how a cleared filter is asserted.
		return "";
	}
	private static void multiChoice(int... items) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		for (int i : items)
			shadowOf(d).clickOnItem(i);
		App.reply(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void aCategoryShowsItsArticlesOnly() throws Exception {
		Activity g = open(0);
		String s = App.screen(g);
		// Prices are shown with a decimal comma and a trailing euro sign and space, so 0.5 is
		// displayed as "0,50 € ".
		assertTrue(s, s.contains("Acqua") && s.contains("Aranciata") && s.contains("Cola") && s.contains("0,50 € "));
		assertFalse(s, s.contains("Patatine"));
		ImageView iv = (ImageView) cell(0).getChildAt(0);
		// An article with no image of its own shows the very bitmap held in `main._defaultlogo`,
		// which is why identity is checked and not equality.
		assertSame(main._defaultlogo.getObject(), ((BitmapDrawable) iv.getDrawable()).getBitmap());
	}

	@Test
	public void anEmptyCategorySaysSoAndCloses() throws Exception {
		Activity g = open(2);
		assertTrue(g.isFinishing());
		assertEquals("Archivio vuoto !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void groupAndSupplierFiltersAndTheirBadges() throws Exception {
		Activity g = open(0);
		// The cursor is captured before filtering, so the test can show that applying a filter
		// closes the old cursor.
		android.database.Cursor first = main._cursor.getObject();
		App.click(g, "btn_gruppi");
		// Item 1 selects group G2, which keeps the second and third articles and drops the first.
		multiChoice(1);
		assertTrue(first.isClosed());
		String s = App.screen(g);
		assertTrue(s, s.contains("Aranciata") && s.contains("Cola") && !s.contains("Acqua"));
		assertEquals("1", badge(g, "btn_gruppi"));
		App.click(g, "btn_fornitori");
		// Adding supplier item 0 (F1) on top of G2 leaves only the third article.
		multiChoice(0);
		s = App.screen(g);
		assertTrue(s, s.contains("Cola") && !s.contains("Aranciata"));
		assertEquals("1", badge(g, "btn_fornitori"));
		// A long click clears only the group filter. Supplier F1 still applies, so the first and
		// third articles return, the second stays hidden, and the group badge disappears.
		App.view(g, "btn_gruppi").performLongClick();
		App.idle();
		s = App.screen(g);
		assertTrue(s, s.contains("Acqua") && s.contains("Cola") && !s.contains("Aranciata"));
		assertEquals("", badge(g, "btn_gruppi"));
	}

	@Test
	public void aScannedBarcodeJumpsToItsArticleOrSaysItIsUnknown() throws Exception {
		Activity g = open(0);
		App.photograph("222");
		// The current dialog is saved so that a found barcode can be shown to open no new dialog.
		android.app.Dialog before = ShadowAlertDialog.getLatestAlertDialog();
		App.click(g, "btn_barcode");
		// Barcode 222 belongs to the third article, so the cursor moves to position 2.
		assertEquals(2, gestionearticoli.mostCurrent._main._cursor.getPosition());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		App.photograph("999");
		App.click(g, "btn_barcode");
		assertEquals("Articolo :999 Non trovato ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}


	@Test
	public void aNewArticleIsSavedAndShown() throws Exception {
		Activity g = open(0);
		App.click(g, "btn_aggiungi");
		Activity m = App.next();
		// The editor opens with empty fields for a new article.
		assertEquals("", ((EditText) App.view(m, "edtdescrizione")).getText().toString());
		App.type(m, "edtcodice", "A9");
		App.type(m, "edtdescrizione", "Birra");
		App.type(m, "edtprezzo", "2,75");
		App.click(m, "btn_save");
		assertTrue(m.isFinishing());
		((gestionearticoli) g).onResume();
		App.idle();
		assertTrue(App.screen(g), App.screen(g).contains("Birra") && App.screen(g).contains("2,75 € "));
		// The new row takes the category that was open (1) and is stored as enabled.
		assertEquals("1", main._sql.ExecQuerySingleResult("SELECT ID_CATEGORIA FROM articoli WHERE CODICE='A9' AND ABILITATO=1"));
	}

	@Test
	public void aTappedArticleIsEditedAndTheGridShowsTheNewPrice() throws Exception {
		Activity g = open(0);
		// Cell 1 is the second article, so its data fills the editor.
		cell(1).performClick();
		App.idle();
		Activity m = App.next();
		assertEquals("Aranciata", ((EditText) App.view(m, "edtdescrizione")).getText().toString());
		App.type(m, "edtprezzo", "1,90");
		App.click(m, "btn_save");
		((gestionearticoli) g).onResume();
		App.idle();
		assertTrue(App.screen(g), App.screen(g).contains("1,90 € "));
		// The price typed with a decimal comma, "1,90", is stored as the number 1.9.
		assertEquals("1.9", main._sql.ExecQuerySingleResult("SELECT PREZZO FROM articoli WHERE ID=2"));
	}
}
