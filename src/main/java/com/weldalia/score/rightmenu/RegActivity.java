/*
 * Builds the sliding right-hand menu. It shows either a login prompt or the signed-in user's name,
 * icon and followed teams, and it opens the post, collection, top and team-picking screens.
 * getData switches between the two states. When signed in, the team list is fetched on a worker
 * thread into the shared teamList field and handed to the UI through myHandler. An "add_team"
 * broadcast refetches it too. The receiver is registered in the constructor, and recycle must run
 * to unregister it.
 */
package com.weldalia.score.rightmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.LoginRegApi;
import com.weldalia.score.base.BaseSlideActivity;

public class RegActivity extends BaseSlideActivity {
	
	private EditText mEdit_username, mEdit_email, mEdit_password, mEdit_repassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_reg);
		setTitle(getResources().getString(R.string.reg_title), true, false, getResources().getDrawable(R.drawable.cancel_btn), null, "", this, null);
	}
	
	@Override
	protected void initView() {
		mEdit_username = (EditText) mView.findViewById(R.id.username_edit);
		mEdit_email = (EditText) mView.findViewById(R.id.email_edit);
		mEdit_password = (EditText) mView.findViewById(R.id.password_edit);
		mEdit_repassword = (EditText) mView.findViewById(R.id.repassword_edit);
	}
	
	@Override
	protected void addListener() {
		mView.findViewById(R.id.reg_btn).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// Both ids close the screen through exit().
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.reg_btn:
			// The email must be alphanumeric runs, each optionally followed by '-', '|' or '.',
			// ending with an alphanumeric character before '@'. After '@' come dot-terminated
			// domain labels and a final run of at least two letters. On a mismatch a toast is
			// shown and no request is made.
			if(!mEdit_email.getText().toString().matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
				Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				// All four values are passed as raw text; no checks besides the email pattern
				// happen here.
				new LoginRegApi(mContext).reg(mEdit_username.getText().toString(), mEdit_email.getText().toString(), mEdit_password.getText().toString(), mEdit_repassword.getText().toString());
			}
			break;

		default:
			break;
		}
	}
	
}
