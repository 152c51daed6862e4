/*
 * Shows the quiz entries for one day and lets the user move that day back or forward, pick it from
 * a calendar, or open the quiz record screen. The day is held in YEAR, MONTH and DAY. Every
 * navigation path updates these fields before calling getData, which relabels the date view and
 * requests that day's entries. One adapter is reused across loads, and its list contents are
 * replaced on each non-empty result. When a day has no entries, the list is hidden and the
 * skipdate view is shown instead.
 */
package com.weldalia.score.leftmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.Date;
import com.weldalia.score.entity.GuizEntity;
import com.weldalia.score.match.CalenderActivity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * @description 竞猜界面
 */
public class GuessActivity extends BaseSlideActivity{
	private ExpandableListView mListView;
	private GuessListAdapter mGuessListAdapter;
	private String mDate;
	/**
	 * Zero means not yet chosen, and getData fills any zero field from the current date. MONTH is
	 * one-based, from 1 to 12.
	 */
	private int YEAR, MONTH, DAY;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setSlideContentView(R.layout.activity_guiz);
		
		setTitle(getResources().getString(R.string.guiz_title), true, true, 
				getResources().getDrawable(R.drawable.cancel_btn), getResources().getDrawable(R.drawable.collect_btn), "", GuessActivity.this, this);
		
		getData();
	}
	
	private void getData(){
		// The adapter is made once with an empty list, so later loads refill that list instead of
		// replacing the adapter.
		if(mGuessListAdapter == null){
			mGuessListAdapter = new GuessListAdapter(mContext, new ArrayList<GuizEntity>());
			mListView.setAdapter(mGuessListAdapter);
		}
		
		YEAR = YEAR == 0?Calendar.getInstance().get(Calendar.YEAR):YEAR;
        // Calendar.MONTH counts from 0, so one is added to get the usual month number.
        MONTH = MONTH == 0?Calendar.getInstance().get(Calendar.MONTH) + 1:MONTH;
        DAY = DAY == 0?Calendar.getInstance().get(Calendar.DAY_OF_MONTH):DAY;
        // Neither string pads with zeros: month 3 and day 7 give the label "3月7日" and an id ending
        // in "-3-7".
        mDate = MONTH + "月" + DAY + "日";
        String guessid = new StringBuilder(String.valueOf(YEAR)).append("-").append(MONTH).append("-").append(DAY).toString();
		((TextView)mView.findViewById(R.id.date)).setText(mDate);
		
		GetApi getApi = new GetApi(mContext);
		getApi.getGuiz(new RequestCallback() {
			@Override
			public void onSuccess(String result) {
				ArrayList<GuizEntity> guizEntities = Response.getGuiz(mContext, result);
				if(guizEntities.size() > 0){
					mListView.setVisibility(View.VISIBLE);
					mView.findViewById(R.id.skipdate).setVisibility(View.GONE);
					// Old entries are cleared only when new ones arrive. A failed load keeps the
					// previous list on screen under the new date label.
					mGuessListAdapter.getData().clear();
					for(GuizEntity guizEntity : guizEntities){
						mGuessListAdapter.getData().add(guizEntity);
					}
					mGuessListAdapter.notifyDataSetChanged();
				}else{
					mView.findViewById(R.id.skipdate).setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
			}
			@Override
			public void onFailed(String result) {
				Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
			}
		}, guessid);
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView)mView.findViewById(R.id.listview);
	}

	@Override
	protected void addListener() {
		mView.findViewById(R.id.left_go).setOnClickListener(this);
		mView.findViewById(R.id.right_go).setOnClickListener(this);
		mView.findViewById(R.id.calender_btn).setOnClickListener(this);
		mView.findViewById(R.id.date).setOnClickListener(this);
		mView.findViewById(R.id.left).setOnClickListener(this);
		mView.findViewById(R.id.right).setOnClickListener(this);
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
			startActivity(new Intent(mContext, GuessRecordActivity.class));
			break;
		case R.id.date:
		case R.id.calender_btn:
			// Opens CalenderActivity with request code 0 and the current day. The picked day comes
			// back through onActivityResult.
			Intent intent = new Intent(mContext, CalenderActivity.class);
			intent.putExtra("year", YEAR);
			intent.putExtra("month", MONTH);
			intent.putExtra("day", DAY);
			((Activity)mContext).startActivityForResult(intent, 0);
			break;
		case R.id.left:
		case R.id.left_go:
			Date date = new Date();
			date.setYear(YEAR);
			date.setMonth(MONTH);
			date.setDay(DAY);
			// The current day is passed to StringUtil.getDate with false, and its result becomes
			// the shown day before the reload. The right buttons do the same with true.
			date = StringUtil.getDate(date, false);
			YEAR = date.getYear();
	        MONTH = date.getMonth();
	        DAY = date.getDay();
	        getData();
			break;
		case R.id.right:
		case R.id.right_go:
			date = new Date();
			date.setYear(YEAR);
			date.setMonth(MONTH);
			date.setDay(DAY);
			date = StringUtil.getDate(date, true);
			YEAR = date.getYear();
	        MONTH = date.getMonth();
	        DAY = date.getDay();
	        getData();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are not checked. Any returned intent is read for a Date under
		// "date", which becomes the shown day and is reloaded.
		if(data!=null){
			Date date = (Date) data.getSerializableExtra("date");
			YEAR = date.getYear();
	        MONTH = date.getMonth();
	        DAY = date.getDay();
	        getData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
