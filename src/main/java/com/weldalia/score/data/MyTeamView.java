/*
 * Screen that shows the user's teams in an ExpandableListView through a MyTeamListAdapter, with
 * the data fetched from the server while the view is built. Its title bar buttons send "left" or
 * "right" broadcasts.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.MyTeamEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

public class MyTeamView extends BaseView {

	private MyTeamListAdapter mMyTeamListAdapter;
	private ExpandableListView mListView;

	public MyTeamView(Context mContext) {
		super(mContext);
		setTitle(mContext.getResources().getString(R.string.myteam_title), true, true, mContext.getResources().getDrawable(R.drawable.leftmenu_btn), mContext
				.getResources().getDrawable(R.drawable.collect_btn), "", this, this);
		// getData needs mListView already set by findViewById, or the setAdapter call inside it
		// fails.
		getData();
	}

	private void getData() {

		// The adapter is made only once, with an empty list, so later calls refill that same list.
		if (null == mMyTeamListAdapter) {
			mMyTeamListAdapter = new MyTeamListAdapter(mContext, new ArrayList<MyTeamEntity>(), mBitmapLoader);
			mListView.setAdapter(mMyTeamListAdapter);
		}

		new GetApi(mContext).getMyTeams(new RequestCallback() {
			public void onSuccess(String result) {
				ArrayList<MyTeamEntity> myteams = Response.getMyTeams(mContext, result);
				// An empty result keeps the rows already shown and only shows the load_no toast. A
				// non-empty one replaces the adapter's list contents in place and then notifies.
				if (myteams.size() > 0) {
					mMyTeamListAdapter.getData().clear();
					for (MyTeamEntity myteamEntity : myteams) {
						mMyTeamListAdapter.getData().add(myteamEntity);
					}
					mMyTeamListAdapter.notifyDataSetChanged();
				} else {
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}

			}

			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		});
	}

	@Override
	public void recycle() {

	}

	// 加载布局XML文件
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.activity_list, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {

	}

	// 处理点击事件
	protected void onClickEvent(View v) {

		// The l and lbutton ids both send "left", and r and rbutton both send "right"; any other
		// id is ignored.
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:// 侧边栏点击
			mContext.sendBroadcast(new Intent("left"));
			break;
		case R.id.r:
		case R.id.rbutton:// 侧边栏点击
			mContext.sendBroadcast(new Intent("right"));
			break;
		}
	}
}
