// Stand-in for B4X's AnotherDatePicker (outside code, a class module compiled into the app package):
// here a plain framework DatePicker that the layout holds; the date is always on screen, so there is
// no calendar to close.
package jet.document;

import android.widget.DatePicker;

import java.util.Calendar;

import anywheresoftware.b4a.AbsObjectWrapper;

public class anotherdatepicker extends AbsObjectWrapper<DatePicker> {
	/** Shows the day of the ticks. */
	public void _setdate(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		getObject().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}
	/** The ticks of the chosen day at midnight. */
	public long _getdate() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(getObject().getYear(), getObject().getMonth(), getObject().getDayOfMonth());
		return c.getTimeInMillis();
	}
	/** Closes the open calendar; true when one was open. */
	public boolean _closecalendar() {
		return false;
	}
}
