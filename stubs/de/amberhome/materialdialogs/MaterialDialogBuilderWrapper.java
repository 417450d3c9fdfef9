// Stand-in for the MaterialDialogs B4A library (outside code): builds a multi-choice dialog on the
// framework's AlertDialog. Events of the dialog: <event>_buttonpressed(dialog, action) and, with
// AlwaysCallMultiChoiceCallback, <event>_multichoiceitemselected(dialog, indices, items).
package de.amberhome.materialdialogs;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class MaterialDialogBuilderWrapper {
	private BA ba;
	private String eventName;
	private CharSequence title = "", positive, neutral;
	private String[] items = new String[0];
	private List selected;
	private boolean alwaysCallMultiChoice, autoDismiss = true;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		title = "";
		positive = neutral = null;
		items = new String[0];
		selected = null;
	}
	public MaterialDialogBuilderWrapper Title(Object title) {
		this.title = String.valueOf(title);
		return this;
	}
	public MaterialDialogBuilderWrapper Items(String[] items) {
		this.items = items;
		return this;
	}
	public MaterialDialogBuilderWrapper PositiveText(Object text) {
		positive = String.valueOf(text);
		return this;
	}
	public MaterialDialogBuilderWrapper NeutralText(Object text) {
		neutral = String.valueOf(text);
		return this;
	}
	/** A multi-choice list; the given indices start checked. */
	public MaterialDialogBuilderWrapper ItemsCallbackMultiChoice(List selectedIndices) {
		selected = selectedIndices;
		return this;
	}
	public MaterialDialogBuilderWrapper AlwaysCallMultiChoiceCallback() {
		alwaysCallMultiChoice = true;
		return this;
	}
	public MaterialDialogBuilderWrapper AutoDismiss(boolean value) {
		autoDismiss = value;
		return this;
	}
	public MaterialDialogWrapper Show() {
		final MaterialDialogWrapper d = new MaterialDialogWrapper();
		final boolean[] checked = new boolean[items.length];
		if (selected != null && selected.IsInitialized())
			for (int i = 0; i < selected.getSize(); i++)
				checked[((Number) selected.Get(i)).intValue()] = true;
		d.checked = checked;
		d.items = items;
		BA a = ba.getActivityBA();
		AlertDialog.Builder b = new AlertDialog.Builder(a.activity != null ? a.activity : ba.context).setTitle(title);
		if (selected != null)
			b.setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> {
				checked[which] = isChecked;
				// Without AlwaysCallMultiChoiceCallback this stub never raises the multi-choice
				// event, whereas the MaterialDialogs library then calls its multi-choice callback
				// when the positive button is pressed.
				if (alwaysCallMultiChoice)
					ba.raiseEvent2(d, true, eventName + "_multichoiceitemselected", false, d, d.getSelectedIndices(), d.selectedItems());
			});
		else
			b.setItems(items, null);
		if (positive != null)
			b.setPositiveButton(positive, null);
		if (neutral != null)
			b.setNeutralButton(neutral, null);
		final AlertDialog dialog = b.create();
		d.setObject(dialog);
		dialog.setOnShowListener(x -> {
			if (positive != null)
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> pressed(d, MaterialDialogWrapper.ACTION_POSITIVE));
			if (neutral != null)
				dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> pressed(d, MaterialDialogWrapper.ACTION_NEUTRAL));
		});
		dialog.show();
		return d;
	}
	private void pressed(MaterialDialogWrapper d, String action) {
		ba.raiseEvent2(d, true, eventName + "_buttonpressed", false, d, action);
		if (autoDismiss)
			d.Dismiss();
	}
}
