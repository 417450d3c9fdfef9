package com.ab.abkeyboardvisible;

import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.BA;

@BA.ShortName("ABKeyboardVisible")
@BA.Version(1.00f)
public class ABKeyboardVisible {
	/**
	Checks whether the Android virtual keyboard is visible:
	compares the visible display frame of the DecorView with its height.
	*/
	public boolean IsVisible(View decorView, boolean doLog) {
		Rect rect = new Rect();
		decorView.getWindowVisibleDisplayFrame(rect);

		int displayHight = rect.bottom - rect.top;
		int hight = decorView.getHeight();
		boolean lastOpen;
		
		// Определяем отношение видимого размера к размеру экрана
		double keypadHeight = (double) displayHight / hight;

		// A visible frame above 80% of the view height counts as no keyboard, e.g. 1500 of 1920 is
		// 0.78, so the keyboard counts as visible.
		lastOpen = (keypadHeight > 0.8) ? true : false;
		
		if(doLog == true){
			BA.Log("DecorView display hight = "+displayHight);
			BA.Log("DecorView hight = "+hight);
			BA.Log("softkeyboard visible = "+ !lastOpen);
		}
		// The result is the inverse of lastOpen.
		return lastOpen ? false : true;
	}
}
