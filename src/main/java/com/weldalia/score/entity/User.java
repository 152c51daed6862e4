/*
 * Login profile persisted in a private SharedPreferences file named by Constants.XML_USER. Each
 * getter reads its key directly from preferences with a fallback default, and each setter writes
 * one key and commits at once, so values survive restarts and are shared by every User built on
 * that file. getInstance caches one instance in a static field, isLogin treats an empty uid as
 * logged out, and logout clears every key.
 */
package com.weldalia.score.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.rightmenu.LoginActivity;
import com.weldalia.score.utils.Messager;

/**
 * 用户对象,在创建对象后均应执行isLogin判断登录信息。
 */
public class User {

    private static User mUser;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Only the first caller's context is stored; later calls return that same instance and ignore
     * their argument.
     */
    public static User getInstance(Context context) {
        if (mUser == null) {
            mUser = new User(context);
        }
        return mUser;
    }

    /**
     * The constructor is public, so callers can also build separate instances, and all of them
     * read and write the same preferences file.
     */
    public User(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(Constants.XML_USER, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * 用户id(网络接口UID)
     */
    public String getUid() {
        return mSharedPreferences.getString("uid", "");
    }

    public void setUid(String uid) {
        mEditor.putString("uid", uid);
        // commit writes synchronously, and its success flag is not checked here. Every setter
        // follows this put-then-commit order; without the commit, the change would not be saved or
        // readable.
        mEditor.commit();
    }

    /**
     * 用户手机号
     */
    public String getMobilePhone() {
        return mSharedPreferences.getString("mobilephone", "");
    }

    public void setMobilePhone(String mobilephone) {
        mEditor.putString("mobilephone", mobilephone);
        mEditor.commit();
    }

    /**
     * 用户兰币余额
     */
    public String getToken() {
        return mSharedPreferences.getString("token", "");
    }

    public void setToken(String token) {
        mEditor.putString("token", token);
        mEditor.commit();
    }

    /**
     * 用户名
     */
    public String getName() {
        return mSharedPreferences.getString("name", "");
    }

    public void setName(String name) {
        mEditor.putString("name", name);
        mEditor.commit();
    }

    /**
     * 用户类型
     */
    public int getType() {
        // The -1 default lets callers tell an unset type apart from a stored 0; city and county
        // ids default to 0 instead.
        return mSharedPreferences.getInt("type", -1);
    }

    public void setType(int type) {
        mEditor.putInt("type", type);
        mEditor.commit();
    }

    /**
     * 邀请码
     */
    public String getCode() {
        return mSharedPreferences.getString("code", "");
    }

    public void setCode(String code) {
        mEditor.putString("code", code);
        mEditor.commit();
    }

    /**
     * 地区（市）
     */
    public int getCityid() {
        return mSharedPreferences.getInt("cityid", 0);
    }

    public void setCityid(int cityid) {
        mEditor.putInt("cityid", cityid);
        mEditor.commit();
    }

    /**
     * 地区（县）
     */
    public int getCountyid() {
        return mSharedPreferences.getInt("countyid", 0);
    }

    public void setCountyid(int countyid) {
        mEditor.putInt("countyid", countyid);
        mEditor.commit();
    }

    /**
     * 邮箱
     */
    public String getEmail() {
        return mSharedPreferences.getString("email", "");
    }

    public void setEmail(String email) {
        mEditor.putString("email", email);
        mEditor.commit();
    }

    /**
     * 头像id(网络接口IID)
     */
    public String getIcon() {
        return mSharedPreferences.getString("icon", "");
    }

    public void setIcon(String icon) {
        mEditor.putString("icon", icon);
        mEditor.commit();
    }

    /**
     * 性别
     */
    public String getSex() {
        return mSharedPreferences.getString("sex", "");
    }

    public void setSex(String sex) {
        mEditor.putString("sex", sex);
        mEditor.commit();
    }

    /**
     * 登出。
     *
     */
    public void logout() {
        // Clearing and committing removes every key, so getUid then returns the empty string and
        // isLogin reports logged out.
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * 是否登录，若用户未登录执行跳转到登录界面或弹出提示信息。
     */
    public boolean isLogin(Context context, boolean isNeedIntent, boolean isNeedTip) {
        boolean loggedIn = true;
        // Only the uid decides the result: a stored token or name does not count as logged in
        // unless the uid is non-empty.
        if (getUid().equals("")) {
            loggedIn = false;
        }
        if (!loggedIn) {
            if (isNeedIntent) {
                // The Intent is built from the stored context, but startActivity runs on the
                // context passed in, and the tip also uses the stored context. Both side effects
                // happen only when the user is logged out.
                context.startActivity(new Intent(mContext,
                        LoginActivity.class));
            }
            if (isNeedTip) {
                Messager.showToast(mContext, R.string.login_null_tip,
                        Toast.LENGTH_SHORT);
            }
        }
        return loggedIn;
    }
}
