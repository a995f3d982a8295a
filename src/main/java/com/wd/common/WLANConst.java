/*
 * Integer codes for commands sent to the device, background tasks, device status, callback kinds
 * and connection modes, plus HTTP timeout and port values. The command codes are grouped by range:
 * system 131 to 147, WebDAV 2101 to 2121, storage 605 to 610, DLNA 518 and 519, security 404 and
 * 410, wireless 2201 to 2231, and task cancel 60. Several groups are declared out of numeric
 * order, 606 before 605 for instance, so code should look values up by name and not rely on where
 * they are declared.
 */
package com.wd.common;

/**
 * 公用变量定义类
 *
 */
public class WLANConst { 
	/* 发送的指令 */
	/**系统指令*/
	//获取时间信息
	public final static int COMMAND_SEND_SYSTEM_GET_TIME_INFO = 131;
	//获取时区信息
	public final static int COMMAND_SEND_SYSTEM_GET_TIME_ZONE = 132;
	//设置时间信息
	public final static int COMMAND_SEND_SYSTEM_SET_TIME_INFO = 133;
	//获取系统运行信息
	public final static int COMMAND_SEND_SYSTEM_GET_TIME_RUN = 134;
	//获取主机名称
	public final static int COMMAND_SEND_SYSTEM_GET_HOST_NAME = 141;
	//设置主机名称
	public final static int COMMAND_SEND_SYSTEM_SET_HOST_NAME = 142;
	//设置设备信息
	public final static int COMMAND_SEND_SYSTEM_SET_DEV_SETTING = 143;
	//获取设备信息
	public final static int COMMAND_SEND_SYSTEM_GET_DEV_INFO = 144;
	//获取更新进度
	public final static int COMMAND_SEND_SYSTEM_GET_UPDATE_PROCESS = 145;
	//获取自动升级状态
	public final static int COMMAND_SEND_SYSTEM_GET_AUTO_UPDATE = 146;
	//设置自动升级状态
	public final static int COMMAND_SEND_SYSTEM_SET_AUTO_UPDATE = 147;
	
	/**WEBDAV*/
	//获取目录列表
	public final static int COMMAND_SEND_WEBDAV_PORFIND_FILE_LIST = 2101;
	//分页获取目录列表
	public final static int COMMAND_SEND_WEBDAV_PORFIND_FILE_PAGE_LIST = 2102;
	//文件下载
	public final static int COMMAND_SEND_WEBDAV_GET_DWONLOAD_FILE = 2111;
	//文件上传 
	public final static int COMMAND_SEND_WEBDAV_UPLOAD_FILE = 2112;
	//文件流上传
	public final static int COMMAND_SEND_WEBDAV_UPLOAD_FILE_STRAM = 2113;
	//删除文件
	public final static int COMMAND_SEND_WEBDAV_DELETE_FILE = 2114;
	//创建目录
	public final static int COMMAND_SEND_WEBDAV_MKCOL_FOLDER = 2115;
	//移动文件
	public final static int COMMAND_SEND_WEBDAV_MOVE_FILE = 2116;
	//拷贝文件
	public final static int COMMAND_SEND_WEBDAV_COPY_FILE = 2117;
	//分段获取
	public final static int COMMAND_SEND_WEBDAV_GET_RANGE_FILE = 2118;
	/**分段上传 获取的内容长度*/
	public final static int COMMAND_SEND_WEBDAV_UPLOAD_RANGE_GET = 2119;
	/**分段上传 封包为一段内容*/
	public final static int COMMAND_SEND_WEBDAV_UPLOAD_RANGE_FILE = 2120;
	/**拷贝文件， 获取复制进度 */
	public final static int COMMAND_SEND_WEBDAV_COPY_FILE_SPEED = 2121;
		
	/**磁盘服务操作指令*/
	//获取磁盘信息
	public final static int COMMAND_SEND_STORAGE_DISK_INFO_GET = 606;
	//格式化存储设备
	public final static int COMMAND_SEND_STORAGE_PART_OPT_ACCEPT = 605;
	// 读取设备分区信息
	public final static int COMMAND_SEND_STORAGE_GET_PART_INFO = 609;
	// 移除USB设备信息
	public final static int COMMAND_SEND_STORAGE_REMOVE_USB_DEVICE = 610;
	
	/**数据服务操作指令*/
	//获取DLNA信息
	public final static int COMMAND_SEND_SERVICE_GET_DLNA_INFO = 518;
	//设置DLNA信息
	public final static int COMMAND_SEND_SERVICE_SET_DLNA_INFO = 519;

	/**综合服务*/
	//获取可供配置的磁盘目录
	public final static int COMMAND_SEND_SECURITY_GET_UDIR_LIST = 410;
	
	/**管理员配置*/
	//修改密码
	public final static int COMMAND_SEND_SECURITY_ALTER_PWD = 404;
	
