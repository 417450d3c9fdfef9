// Stand-in for B4X's BitmapCreator class module (outside code): bcpath's brush only creates one
// and its premultiplied colour.
package b4a.example;

public class bitmapcreator {
	public static class _premultipliedcolor {
	}
}
