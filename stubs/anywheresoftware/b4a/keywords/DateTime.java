// Stand-in for the B4A runtime (outside code): B4A's DateTime keyword. Dates are yyyy-MM-dd.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

import anywheresoftware.b4a.BA;

public class DateTime {
	private static String dateFormat = "yyyy-MM-dd";

	public static long getNow() {
		return System.currentTimeMillis();
	}
	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, BA.cul).format(new java.util.Date(ticks));
	}
	public static String getDateFormat() {
		return dateFormat;
	}
	public static void setDateFormat(String format) {
		dateFormat = format;
	}
}
