/*
 * Plain holder for a disk's name, ID and two nickname strings. Name and ID start as empty strings
 * while both nicknames start null, so a caller reading them before they are set must allow for
 * null.
 */
package com.wd.bean;

public class DiskInfoBean {
	private String mNicky;
	private String mNickySecond;
	private String mDiskName = "";
	private String mDiskID = "";

	public String getDiskID() {
		return mDiskID;
	}
	
	public void setDiskID(String mDiskID) {
		this.mDiskID = mDiskID;
	}
	
	public String getNickySecond() {
		return mNickySecond;
	}

	public void setNickySecond(String mNickySecond) {
		this.mNickySecond = mNickySecond;
	}

	public String getNicky() {
		return mNicky;
	}

	public void setNicky(String mNicky) {
		this.mNicky = mNicky;
	}

	public String getDiskName() {
		return mDiskName;
	}
	
	public void setDiskName(String mDiskName) {
		this.mDiskName = mDiskName;
	}

}
