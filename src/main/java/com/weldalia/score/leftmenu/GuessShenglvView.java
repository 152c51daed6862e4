/*
 * Shows the user's guess summary: the winning, joins, wins, cost and got values, each in its own
 * TextView. getData requests the record with "2" only while no summary is held. A non-null parsed
 * summary fills the fields and is kept, so later calls do nothing. A null parse shows load_no and
 * a failure shows load_error. Both leave the field null, so the next call retries.
 */
package com.weldalia.score.leftmenu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldalia.score.R;
import com.weldalia.score.api.GetApi;
import com.weldalia.score.api.Response;
import com.weldalia.score.base.BaseView;
import com.weldalia.score.entity.GuizShenglvEntity;
import com.weldalia.score.net.RequestCallback;
import com.weldalia.score.utils.Messager;

public class GuessShenglvView extends BaseView{

	private GuizShenglvEntity mGuizShenglvEntity;
	
	public GuessShenglvView(Context ctx) {
		super(ctx);
	}
	
	public void getData(){
		if(mGuizShenglvEntity==null){
			new GetApi(mContext).getGuizRecord(new RequestCallback() {
				
				@Override
				public void onSuccess(String result) {
					// Assigned before the null check, so a null parse leaves the field null and
					// the next getData asks again.
					mGuizShenglvEntity=Response.getGuizRecordShenglv(mContext, result);
					if(mGuizShenglvEntity!=null){
						((TextView)mView.findViewById(R.id.shenglv)).setText(mGuizShenglvEntity.getWinning());
						((TextView)mView.findViewById(R.id.canyu)).setText(mGuizShenglvEntity.getJoins());
						((TextView)mView.findViewById(R.id.winsite)).setText(mGuizShenglvEntity.getWins());
						((TextView)mView.findViewById(R.id.touzhu)).setText(mGuizShenglvEntity.getCost());
						((TextView)mView.findViewById(R.id.get)).setText(mGuizShenglvEntity.getGot());
					}else{
						Messager.showToast(mContext, R.string.load_no, Toast.LENGTH_SHORT);
					}
				}
				
				@Override
				public void onFailed(String result) {
					Messager.showToast(mContext, R.string.load_error, Toast.LENGTH_SHORT);
				}
			},"2");	
		}
	}

	@Override
	protected void loadViewLayout() {
		mView=View.inflate(mContext, R.layout.view_guiz_shenglv, null);
	}

	/**
	 * Left empty because the callback looks up each TextView on mView when it fills them.
	 */
	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void setListener() {}

	@Override
	protected void onClickEvent(View view) {}

	@Override
	public void recycle() {
		
	}
}
