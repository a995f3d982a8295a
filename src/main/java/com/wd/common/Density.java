/*
 * Three density step codes, numbered 1 to 3 in order.
 */
package com.wd.common;

public class Density {
	/**
	 * 显示密度 1.0的图片放大  10% ---1
	 */
	public static final int DENSITY_10 = 1;
	public static final int DENSITY_15 = 2;
	public static final int DENSITY_20 = 3;
}
