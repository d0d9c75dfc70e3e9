/*
 * Process-wide static state: screen size, the current image path, and request codes passed to
 * startActivityForResult.
 */
package com.camera.softcam.media;

public final class CameraConfig {

	public static  int screenHeight;
	public static  int screenWidth;
	public static  String imagePath;
	
	public static final int GALLERY_REQUESTCODE = 200;
	public static final int CAMERA_REQUESTCODE = 201;
	public static final int FACEBOOK_REQUESTCODE = 202;

}
