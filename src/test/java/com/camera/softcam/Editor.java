package com.camera.softcam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The editor as the app reaches it: StarterActivity started, the splash passed. */
@RunWith(RobolectricTestRunner.class)
public abstract class Editor {

	/**
	 * The host's media provider: answers the DATA column of a picked picture, and the scan that
	 * starting the camera with a file: URI asks for, with a content: URI for the scanned file.
	 */
	public static class Media extends ContentProvider {
		static String picked;
		static String scanned;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
			return out;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	ActivityController<StarterActivity> controller;
	StarterActivity activity;
	UiFragment editor;

	@Before
	public void startEditor() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		controller = Robolectric.buildActivity(StarterActivity.class).setup();
		activity = controller.get();
		idle();
		editor = (UiFragment) activity.currentFragment;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	void tap(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The popups' documented host: an activity that holds a R.id.popup layout. */
	void addPopupContainer() {
		RelativeLayout popupContainer = new RelativeLayout(activity);
		popupContainer.setId(R.id.popup);
		((ViewGroup) activity.findViewById(R.id.container)).addView(popupContainer);
	}

	static void tapInPopup(int id) {
		View button = popup().getContentView().findViewById(id);
		button.performClick();
		idle();
	}

	static File write(Bitmap picture, Bitmap.CompressFormat format, File file) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(format, 100, out);
		}
		return file;
	}

	/** Takes a picture with the camera app, which writes it where the intent says. */
	AlertDialog takePhoto(Bitmap picture, Bitmap.CompressFormat format) throws IOException {
		tap(R.id.importImage);
		tapInPopup(R.id.camera);
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		write(picture, format, new File(Environment.getExternalStorageDirectory(), "temp/image.jpg"));
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Done in the crop dialog, then waits for FilterTask to show the result. */
	Bitmap crop(AlertDialog dialog) throws InterruptedException {
		Object before = editor.imageView.getDrawable();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return shown(before);
	}

	/** Waits for FilterTask, which works on a background thread, to replace the shown picture. */
	Bitmap shown(Object before) throws InterruptedException {
		waitFor(() -> editor.imageView.getDrawable() != before);
		return ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
	}

	/** Waits up to ten seconds for work on a background thread, idling the main looper. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

}
