/*
 * Shows a paged table of basketball player statistics fetched with GetApi, with two choice dialogs
 * that filter it and a horizontally scrolling row of page buttons. getData sends category "3", the
 * chosen season and order ids and PAGE. Its callback fills the shared list adapter, records the
 * page total and stores the season and order lists that the dialogs are built from. Picking a
 * dialog entry in onChange resets PAGE to 1 and refetches, and tapping a page button sets PAGE and
 * refetches. initView must have bound the views before getData runs, since getData uses mListView
 * and the callback uses the buttons and page row.
 */
package com.weldalia.score.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.BasketBallPlayerDataEntity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;
import com.tencent.weibo.oauthv1.OAuthV1;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Player ranking screen. Season and order choices plus the current page form the request, and the
 * page buttons are rebuilt whenever the reported total changes.
 */
public class BasketBallPlayerDataActivity extends BaseSlideActivity implements
		ExpandableListView.OnRefreshListener, MenuView.OnMenuChangeListener {
	/**
	 * Bound in initView; getData attaches the adapter to it the first time it runs.
	 */
	private ExpandableListView mListView;

	private Button mBtn_season, mBtn_order;

	private BasketBallPlayerDataListAdapter mBasketBallPlayerDataListAdapter;

	private DialogUtil mDialogUtil;
	/**
	 * Filled from the "seasons" and "orders" entries of a successful response, and null until one
	 * arrives, which is what showDialog checks before building a dialog.
	 */
	private ArrayList<ChooseItemEntity> mSeasonsArrayList;
	private ArrayList<ChooseItemEntity> mOrderArrayList;

	/**
	 * Each is built once, the first time showDialog runs with its list loaded, and then reused;
	 * onChange tells them apart by identity.
	 */
	private Dialog mDialog_season, mDialog_order;

	/**
	 * Ids of the chosen season and order, sent with every request; they stay null until the user
	 * picks an entry, so the first request goes out without them.
	 */
	private String mSeasons, mOrder;

	/**
	 * Page count from the server's "total". Buttons are rebuilt when it differs from the current
	 * button count.
	 */
	private int TOTAL;

	private LinearLayout mPageLayout;

	/**
	 * Page buttons in page order, so index i is page i + 1; onClickEvent finds the tapped page by
	 * its index here.
	 */
	private ArrayList<Button> mButtons = new ArrayList<Button>();
	
	/**
	 * One-based page sent with the request and given to the adapter for rank numbering; onChange
	 * resets it to 1.
	 */
	private int PAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_data_basketball_player_data);
		DataMainEntity serializableExtra = (DataMainEntity) getIntent()
				.getSerializableExtra("data");
		setTitle(
				getResources().getString(
						R.string.nba_player_title),
				true,
				true,
				getResources().getDrawable(R.drawable.cancel_btn),
				getResources().getDrawable(R.drawable.share_btn),
				"",
				BasketBallPlayerDataActivity.this,
				BasketBallPlayerDataActivity.this);

		mDialogUtil = new DialogUtil(mContext);

		getData();
	}

	/**
	 * witch 1 is the season dialog and 2 the order dialog; isShow true shows it and false
	 * dismisses it, and a call does nothing when the dialog is already in that state.
	 */
	private void showDialog(int witch, boolean isShow){
		if (mDialog_season == null && mSeasonsArrayList != null) {
			mDialog_season = mDialogUtil.getChooseDialog(mBtn_season,
					mSeasonsArrayList, BasketBallPlayerDataActivity.this);
		}
		if (mDialog_order == null && mOrderArrayList != null) {
			mDialog_order = mDialogUtil.getChooseDialog(mBtn_order,
					mOrderArrayList, BasketBallPlayerDataActivity.this);
		}
		
		// Skipping dialog work while the activity is finishing keeps a dialog from being shown on
		// a window that is going away.
		if (!isFinishing()) {
			switch (witch) {
			case 1:
				// no dialog until the season list has been loaded
				if (mDialog_season == null) {
					break;
				}
				if (isShow && !mDialog_season.isShowing()) {
					mDialog_season.show();
				}
				if (!isShow && mDialog_season.isShowing()) {
					mDialog_season.dismiss();
				}
				break;
			case 2:
				// no dialog until the order list has been loaded
				if (mDialog_order == null) {
					break;
				}
				if (isShow && !mDialog_order.isShowing()) {
					mDialog_order.show();
				}
				if (!isShow && mDialog_order.isShowing()) {
					mDialog_order.dismiss();
				}
				break;
			default:
				break;
			}
		}
	}

	private void getData() {
		 // The adapter and its list are created once and kept, so later pages and filters replace
		 // rows in the same list rather than making a new adapter.
		 if (mBasketBallPlayerDataListAdapter == null) {
		 mBasketBallPlayerDataListAdapter = new BasketBallPlayerDataListAdapter(
		 mContext, new ArrayList<BasketBallPlayerDataEntity>(),
		 mBitmapLoader);
		 mListView.setAdapter(mBasketBallPlayerDataListAdapter);
		 }
		 
		 // Set before the request so the rank numbers match the page being asked for.
		 mBasketBallPlayerDataListAdapter.setPage(PAGE);

		new GetApi(mContext).getBasketBallPlayerData(new RequestCallback() {

			@Override
			public void onSuccess(String result) {
				HashMap<String, Object> hashMap = Response
						.getBasketBallPlayerData(mContext, result);

				// The cast expects Response to store "total" as an Integer; showPage rebuilds the
				// buttons only if this count differs from the number already built.
				if (hashMap.containsKey("total")) {
					TOTAL = (Integer) hashMap.get("total");
					showPage();
				}
				
				if (hashMap.containsKey("seasons")) {
					mSeasonsArrayList = (ArrayList<ChooseItemEntity>) hashMap
							.get("seasons");

					// Whenever seasons arrive, the season button is labelled with the first season
					// in the list plus a down arrow.
					if (mSeasonsArrayList.size() > 0) {
						mBtn_season.setText(mSeasonsArrayList.get(0).title
								+ "▼");
					}
				}

				if (hashMap.containsKey("orders")) {
					mOrderArrayList = (ArrayList<ChooseItemEntity>) hashMap
							.get("orders");
				}

				if (hashMap.containsKey("data")) {
					ArrayList<BasketBallPlayerDataEntity> basketBallPlayerDataEntities = (ArrayList<BasketBallPlayerDataEntity>) hashMap
							.get("data");

					// Rows are replaced only when the reply has at least one; an empty or missing
					// "data" list leaves the previous rows on screen and shows the no-data toast.
					if (basketBallPlayerDataEntities.size() > 0) {
						mBasketBallPlayerDataListAdapter.getData().clear();
						for (BasketBallPlayerDataEntity basketBallPlayerDataEntity : basketBallPlayerDataEntities) {
							mBasketBallPlayerDataListAdapter.getData().add(
									basketBallPlayerDataEntity);
						}

						mBasketBallPlayerDataListAdapter
								.notifyDataSetChanged();
						// Scrolls back to the first row so a new page starts at its top.
						mListView.setSelection(0);
						mListView.setLayoutAnimation(ListViewUtil
								.getListViewStyle());
					} else {
						Messager.showToast(mContext, R.string.load_no,
								Toast.LENGTH_SHORT);
					}
				} else {
					Messager.showToast(mContext, R.string.load_no,
							Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onFailed(String result) {
				// A failed request leaves the list, the page row and PAGE as they were.
				Messager.showToast(mContext, R.string.load_error,
						Toast.LENGTH_SHORT);
			}
		}, "3", mSeasons, mOrder, PAGE);
	}

	// builds the page number buttons, with a spacer before each, whenever the total changes
	private void showPage() {
		// Runs while the button count differs from the total. A spacer of width/20 precedes each
		// square button of width/12.
		if (mButtons.size() != TOTAL) {
			// The page row holds nothing but these spacers and buttons.
			mPageLayout.removeAllViews();
			mButtons.clear();
			for (int i = 0; i < TOTAL; i++) {
				View view = new View(mContext);
				view.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(mContext) / 20, DeviceUtil.getScreenWidth(mContext) / 15));
				mPageLayout.addView(view);
				
				Button button = new Button(mContext);
				button.setPadding(0, 0, 0, 0);
				// Only the button for the current page is highlighted, e.g. PAGE 2 colours the
				// button at index 1.
				if (i == PAGE - 1) {
					button.setBackgroundColor(getResources().getColor(R.color.RED_YELLOW));
					button.setTextColor(Color.WHITE);
				}else {
					button.setBackgroundColor(getResources().getColor(R.color.LITTLEGRAY));
					button.setTextColor(Color.BLACK);
				}
				
				button.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.getScreenWidth(mContext) / 12, DeviceUtil.getScreenWidth(mContext) / 12));
				button.setGravity(Gravity.CENTER);
				button.setTextSize(12f);
				button.setText(i + 1 + "");
				button.setOnClickListener(this);
				mButtons.add(button);
				mPageLayout.addView(button);
			}
			// Width is spacer plus button per page, e.g. a 1080px screen with 5 pages gives
			// (54 + 90) * 5 = 720px.
			mPageLayout.getLayoutParams().width = (DeviceUtil.getScreenWidth(mContext) / 20 + DeviceUtil.getScreenWidth(mContext) / 12) * TOTAL;
		}
	}

	@Override
	protected void initView() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
		mBtn_season = (Button) mView.findViewById(R.id.lchoose_btn);
		mBtn_order = (Button) mView.findViewById(R.id.rchoose_btn);
		mPageLayout = (LinearLayout) mView.findViewById(R.id.content);
	}

	@Override
	protected void addListener() {
		mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
		mBtn_season.setOnClickListener(this);
		mBtn_order.setOnClickListener(this);
		mView.findViewById(R.id.left).setOnClickListener(this);
		mView.findViewById(R.id.right).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		// Only views whose class is exactly Button enter this loop. The tapped page button is
		// highlighted, PAGE becomes its index plus one and the data is refetched, while every
		// other page button turns gray.
		if (v.getClass().equals(Button.class)) {
			for (int i = 0; i < mButtons.size(); i++) {
				if (mButtons.get(i) == v) {
					mButtons.get(i).setBackgroundColor(getResources().getColor(R.color.RED_YELLOW));
					mButtons.get(i).setTextColor(Color.WHITE);
					PAGE =i + 1;
					getData();
				}else {
					mButtons.get(i).setBackgroundColor(getResources().getColor(R.color.LITTLEGRAY));
					mButtons.get(i).setTextColor(Color.BLACK);
				}
			}
		}
		
		// Page buttons are created without an id, so they match no case below.
		switch (v.getId()) {
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.r:
		case R.id.rbutton:
			setShareContent("我在@比分牌 发现了"
					+ getResources().getString(R.string.nba_player_title)
					+ "快来看看吧。" + Constants.BIFENPAI, STYLE_NORMAL);
			showShareDialog(true);
			break;
		case R.id.lchoose_btn:
			showDialog(1, true);
			break;
		case R.id.rchoose_btn:
			showDialog(2, true);
			break;
		// The arrows scroll the page row by a tenth of the screen width, e.g. 108px on a 1080px
		// screen.
		case R.id.left:
			((HorizontalScrollView)mView.findViewById(R.id.scroll_view)).scrollBy(- DeviceUtil.getScreenWidth(mContext) / 10, 0);
			break;
		case R.id.right:
			((HorizontalScrollView)mView.findViewById(R.id.scroll_view)).scrollBy(DeviceUtil.getScreenWidth(mContext) / 10, 0);
			break;
		}
	}

	@Override
	public void onHeadRefresh(View view) {

	}

	@Override
	public void onFootRefresh(View view) {
	}

	@Override
	public void onScrollListener(View view, int firstItem, int visibleItem,
			int totalItem, boolean zoomUp) {

	}

	@Override
	public void onChange(Dialog mDialog, int position, String id, String title) {
		// Each dialog is compared by identity with its cached instance to find which filter
		// changed and which button to relabel.
		if (mDialog == mDialog_season) {
			mBtn_season.setText(title + "▼");
			this.mSeasons = id;
			showDialog(1, false);
		}
		if (mDialog == mDialog_order) {
			mBtn_order.setText(title + "▼");
			this.mOrder = id;
			showDialog(2, false);
		}
		// Any filter change starts again from the first page of the new results.
		PAGE = 1;
		getData();
	}

	@Override
	protected void onDestroy() {
	 super.onDestroy();
	 // Drops this activity's references to the page buttons.
	 mButtons.clear();
	 }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share callbacks are forwarded on RESULT_OK. The requestCode 3 branch, the Tencent
		// Weibo authorization, comes back with resultCode 1.
		if (resultCode == Activity.RESULT_OK && mShareUtil != null) {
			if (mShareUtil.mTencent != null) {
				mShareUtil.mTencent.onActivityResult(requestCode, resultCode,
						data);
			}
		}
		// data is read without a null check, so this branch expects the result to carry an "oauth"
		// extra.
		if (requestCode == 3 && resultCode == 1) {
			OAuthV1 oAuthV1 = (OAuthV1) data.getExtras().getSerializable(
					"oauth");
			mShareUtil.shareQQWb(oAuthV1);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Gives one item per page, reading TOTAL directly, each item a button from view_page_item
	 * labelled with its one-based number.
	 */
	class PageListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return TOTAL;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			
			// Reuses the recycled view's Holder so the button is looked up only once per inflated
			// view.
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(mContext, R.layout.view_page_item, null);
				holder.button = (Button)convertView.findViewById(R.id.page);
				convertView.setTag(holder);
			}else {
				holder = (Holder)convertView.getTag();
			}
			
			holder.button.setText(new StringBuilder(String.valueOf(position + 1)).toString());
			
			return convertView;
		}
		
		class Holder {
			Button button;
		}
		
	}
}
