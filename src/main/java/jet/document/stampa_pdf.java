/*
 * Declares stampa_pdf, an empty class with no members.
 */
package jet.document;

public class stampa_pdf {
}
