package com.wd.logic;

import android.content.Context;
import android.os.Handler;

import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.DiskInfoBean;
import com.wd.bean.DiskInfoSaveList;
import com.wd.common.WLANConst;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.pop.MorePopWin2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import taiwan.iodata.wd.activities.R;

/**
 * 更多窗口逻辑处理
 * 
 * 
 */
public class MoreWinLogic {

	/** handler句柄 */
	private Handler mHandler;
	/** 上下文 */
	private Context mContext;

	/** 按钮ID通用化 */
	public static final int BTN_ID = 100000;

	/** 磁盘信息列表 */
	private List<DiskInfoBean> diskList = new ArrayList<DiskInfoBean>();

	/** 磁盘信息对象 */
	private DiskInfoList mDiskInfoList = new DiskInfoList();

	/** 反馈信息 */
	private String mShowMsg = "";

	/**
	 * 构造函数
	 * 
	 * @param handler
	 *            句柄
	 * @param context
	 *            上下文
	 */
	public MoreWinLogic(Handler handler, Context context) {
		this.mHandler = handler;
		this.mContext = context;
	}

	/**
	 * 获取设备磁盘信息
	 */
	public void getDeviceDiskInfo() {
		DeviceJNIDaoImpl.sendGetDiskInfo(this);
	}

	/**
	 * 磁盘移除处理
	 * 
	 * @param strDiskName
	 *            磁盘名称
	 */
	public void sendExtractDiskLogic(String strDiskName) {
		// 取出指令投递
		DeviceJNIDaoImpl.sendExtractDisk(strDiskName, this);
		// SHOW_REMOVING is sent right after the request is queued, without waiting for its result.
		mHandler.sendEmptyMessage(MorePopWin2.SHOW_REMOVING);
	}

