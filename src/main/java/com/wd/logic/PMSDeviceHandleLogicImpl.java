/*
 * Browses files on the device over the DeviceJNIDaoImpl request layer, building on
 * PMSMainHandleLogicImpl. Browsing starts from a root list of share folders, whose paths are kept
 * in mSharePathList so that a click can tell a share root from a subfolder. browse_path is
 * replaced when a share root is entered, extended when a subfolder is entered and trimmed by
 * backPath. Each reply comes back through RecallHandleTaskReceiveInfo, which fills the temp list,
 * calls refreshFileInfoList and either requests the next 200-item page or posts UI messages.
 * Thumbnails load on a background thread through ThumbHandleLogic, and refreshThumbFile copies
 * their paths back into the visible list by file name.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;

import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbHandle;
import com.wd.common.UtilTools;
import com.wd.common.WLANConst;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.pop.DownUpLoadWin;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备视图处理类
 * 
 */
public class PMSDeviceHandleLogicImpl extends PMSMainHandleLogicImpl {

	/** 保存安全文件夹列表 */
	private List<String> mSharePathList = null;

	/**
	 * Created in the constructor with IN_PMUSIC_BG; generateThume feeds it, and refreshThumbFile
	 * reads its current batch back.
	 */
	private ThumbHandleLogic mTHandleLogic;

	/** 打开文件 */
	public static final int OPENFILE = 3000;
	/** 加载文件信息 */
	private static final int LOADING = 3001;
	/** 加载文件完成 */
	private static final int LOADED = 3002;
	/** 更新缩略图数据 */
	public static final int STOP_LOAD = 3003;

	/**
	 * Static, and set only when a share root is entered, so it keeps the last share root path even
	 * after deeper folders are appended.
	 */
	public static String into_Path = "";

