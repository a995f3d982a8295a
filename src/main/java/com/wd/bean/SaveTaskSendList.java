package com.wd.bean;

import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

/*保存任务请求的信息*/
public class SaveTaskSendList {
	/**
	 * Holds queued task requests in insertion order; the returned list is this live instance, not
	 * a copy. Adding and deleting are synchronized, since the device's answers delete from its
	 * own threads, several at once.
	 */
	private List<TaskSend> mTaskSendList = null;

	public SaveTaskSendList() {
		mTaskSendList = new ArrayList<TaskSend>();
	}

	//添加一条任务数据
	public synchronized void addTaskSend(TaskSend ts) {
		// Null requests are dropped silently, so the list never contains null.
		if (ts != null) {
			mTaskSendList.add(ts);
		}
	}
	//获取任务请求列表
	public List<TaskSend> getTaskSendList() {
		return mTaskSendList;
	}

	//删除指定一条任务数据
	public synchronized void DeleteTaskSendRecode(TaskSend taskSend) {
		for (int i = 0; i < mTaskSendList.size(); i++) {
			// Matches by reference, not equals(), and removes only the first occurrence.
			if (mTaskSendList.get(i) == taskSend) {
				mTaskSendList.remove(i);
				break;
			}
		}
	}
}
