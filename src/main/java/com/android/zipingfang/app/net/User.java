/*
 * Stores the signed-in user's profile and session values in a private SharedPreferences file named
 * by Config.XML_USER. Each getter reads one key with an empty-string or 0 default. Each setter
 * writes one key and commits immediately, so the value is on disk when the call returns. Login
 * state is derived only from whether a uid is stored, and logout empties the whole file.
 */
package com.android.zipingfang.app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.util.Messager;

public class User {
    private Context mContext;
    /**
     * Lazily created shared instance; getInstance keeps the Context passed on the first call, and
     * later calls ignore theirs.
     */
    private static User mUser;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public static User getInstance(Context context) {
        if (mUser == null) {
            mUser = new User(context);
        }
        return mUser;
    }

    /**
     * Public, so separate instances can exist, but they all open the same preferences file and
     * therefore see the same values.
     */
    public User(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(Config.XML_USER, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public String getUid() {
        return mSharedPreferences.getString("uid", "");
    }

    /**
     * commit() writes synchronously on the calling thread; every setter below follows the same
     * put-then-commit pattern through the one shared editor.
     */
    public void setUid(String uid) {
        mEditor.putString("uid", uid);
        mEditor.commit();
    }

    public String getMobilePhone() {
        return mSharedPreferences.getString("mobilephone", "");
    }

    public void setMobilePhone(String mobilephone) {
        mEditor.putString("mobilephone", mobilephone);
        mEditor.commit();
    }

    /**
     * The password is kept under the key "login_key", not "pwd".
     */
    public String getPwd() {
        return mSharedPreferences.getString("login_key", "");
    }

    public void setPwd(String pwd) {
        mEditor.putString("login_key", pwd);
        mEditor.commit();
    }

    public String getToken() {
        return mSharedPreferences.getString("token", "");
    }

    public void setToken(String token) {
        mEditor.putString("token", token);
        mEditor.commit();
    }

    public String getBmUserid() {
        return mSharedPreferences.getString("bmUserid", "");
    }

    public void setBmUserid(String userid) {
        mEditor.putString("bmUserid", userid);
        mEditor.commit();
    }

    public String getBmChannelId() {
        return mSharedPreferences.getString("bmChannelId", "");
    }

    public void setBmChannelId(String channelid) {
        mEditor.putString("bmChannelId", channelid);
        mEditor.commit();
    }

    public String getName() {
        return mSharedPreferences.getString("name", "");
    }

    public void setName(String name) {
        mEditor.putString("name", name);
        mEditor.commit();
    }

    public String getCode() {
        return mSharedPreferences.getString("code", "");
    }

    public void setCode(String code) {
        mEditor.putString("code", code);
        mEditor.commit();
    }

    /**
     * Returns 0 when no city was ever stored; getCountyid uses the same default.
     */
    public int getCityid() {
        return mSharedPreferences.getInt("cityid", 0);
    }

    public void setCityid(int cityid) {
        mEditor.putInt("cityid", cityid);
        mEditor.commit();
    }

    public int getCountyid() {
        return mSharedPreferences.getInt("countyid", 0);
    }

    public void setCountyid(int countyid) {
        mEditor.putInt("countyid", countyid);
        mEditor.commit();
    }

    public String getEmail() {
        return mSharedPreferences.getString("email", "");
    }

    public void setEmail(String email) {
        mEditor.putString("email", email);
        mEditor.commit();
    }

    public String getIcon() {
        return mSharedPreferences.getString("icon", "");
    }

    public void setIcon(String icon) {
        mEditor.putString("icon", icon);
        mEditor.commit();
    }

    public String getSex() {
        return mSharedPreferences.getString("sex", "");
    }

    public void setSex(String sex) {
        mEditor.putString("sex", sex);
        mEditor.commit();
    }

    /**
     * Clears every key in the file, not just uid, so stored phone, city, token and all other
     * values are lost as well.
     */
    public void logout() {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * Logged in means a non-empty uid; after logout() getUid returns "" and this returns false.
     * The toast appears only when isNeedTip is true and uses the stored mContext, not the context
     * argument.
     */
    public boolean isLogin(Context context, boolean isNeedTip) {
        boolean isLogin = true;
        if (getUid().equals("")) {
            isLogin = false;
        }
        if (!isLogin && isNeedTip) {
            Messager.showToast(mContext, "还没有登录", Toast.LENGTH_SHORT);
        }
        return isLogin;
    }

}
