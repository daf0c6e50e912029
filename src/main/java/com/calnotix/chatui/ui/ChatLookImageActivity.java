/*
 * Shows one chat image full screen and lets the user save it to device storage. The image address
 * comes from the "url" intent extra. Glide loads it into a pinch-zoom view, and tapping the back
 * arrow or the image closes the screen. The download button first checks the storage permission
 * group. Only when that is granted does downImage fetch the file with OkDownload into a
 * per-package images folder, moving the progress circle and asking the media scanner to index the
 * saved file.
 */
package com.calnotix.chatui.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hn.library.base.BaseActivity;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.image.PinchImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.calnotix.chatui.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;

public class ChatLookImageActivity extends BaseActivity {
    ImageView ivBack;
    /**
     * 预览图片
     */
    PinchImageView mIv;
    TextView mTvTime;
    /**
     * 进度条
     */
    MagicProgressCircle mProgressCircle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_image;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setImmersionStatue();
        // Views are looked up before any listener is attached, and url is read before the download
        // handler and the Glide load need it.
        ivBack = (ImageView) findViewById(R.id.iv_back);
        mIv = (PinchImageView) findViewById(R.id.image);
        mTvTime = (TextView) findViewById(R.id.mTvTime);
        mProgressCircle = (MagicProgressCircle) findViewById(R.id.mProgressCircle);

        ivBack.setImageResource(R.drawable.ic_back_white);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra leaves url null, and downImage then returns at its empty check without
        // doing anything.
        url = getIntent().getStringExtra("url");
        findViewById(R.id.mIvDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Granted leads straight to downImage and denied opens the settings prompt for
                // that permission. The rationale case does nothing, so the user is not told why
                // access is needed.
                TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                    @Override
                    public void onGranted() {
                        downImage(url);
                    }

                    @Override
                    public void onDenied(String permission) {
                        TxCheckPermissionUtil.getInstance().showToSettingDialog(ChatLookImageActivity.this, permission);
                    }

                    @Override
                    public void rationale(boolean isNotShowCheck) {
                    }
                }).checkPermission(ChatLookImageActivity.this, Permission.Group.STORAGE);
            }
        });
        // override(720, 1080) caps the decoded bitmap size for display only; the saved file is
        // downloaded separately at full size. The same drawable stands in while loading and on
        // failure.
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.default_place_one)
                .apply(new RequestOptions().override(720, 1080))
                .error(R.drawable.default_place_one) //加载失败时显示的图片
                .into(mIv);
    }

    /**
     * The click handler reads this field at click time rather than capturing a copy when the
     * listener is built.
     */
    private String url;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getInitData() {

    }


    /**
     * Downloads the image at url into external storage and reports progress on mProgressCircle.
     */
    private void downImage(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (!url.toLowerCase().startsWith("http")) {
            TxToastUtils.showCenterToast(R.string.this_is_not_server_image);
            return;
        }
        // The folder is <external storage>/<package name>/images/, and it is created on first use
        // together with any missing parents.
        final String _Path =
                Environment.getExternalStorageDirectory().getPath() + "/" +
                        TxUtils.getPackageName() + "/" +
                        "images" + "/";
        //如果文件夹不存在则创建
        File file = new File(_Path);
        if (!file.exists()) {
            file.mkdirs();
        }

        GetRequest<File> request = OkGo.get(url);
        // One timestamp serves as the task tag, the listener tag and the file name. For example,
        // at millis 12345 a download of ".../pic.png" is saved as "tt12345.png".
        long timeInMillis = System.currentTimeMillis();
        OkDownload.request("" + timeInMillis, request)
                .priority(1)
                .folder(_Path)
                .fileName("tt" + timeInMillis + "." + fileExtension(url))
                .save()
                .register(new DownloadListener("" + timeInMillis) {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress_) {
                        // progress_.fraction runs from 0 to 1 and is applied on the UI thread. The
                        // null check keeps the update from touching a view that is not there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressCircle != null)
                                    mProgressCircle.setPercent(progress_.fraction);
                            }
                        });

                    }

                    @Override
                    public void onError(Progress progress) {
                        TxLogUtils.e("");
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        try {
                            // Resetting to 0 hides the finished progress, so a later save starts
                            // the circle from empty.
                            if (mProgressCircle != null)
                                mProgressCircle.setPercent(0);
                            if (file.exists()) {
                                //让系统扫描该文件
                                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(file));
                                // The saved file only shows up in gallery apps once the media
                                // scanner has indexed it.
                                sendBroadcast(intent);
                                TxToastUtils.showCenterToast(R.string.save_success);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }

                }).start();
    }

    private static String fileExtension(String url) {
        String name = String.valueOf(Uri.parse(url).getLastPathSegment());
        String extension = name.substring(name.lastIndexOf(".") + 1);
        return new File(extension).getName();
    }

}
