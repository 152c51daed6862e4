/*
 * Shows one guess's odds and lets the user stake on an outcome. onCreate sets the layout before
 * getData, which reads the id and team names from the intent, shows the names and the entry form
 * at once, and requests the detail. On success the team names are copied into the parsed entity,
 * and showData fills the odds and picks the option labels by type. Tapping an option records its
 * code in ifvote and highlights its button. The stake button checks the amount and the choice
 * before posting id, choice and amount, and the left and right title buttons close the screen or
 * open the rules.
 */
package com.weldalia.score.leftmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.GuizEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

/**
 * 竞猜详情
 */
public class GuessDetailActivity extends BaseSlideActivity {
	/**
	 * Set from the intent's "id" extra and sent with both the detail request and the stake.
	 */
	private String mGuessid;
	private GuizEntity mGuizEntity;
	private Button mBtn_sheng, mBtn_ping, mBtn_fu;
	/**
	 * Choice code sent with the stake: "1" for the sheng option, "3" for the fu option, null until
	 * one is tapped.
	 */
	private String ifvote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_guiz_detail);
		getData();
	}

	private void getData() {
		mGuessid = getIntent().getStringExtra("id");
		final String team1 = getIntent().getStringExtra("team1");
		final String team2 = getIntent().getStringExtra("team2");
		((TextView) mView.findViewById(R.id.team1)).setText(team1);
		((TextView) mView.findViewById(R.id.team2)).setText(team2);

		mView.findViewById(R.id.edit_part).setVisibility(View.VISIBLE);
		mView.findViewById(R.id.result_part).setVisibility(View.GONE);

		new GetApi(mContext).getGuizDetail(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				mGuizEntity = Response.getGuizDetail(mContext, result);
				if (mGuizEntity != null) {
					// The intent's names replace whatever the parsed entity holds, since showData
					// reads the names back from the entity.
					mGuizEntity.setTeam1(team1);
					mGuizEntity.setTeam2(team2);
					showData();
				} else {
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, mGuessid);

	}

	private void showData() {
		((TextView) mView.findViewById(R.id.team1)).setText(mGuizEntity.getTeam1());
		((TextView) mView.findViewById(R.id.team2)).setText(mGuizEntity.getTeam2());

		((TextView) mView.findViewById(R.id.sheng)).setText(mGuizEntity.getPara1());
		((TextView) mView.findViewById(R.id.ping)).setText(mGuizEntity.getPara2());
		((TextView) mView.findViewById(R.id.fu)).setText(mGuizEntity.getPara3());

		// Types 1, 2 and 3 each pick a label set; any other type leaves the titles from the
		// layout.
		switch (mGuizEntity.getType()) {
		case 1:
			((TextView) mView.findViewById(R.id.sheng_title)).setText(getResources().getString(
					R.string.zhusheng_title));
			((TextView) mView.findViewById(R.id.ping_title)).setText(getResources().getString(R.string.ping_title));
			((TextView) mView.findViewById(R.id.fu_title)).setText(getResources().getString(R.string.zhufu_title));
			break;
		case 2:
			((TextView) mView.findViewById(R.id.sheng_title))
					.setText(getResources().getString(R.string.zhu_title));
			((TextView) mView.findViewById(R.id.ping_title)).setText(getResources().getString(R.string.pankou_title));
			((TextView) mView.findViewById(R.id.fu_title)).setText(getResources().getString(R.string.ke_title));
			break;
		case 3:
			((TextView) mView.findViewById(R.id.sheng_title)).setText(getResources().getString(
					R.string.big_score_title));
			((TextView) mView.findViewById(R.id.ping_title))
					.setText(getResources().getString(R.string.pankou_title));
			((TextView) mView.findViewById(R.id.fu_title)).setText(getResources().getString(
					R.string.little_score_title));
			break;
		}

	}

	@Override
	protected void initView() {
		mBtn_sheng = (Button) mView.findViewById(R.id.sheng_btn);
		mBtn_ping = (Button) mView.findViewById(R.id.ping_btn);
		mBtn_fu = (Button) mView.findViewById(R.id.fu_btn);
	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.l).setOnClickListener(this);
		mView.findViewById(R.id.lbutton).setOnClickListener(this);

		mView.findViewById(R.id.r).setOnClickListener(this);
		mView.findViewById(R.id.rbutton).setOnClickListener(this);

		mView.findViewById(R.id.sheng_part).setOnClickListener(this);
		mView.findViewById(R.id.sheng_part).setOnClickListener(this);
		mView.findViewById(R.id.ping_part).setOnClickListener(this);
		mView.findViewById(R.id.fu_part).setOnClickListener(this);
		mView.findViewById(R.id.touzhu_btn).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lbutton:
		case R.id.l:
			exit();
			break;

		case R.id.rbutton:
		case R.id.r:
			// Opens the rules screen on top of this one, which stays open underneath.
			startActivity(new Intent(mContext, GuessRuleActivity.class));
			break;

		case R.id.sheng_part:
			// Only the chosen option's button shows the selected icon; the other two are reset.
			mBtn_sheng.setBackgroundResource(R.drawable.guiz_true_icon);
			mBtn_ping.setBackgroundResource(R.drawable.guiz_false_icon);
			mBtn_fu.setBackgroundResource(R.drawable.guiz_false_icon);
			ifvote = "1";
			break;
		case R.id.ping_part:
			break;
		case R.id.fu_part:
			mBtn_sheng.setBackgroundResource(R.drawable.guiz_false_icon);
			mBtn_ping.setBackgroundResource(R.drawable.guiz_false_icon);
			mBtn_fu.setBackgroundResource(R.drawable.guiz_true_icon);
			ifvote = "3";
			break;
		case R.id.touzhu_btn:
			// Empty text, text that is not an int (such as "1.5", "abc" or "3000000000"), and
			// values of zero or below all show the same tip and send nothing.
			String votetotal = ((EditText) mView.findViewById(R.id.touzhu_edit)).getText().toString();
			if ("".equals(votetotal)) {
				Messager.showToast(mContext, R.string.touzhu_error_tip, Toast.LENGTH_SHORT);
				return;
			}
			int vote;
			try {
				// The parsed value is only checked; the original text is what gets posted, so
				// "007" passes as 7 but is sent as "007".
				vote = Integer.valueOf(votetotal);
			} catch (NumberFormatException e) {
				Messager.showToast(mContext, R.string.touzhu_error_tip, Toast.LENGTH_SHORT);
				return;
			}
			if (vote <= 0) {
				Messager.showToast(mContext, R.string.touzhu_error_tip, Toast.LENGTH_SHORT);
				return;
			}

			// ifvote stays null if no option was selected; nothing is sent until one is chosen.
			if (ifvote == null) {
				Messager.showToast(mContext, R.string.touzhu_error_tip, Toast.LENGTH_SHORT);
				return;
			}
			new UpdateApi(mContext).postGuiz(new RequestCallback() {

				@Override
				public void onSuccess(String result) {
					// A delivered reply is judged by checkReult; a rejected stake and a network
					// failure show the same error toast.
					if (Response.checkReult(mContext, result)) {
						Messager.showToast(mContext, R.string.touzhu_suc_title, Toast.LENGTH_SHORT);
					} else {
						Messager.showToast(mContext, R.string.touzhu_error_title, Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.touzhu_error_title, Toast.LENGTH_SHORT);
				}
			}, mGuessid, ifvote, votetotal);
			break;
		}

	}
}
