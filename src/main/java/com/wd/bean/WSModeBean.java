/*
 * Holds one WiFi STA mode choice: its title, mode and security codes, and whether it is selected.
 */
package com.wd.bean;

/**
 *WiFi STA模式的实体类
 *
 */
public class WSModeBean {
	private String mWSTitle = "";
	private int mMode = 0;
	private int mSecurity = 0;
	private boolean isSelect = false;

	public void setWSTitle(String wSTitle) {
		this.mWSTitle = wSTitle;
	}

	public String getWSTitle() {
		return mWSTitle;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Mode and security both start at 0 and are stored without any range check.
	 */
	public void setMode(int mode) {
		this.mMode = mode;
	}

	public int getMode() {
		return mMode;
	}

	public void setSecurity(int security) {
		this.mSecurity = security;
	}

	public int getSecurity() {
		return mSecurity;
	}

}
