/*
 * Tests whether a byte pair falls in the lead-byte and trail-byte ranges of GB2312, GBK or BIG5
 * double-byte characters, comparing unsigned values against fixed bounds.
 */
package com.wd.audio;

public class CnCharsetChecker {
	/**
	 * 如果是GB2312字符集则返回true
	 */
	public static boolean isGB2312(byte byte0, byte byte1) {
	    // Masking with 0xff turns a negative byte such as (byte)0xB0 into 176, so the range checks
	    // compare unsigned values.
	    int ub0 = byte0 & 0xff;
	    int ub1 = byte1 & 0xff;
	
	    return ub0 >= 0xa1 && ub0 <= 0xf7 && ub1 >= 0xa1 && ub1 <= 0xfe;
	}
	
	/**
	 * 如果是GBK字符集则返回true
	 */
	public static boolean isGBK(byte byte0, byte byte1) {
		 int ub0 = byte0 & 0xff;
	    int ub1 = byte1 & 0xff;
	
	    return ub0 >= 0x81 && ub0 <= 0xfe
	            && ((ub1 >= 0x40 && ub1 <= 0x7e) || (ub1 >= 0x80 && ub1 <= 0xfe));
	}
	
	/**
	 * 如果是BIG5字符集则返回true
	 */
	public static boolean isBIG5(byte byte0, byte byte1) {
	    int ub0 = byte0 & 0xff;
	    int ub1 = byte1 & 0xff;
	
	    return ub0 >= 0xa1 && ub0 <= 0xf9
	            && ((ub1 >= 0x40 && ub1 <= 0x7e) || (ub1 >= 0xa1 && ub1 <= 0xfe));
	}
}
