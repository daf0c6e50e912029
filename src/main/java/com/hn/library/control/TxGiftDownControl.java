/*
 * Works out which gift animation files still need fetching, downloads them with OkDownload, unzips
 * archives, and saves each finished gift in Hawk under "gift_id_new_" plus its gift id.
 * checkNeedDown filters a list on an io thread through getDownloadZipList. downloadGift then
 * merges the result into the shared list mDownloadingGiftData and calls downLoadBigLift for each
 * gift. When a download finishes, onFinish either records the .svga file path or unzips into a
 * folder named after the archive, notifies the listener, and takes the gift off the shared list.
 * isNeedDownloadBigGift applies the same saved-record check to a single gift event and starts its
 * download directly.
 */
package com.hn.library.control;

import android.os.Environment;
import android.text.TextUtils;

import com.hn.library.utils.TxFileUtils;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.TxGiftDownBean;
import com.seldarel.event.TxGiftEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class TxGiftDownControl {
    private static TxGiftDownControl instance;
    private String TAG = "HnGiftDownManager";
    /**
     * Gifts queued or downloading, matched by gift id. addDownloadListData adds to it and onFinish
     * removes through removeDownloadListData. Being copy-on-write, io threads can walk it while
     * entries are removed.
     */
    private List<TxGiftDownBean> mDownloadingGiftData = new CopyOnWriteArrayList<>();
    /**
     * Receives download results; every call site checks it for null first.
     */
    private HnDownloadGiftListener listener;

    /**
     * Returns one shared instance, built on the first call and reused after that.
     */
    public static TxGiftDownControl getInstance() {
        if (instance == null) {
            instance = new TxGiftDownControl();
        }
        return instance;
    }


    /**
     * Both the filter and the subscriber run on io scheduler threads, so the Hawk reads and file
     * checks stay off the caller's thread. An empty filtered list starts no download.
     */
    public void checkNeedDown(List<TxGiftDownBean> list) {
        Observable.just(list).map(new Function<List<TxGiftDownBean>, List<TxGiftDownBean>>() {
            @Override
            public List<TxGiftDownBean> apply(List<TxGiftDownBean> list) throws Exception {
                return getDownloadZipList(list);
            }
        }).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<TxGiftDownBean>>() {
                    @Override
                    public void accept(List<TxGiftDownBean> list) throws Exception {
                        if (list != null && list.size() > 0) {
                            downloadGift(list);
                        }
                    }
                });
    }

    //获取需要下载的礼物列表
    private List<TxGiftDownBean> getDownloadZipList(List<TxGiftDownBean> downList) {
        List<TxGiftDownBean> resList = new ArrayList<>();
        // A gift is kept when Hawk has no record for it or the record's id is empty. It is also
        // kept when storage is mounted and the saved path is empty or the file at that path no
        // longer exists. Example: a record with path ".../zip/rose" whose folder was deleted is
        // kept and fetched again.
        for (TxGiftDownBean bean : downList) {
            TxGiftDownBean downloadBean = Hawk.get("gift_id_new_" + bean.getGiftId());
            if (downloadBean == null || TextUtils.isEmpty(downloadBean.getGiftId())) {//如果没有获取到本地保存信息
                resList.add(bean);
            } else {
                // If external storage is not mounted, a gift that already has a saved record is
                // left out.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//sd卡可用
                    if (TextUtils.isEmpty(downloadBean.getGiftSourcePath())) {
                        resList.add(bean);
                    } else {
                        //判断文件是否被删除掉了
                        if (!new File(downloadBean.getGiftSourcePath()).exists()) {
                            resList.add(bean);
                        }
                    }
                }
            }
        }
        return resList;
    }

    public void downloadGift(List<TxGiftDownBean> list) {

        if (list.size() == 0) return;
        // The returned list is the whole shared list, not just the newly added gifts, so the
        // stream below walks every gift still in it.
        List<TxGiftDownBean> downLoadData = addDownloadListData(list);
        try {
            if (downLoadData != null && downLoadData.size() > 0) {
                // Each gift is mapped to downLoadBigLift on an io thread; the Boolean results are
                // ignored.
                Observable.fromIterable(downLoadData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(new Function<TxGiftDownBean, Boolean>() {

                            @Override
                            public Boolean apply(TxGiftDownBean bean) throws Exception {
                                return downLoadBigLift(bean, false);
                            }
                        })
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                            }
                        });

            }
        } catch (Exception e) {

        }

    }

    /**
     * Adds only gifts whose id is not already in the shared list, recomputing the ids for each
     * element, so duplicates inside the input are also dropped. Example: shared [A], input [A, B,
     * B] gives shared [A, B]. It holds the same lock as getGiftIdList and removeDownloadListData.
     */
    private synchronized List<TxGiftDownBean> addDownloadListData(List<TxGiftDownBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!getGiftIdList().contains(list.get(i).getGiftId())) {
                mDownloadingGiftData.add(list.get(i));
            }
        }
        return mDownloadingGiftData;
    }

    /**
     * Builds a fresh list of the shared gifts' ids in list order; callers may change it without
     * touching the shared list.
     */
    public synchronized List<String> getGiftIdList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mDownloadingGiftData.size(); i++) {
            list.add(mDownloadingGiftData.get(i).getGiftId());
        }
        return list;
    }

    //如果本地文件不存在 需要下载
    public boolean downLoadBigLift(TxGiftDownBean bean, boolean isEventDown) {
        // Returns false only for a null bean or an empty source URL. Otherwise it returns true,
        // even when setup threw and the exception was only logged.
        boolean isDown = true;
        if (bean == null || TextUtils.isEmpty(bean.getGiftSourceUrl())) {
            return false;
        }
        try {
            String downUrl = bean.getGiftSourceUrl();
            TxLogUtils.i(TAG, "文件包下载的地址:" + downUrl);
            //文件名称
            String zipName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());
            String rootDir = TxUiUtils.getContext().getExternalFilesDir(null) + "/zip/";//文件夹根路径
            // If the file name has no dot, appendix is -1 and the substring below throws; the
            // outer catch logs it and no download starts.
            int appendix = zipName.lastIndexOf(".");
            String storePath = TxUiUtils.getContext().getExternalFilesDir(null) + "/zip/" + zipName.substring(0, appendix);//文件解压路径
            String zipPath = rootDir + zipName;//下载的文件路径
            TxLogUtils.i(TAG, "文件包本地存储的地址:" + zipPath + "--->" + storePath);
            File dirFile = new File(rootDir);
            if (!(dirFile.exists())) {
                dirFile.mkdirs();
            }
            File storeFile = new File(storePath);
            if (!storeFile.exists()) {
                storeFile.mkdirs();
            }
            if (dirFile.exists()) {
                File zipFile = new File(zipPath);
                // Any old file at zipPath is deleted and an empty one is created in its place
                // before the request is built.
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                zipFile.createNewFile();
                TxLogUtils.i(TAG, "文件是否创建成功：" + zipFile.exists());
                //创建请求
                GetRequest<File> request = OkGo.get(bean.getGiftSourceUrl());
                // The task is tagged with the gift id and carries the bean as extra1. save()
                // stores the task record, and the listener is registered under the same id before
                // start().
                OkDownload.request(bean.getGiftId(), request)
                        .priority(1).extra1(bean)
                        .save()
                        .register(new DownloadListener(bean.getGiftId()) {
                            @Override
                            public void onStart(Progress progress) {
                            }

                            @Override
                            public void onProgress(Progress progress) {
                            }

                            // Reports code 1 with the exception message. This path does not call
                            // removeDownloadListData, so the gift stays in the shared list.
                            @Override
                            public void onError(Progress progress) {
                                if (listener != null) {
                                    listener.downloadGiftFail(1, progress.exception.getMessage(), bean);
                                }
                                TxLogUtils.i(TAG, "礼物id:" + bean.getGiftId() + " 下载失败:");
                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                //加载成功
                                try {
                                    // A downloaded .svga file is used as is: its own path is
                                    // saved, and no unzip or delete happens.
                                    if (file.getAbsolutePath().endsWith(".svga")) {
                                        bean.setGiftSourcePath(file.getAbsolutePath());
                                        Hawk.put("gift_id_new_" + bean.getGiftId(), bean);
                                        TxLogUtils.i(TAG, "礼物id:" + bean.getGiftId() + "svga文件下载完成" + file.getAbsolutePath());
                                        if (listener != null) {
                                            listener.downloadGiftSuccess(false, bean, null);
                                        }
                                    } else if (unZip(file.getAbsolutePath(), storePath)) {
                                        bean.setGiftSourcePath(storePath);
                                        Hawk.put("gift_id_new_" + bean.getGiftId(), bean);
                                        TxLogUtils.i(TAG, "礼物id:" + bean.getGiftId() + " zip文件下载完成" + storePath);
                                        if (listener != null) {
                                            listener.downloadGiftSuccess(false, bean, null);
                                        }
                                        // The archive is deleted only after a successful unzip and
                                        // save.
                                        TxFileUtils.deleteFile(file);
                                    } else {
                                        // No Hawk record is written here, so the next check finds
                                        // the gift missing and downloads it again.
                                        if (listener != null) {
                                            listener.downloadGiftFail(1, "礼物id:" + bean.getGiftId() + " 解压失败", bean);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                                // Runs after every outcome in the try block, including a caught
                                // exception, so the gift can be queued again later.
                                removeDownloadListData(bean);
                            }

                            @Override
                            public void onRemove(Progress progress) {

                            }
                        })
                        .start();
            }

        } catch (Exception e) {
            TxLogUtils.i(TAG, "下载出现异常：" + e.getMessage());
        }

        return isDown;
    }


    /**
     * Removes every entry whose gift id matches removeBean's id; a null bean does nothing.
     */
    public synchronized void removeDownloadListData(TxGiftDownBean removeBean) {
        if (removeBean != null) {
            TxLogUtils.i(TAG, "移除需要下载元素之前的集合长度：" + mDownloadingGiftData.size());
            // Because the list is copy-on-write, removing inside this index loop throws no
            // ConcurrentModificationException.
            for (int i = 0; i < mDownloadingGiftData.size(); i++) {
                if (mDownloadingGiftData.get(i).getGiftId().equals(removeBean.getGiftId())) {
                    mDownloadingGiftData.remove(removeBean);
                }
            }
            TxLogUtils.i(TAG, "移除需要下载元素之后的集合长度：" + mDownloadingGiftData.size());
        }
    }

    /**
     * @param zipPath:  文件包存储路径
     * @param targetDir：解压缩后的路径
     */
    private boolean unZip(String zipPath, String targetDir) {
        boolean isUnZip = false;
        try {
            // Entries are read in stream order and each is written under targetDir by its relative
            // name.
            ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            ZipEntry zipEntry;
            String szName = "";
            while ((zipEntry = inZip.getNextEntry()) != null) {
                try {
                    TxLogUtils.i("Unzip: ", "=" + zipEntry);
                    szName = zipEntry.getName();
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    File file = new File(targetDir, szName);
                    // Rejects any entry whose resolved path falls outside targetDir, such as
                    // "../x". The added separator means a name that resolves to targetDir itself
                    // is rejected too.
                    if (!file.getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
                        throw new IOException("invalid entry: " + szName);
                    }
                    // Directory entries only create folders; they have no bytes to copy.
                    if (zipEntry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }

                    // Creates missing parents, since a file entry can come before its directory
                    // entry or have none.
                    File parentDir = file.getParentFile();
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    // Copies in 4 KB chunks until the current entry reports end (-1), then flushes
                    // and closes the output.
                    BufferedOutputStream bos = new BufferedOutputStream(fos, 1024 * 4);
                    while ((len = inZip.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing sends any entry failure to the outer catch, which returns false.
                    // Files already written stay on disk.
                    throw e;
                }
            }
            inZip.close();
            // Becomes true only after every entry has been handled without an exception.
            isUnZip = true;
            TxLogUtils.i(TAG, "解析成功");
        } catch (Exception e) {
            TxLogUtils.i(TAG, "解压失败:" + e.getMessage());
            isUnZip = false;
        }
        return isUnZip;
    }

    /**
     * Checks one gift event and starts its download on the calling thread when needed. Returns
     * true only if a download was started.
     */
    public boolean isNeedDownloadBigGift(TxGiftEvent bean) {
        boolean isDown = false;
        // Sources ending in ".svga" (any case) and empty sources are never fetched here.
        if (!TextUtils.isEmpty(bean.getGiftSource()) && !bean.getGiftSource().toLowerCase().endsWith(".svga")) {
            TxGiftDownBean downloadBean = Hawk.get("gift_id_new_" + bean.getGiftId());
            if (downloadBean == null || TextUtils.isEmpty(downloadBean.getGiftId())) {//如果没有获取到本地保存信息
                // A new bean is built from the event's id and source and passed straight to
                // downLoadBigLift. It is not added to the shared list, so addDownloadListData's
                // duplicate check does not see it.
                downLoadBigLift(new TxGiftDownBean(bean.getGiftId(), bean.getGiftSource()), true);
                isDown = true;
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//sd卡可用
                    if (TextUtils.isEmpty(downloadBean.getGiftSourcePath())) {
                        downLoadBigLift(new TxGiftDownBean(bean.getGiftId(), bean.getGiftSource()), true);
                        isDown = true;
                    } else {
                        //判断文件是否被删除掉了
                        if (!new File(downloadBean.getGiftSourcePath()).exists()) {
                            downLoadBigLift(new TxGiftDownBean(bean.getGiftId(), bean.getGiftSource()), true);
                            isDown = true;
                        }
                    }
                }
            }
        }
        return isDown;
    }

    /**
     * Callbacks for download results. In this class success is always reported with isEventDown
     * false and a null extra, and failure with code 1.
     */
    public interface HnDownloadGiftListener {
        public void downloadGiftSuccess(boolean isEventDown, TxGiftDownBean giftDownBean, Object extra);

        public void downloadGiftFail(int code, String msg, TxGiftDownBean bean);

    }
}
