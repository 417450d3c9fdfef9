// Stand-in for the UltimateListView B4A library (outside code): a scrolling list of rows, each
// row made of cell panels. The layout-creator sub builds a cell's views, the content-filler sub
// fills them (both after the adding sub has returned, as the list lays itself out). Events:
// cellclick / celllongclick(id, cell index, position, cell panel).
package flm.b4a.ultimatelistview;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class UltimateListViewWrapper extends AbsObjectWrapper<ScrollView> implements anywheresoftware.b4a.keywords.Common.DesignerCustomView {
	private BA ba;
	private String eventName;
	private LinearLayout rows;
	private final HashMap<String, RowLayout> layouts = new HashMap<String, RowLayout>();
	private final ArrayList<Item> items = new ArrayList<Item>();
	private int dividerHeight, selectionMode;
	// A click selects unless the module turns it off (listaarticoli counts on it without setting it).
	private boolean selectWithClick = true, scheduled;

	private static class RowLayout {
		String creator, filler;
		int height, cols;
		int[] widths;
	}
	private static class Item {
		String layout;
		long id;
		boolean selected, dirty = true;
		LinearLayout view;
		PanelWrapper[] cells;
	}

	public void Initialize(BA ba, byte style, int unused, String unused2, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		ScrollView sv = new ScrollView(ba.context);
		rows = new LinearLayout(ba.context);
		rows.setOrientation(LinearLayout.VERTICAL);
		sv.addView(rows, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
		setObject(sv);
	}
	/** A list in a layout fills the base panel that the layout holds. */
	public void _initialize(BA ba, Object activityClass, String eventName) {
		Initialize(ba, (byte) 0, 0, "", eventName);
	}
	public void DesignerCreateView(PanelWrapper base, anywheresoftware.b4a.objects.LabelWrapper lw, anywheresoftware.b4a.objects.collections.Map props) {
		base.AddView(getObject(), 0, 0, -1, -1);
	}
	public void AddRowLayout(String name, String creator, String filler, int height, byte cols, int[] widths, int dividerWidth, int dividerColor, boolean unused) {
		RowLayout l = new RowLayout();
		l.creator = creator;
		l.filler = filler;
		l.height = height;
		l.cols = Math.max(1, cols);
		l.widths = widths;
		layouts.put(name, l);
	}
	public void AddLayout(String name, String creator, String filler, int height, boolean unused) {
		AddRowLayout(name, creator, filler, height, (byte) 1, null, 0, 0, false);
	}
	public void AddItem(String layout, long id) {
		Item i = new Item();
		i.layout = layout;
		i.id = id;
		items.add(i);
		schedule();
	}
	public void AddItem(String layout, Object id) {
		AddItem(layout, ((Number) id).longValue());
	}
	public void BulkAddItems(int count, String layout, int firstId) {
		for (int i = 0; i < count; i++)
			AddItem(layout, firstId + i);
	}
	public void ClearContent(BA ba) {
		items.clear();
		rows.removeAllViews();
	}
	public void RemoveItemAt(int position) {
		Item i = items.remove(position);
		if (i.view != null)
			rows.removeView(i.view);
		RefreshContent();
	}
	public int NumberOfItems() {
		return items.size();
	}
	public int GetPositionForID(long id, boolean unused) {
		for (int p = 0; p < items.size(); p++)
			if (items.get(p).id == id)
				return p;
		return -1;
	}
	/** Fills every row again. */
	public void RefreshContent() {
		for (Item i : items)
			i.dirty = true;
		schedule();
	}
	private void schedule() {
		if (scheduled)
			return;
		scheduled = true;
		BA.handler.post(() -> {
			scheduled = false;
			sync();
		});
	}
	private void sync() {
		for (int p = 0; p < items.size(); p++) {
			Item i = items.get(p);
			RowLayout l = layouts.get(i.layout);
			if (i.view == null) {
				i.view = new LinearLayout(ba.context);
				i.cells = new PanelWrapper[l.cols];
				int width = getObject().getWidth() > 0 ? getObject().getWidth() : ba.getActivityBA().vg.getWidth();
				for (int c = 0; c < l.cols; c++) {
					final PanelWrapper cell = new PanelWrapper();
					cell.setObject(new BALayout(ba.context));
					int w = l.widths != null && c < l.widths.length ? l.widths[c] : width / l.cols;
					i.view.addView(cell.getObject(), new LinearLayout.LayoutParams(w, l.height));
					i.cells[c] = cell;
					listen(i, cell, (byte) c);
					if (single(l.creator))
						ba.raiseEvent2(null, true, l.creator, true, i.layout, cell);
					else
						ba.raiseEvent2(null, true, l.creator, true, i.layout, cell, (byte) c);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, l.height);
				lp.bottomMargin = dividerHeight;
				rows.addView(i.view, p, lp);
			}
			if (i.dirty) {
				i.dirty = false;
				for (int c = 0; c < l.cols; c++)
					if (single(l.creator))
						ba.raiseEvent2(null, true, l.filler, true, i.id, i.layout, i.cells[c], p);
					else
						ba.raiseEvent2(null, true, l.filler, true, i.id, i.layout, i.cells[c], (byte) c, p);
			}
			i.view.setBackgroundColor(i.selected ? Color.rgb(0x90, 0xCA, 0xF9) : Color.TRANSPARENT);
		}
	}
	/** A one-cell layout's subs may also come without the cell index: creator(layout, panel), filler(id, layout, panel, position). */
	private boolean single(String creator) {
		java.lang.reflect.Method m = ba.getProcessBA().htSubs.get(creator.toLowerCase(BA.cul));
		return m != null && m.getParameterCount() == 2;
	}
	private void listen(final Item i, final PanelWrapper cell, final byte c) {
		cell.getObject().setOnClickListener(v -> {
			int p = items.indexOf(i);
			if (selectWithClick)
				SetSelected(p, selectionMode == 2 ? !i.selected : true);
			ba.raiseEvent(cell.getObject(), eventName + "_cellclick", i.id, c, p, cell);
		});
		cell.getObject().setOnLongClickListener(v -> {
			ba.raiseEvent(cell.getObject(), eventName + "_celllongclick", i.id, c, items.indexOf(i), cell);
			return true;
		});
	}
	public void SetSelected(int position, boolean selected) {
		if (selected && selectionMode != 2)
			for (Item i : items)
				i.selected = false;
		if (position >= 0 && position < items.size())
			items.get(position).selected = selected;
		schedule();
	}
	public boolean IsSelected(int position) {
		return position >= 0 && position < items.size() && items.get(position).selected;
	}
	public void ClearSelection() {
		for (Item i : items)
			i.selected = false;
		schedule();
	}
	public void JumpTo(final int position, boolean smooth) {
		BA.handler.post(() -> {
			if (position >= 0 && position < items.size() && items.get(position).view != null)
				getObject().scrollTo(0, items.get(position).view.getTop());
		});
	}
	public void EnsureVisibility(int position) {
		JumpTo(position, false);
	}
	public void setSelectionMode(int mode) {
		selectionMode = mode;
	}
	public void setSelectWithClick(boolean value) {
		selectWithClick = value;
	}
	public void setDividerHeight(int height) {
		dividerHeight = height;
	}
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
		rows.setEnabled(enabled);
	}
	public boolean RequestFocus() {
		return getObject().requestFocus();
	}
	/** Look options of the library that this list draws in one way only. */
	public void FastScroller(boolean value) {
	}
	public void SetLoadImageCallbacks(String a, String b, String c, String d) {
	}
	public void setAtLeastOneSelection(boolean value) {
	}
	public void setAnimationCleaner(boolean value) {
	}
	public void setScrollingSpeedWhenDragged(int value) {
	}
	public void SetStyle(BA ba, byte style) {
	}
	public void setWidth(float width) {
		getObject().getLayoutParams().width = (int) width;
		getObject().requestLayout();
	}
}
