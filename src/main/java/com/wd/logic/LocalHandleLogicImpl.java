/*
 * Drives the local-storage file browser behind the main list screen. The current directory lives
 * in the inherited browse_path, where an empty path means the root list. Listings are loaded
 * through LocalHandleDaoImpl into the temp file list, and the activity is told to redraw through
 * handler messages. Item clicks enter a folder (type "0"), toggle selection in edit mode, or open
 * a file by type. Back steps up one path segment or returns to the root list. Thumbnails are
 * handed to LocalThumbHandleLogic, and refreshThumbFile copies its results back into the visible
 * list by file name.
 */
package com.wd.logic;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.App;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbHandle;
import com.wd.dao.LocalHandleDaoImpl;
import com.wd.pop.DownUpLoadWin;
import com.wd.utils.DeleteFromGallery;
import com.wd.utils.JudgeMultiMediaType;

import java.io.File;

import taiwan.iodata.wd.activities.R;

public class LocalHandleLogicImpl extends MainHandleLogicImpl
{
	private LocalHandleDaoImpl mLoaclDao=null;
	/**
	 * Taken from the last clicked or long-clicked item and read only by BackPressedHandle to
	 * decide whether back should jump straight to the root list.
	 */
	private boolean isFolderMap=false;//只当进入该文件夹需要进行文件夹判断的时候,该变量才有效
	private LocalThumbHandleLogic mTHandleLogic;

	public LocalHandleLogicImpl(Handler hand,
			Context context)
	{
		super(hand, context);
		mLoaclDao=new LocalHandleDaoImpl(context);
		mTHandleLogic=new LocalThumbHandleLogic(hand,context);
	}

	@Override
	public void isGetMore() 
	{
		
	}

	@Override
	public void onItemClick(FileinfoBean fib) 
	{
		super.onItemClick(fib);
		
		isFolderMap=fib.ismIsFolderMap();
		
		// The folder test reads mCurrFib, which is set after super.onItemClick has run, while the
		// file branches below read fib directly.
		if(mCurrFib.getmFType().equals("0"))//进入下一目录
		{
			// The path is replaced with the folder's full path rather than appended to. Clicking
			// "/sdcard/DCIM" therefore yields exactly "/sdcard/DCIM", whatever was there before.
			if(browse_path.length()>0)
				browse_path.delete(0, browse_path.length());
			
			browse_path.append(mCurrFib.getmFPath());
			queryFileList();
		}
		else
		{
			if(isEditMode())//编辑模式
			{
				if(!fib.ismFSelect())
					fib.setmFSelect(true);
				else
					fib.setmFSelect(false);
				
				handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
			}
			else
			{
				// Outside edit mode, type "3" goes to getPhotoFile, "2" to getMusicFile and "1" to
				// getVideoFile. Any other type is opened as a file Uri through selectIntentMode.
				if(fib.getmFType().equals("3"))
					getPhotoFile();
				else if(fib.getmFType().equals("2"))
					getMusicFile();
				else if(fib.getmFType().equals("1"))
					getVideoFile();
				else
				{
					File file=new File(fib.getmFPath());
					Uri uri=Uri.fromFile(file);
					selectIntentMode(uri,fib.getmFType());
				}
			}
		}
	}

	@Override
	public void onLongItemClick(FileinfoBean fib)
	{
		super.onLongItemClick(fib);
		
		isFolderMap=fib.ismIsFolderMap();
		
		if(mCurrFib.getmFType().equals("0"))//进入下一目录
		{
			if(browse_path.length()>0)
				browse_path.delete(0, browse_path.length());
						
			browse_path.append(mCurrFib.getmFPath());
			queryFileList();
		}
		else
		{
			if(isEditMode())//编辑模式
			{
				if(!fib.ismFSelect())
					fib.setmFSelect(true);
				else
					fib.setmFSelect(false);
				
				handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
			}
			else
			{
				// Unlike a plain click, a long click sends photos and music to openFileByExtendApp
				// instead of the built-in players.
				if(fib.getmFType().equals("3")||fib.getmFType().equals("2"))
					openFileByExtendApp();
				else if(fib.getmFType().equals("1"))
					getVideoFile();
				else
				{
					File file=new File(fib.getmFPath());
					Uri uri=Uri.fromFile(file);
					selectIntentMode(uri,fib.getmFType());
				}
			}
		}
	}

