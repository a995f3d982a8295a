/*
 * Runs a transfer queue that handles one task at a time. sendTaskCommand takes the head of
 * mDownUpTaskList into mCurDub and sends its command. Device recalls are posted to the main
 * thread, where recallHandle updates progress, continues the upload length check, or ends the task
 * through finishTask. finishTask moves the task to the completed list and starts the next one.
 * While mCurDub is non-null nothing new is sent, so it acts as the queue's busy flag. Messages to
 * the transfer window go through the optional mHandler.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.wd.app.App;
import com.wd.bean.DownUpBean;
import com.wd.bean.FileinfoBean;
import com.wd.cancelsendtask.CancelSendTask;
import com.wd.common.CommonConst;
import com.wd.common.UtilTools;
import com.wd.common.WLANConst;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadRangeFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.pop.DownUpLoadWin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载/上传队列：一次只发送一个任务，结果回调到本类，再以 DownUpLoadWin 的 DU_* 消息通知传输窗口。
 * 1002 下载 (2111, 续传 2118)，1001 上传 (2119 查询设备上已有的长度，再 2112 / 2120)，1005 设备内复制 (2121，带进度)。
 */
public class DownUpOptList {

	/**
	 * Pending tasks. Index 0 is sent next and stays in the list while it is being processed.
	 */
	private List<DownUpBean> mDownUpTaskList = new ArrayList<DownUpBean>();
	/**
	 * Finished tasks, newest first, because finishTask inserts at index 0.
	 */
	private List<DownUpBean> mDownUpCompleteList = new ArrayList<DownUpBean>();
	/**
	 * Files of successful transfers, read by MainHandleLogicImpl.isHaveFileThisDir. Only
	 * clearFileCompareList empties it.
	 */
	private List<FileinfoBean> mDownUpCompleteRecord = new ArrayList<FileinfoBean>();
	private Handler mHandler = null;
	private Context mContext = null;
	/** 正在处理的任务（含等待是否覆盖的任务） */
	private DownUpBean mCurDub = null;
	/** 设备回调在工作线程，转到主线程处理，列表只在主线程修改 */
	private Handler mRecallHandler = new Handler(Looper.getMainLooper());
	private CancelSendTask mCancelSendTask = new CancelSendTask();
	private static int deleteIdx = 0;
	/** 下载命令号，与缩略图下载 (1, 2) 区分，取消时不影响缩略图 */
	private static final int CMD_DOWNLOAD = 3;

	public List<DownUpBean> getmDownUpTaskList() {
		return mDownUpTaskList;
	}

	public List<DownUpBean> getmDownUpCompleteList() {
		return mDownUpCompleteList;
	}

	public List<FileinfoBean> getmDownUpCompleteRecord() {
		return mDownUpCompleteRecord;
	}

