/*
 * Drives the app through sys from login and checks both the files on disk and what the screen and
 * toasts show afterwards. Before each test the device gets a.txt, b.txt and docs/inner, and the
 * phone gets a fresh folder that is removed after the test. The shared steps open disk1 or the
 * phone folder, walk the save-path window, read the selection from MainBrowerActivity's static
 * handle logic and poll for toasts. Some tests set wdisk.* system properties before starting the
 * app and then check how its screens respond.
 */
package com.wd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import taiwan.iodata.wd.activities.R;

import com.wd.AppCase;
import com.wd.bean.FileinfoBean;

/**
 * The main screen's edit mode, transfers, more menu and the device's disks, from the app's start on files the test
 * makes on the device (disk1) and on the phone (a folder of its own under /sdcard/WDisk/Documents).
 */
public class MainBrowerActivityEditTest extends AppCase {

	/**
	 * A new folder per test, named with nanoTime so no earlier run's leftovers are reused.
	 */
	private File phone;

	@Before
	public void makePhoneFolder() throws IOException {
		phone = new File("/sdcard/WDisk/Documents", "h5b" + System.nanoTime());
		phone.mkdirs();
		// a.txt holds "device", so a transfer can be checked by the copy's content; docs holds
		// only a folder.
		write(new File(disk, "a.txt"), "device");
		write(new File(disk, "b.txt"), "b");
		new File(disk, "docs/inner").mkdirs();
	}

	@After
	public void removePhoneFolder() {
		remove(phone);
	}

	// ---------------------------------------------------------------- the jobs

	@Test
	public void editSelectsAllAndNoneAndDeletesAfterTheConfirmation() throws IOException {
		// Select all takes the two files but not the folder docs, and a second tap clears it;
		// delete with nothing selected only toasts.
		openDisk1();
		sys.click("top_edit_bt");
		sys.click("menu_select_bt");
		assertEquals(Arrays.asList("a.txt", "b.txt"), selected());
		sys.click("menu_select_bt");
		assertEquals(Arrays.asList(), selected());
		sys.click("menu_delete_bt");
		assertToast("Select the files to delete first.");
		assertFalse(sys.shows("Delete the selected files?"));

		sys.click("a.txt");
		sys.click("menu_delete_bt");
		sys.click("OK");
		// The file leaves the disk and the list only after OK; b.txt stays.
		assertFalse(new File(disk, "a.txt").exists());
		assertFalse(sys.shows("a.txt"));
		assertTrue(new File(disk, "b.txt").exists());
	}

	@Test
	public void dragsTheSelectionOntoDeleteOrTransfer() throws IOException {
		write(new File(phone, "up.txt"), "phone");
		openPhone();
		// press drags a long-pressed entry onto a button; dropping it on delete asks the same
		// question as the button does.
		sys.press("up.txt", "menu_delete_bt");
		assertTrue(sys.shows("Delete the selected files?"));
		sys.click("OK");
		assertFalse(new File(phone, "up.txt").exists());

		sys.click("top_edit_bt");
		sys.click("Device");
		sys.click("disk1");
		// Dropping on the transfer button opens the save-path window with the dragged file as the
		// selection.
		sys.press("a.txt", "menu_downorupload_bt");
		assertTrue(sys.shows("ssp_ok_bt"));
		assertEquals(Arrays.asList("a.txt"), selected());
	}

	@Test
	public void downloadsAndUploadsThroughTheSavePathWindowIntoNewFolders() throws IOException {
		openDisk1();
		// Steps: /sdcard, WDisk, Documents, this test's folder, make got, enter it, confirm; the
		// finished transfer is then listed by its phone path.
		transfer("a.txt", "/sdcard", "WDisk", "Documents", phone.getName(), "+got", "got", "ssp_ok_bt");
		assertEquals("device", read(new File(phone, "got/a.txt")));
		assertTrue(sys.shows(phone.getPath() + "/got/a.txt"));

		sys.click("down_up_load_ib_closewin");
		toPhone();
		sys.click("got");
		// The upload goes from got into a new device folder sent and is listed by the device path,
		// while the download stays listed.
		transfer("a.txt", "disk1", "+sent", "sent", "ssp_ok_bt");
		assertEquals("device", read(new File(disk, "sent/a.txt")));
		assertTrue(sys.shows("/data/disk1/Volume1/sent/a.txt"));
		assertTrue(sys.shows(phone.getPath() + "/got/a.txt"));
	}

	@Test
	public void moreMenuShowsTransfersAboutDisksAndAsksBeforeExit() {
		new File(root, "disk2").mkdirs();
		login();
		more("Transfers");
		assertTrue(sys.shows("Transfer manager"));
		sys.click("down_up_load_ib_closewin");
		more("About");
		assertTrue(sys.shows("about_pop_win_bt_ok"));
		sys.click("about_pop_win_bt_ok");

		// Removing disk2 toasts, hides the progress text, and drops only disk2 from the reopened
		// menu.
		more("Remove disk2");
		assertToast("The disk was removed.");
		assertFalse(sys.shows("Removing the disk…"));
		sys.click("menu_more_bt");
		assertTrue(sys.shows("Remove disk1"));
		assertFalse(sys.shows("Remove disk2"));

		// The menu is still open, so Exit is tapped directly; Cancel must leave the app running.
		sys.click("Exit");
		sys.click("Cancel");
		assertFalse(sys.killed());
		more("Exit");
		assertTrue(sys.shows("Exit the application?"));
		sys.click("OK");
		assertTrue(sys.killed());
	}

