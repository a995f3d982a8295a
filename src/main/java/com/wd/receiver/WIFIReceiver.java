/*
 * Reacts to connectivity broadcasts by switching the app between local browsing and device mode
 * through MainBrowerActivity.mCurrHandleLogic. onReceive caches the WifiManager in a static field,
 * and only CONNECTIVITY_ACTION leads to any action. Its NetworkInfo extra goes through the two
 * intoWhere overloads, which choose intoLocal or intoDevice for Wi-Fi networks only. Both of those
 * run on a new thread. When they switch mode, they record the current network id in
 * AppInitGlobal.curWifiNetworkId and set the static field back to null.
 */
package com.wd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.wd.activities.MainBrowerActivity;
import com.wd.app.AppInitGlobal;
import com.wd.logic.DeviceHandleLogicImpl;
import com.wd.logic.LocalHandleLogicImpl;

public class WIFIReceiver extends BroadcastReceiver {
	/**
	 * Overwritten on every broadcast, and set to null by the worker threads after a mode switch.
	 */
	public static WifiManager wifiManager;
	 @Override
	 public void onReceive(Context context, Intent intent) {
		String whatNetWorkAction = intent.getAction();
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// WIFI_STATE_CHANGED only logs, while NETWORK_STATE_CHANGED and "otherNetwork" do nothing.
		if (whatNetWorkAction
				.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) { 
			Log.i("WIFI_INFO", "WIFI_STATE_CHANGED_ACTION: ");
		} else if (whatNetWorkAction.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
	      } else if (whatNetWorkAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
              // The extra is read without a null check, so this branch expects the broadcast to
              // carry it.
              NetworkInfo info = (NetworkInfo) intent.getParcelableExtra (ConnectivityManager.EXTRA_NETWORK_INFO);
              Log.i("WIFI_INFO", "WIFI Connected state: "+info.isConnected());
              if(info.isConnected()) {
            	  intoWhere(context,info,true);
              } else {//WIFI 断开
            	  intoWhere(context,info,false);
              }     	  
	      } else if (whatNetWorkAction.equals("otherNetwork")) {
	    	
	      }
	 }
	 
	 private void intoWhere(Context context,NetworkInfo info, boolean canConnectd) {
		 // A null SSID on a Wi-Fi network goes local whatever the connected state. A null SSID on
		 // another network type does nothing, and any other SSID falls through to the overload
		 // that uses the connected flag.
		 if(wifiManager != null && wifiManager.getConnectionInfo() != null){ 
			if (wifiManager.getConnectionInfo().getSSID() == null) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) { 
					Log.i("WIFI_INFO", "SSID is Null, Into LOCAL  : "+info.isConnected());
					intoLocal();
				}
			} else {
				intoWhere(info,canConnectd);
			}
		} 
	 }
	 
	 private void intoWhere(NetworkInfo info,boolean canConnectd) {
		// Non-Wi-Fi types are ignored. A connected Wi-Fi network leads to device mode, and a
		// disconnected one leads to local mode.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {    
			 if (canConnectd) {
				 Log.i("WIFI_INFO", "Into Device  : "+info.isConnected());
				 intoDevice();				
			} else {
				Log.i("WIFI_INFO", "Into LOCAL  : "+info.isConnected());
				intoLocal();
				
			}				 
		} 
	 }
	 
	 private void intoLocal() {
		final WifiManager wm = wifiManager;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// When no handle logic exists yet, setCurrHandle is called with true before the
				// checks below.
				if(MainBrowerActivity.mCurrHandleLogic == null){
					MainBrowerActivity.setCurrHandle(true);
				}
				// The saved login fields are emptied every time, even when the logic is already
				// local.
				AppInitGlobal.login_registerinfo.setID("");
				AppInitGlobal.login_registerinfo.setIP("");
				AppInitGlobal.login_registerinfo.setUserName("");
				AppInitGlobal.login_registerinfo.setUserPwd("");
				
				// Only when the current logic is not LocalHandleLogicImpl does this close the
				// Wi-Fi settings window, switch to local, record the network id and clear the
				// static manager. A logic that is already local leaves all of these unchanged.
				if(!(MainBrowerActivity.mCurrHandleLogic instanceof LocalHandleLogicImpl)) {
					if(MainBrowerActivity.mCurrHandleLogic != null){
						MainBrowerActivity.mCurrHandleLogic.closeWifiSettingWin();
						MainBrowerActivity.mCurrHandleLogic.intoLocal(); 
					}
					
					if(wm != null && wm.getConnectionInfo() != null){ 
					AppInitGlobal.curWifiNetworkId = wm.getConnectionInfo().getNetworkId();
					}
					wifiManager = null; 						
				}				
			}
		}).start();	
	 }
	 
	 private void intoDevice() {
		final WifiManager wm = wifiManager;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(MainBrowerActivity.mCurrHandleLogic == null){
					MainBrowerActivity.setCurrHandle(false);
				}
				
				// For example, if curWifiNetworkId is 3 and the connection reports id 3, the
				// device logic is kept and the thread returns. With id 5, it calls
				// setCurrHandle(false), clears the saved login and goes on to intoDevice.
				if(MainBrowerActivity.mCurrHandleLogic instanceof DeviceHandleLogicImpl) {
					Log.i("WIFI_INFO", AppInitGlobal.curWifiNetworkId+"");
					if(AppInitGlobal.curWifiNetworkId == wm.getConnectionInfo().getNetworkId()){//如果是同一个就不操作
						Log.i("WIFI_INFO", "AppInitGlobal.curWifiNetworkId");
						return;
					} else {
						MainBrowerActivity.setCurrHandle(false);
						AppInitGlobal.login_registerinfo.setID("");
						AppInitGlobal.login_registerinfo.setIP("");
						AppInitGlobal.login_registerinfo.setUserName("");
						AppInitGlobal.login_registerinfo.setUserPwd("");
					}
				}
				
				if(MainBrowerActivity.mCurrHandleLogic != null){
					MainBrowerActivity.mCurrHandleLogic.intoDevice();
				}
				
				// wm is this broadcast's manager, taken before another broadcast's thread clears wifiManager.
				AppInitGlobal.curWifiNetworkId = wm.getConnectionInfo().getNetworkId();
				wifiManager = null;	
			}
		}).start();
					
	 }
}
