package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * Copies the device file at the path to the save path on the device, reporting progress.
 */
public class CopyFileSpeed {

	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * 保存路徑
	 */
	private String mSavePath;

	public CopyFileSpeed(String Path, String SavePath, String Ip) {
		// Unlike CopyFile, the save path is given at construction, so a progress copy is complete
		// once built. The port is always 80.
		mSendWebDavParam = new SendStandardWebdavParam(Ip, Path, 80);
		this.mSavePath = SavePath;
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
