// Stand-in for the B4A runtime (outside code): B4A's Regex keyword.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Wraps a new matcher over the text, compiling the pattern on every call.
 */
public class Regex {
	public static MatcherWrapper Matcher(String pattern, String text) {
		MatcherWrapper m = new MatcherWrapper();
		m.setObject(Pattern.compile(pattern).matcher(text));
		return m;
	}

	public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
		public boolean Find() {
			return getObject().find();
		}
		public String getMatch() {
			return getObject().group();
		}
	}
}
