/*
 * Storage, media-scan, connectivity and sharing helpers for images on external storage. saveBitmap
 * writes a PNG under a timestamped name, records it in lastSavedFile and asks the media scanner to
 * index it; SharePopup later passes that file to shareToApp. createTempImageFile makes an empty
 * PNG in the soft folder and stores its path in CameraConfig.imagePath. Most checks report failure
 * with a short toast as well as the return value.
 */
package com.camera.softcam.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class MediaUtils {
	/**
	 * Set only after saveBitmap has written and closed its stream; SharePopup reads it, so it
	 * stays null until a first save succeeds.
	 */
	public static File lastSavedFile;

	/**
	 * Get Orientation of image
	 * 
	 * @param imagePath
	 *            source path
	 * @return angle
	 */
	public static int getExifRotation(String imagePath) {
		// Stays 0 when the file can't be read, the tag is missing, or the orientation is normal or
		// mirrored; for example ORIENTATION_ROTATE_90 gives 90.
		int angle = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imagePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				// We only recognize a subset of orientation tag values
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
				}
			}
		}
		return angle;
	}


	@SuppressLint("SimpleDateFormat")
	public static File createTempImageFile(Context context) {

		File createdFile = null;

		// Returns null when external storage isn't mounted writable or the file can't be made.
		if (isExternalStorageReady(context)) {

			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/soft/");

			if (!myDir.exists())
				myDir.mkdirs();

			String timeStamp = createTimestampName("soft");

			try {
				// createTempFile inserts its own generated characters between prefix and suffix,
				// so two calls in the same second still get distinct files.
				createdFile = File.createTempFile(timeStamp, ".png", myDir);

				CameraConfig.imagePath = createdFile.getAbsolutePath();
				scanMediaFile(createdFile,context);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return createdFile;
	}

	public static File saveBitmap(Bitmap bitmap, Context context,
			String folderName) {
		File mediaFolder;
		File mediaFile;
		FileOutputStream outStream = null;

		String root = Environment.getExternalStorageDirectory().toString();
		mediaFolder = new File(root, folderName);

		if (!mediaFolder.exists()) {
			mediaFolder.mkdirs();
		}

		// Names have one-second resolution, so a second save within the same second reuses the
		// name and the delete below replaces the earlier file.
		String timeStamp = createTimestampName("soft");
		String imageFileName = timeStamp + ".png";

		mediaFile = new File(mediaFolder, imageFileName);

		if (mediaFile.exists()) {
			mediaFile.delete();
		}

		try {

			outStream = new FileOutputStream(mediaFile);

			// PNG is lossless, so the quality argument 90 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
			outStream.flush();
			outStream.close();
			
			lastSavedFile=new File(mediaFile.getAbsolutePath());
			

			scanMediaFile(mediaFile,context);

			Toast.makeText(context, "Image Saved in gallery..", Toast.LENGTH_SHORT).show();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mediaFile;
	}
	

	/**
	 * Asks the media scanner, through a broadcast, to index this single file so gallery apps can
	 * list it; the call returns without waiting for the scan.
	 */
	public static void scanMediaFile(File file,Context context) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}
	
	@SuppressLint("SimpleDateFormat")
	private static String createTimestampName(String filename) {

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		return filename + timeStamp;
	}
	
	public static boolean isExternalStorageReady(Context context) {
		
		boolean ready=false;
		String state = Environment.getExternalStorageState();

		// Only a writable mount counts as ready; a read-only mount or any other state returns
		// false after a toast that says which case it was.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			ready = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			Toast.makeText(context, "sd card is not writeable", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "SD is not available..!!", Toast.LENGTH_SHORT).show();
		}

		return ready;
	}
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		Toast.makeText(context,"Enable Internet Connection..",Toast.LENGTH_SHORT).show();
		return false;
	}
	
	
	
	@SuppressLint("DefaultLocale")
	public static void shareToApp(String appName,Context context,File file){
		// Without a connection nothing happens beyond the toast from isNetworkAvailable; an empty
		// activity list also ends silently.
		if (isNetworkAvailable(context)) {
			String mediaType="image/png";
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType(mediaType);
			boolean found=false;
			
			PackageManager pm=context.getPackageManager();
			List<ResolveInfo> appsList=pm.queryIntentActivities(share, 0);
			
			if (!appsList.isEmpty()) {
				for (ResolveInfo info : appsList) {
					// Matching is a substring test on lowercased names, so appName must be
					// lowercase; the first activity whose package or class name contains it wins
					// and the intent is pinned to that package.
					if (info.activityInfo.packageName.toLowerCase().contains(appName) 
					|| info.activityInfo.name.toLowerCase().contains(appName)) {
						share.putExtra(Intent.EXTRA_SUBJECT, "subject");
						share.putExtra(Intent.EXTRA_TEXT, "your text");
					    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				        share.setPackage(info.activityInfo.packageName);	
				        found = true;
				        break;
				    }
				}
				if (found) {
					// Because the package is set, the chooser lists only activities of that one
					// app.
					context.startActivity(Intent.createChooser(share, "Select"));
				}else {
					Toast.makeText(context, "Please Install App First..",Toast.LENGTH_SHORT).show();
				}
			}
		}	
	}

}
