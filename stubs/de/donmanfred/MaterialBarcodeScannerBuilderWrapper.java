// Stand-in for the MaterialBarcodeScanner B4A library (outside code): builds the scanner. The
// camera is a device: see MaterialBarcodeScannerWrapper for where its picture comes from.
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class MaterialBarcodeScannerBuilderWrapper {
	BA ba;
	String eventName;

	public MaterialBarcodeScannerBuilderWrapper Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		return this;
	}
	public MaterialBarcodeScannerBuilderWrapper BleepEnabled(boolean value) {
		return this;
	}
	public MaterialBarcodeScannerBuilderWrapper EnableAutoFocus(boolean value) {
		return this;
	}
	public MaterialBarcodeScannerBuilderWrapper withBackfacingCamera() {
		return this;
	}
	public void setText(String text) {
	}
	public Object build() {
		return this;
	}
}
