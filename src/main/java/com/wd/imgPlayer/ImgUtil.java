package com.wd.imgPlayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 图片处理
 */
public class ImgUtil {

	/**
	 * Draws bitmap scaled and centred, keeping its proportions, on a new w x h bitmap and recycles
	 * the source.
	 */
	public static Bitmap onDrawBitmap(Bitmap bitmap, int w, int h) {
		Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		// The smaller ratio fits the whole image: 400x200 into 200x200 gives 0.5, drawn 200x100
		// with its top at 50.
		float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		int dw = (int) (bitmap.getWidth() * scale);
		int dh = (int) (bitmap.getHeight() * scale);
		Rect dst = new Rect((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
		canvas.drawBitmap(bitmap, null, dst, null);
		// The source is recycled, so callers must not use it after this call.
		bitmap.recycle();
		return newBitmap;
	}
}
