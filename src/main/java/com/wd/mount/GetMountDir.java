/*
 * Collects the readable storage directories together with their free space. The default external
 * storage directory is added first, then each line of /proc/mounts is checked. addMountDir drops
 * paths that are not readable directories and paths already in the list. An IOException is printed
 * and whatever was gathered so far is returned.
 */
package com.wd.mount;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 取得已掛載且可讀的存儲卷: 默認的外部存儲, 以及 /proc/mounts 中 /mnt/ 或 /storage/ 下的
 * SD 卡 (vold 設備, vfat 或 fuse 文件系統)
 */
public class GetMountDir {

	public ArrayList<MountDir> getMountDirs() {
		ArrayList<MountDir> mountDirs = new ArrayList<MountDir>();
		addMountDir(mountDirs, Environment.getExternalStorageDirectory().getPath());
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			while ((line = reader.readLine()) != null) {
				// 設備 掛載點 文件系統 選項 ...
				String[] cols = line.split(" ");
				// The length check guards the use of indexes 0 to 2. For example,
				// "/dev/block/vold/x /mnt/ext vfat rw 0 0" passes the filter: column 0 contains
				// vold and column 1 starts with /mnt/.
				if (cols.length > 2
						&& (cols[0].contains("vold") || cols[2].equals("vfat") || cols[2].equals("fuse"))
						&& (cols[1].startsWith("/mnt/") || cols[1].startsWith("/storage/"))) {
					addMountDir(mountDirs, cols[1]);
				}
			}
			// Not reached if readLine throws, because the catch block skips it.
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mountDirs;
	}

	private void addMountDir(ArrayList<MountDir> mountDirs, String path) {
		File dir = new File(path);
		if (!dir.isDirectory() || !dir.canRead()) {
			return;
		}
		// Duplicates are matched by exact path string, so the external storage directory found
		// again in /proc/mounts is not listed twice.
		for (MountDir md : mountDirs) {
			if (md.getMountPoint().equals(path)) {
				return;
			}
		}
		StatFs sf = new StatFs(path);
		// Casts to long before multiplying. For example, 4096 × 1,000,000 = 4,096,000,000, which
		// would overflow int.
		mountDirs.add(new MountDir(path, (long) sf.getBlockSize() * sf.getAvailableBlocks()));
	}
}
