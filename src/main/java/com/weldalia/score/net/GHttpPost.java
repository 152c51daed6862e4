/*
 * Sends POST requests to Constants.HOST with an action query and returns the response body as a
 * string. Most methods put the whole query in the URL and post an empty body through a new
 * DefaultHttpClient with 10-second connect and read timeouts. They return the body only on HTTP
 * 200; any other status, or a caught exception, gives null. geimgdate instead sends a Base64 image
 * with the user's uid and token as a form body. Every call blocks, so callers must run it off the
 * Android main thread.
 */
package com.weldalia.score.net;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.weldalia.score.entity.User;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class GHttpPost {
	private  AsyncHttpClient httpClient;
	private  AsyncHttpResponseHandler asynHandler;
    /**
     * Ends with "?" so each method appends "action=..." directly, e.g. HOST +
     * "?action=getfullyearschedule&leagueid=" + all.
     */
    private static  String url=com.weldalia.score.constants.Constants.HOST + "?";
    private  String host;
	
	/**
	 * With a null file nothing is posted; otherwise the image goes in as a stream of its Base64
	 * text, beside uid and token, and any error is only printed.
	 */
	public void post(Context context, String actionParams, File file)
			throws FileNotFoundException {
		RequestParams params = new RequestParams();
		params.put("uid", User.getInstance(context).getUid());
		params.put("token", User.getInstance(context).getToken());

		if (file != null) {

			try {
				params.put("postuserphoto",new ByteArrayInputStream(Base64.encodeToString(getimgdata(file), Base64.DEFAULT).getBytes()));
				httpClient.post(host, params, asynHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		
	}
	/**
	 * 
	 * @param file流
	 * @return 返回壹个byte数组
	 * @throws Exception
	 */
  public   static byte[] getimgdata(File file)  throws Exception  {
      // Reads the whole file into memory in 8 KB chunks; a 20,000-byte file typically takes reads
      // of 8192, 8192 and 3616 bytes before read returns -1.
      InputStream in=   new   FileInputStream(file);
      byte [] b= new   byte [ 1024 * 8 ];
      ByteArrayOutputStream bos =   new  ByteArrayOutputStream();
      int  len;
       while ((len = in.read(b)) != - 1 ) {
          bos.write(b, 0 , len);
      }
      in.close();
      bos.close();
      byte [] bytes = bos.toByteArray();
      return bytes;
  }
  /**
   * 
   * @param context当前上下文
   * @param b图片文件流
   * @return 返回一个string类型表示成功与否
   */
 @SuppressWarnings("deprecation")
public static  String geimgdate(Context context,File b){
	 // Gives null on a non-200 status or on any exception, including a missing file, since
	 // everything in the try is caught.
	 String requestUrl = url + "action=postuserphoto";
	  String line=null;
	 try {  
		   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		   // Base64.DEFAULT wraps lines every 76 characters; UrlEncodedFormEntity percent-encodes
		   // those line breaks along with +, / and =.
		   nameValuePairs.add(new BasicNameValuePair("postuserphoto", Base64.encodeToString(getimgdata(b), Base64.DEFAULT)));
		   Log.e("图片流", Base64.encodeToString(getimgdata(b), Base64.DEFAULT));
		   nameValuePairs.add(new BasicNameValuePair("uid", User.getInstance(context).getUid()));
		   nameValuePairs.add(new BasicNameValuePair("token", User.getInstance(context).getToken()));
			HttpClient httpclient=new DefaultHttpClient();
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
			HttpPost httppost=new HttpPost(requestUrl);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response=httpclient.execute(httppost);
			Log.e("请求的url", requestUrl);
			// Only an exact 200 reads the body; any other status leaves line null.
			if(response.getStatusLine().getStatusCode() == 200) {
			    
			    line=EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return line;
  }
 /**
   * 获得赛季赛程联赛
  * @param context上下文
  * @param all 联赛
  * @param month 赛季
  * @return
  */
 public String getIsGame(Context context ,String all,String month){
	  // leagueid and startyear are appended as they are, so callers must pass values that are
	  // already URL-safe.
	  String requestUrl = url+"action=getscheduleupdatestatus&leagueid="+all+"&startyear="+month;
	return doPost(context, requestUrl);
	
 }
 /**
  * 访问POST请求，获得数据
  * @param context上下文
  * @param url请求地址
  * @return
  */
public String  doPost(Context context,String url){
	String line=null;
	HttpClient httpclient=new DefaultHttpClient();
	httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
	httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
	HttpPost httppost=new HttpPost(url);
	try {
		// Only ClientProtocolException and IOException are caught here and yield null; runtime
		// exceptions reach the caller.
		HttpResponse response=httpclient.execute(httppost);
		if(response.getStatusLine().getStatusCode() == 200) {
		    line=EntityUtils.toString(response.getEntity());
		}
		Log.e("GhttpPost", "是否是最新联赛"+line);
	} catch (ClientProtocolException e) {
	} catch (IOException e) {
	}
	
	return line;
}
/**
 * 获得全年赛程
 * @param context上下文
 * @param all联赛id
 * @return
 */
public String getAllGame(Context context,String all){
	// Repeats doPost's steps inline for the full-year schedule URL, with the same timeouts and
	// null results.
	String requestUrl = url+"action=getfullyearschedule&leagueid="+all;
	String line =null;
	HttpClient httpclient=new DefaultHttpClient();
	httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
	httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
	HttpPost httppost=new HttpPost(requestUrl);
	try {
		HttpResponse response=httpclient.execute(httppost);
		if(response.getStatusLine().getStatusCode() == 200) {
		    line=EntityUtils.toString(response.getEntity());
		}
		Log.e("GhttpPost", "是否是最新联赛"+line);
	} catch (ClientProtocolException e) {
	} catch (IOException e) {
	}
	
	return line;
	
}

/**
 * 获得已关注的球队
 * @param con上下文
 * @return
 */
public  String  getAddTeam(Context con){
	// Sends only the uid from the User singleton in the URL, with no token.
	String requestUrl = url+"action=getmycommunity&uid="+User.getInstance(con).getUid();
	String line=null;
	HttpClient httpclient=new DefaultHttpClient();
	httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
	httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
	HttpPost httppost=new HttpPost(requestUrl);
	try {
		HttpResponse response=httpclient.execute(httppost);
		if(response.getStatusLine().getStatusCode() == 200) {
		    line=EntityUtils.toString(response.getEntity());
		}
	} catch (ClientProtocolException e) {
	} catch (IOException e) {
	}
	
	return line;
 
}

}
