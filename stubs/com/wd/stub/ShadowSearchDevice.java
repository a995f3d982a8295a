package com.wd.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.wd.jni.SearchDevice;
import com.wd.jnibean.DeviceInfoList;

/**
 * STAND-IN: Robolectric shadow of the JNI binding SearchDevice (native library cannot be had).
 * Discovery finds the one device WDiskDevice stands in for, on loopback.
 */
@Implements(SearchDevice.class)
public class ShadowSearchDevice {

	@Implementation
	protected static void __staticInitializer__() {
		// System.loadLibrary("CommunicateDevice") is not run
	}

	@Implementation
	protected int SearchDeviceInfo(DeviceInfoList devList) {
		return WDiskDevice.search(devList);
	}
}
