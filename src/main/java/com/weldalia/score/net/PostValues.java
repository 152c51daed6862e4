/*
 * Builds the parameter maps for requests. Each static method returns a new HashMap whose keys are
 * form field names and whose values are strings, so a caller can change one map without touching
 * another. Integer arguments such as page numbers become strings by concatenation, so page 3
 * becomes "3". Methods that need the user's identity read uid, token or name from the User
 * instance for the given context, so those values are whatever User holds at call time. No state
 * is kept between calls, and the methods can be called in any order.
 */
package com.weldalia.score.net;

import android.content.Context;
import android.util.Log;

import com.android.zipingfang.app.util.StringUtil;
import com.weldalia.score.entity.User;

import java.io.File;
import java.util.HashMap;

public class PostValues {
	/**
	 * Returns an empty map, for requests that send no fields at all.
	 */
	public static HashMap<String, String> noValue(){
		HashMap<String, String> post = new HashMap<String, String>();
		return post;
	}
	public static HashMap<String, String> checkUpdateValues(){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("type", "2");
		return post;
	}
	/**
	 * Page size is fixed at "10". arcurl is added when it is null or non-empty and left out only
	 * for the empty string. So newsValues(2, "") yields {page=2, pagesize=10}, while a null arcurl
	 * is stored as a null value, which HashMap permits.
	 */
	public static HashMap<String, String> newsValues(int page,String arcurl){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("page", page+"");
		post.put("pagesize", "10");
		if(null==arcurl||!"".equals(arcurl)){
			post.put("arcurl", arcurl);
		}
		return post;
	}
	public static HashMap<String, String> newsDetailValues(String arcurl){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("arcurl", arcurl);
		return post;
	}
	
	/**
	 * All three values are put unconditionally; page is converted by concatenation, so 1 becomes
	 * "1".
	 */
	public static HashMap<String, String> topPicValues(String arcurl,String typeid,int page){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("arcurl", arcurl);
		post.put("typeid", typeid);
		post.put("page", page+"");
		return post;
	}
	
	public static HashMap<String, String> updateVoteValues(String voteid,String voteoptions){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("voteid", voteid);
		post.put("voteoptions", voteoptions);
		return post;
	}
	
	public static HashMap<String, String> getVoteValues(String voteid){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("voteid", voteid);
		return post;  
	}
	
	/**
	 * isNew picks the type field: true sends "new" and false sends "all". Page size is fixed at 10
	 * as in newsValues.
	 */
	public static HashMap<String, String> getComListValues(String aid,int page,boolean isNew){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("aid", aid);
		post.put("page", page+"");
		post.put("pagesize", "10");
		if(isNew){
			post.put("type", "new");
		}else{
			post.put("type", "all");
		}
		return post;
	}
	/**
	 * username is not an argument; it comes from User.getName() for this context, so the comment
	 * carries whatever name User currently holds.
	 */
	public static HashMap<String, String> updatCom(Context context,String aid,String msg){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("aid", aid);
		post.put("msg", msg);
		post.put("username", User.getInstance(context).getName());		
		return post;
	}
	public static HashMap<String, String> dingCom(String id){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("id", id);
		return post;
	}
	
	
	

	
	/**
	 * Besides the caller's tid under "community" and uid from User, leagueid is always the fixed
	 * string "3", the same value getGuiz sends.
	 */
	public static HashMap<String, String> getCommitTeams(Context context,String tid){
	    HashMap<String, String> post = new HashMap<String, String>();
	    post.put("uid", User.getInstance(context).getUid());
	   	post.put("leagueid","3");
	   	post.put("community", tid);
		return post;
	}
	public static HashMap<String, String> getAddTeams(Context context){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("uid", User.getInstance(context).getUid());
		return post;
	}
	
	
	
	/**
	 * The context argument is not read; only id is sent, under the key CategoryID.
	 */
	public static HashMap<String, String> getMatnTeams(Context context,String id){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("CategoryID", id);
		return post;
	}
	
	public static HashMap<String, String> getTeams(Context context,String id){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("leagueid", id);
		post.put("uid", User.getInstance(context).getUid());
		return post;
	}
	
	//添加球队  
	public static HashMap<String, String> addTeam(Context context,String id,String teams){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("uid", User.getInstance(context).getUid());
		post.put("leagueid", id);
		post.put("teams", teams);
		return post;
	}

