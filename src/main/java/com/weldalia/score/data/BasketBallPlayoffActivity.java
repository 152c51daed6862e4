/*
 * Fetches the basketball playoff pairings through GetApi's getPlayoff with category "3" and shows
 * them in a list, or a placeholder text when the reply has none. The adapter is created on the
 * first getData and its list is refilled in place on each success. The title bar buttons close the
 * screen or open the share dialog with an empty share text.
 */
package com.weldalia.score.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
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
import com.tencent.weibo.oauthv1.OAuthV1;

import java.util.ArrayList;

public class BasketBallPlayoffActivity extends BaseSlideActivity {
	
	/**
	 * Bound in initView, which must have run before getData, since getData attaches the adapter to
	 * it.
	 */
	private ExpandableListView mListView;
	
	private BasketBallPlayoffListAdapter mBasketBallPlayoffListAdapter;
	
	/**
	 * Placeholder shown in place of the list when there are no pairings; it is found on the
	 * activity rather than under mView.
	 */
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_list);
		
		setTitle(getResources().getString(R.string.nba_jihousai_title), true, true, getResources().getDrawable(R.drawable.cancel_btn), getResources().getDrawable(R.drawable.share_btn), "", BasketBallPlayoffActivity.this, BasketBallPlayoffActivity.this);
	
		getData();		
	}
	
	private void getData() {
		 if (mBasketBallPlayoffListAdapter == null) {
			 mBasketBallPlayoffListAdapter = new BasketBallPlayoffListAdapter(mContext, new ArrayList<ClashEntity>(), mBitmapLoader);
			 mListView.setAdapter(mBasketBallPlayoffListAdapter);
		 }
		
		new GetApi(mContext).getPlayoff(new RequestCallback() {
			
			@Override
			public void onSuccess(String result) {
				ArrayList<ClashEntity> clashEntities = Response.getPlayerOff(mContext, result);
				if (clashEntities.size() > 0) {
					// Clears and refills the adapter's own list so the existing adapter sees the
					// new rows.
					mBasketBallPlayoffListAdapter.getData().clear();
					for (ClashEntity clashEntity : clashEntities) {
						mBasketBallPlayoffListAdapter.getData().add(clashEntity);
					}
					
					mBasketBallPlayoffListAdapter.notifyDataSetChanged();
					mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
					// Shows the list again and hides the placeholder, so a later successful load
					// undoes an earlier empty one.
					mListView.setVisibility(View.VISIBLE);
					textView.setVisibility(View.GONE);
				}else {
					// no playoff data: show the placeholder text instead of the list
					mListView.setVisibility(View.GONE);
					textView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onFailed(String result) {
				// On failure only a toast appears; the list and placeholder keep their current
				// visibility.
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, "3");
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		textView = (TextView)findViewById(R.id.basketball_off);
	}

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
			// Shares an empty text, unlike the player screen, which builds a share message.
			setShareContent("", STYLE_NORMAL);
			showShareDialog(true);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Not guarded for a null mShareUtil or a non-OK result: the Tencent Weibo authorization
		// comes back with resultCode 1.
		if (requestCode == 3 && resultCode == 1) {
			OAuthV1 oAuthV1 = (OAuthV1) data.getExtras().getSerializable("oauth");
			mShareUtil.shareQQWb(oAuthV1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
