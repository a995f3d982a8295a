/*
 * Holds a static WAN address set: IP, subnet mask, gateway and two DNS servers, all as text.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiWanIP {
	private String mIP;
	private String mMask;
	private String mGateWay;
	private String mDNS1;
	private String mDNS2;

	public WifiWanIP() {
		// All fields start as empty strings, the same state clearValue restores.
		mIP = "";
		mMask = "";
		mGateWay = "";
		mDNS1 = "";
		mDNS2 = "";
	}

	public void setValue(String ip, String mask, String gateway, String dns1,
			String dns2) {
		// Values are taken in the order IP, mask, gateway, first DNS, second DNS and stored
		// unchanged without format checks.
		setIP(ip);
		setMask(mask);
		setGateWay(gateway);
		setDNS1(dns1);
		setDNS2(dns2);
	}

	public void clearValue() {
		// Clears to empty strings rather than null, so readers never meet a null after a reset.
		setIP("");
		setMask("");
		setGateWay("");
		setDNS1("");
		setDNS2("");
	}

	/**
	 * IP 地址
	 * 
	 * @return
	 */
	public String getIP() {
		return mIP;
	}

	public void setIP(String mIP) {
		this.mIP = mIP;
	}

	/**
	 * 子网掩码
	 * 
	 * @return
	 */
	public String getMask() {
		return mMask;
	}

	public void setMask(String mMask) {
		this.mMask = mMask;
	}

	/**
	 * 默认网关
	 * 
	 * @return
	 */
	public String getGateWay() {
		return mGateWay;
	}

	public void setGateWay(String mGateWay) {
		this.mGateWay = mGateWay;
	}

	/**
	 * DNS1
	 * 
	 * @return
	 */
	public String getDNS1() {
		return mDNS1;
	}

	public void setDNS1(String mDNS1) {
		this.mDNS1 = mDNS1;
	}

	/**
	 * DNS2
	 * 
	 * @return
	 */
	public String getDNS2() {
		return mDNS2;
	}

	public void setDNS2(String mDNS2) {
		this.mDNS2 = mDNS2;
	}

}
