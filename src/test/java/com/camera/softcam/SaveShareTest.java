/*
 * Checks that saving writes what the picture view shows, colour filter included, as a timestamped
 * PNG in the SoftCam folder of external storage. The file is recorded in MediaUtils.lastSavedFile,
 * and the share popup opens. Share buttons send that file's file: URI through a chooser, aimed at
 * one app's package when the package manager resolves it, or show a toast when it does not. Saving
 * with no picture shown writes nothing and opens no popup.
 */
package com.camera.softcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.SeekBar;

import com.camera.softcam.media.MediaUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Save what the picture view shows, then share the saved file. */
public class SaveShareTest extends Editor {

	/**
	 * A flat 120 by 120 picture of grey 100 goes through the camera path and the crop, so any
	 * centre pixel shows the filter's effect.
	 */
	private void showGreyPicture() throws Exception {
		Bitmap grey = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		grey.eraseColor(Color.rgb(100, 100, 100));
		crop(takePhoto(grey, Bitmap.CompressFormat.PNG));
	}

	@Test
	public void saveWritesTheFilteredViewAndOffersSharing() throws Exception {
		showGreyPicture();
		// Brightness 60 turns 100 into about 228, which the saved file must carry.
		tap(R.id.brightness);
		((SeekBar) activity.findViewById(R.id.customSeek)).setProgress(60);

		tap(R.id.save);
		assertEquals("Image Saved in gallery..", ShadowToast.getTextOfLatestToast());
		File saved = MediaUtils.lastSavedFile;
		assertEquals(new File(Environment.getExternalStorageDirectory(), "SoftCam"), saved.getParentFile());
		// The name is soft, eight date digits, an underscore, six time digits, then .png.
		assertTrue(saved.getName().matches("soft\\d{8}_\\d{6}\\.png"));
		Bitmap file = BitmapFactory.decodeFile(saved.getPath());
		// The size matches the view rather than the source bitmap, so the file is a drawing of the
		// view.
		assertEquals(editor.imageView.getWidth(), file.getWidth());
		assertEquals(editor.imageView.getHeight(), file.getHeight());
		assertEquals(228, Color.red(file.getPixel(file.getWidth() / 2, file.getHeight() / 2)), 2);
		assertTrue(popup().isShowing());
	}

	@Test
	public void sharePopupOpensInItsHost() throws Exception {
		showGreyPicture();
		addPopupContainer();
		tap(R.id.save);
		assertTrue(popup().isShowing());
		assertTrue(popup().getContentView().findViewById(R.id.otherShare).isShown());
	}

	@Test
	public void saveWithoutPictureSavesNothing() {
		tap(R.id.save);
		assertNull(popup());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "SoftCam").exists());
	}

	@Test
	public void shareGoesToTheMatchingAppOrSaysToInstallIt() throws Exception {
		ResolveInfo whatsApp = new ResolveInfo();
		whatsApp.activityInfo = new ActivityInfo();
		whatsApp.activityInfo.packageName = "com.whatsapp";
		whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
		// Only this package resolves a send of image/png, so its button finds a target and
		// twitShare finds none.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), whatsApp);
		showGreyPicture();

		tap(R.id.save);
		tapInPopup(R.id.whatsAppShare);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", share.getPackage());
		assertEquals(Uri.fromFile(MediaUtils.lastSavedFile), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// Each share button closes the popup, so save is tapped again to reopen it.
		tap(R.id.save);
		tapInPopup(R.id.twitShare);
		assertEquals("Please Install App First..", ShadowToast.getTextOfLatestToast());

		tap(R.id.save);
		tapInPopup(R.id.otherShare);
		chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		assertEquals(Uri.fromFile(MediaUtils.lastSavedFile),
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
	}

}
