package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * Copies the device file at the path to the save path on the device.
 */
public class CopyFile {

	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * 保存路徑
	 */
	private String mSavePath;

	public CopyFile(String Path, String Ip) {
		// The port is always 80, and the save path stays null until setSavePath is called.
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, 80);
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam WebDavParam) {
		this.mSendWebDavParam = WebDavParam;
	}

	public String getSavePath() {
		return mSavePath;
	}

	public void setSavePath(String SavePath) {
		this.mSavePath = SavePath;
	}

}
