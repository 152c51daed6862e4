/*
 * Shows the about screen inside a slide container; the home button opens Constants.BIFENPAI
 * through a browser picked by SystemUtil, and the ids l and lbutton close the screen through
 * exit().
 */
package com.weldalia.score.more;

import android.os.Bundle;
import android.view.View;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.utils.SystemUtil;

public class AboutActivity extends BaseSlideActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_about);
		// The activity itself is handed to setTitle as a listener, and onClickEvent below handles
		// the l and lbutton ids.
		setTitle(getResources().getString(R.string.aboutus_title), true, false,
				getResources().getDrawable(R.drawable.cancel_btn), null, "", this,null);
	}

	@Override
	protected void initView() {
	
	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.goto_home_btn).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.goto_home_btn://点击跳转比分网html5主页
			SystemUtil.choiceBrowserToVisitUrl(mContext, Constants.BIFENPAI);
			break;
		// Both ids fall through to the same exit() call.
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;

		default:
			break;
		}
	}
	
	

}
