/*
 * Runs device discovery and the optional auto-login on a background thread, writes the outcome
 * into AppInitGlobal, then hands control back through the caller's Handler. Both public entry
 * points share startLogin. They differ only in whether the saved record is tried and whether the
 * firmware check applies.
 */
package com.wd.dao;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.common.CommonConst;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;

/**
 * 登录流程处理类
 * Searches the devices, logs in with the saved record and chooses AppInitGlobal.loginMode for
 * MainLoginHandleLogic: 1 one device, 2 several devices, 3 none, 4 logged in, 5 other firmware.
 * The device work runs on its own thread; from LoadingActivity (1) it then opens the main screen,
 * from MainBrowerActivity (2) it posts MAIN_LOGINMODE.
 */
public class LoadingDao {

	/** 最后一次查找或登录的错误信息 */
	public static String NETWORK_EXCEPTION = "";

	private Context mContext;
	private Handler mHandler;
	private int mFrom;

	public LoadingDao(Context context, Handler handler, int from) {
		this.mContext = context;
		this.mHandler = handler;
		this.mFrom = from;
	}

	/**
	 * 查找设备并用记录自动登录
	 */
	public void trainLoginProcess() {
		startLogin(true);
	}

	/**
	 * 只查找设备
	 */
	public void searchDeviceHandle() {
		startLogin(false);
	}

	private void startLogin(final boolean autoLogin) {
		new Thread() {
			@Override
			public void run() {
				// The search and login below need the communication object, so it is rebuilt first
				// if it was never created or has been cleared.
				if (AppInitGlobal.DevCommInter == null) {
					InitAndDestroyJniLib.initDeviceCommunicateInter();
				}
				RegisterInfo record = new AutoRecord().getAutoRecord(mContext);
				// A new list for each run, so devices from an earlier search are not kept.
				AppInitGlobal.devicelist = new DeviceInfoList();
				AppInitGlobal.searchDevice.SearchDeviceInfo(AppInitGlobal.devicelist);
				List<DeviceInfo> list = AppInitGlobal.devicelist.getmListDeviceInfo();

				// The firmware check is reached only on a plain search; with autoLogin a non-empty
				// list always goes on to the simple or complex mode.
				if (list.size() == 0) {
					AppInitGlobal.loginMode = CommonConst.REGISTER_MODE_SELWIFI;
				} else if (!autoLogin && AppVendor.isNotCompareFirmware() != 0) {
					AppInitGlobal.loginMode = CommonConst.REGISTER_MODE_FIRMWARE;
				} else {
					AppInitGlobal.loginMode = list.size() == 1 ? CommonConst.REGISTER_MODE_SIMPLE : CommonConst.REGISTER_MODE_COMPLEX;
					AppInitGlobal.deviceInfo = list.get(0);
					// Auto-login is tried only when there is a saved record and a found device
					// matches it; otherwise the first device stays selected.
					DeviceInfo saved = autoLogin && record != null ? findDevice(list, record) : null;
					if (saved != null) {
						AppInitGlobal.deviceInfo = saved;
						RecErrorInfo err = new LoginDao(mHandler).login(record);
						if (!err.isError()) {
							AppInitGlobal.loginMode = CommonConst.REGISTER_MODE_SUCCESS;
						} else {
							// A failed login leaves loginMode at simple or complex and keeps the
							// error text for display.
							NETWORK_EXCEPTION = err.getEroorCodeString(mContext);
						}
					}
				}
				// intoMain runs on the handler's thread rather than on this worker thread.
				mHandler.post(new Runnable() {
					public void run() {
						intoMain();
					}
				});
			}
		}.start();
	}

	private DeviceInfo findDevice(List<DeviceInfo> list, RegisterInfo record) {
		for (DeviceInfo info : list) {
			// Either the ID or the IP is enough, and the first match in search order wins.
			if (info.getmId().equals(record.getID()) || info.getmIp().equals(record.getIP())) {
				return info;
			}
		}
		return null;
	}

	private void intoMain() {
		if (mFrom == 1) {
			mContext.startActivity(new Intent(mContext, MainBrowerActivity.class));
			((Activity) mContext).finish();
		} else {
			mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_LOGINMODE);
		}
	}
}
