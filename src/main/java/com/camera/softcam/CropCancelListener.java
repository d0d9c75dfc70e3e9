/*
 * Closes the crop dialog when Cancel is pressed and leaves the fragment's bitmaps and displayed
 * image untouched.
 */
package com.camera.softcam;

import android.content.DialogInterface;

final class CropCancelListener implements DialogInterface.OnClickListener 
{
	final UiFragment owner;

	CropCancelListener(UiFragment uiFragment){
		owner=uiFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}

}
