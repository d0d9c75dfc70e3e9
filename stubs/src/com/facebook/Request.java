// A small Graph replacement standing in for the Facebook SDK's Request (see README: stubs/).
// No server is asked: for the path "me" it answers from local data, the folder
// <external storage>/facebook. Each sub-folder is an album (id and name: the folder's name), each
// picture file in it a photo (id: the file's name; picture and source: its file: URL), as
// {"albums":{"data":[{"id","name","photos":{"data":[{"id","picture","source"}]}}]}}.
package com.facebook;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private static final String[] PICTURE_ENDINGS = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };

	private final Session session;
	private final String graphPath;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	/** The callback runs later on the main thread, as the SDK's does. */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(new Response(execute()));
			}
		});
	}

	private GraphObject execute() {
		if (session == null || !"me".equals(graphPath)) {
			return null;
		}
		try {
			JSONArray albums = new JSONArray();
			for (File folder : sortedFiles(new File(Environment.getExternalStorageDirectory(), "facebook"))) {
				if (folder.isDirectory()) {
					JSONArray photos = new JSONArray();
					for (File file : sortedFiles(folder)) {
						if (file.isFile() && isPicture(file.getName())) {
							String url = file.toURI().toString();
							photos.put(new JSONObject().put("id", file.getName()).put("picture", url).put("source", url));
						}
					}
					albums.put(new JSONObject().put("id", folder.getName()).put("name", folder.getName())
							.put("photos", new JSONObject().put("data", photos)));
				}
			}
			return new GraphObject(new JSONObject().put("albums", new JSONObject().put("data", albums)));
		} catch (JSONException e) {
			return null;
		}
	}

	private static File[] sortedFiles(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return files;
	}

	private static boolean isPicture(String name) {
		String lower = name.toLowerCase(Locale.US);
		for (String ending : PICTURE_ENDINGS) {
			if (lower.endsWith(ending)) {
				return true;
			}
		}
		return false;
	}

}
