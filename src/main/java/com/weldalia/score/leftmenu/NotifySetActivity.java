/*
 * Shows the reminder settings for one match. The match and an optional team entry arrive as
 * serializable intent extras, and each option in a string array becomes a switch row. Rows saved
 * earlier for the match start switched on. Saving and scheduling happen in NotifySetListAdapter
 * when a switch changes; this activity only builds the list and closes on the left button.
 */
package com.weldalia.score.leftmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.database.NotifySetDao;
import com.weldalia.score.entity.AddTeamEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.NotifySetEntity;

import java.util.ArrayList;

public class NotifySetActivity extends BaseSlideActivity implements
		AdapterView.OnItemClickListener {

	private ListView mListView;
	private NotifySetListAdapter mNotifySetListAdapter;
	private MatchEntity mMatchEntity;
	AddTeamEntity teamEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_notify);
		String title = getResources().getString(R.string.notify_set_title);
		setTitle(title, true, false, getResources().getDrawable(
				R.drawable.cancel_btn), null, "", this, null);

		showData();
	}

	private void showData() {
		mMatchEntity = (MatchEntity) getIntent().getSerializableExtra("data");
		teamEntity = (AddTeamEntity) getIntent().getSerializableExtra(
				"mTeamEntities");
		// Appending three zeros multiplies the start value by 1000, e.g. 1500000000 becomes
		// 1500000000000. That is the millisecond scale from which the adapter subtracts its
		// offsets. The adapter receives this same modified object.
		mMatchEntity.setInfo(mMatchEntity.getInfo() + "000");

		ArrayList<NotifySetEntity> notifySetEntities = new ArrayList<NotifySetEntity>();

		String[] notifys = getResources().getStringArray(R.array.notify_set_list);
				// The saved tag is a comma-separated list of zero-based row indices such as
				// "0,2,", looked up by the match id.
				String tag = NotifySetDao.getInstance(mContext).query(
						mMatchEntity.getId());
				for (int i = 0; i < notifys.length; i++) {
					NotifySetEntity notifySetEntity = new NotifySetEntity();
					// Row ids start at 1, while the tag tokens and list positions start at 0.
					notifySetEntity.setId(i + 1);
					notifySetEntity.setSeleted(false);
					notifySetEntity.setTitle(notifys[i]);
					// An empty tag leaves every row off. Otherwise row i is on when some token
					// equals i, so "0,2," switches on rows 0 and 2.
					if (!"".equals(tag)) {
						String[] notifies = tag.split(",");
						boolean isFind = false;
						for (int j = 0; j < notifies.length; j++) {
							if (notifies[j].equals(i + "")) {
								isFind = true;
							}
						}
						notifySetEntity.setSeleted(isFind);
					}
					notifySetEntities.add(notifySetEntity);
                 }
         
				mNotifySetListAdapter = new NotifySetListAdapter(mContext,
						notifySetEntities, mMatchEntity);
				// setdata ignores null, so without a team extra the adapter works on the match
				// alone.
				mNotifySetListAdapter.setdata(teamEntity);
				mListView.setAdapter(mNotifySetListAdapter);
		 
	}

	@Override
	protected void initView() {
		mListView = (ListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lbutton:
			exit();
			break;
		}
	}

	/**
	 * A row tap only ever sets the flag to true and redraws. Turning an option off goes through
	 * the switch listener in the adapter.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((NotifySetEntity) mNotifySetListAdapter.getData().get(position))
				.setSeleted(true);
		mNotifySetListAdapter.notifyDataSetChanged();
	}
}
