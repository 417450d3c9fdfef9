/*
 * Exposes an ArcProgressStackView to B4A as a custom view. The view is created through Initialize
 * and then placed either by AddToParent or, from a designer placeholder, by DesignerCreateView.
 * Indicator labels, colours and progress values are kept in parallel arrays on this wrapper and
 * only reach the view when drawArc builds its models. Other appearance setters forward straight to
 * the view and redraw it. Position and size go through the view's BALayout parameters, and
 * progress changes are raised back to B4A as an event named from the lowercased event name plus
 * _progress_changed.
 */
package pellato;

import android.animation.Animator;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

import main.java.com.gigamole.library.ArcProgressStackView;

/**
 * These annotations set the type name, author and version under which B4A shows this library.
 */
@BA.Author("Github: Example Developer, Wrapped by: Sample Wrapper")
@BA.ShortName("ArcProgressStackView")
@BA.Version(1.0F)

public class pellaTo extends ViewWrapper<ArcProgressStackView> implements Common.DesignerCustomView {
    private String eventName;
    private BA ba;
    private ArcProgressStackView view;

    /**
     * Names accepted by setInterpolator; each equals the simple class name of the interpolator it
     * selects.
     */
    public String ACCELERATEDECELERATEINTERPOLATOR = "AccelerateDecelerateInterpolator";
    public String ACCELERATEINTERPOLATOR = "AccelerateInterpolator";
    public String ANTICIPATEINTERPOLATOR = "AnticipateInterpolator";
    public String ANTICIPATEOVERSHOOTINTERPOLATOR = "AnticipateOvershootInterpolator";
    public String BOUNCEINTERPOLATOR = "BounceInterpolator";
    public String DECELERATEINTERPOLATOR = "DecelerateInterpolator";
    public String LINEARINTERPOLATOR = "LinearInterpolator";
    public String OVERSHOOTINTERPOLATOR = "OvershootInterpolator";

    /**
     * Parallel per-indicator settings read by index in drawArc, defaulting to one indicator. Each
     * array needs at least NumberOfIndicators entries, or drawArc throws
     * ArrayIndexOutOfBoundsException.
     */
    private int NumberOfIndicators = 1;
    private int IndicatorColors[] = new int[]{0xff394948};
    private int IndicatorBgColors[] = new int[]{0xffa3a3a3};
    private String IndicatorText[] = new String[]{"Circle"};
    private float IndicatorProgress[] = new float[]{0};
    public String INDICATORORIENTATIONVERTICAL = "VERTICAL";
    public String INDICATORORIENTATIONHORIZONTAL ="HORIZONTAL";

    //---Methods
    @Override
    public void Initialize(BA ba, String eventName) {
        _initialize(ba, null, eventName);

    }

    /**
     * The event name is lowercased once here, so the name built in the progress callback is
     * lowercase. The view is created with no XML attributes and wrapped, and both listeners are
     * attached. It is not laid out until AddToParent or DesignerCreateView gives it a parent.
     */
    @Override
    @BA.Hide
    public void _initialize(final BA ba, Object Wrapper, final String EventName) {
        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;


        view = new ArcProgressStackView(ba.context, null);

        setObject(view);

        addListener();
        addProgressListener();
    }

    public void setNumberOfIndicators(int number) {
        NumberOfIndicators = number;
    }

    /**
     * Stores the caller's array itself, so later changes to it show at the next drawArc; like the
     * other indicator setters it does not redraw.
     */
    public void setIndicatorColors(int[] colors) {
        IndicatorColors = colors;
    }

    public void setIndicatorBgColors(int[] colors) {
        IndicatorBgColors = colors;
    }

    public void setIndicatorText(String[] text) {
        IndicatorText = text;
    }

    /**
     * Rebuilds models for indexes 0 to NumberOfIndicators − 1 with progress 0 and hands them to
     * the view. It then sets each model's progress from IndicatorProgress in the order the view
     * returns them and starts the animation. Example: with two indicators and progress {40, 75},
     * two models are created and given 40 and 75. IndicatorProgress needs an entry for every model
     * the view returns.
     */
    public void drawArc() {
        int counter = 0;

        final ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();

        for (int i = 0; i < NumberOfIndicators; i++) {
            models.add(new ArcProgressStackView.Model(IndicatorText[i], 0f, IndicatorBgColors[i], IndicatorColors[i]));
        }

        view.setModels(models);

        for (ArcProgressStackView.Model model : view.getModels()) {
            model.setProgress(IndicatorProgress[counter]);
            counter ++;
        }

        view.animateProgress();
    }

    public void setIndicatorProgress(float[] progress) {
        IndicatorProgress = progress;
    }

    /**
     * Registers an animator listener whose callbacks do nothing.
     */
    private void addListener() {
        view.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The progress event carries the view's current index and value, and is raised only when the
     * B4A code defines a matching sub.
     */
    @BA.Hide
    public void addProgressListener() {
        view.setCallback(new ArcProgressStackView.Callback() {
            @Override
            public void progress_changed() {
                if (ba.subExists(eventName + "_progress_changed")) {
                    ba.raiseEvent2(ba, false, eventName + "_progress_changed", true, view.getIndex(), view.getValue());
                }
            }
        });
    }

    //Set Layout
    @BA.Hide
    public void AddToParent(ViewGroup Parent, @BA.Pixel int left, @BA.Pixel int top, @BA.Pixel int width, @BA.Pixel int height){
        Parent.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * Puts the view into the placeholder panel's parent at the panel's position and size, then
     * removes the panel so only the arc view remains.
     */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(),
                base.getWidth(), base.getHeight());

        base.RemoveView();

    }

