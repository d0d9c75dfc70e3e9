// Stand-in under the name the app calls (see README: stubs/): hands on to the served jar's
// com.jhlabs.image.SmartBlurFilter. a() gives the threshold, a(int) sets the radius and
// a(int[], int, int) blurs ARGB pixels.
package com.jabistudio.androidjhlabs.filter;

public class SmartBlurFilter {

	private final com.jhlabs.image.SmartBlurFilter filter = new com.jhlabs.image.SmartBlurFilter();

	public int a() {
		return filter.getThreshold();
	}

	public void a(int radius) {
		filter.setRadius(radius);
	}

	public int[] a(int[] pixels, int width, int height) {
		return Pixels.filter(filter, pixels, width, height);
	}

}
