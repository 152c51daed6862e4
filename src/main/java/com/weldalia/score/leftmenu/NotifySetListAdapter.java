/*
 * Binds each reminder option to a title and a slide switch, and records the choice whenever a
 * switch changes. fixNotify maps the row position to a message and a lead time. It then adds or
 * removes reminders either for the single match or, when setdata supplied a team entry, for each
 * start time in that team's list. In both cases the tag of chosen positions is read from
 * NotifySetDao, updated and written back under the same id.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralara.score.ui.SlipButton;
import com.weldalia.score.R;
import com.weldalia.score.database.NotifyDao;
import com.weldalia.score.database.NotifySetDao;
import com.weldalia.score.entity.AddTeamEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.NotifyEntity;
import com.weldalia.score.entity.NotifySetEntity;

import java.util.ArrayList;

public class NotifySetListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The activity reads and flips these flags directly, so the adapter and the activity share one
	 * list.
	 */
	public ArrayList<NotifySetEntity> mNotifySetEntities;
	private MatchEntity mMatchEntity;
	AddTeamEntity teamEntity;

	public NotifySetListAdapter(Context context,
			ArrayList<NotifySetEntity> notifySetEntities,
			MatchEntity matchEntity) {
		mContext = context;
		mNotifySetEntities = notifySetEntities;
		this.mMatchEntity = matchEntity;
	}

	public ArrayList<NotifySetEntity> getData() {
		return mNotifySetEntities;
	}

	public void setdata(AddTeamEntity addteam) {
		if (null != addteam)
			teamEntity = addteam;
	}

	@Override
	public int getCount() {
		return mNotifySetEntities != null ? mNotifySetEntities.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mNotifySetEntities != null ? mNotifySetEntities.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return mNotifySetEntities != null ? position : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// A fresh row is inflated only when no recycled view is offered. Recycled views reuse the
		// Holder stored in their tag.
		if (null == convertView) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_notify_set_item,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.slipSwitch = (SlipButton) convertView
					.findViewById(R.id.switch_btn);
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}
		convertView.setFocusable(false);
		holder.slipSwitch.setImageResource(R.drawable.bkg_switch,
				R.drawable.bkg_switch, R.drawable.btn_slip);
		holder.slipSwitch.setFocusable(true);
		holder.slipSwitch.requestFocus();
		NotifySetEntity notifySetEntity = mNotifySetEntities.get(position);
		holder.title.setText(notifySetEntity.getTitle());
		final Holder itemHolder = holder;
		holder.slipSwitch.setOnSwitchListener(new SlipButton.OnSwitchListener() {

			@Override
			public void onSwitched(boolean isSwitchOn) {
				// Each bind replaces the listener, so a recycled view updates the entity at its
				// current position, not the one it showed before.
				mNotifySetEntities.get(position).setSeleted(isSwitchOn);
				fixNotify(itemHolder, position);
			}
		});
		// The switch state comes from the entity, so a recycled view does not keep the previous
		// row's state.
		holder.slipSwitch.setSwitchState(notifySetEntity.isSeleted());

		return convertView;
	}

	private void fixNotify(Holder holder, int position) {
		String info = "";
		long time = 0;
		NotifyEntity notifyEntity = new NotifyEntity();
		notifyEntity.state = 1;
		// The position picks the millisecond lead subtracted from the start: 0 is one day, 1 one
		// hour, 2 ten minutes, and 3 zero, i.e. the start itself. Position 4 uses a negative hour,
		// so its time is one hour after the start. Position 5 keeps time 0 and empty info and sets
		// state to 0.
		switch (position) {
		case 0:
			info = "一天后即将开始。";
			time = 3600 * 24 * 1000;
			break;
		case 1:
			info = "还有一小时就要开始了。";
			time = 60 * 60 * 1000;
			break;
		case 2:
			info = "还有10分钟就要开始了。";
			time = 60 * 10 * 1000;
			break;
		case 3:
			info = "马上就要开始了。";
			break;
		case 4:
			info = "已经结束了。";
			time = -1 * (60 * 60 * 1000);
			break;
		case 5:
			notifyEntity.state = 0;
			break;

		}
		String tag;
		if (null == teamEntity) {
			tag = NotifySetDao.getInstance(mContext).query(mMatchEntity.getId());
			if (holder.slipSwitch.getSwitchState()) {
				// Each chosen position is stored followed by a comma. The contains check keeps the
				// same position from being appended twice.
				if (!tag.contains(position + ",")) {
					tag += position + ",";
				}
				notifyEntity.id = mMatchEntity.getId();
				notifyEntity.title = mMatchEntity.getlTeam() + " V "
						+ mMatchEntity.getrTeam();
				notifyEntity.info = info;
				// notify is position+1, the same 1-based numbering the activity gives its row ids.
				notifyEntity.notify = position + 1;
				// Long.valueOf throws if info is not numeric. Example: info 1500000000000 at
				// position 1 gives 1500000000000 - 3600000 = 1499996400000.
				notifyEntity.time = Long.valueOf(mMatchEntity.getInfo()) - time;

				Log.e("插入方法",
						"进的样子, notifyEntity.id=" + notifyEntity.id
								+ ",notifyEntity.notify="
								+ notifyEntity.notify);
				NotifyDao.getInstance(mContext).insert(notifyEntity);
				NotifyDao.getInstance(mContext).query(position);
			} else {
				if (tag.contains(position + ",")) {
					// Removing "position," drops just that token, e.g. "0,2," with position 2
					// becomes "0,".
					tag = tag.replace(position + ",", "");
				}
				notifyEntity.id = mMatchEntity.getId();
				notifyEntity.notify = position + 1;
				notifyEntity.title = mMatchEntity.getlTeam() + " V "
						+ mMatchEntity.getrTeam();
				NotifyDao.getInstance(mContext).deteleItem(notifyEntity);
				NotifyDao.getInstance(mContext).query();
			}
		} else {
			tag = NotifySetDao.getInstance(mContext).query(teamEntity.getId());
			if (holder.slipSwitch.getSwitchState()) {
				if (!tag.contains(position + ",")) {
					tag += position + ",";
				}
				// One reminder is inserted per start time in the team's list. The appended zeros
				// turn each seconds string into milliseconds, and the same notifyEntity object is
				// refilled on every pass.
				for (int i = 0; i < teamEntity.getTimelist().size(); i++) {
					String timeString = teamEntity.getTimelist().get(i);
					notifyEntity.id = teamEntity.getId();
					notifyEntity.title = teamEntity.getTypename();
					notifyEntity.info = info;
					notifyEntity.notify = position + 1;
					notifyEntity.time = Long.valueOf(timeString + "000") - time;
					NotifyDao.getInstance(mContext).insert(notifyEntity);
				}
			} else {
				if (tag.contains(position + ",")) {
					tag = tag.replace(position + ",", "");
				}
				// The delete uses the team id, the same id the inserts above used.
				notifyEntity.id = teamEntity.getId();
				notifyEntity.notify = position + 1;
				notifyEntity.title = teamEntity.getTypename();
				NotifyDao.getInstance(mContext).deteleItem(notifyEntity);
				NotifyDao.getInstance(mContext).query();
			}
		}
		// The tag is written under the same id it was read by.
		if (null == teamEntity) {
			NotifySetDao.getInstance(mContext).insert(mMatchEntity.getId(), tag);
		} else {
			NotifySetDao.getInstance(mContext).insert(teamEntity.getId(), tag);
		}
	}

	static int num = 0;

	/**
	 * Caches a row's switch and title so recycled views skip findViewById.
	 */
	class Holder {
		SlipButton slipSwitch;
		TextView title;
	}
}
