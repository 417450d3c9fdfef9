// Stand-in for the MaterialDialogs B4A library (outside code): the type of a chooser dialog that
// an event hands over; the app never opens one.
package de.amberhome.materialdialogs;

public class FolderChooserDialogWrapper {
}
