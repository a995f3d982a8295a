package com.wd.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.wd.jni.DeviceCommunicateInter;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * STAND-IN: Robolectric shadow of the JNI binding DeviceCommunicateInter, whose native library
 * (libCommunicateDevice) cannot be had. Instead of loading it, every native method is answered by
 * WDiskDevice, the device stand-in working on a folder of this machine. Registered in
 * src/test/resources/robolectric.properties (shadows=, instrumentedPackages=com.wd.jni).
 */
@Implements(DeviceCommunicateInter.class)
public class ShadowDeviceCommunicateInter {

	@Implementation
	protected static void __staticInitializer__() {
		// System.loadLibrary("CommunicateDevice") is not run
	}

	@Implementation
	protected int InitCommunicateDll(boolean bCleaninvaliddevice, String sDevicelistxml) {
		WDiskDevice.start();
		return 0;
	}

	@Implementation
	protected void ExitCommunicateDll() {
		WDiskDevice.unregister();
	}

	@Implementation
	protected int DoRegisterDevice(RegisterInfo info, TaskReceive receive) {
		return WDiskDevice.register(info, receive);
	}

	@Implementation
	protected int UnRegisterDevice(RegisterInfo info) {
		return WDiskDevice.unregister();
	}

	@Implementation
	protected boolean IsDeviceRegister(String sDeviceID) {
		return WDiskDevice.isRegistered(sDeviceID);
	}

	@Implementation
	protected int GetDeviceStatus(String sDeviceID) {
		return sDeviceID == null || WDiskDevice.isRegistered(sDeviceID) ? 1 : 0;
	}

	@Implementation
	protected int SendCommandToDevice(TaskSend task) {
		return WDiskDevice.send(task);
	}

	@Implementation
	protected void RecallCommandHandle() {
		// the device pushes no commands
	}

	@Implementation
	protected void RecallOfflineHandle(RegisterDeviceStatus status) {
		WDiskDevice.setStatusHolder(status);
	}
}
