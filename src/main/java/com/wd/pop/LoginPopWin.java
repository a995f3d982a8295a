/*
 * Inflates the layout in the constructor and shows the current device's name and IP, plus the
 * earlier error text. OK reads the two fields, disables itself, and runs a LAN-mode LoginDao login
 * on a worker thread. The RecErrorInfo result is posted back to mHandler, which re-enables the
 * button and then either shows the error or tells the parent handler. The local and WiFi buttons
 * only forward their constants to the parent. The layout field and showDevice are protected so the
 * multi-device subclass can reuse them.
 */
package com.wd.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wd.app.AppInitGlobal;
import com.wd.common.MainConst;
import com.wd.common.WLANConst;
import com.wd.dao.LoadingDao;
import com.wd.dao.LoginDao;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;

import taiwan.iodata.wd.activities.R;

/**
 * 简单登录窗口：对 AppInitGlobal.deviceInfo 输入用户名和密码后用 LoginDao 登录。
 * 向登录 handler 发送 2 = 登录成功进入设备，3 = 进入本地视图，4 = 无线设置；登录失败时显示设备返回的错误并停留。
 */
public class LoginPopWin {

	private Context context;
	/**
	 * Protected so MoreDevcieLoginPopWin can find its device list in this same layout.
	 */
	protected View popviewlayout;
	private View parent;
	private PopupWindow mPopupWindow = null;
	private Handler mParentHandler = null;
	private TextView login_pop_device_tx;
	private EditText login_pop_user_et, login_pop_pwd_et;
	private TextView login_pop_err_tx;
	private Button login_pop_ok_bt;

	public LoginPopWin(Context context, View parent, Handler handler) {
		this.context = context;
		this.parent = parent;
		this.mParentHandler = handler;
		init();
	}

	private void init() {
		popviewlayout = View.inflate(context, R.layout.login_pop_win, null);
		login_pop_device_tx = (TextView) popviewlayout.findViewById(R.id.login_pop_device_tx);
		login_pop_user_et = (EditText) popviewlayout.findViewById(R.id.login_pop_user_et);
		login_pop_pwd_et = (EditText) popviewlayout.findViewById(R.id.login_pop_pwd_et);
		login_pop_err_tx = (TextView) popviewlayout.findViewById(R.id.login_pop_err_tx);
		login_pop_ok_bt = (Button) popviewlayout.findViewById(R.id.login_pop_ok_bt);
		login_pop_ok_bt.setOnClickListener(btn_onClick);
		popviewlayout.findViewById(R.id.login_pop_local_bt).setOnClickListener(btn_onClick);
		popviewlayout.findViewById(R.id.login_pop_wifi_bt).setOnClickListener(btn_onClick);
		// 上次自动登录或查找设备的错误
		login_pop_err_tx.setText(LoadingDao.NETWORK_EXCEPTION);
		showDevice();
	}

	protected void showDevice() {
		// With no device selected, the label keeps whatever text the layout gives it.
		if (AppInitGlobal.deviceInfo != null) {
			login_pop_device_tx.setText(AppInitGlobal.deviceInfo.getmName() + " (" + AppInitGlobal.deviceInfo.getmIp() + ")");
		}
	}

	View.OnClickListener btn_onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.login_pop_ok_bt:
				login();
				break;
			case R.id.login_pop_local_bt:
				mParentHandler.sendEmptyMessage(MainConst.MESSAGE_REGISTER_LOCAL);
				break;
			case R.id.login_pop_wifi_bt:
				mParentHandler.sendEmptyMessage(MainConst.MESSAGE_REGISTER_LOCAL_WIFI);
				break;
			}
		}
	};

	/**
	 * 登录在新线程中进行（DoRegisterDevice 需要自己的线程），结果以 MESSAGE_FINISH_REGISTER 回到 mHandler
	 */
	private void login() {
		// The device and both fields are read on the UI thread before the worker starts; the
		// worker uses only these captured copies.
		final DeviceInfo di = AppInitGlobal.deviceInfo;
		final String user = login_pop_user_et.getText().toString();
		final String pwd = login_pop_pwd_et.getText().toString();
		// Disabled so that repeated taps cannot start parallel logins; mHandler turns it back on
		// once a result arrives.
		login_pop_ok_bt.setEnabled(false);
		new Thread() {
			@Override
			public void run() {
				RecErrorInfo err = new LoginDao(mHandler).login(di.getmId(), di.getmIp(), user, pwd,
						WLANConst.CONNECT_DEVICE_MODE_LAN);
				// The result travels as the message object, which moves it back to the thread that
				// owns mHandler.
				mHandler.obtainMessage(LoginDao.MESSAGE_FINISH_REGISTER, err).sendToTarget();
			}
		}.start();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Re-enabled on both outcomes so the user can retry after a failure.
			login_pop_ok_bt.setEnabled(true);
			RecErrorInfo err = (RecErrorInfo) msg.obj;
			if (err.isError()) {
				// On failure the window stays open with the device's error text and the parent is
				// not notified.
				login_pop_err_tx.setText(err.getEroorCodeString(context));
			} else {
				mParentHandler.sendEmptyMessage(MainConst.MESSAGE_REGISTER_DEVICE);
			}
		}
	};

	public void Open_Menu_PopWin() {
		// 可获得焦点以便输入用户名和密码
		mPopupWindow = new PopupWindow(popviewlayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.update();
	}

	public void Close_Menu_PopWin() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Nulled after dismissing, so a second call does nothing.
			mPopupWindow = null;
		}
	}
}
