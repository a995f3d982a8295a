/*
 * Routes app start-up into device, local or Wi-Fi-setting mode, depending on the saved login mode.
 * intiLogin copies AppInitGlobal.loginMode and posts message 1 to the private mLoginHandler after
 * 200 ms. That message runs showInfoUIWin, which either starts device login or opens a popup
 * window that is handed mLoginHandler. Messages 2 to 4 on that handler close any open popups, then
 * start device login or enter local or Wi-Fi mode. Device login asks GetDevInfoLogic for device
 * info, and both its success and failure replies lead to intoDevicePath.
 */
package com.wd.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.AppInitGlobal;
import com.wd.common.CommonConst;
import com.wd.dao.LoadingDao;

/**
 * 登录处理类
 *
 */
public class MainLoginHandleLogic {

	/** 设备登录模式 */
	public static final int INTO_DEVICE = 1;
	/** 本地登录模式 */
	public static final int INTO_LOCAL = 2;
	/**设置WIFI模式*/
	public static final int INTO_WIFISETTING = 3;

	private Context mContext;
	private Handler mHandler;
	private MainBrowerActivity mMainBA;

	/**
	 * Starts at 0, which matches no INTO_* constant, until login_device or login_local sets it.
	 */
	private int mIntoMainMode = 0;

	private RelativeLayout mDeviceFilelistMainwin;

	/** 设备信息读取模块逻辑类 */
	private GetDevInfoLogic getDevInfoLogic = null;

	/**
	 * Holds the mode copied in intiLogin; it stays 0 before that, and 0 reaches none of the
	 * branches in showInfoUIWin.
	 */
	private int mRegisterMode = 0;

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param handler 句柄
	 * @param mainBA MainBrowerActivity类对象
	 * @param deviceFilelistMainwin 要添加pop显示窗口主pannel
	 */
	public MainLoginHandleLogic(Context context, Handler handler, MainBrowerActivity mainBA,
			RelativeLayout deviceFilelistMainwin) {
		this.mContext = context;
		this.mHandler = handler;
		this.mMainBA = mainBA;
		this.mDeviceFilelistMainwin = deviceFilelistMainwin;
		// mLoginHandler is a field initializer, so it already exists when the constructor body
		// runs and can be passed here.
		getDevInfoLogic = new GetDevInfoLogic(mLoginHandler);
	}
	
	/**
	 * 初始化进入画面
	 */
	public void intiLogin(){
		// 取得过往的操作模式
		mRegisterMode = AppInitGlobal.loginMode;
		// 延迟展示登录画面
		mLoginHandler.sendEmptyMessageDelayed(1, 200);
	}

	/**
	 * 展示登录UI窗口
	 */
	private void showInfoUIWin() {
		MainBrowerActivity.mCurrHandleLogic = null;
		// 隐藏远程视图
		mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_INIT_INTO);

