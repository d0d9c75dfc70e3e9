/*
 * Checks that the brightness and contrast sliders set a colour filter on the editor's picture
 * view, by drawing one grey pixel through that filter and reading it back. Brightness is set
 * first, so the contrast step measures both combined. The last tap checks that the brightness
 * slider restores its earlier value.
 */
package com.camera.softcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

/** Brightness and contrast as a live colour filter on the picture view. */
public class AdjustTest extends Editor {

	/**
	 * Draws one grey pixel through the view's current filter onto a fresh bitmap and returns its
	 * red channel; the input is equal on all three channels, so red stands for all of them.
	 */
	private int throughPictureView(int grey) {
		Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.rgb(grey, grey, grey));
		Bitmap shown = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(editor.imageView.getColorFilter());
		new Canvas(shown).drawBitmap(source, 0, 0, paint);
		return Color.red(shown.getPixel(0, 0));
	}

	@Test
	public void brightnessAndContrastFilterThePictureView() {
		SeekBar slider = (SeekBar) activity.findViewById(R.id.customSeek);
		assertNull(editor.imageView.getColorFilter());

		tap(R.id.brightness);
		assertEquals("Brightness", ((TextView) activity.findViewById(R.id.seekText)).getText().toString());
		assertEquals(100, slider.getMax());
		slider.setProgress(60);
		// 100 + (60 - 10) * 2.55
		assertEquals(228, throughPictureView(100), 1);

		tap(R.id.contrast);
		assertEquals("Contrast", ((TextView) activity.findViewById(R.id.seekText)).getText().toString());
		// The contrast slider shows 10, the neutral value, not the 60 left by brightness, so each
		// setting keeps its own value.
		assertEquals(10, slider.getProgress());
		slider.setProgress(20);
		// (100 - 128) * 2 + 128, lightened by the brightness: contrast spreads from mid-grey
		assertEquals(200, throughPictureView(100), 1);
		// With brightness 60, 160 maps to (160 - 128) * 2 + 128 + 127.5 = 319.5, so the result
		// clamps at 255.
		assertEquals(255, throughPictureView(160), 1);

		tap(R.id.brightness);
		assertEquals(60, slider.getProgress());
	}

}
