/*
 * Holds the WebDAV target for making a folder: the device path and address on port 80, with no
 * other settings. The target can be swapped through the setter.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * MKCOL request: makes the folder at the path.
 */
public class MkcolFoloder {

	private SendStandardWebdavParam mSendWebDavParam;

	public MkcolFoloder(String Path, String Ip) {
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, 80);
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam WebDavParam) {
		this.mSendWebDavParam = WebDavParam;
	}

}
