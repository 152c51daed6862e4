/*
 * Shows a team's discussion screen as a two-page ViewPager, with posts at index 0 and microblog
 * entries at index 1, plus a title bar that opens a picker dialog filled from the "data" and
 * "position" intent extras. onCreate builds the animations, then the dialog, then the pages. Page
 * changes flow through onPageSelected into updateView, which records the current index in PAGE and
 * animates the post_item header in or out. onAnimationStart and onAnimationEnd then switch that
 * header's visibility. Clicks go through onClickEvent to posting, daily sign-in, page switching
 * and opening TeamMoreActivity.
 */
package com.weldalia.score.rightmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zipingfang.app.base.ViewUtil;
import com.dralara.score.ui.CustomPopNavigation;
import com.dralara.score.ui.KeyboardLayout;
import com.weldalia.score.R;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.CustomDialogUtil;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.ScrollAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TeamPostActivity extends BaseSlideActivity implements
        CustomPopNavigation.OnCustomPopClickListener, ViewPager.OnPageChangeListener,
        Animation.AnimationListener {
    private CustomDialogUtil mCustomDialogUtil;
    private ViewPager mViewPager;
    /**
     * Page indices; they match the order in which initPage adds the views, so pager indices can be
     * compared with them directly.
     */
    private static final int POST = 0;
    private static final int WEIBO = 1;
    private RelativeLayout mRv_title;
    private TextView mTitle;
    private ViewUtil mViewUtil;
    /**
     * Index of the page last handled by updateView; it is -1 until the first call, which lets
     * updateView skip the show animation on the initial display.
     */
    private int PAGE = -1;
    private PostListView mPostListView;
    private WeiboListView mWeiboListView;
    /**
     * Paired animation sets for collapsing and restoring the post_item header; this activity
     * listens to both so that visibility changes line up with them.
     */
    private ScaleAnimation mDissmissScaleAnimation;
    private TranslateAnimation mDismissTransAnimation;
    private AnimationSet mDismissAnimationSet;
    private ScaleAnimation mShowScaleAnimation;
    private TranslateAnimation mShowTransAnimation;
    private AnimationSet mShowAnimationSet;
    private KeyboardLayout mKeyboardListenRelativeLayout;
    private EditText mContent;
    private TextView mName;
    private LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideContentView(R.layout.activity_post_team);
        // The animations must exist before initPage runs, because initPage calls updateView, which
        // can start them.
        initAnim();
        initDialog();
        initPage();
    }

    private void initAnim() {
        // Dismiss: the height scales from full to zero while the view moves up by a tenth of its
        // own height, both over 300 ms; the show set below runs the same values in reverse.
        mDissmissScaleAnimation = new ScaleAnimation(1f, 1f, 1.0f, 0.0f);
        mDismissTransAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.1f);
        mDismissTransAnimation.setDuration(300);
        mDissmissScaleAnimation.setDuration(300);
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        mDismissAnimationSet = new AnimationSet(false);
        mDismissAnimationSet.addAnimation(mDismissTransAnimation);
        mDismissAnimationSet.addAnimation(mDissmissScaleAnimation);
        // The listener lets onAnimationEnd hide post_item and line2 once the collapse finishes.
        mDismissAnimationSet.setAnimationListener(this);

        mShowScaleAnimation = new ScaleAnimation(1f, 1f, 0f, 1.0f);
        mShowTransAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mShowScaleAnimation.setDuration(300);
        mShowTransAnimation.setDuration(300);
        mShowAnimationSet = new AnimationSet(false);
        mShowAnimationSet.addAnimation(mShowTransAnimation);
        mShowAnimationSet.addAnimation(mShowScaleAnimation);
        mShowAnimationSet.setAnimationListener(this);
    }


    private void initDialog() {
        mCustomDialogUtil = new CustomDialogUtil(mContext, 1);
        ArrayList<ChooseTeamListEntity> chooseTeamListEntities = (ArrayList<ChooseTeamListEntity>) getIntent()
                .getSerializableExtra("data");
        // Defaults to -1, which matches no index, so in that case the title text is left
        // unchanged.
        int position = getIntent().getIntExtra("position", -1);
        ArrayList<ChooseItemEntity> data = new ArrayList<ChooseItemEntity>();
        // Each team entry becomes a ChooseItemEntity carrying only its title; the entry at the
        // passed position also becomes the title text, with a down-arrow appended.
        for (int i = 0; i < chooseTeamListEntities.size(); i++) {
            ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
            chooseItemEntity.title = chooseTeamListEntities.get(i).getTitle();
            data.add(chooseItemEntity);
            if (i == position) {
                mTitle.setText(chooseItemEntity.title + "▼");
            }
        }
        mCustomDialogUtil.setData(data);
        mCustomDialogUtil.setListener(this);
    }

    private void initPage() {
        ArrayList<View> views = new ArrayList<View>();
        mPostListView = new PostListView(mContext);
        // Both pages start loaded with the argument "1"; a successful post later reloads the post
        // page with the same value.
        mPostListView.setData("1");
        mWeiboListView = new WeiboListView(mContext);
        mWeiboListView.setData("1");

        views.add(mPostListView.getView());
        views.add(mWeiboListView.getView());
        ScrollAdapter scrollAdapter = new ScrollAdapter(views);
        mViewPager.setAdapter(scrollAdapter);
        // Marks page 0 as current; because PAGE is still -1, no animation runs and only post_tag
        // is made visible.
        updateView(0);
    }

    private void updateView(int page) {
        // Repeated calls for the current page change nothing visible. Example: starting at 0, a
        // swipe to 1 runs the dismiss set and shows weibo_tag; a swipe back to 0 runs the show set
        // and shows post_tag.
        if (page != PAGE) {
            // Both indicators are cleared first, so after the switch only the selected page's
            // indicator is visible.
            mView.findViewById(R.id.post_tag).setVisibility(View.INVISIBLE);
            mView.findViewById(R.id.weibo_tag).setVisibility(View.INVISIBLE);
            switch (page) {
                case POST:
                    if (PAGE != -1) {
                        mView.findViewById(R.id.post_item).startAnimation(
                                mShowAnimationSet);
                    }
                    mView.findViewById(R.id.post_tag).setVisibility(View.VISIBLE);
                    break;
                case WEIBO:
                    // post_item stays visible while it collapses and is hidden afterwards in
                    // onAnimationEnd.
                    mView.findViewById(R.id.post_item).startAnimation(
                            mDismissAnimationSet);
                    mView.findViewById(R.id.weibo_tag).setVisibility(View.VISIBLE);
                    break;
            }
        }
        PAGE = page;
    }


    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vPager);
        mRv_title = (RelativeLayout) mView.findViewById(R.id.title_part);
        mTitle = (TextView) mView.findViewById(R.id.title);
        mKeyboardListenRelativeLayout = (KeyboardLayout) mView.findViewById(R.id.keyboard);
        mContent = (EditText) mView.findViewById(R.id.post_input);
        // The name field is an EditText held through a TextView reference; the send handler reads
        // its text.
        mName = (EditText) mView.findViewById(R.id.post_name);
    }

    @Override
    protected void addListener() {
        // All of these clicks arrive in onClickEvent, which dispatches on the view id.
        mRv_title.setOnClickListener(this);
        mView.findViewById(R.id.lbutton).setOnClickListener(this);
        mView.findViewById(R.id.l).setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);
        mView.findViewById(R.id.post).setOnClickListener(this);
        mView.findViewById(R.id.here_post).setOnClickListener(this);
        mView.findViewById(R.id.weibo).setOnClickListener(this);
        mView.findViewById(R.id.post_tag).setOnClickListener(this);
        mView.findViewById(R.id.weibo_tag).setOnClickListener(this);
        mView.findViewById(R.id.send_post).setOnClickListener(this);
        mView.findViewById(R.id.com_send_btn).setOnClickListener(this);
        mView.findViewById(R.id.com_cancel_btn).setOnClickListener(this);
        mView.findViewById(R.id.more_post).setOnClickListener(this);
        mKeyboardListenRelativeLayout
                .setOnKeyboardStateChangedListener(new KeyboardLayout.IOnKeyboardStateChangedListener() {
                    public void onKeyboardStateChanged(int state) {
                        // Any keyboard state other than -3 hides the input panel; for -3 the panel
                        // is left as it is.
                        if (state!=-3){
                            mView.findViewById(R.id.keyboard_input_part).setVisibility(View.GONE);
                        }

                    }
                });
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.lbutton:
            case R.id.l:
                exit();
                break;
            case R.id.title_part:
                // The dialog and the bg overlay are shown together; dismiss() hides the overlay
                // again and onMenuItemClick hides the dialog.
                mCustomDialogUtil.setVisible(true);
                mView.findViewById(R.id.bg).setVisibility(View.VISIBLE);
                break;
            case R.id.com_send_btn:
                // Nothing is sent unless User.isLogin reports the user as logged in.
                if (User.getInstance(mContext).isLogin(mContext, true, true)) {
                    String content = mContent.getText().toString();
                    String name = mName.getText().toString();
                    // Both the content and the name must be non-empty; otherwise a hint toast
                    // appears and no request is made.
                    if (!"".equals(content)&&!"".equals(name)) {
                        new UpdateApi(mContext).sendPost(new RequestCallback() {
                            public void onSuccess(String result) {
                                // An accepted response reloads the post list, closes the keyboard
                                // and hides the input panel; a rejected one only shows a failure
                                // toast, so the typed text stays.
                                if (Response.checkReult(mContext, result)) {
                                    Messager.showToast(mContext, R.string.post_suc, Toast.LENGTH_SHORT);
                                    mPostListView.setData("1");
                                    DeviceUtil.closeKeyboard(mContext, mView.getWindowToken());
                                    mView.findViewById(R.id.keyboard_input_part).setVisibility(View.GONE);
                                } else {
                                    Messager.showToast(mContext, R.string.post_failed, Toast.LENGTH_SHORT);
                                }
                            }

                            // Request failures do nothing here, so the input panel stays open.
                            public void onFailed(String result) {
                            }
                        }, content, name);
                    } else {
                        Messager.showToast(mContext, R.string.write_nothing_tip, Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.com_cancel_btn:
                DeviceUtil.closeKeyboard(mContext, mView.getWindowToken());
                mView.findViewById(R.id.keyboard_input_part).setVisibility(View.GONE);
                break;
            case R.id.post:
            case R.id.post_tag:
                // Tab and indicator clicks only move the pager; the visual update then arrives
                // through onPageSelected.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.weibo:
            case R.id.weibo_tag:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.send_post:
                mView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
                break;
            case R.id.here_post:
                // Today's date string is the key checked here, and after a successful sign-in it
                // is stored with the value "1" through saveData.
                String signed = getStringDateShort();
                String signedNum = getData(signed);
                if (User.getInstance(mContext).isLogin(mContext, true, true)) {
                    // A sign-in request is sent only when the stored value for today compares as
                    // the empty-string literal; otherwise an already-signed-in toast is shown.
                    if ("" == signedNum) {
                        new UpdateApi(mContext).signIn(new RequestCallback() {
                            public void onSuccess(String result) {
                                if (Response.checkTalk(mContext, result)) {
                                    Toast.makeText(mContext, "签到成功", Toast.LENGTH_SHORT).show();
                                    // The date is read again at response time rather than reusing
                                    // signed.
                                    saveData(getStringDateShort(), "1");
                                }
                            }

                            public void onFailed(String result) {
                            }
                        });
                    }else {
                        Toast.makeText(mContext, "今天已签到", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.more_post:
                startActivity(new Intent(this, TeamMoreActivity.class));
                break;

        }
    }


    /**
     * 获取现在时间
     *
     * @return 返回短时间字符串格式yyyy-MM-dd
     */
    public static String getStringDateShort() {
        Date currentTime = new Date();
        // The pattern gives a four-digit year and a two-digit month and day, separated by hyphens,
        // in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }


    @Override
    public void onMenuItemClick(int postion) {
        mCustomDialogUtil.setVisible(false);
        mTitle.setText(((ChooseItemEntity) mCustomDialogUtil.getData().get(
                postion)).title
                + "▼");
    }


    @Override
    public void dismiss() {
        mView.findViewById(R.id.bg).setVisibility(View.GONE);
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Every page change, whether swiped or set through setCurrentItem, goes into updateView.
     */
    public void onPageSelected(int arg0) {
        updateView(arg0);
    }

    public void onAnimationEnd(Animation animation) {
        // The sets are compared by identity, so only the collapse set hides post_item and line2.
        if (animation == mDismissAnimationSet) {
            mView.findViewById(R.id.post_item).setVisibility(View.GONE);
            mView.findViewById(R.id.line2).setVisibility(View.GONE);
        }
    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void onAnimationStart(Animation animation) {
        // The header is made visible at the start so that the expand animation plays on a visible
        // view after an earlier collapse hid it.
        if (animation == mShowAnimationSet) {
            mView.findViewById(R.id.post_item).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
        }
    }

}
