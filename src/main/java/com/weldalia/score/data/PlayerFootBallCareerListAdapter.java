/*
 * Adapts a list of football career entries for a ListView, showing at most the first five unless
 * show-all is set. getData hands out the backing list itself, which PlayerFootBallCareerView
 * clears and refills in place before calling notifyDataSetChanged. getView inflates each row once
 * and reuses it through a Holder kept in the view's tag.
 */
package com.weldalia.score.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.FootBallCareerEntity;

import java.util.ArrayList;

public class PlayerFootBallCareerListAdapter extends BaseAdapter {

    private ArrayList<FootBallCareerEntity> mFootBallCareerEntities;
    private Context mContext;

    /**
     * False shows only the first five entries; true shows the whole list.
     */
    private boolean isAllShow = false;

    public PlayerFootBallCareerListAdapter(Context context, ArrayList<FootBallCareerEntity> footBallCareerEntities) {
        mFootBallCareerEntities = footBallCareerEntities;
        mContext = context;
    }

    public ArrayList<FootBallCareerEntity> getData() {
        return mFootBallCareerEntities;
    }

    /**
     * Only sets the flag; the list shows the new count after notifyDataSetChanged.
     */
    public void setShowType(boolean isShowAll) {
        isAllShow = isShowAll;
    }

    public boolean getShowType() {
        return isAllShow;
    }
    
    @Override
    public int getCount() {
        // Example: 8 entries give 8 when showing all and 5 otherwise; 3 entries give 3 either way;
        // a null list gives 0.
        if (isAllShow) {
            return mFootBallCareerEntities != null ? mFootBallCareerEntities.size() : 0;
        } else {
            if (mFootBallCareerEntities != null) {
                return mFootBallCareerEntities.size() < 5 ? mFootBallCareerEntities.size() : 5;
            } else {
                return 0;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // position must lie within the list; a null list yields null.
        return mFootBallCareerEntities != null ? mFootBallCareerEntities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return mFootBallCareerEntities != null ? position : 0;
    }

    /**
     * Caches a row's child views so a reused row skips the findViewById calls.
     */
    class Holder {
        ImageView icon;
        TextView title, team, score, date, toulan, lanban, assist;
        TextView qianchangban, gaimao, sanfen, faqiu, qiangduan, fangui, shiwu, jiajian;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup group) {
        Holder holder = new Holder();
        // A null view means there is no row to recycle, so one is inflated and its Holder stored
        // in the tag for later reuse.
        if (view == null) {
            view = View.inflate(mContext, R.layout.view_player_football_detail_career_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.score = (TextView) view.findViewById(R.id.score);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.toulan = (TextView) view.findViewById(R.id.toulan);
            holder.lanban = (TextView) view.findViewById(R.id.lanban);
            holder.assist = (TextView) view.findViewById(R.id.assist);
            holder.qianchangban = (TextView) view.findViewById(R.id.qianchangban);
            holder.gaimao = (TextView) view.findViewById(R.id.gaimao);
            holder.sanfen = (TextView) view.findViewById(R.id.sanfen);
            holder.faqiu = (TextView) view.findViewById(R.id.faqiu);
            holder.qiangduan = (TextView) view.findViewById(R.id.qiangduan);
            holder.fangui = (TextView) view.findViewById(R.id.fangui);
            holder.shiwu = (TextView) view.findViewById(R.id.shiwu);
            holder.jiajian = (TextView) view.findViewById(R.id.jiajian);

            view.setTag(holder);
        } else {
            // A recycled row already carries the Holder set when it was inflated.
            holder = (Holder) view.getTag();
        }
        FootBallCareerEntity career = mFootBallCareerEntities.get(position);
        return view;
    }
}
