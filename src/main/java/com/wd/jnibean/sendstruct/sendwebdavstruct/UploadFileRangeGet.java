package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * Asks for the point where an upload to the path resumes.
 */
public class UploadFileRangeGet {

	private SendStandardWebdavParam mSendWebDavParam;

	public UploadFileRangeGet(String Path, String Ip) {
		// The path is kept as opt exactly as given, so any encoding is up to the caller. The port
		// is always 80.
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, 80);
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam WebDavParam) {
		this.mSendWebDavParam = WebDavParam;
	}

}
