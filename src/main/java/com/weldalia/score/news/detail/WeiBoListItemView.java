/*
 * One row of a comment or feed list: it shows an entry's name, date, count and avatar, lays out
 * its content items as pictures, video tiles or text, and owns a sliding action menu with share,
 * collect, reply, ding and copy buttons. A touch on the row toggles the menu through showMenu, and
 * the in and out animations report back through the listener methods, which set the menu's
 * visibility and the isRunningAnim flag. Each row works with either a NewsDetailComListAdapter or
 * a WeiboListAdapter, chosen by constructor, and compares its position with that adapter's
 * POSITION to close menus on other rows. setData and setcontent read views located by
 * findViewById, so those lookups must come first.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zipingfang.app.util.DeviceUtil;
import com.android.zipingfang.app.util.ShareUtil;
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
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.utils.OnShowCommentEditListener;
import com.weldalia.score.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own animation, long-click and touch listener, so the row drives its menu animations
 * itself. Only one of the two adapter fields is set, depending on the constructor, and the other
 * stays null.
 */
public class WeiBoListItemView extends BaseView implements
        Animation.AnimationListener, View.OnLongClickListener, View.OnTouchListener {

    private TextView mName;

    private TextView mDate;

    private TextView mContent;

    private TextView mDingnum;

    /**
     * Filled by the first setData call and not replaced after that; ding, share, collect and copy
     * all read its id or content.
     */
    private ComEntity mComEntity;

    private TextView mDing;

    private ImageView mIcon;

    private Animation mInAnimation;

    private Animation mOutAnimation;

    private LinearLayout mMenuLayout;

    /**
     * True from onAnimationStart to onAnimationEnd; while it is set, showMenu and setData start no
     * new menu animation.
     */
    private boolean isRunningAnim;

    private NewsDetailComListAdapter mNewsDetailComListAdapter;
    
    private WeiboListAdapter mWeiboListAdapter;

    /**
     * This row's index in the adapter's data; it is compared with the adapter's POSITION and used
     * to index getData() when the count changes.
     */
    private int iPosition;

    private OnShowCommentEditListener mOnShowCommentEditListener;

    /**
     * Constructor for the news-detail comment list, and the only one that sets the reply listener.
     */
    public WeiBoListItemView(Context ctx, NewsDetailComListAdapter newsDetailComListAdapter,
            OnShowCommentEditListener onShowCommentEditListener) {
        super(ctx);
        mNewsDetailComListAdapter = newsDetailComListAdapter;
        mOnShowCommentEditListener = onShowCommentEditListener;
    }


    /**
     * Constructor for the WeiboListAdapter feed; mNewsDetailComListAdapter and
     * mOnShowCommentEditListener stay null.
     */
    public WeiBoListItemView(Context ctx, WeiboListAdapter weiboListAdapter) {
        super(ctx);
        mWeiboListAdapter = weiboListAdapter;
    }

    /**
     * 设置数据
     *
     * @param comEntity
     */
    public void setData(ComEntity comEntity, int position) {
        iPosition = position;
        // When the adapter's POSITION names another row and this row's menu is visible and not
        // animating, the menu slides out. Example: POSITION is 3, this view is bound at position 5
        // with its menu open, so the out animation runs and onAnimationEnd sets the menu to GONE.
        if (((mNewsDetailComListAdapter != null && mNewsDetailComListAdapter.POSITION != iPosition) || (mWeiboListAdapter != null && mWeiboListAdapter.POSITION != iPosition))
                && mMenuLayout.getVisibility() == View.VISIBLE
                && !isRunningAnim) {
            mMenuLayout.startAnimation(mOutAnimation);
        }
        // Only the first call binds the entity; later calls reuse the texts, avatar and content
        // already shown.
        if (mComEntity == null) {
            mComEntity = comEntity;
            mName.setText(mComEntity.getName());
            // The date must contain a space; a value "D T" is shown as "T" over "D". With no
            // space, index 1 does not exist and the call throws.
            String[] datasStrings = mComEntity.getDate().split(" ");
            mDate.setText(datasStrings[1] + "\n" + datasStrings[0]);
            mDingnum.setText(mComEntity.getDingnum());
            // The tag records which URL this ImageView is waiting for, so the asynchronous
            // callback can check that the image still belongs to it.
            mIcon.setTag(mComEntity.getIcon());
            setcontent(mComEntity.getContents());
            // A non-null return is used at once, while the callback handles an image that is
            // delivered later; both paths set the avatar as the background.
            Bitmap bitmap = mBitmapLoader.loadBitmap(mIcon,
                    comEntity.getIcon(), new BitmapLoader.ImageCallBack() {

                        @Override
                        public void imageLoad(ImageView imageView,
                                Bitmap bitmap, String imageUrl) {
                            if (bitmap != null
                                    && imageView.getTag() == imageUrl) {
                                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        }
                    }, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),
                    false, -1);
            if (bitmap != null) {
                mIcon.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }

        }
    }

    @Override
    protected void loadViewLayout() {
        // Inflated without a parent; every lookup in findViewById and setcontent searches this
        // view.
        mView = View.inflate(mContext, R.layout.weibo_view_news_detail_comlist_item, null);
    }

    @Override
    protected void findViewById() {
        // Both animations are created here, and setListener attaches this as their listener, so
        // findViewById has to run before setListener.
        mInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_in);
        mOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
        mName = (TextView) mView.findViewById(R.id.name);
        mDate = (TextView) mView.findViewById(R.id.date);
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
        // onTouch returns true, so touches on the row never reach its own click and long-click
        // handling, and the menu is toggled from onTouch instead.
        mView.setOnTouchListener(this);
        mView.setOnLongClickListener(this);
        mView.setOnClickListener(this);
    }

    /**
     * Sends the ding request for the bound entity's id. On success the shown count goes up by one,
     * and the same value is written into the adapter's entity at iPosition so a later rebind shows
     * it. Failures are ignored.
     */
    private void ding() {
        UpdateApi updateApi = new UpdateApi(mContext);
        updateApi.dingComment(new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                boolean isResult = Response.getDingComment(mContext, result);
                if (isResult
                        && mDingnum.getText().toString() != null) {
                    // Empty text counts as zero: "" becomes 0 and is shown as "1", and "7" becomes
                    // "8". Text that is not a number makes Integer.valueOf throw.
                    int num = (mDingnum.getText().toString().equals("") ? 0 : Integer.valueOf(mDingnum.getText().toString()));
                    mDingnum.setText(String.valueOf(num+1));
                    // Both adapters are checked because only the one passed to the constructor is
                    // non-null.
                    if (mNewsDetailComListAdapter != null) {
                        mNewsDetailComListAdapter.getData().get(iPosition)
                                .setDingnum(String.valueOf(num+1));
                    }
                    if (mWeiboListAdapter != null) {
                        mWeiboListAdapter.getData().get(iPosition)
                                .setDingnum(String.valueOf(num+1));
                    }
                }
            }

            @Override
            public void onFailed(String result) {

            }
        }, mComEntity.getId());

    }

    /**
     * Each entry becomes a picture, a video tile or a text view, followed by a spacer. An empty
     * list adds nothing, and views are only ever appended to the content layout.
     */
    public void setcontent(List<String> datas){
        LinearLayout layout = (LinearLayout)mView.findViewById(R.id.content);
        if(datas.size() > 0){
            for(int i = 0; i<datas.size(); i++){
                View view = new View(mContext);
                String data = datas.get(i);
                // An entry is a picture when it contains jpg, png or gif and no video marker. So
                // "a.jpg" becomes a picture, but an entry holding both "clip.mp4" and "cover.jpg"
                // goes to the video branch because of the mp4.
                if ((data.contains("jpg") || data.contains("png") || data.contains("gif")) && !data.contains("mp4") && !data.contains("v.m3u8")) {
                    ImageView img = new ImageView(mContext);
                    // Pictures are two thirds of the screen width and one third of its height.
                    img.setLayoutParams(new LinearLayout.LayoutParams(
                            DeviceUtil.getScreenWidth(mContext) / 3
                                    * 2,
                            DeviceUtil.getScreenHeight(mContext) / 3));
                    String imageUrl = data;
                    Bitmap bitmap = mBitmapLoader
                            .loadBitmap(img, imageUrl, new BitmapLoader.ImageCallBack() {

                                @Override
                                public void imageLoad(ImageView imageView,
                                        Bitmap bitmap, String imageUrl) {
                                    if (bitmap != null) {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            },
                            FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),
                            false, 1);
                    if (bitmap != null) {
                        img.setImageBitmap(bitmap);
                    }
                    // The picture's index in mIcons matches its URL's index in mIconPaths;
                    // onClickEvent relies on this to open the viewer at the tapped picture.
                    img.setOnClickListener(this);
                    mIconPaths.add(imageUrl);
                    mIcons.add(img);
                    layout.addView(img);
                }else{
                    if(data.contains(".mp4") || data.contains("v.m3u8")){
                    	View view2 = View.inflate(mContext, R.layout.view_news_detail_video, null);
                    	// entry format: video path and thumbnail path separated by a double quote
                    	String[] videos = data.split("\"");
                    	// Only a well-formed "path\"thumb" entry records a path. A malformed entry
                    	// still adds view2 to the layout but to neither mVideos nor mVidoePaths, so
                    	// the two lists stay in step by index.
                    	if(videos.length == 2)
                    	{
                    		String path = videos[0];
                    		// The thumbnail URL is Constants.HOST_ICON followed by the part after
                    		// the quote.
                    		String thumb = Constants.HOST_ICON + videos[1];
                    		ImageView img = (ImageView) view2.findViewById(R.id.play_bg);
                    		view2.setOnClickListener(this);
                			mVidoePaths.add(path);
                			mVideos.add(view2);
                    		Bitmap bitmap =  mBitmapLoader.loadBitmap(img, thumb, new BitmapLoader.ImageCallBack() {

                                @Override
                                public void imageLoad(ImageView imageView,
                                        Bitmap bitmap, String imageUrl) {
                                    if (bitmap != null) {
                                    	imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));                                    
                                    }
                                }
                            },
                            FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),
                            false, 1);
                    		if (bitmap != null) {
                    			img.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                    	}
                    	layout.addView(view2);
                    }else{
                        // Any entry that is neither a picture nor a video is shown as plain black
                        // text at size 14 with 1.5 line spacing.
                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT));
                        textView.setText(data);
                        textView.setLineSpacing(1.0f, 1.5f);
                        textView.setTextColor(Color.BLACK);
                        textView.setTextSize(14);
                        textView.setText(data);
                        layout.addView(textView);      
                    }
                }
                // A spacer 10 pixels tall follows every entry, whatever its kind.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 10));
                layout.addView(view);
            }
        }
    }

    private ShareUtil mShareUtil;

    /**
     * Parallel to mVideos: the path at index i plays when the tile at index i is clicked.
     */
    private ArrayList<String> mVidoePaths = new ArrayList<String>();
    
    /**
     * Parallel to mIcons, and passed whole to the picture viewer.
     */
    private ArrayList<String> mIconPaths = new ArrayList<String>();

    private ArrayList<View> mIcons = new ArrayList<View>();
    private ArrayList<View> mVideos = new ArrayList<View>();


    /**
     * The clicked view is checked in turn against the row, every picture and every video tile by
     * identity, and then its id goes through the switch. A single click can therefore match more
     * than one check.
     */
    @Override
    protected void onClickEvent(View view) {
        if (view == mView) {
            showMenu(false);
        }

        for (int i = 0; i < mIcons.size(); i++) {
            if (mIcons.get(i) == view) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShowPicActivity.class);
                // The whole URL list and the clicked index are passed, so the viewer opens at the
                // tapped picture.
                intent.putStringArrayListExtra("photos", mIconPaths);
                intent.putExtra("position", i);
                mContext.startActivity(intent);
            }
        }
        
        for (int i = 0; i < mVideos.size(); i++) {
            if (mVideos.get(i) == view) {
            	// The action given to the constructor is replaced by ACTION_VIEW; typing the data
            	// as video/mp4 lets the system pick a player for the path.
            	Intent it = new Intent("com.cooliris.media.MovieView");
            	it.setAction(Intent.ACTION_VIEW);
            	it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
            	Uri data = Uri.parse(mVidoePaths.get(i));  
            	
            	MyLog.e("视频播放地址", "==========>" + mVidoePaths.get(i));
            	it.setDataAndType(data, "video/mp4");
            	mContext.startActivity(it);
            }
        }
        
        switch (view.getId()) {
            case R.id.share_btn:
                showMenu(false);
                // The comment id is saved under "pid" before the share content is set and the
                // share dialog is shown.
                saveData("pid", mComEntity.getId());
                setShareContent("", BaseSlideActivity.STYLE_NORMAL);
                showShareDialog(true);
                break;
            case R.id.collect_btn:
            	GetApi getApi = new GetApi(mContext);
                // The toasts cast mContext to BaseSlideActivity, so this row must be created with
                // such an activity as its context.
                getApi.collectComment(new RequestCallback() {

                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText((BaseSlideActivity) mContext, "收藏成功",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(String result) {
                        Toast.makeText((BaseSlideActivity) mContext, "网络不给力哦",
                                Toast.LENGTH_SHORT).show();
                    }
                }, "2", mComEntity.getId());
                showMenu(false);
                break;
            // Tapping the count or its label sends the ding request without touching the menu.
            case R.id.ding_num:
            case R.id.ding:
                ding();
                break;
            case R.id.recom_btn:
                // The listener is only set by the NewsDetailComListAdapter constructor; the team
                // weibo feed has no reply input.
                if (mOnShowCommentEditListener != null) {
                    mOnShowCommentEditListener.onShow();
                }
                showMenu(false);
                break;
            case R.id.ding_btn:
                showMenu(false);
                ding();
                break;
            case R.id.copy_btn:
                showMenu(false);
                // Copies the entity's content to the clipboard only when an entity has been bound.
                if (mComEntity != null) {
                    SystemUtil.copyText(mContext, mComEntity.getContent());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, so a long press is not consumed here.
        return false;
    }

    @Override
    public void recycle() {
        // Only the picture list is cleared; the URL and video lists keep their entries.
        mIcons.clear();
        System.gc();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared first, so showMenu can start the next animation. Only the out
        // animation hides the menu.
        isRunningAnim = false;
        if (animation == mOutAnimation) {
            mMenuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The in animation makes the menu visible as it starts, which matches what showMenu has
        // already set.
        isRunningAnim = true;
        if (animation == mInAnimation) {
            mMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With true, the call toggles the menu: a hidden, idle menu is shown and slides in, a visible,
     * idle one slides out, and nothing starts during an animation. With false, no animation starts
     * here. Only the news adapter then records the state, with POSITION set to this row or to -1,
     * and is told to refresh; setData then slides out any open menu whose row differs from
     * POSITION.
     */
    private void showMenu(boolean isShow) {
        if (isShow) {
            if (mMenuLayout.getVisibility() == View.GONE
                    && !isRunningAnim) {
                mMenuLayout.setVisibility(View.VISIBLE);
                mMenuLayout.startAnimation(mInAnimation);
            } else if (!isRunningAnim) {
                mMenuLayout.startAnimation(mOutAnimation);
            }
        }
        if (mNewsDetailComListAdapter != null) {
        	MyLog.e("监听2", "==============》");
            mNewsDetailComListAdapter.isShowMenu = isShow;
            mNewsDetailComListAdapter.POSITION = isShow ? iPosition
                    : -1;// 这个是当初始界面改变时，就让当前的界面的POSITION保存为-1
            mNewsDetailComListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Time of the last ACTION_DOWN in milliseconds, used to measure how long the finger has been
     * held.
     */
    private long rawTime;

    /**
     * Set once a hold has toggled the menu during the current gesture, and reset on every
     * ACTION_DOWN.
     */
    private boolean isHoldHandled;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	MyLog.e("监听", "==============》");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rawTime = System.currentTimeMillis();
                isHoldHandled = false;
                // Grey background while pressed; ACTION_UP and ACTION_CANCEL restore white.
                v.setBackgroundResource(R.color.LITTLEGRAY);
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundResource(R.color.WHITE);
                // A lift of the finger toggles the menu unless a hold already did, so a tap alone
                // opens or closes it.
                if (!isHoldHandled) {
                    showMenu(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断时间
                if (!isHoldHandled && System.currentTimeMillis() - rawTime > 800) {
                    isHoldHandled = true;
                    showMenu(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the background without toggling the menu.
                v.setBackgroundResource(R.color.WHITE);
                break;
            default:
                break;
        }

        // Every touch event is consumed, so the list gets no clicks on this row's view.
        return true;
    }
}
