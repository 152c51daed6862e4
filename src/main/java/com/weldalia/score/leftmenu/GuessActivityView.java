/*
 * Shows the guess-activity entries in an expandable list, loaded from the server on demand.
 * getData builds the adapter once around an empty list, then requests the records with the
 * argument "4" only while that list is empty. A non-empty reply refills the adapter's list and
 * shows it. An empty reply hides the list and shows the placeholder view, and a failure only shows
 * a toast.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dralara.score.ui.ExpandableListView;
import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.GuizActivityEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

import java.util.ArrayList;

/**
 * 竞猜活动
 */
public class GuessActivityView extends BaseView {
	private ExpandableListView mListView;
	private GuessActivityListAdapter mGuessActivityListAdapter;

	public GuessActivityView(Context context) {
		super(context);
	}

	@Override
	protected void loadViewLayout() {
		mView = View.inflate(mContext, R.layout.view_expandlistview, null);
	}

	@Override
	protected void findViewById() {
		mListView = (ExpandableListView) mView.findViewById(R.id.listview);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onClickEvent(View view) {

	}

	@Override
	public void recycle() {

	}

	/**
	 * Can be called repeatedly: the adapter is created only on the first call, and after a
	 * non-empty load later calls send no request.
	 */
	public void getData() {
		if (mGuessActivityListAdapter == null) {
			mGuessActivityListAdapter = new GuessActivityListAdapter(mContext,
					new ArrayList<GuizActivityEntity>(), mBitmapLoader);
			mListView.setAdapter(mGuessActivityListAdapter);
		}

		if (mGuessActivityListAdapter.getData().size() == 0) {
			new GetApi(mContext).getGuizRecord(new RequestCallback() {

				@Override
				public void onSuccess(String result) {
					ArrayList<GuizActivityEntity> guizActivityEntities = Response.getGuizRecordActivities(
							mContext, result);
					if (guizActivityEntities.size() > 0) {
						// Clearing first keeps entries from doubling when two calls both sent a
						// request before either reply arrived.
						mGuessActivityListAdapter.getData().clear();
						for (GuizActivityEntity guizEntity : guizActivityEntities) {
							mGuessActivityListAdapter.getData().add(guizEntity);
						}
						mGuessActivityListAdapter.notifyDataSetChanged();
						mListView.setVisibility(View.VISIBLE);
						mView.findViewById(R.id.activity_null_id).setVisibility(View.GONE);
					} else {
						mListView.setVisibility(View.GONE);
						mView.findViewById(R.id.activity_null_id).setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailed(String result) {
					// The list stays empty here, so the next getData call sends the request again.
					Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				}
			}, "4");
		}

	}
}
