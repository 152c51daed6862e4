package com.weldalia.score.base;

/**
 * The library's ViewUtil under the name the app's views import.
 */
public class ViewUtil extends com.android.zipingfang.app.base.ViewUtil {
}
