/*
 * Carries one thumbnail request: the directory it loads from, the files that need thumbnails,
 * whether the current directory is wanted too, and the current id.
 */
package com.wd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * SD卡缩略图处理的实体类
 *
 */
public class ThumbHandle {
	/**
	 * 要处理的信息的加载到的目录
	 */
	private String mIntoPath = "";
	/**
	 * 需要获取缩略图的集合数据
	 */
	private List<FileinfoBean> mThumbHandleFileList = null;
	/**
	 * 需要获取当前目录缩略图的时候，用true,否则用false
	 */
	private boolean isHandleCurrDir = false;
	/**
	 * 当前需要操作的ipc id
	 */
	private String mCurrHandleId = "";
	/**
	 * Starts with an empty list rather than null, so callers can add to getThumbHandleFileList at
	 * once; setThumbHandleFileList swaps in the caller's own list, which is then shared.
	 */
	public ThumbHandle() {
		setThumbHandleFileList(new ArrayList<FileinfoBean>());
	}
	public void setIntoPath(String intoPath) {
		this.mIntoPath = intoPath;
	}

	public String getIntoPath() {
		return mIntoPath;
	}

	public void setThumbHandleFileList(List<FileinfoBean> reqFileList) {
		this.mThumbHandleFileList = reqFileList;
	}

	public List<FileinfoBean> getThumbHandleFileList() {
		return mThumbHandleFileList;
	}
	public void setHandleCurrDir(boolean handleCurrDir) {
		this.isHandleCurrDir = handleCurrDir;
	}
	public boolean isHandleCurrDir() {
		return isHandleCurrDir;
	}
	public void setCurrHandleId(String currHandleId) {
		this.mCurrHandleId = currHandleId;
	}
	public String getCurrHandleId() {
		return mCurrHandleId;
	}
}
