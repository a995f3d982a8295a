/*
 * Loads metadata and cover art for the track being played, then tells the UI through a Handler.
 * downloadMuiscInfo starts a thread that acts only for the current playingMuiscPath and takes the
 * lock. Under the lock it either parses a local MP3 by path, or reads the file through
 * HttpClientDao into buf and parses it from memory. Either way it fills mAib, replaces the shared
 * static mAlbumsPic and, if the track is still current, posts message 6. initAib must run first,
 * because getAudioInfo writes into mAib without creating it.
 */
package com.wd.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.wd.audio.MP3;
import com.wd.bean.AudioInfoBean;
import com.wd.common.WLANConst;
import com.wd.dao.HttpClientDao;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AudioPlayUILogic {
	

	private InputStream is;
	private byte[] buf;
	private AudioInfoBean mAib;
	/**
	 * Static, so every instance shares the same cover; getBitmap and initAib recycle the old
	 * bitmap before dropping it, which frees its pixel memory.
	 */
	public static Bitmap mAlbumsPic = null;
	private Handler mHandler;
	private Lock lock = new ReentrantLock();
	private HttpClientDao mClientDao; 
	/**
	 * Compared with the URL before and after each slow step; a mismatch means another track was
	 * chosen, and the result is dropped.
	 */
	private String playingMuiscPath = "";
	/**
	 * Static flag checked after a download and before decoding: when true, the fetched data is not
	 * parsed and no cover is decoded.
	 */
	public static boolean isContinueDown = false;
    
	public AudioPlayUILogic(Handler handler){
		mHandler = handler;
		mClientDao = new HttpClientDao();
	}
	
	
	/**
	 *  处理socket接收的设备回调内容
	 */
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend , TaskReceive taskreceive ){

		// 执行成功后的处理
		if( taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_SUCCESS )	{
			
			// Only a success result reaches this call, which posts message 6 to the handler; other
			// recall types post nothing.
			recallHandleSuccess( tasksend , taskreceive );

		} else if( taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_ERRORCODE ) {

		} else if( taskreceive.getRecallType() == WLANConst.FUNC_RECALL_TYPE_EXCEPTION ) {
			
		}
	}


	/**
	 * 处理执行成功后的动作
	 */
	private void recallHandleSuccess(TaskSend tasksend , TaskReceive taskreceive ){
		mHandler.sendEmptyMessage( 6 );
	}
	
    /**
     * Runs on the caller's thread; lockDownlaodMusic calls it with the lock held. It reads the
     * stream from mClientDao fully into buf and shuts the client down before any parsing.
     */
    public void sendDownloadAudio(final String urlAddress,final String savePath) {
        
        try {
            Date d = new Date();  
            System.out.println("Current time 1 " + d.getMinutes()+":"+d.getSeconds());
            
            is = mClientDao.getHttpEntity(urlAddress,false);
            
            Date d1 = new Date();  
            System.out.println("Current time 2 " + d1.getMinutes()+":"+d1.getSeconds());
            buf = mClientDao.readByte(is);
            
            Date d2 = new Date();  
            System.out.println("Current time 3 " + d2.getMinutes()+":"+d2.getSeconds());
            
            mClientDao.httpShutdown();
            
            Date d3 = new Date();  
            System.out.println("Current time 4 " + d3.getMinutes()+":"+d3.getSeconds());
            
            
            // If the track changed during the download, the bytes stay in buf but are not parsed
            // and nothing is posted.
            if (urlAddress.equals(playingMuiscPath)) {
            	if(isContinueDown){
            		is = null;
            	}else{
            		getAudioInfo("", false);
            		// Checked again because setPlayingMuiscPath may change the path while
            		// getAudioInfo runs; message 6 is posted only if the track is still current.
            		if (urlAddress.equals(playingMuiscPath)) {
            			mHandler.sendEmptyMessage(6);
            		}
            	}
			}
        } catch (Exception e) {  
        	e.printStackTrace();
        	// On any failure the client is shut down and no message is posted.
        	mClientDao.httpShutdown();
        }  
    }
	
	
	public void downloadMuiscInfo( final String urlAddress,final String savePath,final boolean isLocal ) {
		
		// Each call gets a new thread; the lock in lockDownlaodMusic serializes overlapping calls,
		// and a call whose URL is no longer current does nothing.
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					System.out.println(playingMuiscPath);
					System.out.println(urlAddress);
					//判断是否为当前播放的歌曲
					if (urlAddress.equals(playingMuiscPath)) {
						lockDownlaodMusic(urlAddress, savePath,isLocal);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		th.start();
	}
	
    /**
     * 加锁后加载音乐信息
     * @throws Exception
     */
    private void lockDownlaodMusic(String urlAddress, String savePath,boolean isLoca) throws Exception {
        // Held across the whole load so that two loads cannot write mAib, buf and mAlbumsPic at
        // the same time; the finally block releases it even when parsing throws.
        lock.lock();
        try {  
            if (isLoca) {
            	if (urlAddress.equals(playingMuiscPath)) {
            		getAudioInfo(urlAddress, true);
            		mHandler.sendEmptyMessage(6);
        		}
                
            } else {
                sendDownloadAudio(urlAddress, savePath);
            } 
        } finally {
            lock.unlock();  
        }
    }
    
	/**
	 * 解析音乐内容
	 * 
	 * @throws Exception
	 */
	private void getAudioInfo( String urlAddress,Boolean isNotDevice ) throws Exception {

		MP3 mMp3;
		// When isNotDevice is false, the bytes already in buf are parsed, so sendDownloadAudio
		// must have filled them; when true, the file at urlAddress is opened.
		if (!isNotDevice) {   // 在设备上
			mMp3 = new MP3(getBuf());
		}else{             // 不在设备上
			mMp3 = new MP3(urlAddress);
		}

		mAib.setmFileName("1");
		System.out.println(mMp3.getSongInfo().getTitle().trim());
		mAib.setmFileTitle(mMp3.getSongInfo().getTitle().trim());
		mAib.setmDuration(0);
		mAib.setmSinger(mMp3.getSongInfo().getArtist().trim());
		mAib.setmAlbum(mMp3.getSongInfo().getAlbum().trim());
		// The year may be null, in which case it falls back to undefine; the file size is always
		// undefine and the duration always 0.
		if (mMp3.getSongInfo().getYear()!=null) {
			mAib.setmYear(mMp3.getSongInfo().getYear());
		}else {
			mAib.setmYear("undefine");
		}
		mAib.setmFileType("mp3");
		mAib.setmFileSize("undefine");
		mAib.setmAlbumID("");
		getBitmap(mMp3.getBitmapData());
		mMp3.deleteObject();
		System.gc();
	}
	
	/**
	 * 获取专辑封面
	 * 
	 * @param imageData
	 */
	public  void getBitmap(byte[] imageData) {
		
		InputStream buffin = null;
		
		// Recycles and clears the previous cover first, so the cover ends up null on null data or
		// when isContinueDown is set.
		if (mAlbumsPic != null) {
			mAlbumsPic.recycle();
		}
		mAlbumsPic = null;
		
		if (imageData != null ) {
			
			try {
				if (!isContinueDown) {
					buffin = new ByteArrayInputStream(imageData, 0, imageData.length); 
					mAlbumsPic = BitmapFactory.decodeStream(buffin);
				}
			} finally {
				System.gc();
				try {
					if (buffin != null) {
						buffin.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	public void setIs(InputStream is) {
		this.is = is;
	}


	public InputStream getIs() {
		return is;
	}


	public void setBuf(byte[] buf) {
		this.buf = buf;
	}


	public byte[] getBuf() {
		return buf;
	}


	public void setAib(AudioInfoBean mAib) {
		this.mAib = mAib;
	}


	public AudioInfoBean getAib() {
		return mAib;
	}
	
	/**
	 * Replaces mAib with a fresh bean and recycles the cover; call this before loading a track so
	 * getAudioInfo has a bean to fill.
	 */
	public void initAib() {
		mAib = null;
		if (mAlbumsPic != null && !mAlbumsPic.isRecycled()) {
			mAlbumsPic.recycle();
		}
		mAlbumsPic = null;
		mAib = new AudioInfoBean();
	}

	public void setPlayingMuiscPath(String playingMuiscPath) {
		this.playingMuiscPath = playingMuiscPath;
	}


	public String getPlayingMuiscPath() {
		return playingMuiscPath;
	}
	
    
	
}
