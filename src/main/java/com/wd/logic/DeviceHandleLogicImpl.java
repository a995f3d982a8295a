package com.wd.logic;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.DiskInfoSaveList;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbHandle;
import com.wd.common.GlobalConst;
import com.wd.common.UtilTools;
import com.wd.common.WLANConst;
import com.wd.dao.DeviceJNIDaoImpl;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.PartInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.pop.DownUpLoadWin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备视图处理类
 * The device source of the main screen: shares (410), folders in pages of 200 (2102), delete
 * (2114), thumbnails, opening files, and the disk watch (606/609) while the device is online.
 */
public class DeviceHandleLogicImpl extends MainHandleLogicImpl {

	/** 磁盘信息查询间隔（毫秒） */
	private static final int DISK_QUERY_TIME = 3000;

	/** 保存安全文件夹列表 */
	private List<String> mSharePathList = new ArrayList<String>();

	/**
	 * Thumbnail work for the main screen; generateThume feeds it from a background thread.
	 */
	private ThumbHandleLogic mTHandleLogic;

	/** 磁盘信息查询已开始 / 第一次磁盘信息只保存，不提示 */
	private volatile boolean isDiskQueryStart = false;
	private boolean isFirstDiskInfo = true;

	/**
	 * Static so the last share root entered is visible to other classes; set only when a share
	 * root is opened.
	 */
	public static String into_Path = "";

