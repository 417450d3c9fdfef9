/*
 * Declares an empty public class in the jet.document package.
 */
package jet.document;

public class getip {
}
