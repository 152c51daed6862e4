/*
 * Shows one news article: it reads the article URL and type id from the launching Intent, fetches
 * the article, and builds its body from a list of content strings as images, video tiles and text
 * paragraphs. After the article arrives it fills in the vote section and the first comment list,
 * in that order. The vote section switches to a results list once a vote is accepted. Clicks on
 * pictures, videos, the vote button, the comment box, sharing and the ad container all go through
 * onClickEvent. The comment box swaps between a bottom bar and a keyboard bar as focus and
 * keyboard state change.
 */
package com.weldalia.score.news.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.dralara.score.ui.KeyboardLayout;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.entity.NewsDetailEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.entity.VoteEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader.ImageCallBack;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.MyLog;
import com.weldalia.score.utils.OnShowCommentEditListener;
import com.tencent.weibo.oauthv1.OAuthV1;

import java.util.ArrayList;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseSlideActivity implements OnItemClickListener, OnTouchListener,
        OnGestureListener, AdsMogoListener, OnShowCommentEditListener
{
    /**
     * Parsed article, set only after the detail request succeeds; it stays null before that, so
     * the click handlers check it before use.
     */
    private NewsDetailEntity mNewsDetailEntity;
    private GetApi mGetApi;
    private ScrollView mScrollView;
    private KeyboardLayout mKeyboardListenRelativeLayout;
    
    private TextView mTitle;
    private TextView mType;
    private TextView mAuthor;
    private TextView mDate;
    private TextView mNums;
    
    private ListView mVoteListView;
    private ListView mComListView;
    private ListView mResultListView;
    private VoteListAdapter mVoteListAdapter;
    private ResultListAdapter mResultListAdapter;
    private NewsDetailComListAdapter mNewsDetailComListAdapter;
    
    private EditText mEditText;
    
    private Dialog mShowPicDialog;
    private ShowPicView mShowPicView;
    
    private GestureDetector mGestureDetector;
    
    /**
     * Type id from the launching Intent; "-1" takes the topic branch in getData, and only other
     * values load the article body.
     */
    private String TYPEID;
    private String mComnums;
    /**
     * Article address read from the Intent "url" extra and passed to getNewsDetail.
     */
    private String mUrl;
    
    /**
     * Playable video addresses, filled together with mVideos so index i of one matches index i of
     * the other.
     */
    private ArrayList<String> mVidoePaths = new ArrayList<String>();
    private ArrayList<String> mIconPaths = new ArrayList<String>();
    /**
     * Image views and video tiles in the order they were added, compared by identity in
     * onClickEvent to find which one was tapped.
     */
    private ArrayList<View> mIcons = new ArrayList<View>();
    private ArrayList<View> mVideos = new ArrayList<View>();
    /**
     * Ad view built in initDialog with Constants.MOGO and this activity as its listener.
     */
    AdsMogoLayout adsMogoLayoutCode;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Views are looked up by initView, and the ad container must exist before initDialog adds
        // to it, so getData runs last, after the detectors and dialog are ready.
        super.onCreate(savedInstanceState);
        setSlideContentView(R.layout.activity_news_detail);
        mGetApi = new GetApi(mContext);
        mGestureDetector = new GestureDetector(this);
        initDialog();
        getData();
    }
    
    /**
     * Builds the full-screen picture dialog and puts the ad view into the layout's ad container.
     */
    private void initDialog()
    {
        mShowPicDialog = new Dialog(mContext, R.style.MyDialog);
        mShowPicView = new ShowPicView(mContext);
        mShowPicDialog.setContentView(mShowPicView.getView());
        mShowPicDialog.setCanceledOnTouchOutside(true);
        // The dialog window is sized to the full screen width and height reported by DeviceUtil.
        mShowPicDialog.getWindow().getAttributes().width = DeviceUtil.getScreenWidth(mContext);
        mShowPicDialog.getWindow().getAttributes().height = DeviceUtil.getScreenHeight(mContext);
        // Both cancel and dismiss release the picture view, so closing the dialog by any route
        // frees it.
        mShowPicDialog.setOnCancelListener(new OnCancelListener()
        {
            
            @Override
            public void onCancel(DialogInterface dialog)
            {
                mShowPicView.destroy();
            }
        });
        mShowPicDialog.setOnDismissListener(new OnDismissListener()
        {
            
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                mShowPicView.destroy();
            }
        });
        
        //为布局set广告监听对象
        adsMogoLayoutCode = new AdsMogoLayout(this, Constants.MOGO);
        adsMogoLayoutCode.setAdsMogoListener(this);
        // The ad sits in a full-size RelativeLayout, pinned to its bottom edge at full width and
        // its own height, and that wrapper is added to R.id.ad.
        RelativeLayout parentLayput = new RelativeLayout(this);
        RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        parentLayput.addView(adsMogoLayoutCode, layoutParams);
        ((RelativeLayout) findViewById(R.id.ad)).addView(parentLayput, parentLayputParams);
    }
    
    /**
     * Reads the url, typeid and comnums extras. With no typeid nothing is loaded. The type label
     * is hidden in both branches and only its text differs.
     */
    private void getData()
    {
        mUrl = getIntent().getStringExtra("url");
        TYPEID = getIntent().getStringExtra("typeid");
        mComnums = getIntent().getStringExtra("comnums");
        if (TYPEID != null)
        {
            // The "-1" branch sets the topic title only and makes no network request, so the body,
            // votes and comments stay empty.
            if (TYPEID.equals("-1"))
            {
                mType.setVisibility(View.GONE);
                mType.setText(getResources().getString(R.string.topic_title));
            }
            else
            {
                mType.setVisibility(View.GONE);
                mType.setText(getResources().getString(R.string.text_title));
                getDetailInfoForBody();
            }
            
        }
    }
    
    /**
     * Requests the article at mUrl. On success the response is parsed first, because the content,
     * vote and comment steps all read mNewsDetailEntity; showComList needs its aid.
     */
    private void getDetailInfoForBody()
    {
        mGetApi.getNewsDetail(new RequestCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                mNewsDetailEntity = Response.getNewsDetail(mContext, result);
                showContentData();
                showVote();
                showComList();
            }
            
            @Override
            public void onFailed(String result)
            {
                Messager.showToast(mContext, "获取内容失败", Toast.LENGTH_SHORT);
            }
        }, mUrl, false);
    }
    
    /**
     * Fills the header fields, then turns each content string into a view in the R.id.content
     * layout, with a spacer after each one.
     */
    private void showContentData()
    {
        mTitle.setText(mNewsDetailEntity.getTitle());
        mDate.setText(mNewsDetailEntity.getDate());
        mAuthor.setText(mNewsDetailEntity.getAuthor());
        // A missing or empty comment count from the Intent is shown as "0".
        if (mComnums == null || "".equals(mComnums))
        {
            mComnums = "0";
        }
        mNums.setText(mComnums);
        // With a null content list only the header is shown.
        if (mNewsDetailEntity.getContents() != null)
        {
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.content);
            for (int i = 0; i < mNewsDetailEntity.getContents().size(); i++)
            {
                View view = new View(mContext);
                String data = mNewsDetailEntity.getContents().get(i);
                // A string counts as an image if it contains jpg, png or gif and contains neither
                // mp4 nor v.m3u8; "a.jpg" is an image, but a string naming both a .jpg thumbnail
                // and a .mp4 goes to the video branch.
                if ((data.contains("jpg") || data.contains("png") || data.contains("gif")) && !data.contains("mp4")
                        && !data.contains("v.m3u8"))
                {
                    ImageView img = new ImageView(mContext);
                    img.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT));
                    // loadBitmap may return a bitmap right away, which is set below; otherwise the
                    // callback sets it when loading finishes. Images are cached under the
                    // LOCAL_ICON file path.
                    Bitmap bitmap = mBitmapLoader.loadBitmap(img, data, new ImageCallBack()
                    {
                        @Override
                        public void imageLoad(ImageView imageView, Bitmap bitmap, String tag)
                        {
                            if (bitmap != null)
                            {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, 1);
                    // The image's address and view are added to mIconPaths and mIcons together, so
                    // their indexes match for the picture viewer.
                    if (bitmap != null)
                    {
                        img.setImageBitmap(bitmap);
                    }
                    img.setOnClickListener(this);
                    mIconPaths.add(data);
                    mIcons.add(img);
                    layout.addView(img);
                }
                else
                {
                    // A video string is expected to be the address and the thumbnail path split by
                    // one double quote.
                    if (data.contains(".mp4") || data.contains("v.m3u8"))
                    {
                        View videoView = View.inflate(mContext, R.layout.view_news_detail_video, null);
                        // For example a.mp4"t.jpg splits into "a.mp4" and "t.jpg": the first is
                        // the play address and the second is appended to Constants.HOST_ICON for
                        // the thumbnail.
                        String[] videos = data.split("\"");
                        // If the split does not give exactly two parts, the tile is still added
                        // but gets no click listener and is not recorded, so it cannot be played.
                        if (videos.length == 2)
                        {
                            String path = videos[0];
                            String thumb = Constants.HOST_ICON + videos[1];
                            ImageView img = (ImageView) videoView.findViewById(R.id.play_bg);
                            videoView.setOnClickListener(this);
                            mVidoePaths.add(path);
                            Bitmap bitmap = mBitmapLoader.loadBitmap(img, thumb, new ImageCallBack()
                            {
                                @Override
                                public void imageLoad(ImageView imageView, Bitmap bitmap, String tag)
                                {
                                    if (bitmap != null)
                                    {
                                        imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                    }
                                }
                            }, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, 1);
                            if (bitmap != null)
                            {
                                img.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                            mVideos.add(videoView);
                        }
                        layout.addView(videoView);
                    }
                    else
                    {
                        // Any other string becomes a black 18sp text paragraph with 1.5 times line
                        // spacing.
                        TextView textView = new TextView(mContext);
                        textView.setTextColor(getResources().getColor(R.color.BLACK));
                        textView.setText(data);
                        textView.setLineSpacing(1f, 1.5f);
                        textView.setTextSize(18);
                        textView.setText(data);
                        layout.addView(textView);
                    }
                }
                // A blank view 10 pixels high is appended after every item, whatever its kind, to
                // space the items apart.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 10));
                layout.addView(view);
            }
            
        }
    }
    
    /**
     * Creates the comment adapter on the first call only, then reloads the comments for this
     * article's aid. It is also called again after a comment is posted, to refresh the list.
     */
    private void showComList()
    {
        if (mNewsDetailComListAdapter == null)
        {
            mNewsDetailComListAdapter = new NewsDetailComListAdapter(mContext, mBitmapLoader, new ArrayList<ComEntity>(),
                    this);
            mComListView.setAdapter(mNewsDetailComListAdapter);
        }
        // 评论
        mGetApi.getComment(new RequestCallback()
        {
            @Override
            public void onSuccess(String result)
            {
                // A non-empty response replaces the adapter's data and sets the list height from
                // an estimate. An empty one leaves the old list and shows a toast.
                ArrayList<ComEntity> comEntities = Response.getCommentList(mContext, result);
                if (comEntities.size() > 0)
                {
                    int height = 0;
                    mNewsDetailComListAdapter.getData().clear();
                    for (ComEntity comEntity : comEntities)
                    {
                        // The estimate uses byte length, halved and divided by 15, with integer
                        // division. For a 60-byte comment, 60/2/15 = 2 <= 3, so it adds one sixth
                        // of the screen height.
                        if (comEntity.getContent().getBytes().length / 2 / 15 <= 3)
                        {
                            height += DeviceUtil.getScreenHeight(mContext) / 6;
                        }
                        else
                        {
                            // Longer comments scale with length. For 200 bytes and a 1800-pixel
                            // screen: 200/15 = 13, /2 = 6, *1800 = 10800, /18 = 600 pixels.
                            height += comEntity.getContent().getBytes().length / 15 / 2
                                    * DeviceUtil.getScreenHeight(mContext) / 18;
                        }
                        mNewsDetailComListAdapter.getData().add(comEntity);
                    }
                    mNewsDetailComListAdapter.notifyDataSetChanged();
                    // The list's height is set to the summed estimate rather than measured from
                    // its rows.
                    ListViewUtil.setListViewHeight(mComListView, height);
                }
                else
                {
                    Messager.showToast(mContext, getResources().getString(R.string.load_com_nothing),
                            Toast.LENGTH_SHORT);
                }
            }
            
            @Override
            public void onFailed(String result)
            {
                Messager.showToast(mContext, getResources().getString(R.string.load_error), Toast.LENGTH_SHORT);
            }
        }, mNewsDetailEntity.getAid(), 1, true);
    }
    
    /**
     * Shows the vote block only when the article has a vote id. Votemore "0" builds the adapter
     * with true and hides the submit button, because a tap submits at once. Any other value shows
     * the button for multiple choices.
     */
    private void showVote()
    {
        if (mNewsDetailEntity.getVoteid() != null)
        {
            mView.findViewById(R.id.vote).setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.vote_title)).setText(mNewsDetailEntity.getVotetitle());
            if ("0".equals(mNewsDetailEntity.getVotemore()))
            {
                mVoteListAdapter = new VoteListAdapter(mContext, mNewsDetailEntity.getmVoteEntities(), true);
                mView.findViewById(R.id.vote_submit_btn).setVisibility(View.GONE);
            }
            else
            {
                mVoteListAdapter = new VoteListAdapter(mContext, mNewsDetailEntity.getmVoteEntities(), false);
                mView.findViewById(R.id.vote_submit_btn).setVisibility(View.VISIBLE);
            }
            mVoteListView.setAdapter(mVoteListAdapter);
            // Vote list height is based on its rows, with one twelfth of the screen height passed
            // per row.
            ListViewUtil.setListViewHeightBasedOnChildren(mVoteListView, DeviceUtil.getScreenHeight(mContext) / 12);
        }
        else
        {
            mView.findViewById(R.id.vote).setVisibility(View.GONE);
        }
    }
    
    /**
     * Joins the ids of all checked options with commas, for example ids 3 and 7 give "3,7", and
     * sends them with the vote id. A successful update then loads the results.
     */
    private void submitVote()
    {
        if (mNewsDetailEntity.getVoteid() != null)
        {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mVoteListAdapter.getData().size(); i++)
            {
                VoteEntity voteEntity = mVoteListAdapter.getData().get(i);
                if (voteEntity.isCheck())
                {
                    // A comma goes in front of every id except the first, so the string has no
                    // leading or trailing comma.
                    if (!"".equals(sb.toString()))
                    {
                        sb.append(",");
                    }
                    sb.append(voteEntity.getId());
                }
            }
            new UpdateApi(mContext).updateVote(new RequestCallback()
            {
                @Override
                public void onSuccess(String result)
                {
                    if (Response.updateVote(mContext, result))
                    {
                        getVoteResult();
                    }
                }
                
                @Override
                public void onFailed(String result)
                {
                }
            }, mNewsDetailEntity.getVoteid(), sb.toString());
        }
    }
    
    /**
     * Fetches the vote totals for the article's vote id and passes them to showResult; failures
     * are ignored.
     */
    private void getVoteResult()
    {
        if (mNewsDetailEntity.getVoteid() != null)
        {
            mGetApi.getVotes(new RequestCallback()
            {
                @Override
                public void onSuccess(String result)
                {
                    showResult(Response.getVoteResult(mContext, result));
                }
                
                @Override
                public void onFailed(String result)
                {
                }
            }, mNewsDetailEntity.getVoteid());
        }
    }
    
    /**
     * An empty result list changes nothing. Otherwise the vote list and submit button are hidden
     * and the results list is shown, with one eleventh of the screen height per row.
     */
    private void showResult(ArrayList<VoteEntity> voteEntities)
    {
        if (voteEntities.size() > 0)
        {
            mView.findViewById(R.id.vote_submit_btn).setVisibility(View.GONE);
            mVoteListView.setVisibility(View.GONE);
            mResultListView.setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.vote_title)).setText(mNewsDetailEntity.getVotetitle());
            mResultListAdapter = new ResultListAdapter(mContext, voteEntities);
            mResultListView.setAdapter(mResultListAdapter);
            ListViewUtil.setListViewHeightBasedOnChildren(mResultListView, DeviceUtil.getScreenHeight(mContext) / 11);
        }
    }
    
    /**
     * Looks up every view used later; the other methods assume these fields are set before getData
     * runs.
     */
    @Override
    protected void initView()
    {
        mScrollView = (ScrollView) mView.findViewById(R.id.scrollview);
        mType = (TextView) mView.findViewById(R.id.type);
        mTitle = (TextView) mView.findViewById(R.id.title);
        mDate = (TextView) mView.findViewById(R.id.date);
        mNums = (TextView) mView.findViewById(R.id.com_num);
        mAuthor = (TextView) mView.findViewById(R.id.author);
        mVoteListView = (ListView) mView.findViewById(R.id.vote_list);
        mResultListView = (ListView) mView.findViewById(R.id.result_list);
        mComListView = (ListView) mView.findViewById(R.id.com_listview);
        mEditText = (EditText) mView.findViewById(R.id.comment_input);
        mKeyboardListenRelativeLayout = (KeyboardLayout) mView.findViewById(R.id.keyboard);
        
    }
    
    /**
     * Routes all button clicks to onClickEvent through this activity, and sets up the touch,
     * focus, vote-item and keyboard listeners.
     */
    @Override
    protected void addListener()
    {
        mView.findViewById(R.id.back_btn).setOnClickListener(this);
        mView.findViewById(R.id.com_cancel_btn).setOnClickListener(this);
        mView.findViewById(R.id.com_send_btn).setOnClickListener(this);
        mView.findViewById(R.id.back_title).setOnClickListener(this);
        mView.findViewById(R.id.vote_submit_btn).setOnClickListener(this);
        mView.findViewById(R.id.com_top_left).setOnClickListener(this);
        mView.findViewById(R.id.com_top_right).setOnClickListener(this);
        mView.findViewById(R.id.com_btn).setOnClickListener(this);
        mView.findViewById(R.id.com_num).setOnClickListener(this);
        mView.findViewById(R.id.com_title).setOnClickListener(this);
        mView.findViewById(R.id.share_btn).setOnClickListener(this);
        mView.findViewById(R.id.share_title).setOnClickListener(this);
        mView.findViewById(R.id.ad).setOnClickListener(this);
        // Touches on the scroll view reach onTouch, which also feeds the gesture detector.
        mScrollView.setOnTouchListener(this);
        ((EditText) mView.findViewById(R.id.bottom_com_input)).setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Focusing the bottom comment field opens the keyboard, swaps the bottom bar for
                // the keyboard bar and moves focus to mEditText, so typing goes into the larger
                // field.
                if (hasFocus)
                {
                    DeviceUtil.openKeyboard(mContext);
                    mView.findViewById(R.id.normal_input_part).setVisibility(View.GONE);
                    mView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
                    mView.clearFocus();
                    mEditText.setFocusable(true);
                    mEditText.requestFocus();
                }
            }
        });
        // Vote rows call onItemClick, which handles single-choice and multiple-choice voting.
        mVoteListView.setOnItemClickListener(this);
        mKeyboardListenRelativeLayout
                .setOnKeyboardStateChangedListener(new KeyboardLayout.IOnKeyboardStateChangedListener()
                {
                    @Override
                    public void onKeyboardStateChanged(int state)
                    {
                        // State -3 leaves the bars as they are. Any other state brings back the
                        // bottom bar and copies the typed text into it, so a draft is kept when
                        // the keyboard bar is hidden.
                        switch (state)
                        {
                            case -3:
                                break;
                            default:
                                mView.findViewById(R.id.normal_input_part).setVisibility(View.VISIBLE);
                                mView.findViewById(R.id.keyboard_input_part).setVisibility(View.GONE);
                                ((EditText) mView.findViewById(R.id.bottom_com_input)).setText(
                                        mEditText.getText() == null ? "" : mEditText.getText().toString());
                                break;
                        }
                    }
                });
    }
    
    /**
     * Checks the tapped view against the recorded images and videos by identity before running the
     * switch on the view id.
     */
    @Override
    protected void onClickEvent(View v)
    {
        // A tapped image opens ShowPicActivity with every image address and the tapped index, for
        // example the second image gives position 1.
        for (int i = 0; i < mIcons.size(); i++)
        {
            if (mIcons.get(i) == v)
            {
                Intent intent = new Intent();
                intent.setClass(mContext, ShowPicActivity.class);
                intent.putStringArrayListExtra("photos", mIconPaths);
                intent.putExtra("position", i);
                startActivity(intent);
            }
        }
        // mVideos and mVidoePaths are filled together, so index i gives the tapped tile's address.
        for (int i = 0; i < mVideos.size(); i++)
        {
            if (mVideos.get(i) == v)
            {
                
                // setAction replaces the action given to the constructor, so this is a plain
                // ACTION_VIEW intent for the address with type video/mp4.
                Intent it = new Intent("com.cooliris.media.MovieView");
                it.setAction(Intent.ACTION_VIEW);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Uri data = Uri.parse(mVidoePaths.get(i));
                MyLog.e("视频播放地址", "==========>" + mVidoePaths.get(i));
                it.setDataAndType(data, "video/mp4");
                startActivity(it);
            }
        }
        switch (v.getId())
        {
            case R.id.back_btn:
                this.exit();
                break;
            case R.id.back_title:
                this.exit();
                break;
            case R.id.vote_submit_btn:
                submitVote();
                break;
            case R.id.com_cancel_btn:
                DeviceUtil.closeKeyboard(mContext, mEditText.getWindowToken());
                break;
            case R.id.com_send_btn:
                // Posting needs a logged-in user and a loaded article. Empty text only shows a
                // tip.
                if (User.getInstance(mContext).isLogin(mContext, true, true))
                {
                    if (mNewsDetailEntity != null)
                    {
                        String content = mEditText.getText().toString();
                        if ("".equals(content))
                        {
                            Messager.showToast(mContext, R.string.write_nothing_tip, Toast.LENGTH_SHORT);
                        }
                        else
                        {
                            new UpdateApi(mContext).updateComment(new RequestCallback()
                            {
                                @Override
                                public void onSuccess(String result)
                                {
                                    // After a confirmed post, both input fields are cleared, the
                                    // keyboard is closed and the comment list is reloaded so the
                                    // new comment can appear.
                                    if (Response.getUpdateComment(mContext, result))
                                    {
                                        Messager.showToast(mContext, getResources().getString(R.string.update_comment_success),
                                                Toast.LENGTH_SHORT);
                                        ((EditText) mView.findViewById(R.id.bottom_com_input)).getText().clear();
                                        mEditText.getText().clear();
                                        DeviceUtil.closeKeyboard(mContext, mEditText.getWindowToken());
                                        showComList();
                                    }
                                    else
                                    {
                                        Messager.showToast(mContext, getResources().getString(R.string.update_comment_error),
                                                Toast.LENGTH_SHORT);
                                    }
                                }
                                
                                @Override
                                public void onFailed(String result)
                                {
                                    Messager.showToast(mContext, getResources().getString(R.string.update_comment_error),
                                            Toast.LENGTH_SHORT);
                                }
                            }, mNewsDetailEntity.getAid(), content);
                        }
                        
                    }
                }
                else
                {
                    Messager.showToast(mContext, R.string.login_null_tip, Toast.LENGTH_SHORT);
                }
                
                break;
            // Each of these four views opens the full comment list for this article's aid.
            case R.id.com_top_right:
            case R.id.com_num:
            case R.id.com_btn:
            case R.id.com_title:
                if (mNewsDetailEntity != null)
                {
                    Intent intent = new Intent(mContext, NewsDetailComListActivity.class);
                    intent.putExtra("aid", mNewsDetailEntity.getAid());
                    startActivity(intent);
                }
                break;
            case R.id.share_btn:
            case R.id.share_title:
                // Saves the aid under "tid", builds the share text from the title and
                // Constants.BIFENPAI, and opens the share dialog.
                if (mNewsDetailEntity != null)
                {
                    ((BaseSlideActivity) mContext).saveData("tid", mNewsDetailEntity.getAid());
                    setShareContent("我在@比分牌 发现了:" +
                            mNewsDetailEntity.getTitle() + "。快来看看吧！" + Constants.BIFENPAI,
                            BaseSlideActivity.STYLE_NORMAL);
                    showShareDialog(true);
                }
                break;
            // Tapping the ad container hides it.
            case R.id.ad:
                mView.findViewById(R.id.ad).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    
    /**
     * Votemore "0" is single choice. The tapped option is toggled, every other option is
     * unchecked, and the vote is submitted at once; for example with B checked, tapping C leaves
     * only C checked. Otherwise only the tapped option is toggled and the submit button sends the
     * choice.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (parent == mVoteListView)
        {
            // With votemore null, taps on vote rows do nothing.
            if (mNewsDetailEntity.getVotemore() != null)
            {
                ArrayList<VoteEntity> voteEntities = mVoteListAdapter.getData();
                if ("0".equals(mNewsDetailEntity.getVotemore()))
                {
                    for (int i = 0; i < voteEntities.size(); i++)
                    {
                        VoteEntity voteEntity = voteEntities.get(i);
                        if (i == position)
                        {
                            voteEntity.setCheck(voteEntity.isCheck() ? false : true);
                        }
                        else
                        {
                            voteEntity.setCheck(false);
                        }
                        // Each entry is removed and reinserted at the same index, so the list
                        // order does not change.
                        mVoteListAdapter.getData().remove(i);
                        mVoteListAdapter.getData().add(i, voteEntity);
                    }
                    submitVote();
                }
                else
                {
                    VoteEntity voteEntity = mVoteListAdapter.getData().get(position);
                    voteEntity.setCheck(voteEntity.isCheck() ? false : true);
                    mVoteListAdapter.getData().remove(position);
                    mVoteListAdapter.getData().add(position, voteEntity);
                }
                mVoteListAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Clears the image view list and asks the VM to run a collection after the base class has torn
     * down.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mIcons.clear();
        System.gc();
    }
    
    /**
     * On every move event the comment adapter's POSITION is reset to -1 and the list redrawn if it
     * was not already -1. Returning false lets the scroll view go on handling the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                if (mNewsDetailComListAdapter != null && mNewsDetailComListAdapter.POSITION != -1)
                {
                    mNewsDetailComListAdapter.POSITION = -1;
                    mNewsDetailComListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        return false;
    }
    
    /**
     * Comment-edit callback given to the comment adapter: it shows the keyboard bar and makes
     * mEditText focusable, but does not request focus or open the keyboard itself.
     */
    @Override
    public void onShow()
    {
        mView.findViewById(R.id.normal_input_part).setVisibility(View.GONE);
        mView.findViewById(R.id.keyboard_input_part).setVisibility(View.VISIBLE);
        mView.clearFocus();
        mEditText.setFocusable(true);
    }
    
    /**
     * Any result with RESULT_OK is passed to the share helper's mTencent object when both exist.
     * Request code 3 with result code 1 reads an OAuthV1 object from the "oauth" extra; the base
     * class gets the result last in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            if (null != mShareUtil)
            {
                if (null != mShareUtil.mTencent)
                {
                    mShareUtil.mTencent.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        if (requestCode == 3 && resultCode == 1)
        {// QQweibo认证返回，进行分享请求
            mShareUtil.shareQQWb((OAuthV1) data.getExtras().getSerializable("oauth"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Ad listener callbacks: no custom platform adapter class is given, and the handlers below do
     * nothing.
     */
    @Override
    public Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum arg0)
    {
        return null;
    }
    
    @Override
    public void onClickAd(String arg0)
    {
    }
    
    /**
     * Returns false on every ad close.
     */
    @Override
    public boolean onCloseAd()
    {
        return false;
    }
    
    @Override
    public void onCloseMogoDialog()
    {
    }
    
    @Override
    public void onFailedReceiveAd()
    {
    }
    
    @Override
    public void onRealClickAd()
    {
    }
    
    @Override
    public void onReceiveAd(ViewGroup arg0, String arg1)
    {
    }
    
    @Override
    public void onRequestAd(String arg0)
    {
    }
    
}
