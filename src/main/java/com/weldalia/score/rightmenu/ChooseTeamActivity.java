/*
 * Shows a list of teams fetched from the server, lets the user select teams by tapping rows, and
 * sends the chosen ids back to the server when the user confirms. getData fills the adapter with
 * one unselected ChooseTeamListEntity for each fetched SingleMathEntity, and onItemClick flips the
 * tag of the tapped entry. onClickEvent joins the tagged entries' lids into a string for
 * commitTeams. On success it broadcasts an "add_team" intent carrying the selected entries and
 * pops every activity except MainActivity.
 */
package com.weldalia.score.rightmenu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.ActivityManager;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.entity.SingleMathEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.view.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义选择球队页面
 */
public class ChooseTeamActivity extends BaseSlideActivity implements
		OnItemClickListener {
	private ExpandableListView mListView;// ListView控件
	private ChooseTeamAdapter mChooseTeamAdapter;// 列表操作

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_list);
		setTitle(getResources().getString(R.string.choose_team_post_title),
				true, true, getResources().getDrawable(R.drawable.cancel_btn),
				null, " 完成", this, this);
		Bundle bundle = getIntent().getExtras();

		// getData dereferences mListView, so initView must have assigned it by this point.
		getData();
	}

	/**
	 * The empty adapter is attached before the asynchronous fetch, and rows appear only once
	 * onSuccess appends them and calls notifyDataSetChanged. An empty response leaves the list
	 * blank and shows no message.
	 */
	private void getData() {
		mChooseTeamAdapter = new ChooseTeamAdapter(mContext,
				new ArrayList<ChooseTeamListEntity>());
		mListView.setAdapter(mChooseTeamAdapter);
		new GetApi(mContext).getMathTeams(new RequestCallback() {

			@Override
			public void onSuccess(String str) {
				Log.e("球队的返回值是", str);
				ArrayList<SingleMathEntity> list = Response.getSingleMatchs(
						mContext, str);
				if (list.size() > 0) {
					for (SingleMathEntity singleMathEntity : list) {
						ChooseTeamListEntity chooseTeamListEntity = new ChooseTeamListEntity();
						// The team category id becomes the row's lid, which is the value later
						// joined into the commit string.
						chooseTeamListEntity.setLid(singleMathEntity
								.getTeamCategoryID());
						chooseTeamListEntity.setTitle(singleMathEntity
								.getName());
						chooseTeamListEntity.setTag(false);
						mChooseTeamAdapter.getDatas().add(chooseTeamListEntity);
					}
					mChooseTeamAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(String str) {
				Messager.showToast(mContext, R.string.load_error,
						Toast.LENGTH_SHORT);
			}
		}, "3", true);
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.lbutton:
			exit();
			break;
		case R.id.rTitle:
			final ArrayList<ChooseTeamListEntity> chooseTeamListEntities = new ArrayList<ChooseTeamListEntity>();
			String str = null;
			// Entries whose tag is true are the user's selection, collected in adapter order.
			for (ChooseTeamListEntity entity : mChooseTeamAdapter.getDatas()) {
				if (entity.isTag()) {
					chooseTeamListEntities.add(entity);
				}
			}
			if (chooseTeamListEntities.size() == 1) {
				// A single selection sends its bare lid; for example, a lid of 7 becomes "7".
				str = chooseTeamListEntities.get(0).getLid() + "";
			} else if (chooseTeamListEntities.size() == 0) {
				// With nothing selected, an empty list is broadcast and the stack is popped back
				// to MainActivity right here; str stays null, and the commit request below is
				// still issued.
				Intent intent = new Intent("add_team");
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", chooseTeamListEntities);
				intent.putExtras(bundle);
				sendBroadcast(intent);
				ActivityManager.getInstance().popAllActivityExceptOne(
						MainActivity.class);
			} else {
				str = "";
				for (ChooseTeamListEntity entity : chooseTeamListEntities) {
					str += entity.getLid() + ",";
				}
				// Drops the trailing comma, so lids 3, 7 and 9 build "3,7,9," and end up as
				// "3,7,9".
				str = str.substring(0, str.length() - 1);

			}
			// The broadcast and stack pop in this callback run only after the commit succeeds; on
			// failure the user stays on this screen and sees a toast.
			new GetApi(mContext).commitTeams(new RequestCallback() {

				@Override
				public void onSuccess(String str) {
					Intent intent = new Intent("add_team");
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", chooseTeamListEntities);
					intent.putExtras(bundle);
					sendBroadcast(intent);
					ActivityManager.getInstance().popAllActivityExceptOne(
							MainActivity.class);
				}

				@Override
				public void onFailed(String str) {
					Messager.showToast(mContext, R.string.load_error,
							Toast.LENGTH_SHORT);
				}
			}, str, false);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取选择的球队JSON
	 * */
	public String jsongroup(ArrayList<ChooseTeamListEntity> groups)
			throws JSONException {
		// Builds one JSON object per entry holding only its id, so two entries give an array of
		// two {"id": …} objects and an empty list gives "[]".
		JSONArray jgroup = new JSONArray();

		for (int i = 0; i < groups.size(); i++) {
			ChooseTeamListEntity gr = groups.get(i);
			JSONObject jzhou = new JSONObject();

			jzhou.put("id", gr.getId());

			jgroup.put(jzhou);

		}
		return jgroup.toString();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The list position is shifted down by one before indexing the adapter data, so position 1
		// selects entry 0.
		position = position - 1;
		int count = mChooseTeamAdapter.getDatas().size();
		ChooseTeamListEntity entity = mChooseTeamAdapter.getDatas().get(position);
		// Only the iteration whose index equals position toggles the tag, so each tap flips
		// exactly one entry between selected and unselected.
		for (int i = 0; i < count; i++) {
			if (i == position) {
				entity.setTag(!entity.isTag());
			}
		}
		mChooseTeamAdapter.notifyDataSetChanged();
	}
}
