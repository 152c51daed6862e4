/*
 * Shows a league standings table for the competition passed in the "data" intent extra, filtered
 * by a type chooser and a season chooser. onCreate reads that extra and calls getData, which
 * requests the table with the current TYPE and SEASON ids. On success it puts the returned rows in
 * a fresh list adapter, and the first reply that carries them also fills the two filter lists the
 * chooser dialogs are built from. Picking an entry in either dialog lands in onChange, which
 * stores the id, relabels the button and fetches again.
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
import com.weldalia.score.entity.FootBallBrandEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class FootBallBrandActivity extends BaseSlideActivity implements ExpandableListView.OnRefreshListener, MenuView.OnMenuChangeListener
{
	private FootBallBrandListAdapter mFootBallBrandListAdapter;

	private Button mBtn_type;
	private Button mBtn_season;

	private Dialog mDialog_type;
	private Dialog mDialog_season;
	private ExpandableListView mListView;

	private DataMainEntity mDataMainEntity;

	private int PAGE = 1;
	/**
	 * Ids of the chosen type and season entries, sent with every request; both stay "0" until the
	 * user picks an entry in onChange.
	 */
	private String TYPE = "0";
	private String SEASON = "0";
	/**
	 * Both lists stay null until a reply carries both "type" and "season"; showDialog does nothing
	 * while either is null.
	 */
	private ArrayList<ChooseItemEntity> mTypesArrayList;
	private ArrayList<ChooseItemEntity> mSeasonsArrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_data_football_brand);
		// The caller must put a DataMainEntity under "data"; without it the getName call on the
		// next line throws a NullPointerException.
		mDataMainEntity = (DataMainEntity) getIntent().getSerializableExtra("data");
		setTitle(mDataMainEntity.getName() + getResources().getString(R.string.football_brand_title), true, true, getResources().getDrawable(R.drawable.cancel_btn), getResources().getDrawable(R.drawable.share_btn), "", this, this);
		getData();
	}

	/**
	 * Both dialogs are built on first use once the filter lists have arrived; they are never
	 * rebuilt, so later changes to those lists do not reach an existing dialog.
	 */
	private void showDialog(boolean isLeft, boolean isShow)
	{
		// A tap on either chooser before the filter lists have arrived is ignored, with no dialog
		// and no message.
		if (mTypesArrayList == null || mSeasonsArrayList == null)
		{
			return;
		}
		if (mDialog_type == null)
		{
			mDialog_type = new DialogUtil(mContext).getChooseDialog(mBtn_type, mTypesArrayList, this);
		}
		if (mDialog_season == null)
		{
			mDialog_season = new DialogUtil(mContext).getChooseDialog(mBtn_season, mSeasonsArrayList, this);
		}
		// Show and dismiss are skipped while the activity is finishing, when its window may
		// already be going away.
		if (!isFinishing())
		{
			if (isShow)
			{
				// isLeft selects the type dialog, otherwise the season dialog; the isShowing
				// checks keep repeated taps from showing an open dialog again.
				if (isLeft && !mDialog_type.isShowing())
				{
					mDialog_type.show();
				}
				if (!isLeft && !mDialog_season.isShowing())
				{
					mDialog_season.show();
				}
			}
			else
			{
				if (isLeft && mDialog_type.isShowing())
				{
					mDialog_type.dismiss();
				}
				if (!isLeft && mDialog_season.isShowing())
				{
					mDialog_season.dismiss();
				}
			}
		}
	}

	private void getData()
	{
		new GetApi(mContext).getBrand(new RequestCallback()
		{

			@Override
			public void onSuccess(String result)
			{
				// Each of the keys "data", "type" and "season" may be missing from the parsed map,
				// so each one is checked before use.
				HashMap<String, Object> hashMap = Response.getFootBallBrand(mContext, result);
				if (hashMap.containsKey("data"))
				{
					ArrayList<FootBallBrandEntity> footBallBrandEntities = (ArrayList<FootBallBrandEntity>) hashMap.get("data");
					// Each success builds a new adapter, so a refresh or a filter change replaces
					// the whole table instead of appending to it.
					mFootBallBrandListAdapter = new FootBallBrandListAdapter(mContext, footBallBrandEntities);
					mListView.setAdapter(mFootBallBrandListAdapter);
					mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
				}
				else
				{
					// With no "data" key the previous adapter, if any, stays on screen under the
					// toast.
					Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
				}
				if (hashMap.containsKey("type") && hashMap.containsKey("season"))
				{
					// Filter lists are taken only from the first reply that carries them; later
					// replies never replace them, matching dialogs that are built only once.
					if (mTypesArrayList == null)
					{
						mTypesArrayList = (ArrayList<ChooseItemEntity>) hashMap.get("type");
					}
					if (mSeasonsArrayList == null)
					{
						mSeasonsArrayList = (ArrayList<ChooseItemEntity>) hashMap.get("season");
						// Only the season button gets an initial label from the reply; the type
						// button keeps its layout text until a type is chosen.
						if (mSeasonsArrayList.size() > 0)
						{
							mBtn_season.setText(mSeasonsArrayList.get(0).title + "▼");
						}
					}
				}
			}

			@Override
			public void onFailed(String result)
			{
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, mDataMainEntity.getId(), TYPE, SEASON, false);
	}

	@Override
	protected void initView()
	{
		// getData callbacks and showDialog use these views, so the lookups must be done before any
		// reply or chooser tap arrives.
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mBtn_type = (Button) mView.findViewById(R.id.lchoose_btn);
		mBtn_season = (Button) mView.findViewById(R.id.rchoose_btn);
	}

	@Override
	protected void addListener()
	{
		mBtn_season.setOnClickListener(this);
		mBtn_type.setOnClickListener(this);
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
		// The share dialog opens with empty share content.
		case R.id.r:
		case R.id.rbutton:
		{
			setShareContent("", STYLE_NORMAL);
			showShareDialog(true);
			break;
		}
		case R.id.lchoose_btn:
		{
			showDialog(true, true);
			break;
		}
		case R.id.rchoose_btn:
		{
			showDialog(false, true);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * A pull at either end repeats the same request with the current filters.
	 */
	@Override
	public void onHeadRefresh(View v)
	{
		getData();
	}

	@Override
	public void onFootRefresh(View v)
	{
		getData();
	}

	@Override
	public void onScrollListener(View v, int firstitem, int visibleitem, int lastitem, boolean isScrolling)
	{
	}

	@Override
	public void onChange(Dialog dialog, int position, String id, String title)
	{
		// The dialog is matched by identity; any dialog other than mDialog_type is treated as the
		// season chooser. For example, choosing an entry with id "3" and title "A" in the type
		// dialog closes that dialog, labels the button "A▼", sets TYPE to "3" and refetches.
		if (dialog == mDialog_type)
		{
			showDialog(true, false);
			mBtn_type.setText(title + "▼");
			TYPE = id;
		}
		else
		{
			showDialog(false, false);
			mBtn_season.setText(title + "▼");
			SEASON = id;
		}
		getData();
	}
}
