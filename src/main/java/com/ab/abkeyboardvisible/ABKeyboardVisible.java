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

		int displayHeight = rect.bottom - rect.top;
		int height = decorView.getHeight();
		boolean keyboardHidden;
		
		// Определяем отношение видимого размера к размеру экрана
		double visibleRatio = (double) displayHeight / height;

		// A visible frame above 80% of the view height counts as no keyboard, e.g. 1500 of 1920 is
		// 0.78, so the keyboard counts as visible.
		keyboardHidden = (visibleRatio > 0.8) ? true : false;
		
		if(doLog == true){
			BA.Log("DecorView display hight = "+displayHeight);
			BA.Log("DecorView hight = "+height);
			BA.Log("softkeyboard visible = "+ !keyboardHidden);
		}
		// The result is the inverse of keyboardHidden.
		return keyboardHidden ? false : true;
	}
}
