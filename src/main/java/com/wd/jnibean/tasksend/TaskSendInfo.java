/*
 * Describes one task for the sender: two integer IDs that pick the command, an untyped request
 * struct and a timeout. Only the two IDs can be changed after construction.
 */
package com.wd.jnibean.tasksend;

/**
 * Task type and command IDs, the request struct and the timeout in seconds.
 */
public class TaskSendInfo {
	private int mTaskTypeID;
	private int mTaskCmdID;
	/**
	 * 任務參數（發送結構）
	 */
	private Object mTaskPara;
	/**
	 * 超時時間（秒）
	 */
	private long mTimeout;

	/**
	 * This form leaves the IDs and the timeout at 0 and the struct null, and there is no setter
	 * for the struct or the timeout.
	 */
	public TaskSendInfo() {
	}

	public TaskSendInfo(int TaskTypeID, int TaskCmdID, Object TaskPara, long Timeout) {
		this.mTaskTypeID = TaskTypeID;
		this.mTaskCmdID = TaskCmdID;
		this.mTaskPara = TaskPara;
		this.mTimeout = Timeout;
	}

	public int getTaskTypeID() {
		return mTaskTypeID;
	}

	public void setTaskTypeID(int TaskTypeID) {
		this.mTaskTypeID = TaskTypeID;
	}

	public int getTaskCmdID() {
		return mTaskCmdID;
	}

	public void setTaskCmdID(int TaskCmdID) {
		this.mTaskCmdID = TaskCmdID;
	}

	public Object getTaskPara() {
		return mTaskPara;
	}

	public long getTimeout() {
		return mTimeout;
	}
}
