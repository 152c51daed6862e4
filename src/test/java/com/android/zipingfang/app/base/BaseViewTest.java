package com.android.zipingfang.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.zipingfang.app.util.ShareUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weldalia.score.Device;
import com.weldalia.score.R;

/**
 * A caller's view built on BaseView opens the library's share dialog (ShareView) and shares from its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseViewTest {

	/** A caller's own view, as a library user writes one. */
	static class PanelView extends BaseView {
		PanelView(Context ctx) {
			super(ctx);
		}

		@Override
		protected void loadViewLayout() {
			mView = new LinearLayout(mContext);
		}

		@Override
		protected void findViewById() {
		}

		@Override
		protected void setListener() {
		}

		@Override
		protected void onClickEvent(View v) {
		}

		@Override
		public void recycle() {
		}
	}

	@Test
	public void shareDialogSharesFromItsButtonsAndClosesOnATouch() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PanelView panel = new PanelView(activity);
		panel.setShareContent("今晚的比赛", ShareUtil.STYLE_RIGHT_BOTTOM);
		panel.showShareDialog(true);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.wx_friend_btn).performClick();
		assertEquals("今晚的比赛", WXAPIFactory.sLastReq.message.description);
		dialog.findViewById(R.id.tencent_btn).performClick();
		Device.runUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		dialog.findViewById(R.id.sms_btn).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").length() > 0);

		View sheet = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(dialog.isShowing());

		panel.setShareContent("", ShareUtil.STYLE_NORMAL);
		panel.showShareDialog(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.wx_post_btn).performClick();
		assertEquals("", WXAPIFactory.sLastReq.message.description);
	}
}
