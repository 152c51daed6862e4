/*
 * Shows a football player's career list in a ListView. setData creates the adapter on its first
 * call, then sends request kind 2 for the given id and parses the reply with
 * Response.getBasketBallPlayerCareer. It relies on mListView, which findViewById sets from the
 * layout inflated by loadViewLayout.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.FootBallCareerEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerFootBallCareerView extends BaseView {

    private PlayerFootBallCareerListAdapter mFootBallCareerListAdapter;
    private ListView mListView;

    public PlayerFootBallCareerView(Context context) {
        super(context);
    }

    /**
     * Sends a new request on every call, even for the same id; the adapter and its list are
     * created once and reused.
     */
    public void setData(String id) {
        if (mFootBallCareerListAdapter == null) {
            mFootBallCareerListAdapter = new PlayerFootBallCareerListAdapter(mContext, new ArrayList<FootBallCareerEntity>());
            mListView.setAdapter(mFootBallCareerListAdapter);
        }
        new GetApi(mContext).getPlayerInfo(new RequestCallback() {
            
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> data = Response.getBasketBallPlayerCareer(mContext, result);
                if (data.containsKey("listitem")) {
                    ArrayList<FootBallCareerEntity> footBallCareerEntities = (ArrayList<FootBallCareerEntity>) data.get("listitem");
                    // Rows are replaced only when the reply holds at least one entry; an empty or
                    // missing list keeps the rows already shown and shows the load_no toast.
                    if(footBallCareerEntities.size() > 0) {
                        // The adapter holds this list, so it is cleared and refilled in place
                        // rather than swapped.
                        mFootBallCareerListAdapter.getData().clear();
                        for (FootBallCareerEntity entity : footBallCareerEntities) {
                            mFootBallCareerListAdapter.getData().add(entity);
                        }
                        mFootBallCareerListAdapter.notifyDataSetChanged();
                    } else {
                        Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
                    }
                } else {
                    Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
                }
            }
            
            @Override
            public void onFailed(String result) {
                Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
            }
        }, id, 2, "");
    }
    
    @Override
    protected void loadViewLayout() {
        // Inflated with no parent; mView is the root the activity shows through getView.
        mView = View.inflate(mContext, R.layout.view_player_football_detail_career, null);
    }

    @Override
    protected void findViewById() {
        mListView = (ListView) mView.findViewById(R.id.listview);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void onClickEvent(View view) {
    }

    @Override
    public void recycle() {
    }
}