	//我的球队
	public static HashMap<String, String> getMyTeam(Context context,int page,String teamid){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("uid", User.getInstance(context).getUid());
		post.put("page", page+"");
		if(!"".equals(teamid)){
			post.put("teamid", teamid);
		}
		post.put("pagesize", "10");
		return post;
	}
	//排行榜
	public static HashMap<String, String> getBrand(String league_id,String nba_order,String nba_month,boolean division){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("leagueid", league_id);     
		post.put("ordertype", nba_order);
		post.put("startyear", nba_month);
		if(division){
			post.put("division", "1");
		}
		return post;
	}
	
	/**
	 * scoor_type is stringified into smalltype, so 2 becomes "2"; nba_month goes under startyear
	 * as in getBrand.
	 */
	public static HashMap<String, String> getShooterBrand(String league_id,int scoor_type,String nba_month){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("leagueid", league_id);  
		post.put("smalltype", scoor_type+"");
		post.put("startyear", nba_month);
		
		return post;
	}
	
	//球员流动  
	public static HashMap<String, String> transfer(Context context,String leagueid,String date,String teamid){
		HashMap<String, String> post = new HashMap<String, String>();
			post.put("leagueid", leagueid);
			if(date==null){
				date="1";
			}
			if(teamid==null){
				teamid="1";
			}
			post.put("date", date);
			post.put("teamid", teamid);
		return post;
	}
	
	//球队基本信息
	public static HashMap<String, String> getTeamInfo(String team_id,int scoor_type,String nba_month){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("teamid", team_id);     
		post.put("type", scoor_type+"");
		post.put("startyear", nba_month);
		return post;
	}
	//球员个人数据
	public static HashMap<String, String> getBasketBallPlayerDatas(int current_page,String league_id,String nba_month,String ordertype){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("leagueid", league_id);
		post.put("smalltype", "1");
		post.put("ordertype", ordertype);
		post.put("startyear", nba_month);
		post.put("page", current_page+"");
		return post;
	}
	public static HashMap<String, String> getBasketBallPlayOff(String league_id){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("leagueid", league_id);
		return post;
	}
	public static HashMap<String, String> getClash(String rid){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("rid", rid);
		return post;
	}
	
	//球员基本信息
	public static HashMap<String, String> getBasketBallPlayerInfo(String playerid,int type,String startyear){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("playerid", playerid);
		post.put("type", type+"");
		post.put("startyear", startyear);
		return post;
	}
	//提交个人信息
	
	public static HashMap<String, String> postInfo(Context context,String msg){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("uid", User.getInstance(context).getUid());
		post.put("msg", msg);
		return post;
	}
	/**
	 * isLogin is called with both flags false. When it returns false, uid is sent as an empty
	 * string, so the key is always present. An empty tag becomes "all" under leagueid, e.g.
	 * getMatch(ctx, d, "") sends leagueid=all.
	 */
	public static HashMap<String, String> getMatch(Context context,String date,String tag){
		HashMap<String, String> post = new HashMap<String, String>();
		if(User.getInstance(context).isLogin(context, false,false)){
			post.put("uid", User.getInstance(context).getUid());
		}else{
			post.put("uid", "");
		}
		post.put("date", date);
		if("".equals(tag)){
			tag="all";
		}
		post.put("leagueid", tag);
		return post;
	}
	/**
	 * Same tag defaulting as getMatch, but without date or uid; the context is not read.
	 */
	public static HashMap<String, String> getallgamepost(Context context,String tag){
		HashMap<String, String> post = new HashMap<String, String>();
		if("".equals(tag)){
			tag="all";
		}
		post.put("leagueid", tag);
		return post;
	}
	public static HashMap<String, String> getIsGame(String matchid){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("matchid", matchid);
		return post;
	}
	public static HashMap<String, String> getNotStartMatch(String matchid){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("matchid", matchid);
		return post;
	}
	//0 直播  1 录像
	public static HashMap<String, String> getMatchingOrFinshed(String matchid,int type){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("matchid", matchid);
		post.put("type", type+"");
		return post;
	}
	//登录
	public static HashMap<String, String> login(String email,String password){
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("username", email);
		post.put("password", password);
		return post;
	}
	//注册
		public static HashMap<String, String> reg(String username,String password,String email,String nickname){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("username", email);
			post.put("password", password);
			post.put("email", email);
			post.put("nickname", username);
			return post;
		}
		//忘记密码 
		public static HashMap<String, String> forget(String email){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("email", email);
			return post;
		}
		//获取资料
		public static HashMap<String, String> getProfile(Context context){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			return post;
		}
		//更改用户信息   
		public static HashMap<String, String> updateProfile(Context context,String nickname,String email,String sex,String phone){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("nickname", nickname);
			post.put("email", email);
			post.put("sex", sex);
			post.put("phone", phone);
			post.put("token", User.getInstance(context).getToken());
			return post;
		}
		//更改头像  
		public static HashMap<String, String> updateIcon(Context context,String path){
			
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("token", User.getInstance(context).getToken());
			post.put("postuserphoto", StringUtil.byte2(new File(path)));
			Log.e("照片流", StringUtil.byte2(new File(path)));
			return post;
		}
		
