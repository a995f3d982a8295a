package com.wd.jnibean.tasksend;

/**
 * One task sent to a device; the same object comes back to the recall handle with the result.
 */
public class TaskSend {
	/**
	 * 設備ID
	 */
	private String mID;
	/**
	 * Its type ID decides how a recall handle treats the result. For example, disk queries are
	 * handled apart from file commands.
	 */
	private TaskSendInfo mTaskSendInfo;
	/**
	 * 回調對象，需有 RecallHandleTaskReceiveInfo(TaskSend, TaskReceive)
	 */
	private Object mTaskRecallHandle;
	/**
	 * 回調參數
	 */
	private Object mTaskWParam;

	public String getID() {
		return mID;
	}

	public void setID(String ID) {
		this.mID = ID;
	}

	public TaskSendInfo getTaskSendInfo() {
		return mTaskSendInfo;
	}

	public void setTaskSendInfo(TaskSendInfo TaskSendInfo) {
		this.mTaskSendInfo = TaskSendInfo;
	}

	/**
	 * Stored as a plain Object, so the compiler does not check that the handle has the recall
	 * method.
	 */
	public Object getTaskRecallHandle() {
		return mTaskRecallHandle;
	}

	public void setTaskRecallHandle(Object RecallHandle) {
		this.mTaskRecallHandle = RecallHandle;
	}

	public Object getTaskWParam() {
		return mTaskWParam;
	}

	public void setTaskWParam(Object WParam) {
		this.mTaskWParam = WParam;
	}
}
