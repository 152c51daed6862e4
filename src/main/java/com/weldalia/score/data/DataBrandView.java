/*
 * Builds a menu page: a title bar whose side buttons broadcast "left" and "right" intents, and a
 * three-entry list built from string resources and handed to DataBrandAdapter. setData sets either
 * the title or the logo and rebuilds the list each time it is called. Row taps are handled by the
 * adapter's touch listener, so the item-click handler here is empty.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.utils.ListViewUtil;

import java.util.ArrayList;

public class DataBrandView extends BaseView implements AdapterView.OnItemClickListener{

	private ListView mListView;
	private DataBrandAdapter mDataBrandAdapter;
	private ArrayList<DataMainEntity> mDataMainEntities;
	
	public DataBrandView(Context ctx) {
		super(ctx);
		setTitle("",true,true,mContext.getResources().getDrawable(R.drawable.leftmenu_btn),
				mContext.getResources().getDrawable(R.drawable.collect_btn),"",this,this);
		setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
	}
	
	public void setData(String title){
		// An empty title, or one equal to the app name, shows the logo instead of text.
		if("".equals(title) || mContext.getResources().getString(R.string.app_name).equals(title))
			setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
		else
			setTitle(title);
		initList();
	}

	private void initList(){
		// The length of icons sets how many entries are built, so nbas, indexed with the same i,
		// must be at least as long. The entries get no icon, so the adapter hides their icon
		// views.
		Drawable[] icons = {
				mContext.getResources().getDrawable(R.drawable.nba_brand_icon),
				mContext.getResources().getDrawable(R.drawable.nba_player_icon),
				mContext.getResources().getDrawable(R.drawable.nba_jihousai_icon)};
		String[] nbas = {
				mContext.getResources().getString(R.string.nba_brand_title),
				mContext.getResources().getString(R.string.nba_player_title),
				mContext.getResources().getString(R.string.nba_jihousai_title)
				};
		ArrayList<ChooseItemEntity> chooseItemEntities = new ArrayList<ChooseItemEntity>();
		for(int i=0;i<icons.length;i++){
			ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
			chooseItemEntity.title = nbas[i];
			chooseItemEntities.add(chooseItemEntity);
		}

		mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
		// Every setData call creates a new adapter that replaces the previous one.
		mDataBrandAdapter = new DataBrandAdapter(mContext,chooseItemEntities);
		mListView.setAdapter(mDataBrandAdapter);
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_data_brand, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ListView)mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.l:
		case R.id.lbutton:
			// Sends a broadcast with action "left" or "right"; what happens next is up to any
			// receiver registered for those actions.
			mContext.sendBroadcast(new Intent("left"));
			break;
		case R.id.r:
		case R.id.rbutton:
			mContext.sendBroadcast(new Intent("right"));
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

	@Override
	public void recycle() {}
}
