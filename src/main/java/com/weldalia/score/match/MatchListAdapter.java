/*
 * Builds the rows of the match list from an in-memory list of MatchEntity objects in two kinds: a
 * heading row when the entity has no id, and a match row with logos, team names, channel, time or
 * scores and a reminder button. getView inflates a row once and keeps its child views in a Holder
 * on the view's tag, so recycled rows are refilled instead of looked up again. Logos come from the
 * shared BitmapLoader, either at once or through a callback checked against the image's tag.
 * Touching a match row opens MatchDetailActivity and the reminder button opens NotifySetActivity,
 * each given the entity under the key "data".
 */
package com.weldalia.score.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.database.NotifySetDao;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.leftmenu.NotifySetActivity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Backed directly by the caller's list, which is assigned rather than copied, so changes made
 * through getData appear after notifyDataSetChanged.
 */
public class MatchListAdapter extends BaseAdapter {

  private Context mContext;

  /**
   * May be null; the count, item and id methods then report an empty list, and getView is only
   * asked for positions below getCount.
   */
  private ArrayList<MatchEntity> mMatchEntities;

  private BitmapLoader mBitmapLoader;

  public MatchListAdapter(Context context, BitmapLoader bitmapLoader,
      ArrayList<MatchEntity> matchEntities) {
    mContext = context;
    mBitmapLoader = bitmapLoader;
    mMatchEntities = matchEntities;
  }

  /**
   * Returns the live backing list; MatchView clears and refills it in place and then calls
   * notifyDataSetChanged.
   */
  public ArrayList<MatchEntity> getData() {
    return mMatchEntities;
  }

