/*
 * Builds the left menu's rows and reacts to taps through a touch listener rather than a click
 * listener. Row 0 uses a top layout without a title; every other row uses a titled item layout.
 * Each touch turns the row's bg blue while pressed and restores it on release or cancel. On
 * release, rows before the last one pass a login check and then select themselves, except row 1,
 * which opens GuessActivity. The last row opens AddTeamActivity. The context must be a
 * MainActivity, which receives the chosen entry and is asked to close.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.entity.LeftMenuEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.view.MainActivity;

import java.util.ArrayList;

public class LeftMenuListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<LeftMenuEntity> mDatas;

	public LeftMenuListAdapter(Context context, ArrayList<LeftMenuEntity> datas) {
		this.mContext = context;
		this.mDatas = datas;
	}

	public ArrayList<LeftMenuEntity> getData() {
		return mDatas;
	}

	@Override
	public int getCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDatas != null ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mDatas != null ? position : 0;
	}

	class Holder {
		 TextView title;
		 RelativeLayout bg;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every call inflates a new view and ignores convertView, so the layout always matches the
		// position; the Holder is tagged only on titled rows.
		final LeftMenuEntity leftMenuEntity = mDatas.get(position);
		final Holder holder = new Holder();
		if (position == 0) {
			convertView = View.inflate(mContext,
					R.layout.view_leftmenu_top_item, null);
		} else {
			convertView = View.inflate(mContext, R.layout.view_leftmenu_item,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
			holder.title.setText(leftMenuEntity.getTitle());
		}
		// Looked up in both layouts, so each needs a view with id bg.
		holder.bg = (RelativeLayout) convertView.findViewById(R.id.bg);
		convertView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					holder.bg.setBackgroundResource(R.color.BRAND_BLUE);
					break;
				case MotionEvent.ACTION_UP:
					holder.bg.setBackgroundResource(R.color.TRANSLATE1);
					// True for every row except the last, and also for row 1 when there are only
					// two rows. With six rows, positions 0 to 4 come here and position 5 goes to
					// the else-if.
					if(position<2||position>1&&position<mDatas.size()-1){
						// Every other row is deselected before the login check, so a failed login
						// still clears the old selection and closes the menu.
						for (int i = 0; i < mDatas.size(); i++) {
							if (i != position) {
								mDatas.get(i).setSelected(false);
							}
							// Only the tapped row passes this test; the range part repeats the
							// outer check.
							if ((i < 2||i > 1&&i<mDatas.size()-1)&& i == position) {
								if (User.getInstance(mContext).isLogin(mContext,
										true,true)) {
									// Row 1 opens GuessActivity and leaves the selection
									// untouched; any other row is handed to MainActivity and
									// marked selected.
									if(position==1){
										mContext.startActivity(new Intent(mContext,GuessActivity.class));
									}else{
										((MainActivity) mContext)
										.setData(mDatas.get(position));
										mDatas.get(i).setSelected(true);
									}
								}
							}
						}
						notifyDataSetChanged();
						((MainActivity) mContext).close();
					}else if(position==mDatas.size()-1&&User.getInstance(mContext).isLogin(mContext,
							true,true)){
						ArrayList<ChooseTeamListEntity> chooseTeamListEntities=new ArrayList<ChooseTeamListEntity>();
						for(int i=4;i<getCount();i++){
							LeftMenuEntity leftMenuEntity2=(LeftMenuEntity) getData().get(i);
							ChooseTeamListEntity chooseTeamListEntity=new ChooseTeamListEntity();
							chooseTeamListEntity.setId(leftMenuEntity2.getId());
							chooseTeamListEntity.setTitle(leftMenuEntity2.getTitle());
							chooseTeamListEntities.add(chooseTeamListEntity);
						}
						Intent intent=new Intent(mContext, AddTeamActivity.class);
						mContext.startActivity(intent);
					}
					break;
				// A cancelled touch only restores the background, with no selection or navigation.
				case MotionEvent.ACTION_CANCEL:
					holder.bg.setBackgroundResource(R.color.TRANSLATE1);
					break;

				default:
					break;
				}
				// Returning true consumes the whole touch, so the row receives ACTION_UP here and
				// no click event follows.
				return true;
			}
		});
		return convertView;
	}
}
