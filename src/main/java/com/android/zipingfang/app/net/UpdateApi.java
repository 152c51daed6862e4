/*
 * Sends the app's write requests: votes, comments, "ding" actions, reservations, online-chat
 * messages, account info, and a status post to the Sina API. Every public method hands
 * NetworkUtil.requestTask an anonymous HttpCallBack. Its onTaskRunning builds the form body with
 * PostValues and posts it through NetworkManager. Its result hooks then report the outcome through
 * the caller's OnCheckCallBack. The vote, comment, ding and reserve calls share one
 * ProgressDialog, opened in onTaskStart and closed in every result hook. The chat, user-info and
 * Sina calls never touch it.
 */
package com.android.zipingfang.app.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.entity.AccountEntity;
import com.android.zipingfang.app.entity.ReserveEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApi {
    /**
     * One dialog per UpdateApi instance, created in the constructor and reused by every request it
     * sends; showDialog skips it while it is already showing, so two overlapping requests still
     * show one dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Must be an Activity: showDialog and dismissDialog cast it unconditionally, and it is also
     * passed to NetworkManager.post and Response parsing.
     */
    private Context mContext;

    public UpdateApi(Context context) {
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("加载中...");
    }

    /**
     * The isFinishing check keeps the dialog from being shown on an Activity that is already
     * closing; the isShowing check makes repeated calls harmless.
     */
    private void showDialog() {
        if (!((Activity) mContext).isFinishing()) {
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    /**
     * Does nothing once the Activity is finishing, and nothing if the dialog is already hidden, so
     * calling it from several result hooks is harmless.
     */
    private void dismissDialog() {
        if (!((Activity) mContext).isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Result contract shared by every post method here: onSuc carries no data, while onFailed
     * receives the raw response string (or the failure text from the network layer) unparsed.
     */
    public interface OnCheckCallBack {

        public void onSuc();

        public void onFailed(String result);

    }

    /**
     * Posts voteid with the chosen options to the UPDATE_VOTE_URL endpoint; success is decided by
     * Response.updateVote on the returned body, not by the HTTP call alone.
     */
    public void postVote(final OnCheckCallBack onUpdateVoteCallBack, final String voteid, final String voteOptions) {
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
                showDialog();
            }

            // The URL is built as HOST + API + endpoint; the final false argument to
            // NetworkManager.post is the same in every request in this class.
            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.updateVoteValues(voteid, voteOptions), Config.HOST + Config.API + Config.UPDATE_VOTE_URL, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                // A body that arrives but fails Response.updateVote still goes to onFailed, with
                // the full body so the caller can inspect it.
                if (Response.updateVote(mContext, result)) {
                    onUpdateVoteCallBack.onSuc();
                } else {
                    onUpdateVoteCallBack.onFailed(result);
                }
                // Here the dialog is closed after the caller is notified; postComment, postDing
                // and postReserve close it first on success, so the dialog is already gone when
                // onSuc runs.
                dismissDialog();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onUpdateVoteCallBack.onFailed(result);
                dismissDialog();
            }

            @Override
            public void onCancelled() {
                dismissDialog();
            }
        });
    }

    /**
     * Posts a comment with text content on item aid to UPDAT_COM; Response.getUpdateComment
     * decides success.
     */
    public void postComment(final OnCheckCallBack onUpdateCommentCallBack, final String aid, final String content) {
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
                showDialog();
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.updatCom(mContext, aid, content), Config.HOST + Config.API + Config.UPDAT_COM, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                dismissDialog();
                if (Response.getUpdateComment(mContext, result)) {
                    onUpdateCommentCallBack.onSuc();
                } else {
                    onUpdateCommentCallBack.onFailed(result);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                dismissDialog();
                onUpdateCommentCallBack.onFailed(result);
            }

            @Override
            public void onCancelled() {
                dismissDialog();
            }
        });
    }

    /**
     * Posts a "ding" on the comment with this ID to DING_COM, judged by Response.getDingComment.
     */
    public void postDing(final OnCheckCallBack onDingCommentCallBack, final String ID) {
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
                showDialog();
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.dingCom(ID), Config.HOST + Config.API + Config.DING_COM, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                dismissDialog();
                if (Response.getDingComment(mContext, result)) {
                    onDingCommentCallBack.onSuc();
                } else {
                    onDingCommentCallBack.onFailed(result);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onDingCommentCallBack.onFailed(result);
                dismissDialog();
            }

            @Override
            public void onCancelled() {
                dismissDialog();
            }
        });
    }

    /**
     * 预约
     * @param onCheckCallBack
     * @param reserveEntity
     */
    public void postReserve(final OnCheckCallBack onCheckCallBack,final ReserveEntity reserveEntity){
        // Sends the ReserveEntity, serialised by PostValues.postReserve, to RESERVE; the generic
        // Response.checkStatus decides success.
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
                showDialog();
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.postReserve(mContext,reserveEntity), Config.HOST + Config.API + Config.RESERVE, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                dismissDialog();
                if (Response.checkStatus(mContext, result)) {
                    onCheckCallBack.onSuc();
                } else {
                    onCheckCallBack.onFailed(result);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onCheckCallBack.onFailed(result);
                dismissDialog();
            }

            @Override
            public void onCancelled() {
                dismissDialog();
            }
        });
    }

    /**
     * 在线咨询
     * @param onCheckCallBack
     * @param msg
     */
    public void postOnlineChat(final OnCheckCallBack onCheckCallBack,final String msg){
        // Runs silently: onTaskStart and onCancelled are empty, so no dialog appears and a
        // cancelled request never reaches the callback.
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.postGetOnlineChat(mContext, msg),Config.HOST + Config.API + Config.ONLINE, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                if (Response.checkStatus(mContext, result)) {
                    onCheckCallBack.onSuc();
                } else {
                    onCheckCallBack.onFailed(result);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onCheckCallBack.onFailed(result);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * 提交用户信息
     * @param onCheckCallBack
     * @param accountEntity
     */
    public void postUserInfo(final OnCheckCallBack onCheckCallBack,final AccountEntity accountEntity){
        // Uploads AccountEntity fields to POSTACCOUNTINFO without a dialog; like postOnlineChat,
        // success is Response.checkStatus.
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.postUserInfo(mContext,accountEntity),Config.HOST + Config.API + Config.POSTACCOUNTINFO, false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                if (Response.checkStatus(mContext, result)) {
                    onCheckCallBack.onSuc();
                } else {
                    onCheckCallBack.onFailed(result);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onCheckCallBack.onFailed(result);
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * Posts msg using accesstoken to the statuses/update.json path under Config.SINA_API rather
     * than the app's own HOST. Because of that, success is judged by parsing the body here instead
     * of through Response.
     */
    public void postSinaShare(final OnCheckCallBack onCheckCallBack,final String accesstoken,final String msg){
        NetworkUtil.requestTask(new HttpCallBack() {

            @Override
            public void onTaskStart() {
            }

            @Override
            public HttpResult onTaskRunning(int requestCode) {
                // 加载网络数据
                return NetworkManager.post(mContext, PostValues.postSina(mContext, accesstoken, msg),Config.SINA_API + "/2/statuses/update.json", false);
            }

            @Override
            public void onSucessfull(int requestCode, String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Success needs an "id" key whose string form is not "0". For example,
                    // {"id":"4711"} calls onSuc, while {"id":0} reads as "0" and calls onFailed. A
                    // body without "id" also calls onFailed.
                    if(jsonObject.has("id")&&!"0".equals(jsonObject.getString("id"))){
                        onCheckCallBack.onSuc();
                    }else{
                        onCheckCallBack.onFailed(result);
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object is still reported, as onFailed with the raw
                    // text.
                    e.printStackTrace();
                    onCheckCallBack.onFailed(result);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                onCheckCallBack.onFailed(result);
            }

            @Override
            public void onCancelled() {
            }
        });
    }
}
