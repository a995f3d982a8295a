/*
 * Holds the error code and error text returned for a task and turns them into a message for the
 * user. isError treats either a non-zero code or non-empty text as an error. getEroorCodeString
 * picks a localized string resource for known codes and otherwise falls back to the stored text.
 */
package com.wd.jnibean.taskreceive;

import android.content.Context;

import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.common.ErrorInfo;
import com.wd.common.UtilTools;

import taiwan.iodata.wd.activities.R;

/**
 * 
 * 发送接收ERROR信息
 *
 */
public class RecErrorInfo {
	
	
	private long mErrCode;
	/**
	 * Starts as an empty string so that the equals checks in isError and getEroorCodeString do not
	 * meet null unless a caller stores one.
	 */
	private String mErrString = "";


	public long getErrCode() {
		return mErrCode;
	}

	public void setErrCode(long mErrCode) {
		this.mErrCode = mErrCode;
	}

	public String getErrString() {
		return mErrString;
	}

	public void setErrString(String mErrString) {
		this.mErrString = mErrString;
	}
	
	public boolean isError(){
		if( mErrCode != 0 ||  !mErrString.equals("") ){
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 获得网络连接错误提示
	 */
	public String getEroorCodeString( Context context ){
		// Unknown codes fall through to this value, so when there is no text and the code is
		// unlisted, the result is the empty string.
		String strError = mErrString;
		
		if(mErrString.equals("")){
			
			// 用户密码错误
			if( mErrCode ==  ErrorInfo.IDC_STRING_DEVICE_ERROE_20104030){
				
				strError = userPassError(context);
				
			}else if(mErrCode == ErrorInfo.IDC_STRING_DEVICE_ERROE_20104201) {
				
				strError = context.getText(R.string.IDC_STRING_DEVICE_ERROE_20104201).toString();
				
			}else if(mErrCode == ErrorInfo.IDC_STRING_DEVICE_ERROE_20104220) {
				
				strError = context.getText(R.string.IDC_STRING_DEVICE_ERROE_20104220).toString();
				
			}else if(mErrCode == ErrorInfo.IDC_STRING_DEVICE_ERROE_20000001) {
				
				strError =   UtilTools.replaceWifiDiskNmae(R.string.IDC_STRING_DEVICE_ERROE_20000001 , context );
			
			}else if(mErrCode == ErrorInfo.IDC_STRING_DEVICE_ERROE_20103209) {
				
				strError =	context.getText(R.string.IDC_STRING_DEVICE_ERROE_20103209).toString();
				
			}
			
		}else{
			
			// When text is present, these codes replace it with a resource string, the 20000005
			// code suppresses it to an empty string, and any other code keeps the text.
			if(mErrCode == ErrorInfo.METHOD_NOT_ALLOWED){
				
				strError = context.getText(R.string.IDC_STRING_DEVICE_ERROE_20104201).toString();
				
			}else if(mErrCode == ErrorInfo.METHOD_NOT_FOUND ){
				
				strError = context.getText(R.string.IDC_METHOD_NOT_FOUND).toString();
				
			}else if(mErrCode == ErrorInfo.IDC_STRING_DEVICE_ERROE_20000005) {
				
				strError = "";
				
			}
			
		}
		
		return strError;
	}


	private String userPassError(Context context){

		String strError ;
		// Falls back to password_error when no device info is loaded; otherwise
		// AppVendor.isNotMoreUser chooses between password_error and the 20104030 string.
		if( AppInitGlobal.deviceInfo != null ){
			if(AppVendor.isNotMoreUser()){
				strError = context.getText(R.string.password_error).toString();
			} else {
				strError = context.getText(R.string.IDC_STRING_DEVICE_ERROE_20104030).toString();
			}
		}else{
			strError = context.getText(R.string.password_error).toString();
		}
		return strError;

	}








}
