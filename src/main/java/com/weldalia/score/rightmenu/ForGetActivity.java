/*
 * Shows a forgot-password form with one text field. Tapping the next button passes the field's
 * text to LoginRegApi.forgetpassword and closes the screen as soon as that call returns.
 */
package com.weldalia.score.rightmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.weldalia.score.R;
import com.weldalia.score.api.LoginRegApi;
import com.weldalia.score.base.BaseSlideActivity;

/**
 * 忘记密码
 */
public class ForGetActivity extends BaseSlideActivity {
	private EditText forgetedit ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_forget);

		this.setTitle(this.getResources().getString(R.string.forgetpwd_title), true, false,
				this.getResources().getDrawable(R.drawable.cancel_btn), null,
				"", this, null);
		// The next button and the text field are bound here, after setSlideContentView, because
		// initView and addListener are left empty.
		findViewById(R.id.next_btn).setOnClickListener(this);
		forgetedit = (EditText)findViewById(R.id.forget_edit);
	}
	

	@Override
	protected void initView() {
		
	}

	@Override
	protected void addListener() {
		
	}

	@Override
	protected void onClickEvent(View view) {
			switch (view.getId()) {
			case R.id.l:
			case R.id.lbutton:
				this.exit();
				break;
			case R.id.next_btn:
				new LoginRegApi(mContext).forgetpassword(forgetedit.getText().toString());
				this.exit();
				break;
			default:
				break;
		}
	}
}
