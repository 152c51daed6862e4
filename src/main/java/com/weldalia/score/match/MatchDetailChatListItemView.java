/*
 * Renders one chat comment row with a slide-in action menu for reply, share, collect, like and
 * copy. setData binds a ComEntity and loads the avatar. Touches on the row toggle the menu through
 * showMenu, which records the open row in the shared adapter's POSITION and isShowMenu and then
 * calls notifyDataSetChanged. The rebind runs setData on the other rows, which slide their own
 * menus out. isRunningAnim is kept by the animation callbacks and stops a new menu animation from
 * starting while one is playing.
 */
package com.weldalia.score.match;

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
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.utils.OnShowCommentEditListener;
import com.weldalia.score.utils.SystemUtil;

public class MatchDetailChatListItemView extends BaseView implements
		Animation.AnimationListener, View.OnLongClickListener, View.OnTouchListener
{
	private TextView				mName;
	private TextView				mDate;
	private TextView				mContent;
	private TextView				mDingnum;
	private TextView				mDing;
	private Animation				mInAnimation, mOutAnimation;
	/**
	 * True between onAnimationStart and onAnimationEnd of either menu animation; showMenu and
	 * setData start no animation while it is set.
	 */
	private boolean					isRunningAnim;
	private LinearLayout			mMenuLayout;
	/**
	 * Row index in the adapter's list. It is compared with the adapter's POSITION and used to
	 * update the adapter's copy of the like count.
	 */
	private int						iPosition;
	private MatchDetailChatListAdapter	mNewsDetailComListAdapter;
	/**
	 * Time of the last ACTION_DOWN in milliseconds, measured against in ACTION_MOVE.
	 */
	private long					rawTime;
	private ComEntity				mComEntity;
	private ImageView				mIcon;
	private OnShowCommentEditListener mOnShowCommentEditListener;

	public MatchDetailChatListItemView(Context ctx,
			MatchDetailChatListAdapter matchDetailChatListAdapter,
			OnShowCommentEditListener onShowCommentEditListener) {
		super(ctx);
		mNewsDetailComListAdapter = matchDetailChatListAdapter;
		mOnShowCommentEditListener = onShowCommentEditListener;
	}

	public void setData(ComEntity comEntity, int position) {
		iPosition = position;
		// Rows are reused, so a row bound to a position other than the adapter's open one slides
		// its menu out. POSITION is -1 when showMenu(false) ran, and then every visible idle menu
		// closes.
		if (mNewsDetailComListAdapter != null
				&& mNewsDetailComListAdapter.POSITION != iPosition
				&& mMenuLayout.getVisibility() == View.VISIBLE
				&& !isRunningAnim) {
			mMenuLayout.startAnimation(mOutAnimation);
		}
		mComEntity = comEntity;
		mName.setText(comEntity.getName());
		mDate.setText(comEntity.getDate());
		mContent.setText(comEntity.getContent());
		mDingnum.setText(comEntity.getDingnum());
		// The avatar URL is stored as the tag before loading, so the asynchronous callback can
		// tell whether the row still shows this comment.
		mIcon.setTag(comEntity.getIcon());
		Bitmap iconBitmap = mBitmapLoader.loadBitmap(mIcon,
				comEntity.getIcon(), new BitmapLoader.ImageCallBack() {
					@Override public void imageLoad(ImageView imageView,
							Bitmap bitmap, String tag) {
						// This is a reference check: the bitmap is applied only if the view's tag
						// is still the same object as the callback's tag, so a row rebound to
						// another comment in the meantime keeps its new avatar.
						if (bitmap != null && imageView.getTag() == tag) {
							imageView
									.setBackgroundDrawable(new BitmapDrawable(
											bitmap));
						}
					}
				}, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),
				false, -1);
		// A non-null return means the bitmap was available at once, so it is set here without
		// waiting for the callback.
		if (iconBitmap != null) {
			mIcon.setBackgroundDrawable(new BitmapDrawable(iconBitmap));
		}
	}

	@Override protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_match_chat_list_item,
				null);
	}

	@Override protected void findViewById() {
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

	@Override protected void setListener() {
		mDing.setOnClickListener(this);
		mDingnum.setOnClickListener(this);
		// Both animations report to this view, which sets isRunningAnim and shows or hides the
		// menu layout.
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
	 * Sends a like for this comment. On success it increments the shown count, treating an empty
	 * count as 0 ("" becomes "1", "12" becomes "13"), and writes the same string into the
	 * adapter's list at iPosition so a later rebind shows it. A failure leaves the count
	 * unchanged.
	 */
	private void ding() {
		new UpdateApi(mContext).dingComment(new RequestCallback() {
			@Override public void onSuccess(String result) {
				if (Response.getDingComment(mContext, result)
						&& mDingnum.getText().toString() != null) {
					int i = (mDingnum.getText().toString().equals("")) ? 0
							: Integer.valueOf(mDingnum.getText().toString());
					mDingnum.setText("" + (i + 1));
					if (mNewsDetailComListAdapter != null) {
						mNewsDetailComListAdapter.getData().get(iPosition)
								.setDingnum("" + (i + 1));
					}
				}
			}

			@Override public void onFailed(String result) {
			}
		}, mComEntity.getId());
	}

	@Override protected void onClickEvent(View view) {
		/*-----------------------  The listeners for UI  -----------------------*/
		if (view == mView) {
			showMenu(false);
		}
		switch (view.getId()) {
		case R.id.share_btn: {
			showMenu(false);
			// The comment id is saved under "pid" before the share content and the dialog are set
			// up.
			saveData("pid", mComEntity.getId());
			setShareContent("", BaseSlideActivity.STYLE_NORMAL);
			showShareDialog(true);
		}
			break;
		case R.id.collect_btn:
			showMenu(false);
			// Collection is requested with the literal "2" and the comment id. Both outcomes show
			// a toast on the host, which has to be a BaseSlideActivity for the cast to succeed.
			new GetApi(mContext).collectComment(new RequestCallback() {
				@Override public void onSuccess(String result) {
					Toast.makeText((BaseSlideActivity) mContext, "收藏成功",
							Toast.LENGTH_SHORT).show();
				}

				@Override public void onFailed(String result) {
					Toast.makeText((BaseSlideActivity) mContext, "网络不给力哦",
							Toast.LENGTH_SHORT).show();
				}
			}, "2", mComEntity.getId());

			break;
		// Tapping the count or the label likes the comment directly and leaves the menu state
		// alone.
		case R.id.ding_num:
		case R.id.ding:
			ding();
			break;
		case R.id.recom_btn:
			showMenu(false);
			// Reply hands over to the listener given at construction.
			mOnShowCommentEditListener.onShow();
			break;
		case R.id.ding_btn:
			showMenu(false);
			ding();
			break;
		case R.id.copy_btn:
			showMenu(false);
			if (mComEntity != null) {
				SystemUtil.copyText(mContext, mComEntity.getContent());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false so the long press is not consumed.
	 */
	@Override public boolean onLongClick(View v) {
		return false;
	}

	@Override public void recycle() {
	}

	/**
	 * The out-animation hides the layout only when it ends, so the menu stays visible while it
	 * slides away.
	 */
	@Override public void onAnimationEnd(Animation animation) {
		isRunningAnim = false;
		if (animation == mOutAnimation) {
			mMenuLayout.setVisibility(View.GONE);
		}
	}

	@Override public void onAnimationRepeat(Animation animation) {
	}

	@Override public void onAnimationStart(Animation animation) {
		isRunningAnim = true;
		// The in-animation makes the menu visible as it starts, so the slide-in can be seen.
		if (animation == mInAnimation) {
			mMenuLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With isShow true the menu toggles: if hidden and idle it is made visible and slid in, and if
	 * visible and idle it is slid out. With isShow false nothing animates here; closing comes from
	 * the rebind. The adapter then records POSITION as iPosition for true and -1 for false, even
	 * when the toggle closed the menu, and rebinds all rows.
	 */
	private void showMenu(boolean isShow) {
		if (isShow) {
			if (mMenuLayout.getVisibility() == View.GONE && !isRunningAnim) {
				mMenuLayout.setVisibility(View.VISIBLE);
				mMenuLayout.startAnimation(mInAnimation);
			} else if (!isRunningAnim) {
				mMenuLayout.startAnimation(mOutAnimation);
			}
		}
		if (mNewsDetailComListAdapter != null) {
			MyLog.e("监听2", "==============》");
			mNewsDetailComListAdapter.isShowMenu = isShow;
			mNewsDetailComListAdapter.POSITION = isShow ? iPosition : -1;
			mNewsDetailComListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns true for every event, so this listener consumes the whole gesture. ACTION_DOWN
	 * records the time and greys the row. UP and CANCEL restore white, and UP also toggles the
	 * menu.
	 */
	@Override public boolean onTouch(View v, MotionEvent event) {
		MyLog.e("监听", "==============》");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			rawTime = System.currentTimeMillis();
			v.setBackgroundResource(R.color.LITTLEGRAY);
			break;
		case MotionEvent.ACTION_MOVE:
			// held longer than 800 ms: toggle the menu
			if (System.currentTimeMillis() - rawTime > 800) {
				showMenu(true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundResource(R.color.WHITE);
			break;
		case MotionEvent.ACTION_UP:
			v.setBackgroundResource(R.color.WHITE);
			showMenu(true);
			break;
		default:
			break;
		}
		return true;
	}
}
