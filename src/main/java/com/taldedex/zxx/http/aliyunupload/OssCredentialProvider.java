/*
 * Fetches temporary OSS credentials by posting the user id as a JSON body to the configured server
 * URL, then turns the response's "data" object into an OSSFederationToken. The OSS SDK calls
 * getFederationToken whenever it needs credentials, and the OkHttp call there blocks the calling
 * thread until the server answers. Every failure returns null instead of throwing: a non-2xx
 * status, a network error, unparsable JSON, or a missing "msg", "data" or credential field.
 */
package com.taldedex.zxx.http.aliyunupload;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.taldedex.zxx.utils.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云获取授权信息的封装类
 */
public class OssCredentialProvider extends OSSFederationCredentialProvider {


    /**
     * Content type sent with the credential request body, shared as a constant so each call reuses
     * the same parsed value.
     */
    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    //从前台获取上传凭证地址
    private String serverUrl = "";

    //打印日志的标记
    private String logTag = "STSGetter==";

    //用户标识ID
    private String uid;


    /**
     * Both values are stored as given; uid is embedded in the JSON body on every token request.
     */
    public OssCredentialProvider(String url, String uid) {
        this.serverUrl = url;
        this.uid = uid;
    }


    /**
     * 从STS服务获取token串
     */
    @Override
    public OSSFederationToken getFederationToken() {
        System.out.printf("-===========================================================================");
        LogUtil.logDebug("Token---", "1111");
        // A fresh client is built on each token request, so no connection state is kept between
        // calls.
        OkHttpClient client = new OkHttpClient();
        // 创建携带请求数据的内容
        RequestBody requestBody = RequestBody.create(
                JSON_MEDIA_TYPE,
                "{\"userId\":\"" + uid + "\"}"
        );
        // 构建请求对象
        Request request = new Request.Builder()
                .url(this.serverUrl)      // 设置请求地址
                .post(requestBody)         // 设置POST请求
                .build();

        try {
            //同步操作
            Response response = client.newCall(request).execute();
            // Only a 2xx status is parsed; any other status falls through to return null below.
            if (response.isSuccessful()) {
                // The body can be read once; the whole JSON text is taken here before parsing.
                String jsonStr = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // 读取顶层的"msg"字段
                    String msg = jsonObject.getString("msg");
                    // getJSONObject and getString throw JSONException when a key is absent, which
                    // the catch below turns into null.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    //解析数据
                    String accessKeyId = dataObject.getString("AccessKeyId");
                    String accessKeySecret = dataObject.getString("AccessKeySecret");
                    String securityToken = dataObject.getString("SecurityToken");
                    // Expiration is handed to the token as the server's string, unparsed here.
                    String expiration = dataObject.getString("Expiration");
                    //生成token
                    return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (IOException throwables) {
            throwables.printStackTrace();
            return null;
        }
    }
}
