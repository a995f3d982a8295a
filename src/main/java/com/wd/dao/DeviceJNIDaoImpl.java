/*
 * Each method builds one device request object (WebDAV file operations, storage queries, USB
 * removal, time setting or task cancellation) from the IP in AppInitGlobal.login_registerinfo. It
 * wraps that object in a TaskSendInfo carrying a command type, command ID and timeout value, and
 * then in a TaskSend carrying the device ID and the caller's callback handler. Every TaskSend is
 * added to App.mSaveTaskSendList before AppInitGlobal.DevCommInter.SendCommandToDevice is called.
 * Every method reads login_registerinfo, so it has to be set before any call. queryFileList and
 * queryRootFileList send on a new thread, and the other methods send on the caller's thread,
 * several of them through sendTaskSendcommand.
 */
package com.wd.dao;

import android.util.Log;

import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.ThumbFilePathInfo;
import com.wd.common.WLANConst;
import com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo;
import com.wd.jnibean.sendstruct.sendsecuritystruct.GetUserDirList;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetDiskInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetPartInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.RemoveUsbDevice;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetTimeInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.CopyFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.CopyFileSpeed;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DownloadFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DownloadRangeFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.MkcolFoloder;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindPageFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadFileRangeGet;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadRangeFile;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;

/**
 * All members are static, so callers use them without creating an instance.
 */
public class DeviceJNIDaoImpl implements MainHandleDao
{
	
