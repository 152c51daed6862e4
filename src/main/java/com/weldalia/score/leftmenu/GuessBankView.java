/*
 * Shows the guess bank's balance figures and a form for transferring an amount to another user.
 * getData requests the record with the argument "3" and caches the parsed entity, writing three of
 * its values into the layout. The cache is filled only by a non-null parse, so later calls fetch
 * again until one succeeds. Of the registered buttons, the transfer button is the one handled: it
 * reads both inputs, requires them to be non-empty, and posts them with "3", then shows a toast
 * for the outcome.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.GuizBankEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

/**
 * 竞猜记录-银行
 */
public class GuessBankView extends BaseView {
	private GetApi mGetApi;
	/**
	 * Null until a reply parses; getData uses it as the already-loaded flag.
	 */
	private GuizBankEntity mGuizBankEntity;
	private UpdateApi mUpdateApi;

	public GuessBankView(Context context) {
		super(context);
		mGetApi = new GetApi(mContext);
		mUpdateApi = new UpdateApi(mContext);
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_guiz_bank, null);
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() {
		mView.findViewById(R.id.huoqi_post_btn).setOnClickListener(this);
		mView.findViewById(R.id.huoqi_get_btn).setOnClickListener(this);
		mView.findViewById(R.id.dingqi_post_btn).setOnClickListener(this);
		mView.findViewById(R.id.dingqi_get_btn).setOnClickListener(this);
		mView.findViewById(R.id.post_btn).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.post_btn: {
			String user = ((EditText) mView.findViewById(R.id.zhuanruuser)).getText().toString();
			String amount = ((EditText) mView.findViewById(R.id.zhuanzhangjine)).getText().toString();
			// The amount is checked before the recipient, so with both fields empty only the
			// amount tip appears; whitespace-only text passes both checks.
			if ("".equals(amount)) {
				Messager.showToast(mContext, R.string.zhangzhangjine_tip_title, Toast.LENGTH_SHORT);
				return;
			}
			if ("".equals(user)) {
				Messager.showToast(mContext, R.string.zhuanruuser_tip_title, Toast.LENGTH_SHORT);
				return;
			}

			mUpdateApi.postToAccount(new RequestCallback() {

				@Override
				public void onSuccess(String result) {
					// A delivered reply can still report failure; checkStatus decides which of the
					// two toasts is shown.
					if (Response.checkStatus(mContext, result)) {
						Messager.showToast(mContext, R.string.zhuanzhang_suc_tip_title, Toast.LENGTH_SHORT);
					} else {
						Messager.showToast(mContext, R.string.zhuanzhang_faild_tip_title, Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				}
			}, "3", amount, user);
		}
			break;
		}

	}

	@Override
	public void recycle() {
	}

	public void getData() {
		if (mGuizBankEntity == null) {
			new GetApi(mContext).getGuizRecord(new RequestCallback() {

				@Override
				public void onSuccess(String result) {
					mGuizBankEntity = Response.getGuizRecordBank(mContext, result);
					// On a null parse the field stays null, so the next getData call sends the
					// request again.
					if (mGuizBankEntity != null) {
						((TextView) mView.findViewById(R.id.yue)).setText(mGuizBankEntity.getRemind());
						((TextView) mView.findViewById(R.id.huoqi)).setText(mGuizBankEntity.getAccount1());
						((TextView) mView.findViewById(R.id.dingqi)).setText(mGuizBankEntity.getAccount2());
					} else {
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				}
			}, "3");
		}

	}
}
