/*
 * Shows a basketball player's career statistics in two sections, each made of a title ListView and
 * a data ListView whose adapters hold the same entries in the same order. setData asks
 * GetApi.getPlayerInfo for type 2 data, puts the "regularfielddata" entries into the first pair
 * and the "regulartotaldata" entries into the second, then sets the height of all four lists. The
 * "more" buttons flip the show type of both adapters in one section together, resize that section
 * and swap its title text. setData relies on the list views found in findViewById, so the layout
 * must be loaded and looked up before it is called.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.BasketBallCareerEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.view.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerBasketBallCareerView extends BaseView {
	private ListView mCgcjListView,mCghzListView,mCgcjTitleListView,mCghzTitleListView;
	private PlayerBasketBallCareerListAdapter mCgcjListAdapter,mCghzListAdapter;
	private PlayerBasketBallCareerTitleListAdapter mCgcjTitleListAdapter,mCghzTitleListAdapter;
 	private Context context;
	private MyApplication application;
	private String id;
	
	public PlayerBasketBallCareerView(Context v) {
		super(v);
		
	}
	/**
	 * A reload happens only when id is not the same reference as the last stored id; because id is
	 * stored right after the request is sent, repeating the call with the same string object does
	 * nothing.
	 */
	public void setData(String id){
		if(this.id!=id){
		// New empty adapters replace the old ones for each new id, so the previous player's rows
		// disappear at once and each show type starts again at the adapter's default.
		mCgcjTitleListAdapter=new PlayerBasketBallCareerTitleListAdapter(mContext, new ArrayList<BasketBallCareerEntity>());
		mCghzTitleListAdapter=new PlayerBasketBallCareerTitleListAdapter(mContext, new ArrayList<BasketBallCareerEntity>());
		mCgcjListAdapter=new PlayerBasketBallCareerListAdapter(mContext, new ArrayList<BasketBallCareerEntity>(),mBitmapLoader);
		mCghzListAdapter=new PlayerBasketBallCareerListAdapter(mContext, new ArrayList<BasketBallCareerEntity>(),mBitmapLoader);
		
		mCgcjTitleListView.setAdapter(mCgcjTitleListAdapter);
		mCghzTitleListView.setAdapter(mCghzTitleListAdapter);
		mCgcjListView.setAdapter(mCgcjListAdapter);
		mCghzListView.setAdapter(mCghzListAdapter);
 		// Captures the adapter that belongs to this request; if setData runs again before the
 		// response arrives, mCgcjListAdapter is replaced, the check below fails and the older
 		// response is dropped instead of overwriting the newer player's data.
 		final PlayerBasketBallCareerListAdapter requestCgcjListAdapter=mCgcjListAdapter;
 		new GetApi(mContext).getPlayerInfo(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				if(requestCgcjListAdapter!=mCgcjListAdapter){
					return;
				}
				HashMap<String, Object> hashMap=Response.getBasketBallPlayerCareer(mContext,result);
				if (hashMap.containsKey("regularfielddata")) {
					ArrayList<BasketBallCareerEntity> regularfielddatasArrayList=(ArrayList<BasketBallCareerEntity>) hashMap.get("regularfielddata");
					// An empty list leaves the section as it is, which after a fresh setData means
					// empty; the same entity goes into both adapters so title row i always matches
					// data row i.
					if(regularfielddatasArrayList.size()>0){
						mCgcjListAdapter.getData().clear();
						mCgcjTitleListAdapter.getData().clear();
						for(BasketBallCareerEntity ballCareerEntity:regularfielddatasArrayList){
							mCgcjListAdapter.getData().add(ballCareerEntity);
							mCgcjTitleListAdapter.getData().add(ballCareerEntity);

						}
						mCgcjListAdapter.notifyDataSetChanged();
						mCgcjTitleListAdapter.notifyDataSetChanged();

					}
				}
				if (hashMap.containsKey("regulartotaldata")) {
					ArrayList<BasketBallCareerEntity> regulartotaldatasArrayList=(ArrayList<BasketBallCareerEntity>) hashMap.get("regulartotaldata");
					if(regulartotaldatasArrayList.size()>0){
						mCghzListAdapter.getData().clear();
						mCghzTitleListAdapter.getData().clear();
						for(BasketBallCareerEntity ballCareerEntity:regulartotaldatasArrayList){
							mCghzListAdapter.getData().add(ballCareerEntity);
							mCghzTitleListAdapter.getData().add(ballCareerEntity);


						}
						mCghzListAdapter.notifyDataSetChanged();
						mCghzTitleListAdapter.notifyDataSetChanged();

					}
				}
				MyLog.e("密度", "============>"+DeviceUtil.getDensity(mContext));
				// Heights are set only after both sections are filled, so they reflect the final
				// row counts; the second argument is a tenth of the screen width, e.g. 108 pixels
				// on a screen 1080 pixels wide.
				ListViewUtil.setListViewHeightBasedOnChildren(mCgcjTitleListView,DeviceUtil.getScreenWidth(mContext)/10);
				ListViewUtil.setListViewHeightBasedOnChildren(mCghzTitleListView,DeviceUtil.getScreenWidth(mContext)/10);
				ListViewUtil.setListViewHeightBasedOnChildren(mCgcjListView,DeviceUtil.getScreenWidth(mContext)/10);
				ListViewUtil.setListViewHeightBasedOnChildren(mCghzListView,DeviceUtil.getScreenWidth(mContext)/10);
			}
			@Override
			public void onFailed(String result) {
				// Failure shows a toast only and leaves the freshly emptied lists in place.
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);

			}
		}, id,2, "");
		// The id is stored whether the request later succeeds or fails, so calling setData again
		// with the same id will not retry a failed load.
		this.id=id;
		}
	}
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext,R.layout.view_player_basketball_detail_career, null);
 
	}

	@Override
	protected void findViewById() {
		mCgcjTitleListView=(ListView) mView.findViewById(R.id.changguisaichangjun_llistview);
		mCghzTitleListView=(ListView) mView.findViewById(R.id.changguihuizong_rlistview);
 
		mCgcjListView=(ListView) mView.findViewById(R.id.changguisaichangjun_listview);
		mCghzListView=(ListView) mView.findViewById(R.id.changguihuizong_listview);
 
	}

	@Override
	protected void setListener() {
		mView.findViewById(R.id.changguisaichangjun_more_btn).setOnClickListener(this);
		mView.findViewById(R.id.changguihuizong_more_btn).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		
		switch (v.getId()) {
		case R.id.changguisaichangjun_more_btn:
			// Both adapters of the section are flipped and refreshed together so the title and
			// data rows stay aligned, then both lists are resized for the changed content.
			mCgcjTitleListAdapter.setShowType(!mCgcjTitleListAdapter.getShowType());
			mCgcjTitleListAdapter.notifyDataSetChanged();
			mCgcjListAdapter.setShowType(!mCgcjListAdapter.getShowType());
			mCgcjListAdapter.notifyDataSetChanged();
			ListViewUtil.setListViewHeightBasedOnChildren(mCgcjTitleListView,DeviceUtil.getScreenWidth(mContext)/10);
			ListViewUtil.setListViewHeightBasedOnChildren(mCgcjListView,DeviceUtil.getScreenWidth(mContext)/10);
			// The title follows the new show type: true shows player_notall_title, false shows
			// player_all_title.
			if(mCgcjListAdapter.getShowType())
				((TextView)mView.findViewById(R.id.changguisaichangjun_title)).setText(mContext.getResources().getString(R.string.player_notall_title));
			else
				((TextView)mView.findViewById(R.id.changguisaichangjun_title)).setText(mContext.getResources().getString(R.string.player_all_title));

			break;
			// Same steps as the first section, applied to the second section's adapters, lists and
			// title.
			case R.id.changguihuizong_more_btn:
				mCghzTitleListAdapter.setShowType(!mCghzTitleListAdapter.getShowType());
				mCghzTitleListAdapter.notifyDataSetChanged();
				mCghzListAdapter.setShowType(!mCghzListAdapter.getShowType());
				mCghzListAdapter.notifyDataSetChanged();
				ListViewUtil.setListViewHeightBasedOnChildren(mCghzTitleListView,DeviceUtil.getScreenWidth(mContext)/10);
				ListViewUtil.setListViewHeightBasedOnChildren(mCghzListView,DeviceUtil.getScreenWidth(mContext)/10);
				if(mCghzListAdapter.getShowType())
					((TextView)mView.findViewById(R.id.changguihuizong_title)).setText(mContext.getResources().getString(R.string.player_notall_title));
				else
					((TextView)mView.findViewById(R.id.changguihuizong_title)).setText(mContext.getResources().getString(R.string.player_all_title));

			default:
			break;
		}
	}
	@Override
	public void recycle() {
	}
	
}
