package com.wd.logic;

import android.os.Handler;

import com.wd.app.App;
import com.wd.bean.FileinfoBean;
import com.wd.common.WLANConst;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class SelectSavePathLogic {

	private List<FileinfoBean> mSelectFolderList = null;
	private List<String> mSelectFolderShareList = null;
	// 数据管理
	private Handler mHandler = null;
	// 提示错误码
	private RecErrorInfo mRecErrorInfo = null;
	private boolean isDevice = false;
	//是否是查询所有盘
	private boolean isFolderMap = false;
	/**
	 * <p>
	 * Title: SelectSavePathLogic
	 * </p>
	 * 
	 * @param selectFolderList
	 * @param selectFolderShareList
	 * @param handler
	 * @param isdevice
	 */
	public SelectSavePathLogic(List<FileinfoBean> selectFolderList,
			List<String> selectFolderShareList, Handler handler,boolean isdevice) {
		this.mSelectFolderList = selectFolderList;
		this.mSelectFolderShareList = selectFolderShareList;
		this.mHandler = handler;
		this.mRecErrorInfo = new RecErrorInfo();
		isDevice = isdevice;
	}

	/**  
	 * 回调的处理
	 * @param task
	 * @param taskreceive 
	 */
	public void RecallHandleTaskReceiveInfo(TaskSend task,
			TaskReceive taskreceive) {
		if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_SUCCESS) {
			recallHandleSuccess(task, taskreceive);
		} else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_ERRORCODE) {
			recallHandleError(task, taskreceive);
		} else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_EXCEPTION) {
			recallHandleException(task, taskreceive);

		} else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_PROCESS) {

		}
		// 进度回调之外的都要删除发送记录
		if (taskreceive.getRecallType() != WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			// Every callback except progress removes the send record, since no further
			// callback is handled for that task.
			App.mSaveTaskSendList.DeleteTaskSendRecode(task);
		}
	}

	/**
	 * 成功返回
	 * <p>
	 * Title: recallHandleSuccess
	 * </p>
	 * 
	 * @param task
	 * @param taskreceive
	 */
	private void recallHandleSuccess(TaskSend task, TaskReceive taskreceive) {
		// The folder list is cleared before the task type is checked, so even a new folder's success
		// leaves it empty.
		mSelectFolderList.clear();
		if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) {
			// The share list is rebuilt only for the share list task; a folder listing leaves it as it was.
			mSelectFolderShareList.clear();
			AclDirList adlist = (AclDirList) taskreceive.getReceiveData();
			for (int i = 0; i < adlist.getListAclInfo().size(); i++) {
				AclPathInfo rf = adlist.getListAclInfo().get(i);
				FileinfoBean fb = new FileinfoBean();
				try {
					fb.setmFName(URLDecoder.decode(rf.getName(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				fb.setmFPath(rf.getPath());
				fb.setmFType("0");
				// In device mode an entry is kept only when its path is not under the path from
				// before entry; otherwise every entry is kept.
				if(isDevice){
					if(isIntoThisPath(fb.getmFPath())){
						fb.setmIsDevice(true);
						mSelectFolderList.add(fb);
						mSelectFolderShareList.add(fb.getmFPath());
					}
				}else{
					fb.setmIsDevice(true);
					mSelectFolderList.add(fb);
					mSelectFolderShareList.add(fb.getmFPath());
				}
			}
			// Message 6 goes only in device mode and is queued before 0 and 7, so handlers see it
			// first.
			if (isDevice) {
				mHandler.sendEmptyMessage(6);
			}
			mHandler.sendEmptyMessage(0);
			mHandler.sendEmptyMessage(7);
			
		} else if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST) {
			ReceiveWebdavProfindFileList rwpf = (ReceiveWebdavProfindFileList) taskreceive.getReceiveData();
			for (int i = 0; i < rwpf.getListFolderInfo().size(); i++) {
				ReceiveWebdavProfindFileInfo rf = rwpf.getListFolderInfo().get(i);
				// Wrapping the name in slashes makes this match only a name exactly equal to
				// ".Thumbs", which is left out of the list.
				if("/.Thumbs/".equals("/"+rf.getFileName()+"/")){
					continue;
				}
				FileinfoBean fb = new FileinfoBean();
				try {
					// If decoding throws, the bean keeps no name but is still added.
					fb.setmFName(URLDecoder.decode(rf.getFileName(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				fb.setmFPath(rf.getFilePath());
				fb.setmFType("0");
				fb.setmIsDevice(true);
				mSelectFolderList.add(fb);
			}
			mHandler.sendEmptyMessage(0);
			mHandler.sendEmptyMessage(7);
		}else if(task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_MKCOL_FOLDER){
			
			// A new folder's success queues messages 4, 8 and 5 in that order.
			mHandler.sendEmptyMessage(4);
			mHandler.sendEmptyMessage(8);
			mHandler.sendEmptyMessage(5);
		}
	}

	private void recallHandleException(TaskSend task, TaskReceive taskreceive) {
		if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) {

		} else if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) {

		} else if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_MKCOL_FOLDER) {
			// On exception the error info is stored only for the new folder task.
			mRecErrorInfo = taskreceive.getErrorinfo();
			mHandler.sendEmptyMessage(3);
		}
	}

	private void recallHandleError(TaskSend task, TaskReceive taskreceive) {
		// On error the error info is stored for every task type, before the type is checked,
		// though only the new folder task sends message 3.
		mRecErrorInfo = taskreceive.getErrorinfo();
		if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) {

		} else if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) {

		} else if (task.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_MKCOL_FOLDER) {
			mHandler.sendEmptyMessage(3);
		}
	}

	/**
	 * <p>
	 * Title: queryList
	 * </p>
	 */
	public void queryList(String querypath) {
		// This object is passed as the receiver, so the reply arrives through
		// RecallHandleTaskReceiveInfo.
		DeviceJNIDaoImpl.queryFileList(querypath, SelectSavePathLogic.this, 0);
	}
	
	public void queryRootList() {
		DeviceJNIDaoImpl.queryRootFileList(SelectSavePathLogic.this);
	}

	/**
	 * createFolder
	 * <p>
	 * Title: createFolder
	 * </p>
	 * <p>
	 * Description:新建文件夹
	 * </p>
	 */
	public void createFolder(String pathOpt ) {
		DeviceJNIDaoImpl.sendMkcolFolderCommand(pathOpt, SelectSavePathLogic.this);

	}

	/**
	 * @param mRecErrorInfo
	 */
	public void setRecErrorInfo(RecErrorInfo mRecErrorInfo) {
		this.mRecErrorInfo = mRecErrorInfo;
	}

	/**
	 * @return mRecErrorInfo
	 */
	public RecErrorInfo getRecErrorInfo() {
		return mRecErrorInfo;
	}

	/**
	 * 返回进入前的路径
	 * <p>
	 * Title: intosPath
	 * </p>
	 * 
	 * @return
	 */
	private String intosPath() {
		// into_Path must contain "/", or lastIndexOf gives -1 and substring throws. For example,
		// "/a/b/c" gives "/a/b".
		int pos = DeviceHandleLogicImpl.into_Path.lastIndexOf("/");
		String intoPath = DeviceHandleLogicImpl.into_Path.substring(0, pos);
		return intoPath;
	}

	/**
	 * 判断路径是否不在进入前的路径之下
	 * <p>
	 * Title: isIntoThisPath
	 * </p>
	 * 
	 * @param path
	 * @return
	 */
	public boolean isIntoThisPath(String path) {
		// A prefix test up to a "/": with an entry path of "/a/b", "/a/b/c" is inside, so the
		// method returns false, while "/a/bc" and "/x/a/b/c" are not.
		if(!path.startsWith(intosPath() + "/")){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取对应的文件夹
	 * <p>
	 * Title: getTotaldir
	 * </p>
	 * @param name
	 */
	public void getTotaldir(String name) {
		// The name serves as both path and display name, and the device flag is left unset.
		FileinfoBean item = new FileinfoBean();
		item.setmFPath(name);
		item.setmFName(name);
		item.setmFType("0");
		mSelectFolderList.add(item);
	}

	/**
	 * <p>
	 * Title: isSdcard
	 * </p>
	 * 
	 * @param path
	 * @return
	 */
	public boolean isSdcard(String path) {
		if (path.equals(path)) {
			return true;
		}
		return false;
	}

	public boolean isFolderMap() {
		return isFolderMap;
	}

	public void setFolderMap(boolean isFolderMap) {
		this.isFolderMap = isFolderMap;
	}
}
