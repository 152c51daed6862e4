/*
 * Turns JSON response text from the server into entity objects, lists and keyed maps for the app's
 * screens, plus a few boolean, message or single-entity results. Every method is a static parser
 * that builds the JSON tree, usually checks an envelope, reads fields in a fixed order and falls
 * back to a default (false, an empty list, an empty map, a fresh entity or null, depending on the
 * method) when the envelope fails or a JSONException is thrown. Two envelopes are in use: a "base"
 * object whose "status" is 0 on success, and a top-level "code" of 1 with the payload under
 * "data", read through checkJsonObjectStatus or checkJsonArrayStatus. A few methods also write to
 * the shared User singleton or show toasts through Messager.
 */
package com.weldalia.score.api;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.AddTeamEntity;
import com.weldalia.score.entity.AddTeamListEntity;
import com.weldalia.score.entity.AllMathDataEntity;
import com.weldalia.score.entity.AllMathEntity;
import com.weldalia.score.entity.BasketBallBrandEntity;
import com.weldalia.score.entity.BasketBallCareerEntity;
import com.weldalia.score.entity.BasketBallFinishedMatchEntity;
import com.weldalia.score.entity.BasketBallMatchEntity;
import com.weldalia.score.entity.BasketBallMatchingEntity;
import com.weldalia.score.entity.BasketBallPlayerDataEntity;
import com.weldalia.score.entity.BasketBallPlayerEntity;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.entity.ClashEntity;
import com.weldalia.score.entity.CollectComEntity;
import com.weldalia.score.entity.ComEntity;
import com.weldalia.score.entity.CommeEntity;
import com.weldalia.score.entity.DataMainEntity;
import com.weldalia.score.entity.FootBallAssistingEntity;
import com.weldalia.score.entity.FootBallBrandEntity;
import com.weldalia.score.entity.FootBallCareerEntity;
import com.weldalia.score.entity.FootBallFinishedMatchEntity;
import com.weldalia.score.entity.FootBallMatchDataEntity;
import com.weldalia.score.entity.FootBallMatchEntity;
import com.weldalia.score.entity.FootBallMatchingEntity;
import com.weldalia.score.entity.FootBallMatchingScoreEntity;
import com.weldalia.score.entity.FootBallPlayerEntity;
import com.weldalia.score.entity.FootBallShooterEntity;
import com.weldalia.score.entity.GuizActivityEntity;
import com.weldalia.score.entity.GuizBankEntity;
import com.weldalia.score.entity.GuizEntity;
import com.weldalia.score.entity.GuizShenglvEntity;
import com.weldalia.score.entity.HistroyClashEntity;
import com.weldalia.score.entity.LeftMenuEntity;
import com.weldalia.score.entity.MatchDataEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.MyBodyEntity;
import com.weldalia.score.entity.MyPostEntity;
import com.weldalia.score.entity.MyTeamEntity;
import com.weldalia.score.entity.NewsDetailEntity;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.entity.NotStartMatchEntity;
import com.weldalia.score.entity.OnlineTextEntity;
import com.weldalia.score.entity.PlayerArchivesEntity;
import com.weldalia.score.entity.PostEntity;
import com.weldalia.score.entity.ScheduleEntity;
import com.weldalia.score.entity.SingleMathDataEntity;
import com.weldalia.score.entity.SingleMathEntity;
import com.weldalia.score.entity.TeamEntity;
import com.weldalia.score.entity.TeamIndexEntity;
import com.weldalia.score.entity.TransferEntity;
import com.weldalia.score.entity.UpdateEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.entity.VoteEntity;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.MyLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so no state is shared between calls; each result depends only on the text passed
 * in, the Context's resources and, for login and profile, the User singleton they update.
 */
public class Response {

	/**
	 * Reads the "base" envelope used by registration: status 0 returns true, status -101 shows the
	 * user-exists toast and returns false, and any other status, text that is not JSON or a
	 * missing "base" or "status" returns false with no message.
	 */
	public static boolean reg(Context context,String result) {
		boolean flag = false;
		try {
			JSONObject object = new JSONObject(result);
			object = object.getJSONObject("base");
			// getInt throws if "status" is absent, which lands in the catch and leaves flag false.
			int status = object.getInt("status");
			if (status == 0) {
				flag = true;
			} else if (status == -101) {
				Messager.showToast(context, R.string.user_exist_tip, Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}
    
	/**
	 * Stores the session in the User singleton when "base.status" is 0: the old user is logged out
	 * first, then token, nickname and uid are copied from "data" and the type is set to 0. The
	 * failure toast shows only for a negative status, since 0 is taken by the first branch; a
	 * positive non-zero status returns false silently.
	 */
	public static boolean login(Context context,String result){
		boolean flag = false;
		try {
			JSONObject object = new JSONObject(result);
			// Status is read from "base" while object still refers to the whole reply; object is
			// switched to "data" only on the success path.
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				// Logout runs before the new values are written, so a missing key such as "uid"
				// stops the sequence after logout and the setters that ran before it; the catch
				// then returns false and the user holds only the values written so far.
				User.getInstance(context).logout();
				User.getInstance(context).setToken(object.getString("token"));
				User.getInstance(context).setName(object.getString("nickname"));
				User.getInstance(context).setUid(object.getString("uid"));
				User.getInstance(context).setType(0);
				flag = true;
			} else if(status<=0){
				Messager.showToast(context, R.string.login_failed_tip, Toast.LENGTH_SHORT);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 * Copies phone, nickname, email, photo and sex from "data" into the User singleton when
	 * "base.status" is 0. The setters run one by one, so a missing key keeps what was written
	 * before it: with no "email", phone and name are updated, the JSONException is caught and
	 * false is returned. No toast is shown on any failure.
	 */
	public static boolean profile(Context context,String result){
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				User.getInstance(context).setMobilePhone(object.getString("phone"));
				User.getInstance(context).setName(object.getString("nickname"));
				User.getInstance(context).setEmail(object.getString("email"));
				User.getInstance(context).setIcon(object.getString("userphoto"));
				User.getInstance(context).setSex(object.getString("sex"));
				return true;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Builds team choices from "data.listitem" under the "code" envelope, read directly rather
	 * than through checkJsonObjectStatus, so a missing "code" throws and is caught. The same list
	 * instance is returned whether parsing finished or stopped part way; if the third item throws,
	 * the caller gets the first two teams.
	 */
	public static ArrayList<ChooseTeamListEntity> addTeam(Context context,String result){
		ArrayList<ChooseTeamListEntity> commeEntities = new ArrayList<ChooseTeamListEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code == 1) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("listitem");
				for (int i = 0; i < array.length(); i++) {
					object = array.getJSONObject(i);
					ChooseTeamListEntity comme = new ChooseTeamListEntity();
					comme.setId(object.getString("teamid"));
					comme.setTitle(object.getString("teamname"));
					comme.setIcon(object.getString("teamlogo"));
					// Logs every parsed team at error level, one log line per team.
					Log.e("获取社区添加球队返回值", comme.toString());
					commeEntities.add(comme);
				}
				return commeEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commeEntities;
	}
	
	/**
	 * Maps "data.list" of a "base.status" 0 reply to CommeEntity rows: "tid" becomes the id,
	 * "title" goes through setRawTitle, and "userface", "time", "username" and "detail" fill icon,
	 * date, name and content. Any other status returns an empty list with no toast.
	 */
	public static ArrayList<CommeEntity> getComme(Context context,String result){
		ArrayList<CommeEntity> commeEntities = new ArrayList<CommeEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
                    // The loop reuses object for each element; the envelope object is not read
                    // again once "list" has been taken.
                    object = array.getJSONObject(i);
                    CommeEntity comme = new CommeEntity();
                    comme.setId(object.getString("tid"));
                    comme.setRawTitle(object.getString("title"));
                    comme.setIcon(object.getString("userface"));
                    comme.setDate(object.getString("time"));
                    comme.setName(object.getString("username"));
                    comme.setContent(object.getString("detail"));
                    commeEntities.add(comme);
				}
				return commeEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commeEntities;
	}
	
	/**
	 * Same reply shape as getComme but built into MyPostEntity rows; the "time" value is passed to
	 * setContent and "detail" is not read.
	 */
	public static ArrayList<MyPostEntity> getMyPost(Context context,String result){
		ArrayList<MyPostEntity> myPostEntities = new ArrayList<MyPostEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    MyPostEntity myPostEntity = new MyPostEntity();
                    myPostEntity.setId(object.getString("tid"));
                    myPostEntity.setRawTitle(object.getString("title"));
                    myPostEntity.setIcon(object.getString("userface"));
                    myPostEntity.setUserName(object.getString("username"));
                    myPostEntity.setContent(object.getString("time"));
                    myPostEntities.add(myPostEntity);
				}
				return myPostEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myPostEntities;
	}
	
	/**
	 * Reads "aid" and "title" of each item in "data.list". A negative status shows the load_no
	 * toast, because 0 is handled by the first branch; a positive non-zero status returns the
	 * empty list silently.
	 */
	public static ArrayList<MyBodyEntity> getMyBody(Context context,String result){
		ArrayList<MyBodyEntity> myBodyEntities = new ArrayList<MyBodyEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    MyBodyEntity myBodyEntity = new MyBodyEntity();
                    myBodyEntity.setAid(object.getString("aid"));
                    myBodyEntity.setTitle(object.getString("title"));
                    Log.e("我收藏的文章", myBodyEntity.toString());
                    myBodyEntities.add(myBodyEntity);
				}
				return myBodyEntities;
			} else if(status<=0){
				Messager.showToast(context, R.string.load_no, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myBodyEntities;
	}
	
	/**
	 * Collected articles: each item's "aid", "title", "author", "body" and "aurl" map to id,
	 * title, author, content and url. A negative status shows the load_no toast, and if a
	 * JSONException stops the loop the list comes back with the items parsed before it.
	 */
	public static ArrayList<CollectComEntity> getMyCollectCom(Context context,String result){
		ArrayList<CollectComEntity> collectComEntities = new ArrayList<CollectComEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    CollectComEntity collectComEntity = new CollectComEntity();
                    collectComEntity.setId(object.getString("aid"));
                    collectComEntity.setTitle(object.getString("title"));
                    collectComEntity.setAuthor(object.getString("author"));
                    collectComEntity.setContent(object.getString("body"));
                    collectComEntity.setUrl(object.getString("aurl"));
                    collectComEntities.add(collectComEntity);
				}
				return collectComEntities;
			} else if(status<=0){
				Messager.showToast(context, R.string.load_no, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return collectComEntities;
	}
	
	/**
	 * Flattens two arrays from the "code" envelope into one list for a sectioned view. A
	 * NewsEntity carrying only a big title is inserted before each non-empty array, so two today
	 * items and one past item give five entries: header, two items, header, one item. Empty arrays
	 * add no header. Both "today_list" and "gone_list" must exist; a missing "gone_list" throws
	 * after the first section and the list is returned holding only that section.
	 */
	public static ArrayList<NewsEntity> getpushnews(Context context,String result){
		ArrayList<NewsEntity> commeEntities = new ArrayList<NewsEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data != null) {
				JSONArray array = data.getJSONArray("today_list");
				if(array.length()>0){
					NewsEntity comme = new NewsEntity();
					comme.setBigTitle("今天");
					commeEntities.add(comme);
				}
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    NewsEntity comme = new NewsEntity();
                    comme.setAid(object.getString("aid"));
                    comme.setTypeid(object.getString("typeid"));
                    // The "litpic" value is appended to Constants.HOST_ICON to form the icon
                    // address.
                    comme.setIcon(Constants.HOST_ICON+object.getString("litpic"));
                    comme.setComnums(object.getString("comments"));
                    comme.setInfo(object.getString("info"));
                    comme.setTeamname(object.getString("typename"));
                    comme.setTeamurl(object.getString("typeindex"));
                    comme.setTitle(object.getString("title"));
                    comme.setUrl(object.getString("arcurl"));
                    comme.setVoteid(object.getString("voteid"));
                    commeEntities.add(comme);
				}
				// array is reused for the second section; its header and row logic match the first
				// section.
				array = data.getJSONArray("gone_list");
				if(array.length()>0){
					NewsEntity comme = new NewsEntity();
					comme.setBigTitle("过往");
					commeEntities.add(comme);
				}
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    NewsEntity comme = new NewsEntity();
                    comme.setAid(object.getString("aid"));
                    comme.setTypeid(object.getString("typeid"));
                    comme.setIcon(Constants.HOST_ICON+object.getString("litpic"));
                    comme.setComnums(object.getString("comments"));
                    comme.setInfo(object.getString("info"));
                    comme.setTeamname(object.getString("typename"));
                    comme.setTeamurl(object.getString("typeindex"));
                    comme.setTitle(object.getString("title"));
                    comme.setUrl(object.getString("arcurl"));
                    comme.setVoteid(object.getString("voteid"));
                    commeEntities.add(comme);
				}
				return commeEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commeEntities;
	}
	
	/**
	 * Parses posts from "today_listitem" and "gone_listitem" into NewsEntity rows with no header
	 * rows between the two sections. "uid" is stored as aid, "nick" as team name and "time"
	 * through setData. Each post's "content" array becomes a list of strings in which image and
	 * video tags are reduced to their addresses and other strings are kept as sent.
	 */
	public static ArrayList<NewsEntity> getWeiBo(Context context,String result){
		ArrayList<NewsEntity> commeEntities = new ArrayList<NewsEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data != null) {
				// These arrays are read by their "_listitem" names, not the "_list" names used by
				// getpushnews.
				JSONArray array = data.getJSONArray("today_listitem");
				if(array.length()>0){
					for (int i = 0; i < array.length(); i++) {
	                    object = array.getJSONObject(i);
	                    NewsEntity comme = new NewsEntity();
	                    comme.setAid(object.getString("uid"));
	                    comme.setIcon(Constants.HOST_ICON+object.getString("headimg"));
	                    comme.setTeamname(object.getString("nick"));
	                    comme.setData(object.getString("time"));
	                    ArrayList<String> list = new ArrayList<String>();
	        			// content must be an array; each element is read as a string, numbers
	        			// included.
	        			JSONArray contentlistArray = object.getJSONArray("content");
	        			for (int j = 0; j < contentlistArray.length(); j++) {
	        				
	        				String content = contentlistArray.getString(j);
	        				// For an image tag the text after the first "src=" is split on double
	        				// quotes and the second piece kept: <img src="a/b.jpg"/> gives
	        				// a/b.jpg. No host prefix is added here, unlike getNewsDetail.
	        				if(content.contains("<img")){
	        					content = content.split("src=")[1].split("\"")[1];
	        				}
	        				// For a video tag the whole string is split on double quotes and
	        				// pieces 1 and 3 are joined with a quote: <video src="v.mp4"
	        				// poster="p.jpg"> gives v.mp4"p.jpg, from which both values can be
	        				// recovered by splitting on the quote.
	        				if(content.contains("<video")){
	        					String [] videos = content.split("\"");
	        					content = videos[1] + "\"" + videos[3];
	        				}
	    					list.add(content);
	        			}
	        			comme.setContents(list);
	                    commeEntities.add(comme);
					}
				}
				// The past section is parsed with the same steps; if "today_listitem" was empty
				// the list starts straight with past posts.
				array = data.getJSONArray("gone_listitem");
				if(array.length()>0){
					for (int i = 0; i < array.length(); i++) {
	                    object = array.getJSONObject(i);
	                    NewsEntity comme = new NewsEntity();
	                    comme.setAid(object.getString("uid"));
	                    comme.setIcon(Constants.HOST_ICON+object.getString("headimg"));
	                    comme.setTeamname(object.getString("nick"));
	                    comme.setData(object.getString("time"));
	                    ArrayList<String> list = new ArrayList<String>();
	        			JSONArray contentlistArray = object.getJSONArray("content");
	        			for (int j = 0; j < contentlistArray.length(); j++) {
	        				
	        				String content = contentlistArray.getString(j);
	        				if(content.contains("<img")){
	        					content = content.split("src=")[1].split("\"")[1];
	        				}
	        				if(content.contains("<video")){
	        					String [] videos = content.split("\"");
	        					content = videos[1] + "\"" + videos[3];
	        				}
	    					list.add(content);
	        			}
	        			comme.setContents(list);
	                    commeEntities.add(comme);
					}
				}
				return commeEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commeEntities;
	}
	
	/**
	 * Reads discussions from "data.data" under the "base" envelope: "DiscussionID", "DateUpdated",
	 * "CountComments", "authorName" and "Name" fill id, date, comment count, author and content. A
	 * negative status shows load_no; a positive non-zero one returns the empty list silently.
	 */
	public static ArrayList<PostEntity> getPostList(Context context,String result){
		ArrayList<PostEntity> postEntities = new ArrayList<PostEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    PostEntity postEntity = new PostEntity();
                    postEntity.setId(object.getString("DiscussionID"));
                    postEntity.setDate(object.getString("DateUpdated"));
                    postEntity.setComnum(object.getString("CountComments"));
                    postEntity.setAuthor(object.getString("authorName"));
                    postEntity.setContent(object.getString("Name"));
                    postEntities.add(postEntity);
				}
				return postEntities;
			} else if(status<=0){
				Messager.showToast(context, R.string.load_no, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postEntities;
	}
	
	/**
	 * Reads "data.comment" into PostEntity rows with id, author, parent id, body and insert date;
	 * getPostComment parses the identical shape. A non-zero status returns an empty list without a
	 * toast.
	 */
	public static ArrayList<PostEntity> getHostComment(Context context, String result){
		ArrayList<PostEntity> postEntities = new ArrayList<PostEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("comment");
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    PostEntity postEntity = new PostEntity();
                    postEntity.setId(object.getString("CommentID"));
                    postEntity.setAuthor(object.getString("commentName"));
                    postEntity.setParentid(object.getString("ParentID"));
                    postEntity.setContent(object.getString("Body"));
                    postEntity.setDate(object.getString("DateInserted"));
                    postEntities.add(postEntity);
				}
				return postEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postEntities;
	}
	
