/*
 * Shows a user's photo wall full screen in an ImageWatcher and lets the viewer like the visible
 * photo, download it to external storage, or send an accost request; the owner instead gets a link
 * to the album screen. onCreate reads the launch extras, keeps the photo beans in mSourceData and
 * copies their image URLs into mData in the same order, so one index addresses both lists. Paging
 * in the watcher goes through setChange, which stores mSelectPos and refreshes the like label, and
 * the like and download buttons then act on that index. The like and accost buttons are disabled
 * while their asynchronous requests run, and their callbacks return early once the activity is
 * finishing.
 */
package cn.nortetia.main.activity.userhome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.nortetia.main.TxEventBusOrErrorUtil;
import cn.nortetia.main.dialog.TxUserAccostHintDialog;
import cn.nortetia.main.widget.accostanim.TxAccostAnimLayout;

import com.hn.library.base.BaseLoadingDialog;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.statusbar.StatusBarCompat;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.imagewatchor.GlideSimpleLoader;
import com.hn.library.view.imagewatchor.ImageWatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxUserHomeModel;
import com.xg.shuimi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TxUserHomeLookAlbumActivity extends AppCompatActivity {

    /**
     * Image URLs handed to the watcher, index-aligned with mSourceData.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * Beans from the launch intent; they supply the like status, like count and photo id for each
     * page and are updated in place after a like.
     */
    private ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> mSourceData = new ArrayList<>();
    private ImageWatcher vImageWatcher;
    /**
     * Start page requested by the intent; onCreate resets it to 0 when it is past the end of the
     * list.
     */
    private int imagePosition = 0;
    private TextView mTvZan;
    private ImageView mIvDown;
    private String mUserId;
    /**
     * Index of the page on screen; it is set in onCreate and by setChange, and read by the like
     * and download handlers.
     */
    private int mSelectPos = 0;
    private TextView mTvAccost;
    private TxAccostAnimLayout mRlAccostAnim;
    /**
     * Set when accost is tapped or its animation starts, and cleared when the animation ends, the
     * request fails, or the success payload is empty.
     */
    private boolean mAccostAnimStart = false;
    private boolean showZan = true;// 是否显示点赞

    /**
     * Starts the viewer for a photo list. A null or empty list starts nothing, and a negative
     * start index is raised to 0. An index past the end is handled later in onCreate. The extra
     * keys must match the ones read in onCreate.
     */
    public static void luncher(Context context, ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> data, int imagePosition, String userId) {
        if (data == null || data.size() < 1) {
            return;
        }
        if (imagePosition < 0) {
            imagePosition = 0;
        }
        context.startActivity(new Intent(context, TxUserHomeLookAlbumActivity.class).putParcelableArrayListExtra("data", data)
                .putExtra("imagePosition", imagePosition)
                .putExtra("userId", userId));
    }

    /**
     * Same as the four-argument form but also passes showZan; false hides the like label. The
     * four-argument form leaves this extra out, so onCreate falls back to the field default of
     * true.
     */
    public static void luncher(Context context, ArrayList<TxUserHomeModel.DBean.UserPhotoWallBean> data, int imagePosition, String userId, boolean showZan) {
        if (data == null || data.size() < 1) {
            return;
        }
        if (imagePosition < 0) {
            imagePosition = 0;
        }
        context.startActivity(new Intent(context, TxUserHomeLookAlbumActivity.class).putParcelableArrayListExtra("data", data)
                .putExtra("imagePosition", imagePosition)
                .putExtra("userId", userId)
                .putExtra("userId", userId)
                .putExtra("showZan", showZan));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tx_activity_userhome_look_album);
        // Registers with the app-wide activity manager; onDestroy removes it again through
        // finishActivity.
        TxAppManager.getInstance().addActivity(this);
        StatusBarCompat.translucentStatusBar(this, true);
        if (mData != null) {
            mData.clear();
        }
        if (mSourceData != null) {
            mSourceData.clear();
        }

        mUserId = getIntent().getStringExtra("userId");
        // A missing extra leaves mSourceData empty, and the activity then finishes at the
        // empty-list check further down.
        if (getIntent().getParcelableArrayListExtra("data") != null) {
            mSourceData.addAll(getIntent().getParcelableArrayListExtra("data"));
        }
        imagePosition = getIntent().getIntExtra("imagePosition", 0);
        // The field's current value, true, is the default, so launches without this extra show the
        // like label.
        showZan = getIntent().getBooleanExtra("showZan", showZan);

        // Fills mData in the same order as mSourceData, so a watcher position is also a bean
        // index.
        for (TxUserHomeModel.DBean.UserPhotoWallBean player : mSourceData) {
            mData.add(player.getPhoto_wall_images());
        }

        mRlAccostAnim = findViewById(R.id.mRlAccostAnim);
        vImageWatcher = (ImageWatcher) findViewById(R.id.v_image_watcher);
        mTvZan = findViewById(R.id.mTvZan);
        if(!showZan){
            mTvZan.setVisibility(View.GONE);
        }
        mIvDown = findViewById(R.id.mIvDown);
        mTvAccost = findViewById(R.id.mTvAccost);

        vImageWatcher.setErrorImageRes(R.drawable.default_place_one); // 配置error图标
        vImageWatcher.setLoader(new GlideSimpleLoader());
        vImageWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView imageVider, int position, String uri, float animatedValue, int actionTag) {
            }

            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, String uri, int actionTag) {
                // 4: the watcher has exited
                if (actionTag == 4) {
                    finish();
                }
            }
        });
        // Each page change goes through setChange so that the like count and state follow the
        // visible photo.
        vImageWatcher.setOnPageChangedListener(new ImageWatcher.OnPageChangedListener() {
            @Override
            public void onStateChanged(int position) {
                setChange(position);
            }
        });

        // With no photos the activity finishes before the watcher is shown, and none of the button
        // listeners below are attached.
        if (mData.size() == 0) {
            finish();
            return;
        }

        mRlAccostAnim.setOnAnimationListener(new TxAccostAnimLayout.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                mAccostAnimStart = false;
            }

            @Override
            public void onAnimationStart() {
                mAccostAnimStart = true;
            }
        });

        // Only the upper bound needs checking here because luncher already raised negatives to 0.
        // For example, 3 photos with imagePosition 5 open on page 0.
        if (imagePosition >= mData.size()) {
            imagePosition = 0;
        }
        mSelectPos = imagePosition;
        vImageWatcher.show(mData, mSelectPos);
        // With a single photo the window gets FLAG_SECURE, which blocks screenshots and display on
        // non-secure screens. Albums with two or more photos do not get this flag.
        if (mData.size() <= 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The owner sees the album link instead of accost and download. For other users, download
        // visibility is left as the layout sets it.
        if (TxUserControl.getInstance().isMe(mUserId)) {
            findViewById(R.id.mTvAccost).setVisibility(View.GONE);
            findViewById(R.id.mIvDown).setVisibility(View.GONE);
            findViewById(R.id.mTvMyAlbum).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mTvAccost).setVisibility(View.VISIBLE);
            findViewById(R.id.mTvMyAlbum).setVisibility(View.GONE);
        }
        mTvAccost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the accost as running, then dims and disables the button until a callback
                // fades it back, so repeated taps cannot send parallel requests.
                mAccostAnimStart = true;
                if (mTvAccost != null) {
                    mTvAccost.setEnabled(false);
                    mTvAccost.animate().alpha(0.5f).setDuration(300).setInterpolator(new AccelerateInterpolator());
                }
                // The third argument is "N" on this first attempt; only the retry offered for
                // error 10035 sends "Y".
                TxUserControl.getInstance().toUserAccost(mUserId, "look_album", "N", new TxUserControl.OnUserFollowListener() {
                    @Override
                    public void onSuccess(String code, String desc, Object data) {
                        if (isFinishing()) {
                            return;
                        }
                        // A non-empty payload is passed to showAccostAnim. Otherwise the running
                        // flag is cleared here, because no animation will clear it.
                        if (data != null && !TextUtils.isEmpty(data.toString())) {
                            showAccostAnim(data.toString());
                        } else {
                            mAccostAnimStart = false;
                        }
                        if (mTvAccost != null) {
                            // The button is enabled again only when the fade back to full opacity
                            // ends, not as soon as the response arrives.
                            mTvAccost.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (mTvAccost != null) {
                                        mTvAccost.setEnabled(true);
                                    }
                                }
                            });
                        }
                        TxToastUtils.showCenterToast(R.string.accost_success);
                    }

                    @Override
                    public void onError(int errorCode, String desc) {
                        if (isFinishing()) {
                            return;
                        }
                        // On failure the flag and button are restored in the same way before any
                        // error UI is shown.
                        mAccostAnimStart = false;
                        if (mTvAccost != null) {
                            mTvAccost.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (mTvAccost != null) {
                                        mTvAccost.setEnabled(true);
                                    }
                                }
                            });
                        }
                        // Error code 10035 opens a hint dialog whose accost action repeats the
                        // request with "Y"; any other code goes to the shared error dialog. The
                        // retry does not disable the button again.
                        if (10035 == errorCode) {
                            TxUserAccostHintDialog.newInstance().setAccostListener(new TxUserAccostHintDialog.AccostListener() {
                                @Override
                                public void accost() {
                                    TxUserControl.getInstance().toUserAccost(mUserId, "look_album", "Y", new TxUserControl.OnUserFollowListener() {
                                        @Override
                                        public void onSuccess(String code, String desc, Object data) {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            if (data != null && !TextUtils.isEmpty(data.toString())) {
                                                showAccostAnim(data.toString());
                                            } else {
                                                mAccostAnimStart = false;
                                            }
                                            if (mTvAccost != null) {
                                                mTvAccost.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                        if (mTvAccost != null) {
                                                            mTvAccost.setEnabled(true);
                                                        }
                                                    }
                                                });
                                            }
                                            TxToastUtils.showCenterToast(R.string.accost_success);
                                        }

                                        @Override
                                        public void onError(int errorCode, String desc) {
                                            if (isFinishing()) {
                                                return;
                                            }
                                            // A failed retry only shows the shared error dialog;
                                            // the button was already restored by the first
                                            // failure.
                                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxUserHomeLookAlbumActivity.this, errorCode, desc);
                                        }
                                    });
                                }
                            }).show(getSupportFragmentManager(), "");
                        } else {
                            TxEventBusOrErrorUtil.getInstance().showErrorDialog(TxUserHomeLookAlbumActivity.this, errorCode, desc);
                        }
                    }
                });
            }
        });
        mIvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps when the selected index is outside the bean list, before the URL is
                // read.
                if (mSelectPos >= mSourceData.size()) {
                    return;
                }
                downImage(mSourceData.get(mSelectPos).getPhoto_wall_images());
            }
        });
        findViewById(R.id.mTvMyAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album screen with the same beans and closes this viewer.
                TxUserHomeAlbumActivity.luncher(TxUserHomeLookAlbumActivity.this, mSourceData);
                finish();
            }
        });

        mTvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectPos >= mSourceData.size()) {
                    return;
                }
                // A photo whose status is already "Y" only gets a toast, and no request is sent.
                if ("Y".equals(mSourceData.get(mSelectPos).getPhoto_wall_like_status())) {
                    TxToastUtils.showCenterToast(R.string.have_zan_this_album);
                    return;
                }
                // The button stays disabled until either callback answers. likedPos records the
                // index at tap time, because paging can change mSelectPos before the response
                // arrives.
                mTvZan.setEnabled(false);
                final int likedPos = mSelectPos;
                OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/likeUserPhotoWall"))
                        .params("photo_wall_id", mSourceData.get(mSelectPos).getPhoto_wall_id())
                        .execute(new JsonCallback<BaseResponseModel>() {
                            @Override
                            public void onRequestSuccess(BaseResponseModel response, String msg) {
                                if (isFinishing() || mTvZan == null) {
                                    return;
                                }
                                // likedPos is the photo that was tapped; the user may have paged
                                // while the request was running.
                                if (likedPos >= mSourceData.size()) {
                                    return;
                                }
                                // Posts the liked photo id on EventBus for other screens, then
                                // updates the local bean: status "Y" and the count plus one, so 7
                                // becomes 8.
                                EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.User_Album_Zan, mSourceData.get(likedPos).getPhoto_wall_id()));
                                mTvZan.setEnabled(true);
                                mSourceData.get(likedPos).setPhoto_wall_like_status("Y");
                                mSourceData.get(likedPos).setPhoto_wall_like(mSourceData.get(likedPos).getPhoto_wall_like() + 1);
                                // The label is rewritten only if the liked photo is still on
                                // screen; otherwise setChange shows the new count when the user
                                // pages back to it.
                                if (mSelectPos == likedPos) {
                                    mTvZan.setText(mSourceData.get(likedPos).getPhoto_wall_like() + "");
                                    mTvZan.setSelected(true);
                                }
                            }

                            @Override
                            public void onRequestFailure(int errorCode, String desc) {
                                if (isFinishing() || mTvZan == null) {
                                    return;
                                }
                                // On failure the button is enabled again and the server's message
                                // is shown; the bean keeps its old status, so the like can be
                                // retried.
                                mTvZan.setEnabled(true);
                                TxToastUtils.showCenterToast(desc);
                            }
                        });
            }
        });

        // Brings the like label in line with the start page without waiting for a page-change
        // event.
        setChange(mSelectPos);
    }

    public void showAccostAnim(String content) {
    }

    /**
     * The parameter shadows the field, which is written through this. Positions at or beyond the
     * list size are ignored, leaving the previous selection and label. The selected state mirrors
     * a "Y" like status.
     */
    private void setChange(int mSelectPos) {
        if (mSelectPos >= mSourceData.size()) {
            return;
        }
        this.mSelectPos = mSelectPos;
        mTvZan.setText(mSourceData.get(mSelectPos).getPhoto_wall_like() + "");
        mTvZan.setSelected("Y".equals(mSourceData.get(mSelectPos).getPhoto_wall_like_status()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate and takes this instance out of the manager's list.
        TxAppManager.getInstance().finishActivity(this);
    }

    /**
     * 下载单张图片
     */
    private void downImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.toLowerCase().startsWith("http")) {// 是否为网络图片，只处理网络图片
            TxToastUtils.showCenterToast(R.string.this_is_not_server_image);
            return;
        }
        // Disables and dims the button (alpha 125 of 255) and shows a loading dialog; the download
        // callbacks restore both.
        if (mIvDown != null) {
            mIvDown.setEnabled(false);
            mIvDown.setAlpha(125);
        }
        BaseLoadingDialog.getInstance().showDoing(TxUserHomeLookAlbumActivity.this, "", null);
        // The extension is the text after the last dot of the URL's last path segment; for
        // example, ".../a/b.jpg?x=1" gives "jpg".
        String segment = String.valueOf(Uri.parse(url).getLastPathSegment());
        // If the segment has no dot, lastIndexOf returns -1 and the whole segment becomes the
        // extension, so "photo" yields "photo". A null segment becomes the text "null" through
        // String.valueOf.
        String name = segment.substring(segment.lastIndexOf(".") + 1);
        // Target folder is the external storage root plus the package name plus images; it is
        // created with any missing parents.
        final String folder = Environment.getExternalStorageDirectory().getPath() + "/" + TxUtils.getPackageName() + "/images/";
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The current milliseconds serve as both the download task tag and the file name stem. For
        // example, time 123 and extension jpg save tt123.jpg in the folder.
        long time = System.currentTimeMillis();
        GetRequest<File> request = OkGo.<File>get(url);
        // save() stores the task in OkDownload, register attaches a listener under the same tag,
        // and start() begins the transfer, in that order.
        OkDownload.request(time + "", request)
                .priority(1)// 优先级
                .folder(folder)// 文件夹
                .fileName("tt" + time + "." + name)// 文件名
                .save()
                .register(new DownloadListener(time + "") {
                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }

                    @Override
                    public void onError(final Progress progress) {
                        // After a failure the dialog is dismissed and the button restored only
                        // while the activity is not finishing, and only when mIvDown is set.
                        if (isFinishing()) {
                            return;
                        }
                        if (mIvDown != null) {
                            BaseLoadingDialog.getInstance().done();
                            mIvDown.setEnabled(true);
                            mIvDown.setAlpha(255);
                        }
                        TxToastUtils.showCenterToast(R.string.down_fail_please_again);
                    }

                    @Override
                    public void onFinish(final File file, final Progress progress) {
                        // 下载完成之后通知系统，文件夹有新的文件了
                        try {
                            // The media scanner broadcast makes the saved file visible to gallery
                            // apps. This broadcast and the success toast happen before the
                            // finishing check, so they occur even if the viewer is closing.
                            if (file.exists()) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                sendBroadcast(intent);
                                TxToastUtils.showCenterToast(R.string.save_success);
                            }
                            if (isFinishing()) {
                                return;
                            }
                            // As in onError, dismissing the dialog and restoring the button depend
                            // on mIvDown being set. Exceptions in this block are caught and
                            // produce no message.
                            if (mIvDown != null) {
                                BaseLoadingDialog.getInstance().done();
                                mIvDown.setEnabled(true);
                                mIvDown.setAlpha(255);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                }).start();
    }


}
