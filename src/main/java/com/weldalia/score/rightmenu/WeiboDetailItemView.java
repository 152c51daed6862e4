/*
 * Renders one row of the microblog detail list from a WeiboEntity; loadViewLayout inflates
 * view_weibo_detail_item and setData fills it. Position 0 is laid out as the main post, with
 * repost and comment counts and a bottom date. Other positions show a compact row with the date at
 * the top.
 */
package com.weldalia.score.rightmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.WeiboEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

public class WeiboDetailItemView extends BaseView {
    private WeiboEntity mWeiboEntity;
    public WeiboDetailItemView(Context ctx) {
        super(ctx);
    }

    public void setData(WeiboEntity weiboEntity,int position){
        mWeiboEntity=weiboEntity;
        ImageView icon = (ImageView) mView.findViewById(R.id.icon);
        // The avatar may come back at once as the return value, which is applied below, or later
        // through the callback; each path sets it as the background only when the bitmap is
        // non-null. The directory passed is FileUtils' path for Constants.LOCAL_ICON.
        Bitmap bitmap = mBitmapLoader.loadBitmap(icon, weiboEntity.getIcon(),
                new BitmapLoader.ImageCallBack() {
                    @Override
                    public void imageLoad(ImageView imageView, Bitmap bitmap,
                                          String tag) {
                        if (bitmap != null) {
                            imageView.setBackgroundDrawable(new BitmapDrawable(
                                    bitmap));
                        }
                    }
                }, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),
                false, -1);
        if (bitmap != null) {
            icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        ((TextView)mView.findViewById(R.id.name)).setText(weiboEntity.getName());
        // Row 0 shows the counts and the bottom date and hides the top date; every other row hides
        // the counts with their titles and uses the top date instead.
        if (position==0){
            mView.findViewById(R.id.item).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.repost_num).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.comment_num).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.date).setVisibility(View.GONE);
            mView.findViewById(R.id.bottom_date).setVisibility(View.VISIBLE);
            ((TextView)mView.findViewById(R.id.bottom_date)).setText(weiboEntity.getDate());
        }else{
            mView.findViewById(R.id.item).setVisibility(View.GONE);
            mView.findViewById(R.id.repost_title).setVisibility(View.GONE);
            mView.findViewById(R.id.repost_num).setVisibility(View.GONE);
            mView.findViewById(R.id.comment_title).setVisibility(View.GONE);
            mView.findViewById(R.id.comment_num).setVisibility(View.GONE);
            mView.findViewById(R.id.date).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.bottom_date).setVisibility(View.GONE);
            ((TextView)mView.findViewById(R.id.date)).setText(weiboEntity.getDate());
        }
        ((TextView)mView.findViewById(R.id.content)).setText(weiboEntity.getContent());
        ((TextView)mView.findViewById(R.id.repost_num)).setText(weiboEntity.getRepost());
        ((TextView)mView.findViewById(R.id.comment_num)).setText(weiboEntity.getCom());
    }

    @Override
    protected void loadViewLayout() {
        mView = View.inflate(mContext, R.layout.view_weibo_detail_item, null);
    }

    /**
     * setData looks views up on each call, so this hook has nothing to do.
     */
    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void recycle() {

    }
}
