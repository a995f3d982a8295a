/*
 * Both values are set once in the constructor. The size is the free space measured when
 * GetMountDir built the entry and is never refreshed.
 */
package com.wd.mount;

/**
 * 一個已掛載的存儲卷: 掛載點與可用空間 (字節)
 */
public class MountDir {
	private String mountPoint;
	private long availableSize;

	public MountDir(String mountPoint, long availableSize) {
		this.mountPoint = mountPoint;
		this.availableSize = availableSize;
	}

	public String getMountPoint() {
		return mountPoint;
	}

	public long getAvailableSize() {
		return availableSize;
	}
}
