/*
 * Extends the login window by showing a device list, filled from AppInitGlobal.devicelist, inside
 * the same layout. Tapping a row replaces the global device and refreshes the label, so the next
 * OK press logs in to that device.
 */
package com.wd.pop;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wd.adapter.DeviceListAdapter;
import com.wd.app.AppInitGlobal;
import com.wd.jnibean.DeviceInfo;

import taiwan.iodata.wd.activities.R;

/**
 * 多设备登录窗口：登录窗口上方列出找到的设备，点选的设备成为 AppInitGlobal.deviceInfo 后再登录；发送的消息同 LoginPopWin。
 */
public class MoreDevcieLoginPopWin extends LoginPopWin {

	public MoreDevcieLoginPopWin(Context context, View parent, Handler handler) {
		super(context, parent, handler);
		// Runs after the superclass constructor has inflated the layout; the list is made visible
		// only in this subclass.
		ListView lv = (ListView) popviewlayout.findViewById(R.id.login_pop_device_lv);
		lv.setVisibility(View.VISIBLE);
		lv.setAdapter(new DeviceListAdapter(context, AppInitGlobal.devicelist.getmListDeviceInfo()));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Writes the global, so the choice outlives this window, and login() reads it when
				// OK is pressed.
				AppInitGlobal.deviceInfo = (DeviceInfo) arg0.getItemAtPosition(position);
				showDevice();
			}
		});
	}
}
