/*
 * Extends HurlStack so that each request's URL, its body for POST and PUT, and its merged headers
 * are written through HttpLog.d before the parent sends it. The parent's response is returned
 * unchanged.
 */
package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.HttpLog;
import com.android.volley.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

public class LoggingHttpStack extends HurlStack {
    private String TAG = "LoggingHttpStack==";


    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HttpLog.d(TAG, request.getUrl());
        // Only POST and PUT bodies are logged; an AuthFailureError from getBody propagates before
        // anything is sent.
        if (request.getMethod() == Request.Method.POST || request.getMethod() == Request.Method.PUT ) {
            byte[] body = request.getBody();
            if (body != null) {
                String text = new String(body, "UTF-8");
                HttpLog.d(TAG, text);
            }

        }
        // Merges into a new map so the request's own header map is not modified; on a shared key,
        // additionalHeaders wins, and super still receives the original two maps.
        Map<String,String> maps = new HashMap<String,String>(request.getHeaders());
        maps.putAll(additionalHeaders);
        HttpLog.d(TAG, "Headers: " + maps);

        return super.performRequest(request, additionalHeaders);
    }
}
