/*
 * Shows custom-layout toasts through one static Toast that is reused for every message, so each
 * call rewrites the same view rather than building a new toast.
 */
package com.weldalia.score.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;

public class Messager {

    private static Toast mToast;

    /**
     * The first call builds the toast with the given context and places it 100 pixels above the
     * bottom. Later calls only change the text and duration, and keep that first context.
     */
    public static void showToast(Context ctx, String message, int time) {
        if (mToast == null) {
            mToast = new Toast(ctx);
            View view = View.inflate(ctx, R.layout.view_toast, null);
            ((TextView) view.findViewById(R.id.tip)).setText(message);
            mToast.setGravity(Gravity.BOTTOM, 0, 100);
            mToast.setView(view);
            mToast.setDuration(time);
        } else {
            ((TextView) mToast.getView().findViewById(R.id.tip)).setText(message);
            mToast.setDuration(time);
        }
        mToast.show();
    }

    /**
     * Same as the String variant, but resolves msgId through ctx's resources on every call.
     */
    public static void showToast(Context ctx, int msgId, int time) {
        if (mToast == null) {
            mToast = new Toast(ctx);
            View view = View.inflate(ctx, R.layout.view_toast, null);
            ((TextView) view.findViewById(R.id.tip)).setText(ctx.getResources().getString(msgId));
            mToast.setGravity(Gravity.BOTTOM, 0, 100);
            mToast.setView(view);
            mToast.setDuration(time);
        } else {
            ((TextView) mToast.getView().findViewById(R.id.tip)).setText(ctx.getResources()
                    .getString(msgId));
            mToast.setDuration(time);
        }
        mToast.show();
    }
}
