/*
 * Holds one WebDAV target for a delete: the device path and the address, built on port 80, with no
 * other request state. The target can be swapped through the setter.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * DELETE request for a file or folder path.
 */
public class DeleteFile {

	private SendStandardWebdavParam mSendWebDavParam;

	public DeleteFile(String Path, String Ip) {
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, 80);
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam WebDavParam) {
		this.mSendWebDavParam = WebDavParam;
	}

}
