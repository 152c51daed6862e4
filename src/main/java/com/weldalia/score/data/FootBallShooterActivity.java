/*
 * Shows top scorers for the competition passed in the "data" extra, filtered by a single season
 * chooser. getData empties the current rows and requests scorers for the chosen STARTYEAR, then
 * appends the returned rows to the same adapter. Both refresh indicators are ended whether the
 * request succeeds or fails. The season list is a single object shared with the chooser dialog and
 * is refilled on every reply; choosing a season in onChange stores its id and fetches again.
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
import com.weldalia.score.entity.FootBallShooterEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class FootBallShooterActivity extends BaseSlideActivity implements MenuView.OnMenuChangeListener
{
	private Button mBtn_seasons;
	private ExpandableListView mListView;

	private DataMainEntity mDataMainEntity;
	private FootBallShooterListAdapter mFootBallShooterListAdapter;
	private Dialog mDialog_seasons;
	/**
	 * Created non-null so that showDialog can build the dialog at any time; a dialog opened before
	 * the first reply starts with no entries.
	 */
	private ArrayList<ChooseItemEntity> mSeasonsArrayList=new ArrayList<ChooseItemEntity>();

	/**
	 * Empty until a season is chosen; the first request sends an empty year, and an empty value
	 * also lets getData set the button label.
	 */
	private String STARTYEAR = "";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_data_football_shooter_brand);
		mDataMainEntity = (DataMainEntity) getIntent().getSerializableExtra("data");
		setTitle(mDataMainEntity.getName() + getResources().getString(R.string.football_sheshou_title), true, true, getResources().getDrawable(R.drawable.cancel_btn), getResources().getDrawable(R.drawable.share_btn), "", this, this);
		getData();
	}
	/**
	 * true shows the dialog unless it is already showing, false dismisses it only if it is
	 * showing.
	 */
	private void showDialog(boolean isShow)
	{
		if (mDialog_seasons == null)
		{
			mDialog_seasons = new DialogUtil(mContext).getChooseDialog(mBtn_seasons, mSeasonsArrayList, this);
		}
		if (!isFinishing())
		{
			if (isShow)
			{
				if(!mDialog_seasons.isShowing()){
					mDialog_seasons.show();
				}
			}
			else
			{
				if(mDialog_seasons.isShowing()){
					mDialog_seasons.dismiss();
				}
			}
		}
	}

	
	/**
	 * 根据筛选条件获取数据
	 */
	private void getData()
	{
		// The adapter is created and attached only once; later calls reuse it and its list.
		if(mFootBallShooterListAdapter==null){
			mFootBallShooterListAdapter=new FootBallShooterListAdapter(mContext, new ArrayList<FootBallShooterEntity>());
			mListView.setAdapter(mFootBallShooterListAdapter);
		}
		// Old rows disappear before the request starts, so a failed request leaves the list empty.
		mFootBallShooterListAdapter.getData().clear();
		mFootBallShooterListAdapter.notifyDataSetChanged();
		new GetApi(mContext).getShooterBrand(new RequestCallback()
		{
			@Override
			public void onSuccess(String result)
			{
				HashMap<String, Object> hashMap = Response.getShooterBrand(mContext, result);
				if(hashMap.containsKey("season")){
					// The seasons are copied into the same list object, so a dialog already built
					// sees them.
					mSeasonsArrayList.clear();
					mSeasonsArrayList.addAll((ArrayList<ChooseItemEntity>) hashMap.get("season"));
					if(mSeasonsArrayList.size() > 0 && STARTYEAR.length() == 0){
						// The button shows the first season only until a season is chosen in onChange.
						mBtn_seasons.setText(mSeasonsArrayList.get(0).title + "▼");
					}
					mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
				}
				// A missing "data" key and an empty list both toast "load_no"; in every case the
				// adapter is notified below.
				if (hashMap.containsKey("data"))
				{
					ArrayList<FootBallShooterEntity> footBallShooterEntities = (ArrayList<FootBallShooterEntity>) hashMap.get("data");
					if (footBallShooterEntities.size() > 0)
					{
						for (FootBallShooterEntity footBallShooterEntity : footBallShooterEntities)
						{
							mFootBallShooterListAdapter.getData().add(footBallShooterEntity);
						}
					}
					else
					{
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				}
				else
				{
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
				mFootBallShooterListAdapter.notifyDataSetChanged();
				// Both indicators are ended because the code does not track which end started the
				// load.
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
			}

			@Override
			public void onFailed(String result)
			{
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
			}
		}, mDataMainEntity.getId(), 1,STARTYEAR);
	}

	@Override
	protected void initView()
	{
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mBtn_seasons = (Button) mView.findViewById(R.id.seasons_btn);
	}

	@Override
	protected void addListener()
	{
		mBtn_seasons.setOnClickListener(this);
		// The layout animation is also set here, before any data arrives.
		mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
	}

	@Override
	protected void onClickEvent(View v)
	{
		switch (v.getId())
		{
		case R.id.l:
		case R.id.lbutton:
		{
			exit();
			break;
		}
		case R.id.r:
		case R.id.rbutton:
		{
			setShareContent("", STYLE_NORMAL);
			showShareDialog(true);
			break;
		}
		case R.id.seasons_btn:
		{
			showDialog(true);
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onChange(Dialog dialog, int position, String id, String title)
	{
		// Only the id is used: it is stored in STARTYEAR, which also stops getData from resetting
		// the button label to the first season.
		showDialog(false);
		STARTYEAR = id;
		getData();
	}
}
