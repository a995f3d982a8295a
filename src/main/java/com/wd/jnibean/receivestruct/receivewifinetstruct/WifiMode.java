/*
 * Stores the working mode of the Wi-Fi unit as one int chosen from the constants below.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiMode {
	/**
	 * Unset is -1 rather than 0, because 0 is the real bridge mode.
	 */
	public static final int WIFINET_WIFI_MODE_MODE_NONE = -1;
	public static final int WIFINET_WIFI_MODE_MODE_BRIDGE = 0;
	public static final int WIFINET_WIFI_MODE_MODE_ROUTER = 1;
	public static final int WIFINET_WIFI_MODE_MODE_REPEATERS = 2;
	public static final int WIFINET_WIFI_MODE_MODE_APCLIENT = 3;

	private int mMode;

	public WifiMode() {
		// A new object reports no mode until one is set.
		mMode = WIFINET_WIFI_MODE_MODE_NONE;
	}

	/**
	 * wifi工作模式 WIFINET_WIFI_MODE_MODE_NONE !< 未设置 WIFINET_WIFI_MODE_MODE_BRIDGE !<
	 * 无线网桥 WIFINET_WIFI_MODE_MODE_ROUTER !< 无线路由。
	 * WIFINET_WIFI_MODE_MODE_REPEATERS !< 无线中继 WIFINET_WIFI_MODE_MODE_APCLIENT
	 * !< 无线客户端
	 * 
	 * @return
	 */
	public int getMode() {
		return mMode;
	}

	public void setMode(int mMode) {
		this.mMode = mMode;
	}

}
