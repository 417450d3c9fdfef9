/*
 * Declares an empty public class in jet.document with no members.
 */
package jet.document;

public class scaricotmp {
}
