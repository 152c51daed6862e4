package com.weldalia.score.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.utils.BitmapLoader;

/**
 * Base of the app's views, shown inside a BaseSlideActivity; the share dialog is the activity's.
 */
public abstract class BaseView implements View.OnClickListener, View.OnTouchListener
{
	protected Context mContext;
	/**
	 * 自定义的布局
	 */
	protected View mView;
	protected BitmapLoader mBitmapLoader;

	/**
	 * Runs loadViewLayout(), findViewById() and setListener() from the constructor, so subclass
	 * hooks execute before subclass field initializers.
	 */
	public BaseView(Context ctx)
	{
		this.mContext = ctx;
		mBitmapLoader = new BitmapLoader(mContext);
		loadViewLayout();
		findViewById();
		setListener();
	}

	public View getView(){

		return mView;
	}

	/**
	 * 设置标题栏, same contract as BaseSlideActivity.setTitle; mView must hold the title bar.
	 */
	public void setTitle(String title, boolean showLeft, boolean showRight, Drawable leftImg, Drawable rightImg,
			String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		BaseSlideActivity.fillTitle(mView, title, showLeft, showRight, leftImg, rightImg, rightText, leftListener,
				rightListener);
	}

	/**
	 * Shows the title text in place of the logo.
	 */
	public void setTitle(String title) {
		TextView titleView = (TextView) mView.findViewById(R.id.title);
		titleView.setText(title);
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	/**
	 * Shows the logo in place of the title text.
	 */
	public void setLogo(Drawable logo) {
		TextView titleView = (TextView) mView.findViewById(R.id.title);
		titleView.setText("");
		titleView.setCompoundDrawablesWithIntrinsicBounds(logo, null, null, null);
	}

	public void setShareContent(String content, int state) {
		((BaseSlideActivity) mContext).setShareContent(content, state);
	}

	public void showShareDialog(boolean isShow) {
		((BaseSlideActivity) mContext).showShareDialog(isShow);
	}

	/**
	 * Same storage as BaseSlideActivity.getData/saveData.
	 */
	public void saveData(String key, String value) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(BaseSlideActivity.XML_DATA,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	@Override
	public void onClick(View v) {

		onClickEvent(v);
	}

	/**
	 * Any touch closes the share dialog; returning false lets the view still handle the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		showShareDialog(false);
		return false;
	}

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void loadViewLayout();

	protected abstract void onClickEvent(View v);

	/**
	 * 回收
	 */
	public abstract void recycle();

}
