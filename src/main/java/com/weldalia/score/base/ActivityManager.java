package com.weldalia.score.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open BaseSlideActivity screens: each one pushes itself in onCreate and is removed
 * when it is destroyed, so whole groups of screens can be finished at once.
 */
public class ActivityManager {

	private static ActivityManager mActivityManager;
	private Stack<Activity> mActivities = new Stack<Activity>();

	public static synchronized ActivityManager getInstance() {
		if (mActivityManager == null) {
			mActivityManager = new ActivityManager();
		}
		return mActivityManager;
	}

	public void pushActivity(Activity activity) {
		mActivities.push(activity);
	}

	/**
	 * Takes the activity off the stack without finishing it.
	 */
	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * Finishes every open activity of the given class.
	 */
	public void popActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			if (activity.getClass().equals(cls)) {
				mActivities.remove(activity);
				activity.finish();
			}
		}
	}

	/**
	 * Finishes every open activity except those of the given class.
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			if (!activity.getClass().equals(cls)) {
				mActivities.remove(activity);
				activity.finish();
			}
		}
	}
}
