package com.camera.softcam;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, the host's part only (README: mvn -B test -Dtest=StartSoftCam): starts SoftCam as
 * the launcher would, lets the splash pass and writes a picture of the screen to
 * target/softcam-start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSoftCam {

	@Test
	public void start() throws Exception {
		StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/softcam-start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("SoftCam's screen: " + file);
	}

}
