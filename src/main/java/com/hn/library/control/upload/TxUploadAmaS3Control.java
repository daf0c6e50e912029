/*
 * Uploads a local file to an S3 bucket with temporary session credentials fetched from the app's
 * server, then reports a CDN URL through one shared static listener. upload() checks the network
 * and the path, and fetches credentials first if any of the three key fields is empty.
 * uploadFile() builds the object key, lazily builds the S3 client and TransferUtility through
 * init(), and runs the transfer inside an RxJava Observable. Credential fields, the client pair
 * and the listener are shared state: a fetch clears the client pair so the next upload rebuilds
 * it, and a failed transfer clears it and fetches again.
 */
package com.hn.library.control.upload;

import android.text.TextUtils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.hn.library.R;
import com.hn.library.TxBaseApplication;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.seldarel.model.TxUploadAmaS3Model;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URL;

/**
 * Singleton; all upload state lives here, apart from the static listener.
 */
public class TxUploadAmaS3Control {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TxUploadAmaS3Control mControl;
    /**
     * Static and shared by every caller; setUpStutaListener replaces it, and each callback checks
     * it for null first.
     */
    private static TxUpLoadPhotoControl.UpStutaListener mListener;
    private AmazonS3Client mUploadClient;
    private TransferUtility mTransferUtility;

    /**
     * Expiry in seconds since the epoch, as the comparison below shows; it starts at 0 and is set
     * by either config fetch.
     */
    private long mExpireTime = 0;

    /**
     * True only while more than 3000 seconds remain: with expiry at now+3600 the difference is
     * 3600 and the result is true; at now+2000, or with the initial 0, it is false.
     */
    public boolean haveExpireTime() {
        return mExpireTime - System.currentTimeMillis() / 1000 > 3000;
    }

    /**
     * Credential fields filled by getUploadConfig; upload treats the empty state of any one of the
     * three keys as "fetch first".
     */
    private String mAccessKey;
    private String mSessionToken;
    private String mSecretKey;
    private String mRegion;
    private String mBucket;
    /**
     * Base prefixed to the object key to form the URL passed to uploadSuccess.
     */
    private String mCdn;

