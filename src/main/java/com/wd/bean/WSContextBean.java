/*
 * Keeps the state of one entry in the WiFi STA settings list: its title, name and mode strings,
 * which entry and mode are chosen, and flags for joining, PPPoE set-up, DLNA support and DLNA on.
 * Strings start empty rather than null and every flag starts false.
 */
package com.wd.bean;

/**
 * WiFi STA内容类的实体类
 *
 */
public class WSContextBean {
	/**
	 * The IS_ constants run from 1 to 6; mWhichSelect starts at IS_SETTINGS, while mIsWhichMode
	 * starts at 0, which is none of them.
	 */
	public static final int IS_SETTINGS = 1;
	public static final int IS_WIRE = 2;
	public static final int IS_INTERNET = 3;
	public static final int IS_PPPOE = 4;
	public static final int IS_WIFIDISK = 5;
	public static final int IS_WIFILAN = 6;
	private String mWSTitle = "";
	private String mWSName = "";
	private String mWSMode = "";
	/**标识选中的条目*/
	private int mIsWhichMode = 0;
	/**标识是哪一个条目被选中了*/
	private int mWhichSelect = IS_SETTINGS;
	/**是否正在连接过程中*/
	private boolean isJoining = false;
	/**是否设置成功了PPPOE*/
	private boolean isSetPPPOE = false;
	/**是否具有DLNA功能*/
	private boolean isHasDlna = false;
	/**是否打开了DLNA*/
	private boolean isDlnaOn = false;
	public void setWSTitle(String wSTitle) {
		this.mWSTitle = wSTitle;
	}

	public String getWSTitle() {
		return mWSTitle;
	}

	public void setWSName(String wSName) {
		this.mWSName = wSName;
	}

	public String getWSName() {
		return mWSName;
	}

	public void setWSMode(String wSMode) {
		this.mWSMode = wSMode;
	}

	public String getWSMode() {
		return mWSMode;
	}

	public void setIsWhichMode(int isWhichMode) {
		this.mIsWhichMode = isWhichMode;
	}

	public int getIsWhichMode() {
		return mIsWhichMode;
	}

	public int getWhichSelect() {
		return mWhichSelect;
	}

	/**
	 * Any int is stored; no setter here checks its argument against the IS_ constants.
	 */
	public void setWhichSelect(int whichSelect) {
		this.mWhichSelect = whichSelect;
	}

	public boolean isJoining() {
		return isJoining;
	}

	public void setJoining(boolean isJoining) {
		this.isJoining = isJoining;
	}

	public boolean isSetPPPOE() {
		return isSetPPPOE;
	}

	public void setSetPPPOE(boolean isSetPPPOE) {
		this.isSetPPPOE = isSetPPPOE;
	}

	public boolean isHasDlna() {
		return isHasDlna;
	}

	public void setHasDlna(boolean isHasDlna) {
		this.isHasDlna = isHasDlna;
	}

	public boolean isDlnaOn() {
		return isDlnaOn;
	}

	public void setDlnaOn(boolean isDlnaOn) {
		this.isDlnaOn = isDlnaOn;
	}
}
