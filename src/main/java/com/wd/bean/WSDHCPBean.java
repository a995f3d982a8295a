/*
 * Pairs a title with DHCP info text for one entry; both start as empty strings.
 */
package com.wd.bean;

/**
 * WiFi STA DHCP条目的实体类
 *
 */
public class WSDHCPBean {

	private String mWSTitle = "";
	private String mWSDHCPInfo = "";

	public void setWSTitle(String wSTitle) {
		this.mWSTitle = wSTitle;
	}

	public String getWSTitle() {
		return mWSTitle;
	}

	public void setWSDHCPInfo(String wSDHCPInfo) {
		this.mWSDHCPInfo = wSDHCPInfo;
	}

	public String getWSDHCPInfo() {
		return mWSDHCPInfo;
	}
}
