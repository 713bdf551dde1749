/*
 * Uploads a local file to an Alibaba Cloud OSS bucket with the temporary STS credentials held in
 * UploadParam, and reports progress, success and failure through CallBack. upload starts a
 * background thread that builds an OSS client, makes an object key from the directory, a stored
 * user id, the current time and the file name, and then issues an asynchronous put. Each SDK
 * callback is posted back with runOnUiThread, so the Context given to the constructor must be an
 * Activity. On success the caller gets bucketUrl joined to the object key.
 */
package sybeto.huozhu.plugin_invoice;

import android.app.Activity;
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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.Serializable;

import sybeto.huozhu.core.utils.SharedPreferencesUtil;

public class UploadFileUtil {


    /**
     * This context has three uses: its application context goes to OSSClient, it is read for the
     * stored "id" preference, and it is cast to Activity for UI-thread posts, so a non-Activity
     * context fails with ClassCastException inside the callbacks.
     */
    private Context context;


    public UploadFileUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns at once. Results arrive later on the UI thread through callBack, and nothing here
     * lets a started upload be cancelled.
     */
    public void upload(final File file, final UploadParam uploadParam, final CallBack callBack) {
        // 不输出 AccessKeySecret / SecurityToken
        LogUtils.e("upload-" + uploadParam.getEndPoint() + " " + uploadParam.getBucket() + " " + uploadParam.getDirectory());
        LogUtils.e("upload-file" + file.getName());
        // Each call gets its own thread and its own OSS client, so every upload uses the
        // credentials and endpoint in the uploadParam it was given.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(uploadParam.getAccessKeyId(),
                        uploadParam.getAccessKeySecret(), uploadParam.getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                // A failed request is retried up to twice before onFailure is reached.
                conf.setMaxErrorRetry(2);
                OSS oss = new OSSClient(context.getApplicationContext(), uploadParam.getEndPoint(), credentialProvider, conf);
                // When no id is stored the default is an empty string. For directory "invoice/",
                // id "42" and file "a.jpg", the key is "invoice/42_<millis>_a.jpg". The directory
                // is joined without a separator, so it must end with "/" to act as a folder.
                String id = (String) SharedPreferencesUtil.getData(context, "id", "");
                //上传到阿里云服务器所需要的路径
                String fileKey = uploadParam.getDirectory() + id + "_" + System.currentTimeMillis() + "_" + file.getName();
                //上传文件所需要的对象
                PutObjectRequest put = new PutObjectRequest(uploadParam.getBucket(), fileKey, file.getPath());
                // The SDK calls this off the UI thread, which is why the percent is posted with
                // runOnUiThread.
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                        Log.d("aaa PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The product is computed in long before the cast, so large sizes
                                // don't overflow. For 512 of 2048 bytes this gives 51200 / 2048 =
                                // 25.
                                callBack.progress((int) (currentSize * 100 / totalSize));
                            }
                        });


                    }
                });
                //调用上传
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The address is bucketUrl + "/" + object key, so bucketUrl should not end
                        // with a slash or the result holds "//".
                        final String address = uploadParam.getBucketUrl() + "/" + request.getObjectKey();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBack.success(address);
                            }
                        });
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The caller always gets an empty message. The cause is only
                                // written to the log below.
                                callBack.fail("");
                            }
                        });
                        // 请求异常
                        if (clientException != null) {
                            // 客户端异常，如网络异常等
                            clientException.printStackTrace();
                        }
                        // OSS rejected the request. Its error code, request id and host id are
                        // logged to help trace it.
                        if (serviceException != null) {
                            // 服务端异常
                            Log.e("aaa ErrorCode", serviceException.getErrorCode());
                            Log.e("aaa RequestId", serviceException.getRequestId());
                            Log.e("aaa HostId", serviceException.getHostId());
                            Log.e("aaa RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
            }
        }).start();


    }

    /**
     * Uses only the file's name, not its path.
     */
    private static String getFormatName(File file) {
        String fileName = file.getName();
        return getFormatName(fileName);
    }

    private static String getFormatName(String fileName) {
        // trim and split on a literal dot. An extension comes back only when there are more than
        // two parts: "a.b.jpg" gives "jpg", while "a.jpg" and "a" give "".
        String[] s = fileName.trim().split("\\.");
        String formatName = "";
        if (s.length > 2) {
            //带格式
            formatName = s[s.length - 1];
        }
        return formatName;
    }

    /**
     * Holds the STS credentials and bucket location for one upload. It is Serializable, so it can
     * be passed as a Java-serialized extra.
     */
    public static class UploadParam implements Serializable {
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;
        private String host;
        private String bucket;
        private String region;
        private String EndPoint;
        private String bucketUrl;
        /**
         * Prefix for object keys. The stored user id is appended straight after it.
         */
        private String directory;//存放路径

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getEndPoint() {
            return EndPoint;
        }

        public void setEndPoint(String endPoint) {
            EndPoint = endPoint;
        }

        public String getBucketUrl() {
            return bucketUrl;
        }

        public void setBucketUrl(String bucketUrl) {
            this.bucketUrl = bucketUrl;
        }

        public String getDirectory() {
            return directory;
        }

        public void setDirectory(String directory) {
            this.directory = directory;
        }
    }

    /**
     * Every method here is invoked on the UI thread. progress takes a whole percent, success takes
     * the full object URL, and fail is given an empty string.
     */
    public interface CallBack {
        void fail(String error);

        void progress(int progress);

        void success(String address);
    }
}
