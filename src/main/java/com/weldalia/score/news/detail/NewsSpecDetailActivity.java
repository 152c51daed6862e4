/*
 * Shows the articles of a special collection named by the "url" intent extra, in a list that
 * refreshes from the top and loads more from the bottom. getData works like the comment list: a
 * fresh load resets PAGE to 1, each non-empty page raises it, the adapter is created on the first
 * non-empty page, and afterwards its list is cleared or appended to. A head refresh reloads page
 * 1, a foot refresh appends the next page, and the title bar's left button exits.
 */
package com.weldalia.score.news.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

public class NewsSpecDetailActivity extends BaseSlideActivity implements ExpandableListView.OnRefreshListener {

	private NewsSpecListAdapter mNewsSpecListAdapter;

	private ExpandableListView mListView;

	private GetApi mGetApi;

	/**
	 * The page sent with the request: reset to 1 on a fresh load, raised after each page that
	 * brings rows.
	 */
	private int PAGE = 1;

	private String mUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_spec_detail);
		setTitle(getResources().getString(R.string.spec_title), true, false,
				getResources().getDrawable(R.drawable.cancel_btn), null,
				"", this,this);
		mGetApi = new GetApi(mContext);
		mUrl = getIntent().getStringExtra("url");
		getData(false,false);
	}

	/**
	 * 获取专辑详情
	 */
	private void getData(final boolean isCross,final boolean isReadTemp) {
		// A fresh load replaces the rows; a cross load appends the next page.
		if (!isCross)
			PAGE = 1;
		if (PAGE >1 )
			;
		mGetApi.getSpecDetail(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				ArrayList<NewsEntity> newsEntities = Response.getSpecDetail(
						mContext, result);
				// An empty page leaves PAGE unchanged. The toast depends on the case: load_no for
				// a fresh load and load_nothing when appending.
				if (newsEntities.size() > 0) {
					PAGE++;
					// Later pages change the adapter's own list in place; a fresh load clears it
					// first so rows are not repeated.
					if (mNewsSpecListAdapter != null) {
						if (!isCross) {
							mNewsSpecListAdapter.getData().clear();
						}
						for (NewsEntity newsEntity : newsEntities) {
							mNewsSpecListAdapter.getData().add(newsEntity);
						}
						mNewsSpecListAdapter.notifyDataSetChanged();
					} else {
						mNewsSpecListAdapter = new NewsSpecListAdapter(
								mContext, newsEntities, mBitmapLoader);
						mListView.setAdapter(mNewsSpecListAdapter);
					}
				} else {
					if (!isCross) {
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}else{
						Messager.showToast(mContext, R.string.load_nothing, Toast.LENGTH_SHORT);
					}
				}
				// Refresh indicators are ended on every result, with or without items.
				mListView.onRefreshHeadComplete();
				mListView.onRefreshFootComplete();
			}

			@Override
			public void onFailed(String result) {
				// A failure keeps PAGE as it was, so the next foot refresh asks for the same page
				// again.
				Messager.showToast(mContext, "获取内容失败", Toast.LENGTH_SHORT);
				mListView.onRefreshHeadComplete();
				mListView.onRefreshFootComplete();
			}
		}, mUrl, "-1", PAGE, false);
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {
		// Both refresh directions are delivered to onHeadRefresh and onFootRefresh below.
		mListView.setonRefreshListener(this,true,true);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// The left title button was registered in onCreate with this activity as its listener.
		case R.id.lbutton:
			exit();
			break;
		}
	}

	@Override
	public void onHeadRefresh(View view) {
		// A pull-down reloads from page 1 and replaces the rows.
		getData(false,false);
	}

	@Override
	public void onFootRefresh(View view) {
		// A pull-up appends the next page to the rows already shown.
		getData(true,false);
	}

	@Override
	public void onScrollListener(View view, int topVisibleItem,
			int visibleItemCount, int bottomVisibleItem, boolean getTop) {

	}
}
