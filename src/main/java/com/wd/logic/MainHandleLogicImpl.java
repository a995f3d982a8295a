/*
 * Keeps the browsing state shared by the local and device views: browse_path, the shown
 * fileInfoList, tempFileList as the search source, and tempFileInfoList. A subclass fills
 * tempFileInfoList with a query's results, then refreshFileInfoList copies them in, appending
 * instead of replacing while isSameDir is set. Many base methods only set flags or mCurrFib, and
 * subclasses override them to send queries. Results reach the screen only through handler
 * messages, and thumbnail loading starts from the first scroll report after a refresh. Files open
 * through an intent, the image viewer or the audio player, and each player is given mCurrFib's
 * index in a list of the same type.
 */
package com.wd.logic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.wd.activities.AudioPlayUI;
import com.wd.activities.MainBrowerActivity;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.bean.DownUpBean;
import com.wd.bean.FileinfoBean;
import com.wd.bean.HandleThumbItem;
import com.wd.bean.ThumbHandle;
import com.wd.common.CommonConst;
import com.wd.common.UtilTools;
import com.wd.imgPlayer.ImgPlayerActivity;
import com.wd.jnibean.taskreceive.RecErrorInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 主界面浏览逻辑基类（本地与设备共用）
 * Holds the browsing state of the main screen: the current path, the shown list and its search
 * snapshot, selections, thumbnail windows, and the opening of files. It notifies
 * MainBrowerActivity only by sending its MAIN_* messages.
 */
public class MainHandleLogicImpl implements MainHandleLogic {
	/** MIME type by file type code ("0".."13", see GlobalConst); folders and unknown files open as any type. */
	private static final String[] MIME_TYPES = { "*/*", "video/*", "audio/*", "image/*",
			"text/plain", "text/html", "application/vnd.android.package-archive",
			"application/x-shockwave-flash", "application/pdf", "application/x-chm",
			"application/msword", "application/vnd.ms-excel",
			"application/vnd.ms-powerpoint", "*/*" };
	/**
	 * Every notification goes through sendEmptyMessage on this handler, so it must be non-null
	 * when handlerSendEmptyMessage runs.
	 */
	private Handler mHandler;// 消息处理对象
	private Context mContext; //上下文
	public ThumbHandle th;
	private boolean isFromBootIn = false;//是否刚启动进来
	private boolean isEditMode = false;//是否属于编辑模式
	private boolean isAlreadyIntoDir= false;//是否已经进入了下级目录
	private boolean isThumbFrist=false;//缩略图是否第一次进来
	private boolean isSameDir = false;//是否进入同一个目录
	private boolean isDeviceShowMore = false;//设备端显示更多按钮
	private boolean isReturn = false;//是否是返回上级目录
	private boolean isIntoingDir = false;//正在进入目录
	private boolean isThumbShow = true;//当前显示缩略图（网格）
	private int currSelPosition = 0;//进入目录前选中的位置
	private List<FileinfoBean> fileInfoList;//主数据集合
	/**
	 * Pages count from 1. intoPage increments this, and the device view resets it to 1 when
	 * entering a folder.
	 */
	public int curpage = 1;//设备端所在的页
	public int scrolledX;
	public int scrolledY;

	/**
	 * Subclasses clear and refill this for each result. It is never cleared here, so
	 * refreshFileInfoList copies whatever it holds.
	 */
	private List<FileinfoBean> tempFileInfoList;//查询结果临时集合
	private List<FileinfoBean> tempFileList;//本目录数据（搜索的来源）
	/**
	 * Device paths reported deleted. delrecallHandle matches shown entries against them by suffix.
	 */
	private List<String> deleteFileList;
	/**
	 * Rebuilt from the selected entries by downoruploadAdd.
	 */
	private List<DownUpBean> dubList;
	public HandleThumbItem mHandleThumb ;
	/** Static, so the local and the device logic share the last tapped item. */
	public static FileinfoBean mCurrFib = null;
	/**
	 * Path of the shown folder, edited in place by subclasses. The device view empties it when it
	 * shows the share list.
	 */
	public StringBuilder browse_path ;//延伸路径
	/**
	 * Public so that thumbnail threads started by subclasses can take turns.
	 */
	public Lock lock = new ReentrantLock();
	/**
	 * Starts as an empty RecErrorInfo so showErrorInfo has something to show; if seteInfo sets
	 * null, showErrorInfo skips.
	 */
	private RecErrorInfo eInfo;
	/**
	 * Static, so one recordTime timer and its tick count serve the local and the device view
	 * together.
	 */
	public static int waitTicks = 0;
	public static boolean isQuerying = false;
	/**
	 * volatile so a running timer thread sees when a newer recordTime call has replaced it.
	 */
	private static volatile Thread timer;//当前的计时线程

