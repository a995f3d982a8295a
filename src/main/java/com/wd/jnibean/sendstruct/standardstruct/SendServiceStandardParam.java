package com.wd.jnibean.sendstruct.standardstruct;

/**
 * Service command target carrying the service on/off flag; the target is set with
 * initSendStandardParam.
 */
public class SendServiceStandardParam extends SendStandardParam {
	private boolean mStatus;

	/**
	 * The no-arg super leaves every target field null and the port 0 until initSendStandardParam.
	 */
	public SendServiceStandardParam(boolean Status) {
		super();
		this.mStatus = Status;
	}

	public boolean isStatus() {
		return mStatus;
	}
}
