// Stand-in for the B4A runtime (outside code): loads a layout. LoadLayout("Name") inflates
// res/layout/<name in lower case>.xml into the parent, binds each view with an id to the module
// field `_<id>` (its event prefix is the view's android:tag, the designer's event name, when it has
// one, else the id), then runs designerscripts.LS_<name>.LS_general.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Inflates a layout into a parent, walks the new views depth-first to wrap each view that has an
 * id and bind it to the module's field and events, then runs the layout's designer script;
 * scaleAll then resizes those views from the screen size measured during the load.
 */
public class LayoutBuilder {
	private static double scaleRate = 0.3;
	private static float screenDelta;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) {
		Context ctx = parent.getContext();
		String file = name.toLowerCase(BA.cul);
		int id = ctx.getResources().getIdentifier(file, "layout", ctx.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		int before = parent.getChildCount();
		LayoutInflater.from(ctx).inflate(id, parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		Object target = ba.getEventsTarget();
		for (int i = before; i < parent.getChildCount(); i++)
			bind(parent.getChildAt(i), ba, target, views);
		float density = ctx.getResources().getDisplayMetrics().density;
		int width = parent.getWidth() > 0 ? parent.getWidth() : Math.max(0, parent.getLayoutParams() == null ? 0 : parent.getLayoutParams().width);
		int height = parent.getHeight() > 0 ? parent.getHeight() : Math.max(0, parent.getLayoutParams() == null ? 0 : parent.getLayoutParams().height);
		screenDelta = ((width + height) / density / (320f + 430f)) - 1;
		try {
			Class<?> script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + file);
			java.lang.reflect.Method m;
			try {
				// Only LS_general, or else LS_320x480_1, runs here, unlike B4A, which also runs
				// the script of the variant that best fits the screen.
				m = script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
			} catch (NoSuchMethodException e) {
				// a script with its 320x480 variant only: that variant runs
				m = script.getMethod("LS_320x480_1", LinkedHashMap.class, int.class, int.class, float.class);
			}
			m.invoke(null, views, width, height, density);
		} catch (ClassNotFoundException e) {
			// a layout with no designer script
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return views;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void bind(View v, BA ba, Object target, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			String event = v.getTag() instanceof String ? ((String) v.getTag()).toLowerCase(BA.cul) : name;
			ConcreteViewWrapper cvw = new ConcreteViewWrapper();
			cvw.setObject(v);
			views.put(name, new ViewWrapperAndAnchor(cvw));
			Field f = findField(target, "_" + name);
			if (f == null) {
				// a view with no field still raises its events
				if (v instanceof android.widget.EditText)
					anywheresoftware.b4a.objects.EditTextWrapper.listen(ba, event, (android.widget.EditText) v);
				cvw.innerInitialize(ba, event, true);
			} else if (Common.DesignerCustomView.class.isAssignableFrom(f.getType())) {
				customView(v, ba, target, event, f);
			} else {
				try {
					Object w = f.get(target);
					if (w == null)
						f.set(target, w = f.getType().getDeclaredConstructor().newInstance());
					((ObjectWrapper) w).setObject(v);
					if (w instanceof ViewWrapper)
						((ViewWrapper) w).innerInitialize(ba, event, true);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, target, views);
		}
	}
	/** A custom view (B4A's DesignerCustomView): the layout holds its base panel, handed to DesignerCreateView. */
	private static void customView(View v, BA ba, Object target, String name, Field f) {
		try {
			Common.DesignerCustomView cv = (Common.DesignerCustomView) f.getType().getDeclaredConstructor().newInstance();
			cv._initialize(ba, target, name);
			anywheresoftware.b4a.objects.PanelWrapper base = new anywheresoftware.b4a.objects.PanelWrapper();
			base.setObject((ViewGroup) v);
			// Lbl is an empty TextView and props an empty map here, unlike B4A, which passes the
			// designer's text and font in Lbl and the custom properties in Props.
			anywheresoftware.b4a.objects.LabelWrapper lw = new anywheresoftware.b4a.objects.LabelWrapper();
			lw.setObject(new android.widget.TextView(v.getContext()));
			anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
			props.Initialize();
			cv.DesignerCreateView(base, lw, props);
			f.set(target, cv);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	private static Field findField(Object target, String name) {
		if (target == null)
			return null;
		try {
			return target.getClass().getField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}
	/** Scales the position and size of each view that has them by 1 + rate * (screen size / 320x430 - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// Text size is not scaled here, unlike B4A's AutoScaleAll, which scales it too.
		double scale = 1 + scaleRate * screenDelta;
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> vw = a.vw;
			ViewGroup.LayoutParams lp = vw.getObject().getLayoutParams();
			if (!(lp instanceof BALayout.LayoutParams))
				continue;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			if (lp.width >= 0)
				vw.setWidth((int) (lp.width * scale));
			if (lp.height >= 0)
				vw.setHeight((int) (lp.height * scale));
		}
	}
}