    /**
     * 单例
     */
    public static TxUploadAmaS3Control getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (mControl == null) {
            synchronized (TxUploadAmaS3Control.class) {
                if (mControl == null)
                    mControl = new TxUploadAmaS3Control();
            }
        }
        return mControl;
    }

    /**
     * 注册本类中回调方法
     *
     * @param listener 静态回调方法
     */
    public static void setUpStutaListener(TxUpLoadPhotoControl.UpStutaListener listener) {
        TxUploadAmaS3Control.mListener = listener;
    }

    /**
     * 移除对应的监听，防止内存泄漏或者调用回调多次
     */
    public static void removeUpListener() {
        // After this, no upload result reaches any caller until a listener is registered again.
        mListener = null;
    }

    /**
     * Needs mAccessKey, mSecretKey, mSessionToken and mRegion set beforehand, so it runs only
     * after a successful config fetch.
     */
    private void init() {

        BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(mAccessKey, mSecretKey, mSessionToken);
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // Socket timeout 60 seconds and connection timeout 30 seconds, both in milliseconds.
        clientConfiguration.setSocketTimeout(60000);
        clientConfiguration.setConnectionTimeout(30000);
        mUploadClient = new AmazonS3Client(sessionCredentials, Region.getRegion(mRegion), clientConfiguration);
        // Turns on transfer acceleration, uses virtual-hosted-style rather than path-style
        // addressing, and sends bodies without chunked encoding.
        S3ClientOptions build = S3ClientOptions.builder()
                .setAccelerateModeEnabled(true)
                .setPathStyleAccess(false)
                .disableChunkedEncoding()
                .build();
        mUploadClient.setS3ClientOptions(build);
        // TransferUtility wraps the new client and binds to the application context; uploadFile
        // uses this pair.
        mTransferUtility = TransferUtility.builder().s3Client(mUploadClient).context(TxUiUtils.getContext()).build();
    }


    /**
     * @param path     文件路径
     * @param fileType 上传的类型
     */
    public void upload(String path, int fileType, String location) {
        // Checks run in order (network, then path, then credentials), and each failure reports
        // error code 1 and returns.
        if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            if (mListener != null) {
                mListener.uploadError(1, TxUiUtils.getString(R.string.please_check_network));
            }
            return;
        }
        if (TextUtils.isEmpty(path)) {
            if (mListener != null) {
                mListener.uploadError(1, TxUiUtils.getString(R.string.upload_fail_check_path));
            }
            return;
        }
        // Only emptiness is checked here, not haveExpireTime; a later failed transfer triggers a
        // refresh.
        if (TextUtils.isEmpty(mSecretKey) || TextUtils.isEmpty(mAccessKey) || TextUtils.isEmpty(mSessionToken)) {
            getUploadConfig(path, fileType, location);
        } else {
            uploadFile(path, fileType, location);
        }
    }

    private void uploadFile(String path, int fileType, String location) {
        if (TextUtils.isEmpty(path)) {
            if (mListener != null) {
                mListener.uploadError(1, TxUiUtils.getString(R.string.upload_fail_check_path));
            }
            return;
        }
        // Both fields are nulled after a failure or a public config fetch, so the next call
        // rebuilds them with the current credentials.
        if (mUploadClient == null || mTransferUtility == null) {
            init();
        }
        // Key shape is android/<kind>/<location>/<today>/<appFlag>/<userId>_<millis>.<ext>. For
        // "/sdcard/a.jpg" the extension is "jpg". With no dot, lastIndexOf gives -1 and +1 gives
        // 0, so the whole path becomes the extension.
        String key = "";
        String appFlag = TxNetConstant.getAPPFlg();
        // 1 is image, 2 video, 4 voice. Any other type goes under "file", including 5, which also
        // gets plain-text metadata below.
        if (1 == fileType) {
            key = "android/image/" + location + "/" + TxDateUtils.today() + "/" + appFlag + "/"
                    + TxUserControl.getInstance().getUserId() + "_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        } else if (2 == fileType) {
            key = "android/video/" + location + "/" + TxDateUtils.today() + "/" + appFlag + "/"
                    + TxUserControl.getInstance().getUserId() + "_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        } else if (4 == fileType) {
            key = "android/voice/" + location + "/" + TxDateUtils.today() + "/" + appFlag + "/"
                    + TxUserControl.getInstance().getUserId() + "_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        } else {
            key = "android/file/" + location + "/" + TxDateUtils.today() + "/" + appFlag + "/"
                    + TxUserControl.getInstance().getUserId() + "_" + System.currentTimeMillis() + "." + path.substring(path.lastIndexOf(".") + 1);
        }
        TxWriteLogSDCard.writeLog("文件上传", "type-->" + fileType + ",key--->" + key);
        final String finalKey = key;
        // subscribeOn(io) runs this body on an IO thread, and observeOn(mainThread) delivers the
        // result and listener calls on the main thread. Each path emits one TransferState and then
        // completes.
        Observable.create(emitter -> {
            try {
                // The pair can be nulled by a config fetch on the main thread; this branch reports
                // FAILED and then rebuilds.
                if (mTransferUtility == null) {
                    emitter.onNext(TransferState.FAILED);
                    emitter.onComplete();
                    init();
                } else {
                    TransferObserver transferObserver;
                    // Type 5 is uploaded as UTF-8 plain text with inline disposition.
                    if (fileType == 5) {
                        //传Log文件
                        ObjectMetadata metadata = new ObjectMetadata();
                        metadata.setContentType("text/plain; charset=utf-8");
                        metadata.setContentDisposition("inline");
                        transferObserver = mTransferUtility.upload(mBucket, finalKey,
                                new File(path), metadata);
                    } else {
                        transferObserver = mTransferUtility.upload(mBucket, finalKey,
                                new File(path));
                    }
                    transferObserver.setTransferListener(new TransferListener() {
                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            // Only terminal states emit; the three branches differ only in the
                            // state they pass on.
                            if (state == TransferState.COMPLETED) {
                                //Success
                                emitter.onNext(state);
                                emitter.onComplete();
                            } else if (state == TransferState.FAILED) {
                                emitter.onNext(state);
                                emitter.onComplete();
                            } else if (state == TransferState.CANCELED) {
                                emitter.onNext(state);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            // Progress is not reported to the listener.
                            TxLogUtils.e("");
                        }

                        @Override
                        public void onError(int id, Exception ex) {
                            // Errors are only logged here; the result reaches the subscriber when
                            // onStateChanged gets FAILED.
                            TxWriteLogSDCard.writeLog("图片上传失败", ex.getMessage());
                        }

                    });
                }
            } catch (Exception e) {
                // Any exception while starting the transfer is reported the same way as a failed
                // transfer.
                emitter.onNext(TransferState.FAILED);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (mListener != null) {
                        // With no listener registered, the result is dropped, and a FAILED result
                        // then triggers no client reset or refresh.
                        if (result == TransferState.COMPLETED) {
                            // The URL is the CDN base plus "/" plus the key, and it is passed as
                            // both path arguments.
                            String CDNPath = mCdn + "/" + finalKey;
                            mListener.uploadSuccess(CDNPath, CDNPath, fileType);
                        } else if (result == TransferState.FAILED) {
                            //失败结果 直接刷新获取新的秘钥
                            mUploadClient = null;
                            mTransferUtility = null;
                            // The client pair is cleared and fresh credentials are fetched.
                            // Passing null as the listener means this fetch sends no callback, so
                            // the caller gets only the error below.
                            getUploadConfig(null);
                            mListener.uploadError(1, TxUiUtils.getString(R.string.upload_fail_please_wait_again));
                        } else if (result == TransferState.CANCELED) {
                            mListener.uploadError(1, TxUiUtils.getString(R.string.upload_fail_please_wait_again));
                        }
                    }
                });
    }

    /**
     * Builds a presigned URL for mBucket and the key. mUploadClient must already exist, so init
     * must have run.
     */
    private String getUploadUrl(String key) {
        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(mBucket, key);
        URL url = mUploadClient.generatePresignedUrl(generatePresignedUrlRequest);
        return url.toString();
    }

    /**
     * The parameter shadows the static listener, so this fetch reports only to the listener passed
     * in; success is signalled as uploadSuccess with empty paths and type 0.
     */
    public void getUploadConfig(TxUpLoadPhotoControl.UpStutaListener mListener) {
        OkGo.<TxUploadAmaS3Model>post(TxNetConstant.setHttpUrl("/app/basic/getbaishanyuntempkey"))
                .execute(new JsonCallback<TxUploadAmaS3Model>() {

                    @Override
                    public void onRequestSuccess(TxUploadAmaS3Model data, String msg) {
                        // A null payload counts as failure even when the request itself succeeds.
                        if (null != data.getD()) {
                            mSecretKey = data.getD().getTmp_secretkey();
                            mAccessKey = data.getD().getTmp_accesskey();
                            mSessionToken = data.getD().getTmp_sesstoken();
                            mBucket = data.getD().getBucket();
                            mRegion = data.getD().getRegion();
                            mCdn = data.getD().getCdn_url();
                            mExpireTime = data.getD().getExpire_time();
                            // The client pair is cleared so the next uploadFile rebuilds it with
                            // the new credentials.
                            mUploadClient = null;
                            mTransferUtility = null;
                            if (mListener != null) {
                                mListener.uploadSuccess("", "", 0);
                            }
                        } else {
                            if (mListener != null) {
                                mListener.uploadError(1, TxUiUtils.getString(R.string.upload_fail_please_wait_again));
                            }
                            TxWriteLogSDCard.writeLog("图片上传失败", "配置获取失败");
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.uploadError(1, msg);
                        }
                        TxWriteLogSDCard.writeLog("图片上传失败", "配置获取失败");
                    }
                });
    }


    /**
     * Fetches credentials and then continues the pending upload with the same arguments; unlike
     * the public variant, it leaves the client pair untouched.
     */
    private void getUploadConfig(String path, int fileType, String location) {
        OkGo.<TxUploadAmaS3Model>post(TxNetConstant.setHttpUrl("/app/basic/getbaishanyuntempkey"))
                .execute(new JsonCallback<TxUploadAmaS3Model>() {

                    @Override
                    public void onRequestSuccess(TxUploadAmaS3Model data, String msg) {
                        if (null != data.getD()) {
                            mSecretKey = data.getD().getTmp_secretkey();
                            mAccessKey = data.getD().getTmp_accesskey();
                            mSessionToken = data.getD().getTmp_sesstoken();
                            mBucket = data.getD().getBucket();
                            mRegion = data.getD().getRegion();
                            mCdn = data.getD().getCdn_url();
                            mExpireTime = data.getD().getExpire_time();
                            // The upload goes ahead only if a listener is registered when the
                            // response arrives; otherwise the credentials are stored but nothing
                            // is uploaded.
                            if (mListener != null) {
                                uploadFile(path, fileType, location);
                            }
                        } else {
                            if (mListener != null) {
                                mListener.uploadError(1, TxUiUtils.getString(R.string.upload_fail_please_wait_again));
                            }
                            TxWriteLogSDCard.writeLog("图片上传失败", "配置获取失败");
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.uploadError(1, msg);
                        }
                        TxWriteLogSDCard.writeLog("图片上传失败", "配置获取失败");
                    }

                });
    }

}
