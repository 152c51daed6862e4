/*
 * Loads the team list of type "3" from the server and lets the user toggle teams by tapping rows.
 * The title's "完成" button then submits the chosen team ids. The list is fetched in onCreate and
 * again in every onResume, so it reloads whenever the screen comes back to the front. Selection
 * lives in each AddTeamEntity's selected flag inside the adapter's list: onItemClick flips it and
 * the submit path reads it. A successful submit closes the screen, while a rejected or failed one
 * only shows a toast.
 */
package com.weldalia.score.leftmenu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.AddTeamEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.MyLog;

import java.util.ArrayList;

/**
 * @字典设置-添加球队界面
 */
public class AddTeamActivity extends BaseSlideActivity implements AdapterView.OnItemClickListener{
	private ExpandableListView mListView;
	
	private AddTeamAdapter mAddTeamAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setSlideContentView(R.layout.activity_list);
		
		setTitle(getResources().getString(R.string.addteam_title), true, true, 
				getResources().getDrawable(R.drawable.cancel_btn), null, "完成", AddTeamActivity.this, this);
		getData(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getData(false);
	}
	
	/**
	 * readTemp is passed straight through to GetApi.getTeams, and every call in this class passes
	 * false.
	 */
	private void getData(boolean readTemp){
		GetApi getApi = new GetApi(mContext);
		getApi.getTeams(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				Response.getAddTeams(mContext, result);
				Log.e("添加球队返回值", result);
				ArrayList<AddTeamEntity> teamEntities = Response.getAddTeams(mContext, result);
				// The adapter is created only by the first non-empty response. Later responses
				// only ask the existing adapter to redraw the list it already holds.
				if(teamEntities.size() > 0){
					if(mAddTeamAdapter == null){
						mAddTeamAdapter = new AddTeamAdapter(mContext, teamEntities);
						mListView.setAdapter(mAddTeamAdapter);
					}
					mAddTeamAdapter.notifyDataSetChanged();
				}else{
					Messager.showToast(mContext, R.string.load_com_nothing, Toast.LENGTH_SHORT);
				}
			}
			
			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
			}
		}, "3", readTemp);
	}
	
	/**
	 * teams is the comma-separated id list built in onClickEvent. The reply is judged by
	 * Response.checkStatus, and only a passing status closes the screen.
	 */
	private void addTeam(String teams){
		UpdateApi updateApi = new UpdateApi(mContext);

		updateApi.addTeams(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				if(Response.checkStatus(mContext, result)){
					Messager.showToast(mContext, getResources().getString(R.string.addteam_success_title), Toast.LENGTH_SHORT);
					exit();
				}else{
					Messager.showToast(mContext, getResources().getString(R.string.addteam_error_title), Toast.LENGTH_SHORT);
				}
			}
			
			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, getResources().getString(R.string.load_error), Toast.LENGTH_SHORT);
			}
		}, "3", teams);
	}
	
	@Override
	protected void initView() {
		mListView = (ExpandableListView)mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lbutton:
			exit();
			break;
		case R.id.rTitle:
			// Builds the ids of the selected teams, adding a comma before every id except the
			// first. Selected ids 5 and 9 give "5,9", and no selection gives an empty string,
			// which is still sent.
			StringBuffer sBuffer = new StringBuffer();
			// Nothing is selected if no load has succeeded yet, since the adapter is only created
			// on a non-empty response.
			for(AddTeamEntity teamEntity : mAddTeamAdapter != null ? mAddTeamAdapter.getData() : new ArrayList<AddTeamEntity>()){
				if(teamEntity.getSelected() == 1){
					if(!sBuffer.toString().equals("")){
						sBuffer.append(",");
					}
					sBuffer.append(teamEntity.getId());
				}
			}
			addTeam(sBuffer.toString());
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyLog.e("点击列表", "============>" + position);
		// The click position is shifted down by one before it is matched to a list index. Position
		// 1 toggles item 0, position 0 matches no item, and a position past the end of the list
		// changes nothing.
		int index = position - 1;
		ArrayList<AddTeamEntity> teamEntities = mAddTeamAdapter.getData();
		for(int i =0; i < teamEntities.size(); i++){
			if(i == index){
				// Toggles the flag between 1 and 0, and any value other than 1 becomes 1.
				teamEntities.get(i).setSelected(teamEntities.get(i).getSelected()==1?0:1);
			}
		}
		mAddTeamAdapter.notifyDataSetChanged();
	}
}
