/*
 * Shows a paged, refreshable list of comments for the article whose id comes in the "aid" intent
 * extra, and lets the user post a new comment on it. getData and its callbacks share the PAGE
 * counter: a fresh load resets it to 1, a page that returns rows raises it, and a foot refresh
 * requests the page it then points to. A bottom bar and a keyboard input part swap visibility:
 * focusing the bottom field or onShow brings up the input part, while cancelling or a keyboard
 * state change restores the bar and copies the draft back. A successful post clears both fields
 * and reloads from page 1.
 */
package com.weldalia.score.news.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.KeyboardLayout;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.OnShowCommentEditListener;

import java.util.ArrayList;

/**
 * 新闻评论列表
 *
 */
public class NewsDetailComListActivity extends BaseSlideActivity implements
		ExpandableListView.OnRefreshListener, OnShowCommentEditListener {

	private NewsDetailComListAdapter mAdapter;

	private ExpandableListView mListView;

	private EditText mEditText;

	private KeyboardLayout mKeyboardListenRelativeLayout;

	/**
	 * Page sent with the next request. For example, the first load asks for page 1 and a non-empty
	 * reply raises it to 2, so the next foot refresh asks for page 2.
	 */
	private int PAGE = 1;

	private BitmapLoader mBitmapLoader;
	
	private String mAid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_news_detail_comlist);

		mBitmapLoader = new BitmapLoader(mContext);

		// The same id is used both to fetch the comments and to post a new one.
		mAid = getIntent().getStringExtra("aid");
		// The first load is a fresh one, so the list starts at page 1.
		getData(false);
	}

	/**
	 * 获取评论列表数据
	 * 
	 * @param isCross 是否加载下一页（追加到现有列表）
	 */
	private void getData(final boolean isCross) {
		// The reset must happen before the request is built, because PAGE is read as a call
		// argument when getComment is invoked.
		if (!isCross)
			PAGE = 1;
		new GetApi(mContext).getComment(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				ArrayList<ComEntity> comEntities = Response.getCommentList(
						mContext, result);
				// An empty page leaves PAGE and the rows unchanged, so the next foot refresh asks
				// for the same page again.
				if (comEntities.size() > 0) {
					PAGE++;
					// The adapter is created on the first non-empty reply; later replies change
					// its list in place through getData and then notify it.
					if (mAdapter != null) {
						// A fresh load clears the old rows first, so a head refresh replaces the
						// list instead of duplicating it.
						if (!isCross) {
							mAdapter.getData().clear();
						}
						for (ComEntity comEntity : comEntities) {
							mAdapter.getData().add(comEntity);
						}
						mAdapter.notifyDataSetChanged();
					} else {
						// The adapter keeps the list returned by Response, and later loads clear
						// and extend that same list. This activity is passed to it as the
						// comment-edit listener.
						mAdapter = new NewsDetailComListAdapter(mContext,
								mBitmapLoader, comEntities,
								NewsDetailComListActivity.this);
						mListView.setAdapter(mAdapter);
					}
				} else {
					// Both branches show the same toast.
					if (isCross)
						Messager.showToast(mContext, getResources().getString(
								R.string.load_com_nothing), Toast.LENGTH_SHORT);
					else
						Messager.showToast(mContext, getResources().getString(
								R.string.load_com_nothing), Toast.LENGTH_SHORT);
				}
				// Both indicators are ended whichever refresh started the load, since only one
				// call handles both cases.
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
			}

			@Override
			public void onFailed(String result) {
				// On failure both refresh indicators are ended as well.
				Messager.showToast(mContext, getResources().getString(
						R.string.load_com_error), Toast.LENGTH_SHORT);
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
			}
		}, mAid,PAGE,false);
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mEditText = (EditText) mView.findViewById(R.id.comment_input);
		mKeyboardListenRelativeLayout = (KeyboardLayout) mView
				.findViewById(R.id.keyboard);
	}

	@Override
	protected void addListener() {
		// Head and foot refresh events come back to onHeadRefresh and onFootRefresh.
		mListView.setonRefreshListener(this, true, true);
		// These four ids are the ones handled by the switch in onClickEvent.
		mView.findViewById(R.id.back_btn).setOnClickListener(this);
		mView.findViewById(R.id.back_title).setOnClickListener(this);
		mView.findViewById(R.id.com_cancel_btn).setOnClickListener(this);
		mView.findViewById(R.id.com_send_btn).setOnClickListener(this);

		((EditText) mView.findViewById(R.id.bottom_com_input))
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Focusing the bottom field hides the bar, shows the input part and moves
						// focus to mEditText, where the text is actually typed.
						if (hasFocus) {
							DeviceUtil.openKeyboard(mContext);
							mView.findViewById(R.id.bottom).setVisibility(
									View.GONE);
							mView.findViewById(R.id.keyboard_input_part)
									.setVisibility(View.VISIBLE);
							mView.clearFocus();
							mEditText.setFocusable(true);
							mEditText.requestFocus();
						}
					}
				});
		mKeyboardListenRelativeLayout
				.setOnKeyboardStateChangedListener(new KeyboardLayout.IOnKeyboardStateChangedListener() {

					@Override
					public void onKeyboardStateChanged(int state) {
						// For any state other than -3, the input part is hidden again and its text
						// is copied into the bottom field, so the draft stays visible in the bar.
						if (state != -3) {
							mView.findViewById(R.id.bottom).setVisibility(
									View.VISIBLE);
							mView.findViewById(R.id.keyboard_input_part)
									.setVisibility(View.GONE);
							((EditText) mView.findViewById(R.id.bottom_com_input))
									.setText(mEditText.getText() == null ? ""
											: mEditText.getText().toString());
						}
					}
				});
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
		case R.id.back_title:// 返回<返回事件
			exit();
			break;
		case R.id.com_cancel_btn:// 评论 取消
			// Cancel does the same as a keyboard state change, but also closes the keyboard
			// explicitly.
			DeviceUtil.closeKeyboard(mContext, mEditText.getWindowToken());
			mView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
			mView.findViewById(R.id.keyboard_input_part).setVisibility(
					View.GONE);
			((EditText) mView.findViewById(R.id.bottom_com_input))
					.setText(mEditText.getText() == null ? "" : mEditText
							.getText().toString());
			break;
		case R.id.com_send_btn:// 评论 发送
			// Posting requires a logged-in user; otherwise only the login tip is shown.
			if (User.getInstance(mContext).isLogin(mContext,true, true)) {//判断是否登录
				String content = mEditText.getText().toString();
				// Only an empty string is rejected, so text made only of spaces is still sent.
				if (!"".equals(content)) {// 填写则提交
					new UpdateApi(mContext).updateComment(
							new RequestCallback() {
								
								@Override
								public void onSuccess(String result) {
									// Success is decided by parsing the reply body, not just by
									// the request completing.
									if (Response.getUpdateComment(mContext, result)) {//提交评论
										DeviceUtil.closeKeyboard(mContext,
												mEditText.getWindowToken());
										Messager.showToast(mContext,
												getResources()
														.getString(
																R.string.update_comment_success),
												Toast.LENGTH_SHORT);
										((EditText) mView.findViewById(R.id.bottom_com_input))
												.getText().clear();
										mEditText.getText().clear();
										// Reloading from page 1 makes the new comment appear and
										// resets paging.
										getData(false);
									} else
										Messager.showToast(mContext,
												getResources()
														.getString(
																R.string.update_comment_error),
												Toast.LENGTH_SHORT);
								}
								
								@Override
								public void onFailed(String result) {
									Messager.showToast(
											mContext,
											getResources().getString(
													R.string.update_comment_error),
											Toast.LENGTH_SHORT);
								}
							}, mAid, mEditText.getText().toString());
				} else {
					Messager.showToast(mContext, R.string.write_nothing_tip, Toast.LENGTH_SHORT);
				}
			} else {
				Messager.showToast(mContext, R.string.login_null_tip, Toast.LENGTH_SHORT);
			}
			break;
		}
	}

	@Override
	public void onHeadRefresh(View view) {
		// A pull-down replaces the list with page 1.
		getData(false);
	}

	@Override
	public void onFootRefresh(View view) {
		// A pull-up appends the page PAGE currently points to.
		getData(true);
	}

	@Override
	public void onScrollListener(View view, int topVisibleItem,
			int visibleItemCount, int bottomVisibleItem, boolean getTop) {

	}

	@Override
	public void onShow() {
		// Performs the same view swap as focusing the bottom field, but does not open the keyboard
		// or request focus.
		mView.findViewById(R.id.bottom).setVisibility(View.GONE);
		mView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
		mView.clearFocus();
		mEditText.setFocusable(true);
	}
}
