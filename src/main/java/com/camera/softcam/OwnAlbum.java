/*
 * Lets the user pick a photo from their Facebook albums and returns it as a saved file. One Graph
 * request on "me" lists the albums with their photos, and each photo becomes a PopupData in the
 * shared photos list that backs the grid. Tapping a cell hands its full-size URL to
 * PhotoApplyTask, which downloads it off the main thread, writes a PNG, puts the path in
 * CameraConfig.imagePath and finishes with RESULT_OK. UiFragment reads that path for
 * FACEBOOK_REQUESTCODE results.
 */
package com.camera.softcam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.camera.softcam.media.CameraConfig;
import com.camera.softcam.media.MediaUtils;
import com.camera.softcam.views.PopupData;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLoginListener;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OwnAlbum extends Activity {

	public static final String FB_FIELDS_PARAM = "fields";
	/**
	 * Field selection sent as the "fields" parameter: albums with their photos' id, picture and
	 * source, which fetchPhotoAlbums reads as key, title and subtitle.
	 */
	public static final String FB_PHOTO_ALBUM_FIELDS = "albums.fields(id,name,photos.fields(id,icon,picture,source,name,height,width),count,cover_photo,created_time)";

	private SimpleFacebook facebook;
	private GridView albumGrid;

	/**
	 * Each grid icon carries its photo's full-size source URL as its tag, so a tap starts a
	 * download of that URL.
	 */
	View.OnClickListener photoClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new PhotoApplyTask().execute(v.getTag().toString());
		}
	};

	/**
	 * Filled by the Graph callback and read by AlbumGridAdapter; entries are only appended, so the
	 * grid shows them in response order.
	 */
	final ArrayList<PopupData> photos=new ArrayList<PopupData>();

	/**
	 * Of the five callbacks only d does anything: it issues the same album request as onCreate.
	 */
	final OnLoginListener loginListener = new OnLoginListener() {
		@Override
		public void a() {
		}

		@Override
		public void b() {
		}

		@Override
		public void c() {
		}

		@Override
		public void e() {
		}

		@Override
		public void d() {
			Bundle params = new Bundle();
			params.putString(FB_FIELDS_PARAM, FB_PHOTO_ALBUM_FIELDS);
			fetchPhotoAlbums(params);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		facebook = SimpleFacebook.a(this);

		// Forces English for this activity's resources; Locale.setDefault also changes the default
		// locale for the whole process.
		Locale locale = new Locale("en");
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());

		printKeyHash(OwnAlbum.this);

		setContentView(R.layout.facebook_page);

		albumGrid=findViewById(R.id.fb_photo_grid);

		// If the static a() returns true the albums are fetched at once; otherwise fetching waits
		// until the listener's d callback runs.
		if (SimpleFacebook.a()) {
			Bundle params = new Bundle();
			params.putString(FB_FIELDS_PARAM, FB_PHOTO_ALBUM_FIELDS);
			fetchPhotoAlbums(params);
		}
		else {
			facebook.a(loginListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		facebook = SimpleFacebook.a(this);
	}

	// Logs the SHA hash of each signing certificate of the app
	private static void printKeyHash(Context context)  {

		PackageInfo packageInfo;
		String keyHash = null;

		try {
			packageInfo = context.getPackageManager().getPackageInfo("com.camera.softcam", PackageManager.GET_SIGNATURES);
			// One digest per signing certificate, and Base64.DEFAULT adds a trailing line break to
			// each logged hash. If no package with the hard-coded name is found, the exception is
			// dropped and nothing is logged.
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());

				keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.d("com.camera.softcam", "keyHash: " + keyHash);
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		facebook.a(requestCode, resultCode, data);
	}

	private void fetchPhotoAlbums(Bundle params) {

		// The request runs asynchronously and the callback runs on completion; a response without
		// a graph object leaves the list and grid untouched.
		Request request = new Request(Session.getActiveSession(), "me", params, HttpMethod.GET, new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				if (response.getGraphObject() != null) {
					JSONObject jsonResult = response.getGraphObject().getInnerJSONObject();
					try {
						// Reads albums.data[i].photos.data[j], and albums without a photos key are
						// skipped. A JSONException anywhere ends parsing, but photos added before
						// it are kept and still shown, and an empty list sets no adapter.
						JSONArray albumArray = jsonResult.getJSONObject("albums").getJSONArray("data");
						for (int albumIndex = 0; albumIndex < albumArray.length(); albumIndex++) {
							JSONObject jsonAlbumData = albumArray.getJSONObject(albumIndex);
							if (jsonAlbumData.has("photos")) {
								JSONArray childArray = jsonAlbumData.getJSONObject("photos").getJSONArray("data");
								for (int childIndex = 0; childIndex < childArray.length(); childIndex++) {

									JSONObject jsonPhotoData = childArray.getJSONObject(childIndex);

									PopupData photo=new PopupData();
									photo.setKey(jsonPhotoData.getString("id"));
									// title holds the thumbnail URL and subtitle the full-size
									// source URL; the adapter and the click handler depend on this
									// split.
									photo.setTitle(jsonPhotoData.getString("picture"));
									photo.setSubtitle(jsonPhotoData.getString("source"));

									photos.add(photo);

								}
							}
						}
					} catch (JSONException e) {
						Log.e("Exception", e.toString());
					}
					if(photos.size() > 0)
					{
						albumGrid.setAdapter(new AlbumGridAdapter());
					}

				}
			};
		});
		request.executeAsync();
	}

	/**
	 * Raw AsyncTask: the first execute argument is the image URL, and the result is a Bitmap or
	 * null.
	 */
	final class PhotoApplyTask extends AsyncTask
	{
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog = new ProgressDialog(OwnAlbum.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("Applying");
			progressDialog.setMessage("Please wait...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... p) {
			return downloadBitmap((String)p[0]);
		}

		@Override
		protected void onPostExecute(Object result) 
		{
			super.onPostExecute(result);

			progressDialog.dismiss();
			// A failed download saves nothing and finishes without a result.
			if(result!=null){
				String path=saveBitmap((Bitmap)result);
				CameraConfig.imagePath=path;
				setResult(Activity.RESULT_OK);
			}
			else{
				Toast.makeText(OwnAlbum.this, "Bitmap not created..", Toast.LENGTH_SHORT).show();
			}
			// On failure the caller therefore receives the default RESULT_CANCELED.
			finish();

		}

		private Bitmap downloadBitmap(String urlString) 
		{
			Bitmap bitmap = null;

			try 
			{
				URL url = new URL(urlString);
				// Any failure, such as a malformed URL or a network error, is printed and yields
				// null; decodeStream also returns null for data it cannot decode.
				bitmap = BitmapFactory.decodeStream(url.openStream());

			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			return bitmap;
		}

		private String saveBitmap(Bitmap bitmap)
		{
			String root= Environment.getExternalStorageDirectory().toString();

			File myDir=new File(root+"/"+getString(R.string.app_name));
			myDir.mkdirs();

			// The millisecond timestamp keeps successive saves from replacing each other.
			String fname="FB_Image"+System.currentTimeMillis()+".png";
			File file = new File(myDir,fname);
			if (file.exists()) file.delete();

			try 
			{
				FileOutputStream out=new FileOutputStream(file);
				// The quality argument is ignored for PNG, which is lossless. A failed write is
				// only printed: the file is still scanned and its path still returned.
				bitmap.compress(Bitmap.CompressFormat.PNG, 95, out);
				out.flush();
				out.close();

			}
			catch(Exception e)
			{
				e.printStackTrace();

			}

			MediaUtils.scanMediaFile(file, OwnAlbum.this);

			return file.getAbsolutePath();
		}

	}

	/**
	 * Reads the shared photos list directly, so it is set only after the callback has filled the
	 * list.
	 */
	final class AlbumGridAdapter extends BaseAdapter{

		public AlbumGridAdapter(){

		}

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		final class ViewHolder{
			ImageView icon;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=convertView;

			// Inflates only when no recycled view is given; a reused view gets its image, tag and
			// listener reset below, so its tag never keeps a previous photo's URL.
			if(view==null){
				view=LayoutInflater.from(OwnAlbum.this).inflate(R.layout.facebook_item, null);
			}

			ViewHolder holder=new ViewHolder();
			holder.icon=view.findViewById(R.id.image_icon);

			// Loads the thumbnail URL (title) into the icon view.
			UrlImageViewHelper.setUrlDrawable(holder.icon, photos.get(position).getTitle());
			holder.icon.setTag(photos.get(position).getSubtitle());
			holder.icon.setOnClickListener(photoClickListener);

			// The cells follow the screen width, set by StarterActivity. For example, a
			// width of 1080 gives cells of 324 x 432.
			view.setLayoutParams(new AbsListView.LayoutParams(Math.round(CameraConfig.screenWidth*0.3f), Math.round(CameraConfig.screenWidth/2.5f)));

			return view;

		}

	}

}
