/*
 * Holds the task send ID and command ID of an earlier request and asks DeviceJNIDaoImpl to cancel
 * it.
 */
package com.wd.cancelsendtask;

import com.wd.dao.DeviceJNIDaoImpl;

/**
 * 取消请求任务类
 *
 */
public class CancelSendTask {
	private int optListCommandID = 0;
	private int optListTaskSendID = 0;

	public int getOptListCommandID() {
		return optListCommandID;
	}

	public void setOptListCommandID(int optListCommandID) {
		this.optListCommandID = optListCommandID;
	}

	public int getOptListTaskSendID() {
		return optListTaskSendID;
	}

	public void setOptListTaskSendID(int optListTaskSendID) {
		this.optListTaskSendID = optListTaskSendID;
	}
	/**
	 * 取消某任务的方法
	 */
	public void cancelTask() {
		// Both IDs are 0 unless set beforehand; this object goes along too.
		DeviceJNIDaoImpl.cancelTask(optListTaskSendID,optListCommandID,this);
	}
	/**
	 * 设置请求的taskSendID和commandID
	 * @param taskSendID
	 * @param commandID
	 */
	public void setOptList(int taskSendID, int commandID) {
		// The task send ID comes first here, as in the cancelTask call.
		this.optListCommandID = commandID;
		this.optListTaskSendID = taskSendID;
	}
}
