/*
 * Holds the tags of one track: strings that start empty and a duration that starts at 0, so
 * readers can call length() or setText without a null check unless a setter stores null. Several
 * fields have only setters here.
 */
package com.wd.bean;

/**
 * Tag information of the playing track, filled by AudioPlayUILogic.
 */
public class AudioInfoBean {
	private String mFileName = "";
	private String mFileTitle = "";
	private int mDuration = 0;
	private String mSinger = "";
	private String mAlbum = "";
	private String mYear = "";
	private String mFileType = "";
	private String mFileSize = "";
	private String mAlbumID = "";

	public void setmFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	/**
	 * AudioPlayUI keeps the file name as the title when this is empty.
	 */
	public String getmFileTitle() {
		return mFileTitle;
	}

	public void setmFileTitle(String mFileTitle) {
		this.mFileTitle = mFileTitle;
	}

	public void setmDuration(int mDuration) {
		this.mDuration = mDuration;
	}

	public String getmSinger() {
		return mSinger;
	}

	public void setmSinger(String mSinger) {
		this.mSinger = mSinger;
	}

	public String getmAlbum() {
		return mAlbum;
	}

	public void setmAlbum(String mAlbum) {
		this.mAlbum = mAlbum;
	}

	public String getmYear() {
		return mYear;
	}

	public void setmYear(String mYear) {
		this.mYear = mYear;
	}

	public void setmFileType(String mFileType) {
		this.mFileType = mFileType;
	}

	public void setmFileSize(String mFileSize) {
		this.mFileSize = mFileSize;
	}

	public void setmAlbumID(String mAlbumID) {
		this.mAlbumID = mAlbumID;
	}
}
