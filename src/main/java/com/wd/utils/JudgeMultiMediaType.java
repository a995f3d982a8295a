/*
 * Classifies a path by the type code UtilTools.getFileType gives it: "1" is video and "3" is
 * image.
 */
package com.wd.utils;

import com.wd.common.UtilTools;

/**
 * 依副檔名判斷多媒體類型
 */
public class JudgeMultiMediaType {

	public static boolean isVideoFileType(String path) {
		return UtilTools.getFileType(path).equals("1");
	}

	public static boolean isImageFileType(String path) {
		return UtilTools.getFileType(path).equals("3");
	}
}
