/*
 * Shows one post, chosen by the "id" intent extra, with a comment list that supports pull-down
 * refresh and load-more. getData first fetches the post and fills the header text views. Only
 * inside that success callback does it request a page of comments, so no comments load if the
 * detail request fails. PAGE and the isCross flag decide whether a page replaces or extends the
 * adapter's list. The look button alternates between getHostComment and the full list, and sending
 * a comment reloads from page one.
 */
package com.weldalia.score.rightmenu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.KeyboardLayout;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.PostEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

public class PostDetailActivity extends BaseSlideActivity implements
		ExpandableListView.OnRefreshListener {

	private ExpandableListView mListView;
	private EditText mEdit_coment;
	private KeyboardLayout mKeyboardListenRelativeLayout;
	private String mPostId;
	private PostDetailListAdapter mPostListAdapter;
	private int PAGE;
	private String author;
	private String title;
	private String date;
	private String content;
	/**
	 * Set on each detail load; getHostComment needs its user id and returns early while it is
	 * still null.
	 */
	PostEntity postEntity;
	/**
	 * True means the next tap on the look button loads the filtered comments; false means it
	 * reloads the full list.
	 */
	private Boolean flag =true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_post);
		// Every request on this screen uses this id, so it must be set before the first getData
		// call.
		mPostId = getIntent().getStringExtra("id");
		getData(false);

	}

	/**
	 * isCross is false for a fresh load from page one and true for loading the next page after the
	 * current one.
	 */
	private void getData(final boolean isCross) {
		// The adapter is created once and its list reused, so later loads only change the items.
		if (mPostListAdapter == null) {
			mPostListAdapter = new PostDetailListAdapter(mContext,
					new ArrayList<PostEntity>());
			mListView.setAdapter(mPostListAdapter);
		}
		if (!isCross) {
			// PAGE is only reset here; the success callback moves it to the next page.
			PAGE = 1;
		}
		GetApi api = new GetApi(mContext);
		api.getPostDetail(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				Log.e("帖子的返回值", result);
				postEntity = Response.getPostDetail(mContext, result);
				if (postEntity != null) {
					TextView Title =(TextView) mView.findViewById(R.id.title);
					Title.setText(postEntity.getTitle());
					TextView Content =(TextView) mView.findViewById(R.id.content);
					Content.setText(postEntity.getContent());
					TextView Date =(TextView) mView.findViewById(R.id.date);
					Date.setText(postEntity.getDate());
					TextView Author =(TextView) mView.findViewById(R.id.author);
					Author.setText(postEntity.getAuthor());
				}

				if (!isCross) {
					// A fresh load empties the list before the comment request, so old comments
					// disappear even if that request fails or returns nothing.
					mPostListAdapter.getData().clear();
					mPostListAdapter.notifyDataSetChanged();
				}

				GetApi api = new GetApi(mContext);
				api.getPostComment(new RequestCallback() {

					@Override
					public void onSuccess(String result) {
						mListView.onRefreshFootComplete();
						mListView.onRefreshHeadComplete();
						// PAGE is raised before the result is checked, so an empty page still
						// moves it on. For example, a fresh load sends page 1 and leaves PAGE at 2
						// for the next load-more.
						PAGE++;
						ArrayList<PostEntity> postEntities = Response
								.getPostComment(mContext, result);
						if (postEntities.size() > 0) {
							// Only a fresh load clears the adapter; a next-page load adds to it.
							if (!isCross) {
								mPostListAdapter.clear();
							}
							for (PostEntity postEntity : postEntities) {
								mPostListAdapter.getData().add(postEntity);
							}
							mPostListAdapter.notifyDataSetChanged();
						} else {
							// An empty next page shows the nothing-more toast, and an empty first
							// page shows the no-comments toast.
							if (isCross) {
								Messager.showToast(mContext, R.string.load_nothing,
										Toast.LENGTH_SHORT);
							}else {
								Messager.showToast(mContext, R.string.load_com_nothing,
										Toast.LENGTH_SHORT);
							}
						}

					}

					@Override
					public void onFailed(String error) {
						mListView.onRefreshFootComplete();
						mListView.onRefreshHeadComplete();
						Messager.showToast(mContext, R.string.load_error,
								Toast.LENGTH_SHORT);
					}
				}, PAGE, mPostId);

			}

			@Override
			public void onFailed(String error) {
				// A failed detail request only stops the refresh indicators; no toast is shown and
				// no comments are requested.
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
			}
		}, mPostId);

	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mEdit_coment = (EditText) mView.findViewById(R.id.comment_input);
		mKeyboardListenRelativeLayout = (KeyboardLayout) mView
				.findViewById(R.id.keyboard);
	}

	@Override
	protected void addListener() {
		// Both head and foot refresh are enabled, which route to onHeadRefresh and onFootRefresh.
		mListView.setonRefreshListener(this, true, true);
		mView.findViewById(R.id.lbutton).setOnClickListener(this);
		mView.findViewById(R.id.comment_btn).setOnClickListener(this);
		mView.findViewById(R.id.collect_btn).setOnClickListener(this);
		mView.findViewById(R.id.repost_btn).setOnClickListener(this);
		mView.findViewById(R.id.look_btn).setOnClickListener(this);
		mView.findViewById(R.id.com_send_btn).setOnClickListener(this);
		mView.findViewById(R.id.com_cancel_btn).setOnClickListener(this);
		mKeyboardListenRelativeLayout
				.setOnKeyboardStateChangedListener(new KeyboardLayout.IOnKeyboardStateChangedListener() {

					@Override
					public void onKeyboardStateChanged(int state) {
						// -3: keyboard shown
						if (state != -3) {
							// For any other keyboard state the comment input bar is hidden, so
							// closing the keyboard also closes the input.
							mView.findViewById(R.id.keyboard_input_part)
									.setVisibility(View.GONE);
						}
					}
				});
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lbutton:
			exit();
			break;
		case R.id.com_send_btn:
			// isLogin is given two true flags; sending goes ahead only when it returns true.
			if (User.getInstance(mContext).isLogin(mContext, true, true)) {
				final String content = mEdit_coment.getText().toString();
				if ("".equals(content)) {
					Messager.showToast(mContext, R.string.write_nothing_tip,
							Toast.LENGTH_SHORT);
				} else {
					UpdateApi api = new UpdateApi(mContext);
					api.rePostComment(new RequestCallback() {

						@Override
						public void onSuccess(String result) {
							if (Response.checkReult(mContext, result)) {
								Messager.showToast(mContext,
										R.string.update_comment_success,
										Toast.LENGTH_SHORT);
								// After a comment is accepted the list reloads from page one, so
								// the new comment appears in the refreshed list.
								getData(false);
							} else {
								Messager.showToast(mContext,
										R.string.update_comment_error,
										Toast.LENGTH_SHORT);
							}
						}

						@Override
						public void onFailed(String result) {
							Messager.showToast(mContext,
									R.string.update_comment_error,
									Toast.LENGTH_SHORT);

						}
					}, mPostId, content ,"0");
				}
			}
			break;
		case R.id.com_cancel_btn:
			DeviceUtil
					.closeKeyboard(mContext, mView.getWindowToken());
			mView.findViewById(R.id.keyboard_input_part).setVisibility(
					View.GONE);
			break;
		case R.id.comment_btn:
			mView.findViewById(R.id.keyboard_input_part).setVisibility(
					View.VISIBLE);
			break;
		case R.id.collect_btn:
			GetApi getApi = new GetApi(mContext);
			getApi.collectComment(new RequestCallback() {
				
				@Override
				public void onSuccess(String result) {
					Toast.makeText((BaseSlideActivity)mContext, "收藏成功", Toast.LENGTH_SHORT).show();
				}
				
				@Override
				public void onFailed(String error) {
					
				}
			},"1",mPostId);
			break;
		case R.id.repost_btn:
			// The post id is saved under "pid" before the share dialog opens.
			saveData("pid", mPostId);
			setShareContent("", BaseSlideActivity.STYLE_NORMAL);
			showShareDialog(true);
			break;
		case R.id.look_btn:
			// Each tap flips flag, so taps alternate between the filtered comments and a fresh
			// full load.
			if(flag){
				getHostComment();
				flag = flag ? false : true;
			}else {
				getData(false);
				flag = flag ? false : true;
			}			
			break;
		}
	}
	
	public void getHostComment(){
		if (postEntity == null) {
			return;
		}
		GetApi api = new GetApi(mContext);
		api.gethostcomment(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
				// Replaces the list with one response but still raises PAGE, so a later load-more
				// continues from the raised value.
				PAGE++;
				ArrayList<PostEntity> postEntities = Response
						.getPostComment(mContext, result);
				// An empty result leaves the current list and gives no toast.
				if (postEntities.size() > 0) {
					mPostListAdapter.clear();
					for (PostEntity postEntity : postEntities) {
						mPostListAdapter.getData().add(postEntity);
					}
					mPostListAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(String error) {
			}
		},"1",postEntity.getUserid(),mPostId);
		
	}

	@Override
	public void onScrollListener(View view, int firstItem, int visibleItemCount,
			int totalItemCount, boolean isBottom) {

	}

	@Override
	public void onHeadRefresh(View view) {
		// Pull-down always restarts at page one and replaces the list.
		getData(false);
	}

	@Override
	public void onFootRefresh(View view) {
		// Load-more keeps PAGE and adds the next page to the end.
		getData(true);
	}
}
