/*
 * Declares setupmenu, an empty class with no members.
 */
package jet.document;

public class setupmenu {
}
