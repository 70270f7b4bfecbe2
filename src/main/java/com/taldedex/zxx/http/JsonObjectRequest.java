/*
 * Sends a Volley request with an optional JSON body and returns the reply as a JSONObject. Each
 * time Volley asks for headers, a new map is built with fixed content-type, platform and version
 * fields. It also carries a User-Agent read from stored settings and two Base64 tokens built from
 * stored user, device and token values plus the current time in milliseconds. The reply bytes are
 * decoded with the charset named in the response headers, or utf-8 when none is given, and then
 * parsed. A decoding or JSON failure becomes a ParseError for the error listener.
 */
package com.taldedex.zxx.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.AppUtils;
import com.taldedex.zxx.utils.Base64Util;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {
    /**
     * Both token helpers overwrite this field. After getHeaders it holds the Authorization value,
     * because that token is built second.
     */
    String tokenBase64;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null body object sends no request body.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("platform", "Android");
        headers.put("api-version", AppUtils.getVersionName());
        headers.put("from", "kms");
        headers.put("User-Agent", ZxxApplication.getInstance().getSpUtil().getUserAgent());
        headers.put("Zxx-Authorization", getBase64Token());
        headers.put("Authorization", getYjxBase64Token());
        return headers;
    }

    private String getBase64Token() {
        // When logged in, the string is userId|deviceId|token|millis, e.g. 42|d1|abc|T. When
        // logged out, it is -1|deviceId|-1|T. The whole string is then Base64-encoded, so the
        // timestamp changes the header on every call.
        tokenBase64 = Base64Util.encodeStr(ZxxApplication.getInstance().getSpUtil().getIsLogin() ?
                ZxxApplication.getInstance().getSpUtil().getUserId() + "|" + ZxxApplication.getInstance().getSpUtil().getDeviceId()
                        + "|" + ZxxApplication.getInstance().getSpUtil().getToken()
                        + "|" + new Date().getTime() : "-1|" + ZxxApplication.getInstance().getSpUtil().getDeviceId()
                        + "|-1|" + new Date().getTime());
        return tokenBase64;
    }

    private String getYjxBase64Token() {
        // Always uses the temp user id and temp token with a fixed 3 in the third field, e.g.
        // 7|tk|3|T, whatever the login state.
        tokenBase64 = Base64Util.encodeStr(ZxxApplication.getInstance().getSpUtil().getTempUserId() + "|" + ZxxApplication.getInstance().getSpUtil().getTempToken()
                + "|3|" + new Date().getTime());
        return tokenBase64;
    }

    public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        // No body means GET, and any body means POST.
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest,
                listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
