/*
 * Builds a grid of tappable tiles, four per row, from the match list that getData fetches, and
 * adds it to the layout's choose container. Each tile plays the shared show animation when it is
 * built. A tap fades the other tiles out and, half a second later, flies the whole grid away with
 * a scale plus translate set. When the translate part ends, the tapped tile's entity goes to the
 * DataMainView given in the constructor, which is told to update with 1. The touch handler and the
 * animation callbacks share isAnimating, mViews and clickView, and taps are ignored while
 * isAnimating is set.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

public class DataView extends BaseView implements AdapterView.OnItemClickListener, Animation.AnimationListener,
        View.OnTouchListener {
    /**
     * Receives the entity of the tapped tile once the fly animation ends.
     */
    private DataMainView mDataMainView;
    /**
     * Tiles in creation order, so index i here pairs with index i of mDataMainEntities;
     * onAnimationEnd relies on that pairing to find the tapped entity.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    private Animation mShowAnimation;

    private Animation mDismissAnimation;
    private ArrayList<DataMainEntity> mDataMainEntities;
    private LinearLayout mLayout;
    /**
     * Set when any listened animation starts. Cleared only when the show or fly animation ends, so
     * onTouch drops taps while it is set.
     */
    private boolean isAnimating = false;
    /**
     * Only the first successful response builds the grid; getData also uses it to choose the flag
     * it sends with the request.
     */
    private boolean isFirst = true;
    private Animation mFlyAnimation;
    private Animation mFlyScaleAnimation;
    private AnimationSet mFlyAnimationSet;

    /**
     * Tile from the last accepted tap: the dismiss end skips it, and the fly end uses it to pick
     * the entity to forward.
     */
    private View clickView;

    public DataView(Context ctx, DataMainView dataMainView) {
        super(ctx);
        mDataMainView = dataMainView;
        // The title bar gets this view as its click listener, so its left and right buttons land
        // in onClickEvent.
        setTitle(mContext.getResources().getString(R.string.app_name), true, true,
                mContext.getResources().getDrawable(R.drawable.leftmenu_btn),
                mContext.getResources().getDrawable(R.drawable.collect_btn), "", this, this);
        initAnim();

    }

    private void initAnim() {
        mShowAnimation = AnimationUtils.loadAnimation(mContext, R.anim.show);
        mDismissAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dismiss);
        // Without these listeners, onAnimationStart and onAnimationEnd would never see the show
        // and dismiss animations, and isAnimating would not track them.
        mShowAnimation.setAnimationListener(this);
        mDismissAnimation.setAnimationListener(this);
    }

    /**
     * The first call passes false as the last argument of getAllMatch and later calls pass true;
     * what that flag changes is decided inside GetApi.
     */
    public void getData() {
        boolean isTemp = false;
        if (!isFirst) {
            isTemp = true;
        }
        new GetApi(mContext).getAllMatch(new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                ArrayList<DataMainEntity> dataMainEntities = Response.getAllMatch(mContext, result);
                // After the first load, a response is parsed but dropped, so a reload never
                // rebuilds or duplicates the grid.
                if (isFirst) {
                    isFirst = false;
                    mDataMainEntities = dataMainEntities;
                    showView();
                }
            }

            @Override
            public void onFailed(String result) {
                Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
            }
        }, isTemp);
    }

    /**
     * Tiles per row for the remainder tests below; the divisions and index arithmetic use a
     * literal 4, so both must stay equal.
     */
    private int iColumn = 4;

    /**
     * Rows hold 4 tiles, so 9 entities need 3 rows, the last with 1 tile. Only the first
     * successful load builds the grid and keeps its list for the tiles' taps; later loads change
     * neither, and an empty result only shows a toast.
     */
    private void showView() {
        int size = mDataMainEntities.size();
        if (size > 0) {
            int lines;
            if (size % iColumn == 0) {
                lines = size / 4;
            } else {
                lines = size / 4 + 1;
            }
            LinearLayout mainLayout = new LinearLayout(mContext);
            // Each row is a quarter of the screen width plus a fifth of data_block_height. On a
            // 1080-pixel-wide screen with a block height of 100, that is 270 + 20 = 290 per row,
            // so 3 rows give 870.
            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (DeviceUtil.getScreenWidth(mContext) / 4
                    + mContext.getResources().getInteger(R.integer.data_block_height) / 5)
                    * lines));
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 1; i <= lines; i++) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.getScreenWidth(mContext) / 4
                        + mContext.getResources().getInteger(R.integer.data_block_height) / 5));
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                mainLayout.addView(linearLayout);
                // The last row gets size % 4 tiles, or 4 when that is 0. The tile index is (i - 1)
                // * 4 + j, so with 9 entities row 3 holds only index 8.
                for (int j = 0; j < (i == lines ? (size % iColumn == 0 ? 4 : size % iColumn) : 4); j++) {
                    linearLayout.addView(showItem((i - 1) * 4 + j));
                }
            }
            // mView comes from loadViewLayout, and the grid is appended under the choose
            // container, so it is also what the fly animation moves.
            mLayout = (LinearLayout) mView.findViewById(R.id.choose);
            mLayout.addView(mainLayout);
        } else {
            Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds one tile sized a quarter of the screen wide, with the same height as a grid row. It
     * binds the entity at position and registers the tile in mViews.
     */
    private View showItem(int position) {
        View view = View.inflate(mContext, R.layout.view_data_main_item, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(DeviceUtil.getScreenWidth(mContext) / 4,
                DeviceUtil.getScreenWidth(mContext) / 4 + mContext.getResources().getInteger(R.integer.data_block_height) / 5)));
        view.setOnTouchListener(this);
        view.startAnimation(mShowAnimation);
        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        DataMainEntity dataMainEntity = mDataMainEntities.get(position);
        title.setText(dataMainEntity.getName());
        // A non-null return is applied at once below, and the callback applies a bitmap that
        // arrives later, so the icon is set in either case.
        Bitmap bitmap = mBitmapLoader.loadBitmap(icon, dataMainEntity.getLogo(), new BitmapLoader.ImageCallBack() {

            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap, String tag) {
                if (bitmap != null) {
                    imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                }
            }
        }, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, 0);
        if (bitmap != null) {
            icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        // Appending here, in the same order as the entity indices, keeps mViews aligned with
        // mDataMainEntities.
        mViews.add(view);
        return view;
    }

    @Override
    protected void loadViewLayout() {
        mView = View.inflate(mContext, R.layout.view_data, null);
    }

    @Override
    protected void findViewById() {
    }

    @Override
    protected void setListener() {
        mView.findViewById(R.id.tellus_btn).setOnClickListener(this);
    }

    /**
     * l/lbutton and r/rbutton come from the title bar set up in the constructor, and tellus_btn is
     * wired in setListener.
     */
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.l:
        case R.id.lbutton:
            mContext.sendBroadcast(new Intent("left"));
            break;
        case R.id.r:
        case R.id.rbutton:
            mContext.sendBroadcast(new Intent("right"));
            break;
        case R.id.tellus_btn:
            mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
            break;
        }
    }

    @Override
    public void recycle() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Loops over every tile. At the fly end, it clears isAnimating, forwards the entity whose tile
     * matches clickView and makes every tile visible again. At the dismiss end, it hides each tile
     * except the tapped one. At the show end, it only clears isAnimating.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        for (int i = 0; i < mViews.size(); i++) {
            if (animation == mFlyAnimation) {
                isAnimating = false;
                if (mViews.get(i) == clickView) {
                    DataMainEntity dataMainEntity = mDataMainEntities.get(i);
                    // 比赛
                    mDataMainView.setDataBrandType(dataMainEntity);
                    mDataMainView.updateView(1);
                }

                mViews.get(i).setVisibility(View.VISIBLE);
            }
            if (animation == mDismissAnimation && mViews.get(i) != clickView) {
                mViews.get(i).setVisibility(View.INVISIBLE);
            }
            if (animation == mShowAnimation) {
                isAnimating = false;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        isAnimating = true;
    }

    /**
     * Down greys the tile, and Up or Cancel turns it white again. Returning true consumes the
     * whole gesture, so the tile itself handles the tap rather than any click listener.
     */
    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            v.setBackgroundResource(R.color.LITTLEGRAY);
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            v.setBackgroundResource(R.color.WHITE);
            // An accepted Up scans every tile: the touched one is recorded and measured, and each
            // other tile starts the dismiss animation.
            if (!isAnimating) {
                for (View view : mViews) {
                    if (view == v) {
                        clickView = view;
                        final int[] location = new int[2];
                        // The screen position is read now, into a final array, because the delayed
                        // runnable needs it after the grid may have changed.
                        view.getLocationOnScreen(location);
                        Handler handler = new Handler();
                        // Delay
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The scale part is built once and reused. The set and the
                                // translate are rebuilt on each tap because the translation
                                // depends on where the tapped tile sits.
                                if (mFlyScaleAnimation == null) {
                                    mFlyScaleAnimation = new ScaleAnimation(1.0f, -2.0f, 1.0f, -2.0f);
                                    mFlyScaleAnimation.setDuration(600);
                                }
                                mFlyAnimationSet = new AnimationSet(false);
                                mFlyAnimationSet.addAnimation(mFlyScaleAnimation);
                                // Moves the grid by twice the tile's screen offset in the negative
                                // direction, using 100 when x is 0. A tile at (270, 400) gives dx
                                // = -540 and dy = -800.
                                mFlyAnimation = new TranslateAnimation(0, -(location[0] == 0 ? 100 : location[0]) * 2, 0,
                                        -(location[1]) * 2);
                                mFlyAnimation.setDuration(800);
                                // Only the translate part carries the listener, so its end is the
                                // one that triggers the handoff in onAnimationEnd.
                                mFlyAnimation.setAnimationListener(DataView.this);
                                mFlyAnimationSet.addAnimation(mFlyAnimation);
                                mFlyAnimationSet.setDuration(600);
                                mLayout.startAnimation(mFlyAnimationSet);
                            }
                        }, 500);
                    } else {
                        view.startAnimation(mDismissAnimation);
                    }
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            v.setBackgroundResource(R.color.WHITE);
            break;
        }
        return true;
    }
}
