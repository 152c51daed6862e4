/*
 * Receives three broadcast actions from the Baidu push service. A message broadcast only logs the
 * message text. A receive broadcast logs the method, the error code and the content bytes as a
 * string. A notification click parses the custom-content JSON and opens MainActivity with a key
 * and value taken from it.
 */
package com.weldalia.score.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.weldalia.score.utils.MyLog;
import com.weldalia.score.view.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver{
    /** TAG to Log */
    public static final String TAG = "百度接收";
    AlertDialog.Builder builder;

    @Override
    public void onReceive(Context context, Intent intent) {
    	MyLog.e("百度新消息", "==============>");
    	Log.e("百度接收", "EXTRA_EXTRA = " + intent.getStringExtra("extra_extra_custom_content"));
    	if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
            String message = intent.getExtras().getString("message_string");
            Log.e(TAG, "onMessage: " + message);
            Log.e("百度接收", "EXTRA_EXTRA = " + intent.getStringExtra("extra_extra_custom_content"));
            
            MyLog.e("新的消息1", "===========>" + message);

        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
            String method = intent.getStringExtra("method");
            // The extra is read as an int with 0 as the default when it is absent.
            int result = intent.getIntExtra("error_msg", 0);
            byte[] content = intent.getByteArrayExtra("content");

            String toastString = "";

            if (content != null) {
                // The bytes are decoded with the platform's default charset.
                toastString = new String(content);
            }
            Log.d(TAG, "onMessage: method : " + method);
            Log.d(TAG, "onMessage: result : " + result);
            Log.d(TAG, "onMessage: content : " + toastString);

        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
        	Log.e("百度接收", "自定义内容 = " + intent.getStringExtra("extra_extra_custom_content"));
        	String str = intent.getStringExtra("extra_extra_custom_content");
        	Intent i = new Intent();
        	// Needed because the activity is started from a receiver context, which has no task of
        	// its own.
        	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	// When the custom content is null or empty, no activity is started.
        	if (str != null && !"".equals(str)) {
				// 解析自定义内容
				JSONObject jsonxx = null;
				try {
					jsonxx = new JSONObject(str);    
					i.setClass(context, MainActivity.class);
					// The key is whichever key the iterator returns first. For {"news":"12"}, key
					// is "news" and value is "12".
					i.putExtra("key", jsonxx.keys().next().toString());
					// A missing "news" field throws here and skips startActivity, leaving only the
					// stack trace.
					i.putExtra("value", jsonxx.getString("news"));
					context.startActivity(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
    }
}
