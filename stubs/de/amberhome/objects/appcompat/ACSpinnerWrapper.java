// Stand-in for the AppCompat B4A library (outside code): its spinner (a drop-down list of texts), on
// the framework's Spinner.
package de.amberhome.objects.appcompat;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;

	@Override
	protected Spinner createView(BA ba) {
		return new Spinner(ba.context);
	}
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		items = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item);
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(items);
	}
	public void Add(Object item) {
		items.add(String.valueOf(item));
	}
	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}
	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}
}
