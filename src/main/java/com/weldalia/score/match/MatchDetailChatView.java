/*
 * Shows a match's chat: setData loads the messages for a match id through GetApi into a
 * MatchDetailChatListAdapter, and users post new ones through UpdateApi. This view is given to the
 * adapter as its OnShowCommentEditListener, so a row's reply action calls onShow to open the
 * input. Two input areas take turns: the bottom bar with bottom_com_input, and keyboard_input_part
 * with chat_input. Focus, keyboard state, send, cancel and onShow each switch which of them is
 * visible, and after a send the list is reloaded from the server.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.util.Log;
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
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.OnShowCommentEditListener;

import java.util.ArrayList;

public class MatchDetailChatView extends BaseView implements
		OnShowCommentEditListener{
	
	private KeyboardLayout				mKeyboardListenRelativeLayout;
	private MatchDetailChatListAdapter	mMatchChatListAdapter;
	private ExpandableListView			mListView;
	private String						mMatchid;
	private EditText					mEdit_content;
	/**
	 * The constructor's context. Both back buttons cast it to BaseSlideActivity to finish the
	 * screen, so the host has to be of that type.
	 */
	private Context						context;

	public MatchDetailChatView(Context ctx) {
		super(ctx);
		context = ctx;
	}

	public void setData(String matchid) {
		// Reloads only when matchid is not the same reference as the stored id; passing the stored
		// String again does nothing.
		if (mMatchid != matchid) {
			mMatchid = matchid;
			getData(matchid);
		}
	}

	private void getData(String matchid) {
		// The adapter is built once and kept, and later calls only replace its contents.
		if (mMatchChatListAdapter == null) {
			mMatchChatListAdapter = new MatchDetailChatListAdapter(mContext,
					mBitmapLoader, new ArrayList<ComEntity>(), this );
			mListView.setAdapter(mMatchChatListAdapter);
		}
		// Clearing and redrawing before the request removes the previous match's messages at once,
		// so the list stays empty until the reply arrives.
		mMatchChatListAdapter.getData().clear();
		mMatchChatListAdapter.notifyDataSetChanged();
		new GetApi(mContext).getMatchChat(new RequestCallback() {
			@Override public void onSuccess(String result) {
				ArrayList<ComEntity> comEntities = Response.getMatchChat(
						mContext, result);
				// Messages are appended in the order returned and then redrawn with one notify. An
				// empty reply or a failure shows the load_no toast and leaves the list empty.
				if (comEntities.size() > 0) {
					for (ComEntity comEntity : comEntities) {
						Log.e("comEntities", comEntity.getDate()
								+ comEntity.getContent() + comEntity.getId()
								+ comEntity.getName());
						mMatchChatListAdapter.getData().add(comEntity);
					}
					mMatchChatListAdapter.notifyDataSetChanged();
				} else {
					Messager.showToast(mContext, R.string.load_no,
							Toast.LENGTH_SHORT);
				}
			}

			@Override public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_no,
						Toast.LENGTH_SHORT);
			}
		}, mMatchid);
	}

	@Override protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_match_detail_chat, null);

	}

	@Override protected void findViewById() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mKeyboardListenRelativeLayout = (KeyboardLayout) mView
				.findViewById(R.id.keyboard);
		mEdit_content = (EditText) mView.findViewById(R.id.chat_input);
	}

	@Override protected void setListener() {
		mView.findViewById(R.id.com_send_btn).setOnClickListener(this);
		mView.findViewById(R.id.com_cancel_btn).setOnClickListener(this);
		mView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View v) {
				((BaseSlideActivity) context).finish();
			}
		});
		mView.findViewById(R.id.talks_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override public void onClick(View v) {
				((BaseSlideActivity) context).finish();
			}
		});
		
		mView.findViewById(R.id.bottom_com_input).setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the bottom placeholder opens the keyboard and swaps in the full input
				// part. Focus is cleared from the root and moved to chat_input so that typing goes
				// into the expanded editor.
				if(hasFocus) {
					DeviceUtil.openKeyboard(mContext);
					mView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
					mView.findViewById(R.id.bottom).setVisibility(View.GONE);
					mView.clearFocus();
					mEdit_content.setFocusable(true);
					mEdit_content.requestFocus();
				}
			}
		});

		mKeyboardListenRelativeLayout
				.setOnKeyboardStateChangedListener(new KeyboardLayout.IOnKeyboardStateChangedListener() {
					@Override public void onKeyboardStateChanged(int state) {
						// For any keyboard state other than -3, the input part is hidden and the
						// bottom bar comes back. The typed text is copied into the bottom field so
						// the draft is kept, and null text becomes "".
						if (state != -3) {
							mView.findViewById(R.id.keyboard_input_part).setVisibility(View.INVISIBLE);
							mView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
							((EditText)(MatchDetailChatView.this.mView.findViewById(R.id.bottom_com_input))).setText((mEdit_content.getText() == null) ? "" : mEdit_content.getText().toString());
						}
					}
				});
	}

	@Override protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.com_send_btn:
			// Posting needs a logged-in user. Empty text shows a tip and sends nothing.
			if (User.getInstance(mContext).isLogin(mContext, true, true)) {

				final String content = mEdit_content.getText().toString();

				if ("".equals(content)) {
					Messager.showToast(mContext,
							R.string.write_nothing_tip, Toast.LENGTH_SHORT);
				} else {
					new UpdateApi(mContext).sendTalk(new RequestCallback() {
						@Override public void onSuccess(String result) {
							boolean isRet = Response.checkTalk(mContext,
									result);
							// On acceptance the keyboard closes, the bottom bar returns and both
							// fields are cleared. getData then reloads the list whether or not the
							// post was accepted, while a failed request does nothing.
							if (isRet) {
								setData(mMatchid);
								Messager.showToast(mContext,
										R.string.update_comment_success,
										Toast.LENGTH_SHORT);
								DeviceUtil.closeKeyboard(mContext,
										MatchDetailChatView.this.mView.getWindowToken());
								mView.findViewById(R.id.keyboard_input_part).setVisibility(View.INVISIBLE);
								mView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
								((EditText)(MatchDetailChatView.this.mView.findViewById(R.id.bottom_com_input))).getText().clear();
								mEdit_content.getText().clear();
							} else {
								Messager.showToast(mContext,
										R.string.post_failed,
										Toast.LENGTH_SHORT);
							}
							getData(mMatchid);
						}

						@Override public void onFailed(String result) {
						}
					}, content, mMatchid);

				}
			}
			break;
		// Cancel only closes the keyboard and swaps the bars, so the text in chat_input is kept.
		case R.id.com_cancel_btn:
			DeviceUtil.closeKeyboard(mContext,
					MatchDetailChatView.this.mView.getWindowToken());
			mView.findViewById(R.id.keyboard_input_part).setVisibility(View.INVISIBLE);
			mView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void recycle() {
		
	}
	@Override
	public void onShow() {
		mView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
		mView.findViewById(R.id.bottom).setVisibility(View.GONE);
		mView.clearFocus();
	}
}
