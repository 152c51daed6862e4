/*
 * Static helpers that make the app's HTTP requests through HttpURLConnection and the Apache
 * HttpClient, returning HttpResult objects that carry a status code and body text. The
 * string-parameter request path first looks in a CacheDao store keyed by the URL-encoded url plus
 * parameters. It serves the cached JSON when the caller asks for it or when NetworkUtil reports no
 * network, and it stores each successful body back into the cache. Each HttpURLConnection-based
 * method gets its connection from getHttpConnection, which applies carrier gateway handling, the
 * Accept header, timeouts and the request method. Downloads stream to a file, a Bitmap or a
 * returned InputStream, and uploadFile sends multipart form data with the user's uid and token.
 */
package com.android.zipingfang.app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.android.zipingfang.app.callback.DownLoadFileInterface;
import com.android.zipingfang.app.dao.CacheDao;
import com.android.zipingfang.app.util.FileUtils;
import com.android.zipingfang.app.util.MyLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * NetworkManager: http requests
 */
public final class NetworkManager {

    private static final String TAG = NetworkManager.class.getSimpleName();
    /**
     * 连接超时
     */
    private static int connectTimeout = 15000;
    /**
     * 读取数据超时
     */
    private static int readTimeout = 30000;
    /**
     * Charset for form-encoding the parameters in httpRequest, used both for the POST body and for
     * the GET query string.
     */
    private static final String CHARSET = "UTF-8";
    /**
     * 请求方式GET
     */
    private static final String REQUEST_METHOD_GET = "GET";
    /**
     * 请求方式Post
     */
    private static final String REQUEST_METHOD_POST = "POST";
    /**
     * accept header
     */
    private static final String ACCEPT_CONTENT = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8";
    public static String mStrSidTempXml = "";
    private static final String HTTP = "http://";
    public static String INIT_URL = "";
    public static HashMap<String, String> INIT_PAREMETERS = new HashMap<String, String>();
    /**
     * cdma gateway
     */
    private static final String NET_GATEWAI_CDMA = "10.0.0.200";
    /**
     * gsm gateway
     */
    private static final String NET_GATEWAI_GSM = "10.0.0.172";

    /**
     * 发送POST请求到Url
     *
     */
    public static HttpResult post(Context mContext, String strParameter, String url, boolean isReadCache) {
        // Thin wrapper: strParameter is sent unchanged as the POST body, so it must already be
        // form-encoded, for example "a=1&b=2".
        HttpResult result = null;
        result = request(mContext, url, strParameter, REQUEST_METHOD_POST, isReadCache);
        return result;
    }

    /**
     * 发送GET请求
     *
     */
    public static HttpResult get(Context mContext, String strParameter, String url, boolean isReadCache) {
        return request(mContext, url, strParameter, REQUEST_METHOD_GET, isReadCache);
    }

    /**
     * 发送POST请求到Url
     *
     */
    public static HttpResult post(Context mContext, HashMap<String, String> params, String url, boolean isReadCache) {
        // Values are URL-encoded and a null value becomes empty, but keys are not encoded. Each
        // pair gets a leading '&', so {a=1, b="x y"} gives "&a=1&b=x+y" in HashMap iteration
        // order; this string is then the POST body and part of the cache key.
        String strParameter = null;
        StringBuilder strBuilder = new StringBuilder();
        for (String key : params.keySet()) {
            strBuilder.append("&").append(key).append("=").append(URLEncoder.encode(params.get(key) == null ? "" : params.get(key)));
        }

        strParameter = strBuilder == null ? "" : strBuilder.toString();
        HttpResult result = null;
        result = request(mContext, url, strParameter, REQUEST_METHOD_POST, isReadCache);
        return result;
    }

    /**
     * 发送GET请求
     */
    public static HttpResult get(Context mContext, HashMap<String, String> params, String url) {
        // Delegates to httpRequest, which never touches the cache and returns null when no
        // connection could be created.
        return httpRequest(mContext, params, url, REQUEST_METHOD_GET);
    }

