/*
 * Shows pushed news in a pull-to-refresh list, fetching pages through GetApi.getpushnews into a
 * TopPushListAdapter whose list is edited in place. The first load and any head refresh restart at
 * page 1 and replace the items; a foot refresh requests the next page and appends to the list.
 */
package com.weldalia.score.rightmenu;

import android.os.Bundle;
import android.view.View;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.BitmapLoader;

import java.util.ArrayList;

public class TopPushActivity extends BaseSlideActivity implements
        ExpandableListView.OnRefreshListener {
    private TopPushListAdapter mTopPushListAdapter;
    private ExpandableListView mListView;
    /**
     * Next page to request; it advances only after a non-empty response.
     */
    private int PAGE = 1;//起始页为第1页
    private BitmapLoader mBitmapLoader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBitmapLoader = new BitmapLoader(mContext);
        setSlideContentView(R.layout.activity_list);
        setTitle(getResources().getString(R.string.toppush_title), true, false,
                getResources().getDrawable(R.drawable.cancel_btn), null, "", this, null);
        getData(false);
    }
    /**
     * isCross false means reload from page 1, and true means append. Example: the first load gets
     * page 1 with items, so PAGE becomes 2; a foot refresh then requests 2 and appends; if that
     * comes back empty, PAGE stays 2 and the next foot refresh asks for 2 again.
     */
    private void getData(final boolean isCross){
        // The adapter is created once and its list is reused; later calls only change what the
        // list holds.
        if (mTopPushListAdapter==null){
            mTopPushListAdapter = new TopPushListAdapter(mContext,mBitmapLoader,new ArrayList<NewsEntity>());
            mListView.setAdapter(mTopPushListAdapter);
        }
        if (!isCross){
            PAGE = 1;
        }
        GetApi getApi=new GetApi(mContext);
        getApi.getpushnews(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                ArrayList<NewsEntity> newsEntities=Response.getpushnews(mContext, result);
                if (newsEntities.size() > 0){
                    PAGE++;
                }
                if (!isCross){
                    // Old items are cleared only when the reload's response arrives, so the list
                    // keeps showing them while the request is pending.
                    mTopPushListAdapter.getDatas().clear();
                }
                for (NewsEntity newsEntity : newsEntities) {
                    mTopPushListAdapter.getDatas().add(newsEntity);
                }
                mTopPushListAdapter.notifyDataSetChanged();
                // Both refresh indicators are completed on success and on failure, whichever
                // refresh triggered the call.
                mListView.onRefreshHeadComplete();
                mListView.onRefreshFootComplete();
            }

            @Override
            public void onFailed(String errorMsg) {
                mListView.onRefreshHeadComplete();
                mListView.onRefreshFootComplete();
            }
        }, PAGE);
    }
    @Override
    protected void initView() {
        mListView = (ExpandableListView) mView.findViewById(R.id.listview);
    }

    @Override
    protected void addListener() {
        mListView.setonRefreshListener(this, true, true);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.lbutton:
                exit();
                break;
        }
    }

    @Override
    public void onHeadRefresh(View v) {
        getData(false);
    }

    @Override
    public void onFootRefresh(View v) {
        getData(true);
    }

    @Override
    public void onScrollListener(View v, int firstitem, int visibleitem,
                                 int totalitem, boolean isIdle) {

    }
}
