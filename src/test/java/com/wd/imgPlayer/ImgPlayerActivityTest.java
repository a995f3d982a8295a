/*
 * These tests drive the app through sys from the login to the photo viewer, clicking views by
 * their text or id name. They use files made in fresh temporary folders, either on phone storage
 * or on the device disk. makeFiles writes three pictures whose widths halve and two identical
 * songs, and openPhoto opens the middle picture, so the browsing checks can tell pictures apart by
 * bitmap width. The music tests register a duration with ShadowMediaPlayer before choosing a song,
 * then read the activity's mediaPlayer field to check its state. removePhoneFiles then deletes the
 * phone-side folders and the thumbnails made of them.
 */
package com.wd.imgPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import com.wd.AppCase;

/** The photo viewer with background music, from the app's start, on photos and songs made here. */
public class ImgPlayerActivityTest extends AppCase {

	private File photos, songs;

	/** The pictures a (64 wide), b (32), c (16) and the songs x and y, on the phone or on the device. */
	private String makeFiles(boolean device) throws IOException {
		// The parent is made first because createTempDirectory needs it to exist; the random
		// suffix after "pics" gives each test its own folder, whose name is what the user later
		// taps.
		photos = Files.createTempDirectory(mkdirs(device ? disk.getPath() : "/sdcard/WDisk/Photos"), "pics").toFile();
		songs = Files.createTempDirectory(mkdirs(device ? disk.getPath() : "/sdcard/WDisk/Music"), "songs").toFile();
		String[] names = { "a.png", "b.jpg", "c.png" };
		for (int n = 0; n < 3; n++) {
			// 64 >> n gives widths 64, 32, 16 and heights 48, 24, 12; substring(2) turns "a.png"
			// into "png" and "b.jpg" into "jpg", the format ImageIO writes.
			ImageIO.write(new BufferedImage(64 >> n, 48 >> n, BufferedImage.TYPE_INT_RGB), names[n].substring(2), new File(photos, names[n]));
		}
		byte[] mp3 = new byte[417 * 20]; // 20 silent MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz
		// Copies the same 4-byte header to offsets 0, 417, ..., 417 * 19, leaving the rest of each
		// frame zero.
		for (int n = 0; n < mp3.length; n += 417) {
			System.arraycopy(new byte[] { (byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64 }, 0, mp3, n, 4);
		}
		Files.write(new File(songs, "x.mp3").toPath(), mp3);
		Files.write(new File(songs, "y.mp3").toPath(), mp3);
		return photos.getName();
	}

	/**
	 * Returns a Path for createTempDirectory; the result of mkdirs is ignored, so an existing
	 * folder is fine.
	 */
	private static java.nio.file.Path mkdirs(String dir) {
		new File(dir).mkdirs();
		return new File(dir).toPath();
	}

	/** The phone's files and the thumbnails the app made of them. */
	@After
	public void removePhoneFiles() {
		// Either field is still null if makeFiles never ran or failed before setting it.
		for (File f : new File[] { photos, songs }) {
			if (f != null) {
				// Thumbnails sit under the temporary folder's name, so they are removed for device
				// runs too.
				delete(new File("/sdcard/WDisk/tmp/picture", f.getName()));
				// Device folders lie under the disk path and are left in place here.
				if (f.getPath().startsWith("/sdcard")) {
					delete(f);
					delete(new File("/sdcard/WDisk/tmp" + f.getPath()));
				}
			}
		}
	}

	private static void delete(File f) {
		File[] in = f.listFiles();
		// listFiles gives null for a plain or missing file, which ends the recursion.
		for (int n = 0; in != null && n < in.length; n++) {
			delete(in[n]);
		}
		f.delete();
	}

	/** From the start to the viewer on b.jpg, the photo in the middle. */
	private void openPhoto(boolean device) throws IOException {
		String folder = makeFiles(device);
		login();
		if (device) {
			sys.click("disk1");
		} else {
			sys.click("Phone");
			sys.click("Photos");
		}
		sys.click(folder);
		sys.click("b.jpg");
		assertTrue(sys.top() instanceof ImgPlayerActivity);
	}

	private void assertShows(String name, int width) {
		assertTrue(sys.shows(name));
		// The width tells the pictures apart, since the name check alone could match another
		// view's text.
		BitmapDrawable d = (BitmapDrawable) ((ImageView) sys.find("img_player_iv")).getDrawable();
		assertEquals(width, d.getBitmap().getWidth());
	}

	private void assertBrowses() {
		assertShows("b.jpg", 32);
		sys.click("img_player_next_bt");
		assertShows("c.png", 16);
		assertTrue(!sys.find("img_player_next_bt").isEnabled());
		sys.click("img_player_prev_bt");
		// Two taps step back from c through b to a, the first picture.
		sys.click("img_player_prev_bt");
		assertShows("a.png", 64);
		assertTrue(!sys.find("img_player_prev_bt").isEnabled());
	}

	@Test
	public void phonePhotoShowsWithTheNextAndPreviousOnes() throws IOException {
		openPhoto(false);
		assertBrowses();
	}

	@Test
	public void devicePhotoShowsWithTheNextAndPreviousOnes() throws IOException {
		openPhoto(true);
		assertBrowses();
	}

	/** MusicSetWin, then PhoteMusicSelectActivity: the song's folder, tick it, OK. */
	private void selectMusic(boolean device, String song, String source, int ms) {
		// ShadowMediaPlayer needs MediaInfo for this exact source; ms sets how long the song lasts
		// in looper time.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new MediaInfo(ms, 0));
		sys.click("img_player_music_bt");
		sys.click("music_set_select_bt");
		if (device) {
			sys.click("pms_device_bt");
			sys.click("disk1");
		} else {
			sys.click("Music");
		}
		sys.click(songs.getName());
		sys.click(song);
		sys.click("pms_ok_bt");
		assertTrue(sys.top() instanceof ImgPlayerActivity);
	}

	private MediaPlayer player() {
		// Read by name from the top activity; null once the music is stopped or has ended.
		return ReflectionHelpers.getField(sys.top(), "mediaPlayer");
	}

	private void musicMenu(String item) {
		sys.click("img_player_music_bt");
		sys.click(item);
	}

	@Test
	public void phoneMusicPlaysWhileThePhotosShowUntilStopped() throws IOException {
		openPhoto(false);
		selectMusic(false, "x.mp3", new File(songs, "x.mp3").getPath(), 60000);
		MediaPlayer mp = player();
		assertEquals(State.STARTED, shadowOf(mp).getState());
		sys.click("img_player_next_bt");
		assertShows("c.png", 16);
		// The same instance shows that changing the photo does not restart the music.
		assertSame(mp, player());
		assertEquals(State.STARTED, shadowOf(mp).getState());

		musicMenu("music_set_start_bt");
		assertNull(player());
		// END means the player was released, not just paused.
		assertEquals(State.END, shadowOf(mp).getState());
	}

	@Test
	public void deviceMusicPlaysWhileThePhotosShow() throws IOException {
		openPhoto(true);
		// A device song is registered under the address path the app hands to the player, built
		// from the temporary folder name.
		selectMusic(true, "y.mp3", "http://127.0.0.1:80/data/disk1/Volume1/" + songs.getName() + "/y.mp3", 60000);
		assertEquals(State.STARTED, shadowOf(player()).getState());
		sys.click("img_player_prev_bt");
		assertShows("a.png", 64);
		assertEquals(State.STARTED, shadowOf(player()).getState());
	}

	@Test
	public void repeatPlaysTheMusicAgainAndWithoutItTheMusicEnds() throws IOException {
		openPhoto(false);
		selectMusic(false, "x.mp3", new File(songs, "x.mp3").getPath(), 10000);
		musicMenu("music_set_repeat_cb");
		MediaPlayer first = player();
		// 11 seconds of looper time pass the end of the 10-second song.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		// With repeat ticked, finishing the song leaves a new player in the field.
		assertTrue(player() != first);
		assertEquals(State.STARTED, shadowOf(player()).getState());

		// Unticks repeat, so the next end of the song leaves no player.
		musicMenu("music_set_repeat_cb");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertNull(player());
	}
}
