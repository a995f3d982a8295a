/*
 * Describes a paged listing request for a WebDAV path. The address, path and port go into a
 * SendStandardWebdavParam, while depth, page index and page size are kept beside it. Depth starts
 * at 1 in both constructors; page index and size stay 0 until setPageValue or their setters are
 * called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class PropFindPageFile {

	private SendStandardWebdavParam mSendWebDavParam;
	private int mDepth;
	private int mPageIndex;
	private int mPageSize;

	public PropFindPageFile(String Path, String Ip) {
		this.mDepth = 1;
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, 80);
	}

	public PropFindPageFile(String Path, String Ip, int Port) {
		this.mDepth = 1;
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, Port);
	}

	/**
	 * Sets both page values together; no range or sign check is made.
	 */
	public void setPageValue(int PageIndex, int PageSize) {
		this.mPageIndex = PageIndex;
		this.mPageSize = PageSize;
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam WebDavParam) {
		this.mSendWebDavParam = WebDavParam;
	}

	public int getDepth() {
		return mDepth;
	}

	public void setDepth(int Depth) {
		this.mDepth = Depth;
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	public void setPageIndex(int PageIndex) {
		this.mPageIndex = PageIndex;
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int PageSize) {
		this.mPageSize = PageSize;
	}

}
