/*
 * Process-wide singleton that sets up an OSS client in the background and uploads images for the
 * current user. init stores the application context and preferences, then starts a thread that
 * builds OssCredentialProvider, OSSClient and OssService2. Until that thread finishes, or if it
 * fails, ossService stays null and uploadImage reports onFail immediately. uploadImage validates
 * the path and file, names the object under the user's folder, and maps OssService2's listener to
 * an UploadCallback carrying the public URL.
 */
package com.taldedex.zxx.http.aliyunupload.ossutil;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.http.aliyunupload.OssCredentialProvider;

import java.io.File;

public class OssUploadManager {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private volatile static OssUploadManager instance;     //声明成 volatile
    private final String logTag = "OssManager--";
    private OssService2 ossService;
    private Context context;
    private volatile SharedPreferenceUtil preferences;

    private OssUploadManager() {
    }

    // 单例获取图片上传管理器实例
    public static OssUploadManager getInstance() {
        // The second null check under the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (OssUploadManager.class) {
                if (instance == null) {
                    instance = new OssUploadManager();
                }
            }
        }
        return instance;
    }

    // 在子线程中初始化阿里云OSS客户端
    private void startClientInit() {
        // Client setup runs off the caller's thread, so init returns before ossService exists.
        new Thread(() -> initClient()).start();
    }

    // 子线程中初始化OSS客户端
    private void initClient() {
        // Any exception during setup leaves ossService null, which uploadImage then reports as
        // onFail.
        try {
            //1.获取STS鉴权URL
            String flowUrl = ServerUrls.ossStsUrl;
            //2.用户id
            String userId = preferences.getTempUserId();
            //3.使用STS鉴权初始化OSS客户端
            OssCredentialProvider credentialProvider = new OssCredentialProvider(flowUrl,userId);
            //4.创建云配置项
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are in milliseconds: 15 * 1000 = 15000.
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

            //公网地址，OSS配置信息中的EndPoint 公网地址
            String endpoint = "https://oss-files.example";

            //客户端配置
            OSSClient ossClient = new OSSClient(context, endpoint, credentialProvider, conf);

            // 初始化上传服务
            ossService = new OssService2(ossClient, "upload-bucket");
            Log.d(logTag, "阿里云OSS客户端初始化成功");
        } catch (Exception e) {
            Log.e(logTag, "阿里云OSS客户端初始化失败：" + e.getMessage());
            ossService = null;
        }
    }

    /**
     * Storing the application context keeps the singleton from holding an activity; calling init
     * again starts another thread that replaces ossService.
     */
    public void init(Context context){
        this.context = context.getApplicationContext();
        this.preferences =  SharedPreferenceUtil.getInstance(this.context);
        startClientInit();
    }


    // 上传回调接口
    public interface UploadCallback {
        void onFail();  // 上传失败/服务未初始化
        void onProgress(float progress);  // 上传进度（0-100）
        void onSuccess(String imageUrl);  // 成功（imageUrl=阿里云图片完整地址）
    }


    /**
     * 上传图片到阿里云OSS
     * @param localImgAbsolutePath 本地图片绝对路径（不可为空）
     * @param callback 回调接口（不可为空）
     */
    public void uploadImage(String localImgAbsolutePath, UploadCallback callback) {
        // 1. 参数校验
        if (TextUtils.isEmpty(localImgAbsolutePath) || callback == null) {
            Log.e(logTag, "上传失败：图片路径为空或回调监听为空");
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        // 2. 服务初始化校验
        if (ossService == null) {
            Log.e(logTag, "上传失败：OSS客户端未初始化完成");
            callback.onFail();
            return;
        }

        // 3. 图片文件有效性校验
        File imgFile = new File(localImgAbsolutePath);
        // Rejects missing paths, directories and zero-length files before any network work.
        if (!imgFile.exists() || !imgFile.isFile() || imgFile.length() <= 0) {
            Log.e(logTag, "上传失败：图片文件不存在/无效，路径=" + localImgAbsolutePath);
            callback.onFail();
            return;
        }

        //4.构建OSS上传文件路径：im/zxx/<用户ID>/<时间戳>_<随机数>.jpg
        String objectName = "im/zxx/" + preferences.getTempUserId() + "/"+ System.currentTimeMillis() + "_" +(int) (Math.random() * 1000) + ".jpg";
        // 5. 执行上传
        try {

            ossService.uploadFile(objectName, localImgAbsolutePath, new OssService2.UploadResultListener() {
                @Override
                public void onSuccess(String objectKey) {
                    // 生成完整的阿里云图片地址
                    String fullImageUrl = "https://oss-files.example/" + objectKey;
                    Log.d(logTag, "图片OSS上传成功，完整URL：" + fullImageUrl);
                    callback.onSuccess(fullImageUrl);
                }

                @Override
                public void onFailure(String objectKey) {
                    Log.e(logTag, "图片OSS上传失败，objectKey=" + objectKey);
                    callback.onFail();
                }

                @Override
                public void onProgress(int percent) {
                    // 进度更新
                    callback.onProgress(percent);
                }
            });
        } catch (Exception e) {
            Log.e(logTag, "图片OSS上传异常：" + e.getMessage());
            callback.onFail();
        }
    }
}
