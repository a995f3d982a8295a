package com.wd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.wd.activities.AudioPlayUI;

/**
 * Pauses the shared AudioPlayUI player when a call starts and starts it again when the line goes
 * idle, if the call paused it.
 */
public class PhoneStatReceiver extends BroadcastReceiver {
	private static final String TAG = "PhoneStatReceiver";
	/**
	 * Static so the ringing state survives between broadcasts, which each may reach a new receiver
	 * instance.
	 */
	private static String incoming_number = null;
	private static boolean incomingFlag = false;  
	/** Set when a call paused the player, so that only such a pause is undone on idle. */
	private static boolean pausedByCall = false;
	
	public void onReceive(Context context, Intent intent) {		
		if(intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){// 如果是去电
			incomingFlag = false;  
			String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			Log.i(TAG, "call OUT:" + phoneNumber);
			if(AudioPlayUI.mediaPlayer != null && AudioPlayUI.mediaPlayer.isPlaying()){
				AudioPlayUI.mediaPlayer.pause();
				pausedByCall = true;
			}
		}else {             //如果是来电
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			
			switch (tm.getCallState()) {// tm來听电话的状态
			case TelephonyManager.CALL_STATE_RINGING:  //电话响
				incomingFlag = true;// 标识当前是来电  
				incoming_number = intent.getStringExtra("incoming_number");// 取得来电显示的电话号码
				Log.i(TAG, "RINGING :" + incoming_number);
				if(AudioPlayUI.mediaPlayer != null && AudioPlayUI.mediaPlayer.isPlaying()){
					AudioPlayUI.mediaPlayer.pause();
					pausedByCall = true;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK: //来电接听，或去电
				if (incomingFlag) {
					Log.i(TAG, "incoming ACCEPT :" + incoming_number);
				}
				break;
			// Playback starts again on idle only if the call paused it.
			case TelephonyManager.CALL_STATE_IDLE://電事情結束後
				if (incomingFlag) {  
					Log.i(TAG, "incoming IDLE");  
				}
				if(pausedByCall && AudioPlayUI.mediaPlayer != null){
					AudioPlayUI.mediaPlayer.start();
				}
				pausedByCall = false;
				break;
			}
		}
	}
}
