package jet.document;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches main under Robolectric and prints what the screen shows;
 * -Dopen=<id of a menu button> opens that screen from the menu and prints it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity a = App.launch();
		String open = System.getProperty("open", "");
		if (!open.isEmpty()) {
			a.findViewById(a.getResources().getIdentifier(open, "id", a.getPackageName())).performClick();
			App.idle();
			Activity b = App.next();
			a = b == null ? a : b;
		}
		System.out.println("== " + a.getClass().getSimpleName() + " ==\n" + App.screen(a));
	}
}
