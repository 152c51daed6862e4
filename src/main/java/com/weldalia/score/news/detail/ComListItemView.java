/*
 * Renders one comment row for whichever of two list adapters its constructor received, and drives
 * a per-row action menu. Touches on the row toggle the menu with slide animations. showMenu
 * records the open row in the adapter's isShowMenu and POSITION and calls notifyDataSetChanged,
 * and setData on each rebind slides the menu out of a row whose position no longer matches. Menu
 * buttons share, collect, upvote, reply to or copy the bound ComEntity; an upvote updates both the
 * shown count and the adapter's entity.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.rightmenu.WeiboListAdapter;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.OnShowCommentEditListener;
import com.weldalia.score.utils.SystemUtil;

public class ComListItemView extends BaseView implements Animation.AnimationListener, View.OnLongClickListener, View.OnTouchListener{
	
	private TextView mName;
	private TextView mDate;
	private TextView mContent;
	private TextView mDingnum;
	private TextView mDing;
	private ImageView mIcon;
	private LinearLayout mMenuLayout;
	
	private Animation mInAnimation;
	private Animation mOutAnimation;
	private NewsDetailComListAdapter mNewsDetailComListAdapter;
	private WeiboListAdapter mWeiboListAdapter;
	private ComEntity mComEntity;
	private OnShowCommentEditListener mOnShowCommentEditListener;
	
	/**
	 * Only this form receives the listener that opens the comment editor, so the reply button does
	 * nothing in the other form.
	 */
	public ComListItemView(final Context context, final NewsDetailComListAdapter newsDetailComListAdapter, final OnShowCommentEditListener onShowCommentEditListener) {
		super(context);
		this.mNewsDetailComListAdapter = newsDetailComListAdapter;
		this.mOnShowCommentEditListener = onShowCommentEditListener;
	}
	public ComListItemView(final Context context, final WeiboListAdapter weiboListAdapter) {
		super(context);
		this.mWeiboListAdapter = weiboListAdapter;
	}
	/**
	 * Adapter position this row is bound to; it is compared with the adapter's POSITION and used
	 * to write upvotes back into the adapter's data.
	 */
	private int iPosition;
	private long rawTime;
	/**
	 * True between onAnimationStart and onAnimationEnd; showMenu and setData start no new
	 * animation while it is set.
	 */
	private boolean isRunningAnim;
	public void setData(final ComEntity ce, final int position) {
		this.iPosition = position;
		// Example: the adapter's POSITION is 3 and this recycled row is rebound to position 7 with
		// its menu still showing, so the menu slides out. After showMenu(false) sets POSITION to
		// -1, every visible menu closes this way on the next rebind.
		if(((mNewsDetailComListAdapter != null && mNewsDetailComListAdapter.POSITION != iPosition) || 
				(mWeiboListAdapter != null && mWeiboListAdapter.POSITION != iPosition)) && 
				mMenuLayout.getVisibility() == View.VISIBLE && !isRunningAnim)
			mMenuLayout.startAnimation(mOutAnimation);
		
		this.mComEntity = ce;
		mName.setText(ce.getName());
		mDate.setText(ce.getDate());
		mContent.setText(ce.getContent());
		mDingnum.setText(ce.getDingnum());
		// The URL is stored as the tag so the callback can drop a bitmap that arrives after the
		// row has been rebound to another comment.
		mIcon.setTag(ce.getIcon());
		Bitmap bitmap = mBitmapLoader.loadBitmap(mIcon, ce.getIcon(), new BitmapLoader.ImageCallBack() {
			@Override
			public void imageLoad(final ImageView imageView, final Bitmap bitmap, final String imageUrl) {
				if(bitmap != null && imageView.getTag() == imageUrl) {
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
		// A bitmap returned directly is applied now; otherwise the callback sets it when loading
		// finishes.
		if(bitmap != null) {
			mIcon.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
	
	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_news_detail_comlist_item, null);
	}
	@Override
	protected void findViewById() {
		mInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_in);
		mOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
		mName = (TextView) mView.findViewById(R.id.name);
		mDate = (TextView) mView.findViewById(R.id.date);
		mContent = (TextView) mView.findViewById(R.id.content);
		mDingnum = (TextView) mView.findViewById(R.id.ding_num);
		mDing = (TextView) mView.findViewById(R.id.ding);
		mIcon = (ImageView) mView.findViewById(R.id.icon);
		mMenuLayout = (LinearLayout) mView.findViewById(R.id.menu);
	}
	@Override
	protected void setListener() {
		mDing.setOnClickListener(this);
		mDingnum.setOnClickListener(this);
		mInAnimation.setAnimationListener(this);
		mOutAnimation.setAnimationListener(this);
		mView.findViewById(R.id.recom_btn).setOnClickListener(this);
		mView.findViewById(R.id.share_btn).setOnClickListener(this);
		mView.findViewById(R.id.collect_btn).setOnClickListener(this);
		mView.findViewById(R.id.ding_btn).setOnClickListener(this);
		mView.findViewById(R.id.copy_btn).setOnClickListener(this);
		mView.setOnTouchListener(this);
		mView.setOnLongClickListener(this);
		mView.setOnClickListener(this);
	}
	
	/**
	 * On a positive server answer the count is raised locally instead of reloaded: "12" becomes
	 * "13", and empty text counts as 0 and becomes "1". The same value is written to the adapter's
	 * entity at iPosition so that a rebind keeps it.
	 */
	private void ding() {
		new UpdateApi(mContext).dingComment(new RequestCallback() {
			@Override
			public void onSuccess(final String resultStr) {
				if(Response.getDingComment(mContext, resultStr)) {
					if(mDingnum.getText().toString() != null) {
						int dingnum = mDingnum.getText().toString().equals("") ? 0 : Integer.valueOf(mDingnum.getText().toString());
						mDingnum.setText((dingnum+1)+"");
						if(mNewsDetailComListAdapter != null)
							mNewsDetailComListAdapter.getData().get(iPosition).setDingnum((dingnum + 1)+"");
						if(mWeiboListAdapter != null)
							mWeiboListAdapter.getData().get(iPosition).setDingnum((dingnum + 1)+"");
					}
				}
			}
			@Override
			public void onFailed(final String resultStr) {
				
			}
		}, mComEntity.getId());
	}
	
	@Override
	protected void onClickEvent(final View view) {
		// A click on the row itself closes the menu; the switch below handles the menu buttons.
		if(view == mView) {
			showMenu(false);
		}
		switch (view.getId()) {
		case R.id.share_btn:
			showMenu(false);
			// Requires mContext to be a BaseSlideActivity; the comment id is saved under "pid"
			// before the share dialog opens.
			saveData("pid", mComEntity.getId());
			((BaseSlideActivity)mContext).setShareContent("", BaseSlideActivity.STYLE_NORMAL);
			((BaseSlideActivity)mContext).showShareDialog(true);
			break;
		case R.id.collect_btn:
			new GetApi(mContext).collectComment(new RequestCallback() {
				@Override
				public void onSuccess(final String resultStr) {
					Toast.makeText((BaseSlideActivity)mContext, "收藏成功", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailed(final String resultStr) {
					Toast.makeText((BaseSlideActivity)mContext, "网络不给力哦", Toast.LENGTH_SHORT).show();
				}
			}, "2", mComEntity.getId());
			showMenu(false);
			break;
		// Tapping the count or its label upvotes without changing the menu state.
		case R.id.ding:
		case R.id.ding_num:
			ding();
			break;
		case R.id.recom_btn:
			if(mOnShowCommentEditListener != null)
				mOnShowCommentEditListener.onShow();
			showMenu(false);
			break;
		case R.id.ding_btn:
			showMenu(false);
			ding();
			break;
		case R.id.copy_btn:
			showMenu(false);
			if(mComEntity != null)
				SystemUtil.copyText(mContext, mComEntity.getContent());
			break;
		}
	}
	@Override
	public boolean onLongClick(final View arg0) {
		
		return false;
	}
	@Override
	public void recycle() {
		
	}
	/**
	 * The in-animation makes the menu visible as it starts, but the out-animation hides it only
	 * when it ends, so the menu stays on screen while sliding out.
	 */
	@Override
	public void onAnimationEnd(final Animation animation) {
		isRunningAnim = false;
		if(animation == mOutAnimation)
			mMenuLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		isRunningAnim = true;
		if(animation == mInAnimation)
			mMenuLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * With isShow true this toggles: a hidden menu slides in, a visible one slides out, and
	 * nothing starts mid-animation. With false nothing animates here; clearing POSITION to -1 and
	 * notifying lets each rebound row's setData slide its own menu out.
	 */
	private void showMenu(final boolean isShow) {
		if(isShow) {
			if(mMenuLayout.getVisibility() == View.GONE && !isRunningAnim) {
				mMenuLayout.setVisibility(View.VISIBLE);
				mMenuLayout.startAnimation(mInAnimation);
			}else if(!isRunningAnim){
				mMenuLayout.startAnimation(mOutAnimation);
			}
		}
		
		if(mNewsDetailComListAdapter != null) {
			mNewsDetailComListAdapter.isShowMenu = isShow;
			mNewsDetailComListAdapter.POSITION = isShow ? iPosition : -1;
			mNewsDetailComListAdapter.notifyDataSetChanged();
		}
		if(mWeiboListAdapter != null) {
			mWeiboListAdapter.isShowMenu = isShow;
			mWeiboListAdapter.POSITION= isShow ? iPosition : -1;
			mWeiboListAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Down greys the row and records the time; up restores white and toggles the menu; a move more
	 * than 800 ms after down also calls showMenu(true); cancel only restores the colour.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			rawTime = System.currentTimeMillis();
			v.setBackgroundResource(R.color.LITTLEGRAY);
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundResource(R.color.WHITE);
			showMenu(true);
			break;
		case MotionEvent.ACTION_MOVE:
			long curTime = System.currentTimeMillis();
			if((curTime - rawTime) > 800) {
				showMenu(true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundResource(R.color.WHITE);
			break;
		default:
			break;
		}
		return true;
	}
	
}
