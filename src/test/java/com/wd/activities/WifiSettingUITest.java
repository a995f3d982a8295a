/*
 * Logs in and opens the settings, changes the device's WiFi, internet link or DLNA, then reopens
 * the settings to check what was kept. Two tests switch the phone's WiFi off and on through sys
 * and check which screen follows.
 */
package com.wd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import taiwan.iodata.wd.activities.R;

import com.wd.AppCase;

public class WifiSettingUITest extends AppCase {

	@Test
	public void deviceWifiNameAndPasswordAreKeptAndAShortPasswordRefused() {
		openSettings();
		sys.click("Device WiFi");
		sys.type("ws_ssid_et", "MyDisk");
		sys.click("WPA2-PSK");
		sys.type("ws_pwd_et", "short");
		// A too-short WPA2 password is refused with a toast; the longer one is then saved.
		sys.click("Save and restart WiFi");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ws_pwd_refused),
				ShadowToast.getTextOfLatestToast());
		sys.type("ws_pwd_et", "longenough1");
		sys.click("Save and restart WiFi");

		reopen();
		// The new name shows in the settings list after reopening, and the password field is
		// filled again.
		assertTrue(sys.shows("MyDisk"));
		sys.click("Device WiFi");
		assertEquals("longenough1", text("ws_pwd_et"));
	}

	@Test
	public void joinsANetworkByDhcpAndWithAFixedAddress() {
		openSettings();
		sys.click("Internet");
		sys.click("Home");
		sys.type("ws_join_pwd_et", "password1");
		sys.click("Join");
		reopen();
		// IP settings show how the network joined last is addressed: DHCP here, a fixed address
		// later.
		sys.click("IP settings");
		assertTrue(sys.shows("DHCP"));
		sys.back();
		sys.click("Internet");
		assertTrue(sys.shows("Connected"));

		// Cafe is joined with a fixed address and mask, which replace DHCP.
		sys.click("Cafe");
		sys.click("ws_static_cb");
		sys.type("ws_ip_et", "192.168.5.20");
		sys.type("ws_mask_et", "255.255.255.0");
		sys.click("Join");
		reopen();
		sys.click("IP settings");
		assertTrue(sys.shows("Fixed address"));
		assertTrue(sys.shows("192.168.5.20"));
		assertTrue(sys.shows("255.255.255.0"));
	}

	@Test
	public void dlnaTurnsOnAndOff() {
		openSettings();
		// Off at first; each tap must survive a reopen.
		assertFalse(sys.find("ws_ci_ll_dlna_bt").isSelected());
		sys.click("ws_ci_ll_dlna_bt");
		reopen();
		assertTrue(sys.find("ws_ci_ll_dlna_bt").isSelected());
		sys.click("ws_ci_ll_dlna_bt");
		reopen();
		assertFalse(sys.find("ws_ci_ll_dlna_bt").isSelected());
	}

	@Test
	public void losingWifiShowsThePhoneAndRegainingItTheDevice() {
		login();
		sys.wifi(false);
		// Without WiFi the phone's sdcard is shown in place of disk1, and the other way round once
		// WiFi returns.
		assertTrue(sys.shows("sdcard"));
		assertFalse(sys.shows("disk1"));
		sys.wifi(true);
		assertTrue(sys.shows("disk1"));
		assertFalse(sys.shows("sdcard"));
	}

	@Test
	public void losingWifiClosesTheSettingsAndRegainingItReopensThem() {
		openSettings();
		sys.wifi(false);
		// Losing WiFi leaves the main screen on top; regaining it brings the settings back.
		assertTrue(sys.top() instanceof MainBrowerActivity);
		sys.wifi(true);
		assertTrue(sys.top() instanceof WifiSettingUI);
	}

	@Test
	public void dlnaButtonShowsItsNewStateOnceTheDeviceTakesIt() {
		openSettings();
		sys.scroll("ws_main_lv");
		sys.click("Internet");
		sys.click("Home");
		sys.type("ws_join_pwd_et", "password1");
		sys.click("Join");
		sys.click("ws_ci_ll_dlna_bt");
		// After a join, the tapped button must show on and be enabled.
		assertTrue(sys.find("ws_ci_ll_dlna_bt").isSelected());
		assertTrue(sys.find("ws_ci_ll_dlna_bt").isEnabled());
	}

	private void openSettings() {
		login();
		sys.click("top_setting_bt");
	}

	/** Closes the settings and opens them again: they show what the device reads back. */
	private void reopen() {
		// Backs out of any settings sub-screen until the settings themselves are closed.
		while (sys.top() instanceof WifiSettingUI) {
			sys.back();
		}
		sys.click("top_setting_bt");
	}

	private String text(String id) {
		return ((TextView) sys.find(id)).getText().toString();
	}
}