	public MainHandleLogicImpl(Handler handler,Context context) {
		this.mHandler = handler;
		this.mContext = context;
		this.fileInfoList = new ArrayList<FileinfoBean>();
		this.tempFileInfoList = new ArrayList<FileinfoBean>();
		this.tempFileList = new ArrayList<FileinfoBean>();
		this.deleteFileList = new ArrayList<String>();
		this.dubList = new ArrayList<DownUpBean>();
		this.mHandleThumb = new HandleThumbItem();
		this.browse_path = new StringBuilder();
		this.eInfo = new RecErrorInfo();
	}

	public Handler getHandler(){
		return mHandler;
	}

	public Context getContext(){
		return mContext;
	}

	public List<FileinfoBean> getFileInfoList(){
		return fileInfoList;
	}
	public List<FileinfoBean> getTempFileInfoList(){
		return tempFileInfoList;
	}
	public List<String> getDeleteFileList(){
		return deleteFileList;
	}
	public List<DownUpBean> getDubList(){
		return dubList;
	}
	public StringBuilder getBrowse_path(){
		return browse_path;
	}
	public boolean isFromBootIn(){
		return isFromBootIn;
	}
	public boolean isEditMode(){
		return isEditMode;
	}
	public void setAlreadyIntoDir(boolean flag){
		this.isAlreadyIntoDir = flag;
	}
	public boolean isAlreadyIntoDir(){
		return isAlreadyIntoDir;
	}
	public void setThumbFrist(boolean flag){
		this.isThumbFrist = flag;
	}
	public void setSameDir(boolean flag){
		this.isSameDir = flag;
	}
	public boolean isSameDir(){
		return isSameDir;
	}
	public void setThumbShow(boolean flag){
		this.isThumbShow = flag;
	}
	public boolean isThumbShow(){
		return isThumbShow;
	}

	/**
	 * After the list is set, the next scroll report sends MAIN_HANDLE_THUMB once, to load
	 * thumbnails.
	 */
	public synchronized void refreshFileInfoList(){
		setFileInfoList();
		// Set after the list so that the next scroll report asks for thumbnails of the new
		// entries.
		setThumbFrist(true);
	}

	// 把查询结果设为文件列表
	private void setFileInfoList(){
		// When the directory is the same (the next page), results are appended.
		if(!isSameDir){
			// Both lists are cleared together, so search keeps matching what is shown.
			fileInfoList.clear();
			tempFileList.clear();
		}
		// The result has arrived, so a recordTime timer stops without sending MAIN_SPLASH.
		MainHandleLogicImpl.isQuerying = false;
		for (FileinfoBean ffb : tempFileInfoList) {
			// Only true is copied, so entries added outside edit mode keep their own flag.
			if (isEditMode) {
				ffb.setmFEdit(isEditMode);
			}
			fileInfoList.add(ffb);
			// tempFileList is the source that onBtnSearchClick filters.
			tempFileList.add(ffb);
		}
	}

	public void handlerSendEmptyMessage(int what){
		this.mHandler.sendEmptyMessage(what);
	}

	@Override
	public void onBtnClick(){}

	@Override
	public void onItemClick(FileinfoBean fib) {
		mCurrFib = fib;
	}

	@Override
	public void onLongItemClick(FileinfoBean fib) {
		mCurrFib = fib;
	}

