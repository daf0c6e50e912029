/*
 * Uploads a local file to cloud storage and reports through one static UpStutaListener. getTenSign
 * checks the network and the path, then upload chooses a backend from COS_TYPE. A value of "2"
 * hands the upload to TxUploadAmaS3Control, fetching its config first when haveExpireTime is
 * false; any other value uses the COS SDK with a lazily built cosXmlService. Listener, service and
 * last task are static, so one upload's callbacks are shared across callers. COS callbacks are
 * posted to the main thread.
 */
package com.hn.library.control;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.library.R;
import com.hn.library.TxBaseApplication;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.upload.TxUploadAmaS3Control;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.TxDateUtils;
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

/**
 * 上传图片、照片工具类
 */

public class TxUpLoadPhotoControl {

    //上传文件类型
    public static final int UploadImage = 1;
    /**
     * The type chooses the top folder of the COS path: 1 image, 2 video, 3 and 5 file, 4 voice.
     */
    public static final int UploadVideo = 2;
    public static final int UploadFile = 3;
    public static final int UploadVoice = 4;
    public static final int UploadTextFile = 5;

    //上传目录详情
    public static final String TYPE_Head = "avatar";
    /**
     * Catalog values become the second segment of the COS path, for example "/image/avatar/...".
     */
    public static final String TYPE_Authentication = "authentication";
    public static final String TYPE_Report = "report";
    public static final String TYPE_Chat = "chat";
    public static final String TYPE_Community = "community";
    public static final String TYPE_WHISPER = "whisper";
    public static final String TYPE_GREETING = "say";
    public static final String TYPE_FeedBack = "feedback";
    public static final String TYPE_VIDEO_CALL = "callimage";



    /**
     * Built once by initTenceUpload, on the first upload that finds it null.
     */
    private static CosXmlService cosXmlService;
    /**
     * Task of the most recent COS upload; removeUpListener cancels it.
     */
    public static COSXMLUploadTask cosxmlUploadTask;

    /**
     * "2" routes uploads and listener changes to TxUploadAmaS3Control; the default empty value
     * selects COS.
     */
    public static String COS_TYPE = "";
    public static void setCosType(String cosType) {
        COS_TYPE = cosType;
    }


    public interface UpStutaListener {
        void uploadSuccess(String url, Object extra, int type);

        void uploadError(int code, String msg);

        void uploadProgress(int process);
    }

    private static UpStutaListener mListener;

    /**
     * Builds the shared COS service. It takes the region from TxAppConfigUtil and uses short-lived
     * credentials signed for durationSecond seconds per request.
     */
    public static void initTenceUpload() {
        String secretId = "YOUR_SECRET_ID"; //替换为用户的 secretId
        String secretKey = "YOUR_SECRET_KEY"; //替换为用户的 secretKey
        long durationSecond = 6000; //每次请求签名有效时长

        String region = TxAppConfigUtil.getInstance().getTencentConfig("ap-guangzhou"); //上传的 region
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(true)
                .builder();
        ShortTimeCredentialProvider shortTimeCredentialProvider =
                new ShortTimeCredentialProvider(secretId, secretKey, durationSecond);

        cosXmlService = new CosXmlService(TxBaseApplication.getContext(), serviceConfig, shortTimeCredentialProvider);
    }

