/*
 * Presents a full-screen choice popup and reports the user's answer to the handler passed in, as a
 * MainConst message code. The isCufWifi flag, fixed at construction, picks the layout. When true,
 * it shows a two-button prompt whose text comes from UtilTools. When false, it shows a one-button
 * notice with the app_firmware_not_compare string. init wires both buttons to one listener that
 * maps view ids to messages. The window itself is created anew on each Open_Menu_PopWin.
 */
package com.wd.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wd.common.MainConst;
import com.wd.common.UtilTools;

import taiwan.iodata.wd.activities.R;

public class CutWifiWin {

	private Context context;
	private View popviewlayout;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private Button cut_wifi_cancel_bt;
	private Button cut_wifi_ok_bt;
	private TextView cut_wifi_tx;
	/**
	 * Receives every button result, so it must be non-null before a button is pressed.
	 */
	private Handler mParentHandler = null;
	/**
	 * Needed by selectWifiHandle to start the settings screen.
	 */
	private Activity ac = null;
	private boolean isCufWifi=false;

	public CutWifiWin(Context context, View parent, Activity ac, Handler handler, boolean isCufWifi) {
		this.context = context;
		this.parent = parent;
		this.ac = ac;
		this.mParentHandler = handler;
		this.isCufWifi=isCufWifi;
		init();

	}
	
	private void init() {
		popviewlayout = View.inflate(context, R.layout.cut_wifi_win, null);

		cut_wifi_cancel_bt = (Button) popviewlayout.findViewById(R.id.cut_wifi_cancel_bt);
		cut_wifi_ok_bt = (Button) popviewlayout.findViewById(R.id.cut_wifi_ok_bt);
		cut_wifi_tx = (TextView) popviewlayout.findViewById(R.id.cut_wifi_tx);
		// When not switching, the ok button is hidden and cancel is relabelled as ok, so the only
		// choice sends MESSAGE_REGISTER_LOCAL.
		if (!isCufWifi) {
			cut_wifi_tx.setText(R.string.app_firmware_not_compare);
			cut_wifi_ok_bt.setVisibility(View.GONE);
			cut_wifi_cancel_bt.setText(R.string.ok);
			
		} else {
			cut_wifi_tx.setText(UtilTools.replaceWifiDiskNmae(R.string.cutequiqment_title,context));
			cut_wifi_cancel_bt.setText(R.string.cancel);
			cut_wifi_ok_bt.setText(R.string.ok);
		}
		

		cut_wifi_cancel_bt.setOnClickListener(btn_onClick);
		cut_wifi_ok_bt.setOnClickListener(btn_onClick);

		
	}

	/**
	 * Dispatches on view id, so a click from any other view is ignored.
	 */
	View.OnClickListener btn_onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cut_wifi_cancel_bt:
				login_pop_cancel();
				break;
			case R.id.cut_wifi_ok_bt:
				login_pop_wificut_ok();
				break;
			}
		}
	};

	private void login_pop_cancel() {
		// The parent handler receives MESSAGE_REGISTER_LOCAL for cancel and
		// MESSAGE_REGISTER_LOCAL_WIFI for ok, so its switch must keep these codes.
		this.mParentHandler.sendEmptyMessage(MainConst.MESSAGE_REGISTER_LOCAL);
	}

	private void login_pop_wificut_ok() {
		this.mParentHandler.sendEmptyMessage(MainConst.MESSAGE_REGISTER_LOCAL_WIFI);
	}

	/**
	 * Opens the system Wi-Fi settings screen through the stored activity rather than the context.
	 */
	private void selectWifiHandle() {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		ac.startActivity(intent);
	}

	public void Open_Menu_PopWin() {
		// A new window is built on every open. It fills the parent and has no background drawable
		// or focus setting, unlike the about popup.
		this.mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, false);
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	/**
	 * Acts only while the window is shown. The cleared reference is rebuilt by the next
	 * Open_Menu_PopWin, so this popup can be reopened.
	 */
	public void Close_Menu_PopWin() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			while (mPopupWindow.isShowing())
				;
			LinearLayout layout = (LinearLayout) popviewlayout.findViewById(R.id.cut_wifi_layout);
			layout.setBackgroundDrawable(null);
			mPopupWindow = null;
			System.gc();
		}
	}

}
