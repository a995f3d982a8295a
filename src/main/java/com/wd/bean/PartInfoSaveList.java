package com.wd.bean;

import com.wd.jnibean.receivestruct.receivestoragestruct.PartInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PartInfoSaveList {
	/**分区只能读写*/
	public static final int PART_WR = 0;
	/**分区只能只写*/
	public static final int PART_W = 1;
	/**分区只能只读*/
	public static final int PART_R = 2;
	/**
	 * A single lock shared by every instance, because the partition list is static and so shared
	 * as well.
	 */
	private static Lock lock = new ReentrantLock();
	private static List<PartInfo> mPartInfoList = new ArrayList<PartInfo>();
	
	/**
	 * 判断某路径所在分区是否为只读状态
	 * @param intoPath 要判断的路径
	 * @return
	 */
	public boolean isThePartReadOnly(String intoPath) {
		boolean oparLim = false;
		// Read under the lock, so a refresh in copyPartInfoList is never seen half done.
		lock.lock();
		try {
			// An empty list means no partition is known, so no path counts as read-only.
			if (mPartInfoList.size() > 0) {
				for (int i = 0; i < mPartInfoList.size(); i++) {
					PartInfo rf = mPartInfoList.get(i);
					// The first matching partition decides the answer, so list order matters when
					// one partition path lies inside another.
					if (isExistThisPath(intoPath, rf.getPath())) {
						if (rf.isReadOnly()) {
							oparLim = true;
						} else {
							oparLim = false;
						}
						break;
					}
				}
			} else {
				return false;
			}
		} finally {
			lock.unlock();
		}
		return oparLim;
	}

	/**
	 * 判断是否存在此路径
	 * 
	 * @param intoPath
	 *            要找到的路径
	 * @param path
	 *            列表数据
	 * @return
	 */
	private boolean isExistThisPath(String intoPath, String path) {
		boolean result = false;
		// intoPath matches when it is the partition path itself or a path under it, not when it
		// merely begins with the same text (a sibling partition) or holds it further on.
		if (intoPath.equals(path) || intoPath.startsWith(path + "/")) {
			result = true;
		}
		return result;
	}

	/**
	 * 将底层的List<PartInfo>数据copy给List<PartInfo>
	 * @param partinfoList
	 */
	public void copyPartInfoList(List<PartInfo> partinfoList) {
		// Readers in isThePartReadOnly take the same lock, so the unlock is in finally: if
		// copyPartValue throws, the lock is still released.
		lock.lock();
		try {
			mPartInfoList.clear();
			for (int i = 0; i < partinfoList.size(); i++) {
				mPartInfoList.add(copyPartValue(partinfoList.get(i)));
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * 拷贝值的操作
	 * 
	 * @param partInfo
	 *            底层传的数据
	 * @return
	 */
	private PartInfo copyPartValue(PartInfo partInfo) {
		// Builds a new PartInfo field by field so later changes to the source object do not reach
		// the saved list.
		PartInfo pInfo = new PartInfo();
		pInfo.setFree(partInfo.getFree());
		pInfo.setPartLabel(partInfo.getPartLabel());
		pInfo.setPartName(partInfo.getPartName());
		pInfo.setPath(partInfo.getPath());
		pInfo.setSystem(partInfo.getSystem());
		pInfo.setTotal(partInfo.getTotal());
		pInfo.setUnFree(partInfo.getUnFree());
		pInfo.setUsed(partInfo.isUsed());
		pInfo.setReadOnly(partInfo.isReadOnly());
		return pInfo;
	}
}
