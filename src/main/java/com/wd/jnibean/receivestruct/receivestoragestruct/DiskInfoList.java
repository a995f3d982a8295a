/*
 * Collects the disks of one reply: addListDiskInfo appends them in arrival order, and clearList
 * empties the list so the object can be reused.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class DiskInfoList {

	private List<DiskInfo> mListDiskInfo = new ArrayList<DiskInfo>();

	/**清理列表**/
	public void clearList(){
		mListDiskInfo.clear();
	}

	/**添加列表**/
	public void addListDiskInfo(DiskInfo diskInfo){
		mListDiskInfo.add(diskInfo);
	}

	/**
	 * Returns the live list.
	 */
	public List<DiskInfo> getmListDiskInfo() {
		return mListDiskInfo;
	}
}
