/*
 * SeekBar that records each drawable passed to setThumb, after handing it to the superclass, and
 * returns the latest one from getSeekBarThumb.
 */
package com.camera.softcam.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class ThumbSeekBar extends SeekBar{

	Drawable thumbDrawable;

	
	public ThumbSeekBar(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);
		thumbDrawable=thumb;
	}
	
	public Drawable getSeekBarThumb() {
		return thumbDrawable;
		
	}
	
}
