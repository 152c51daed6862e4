/*
 * Shows a swipeable set of full-screen guide pages, one per drawable in images, with a row of
 * indicator dots that follows the current page. onCreate inflates the layout, then findViews
 * fetches the pager and dot container and addViews builds the pages and dots and installs the
 * inner adapter. onPageSelected repaints the dots on every swipe, and only the last page carries a
 * click handler that opens MainActivity and finishes this screen. The class also holds code that
 * downloads the full game list over the network and replaces the rows kept by AllGameDao with the
 * parsed items.
 */
package com.weldalia.score.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.database.AllGameDao;
import com.weldalia.score.net.GHttpPost;
import com.weldalia.score.net.GameGson;
import com.weldalia.score.net.Ggson;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanchGuide extends Activity implements
		ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	/**
	 * Dots in page order, so index i here matches pager position i in onPageSelected.
	 */
	private List<ImageView> pointImageViews;
	private LinearLayout layoutPoint;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Its length sets both the page count and the dot count; three entries give pages 0 to 2.
	 */
	private int[] images = new int[] { R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3 };
	private AllGameDao allGameDao;
	public static final String VERSION_STRING = "version";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lanch_guide);

		inflater = getLayoutInflater();
		allGameDao = new AllGameDao(this);
		// Kept so the background threads and getAllGameGson below can pass this Activity as a
		// Context.
		context = this;
		// findViews must run before addViews, which adds dots to layoutPoint and sets the adapter
		// on viewPager; reversing the order would use null fields.
		findViews();
		addViews();

	}

	private void addViews() {
		List<View> pageViews = new ArrayList<View>();
		for (int i = 0; i < images.length; i++) {

			// Inflated with no parent, so the page stays detached until the adapter adds it to the
			// pager.
			View view = inflater.inflate(R.layout.lanch_guide_item, null);
			TextView textBigTitle = (TextView) view
					.findViewById(R.id.lanch_guide_item_textview_bigtitle);
			TextView textMiddleTitle = (TextView) view
					.findViewById(R.id.lanch_guide_item_textview_middletitle);
			// Both titles are blanked, so each page shows only its background image.
			textBigTitle.setText("");
			textMiddleTitle.setText("");
			view.setBackgroundResource(images[i]);
			pageViews.add(view);
		}

		pointImageViews = new ArrayList<ImageView>();
		ImageView pointImageView;
		for (int i = 0; i < pageViews.size(); i++) {
			pointImageView = new ImageView(this);
			// Only the first dot starts selected, matching the pager's initial position 0.
			setPointSelect(pointImageView, (i == 0));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 5, 10, 5);
			layoutPoint.addView(pointImageView, layoutParams);
			pointImageViews.add(pointImageView);
		}

		LanchGuideAdapter lanchGuideAdapter = new LanchGuideAdapter(this,
				pageViews);

		viewPager.setAdapter(lanchGuideAdapter);
		// Registers this Activity so onPageSelected keeps the dots in step with swipes.
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Picks the selected or plain gray drawable for one dot; onPageSelected calls it for every dot
	 * on each page change.
	 */
	private void setPointSelect(ImageView imageView, boolean select) {
		if (select) {
			imageView
					.setBackgroundResource(R.drawable.lanch_guide_point_grayselect);
		} else {
			imageView.setBackgroundResource(R.drawable.lanch_guide_point_gray);
		}
	}

	/**
	 * Serves prebuilt page views by position instead of creating them; the page View itself is
	 * returned as the key object, which is why isViewFromObject compares by identity.
	 */
	class LanchGuideAdapter extends PagerAdapter {

		private Activity context;
		private List<View> pageViews;

		public LanchGuideAdapter(Activity context, List<View> pageViews) {
			this.context = context;
			this.pageViews = pageViews;
		}

		@Override
		public int getCount() {
			// A null list yields zero pages instead of throwing.
			return pageViews != null ? pageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		/**
		 * Adds the stored page view to the pager and returns that same view as the key.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);

			Button startButton = (Button) pageViews.get(position)
					.findViewById(R.id.lanch_guide_item_button);
			// Only the last position (2 with three images) gets the start handler, on both the
			// whole page and its button; on every other page the button is hidden.
			if (position == pageViews.size() - 1) {
				View.OnClickListener startListener =
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context,
										MainActivity.class);
								context.startActivity(intent);
								// Finishing drops the guide from the back stack, so Back from
								// MainActivity does not return here.
								context.finish();
							}
						};
				pageViews.get(position).setOnClickListener(startListener);
				startButton.setOnClickListener(startListener);
			} else {
				startButton.setVisibility(View.GONE);
			}
			return pageViews.get(position);
		}
	}

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.lanch_guide_viewpager);
		layoutPoint = (LinearLayout) findViewById(R.id.lanch_guide_layout_point);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// The list is null until addViews runs; afterwards only the dot whose index equals the
		// selected position is marked.
		if (pointImageViews != null) {
			ImageView imageView;
			for (int i = 0; i < pointImageViews.size(); i++) {
				imageView = pointImageViews.get(i);
				setPointSelect(imageView, (i == index));
			}
		}
	}

	/**
	 * Holds the most recent parse result from getAllGameGson.
	 */
	GameGson gamegson;
	/**
	 * Captured once when the Activity object is built; its year is sent with the game check
	 * request.
	 */
	final Calendar calendarNow = Calendar.getInstance();
	String all = "all";
	/**
	 * Parsed server answer written from a background thread in isAllData.
	 */
	int code;

	/**
	 * Chooses a path by whether AllGameDao.query returns a result. With stored data, a thread asks
	 * the server through getIsGame for the current year and stores the parsed answer in code, and
	 * a full download starts only if code reads 1 at the check. With nothing stored, the full
	 * download starts at once. Downloads run on their own threads and hand the response to
	 * getAllGameGson.
	 */
	private void isAllData() {
		if (allGameDao.query() != null) {
			Thread getconTime = new Thread(new Runnable() {
				@Override
				public void run() {
					GHttpPost ghp = new GHttpPost();
					code = Ggson.getIsGameGson(ghp.getIsGame(context, all,
							String.valueOf(calendarNow.get(Calendar.YEAR))));
				}
			});
			getconTime.start();
			if (code == 1) {
				Thread gg = new Thread(new Runnable() {

					@Override
					public void run() {
						GHttpPost ghp = new GHttpPost();
						String str = ghp.getAllGame(context, all);
						if (str != null && str != "") {

							getAllGameGson(context, str);
						}
						Log.e("CalenderActivity", "全部比赛解析" + str);
					}
				});
				gg.start();
			}
		} else {
			Thread gg = new Thread(new Runnable() {
				@Override
				public void run() {
					GHttpPost ghp = new GHttpPost();
					String str = ghp.getAllGame(context, all);
					if (str != null && str != "") {
						getAllGameGson(context, str);
					}
				}
			});
			gg.start();
		}

	}

	/**
	 * Replaces the stored games: existing rows are deleted first, then the JSON is parsed and each
	 * list item inserted. Only a top-level code of 1 leads to parsing the data object into
	 * GameGson; any other code, or a string that raises JSONException, leaves the earlier rows
	 * deleted and nothing inserted.
	 */
	public void getAllGameGson(Context context, String str) {
		AllGameDao agd = new AllGameDao(context);
		if (agd.query() != null) {
			agd.deleteData();
		}
		JSONObject all;
		try {
			all = new JSONObject(str);
			if (all.getInt("code") == 1) {
				JSONObject jo = all.getJSONObject("data");
				Gson gson = new Gson();
				gamegson = gson.fromJson(jo.toString(), GameGson.class);
				if (gamegson != null) {
					for (int n = 0; n < gamegson.getListitem().size(); n++) {
						agd.insert(gamegson.getListitem().get(n));
					}
				}

				Log.e("查询数据库", agd.query().toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
