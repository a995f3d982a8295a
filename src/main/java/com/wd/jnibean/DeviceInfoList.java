/*
 * Collects DeviceInfo entries, keeping only devices whose maker passes the vendor filter and whose
 * IP is not already listed.
 */
package com.wd.jnibean;

import com.wd.app.AppVendor;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoList {
	
	private List<DeviceInfo> mListDeviceInfo = new ArrayList<DeviceInfo>();

	/**清理列表**/
	public void clearList(){
		mListDeviceInfo.clear();
	}
	
	/**添加列表**/
	public void addListDeviceInfo(DeviceInfo DevInfo){
		boolean bFind = false;
		// The maker is upper-cased before each comparison, so "power7" matches; any other maker
		// returns before the duplicate scan.
		if (DevInfo.getmFactory().toUpperCase().equals("POWER7") || 
						DevInfo.getmFactory().toUpperCase().equals(AppVendor.APP_VENDOR_INFO)){
			if (AppVendor.APP_VENDOR_INFO.equals("POWER7") && 
					(DevInfo.getmFactory().toUpperCase().equals("VERBATIM") || 
							DevInfo.getmFactory().toUpperCase().equals("IOGEAR"))){
				return;
			}
		}else {
			return;
		}
		for (int i = 0; i < mListDeviceInfo.size(); i++) {
			if (mListDeviceInfo.get(i).getmIp().equals(DevInfo.getmIp())){
				bFind = true;
				break;
			}			
		}
		if (!bFind) {
			mListDeviceInfo.add(DevInfo);
		}
	
	}
	public List<DeviceInfo> getmListDeviceInfo() {
		return mListDeviceInfo;
	}
	
	
}
