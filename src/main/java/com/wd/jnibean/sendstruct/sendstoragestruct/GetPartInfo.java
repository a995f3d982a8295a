/*
 * Builds the fixed part_info get request to the given IP on port 80; only the address varies
 * between instances.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * Asks for the list of partitions of the device disks.
 */
public class GetPartInfo {
	private SendStandardParam mSendStandardParam;

	public GetPartInfo(String IP) {
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "storage", "part_info", "get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	/**
	 * Replaces the whole request, fixed parts included.
	 */
	public void setSendStandardParam(SendStandardParam standardParam) {
		this.mSendStandardParam = standardParam;
	}
}
