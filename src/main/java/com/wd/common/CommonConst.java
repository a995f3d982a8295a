/*
 * Shared string keys, marker strings, paths and integer codes used across the app. No value here
 * is computed, so each one only has to match its counterpart elsewhere. A key and the values
 * stored under it are separate: REGISTER_MODE_KEY names the setting, and the REGISTER_MODE codes
 * are what it holds.
 */
package com.wd.common;

/**
 * 公用变量定义类
 *
 */
public class CommonConst {
	/**
	 * 下次启动自动登录标志
	 */
	public static final String OPEN_DEFAULT = "OPENDEFAULT";
	
	public static final String OPEN_DEFAULT_WHERE = "OPENDEFAULTWHERE";
	
	/**
	 * 缺省的连接方式
	 */
	public static final String CONNECTMODE = "CONNECTMODE";
	
	/**
	 * 注册成功后的操作方式。
	 */
	public static final String REGISTER_MODE_KEY = "REGISTERMODE";
	/**
	 * The five register mode values 1 to 5 are all distinct, so a stored mode maps to exactly one
	 * of them.
	 */
	public static final int REGISTER_MODE_SIMPLE = 1; 
	public static final int REGISTER_MODE_COMPLEX = 2;
	
	public static final int REGISTER_MODE_SELWIFI =3;
	public static final int REGISTER_MODE_SUCCESS =4;
	
	public static final int REGISTER_MODE_FIRMWARE =5;
	
	//试用账号保存文件
	public static final String SAVE_USER_INFO = "wifi_disk_data";
	
	//默认的用户名和密码
	public static final String DEFAUT_NAME = "admin";
	public static final String DEFAUT_PASS = "";
	
	//向设备发消息标识
	public static final String DEVICE_ID_FLAG = "ID";
	public static final String DEVICE_IP_FLAG = "IP";
	public static final String DEVICE_USERNAME_FLAG = "NAME";
	public static final String DEVICE_PASSWORD_FALG = "PASSWORD";
	
	/**
	 * Both paths carry a leading and a trailing slash, so they join to other path parts without
	 * adding separators.
	 */
	public static final String FIND_DEVICE_PAHT = "/data/";
	
	public static final String FIND_VOLUMN_PATH = "/Volume1/";
	
	public static final String IS_DELETE = "delete";
	public static final String IS_DELETEFAIL = "deletefailed";
	public static final String IS_EXIT = "exit";
	public static final String IS_OK = "ok";
	
	public static final String IS_EXPIRY_DATE = "Expiry_date";
    
	/**
	 * 设备是否处于离线的状态下
	 */
	public static final int DEVICE_OFF_LINE = 1111;
	/**
	 * 1100, 1101 and 1111 share one range but never collide, so one handler can tell them apart by
	 * value alone.
	 */
	public static final int HANDLE_DOING = 1100;
	public static final int HANDLE_DONE = 1101;  
	
	/**
	 * 查看照片大图时默认的获得图片的个数
	 */
	public static final int CURPAGE_SHOW_COUNT = 200;
	
	//自动登录方式常量
	public static final int AUTO_REGISTER_INITIATIVE = 1;
	public static final int AUTO_REGISTER_PASSIVE = 2;
	
	//照片路径
	public static final String PHOTO_SAVE_PATH = "/sdcard/DCIM/Camera/"; 

	//加载进度值标签
	public static final int PROGRESS_LOADING = 1;
	public static final int PROGRESS_INTO_DEVCIE = 2;
	public static final int PROGRESS_INTO_LOCAL = 3;
	
}
