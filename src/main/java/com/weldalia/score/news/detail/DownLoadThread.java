/*
 * Fetches the resource at mPath into mDir under a derived file name via
 * NetworkManager.getResourceDown, and reports to the handler: what 0 with the progress value in
 * arg1, 1 when the saved file exists, and -1 when no result path came back.
 */
package com.weldalia.score.news.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldalia.score.constants.Constants;
import com.weldalia.score.net.HttpResult;
import com.weldalia.score.net.NetworkManager;
import com.weldalia.score.utils.DownLoadFileInterface;

import java.io.File;

public class DownLoadThread implements Runnable {

	private Context mContext;
	private Handler mHandler;
	private String mPath;
	private String mDir;
	private String mIconname;
	public DownLoadThread(final Context context, final Handler handler, final String path, final String dir) {
		this.mContext = context;
		this.mHandler = handler;
		this.mPath = path;
		this.mDir = dir;
		// The name is the URL's last segment with .jpg and .png replaced by Constants.SUFFIX, e.g.
		// ".../pics/team.png" becomes "team" plus that suffix.
		mIconname = mPath.substring(mPath.lastIndexOf("/") + 1);
		mIconname = mIconname.replace(".jpg", Constants.SUFFIX);
		mIconname = mIconname.replace(".png", Constants.SUFFIX);
	}
	
	@Override
	public void run() {
		HttpResult hr = NetworkManager.getResourceDown(mContext, mPath, mDir+mIconname, new DownLoadFileInterface() {
			@Override
			public void OnInputStream(final int value) {
				// Only progress values divisible by 5, such as 0, 5 and 10, are posted.
				if(value % 5 == 0) {
					final Message msg = new Message();
					msg.arg1 = value;
					msg.what = 0;
					mHandler.sendMessage(msg);
				}
			}
		});
		
		// A result path whose file does not exist posts no message.
		if(hr.result != null) {
			File file = new File(hr.result);
			if(file.exists()) {
				mHandler.sendEmptyMessage(1);
			}
		}else {
			mHandler.sendEmptyMessage(-1);
		}
	}

}
