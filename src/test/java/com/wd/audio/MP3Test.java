/*
 * Assembles tags byte by byte: v2 joins text and APIC frames, frame and size lay out each frame
 * header, v1 fills a fixed 128-byte block, and cat joins the pieces with AUDIO. assertTags writes
 * the bytes to a temporary file and parses them both ways, comparing every field and the cover.
 */
package com.wd.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.wd.audio.bean.SongInfo;

/**
 * Tag rules of the app's MP3 parsing, on a phone file (path) and on a device file (bytes read over HTTP).
 * Its builders make the MP3 files of the player's tests too.
 */
public class MP3Test {

	/** MPEG-1 Layer III frames, 128 kbit/s 44.1 kHz, 417 bytes each. */
	public static final byte[] AUDIO = new byte[417 * 10];
	/** A PNG of more than 127 bytes, so that plain and syncsafe frame sizes differ. */
	public static final byte[] COVER;

	static {
		// 0x55 fills the gaps; each 417-byte frame starts with the same four-byte header.
		Arrays.fill(AUDIO, (byte) 0x55);
		for (int i = 0; i < AUDIO.length; i += 417) {
			System.arraycopy(new byte[] { (byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64 }, 0, AUDIO, i, 4);
		}
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		// Each pixel differs, so the PNG cannot compress down to a few bytes.
		for (int n = 0; n < 256; n++) {
			img.setRGB(n % 16, n / 16, n * 0x10305);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", png);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		COVER = png.toByteArray();
	}

	/** An ID3v2.ver tag: title, artist, the cover, album; UTF-16 text and cover description (v2.3), or UTF-8 text and none (v2.4). */
	public static byte[] v2(int ver, String title, String artist, String album) {
		// Frame order: TIT2, TPE1, APIC, TALB. APIC carries a text-encoding byte, the MIME type
		// with its NUL, picture type 3, the description and its terminator, then COVER.
		byte[] body = cat(text(ver, "TIT2", title), text(ver, "TPE1", artist),
				frame(ver, "APIC", cat(new byte[] { (byte) (ver == 3 ? 1 : 0) }, "image/png\0".getBytes(), new byte[] { 3 },
						ver == 3 ? cat("cover".getBytes(Charset.forName("UTF-16")), new byte[2]) : new byte[1], COVER)),
				text(ver, "TALB", album));
		// Header: ID3, version, revision 0, flags 0, then the tag size, which is syncsafe in both
		// versions, unlike v2.3 frame sizes.
		return cat(new byte[] { 'I', 'D', '3', (byte) ver, 0, 0 }, size(body.length, true), body);
	}

	public static byte[] v1(String title, String artist, String album, String year) {
		byte[] t = new byte[128];
		int pos = 0;
		for (String s : new String[] { "TAG", title, artist, album, year }) {
			System.arraycopy(s.getBytes(), 0, t, pos, s.length());
			// Fields start at 3, 33, 63 and 93: TAG, then 30 bytes each for title, artist and
			// album, then the year; the rest stays zero.
			pos += pos == 0 ? 3 : 30;
		}
		return t;
	}

	public static byte[] cat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}

	private static byte[] text(int ver, String id, String s) {
		return frame(ver, id, cat(new byte[] { (byte) (ver == 3 ? 1 : 3) },
				s.getBytes(Charset.forName(ver == 3 ? "UTF-16" : "UTF-8"))));
	}

	private static byte[] frame(int ver, String id, byte[] body) {
		// Frame header: four-letter id, size, two zero flag bytes.
		return cat(id.getBytes(), size(body.length, ver == 4), new byte[2], body);
	}

	private static byte[] size(int n, boolean syncsafe) {
		// Syncsafe keeps 7 bits per byte: 200 becomes 00 00 01 48, while plain bytes give 00 00 00
		// C8.
		return syncsafe ? new byte[] { (byte) (n >> 21 & 0x7F), (byte) (n >> 14 & 0x7F), (byte) (n >> 7 & 0x7F), (byte) (n & 0x7F) }
				: new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n };
	}

	/** Parses the file from the phone (path) and from the device (bytes); both give these tags. */
	private static void assertTags(byte[] mp3, String title, String artist, String album, String year, byte[] cover)
			throws Exception {
		File f = File.createTempFile("mp3test", ".mp3");
		Files.write(f.toPath(), mp3);
		try {
			// The path constructor and the byte-array constructor must agree.
			for (MP3 m : new MP3[] { new MP3(f.getPath()), new MP3(mp3) }) {
				SongInfo s = m.getSongInfo();
				// trim drops the padding of fixed-width v1 fields, since String.trim removes NULs
				// and spaces.
				assertEquals(title, s.getTitle().trim());
				assertEquals(artist, s.getArtist().trim());
				assertEquals(album, s.getAlbum().trim());
				assertEquals(year, s.getYear());
				assertArrayEquals(cover, m.getBitmapData());
			}
		} finally {
			f.delete();
		}
	}

	@Test
	public void v2TagsGiveTextAndCover() throws Exception {
		for (int ver = 3; ver <= 4; ver++) {
			assertTags(cat(v2(ver, "Tïtle", "Ärtist", "Älbum"), AUDIO), "Tïtle", "Ärtist", "Älbum", null, COVER);
		}
	}

	@Test
	public void v1TagWinsAndItsBlankFieldsFallBackToV2() throws Exception {
		assertTags(cat(AUDIO, v1("Beta Song", "Bob Artist", "Second Album", "1999")),
				"Beta Song", "Bob Artist", "Second Album", "1999", null);
		// v1's empty title and album fall back to v2, while its artist and year win; the cover
		// comes from v2.
		assertTags(cat(v2(3, "A title longer than thirty bytes", "v2 artist", "v2 album"), AUDIO, v1("", "v1 artist", "", "2004")),
				"A title longer than thirty bytes", "v1 artist", "v2 album", "2004", COVER);
	}

	@Test
	public void fileWithoutTagsGivesEmptyInfo() throws Exception {
		assertTags(AUDIO, "", "", "", null, null);
	}

	@Test
	public void big5TextIsDecoded() throws Exception {
		// Encoding byte 0 with Big5 bytes; the tag size is syncsafe, the v2.3 frame size plain.
		byte[] body = frame(3, "TIT2", cat(new byte[1], "一首歌".getBytes("Big5")));
		assertTags(cat(new byte[] { 'I', 'D', '3', 3, 0, 0 }, size(body.length, true), body, AUDIO), "一首歌", "", "", null, null);
	}

	@Test
	public void fileLoadedByNameCanBeDeleted() throws Exception {
		File f = File.createTempFile("mp3test", ".mp3");
		Files.write(f.toPath(), AUDIO);
		new MP3(f.getPath()).deleteMp3File();
		assertFalse(f.exists());
	}
}
