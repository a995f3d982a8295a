package com.wd.stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.wd.activities.LoadingActivity;

/**
 * The start (not part of the app): runs the app under Robolectric, its host, from LoadingActivity, with the device
 * stand-in of this folder. AppSystem plays the system's part. The app's saved data (shared_prefs) is kept in the
 * folder that -Dwdisk.data names between starts, as a phone keeps it. After each step it prints the screen and
 * writes the PNG that -Dwdisk.png names. Steps come from -Dwdisk.do (separated by ';'), then from standard input:
 *   click TEXT | press TEXT [> TARGET] | type ID TEXT | scroll TEXT (to its end) | back | wifi on|off | call 0|1|2 (idle|ringing|offhook) | wait | quit
 * TEXT is what a view shows, or its id's name.
 */
public class AppStart {

	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Session.class);
		for (org.junit.runner.notification.Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Session {

		private final File data = new File(System.getProperty("wdisk.data", "target/appdata"), "shared_prefs");
		private final File png = new File(System.getProperty("wdisk.png", "target/screen.png"));
		private File prefs;

		@Test
		public void run() throws Exception {
			prefs = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "shared_prefs");
			// The saved data is copied in before launch, as a phone keeps its data folder across
			// starts.
			copy(data, prefs);
			// Every source reports 180 s here, whatever its file, unlike a real player, which
			// reads the length from the media.
			ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(180000, 0));
			AppSystem sys = new AppSystem();
			sys.launch(LoadingActivity.class);
			show(sys, "start");
			String steps = System.getProperty("wdisk.do", "");
			for (String step : steps.split(";")) {
				if (!step.trim().isEmpty() && !tryStep(sys, step.trim())) {
					return;
				}
			}
			if (System.console() == null && !steps.isEmpty()) {
				return;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null && tryStep(sys, line.trim())) {
			}
		}

		/** A step that finds no view says so, and the app goes on. */
		private boolean tryStep(AppSystem sys, String step) throws Exception {
			try {
				return step(sys, step);
			} catch (AssertionError e) {
				System.out.println("!! " + step + ": " + e.getMessage());
				return true;
			}
		}

		private boolean step(AppSystem sys, String step) throws Exception {
			String[] w = step.split(" ", 2);
			String arg = w.length > 1 ? w[1] : "";
			if (w[0].equals("quit")) {
				return false;
			} else if (w[0].equals("click")) {
				sys.click(arg);
			} else if (w[0].equals("press")) {
				String[] ab = arg.split(" > ", 2);
				sys.press(ab[0], ab.length > 1 ? ab[1] : null);
			} else if (w[0].equals("type")) {
				String[] it = arg.split(" ", 2);
				sys.type(it[0], it.length > 1 ? it[1] : "");
			} else if (w[0].equals("scroll")) {
				sys.scroll(arg);
			} else if (w[0].equals("back")) {
				sys.back();
			} else if (w[0].equals("wifi")) {
				sys.wifi(arg.equals("on"));
			} else if (w[0].equals("call")) {
				sys.call(Integer.parseInt(arg));
			} else if (w[0].equals("wait")) {
				sys.settle();
			} else if (!w[0].isEmpty()) {
				System.out.println("unknown step: " + step);
			}
			show(sys, step);
			return sys.top() != null;
		}

		private void show(AppSystem sys, String step) throws Exception {
			copy(prefs, data);
			System.out.println("\n>> " + step + "\n" + sys.screen());
			if (sys.top() != null) {
				sys.png(png);
				System.out.println("(screen written to " + png + ")");
			}
		}

		private static void copy(File from, File to) throws Exception {
			File[] files = from.listFiles();
			if (files == null) {
				return;
			}
			to.mkdirs();
			for (File f : files) {
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
