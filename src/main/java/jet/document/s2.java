/*
 * Declares s2 with no members, so App.reset finds no static fields to restore in it.
 */
package jet.document;

public class s2 {
}
