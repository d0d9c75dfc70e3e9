/*
 * Centered popup of five share buttons for the most recently saved image. Four of them call
 * MediaUtils.shareToApp with a lowercase name fragment that is matched against installed apps; the
 * last opens the system chooser for any app accepting a PNG. Every path reads
 * MediaUtils.lastSavedFile, so a saveBitmap call must have succeeded first. The context must be an
 * Activity.
 */
package com.camera.softcam.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.camera.softcam.R;
import com.camera.softcam.media.MediaUtils;

import java.io.File;

public class SharePopup extends PopupWindow implements View.OnClickListener {
	private Context context = null;
	View anchorView;
	
	public SharePopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SharePopup(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;

		RelativeLayout popupRoot;
		View popupView;

		popupRoot = ((Activity) context).findViewById(R.id.popup);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupView = inflater.inflate(R.layout.sharelay, popupRoot, false);

		setContentView(popupView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		showAtLocation(popupView,Gravity.CENTER, 0, 0);
		setFocusable(true);
		update();

		popupView.findViewById(R.id.fbShare).setOnClickListener(this);
		popupView.findViewById(R.id.twitShare).setOnClickListener(this);
		popupView.findViewById(R.id.whatsAppShare).setOnClickListener(this);
		popupView.findViewById(R.id.instaShare).setOnClickListener(this);
		popupView.findViewById(R.id.otherShare).setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.fbShare:
			// Each fragment must stay lowercase, since shareToApp compares it with lowercased
			// package and activity names.
			MediaUtils.shareToApp("facebook",context,MediaUtils.lastSavedFile);
			break;
		case R.id.twitShare:
			MediaUtils.shareToApp("twitter",context,MediaUtils.lastSavedFile);
			break;
		case R.id.instaShare:
			MediaUtils.shareToApp("instagram",context,MediaUtils.lastSavedFile);
			break;
		case R.id.whatsAppShare:
			MediaUtils.shareToApp("whatsapp",context,MediaUtils.lastSavedFile);
			break;
		case R.id.otherShare:
			// Unlike the named targets, this path skips the network check and puts no package on
			// the intent, so the chooser lists every app that takes image/png.
			File file = MediaUtils.lastSavedFile;
			Intent share = new Intent(Intent.ACTION_SEND);
			share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			share.setType("image/png");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			context.startActivity(Intent.createChooser(share, "Share Image"));
			break;

		default:
			break;
		}
		// The popup closes after any click, even when shareToApp only shows a toast.
		dismiss();
		setFocusable(false);
	}

}
