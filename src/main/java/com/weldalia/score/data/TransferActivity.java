/*
 * Full-screen list of transfer records for the item that the launching screen passes in. onCreate
 * sets the layout and a title bar with a cancel icon and a share icon, then calls getData. getData
 * reads the serialized DataMainEntity under the "data" extra and requests its transfers, and a
 * non-empty reply becomes a new TransferListAdapter on the list. The launching intent must carry
 * that extra, because its id is needed for the request.
 */
package com.weldalia.score.data;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.entity.TransferEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 转会
 *
 */
public class TransferActivity extends BaseSlideActivity {
	private ExpandableListView mListView;
	private TransferListAdapter mTransferListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_list);
		setTitle(getResources().getString(R.string.transfer_title), true, true,
				getResources().getDrawable(R.drawable.cancel_btn),
				getResources().getDrawable(R.drawable.share_btn), "", this,
				this);
		getData();
	}

	/**
	 * 获取数据
	 */
	@SuppressWarnings("unchecked")
	private void getData() {
		// The entity's id is sent together with two fixed "0" values.
		DataMainEntity entity = (DataMainEntity) this.getIntent()
				.getSerializableExtra("data");
		new GetApi(mContext).getTransfer(new RequestCallback() {

			@Override
			public void onSuccess(String response) {
				HashMap<String, Object> data = Response.getTransfer(mContext,
						response);
				// A missing "data" key and an empty list both show the same "no data" toast and
				// leave the list as it was.
				if (data.containsKey("data")) {
					ArrayList<TransferEntity> entities = (ArrayList<TransferEntity>) data
							.get("data");
					if (entities.size() > 0) {
						// Each successful reply builds a new adapter instead of refilling an
						// existing one.
						mTransferListAdapter = new TransferListAdapter(mContext,
								entities);
						mListView.setAdapter(mTransferListAdapter);
					} else {
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				} else {
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFailed(String error) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		},entity.getId(),"0","0");
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {

	}

	@Override
	protected void onClickEvent(View button) {
		switch (button.getId()) {
		// The left icon and left button both close the screen. The right pair open the share
		// dialog with empty share content.
		case R.id.l:// 左边图标
		case R.id.lbutton:
			exit();
			break;

		case R.id.r:// 右边分享图标
		case R.id.rbutton:
			setShareContent("", STYLE_NORMAL);
			showShareDialog(true);
			break;
		}
	}

}
