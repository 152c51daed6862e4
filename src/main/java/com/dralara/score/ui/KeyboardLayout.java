package com.dralara.score.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that reports the soft keyboard: with the window resized for the keyboard, the
 * layout shrinks when the keyboard opens and grows back when it closes.
 */
public class KeyboardLayout extends RelativeLayout {
    /** The keyboard has opened. */
    public static final int KEYBOARD_STATE_SHOW = -3;
    /** The keyboard has closed. */
    public static final int KEYBOARD_STATE_HIDE = -2;

    private IOnKeyboardStateChangedListener mListener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (oldh 0) and width changes such as a rotation are not keyboard events.
        if (mListener == null || oldh == 0 || w != oldw || h == oldh) {
            return;
        }
        mListener.onKeyboardStateChanged(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