  @Override
  public int getCount() {
    return mMatchEntities != null ? mMatchEntities.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return mMatchEntities != null ? mMatchEntities.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an id names a different match after the list is reloaded.
    return mMatchEntities != null ? position : 0;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    Holder holder = null;
    final MatchEntity matchEntity = mMatchEntities.get(position);
    if (view == null) {
      holder = new Holder();
      view = View.inflate(mContext, R.layout.view_match_item, null);
      holder.topTitle = (TextView) view.findViewById(R.id.tag);
      holder.topLayout = (LinearLayout) view.findViewById(R.id.top);
      holder.titleLayout = (RelativeLayout) view.findViewById(R.id.title_part);
      holder.lLogo = (ImageView) view.findViewById(R.id.lLogo);
      holder.rLogo = (ImageView) view.findViewById(R.id.rLogo);
      holder.lScore = (TextView) view.findViewById(R.id.lScore);
      holder.rScore = (TextView) view.findViewById(R.id.rScore);
      holder.lTeam = (TextView) view.findViewById(R.id.lTeam);
      holder.rTeam = (TextView) view.findViewById(R.id.rTeam);
      holder.state_btn = (Button) view.findViewById(R.id.state_btn);
      holder.time = (TextView) view.findViewById(R.id.time);
      holder.channel = (TextView) view.findViewById(R.id.channel_text);
      holder.channel_tag = (ImageView) view.findViewById(R.id.channel_tag);
      holder.time_tag = (ImageView) view.findViewById(R.id.time_tag);
      holder.notify_btn = (Button) view.findViewById(R.id.notify_btn);
      view.setTag(holder);
    } else {
      holder = (Holder) view.getTag();
    }
    // Both layouts are hidden first because a recycled view may have been the other kind of row;
    // exactly one is shown again below.
    holder.topLayout.setVisibility(View.GONE);
    holder.titleLayout.setVisibility(View.GONE);
    // An entity without an id is a section heading and shows only its big title.
    if (matchEntity.getId() == null) {
      holder.titleLayout.setVisibility(View.VISIBLE);
      holder.topTitle.setText(matchEntity.getBigTitle());
    } else {
      holder.topLayout.setVisibility(View.VISIBLE);
      // The default icon goes in first so a recycled row does not show another match's logo while
      // this one loads.
      holder.lLogo.setBackgroundResource(R.drawable.news_default_icon);
      holder.rLogo.setBackgroundResource(R.drawable.news_default_icon);
      // The URL is set as the tag before loading; if the row is recycled for another match before
      // the image arrives, the tags differ and the callback drops the image.
      holder.lLogo.setTag(matchEntity.getlLogo());
      Bitmap lbitmap = mBitmapLoader.loadBitmap(holder.lLogo, matchEntity.getlLogo(),
          new BitmapLoader.ImageCallBack() {

            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap, String url) {
              if (bitmap != null && imageView.getTag().equals(url)) {
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
              }
            }
          }, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
      // A non-null return is applied at once; otherwise only the callback can set the logo.
      if (lbitmap != null) {
        holder.lLogo.setBackgroundDrawable(new BitmapDrawable(lbitmap));
      }
      holder.rLogo.setTag(matchEntity.getrLogo());
      Bitmap rbitmap = mBitmapLoader.loadBitmap(holder.rLogo, matchEntity.getrLogo(),
          new BitmapLoader.ImageCallBack() {

            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap, String url) {
              if (bitmap != null && imageView.getTag().equals(url)) {
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
              }
            }
          }, FileUtils.getFilePath(mContext, Constants.LOCAL_ICON), false, -1);
      if (rbitmap != null) {
        holder.rLogo.setBackgroundDrawable(new BitmapDrawable(rbitmap));
      }

      holder.lTeam.setText(matchEntity.getlTeam());
      holder.rTeam.setText(matchEntity.getrTeam());
      holder.lTeam.setText(matchEntity.getlTeam());
      // The channel icon is hidden when the channel text is empty.
      holder.channel_tag.setVisibility(matchEntity.getChannel().equals("") ? View.GONE : View.VISIBLE);
      holder.channel.setText(matchEntity.getChannel());

      // State 1 shows the start time with scores hidden, 2 and 3 show both scores with fixed
      // status text, and any other value changes none of these views.
      switch (matchEntity.getState()) {
        case 1:
          // The icon set in each case is replaced by the saved-reminder lookup after the switch.
          holder.notify_btn.setBackgroundResource(R.drawable.clock_f);
          holder.state_btn.setText(mContext.getResources().getString(R.string.match_qianzhan_title));
          holder.time_tag.setVisibility(View.VISIBLE);
          // Appending three zeros turns the seconds in getInfo into milliseconds, so "1400000000"
          // becomes 1400000000000 before HH:mm formatting.
          holder.time.setText(StringUtil.getFormattTime("HH:mm",
              new Date(Long.valueOf(matchEntity.getInfo() + "000"))));
          holder.lScore.setVisibility(View.GONE);
          holder.rScore.setVisibility(View.GONE);
          break;
        case 2:
          holder.notify_btn.setBackgroundResource(R.drawable.clock_f);
          holder.state_btn.setText(mContext.getResources().getString(R.string.match_qianzhan_title));
          holder.time_tag.setVisibility(View.GONE);
          holder.time.setText("正在进行");
          holder.lScore.setVisibility(View.VISIBLE);
          holder.rScore.setVisibility(View.VISIBLE);
          holder.lScore.setText(matchEntity.getlScore());
          holder.rScore.setText(matchEntity.getrScore());
          // Scores are compared as integers: the higher is red, the other black, and a tie leaves
          // both black, so "2" against "1" paints the left score red.
          if (Integer.valueOf(matchEntity.getlScore()) > Integer.valueOf(matchEntity.getrScore())) {
            holder.lScore.setTextColor(mContext.getResources().getColor(R.color.RED));
            holder.rScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
          } else if (Integer.valueOf(matchEntity.getlScore()) < Integer.valueOf(matchEntity
              .getrScore())) {
            holder.lScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
            holder.rScore.setTextColor(mContext.getResources().getColor(R.color.RED));
          } else {
            holder.lScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
            holder.rScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
          }
          break;
        case 3:
          holder.notify_btn.setBackgroundResource(R.drawable.clock_f);
          // A finished match gets a different label on the state button; the score colouring
          // matches state 2.
          holder.state_btn.setText(mContext.getResources().getString(R.string.match_zhanbao_title));
          holder.time_tag.setVisibility(View.GONE);
          holder.time.setText("已结束");
          holder.lScore.setVisibility(View.VISIBLE);
          holder.rScore.setVisibility(View.VISIBLE);
          holder.lScore.setText(matchEntity.getlScore());
          holder.rScore.setText(matchEntity.getrScore());
          if (Integer.valueOf(matchEntity.getlScore()) > Integer.valueOf(matchEntity.getrScore())) {
            holder.lScore.setTextColor(mContext.getResources().getColor(R.color.RED));
            holder.rScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
          } else if (Integer.valueOf(matchEntity.getlScore()) < Integer.valueOf(matchEntity
              .getrScore())) {
            holder.lScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
            holder.rScore.setTextColor(mContext.getResources().getColor(R.color.RED));
          } else {
            holder.lScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
            holder.rScore.setTextColor(mContext.getResources().getColor(R.color.BLACK));
          }
          break;
      }
      // A non-empty id from NotifySetDao means a reminder is saved for this match and shows the
      // filled clock icon; this runs after the switch, so it decides the final icon.
      NotifySetDao notifySetDao = NotifySetDao.getInstance(mContext);
      String id = notifySetDao.query(matchEntity.getId());
      if (!"".equals(id)) {
        holder.notify_btn.setBackgroundResource(R.drawable.clock_t);
      } else {
        holder.notify_btn.setBackgroundResource(R.drawable.clock_f);
      }

      // Returning true consumes the whole gesture so ACTION_UP reaches this listener; grey is
      // reset to white on up or cancel, and only up opens the detail screen.
      view.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              view.setBackgroundResource(R.color.LITTLEGRAY);
              break;
            case MotionEvent.ACTION_UP:
              view.setBackgroundResource(R.color.WHITE);
              Intent intent = new Intent(mContext, MatchDetailActivity.class);
              Bundle bundle = new Bundle();
              bundle.putSerializable("data", matchEntity);
              intent.putExtras(bundle);
              mContext.startActivity(intent);
              break;
            case MotionEvent.ACTION_CANCEL:
              view.setBackgroundResource(R.color.WHITE);
              break;
          }
          return true;
        }
      });
      // Reminders can be set only for states below 3; otherwise the listener is cleared so a
      // recycled button drops the click action of an earlier row.
      if (matchEntity.getState() < 3) {
        holder.notify_btn.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            Intent intent = new Intent(mContext, NotifySetActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", matchEntity);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
          }
        });
      } else {
        holder.notify_btn.setOnClickListener(null);
      }
    }
    return view;
  }

  /**
   * Holds the row's child views so refilling a recycled row needs no findViewById calls.
   */
  class Holder {
    TextView topTitle;
    LinearLayout topLayout;
    RelativeLayout titleLayout;
    ImageView lLogo, rLogo;
    Button notify_btn;
    TextView lScore, rScore, lTeam, rTeam, time, channel;
    ImageView channel_tag, time_tag;
    Button state_btn;
  }

}
