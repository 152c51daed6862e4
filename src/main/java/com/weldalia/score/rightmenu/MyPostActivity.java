/*
 * Shows three paged lists of the signed-in user's forum activity, one per ViewPager page, with a
 * tab header row whose indicators follow the current page. On every resume, checkView swaps the
 * screen between a login prompt and the content view, based on login state. The content path wires
 * the pager, fires a first-page load for all three lists and hooks their pull-to-refresh
 * callbacks. Each list keeps its own page counter. A head refresh reloads page 1 and replaces the
 * rows, while a foot refresh asks for the next page and appends. The list views must already exist
 * from initView before initContentView runs.
 */
package com.weldalia.score.rightmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.base.ViewUtil;
import com.weldalia.score.entity.CommeEntity;
import com.weldalia.score.entity.MyBodyEntity;
import com.weldalia.score.entity.MyPostEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.ScrollAdapter;

import java.util.ArrayList;

public class MyPostActivity extends BaseSlideActivity implements ViewPager.OnPageChangeListener,ExpandableListView.OnRefreshListener{
	private ViewPager mViewPager;
	private CommeListAdapter mCommeListAdapter;
	private ExpandableListView mCommeListView;
	private MyPostListAdapter mMyPostListAdapter;
	private ExpandableListView mMyPostListView;
	private MyBodyListAdapter mMyBodyListAdapter;
	private ExpandableListView mMyBodyListView;
	private ViewUtil mViewUtil;
	private LinearLayout mLv_content;
	private View mV_content,mV_login;
	
	/**
	 * Starting pager position for the tab indicators; it is never changed in this class, so
	 * updateView always starts from the first tab.
	 */
	private int PAGE=0;
	private static final int COMME=0;
	private static final int MYPOST=1;
	private static final int MYBODY=2;
	/**
	 * Next page to request per list. A fresh load resets it to 1, and every successful response
	 * adds 1, even an empty one. Example: a first load sends 1 and leaves 2, so the next foot
	 * refresh sends 2.
	 */
	private int COMME_PAGE=1;
	private int MYPOST_PAGE=1;
	private int MYBODY_PAGE=1;
	