	/**终端后台任务服务*/
	//终止后台任务
	public final static int COMMAND_SEND_COMMAN_CANCEL_TASK = 60;

	
	/** WEBDAV TASK*/
	public final static int COMMAND_TASK_RANGE_ID = 7;
	/**
	 * Task IDs run from 7 to 14 but are declared as 7, 10, 11, 8, 9, 12, 13, 14; the task IDs 101,
	 * 111 and 112 sit apart from this run.
	 */
	public final static int COMMAND_TASK_COPY_ID = 10;
	public final static int COMMAND_TASK_PROP_ID = 11;
	public final static int COMMAND_TASK_DOWNLOAD_ID = 8;
	public final static int COMMAND_TASK_UPLOAD_ID = 9;
	/**
	 * Range upload has two task IDs, 12 and 13, alongside the two WebDAV range-upload commands
	 * 2119 and 2120.
	 */
	public final static int COMMAND_TASK_UPLOAD_RANGE_GET =12;
	public final static int COMMAND_TASK_UPLOAD_RANGE = 13;
	/**后台获取拷贝进度 */
	public final static int COMMAND_TASK_COPY_SPEED= 14;
	
	/**后台获取Dothumb*/
	public final static int COMMAND_TASK_DOTHUMB_ID =101;
	
	//后台获取磁盘信息
	public final static int COMMAND_TASK_GETDISKINFO = 111;
	
	//后台获取自动更新
	public final static int COMMAND_TASK_GETAUTOUPGRED = 112; 

	/**无线连接相关*/
	/** 无线模式 */
	//获取无线模式
	public final static int COMMAND_SEND_WIFINET_WIFI_MODE_GET =2201;
	//设置无线模式
	public final static int COMMAND_SEND_WIFINET_WIFI_MODE_SET =2202;
	//获取wifi信息 
	public final static int COMMAND_SEND_WIFINET_WIFI_INFO_GET =2203;
	//设置wifi信息
	public final static int COMMAND_SEND_WIFINET_WIFI_INFO_SET =2204;
	//获取内网IP
	public final static int COMMAND_SEND_WIFINET_LAN_IP_GET =2205;
	//设置内网IP
	public final static int COMMAND_SEND_WIFINET_LAN_IP_SET =2206;
	// 获取DHCP
	public final static int COMMAND_SEND_WIFINET_DHCP_INFO_GET =2211;
	// 设置DHCP
	public final static int COMMAND_SEND_WIFINET_DHCP_INFO_SET =2212;
	//获取AP列表
	public final static int COMMAND_SEND_WIFINET_AP_LIST_GET =2213;
	//设置AP
	public final static int COMMAND_SEND_WIFINET_AP_CUR_SET =2214;
	//清除AP密码
	public final static int COMMAND_SEND_WIFINET_PWD_CLEAR_SET =2215;
	//获取WAN
	public final static int COMMAND_SEND_WIFINET_WIFI_WAN_GET =2221;
	//设置WAN
	public final static int COMMAND_SEND_WIFINET_WIFI_WAN_SET =2222;
	//使用PPPOE获取WAN
	public final static int COMMAND_SEND_WIFINET_WIFI_WAN_PPPOE_GET =2223;
	//重启设备
	public final static int COMMAND_SEND_WIFINET_WIFI_DEV_RESTART =2231;
	
	/**设备状态*/
	public final static int DEVICE_STATUS_NONE = 0; //未获取到状态，初始状态
	/**
	 * Online is 1 and offline is 2, so a status of 0 matches neither test and needs its own
	 * branch.
	 */
	public final static int DEVICE_STATUS_ONLINE = 1; //在线状态
	public final static int DEVICE_STATUS_OFFLINE = 2; //离线状态
	/**
	 * 30*1000 evaluates to 30000, which is 30 seconds if read as milliseconds.
	 */
	public final static int DEVICE_KEEP_TIME = 30*1000; //检测时间
	
	//回调的方式
	public final static int FUNC_RECALL_TYPE_SUCCESS = 1; //成功的回调
	/**
	 * The callback kinds 1 to 4 are distinct, so a receiver can branch on the value alone.
	 */
	public final static int FUNC_RECALL_TYPE_PROCESS = 2; //通知过程的回调
	public final static int FUNC_RECALL_TYPE_ERRORCODE = 3; //通知服务器返回错误码
	public final static int FUNC_RECALL_TYPE_EXCEPTION = 4; //通知服务器返回异常
	
	/**
	 * The connection modes are not in numeric order: LAN is 1, MINIYUN 2 and WAN 3, with 0 for no
	 * connection, so compare against these constants rather than assuming an order.
	 */
	public final static int CONNECT_CLOUD_MODE_NULL = 0; //客户端未连接
	public final static int CONNECT_DEVICE_MODE_LAN = 1; //连接类型lan
	public final static int CONNECT_DEVICE_MODE_WAN = 3; //连接类型wan 
	public final static int CONNECT_DEVICE_MODE_MINIYUN = 2; //连接类型net
	
	//http Time out time.
	public static final int HTTP_CONNECT_TIMEOUT = 30;
	/**
	 * Both timeouts are plain numbers; the code that uses them decides their unit.
	 */
	public static final int HTTP_CONNECT_TIMEOUT_FOURSECOND = 3;
	public static final int SERVER_PORT_MINIYUN = 9000; 
	public static final int SERVER_PORT_NONO = 0; 
}