		/**
		 * gettype is sent as type alongside uid and token, and page is stringified.
		 */
		public static HashMap<String, String> myPost(Context context,int page,String gettype){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("type", gettype);
			post.put("token", User.getInstance(context).getToken());
			post.put("page", page+"");
			return post;
		}
		
		public static HashMap<String, String> getColletComment(Context context,String tid,String gettype){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("type", gettype);
			post.put("token", User.getInstance(context).getToken());
			post.put("tid", tid);
			return post;
		}
		
		/**
		 * Same field set as myPost: uid, token, type and page.
		 */
		public static HashMap<String, String> myCollect(Context context,int page,String type){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("type", type);
			post.put("token", User.getInstance(context).getToken());
			post.put("page", page+"");
			return post;
		}
		/**
		 * The context is not read, and page arrives already as a string. tid goes under hostid,
		 * matchid under discussionid, and num is fixed at "10".
		 */
		public static HashMap<String, String> gethostcomment(Context context,String page,String tid,String matchid){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("hostid", tid);
			post.put("discussionid", matchid);
			post.put("page", page);
			post.put("num", "10");
			return post;
		}
		public static HashMap<String, String> getpushnews(Context context){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			return post;
		}
		//讨论列表
		public static HashMap<String, String> post(Context context,int page){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("category", "2");
			post.put("page", page+"");
			post.put("num", "10");
			return post;
		}
		public static HashMap<String, String> singInPost(Context context){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("token", User.getInstance(context).getToken());
			return post;
		}
		
		//发帖
		public static HashMap<String, String> sendPost(Context context,String body,String title){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid",  User.getInstance(context).getUid());
			post.put("token", User.getInstance(context).getToken());
			post.put("name", title);
			post.put("body", body);
			post.put("category", "2");
			return post;
		}
		/**
		 * The mathid argument is sent as matchid; username and uid both come from User.
		 */
		public static HashMap<String, String> sendTalk(Context context,String mathid,String body){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("matchid", mathid);
			post.put("username", User.getInstance(context).getName());
			post.put("uid",  User.getInstance(context).getUid());
			post.put("msg", body);
			return post;
		}
		
		
		//取得一贴
	
	
		public static HashMap<String, String> postDetail(Context context,String post_id){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("discussionid", post_id);
			return post;
		}
		
		//取得评论列表
		public static HashMap<String, String> postComment(Context context,int page,String topId){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("discussionid", topId);
			post.put("page", page+"");
			post.put("num", "10");
			return post;
		}
		//回复评论
		public static HashMap<String, String> postRecomment(Context context,String id,String body,String parentid){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("token", User.getInstance(context).getToken());
			post.put("discussionid", id);
			post.put("comment", body);
			post.put("parentid", parentid);
			return post;
		}
		
		//比赛竟彩 胜负玩法列表
		public static HashMap<String, String> getGuiz(String date){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("date", date);
			post.put("leagueid", "3");
			return post;
		}
		
		//-------------------------------------竞彩 sports
		
		//胜负玩法 单个竞彩信息
		public static HashMap<String, String> getGuizDetail(Context context,String guessid){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("guessid", guessid);
			return post;
			
		}
		
		//-----------------------------------------
		//胜负提交
		public static HashMap<String, String> postGuiz(Context context,String guessid, String ifvote,String votetotal){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("guessid", guessid);
			post.put("ifvote", ifvote);
			post.put("votetotal", votetotal);
			return post;
		}
		
		public static HashMap<String, String> getGuizRecord(Context context,String tag){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("tag", tag);
			return post;
		}
		
		/**
		 * The amount travels as a string under the key "ammount", spelled as shown; no numeric
		 * check is made here.
		 */
		public static HashMap<String, String> postToAcount(Context context,String accountid, String ammount,String touser){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("accountid", accountid);
			post.put("ammount", ammount);
			post.put("touser", touser);
			return post;
		}
		
		/**
		 * Same fields as postToAcount without touser.
		 */
		public static HashMap<String, String> getfromAccount(Context context,String accountid, String ammount){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("accountid", accountid);
			post.put("ammount", ammount);
			return post;
		}
		
		public static HashMap<String, String> getGuizActivityDetail(Context context,String activityid){
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("uid", User.getInstance(context).getUid());
			post.put("activityid", activityid);
			return post;
		}
		
		
		
}
