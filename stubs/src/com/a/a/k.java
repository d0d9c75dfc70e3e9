// Stand-in under the name the app calls (see README: stubs/): k.a(ImageView, String) loads the
// picture at a URL (file: or http:) into the view, handing on to the served UrlImageViewHelper.
package com.a.a;

import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public final class k {

	private k() {
	}

	public static void a(ImageView imageView, String url) {
		UrlImageViewHelper.setUrlDrawable(imageView, url);
	}

}
