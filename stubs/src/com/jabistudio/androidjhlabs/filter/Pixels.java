// Part of the filter stand-ins (see README: stubs/): runs a filter of the served jhlabs jar on
// ARGB pixels through a TYPE_INT_ARGB BufferedImage.
package com.jabistudio.androidjhlabs.filter;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

final class Pixels {

	private Pixels() {
	}

	static int[] filter(BufferedImageOp op, int[] pixels, int width, int height) {
		BufferedImage source = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		source.setRGB(0, 0, width, height, pixels, 0, width);
		BufferedImage target = op.filter(source, null);
		return target.getRGB(0, 0, width, height, null, 0, width);
	}

}
