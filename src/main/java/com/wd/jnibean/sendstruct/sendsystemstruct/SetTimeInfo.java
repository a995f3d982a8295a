package com.wd.jnibean.sendstruct.sendsystemstruct;

import com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo;
import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

public class SetTimeInfo {
	private TimeInfo mTimeInfo = new TimeInfo();
	private SendStandardParam mSendStandardParam;

	public SetTimeInfo() {
		mSendStandardParam = new SendStandardParam("127.0.0.1", 80, "protocol.csp", "system",
				"time_info", "set");
	}

	public SetTimeInfo(String ip) {
		mSendStandardParam = new SendStandardParam(ip, 80, "protocol.csp", "system", "time_info",
				"set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam standardParam) {
		this.mSendStandardParam = standardParam;
	}

	public TimeInfo getTimeInfo() {
		return mTimeInfo;
	}

	public void setTimeInfo(TimeInfo TimeInfo) {
		this.mTimeInfo = TimeInfo;
	}

	/**
	 * Copies each value from info into the held TimeInfo one setter at a time, so the held object
	 * keeps its identity; the server list is passed on exactly as getListTServer returns it.
	 */
	public void clone(TimeInfo info) {
		this.mTimeInfo.setDay(info.getDay());
		this.mTimeInfo.setHour(info.getHour());
		this.mTimeInfo.setInterval(info.getInterval());
		this.mTimeInfo.setListTServer(info.getListTServer());
		this.mTimeInfo.setMin(info.getMin());
		this.mTimeInfo.setMon(info.getMon());
		this.mTimeInfo.setSec(info.getSec());
		this.mTimeInfo.setSync(info.isSync());
		this.mTimeInfo.setYear(info.getYear());
		this.mTimeInfo.setZone(info.getZone());
	}

}
