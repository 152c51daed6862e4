package com.android.zipingfang.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The library's parser on the answers it does not accept: another code, no code, data of the other shape, bad JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void objectAnswersNeedCodeOneAndAnObject() {
		String refused = "{\"code\":0,\"message\":\"投票不存在\",\"data\":{}}";
		assertNull(Response.getVersion(ctx, refused));
		assertNull(Response.getVersion(ctx, "<html>"));
		assertNull(Response.getVersion(ctx, "{\"data\":{\"versionshow\":\"2\"}}"));
		assertEquals("", Response.getVerify(ctx, refused));
		assertNull(Response.getCompanyIntro(ctx, refused));
		assertNull(Response.getProductList(ctx, "{\"code\":1,\"data\":[]}"));
		assertNotNull(Response.getindexinfo(ctx, refused));
		assertNull(Response.getindexinfo(ctx, refused).getListitem());
		assertEquals(0, Response.getVoteResult(ctx, refused).size());
		assertEquals("投票不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(Response.updateVote(ctx, "{\"code\":1,\"data\":{\"errormessage\":\"只能选择一项\"}}"));
		assertEquals("只能选择一项", ShadowToast.getTextOfLatestToast());
		assertFalse(Response.getDingComment(ctx, refused));
	}

	@Test
	public void arrayAnswersNeedCodeOneAndAnArray() {
		assertNull(Response.getCallList(ctx, "{\"code\":1,\"data\":{}}"));
		assertNull(Response.getOnLineChatList(ctx, "{\"code\":0,\"data\":[]}"));
		assertEquals(0, Response.getComment(ctx, "{\"code\":0,\"data\":[]}").size());
		assertEquals(0, Response.getSpecDetail(ctx, "{\"code\":1,\"data\":{}}").size());
		assertFalse(Response.getUpdateComment(ctx, "{\"code\":0,\"data\":[]}"));
		assertTrue(Response.checkStatus(ctx, "{\"code\":1,\"data\":[]}"));
		assertFalse(Response.checkStatus(ctx, "{\"code\":0,\"message\":\"信息不完整\",\"data\":[]}"));
		assertFalse(Response.checkStatus(ctx, "not json"));
		// The comment count is read from data whatever the code says.
		assertEquals("3", Response.getCommentNum(ctx, "{\"code\":0,\"data\":{\"aid\":\"1\",\"totalcomments\":\"3\"}}")
				.getTotalcomments());
		assertNull(Response.getCommentNum(ctx, "{\"code\":1}"));
	}
}
