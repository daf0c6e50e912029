/*
 * Plays family entrance animations one at a time inside a FrameLayout. Each animation is an SVGA
 * file personalized with the user's circular avatar and a nickname line. Beans that arrive while
 * the container is visible wait in a FIFO list. Every finish or failure path calls nextAnim, which
 * hides the container and starts the next queued bean. Effect files are downloaded in the
 * background, saved with each byte shifted up by one, and indexed in Hawk by their URL. Before
 * playback, decrypt writes a shifted-back copy for the parser. clearAllData sets a flag that stops
 * nextAnim from advancing the queue.
 */
package cn.nortetia.main.utils.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.nortetia.main.model.TxFamilyEntranceBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.config.TxNetConstant;
import com.hn.library.utils.TxBitmapUtil;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.orhanobut.hawk.Hawk;
import com.xg.shuimi.R;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 家族动画
 */
public class TxFamilyEntranceManager {

    private Context mContext;
    private List<TxFamilyEntranceBean> mEnterData;
    private FrameLayout mFlEnter;
    private String TAG = "TxFamilyEntranceManager";
    public final static String FAMILY_JOIN_SPECIAL = "family_join_special";
    /**
     * Circular copy of the current avatar, built in setAnimEntity and recycled by nextAnim or
     * clearAllData.
     */
    private Bitmap mBitmap;//头像
    //已销毁时不再播放下一个
    private boolean onDestory = false;


    /**
     * 初始化
     */
    public TxFamilyEntranceManager(FrameLayout mFlEnter, Context mContext) {
        this.mContext = mContext;
        this.mFlEnter = mFlEnter;

        onDestory = false;
    }


    /**
     * 添加
     *
     * @param bean
     */
    public synchronized void addEnterUser(TxFamilyEntranceBean bean) {

        // Hawk returns false when the key is absent, so beans are dropped rather than queued only
        // while that flag is stored as true.
        if (Hawk.get("app_in_background", false))
            return;

        if (mEnterData == null)
            mEnterData = new ArrayList<>();

        // Container visibility acts as the busy flag: not visible means nothing is playing, so the
        // bean starts at once; otherwise it waits at the tail of the queue for nextAnim.
        if (mFlEnter.getVisibility() != View.VISIBLE) {
            setEnterAnim(bean);
        } else {
            mEnterData.add(bean);
        }
    }


    /**
     * 设置入场动画
     *
     * @param bean
     */
    private synchronized void setEnterAnim(TxFamilyEntranceBean bean) {

        if (mFlEnter == null || mContext == null)
            return;

        try {

            // Only one entrance view is shown at a time, so any leftover view is removed before
            // inflating a new one.
            if (mFlEnter.getChildCount() != 0)
                mFlEnter.removeAllViews();

            final View view = LayoutInflater.from(mContext).inflate(R.layout.tx_manager_entrance, null);
            mFlEnter.addView(view);

            SVGAImageView mSVGAImage = view.findViewById(R.id.mSVGAEnterRoom);
            mSVGAImage.setClearsAfterStop(true);
            // Finishing the animation frees the image and advances the queue, which makes the
            // playback chain self-driving.
            mSVGAImage.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    if (mSVGAImage != null) {
                        mSVGAImage.stopAnimation(true);
                        mSVGAImage.clearAnimation();
                        mSVGAImage.clear();
                    }
                    nextAnim();
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
            // Made visible before loading begins, so addEnterUser calls arriving during the
            // asynchronous load are queued instead of starting a second animation.
            mFlEnter.setVisibility(View.VISIBLE);
            startAnim(bean, mSVGAImage);
        } catch (Exception e) {
            // A failure while building the view still advances the queue, so one bad bean does not
            // stall the rest.
            nextAnim();
        }
    }

