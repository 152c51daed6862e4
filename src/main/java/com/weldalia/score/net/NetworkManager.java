/*
 * Static HTTP helpers for an Android app. They send GET and POST requests, download files and
 * images, post forms through Apache HttpClient, and upload files. The HttpURLConnection paths,
 * except uploadFile2, open their connection through getHttpConnection. That method chooses a
 * direct connection or a carrier WAP gateway route and applies the shared timeouts and Accept
 * header. Responses are turned into text by convertStreamToString and accepted or rejected by
 * ResponseCodeIsOk. The string-parameter request path also reads and writes a CacheDao cache. That
 * cache is keyed by the URL-encoded url plus parameters and stores URL-encoded bodies. Each call
 * returns an HttpResult carrying statusCode and result, or null in the cases noted below.
 */
package com.weldalia.score.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.weldalia.score.database.CacheDao;
import com.weldalia.score.entity.User;
import com.weldalia.score.utils.DownLoadFileInterface;
import com.weldalia.score.utils.FileUtils;
import com.weldalia.score.utils.MyLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * Every member is static, so callers use the class directly and all of them share the timeouts and
 * public fields below.
 */
public final class NetworkManager {

    private final static String TAG = NetworkManager.class.getSimpleName();

    private static final String HTTP = "http://";
    /**
     * Charset name handed to UrlEncodedFormEntity in httpRequest; httpClientPost passes its own
     * "utf-8" literal instead.
     */
    private static final String CHARSET = "UTF_8";

    /**
     * getHttpConnection compares the device's WAP proxy address against these two gateways; the
     * first gets an explicit HTTP Proxy, the second gets the URL rewritten onto the gateway with
     * an X-Online-Host header.
     */
    private static final String NET_GATEWAI_CDMA = "10.0.0.200";
    private static final String NET_GATEWAI_GSM = "10.0.0.172";

    private static final String REQUEST_METHOD_POST = "POST";
    private static final String REQUEST_METHOD_GET = "GET";

    /**
     * for http
     */
    private final static String ACCEPT_CONTENT = "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8";

    /**
     * connectTimeout
     */
    private static int connectTimeout = 15000;

    /**
     * readTimeout
     */
    private static int readTimeout = 30000;

    /**
     * mStrSidTempXml SessionId
     */
    public static String mStrSidTempXml = "";
    /**
     * INIT_URL url
     */
    public static String INIT_URL = "";

    /**
     * INIT_PAREMETERS PAREMETERS
     */
    public static HashMap<String, String> INIT_PAREMETERS = new HashMap<String, String>();

    /**
     * httpRequest Post method
     *
     * @param parameters post parameters
     * @param url        url
     * @return HttpResult json string
     */
    public static HttpResult post(Context context, String parameters, String url, boolean isReadCache) {
        // The string is written unchanged as the POST body; with isReadCache true, a non-empty
        // cached body for the same url and parameters is returned without touching the network.
        HttpResult result = request(context, parameters, url, REQUEST_METHOD_POST, isReadCache);
        return result;
    }

    /**
     * httpRequest Get method
     *
     * @param parameters query appended to the url
     * @param url        url
     * @return HttpResult json string
     */
    public static HttpResult get(Context context, String parameters, String url, boolean isReadCache) {
        return request(context, parameters, url, REQUEST_METHOD_GET, isReadCache);
    }

    /**
     * httpRequest Post method
     *
     * @param parameters post parameters
     * @param url        url
     * @return HttpResult json string
     */
    public static HttpResult post(Context context, HashMap<String, String> parameters, String url, boolean isReadCache) {
        // Builds "&key=value" for every entry, leading "&" included, encoding values but not keys
        // and sending null values as empty strings; {a:"x y"} gives "&a=x+y".
        StringBuilder sb = new StringBuilder();
        for (String key : parameters.keySet()) {
            sb.append("&").append(key).append("=")
                    .append(URLEncoder.encode(parameters.get(key) == null ? "" : parameters.get(key)));
        }
        HttpResult result = request(context, sb == null ? "" : sb.toString(), url, REQUEST_METHOD_POST, isReadCache);
        return result;
    }

