/*
 * Sends form POSTs for votes, comments, likes, team additions, messages, profile and avatar
 * changes, check-in, posts, replies, guesses and transfers, with a loading dialog shown while each
 * request runs. Every public method gives NetworkUtil.requestTask an HttpCallBack. Its onTaskStart
 * shows the dialog, and its onTaskRunning builds a form with PostValues and posts it to a
 * Constants URL. The success and failure hooks pass the raw result string to the caller's
 * RequestCallback and hide the dialog, while cancellation only hides it. No method here parses the
 * result, so callers such as UpdateProfileApi must read it.
 */
package com.weldalia.score.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.weldalia.score.constants.Constants;
import com.weldalia.score.net.HttpCallBack;
import com.weldalia.score.net.HttpResult;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.net.NetworkUtil;
import com.weldalia.score.net.PostValues;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.MyLog;

public class UpdateApi {


	/**
	 * Must be an Activity: both dialog helpers cast it, so any other Context makes them throw
	 * ClassCastException.
	 */
	private Context mContext;

	/**
	 * Created once in the constructor and shared by every request started from the same instance,
	 * so if two requests overlap, the first one to finish hides the dialog for both.
	 */
	private Dialog mDialog_load;

	public UpdateApi(Context mContext) {
		super();
		this.mContext = mContext;
		initDialog();
	}

	private void initDialog() {
		mDialog_load = new DialogUtil(mContext).getLoadDialog();
	}

	/**
	 * Does nothing once the activity is finishing; the isShowing check stops a second request from
	 * calling show on a dialog that is already visible.
	 */
	private void showDialog() {
		if (!((Activity) mContext).isFinishing()) {
			if (mDialog_load != null) {
				if (!mDialog_load.isShowing())
					mDialog_load.show();
			}
		}
	}

	/**
	 * Also skipped once the activity is finishing, so if a callback finishes the activity before
	 * this runs, the dialog is left as it is.
	 */
	private void dismissDialog() {
		if (!((Activity) mContext).isFinishing()) {
			if (mDialog_load != null) {
				if (mDialog_load.isShowing())
					mDialog_load.dismiss();
			}
		}
	}

	// 投票
	public void updateVote(final RequestCallback requestCallback,
			final String voteid, final String voteOptions) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// voteOptions reaches PostValues exactly as given, and no splitting or encoding of
				// several options happens here.
				return NetworkManager.post(mContext,
						PostValues.updateVoteValues(voteid, voteOptions),
						Constants.UPDATE_VOTE_URL, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				// Here and in dingComment, addTeams, postInfo, updateProfile and updateUserPhoto
				// the callback runs before the dialog is hidden, so the dialog is still up while
				// onSuccess runs; the other methods hide it first.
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
				// Cancellation only hides the dialog, and the caller's callback is never told.
				dismissDialog();
			}
		});
	}

	// 发表评论
	public void updateComment(final RequestCallback requestCallback,
			final String aid, final String content) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// PostValues.updatCom receives the context, as do all the form builders here
				// except updateVoteValues and dingCom.
				return NetworkManager.post(mContext,
						PostValues.updatCom(mContext, aid, content),
						Constants.UPDAT_COM, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				// Hiding the dialog first means it is already gone if the callback finishes the
				// activity, where dismissDialog would otherwise skip it.
				dismissDialog();
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				dismissDialog();
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 评论点赞
	public void dingComment(final RequestCallback requestCallback,
			final String id) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext, PostValues.dingCom(id),
						Constants.DING_COM, false);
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

	// 添加数据到我的球队
	public void addTeams(final RequestCallback requestCallback,
			final String id, final String teams) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.addTeam(mContext, id, teams),
						Constants.ADD_MYTEAM, false);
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

	// 发送信息
	public void postInfo(final RequestCallback requestCallback,
			final String msg) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.postInfo(mContext, msg),
						Constants.POSTINFO, false);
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

	// 变更资料
	public void updateProfile(final RequestCallback requestCallback,
			final String nickname, final String email, final String sex,
			final String phone) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// Nothing is validated in this method; when it is called from UpdateProfileApi,
				// the fields have already passed the StringUtil checks.
				return NetworkManager.post(mContext,
						PostValues.updateProfile(mContext, nickname, email,
								sex, phone), Constants.UPDATE_PROFILE,
						false);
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

	// 修改用户头像
	public void updateUserPhoto(final RequestCallback requestCallback,
			final String path) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// Starts as null, so if building or posting the upload throws, onTaskRunning
				// returns null.
				HttpResult httpResult = null;
				try {
					// This is the only request that catches exceptions: a failure while building
					// the form from path or while posting is logged through printStackTrace and
					// MyLog and turned into a null result instead of being thrown.
					httpResult = NetworkManager.post(mContext,
							PostValues.updateIcon(mContext, path),
							Constants.UPDATE_ICON, false);
				} catch (Exception e) {
					e.printStackTrace();
					MyLog.d("上传文件出错", "=========>" + e.getMessage());
				}
				return httpResult;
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

	// 发表聊比赛
	public void sendTalk(final RequestCallback requestCallback,
			final String body, final String matchid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.sendTalk(mContext, matchid, body),
						Constants.SEND_TALK, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				dismissDialog();
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				dismissDialog();
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 签到
	public void signIn(final RequestCallback requestCallback) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// Takes no arguments; the form comes from PostValues.singInPost, which is given
				// only the context.
				return NetworkManager.post(mContext,
						PostValues.singInPost(mContext), Constants.SIGNED_IN,
						false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				dismissDialog();
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				dismissDialog();
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 发帖
	public void sendPost(final RequestCallback requestCallback,
			final String body, final String name) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.sendPost(mContext, body, name),
						Constants.SEND_POST, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				dismissDialog();
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				dismissDialog();
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 回复评论
	public void rePostComment(final RequestCallback requestCallback,
			final String id, final String comment, final String parentid) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// The arguments reach PostValues.postRecomment in the same order as this method's
				// parameters: id, comment, parentid.
				return NetworkManager.post(mContext,
						PostValues.postRecomment(mContext, id, comment,
								parentid), Constants.POST_DETAIL_RECOMMENT,
						false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				dismissDialog();
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				dismissDialog();
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 参与竞猜
	public void postGuiz(final RequestCallback requestCallback,
			final String guessid, final String ifvote, final String votetotal) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// ifvote and votetotal are sent as the strings given, and no numeric check is made
				// before posting.
				return NetworkManager.post(mContext,
						PostValues.postGuiz(mContext, guessid, ifvote,
								votetotal), Constants.POST_GUESS, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				dismissDialog();
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				dismissDialog();
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

	// 向其他用户转送数额
	public void postToAccount(final RequestCallback requestCallback,
			final String accountid, final String ammount, final String touser) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// The amount is passed on as a string with no range or format check in this class.
				return NetworkManager.post(mContext,
						PostValues.postToAcount(mContext, accountid, ammount,
								touser), Constants.POST_ACCOUNT, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				dismissDialog();
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				dismissDialog();
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}
		});
	}

}
