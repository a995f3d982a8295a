package com.wd.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.wd.bean.SaveTaskSendList;
import com.wd.common.WLANConst;
import com.wd.imgPlayer.PhoteMusicBean;
import com.wd.logic.DownUpOptList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class App {
	
	public static boolean IsOpenWifi = false;
	/**下载/上传队列 */
	public static SaveTaskSendList mSaveTaskSendList = new SaveTaskSendList();
	/**照片/音乐区选中的文件列表*/
	public static List<PhoteMusicBean> mPhoteMusicSelectedList = new ArrayList<PhoteMusicBean>();
	/**下载/上传队列工具类*/
	public static DownUpOptList downUpOptList;
	/**宽 高*/
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	
	/**
	 * Keyed by Context, so each Activity gets at most one App. The map holds a strong reference to
	 * every Context added until its App is shut down.
	 */
	private static final HashMap<Context, App> mMap = new HashMap<Context, App>();

    public static App get(Context context) {
        return mMap.get(context);
    }

    /** The current time zone. */
    public static final TimeZone CURRENT_TIME_ZONE = TimeZone.getDefault();

    private final Context mContext;
    private final Handler mHandler;
    private final HandlerThread mHandlerThread = new HandlerThread("AppHandlerThread");
	
    public static float PIXEL_DENSITY = 0f;

    /**
     * The context must be an Activity; the cast throws otherwise. Density is read once per
     * process, by the first instance only.
     */
    public App(Context context) {
        mMap.put(context, this);
        mContext = context;
        if(PIXEL_DENSITY==0f){
        	 DisplayMetrics dm = new DisplayMetrics(); 
 	        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm); 
 	        PIXEL_DENSITY = dm.density;//1.0 1.5 2.0
        }
       
        // The thread must be started before getLooper, or the Handler cannot be created on it.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // Each new App replaces the shared static downUpOptList.
        downUpOptList = new DownUpOptList();
        
    }

    /**
     * Removes this instance from the context map and ends its handler thread.
     */
    public void shutdown() {
        mMap.remove(mContext);
        mHandlerThread.quit();
    }

    /**
     * Gets the {@link Context} of the application.
     *
     * @return the application context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Gets the {@link Handler} of the application, waiting until it exists.
     *
     * @return Handler of the application.
     */
    public Handler getHandler() {
    	// mHandler is final and set in the constructor, so this loop never runs once an instance
    	// exists.
    	while (mHandler == null){
    		
    	}
        return mHandler;
        
    }

    private boolean mPaused = false;

    /**
     * Whether the application is paused.
     *
     * @return true if the application is paused.
     */
    public boolean isPaused() {
        return mPaused;
    }

    /**
     * To be called at the beginning of onResume in an application.
     */
    public void onResume() {
        mPaused = false;
    }

    /**
     * To be called at the beginning of onPause in an application.
     */
    public void onPause() {
        mPaused = true;
    }
    
    
    
    /**
     * The toast is posted to the background handler thread, not the main thread.
     */
    public void showToast(final String string, final int duration){
    	mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(mContext,string,duration).show();
				
			}
		});
    }
    
    
    /**
     * 获取屏幕的宽和高
     */
    public void getDisplay() { 
 
        DisplayMetrics dm = new DisplayMetrics(); 
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm); 
        screenWidth = dm.widthPixels;//width
        screenHeight = dm.heightPixels;//height 
    }


    //Y偏移 true=Album false=music/photo
    
    public static int getYoff(boolean Album){
    	int Y = 0;
    	if(Album){
	    	if(PIXEL_DENSITY<1.5f){
				Y = 120;
			}else if(PIXEL_DENSITY>=1.5f && PIXEL_DENSITY < 2.0f){
				Y = 170;
			}else if(PIXEL_DENSITY>=2.0f){
				Y = 220;
			}
    	}else{
    		if(PIXEL_DENSITY<1.5f){
				Y = 61;
			}else if(PIXEL_DENSITY>=1.5f && PIXEL_DENSITY < 2.0f){
				Y = 86;
			}else if(PIXEL_DENSITY>=2.0f){
				Y = 111;
			}
    	}
    	// Exact-density overrides run after the bucket choice and win. Example: density 1.4 with
    	// Album gives 220 instead of 120.
    	if(PIXEL_DENSITY==1.4f && Album){
    		Y = 220;
    	}
    	if(PIXEL_DENSITY==1.33125f && Album==false){
    		Y = 111;
    	}
			
    	
    	return Y;
    }

    public static int getY(){
    	int Y = 0;
    		if(PIXEL_DENSITY<1.5f){
				Y = 215;
			}else if(PIXEL_DENSITY>=1.5f && PIXEL_DENSITY < 2.0f){
				Y = 325;
			}else if(PIXEL_DENSITY>=2.0f){
				Y = 415;
			}
			
    	if(PIXEL_DENSITY==1.33125f){
    		Y = 415;
    	}
    	
    	return Y;
    }
    
    /**
     * Offline when both ID and IP are empty, or status is 2. Unlike isDeviceLineOff, it throws if
     * either global is null.
     */
    public static boolean isOffLine(){
    	if(AppInitGlobal.login_registerinfo.getID().equals("") && AppInitGlobal.login_registerinfo.getIP().equals("")){
    		return true;
    	}else if(AppInitGlobal.regDevStatus.getStatus() == WLANConst.DEVICE_STATUS_OFFLINE){
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Adding 0.5 before truncation rounds to nearest. Example: 10dp at density 1.5 gives 15.5 and
     * then 15px.
     */
    public static int dip2px( float dpValue) {
        return (int) (dpValue * PIXEL_DENSITY + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Divides by PIXEL_DENSITY; before any App has set it the divisor is 0, and the cast turns
     * Infinity into Integer.MAX_VALUE.
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / App.PIXEL_DENSITY + 0.5f);
    }
    
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    
    //设备是否离线
    public static boolean isDeviceLineOff(){
    	boolean isoff = false;
    	if(AppInitGlobal.login_registerinfo!=null && AppInitGlobal.regDevStatus!=null){
    	if(AppInitGlobal.login_registerinfo.getID().equals("") && AppInitGlobal.login_registerinfo.getIP().equals("")){
    		isoff = true;
    	}else if(AppInitGlobal.regDevStatus.getStatus()==WLANConst.DEVICE_STATUS_OFFLINE){
    		isoff = true;
    	}
    	}
    	return isoff;
    }
    
}
