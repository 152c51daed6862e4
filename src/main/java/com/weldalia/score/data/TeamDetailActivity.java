/*
 * Hosts a team detail screen with three tabs, home, score and schedule, each backed by its own
 * view object that onCreate builds from the intent's type and id extras. updateView swaps the
 * chosen tab's view into the content container and highlights its title and marker. Clicks on tab
 * titles or their containers, and page selections, all route through updateView. showInfo fills
 * the header with the team name and logo and keeps the name for the share text, and
 * onActivityResult passes sharing results on to the share helper.
 */
package com.weldalia.score.data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zipingfang.app.base.ViewUtil;
import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.TeamIndexEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.tencent.weibo.oauthv1.OAuthV1;

/**
 * 球队详情页面
 *
 */
public class TeamDetailActivity extends BaseSlideActivity implements ViewPager.OnPageChangeListener{
	
	/**
	 * 内容容器
	 */
	private LinearLayout mLayout;
	
	/**
	 * 首页
	 */
	private TextView mIndex;
	
	/**
	 * 比分
	 */
	private TextView mScale;
	
	/**
	 * 赛程
	 */
	private TextView mMatch;
	
	/**
	 * Does the actual swap of a tab view into mLayout in updateView.
	 */
	private ViewUtil mViewUtil;
	
	/**
	 * Team name kept by showInfo for the share message; until showInfo runs it is null, and the
	 * string concatenation writes the word null.
	 */
	String content;
	
	/**
	 * 首页
	 */
	private static final int INDEX = 0;
	
	/**
	 * 比分
	 */
	private static final int SCALE = 1;
	
	/**
	 * 赛程
	 */
	private static final int MATCH = 2;
	
	/**
	 * 当前显示的页面
	 */
	private int PAGE = -1;
	
	private TeamDetailIndexView mTeamDetailIndexView;
	private TeamDetailScaleView mTeamDetailScaleView;
	private TeamDetailClashView mTeamDetailClashView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setSlideContentView(R.layout.activity_team);
		
		/**
		 * 加载方法类
		 */
		mViewUtil = new ViewUtil();
		
		// type defaults to 0 when the extra is missing; both values go unchanged to all three tab
		// views.
		int type = getIntent().getIntExtra("type", 0);
		String id = getIntent().getStringExtra("id");
		
		// Only the home tab view receives this activity, alongside the context.
		mTeamDetailIndexView = new TeamDetailIndexView(mContext, this);
		mTeamDetailIndexView.setData(type, id);
		
		mTeamDetailScaleView = new TeamDetailScaleView(mContext);
		mTeamDetailScaleView.setData(type, id);
		
		mTeamDetailClashView = new TeamDetailClashView(mContext);
		mTeamDetailClashView.setData(type, id);
		
