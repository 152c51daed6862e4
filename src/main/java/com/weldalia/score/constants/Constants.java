package com.weldalia.score.constants;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.weldalia.score.R;

public class Constants {

	/**
	 * The backend address is this one setting (system property "score.server"); every URL below is
	 * built from it.
	 */
	public static final String SERVER = System.getProperty("score.server", "http://127.0.0.1:8028");
	public static final String HOST = SERVER + "/Ktsports/api.php";
	public static final String HOST_ICON = SERVER + "/uploads";//图片地址前缀
	public static final String HOST_TEST_ICON = SERVER + "/players";//球员头像地址前缀
	public static final String BIFENPAI = SERVER + "/h5/";//H5主页

	public static final String MOGO = "YOUR_ADSMOGO_APP_KEY";//芒果广告id

	public static final String LOCAL_ICON = "Score/icon/";//图片缓存
	public static final String LOCAL_TEAMICON = "Score/teamicon/";//球队图标缓存
	public static final String LOCAL_TEMP = "Score/temp/";//头像裁剪临时文件
	public static final String LOCAL_IMAGE = "Score/image/";//大图
	public static final String LOCAL_DOWNLOAD = "Score/download/";//保存的图片
	public static final String SUFFIX = ".v";
	public static final String XML_USER = "user";
	/**
	 * Set by CameraUtil to the file the camera writes.
	 */
	public static String CAMERA_PATH = "";

	public static final int[] VOTEIMGIDS = { R.drawable.bar_blue, R.drawable.bar_green,
			R.drawable.bar_orange, R.drawable.bar_pink, R.drawable.bar_red };//投票结果条

	/**
	 * Match polling and reminders each keep a thread for good, so the pool grows as needed.
	 */
	public static final ExecutorService executorService = Executors.newCachedThreadPool();

	//新闻
	public static final String CHECKUPDATE_URL = HOST + "?action=getupdate";
	public static final String LEFT_URL = HOST + "?action=getleftmenu";
	public static final String INDEX_URL = HOST + "?action=getindex";
	public static final String GET_MYTEAMINDEX = HOST + "?action=getmyteamindex";
	public static final String NEWS_DETAIL_URL = HOST + "?action=getarticlecontent";
	public static final String TOPPIC_URL = HOST + "?action=getspec";
	public static final String GET_VOTE_URL = HOST + "?action=getvote";
	public static final String UPDATE_VOTE_URL = HOST + "?action=postvote";
	public static final String GET_COM_LIST = HOST + "?action=getcomment";
	public static final String UPDAT_COM = HOST + "?action=postcomment";
	public static final String DING_COM = HOST + "?action=postding";
	public static final String GET_PUSH_NEW = HOST + "?action=getpushnews";
	//比赛
	public static final String GET_ALL_MATCH = HOST + "?action=getmatchlist";
	public static final String GET_NOT_START_MATCH = HOST + "?action=getnotstartmatch";
	public static final String GET_RUNNING_MATCH = HOST + "?action=getrunningmatch";
	public static final String GET_FINISHED_MATCH = HOST + "?action=getfinishedmatch";
	public static final String GET_MATCH_DATA = HOST + "?action=getmatchdata";
	public static final String GET_MATCH_VIDEO = HOST + "?action=getmatchvideo";
	public static final String GET_MATCH_CHAT = HOST + "?action=getmatchchat";
	public static final String SEND_TALK = HOST + "?action=posttalk";
	public static final String IS_ALL_MATCH_UPDATE = HOST + "?action=getscheduleupdatestatus";
	//数据
	public static final String GET_ALL_MATCHES = HOST + "?action=getleagues";
	public static final String GET_BRAND = HOST + "?action=getbrand";
	public static final String GET_SHOOTERBRAND = HOST + "?action=getshooterbrand";
	public static final String GET_TEAM_INDEX = HOST + "?action=getteamindex";
	public static final String GET_PLAYOFF = HOST + "?action=getplayoff";
	public static final String GET_CLASH = HOST + "?action=getclash";
	public static final String GET_TRANSFER = HOST + "?action=gettransfer";
	public static final String GET_BASKETBALL_PLAYERDATA = HOST + "?action=getplayerdata";
	public static final String GET_BASKETBALL_PLAYERINFO = HOST + "?action=getplayerinfo";
	public static final String MYTEAMS = HOST + "?action=getmyteams";
	//关注
	public static final String GET_TEAMS = HOST + "?action=getteams";
	public static final String ADD_MYTEAM = HOST + "?action=postmyteam";
	public static final String GET_TEAM_LIST = HOST + "?action=getteamlist";
	public static final String GET_COMMIT_TEAMS = HOST + "?action=postcommunity";
	public static final String GET_ADD_TEAM = HOST + "?action=getmycommunity";
	//用户
	public static final String LOGIN = HOST + "?action=postlogin";
	public static final String REG = HOST + "?action=postreg";
	public static final String FORGET = HOST + "?action=postforget";
	public static final String GET_PROFILE = HOST + "?action=getprofile";
	public static final String UPDATE_PROFILE = HOST + "?action=postprofile";
	public static final String UPDATE_ICON = HOST + "?action=postuserphoto";
	public static final String SIGNED_IN = HOST + "?action=postsignin";
	public static final String POSTINFO = HOST + "?action=postfeedback";
	//社区
	public static final String GET_POST_LIST = HOST + "?action=getpostlist";
	public static final String POST_DETAIL = HOST + "?action=getpostdetail";
	public static final String POST_DETAIL_COMMENT = HOST + "?action=getpostcomment";
	public static final String HOST_COMMENT = HOST + "?action=gethostcomment";
	public static final String POST_DETAIL_RECOMMENT = HOST + "?action=postrecomment";
	public static final String SEND_POST = HOST + "?action=postdiscussion";
	public static final String WEIBO_LIST = HOST + "?action=getweibo";
	public static final String COLLECTCOMMRNT = HOST + "?action=postcollect";
	public static final String GET_MYCOLLECT = HOST + "?action=getmycollect";
	public static final String GET_MYPOST = HOST + "?action=getmypost";
	//竞猜
	public static final String GET_GUIZ = HOST + "?action=getguess";
	public static final String GET_GUIZ_DETAIL = HOST + "?action=getguessdetail";
	public static final String POST_GUESS = HOST + "?action=postguess";
	public static final String GET_GUIZ_RECORD = HOST + "?action=getguessrecord";
	public static final String GET_ACTIVITY_DETAIL = HOST + "?action=getactivitydetail";
	public static final String GET_GUIZ_RULE = HOST + "?action=getguessrule";
	public static final String POST_ACCOUNT = HOST + "?action=posttoaccount";
	public static final String GET_FROM_ACCOUNT = HOST + "?action=getfromaccount";

}
