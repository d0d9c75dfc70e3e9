package com.camera.softcam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor as the app reaches it: StarterActivity started, the splash passed. */
@RunWith(RobolectricTestRunner.class)
public abstract class Editor {

	StarterActivity activity;
	UiFragment editor;

	@Before
	public void startEditor() {
		activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
		idle();
		editor = (UiFragment) activity.currentFragment;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	void tap(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void tapInPopup(int id) {
		View button = popup().getContentView().findViewById(id);
		button.performClick();
		idle();
	}

}
