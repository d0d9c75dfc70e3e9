/*
 * Checks that the softness and sharpness sliders re-filter the picture when tracking stops, by
 * firing onStopTrackingTouch after setProgress and waiting for the drawable to change. Softness is
 * judged by how far a striped picture's red spread falls. Sharpness is judged by a changed result
 * and by the stored value, which is the progress divided by ten. The last taps check that
 * sharpness keeps its slider value when switching to contrast and back.
 */
package com.camera.softcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.SeekBar;

import org.junit.Test;

/** Softness and sharpness re-filter the picture when the slider is released. */
public class FilterTest extends Editor {

	/** Spread of the red channel: fine detail makes it large, smoothing makes it smaller. */
	private static double spread(Bitmap bitmap) {
		// Population standard deviation, sqrt(mean of squares - square of mean); raw stripes of
		// 120 and 126 in equal halves have mean 123 and spread 3.
		double sum = 0;
		double squares = 0;
		int count = bitmap.getWidth() * bitmap.getHeight();
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				int red = Color.red(bitmap.getPixel(x, y));
				sum += red;
				squares += red * red;
			}
		}
		return Math.sqrt(squares / count - (sum / count) * (sum / count));
	}

	private Bitmap release(SeekBar slider, int progress) throws InterruptedException {
		Object before = editor.imageView.getDrawable();
		slider.setProgress(progress);
		// setProgress alone does not re-filter; the listener's stop callback is what starts the
		// filtering.
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
		return shown(before);
	}

	@Test
	public void softnessSmoothsAndSharpnessIsKept() throws Exception {
		// Low-contrast stripes, below the smart blur's edge threshold.
		Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 120; x++) {
			// x % 4 < 2 gives stripes two pixels wide: columns 0 and 1 at 120, columns 2 and 3 at
			// 126.
			int grey = x % 4 < 2 ? 120 : 126;
			for (int y = 0; y < 120; y++) {
				picture.setPixel(x, y, Color.rgb(grey, grey, grey));
			}
		}
		Bitmap cropped = crop(takePhoto(picture, Bitmap.CompressFormat.PNG));
		SeekBar slider = (SeekBar) activity.findViewById(R.id.customSeek);

		tap(R.id.softness);
		assertEquals(50, slider.getMax());
		Bitmap soft = release(slider, 20);
		assertEquals(cropped.getWidth(), soft.getWidth());
		assertEquals(cropped.getHeight(), soft.getHeight());
		assertTrue(spread(soft) < spread(cropped) / 2);

		tap(R.id.sharpness);
		Bitmap sharp = release(slider, 30);
		// A progress of 30 gives a sharpness value of 3.
		assertEquals(3, editor.sharpnessValue);
		assertFalse(sharp.sameAs(soft));

		tap(R.id.contrast);
		tap(R.id.sharpness);
		assertEquals(30, slider.getProgress());
		assertEquals(3, editor.sharpnessValue);
	}

}