	/**
	 * 遍历当前路径文件方法
	 * @param querypath:查询路径
	 * @param handler:查询后的回调handler
	 * @param curPage:当前页
	 */
	public static void queryFileList(final String querypath,final Object handler,final int curPage)
	{
		// The send runs on a new thread, so this method returns at once and results come back only
		// through the handler.
		new Thread(new Runnable() {
			
			@Override
			public void run()
			{
				//遍历文件获取文件列表信息
				PropFindPageFile FindPageFile = new PropFindPageFile(querypath,AppInitGlobal.login_registerinfo.getIP());
				// Page 1 is sent as page value 0, and any other page number is passed through
				// unchanged. For example, curPage 1 gives 0, curPage 3 gives 3, and curPage 0 also
				// gives 0.
				int nActPage = 0;
				if(curPage != 1) 
					nActPage = curPage;
				// The second value, 200, is fixed for every page request.
				FindPageFile.setPageValue(nActPage, 200);
				TaskSendInfo TkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST,1, FindPageFile,30L);
				TaskSend TkSend = new TaskSend();
				TkSend.setID(AppInitGlobal.login_registerinfo.getID());
				TkSend.setTaskSendInfo(TkSendInfo);
				TkSend.setTaskRecallHandle(handler);
				// The task is registered in the shared list before it is sent.
				App.mSaveTaskSendList.addTaskSend(TkSend);
				// The send's return code is only printed and is not reported to the handler.
				int i=AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
				System.out.println(i);
			}
		}).start();
	}
	
	/**
	 * 遍历根目录下路径文件方法
	 * @param handler:查询后的回调handler
	 */
	public static void queryRootFileList(final Object handler)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run()
			{
				// Only prints a console trace.
				System.out.println("yes this is ");
				
				//获取用户目录列表信息
				GetUserDirList GUDirList = new GetUserDirList(AppInitGlobal.login_registerinfo.getUserName(),AppInitGlobal.login_registerinfo.getIP());
				// The request names the logged-in user from login_registerinfo and uses command ID
				// 1.
				TaskSendInfo TkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST,1, GUDirList,30L);//执行获取用户目录任务
				TaskSend TkSend = new TaskSend();
				TkSend.setID(AppInitGlobal.login_registerinfo.getID());
				TkSend.setTaskSendInfo(TkSendInfo);
				TkSend.setTaskRecallHandle(handler);
				App.mSaveTaskSendList.addTaskSend(TkSend);
				// Creates the device communication interface on first use, before the send needs
				// it.
				if (null == AppInitGlobal.DevCommInter) {
					InitAndDestroyJniLib.initDeviceCommunicateInter();
				}
				int i=AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
				System.out.println("IT"+i);
			}
		}).start();
	}
	
	public static void deleteFile(String deletePath,Object handler)
	{
		// Everything before the first "/data/" is dropped. For example, "/mnt/share/data/a.txt"
		// becomes "/data/a.txt".
		int idx = deletePath.indexOf("/data/");
		String filePath = deletePath.substring(idx, deletePath.length());
		DeleteFile deleteFile = new DeleteFile(filePath,AppInitGlobal.login_registerinfo.getIP());
	    // The file delete uses command ID 11, while the thumbnail delete below uses 22 with the
	    // same command type.
	    TaskSendInfo TkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_DELETE_FILE,11, deleteFile,30L);//执行删除文件任务
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(TkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
	
	/**
	 * 删除指定缩略图文件
	 * @param deletePath
	 * @param handler
	 */
	public static void deleteThumbFile(String deletePath,Object handler)
	{
		//构造缩略图路径
		StringBuffer sbstr = new StringBuffer();
		// The thumbnail path keeps the part from "/data/" up to the last slash, inserts
		// "/.Thumbs/", and adds ".png" to the file name. For example, "/x/data/pics/a.jpg" becomes
		// "/data/pics/.Thumbs/a.jpg.png".
		int idx = deletePath.indexOf("/data/");
		int lastIdx = deletePath.lastIndexOf("/");
		String filePath_1 = deletePath.substring(idx, lastIdx);
		sbstr.append(filePath_1);
		sbstr.append("/.Thumbs/");
		String filePath_2 = deletePath.substring(lastIdx+1, deletePath.length());
		sbstr.append(filePath_2+".png");
		String filePath = sbstr.toString();
		DeleteFile deleteFile = new DeleteFile(filePath,AppInitGlobal.login_registerinfo.getIP());
	    TaskSendInfo TkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_DELETE_FILE,22, deleteFile,30L);//执行删除缩略图任务
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(TkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
	
	/**
	 * 执行创建文件夹命令
	 * @param pathOpt:文件夹路径
	 * @param handler:回调信号
	 */
	public static void sendMkcolFolderCommand(final String pathOpt,final Object handler)
	{
		//任务类
		MkcolFoloder mkcolFoloder = new MkcolFoloder(pathOpt,AppInitGlobal.login_registerinfo.getIP());
		// The folder is created at pathOpt exactly as given, with no "/data/" trimming.
		TaskSendInfo TkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_MKCOL_FOLDER,1, mkcolFoloder,30L);
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(TkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
	
	/**
	 * 执行下载文件命令
	 * @param strFilePath:需要下载的文件路径
	 * @param strSavePath:保存文件路径
	 * @param nCmdID:命令ID
	 * @param filePathInfo:回调参数
	 * @param handler:回调句柄
	 */
	public static void sendDownloadCommand(final String strFilePath,final String strSavePath,final int nCmdID,final Object filePathInfo,final Object handler)
	{
		DownloadFile downloadFile = new DownloadFile(strFilePath,AppInitGlobal.login_registerinfo.getIP());
		// The local save path goes on the request object itself, not on the task.
		downloadFile.setSavePath(strSavePath);
		TaskSendInfo TkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE,nCmdID, downloadFile,30L);
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(TkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		// filePathInfo is attached to the task as its WParam, alongside the handler. The caller's
		// nCmdID is used as the command ID, unlike the methods that fix it at 1.
		TkSend.setTaskWParam(filePathInfo);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
	
	/**
	 * 发送下载文件任务
	 * @param strFilePath
	 * @param strSavePath
	 * @param nCmdID
	 * @param filePathInfo
	 * @param handler
	 */
	public static void sendDownloadRangeCommand(final String strFilePath,final String strSavePath,final int nCmdID,final Object filePathInfo,final Object handler)
	{
		// Follows the same steps as sendDownloadCommand, but with the range download command type.
		DownloadRangeFile downloadRangeFile = new DownloadRangeFile(strFilePath, AppInitGlobal.login_registerinfo.getIP());
		downloadRangeFile.setSavePath(strSavePath);
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_GET_RANGE_FILE, nCmdID, downloadRangeFile, 30L);
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(tkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		TkSend.setTaskWParam(filePathInfo);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
		
	}
	
	/**
	 * 获取上传文件的断点范围
	 *
	 * @param filePath
	 * @param handler
	 */
	public static void sendUploadFileRangeGet(final String filePath,final Object handler) 
	{
		//发起上传文件断点数据请求
		UploadFileRangeGet uploadFileRangeGet = new UploadFileRangeGet(filePath, AppInitGlobal.login_registerinfo.getIP());
		// The command ID comes from WLANConst.COMMAND_TASK_UPLOAD_RANGE_GET, and registration and
		// sending are delegated to sendTaskSendcommand.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_RANGE_GET, WLANConst.COMMAND_TASK_UPLOAD_RANGE_GET,
				uploadFileRangeGet, 30L);
		sendTaskSendcommand(tkSendInfo, handler);
		
	}
	
	/**
	 * 发送上传文件的范围片段
	 *
	 * @param filePath
	 * @param savePath
	 * @param range
	 * @param opt
	 * @param handler 回调句柄
	 */
	public static void sendUploadRangeFile(final String filePath, final String savePath, final long range, final int opt, final Object handler) 
	{
		// UploadRangeFile takes the remote savePath first and the local filePath third, with range
		// and opt passed through unchanged.
		UploadRangeFile uploadRangeFile = new UploadRangeFile(savePath, "a11333590700598", filePath, range, opt, AppInitGlobal.login_registerinfo.getIP());
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_RANGE_FILE, WLANConst.COMMAND_TASK_UPLOAD_RANGE,
				uploadRangeFile, 30L);
		sendTaskSendcommand(tkSendInfo, handler);
		
	}
	
	/**
	 * 发送上传文件
	 *
	 * @param filePath
	 * @param savePath
	 * @param handler
	 */
	
	public static void sendUploadCommand(final String filePath, final String savePath, final Object handler)
	{
		// Here the constructor takes only the remote savePath, and the local file path is set
		// separately on the next line.
		UploadFile uploadFile = new UploadFile(savePath, "a11333590700598", AppInitGlobal.login_registerinfo.getIP());
		uploadFile.setFilePath(filePath);
		// This method registers and sends inline, so it has no lazy DevCommInter setup.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_FILE, WLANConst.COMMAND_TASK_UPLOAD_ID, uploadFile, 30L);
		
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(tkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
	
	/**
	 * 发送文件复制命令
	 * @param filePath:复制的源文件路径
	 * @param mSavePath:拷贝后保存的新文件路径
	 * @param cmdID:命令ID
	 * @param handler:回调句柄
	 */
	public static void sendCopyFileCommand(final String filePath,final String mSavePath,final int cmdID,final Object handler)
	{
		CopyFile copyFile = new CopyFile(filePath,AppInitGlobal.login_registerinfo.getIP());
		copyFile.setSavePath(mSavePath);
		// The timeout value here is 3L, where the other requests use 30L.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_COPY_FILE,cmdID, copyFile,3L);
		
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(tkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
	
	/**
	 * 发送文件快速复制命令
	 * @param srcFilePath:复制的源文件路径
	 * @param desFilePath:拷贝后保存的新文件路径
	 * @param handler:回调句柄
	 */
	public static void sendCopyFileSpeed(final String srcFilePath,final String desFilePath,final Object handler)
	{
		CopyFileSpeed copyFileSpeed = new CopyFileSpeed(srcFilePath, desFilePath, AppInitGlobal.login_registerinfo.getIP());
		// Source and destination go together in one request, and it is sent through
		// sendTaskSendcommand.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_COPY_FILE_SPEED, WLANConst.COMMAND_TASK_COPY_SPEED, copyFileSpeed, 30L);
		sendTaskSendcommand(tkSendInfo, handler);
		
	}
	
	/**
	 * 发送属性信息获取命令
	 * 
	 * @param filePath:文件路径
	 * @param nCmdID：获取属性信息的命令ID
	 * @param filePathInfo:回调参数
	 * @param handler
	 * @param curpage
	 */
	public static void sendPropFileCommand(final String filePath,
			final int nCmdID, final ThumbFilePathInfo filePathInfo,
			final Object handler,final int curpage)
	{
		//文件属性获取
		PropFindFile FindFile = new PropFindFile(filePath,AppInitGlobal.login_registerinfo.getIP());
		// The depth is set to 0 on the request before it is wrapped in the task.
		FindFile.setDepth(0);
		TaskSendInfo TkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST,nCmdID, FindFile,30L);
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(TkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		//设置与线程通信回调的参数
		TkSend.setTaskWParam(filePathInfo);
		// filePathInfo is attached as the task's WParam before the task is registered and sent.
		App.mSaveTaskSendList.addTaskSend(TkSend);
		// The two println calls only trace entry into the send and return from it.
		System.out.println("DeviceJNIDaoImpl.sendPropFileCommand()");
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
		System.out.println("DeviceJNIDaoImpl.sendPropFileCommand()2222");
	}

	/**
	 * 发送获取磁盘信息
	 * @param handler:回调消息
	 */
	public static void sendAllDiskInfo(final Object handler)
	{
		//任务类
		GetPartInfo getPartInfo = new GetPartInfo(AppInitGlobal.login_registerinfo.getIP());
		// The partition info query needs only the device IP and uses command ID 1.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_STORAGE_GET_PART_INFO, 1, getPartInfo, 30L);
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(tkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		// Creates the communication interface first when it is still null, because the send on the
		// next line dereferences it.
		if (null == AppInitGlobal.DevCommInter) {
			InitAndDestroyJniLib.initDeviceCommunicateInter();
		}
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}

	/**
	 * 发送USB容量信息查询命令
	 * @param handler:回调消息
	 */
	public static void sendGetDiskInfo(final Object handler)
	{
		//任务类
		GetDiskInfo getDiskInfo = new GetDiskInfo(AppInitGlobal.login_registerinfo.getIP());
		// Same flow as sendAllDiskInfo, but with the disk info command type.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_STORAGE_DISK_INFO_GET, 1, getDiskInfo, 30L);
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(tkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		//初始化SDK
		if (null == AppInitGlobal.DevCommInter) {
			InitAndDestroyJniLib.initDeviceCommunicateInter();
		}
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
	
	/**
	 * 发送USB摘除命令
	 * @param strDiskName
	 * @param handler
	 */
	public static void sendExtractDisk(final String strDiskName,final Object handler)
	{
		//任务类
		RemoveUsbDevice removeUsbDevice = new RemoveUsbDevice(strDiskName, AppInitGlobal.login_registerinfo.getIP());
		// The disk is identified by strDiskName, and the Log.v line is only a trace.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE, 1, removeUsbDevice, 30L);
		Log.v("ROMVING", "YES RMOVERING >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		sendTaskSendcommand(tkSendInfo, handler);
	}
	
	/**
	 * 发送设置时间命令
	 * @param timeInfo
	 * @param handler
	 */
	public static void sendSetTimeInfo(final TimeInfo timeInfo, final Object handler)
	{
		//任务类
		SetTimeInfo setTimeInfo = new SetTimeInfo(AppInitGlobal.login_registerinfo.getIP());
		// Copies the caller's TimeInfo values into the request through clone, after the
		// constructor has set the IP.
		setTimeInfo.clone(timeInfo);
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_SYSTEM_SET_TIME_INFO, 1, setTimeInfo, 30L);
		sendTaskSendcommand(tkSendInfo, handler);
		
	}
	
	/**
	 * 发送取消任务命令
	 * @param sendTaskId
	 * @param cmdId
	 * @param handler
	 */
	public static void cancelTask(int sendTaskId, int cmdId, final Object handler)
	{
		//要取消的任务
		TaskSendInfo cancelTaskSendInfo = new TaskSendInfo();
		// The task to cancel is identified only by its type ID and command ID, so the caller must
		// pass the same pair used when that task was sent.
		cancelTaskSendInfo.setTaskTypeID(sendTaskId);
		cancelTaskSendInfo.setTaskCmdID(cmdId);
		//任务类
		TaskSend cancelTaskSend = new TaskSend();
		cancelTaskSend.setID(AppInitGlobal.login_registerinfo.getID());
		// This inner TaskSend gets no handler and is not added to the saved list, and it travels
		// only as the payload of the cancel command.
		cancelTaskSend.setTaskSendInfo(cancelTaskSendInfo);
		
		// The cancel command itself uses command ID 1, and its result goes to the handler passed
		// here.
		TaskSendInfo tkSendInfo = new TaskSendInfo(WLANConst.COMMAND_SEND_COMMAN_CANCEL_TASK, 1, cancelTaskSend, 30L);
		sendTaskSendcommand(tkSendInfo, handler);
		
	}
	
	/**
	 * 执行发送任务
	 *
	 * @param tkSendInfo
	 * @param handler
	 */
	public static void sendTaskSendcommand(final TaskSendInfo tkSendInfo, final Object handler)
	{
		// Shared tail for the methods that build only a TaskSendInfo: it attaches the device ID
		// and handler, registers the task, and then sends it.
		TaskSend TkSend = new TaskSend();
		TkSend.setID(AppInitGlobal.login_registerinfo.getID());
		TkSend.setTaskSendInfo(tkSendInfo);
		TkSend.setTaskRecallHandle(handler);
		App.mSaveTaskSendList.addTaskSend(TkSend);
		// Initializes the communication interface on first use, so callers of this helper need not
		// do it themselves.
		if (null == AppInitGlobal.DevCommInter)
		{
			InitAndDestroyJniLib.initDeviceCommunicateInter();
		}
		AppInitGlobal.DevCommInter.SendCommandToDevice(TkSend);
	}
}
