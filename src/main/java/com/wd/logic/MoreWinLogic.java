package com.wd.logic;

import android.content.Context;
import android.os.Handler;

import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.DiskInfoBean;
import com.wd.bean.DiskInfoSaveList;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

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
		// 1003 is sent right after the request is queued, without waiting for its result.
		mHandler.sendEmptyMessage(1003);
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
		// Recall types are 1 success, 2 in progress, 3 failure, 4 broken link; other values fall
		// through with no handler.
		if (taskreceive.getRecallType() == 1) {
			// 成功结果类型
			recallHandleSuccess(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == 3) {
			// 失败结果类型
			recallHandleError(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == 4) {
			// 通信破断类型
			recallHandleException(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == 2) {
			// 处理过程类型
			recallHandleProcess(tasksend, taskreceive);
		}
		// Only progress reports keep the sent task recorded; every final result removes it from
		// App.mSaveTaskSendList.
		if (taskreceive.getRecallType() != 2) {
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
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 606) { // 获取设备信息
			DiskInfoList diskInfoList = (DiskInfoList) taskreceive
					.getReceiveData();
			copyDiskInfoList(diskInfoList.getmListDiskInfo());
			// 1001 is posted 100 ms late for task 606 on both success and failure, so the disk
			// view refreshes either way.
			mHandler.sendEmptyMessageDelayed(1001, 100);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 610) {
			// 移除磁盘成功
			mShowMsg = mContext.getString(R.string.Remove_DISK_success);
			mHandler.sendEmptyMessage(1002);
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
		// Failures of tasks 410 and 2114 are deliberately silent here.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 410
				|| tasksend.getTaskSendInfo().getTaskTypeID() == 2114) {
			// 这种情况下不做处理
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 606) { // 获取设备信息
			mHandler.sendEmptyMessageDelayed(1001, 100);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() != 606) {
			// 移除磁盘失败
			if (tasksend.getTaskSendInfo().getTaskTypeID() == 610) {
				// 移除磁盘不成功
				mShowMsg = mContext.getString(R.string.Remove_DISK_unsuccess);
				mHandler.sendEmptyMessage(1002);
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
		// The stored list is emptied before copying, so each 606 result replaces rather than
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
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 410
				|| tasksend.getTaskSendInfo().getTaskTypeID() == 2102) {
			// 这种情况下不做处理
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 606) { // 获取设备信息

		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 610) {// 移除磁盘失败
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
			// extractAll is built but never added to diskList.
			DiskInfoBean extractAll = new DiskInfoBean();
			for (int i = 0; i < mDiskInfoList.getmListDiskInfo().size(); i++) {
				DiskInfoBean dinfo = new DiskInfoBean();
				DiskInfo diskInfo = (DiskInfo) mDiskInfoList.getmListDiskInfo().get(i);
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
		// Offline means both stored ID and IP are empty, or the registered device status is 2;
		// login_registerinfo must be non-null here.
		return (AppInitGlobal.login_registerinfo.getID().equals("") && AppInitGlobal.login_registerinfo
				.getIP().equals("")) || AppInitGlobal.regDevStatus.getStatus() == 2;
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
