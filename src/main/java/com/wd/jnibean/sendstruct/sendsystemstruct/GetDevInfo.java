/*
 * Builds the fixed target for reading device information: the caller's address with port 80, page
 * protocol.csp and the system, device_info, get names. The whole target can be replaced through
 * the setter.
 */
package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * Asks for the device information: vendor, product line, version and serials.
 */
public class GetDevInfo {
	private SendStandardParam mSendStandardParam;

	public GetDevInfo(String IP) {
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "system", "device_info", "get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam standardParam) {
		this.mSendStandardParam = standardParam;
	}
}
