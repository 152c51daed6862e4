/*
 * Lets a logged-in user send a free-text message. The left title button closes the screen. The
 * right title text submits the text only when User reports a login and the text is non-empty. The
 * server reply is checked with Response.checkStatus: a pass shows thanks and closes, a fail shows
 * a failure toast, and a transport failure shows the load error.
 */
package com.weldalia.score.data;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

public class FeedBackActivity extends BaseSlideActivity {
	private EditText mEdit_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_feedback);
		// This activity is the click listener for both title sides, so cancel and submit both
		// arrive in onClickEvent.
		setTitle("填写信息", true, true, getResources().getDrawable(R.drawable.cancel_btn), null, getResources()
				.getString(R.string.submit_title), this, this);
	}

	@Override
	protected void initView() {
		mEdit_content = (EditText) mView.findViewById(R.id.content_edit);
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.r:
		case R.id.rTitle:
			// isLogin decides by itself, with the two flags passed, what happens when no user is
			// logged in; nothing is sent in that case.
			if (User.getInstance(mContext).isLogin(mContext, true, true)) {
				String msg = mEdit_content.getText().toString();
				// Only an exactly empty string is refused; text made only of spaces is still
				// posted.
				if (!"".equals(msg)) {
					new UpdateApi(mContext).postInfo(new RequestCallback() {

						@Override
						public void onSuccess(String result) {
							if (Response.checkStatus(mContext, result)) {
								Messager.showToast(mContext, R.string.thanks_tip, Toast.LENGTH_SHORT);
								// The screen closes only after the server confirms the status, so
								// on a failed status the text stays for another try.
								exit();
							} else {
								Messager.showToast(mContext, R.string.submit_failed_tip, Toast.LENGTH_SHORT);
							}
						}

						@Override
						public void onFailed(String result) {
							Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
						}
					}, msg);
				} else {
					Messager.showToast(mContext, R.string.submit_null_tip, Toast.LENGTH_SHORT);
				}
			}
			break;
		}
	}
}
