package com.wd.jnibean.sendstruct.standardstruct;

/**
 * Target of a WebDAV command: address, port and opt (a device path or an upload.csp query),
 * kept exactly as given.
 */
public class SendStandardWebdavParam {
	private String mIP;
	private String mOpt;
	private int mPort;

	/**
	 * There are no setters, so to change a target its holder swaps in a new object.
	 */
	public SendStandardWebdavParam(String IP, String Opt, int Port) {
		this.mIP = IP;
		this.mOpt = Opt;
		this.mPort = Port;
	}

	public String getIP() {
		return mIP;
	}

	public String getOpt() {
		return mOpt;
	}

	public int getPort() {
		return mPort;
	}
}
