/*
 * Holds the settings of one Wi-Fi network: SSID, MAC, wireless mode, password, channel, security
 * mode and encryption type. The int fields take values from the constant groups defined here, and
 * every group uses 0 for its none or auto case, so a freshly built or cleared object is open,
 * unencrypted, auto mode and auto channel. Plain setters, two bulk setValue overloads and
 * clearValue are the only ways to change state, and nothing checks that a value belongs to its
 * intended group.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class WifiInfo {
	/**
	 * Security modes run 0 to 4: none, open WEP, WPA-PSK, WPA2-PSK and mixed.
	 */
	public static final int WIFINET_WIFI_INFO_SECURITY_NONE = 0; // open
																	// system
	public static final int WIFINET_WIFI_INFO_SECURITY_OPENWEP = 1;

	public static final int WIFINET_WIFI_INFO_SECURITY_WPAPSK = 2;
	public static final int WIFINET_WIFI_INFO_SECURITY_WPA2PSK = 3;

	public static final int WIFINET_WIFI_INFO_SECURITY_MIXED = 4;

	/**
	 * Encryption types share the same 0 to 3 range as other groups, so a bare int cannot show
	 * which group it came from.
	 */
	public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_NONE = 0;
	public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_AES = 1;
	public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_TKIP = 2;
	public static final int WIFINET_WIFI_INFO_ENCRYPTYPE_WEP = 3;

	/**
	 * Wireless modes run 0 to 4; mode 0 means no fixed mode, which the note below calls automatic.
	 */
	public static final int WIFINET_WIFI_INFO_MODE_NONE = 0;
	public static final int WIFINET_WIFI_INFO_MODE_11MBPS = 1;
	public static final int WIFINET_WIFI_INFO_MODE_54MBPS = 2;
	public static final int WIFINET_WIFI_INFO_MODE_150MBPS = 3;
	public static final int WIFINET_WIFI_INFO_MODE_11BGN = 4;
	/**
	 * 自动---WIFINET_WIFI_INFO_MODE_NONE
	 */

	public static final int WIFINET_WIFI_INFO_CHANNEL_AUTO = 0;

	private String mSSID; // SSID
	private String mMac; // mac
	private int mMode; // AP wireless mode;
						// WIFINET_WIFI_INFO_MODE_NONE:
						// WIFINET_WIFI_INFO_MODE_11MBPS:
						// WIFINET_WIFI_INFO_MODE_54MBPS:
						// WIFINET_WIFI_INFO_MODE_150MBPS:
	private String mPasswd; // SSID passwd
	/**
	 * Channel 0 stands for automatic selection, matching WIFINET_WIFI_INFO_CHANNEL_AUTO.
	 */
	private int mChannel; // AP wireless channel. 0-11 or 0 auto
	private int mSecurity; // SSID security mode
							// WIFINET_WIFI_INFO_SECURITY_NONE:
							// WIFINET_WIFI_INFO_SECURITY_OPENWEP:
							// WIFINET_WIFI_INFO_SECURITY_WPAPSK:
							// WIFINET_WIFI_INFO_SECURITY_WPA2PSK:
							// WIFINET_WIFI_INFO_SECURITY_MIXED:

	private int mEncrypType; // SSID encryption type
								// WIFINET_WIFI_INFO_ENCRYPTYPE_NONE
								// WIFINET_WIFI_INFO_ENCRYPTYPE_AES:
								// WIFINET_WIFI_INFO_ENCRYPTYPE_TKIP:
								// WIFINET_WIFI_INFO_ENCRYPTYPE_WEP:

	public WifiInfo() {
		// Strings start as empty rather than null, so getters can be compared without a null check
		// on a new object.
		mSSID = "";
		mMac = "";
		mMode = WIFINET_WIFI_INFO_MODE_NONE;
		mPasswd = "";
		mChannel = WIFINET_WIFI_INFO_CHANNEL_AUTO;
		mSecurity = WIFINET_WIFI_INFO_SECURITY_NONE;
		mEncrypType = WIFINET_WIFI_INFO_ENCRYPTYPE_NONE;
	}

	public void setValue(String ssid, String pwd) {
		// Only SSID and password change; mode, channel, security, encryption and MAC keep whatever
		// they held before.
		setSSID(ssid);
		setPasswd(pwd);

	}

	public void setValue(String ssid, String pwd, int security, int mode,
			int channel, int encryp, String mac) {
		// Arguments arrive as security, mode, channel, encryption, MAC, which differs from field
		// order; a call such as setValue("lab", "pw", 3, 4, 0, 1, "") yields WPA2-PSK, mode 4,
		// auto channel and AES.
		setSSID(ssid);
		setPasswd(pwd);
		setSecurity(security);
		setMode(mode);
		setChannel(channel);
		setEncrypType(encryp);
		setMac(mac);
	}

	public void clearValue() {
		// Resets every field to the same values the constructor sets.
		setSSID("");
		setMac("");
		setMode(WIFINET_WIFI_INFO_MODE_NONE);
		setPasswd("");
		setChannel(WIFINET_WIFI_INFO_CHANNEL_AUTO);
		setSecurity(WIFINET_WIFI_INFO_SECURITY_NONE);
		setEncrypType(WIFINET_WIFI_INFO_ENCRYPTYPE_NONE);
	}

	/**
	 * AP名称
	 * 
	 * @return
	 */
	public String getSSID() {
		return mSSID;
	}

	public void setSSID(String mSSID) {
		this.mSSID = mSSID;
	}

	/**
	 * Mac地址
	 * 
	 * @return
	 */
	public String getMac() {
		return mMac;
	}

	public void setMac(String mMac) {
		this.mMac = mMac;
	}

	/**
	 * 无线网制式 WIFINET_WIFI_INFO_MODE_NONE: WIFINET_WIFI_INFO_MODE_11MBPS:
	 * WIFINET_WIFI_INFO_MODE_54MBPS: WIFINET_WIFI_INFO_MODE_150MBPS:
	 * 
	 * @return
	 */
	public int getMode() {
		return mMode;
	}

	public void setMode(int mMode) {
		this.mMode = mMode;
	}

	/**
	 * SSID密码
	 * 
	 * @return
	 */
	public String getPasswd() {
		return mPasswd;
	}

	public void setPasswd(String mPasswd) {
		this.mPasswd = mPasswd;
	}

	/**
	 * AP 无线网络通道(0-11or 0// 0 etch)
	 * 
	 * @return
	 */
	public int getChannel() {
		return mChannel;
	}

	public void setChannel(int mChannel) {
		this.mChannel = mChannel;
	}

	/**
	 * 安全性 WIFINET_WIFI_INFO_SECURITY_NONE: WIFINET_WIFI_INFO_SECURITY_OPENWEP:
	 * WIFINET_WIFI_INFO_SECURITY_WPAPSK: WIFINET_WIFI_INFO_SECURITY_WPA2PSK:
	 * WIFINET_WIFI_INFO_SECURITY_MIXED:
	 * 
	 * @return
	 */
	public int getSecurity() {
		return mSecurity;
	}

	public void setSecurity(int mSecurity) {
		this.mSecurity = mSecurity;
	}

	/**
	 * 加密方式 WIFINET_WIFI_INFO_ENCRYPTYPE_NONE WIFINET_WIFI_INFO_ENCRYPTYPE_AES:
	 * WIFINET_WIFI_INFO_ENCRYPTYPE_TKIP: WIFINET_WIFI_INFO_ENCRYPTYPE_WEP:
	 * 
	 * @return
	 */
	public int getEncrypType() {
		return mEncrypType;
	}

	public void setEncrypType(int mEncrypType) {
		this.mEncrypType = mEncrypType;
	}

}