	private View mV_comme,mV_mypost,mV_mybody;
	private RelativeLayout mRv_comme,mRv_mypost,mRv_mybody;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_mypost);
		setTitle(getResources().getString(R.string.mytie_title),true,false,getResources().getDrawable(R.drawable.cancel_btn),null,"",MyPostActivity.this,null);
		mViewUtil = new ViewUtil();
	}
	@Override
	protected void onResume() {
		super.onResume();
		checkView();
	}
	private void checkView(){
		if(User.getInstance(mContext).isLogin(mContext, false, true)){
			// Each view is inflated once and reused on later resumes, so switching between
			// logged-in and logged-out states does not inflate again.
			if(mV_content == null){
				mV_content = View.inflate(mContext, R.layout.view_mypost_content,null);
			}
			mViewUtil.updateView(mContext, mV_content, mLv_content);
			// Runs on every resume while logged in. Each return to this screen therefore reloads
			// all three lists from page 1 and sets a fresh pager adapter.
			initContentView();
		}else{
			if(mV_login == null){
				mV_login = View.inflate(mContext, R.layout.view_mypost_login_tip, null);
			}
			mViewUtil.updateView(mContext, mV_login, mLv_content);
			addLoginViewListener();
		}
	}
	private void initContentView(){
		mViewPager = (ViewPager)mView.findViewById(R.id.vPager);
		mRv_comme = (RelativeLayout)mView.findViewById(R.id.comme);// 我的跟帖
		mRv_mypost = (RelativeLayout)mView.findViewById(R.id.mypost);// 我的帖子
		mRv_mybody = (RelativeLayout)mView.findViewById(R.id.mybody);// 我的回复
		
		mV_comme = mView.findViewById(R.id.comme_tag);
		mV_mypost = mView.findViewById(R.id.mypost_tag);
		mV_mybody = mView.findViewById(R.id.mybody_tag);
		
		// Each loader creates and attaches its adapter on its first call, so the lists have
		// adapters before they go into the pager.
		getCommeList(false);
		getMypostList(false);
		getMybodyList(false);

		// The order of this list fixes the page positions to COMME=0, MYPOST=1, MYBODY=2.
		// updateView, onClickEvent and onPageSelected all rely on that mapping.
		ArrayList<View> dataSource = new ArrayList<View>();
		dataSource.add(mCommeListView);
		dataSource.add(mMyPostListView);
		dataSource.add(mMyBodyListView);
		ScrollAdapter pageAdapter = new ScrollAdapter(dataSource);
		mViewPager.setAdapter(pageAdapter);

		updateView(PAGE);
		addContentViewListener();
	}
	private void addContentViewListener(){
		mViewPager.setOnPageChangeListener(this);
		mRv_comme.setOnClickListener(this);// 我的跟帖
		mRv_mypost.setOnClickListener(this);// 我的帖子
		mRv_mybody.setOnClickListener(this);// 我的回复
		
		mCommeListView.setonRefreshListener(this,true,true);
		mMyPostListView.setonRefreshListener(this,true,true);
		mMyBodyListView.setonRefreshListener(this,true,true);
	}
	private void addLoginViewListener(){
		mView.findViewById(R.id.login_btn).setOnClickListener(this);
	}
	/** 我的跟帖 */
	private void getCommeList(final boolean isCross) {
		// The adapter is created once and kept. Later calls reuse it, so appended rows build up in
		// the same data list.
		if (mCommeListAdapter == null) {
			mCommeListAdapter = new CommeListAdapter(mContext, new ArrayList<CommeEntity>(),mBitmapLoader);
			mCommeListView.setAdapter(mCommeListAdapter);
		}
		// isCross false means start over from page 1; true means continue from the stored counter
		// and append.
		if (!isCross) {
			COMME_PAGE = 1;
		}

		// The page argument is read when this call is made, before the callback increments the
		// counter. The string argument selects which list the server returns.
		new GetApi(mContext).getMyPost(new RequestCallback() {
			@Override
			public void onSuccess(String object) {
				ArrayList<CommeEntity> entities = Response.getComme(mContext, object);
				COMME_PAGE++;
				// Both refresh indicators are closed whichever gesture started the load, so
				// neither stays spinning.
				mCommeListView.onRefreshFootComplete();
				mCommeListView.onRefreshHeadComplete();
				if (entities.size() > 0) {
					// Old rows are cleared only once a non-empty fresh page has arrived. An empty
					// or failed reload therefore keeps the previous rows on screen.
					if (!isCross) {
						mCommeListAdapter.getData().clear();
					}
					for (CommeEntity entity : entities) {
						mCommeListAdapter.getData().add(entity);
					}
					mCommeListAdapter.notifyDataSetChanged();
				} else {
					// An empty result leaves the data untouched. The toast tells an exhausted
					// append (load_nothing) apart from an empty first load (load_no).
					if(isCross){
						Messager.showToast(mContext, R.string.load_nothing,Toast.LENGTH_SHORT);
					}else{
						Messager.showToast(mContext, R.string.load_no,Toast.LENGTH_SHORT);
					}
				}

			}

			@Override
			public void onFailed(String error) {
				// The counter is not advanced on failure, so the next foot refresh asks for the
				// same page again.
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				mCommeListView.onRefreshFootComplete();
				mCommeListView.onRefreshHeadComplete();
			}
		}, "1", COMME_PAGE);
	}
	/** 我的贴子 */
	private void getMypostList(final boolean isCross){
		if (mMyPostListAdapter == null) {
			mMyPostListAdapter = new MyPostListAdapter(mContext, new ArrayList<MyPostEntity>());
			mMyPostListView.setAdapter(mMyPostListAdapter);
		}
		if (!isCross) {
			MYPOST_PAGE = 1;
		}

		new GetApi(mContext).getMyPost(new RequestCallback() {
			@Override
			public void onSuccess(String object) {
				ArrayList<MyPostEntity> entities = Response.getMyPost(mContext, object);
				MYPOST_PAGE++;
				mMyPostListView.onRefreshFootComplete();
				mMyPostListView.onRefreshHeadComplete();
				if (entities.size() > 0) {
					if (!isCross) {
						mMyPostListAdapter.getData().clear();
					}
					for (MyPostEntity entity : entities) {
						mMyPostListAdapter.getData().add(entity);
					}
					mMyPostListAdapter.notifyDataSetChanged();
				} else {
					if(isCross){
						Messager.showToast(mContext, R.string.load_nothing,Toast.LENGTH_SHORT);
					}else{
						Messager.showToast(mContext, R.string.load_no,Toast.LENGTH_SHORT);
					}
				}

			}

			@Override
			public void onFailed(String error) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				mMyPostListView.onRefreshFootComplete();
				mMyPostListView.onRefreshHeadComplete();
			}
		}, "2", MYPOST_PAGE);
	}
	/** 我的回复 */
	private void getMybodyList(final boolean isCross){
		if (mMyBodyListAdapter == null) {
			mMyBodyListAdapter = new MyBodyListAdapter(mContext, new ArrayList<MyBodyEntity>());
			mMyBodyListView.setAdapter(mMyBodyListAdapter);
		}
		if (!isCross) {
			MYBODY_PAGE = 1;
		}

		new GetApi(mContext).getMyPost(new RequestCallback() {
			@Override
			public void onSuccess(String object) {
				// The reply list parses with the same post parser, then copies each post's raw
				// title, id and user name into a MyBodyEntity row.
				ArrayList<MyPostEntity> entities = Response.getMyPost(mContext, object);
				MYBODY_PAGE++;
				mMyBodyListView.onRefreshFootComplete();
				mMyBodyListView.onRefreshHeadComplete();
				if (entities.size() > 0) {
					if (!isCross) {
						mMyBodyListAdapter.getData().clear();
					}
					for (MyPostEntity entity : entities) {
						MyBodyEntity myBodyEntity = new MyBodyEntity();
						myBodyEntity.setTitle(entity.getRawTitle());
						myBodyEntity.setAid(entity.getId());
						myBodyEntity.setAuthor(entity.getUserName());
						mMyBodyListAdapter.getData().add(myBodyEntity);
					}
					mMyBodyListAdapter.notifyDataSetChanged();
				} else {
					if(isCross){
						Messager.showToast(mContext, R.string.load_nothing,Toast.LENGTH_SHORT);
					}else{
						Messager.showToast(mContext, R.string.load_no,Toast.LENGTH_SHORT);
					}
				}

			}

			@Override
			public void onFailed(String error) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				mMyBodyListView.onRefreshFootComplete();
				mMyBodyListView.onRefreshHeadComplete();
			}
		}, "3", MYBODY_PAGE);
	}
	/** 更新界面 */
	private void updateView(int position) {
		// All three indicators are hidden first, then only the one for the position is shown. A
		// position outside 0 to 2 leaves none visible.
		mV_comme.setVisibility(View.GONE);
		mV_mypost.setVisibility(View.GONE);
		mV_mybody.setVisibility(View.GONE);
		switch (position) {
		case COMME:// 我的跟帖
			mV_comme.setVisibility(View.VISIBLE);
			break;
		case MYPOST:// 我的帖子
			mV_mypost.setVisibility(View.VISIBLE);
			break;
		case MYBODY:// 我的回复
			mV_mybody.setVisibility(View.VISIBLE);
			break;
		}
	}
	@Override
	protected void initView() {
		// The three lists are built in code with match-parent params rather than inflated, because
		// the pager adapter holds them directly.
		mLv_content = (LinearLayout)mView.findViewById(R.id.content);
		mCommeListView = new ExpandableListView(mContext);// 我的跟帖
		mCommeListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		mMyPostListView = new ExpandableListView(mContext);// 我的帖子
		mMyPostListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
		mMyBodyListView = new ExpandableListView(mContext);// 我的回复
		mMyBodyListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.lbutton:// 左上
			exit();
			break;
		case R.id.login_btn:
			startActivity(new Intent(mContext,LoginActivity.class));
			break;
		case R.id.comme:
			// 我的跟帖
			mViewPager.setCurrentItem(COMME);
			break;
		case R.id.mypost:
			// 我的帖子
			mViewPager.setCurrentItem(MYPOST);
			break;
		case R.id.mybody:
			// 我的回复
			mViewPager.setCurrentItem(MYBODY);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		updateView(arg0);
	}
	@Override
	public void onHeadRefresh(View v) {
		// The list that fired the event is found by reference comparison against the three fields.
		if(v == mCommeListView){
			getCommeList(false);
		}
		if(v == mMyPostListView){
			getMypostList(false);
		}
		if(v == mMyBodyListView){
			getMybodyList(false);
		}
	}
	@Override
	public void onFootRefresh(View v) {
		if(v == mCommeListView){
			getCommeList(true);
		}
		if(v == mMyPostListView){
			getMypostList(true);
		}
		if(v == mMyBodyListView){
			getMybodyList(true);
		}
	}
	@Override
	public void onScrollListener(View v, int scrollItem, int visibleItem,int totalItem, boolean haveMore) {
		
	}
}
