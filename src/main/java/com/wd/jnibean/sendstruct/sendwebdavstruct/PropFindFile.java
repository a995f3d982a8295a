/*
 * Holds a WebDAV listing target, the device path and address on port 80, together with a depth
 * value that callers may change after construction.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * Single-entry PROPFIND request; depth starts at 1.
 */
public class PropFindFile {

	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * A plain int with no range check; any value set is kept as given.
	 */
	private int mDepth;

	public PropFindFile(String Path, String Ip) {
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, 80);
		this.mDepth = 1;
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

}
