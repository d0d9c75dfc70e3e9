/*
 * Popup offering three image sources: gallery pick, camera capture, or an in-app album screen that
 * needs a network connection. The constructor inflates and shows it at once near the bottom of the
 * screen; each click starts the hosting activity for a result under a CameraConfig request code,
 * then dismisses the popup. The context must be an Activity, as every path casts it.
 */
package com.camera.softcam.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.camera.softcam.OwnAlbum;
import com.camera.softcam.R;
import com.camera.softcam.media.CameraConfig;
import com.camera.softcam.media.MediaUtils;

import java.io.File;

public class ImportPopup extends PopupWindow implements View.OnClickListener {

	private Context context=null;
	View anchorView;
	
	public ImportPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImportPopup(Context context,View anchorView) {

		this.context=context;
		this.anchorView=anchorView;
		
		
		RelativeLayout popupRoot;
		View popupView;

		popupRoot=((Activity)context).findViewById(R.id.popup);
		 
		 LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // popupRoot only lends its layout parameters; the inflated layout stays unattached, so the
		 // popup can hold it.
		 popupView = inflater.inflate(R.layout.import_imagelay, popupRoot, false);
		 
		 setContentView(popupView);
		 setWidth(LayoutParams.WRAP_CONTENT);
		 setHeight(LayoutParams.WRAP_CONTENT);
		 setBackgroundDrawable(new BitmapDrawable());
		 // With BOTTOM gravity the y offset lifts the popup from the screen's bottom edge by the
		 // anchor view's height.
		 showAtLocation(popupView, Gravity.BOTTOM, 0, this.anchorView.getHeight());
		 setFocusable(true);
		 update();
		 
		 
		 popupView.findViewById(R.id.gallery).setOnClickListener(this);
		 popupView.findViewById(R.id.camera).setOnClickListener(this);
		 popupView.findViewById(R.id.face).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.gallery:
			Intent pickIntent = new Intent();
			pickIntent.setType("image/*");
			pickIntent.setAction(Intent.ACTION_PICK);
			((Activity) context).startActivityForResult(pickIntent, CameraConfig.GALLERY_REQUESTCODE);
			break;
		case R.id.camera:
			MediaUtils.createTempImageFile(context);
			// The path set by createTempImageFile is replaced here, so after a capture
			// CameraConfig.imagePath points at temp/image.jpg, where the camera app is told to
			// write.
			File photo=new File(Environment.getExternalStorageDirectory()+File.separator+"temp/image.jpg");
			CameraConfig.imagePath = photo.getAbsolutePath();
			
			// The folder is made and the capture started only when storage is writable; otherwise
			// imagePath has still been set already.
			if (MediaUtils.isExternalStorageReady(context)) {
				photo.getParentFile().mkdirs();
				Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);                        
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)); 
				((Activity) context).startActivityForResult(intent,CameraConfig.CAMERA_REQUESTCODE);
			}
			
			break;
		case R.id.face:
			if (MediaUtils.isNetworkAvailable(context)) {
				((Activity) context).startActivityForResult(new Intent(context, OwnAlbum.class), CameraConfig.FACEBOOK_REQUESTCODE);
			}
			break;
		default:
			break;
		}
		
		// Every click, including an unknown id, closes the popup.
		dismiss();
		setFocusable(false);
	}

	
}
