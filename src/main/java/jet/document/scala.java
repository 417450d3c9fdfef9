/*
 * Declares scala with no members, so App.reset finds no static fields to restore in it.
 */
package jet.document;

public class scala {
}
