/*
 * Message codes 1 to 4 for register messages, each value distinct.
 */
package com.wd.common;

/**
 * 公用变量定义类
 *
 */
public class MainConst {
	public static final int MESSAGE_REGISTER_INITVIEW = 1;
	public static final int MESSAGE_REGISTER_DEVICE = 2;
	public static final int MESSAGE_REGISTER_LOCAL = 3;
	public static final int MESSAGE_REGISTER_LOCAL_WIFI = 4;
	
}
