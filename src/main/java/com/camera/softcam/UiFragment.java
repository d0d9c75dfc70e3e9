/*
 * Main editing screen: it takes a photo returned by a gallery, camera or Facebook result, lets the
 * user crop it, and adjusts it with four sliders before saving. Brightness and contrast are
 * applied live as a color filter on the ImageView. Softness and sharpness are baked into pixels by
 * FilterTask, which starts from filteredBitmap, and each caller first resets that from
 * originalBitmap. selectedFilter decides which setting the one shared seek bar edits.
 */
package com.camera.softcam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.softcam.media.CameraConfig;
import com.camera.softcam.media.ColorMatrixFactory;
import com.camera.softcam.media.MediaUtils;
import com.camera.softcam.views.ImportPopup;
import com.camera.softcam.views.SettingPopup;
import com.camera.softcam.views.SharePopup;
import com.camera.softcam.views.ThumbSeekBar;
import com.edmodo.cropper.CropImageView;

public class UiFragment extends Fragment implements View.OnClickListener {

	/**
	 * Slider values: brightness and contrast 0 to 100, softness 0 to 50 as the blur amount, and
	 * sharpness stored as a tenth of its 0 to 50 slider, so 0 to 5.
	 */
	int softnessValue=5;
	int sharpnessValue=0;
	int brightnessValue=10;
	int contrastValue=10;
	/**
	 * 0 means no slider chosen yet; 1 to 4 are brightness, contrast, softness and sharpness,
	 * matching the switch cases below.
	 */
	int selectedFilter=0;

	ColorFilter colorFilter;

	ImageView imageView;

	/**
	 * originalBitmap keeps the cropped image unfiltered; filteredBitmap is the input FilterTask
	 * blurs, and it is reset from originalBitmap before each run.
	 */
	Bitmap originalBitmap;
	Bitmap filteredBitmap;

	LinearLayout seekLayout;

	private ThumbSeekBar seekBar;
	private TextView progressText;
	private TextView labelText;

