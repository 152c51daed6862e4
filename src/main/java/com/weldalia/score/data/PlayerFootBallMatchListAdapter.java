/*
 * Adapts a football player's match list for a ListView: each row shows the score, card, goal,
 * opponent, time and first fields of one match, and tapping a row opens MatchDetailActivity for
 * that match. getData hands out the backing list, which PlayerFootBallMatchView clears and refills
 * in place.
 */
package com.weldalia.score.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.FootBallMatchEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.match.MatchDetailActivity;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PlayerFootBallMatchListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<FootBallMatchEntity> mFootBallMatchEntities;

    public PlayerFootBallMatchListAdapter(Context context, ArrayList<FootBallMatchEntity> footBallMatchEntities) {
        mFootBallMatchEntities = footBallMatchEntities;
        mContext = context;
    }

    public ArrayList<FootBallMatchEntity> getData() {
        return mFootBallMatchEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mFootBallMatchEntities != null ? mFootBallMatchEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mFootBallMatchEntities != null ? mFootBallMatchEntities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions.
        return mFootBallMatchEntities != null ? position : 0;
    }

    /**
     * Caches a row's six TextViews so reused rows skip findViewById.
     */
    class Holder {
        TextView bifen, depai, jinqiu, duishou, time, status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates only when there is no row to recycle; the Holder goes in the tag so the else
        // branch can fetch it.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.view_player_football_detail_match_item, null);
            holder.bifen = (TextView) convertView.findViewById(R.id.bifen);
            holder.depai = (TextView) convertView.findViewById(R.id.depai);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.duishou = (TextView) convertView.findViewById(R.id.duishou);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.jinqiu = (TextView) convertView.findViewById(R.id.jinqiu);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // final so the click listener below can use this match.
        final FootBallMatchEntity footBallMatchEntity = mFootBallMatchEntities.get(position);
        holder.bifen.setText(footBallMatchEntity.getMatchscore());
        holder.depai.setText(footBallMatchEntity.getCard());
        holder.jinqiu.setText(footBallMatchEntity.getGoal());
        holder.duishou.setText(footBallMatchEntity.getOpponent());
        holder.time.setText(footBallMatchEntity.getTiime());
        holder.status.setText(footBallMatchEntity.getFirst());
        // A new listener is set on every bind, so a recycled row opens the match it now shows
        // rather than its earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MatchDetailActivity.class);
                // The new MatchEntity gets only the id, type and state here.
                MatchEntity entity = new MatchEntity();
                entity.setId(footBallMatchEntity.getMatchid());
                // The detail screen receives type 1 (football) and state 3 for every match in this list.
                entity.setType(1);
                entity.setState(3);
                Bundle bundle = new Bundle();
                // The entity goes in under the "data" key, as a Serializable.
                bundle.putSerializable("data", entity);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