	@Test
	public void aDiskPutInOrTakenOutOfTheDeviceIsAnnounced() {
		login();
		File disk2 = new File(root, "disk2");
		// disk2 appears and goes after login, so only a later look at the device can notice it;
		// assertToast waits for that.
		disk2.mkdirs();
		assertToast("A disk was inserted into the device.");
		disk2.delete();
		assertToast("A disk was removed from the device.");
	}

	// ---------------------------------------------------------------- the rules they rest on

	@Test
	public void deleteIsRefusedOnAReadOnlyPartition() {
		System.setProperty("wdisk.readonly", "disk1");
		openDisk1();
		sys.click("top_edit_bt");
		sys.click("a.txt");
		sys.click("menu_delete_bt");
		// A read-only disk1 gets its message instead of the confirmation, and a.txt is kept.
		assertTrue(sys.shows("The disk is read-only."));
		assertFalse(sys.shows("Delete the selected files?"));
		assertTrue(new File(disk, "a.txt").exists());
	}

	@Test
	public void selectAllOffersUnselectOnceEveryFileIsSelectedAndNothingInAFolderOfFolders() {
		openDisk1();
		sys.click("top_edit_bt");
		sys.click("a.txt");
		// With one of two files selected the button still reads Select all; selecting the last one
		// turns it into Unselect all and marks the button selected.
		assertTrue(sys.shows("Select all"));
		sys.click("b.txt");
		assertTrue(sys.shows("Unselect all"));
		assertTrue(sys.find("menu_select_bt").isSelected());
		// A tapped folder is entered even in edit mode; docs holds only a folder, so the select
		// button is disabled.
		sys.click("docs");
		assertFalse(sys.find("menu_select_bt").isEnabled());
	}

	@Test
	public void aFolderTheDeviceRefusesIsNotMade() throws IOException {
		System.setProperty("wdisk.readonly", "disk1");
		write(new File(phone, "up.txt"), "phone");
		openPhone();
		transfer("up.txt", "disk1", "+new");
		// The refusal comes when the folder is made, before any confirm, and no folder named new
		// is left on the device.
		assertToast("Access denied: this operation is not permitted.");
		assertFalse(new File(disk, "new").exists());
	}

	@Test
	public void anExistingFileIsOverwrittenOnlyWhenTheUserSaysSo() throws IOException {
		write(new File(phone, "a.txt"), "phone");
		openDisk1();
		transfer("a.txt", "/sdcard", "WDisk", "Documents", phone.getName(), "ssp_ok_bt");
		assertTrue(sys.shows("The file already exists. Overwrite it?"));
		// The transfer waits at 0 % behind the question; Cancel removes it and leaves the phone
		// copy as it was.
		assertTrue(sys.shows("0 %"));
		sys.click("Cancel");
		assertEquals("phone", read(new File(phone, "a.txt")));
		assertFalse(sys.shows("0 %"));

		sys.click("down_up_load_ib_closewin");
		toPhone();
		transfer("a.txt", "disk1", "ssp_ok_bt");
		assertTrue(sys.shows("The file already exists. Overwrite it?"));
		// The other way round, OK lets the phone copy replace the device's a.txt.
		sys.click("OK");
		assertEquals("phone", read(new File(disk, "a.txt")));
	}

	@Test
	public void aFailedTransferIsSentAgainFromTheFinishedList() throws IOException {
		openDisk1();
		File away = new File(root, "a.txt");
		// The steps stop before confirming, so the source can be moved aside and the download
		// fails, leaving no phone file.
		transfer("a.txt", "/sdcard", "WDisk", "Documents", phone.getName());
		new File(disk, "a.txt").renameTo(away);
		sys.click("ssp_ok_bt");
		assertFalse(new File(phone, "a.txt").exists());

		away.renameTo(new File(disk, "a.txt"));
		// With the file back, the failed entry is found by its destination path and sent again
		// through the image on its row.
		sys.click(phone.getPath() + "/a.txt");
		sys.click("down_up_finishitem_file_image_re");
		assertEquals("device", read(new File(phone, "a.txt")));
	}

