/*
 * Drives browsing of local storage on top of the shared list logic. A folder click replaces
 * browse_path with the folder's full path and reloads through LocalHandleDaoImpl, passing it the
 * temp list. On success it posts a fixed series of handler messages, while back navigation either
 * trims one path segment or returns to the root listing. For thumbnails, generateThume hands the
 * visible-range ThumbHandle to LocalThumbHandleLogic. refreshThumbFile later copies finished thumb
 * paths into the list, but only while that handle's path still equals browse_path.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;

import com.wd.app.App;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbHandle;
import com.wd.dao.LocalHandleDaoImpl;
import com.wd.pop.DownUpLoadWin;

import taiwan.iodata.wd.activities.R;

public class PMSLocalHandleLogicImpl extends PMSMainHandleLogicImpl {

	private LocalHandleDaoImpl mLoaclDao = null;
	private boolean isFolderMap = false;

	//本地缩略图处理逻辑
	private LocalThumbHandleLogic mTHandleLogic;

	public PMSLocalHandleLogicImpl(Handler handler,Context context) {
		super(handler,context);
		this.mLoaclDao = new LocalHandleDaoImpl(context);
		mTHandleLogic = new LocalThumbHandleLogic(handler,context);
	}

	@Override
	public void onItemClick(FileinfoBean fib) {
		super.onItemClick(fib);
		// Remembered from the clicked item so BackPressedHandle can later decide whether leaving a
		// mapped folder jumps straight to the root listing.
		isFolderMap = fib.ismIsFolderMap();
		// mCurrFib was just set by super.onItemClick; type "0" is treated as a folder, and any
		// other item only toggles its selection, and only in edit mode.
		if(mCurrFib.getmFType().equals("0")){//如果为文件夹则进入下一个目录
			// The path is replaced, not extended, because the folder bean already carries its full
			// path.
			if(browse_path.length() > 0){
				browse_path.delete(0, browse_path.length());
			}
			browse_path.append(mCurrFib.getmFPath());
			queryFileList();
		}else{
			if(isEditMode()){
				if(!fib.ismFSelect()){
					fib.setmFSelect(true);
				}else{
					fib.setmFSelect(false);
				}
				// 3003 is the same message sent after every list load and deletion, so a toggle
				// redraws the list the same way.
				handlerSendEmptyMessage(3003);
			}
		}
	}

	/** 获取指定路径下的文件及文件夹的目录列表 */
	@Override
	public void queryFileList(){
		// super clears the boot-in flag before the load starts.
		super.queryFileList();

		// Only the success branch clears this flag again, so it stays set when the DAO call
		// returns false.
		setIntoingDir(true);
		// 添加本地文件列表
		if(mLoaclDao.queryFileList(
				browse_path.toString(), getTempFileInfoList(),false,mCurrFib.ismIsFolderMap(),true)){
			//这些操作就分开调用了
			handlerSendEmptyMessage(3002);
			handlerSendEmptyMessage(3018);
			handlerSendEmptyMessage(3026);
			handlerSendEmptyMessage(3003);
			setIntoingDir(false);
		}else{
			App.get(getContext()).showToast(getContext().getString(R.string.no_sd_card), 100);
		}
	}

	@Override
	public void queryRootFileList() {
		// super empties browse_path and resets the same-dir and boot-in flags, so the root listing
		// always starts from an empty path.
		super.queryRootFileList();

		setIntoingDir(true);
		// 添加本地文件列表
		if(mLoaclDao.queryRootFileList(
				getTempFileInfoList())){
			handlerSendEmptyMessage(3002);
			handlerSendEmptyMessage(3018);
			handlerSendEmptyMessage(3003);
			setIntoingDir(false);
		}else{
			App.get(getContext()).showToast(getContext().getString(R.string.no_sd_card), 100);
		}
		// Set even when the root query fails; deviceAndLocalSwitch reports this flag.
		setAlreadyIntoDir(true);
	}

	@Override
	public void downorupload(){
		// Every selected item in the current list is queued with the upload flag.
		downoruploadAdd(DownUpLoadWin.DU_UPLOAD_FLAG);
	}

	@Override
	public void onBtnBackClick() {
		// super resets same-dir and copies selected items into the global photo/music list before
		// the path changes below.
		super.onBtnBackClick();
		BackPressedHandle();
	}

	/** 返回上一级路径 */
	public void BackPressedHandle() {
		// At one of these mount roots, or any path LocalHandleDaoImpl.isExist accepts, back
		// returns to the root listing instead of trimming the path.
		if (browse_path.toString().equals("/sdcard")
				|| browse_path.toString().equals("/mnt/emmc")
				|| browse_path.toString().equals("/mnt/sdcard2")
				|| browse_path.toString().equals("/mnt/ext_card")
				|| LocalHandleDaoImpl.isExist(browse_path.toString())) {
			queryRootFileList();
		} else {
			// Inside a mapped folder, a path the DAO reports as mapped also goes back to root;
			// every other case drops the last path segment.
			if(isFolderMap){
				if(mLoaclDao.isFolderMap(browse_path.toString())){
					browse_path.delete(0, browse_path.length());
					queryRootFileList();
				}else{
					queyNoMap();
				}
			}else{
				queyNoMap();
			}
		}
	}

	private void queyNoMap(){
		// Example: "/mnt/sdcard/a/b" gives pos 13, deleting from there leaves "/mnt/sdcard/a",
		// which is then reloaded.
		int pos = browse_path.lastIndexOf("/");
		browse_path.delete(pos, browse_path.length());
		queryFileList();
	}


	@Override
	public void onBtnDeleteClick() {
		// Walks from the end so removing index i does not shift entries still to be checked; an
		// item whose delete fails stays in the list, still selected.
		for (int i = getFileInfoList().size()-1; i>=0; i--) {
			if(getFileInfoList().get(i).ismFSelect()){
				if(mLoaclDao.deleteFile(getFileInfoList().get(i).getmFPath())){
					getFileInfoList().remove(i);
				}
			}
		}
		handlerSendEmptyMessage(3018);
		handlerSendEmptyMessage(3003);
	}

	@Override
	public boolean deviceAndLocalSwitch(){
		// True once the root listing has been entered at least once.
		return isAlreadyIntoDir();
	}

	@Override
	public void generateThume(){
		// super builds th for the visible window; it is queued and loading is started right away.
		super.generateThume();
		//先把当前的所有的线程发射出去..
		mTHandleLogic.addThumbHandle(th);
		mTHandleLogic.loadThumbImage();
	}

	@Override
	public void refreshThumbFile() {
//判断在这个阶段有没有取消或者提前点击了另一个目录
		ThumbHandle thumbHandle = mTHandleLogic.getCurOptThumbHandleObject();									 
		// Gives up if no handle is current, if the user has since moved to another directory, or
		// if the list is empty or shorter than the handle's file list.
		if(thumbHandle == null)
			return;
		 if(!thumbHandle.getIntoPath().equals(browse_path.toString()))
			 return;
		 if(!(getFileInfoList().size() >= thumbHandle.getThumbHandleFileList().size())||
				 getFileInfoList().size() == 0)
			 return;
	   //1.先获取 list相应的 数据的path
		 boolean bAlterFlag = false;
		  // Matching is by file name only, so every list entry with that name receives the thumb
		  // path; 3003 is sent only when at least one match was found.
		  for(int i =0 ;i<thumbHandle.getThumbHandleFileList().size();i++){
			   String strFileName = thumbHandle.getThumbHandleFileList().get(i).getmFName();
			   String strThumbPath = thumbHandle.getThumbHandleFileList().get(i).getmFThumbPath();
			   for(int j = 0;j<getFileInfoList().size();j++){
			    if(strFileName.equals(getFileInfoList().get(j).getmFName()))
			    {
			    	
			     getFileInfoList().get(j).setmFThumbPath(strThumbPath);
				    bAlterFlag = true;//需要重置
			     }
			   }
		  }
		   //需要置刷新
		   if(bAlterFlag)
			   handlerSendEmptyMessage(3003);
	}

	public boolean isFolderMap() {
		return isFolderMap;
	}

	public void setFolderMap(boolean isFolderMap) {
		this.isFolderMap = isFolderMap;
	}

}
