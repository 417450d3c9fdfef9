// Stand-in for the MaterialDialogs B4A library (outside code): a shown dialog (see the builder).
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.widget.ListView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class MaterialDialogWrapper extends AbsObjectWrapper<AlertDialog> {
	public static final String ACTION_POSITIVE = "POSITIVE", ACTION_NEUTRAL = "NEUTRAL", ACTION_NEGATIVE = "NEGATIVE";
	boolean[] checked = new boolean[0];
	String[] items = new String[0];

	public List getSelectedIndices() {
		List l = new List();
		l.Initialize();
		for (int i = 0; i < checked.length; i++)
			if (checked[i])
				l.Add(i);
		return l;
	}
	List selectedItems() {
		List l = new List();
		l.Initialize();
		for (int i = 0; i < checked.length; i++)
			if (checked[i])
				l.Add(items[i]);
		return l;
	}
	public void ClearSelectedIndices() {
		ListView lv = getObject().getListView();
		for (int i = 0; i < checked.length; i++) {
			checked[i] = false;
			if (lv != null)
				lv.setItemChecked(i, false);
		}
	}
	public void EnableActionButton(Object action, boolean enabled) {
		int which = ACTION_POSITIVE.equals(action) ? AlertDialog.BUTTON_POSITIVE : ACTION_NEUTRAL.equals(action) ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE;
		if (getObject().getButton(which) != null)
			getObject().getButton(which).setEnabled(enabled);
	}
	public void setContent(Object text) {
		getObject().setMessage(String.valueOf(text));
	}
	public void Dismiss() {
		getObject().dismiss();
	}
}
