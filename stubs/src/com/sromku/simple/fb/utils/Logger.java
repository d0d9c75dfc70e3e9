// Stand-in for SimpleFacebook's Logger (see README: stubs/): b switches its logging on.
package com.sromku.simple.fb.utils;

public final class Logger {

	public static boolean b;

}
