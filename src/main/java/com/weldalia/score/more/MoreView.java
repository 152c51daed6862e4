/*
 * Builds the more tab: it inflates view_more, gives its ListView a layout animation and fills it
 * from the more_menu string array through MoreListAdapter. The constructor sets the title bar and
 * logo and then calls initMenu. initMenu uses mListView, so findViewById must have run by that
 * point. Title-bar clicks are not handled here but sent out as broadcasts.
 */
package com.weldalia.score.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.utils.ListViewUtil;

import java.util.ArrayList;

/**
 * 更多界面
 * 
 * 
 */
public class MoreView extends BaseView{
	private MoreListAdapter mMoreListAdapter;
	private ListView mListView;
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_more, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ListView)mView.findViewById(R.id.listview);
		mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());//设置ListView显示动画
	}

	@Override
	protected void setListener() {
		
	}

	public MoreView(Context ctx) {
		super(ctx);
		setTitle(
				mContext.getResources().getString(R.string.more_title), 
				true, 
				true, 
				mContext.getResources().getDrawable(R.drawable.leftmenu_btn),
				mContext.getResources().getDrawable(R.drawable.collect_btn), 
				"", 
				this,
				this);
		setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
		initMenu();
	}

	@Override
	public void recycle() {
		
	}
	
	@Override
	protected void onClickEvent(View view) {
		switch(view.getId()){
		case R.id.l:
		case R.id.lbutton:
			// Sends a plain "left" or "right" action broadcast for whatever receiver listens; this
			// view does nothing else with the click.
			mContext.sendBroadcast(new Intent("left"));
			break;
		case R.id.r:
		case R.id.rbutton:
			mContext.sendBroadcast(new Intent("right"));
			break;
		}
	}
	
	public void setData(String title) {
		// An empty title or the app name brings back the logo; any other string becomes the title
		// text, e.g. "Settings" shows as text.
		if("".equals(title) || mContext.getResources().getString(R.string.app_name).equals(title)){
			setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
		}else{
			setTitle(title);
		}
	}
	
	private void initMenu() {
		// The array order fixes each row's position, and MoreListAdapter chooses its action by
		// that position.
		String[] menus = mContext.getResources().getStringArray(R.array.more_menu);
		ArrayList<String>datas = new ArrayList<String>();
		for(int i=0;i<menus.length;i++){
			datas.add(menus[i]);
		}
		mMoreListAdapter = new MoreListAdapter(mContext,datas);
		mListView.setAdapter(mMoreListAdapter);
	}

}
