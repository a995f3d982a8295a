package com.wd.jnibean.registerinfo;

/**
 * Device status kept up to date by the communication library (0 none, 1 online, 2 offline).
 */
public class RegisterDeviceStatus {
	/**
	 * Starts at 0, none, until the library reports a status.
	 */
	private int mStatus;

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int Status) {
		this.mStatus = Status;
	}
}
