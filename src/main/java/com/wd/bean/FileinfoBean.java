/*
 * Mutable record for one file shown in a list, holding its identity, size, display text,
 * thumbnail, device and state flags. Setting the type also sets mIsNeed, true only for the photo
 * and music types in GlobalConst. clone builds a fresh bean from its argument, field by field,
 * through the setters.
 */
package com.wd.bean;

import com.wd.common.GlobalConst;

public class FileinfoBean {
	public static final int IN_DEVICE = 1;
	public static final int IN_LOCAL = 2;
	private String mFName = "name";
	private String mFPath = "path";
	private String mFType = "type";
	/**
	 * Not derived from mFName; setmFName leaves it unchanged, so callers must set both.
	 */
	private String mFNameLowerCase = "";
	private boolean mFEdit = false;
	private boolean mFPlaying = false;
	private boolean mFSelect = false;	
	/**
	 * mFSize is display text and mFLSize a byte count, kept separately with no conversion between
	 * them.
	 */
	private String mFSize = "size";
	private long mFLSize = 0;
	private String mFLimit = "limit";
	private String mFPercent = "percent";
	private String mFProcess = "process";
	private String mFThumbPath="";
	private boolean mIsNeed=false;
	private boolean mIsCurrShowItem=false;
	private boolean mIsDevice=false;
	private boolean mIsFolderMap=false;
	private String mDevName="";
	/**
	 * Starts at 0, which is neither IN_DEVICE nor IN_LOCAL, so an unset location matches no
	 * constant.
	 */
	private int mWhereFile=0;
	
	public static final int IS_EX = 1;
	public static final int IS_NOT_EX = 0;
	private int mExSdcard = IS_NOT_EX;
	private boolean isRootDir = false;	//是否是跟目录
	
	
	public String getmFName() {
		return mFName;
	}

	public void setmFName(String mFName) {
		this.mFName = mFName;
	}

	public String getmFPath() {
		return mFPath;
	}

	public void setmFPath(String mFPath) {
		this.mFPath = mFPath;
	}

	public String getmFType() {
		return mFType;
	}

	public void setmFType(String mFType) {
		this.mFType = mFType;
		// Any other type, null included, clears mIsNeed, so a setmIsNeed call made before this has
		// no lasting effect.
		if(GlobalConst.phototype.equals(mFType)||GlobalConst.musictype.equals(mFType)){
			mIsNeed=true;
		}else{
			mIsNeed=false;
		}
	}

	public boolean ismFEdit() {
		return mFEdit;
	}
	
	public String getmFNameLowerCase() {
		return mFNameLowerCase;
	}

	
	public void setmFNameLowerCase(String mFNameLowerCase) {
		this.mFNameLowerCase = mFNameLowerCase;
	}
	
	public void setmFEdit(boolean mEdit) {
		this.mFEdit = mEdit;
	}

	public boolean ismFPlaying() {
		return mFPlaying;
	}

	public void setmFPlaying(boolean mPlaying) {
		this.mFPlaying = mPlaying;
	}

	public boolean ismFSelect() {
		return mFSelect;
	}

	public void setmFSelect(boolean mSelect) {
		this.mFSelect = mSelect;
	}

	public String getmFSize() {
		return mFSize;
	}

	public void setmFSize(String mSize) {
		this.mFSize = mSize;
	}

	public String getmFLimit() {
		return mFLimit;
	}

	public void setmFLimit(String mLimit) {
		this.mFLimit = mLimit;
	}

	public String getmFPercent() {
		return mFPercent;
	}

	public void setmFPercent(String mPercent) {
		this.mFPercent = mPercent;
	}

	public String getmFProcess() {
		return mFProcess;
	}

	public void setmFProcess(String mProcess) {
		this.mFProcess = mProcess;
	}

	public void setmFThumbPath(String mFThumbPath) {
		this.mFThumbPath = mFThumbPath;
	}

	public String getmFThumbPath() {
		return mFThumbPath;
	}
	
	public boolean ismIsNeed() {
		return mIsNeed;
	}

	/**
	 * Overrides the value derived by setmFType until the type is set again.
	 */
	public void setmIsNeed(boolean mNewThumb) {
		this.mIsNeed = mNewThumb;
	}
	
	public void setIsCurrShowItem(boolean mIsCurrShowItem) {
		this.mIsCurrShowItem = mIsCurrShowItem;
	}
	
	public boolean isIsCurrShowItem() {
		return mIsCurrShowItem;
	}
		
	public boolean ismIsDevice() {
		return mIsDevice;
	}

	public void setmIsDevice(boolean mIsDevice) {
		this.mIsDevice = mIsDevice;
	}

	/**
	 * Reads only its argument, not this, and returns a new bean. mIsFolderMap, mExSdcard and
	 * isRootDir are not copied and keep their defaults in the copy.
	 */
	public FileinfoBean clone(FileinfoBean fib){
		FileinfoBean mfib=new FileinfoBean();
		mfib.setIsCurrShowItem(fib.isIsCurrShowItem());
		mfib.setmFEdit(fib.ismFEdit());
		mfib.setmFLimit(fib.getmFLimit());
		mfib.setmFName(fib.getmFName());
		mfib.setmFNameLowerCase(fib.getmFNameLowerCase());
		mfib.setmFPath(fib.getmFPath());
		mfib.setmFPercent(fib.getmFPercent());
		mfib.setmFPlaying(fib.ismFPlaying());
		mfib.setmFProcess(fib.getmFProcess());
		mfib.setmFSelect(fib.ismFSelect());
		mfib.setmFSize(fib.getmFSize());
		mfib.setmFThumbPath(fib.getmFThumbPath());
		mfib.setmFType(fib.getmFType());
		mfib.setmIsDevice(fib.ismIsDevice());
		// Must follow setmFType, which resets mIsNeed from the type; coming after it, the source's
		// own value wins even if it was set by hand.
		mfib.setmIsNeed(fib.ismIsNeed());
		mfib.setmDevName(fib.getmDevName());
		mfib.setmFLSize(fib.getmFLSize());
		mfib.setmWhereFile(fib.getmWhereFile());
		
		return mfib;
	}

	public boolean ismIsFolderMap() {
		return mIsFolderMap;
	}

	public void setmIsFolderMap(boolean mIsFolderMap) {
		this.mIsFolderMap = mIsFolderMap;
	}

	public String getmDevName() {
		return mDevName;
	}

	public void setmDevName(String mDevName) {
		this.mDevName = mDevName;
	}

	public long getmFLSize() {
		return mFLSize;
	}

	public void setmFLSize(long mFLSize) {
		this.mFLSize = mFLSize;
	}

	public int getmWhereFile() {
		return mWhereFile;
	}

	public void setmWhereFile(int mWhereFile) {
		this.mWhereFile = mWhereFile;
	}

	public int getExSdcard() {
		return mExSdcard;
	}

	public void setExSdcard(int mExSdcard) {
		this.mExSdcard = mExSdcard;
	}

	public boolean isRootDir() {
		return isRootDir;
	}

	public void setRootDir(boolean isRootDir) {
		this.isRootDir = isRootDir;
	}	
	
}
