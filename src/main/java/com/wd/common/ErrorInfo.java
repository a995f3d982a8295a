/*
 * Numeric error codes held as long values, for matching codes returned by a device or server.
 */
package com.wd.common;

public class ErrorInfo {
   
	/**
	 * These fields are static but not final, so they are not compile-time constants: any code can
	 * reassign them, and they cannot be switch case labels.
	 */
	public static long METHOD_NOT_ALLOWED = 405;
	/**
	 * 405 and 404 are the standard HTTP status values for a disallowed method and for a resource
	 * not found.
	 */
	public static long METHOD_NOT_FOUND = 404;
	/**
	 * Each device code's field name ends with its own value, so a code seen in a log can be found
	 * here by searching for the number.
	 */
	public static long IDC_STRING_DEVICE_ERROE_20000005 = 20000005;
	
	public static long IDC_STRING_DEVICE_ERROE_20103209 = 20103209;
	
	public static long IDC_STRING_DEVICE_ERROE_20000001 = 20000001;
	
	/**
	 * The 20104xxx codes lie between 20104000 and 20104243, and values between those listed have
	 * no field.
	 */
	public static long IDC_STRING_DEVICE_ERROE_20104000= 20104000;
	public static long IDC_STRING_DEVICE_ERROE_20104001= 20104001;
	public static long IDC_STRING_DEVICE_ERROE_20104002= 20104002;
	public static long IDC_STRING_DEVICE_ERROE_20104010= 20104010;
	public static long IDC_STRING_DEVICE_ERROE_20104011= 20104011;
	public static long IDC_STRING_DEVICE_ERROE_20104012= 20104012;
	public static long IDC_STRING_DEVICE_ERROE_20104013= 20104013;
	public static long IDC_STRING_DEVICE_ERROE_20104014= 20104014;
	public static long IDC_STRING_DEVICE_ERROE_20104030= 20104030;
	public static long IDC_STRING_DEVICE_ERROE_20104031= 20104031;
	public static long IDC_STRING_DEVICE_ERROE_20104032= 20104032;
	public static long IDC_STRING_DEVICE_ERROE_20104040= 20104040;
	public static long IDC_STRING_DEVICE_ERROE_20104100= 20104100;
	public static long IDC_STRING_DEVICE_ERROE_20104110= 20104110;
	public static long IDC_STRING_DEVICE_ERROE_20104111= 20104111;
	public static long IDC_STRING_DEVICE_ERROE_20104120= 20104120;
	public static long IDC_STRING_DEVICE_ERROE_20104200= 20104200;
	public static long IDC_STRING_DEVICE_ERROE_20104201= 20104201;
	public static long IDC_STRING_DEVICE_ERROE_20104210= 20104210;
	public static long IDC_STRING_DEVICE_ERROE_20104211= 20104211;
	public static long IDC_STRING_DEVICE_ERROE_20104220= 20104220;
	public static long IDC_STRING_DEVICE_ERROE_20104230= 20104230;
	public static long IDC_STRING_DEVICE_ERROE_20104240= 20104240;
	public static long IDC_STRING_DEVICE_ERROE_20104241= 20104241;
	public static long IDC_STRING_DEVICE_ERROE_20104242= 20104242;
	public static long IDC_STRING_DEVICE_ERROE_20104243= 20104243;
}
