/*
 * Plain holder for the device clock and its sync settings, filled through setters. The date and
 * time are kept as separate int parts rather than one value.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备时间: date and time, zone, and the time-server sync settings.
 */
public class TimeInfo {

	/**
	 * All time parts are 0 until set, so an unset TimeInfo reads as all zeros.
	 */
	private int mYear;
	private int mMon;
	private int mDay;
	private int mHour;
	private int mMin;
	private int mSec;
	private String mZone = "";
	private boolean mSync;
	private int mInterval;
	/**
	 * Starts as an empty list; getListTServer returns this same list, so adding to it changes the
	 * object.
	 */
	private List<String> mListTServer = new ArrayList<String>();

	public int getYear() {
		return mYear;
	}

	public void setYear(int Year) {
		this.mYear = Year;
	}

	public int getMon() {
		return mMon;
	}

	public void setMon(int Mon) {
		this.mMon = Mon;
	}

	public int getDay() {
		return mDay;
	}

	public void setDay(int Day) {
		this.mDay = Day;
	}

	public int getHour() {
		return mHour;
	}

	public void setHour(int Hour) {
		this.mHour = Hour;
	}

	public int getMin() {
		return mMin;
	}

	public void setMin(int Min) {
		this.mMin = Min;
	}

	public int getSec() {
		return mSec;
	}

	public void setSec(int Sec) {
		this.mSec = Sec;
	}

	public String getZone() {
		return mZone;
	}

	public void setZone(String Zone) {
		this.mZone = Zone;
	}

	public boolean isSync() {
		return mSync;
	}

	public void setSync(boolean Sync) {
		this.mSync = Sync;
	}

	public int getInterval() {
		return mInterval;
	}

	public void setInterval(int Interval) {
		this.mInterval = Interval;
	}

	public List<String> getListTServer() {
		return mListTServer;
	}

	public void setListTServer(List<String> ListTServer) {
		// Replaces the list reference itself, so later changes to the caller's list show here.
		this.mListTServer = ListTServer;
	}

}
