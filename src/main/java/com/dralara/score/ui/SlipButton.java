package com.dralara.score.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weldalia.score.R;

/**
 * On/off switch: a background per state with a slider on the right (on) or the left (off), and
 * the textOn/textOff labels on the free side. A tap toggles it and tells the listener;
 * setSwitchState does not.
 */
public class SlipButton extends View {
    private Drawable mBgOn;
    private Drawable mBgOff;
    private Drawable mSlider;
    private String mTextOn;
    private String mTextOff;
    private boolean mSwitchOn;
    private OnSwitchListener mOnSwitchListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.switchbutton);
        mTextOn = a.getString(R.styleable.switchbutton_textOn);
        mTextOff = a.getString(R.styleable.switchbutton_textOff);
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Sets the backgrounds for on and off and the slider image.
     */
    public void setImageResource(int bgOn, int bgOff, int slider) {
        mBgOn = getResources().getDrawable(bgOn);
        mBgOff = getResources().getDrawable(bgOff);
        mSlider = getResources().getDrawable(slider);
        requestLayout();
        invalidate();
    }

    public void setSwitchState(boolean switchOn) {
        mSwitchOn = switchOn;
        invalidate();
    }

    public boolean getSwitchState() {
        return mSwitchOn;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mBgOn != null && mBgOn.getIntrinsicWidth() > 0 && mBgOn.getIntrinsicHeight() > 0) {
            setMeasuredDimension(mBgOn.getIntrinsicWidth(), mBgOn.getIntrinsicHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable bg = mSwitchOn ? mBgOn : mBgOff;
        if (bg == null || mSlider == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        bg.setBounds(0, 0, width, height);
        bg.draw(canvas);
        int sliderWidth = mSlider.getIntrinsicWidth() > 0 ? mSlider.getIntrinsicWidth() : height;
        int sliderHeight = mSlider.getIntrinsicHeight() > 0 ? mSlider.getIntrinsicHeight() : height;
        int sliderLeft = mSwitchOn ? width - sliderWidth : 0;
        int sliderTop = (height - sliderHeight) / 2;
        mSlider.setBounds(sliderLeft, sliderTop, sliderLeft + sliderWidth, sliderTop + sliderHeight);
        mSlider.draw(canvas);
        String text = mSwitchOn ? mTextOn : mTextOff;
        if (text != null) {
            mPaint.setTextSize(height / 2f);
            float free = width - sliderWidth;
            float x = mSwitchOn ? free / 2 : sliderWidth + free / 2;
            float y = height / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                mSwitchOn = !mSwitchOn;
                invalidate();
                if (mOnSwitchListener != null) {
                    mOnSwitchListener.onSwitched(mSwitchOn);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSwitchListener {
        void onSwitched(boolean isSwitchOn);
    }
}