	/** Opens the file that the download-file window fetched (obj = its path, what = its type code). */
	private Handler mOpenHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The type code travels as msg.what and is turned back into a string for the MIME
			// lookup in selectIntentMode.
			selectIntentMode(Uri.fromFile(new File((String) msg.obj)), String.valueOf(msg.what));
		}
	};

	public DeviceHandleLogicImpl(Handler handler, Context context) {
		super(handler, context);
		mTHandleLogic = new ThumbHandleLogic(handler, context, ThumbHandleLogic.IN_MAIN);
	}

	/**
	 * A folder is entered (a share root replaces the path, a sub folder extends it); in edit mode
	 * a file is (un)selected; otherwise it is opened by its type.
	 */
	@Override
	public void onItemClick(FileinfoBean fib) {
		// super records mCurrFib first, because the open paths below read it.
		super.onItemClick(fib);
		if (fib.getmFType().equals("0")) {
			// A share root is a full device path, so it replaces browse_path. A sub folder adds
			// its encoded name.
			if(isRootPath(fib.getmFPath())){
				setPath(fib.getmFPath());
				// into_Path changes only here, when a share root is opened.
				into_Path = browse_path.toString();
			}else{
				appendPath(fib.getmFName());
			}
			// A new folder starts at page 1. sameDir false makes the result replace the list
			// instead of appending.
			curpage = 1;
			setSameDir(false);
			queryFileList();
		} else if (isEditMode()) {
			fib.setmFSelect(!fib.ismFSelect());
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
		} else if (fib.getmFType().equals("3")) {
			getPhotoFile();
		} else if (fib.getmFType().equals("2")) {
			getMusicFile();
		} else {
			openFileByExtendApp();
		}
	}

	/** Like a tap, except that a file outside edit mode opens in another app. */
	@Override
	public void onLongItemClick(FileinfoBean fib) {
		// Folders and edit mode behave exactly like a tap.
		if (fib.getmFType().equals("0") || isEditMode()) {
			onItemClick(fib);
		} else {
			// super records mCurrFib for openFileByExtendApp.
			super.onLongItemClick(fib);
			openFileByExtendApp();
		}
	}

	/** The device file is first fetched to the temp folder by the download-file window. */
	@Override
	public void openFileByExtendApp() {
		// The temp file is FILE_SAVE_PATH plus the name. Integer.parseInt throws if the type code
		// is not a number.
		MainBrowerActivity.mPopWinLogic.ShowDownloadFileWin(mCurrFib,
				GlobalConst.FILE_SAVE_PATH + mCurrFib.getmFName(), mOpenHandler,
				Integer.parseInt(mCurrFib.getmFType()));
	}

	@Override
	public void queryFileList() {
		super.queryFileList();
		// Cleared when any non-disk reply arrives.
		setIntoingDir(true);
		// Page numbers start at 1.
		DeviceJNIDaoImpl.queryFileList(browse_path.toString(), this, curpage);
	}

	@Override
	public void queryRootFileList() {
		super.queryRootFileList();
		setIntoingDir(true);
		// At the share level the path is empty.
		browse_path.delete(0, browse_path.length());
		DeviceJNIDaoImpl.queryRootFileList(this);
		// Set right after sending, not on the reply.
		setAlreadyIntoDir(true);
	}

	@Override
	public void downorupload() {
		downoruploadAdd(DownUpLoadWin.DU_DOWNLOAD_FLAG);
	}

	@Override
	public void onBtnBackClick() {
		super.onBtnBackClick();
		// super has already reset sameDir, so the listing below replaces the list.
		BackPressedHandle();
	}

	/**
	 * 返回处理: at a share root, back reloads the share list instead of trimming the path.
	 */
	public void BackPressedHandle() {
		// At a share root there is no browsed folder above, so the share list is reloaded.
		if (isRootPath(browse_path.toString())) {
			queryRootFileList();
		} else {
			backPath();
			curpage = 1;
			queryFileList();
		}
	}

	/** One delete per selected entry; the list changes on each 2114 success (MAIN_DELRECALL). */
	@Override
	public void onBtnDeleteClick() {
		// Emptied first. Each 2114 success adds its path, and delrecallHandle then removes the
		// listed paths from the shown list.
		getDeleteFileList().clear();
		for (FileinfoBean fib : getFileInfoList()) {
			if (fib.ismFSelect()) {
				DeviceJNIDaoImpl.deleteFile(fib.getmFPath(), this);
			}
		}
	}

	/** The "more" bar shows when the list is scrolled to the end of a full page of 200. */
	@Override
	public boolean isShowMore() {
		// Exact match only. On page 2 the bar shows when the first visible item (380) plus the
		// visible count (20) equals 400, so a shorter last page never shows it.
		return curpage * 200 == mHandleThumb.getVisibleItemCount()
				+ mHandleThumb.getFirstVisibleItem();
	}

	/** true when the device is offline (a full reconnect is needed). */
	@Override
	public boolean deviceAndLocalSwitch() {
		return App.isOffLine();
	}

	@Override
	public void generateThume() {
		super.generateThume();
		// A new thread starts on every call; the lock makes them run one after another.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The shared lock lets only one background thread add and load thumbnails.
				lock.lock();
				mTHandleLogic.addThumbHandle(th);
				mTHandleLogic.loadThumbImage();
				lock.unlock();
			}
		}).start();
	}

	/** Copies the thumbnails of the current folder into the shown list by file name. */
	@Override
	public void refreshThumbFile() {
		ThumbHandle thumbHandle = mTHandleLogic.getCurOptThumbHandleObject();
		// The reply is dropped if it belongs to another folder, if its list is longer than the
		// shown list, or if nothing is shown.
		if (thumbHandle == null
				|| !thumbHandle.getIntoPath().equals(browse_path.toString())
				|| getFileInfoList().size() < thumbHandle.getThumbHandleFileList().size()
				|| getFileInfoList().size() == 0) {
			return;
		}
		boolean bAlterFlag = false;
		// Matching is by name only, so every entry with that name gets the thumbnail.
		for (FileinfoBean thumb : thumbHandle.getThumbHandleFileList()) {
			for (FileinfoBean fib : getFileInfoList()) {
				if (thumb.getmFName().equals(fib.getmFName())) {
					fib.setmFThumbPath(thumb.getmFThumbPath());
					bAlterFlag = true;
				}
			}
		}
		// MAIN_NOTIFY is sent only when some entry changed.
		if (bAlterFlag) {
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
		}
	}

	/** The next page of the folder (the "more" bar). */
	@Override
	public void intoPage() {
		super.intoPage();
		// super already advanced curpage. sameDir true makes this page append to the list.
		setSameDir(true);
		queryFileList();
	}

	/** A page was listed: the more bar is ready again; the user asks for the next page. */
	@Override
	public void isGetMore() {
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_BTN_ENABLE);
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_SHOW_MORE);
	}

	/**
	 * 磁盘信息: while the device is online, asks for its partitions (609, read by the read-only
	 * check before a delete) and its disks (606, compared to announce a disk put in or taken out).
	 */
	@Override
	public void getDiskInfo() {
		// Only one watch thread runs. The flag is volatile because that thread clears it.
		if (isDiskQueryStart) {
			return;
		}
		isDiskQueryStart = true;
		// Reset so the first 606 answer of this watch is only saved.
		isFirstDiskInfo = true;
		final Object handler = this;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs until the device goes offline. The flag is then cleared, so a later
					// getDiskInfo starts a new watch.
					while (!App.isOffLine()) {
						DeviceJNIDaoImpl.sendAllDiskInfo(handler);
						DeviceJNIDaoImpl.sendGetDiskInfo(handler);
						// Sends go out every 3000 ms whether or not earlier replies came back.
						Thread.sleep(DISK_QUERY_TIME);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Also reached after an interrupt, so the watch can be restarted.
				isDiskQueryStart = false;
			}
		}).start();
	}

	/**
	 * 处理接收到的数据. Recall types: 1 success, 2 progress, 3 device error, 4 broken link.
	 */
	public void RecallHandleTaskReceiveInfo(final TaskSend tasksend,
			final TaskReceive taskreceive) throws IOException {
		int type = tasksend.getTaskSendInfo().getTaskTypeID();
		// Disk replies ignore failures and leave the browsing state alone.
		if (type == WLANConst.COMMAND_SEND_STORAGE_DISK_INFO_GET
				|| type == WLANConst.COMMAND_SEND_STORAGE_GET_PART_INFO) {
			if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_SUCCESS) {
				recallDiskInfo(type, taskreceive.getReceiveData());
			}
		} else {
			if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_SUCCESS) {
				recallHandleSuccess(tasksend, taskreceive);
			} else if (taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_ERRORCODE) {
				recallHandleError(type, taskreceive);
			}
			// Cleared for every non-disk reply, whatever its recall type.
			setIntoingDir(false);
		}
		// A progress result is followed by more for the same task, so its record is kept.
		if (taskreceive.getRecallType() != WLANConst.FUNC_RECALL_TYPE_PROCESS) {
			App.mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
		}
	}

	/**
	 * 成功结果处理
	 */
	private void recallHandleSuccess(final TaskSend tasksend,
			final TaskReceive taskreceive) {
		int type = tasksend.getTaskSendInfo().getTaskTypeID();
		if (type == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST) { // 安全文件夹（共享）列表
			getTempFileInfoList().clear();
			// Cleared with the list, so isRootPath knows only the shares of the latest answer.
			mSharePathList.clear();
			AclDirList adlist = (AclDirList) taskreceive.getReceiveData();
			for (AclPathInfo rf : adlist.getListAclInfo()) {
				// Shares are shown as folders (type "0").
				addFileInfo(rf.getName(), rf.getPath(), "0");
				mSharePathList.add(rf.getPath());
			}
		} else if (type == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST) { // 文件列表（一页）
			getTempFileInfoList().clear();
			ReceiveWebdavProfindFileList rwpf = (ReceiveWebdavProfindFileList) taskreceive.getReceiveData();
			// Folders are added before files, so they come first in the page.
			for (ReceiveWebdavProfindFileInfo rf : rwpf.getListFolderInfo()) {
				// The thumbnail folder is never listed.
				if (!"/.Thumbs/".equals("/" + rf.getFileName() + "/")) {
					addFileInfo(rf.getFileName(), rf.getFilePath(), "0");
				}
			}
			for (ReceiveWebdavProfindFileInfo rf : rwpf.getListAppInfo()) {
				// The type code comes from the file name, and the size is stored already
				// formatted.
				addFileInfo(rf.getFileName(), rf.getFilePath(), UtilTools.getFileType(rf.getFileName()))
						.setmFSize(UtilTools.FormetFileSize(rf.getFileSize()));
			}
		} else if (type == WLANConst.COMMAND_SEND_WEBDAV_DELETE_FILE) {
			DeleteFile deleteFile = (DeleteFile) tasksend.getTaskSendInfo().getTaskPara();
			// The opt of the sent DeleteFile is the exact path that was deleted.
			getDeleteFileList().add(deleteFile.getSendWebDavParam().getOpt());
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_DELRECALL);
			// Delete does not refresh the list. It changes through MAIN_DELRECALL instead.
			return;
		}
		// The shown list is changed on the UI thread, whichever source is current.
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				refreshFileInfoList();
				// Only a newly entered folder restores the selected position; a next page keeps
				// it.
				if (!isSameDir()) {
					handlerSendEmptyMessage(MainBrowerActivity.MAIN_SELECT_POSITION);
				}
				isGetMore();
			}
		});
	}

	private FileinfoBean addFileInfo(String name, String path, String type) {
		FileinfoBean fb = new FileinfoBean();
		// The name is decoded for display. The path is kept as the device returned it.
		fb.setmFName(UtilTools.getInfoUTF8toStr(name));
		fb.setmFPath(path);
		fb.setmFType(type);
		getTempFileInfoList().add(fb);
		return fb;
	}

	/**
	 * 失败结果处理: a failed folder listing undoes the step into it.
	 */
	private void recallHandleError(int type, final TaskReceive taskreceive) {
		// Kept for showErrorInfo.
		seteInfo(taskreceive.getErrorinfo());
		if (type == WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST
				|| type == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST) {
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_QUERY_ERROR);
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
			// Only a failed new folder undoes the step into it. A failed next page or share list
			// leaves the path.
			if (type == WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST && !isSameDir()) {
				backPath();
			}
		}
	}

	/**
	 * 609 fills the partition list; 606 is compared with the saved disk list (the first answer
	 * after the watch starts is only saved) to announce a disk put in or taken out.
	 */
	@SuppressWarnings("unchecked")
	private void recallDiskInfo(int type, Object data) {
		if (type == WLANConst.COMMAND_SEND_STORAGE_GET_PART_INFO) {
			AppInitGlobal.partInfoSaveList.copyPartInfoList((List<PartInfo>) data);
			return;
		}
		List<DiskInfo> list = ((DiskInfoList) data).getmListDiskInfo();
		// The first answer has nothing to compare with, so it is only saved.
		if (isFirstDiskInfo) {
			isFirstDiskInfo = false;
			DiskInfoSaveList.copyDiskInfoList(list);
			return;
		}
		int state = AppInitGlobal.diskInfoSaveList.compareDiskinfoList(list);
		if (state == DiskInfoSaveList.SD_INSERT) {
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_SD_INSERT);
		} else if (state == DiskInfoSaveList.SD_OUT) {
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_SD_OUT);
		}
	}

	/** 安全文件夹判断 */
	private boolean isRootPath(String path) {
		// An exact string match, so a path with a trailing slash or another encoding is not a
		// root.
		return mSharePathList.contains(path);
	}

	/** 后退路径: "/share/a/b" becomes "/share/a". */
	private void backPath() {
		int pos = browse_path.lastIndexOf("/");
		browse_path.delete(pos, browse_path.length());
	}

	/** 添加路径 */
	private void setPath(String filePath){
		browse_path.delete(0, browse_path.length());
		browse_path.append(filePath);
	}

	private void appendPath(String fileName) {
		// Shown names are decoded in addFileInfo and encoded again here before being joined.
		browse_path.append("/" + UtilTools.getUTF8Info(fileName));
	}
}
