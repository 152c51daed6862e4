package com.android.zipingfang.app;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