	/**
	 * 是否有选中条目
	 */
	public boolean isHaveSelectItem(){
		// Unlike isSelectOnFolderAtEdit, the edit flag is not checked here.
		for (FileinfoBean fib : fileInfoList) {
			if (fib.ismFSelect()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setCurrentselect(int position){}

	@Override
	public void queryRootFileList() {
		setSameDir(false);
		isFromBootIn = true;
	}

	@Override
	public void queryFileList() {
		isFromBootIn = false;
	}

	/** Collects the visible window (first visible item and the count after it) for thumbnails. */
	@Override
	public void generateThume(){
		// Each call replaces th with a new ThumbHandle with a fresh random ID. th is public, so a
		// subclass thread can hand it on.
		th = new ThumbHandle();
		th.setIntoPath(browse_path.toString());
		th.setCurrHandleId(UtilTools.getRandomUUID());
		// For example, first visible 10 and 8 visible give indexes 10 to 17, cut at the list's
		// end, and only entries marked as needing a thumbnail are taken.
		int loadSize = mHandleThumb.getFirstVisibleItem()+mHandleThumb.getVisibleItemCount();
		for (int i=mHandleThumb.getFirstVisibleItem();i<loadSize && i<fileInfoList.size();i++) {
			if (fileInfoList.get(i).ismIsNeed()) {
				th.getThumbHandleFileList().add(fileInfoList.get(i));
			}
		}
	}

	public void refreshThumbFile() {}

	@Override
	public void getNeedGenerateThumeItem(int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		mHandleThumb.setFirstVisibleItem(firstVisibleItem);
		mHandleThumb.setVisibleItemCount(visibleItemCount);
		mHandleThumb.setTotalItemCount(totalItemCount);
		// The message goes out once per refresh: the first scroll report after refreshFileInfoList
		// sends it, and later reports only update the window.
		if(isThumbFrist){
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_HANDLE_THUMB);
			setThumbFrist(false);
		}
	}

	@Override
	public void onBtnBackClick() {
		// Leaving the folder makes the next result replace the list rather than append to it.
		setSameDir(false);
	}

	@Override
	public void onBtnHomeClick() {
		setSameDir(false);
	}

	/** A case-sensitive substring filter over the folder's entries; an empty text keeps all. */
	@Override
	public void onBtnSearchClick(String searchStr) {
		// Reads from tempFileList, not the shown list, so successive searches do not narrow each
		// other.
		fileInfoList.clear();
		for (FileinfoBean fib : tempFileList) {
			if (fib.getmFName().indexOf(searchStr) > -1) {
				fileInfoList.add(fib);
			}
		}
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
	}

	public void downorupload() {}

	public boolean isShowMore(){return false;}

	/** 下一页（设备端） */
	public void isGetMore() {}

	//添加选择的文件到列表中
	public void downoruploadAdd(int flag){
		// Replaces any earlier batch. Every selected entry is copied whatever its type, with
		// percent and process starting at "0".
		dubList.clear();
		for (FileinfoBean fib : fileInfoList) {
			if (fib.ismFSelect()) {
				DownUpBean dub = new DownUpBean();
				dub.setmDName(fib.getmFName());
				dub.setmDPath(fib.getmFPath());
				dub.setmDSize(fib.getmFSize());
				dub.setmDType(fib.getmFType());
				dub.setmDPercent("0");
				dub.setmDProcess("0");
				dub.setIsCurOpt(false);
				dub.setmOptType(flag);
				dubList.add(dub);
			}
		}
	}

	@Override
	public void onBtnEditClick(boolean isEdit,boolean isRefresh) {
		// Entering or leaving edit mode clears every selection.
		isEditMode = isEdit;
		for (FileinfoBean fib : fileInfoList) {
			fib.setmFEdit(isEdit);
			fib.setmFSelect(false);
		}
		if (isRefresh) {
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
		}
	}

	@Override
	public void onBtnSelectClick(boolean isAllSelect) {
		for (FileinfoBean fib : fileInfoList) {
			// Folders (type "0") are skipped, so select-all never changes them, and any folder
			// already selected stays selected.
			if (!fib.getmFType().equals("0")) {
				fib.setmFSelect(isAllSelect);
			}
		}
		// MAIN_BTN_ENABLE is sent before MAIN_NOTIFY.
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_BTN_ENABLE);
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
	}

	@Override
	public void onBtnDeleteClick() {}

	/** Removes the entries whose paths end with a path the device reported deleted (sent from "/data/" on). */
	public void delrecallHandle() {
		// A shown entry matches when its path ends with a reported path. Only the first match is
		// removed, so each reported path removes at most one entry. The list itself is kept here,
		// and the device view clears it before a new delete.
		for (String strPath : deleteFileList) {
			for (int j = 0; j < fileInfoList.size(); j++) {
				//因为是异步操作 此处有可能之前已经操作过了
				if(fileInfoList.get(j).getmFPath().endsWith(strPath)){
					fileInfoList.remove(j);
					break;
				}
			}
		}
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_BTN_ENABLE);
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
	}

