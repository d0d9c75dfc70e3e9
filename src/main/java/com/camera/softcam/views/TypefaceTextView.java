/*
 * TextView that sets its typeface from a font asset path given as a layout attribute, loading each
 * path once and reusing it from a static cache shared by every instance.
 */
package com.camera.softcam.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.camera.softcam.R;

import java.util.HashMap;
import java.util.Map;

// Custom TextView
public class TypefaceTextView extends TextView {

	private static Map<String, Typeface> typefaceCache = null;

	public TypefaceTextView(Context context) {
		this(context, null);
	}

	public TypefaceTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The cache is created by the first constructed view and lives for the process, so a
		// repeated asset path reuses the already loaded Typeface.
		if (typefaceCache == null) {
			typefaceCache = new HashMap<String, Typeface>();
		}

		// Layout previews skip asset loading and keep the default typeface.
		if (!isInEditMode()) {
			final TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.TypefaceTextView);
			if (a != null) {
				String typefaceAssetPath = a.getString(0);

				if (typefaceAssetPath != null) {
					Typeface typeface = null;

					if (typefaceCache.containsKey(typefaceAssetPath)) {
						typeface = typefaceCache.get(typefaceAssetPath);
					} else {

						typeface = Typeface.createFromAsset(context.getAssets(),
								typefaceAssetPath);
						typefaceCache.put(typefaceAssetPath, typeface);
					}
					setTypeface(typeface);
				}
				a.recycle();
			}
		}
	}

}
