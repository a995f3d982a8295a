/*
 * Keeps one static snapshot of the disk list, shared by every instance and refilled under a static
 * lock. compareDiskinfoList classifies a new list against the snapshot by count and by disk
 * identity, and in most cases then replaces the snapshot with it. commpareDir tests a name against
 * the snapshot's disk names. getDiskinfoList hands out the live list itself.
 */
package com.wd.bean;

import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DiskInfoSaveList {
	public static final int SD_NOCHANGE = 0;
	public static final int SD_STATECHANGE = 1;

	public static final int SD_INSERT = 2;
	public static final int SD_OUT = 3;

	private boolean isFisrtSet = true;
	private static Lock lock = new ReentrantLock();
	private static List<DiskInfo> mDiskinfoList = new ArrayList<DiskInfo>();

	/**
	 * More saved entries than new ones gives SD_OUT and fewer gives SD_INSERT; equal counts give
	 * SD_NOCHANGE or SD_STATECHANGE by identity. For example, 2 saved against 3 new is SD_INSERT.
	 */
	public int compareDiskinfoList(List<DiskInfo> diskinfoList) {
		int state;
		if (mDiskinfoList.size() > diskinfoList.size()) {
			state = SD_OUT;
		} else if (mDiskinfoList.size() < diskinfoList.size()) {
			state = SD_INSERT;
		} else {
			if (isSameDiskInfoList(diskinfoList)) {
				state = SD_NOCHANGE;
			} else {
				state = SD_STATECHANGE;
			}
		}
		if (state == SD_INSERT) {
			// While any new disk reports mount 0, the insert is reported as no change and the
			// snapshot is kept, so the next call sees the same insert again.
			if (insertDiskRespond(diskinfoList)) {
				state = SD_NOCHANGE;
			} else {
				copyDiskInfoList(diskinfoList);
			}
		} else {
			copyDiskInfoList(diskinfoList);
		}
		return state;
	}

	public static List<DiskInfo> getDiskinfoList() {
		return mDiskinfoList;
	}

	public static void copyDiskInfoList(List<DiskInfo> diskinfoList) {
		lock.lock();
		mDiskinfoList.clear();
		for (int i = 0; i < diskinfoList.size(); i++) {
			mDiskinfoList.add(copyValue(diskinfoList.get(i)));
		}
		lock.unlock();
	}

	public static DiskInfo copyValue(DiskInfo diskInfo) {
		DiskInfo dsinfo = new DiskInfo();
		dsinfo.setCache(diskInfo.getCache());
		dsinfo.setCapacity(diskInfo.getCapacity());
		dsinfo.setDiskID(diskInfo.getDiskID());
		dsinfo.setDiskName(diskInfo.getDiskName());
		dsinfo.setFirmware(diskInfo.getFirmware());
		dsinfo.setNicky(diskInfo.getNicky());
		dsinfo.setNickySecond(diskInfo.getNickySecond());
		dsinfo.setRaid(diskInfo.getRaid());
		dsinfo.setSerial(diskInfo.getSerial());
		dsinfo.setStatus(diskInfo.getStatus());
		dsinfo.setUsed(diskInfo.getUsed());
		dsinfo.setVendor(diskInfo.getVendor());
		return diskInfo;
	}

	/**
	 * Each saved disk must match some new disk. Matches are not exclusive, so saved [A, A] against
	 * new [A, B] counts as the same.
	 */
	private boolean isSameDiskInfoList(List<DiskInfo> diskinfoList) {
		boolean bRet = true;
		for (int i = 0; i < mDiskinfoList.size(); i++) {
			DiskInfo diskInfoFirst = mDiskinfoList.get(i);
			boolean bFindFlag = false;
			for (int j = 0; j < diskinfoList.size(); j++) {
				DiskInfo diskInfoSecond = diskinfoList.get(j);
				if (compareDiskInfo(diskInfoFirst, diskInfoSecond)) {
					bFindFlag = true;
					break;
				}
			}
			if (!bFindFlag) {
				bRet = false;
				break;
			}
		}
		return bRet;
	}

	private boolean compareDiskInfo(DiskInfo diskInfoFirst,
			DiskInfo diskInfoSecond) {
		boolean bRet = false;
		// Identity is vendor, firmware, serial and capacity; name, status and usage are not
		// compared.
		if (diskInfoFirst.getVendor().equals(diskInfoSecond.getVendor())
				&& diskInfoFirst.getFirmware().equals(
						diskInfoSecond.getFirmware())
				&& diskInfoFirst.getSerial()
						.equals(diskInfoSecond.getSerial())
				&& diskInfoFirst.getCapacity().equals(
						diskInfoSecond.getCapacity())) {
			bRet = true;
		}
		return bRet;
	}

	private boolean insertDiskRespond(List<DiskInfo> diskinfoList) {
		boolean flag = false;
		for (int j = 0; j < diskinfoList.size(); j++) {
			if (diskinfoList.get(j).getMount() == 0) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static void compareDir(List<FileinfoBean> fileList) {
		for (int i = 0; i < fileList.size(); i++) {
			for (int j = 0; j < getDiskinfoList().size(); j++) {
				DiskInfo info = getDiskinfoList().get(j);
			}

		}
	}

	public static boolean commpareDir(String name) {
		boolean flag = false;
		// True for an empty name, a null or empty snapshot, or a disk whose name equals name;
		// false only when disks exist and none has that name.
		if (name.equals("")) {
			flag = true;
		} else if (getDiskinfoList() == null) {
			flag = true;
		} else {
			if (getDiskinfoList().size() != 0) {
				for (int j = 0; j < getDiskinfoList().size(); j++) {
					DiskInfo diskinfo = getDiskinfoList().get(j);
					if (diskinfo.getDiskName().equals(name)) {
						flag = true;
						break;
					}
				}
			} else {
				flag = true;
			}
		}

		return flag;
	}
}
