package com.wd.dao;

import com.wd.app.AppInitGlobal;
import com.wd.jni.DeviceCommunicateInter;
import com.wd.jni.SearchDevice;

/**
 * Creates the JNI objects the app talks to the device through.
 */
public class InitAndDestroyJniLib {

	/**
	 * 加载通信库：建立通信对象与搜索设备对象（不搜索）
	 */
	public static void initJniLib() {
		// The communication object is made before the search object; no search starts here.
		initDeviceCommunicateInter();
		AppInitGlobal.searchDevice = new SearchDevice();
	}

	/**
	 * 建立并初始化通信对象；设备在线状态由通信库写入 AppInitGlobal.regDevStatus
	 */
	public static void initDeviceCommunicateInter() {
		DeviceCommunicateInter devCommInter = new DeviceCommunicateInter();
		devCommInter.InitCommunicateDll(true, null);
		devCommInter.RecallOfflineHandle(AppInitGlobal.regDevStatus);
		// Stored only after both calls, so a non-null DevCommInter has already been initialised.
		AppInitGlobal.DevCommInter = devCommInter;
	}
}
