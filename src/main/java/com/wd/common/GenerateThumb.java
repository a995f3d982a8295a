/*
 * Makes PNG thumbnails from two kinds of source. Image files are decoded by fitSizeImg at a sample
 * rate chosen from the file size. Audio files give embedded picture bytes through MP3, with a
 * bundled drawable as the fallback. Both handlers pass the bitmap to ImgUtil.onDrawBitmap with 128
 * and 128, write the result to the thumbnail path, recycle it and can delete the source file.
 * Exceptions are caught and printed, so callers never get one back.
 */
package com.wd.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wd.audio.MP3;
import com.wd.imgPlayer.ImgUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import taiwan.iodata.wd.activities.R;

/**
 * 生成缩略图(图片  歌曲  其它暂不生成）
 *
 */
@SuppressLint({ "ParserError", "ParserError" })
public class GenerateThumb {

	/**
	 * 通过文件图片生成缩略图,然后放到缩略图路径
	 * 
	 * @param origiFilePath  ---原始的图片文件路径
	 * @param thumbFilePath --- 缩略图保存的路径
	 * @param isDeleteOrigiFile -- 是否删除原始的图片.
	 */
	public static void HandlePictureThumb(String origiFilePath, String thumbFilePath, boolean isDeleteOrigiFile){
	    Bitmap bitmap = null;
		try{
			// fitSizeImg deletes the original as soon as decoding ends, so if the thumbnail write
			// fails afterwards the original is already gone.
			bitmap = fitSizeImg(origiFilePath, isDeleteOrigiFile);
			bitmap = ImgUtil.onDrawBitmap(bitmap, 128, 128);
		    File thumb = new File(thumbFilePath); 
			// FileOutputStream replaces any existing file, and it throws if the parent folder is
			// missing; the catch below only prints that.
			FileOutputStream fos = new FileOutputStream(thumb);
		    // PNG ignores the quality value. The stream is flushed only when compress reports
		    // success, and closed in any case.
		    try {
		    	if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
		    		fos.flush(); 
		    	}
		    } finally {
		    	fos.close(); 
		    }
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(bitmap!=null && !bitmap.isRecycled()){
				bitmap.recycle();
				System.gc();
			}
		}
	}
	
	/**
	 * 通过歌名进行处理，主要是获得歌曲显示专辑的图片
	 * 
	 * @param context  上下文信息
	 * @param origiFilePath  音频文件路径
	 * @param thumbFilePath   缩略图保存路径
	 * @param isDeleteOrigiFile   是否删除原始文件
	 */
	public static void HandleMusicThumb(Context context,String origiFilePath, String thumbFilePath, boolean isDeleteOrigiFile){
		Bitmap bitmap = null;
		MP3 mp3 = null;
		try{
			mp3 = new MP3(origiFilePath,true);
			byte[] imageBuffer = mp3.getBitmapData();
			// A null buffer means no picture came from the MP3, and undecodable bytes make
			// decodeStream return null too; both cases reach the drawable fallback.
			if (null != imageBuffer) {
				InputStream buffin = new ByteArrayInputStream(imageBuffer,   
		                0, imageBuffer.length);  
				BitmapFactory.Options opts = new BitmapFactory.Options();   
		        opts.inJustDecodeBounds = false;   
		        opts.inSampleSize = 1;   
		  
		        bitmap = BitmapFactory.decodeStream(buffin, null, opts);	
				buffin.close();
			}
			//ID3数据出错或是没数据。
			if(bitmap == null){
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.music);       
			}
			bitmap = ImgUtil.onDrawBitmap(bitmap, 128, 128);
			File thumb = new File(thumbFilePath); 
			FileOutputStream fos = new FileOutputStream(thumb);
		    try {
		    	if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
		    		fos.flush();
		    	}
		    } finally {
		    	fos.close();
		    }
		    if (bitmap!=null && !bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				// If the MP3 constructor threw, mp3 is still null here, and the
				// NullPointerException that follows is printed by the inner catch.
				if(isDeleteOrigiFile){
					mp3.deleteMp3File();
				}
				mp3.deleteObject(); 
			}catch(Exception e){
				System.out.println("mp3 为空？ ");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 根据图片的路径和大小选择采样率并解码图片
	 * 
	 * @param path - 图片文件的路径
	 * @param isDeleteOrigiFile - 是否删除原始图片
	 * @return 解码后的图片，失败时为null
	 */
	public static Bitmap fitSizeImg(String path, boolean isDeleteOrigiFile){
		Bitmap resizeBmp = null;
		boolean isNeedDelete = false;
		File file = null;
		try {
			if(path == null || path.length() < 1){
				isNeedDelete = false;
				return null;
			}
				
			file = new File(path);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			
			// Under 50 KiB decodes at full size, 50 KiB up to 800 KiB uses 2, 800 KiB up to 1 MiB
			// uses 4, and anything larger uses 6. For example, 512000 bytes is at least 307200 and
			// below 819200, so inSampleSize is 2.
			if(file.length() < 20 * 1024){
				opts.inSampleSize = 1;
			}else if(file.length() < 50 * 1024){
				opts.inSampleSize = 1;
			}else if(file.length() < 300 * 1024){
				opts.inSampleSize = 2;
			}else if(file.length() < 800 *1024){
				opts.inSampleSize = 2;
			}else if(file.length() < 1024 * 1024){
				opts.inSampleSize = 4;
			}else{
				opts.inSampleSize = 6;
			}
			resizeBmp = BitmapFactory.decodeFile(file.getPath(), opts);
		} catch (Exception e) {
			isNeedDelete = false;
		}finally{
			// Deletion runs in finally, so with the flag set the source is removed even when
			// decoding fails. A missing file has length 0 and decodes to null.
			if (isDeleteOrigiFile && (file != null)) {
				file.delete();
			}
		}
		return resizeBmp;
	} 
}
