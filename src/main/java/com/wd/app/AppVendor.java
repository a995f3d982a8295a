/*
 * Holds vendor and product-line name constants and answers feature questions about the connected
 * device. Each check compares AppInitGlobal.devInfo, or AppInitGlobal.deviceInfo, against these
 * constants and against APP_VENDOR_INFO and APP_VENDOR_INFO_OTHER. Those two fields start empty,
 * so results depend on them having been assigned first. Some checks build on others: isIntenso
 * uses isNotDLNA, and havePPPOEllimit uses isNotBringNetworkPort2.
 */
package com.wd.app;

public class AppVendor {
	public static final String APP_IOGEAR = "IOGEAR";
	public static final String APP_INTENSO = "INTENSO";
	public static final String APP_AIGO = "AIGO";
	public static final String APP_VERBATIM ="VERBATIM";
	public static final String APP_POWER7 ="POWER7";
	
	/**
	 * isHasDLNA looks for the first value. The second constant repeats the value of the last
	 * vendor constant above.
	 */
	public static final String APP_OTHER_DLNA = "LENOVO";
	public static final String APP_OTHER_PPPOE = "POWER7";

	/**
	 * Product-line names, matched exactly and case-sensitively against the device's type line.
	 */
	public static final String APP_PLINE_rlwifidisk = "rlwifidisk";
	public static final String APP_PLINE_rlwifidisklan = "rlwifidisklan";
	public static final String APP_PLINE_rlwifidisklan_hub = "rlwifidisklan_hub";
	public static final String APP_PLINE_rlwifisd = "rlwifisd";
	public static final String APP_PLINE_rlwifisdrj45 = "rlwifisdrj45";
	public static final String APP_PLINE_rlwifiport = "rlwifiport";
	public static final String APP_PLINE_rlwifidongle = "rlwifidongle";
	public static final String APP_PLINE_rlwifidonglerj45 ="rlwifidonglerj45";
	public static final String APP_PLINE_rlwifibattery = "rlwifibattery";
	
	public static final String APP_PLINE_plx782x_1disk = "plx782x-1disk";
	public static final String APP_PLINE_plx782x_2disk = "plx782x-2disk";
	public static final String APP_PLINE_plx810_1disk = "plx810-1disk";
	public static final String APP_PLINE_plx782x_4disk = "plx782x-4disk";
	
	/**頒布渠道*/
	public static String APP_VENDOR_INFO = "";
	/**頒布渠道ex:IOGEAR/public*/
	public static String APP_VENDOR_INFO_OTHER = "";
	/**固件版本tag*/
	public static final String APP_FIRMWARE_VERSION = "2";
	
	/**過期時間*/
	public static final String Expiry_date = "2012-9-9";
	
	/**
	 * Result codes for isNotCompareFirmware. The code below returns only AV_VENDOR_NOTM or 0.
	 */
	public final static int AV_VENDOR_NOTM = 1;
	public final static int AV_VERSION_NOTM = 2;
	public final static int AV_PROLINE_NOTM = 3;
	
