package com.android.zipingfang.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Base of a plain screen: onCreate runs setUp() (which sets the content view), then initView()
 * and addListener().
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener
{
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setUp();
		initView();
		addListener();
	}

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	protected abstract void setUp();

	protected abstract void initView();

	protected abstract void addListener();

	protected abstract void onClickEvent(View v);
}
