/*
 * An empty public class in package jet.document, with no fields or methods.
 */
package jet.document;

public class listalotti {
}
