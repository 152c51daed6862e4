/*
 * Hosts three swipeable record pages, result, shenglv and activity, with a clickable header and an
 * indicator for each. Swipes arrive through onPageSelected and header clicks move the pager, so
 * both paths end in updateView. updateView highlights the selected header and asks that page to
 * load its data. The first page is loaded explicitly in getData, since no page selection occurs
 * for the pager's starting page.
 */
package com.weldalia.score.leftmenu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.utils.ScrollAdapter;

import java.util.ArrayList;

/**
 * 竞猜记录
 */
public class GuessRecordActivity extends BaseSlideActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Page indices; they must match the order the views are added in getData and the indices
	 * passed to setCurrentItem.
	 */
	private static final int RESULT = 0;
	private static final int SHENGLV = 1;
	private static final int ACTIVITY = 2;

	private GuessResultView mGuessResultView;
	private GuessShenglvView mGuessShenglvView;
	private GuessActivityView mGuessActivityView;

	private ViewPager mViewPager;
	private TextView mResultTextView, mShenglvTextView, mActivityTextView;
	private View mResultView, mShenglvView, mActivityView;

	private int PAGE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_guiz_record);
		setTitle(getResources().getString(R.string.myrecord_title), true, false,
				getResources().getDrawable(R.drawable.cancel_btn), null, "", this, null);
		getData();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int page) {
		updateView(page);
	}

	private void getData() {
		ArrayList<View> views = new ArrayList<View>();
		mGuessResultView = new GuessResultView(mContext);
		mGuessShenglvView = new GuessShenglvView(mContext);
		mGuessActivityView = new GuessActivityView(mContext);

		views.add(mGuessResultView.getView());
		views.add(mGuessShenglvView.getView());
		views.add(mGuessActivityView.getView());

		// Must follow the construction of the three pages, which updateView calls, and needs the
		// header fields that initView sets.
		updateView(RESULT);
		mViewPager.setAdapter(new ScrollAdapter(views));
	}

	@Override
	protected void initView() {
		mViewPager = (ViewPager) mView.findViewById(R.id.vpager);

		mResultTextView = (TextView) mView.findViewById(R.id.result_title);
		mShenglvTextView = (TextView) mView.findViewById(R.id.shenglv_title);
		mActivityTextView = (TextView) mView.findViewById(R.id.activity_title);
		mResultView = mView.findViewById(R.id.result_tag);
		mShenglvView = mView.findViewById(R.id.shenglv_tag);
		mActivityView = mView.findViewById(R.id.activity_tag);
	}

	@Override
	protected void addListener() {
		mViewPager.setOnPageChangeListener(this);
		mResultTextView.setOnClickListener(this);
		mShenglvTextView.setOnClickListener(this);
		mActivityTextView.setOnClickListener(this);

		mView.findViewById(R.id.result).setOnClickListener(this);
		mView.findViewById(R.id.shenglv).setOnClickListener(this);
		mView.findViewById(R.id.activity).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.lbutton:
		case R.id.l:
			exit();
			break;
		case R.id.result:
		case R.id.result_title:
			// Clicking the page already shown changes nothing, since setCurrentItem then selects
			// no new page.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.shenglv:
		case R.id.shenglv_title:
			mViewPager.setCurrentItem(1);
			break;

		// Every other clicked view, including the activity header and its title, selects the third
		// page.
		default:
			mViewPager.setCurrentItem(2);
			break;
		}
	}

	/**
	 * Resets all three headers to black and hides all indicators before highlighting the chosen
	 * one, so exactly one tab looks active. Each selection calls that page's getData again;
	 * GuessActivityView's version sends no request once its list is filled.
	 */
	private void updateView(int page) {
		mResultTextView.setTextColor(getResources().getColor(R.color.BLACK));
		mShenglvTextView.setTextColor(getResources().getColor(R.color.BLACK));
		mActivityTextView.setTextColor(getResources().getColor(R.color.BLACK));
		mResultView.setVisibility(View.GONE);
		mShenglvView.setVisibility(View.GONE);
		mActivityView.setVisibility(View.GONE);

		switch (page) {
		case RESULT:
			mResultTextView.setTextColor(getResources().getColor(R.color.YELLOW));
			mResultView.setVisibility(View.VISIBLE);
			mGuessResultView.getData();
			break;
		case SHENGLV:
			mShenglvTextView.setTextColor(getResources().getColor(R.color.YELLOW));
			mShenglvView.setVisibility(View.VISIBLE);
			mGuessShenglvView.getData();
			break;
		case ACTIVITY:
			mActivityTextView.setTextColor(getResources().getColor(R.color.YELLOW));
			mActivityView.setVisibility(View.VISIBLE);
			mGuessActivityView.getData();
			break;
		}
	}
}
