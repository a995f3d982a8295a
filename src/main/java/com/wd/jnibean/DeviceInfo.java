/*
 * Holds the descriptive fields of one discovered device: id, IP, name, type and its line-style
 * form, firmware version, maker and a current-operation code, each exposed through a plain getter
 * and setter pair. DeviceInfoList reads the maker and IP fields to decide whether a device is
 * kept.
 */
package com.wd.jnibean;

/**
 * 设备属性类
 */
public class DeviceInfo 
{
	// 设备id
	private String mID;
	// 设备ip
	private String mIP;
	// 设备名称
	private String mName;
	// 设备类型
	private String mDType;
	// 设备类型以线的方式描述
	private String mDTypeLine;
	// 设备固件版本
	private String mVersion;
	// 设备生产商
	private String mFactory;
	//当前操作
	private int mCurOpt;
	
	// id
	public String getmId() {
		return mID;
	}
	public void setmId(String mId) {
		this.mID = mId;
	}
	// ip
	public String getmIp() {
		return mIP;
	}
	public void setmIp(String mIp) {
		this.mIP = mIp;
	}
	// 名称
	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	// 设备类型
	public String getmDType() {
		return mDType;
	}
	public void setmDType(String mDType) {
		this.mDType = mDType;
	}
	// 设备类型以线的方式描述 
	public String getDTypeLine() {
		return mDTypeLine;
	}
	public void setDTypeLine(String mDTypeLine) {
		this.mDTypeLine = mDTypeLine;
	}
	// 固件版本
	public String getVersion() {
		return mVersion;
	}
	public void setVersion(String mVersion) {
		this.mVersion = mVersion;
	}	
	// 生产工厂
	public String getmFactory() {
		return mFactory;
	}
	public void setmFactory(String mFactory) {
		this.mFactory = mFactory;
	}
	/**
	 * The current-operation code starts at 0 and is only changed through the setter below; no
	 * meaning is given to its values here.
	 */
	public int getmCurOpt() {
		return mCurOpt;
	}
	public void setmCurOpt(int mCurOpt) {
		this.mCurOpt = mCurOpt;
	}


}
