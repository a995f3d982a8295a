/*
 * Describes an upload that can overwrite, resume or create a file, by building an upload.csp
 * target whose opt value is chosen from the option constants. The target, address and port go into
 * a SendStandardWebdavParam, and the local file path and range are stored beside it. The two
 * constructors are the same except that the first fixes the port at 80.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class UploadRangeFile {

	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * 上傳文件路徑
	 */
	private String mFilePath;
	/**
	 * 上傳範圍
	 */
	private long mRange;
	/**
	 * 覆蓋並上傳文件
	 */
	public static final int UPLOAD_RANGE_FILE_OPT_OVERWRITE = 1;
	/**
	 * 續上傳
	 */
	public static final int UPLOAD_RANGE_FILE_OPT_CONTINUE = 2;
	/**
	 * 新建文件並上傳
	 */
	public static final int UPLOAD_RANGE_FILE_OPT_NEWFILE = 3;

	public UploadRangeFile(String Path, String ID, String FilePath, long Range, int Option, String ip) {
		// Starts with the overwrite form, so any Option other than 1, 2 or 3 still yields
		// opt=overwrite. For Path "docs", ID "f.bin" and Option 2 the result is
		// "upload.csp?uploadpath=/docs&file=f.bin&opt=continue".
		String opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
		if (Option == UPLOAD_RANGE_FILE_OPT_OVERWRITE) {
			opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
		} else if (Option == UPLOAD_RANGE_FILE_OPT_CONTINUE) {
			opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=continue", Path, ID);
		} else if (Option == UPLOAD_RANGE_FILE_OPT_NEWFILE) {
			opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=newfile", Path, ID);
		}
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
		// The file path and range are not part of the target string; they are only stored here and
		// read back through the getters.
		this.setFilePath(FilePath);
		this.setRange(Range);
	}

	public UploadRangeFile(String Path, String ID, String FilePath, long Range, int Option, String ip, int Port) {
		// Makes the same option choice as the other constructor, including the fallback to
		// overwrite.
		String opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
		if (Option == UPLOAD_RANGE_FILE_OPT_OVERWRITE) {
			opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
		} else if (Option == UPLOAD_RANGE_FILE_OPT_CONTINUE) {
			opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=continue", Path, ID);
		} else if (Option == UPLOAD_RANGE_FILE_OPT_NEWFILE) {
			opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=newfile", Path, ID);
		}
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, Port);
		this.setFilePath(FilePath);
		this.setRange(Range);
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

	public long getRange() {
		return mRange;
	}

	public void setRange(long Range) {
		this.mRange = Range;
	}

}
