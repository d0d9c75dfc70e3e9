/*
 * Starts StarterActivity directly, without the Editor base, to check the launch order. The
 * SoftSplash fragment comes first, with an ad toast and an interstitial not yet loaded. The
 * UiFragment follows once the main looper has run the splash's delayed switch. The second test
 * checks that the switch still happens after a recreate, and after a stop with saved state
 * followed by a restart.
 */
package com.camera.softcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashGivesWayToTheEditorAndTheAdShows() {
		StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SoftSplash);
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		// The looper has not run yet, so nothing has loaded the ad at this point.
		assertFalse(activity.interstitialAd.isLoaded());

		Editor.idle();

		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UiFragment);
		assertSame(activity.currentFragment, activity.getSupportFragmentManager().findFragmentById(R.id.container));
		assertEquals(View.GONE, activity.findViewById(R.id.seeklay).getVisibility());
	}

	@Test
	public void splashOutlivesRotationAndHome() {
		ActivityController<StarterActivity> controller = Robolectric.buildActivity(StarterActivity.class).setup();
		controller.recreate();
		controller.pause().saveInstanceState(new Bundle()).stop();
		// Idling while stopped lets the splash delay pass with the activity in the background.
		Editor.idle();

		controller.restart().resume();
		// A plain idle() runs what restart and resume posted, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof UiFragment);
	}

}
