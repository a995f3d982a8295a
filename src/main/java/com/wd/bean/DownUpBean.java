/*
 * Mutable record for one entry in a transfer list, holding the file's identity, its size, where it
 * is saved, progress text, and display or control flags. Several text fields start as placeholder
 * words until they are set. No setter checks or derives any value, so callers must keep related
 * fields consistent themselves.
 */
package com.wd.bean;

public class DownUpBean {
	private String mDName = "name";
	private String mDPath = "path";
	private String mDType = "type";
	/**
	 * mDSize is free text and mDLSize a byte count; neither is computed from the other, so both
	 * must be set.
	 */
	private String mDSize = "";
	private long mDLSize = 0;
	private String mDSavePath = "";
	/**
	 * A Boolean wrapper rather than a primitive, so setIsCurOpt can store null.
	 */
	private Boolean isCurOpt = false;
	/**
	 * mOptType, mCompareType and mReTransfer all start at 1, and mDeleteTab starts at -1.
	 */
	private int mOptType = 1;
	private String mDPercent = "percent";
	private String mDProcess = "process";
	private int mDeleteTab = -1;
	private int mCompareType = 1;
	private boolean mIsShowBtn=false;
	private int mReTransfer=1;
	
	
	public int getmReTransfer() {
		return mReTransfer;
	}

	public void setmReTransfer(int mReTransfer) {
		this.mReTransfer = mReTransfer;
	}

	public String getmDName() {
		return mDName;
	}

	public void setmDName(String mDName) {
		this.mDName = mDName;
	}

	public String getmDPath() {
		return mDPath;
	}

	public void setmDPath(String mDPath) {
		this.mDPath = mDPath;
	}

	public String getmDSize() {
		return mDSize;
	}

	public void setmDSize(String mDSize) {
		this.mDSize = mDSize;
	}

	public String getmDType() {
		return mDType;
	}

	public void setmDType(String mDType) {
		this.mDType = mDType;
	}

	public String getmDPercent() {
		return mDPercent;
	}

	public void setmDPercent(String mDPercent) {
		this.mDPercent = mDPercent;
	}

	public String getmDProcess() {
		return mDProcess;
	}

	public void setmDProcess(String mDProcess) {
		this.mDProcess = mDProcess;
	}

	public Boolean getIsCurOpt() {
		return isCurOpt;
	}

	public void setIsCurOpt(Boolean isCurOpt) {
		this.isCurOpt = isCurOpt;
	}

	public int getmOptType() {
		return mOptType;
	}

	public void setmOptType(int mOptType) {
		this.mOptType = mOptType;
	}
	
	public String getmDSavePath() {
		return mDSavePath;
	}

	public void setmDSavePath(String mDSavePath) {
		this.mDSavePath = mDSavePath;
	}

	public void setDeleteTab(int mDeleteTab) {
		this.mDeleteTab = mDeleteTab;
	}
	
	public int getDeleteTab() {
		return mDeleteTab;
	}

	public int getmCompareType() {
		return mCompareType;
	}

	public void setmCompareType(int mCompareType) {
		this.mCompareType = mCompareType;
	}

	public boolean ismIsShowBtn() {
		return mIsShowBtn;
	}

	public void setmIsShowBtn(boolean mIsShowBtn) {
		this.mIsShowBtn = mIsShowBtn;
	}
	/**
	 * Copies all fourteen fields from dub into this object, overwriting it rather than returning a
	 * new bean. References are shared, which for strings and Boolean changes nothing since they
	 * are immutable.
	 */
	public void cloneBean(DownUpBean dub) {
		isCurOpt=dub.getIsCurOpt();
		mCompareType=dub.getmCompareType();
		mDeleteTab=dub.getDeleteTab();
		mDName=dub.getmDName();
		mDPath=dub.getmDPath();
		mDPercent=dub.getmDPercent();
		mDProcess=dub.getmDProcess();
		mDSavePath=dub.getmDSavePath();
		mDSize=dub.getmDSize();
		mDType=dub.getmDType();
		mIsShowBtn=dub.ismIsShowBtn();
		mOptType=dub.getmOptType();
		mReTransfer=dub.getmReTransfer();
		mDLSize=dub.getmDLSize();
	}

	public long getmDLSize() {
		return mDLSize;
	}

	public void setmDLSize(long mDLSize) {
		this.mDLSize = mDLSize;
	}
}
