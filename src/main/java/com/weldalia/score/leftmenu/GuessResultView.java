/*
 * Loads the user's guess records into a list once and keeps them. On its first call, getData
 * creates the adapter with an empty list. It then requests records only while that list is empty.
 * A non-empty reply is copied into the adapter's own list and the list view is refreshed. An empty
 * reply or a failure shows a toast and leaves the list empty, so the next getData call asks again.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.GuizEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

public class GuessResultView extends BaseView{

	private GuessResultListAdapter mGuessResultListAdapter;
	private ExpandableListView mListView;
	
	public GuessResultView(Context ctx) {
		super(ctx);
	}
	
	public void getData(){
		// mListView is set in findViewById, so the base view setup must have run before the first
		// getData.
		if(mGuessResultListAdapter==null){
			mGuessResultListAdapter=new GuessResultListAdapter(mContext, new ArrayList<GuizEntity>());
			mListView.setAdapter(mGuessResultListAdapter);
		}
		// Once records are loaded, later calls skip the request; an empty list means nothing has
		// loaded yet.
		if(mGuessResultListAdapter.getData().size()==0){
			new GetApi(mContext).getGuizRecord(new RequestCallback() {
				
				@Override
				public void onSuccess(String result) {
					ArrayList<GuizEntity> guizEntities=Response.getGuizRecordResult(mContext, result);
					if(guizEntities.size()>0){
						// Fills the list the adapter already holds instead of replacing it,
						// because the adapter keeps its own reference.
						mGuessResultListAdapter.getData().clear();
						for (GuizEntity guizEntity : guizEntities) {
							mGuessResultListAdapter.getData().add(guizEntity);
						}
						mGuessResultListAdapter.notifyDataSetChanged();
					}else{
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				}
				
				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				}
			},"1");	
		}
	}

	@Override
	protected void loadViewLayout() {
		mView=View.inflate(mContext, R.layout.view_guiz_result, null);
	}

	@Override
	protected void findViewById() {
		mListView=(ExpandableListView)mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {}

	@Override
	protected void onClickEvent(View view) {}

	@Override
	public void recycle() {
		
	}
}
