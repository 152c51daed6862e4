package com.weldalia.score.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Banner image whose bitmap can be freed when the news list is torn down.
 */
public class NewsAdImageView extends ImageView {

	public NewsAdImageView(Context context) {
		super(context);
	}

	/**
	 * Detaches the bitmap from the view and recycles it.
	 */
	public void recycle() {
		Drawable drawable = getDrawable();
		setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
}
