/*
 * Builds the string-to-string parameter maps that the app's network requests send, with one static
 * factory per request type. Most factories first read the cid property through
 * StringUtil.getPropertiesValue, using a fallback when it is absent, and put it under "cid". They
 * then add the request's own fields as strings, turning ints into text by concatenation or
 * String.valueOf. Factories that need the current user read the uid (and in one case the name)
 * from User.getInstance(context) at call time. Each call returns a new HashMap and nothing is kept
 * between calls, so callers may add to or change a map freely.
 */
package com.android.zipingfang.app.net;

import android.content.Context;

import com.android.zipingfang.app.entity.AccountEntity;
import com.android.zipingfang.app.entity.ReserveEntity;
import com.android.zipingfang.app.util.StringUtil;

import java.util.HashMap;

public class PostValues {

	/**
	 * Returns an empty mutable map for requests that carry no parameters, so callers still have a
	 * map to pass or fill.
	 */
	public static HashMap<String, String> noValue() {
		HashMap<String, String> post = new HashMap<String, String>();
		return post;
	}
	
	/**
	 * Sends only cid and a fixed type value of "2".
	 */
	public static HashMap<String, String> getVersion(Context context){
		HashMap<String, String> post = new HashMap<String, String>();
		// A missing cid property falls back to "0", the same default most factories here use.
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("type", "2");
		return post;
	}
	/**
	 * Credentials and ids go in exactly as given, with no trimming; since HashMap accepts null
	 * values, a null argument becomes a null entry.
	 */
	public static HashMap<String, String> login(Context context, String username, String password, String userId, String channelId) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("mobilephone", username);
		post.put("pwd", password);
		post.put("userId", userId);
		post.put("channelId", channelId);
		return post;

	}
	/**
	 * The code argument is stored under the key "identifycode". The argument order (phone, pwd,
	 * code) differs from the insertion order, which has no effect on a HashMap.
	 */
	public static HashMap<String, String> reg(Context context, String phone, String pwd, String code  ) {
		HashMap<String, String> param = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		param.put("cid", CID);
		param.put("mobilephone", phone);
		param.put("identifycode", code);
		param.put("pwd", pwd);
		return param;
	}
	/**
	 * Carries only cid and the phone number, under the same "mobilephone" key that login and reg
	 * use.
	 */
	public static HashMap<String, String> verify(Context context,String mphone) {
		HashMap<String, String> param = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		param.put("cid", CID);
		param.put("mobilephone", mphone);
		return param;
	}
	/**
     * 新闻列表
     * 
     * @param page
     * @param mid 类型
     * @return
     */
	public static HashMap<String, String> newsValues(Context context, int page, String mid) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("classid", mid);
		// page is turned into text by concatenation, so page 3 becomes "3". The page size is fixed
		// at 10 here, whereas getProduct takes it as an argument.
		post.put("page", page + "");
		post.put("pagesize", "10");
		return post;
	}
	/**
	 * 新闻详细
	 * 
	 * @param id
	 * @return
	 */
	public static HashMap<String, String> newsDetailValues(Context context, String id) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("aid", id);
		return post;
	}
	/**
	 * 顶部图片
	 * 
	 * @param id
	 * @return
	 */
	public static HashMap<String, String> topPicValues(String id,String type) {
		// Takes no Context, so unlike most factories it sends no cid: only aid and typeid.
		HashMap<String, String> post = new HashMap<String, String>();
		
		post.put("aid", id);
		post.put("typeid", type);
		return post;

	}

	/**
	 * 投票
	 * 
	 * @return
	 */
	public static HashMap<String, String> updateVoteValues(String voteid,String voteoptions) {
		HashMap<String, String> post = new HashMap<String, String>();
		
		// Sends no cid. voteoptions goes through as one string, so any joining of several options
		// must happen in the caller.
		post.put("voteid", voteid);
		post.put("voteoptions", voteoptions);
		return post;

	}
	/**
	 * 获取投票信息
	 * 
	 * @return
	 */
	public static HashMap<String, String> getVoteValues(String voteid) {
		HashMap<String, String> post = new HashMap<String, String>();
		
		post.put("voteid", voteid);
		return post;

	}
	
	/**
	 * 获取评论的分页数据
	 * 
	 * @param id新闻id
	 * @return
	 */
	public static HashMap<String, String> getComListValues(Context context,String id,int page) {
		HashMap<String, String> post = new HashMap<String, String>();
		// In this method, getComNum and updatCom, a missing cid falls back to an empty string
		// rather than "0".
		String CID = StringUtil.getPropertiesValue(context, "cid", "");
		post.put("cid", CID);
		post.put("aid", id);
		post.put("page", String.valueOf(page));
		post.put("pagesize", "10");
		return post;

	}
	
	/**
	 * 获取评论数
	 * 
	 * @param id新闻id
	 * @return
	 */
	public static HashMap<String, String> getComNum(Context context,String id) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "");
		post.put("cid", CID);
		post.put("aid", id);
		return post;
	}
	
	/**
	 * 更新评论
	 * @param id新闻id
	 * @param content评论内容
	 * @return
	 */
	public static HashMap<String, String> updatCom(Context context,String id,String content) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "");
		post.put("cid", CID);
		// The uid is read when the map is built, so the map reflects whatever User holds at that
		// moment.
		post.put("uid", User.getInstance(context).getUid());
		post.put("aid", id);
		post.put("msg", content);
		// When the stored name equals the empty string, a fixed anonymous label is sent instead;
		// otherwise getName is called again for the value.
		post.put("username", User.getInstance(context).getName().equals("") ? "匿名用户" : User.getInstance(context).getName());
		return post;
	}
	
	/**
	 * 顶评论
	 * @param id
	 * @return
	 */
	public static HashMap<String, String> dingCom(String id) {
		HashMap<String, String> post = new HashMap<String, String>();
		// Only the comment id, under the key "id", with no cid.
		post.put("id", id);
		return post;
	}
	
	public static HashMap<String, String> publicValues(Context context) {
		HashMap<String, String> post = new HashMap<String, String>();
		// A map holding only cid, for requests that need nothing else.
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		return post;
	}
	
	/**
	 * 预约类
	 * @param context
	 * @param reserveEntity
	 * @return
	 */
	public static HashMap<String, String> postReserve(Context context,ReserveEntity reserveEntity){
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		// ReserveEntity fields are copied straight in, with mphone stored under "mobilephone".
		post.put("name", reserveEntity.name);
		post.put("sex", reserveEntity.sex);
		post.put("mobilephone", reserveEntity.mphone);
		post.put("date", reserveEntity.date);
		post.put("time", reserveEntity.time);
		post.put("item", reserveEntity.item);
		return post;
	}

	/**
	 * A paged-list overload of postReserve. An empty typeid is replaced by "all", so "" becomes
	 * "all" while "5" stays "5". typeid must not be null because equals is called on it.
	 */
	public static HashMap<String, String> postReserve(Context context, int page, int pagesize,String typeid) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("page", page+"");
		post.put("pagesize", pagesize+"");
		post.put("typeid", typeid.equals("")?"all":typeid);
		return post;
	}
	
	/**
	 * 产品列表
	 * 
	 * @return
	 */
	public static HashMap<String, String> getProduct(Context context, int page, int pagesize,String typeid) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("page", page+"");
		post.put("pagesize", pagesize+"");
		post.put("typeid", typeid.equals("")?"all":typeid);
		return post;
	}
	/**
	 * 产品详细
	 * 
	 * @return
	 */
	public static HashMap<String, String> getProductDetail(Context context,String pid) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("pid", pid);

		return post;

	}
	
	/**
	 * 图片列表
	 * 
	 * @return
	 */
	public static HashMap<String, String> getImages(Context context, int page, int pagesize,String typeid) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("page", page+"");
		post.put("pagesize", pagesize+"");
		// Follows the same paging pattern as getProduct, but the type goes under the key "tid"
		// instead of "typeid".
		post.put("tid", typeid.equals("")?"all":typeid);
		return post;
	}
	
	/**
	 * 获取在线咨询列表
	 * @param msg
	 * @return
	 */
	public static HashMap<String, String> postGetOnlineChat(Context context,String msg) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		// The message is paired with the uid that User holds when the map is built.
		post.put("uid", User.getInstance(context).getUid());
		post.put("msg", msg);
		return post;
	}
	
	/**
	 * 获取用户信息
	 * @return
	 */
	public static HashMap<String, String> getUserInfo(Context context) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("uid", User.getInstance(context).getUid());
		return post;
	}
	
	/**
	 * Sends every AccountEntity field at once, with the old password under "pwd" and the new one
	 * under "newpwd". Each value is whatever the matching getter returns.
	 */
	public static HashMap<String, String> postUserInfo(Context context , AccountEntity entity) {
		HashMap<String, String> post = new HashMap<String, String>();
		String CID = StringUtil.getPropertiesValue(context, "cid", "0");
		post.put("cid", CID);
		post.put("uid", User.getInstance(context).getUid());
		post.put("name", entity.getName());
		post.put("photo", entity.getPhoto());
		post.put("phone", entity.getPhone());
		post.put("email", entity.getEmail());
		post.put("address", entity.getAddress());
		post.put("pwd", entity.getOldpwd());
		post.put("newpwd", entity.getNewpwd());
		return post;
	}
	
	/**
	 * The only factory here that sends neither cid nor any other request field: just the access
	 * token under "access_token" and the text under "status".
	 */
	public static HashMap<String, String> postSina(Context context , String accesstoken , String msg) {
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("access_token", accesstoken);
		post.put("status", msg);
		return post;
	}
}
