/*
 * Wraps each server endpoint in a method that gives NetworkUtil.requestTask an HttpCallBack. In
 * onTaskRunning, NetworkManager.post sends the values built by PostValues to Config.HOST +
 * Config.API + an endpoint constant. In onSucessfull, the matching Response method parses the JSON
 * and the entity goes to the caller's On…CallBack.onSuc. In onFailure, the raw string goes to
 * onFailed. Some requests also show a progress dialog in onTaskStart and dismiss it when they end.
 * All requests from one instance share that dialog.
 */
package com.android.zipingfang.app.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.zipingfang.app.constant.Config;
import com.android.zipingfang.app.entity.AccountEntity;
import com.android.zipingfang.app.entity.CallList;
import com.android.zipingfang.app.entity.ChatList;
import com.android.zipingfang.app.entity.ComEntity;
import com.android.zipingfang.app.entity.ComNumEntity;
import com.android.zipingfang.app.entity.CompanyIntro;
import com.android.zipingfang.app.entity.ImageList;
import com.android.zipingfang.app.entity.NewsDetailEntity;
import com.android.zipingfang.app.entity.NewsEntity;
import com.android.zipingfang.app.entity.NewsItemEntity;
import com.android.zipingfang.app.entity.ProductDetailEntity;
import com.android.zipingfang.app.entity.ProductList;
import com.android.zipingfang.app.entity.VersionEntity;
import com.android.zipingfang.app.entity.VoteEntity;

import java.util.ArrayList;

public class GetApi {

	/**
	 * Must be an Activity. showDialog and dismissDialog cast it, so any other Context throws
	 * ClassCastException as soon as a request shows or dismisses the dialog.
	 */
	private Context mContext;
	/**
	 * Created once, in the constructor, and reused. Requests from this instance all share it, so
	 * whichever one dismisses first closes it even while other requests are still running.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * 构造函数
	 * 
	 * @param ctx 传入一个Activity
	 */
	public GetApi(Context ctx) {
		mContext = ctx;
		// The dialog is built here, so mProgressDialog is set for the whole life of the instance.
		initDialog();
	}

	private void initDialog() {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage("加载中...");
		// No cancel listener is attached here, so when the user cancels, the dialog is only
		// hidden. The callbacks below get no signal from that.
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(true);
	}

	private void showDialog() {
		// Returns early once the Activity is finishing, because showing a dialog on a window that
		// is going away can throw WindowManager.BadTokenException.
		if (((Activity) mContext).isFinishing()) {
			return;
		}
		// Showing only when not already visible lets overlapping requests call this without
		// stacking show calls.
		if (null != mProgressDialog && !mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	private void dismissDialog() {
		// While the Activity is finishing, the dialog is left as it is.
		if (((Activity) mContext).isFinishing()) {
			return;
		}
		// The isShowing check makes this a no-op when nothing is shown. An example is
		// getProductList called with isShowProgess false.
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 获取新闻列表
	 * 
	 * @param onGetNewsCallBack
	 * @param isReadCache 是否读取缓存
	 */
	public void getNewslist(final OnGetNewsCallBack onGetNewsCallBack,
			final int page, final String classId, final boolean isReadCache) {
		// This request shows no dialog. onTaskStart and onCancelled are empty, so a cancelled
		// request reaches neither callback method.
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// page and classId go into the values built with the Context. isReadCache is
				// passed straight through as NetworkManager.post's last argument.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.newsValues(mContext, page, classId), Config.HOST
								+ Config.API + Config.NEWS_URL, isReadCache);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				// The JSON is parsed into a NewsEntity here, before the caller's onSuc sees it.
				NewsEntity news = Response.getindexinfo(mContext, json);
				onGetNewsCallBack.onSuc(news);
			}

			@Override
			public void onFailure(int taskId, String json) {
				// The failure string is passed on as received, without parsing.
				onGetNewsCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {

			}

		});
	}

