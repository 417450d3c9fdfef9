/*
 * Robolectric tests of the document flow: picking a document type from the menu, listing,
 * filtering and opening documents, creating and saving them, adding rows from the article list or
 * by code, and toggling the transfer state. fresh() deactivates type IM and seeds two customers on
 * price lists 1 and 2, two categories, two groups, five articles, list prices and three stored
 * documents with their rows in tmp_corpo, so a new document gets id 4. Dialogs are driven through
 * ShadowAlertDialog and App.reply / App.answerNext, and rows of the UltimateListView wrappers are
 * reached through row(), which relies on a fixed child nesting.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentiTest {
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
		menu = App.launch();
		// With IM inactive, document 3 (type IM, 5,50) is left out of the lists, and the type
		// dialog offers six entries.
		sql("UPDATE tipodocumenti SET FLG_ATTIVO=0 WHERE TIPODOCUMENTO='IM'");
		sql("INSERT INTO clienti (id, codice, nominativo, listino) VALUES (1,'9990001','Rossi Anna',1), (2,'9990002','Bianchi Mario',2)");
		sql("INSERT INTO categorie (ID, NOME, POSIZIONE) VALUES (1,'Bevande',1), (2,'Snack',2)");
		sql("INSERT INTO gruppi_merceologici (ID, CODICE, DESCRIZIONE) VALUES (1,'G1','Acque'), (2,'G2','Bibite')");
		sql("INSERT INTO articoli (ID, CODICE, BARCODE, DESCRIZIONE, UM, PREZZO, CODICE_IVA, GRUPPO_MERCEOLOGICO, ID_CATEGORIA, ABILITATO) VALUES "
				+ "(1,'A1','111','Acqua','PZ',0.5,10,'G1',1,1), (2,'A2','222','Cola','PZ',1.3,10,'G2',1,1), (3,'A3','333','Vino','PZ',5,10,'G2',1,0), (4,'P1','444','Patatine','PZ',1.5,10,'G2',2,1), (5,'T1','555','T\u00e8','PZ',2,10,'G2',1,1)");
		// The fourth value acts as a percentage taken off the price in the totals below: Cola on
		// list 1 costs 1 less 10%, that is 0.9.
		sql("INSERT INTO k_listin VALUES ('A1',1,0.4,0,0), ('A2',1,1,10,0), ('A1',2,0.3,0,0), ('A2',2,0.9,0,0), ('P1',1,1.2,0,0)");
		// The last column is the transfer flag: document 2 is stored as transferred (1), so
		// opening it asks first.
		sql("INSERT INTO documenti VALUES (1,'DT',1,'','2026-12-01','9990001',1,4,4.4,0,0), (2,'DT',2,'','2026-12-05','9990002',2,9,9.9,0,1), (3,'IM',1,'','2026-12-02','9990001',1,5,5.5,0,0)");
		sql("INSERT INTO tmp_corpo (id_testa, id_articolo, descrizione, prezzo, qta, totimponibile, totale, id_categoria) VALUES (1,1,'Acqua',0.4,10,4,4.4,1), (2,2,'Cola',0.9,10,9,9.9,1), (3,1,'Acqua',0.5,10,5,5.5,1)");
	}
	private static void sql(String s) {
		main._sql.ExecNonQuery(s);
	}
	private static void choose(int item) {
		// Clicks an item of the most recent dialog, then runs idle work so the next screen starts.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		App.idle();
	}
	/** The documents of the n-th active type, from the menu. */
	private Activity list(int type) throws Exception {
		App.click(menu, "btn_listadocumenti");
		choose(type);
		return App.next();
	}
	private static ViewGroup row(flm.b4a.ultimatelistview.UltimateListViewWrapper ulv, int position) {
		// The list's first child holds the rows, and each row's first child is the panel that
		// takes clicks.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) ulv.getObject().getChildAt(0)).getChildAt(position)).getChildAt(0);
	}
	@Test
	public void theMenuListsTheDocumentsOfTheActiveTypeChosen() throws Exception {
		App.click(menu, "btn_listadocumenti");
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(6, d.getListView().getAdapter().getCount());
		choose(0);
		Activity l = App.next();
		assertEquals("DT", listadocumenti._cod_tipodocumento);
		String s = App.screen(l);
		// Dates show as dd/MM/yyyy and totals with a comma and two decimals.
		assertTrue(s, s.contains("Rossi Anna") && s.contains("01/12/2026") && s.contains("4,40") && s.contains("Bianchi Mario") && s.contains("9,90"));
		assertFalse(s, s.contains("5,50"));
		// Bianchi's document dated 05/12 is listed before Rossi's dated 01/12.
		assertTrue(s, s.indexOf("Bianchi Mario") < s.indexOf("Rossi Anna"));
	}

	@Test
	public void groupFilterAndBarcodeFindTheDocumentsOfAnArticle() throws Exception {
		Activity l = list(0);
		App.click(l, "btn_gruppi");
		// The first group entry keeps only document 1, whose row is Acqua of group G1, so
		// Bianchi's Cola document is filtered out.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.reply(DialogInterface.BUTTON_POSITIVE);
		String s = App.screen(l);
		assertTrue(s, s.contains("Rossi Anna") && !s.contains("Bianchi Mario"));
		App.view(l, "btn_gruppi").performLongClick();
		App.idle();
		// 222 is Cola's barcode, and only document 2 holds Cola, so the scan leaves the document
		// cursor on id_doc 2.
		App.photograph("222");
		App.click(l, "btn_barcode");
		assertEquals(2, main._cursordocumenti.GetInt("id_doc"));
		// 999 matches no barcode, so the scan reports it as not found.
		App.photograph("999");
		App.click(l, "btn_barcode");
		assertEquals("Articolo :999 Non trovato ", App.lastMessage());
	}

	private static void tap(flm.b4a.ultimatelistview.UltimateListViewWrapper ulv, int position) {
		row(ulv, position).performClick();
		App.idle();
	}
	/** In listaarticoli: the article at that position, that quantity, OK. */
	private static void pick(Activity a, int position, String qta) {
		tap(listaarticoli.mostCurrent._ulv, position);
		App.type(a, "edtqta", qta);
		App.click(a, "btnok");
	}
	/** The quantity badge of the article at that position of listaarticoli. */
	private static android.view.View badge(int position) {
		// Child 8 of the row's inner panel is the quantity badge.
		return ((ViewGroup) row(listaarticoli.mostCurrent._ulv, position).getChildAt(0)).getChildAt(8);
	}
	private static String title() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void aNewDocumentWithItsCustomerAndTwoRowsIsListedWithItsTotal() throws Exception {
		Activity l = list(0);
		App.click(l, "btn_aggiungi");
		Activity e = App.next();
		// The DT numbers 1 and 2 already exist, so the new document proposes 3.
		assertEquals("3", ((EditText) App.view(e, "edtnumdoc")).getText().toString());
		App.click(e, "btn_cliente");
		App.next();
		// The customer search lists Bianchi before Rossi, so row 1 is Rossi Anna (9990001, price
		// list 1).
		tap(searchclienti.mostCurrent._ulv, 1);
		assertTrue(App.screen(e).contains("Rossi Anna"));
		App.click(e, "btn_articoli");
		choose(0);
		Activity a = App.next();
		String s = App.screen(a);
		// The first category (Bevande) shows its enabled articles: Vino is disabled (ABILITATO 0)
		// and Patatine belongs to category 2.
		assertTrue(s, s.contains("Acqua") && s.contains("Cola") && !s.contains("Vino") && !s.contains("Patatine"));
		tap(listaarticoli.mostCurrent._ulv, 0);
		// btnpiu brings Acqua to 2 (the total of 5 below minus Cola's 3), and OK replaces the
		// article cursor, closing the old one.
		App.click(a, "btnpiu");
		android.database.Cursor first = listaarticoli.mostCurrent._articoli.getObject();
		App.click(a, "btnok");
		assertTrue(first.isClosed());
		pick(a, 1, "3");
		assertEquals("5", App.single("SELECT TOTAL(qta) FROM tmp_corpo WHERE id_testa=4"));
		App.click(a, "btn_back");
		s = App.screen(e);
		// On list 1: 2×0.4 + 3×0.9 = 3.5 taxable, plus VAT code 10, gives 3.85, the same totals
		// stored in documenti below.
		assertTrue(s, s.contains("Acqua") && s.contains("Cola") && s.contains("3,85"));
		App.click(e, "btn_save");
		assertTrue(e.isFinishing());
		((listadocumenti) l).onResume();
		App.idle();
		s = App.screen(l);
		assertTrue(s, s.contains("3,85") && s.contains("Rossi Anna"));
		assertEquals("DT|3|9990001|3.5|3.85", App.single("SELECT tipodocumento||'|'||numdoc||'|'||codicecliente||'|'||totimponibile||'|'||totaledoc FROM documenti WHERE id=4"));
	}

	@Test
	public void anArticleOrderedFromTheMenuGoesToTheCartWithACategoryNameThatHoldsAnApostrophe() throws Exception {
		// The doubled quote stores one apostrophe, and the cart must receive the name with it
		// intact.
		sql("UPDATE categorie SET NOME='Snack dell''orto' WHERE ID=2");
		App.click(menu, "btn_listaarticoli");
		// Entry 1 is Snack, whose only article is Patatine (ID 4).
		choose(1);
		pick(App.next(), 0, "2");
		assertEquals("4|Snack dell'orto|2.0", App.single("SELECT ID_ARTICOLO||'|'||CATEGORIA||'|'||QTA FROM carrello"));
	}

	@Test
	public void okWithoutQuantityOrArticleSaysSo() throws Exception {
		list(0);
		App.click(listadocumenti.mostCurrent, "btn_aggiungi");
		Activity e = App.next();
		App.click(e, "btn_articoli");
		choose(0);
		Activity a = App.next();
		App.click(a, "btnok");
		// OK with no quantity and then with no article each answer with a dialog title, and
		// neither writes a row.
		assertEquals("Nessuna quantit\u00e0 nel carrello", title());
		App.type(a, "edtqta", "2");
		App.click(a, "btnok");
		assertEquals("Nessun articolo selezionato !", title());
		assertEquals("0", App.single("SELECT count(*) FROM tmp_corpo WHERE id_testa=4"));
		// The badge of position 2 stays hidden until that article gets a quantity.
		assertEquals(android.view.View.GONE, badge(2).getVisibility());
		pick(a, 2, "1");
		assertEquals(android.view.View.VISIBLE, badge(2).getVisibility());
	}

	@Test
	public void aStoredDocumentOpensWithItsRowsAndATransferredOneAsksFirst() throws Exception {
		Activity l = list(0);
		// Row 1 is Rossi's document 1, since document 2 is listed first; it opens with its Acqua
		// row and its number 1.
		tap(listadocumenti.mostCurrent._ulv, 1);
		Activity e = App.next();
		String s = App.screen(e);
		assertTrue(s, s.contains("Rossi Anna") && s.contains("Acqua") && s.contains("4,40"));
		assertEquals("1", ((EditText) App.view(e, "edtnumdoc")).getText().toString());
		// Tapping the transferred document 2 asks first; once confirmed, the already open editor
		// shows document 2 in place of document 1.
		tap(listadocumenti.mostCurrent._ulv, 0);
		assertEquals("Attenzione, documento gi\u00e0 trasferito !\nVuoi modificarlo ?", App.lastMessage());
		App.reply(DialogInterface.BUTTON_POSITIVE);
		s = App.screen(e);
		assertTrue(s, s.contains("Bianchi Mario") && s.contains("Cola") && !s.contains("Acqua"));
	}

	@Test
	public void storedReceiptsAndStockOutsOpenInTheirOwnEditors() throws Exception {
		// A receipt (TN) and a stock-out (SC) with one row each; the second and third menu types
		// open them in their own editors.
		sql("INSERT INTO documenti VALUES (5,'TN',1,'','2026-12-03','9990002',2,2,2.2,0,0), (6,'SC',1,'','2026-12-04','9990001',1,3,3.3,0,0)");
		sql("INSERT INTO tmp_corpo (id_testa, id_articolo, descrizione, prezzo, qta, totimponibile, totale) VALUES (5,4,'Patatine',1,2,2,2.2), (6,2,'Cola',1,3,3,3.3)");
		Activity l = list(1);
		tap(listadocumenti.mostCurrent._ulv, 0);
		String s = App.screen(App.next());
		assertTrue(s, s.contains("Scontrino 1/ del 03/12/2026") && s.contains("Patatine") && s.contains("Bianchi Mario") && s.contains("2,20"));
		l.finish();
		l = list(2);
		tap(listadocumenti.mostCurrent._ulv, 0);
		s = App.screen(App.next());
		assertTrue(s, s.contains("Cola") && s.contains("Rossi Anna") && s.contains("3,30"));
	}

	/**
	 * Long click, then two confirmations.
	 */
	private static void longTap(int position) {
		row(listadocumenti.mostCurrent._ulv, position).performLongClick();
		App.idle();
		App.reply(DialogInterface.BUTTON_POSITIVE);
		App.reply(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void aLongClickTogglesTheTransferStateAfterTwoConfirmations() throws Exception {
		Activity l = list(0);
		longTap(1);
		// From 0 the first toggle gives 2, shown as BLOCCATO, and the second returns to 0;
		// document 2, stored with 1, also goes to 0, and a refusal leaves the flag as it was.
		assertEquals("2", App.single("SELECT trasferito FROM documenti WHERE id=1"));
		assertTrue(App.screen(l).contains("BLOCCATO"));
		longTap(1);
		assertEquals("0", App.single("SELECT trasferito FROM documenti WHERE id=1"));
		longTap(0);
		assertEquals("0", App.single("SELECT trasferito FROM documenti WHERE id=2"));
		row(listadocumenti.mostCurrent._ulv, 1).performLongClick();
		App.idle();
		App.reply(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0", App.single("SELECT trasferito FROM documenti WHERE id=1"));
	}

	@Test
	public void savingWithNoRowsOrNoCustomerStoresNothing() throws Exception {
		list(0);
		App.click(listadocumenti.mostCurrent, "btn_aggiungi");
		Activity e = App.next();
		App.click(e, "btn_save");
		assertEquals("Nessuna riga nel documento !", App.lastMessage());
		// A row for the new document 4 that passes the empty-rows check but still has no customer.
		sql("INSERT INTO tmp_corpo (id_testa, descrizione, qta, totale) VALUES (4,'Acqua',1,0.44)");
		App.click(e, "btn_save");
		assertEquals("Nessun cliente selezionato !", App.lastMessage());
		assertFalse(e.isFinishing());
		// Neither refused save added to the three seeded documents.
		assertEquals("3", App.single("SELECT count(*) FROM documenti"));
	}

	@Test
	public void aCustomerMadeInTheAddModeLandsInTheDocument() throws Exception {
		list(0);
		App.click(listadocumenti.mostCurrent, "btn_aggiungi");
		Activity e = App.next();
		App.click(e, "btn_nuovocliente");
		Activity g = App.next();
		// In add mode the customer screen has no btn_nuovo and proposes 9990003, the code after
		// 9990001 and 9990002.
		assertEquals(null, App.view(g, "btn_nuovo"));
		assertEquals("9990003", ((EditText) App.view(g, "edt_codice")).getText().toString());
		App.type(g, "edt_descrizione", "Gialli Sara");
		// The answer is queued before the click that raises the confirmation dialog.
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(g, "btn_savenuovo");
		assertTrue(g.isFinishing());
		// Saving clears the add-mode flag and hands the new customer's code to the document
		// editor.
		assertFalse(main._flg_aggiungicliente);
		assertTrue(App.screen(e).contains("Gialli Sara"));
		assertEquals(App.single("SELECT codice FROM clienti WHERE nominativo='Gialli Sara'"), emidocument._codicecliente);
	}

	@Test
	public void theBackKeyLeavesTheAddModeAndClientiOpensTheList() throws Exception {
		list(0);
		App.click(listadocumenti.mostCurrent, "btn_aggiungi");
		App.click(App.next(), "btn_nuovocliente");
		// Leaving the add-mode screen with the back key clears the mode, so the menu's customers
		// screen shows btn_nuovo again.
		App.next().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle();
		App.click(menu, "btn_gestclienti");
		assertTrue(App.next().findViewById(R.id.btn_nuovo) != null);
	}

	@Test
	public void aNewStockOutTakesItsRowsFromTheArticles() throws Exception {
		Activity l = list(2);
		App.click(l, "btn_aggiungi");
		Activity e = App.next();
		App.click(e, "btn_cliente");
		App.next();
		tap(searchclienti.mostCurrent._ulv, 1);
		App.click(e, "btn_articoli");
		choose(0);
		Activity a = App.next();
		pick(a, 0, "1");
		pick(a, 1, "2");
		// Every article is marked so that going back can be seen to clear QTA_TMP and FLG on all
		// articles, not only those picked.
		sql("UPDATE articoli SET QTA_TMP=2, FLG=1");
		App.click(a, "btn_back");
		assertEquals("0", App.single("SELECT TOTAL(QTA_TMP)+TOTAL(FLG) FROM articoli"));
		// Rossi on list 1: 1×0.4 + 2×0.9 = 2.2 taxable, ×1.1 = 2.42.
		assertTrue(App.screen(e).contains("2,42"));
		App.click(e, "btn_save");
		((listadocumenti) l).onResume();
		App.idle();
		assertTrue(App.screen(l).contains("2,42"));
		// The first stock-out gets number 1, and both of its rows carry codcaumov 2.
		assertEquals("SC|1|2", App.single("SELECT tipodocumento||'|'||numdoc||'|'||(SELECT count(*) FROM tmp_corpo WHERE id_testa=documenti.id AND codcaumov=2) FROM documenti WHERE id=4"));
	}

	@Test
	public void aNewReceiptTakesItsRowsByCode() throws Exception {
		Activity l = list(1);
		App.click(l, "btn_aggiungi");
		Activity c = App.next();
		App.click(c, "btn_cliente");
		App.next();
		tap(searchclienti.mostCurrent._ulv, 1);
		// 111 is Acqua's barcode and P1 is Patatine's code; A3 is disabled and is reported as not
		// found.
		App.type(c, "edtcodice", "111");
		App.type(c, "edtqta", "2");
		App.click(c, "btn_aggiungi");
		App.type(c, "edtcodice", "P1");
		App.click(c, "btn_aggiungi");
		App.type(c, "edtcodice", "A3");
		App.click(c, "btn_aggiungi");
		assertEquals("Articolo :A3 Non trovato ", App.lastMessage());
		String s = App.screen(c);
		// 2,20 = (2×0.4 + 1×1.2) × 1.1, so Patatine went in with quantity 1 although the field was
		// not typed again after 2.
		assertTrue(s, s.contains("Acqua") && s.contains("Patatine") && s.contains("2,20") && s.contains("Rossi Anna"));
		App.click(c, "btn_save");
		((listadocumenti) l).onResume();
		App.idle();
		assertTrue(App.screen(l).contains("2,20"));
		assertEquals("TN", App.single("SELECT tipodocumento FROM documenti WHERE id=4"));
	}

	@Test
	public void anArticleIsFoundByBarcodeOrByDescriptionWithItsImage() throws Exception {
		list(0);
		App.click(listadocumenti.mostCurrent, "btn_aggiungi");
		App.click(App.next(), "btn_articoli");
		choose(0);
		Activity a = App.next();
		App.photograph("222");
		App.click(a, "btn_barcode");
		// The scan fills in Cola's description and a quantity of 1.
		assertEquals("Cola", ((android.widget.TextView) App.view(a, "lbldesarticolo")).getText().toString());
		assertEquals("1", ((EditText) App.view(a, "edtqta")).getText().toString());
		App.click(a, "btn_cercaarticolo");
		Activity r = App.next();
		((EditText) searcharticoliimmagini.mostCurrent._edt_cerca.getObject()).setText("acq");
		App.idle();
		String s = App.screen(r);
		assertTrue(s, s.contains("Acqua") && !s.contains("Cola"));
		android.widget.ImageView iv = (android.widget.ImageView) ((ViewGroup) row(searcharticoliimmagini.mostCurrent._ulv, 0).getChildAt(0)).getChildAt(0);
		// Acqua has no LOGO, so its row shows the very Bitmap object held in main._defaultlogo.
		assertTrue(((android.graphics.drawable.BitmapDrawable) iv.getDrawable()).getBitmap() == main._defaultlogo.getObject());
		tap(searcharticoliimmagini.mostCurrent._ulv, 0);
		assertTrue(r.isFinishing());
		// Picking closes the search and selects the matching row in the article list.
		assertTrue(listaarticoli.mostCurrent._ulv.IsSelected(0));
	}
}
