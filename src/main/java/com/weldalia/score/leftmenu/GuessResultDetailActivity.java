/*
 * Displays one guess record received through the launching intent. onCreate sets the layout, then
 * getData reads the serialized entity stored under "data". If the entity is present, showData
 * hides the edit section and shows the result section. It then highlights one of three buttons and
 * fills in the text fields and column titles. The three buttons are looked up in initView, and
 * showData relies on them. Taps on l or lbutton close the screen, and taps on r or rbutton open
 * GuessRuleActivity.
 */
package com.weldalia.score.leftmenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.GuizEntity;

public class GuessResultDetailActivity extends BaseSlideActivity{
	private Button mBtn_sheng;
	private Button mBtn_ping;
	private Button mBtn_fu;
	/**
	 * Entity taken from the intent; it stays null when the extra is absent, and then nothing on
	 * screen is filled in.
	 */
	private GuizEntity mGuizEntity;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideContentView(R.layout.activity_guiz_detail);
        getData();
	}
	
	private void getData(){
		// The key must match the one GuessResultListAdapter puts the entity under; an extra of
		// another type would fail this cast.
		mGuizEntity=(GuizEntity)getIntent().getSerializableExtra("data");
		if(mGuizEntity!=null){
			showData();
		}
	}
	
	private void showData(){
		// Both sections live in the same layout; hiding edit_part and showing result_part leaves
		// only the result section on screen.
		mView.findViewById(R.id.edit_part).setVisibility(View.GONE);
		mView.findViewById(R.id.result_part).setVisibility(View.VISIBLE);
		// ifvote picks exactly one button to get guiz_true_icon and gives the other two
		// guiz_false_icon: 1 marks sheng, 2 marks ping and 3 marks fu. Any other value leaves all
		// three with whatever background the layout gave them.
		switch (mGuizEntity.getIfvote()) {
		case 1:
			mBtn_sheng.setBackgroundResource(R.drawable.guiz_true_icon);
			mBtn_ping.setBackgroundResource(R.drawable.guiz_false_icon);
			mBtn_fu.setBackgroundResource(R.drawable.guiz_false_icon);
			break;
		case 2:
			mBtn_sheng.setBackgroundResource(R.drawable.guiz_false_icon);
			mBtn_ping.setBackgroundResource(R.drawable.guiz_true_icon);
			mBtn_fu.setBackgroundResource(R.drawable.guiz_false_icon);
			break;
		case 3:
			mBtn_sheng.setBackgroundResource(R.drawable.guiz_false_icon);
			mBtn_ping.setBackgroundResource(R.drawable.guiz_false_icon);
			mBtn_fu.setBackgroundResource(R.drawable.guiz_true_icon);
			break;

		default:
			break;
		}
		
		((TextView)mView.findViewById(R.id.team1)).setText(mGuizEntity.getTeam1());
		((TextView)mView.findViewById(R.id.team2)).setText(mGuizEntity.getTeam2());
		((TextView)mView.findViewById(R.id.sheng)).setText(mGuizEntity.getPara1());
		((TextView)mView.findViewById(R.id.ping)).setText(mGuizEntity.getPara2());
		((TextView)mView.findViewById(R.id.fu)).setText(mGuizEntity.getPara3());
		((TextView)mView.findViewById(R.id.touzhu)).setText(mGuizEntity.getAmount());
		((TextView)mView.findViewById(R.id.get)).setText(mGuizEntity.getGotamount());
		// type chooses the three column titles, and 2 and 3 both reuse pankou_title for the middle
		// one. Any other type keeps the titles from the layout.
		switch (mGuizEntity.getType()) {
		case 1:
			((TextView)mView.findViewById(R.id.sheng_title)).setText(getResources().getString(R.string.zhusheng_title));
			((TextView)mView.findViewById(R.id.ping_title)).setText(getResources().getString(R.string.ping_title));
			((TextView)mView.findViewById(R.id.fu_title)).setText(getResources().getString(R.string.zhufu_title));
			break;
		case 2:
			((TextView)mView.findViewById(R.id.sheng_title)).setText(getResources().getString(R.string.zhu_title));
			((TextView)mView.findViewById(R.id.ping_title)).setText(getResources().getString(R.string.pankou_title));
			((TextView)mView.findViewById(R.id.fu_title)).setText(getResources().getString(R.string.ke_title));
			break;
		case 3:
			((TextView)mView.findViewById(R.id.sheng_title)).setText(getResources().getString(R.string.big_score_title));
			((TextView)mView.findViewById(R.id.ping_title)).setText(getResources().getString(R.string.pankou_title));
			((TextView)mView.findViewById(R.id.fu_title)).setText(getResources().getString(R.string.little_score_title));
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void initView() {
		// These fields must be set before showData runs, since it calls setBackgroundResource on
		// them without a null check.
		mBtn_sheng=(Button)mView.findViewById(R.id.sheng_btn);
		mBtn_ping=(Button)mView.findViewById(R.id.ping_btn);
		mBtn_fu=(Button)mView.findViewById(R.id.fu_btn);
	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.l).setOnClickListener(this);
		mView.findViewById(R.id.lbutton).setOnClickListener(this);
		mView.findViewById(R.id.r).setOnClickListener(this);
		mView.findViewById(R.id.rbutton).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		// l and lbutton both close the screen, and r and rbutton both open the rules screen; any
		// other id is ignored.
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.r:
		case R.id.rbutton:
			startActivity(new Intent(mContext,GuessRuleActivity.class));
			break;
		default:
			break;
		}
	}
}