	@Override
	public void queryFileList()
	{
		super.queryFileList();
		
		// The loading flag is cleared only when the DAO reports success; on failure the no_sd_card
		// toast is shown and the flag stays set.
		setIntoingDir(true);
		
		if(mLoaclDao.queryFileList(browse_path.toString(), getTempFileInfoList(),
										false, mCurrFib.ismIsFolderMap(),false))
		{
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_REFRESHLIST);
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_BTN_ENABLE);
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_SELECT_POSITION);
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
			setIntoingDir(false);
		}
		else
		{
			App.get(getContext()).showToast(getContext().getString(R.string.no_sd_card), 100);
		}
	}

	@Override
	public void queryRootFileList()
	{
		super.queryRootFileList();	
		
		setIntoingDir(true);
		
		// Emptying browse_path puts the browser in the root state that the back logic falls back
		// to.
		browse_path.delete(0, browse_path.length());
		
		if(mLoaclDao.queryRootFileList(getTempFileInfoList()))
		{		
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_REFRESHLIST);
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_BTN_ENABLE);
			handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
			setIntoingDir(false);
		}
		else
		{
			App.get(getContext()).showToast(getContext().getString(R.string.no_sd_card), 100);
		}
		// This is set whether or not the root listing succeeded, and deviceAndLocalSwitch returns
		// it.
		setAlreadyIntoDir(true);
	}

	@Override
	public void downorupload() 
	{
		this.downoruploadAdd(DownUpLoadWin.DU_UPLOAD_FLAG);
	}

	@Override
	public void onBtnBackClick()
	{
		BackPressedHandle();
	}

	
	public void BackPressedHandle()
	{
		// The four fixed mount paths, and any path for which LocalHandleDaoImpl.isExist returns
		// true, count as roots, and back from them reloads the root list. From any other path,
		// back either jumps to the root list, when the entered folder was a folder map and the DAO
		// confirms it, or drops the last segment.
		if(!browse_path.toString().equals("/sdcard")    &&
		    !browse_path.toString().equals("/mnt/emmc") && 
		    !browse_path.toString().equals("/mnt/sdcard2")&&
		    !browse_path.toString().equals("/mnt/ext_card")&&
		    !LocalHandleDaoImpl.isExist(browse_path.toString()))
		{// 进入其他目录,
			if (isFolderMap)
			{ // 文件夹映射
				if (mLoaclDao.isFolderMap(browse_path.toString()))
					queryRootFileList();
				else 
					queyNoMap();	
			}
			else
				queyNoMap();
		} 
		else 
		{// 已处于本地根目录
			queryRootFileList();
		}
	}
	
	private void queyNoMap()
	{
		// 去掉当前最后路径
		int pos = browse_path.lastIndexOf("/");
		// The path is cut at the last "/": "/sdcard/DCIM/Camera" becomes "/sdcard/DCIM", which is
		// then listed again.
		browse_path.delete(pos, browse_path.length());
		queryFileList();
	}
	
	@Override
	public void onBtnDeleteClick()
	{
		DeleteFromGallery deleteGallery;
		// The loop runs from the end, so remove(i) shifts only entries that have already been
		// visited.
		for(int i=getFileInfoList().size()-1;i>=0;i--)
		{
			if(getFileInfoList().get(i).ismFSelect())
			{
				String strPath = getFileInfoList().get(i).getmFPath();
				// Only for the gallery removal, a path under "/sdcard/WDisk" gets its "/sdcard"
				// replaced by the real external storage root. For example, with root
				// "/storage/emulated/0", "/sdcard/WDisk/a.jpg" becomes
				// "/storage/emulated/0/WDisk/a.jpg". The file deletion below still uses the
				// original path.
				if(strPath.indexOf("/sdcard/WDisk") == 0)
				{
					String defaultSDCardPath = Environment.getExternalStorageDirectory().toString();
					strPath = strPath.replace("/sdcard", defaultSDCardPath);
					
				}
				deleteGallery = new DeleteFromGallery(getContext(), strPath);
				// A folder clears both video and picture gallery entries; a file clears only the
				// entries of its detected media type, and other files clear none.
				if(getFileInfoList().get(i).getmFType().equals("0"))
					deleteGallery.deleteVideoAndPicFromGallery();
				else if(JudgeMultiMediaType.isVideoFileType(strPath))
					deleteGallery.deleteVideoFromGallery();
				else if(JudgeMultiMediaType.isImageFileType(strPath))
					deleteGallery.deletePicFromGallery();
			    
				// The thumbnail is deleted and the entry is dropped from the list only when the
				// file itself was deleted; otherwise the entry stays in the list and stays
				// selected.
				if(mLoaclDao.deleteFile(getFileInfoList().get(i).getmFPath())){
					mLoaclDao.deleteFile(getFileInfoList().get(i).getmFThumbPath());
					getFileInfoList().remove(i);
				}
			}
		}
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_BTN_ENABLE);
		handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
	}

	@Override
	public boolean deviceAndLocalSwitch() 
	{
		return isAlreadyIntoDir();
	}
	
	@Override
	public void generateThume() 
	{
		super.generateThume();
		
		// The handle th, prepared by super.generateThume, replaces any pending one. loadThumbImage
		// starts a worker chain only when none is already running.
		mTHandleLogic.addThumbHandle(th);
		
		mTHandleLogic.loadThumbImage();
	}
	
	@Override
	public void refreshThumbFile() 
	{
		//刷新缩略图，加载之前进入本目录足够的缩略图列表
		ThumbHandle thumbHandle=mTHandleLogic.getCurOptThumbHandleObject();
		// Results are copied back only when a handle exists, it was made for the directory now
		// shown, the shown list is at least as long as the handle's list, and the shown list is
		// not empty.
		if(thumbHandle==null)
			return;
		
		if(!thumbHandle.getIntoPath().equals(browse_path.toString()))
			return;
		
		if(getFileInfoList().size()<thumbHandle.getThumbHandleFileList().size())
			return;
		
		if(getFileInfoList().size()==0)
			return;
		
		//按文件名把已生成的缩略图路径写回当前文件列表
		boolean bAlterFlag=false;
		// Each handle entry is matched by name against every shown entry, so duplicate names all
		// receive the path. A single MAIN_NOTIFY is sent, and only if at least one entry matched.
		for(int i=0;i<thumbHandle.getThumbHandleFileList().size();i++)
		{
			String strFileName=thumbHandle.getThumbHandleFileList().get(i).getmFName();
			String strThumbPath=thumbHandle.getThumbHandleFileList().get(i).getmFThumbPath();
			
			for(int j=0;j<getFileInfoList().size();j++)
			{
				if(strFileName.equals(getFileInfoList().get(j).getmFName()))
				{
					getFileInfoList().get(j).setmFThumbPath(strThumbPath);
					bAlterFlag=true;
				}
			}
		}
		if(bAlterFlag)
			this.handlerSendEmptyMessage(MainBrowerActivity.MAIN_NOTIFY);
	}

	public boolean isFolderMap() {
		return isFolderMap;
	}

	public void setFolderMap(boolean isFolderMap) {
		this.isFolderMap = isFolderMap;
	}
	
	
}