		// Opens on the home tab; updateView uses the fields set in initView, so those must be set
		// by this point.
		updateView(INDEX);
	}
	
	public void showInfo(TeamIndexEntity teamIndexEntity)
	{
		content = teamIndexEntity.getQiudui();
		
		/**
		 * 球队名字
		 */
		TextView teamName = (TextView)mView.findViewById(R.id.team_name);
		teamName.setText(teamIndexEntity.getQiudui());
		
		/**
		 * 球队Logo
		 */
		ImageView teamicon = (ImageView)mView.findViewById(R.id.team_icon);
		// A non-null return is used at once as the background; otherwise the callback sets it when
		// the loader finishes. The logo is drawn as a background drawable, not as the image
		// content.
		Bitmap teamBitmap = mBitmapLoader.loadBitmap(
				teamicon, 
				teamIndexEntity.getLogo(), 
				new BitmapLoader.ImageCallBack(){
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap,
							String url) {
						/**
						 * 更新数据
						 */
						if(bitmap != null)
						{
							imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}
					}
				}, 
				FileUtils.getFilePath(mContext, Constants.LOCAL_ICON),
				false,
				-1);
		
		/**
		 * 更新数据
		 */
		if(teamBitmap != null)
		{
			teamicon.setBackgroundDrawable(new BitmapDrawable(teamBitmap));
		}
	}
	
	/**
	 * 更新界面信息
	 * @param index
	 */
	private void updateView(int index){
		
		// All three markers and titles are reset first so that only one tab shows as selected
		// afterwards; for an index other than 0, 1 or 2, none is highlighted and the content stays
		// as it was.
		mView.findViewById(R.id.index_tag).setVisibility(View.INVISIBLE);
		mView.findViewById(R.id.scale_tag).setVisibility(View.INVISIBLE);
		mView.findViewById(R.id.match_tag).setVisibility(View.INVISIBLE);
		
		mIndex.setTextColor(getResources().getColor(R.color.BLACK));
		mScale.setTextColor(getResources().getColor(R.color.BLACK));
		mMatch.setTextColor(getResources().getColor(R.color.BLACK));
		
		switch (index) {
		
		/**
		 * 首页
		 */
		case INDEX:
			
			/**
			 * 加载首页布局
			 */
			mViewUtil.updateView(
					mContext, 
					mTeamDetailIndexView.getView(),
					mLayout);
			
			mView.findViewById(R.id.index_tag).setVisibility(View.VISIBLE);
			mIndex.setTextColor(getResources().getColor(R.color.YELLOW));
			break;

		/**
		 * 比分
		 */
		case SCALE:
			/**
			 * 加载比分布局
			 */
			mViewUtil.updateView(
					mContext, 
					mTeamDetailScaleView.getView(),
					mLayout);
			
			mView.findViewById(R.id.scale_tag).setVisibility(View.VISIBLE);
			mScale.setTextColor(getResources().getColor(R.color.YELLOW));
			break;
			
		/**
		 * 赛程
		 */
		case MATCH:
			/**
			 * 加载赛程布局
			 */
			mViewUtil.updateView(
					mContext, 
					mTeamDetailClashView.getView(),
					mLayout);
			
			mView.findViewById(R.id.match_tag).setVisibility(View.VISIBLE);
			mMatch.setTextColor(getResources().getColor(R.color.YELLOW));
			break;
			
		default:
			break;
		}
		
		// Recorded even for an out-of-range index, e.g. updateView(5) leaves the screen unchanged
		// but sets PAGE to 5.
		PAGE = index;
	}
	
	@Override
	protected void initView() {
		mLayout = (LinearLayout)mView.findViewById(R.id.content);
		mIndex = (TextView)mView.findViewById(R.id.index_title);
		mScale = (TextView)mView.findViewById(R.id.scale_title);
		mMatch = (TextView)mView.findViewById(R.id.match_title);
	}
	
	@Override
	protected void addListener() {
		// Each tab reacts to both its title text and its surrounding container, and l/lbutton and
		// r/rbutton pair up the same way in onClickEvent.
		mIndex.setOnClickListener(this);
		mScale.setOnClickListener(this);
		mMatch.setOnClickListener(this);
		
		mView.findViewById(R.id.index).setOnClickListener(this);
		mView.findViewById(R.id.scale).setOnClickListener(this);
		mView.findViewById(R.id.match).setOnClickListener(this);
		mView.findViewById(R.id.l).setOnClickListener(this);
		mView.findViewById(R.id.lbutton).setOnClickListener(this);
		mView.findViewById(R.id.r).setOnClickListener(this);
		mView.findViewById(R.id.rbutton).setOnClickListener(this);
	}
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		
		case R.id.index:
		case R.id.index_title:
			updateView(INDEX);
			break;
			
		case R.id.scale:
		case R.id.scale_title:
			updateView(SCALE);
			break;
			
		case R.id.match:
		case R.id.match_title:
			updateView(MATCH);
			break;
			
		case R.id.r:
		case R.id.rbutton:
			setShareContent("我在@比分牌 发现了"+content + "快来看看吧。" + Constants.BIFENPAI, STYLE_NORMAL);
			showShareDialog(true);
			break;

		case R.id.l:
		case R.id.lbutton:
			exit();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Page indices map straight to the tab constants: 0 home, 1 score, 2 schedule.
		updateView(arg0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Successful results are forwarded to the Tencent handler only when both the share helper
		// and its Tencent object exist.
		if(resultCode==RESULT_OK) {	
			if(mShareUtil != null)
			{
				if (mShareUtil.mTencent != null) {
					mShareUtil.mTencent.onActivityResult(requestCode, resultCode, data);
				}
			}	
        }
		// The Tencent Weibo authorization comes back with resultCode 1.
		if (requestCode==3&&resultCode==1) {
			
			OAuthV1 ova=(OAuthV1)data.getExtras().getSerializable("oauth");
			mShareUtil.shareQQWb(ova);
		}	
		// The base class always sees the result, whichever branch above ran.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
