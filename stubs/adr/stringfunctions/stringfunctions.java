// Stand-in for the stringfunctions B4A library (outside code): only the text padding that the app
// calls (it pads the customer and supplier codes with zeros to seven digits, and the columns of the
// printed reports) and a choice between two texts.
package adr.stringfunctions;

public class stringfunctions {
	/** Pads text with pad up to length characters: on the left, or on the right when right is true. */
	public String _vvvvv4(String text, String pad, int length, boolean right) {
		StringBuilder sb = new StringBuilder(text);
		while (sb.length() < length)
			if (right)
				sb.append(pad);
			else
				sb.insert(0, pad);
		return sb.toString();
	}
	/** ifTrue when condition is "true", else ifFalse. */
	public String _vvv3(String condition, String ifTrue, String ifFalse) {
		return condition.equals("true") ? ifTrue : ifFalse;
	}
}
