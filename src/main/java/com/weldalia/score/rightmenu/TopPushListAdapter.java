/*
 * Adapts the NewsEntity list held by TopPushActivity, drawing entries without an article id as
 * section headers and all other entries through NewsItemView. getDatas returns the list passed to
 * the constructor, and the caller edits it directly and then calls notifyDataSetChanged.
 */
package com.weldalia.score.rightmenu;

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

public class TopPushListAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Shared with the caller, not copied; a null list gives a count of zero.
     */
    private ArrayList<NewsEntity> mNewsEntities;
    private BitmapLoader mBitmapLoader;

    public TopPushListAdapter(Context context,BitmapLoader bitmapLoader,ArrayList<NewsEntity> myBodyEntities){
        mContext=context;
        mBitmapLoader=bitmapLoader;
        mNewsEntities=myBodyEntities;
    }

    public ArrayList<NewsEntity> getDatas(){
        return mNewsEntities;
    }

    @Override
    public int getCount() {
        return mNewsEntities != null? mNewsEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mNewsEntities != null? mNewsEntities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return mNewsEntities != null? position : 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsEntity newsEntity=mNewsEntities.get(position);
        View view=null;
        Holder holder=null;

        // A new row is inflated on every call and convertView is not used; the Holder only groups
        // the two lookups.
        holder=new Holder();
        view=View.inflate(mContext, R.layout.view_toppush_tag, null);
        holder.tag=(TextView)view.findViewById(R.id.tag);
        holder.taglayout=(View)view.findViewById(R.id.taglayout_id);
        holder.tag.setVisibility(View.GONE);
        holder.taglayout.setVisibility(View.GONE);
        // entries without an article id are section headers
        if (newsEntity.getAid()==null){
            holder.tag.setText(newsEntity.getBigTitle());
            holder.tag.setVisibility(View.VISIBLE);
            holder.taglayout.setVisibility(View.VISIBLE);
        }else{
            // For articles the inflated header layout is dropped, and the NewsItemView's own view
            // is returned in its place.
            NewsItemView newsItemView=new NewsItemView(mContext,mBitmapLoader);
            view=newsItemView.getView();
            newsItemView.setData(newsEntity);
        }
        return view;
    }

    class Holder{
        TextView tag;
        View taglayout;
    }
}
