/*
 * A ListView with a hidden header row and a hidden footer row that the user drags into view, to
 * refresh at the top or load more at the bottom. onScroll records the visible range, and
 * onTouchEvent uses it to pick the active edge. It then moves iHeadState or iFootState among DONE,
 * PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING, setting padding so the row follows the
 * finger. changeHeaderViewByState turns those states into arrow and progress visibility and starts
 * a RefreshAnimThread, which feeds padding steps to mHandler so the row slides open or shut. A
 * caller registers an OnRefreshListener, gets onHeadRefresh or onFootRefresh on release, and calls
 * onRefreshHeadComplete or onRefreshFootComplete to return that side to DONE.
 */
package com.dralara.score.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.utils.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新，上提加载更多的ListView控件，支持多种状态的转换以及显示
 */
public class ExpandableListView extends ListView implements AbsListView.OnScrollListener {
    // 下拉刷新状态
    private int iHeadState;
    private TextView mTxtHeadTip;
    private TextView mTxt_lastUpdatedTextView;
    private ImageView mHeaderArrowImageView;
    private ProgressBar mHeadProgressBar;
    /**
     * Measured height of the head layout; the header is hidden by a top padding of minus this
     * value.
     */
    private int iHeadContentHeight;
    /**
     * Set by onScroll; iLastItemIndex is one past the last visible position, so first 5 with 6
     * visible gives 11, and a total of 11 means the bottom is reached.
     */
    private int iFirstItemIndex;
    private int iLastItemIndex;
    private int iTotalItemIndex;

    /**
     * Shared by the header and footer state fields; REFRESHING is public so callers can pass it to
     * changeState.
     */
    private static final int RELEASE_To_REFRESH = 0;
    private static final int PULL_To_REFRESH = 1;
    public static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int LOADING = 4;

    /**
     * Finger distance is divided by this to get padding, so a 90 px header is fully shown after a
     * 135 px drag.
     */
    private static final float RATIO = 1.5f;

    private LinearLayout mHeadView;
    /**
     * True once a start Y is captured for the current gesture; cleared on ACTION_UP.
     */
    private boolean bHeadRecored;
    /**
     * Set on entering RELEASE_To_REFRESH so that a later drop back to PULL_To_REFRESH plays the
     * reverse arrow rotation once.
     */
    private boolean bHeadBack;
    /**
     * Y where the header drag began; 0 means unset, and ACTION_MOVE then re-captures it.
     */
    private int iHeadStartY;

    // 上滑刷新状态
    private int iFootState;
    private LayoutInflater mInflater;
    private ProgressBar mFooterProgressBar;
    /**
     * True when the list is at its bottom and not at its top; recomputed on each touch and also
     * read by onRefresh and mHandler.
     */
    private boolean bFoot;
    private LinearLayout mFooterView;
    /**
     * Measured height of the foot layout, used the same way as iHeadContentHeight.
     */
    private int iFooterContentHeight;
    private RotateAnimation mAnimation;// 旋转动画
    private RotateAnimation mReverseAnimation;
    private boolean bFootRecored;
    private boolean bFootBack;
    private int iFootStartY;
    private TextView mTxtFooterTip;
    private ImageView mFooterArrowImageView;

    private OnRefreshListener onRefreshListener;
    //个人设置滑动的距离
    private int iMoveY;
    //加载码标识
    private boolean bRefreshHeadable;
    private boolean bRefreshFootable;
    //动画线程
    private RefreshAnimThread mRefreshAnimThread;
    /**
     * Header height is divided by iRefreshAnimSpeed to get the open-animation step;
     * iRefreshAnimFps is the sleep in milliseconds between steps.
     */
    private int iRefreshAnimSpeed = 20;
    private int iRefreshAnimFps = 5;
    private boolean isIdle;
    //方向
    private boolean bHead = true;

