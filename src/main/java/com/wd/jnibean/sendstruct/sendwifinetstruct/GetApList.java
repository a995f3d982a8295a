package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class GetApList {
	private SendStandardParam mSendStandardParam;

	public GetApList() {
		super();
		mSendStandardParam = new SendStandardParam("127.0.0.1",80,
				"protocol.csp", "net", "wifi_client", "get");
	}
	public GetApList(String IP) {
		super();
		mSendStandardParam = new SendStandardParam(IP,80,
				"protocol.csp", "net", "wifi_client", "get");
	}

	public GetApList(String IP,int Port) {
		super();
		mSendStandardParam = new SendStandardParam(IP,Port,
				"protocol.csp", "net", "wifi_client", "get");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}



}
