/*
 * Drives the category editor, opened from the menu, against a RemoteServer that holds the same
 * categories as the local database, both for company 5. Each test browses, inserts, edits or
 * photographs categories and saves through a confirmation dialog answered ahead of time. It then
 * runs the pending jobs and compares the server's rows with the local ones. The photo tests write
 * a picture to camera.png, pass it through the camera and crop screens, and resume each waiting
 * activity by hand so it takes up the result.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.keywords.Common;
import remoteserver.RemoteServer;

@RunWith(RobolectricTestRunner.class)
public class ModificaCategorieTest {
	/**
	 * The company id the app is set to; remote() filters on the same literal 5.
	 */
	private static final int AZIENDA = 5;
	private RemoteServer server;
	private Activity menu;

	@Before
	public void fresh() throws Exception {
		App.reset();
		server = new RemoteServer(0);
		menu = App.launch();
		// The app is pointed at this server only after launch, and _id_azienda is the company the
		// editor reads and writes.
		App.serve(server);
		main._id_azienda = AZIENDA;
		// the same categories on the server and locally; Bevande has a red photo
		Object[][] rows = { { 1, "BEV", "Bevande", png(Color.RED, 60, 60) }, { 2, "CAR", "Carni", null }, { 3, "DOL", "Dolci", null } };
		// Each row goes to both sides with POSIZIONE equal to its ID. Only the local copy gets the
		// LOGO bytes, and null leaves a category without a photo.
		for (Object[] r : rows) {
			try (PreparedStatement s = server.db.prepareStatement("INSERT INTO categorie (ID,CODICE,NOME,ID_AZIENDA,POSIZIONE) VALUES (?,?,?,?,?)")) {
				s.setInt(1, (Integer) r[0]);
				s.setString(2, (String) r[1]);
				s.setString(3, (String) r[2]);
				s.setInt(4, AZIENDA);
				s.setInt(5, (Integer) r[0]);
				s.execute();
			}
			main._sql.ExecNonQuery2("INSERT INTO categorie (ID,CODICE,NOME,LOGO,ID_AZIENDA,POSIZIONE) VALUES (?,?,?,?,?,?)",
					Common.ArrayToList(new Object[] { r[0], r[1], r[2], r[3], AZIENDA, r[0] }));
		}
	}
	@After
	public void stop() throws Exception {
		server.stop();
	}

	/**
	 * A w x h PNG of one colour, in the form the local LOGO column holds.
	 */
	private static byte[] png(int color, int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
	private Activity open() throws Exception {
		App.click(menu, "btn_modificacategorie");
		return App.next();
	}
	/**
	 * Code and name joined by a space, so empty fields read as a single space.
	 */
	private static String shown(Activity a) {
		return App.<EditText>view(a, "edt_codice").getText() + " " + App.<EditText>view(a, "edt_descrizione").getText();
	}
	/**
	 * Returns null when the ImageView has no drawable, otherwise the bitmap behind it.
	 */
	private static Bitmap photo(Activity a, String id) {
		return App.<ImageView>view(a, id).getDrawable() == null ? null : ((android.graphics.drawable.BitmapDrawable) App.<ImageView>view(a, id).getDrawable()).getBitmap();
	}
	private static void name(Activity a, String nome) {
		App.<EditText>view(a, "edt_descrizione").setText(nome);
	}
	/**
	 * The positive answer is queued before the click so the confirmation dialog gets it; jobs then
	 * runs the server requests the save started.
	 */
	private void save(Activity a) throws Exception {
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(a, "btn_save");
		App.jobs();
	}
	/**
	 * Each row comes back as "ID CODE NAME;", ordered by ID. The local query has no company filter
	 * because the local table holds only company 5 rows here.
	 */
	private String remote() throws Exception {
		return App.rows(server.db, "SELECT ID,CODICE,NOME FROM categorie WHERE ID_AZIENDA=5 ORDER BY ID");
	}
	private static String local() {
		return App.rows("SELECT ID,CODICE,NOME FROM categorie ORDER BY ID");
	}

	@Test
	public void browsingShowsEachCategorysCodeNameAndPhoto() throws Exception {
		Activity a = open();
		// Navigation stops at both ends: next on the last record and previous on the first leave
		// the same record shown.
		assertEquals("BEV Bevande", shown(a));
		assertEquals(Color.RED, photo(a, "img_1").getPixel(5, 5));
		App.click(a, "btn_avanti");
		assertEquals("CAR Carni", shown(a));
		// A category without a photo shows the shared default icon, the very same bitmap object.
		assertSame(main._iconcategoria.getObject(), photo(a, "img_1"));
		App.click(a, "btn_fine");
		assertEquals("DOL Dolci", shown(a));
		App.click(a, "btn_avanti");
		assertEquals("DOL Dolci", shown(a));
		App.click(a, "btn_dietro");
		assertEquals("CAR Carni", shown(a));
		App.click(a, "btn_inizio");
		assertEquals("BEV Bevande", shown(a));
		App.click(a, "btn_dietro");
		assertEquals("BEV Bevande", shown(a));
	}

	@Test
	public void aNewCategoryIsInsertedOnBothWithTheServersIdAndShown() throws Exception {
		// another company's category takes ID 4 on the server
		server.db.createStatement().execute("INSERT INTO categorie (ID,CODICE,NOME,ID_AZIENDA) VALUES (4,'ALT','Altra',9)");
		Activity a = open();
		App.click(a, "btn_nuovo");
		assertEquals(" ", shown(a));
		App.<EditText>view(a, "edt_codice").setText("FRU");
		name(a, "Frutta d'estate");
		save(a);
		// The new row takes ID 5 from the server, one past the other company's 4, not the 4 that
		// follows this company's last row 3; the local row gets the same ID.
		assertEquals("1 BEV Bevande;2 CAR Carni;3 DOL Dolci;5 FRU Frutta d'estate;", remote());
		assertEquals(remote(), local());
		assertEquals("FRU Frutta d'estate", shown(a));
		// Once saved, the editor is back to browsing, with the new button showing again.
		assertEquals(View.VISIBLE, App.view(a, "btn_nuovo").getVisibility());
	}

	@Test
	public void anEditedNameIsUpdatedOnBothStaysShownAndCancelRestoresIt() throws Exception {
		Activity a = open();
		App.click(a, "btn_avanti");
		App.click(a, "btn_modifica");
		name(a, "Salumi");
		// Cancel puts back the stored name.
		App.click(a, "btn_annulla");
		assertEquals("CAR Carni", shown(a));

		App.click(a, "btn_modifica");
		// the new name moves the category after Dolci
		name(a, "Verdure d'orto");
		// Dismissing the confirmation leaves the server row unchanged; only a positive answer
		// sends the update.
		App.dismissNext();
		App.click(a, "btn_save");
		App.jobs();
		assertEquals("1 BEV Bevande;2 CAR Carni;3 DOL Dolci;", remote());
		save(a);
		assertEquals("1 BEV Bevande;2 CAR Verdure d'orto;3 DOL Dolci;", remote());
		assertEquals(remote(), local());
		// The edited record stays on screen.
		assertEquals("CAR Verdure d'orto", shown(a));
	}

	/** Takes the picture (left half green, right half blue) from the editor's photo button and crops it. */
	private static Activity photograph(Activity a, boolean touchRight) throws Exception {
		// 200 x 100 pixels: green where x is below 100, blue from 100 on.
		Bitmap seen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		seen.eraseColor(Color.GREEN);
		for (int x = 100; x < 200; x++)
			for (int y = 0; y < 100; y++)
				seen.setPixel(x, y, Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "camera.png"))) {
			seen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		App.click(a, "btn_foto");
		Activity f = App.next();
		App.click(f, "btn_scatta");
		Activity c = App.next();
		assertTrue(c instanceof crop);
		// A touch at the right edge moves the crop square onto the blue half; without it the
		// square stays in the middle.
		if (touchRight) {
			View p = App.view(c, "pnl_foto");
			p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.getWidth() - 1, 10, 0));
			App.idle();
		}
		App.click(c, "btn_ritaglia");
		App.click(c, "btn_conferma");
		assertTrue(c.isFinishing());
		((fotocamera) f).onResume();
		App.idle();
		assertEquals(100, photo(f, "img_2").getWidth());
		return f;
	}

	@Test
	public void aPhotoTakenAndCroppedIsShownUploadedAndStored() throws Exception {
		Activity a = open();
		App.click(a, "btn_avanti");
		App.click(a, "btn_modifica");
		Activity f = photograph(a, true);
		// For a category being edited, storing the photo asks first.
		App.answerNext(DialogInterface.BUTTON_POSITIVE);
		App.click(f, "btn_memorizza");
		assertTrue(f.isFinishing());
		((modificacategorie) a).onResume();
		App.idle();
		// the square on the right half, as a 150 x 150 thumbnail
		assertEquals(150, photo(a, "img_1").getWidth());
		assertEquals(Color.BLUE, photo(a, "img_1").getPixel(75, 75));

		// The server receives the logo as Base64 text of an image whose centre is blue, while the
		// local column keeps a JPEG 150 pixels wide.
		save(a);
		String logo;
		try (ResultSet rs = server.db.createStatement().executeQuery("SELECT LOGO FROM categorie WHERE ID=2")) {
			rs.next();
			logo = rs.getString(1);
		}
		byte[] sent = java.util.Base64.getDecoder().decode(logo);
		assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(sent, 0, sent.length).getPixel(75, 75));
		byte[] stored;
		try (Cursor k = main._sql.ExecQuery("SELECT LOGO FROM categorie WHERE ID=2")) {
			k.moveToFirst();
			stored = k.getBlob(0);
		}
		Bitmap s = BitmapFactory.decodeByteArray(stored, 0, stored.length);
		assertEquals(150, s.getWidth());
		// a JPEG: blue within its loss
		assertTrue(Color.blue(s.getPixel(75, 75)) > 240 && Color.red(s.getPixel(75, 75)) < 15 && Color.green(s.getPixel(75, 75)) < 15);
	}

	@Test
	public void aNewCategorysPhotoIsStoredWithoutAskingAndUncut() throws Exception {
		Activity a = open();
		App.click(a, "btn_nuovo");
		Activity f = photograph(a, false);
		// No answer is queued, because a new category's photo is stored without a dialog.
		App.click(f, "btn_memorizza");
		assertTrue(f.isFinishing());
		((modificacategorie) a).onResume();
		App.idle();
		// the middle square: green on its left, blue on its right
		Bitmap b = photo(a, "img_1");
		// The photo stays 100 wide and is not scaled to 150. The middle square spans x 50 to 149
		// of the picture, so x 10 is picture x 60 (green) and x 90 is picture x 140 (blue).
		assertEquals(100, b.getWidth());
		assertEquals(Color.GREEN, b.getPixel(10, 50));
		assertEquals(Color.BLUE, b.getPixel(90, 50));
	}

	@Test
	public void theFirstCategoryOfAnEmptyArchiveIsSavedAndShown() throws Exception {
		// Both sides are emptied, yet the server's next ID is still 4, so earlier IDs are not
		// reused.
		main._sql.ExecNonQuery("DELETE FROM categorie");
		server.db.createStatement().execute("DELETE FROM categorie");
		Activity a = open();
		// cancelling the new category leaves the editor open and empty
		App.click(a, "btn_annulla");
		assertEquals(" ", shown(a));
		App.click(a, "btn_nuovo");
		App.<EditText>view(a, "edt_codice").setText("PRI");
		name(a, "Prima");
		save(a);
		assertEquals("PRI Prima", shown(a));
		// The saved category is the only row in the editor's cursor.
		assertEquals(1, main._cursorcategorie.getRowCount());
		assertEquals("4 PRI Prima;", remote());
		assertEquals(remote(), local());
	}

	@Test
	public void theCameraOpenedBeforeAnyPhotoShowsNoneAndCloses() throws Exception {
		// as Android opens the camera screen again in a new process: no photo was handed to it
		Activity f = App.start(fotocamera.class, null);
		// Started with null, the photo view has no drawable.
		assertNull(photo(f, "img_2"));
		App.click(f, "btn_uscita");
		assertTrue(f.isFinishing());
	}

	@Test
	public void removingThePhotoShowsTheDefaultIcon() throws Exception {
		Activity a = open();
		App.click(a, "btn_modifica");
		// Bevande's red photo is removed and the default icon takes its place.
		App.click(a, "btn_eliminafoto");
		assertSame(main._iconcategoria.getObject(), photo(a, "img_1"));
	}

	@Test
	public void anEmptyNameShowsTheErrorAndStoresNothing() throws Exception {
		Activity a = open();
		App.click(a, "btn_nuovo");
		App.<EditText>view(a, "edt_codice").setText("VUO");
		// No answer is queued, so the latest dialog is the error about the missing name.
		App.click(a, "btn_save");
		App.jobs();
		assertEquals("Inserire Descrizione", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("1 BEV Bevande;2 CAR Carni;3 DOL Dolci;", remote());
		assertEquals(remote(), local());
		// The save button stays visible, leaving the record in editing.
		assertEquals(View.VISIBLE, App.view(a, "btn_save").getVisibility());
	}
}
