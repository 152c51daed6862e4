/*
 * Hosts one of three sub-pages, DATA, BRAND or MYTEAM, inside its content layout. Each sub-view is
 * created lazily on first use and kept for later switches. updateView refreshes or configures the
 * chosen sub-view, hands its view to ViewUtil to place in mLayout, and records the page number
 * that getPage returns. setData stores the left-menu entry and always shows BRAND. The click
 * handler broadcasts "left" or "right".
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.base.ViewUtil;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.entity.LeftMenuEntity;

public class DataMainView extends BaseView implements AdapterView.OnItemClickListener{
	public static final int DATA = 0;
	public static final int BRAND = 1;
	public static final int MYTEAM = 2;
	
	private DataView mDataView;
	private DataBrandView mDataBrandView;
	private MyTeamView mMyTeamView;
	
	private LinearLayout mLayout;
	private ViewUtil mViewUtil;
	
	private LeftMenuEntity mLeftMenuEntity;
	private DataMainEntity mDataMainEntity;
	/**
	 * Holds -1 until the first updateView call.
	 */
	private int PAGE = -1;
	
	public DataMainView(Context ctx) {
		super(ctx);
		mViewUtil  = new ViewUtil();
	}
	
	public void setDataBrandType(DataMainEntity dataMainEntity){
		mDataMainEntity = dataMainEntity;
	}
	
	public void setData(LeftMenuEntity leftMenuEntity){
		mLeftMenuEntity = leftMenuEntity;
		// Both branches choose BRAND; a null entry only changes the title passed on.
		if(mLeftMenuEntity!=null)
			updateView(BRAND);
		else
			updateView(BRAND);
	}
	
	public int getPage(){
		return PAGE;
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_data_main, null);
	}

	@Override
	protected void findViewById() {
		mLayout = (LinearLayout)mView.findViewById(R.id.content);
	}

	@Override
	protected void setListener() {}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.l:
		case R.id.lbutton:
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

	public void updateView(int page){
		switch (page) {
		case DATA:
			if(mDataView==null)
				mDataView = new DataView(mContext,this);
			// DATA fetches again every time it is shown, while BRAND is only re-titled and MYTEAM
			// is only re-attached.
			mDataView.getData();
			mViewUtil.updateView(mContext, mDataView.getView(), mLayout);
			break;
		case BRAND:
			if(mDataBrandView==null)
				mDataBrandView = new DataBrandView(mContext);
			// A null menu entry gives an empty title, which DataBrandView shows as the logo.
			mDataBrandView.setData(mLeftMenuEntity!=null?mLeftMenuEntity.getTitle():"");
			mViewUtil.updateView(mContext, mDataBrandView.getView(), mLayout);
			break;
		case MYTEAM:
			if(mMyTeamView==null)
				mMyTeamView = new MyTeamView(mContext);
			mViewUtil.updateView(mContext, mMyTeamView.getView(), mLayout);
			break;
		}
		// Set after the switch even for an unknown page number, so getPage can return a value for
		// which no page was placed.
		PAGE = page;
	}
	
	@Override
	public void recycle() {}
}
