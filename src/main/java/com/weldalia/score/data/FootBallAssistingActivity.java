/*
 * Shows the assist ranking for the competition passed as the serializable "data" extra, with a
 * season picker. getData requests the entity id with type 2 and STARTYEAR, then fills the shared
 * adapter list and the season list from the parsed map. Picking a season calls onChange, which
 * hides the dialog, stores the chosen id and reloads. The right title button opens the share
 * dialog.
 */
package com.weldalia.score.data;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.entity.FootBallAssistingEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class FootBallAssistingActivity extends BaseSlideActivity implements MenuView.OnMenuChangeListener {

	private DataMainEntity mDataMainEntity;
	private ExpandableListView mListView;
	private FootBallAssistingListAdapter mFootBallAssistingListAdapter;
	private Button mBtn_seasons;
	private ArrayList<ChooseItemEntity> mSeasonsArrayList = new ArrayList<>();
	private Dialog mDialog_seasons;
	/**
	 * Empty for the first load; afterwards it holds the id of the season last picked in the dialog
	 * and is sent with every request.
	 */
	private String STARTYEAR = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_data_football_assisting_brand);
		// The extra is cast and then used through getName and getId without a null check, so the
		// launching intent must carry it.
		mDataMainEntity = (DataMainEntity) getIntent().getSerializableExtra("data");
		setTitle(
				new StringBuilder().append(mDataMainEntity.getName()).append(getResources().getString(R.string.football_zhugong_title))
						.toString(), true, true, getResources().getDrawable(R.drawable.cancel_btn), getResources().getDrawable(
						R.drawable.share_btn), "", this, this);
		getData();
	}

	/**
	 * The dialog is built from the latest season list. isFinishing is checked so nothing is
	 * shown or dismissed on a closing activity.
	 */
	private void showDialog(boolean isShow) {
		if (mDialog_seasons == null) {
			mDialog_seasons = new DialogUtil(mContext).getChooseDialog(mBtn_seasons, mSeasonsArrayList, this);
		}
		if (!isFinishing()) {
			if (isShow && !mDialog_seasons.isShowing())
				mDialog_seasons.show();
			if (!isShow && mDialog_seasons.isShowing())
				mDialog_seasons.dismiss();
		}
	}

	/**
	 * The adapter is created once with an empty list and kept, and each response rewrites that
	 * list in place. This uses mListView, so initView must already have found it.
	 */
	private void getData() {
		if (mFootBallAssistingListAdapter == null) {
			mFootBallAssistingListAdapter = new FootBallAssistingListAdapter(mContext, new ArrayList<FootBallAssistingEntity>());
			mListView.setAdapter(mFootBallAssistingListAdapter);
		}
		new GetApi(mContext).getShooterBrand(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				HashMap<String, Object> hashMap = Response.getAssistingBrand(mContext, result);
				if (hashMap.containsKey("season")) {
					// This replaces the list reference, so a dialog built earlier is dropped and
					// built again from the new list.
					mSeasonsArrayList = ((ArrayList<ChooseItemEntity>) hashMap.get("season"));
					if (mDialog_seasons != null && mDialog_seasons.isShowing())
						mDialog_seasons.dismiss();
					mDialog_seasons = null;
					if (mSeasonsArrayList.size() > 0)
						mBtn_seasons.setText(new StringBuilder().append(mSeasonsArrayList.get(0).title).append("▼").toString());
				}
				// The list shows only the season just loaded
				mFootBallAssistingListAdapter.getData().clear();
				if (hashMap.containsKey("data")) {
					ArrayList<FootBallAssistingEntity> footBallAssistingEntities = (ArrayList<FootBallAssistingEntity>) hashMap
							.get("data");
					if (footBallAssistingEntities.size() > 0) {
						// Entities are copied into the adapter's own list, because the adapter
						// reads only that list.
						for (FootBallAssistingEntity footBallShooterEntity : footBallAssistingEntities) {
							mFootBallAssistingListAdapter.getData().add(footBallShooterEntity);
						}
					} else {
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				} else {
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
				mFootBallAssistingListAdapter.notifyDataSetChanged();
				// Both refresh indicators are completed on success and on failure, so neither
				// stays pending after a request.
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
				((ExpandableListView) mListView).setLayoutAnimation(ListViewUtil.getListViewStyle());

			}

			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
			}
		}, mDataMainEntity.getId(), 2, STARTYEAR);
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mBtn_seasons = (Button) mView.findViewById(R.id.seasons_btn);
	}

	@Override
	protected void addListener() {
		mBtn_seasons.setOnClickListener(this);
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
			setShareContent("", STYLE_NORMAL);
			showShareDialog(true);
			break;
		case R.id.seasons_btn:
			showDialog(true);
			break;
		}
	}

	/**
	 * Only id is used: it becomes STARTYEAR, and getData then replaces the list with that season's
	 * rows.
	 */
	@Override
	public void onChange(Dialog dialog, int which, String id, String text) {
		showDialog(false);
		STARTYEAR = id;
		getData();
	}
}
