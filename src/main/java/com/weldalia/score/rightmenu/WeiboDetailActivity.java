/*
 * Shows a microblog entry and its related posts in a pull-to-refresh list, built from locally
 * generated WeiboEntity items with no request. Each refresh builds a fresh list and adapter, then
 * completes the matching indicator at once.
 */
package com.weldalia.score.rightmenu;

import android.os.Bundle;
import android.view.View;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.WeiboEntity;

import java.util.ArrayList;

public class WeiboDetailActivity extends BaseSlideActivity implements
        ExpandableListView.OnRefreshListener {
    private ExpandableListView mListView;
    private WeiboDetailListAdapter mWeiboDetailListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideContentView(R.layout.activity_weibo);
        getData();
    }
    private void getData(){
        ArrayList<WeiboEntity> weiboEntities=new ArrayList<WeiboEntity>();
        // Makes twenty entries: item 0 holds the main post text and the others hold related posts,
        // with repost and comment counts both equal to i+1, so they run from 1 to 20.
        for (int i=0;i<20;i++){
            WeiboEntity weiboEntity=new WeiboEntity();
            weiboEntity.setCom(String.valueOf(i+1));
            if (i==0){
                weiboEntity.setContent("我是最上方的主微博内容费劲啊价格法结构阿尔金嘎哈嘎哈金黄色嘎哈更换后杠江干区阿娇跟人家阿哥");
            }else{
                weiboEntity.setContent("我是相关微博wafafafawfawfawf");
            }
            weiboEntity.setCom(String.valueOf(i+1));
            weiboEntity.setDate("一天前");
            weiboEntity.setRepost(String.valueOf(i+1));
            weiboEntity.setName("sfasf");
            weiboEntities.add(weiboEntity);
        }
        // A new adapter replaces the old one on every call, so a refresh resets the list instead
        // of appending to it.
        mWeiboDetailListAdapter=new WeiboDetailListAdapter(mContext,mBitmapLoader,weiboEntities);
        mListView.setAdapter(mWeiboDetailListAdapter);
    }
    @Override
    protected void initView() {
        mListView = (ExpandableListView) mView.findViewById(R.id.listview);
    }

    @Override
    protected void addListener() {
        mListView.setonRefreshListener(this, true, true);
        mView.findViewById(R.id.back_btn).setOnClickListener(this);
        mView.findViewById(R.id.back_title).setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.back_title:
                exit();
                break;
        }
    }

    @Override
    public void onHeadRefresh(View v) {
        getData();
        // The data is built synchronously, so the indicator can be completed right after it.
        mListView.onRefreshHeadComplete();
    }

    @Override
    public void onFootRefresh(View v) {
        getData();
        mListView.onRefreshFootComplete();
    }

    @Override
    public void onScrollListener(View v, int firstitem, int visibleitem,
                                 int totalitem, boolean isIdle) {

    }
}
