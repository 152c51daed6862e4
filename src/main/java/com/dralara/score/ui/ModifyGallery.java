/*
 * Lets a Gallery of picture pages pan, pinch-zoom and double-tap-zoom the selected page's image,
 * and choose for each drag whether it pans that image or scrolls the gallery. Every touch goes to
 * a GestureDetector first, whose listener handles double taps, swipes and confirmed single taps,
 * and then through the pinch and release logic in onTouchEvent before Gallery's own handling. Each
 * handler takes the current image from the selected ShowIconsItemView and keeps it in ima.
 * baseValue and originalScale carry pinch state from ACTION_DOWN through the following moves.
 */
package com.dralara.score.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.weldalia.score.utils.DeviceUtil;

public class ModifyGallery extends Gallery {
    private Context mContext;
    private GestureDetector gestureScanner;
    /**
     * Finger distance at the start of a pinch; 0 means no two-finger distance has been recorded
     * since the last ACTION_DOWN.
     */
    private float baseValue;
    /**
     * Image scale at ACTION_DOWN; each pinch step multiplies this value, not the current scale, so
     * steps do not compound.
     */
    private float originalScale;
    private ModifyImageView ima;

    public ModifyGallery(Context context) {
        super(context);
        mContext=context;
        gestureScanner =new GestureDetector(new MySimpleGesture());
    }

