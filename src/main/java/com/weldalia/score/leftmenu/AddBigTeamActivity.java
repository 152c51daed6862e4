/*
 * Shows the teams passed in through the intent extra "teams" in an ExpandableListView, and closes
 * the screen when the title's cancel button is pressed. getData needs mListView, which initView
 * assigns from the inflated layout, before it can attach an AddBigTeamAdapter over that list.
 */
package com.weldalia.score.leftmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

/**
 * @description 添加同类球孔的大球队界面
 */
public class AddBigTeamActivity extends BaseSlideActivity {
	private ExpandableListView mListView;
	
	private AddBigTeamAdapter mChooseTeamPostAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setSlideContentView(R.layout.activity_list);
		
		setTitle(getResources().getString(R.string.addteam_title), true, false, 
				getResources().getDrawable(R.drawable.cancel_btn), null, "", AddBigTeamActivity.this, this);
		
		getData();
	}
	
	private void getData(){
		// A missing extra leaves the list empty without any message. An empty list shows the
		// load_no toast, and no adapter is attached.
		ArrayList<ChooseTeamListEntity> list = (ArrayList<ChooseTeamListEntity>)getIntent().getSerializableExtra("teams");
		if(list != null){
			if(list.size() > 0){
				mChooseTeamPostAdapter = new AddBigTeamAdapter(mContext, list);
				mListView.setAdapter(mChooseTeamPostAdapter);
			}else{
				Messager.showToast(mContext, getResources().getString(R.string.load_no), Toast.LENGTH_SHORT);
			}
		}
	}
	
	@Override
	protected void initView() {
		mListView = (ExpandableListView)mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {
		
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		// lbutton is the cancel button placed in the title by setTitle. No other click is handled
		// here.
		case R.id.lbutton:
			exit();
			break;
		default:
			break;
		}
		
	}

}
