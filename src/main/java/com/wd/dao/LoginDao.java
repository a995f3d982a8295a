/*
 * Registers with a device through the shared AppInitGlobal.DevCommInter, creating it first through
 * InitAndDestroyJniLib when it is null. On a success recall type, the registration details are
 * copied into AppInitGlobal.login_registerinfo and saved to loginInfoRecord when that record
 * exists. Other outcomes change no state. Each login returns the error information its TaskReceive
 * holds after the call.
 */
package com.wd.dao;

import android.os.Handler;

import com.wd.app.AppInitGlobal;
import com.wd.common.WLANConst;
import com.wd.jnibean.registerinfo.ConnectMode;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;

public class LoginDao {

	public static final int MESSAGE_FINISH_REGISTER=1101;

	public static final int MESSAGE_GET_DEVINFO=1102;
	
	public static final int MESSAGE_REGISTER_MODE_FIRMWARE=1103;
	private Handler mHandler;
	
	public LoginDao(Handler handler){
		this.mHandler = handler;
	}
	/**
	 * nRet is only printed. The outcome is read from taskRec's recall type, and only the success
	 * type has any effect.
	 */
	public RecErrorInfo login(RegisterInfo regInfo){

		TaskReceive taskRec = new TaskReceive();

		System.out.println("This is here");
		if(AppInitGlobal.DevCommInter==null)
		{
			System.out.println("This is heres");
			InitAndDestroyJniLib.initDeviceCommunicateInter();
		}
		int nRet = AppInitGlobal.DevCommInter.DoRegisterDevice(regInfo, taskRec);
		System.out.println(nRet);

		
		
		if(taskRec.getRecallType()==WLANConst.FUNC_RECALL_TYPE_SUCCESS)
		{
			SuccessRegisterHandle(regInfo);
		}else if(taskRec.getRecallType()==WLANConst.FUNC_RECALL_TYPE_PROCESS||taskRec.getRecallType()==WLANConst.FUNC_RECALL_TYPE_ERRORCODE){
		}
		else
		{
		}
		
		return taskRec.getErrorinfo();
		
	}
	
	/**
	 * Builds a RegisterInfo from the given fields, using conntectMode as the first ConnectMode
	 * value and fixed remaining arguments. It then takes the same path as the other login.
	 */
	public RecErrorInfo login(String deviceID,String deviceIP,String username,String password,int conntectMode){
		ConnectMode conMode=new ConnectMode(conntectMode,0,0);
		RegisterInfo regInfo = new RegisterInfo(deviceID, deviceIP, username
									, password, conMode, 0,  30L, 30000L);
		
		TaskReceive taskRec = new TaskReceive();

		if(AppInitGlobal.DevCommInter==null)
		{
			InitAndDestroyJniLib.initDeviceCommunicateInter();
		}
		int nRet = AppInitGlobal.DevCommInter.DoRegisterDevice(regInfo, taskRec);
		System.out.println(nRet);


		if(taskRec.getRecallType()==WLANConst.FUNC_RECALL_TYPE_SUCCESS)
		{
			SuccessRegisterHandle(regInfo);
		}else if(taskRec.getRecallType()==WLANConst.FUNC_RECALL_TYPE_PROCESS||taskRec.getRecallType()==WLANConst.FUNC_RECALL_TYPE_ERRORCODE){
		}
		else
		{
		}
		
		return taskRec.getErrorinfo();
	}
	
	/**
	 * Saves the connect mode, ID, IP, user name and password under fixed keys. When
	 * loginInfoRecord is null nothing is saved, but the global copy is still made.
	 */
	private void SuccessRegisterHandle(RegisterInfo regInfo)
	{
		AppInitGlobal.login_registerinfo.copyValue(regInfo);
		
		if(AppInitGlobal.loginInfoRecord!=null)
		{
			AppInitGlobal.loginInfoRecord.edit()
			.putInt("CONNECTMODE", regInfo.getConnectMode().getDeviceConnectMode())
			.putString("ID",regInfo.getID())
			.putString("IP",regInfo.getIP())
			.putString("NAME",regInfo.getUserName())
			.putString("PASSWORD",regInfo.getUserPwd())
			.commit();
		}
		
	}
	
	public void unRegisterDevice(RegisterInfo regInfo)
	{
		if(AppInitGlobal.DevCommInter==null)
		{
			System.out.println("This is heres");
			InitAndDestroyJniLib.initDeviceCommunicateInter();
		}
		AppInitGlobal.DevCommInter.UnRegisterDevice(regInfo);
	}
}