    private void startAnim(TxFamilyEntranceBean jionBean, SVGAImageView mSVGAImage) {
        try {
            // SVGA loading starts only after the 50x50 center-cropped avatar is ready; if the
            // avatar fails to load, onLoadFailed skips this entrance.
            Glide.with(mContext).asBitmap().load(TxNetConstant.setImageUriMin(jionBean.getUserAvatar())).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().override(50, 50).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (mContext == null || mSVGAImage == null)
                        return;
                    try {
                        // Returns the stored path only when a cached file is usable; otherwise it
                        // returns null and starts a background download for later entrances.
                        String filePath = isNeedDownloadEntrance(jionBean);
                        if (!TextUtils.isEmpty(filePath)) {
                            // Writes a restored copy beside the stored file with ".1" appended,
                            // for example "/x/abc" becomes "/x/abc.1"; it returns null on failure,
                            // which falls through to the URL decode.
                            String decrypt = decrypt(filePath);
                            jionBean.setLocalPath(decrypt);
                            if (!TextUtils.isEmpty(decrypt)) {
                                File file = new File(decrypt);
                                if (file.exists()) {
                                    TxLogUtils.e("本地已缓存的入场特效");
                                    // The entrance URL is passed as the parser's cache key even
                                    // though the bytes come from the local restored file.
                                    SVGAParser.Companion.shareParser().decodeFromInputStream(new FileInputStream(file), jionBean.getEntranceUrl(), new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onComplete(SVGAVideoEntity videoItem) {
                                            setAnimEntity(jionBean, resource, videoItem, mSVGAImage);
                                        }

                                        @Override
                                        public void onError() {
                                            nextAnim();
                                        }
                                    }, false);
                                    // Returning here prevents the network decode below from also
                                    // running.
                                    return;
                                }
                            }
                        }

                        // Fallback when no usable local copy exists: the effect is parsed straight
                        // from its URL.
                        SVGAParser.Companion.shareParser().decodeFromURL(new URL(jionBean.getEntranceUrl()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                setAnimEntity(jionBean, resource, videoItem, mSVGAImage);
                            }

                            @Override
                            public void onError() {
                                nextAnim();
                            }
                        });
                    } catch (Exception e) {
                        nextAnim();
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    nextAnim();
                }
            });
        } catch (Exception e) {
            nextAnim();
        }
    }


    /**
     * 入场动画完成下一个
     */
    private void nextAnim() {

        // Set by clearAllData; without this check the chain would keep re-inflating views after
        // the screen is torn down.
        if (onDestory)
            return;

        if (mContext == null || mFlEnter == null)
            return;

        if (mBitmap != null && !mBitmap.isRecycled())
            mBitmap.recycle();

        // Resetting to GONE is what lets addEnterUser treat the container as free again.
        mFlEnter.clearAnimation();
        mFlEnter.setVisibility(View.GONE);
        mFlEnter.removeAllViews();

        if (mFlEnter.getVisibility() == View.INVISIBLE || mFlEnter.getVisibility() == View.GONE) {
            if (mEnterData != null && mEnterData.size() > 0) {
                // Takes the oldest queued bean first, and setEnterAnim makes the container visible
                // again.
                TxFamilyEntranceBean mEnterUserInfo = mEnterData.get(0);
                mEnterData.remove(0);
                setEnterAnim(mEnterUserInfo);
            }
        }
    }

    private void setAnimEntity(TxFamilyEntranceBean jionBean, Bitmap resource, SVGAVideoEntity videoItem, SVGAImageView mSVGAImage) {
        // Any of these conditions skips to the next entrance rather than drawing with missing
        // resources.
        if (mContext == null || mSVGAImage == null || resource.isRecycled()) {
            nextAnim();
            return;
        }

        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        // The avatar replaces the SVGA image keyed "img_head", and the formatted nickname replaces
        // "img_copy"; both keys must exist in the SVGA file for the personalization to show.
        mBitmap = TxBitmapUtil.getCirleBitmap(resource);
        dynamicEntity.setDynamicImage(mBitmap, "img_head");
        // The user name is inserted into the family entrance string resource through
        // String.format.
        StringBuilder mNickName = new StringBuilder(String.format(TxUiUtils.getString(R.string.family_user_entrance), jionBean.getUserName()));
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);
        dynamicEntity.setDynamicText(new StaticLayout(mNickName, 0, mNickName.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false), "img_copy");
        SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
        mSVGAImage.setImageDrawable(svgaDrawable);
        // Renders frame 0 and starts playback; onFinished fires when the animation ends.
        mSVGAImage.stepToFrame(0, true);
    }


    /**
     * 清空数据
     */
    public synchronized void clearAllData() {

        // The constructor is the only other place that sets this flag, so after clearing, this
        // instance no longer advances queued entrances.
        onDestory = true;

        if (mEnterData != null)
            mEnterData.clear();

        if (mFlEnter != null) {
            mFlEnter.removeAllViews();
            mFlEnter.setVisibility(View.GONE);
        }

        if (mBitmap != null && !mBitmap.isRecycled())
            mBitmap.recycle();
    }


    /**
     * 返回本地已缓存的入场特效路径，未缓存时提前下载入场特效
     *
     * @param bean
     */
    public String isNeedDownloadEntrance(TxFamilyEntranceBean bean) {
        // Null when the URL is empty, when there is no stored record or path, or when external
        // storage is mounted but the file is gone; the last two cases also trigger a download.
        // With storage not mounted, the stored path is returned without checking the file exists.
        String filePath = null;
        if (!TextUtils.isEmpty(bean.getEntranceUrl())) {
            TxFamilyEntranceBean saveBean = Hawk.get(bean.getEntranceUrl());
            if (saveBean == null || TextUtils.isEmpty(saveBean.getLocalPath())) {
                downloadGift(bean);
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (TextUtils.isEmpty(saveBean.getLocalPath())) {
                        downloadGift(bean);
                    } else {
                        File status = new File(saveBean.getLocalPath());
                        if (!status.exists())
                            downloadGift(bean);
                        else
                            filePath = saveBean.getLocalPath();
                    }
                } else {
                    filePath = saveBean.getLocalPath();
                }
            }
        }
        return filePath;
    }

    /**
     * 在io线程下载入场特效
     *
     * @param bean
     */
    public void downloadGift(TxFamilyEntranceBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getEntranceUrl())) {
            // Runs as fire-and-forget on the io scheduler; the boolean result is ignored.
            Observable.just(bean).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(this::downLoadEntrance)
                    .subscribe(isOk -> {
                    });
        }
    }

    /**
     * 下载特效礼物
     *
     * @return <code>true</code> 需要下载礼物特效，<code>false</code> 不需要下载礼物特效
     */
    public boolean downLoadEntrance(TxFamilyEntranceBean bean) {
        // True means a download was requested, not that it completed.
        boolean isNeedDownload = (bean != null && !TextUtils.isEmpty(bean.getEntranceUrl()));
        if (isNeedDownload) {
            try {
                GetRequest<File> request = OkGo.get(bean.getEntranceUrl());
                // The task is keyed by the URL, given priority 1, carries the bean in extra1, and
                // is persisted through save(); the listener uses the URL as its tag.
                OkDownload.request(bean.getEntranceUrl(), request).priority(1).extra1(bean).save().register(new
                        DownloadListener(bean.getEntranceUrl()) {
                            @Override
                            public void onStart(Progress progress) {
                            }

                            @Override
                            public void onProgress(Progress progress) {
                            }

                            @Override
                            public void onError(Progress progress) {
                                Throwable throwable = progress.exception;
                                TxLogUtils.i(TAG, "入场特效下载失败:" + throwable.getMessage());
                            }

                            @Override
                            public void onFinish(final File file, Progress progress) {
                                try {
                                    // Only files ending in ".svga" are converted and recorded.
                                    if (file.getAbsolutePath().endsWith(".svga")) {
                                        TxLogUtils.i(TAG, "入场特效下载完成 + " + bean.getEntranceUrl());
                                        // Conversion runs on its own thread; secret writes the
                                        // target without the extension, for example "/d/a.svga"
                                        // becomes "/d/a". That path is then stored in Hawk under
                                        // the URL for isNeedDownloadEntrance, and the original
                                        // file is deleted.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String targetPath = secret(file.getAbsolutePath());
                                                if (!TextUtils.isEmpty(file.getAbsolutePath())) {
                                                    TxLogUtils.i(TAG, "入场特效下载完成：" + targetPath);
                                                    bean.setLocalPath(targetPath);
                                                    Hawk.put(bean.getEntranceUrl(), bean);
                                                }

                                                if (file.exists())
                                                    file.delete();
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
                TxLogUtils.i(TAG, "入场特效下载异常：" + e.getMessage());
            }
        }
        return isNeedDownload;
    }

    /**
     * 对svga文件进行加密
     * @param srcPath
     */
    public String secret(String srcPath) {

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            // If the path has no dot, lastIndexOf returns -1, substring throws, and the catch
            // returns null.
            String targetPath = srcPath.substring(0, srcPath.lastIndexOf("."));
            bis = new BufferedInputStream(new FileInputStream(srcPath));
            bos = new BufferedOutputStream(new FileOutputStream(targetPath));

            int ch = 0;
            while ((ch = bis.read()) != -1) {
                // Each byte is written plus one, and write keeps only the low 8 bits: 0x41 becomes
                // 0x42, and 0xFF becomes 0x00.
                bos.write(++ch);
            }
            return targetPath;
        } catch (Exception e) {
            TxLogUtils.i(TAG, "svga文件加密失败");
            return null;
        } finally {
            // Closing the buffered output stream flushes the remaining bytes; errors while closing
            // are ignored.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * 对svga文件进行解密
     * @param srcPath
     */
    public String decrypt(String srcPath) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(srcPath));
            // The source is left untouched, and each call overwrites the same ".1" copy.
            String targetPath = srcPath + ".1";
            bos = new BufferedOutputStream(new FileOutputStream(targetPath));
            int ch = 0;
            while ((ch = bis.read()) != -1) {
                // Reverses secret byte by byte: 0x42 becomes 0x41, and 0x00 becomes -1, written as
                // 0xFF.
                bos.write(--ch);
            }

            return targetPath;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }

            } catch (Exception e) {

            }
        }
    }
}
