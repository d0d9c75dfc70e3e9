/*
 * Drives the Facebook import path end to end: picture files written under external storage's
 * facebook folder become an album of photos, because Request answers the "me" path from those
 * folders. Picking a photo in OwnAlbum saves it into the SoftCam folder, sets
 * CameraConfig.imagePath and finishes with RESULT_OK, and the editor turns that result into the
 * crop dialog. An undecodable file instead ends in RESULT_CANCELED with a toast. Separate tests
 * cover FBPhoto equality and the network check made before OwnAlbum opens.
 */
package com.camera.softcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.camera.softcam.media.CameraConfig;
import com.sromku.simple.fb.entities.FBPhoto;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A picture from a Facebook album, through OwnAlbum and back to the crop dialog. */
public class FacebookTest extends Editor {

	/**
	 * The picture is one flat colour, so any pixel, such as (5, 5), tells which file ended up
	 * shown.
	 */
	private static Bitmap picture(int color) {
		Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		return picture;
	}

	/** A phone's app always has a signature, which OwnAlbum logs the hash of. */
	private void signTheApp() {
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.camera.softcam").signatures =
				new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
	}

	@Test
	public void albumPhotoIsDownloadedAndCropped() throws Exception {
		File album = new File(Environment.getExternalStorageDirectory(), "facebook/Holidays");
		write(picture(Color.RED), Bitmap.CompressFormat.PNG, new File(album, "a.png"));
		write(picture(Color.BLUE), Bitmap.CompressFormat.PNG, new File(album, "b.png"));
		signTheApp();

		tap(R.id.importImage);
		tapInPopup(R.id.face);
		// The editor only records the intent it starts for a result, so the test builds OwnAlbum
		// itself from that same intent.
		Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(OwnAlbum.class.getName(), open.getComponent().getClassName());

		OwnAlbum ownAlbum = Robolectric.buildActivity(OwnAlbum.class, open).setup().get();
		idle();
		GridView grid = (GridView) ownAlbum.findViewById(R.id.fb_photo_grid);
		// Two PNGs in one folder give two grid cells, sorted by file name, so position 1 is b.png,
		// the blue one.
		assertEquals(2, grid.getAdapter().getCount());
		ImageView second = (ImageView) grid.getAdapter().getView(1, null, grid);
		// The thumbnail arrives later, so the test polls until the cell's ImageView has a
		// drawable.
		waitFor(() -> second.getDrawable() != null);
		assertEquals(Color.BLUE, ((BitmapDrawable) second.getDrawable()).getBitmap().getPixel(5, 5));

		second.performClick();
		// Clicking a cell saves the photo and then finishes the activity; waiting on isFinishing
		// covers the work done off the main thread.
		waitFor(ownAlbum::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(ownAlbum).getResultCode());
		File saved = new File(CameraConfig.imagePath);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "SoftCam"), saved.getParentFile());
		assertTrue(saved.getName().startsWith("FB_Image"));
		assertEquals(Color.BLUE, BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5));

		// OwnAlbum runs apart from the editor here, so its result is handed back by hand against
		// the original intent.
		shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
		idle();
		ImageView cropped = (ImageView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ImageView_image);
		assertEquals(Color.BLUE, ((BitmapDrawable) cropped.getDrawable()).getBitmap().getPixel(5, 5));
	}

	@Test
	public void undecodablePhotoIsNotPassedOnAsSaved() throws Exception {
		File album = new File(Environment.getExternalStorageDirectory(), "facebook/Holidays");
		album.mkdirs();
		// These bytes decode as no image, but the .jpg ending still lists the file as a photo in
		// the album.
		Files.write(new File(album, "c.jpg").toPath(), "not a picture".getBytes());
		signTheApp();

		OwnAlbum ownAlbum = Robolectric.buildActivity(OwnAlbum.class).setup().get();
		idle();
		GridView grid = (GridView) ownAlbum.findViewById(R.id.fb_photo_grid);
		grid.getAdapter().getView(0, null, grid).performClick();
		waitFor(ownAlbum::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(ownAlbum).getResultCode());
		assertEquals("Bitmap not created..", ShadowToast.getTextOfLatestToast());
		// The missing SoftCam folder shows that nothing was written, not even an empty file.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "SoftCam").exists());
	}

	@Test
	public void photosCompareByTheirIds() {
		// Two photos with no fields set compare equal and hash alike.
		assertTrue(new FBPhoto().equals(new FBPhoto()));
		assertEquals(new FBPhoto().hashCode(), new FBPhoto().hashCode());
	}

	@Test
	public void withoutNetworkNothingOpens() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports no connection; the face button must then
		// toast and start nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(R.id.importImage);
		tapInPopup(R.id.face);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Enable Internet Connection..", ShadowToast.getTextOfLatestToast());
	}

}
