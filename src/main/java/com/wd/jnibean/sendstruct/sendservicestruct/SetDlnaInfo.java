/*
 * Builds a request that sets the DLNA flag on a device at the given address. The flag goes into a
 * new SendServiceStandardParam, whose target is then filled with port 80, protocol.csp and the
 * service, dlna and set values.
 */
package com.wd.jnibean.sendstruct.sendservicestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendServiceStandardParam;

public class SetDlnaInfo {
	private SendServiceStandardParam sendServiceStandardParam;

	public SetDlnaInfo(boolean dlna, String ip) {
		this.sendServiceStandardParam = new SendServiceStandardParam(dlna);
		this.sendServiceStandardParam.initSendStandardParam(ip, 80, "protocol.csp", "service", "dlna",
				"set");
	}

	public SendServiceStandardParam getSendServiceStandardParam() {
		return sendServiceStandardParam;
	}

	public void setSendServiceStandardParam(SendServiceStandardParam sendServiceStandardParam) {
		this.sendServiceStandardParam = sendServiceStandardParam;
	}
}
