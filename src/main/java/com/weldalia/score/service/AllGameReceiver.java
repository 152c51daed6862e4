/*
 * Refreshes the stored list of all games when the allgame_String broadcast arrives. If the
 * database already holds games, a worker thread first asks the server about the current year and
 * downloads the full list only when the returned code is 1. With an empty database it downloads
 * without that check. getAllGameGson parses the response, empties the table and inserts each
 * parsed item.
 */
package com.weldalia.score.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weldalia.score.database.AllGameDao;
import com.weldalia.score.net.GHttpPost;
import com.weldalia.score.net.GameGson;
import com.weldalia.score.net.Ggson;
import com.google.gson.Gson;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AllGameReceiver extends BroadcastReceiver {
	public static final String ALLGAME_STRING = "allgame_String";
	private AllGameDao allGameDao;// 数据库操作类;
	String all = "all";
	int code;
	GameGson gamegson;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only this action triggers a refresh; any other action is ignored.
		if (intent.getAction().equals(ALLGAME_STRING)) {
			isAllData(context);
		}
	}

	private void isAllData(final Context context) {
		allGameDao = new AllGameDao(context);
		// The current year is read here on the receiving thread and sent as a decimal string, for
		// example "2024" for that year.
		final Calendar calendarNow = Calendar.getInstance();

		if (allGameDao.query() != null) {// 如果数据库中有数据（是否为当前数据）
			// Network calls run on a new thread because onReceive runs on the main thread.
			new Thread(new Runnable() {

				@Override
				public void run() {// 判断是否为当前的数据
					GHttpPost ghp = new GHttpPost();
					// code is an instance field written from this worker thread; only code 1 leads
					// to a download.
					code = Ggson.getIsGameGson(ghp.getIsGame(context, all,String.valueOf(calendarNow.get(Calendar.YEAR))));
					if (code == 1) {
						String str = ghp.getAllGame(context, all);
						// A null or empty response skips parsing, so the stored games stay as they
						// are.
						if (str != null && !"".equals(str)) {
							getAllGameGson(context, str);
						}
						Log.e("CalenderActivity", "全部比赛解析" + str);
					}
				}
			}).start();
		} else {// 如果有数据库中无数据，则到网络端取；

			new Thread(new Runnable() {

				@Override
				public void run() {
					GHttpPost ghp = new GHttpPost();
					String str = ghp.getAllGame(context, all);
					if (str != null && !"".equals(str)) {
						getAllGameGson(context, str);
					}
				}
			}).start();

		}
	}
	/**
	 * Stored games are deleted only after a response with code 1 has been parsed. A response whose
	 * code is not 1, or that is not valid JSON, leaves the stored games in place.
	 */
	public void getAllGameGson(Context context,String str){
		AllGameDao agd = new AllGameDao(context);//数据库操作类
		try {
			JSONObject obj = new JSONObject(str);
			int i = obj.getInt("code");
			if (i == 1) {
				JSONObject temp = obj.getJSONObject("data");
				Gson gson = new Gson();
				// Only the "data" object is handed to Gson; the outer "code" was checked just
				// above.
				gamegson = gson.fromJson(temp.toString(), GameGson.class);
				if (agd.query() != null) {//如果数据库有数据
					agd.deleteData();//删除所有数据
				}
				Log.e("返回值code", "5");
				// If parsing yields no item list, the table stays empty, because the delete above
				// has already run.
				if(gamegson != null && gamegson.getListitem() != null){
				for (int j = 0; j < gamegson.getListitem().size(); j++) {
					agd.insert(gamegson.getListitem().get(j));
				}
				}
				Log.e("查询数据库", "" + agd.query());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