    /**
     * 请求网络, 无网络或允许时读取缓存
     */
    private static HttpResult request(Context mContext, String url, String strParameter, String requestType, boolean isReadCache) {
        long mTime_diff = System.currentTimeMillis();
        HttpResult httpResult = new HttpResult();

        // The lookup happens before the network check. Because the key is url plus strParameter, a
        // GET and a POST with the same url and parameters share one entry. An empty string is
        // treated as a miss.
        String cacheJson = CacheDao.getInstance(mContext).getJson(URLEncoder.encode(url + strParameter));

        // With no network the cache is forced on, so callers get stored data instead of a failure
        // when an entry exists; with no entry the request is still attempted.
        if (!NetworkUtil.isHasNetWork(mContext)) {
            isReadCache = true;
        }

        // A cache hit reports statusCode 200 even though no request was made.
        if (!"".equals(cacheJson) && isReadCache) {
            httpResult.statusCode = 200;
            httpResult.result = cacheJson;
            MyLog.e(TAG, "缓存-->" + cacheJson);


        } else {
            HttpURLConnection con = null;

            MyLog.e(TAG, "传参-->" + url + strParameter);
            try {
                // GET carries the parameters in the URL; POST opens the bare url and writes them
                // as the body below.
                if (requestType.equals(REQUEST_METHOD_GET)) {
                    con = getHttpConnection(mContext, url + strParameter, requestType);
                } else if (requestType.equals(REQUEST_METHOD_POST)) {
                    con = getHttpConnection(mContext, url, requestType);
                }
                // A null connection means getHttpConnection failed, so callers of post and get
                // must handle a null HttpResult; the finally block still runs with null.
                if (con == null) {
                    return null;
                }

                if (requestType.equals(REQUEST_METHOD_POST)) {
                    // getHttpConnection has already set this method and enabled output for POST,
                    // so getOutputStream works here.
                    con.setRequestMethod(REQUEST_METHOD_POST);
                    BufferedOutputStream out = new BufferedOutputStream(con.getOutputStream());
                    if (strParameter != null) {
                        out.write(strParameter.getBytes());
                    }
                    out.flush();
                    out.close();
                }

                // For GET this call is what sends the request; for POST it sends the body already
                // written above.
                httpResult.statusCode = con.getResponseCode();
                MyLog.e(TAG, "链接状态码"+httpResult.statusCode);

                // Only a 200, 206 or 304 body is read and cached. For other codes result is not
                // set and any earlier cache entry for the key is left in place.
                if (ResponseCodeIsOk(httpResult.statusCode)) {

                    httpResult.result = convertStreamToString(con.getInputStream());
                    CacheDao.getInstance(mContext).insertJson(URLEncoder.encode(url + strParameter), httpResult.result);
                    MyLog.e(TAG, "返回json" + httpResult.result);
                }
            } catch (IOException e) {
                // On an I/O failure the exception message becomes the result, and statusCode keeps
                // whatever it held when the exception was thrown.
                MyLog.e(TAG, "Error while request " + url + "," + e.getCause());
                httpResult.result = e.getLocalizedMessage();
            } finally {
                connectClose(con);
            }
        }
        mTime_diff = System.currentTimeMillis() - mTime_diff;
        MyLog.d(TAG, "耗时-->" + mTime_diff + "毫秒");
        return httpResult;
    }

    /**
     * Downloads picUrl to path through FileUtils.createFile, which also gets the content length
     * and downLoadFileInterface for progress reporting. On success result holds path. Every
     * failure leaves result unset, and an exception sets statusCode to 0.
     */
    public static HttpResult getResourceDown(Context ctx, String picUrl, String path,
                                             DownLoadFileInterface downLoadFileInterface) {
        HttpURLConnection con = null;
        HttpResult httpResult = new HttpResult();
        try {
            // An empty URL returns at once without opening a connection.
            if (TextUtils.isEmpty(picUrl)) {
                return httpResult;
            }

            con = getHttpConnection(ctx, picUrl, REQUEST_METHOD_GET);

            if (con == null) {
                return httpResult;
            }
            httpResult.statusCode = con.getResponseCode();
            if (!ResponseCodeIsOk(httpResult.statusCode)) {
                con.disconnect();
                return httpResult;
            }
            InputStream is = con.getInputStream();
            // getContentLength returns -1 when the server gives no length. Only exactly 0 aborts,
            // so an unknown length proceeds and -1 is passed to createFile.
            int totalInputStream = con.getContentLength();
            if (is == null || totalInputStream == 0) {
                con.disconnect();
                return httpResult;
            }

            File file = new File(path);

            // When createFile reports failure, any partly written file at path is deleted so no
            // truncated file is left behind.
            if (!FileUtils.createFile(file, is, downLoadFileInterface, totalInputStream)) {
                if (FileUtils.exists(file)) {
                    file.delete();
                }
                con.disconnect();
                return httpResult;
            }

            // The stream is closed only on this success path; the failure paths rely on
            // disconnect.
            is.close();

            httpResult.result = path;
            return httpResult;
        } catch (Exception ex) {
            ex.printStackTrace();
            httpResult.statusCode = 0;

            return httpResult;
        } finally {
            connectClose(con);
        }
    }

