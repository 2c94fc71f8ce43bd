/*
 * Holds one public static version label for the app package.
 */
package com.mirivo.datecspaysdk.app;

public class Build {
	/**
	 * Not final, so any code may reassign it at runtime.
	 */
	public static String version = "ANDROID 1.0.1";
}
