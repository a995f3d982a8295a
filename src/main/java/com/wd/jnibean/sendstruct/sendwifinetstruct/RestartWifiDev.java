package com.wd.jnibean.sendstruct.sendwifinetstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

import java.util.ArrayList;
import java.util.List;

public class RestartWifiDev {
	private SendStandardParam   mSendStandardParam;
	/**
	 * Every constructor replaces this null with a new ArrayList; only setListActive can make it
	 * null again, after which the size and index readers throw NullPointerException.
	 */
	private List<String> mListActive = null;
	public  RestartWifiDev() {
		super();
		this.mSendStandardParam = new SendStandardParam("127.0.0.1",80,
				"protocol.csp", "net", "wifi_active", "set");
		this.setListActive(new ArrayList<String>());
	}

	public RestartWifiDev(String IP) {
		super();
		this.mSendStandardParam = new SendStandardParam(IP,80,
				"protocol.csp", "net", "wifi_active", "set");
		this.setListActive(new ArrayList<String>());
	}

	public RestartWifiDev(String IP,int Port) {
		super();
		this.mSendStandardParam = new SendStandardParam(IP,Port,
				"protocol.csp", "net", "wifi_active", "set");
		this.setListActive(new ArrayList<String>());
	}

	public int getListActiveSize(){
		return mListActive.size();
	}

	/**
	 * nIndex must lie between 0 and size minus one, or the list throws IndexOutOfBoundsException.
	 */
	public String getListActiveIndex(int nIndex){
		return mListActive.get(nIndex);
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam mSendStandardParam) {
		this.mSendStandardParam = mSendStandardParam;
	}

	public List<String> getListActive() {
		return mListActive;
	}

	public void setListActive(List<String> mListActive) {
		this.mListActive = mListActive;
	}

}
