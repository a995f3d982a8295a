/*
 * Fetches thumbnails, one file at a time, for the files listed in the current ThumbHandle from a
 * WebDAV device, and reports each finished file to a UI Handler. A round first queries the
 * folder's ".Thumbs" directory and creates it if the query errors. It then keeps taking the first
 * file still marked needed: a local PNG is reused if present; otherwise the device thumbnail is
 * queried and either it or the original file is downloaded, and a thumbnail is made from the
 * original and uploaded. Every reply returns through RecallHandleTaskReceiveInfo, and
 * thumbFinishHandle updates the list under the lock and starts the next step on a new thread.
 */
package com.wd.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.App;
import com.wd.bean.ThumbFilePathInfo;
import com.wd.bean.ThumbHandle;
import com.wd.cancelsendtask.CancelSendTask;
import com.wd.common.GenerateThumb;
import com.wd.common.UtilTools;
import com.wd.common.WLANConst;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindFile;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ThumbHandleLogic
{
	
	/**
	 * Set true when a per-file thumbnail query is sent, and false when the download ends or the
	 * file finishes without one; while true, loadNextThumbImage sends nothing new.
	 */
	private  boolean isCurrDownload = false;

	/**
	 * Holds only the most recently started step thread; each step creates a new one.
	 */
	Thread mThread;

	/**
	 * Passed as whichDir: IN_MAIN makes thumbFinishHandle post
	 * MainBrowerActivity.MAIN_LOAD_THUMB_FINISH, and any other value makes it post 3008.
	 */
	public static final int IN_MAIN = 1;
	public static final int IN_PMUSIC_BG = 2;

	/**
	 * Receives one empty message per file result that matched the current handle.
	 */
	private Handler mHandler;
	/**
	 * Used only when a thumbnail is generated from a music file.
	 */
	private Context mContext;
	/**
	 * The list being worked on; addThumbHandle replaces it under the lock, while the step methods
	 * read it without the lock.
	 */
	private ThumbHandle mThumbHandle = null;
	/**
	 * Given the download task type and the original-file command ID before each original-file
	 * download is sent.
	 */
	private CancelSendTask mCancelSendTask = new CancelSendTask();
	private int mWhichDir = IN_MAIN;

	public CancelSendTask getmCancelSendTask()
	{
		return mCancelSendTask;
	}

	public void setmCancelSendTask(CancelSendTask mCancelSendTask)
	{
		this.mCancelSendTask = mCancelSendTask;
	}
	
	public Bitmap getThumb(){
		return null;
	}
	



	public void addThumbHandle(ThumbHandle thumbHandle)
	{
		lock.lock();
		// Replacing the handle makes any reply still in flight for the old one fail the path or ID
		// check in AlterThumbPath, so its files are deleted and it is dropped (thumbFinishHandle
		// then starts the new round again if the round stopped on it).
		mThumbHandle = thumbHandle;
		// Clearing the flag lets the next loadThumbImage call start a fresh round with the .Thumbs
		// folder check.
		mCommandBeginFlag = false;
		lock.unlock();
	}

	// 返回当前处理的ThumbHandle
	public ThumbHandle getCurOptThumbHandleObject()
	{
		return mThumbHandle;
	}

	// 发送命令的 类型
	private final int CMD_TYPE_ID_ORIGINAL_FILE = 1;
	/**
	 * These IDs travel with each sent task and come back through getTaskCmdID, so reply handlers
	 * can tell a folder query, a thumbnail query and an original download apart.
	 */
	private final int CMD_TYPE_ID_THUMB_FILE = 2;
	private final int CMD_TYPE_ID_THUMB_FOLDER = 3;
	/**
	 * True while a round runs; cleared when the round finds no handle, no needed file, or is
	 * parked behind an older download.
	 */
	private boolean mCommandBeginFlag = false;
	/**
	 * Keeps handle replacement from interleaving with thumbFinishHandle's match-and-update.
	 */
	private Lock lock = new ReentrantLock();

	// 处理缩略图和原始文件的请求路径
	private ThumbFilePathInfo handleThumbAndOrigiPath(String filePath,
			String fileName, String fileType, String currHandledID)
	{
		// Example: "/mnt/Volume1/photos" gives idx 4, and 13 < 19, so "photos" is kept and
		// mirrored under "/sdcard/WDisk/tmp/picture/"; if nothing follows "/Volume1/", the whole
		// path is used.
		int idx = filePath.indexOf("/Volume1/");
		String SavefilePath;
		if (idx + "/Volume1/".length() < filePath.length())
		{
			SavefilePath = filePath.substring(idx
					+ "/Volume1/".length());
		} else
			SavefilePath = filePath;
		SavefilePath = UtilTools.getInfoUTF8toStr("/sdcard/WDisk/tmp/picture/"
				+ SavefilePath);
		// Creates the local mirror folder before any download or generated thumbnail is written
		// into it.
		createSaveFolder(SavefilePath);

		String curOptFileName = fileName;
		String curOptFilePath = filePath;
		// With fileName "a.jpg": the device thumbnail is ".../photos/.Thumbs/a.jpg.png" and the
		// original is ".../photos/a.jpg"; local copies use the same names in the mirror folder.
		String ThumbDevicePath = filePath + "/.Thumbs/";
		String ThumbFilePath = filePath + "/.Thumbs/" + fileName + ".png";
		String OriginalFilePath = filePath + "/" + fileName;

		String ThumbSavePath = SavefilePath + "/" + fileName + ".png";

		String OriginalSavePath = SavefilePath + "/" + fileName;

		ThumbFilePathInfo pathStruct = new ThumbFilePathInfo();
		pathStruct.setThumbFilePathInfo(curOptFileName, curOptFilePath,
				ThumbDevicePath, ThumbFilePath, OriginalFilePath, ThumbSavePath,
				OriginalSavePath, fileType, currHandledID);
		return pathStruct;
	}

	private void createSaveFolder(String filePath)
	{
		File file = new File(filePath);
		if (file.exists() == false)
		{
			file.mkdirs();
		}
	}

	// 获得下一份路径
	private ThumbFilePathInfo getNextThumbHandleFilePath(ThumbHandle thumbHandle)
	{
		ThumbFilePathInfo pathStruct = null;
		// Scans from the start each time; AlterThumbPath clears mIsNeed on each finished entry, so
		// the first needed entry is the next unfinished one, and null means none is left.
		for (int i = 0; i < thumbHandle.getThumbHandleFileList().size(); i++)
		{
			if (thumbHandle.getThumbHandleFileList().get(i).ismIsNeed())
			{
				pathStruct = handleThumbAndOrigiPath(
						thumbHandle.getIntoPath(),
						thumbHandle.getThumbHandleFileList().get(i).getmFName(),
						thumbHandle.getThumbHandleFileList().get(i).getmFType(),
						thumbHandle.getCurrHandleId());
				break;
			}
		}
		return pathStruct;
	}

	/*
	 * 开始加载缩略图，先检查缩略图文件夹是否存在
	 */
	public void loadThumbImage()
	{
		// A second call while a round runs does nothing until the flag is cleared.
		if (mCommandBeginFlag == false)
		{
			mCommandBeginFlag = true;
			isNeedAddThumbFolder();
		}
	}

	/*
	 * 获得下一份缩略图
	 */
	public void loadNextThumbImage()
	{
		//只有在当前没有下载的时候才会发新的指令
		if(isCurrDownload==false)
		{
		
		ThumbHandle thumbHandle = getCurOptThumbHandleObject();
		if (thumbHandle == null)
		{
			mCommandBeginFlag = false;
			return;
		}
		// No needed file is left, so the round ends here.
		ThumbFilePathInfo th = getNextThumbHandleFilePath(thumbHandle);
		if (th == null)
		{
			mCommandBeginFlag = false;
		}

		else
		{
			// A local PNG from an earlier run is reported as success without contacting the
			// device.
			if (findLocalExistThumh(th) == false)
			{
				// Set before sending, so a step thread started meanwhile sends nothing until this
				// file's request chain ends.
				isCurrDownload=true;
				// 发送命令
				DeviceJNIDaoImpl.sendPropFileCommand(th.getThumbFilePath(),
						CMD_TYPE_ID_THUMB_FILE, th, this, 0);
				
			} else
			{
				isCurrDownload=false;
				thumbFinishHandle(th, true, false);
			}
		}
		}
		// A download for an older handle is still in flight: this round stops here, and that
		// download's end (thumbFinishHandle) takes it up again.
		else
			mCommandBeginFlag = false;
	}

	// 线程控制下一步操作
	private void threadHandlerNextThumb()
	{
		// Each step runs on a new thread, so the reply handler that triggered it returns before
		// the next request is built.
		mThread = new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				loadNextThumbImage();
			}
		});
		mThread.start();
	}

	/**
	 * 判断本地是否已经存在要求的缩略图
	 * 
	 * @param th
	 * @return false则本地没有
	 */
	private boolean findLocalExistThumh(ThumbFilePathInfo th)
	{
		// Only existence is checked; a zero-length file also counts, and AlterThumbPath then
		// records an empty thumb path.
		File thumbFile = new File(th.getThumbSavePath());
		if (thumbFile.exists() == true)
			return true;
		return false;
	}

	/*******************************************
	 * 发送命令 查找缩略图文件夹是否存在 ，不存在则需要添加
	 *******************************************/
	public void isNeedAddThumbFolder()
	{
		// No handle means no round; the flag is cleared so a later loadThumbImage can start again.
		ThumbHandle thumbHandle = getCurOptThumbHandleObject();
		if (thumbHandle == null)
		{
			mCommandBeginFlag = false;
			return;
		}
		// 发送命令
		DeviceJNIDaoImpl.sendPropFileCommand(thumbHandle.getIntoPath()
				+ "/.Thumbs/", CMD_TYPE_ID_THUMB_FOLDER, null,
				this, 0);

	}

	/*****************************************
	 * 
	 * 总的收到命令反馈信息
	 * 
	 */
	public void RecallHandleTaskReceiveInfo(final TaskSend tasksend,
			final TaskReceive taskreceive)
	{
		// Process replies report progress only and need no action.
		if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_SUCCESS)
			recallHandleSuccess(tasksend, taskreceive);
		else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_ERRORCODE)
			recallHandleError(tasksend, taskreceive);
		else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_PROCESS)
		{

		}
		// 删除已结束的任务记录
		if(taskreceive.getRecallType()!=WLANConst.FUNC_RECALL_TYPE_PROCESS)
			{
			// Each final success or error reply removes its task from the app's saved send list;
			// progress replies keep it.
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
			}
	}

	private void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive)
	{
		// 文件下载完成
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE)
		{
			downloadFinishSuccessHandle(tasksend, taskreceive);
		}
		// 文件上传完成
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_FILE)
		{
			uploadFinishHandle(tasksend, taskreceive);
		}
		// PROPFILE 信息
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST)
		{
			// 收到propfile的信息 然后进行操作

			propfileFinishHandle(tasksend, taskreceive);
		}
		// mkcol folder 命令
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_MKCOL_FOLDER)
		{
			mkcolfolderFinishHandle(tasksend, taskreceive);
		}
	}

	/**
	 * Upload, PROPFIND and MKCOL errors go to the same handlers as successes, which read the error
	 * info themselves; a failed MKCOL still moves on to the files.
	 */
	private void recallHandleError(TaskSend tasksend, TaskReceive taskreceive)
	{
		// 文件下载出错
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE)
		{
			downloadFinishErrorHandle(tasksend, taskreceive);
		}
		// 文件上传完成
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_FILE)
		{
			uploadFinishHandle(tasksend, taskreceive);
		}
		// PROPFILE 信息
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST)
		{
			// 收到propfile的信息 然后进行操作
			propfileFinishHandle(tasksend, taskreceive);
		}
		// mkcol folder 命令
		else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_MKCOL_FOLDER)
		{
			mkcolfolderFinishHandle(tasksend, taskreceive);
		}
	}

	/*****************************************
	 * 文件夹新建完成
	 *****************************************/
	private void mkcolfolderFinishHandle(TaskSend tasksend,
			TaskReceive taskreceive)
	{
		// Whether or not the folder was created, the round continues with the first needed file.
		threadHandlerNextThumb();

	}

	/*****************************************
	 * PROPFILE 信息 加载
	 *******************************************/
	private void propfileFinishHandle(TaskSend tasksend, TaskReceive taskreceive)
	{
		int nCmdID = tasksend.getTaskSendInfo().getTaskCmdID();
		if (nCmdID == CMD_TYPE_ID_THUMB_FOLDER)
		{// 查找缩略图文件夹是否存在
			PropThumbFolderHandle(tasksend, taskreceive);
		} else if (nCmdID == CMD_TYPE_ID_THUMB_FILE)
		{
			PropThumbFileHandle(tasksend, taskreceive);
		}

	}

	/**
	 * 缩略图文件夹存在就处理下一份缩略图，不存在就创建
	 * 
	 */

	private void PropThumbFolderHandle(TaskSend tasksend,
			TaskReceive taskreceive)
	{
		// A folder query without error means ".Thumbs" exists on the device.
		RecErrorInfo errInfo = taskreceive.getErrorinfo();
		if (errInfo.isError() == false)
		{
			// 有缩略图文件夹，处理下一份缩略图
			threadHandlerNextThumb();

		} else
		{
			// 没有缩略图文件夹 创建
			PropFindFile fp = (PropFindFile) tasksend.getTaskSendInfo()
					.getTaskPara();
			// The MKCOL target is the path the folder query used, intoPath + "/.Thumbs/".
			String filePath = fp.getSendWebDavParam().getOpt();
			DeviceJNIDaoImpl.sendMkcolFolderCommand(filePath, this);
		}
	}

	private void PropThumbFileHandle(TaskSend tasksend, TaskReceive taskreceive)
	{
		ThumbFilePathInfo thumbFilePahtInfo = (ThumbFilePathInfo) tasksend
				.getTaskWParam();
		// True when the reply has no data or entries, or its last entry's size is "" or "0"; the
		// thumbnail is then unusable and the original is downloaded instead.
		if (findThumbFileISError(tasksend, taskreceive) == true)
		{
			// 没有缩略图 文件 下载原始文件-------------
			Date dt = new Date();
			System.out.println("下载文件开始+ " + dt.getMinutes() + ":"
					+ dt.getSeconds());
			this.mCancelSendTask.setOptList(WLANConst.COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE,
					CMD_TYPE_ID_ORIGINAL_FILE);
			DeviceJNIDaoImpl.sendDownloadCommand(
					thumbFilePahtInfo.getOriginalFilePath(),
					thumbFilePahtInfo.getOriginalSavePath(),
					CMD_TYPE_ID_ORIGINAL_FILE, thumbFilePahtInfo, this);
		}
		else
		{
			// Reached only when a non-zero size was listed: no error downloads the thumbnail, 404
			// downloads the original, and any other error finishes the file as failed.
			RecErrorInfo errInfo = taskreceive.getErrorinfo();
			if (errInfo.isError() == false)// 存在缩略图 文件
			{
			
				Date dt = new Date();
				System.out.println("下载文件开始+ " + dt.getMinutes() + ":"
						+ dt.getSeconds());
				// 下载缩略图 -----------------
				DeviceJNIDaoImpl.sendDownloadCommand(
						thumbFilePahtInfo.getThumbFilePath(),
						thumbFilePahtInfo.getThumbSavePath(),
						CMD_TYPE_ID_THUMB_FILE, thumbFilePahtInfo, this);
			} else if (errInfo.getErrCode() == 404L)// 缩略图不存在
			{
			
				Date dt = new Date();
				System.out.println("下载文件开始+ " + dt.getMinutes() + ":"
						+ dt.getSeconds());
				// 下载原始文件-------------
				this.mCancelSendTask.setOptList(WLANConst.COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE,
						CMD_TYPE_ID_ORIGINAL_FILE);
				DeviceJNIDaoImpl.sendDownloadCommand(
						thumbFilePahtInfo.getOriginalFilePath(),
						thumbFilePahtInfo.getOriginalSavePath(),
						CMD_TYPE_ID_ORIGINAL_FILE, thumbFilePahtInfo, this);
			} else
			{
				// No download was sent, so the flag is cleared here; the entry is marked done
				// without a thumb path.
				isCurrDownload=false;
				thumbFinishHandle(thumbFilePahtInfo, false, false);
			}
		}
	}

	/***********************************************************
	 * 文件收到
	 *******************************************/
	private void downloadFinishSuccessHandle(TaskSend tasksend,
			TaskReceive taskreceive)
	{
		// Cleared first so the next step is free to send a new query.
		isCurrDownload=false;
	

		Date dt = new Date();
		System.out.println("下载文件完成结束+ " + dt.getMinutes() + ":" + dt.getSeconds());

		ThumbFilePathInfo thumbFilePahtInfo = (ThumbFilePathInfo) tasksend
				.getTaskWParam();
		// For an original, a PNG is generated, then uploaded to the device's .Thumbs folder for
		// later runs; the file is finished without waiting for the upload reply.
		if (tasksend.getTaskSendInfo().getTaskCmdID() == CMD_TYPE_ID_ORIGINAL_FILE)
		{
	
			Date dt1 = new Date();
			System.out.println("做缩略图 开始+ " + dt1.getMinutes() + ":" + dt1.getSeconds());
			// 对原始文件进行处理----------------
			// 处理 缩略图
			handleOrigiFileThumb(thumbFilePahtInfo.getOriginalSavePath(),
					thumbFilePahtInfo.getThumbSavePath(),
					thumbFilePahtInfo.getFileType());

			Date dt2 = new Date();
			System.out.println("做缩略图结束+ " + dt2.getMinutes() + ":" + dt2.getSeconds());
			// 上传图片到云端 --------------
		
			
			DeviceJNIDaoImpl.sendUploadCommand(
					thumbFilePahtInfo.getThumbSavePath(),
					thumbFilePahtInfo.getThumbDevicePath(), this);

			// 下一份缩略图的请求和结果处理 ---------
			thumbFinishHandle(thumbFilePahtInfo, true, false);

		} else if (tasksend.getTaskSendInfo().getTaskCmdID() == CMD_TYPE_ID_THUMB_FILE)
		{
			thumbFinishHandle(thumbFilePahtInfo, true, false);
		}

	}

	// 下载文件失败了
	private void downloadFinishErrorHandle(TaskSend tasksend,
			TaskReceive taskreceive)
	{

		// Both local files are removed so findLocalExistThumh never reuses a partial download.
		ThumbFilePathInfo thumbFilePahtInfo = (ThumbFilePathInfo) tasksend
				.getTaskWParam();
		// 清除下载的文件 ----------
		deleteErrorFile(thumbFilePahtInfo);
	
		// 下一份缩略图的请求和结果处理 ---------
		isCurrDownload=false;
		thumbFinishHandle(thumbFilePahtInfo, false, true);
	}

	private void uploadFinishHandle(TaskSend tasksend, TaskReceive taskreceive)
	{

	}

	// 缩略图信息处理
	private void handleOrigiFileThumb(String originalFilePath,
			String thumbSavePath, String fileType)
	{
		// "3" is handled as a picture and "2" as music; any other type writes no PNG, so
		// AlterThumbPath sees length 0 and records an empty path.
		if ("3".equals(fileType))
		{
			GenerateThumb.HandlePictureThumb(originalFilePath, thumbSavePath,
					true);
		} else if ("2".equals(fileType))
		{
			// 音乐文件
			GenerateThumb.HandleMusicThumb(mContext, originalFilePath,
					thumbSavePath, true);
		}
	}

	/*
	 * 一次缩略图信息请求处理的结束
	 */
	private void thumbFinishHandle(ThumbFilePathInfo thumbFilePahtInfo,
			boolean bSuccFlag, boolean bThumbFileError)
	{
		// The lock stops addThumbHandle from replacing the handle between the match and the list
		// update.
		lock.lock();
		// 把当前的缩略图路径修改以及通知主线程更新缩略图
		if (AlterThumbPath(thumbFilePahtInfo, bSuccFlag, bThumbFileError) == true)
		{
			//通知主线程更新
			if (mWhichDir == IN_MAIN)
				mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_LOAD_THUMB_FINISH);
			else
				mHandler.sendEmptyMessage(3008);
			// 取下一份缩略图来给我
			threadHandlerNextThumb();
		}
		// A result for an older handle goes on with the current round if that round stopped on it.
		else if (mCommandBeginFlag == false)
		{
			// Example: the handle was replaced while a download ran, and the new round parked with
			// the flag false; this stale result restarts it.
			mCommandBeginFlag = true;
			threadHandlerNextThumb();
		}
		lock.unlock();
	}

	// 把参数返回的文件路径更改过来
	private boolean AlterThumbPath(ThumbFilePathInfo thumbFilePahtInfo,
			boolean bSuccFlag, boolean bThumbFileError)
	{
		// Returns true only when the result's folder path and handle ID equal the current handle's
		// and its file name is in the list; stale results have their local files deleted.
		boolean bFindFlag = false;
		ThumbHandle thumbHandle = getCurOptThumbHandleObject();
		if (thumbHandle == null)
		{
			deleteErrorFile(thumbFilePahtInfo);
			bFindFlag = false;
		}
		else if (!thumbFilePahtInfo.getCurOptFilePath().equals(
				thumbHandle.getIntoPath()))
		{
			deleteErrorFile(thumbFilePahtInfo);
			bFindFlag = false;
		} else if (!thumbFilePahtInfo.getCurrHandledID().equals(
				thumbHandle.getCurrHandleId()))
		{
			System.out.println("丢弃了吗");
			deleteErrorFile(thumbFilePahtInfo);
			bFindFlag = false;
		} else
		{
			for (int i = 0; i < thumbHandle.getThumbHandleFileList().size(); i++)
			{
				if (thumbFilePahtInfo.getCurOptFileName().equals(
						thumbHandle.getThumbHandleFileList().get(i).getmFName()))
				{
					thumbHandle.getThumbHandleFileList().get(i)
							.setmIsNeed(false);
					// On success the path is recorded only for a non-empty PNG, otherwise "" is
					// stored; on failure the old path is left as is.
					if (bSuccFlag == true)
					{
						File file = new File(
								thumbFilePahtInfo.getThumbSavePath());

						System.out.println(file.length());
						if (file.length() <=0) {
							System.out.println(thumbFilePahtInfo
									.getThumbSavePath() + " length 0");
							thumbHandle.getThumbHandleFileList().get(i)
									.setmFThumbPath("");
						}else{
						thumbHandle.getThumbHandleFileList().get(i)
								.setmFThumbPath(
										thumbFilePahtInfo.getThumbSavePath());
						 }
					}
					bFindFlag = true;
					break;
				}
			}

		}
		return bFindFlag;
	}

	private boolean findThumbFileISError(TaskSend tasksend,
			TaskReceive taskreceive)
	{
		// Starts as an error, so missing data or an empty list means no usable thumbnail.
		boolean isError=true;
		String fileSize="";
		ReceiveWebdavProfindFileList rwpflist = (ReceiveWebdavProfindFileList) taskreceive
				.getReceiveData();
		if(rwpflist==null)
			return isError;
		// Only the size of the last listed entry is kept.
		for(int i=0;i<rwpflist.getListAppInfo().size();i++)
		{
			ReceiveWebdavProfindFileInfo rwpf=rwpflist.getListAppInfo().get(i);
			fileSize=rwpf.getFileSize();

		}
		// Example: size "2048" gives false; "" or "0" gives true.
		if(!fileSize.equals(""))
			if(!fileSize.equals("0"))
				isError=false;
		return isError;
	}

	private void deleteErrorFile(ThumbFilePathInfo thumbFilePahtInfo)
	{
		// Both local paths are passed to UtilTools.deleteFile, since either the original or the
		// thumbnail may have been written.
		UtilTools.deleteFile(thumbFilePahtInfo.getOriginalSavePath());
		UtilTools.deleteFile(thumbFilePahtInfo.getThumbSavePath());
	}

	/**
	 * whichDir picks the finish message; the Handler must be set before any file finishes.
	 */
	public ThumbHandleLogic(Handler mHandler, Context mContext, int whichDir)
	{
		this.mHandler = mHandler;
		this.mContext = mContext;
		this.mWhichDir = whichDir;
	}

}
