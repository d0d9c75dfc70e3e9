/*
 * Runs when Done is pressed in the crop dialog. It takes the cropped region and scales it evenly
 * so its shorter side matches the larger of two screen-based targets. It then stores the result as
 * both the fragment's original and filtered bitmap and starts FilterTask, which works from the
 * filtered bitmap.
 */
package com.camera.softcam;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.camera.softcam.media.CameraConfig;
import com.edmodo.cropper.CropImageView;

final class CropConfirmListener implements DialogInterface.OnClickListener {

	final UiFragment owner;

	private final CropImageView cropView;

	CropConfirmListener(UiFragment uiFragment, CropImageView cropView){
		owner=uiFragment;
		this.cropView=cropView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		Bitmap tempBitmap=cropView.getCroppedImage();

		Matrix matrix = new Matrix();

		float targetWidth = Math.round(CameraConfig.screenWidth*0.98f);
		float targetHeight = Math.round(CameraConfig.screenHeight*0.75f);
		float cropWidth = tempBitmap.getWidth();
		float cropHeight = tempBitmap.getHeight();

		float scale;
		float shorterSide = cropWidth >= cropHeight ? cropHeight : cropWidth;

		// Example: a 1080 x 1920 screen gives targets 1058 and 1440, so a 720 x 960 crop scales by
		// 1440 / 720 = 2.0 to 1440 x 1920.
		if (targetWidth >= targetHeight) {
			scale = targetWidth / shorterSide;
		} else {
			scale = targetHeight / shorterSide;
		}

		// Scale the shorter side up to the larger target dimension
		matrix.postScale(scale, scale);
		
		Bitmap resultBitmap=Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(),matrix,false);

		owner.originalBitmap=Bitmap.createBitmap(resultBitmap);
		owner.filteredBitmap=Bitmap.createBitmap(resultBitmap);

		dialog.dismiss();
		owner.new FilterTask().execute();

	}

}
