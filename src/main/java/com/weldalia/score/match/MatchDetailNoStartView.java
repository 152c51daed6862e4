/*
 * Shows the detail page of a match that has not started yet. It fetches the match by id and fills
 * the layout with the teams, scores, broadcast, preview, guessing counts, team logos and up to
 * three past meetings, and it lets the user send a guess. setData calls getData, and getData's
 * success callback hands the parsed map to showData. showData stores the match entity and the
 * history list in fields that onClickEvent and chooseVote read later. After a guess is posted
 * successfully, getData runs again so the page is redrawn from fresh server data.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.api.UpdateApi;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.HistroyClashEntity;
import com.weldalia.score.entity.MatchEntity;
import com.weldalia.score.entity.NotStartMatchEntity;
import com.weldalia.score.entity.User;
import com.weldalia.score.leftmenu.GuessActivity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.news.detail.NewsDetailActivity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.DeviceUtil;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.Messager;
import com.weldalia.score.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchDetailNoStartView extends BaseView {

    /**
     * Id of the match currently shown; it is sent with every fetch.
     */
    private String MATCHID;
    /**
     * The last match parsed in showData. It is null until the first successful load, and the click
     * handlers test for that.
     */
    private NotStartMatchEntity mNotStartMatchEntity;
    /**
     * Past meetings from the last load; indexes 0 to 2 map to the three clash rows in the layout.
     */
    private ArrayList<HistroyClashEntity> mHistroyClashEntities;
    /**
     * Owning activity, used here only to set the page title to the two team names.
     */
    private MatchDetailActivity mMatchDetailActivity;
    /**
     * The two guess buttons and the two result bars; chooseVote resizes the bars.
     */
    private Button mBtn_lTeam, mBtn_rTeam, mBtn_lResult, mBtn_rResult;

    public MatchDetailNoStartView(Context ctx, MatchDetailActivity matchDetailActivity) {
        super(ctx);
        mMatchDetailActivity = matchDetailActivity;
    }

    /**
     * Reloads only when the given reference differs from the stored one, so calling again with the
     * same string object does not refetch.
     */
    public void setData(String matchid) {
        if (MATCHID != matchid) {
            MATCHID = matchid;
            getData();
        }
    }

    /**
     * Requests the not-started match for MATCHID. On success the parsed map goes to showData; on
     * failure a load error toast is shown and the current contents stay on screen.
     */
    private void getData() {
        GetApi getApi = new GetApi(mContext);
        getApi.getNotMatch(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Response.getNotStartMatch parses the body into a map; showData reads the match
                // under "data" and the past meetings under "list".
                HashMap<String, Object> hashMap = Response.getNotStartMatch(mContext, result);
                showData(hashMap);
            }

            @Override
            public void onFailed(String result) {
                Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
            }
        }, MATCHID);
    }

    private void showData(HashMap<String, Object> hashMap) {
        // A map without "data" is treated as a failed load and only shows the error toast.
        if (hashMap.containsKey("data")) {
            mNotStartMatchEntity = (NotStartMatchEntity)hashMap.get("data");

            mMatchDetailActivity.setTitle(mNotStartMatchEntity.getTeam1name(), mNotStartMatchEntity.getTeam2name());

            // Time and place are joined with no separator. When place is null the whole line is
            // blanked, so the time is not shown either.
            if (mNotStartMatchEntity.getPlace() != null) {
                ((TextView)mView.findViewById(R.id.title)).setText(
                        mNotStartMatchEntity.getTime() + mNotStartMatchEntity.getPlace()
                );
            } else {
                ((TextView)mView.findViewById(R.id.title)).setText("");
            }

            // teams and scores
            ((TextView)mView.findViewById(R.id.lteam)).setText(mNotStartMatchEntity.getTeam1name());
            ((TextView)mView.findViewById(R.id.lscore)).setText(
                    mNotStartMatchEntity.getTeam1score().equals("暂无相关数据") ?
                            "" : mNotStartMatchEntity.getTeam1score()
            );

            ((TextView)mView.findViewById(R.id.rteam)).setText(mNotStartMatchEntity.getTeam2name());
            ((TextView)mView.findViewById(R.id.rscore)).setText(
                    mNotStartMatchEntity.getTeam2score().equals("暂无相关数据") ?
                            "" : mNotStartMatchEntity.getTeam2score()
            );

            // tv, 直播
            ((TextView)mView.findViewById(R.id.tv)).setText(mNotStartMatchEntity.getTv());

            // 前瞻
            if (!"".equals(mNotStartMatchEntity.getProtitle())) {
                ((TextView)mView.findViewById(R.id.qianzhan_title)).setText(mNotStartMatchEntity.getProtitle());
                ((TextView)mView.findViewById(R.id.qianzhan_title)).setVisibility(View.VISIBLE);
                // A preview title that is not empty, or is null, takes this branch: the title
                // shows and the placeholder hides. Only an exact empty string shows the
                // placeholder instead.
                mView.findViewById(R.id.nullqianzhan_id).setVisibility(View.GONE);
            } else {
                ((TextView)mView.findViewById(R.id.qianzhan_title)).setVisibility(View.GONE);
                mView.findViewById(R.id.nullqianzhan_id).setVisibility(View.VISIBLE);
            }

            // Only an exact empty guess id hides the quiz block and its more link and shows the
            // placeholder. Any other value, null included, shows the guessing part.
            if ("".equals(mNotStartMatchEntity.getGuessid())) {
                mView.findViewById(R.id.quiz_show_part).setVisibility(View.GONE);
                mView.findViewById(R.id.more_quiz).setVisibility(View.GONE);
                mView.findViewById(R.id.nullguess_id).setVisibility(View.VISIBLE);
            } else {
                mView.findViewById(R.id.quiz_show_part).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.more_quiz).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.nullguess_id).setVisibility(View.GONE);
            }

            ((TextView)mView.findViewById(R.id.qianzhan_content)).setText(mNotStartMatchEntity.getProdesc());

            // logo
            ImageView lLogo = (ImageView)mView.findViewById(R.id.llogo);
            // Each logo view is tagged with its url before loading, so the callback can tell
            // whether an arriving image still belongs to that view.
            ImageView rLogo = (ImageView)mView.findViewById(R.id.rlogo);

            lLogo.setTag(mNotStartMatchEntity.getTeam1logo());
            rLogo.setTag(mNotStartMatchEntity.getTeam2logo());

            // A non-null return value is set on the view directly below; images delivered through
            // the callback are set there instead, after the tag check.
            Bitmap bitmap = mBitmapLoader.loadBitmap(
                    lLogo,
                    mNotStartMatchEntity.getTeam1logo(),
                    new BitmapLoader.ImageCallBack() {
                        @Override
                        public void imageLoad(ImageView imageView, Bitmap bitmap, String url) {
                            // Skips an image whose url no longer matches the view's tag, such as a
                            // logo for the previous match arriving after setData switched ids.
                            if (bitmap != null &&
                                    imageView.getTag().equals(url)) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    },
                    FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON),
                    false,
                    -1
            );
            if (bitmap != null) {
                lLogo.setImageBitmap(bitmap);
            }

            // Same loading steps for the right-hand logo, reusing the bitmap variable.
            bitmap = mBitmapLoader.loadBitmap(
                    rLogo,
                    mNotStartMatchEntity.getTeam2logo(),
                    new BitmapLoader.ImageCallBack() {
                        @Override
                        public void imageLoad(ImageView imageView, Bitmap bitmap, String url) {
                            if (bitmap != null &&
                                    imageView.getTag().equals(url)) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    },
                    FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON),
                    false,
                    -1
            );
            if (bitmap != null) {
                rLogo.setImageBitmap(bitmap);
            }

            // Only indexes 0, 1 and 2 have rows in the layout. Later entries fall through the
            // switch, and an empty list leaves every row as it was.
            mHistroyClashEntities = (ArrayList<HistroyClashEntity>)hashMap.get("list");
            for (int i = 0; i < mHistroyClashEntities.size(); i++) {
                HistroyClashEntity histroyClashEntity = mHistroyClashEntities.get(i);
                switch (i) {
                    case 0: {
                        // An empty date hides the row, but its text fields are still filled. The
                        // row's click handler checks the list size, not visibility.
                        if ("".equals(histroyClashEntity.getDate())) {
                            mView.findViewById(R.id.clash1_part).setVisibility(View.GONE);
                        } else {
                            mView.findViewById(R.id.clash1_part).setVisibility(View.VISIBLE);
                        }

                        ((TextView)mView.findViewById(R.id.clash1_date)).setText(histroyClashEntity.getDate());
                        ((TextView)mView.findViewById(R.id.clash1_lscore)).setText(histroyClashEntity.getLscore());
                        ((TextView)mView.findViewById(R.id.clash1_rscore)).setText(histroyClashEntity.getRscore());
                        ((TextView)mView.findViewById(R.id.clash1_lteam)).setText(histroyClashEntity.getLteam());
                        ((TextView)mView.findViewById(R.id.clash1_rteam)).setText(histroyClashEntity.getRteam());

                    }
                    break;

                    // Second row, for index 1, with the same rules as the first.
                    case 1: {
                        if ("".equals(histroyClashEntity.getDate())) {
                            mView.findViewById(R.id.clash2_part).setVisibility(View.GONE);
                        } else {
                            mView.findViewById(R.id.clash2_part).setVisibility(View.VISIBLE);
                        }

                        ((TextView)mView.findViewById(R.id.clash2_date)).setText(histroyClashEntity.getDate());
                        ((TextView)mView.findViewById(R.id.clash2_lscore)).setText(histroyClashEntity.getLscore());
                        ((TextView)mView.findViewById(R.id.clash2_rscore)).setText(histroyClashEntity.getRscore());
                        ((TextView)mView.findViewById(R.id.clash2_lteam)).setText(histroyClashEntity.getLteam());
                        ((TextView)mView.findViewById(R.id.clash2_rteam)).setText(histroyClashEntity.getRteam());
                    }
                    break;

                    // Third row, for index 2, with the same rules as the first.
                    case 2: {
                        if ("".equals(histroyClashEntity.getDate())) {
                            mView.findViewById(R.id.clash3_part).setVisibility(View.GONE);
                        } else {
                            mView.findViewById(R.id.clash3_part).setVisibility(View.VISIBLE);
                        }

                        ((TextView)mView.findViewById(R.id.clash3_date)).setText(histroyClashEntity.getDate());
                        ((TextView)mView.findViewById(R.id.clash3_lscore)).setText(histroyClashEntity.getLscore());
                        ((TextView)mView.findViewById(R.id.clash3_rscore)).setText(histroyClashEntity.getRscore());
                        ((TextView)mView.findViewById(R.id.clash3_lteam)).setText(histroyClashEntity.getLteam());
                        ((TextView)mView.findViewById(R.id.clash3_rteam)).setText(histroyClashEntity.getRteam());
                    }
                    break;
                }// end switch

            }// end for


            // 竞猜结果
            ((TextView)mView.findViewById(R.id.lteam_btn)).setText(
                    mNotStartMatchEntity.getTeam1name() + "\t" + (mNotStartMatchEntity.getGuessteam1amount() == null ? "" : mNotStartMatchEntity.getGuessteam1amount())
            );
            ((TextView)mView.findViewById(R.id.rteam_btn)).setText(
                    mNotStartMatchEntity.getTeam2name() + "\t" + (mNotStartMatchEntity.getGuessteam2amount() == null ? "" : mNotStartMatchEntity.getGuessteam2amount())
            );
            ((TextView)mView.findViewById(R.id.lteam_result)).setText(
                    mNotStartMatchEntity.getTeam1name() + "\t" + (mNotStartMatchEntity.getGuessteam1amount() == null ? "" : mNotStartMatchEntity.getGuessteam1amount())
            );
            ((TextView)mView.findViewById(R.id.rteam_result)).setText(
                    mNotStartMatchEntity.getTeam2name() + "\t" + (mNotStartMatchEntity.getGuessteam2amount() == null ? "" : mNotStartMatchEntity.getGuessteam2amount())
            );

        } else {
            // Reached when the parsed map lacks "data"; the previously shown match and its fields
            // stay as they were.
            Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void recycle() {

    }

    @Override
    protected void loadViewLayout() {
        // Inflated without a parent; every later lookup in this class goes through mView.
        mView = View.inflate(mContext, R.layout.view_match_detail_unstart_match, null);
    }

    @Override
    protected void findViewById() {
        // Runs against mView, so the layout must already be inflated. These same two buttons also
        // get their text set in showData.
        mBtn_lTeam = (Button)mView.findViewById(R.id.lteam_btn);
        mBtn_rTeam = (Button)mView.findViewById(R.id.rteam_btn);
        // The tag views are the bars whose widths chooseVote sets.
        mBtn_lResult = (Button)mView.findViewById(R.id.lteam_tag);
        mBtn_rResult = (Button)mView.findViewById(R.id.rteam_tag);
    }

    @Override
    protected void setListener() {
        // Each view gets this object as its listener, so one instance handles every tap registered
        // here.
        mBtn_lTeam.setOnClickListener(this);
        mBtn_rTeam.setOnClickListener(this);
        mBtn_lResult.setOnClickListener(this);
        mBtn_rResult.setOnClickListener(this);

        mView.findViewById(R.id.buy_ticket_btn).setOnClickListener(this);
        mView.findViewById(R.id.qianzhan_part).setOnClickListener(this);
        // The clash rows stay clickable even when hidden or without an entry; onClickEvent guards
        // them by list size.
        mView.findViewById(R.id.clash1_part).setOnClickListener(this);
        mView.findViewById(R.id.clash2_part).setOnClickListener(this);
        mView.findViewById(R.id.clash3_part).setOnClickListener(this);
        mView.findViewById(R.id.more_quiz).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Branches that use loaded data check the match or list field first, so taps that arrive
        // before the first response do nothing.
        switch (v.getId()) {
            // 买票
            case R.id.buy_ticket_btn: {
                if (mNotStartMatchEntity != null) {
                    // Opens the ticket url through SystemUtil's browser choice.
                    SystemUtil.choiceBrowserToVisitUrl(mContext, mNotStartMatchEntity.getBuyticketurl());
                }
            }
            break;

            // 更多竞猜
            case R.id.more_quiz: {
                // Opens the guess list only when User reports a login; otherwise a fixed short
                // toast is shown.
                if (User.getInstance(mContext).isLogin(mContext, true, true)) {
                    mContext.startActivity(new Intent(mContext, GuessActivity.class));
                } else {
                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            // 前瞻
            case R.id.qianzhan_part: {
                if (mNotStartMatchEntity == null) {
                    break;
                }
                // The preview opens in NewsDetailActivity with its url and a type id of "1".
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("url", mNotStartMatchEntity.getProurl());
                intent.putExtra("typeid", "1");
                intent.putExtra("comnums", mNotStartMatchEntity.getProurl());

                mContext.startActivity(intent);
            }
            break;

            // 竞猜主队
            case R.id.lteam_btn: {
                // Guessing is only offered once match data has loaded; before the first response,
                // mNotStartMatchEntity is null and a tap here does nothing.
                if (mNotStartMatchEntity != null && mNotStartMatchEntity.getGuessid() != null) {
                    chooseVote(1);
                }
            }
            break;

            // Away-team guess; chooseVote turns the 2 into the value sent for that team.
            case R.id.rteam_btn: {
                if (mNotStartMatchEntity != null && mNotStartMatchEntity.getGuessid() != null) {
                    chooseVote(2);
                }
            }
            break;

            // 历史交锋
            case R.id.clash1_part: {
                // The size check stops a tap on a row without an entry from indexing past the
                // list; index 0 needs at least one entry.
                if (mHistroyClashEntities != null && mHistroyClashEntities.size() > 0) {
                    // A new MatchEntity carrying only the past match id plus a fixed state and
                    // type opens another MatchDetailActivity. It is passed as a Serializable under
                    // "data".
                    MatchEntity matchEntity = new MatchEntity();
                    matchEntity.setId(mHistroyClashEntities.get(0).getMatchid());
                    matchEntity.setState(3);
                    matchEntity.setType(2);

                    Intent intent = new Intent(mContext, MatchDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", matchEntity);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
            break;

            case R.id.clash2_part: {
                // Index 1 needs at least two entries.
                if (mHistroyClashEntities != null && mHistroyClashEntities.size() > 1) {
                    MatchEntity matchEntity = new MatchEntity();
                    matchEntity.setId(mHistroyClashEntities.get(1).getMatchid());
                    matchEntity.setState(3);
                    matchEntity.setType(2);

                    Intent intent = new Intent(mContext, MatchDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", matchEntity);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
            break;

            case R.id.clash3_part: {
                // Index 2 needs at least three entries.
                if (mHistroyClashEntities != null && mHistroyClashEntities.size() > 2) {
                    MatchEntity matchEntity = new MatchEntity();
                    matchEntity.setId(mHistroyClashEntities.get(2).getMatchid());
                    matchEntity.setState(3);
                    matchEntity.setType(2);

                    Intent intent = new Intent(mContext, MatchDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", matchEntity);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
            break;

            default:
                break;
        }// end switch
    }

    /**
     * Posts the guess for the loaded match, then at once switches the quiz block to results and
     * sizes the two bars from the counts loaded before this vote. The server's new counts appear
     * only when getData redraws after a successful post. mNotStartMatchEntity must not be null
     * here, which both button branches ensure.
     */
    private void chooseVote(int what) {
        // any choice other than the home team is sent as 3
        if (what == 1) {
            what = 1;
        } else {
            what = 3;
        }

        UpdateApi updateApi = new UpdateApi(mContext);
        // On success, a null message from Response.getGuess counts as success and a fixed text is
        // shown; otherwise the server's message is shown, and either way the page reloads. On
        // failure only the parsed message is shown and nothing reloads.
        updateApi.postGuiz(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                String mes = Response.getGuess(result);
                if (mes == null) {
                    Messager.showToast(mContext, "竞猜成功", Toast.LENGTH_SHORT);
                } else {
                    Messager.showToast(mContext, mes, Toast.LENGTH_SHORT);
                }

                getData();
            }

            @Override
            public void onFailed(String result) {
                String mes = Response.getGuess(result);
                Messager.showToast(mContext, mes, Toast.LENGTH_SHORT);
            }
        }, mNotStartMatchEntity.getGuessid(), what + "" , "0");

        // 显示竞猜背景
        mView.findViewById(R.id.quiz_choose_part).setVisibility(View.GONE);
        // The result block is shown without waiting for the request, so the switch happens even
        // when the post fails.
        mView.findViewById(R.id.quiz_result_part).setVisibility(View.VISIBLE);

        // Null counts become "0", and the next lines do the same for empty strings, since
        // Integer.valueOf throws NumberFormatException on either.
        String num1 = mNotStartMatchEntity.getGuessallamount() == null ?
                "0" : mNotStartMatchEntity.getGuessallamount();
        String num2 = mNotStartMatchEntity.getGuessteam1amount() == null ?
                "0" : mNotStartMatchEntity.getGuessteam1amount();
        String num3 = mNotStartMatchEntity.getGuessteam2amount() == null ?
                "0" : mNotStartMatchEntity.getGuessteam2amount();

        num1 = "".equals(num1) ? "0" : num1;
        num2 = "".equals(num2) ? "0" : num2;
        num3 = "".equals(num3) ? "0" : num3;

        // Any other non-numeric text still throws NumberFormatException here.
        int n1 = Integer.valueOf(num1);
        int n2 = Integer.valueOf(num2);
        int n3 = Integer.valueOf(num3);
        // A total below the two teams' counts would make a bar wider than the screen, or
        // infinitely wide when the total is 0; with no guesses at all both bars are 0 wide.
        if (n1 < n2 + n3) {
            // Example: a total of "" becomes 0 while the counts are 3 and 1, so the total is
            // raised to 4.
            n1 = n2 + n3;
        }
        if (n1 == 0) {
            n1 = 1;
        }

        // Each bar's width is the screen width times its team's share of the total. With a 1080
        // pixel screen and counts 3 and 1 out of 4, the bars get 810 and 270 pixels; the cast
        // drops any fraction.
        mView.findViewById(R.id.lteam_tag).getLayoutParams().width =
                (int)(DeviceUtil.getScreenWidth(mContext) * ((float)n2 / (float)n1));
        mView.findViewById(R.id.rteam_tag).getLayoutParams().width =
                (int)(DeviceUtil.getScreenWidth(mContext) * ((float)n3 / (float)n1));
    }

}
