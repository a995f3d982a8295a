/*
 * Makes thumbnails for local photos and music, one file per background thread, for the current
 * ThumbHandle. addThumbHandle swaps in a handle under the lock and clears mCommandBeginFlag.
 * loadThumbImage sets the flag and starts a thread that runs loadNextThumbImage, which takes the
 * first entry still marked as needed and makes or reuses a PNG under /sdcard/WDisk/tmp that
 * mirrors the source directory. thumbFinishHandle then records the result and starts the thread
 * for the next file. The chain stops when no handle is set or no entry is still needed.
 */
package com.wd.logic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.wd.activities.MainBrowerActivity;
import com.wd.bean.FileinfoBean;
import com.wd.bean.ThumbFilePathInfo;
import com.wd.bean.ThumbHandle;
import com.wd.common.GenerateThumb;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LocalThumbHandleLogic 
{
	
	/**
	 * Set while one file's thumbnail is being made; a thread that finds it set ends its round.
	 */
	private boolean isCurrDownload=false;
	private Lock lock = new ReentrantLock();
    private ThumbHandle mThumbHandle=null;
    /**
     * True while a chain of worker threads is running for the current handle; it guards against a
     * second chain being started.
     */
    private boolean mCommandBeginFlag=false;
    
    private Handler mHandler;
    private Context mContext;
    
    public LocalThumbHandleLogic(Handler handler,Context mContext)
    {
    	this.mHandler=handler;
    	this.mContext=mContext;
    }
    
    Thread mThread;
    private void threadHandlerNextThumb()
    {
    	// A new thread is created for each file. mThread keeps only the most recent one.
    	mThread=new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				loadNextThumbImage();
			}
		});
		mThread.start();
    }
    
    public ThumbHandle getCurOptThumbHandleObject()
    {
    	return mThumbHandle;
    }
    
    private ThumbFilePathInfo handleThumbAndOrigiPath(String filePath,String fileName,String fileType,String currHandledID)
    {
    	ThumbFilePathInfo thumbFilePathInfo=null;
    	//确定缩略图保存目录是否存在，如果不存在，则创建
    	String SavefilePath=filePath;
    	// The source directory is mirrored under the tmp root. For "/sdcard/DCIM" and "a.jpg" the
    	// folder is "/sdcard/WDisk/tmp/sdcard/DCIM" and the thumbnail is
    	// "/sdcard/WDisk/tmp/sdcard/DCIM/a.jpg.png".
    	SavefilePath="/sdcard/WDisk/tmp"+SavefilePath;
    	
    	createSaveFolder(SavefilePath);//如果不存在则创建
    	
    	//分别获取设备中文件路径，设备中缩略图文件路径，本地原始备份文件路径，本地缩略图文件路径
    	String curOptFileName=fileName;
    	String curOptFilePath=filePath;
    	
    	// The device-side paths are left empty. For local files the original path and the original
    	// save path are both the file itself.
    	String ThumbDevicePath="";
    	String ThumbFilePath="";
    	
    	String OriginalFilePath=filePath+"/"+fileName;
    	String ThumbSavePath=SavefilePath+"/"+fileName+".png";
    	String OriginalSavePath=filePath+"/"+fileName;
    	
    	thumbFilePathInfo=new ThumbFilePathInfo();
    	thumbFilePathInfo.setThumbFilePathInfo(curOptFileName,curOptFilePath, ThumbDevicePath, ThumbFilePath,OriginalFilePath,
    			ThumbSavePath,OriginalSavePath, fileType,currHandledID);
    	
    	return thumbFilePathInfo;
    }
    
    private void createSaveFolder(String filePath)
    {
    	File file=new File(filePath);
    	if(!file.exists())
    	{
    		file.mkdirs();
    	}
    }
    
    private ThumbFilePathInfo getNextThumbHandleFilePath(ThumbHandle thumbHandle)
    {
    	ThumbFilePathInfo thumbFilePathInfo=null;
    	// The first entry still marked as needed is chosen. null is returned when none is left,
    	// which ends the chain.
    	for(int i=0;i<thumbHandle.getThumbHandleFileList().size();i++)
    	{
    		if(thumbHandle.getThumbHandleFileList().get(i).ismIsNeed())
    		{
    			// The handle's id is stamped on the path info, so AlterThumbPath can tell a result
    			// of an older handle for the same directory.
    			thumbFilePathInfo=this.handleThumbAndOrigiPath(thumbHandle.getIntoPath(), 
    					thumbHandle.getThumbHandleFileList().get(i).getmFName(),
    					thumbHandle.getThumbHandleFileList().get(i).getmFType(),
    					thumbHandle.getCurrHandleId());
    			break;
    		}
    	}
		return thumbFilePathInfo;
    }
    
    public void addThumbHandle(ThumbHandle thumbHandle)
    {
    	// The lock keeps this swap from running in the middle of thumbFinishHandle. Clearing the
    	// flag lets the next loadThumbImage start a chain for the new handle.
    	lock.lock();
    	mThumbHandle=thumbHandle;
    	mCommandBeginFlag=false;
        lock.unlock(); 
    }
    
    public void loadThumbImage()
    {
        // A call made while a chain is running does nothing. The running chain reads the current
        // handle each round, so it picks up a newly added handle.
        if(!mCommandBeginFlag)
        {
        	mCommandBeginFlag=true;
        	this.isNeedAddThumbFolder();
        }
    }

    public void isNeedAddThumbFolder()
    {
    	ThumbHandle thumbHandle=this.getCurOptThumbHandleObject();
    	if(thumbHandle==null)
    	{
    		// The flag is cleared so a later loadThumbImage can try again once a handle has been
    		// added.
    		mCommandBeginFlag=false;
    		return;
    	}

		threadHandlerNextThumb();
    	
    }
    
    public void loadNextThumbImage()
    {
    	// A file of an older handle is still being made: this round stops here, and that file's
    	// end (thumbFinishHandle) takes it up again.
    	if(isCurrDownload)
    	{
    		mCommandBeginFlag=false;
    		return;
    	}
    	
    	ThumbHandle thumbHandle=this.getCurOptThumbHandleObject();
    	if(thumbHandle==null)
    	{
    		mCommandBeginFlag=false;
    		return;
    	}
    	
    	ThumbFilePathInfo thumbFilePathInfo=this.getNextThumbHandleFilePath(thumbHandle);
    	if(thumbFilePathInfo==null)
    	{
    		mCommandBeginFlag=false;
    		return;
    	}
    	//判断文件是否已经存在本地
    	
    	if(!this.findLocalExistThumh(thumbFilePathInfo))
    	{
    		//生成缩略图
    		isCurrDownload=true;
    		String thumbnail_path="";
    		
    		if(thumbFilePathInfo.getFileType().equals("2"))
    			thumbnail_path="";
    		else
    			thumbnail_path="";
    		
    		if(thumbnail_path.equals(""))
    		{		
    			// A thumbnail is written only for type "3" (picture) and type "2" (music); for
    			// other types nothing is written, and AlterThumbPath later records an empty path.
    			this.handleOrigiFileThumb(thumbFilePathInfo.getOriginalSavePath(), 
    					thumbFilePathInfo.getThumbSavePath(),thumbFilePathInfo.getFileType());
    			
    			isCurrDownload=false;
    			this.thumbFinishHandle(thumbFilePathInfo, true);
    		}
    		else
    		{
    			isCurrDownload=false;
    			thumbFilePathInfo.setThumbSavePath(thumbnail_path);
    			this.thumbFinishHandle(thumbFilePathInfo, true);
    		}
    		
    	}
    	else
    	{
    		isCurrDownload=false;
    		thumbFinishHandle(thumbFilePathInfo,true);
    	}	
    }
    
    private void handleOrigiFileThumb(String origiFilePath,String thumbFilePath,String fileType)
    {
    	if("3".equals(fileType))
    		GenerateThumb.HandlePictureThumb(origiFilePath, thumbFilePath, false);
    	else if("2".equals(fileType))
    		GenerateThumb.HandleMusicThumb(mContext, origiFilePath, thumbFilePath, false);
    }
    
    private boolean findLocalExistThumh(ThumbFilePathInfo thumbFilePathInfo)
    {
    	File thumbFile=new File(thumbFilePathInfo.getThumbSavePath());
    	return thumbFile.exists();
    }
    
    /**
     * Under the lock the result is recorded, MAIN_LOAD_THUMB_FINISH is posted if it matched, and
     * the next thread is started; each finished file spawns the next one. A file of an older
     * handle goes on with the current round only if that round stopped on it, so the old chain
     * does not run beside the new one.
     */
    private void thumbFinishHandle(ThumbFilePathInfo thumbFilePahtInfo,boolean bSuccFlag)
    {
    	lock.lock();
    	// AlterThumbPath returns true only when the result belongs to the current handle's
    	// directory and id. Only then is MAIN_LOAD_THUMB_FINISH posted and the next file started.
    	if(this.AlterThumbPath(thumbFilePahtInfo,bSuccFlag))
    	{
    		mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_LOAD_THUMB_FINISH);
			threadHandlerNextThumb();//处理下一个缩略图
    	}
    	else if(!mCommandBeginFlag)
    	{
    		mCommandBeginFlag=true;
    		threadHandlerNextThumb();
    	}
    	lock.unlock();
    }
    
    private boolean AlterThumbPath(ThumbFilePathInfo thumbFilePahtInfo,boolean bSuccFlag)
    {
    	boolean bFindFlag=false;
    	ThumbHandle thumbHandle=this.getCurOptThumbHandleObject();
    	if(thumbHandle==null)
    		return bFindFlag;
    	
    	//目录及处理ID一致则修改，不一致则丢弃
    	if(!thumbFilePahtInfo.getCurOptFilePath().equals(thumbHandle.getIntoPath()))
    		return bFindFlag;
		// Same directory but a different id means the result came from an earlier handle, so it is
		// dropped.
		if(!thumbFilePahtInfo.getCurrHandledID().equals(thumbHandle.getCurrHandleId()))
		{
			System.out.println("丢弃了吗");
			return bFindFlag;
		}
		for(int i=0;i<thumbHandle.getThumbHandleFileList().size();i++)
		{
			if(thumbFilePahtInfo.getCurOptFileName().equals(thumbHandle.getThumbHandleFileList().get(i).getmFName()))
			{
				// The entry is marked done whether or not a thumbnail came out, so a failed file
				// is not tried again and the next lookup moves past it.
				thumbHandle.getThumbHandleFileList().get(i).setmIsNeed(false);
				
				if(bSuccFlag)
				{
					File thumbFile=new File(thumbFilePahtInfo.getThumbSavePath());
					System.out.println(thumbFile.length());
					// File.length() returns 0 for a missing file as well, so both a missing and an
					// empty thumbnail leave the path empty.
					if(thumbFile.length()<=0)
					{
						System.out.println(thumbFilePahtInfo.getThumbSavePath()+" length 0");
						thumbHandle.getThumbHandleFileList().get(i).setmFThumbPath("");
					}
					else
						thumbHandle.getThumbHandleFileList().get(i).setmFThumbPath(thumbFilePahtInfo.getThumbSavePath());
				}
								
				bFindFlag=true;
				break;
			}
		}
		return bFindFlag;
    }
    
    /**
     * Looks up the image whose MediaStore DATA equals "/mnt" followed by the given path;
     * "/sdcard/DCIM/a.jpg" is queried as "/mnt/sdcard/DCIM/a.jpg". It then reads the mini
     * thumbnail path for that image id. The last row read wins, and "" is returned when nothing
     * matches or a query throws.
     */
    private String getImageThumb(String thumbPath)
	{
		String thumbnail_path="";
		final String[] projection2 = new String[] { MediaStore.Images.Media._ID };
		try{
		final Uri uri2 = MediaStore.Images.Media.getContentUri("external");

		String where = MediaStore.Images.Media.DATA + "=?";
		String[] whereArgs = new String[] { "/mnt"+thumbPath };
				        System.out.println(where);
		Cursor c2 = MediaStore.Images.Media.query(mContext.getContentResolver(),
		                                          uri2, projection2, where, whereArgs, null);
		if (c2 != null && c2.moveToFirst())
		{
		        do 
		        {		    
		            final long image_id = c2.getLong(c2
		                    .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
		            System.out.println("------------------>"+image_id);
		            final String[] projection = new String[] { MediaStore.Images.Thumbnails.DATA };
		            try 
		            {
		            	Cursor c = MediaStore.Images.Thumbnails.queryMiniThumbnail(
		            			mContext.getContentResolver(), image_id,
		                        MediaStore.Images.Thumbnails.MINI_KIND, 
		                        projection);
		                if (c.moveToFirst()) 
		                {
		                   do 
		                    {
		                	    thumbnail_path=c.getString(c
		                        .getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
		                       System.out.println("------------------>"+thumbnail_path);
		                    }
		                   while (c.moveToNext());
		                 }
		            }
		            catch (Exception e) 
		            {
		                 e.printStackTrace();
		            }
		        } while (c2.moveToNext());     
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return thumbnail_path;
	}
}
