/*
 * Holds state for the whole app as static fields: login registration info, device status, version
 * info, disk and partition lists, and connection flags. Other classes read these fields directly.
 * For example, AppVendor checks devInfo and deviceInfo, and App.isOffLine checks
 * login_registerinfo and regDevStatus.
 */
package com.wd.app;

import android.content.SharedPreferences;

import com.wd.bean.DiskInfoSaveList;
import com.wd.bean.PartInfoSaveList;
import com.wd.dao.InitAndDestroyJniLib;
import com.wd.jni.DeviceCommunicateInter;
import com.wd.jni.SearchDevice;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;

public class AppInitGlobal {
    /**
     * Creating an instance is what initialises the native layer through InitAndDestroyJniLib. The
     * static fields exist without it.
     */
    public AppInitGlobal(){
        InitAndDestroyJniLib.initJniLib();
    }

    /** 是否第一次连接 
     * （主要区分 设备列表与登陆的区别）
     * （true表示显示登陆的 false 表示显示设备列表 ） */
    public static boolean isNotFristInto = false;
    /** 设备连接信息(登陆后状态) */
    public static RegisterInfo login_registerinfo = new RegisterInfo();
    
    /** 存储Diskinfo信息 */
    public static DiskInfoSaveList  diskInfoSaveList = new DiskInfoSaveList();
    /** 全局保存修改分区的信息 */
    public static PartInfoSaveList  partInfoSaveList = new PartInfoSaveList();
    /** 设备的版本信息 */
    public static DevInfo devInfo  = new DevInfo();
    
    /**
     * Device online state. App.isOffLine and isDeviceLineOff treat DEVICE_STATUS_OFFLINE here as
     * offline.
     */
    public static RegisterDeviceStatus regDevStatus = new RegisterDeviceStatus();
    /** 当前连接wifi的networkid */
    public static int curWifiNetworkId;
    /** 当前磁盘列表 */
    public static DeviceInfoList devicelist;
    /** 磁盘信息Ect 用于当前设备列表当前分区列表是否有修改*/
    public static DeviceInfo deviceInfo;
    /** searchDevice */
    public static SearchDevice searchDevice;
    /** 传输类（核心链接的类） */
    public static DeviceCommunicateInter DevCommInter;
    /** 保存登录信息 */
    public static   SharedPreferences loginInfoRecord;
    /** 是否正在查询diskinfo是否切换 */
    public static boolean QueryDiskStart = false;
    
    /** 登陆方式（默认为0,0代表为wd,1代表dlna）*/
    public static int loginMode=0;
    
    /** 是否需要扫描SDcard目录 */
    public static boolean isNeedScanSDcard = false;
}
