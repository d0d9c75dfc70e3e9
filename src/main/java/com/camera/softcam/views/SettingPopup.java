/*
 * Builds a centred popup of four buttons from the setting_lay layout and shows it as soon as it is
 * constructed. Each button click starts an outside activity built from the app's package name and
 * app_name string, then dismisses the popup. The constructor looks up R.id.popup in the hosting
 * Activity only as the parent for inflation, so context must be an Activity. The context field is
 * kept because onClick reads the package name and string resources from it.
 */
package com.camera.softcam.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.camera.softcam.R;

public class SettingPopup extends PopupWindow implements View.OnClickListener {
	private Context context = null;
	View anchorView;

	/**
	 * context must be an Activity; the popup centres itself as soon as it is built.
	 */
	public SettingPopup(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;

		RelativeLayout popupRoot;
		View popupView;

		// findViewById returns null when the activity holds no R.id.popup view; inflate then gets
		// a null root, which it accepts, and only loses the parent's layout parameters.
		popupRoot = ((Activity) context).findViewById(R.id.popup);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupView = inflater.inflate(R.layout.setting_lay, popupRoot, false);

		setContentView(popupView);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		showAtLocation(popupView, Gravity.CENTER, 0, 0);
		// Focusability is set after showAtLocation, so it reaches the shown window only through
		// the update() call that follows.
		setFocusable(true);
		update();

		// Listeners are attached after the popup is shown; all four route to onClick, which
		// branches on the view id.
		popupView.findViewById(R.id.rate).setOnClickListener(this);
		popupView.findViewById(R.id.share).setOnClickListener(this);
		popupView.findViewById(R.id.more).setOnClickListener(this);
		popupView.findViewById(R.id.feedback).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Both values feed every branch: the package name becomes the id in the store page URIs,
		// and the app name becomes the subject, the share text and the search query.
		String packageName = context.getPackageName();
		String appName = context.getString(R.string.app_name);

		switch (v.getId()) {
		case R.id.rate:
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
			break;
		case R.id.share:
			// The share is plain text, with the app name as subject and the app name plus the
			// store web page as text, wrapped in a chooser, so the activity started is
			// ACTION_CHOOSER with this send intent as its extra.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, appName);
			share.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + packageName);
			context.startActivity(Intent.createChooser(share, "Share " + appName));
			break;
		case R.id.more:
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + appName)));
			break;
		case R.id.feedback:
			// A bare mailto: with no address leaves the recipient to the mail app; only the
			// subject is filled in.
			Intent feedback = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
			feedback.putExtra(Intent.EXTRA_SUBJECT, appName);
			context.startActivity(feedback);
			break;

		default:
			break;
		}
		// Every button closes the popup.
		dismiss();
		setFocusable(false);
	}

}
