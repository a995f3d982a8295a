package com.wd.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.pop.WifiSettingWin;

/**
 * The device's WiFi settings as a screen, started by the main screen's setting button. Its
 * content is WifiSettingWin's; PopWinLogic.getwSettingUI() returns it while it runs, so that a
 * WiFi drop can close it.
 */
public class WifiSettingUI extends Activity {

	private WifiSettingWin wsw;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		wsw = new WifiSettingWin(this, null, null, this);
		setContentView(wsw.getView());
		// Registered so that PopWinLogic can close this screen when WiFi drops.
		MainBrowerActivity.mPopWinLogic.setwSettingUI(this);
		// Not cleared in onDestroy. WifiSettingWin clears it when it closes.
		WifiSettingWin.WSWIN_IS_OPEN = true;
	}

	@Override
	protected void onDestroy() {
		// A reopened screen may have registered before this one is destroyed.
		if (MainBrowerActivity.mPopWinLogic.getwSettingUI() == this) {
			MainBrowerActivity.mPopWinLogic.setwSettingUI(null);
		}
		super.onDestroy();
	}

	/**
	 * BACK goes back a page, and on the main list closes the settings (clearing
	 * WifiSettingWin.WSWIN_IS_OPEN).
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			wsw.clickBack();
			// BACK is always consumed; WifiSettingWin decides whether to go back a page or close.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive) {
		// Replies to the window's tasks are passed on to it.
		wsw.RecallHandleTaskReceiveInfo(tasksend, taskreceive);
	}
}
