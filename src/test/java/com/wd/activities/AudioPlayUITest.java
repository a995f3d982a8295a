/*
 * Tests the built-in audio player and the choice to open music in another app. Before each test it
 * writes tagged and untagged MP3 files to a folder in the phone's Music and to the same folder on
 * disk1. Each test then drives the app through AppSystem clicks and checks the tags on screen, the
 * cover, whether MediaPlayer is playing, and the intents handed to other apps. The MediaPlayer
 * shadow reports a fixed length for every source, so each player can start.
 */
package com.wd.activities;

import static com.wd.audio.MP3Test.AUDIO;
import static com.wd.audio.MP3Test.cat;
import static com.wd.audio.MP3Test.v1;
import static com.wd.audio.MP3Test.v2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.wd.AppCase;
import com.wd.common.GlobalConst;

public class AudioPlayUITest extends AppCase {

	/**
	 * The chooser entry that opens the built-in player.
	 */
	private static final String BUILT_IN = "Open with the built-in player";
	/**
	 * Named after the temporary device root, so each test gets its own folder.
	 */
	private String folder;
	private File phone;

	/** Music in a folder of the phone's Music and of disk1, both named after this test's device. */
	@Before
	public void makeMusic() throws Exception {
		// Each data source reports 180000 ms with no prepare delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		folder = root.getName();
		phone = new File("/sdcard/WDisk/Music", folder);
		// a.mp3 has a v2 tag before the audio, b.mp3 a v1 tag after it, and c.mp3 neither.
		write(phone, "a.mp3", cat(v2(3, "Alpha Song", "Ann Artist", "First Album"), AUDIO));
		write(phone, "b.mp3", cat(AUDIO, v1("Beta Song", "Bob Artist", "Second Album", "1999")));
		write(phone, "c.mp3", AUDIO);
		// d.mp3 has both tags, with the year only in v1, so the shown year must come from v1 and
		// the rest from v2; e.mp3 is untagged.
		write(new File(disk, folder), "d.mp3", cat(v2(4, "Delta Song", "Dan Artist", "Fourth Album"), AUDIO, v1("", "", "", "2004")));
		write(new File(disk, folder), "e.mp3", AUDIO);
	}

	@After
	public void removeMusic() {
		// Also removes same-named folders under the app's music and picture save paths.
		delete(phone);
		delete(new File(GlobalConst.SDCARD_SAVE_PATH + "WDisk/Music/" + folder));
		delete(new File(GlobalConst.PICTURE_SAVE_PATH + folder));
	}

	@Test
	public void playsPhoneMusicWithTagsAndCover() {
		play("a.mp3");
		// a.mp3 has no year, which shows as undefine.
		assertShows("Alpha Song", "Ann Artist", "First Album", "undefine");
		assertTrue(cover());
		// The first click pauses and the second resumes.
		sys.click("audio_play_bt");
		assertFalse(AudioPlayUI.mediaPlayer.isPlaying());
		sys.click("audio_play_bt");
		assertTrue(AudioPlayUI.mediaPlayer.isPlaying());
		sys.click("audio_next_bt");
		assertShows("Beta Song", "Bob Artist", "Second Album", "1999");
		// b.mp3 has no cover, so the placeholder shows, and the next track keeps playing.
		assertFalse(cover());
		assertTrue(AudioPlayUI.mediaPlayer.isPlaying());
		sys.click("audio_prev_bt");
		assertShows("Alpha Song");
	}

	@Test
	public void playsDeviceMusicOverHttp() {
		// Plays from disk1 through the device's shares, not from the phone.
		login();
		sys.click("disk1");
		sys.click(folder);
		sys.click("d.mp3");
		sys.click(BUILT_IN);
		assertShows("Delta Song", "Dan Artist", "Fourth Album", "2004");
		assertTrue(cover());
		assertTrue(AudioPlayUI.mediaPlayer.isPlaying());
		sys.click("audio_next_bt");
		// Untagged e.mp3 shows its file name and undefine.
		assertShows("e.mp3", "undefine");
		assertTrue(AudioPlayUI.mediaPlayer.isPlaying());
	}

	@Test
	public void leavingKeepsPlayingAndNowPlayingReturns() {
		play("b.mp3");
		// Leaving the player with BACK does not stop the music.
		sys.back();
		assertTrue(sys.top() instanceof MainBrowerActivity);
		assertTrue(AudioPlayUI.mediaPlayer.isPlaying());
		// The Now playing entry of the More menu returns to the player with b.mp3's tags.
		sys.click("menu_more_bt");
		sys.click("Now playing");
		assertTrue(sys.top() instanceof AudioPlayUI);
		assertShows("Beta Song", "Bob Artist", "1999");
	}

	@Test
	public void callPausesAndItsEndResumes() {
		play("b.mp3");
		// Ringing pauses; off-hook and then idle resume.
		sys.call(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(AudioPlayUI.mediaPlayer.isPlaying());
		sys.call(TelephonyManager.CALL_STATE_OFFHOOK);
		sys.call(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(AudioPlayUI.mediaPlayer.isPlaying());
	}

	@Test
	public void opensMusicInAnotherApp() {
		openPhoneFolder();
		// This press hands a.mp3 to another app straight away.
		sys.press("a.mp3", null);
		assertHanded("a.mp3");
		sys.click("c.mp3");
		sys.click("Remember my choice");
		sys.click("Open with another app");
		assertHanded("c.mp3");
		// The remembered choice opens the next tap without asking.
		sys.click("b.mp3");
		assertHanded("b.mp3");
		assertFalse(sys.shows(BUILT_IN));
		assertTrue(sys.top() instanceof MainBrowerActivity);
	}

	@Test
	public void callEndLeavesPausedMusicPaused() {
		// Paused by the user before the call, so the call's end must not resume it.
		play("b.mp3");
		sys.click("audio_play_bt");
		sys.call(TelephonyManager.CALL_STATE_RINGING);
		sys.call(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(AudioPlayUI.mediaPlayer.isPlaying());
	}

	private void openPhoneFolder() {
		login();
		sys.click("Phone");
		sys.click("Music");
		sys.click(folder);
	}

	private void play(String name) {
		openPhoneFolder();
		sys.click(name);
		sys.click(BUILT_IN);
		assertTrue(sys.top() instanceof AudioPlayUI);
		assertTrue(AudioPlayUI.mediaPlayer.isPlaying());
	}

	private void assertShows(String... texts) {
		for (String t : texts) {
			// The tags come from a worker thread, which may end after the system settled.
			for (int n = 0; n < 10 && !sys.shows(t); n++) {
				sys.settle();
			}
			assertTrue(t + "\n" + sys.screen(), sys.shows(t));
		}
	}

	/** Whether the player shows the track's cover (16 px wide), not its placeholder (48 px). */
	private boolean cover() {
		return ((BitmapDrawable) ((ImageView) sys.find("audio_cover_iv")).getDrawable()).getBitmap().getWidth() == 16;
	}

	private void assertHanded(String name) {
		Intent i = sys.handed.get(sys.handed.size() - 1);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("audio/*", i.getType());
		assertEquals(new File(phone, name).getPath(), i.getData().getPath());
	}

	private static void write(File dir, String name, byte[] data) throws Exception {
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), data);
	}

	private static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		File[] in = f.listFiles();
		for (int n = 0; in != null && n < in.length; n++) {
			delete(in[n]);
		}
		f.delete();
	}
}
