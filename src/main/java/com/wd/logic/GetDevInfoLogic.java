/*
 * Requests device information from the connected device and reports the result to a UI Handler.
 * getDevInfo clears AppInitGlobal.devInfo, builds a request addressed to the login IP, records the
 * task in App.mSaveTaskSendList and sends it. The reply comes back through
 * RecallHandleTaskReceiveInfo, which branches on the recall type. On success the fields are copied
 * into a new global DevInfo and GET_DEV_SUCCUSS is posted; on an error or exception
 * DevVendorIsSame is set to 2 and GET_DEV_FAILED is posted.
 */
package com.wd.logic;

import android.os.Handler;

import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.common.WLANConst;
import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetDevInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;

import java.io.IOException;

public class GetDevInfoLogic
{
	public static final int GET_DEV_SUCCUSS=101;
	public static final int GET_DEV_FAILED=102;
	
	private Handler mHandler;
	/**
	 * Starts at 0. It holds the value from AppVendor.isNotCompareFirmware() after a successful
	 * reply, and 2 after an error or exception reply.
	 */
	private int DevVendorIsSame=0;
	public GetDevInfoLogic(Handler handler)
	{
		mHandler=handler;
	}
	
	public void getDevInfo()
	{
		// The global is cleared before the request goes out, so until a success reply arrives
		// readers see null rather than the previous device's data.
		AppInitGlobal.devInfo=null;
		// This object is stored as the task's recall handle, so the reply can be routed back to
		// its RecallHandleTaskReceiveInfo.
		getDevInfo(this);
	}
	
	public void getDevInfo(Object recallHandle)
	{
		GetDevInfo gdi= new GetDevInfo(AppInitGlobal.login_registerinfo.getIP());
		
		//144: 获取设备信息
		TaskSendInfo TkSendInfo= new TaskSendInfo(WLANConst.COMMAND_SEND_SYSTEM_GET_DEV_INFO, 1, gdi, 30L);
		
		sendTaskSendInfo(TkSendInfo, recallHandle);
	}
	
	private void sendTaskSendInfo(TaskSendInfo TkSendInfo,Object recallHandle)
	{
		TaskSend TkSend=new TaskSend();
		
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(TkSendInfo);
		TkSend.setTaskRecallHandle(recallHandle);
		
		// The task is recorded before it is sent, so the record already exists when a reply comes
		// in; it is removed again in RecallHandleTaskReceiveInfo.
		App.mSaveTaskSendList.addTaskSend(TkSend);
		
		int i=AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
		
		System.out.println(i);				
	}
	
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend,TaskReceive taskreceive) throws IOException
	{
		//1 成功返回
		//2 处理过程中
		//3 错误返回
		//4 异常返回
		if(taskreceive.getRecallType()==WLANConst.FUNC_RECALL_TYPE_SUCCESS)
			recallHandleSuccess(tasksend,taskreceive);
		else if(taskreceive.getRecallType()==WLANConst.FUNC_RECALL_TYPE_ERRORCODE)
			recallHandleError(tasksend,taskreceive);
		else if(taskreceive.getRecallType()==WLANConst.FUNC_RECALL_TYPE_EXCEPTION)
			recallHandleException(tasksend,taskreceive);
		else if(taskreceive.getRecallType()==WLANConst.FUNC_RECALL_TYPE_PROCESS)
			recallHandleProcess(tasksend,taskreceive);
		
		// A process reply keeps the task record, because later replies still belong to it. Every
		// other type removes it, including a type that matched none of the branches above.
		if(taskreceive.getRecallType()!=WLANConst.FUNC_RECALL_TYPE_PROCESS)
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		
	}
	
	private void recallHandleSuccess(TaskSend tasksend,TaskReceive taskreceive)
	{
		//获取设备信息
		if(tasksend.getTaskSendInfo().getTaskTypeID()==WLANConst.COMMAND_SEND_SYSTEM_GET_DEV_INFO)
		{
			// For this command the receive data is cast to DevInfo; a reply carrying another type
			// would throw ClassCastException here.
			DevInfo devinfo=(DevInfo)taskreceive.getReceiveData();
			// A fresh DevInfo is filled field by field, so the global does not share the receive
			// object.
			AppInitGlobal.devInfo=new DevInfo();
			
			AppInitGlobal.devInfo.setMac0(devinfo.getMac0());
			AppInitGlobal.devInfo.setMac1(devinfo.getMac1());
			AppInitGlobal.devInfo.setModules(devinfo.getModules());
			AppInitGlobal.devInfo.setName(devinfo.getName());
			AppInitGlobal.devInfo.setSN(devinfo.getSN());
			AppInitGlobal.devInfo.setTypeLine(devinfo.getTypeLine());
			AppInitGlobal.devInfo.setVendor(devinfo.getVendor());
			AppInitGlobal.devInfo.setVersion(devinfo.getVersion());
			AppInitGlobal.devInfo.setXLSN(devinfo.getXLSN());
			
			setDevVendorIsSame(AppVendor.isNotCompareFirmware());
			
			mHandler.sendEmptyMessage(GET_DEV_SUCCUSS);
		}
	}
	
	private void recallHandleError(TaskSend tasksend,TaskReceive taskreceive)
	{
		if(tasksend.getTaskSendInfo().getTaskTypeID()==WLANConst.COMMAND_SEND_SYSTEM_GET_DEV_INFO)
		{
			// The value 2 is what both failure paths store.
			setDevVendorIsSame(2);
			
			mHandler.sendEmptyMessage(GET_DEV_FAILED);
		}
	}
	
	private void recallHandleException(TaskSend tasksend,TaskReceive taskreceive)
	{
		if(tasksend.getTaskSendInfo().getTaskTypeID()==WLANConst.COMMAND_SEND_SYSTEM_GET_DEV_INFO)
		{
			setDevVendorIsSame(2);
			
			mHandler.sendEmptyMessage(GET_DEV_FAILED);
		}
	}

	private void recallHandleProcess(TaskSend tasksend,TaskReceive taskreceive)
	{

	}

	public int getDevVendorIsSame() 
	{
		return DevVendorIsSame;
	}

	public void setDevVendorIsSame(int devVendorIsSame) 
	{
		DevVendorIsSame = devVendorIsSame;
	}
}
