/*
 * Builds Volley requests with a JSON body and signs each one in its headers with a Base64
 * signature string, choosing between two signature schemes by the target URL. Responses are parsed
 * into a JSONObject. The constructor fixes the scheme once. Volley calls getHeaders when it
 * performs the request, and getHeaders rebuilds the signature each time with a fresh millisecond
 * timestamp, so a request that is re-added to the queue later is signed again. Login state and
 * credentials come from the shared-preferences helper when the headers are built, not when the
 * request is constructed.
 */
package com.taldedex.zxx.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.AppUtils;
import com.taldedex.zxx.utils.Base64Util;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthJsonObjectRequest extends BaseJsonRequest<JSONObject> {

    /**
     * Holds the last signature built by either builder; each builder overwrites it and returns the
     * same value to getHeaders.
     */
    String authorization;
    private String logTag = "JsonObjectRequest--";
    private String system;//系统（$zxx$,$yjx$）
    private String channel;//应用渠道

    public AuthJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The JSON is turned into text here, so later changes to jsonRequest are not sent; a null
        // body stays null, so getBody returns no bytes.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
        // The system is chosen once from the URL: a URL on the yjx (records) host, or containing
        // "yjx", gets the yjx header set, everything else the zxx one.
        if(url.contains("yjx") || url.startsWith(ApiPaths.yjxBase)){
            system = "yjx";
        }else {
            system = "zxx";
        }
    }

    /**
     *zxx头里部的接口加密规则
     * 未登陆的话只传设备id其他不传
     *{userId}|{deviceId}|{token}|{timestamp}
     **/
    private String buildZxxAuthorization() {

        // When logged out, the user id and token are each replaced by -1, so the encoded text has
        // the form -1|deviceId|-1|millis.
        if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
            authorization = Base64Util.encodeStr(ZxxApplication.getInstance().getSpUtil().getUserId() + "|"
                    + ZxxApplication.getInstance().getSpUtil().getDeviceId()
                    + "|" + ZxxApplication.getInstance().getSpUtil().getToken()
                    + "|" + new Date().getTime());
        } else {
            authorization = Base64Util.encodeStr("-1|"
                    + ZxxApplication.getInstance().getSpUtil().getDeviceId()
                    + "|-1" + "|" + new Date().getTime());
        }
        return authorization;
    }
    /**
     * Reads the CHANNEL entry from the manifest meta-data on every call; if the package lookup
     * throws, it returns the previously stored value, which is null on the first call.
     */
    private String getChannel(){
        try {
            ApplicationInfo appInfo = ZxxApplication.getInstance().getPackageManager()
                    .getApplicationInfo(ZxxApplication.getInstance().getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return channel;
    }
    /**
     *yjx头里部的接口加密规则
     * {userId}|{token}|{end}|{timestamp}
     **/
    private String buildYjxAuthorization() {
        // Uses the temp credentials, not the main login ones, so yjx requests carry the token that
        // YjxTokenManager stores when it refreshes.
        String userId = ZxxApplication.getInstance().getSpUtil().getTempUserId();
        String token = ZxxApplication.getInstance().getSpUtil().getTempToken();
        String end = "3";//端类型，yjx传3
        String timestamp = new Date().getTime() + "";
        String line = "|";
        String auth = userId + line
                + token + line
                + end + line
                + timestamp;

        authorization = Base64Util.encodeStr(auth);
        return authorization;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        map.put("Content-Type", "application/json; charset=UTF-8");
        map.put("platform","Android");//安卓
        map.put("store",getChannel());//应用渠道
        map.put("api-version", AppUtils.getVersionName());//版本名称
        map.put("User-Agent", ZxxApplication.getInstance().getSpUtil().getUserAgent());
        map.put("app-versionCode", AppUtils.getVersionCode());
        // Exactly one signature header is sent: Authorization with from=member for yjx, or
        // Zxx-Authorization with from=zxx for everything else.
        if("yjx".equals(system)){
            map.put("Authorization", buildYjxAuthorization());
            map.put("from", "member");
        }else {
            map.put("Zxx-Authorization", buildZxxAuthorization());//zxx接口签名
            map.put("from", "zxx");//当前端类型‘zxx’
        }

        return map;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response Content-Type and falls back to utf-8. The body
            // must be a JSON object, so a top-level array or non-JSON text becomes a ParseError,
            // which goes through deliverError.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // The cache entry is derived from the response headers, so Volley's cache follows the
            // server's caching headers.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