		// A mode matching none of these branches only sends MAIN_INIT_INTO and opens no window.
		if (mRegisterMode == CommonConst.REGISTER_MODE_SUCCESS) {
			login_device();
		} else if (mRegisterMode == CommonConst.REGISTER_MODE_SIMPLE) {
			login_simple();
		} else if (mRegisterMode == CommonConst.REGISTER_MODE_COMPLEX) {
			login_complex();
		} else if(mRegisterMode == CommonConst.REGISTER_MODE_SELWIFI){
			login_selwifi();
		}else if(mRegisterMode == CommonConst.REGISTER_MODE_FIRMWARE){
			login_isCompareWirm();
		}
	}

	/**
	 * 新设备登录判断
	 */
	private void login_device() {
		setIntoMainMode(INTO_DEVICE);
		getDevInfo();
		//隐藏错误画面
		LoadingDao.NETWORK_EXCEPTION = "";
	}

	/**
	 * 断开路由连接后 进入本地视图
	 */
	private void login_local(boolean cutWifi) {
		// True comes from handler message 4 and false from message 3.
		if(cutWifi){
			setIntoMainMode(INTO_WIFISETTING);
		}else{
			setIntoMainMode(INTO_LOCAL);
		}
		// Local and Wi-Fi-setting paths send the same MAIN_INTO message; only mIntoMainMode tells
		// them apart.
		mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_INTO);
	}

	/**
	 * 显示简单登录POPwin
	 */
	private void login_simple() {
		MainBrowerActivity.mPopWinLogic.ShowLoginPopWin(mContext, mDeviceFilelistMainwin, mMainBA, mLoginHandler);
	}

	/**
	 * 显示复杂登录POPwin
	 */
	private void login_complex() {
		MainBrowerActivity.mPopWinLogic.ShowMoreDevcieLoginPopWin(mContext, mDeviceFilelistMainwin, mMainBA,
				mLoginHandler);
	}
	/**
	 * 显示无线设置
	 */
	private void login_selwifi(){
		MainBrowerActivity.mPopWinLogic.ShowCutWifiWin(mContext, mDeviceFilelistMainwin, mMainBA,
				mLoginHandler);
	}
	
	/**
	 * 已连接路由器
	 */
	public void login_isCompareWirm(){
		MainBrowerActivity.mPopWinLogic.ShowCutWifiWin(mContext, mDeviceFilelistMainwin, mMainBA,
				mLoginHandler,false);
	}

	/**
	 * 设置模式
	 * @param intoMain 进程模式
	 */
	public void setIntoMainMode(int intoMain) {
		this.mIntoMainMode = intoMain;
	}

	/**
	 * 进程模式取得
	 * @return 进程模式
	 */
	public int getIntoMainMode() {
		return mIntoMainMode;
	}

	// *****************************************************************************
	/**
	 * 发起设备信息取得任务
	 */
	public void getDevInfo() {
		getDevInfoLogic.getDevInfo();
	}
	// *****************************************************************************

	private Handler mLoginHandler = new Handler() {

		// Overriding dispatchMessage handles each message here directly, bypassing any callback
		// and handleMessage.
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 展示登录画面

				showInfoUIWin();
				break;
			case 2:
				// 设备登录
				winSetNull();
				login_device();
				break;
			case 3:
				// 断开路由器连接后 进入本地视图
				winSetNull();
				login_local(false);

				break;
			case 4:
				// 进入无线设置模式
				winSetNull();
				login_local(true);
				break;
			// Success and failure are treated alike; the choice in intoDevicePath depends only on
			// getDevVendorIsSame.
			case GetDevInfoLogic.GET_DEV_SUCCUSS:
				// 进入设备视图
				intoDevicePath();
				break;
			case GetDevInfoLogic.GET_DEV_FAILED:
				intoDevicePath();
				break;
			}
		}
	};

	/**
	 * 窗口引用关闭
	 */
	private void winSetNull() {
		// Each popup is closed only when its getter returns non-null, so closing is harmless when
		// it was never shown.
		if (MainBrowerActivity.mPopWinLogic.getLpw() != null) {
			MainBrowerActivity.mPopWinLogic.CloseLoginPopWin();
		}
		if (MainBrowerActivity.mPopWinLogic.getMdlp() != null) {
			MainBrowerActivity.mPopWinLogic.CloseMoreDevcieLoginPopWin();
		}
		if (MainBrowerActivity.mPopWinLogic.getCww()!= null) {
			MainBrowerActivity.mPopWinLogic.CloseCutWifiWin();
		}
	}

	/**
	 * 进入设备
	 */
	private void intoDevicePath() {
		// 如果前后同一设备
		if (getDevInfoLogic.getDevVendorIsSame() == 0) {
			// 进入文件列表视图
			mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_INTO);
		} else {
			// ID and IP are both blanked, which the offline checks in the other logic classes read
			// as no registered device.
			mHandler.sendEmptyMessage(MainBrowerActivity.MAIN_SREACH_DEVICE);
			// 清空登录信息
			if (AppInitGlobal.login_registerinfo != null) {
				AppInitGlobal.login_registerinfo.setID("");
				AppInitGlobal.login_registerinfo.setIP("");
				AppInitGlobal.login_registerinfo.setUserName("");
				AppInitGlobal.login_registerinfo.setUserPwd("");
			}

		}
	}

}
