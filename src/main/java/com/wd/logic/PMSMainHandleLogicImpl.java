/*
 * Holds the state and behaviour shared by the photo/music browser lists and talks to the UI only
 * by posting empty messages to the handler. A subclass query fills tempFileInfoList.
 * refreshFileInfoList then copies those results into fileInfoList, the displayed list, and into
 * tempFileList, the source for search, marking edit mode and earlier choices. Per-item selection
 * flags feed the transfer queue, the global App.mPhoteMusicSelectedList and thumbnail generation
 * for the window recorded by getNeedGenerateThumeItem. The static fields mCurrFib, isQuerying,
 * waitTicks and timer are shared by every instance; recordTime uses them as a two-second watchdog.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.wd.activities.MainBrowerActivity;
import com.wd.activities.PhoteMusicSelectActivity;
import com.wd.app.App;
import com.wd.bean.DownUpBean;
import com.wd.bean.FileinfoBean;
import com.wd.bean.HandleThumbItem;
import com.wd.bean.ThumbHandle;
import com.wd.common.UtilTools;
import com.wd.imgPlayer.PhoteMusicBean;
import com.wd.jnibean.taskreceive.RecErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PMSMainHandleLogicImpl implements MainHandleLogic {
	private Handler mHandler;// 消息处理对象
	private Context mContext; //上下文
	/**
	 * Rebuilt by each generateThume call and read by subclasses right after super returns.
	 */
	public ThumbHandle th;
	private boolean isFromBootIn = false;//是否刚启动进来
	private boolean isEditMode = true;//是否属于编辑模式
	private boolean isAlreadyIntoDir= false;//是否已经进入了下级目录
	private boolean isThumbFrist=false;//缩略图是否第一次进来
	private boolean isSameDir = false;//是否进入同一个目录
	private boolean isDeviceShowMore = false;//设备端显示更多按钮
	private boolean isReturn = false;//是否进入了本地和设备，如果是UPnP的话则不用比较
	private boolean isIntoingDir = false;//用于解决当进入一个含有图片或音乐的目录时，界面闪动和退不出去
	private boolean isIntoDevice = false;//跟isintoingdire一样
	private int currSelPosition = 0;//纪录进入网络设备UPNP时当前选中的position位置
	/**
	 * The displayed list; search, edit, select, delete, transfer and thumbnail code all work on
	 * it.
	 */
	private List<FileinfoBean> fileInfoList;//主数据集合
	public int curpage = 1;//UPnP所在的页

	private List<FileinfoBean> tempFileInfoList;//查询结果临时集合
	/**
	 * Accumulates query results across same-dir loads and is what onBtnSearchClick filters.
	 */
	private List<FileinfoBean> tempFileList;//临时数据集合 防止网络传输中找不到
	private List<String> deleteFileList;
	private List<DownUpBean> dubList;
	public HandleThumbItem mHandleThumb ;
	/**
	 * Static, so the last clicked item is shared by every instance.
	 */
	public static FileinfoBean mCurrFib = null;
	/**
	 * Current directory, edited in place by subclasses; thumb handles and global selections record
	 * its string value.
	 */
	public StringBuilder browse_path ;//延伸路径
	public Lock lock = new ReentrantLock();
	public int currentselect = -1;
	private RecErrorInfo eInfo;
	public static int waitTicks = 0;
	public static boolean isQuerying = false;
	private static volatile Thread timer;//当前的计时线程
	/**
	 * Leaves every list and browse_path null; only the two-argument constructor allocates them.
	 */
	public PMSMainHandleLogicImpl(){}
	public PMSMainHandleLogicImpl(Handler handler,Context context) {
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
	public List<FileinfoBean> getTempFileList(){
		return tempFileList;
	}
	public List<String> getDeleteFileList(){
		return deleteFileList;
	}
	public List<DownUpBean> getDubList(){
		return dubList;
	}
	public void setFromBootIn(boolean flag){
		this.isFromBootIn = flag;
	}
	public boolean isFromBootIn(){
		return isFromBootIn;
	}
	public void setEditMode(boolean flag){
		this.isEditMode = flag;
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
	public boolean isThumbFrist(){
		return isThumbFrist;
	}
	public void setSameDir(boolean flag){
		this.isSameDir = flag;
	}
	public boolean isSameDir(){
		return isSameDir;
	}
	
	public List<FileinfoBean> getTempFileInfoList(){
		return tempFileInfoList;
	}
	/**
	 * Also arms the next scroll callback to request thumbnails with 3009.
	 */
	public synchronized void refreshFileInfoList(){
		setFileInfoList();
		setThumbFrist(true);
	}

	public void clearFileInfoList(){
		fileInfoList.clear();
	}

	// 连接本地设备时设置文件列表
	public void setFileInfoList(){
		// With isSameDir true the old entries are kept and the new results are appended.
		if(!isSameDir){
			fileInfoList.clear();
		}
		// Clearing isQuerying here makes a running recordTime watchdog return without the splash
		// message.
		PMSMainHandleLogicImpl.isQuerying = false;
		if(tempFileInfoList.size() > 0){
			for (int i = 0; i < tempFileInfoList.size(); i++) {
				// ffb is the temp list's own element, so the flag changes also apply to
				// tempFileInfoList.
				FileinfoBean ffb = tempFileInfoList.get(i);
				// Only ever sets the edit flag to true; when edit mode is off the bean keeps
				// whatever flag it already had.
				if (isEditMode) {
					ffb.setmFEdit(isEditMode);
				}
	       //判断是否需要选中状态, 分别返回home界面，进入播放界面，才出现下一次为选中状态
	       if(ffb.getmFType().equals("2")){
	        	if (isHaveSelectFile(tempFileInfoList.get(i))) {
	        		ffb.setmFSelect(true);
				}
	        }
            addFileInfoToList(ffb);
			}
			// This adds the new results to tempFileList, which is the source that
			// onBtnSearchClick filters.
			getFileList();
			// The beans now carry their selection flags, so the global entries recorded for this
			// directory are removed; addSelectFileToPhoteMusic adds them back from the flags on
			// back or folder click.
			deleteSelectFileInThisdir();
		}	
	}

	private void getFileList(){
		if(!isSameDir){
			getTempFileList().clear();
		}
		for (int i=0;i<getTempFileInfoList().size();i++) {
			getTempFileList().add(getTempFileInfoList().get(i));
		}
	}

	private void addFileInfoToList(FileinfoBean fileInfoObj){
		fileInfoList.add(fileInfoObj);
	}

	public void handlerSendEmptyMessage(int what){
		this.mHandler.sendEmptyMessage(what);
	}

	@Override
	public void onBtnClick(){}

	@Override
	public void onItemClick(FileinfoBean fib) {
		// Before a folder is entered, the selected items of the current list are saved to the
		// global selection list.
		mCurrFib = fib;
		if(mCurrFib.getmFType().equals("0")){
			addSelectFileToPhoteMusic();
		}
	}

	@Override
	public void onLongItemClick(FileinfoBean fib) {
		mCurrFib = fib;
		if(mCurrFib.getmFType().equals("0")){
			addSelectFileToPhoteMusic();
		}
	}

	/**
	 * 是否有选中条目
	 */
	public boolean isHaveSelectItem(){
		// Stops at the first selected entry; an empty list gives false.
		boolean isDelete = false;
		for (int i=0;i<fileInfoList.size();i++) {
			if (fileInfoList.get(i).ismFSelect()) {
				isDelete = true;
				break;
			}
		}
		return isDelete;
	}
	
	
	
	

	@Override
	public void setCurrentselect(int position){}

	@Override
	public void queryRootFileList() {
		setSameDir(false);
		setFromBootIn(true);
		browse_path.delete(0, browse_path.length());
	}

	@Override
	public void queryFileList() {
		setFromBootIn(false);
	}

	@Override
	public void generateThume(){
		th = new ThumbHandle();
		th.setIntoPath(browse_path.toString());
		th.setCurrHandleId(UtilTools.getRandomUUID());
		// Example: first visible 5 and count 10 give loadSize 15, so indices 5 to 14 are checked
		// and only items marked as needed are added.
		int loadSize = mHandleThumb.getFirstVisibleItem()+mHandleThumb.getVisibleItemCount();
		//添加的时候数据集可能为空
		if(fileInfoList.size()>mHandleThumb.getFirstVisibleItem()){
			th.getThumbHandleFileList().clear();
			System.out.println(fileInfoList.size());
			int listsize = fileInfoList.size();
			for (int i=mHandleThumb.getFirstVisibleItem();i<loadSize;i++) {
				System.out.println("IS this "+i);
				// With a 12-item list in that example, the loop returns at index 12, keeping the
				// items already added from 5 to 11.
				if(i>=listsize){
					System.out.println(" 出错了吧 "+i);
					return;
				}
				if (fileInfoList.get(i).ismIsNeed()) {
					th.getThumbHandleFileList().add(fileInfoList.get(i));
				}
			}
		}else
			System.out.println("return");
	}

	public void refreshThumbFile() {}

	@Override
	public void getNeedGenerateThumeItem(int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		mHandleThumb.setFirstVisibleItem(firstVisibleItem);
		mHandleThumb.setVisibleItemCount(visibleItemCount);
		mHandleThumb.setTotalItemCount(totalItemCount);
		// Only the first scroll callback after refreshFileInfoList posts 3009.
		if(isThumbFrist()){
			handlerSendEmptyMessage(3009);
			setThumbFrist(false);
		}
	}

	@Override
	public void onBtnBackClick() {
		setSameDir(false);
		addSelectFileToPhoteMusic();
	}

	@Override
	public void onBtnHomeClick() {
		setSameDir(false);
	}

	@Override
	public void onBtnSearchClick(String searchStr) {
		// Case-sensitive substring match on the name; an empty string restores every accumulated
		// entry.
		fileInfoList.clear();
		for (int i=0;i<tempFileList.size();i++) {
			if (searchStr.equals("")) {
				fileInfoList.add(tempFileList.get(i));
			}else{
				if(tempFileList.get(i).getmFName().indexOf(searchStr) > -1){
					fileInfoList.add(tempFileList.get(i));
				}
			}
		}
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
	}

	public void downorupload() {}

	public boolean isShowMore(){return false;}

	//添加选择的文件到列表中
	public void downoruploadAdd(int flag){
		//先清空列表
		dubList.clear();
		//然后添加添加到列表中
		for (int i = 0; i < fileInfoList.size(); i++) {
			if (fileInfoList.get(i).ismFSelect()) {
				DownUpBean dub = new DownUpBean();
				dub.setmDName(fileInfoList.get(i).getmFName());
				dub.setmDPath(fileInfoList.get(i).getmFPath());
				dub.setmDSize(fileInfoList.get(i).getmFSize());
				dub.setmDType(fileInfoList.get(i).getmFType());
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
		// Switching edit mode either way clears every selection.
		isEditMode = isEdit;
		for (int i = 0; i < fileInfoList.size(); i++) {
			fileInfoList.get(i).setmFEdit(isEdit);
			fileInfoList.get(i).setmFSelect(false);
		}
		if (isRefresh) {
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
		}
	}

	@Override
	public void onBtnSelectClick(boolean isAllSelect) {
		for (int i = 0; i < fileInfoList.size(); i++) {
			// Select-all skips folders (type "0").
			if (!fileInfoList.get(i).getmFType().equals("0")) {
				fileInfoList.get(i).setmFSelect(isAllSelect);
			}
		}
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_BTN_ENABLE);
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
	}

	@Override
	public void onBtnDeleteClick() {}

	public void allSelectCancel(){
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_ALLSELECT_CANCEL);
	}

	public void delrecallHandle() {
		// For each deleted path, removes at most the first entry whose path ends with it; an entry
		// already removed is simply not found.
		for (int i = 0; i < deleteFileList.size(); i++) {
			for (int j = 0; j < fileInfoList.size(); j++) {
				String strPath = deleteFileList.get(i);
					//因为是异步操作 此处有可能之前已经操作过了 所以加此判断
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
		// Advances the UPnP page counter by one; nothing here resets it.
		curpage++;
	}
	
	public void intoLocal(){
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_INTO_LOCAL);
	}
	
	public void intoDevice(){
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_INTO_DEVICE);
	}
	
	public void showErrorInfo(){
		// Shows the error only when both the error object and the context exist.
		if(geteInfo()!=null&&mContext!=null)
	   {
		System.out.println("where");
		Toast.makeText(mContext, geteInfo().getEroorCodeString(mContext), Toast.LENGTH_SHORT).show();
	    }
	}
	/**
	 * @param eInfo the eInfo to set
	 */
	public void seteInfo(RecErrorInfo eInfo) {
		this.eInfo = eInfo;
	}
	/**
	 * @return the eInfo
	 */
	public RecErrorInfo geteInfo() {
		if(eInfo==null)
		{
			System.out.println("eInfo is null");
			return null;
		}
		else
			return eInfo;
	}
	//是否有选中并且是在编辑模式下双击一个条目
	public boolean isSelectFileAtEdit() {
		for (int i = 0; i < fileInfoList.size(); i++) {
			// True when any non-folder entry is both selected and in edit mode.
			if (!fileInfoList.get(i).getmFType().equals("0")) {
				if(fileInfoList.get(i).ismFSelect()&&fileInfoList.get(i).ismFEdit()){
					System.out.println(fileInfoList.get(i).getmFName()+"+ "+i);
					return true;
				}
			}
		}
		return false;
	}
	
	
	
	

	//连接设备时是否进入过本地和连接过本地
	public boolean isDeviceShowMore(){
		return isDeviceShowMore;
	}
	//设置此值来判断是否进入过本地
	public void setDeviceShowMore(boolean isDeviceShowMore_){
		this.isDeviceShowMore = isDeviceShowMore_;
	}
	
	//返回进入网络设备前当前选中的位置
	public int getCurrSelPosition(){
		return currSelPosition;
	}
	//设置网络设备前当前选中的位置
	public void setCurrSelPosition(int currSelPosition){
		this.currSelPosition = currSelPosition;
	}
	
	//得到返回的标记位
	public boolean isReturn(){
		return isReturn;
	}
	//设置是否是返回
	public void setReturn(boolean isReturn){
		this.isReturn = isReturn;
	}
	
	public synchronized void recordTime(){
		// waitTicks and isQuerying are static, so every instance shares them, and so is the
		// timer: a later call replaces the running one, which then ends.
		PMSMainHandleLogicImpl.waitTicks = 0; //2s
		timer = new Thread(new Runnable() {		
			@Override
			public void run() {
				try {
					// The loop polls every 100 ms and needs 20 ticks, so about 2 s. It returns as
					// soon as isQuerying is false or a later call has replaced it.
					do {
						if(!PMSMainHandleLogicImpl.isQuerying || timer != Thread.currentThread()){
							return;
						}
						Thread.sleep(100);
						PMSMainHandleLogicImpl.waitTicks+=1;
					} while (PMSMainHandleLogicImpl.waitTicks!=20);
					// MAIN_SPLASH is sent only if the query is still unfinished after the full 2
					// s.
					if(PMSMainHandleLogicImpl.isQuerying){						
						handlerSendEmptyMessage(MainBrowerActivity.MAIN_SPLASH);
					}
					PMSMainHandleLogicImpl.isQuerying = false;				
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		timer.start();
	}
	
	public boolean isHaveFileThisDir() {
		boolean flag = false;
		// Appends clones of completed transfer records whose path, after getInfoUTF8toStr, equals
		// browse_path, and reports whether any matched.
		if(App.downUpOptList.getmDownUpCompleteRecord().size() == 0){
			flag = false;
		}else{
			for(int i = 0; i < App.downUpOptList.getmDownUpCompleteRecord().size(); i++){
				FileinfoBean dib = new FileinfoBean();
				dib = dib.clone(App.downUpOptList.getmDownUpCompleteRecord().get(i));
				System.out.println("browse_path"+browse_path);
				System.out.println("path"+UtilTools.getInfoUTF8toStr(browse_path.toString()));
				if(UtilTools.getInfoUTF8toStr(browse_path.toString())
						.equals(UtilTools.getInfoUTF8toStr(dib.getmFPath()))){
					fileInfoList.add(dib);
					flag = true;
				}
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
	
	//判断是否是已经选择的状态
	public boolean isHaveSelectFile(FileinfoBean fib){
		boolean flag = false;
		for (int i = 0; i < App.mPhoteMusicSelectedList.size(); i++) {
			PhoteMusicBean pmb = App.mPhoteMusicSelectedList.get(i);
			System.out.println(pmb.getPMPlayPath());
			// A match needs both path and name to agree.
			if (fib.getmFPath().equals(pmb.getPMPlayPath()) && 
					fib.getmFName().equals(pmb.getPMPlayName())) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	//添加已经选中的文件
	public void addSelectFileToPhoteMusic() {
		// Appends one entry for each selected item on every call, without looking for an existing
		// one; a directory's entries are dropped again when it is next loaded.
		for (int i = 0; i < getFileInfoList().size(); i++) {
			if (getFileInfoList().get(i).ismFSelect()) {
				PhoteMusicBean pmb = new PhoteMusicBean();
				pmb.setPMPlayName(getFileInfoList().get(i).getmFName());
				pmb.setPMPlayPath(getFileInfoList().get(i).getmFPath());
				pmb.setPMPlayWhere(isPMWhere());
				pmb.setPMFileCurrPath(browse_path.toString());

				App.mPhoteMusicSelectedList.add(pmb);
			}
		}
	}
	//删除此路径下的
	private void deleteSelectFileInThisdir() {
		for(int i = App.mPhoteMusicSelectedList.size()-1;i>=0;i--){
			if(App.mPhoteMusicSelectedList.get(i).getPMFileCurrPath().equals(browse_path.toString()))
				App.mPhoteMusicSelectedList.remove(i);
		}
	}
	//是从本地添加还是从设备添加
	private int isPMWhere() {
		// Returns 2 while the active logic is the device implementation, otherwise 1.
		if(PhoteMusicSelectActivity.mPMSCurrHandleLogic instanceof PMSDeviceHandleLogicImpl){
			return 2;
		}		
		return 1;
	}
	
	public boolean isIntoDevice() {
		return isIntoDevice;
	}
	public void setIntoDevice(boolean isIntoDevice_) {
		this.isIntoDevice = isIntoDevice_;
	}
}
