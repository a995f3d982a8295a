/*
 * Plain holder for one disk's values, filled through its setters. Capacity, used space and the
 * other sizes are kept as strings exactly as received; only status and mount are numbers.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

/**
 * 磁盘信息: one disk plugged into the device. Mount is 0 while the disk is still being mounted.
 * The strings start empty, never null.
 */
public class DiskInfo {

	private String mDiskID = "";
	private String mDiskName = "";
	/**
	 * The two nicky fields are independent; setting one leaves the other unchanged.
	 */
	private String mNicky = "";
	private String mNickySecond = "";
	private String mVendor = "";
	private String mFirmware = "";
	private String mSerial = "";
	/**
	 * Capacity, used and cache are text, so any arithmetic on them needs parsing first.
	 */
	private String mCapacity = "";
	private String mUsed = "";
	private String mCache = "";
	private String mRaid = "";
	/**
	 * Stays 0 until setStatus is called, as does mMount.
	 */
	private int mStatus;
	private int mMount;

	public String getDiskID() {
		return mDiskID;
	}

	/**
	 * Setters store the argument as given; passing null replaces the empty default with null.
	 */
	public void setDiskID(String DiskID) {
		this.mDiskID = DiskID;
	}

	public String getDiskName() {
		return mDiskName;
	}

	public void setDiskName(String DiskName) {
		this.mDiskName = DiskName;
	}

	public String getNicky() {
		return mNicky;
	}

	public void setNicky(String Nicky) {
		this.mNicky = Nicky;
	}

	public String getNickySecond() {
		return mNickySecond;
	}

	public void setNickySecond(String NickySecond) {
		this.mNickySecond = NickySecond;
	}

	public String getVendor() {
		return mVendor;
	}

	public void setVendor(String Vendor) {
		this.mVendor = Vendor;
	}

	public String getFirmware() {
		return mFirmware;
	}

	public void setFirmware(String Firmware) {
		this.mFirmware = Firmware;
	}

	public String getSerial() {
		return mSerial;
	}

	public void setSerial(String Serial) {
		this.mSerial = Serial;
	}

	public String getCapacity() {
		return mCapacity;
	}

	public void setCapacity(String Capacity) {
		this.mCapacity = Capacity;
	}

	public String getUsed() {
		return mUsed;
	}

	public void setUsed(String Used) {
		this.mUsed = Used;
	}

	public String getCache() {
		return mCache;
	}

	public void setCache(String Cache) {
		this.mCache = Cache;
	}

	public String getRaid() {
		return mRaid;
	}

	public void setRaid(String Raid) {
		this.mRaid = Raid;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int Status) {
		this.mStatus = Status;
	}

	public int getMount() {
		return mMount;
	}

	public void setMount(int Mount) {
		this.mMount = Mount;
	}

}
