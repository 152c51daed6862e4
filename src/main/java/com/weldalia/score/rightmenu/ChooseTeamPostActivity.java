/*
 * Shows a list of all match categories fetched from the server, with only a cancel action in the
 * title bar. getData attaches an empty adapter, and the request callback appends one unselected
 * ChooseTeamListEntity for each AllMathEntity. Each entry uses the category id as its lid and the
 * category name as its title. addListener registers no item click listener, so rows cannot be
 * toggled on this screen.
 */
package com.weldalia.score.rightmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.AllMathEntity;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

/**
 * 选择球队页面
 */
public class ChooseTeamPostActivity extends BaseSlideActivity {
	private ExpandableListView mListView;// ListView控件
	private ChooseTeamPostAdapter mChooseTeamPostAdapter;// 列表操作

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_list);
		setTitle(getResources().getString(R.string.choose_team_post_title),
				true, false, getResources().getDrawable(R.drawable.cancel_btn),
				null, "", this, this);
		// getData dereferences mListView, so initView must already have assigned it here.
		getData();
	}

	private void getData() {
		mChooseTeamPostAdapter = new ChooseTeamPostAdapter(mContext,
				new ArrayList<ChooseTeamListEntity>());
		mListView.setAdapter(mChooseTeamPostAdapter);
		new GetApi(mContext).getAllMatch(new RequestCallback() {

			@Override
			public void onSuccess(String str) {
				ArrayList<AllMathEntity> list = Response.getAllMatchs(
						mContext, str);
				// An empty result leaves the list blank with no toast; the load_error toast
				// appears only when the request fails.
				if (list.size() > 0) {
					for (AllMathEntity allMathEntity : list) {
						ChooseTeamListEntity chooseTeamListEntity = new ChooseTeamListEntity();
						chooseTeamListEntity.setLid(allMathEntity
								.getCategoryID());
						chooseTeamListEntity.setTitle(allMathEntity.getName());
						chooseTeamListEntity.setTag(false);
						mChooseTeamPostAdapter.getDatas().add(
								chooseTeamListEntity);
					}
					mChooseTeamPostAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(String str) {
				Messager.showToast(mContext, R.string.load_error,
						Toast.LENGTH_SHORT);
			}
		}, true);
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {

	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		// A click on either of these ids closes the screen through exit.
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		default:
			break;
		}
	}
}
