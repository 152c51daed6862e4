/*
 * Wraps a popup list panel in a LinearLayout. The constructor's state picks the layout: TOP (1) or
 * BOTTOM (2), and only BOTTOM has a title view. setData feeds ChooseItemEntity rows to the inner
 * adapter, and onItemClick forwards the tapped row's position to the registered listener.
 * setPopShow makes the panel visible and plays the show animation. setPopGone plays the hide
 * animation, and its end calls the OnAnimFinishListener and then sets the panel to GONE. Only the
 * BOTTOM state animates in this code. In TOP, showing only sets visibility, and hiding only
 * records the flag and listener.
 */
package com.dralara.score.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.entity.ChooseItemEntity;

import java.util.ArrayList;

public class CustomPopNavigation extends LinearLayout implements AdapterView.OnItemClickListener{
	public static final int BOTTOM = 2;
	public static final int TOP = 1;
	/**
	 * onMenuItemClick receives the adapter position of the tapped row.
	 */
	public static interface OnCustomPopClickListener{
		public void dismiss();
		public void onMenuItemClick(int position);
	}
	/**
	 * Called when a hide animation ends, just before the panel is set to GONE.
	 */
	public static interface OnAnimFinishListener{
		public void onFinished();
	}
	private RelativeLayout mPop_ly;
	private CustomPopAdapter mCustomPopAdapter;
	private Context mContext;
	private TextView mTxtTitle;
	/**
	 * Holds the constructor state. Any value other than 1 or 2 inflates nothing, leaving mPop_ly
	 * and mCustomPopList null, so later calls to setData or setPopShow would throw.
	 */
	private int STATE;
	private AnimationSet mBottomOutAnim,mTopOutAnim;
	private AnimationSet mTopInAnim,mBottomInAnim;
	private OnCustomPopClickListener mOnCustomPopClickListener;
	private ArrayList<ChooseItemEntity> mDatas;
	private OnAnimFinishListener mOnAnimFinishListener;
	private ListView mCustomPopList;
	/**
	 * Reflects the last setPopShow or setPopGone call, not whether an animation has finished.
	 */
	private boolean bVisible;
	public CustomPopNavigation(Context context,int state) {
		super(context);
		mContext = context;
		// init must run first, because the animation listeners refer to mPop_ly.
		init(state);
		initAnim();
	}
	private void init(int state){
		STATE = state;
		View view = null;
		switch (state) {
		case 1:
			// The top layout has no title view, so mTxtTitle stays null and setTitle does nothing.
			view = LayoutInflater.from(mContext).inflate(R.layout.view_custom_top, null);
			break;
		case 2:
			view = LayoutInflater.from(mContext).inflate(R.layout.view_custom_bottom, null);
			mTxtTitle = (TextView)view.findViewById(R.id.title);
			break;
		default:
			break;
		}
		if(view!=null){
			mPop_ly = (RelativeLayout)view.findViewById(R.id.pop_ly);
			mCustomPopList = (ListView)view.findViewById(R.id.pop_list);
			mCustomPopList.setOnItemClickListener(this);
			this.addView(view);
		}
		
	}
	private void initAnim(){
		
		// The casts require each anim resource to have a set as its root; otherwise a
		// ClassCastException is thrown.
		mBottomOutAnim = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
		mBottomOutAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		mTopOutAnim = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.top_out);
		mTopOutAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		mBottomInAnim = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.bottom_in);
		mBottomInAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// This requires a non-null listener, which setPopGone stores before starting this
				// animation; passing null there makes this line throw.
				mOnAnimFinishListener.onFinished();
				// The panel is hidden only after the animation, so it stays drawn while sliding.
				mPop_ly.setVisibility(View.GONE);
			}
		});
		mTopInAnim = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.top_in);
		mTopInAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mOnAnimFinishListener.onFinished();
				mPop_ly.setVisibility(View.GONE);
			}
		});
	}
	public void setTitle(String title){
		if(mTxtTitle!=null){
			mTxtTitle.setText(title);
		}
	}
	/**
	 * In BOTTOM, mBottomInAnim is the hide animation despite its name. In TOP, nothing is started,
	 * the listener is never called, and the panel stays visible.
	 */
	public void setPopGone(OnAnimFinishListener onAnimFinishListener){
		bVisible = false;
		mOnAnimFinishListener = onAnimFinishListener;
		switch (STATE) {
		case TOP:
			
			break;
		case BOTTOM:
			mPop_ly.startAnimation(mBottomInAnim);
			break;

		default:
			break;
		}
		
	}
	public void setPopShow(){
		bVisible = true;
		// Visibility is set before the animation starts so the panel can be drawn during it.
		mPop_ly.setVisibility(View.VISIBLE);
		switch (STATE) {
		case TOP:
			
			break;
		case BOTTOM:
			// In BOTTOM, mBottomOutAnim is the show animation.
			mPop_ly.startAnimation(mBottomOutAnim);
			break;

		default:
			break;
		}
	}
	
	public boolean getPopVisible(){
		return bVisible;
	}
	/**
	 * The first call creates and attaches the adapter; later calls only notify it. The adapter
	 * reads the mDatas field, so a new list takes effect either way. A null list makes getCount
	 * throw.
	 */
	public void setData(ArrayList<ChooseItemEntity> datas){
		mDatas = datas;
		if(mCustomPopAdapter == null){
			mCustomPopAdapter = new  CustomPopAdapter(mContext);
			mCustomPopList.setAdapter(mCustomPopAdapter);
		}else{
			mCustomPopAdapter.notifyDataSetChanged();
		}
		
	}
	public ArrayList<ChooseItemEntity> getData(){return  mDatas;}
	public void setCustomPopListener(OnCustomPopClickListener customPopClickListener){
		mOnCustomPopClickListener = customPopClickListener;
	}

	class CustomPopAdapter extends BaseAdapter{
		
		/**
		 * This shadows the outer mContext, although both hold the same context.
		 */
		Context mContext;
		public CustomPopAdapter(Context ctx) {
			super();
			mContext = ctx;
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if(convertView == null){
				// This is View's static inflate, reached through the enclosing LinearLayout.
				convertView = inflate(mContext, R.layout.bottom_dialog_item_view, null);
				
				holder = new Holder();
				holder.message = (TextView)convertView.findViewById(R.id.title);
				holder.icon = (ImageView)convertView.findViewById(R.id.icon);
				holder.pop_ly = (RelativeLayout)convertView.findViewById(R.id.pop_ly);
				// The holder is kept as the tag so reused rows skip findViewById.
				convertView.setTag(holder);
			}else{
				holder = (Holder) convertView.getTag();
			}
			ChooseItemEntity chooseItemEntity = mDatas.get(position);
			
			// An empty title hides the text. A null title fails this equals check, so the text is
			// shown with null.
			if(!"".equals(chooseItemEntity.title)){
				holder.message.setText(chooseItemEntity.title);
				holder.message.setVisibility(View.VISIBLE);
			}else{
				holder.message.setVisibility(View.GONE);
			}
			
			// Without an icon, the image is set to GONE, so the row shows only the title.
			if(chooseItemEntity.icon!=null){
				holder.icon.setVisibility(VISIBLE);
				holder.icon.setBackgroundDrawable(chooseItemEntity.icon);
			}else{
				holder.icon.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		class Holder{
			ImageView icon;
			TextView message;
			RelativeLayout pop_ly;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A listener must be set through setCustomPopListener before any row is tapped, or this
		// throws.
		mOnCustomPopClickListener.onMenuItemClick(position);
	}

}
