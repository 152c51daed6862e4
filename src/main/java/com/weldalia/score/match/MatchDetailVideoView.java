/*
 * Lists the videos for one match. setData fetches them by id and replaces the contents of an
 * adapter created on the first call. The list view must already be looked up from the inflated
 * layout before setData runs, since the adapter is attached to it there. Failed requests and empty
 * results show a load error toast.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

public class MatchDetailVideoView extends BaseView {

    private ExpandableListView mListView;
    private MatchDetailVideoListAdapter mMatchDetailVideoListAdapter;
    /**
     * Id of the match whose videos are shown.
     */
    private String mMatchid;

    public MatchDetailVideoView(Context ctx) {
        super(ctx);
    }

    public void setData(String matchid) {
        // Refetches only when the given reference differs from the stored one.
        if (mMatchid != matchid) {
            mMatchid = matchid;

            // One adapter is made for the life of this view and attached once; later ids reuse it,
            // and only its list contents change.
            if (mMatchDetailVideoListAdapter == null) {
                // Starts with an empty list, so the view shows no rows until the first response
                // arrives.
                mMatchDetailVideoListAdapter = new MatchDetailVideoListAdapter(
                        mContext,
                        new ArrayList<NewsEntity>(),
                        mBitmapLoader
                );
                mListView.setAdapter(mMatchDetailVideoListAdapter);
            }

            GetApi getApi = new GetApi(mContext);
            getApi.getMatchVideo(new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // Response.getMatchVideo parses the body into entries; the size check below
                    // needs a non-null list.
                    ArrayList<NewsEntity> newsEntities = Response.getMatchVideo(mContext, result);

                    // The old list is cleared before the new results are checked. When the
                    // response is empty, the list view is still told that its rows are gone.
                    mMatchDetailVideoListAdapter.getData().clear();

                    if (newsEntities.size() > 0) {
                        for (NewsEntity newsEntity : newsEntities) {
                            // Entries are added one by one to the adapter's own list, which
                            // getData exposes, before a single notify redraws all rows.
                            mMatchDetailVideoListAdapter.getData().add(newsEntity);
                        }

                        mMatchDetailVideoListAdapter.notifyDataSetChanged();
                    } else {
                        mMatchDetailVideoListAdapter.notifyDataSetChanged();
                        Messager.showToast(
                                mContext,
                                R.string.load_no,
                                Toast.LENGTH_SHORT
                        );
                    }
                }

                @Override
                public void onFailed(String result) {
                    // On a failed request the previous rows stay, since the list is cleared only
                    // on success.
                    Messager.showToast(
                            mContext,
                            R.string.load_no,
                            Toast.LENGTH_SHORT
                    );
                }
            }, mMatchid);

        }
    }

    @Override
    public void recycle() {

    }

    @Override
    protected void loadViewLayout() {
        // The layout must hold an ExpandableListView with id listview, which findViewById casts
        // to.
        mView = View.inflate(mContext, R.layout.view_expandlistview, null);
    }

    @Override
    protected void findViewById() {
        mListView = (ExpandableListView)mView.findViewById(R.id.listview);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

}
