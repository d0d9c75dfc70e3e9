// Stand-in for the ad service's AdListener (see README: stubs/). No ad network is reached.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called on the main thread once InterstitialAd.loadAd has finished. */
	public void onAdLoaded() {
	}

}
