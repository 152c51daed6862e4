/*
 * Builds three kinds of Dialog from the stored Context: a choice menu laid over an anchor view, a
 * centred loading dialog and a centred update prompt. Each method only creates and configures the
 * dialog and returns it without showing it, so the caller must call show() and handle dismissal.
 * All three can be cancelled by the back key or by a touch outside.
 */
package com.weldalia.score.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseItemEntity;

import java.util.ArrayList;

public class DialogUtil {

    public Context mContext;

    public DialogUtil(Context context) {
        mContext = context;
    }

    /**
     * Places a MenuView filled with data directly over parentView. With TOP|LEFT gravity, x and y
     * are absolute screen coordinates of the anchor's top-left corner. The width equals the anchor
     * width, so the centring term in x is zero. For example, an anchor at (40, 300) that is 600
     * wide, on a 1920-pixel-high screen, gives x=40, y=300, width 600 and height 640. The anchor
     * must already be laid out; otherwise its width and position read as zero.
     */
    public Dialog getChooseDialog(View parentView,
                                  ArrayList<ChooseItemEntity> data,
                                  MenuView.OnMenuChangeListener onMenuChangeListener) {
        final Dialog dialog = new Dialog(mContext, R.style.tipWindow);
        MenuView menuView = new MenuView(mContext, dialog, onMenuChangeListener);
        menuView.setData(data);
        dialog.setContentView(menuView.getView());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int[] pos = new int[2];
        parentView.getLocationOnScreen(pos);
        lp.width = parentView.getWidth(); // 宽度
        lp.height = DeviceUtil.getScreenHeight(mContext) / 3;
        lp.x = pos[0] + (parentView.getWidth() - lp.width) / 2;
        lp.y = pos[1]; // 描述的是dialog顶部距离整个屏幕的位置。
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 展示加载中的dialog
     * */
    public Dialog getLoadDialog() {
        View view = View.inflate(mContext, R.layout.view_dialog_loading, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog2);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 展示版本更新的对话框
     * */
    public Dialog getUpdateDialog(String content, View.OnClickListener okOnclClickListener,
                                  View.OnClickListener cancelOnClickListener) {
        View view = View.inflate(mContext, R.layout.view_dialog_update, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyDialog2);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        TextView contentTv = (TextView) view.findViewById(R.id.content);
        titleTv.setText("版本更新提醒");
        contentTv.setText(content);
        view.findViewById(R.id.ok_btn).setOnClickListener(okOnclClickListener);
        view.findViewById(R.id.cancel_btn).setOnClickListener(cancelOnClickListener);
        return dialog;
    }
}
