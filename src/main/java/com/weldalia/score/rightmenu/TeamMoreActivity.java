/*
 * Holds a small settings-style screen with a back button, a feedback entry and a share entry.
 * onActivityResult passes share results to the share helper, including the authorization result
 * handled before the base class.
 */
package com.weldalia.score.rightmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.data.FeedBackActivity;
import com.tencent.weibo.oauthv1.OAuthV1;

public class TeamMoreActivity extends BaseSlideActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_team_more);
		findViewById(R.id.team_more_fankui).setOnClickListener(this);
		findViewById(R.id.team_more_share).setOnClickListener(this);
		findViewById(R.id.lbutton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes this activity with finish().
		case R.id.lbutton:
			finish();
			break;
		case R.id.team_more_fankui:
			mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
			break;
		case R.id.team_more_share:
			// Shares with empty content in the normal style, then opens the share dialog.
			setShareContent("", BaseSlideActivity.STYLE_NORMAL);
			showShareDialog(true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent params) {
		// RESULT_OK results are forwarded when a share helper exists.
		if (resultCode == RESULT_OK && mShareUtil != null) {
			if (mShareUtil.mTencent != null) {
				mShareUtil.mTencent.onActivityResult(requestCode, resultCode,
						params);
			}
		}
		// The Tencent Weibo authorization returns resultCode 1.
		if (requestCode == 3 && resultCode == 1) {
			// On that result the extras carry a serialized OAuthV1 under "oauth", which is passed
			// straight to the share helper.
			OAuthV1 oAuth = (OAuthV1) params.getExtras().getSerializable(
					"oauth");
			mShareUtil.shareQQWb(oAuth);
		}

		// The base class still sees every result, after the share handling above.
		super.onActivityResult(requestCode, resultCode, params);
	}

}
