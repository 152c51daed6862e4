package com.renribex.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a left menu, the content and a right menu. The menus lie under the content; opening one
 * slides the content aside by the menu width (4/5 of this view), and a touch on the content that is
 * left in sight closes it again.
 */
public class SlideMenu extends ViewGroup {

	private static final int DURATION = 250;

	private FrameLayout mLeftMenu;
	private FrameLayout mRightMenu;
	private FrameLayout mContent;
	private int mMenuWidth;
	private boolean mOpen;

	public SlideMenu(Context context) {
		this(context, null);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLeftMenu = new FrameLayout(context);
		mRightMenu = new FrameLayout(context);
		mContent = new FrameLayout(context);
		mLeftMenu.setVisibility(View.INVISIBLE);
		mRightMenu.setVisibility(View.INVISIBLE);
		addView(mLeftMenu);
		addView(mRightMenu);
		addView(mContent);
	}

	public FrameLayout getLeftMenu() {
		return mLeftMenu;
	}

	public FrameLayout getRightMenu() {
		return mRightMenu;
	}

	/**
	 * Replaces the content with the given view.
	 */
	public void setContent(View view) {
		mContent.removeAllViews();
		mContent.addView(view);
	}

	/**
	 * @param left true opens the left menu, false the right one
	 */
	public void open(boolean left) {
		mOpen = true;
		mLeftMenu.setVisibility(left ? View.VISIBLE : View.INVISIBLE);
		mRightMenu.setVisibility(left ? View.INVISIBLE : View.VISIBLE);
		mContent.animate().translationX(left ? mMenuWidth : -mMenuWidth).setDuration(DURATION);
	}

	public void close() {
		mOpen = false;
		mContent.animate().translationX(0).setDuration(DURATION).withEndAction(new Runnable() {

			@Override
			public void run() {
				if (!mOpen) {
					mLeftMenu.setVisibility(View.INVISIBLE);
					mRightMenu.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		mMenuWidth = width * 4 / 5;
		int menuWidthSpec = MeasureSpec.makeMeasureSpec(mMenuWidth, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		mLeftMenu.measure(menuWidthSpec, heightSpec);
		mRightMenu.measure(menuWidthSpec, heightSpec);
		mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		mLeftMenu.layout(0, 0, mMenuWidth, height);
		mRightMenu.layout(width - mMenuWidth, 0, width, height);
		mContent.layout(0, 0, width, height);
	}

	/**
	 * While a menu is open, a touch on the content is taken here and closes the menu.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mOpen && ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getX() - mContent.getTranslationX();
			return x >= 0 && x < mContent.getWidth();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mOpen && event.getAction() == MotionEvent.ACTION_UP) {
			close();
		}
		return mOpen;
	}
}
