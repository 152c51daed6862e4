/*
 * Shows the user's collections on two swipeable pages: one list of MyBodyEntity items and one of
 * CollectComEntity items, both loaded by getMyCollect with "1" or "2" as an argument. init starts
 * both loads and puts the two list views into a ViewPager. Tapping a tab header switches pages,
 * and each page change moves the visible indicator through updateView. Pull-down refresh reloads a
 * list from page 1 and replaces its rows, while pull-up appends the next page. BODY_PAGE and
 * COM_PAGE hold the next page number to request for each list.
 */
package com.weldalia.score.rightmenu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.ExpandableListView.OnRefreshListener;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.CollectComEntity;
import com.weldalia.score.entity.MyBodyEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.ScrollAdapter;

import java.util.ArrayList;

/**
 * 我的收藏界面
 */
public class MyCollectActivity extends BaseSlideActivity implements
		OnPageChangeListener, OnRefreshListener {
	/**
	 * BODY and COM also serve as ViewPager page indexes, matching the order in which init adds the
	 * two list views.
	 */
	private static final int BODY = 0;
	private static final int COM = 1;
	private ViewPager mViewPager;
	private RelativeLayout mRv_body, mRv_com;
	private View mV_body, mV_com;
	private ExpandableListView mCollectBodyListView, mCollectComListView;
	private MyBodyListAdapter mCollectBodyListAdapter;
	private MyComCollectListAdapter mMyComCollectListAdapter;
	
	/**
	 * Each counter is reset to 1 on a refresh and incremented after every successful response.
	 */
	private int BODY_PAGE=1,COM_PAGE=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_mycollect);
		this.setTitle(this.getResources()
				.getString(R.string.mycollect_title), true, false,
				this.getResources().getDrawable(R.drawable.cancel_btn), null,
				"", this, null);
		// init dereferences the pager, indicators and list views, so initView must have created
		// them before this point.
		getData();

		// 初始化ViewPager使用
		init();
	}

	private void getData() {

	}

	private void init() {
		// Both requests start before the pager gets its adapter; their results arrive later
		// through the callbacks.
		getBodyList(false);
		getComList(false);

		ArrayList<View> views = new ArrayList<View>();
		views.add(mCollectBodyListView);
		views.add(mCollectComListView);
		ScrollAdapter scrollAdapter = new ScrollAdapter(views);
		mViewPager.setAdapter(scrollAdapter);

		updateView(BODY);
	}

	/**
	 * isCross set to true means load more, keeping BODY_PAGE and appending rows; false means
	 * refresh from page 1 and replace the rows.
	 */
	private void getBodyList(final boolean isCross) {
		if (mCollectBodyListAdapter == null) {
			mCollectBodyListAdapter = new MyBodyListAdapter(mContext,
					new ArrayList<MyBodyEntity>());
			mCollectBodyListView.setAdapter(mCollectBodyListAdapter);
		}
		if (!isCross) {
			BODY_PAGE = 1;
		}
		new GetApi(mContext).getMyCollect(new RequestCallback() {

			@Override
			public void onSuccess(String str) {
				// The counter advances on every success, even when the page comes back empty; for
				// example, after page 1 loads, the next load-more request asks for page 2.
				BODY_PAGE++;
				ArrayList<MyBodyEntity> list = Response.getMyBody(mContext, str);
				// The head and foot refresh states are completed on both success and failure, so
				// neither stays active.
				mCollectBodyListView.onRefreshFootComplete();
				mCollectBodyListView.onRefreshHeadComplete();
				if (list.size() > 0) {
					if (!isCross) {
						// Rows are cleared only when new ones arrived, so a refresh that returns
						// nothing keeps the old rows on screen.
						mCollectBodyListAdapter.getData().clear();
					}
					for (MyBodyEntity myBodyEntity : list) {
						mCollectBodyListAdapter.getData().add(myBodyEntity);
					}
					mCollectBodyListAdapter.notifyDataSetChanged();
				} else {
					// An empty page shows load_nothing when loading more and load_no on a refresh.
					if (isCross) {
						Messager.showToast(mContext, R.string.load_nothing,
								Toast.LENGTH_SHORT);
					} else {
						Messager.showToast(mContext, R.string.load_no,
								Toast.LENGTH_SHORT);
					}
				}
			}

			@Override
			public void onFailed(String str) {
				mCollectBodyListView.onRefreshFootComplete();
				mCollectBodyListView.onRefreshHeadComplete();
				Messager.showToast(mContext, R.string.load_error,
						Toast.LENGTH_SHORT);
			}
		}, "1", BODY_PAGE);
	}

	/**
	 * Mirrors getBodyList for the second page, using COM_PAGE, the "2" argument and
	 * getMyCollectCom for parsing.
	 */
	private void getComList(final boolean isCross) {
		if (mMyComCollectListAdapter == null) {
			mMyComCollectListAdapter = new MyComCollectListAdapter(mContext,
					new ArrayList<CollectComEntity>());
			mCollectComListView.setAdapter(mMyComCollectListAdapter);
		}
		if (!isCross) {
			COM_PAGE = 1;
		}
		new GetApi(mContext).getMyCollect(new RequestCallback() {

			@Override
			public void onSuccess(String str) {
				COM_PAGE++;
				ArrayList<CollectComEntity> list = Response.getMyCollectCom(
						mContext, str);
				mCollectComListView.onRefreshFootComplete();
				mCollectComListView.onRefreshHeadComplete();
				if (list.size() > 0) {
					if (!isCross) {
						mMyComCollectListAdapter.getData().clear();
					}
					for (CollectComEntity entity : list) {
						mMyComCollectListAdapter.getData().add(entity);
					}
					mMyComCollectListAdapter.notifyDataSetChanged();
				} else {
					if (isCross) {
						Messager.showToast(mContext, R.string.load_nothing,
								Toast.LENGTH_SHORT);
					} else {
						Messager.showToast(mContext, R.string.load_no,
								Toast.LENGTH_SHORT);
					}
				}
			}

			@Override
			public void onFailed(String str) {
				Log.e("收藏列表返回值", str);
				mCollectComListView.onRefreshFootComplete();
				mCollectComListView.onRefreshHeadComplete();
				Messager.showToast(mContext, R.string.load_error,
						Toast.LENGTH_SHORT);
			}
		}, "2", COM_PAGE);
	}

	/**
	 * 更新界面
	 * */
	private void updateView(int position) {
		// Both indicators are hidden first so that exactly one is visible afterwards; an unknown
		// position leaves both hidden.
		mV_body.setVisibility(View.GONE);
		mV_com.setVisibility(View.GONE);

		switch (position) {
		case BODY:
			mV_body.setVisibility(View.VISIBLE);
			break;
		case COM:
			mV_com.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		mViewPager = (ViewPager) mView.findViewById(R.id.vPager);
		mRv_body = (RelativeLayout) mView.findViewById(R.id.collect_body);
		mRv_com = (RelativeLayout) mView.findViewById(R.id.collect_com);
		mV_body = (View) mView.findViewById(R.id.collect_body_tag);
		mV_com = (View) mView.findViewById(R.id.collect_com_tag);

		// The list views are built in code, each filling its parent, because the ViewPager hosts
		// them as its two pages.
		mCollectBodyListView = new ExpandableListView(mContext);
		mCollectBodyListView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		mCollectComListView = new ExpandableListView(mContext);
		mCollectComListView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	@Override
	protected void addListener() {
		mViewPager.setOnPageChangeListener(this);
		mRv_body.setOnClickListener(this);
		mRv_com.setOnClickListener(this);

		// This activity receives refresh events from both lists, so onHeadRefresh and
		// onFootRefresh tell the lists apart by comparing the view.
		mCollectBodyListView.setonRefreshListener(this, true, true);
		mCollectComListView.setonRefreshListener(this, true, true);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.lbutton:
			exit();
			break;
		case R.id.collect_body:
			// Changing the page fires onPageSelected, which moves the indicator through
			// updateView.
			mViewPager.setCurrentItem(BODY);
			break;
		case R.id.collect_com:
			mViewPager.setCurrentItem(COM);
			break;
		default:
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
	public void onPageSelected(int position) {
		updateView(position);
	}

	@Override
	public void onHeadRefresh(View v) {
		// A head refresh reloads the matching list from page 1.
		if (v == mCollectBodyListView) {
			getBodyList(false);
		}
		if (v == mCollectComListView) {
			getComList(false);
		}
	}

	@Override
	public void onFootRefresh(View v) {
		// A foot refresh requests the next page of the matching list and appends it.
		if (v == mCollectBodyListView) {
			getBodyList(true);
		}
		if (v == mCollectComListView) {
			getComList(true);
		}
	}

	@Override
	public void onScrollListener(View v, int firstitem, int visibleitem,
			int totalitem, boolean isCacheState) {
	}
}
