// Stand-in under the name the app calls (see README: stubs/): a(Bitmap) gives a bitmap's ARGB
// pixels, row by row.
package com.jabistudio.androidjhlabs.filter.util;

import android.graphics.Bitmap;

public final class AndroidUtils {

	private AndroidUtils() {
	}

	public static int[] a(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}

}