    /**
     * Replaces the shared listener, and also hands it to TxUploadAmaS3Control under COS_TYPE "2".
     * It then reports code 1 and returns when there is no network or the path is empty.
     */
    public static void getTenSign(final String path, final int type, final String catalog, UpStutaListener listener) {
        mListener = null;
        mListener = listener;
        if (COS_TYPE.equals("2")) {
            TxUploadAmaS3Control.setUpStutaListener(listener);
        }
        if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            if (mListener != null) {
                mListener.uploadError(1, "连接失败，请检查网络是否正常");
            }
            return;
        }
        if (TextUtils.isEmpty(path)) {
            if (mListener != null) {
                mListener.uploadError(1, "上传失败，地址错误");
            }
            return;
        }
        upload(path, type, catalog);
    }

    /**
     * Same checks as the other overload, but keeps whatever listener is already set.
     */
    public static void getTenSign(final String path, final int type, final String catalog) {
        if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            if (mListener != null) {
                mListener.uploadError(1, "连接失败，请检查网络是否正常");
            }
            return;
        }
        if (TextUtils.isEmpty(path)) {
            if (mListener != null) {
                mListener.uploadError(1, "上传失败，地址错误");
            }
            return;
        }
        upload(path, type, catalog);
    }


    private static void upload(final String path, final int type, final String catalog) {
        if (COS_TYPE.equals("2")) {
            // When the S3 control has no expiry time, its config is fetched first. Success then
            // starts the upload, and a failure is passed on to mListener.
            if (TxUploadAmaS3Control.getInstance().haveExpireTime()) {
                TxUploadAmaS3Control.getInstance().upload(path, type, catalog);
            } else {
                TxUploadAmaS3Control.getInstance().getUploadConfig(new UpStutaListener() {
                    @Override
                    public void uploadSuccess(String url, Object extra, int configType) {
                        TxUploadAmaS3Control.getInstance().upload(path, type, catalog);
                    }

                    @Override
                    public void uploadError(int code, String msg) {
                        if (mListener != null) {
                            mListener.uploadError(code, msg);
                        }
                    }

                    @Override
                    public void uploadProgress(int process) {

                    }
                });
            }

        } else {
            if (cosXmlService == null) {
                initTenceUpload();
            }

            final String cosPath;
            // Example: type 1, catalog "avatar", path "/sdcard/a.jpg" gives
            // "/image/avatar/<today>/<userId>_android_<millis>.jpg". The millisecond stamp keeps
            // repeat uploads from one user apart.
            if (UploadImage == type) {
                cosPath = "/image" + "/" + catalog + "/" + TxDateUtils.today() + "/" + TxUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1, path.length());
            } else if (UploadVideo == type) {
                cosPath = "/video" + "/" + catalog + "/" + TxDateUtils.today() + "/" + TxUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1, path.length());
            } else if (UploadFile == type || UploadTextFile == type) {
                // File types keep the whole original file name, joined with "_", instead of just
                // its extension.
                cosPath = "/file" + "/" + catalog + "/" + TxDateUtils.today() + "/" + TxUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "_" + path.substring(path.lastIndexOf("/") + 1, path.length());
            } else if (UploadVoice == type) {
                cosPath = "/voice" + "/" + catalog + "/" + TxDateUtils.today() + "/" + TxUserControl.getInstance().getUserId() + "_android_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1, path.length());
            } else {
                // Any other type leaves cosPath null.
                cosPath = null;
            }

            // A new TransferManager is built on the shared service for each upload.
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
            String bucket = TxNetConstant.getTENCENT_BUCKET();
            cosxmlUploadTask = transferManager.upload(bucket, cosPath, path, null);
            //设置上传进度回调
            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long current, long total) {
                    // Percent as a float; for example 512 of 2048 bytes gives 25, truncated to int
                    // when posted.
                    float progress = 1.0f * current / total * 100;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.uploadProgress((int) progress);
                            }
                        }
                    });
                }
            });
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, final CosXmlResult result) {
                    if (result != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    // The reported URL is the CDN prefix from TxNetConstant plus
                                    // cosPath. The extra is an empty string and the type is passed
                                    // back unchanged.
                                    String imagePath = TxNetConstant.getIMAGE_CDN_PATH() + cosPath;
                                    mListener.uploadSuccess(imagePath, "", type);
                                }
                            }
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.uploadError(1, TxUiUtils.getString(R.string.upload_file_error_please_wait));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

                    // Logs the service exception's message when there is no client exception.
                    TxLogUtils.e("Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.uploadError(1, TxUiUtils.getString(R.string.upload_file_error_please_wait));
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Sets the shared listener and, under COS_TYPE "2", also the S3 control's listener.
     */
    public static void setUpStutaListener(UpStutaListener listner) {
        mListener = listner;
        if (COS_TYPE.equals("2")) {
            TxUploadAmaS3Control.setUpStutaListener(listner);
        }

    }

    /**
     * Cancels the last COS task if there is one, then clears the listeners, including the S3
     * control's under COS_TYPE "2".
     */
    public static void removeUpListener() {
        if (cosxmlUploadTask != null) {
            cosxmlUploadTask.cancel();
        }
        mListener = null;
        if (COS_TYPE.equals("2")) {
            TxUploadAmaS3Control.removeUpListener();
        }

    }


}