	public UiFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_starter, container, false);
	}

	@Override
	public void onViewCreated(View view,Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		seekLayout=view.findViewById(R.id.seeklay);
		seekLayout.setVisibility(View.GONE);

		labelText=view.findViewById(R.id.seekText);

		imageView=view.findViewById(R.id.finalView);
		colorFilter=new ColorFilter();

		seekBar=view.findViewById(R.id.customSeek);
		progressText=view.findViewById(R.id.progress_text);

		seekBar.setMax(100);
		seekBar.setProgress(10);
		seekBar.setThumb(getActivity().getResources().getDrawable(R.drawable.circlethumb));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				progressText.setVisibility(View.INVISIBLE);


				// Pixel filters are redone only when the finger lifts, not on every step. Starting
				// again from originalBitmap makes blur and sharpen apply once with the current
				// values instead of piling onto the last result.
				if(originalBitmap!=null && (selectedFilter==3 || selectedFilter==4)){
					filteredBitmap=Bitmap.createBitmap(originalBitmap);
					new FilterTask().execute();
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				progressText.setText(String.valueOf(progress));
				progressText.setVisibility(View.VISIBLE);
				positionProgressText();
				progressText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out));

				// Brightness and contrast go into one color filter built from both current values,
				// so changing one keeps the other.
				switch(selectedFilter){

				case 1://bright
					brightnessValue=progress;
					colorFilter=ColorMatrixFactory.createColorFilter(brightnessValue,contrastValue);
					imageView.setColorFilter(colorFilter);
					break;

				case 2://contrast
					contrastValue=progress;
					colorFilter=ColorMatrixFactory.createColorFilter(brightnessValue,contrastValue);
					imageView.setColorFilter(colorFilter);
					break;

				case 3://blur
					softnessValue=progress;
					break;

				case 4://sharpness
					// Integer division: a progress of 37 stores and shows 3.
					sharpnessValue=(progress/10);
					progressText.setText(String.valueOf(progress/10));
					break;
				}

			}
		});

		view.findViewById(R.id.brightness).setOnClickListener(this);
		view.findViewById(R.id.contrast).setOnClickListener(this);
		view.findViewById(R.id.importImage).setOnClickListener(this);
		view.findViewById(R.id.softness).setOnClickListener(this);
		view.findViewById(R.id.sharpness).setOnClickListener(this);
		view.findViewById(R.id.setting).setOnClickListener(this);
		view.findViewById(R.id.save).setOnClickListener(this);

	}

	final void positionProgressText(){

		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ABOVE,R.id.seeklay);

		Rect rect=seekBar.getSeekBarThumb().getBounds();
		// Thumb bounds are relative to the seek bar, so adding its left edge gives the x offset
		// for the text's left margin.
		int x=rect.centerX()+seekBar.getLeft();
		params.setMargins(x, 0, 0, 0);
		progressText.setLayoutParams(params);

		progressText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {

		seekLayout.setVisibility(View.GONE);

		switch(v.getId())
		{
		case R.id.setting:
			new SettingPopup(getActivity(), v);
			break;

		case R.id.save:
			if(imageView.getDrawable()!=null)
			{
				// The drawing cache holds the view as rendered, including the brightness and
				// contrast color filter, so the saved image matches the screen; the copy is taken
				// before the cache is turned off.
				imageView.setDrawingCacheEnabled(true);
				imageView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
				Bitmap bitmap=Bitmap.createBitmap(imageView.getDrawingCache());
				imageView.setDrawingCacheEnabled(false);
				MediaUtils.saveBitmap(bitmap, getActivity(), "SoftCam");
				new SharePopup(getActivity(), v);
			}
			((StarterActivity)getActivity()).showInterstitialAd();
			break;

		case R.id.brightness:
			selectedFilter=1;
			showSlider("Brightness", brightnessValue);
			break;

		case R.id.contrast:
			selectedFilter=2;
			showSlider("Contrast", contrastValue);
			break;

		case R.id.softness:
			selectedFilter=3;
			((StarterActivity)getActivity()).showInterstitialAd();
			showSlider("Softness", softnessValue);
			break;

		case R.id.sharpness:
			selectedFilter=4;
			// Scaled back to the slider range: a stored 3 shows as 30.
			showSlider("Sharpeness", sharpnessValue*10);
			break;

		case R.id.importImage:
			new ImportPopup(getActivity(), v);
			break;

		}
	}

	/**
	 * selectedFilter must be set before this call, because setProgress reports the change to
	 * onProgressChanged, which writes into the field that selectedFilter picks. The maximum is set
	 * first so the value is not clamped to the previous range.
	 */
	private void showSlider(String name, int value)
	{
		switch(selectedFilter){
		case 1://bright
			seekBar.setMax(100);
			labelText.setText(name);
			break;

		case 2://contrast
			seekBar.setMax(100);
			labelText.setText(name);
			break;

		case 3://blur
			seekBar.setMax(50);
			labelText.setText(name);
			break;

		case 4://sharpness
			seekBar.setMax(50);
			labelText.setText(name);
			break;
		}

		seekBar.setProgress(value);
		positionProgressText();
		seekLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		String imagePath="";

		if(resultCode==Activity.RESULT_OK)
		{
			switch(requestCode){

			case CameraConfig.GALLERY_REQUESTCODE:
				// Gallery results give a content Uri, and the file path is read from the DATA
				// column of its first row.
				Uri selectedImage=data.getData();
				String[] filePathColumn={MediaStore.Images.Media.DATA};
				Cursor cursor=getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex=cursor.getColumnIndex(filePathColumn[0]);
				imagePath=cursor.getString(columnIndex);
				cursor.close();
				break;

			case CameraConfig.CAMERA_REQUESTCODE:
				// Camera and Facebook results come back through CameraConfig.imagePath, which
				// OwnAlbum sets before returning.
				imagePath=CameraConfig.imagePath;
				break;

			case CameraConfig.FACEBOOK_REQUESTCODE:
				imagePath=CameraConfig.imagePath;
				break;

			}

			// Decode target: 9/5 of the larger of the screen width and 75% of the screen height.
			// For 1080 x 1920 that is max(1080, 1440) = 1440, times 9, divided by 5 in integer
			// math, giving 2592.
			int targetSize=Math.round(9*Math.max(CameraConfig.screenWidth, Math.round(CameraConfig.screenHeight*0.75f))/5);

			int exifRotation=MediaUtils.getExifRotation(imagePath);

			Matrix matrix=new Matrix();
			matrix.postRotate(exifRotation);

			BitmapFactory.Options options =new BitmapFactory.Options();
			options.inJustDecodeBounds=true;
			BitmapFactory.decodeFile(imagePath,options);

			int imageHeight = options.outHeight;
			int imageWidth = options.outWidth;
			int inSampleSize = 1;

			if(imageHeight > targetSize || imageWidth > targetSize)
			{
				final int heightRatio = Math.round((float)imageHeight / targetSize);
				final int widthRatio = Math.round((float)imageWidth / targetSize);
				// The smaller rounded ratio is used so that neither side drops far below the
				// target. A 6000 x 8000 image against 2592 gives ratios 2 and 3, so it decodes at
				// about 3000 x 4000; the decoder may round the factor down to a power of two.
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}

			options.inSampleSize = inSampleSize;
			options.inJustDecodeBounds=false;

			Bitmap bitmap=BitmapFactory.decodeFile(imagePath,options);
			if(bitmap!=null)
			{
				// Rotation by exifRotation degrees is applied after sampling, on the smaller
				// bitmap.
				Bitmap finalBitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,false);

				AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

				LayoutInflater inflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view=inflater.inflate(R.layout.crop_imglay, null);

				CropImageView cropImageView=view.findViewById(R.id.cropView);
				cropImageView.setImageBitmap(finalBitmap);
				// The crop box is locked to the same 98% by 75% screen proportions that
				// CropConfirmListener uses as its targets.
				cropImageView.setAspectRatio(Math.round(CameraConfig.screenWidth*0.98f), Math.round(CameraConfig.screenHeight*0.75f));
				cropImageView.setFixedAspectRatio(true);

				builder.setView(view);
				builder.setTitle("Apply Croping..");
				builder.setPositiveButton("Done", new CropConfirmListener(UiFragment.this,cropImageView));
				builder.setNegativeButton("Cancel", new CropCancelListener(UiFragment.this));

				builder.show();
			}
			else
			{
				Toast.makeText(getActivity(), "Bitmap not created..", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Raw AsyncTask with no input; the result is the blurred then sharpened Bitmap shown in
	 * imageView.
	 */
	public final class FilterTask extends AsyncTask
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog=new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("Applying");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {

			// Blur reads filteredBitmap and the blurred result is stored back in it. A mutable
			// copy is then made for the sharpen step, so filteredBitmap keeps the blurred-only
			// image.
			filteredBitmap=Bitmap.createBitmap(BitmapFilters.applyBlur(softnessValue,filteredBitmap));
			filteredBitmap=filteredBitmap.copy(filteredBitmap.getConfig(), true);

			return Bitmap.createBitmap(BitmapFilters.applySharpen(sharpnessValue, filteredBitmap));
		}

		@Override
		protected void onPostExecute(Object bitmap) {
			progressDialog.dismiss();
			if(bitmap!=null){
				imageView.setImageBitmap((Bitmap)bitmap);
			}
			((StarterActivity)getActivity()).showInterstitialAd();

		}

	}

}
