package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetWifiInfo {
	private SendStandardParam mSendStandardParam = null;
	/**
	 * Stays null after the no-argument constructor until setWifiInfo is called, so readers must
	 * handle null.
	 */
	private WifiInfo mWifiInfo = null;

	public SetWifiInfo() {
		super();
		this.mSendStandardParam = new SendStandardParam("127.0.0.1",80,
				"protocol.csp", "net", "wifi_ap", "set");
	}

	public SetWifiInfo(WifiInfo wifiInfo) {
		super();
		mWifiInfo = wifiInfo;

		this.mSendStandardParam = new SendStandardParam("127.0.0.1",80,
				"protocol.csp", "net", "wifi_ap", "set");
	}

	public SetWifiInfo(WifiInfo wifiInfo, String IP) {
		super();
		mWifiInfo = wifiInfo;

		this.mSendStandardParam = new SendStandardParam(IP,80,
				"protocol.csp", "net", "wifi_ap", "set");
	}


	/**
	 * This is the only constructor that lets the caller choose the port; the others fix it at 80.
	 */
	public SetWifiInfo(WifiInfo wifiInfo, String IP,int Port) {
		super();
		mWifiInfo = wifiInfo;

		this.mSendStandardParam = new SendStandardParam(IP,Port,
				"protocol.csp", "net", "wifi_ap", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public WifiInfo getWifiInfo() {
		return mWifiInfo;
	}

	public void setWifiInfo(WifiInfo mWifiInfo) {
		this.mWifiInfo = mWifiInfo;
	}


}
