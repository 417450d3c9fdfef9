// Stand-in for the base64image B4A library (outside code): the app only creates it.
package simplysoftware.base64image;

public class base64image {
}
