/*
 * Shows transfer records for the league passed in the launching intent under "data", filtered by
 * season and team. getData builds the adapter once, then asks GetApi for transfers using the
 * current mDate and mTeam. The response replaces the adapter's rows and also supplies the season
 * and team choices. The choice dialogs are created lazily by showDialog, and only once a response
 * has filled those lists. Picking an entry in onChange stores its id, relabels the button and
 * fetches again. getData uses mListView, so the views bound in initView must exist before onCreate
 * calls it.
 */
package com.weldalia.score.data;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.entity.TransferEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessActivity extends BaseSlideActivity implements MenuView.OnMenuChangeListener{
	/**
	 * Stays null until the season list has loaded and a dialog is requested.
	 */
	private Dialog mDialog_date;
	private ArrayList<ChooseItemEntity> mDateArrayList;
	/**
	 * Null until the user picks a season; passed to the request as the season filter.
	 */
	private String mDate;
	
	private Dialog mDialog_team;
	private ArrayList<ChooseItemEntity> mTeamsArrayList;
	private String mTeam;
	
	private DialogUtil mDialogUtil;
	
	private ExpandableListView mListView;
	private TransferListAdapter mTransferListAdapter;
	
	private Button mBtn_date;
	private Button mBtn_teams;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_data_business);
		setTitle(getResources().getString(R.string.business_title),true,true,getResources().getDrawable(R.drawable.cancel_btn),getResources().getDrawable(R.drawable.share_btn),"",this,this);
		
		mDialogUtil = new DialogUtil(mContext);
		
		getData();
	}
		
	/**
	 * Type 1 is the season dialog and type 2 the team dialog. isShow true shows it and false
	 * dismisses it, each only if its state differs. A dialog is built on the first call after its
	 * list arrives and then keeps that first list.
	 */
	private void showDialog(int type,boolean isShow){
		if(mDialog_date==null && mDateArrayList!=null)
			mDialog_date = mDialogUtil.getChooseDialog(mBtn_date,mDateArrayList,this);
		if(mDialog_team==null && mTeamsArrayList!=null)
			mDialog_team = mDialogUtil.getChooseDialog(mBtn_teams,mTeamsArrayList,this);
		
		// Skips show and dismiss while the activity is finishing, so no dialog is shown over a
		// window that is going away.
		if(!isFinishing()){
			switch (type) {
			case 1:
				// the choices are not loaded yet
				if(mDialog_date==null)
					break;
				if(isShow && !mDialog_date.isShowing())
					mDialog_date.show();
				if(!isShow && mDialog_date.isShowing())
					mDialog_date.dismiss();
				break;
			case 2:
				if(mDialog_team==null)
					break;
				if(isShow && !mDialog_team.isShowing())
					mDialog_team.show();
				if(!isShow && mDialog_team.isShowing())
					mDialog_team.dismiss();
				break;
			}
		}
	}
	
	private void getData(){
		// The intent must carry a DataMainEntity under "data". Its id is the first request
		// argument, so a missing extra makes the call at the end throw.
		DataMainEntity dateMainEntity = (DataMainEntity)getIntent().getSerializableExtra("data");
		// Created only on the first call, so later reloads reuse the same adapter and list.
		if(mTransferListAdapter==null){
			mTransferListAdapter = new TransferListAdapter(mContext,new ArrayList<>());
			mListView.setAdapter(mTransferListAdapter);
		}
		
		GetApi getApi = new GetApi(mContext);
		getApi.getTransfer(new RequestCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(String result) {
				HashMap<String, Object> hashMap = Response.getTransfer(mContext, result);
				
				if(hashMap.containsKey("data")){
					ArrayList<TransferEntity> records = (ArrayList<TransferEntity>)hashMap.get("data");
					// An empty result keeps the previous rows on screen and only shows a toast.
					if(records.size()>0){
						mTransferListAdapter.getData().clear();
						for(TransferEntity transferEntity:records){
							mTransferListAdapter.getData().add(transferEntity);
						}
						mTransferListAdapter.notifyDataSetChanged();
					}else{
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				}
				// The choice lists are replaced on every response, but dialogs that were already
				// built keep the lists they were created with.
				if(hashMap.containsKey("seasons"))
					mDateArrayList = (ArrayList<ChooseItemEntity>)hashMap.get("seasons");
				if(hashMap.containsKey("teams"))
					mTeamsArrayList = (ArrayList<ChooseItemEntity>)hashMap.get("teams");
			}

			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		},dateMainEntity.getId(),mDate,mTeam);
	}
	
	@Override
	protected void initView() {
		mListView = (ExpandableListView)mView.findViewById(R.id.listview);
		mBtn_date = (Button)mView.findViewById(R.id.lchoose_btn);
		mBtn_teams = (Button)mView.findViewById(R.id.rchoose_btn);
	}

	@Override
	protected void addListener() {
		mBtn_date.setOnClickListener(this);
		mBtn_teams.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.r:
		case R.id.rbutton:
			setShareContent("",STYLE_NORMAL);
			showShareDialog(true);
			break;
		case R.id.lchoose_btn:
			showDialog(1,true);
			break;
		case R.id.rchoose_btn:
			showDialog(2,true);
			break;
		}
	}

	@Override
	public void onChange(Dialog dialog, int position, String id, String title) {
		// Identity comparison tells which dialog fired. The chosen id then becomes a filter for
		// the refetch below.
		if(dialog==mDialog_date){
			showDialog(1,false);
			mDate = id;
			// A down-arrow character is appended to the chosen title.
			mBtn_date.setText(title+"\u25BC");
		}
		if(dialog==mDialog_team){
			showDialog(2,false);
			mTeam = id;
			mBtn_teams.setText(title+"\u25BC");
		}
		
		// Every selection sends a fresh request that uses both current filters.
		getData();
	}
}
