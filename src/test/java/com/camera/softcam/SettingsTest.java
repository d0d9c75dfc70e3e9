/*
 * Opens SettingPopup from the editor's setting button and checks that each of its four buttons
 * starts the expected intent and closes the popup. The app's package name and its app_name
 * resource give the exact values asserted.
 */
package com.camera.softcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** The settings popup and its store, share, more and feedback buttons. */
public class SettingsTest extends Editor {

	/**
	 * Reopens the popup each time, since every button dismisses it, and returns the last activity
	 * started.
	 */
	private Intent pick(int button) {
		tap(R.id.setting);
		assertTrue(popup().isShowing());
		tapInPopup(button);
		assertFalse(popup().isShowing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent rate = pick(R.id.rate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.camera.softcam", rate.getDataString());
	}

	@Test
	public void shareMoreAndFeedbackNameTheApp() {
		// The share is wrapped in a chooser, so the send intent is read from the chooser's
		// EXTRA_INTENT.
		Intent share = pick(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.camera.softcam"));
		assertEquals("market://search?q=SoftCam", pick(R.id.more).getDataString());
		Intent feedback = pick(R.id.feedback);
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertEquals("SoftCam", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
	}

}
