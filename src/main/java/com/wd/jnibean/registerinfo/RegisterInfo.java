/*
 * Holds one device registration record: device ID, external IP, login name and password,
 * connection mode, response status, session lifetime and keep-connected time. Values come from the
 * all-argument constructor, from the setters, or from copyValue, which overwrites every field from
 * another record.
 */
package com.wd.jnibean.registerinfo;

import com.wd.common.WLANConst;

public class RegisterInfo {
	/**
	 * 註冊的設備ID
	 */
	private String mID;

	/**
	 * 註冊的外网ip地址
	 */
	private String mIP;

	/**
	 * 登錄的用戶名稱
	 */
	private String mUserName;

	/**
	 * 登錄的用戶密碼
	 */
	private String mUserPwd;

	/**
	 * 註冊連接模式
	 */
	private ConnectMode mConnectMode;

	/**
	 * 響應狀態, 0 為默認值
	 */
	private int mDevStatus;

	/**
	 * 傳輸會話生命周期
	 */
	private long mTimeout;

	/**
	 * 註冊結點與註冊服務器保持連接的時間
	 */
	private long mKeepTime;
	
	/**
	 * Fills in defaults: empty strings for the text fields, a LAN device mode with the WLANConst
	 * null cloud mode and no-port values, status 0, timeout 30 and keep time 30000. The
	 * ConnectMode must be built here because copyValue writes into it rather than replacing it.
	 */
	public RegisterInfo() {
		mID = "";
		mIP = "";
		mUserName = "";
		mUserPwd = "";
		mConnectMode = new ConnectMode(WLANConst.CONNECT_DEVICE_MODE_LAN,WLANConst.CONNECT_CLOUD_MODE_NULL,WLANConst.SERVER_PORT_NONO);
		mDevStatus = 0;
		mTimeout = 30;
		mKeepTime = 30000;
	}
	
	/**
	 * Stores each argument exactly as given, with no checks. A later copyValue call on this object
	 * needs a non-null connectMode, because it writes into that object.
	 */
	public RegisterInfo(String ID,String IP,String UserName,String UserPwd,ConnectMode connectMode,int DevStatus,long Timeout,long KeepTime) {
		this.mID = ID;
		this.mIP = IP;
		this.mUserName = UserName;
		this.mUserPwd = UserPwd;
		this.mConnectMode = connectMode;
		this.mDevStatus = DevStatus;
		this.mTimeout = Timeout;
		this.mKeepTime = KeepTime;
	}
	
	public void copyValue(RegisterInfo reg) {
		this.mID = reg.getID();
		this.mIP = reg.getIP();
		this.mUserName = reg.getUserName();
		this.mUserPwd = reg.getUserPwd();
		// Copies into the existing ConnectMode object instead of taking reg's reference, so this
		// record keeps its own mode instance.
		this.mConnectMode.copyValue(reg.getConnectMode());
		this.mDevStatus = reg.getDevStatus();
		this.mTimeout = reg.getTimeout();
		this.mKeepTime = reg.getKeepTime();					
	}

	public String getID() {
		return mID;
	}

	public void setID(String ID) {
		this.mID = ID;
	}

	public String getIP() {
		return mIP;
	}

	public void setIP(String IP) {
		this.mIP = IP;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String UserName) {
		this.mUserName = UserName;
	}

	public String getUserPwd() {
		return mUserPwd;
	}

	public void setUserPwd(String UserPwd) {
		this.mUserPwd = UserPwd;
	}

	public ConnectMode getConnectMode() {
		return mConnectMode;
	}

	public void setConnectMode(ConnectMode connectMode) {
		this.mConnectMode = connectMode;
	}

	public long getTimeout() {
		return mTimeout;
	}

	public void setTimeout(long Timeout) {
		this.mTimeout = Timeout;
	}

	public int getDevStatus() {
		return mDevStatus;
	}

	public void setDevStatus(int DevStatus) {
		this.mDevStatus = DevStatus;
	}

	public long getKeepTime() {
		return mKeepTime;
	}

	public void setKeepTime(long KeepTime) {
		this.mKeepTime = KeepTime;
	}
	
	
}