    /**
     * httpRequest Get method
     *
     * @param parameters request parameters
     * @param url        url
     * @return HttpResult json string
     */
    public static HttpResult get(Context context, HashMap<String, String> parameters, String url) {
        // Unlike the string overload, this goes through httpRequest, so it neither reads nor
        // writes the cache.
        return httpRequest(context, parameters, url, REQUEST_METHOD_GET);
    }

    /**
     * http request
     *
     * @param parameters post parameter or query
     * @param url        the request url
     * @param method     POST or GET
     * @return json string
     */
    private static HttpResult request(Context cxt, String parameters, String url, String method, boolean needCache) {
        // Start time, subtracted at the end to log how long the call took, cache hits included.
        long mTime_diff = System.currentTimeMillis();
        HttpResult httpResult = new HttpResult();
        // get cache
        String json = URLDecoder.decode(CacheDao.getInstance(cxt).getJson(URLEncoder.encode(url + parameters)));
        MyLog.e(TAG, "url" + url+  parameters);
        // according network state
        if (!NetworkUtil.isHasNetWork(cxt)) {
            // With no network, the cache is preferred even if the caller did not ask for it; an
            // empty cache still falls through to a network attempt.
            needCache = true;
        }
        // A cache hit needs both a non-empty stored body and needCache; the result is then
        // reported as status 200.
        if (!"".equals(json) && needCache) {
            httpResult.statusCode = 200;
            httpResult.result = json;
            MyLog.e(TAG, "缓存-->" + json);
        } else {
            HttpURLConnection conn = null;
            MyLog.e(TAG, "传参-->" +url + parameters);
            try {
                // GET puts the parameters in the URL, while POST opens the bare url and sends the
                // parameters as the body.
                if (method.equals(REQUEST_METHOD_GET)) {
                    conn = getHttpConnection(cxt, url + parameters, method);
                } else if (method.equals(REQUEST_METHOD_POST)) {
                    conn = getHttpConnection(cxt, url, method);
                }
                // Callers receive null, not an HttpResult, when no connection could be made or the
                // method is neither GET nor POST.
                if (conn == null) {
                    return null;
                }
                // post data
                if (method.equals(REQUEST_METHOD_POST)) {
                    conn.setRequestMethod(REQUEST_METHOD_POST);
                    BufferedOutputStream output = new BufferedOutputStream(conn.getOutputStream());
                    if (parameters != null) {
                        // String.getBytes() uses the platform default charset, which is UTF-8 on
                        // Android.
                        output.write(parameters.getBytes());
                    }
                    output.flush();
                    output.close();
                }

                // result
                httpResult.statusCode = conn.getResponseCode();
                // Only 200, 304 and 206 responses are read; otherwise result is left untouched
                // while statusCode holds the server's code.
                if (ResponseCodeIsOk(httpResult.statusCode)) {
                    // 返回。缓存処理
                    httpResult.result = convertStreamToString(conn.getInputStream());
                    // Every successful network body is cached, even when needCache was false, so
                    // later cached reads see the newest data.
                    CacheDao.getInstance(cxt).insertJson(URLEncoder.encode(url + parameters), URLEncoder.encode(httpResult.result));
                    MyLog.e(TAG, "返回json" + httpResult.result);
                }
            } catch (IOException e) {
                MyLog.e(TAG, "Error while request " + url + "," + e.getCause());
                // On an I/O failure result carries the exception message instead of a body, so
                // callers should check statusCode before parsing result.
                httpResult.result = e.getLocalizedMessage();
            } finally {
                connectClose(conn);
            }

        }

        mTime_diff = System.currentTimeMillis() - mTime_diff;
        MyLog.d(TAG, "耗时-->" + mTime_diff + "毫秒");
        return httpResult;
    }

