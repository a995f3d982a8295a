package com.wd.jnibean.sendstruct.sendsecuritystruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetUserDirList {

	/**
	 * Package-private, so classes in this package can read it without the getter.
	 */
	String mUserName;
	SendStandardParam mSendStandardParam;

	public GetUserDirList(String user) {
		this.mUserName = user;

		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "security",
				"dirlist", "get");
	}

	public GetUserDirList(String user, String ip) {
		this.mUserName = user;

		mSendStandardParam = new SendStandardParam(ip, 80, "protocol.csp", "security", "dirlist",
				"get");
	}

	public GetUserDirList(String user, String ip, int port) {
		this.mUserName = user;

		mSendStandardParam = new SendStandardParam(ip, port, "protocol.csp", "security", "dirlist",
				"get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam standardParam) {
		this.mSendStandardParam = standardParam;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String name) {
		this.mUserName = name;
	}
}
