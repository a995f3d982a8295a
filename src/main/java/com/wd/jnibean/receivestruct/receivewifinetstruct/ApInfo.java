/*
 * Groups the settings of one access point: a default flag, its Wi-Fi details, signal strength,
 * DHCP mode and the static WAN addresses. The constructor and clearValue put the object into the
 * same empty state, with both nested objects set to null.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class ApInfo {

	/**
	 * The default flag has three states: 0 not default, 1 default, 2 error.
	 */
	public static final int WIFINET_AP_INFO_DEFAULT_FALSE = 0;
	public static final int WIFINET_AP_INFO_DEFAULT_TURE = 1;
	public static final int WIFINET_AP_INFO_DEFAULT_ERROR = 2;

	/**
	 * DHCP mode 0 means static addressing, where the WAN IP block applies; 1 means dynamic.
	 */
	public static final int WIFINET_AP_INFO_DHCP_STATUS_STATIC = 0;
	public static final int WIFINET_AP_INFO_DHCP_STATUS_DYNAMIC = 1;

	private int mDefault;
	private WifiInfo mWifiInfo;
	private String mDbm;
	private int mDhcpStatus;
	private WifiWanIP mWanIP;

	public ApInfo() {
		mDefault = WIFINET_AP_INFO_DEFAULT_FALSE;
		mWifiInfo = null;
		mDbm = "";
		mDhcpStatus = WIFINET_AP_INFO_DHCP_STATUS_STATIC;
		mWanIP = null;
	}

	public void clearValue() {
		// The nested WifiInfo and WifiWanIP are detached as null rather than cleared, so callers
		// holding them keep their old values.
		setDefault(WIFINET_AP_INFO_DEFAULT_FALSE);
		setWifiInfo(null);
		setDbm("");
		setDhcpStatus(WIFINET_AP_INFO_DHCP_STATUS_STATIC);
		setWanIP(null);
	}

	/**
	 * 是否默认
	 * 
	 * @return
	 */
	public int getDefault() {
		return mDefault;
	}

	public void setDefault(int mDefault) {
		this.mDefault = mDefault;
	}

	/**
	 * ssid,密码，加密方式，安全性，AP无线网模式，通道
	 * 
	 * @return
	 */
	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}

	public void setWifiInfo(WifiInfo mWifiInfo) {
		this.mWifiInfo = mWifiInfo;
	}

	/**
	 * 信号强度
	 * 
	 * @return
	 */
	public String getDbm() {
		return mDbm;
	}

	public void setDbm(String mDbm) {
		this.mDbm = mDbm;
	}

	/**
	 * DHCP状态
	 * 
	 * @return
	 */
	public int getDhcpStatus() {
		return mDhcpStatus;
	}

	public void setDhcpStatus(int mDhcpStatus) {
		this.mDhcpStatus = mDhcpStatus;
	}

	/**
	 * 若使用静态时，WANIP,子网掩码默认网关，DNS
	 * 
	 * @return
	 */
	public WifiWanIP getWanIP() {
		return mWanIP;
	}

	public void setWanIP(WifiWanIP mWanIP) {
		this.mWanIP = mWanIP;
	}

	

}
