package com.android.zipingfang.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 字符串工具类：配置读取、资源查找、输入校验
 */
public class StringUtil {

	/**
	 * Reads key from the app's res/raw/configure properties file; def when it is absent.
	 */
	public static String getPropertiesValue(Context context, String key, String def) {
		Properties properties = new Properties();
		try {
			InputStream is = context.getResources().openRawResource(getRes(context, "configure", "raw"));
			properties.load(new InputStreamReader(is, "UTF-8"));
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return properties.getProperty(key, def);
	}

	/**
	 * Id of the app's resource of that name and type, e.g. ("view_share", "layout"); 0 when there
	 * is none.
	 */
	public static int getRes(Context context, String name, String defType) {
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}

	public static boolean checkMobilePhone(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			Messager.showToast(context, "请输入手机号码", Toast.LENGTH_SHORT);
			return false;
		}
		if (!phone.matches("^1[0-9]{10}$")) {
			Messager.showToast(context, "手机号码格式不正确", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	public static boolean checkPwd(Context context, String pwd, int min, int max) {
		if (TextUtils.isEmpty(pwd)) {
			Messager.showToast(context, "请输入密码", Toast.LENGTH_SHORT);
			return false;
		}
		if (pwd.length() < min || pwd.length() > max) {
			Messager.showToast(context, "密码长度为" + min + "-" + max + "位", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	public static boolean checkIdenifyCode(Context context, String code) {
		if (TextUtils.isEmpty(code)) {
			Messager.showToast(context, "请输入验证码", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * Both passwords must pass checkPwd and be equal.
	 */
	public static boolean checkRegPwd(Context context, String pwd, String rePwd, int min, int max) {
		if (!checkPwd(context, pwd, min, max)) {
			return false;
		}
		if (!pwd.equals(rePwd)) {
			Messager.showToast(context, "两次输入的密码不一致", Toast.LENGTH_SHORT);
			return false;
		}
		return true;
	}

	/**
	 * The file's bytes as Base64 text; "" when it cannot be read.
	 */
	public static String byte2(File file) {
		try {
			byte[] data = new byte[(int) file.length()];
			FileInputStream fis = new FileInputStream(file);
			int off = 0;
			int len;
			while (off < data.length && (len = fis.read(data, off, data.length - off)) != -1) {
				off += len;
			}
			fis.close();
			return Base64.encodeToString(data, Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
