/*
 * Uploads a chat image, video or voice file to one of two object stores and reports the outcome
 * through a TxUpLoadPhotoControl.UpStutaListener. getTenSign checks connectivity and a non-empty
 * path, then calls upload, which picks the store from the static COS_TYPE. The value "2" hands the
 * file to the TxUploadAmaS3Control singleton, fetching its upload config first when it has no
 * expiry time. Any other value uses a lazily built Tencent COS service. The COS branch builds a
 * dated, per-user object key, starts a transfer and posts progress, success and failure to the
 * main thread.
 */
package com.calnotix.chatui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.library.TxBaseApplication;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.control.upload.TxUploadAmaS3Control;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class ChatUpLoadControl {
    /**
     * Media type codes passed as type; in the COS branch they choose the key's folder, and the
     * code is returned to the listener on success.
     */
    public static final int UploadImage = 1;
    public static final int UploadVideo = 2;
    public static final int UploadVoice = 3;
    /**
     * Holds the most recently started COS transfer; each COS upload overwrites it, so it refers
     * only to the latest task.
     */
    public static COSXMLUploadTask cosxmlUploadTask;

    /**
     * Read on every upload call: only "2" selects the S3 path, and the empty default or any other
     * value selects Tencent COS.
     */
    public static String COS_TYPE = "";
    public static void setCosType(String cosType) {
        COS_TYPE = cosType;
    }

    /**
     * Created on first use by upload, or earlier by an explicit initTenceUpload call, and then
     * reused for every later COS upload.
     */
    private static CosXmlService cosXmlService;

    /**
     * 初始化腾讯区域
     */
    public static void initTenceUpload() {
        // 初始化 COS Service
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(TxNetConstant.TENCENT_APPID, "ap-guangzhou")
                .setDebuggable(true)
                .builder();
        // 腾讯密钥，包含 SecretId 和 SecretKey
        ShortTimeCredentialProvider shortTimeCredentialProvider = new ShortTimeCredentialProvider(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                6000);
        // 初始化 COS Service
        cosXmlService = new CosXmlService(TxBaseApplication.getContext(), cosXmlServiceConfig, shortTimeCredentialProvider);
    }

    /**
     * 检查网络和路径后上传
     */
    public static void getTenSign(String path, final int type, final TxUpLoadPhotoControl.UpStutaListener listener) {
        // Offline: the listener gets error code 1 and no upload starts.
        if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            if (listener != null) {
                listener.uploadError(1, TxUiUtils.getString(R.string.connection_failure));
            }
            return;
        }
        // A null or empty path is rejected the same way, with code 1 and a different message.
        if (TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.uploadError(1, TxUiUtils.getString(R.string.upload_failure));
            }
            return;
        }
        upload(path, type, listener);
    }

    public static void upload(final String path, final int type, final TxUpLoadPhotoControl.UpStutaListener listener) {
        // Uses equals on COS_TYPE, so it relies on setCosType never having stored null.
        if (COS_TYPE.equals("2")) {
            if (listener != null) {
                // The listener is installed on the shared singleton, so later S3 progress and
                // results for this upload go to it.
                TxUploadAmaS3Control.getInstance().setUpStutaListener(listener);
            }
            // With an expiry time already present the upload starts at once; otherwise the config
            // request below runs first.
            if (TxUploadAmaS3Control.getInstance().haveExpireTime()) {
                TxUploadAmaS3Control.getInstance().upload(path, type, "chat");
            } else {
                // The upload starts only after the config arrives; this step's error is passed to
                // the listener and its progress callback does nothing.
                final int uploadType = type;
                TxUploadAmaS3Control.getInstance().getUploadConfig(new TxUpLoadPhotoControl.UpStutaListener() {
                    @Override
                    public void uploadSuccess(String result, Object obj, int type) {
                        // The requested media type is used, not the callback's own type argument.
                        TxUploadAmaS3Control.getInstance().upload(path, uploadType, "chat");
                    }

                    @Override
                    public void uploadError(int code, String error) {
                        if (listener != null) {
                            listener.uploadError(code, error);
                        }
                    }

                    @Override
                    public void uploadProgress(int progress) {
                    }
                });
            }
        }else{
            // Lazy setup so callers need not call initTenceUpload before the first COS upload.
            if (cosXmlService == null) {
                initTenceUpload();
            }
            String cosPath = null;
            if (UploadImage == type) {
                // Example: type 1, path /sdcard/a.jpg and user 42 give
                // /image/chat/<today>/42_android_<millis>.jpg. A path with no dot makes
                // lastIndexOf return -1, so the whole path is used as the extension.
                cosPath = "/image/chat/" + TxDateUtils.today() +
                        "/" + TxUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() +
                        "." + path.substring(path.lastIndexOf(".") + 1);
            } else if (UploadVideo == type) {
                cosPath = "/video/chat/" + TxDateUtils.today() +
                        "/" + TxUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() +
                        "." + path.substring(path.lastIndexOf(".") + 1);
            } else if (UploadVoice == type) {
                cosPath = "/voice/chat/" + TxDateUtils.today() +
                        "/" + TxUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() +
                        "." + path.substring(path.lastIndexOf(".") + 1);
            }
            // A type outside 1 to 3 matches none of the branches, so cosPath is still null when it
            // is logged here.
            TxWriteLogSDCard.writeLog("文件上传", "type---->" + type + ",key--->" + cosPath);
            // 初始化 TransferConfig
            TransferConfig transferConfig = new TransferConfig.Builder().build();

            // 初始化 TransferManager
            TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

            // COS_PATH 为对象在对象存储上的绝对路径
            // 上传本地文件
            cosxmlUploadTask =
                    transferManager.upload(TxNetConstant.getTENCENT_BUCKET(), cosPath, path, null);

            //设置上传进度回调
            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    // Example: 512 of 2048 bytes gives 25.0, which the listener receives as 25. A
                    // target of 0 makes the float division yield NaN or Infinity instead of
                    // throwing.
                    float progerss = (float) complete * 1.0f / (float) target * 100.0f;
                    // Transfer callbacks are not assumed to be on the UI thread, so every listener
                    // call is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.uploadProgress((int) progerss);
                            }
                        }
                    });
                }
            });

            // 设置返回结果回调
            String finalCosPath = cosPath;
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    if(result!=null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    // The public URL is the CDN prefix plus the object key; it is
                                    // passed as both the result string and the object.
                                    String url = TxNetConstant.getIMAGE_CDN_PATH() + finalCosPath;
                                    listener.uploadSuccess(url, url, type);
                                }
                            }
                        });
                    }else{
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.uploadError(1, TxUiUtils.getString(R.string.upload_failure1));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    StringBuilder sb = new StringBuilder();
                    // Detail comes from the client exception when present, otherwise from the
                    // service exception; it is only logged, and the listener always gets the
                    // generic message.
                    if(clientException != null) {
                        sb.append(clientException.toString());
                    } else {
                        sb.append(serviceException.getMessage());
                    }
                    TxLogUtils.e("Failed: " + sb.toString() );
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.uploadError(1, TxUiUtils.getString(R.string.upload_failure1));
                            }
                        }
                    });
                }
            });
        }
    }


}
