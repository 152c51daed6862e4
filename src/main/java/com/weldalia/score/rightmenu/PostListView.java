/*
 * Shows a paged list of posts in a pull-to-refresh list: pulling the header reloads from the first
 * page, and pulling the footer appends the next one. Both paths go through getData, which asks
 * GetApi.getPost for the current PAGE. Its callback parses the entries with Response.getPostList
 * and puts them into the adapter, creating the adapter on the first non-empty result.
 */
package com.weldalia.score.rightmenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.PostEntity;
import com.weldalia.score.net.RequestCallback;

import java.util.ArrayList;

public class PostListView extends BaseView implements
		ExpandableListView.OnRefreshListener, AdapterView.OnItemClickListener {

	private PostListAdapter mPostListAdapter;
	private ExpandableListView mListView;
	/**
	 * Page number the next request will send, starting at 1. A reload resets it, and each
	 * successful response advances it by one, even when that page comes back empty.
	 */
	private int PAGE = 1;

	public PostListView(Context ctx) {
		super(ctx);
	}

	/**
	 * Starts a fresh load from page 1, replacing whatever rows the list holds.
	 */
	public void setData(String key) {
		getData(false);
	}

	/**
	 * With isCross false this is a reload: PAGE goes back to 1 and the old rows are dropped. With
	 * true the next page is appended. PAGE is read while the request is built, so a reload sends 1
	 * and the callback leaves PAGE at 2 for the next footer pull.
	 */
	private void getData(final boolean isCross) {
		if (!isCross) {
			PAGE = 1;
		}
		new GetApi(mContext).getPost(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				PAGE++;
				ArrayList<PostEntity> list = Response.getPostList(mContext, result);
				// On an empty page a reload clears the adapter, and the refresh indicators are completed.
				if (list.size() > 0) {
					if (mPostListAdapter != null) {
						if (!isCross) {
							mPostListAdapter.getData().clear();
						}
						for (PostEntity data : list) {
							mPostListAdapter.getData().add(data);
						}
						mPostListAdapter.notifyDataSetChanged();
						mListView.onRefreshFootComplete();
						mListView.onRefreshHeadComplete();
					} else {
						// The first non-empty response builds the adapter directly from the parsed
						// list.
						mPostListAdapter = new PostListAdapter(mContext, list);
						mListView.setAdapter(mPostListAdapter);
					}
				} else {
					if (mPostListAdapter != null && !isCross) {
						mPostListAdapter.getData().clear();
						mPostListAdapter.notifyDataSetChanged();
					}
					mListView.onRefreshFootComplete();
					mListView.onRefreshHeadComplete();
				}
			}

			@Override
			public void onFailed(String result) {
				mListView.onRefreshFootComplete();
				mListView.onRefreshHeadComplete();
			}
		}, PAGE);
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_expandlistview, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {
		mListView.setonRefreshListener(this, true, true);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	public void recycle() {

	}

	@Override
	public void onHeadRefresh(View view) {
		getData(false);
	}

	@Override
	public void onFootRefresh(View view) {
		getData(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onScrollListener(View view, int currentScroll, int totalItemCount, int scrollState,
	        boolean isIdle) {
	}

}
