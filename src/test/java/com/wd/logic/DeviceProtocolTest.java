/*
 * These tests run the app's login, save-path and disk-info logic against a device found through
 * AppInitGlobal.searchDevice. That device serves a temporary root folder given by system
 * properties, with Disk1 writable and Disk2 read-only. Replies arrive as Messages on a main-looper
 * handler that records only their what codes. waitFor polls until a code appears and clears the
 * record, and the logic fills folders and shares as a listing's result. The save-path and
 * disk-info tests log in as admin before anything else.
 */
package com.wd.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.bean.FileinfoBean;
import com.wd.common.ErrorInfo;
import com.wd.common.UtilTools;
import com.wd.dao.LoginDao;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.taskreceive.RecErrorInfo;

/**
 * The app's device tasks through its own senders and handlers, against the device stand-in
 * (stubs/com/wd/stub) working on a folder the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceProtocolTest {

	private File root;
	private DeviceInfo device;
	/**
	 * Synchronized so that waitFor's contains and the handler's add share one lock.
	 */
	private final List<Integer> msgs = Collections.synchronizedList(new ArrayList<Integer>());
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message m) {
			msgs.add(m.what);
		}
	};
	private final List<FileinfoBean> folders = new ArrayList<FileinfoBean>();
	private final List<String> shares = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		root = Files.createTempDirectory("wdisk").toFile();
		new File(root, "Disk1/Music").mkdirs();
		new File(root, "Disk2").mkdirs();
		// Set before AppInitGlobal is built and the device is searched.
		System.setProperty("wdisk.root", root.getPath());
		System.setProperty("wdisk.readonly", "Disk2");
		new AppInitGlobal();
		AppVendor.APP_VENDOR_INFO = "WDISK";
		DeviceInfoList list = new DeviceInfoList();
		AppInitGlobal.searchDevice.SearchDeviceInfo(list);
		// Takes the first device found; an empty search makes get(0) throw.
		device = list.getmListDeviceInfo().get(0);
		AppInitGlobal.deviceInfo = device;
	}

	private RecErrorInfo login(String password) {
		return new LoginDao(handler).login(device.getmId(), device.getmIp(), "admin", password, 1);
	}

	private void waitFor(int what) throws Exception {
		Callable<Boolean> got = () -> msgs.contains(what);
		// Up to 250 rounds, each sleeping 20 ms so worker threads can run, then advancing the
		// looper 50 ms to deliver their messages.
		for (int i = 0; i < 250 && !got.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue("message " + what, got.call());
		// Clearing drops every recorded code, so the next wait cannot match an earlier reply with
		// the same code.
		msgs.clear();
	}

	@Test
	public void loginRefusesWrongPasswordAndKeepsTheRightOne() {
		RecErrorInfo err = login("wrong");
		assertEquals(ErrorInfo.IDC_STRING_DEVICE_ERROE_20104030, err.getErrCode());
		assertTrue(err.isError());

		assertFalse(login("admin").isError());
		// A successful login stores registration info carrying the device's id.
		assertEquals(device.getmId(), AppInitGlobal.login_registerinfo.getID());
	}

	@Test
	public void savePathListsSharesAndFolderAndMakesFolder() throws Exception {
		login("admin");
		SelectSavePathLogic logic = new SelectSavePathLogic(folders, shares, handler, false);
		logic.queryRootList();
		waitFor(7);
		// The root holds the two disks made in setUp, Disk1 first.
		assertEquals(2, folders.size());
		assertEquals("Disk1", folders.get(0).getmFName());

		logic.queryList(shares.get(0));
		waitFor(7);
		assertEquals("Music", folders.get(0).getmFName());

		// The name goes through UtilTools.getUTF8Info, yet the folder appears on disk under its
		// plain name.
		logic.createFolder(folders.get(0).getmFPath() + "/" + UtilTools.getUTF8Info("New folder"));
		waitFor(5);
		assertTrue(new File(root, "Disk1/Music/New folder").isDirectory());
	}

	@Test
	public void makingFolderOnReadOnlyDiskFails() throws Exception {
		login("admin");
		SelectSavePathLogic logic = new SelectSavePathLogic(folders, shares, handler, false);
		logic.queryRootList();
		waitFor(7);
		// shares.get(1) is Disk2, the read-only disk; 3 is the reply this failure gives.
		logic.createFolder(shares.get(1) + "/x");
		waitFor(3);
		assertTrue(logic.getRecErrorInfo().isError());
		assertFalse(new File(root, "Disk2/x").exists());
	}

	@Test
	public void listingComesInPagesOf200() throws Exception {
		// 250 folders, more than one page, so only the first 200 arrive in the listing.
		for (int i = 0; i < 250; i++) {
			new File(root, "Disk1/Big/f" + i).mkdirs();
		}
		login("admin");
		SelectSavePathLogic logic = new SelectSavePathLogic(folders, shares, handler, false);
		logic.queryRootList();
		waitFor(7);
		logic.queryList(shares.get(0) + "/Big");
		waitFor(7);
		assertEquals(200, folders.size());
	}

	@Test
	public void moreWindowReadsDiskList() throws Exception {
		login("admin");
		MoreWinLogic logic = new MoreWinLogic(handler, RuntimeEnvironment.getApplication());
		logic.getDeviceDiskInfo();
		waitFor(1001);
		// Called after reply 1001 so the disk list is filled from the received info.
		logic.insertedDiskInfo();
		assertEquals(2, logic.getDiskList().size());
		assertEquals("Disk1", logic.getDiskList().get(0).getDiskName());
	}

	@Test
	public void loginOpensTheDeviceLinkWhenNoneIsOpen() {
		// With no open link, a successful login shows that login opens one itself.
		AppInitGlobal.DevCommInter = null;
		assertFalse(login("admin").isError());
	}
}
