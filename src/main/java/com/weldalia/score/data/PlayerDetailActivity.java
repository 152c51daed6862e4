/*
 * Shows a player's profile in three tabs (info, career, matches) and lets the user switch to
 * another player from a popup list. onCreate reads the sport type and player id from the Intent,
 * init builds the info view plus the football or basketball career and match views and shows the
 * info tab, and getIndexData then requests the profile. A successful reply fills the info view and
 * the popup when their keys are present, then redraws the current tab through updateView(PAGE),
 * which starts the career or match load for the current id. updateView reads the TextViews that
 * initView looks up, so initView must have run before init. Choosing a player in the popup runs
 * getIndexData again with that player's id.
 */
package com.weldalia.score.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zipingfang.app.base.ViewUtil;
import com.dralara.score.ui.CustomPopNavigation;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ChooseItemEntity;
import com.weldalia.score.entity.PlayerArchivesEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.CustomDialogUtil;
import com.weldalia.score.utils.Messager;
import com.tencent.weibo.oauthv1.OAuthV1;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerDetailActivity extends BaseSlideActivity implements CustomPopNavigation.OnCustomPopClickListener {

    /**
     * Tab indexes for updateView and PAGE; any other value hides every tab marker and leaves the
     * content as it was.
     */
    private static final int INFO = 0;
    private static final int CAREER = 1;
    private static final int MATCH = 2;
    private TextView mIndex, mScale, mMatch, mTitle;
    private LinearLayout mLayout;
    private ViewUtil mViewUtil;

    /**
     * Current tab, -1 until the first updateView; init sets it to INFO. Each profile load redraws
     * this tab, so a player switched while CAREER is open reloads the career list for the new id.
     */
    private int PAGE = -1;
    /**
     * Sport from the Intent: 1 football, 2 basketball, per the case comments in init. Any other
     * value creates no career or match views, and those tabs then only change their highlight.
     */
    private int TYPE;
    /**
     * Player id shared with the career and match views; getIndexData replaces it when another
     * player is chosen.
     */
    private String id;

    private PlayerInfoView mPlayerInfoView;
    private PlayerBasketBallCareerView mPlayerBasketBallCareerView;
    private PlayerFootBallCareerView mPlayerFootBallCareerView;
    private PlayerBasketBallMatchView mPlayerBasketBallMatchView;
    private PlayerFootBallMatchView mPlayerFootBallMatchView;
    /**
     * Last profile that came with both "info" and "data"; null until then. The title arrow and the
     * share text read it.
     */
    private PlayerArchivesEntity mPlayerArchivesEntity;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideContentView(R.layout.activity_player);
        mViewUtil = new ViewUtil();
        // A missing "type" extra gives 0, the case with no career or match views.
        TYPE = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        init();
        // init must run first: the request callback uses mPlayerInfoView and mCustomDialogUtil,
        // which init creates.
        getIndexData(id);
    }

    private void init() {
        // This activity is the popup's listener; its onMenuItemClick and dismiss handle a pick and
        // the popup closing.
        mCustomDialogUtil = new CustomDialogUtil(mContext, 1);
        mCustomDialogUtil.setListener(this);
        mPlayerInfoView = new PlayerInfoView(mContext);
        switch (TYPE) {
        case 1: // 足球
            mPlayerFootBallCareerView = new PlayerFootBallCareerView(mContext);
            mPlayerFootBallMatchView = new PlayerFootBallMatchView(mContext);
            break;
        case 2: // 篮球
            mPlayerBasketBallCareerView = new PlayerBasketBallCareerView(mContext);
            mPlayerBasketBallMatchView = new PlayerBasketBallMatchView(mContext);
            break;
        default:
            break;
        }

        // Shows the empty info tab before any data arrives and sets PAGE to INFO.
        updateView(INFO);
    }

    private void getIndexData(String id) {
        // Stored before the request so updateView(PAGE) in the callback loads career or match data
        // for this player.
        this.id = id;
        new GetApi(mContext).getPlayerInfo(new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> data = Response.getPlayerArchive(mContext, result);
                // The info view is filled only when both keys are present; otherwise it keeps the
                // previous player's data.
                if (data.containsKey("info") && data.containsKey("data")) {
                    mPlayerArchivesEntity = (PlayerArchivesEntity) data.get("info");
                    mPlayerInfoView.setData((PlayerArchivesEntity) data.get("info"), (ArrayList) data
                            .get("data"));
                }
                if (data.containsKey("players")) {
                    ArrayList<ChooseItemEntity> playarsList = (ArrayList<ChooseItemEntity>) data.get("players");
                    // The arrow is added to the title only when there are other players to choose
                    // from. This reads mPlayerArchivesEntity, so it is skipped if this response
                    // lacked "info" and no earlier one had it.
                    if (playarsList.size() > 0 && mPlayerArchivesEntity != null) {
                        ((TextView) mView.findViewById(R.id.title)).setText(mPlayerArchivesEntity.getName() + "\u25bc");
                    }
                    // The popup list is replaced whenever "players" is present, even by an empty
                    // list.
                    mCustomDialogUtil.setData(playarsList);
                }
                // Runs on every success, whatever keys came back.
                updateView(PAGE);
            }

            @Override
            public void onFailed(String result) {
                Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
            }
        }, id, 1, "");
    }

    private void updateView(int page) {
        // All three markers and colours are reset first so only the chosen tab ends up marked.
        mView.findViewById(R.id.index_tag).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.career_tag).setVisibility(View.INVISIBLE);
        mView.findViewById(R.id.match_tag).setVisibility(View.INVISIBLE);

        mIndex.setTextColor(getResources().getColor(R.color.BLACK));
        mScale.setTextColor(getResources().getColor(R.color.BLACK));
        mMatch.setTextColor(getResources().getColor(R.color.BLACK));

        switch (page) {
        case INFO:
            // INFO only swaps the view in; its data arrives through getIndexData, not here.
            mViewUtil.updateView(mContext, mPlayerInfoView.getView(), mLayout);
            mView.findViewById(R.id.index_tag).setVisibility(View.VISIBLE);
            mIndex.setTextColor(getResources().getColor(R.color.YELLOW));
            break;
        case CAREER:
            mView.findViewById(R.id.career_tag).setVisibility(View.VISIBLE);
            mScale.setTextColor(getResources().getColor(R.color.YELLOW));
            // setData is called with the current id on every visit; the football career view
            // requests again each time, while the football match view skips an id it has already
            // loaded.
            switch (TYPE) {
            case 1:
                mViewUtil.updateView(mContext, mPlayerFootBallCareerView.getView(), mLayout);
                mPlayerFootBallCareerView.setData(id);
                break;
            case 2:
                mViewUtil.updateView(mContext, mPlayerBasketBallCareerView.getView(), mLayout);
                mPlayerBasketBallCareerView.setData(id);
                break;
            default:
                break;
            }
            break;
        case MATCH:
            mView.findViewById(R.id.match_tag).setVisibility(View.VISIBLE);
            mMatch.setTextColor(getResources().getColor(R.color.YELLOW));
            switch (TYPE) {
            case 1:
                mViewUtil.updateView(mContext, mPlayerFootBallMatchView.getView(), mLayout);
                mPlayerFootBallMatchView.setData(id);
                break;
            case 2:
                mViewUtil.updateView(mContext, mPlayerBasketBallMatchView.getView(), mLayout);
                mPlayerBasketBallMatchView.setData(id);
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
        // Stored even for an unknown page, which later profile loads will redraw.
        PAGE = page;
    }

    /**
     * Looks up the tab titles, title bar and content container that updateView and addListener
     * use.
     */
    @Override
    protected void initView() {
        mLayout = (LinearLayout) mView.findViewById(R.id.content);
        mIndex = (TextView) mView.findViewById(R.id.index_title);
        mScale = (TextView) mView.findViewById(R.id.career_title);
        mMatch = (TextView) mView.findViewById(R.id.match_title);
        mTitle = (TextView) mView.findViewById(R.id.title);
    }

    @Override
    protected void addListener() {
        mIndex.setOnClickListener(this);
        mScale.setOnClickListener(this);
        mMatch.setOnClickListener(this);
        mTitle.setOnClickListener(this);

        // Each action has two targets, a container and its label, routed to the same case in
        // onClickEvent.
        mView.findViewById(R.id.l).setOnClickListener(this);
        mView.findViewById(R.id.lbutton).setOnClickListener(this);
        mView.findViewById(R.id.r).setOnClickListener(this);
        mView.findViewById(R.id.rbutton).setOnClickListener(this);
        mView.findViewById(R.id.index).setOnClickListener(this);
        mView.findViewById(R.id.career).setOnClickListener(this);
        mView.findViewById(R.id.match).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.lbutton:
        case R.id.l:
            exit();
            break;
        case R.id.rbutton:
        case R.id.r:
            // Uses the name from the last loaded profile, so this does nothing before a successful
            // load.
            if (mPlayerArchivesEntity == null) {
                break;
            }
            setShareContent("我在@比分牌 发现了" + mPlayerArchivesEntity.getName() + "快来看看吧。" + Constants.BIFENPAI, STYLE_NORMAL);
            showShareDialog(true);
            break;
        case R.id.career:
        case R.id.career_title:
            updateView(CAREER);
            // An empty value means the flag was never saved and counts as "1", so the guide image
            // appears the first time the career tab opens; saving "0" keeps it from appearing
            // again.
            String three_seven = ((BaseSlideActivity) mContext).getData("three_seven");
            if ("".equals(three_seven)) {
                three_seven = "1";
            }
            if (three_seven.equals("1")) { // 1表示显示教程
                ((BaseSlideActivity) mContext).guide(true, R.drawable.guide_37);
                ((BaseSlideActivity) mContext).saveData("three_seven", "0");
            }
            break;
        case R.id.match:
        case R.id.match_title:
            updateView(MATCH);
            break;
        case R.id.index:
        case R.id.index_title:
            updateView(INFO);
            break;
        case R.id.title:
            // Opens the player popup together with the bg overlay; dismiss hides the overlay
            // again.
            mCustomDialogUtil.setVisible(true);
            mView.findViewById(R.id.bg).setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    /**
     * Hides the popup, shows the chosen player's title with the arrow and reloads everything for
     * that player's id; postion indexes the list given to mCustomDialogUtil in getIndexData.
     */
    @Override
    public void onMenuItemClick(int postion) {
        mCustomDialogUtil.setVisible(false);
        ChooseItemEntity chooseItemEntity = (ChooseItemEntity) mCustomDialogUtil.getData().get(postion);
        ((TextView) mView.findViewById(R.id.title)).setText(chooseItemEntity.title + "\u25bc");
        getIndexData(chooseItemEntity.id);
    }

    @Override
    public void dismiss() {
        mView.findViewById(R.id.bg).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK (-1) results reach the QQ handler; the Tencent Weibo authorization comes
        // back with resultCode 1.
        if (resultCode == Activity.RESULT_OK) { // RESULT_OK = -1
            if (mShareUtil != null) {
                if (mShareUtil.mTencent != null) {
                    mShareUtil.mTencent.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // requestCode 3 with resultCode 1 carries an OAuthV1 under "oauth", which is passed to
        // mShareUtil to post to Tencent Weibo.
        if (requestCode == 3 && resultCode == 1) {
            Bundle bundle = data.getExtras();
            OAuthV1 amsg = (OAuthV1) bundle.getSerializable("oauth");
            mShareUtil.shareQQWb(amsg);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
