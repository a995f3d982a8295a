/*
 * Picks a drawable icon for a file-type code and decodes images into Bitmaps. getPicID turns a
 * type code string into a resource ID, which can be passed to the resource overload of
 * getShowBitmap, while the path overload decodes a file from local storage. The class keeps no
 * state, so its methods can be called in any order.
 */
package com.wd.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import taiwan.iodata.wd.activities.R;

public class AdapterType {
	
	
	/**
	 * Matches typestr exactly against fixed codes, so a null typestr throws, and a code with
	 * spaces or leading zeros such as "03" gets the default icon.
	 */
	public int getPicID(String typestr,int ex) {
		int PicID = 0;
		if (typestr.equals("0")) {
			// Only code "0" looks at ex. A value of 1 picks the alternate folder icon and any
			// other value picks the plain one.
			if(ex==1){
				PicID = R.drawable.ex_folder;
			}else{
				PicID = R.drawable.folder;
			}
		} else if (typestr.equals("1")) {
			PicID = R.drawable.film; 
			 
		} else if (typestr.equals("7")) {
			PicID = R.drawable.swf; 
			 
		} else if (typestr.equals("2")) {
			PicID = R.drawable.music;
			 
		} else if (typestr.equals("3")) {
			PicID = R.drawable.photo; 
		} else if (typestr.equals("4")) {
			PicID = R.drawable.txt;
			 
		} else if (typestr.equals("8")) {
			PicID = R.drawable.pdf; 
			 
		}
		else if (typestr.equals("10")) {
			PicID = R.drawable.word;
			 
		}else if (typestr.equals("11")) {
			PicID = R.drawable.excel; 
			 
		}else if (typestr.equals("12")) {
			PicID = R.drawable.ppt;
 
		}else if (typestr.equals("9")) {
			PicID = R.drawable.chm;
			 
		} 
		else if (typestr.equals("5")) {
			PicID = R.drawable.network;
		} 
		else if (typestr.equals("6")) {//安装程序图标
			PicID = R.drawable.apk;
		} 
		else {
			// Any unlisted code lands here, so the method never returns 0.
			PicID = R.drawable.def;
		}
		
		return PicID;
	}

	/**
	 * Decodes the raw resource at full size. It returns null if BitmapFactory cannot decode it.
	 */
	public Bitmap getShowBitmap(Context context, int PicID) {
		Bitmap canvasTemp = null;
		// 以下利用BitmapFactory去读给个输入流,资源文件
		InputStream is = context.getResources().openRawResource(PicID);
		BitmapFactory.Options ops = new BitmapFactory.Options();
		// Full decode at scale 1, so large images use full memory.
		ops.inJustDecodeBounds = false;
		ops.inSampleSize = 1;
		canvasTemp = BitmapFactory.decodeStream(is, null, ops);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return canvasTemp;
	}

	/**
	 * Returns null when the file does not exist or cannot be decoded. The caller must check for
	 * null.
	 */
	public Bitmap getShowBitmap(Context context, String srcPath) {
		Bitmap canvasTemp = null;
		// 以下利用BitmapFactory去读给个输入流,本地文件
		InputStream is;
		try {
			is = new FileInputStream(srcPath);
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inJustDecodeBounds = false;
			ops.inSampleSize = 1;
			canvasTemp = BitmapFactory.decodeStream(is, null, ops);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        
		return canvasTemp;
	}

	
	
}
