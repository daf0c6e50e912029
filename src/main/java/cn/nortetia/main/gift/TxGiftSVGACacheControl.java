/*
 * Keeps a local copy of large SVGA gift animations, keyed by gift id. isNeedDownloadBigGift looks
 * up a TxGiftDownBean stored in Hawk under "gift_id_new_" plus the id and returns its file path,
 * or starts a background download and returns null. Downloads go through OkDownload from an RxJava
 * io thread. When a .svga file finishes, a new thread writes a byte-shifted copy with secret,
 * saves that path in the bean to Hawk, and deletes the downloaded file. decrypt reverses the shift
 * into a file with a ".1" suffix.
 */
package cn.nortetia.main.gift;

import android.os.Environment;
import android.text.TextUtils;

import com.hn.library.utils.TxLogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.TxGiftDownBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class TxGiftSVGACacheControl {
    private String TAG = "HnGiftDownManager";

    private static TxGiftSVGACacheControl instance;

    /**
     * Lazily creates the shared instance, checking again inside the class lock so that two threads
     * entering at once do not both construct one.
     */
    public static TxGiftSVGACacheControl getInstance() {
        if (instance == null) {
            synchronized (TxGiftSVGACacheControl.class) {
                if (instance == null) instance = new TxGiftSVGACacheControl();
            }
        }
        return instance;
    }

    public TxGiftSVGACacheControl() {

    }

    /**
     * 下载礼物
     */
    public void downloadGift(TxGiftDownBean giftDownBean) {
        // Returns at once for a null bean or an empty URL. Otherwise the download setup runs on an
        // io thread, and its boolean result is ignored by the empty consumer.
        if (giftDownBean == null || TextUtils.isEmpty(giftDownBean.getGiftSourceUrl())) return;
        Observable.just(giftDownBean).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<TxGiftDownBean, Boolean>() {
            @Override
            public Boolean apply(TxGiftDownBean bean) throws Exception {
                return downLoadBigLift(bean);
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
            }
        });
    }

    /**
     * 下载礼物
     */
    public boolean downLoadBigLift(TxGiftDownBean bean) {
        // Returns false only for a null bean or an empty URL; any other call returns true,
        // including when setting up the task threw and was logged.
        if (bean == null || TextUtils.isEmpty(bean.getGiftSourceUrl())) return false;
        try {
            GetRequest<File> request = null;
            request = OkGo.<File>get(bean.getGiftSourceUrl());
            // The gift id is the task tag and the bean is attached as extra1; save() stores the
            // task record before start() begins it.
            OkDownload.request(bean.getGiftId(), request).priority(1).extra1(bean).save().register(new DownloadListener(bean.getGiftId()) {
                @Override
                public void onStart(Progress progress) {
                }

                @Override
                public void onProgress(Progress progress) {
                }

                @Override
                public void onError(Progress progress) {
                    TxLogUtils.i(TAG, "礼物id:" + bean.getGiftId() + " 下载失败:" + progress.exception.getMessage());
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    try {
                        // Only files whose path ends in .svga are copied and cached; any other
                        // finished download stays as it is and nothing is stored in Hawk.
                        if (file.getAbsolutePath().endsWith(".svga")) {
                            TxLogUtils.i(TAG, "礼物id:" + bean.getGiftId() + ",svga文件下载完成：" + file.getAbsolutePath());
                            // The byte copy runs on its own thread rather than inside the download
                            // callback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String secEcAbsolutePath = secret(file.getAbsolutePath());
                                    if (!TextUtils.isEmpty(secEcAbsolutePath)) {
                                        TxLogUtils.i(TAG, "礼物id:" + bean.getGiftId() + ",svga文件加密完成：" + secEcAbsolutePath);
                                        bean.setGiftSourcePath(secEcAbsolutePath);
                                        // The bean is stored only when the copy succeeded. A
                                        // failed copy leaves no Hawk entry, so the next
                                        // isNeedDownloadBigGift call downloads again.
                                        Hawk.put("gift_id_new_" + bean.getGiftId(), bean);
                                    }
                                    // The downloaded .svga is deleted whether or not the copy
                                    // worked, leaving only the copy without the suffix.
                                    if (file.exists()) file.delete();
                                }
                            }).start();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onRemove(Progress progress) {
                }
            }).start();
        } catch (Exception e) {
            TxLogUtils.i(TAG, "下载出现异常：" + e.getMessage());
        }
        return true;
    }

    /**
     * 判断某个大礼物是否需要下载
     */
    public String isNeedDownloadBigGift(String giftId, String url) {
        // A null result means there is no URL, or the file is not ready yet and a download may
        // have been started.
        if (TextUtils.isEmpty(url)) return null;
        TxGiftDownBean info = (TxGiftDownBean) Hawk.get("gift_id_new_" + giftId);
        // A missing saved bean, or one without an id, counts as never downloaded.
        if (info == null || TextUtils.isEmpty(info.getGiftId())) {
            //没有下载过，进行下载
            downloadGift(new TxGiftDownBean(giftId, url));
            return null;
        } else {
            //如果系统是在安装在SD卡
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (TextUtils.isEmpty(info.getGiftSourcePath())) {
                    downloadGift(new TxGiftDownBean(giftId, url));
                    return null;
                } else if (!new File(info.getGiftSourcePath()).exists()) {
                    downloadGift(new TxGiftDownBean(giftId, url));
                    return null;
                }
            }

            return info.getGiftSourcePath();
        }
    }

    /**
     * 以字节为单位加密时，有些字节不能用String创建，因此拷贝文件时不能使用将字节转化为char流拷贝，只能使用字节流拷贝
     */
    public String secret(String absPath) {
        String outputFile = null;
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        try {
            // The output name is the input path cut at its last dot, e.g. /x/gift.svga becomes
            // /x/gift. A path with no dot makes substring throw; that is caught and gives null.
            outputFile = absPath.substring(0, absPath.lastIndexOf("."));
            input = new BufferedInputStream(new FileInputStream(absPath));
            output = new BufferedOutputStream(new FileOutputStream(outputFile));
            int c;
            while ((c = input.read()) != -1) {
                // Each byte is written plus one. write keeps only the low eight bits, so 255
                // becomes 256 and is stored as 0.
                output.write(++c);
            }
        } catch (Exception e) {
            TxLogUtils.i(TAG, "svga文件加密失败");
            return null;
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (Exception e) {
            }
        }
        return outputFile;
    }

    public String decrypt(String absPath) {
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        try {
            input = new BufferedInputStream(new FileInputStream(absPath));
            // The decoded copy is the input path plus ".1", e.g. /x/gift becomes /x/gift.1.
            String outputFile = absPath + ".1";
            output = new BufferedOutputStream(new FileOutputStream(outputFile));
            int c;
            while ((c = input.read()) != -1) {
                // Subtracts one from each byte, undoing secret: 0 becomes -1, whose low eight bits
                // give 255.
                output.write(--c);
            }

            // The finally block closes the streams before the caller receives this path, so the
            // file is fully written by then. Any exception leads to null instead.
            return outputFile;
        } catch (Exception e) {
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

}