	/**
	 * 处理接收到的数据
	 * 
	 * @param tasksend
	 *            传出指令
	 * @param taskreceive
	 *            接受指令
	 * @throws IOException
	 *             异常处理
	 */
	public void RecallHandleTaskReceiveInfo(final TaskSend tasksend,
			final TaskReceive taskreceive) throws IOException {
		// Recall types are success, in progress, failure and broken link; other values fall
		// through with no handler.
		if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_SUCCESS) {
			// 成功结果类型
			recallHandleSuccess(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_ERRORCODE) {
			// 失败结果类型
			recallHandleError(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_EXCEPTION) {
			// 通信破断类型
			recallHandleException(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			// 处理过程类型
			recallHandleProcess(tasksend, taskreceive);
		}
		// Only progress reports keep the sent task recorded; every final result removes it from
		// App.mSaveTaskSendList.
		if (taskreceive.getRecallType() != WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		}
	}

	/**
	 * 成功结果处理
	 * @param tasksend 传出数据
	 * @param taskreceive 接受数据
	 */
	private void recallHandleSuccess(final TaskSend tasksend,
			final TaskReceive taskreceive) {
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_STORAGE_DISK_INFO_GET) { // 获取设备信息
			DiskInfoList diskInfoList = (DiskInfoList) taskreceive
					.getReceiveData();
			copyDiskInfoList(diskInfoList.getmListDiskInfo());
			// SHOW_INIT_UI is posted 100 ms late for the disk info task on both success and failure,
			// so the disk view refreshes either way.
			mHandler.sendEmptyMessageDelayed(MorePopWin2.SHOW_INIT_UI, 100);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE) {
			// 移除磁盘成功
			mShowMsg = mContext.getString(R.string.Remove_DISK_success);
			mHandler.sendEmptyMessage(MorePopWin2.SHOW_MSG);
		}
	}

	/**
	 * 失败结果处理
	 * 
	 * @param tasksend
	 *            传出数据
	 * @param taskreceive
	 *            接受数据
	 */
	private void recallHandleError(final TaskSend tasksend,
			final TaskReceive taskreceive) {
		// Failures of the share list and delete tasks are deliberately silent here.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST
				|| tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_DELETE_FILE) {
			// 这种情况下不做处理
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_STORAGE_DISK_INFO_GET) { // 获取设备信息
			mHandler.sendEmptyMessageDelayed(MorePopWin2.SHOW_INIT_UI, 100);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() != WLANConst.COMMAND_SEND_STORAGE_DISK_INFO_GET) {
			// 移除磁盘失败
			if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE) {
				// 移除磁盘不成功
				mShowMsg = mContext.getString(R.string.Remove_DISK_unsuccess);
				mHandler.sendEmptyMessage(MorePopWin2.SHOW_MSG);
			}
		}
	}

	/**
	 * 拷贝列表数据
	 * 
	 * @param diskinfoList
	 *            复制原始磁盘信息
	 */
	private void copyDiskInfoList(List<DiskInfo> diskinfoList) {
		// The stored list is emptied before copying, so each disk info result replaces rather than
		// appends; an empty result leaves it empty.
		mDiskInfoList.getmListDiskInfo().clear();
		for (int i = 0; i < diskinfoList.size(); i++) {
			mDiskInfoList.addListDiskInfo(DiskInfoSaveList
					.copyValue(diskinfoList.get(i)));
		}
	}

	/**
	 * 异常处理
	 * 
	 * @param tasksend
	 *            传出数据
	 * @param taskreceive
	 *            接受数据
	 */
	private void recallHandleException(final TaskSend tasksend,
			final TaskReceive taskreceive) {
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST
				|| tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST) {
			// 这种情况下不做处理
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_STORAGE_DISK_INFO_GET) { // 获取设备信息

		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE) {// 移除磁盘失败
		}
	}

	/**
	 * 状态处理
	 * 
	 * @param tasksend
	 *            传出数据
	 * @param taskreceive
	 *            接受数据
	 */
	private void recallHandleProcess(final TaskSend tasksend,
			final TaskReceive taskreceive) {

	}

	/**
	 * 插入默认磁盘信息
	 */
	public void insertedDiskInfo() {
		diskList.clear();
		// When offline the list stays empty; otherwise only disks whose second nicky is non-null
		// and non-empty are listed.
		if (!isLineOFF()) {
			for (int i = 0; i < mDiskInfoList.getmListDiskInfo().size(); i++) {
				DiskInfoBean dinfo = new DiskInfoBean();
				DiskInfo diskInfo = mDiskInfoList.getmListDiskInfo().get(i);
				if (diskInfo.getNickySecond()!=null&&!diskInfo.getNickySecond().equals("")) {
					dinfo.setDiskName(diskInfo.getDiskName());
					dinfo.setNicky(diskInfo.getNicky());
					dinfo.setNickySecond(diskInfo.getNickySecond());
					// Every entry shares the id BTN_ID, 100000, as text, so the id does not tell
					// disks apart.
					dinfo.setDiskID(BTN_ID + "");
					diskList.add(dinfo);
				}
			}
		}
	}

	public List<DiskInfoBean> getDiskList() {
		return diskList;
	}

	public void setDiskList(List<DiskInfoBean> diskList) {
		this.diskList = diskList;
	}

	/**
	 * 取得对象名称
	 * @param name 磁盘名称
	 * @return 卸载后的名称
	 */
	public String getRemoveName(String name) {
		// Example: name "Disk1" gives the Remove_DISK text, a space, then "Disk1".
		return mContext.getString(R.string.Remove_DISK) + " " + name;
	}

	/**
	 * 检测是否 离线
	 * @return true 表示离线
	 */
	private boolean isLineOFF(){
		// Offline means both stored ID and IP are empty, or the registered device status is offline;
		// login_registerinfo must be non-null here.
		return (AppInitGlobal.login_registerinfo.getID().equals("") && AppInitGlobal.login_registerinfo
				.getIP().equals("")) || AppInitGlobal.regDevStatus.getStatus() == WLANConst.DEVICE_STATUS_OFFLINE;
	}
	
	/**
	 * 取得反馈信息
	 * @return 反馈信息
	 */
	public String getmShowMsg() {
		return mShowMsg;
	}

	/**
	 * 设定反馈信息
	 * @param mShowMsg 反馈信息
	 */
	public void setmShowMsg(String mShowMsg) {
		this.mShowMsg = mShowMsg;
	}

	/**
	 * 取得磁盘列表信息
	 * @return 磁盘列表信息
	 */
	public DiskInfoList getmDiskInfoList() {
		return mDiskInfoList;
	}

	/**
	 * 设定磁盘列表信息
	 * @param mDiskInfoList 磁盘列表信息
	 */
	public void setmDiskInfoList(DiskInfoList mDiskInfoList) {
		this.mDiskInfoList = mDiskInfoList;
	}

}