	/**
	 * 获取文章内容
	 * 
	 * @param onGetNewsDetailCallBack
	 * @param isReadCache 是否读取缓存
	 */
	public void getArticleContent(
			final OnGetNewsDetailCallBack onGetNewsDetailCallBack,
			final String id, final boolean isReadCache) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// Only id and isReadCache vary per call. The endpoint is Config.NEWS_DETAIL_URL.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.newsDetailValues(mContext, id), Config.HOST
								+ Config.API + Config.NEWS_DETAIL_URL,
						isReadCache);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				NewsDetailEntity entity = Response.getArticlecontent(mContext,
						json);
				onGetNewsDetailCallBack.onSuc(entity);
			}

			@Override
			public void onFailure(int taskId, String json) {
				onGetNewsDetailCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {

			}

		});
	}

	/**
	 * 获取专题，请求时显示进度框
	 * 
	 * @param onGetNewsSpecCallBack
	 * @param isReadCache 是否读取缓存
	 */
	public void getSpec(final OnGetNewsSpecCallBack onGetNewsSpecCallBack,
			final String url, final String typeid, final boolean isReadCache) {

		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				// Shows the shared dialog before the post begins.
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// Posts url and typeid to Config.TOPPIC_URL. Unlike most PostValues builders in
				// this class, no Context is passed here.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.topPicValues(url, typeid), Config.HOST
								+ Config.API + Config.TOPPIC_URL, isReadCache);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				ArrayList<NewsItemEntity> item = Response.getSpecDetail(
						mContext, json);
				onGetNewsSpecCallBack.onSuc(item);
				// Here the dialog is dismissed after the caller's onSuc returns, so that callback
				// runs while the dialog is still up. The other dialog requests below dismiss
				// first.
				dismissDialog();
			}

			@Override
			public void onFailure(int taskId, String json) {
				onGetNewsSpecCallBack.onFailed(json);
				dismissDialog();
			}

			@Override
			public void onCancelled() {

			}
		});
	}

	/**
	 * 获取投票结果
	 * 
	 * @param onGetVoteResultCallBack
	 */
	public void getVote(final OnGetVoteResultCallBack onGetVoteResultCallBack,
			final String voteid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// The cache flag is fixed to false, and voteid is the only value sent.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.getVoteValues(voteid), Config.HOST
								+ Config.API + Config.GET_VOTE_URL, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				// Response.getVoteResult gives a list of VoteEntity, which goes unchanged to
				// onSuc.
				ArrayList<VoteEntity> votes = Response.getVoteResult(mContext,
						json);
				onGetVoteResultCallBack.onSuc(votes);
			}

			@Override
			public void onFailure(int taskId, String json) {
				onGetVoteResultCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {

			}

		});

	}

	/**
	 * 获取评论数量
	 * 
	 * @param onGetCommentNumsCallBack
	 * @param aid
	 */
	public void getCommentNums(
			final OnGetCommentNumsCallBack onGetCommentNumsCallBack,
			final String aid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// aid is sent with the Context-built values, and the cache flag is fixed to false.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.getComNum(mContext, aid), Config.HOST
								+ Config.API + Config.GET_COMNUM, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				ComNumEntity comNums = Response.getCommentNum(mContext, json);
				onGetCommentNumsCallBack.onSuc(comNums);
			}

			@Override
			public void onFailure(int taskId, String json) {
				onGetCommentNumsCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {

			}

		});
	}

	/**
	 * 获取评论列表
	 * 
	 * @param onGetCommentCallBack
	 * @param aid
	 * @param page
	 */
	public void getComment(
			final OnGetCommentCallBack onGetCommentCallBack,
			final String aid, final int page) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				// Shows the shared dialog before the post begins.
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.getComListValues(mContext, aid, page), Config.HOST
								+ Config.API + Config.GET_COM_LIST, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				// The dialog closes before parsing and before the caller's onSuc runs.
				dismissDialog();
				ArrayList<ComEntity> comments = Response.getComment(mContext, json);
				onGetCommentCallBack.onSuc(comments);
			}

			@Override
			public void onFailure(int taskId, String json) {
				dismissDialog();
				onGetCommentCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {
				// Cancellation only hides the dialog. The caller's OnGetCommentCallBack is not
				// told.
				dismissDialog();
			}
		});
	}

	/**
	 * 获取公司简介
	 * 
	 * @param onGetComopanyIntroCallBack
	 */
	public void getCompanyIntro(
			final OnGetComopanyIntroCallBack onGetComopanyIntroCallBack) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.publicValues(mContext), Config.HOST
								+ Config.API + Config.COMPANY_INTRO, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				dismissDialog();
				// Parsing happens after the dismiss, so the parse and the callback run with no
				// dialog showing.
				CompanyIntro intro = Response.getCompanyIntro(mContext, json);
				onGetComopanyIntroCallBack.onSuc(intro);
			}

			@Override
			public void onFailure(int taskId, String json) {
				dismissDialog();
				onGetComopanyIntroCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}

		});
	}

	/**
	 * 获取电话列表
	 * 
	 * @param onGetCallListCallBack
	 */
	public void getCallList(
			final OnGetCallListCallBack onGetCallListCallBack) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// Same values as getCompanyIntro, but posted to Config.CALL_LIST and parsed into a
				// CallList.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.publicValues(mContext), Config.HOST
								+ Config.API + Config.CALL_LIST, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				dismissDialog();
				CallList callLists = Response.getCallList(mContext,
						json);
				onGetCallListCallBack.onSuc(callLists);
			}

			@Override
			public void onFailure(int taskId, String json) {
				dismissDialog();
				onGetCallListCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}

		});
	}

	/**
	 * 获取产品列表
	 * 
	 * @param onGetProductListCallBack
	 */
	public void getProductList(final boolean isShowProgess,
			final OnGetProductListCallBack onGetProductListCallBack,
			final int page, final int pagesize, final String type) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				// With isShowProgess false no dialog is shown, yet onSucessfull, onFailure and
				// onCancelled still call dismissDialog. That call does nothing unless another
				// request from this instance has the shared dialog up; in that case it closes that
				// dialog.
				if (isShowProgess) {
					showDialog();
				}
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// page, pagesize and type go to PostValues.getProduct along with the Context. The
				// cache flag is fixed to false.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.getProduct(mContext, page, pagesize, type),
						Config.HOST + Config.API + Config.PRODUCT, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				dismissDialog();
				ProductList products = Response.getProductList(mContext,
						json);
				onGetProductListCallBack.onSuc(products);
			}

			@Override
			public void onFailure(int taskId, String json) {
				dismissDialog();
				onGetProductListCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}

		});
	}

	/**
	 * 获取产品详情
	 * 
	 * @param onGetProductDetailCallBack
	 * @param pid
	 *            产品ID
	 */
	public void getProductDetail(
			final OnGetProductDetailCallBack onGetProductDetailCallBack,
			final String pid) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				showDialog();
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				// pid is sent with the Context-built values to Config.PRODUCT_DETAIL.
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.getProductDetail(mContext, pid), Config.HOST
								+ Config.API + Config.PRODUCT_DETAIL, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				dismissDialog();
				ProductDetailEntity detail = Response
						.getProductDetail(mContext, json);
				onGetProductDetailCallBack.onSuc(detail);
			}

			@Override
			public void onFailure(int taskId, String json) {
				dismissDialog();
				onGetProductDetailCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}

		});
	}

	/**
	 * 获取图库列表
	 * 
	 * @param onGetImageListCallBack
	 */
	public void getImageList(final boolean isShowProgess,
			final OnGetImageListCallBack onGetImageListCallBack,
			final int page, final int pagesize, final String type) {
		NetworkUtil.requestTask(new HttpCallBack() {

			@Override
			public void onTaskStart() {
				// Same flag rule as getProductList: the dialog shows only when isShowProgess is
				// true, but every ending path still calls dismissDialog.
				if (isShowProgess) {
					showDialog();
				}
			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.getImages(mContext, page, pagesize, type),
						Config.HOST + Config.API + Config.IMAGES, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				dismissDialog();
				// The local is named products but holds the ImageList of images and types parsed
				// from Config.IMAGES.
				ImageList products = Response.getImageList(mContext,
						json);
				onGetImageListCallBack.onSuc(products);
			}

			@Override
			public void onFailure(int taskId, String json) {
				dismissDialog();
				onGetImageListCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {
				dismissDialog();
			}

		});
	}
	
	/**
	 * 获取在线咨询
	 * */
	public void getConsultation(
			final OnGetChatListCallBack onGetChatListCallBack) {
		// Runs with no dialog. onCancelled is empty, so a cancelled request reaches neither
		// callback method.
		NetworkUtil.requestTask(new HttpCallBack() {
			@Override
			public void onTaskStart() {

			}

			@Override
			public HttpResult onTaskRunning(int taskId) {
				HttpResult hr = NetworkManager.post(mContext,
						PostValues.postGetOnlineChat(mContext, ""), Config.HOST
								+ Config.API + Config.ONLINE, false);
				return hr;
			}

			@Override
			public void onSucessfull(int taskId, String json) {
				ChatList chatList = Response
						.getOnLineChatList(mContext, json);
				onGetChatListCallBack.onSuc(chatList);
			}

			@Override
			public void onFailure(int taskId, String json) {
				onGetChatListCallBack.onFailed(json);
			}

			@Override
			public void onCancelled() {
			}
		});
	}
	
	/**
	 * 回调接口，获取新闻列表
	 * 
	 */
	public interface OnGetNewsCallBack {
		public void onSuc(NewsEntity news);

		/**
		 * error is the raw failure string that getNewslist's onFailure received, not a parsed
		 * message.
		 */
		public void onFailed(String error);
	}
	
	/**
	 * 回调接口，获取新闻内容
	 * 
	 */
	public interface OnGetNewsDetailCallBack {
		public void onSuc(NewsDetailEntity newsDetail);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取评论
	 * 
	 */
	public interface OnGetCommentCallBack {
		/**
		 * Receives the list parsed by Response.getComment for the aid and page that getComment was
		 * called with.
		 */
		public void onSuc(ArrayList<ComEntity> comments);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取评论数量
	 * 
	 */
	public interface OnGetCommentNumsCallBack {
		public void onSuc(ComNumEntity commentNums);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取投票结果
	 * 
	 */
	public interface OnGetVoteResultCallBack {
		public void onSuc(ArrayList<VoteEntity> votes);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取专题新闻列表
	 * 
	 */
	public interface OnGetNewsSpecCallBack {
		public void onSuc(ArrayList<NewsItemEntity> newsItems);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取公司简介
	 * 
	 */
	public interface OnGetComopanyIntroCallBack {
		public void onSuc(CompanyIntro intro);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取电话列表
	 * 
	 */
	public interface OnGetCallListCallBack {
		public void onSuc(CallList callList);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取产品列表
	 * 
	 */
	public interface OnGetProductListCallBack {
		public void onSuc(ProductList products);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取产品详情
	 * 
	 */
	public interface OnGetProductDetailCallBack {
		public void onSuc(ProductDetailEntity detail);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取图库列表
	 * 
	 */
	public interface OnGetImageListCallBack {
		public void onSuc(ImageList products);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取版本信息
	 * 
	 */
	public interface OnGetVersionCallBack {
		public void onSuc(VersionEntity version);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取用户信息
	 * 
	 */
	public interface OnGetUserInfoCallBack {
		public void onSuc(AccountEntity account);

		public void onFailed(String error);
	}

	/**
	 * 回调接口，获取咨询列表
	 * 
	 */
	public interface OnGetChatListCallBack {
		public void onSuc(ChatList entity);

		public void onFailed(String error);
	}
	
}