    /**
     * Both constructors defer all setup to init.
     */
    public ExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates and measures both rows, hides them with negative padding and attaches them, then
     * registers this list as its own scroll listener and builds the arrow animations. Both sides
     * start DONE and disabled until setonRefreshListener or setRefreshHead/Foot enables them.
     */
    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        //头部与底部的加载菊花
        mHeadView = (LinearLayout) mInflater.inflate(R.layout.head, null);
        mFooterView = (LinearLayout) mInflater.inflate(R.layout.foot, null);
        //加载菊花中的箭头
        mHeaderArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
        // The foot layout uses the same view ids as the head layout, so the footer lookups also
        // use the head_ ids.
        mFooterArrowImageView = (ImageView) mFooterView.findViewById(R.id.head_arrowImageView);
        //加载菊花中的进度条
        mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.head_progressBar);
        //加载菊花中的提示语
        mTxtHeadTip = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
        mTxtFooterTip = (TextView) mFooterView.findViewById(R.id.head_tipsTextView);
        //加载菊花中的最新Text文本
        mTxt_lastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
        //设置加载菊花的大小
        measureView(mHeadView);
        // The row has no parent yet, so measureView supplies the specs that make a measured height
        // available here.
        iHeadContentHeight = mHeadView.getMeasuredHeight();
        // A top padding equal to minus the height pushes the content out of view: with height 80,
        // -80 hides it and 0 shows it fully.
        mHeadView.setPadding(0, -1 * iHeadContentHeight, 0, 0);
        mHeadView.invalidate();
        // Passing isSelectable false keeps taps on this row from acting as item clicks.
        addHeaderView(mHeadView, null, false);
        //设置底部FootView布局
        measureView(mFooterView);
        iFooterContentHeight = mFooterView.getMeasuredHeight();
        mFooterView.setPadding(0, -1 * iFooterContentHeight, 0, 0);
        mFooterView.invalidate();
        addFooterView(mFooterView, null, false);
        //监听滚动事件
        setOnScrollListener(this);
        //箭头动画旋转
        mAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(250);
        //反向旋转动画
        mReverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseAnimation.setDuration(200);
        iHeadState = DONE;
        iFootState = DONE;
        bRefreshHeadable = false;
        bRefreshFootable = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //滑动的位置
        iFirstItemIndex = firstVisibleItem;
        iLastItemIndex = firstVisibleItem + visibleItemCount;
        iTotalItemIndex = totalItemCount;
        // Forwards every scroll with the real counts plus isIdle.
        if (onRefreshListener != null) {
            onRefreshListener.onScrollListener(view, firstVisibleItem, visibleItemCount, totalItemCount, isIdle);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        // Only idle and touch-scroll changes are reported, with zero counts and the idle flag true
        // only for idle; fling changes are ignored.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            if (onRefreshListener != null) {
                onRefreshListener.onScrollListener(arg0, 0, 0, 0, scrollState == OnScrollListener.SCROLL_STATE_IDLE ? true : false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 判断状态
        if (iFirstItemIndex == 0) {
            bHead = true;
            bFoot = false;
        } else if (iLastItemIndex == iTotalItemIndex) {
            bFoot = true;
            bHead = false;
        } else {
            bHead = false;
            bFoot = false;
        }
        MyLog.d("ExpanListview status", "=========>"+bHead+"   "+bFoot);
        // Header handling runs only when enabled and not already refreshing; the event still
        // reaches super at the end, so normal scrolling continues.
        if (bRefreshHeadable) {  //下拉刷新菊花动画处理
            if (iHeadState != REFRESHING) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start Y is taken only at the top; elsewhere the old value stays.
                        if (bHead) {
                            iHeadStartY = (int) event.getY();
                        }
                        if (!bHeadRecored) {
                            bHeadRecored = true;
                            MyLog.d("ExpanListview head","===========>"+iHeadStartY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (bHead) {
                            //个人修正滑动距离
                            iMoveY = (int) ((event.getY() - iHeadStartY) / 2f);
                            MyLog.d("ExpanListview move", "===========>"+iHeadContentHeight+"     "+iMoveY);
                            if (iHeadState != REFRESHING && iHeadState != LOADING) {
                                // Release below the threshold collapses to DONE; release past it
                                // goes to REFRESHING and notifies the listener. PULL is tested
                                // first, and since it becomes DONE, the second test cannot also
                                // fire.
                                if (iHeadState == PULL_To_REFRESH) {
                                    iHeadState = DONE;
                                    changeHeaderViewByState();
                                }
                                if (iHeadState == RELEASE_To_REFRESH) {
                                    iHeadState = REFRESHING;
                                    changeHeaderViewByState();
                                    onRefresh();
                                }
                            }
                        }
                        // Per-gesture values are reset so the next gesture captures a fresh start.
                        iHeadStartY = 0;
                        bHeadRecored = false;
                        bHeadBack = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int tempY = (int) event.getY();
                        if (bHead) {
                            // Reads as (not recorded and at top) or start is 0, so a zeroed start
                            // from the last ACTION_UP is always re-captured.
                            if (!bHeadRecored && iFirstItemIndex == 0 || iHeadStartY == 0) {
                                bHeadRecored = true;
                                iHeadStartY = tempY;
                            }
                            if (iHeadState != REFRESHING && bHeadRecored && iHeadState != LOADING) {
                                if (iHeadState == RELEASE_To_REFRESH) {
                                    // Keeps the list pinned at the top while the header stretches.
                                    setSelection(0);
                                    // Pulling back under the threshold returns to PULL_To_REFRESH;
                                    // going back to or above the start ends in DONE.
                                    if (((tempY - iHeadStartY) / RATIO < iHeadContentHeight) && (tempY - iHeadStartY) > 0) {
                                        iHeadState = PULL_To_REFRESH;
                                        changeHeaderViewByState();
                                    } else if (tempY - iHeadStartY <= 0) {
                                        iHeadState = DONE;
                                        changeHeaderViewByState();
                                    }
                                }
                                if (iHeadState == PULL_To_REFRESH) {
                                    setSelection(0);
                                    // With a 90 px header, a drag of 135 px gives 135 / 1.5 = 90
                                    // and switches to RELEASE_To_REFRESH.
                                    if ((tempY - iHeadStartY) / RATIO >= iHeadContentHeight) {
                                        iHeadState = RELEASE_To_REFRESH;
                                        bHeadBack = true;
                                        changeHeaderViewByState();
                                    } else if (tempY - iHeadStartY <= 0) {
                                        iHeadState = DONE;
                                        changeHeaderViewByState();
                                    }
                                }
                                // From DONE, any downward movement starts a pull.
                                if (iHeadState == DONE) {
                                    if (tempY - iHeadStartY > 0) {
                                        iHeadState = PULL_To_REFRESH;
                                        changeHeaderViewByState();
                                    }
                                }
                                if (iHeadState == PULL_To_REFRESH || iHeadState == RELEASE_To_REFRESH) {
                                    // Padding is distance / RATIO minus height: with height 90, a
                                    // 60 px drag gives 40 - 90 = -50 (partly shown) and 180 px
                                    // gives 120 - 90 = 30 (gap above).
                                    mHeadView.setPadding(0, (int) ((tempY - iHeadStartY) / RATIO - iHeadContentHeight), 0, 0);
                                }
                            }
                        }
                        break;
                }
            }
        }
        // Footer handling mirrors the header, with distance measured upward as start minus current
        // Y.
        if (bRefreshFootable) {   //上拉加载菊花动画处理

            if (iFootState != REFRESHING) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (bFoot) {
                            iFootStartY = (int) event.getY();
                        }
                        if (!bFootRecored) {
                            bFootRecored = true;
                            MyLog.d("ExpanListview foot","===========>"+iFootStartY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        if (bFoot) {
                            // Half the upward drag, e.g. start 800 and release 600 gives 100.
                            iMoveY = (int) ((iFootStartY - event.getY()) / 2f);
                            MyLog.d("ExpanListview move", "===========>"+iFooterContentHeight+"     "+iMoveY);
                            // Falls back to the measured height if the stored one has gone
                            // negative.
                            if (iFooterContentHeight < 0) {
                                iFooterContentHeight = mFooterView.getMeasuredHeight();
                            }

                            if (iFootState != REFRESHING && iFootState != LOADING) {
                                if (iFootState == PULL_To_REFRESH) {
                                    iFootState = DONE;
                                    // The same update method handles the footer, since
                                    // changeHeaderViewByState applies both states on every call.
                                    changeHeaderViewByState();
                                }
                                if (iFootState == RELEASE_To_REFRESH) {
                                    iFootState = REFRESHING;
                                    changeHeaderViewByState();
                                    onRefresh();
                                }
                            }
                        }

                        iFootStartY = 0;
                        bFootRecored = false;
                        bFootBack = false;

                        break;
                    case MotionEvent.ACTION_MOVE:
                        int tempY = (int) event.getY();
                        if (bFoot) {
                            // Unlike the header, the start is captured whenever it is unrecorded
                            // or zero, with no list-position test.
                            if (!bFootRecored || iFootStartY == 0) {
                                bFootRecored = true;
                                iFootStartY = tempY;
                            }
                            if (iFootState != REFRESHING && bFootRecored && iFootState != LOADING) {
                                if (iFootState == RELEASE_To_REFRESH) {
                                    // Keeps the bottom rows in view while the footer stretches.
                                    setSelection(iLastItemIndex);
                                    if (((iFootStartY - tempY) / RATIO < iFooterContentHeight) && (iFootStartY
                                            - tempY) > 0) {
                                        iFootState = PULL_To_REFRESH;
                                        changeHeaderViewByState();
                                    }
                                    //往下拉
                                    else if (iFootStartY - tempY <= 0) {
                                        iFootState = DONE;
                                        changeHeaderViewByState();
                                    }
                                }
                                if (iFootState == PULL_To_REFRESH) {
                                    setSelection(iLastItemIndex);
                                    // With a 60 px footer, an upward drag of 90 px reaches 90 /
                                    // 1.5 = 60 and arms the load.
                                    if ((iFootStartY - tempY) / RATIO >= iFooterContentHeight) {
                                        iFootState = RELEASE_To_REFRESH;
                                        bFootBack = true;
                                        changeHeaderViewByState();
                                    }
                                    //往下拉
                                    else if (iFootStartY - tempY <= 0) {
                                        iFootState = DONE;
                                        changeHeaderViewByState();
                                    }
                                }

                                if (iFootState == DONE) {
                                    if (iFootStartY - tempY > 0) {
                                        iFootState = PULL_To_REFRESH;
                                        changeHeaderViewByState();
                                    }
                                }

                                if (iFootState == PULL_To_REFRESH) {
                                    // Both PULL and RELEASE give the same top padding, upward
                                    // distance / RATIO minus height: 30 px up on a 60 px footer
                                    // gives 20 - 60 = -40.
                                    mFooterView.setPadding(0, (int) (-1 * iFooterContentHeight + (iFootStartY - tempY) / RATIO), 0, 0);
                                }

                                if (iFootState == RELEASE_To_REFRESH) {
                                    mFooterView.setPadding(0, (int) ((iFootStartY - tempY) / RATIO - iFooterContentHeight), 0, 0);
                                }

                            }
                        }
                        break;
                }
            }
        }
        // The event always goes on to the ListView, and its result is returned.
        return super.onTouchEvent(event);
    }

    // 当状态改变时候，调用该方法，以更新界面
    private void changeHeaderViewByState() {
        //下拉部分
        switch (iHeadState) {
            // Both switches run on every call, so a change to either side re-applies the view for
            // the other side as well.
            case RELEASE_To_REFRESH:
                mHeaderArrowImageView.setVisibility(View.VISIBLE);
                mHeadProgressBar.setVisibility(View.GONE);
                mHeaderArrowImageView.clearAnimation();
                // Turns the arrow to show that releasing will refresh.
                mHeaderArrowImageView.startAnimation(mAnimation);
                break;
            case PULL_To_REFRESH:
                mHeadProgressBar.setVisibility(View.GONE);
                mTxtHeadTip.setVisibility(View.GONE);
                mHeaderArrowImageView.clearAnimation();
                mHeaderArrowImageView.setVisibility(View.VISIBLE);
                // 是由RELEASE_To_REFRESH状态转变来的
                if (bHeadBack) {
                    bHeadBack = false;
                    mHeaderArrowImageView.clearAnimation();
                    mHeaderArrowImageView.startAnimation(mReverseAnimation);
                }
                break;
            case REFRESHING:
                // Only the reference to any earlier thread is dropped; a new thread starts below.
                if (mRefreshAnimThread != null) {
                    mRefreshAnimThread = null;
                }
                // A header still partly hidden, as after reLoad, is shown fully, and iMoveY is set
                // to its height. The thread's single step then lands at padding -(h - h + 0) = 0.
                if (mHeadView.getPaddingTop()<0) {
                    mHeadView.setPadding(0, 0, 0, 0);
                    iMoveY = iHeadContentHeight;
                }
                // This mode moves the header to fully open: steps start at the header height and
                // are clamped in mHandler to iMoveY - height. With h 90 and iMoveY 150, the first
                // step gives -(90 - 150 + 60) = 0.
                mRefreshAnimThread = new RefreshAnimThread(PULL_To_REFRESH);
                mRefreshAnimThread.start();
                mHeadProgressBar.setVisibility(View.VISIBLE);
                mHeaderArrowImageView.clearAnimation();
                mHeaderArrowImageView.setVisibility(View.GONE);
                break;
            case DONE:
                // Collapses only a fully open header. With bHead the collapse mode steps i from 0
                // to iMoveY, two per pass, and padding is -(h - iMoveY + i); with h and iMoveY
                // both 90 that goes 0, -2, … down to -90.
                if (mHeadView.getPaddingTop()==0) {
                    if (bHead) {
                        if (mRefreshAnimThread != null) {
                            mRefreshAnimThread = null;
                        }
                        mRefreshAnimThread = new RefreshAnimThread(REFRESHING);
                        mRefreshAnimThread.start();
                    } else {
                        mHeadView.setPadding(0, -1 * iFooterContentHeight, 0, 0);
                    }
                }
                mHeaderArrowImageView.clearAnimation();
                // Restores the arrow image for the next pull.
                mHeaderArrowImageView.setImageResource(R.drawable.image_progress_loading);
                break;
        }
        //上拉部分
        switch (iFootState) {
            // The footer uses the reverse rotation on arming and the forward one on backing off,
            // the opposite of the header.
            case RELEASE_To_REFRESH:
                mFooterArrowImageView.setVisibility(View.VISIBLE);
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterArrowImageView.clearAnimation();
                mFooterArrowImageView.startAnimation(mReverseAnimation);
                break;
            case PULL_To_REFRESH:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterArrowImageView.clearAnimation();
                mFooterArrowImageView.setVisibility(View.VISIBLE);
                // 是由RELEASE_To_REFRESH状态转变来的
                if (bFootBack) {
                    bFootBack = false;
                    mFooterArrowImageView.clearAnimation();
                    mFooterArrowImageView.startAnimation(mAnimation);
                }
                break;

            // Starts the same thread type; mHandler applies steps to the footer only while bFoot
            // is set.
            case REFRESHING:
                if (mRefreshAnimThread != null) {
                    mRefreshAnimThread = null;
                }
                mRefreshAnimThread = new RefreshAnimThread(PULL_To_REFRESH);
                mRefreshAnimThread.start();
                mFooterProgressBar.setVisibility(View.VISIBLE);
                mFooterArrowImageView.clearAnimation();
                mFooterArrowImageView.setVisibility(View.GONE);
                break;
            case DONE:
                // At the bottom the footer collapses through the animation on its bottom padding;
                // elsewhere that padding jumps straight to minus the height.
                if (bFoot) {
                    if (mRefreshAnimThread != null) {
                        mRefreshAnimThread = null;
                    }
                    mRefreshAnimThread = new RefreshAnimThread(REFRESHING);
                    mRefreshAnimThread.start();
                } else {
                    mFooterView.setPadding(0, 0, 0, -1 * iFooterContentHeight);
                }

                mFooterProgressBar.setVisibility(View.GONE);
                mFooterArrowImageView.clearAnimation();
                mFooterArrowImageView.setImageResource(R.drawable.image_progress_loading);
                break;
        }
    }

    /**
     * Registers the callback and enables or disables each side in one call.
     */
    public void setonRefreshListener(OnRefreshListener onRefreshListener, boolean refreshable, boolean footRefreshible) {
        this.onRefreshListener = onRefreshListener;
        bRefreshHeadable = refreshable;
        bRefreshFootable = footRefreshible;
    }

    /**
     * Ends a header refresh; a fully open header then animates closed through the DONE branch.
     */
    public void onRefreshHeadComplete() {
        iHeadState = DONE;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        format.format(new Date());
        changeHeaderViewByState();
    }


    /**
     * Ends a footer load the same way through the DONE branch.
     */
    public void onRefreshFootComplete() {
        iFootState = DONE;
        changeHeaderViewByState();
    }

    /**
     * Starts a header refresh from code: scrolls to top, forces REFRESHING, shows the header and
     * notifies. onRefresh reads bHead from the last touch, which is true before any touch.
     */
    public void reLoad() {
        setSelection(0);
        changeState(REFRESHING);
        changeHeaderViewByState();
        onRefresh();
    }

    private void onRefresh() {
        // onTouchEvent never sets both flags, so at most one callback runs, and none when both are
        // false.
        if (onRefreshListener != null) {
            // Runs the callback for the side whose flag is set.
            if (bHead) {
                onRefreshListener.onHeadRefresh(this);
            }
            if (bFoot) {
                onRefreshListener.onFootRefresh(this);
            }
        }
    }

    /**
     * “估计”headView的width以及height
     */
    private void measureView(View child) {
        // Uses the row's own params, or else match-parent width and wrap-content height; the width
        // spec comes from a zero-size parent with no padding.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A fixed positive height is measured exactly; wrap or match uses UNSPECIFIED so the row
        // reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Sets only the header state and updates no views; reLoad follows it with
     * changeHeaderViewByState.
     */
    public void changeState(int state) {
        iHeadState = state;
    }

    /**
     * Overload that accepts a BaseAdapter and passes it to ListView.
     */
    public void setAdapter(BaseAdapter adapter) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        format.format(new Date());
        super.setAdapter(adapter);
    }

    /**
     * Enables or disables header pulls without changing the listener.
     */
    public void setRefreshHead(boolean refreshHead) {
        bRefreshHeadable = refreshHead;
    }

    /**
     * Enables or disables footer pulls without changing the listener.
     */
    public void setRefreshFoot(boolean refreshFoot) {
        bRefreshFootable = refreshFoot;
    }

    /**
     * A worker that sleeps between steps and sends arg1 = step and arg2 = mode to mHandler,
     * touching no views itself; state picks the mode, not the list's state.
     */
    class RefreshAnimThread extends Thread {
        int state;

        public RefreshAnimThread(int state) {
            this.state = state;
        }

        @Override
        public void run() {
            switch (state) {
                case PULL_To_REFRESH:
                    // Each pass adds height / iRefreshAnimSpeed plus the loop's one, so 90 / 20 =
                    // 4 gives steps of 5; if iMoveY is below the height, no step is sent.
                    for (int i = iHeadContentHeight; i <= iMoveY; i++) {
                        try {
                            Thread.sleep(iRefreshAnimFps);
                            MyLog.d("ExpanListview height","============>"+iMoveY+"   "+i);
                            Message message = new Message();
                            message.arg1 = i;
                            message.arg2 = state;
                            mHandler.sendMessage(message);
                            i = i + (iHeadContentHeight / iRefreshAnimSpeed);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case REFRESHING:
                    // The extra increment makes each pass advance i by 2.
                    for (int i = 0; i <= iMoveY; i++) {
                        try {
                            Thread.sleep(iRefreshAnimFps);
                            MyLog.d("ExpanListview height", "============>"+iMoveY+"   "+i);

                            Message message = new Message();
                            message.arg1 = i;
                            message.arg2 = state;
                            mHandler.sendMessage(message);
                            i++;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            // No Runnable target is given, so super.run() adds no work.
            super.run();
        }
    }

    /**
     * Created without an explicit Looper, so it handles messages on the thread that built the
     * list, where the padding changes are applied.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (bHead) {
                if (msg.arg2 == PULL_To_REFRESH) {
                    // Capping the step at iMoveY - height makes the final padding 0, fully open.
                    if (msg.arg1 >= (iMoveY - iHeadContentHeight)) {
                        msg.arg1 = iMoveY - iHeadContentHeight;
                    }
                    mHeadView.setPadding(0, -1 * (iHeadContentHeight - iMoveY + msg.arg1), 0, 0);
                } else {
                    // Caps iMoveY at the header height so the collapse ends at exactly minus the
                    // height.
                    if (iMoveY > iHeadContentHeight) {
                        iMoveY = iHeadContentHeight;
                    }
                    mHeadView.setPadding(0, -1 * (iHeadContentHeight - iMoveY + msg.arg1), 0, 0);
                }
            }
            // The footer uses the same formulas on its bottom padding.
            if (bFoot) {
                if (msg.arg2 == PULL_To_REFRESH) {
                    if (msg.arg1 >= (iMoveY - iFooterContentHeight)) {
                        msg.arg1 = iMoveY - iFooterContentHeight;
                    }
                    mFooterView.setPadding(0, 0, 0, -1 * (iFooterContentHeight - iMoveY + msg.arg1));
                } else {
                    if (iMoveY > iFooterContentHeight) {
                        iMoveY = iFooterContentHeight;
                    }
                    mFooterView.setPadding(0, 0, 0, -1 * (iFooterContentHeight - iMoveY + msg.arg1));
                }
            }
        }
    };

    /**
     * Callbacks for the two refresh triggers and for scroll reports.
     */
    public interface OnRefreshListener {
        public void onHeadRefresh(View view);

        public void onFootRefresh(View view);

        /**
         * Called from onScroll with real counts and from onScrollStateChanged with zero counts and
         * the idle flag.
         */
        public void onScrollListener(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, boolean isIdle);
    }
}
