/*
 * An empty class in jet.document with no fields or methods.
 */
package jet.document;

public class calcolatrice {
}
