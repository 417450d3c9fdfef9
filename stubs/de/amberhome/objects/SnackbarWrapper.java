// Stand-in for the Snackbar of the AppCompat B4A library (outside code): carrello only creates one;
// its short messages are shown by funzioni.showSnackbar.
package de.amberhome.objects;

public class SnackbarWrapper {
}
