package com.wd.common;

import android.content.Context;
import android.os.StatFs;

import com.wd.app.AdapterType;
import com.wd.app.AppInitGlobal;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import taiwan.iodata.wd.activities.R;

/**
 * 公用工具方法 (全部為 static)
 */
public final class UtilTools {

	/**
	 * HTTP port of the device's file service: the port 80 that the send structs use by default, as
	 * neither RegisterInfo nor DeviceInfo carries one.
	 */
	public static final int DEVICE_HTTP_PORT = 80;

	/** 副檔名對應的類型碼, 與 LocalHandleDaoImpl.queryFileList 的表相同; 其他為 "13" */
	private static final String[][] FILE_TYPES = {
		{ "1", "mp4", "3gp", "mpg", "mkv", "avi", "asf", "wmv", "mpeg", "mov", "rmvb", "flv", "vob",
			"amv", "ts", "tp", "dat", "ram", "nsv", "rm", "m4v", "divx", "ogm" },
		{ "2", "mp3", "wma", "ogg", "aac", "aac+", "aac-lc", "amr-nb", "wav", "midi", "ape", "flac",
			"aiff", "asx", "dts", "fla", "lse", "m4a", "mid" },
		{ "3", "jpg", "jpeg", "png", "bmp", "jpe", "gif", "tif", "pcx" },
		{ "7", "swf" }, { "4", "txt" }, { "5", "htm" }, { "8", "pdf" }, { "9", "chm" },
		{ "10", "doc", "docx" }, { "11", "xls", "xlsx" }, { "12", "ppt", "pptx" }, { "6", "apk" } };

	/** ID3v1 的曲風表 (編號 -> 名稱) */
	public static Map<Integer, String> style = new HashMap<Integer, String>();
	static {
		// The list position is the genre number, so the order must not change: 0 is Blues.
		String[] genres = ("Blues,Classic Rock,Country,Dance,Disco,Funk,Grunge,Hip-Hop,Jazz,Metal,"
				+ "New Age,Oldies,Other,Pop,R&B,Rap,Reggae,Rock,Techno,Industrial,Alternative,Ska,"
				+ "Death Metal,Pranks,Soundtrack,Euro-Techno,Ambient,Trip-Hop,Vocal,Jazz+Funk,Fusion,"
				+ "Trance,Classical,Instrumental,Acid,House,Game,Sound Clip,Gospel,Noise,AlternRock,"
				+ "Bass,Soul,Punk,Space,Meditative,Instrumental Pop,Instrumental Rock,Ethnic,Gothic,"
				+ "Darkwave,Techno-Industrial,Electronic,Pop-Folk,Eurodance,Dream,Southern Rock,Comedy,"
				+ "Cult,Gangsta,Top 40,Christian Rap,Pop/Funk,Jungle,Native American,Cabaret,New Wave,"
				+ "Psychadelic,Rave,Showtunes,Trailer,Lo-Fi,Tribal,Acid Punk,Acid Jazz,Polka,Retro,"
				+ "Musical,Rock & Roll,Hard Rock").split(",");
		for (int i = 0; i < genres.length; i++) {
			style.put(i, genres[i]);
		}
	}

	/** 字串資源中的 %DISK% 換成本應用所連的磁盤名稱 (app_name) */
	public static String replaceWifiDiskNmae(int resId, Context context) {
		return context.getString(resId).replace("%DISK%", context.getString(R.string.app_name));
	}

	public static boolean createFolderInSdcard(String createdir) {
		File folder = new File(createdir);
		// Also false when the folder already exists.
		return !folder.exists() && folder.mkdirs();
	}

	/** 字節數 -> "x.xxB/KB/MB/GB" */
	public static String FormetFileSize(String fileS) {
		// Throws NumberFormatException on text that is not a number. "1536" gives "1.50KB".
		long size = Long.parseLong(fileS);
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}

	/**
	 * Decodes a UTF-8 %-encoded path or name. '+' is kept as it is, and a string that is not
	 * %-encoded (a plain local path) comes back unchanged.
	 */
	public static String getInfoUTF8toStr(String str) {
		try {
			// URLDecoder turns '+' into a space, so '+' is escaped first: "a+b%20c" gives "a+b c".
			return URLDecoder.decode(str.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			// A lone '%' or a bad escape makes decode throw, and the input is then returned as it
			// is.
			return str;
		}
	}

	/** 名稱 %-編碼 (UTF-8), 用於設備路徑; 空格為 %20 */
	public static String getUTF8Info(String str) {
		try {
			// URLEncoder writes a space as '+', which is not a space in a URL path. A real '+' is
			// already "%2B".
			return URLEncoder.encode(str, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * URL of a device file for an HTTP GET: the device's address, then the device path with each
	 * segment %-encoded (a path that is already encoded is decoded first).
	 */
	public static String getDeviceFileUrl(String devicePath) {
		StringBuilder url = new StringBuilder("http://"
				+ AppInitGlobal.login_registerinfo.getIP() + ":" + DEVICE_HTTP_PORT);
		// Decoding first means encoded and plain paths give the same URL. Empty segments from a
		// leading or double '/' are dropped: "/music/a b.mp3" gives ".../music/a%20b.mp3".
		for (String name : getInfoUTF8toStr(devicePath).split("/")) {
			if (name.length() > 0) {
				url.append("/").append(getUTF8Info(name));
			}
		}
		return url.toString();
	}

	public static String getRandomUUID() {
		return UUID.randomUUID().toString();
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		// False when the file is missing.
		return file.exists() && file.delete();
	}

	/** 存儲卷的總大小 (字節) */
	public static long getCardMemorySize(String path) {
		StatFs sf = new StatFs(path);
		// Widened to long before multiplying, so cards over 2 GB do not overflow int.
		return (long) sf.getBlockSize() * sf.getBlockCount();
	}

	/** 文件名 -> 類型碼 "1".."13" */
	public static String getFileType(String fileName) {
		// With no '.', lastIndexOf gives -1 and the whole name is taken as the extension.
		// "Song.MP3" gives "mp3", so "2".
		String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		for (String[] types : FILE_TYPES) {
			// Index 0 holds the type code, so the search starts at 1.
			for (int i = 1; i < types.length; i++) {
				if (types[i].equals(ext)) {
					return types[0];
				}
			}
		}
		return "13";
	}

	/** 類型碼 -> 圖標 */
	public static int getImageResource(String type) {
		return new AdapterType().getPicID(type, 0);
	}
}