	public PMSDeviceHandleLogicImpl(Handler handler, Context context) {
		super(handler, context);
		// Starts empty, so isRootPath returns false until a share-list reply fills it.
		mSharePathList = new ArrayList<String>();
		mTHandleLogic = new ThumbHandleLogic(handler, context,
				ThumbHandleLogic.IN_PMUSIC_BG);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wd.logic.PMSMainHandleLogicImpl#onItemClick
	 * (com.wd.bean.FileinfoBean)
	 */
	@Override
	public void onItemClick(FileinfoBean fib) {
		super.onItemClick(fib);
		// Type "0" marks folders, as set for share roots and folder entries in
		// recallHandleSuccess.
		if (mCurrFib.getmFType().equals("0")) {
			// A share root replaces the whole path with its server path; any other folder appends
			// its name. Example: "/share" plus a click on "a" gives "/share/" plus
			// getUTF8Info("a").
			if(isRootPath(fib.getmFPath())){
				setPath(fib.getmFPath());
				into_Path = browse_path.toString();
			}else{
				appendPath(fib.getmFName());
			}
			// Entering a folder restarts at page 1 and marks a new directory, unlike intoPage,
			// which keeps the same directory.
			curpage = 1;
			setSameDir(false);
			queryFileList();
		} else if (isEditMode()) {
			// Outside edit mode, a click on a non-folder does nothing more here; in edit mode it
			// toggles selection and STOP_LOAD redraws the list.
			if (!fib.ismFSelect()) {
				fib.setmFSelect(true);
			} else {
				fib.setmFSelect(false);
			}
			handlerSendEmptyMessage(STOP_LOAD);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wd.logic.PMSMainHandleLogicImpl#queryFileList()
	 */
	@Override
	public void queryFileList() {
		super.queryFileList();
		// Marks a request in flight; RecallHandleTaskReceiveInfo clears it after any reply.
		setIntoingDir(true);
		DeviceJNIDaoImpl.queryFileList(browse_path.toString(), this, curpage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wd.logic.PMSMainHandleLogicImpl#queryRootFileList
	 * ()
	 */
	@Override
	public void queryRootFileList() {
		super.queryRootFileList();
		setIntoingDir(true);
		DeviceJNIDaoImpl.queryRootFileList(this);
		// Set as soon as the request is queued, not when the reply arrives.
		setAlreadyIntoDir(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wd.logic.PMSMainHandleLogicImpl#downorupload()
	 */
	@Override
	public void downorupload() {
		// The device view only offers download.
		downoruploadAdd(DownUpLoadWin.DU_DOWNLOAD_FLAG);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wd.logic.PMSMainHandleLogicImpl#onBtnBackClick
	 * ()
	 */
	@Override
	public void onBtnBackClick() {
		super.onBtnBackClick();
		BackPressedHandle();

	}

	/**
	 * 返回处理
	 */
	public void BackPressedHandle() {
		// At a share root, back reloads the share list. Example: "/share/a" is trimmed to "/share"
		// and reloaded from page 1, and a second back reloads the root list.
		if (isRootPath(browse_path.toString())) {
			queryRootFileList();
		} else {
			backPath();
			curpage = 1;
			queryFileList();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wd.logic.PMSMainHandleLogicImpl#onBtnDeleteClick
	 * ()
	 */
	@Override
	public void onBtnDeleteClick() {
		// The delete list is emptied first; each selected file then gets its own delete request,
		// and each successful reply adds its path in recallHandleSuccess.
		getDeleteFileList().clear();
		for (int i = getFileInfoList().size() - 1; i >= 0; i--) {
			if (getFileInfoList().get(i).ismFSelect()) {
				DeviceJNIDaoImpl.deleteFile(
						getFileInfoList().get(i).getmFPath(), this);
			}
		}
	}

	@Override
	public boolean isShowMore() {
		// True when the loaded pages end exactly at the last visible row. Example: on page 2, 380
		// first visible plus 20 visible equals 400.
		return curpage * 200 == mHandleThumb
				.getVisibleItemCount()
				+ mHandleThumb.getFirstVisibleItem();
	}

	@Override
	public boolean deviceAndLocalSwitch() {
		// Same offline test as elsewhere: both the stored ID and IP are empty, or the registered
		// device status is offline.
		return (AppInitGlobal.login_registerinfo.getID().equals("") && AppInitGlobal.login_registerinfo
				.getIP().equals(""))
				|| AppInitGlobal.regDevStatus.getStatus() == WLANConst.DEVICE_STATUS_OFFLINE;
	}

	@Override
	public void generateThume() {
		super.generateThume();
		// Runs the thumbnail work off the calling thread; lock serializes it with other holders of
		// the same lock.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				lock.lock();
				mTHandleLogic.addThumbHandle(th);
				System.out.println("logic");
				mTHandleLogic.loadThumbImage();
				System.out.println("Image");
				lock.unlock();
			}
		});
		thread.start();
	}

	@Override
	public void refreshThumbFile() {
		// Merges only when the current thumb batch belongs to the shown directory and the shown
		// list is non-empty and at least as large as the batch.
		ThumbHandle thumbHandle = mTHandleLogic.getCurOptThumbHandleObject();
		if (thumbHandle != null
				&& thumbHandle.getIntoPath().equals(browse_path.toString())
				&& getFileInfoList().size() >= thumbHandle
						.getThumbHandleFileList().size()
				&& getFileInfoList().size() != 0) {
			boolean bAlterFlag = false;
			for (int i = 0; i < thumbHandle.getThumbHandleFileList().size(); i++) {
				String strFileName = thumbHandle.getThumbHandleFileList().get(i)
						.getmFName();
				String strThumbPath = thumbHandle.getThumbHandleFileList()
						.get(i).getmFThumbPath();
				// Matches by name alone, so every entry with that name gets the thumb path;
				// STOP_LOAD is sent only if at least one entry matched.
				for (int j = 0; j < getFileInfoList().size(); j++) {
					if (strFileName.equals(getFileInfoList().get(j).getmFName())) {
						getFileInfoList().get(j).setmFThumbPath(strThumbPath);
						bAlterFlag = true;
					}
				}
			}
			if (bAlterFlag) {
				handlerSendEmptyMessage(STOP_LOAD);
			}
		} else {
			return;
		}
	}

	/**
	 * 安全文件夹判断
	 * 
	 * @return true 代表为安全文件夹
	 */
	private boolean isRootPath(String path) {
		// Exact string comparison against the stored share paths, so a trailing slash or a
		// different case makes no match.
		boolean isRoot = false;
		for (int i = 0; i < mSharePathList.size(); i++) {
			if (path.equals(mSharePathList.get(i))) {
				isRoot = true;
				break;
			}
		}
		return isRoot;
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
		if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_SUCCESS) {
			// 成功结果类型
			recallHandleSuccess(tasksend, taskreceive);
			// The device counts as entered only after a successful reply.
			setIntoDevice(true);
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
		setIntoingDir(false);
		// The sent-task record is removed for every recall type except process.
		if (taskreceive.getRecallType() != WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		}
	}

	/**
	 * 成功结果处理
	 * 
	 * @param tasksend
	 *            传出数据
	 * @param taskreceive
	 *            接受数据
	 */
	private void recallHandleSuccess(final TaskSend tasksend,
			final TaskReceive taskreceive) {
		// A share-list reply replaces both the temp list and mSharePathList; names are URL-decoded
		// as UTF-8, and a failed decode leaves the name unset.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) { // 如果是获取文件夹的
			getTempFileInfoList().clear();
			mSharePathList.clear();
			AclDirList adlist = (AclDirList) taskreceive.getReceiveData();
			for (int i = 0; i < adlist.getListAclInfo().size(); i++) {
				AclPathInfo rf = adlist.getListAclInfo().get(i);
				FileinfoBean fb = new FileinfoBean();
				try {
					fb.setmFName(URLDecoder.decode(rf.getName(),
							"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				fb.setmFPath(rf.getPath());
				fb.setmFType("0");
				getTempFileInfoList().add(fb);
				mSharePathList.add(fb.getmFPath());
			}
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST) { // 如果是获取文件列表的
			getTempFileInfoList().clear();
			ReceiveWebdavProfindFileList rwpf = (ReceiveWebdavProfindFileList) taskreceive.getReceiveData();
			int i;
			for (i = 0; i < rwpf.getListFolderInfo().size(); i++) {
				ReceiveWebdavProfindFileInfo rf = rwpf.getListFolderInfo().get(
						i);
				// Skips the folder named ".Thumbs", so it never appears in the list.
				if (!"/.Thumbs/".equals("/" + rf.getFileName()
						+ "/")) {
					FileinfoBean fb = new FileinfoBean();
					try {
						fb.setmFName(URLDecoder.decode(
								rf.getFileName(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					fb.setmFPath(rf.getFilePath());
					fb.setmFType("0");
					getTempFileInfoList().add(fb);
				}
			}
			// File entries are kept only when getFileType returns "2"; their sizes are formatted
			// before storing.
			for (i = 0; i < rwpf.getListAppInfo().size(); i++) {
				ReceiveWebdavProfindFileInfo rf = rwpf.getListAppInfo().get(i);
				FileinfoBean fb = new FileinfoBean();
				try {
					fb.setmFName(URLDecoder.decode(rf.getFileName(),
							"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				fb.setmFPath(rf.getFilePath());
				fb.setmFSize(UtilTools.FormetFileSize(rf.getFileSize()));
				fb.setmFType(UtilTools.getFileType(rf.getFileName()));
				if (fb.getmFType().equals("2")) {
					getTempFileInfoList().add(fb);
				}
			}
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_DELETE_FILE) {
			// A delete success records the deleted path from the sent parameters and does not
			// refresh the list.
			DeleteFile deleteFile = (DeleteFile) tasksend.getTaskSendInfo()
					.getTaskPara();
			getDeleteFileList().add(deleteFile.getSendWebDavParam().getOpt());
			handlerSendEmptyMessage(3005);
		}
		// List replies refresh the shown list, then either fetch the next page or post the
		// finishing UI messages.
		if (tasksend.getTaskSendInfo().getTaskTypeID() != WLANConst.COMMAND_SEND_WEBDAV_DELETE_FILE) {
			refreshFileInfoList();
			if (isGetMore()) {
				intoPage();
			} else {
				handlerSendEmptyMessage(3018);
				handlerSendEmptyMessage(STOP_LOAD);
				handlerSendEmptyMessage(3010);
			}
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
		// The error info is stored first; a failed list request then drops the last path segment,
		// so browse_path goes back to the parent.
		seteInfo(taskreceive.getErrorinfo());
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) { // 获取文件夹信息
			handlerSendEmptyMessage(3013);
			handlerSendEmptyMessage(STOP_LOAD);
			backPath();
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST) { // 获取文件列表失败
			handlerSendEmptyMessage(3013);
			handlerSendEmptyMessage(STOP_LOAD);
			backPath();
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
		if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) { // 获取文件夹信息
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST) { // 获取文件列表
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.wd.logic.PMSMainHandleLogicImpl#intoPage()
	 */
	@Override
	public void intoPage() {
		super.intoPage();
		// Marks the same directory so the next query is handled as a further page of it rather
		// than a new folder.
		setSameDir(true);
		queryFileList();
	}

	/**
	 * 后退路径
	 */
	private void backPath() {
		// Removes everything from the last '/' onward, e.g. "/share/a/b" becomes "/share/a".
		int pos = browse_path.lastIndexOf("/");
		browse_path.delete(pos, browse_path.length());
	}

	/**
	 * 添加路径
	 * 
	 * @param filePath
	 *            文件夹路径
	 */
	private void setPath(String filePath){
		browse_path.delete(0, browse_path.length());
		browse_path.append(filePath);
	} 
	
	
	private void appendPath(String fileName) {
		// The name is converted with getUTF8Info before it is appended, so browse_path holds
		// converted names, not raw ones.
		browse_path.append("/" + UtilTools.getUTF8Info(fileName));
	}

	private boolean isGetMore() {
		System.out.println("TempFileInfoList().size()"
				+ getTempFileInfoList().size());
		// More is fetched only when the reply was non-empty and the list holds at least curpage ×
		// 200 items. Example: page 1 with 200 items gives true, and with 150 items gives false.
		return (getTempFileInfoList().size() == 0 ? false : true) && curpage * 200 <= getFileInfoList().size()
				&& getTempFileInfoList().size() != 0;
	}
}
