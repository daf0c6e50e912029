/*
 * Downloads the file named by the intent's "url" extra through OkGo and OkDownload, then records
 * where it landed. A finished download saves the file's absolute path to preferences under
 * "advertisingPath". A failed one calls TxConstants.clearAdvertisiData() instead.
 */
package cn.nortetia.main.downservice;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.hn.library.config.TxConstants;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

public class TxAdverIntentService extends IntentService {

    public TxAdverIntentService() {
        super("TxAdverIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        TxLogUtils.e("广告运行中...");
        try {
            // A null or empty extra, or one whose lowercase form does not begin with "http", ends
            // the call with nothing queued. Both http and https pass the check.
            String url = intent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (!url.toLowerCase().startsWith("http")) {
                return;
            }
            GetRequest<File> request = OkGo.get(url);
            // The URL is both the OkDownload task tag and the listener tag, so a repeated URL maps
            // to the same task. start() runs the download on OkDownload's own threads, so this
            // method returns without waiting and the callbacks below fire later.
            OkDownload.request(intent.getStringExtra("url"), request)
                    .priority(1)
                    .save()
                    .register(new DownloadListener(intent.getStringExtra("url")) {

                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {
                            // Only this call runs on failure; no preference is written.
                            TxConstants.clearAdvertisiData();
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            TxLogUtils.e("广告下载完成--" + file.getAbsolutePath());
                            // Later readers find the downloaded file through this preference key.
                            TxPrefUtils.setString("advertisingPath", file.getAbsolutePath());
                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    })
                    .start();

        } catch (Exception e) {
            // Any exception while building or starting the task is printed and then dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TxLogUtils.e("广告结束运行...");
    }
}
