/*
 * Describes one entry of a WebDAV PROPFIND listing as plain strings: name, size, type, user and
 * group permissions, modification time and path. Nothing is parsed or checked, so callers that
 * need numbers or dates must convert the stored text themselves.
 */
package com.wd.jnibean.receivestruct.receivewebdavstruct;

public class ReceiveWebdavProfindFileInfo {
	
	private String mFileName;
	/**
	 * Size is kept as text, so sorting or summing sizes needs a numeric parse first.
	 */
	private String mFileSize;
	/**
	 * Per the getter's note, "-" marks a file and "d" a folder.
	 */
	private String mFileType;
	private String mFileUserPerm;
	private String mFileGroupPerm;
	private String mFileTime;
	private String mFilePath;
	
	/**
	 * 文件路径
	 * @return
	 */
	public String getFilePath() {
		return mFilePath;
	}
	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}
	
	/**
	 * 文件名称
	 * @return
	 */
	public String getFileName() {
		return mFileName;
	}
	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}
	/**
	 * 文件大小
	 * @return
	 */
	public String getFileSize() {
		return mFileSize;
	}
	public void setFileSize(String mFileSize) {
		this.mFileSize = mFileSize;
	}
	/**
	 * 文件类型 ("-"标示文件，"d"表示文件夹)
	 * @return
	 */
	public String getFileType() {
		return mFileType;
	}
	public void setFileType(String mFileType) {
		this.mFileType = mFileType;
	}
	/**
	 * 用户权限
	 * @return
	 */
	public String getFileUserPerm() {
		return mFileUserPerm;
	}
	public void setFileUserPerm(String mFileUserPerm) {
		this.mFileUserPerm = mFileUserPerm;
	}
	/**
	 * 群组权限  (权限划分与Linux权限相同)
	 * @return
	 */
	public String getFileGroupPerm() {
		return mFileGroupPerm;
	}
	public void setFileGroupPerm(String mFileGroupPerm) {
		this.mFileGroupPerm = mFileGroupPerm;
	}
	/**
	 * 显示文件修改时间
	 * @return
	 */
	public String getFileTime() {
		return mFileTime;
	}
	public void setFileTime(String mFileTime) {
		this.mFileTime = mFileTime;
	}
	
	
	
}
