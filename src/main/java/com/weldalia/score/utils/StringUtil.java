package com.weldalia.score.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.entity.Date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Input checks (each shows its own error toast) and date helpers.
 */
public class StringUtil {

	private static final String EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

	public static boolean checkUsername(Context context, String username) {
		if (TextUtils.isEmpty(username)) {
			Messager.showToast(context, R.string.username_null_tip, Toast.LENGTH_SHORT);
			return false;
		}
		if (username.length() < 2 || username.length() > 32) {
			Messager.showToast(context, R.string.username_failed_tip, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * A password has 6 to 16 characters.
	 */
	public static boolean checkPwd(Context context, String pwd) {
		if (TextUtils.isEmpty(pwd)) {
			Messager.showToast(context, R.string.pwd_null_tip, Toast.LENGTH_SHORT);
			return false;
		}
		if (pwd.length() < 6 || pwd.length() > 16) {
			Messager.showToast(context, R.string.pwd_failed_tip, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	public static boolean checkRegPwd(Context context, String pwd, String repwd) {
		if (!checkPwd(context, pwd)) {
			return false;
		}
		if (!pwd.equals(repwd)) {
			Messager.showToast(context, R.string.repwd_failed_tip, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	public static boolean isEmail(Context context, String email) {
		if (TextUtils.isEmpty(email)) {
			Messager.showToast(context, R.string.email_null_tip, Toast.LENGTH_SHORT);
			return false;
		}
		if (!email.matches(EMAIL)) {
			Messager.showToast(context, R.string.email_failed_tip, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	public static boolean checkNickname(Context context, String nickname) {
		if (TextUtils.isEmpty(nickname)) {
			Messager.showToast(context, R.string.nickname_null_tip, Toast.LENGTH_SHORT);
			return false;
		}
		if (nickname.length() < 2 || nickname.length() > 32) {
			Messager.showToast(context, R.string.nickname_failed_tip, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	public static boolean checkSex(Context context, String sex) {
		if (TextUtils.isEmpty(sex)) {
			Messager.showToast(context, R.string.sex_null_tip, Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * The phone number may be left empty; otherwise it is an 11-digit mobile number.
	 */
	public static boolean isPhoneNumberValid(Context context, String phone) {
		if (!TextUtils.isEmpty(phone) && !phone.matches("^1[0-9]{10}$")) {
			Messager.showToast(context, "手机号码格式不正确", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * Shows a "yyyy-MM-dd HH:mm:ss" time as "MM-dd HH:mm"; any other text is shown as it is.
	 */
	public static String fixTimeByDate(String date) {
		try {
			return new SimpleDateFormat("MM-dd HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * The day before (next false) or after (next true) the given day; months count from 1.
	 */
	public static Date getDate(Date date, boolean next) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
		calendar.add(Calendar.DAY_OF_MONTH, next ? 1 : -1);
		Date result = new Date();
		result.setYear(calendar.get(Calendar.YEAR));
		result.setMonth(calendar.get(Calendar.MONTH) + 1);
		result.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		return result;
	}

	public static String getFormattTime(String pattern, java.util.Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