    // when download resouces file
    public static HttpResult getResourceDown(Context ctx, final String picUrl, final String path,
                                             final DownLoadFileInterface downLoadFileInterface) {
        // Empty url or no connection returns this object with fields unset, which callers treat as
        // failure.
        HttpResult httpResult = new HttpResult();
        HttpURLConnection conn = null;
        try {
            // check
            if (TextUtils.isEmpty(picUrl)) {
                return httpResult;
            }

            // get url connection
            conn = getHttpConnection(ctx, picUrl, REQUEST_METHOD_GET);
            if (conn == null) {
                return httpResult;
            }
            // result
            httpResult.statusCode = conn.getResponseCode();
            // 记录错误码
            if (!ResponseCodeIsOk(httpResult.statusCode)) {
                conn.disconnect();
                conn = null;
                return httpResult;
            }

            InputStream is = conn.getInputStream();
            // getContentLength is -1 when the server sends no length; only 0 is rejected here, so
            // -1 is passed on to createFile as the total.
            int totalInputStream = conn.getContentLength();
            if (is == null || totalInputStream == 0) {
                conn.disconnect();
                conn = null;
                return httpResult;
            }

            File file = new File(path);
            // FileUtils.createFile writes the stream to the file and reports progress through the
            // callback; on failure the partial file is removed.
            boolean isFileCreated = FileUtils.createFile(file, is, downLoadFileInterface, totalInputStream);
            if (!isFileCreated) {
                file.delete();
                conn.disconnect();
                conn = null;
                return httpResult;
            }

            is.close();

            // Success is signalled by result holding the saved path.
            httpResult.result = path;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception forces statusCode to 0, which ResponseCodeIsOk treats as failure.
            httpResult.statusCode = 0;
        } finally {
            connectClose(conn);
        }
        return httpResult;
    }

    /**
     * Returns null when the connection fails, the code is not accepted, or BitmapFactory cannot
     * decode the data, since decodeStream returns null for undecodable input.
     */
    public static Bitmap downloadImage(Context context, String url) {
        long mTime_diff = System.currentTimeMillis();
        HttpURLConnection conn = null;
        InputStream is = null;
        Bitmap bm = null;
        try {
            // get url connection
            conn = getHttpConnection(context, url, REQUEST_METHOD_GET);
            if (conn == null) {
                return null;
            }
            int code = conn.getResponseCode();
            if (ResponseCodeIsOk(code)) {
                is = conn.getInputStream();
                bm = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            MyLog.e(TAG, "Error while request " + url + "," + e.getCause());
        } finally {
            connectClose(conn);
            inputStreamclose(is);
        }
        // Elapsed milliseconds are logged on every path that reaches here, failures included.
        mTime_diff = System.currentTimeMillis() - mTime_diff;
        MyLog.d(TAG, "httpRequest-->" + mTime_diff);
        return bm;
    }

    /**
     * Saves the body to localPath and returns a FileInputStream on the saved file, not on the
     * network; the caller owns that stream and must close it, and null means nothing was saved.
     */
    public static InputStream downloadFile(Context context, String url, String localPath) {
        long mTime_diff = System.currentTimeMillis();
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            // get url connection
            conn = getHttpConnection(context, url, REQUEST_METHOD_GET);
            if (conn == null) {
                return null;
            }
            int code = conn.getResponseCode();
            if (ResponseCodeIsOk(code)) {
                InputStream in = conn.getInputStream();
                boolean saved = FileUtils.createFile(new File(localPath), in);
                // The network stream is closed before the local file is reopened for reading.
                inputStreamclose(in);
                if (saved) {
                    is = new FileInputStream(localPath);
                }
            }
        } catch (IOException e) {
            MyLog.e(TAG, "Error while request " + url + "," + e.getCause());
        } finally {
            connectClose(conn);
        }
        mTime_diff = System.currentTimeMillis() - mTime_diff;
        MyLog.d(TAG, "httpRequest-->" + mTime_diff);
        return is;
    }

    /**
     * http post
     */
    public static HttpResult httpClientPost(Context context, HashMap<String, String> parameters, String url) {
        // Uses Apache DefaultHttpClient directly, so the WAP proxy routing, timeouts and Accept
        // header from getHttpConnection do not apply here.
        HttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        HttpResult httpResult = new HttpResult();

        ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
        if (parameters != null) {
            Set<String> keys = parameters.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();

                pairs.add(new BasicNameValuePair(key, parameters.get(key)));
            }
        }

