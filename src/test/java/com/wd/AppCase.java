package com.wd;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import com.wd.stub.AppRunner;

import com.wd.activities.LoadingActivity;
import com.wd.stub.AppSystem;

/**
 * Runs the app from its start as the system does (AppSystem), with the device stand-in working on a
 * device folder that each test makes: one disk, disk1.
 */
@RunWith(AppRunner.class)
public abstract class AppCase {

	protected final AppSystem sys = new AppSystem();
	protected File root;
	protected File disk;

	@Before
	public void makeDevice() throws IOException {
		// A new folder for each test, so no files carry over between tests.
		root = Files.createTempDirectory("wdisk").toFile();
		disk = new File(root, "disk1");
		disk.mkdirs();
		System.setProperty("wdisk.root", root.getPath());
		System.setProperty("wdisk.vendor", "wdisk");
		System.clearProperty("wdisk.readonly");
	}

	/** First start: the login window, then the device's shares. */
	protected void login() {
		sys.launch(LoadingActivity.class);
		enterLogin();
	}

	protected void enterLogin() {
		sys.type("login_pop_user_et", "admin");
		sys.type("login_pop_pwd_et", "admin");
		sys.click("OK");
	}
}
