/*
 * Adapter for a player's basketball career rows; each row shows one BasketBallCareerEntity's date,
 * stat columns and team logo. The row count is capped at five unless setShowType(true) is called,
 * so a caller can switch between a short and a full table and then refresh. Child views are cached
 * in a Holder stored as the row's tag.
 */
package com.weldalia.score.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.BasketBallCareerEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.MyLog;

import java.util.ArrayList;

public class PlayerBasketBallCareerListAdapter extends BaseAdapter {

	private ArrayList<BasketBallCareerEntity> mBasketBallCareerEntities;
	private Context mContext;
	private BitmapLoader mBitmapLoader;
	/**
	 * When false, at most the first five entries are shown; when true, all of them are.
	 */
	private boolean isAllShow = false;

	public PlayerBasketBallCareerListAdapter(Context context, ArrayList<BasketBallCareerEntity> mCareerEntities,
			BitmapLoader bitmapLoader) {
		this.mBasketBallCareerEntities = mCareerEntities;
		this.mContext = context;
		this.mBitmapLoader = bitmapLoader;
	}

	public ArrayList<BasketBallCareerEntity> getData() {
		return this.mBasketBallCareerEntities;
	}

	/**
	 * Changes only the flag. getCount reads it on the next layout, so the adapter must be notified
	 * after this call.
	 */
	public void setShowType(boolean isAllShow) {
		this.isAllShow = isAllShow;
	}

	public boolean getShowType() {
		return this.isAllShow;
	}

	/**
	 * With 8 entries and isAllShow false, the size is not below 5, so control falls through to
	 * return 5. With 3 entries it returns 3, and with isAllShow true it returns 8. A null list
	 * gives 0.
	 */
	public int getCount() {
		if (mBasketBallCareerEntities != null) {
			if (isAllShow) {
				return mBasketBallCareerEntities.size();
			} else {
				if (mBasketBallCareerEntities.size() < 5) {
					return mBasketBallCareerEntities.size();
				}
			}
		} else {
			return 0;
		}
		return 5;
	}

	/**
	 * Positions are not checked against the cap, so any index of the full list can be fetched
	 * here.
	 */
	public Object getItem(int position) {
		if (mBasketBallCareerEntities != null) {
			return mBasketBallCareerEntities.get(position);
		} else {
			return null;
		}
	}

	public long getItemId(int position) {
		if (mBasketBallCareerEntities != null) {
			return position;
		} else {
			return 0;
		}
	}

	class Holder {
		ImageView logo;
		TextView date;
		TextView score;
		TextView lanban;
		TextView assist;
		TextView shiwu;
		TextView gaimao;
		TextView qiangduan;
		TextView fangui;
		TextView toulanlv;
		TextView faqiulv;
		TextView sanfenlv;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// When a row is recycled, this fresh holder is replaced by the one stored in the tag.
		Holder holder = new Holder();
		if (convertView == null) {
			convertView = View.inflate(this.mContext, R.layout.view_player_basketball_detail_career_item, null);
			holder.logo = (ImageView) convertView.findViewById(R.id.logo);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.lanban = (TextView) convertView.findViewById(R.id.lanban);
			holder.assist = (TextView) convertView.findViewById(R.id.assist);
			holder.qiangduan = (TextView) convertView.findViewById(R.id.qiangduan);
			holder.gaimao = (TextView) convertView.findViewById(R.id.gaimao);
			holder.shiwu = (TextView) convertView.findViewById(R.id.shiwu);
			holder.fangui = (TextView) convertView.findViewById(R.id.fangui);
			holder.toulanlv = (TextView) convertView.findViewById(R.id.toulanlv);
			holder.faqiulv = (TextView) convertView.findViewById(R.id.faqiulv);
			holder.sanfenlv = (TextView) convertView.findViewById(R.id.sanfenlv);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		BasketBallCareerEntity basketBallCareerEntity = mBasketBallCareerEntities.get(position);

		MyLog.e("日期", "===========>" + basketBallCareerEntity.getDate());

		holder.date.setText(basketBallCareerEntity.getDate());
		holder.score.setText(basketBallCareerEntity.getScore());
		holder.lanban.setText(basketBallCareerEntity.getBackboard());
		holder.assist.setText(basketBallCareerEntity.getAssists());
		holder.qiangduan.setText(basketBallCareerEntity.getSteal());
		holder.gaimao.setText(basketBallCareerEntity.getBlock());
		holder.shiwu.setText(basketBallCareerEntity.getMiss());
		holder.fangui.setText(basketBallCareerEntity.getFoul());
		holder.toulanlv.setText(basketBallCareerEntity.getShootrate());
		holder.faqiulv.setText(basketBallCareerEntity.getKickrate());
		holder.sanfenlv.setText(basketBallCareerEntity.getThreepointrate());

		// The entity supplies only the logo's path part, which is appended to Constants.HOST_ICON
		// to form the address handed to the loader.
		String logo = Constants.HOST_ICON + basketBallCareerEntity.getTeamlogo();

		// A bitmap returned here is used at once, and the callback sets any non-null bitmap on the
		// view it is handed.
		Bitmap bitmap = mBitmapLoader.loadBitmap(holder.logo, logo, new BitmapLoader.ImageCallBack() {
			public void imageLoad(ImageView imageView, Bitmap bitmap, String imageUrl) {
				if (bitmap != null) {
					imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
			}
		}, FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON), -1);

		// With no bitmap returned, the default icon is set so a recycled row does not show the
		// logo of the team it showed before. The callback can still replace it when it receives a
		// bitmap.
		if (bitmap != null) {
			holder.logo.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			holder.logo.setBackgroundResource(R.drawable.news_default_icon);
		}

		return convertView;
	}
}
