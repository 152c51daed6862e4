package com.weldalia.score.rightmenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.constants.Constants;
import com.weldalia.score.entity.ChooseTeamListEntity;
import com.weldalia.score.utils.BitmapLoader;
import com.weldalia.score.utils.FileUtils;

import java.util.ArrayList;

/**
 * The communities (teams) the user has joined, in the right menu. A row opens that team's
 * community, TeamPostActivity, with the whole list and the row's position.
 */
public class RightMenuListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ChooseTeamListEntity> mTeams;
	private BitmapLoader mBitmapLoader;

	public RightMenuListAdapter(Context context,
			ArrayList<ChooseTeamListEntity> teams, BitmapLoader bitmapLoader) {
		mContext = context;
		mTeams = teams;
		mBitmapLoader = bitmapLoader;
	}

	public ArrayList<ChooseTeamListEntity> getData() {
		return mTeams;
	}

	public void clear() {
		mTeams.clear();
	}

	@Override
	public int getCount() {
		return mTeams != null ? mTeams.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mTeams != null ? mTeams.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(mContext, R.layout.view_rightmenu_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ChooseTeamListEntity team = mTeams.get(position);
		holder.title.setText(team.getTitle());
		holder.icon.setImageBitmap(null);
		Bitmap bitmap = mBitmapLoader.loadBitmap(holder.icon, team.getIcon(),
				new BitmapLoader.ImageCallBack() {
					public void imageLoad(ImageView imageView, Bitmap bitmap,
							String imageUrl) {
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				}, FileUtils.getFilePath(mContext, Constants.LOCAL_TEAMICON), -1);
		if (bitmap != null) {
			holder.icon.setImageBitmap(bitmap);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TeamPostActivity.class);
				intent.putExtra("data", mTeams);
				intent.putExtra("position", position);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class Holder {
		ImageView icon;
		TextView title;
	}
}
