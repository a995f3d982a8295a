/*
 * Pairs a disk name with a fixed usb_remove set request to the given IP on port 80.
 */
package com.wd.jnibean.sendstruct.sendstoragestruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardParam;

/**
 * Ejects the named disk from the device.
 */
public class RemoveUsbDevice {
	private String mDiskName;
	private SendStandardParam mSendStandardParam;

	public RemoveUsbDevice(String DiskName, String IP) {
		this.mDiskName = DiskName;
		// Only the IP goes into the request; the disk name is kept beside it and read through
		// getDiskName.
		mSendStandardParam = new SendStandardParam(IP, 80, "protocol.csp", "storage", "usb_remove", "set");
	}

	public SendStandardParam getSendStandardParam() {
		return mSendStandardParam;
	}

	public void setSendStandardParam(SendStandardParam standardParam) {
		this.mSendStandardParam = standardParam;
	}

	public String getDiskName() {
		return mDiskName;
	}
}
