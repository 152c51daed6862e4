package com.weldalia.score.utils;

/**
 * Callback fired when the comment editor should be shown.
 */
public interface OnShowCommentEditListener {
    void onShow();
}
