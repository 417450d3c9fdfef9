// Stand-in for the Amir_RecyclerView B4A library (outside code): a vertical list of row panels on
// the framework's ListView, which reuses rows as a RecyclerView does. The module builds a new row
// in <event>_oncreateviewholder(panel, viewType) and fills it in <event>_onbindviewholder(panel,
// position); the row count comes from <event>_getitemcount when the data set is announced. Other
// events: <event>_onitemclick / _onitemlongclick(panel, position), <event>_onscrolled(dx, dy).
// In a layout the event name is the view's android:tag (the designer's event name), else its id.
package com.aghajari.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class Amir_RecyclerView extends ViewWrapper<Amir_RecyclerView.RecyclerList> {
	/** The list view; scroll listeners (the list's own and its plug-ins') all hear each scroll. */
	public static class RecyclerList extends ListView implements AbsListView.OnScrollListener {
		private final ArrayList<AbsListView.OnScrollListener> listeners = new ArrayList<AbsListView.OnScrollListener>();

		public RecyclerList(Context context) {
			this(context, null);
		}
		public RecyclerList(Context context, AttributeSet attrs) {
			super(context, attrs);
			setOnScrollListener(this);
		}
		public void addScrollListener(AbsListView.OnScrollListener l) {
			listeners.add(l);
		}
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			for (AbsListView.OnScrollListener l : listeners)
				l.onScrollStateChanged(view, scrollState);
		}
		public void onScroll(AbsListView view, int first, int visible, int total) {
			for (AbsListView.OnScrollListener l : listeners)
				l.onScroll(view, first, visible, total);
		}
	}

	private class Adapter extends BaseAdapter {
		int count;

		public int getCount() {
			return count;
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			PanelWrapper row = new PanelWrapper();
			if (convertView == null) {
				BALayout l = new BALayout(parent.getContext());
				l.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				row.setObject(l);
				ba.raiseEvent2(null, true, eventName + "_oncreateviewholder", false, row, 0);
				if (ba.subExists(eventName + "_onitemclick"))
					l.setOnClickListener(v -> raise("_onitemclick", v));
				if (ba.subExists(eventName + "_onitemlongclick"))
					l.setOnLongClickListener(v -> {
						raise("_onitemlongclick", v);
						return true;
					});
				convertView = l;
			}
			row.setObject((ViewGroup) convertView);
			ba.raiseEvent2(null, true, eventName + "_onbindviewholder", false, row, position);
			return convertView;
		}
	}
	private Adapter adapter;
	private int scrollOffset;

	private void raise(String event, View row) {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) row);
		ba.raiseEvent2(null, true, eventName + event, false, p, getObject().getPositionForView(row));
	}

	@Override
	protected RecyclerList createView(BA ba) {
		return new RecyclerList(ba.context);
	}
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		Object tag = getObject().getTag();
		super.innerInitialize(ba, tag instanceof String ? ((String) tag).toLowerCase(BA.cul) : eventName, keepOldObject);
		if (ba.subExists(this.eventName + "_onscrolled"))
			getObject().addScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}
				public void onScroll(AbsListView view, int first, int visible, int total) {
					View top = view.getChildAt(0);
					int offset = top == null ? 0 : first * top.getHeight() - top.getTop();
					if (offset != scrollOffset)
						ba.raiseEvent2(null, true, Amir_RecyclerView.this.eventName + "_onscrolled", false, 0, offset - scrollOffset);
					scrollOffset = offset;
				}
			});
	}
	public Amir_RecyclerView Initializer(BA ba, String eventName) {
		Initialize(ba, eventName);
		return this;
	}
	public Amir_RecyclerView ListView() {
		return this;
	}
	public Amir_RecyclerView Vertical() {
		return this;
	}
	public void Build() {
	}
	public void DefaultAdapter() {
		adapter = new Adapter();
		getObject().setAdapter(adapter);
	}
	public Object getAdapter() {
		return adapter;
	}
	public Amir_RecyclerView getAdapter2() {
		return this;
	}
	/** Reads the row count again and rebuilds the rows on screen. */
	public void NotifyDataSetChanged() {
		Object n = ba.raiseEvent2(null, true, eventName + "_getitemcount", false);
		adapter.count = n == null ? 0 : ((Number) n).intValue();
		adapter.notifyDataSetChanged();
	}
	/** Fills the row of that position again, if it is on screen. */
	public void NotifyDataItemChanged(int position) {
		View row = getObject().getChildAt(position - getObject().getFirstVisiblePosition());
		if (row != null)
			adapter.getView(position, row, getObject());
	}
}
