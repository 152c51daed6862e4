/*
 * Wraps each server call of the app in an HttpCallBack that is handed to NetworkUtil.requestTask.
 * In onTaskRunning, the callback asks PostValues for the request's key-value map and sends it with
 * NetworkManager.post to a URL taken from Constants. The outcome string is passed unchanged to the
 * caller's RequestCallback through onSuccess or onFailed. Some calls also show one shared loading
 * dialog in onTaskStart and hide it on success, failure and cancel; the rest run with no visible
 * progress. The Context given to the constructor is used by the requests, the dialog and a
 * no-network toast, and it must be an Activity for any call that shows the dialog.
 */
package com.weldalia.score.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.net.HttpCallBack;
import com.weldalia.score.net.HttpResult;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.net.NetworkUtil;
import com.weldalia.score.net.PostValues;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;

import java.util.HashMap;

/**
 * Holds no per-request state apart from the shared dialog, so one instance can issue many
 * requests, each through its own anonymous callback object.
 */
public class GetApi {

	/**
	 * Kept for the instance's lifetime and read by every request. The dialog helpers cast it to
	 * Activity, so an application or service Context throws ClassCastException as soon as a
	 * dialog-showing call starts or ends.
	 */
	private Context mContext;
	/**
	 * Created once in the constructor and shared by every request made through this instance.
	 * Whichever dialog-showing request ends first hides it, even if another request started
	 * through the same instance is still pending.
	 */
	private Dialog mDialog_load;

	public GetApi(Context context) {
		this.mContext = context;
		// The dialog is built eagerly, so showDialog and dismissDialog only toggle its visibility;
		// both skip a null dialog.
		initDialog();
	}

	private void initDialog() {
		mDialog_load = new DialogUtil(mContext).getLoadDialog();
	}

	private void showDialog() {
		// A finishing Activity is left alone, because showing a dialog on a window that is being
		// torn down can throw. The cast fails at runtime if mContext is not an Activity.
		if (!((Activity) mContext).isFinishing()) {
			// The isShowing check makes overlapping starts harmless: a second request started
			// while the dialog is already up does not call show again.
			if (mDialog_load != null && !mDialog_load.isShowing()) {
				mDialog_load.show();
			}
		}
	}

	private void dismissDialog() {
		// Uses the same finishing check as showDialog, so while the Activity is finishing a
		// showing dialog is not dismissed here.
		if (!((Activity) mContext).isFinishing()) {
			// Dismissing only when the dialog is showing lets success, failure and cancel all call
			// this unconditionally; a repeated call does nothing.
			if (mDialog_load != null && mDialog_load.isShowing()) {
				mDialog_load.dismiss();
			}
		}
	}

	/**
	 * Posts the update-check values to CHECKUPDATE_URL with the last argument fixed to false. It
	 * shows no dialog and no toast.
	 */
	public void checkUpdate(final RequestCallback requestCallback) {
		NetworkUtil.requestTask(new HttpCallBack() {

			// Left empty because this request shows no loading dialog.
			@Override
			public void onTaskStart() {

			}

			// The request is built and sent here; the HttpResult goes back to NetworkUtil and is
			// not inspected in this class.
			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.checkUpdateValues(),
						Constants.CHECKUPDATE_URL, false);
			}

			// requestCode is ignored in every callback of this class, because each anonymous
			// HttpCallBack serves exactly one request.
			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
			}

