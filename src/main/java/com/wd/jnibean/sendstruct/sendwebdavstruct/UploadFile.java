/*
 * Describes a file upload by building an upload.csp target from a folder path and a file ID, then
 * handing it to a SendStandardWebdavParam with the address and port. The local file path is held
 * separately and stays null until setFilePath is called.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class UploadFile {

	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * 上傳文件路徑
	 */
	private String mFilePath;

	public UploadFile(String Path, String ID, String Ip) {
		// For Path "music" and ID "a.mp3" this gives "upload.csp?uploadpath=/music&file=a.mp3";
		// both values are inserted as-is, without URL encoding.
		String opt = String.format("upload.csp?uploadpath=/%s&file=%s", Path, ID);
		mSendWebDavParam = new SendStandardWebdavParam(Ip, opt, 80);
	}

	public UploadFile(String Path, String ID, String Ip, int Port) {
		String opt = String.format("upload.csp?uploadpath=/%s&file=%s", Path, ID);
		mSendWebDavParam = new SendStandardWebdavParam(Ip, opt, Port);
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam WebDavParam) {
		this.mSendWebDavParam = WebDavParam;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String path) {
		this.mFilePath = path;
	}

}
