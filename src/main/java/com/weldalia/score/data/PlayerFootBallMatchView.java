/*
 * Lists a football player's matches for a chosen season and offers a season picker. setData sends
 * request kind 3 with the player id and mSeason, keeps the season list from the reply and refills
 * the shared adapter list. The season button opens a choice dialog, built once seasons are known;
 * onChange stores the picked season, resets mMatchid and calls setData again so the list reloads
 * for that season. mMatchid is what stops repeat loads of the same player.
 */
package com.weldalia.score.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.dralara.score.ui.MenuView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.FootBallMatchEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.DialogUtil;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerFootBallMatchView extends BaseView implements MenuView.OnMenuChangeListener{

    private PlayerFootBallMatchListAdapter mPlayerFootBallMatchListAdapter;
    private ExpandableListView mListView;
    private Button mBtn_season;
    private Dialog mDialog_season;
    /**
     * Season choices from the last reply that held "seasons"; null until then.
     */
    private ArrayList<ChooseItemEntity> mSeasonsArrayList;
    /**
     * Season id sent with the request; null until a season is picked in onChange.
     */
    private String mSeason;
    /**
     * Id of the last request; setData compares it with != (reference identity), so passing the
     * same String object again sends nothing, while an equal string in another object reloads.
     */
    private String mMatchid;

    public PlayerFootBallMatchView(Context context) {
        super(context);
    }

    /**
     * Builds the dialog on first use, and only once a season list exists, so before the first
     * reply with "seasons" the button does nothing. mContext must be an Activity; nothing is shown
     * or dismissed while it is finishing.
     */
    private void showDialog(boolean isShow) {
        if (mDialog_season == null && mSeasonsArrayList != null) {
            mDialog_season = new DialogUtil(mContext).getChooseDialog(mBtn_season, mSeasonsArrayList, this);
        }
        if (mDialog_season != null && !((Activity) mContext).isFinishing()) {
            // show and dismiss are called only when they would change the dialog's state.
            if (isShow && !mDialog_season.isShowing()) {
                mDialog_season.show();
            }
            if (!isShow && mDialog_season.isShowing()) {
                mDialog_season.dismiss();
            }
        }
    }

    public void setData(String id) {
        if (mMatchid != id) {
            mMatchid = id;
            if (mPlayerFootBallMatchListAdapter == null) {
                mPlayerFootBallMatchListAdapter = new PlayerFootBallMatchListAdapter(mContext, new ArrayList<FootBallMatchEntity>());
            }
            // Set on every load, with the same adapter object after the first.
            mListView.setAdapter(mPlayerFootBallMatchListAdapter);
            new GetApi(mContext).getPlayerInfo(new RequestCallback() {
                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(String result) {
                    HashMap<String, Object> data = Response.getFootBallPlayerMatch(mContext, result);
                    // Seasons are kept only when the reply has them; otherwise the earlier list
                    // stays.
                    if (data.containsKey("seasons")) {
                        mSeasonsArrayList = (ArrayList<ChooseItemEntity>) data.get("seasons");
                    }
                    // Old rows are cleared before the result is checked. On an empty result the
                    // list is emptied and the adapter is notified at once.
                    mPlayerFootBallMatchListAdapter.getData().clear();
                    mPlayerFootBallMatchListAdapter.notifyDataSetChanged();
                    if (data.containsKey("data")) {
                        ArrayList<FootBallMatchEntity> footBallMatchEntities = (ArrayList<FootBallMatchEntity>) data.get("data");
                        // An empty list and a missing "data" key both show the load_no toast.
                        if(footBallMatchEntities.size() > 0) {
                            for (FootBallMatchEntity matchEntities : footBallMatchEntities) {
                                mPlayerFootBallMatchListAdapter.getData().add(matchEntities);
                            }
                            mPlayerFootBallMatchListAdapter.notifyDataSetChanged();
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
            }, mMatchid, 3, mSeason);
        }
    }

    @Override
    protected void loadViewLayout() {
        mView = View.inflate(mContext, R.layout.view_player_football_detail_match, null);
    }

    @Override
    protected void findViewById() {
        mListView = (ExpandableListView) mView.findViewById(R.id.listview);
        mBtn_season = (Button) mView.findViewById(R.id.choose_btn);
    }

    @Override
    protected void setListener() {
        // Only the season button is wired; onClickEvent handles just its id.
        mBtn_season.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
        case R.id.choose_btn:
            showDialog(true);
            break;
        }
    }

    @Override
    public void recycle() {
    }

    @Override
    public void onChange(Dialog dialog, int position, String id, String title) {
        showDialog(false);
        // The button shows the picked title with the arrow, as the activity title does.
        mBtn_season.setText(title + "\u25bc");
        // Picked season id for the next request; the player id stays the same.
        mSeason = id;
        // Clears the stored id first, so the check in setData does not stop the reload.
        String matchid = mMatchid;
        mMatchid = null;
        setData(matchid);
    }
}
