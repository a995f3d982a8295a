/*
 * Rebuilds the saved device login from the private "wifi_disk_data" preferences and keeps that
 * preferences handle in AppInitGlobal.loginInfoRecord. It reads the stored ID, IP, name, password
 * and connect mode, then wraps them in a RegisterInfo whose ConnectMode is built from the stored
 * mode value.
 */
package com.wd.dao;

import android.content.Context;

import com.wd.app.AppInitGlobal;
import com.wd.common.WLANConst;
import com.wd.jnibean.registerinfo.ConnectMode;
import com.wd.jnibean.registerinfo.RegisterInfo;

public class AutoRecord {
	
	/**
	 * 获取自动记录，key-value 记录
	 * @return 返回生成的注册信息的类
	 */
	public RegisterInfo getAutoRecord(Context context) {
		
		// 本地存储数据：

		AppInitGlobal.loginInfoRecord = context.getSharedPreferences("wifi_disk_data", Context.MODE_PRIVATE);
		// When no CONNECTMODE has been stored, the mode falls back to
		// WLANConst.CONNECT_DEVICE_MODE_LAN.
		int connentMode = AppInitGlobal.loginInfoRecord.getInt("CONNECTMODE", WLANConst.CONNECT_DEVICE_MODE_LAN);
		// 设备登陆信息
		String mDeviceID = AppInitGlobal.loginInfoRecord.getString("ID", "");
		// Each missing key reads as an empty string, which the check below treats as "not stored".
		String mDeviceIp = AppInitGlobal.loginInfoRecord.getString("IP", "");
		String mDeviceName = AppInitGlobal.loginInfoRecord.getString("NAME", "");
		String mDevicePass = AppInitGlobal.loginInfoRecord.getString("PASSWORD", "");
		// 存储返回的注册信息的类
		RegisterInfo regInfo = null;
		// 只要有任一登陆信息不为空时
		if (!mDeviceID.equals("") || !mDeviceIp.equals("")
				|| !mDeviceName.equals("") || !mDevicePass.equals(""))
		{
			// 设置连接模式
			ConnectMode connectMode = new ConnectMode(connentMode, 0, 0);
			// 生成注册信息
			regInfo = new RegisterInfo(mDeviceID, mDeviceIp, mDeviceName,
					mDevicePass, connectMode, 0, 2L, 3000L);
		}
		// This is null only when all four stored strings are empty, so callers must handle a null
		// result. One non-empty field, such as just an IP, is enough to build a RegisterInfo.
		return regInfo;
		
	}
	
}