	@Test
	public void deletingAPhoneFolderTakesOnlyItsOwnEntriesFromTheGallery() throws IOException {
		write(new File(phone, "pics/a.png"), "a");
		write(new File(phone, "pics2/b.png"), "b");
		// The gallery's rows start at Environment's external storage directory, not /sdcard:
		// /sdcard/WDisk/Documents/h5b1 becomes that directory plus /WDisk/Documents/h5b1.
		String gallery = Environment.getExternalStorageDirectory() + phone.getPath().substring("/sdcard".length());
		ShadowContentResolver.registerProviderInternal("media", null);
		ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		// Row 2 lies in pics2, whose name also begins with pics, yet the delete must reach row 1
		// only; the video table is empty.
		resolver.setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery(new Object[] { "1", gallery + "/pics/a.png" },
				new Object[] { "2", gallery + "/pics2/b.png" }));
		resolver.setCursor(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gallery());
		openPhone();
		// Edit mode on, then the pics row's select box is tapped rather than its name, since
		// tapping a folder's name enters it.
		sys.click("top_edit_bt");
		((View) sys.find("pics").getParent()).findViewById(R.id.file_item_image_select).performClick();
		sys.click("menu_delete_bt");
		sys.click("OK");
		assertFalse(new File(phone, "pics").exists());
		assertEquals(1, resolver.getDeleteStatements().size());
		assertEquals("_id=1", resolver.getDeleteStatements().get(0).getWhere());
	}

	@Test
	public void aDeletedFileLeavesTheEntryWhoseNameItBegins() throws IOException {
		write(new File(disk, "doc"), "doc");
		openDisk1();
		sys.click("top_edit_bt");
		sys.click("doc");
		sys.click("menu_delete_bt");
		sys.click("OK");
		assertFalse(new File(disk, "doc").exists());
		assertFalse(sys.shows("doc"));
		// doc begins the folder name docs; deleting doc must leave docs listed.
		assertTrue(sys.shows("docs"));
	}

	@Test
	public void aDiskReportedWithoutASecondNicknameIsLeftOutOfTheMoreMenu() {
		new File(root, "disk2").mkdirs();
		System.setProperty("wdisk.nonick", "disk2");
		try {
			login();
			sys.click("menu_more_bt");
			assertTrue(sys.shows("Remove disk1"));
			assertFalse(sys.shows("Remove disk2"));
		} finally {
			// Cleared in finally so the property cannot reach later tests.
			System.clearProperty("wdisk.nonick");
		}
	}

	@Test
	public void cancelAllEmptiesTheTransfersWaitingForTheDevice() throws IOException {
		write(new File(phone, "up.txt"), "phone");
		write(new File(phone, "up2.txt"), "phone");
		// With wdisk.vendor set to none and the start cancelled, both uploads queue as Waiting
		// until the transfer window's delete button empties the queue.
		System.setProperty("wdisk.vendor", "none");
		sys.launch(LoadingActivity.class);
		sys.click("Cancel");
		toPhone();
		sys.click("top_edit_bt");
		sys.click("menu_select_bt");
		sys.click("menu_downorupload_bt");
		sys.click("disk1");
		sys.click("ssp_ok_bt");
		assertTrue(sys.shows("Waiting"));
		sys.click("down_up_load_bt_delete");
		assertFalse(sys.shows("Waiting"));
	}

	// ---------------------------------------------------------------- shared steps

	private void openDisk1() {
		login();
		sys.click("disk1");
	}

	private void openPhone() {
		login();
		toPhone();
	}

	private void toPhone() {
		sys.click("Phone");
		sys.click("Documents");
		sys.click(phone.getName());
	}

	/** Selects FILE in edit mode and opens the save-path window, then STEPS: taps, or "+NAME" to make folder NAME. */
	private void transfer(String file, String... steps) {
		sys.click("top_edit_bt");
		sys.click(file);
		sys.click("menu_downorupload_bt");
		// A "+" step types the rest into the new-folder field and taps create; the folder is
		// entered only if a later step taps it, as with "+got", "got".
		for (String step : steps) {
			if (step.startsWith("+")) {
				sys.type("ssp_newfolder_et", step.substring(1));
				sys.click("ssp_newfolder_bt");
			} else {
				sys.click(step);
			}
		}
	}

	private void more(String item) {
		sys.click("menu_more_bt");
		sys.click(item);
	}

	private List<String> selected() {
		List<String> names = new ArrayList<String>();
		// Reads the activity's static list directly and keeps its order, so the result compares
		// with an ordered list.
		for (FileinfoBean fib : MainBrowerActivity.mCurrHandleLogic.getFileInfoList()) {
			if (fib.ismFSelect()) {
				names.add(fib.getmFName());
			}
		}
		return names;
	}

	/** Toasts may come from the app's own thread or after the device's next disk poll. */
	private void assertToast(String text) {
		// Up to 30 settles, stopping once the toast has shown; a failure prints the current
		// screen.
		for (int i = 0; i < 30 && !ShadowToast.showedToast(text); i++) {
			sys.settle();
		}
		assertTrue(text + "\n" + sys.screen(), ShadowToast.showedToast(text));
	}

	private static void write(File f, String text) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	private static void remove(File f) {
		// listFiles is null for a plain file, which ends the recursion; children go first because
		// File.delete fails on a non-empty folder.
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files) {
				remove(c);
			}
		}
		f.delete();
	}

	/** The gallery's table of rows (_id, _data). */
	private static RoboCursor gallery(Object[]... rows) {
		RoboCursor c = new RoboCursor();
		c.setColumnNames(Arrays.asList("_id", "_data"));
		c.setResults(rows);
		return c;
	}
}
