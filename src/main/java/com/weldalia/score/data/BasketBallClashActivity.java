/*
 * Shows the list of matchups for the id passed in the "rid" string extra. onCreate attaches an
 * empty adapter and makes one request; a non-empty response replaces every row and replays the
 * list animation, while an empty one keeps the current rows and shows a toast. The right title
 * button opens the share dialog with empty share text.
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
import com.weldalia.score.entity.ClashEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

/**
 * 数据 -- 篮球 -- 对阵
 *
 */
public class BasketBallClashActivity extends BaseSlideActivity {
	private ExpandableListView mListView;
	private BasketBallClashListAdapter mBasketBallClashListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_list);
		setTitle(getResources().getString(R.string.team_duizhenxiangqing_title), true, true,
				getResources().getDrawable(R.drawable.cancel_btn),getResources().getDrawable(R.drawable.share_btn), "",this,this);		
		getData();
	}

	private void getData() {
		// The adapter gets the activity's mBitmapLoader so team logos load through the base
		// class's loader and cache.
		if (mBasketBallClashListAdapter == null) {
			mBasketBallClashListAdapter = new BasketBallClashListAdapter(mContext, new ArrayList<ClashEntity>(),mBitmapLoader);
			mListView.setAdapter(mBasketBallClashListAdapter);
		}
		
		// getStringExtra yields null when the starter did not put "rid", and that null is passed
		// straight to the request.
		String id = this.getIntent().getStringExtra("rid"); 
		
		new GetApi(mContext).getClash(new RequestCallback() {

			@Override
			public void onSuccess(String result) {			
				ArrayList<ClashEntity> response = Response.getClash(mContext, result);
				// Rows are replaced only when at least one matchup arrives; an empty result leaves
				// what is shown untouched.
				if (response.size() > 0) {
					mBasketBallClashListAdapter.getData().clear();
					for (ClashEntity basketballmatchentity : response) {
						mBasketBallClashListAdapter.getData().add(basketballmatchentity);
					}
					mBasketBallClashListAdapter.notifyDataSetChanged();
					mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
				} else {
					Messager.showToast(mContext, R.string.load_no,Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_error,Toast.LENGTH_SHORT);
			}
		}, id);

	}


	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}



	/**
	 * Nothing is registered here, so rows in this list take no clicks.
	 */
	@Override
	protected void addListener() {

	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.r:
		case R.id.rbutton:
			// Shares with empty text in the normal style.
			setShareContent("",BaseSlideActivity.STYLE_NORMAL);
			showShareDialog(true);
			break;
		default:
			break;
		}
	}
}
