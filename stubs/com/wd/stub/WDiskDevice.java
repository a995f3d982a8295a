package com.wd.stub;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.wd.common.ErrorInfo;
import com.wd.common.UtilTools;
import com.wd.common.WLANConst;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.PartInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.sendstruct.sendservicestruct.SetDlnaInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.RemoveUsbDevice;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetTimeInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.CopyFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.CopyFileSpeed;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DownloadFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DownloadRangeFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.MkcolFoloder;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindPageFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadFileRangeGet;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadRangeFile;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetCurAp;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;

/**
 * STAND-IN for the storage device the app talks to through libCommunicateDevice (which cannot be
 * had); used by the shadows ShadowDeviceCommunicateInter and ShadowSearchDevice. It does the
 * device's work on a folder of this machine. Settings (system properties):
 * wdisk.root (folder, default <tmp>/wdisk, created when missing; each sub-folder is one disk),
 * wdisk.user / wdisk.password (login, default admin/admin), wdisk.readonly (name of a read-only
 * disk), wdisk.http.port (HTTP file server, default 80, the port the app reads), wdisk.vendor (default "wdisk"),
 * wdisk.typeline (product line, default plx782x-4disk), wdisk.aps (networks the device sees,
 * "ssid:security:signal,...", security NONE/WEP/WPA/WPA2/MIXED), wdisk.pause (ms, default 0, waited
 * after each piece that a download, upload or copy moves: a slow device), wdisk.nonick (name of a disk
 * reported without a second nickname).
 * Device path of a file: /data/<disk>/Volume1/<path>, names %-encoded (UTF-8). Answers go back
 * from a worker thread to the task's handler through RecallHandleTaskReceiveInfo(TaskSend,
 * TaskReceive): 1 success, 2 progress (data long[]{done, total}), 3 device error, 4 broken link.
 */
public class WDiskDevice {

	static final String IP = "127.0.0.1";
	static final String VOLUME = "Volume1";
	static final int CHUNK = 256 * 1024;

