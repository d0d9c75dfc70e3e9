// Stand-in under the name the app calls (see README: stubs/): a 3x3 sharpen convolution run by
// the served jar's com.jhlabs.image.ConvolveFilter. c is the sharpen kernel, a(float[]) sets the
// kernel and a(int[], int, int) sharpens ARGB pixels.
package com.jabistudio.androidjhlabs.filter;

import com.jhlabs.image.ConvolveFilter;

import java.awt.image.Kernel;

public class SharpenFilter {

	/** Weights summing to 1, so flat areas keep their colour and edges are lifted. */
	public static final float[] c = {
		0.0f, -0.2f, 0.0f,
		-0.2f, 1.8f, -0.2f,
		0.0f, -0.2f, 0.0f
	};

	private final ConvolveFilter filter = new ConvolveFilter();

	public void a(float[] matrix) {
		filter.setKernel(new Kernel(3, 3, matrix));
	}

	public int[] a(int[] pixels, int width, int height) {
		return Pixels.filter(filter, pixels, width, height);
	}

}