	public void clearFileCompareList() {
		mDownUpCompleteRecord.clear();
	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	/**
	 * Pre-increments a static counter, so the first call returns 1, the next 2, and the count is
	 * shared by every instance.
	 */
	public static int getDeleteIdx() {
		return ++deleteIdx;
	}

	/**
	 * Messages are dropped silently while no handler is set.
	 */
	private void sendMsg(int what) {
		if (mHandler != null) {
			mHandler.sendEmptyMessage(what);
		}
	}

	/**
	 * 没有正在处理的任务时，发送队列中的第一个任务
	 */
	public void sendTaskCommand() {
		// Returns while a task is in progress, which keeps transfers to one at a time. An empty
		// queue also ends here.
		if (mCurDub != null || mDownUpTaskList.size() == 0) {
			return;
		}
		// When offline, the head task stays queued and mCurDub stays null, so a later call can try
		// again.
		if (App.isOffLine()) {
			sendMsg(CommonConst.DEVICE_OFF_LINE);
			return;
		}
		mCurDub = mDownUpTaskList.get(0);
		mCurDub.setIsCurOpt(true);
		int opt = mCurDub.getmOptType();
		if (opt == DownUpLoadWin.DU_DOWNLOAD_FLAG) {
			// A resumed download skips the exists check and asks the device for the rest of the
			// file.
			if (mCurDub.getmReTransfer() == DownUpLoadWin.DU_TT_BREAK_DOWNLOAD) {
				DeviceJNIDaoImpl.sendDownloadRangeCommand(mCurDub.getmDPath(), getLocalSavePath(), CMD_DOWNLOAD, null, this);
			} else if (new File(getLocalSavePath()).exists()) {
				// mCurDub stays set, so the queue waits until the user's answer calls
				// sendNextTaskCommandFindMemory or sendNextComdAnddelNoOverrideF.
				sendMsg(DownUpLoadWin.DU_MSG_EXIST);
			} else {
				sendNextTaskCommandFindMemory();
			}
		} else if (opt == DownUpLoadWin.DU_UPLOAD_FLAG) {
			// Uploads first ask for the length already on the device. recallHandle acts on the
			// reply.
			DeviceJNIDaoImpl.sendUploadFileRangeGet(getDeviceSavePath(), this);
		} else {
			// Any opt type other than download or upload is sent as an on-device copy.
			DeviceJNIDaoImpl.sendCopyFileSpeed(mCurDub.getmDPath(), getDeviceSavePath(), this);
		}
		// Sent on every path past the offline check, including the one that prompts about an
		// existing file.
		sendMsg(DownUpLoadWin.DU_MSG_PROCESS);
	}

	/**
	 * 目标已存在且选择覆盖（或目标不存在）：发送当前任务
	 */
	public void sendNextTaskCommandFindMemory() {
		if (mCurDub == null) {
			return;
		}
		if (mCurDub.getmOptType() == DownUpLoadWin.DU_DOWNLOAD_FLAG) {
			DeviceJNIDaoImpl.sendDownloadCommand(mCurDub.getmDPath(), getLocalSavePath(), CMD_DOWNLOAD, null, this);
		} else {
			// substring(1) drops the first character of the save path. Range 0 with the overwrite
			// option restarts the upload from the start.
			DeviceJNIDaoImpl.sendUploadRangeFile(mCurDub.getmDPath(), mCurDub.getmDSavePath().substring(1), 0,
					UploadRangeFile.UPLOAD_RANGE_FILE_OPT_OVERWRITE, this);
		}
	}

	/**
	 * 不覆盖（或空间不足）：丢弃当前任务，发送下一个
	 */
	public void sendNextComdAnddelNoOverrideF() {
		// The task is dropped without entering the completed list. DU_MSG_DELETE is sent and the
		// next task is tried, even when no task was current.
		mDownUpTaskList.remove(mCurDub);
		mCurDub = null;
		sendMsg(DownUpLoadWin.DU_MSG_DELETE);
		sendTaskCommand();
	}

	/**
	 * 取消正在传输的任务；设备以失败回调结束该任务，任务进入完成列表（2004）
	 */
	public void cancelTask() {
		if (mCurDub == null) {
			return;
		}
		int opt = mCurDub.getmOptType();
		// Both the full and the range command are cancelled, because either one may be running for
		// this kind of task.
		if (opt == DownUpLoadWin.DU_DOWNLOAD_FLAG) {
			cancel(WLANConst.COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE, CMD_DOWNLOAD);
			cancel(WLANConst.COMMAND_SEND_WEBDAV_GET_RANGE_FILE, CMD_DOWNLOAD);
		} else if (opt == DownUpLoadWin.DU_UPLOAD_FLAG) {
			cancel(WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_FILE, WLANConst.COMMAND_TASK_UPLOAD_ID);
			cancel(WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_RANGE_FILE, WLANConst.COMMAND_TASK_UPLOAD_RANGE);
		} else {
			cancel(WLANConst.COMMAND_SEND_WEBDAV_COPY_FILE_SPEED, WLANConst.COMMAND_TASK_COPY_SPEED);
		}
	}

	private void cancel(int typeId, int cmdId) {
		mCancelSendTask.setOptList(typeId, cmdId);
		mCancelSendTask.cancelTask();
	}

	/**
	 * Local target for downloads, for example "/sdcard/dl" and "a.mp3" give "/sdcard/dl/a.mp3".
	 * The name is used as shown.
	 */
	private String getLocalSavePath() {
		return mCurDub.getmDSavePath() + "/" + mCurDub.getmDName();
	}

	/**
	 * Device target for uploads and copies. Unlike getLocalSavePath, the name passes through
	 * UtilTools.getUTF8Info before joining.
	 */
	private String getDeviceSavePath() {
		return mCurDub.getmDSavePath() + "/" + UtilTools.getUTF8Info(mCurDub.getmDName());
	}

	public void RecallHandleTaskReceiveInfo(final TaskSend task, final TaskReceive taskreceive) {
		// A progress recall keeps the task's send record; any other recall type ends the task, so
		// its record is deleted here on the calling thread before the main-thread handling.
		if (taskreceive.getRecallType() != WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			App.mSaveTaskSendList.DeleteTaskSendRecode(task);
		}
		mRecallHandler.post(new Runnable() {
			@Override
			public void run() {
				recallHandle(task.getTaskSendInfo().getTaskTypeID(), taskreceive);
			}
		});
	}

	private void recallHandle(int typeId, TaskReceive taskreceive) {
		// A late recall that arrives after the task was finished or dropped finds mCurDub null and
		// is ignored.
		if (mCurDub == null) {
			return;
		}
		int recallType = taskreceive.getRecallType();
		if (recallType == WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			// 进度回调：数据为 {已完成, 总长度}
			long[] done = (long[]) taskreceive.getReceiveData();
			// The percent uses integer division of done*100 by the total, and a zero total reports
			// 100. For example {250, 1000} gives 25000/1000 = 25.
			mCurDub.setmDPercent(String.valueOf(done[1] == 0 ? 100 : done[0] * 100 / done[1]));
			sendMsg(DownUpLoadWin.DU_MSG_PROCESS);
		} else if (typeId == WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_RANGE_GET
				&& recallType == WLANConst.FUNC_RECALL_TYPE_SUCCESS) {
			// 设备上该文件已有的长度，不存在时为 0
			long range = ((Long) taskreceive.getReceiveData()).longValue();
			if (mCurDub.getmReTransfer() == DownUpLoadWin.DU_TT_BREAK_UPLOAD) {
				// A resumed upload continues from the returned length. For example, a range of
				// 4096 sends the continue option starting at 4096.
				DeviceJNIDaoImpl.sendUploadRangeFile(mCurDub.getmDPath(), mCurDub.getmDSavePath().substring(1), range,
						UploadRangeFile.UPLOAD_RANGE_FILE_OPT_CONTINUE, this);
			} else if (range > 0) {
				// A range above 0 means the file already exists, so the user is asked; a range of
				// 0 sends a plain upload.
				sendMsg(DownUpLoadWin.DU_MSG_EXIST);
			} else {
				DeviceJNIDaoImpl.sendUploadCommand(mCurDub.getmDPath(), mCurDub.getmDSavePath().substring(1), this);
			}
		} else {
			// Every other recall ends the task, and only type 1 counts as success. An error on the
			// range query also lands here as a failure.
			finishTask(recallType == WLANConst.FUNC_RECALL_TYPE_SUCCESS);
		}
	}

	private void finishTask(boolean success) {
		DownUpBean dub = mCurDub;
		// mCurDub is cleared before the closing sendTaskCommand; while it is set, that call would
		// return without sending.
		mCurDub = null;
		dub.setIsCurOpt(false);
		dub.setmIsShowBtn(false);
		mDownUpTaskList.remove(dub);
		mDownUpCompleteList.add(0, dub);
		if (success) {
			dub.setmDPercent("100");
			dub.setmCompareType(DownUpLoadWin.DU_COMPLETE_FLAG);
			// 记录传输完成的文件，切换视图时合并到所在目录的列表
			FileinfoBean fib = new FileinfoBean();
			fib.setmFName(dub.getmDName());
			fib.setmFPath(dub.getmDSavePath());
			fib.setmFSize(dub.getmDSize());
			fib.setmFType(dub.getmDType());
			// Downloads are recorded as local files, uploads and copies as device files.
			fib.setmIsDevice(dub.getmOptType() != DownUpLoadWin.DU_DOWNLOAD_FLAG);
			mDownUpCompleteRecord.add(fib);
			sendMsg(DownUpLoadWin.DU_MSG_FINISH);
			if (dub.getmOptType() == DownUpLoadWin.DU_DOWNLOAD_FLAG) {
				// An empty message carries no data, so the new file's path is put in a static
				// field before DU_MSG_SCANFILE is sent.
				DownUpLoadWin.scanPath = dub.getmDSavePath() + "/" + dub.getmDName();
				sendMsg(DownUpLoadWin.DU_MSG_SCANFILE);
			}
		} else {
			dub.setmCompareType(DownUpLoadWin.DU_ERROR_FLAG);
			sendMsg(DownUpLoadWin.DU_MSG_ERROR);
		}
		// Moves on to the next queued task after success or failure alike.
		sendTaskCommand();
	}
}
