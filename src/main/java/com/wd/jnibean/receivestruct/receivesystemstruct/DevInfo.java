/*
 * Plain holder of the device's identity strings, filled field by field through its setters and
 * read back unchanged.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

/**
 * 设备信息: vendor, product line (type line), firmware version, serials and MACs.
 * The strings start empty, never null.
 */
public class DevInfo {

	/**
	 * Two MAC strings kept side by side; neither is derived from the other.
	 */
	private String mMac0 = "";
	private String mMac1 = "";
	private String mModules = "";
	private String mName = "";
	private String mSN = "";
	private String mTypeLine = "";
	private String mVendor = "";
	/**
	 * The version is kept as text, so comparing versions needs parsing by the caller.
	 */
	private String mVersion = "";
	/**
	 * Stored separately from mSN; the two are set independently.
	 */
	private String mXLSN = "";

	public String getMac0() {
		return mMac0;
	}

	/**
	 * Setters store the argument as given; null overwrites the empty default.
	 */
	public void setMac0(String Mac0) {
		this.mMac0 = Mac0;
	}

	public String getMac1() {
		return mMac1;
	}

	public void setMac1(String Mac1) {
		this.mMac1 = Mac1;
	}

	public String getModules() {
		return mModules;
	}

	public void setModules(String Modules) {
		this.mModules = Modules;
	}

	public String getName() {
		return mName;
	}

	public void setName(String Name) {
		this.mName = Name;
	}

	public String getSN() {
		return mSN;
	}

	public void setSN(String SN) {
		this.mSN = SN;
	}

	public String getTypeLine() {
		return mTypeLine;
	}

	public void setTypeLine(String TypeLine) {
		this.mTypeLine = TypeLine;
	}

	public String getVendor() {
		return mVendor;
	}

	public void setVendor(String Vendor) {
		this.mVendor = Vendor;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String Version) {
		this.mVersion = Version;
	}

	public String getXLSN() {
		return mXLSN;
	}

	public void setXLSN(String XLSN) {
		this.mXLSN = XLSN;
	}

}
