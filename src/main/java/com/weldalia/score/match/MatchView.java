/*
 * Shows one day's matches for a league, with day stepping, a calendar picker and a button that
 * jumps to a later match day when the chosen day has none. setData fixes the date fields and
 * league and calls getData only when they change; getData fetches that day through GetApi into the
 * MatchListAdapter and, on its first call, starts a loop that posts to mHandler every 10 seconds
 * so the list keeps reloading until recycle. At construction isAllData downloads on its own thread
 * the dates that have matches and stores them through AllGameDao, and getskipdate reads them to
 * pick the jump target.
 */
package com.weldalia.score.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.database.AllGameDao;
import com.weldalia.score.entity.Date;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.net.GHttpPost;
import com.weldalia.score.net.GameGson;
import com.weldalia.score.net.Ggson;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.ListViewUtil;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.StringUtil;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchView extends BaseView implements ExpandableListView.OnRefreshListener {

  private ExpandableListView mListView;

  private MatchListAdapter mMatchListAdapter;

  /**
   * Last loaded date as year-month-day without zero padding; setData compares against it to decide
   * whether to reload.
   */
  private String mDate = "";

  private String mLeagueid = "";

  private String mTitle = "";

  private boolean refreshMatch = false;

  /**
   * Selected date fields; zero means not yet set, and MONTH counts from 1.
   */
  private int YEAR;

  private int MONTH;

  private int DAY;

  int code;
  String all = "all";
  GameGson gamegson;
  /**
   * getskipdate fills and returns this same map on every call, with a millisecond gap under
   * skipdate and a yyyy-MM-dd string under skipdateString.
   */
  Map<String, Object> map = new HashMap<String, Object>();
  List<String> list = null;
  Map<String, Object> skipmap = new HashMap<String, Object>();
  private AllGameDao allGameDao;
  /**
   * Raised by getData when it starts a poll loop and by recycle to end it; volatile because the
   * loop thread reads it.
   */
  private volatile int mPollGeneration = 0;

  public MatchView(Context ctx) {
    super(ctx);
    setTitle(mContext.getResources().getString(R.string.match_title), true, true,
        mContext.getResources().getDrawable(R.drawable.leftmenu_btn),
        mContext.getResources().getDrawable(R.drawable.collect_btn), "", this, this);
    setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
    allGameDao = AllGameDao.getInstance(mContext);
    isAllData();
  }

  public void setData(int year, int month, int day, String leagueid, String title) {
    mTitle = title;
    setLogo(mContext.getResources().getDrawable(R.drawable.title_logo));
    boolean refresh = false;
    // A day of 0 keeps the current selection and fills only unset fields from today;
    // Calendar.MONTH counts from 0, hence the +1.
    if (day == 0) {
      YEAR = YEAR == 0 ? Calendar.getInstance().get(Calendar.YEAR) : YEAR;
      MONTH = MONTH == 0 ? Calendar.getInstance().get(Calendar.MONTH) + 1 : MONTH;
      DAY = DAY == 0 ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : DAY;
    } else {
      this.YEAR = year;
      this.MONTH = month;
      this.DAY = day;
    }
    // Checked before mDate is overwritten: reload when the date string differs or leagueid is not
    // the same String reference as before.
    if (!mDate.equals(YEAR + "-" + MONTH + "-" + DAY) || mLeagueid != leagueid) {
      refresh = true;
    }
    mLeagueid = leagueid;
    mDate = YEAR + "-" + MONTH + "-" + DAY;
    ((TextView) mView.findViewById(R.id.date)).setText(mDate);
    if (mMatchListAdapter == null) {
      mMatchListAdapter = new MatchListAdapter(mContext, mBitmapLoader,
          new ArrayList<MatchEntity>());
    }
    mListView.setAdapter(mMatchListAdapter);
    if (refresh) {
      getData();
    }
  }

  /**
   * Returns the first stored date, in list order, that falls after the selected day; if none does,
   * or nothing is stored, skipdateString stays the selected day. A stored string not in yyyy-MM-dd
   * form throws ParseException.
   */
  public Map getskipdate() throws ParseException {
    Log.e("getskipdate", "方法");
    Date date = new Date();
    list = allgame();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    String months = "";
    String days = "";
    // Month and day are zero-padded to match the yyyy-MM-dd pattern, so month 3 becomes "03".
    if (MONTH < 10) {
      months = "0" + MONTH;
    } else {
      months = String.valueOf(MONTH);
    }
    if (DAY < 10) {
      days = "0" + DAY;
    } else {
      days = String.valueOf(DAY);
    }
    String newdatestr = YEAR + "-" + months + "-" + days;
    long newdate = df.parse(newdatestr).getTime();
    map.put("skipdate", 1);
    map.put("skipdateString", YEAR + "-" + months + "-" + days);
    if (list != null) {
    for (int i = 0; i < list.size(); i++) {
      String skipdatestr = list.get(i);
      Long skipdateLong = df.parse(skipdatestr).getTime();
      if (skipdateLong - newdate > 0) {
        int maxdate = (Integer) map.get("skipdate");
        // maxdate starts at 1 ms and later dates differ by whole days, so the first later entry
        // passes and is returned at once.
        if (skipdateLong - newdate > maxdate) {
          if (skipdateLong - newdate > 0) {
            maxdate = (int) (skipdateLong - newdate);
            map.put("skipdate", maxdate);
            map.put("skipdateString", list.get(i));
            return map;
          }
        }
      }
    }
    }
    return map;
  }

  /**
   * Returns null rather than an empty list when nothing is stored.
   */
  public List<String> allgame() {
    List<String> list = null;
    if (allGameDao.query() != null) {
      if (allGameDao.query().size() > 0) {
        list = allGameDao.query();
      }
    }
    return list;
  }

  private void getData() {
    // Starts the polling loop only once per view until recycle ends it. An interrupt is only
    // logged before polling continues.
    if (!refreshMatch) {
      refreshMatch = true;
      // Each loop keeps its own generation; once recycle raises mPollGeneration, the old loop
      // skips its post and exits at its next check.
      final int generation = ++mPollGeneration;
      Constants.executorService.execute(new Runnable() {

        @Override
        public void run() {
          while (generation == mPollGeneration) {
            try {
              Thread.sleep(10 * 1000);
              if (generation == mPollGeneration) {
                mHandler.sendEmptyMessage(0);
              }
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
      });
    }
    // The request runs on every call, not only the first, with the current mDate and mLeagueid.
    new GetApi(mContext).getMatch(new RequestCallback() {

      @Override
      public void onSuccess(String result) {
        mListView.onRefreshHeadComplete();
        mListView.onRefreshFootComplete();
        ArrayList<MatchEntity> matchEntities = Response.getMatch(mContext, result);
        // The list is emptied and redrawn before the result is checked, so an empty day shows no
        // old rows.
        mMatchListAdapter.getData().clear();
        mMatchListAdapter.notifyDataSetChanged();
        if (matchEntities.size() > 0) {
          Log.e("matchEntities", matchEntities.toString());
          mListView.setVisibility(View.VISIBLE);
          mView.findViewById(R.id.skipdate).setVisibility(View.GONE);
          for (MatchEntity matchEntity : matchEntities) {
            mMatchListAdapter.getData().add(matchEntity);
          }
          mMatchListAdapter.notifyDataSetChanged();
        } else {
          try {

            // 当天无比赛时显示跳转到下一个比赛日的按钮
            mView.findViewById(R.id.skipdate).setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            // A ParseException is ignored, which leaves skipmap with its previous value.
            skipmap = getskipdate();
          } catch (ParseException e) {
          }

        }
      }

      @Override
      public void onFailed(String result) {
        // On failure only the header indicator is closed and the list keeps its rows.
        mListView.onRefreshHeadComplete();
        Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
      }
    }, mDate, mLeagueid);
  }

  public void refresh() {
    getData();
  }

  @Override
  protected void loadViewLayout() {
    mView = View.inflate(mContext, R.layout.view_match, null);
  }

  @Override
  protected void findViewById() {
    mListView = (ExpandableListView) mView.findViewById(R.id.listview);
    mListView.setLayoutAnimation(ListViewUtil.getListViewStyle());
  }

  @Override
  protected void setListener() {
    mListView.setonRefreshListener(this, true, false);
    mView.findViewById(R.id.calender_btn).setOnClickListener(this);
    mView.findViewById(R.id.date).setOnClickListener(this);
    mView.findViewById(R.id.left).setOnClickListener(this);
    mView.findViewById(R.id.left_go).setOnClickListener(this);
    mView.findViewById(R.id.right).setOnClickListener(this);
    mView.findViewById(R.id.right_go).setOnClickListener(this);
    mView.findViewById(R.id.skipdate).setOnClickListener(this);
  }

  @Override
  protected void onClickEvent(View view) {
    Date date = new Date();
    Intent intent = null;
    switch (view.getId()) {
      case R.id.lbutton:
      case R.id.l:
        mContext.sendBroadcast(new Intent("left"));
        break;
      case R.id.rbutton:
      case R.id.r:
        mContext.sendBroadcast(new Intent("right"));
        break;
      case R.id.calender_btn:
      case R.id.date:
        // mContext is cast to Activity here; the result returns to it with request code 0 and the
        // current date as extras.
        intent = new Intent(mContext, CalenderActivity.class);
        intent.putExtra("year", YEAR);
        intent.putExtra("month", MONTH);
        intent.putExtra("day", DAY);
        ((Activity) mContext).startActivityForResult(intent, 0);
        break;
      case R.id.left:
      case R.id.left_go:
        // The selected date goes to StringUtil.getDate with false and the returned date is loaded;
        // the right buttons do the same with true.
        date.setYear(YEAR);
        date.setMonth(MONTH);
        date.setDay(DAY);
        date = StringUtil.getDate(date, false);
        setData(date.getYear(), date.getMonth(), date.getDay(), mLeagueid, mTitle);

        break;
      case R.id.right:
      case R.id.right_go:
        date.setYear(YEAR);
        date.setMonth(MONTH);
        date.setDay(DAY);
        date = StringUtil.getDate(date, true);
        setData(date.getYear(), date.getMonth(), date.getDay(), mLeagueid, mTitle);
        break;
      case R.id.skipdate:
        getSkip();
        break;

    }
  }

  private void getSkip() {
    // Expects skipmap to hold a yyyy-MM-dd string under skipdateString, as getskipdate stores;
    // parseInt drops leading zeros, so "03" gives 3 and mDate stays unpadded.
    String skipdate = (String) skipmap.get("skipdateString");
    Log.e("最近比赛时间", skipdate);
    String[] spStr = skipdate.split("-");
    YEAR = Integer.parseInt(spStr[0]);
    MONTH = Integer.parseInt(spStr[1]);
    DAY = Integer.parseInt(spStr[2]);
    Log.e("最近比赛时间", skipdate);
    setData(YEAR, MONTH, DAY, mLeagueid, mTitle);
  }

  @Override
  public void recycle() {
    // Raising the generation ends the poll loop, clearing refreshMatch lets the next getData start
    // a new one, and removing message 0 drops a queued reload.
    mPollGeneration++;
    refreshMatch = false;
    mHandler.removeMessages(0);
  }

  @Override
  public void onHeadRefresh(View v) {
    getData();
  }

  @Override
  public void onFootRefresh(View v) {
    getData();
    mListView.setSelectionAfterHeaderView();
  }

  @Override
  public void onScrollListener(View v, int firstitem, int visibleitem, int totalitem,
      boolean isIdle) {

  }

  /**
   * Built without a looper argument, so it binds to the thread that constructed the view, and each
   * message runs getData there.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      getData();
    }
  };

  /**
   * When the stored query is non-null, it first asks getIsGame about the current year and
   * re-downloads only if the parsed code is 1; otherwise it downloads at once. Both paths run on a
   * new thread.
   */
  private void isAllData() {

    final Calendar calendarNow = Calendar.getInstance();
    if (allGameDao.query() != null) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          GHttpPost ghp = new GHttpPost();
          String str = ghp.getIsGame(mContext, all, String.valueOf(calendarNow.get(Calendar.YEAR)));
          code = Ggson.getIsGameGson(str);
          if (code == 1) {
            str = ghp.getAllGame(mContext, all);
            if (str != null && str != "") {
              getAllGameGson(mContext, str);
            }
            Log.e("CalenderActivity", "全部比赛解析" + str);
          }
        }

      }).start();
    } else {
      new Thread(new Runnable() {
        @Override
        public void run() {
          GHttpPost ghp = new GHttpPost();
          String str = ghp.getAllGame(mContext, all);

          if (str != null && str != "") {
            getAllGameGson(mContext, str);
          }
        }
      }).start();
    }
  }

  /**
   * Stored dates are deleted before parsing, so a code other than 1 or a JSONException leaves the
   * table empty; otherwise each item of the data list is inserted as a string.
   */
  public void getAllGameGson(Context context, String str) {
    AllGameDao agd = new AllGameDao(context);
    if (agd.query() != null) {
      agd.deleteData();
    }
    try {
      JSONObject jsonObj = new JSONObject(str);
      int obj1 = jsonObj.getInt("code");
      if (obj1 == 1) {
        JSONObject o2 = jsonObj.getJSONObject("data");
        Gson gson = new Gson();
        gamegson = gson.fromJson(o2.toString(), GameGson.class);
        Log.e("返回值code", "5");
        if (gamegson != null) {
          for (int i = 0; i < gamegson.getListitem().size(); i++) {
            agd.insert((String) gamegson.getListitem().get(i));
          }
        }
        Log.e("查询数据库", agd.query().toString());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
