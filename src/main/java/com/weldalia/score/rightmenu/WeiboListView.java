package com.weldalia.score.rightmenu;

import android.content.Context;
import android.view.View;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子页
 *
 */
public class WeiboListView extends BaseView  implements ExpandableListView.OnRefreshListener  {
	private ExpandableListView mListView;

	private WeiboListAdapter mWeiboListAdapter;
	ArrayList<ComEntity> weiboEntities;
	
	/** 请求数据的起始值 **/
	private int PAGE = 1;

	private long rawTime = 0;
	
	List<NewsEntity> list;
	public void setData(String nid){
		getData(false);
	}
	public WeiboListView(Context ctx) {
		super(ctx);
	}
	/**
	 * The list is made on the first call. The adapter is set right after the request is sent, before any
	 * result arrives. The callback later refills the list the adapter holds and tells the adapter.
	 */
	private void getData(boolean isCross){
		if (weiboEntities == null) {
			weiboEntities = new ArrayList<ComEntity>();
		}
		new GetApi(mContext).getWeiBoPost(new RequestCallback() {
			
			@Override
			public void onSuccess(String result) {
				list = Response.getWeiBo(mContext, result);
				if(list.size() >0){
					weiboEntities.clear();
					for(int i = 0; i < list.size(); i++){
						NewsEntity newsEntity=list.get(i);
						// Each NewsEntity is copied field by field: aid becomes the id, teamname
						// the name, and data the date.
						ComEntity WeiboEntity=new ComEntity();
						WeiboEntity.setId(newsEntity.getAid());
						WeiboEntity.setName(newsEntity.getTeamname());
						WeiboEntity.setContents(newsEntity.getContents());
						WeiboEntity.setDate(newsEntity.getData());
						WeiboEntity.setIcon(newsEntity.getIcon());
						weiboEntities.add(WeiboEntity);
					}
					mWeiboListAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFailed(String result) {
				
			}
		});
				
		// The adapter is built only on the first call and keeps the list made in that call.
		if (mWeiboListAdapter == null) {
			mWeiboListAdapter = new WeiboListAdapter(mContext,mBitmapLoader,weiboEntities);
			mListView.setAdapter(mWeiboListAdapter);
		}
	}
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_expandlistview, null);
	}

	@Override
	protected void findViewById() {
		mListView=(ExpandableListView)mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void onClickEvent(View view) {

	}

	@Override
	public void recycle() {

	}
	
	@Override
	public void onHeadRefresh(View v) {
	}

	@Override
	public void onFootRefresh(View v) {
	}
	@Override
	public void onScrollListener(View v, int firstitem, int visibleitem,
			int totalitem, boolean isIdle) {
		// 当listview发生滚动时，关掉菜单
		// 更新位置

		if (mWeiboListAdapter!=null&&mWeiboListAdapter.POSITION > -1) {
				if (mWeiboListAdapter.isShowMenu) {
					// 隐藏菜单
					mWeiboListAdapter.POSITION = -1;
				}
		}
	}

	

}
