/*
 * Wraps an OSS client for uploading ECG files and deleting objects. The constructors build one
 * client from fixed AK/SK credentials, the AppService endpoint, 15-second timeouts, five
 * concurrent requests and two retries. uploadFile uses that client and blocks until the upload
 * ends. DeleteFile replaces the shared client and credentials with STS-based ones before deleting,
 * so later uploads on the same instance go through the new client.
 */
package com.brimedex.minttismct.common.oss;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.network.AppService;

public class OSSUtil {
    /**
     * credentialProvider, oss and conf are assigned only by the constructor and by DeleteFile,
     * which overwrites them.
     */
    private   OSSCredentialProvider credentialProvider;

    private   OSS oss;
    private   ClientConfiguration conf ;
    /**
     * Set only by the first constructor. The Context constructor leaves it null.
     */
    private AliyunUploadView aliyunUploadView;



    public OSSUtil(AliyunUploadView aliyunUploadView) {
        // Chains to the Context constructor with the application context from AppContext, so the
        // client is built before the view is stored.
        this(AppContext.getInstance());
        this.aliyunUploadView = aliyunUploadView;
    }
    /**
     * 初始化阿里云OSS配置信息
     *
     * @param context 全局上下文
     */
    public OSSUtil(Context context) {
        // 采用明文AK/SK方案，比较不安全
        credentialProvider = new OSSPlainTextAKSKCredentialProvider("ACCESS_KEY_ID_PLACEHOLDER", "ACCESS_KEY_SECRET_PLACEHOLDER");

        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000); //连接超时，默认15秒。
        configuration.setSocketTimeout(15 * 1000); // socket超时，默认15秒。
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数，默认5个。
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次。

        String endpoint = AppService.OSS_ENDPOINT;

        // This client serves uploadFile until DeleteFile replaces it.
        oss = new OSSClient(context, endpoint, credentialProvider, configuration);
    }


    /**
     * 上传归档文件
     */

    public void uploadFile(String filePath, String StartTime, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("xdsj", "apps/nap/singleBluetoothEcg/" + StartTime + ".ecg", filePath);
// （可选）设置上传进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                // Progress is only logged. It is not forwarded to any view or observer.
                Log.d("haha", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The object goes to bucket xdsj under apps/nap/singleBluetoothEcg/ followed by StartTime
        // and .ecg. StartTime "123" gives the key apps/nap/singleBluetoothEcg/123.ecg, and a
        // repeated StartTime targets the same key. The caller's callback receives the outcome.
        OSSAsyncTask task = oss.asyncPutObject(put, callback);
        task.waitUntilFinished(); // 阻塞直到上传完成
    }



    /**
     * 删除OSS上的文件
     *
     * @param accessKeyId     AccessKeyId
     * @param accessKeySecret AccessKeySecret
     * @param securityToken   SecurityToken
     * @param endpoint        Endpoint
     * @param bucketName      Bucket
     * @param objectKey       objectKey
     */

    public void DeleteFile(Context context,
                           String accessKeyId,
                           String accessKeySecret,
                           String securityToken,
                           String endpoint,
                           String bucketName,
                           String objectKey) {


        // These assignments overwrite the fields the constructor set, so after this call
        // uploadFile also uses the STS credentials and the given endpoint.
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,
                securityToken);
        conf = new ClientConfiguration();
        // 设置连接超时，默认15秒
        conf.setConnectionTimeout(15 * 1000);
        // 设置socket超时，默认15秒
        conf.setSocketTimeout(15 * 1000);
        // 设置最大并发请求数，默认5个
        conf.setMaxConcurrentRequest(5);
        // 设置失败请求重试次数，默认2次
        conf.setMaxErrorRetry(2);

        oss = new OSSClient(context, endpoint, credentialProvider, conf);
        // 构造删除文件请求
        DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, objectKey);

        // The delete runs asynchronously and the task is not awaited, so DeleteFile returns before
        // the result arrives. Success does nothing, and failure only prints a client-side
        // exception's stack trace, leaving serviceException unread.
        OSSAsyncTask task = oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {

            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常，如网络异常
                    clientException.printStackTrace();
                }

            }
        });
    }


    /**
     * 上传接口回调
     */

     public interface AliyunUploadView {
        /**
         * Upload-result callbacks for the view passed to the first constructor.
         */
        void UploadSuccess(String url);
        void Uploaddefeated(String Message);

    }




}
