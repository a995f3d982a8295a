package com.wd.jni;

import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * Thin JNI binding to the native library loaded below; every method except the static block is
 * implemented natively, so names and signatures must match the native symbols exactly.
 */
public class  DeviceCommunicateInter {
	
	/**
	 * 初始化通信库
	 * @param bCleaninvaliddevice 是否清除无效设备，若在使用前使用 GetDeviceStatus() 判断过，
	 * 此处填写 false 即可。 
	 * @param sDevicelistxml 设备列表配置文件，
	 * 若 GetDeviceStatus() 传入 null，这里就必须设置为初始化所需的配置文件路径
	 * @return 0：成功，-1：失败
	 */
    public native int InitCommunicateDll(boolean bCleaninvaliddevice, String sDevicelistxml);
    
    /**
     * 退出通信库
     */
    public native void ExitCommunicateDll(); 
    
    /**
     * 注册设备 （需单独线程执行）
     * @param SRRegisterInfo（注册设备信息）
     * @param sReceivestring * 推送的指令字符串（exp:"RECEIVEFINGERPRINT$name@ooxx$detail@ooxx.ppt@$"）
     * 外加传入列表
     * @return 0：成功, 非0 为错误码
     */
    public native int DoRegisterDevice(RegisterInfo SRRegisterInfo, TaskReceive sReceivestring);

    /**
     * 取消注册设备
     * @param SRRegisterInfo 注册设备信息
     * @return 0：成功, 非0 为错误码
     */
    public native int UnRegisterDevice(RegisterInfo SRRegisterInfo);
    
    /**
     * 判断设备是否注册
     * @param sDeviceID 设备ID
     * @return true 为已注册
     */
    public native boolean IsDeviceRegister(String sDeviceID);

    /**
     * 设备在线状态
     * @param sDeviceID 设备ID，若传入 null，表示要执行设备有效性检测，
     * 并返回目前有效的设备数量
     * @return 0 || 1：在线，0：查询的设备不在线，1：所有查询设备都在线，
     * 非0非1：（第二个非0非1，负值为接口执行错误，如：-1，-2...；正值为有效设备数量，如：2,3...）
     */
    public native int GetDeviceStatus(String sDeviceID); 

    /**
     * 发送任务（需单独线程执行）
     * @param STaskSend 发送的任务信息指定（exp:"LIST"）
     * @return 0：成功, 非0 为错误码
     */
    public native int SendCommandToDevice(TaskSend STaskSend);
    
    /**
     * Native entry points with no Java body; renaming or changing parameter types breaks the
     * native linkage.
     */
    public native void RecallCommandHandle();
    public native void RecallOfflineHandle(RegisterDeviceStatus RegisterDeviceStatus);

    static {
        // Runs once when the class is first loaded; if the library is missing, an
        // UnsatisfiedLinkError is thrown before any native call can be made.
        System.loadLibrary("CommunicateDevice");
    }
}