	@Override
	public boolean deviceAndLocalSwitch(){
		return false;
	}

	public void intoPage(){
		// Only advances the page counter; the subclass then queries with it.
		curpage++;
	}

	public void intoLocal(){
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_INTO_LOCAL);
	}

	public void intoDevice(){
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_INTO_DEVICE);
	}

	/** 关闭设置窗口（可在后台线程调用） */
	public void closeWifiSettingWin(){
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_CLOSE_WIFISET);
	}

	/** 重新打开设置界面 */
	public void openWifiSettingWin(){
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_OPEN_WIFISET);
	}

	/** 磁盘信息：只有设备端有 */
	public void getDiskInfo(){}

	public void showErrorInfo(){
		// Skipped when there is no context or no error info.
		if(eInfo!=null&&mContext!=null){
			Toast.makeText(mContext, eInfo.getEroorCodeString(mContext), Toast.LENGTH_SHORT).show();
		}
	}
	public void seteInfo(RecErrorInfo eInfo) {
		this.eInfo = eInfo;
	}

	//是否有选中的文件（不含文件夹），可传输
	public boolean isSelectFileAtEdit() {
		for (FileinfoBean fib : fileInfoList) {
			// Needs both flags, so an entry selected outside edit mode does not count.
			if (!fib.getmFType().equals("0") && fib.ismFSelect() && fib.ismFEdit()) {
				return true;
			}
		}
		return false;
	}

	//是否有选中的条目（含文件夹），可删除
	public boolean isSelectOnFolderAtEdit() {
		for (FileinfoBean fib : fileInfoList) {
			if (fib.ismFSelect() && fib.ismFEdit()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return 0 nothing selectable (no file), 2 every file selected, 1 otherwise
	 */
	public int isAllSelectAtEdit() {
		int files = 0, selected = 0;
		for (FileinfoBean fib : fileInfoList) {
			if (!fib.getmFType().equals("0")) {
				files++;
				if (fib.ismFSelect()) {
					selected++;
				}
			}
		}
		// For example, 3 files with 2 selected give 1, 3 of 3 selected give 2, and a list of only
		// folders gives 0.
		return files == 0 ? 0 : (selected == files ? 2 : 1);
	}

	public boolean isDeviceShowMore(){
		return isDeviceShowMore;
	}
	public void setDeviceShowMore(boolean isDeviceShowMore_){
		this.isDeviceShowMore = isDeviceShowMore_;
	}

	public int getCurrSelPosition(){
		return currSelPosition;
	}
	public void setCurrSelPosition(int currSelPosition){
		this.currSelPosition = currSelPosition;
	}

	public boolean isReturn(){
		return isReturn;
	}
	public void setReturn(boolean isReturn){
		this.isReturn = isReturn;
	}

	/**
	 * The caller sets isQuerying first; if it is still set after
	 * about 2 s (20 ticks of 100 ms), MAIN_SPLASH shows the waiting window. A later call
	 * replaces the running timer, which then ends.
	 */
	public synchronized void recordTime(){
		// Resets the shared tick count, so counting restarts even if an older timer is still
		// alive.
		MainHandleLogicImpl.waitTicks = 0;
		timer = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					do {
						// Exits early when a result has cleared isQuerying or a newer recordTime
						// call has replaced timer, so only the newest timer can fire.
						if(!MainHandleLogicImpl.isQuerying || timer != Thread.currentThread()){
							return;
						}
						Thread.sleep(100);
						MainHandleLogicImpl.waitTicks+=1;
					} while (MainHandleLogicImpl.waitTicks!=20);
					// Checked again after the last sleep, because the result may have arrived
					// during it.
					if(MainHandleLogicImpl.isQuerying){
						handlerSendEmptyMessage(MainBrowerActivity.MAIN_SPLASH);
					}
					// Cleared after firing, so one recordTime call sends MAIN_SPLASH at most once.
					MainHandleLogicImpl.isQuerying = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		timer.start();
	}

	/** Adds the finished transfers into this folder to the shown list. */
	public boolean isHaveFileThisDir() {
		boolean flag = false;
		for (FileinfoBean rec : App.downUpOptList.getmDownUpCompleteRecord()) {
			// Each record is cloned before it is added, so the shown entry is a separate object.
			// Both paths pass through the same getInfoUTF8toStr conversion before comparing.
			FileinfoBean dib = new FileinfoBean().clone(rec);
			if(UtilTools.getInfoUTF8toStr(browse_path.toString())
					.equals(UtilTools.getInfoUTF8toStr(dib.getmFPath()))){
				fileInfoList.add(dib);
				flag = true;
			}
		}
		return flag;
	}

	public boolean isIntoingDir() {
		return isIntoingDir;
	}
	public void setIntoingDir(boolean isIntoingDir) {
		this.isIntoingDir = isIntoingDir;
	}

	/** 打开图片浏览：当前目录的图片，从点击的那张开始 */
	public void getPhotoFile() {
		// The static list is set before the activity starts.
		ImgPlayerActivity.mImgList = getTypeFileList("3");
		startPlayer(ImgPlayerActivity.class, ImgPlayerActivity.mImgList);
	}

	/** 音乐：记住的打开方式（SelectInOrExWin 写入），否则让用户选择 */
	public void getMusicFile() {
		// An OPEN_DEFAULT other than 1 means no remembered choice, so the choose window opens. An
		// OPEN_DEFAULT_WHERE of 1, which is also the default, picks the internal player.
		if (AppInitGlobal.loginInfoRecord.getInt(CommonConst.OPEN_DEFAULT, 0) != 1) {
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_OPEN);
		} else if (AppInitGlobal.loginInfoRecord.getInt(CommonConst.OPEN_DEFAULT_WHERE, 1) == 1) {
			mp3IntenalPlay();
		} else {
			mp3ExtenalPlay();
		}
	}

	/** 内部播放器：当前目录的音乐，从点击的那首开始 */
	public void mp3IntenalPlay() {
		AudioPlayUI.mMusicList = getTypeFileList("2");
		startPlayer(AudioPlayUI.class, AudioPlayUI.mMusicList);
	}

	public void mp3ExtenalPlay() {
		// This call dispatches to the subclass override, so in the device view the file is fetched
		// first.
		openFileByExtendApp();
	}

	public void getVideoFile() {
		openFileByExtendApp();
	}

	/** 用其他应用打开当前文件 */
	public void openFileByExtendApp() {
		// Uses the entry's path as a local file; the device view overrides this method.
		selectIntentMode(Uri.fromFile(new File(mCurrFib.getmFPath())), mCurrFib.getmFType());
	}

	/** Opens uri with ACTION_VIEW and the MIME type of the file type code. */
	public void selectIntentMode(Uri uri, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, MIME_TYPES[Integer.parseInt(type)]);
		// A missing viewer app is caught and only logged, so the user sees nothing.
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private List<FileinfoBean> getTypeFileList(String type) {
		List<FileinfoBean> list = new ArrayList<FileinfoBean>();
		// Keeps the order of the shown list, so the player's index follows the listing order.
		for (FileinfoBean fib : fileInfoList) {
			if (type.equals(fib.getmFType())) {
				list.add(fib);
			}
		}
		return list;
	}

	private void startPlayer(Class<?> cls, List<FileinfoBean> list) {
		Intent intent = new Intent(mContext, cls);
		// indexOf compares with equals and gives -1 when mCurrFib is not in the list.
		intent.putExtra("index", list.indexOf(mCurrFib));
		mContext.startActivity(intent);
	}
}
