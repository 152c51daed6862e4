/*
 * A share panel for a comment (state 1) or news item (state 2), built as a BaseView that is also
 * the OAuth login-state callback given to ShareUtil. setState must be called first: it stores the
 * share text and id, inflates the layout for the state and binds all eight buttons to this view.
 * Clicks then send one platform code to ShareUtil.share, send the stored text by SMS or mail
 * through SystemUtil, or post a collect request through GetApi.
 */
package com.dralara.score.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.zipingfang.app.callback.OnOauthLoginStateListener;
import com.android.zipingfang.app.entity.OauthEntity;
import com.android.zipingfang.app.util.ShareUtil;
import com.android.zipingfang.app.util.SystemUtil;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.net.RequestCallback;

public class ShareView extends BaseView implements OnOauthLoginStateListener {
    private Context context;
    private int state; //0：纯分享 1：评论分享 2：新闻分享
    private String id;
    private String sort;
    private ShareUtil mShareUtil;

    public ShareView(Context context, ShareUtil share) {
        super(context);
        mShareUtil = share;
        // Casts the base view's mContext, so the panel must be created from a BaseSlideActivity.
        this.context = (BaseSlideActivity) mContext;
    }

    /**
     * Null id or shareTxt keeps the value stored before, so a later call can change only the
     * state.
     */
    public void setState(int state, String id, String shareTxt){
        if(shareTxt != null){
            sort = shareTxt;
        }
        if(id != null){
            this.id = id;
        }
        this.state = state;
        // Inflation must come before binding, because setOnClickListener looks the buttons up in
        // the new mView.
        loadViewLayout();
        setOnClickListener();
    }

    private void setOnClickListener() {
        mView.findViewById(R.id.wx_friend_btn).setOnClickListener(this);
        mView.findViewById(R.id.wx_post_btn).setOnClickListener(this);
        mView.findViewById(R.id.sina_btn).setOnClickListener(this);
        mView.findViewById(R.id.tencent_btn).setOnClickListener(this);
        mView.findViewById(R.id.tencentwb_btn).setOnClickListener(this);
        mView.findViewById(R.id.sms_btn).setOnClickListener(this);
        mView.findViewById(R.id.email_btn).setOnClickListener(this);
        mView.findViewById(R.id.collect_btn).setOnClickListener(this);
    }

    @Override
    protected void loadViewLayout() {
        // Only states 1 and 2 inflate a layout; any other state leaves mView as it was.
        switch (state) {
            case 1: //评论
                mView = View.inflate(mContext, R.layout.view_share, null);
                break;
            case 2: //新闻
                mView = View.inflate(mContext, R.layout.view_share_normal, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.wx_friend_btn:
                // Each share button passes its own fixed code to ShareUtil.share, with this view
                // as the login-state callback.
                mShareUtil.share(4, this);
                break;
            case R.id.wx_post_btn:
                mShareUtil.share(5, this);
                break;
            case R.id.sina_btn:
                mShareUtil.share(1, this);
                break;
            case R.id.tencent_btn:
                mShareUtil.share(2, this);
                break;
            case R.id.tencentwb_btn:
                mShareUtil.share(3, this);
                break;
            case R.id.sms_btn:
                Log.e("打印分享内容4",sort);
                // SMS and mail take the stored share text as their body and leave recipient and
                // subject empty.
                SystemUtil.smsTo(mContext, "", sort);
                break;
            case R.id.email_btn:
                SystemUtil.sendMail(mContext, "", "", sort);
                break;
            case R.id.collect_btn:
                // Collecting needs a comment or news state and a known id. The state is sent as a
                // string with the id, and only success gives feedback.
                if (state != 0 && id != null) { //如果有id则收藏
                    GetApi api = new GetApi(mContext);
                    api.collectComment(new RequestCallback() {

                        @Override
                        public void onSuccess(String result) {
                            Toast.makeText(mContext, "收藏成功" , Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    }, String.valueOf(state), id);
                }
                break;
        }
    }

    @Override
    public void recycle() {

    }

    @Override
    public void OnState(int arg0, boolean arg1, OauthEntity arg2, String arg3) {

    }

    public void setdata(String id) {
        // Replaces the id without inflating again, so it applies to the next collect click.
        this.id = id;
    }
}