	/**
	 * Always returns a PostEntity, never null: on a non-zero status or a parse error the caller
	 * gets a fresh entity holding only the fields set before the failure. Fields are read in the
	 * order author, body, user id, name, date, so a missing "UserID" leaves author and content
	 * filled and the rest unset.
	 */
	public static PostEntity getPostDetail(Context context,String result){
		PostEntity postEntity = new PostEntity();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
                postEntity.setAuthor(object.getString("authorName"));
                postEntity.setContent(object.getString("Body"));
                postEntity.setUserid(object.getString("UserID"));
                postEntity.setTitle(object.getString("Name"));
                postEntity.setDate(object.getString("DateInserted"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postEntity;
	}
	
	/**
	 * Same parsing as getHostComment; both read "data.comment" and build equal lists from the same
	 * text.
	 */
	public static ArrayList<PostEntity> getPostComment(Context context, String result){
		ArrayList<PostEntity> postEntities = new ArrayList<PostEntity>();
		try {
			JSONObject object = new JSONObject(result);
			int status = object.getJSONObject("base").getInt("status");
			if (status == 0) {
				object = object.getJSONObject("data");
				JSONArray array = object.getJSONArray("comment");
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    PostEntity postEntity = new PostEntity();
                    postEntity.setId(object.getString("CommentID"));
                    postEntity.setAuthor(object.getString("commentName"));
                    postEntity.setParentid(object.getString("ParentID"));
                    postEntity.setContent(object.getString("Body"));
                    postEntity.setDate(object.getString("DateInserted"));
                    postEntities.add(postEntity);
				}
				return postEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return postEntities;
	}
	
	/**
	 * Success test for the "code" envelope alone: true only when the top-level "code" is 1. "data"
	 * is not looked at, so a code-1 reply without data still returns true.
	 */
	public static boolean checkTalk(Context context,String result){
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if(code==1){
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Success test for the "base" envelope: true only when "base.status" is 0; a missing "base" or
	 * unparsable text gives false.
	 */
	public static boolean checkReult(Context context,String result){
		try {
			JSONObject object = new JSONObject(result);
			object = object.getJSONObject("base");
			int status = object.getInt("status");
			if(status==0){
				return true;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns the update description only when its "version" is a higher integer than the
	 * installed package version reported by DeviceUtil, for example version "12" against an
	 * installed 11. Otherwise it returns null, showing the nothing-to-update toast when needTip is
	 * true, both for an equal or lower version and for a failed envelope; a JSONException from the
	 * initial parse returns null without a toast. The version string has to parse as a decimal
	 * integer for Integer.valueOf.
	 */
	public static UpdateEntity checkUpdate(Context context,String result,boolean needTip){
		try {
			JSONObject object = new JSONObject(result);
			object = checkJsonObjectStatus(context, object);
			if(object!=null){
				// Gson maps the whole "data" object onto UpdateEntity by field name, so renaming a
				// field in that class changes what gets filled.
				UpdateEntity updateEntity = new Gson().fromJson(object.toString(), UpdateEntity.class);
				if(Integer.valueOf(updateEntity.getVersion()) >  DeviceUtil.getPackageVersion(context)){
					return updateEntity;
				}else if(needTip){
					Messager.showToast(context, R.string.check_version_nothing_title, Toast.LENGTH_SHORT);
				}
			} else if(needTip){
				Messager.showToast(context, R.string.check_version_nothing_title, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds the side menu from the array under "data": id, typename, typeurl and an int "type".
	 * The drawable follows the type: 1 gets the football icon and every other value, including 0
	 * or 2, gets the basketball icon.
	 */
	public static ArrayList<LeftMenuEntity> getLeft(Context context,String result){
		ArrayList<LeftMenuEntity> leftMenuEntities = new ArrayList<LeftMenuEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = checkJsonArrayStatus(context, object);
			if (array!=null) {
				for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    LeftMenuEntity leftMenuEntity = new LeftMenuEntity();
                    leftMenuEntity.setId(object.getString("id"));
                    leftMenuEntity.setTitle(object.getString("typename"));
                    leftMenuEntity.setUrl(object.getString("typeurl"));
                    // getInt makes "type" mandatory and numeric; a missing or non-numeric type
                    // stops the loop and the rows built so far are returned.
                    leftMenuEntity.setType(object.getInt("type"));
                    if(leftMenuEntity.getType()==1){
                    	leftMenuEntity.setIcon(context.getResources().getDrawable(R.drawable.football_icon));
                    }else {
                    	leftMenuEntity.setIcon(context.getResources().getDrawable(R.drawable.basketball_icon));
                    }
                    leftMenuEntities.add(leftMenuEntity);
				}
				return leftMenuEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return leftMenuEntities;
	}
	
	/**
	 * Returns a map that always has the keys "ad" and "list", even on failure. Each value is null
	 * when the envelope fails or its key ("imgitem" or "listitem") is absent, and a list
	 * otherwise; if an item throws part way, the list keeps the items parsed before it because the
	 * map is filled after the catch. Callers therefore have to handle null as well as empty lists.
	 */
	public static HashMap<String,Object> getIndexList(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<NewsEntity> adEntities = null;
		ArrayList<NewsEntity> newsEntities = null;
		try {
			JSONObject object = new JSONObject(result);
			object = checkJsonObjectStatus(context, object);
			if (object!=null) {
				// Both keys are optional; a reply with only "listitem" gives a null "ad" value
				// next to a filled "list".
				if (object.has("imgitem")){
					JSONArray adlist = object.getJSONArray("imgitem");
					adEntities = new ArrayList<NewsEntity>();
					for (int i = 0; i < adlist.length(); i++) {
						JSONObject ad =  adlist.getJSONObject(i);
						NewsEntity adEntity = new NewsEntity();
						adEntity.setAid(ad.getString("aid"));
						adEntity.setIcon(Constants.HOST_ICON+ad.getString("litpic"));
						adEntity.setTitle(ad.getString("title"));
						adEntity.setUrl(ad.getString("arcurl"));
						adEntities.add(adEntity);
					}
				}
				if (object.has("listitem")){
					JSONArray list = object.getJSONArray("listitem");
					newsEntities = new ArrayList<NewsEntity>();
					for (int i = 0; i < list.length(); i++) {
                        // The image loop uses its own variable and runs first; object is
                        // overwritten here, so any read of the "data" object placed after this
                        // loop would read the last list item instead.
                        object = list.getJSONObject(i);
                        NewsEntity newsEntity = new NewsEntity();
                        newsEntity.setTypeid(object.getString("typeid"));
                        newsEntity.setAid(object.getString("aid"));
                        newsEntity.setIcon(Constants.HOST_ICON+object.getString("litpic"));
                        newsEntity.setTitle(object.getString("title"));
                        newsEntity.setUrl(object.getString("arcurl"));
                        newsEntity.setInfo(object.getString("info"));
                        newsEntity.setVoteid(object.getString("voteid"));
                        newsEntity.setComnums(object.getString("comments"));
                        newsEntities.add(newsEntity);
					}
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Placed after the catch so both keys exist on every path.
		hashMap.put("ad", adEntities);
		hashMap.put("list", newsEntities);
		return hashMap;
	}
	
	/**
	 * Fills a NewsDetailEntity from the "code" envelope and returns it on every path, partly
	 * filled if parsing stopped early. A vote is read only when "voteid" is not the string "0";
	 * then "vote.ismore", "vote.vtitle" and each option's id and value are taken. The "content"
	 * array becomes a list of text, image addresses and joined video values.
	 */
	public static NewsDetailEntity getNewsDetail(Context context,String result){
		NewsDetailEntity newsDetailEntity = new NewsDetailEntity();
		try {
			JSONObject object = new JSONObject(result);
			object = checkJsonObjectStatus(context, object);
			if (object!=null) {
				newsDetailEntity.setAid(object.getString("aid"));
				newsDetailEntity.setTitle(object.getString("title"));
				newsDetailEntity.setDate(object.getString("date"));
				newsDetailEntity.setAuthor(object.getString("source"));
				// A numeric 0 also matches, because getString turns the number into the string
				// "0".
				if(!"0".equals(object.getString("voteid"))){
					newsDetailEntity.setVoteid(object.getString("voteid"));
					// Once voteid differs from "0", the "vote" object and its "options" array
					// become mandatory; a missing one ends parsing with no contents set.
					JSONObject vote = object.getJSONObject("vote");
					newsDetailEntity.setVotemore(vote.getString("ismore"));
					newsDetailEntity.setVotetitle(vote.getString("vtitle"));
					JSONArray array = vote.getJSONArray("options");
					ArrayList<VoteEntity> voteEntities = new ArrayList<VoteEntity>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject option = array.getJSONObject(i);
						VoteEntity voteEntity = new VoteEntity();
						voteEntity.setId(option.getString("id"));
						voteEntity.setTitle(option.getString("value"));
						// Every option starts unchecked; the selection state is left to later
						// code.
						voteEntity.setCheck(false);
						voteEntities.add(voteEntity);
					}
					newsDetailEntity.setmVoteEntities(voteEntities);
				}
				// content is read after the vote block, so a failure inside the vote data also
				// leaves the contents unset.
				ArrayList<String> list = new ArrayList<String>();
				JSONArray contentlistArray = object.getJSONArray("content");
				for (int i = 0; i < contentlistArray.length(); i++) {
					String content = contentlistArray.getString(i);
					// Image entries get Constants.HOST_ICON in front of the extracted src, so <img
					// src="up/x.png"> becomes HOST_ICON followed by up/x.png. Video entries are
					// reduced as in getWeiBo.
					if(content.contains("<img")){
						content = Constants.HOST_ICON + content.split("src=")[1].split("\"")[1];
					}
					if(content.contains("<video")){
						String [] videos = content.split("\"");
						content = videos[1] + "\"" + videos[3];
					}
					list.add(content);
				}
				newsDetailEntity.setContents(list);
				return newsDetailEntity;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsDetailEntity;
	}
	
	/**
	 * Reads the array under "data" into NewsEntity rows. The first row (index 0) does not read
	 * "voteid" or "comments", so those keys may be absent there, while every later row must have
	 * both. The icon is stored as sent, without the HOST_ICON prefix that getIndexList adds.
	 */
	public static ArrayList<NewsEntity> getSpecDetail(Context context,String result){
		ArrayList<NewsEntity> newsEntities = new ArrayList<NewsEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = checkJsonArrayStatus(context, object);
			if (array!=null) {
				for (int i = 0; i < array.length(); i++) {
					NewsEntity newsEntity = new NewsEntity();
					object = array.getJSONObject(i);
					newsEntity.setAid(object.getString("aid"));
					newsEntity.setTypeid(object.getString("typeid"));
					newsEntity.setUrl(object.getString("arcurl"));
					newsEntity.setIcon(object.getString("litpic"));
					newsEntity.setTitle(object.getString("title"));
					newsEntity.setInfo(object.getString("info"));
					if(i>0){
						newsEntity.setVoteid(object.getString("voteid"));
						newsEntity.setComnums(object.getString("comments"));
					}
					newsEntities.add(newsEntity);
				}
				return newsEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsEntities;
	}
	
	/**
	 * Returns true and shows a fixed success toast when the code-1 "data" object has no
	 * "errormessage" key; if it has one, that message is shown and false is returned. A failed
	 * envelope returns false with no toast.
	 */
	public static boolean updateVote(Context context,String result){
		try {
			JSONObject object = new JSONObject(result);
			object = checkJsonObjectStatus(context, object);
			if (object!=null) {
				if(!object.has("errormessage")){
					Messager.showToast(context, "投票成功", Toast.LENGTH_SHORT);
					return true;
				} else {
					Messager.showToast(context, object.getString("errormessage"), Toast.LENGTH_SHORT);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Builds vote results from "data.options": each option gets its id, value, its own "count" and
	 * the shared "totalcount". If the envelope fails, the top-level "message" is shown; if that
	 * key is missing too, the JSONException is caught and an empty list comes back. A code-1 reply
	 * without "options" returns an empty list silently.
	 */
	public static ArrayList<VoteEntity> getVoteResult(Context context,String result){
		ArrayList<VoteEntity> voteEntities = new ArrayList<VoteEntity>();
		try {
			JSONObject object = new JSONObject(result);
			// Starts at 1 rather than 0, so all-zero counts still leave total at 1.
			int total = 1;
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data != null) {
				if (data.has("options")) {
					JSONArray array = data.getJSONArray("options");
					for (int i = 0; i < array.length(); i++) {
						JSONObject option = array.getJSONObject(i);
						VoteEntity voteEntity = new VoteEntity();
						voteEntity.setId(option.getString("id"));
						voteEntity.setTotalnum(data
								.getInt("totalcount"));
						// Keeps the largest count seen so far: counts 3, 9 and 4 leave total at 9.
						if (option.getInt("count") > total) {
							total = option.getInt("count");
						}
						voteEntity.setNum(option.getInt("count"));
						voteEntity.setTitle(option.getString("value"));
						voteEntities.add(voteEntity);
					}
					// scale factor for the result bars, at least 1
					for (int j = 0; j < voteEntities.size(); j++) {
						VoteEntity voteEntity = voteEntities.get(j);
						// baseNum is total divided by the integer resource voteresult_total_width
						// using integer division: if the resource held 100, a top count of 250
						// gives 2, and a top count of 80 gives 0, which the conditional turns into
						// 1. The same value is set on every option.
						voteEntity
								.setBaseNum((total
										/ context
												.getResources()
												.getInteger(
														R.integer.voteresult_total_width) == 0) ? 1
										: total
												/ context
														.getResources()
														.getInteger(
																R.integer.voteresult_total_width));
					}
					return voteEntities;
				} 
			} else {
				Messager.showToast(context, object.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return voteEntities;
	}
	
	/**
	 * Reads comments from the array under "data": "aid", "username", "msg", "dtime" and "good"
	 * fill id, name, content, date and like count.
	 */
	public static ArrayList<ComEntity> getCommentList(Context context,String result){
		ArrayList<ComEntity> comEntities = new ArrayList<ComEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray coments = checkJsonArrayStatus(context, object);
			if (coments!=null) {
				for (int i = 0; i < coments.length(); i++) {
					// Writes one log line per comment through MyLog, before that item is parsed.
					MyLog.e("获取评论", "=========>");
					JSONObject com = coments.getJSONObject(i);
					ComEntity comEntity = new ComEntity();
					comEntity.setId(com.getString("aid"));
					comEntity.setName(com.getString("username"));
					comEntity.setContent(com.getString("msg"));
					comEntity.setDate(com.getString("dtime"));
					comEntity.setDingnum(com.getString("good"));
					comEntities.add(comEntity);
				}
				return comEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comEntities;
	}
	
	/**
	 * True when the reply passes the code-1 check and "data" is a JSON object; the object's
	 * contents are not read.
	 */
	public static boolean getDingComment(Context context,String result){
		boolean flag = false;
		try {
			JSONObject object = new JSONObject(result);
			object = checkJsonObjectStatus(context, object);
			if(object!=null){
				flag = true;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * Same test as getDingComment except that "data" must be an array, so a code-1 reply whose
	 * data is an object returns false.
	 */
	public static boolean getUpdateComment(Context context,String result){
		boolean flag = false;
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = checkJsonArrayStatus(context, object);
			if(array!=null){
				flag = true;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * True for a code-1 response whose "data" is an array or an object. The object check in the
	 * catch block only runs if something other than a JSONException escapes the array check.
	 * Unparsable text gives false.
	 */
	public static boolean checkStatus(Context context,String result){
		// Starts true so only the failure paths below can turn it false.
		boolean flag = true;
		try {
			JSONObject object = new JSONObject(result);
			try {
				if(checkJsonArrayStatus(context, object)==null
						&& checkJsonObjectStatus(context, object)==null){
					flag = false;
				} 
			} catch (Exception e) {
				if(checkJsonObjectStatus(context, object)==null){
					flag = false;
				} 
			}
		} catch (JSONException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * Reads the league list from the array under "data". A typename of exactly "CBA" gets
	 * basketball type 2 and every other name, including differently cased ones, gets 1; the logo
	 * path is prefixed with HOST_ICON.
	 */
	public static ArrayList<DataMainEntity> getAllMatch(Context context,String result){
		ArrayList<DataMainEntity> dataMainEntities = new ArrayList<DataMainEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = checkJsonArrayStatus(context, object);
			if (array!=null) {
				for (int i = 0; i < array.length(); i++) {
					object = array.getJSONObject(i);
					DataMainEntity dataMainEntity = new DataMainEntity();
					dataMainEntity.setId(object.getString("id"));
					dataMainEntity.setName(object.getString("typename"));
					if(dataMainEntity.getName().equals("CBA")){
						dataMainEntity.setBaskketballType(2);
					}else {
						dataMainEntity.setBaskketballType(1);
					}
					dataMainEntity.setType(object.getInt("type"));
					dataMainEntity.setLogo(Constants.HOST_ICON + object.getString("logo"));
					dataMainEntities.add(dataMainEntity);
				}
				return dataMainEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataMainEntities;
	}
	
	/**
	 * Parses "data" with Gson and returns its category list. There is no envelope check here, so a
	 * missing "data" gives an empty list.
	 */
	public static ArrayList<AllMathEntity> getAllMatchs(Context context,String result){
		AllMathDataEntity allmde = null;
		try {
			JSONObject object = new JSONObject(result);
		   object=object.getJSONObject("data");
		    Gson gson=new Gson();
		    allmde=gson.fromJson(object.toString(), AllMathDataEntity.class);
		   
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (allmde == null) {
			return new ArrayList<AllMathEntity>();
		}
		// The cast needs getCategory to return an ArrayList instance; when the JSON parse fails
		// before Gson runs, allmde stays null and the empty-list branch above is taken instead.
		return (ArrayList<AllMathEntity>) allmde.getCategory();
	}

	/**
	 * Same approach as getAllMatchs, mapping "data" onto SingleMathDataEntity and returning its
	 * team list; no envelope is checked, and a missing "data" key gives an empty list.
	 */
	public static ArrayList<SingleMathEntity> getSingleMatchs(Context context,String result){
		SingleMathDataEntity allmde = null;
		try {
			JSONObject object = new JSONObject(result);
		   object=object.getJSONObject("data");
		    Gson gson=new Gson();
		    allmde=gson.fromJson(object.toString(), SingleMathDataEntity.class);
		   
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (allmde == null) {
			return new ArrayList<SingleMathEntity>();
		}
		// The cast needs getTeam to return an ArrayList instance.
		return (ArrayList<SingleMathEntity>) allmde.getTeam();
	}
	
	
	
	/**
	 * Reads the team picker list from the array under "data", keeping the int "selected" flag as
	 * sent; a missing or non-numeric "selected" stops the loop.
	 */
	public static ArrayList<TeamEntity> getTeams(Context context,String result){
		ArrayList<TeamEntity> teamEntities = new ArrayList<TeamEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray array = checkJsonArrayStatus(context, object);
			if (array!=null) {
				for (int i = 0; i < array.length(); i++) {
					object = array.getJSONObject(i);
					TeamEntity teamEntity = new TeamEntity();
					teamEntity.setId(object.getString("id"));
					teamEntity.setTitle(object.getString("typename"));
					teamEntity.setType(object.getInt("type"));
					teamEntity.setSelected(object.getInt("selected"));
					teamEntities.add(teamEntity);
				}
				return teamEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return teamEntities;
	}
	
	
	/**
	 * Gson maps the whole response, envelope included, onto AddTeamListEntity and the method
	 * returns its data list in place of the empty list created first. No "code" check is made. The
	 * Gson result is logged at error level.
	 */
	public static ArrayList<AddTeamEntity> getAddTeams(Context context,String result){
		ArrayList<AddTeamEntity> teamEntities = new ArrayList<AddTeamEntity>();
		try {
			JSONObject object = new JSONObject(result);
        Gson gson=new Gson();
        AddTeamListEntity atle=gson.fromJson(object.toString(), AddTeamListEntity.class);
        teamEntities = (ArrayList<AddTeamEntity>) atle.getData();
        Log.e("gson解析", atle.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return teamEntities;
	}
	
	/**
	 * Builds three lists for the football standings screen and returns them under "data", "type"
	 * and "season"; the map stays empty if the envelope fails or any key is missing, because the
	 * puts come only after all parsing. In "orderlist" and "seasons" the first entry is marked
	 * selected and the rest not, so the first sort order and the first season are the defaults.
	 */
	public static HashMap<String,Object> getFootBallBrand(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<FootBallBrandEntity> footBallBrandEntities = new ArrayList<FootBallBrandEntity>();
		ArrayList<ChooseItemEntity> types = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				JSONArray typedatas = datas.getJSONArray("orderlist");
				for (int i = 0; i < typedatas.length(); i++) {
					object = typedatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("ordertype");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("ordername");
					types.add(chooseItemEntity);
				}
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("seasonname");
					seasons.add(chooseItemEntity);
				}
				JSONArray foots = datas.getJSONArray("listitem");
				for (int i = 0; i < foots.length(); i++) {
					// Each standings row is a positional array of at least eleven values: position
					// 0 is an int colour id, positions 1 to 9 go to setBrand, setQiudui, setLunci,
					// setSheng, setPing, setFu, setJinqiu, setShiqiu and setJifen in that order,
					// and position 10 to setId. A row starting [2, "1", ...] gets colour id 2 and
					// brand "1".
					JSONArray foot = foots.getJSONArray(i);
					FootBallBrandEntity footBallBrandEntity = new FootBallBrandEntity();
					footBallBrandEntity.setColorId(foot.getInt(0));
					footBallBrandEntity.setBrand(foot.getString(1));
					footBallBrandEntity.setQiudui(foot.getString(2));
					footBallBrandEntity.setLunci(foot.getString(3));
					footBallBrandEntity.setSheng(foot.getString(4));
					footBallBrandEntity.setPing(foot.getString(5));
					footBallBrandEntity.setFu(foot.getString(6));
					footBallBrandEntity.setJinqiu(foot.getString(7));
					footBallBrandEntity.setShiqiu(foot.getString(8));
					footBallBrandEntity.setJifen(foot.getString(9));
					footBallBrandEntity.setId(foot.getString(10));
					footBallBrandEntities.add(footBallBrandEntity);	
				}
				hashMap.put("data", footBallBrandEntities);
				hashMap.put("type", types);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Builds the NBA standings map with keys "data", "type", "order" and "season". The two "type"
	 * entries are built locally: id "0" with the eastwest_title string, selected, and id "1" with
	 * fenqu_title. "data" starts with a title-only row from east_title, then the "eastlist" rows,
	 * then a west_title row and the "westlist" rows, so it mixes header rows and team rows.
	 */
	public static HashMap<String,Object> getBasketBallNBABrand(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<BasketBallBrandEntity> basketBallBrandEntities = new ArrayList<BasketBallBrandEntity>();
		ArrayList<ChooseItemEntity> types = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> orders = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				for (int i = 0; i < 2; i++) {
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = i+"";
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = i==0? context.getResources().getString(R.string.eastwest_title): context.getResources().getString(R.string.fenqu_title);
					types.add(chooseItemEntity);
				}
				JSONArray typedatas = datas.getJSONArray("orderlist");
				for (int i = 0; i < typedatas.length(); i++) {
					object = typedatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("ordertype");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("ordername");
					orders.add(chooseItemEntity);
				}
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("seasonname");
					seasons.add(chooseItemEntity);
				}
				// Here "listitem" is an object holding "eastlist" and "westlist", not a plain
				// array as in the CBA reply.
				JSONObject basketballs = datas.getJSONObject("listitem");
				BasketBallBrandEntity eastBallBrandEntity = new BasketBallBrandEntity();
				eastBallBrandEntity.setTitle(context.getResources().getString(R.string.east_title));
				basketBallBrandEntities.add(eastBallBrandEntity);
				JSONArray eastArray = basketballs.getJSONArray("eastlist");
				for (int i = 0; i < eastArray.length(); i++) {
					// Rows are positional arrays of at least twelve values; positions 1, 2, 3, 4,
					// 5, 7 and 11 go to setBrand, setQiudui, setSheng, setFu, setShenglv,
					// setShengchangcha and setId, and positions 0, 6, 8, 9 and 10 are not read.
					JSONArray east = eastArray.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				BasketBallBrandEntity westBallBrandEntity = new BasketBallBrandEntity();
				westBallBrandEntity.setTitle(context.getResources().getString(R.string.west_title));
				basketBallBrandEntities.add(westBallBrandEntity);
				JSONArray westArray = basketballs.getJSONArray("westlist");
				for (int i = 0; i < westArray.length(); i++) {
					// West rows use the same column positions as the east rows.
					JSONArray east = westArray.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				
				hashMap.put("data", basketBallBrandEntities);
				hashMap.put("type", types);
				hashMap.put("order", orders);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Same map keys and local "type" entries as the NBA table, but "listitem" is a single array
	 * rather than split by conference, so "data" is one paiming_title header row followed by every
	 * team.
	 */
	public static HashMap<String,Object> getBasketBallCBABrand(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<BasketBallBrandEntity> basketBallBrandEntities = new ArrayList<BasketBallBrandEntity>();
		ArrayList<ChooseItemEntity> types = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> orders = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				for (int i = 0; i < 2; i++) {
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = i+"";
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = i==0? context.getResources().getString(R.string.eastwest_title): context.getResources().getString(R.string.fenqu_title);
					types.add(chooseItemEntity);
				}
				JSONArray typedatas = datas.getJSONArray("orderlist");
				for (int i = 0; i < typedatas.length(); i++) {
					object = typedatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("ordertype");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("ordername");
					orders.add(chooseItemEntity);
				}
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("seasonname");
					seasons.add(chooseItemEntity);
				}
				JSONArray basketballs = datas.getJSONArray("listitem");
				BasketBallBrandEntity paiming = new BasketBallBrandEntity();
				paiming.setTitle(context.getResources().getString(R.string.paiming_title));
				basketBallBrandEntities.add(paiming);
				for (int i = 0; i < basketballs.length(); i++) {
					// Columns differ from the NBA rows: positions 1, 2, 4, 5, 6 and 7 are read and
					// position 3 is skipped, and the id is always the last element, so a 13-value
					// row takes its id from index 12 and an 8-value row from index 7.
					JSONArray east = basketballs.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(4));
					basketBallBrandEntity.setFu(east.getString(5));
					basketBallBrandEntity.setShenglv(east.getString(6));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(east.length() - 1));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				hashMap.put("data", basketBallBrandEntities);
				hashMap.put("type", types);
				hashMap.put("order", orders);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Division view of the standings: the "type", "order" and "season" lists are built as in
	 * getBasketBallNBABrand, while "data" nests two levels of headers. The order is east_title,
	 * then the daxiyang_title, middle_title and eastsourth_title groups, then west_title with the
	 * westnorth_title, taipingyang_title and westsourth_title groups, each header followed by its
	 * teams. All six division arrays must be present or the map comes back empty.
	 */
	public static HashMap<String,Object> getBasketBallBrandByDivision(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<BasketBallBrandEntity> basketBallBrandEntities = new ArrayList<BasketBallBrandEntity>();
		ArrayList<ChooseItemEntity> types = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> orders = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				for (int i = 0; i < 2; i++) {
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = i+"";
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = i==0? context.getResources().getString(R.string.eastwest_title): context.getResources().getString(R.string.fenqu_title);
					types.add(chooseItemEntity);
				}
				JSONArray typedatas = datas.getJSONArray("orderlist");
				for (int i = 0; i < typedatas.length(); i++) {
					object = typedatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("ordertype");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("ordername");
					orders.add(chooseItemEntity);
				}
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					chooseItemEntity.title = object.getString("seasonname");
					seasons.add(chooseItemEntity);
				}
				JSONObject basketballs = datas.getJSONObject("listitem");
				BasketBallBrandEntity eastBallBrandEntity = new BasketBallBrandEntity();
				eastBallBrandEntity.setTitle(context.getResources().getString(R.string.east_title));
				basketBallBrandEntities.add(eastBallBrandEntity);
				// eastlist is an object of division arrays here, not an array of rows as in
				// getBasketBallNBABrand.
				JSONObject eastObject = basketballs.getJSONObject("eastlist");
				BasketBallBrandEntity daxiyangBallBrandEntity = new BasketBallBrandEntity();
				daxiyangBallBrandEntity.setTitle(context.getResources().getString(R.string.daxiyang_title));
				basketBallBrandEntities.add(daxiyangBallBrandEntity);
				// Each division row uses the NBA column positions 1, 2, 3, 4, 5, 7 and 11.
				JSONArray atlantic_1_list = eastObject.getJSONArray("atlantic_1_list");
				for (int i = 0; i < atlantic_1_list.length(); i++) {
					JSONArray east = atlantic_1_list.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				BasketBallBrandEntity middleBallBrandEntity = new BasketBallBrandEntity();
				middleBallBrandEntity.setTitle(context.getResources().getString(R.string.middle_title));
				basketBallBrandEntities.add(middleBallBrandEntity);
				JSONArray middle_2_list = eastObject.getJSONArray("middle_2_list");
				for (int i = 0; i < middle_2_list.length(); i++) {
					JSONArray east = middle_2_list.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				BasketBallBrandEntity southeastBallBrandEntity = new BasketBallBrandEntity();
				southeastBallBrandEntity.setTitle(context.getResources().getString(R.string.eastsourth_title));
				basketBallBrandEntities.add(southeastBallBrandEntity);
				JSONArray southeast_3_list = eastObject.getJSONArray("southeast_3_list");
				for (int i = 0; i < southeast_3_list.length(); i++) {
					JSONArray east = southeast_3_list.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				BasketBallBrandEntity westBallBrandEntity = new BasketBallBrandEntity();
				westBallBrandEntity.setTitle(context.getResources().getString(R.string.west_title));
				basketBallBrandEntities.add(westBallBrandEntity);
				// westlist is likewise an object of three division arrays.
				JSONObject westObject = basketballs.getJSONObject("westlist");
				
				BasketBallBrandEntity northwestBallBrandEntity = new BasketBallBrandEntity();
				northwestBallBrandEntity.setTitle(context.getResources().getString(R.string.westnorth_title));
				basketBallBrandEntities.add(northwestBallBrandEntity);
				JSONArray northwest_1_list = westObject.getJSONArray("northwest_1_list");
				for (int i = 0; i < northwest_1_list.length(); i++) {
					JSONArray east = northwest_1_list.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				BasketBallBrandEntity taipingyangBallBrandEntity = new BasketBallBrandEntity();
				taipingyangBallBrandEntity.setTitle(context.getResources().getString(R.string.taipingyang_title));
				basketBallBrandEntities.add(taipingyangBallBrandEntity);
				JSONArray pacific_2_list = westObject.getJSONArray("pacific_2_list");
				for (int i = 0; i < pacific_2_list.length(); i++) {
					JSONArray east = pacific_2_list.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				BasketBallBrandEntity westsourthBallBrandEntity = new BasketBallBrandEntity();
				westsourthBallBrandEntity.setTitle(context.getResources().getString(R.string.westsourth_title));
				basketBallBrandEntities.add(westsourthBallBrandEntity);
				JSONArray southwest_3_list = westObject.getJSONArray("southwest_3_list");
				for (int i = 0; i < southwest_3_list.length(); i++) {
					JSONArray east = southwest_3_list.getJSONArray(i);
					BasketBallBrandEntity basketBallBrandEntity = new BasketBallBrandEntity();
					basketBallBrandEntity.setBrand(east.getString(1));
					basketBallBrandEntity.setQiudui(east.getString(2));
					basketBallBrandEntity.setSheng(east.getString(3));
					basketBallBrandEntity.setFu(east.getString(4));
					basketBallBrandEntity.setShenglv(east.getString(5));
					basketBallBrandEntity.setShengchangcha(east.getString(7));
					basketBallBrandEntity.setId(east.getString(11));
					basketBallBrandEntities.add(basketBallBrandEntity);	
				}
				hashMap.put("data", basketBallBrandEntities);
				hashMap.put("type", types);
				hashMap.put("order", orders);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Top-scorer table: seasons are read with the first one selected, then each object in
	 * "listitem" gives ranking (stored through setBrand), starid, starname, teamname and
	 * totalgoal. The map keys are "data" and "season".
	 */
	public static HashMap<String,Object> getShooterBrand(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<FootBallShooterEntity> footBallShooterEntities = new ArrayList<FootBallShooterEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity1 = new ChooseItemEntity();
					if(i==0){
						chooseItemEntity1.isSelected = true;
					}else{
						chooseItemEntity1.isSelected = false;
					}
					chooseItemEntity1.id = object.getString("startyear");
					chooseItemEntity1.title = object.getString("seasonname");
					seasons.add(chooseItemEntity1);
				}
				// Scorer rows are objects read by key, unlike the positional rows of the standings
				// tables.
				JSONArray foots = datas.getJSONArray("listitem");
				for (int i = 0; i < foots.length(); i++) {
					JSONObject foot = foots.getJSONObject(i);
					FootBallShooterEntity footBallShooterEntity = new FootBallShooterEntity();
					footBallShooterEntity.setBrand(foot.getString("ranking"));
					footBallShooterEntity.setId(foot.getString("starid"));
					footBallShooterEntity.setName(foot.getString("starname"));
					footBallShooterEntity.setQiudui(foot.getString("teamname"));
					footBallShooterEntity.setShemen(foot.getString("totalgoal"));
					footBallShooterEntities.add(footBallShooterEntity);	
				}
				hashMap.put("data", footBallShooterEntities);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Assist table shaped like getShooterBrand but without a ranking; "assists" goes to
	 * setZhugong. The map keys are "data" and "season".
	 */
	public static HashMap<String,Object> getAssistingBrand(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<FootBallAssistingEntity> footBallAssistingEntities = new ArrayList<FootBallAssistingEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity1 = new ChooseItemEntity();
					chooseItemEntity1.id = object.getString("startyear");
					if(i==0){
						chooseItemEntity1.isSelected = true;
					}else{
						chooseItemEntity1.isSelected = false;
					}
					chooseItemEntity1.title = object.getString("seasonname");
					seasons.add(chooseItemEntity1);
				}
				JSONArray foots = datas.getJSONArray("listitem");
				for (int i = 0; i < foots.length(); i++) {
					JSONObject foot = foots.getJSONObject(i);
					FootBallAssistingEntity footBallAssistingEntity = new FootBallAssistingEntity();
					footBallAssistingEntity.setId(foot.getString("starid"));
					footBallAssistingEntity.setName(foot.getString("starname"));
					footBallAssistingEntity.setQiudui(foot.getString("teamname"));
					footBallAssistingEntity.setZhugong(foot.getString("assists"));
					footBallAssistingEntities.add(footBallAssistingEntity);	
				}
				hashMap.put("data", footBallAssistingEntities);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Builds a team page: "info" holds a TeamIndexEntity filled from the top-level "data" fields,
	 * and "data" holds news rows from "listitem". The "dataitem" block is optional and only its
	 * presence is checked; when present it must contain "data" and "ranking" arrays.
	 */
	public static HashMap<String,Object> getFootBallTeamIndex(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<NewsEntity> newsEntities = new ArrayList<NewsEntity>();
		TeamIndexEntity teamEntity = new TeamIndexEntity();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
		
				teamEntity.setId(data.getString("id"));
				teamEntity.setCoach(data.getString("coach"));
				teamEntity.setIntro(data.getString("other"));
				teamEntity.setLeagueid(data.getString("leagueid"));
				teamEntity.setLeaguename(data.getString("leaguename"));
				// Only the team logo gets the HOST_ICON prefix; teamathomelogo is stored as sent.
				teamEntity.setLogo(Constants.HOST_ICON + data.getString("logo"));
				teamEntity.setQiudui(data.getString("typename"));
				teamEntity.setSetupdata(data.getString("setupdate"));
				teamEntity.setTeamathome(data.getString("teamathome"));
				teamEntity.setTeamathomelogo(data.getString("teamathomelogo"));
				teamEntity.setTeamsite(data.getString("teamsite"));
				teamEntity.setType(data.getInt("leaguetype"));
				
				if (data.has("dataitem")) {
					JSONObject basketBallData = data.getJSONObject("dataitem");
					JSONArray basketBalldatas = basketBallData.getJSONArray("data");
					// Positions 0, 1 and 2 are read on every pass, so the three values always come
					// from those positions; an empty array skips them, and a non-empty array with
					// fewer than three values throws and the returned map is empty.
					for (int i = 0; i < basketBalldatas.length(); i++) {
						teamEntity.setDataCjscore(basketBalldatas.getString(0));
						teamEntity.setDataCjlanban(basketBalldatas.getString(1));
						teamEntity.setDataCjassist(basketBalldatas.getString(2));
					}
					JSONArray basketBallrankings = basketBallData.getJSONArray("ranking");
					for (int i = 0; i < basketBallrankings.length(); i++) {
						teamEntity.setRankCjscore(basketBallrankings.getString(0));
						teamEntity.setRankCjlanban(basketBallrankings.getString(1));
						teamEntity.setRankCjassist(basketBallrankings.getString(2));
					}
				}
				
				JSONArray list = data.getJSONArray("listitem");
				for (int i = 0; i < list.length(); i++) {
                    // data is reused as the loop variable here, so every read of the team object
                    // has to stay above this loop.
                    data = list.getJSONObject(i);
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setTypeid(data.getString("typeid"));
                    newsEntity.setAid(data.getString("aid"));
                    newsEntity.setIcon(Constants.HOST_ICON+data.getString("litpic"));
                    newsEntity.setTitle(data.getString("title"));
                    newsEntity.setUrl(data.getString("arcurl"));
                    newsEntity.setInfo(data.getString("info"));
                    newsEntity.setVoteid(data.getString("voteid"));
                    newsEntity.setComnums(data.getString("comments"));
                    newsEntities.add(newsEntity);
				}
				
				hashMap.put("data", newsEntities);
				hashMap.put("info", teamEntity);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Football squad stats: seasons first, with the first one selected, then each "listitem" row
	 * is a positional array whose positions 0 to 5 go to setName, setCome, setFirst, setComeTime,
	 * setGoals and setAssists.
	 */
	public static HashMap<String,Object> getFootBallTeamBattle(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<FootBallPlayerEntity> footBallPlayerEntities = new ArrayList<FootBallPlayerEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					chooseItemEntity.title = object.getString("seasonname");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					seasons.add(chooseItemEntity);
				}
				JSONArray foots = datas.getJSONArray("listitem");
				for (int i = 0; i < foots.length(); i++) {
					JSONArray foot =  foots.getJSONArray(i);
					FootBallPlayerEntity footBallPlayerEntity = new FootBallPlayerEntity();
					footBallPlayerEntity.setName(foot.getString(0));
					footBallPlayerEntity.setCome(foot.getString(1));
					footBallPlayerEntity.setFirst(foot.getString(2));
					footBallPlayerEntity.setComeTime(foot.getString(3));
					footBallPlayerEntity.setGoals(foot.getString(4));
					footBallPlayerEntity.setAssists(foot.getString(5));
					footBallPlayerEntities.add(footBallPlayerEntity);	
				}
				hashMap.put("data", footBallPlayerEntities);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Basketball counterpart of getFootBallTeamBattle; positions 0 to 5 go to setQiuyuan,
	 * setChuchang, setShoufa, setTime, setScore and setToulan. The season entries here leave
	 * isSelected untouched.
	 */
	public static HashMap<String,Object> getBasketBallTeamBattle(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<BasketBallPlayerEntity> basketBallPlayerEntities = new ArrayList<BasketBallPlayerEntity>();
		ArrayList<ChooseItemEntity> seasons = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject datas = checkJsonObjectStatus(context, object);
			if (datas!=null) {
				JSONArray seasondatas = datas.getJSONArray("seasons");
				for (int i = 0; i < seasondatas.length(); i++) {
					object = seasondatas.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					chooseItemEntity.title = object.getString("seasonname");
					seasons.add(chooseItemEntity);
				}
				JSONArray baskets = datas.getJSONArray("listitem");
				for (int i = 0; i < baskets.length(); i++) {
					JSONArray basket =  baskets.getJSONArray(i);
					BasketBallPlayerEntity basketBallPlayerEntity = new BasketBallPlayerEntity();
					basketBallPlayerEntity.setQiuyuan(basket.getString(0));
					basketBallPlayerEntity.setChuchang(basket.getString(1));
					basketBallPlayerEntity.setShoufa(basket.getString(2));
					basketBallPlayerEntity.setTime(basket.getString(3));
					basketBallPlayerEntity.setScore(basket.getString(4));
					basketBallPlayerEntity.setToulan(basket.getString(5));
					basketBallPlayerEntities.add(basketBallPlayerEntity);	
				}
				hashMap.put("data", basketBallPlayerEntities);
				hashMap.put("season", seasons);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Team fixtures: "season" holds the seasons with the first one selected, and "data" holds the
	 * matches with ids and names of both teams, the score string, an int state from "type" and
	 * both logos prefixed with HOST_ICON.
	 */
	public static HashMap<String,Object> getFootBallTeamMatch(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<ScheduleEntity> scheduleEntities = new ArrayList<ScheduleEntity>();
		ArrayList<ChooseItemEntity> seasonsArrayList = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray seasons = data.getJSONArray("seasons");
	    		for (int i = 0; i < seasons.length(); i++) {
	    			object = seasons.getJSONObject(i);
	    			ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
	    			chooseItemEntity.id = object.getString("startyear");
	    			chooseItemEntity.title = object.getString("seasonname");
	    			if(i==0){
	    				chooseItemEntity.isSelected = true;
	    			}else{
	    				chooseItemEntity.isSelected = false;
	    			}
					seasonsArrayList.add(chooseItemEntity);
				}
	    		JSONArray list = data.getJSONArray("listitem");
    			for (int i = 0; i < list.length(); i++) {
                    object = list.getJSONObject(i);
                    ScheduleEntity scheduleEntity = new ScheduleEntity();
                    scheduleEntity.setId(object.getString("matchid"));
                    scheduleEntity.setDate(object.getString("date"));
                    scheduleEntity.setLid(object.getString("team1"));
                    scheduleEntity.setRid(object.getString("team2"));
                    scheduleEntity.setlTeam(object.getString("team1name"));
                    scheduleEntity.setrTeam(object.getString("team2name"));
                    scheduleEntity.setScore(object.getString("score"));
                    // The state is an int from "type"; a non-numeric value throws and the map
                    // comes back empty.
                    scheduleEntity.setState(object.getInt("type"));
                    scheduleEntity.setlLogo(Constants.HOST_ICON + object.getString("team1logo"));
                    scheduleEntity.setrLogo(Constants.HOST_ICON + object.getString("team2logo"));
                    scheduleEntities.add(scheduleEntity);
    			}
    			hashMap.put("data", scheduleEntities);
    			hashMap.put("season", seasonsArrayList);
    			return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	
	/**
	 * Transfer page with map keys "teams", "seasons" and "data". The team filter begins with a
	 * local catch-all entry, id "0" and a fixed title, followed by one entry per team from
	 * "teams"; seasons are read with the first one selected.
	 */
	public static HashMap<String,Object> getTransfer(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<TransferEntity> transferEntities = new ArrayList<TransferEntity>();
		ArrayList<ChooseItemEntity> teamArrayList = new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> seasonArrayList = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				ChooseItemEntity teamtitle = new ChooseItemEntity();
				teamtitle.id = "0";
				teamtitle.title = "所有球队";
				teamtitle.isSelected = true;
    			teamArrayList.add(teamtitle);
				JSONArray teams = data.getJSONArray("teams");
    			for (int i = 0; i < teams.length(); i++) {
    				object = teams.getJSONObject(i);
    				ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
    				chooseItemEntity.id = object.getString("teamid");
    				chooseItemEntity.title = object.getString("teamname");
    				// The catch-all entry is unselected as soon as any team is listed, and no team
    				// entry sets isSelected, so it stays selected only when "teams" is empty.
    				teamtitle.isSelected = false;
    				teamArrayList.add(chooseItemEntity);
				}
    			JSONArray seasons = data.getJSONArray("seasons");
    			for (int i = 0; i < seasons.length(); i++) {
    				object = seasons.getJSONObject(i);
    				ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
    				chooseItemEntity.id = object.getString("startyear");
    				chooseItemEntity.title = object.getString("seasonname");
    				if(i == 0){
    					chooseItemEntity.isSelected = true;
    				}else{
    					chooseItemEntity.isSelected = false;
    				}
    				seasonArrayList.add(chooseItemEntity);
				}
    			// Each transfer keeps date, the "teams" text and info as sent.
    			JSONArray list = data.getJSONArray("listitem");
    			for (int i = 0; i < list.length(); i++) {
    				object = list.getJSONObject(i);
    				TransferEntity transferEntity = new TransferEntity();
    				transferEntity.setTime(object.getString("date"));
    				transferEntity.setTeams(object.getString("teams"));
    				transferEntity.setContent(object.getString("info"));
    				transferEntities.add(transferEntity);
				}
    			hashMap.put("teams", teamArrayList);
    			hashMap.put("seasons", seasonArrayList);
    			hashMap.put("data", transferEntities);
    			return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Playoff bracket as one flat list: a header row, a ClashEntity holding only a fixed round
	 * name, precedes the rows of "firstround", "secondround", "sectionround" and "finalround" in
	 * that order. Unlike getMatch, headers are added even for empty rounds, so the list has at
	 * least four entries when all four arrays are present. Logos are kept as sent.
	 */
	public static ArrayList<ClashEntity> getPlayerOff(Context context,String result){
		ArrayList<ClashEntity> clashEntities = new ArrayList<ClashEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			JSONArray jsonArray;
			if (data!=null) {
				ClashEntity clashEntity = new ClashEntity();
				clashEntity.setRound("第一轮");
				clashEntities.add(clashEntity);
				jsonArray = data.getJSONArray("firstround");
				for (int i = 0; i < jsonArray.length(); i++) {
					object = jsonArray.getJSONObject(i);
					clashEntity = new ClashEntity();
					clashEntity.setId(object.getString("rid"));
					clashEntity.setScore(object.getString("score"));
					clashEntity.setlTeam(object.getString("team1name"));
					clashEntity.setrTeam(object.getString("team2name"));
					clashEntity.setlLogo(object.getString("team1logo"));
					clashEntity.setrLogo(object.getString("team2logo"));
					clashEntities.add(clashEntity);
				}
				
				clashEntity = new ClashEntity();
				clashEntity.setRound("第二轮");
				clashEntities.add(clashEntity);
				jsonArray = data.getJSONArray("secondround");
				for (int i = 0; i < jsonArray.length(); i++) {
					object = jsonArray.getJSONObject(i);
					clashEntity = new ClashEntity();
					clashEntity.setId(object.getString("rid"));
					clashEntity.setScore(object.getString("score"));
					clashEntity.setlTeam(object.getString("team1name"));
					clashEntity.setrTeam(object.getString("team2name"));
					clashEntity.setlLogo(object.getString("team1logo"));
					clashEntity.setrLogo(object.getString("team2logo"));
					clashEntities.add(clashEntity);
				}
				
				clashEntity = new ClashEntity();
				clashEntity.setRound("分区决赛");
				clashEntities.add(clashEntity);
				jsonArray = data.getJSONArray("sectionround");
				for (int i = 0; i < jsonArray.length(); i++) {
					object = jsonArray.getJSONObject(i);
					clashEntity = new ClashEntity();
					clashEntity.setId(object.getString("rid"));
					clashEntity.setScore(object.getString("score"));
					clashEntity.setlTeam(object.getString("team1name"));
					clashEntity.setrTeam(object.getString("team2name"));
					clashEntity.setlLogo(object.getString("team1logo"));
					clashEntity.setrLogo(object.getString("team2logo"));
					clashEntities.add(clashEntity);
				}
				
				clashEntity = new ClashEntity();
				clashEntity.setRound("总决赛");
				clashEntities.add(clashEntity);
				jsonArray = data.getJSONArray("finalround");
				for (int i = 0; i < jsonArray.length(); i++) {
					object = jsonArray.getJSONObject(i);
					clashEntity = new ClashEntity();
					clashEntity.setId(object.getString("rid"));
					clashEntity.setScore(object.getString("score"));
					clashEntity.setlTeam(object.getString("team1name"));
					clashEntity.setrTeam(object.getString("team2name"));
					clashEntity.setlLogo(object.getString("team1logo"));
					clashEntity.setrLogo(object.getString("team2logo"));
					clashEntities.add(clashEntity);
				}
				return clashEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return clashEntities;
	}
	
	/**
	 * Head-to-head list from the array under "data": match id, date, both logos and names, score,
	 * and "ifend" stored as the state string. Logos get no host prefix.
	 */
	public static ArrayList<ClashEntity> getClash(Context context,String result){
		ArrayList<ClashEntity> clashEntities = new ArrayList<ClashEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray data = checkJsonArrayStatus(context, object);
			if (data!=null) {
				for (int i = 0; i < data.length(); i++) {
					object = data.getJSONObject(i);
    				ClashEntity clashEntity = new ClashEntity();
    				clashEntity.setId(object.getString("matchid"));
    				clashEntity.setDate(object.getString("date"));
    				clashEntity.setlLogo(object.getString("t1logo"));
    				clashEntity.setrLogo(object.getString("t2logo"));
    				clashEntity.setlTeam(object.getString("t1name"));
    				clashEntity.setrTeam(object.getString("t2name"));
    				clashEntity.setScore(object.getString("score"));
    				clashEntity.setState(object.getString("ifend"));
    				clashEntities.add(clashEntity);
				}
			return clashEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return clashEntities;
	}
	
	/**
	 * Player stats table with map keys "total", "seasons", "orders" and "data". "total" is the int
	 * "page" value, read last, so a reply without "page" loses everything parsed before it and
	 * returns an empty map. Each row is a positional array: 0 is the id, 1 the icon path prefixed
	 * with HOST_TEST_ICON, and 2 to 7 go to setName, setTeam, setChangjun, setAssit, setLanban and
	 * setScore.
	 */
	public static HashMap<String,Object> getBasketBallPlayerData(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<ChooseItemEntity> seasons= new ArrayList<ChooseItemEntity>();
		ArrayList<ChooseItemEntity> orders= new ArrayList<ChooseItemEntity>();
		ArrayList<BasketBallPlayerDataEntity> basketBallPlayerDataEntities = new ArrayList<BasketBallPlayerDataEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray seasonsArray = data.getJSONArray("seasons");
				for (int i = 0; i < seasonsArray.length(); i++) {
					object = seasonsArray.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					chooseItemEntity.title = object.getString("seasonname");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					seasons.add(chooseItemEntity);
				}
				JSONArray ordersArray = data.getJSONArray("orderlist");
				for (int i = 0; i < ordersArray.length(); i++) {
					object = ordersArray.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("ordertype");
					chooseItemEntity.title = object.getString("ordername");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					orders.add(chooseItemEntity);
				}
				
				JSONArray players =  data.getJSONArray("listitem");
				for (int i = 0; i < players.length(); i++) {
					JSONArray player =  players.getJSONArray(i);
					BasketBallPlayerDataEntity basketBallPlayerDataEntity = new BasketBallPlayerDataEntity();
					basketBallPlayerDataEntity.setId(player.getString(0));
					basketBallPlayerDataEntity.setIcon(Constants.HOST_TEST_ICON+player.getString(1));
					basketBallPlayerDataEntity.setName(player.getString(2));
					basketBallPlayerDataEntity.setTeam(player.getString(3));
					basketBallPlayerDataEntity.setChangjun(player.getString(4));
					basketBallPlayerDataEntity.setAssit(player.getString(5));
					basketBallPlayerDataEntity.setLanban(player.getString(6));
					basketBallPlayerDataEntity.setScore(player.getString(7));
					basketBallPlayerDataEntities.add(basketBallPlayerDataEntity);
				}
				hashMap.put("total", data.getInt("page"));
				hashMap.put("seasons", seasons);
				hashMap.put("orders", orders);
				hashMap.put("data", basketBallPlayerDataEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Player profile page: "info" gets the player's fields with the logo prefixed by
	 * HOST_TEST_ICON, "players" gets a pid and pname list without selection flags, and "data" gets
	 * news rows whose icons use HOST_ICON. Every profile key is required.
	 */
	public static HashMap<String,Object> getPlayerArchive(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		PlayerArchivesEntity playerArchivesEntity = new PlayerArchivesEntity();
		ArrayList<NewsEntity> newsEntities = new ArrayList<NewsEntity>();
		ArrayList<ChooseItemEntity> playerArrayList = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				playerArchivesEntity.setName(data.getString("player"));
				playerArchivesEntity.setTeam(data.getString("teamname"));
				playerArchivesEntity.setLogo(Constants.HOST_TEST_ICON + data.getString("logo"));
				playerArchivesEntity.setShirtnum(data.getString("shirtnum"));
				playerArchivesEntity.setPosition(data.getString("position"));
				playerArchivesEntity.setHeight(data.getString("height"));
				playerArchivesEntity.setWeight(data.getString("weight"));
				playerArchivesEntity.setAge(data.getString("age"));
				playerArchivesEntity.setCareer(data.getString("career"));
				playerArchivesEntity.setCountry(data.getString("country"));
				playerArchivesEntity.setInfo(data.getString("info"));
				
				JSONArray players = data.getJSONArray("playeritem");
				for (int i = 0; i < players.length(); i++) {
					object =  players.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("pid");
					chooseItemEntity.title = object.getString("pname");
					playerArrayList.add(chooseItemEntity);
				}
				
                JSONArray datas = data.getJSONArray("listitem");
				for (int i = 0; i < datas.length(); i++) {
                    // data is reassigned per news item, so all profile reads must stay above this
                    // loop.
                    data = datas.getJSONObject(i);
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setTypeid(data.getString("typeid"));
                    newsEntity.setAid(data.getString("aid"));
                    newsEntity.setIcon(Constants.HOST_ICON+data.getString("litpic"));
                    newsEntity.setTitle(data.getString("title"));
                    newsEntity.setUrl(data.getString("arcurl"));
                    newsEntity.setInfo(data.getString("info"));
                    newsEntity.setVoteid(data.getString("voteid"));
                    newsEntity.setComnums(data.getString("comments"));
                    newsEntity.setTeamname(data.getString("typename"));
                    newsEntity.setTeamurl(data.getString("typeindex"));
                    newsEntities.add(newsEntity);
				}
				hashMap.put("players", playerArrayList);
				hashMap.put("info", playerArchivesEntity);
				hashMap.put("data", newsEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Career rows are mapped by Gson one object at a time, so JSON keys must match the field names
	 * of FootBallCareerEntity; keys with no matching field are ignored and absent keys leave
	 * fields at their defaults.
	 */
	public static ArrayList<FootBallCareerEntity> getFootBallPlayerCareer(Context context,String result){
		ArrayList<FootBallCareerEntity> footBallCareerEntities = new ArrayList<FootBallCareerEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray listitem = data.getJSONArray("listitem");
				for (int i = 0; i < listitem.length(); i++) {
					object = listitem.getJSONObject(i);
					FootBallCareerEntity footBallCareerEntity = new Gson().fromJson(object.toString(), FootBallCareerEntity.class);
					footBallCareerEntities.add(footBallCareerEntity);
					
				}
				return footBallCareerEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return footBallCareerEntities;
	}
	
	/**
	 * Two lists mapped by Gson, stored under keys equal to their JSON names, "regularfielddata"
	 * and "regulartotaldata". Both arrays must exist for the map to be filled.
	 */
	public static HashMap<String,Object> getBasketBallPlayerCareer(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<BasketBallCareerEntity> regularfielddataArrayList = new ArrayList<BasketBallCareerEntity>();
		ArrayList<BasketBallCareerEntity> regulartotaldataArrayList = new ArrayList<BasketBallCareerEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray regularfielddatas = data.getJSONArray("regularfielddata");
				for (int i = 0; i < regularfielddatas.length(); i++) {
					object = regularfielddatas.getJSONObject(i);
					BasketBallCareerEntity basketBallCareerEntity = new BasketBallCareerEntity();
					basketBallCareerEntity = new Gson().fromJson(object.toString(), BasketBallCareerEntity.class);
					regularfielddataArrayList.add(basketBallCareerEntity);
				}
				JSONArray regulartotaldatas = data.getJSONArray("regulartotaldata");
				for (int i = 0; i < regulartotaldatas.length(); i++) {
					object = regulartotaldatas.getJSONObject(i);
					BasketBallCareerEntity basketBallCareerEntity = new BasketBallCareerEntity();
					basketBallCareerEntity = new Gson().fromJson(object.toString(), BasketBallCareerEntity.class);
					regulartotaldataArrayList.add(basketBallCareerEntity);
				}
				hashMap.put("regularfielddata", regularfielddataArrayList);
				hashMap.put("regulartotaldata", regulartotaldataArrayList);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	
	
	/**
	 * Per-match rows for a football player, mapped by Gson onto FootBallMatchEntity, under "data",
	 * with the seasons, first one selected, under "seasons".
	 */
	public static HashMap<String,Object> getFootBallPlayerMatch(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<FootBallMatchEntity> footBallMatchEntities = new ArrayList<FootBallMatchEntity>();
		ArrayList<ChooseItemEntity> seasonArrayList = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray seasons = data.getJSONArray("seasons");
				for (int i = 0; i < seasons.length(); i++) {
					object = seasons.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					chooseItemEntity.title = object.getString("seasonname");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					seasonArrayList.add(chooseItemEntity);
				}
				
				JSONArray lists = data.getJSONArray("listitem");
				for (int i = 0; i < lists.length(); i++) {
					JSONObject list = lists.getJSONObject(i);
					FootBallMatchEntity basketBallMatchEntity = new Gson().fromJson(list.toString(), FootBallMatchEntity.class);
					footBallMatchEntities.add(basketBallMatchEntity);
				}
				hashMap.put("seasons", seasonArrayList);
				hashMap.put("data", footBallMatchEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return hashMap;
	}
	
	/**
	 * Basketball counterpart filled by hand: "opponent", "matchscore", "getpoint", "shoot",
	 * "backboard" and "assists" go to setDuishou, setBifen, setScore, setToulan, setLanban and
	 * setZhugong, along with date, match id and time.
	 */
	public static HashMap<String,Object> getBasketBallPlayerMatch(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		ArrayList<BasketBallMatchEntity> basketBallMatchEntities = new ArrayList<BasketBallMatchEntity>();
		ArrayList<ChooseItemEntity> seasonArrayList = new ArrayList<ChooseItemEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray seasons = data.getJSONArray("seasons");
				for (int i = 0; i < seasons.length(); i++) {
					object = seasons.getJSONObject(i);
					ChooseItemEntity chooseItemEntity = new ChooseItemEntity();
					chooseItemEntity.id = object.getString("startyear");
					chooseItemEntity.title = object.getString("seasonname");
					if(i==0){
						chooseItemEntity.isSelected = true;
					}else{
						chooseItemEntity.isSelected = false;
					}
					seasonArrayList.add(chooseItemEntity);
				}
				
				JSONArray lists = data.getJSONArray("listitem");
				for (int i = 0; i < lists.length(); i++) {
					JSONObject list = lists.getJSONObject(i);
					BasketBallMatchEntity basketBallMatchEntity = new BasketBallMatchEntity();
					basketBallMatchEntity.setDate(list.getString("date"));
					basketBallMatchEntity.setMatchid(list.getString("matchid"));
					basketBallMatchEntity.setDuishou(list.getString("opponent"));
					basketBallMatchEntity.setBifen(list.getString("matchscore"));
					basketBallMatchEntity.setTime(list.getString("time"));
					basketBallMatchEntity.setScore(list.getString("getpoint"));
					basketBallMatchEntity.setToulan(list.getString("shoot"));
					basketBallMatchEntity.setLanban(list.getString("backboard"));
					basketBallMatchEntity.setZhugong(list.getString("assists"));
					basketBallMatchEntities.add(basketBallMatchEntity);
				}
				hashMap.put("seasons", seasonArrayList);
				hashMap.put("data", basketBallMatchEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return hashMap;
	}
	

	
	/**
	 * My-teams list from the array under "data": rank, league id, int type, logo, name and score,
	 * then up to three best players from "bestplayer". Players after the third are ignored, and
	 * fewer than three leave the later name and score fields unset.
	 */
	public static ArrayList<MyTeamEntity> getMyTeams(Context context,String result){
		ArrayList<MyTeamEntity> myTeamEntities = new ArrayList<MyTeamEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray data = checkJsonArrayStatus(context, object);
			if (data!=null) {
				for (int i = 0; i < data.length(); i++) {
					object = data.getJSONObject(i);
					MyTeamEntity myTeamEntity = new MyTeamEntity();
					myTeamEntity.setBrand(object.getString("trank"));
					myTeamEntity.setId(object.getString("leagueid"));
					myTeamEntity.setType(object.getInt("type"));
					myTeamEntity.setLogo(object.getString("tlogo"));
					myTeamEntity.setQiudui(object.getString("tname"));
					myTeamEntity.setScore(object.getString("tscore"));
					JSONArray list = object.getJSONArray("bestplayer");
					for (int j = 0; j < list.length(); j++) {
						// object is replaced by each player here; every read of the team object
						// happens before this inner loop, and any new team field has to be read
						// there too.
						object = list.getJSONObject(j);
						switch (j) {
						case 0:
							myTeamEntity.setName1(object.getString("pname"));
							myTeamEntity.setScore1(object.getString("pscore"));
							break;
						case 1:
							myTeamEntity.setName2(object.getString("pname"));
							myTeamEntity.setScore2(object.getString("pscore"));
							break;
							
						case 2:
							myTeamEntity.setName3(object.getString("pname"));
							myTeamEntity.setScore3(object.getString("pscore"));
							break;
						default:
							break;
						}
					}
					myTeamEntities.add(myTeamEntity);
				}
				return myTeamEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myTeamEntities;
	}
	
	/**
	 * Builds the match list in four sections, in this order: in progress, my teams, ended, not
	 * started. The state code is fixed per section, 2 for in progress, 3 for ended and 1 for not
	 * started, while my-team rows take theirs from "type" and are the only rows marked as my team.
	 * All four arrays must be present; a missing one stops at that point and the list holds only
	 * the earlier sections.
	 */
	public static ArrayList<MatchEntity> getMatch(Context context,String result){
		ArrayList<MatchEntity> matchEntities = new ArrayList<MatchEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray matching = data.getJSONArray("ismatching");
				// A header is added only when its section has rows, so no header appears with
				// nothing under it.
				if(matching.length()>0){
					MatchEntity matchingTitle = new MatchEntity();
					matchingTitle.setBigTitle("正在进行");
					matchEntities.add(matchingTitle);
				}
				for (int i = 0; i < matching.length(); i++) {
					object = matching.getJSONObject(i);
					MatchEntity matchEntity = new MatchEntity();
					matchEntity.setMyTeam(false);
					// State 2 is set for every in-progress row rather than read from the reply.
					matchEntity.setState(2);
					matchEntity.setId(object.getString("matchid"));
					matchEntity.setType(object.getInt("ftborbtb"));
					matchEntity.setlLogo(Constants.HOST_ICON + object.getString("team1logo"));
					matchEntity.setrLogo(Constants.HOST_ICON + object.getString("team2logo"));
					matchEntity.setlTeam(object.getString("team1name"));
					matchEntity.setrTeam(object.getString("team2name"));
					matchEntity.setlScore(object.getString("team1score"));
					matchEntity.setrScore(object.getString("team2score"));
					matchEntity.setInfo(object.getString("time"));
					matchEntity.setUrl(object.getString("articleurl"));
					matchEntity.setChannel(object.getString("livetv"));
					matchEntities.add(matchEntity);
				}
				JSONArray myteams = data.getJSONArray("myteams");
				if(myteams.length()>0){
					MatchEntity myTeamTitle = new MatchEntity();
					myTeamTitle.setBigTitle("我的球队");
					matchEntities.add(myTeamTitle);
				}
				for (int i = 0; i < myteams.length(); i++) {
					object = myteams.getJSONObject(i);
					MatchEntity matchEntity = new MatchEntity();
					matchEntity.setMyTeam(true);
					matchEntity.setState(object.getInt("type"));
					matchEntity.setId(object.getString("matchid"));
					matchEntity.setType(object.getInt("ftborbtb"));
					matchEntity.setlLogo(Constants.HOST_ICON + object.getString("team1logo"));
					matchEntity.setrLogo(Constants.HOST_ICON + object.getString("team2logo"));
					matchEntity.setlTeam(object.getString("team1name"));
					matchEntity.setrTeam(object.getString("team2name"));
					matchEntity.setlScore(object.getString("team1score"));
					matchEntity.setrScore(object.getString("team2score"));
					matchEntity.setInfo(object.getString("time"));
					matchEntity.setUrl(object.getString("articleurl"));
					matchEntity.setChannel(object.getString("livetv"));
					matchEntities.add(matchEntity);
				}
				JSONArray endMatch = data.getJSONArray("endedmatch");
				if(endMatch.length()>0){
					MatchEntity endTitle = new MatchEntity();
					endTitle.setBigTitle("已结束");
					matchEntities.add(endTitle);
				}
				// Ended rows get state 3 and skip "time", so their info stays unset and that key
				// may be missing.
				for (int i = 0; i < endMatch.length(); i++) {
					object = endMatch.getJSONObject(i);
					MatchEntity matchEntity = new MatchEntity();
					matchEntity.setMyTeam(false);
					matchEntity.setState(3);
					matchEntity.setId(object.getString("matchid"));
					matchEntity.setType(object.getInt("ftborbtb"));
					matchEntity.setlLogo(Constants.HOST_ICON + object.getString("team1logo"));
					matchEntity.setrLogo(Constants.HOST_ICON + object.getString("team2logo"));
					matchEntity.setlTeam(object.getString("team1name"));
					matchEntity.setrTeam(object.getString("team2name"));
					matchEntity.setlScore(object.getString("team1score"));
					matchEntity.setrScore(object.getString("team2score"));
					matchEntity.setUrl(object.getString("articleurl"));
					matchEntity.setChannel(object.getString("livetv"));
					matchEntities.add(matchEntity);
				}
				JSONArray notStartMatch = data.getJSONArray("notbeginmatch");
				if(notStartMatch.length()>0){
					MatchEntity notStartTitle = new MatchEntity();
					notStartTitle.setBigTitle("未开始");
					matchEntities.add(notStartTitle);
				}
				for (int i = 0; i < notStartMatch.length(); i++) {
					object = notStartMatch.getJSONObject(i);
					MatchEntity matchEntity = new MatchEntity();
					matchEntity.setMyTeam(false);
					// State 1 is set for every not-started row.
					matchEntity.setState(1);
					matchEntity.setId(object.getString("matchid"));
					matchEntity.setType(object.getInt("ftborbtb"));
					matchEntity.setlLogo(Constants.HOST_ICON + object.getString("team1logo"));
					matchEntity.setrLogo(Constants.HOST_ICON + object.getString("team2logo"));
					matchEntity.setlTeam(object.getString("team1name"));
					matchEntity.setrTeam(object.getString("team2name"));
					matchEntity.setlScore(object.getString("team1score"));
					matchEntity.setrScore(object.getString("team2score"));
					matchEntity.setInfo(object.getString("time"));
					matchEntity.setUrl(object.getString("articleurl"));
					matchEntity.setChannel(object.getString("livetv"));
					matchEntities.add(matchEntity);
				}
				return matchEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return matchEntities;
	}
	
	/**
	 * Pre-match page: "data" holds a NotStartMatchEntity with ticket, guess, place, promotion,
	 * team, time and TV fields, both team logos prefixed by HOST_ICON, and "list" holds past
	 * meetings from "historymatches".
	 */
	public static HashMap<String,Object> getNotStartMatch(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		NotStartMatchEntity notStartMatchEntity = new NotStartMatchEntity();
		ArrayList<HistroyClashEntity> histroyClashEntities = new ArrayList<HistroyClashEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				notStartMatchEntity.setBuyticketurl(data.getString("buyticketurl"));
				if(!"".equals(data.getString("guessid"))||data.getString("guessid")!=null){
					notStartMatchEntity.setGuessallamount(data.getString("guessallamount"));
					notStartMatchEntity.setGuessid(data.getString("guessid"));
					notStartMatchEntity.setGuessteam1amount(data.getString("guessteam1amount"));
					notStartMatchEntity.setGuessteam2amount(data.getString("guessteam2amount"));
				}
				notStartMatchEntity.setPlace(data.getString("place"));
				notStartMatchEntity.setProdesc(data.getString("prodesc"));
				notStartMatchEntity.setProtitle(data.getString("protitle"));
				notStartMatchEntity.setProurl(data.getString("prourl"));
				notStartMatchEntity.setTeam1logo(Constants.HOST_ICON + data.getString("team1logo"));
				notStartMatchEntity.setTeam1name(data.getString("team1name"));
				notStartMatchEntity.setTeam1score(data.getString("team1score"));
				notStartMatchEntity.setTeam2logo(Constants.HOST_ICON + data.getString("team2logo"));
				notStartMatchEntity.setTeam2name(data.getString("team2name"));
				notStartMatchEntity.setTeam2score(data.getString("team2score"));
				notStartMatchEntity.setTime(data.getString("time"));
				notStartMatchEntity.setTv(data.getString("tv"));
				notStartMatchEntity.setTeam2score(data.getString("team2score"));
				
				// History rows map htime, hscore1, hscore2, hteam1 and hteam2 to date, left and
				// right score, and left and right team.
				JSONArray histroys = data.getJSONArray("historymatches");
				for (int i = 0; i < histroys.length(); i++) {
					object = histroys.getJSONObject(i);
					HistroyClashEntity histroyClashEntity = new HistroyClashEntity();
					histroyClashEntity.setMatchid(object.getString("matchid"));
					histroyClashEntity.setDate(object.getString("htime"));
					histroyClashEntity.setLscore(object.getString("hscore1"));
					histroyClashEntity.setRscore(object.getString("hscore2"));
					histroyClashEntity.setLteam(object.getString("hteam1"));
					histroyClashEntity.setRteam(object.getString("hteam2"));
					histroyClashEntities.add(histroyClashEntity);
				}
				hashMap.put("data", notStartMatchEntity);
				hashMap.put("list", histroyClashEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
		
		
	}
	
	/**
	 * Live basketball page: "data" holds team names, totals, three player logos with the
	 * HOST_TEST_ICON prefix, their scores and per-period scores from "section"; "list" holds live
	 * text entries. "place" and "liveurl" are optional here. On a JSONException the exception
	 * message is shown as a toast, passing 10000 as the duration argument, and the map is returned
	 * empty.
	 */
	public static HashMap<String,Object> getBasketBallMatching(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		BasketBallMatchingEntity basketBallMatchingEntity = new BasketBallMatchingEntity();
		ArrayList<OnlineTextEntity> onlineTextEntities = new ArrayList<OnlineTextEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				basketBallMatchingEntity.setLteamname(data.getString("team1name"));
				basketBallMatchingEntity.setRteamname(data.getString("team2name"));
				if(data.has("place")){
					basketBallMatchingEntity.setPlace(data.getString("place"));
				}
				if(data.has("liveurl")){
					basketBallMatchingEntity.setLiveurl(data.getString("liveurl"));
				}
				basketBallMatchingEntity.setLteamTotal(data.getString("team1total"));
				basketBallMatchingEntity.setRteamTotal(data.getString("team2total"));
				// Player logos use HOST_TEST_ICON, not the HOST_ICON used for team logos and news.
				basketBallMatchingEntity.setPlayer1Logo(Constants.HOST_TEST_ICON + data.getString("player1logo"));
				basketBallMatchingEntity.setPlayer2Logo(Constants.HOST_TEST_ICON + data.getString("player2logo"));
				basketBallMatchingEntity.setPlayer3Logo(Constants.HOST_TEST_ICON + data.getString("player3logo"));
				basketBallMatchingEntity.setPlayerTotalScore(data.getString("player1score"));
				basketBallMatchingEntity.setPlayerLanbanScore(data.getString("player2score"));
				basketBallMatchingEntity.setPlayerAssistScore(data.getString("player3score"));
				JSONArray sections = data.getJSONArray("section");
				// The section index picks the period: 0 to 3 fill the four quarters, 4 and 5 the
				// first and second overtime, and later entries are ignored. With five sections the
				// second overtime stays unset.
				for (int i = 0; i < sections.length(); i++) {
					object = sections.getJSONObject(i);
					switch (i) {
					case 0:
						basketBallMatchingEntity.setFirstLteamScore(object.getString("team1"));
						basketBallMatchingEntity.setFirstRteamScore(object.getString("team2"));
						break;
					case 1:
						basketBallMatchingEntity.setSecondLteamScore(object.getString("team1"));
						basketBallMatchingEntity.setSecondRteamScore(object.getString("team2"));
						break;
					case 2:
						basketBallMatchingEntity.setThirdLteamScore(object.getString("team1"));
						basketBallMatchingEntity.setThirdRteamScore(object.getString("team2"));
						break;
					case 3:
						basketBallMatchingEntity.setFourthLteamScore(object.getString("team1"));
						basketBallMatchingEntity.setFourthRteamScore(object.getString("team2"));
						break;
					case 4:
						basketBallMatchingEntity.setOver1timeLteamScore(object.getString("team1"));
						basketBallMatchingEntity.setOver1timeRteamScore(object.getString("team2"));
						break;
					case 5:
						basketBallMatchingEntity.setOver2timeLteamScore(object.getString("team1"));
						basketBallMatchingEntity.setOver2timeRteamScore(object.getString("team2"));
						break;
					default:
						break;
					}
				}
				// Live text entries keep time, word, pic and score as sent; pic gets no host
				// prefix.
				JSONArray wordlives = data.getJSONArray("wordlive");
				for (int i = 0; i < wordlives.length(); i++) {
					object = wordlives.getJSONObject(i);
					OnlineTextEntity onlineTextEntity = new OnlineTextEntity();
					onlineTextEntity.setTime(object.getString("time"));
					onlineTextEntity.setContent(object.getString("word"));
					onlineTextEntity.setIcon(object.getString("pic"));
					onlineTextEntity.setScore(object.getString("score"));
					onlineTextEntities.add(onlineTextEntity);
				}
				hashMap.put("data", basketBallMatchingEntity);
				hashMap.put("list", onlineTextEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Messager.showToast(context, e.getMessage(), 10000);
		}
		return hashMap;
	}
	
	/**
	 * Live football page shaped like getBasketBallMatching, except that "place" and "liveurl" are
	 * required and each "section" entry becomes a FootBallMatchingScoreEntity with both player
	 * names, the minute value from "minites", both scores and both card colours. The score list is
	 * attached to the entity rather than put in the map.
	 */
	public static HashMap<String,Object> getFootBallMatching(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		FootBallMatchingEntity footBallMatchingEntity = new FootBallMatchingEntity();
		ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities = new ArrayList<FootBallMatchingScoreEntity>();
		ArrayList<OnlineTextEntity> onlineTextEntities = new ArrayList<OnlineTextEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				footBallMatchingEntity.setLteamname(data.getString("team1name"));
				footBallMatchingEntity.setRteamname(data.getString("team2name"));
				footBallMatchingEntity.setPlace(data.getString("place"));
				footBallMatchingEntity.setLiveurl(data.getString("liveurl"));
				footBallMatchingEntity.setLteamTotal(data.getString("team1total"));
				footBallMatchingEntity.setRteamTotal(data.getString("team2total"));
				footBallMatchingEntity.setPlayer1Logo(Constants.HOST_TEST_ICON + data.getString("player1logo"));
				footBallMatchingEntity.setPlayer2Logo(Constants.HOST_TEST_ICON + data.getString("player2logo"));
				footBallMatchingEntity.setPlayer3Logo(Constants.HOST_TEST_ICON + data.getString("player3logo"));
				footBallMatchingEntity.setPlayerTotalScore(data.getString("player1score"));
				footBallMatchingEntity.setPlayerLanbanScore(data.getString("player2score"));
				footBallMatchingEntity.setPlayerAssistScore(data.getString("player3score"));
				
				JSONArray sections = data.getJSONArray("section");
				for (int i = 0; i < sections.length(); i++) {
					object = sections.getJSONObject(i);
					FootBallMatchingScoreEntity footBallMatchingScoreEntity = new FootBallMatchingScoreEntity();
					footBallMatchingScoreEntity.setPlayer1(object.getString("pname1"));
					footBallMatchingScoreEntity.setPlayer2(object.getString("pname2"));
					footBallMatchingScoreEntity.setMinutes(object.getString("minites"));
					footBallMatchingScoreEntity.setScore1(object.getString("score1"));
					footBallMatchingScoreEntity.setScore2(object.getString("score2"));
					footBallMatchingScoreEntity.setCardcolor1(object.getString("cardcolor1"));
					footBallMatchingScoreEntity.setCardcolor2(object.getString("cardcolor2"));
					
					footBallMatchingScoreEntities.add(footBallMatchingScoreEntity);
				}
				footBallMatchingEntity.setFootBallMatchingScoreEntities(footBallMatchingScoreEntities);
				
				
				JSONArray wordlives = data.getJSONArray("wordlive");
				for (int i = 0; i < wordlives.length(); i++) {
					object = wordlives.getJSONObject(i);
					OnlineTextEntity onlineTextEntity = new OnlineTextEntity();
					onlineTextEntity.setTime(object.getString("time"));
					onlineTextEntity.setContent(object.getString("word"));
					onlineTextEntity.setIcon(object.getString("pic"));
					onlineTextEntity.setScore(object.getString("score"));
					onlineTextEntities.add(onlineTextEntity);
				}
				hashMap.put("data", footBallMatchingEntity);
				hashMap.put("list", onlineTextEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Messager.showToast(context, e.getMessage(), 10000);
		}
		return hashMap;
	}
	
	/**
	 * Post-match basketball page: like the live page but with guess amounts for both teams, no
	 * place or live link, and related news from an optional "listitem" under "list".
	 */
	public static HashMap<String,Object> getBasketBallFinishedMatch(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		BasketBallFinishedMatchEntity basketBallFinishedMatchEntity = new BasketBallFinishedMatchEntity();
		ArrayList<NewsEntity> newsEntities = new ArrayList<NewsEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				basketBallFinishedMatchEntity.setLteamname(data.getString("team1name"));
				basketBallFinishedMatchEntity.setRteamname(data.getString("team2name"));
				basketBallFinishedMatchEntity.setLteamTotal(data.getString("team1total"));
				basketBallFinishedMatchEntity.setRteamTotal(data.getString("team2total"));
				basketBallFinishedMatchEntity.setPlayer1Logo(Constants.HOST_TEST_ICON + data.getString("player1logo"));
				basketBallFinishedMatchEntity.setPlayer2Logo(Constants.HOST_TEST_ICON + data.getString("player2logo"));
				basketBallFinishedMatchEntity.setPlayer3Logo(Constants.HOST_TEST_ICON + data.getString("player3logo"));
				basketBallFinishedMatchEntity.setPlayerTotalScore(data.getString("player1score"));
				basketBallFinishedMatchEntity.setPlayerLanbanScore(data.getString("player2score"));
				basketBallFinishedMatchEntity.setPlayerAssistScore(data.getString("player3score"));
				basketBallFinishedMatchEntity.setGuessteam1amount(data.getString("guessteam1amount"));
				basketBallFinishedMatchEntity.setGuessteam2amount(data.getString("guessteam2amount"));
				JSONArray sections = data.getJSONArray("section");
				// Periods are mapped by index as in getBasketBallMatching.
				for (int i = 0; i < sections.length(); i++) {
					object = sections.getJSONObject(i);
					switch (i) {
					case 0:
						basketBallFinishedMatchEntity.setFirstLteamScore(object.getString("team1"));
						basketBallFinishedMatchEntity.setFirstRteamScore(object.getString("team2"));
						break;
					case 1:
						basketBallFinishedMatchEntity.setSecondLteamScore(object.getString("team1"));
						basketBallFinishedMatchEntity.setSecondRteamScore(object.getString("team2"));
						break;
					case 2:
						basketBallFinishedMatchEntity.setThirdLteamScore(object.getString("team1"));
						basketBallFinishedMatchEntity.setThirdRteamScore(object.getString("team2"));
						break;
					case 3:
						basketBallFinishedMatchEntity.setFourthLteamScore(object.getString("team1"));
						basketBallFinishedMatchEntity.setFourthRteamScore(object.getString("team2"));
						break;
					case 4:
						basketBallFinishedMatchEntity.setOver1timeLteamScore(object.getString("team1"));
						basketBallFinishedMatchEntity.setOver1timeRteamScore(object.getString("team2"));
						break;
					case 5:
						basketBallFinishedMatchEntity.setOver2timeLteamScore(object.getString("team1"));
						basketBallFinishedMatchEntity.setOver2timeRteamScore(object.getString("team2"));
						break;
					default:
						break;
					}
				}
				
				if (data.has("listitem")){
					JSONArray list = data.getJSONArray("listitem");
					for (int i = 0; i < list.length(); i++) {
                        object = list.getJSONObject(i);
                        NewsEntity newsEntity = new NewsEntity();
                        newsEntity.setTypeid(object.getString("typeid"));
                        newsEntity.setAid(object.getString("aid"));
                        newsEntity.setIcon(Constants.HOST_ICON+object.getString("litpic"));
                        newsEntity.setTitle(object.getString("title"));
                        newsEntity.setUrl(object.getString("arcurl"));
                        newsEntity.setInfo(object.getString("info"));
                        newsEntity.setVoteid(object.getString("voteid"));
                        newsEntity.setComnums(object.getString("comments"));
                        newsEntities.add(newsEntity);
					}
				}
				
				hashMap.put("data", basketBallFinishedMatchEntity);
				hashMap.put("list", newsEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Post-match football page: the "section" events are attached to the entity, and news rows go
	 * under "list"; here "listitem" is required, unlike the basketball version.
	 */
	public static HashMap<String,Object> getFootBallFinishedMatch(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		FootBallFinishedMatchEntity footBallFinishedMatchEntity = new FootBallFinishedMatchEntity();
		ArrayList<FootBallMatchingScoreEntity> footBallMatchingScoreEntities = new ArrayList<FootBallMatchingScoreEntity>();
		ArrayList<NewsEntity> newsEntities = new ArrayList<NewsEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				footBallFinishedMatchEntity.setLteamname(data.getString("team1name"));
				footBallFinishedMatchEntity.setRteamname(data.getString("team2name"));
				footBallFinishedMatchEntity.setLteamTotal(data.getString("team1total"));
				footBallFinishedMatchEntity.setRteamTotal(data.getString("team2total"));
				footBallFinishedMatchEntity.setPlayer1Logo(Constants.HOST_TEST_ICON + data.getString("player1logo"));
				footBallFinishedMatchEntity.setPlayer2Logo(Constants.HOST_TEST_ICON + data.getString("player2logo"));
				footBallFinishedMatchEntity.setPlayer3Logo(Constants.HOST_TEST_ICON + data.getString("player3logo"));
				footBallFinishedMatchEntity.setPlayerTotalScore(data.getString("player1score"));
				footBallFinishedMatchEntity.setPlayerLanbanScore(data.getString("player2score"));
				footBallFinishedMatchEntity.setPlayerAssistScore(data.getString("player3score"));
				footBallFinishedMatchEntity.setGuessteam1amount(data.getString("guessteam1amount"));
				footBallFinishedMatchEntity.setGuessteam2amount(data.getString("guessteam2amount"));
				
				JSONArray sections = data.getJSONArray("section");
				for (int i = 0; i < sections.length(); i++) {
					object = sections.getJSONObject(i);
					FootBallMatchingScoreEntity footBallMatchingScoreEntity = new FootBallMatchingScoreEntity();
					footBallMatchingScoreEntity.setPlayer1(object.getString("pname1"));
					footBallMatchingScoreEntity.setPlayer2(object.getString("pname2"));
					footBallMatchingScoreEntity.setMinutes(object.getString("minites"));
					footBallMatchingScoreEntity.setScore1(object.getString("score1"));
					footBallMatchingScoreEntity.setScore2(object.getString("score2"));
					footBallMatchingScoreEntity.setCardcolor1(object.getString("cardcolor1"));
					footBallMatchingScoreEntity.setCardcolor2(object.getString("cardcolor2"));
					
					footBallMatchingScoreEntities.add(footBallMatchingScoreEntity);
				}
				footBallFinishedMatchEntity.setFootBallMatchingScoreEntities(footBallMatchingScoreEntities);
				
				JSONArray list = data.getJSONArray("listitem");
				for (int i = 0; i < list.length(); i++) {
                    object = list.getJSONObject(i);
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setTypeid(object.getString("typeid"));
                    newsEntity.setAid(object.getString("aid"));
                    newsEntity.setIcon(Constants.HOST_ICON+object.getString("litpic"));
                    newsEntity.setTitle(object.getString("title"));
                    newsEntity.setUrl(object.getString("arcurl"));
                    newsEntity.setInfo(object.getString("info"));
                    newsEntity.setVoteid(object.getString("voteid"));
                    newsEntity.setComnums(object.getString("comments"));
                    newsEntities.add(newsEntity);
				}
				
				hashMap.put("data", footBallFinishedMatchEntity);
				hashMap.put("list", newsEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Box score for a basketball match: "data" holds both teams' figures, "player1" and "player2"
	 * hold the player rows for each side. A player's "pplus" is optional and defaults to the
	 * string "0".
	 */
	public static HashMap<String,Object> getBasketBallMatchData(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		MatchDataEntity matchDataEntity = new MatchDataEntity();
		ArrayList<BasketBallPlayerEntity> player1s = new ArrayList<BasketBallPlayerEntity>();
		ArrayList<BasketBallPlayerEntity> player2s = new ArrayList<BasketBallPlayerEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				matchDataEntity.setlTeamname(data.getString("team1name"));
				matchDataEntity.setrTeamname(data.getString("team2name"));
				// A score containing a colon after its first character, or the text "null",
				// becomes "0": "19:30" gives "0" and "98" stays "98". A colon at index 0 does not
				// match, because the test is indexOf greater than 0.
				matchDataEntity.setlTeamScore((data.getString("team1score").indexOf(":") > 0) || "null".equals(data.getString("team1score"))? "0" : data.getString("team1score"));
				matchDataEntity.setrTeamScore((data.getString("team2score").indexOf(":") > 0) || "null".equals(data.getString("team2score"))? "0" : data.getString("team2score"));
				matchDataEntity.setlLanban(data.getString("t1board"));
				matchDataEntity.setrLanban(data.getString("t2board"));
				matchDataEntity.setlAssist(data.getString("t1help"));
				matchDataEntity.setrAssist(data.getString("t2help"));
				matchDataEntity.setlGaimao(data.getString("t1hat"));
				matchDataEntity.setrGaimao(data.getString("t2hat"));
				matchDataEntity.setlQiangduan(data.getString("t1break"));
				matchDataEntity.setrQiangduan(data.getString("t2break"));
				matchDataEntity.setlSanfen(data.getString("t1three"));
				matchDataEntity.setrSanfen(data.getString("t2three"));
				
				JSONArray player1datas = data.getJSONArray("playersdata1");
				for (int i = 0; i < player1datas.length(); i++) {
					object = player1datas.getJSONObject(i);
					BasketBallPlayerEntity basketBallPlayerEntity = new BasketBallPlayerEntity();
					basketBallPlayerEntity.setAssist(object.getString("phelp"));
					basketBallPlayerEntity.setTime(object.getString("ptime"));
					basketBallPlayerEntity.setFangui(object.getString("prule"));
					basketBallPlayerEntity.setFaqiu(object.getString("ppunish"));
					basketBallPlayerEntity.setGaimao(object.getString("phat"));
					// The check runs per player, so one team's rows can mix sent and defaulted
					// values.
					if(object.has("pplus")){
						basketBallPlayerEntity.setJiajian(object.getString("pplus"));
					} else {
						basketBallPlayerEntity.setJiajian("0");
					}
					basketBallPlayerEntity.setLanban(object.getString("pboard"));
					basketBallPlayerEntity.setQianchangban(object.getString("pfront"));
					basketBallPlayerEntity.setQiuyuan(object.getString("pname"));
					basketBallPlayerEntity.setQiangduan(object.getString("pbreak"));
					basketBallPlayerEntity.setSanfen(object.getString("pthree"));
					basketBallPlayerEntity.setScore(object.getString("pscore"));
					basketBallPlayerEntity.setShiwu(object.getString("plost"));
					basketBallPlayerEntity.setToulan(object.getString("pshoot"));
					
					player1s.add(basketBallPlayerEntity);
				}
				JSONArray player2datas = data.getJSONArray("playersdata2");
				for (int i = 0; i < player2datas.length(); i++) {
					object = player2datas.getJSONObject(i);
					BasketBallPlayerEntity basketBallPlayerEntity = new BasketBallPlayerEntity();
					basketBallPlayerEntity.setAssist(object.getString("phelp"));
					basketBallPlayerEntity.setTime(object.getString("ptime"));
					basketBallPlayerEntity.setFangui(object.getString("prule"));
					basketBallPlayerEntity.setFaqiu(object.getString("ppunish"));
					basketBallPlayerEntity.setGaimao(object.getString("phat"));
					if(object.has("pplus")){
						basketBallPlayerEntity.setJiajian(object.getString("pplus"));
					} else {
						basketBallPlayerEntity.setJiajian("0");
					}
					basketBallPlayerEntity.setLanban(object.getString("pboard"));
					basketBallPlayerEntity.setQianchangban(object.getString("pfront"));
					basketBallPlayerEntity.setQiuyuan(object.getString("pname"));
					basketBallPlayerEntity.setQiangduan(object.getString("pbreak"));
					basketBallPlayerEntity.setSanfen(object.getString("pthree"));
					basketBallPlayerEntity.setScore(object.getString("pscore"));
					basketBallPlayerEntity.setShiwu(object.getString("plost"));
					basketBallPlayerEntity.setToulan(object.getString("pshoot"));
					
					player2s.add(basketBallPlayerEntity);
				}
				
				hashMap.put("data", matchDataEntity);
				hashMap.put("player1", player1s);
				hashMap.put("player2", player2s);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * MatchDataEntity is shared with the basketball box score, so "t1shoot", "t1pass",
	 * "t1control", "t1break" and "t1corner" go into setlLanban, setlAssist, setlGaimao,
	 * setlQiangduan and setlSanfen, with the t2 keys going to the matching setr methods. Each
	 * "playerdata" entry carries one player from each side, with id, shirt number, name, position
	 * and state.
	 */
	public static HashMap<String,Object> getFootBallMatchData(Context context,String result){
		HashMap<String,Object> hashMap = new HashMap<String, Object>();
		MatchDataEntity matchDataEntity = new MatchDataEntity();
		ArrayList<FootBallMatchDataEntity> footBallMatchDataEntities = new ArrayList<FootBallMatchDataEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				matchDataEntity.setlTeamname(data.getString("team1name"));
				matchDataEntity.setrTeamname(data.getString("team2name"));
				matchDataEntity.setlTeamScore(data.getString("team1score"));
				matchDataEntity.setrTeamScore(data.getString("team2score"));
				matchDataEntity.setlLanban(data.getString("t1shoot"));
				matchDataEntity.setrLanban(data.getString("t2shoot"));
				matchDataEntity.setlAssist(data.getString("t1pass"));
				matchDataEntity.setrAssist(data.getString("t2pass"));
				matchDataEntity.setlGaimao(data.getString("t1control"));
				matchDataEntity.setrGaimao(data.getString("t2control"));
				matchDataEntity.setlQiangduan(data.getString("t1break"));
				matchDataEntity.setrQiangduan(data.getString("t2break"));
				matchDataEntity.setlSanfen(data.getString("t1corner"));
				matchDataEntity.setrSanfen(data.getString("t2corner"));
				
				JSONArray playerdatas = data.getJSONArray("playerdata");
				for (int i = 0; i < playerdatas.length(); i++) {
					object = playerdatas.getJSONObject(i);
					FootBallMatchDataEntity footBallMatchDataEntity = new FootBallMatchDataEntity();
					footBallMatchDataEntity.setId1(object.getString("pid1"));
					footBallMatchDataEntity.setId2(object.getString("pid2"));
					footBallMatchDataEntity.setNum1(object.getString("shirtnum1"));
					footBallMatchDataEntity.setNum2(object.getString("shirtnum2"));
					footBallMatchDataEntity.setName1(object.getString("pname1"));
					footBallMatchDataEntity.setName2(object.getString("pname2"));
					footBallMatchDataEntity.setPosition1(object.getString("position1"));
					footBallMatchDataEntity.setPosition2(object.getString("position2"));
					footBallMatchDataEntity.setState1(object.getString("pstate1"));
					footBallMatchDataEntity.setState2(object.getString("pstate2"));
					
					footBallMatchDataEntities.add(footBallMatchDataEntity);
				}
				hashMap.put("data", matchDataEntity);
				hashMap.put("player", footBallMatchDataEntities);
				return hashMap;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
	
	/**
	 * Match videos from "data.listitem"; every row gets typeid "2" instead of reading one, and no
	 * vote id is read.
	 */
	public static ArrayList<NewsEntity> getMatchVideo(Context context,String result){
		ArrayList<NewsEntity> newsEntities = new ArrayList<NewsEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONObject data = checkJsonObjectStatus(context, object);
			if (data!=null) {
				JSONArray list = data.getJSONArray("listitem");
				newsEntities = new ArrayList<NewsEntity>();
				for (int i = 0; i < list.length(); i++) {
                    object = list.getJSONObject(i);
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setTypeid("2");
                    newsEntity.setAid(object.getString("aid"));
                    newsEntity.setIcon(Constants.HOST_ICON+object.getString("litpic"));
                    newsEntity.setTitle(object.getString("title"));
                    newsEntity.setUrl(object.getString("arcurl"));
                    newsEntity.setInfo(object.getString("info"));
                    newsEntity.setComnums(object.getString("comments"));
                    newsEntities.add(newsEntity);
				}
				return newsEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsEntities;
	}
	
	/**
	 * Match chat messages from the array under "data", mapped like getCommentList but taking "id"
	 * rather than "aid" as the id.
	 */
	public static ArrayList<ComEntity> getMatchChat(Context context,String result){
		ArrayList<ComEntity> comEntities = new ArrayList<ComEntity>();
		try {
			JSONObject object = new JSONObject(result);
			JSONArray data = checkJsonArrayStatus(context, object);
			if (data!=null) {
				for (int i = 0; i < data.length(); i++) {
					object = data.getJSONObject(i);
    				ComEntity comEntity = new ComEntity();
    				comEntity.setContent(object.getString("msg"));
    				comEntity.setId(object.getString("id"));
    				comEntity.setDate(object.getString("dtime"));
    				comEntity.setDingnum(object.getString("good"));
    				comEntity.setName(object.getString("username"));
    				comEntities.add(comEntity);
				}
			return comEntities;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comEntities;
	}
	
/**
 * Guess list from "data.listitem": guess id, int type, both team names, begin time and three para
 * values.
 */
public static ArrayList<GuizEntity> getGuiz(Context context,String result){
		
		ArrayList<GuizEntity> guizEntities = new ArrayList<GuizEntity>();
		try {
			JSONObject object = new JSONObject(result);
			object = checkJsonObjectStatus(context, object);
			if (object!=null) {
				JSONArray seasons = object.getJSONArray("listitem");
				for (int i = 0; i < seasons.length(); i++) {
					object = seasons.getJSONObject(i);
                    GuizEntity guizEntity = new GuizEntity();
                    guizEntity.setId(object.getString("guessid"));
                    guizEntity.setType(object.getInt("type"));
                    guizEntity.setTeam1(object.getString("t1name"));
                    guizEntity.setTeam2(object.getString("t2name"));
                    guizEntity.setTime(object.getString("begintime"));
                    guizEntity.setPara1(object.getString("para1"));
                    guizEntity.setPara2(object.getString("para2"));
                    guizEntity.setPara3(object.getString("para3"));
                   // Logs each parsed guess at error level.
                   Log.e("解析我的竞猜", guizEntity.toString());
                    guizEntities.add(guizEntity);
				}
				return guizEntities;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return guizEntities;
	}

/**
 * Returns null, not an empty entity, when the envelope fails or a key is missing, so callers must
 * check for null. Reads type, the three para values with their amounts, and the int ifvote and
 * votetotal.
 */
public static GuizEntity getGuizDetail(Context context,String result){
	
	try {
		JSONObject object = new JSONObject(result);
		object = checkJsonObjectStatus(context, object);
		if (object!=null) {
			
             GuizEntity guizEntity = new GuizEntity();
             guizEntity.setType(object.getInt("type"));
             guizEntity.setPara1(object.getString("para1"));
             guizEntity.setPara2(object.getString("para2"));
             guizEntity.setPara3(object.getString("para3"));
             guizEntity.setPa1amount(object.getString("pa1amount"));
             guizEntity.setPa2amount(object.getString("pa2amount"));
             guizEntity.setPa3amount(object.getString("pa3amount"));
            guizEntity.setIfvote( object.getInt("ifvote"));
            guizEntity.setVotetotal( object.getInt("votetotal"));
            
            return guizEntity;
		} 
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}

/**
 * Guess history from the array under "data"; "got" is stored through setGotamount and "ifvote" as
 * an int. Failure returns an empty list rather than null.
 */
public static ArrayList<GuizEntity> getGuizRecordResult(Context context,String result){
	
	ArrayList<GuizEntity> guizEntities = new ArrayList<GuizEntity>();
	try {
		JSONObject object = new JSONObject(result);
		JSONArray data = checkJsonArrayStatus(context, object);
		if (data!=null) {
			for (int i = 0; i < data.length(); i++) {
				object = data.getJSONObject(i);
                GuizEntity guizEntity = new GuizEntity();
                guizEntity.setId(object.getString("guessid"));
                guizEntity.setType(object.getInt("type"));
                guizEntity.setTime(object.getString("date"));
                guizEntity.setTeam1(object.getString("t1name"));
                guizEntity.setTeam2(object.getString("t2name"));
                guizEntity.setVote(object.getString("vote"));
                guizEntity.setAmount(object.getString("amount"));
                guizEntity.setResult(object.getString("result"));
                guizEntity.setIfvote( object.getInt("ifvote"));
                guizEntity.setGotamount( object.getString("got"));
            	guizEntities.add(guizEntity);
			}
			return guizEntities;
		} 
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return guizEntities;
}
/**
 * Win-rate summary; returns null, not the entity created first, when the envelope fails or any of
 * its five keys is missing.
 */
public static GuizShenglvEntity getGuizRecordShenglv(Context context,String result){
	
	GuizShenglvEntity guizShenglvEntity = new GuizShenglvEntity();
	try {
		JSONObject object = new JSONObject(result);
		object = checkJsonObjectStatus(context, object);
		if (object!=null) {
            guizShenglvEntity.setWinning(object.getString("winning"));
            guizShenglvEntity.setJoins(object.getString("joins"));
            guizShenglvEntity.setWins(object.getString("wins"));
            guizShenglvEntity.setCost(object.getString("cost"));
            guizShenglvEntity.setGot(object.getString("got"));
            
            return guizShenglvEntity;
		} 
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}
/**
 * Bank details, a remind text and two account strings; null on any failure.
 */
public static GuizBankEntity getGuizRecordBank(Context context,String result){
	
	GuizBankEntity guizBankEntity = new GuizBankEntity();
	try {
		JSONObject object = new JSONObject(result);
		object = checkJsonObjectStatus(context, object);
		if (object!=null) {
            guizBankEntity.setRemind(object.getString("remind"));
            guizBankEntity.setAccount1(object.getString("account1"));
            guizBankEntity.setAccount2(object.getString("account2"));
            return guizBankEntity;
		} 
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}
/**
 * Activity list: "atitle" is used for the title and litpic gets the HOST_ICON prefix. Failure
 * returns the list as far as it was filled.
 */
public static ArrayList<GuizActivityEntity> getGuizRecordActivities(Context context,String result){
	ArrayList<GuizActivityEntity> guizActivityEntities = new ArrayList<GuizActivityEntity>();
	try {
		JSONObject object = new JSONObject(result);
		object = checkJsonObjectStatus(context, object);
		if (object!=null) {
			JSONArray seasons = object.getJSONArray("listitem");
			for (int i = 0; i < seasons.length(); i++) {
				object = seasons.getJSONObject(i);
				GuizActivityEntity guizActivityEntity = new GuizActivityEntity();
				guizActivityEntity.setId(object.getString("aid"));
				guizActivityEntity.setInfo(object.getString("info"));
				guizActivityEntity.setTypeid(object.getString("typeid"));
				guizActivityEntity.setVoteid(object.getString("voteid"));
				guizActivityEntity.setComments(object.getString("comments"));
				guizActivityEntity.setTitle(object.getString("atitle"));
				guizActivityEntity.setArcurl(object.getString("arcurl"));
				guizActivityEntity.setIcon(Constants.HOST_ICON + object.getString("litpic"));
				guizActivityEntities.add(guizActivityEntity);
			}
			return guizActivityEntities;
		} 
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return guizActivityEntities;
}

/**
 * Activity detail, returning null on failure. "activity_url" is stored through setInfo, and
 * "content" is converted as in getNewsDetail.
 */
public static GuizActivityEntity getGuizActivityDetail(Context context,String result){
	
	try {
		JSONObject object = new JSONObject(result);
		ArrayList<String> list = new ArrayList<String>();
		object = checkJsonObjectStatus(context, object);
		if (object!=null) {
			GuizActivityEntity entity = new GuizActivityEntity();
			entity.setIcon(Constants.HOST_ICON+object.getString("litpic"));
			entity.setTitle(object.getString("title"));
			entity.setInfo(object.getString("activity_url"));
			JSONArray contentlistArray = object.getJSONArray("content");
			for (int i = 0; i < contentlistArray.length(); i++) {
				String content = contentlistArray.getString(i);
				// Image entries get the HOST_ICON prefix: <img src="img/a.jpg"> becomes HOST_ICON
				// followed by img/a.jpg.
				if(content.contains("<img")){
					content = Constants.HOST_ICON + content.split("src=")[1].split("\"")[1];
				}
				if(content.contains("<video")){
					String [] videos = content.split("\"");
					content = videos[1] + "\"" + videos[3];
				}
				list.add(content);
			}
			
			entity.setContent(list);
			return entity;
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}
/**
 * Rule text as a list of strings converted like news content, with prefixed image addresses; null
 * on failure instead of an empty list.
 */
public static ArrayList<String> getGuizRule(Context context,String result){
	try {
		ArrayList<String> list = new ArrayList<String>();
		JSONObject object = new JSONObject(result);
		object = checkJsonObjectStatus(context, object);
		if (object!=null) {
			
			JSONArray contentlistArray = object.getJSONArray("content");
			for (int i = 0; i < contentlistArray.length(); i++) {
				String content = contentlistArray.getString(i);
				if(content.contains("<img")){
					content = Constants.HOST_ICON + content.split("src=")[1].split("\"")[1];
				}
				if(content.contains("<video")){
					String [] videos = content.split("\"");
					content = videos[1] + "\"" + videos[3];
				}
				list.add(content);
			}
			return list;
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	return null;
}

	/**
	 * Shared success test for the "code" envelope: returns "data" as an object only when "code"
	 * exists and is 1. A missing or non-object "data", or a "code" that is not numeric, is caught
	 * and gives null, so callers cannot tell these cases apart. A code sent as the string "1" also
	 * passes, because getInt converts numeric strings.
	 */
	private static JSONObject checkJsonObjectStatus(Context context,JSONObject jsonObject){
		try {
			if(jsonObject.has("code")&&jsonObject.getInt("code")==1){
				return jsonObject.getJSONObject("data");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Array form of checkJsonObjectStatus; a code-1 reply whose "data" is an object gives null
	 * here.
	 */
	private static JSONArray checkJsonArrayStatus(Context context,JSONObject jsonObject){
		try {
			if(jsonObject.has("code")&&jsonObject.getInt("code")==1){
				return jsonObject.getJSONArray("data");
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the top-level "message" when "code" is 0 or 1, and null for any other code or
	 * unparsable text. Both codes give the same kind of result, so the string alone does not tell
	 * success from failure.
	 */
	public static String getGuess(String result){
		
		String message = null;
		try {
			JSONObject object = new JSONObject(result);
			if(object.getInt("code")==0){
				message = object.getString("message");
			} else if(object.getInt("code")==1){
				message = object.getString("message");
			}
		} catch (JSONException e) {
			// Errors go to standard output instead of printStackTrace; message stays null.
			System.out.println(e);
		}
		return message;
	}
}