        UrlEncodedFormEntity p_entity;
        try {
            // Pairs are form-encoded as UTF-8; a null map sends an empty form body.
            p_entity = new UrlEncodedFormEntity(pairs, "utf-8");
            /** 将请求体放入请求对象中 */
            httpPost.setEntity(p_entity);
            HttpResponse response = client.execute(httpPost);

            httpResult.statusCode = response.getStatusLine().getStatusCode();
            // Only exactly 200 is read, whereas ResponseCodeIsOk also accepts 304 and 206.
            if (httpResult.statusCode == 200) {
                httpResult.result = convertStreamToString(response.getEntity().getContent());
            }
        } catch (IllegalStateException e) {
            httpResult.result = e.getLocalizedMessage();
        } catch (IOException e) {
            httpResult.result = e.getLocalizedMessage();
        }

        return httpResult;
    }

    /**
     * http get
     */
    public static HttpResult httpClientGet(Context context, HashMap<String, String> parameters, String url) {
        HttpClient client = new DefaultHttpClient();
        HttpResult httpResult = new HttpResult();
        HttpGet httpGet;
        StringBuilder paras = new StringBuilder();
        if (parameters != null) {
            Set<String> keys = parameters.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();
                // Each entry adds "key=value&" with the value encoded and the key not, so the
                // query always ends with "&".
                paras.append(key + "=" + URLEncoder.encode(parameters.get(key)) + "&");
            }
        }

        if (url.lastIndexOf("?") == -1) {
            httpGet = new HttpGet(url + "?" + paras.toString());
        } else {
            httpGet = new HttpGet(url + "&" + paras.toString());
        }

        try {
            HttpResponse response = client.execute(httpGet);
            httpResult.statusCode = response.getStatusLine().getStatusCode();
            if (httpResult.statusCode == 200) {
                httpResult.result = convertStreamToString(response.getEntity().getContent());
            }

        } catch (IllegalStateException e) {
            httpResult.result = e.getLocalizedMessage();
        } catch (IOException e) {
            httpResult.result = e.getLocalizedMessage();
        }
        return httpResult;
    }

    /**
     * httpRequest with form-encoded parameters
     */
    private static HttpResult httpRequest(Context cxt, HashMap<String, String> parameters, String host, String method) {
        HttpURLConnection conn = null;
        HttpResult httpResult = new HttpResult();
        UrlEncodedFormEntity entity;
        try {
            // post
            try {
                // parameters must not be null, because keySet is called without a check.
                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
                Set<String> keys = parameters.keySet();
                for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                    String key = i.next();
                    pairs.add(new BasicNameValuePair(key, parameters.get(key)));
                }
                MyLog.i("httprequest post", "============>" + host + pairs);
                // An unsupported charset name raises UnsupportedEncodingException, an IOException,
                // which the catch below turns into a result holding only the message.
                entity = new UrlEncodedFormEntity(pairs, CHARSET);
            } catch (IOException e) {
                Log.e(TAG, "Error while request " + host, e.getCause());
                httpResult.result = e.getLocalizedMessage();
                return httpResult;
            }

            // get url connection
            if (method.equals(REQUEST_METHOD_GET) && !parameters.isEmpty()) {
                host = host + (host.indexOf('?') == -1 ? "?" : "&") + EntityUtils.toString(entity);
            }
            conn = getHttpConnection(cxt, host, method);
            if (conn == null) {
                // As in request, a missing connection yields null rather than an HttpResult.
                return null;
            }

            // post data
            if (method.equals(REQUEST_METHOD_POST)) {
                BufferedOutputStream output = new BufferedOutputStream(conn.getOutputStream());
                // For POST the same form-encoded entity is streamed as the request body.
                entity.writeTo(output);
                output.flush();
                output.close();
            }

            // result
            httpResult.statusCode = conn.getResponseCode();
            MyLog.d("httpRequest", "=====================con====================" + httpResult.statusCode);
            if (ResponseCodeIsOk(httpResult.statusCode)) {

                httpResult.result = convertStreamToString(conn.getInputStream());
                MyLog.d("httprequest true", "============>" + httpResult.result);
            }

        } catch (IOException e) {
            Log.e(TAG, "Error while request " + host, e.getCause());
            httpResult.result = e.getLocalizedMessage();
        } finally {
            connectClose(conn);
        }
        return httpResult;
    }

    /**
     * 获得链接
     *
     * @param strUrl url
     * @param method request method
     * @return HttpURLConnection url
     */
    public static HttpURLConnection getHttpConnection(Context context, String strUrl, String method) {

        HttpURLConnection conn = null;
        // Proxy address and port come from NetworkUtil; an empty address means a direct
        // connection.
        String wapProxyAddr = NetworkUtil.getWapProxyAddr(context);
        int wapProxyPort = NetworkUtil.getWapProxyPort(context);
        try {
            // get connection
            if (!TextUtils.isEmpty(wapProxyAddr)) {
                if (wapProxyAddr.equals(NET_GATEWAI_CDMA)) {
                    InetSocketAddress inetSocketAddress = new InetSocketAddress(wapProxyAddr, wapProxyPort);
                    if (inetSocketAddress != null) {
                        Proxy proxy = new Proxy(Proxy.Type.HTTP, inetSocketAddress);
                        // 联网
                        conn = (HttpURLConnection) new URL(strUrl).openConnection(proxy);
                    }
                } else if (wapProxyAddr.equals(NET_GATEWAI_GSM)) {
                    // preparation target URL
                    String targetUrl = HTTP + wapProxyAddr;
                    String sUrl = strUrl.replace(HTTP, "");
                    int length = sUrl.indexOf("/") == -1 ? sUrl.length() : sUrl.indexOf("/");
                    targetUrl = targetUrl + sUrl.substring(length);

                    // target host
                    sUrl = sUrl.substring(0, length);

                    // create a URL connection with target URL
                    URL targetURL = new URL(targetUrl);
                    // 联网
                    conn = (HttpURLConnection) targetURL.openConnection();
                    // The gateway reads the real destination host from this header, because the
                    // request URL now points at the gateway.
                    conn.setRequestProperty("X-Online-Host", sUrl);
                }
            } else {
                URL url = new URL(strUrl);
                conn = (HttpURLConnection) url.openConnection();
            }

            // These settings apply to every route once a connection exists.
            conn.setRequestProperty("Accept", ACCEPT_CONTENT);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setInstanceFollowRedirects(true);

            // GET disables response caching, and POST enables the output stream that the body is
            // written to.
            if (method.equals(REQUEST_METHOD_GET)) {
                conn.setUseCaches(false);
            } else if (method.equals(REQUEST_METHOD_POST)) {
                conn.setDoOutput(true);
            }
            conn.setDoInput(true);
            conn.setRequestMethod(method);
        } catch (Exception e) {
            MyLog.e(TAG, e.getLocalizedMessage());
        }

        return conn;
    }

    /**
     * 响应码是否是成功返回码
     *
     * @param code
     * @return
     */
    private static boolean ResponseCodeIsOk(int code) {
        // 200, 304 and 206 count as success; a 304 normally carries no body, so the text read may
        // be empty.
        return code == HttpURLConnection.HTTP_OK
                || code == HttpURLConnection.HTTP_NOT_MODIFIED
                || code == HttpURLConnection.HTTP_PARTIAL;
    }

    /**
     * Convert InputStream to String
     *
     * @param is InputStream
     * @return String
     */
    private static String convertStreamToString(InputStream is) {

        StringBuilder sb = null;

        if (is != null) {
            // InputStreamReader without a charset uses the platform default, UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            try {
                sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so a multi-line body comes back joined into
                    // one line.
                    sb.append(line);
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while convert stream " + is, e.getCause());
            } finally {
                inputStreamclose(is);
                bufferedReaderClose(reader);
            }
        }

        // A null stream gives "", and a read error midway returns the text read up to that point.
        return sb == null ? "" : sb.toString();
    }

    /**
     * Close BufferedReader
     *
     * @param reader BufferedReader
     */
    private static void bufferedReaderClose(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                MyLog.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Close InputStream
     *
     * @param is InputStream
     */
    private static void inputStreamclose(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, "Error while close InputStream " + is, e.getCause());
            }
        }
    }

    /**
     * Close HttpURLConnection
     *
     * @param conn HttpURLConnection
     */
    private static void connectClose(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }


    // ====================UpLoad file==============================================


    public static HttpResult uploadFile(Context context, String url, String parameter, File file) throws JSONException,
            ClientProtocolException, IOException {

        // Sends a multipart POST with uid and token from the User singleton, the file extension as
        // type, and the file under the caller's field name; exceptions propagate to the caller
        // instead of being caught.
        HttpPost post = new HttpPost(url);
        HttpClient client = new DefaultHttpClient();
        HttpResult httpResult = new HttpResult();
        InputStream content;
        MultipartEntity multipartEntity = new MultipartEntity();
        MyLog.e("上传文件", "=========>" + url + "uid=" + User.getInstance(context).getUid() + "   type="
                + file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1));
        ContentBody fileBody = new FileBody(file, "application/octet-stream");
        multipartEntity.addPart("uid", new StringBody(User.getInstance(context).getUid()));
        multipartEntity.addPart("token", new StringBody(User.getInstance(context).getToken()));
        // The extension is the text after the last ".", so "/sdcard/a/photo.jpg" gives "jpg"; with
        // no dot, lastIndexOf gives -1, plus 1 is 0, and the whole path is sent.
        multipartEntity.addPart("type",
                new StringBody(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf(".") + 1)));
        multipartEntity.addPart(parameter, fileBody);

        post.setEntity(multipartEntity);
        HttpResponse response = client.execute(post);
        httpResult.statusCode = response.getStatusLine().getStatusCode();
        /**
         * 响应成功，获取Http回应值及实体值
         */

        MyLog.e("上传状态", "=========>" + httpResult.statusCode);
        // The body is read only on exactly 200; other codes return with only statusCode set.
        if (httpResult.statusCode == HttpStatus.SC_OK) {
            /**
             * 获取Http回应实体值
             */
            content = response.getEntity().getContent();
            httpResult.result = convertStreamToString(content);
            MyLog.e("上传文件返回值", "=========>" + httpResult.result);

        }
        return httpResult;

    }

    /**
     * Opens its own connection without getHttpConnection, so no proxy routing or timeouts apply;
     * statusCode is never set by this method.
     */
    public static HttpResult uploadFile2(String httpurl, String imagepath, String imagekey,
                                         HashMap<String, String> keys) {
        HttpResult httpResult = null;
        String boundary = "*****";
        try {
            URL url = new URL(httpurl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(con.getOutputStream());
            StringBuffer paramBuffer = new StringBuffer();
            // The body begins "&key=value&" for each entry, then "imagekey=", then the file as
            // Base64; {uid:"5"} with imagekey "img" starts "&uid=5&img=".
            paramBuffer.append("&");
            for (String key : keys.keySet()) {
                paramBuffer.append(key + "=" + URLEncoder.encode(keys.get(key)) + "&");
            }
            paramBuffer.append(imagekey + "=");
            out.write(paramBuffer.toString().getBytes());
            MyLog.e("上传文件", "=========>" + httpurl + paramBuffer.toString());
            // -- write contents of file --------------------
            String fileName = imagepath;
            FileInputStream fileStream = new FileInputStream(fileName);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            // The whole file is held in memory before encoding, so memory use grows with the file
            // size.
            ByteArrayOutputStream fileBytes = new ByteArrayOutputStream();
            int length = -1;
            while ((length = fileStream.read(buffer)) != -1) {
                // The raw bytes are collected and the whole file is Base64-encoded once, with
                // Base64.DEFAULT line breaks.
                fileBytes.write(buffer, 0, length);
                MyLog.e("上传ing", "=========>");
            }
            fileStream.close();
            out.write(Base64.encode(fileBytes.toByteArray(), Base64.DEFAULT));

            // -- flush stream-----------------
            out.flush();
            // -- read response---------------------
            InputStream is = con.getInputStream();
            int ch;
            StringBuffer body = new StringBuffer();
            // Each byte becomes one char with no charset decoding, so only single-byte text
            // survives unchanged.
            while ((ch = is.read()) != -1) {
                MyLog.e("返回ing", "=========>");
                body.append((char) ch);
            }
            // The result object is created only after the full response is read; any exception is
            // swallowed by the empty catch, and the caller then receives null.
            httpResult = new HttpResult();
            httpResult.result = body.toString().trim();
            MyLog.e("上传文件返回值", "=========>" + httpResult.result);
            out.close();
        } catch (Exception e) {
        }
        return httpResult;
    }

}