    public ModifyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        gestureScanner =new GestureDetector(new MySimpleGesture());
    }

    public ModifyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // Every constructor creates the gesture detector, since onTouchEvent uses it
        // unconditionally.
        gestureScanner =new GestureDetector(new MySimpleGesture());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
        // Pages must be ShowIconsItemView instances; getImageView stays null until the page's
        // picture is loaded, and then the gallery scrolls as usual.
        ShowIconsItemView view= (ShowIconsItemView)getSelectedView();
        ModifyImageView imageView= view.getImageView();
        if(imageView!=null){
            ima=imageView;
            final float v[] = new float[9];
            Matrix m = ima.getImageMatrix();
            m.getValues(v);
            float width = ima.getScale()*ima.getImageWidth();
            float height = ima.getScale()*ima.getImageHeight();
            final int LWIDTH=(int) width;
            final int LHEIGHT=(int) height;
            int SHEIGHT = DeviceUtil.getScreenHeight(mContext);
            int SWIDTH = DeviceUtil.getScreenWidth(mContext);
            // A scaled image that fits on the screen in both directions has nothing to pan, so the
            // drag scrolls the gallery.
            if( LWIDTH<= SWIDTH&&LHEIGHT<= SHEIGHT ) {
                super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                // Screen x of the image's right edge, e.g. a scaled width of 2000 with x
                // translation -500 gives 1500, which is beyond a 1080-wide screen, so the image
                // still has hidden content on the right.
                float right =width+v[Matrix.MTRANS_X];
                Rect r = new Rect();
                ima.getGlobalVisibleRect(r);
                // A positive distanceX means the finger moved left. If the page is already offset
                // from the screen's left edge, or the image's right edge is on screen, the gallery
                // scrolls; otherwise the image pans.
                if(distanceX > 0) {
                    if(r.left>0){
                        super.onScroll(e1, e2, distanceX, distanceY);
                    }else{
                        if(right <=SWIDTH){
                            super.onScroll(e1, e2, distanceX, distanceY);
                        }else{
                            // Distances are negated so the image follows the finger, vertically as
                            // well.
                            ima.postTranslate(-distanceX, -distanceY);
                        }
                    }
                } else if(distanceX < 0) {
                    // Moving right, the gallery scrolls when the page's visible rectangle ends at
                    // x 0 or the image's left edge is at or right of the view's left (translation
                    // >= 0); otherwise the image pans.
                    if(r.right==0){
                        super.onScroll(e1, e2, distanceX, distanceY);
                    }else{
                        if(v[Matrix.MTRANS_X] >=0){
                            super.onScroll(e1, e2, distanceX, distanceY);
                        }else{
                            ima.postTranslate(-distanceX, -distanceY);
                        }
                    }
                }
            }

        }else{
            super.onScroll(e1, e2, distanceX, distanceY);
        }
        // Always false, whichever path handled the drag.
        return false;
    }
    private OnPicClickListener mOnPicClickListener;
    /**
     * Must be set before any confirmed single tap, because the gesture listener calls it without a
     * null check.
     */
    public void setOnPicClickListener(
            OnPicClickListener onPicClickListener) {
        mOnPicClickListener = onPicClickListener;
    }
    /**
     * 按屏幕点击设置的接口
     */
    public interface OnPicClickListener {
        void onClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {

        // Without a call to super, Gallery does no velocity scrolling of its own; page changes on
        // a swipe come from MySimpleGesture.onFling.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so taps and swipes are found even while a pinch is
        // tracked below.
        gestureScanner.onTouchEvent(event);
        ShowIconsItemView view= (ShowIconsItemView)getSelectedView();
        ModifyImageView imageView= view.getImageView();
        if(imageView!=null) {
            ima = imageView;
            switch(event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    baseValue = 0;
                    originalScale = ima.getScale();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Zoom only with exactly two pointers down; one-finger moves go to Gallery's
                    // scroll handling through super.
                    if(event.getPointerCount() == 2) {
                        float x = event.getX(0) - event.getX(1);
                        float y = event.getY(0) - event.getY(1);
                        float value = (float) Math.sqrt(x * x + y * y);
                        // The first two-finger move only records the starting distance.
                        if(baseValue == 0) {
                            baseValue = value;
                        } else {
                            // E.g. a starting distance of 200, a current one of 300 and
                            // originalScale 2 give scale 1.5 and zoomTo(3).
                            float scale = value / baseValue;
                            // getX(1) + x equals getX(0), so the zoom is centred on the first
                            // pointer.
                            ima.zoomTo(originalScale*scale,event.getX(1) + x,event.getY(1) + y);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    ima= imageView;
                    float width = ima.getScale()*ima.getImageWidth();
                    float height = ima.getScale()*ima.getImageHeight();
                    final int LWIDTH=(int) width;
                    final int LHEIGHT=(int) height;
                    int SHEIGHT = DeviceUtil.getScreenHeight(mContext);
                    int SWIDTH = DeviceUtil.getScreenWidth(mContext);
                    if( LWIDTH> SWIDTH||LHEIGHT> SHEIGHT) {
                        final float v[] = new float[9];
                        Matrix m = ima.getImageMatrix();
                        m.getValues(v);

                        // A positive y translation leaves a gap above an image larger than the
                        // screen; the image slides up by that amount, with 200 as the duration.
                        if(v[Matrix.MTRANS_Y]>0) ima.postTranslateDur(-v[Matrix.MTRANS_Y], 200);

                    }
                    break;
            }
        }

        // Gallery's own handling always runs after the code above, whether or not an image was
        // present.
        return super.onTouchEvent(event);
    }

    private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            ShowIconsItemView view= (ShowIconsItemView)getSelectedView();
            ModifyImageView imageView= view.getImageView();
            if(imageView!=null){
                ima=imageView;
                // Double tap toggles: above the base scale rate it zooms back to that rate;
                // otherwise it zooms to three times the rate, centred on the screen.
                if(ima.getScale() > ima.getScaleRate()) {
                    ima.zoomTo(ima.getScaleRate(), DeviceUtil.getScreenWidth(mContext)/2, DeviceUtil.getScreenHeight(mContext)/2 ,200);
                }
                else{
                    ima.zoomTo(ima.getScaleRate()*3, DeviceUtil.getScreenWidth(mContext)/2, DeviceUtil.getScreenHeight(mContext)/2 ,200);
                }
            }
            return true;
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
            // A swipe counts only past 150 pixels and faster than 200 in x velocity. Going left
            // nudges the gallery 30 pixels, then sends a right d-pad key to move to the next item.
            if(e1.getX()-e2.getX()>150&&Math.abs(velocityX)>200){
                onScroll(null, null, 30, 0);
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }else if(e2.getX()-e1.getX()>150&&Math.abs(velocityX)>200){
                int currentNum=getSelectedItemPosition();
                // A right swipe on the first item finishes the hosting Activity, which mContext
                // must be.
                if(currentNum==0){
                    ((Activity)mContext).finish();
                }else{
                    onScroll(null, null, -30, 0);
                    onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
                }
            }else if(e2.getY()-e1.getY()>150&&Math.abs(velocityY)>200){
            }else if(e1.getY()-e2.getY()>150&&Math.abs(velocityY)>200){
            }
            return false;
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e){
            mOnPicClickListener.onClick();
            return false;
        }
    }

}
