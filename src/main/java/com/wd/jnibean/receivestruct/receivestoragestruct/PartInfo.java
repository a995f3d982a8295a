/*
 * Plain holder for one partition, filled through its setters; sizes are strings as received, and
 * the two flags are booleans.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

/**
 * 分区信息: one partition of a device disk; Path is its device path.
 */
public class PartInfo {

	/**
	 * Every string starts empty, so an unset field reads as an empty string rather than null.
	 */
	private String mPartName = "";
	private String mPartLabel = "";
	private String mPath = "";
	private String mSystem = "";
	/**
	 * Total, free and unfree are strings, so sums or comparisons need parsing first.
	 */
	private String mTotal = "";
	private String mFree = "";
	private String mUnFree = "";
	/**
	 * Both flags are false until set.
	 */
	private boolean mUsed;
	private boolean mReadOnly;

	public String getPartName() {
		return mPartName;
	}

	public void setPartName(String PartName) {
		this.mPartName = PartName;
	}

	public String getPartLabel() {
		return mPartLabel;
	}

	public void setPartLabel(String PartLabel) {
		this.mPartLabel = PartLabel;
	}

	public String getPath() {
		return mPath;
	}

	/**
	 * Stored as given; null replaces the empty default.
	 */
	public void setPath(String Path) {
		this.mPath = Path;
	}

	public String getSystem() {
		return mSystem;
	}

	public void setSystem(String System) {
		this.mSystem = System;
	}

	public String getTotal() {
		return mTotal;
	}

	public void setTotal(String Total) {
		this.mTotal = Total;
	}

	public String getFree() {
		return mFree;
	}

	public void setFree(String Free) {
		this.mFree = Free;
	}

	public String getUnFree() {
		return mUnFree;
	}

	public void setUnFree(String UnFree) {
		this.mUnFree = UnFree;
	}

	public boolean isUsed() {
		return mUsed;
	}

	public void setUsed(boolean Used) {
		this.mUsed = Used;
	}

	public boolean isReadOnly() {
		return mReadOnly;
	}

	public void setReadOnly(boolean ReadOnly) {
		this.mReadOnly = ReadOnly;
	}

}
