/*
 * Shows a paged list of news, or of a team index depending on the selected left-menu entry, with
 * ad items passed to the adapter separately. Loading can run in two steps: getData asks the API
 * for cached data, showList renders it and then calls getData again for a network-only fetch. PAGE
 * is the shared page cursor: a reset load sets it to 1 and each response carrying a list advances
 * it. Pull-down reloads page 1 from the network, pull-up appends the next page, and setData
 * switches the data source and reloads.
 */
package com.weldalia.score.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.zipingfang.app.util.MyLog;
import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.LeftMenuEntity;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsView extends BaseView implements ExpandableListView.OnRefreshListener, AdapterView.OnItemClickListener{
	private ExpandableListView mListView;
	private NewsListAdapter mNewsListAdapter;
	private LeftMenuEntity mLeftMenuEntity;
	/**
	 * 首页新闻缓存广告图
	 * */
	private HashMap<String, SoftReference<NewsAdImageView>> mModifyImageViews = new HashMap<String, SoftReference<NewsAdImageView>>();
	/**
	 * Soft-referenced views handed to the adapter together with the ad image map; destroy empties
	 * both.
	 */
	private HashMap<String, SoftReference<View>> mViews = new HashMap<String, SoftReference<View>>();
	/**
	 * Next page to request: 1 after any reset, incremented by showList whenever the response
	 * contains a list, even an empty one.
	 */
	private int PAGE = 1;
	private boolean isFirst = true;
	public NewsView(Context context) {
		super(context);
		// Both title buttons report to this view, so their clicks reach onClickEvent, which
		// broadcasts the menu intents.
		setTitle(mContext.getResources().getString(R.string.app_name), true, true, mContext.getResources().getDrawable(R.drawable.leftmenu_btn), mContext.getResources().getDrawable(R.drawable.collect_btn), "", this, this);
		setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
		// setAdapter dereferences mListView, so findViewById must already have run by this point.
		setAdapter();
		if(isFirst) {
			isFirst = false;
			getData(false, true);
		}
	}
	
	/**
	 * The entry decides which API getData calls and what the title shows: an empty title, or one
	 * equal to the app name, shows the logo instead of text. A null entry leaves the title
	 * unchanged but still reloads.
	 */
	public void setData(LeftMenuEntity ie) {
		mLeftMenuEntity = ie;
		if(mLeftMenuEntity != null) {
			if("".equals(ie.getTitle()))
				setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
			else {
				if(mContext.getResources().getString(R.string.app_name).equals(ie.getTitle()))
					setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
				else
					setTitle(ie.getTitle());	
			}
		}
		mListView.reLoad();
	}
	
	private void setAdapter() {
		mNewsListAdapter = new NewsListAdapter(mContext, new ArrayList<NewsEntity>(), mBitmapLoader, mModifyImageViews, mViews);
		mListView.setAdapter(mNewsListAdapter);
	}
	
	/**
	 * isCross true appends the next page; false restarts at page 1 and replaces the list.
	 * isReadTemp asks for cached data first, and a success then triggers a second, network-only
	 * call from showList.
	 */
	private void getData(final boolean isCross, boolean isReadTemp) {
		if(!isCross)
			PAGE = 1;
		
		// Only page 1 may be served from the cache. Deeper pages always go to the network,
		// once.
		if(PAGE > 1)
			isReadTemp = false;
		final boolean isTemp = isReadTemp;
		// The team index is used when the entry's title matches the my_title string or the entry
		// has an id, with a null id sent as an empty string; otherwise the news feed is read from
		// the entry's URL, or from an empty string when no entry is set.
		if(mLeftMenuEntity != null && (mLeftMenuEntity.getTitle().equals(mContext.getResources().getString(R.string.my_title)) || mLeftMenuEntity.getId() != null)) {
			MyLog.e("左侧啦", "=============>"+mLeftMenuEntity.getId());
			new GetApi(mContext).getMyTeamIndex(new RequestCallback() {
				@Override
				public void onSuccess(String resultStr) {
					showList(isCross, isTemp, resultStr);
				}
				
				@Override
				public void onFailed(String resultStr) {
					Messager.showToast(mContext, mContext.getResources().getString(R.string.load_error), Toast.LENGTH_SHORT);
					mListView.onRefreshFootComplete();
					mListView.onRefreshHeadComplete();
				}
			}, PAGE, (mLeftMenuEntity.getId() == null ? "" : mLeftMenuEntity.getId()),isReadTemp);
		}else
			new GetApi(mContext).getNews(new RequestCallback() {
				@Override
				public void onSuccess(String resultStr) {
					showList(isCross, isTemp, resultStr);
				}
				
				@Override
				public void onFailed(String resultStr) {
					// A failed cached read shows no toast and reloads the list instead; a failed
					// network read shows a toast and closes both refresh indicators.
					if(isTemp)
						mListView.reLoad();
					else {
						Messager.showToast(mContext, mContext.getResources().getString(R.string.load_error), Toast.LENGTH_SHORT);
						mListView.onRefreshFootComplete();
						mListView.onRefreshHeadComplete();
					}
				}
			}, PAGE, (mLeftMenuEntity == null ? "" : mLeftMenuEntity.getUrl()),isReadTemp);
	}
	
	/**
	 * Ads are applied whenever present. In reset mode the news list is cleared even if the
	 * response has no list. Example: a reset load returning 10 items clears the list, adds 10 and
	 * moves PAGE from 1 to 2; a later append returning 0 items shows load_nothing and still moves
	 * PAGE to 3.
	 */
	private void showList(boolean isCross, boolean isTemp, String result) {
		HashMap<String, Object> map = Response.getIndexList(mContext, result);
		ArrayList<NewsEntity>

		nes = null;
		if(map.get("ad") != null) {
			nes = (ArrayList<NewsEntity>) map.get("ad");
			mNewsListAdapter.setAdData(nes);
			mNewsListAdapter.notifyDataSetChanged();
		}
		if(!isCross) {
			mNewsListAdapter.getNewsData().clear();
			mNewsListAdapter.notifyDataSetChanged();
		}
		if(map.get("list") != null) {
			PAGE++;
		
			nes = (ArrayList<NewsEntity>) map.get("list");
			if(nes.size() > 0) {
				for(NewsEntity ne : nes) {
					mNewsListAdapter.getNewsData().add(ne);
				}
				mNewsListAdapter.notifyDataSetChanged();
			}
			else {
				if(isCross)
					Messager.showToast(mContext, mContext.getResources().getString(R.string.load_nothing), Toast.LENGTH_SHORT);
				else {
					Messager.showToast(mContext, mContext.getResources().getString(R.string.load_no), Toast.LENGTH_SHORT);
				}
			}
		}
		
		mListView.onRefreshFootComplete();
		mListView.onRefreshHeadComplete();
		// After a cached result, the same request is repeated against the network. In reset mode
		// that call sets PAGE back to 1, so the page just shown from cache is fetched again and
		// replaces it.
		if(isTemp)
			getData(isCross, false);
	}
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.activity_list, null);
	}
	@Override
	protected void findViewById() {
		mListView = (ExpandableListView)mView.findViewById(R.id.listview);
		mListView.setonRefreshListener(this, true, true);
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
			mContext.sendBroadcast(new Intent("left"));
			break;
		case R.id.r:
		case R.id.rbutton:
			mContext.sendBroadcast(new Intent("right"));
			break;
		}
	}
	
	@Override
	public void onHeadRefresh(View v) {
		getData(false, false);
	}
	@Override
	public void onFootRefresh(View v) {
		// Cache is requested here, but getData drops it once PAGE is above 1.
		getData(true, true);
	}
	
	@Override
	public void onScrollListener(View v, final int firstitem, final int visibleitem, final int totalitem, final boolean isIdle) {
		
	}
	
	@Override
	public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2, final long arg3) {

	}

	@Override
	public void recycle() {
		
	}
	
	/**
	 * Recycles each ad view that has not been collected yet, then empties both caches shared with
	 * the adapter and requests a garbage collection.
	 */
	public void destroy() {
		for(SoftReference<NewsAdImageView> ref : mModifyImageViews.values()) {
			if(ref != null) {
				NewsAdImageView temp = ref.get();
				if(temp != null)
					temp.recycle();
			}
		}
		mModifyImageViews.clear();
		mViews.clear();
		System.gc();
	}
}
