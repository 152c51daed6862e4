package com.weldalia.score.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zipingfang.app.util.ShareUtil;
import com.android.zipingfang.app.util.StringUtil;
import com.dralara.score.ui.ShareView;
import com.renribex.slidemenu.SlideMenu;
import com.weldalia.score.R;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;

/**
 * Base of the app's screens: layout activity_main holds a slide menu (left menu, content, right
 * menu) and a guide image above it. Subclasses call setSlideContentView, which shows the content
 * and then runs initView() and addListener().
 */
public abstract class BaseSlideActivity extends Activity implements View.OnClickListener,
		GestureDetector.OnGestureListener {

	/** 新闻分享 (ShareView state 2, layout view_share_normal) */
	public static final int STYLE_NORMAL = 2;
	/** SharedPreferences file of getData/saveData, shared with BaseView.saveData */
	static final String XML_DATA = "data";

	protected Context mContext;
	/**
	 * 内容布局
	 */
	protected View mView;
	protected BitmapLoader mBitmapLoader;
	protected ShareUtil mShareUtil;
	private SlideMenu mSlideMenu;
	private ImageView mGuideImage;
	private Dialog mShareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ActivityManager.getInstance().pushActivity(this);
		mBitmapLoader = new BitmapLoader(mContext);
		initShare();
		setContentView(R.layout.activity_main);
		mSlideMenu = (SlideMenu) findViewById(R.id.slideMenu);
		mGuideImage = (ImageView) findViewById(R.id.slidemenu_image);
		mGuideImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGuideImage.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 各分享平台类型：1 新浪微博，2 QQ，5 微信，3 腾讯微博，6 人人
	 */
	private void initShare() {
		mShareUtil = new ShareUtil(mContext);
		mShareUtil.setApiKey(1, StringUtil.getPropertiesValue(mContext, "sina_appid", ""), "", StringUtil.getPropertiesValue(mContext, "sina_appsecretkey", ""), StringUtil.getPropertiesValue(mContext, "sina_redirecturl", ""));
		mShareUtil.setApiKey(2, StringUtil.getPropertiesValue(mContext, "qq_appid", ""), "", "", "");
		mShareUtil.setApiKey(5, StringUtil.getPropertiesValue(mContext, "wx_appid", ""), "", "", "");
		mShareUtil.setApiKey(3, StringUtil.getPropertiesValue(mContext, "qqwb_appid", ""), StringUtil.getPropertiesValue(mContext, "qqwb_appsecretid", ""), "", "");
		mShareUtil.setApiKey(6, StringUtil.getPropertiesValue(mContext, "renren_appid", ""), StringUtil.getPropertiesValue(mContext, "renren_apikey", ""), StringUtil.getPropertiesValue(mContext, "renren_apisecretkey", ""), "");
	}

	public void setSlideContentView(int layoutResID) {
		setSlideContentView(View.inflate(mContext, layoutResID, null));
	}

	/**
	 * Shows the view as the content, then runs initView() and addListener().
	 */
	public void setSlideContentView(View view) {
		mView = view;
		mSlideMenu.setContent(view);
		initView();
		addListener();
	}

	/**
	 * Adds the view to the left menu at the given child index.
	 */
	public void setLeftView(View view, int index) {
		mSlideMenu.getLeftMenu().addView(view, index);
	}

	/**
	 * Adds the view to the right menu at the given child index.
	 */
	public void setRightView(View view, int index) {
		mSlideMenu.getRightMenu().addView(view, index);
	}

	/**
	 * @param left true opens the left menu, false the right one
	 */
	public void open(boolean left) {
		mSlideMenu.open(left);
	}

	public void close() {
		mSlideMenu.close();
	}

	/**
	 * 设置标题栏 (view_top in the content): a null or empty rightText hides rTitle, a null rightImg
	 * hides rbutton.
	 */
	public void setTitle(String title, boolean showLeft, boolean showRight, Drawable leftImg, Drawable rightImg,
			String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		fillTitle(mView, title, showLeft, showRight, leftImg, rightImg, rightText, leftListener, rightListener);
	}

	/**
	 * Sets the title bar's text only.
	 */
	public void setTitle(String title) {
		((TextView) mView.findViewById(R.id.title)).setText(title);
	}

	static void fillTitle(View view, String title, boolean showLeft, boolean showRight, Drawable leftImg,
			Drawable rightImg, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
		TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(title);
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		View l = view.findViewById(R.id.l);
		View lbutton = view.findViewById(R.id.lbutton);
		l.setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
		lbutton.setBackgroundDrawable(leftImg);
		l.setOnClickListener(leftListener);
		lbutton.setOnClickListener(leftListener);

		View r = view.findViewById(R.id.r);
		View rbutton = view.findViewById(R.id.rbutton);
		TextView rTitle = (TextView) view.findViewById(R.id.rTitle);
		r.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
		rbutton.setBackgroundDrawable(rightImg);
		rbutton.setVisibility(rightImg != null ? View.VISIBLE : View.GONE);
		rTitle.setText(rightText);
		rTitle.setVisibility(rightText != null && !"".equals(rightText) ? View.VISIBLE : View.GONE);
		r.setOnClickListener(rightListener);
		rbutton.setOnClickListener(rightListener);
		rTitle.setOnClickListener(rightListener);
	}

	/**
	 * 引导图：shows the drawable over the whole screen; a tap hides it.
	 */
	public void guide(boolean show, int drawableRes) {
		if (show) {
			mGuideImage.setImageResource(drawableRes);
			mGuideImage.setVisibility(View.VISIBLE);
		} else {
			mGuideImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing until setShareContent has built the dialog at least once.
	 */
	public void showShareDialog(boolean isShow) {
		if (mShareDialog != null) {
			if (isShow) {
				if (!mShareDialog.isShowing()) {
					mShareDialog.show();
				}
			} else {
				if (mShareDialog.isShowing())
					mShareDialog.dismiss();
			}
		}
	}

	/**
	 * Rebuilds the share dialog with the given state. The collect button uses the id the caller
	 * saved just before under "pid" (comment, post) or "tid" (article); it is used once.
	 */
	public void setShareContent(String content, int state) {
		String id = getData("pid");
		if ("".equals(id)) {
			id = getData("tid");
		}
		getSharedPreferences(XML_DATA, Context.MODE_PRIVATE).edit().remove("pid").remove("tid").commit();
		if (content == null) {
			content = "";
		}
		mShareDialog = new Dialog(mContext, R.style.MyDialog_normal);
		ShareView shareView = new ShareView(mContext, mShareUtil);
		shareView.setState(state, "".equals(id) ? null : id, content);
		// Any touch on the share view closes the dialog; returning false lets the button still
		// handle the event.
		shareView.getView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showShareDialog(false);
				return false;
			}
		});
		mShareDialog.setContentView(shareView.getView());
		mShareDialog.getWindow().setGravity(Gravity.CENTER);
		shareView.getView().getLayoutParams().height = DeviceUtil.getScreenHeight(mContext) / 2;
		mShareDialog.setCancelable(true);
		mShareDialog.setCanceledOnTouchOutside(true);
		mShareUtil.setShareContent("", content, "");
	}

	/**
	 * @return the saved value, or the literal "" when the key is absent
	 */
	public String getData(String key) {
		return getSharedPreferences(XML_DATA, Context.MODE_PRIVATE).getString(key, "");
	}

	public void saveData(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences(XML_DATA, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 退出当前页面
	 */
	public void exit() {
		ActivityManager.getInstance().removeActivity(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	protected abstract void initView();

	protected abstract void addListener();

	protected abstract void onClickEvent(View v);
}
