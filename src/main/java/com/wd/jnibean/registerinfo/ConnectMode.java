/*
 * Holds three ints that only the constructor and copyValue can set.
 */
package com.wd.jnibean.registerinfo;

/**
 * 連接模式: device connect mode (1 LAN, 2, 3 WAN), cloud mode and server port.
 */
public class ConnectMode {
	private int mDeviceConnectMode;
	private int mCloudConnectMode;
	private int mServerPort;

	public ConnectMode(int DeviceConnectMode, int CloudConnectMode, int ServerPort) {
		this.mDeviceConnectMode = DeviceConnectMode;
		this.mCloudConnectMode = CloudConnectMode;
		this.mServerPort = ServerPort;
	}

	/**
	 * Copies field by field, so the two objects stay separate afterwards; a null mode throws
	 * before any field changes.
	 */
	public void copyValue(ConnectMode mode) {
		this.mDeviceConnectMode = mode.getDeviceConnectMode();
		this.mCloudConnectMode = mode.getCloudConnectMode();
		this.mServerPort = mode.getServerPort();
	}

	public int getDeviceConnectMode() {
		return mDeviceConnectMode;
	}

	public int getCloudConnectMode() {
		return mCloudConnectMode;
	}

	public int getServerPort() {
		return mServerPort;
	}
}