	private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "wdisk-device");
		t.setDaemon(true);
		return t;
	});
	private static boolean started;
	private static final Set<String> ejected = Collections.synchronizedSet(new HashSet<String>());
	private static final Set<String> mounted = Collections.synchronizedSet(new HashSet<String>());
	private static final Map<TaskSend, Boolean> running = new ConcurrentHashMap<TaskSend, Boolean>();
	private static RegisterDeviceStatus status;
	private static String registeredId;
	private static TimeInfo timeInfo = new TimeInfo();
	private static WifiInfo ownAp;
	private static ApInfo joined;
	private static boolean dlna;

	/** A device answer other than success: recall type and error code. */
	static class DevError extends Exception {
		final int type;
		final long code;

		DevError(int type, long code) {
			super("device error " + code);
			this.type = type;
			this.code = code;
		}
	}

	static DevError err(long code) {
		return new DevError(WLANConst.FUNC_RECALL_TYPE_ERRORCODE, code);
	}

	// ---------------------------------------------------------------- settings and identity

	static String prop(String name, String def) {
		return System.getProperty(name, def);
	}

	static File root() {
		File root = new File(prop("wdisk.root", new File(System.getProperty("java.io.tmpdir"), "wdisk").getPath()));
		root.mkdirs();
		return root;
	}

	static String id() {
		return String.format("WD%08X", root().getAbsolutePath().hashCode());
	}

	static int httpPort() {
		return Integer.parseInt(prop("wdisk.http.port", String.valueOf(UtilTools.DEVICE_HTTP_PORT)));
	}

	/** Device start: every disk folder present is mounted, ejected disks come back. */
	static synchronized void start() {
		started = true;
		ejected.clear();
		mounted.clear();
		for (File d : disks()) {
			mounted.add(d.getName());
		}
		WDiskHttpServer.start(httpPort());
	}

	static synchronized void ensureStarted() {
		if (!started) {
			start();
		}
	}

	static void setStatusHolder(RegisterDeviceStatus holder) {
		status = holder;
	}

	static int search(DeviceInfoList list) {
		ensureStarted();
		DeviceInfo info = new DeviceInfo();
		info.setmId(id());
		info.setmIp(IP);
		info.setmName("WDisk-" + id().substring(6));
		info.setmDType("NAS");
		info.setDTypeLine(prop("wdisk.typeline", "plx782x-4disk"));
		info.setVersion("2.0");
		info.setmFactory(prop("wdisk.vendor", "wdisk"));
		list.addListDeviceInfo(info);
		return 1;
	}

	/** Login, synchronous: the answer is in rec when this returns. */
	static int register(RegisterInfo reg, TaskReceive rec) {
		ensureStarted();
		long code = 0;
		if (!IP.equals(reg.getIP())) {
			code = ErrorInfo.IDC_STRING_DEVICE_ERROE_20000001;
			rec.setRecallType(WLANConst.FUNC_RECALL_TYPE_EXCEPTION);
		} else if (!prop("wdisk.user", "admin").equals(reg.getUserName())
				|| !prop("wdisk.password", "admin").equals(reg.getUserPwd())) {
			code = ErrorInfo.IDC_STRING_DEVICE_ERROE_20104030;
			rec.setRecallType(WLANConst.FUNC_RECALL_TYPE_ERRORCODE);
		} else {
			rec.setRecallType(WLANConst.FUNC_RECALL_TYPE_SUCCESS);
			registeredId = id();
			setStatus(WLANConst.DEVICE_STATUS_ONLINE);
		}
		rec.getErrorinfo().setErrCode(code);
		return (int) code;
	}

	static int unregister() {
		registeredId = null;
		setStatus(WLANConst.DEVICE_STATUS_NONE);
		return 0;
	}

	static boolean isRegistered(String id) {
		return registeredId != null && registeredId.equals(id);
	}

	private static void setStatus(int s) {
		if (status != null) {
			status.setStatus(s);
		}
	}

	// ---------------------------------------------------------------- disks and paths

	/** Disk folders not ejected, by name. */
	static List<File> disks() {
		List<File> list = new ArrayList<File>();
		File[] files = root().listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory() && !ejected.contains(f.getName())) {
					list.add(f);
				}
			}
		}
		Collections.sort(list);
		return list;
	}

	static String enc(String name) {
		try {
			return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		} catch (IOException e) {
			return name;
		}
	}

	static String diskPath(String disk) {
		return "/data/" + enc(disk) + "/" + VOLUME;
	}

	/** Device path of a file under a disk. */
	static String devPath(File f) {
		String rel = root().toPath().toAbsolutePath().relativize(f.toPath().toAbsolutePath()).toString();
		String[] seg = rel.split("[/\\\\]");
		StringBuilder sb = new StringBuilder(diskPath(seg[0]));
		for (int i = 1; i < seg.length; i++) {
			sb.append('/').append(enc(seg[i]));
		}
		return sb.toString();
	}

	/** The file a device path names, or null when it names no disk of the device. */
	static File map(String path) {
		int i = path == null ? -1 : path.indexOf("/data/");
		if (i < 0) {
			return null;
		}
		String[] seg = path.substring(i + 6).split("/+");
		if (seg.length < 2 || !seg[1].equals(VOLUME) || ejected.contains(seg[0])) {
			return null;
		}
		File f = new File(root(), seg[0]);
		if (!f.isDirectory()) {
			return null;
		}
		for (int k = 2; k < seg.length; k++) {
			if (seg[k].equals("..")) {
				return null;
			}
			f = new File(f, seg[k]);
		}
		return f;
	}

	/** Resolves a device path as given, else %-decoded (the app sends both forms). */
	static File resolve(String path) {
		File f = map(path);
		if (f == null || !f.exists()) {
			try {
				File g = map(URLDecoder.decode(path.replace("+", "%2B"), "UTF-8"));
				if (g != null) {
					return g;
				}
			} catch (Exception e) {
				// not %-encoded
			}
		}
		return f;
	}

	static File existing(String path) throws DevError {
		File f = resolve(path);
		if (f == null || !f.exists()) {
			throw err(ErrorInfo.METHOD_NOT_FOUND);
		}
		return f;
	}

	/** A file to write: its disk must be writable and its folder must exist. */
	static File writable(String path) throws DevError {
		File f = resolve(path);
		if (f == null || !f.getParentFile().isDirectory()) {
			throw err(ErrorInfo.METHOD_NOT_FOUND);
		}
		if (f.getParentFile().getAbsoluteFile().equals(root().getAbsoluteFile())) {
			throw err(ErrorInfo.METHOD_NOT_ALLOWED);
		}
		if (diskOf(f).getName().equals(prop("wdisk.readonly", ""))) {
			throw err(ErrorInfo.IDC_STRING_DEVICE_ERROE_20104201);
		}
		return f;
	}

	static File diskOf(File f) {
		File root = root().getAbsoluteFile();
		File d = f.getAbsoluteFile();
		while (d.getParentFile() != null && !d.getParentFile().equals(root)) {
			d = d.getParentFile();
		}
		return d;
	}

	// ---------------------------------------------------------------- task dispatch

	static int send(final TaskSend ts) {
		running.put(ts, Boolean.FALSE);
		POOL.execute(new Runnable() {
			public void run() {
				TaskReceive rec = new TaskReceive();
				try {
					rec.setReceiveData(runTask(ts));
					rec.setRecallType(WLANConst.FUNC_RECALL_TYPE_SUCCESS);
				} catch (DevError e) {
					rec.setRecallType(e.type);
					rec.getErrorinfo().setErrCode(e.code);
					if (e.code < 1000) { // a WebDAV status comes with its reason
						rec.getErrorinfo().setErrString(e.getMessage());
					}
				} catch (IOException e) {
					rec.setRecallType(WLANConst.FUNC_RECALL_TYPE_EXCEPTION);
					rec.getErrorinfo().setErrCode(ErrorInfo.IDC_STRING_DEVICE_ERROE_20000001);
					rec.getErrorinfo().setErrString(String.valueOf(e.getMessage()));
				}
				running.remove(ts);
				recall(ts, rec);
			}
		});
		return 0;
	}

	static void recall(TaskSend ts, TaskReceive rec) {
		Object handler = ts.getTaskRecallHandle();
		if (handler == null) {
			return;
		}
		Method m;
		try {
			m = handler.getClass().getMethod("RecallHandleTaskReceiveInfo", TaskSend.class, TaskReceive.class);
		} catch (NoSuchMethodException e) {
			return;
		}
		try {
			m.setAccessible(true);
			m.invoke(handler, ts, rec);
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	static void progress(TaskSend ts, long done, long total) throws DevError {
		if (Boolean.TRUE.equals(running.get(ts))) {
			throw err(ErrorInfo.IDC_STRING_DEVICE_ERROE_20000005);
		}
		TaskReceive rec = new TaskReceive();
		rec.setRecallType(WLANConst.FUNC_RECALL_TYPE_PROCESS);
		rec.setReceiveData(new long[] { done, total });
		recall(ts, rec);
	}

	static Object runTask(TaskSend ts) throws DevError, IOException {
		TaskSendInfo info = ts.getTaskSendInfo();
		Object p = info.getTaskPara();
		switch (info.getTaskTypeID()) {
		case WLANConst.COMMAND_SEND_SECURITY_GET_UDIR_LIST:
			return shares();
		case WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST: {
			PropFindPageFile q = (PropFindPageFile) p;
			return listPage(existing(q.getSendWebDavParam().getOpt()), q.getPageIndex(), q.getPageSize());
		}
		case WLANConst.COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST: {
			File f = existing(((PropFindFile) p).getSendWebDavParam().getOpt());
			ReceiveWebdavProfindFileList list = new ReceiveWebdavProfindFileList();
			addEntry(list, f);
			return list;
		}
		case WLANConst.COMMAND_SEND_WEBDAV_DELETE_FILE: {
			File f = existing(((DeleteFile) p).getSendWebDavParam().getOpt());
			writable(((DeleteFile) p).getSendWebDavParam().getOpt());
			delete(f);
			return null;
		}
		case WLANConst.COMMAND_SEND_WEBDAV_MKCOL_FOLDER: {
			File f = writable(((MkcolFoloder) p).getSendWebDavParam().getOpt());
			if (f.exists()) {
				throw err(ErrorInfo.METHOD_NOT_ALLOWED);
			}
			if (!f.mkdir()) {
				throw new IOException("mkdir " + f);
			}
			return null;
		}
		case WLANConst.COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE: {
			DownloadFile d = (DownloadFile) p;
			copy(ts, existing(d.getSendWebDavParam().getOpt()), new File(d.getSavePath()), 0);
			return null;
		}
		case WLANConst.COMMAND_SEND_WEBDAV_GET_RANGE_FILE: {
			DownloadRangeFile d = (DownloadRangeFile) p;
			File local = new File(d.getSavePath());
			copy(ts, existing(d.getSendWebDavParam().getOpt()), local, local.length());
			return null;
		}
		case WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_FILE: {
			UploadFile u = (UploadFile) p;
			return upload(ts, u.getSendWebDavParam().getOpt(), u.getFilePath(), 0);
		}
		case WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_RANGE_FILE: {
			UploadRangeFile u = (UploadRangeFile) p;
			return upload(ts, u.getSendWebDavParam().getOpt(), u.getFilePath(), u.getRange());
		}
		case WLANConst.COMMAND_SEND_WEBDAV_UPLOAD_RANGE_GET: {
			File f = resolve(((UploadFileRangeGet) p).getSendWebDavParam().getOpt());
			return Long.valueOf(f != null && f.isFile() ? f.length() : 0L);
		}
		case WLANConst.COMMAND_SEND_WEBDAV_COPY_FILE: {
			CopyFile c = (CopyFile) p;
			deviceCopy(ts, c.getSendWebDavParam().getOpt(), c.getSavePath());
			return null;
		}
		case WLANConst.COMMAND_SEND_WEBDAV_COPY_FILE_SPEED: {
			CopyFileSpeed c = (CopyFileSpeed) p;
			deviceCopy(ts, c.getSendWebDavParam().getOpt(), c.getSavePath());
			return null;
		}
		case WLANConst.COMMAND_SEND_STORAGE_DISK_INFO_GET:
			return diskList();
		case WLANConst.COMMAND_SEND_STORAGE_GET_PART_INFO:
			return partList();
		case WLANConst.COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE: {
			String name = ((RemoveUsbDevice) p).getDiskName();
			if (name == null || !new File(root(), name).isDirectory() || ejected.contains(name)) {
				throw err(ErrorInfo.METHOD_NOT_FOUND);
			}
			try {
				Thread.sleep(300); // unmounting a disk takes a moment
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ejected.add(name);
			return null;
		}
		case WLANConst.COMMAND_SEND_SYSTEM_SET_TIME_INFO:
			timeInfo = ((SetTimeInfo) p).getTimeInfo();
			return null;
		case WLANConst.COMMAND_SEND_COMMAN_CANCEL_TASK: {
			TaskSendInfo target = ((TaskSend) p).getTaskSendInfo();
			for (TaskSend r : running.keySet()) {
				if (r.getTaskSendInfo().getTaskTypeID() == target.getTaskTypeID()
						&& r.getTaskSendInfo().getTaskCmdID() == target.getTaskCmdID()) {
					running.put(r, Boolean.TRUE);
				}
			}
			return null;
		}
		case WLANConst.COMMAND_SEND_SYSTEM_GET_DEV_INFO:
			return devInfo();
		case WLANConst.COMMAND_SEND_WIFINET_AP_LIST_GET:
			return apList();
		case WLANConst.COMMAND_SEND_WIFINET_AP_CUR_SET: {
			ApInfo ap = ((SetCurAp) p).getApInfo();
			if (ap == null || ap.getWifiInfo() == null || findAp(ap.getWifiInfo().getSSID()) == null) {
				throw err(ErrorInfo.METHOD_NOT_FOUND);
			}
			joined = ap;
			return null;
		}
		case WLANConst.COMMAND_SEND_WIFINET_WIFI_INFO_GET:
			return ownAp();
		case WLANConst.COMMAND_SEND_WIFINET_WIFI_INFO_SET:
			ownAp = ((SetWifiInfo) p).getWifiInfo();
			return null;
		case WLANConst.COMMAND_SEND_WIFINET_WIFI_DEV_RESTART:
			return null;
		case WLANConst.COMMAND_SEND_SERVICE_GET_DLNA_INFO:
			return Boolean.valueOf(dlna);
		case WLANConst.COMMAND_SEND_SERVICE_SET_DLNA_INFO:
			dlna = ((SetDlnaInfo) p).getSendServiceStandardParam().isStatus();
			return null;
		default:
			throw err(ErrorInfo.METHOD_NOT_ALLOWED);
		}
	}

	// ---------------------------------------------------------------- storage answers

	static AclDirList shares() {
		AclDirList list = new AclDirList();
		for (File d : disks()) {
			AclPathInfo a = new AclPathInfo();
			a.setAclPathInfoValue(enc(d.getName()), diskPath(d.getName()), "0", d.getName());
			list.addListAclInfo(a);
		}
		return list;
	}

	/** Folders first, then files, each by name; pageIndex 0 and 1 are both the first page. */
	static ReceiveWebdavProfindFileList listPage(File dir, int pageIndex, int pageSize) {
		ReceiveWebdavProfindFileList list = new ReceiveWebdavProfindFileList();
		if (!dir.isDirectory()) {
			addEntry(list, dir);
			return list;
		}
		File[] files = dir.listFiles();
		List<File> all = new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files));
		// hidden entries (the app's .Thumbs) last, as a disk lists a folder made after the others
		Collections.sort(all, (a, b) -> a.isHidden() != b.isHidden() ? (a.isHidden() ? 1 : -1)
				: a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
				: a.getName().compareToIgnoreCase(b.getName()));
		int size = pageSize > 0 ? pageSize : all.size();
		int from = Math.max(pageIndex - 1, 0) * size;
		for (int i = from; i < Math.min(from + size, all.size()); i++) {
			addEntry(list, all.get(i));
		}
		return list;
	}

	static void addEntry(ReceiveWebdavProfindFileList list, File f) {
		ReceiveWebdavProfindFileInfo e = new ReceiveWebdavProfindFileInfo();
		boolean ro = diskOf(f).getName().equals(prop("wdisk.readonly", ""));
		e.setFileName(enc(f.getName()));
		e.setFilePath(devPath(f));
		e.setFileType(f.isDirectory() ? "d" : "-");
		e.setFileSize(f.isDirectory() ? "0" : String.valueOf(f.length()));
		e.setFileTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(f.lastModified())));
		e.setFileUserPerm(ro ? "r-x" : "rwx");
		e.setFileGroupPerm(ro ? "r-x" : "rwx");
		if (f.isDirectory()) {
			list.addListFolderInfo(e);
		} else {
			list.addListAppInfo(e);
		}
	}

	static void delete(File f) throws IOException {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		if (!f.delete()) {
			throw new IOException("delete " + f);
		}
	}

	/** Copies src into dest from offset on (0: whole file), telling progress. */
	static void copy(TaskSend ts, File src, File dest, long offset) throws DevError, IOException {
		if (src.isDirectory()) {
			throw err(ErrorInfo.METHOD_NOT_ALLOWED);
		}
		long total = src.length();
		if (offset > total) {
			offset = 0;
		}
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		try (RandomAccessFile in = new RandomAccessFile(src, "r");
				RandomAccessFile out = new RandomAccessFile(dest, "rw")) {
			in.seek(offset);
			out.setLength(offset);
			out.seek(offset);
			byte[] buf = new byte[CHUNK];
			long done = offset;
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				progress(ts, done, total);
				try {
					Thread.sleep(Long.getLong("wdisk.pause", 0));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			if (total == 0) {
				progress(ts, 0, 0);
			}
		}
	}

	/** opt: upload.csp?uploadpath=/<dir>&file=<id>[&opt=overwrite|continue|newfile] */
	static Object upload(TaskSend ts, String opt, String localPath, long range) throws DevError, IOException {
		String dir = "";
		String mode = "overwrite";
		for (String kv : opt.substring(opt.indexOf('?') + 1).split("&")) {
			if (kv.startsWith("uploadpath=")) {
				dir = kv.substring(11);
			} else if (kv.startsWith("opt=")) {
				mode = kv.substring(4);
			}
		}
		File local = new File(localPath);
		if (!local.isFile()) {
			throw new IOException("no local file " + localPath);
		}
		File folder = resolve(dir);
		if (folder == null || !folder.isDirectory()) {
			throw err(ErrorInfo.METHOD_NOT_FOUND);
		}
		File dest = writable(devPath(new File(folder, local.getName())));
		if (mode.equals("newfile") && dest.exists()) {
			throw err(ErrorInfo.METHOD_NOT_ALLOWED);
		}
		copy(ts, local, dest, mode.equals("continue") ? range : 0);
		return null;
	}

	/** Copy on the device; dest is the new path, or a folder to copy into. */
	static void deviceCopy(TaskSend ts, String srcPath, String destPath) throws DevError, IOException {
		File src = existing(srcPath);
		File dest = resolve(destPath);
		if (dest != null && dest.isDirectory()) {
			dest = new File(dest, src.getName());
		}
		if (dest == null) {
			throw err(ErrorInfo.METHOD_NOT_FOUND);
		}
		dest = writable(devPath(dest));
		copyTree(ts, src, dest);
	}

	static void copyTree(TaskSend ts, File src, File dest) throws DevError, IOException {
		if (src.isDirectory()) {
			dest.mkdirs();
			File[] children = src.listFiles();
			for (File c : children == null ? new File[0] : children) {
				copyTree(ts, c, new File(dest, c.getName()));
			}
		} else {
			copy(ts, src, dest, 0);
		}
	}

	/** A disk folder not seen before is still being mounted (Mount 0) on the first query. */
	static DiskInfoList diskList() throws IOException {
		DiskInfoList list = new DiskInfoList();
		int id = 0;
		for (File d : disks()) {
			FileStore store = Files.getFileStore(d.toPath());
			DiskInfo info = new DiskInfo();
			info.setDiskID(String.valueOf(id++));
			info.setDiskName(d.getName());
			info.setNicky(d.getName());
			info.setNickySecond(d.getName().equals(prop("wdisk.nonick", "")) ? null : d.getName());
			info.setVendor(prop("wdisk.vendor", "wdisk"));
			info.setFirmware(store.type());
			info.setSerial(String.format("%08X", d.getAbsolutePath().hashCode()));
			info.setCapacity(String.valueOf(store.getTotalSpace()));
			info.setUsed(String.valueOf(store.getTotalSpace() - store.getUsableSpace()));
			info.setCache("0");
			info.setRaid("0");
			info.setStatus(1);
			info.setMount(mounted.add(d.getName()) ? 0 : 1);
			list.addListDiskInfo(info);
		}
		return list;
	}

	static List<PartInfo> partList() throws IOException {
		List<PartInfo> list = new ArrayList<PartInfo>();
		for (File d : disks()) {
			FileStore store = Files.getFileStore(d.toPath());
			PartInfo p = new PartInfo();
			p.setPartName(d.getName());
			p.setPartLabel(d.getName());
			p.setPath(diskPath(d.getName()));
			p.setSystem(store.type());
			p.setTotal(String.valueOf(store.getTotalSpace()));
			p.setFree(String.valueOf(store.getUsableSpace()));
			p.setUnFree(String.valueOf(store.getTotalSpace() - store.getUsableSpace()));
			p.setUsed(true);
			p.setReadOnly(d.getName().equals(prop("wdisk.readonly", "")));
			list.add(p);
		}
		return list;
	}

	// ---------------------------------------------------------------- system and WiFi answers

	static DevInfo devInfo() {
		DevInfo info = new DevInfo();
		String id = id();
		info.setName("WDisk-" + id.substring(6));
		info.setVendor(prop("wdisk.vendor", "wdisk"));
		info.setTypeLine(prop("wdisk.typeline", "plx782x-4disk"));
		info.setVersion("2.0");
		info.setModules("webdav,dlna,wifi");
		info.setSN(id);
		info.setXLSN(id + "-XL");
		info.setMac0("02:00:" + id.substring(2, 4) + ":" + id.substring(4, 6) + ":" + id.substring(6, 8) + ":00");
		info.setMac1("02:00:" + id.substring(2, 4) + ":" + id.substring(4, 6) + ":" + id.substring(6, 8) + ":01");
		return info;
	}

	static List<ApInfo> apList() {
		List<ApInfo> list = new ArrayList<ApInfo>();
		for (String entry : prop("wdisk.aps", "Home:WPA2:80,Cafe:NONE:40").split(",")) {
			String[] f = entry.trim().split(":");
			if (f[0].length() == 0) {
				continue;
			}
			int security = Arrays.asList("NONE", "WEP", "WPA", "WPA2", "MIXED").indexOf(f.length > 1 ? f[1] : "NONE");
			WifiInfo w = new WifiInfo();
			w.setSSID(f[0]);
			w.setSecurity(Math.max(security, 0));
			w.setEncrypType(security <= 0 ? WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_NONE
					: security == 1 ? WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_WEP : WifiInfo.WIFINET_WIFI_INFO_ENCRYPTYPE_AES);
			ApInfo ap = new ApInfo();
			ap.setWifiInfo(w);
			ap.setDbm(f.length > 2 ? f[2] : "0");
			if (joined != null && f[0].equals(joined.getWifiInfo().getSSID())) {
				ap.setDefault(ApInfo.WIFINET_AP_INFO_DEFAULT_TURE);
				ap.setDhcpStatus(joined.getDhcpStatus());
				ap.setWanIP(joined.getWanIP());
			}
			list.add(ap);
		}
		return list;
	}

	static ApInfo findAp(String ssid) {
		for (ApInfo ap : apList()) {
			if (ap.getWifiInfo().getSSID().equals(ssid)) {
				return ap;
			}
		}
		return null;
	}

	static WifiInfo ownAp() {
		if (ownAp == null) {
			ownAp = new WifiInfo();
			ownAp.setSSID("WDisk-" + id().substring(6));
			ownAp.setMac(devInfo().getMac1());
		}
		return ownAp;
	}
}
