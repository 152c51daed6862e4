/*
 * Builds the side menu list: four fixed entries from string resources, plus, for a signed-in user,
 * the teams marked as selected that the server returns, placed just before the last fixed entry.
 * The constructor creates the adapter with an empty list. getData rebuilds that list from scratch,
 * refreshes the view for the fixed rows, and refreshes it again when the team request succeeds.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.LeftMenuEntity;
import com.weldalia.score.entity.TeamEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

/**
 * mTitles holds four string resource ids. getData uses the first three in order and the fourth as
 * the trailing row, so all four appear, with any team rows between them.
 */
public class LeftMenuView extends BaseView implements AdapterView.OnItemClickListener {

	/** 对象/变量 **/
	private int[] mTitles = new int[] { R.string.app_name,
			R.string.myquize_title, R.string.my_title, R.string.add_title };

	/** UI **/
	private ListView mListView;

	/** adapter **/
	private LeftMenuListAdapter mLeftMenuListAdapter;

	public LeftMenuView(Context ctx) {
		super(ctx);

		initData();
	}

	private void initData() {
		mLeftMenuListAdapter = new LeftMenuListAdapter(mContext,new ArrayList<LeftMenuEntity>());
		// mListView is dereferenced here, so findViewById must already have assigned it by the
		// time the constructor calls initData.
		mListView.setAdapter(mLeftMenuListAdapter);
	}

	public void getData() {

		// Clearing first lets getData run again without duplicating rows. Only the first fixed row
		// starts selected.
		mLeftMenuListAdapter.getData().clear();
		for (int i = 0; i < 3; i++) {
			LeftMenuEntity leftMenuEntity = new LeftMenuEntity();
			leftMenuEntity.setTitle(mContext.getResources().getString(
					mTitles[i]));
			if (i == 0) {
				leftMenuEntity.setSelected(true);
			} else {
				leftMenuEntity.setSelected(false);
			}
			leftMenuEntity.setMyTeam(false);
			mLeftMenuListAdapter.getData().add(leftMenuEntity);
		}
		// This row is added after the loop so it ends up last. Team rows are later inserted at
		// size-1, which keeps them in front of it.
		LeftMenuEntity leftMenuEntity = new LeftMenuEntity();
		leftMenuEntity.setTitle(mContext.getResources().getString(
				mTitles[mTitles.length - 1]));
		leftMenuEntity.setSelected(false);
		leftMenuEntity.setMyTeam(false);
		mLeftMenuListAdapter.getData().add(leftMenuEntity);
		mLeftMenuListAdapter.notifyDataSetChanged();
		// The team request runs only for a signed-in user. Otherwise the menu keeps just the four
		// fixed rows.
		if (User.getInstance(mContext).isLogin(mContext, false, false))
			new GetApi(mContext).getTeams(new RequestCallback() {

				@Override
				public void onSuccess(String result) {
					// 网络请求成功

					ArrayList<TeamEntity> teamEntities = Response.getTeams(
							mContext, result);
					if (teamEntities.size() > 0) {
						for (TeamEntity teamEntity : teamEntities) {
							// Only teams whose selected value equals 1 become menu rows, flagged
							// as my-team and carrying the team id.
							if (teamEntity.getSelected() == 1) {
								LeftMenuEntity leftMenuEntity = new LeftMenuEntity();
								leftMenuEntity.setId(teamEntity.getId());
								leftMenuEntity.setMyTeam(true);
								leftMenuEntity.setTitle(teamEntity
										.getTitle());
								// Inserting at size()-1 each time keeps teams in arrival order
								// ahead of the trailing row. For example, with 4 rows, team A goes
								// to index 3; team B then goes to index 4, and the fixed last row
								// moves to 5.
								mLeftMenuListAdapter
										.getData()
										.add(mLeftMenuListAdapter
												.getData().size() - 1,
												leftMenuEntity);
							}
						}
						mLeftMenuListAdapter.notifyDataSetChanged();

					} else {
						// An empty team list shows a notice and leaves the four fixed rows as they
						// are.
						Messager.showToast(mContext,
								R.string.load_com_nothing, Toast.LENGTH_SHORT);
					}

				}

				// On failure only a toast is shown; the fixed rows already displayed stay.
				@Override
				public void onFailed(String result) {
					// 网络请求失败
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}

			}, "3", false);

	}

	/** BaseView对象实现 **/
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_leftmenu, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void recycle() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
