/*
 * Hosts the app's fragments in one container, starting with the splash, and records the screen
 * size in CameraConfig for the crop, filter and album code. It tracks the fragment most recently
 * shown or restored so that activity results can be forwarded to it. It also loads an interstitial
 * ad, shows it as soon as it loads, and lets fragments show it later if it is loaded.
 */
package com.camera.softcam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.camera.softcam.media.CameraConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class StarterActivity extends FragmentActivity {

	Fragment currentFragment;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starter);

		interstitialAd=new InterstitialAd(StarterActivity.this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		AdRequest adRequest=new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				showInterstitialAd();
			}

		});

		DisplayMetrics metrics=getResources().getDisplayMetrics();

		// Set before any fragment is added, since UiFragment, CropConfirmListener and OwnAlbum
		// size images and cells from these values.
		CameraConfig.screenWidth=metrics.widthPixels;
		CameraConfig.screenHeight=metrics.heightPixels;

		// Only on first creation; after a recreation the fragment manager restores the fragments,
		// and the restored one gets the results.
		if (savedInstanceState == null) {
			showFragment(new SoftSplash());
		} else {
			currentFragment=getSupportFragmentManager().findFragmentById(R.id.container);
		}

	}

	public final void showInterstitialAd(){

		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
	}

	public final void showFragment(Fragment fragment) {

		currentFragment=fragment;

		// commitAllowingStateLoss lets this run even after state is saved, as when the splash
		// timer fires in the background; the change may then be lost on recreation.
		getSupportFragmentManager().beginTransaction()
		.add(R.id.container, fragment)
		.commitAllowingStateLoss();
	}

	public final void removeFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
		.remove(fragment)
		.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		currentFragment.onActivityResult(requestCode, resultCode, data);
	}

}
