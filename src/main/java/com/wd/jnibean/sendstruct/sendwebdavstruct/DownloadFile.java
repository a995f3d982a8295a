package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * Download request: the device file at the path is written to the local save path.
 */
public class DownloadFile {

	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * 保存路徑
	 */
	private String mSavePath;

	public DownloadFile(String Path, String Ip) {
		// Only the device path and port 80 are set here. The local save path stays null until
		// setSavePath is called.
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
