/*
 * Shows a team's match schedule for one season and lets the user switch seasons from a button.
 * setData stores the team id and calls getData, which empties the list and requests schedule data
 * for that id and the chosen season. The response fills the season list and the adapter. Choosing
 * a season in the dialog calls onChange, which saves the choice and fetches again, and a request
 * counter lets only the newest request's success update the screen.
 */
package com.weldalia.score.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.ScheduleEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 球队详情赛程
 */
public class TeamDetailClashView extends BaseView implements MenuView.OnMenuChangeListener{
	
	private TeamDetailClashListAdapter mTeamDetailClashListAdapter;
	private ExpandableListView mListView;
	/**
	 * 赛季选择按钮
	 */
	private Button mBtn_season;
	
	/**
	 * 赛季选择弹出框
	 */
	private Dialog mDialog_seasons;
	
	/**
	 * 赛季数据
	 */
	private ArrayList<ChooseItemEntity> mSeasonsArrayList;
	
	private String id;
	private int TYPE = 0;
	
	/**
	 * 构造函数
	 * @param ctx
	 */
	public TeamDetailClashView(Context ctx) {
		super(ctx);
	}
	
	
	/**
	 * Season id sent with each request; empty until the user picks one in onChange.
	 */
	private String mStartYear = "";
	
	/**
	 * Raised once per getData call; successful responses carrying an older value are ignored.
	 */
	private int mRequestSeq = 0;
	
	/**
	 * 弹出列表
	 * @param flag
	 */
	private void showDialog(boolean flag){
		// Tapping before any response has set the season list does nothing.
		if (mSeasonsArrayList!=null) {
			
			// The dialog is built once, on first open, from the season list held at that time.
			if (mDialog_seasons==null) {
				mDialog_seasons=new DialogUtil(mContext).getChooseDialog(mBtn_season, 
						mSeasonsArrayList, 
						this);
			}
			
			/**
			 * 如果界面没有销毁
			 */
			if(!((Activity)mContext).isFinishing())
			{
				if (flag) {
					if (!mDialog_seasons.isShowing()) {
						mDialog_seasons.show();
					}
				}else {
					if (mDialog_seasons.isShowing()) {
						mDialog_seasons.dismiss();
					}
				}
			}
		}
	}
	
	/**
	 * 传递参数
	 * @param type
	 * @param id
	 */
	public void setData(int type, String id){
		TYPE = type;
		this.id = id;
		
		/**
		 * 获取数据
		 */
		getData();
	}
	
	
	
	/**
	 * 获取数据
	 */
	private void getData(){
		
		// The adapter is created on the first call and kept, so later calls only empty its list;
		// mListView from findViewById must be set by then.
		if(mTeamDetailClashListAdapter == null)
		{
			mTeamDetailClashListAdapter = new TeamDetailClashListAdapter(
					mContext,
					mBitmapLoader, 
					new ArrayList<ScheduleEntity>());
			mListView.setAdapter(mTeamDetailClashListAdapter);
		}
		
		// Clearing and notifying before the request removes the previous season's rows at once,
		// rather than when the response arrives.
		mTeamDetailClashListAdapter.getData().clear();
		mTeamDetailClashListAdapter.notifyDataSetChanged();
		
		final int seq = ++mRequestSeq;
		
		/**
		 * 获取数据
		 */
		new GetApi(mContext).getTeamInfo(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				// E.g. a fetch for the default season gets seq 1, and picking a season starts seq
				// 2; if the first response lands last, 1 != 2 and it is dropped.
				if (seq != mRequestSeq) {
					return;
				}
				
				HashMap<String, Object> mHashMap = Response.getFootBallTeamMatch(mContext, result);
				
				if (mHashMap.containsKey("season")) {
					
					mSeasonsArrayList = (ArrayList<ChooseItemEntity>)mHashMap.get("season");
					// The first season is shown on the button only when no season has been
					// chosen; after a choice in onChange the button keeps the picked season.
					if (mSeasonsArrayList.size()>0 && mStartYear.length()==0) {
						mBtn_season.setText(mSeasonsArrayList.get(0).title+"▼");
					}
				}
				
				if (mHashMap.containsKey("data")) {
					
					 ArrayList<ScheduleEntity> matchEntities = (ArrayList<ScheduleEntity>)mHashMap.get("data");
					
					 if(matchEntities.size() > 0)
					 {
						for(ScheduleEntity object: matchEntities)
						{
							Log.e("打印球队赛程", object.toString());
							mTeamDetailClashListAdapter.getData().add(object);
						}
						
						mTeamDetailClashListAdapter.notifyDataSetChanged();
					 }else						
					{
						/**
						 * 提醒数据加载不出来，如果大于0这不操作
						 */								
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				} else
				{
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
			}
			
			@Override
			public void onFailed(String error) {		
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, id, 3, mStartYear);
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_team_detail_match, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView)mView.findViewById(R.id.listview);
		mBtn_season=(Button)mView.findViewById(R.id.choose_btn);
	}

	@Override
	protected void setListener() {
		mBtn_season.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.choose_btn:
			showDialog(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void recycle() {
	}


	@Override
	public void onChange(Dialog dialog, int index, String ids, String details) {
		showDialog(false);
		// Stored before getData so the new request carries the chosen season id; details only
		// labels the button.
		mStartYear=ids;
		mBtn_season.setText(details+"▼");
		getData();
	}
}
