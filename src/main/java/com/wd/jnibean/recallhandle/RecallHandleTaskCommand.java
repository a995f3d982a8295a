/*
 * Receives a sent task together with its reply, keeps both in fields and prints the sent task's ID
 * to standard output.
 */
package com.wd.jnibean.recallhandle;

import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class RecallHandleTaskCommand {
	private TaskSend mTaskSend;
	private TaskReceive mTaskReceive;
	
	private int mTest = 0;

	public RecallHandleTaskCommand(){
		mTest = 0;
	}
	public RecallHandleTaskCommand(int test){
		mTest = test;
	}
	
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend, TaskReceive taskreceive){
		mTaskSend = tasksend;
		mTaskReceive = taskreceive; 
		// The sent task must be non-null here, because its ID is read straight after the fields
		// are stored.
		System.out.println(mTaskSend.getID());
	}
}
