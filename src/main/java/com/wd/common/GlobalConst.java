/*
 * Shared constants for thumbnail naming, file type codes and fixed local storage paths.
 */
package com.wd.common;

/**
 * 全局变量定义
 *
 */
public class GlobalConst {  
	
	//缩略图的路径
	public static final String THUMB_FOLDER_NAME = "/.Thumbs/";  
	//缩略图后缀名
	public static final String THUMB_SUFFIX_NAME = ".png";
	//在文件夹里面不能创建如下符号
	public static final String FOLDER_ERROR = "\\/:*?<>|";
	
	//目录类型
	public static final String foldertype = "0";
	//文件类型
	public static final String movetype = "1";
	/**
	 * The type codes are the strings "0" to "13", one per kind, so they are compared with equals,
	 * not ==.
	 */
	public static final String musictype = "2";
	public static final String phototype = "3";
	public static final String txttype = "4";
	public static final String htmtype = "5";
	public static final String apktype = "6";
	public static final String swftype = "7";
	public static final String pdftype = "8";
	public static final String chmtype = "9";
	public static final String doctype = "10";
	public static final String xlstype = "11";
	public static final String ppttype = "12";
	public static final String unknowntype = "13";	
	
	//下载公用的目录路径.
	public static final String DOWNLOAD_TEMP_PATH = "/sdcard/WDisk/tmp"; 
	/**
	 * DOWNLOAD_TEMP_PATH has no trailing slash, while each of the five folders below it ends in
	 * one and can take a file name directly.
	 */
	public static final String SAVA_TMP_NAME = "tmp";
	
	public static final String PICTURE_SAVE_PATH = "/sdcard/WDisk/tmp/picture/"; //照片保存路径
	public static final String THUMB_SAVE_PATH = "/sdcard/WDisk/tmp/thumb/";  // 缩略图下载路径
	public static final String MUSIC_SAVE_PATH = "/sdcard/WDisk/tmp/music/";//音乐保存路径
	public static final String SDCARD_SAVE_PATH = "/sdcard/WDisk/tmp/sdcard/"; //SD卡保存路径	
	public static final String FILE_SAVE_PATH = "/sdcard/WDisk/tmp/file/"; //文件保存路径

	
	/**
	 *缺省的路径保存路径 
	 */
	public static final String default_extrasd_bind = "/extrasd_bind";
	/**
	 * The mount roots are absolute with no trailing slash, and the Music, Photos, Documents and
	 * Videos names carry no slash, so joining either needs a separator.
	 */
	public static final String default_ext_card = "/ext_card";
	public static final String default_sdcard = "/sdcard";
	public static final String default_sdcard2 = "/sdcard2";
	public static final String default_mnt = "/mnt";
	public static final String default_emmc = "/emmc";
	/**
	 * This folder is the common parent of the temp tree above and of the log folder below.
	 */
	public static final String default_sd_save_folder="/sdcard/WDisk";
	public static final String default_sd_muiscfolder="Music";
	public static final String default_sd_photosfolder="Photos";
	public static final String default_sd_documentsfolder="Documents";
	public static final String default_sd_videosfolder="Videos";
	
	/**是否mp3文件*/
	public static final String isMp3=".mp3";
	
	/**
	 * Ends with a slash, like the temp subfolders.
	 */
	public static final String log_save_path = "/sdcard/WDisk/log/"; //log 路径
	
}
