package com.wd.jni;

import com.wd.jnibean.DeviceInfoList;

/**
 * JNI binding for finding devices on the local network; the method is implemented natively.
 */
public class SearchDevice {

	/**
	 * 搜索局域网设备（需单独线程执行）
	 * 每找到一个设备即以 DeviceInfo 的 set 方法填值，再经 addListDeviceInfo 加入列表（按生产商过滤）
	 * @param devList 接收设备的列表
	 * @return 找到的设备数量，负值为错误
	 */
	public native int SearchDeviceInfo(DeviceInfoList devList);

	static {
		// The native library loads when the class is first used, before any search can run.
		System.loadLibrary("CommunicateDevice");
	}
}
