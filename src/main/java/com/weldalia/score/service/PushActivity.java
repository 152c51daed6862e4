/*
 * Activity with no views or listeners that only logs the data URI of the intent that started it.
 */
package com.weldalia.score.service;

import android.os.Bundle;
import android.view.View;

import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.utils.MyLog;

public class PushActivity extends BaseSlideActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyLog.e("推送消息", "===========" + getIntent().getData());
		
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

}
