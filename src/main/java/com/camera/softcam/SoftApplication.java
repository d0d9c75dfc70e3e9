/*
 * Configures the SimpleFacebook library once, when the application process starts and before any
 * activity uses it. The only permission requested is USER_PHOTOS, which matches the album and
 * photo fields OwnAlbum asks for.
 */
package com.camera.softcam;

import android.app.Application;

import com.facebook.SessionDefaultAudience;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.utils.Logger;

public class SoftApplication extends Application {

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String APP_NAMESPACE = "softycam";

	@Override
	public void onCreate() {
		super.onCreate();

		Logger.b = true;

		Permission[] permissions = new Permission[] {
			Permission.USER_PHOTOS
		};

		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
			.a(APP_ID)
			.b(APP_NAMESPACE)
			.a(permissions)
			.a(SessionDefaultAudience.EVERYONE)
			.a()
			.b();

		SimpleFacebook.a(configuration);
		
	}

}
