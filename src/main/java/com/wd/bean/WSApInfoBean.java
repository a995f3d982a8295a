/*
 * Wraps one scanned access point for a list entry, together with a click-selection string and a
 * join flag.
 */
package com.wd.bean;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;

/**
 *WiFi STA增强扫描AP的的实体类
 *
 */
public class WSApInfoBean {
	private ApInfo apInfo = null;
	/**是否被选择，用于用户对某个条目的点击*/
	private String isCheck = "";
	/**是否是加入了，用于多选的情况，一个代表连接，一个代表加入*/
	private boolean isJoin = false;
	public WSApInfoBean() {
		this.apInfo = new ApInfo();
	}

	/**
	 * Copies five fields into the bean's own ApInfo instead of keeping apinfo, so swapping or
	 * reusing the passed object leaves this one in place; a null apinfo throws
	 * NullPointerException.
	 */
	public void setApInfo(ApInfo apinfo) {
		this.apInfo.setDbm(apinfo.getDbm());
		this.apInfo.setDefault(apinfo.getDefault());
		this.apInfo.setDhcpStatus(apinfo.getDhcpStatus());
		this.apInfo.setWanIP(apinfo.getWanIP());
		this.apInfo.setWifiInfo(apinfo.getWifiInfo());
	}

	public ApInfo getApInfo() {
		return apInfo;
	}

	public void setJoin(boolean isJoin) {
		this.isJoin = isJoin;
	}

	public boolean isJoin() {
		return isJoin;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

}
