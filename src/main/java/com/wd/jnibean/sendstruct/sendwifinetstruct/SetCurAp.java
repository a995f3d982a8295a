package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetCurAp {
	private SendStandardParam mSendStandardParam = null;
	private ApInfo mApInfo = null;
	/**
	 * Set to 0 by every constructor except the one that takes active; the (apInfo, IP, Port)
	 * constructor does not assign it, so it keeps Java's default of 0.
	 */
	private int mActive;
	public SetCurAp() {
		super();
		mActive =0 ;
		this.mSendStandardParam = new SendStandardParam("127.0.0.1",80,
				"protocol.csp", "net", "wifi_client", "set");
	}

	public SetCurAp(ApInfo apInfo) {
		super();
		mApInfo = apInfo;
		mActive =0 ;
		this.mSendStandardParam = new SendStandardParam("127.0.0.1",80,
				"protocol.csp", "net", "wifi_client", "set");
	}

	public SetCurAp(ApInfo apInfo, String IP) {
		super();
		mApInfo = apInfo;
		mActive =0 ;
		this.mSendStandardParam = new SendStandardParam(IP,80,
				"protocol.csp", "net", "wifi_client", "set");
	}

	/**
	 * Takes active ahead of IP and always uses port 80; no constructor accepts both an active
	 * value and a port.
	 */
	public SetCurAp(ApInfo apInfo, int active,  String IP) {
		super();
		mApInfo = apInfo;
		mActive = active ;
		this.mSendStandardParam = new SendStandardParam(IP,80,
				"protocol.csp", "net", "wifi_client", "set");
	}

	public SetCurAp(ApInfo apInfo, String IP,int Port) {
		super();
		mApInfo = apInfo;
		this.mSendStandardParam = new SendStandardParam(IP,Port,
				"protocol.csp", "net", "wifi_client", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}


	public ApInfo getApInfo() {
		return mApInfo;
	}

	public void setApInfo(ApInfo mApInfo) {
		this.mApInfo = mApInfo;
	}


	public int getActive() {
		return mActive;
	}

	public void setActive(int mActive) {
		this.mActive = mActive;
	}


}