			// There is nothing to undo on cancel because no dialog was shown. In every method of
			// this class a cancel never reaches the caller's RequestCallback.
			@Override
			public void onCancelled() {

			}
		});
	}

	/**
	 * Sends an empty value set to LEFT_URL. isReadCache is passed straight through as the last
	 * argument of NetworkManager.post, whereas checkUpdate fixes that argument to false.
	 */
	public void getLeft(final RequestCallback requestCallback,	final boolean isReadCache) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext, 
				PostValues.noValue(),Constants.LEFT_URL,isReadCache);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
		});
	}

	/**
	 * Requests one page of items of the given type from INDEX_URL with isReadCache passed through,
	 * and adds an offline notice on top of the normal callback.
	 */
	public void getNews(final RequestCallback requestCallback, final int page,final String type,final boolean isReadCache) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// page and type go to PostValues.newsValues in the order they were received.
				return NetworkManager.post(mContext,
						PostValues.newsValues(page,type), Constants.INDEX_URL,isReadCache);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
				// The network state is checked only after the caller's onSuccess has returned, so
				// the offline toast follows the caller's handling. getMyTeamIndex makes the same
				// check before calling back.
				if (!NetworkUtil.isHasNetWork(mContext)) {
					Messager.showToast(mContext, R.string.load_new_error1, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
				// Shows the same offline toast on failure, so a failure with no connection shows
				// load_new_error1 in addition to whatever the caller does with the result string.
				if (!NetworkUtil.isHasNetWork(mContext)) {
					Messager.showToast(mContext, R.string.load_new_error1, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onCancelled() {

			}
		});
	}
	/**
	 * Fetches one document by docID from NEWS_DETAIL_URL with isReadCache passed through. It is
	 * shaped like getNews but has no page, no type and no offline toast.
	 */
	public void getNewsDetail(final RequestCallback requestCallback,final String docID,final boolean isReadCache) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.newsDetailValues(docID),Constants.NEWS_DETAIL_URL,isReadCache);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
			}
			@Override
			public void onCancelled() {

			}
		});
	}
	/**
	 * This shows the dialog on start, and success and failure both hide it after the callback has
	 * run. onCancelled hides it as well.
	 */
	public void getSpecDetail(final RequestCallback requestCallback,
			final String docID,final String TopPicID,final int page,final boolean isReadCache) {
		// docID, TopPicID and page go to PostValues.topPicValues in the order received and are
		// posted to TOPPIC_URL with isReadCache passed through.
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				// Runs before the request is sent. The guards in showDialog make this a no-op when
				// the Activity is closing or the dialog is already up.
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.topPicValues(docID,TopPicID,page),Constants.TOPPIC_URL,isReadCache);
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
	 * Posts the vote id to GET_VOTE_URL. With no cache parameter, the last argument is fixed to
	 * false, and no dialog is shown.
	 */
	public void getVotes(final RequestCallback requestCallback,
			final String voteID) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getVoteValues(voteID),
						Constants.GET_VOTE_URL, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}
			@Override
			public void onCancelled() {

			}
		});
	}
	
	/**
	 * Loads one page of the comment list for aid. isNew only reaches PostValues.getComListValues;
	 * it is not the last argument of NetworkManager.post, which is fixed to false here.
	 */
	public void getComment(final RequestCallback requestCallback,
			final String aid,final int page,final boolean isNew) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getComListValues(aid,page,isNew),
						Constants.GET_COM_LIST, false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				// The dialog is hidden before the caller runs, the reverse of getSpecDetail,
				// getBrand and getShooterBrand, so the caller's code runs with the loading dialog
				// already gone.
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
				// Cancel only hides the dialog and the caller's RequestCallback hears nothing, so
				// a screen waiting on this call must not rely on a callback after a cancel.
				dismissDialog();
			}
		});
	}
	/**
	 * Sends no values to IS_ALL_MATCH_UPDATE. isReadTemp sits in the same position as isReadCache
	 * elsewhere: it is the last argument of NetworkManager.post.
	 */
	public void isAllMatchUpdate(final RequestCallback requestCallback,final boolean isReadTemp) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.noValue(),Constants.IS_ALL_MATCH_UPDATE,isReadTemp);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	/**
	 * Has the same shape as isAllMatchUpdate and differs only in the GET_ALL_MATCHES endpoint. The
	 * two are separate requests, each with its own callback.
	 */
	public void getAllMatch(final RequestCallback requestCallback,final boolean isReadTemp) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.noValue(),Constants.GET_ALL_MATCHES,isReadTemp);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	
	/**
	 * Sends the team string to GET_COMMIT_TEAMS. PostValues.getCommitTeams also receives mContext,
	 * unlike the builders used by the news calls above.
	 */
	public void commitTeams(final RequestCallback requestCallback,final String team,final boolean isReadTemp) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getCommitTeams(mContext,team),Constants.GET_COMMIT_TEAMS,isReadTemp);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {

			}
		});
	}
	
	/**
	 * Builds its values from mContext alone and posts them to GET_ADD_TEAM, with no dialog.
	 */
	public void getAddTeams(final RequestCallback requestCallback,final boolean isReadTemp) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getAddTeams(mContext),Constants.GET_ADD_TEAM,isReadTemp);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
		});
	}
	
	/**
	 * Posts team_id to GET_TEAM_LIST after PostValues.getMatnTeams builds it together with
	 * mContext; isReadTemp is passed through.
	 */
	public void getMathTeams(final RequestCallback requestCallback,final String team_id,final boolean isReadTemp) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getMatnTeams(mContext,team_id),Constants.GET_TEAM_LIST,isReadTemp);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
			
		});
	}
	
	/**
	 * Follows the same pattern as getMathTeams, sending id to GET_TEAMS through
	 * PostValues.getTeams.
	 */
	public void getTeams(final RequestCallback requestCallback,final String id,final boolean isReadTemp) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getTeams(mContext,id),Constants.GET_TEAMS,isReadTemp);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
		});
	}
	
	/**
	 * Requests one page for teamid from GET_MYTEAMINDEX; the builder receives page and teamid in
	 * the same order as this method.
	 */
	public void getMyTeamIndex(final RequestCallback requestCallback,final int page,final String teamid,final boolean isReadTemp) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getMyTeam(mContext,page,teamid),Constants.GET_MYTEAMINDEX,isReadTemp);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				// The toast call comes before the caller's callback, the reverse order of getNews.
				// The condition is the same and depends only on the network state, not on whether
				// the request succeeded.
				if (!NetworkUtil.isHasNetWork(mContext)) {
					Messager.showToast(mContext, R.string.load_new_error1, Toast.LENGTH_SHORT);
				}
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				if (!NetworkUtil.isHasNetWork(mContext)) {
					Messager.showToast(mContext, R.string.load_new_error1, Toast.LENGTH_SHORT);
				}
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
		});
	}
	
	/**
	 * Passes coach, ordertype, start_year and coachType to PostValues.getBrand in that order and
	 * sends them to GET_BRAND with the last argument false. As in getSpecDetail, the caller's
	 * onSuccess or onFailed runs while the loading dialog is still on screen.
	 */
	public void getBrand(final RequestCallback requestCallback,
			final String coach,final String ordertype,final String start_year,final boolean coachType) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getBrand(coach,ordertype,start_year,coachType),Constants.GET_BRAND,false);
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
	 * Mirrors getBrand for GET_SHOOTERBRAND, taking an int type in place of ordertype and
	 * coachType, with the same callback-then-dismiss order.
	 */
	public void getShooterBrand(final RequestCallback requestCallback,
			final String coach,final int type,final String start_year) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getShooterBrand(coach,type,start_year),Constants.GET_SHOOTERBRAND,false);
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
	 * Posts team_id, type and start_year to GET_TEAM_INDEX under the loading dialog, which is
	 * hidden before the caller sees the result.
	 */
	public void getTeamInfo(final RequestCallback requestCallback,
			final String team_id,final int type,final String start_year) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getTeamInfo(team_id,type,start_year),Constants.GET_TEAM_INDEX,false);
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
	
	/**
	 * Sends leagueid through PostValues.getBasketBallPlayOff to GET_PLAYOFF. The dialog opens at
	 * start and closes on every end path before the caller is notified.
	 */
	public void getPlayoff(final RequestCallback requestCallback,
			final String leagueid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getBasketBallPlayOff(leagueid),Constants.GET_PLAYOFF,false);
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
	
	/**
	 * Posts rid to GET_CLASH with the same dismiss-first handling as getPlayoff.
	 */
	public void getClash(final RequestCallback requestCallback,
			final String rid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getClash(rid),Constants.GET_CLASH,false);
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
	
	
	/**
	 * Passes leagueid, start_year and re_order, together with mContext, to PostValues.transfer and
	 * posts them to GET_TRANSFER under the loading dialog.
	 */
	public void getTransfer(final RequestCallback requestCallback,
			final String leagueid,final String start_year,final String re_order) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.transfer(mContext,leagueid,start_year,re_order),Constants.GET_TRANSFER,false);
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
	
	
	/**
	 * index comes last here but first in PostValues.getBasketBallPlayerDatas. With leagueid L,
	 * star_year Y, order O and index 2, the builder call is getBasketBallPlayerDatas(2, L, Y, O),
	 * so keep the two orders in step when changing either signature.
	 */
	public void getBasketBallPlayerData(final RequestCallback requestCallback,
			final String leagueid,final String star_year,final String order,final int index) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getBasketBallPlayerDatas(index,leagueid,star_year,order),Constants.GET_BASKETBALL_PLAYERDATA,false);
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
	
	/**
	 * Posts an empty value set to MYTEAMS and still shows the loading dialog, unlike getLeft,
	 * isAllMatchUpdate and getAllMatch, which send no values without a dialog.
	 */
	public void getMyTeams(final RequestCallback requestCallback) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext, PostValues.noValue(),Constants.MYTEAMS,false);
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
	
	/**
	 * Posts playerid, type and season through PostValues.getBasketBallPlayerInfo to
	 * GET_BASKETBALL_PLAYERINFO, and hides the dialog before calling the caller.
	 */
	public void getPlayerInfo(final RequestCallback requestCallback,
			final String playerid,final int type,final String season) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.getBasketBallPlayerInfo(playerid,type,season),Constants.GET_BASKETBALL_PLAYERINFO,false);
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
	
	/**
	 * Fetches matches for a date and leagueid from GET_ALL_MATCH with no dialog. GET_ALL_MATCH is
	 * a different constant from the GET_ALL_MATCHES used by getAllMatch.
	 */
	public void getMatch(final RequestCallback requestCallback,
			final String date,final String leagueid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getMatch(mContext,date,leagueid),Constants.GET_ALL_MATCH,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	public void getAllGamein(final RequestCallback requestCallback,
			final String leagueid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// This is the only request whose URL is put together in this class: the action
				// name is appended to Constants.HOST as a query string, while the league values
				// still travel in the POST body.
				return NetworkManager.post(mContext,
				PostValues.getallgamepost(mContext,leagueid),Constants.HOST+"?action=getfullyearschedule",false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	
	/**
	 * Posts the values that PostValues.getNotStartMatch builds from matchid to
	 * GET_NOT_START_MATCH. getMatchVideo and getMatchChat reuse the same builder with other
	 * endpoints, so a change to its values affects all three.
	 */
	public void getNotMatch(final RequestCallback requestCallback,
			final String matchid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getNotStartMatch(matchid),Constants.GET_NOT_START_MATCH,false);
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

	/**
	 * getMatching, getFinishedMatch and getMatchData all build their values with
	 * PostValues.getMatchingOrFinshed(matchid, type) and differ only in endpoint; this one uses
	 * GET_RUNNING_MATCH.
	 */
	public void getMatching(final RequestCallback requestCallback,
			final String matchid,final int type) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getMatchingOrFinshed(matchid,type),Constants.GET_RUNNING_MATCH,false);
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
	/**
	 * Sends the same values as getMatching to GET_FINISHED_MATCH.
	 */
	public void getFinishedMatch(final RequestCallback requestCallback,
			final String matchid,final int type) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getMatchingOrFinshed(matchid,type),Constants.GET_FINISHED_MATCH,false);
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
	/**
	 * Sends the same values again to GET_MATCH_DATA, hiding the dialog before the caller is
	 * notified.
	 */
	public void getMatchData(final RequestCallback requestCallback,
			final String matchid,final int type) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getMatchingOrFinshed(matchid,type),Constants.GET_MATCH_DATA,false);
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
	/**
	 * Reuses the getNotStartMatch values for GET_MATCH_VIDEO.
	 */
	public void getMatchVideo(final RequestCallback requestCallback,
			final String matchid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getNotStartMatch(matchid),Constants.GET_MATCH_VIDEO,false);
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
	/**
	 * Reuses the getNotStartMatch values for GET_MATCH_CHAT. Because the dialog is shared, running
	 * this alongside getMatchVideo on one instance hides the dialog when the first of the two
	 * ends.
	 */
	public void getMatchChat(final RequestCallback requestCallback,
			final String matchid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getNotStartMatch(matchid),Constants.GET_MATCH_CHAT,false);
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
	
	/**
	 * Builds its values from mContext alone and posts them to GET_PROFILE under the loading
	 * dialog.
	 */
	public void getProfile(final RequestCallback requestCallback) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getProfile(mContext),Constants.GET_PROFILE,false);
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
	
	/**
	 * Parameters arrive as getcomment then page, but PostValues.myPost takes page before
	 * getcomment. For example, getMyPost(cb, "1", 3) builds myPost(ctx, 3, "1").
	 */
	public void getMyPost(final RequestCallback requestCallback,
			final String getcomment,final int page) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
						PostValues.myPost(mContext,page,getcomment),Constants.GET_MYPOST,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
		});
	}
	
	/**
	 * type comes before discussionid here but after it in PostValues.getColletComment, so
	 * collectComment(cb, T, D) builds getColletComment(ctx, D, T). No dialog is shown.
	 */
	public void collectComment(final RequestCallback requestCallback,
			final String type,final String discussionid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getColletComment(mContext,discussionid,type),Constants.COLLECTCOMMRNT,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);
			}

			@Override
			public void onCancelled() {

			}
		});
	}
	/**
	 * page arrives as a String here, unlike the int page of the other paged calls. It is passed to
	 * PostValues.gethostcomment unchanged, together with hostid and discussionid, and the request
	 * runs under the dialog.
	 */
	public void gethostcomment(final RequestCallback requestCallback,final String page,final String hostid,final String discussionid) {
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,PostValues.gethostcomment(mContext,page,hostid,discussionid),Constants.HOST_COMMENT,false);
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
	
	/**
	 * getWeiBoPost builds the same request values, without the page, and sends them to a
	 * different endpoint.
	 */
	public void getpushnews(final RequestCallback requestCallback, final int page) {
		// Posts to GET_PUSH_NEW with no dialog, one page per call.
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// The base map comes from PostValues.getpushnews, and the page is added afterwards
				// because that builder takes no page argument.
				HashMap<String, String> post = PostValues.getpushnews(mContext);
				// page + "" turns the int into its decimal text, so page 3 is sent as "3". put
				// replaces any page entry already in the map.
				post.put("page", page + "");
				return NetworkManager.post(mContext,post,Constants.GET_PUSH_NEW,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
		});
	}
	
	/**
	 * Takes type then page, while PostValues.myCollect takes page then type. For example,
	 * getMyCollect(cb, "T", 2) builds myCollect(ctx, 2, "T").
	 */
	public void getMyCollect(final RequestCallback requestCallback,final String type,final int page) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,PostValues.myCollect(mContext,page,type),Constants.GET_MYCOLLECT,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {

			}
		});
	}
	/**
	 * Loads one page of the post list from GET_POST_LIST without a dialog.
	 */
	public void getPost(final RequestCallback requestCallback,final int page) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,PostValues.post(mContext,page),Constants.GET_POST_LIST,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	public void getWeiBoPost(final RequestCallback requestCallback) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				// No page entry is added here, so the request carries only what
				// PostValues.getpushnews builds.
				return NetworkManager.post(mContext,PostValues.getpushnews(mContext),Constants.WEIBO_LIST,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	/**
	 * Fetches one post by id from POST_DETAIL. Its comments come from getPostComment as a separate
	 * request.
	 */
	public void getPostDetail(final RequestCallback requestCallback,final String id) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,PostValues.postDetail(mContext,id),Constants.POST_DETAIL,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	/**
	 * page and id go to PostValues.postComment in the order received and are sent to
	 * POST_DETAIL_COMMENT without a dialog.
	 */
	public void getPostComment(final RequestCallback requestCallback,final int page,final String id) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,PostValues.postComment(mContext,page,id),Constants.POST_DETAIL_COMMENT,false);
			}

			@Override
			public void onSucessfull(int requestCode, String result) {
				requestCallback.onSuccess(result);
			}

			@Override
			public void onFailure(int requestCode, String result) {
				requestCallback.onFailed(result);

			}

			@Override
			public void onCancelled() {
			}
		});
	}
	
	/**
	 * Posts the time string through PostValues.getGuiz to GET_GUIZ. This builder takes no Context,
	 * unlike the builders of the other Guiz calls below.
	 */
	public void getGuiz(final RequestCallback requestCallback,
			final String time) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getGuiz(time),Constants.GET_GUIZ,false);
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
	/**
	 * Fetches one entry by id from GET_GUIZ_DETAIL under the dialog.
	 */
	public void getGuizDetail(final RequestCallback requestCallback,final String id) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getGuizDetail(mContext,id),Constants.GET_GUIZ_DETAIL,false);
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
	/**
	 * Has the same id-based shape as getGuizDetail and sends to GET_GUIZ_RECORD.
	 */
	public void getGuizRecord(final RequestCallback requestCallback,final String id) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getGuizRecord(mContext,id),Constants.GET_GUIZ_RECORD,false);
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
	/**
	 * Posts tid and coin, together with mContext, to GET_FROM_ACCOUNT. The last argument is false,
	 * as in every method of this class that has no cache parameter.
	 */
	public void getFromAccount(final RequestCallback requestCallback,final String tid,final String coin) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getfromAccount(mContext,tid,coin),Constants.GET_FROM_ACCOUNT,false);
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
	
	/**
	 * Fetches the details for activity_id from GET_ACTIVITY_DETAIL under the dialog.
	 */
	public void getGuizActivityDetail(final RequestCallback requestCallback,final String activity_id) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.getGuizActivityDetail(mContext,activity_id),Constants.GET_ACTIVITY_DETAIL,false);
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
	
	/**
	 * Sends no values to GET_GUIZ_RULE but still shows the dialog while waiting, like getMyTeams.
	 */
	public void getGuizRule(final RequestCallback requestCallback) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int requestCode) {
				return NetworkManager.post(mContext,
				PostValues.noValue(),Constants.GET_GUIZ_RULE,false);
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