    /**
     * 下载图像
     *
     */
    public static Bitmap downloadImage(Context mContext, String url) {
        // Returns null on any failure: no connection, a code outside 200/206/304, an I/O error, or
        // data BitmapFactory cannot decode.
        long mTime_diff = System.currentTimeMillis();

        HttpURLConnection con = null;
        InputStream is = null;
        Bitmap bm = null;
        try {
            // A null connection yields no response code, so nothing is decoded.
            con = getHttpConnection(mContext, url, REQUEST_METHOD_GET);
            int code = con != null ? con.getResponseCode() : 0;
            if (ResponseCodeIsOk(code)) {
                is = con.getInputStream();
                bm = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            MyLog.e(TAG, "Error while request " + url + "," + e.getCause());
        } finally {
            // Runs on every path, including when decoding was never reached.
            connectClose(con);
            inputStreamclose(is);
        }
        mTime_diff = System.currentTimeMillis() - mTime_diff;
        MyLog.d(TAG, "httpRequest-->" + mTime_diff);
        return bm;
    }

    /**
     * 下载文件
     */
    public static InputStream downloadFile(Context mContext, String url, String localPath) {
        // Returns the response body stream unread, or null on failure, and the caller must read
        // and close it. The logged time covers only connecting and receiving headers.
        long mTime_diff = System.currentTimeMillis();

        HttpURLConnection con = null;
        InputStream is = null;
        try {
            con = getHttpConnection(mContext, url, REQUEST_METHOD_GET);
            int code = con != null ? con.getResponseCode() : 0;
            if (ResponseCodeIsOk(code)) {
                is = con.getInputStream();
            }
        } catch (IOException e) {
            MyLog.e(TAG, "Error while request " + url + "," + e.getCause());
        } finally {
            // The connection stays open while the caller reads the returned stream.
            if (is == null) {
                connectClose(con);
            }
        }
        mTime_diff = System.currentTimeMillis() - mTime_diff;
        MyLog.d(TAG, "httpRequest-->" + mTime_diff);
        return is;
    }

    /**
     * 请求网络
     */
    @SuppressWarnings("deprecation")
    public static HttpResult httpClientPost(Context mContext, HashMap<String, String> params, String url) {
        // Uses Apache DefaultHttpClient instead of getHttpConnection, so the gateway handling,
        // Accept header and timeouts of this class do not apply, and there is no caching. Only a
        // 200 body is read, unlike ResponseCodeIsOk, which also accepts 206 and 304.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        HttpResult httpResult = new HttpResult();

        List<BasicNameValuePair> p_params = new ArrayList<BasicNameValuePair>();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();
                // Values are passed as given; the form entity encodes them.
                p_params.add(new BasicNameValuePair(key, params.get(key)));
            }
        }
        try {
            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(p_params, "utf-8"); // 将请求参数和url进行encoding
            httpPost.setEntity(p_entity);
            HttpResponse response = client.execute(httpPost);
            httpResult.statusCode = response.getStatusLine().getStatusCode();
            if (httpResult.statusCode == 200) {
                httpResult.result = convertStreamToString(response.getEntity().getContent());
            }
        } catch (IllegalStateException e) {
            // ClientProtocolException is an IOException, so protocol errors from execute land in
            // the next catch; both handlers put the exception message into result.
            httpResult.result = e.getLocalizedMessage();
        } catch (IOException e) {
            httpResult.result = e.getLocalizedMessage();
        }
        return httpResult;
    }

    /**
     * 请求网络
     */
    @SuppressWarnings({"deprecation"})
    public static HttpResult httpClientGet(Context mContext, HashMap<String, String> params, String url) {
        // Like httpClientPost, this bypasses getHttpConnection and the cache, and it reads a body
        // only for status 200.
        org.apache.http.client.HttpClient client = new DefaultHttpClient();
        HttpResult httpResult = new HttpResult();
        StringBuilder paras = new StringBuilder();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();
                paras.append(key + "=" + URLEncoder.encode(params.get(key))).append("&");
            }
        }


        HttpGet httpGet;
        // An existing '?' means a query is already present, so the new pairs are joined with '&'
        // instead.
        if (url.lastIndexOf("?") == -1) {
            httpGet = new HttpGet(url + "?" + paras.toString()); // 得到HttpGet对象
        } else {
            httpGet = new HttpGet(url + "&" + paras.toString());
        }
        try {
            // 发送请求
            HttpResponse res = client.execute(httpGet);
            // 检查是够请求成功
            httpResult.statusCode = res.getStatusLine().getStatusCode();
            if (httpResult.statusCode == 200) {
                httpResult.result = convertStreamToString(res.getEntity().getContent());
            }
        } catch (IllegalStateException e) {
            httpResult.result = e.getLocalizedMessage();
        } catch (IOException e) {
            httpResult.result = e.getLocalizedMessage();
        }
        return httpResult;
    }

    /**
     * 请求网络
     */
    @SuppressWarnings("deprecation")
    private static HttpResult httpRequest(Context mContext, HashMap<String, String> params, String url, String requestMethod) {
        // params must be non-null because keySet is called directly. The resulting
        // NullPointerException is not an IOException, so it escapes this method.
        HttpURLConnection con = null;
        HttpResult httpResult = new HttpResult();
        try {
            List<BasicNameValuePair> p_params = new ArrayList<BasicNameValuePair>();
            Set<String> keys = params.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();
                p_params.add(new BasicNameValuePair(key, params.get(key)));
            }

            MyLog.i("httprequest post", "============>" + url + p_params);
            // Built for both methods; it is written out only for POST, while GET reuses p_params
            // for the query string.
            final UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(p_params, CHARSET); // 将请求参数去encoding
            String requestUrl = url;
            if (requestMethod.equals(REQUEST_METHOD_GET) && !p_params.isEmpty()) {
                requestUrl = url + (url.indexOf("?") == -1 ? "?" : "&") + URLEncodedUtils.format(p_params, CHARSET);
            }
            con = getHttpConnection(mContext, requestUrl, requestMethod);
            if (con == null) {
                // The return happens inside try, so the finally block still runs connectClose with
                // null.
                return null;
            }

            // Only POST writes the form body. For GET the parameters are sent in the query string
            // built above.
            if (requestMethod.equals(REQUEST_METHOD_POST)) {
                BufferedOutputStream out = new BufferedOutputStream(con.getOutputStream());
                // Writes the same form encoding that URLEncodedUtils.format produces for GET.
                p_entity.writeTo(out);
                out.flush();
                out.close();
            }

            httpResult.statusCode = con.getResponseCode();
            MyLog.d("httpRequest", "=====================con====================" + httpResult.statusCode);

            if (ResponseCodeIsOk(httpResult.statusCode)) {
                httpResult.result = convertStreamToString(con.getInputStream());
                MyLog.d("httprequest true", "============>" + httpResult.result);
            }
        } catch (IOException e) {
            Log.e(TAG, "Error while request " + url, e.getCause());
            httpResult.result = e.getLocalizedMessage();
        } finally {
            connectClose(con);
        }
        return httpResult;
    }

    /**
     * 获取可用链接
     *
     */
    public static HttpURLConnection getHttpConnection(Context mContext, String strUrl, String requestType) {
        // Returns null when the connection cannot be opened. Every exception is caught and logged.
        // If an exception is thrown after openConnection succeeds, the partly configured
        // connection is still returned.
        HttpURLConnection con = null;
        String wapProxy = NetworkUtil.getWapProxyAddr(mContext);
        int wapPort = NetworkUtil.getWapProxyPort(mContext);
        try {

            // The proxy branch is picked by exact string match on the carrier proxy address. Any
            // other non-empty proxy opens the connection the same way as when no proxy is set.
            if (!TextUtils.isEmpty(wapProxy)) {
                // Goes through the gateway as a standard HTTP proxy on the port NetworkUtil
                // reports.
                if (wapProxy.equals(NET_GATEWAI_CDMA)) {
                    InetSocketAddress mSocketAddress = new InetSocketAddress(wapProxy, wapPort);
                    if (mSocketAddress != null) {
                        Proxy proxy = new Proxy(Proxy.Type.HTTP, mSocketAddress);
                        URL mURL = new URL(strUrl);
                        con = (HttpURLConnection) mURL.openConnection(proxy);
                    }
                } else if (wapProxy.equals(NET_GATEWAI_GSM)) {
                    // 经网关转发, 原主机放入 X-Online-Host
                    String gsm_url = "http://" + wapProxy;
                    String openurl = strUrl.replace("http://", "");
                    int tag_host;
                    if (openurl.indexOf("/") == -1)
                        tag_host = openurl.length();
                    else
                        tag_host = openurl.indexOf("/");

                    final String requesturl = openurl.substring(tag_host);
                    final String Host = openurl.substring(0, tag_host);
                    gsm_url = gsm_url + requesturl;

                    URL mURL = new URL(gsm_url);
                    con = (HttpURLConnection) mURL.openConnection();
                    con.setRequestProperty("X-Online-Host", Host);
                } else {
                    URL mURL = new URL(strUrl);
                    con = (HttpURLConnection) mURL.openConnection();
                }
            } else {
                URL mURL = new URL(strUrl);
                con = (HttpURLConnection) mURL.openConnection();
            }
            // Reached after every branch, so all connections share these headers and timeouts,
            // which come from the static fields in milliseconds.
            con.setRequestProperty("Accept", ACCEPT_CONTENT);
            con.setConnectTimeout(connectTimeout);
            con.setReadTimeout(readTimeout);
            con.setInstanceFollowRedirects(true);
            // Caches are turned off only for GET. POST instead enables output, which the callers
            // need before calling getOutputStream.
            if (requestType.equals(REQUEST_METHOD_GET)) {
                con.setUseCaches(false);
            } else if (requestType.equals(REQUEST_METHOD_POST)) {
                con.setDoOutput(true);
            }
            con.setDoInput(true);
            con.setRequestMethod(requestType);
        } catch (Exception e) {
            MyLog.e(TAG, e.getLocalizedMessage());
        }
        return con;
    }

    /**
     * 检查是够响应成功
     */
    private static boolean ResponseCodeIsOk(int code) {
        // 206 and 304 count as success, so every caller treats their bodies the same way as a full
        // 200 body.
        if (code == 200 || code == 304 || code == 206) {
            return true;
        }
        return false;
    }

    /**
     * 将一个InputStream转换成一个字符串
     */
    private static String convertStreamToString(InputStream is) {
        // Lines are joined with no separator, so line breaks are dropped and "a\nb" becomes "ab".
        // InputStreamReader uses the default charset. A null stream gives "", and a read error
        // returns the text read so far.
        String result = null;
        if (is != null) {
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = null;
            String line;
            try {
                sb = new StringBuilder();
                while ((line = mBufferedReader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while convert stream " + is, e.getCause());
            } finally {
                // Both the raw stream and the reader wrapping it are closed. Closing the stream
                // first is harmless because each close is guarded and errors are only logged.
                inputStreamclose(is);
                bufferedReaderClose(mBufferedReader);
            }
            if (sb != null) {
                result = sb.toString();
            } else {
                result = "";
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * 关闭输入流
     */
    private static void bufferedReaderClose(BufferedReader in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            MyLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * 关闭输入流
     */
    private static void inputStreamclose(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Error while close InputStream " + in, e.getCause());
        }
    }

    /**
     * 断开链接
     */
    private static void connectClose(HttpURLConnection con) {
        // Null-tolerant so it can run from finally blocks when connection setup failed.
        if (con != null) {
            con.disconnect();
        }
    }

    /**
     * Sends a multipart POST through DefaultHttpClient with parts uid and token from User for this
     * context, type, and the file under fileKey. type is the text after the last '.' of the
     * absolute path, so "/sdcard/a.jpg" gives "jpg". With no '.', lastIndexOf returns -1 and the
     * whole path is used. Unlike the other methods, exceptions propagate to the caller.
     */
    public static HttpResult uploadFile(Context mContext, String url, String fileKey, File file)
            throws JSONException, ClientProtocolException, IOException {
        HttpPost mPost = new HttpPost(url);
        org.apache.http.client.HttpClient client = new DefaultHttpClient();
        HttpResult httpResult = new HttpResult();

        MultipartEntity mpEntity = new MultipartEntity(); // 文件传输

        MyLog.e("上传文件", "=========>" + url + "uid=" + User.getInstance(mContext).getUid() + "   type=" +
                file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1));

        ContentBody cbFile = new FileBody(file, "application/octet-stream");
        mpEntity.addPart("uid", new StringBody(User.getInstance(mContext).getUid()));
        mpEntity.addPart("token", new StringBody(User.getInstance(mContext).getToken()));
        mpEntity.addPart("type", new StringBody(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1)));
        mpEntity.addPart(fileKey, cbFile);
        mPost.setEntity(mpEntity);
        HttpResponse httpResponse = client.execute(mPost);
        httpResult.statusCode = httpResponse.getStatusLine().getStatusCode();
        MyLog.e("上传状态", "=========>" + httpResult.statusCode);
        // Only a 200 response reads the body; for any other code result stays unset while
        // statusCode is still reported.
        if (httpResult.statusCode == 200) {
            InputStream mInputStream = httpResponse.getEntity().getContent();
            httpResult.result = convertStreamToString(mInputStream);
            MyLog.e("上传文件返回值", "=========>" + httpResult.result);
        }
        return httpResult;
    }
}