    /**
     * Layout getters and setters assume the view already has BALayout params and a parent from
     * AddToParent or DesignerCreateView; otherwise the cast or the parent call fails. Each setter
     * changes one field in place and asks the parent to lay out again so the change takes effect.
     */
    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams)view.getLayoutParams()).left = left;
        view.getParent().requestLayout();
    }

    @Override
    public int getLeft() {
        return ((BALayout.LayoutParams)view.getLayoutParams()).left;
    }

    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams)view.getLayoutParams()).top = top;
        view.getParent().requestLayout();
    }

    @Override
    public int getTop() {
        return ((BALayout.LayoutParams)view.getLayoutParams()).top;
    }

    @Override
    public void setWidth(int width) {
        ((BALayout.LayoutParams)view.getLayoutParams()).width = width;
        view.getParent().requestLayout();
    }

    @Override
    public int getWidth() {
        return ((BALayout.LayoutParams)view.getLayoutParams()).width;
    }

    @Override
    public void setHeight(int height) {
        ((BALayout.LayoutParams)view.getLayoutParams()).height = height;
        view.getParent().requestLayout();
    }

    @Override
    public int getHeight() {
        return ((BALayout.LayoutParams)view.getLayoutParams()).height;
    }

    /**
     * Appearance setters forward the value to the view and invalidate it so it redraws.
     */
    public void setAnimationDuration(long animationDuration) {
        view.setAnimationDuration(animationDuration);
        view.invalidate();
    }

    public void setStartAngle(float angle) {
        view.setStartAngle(angle);
        view.invalidate();
    }

    public void setSweepAngle(float angle) {
        view.setSweepAngle(angle);
        view.invalidate();
    }

    public void setIsAnimated(boolean animated) {
        view.setIsAnimated(animated);
        view.invalidate();
    }

    public void setIsShadowed(boolean shadowed) {
        view.setIsShadowed(shadowed);
        view.invalidate();
    }

    public void setModelBgEnabled(boolean bgEnabled) {
        view.setModelBgEnabled(bgEnabled);
        view.invalidate();
    }

    public void setIsRounded(boolean rounded) {
        view.setIsRounded(rounded);
        view.invalidate();
    }

    public void setIsDragged(boolean dragged) {
        view.setIsDragged(dragged);
        view.invalidate();
    }

    /**
     * Matches the name exactly against the interpolator constants. An unknown name keeps the
     * current interpolator, and unlike the other setters this one does not invalidate the view.
     */
    public void setInterpolator(String interpolator) {
        if (interpolator.equals("AccelerateDecelerateInterpolator")) {
            view.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        if (interpolator.equals("AccelerateInterpolator")) {
            view.setInterpolator(new AccelerateInterpolator());
        }
        if (interpolator.equals("AnticipateInterpolator")) {
            view.setInterpolator(new AnticipateInterpolator());
        }
        if (interpolator.equals("AnticipateOvershootInterpolator")) {
            view.setInterpolator(new AnticipateOvershootInterpolator());
        }
        if (interpolator.equals("BounceInterpolator")) {
            view.setInterpolator(new BounceInterpolator());
        }
        if (interpolator.equals("DecelerateInterpolator")) {
            view.setInterpolator(new DecelerateInterpolator());
        }
        if (interpolator.equals("LinearInterpolator")) {
            view.setInterpolator(new LinearInterpolator());
        }
        if (interpolator.equals("OvershootInterpolator")) {
            view.setInterpolator(new OvershootInterpolator());
        }
    }

    public void setProgressModelOffset(float modelOffset) {
        view.setProgressModelOffset(modelOffset);
        view.invalidate();
    }

    public void setDrawWidthFraction(float widthFraction) {
        view.setDrawWidthFraction(widthFraction);
        view.invalidate();
    }

    public void setShadowDistance(float shadowDistance) {
        view.setShadowDistance(shadowDistance);
        view.invalidate();
    }

    public void setShadowAngle(float angle) {
        view.setShadowAngle(angle);
        view.invalidate();
    }

    public void setShadowRadius(float radius) {
        view.setShadowRadius(radius);
        view.invalidate();
    }

    public void setShadowColor(int color) {
        view.setShadowColor(color);
        view.invalidate();
    }

    public void setTextColor(int color) {
        view.setTextColor(color);
        view.invalidate();
    }

    /**
     * Only the exact strings VERTICAL and HORIZONTAL change the orientation; any other value
     * changes nothing but still triggers a redraw.
     */
    public void setIndicatorOrientation(String indicatorOrientation) {
        if (indicatorOrientation.equals("VERTICAL")) {
            view.setIndicatorOrientation(ArcProgressStackView.IndicatorOrientation.VERTICAL);
        }
        if (indicatorOrientation.equals("HORIZONTAL")) {
            view.setIndicatorOrientation(ArcProgressStackView.IndicatorOrientation.HORIZONTAL);
        }
        view.invalidate();
    }
}
