/*
 * Each test logs in, walks the main screen with sys and into, and checks listings, paging, search,
 * thumbnails and how files open. It reads the screen, toasts, shared preferences, bitmap pixels
 * and the intents handed to other apps. The phone entries a test makes are named with dir as
 * prefix, so the After step deletes by prefix what belongs to this test, including the app's tmp
 * copies. Tests that set wdisk.* pause properties wait in settle loops for the delayed work.
 */
package com.wd.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import taiwan.iodata.wd.activities.R;

import com.wd.AppCase;
import com.wd.imgPlayer.ImgPlayerActivity;

/**
 * Browsing the device and the phone from the app's start, on files made here: a folder of this test on the device
 * (disk1/NAME) and on the phone (/sdcard/WDisk/KIND/NAME). Real graphics, so thumbnails have their pictures' colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainBrowerActivityTest extends AppCase {

	/**
	 * Base 36 keeps the nanoTime short; JUnit makes a new instance per test, so each test has its
	 * own name.
	 */
	private final String dir = "h5a" + Long.toString(System.nanoTime(), 36);

	private File onDevice() {
		return new File(disk, dir);
	}

	private File onPhone(String kind) {
		return new File("/sdcard/WDisk/" + kind, dir);
	}

	/** Makes files (their path as content) and folders (a path ending in "/") under base. */
	private static File files(File base, String... paths) throws IOException {
		for (String p : paths) {
			File f = new File(base, p);
			f.getParentFile().mkdirs();
			if (p.endsWith("/")) {
				f.mkdirs();
			} else {
				// A file's content is its own relative path, so each file gets distinct, non-empty
				// bytes.
				Files.write(f.toPath(), p.getBytes());
			}
		}
		// Returns base so a caller can build a child path in one expression.
		return base;
	}

	private static File picture(File folder, String name, int rgb) throws IOException {
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(new java.awt.Color(rgb));
		g.fillRect(0, 0, 40, 30);
		folder.mkdirs();
		File f = new File(folder, name);
		// The extension picks the ImageIO format, png or jpg in these tests.
		ImageIO.write(img, name.substring(name.lastIndexOf('.') + 1), f);
		return f;
	}

	/** The phone's files of this test and what the app made of them (thumbnails, fetched files). */
	@After
	public void removePhoneFiles() {
		// Cleared here since backStopsTheFetchOfADeviceFile sets it for the whole test.
		System.clearProperty("wdisk.http.pause");
		for (String kind : new String[] { "Documents", "Photos", "tmp/sdcard/WDisk/Documents", "tmp/sdcard/WDisk/Photos", "tmp/file",
				"tmp/picture" }) {
			// Only the top entries whose names start with dir go, both in the phone folders and in
			// the app's tmp copies.
			File[] in = new File("/sdcard/WDisk/" + kind).listFiles((d, n) -> n.startsWith(dir));
			for (int n = 0; in != null && n < in.length; n++) {
				delete(in[n]);
			}
		}
	}

	private static void delete(File f) {
		File[] in = f.listFiles();
		for (int n = 0; in != null && n < in.length; n++) {
			delete(in[n]);
		}
		f.delete();
	}

	/** Into the folder of this test: on the device (kind null) or in the phone's folder kind. */
	private void into(String kind) {
		sys.click(kind == null ? "Device" : "Phone");
		// A device folder sits on disk1; a phone folder sits under the kind's folder, such as
		// Documents.
		sys.click(kind == null ? "disk1" : kind);
		sys.click(dir);
	}

	private void assertShown(boolean shown, String... texts) {
		for (String t : texts) {
			// The failure message adds the whole screen.
			assertEquals(t + "\n" + sys.screen(), shown, sys.shows(t));
		}
	}

	@Test
	public void browsesIntoFoldersBackAndHomeOnTheDeviceAndThePhone() throws IOException {
		files(onDevice(), "sub/a.txt", "empty/");
		files(onPhone("Documents"), "sub/b.txt", "empty/");
		login();
		into(null);
		sys.click("sub");
		assertShown(true, "a.txt");
		sys.click("top_back_bt");
		assertShown(true, "sub", "empty");
		// Two more backs lead from dir past disk1's listing to the list of disks, where dir is not
		// shown.
		sys.click("top_back_bt");
		sys.click("top_back_bt");
		assertShown(true, "disk1");
		assertShown(false, dir);
		sys.click("disk1");
		sys.click(dir);
		sys.click("empty");
		assertShown(true, "This folder is empty");
		sys.click("top_home_bt");
		assertShown(true, "disk1");

		into("Documents");
		sys.click("sub");
		assertShown(true, "b.txt");
		// The system back key moves up one folder, just like top_back_bt.
		sys.back();
		assertShown(true, "sub", "empty");
		sys.click("empty");
		assertShown(true, "This folder is empty");
		sys.click("top_home_bt");
		// Home on the phone leads to its top folders.
		assertShown(true, "Documents", "Photos");
		assertShown(false, dir);
	}

	@Test
	public void switchesSourceWithTheGridOrListChosenForEach() {
		// the list, chosen for the device at an earlier start
		RuntimeEnvironment.getApplication().getSharedPreferences("DISPLAY_MODE", 0).edit().putString("device", "thumbnail").commit();
		login();
		assertShown(true, "disk1", "file_listview");
		sys.click("Phone");
		// The phone is switched to the grid; switching source must bring back each source's own
		// mode.
		sys.click("top_listorthumbnail_bt");
		assertShown(true, "Documents", "file_gridview");
		sys.click("Device");
		assertShown(true, "disk1", "file_listview");
		assertShown(false, "Documents", "file_gridview");
		sys.click("Phone");
		assertShown(true, "Documents", "file_gridview");
		// The phone's grid choice is stored under local as filelist.
		assertEquals("filelist", RuntimeEnvironment.getApplication().getSharedPreferences("DISPLAY_MODE", 0).getString("local", ""));
	}

	@Test
	public void searchShowsTheEntriesOfTheFolderWithTheText() throws IOException {
		files(onDevice(), "readme.txt", "notes.txt", "sub/");
		login();
		into(null);
		sys.click("top_search_bt");
		// Typing filters the open folder by the text; the clear button brings all entries back.
		sys.type("menu_search_et", "read");
		assertShown(true, "readme.txt");
		assertShown(false, "notes.txt", "sub");
		sys.click("menu_searchdel_bt");
		assertShown(true, "readme.txt", "notes.txt", "sub");
	}

	/** Into a device folder of 201 files, its first page (200) shown. */
	private void intoBigFolder() throws IOException {
		String[] names = new String[201];
		for (int n = 0; n < names.length; n++) {
			// %03d gives f000 up to f200.
			names[n] = String.format("f%03d.txt", n);
		}
		files(onDevice(), names);
		login();
		into(null);
		assertEquals(200, entries());
	}

	private int entries() {
		// Counts what the grid's adapter holds, not the rows drawn on screen.
		return ((AbsListView) sys.find("file_gridview")).getCount();
	}

	@Test
	public void theMoreBarAtTheEndOfAPageLoadsTheNextPage() throws IOException {
		intoBigFolder();
		// The More bar appears only once the grid is scrolled to its end; the 201st entry then
		// fills the list and no bar follows.
		assertShown(false, "More");
		sys.scroll("file_gridview");
		sys.click("More");
		assertEquals(201, entries());
		sys.scroll("file_gridview");
		assertShown(false, "More");
	}

	@Test
	public void aFolderEnteredAgainStartsAtItsFirstPage() throws IOException {
		intoBigFolder();
		sys.scroll("file_gridview");
		sys.click("More");
		sys.click("top_back_bt");
		sys.click(dir);
		// Leaving and entering again drops the loaded second page: 200 entries and the bar again.
		assertEquals(200, entries());
		sys.scroll("file_gridview");
		assertShown(true, "More");
	}

	@Test
	public void aFolderGoneFromTheDeviceShowsTheErrorAndTheBrowsingGoesOn() throws IOException {
		files(onDevice(), "gone/", "sub/a.txt");
		login();
		into(null);
		new File(onDevice(), "gone").delete();
		sys.click("gone");
		// The folder was deleted after the listing was made, so entering it fails with this
		// string's toast.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.IDC_METHOD_NOT_FOUND), ShadowToast.getTextOfLatestToast());
		sys.click("sub");
		assertShown(true, "a.txt");
	}

	/** The picture shown in the grid for the entry name, at its centre. */
	private void assertThumbnail(String name, int rgb) {
		View item = (View) sys.find(name).getParent();
		Bitmap b = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.file_item_image)).getDrawable()).getBitmap();
		int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		// Sums the channel differences so scaling and JPEG loss still pass: red against (250, 5,
		// 3) gives 5 + 5 + 3 = 13, under 40.
		assertTrue(name + ": " + Integer.toHexString(c), Math.abs(Color.red(c) - Color.red(rgb)) + Math.abs(Color.green(c) - Color.green(rgb))
				+ Math.abs(Color.blue(c) - Color.blue(rgb)) < 40);
	}

	@Test
	public void picturesShowTheirThumbnailsInTheGrid() throws IOException {
		picture(onDevice(), dir + ".png", 0xff0000);
		picture(onPhone("Photos"), dir + ".jpg", 0x0000ff);
		login();
		into(null);
		assertThumbnail(dir + ".png", Color.RED);
		// A device picture's thumbnail is written beside it as .Thumbs/NAME.png.
		assertTrue(new File(onDevice(), ".Thumbs/" + dir + ".png.png").length() > 0);
		into("Photos");
		assertThumbnail(dir + ".jpg", Color.BLUE);
	}

	@Test
	public void aThumbnailAlreadyOnTheDeviceIsShownAndItsFolderIsNot() throws IOException {
		picture(onDevice(), dir + ".png", 0xff0000);
		// A blue thumbnail for a red picture: a blue grid entry shows the stored one was used, and
		// .Thumbs itself stays hidden.
		picture(new File(onDevice(), ".Thumbs"), dir + ".png.png", 0x0000ff);
		login();
		into(null);
		assertThumbnail(dir + ".png", Color.BLUE);
		assertShown(false, ".Thumbs");
	}

	/** The last intent handed to another app views a copy of file, of the MIME type. */
	private void assertHanded(File file, String type) throws IOException {
		Intent i = sys.handed.get(sys.handed.size() - 1);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(type, i.getType());
		// Compared by content, since the handed path differs from file's.
		assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(i.getData().getPath()).toPath()));
	}

	/** A file of each kind in folder: a picture, music, a video, other. */
	private void eachKind(File folder) throws IOException {
		picture(folder, dir + ".png", 0xff0000);
		files(folder, dir + ".mp3", dir + ".mp4", dir + ".txt");
	}

	private void opensEachKind(File folder) throws IOException {
		File png = new File(folder, dir + ".png");
		sys.click(png.getName());
		assertTrue(sys.top() instanceof ImgPlayerActivity);
		sys.back();
		// Music asks which player to use; the built-in one opens AudioPlayUI.
		sys.click(dir + ".mp3");
		sys.click("Open with the built-in player");
		assertTrue(sys.top() instanceof AudioPlayUI);
		sys.back();
		sys.click(dir + ".mp4");
		// Video and text go straight to another app with their MIME types; a long press with no
		// drop target hands even a picture out.
		assertHanded(new File(folder, dir + ".mp4"), "video/*");
		sys.click(dir + ".txt");
		assertHanded(new File(folder, dir + ".txt"), "text/plain");
		sys.press(png.getName(), null);
		assertHanded(png, "image/*");
	}

	@Test
	public void aTapOpensAFileAndALongPressOpensItInAnotherApp() throws IOException {
		// Every source the player opens reports a duration of 180000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new MediaInfo(180000, 0));
		eachKind(onDevice());
		eachKind(onPhone("Documents"));
		login();
		into(null);
		opensEachKind(onDevice());
		into("Documents");
		opensEachKind(onPhone("Documents"));
	}

	@Test
	public void aRememberedChoiceOpensMusicWithoutAsking() throws IOException {
		File song = new File(files(onPhone("Documents"), dir + ".mp3"), dir + ".mp3");
		login();
		into("Documents");
		sys.click(song.getName());
		// Remember is ticked before the choice, so the second tap hands the song out without
		// asking.
		sys.click("Remember my choice");
		sys.click("Open with another app");
		assertHanded(song, "audio/*");
		sys.click(song.getName());
		assertShown(false, "Open with another app");
		assertEquals(2, sys.handed.size());
	}

	@Test
	public void backStopsTheFetchOfADeviceFile() throws IOException {
		onDevice().mkdirs();
		File big = new File(onDevice(), dir + ".zip");
		// 2 << 20 bytes is 2 MiB of zeros, large enough that the fetch is still running when back
		// is pressed.
		Files.write(big.toPath(), new byte[2 << 20]);
		System.setProperty("wdisk.http.pause", "1500");
		login();
		into(null);
		sys.click(big.getName());
		assertShown(true, "download_file_name_tx");
		sys.back();
		// The fetch stops at the next piece that the slow link brings.
		for (int i = 0; i < 20 && sys.shows("download_file_name_tx"); i++) {
			sys.settle();
		}
		assertShown(false, "download_file_name_tx");
		assertShown(true, big.getName());
		assertTrue(sys.handed.isEmpty());
		// Nothing was handed out and no fetched copy was left in the tmp folder.
		assertTrue(!new File("/sdcard/WDisk/tmp/file", big.getName()).exists());
	}

	@Test
	public void aFolderEnteredWhileAThumbnailOfTheLastIsFetchedGetsItsThumbnails() throws IOException {
		picture(new File(onDevice(), "slow"), "slow.png", 0x0000ff);
		picture(new File(onDevice(), "next"), dir + ".png", 0xff0000);
		login();
		into(null);
		// Set only around the three taps, so the slow folder's thumbnail fetch starts while it
		// holds.
		System.setProperty("wdisk.pause", "4000");
		try {
			sys.click("slow");
			sys.click("top_back_bt");
			sys.click("next");
		} finally {
			System.clearProperty("wdisk.pause");
		}
		// the fetch for the folder left ends after the pause, then this folder's thumbnail is made
		for (int i = 0; i < 40 && MainBrowerActivity.mCurrHandleLogic.getFileInfoList().get(0).getmFThumbPath().isEmpty(); i++) {
			sys.settle();
		}
		sys.settle();
		assertThumbnail(dir + ".png", Color.RED);
	}
}
