/*
 * Feeds a list view of news entries for a match. Entries with a null aid become a tag header
 * showing only the title, and the rest are drawn by NewsItemView; every getView call builds a new
 * row and ignores convertView.
 */
package com.weldalia.score.match;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.NewsEntity;
import com.weldalia.score.news.NewsItemView;
import com.weldalia.score.utils.BitmapLoader;

import java.util.ArrayList;

public class MatchDetailVideoListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept as given. getData hands back that same list, so a caller can
     * change it and then call notifyDataSetChanged.
     */
    private ArrayList<NewsEntity> mNewsEntities;
    private BitmapLoader mBitmapLoader;

    public MatchDetailVideoListAdapter(Context context, ArrayList<NewsEntity> newsEntities, BitmapLoader bitmapLoader) {
        mContext = context;
        mNewsEntities = newsEntities;
        mBitmapLoader = bitmapLoader;
    }

    public ArrayList<NewsEntity> getData() {
        return mNewsEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mNewsEntities != null ? mNewsEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the entry.
        return mNewsEntities != null ? position : null;
    }

    @Override
    public long getItemId(int position) {
        return mNewsEntities != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Needs a non-null list; with a null list getCount reports 0, so no row is asked for.
        NewsEntity newsEntity = mNewsEntities.get(position);

        //tag
        if (newsEntity.getAid() == null) {
            View tagView = View.inflate(mContext, R.layout.view_toppush_tag, null);
            ((TextView)tagView.findViewById(R.id.tag)).setText(newsEntity.getTitle());
            return tagView;
        }

        // Each row gets the shared BitmapLoader passed into the constructor.
        NewsItemView newsItemView = new NewsItemView(mContext, mBitmapLoader);
        newsItemView.setData(newsEntity);

        return newsItemView.getView();
    }

}
