/*
 * Builds new ARGB_8888 bitmaps by running a library blur or sharpen filter over a bitmap's pixels;
 * sharpening repeats its pass, each time on the last result. Both methods lock the class, so they
 * never run at once.
 */
package com.camera.softcam;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import com.jabistudio.androidjhlabs.filter.SharpenFilter;
import com.jabistudio.androidjhlabs.filter.SmartBlurFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

public final class BitmapFilters {

	public synchronized static Bitmap applyBlur(int amount, Bitmap bitmap) {

		SmartBlurFilter smartFilter = new SmartBlurFilter();
		smartFilter.a();
		smartFilter.a(amount);
		int[] pixels = smartFilter.a(AndroidUtils.a(bitmap), bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(),Config.ARGB_8888);
	}
	
	public synchronized static Bitmap applySharpen(int amount, Bitmap bitmap) {

		// With amount 0 or below the loop never runs and the input bitmap itself is returned;
		// amount 3 gives three passes, each with a fresh filter.
		for (int i = 0; i < amount; i++) {
			
			SharpenFilter sharpenFilter = new SharpenFilter();
			sharpenFilter.a(SharpenFilter.c);
			int[] pixels = sharpenFilter.a(AndroidUtils.a(bitmap),
					bitmap.getWidth(), bitmap.getHeight());

			bitmap = Bitmap.createBitmap(pixels, bitmap.getWidth(),
					bitmap.getHeight(), Config.ARGB_8888);
		}
		return bitmap;
	}

	
}
