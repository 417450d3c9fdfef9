/*
 * Exercises the app's bundled libraries from the main menu activity: a path helper, a roll-out
 * menu, a closing overlay, an arc progress view, the clipboard, a keyboard-visibility check, and a
 * barcode creator and scanner. Each test starts from a fresh app and takes the menu's BA. It hands
 * the libraries a Host module whose subs write every raised event into a list, and the assertions
 * compare that list. The scan tests write a picture to camera.png, drive the scanner activity by
 * hand through scan and deliver, and read the result back through the menu.
 */
package jet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bcpath;
import b4a.example.closemenu.menuclose;
import b4a.example.rolloutmenu;
import b4a.util.BClipboard;
import com.ab.abkeyboardvisible.ABKeyboardVisible;
import ice.zxing.CaptureActivity;
import ice.zxing.b4aZXingLib;
import pellato.pellaTo;

/** The bundled libraries, called as an app module calls them, on the menu's activity. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
	/** A class module of the app whose subs get the libraries' events. */
	public static class Host extends B4AClass.ImplB4AClass {
		/**
		 * Holds each raised event as one string, in arrival order; tests compare its toString,
		 * such as "[click due]".
		 */
		final ArrayList<String> events = new ArrayList<String>();

		/**
		 * The module's BA is a child of the activity's BA, named "host"; loadHtSubs registers the
		 * subs below so a library given this module and an event prefix can find the matching sub.
		 */
		Host(BA parent) {
			ba = new BA(parent, this, null, "host");
			ba.loadHtSubs(Host.class);
		}
		/**
		 * Each sub name is the prefix given to a library plus the event: "menu" for the roll-out
		 * menu, "arc" for pellaTo and "scan" for the scanner.
		 */
		public void _menu_click(String id) {
			events.add("click " + id);
		}
		public void _arc_progress_changed(int index, float value) {
			events.add("arc " + index + " " + value);
		}
		/**
		 * Records only whether a bitmap came with the result, so a QR scan logs "QR_CODE Ordine 42
		 * true".
		 */
		public void _scan_result(String type, String value, Object bitmap) {
			events.add(type + " " + value + " " + (bitmap != null));
		}
		public void _scan_usercancelled(boolean b) {
			events.add("cancelled");
		}
		public void _scan_timedout(boolean b) {
			events.add("timedout");
		}
	}

	Activity menu;
	BA ba;
	Host host;

	/**
	 * The reset comes before the launch so no state from another test survives; the menu
	 * activity's BA is the parent for every library call here.
	 */
	@Before
	public void fresh() throws Exception {
		App.reset();
		menu = App.launch();
		ba = ((menuprincipale) menu).activityBA;
		host = new Host(ba);
	}

	@Test
	public void bcpathFindsWindingOrderAndBounds() throws Exception {
		// A 10 x 5 rectangle traced from the origin, going right, down, then left, with y growing
		// downwards. The shoelace sum is 0 + 50 + 50 + 0 = 100, a clockwise turn on screen.
		bcpath p = new bcpath();
		p._initialize(ba, 0, 0)._lineto(10, 0)._lineto(10, 5)._lineto(0, 5);
		p._prepareforfilling();
		assertFalse(p._internalcounterclockwise);
		// Four corners are passed in, yet five points are expected after prepareforfilling.
		assertEquals(5, p._points.getSize());
		assertEquals(new RectF(0, 0, 10, 5), p._findboundingrect().getObject());
		// _reset starts a new path at (2,1). Its three points give a shoelace sum of 16 - 36 - 12
		// = -32, the opposite turn, and a box from x 2 to 6 and y 1 to 9.
		p._reset(2, 1)._lineto(2, 9)._lineto(6, 9);
		p._prepareforfilling();
		assertTrue(p._internalcounterclockwise);
		assertEquals(new RectF(2, 1, 6, 9), p._findboundingrect().getObject());
	}

	@Test
	public void rolloutmenuOpensAndRaisesTheClickedItem() throws Exception {
		rolloutmenu m = new rolloutmenu();
		// Items are 60 pixels tall, so the second item's top is 60 once open; closed items lie
		// folded at a rotationX of -90.
		m._initialize(ba, "menu", host, false, 60);
		CanvasWrapper.BitmapWrapper img = new CanvasWrapper.BitmapWrapper();
		img.setObject(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
		m.addItem(img, "uno");
		m.addItem(img, "due");
		View second = ((rolloutmenu._menuitem) m.items.Get(1)).ImageView.getObject();
		assertEquals(-90, second.getRotationX(), 0);
		m._openmenu(true);
		assertTrue(m.isOpen);
		assertEquals(0, second.getRotationX(), 0);
		assertEquals(60, second.getTop());
		m.closeMenu(true);
		assertFalse(m.isOpen);
		assertEquals(-90, second.getRotationX(), 0);
		// Opened without animation so the click lands at once. The host's sub runs only after the
		// looper idles, and the click also closes the menu.
		m._openmenu(false);
		second.performClick();
		App.idle();
		assertEquals("[click due]", host.events.toString());
		assertFalse(m.isOpen);
		assertEquals(-90, second.getRotationX(), 0);
	}

	@Test
	public void menucloseHidesOnBackAndExitsOnClose() throws Exception {
		// Two overlays are used: m checks images and the hide-and-show path, while back shows what
		// a second back tap does.
		menuclose m = new menuclose();
		m._initialize(ba);
		View overlay = m.mainPanel.getObject();
		anywheresoftware.b4a.objects.ConcreteViewWrapper w = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
		w.setObject(new View(menu));
		// Returns true when the drawable name exists and the background is set; an unknown name
		// returns false.
		assertTrue(m._setbackgroundbyname(w, "ic_menu_refresh"));
		assertTrue(w.getBackground() != null);
		assertFalse(m._setbackgroundbyname(w, "nessuna_immagine"));
		menuclose back = new menuclose();
		back._initialize(ba);
		// The first back tap hides the overlay and the second removes its panel from its parent,
		// yet the activity keeps running.
		back.btnBack.getObject().performClick();
		back.btnBack.getObject().performClick();
		assertNull(back.mainPanel.getObject().getParent());
		assertFalse(menu.isFinishing());
		// One back tap on m only hides it and its close button; a touch anywhere on the overlay
		// shows both again.
		m.btnBack.getObject().performClick();
		assertTrue(m.isHidden);
		assertFalse(m.btnClose.getVisible());
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(m.isHidden);
		assertTrue(m.btnClose.getVisible());
		// Two close taps remove the overlay and finish the menu activity.
		m.btnClose.getObject().performClick();
		m.btnClose.getObject().performClick();
		assertNull(overlay.getParent());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void pellaToRaisesTheProgressOfEachArc() throws Exception {
		// The arc view raises its events through host.ba, while its view goes into the menu's own
		// view group.
		pellaTo arc = new pellaTo();
		arc.Initialize(host.ba, "arc");
		arc.AddToParent((ViewGroup) ba.vg, 0, 0, 200, 200);
		arc.setNumberOfIndicators(2);
		arc.setIndicatorColors(new int[] { Color.RED, Color.BLUE });
		arc.setIndicatorBgColors(new int[] { Color.LTGRAY, Color.LTGRAY });
		arc.setIndicatorText(new String[] { "A", "B" });
		// Progress values 25 and 75 animate over 100 ms. Idling the looper for 500 ms runs both
		// animations to their end, and each indicator reports its final value in index order.
		arc.setIndicatorProgress(new float[] { 25, 75 });
		arc.setAnimationDuration(100);
		arc.drawArc();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("[arc 0 25.0, arc 1 75.0]", host.events.toString());
	}

	@Test
	public void bclipboardSetsGetsAndClears() {
		// An empty clipboard reads as an empty string, not null.
		assertFalse(BClipboard.hasText(ba));
		assertEquals("", BClipboard.getText(ba));
		BClipboard.setText(ba, "copiato");
		assertTrue(BClipboard.hasText(ba));
		assertEquals("copiato", BClipboard.getText(ba));
		BClipboard.clrText(ba);
		assertFalse(BClipboard.hasText(ba));
	}

	@Test
	public void keyboardIsVisibleWhenTheFrameShrinks() {
		ABKeyboardVisible kv = new ABKeyboardVisible();
		// The activity's real decor view, with nothing shrinking its visible frame, gives false.
		assertFalse(kv.IsVisible(menu.getWindow().getDecorView(), false));
		// A view 470 pixels tall whose visible frame is only 300 high, as when a keyboard covers
		// the lower 170 pixels.
		View decor = new View(menu) {
			@Override
			public void getWindowVisibleDisplayFrame(Rect r) {
				r.set(0, 0, 320, 300);
			}
		};
		decor.layout(0, 0, 320, 470);
		assertTrue(kv.IsVisible(decor, true));
	}

	@Test
	public void createdCodesDecodeBackToTheirText() throws Exception {
		// Each create call returns a bitmap that decode reads back into its format name and text.
		b4aZXingLib z = new b4aZXingLib();
		assertEquals("QR_CODE Ciao 123", decode(z.CreateQRCode("Ciao 123")));
		assertEquals("DATA_MATRIX Ciao 123", decode(z.CreateDataMatrixCode("Ciao 123")));
		assertEquals("AZTEC Ciao 123", decode(z.CreateAztecCode("Ciao 123")));
		// a text that GBK cannot hold (û) keeps every character
		assertEquals("QR_CODE Crème brûlée", decode(z.CreateQRCode("Crème brûlée")));
		assertEquals("DATA_MATRIX Crème brûlée", decode(z.CreateDataMatrixCode("Crème brûlée")));
		assertEquals("AZTEC Crème brûlée", decode(z.CreateAztecCode("Crème brûlée")));
	}

	static String decode(Bitmap code) throws Exception {
		// A 340 x 340 canvas with the code drawn at (20, 20), so the reader finds a light border
		// round it.
		Bitmap b = Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888);
		// a white margin round the code (under Robolectric a canvas's drawColor leaves the bitmap transparent)
		b.eraseColor(Color.WHITE);
		new Canvas(b).drawBitmap(code, 20, 20, null);
		int[] px = new int[340 * 340];
		// The pixels go to ZXing as an RGB source. HybridBinarizer turns them into black and
		// white, and MultiFormatReader tries every format it supports, so the format name is part
		// of the result.
		b.getPixels(px, 0, 340, 0, 0, 340, 340);
		com.google.zxing.Result r = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
				new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(340, 340, px))));
		return r.getBarcodeFormat() + " " + r.getText();
	}

	/** Begins a scan of camera.png and returns the running scanner, its camera open. */
	CaptureActivity scan(Bitmap camera) throws Exception {
		// A null camera keeps whatever camera.png is already in the internal directory.
		if (camera != null)
			try (FileOutputStream out = new FileOutputStream(new java.io.File(File.getDirInternal(), "camera.png"))) {
				camera.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		new b4aZXingLib().BeginScan(host.ba, "scan");
		// Peek leaves the started intent queued, so deliver can take it later as the request to
		// answer.
		Intent i = shadowOf(menu).peekNextStartedActivityForResult().intent;
		ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class, i).setup();
		// The SurfaceView is the first child of the first child of the content view.
		SurfaceView sv = (SurfaceView) ((FrameLayout) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// The fake holder's callbacks are invoked by hand with surfaceCreated, the step after
		// which the scanner's camera is open.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(sv.getHolder());
		App.idle();
		return c.get();
	}
	/** Hands the scanner's result back to the menu, as Android does when it finishes. */
	void deliver(CaptureActivity a) {
		assertTrue(a.isFinishing());
		// Taking the queued request pairs it with the scanner's result code and intent. The menu
		// turns them into the host's event once the looper runs.
		Intent request = shadowOf(menu).getNextStartedActivityForResult().intent;
		shadowOf(menu).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		App.idle();
	}

	@Test
	public void scanOfAQrCodeGivesBackItsText() throws Exception {
		// With a QR code as the camera picture, the scanner reads it and finishes.
		CaptureActivity a = scan(new b4aZXingLib().CreateQRCode("Ordine 42"));
		deliver(a);
		assertEquals("[QR_CODE Ordine 42 true]", host.events.toString());
	}

	@Test
	public void scanEndsCancelledByBackOrTimedOut() throws Exception {
		// An all-white picture holds no code, so the scanner stays open.
		Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		CaptureActivity a = scan(blank);
		assertFalse(a.isFinishing());
		// a tap on the preview and the volume keys switch the back camera's torch
		assertTrue(a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		// Back raises the cancelled event.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		deliver(a);
		// a QR code while only Data Matrix codes are wanted is never read
		b4aZXingLib.ScanMode = b4aZXingLib.FORMATS_DATA_MATRIX;
		// ScanMode is static, so the finally sets it back to "" and later tests scan every format
		// again.
		try {
			a = scan(new b4aZXingLib().CreateQRCode("Ordine 42"));
			// Idling for the full timeout, in seconds, makes the scanner give up and raise the
			// timed-out event.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(b4aZXingLib.timeoutDuration));
		} finally {
			b4aZXingLib.ScanMode = "";
		}
		deliver(a);
		assertEquals("[cancelled, timedout]", host.events.toString());
	}
}
