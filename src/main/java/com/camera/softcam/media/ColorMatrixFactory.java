package com.camera.softcam.media;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public final class ColorMatrixFactory {

	/**
	 * Brightness and contrast as one filter on red, green and blue; alpha is untouched. Both
	 * values run from 0 to 100 and 10 is neutral: out = (in - 128) * contrast / 10 + 128 +
	 * (brightness - 10) * 2.55.
	 */
	public static ColorFilter createColorFilter(int brightness, int contrast) {

		float scale = contrast / 10f;
		float offset = 128f * (1f - scale) + (brightness - 10) * 2.55f;

		ColorMatrix colorMatrix = new ColorMatrix(new float[] {
				scale, 0, 0, 0, offset,
				0, scale, 0, 0, offset,
				0, 0, scale, 0, offset,
				0, 0, 0, 1, 0 });

		return new ColorMatrixColorFilter(colorMatrix);
	}

}
