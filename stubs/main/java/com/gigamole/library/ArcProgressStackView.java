// Stand-in for the ArcProgressStackView widget (outside code, served by no registry), written from
// pellato.pellaTo's calls: one ring a model, drawn as a background arc and a progress arc, animated
// to the models' progress; dragging on a ring sets its progress. Each change reaches the callback.
package main.java.com.gigamole.library;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Keeps a list of Model rings, each holding a target progress and a shown value. animateProgress
 * runs one ValueAnimator from 0 to 1 that moves every shown value toward its progress and redraws
 * the view. When the animation ends, it reports each model through changed, which sets index and
 * value before calling the callback. onDraw and onTouchEvent share ringWidth and radius, so the
 * rings are equal bands stacked inward from the edge. For example, a 200 px square with fraction
 * 0.7 and two models gives a width of 35 and a first radius of 82.5.
 */
public class ArcProgressStackView extends View {
	public enum IndicatorOrientation { VERTICAL, HORIZONTAL }

	public interface Callback {
		void progress_changed();
	}

	public static class Model {
		String title;
		float progress, shown;
		int bgColor, color;

		public Model(String title, float progress, int bgColor, int color) {
			this.title = title;
			this.progress = progress;
			this.bgColor = bgColor;
			this.color = color;
		}
		public void setProgress(float progress) {
			this.progress = Math.max(0, Math.min(100, progress));
		}
	}

	private ArrayList<Model> models = new ArrayList<Model>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private long animationDuration = 350;
	private Animator.AnimatorListener animatorListener;
	private Callback callback;
	private Interpolator interpolator;
	private IndicatorOrientation orientation = IndicatorOrientation.VERTICAL;
	private float drawWidthFraction = 0.7f, modelOffset, startAngle = 270, sweepAngle = 360;
	private float shadowDistance, shadowAngle, shadowRadius;
	private int shadowColor, textColor = 0xffffffff;
	private boolean animated = true, dragged, rounded, shadowed, modelBgEnabled = true;
	private int index, dragIndex = -1;
	private float value;

	public ArcProgressStackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrayList<Model> getModels() {
		return models;
	}
	public void setModels(ArrayList<Model> models) {
		this.models = models;
		invalidate();
	}
	/** The index and the progress of the model that changed last. */
	public int getIndex() {
		return index;
	}
	public float getValue() {
		return value;
	}

	/** Moves the drawn progress of every model to its progress, then tells the callback of each. */
	public void animateProgress() {
		final float[] from = new float[models.size()];
		for (int i = 0; i < from.length; i++)
			from[i] = models.get(i).shown;
		ValueAnimator a = ValueAnimator.ofFloat(0, 1);
		a.setDuration(animated ? animationDuration : 0);
		if (interpolator != null)
			a.setInterpolator(interpolator);
		a.addUpdateListener(an -> {
			float f = (Float) an.getAnimatedValue();
			for (int i = 0; i < from.length && i < models.size(); i++)
				models.get(i).shown = from[i] + (models.get(i).progress - from[i]) * f;
			invalidate();
		});
		a.addListener(new android.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				for (int i = 0; i < models.size(); i++)
					changed(i);
			}
		});
		if (animatorListener != null)
			a.addListener(animatorListener);
		a.start();
	}
	private void changed(int i) {
		index = i;
		value = models.get(i).progress;
		if (callback != null)
			callback.progress_changed();
	}

	private float ringWidth() {
		return Math.min(getWidth(), getHeight()) / 2f * drawWidthFraction / Math.max(1, models.size());
	}
	/** The radius of the middle of model i's ring, from the outside in. */
	private float radius(int i) {
		return Math.min(getWidth(), getHeight()) / 2f - ringWidth() * (i + 0.5f) - modelOffset * i;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, w = ringWidth();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(w);
		paint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
		for (int i = 0; i < models.size(); i++) {
			Model m = models.get(i);
			float r = radius(i);
			RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
			paint.clearShadowLayer();
			if (modelBgEnabled) {
				paint.setColor(m.bgColor);
				canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
			}
			if (shadowed)
				paint.setShadowLayer(shadowRadius, (float) (shadowDistance * Math.cos(Math.toRadians(shadowAngle))),
						(float) (shadowDistance * Math.sin(Math.toRadians(shadowAngle))), shadowColor);
			paint.setColor(m.color);
			canvas.drawArc(oval, startAngle, sweepAngle * m.shown / 100, false, paint);
			if (m.title != null) {
				paint.clearShadowLayer();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(textColor);
				paint.setTextSize(w * 0.6f);
				double a = Math.toRadians(startAngle);
				float tx = cx + (float) (r * Math.cos(a)), ty = cy + (float) (r * Math.sin(a));
				canvas.save();
				if (orientation == IndicatorOrientation.VERTICAL)
					canvas.rotate(90, tx, ty);
				canvas.drawText(m.title, tx, ty + w * 0.2f, paint);
				canvas.restore();
				paint.setStyle(Paint.Style.STROKE);
			}
		}
	}

	/** While dragging is on, a touch on a ring sets that model's progress from the angle. */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!dragged || models.isEmpty())
			return super.onTouchEvent(e);
		float dx = e.getX() - getWidth() / 2f, dy = e.getY() - getHeight() / 2f;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			double d = Math.sqrt(dx * dx + dy * dy);
			dragIndex = -1;
			for (int i = 0; i < models.size(); i++)
				if (Math.abs(d - radius(i)) <= ringWidth() / 2)
					dragIndex = i;
		}
		if (dragIndex < 0 || e.getAction() == MotionEvent.ACTION_UP)
			return dragIndex >= 0;
		float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - startAngle + 720) % 360);
		if (angle <= sweepAngle) {
			Model m = models.get(dragIndex);
			m.setProgress(angle / sweepAngle * 100);
			m.shown = m.progress;
			invalidate();
			changed(dragIndex);
		}
		return true;
	}

	public void setAnimationDuration(long d) { animationDuration = d; }
	public void setAnimatorListener(Animator.AnimatorListener l) { animatorListener = l; }
	public void setCallback(Callback c) { callback = c; }
	public void setDrawWidthFraction(float f) { drawWidthFraction = f; }
	public void setIndicatorOrientation(IndicatorOrientation o) { orientation = o; }
	public void setInterpolator(Interpolator i) { interpolator = i; }
	public void setIsAnimated(boolean b) { animated = b; }
	public void setIsDragged(boolean b) { dragged = b; }
	public void setIsRounded(boolean b) { rounded = b; }
	public void setIsShadowed(boolean b) { shadowed = b; }
	public void setModelBgEnabled(boolean b) { modelBgEnabled = b; }
	public void setProgressModelOffset(float o) { modelOffset = o; }
	public void setShadowAngle(float a) { shadowAngle = a; }
	public void setShadowColor(int c) { shadowColor = c; }
	public void setShadowDistance(float d) { shadowDistance = d; }
	public void setShadowRadius(float r) { shadowRadius = r; }
	public void setStartAngle(float a) { startAngle = a; }
	public void setSweepAngle(float a) { sweepAngle = a; }
	public void setTextColor(int c) { textColor = c; }
}
