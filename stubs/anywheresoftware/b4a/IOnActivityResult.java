// Stand-in for the B4A runtime (outside code): the listener of an activity started for a result
// (BA.startActivityForResult).
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
