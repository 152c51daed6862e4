/*
 * Drives login, registration, verification-code requests, version checks and account-info fetches.
 * toLogin and toReg first validate input with StringUtil. They then call the private login or reg,
 * which post through NetworkManager inside a NetworkUtil task. The JSON reply is handed back raw
 * to a RequestCallback, which reads "code" and stores the uid in the User singleton. getVerify,
 * getVersion and getUserinfo instead pass the parsed Response result straight to their callbacks.
 * A per-instance ProgressDialog covers login, reg and getVerify only.
 */
package com.android.zipingfang.app.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.util.Messager;
import com.android.zipingfang.app.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {

    private ProgressDialog mProgressDialog;
    /**
     * Must be an Activity because showDialog and dismissDialog cast it; it is also the Context for
     * User, StringUtil checks and toasts.
     */
    private Context mContext;

    public UserApi(Context context) {
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("加载中...");
    }

    private void showDialog() {
        if (!((Activity) mContext).isFinishing()) {
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    private void dismissDialog() {
        if (!((Activity) mContext).isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Checks the phone number, and a password of 6 to 16 characters, before any request; if a
     * check fails, no request is sent and onStateListener is never called.
     */
    public void toLogin(final String username, final String password,
                        final String bmUserid, final String bmChannelid, final OnStateListener onStateListener) {
        if (StringUtil.checkMobilePhone(mContext, username)
                && StringUtil.checkPwd(mContext, password, 6, 16)) {
            // The phone number is saved before the request is sent, so it stays stored even when
            // login fails.
            User.getInstance(mContext).setMobilePhone(username);
            login(new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    JSONObject resp;
                    try {
                        resp = new JSONObject(result);
                        // Only code 1 counts as success; any other code reports false with no
                        // message shown, unlike toReg.
                        if (resp.getInt("code") == 1) {
                            onStateListener.onState(true);
                            // The listener has already been told true at this point, so code
                            // inside onState that reads User.getUid still sees the previous uid.
                            User.getInstance(mContext).setUid(
                                    resp.getJSONObject("data").getString("uid"));
                            User.getInstance(mContext).setMobilePhone(username);
                            User.getInstance(mContext).setPwd(password);
                        } else {
                            onStateListener.onState(false);
                        }
                    } catch (JSONException e) {
                        // If the body is not JSON or lacks "code" or data.uid, only the stack
                        // trace is printed and onStateListener is not called.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(String result) {
                    onStateListener.onState(false);
                }
            }, username, password, bmUserid, bmChannelid);
        }
    }

    /**
     * Validates the phone, the verification code, both passwords (6 to 16 characters) and that
     * they match via checkRegPwd; the name is stored only once all five pass.
     */
    public void toReg(final String username, final String password,
                      final String idenifycode, String rePassword,
                      final OnStateListener onStateListener) {
        if (StringUtil.checkMobilePhone(mContext, username)
                && StringUtil.checkIdenifyCode(mContext, idenifycode)
                && StringUtil.checkPwd(mContext, password, 6, 16)
                && StringUtil.checkPwd(mContext, rePassword, 6, 16)
                && StringUtil.checkRegPwd(mContext, password, rePassword, 6, 16)) {
            User.getInstance(mContext).setName(username);
            // Runs reg on a fresh UserApi, so this request uses that instance's own ProgressDialog
            // rather than this one's.
            new UserApi(mContext).reg(new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    JSONObject resp;
                    try {
                        resp = new JSONObject(result);
                        if (resp.getInt("code") == 1) {
                            onStateListener.onState(true);
                            User.getInstance(mContext).setUid(
                                    resp.getJSONObject("data").getString("uid"));
                        } else {
                            onStateListener.onState(false);
                            // On a non-1 code the server's "info" text is shown as a toast; a
                            // missing "info" raises JSONException, which ends this branch after
                            // the listener has already been told false.
                            Messager.showToast(mContext, resp.getString("info"), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(String result) {
                    onStateListener.onState(false);
                }
            }, username, password, idenifycode);
        }
    }

    /**
     * Single-flag outcome for toLogin and toReg; server messages are not passed through it.
     */
    public interface OnStateListener {

        public void onState(boolean success);

    }

    /**
     * Posts credentials plus the bmUserid and bmChannelid values to LOGIN and forwards the raw
     * body unparsed, so toLogin's callback owns all interpretation.
     */
    private void login(final RequestCallback requestCallback, final String username,
                       final String password, final String userid, final String channelid) {
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
                showDialog();
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.login(mContext, username, password, userid, channelid),
                        Config.HOST + Config.API + Config.LOGIN, false);
            }

            // The caller is notified before the dialog closes, so the dialog is still up while it
            // runs.
            @Override
            public void onSucessfull(int requestCode, String result) {
                requestCallback.onSuccess(result);
                dismissDialog();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                requestCallback.onFailed(result);
                dismissDialog();
            }

            @Override
            public void onCancelled() {
                dismissDialog();
            }
        });
    }

    /**
     * Posts username, password and code to REG; the result flows back raw in the same way as
     * login.
     */
    private void reg(final RequestCallback requestCallback, final String username,
                     final String password, final String identifycode) {
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
                showDialog();
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.reg(mContext, username, password, identifycode),
                        Config.HOST + Config.API + Config.REG, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                requestCallback.onSuccess(result);
                dismissDialog();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                requestCallback.onFailed(result);
                dismissDialog();
            }

            @Override
            public void onCancelled() {
                dismissDialog();
            }
        });
    }

    /**
     * Requests a verification code for mobilePhone; on success the callback receives whatever
     * Response.getVerify extracts from the body, not the raw text.
     */
    public void getVerify(final OnGetVerifyCallBack onGetVerifyCallBack, final String mobilePhone) {
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
                showDialog();
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.verify(mContext, mobilePhone),
                        Config.HOST + Config.API + Config.GET_VERIFY, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                // The body is parsed before the dialog closes.
                onGetVerifyCallBack.onSuc(Response.getVerify(mContext, result));
                dismissDialog();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onGetVerifyCallBack.onFaild(result);
                dismissDialog();
            }

            @Override
            public void onCancelled() {
                dismissDialog();
            }
        });
    }

    /**
     * 检测版本
     */
    public void getVersion(final GetApi.OnGetVersionCallBack onGetVersionCallBack) {
        // Posts to CHECK_VERSION with no dialog; the parsed result of Response.getVersion goes to
        // GetApi's callback, and cancellation is silently ignored.
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.getVersion(mContext), Config.HOST + Config.API + Config.CHECK_VERSION, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                onGetVersionCallBack.onSuc(Response.getVersion(mContext, result));
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onGetVersionCallBack.onFailed(result);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /***
     * 用户信息
     *
     * @param onGetUserInfoCallBack
     */
    public void getUserinfo(final GetApi.OnGetUserInfoCallBack onGetUserInfoCallBack) {
        // Fetches account info from ACCOUNTINFO without a dialog; onSuc receives the object
        // Response.getAccountInfo builds, and onFailed the raw failure text.
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.getUserInfo(mContext), Config.HOST + Config.API + Config.ACCOUNTINFO, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                onGetUserInfoCallBack.onSuc(Response.getAccountInfo(mContext, result));
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onGetUserInfoCallBack.onFailed(result);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * onSuc gets the parsed verification value; onFaild gets the raw failure text from the network
     * layer.
     */
    public interface OnGetVerifyCallBack {

        public void onSuc(String verify);

        public void onFaild(String result);

    }

}
