/*
 * Keeps five boolean guide flags in SharedPreferences, each in its own file named "user_" plus the
 * flag key and stored under that same key. Every getter rereads its file, defaulting to true when
 * nothing is stored, and caches the value in a field; every setter commits the new value and
 * updates the field. StartActivity uses the guide flag to choose between LanchGuide and
 * MainActivity, and MainActivity reads guide_froty_six and guide_ten and clears guide_ten.
 */
package com.weldalia.score.view;

import android.app.Application;
import android.content.SharedPreferences;

public class MyApplication extends Application {
	/**
	 * Prefix for each flag's preference file; GUIDE, for example, lives in the file "user_guide".
	 */
	public static final String PRE_FILE_USER = "user_";
	/**
	 * Cached copies only; no getter returns them without rereading preferences first.
	 */
	private Boolean guide_ten;
	private Boolean guide_fivety;
	private Boolean guide_three_seven;// 37
	private Boolean guide_froty_six;// 46
	private Boolean isguide;
	public static final String GUIDE_TEN = "guide_ten";
	public static final String GUIDE_FIVETY = "guide_fivety";
	public static final String GUIDE_THREE_SEVEN = "guide_three_seven";
	public static final String GUIDE_FROTY_SIX = "guide_froty_six";
	public static final String GUIDE = "guide";

	public boolean getGuide_ten() {
		// MODE_PRIVATE here and the literal 0 in the other calls are the same mode value.
		guide_ten = this.getSharedPreferences(PRE_FILE_USER + GUIDE_TEN, MODE_PRIVATE)
				.getBoolean(GUIDE_TEN, true);
		return guide_ten;
	}

	public void SetGuide_ten(boolean Guide_ten) {
		SharedPreferences sp = this.getSharedPreferences(PRE_FILE_USER
				+ GUIDE_TEN, 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(GUIDE_TEN, Guide_ten);
		// commit writes synchronously and returns only after the write, so a getter called next
		// reads the new value.
		edit.commit();
		this.guide_ten = Guide_ten;
	}

	public boolean getGuide_fivety() {
		guide_fivety = this.getSharedPreferences(
				PRE_FILE_USER + GUIDE_FIVETY, 0).getBoolean(GUIDE_FIVETY, true);
		return guide_fivety;
	}

	public void SetGuide_fivety(boolean Guide_fivety) {
		SharedPreferences sp = this.getSharedPreferences(
				PRE_FILE_USER + GUIDE_FIVETY, 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(GUIDE_FIVETY, Guide_fivety);
		edit.commit();
		this.guide_fivety = Guide_fivety;
	}

	public boolean getGuide_three_seven() {
		guide_three_seven = this.getSharedPreferences(PRE_FILE_USER
				+ GUIDE_THREE_SEVEN, 0).getBoolean(GUIDE_THREE_SEVEN, true);
		return guide_three_seven;
	}

	public void SetGuide_three_sever(boolean Guide_three_seven) {
		SharedPreferences sp = this.getSharedPreferences(PRE_FILE_USER
				+ GUIDE_THREE_SEVEN, 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(GUIDE_THREE_SEVEN, Guide_three_seven);
		edit.commit();
		this.guide_three_seven = Guide_three_seven;
	}

	public boolean getGuide_froty_six() {
		guide_froty_six = this.getSharedPreferences(PRE_FILE_USER
				+ GUIDE_FROTY_SIX, 0).getBoolean(GUIDE_FROTY_SIX, true);
		return guide_froty_six;
	}

	public void SetGuide_froty_six(boolean Guide_froty_six) {
		SharedPreferences sp = this.getSharedPreferences(PRE_FILE_USER
				+ GUIDE_FROTY_SIX, 0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(GUIDE_FROTY_SIX, Guide_froty_six);
		edit.commit();
		this.guide_froty_six = Guide_froty_six;
	}

	/**
	 * Defaults to true, so a fresh install reads true until SetGuide(false) has been stored.
	 */
	public boolean getGuide() {
		isguide = this.getSharedPreferences(PRE_FILE_USER + GUIDE, MODE_PRIVATE)
				.getBoolean(GUIDE, true);
		return isguide;
	}

	public void SetGuide(boolean iss) {
		SharedPreferences sp = this.getSharedPreferences(PRE_FILE_USER + GUIDE,
				0);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(GUIDE, iss);
		edit.commit();
		this.isguide = iss;
	}

}
