/*
 * Declares an empty public class with no fields or methods.
 */
package jet.document;

public class nuovoutente {
}
