/*
 * Covers getting a picture into the editor: a gallery pick read through the media provider's DATA
 * column, a camera shot written to temp/image.jpg under external storage, and the crop dialog that
 * both lead to. No gallery or camera app runs, so each test goes through the import popup and
 * hands the result back to the activity itself. Other cases cover EXIF rotation, cancelling, a
 * missing file, a path taken by a plain file, a recreated activity and unmounted storage.
 */
package com.camera.softcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.camera.softcam.media.CameraConfig;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Import from the gallery or the camera, then the crop dialog. */
public class ImportTest extends Editor {

	/**
	 * One flat colour, so only the picture's size matters to the checks.
	 */
	private static Bitmap picture(int width, int height) {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(90, 140, 200));
		return picture;
	}

	private static Bitmap inCropView(AlertDialog dialog) {
		ImageView image = (ImageView) dialog.findViewById(R.id.ImageView_image);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void galleryPickIsCroppedAndShown() throws Exception {
		// Media.query answers any query with this one path, whatever URI the result carries.
		Media.picked = write(picture(200, 160), Bitmap.CompressFormat.PNG,
				new File(Environment.getExternalStorageDirectory(), "DCIM/picked.png")).getPath();

		tap(R.id.importImage);
		tapInPopup(R.id.gallery);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The crop dialog shows the picked picture at its full width before any cropping.
		assertEquals(200, inCropView(dialog).getWidth());
		Bitmap shown = crop(dialog);
		// The crop's shorter side is scaled to max(0.98 * width, 0.75 * height) of the screen.
		int target = Math.max(Math.round(CameraConfig.screenWidth * 0.98f), Math.round(CameraConfig.screenHeight * 0.75f));
		// A delta of 1 allows for rounding in the scaling.
		assertEquals(target, Math.min(shown.getWidth(), shown.getHeight()), 1);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cameraPhotoIsTurnedUpright() throws Exception {
		tap(R.id.importImage);
		tapInPopup(R.id.camera);
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File photo = new File(Environment.getExternalStorageDirectory(), "temp/image.jpg");
		// The platform turns the file: URI into the media store's URI for that file.
		assertEquals(photo.getPath(), Media.scanned);
		assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
				capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		// The file is written only after the capture intent has started, as a camera app would;
		// the intent only names where it goes.
		write(picture(120, 80), Bitmap.CompressFormat.JPEG, photo);
		ExifInterface exif = new ExifInterface(photo.getPath());
		// A 90 degree orientation tag on a 120 by 80 picture must come out 80 wide and 120 tall in
		// the crop view.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		idle();

		Bitmap upright = inCropView(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(80, upright.getWidth());
		assertEquals(120, upright.getHeight());
	}

	@Test
	public void cancelKeepsThePictureAndUndecodableFilesSayWhy() throws Exception {
		// The first crop is left on the view; the second dialog is cancelled and must leave that
		// same bitmap in place.
		Bitmap first = crop(takePhoto(picture(100, 100), Bitmap.CompressFormat.PNG));

		AlertDialog dialog = takePhoto(picture(50, 70), Bitmap.CompressFormat.PNG);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertSame(first, ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap());

		tap(R.id.importImage);
		tapInPopup(R.id.camera);
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		// With the file deleted the camera result points at nothing, so decoding fails with a
		// toast and no new dialog opens; the latest dialog is still the cancelled one.
		new File(Environment.getExternalStorageDirectory(), "temp/image.jpg").delete();
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		idle();
		assertEquals("Bitmap not created..", ShadowToast.getTextOfLatestToast());
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void cameraStartsWhenItsFoldersAreMissingOrBlocked() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		// A plain file named soft takes the path a folder of that name would use; the camera must
		// still start and create the temp folder.
		assertTrue(new File(root, "soft").createNewFile());
		tap(R.id.importImage);
		tapInPopup(R.id.camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertTrue(new File(root, "temp").isDirectory());
	}

	@Test
	public void importWorksAfterRotationAndInThePopupsHost() throws Exception {
		// recreate() gives a new activity instance, so the field is replaced before the helpers
		// use it.
		activity = controller.recreate().get();
		idle();
		assertTrue(takePhoto(picture(100, 100), Bitmap.CompressFormat.PNG).isShowing());

		// The second half runs with an R.id.popup layout in place, the host the popups look up
		// when they inflate.
		addPopupContainer();
		tap(R.id.importImage);
		tapInPopup(R.id.gallery);
		assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void cameraNeedsMountedStorage() {
		// With storage removed, the camera branch must stop before any intent, toast, and close
		// the import popup.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		tap(R.id.importImage);
		tapInPopup(R.id.camera);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("SD is not available..!!", ShadowToast.getTextOfLatestToast());
		assertFalse(popup().isShowing());
	}

}
