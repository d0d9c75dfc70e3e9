/*
 * Shows the splash layout, then after a fixed delay replaces itself with the editing UiFragment
 * inside StarterActivity.
 */
package com.camera.softcam;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SoftSplash extends Fragment {

	public SoftSplash() {
		
	}

	private final int delayMillis=2000;

	Handler handler=new Handler();

	/**
	 * Removal and addition are separate transactions in this order; showFragment also makes the
	 * new UiFragment the currentFragment that receives forwarded activity results.
	 */
	Runnable hideRunnable=new Runnable() {

		@Override
		public void run() {

			((StarterActivity)getActivity()).removeFragment(SoftSplash.this);
			((StarterActivity)getActivity()).showFragment(new UiFragment());

			handler.removeCallbacks(hideRunnable);

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.splashscreen, container, false);

		// Posted every time the view is created, firing 2000 ms later, and removed with the view.
		handler.postDelayed(hideRunnable,delayMillis);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler.removeCallbacks(hideRunnable);
	}

}
