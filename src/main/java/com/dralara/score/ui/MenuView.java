/*
 * A menu body for a dialog that lists ChooseItemEntity titles, highlights the selected one and
 * reports taps. loadViewLayout inflates the layout and findViewById locates the list; setData
 * needs that list, so it must come after them. A tap marks only that entry selected, redraws the
 * rows and passes the dialog, position, id and title to OnMenuChangeListener.
 */
package com.dralara.score.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.ChooseItemEntity;

import java.util.ArrayList;

public class MenuView extends BaseView{
    /**
     * Not used here; it is handed back to the listener so the receiver can act on it.
     */
    private Dialog mDialog;
    private OnMenuChangeListener mOnMenuChangeListener;
    private ArrayList<ChooseItemEntity> mItems;
    //控件
    private ListView mListView;

    public MenuView(Context context, Dialog dialog, OnMenuChangeListener onMenuChangeListener) {
        super(context);
        mDialog=dialog;
        mOnMenuChangeListener = onMenuChangeListener;
    }

    public void setData(ArrayList<ChooseItemEntity> titles) {
        // The list is kept by reference, and taps write the selection flags into these same
        // entries.
        mItems = titles;
        setAdapter();
    }

    private void setAdapter() {
        // Each setData call installs a new adapter over the current list.
        MenuListAdapter menuListAdapter = new MenuListAdapter();
        mListView.setAdapter(menuListAdapter);
    }

    class MenuListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows zero rows.
            return mItems != null ? mItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mItems != null ? mItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return mItems != null ? position : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Holder holder;
            // Reuses the recycled row and its cached TextView, inflating and tagging a new holder
            // only when none is given.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(mContext, R.layout.view_list_item, null);
                holder.title = convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            ChooseItemEntity item = mItems.get(position);
            // The selected row gets a gray background and white text, other rows white and black;
            // both branches set colours because recycled rows keep old ones.
            if (item.isSelected) {
                convertView.setBackgroundResource(R.color.GRAY);
                holder.title.setTextColor(mContext.getResources().getColor(R.color.WHITE));
            } else {
                convertView.setBackgroundResource(R.color.WHITE);
                holder.title.setTextColor(mContext.getResources().getColor(R.color.BLACK));
            }
            holder.title.setText(item.title);
            return convertView;
        }

        class Holder {
            TextView title;
        }
    }


    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void loadViewLayout() {
        mView = View.inflate(mContext, R.layout.view_simplelistview, null);
    }

    @Override
    protected void findViewById() {
        mListView=(ListView) mView.findViewById(R.id.listview);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before setting the tapped one, so exactly one entry is
                // selected after each tap.
                for (ChooseItemEntity item : mItems) item.isSelected = false;
                mItems.get(position).isSelected = true;
                ((MenuListAdapter) mListView.getAdapter()).notifyDataSetChanged();
                mOnMenuChangeListener.onChange(mDialog,position, mItems.get(position).id, mItems.get(position).title);
            }

        });
    }

    @Override
    public void recycle() {

    }

    /**
     * Receives the dialog, row position, and the entry's id and title.
     */
    public interface OnMenuChangeListener {
        void onChange(Dialog dialog, int position,String id,String title);
    }
}
