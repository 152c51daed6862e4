package com.dralara.score.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.weldalia.score.utils.DeviceUtil;

/**
 * Zoomable, pannable picture for ModifyGallery. The image matrix is the live transform: it starts
 * at the fit scale (scale rate), centred in the view, and zoomTo/postTranslate change it.
 */
public class ModifyImageView extends ImageView {
    private Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private int mImageWidth;
    private int mImageHeight;
    /** Scale at which the whole image fits the screen. */
    private float mScaleRate;
    private float mMaxScale;

    public ModifyImageView(Context context, int imageWidth, int imageHeight) {
        super(context);
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mScaleRate = Math.min((float) DeviceUtil.getScreenWidth(context) / imageWidth,
                (float) DeviceUtil.getScreenHeight(context) / imageHeight);
        mMaxScale = mScaleRate * 3;
        setScaleType(ScaleType.MATRIX);
        mMatrix.setScale(mScaleRate, mScaleRate);
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size shows the image fitted and centred again.
        mMatrix.setScale(mScaleRate, mScaleRate);
        mMatrix.postTranslate((w - mImageWidth * mScaleRate) / 2, (h - mImageHeight * mScaleRate) / 2);
        setImageMatrix(mMatrix);
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public float getScaleRate() {
        return mScaleRate;
    }

    /**
     * Current scale of the image, 1 being its own pixel size.
     */
    public float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Zooms to scale around (centerX, centerY), kept between the fit scale and three times it.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > mMaxScale) {
            scale = mMaxScale;
        } else if (scale < mScaleRate) {
            scale = mScaleRate;
        }
        mMatrix.getValues(mValues);
        float delta = scale / mValues[Matrix.MSCALE_X];
        // The scale is set exactly, so that getScale() compares equal to getScaleRate() after
        // zooming back to the fit scale.
        mValues[Matrix.MSCALE_X] = scale;
        mValues[Matrix.MSCALE_Y] = scale;
        mValues[Matrix.MTRANS_X] = centerX + (mValues[Matrix.MTRANS_X] - centerX) * delta;
        mValues[Matrix.MTRANS_Y] = centerY + (mValues[Matrix.MTRANS_Y] - centerY) * delta;
        mMatrix.setValues(mValues);
        center();
        setImageMatrix(mMatrix);
    }

    /**
     * Zooms to scale around (centerX, centerY) in steps over durationMs.
     */
    public void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float oldScale = getScale();
        final long startTime = SystemClock.uptimeMillis();
        post(new Runnable() {
            public void run() {
                float t = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);
                zoomTo(t < durationMs ? oldScale + (scale - oldScale) * (t / durationMs) : scale,
                        centerX, centerY);
                if (t < durationMs) {
                    post(this);
                }
            }
        });
    }

    public void postTranslate(float dx, float dy) {
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    /**
     * Moves the image vertically by dy in steps over durationMs.
     */
    public void postTranslateDur(final float dy, final float durationMs) {
        final long startTime = SystemClock.uptimeMillis();
        post(new Runnable() {
            private float mDone;

            public void run() {
                float t = Math.min(durationMs, SystemClock.uptimeMillis() - startTime);
                float target = dy * (t / durationMs);
                postTranslate(0, target - mDone);
                mDone = target;
                if (t < durationMs) {
                    post(this);
                }
            }
        });
    }

    /**
     * Detaches the bitmap and recycles it.
     */
    public void gcc() {
        Drawable drawable = getDrawable();
        setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and on an axis where it is
     * larger keeps its edges from leaving a gap.
     */
    private void center() {
        mMatrix.getValues(mValues);
        float width = mImageWidth * mValues[Matrix.MSCALE_X];
        float height = mImageHeight * mValues[Matrix.MSCALE_Y];
        float left = mValues[Matrix.MTRANS_X];
        float top = mValues[Matrix.MTRANS_Y];
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float dx = 0;
        float dy = 0;
        if (width <= viewWidth) {
            dx = (viewWidth - width) / 2 - left;
        } else if (left > 0) {
            dx = -left;
        } else if (left + width < viewWidth) {
            dx = viewWidth - (left + width);
        }
        if (height <= viewHeight) {
            dy = (viewHeight - height) / 2 - top;
        } else if (top > 0) {
            dy = -top;
        } else if (top + height < viewHeight) {
            dy = viewHeight - (top + height);
        }
        mMatrix.postTranslate(dx, dy);
    }
}
