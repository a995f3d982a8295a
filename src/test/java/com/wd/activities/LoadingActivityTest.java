/*
 * Tests start-up: the login window over the main screen, a refused password, reuse of a saved
 * login, no device found, BACK on the loading screen, and shutdown of the app's handler thread.
 */
package com.wd.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import taiwan.iodata.wd.activities.R;

import com.wd.AppCase;
import com.wd.app.App;
import com.wd.app.AppInitGlobal;
import com.wd.app.AppVendor;
import com.wd.dao.AutoRecord;
import com.wd.dao.LoginDao;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;

public class LoadingActivityTest extends AppCase {

	@Test
	public void firstStartLogsInThroughTheLoginWindow() {
		sys.launch(LoadingActivity.class);
		// The login window shows over the main screen, not in place of it.
		assertTrue(sys.top() instanceof MainBrowerActivity);
		assertTrue(sys.shows("login_pop_user_et"));

		enterLogin();
		assertTrue(sys.shows("disk1"));
		assertFalse(sys.shows("login_pop_user_et"));
	}

	@Test
	public void wrongPasswordShowsTheDeviceErrorAndStays() {
		sys.launch(LoadingActivity.class);
		sys.type("login_pop_user_et", "admin");
		sys.type("login_pop_pwd_et", "wrong");
		sys.click("OK");
		assertTrue(sys.shows("Wrong user name or password."));
		assertTrue(sys.shows("login_pop_user_et"));
		assertFalse(sys.shows("disk1"));
	}

	@Test
	public void nextStartUsesTheSavedLogin() {
		// Logs in once the way the app does: global setup, the saved record, a device search under
		// the upper-cased vendor, then admin/admin on the first device found. The launch below
		// must then skip the login window.
		Context app = RuntimeEnvironment.getApplication();
		new AppInitGlobal();
		new AutoRecord().getAutoRecord(app);
		DeviceInfoList found = new DeviceInfoList();
		AppVendor.APP_VENDOR_INFO = app.getString(R.string.app_VENDOR_INFO).toUpperCase();
		AppInitGlobal.searchDevice.SearchDeviceInfo(found);
		DeviceInfo device = found.getmListDeviceInfo().get(0);
		new LoginDao(null).login(device.getmId(), device.getmIp(), "admin", "admin", 1);

		sys.launch(LoadingActivity.class);
		assertTrue(sys.top() instanceof MainBrowerActivity);
		assertTrue(sys.shows("disk1"));
		assertFalse(sys.shows("login_pop_user_et"));
	}

	@Test
	public void noDeviceOffersWifiOrThePhone() {
		// With another vendor value no device is offered, so start-up shows the WiFi dialog and
		// Cancel leads to the phone's sdcard.
		System.setProperty("wdisk.vendor", "other");
		sys.launch(LoadingActivity.class);
		assertTrue(sys.shows("cut_wifi_cancel_bt"));
		sys.click("Cancel");
		assertFalse(sys.shows("cut_wifi_cancel_bt"));
		assertTrue(sys.shows("sdcard"));
	}

	@Test
	public void backOnLoadingEndsTheApp() {
		sys.open(LoadingActivity.class);
		sys.back();
		// The app is killed and no activity is left.
		assertTrue(sys.killed());
		assertNull(sys.top());
	}

	@Test
	public void shutdownEndsTheAppThread() throws Exception {
		sys.launch(LoadingActivity.class);
		App app = App.get(sys.top());
		// Takes the thread of the app handler's looper before shutdown, then waits up to 5 seconds
		// for it to end.
		Thread thread = app.getHandler().getLooper().getThread();
		app.shutdown();
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
