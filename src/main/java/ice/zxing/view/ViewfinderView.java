/*
 * Draws the scanner overlay from static b4aZXingLib settings, read again on every onDraw. It lays
 * out a centred frame and fills the area around it with the mask colour, or the result colour once
 * a result is shown. Inside the frame it draws either the decoded bitmap or a laser line, then the
 * border, the two prompt texts and the optional extra bitmap. resultBitmap is the only state the
 * view holds: drawViewfinder and drawResultBitmap switch between live and result mode and request
 * a redraw.
 */
package ice.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import ice.zxing.b4aZXingLib;

/**
 * The overlay over the camera preview, drawn as b4aZXingLib's settings say: a frame in the middle
 * (theViewFinderX/Yfactor of the view), the mask around it, the laser line across it (moving when
 * moveLaser), the prompts above and below, theBitMap at its place, and the decoded picture.
 */
public final class ViewfinderView extends View {
	/**
	 * One Paint is reused for every shape, so each step sets the style, colour and text attributes
	 * it needs before drawing.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap resultBitmap;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the live preview again. */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}
	/** Shows the decoded picture in the frame. */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		int fw = (int) (width * b4aZXingLib.theViewFinderXfactor), fh = (int) (height * b4aZXingLib.theViewFinderYfactor);
		// Centres the frame: with a width of 1080 and an X factor of 0.6, fw is 648 and the frame
		// spans 216 to 864.
		Rect frame = new Rect((width - fw) / 2, (height - fh) / 2, (width + fw) / 2, (height + fh) / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(resultBitmap != null ? b4aZXingLib.theResultColor : b4aZXingLib.theMaskColor);
		// Four rectangles cover the top band, the left and right sides, and the bottom band,
		// leaving the frame itself uncovered.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		if (resultBitmap != null) {
			canvas.drawBitmap(resultBitmap, null, frame, paint);
		} else {
			paint.setColor(b4aZXingLib.theLaserColor);
			int y = frame.centerY();
			if (b4aZXingLib.moveLaser && fh > 0) {
				// Moves the line one pixel every 10 ms and wraps at fh; with fh 400 it sweeps top
				// to bottom in 4 s. The fh > 0 test keeps the modulo from dividing by zero.
				y = frame.top + (int) (SystemClock.uptimeMillis() / 10 % fh);
				// Only the moving laser schedules another redraw, so a still line does not redraw
				// continuously.
				postInvalidateDelayed(50);
			}
			canvas.drawRect(frame.left, y - 1, frame.right, y + 1, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(b4aZXingLib.theFrameColor);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(b4aZXingLib.topPromptColor);
		paint.setTextSize(b4aZXingLib.theTopPromptTextSize);
		paint.setTextSkewX(b4aZXingLib.textSkewnessTop);
		// The baseline is the distance plus the text size, so the top of the text sits near
		// topPromptDistanceFromTop.
		canvas.drawText(b4aZXingLib.theTopPromptMessage, width / 2f, b4aZXingLib.topPromptDistanceFromTop + b4aZXingLib.theTopPromptTextSize, paint);
		paint.setColor(b4aZXingLib.bottomPromptColor);
		paint.setTextSize(b4aZXingLib.theBottomPromptTextSize);
		paint.setTextSkewX(b4aZXingLib.textSkewnessBottom);
		// The bottom prompt's baseline is measured upward from the bottom edge of the view.
		canvas.drawText(b4aZXingLib.theBottomPromptMessage, width / 2f, height - b4aZXingLib.bottomPromptDistanceFromBottom, paint);
		if (b4aZXingLib.theBitMap != null)
			canvas.drawBitmap(b4aZXingLib.theBitMap, null, new Rect(b4aZXingLib.theBitMapLeft, b4aZXingLib.theBitMapTop,
					b4aZXingLib.theBitMapLeft + b4aZXingLib.theBitMapWidth, b4aZXingLib.theBitMapTop + b4aZXingLib.theBitMapHeight), paint);
	}
}
