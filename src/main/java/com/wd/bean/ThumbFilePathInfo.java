/*
 * Holds the path data for one thumbnail operation: the file being worked on and its folder, where
 * its thumbnail and original image sit on the device, where each is to be saved, the file type and
 * the request ID. setThumbFilePathInfo fills all nine fields in one call, and the single-field
 * setters change them one at a time afterwards. Nothing here checks or joins the paths, so a null
 * or empty value is handed on unchanged to whoever reads it.
 */
package com.wd.bean;

/**
 * 图片设置的类，用来存储缩略图的路径信息
 *
 */
public class ThumbFilePathInfo {
	//当前操作的文件名称
	private String mCurOptFileName = null;
	//当前操作文件的路径
	private String mCurOptFilePath = null;
	//缩略图设备路径
	private String mThumbDevicePath = null;
	//缩略图路径
	private String mThumbFilePath = null;
	//原始图路径
	private String mOriginalFilePath = null;
	//缩略图保存路径
	private String mThumbSavePath = null;
	//原始图保存路径
	private String mOriginalSavePath = null;
	//缩略图类型（图片，音频，视频，文件夹）
	private String mFileType = null;
	//当前操作的请求ID
	private String mCurrHandledID = null;

	/**
	 * 给变量赋值
	 * @param curOptFileName 当前操作的文件名称
	 * @param curOptFilePath 当前操作文件的路径
	 * @param thumbDevicePath 缩略图设备路径
	 * @param thumbFilePath 缩略图路径
	 * @param originalFilePath 原始图路径
	 * @param thumbSavePath 缩略图保存路径
	 * @param originalSavePath 原始图保存路径
	 * @param fleType 缩略图类型（图片，音频，视频，文件夹）
	 * @param currHandledID 当前操作的请求ID
	 */
	public void setThumbFilePathInfo(String curOptFileName,String curOptFilePath,
			String thumbDevicePath,String thumbFilePath,
			String originalFilePath,String thumbSavePath,
			String originalSavePath,String fleType,
			String currHandledID){
		// Every field is overwritten, nulls included, so passing null for one argument clears a
		// value set earlier; to change only one field, use its own setter.
		mCurOptFileName = curOptFileName;
		mCurOptFilePath = curOptFilePath;
		mThumbDevicePath = thumbDevicePath;
		this.mThumbFilePath = thumbFilePath;
		this.mOriginalFilePath = originalFilePath;
		this.mThumbSavePath = thumbSavePath;
		this.mOriginalSavePath = originalSavePath;
		this.mFileType = fleType;
		this.mCurrHandledID = currHandledID;
	}
	/**
	 * Each field starts as null, so a getter returns null until setThumbFilePathInfo or its setter
	 * has run.
	 */
	public String getThumbFilePath() {
		return mThumbFilePath;
	}

	public void setThumbFilePath(String mThumbFilePath) {
		this.mThumbFilePath = mThumbFilePath;
	}

	public String getOriginalFilePath() {
		return mOriginalFilePath;
	}

	public void setOriginalFilePath(String mOriginalFilePath) {
		this.mOriginalFilePath = mOriginalFilePath;
	}

	public String getThumbSavePath() {
		return mThumbSavePath;
	}

	public void setThumbSavePath(String mThumbSavePath) {
		this.mThumbSavePath = mThumbSavePath;
	}

	public String getOriginalSavePath() {
		return mOriginalSavePath;
	}

	public void setOriginalSavePath(String mOriginalSavePath) {
		this.mOriginalSavePath = mOriginalSavePath;
	}

	public String getThumbDevicePath() {
		return mThumbDevicePath;
	}

	public void setThumbDevicePath(String mThumbDevicePath) {
		this.mThumbDevicePath = mThumbDevicePath;
	}

	public String getCurOptFileName() {
		return mCurOptFileName;
	}

	public void setCurOptFileName(String mCurOptFileName) {
		this.mCurOptFileName = mCurOptFileName;
	}

	public String getCurOptFilePath() {
		return mCurOptFilePath;
	}

	public void setCurOptFilePath(String mCurOptFilePath) {
		this.mCurOptFilePath = mCurOptFilePath;
	}

	public String getFileType() {
		return mFileType;
	}

	public void setFileType(String mFileType) {
		this.mFileType = mFileType;
	}

	/**
	 * The request ID is stored as given, with no check of its form or whether it is empty.
	 */
	public void setCurrHandledID(String mCurrHandledID) {
		this.mCurrHandledID = mCurrHandledID;
	}

	public String getCurrHandledID() {
		return mCurrHandledID;
	}
	
}
