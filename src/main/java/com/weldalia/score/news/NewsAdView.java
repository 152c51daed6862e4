/*
 * Header banner for the news list: a gallery of ad pages with a title line and a row of dots
 * marking the current page, plus a repeating timer that advances the gallery. The constructor's
 * getAd sizes the area, sets up the endless NewsAdAdapter and the dot adapter, starts in the
 * middle of the huge count and posts adRunnable at once. The runnable sends message 1 and reposts
 * itself every 5 seconds until recycle removes both. Selecting a page updates the title and the
 * mTabs flags read by TabAdapter, a tap opens the detail screen for the wrapped entry, and touch
 * flags pause the timer. With no entries a default part replaces the content.
 */
package com.weldalia.score.news;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralara.score.ui.AdGallery;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class NewsAdView extends BaseView implements AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener,View.OnTouchListener{

	private AdGallery mAdGallery;
	
	private ArrayList<NewsEntity> mNewsEntities;
	
	private BitmapLoader mBitmapLoader;
	
	private HashMap<String,SoftReference<NewsAdImageView>> mModifyImageViews;
	
	private HashMap<String,SoftReference<View>> mViews;
	
	private TabAdapter mTabAdapter;
	
	private NewsAdAdapter mNewsAdAdapter;
	
	/**
	 * One flag per ad entry; after a selection exactly one is true, and TabAdapter draws it as the
	 * active dot.
	 */
	private boolean[] mTabs;
    
    /**
     * Written by onTouch on the UI thread and read in handleMessage.
     */
    private boolean isScroll = false;
	
	private Handler mHandler = new Handler(){
		
		public void handleMessage(Message msg) {
			
		    // isScroll is true between ACTION_DOWN and ACTION_UP or ACTION_CANCEL, so the banner never
		    // auto-advances under a finger.
		    if (!isScroll) {
		        // When the selection equals the count, it jumps back to the middle. Otherwise it
		        // scrolls a fifteenth of the screen width and sends a right-key press to step to
		        // the next page; for example, 1080 px gives a scroll of 72.
		        if(mAdGallery.getSelectedItemPosition() == mAdGallery.getCount()){
                    mAdGallery.setSelection(mAdGallery.getCount() / 2);
                }else{
                    mAdGallery.onScroll(null, null, DeviceUtil.getScreenWidth(mContext) / 15, 0);
                    mAdGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                }
            }
		}
		
	};
	
	private Runnable adRunnable = new Runnable() {
		
		@Override
		public void run() {
			mHandler.sendEmptyMessage(1);
			// Reposting itself makes a 5000 ms loop that only stops when recycle removes it.
			mHandler.postDelayed(adRunnable, 5000);
		}
	};
	
	private GridView mTabGridView;
	
	public NewsAdView(Context ctx,ArrayList<NewsEntity> newsEntities,BitmapLoader bitmapLoader,HashMap<String,SoftReference<NewsAdImageView>> modifyImageViews,HashMap<String,SoftReference<View>> views) {
		super(ctx);
		this.mNewsEntities = newsEntities;
		this.mBitmapLoader = bitmapLoader;
		this.mModifyImageViews = modifyImageViews;
		this.mViews = views;
		getAd();
	}

	@SuppressWarnings("deprecation")
	private void getAd(){
	    // Needs mView, mAdGallery and mTabGridView to be set already, since the constructor calls
	    // this.
	    RelativeLayout content= (RelativeLayout) mView.findViewById(R.id.content);
      int width = DeviceUtil.getScreenWidth(mContext);
      // Integer division runs first: width 1080 gives 1080/16 = 67, times 9 = 603.
      int height = width/16*9;    
      content.getLayoutParams().height = height;
		if(mNewsEntities != null && mNewsEntities.size() > 0){
			mNewsAdAdapter = new NewsAdAdapter(mContext, mNewsEntities, mBitmapLoader, mModifyImageViews,mViews);
			mAdGallery.setAdapter(mNewsAdAdapter);
			
			mTabAdapter = new TabAdapter();
			int length = mNewsEntities.size();
			// Every dot starts inactive until the first onItemSelected marks one.
			mTabs = new boolean[length];
			for(int i=0;i<length;i++){
				mTabs[i] = false;
			}
			mTabGridView.setAdapter(mTabAdapter);
			// One column per entry. The grid is the tab-height integer times the count wide and
			// one tab-height tall; for example, 20 and 5 entries give 100 by 20.
			mTabGridView.setNumColumns(length);
			mTabGridView.setLayoutParams(new RelativeLayout.LayoutParams(mContext.getResources().getInteger(R.integer.ad_tab_height) * length,mContext.getResources().getInteger(R.integer.ad_tab_height)));
		}else{
			mView.findViewById(R.id.content).setVisibility(View.GONE);
			mView.findViewById(R.id.default_part).setVisibility(View.VISIBLE);
		}
		// Integer.MAX_VALUE/2 is 1073741823, which leaves room to scroll far in both directions.
		int num = Integer.MAX_VALUE/2;
		mAdGallery.setSelection(num);
		// Removing first keeps a second loop from stacking if this runs again; delay 0 makes the
		// first tick happen right away.
		mHandler.removeCallbacks(adRunnable);
		mHandler.postDelayed(adRunnable,0);
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext,R.layout.view_news_ad,null);
	}

	@Override
	protected void findViewById() {
		mAdGallery = (AdGallery)mView.findViewById(R.id.ad);
		mTabGridView = (GridView)mView.findViewById(R.id.tab);
	}

	@Override
	protected void setListener() {
		mAdGallery.setOnItemSelectedListener(this);
		mAdGallery.setOnItemClickListener(this);
		mAdGallery.setOnTouchListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// Same modulo wrap as the adapter: position 1073741823 with 4 entries selects entry 3,
		// whose title is shown and whose dot is made active.
		if(parent == mAdGallery && mNewsAdAdapter.getData().size() > 0){
			int positon = position%mNewsAdAdapter.getData().size();
			((TextView)mView.findViewById(R.id.title)).setText(((NewsEntity)mNewsAdAdapter.getData().get(positon)).getTitle());
			
			for(int i=0;i<mTabs.length;i++){
				if(i == positon){
					mTabs[i] = true;
				}else{
					mTabs[i] = false;
				}
			}
			
			mTabAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext,NewsDetailActivity.class);
		// Same wrap as onItemSelected; every banner tap sends typeid "1".
		intent.putExtra("url", mNewsAdAdapter.getData().get(position % mNewsAdAdapter.getData().size()).getUrl());
		intent.putExtra("typeid", "1");	
		mContext.startActivity(intent);
	}
	
	@Override
	public void recycle() {
		// Clears both the pending runnable and any queued message, so the banner stops advancing
		// once the owner calls this.
		mHandler.removeCallbacks(adRunnable);
		mHandler.removeMessages(1);
	}
	
    /**
     * ACTION_DOWN pauses auto-advance and ACTION_UP or ACTION_CANCEL resumes it. Returning false lets the gallery
     * still handle the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            isScroll = true;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            isScroll = false;
            break;
        }
        return false;
    }
	
	class TabAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Reads the shared mTabs, so notifyDataSetChanged in onItemSelected repaints the dots.
			return mTabs != null?mTabs.length:0;
		}

		@Override
		public Object getItem(int position) {
			return mTabs != null?mTabs[position]:null;
		}

		@Override
		public long getItemId(int position) {
			return mTabs != null?position:0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Inflates and caches the dot view only for a new row; recycled rows reuse the holder
			// from the tag.
			if(convertView == null){
				convertView = View.inflate(mContext,R.layout.view_news_ad_tab_item,null);
				holder = new Holder();
				holder.tab = convertView.findViewById(R.id.tab);
				convertView.setTag(holder);
			}else{
				holder = (Holder)convertView.getTag();
			}
			
			if(mTabs[position]){
				holder.tab.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ad_tab_t));
			}else{
				holder.tab.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ad_tab_f));
			}
			
			return convertView;
		}
		
		class Holder{
			View tab;
		}
		
	}
	
}