	/**
	 * 頒布渠道不同
	 * @return 0:相同 1：頒布渠道不同
	 */
	public static int isNotCompareFirmware(){
		// Starts at 0, meaning a match. The two later checks run after the vendor check and can
		// reset it to 0, so their order decides the result.
		int mflag = 0;
		
		
		if(AppInitGlobal.devInfo!=null ){
			// The device vendor is upper-cased before comparing, so APP_VENDOR_INFO only matches
			// when it is upper case. A null or empty device vendor counts as a match. Example:
			// device vendor "abc" gives 0 against "ABC" and 1 against "XYZ".
			if(AppInitGlobal.devInfo.getVendor()!=null&&!AppInitGlobal.devInfo.getVendor().equals("") && !AppInitGlobal.devInfo.getVendor().toUpperCase().equals(APP_VENDOR_INFO)){
				mflag = AV_VENDOR_NOTM;
			}
			
			// A device whose upper-cased vendor equals APP_POWER7 and whose version is non-null is
			// accepted regardless of the check above.
			if(AppInitGlobal.devInfo.getVersion()!=null && AppInitGlobal.devInfo.getVendor()!=null && AppInitGlobal.devInfo.getVendor().toUpperCase().equals(APP_POWER7)){
				mflag = 0;
			}
			
			// When the app vendor is that same constant, any device vendor other than the two
			// named ones is accepted. This comparison is case-sensitive, unlike the one above.
			if(AppVendor.APP_VENDOR_INFO.equals(AppVendor.APP_POWER7) && AppInitGlobal.devInfo.getVendor()!=null && !AppInitGlobal.devInfo.getVendor().equals(AppVendor.APP_IOGEAR) && !AppInitGlobal.devInfo.getVendor().equals(AppVendor.APP_VERBATIM)){ 
				mflag = 0;
			}
			AppInitGlobal.devInfo.getVersion();
			
			
		}
		return mflag;
	}
	/**
	 * type  rlwifidisklan/rlwifidisklan_hub/rlwifisdrj45/rlwifidonglerj45/rlwifibattery 的不彈 wifi port
	 * @return 
	 */
	public static boolean isNotBringNetworkPort(){
		// Ends true only when devInfo is set, and its type line is non-empty and not one of the
		// four excluded lines, and it is not the battery line with APP_VENDOR_INFO_OTHER set.
		// Example: "rlwifisd" gives true, while "rlwifidisklan" or an empty type line gives false.
		boolean IS = true;
		if(AppInitGlobal.devInfo!=null &&  !AppInitGlobal.devInfo.getTypeLine().equals("") && !AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifidisklan) && !AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifidisklan_hub) && !AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifisdrj45) && !AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifidonglerj45)){
			// The battery line stays true while APP_VENDOR_INFO_OTHER is empty.
			if(AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifibattery) && !AppVendor.APP_VENDOR_INFO_OTHER.equals("")){
				
				IS = false;
				
			}
		}else{
			IS = false;
		}
		return IS;
	}
	
	/**
	 * type  rlwifidisk不彈 wifi port
	 * @return 
	 */
	public static boolean isNotBringNetworkPort2(){
		boolean IS = false;
		// True only for an exact rlwifidisk type line. A null devInfo gives false.
		if(AppInitGlobal.devInfo!=null &&  !AppInitGlobal.devInfo.getTypeLine().equals("") && AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifidisk)){
			IS = true;
			
		}
		
		return IS;
	}
	
	/**
	 * type  rlwifisdrj45不彈dlna
	 * @return 
	 */
	public static boolean isNotDLNA(){
		boolean IS = false;
		// True only for an exact rlwifisdrj45 type line.
		if(AppInitGlobal.devInfo!=null &&  !AppInitGlobal.devInfo.getTypeLine().equals("") && AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifisdrj45)){
			IS = true;
			
		}
		
		return IS;
	}
	
	
	/** 
	 * @return 
	 * 判断当前登陆的设备是否属于上面的 rlwifi 产品线
	 */
	public static boolean isNotMoreUser(){
		// Reads deviceInfo, not devInfo, with no null check, so deviceInfo and its type line must
		// be set before calling. It returns true for any of the nine rlwifi lines.
		return AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifidisk)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifidisklan)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifidisklan_hub)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifisd)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifisdrj45)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifiport)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifidonglerj45)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifidongle)
		|| AppInitGlobal.deviceInfo.getDTypeLine().equals(APP_PLINE_rlwifibattery);
	}

	/** 
	 * @return 
	 * 判断当前登陆的设备 是不是
	 * RL_SD
	 * RL_SD_RJ45
	 * RL_SD_DONGLE_RJ45
	 * RL_PORTABLE
	 * RL_S_DONGLE
	 * RL_SD_BATTERY 
	 */
	public static boolean isSDDisk(){
		// Returns false when devInfo or its type line is null. It returns true for the six SD,
		// port, dongle and battery lines, but not for the disk lines.
		return AppInitGlobal.devInfo!=null && AppInitGlobal.devInfo.getTypeLine()!=null 
			&& (AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifisd)
					|| AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifisdrj45)
					|| AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifidonglerj45)
					|| AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifiport)
					|| AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifidongle)
					|| AppInitGlobal.devInfo.getTypeLine().equals(APP_PLINE_rlwifibattery));
	}

	/**
	 * 賦予超限制權利
	 * @return
	 */
	public static boolean havePPPOEllimit(){
		// True when the app vendor is one of the two listed constants and the device is not on the
		// rlwifidisk line.
		return (AppVendor.APP_VENDOR_INFO.equals(AppVendor.APP_AIGO)
				|| AppVendor.APP_VENDOR_INFO.equals(AppVendor.APP_POWER7))
				&& !isNotBringNetworkPort2();
	}
	
	/**
	 * type  rlwifisdrj45不彈dlna
	 * @return DLNA開啟無效
	 */
	public static boolean isIntenso(){
		// Needs both the vendor match and the rlwifisdrj45 type line that isNotDLNA checks.
		return AppVendor.APP_VENDOR_INFO.equals(AppVendor.APP_INTENSO) && AppVendor.isNotDLNA();
	}
	
	public static boolean isHasDLNA(){
		// Compares APP_VENDOR_INFO exactly, including case.
		return AppVendor.APP_VENDOR_INFO.equals(AppVendor.APP_OTHER_DLNA);
	}
}
