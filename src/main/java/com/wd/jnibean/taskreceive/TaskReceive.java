package com.wd.jnibean.taskreceive;

/**
 * A task's result: recall type (1 success, 2 progress, 3 device error, 4 exception or broken
 * link), the received struct and the error info, which is never null.
 */
public class TaskReceive {
	/**
	 * Compared with WLANConst.FUNC_RECALL_TYPE_*. Only a progress result (2) keeps the task record
	 * alive in the recall handles.
	 */
	private int mRecallType;
	private Object mReceiveData;
	/**
	 * Starts as an empty RecErrorInfo, so a reader gets an object even when no error arrived.
	 */
	private RecErrorInfo mErrorinfo = new RecErrorInfo();

	public int getRecallType() {
		return mRecallType;
	}

	public void setRecallType(int RecallType) {
		this.mRecallType = RecallType;
	}

	public Object getReceiveData() {
		return mReceiveData;
	}

	public void setReceiveData(Object ReceiveData) {
		this.mReceiveData = ReceiveData;
	}

	public RecErrorInfo getErrorinfo() {
		return mErrorinfo;
	}

	public void setErrorinfo(RecErrorInfo Errorinfo) {
		this.mErrorinfo = Errorinfo;
	}
}
