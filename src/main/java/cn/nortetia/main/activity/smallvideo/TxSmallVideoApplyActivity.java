/*
 * Runs the screen where a user applies with a short cover video and, once approved, manages the
 * appointment price and on/off switch. Startup asks the server for the current cover detail, and
 * that answer sets the review state. When the state is "Y", the charge settings are fetched, and
 * those show or hide the price panels. Submitting uploads the local cover image first and then the
 * video, and sends both remote URLs with the duration. Both business objects report to this
 * activity, which tells results apart by their type string. mSaveMessage tracks a picked but
 * unsubmitted video and controls what the back button does.
 */
package cn.nortetia.main.activity.smallvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.TxPlayBackQnActivity;
import cn.nortetia.main.biz.TxSettingBiz;
import cn.nortetia.main.biz.TxVideoBiz;
import cn.nortetia.main.dialog.setting.TxChargeSelectDialog;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxMeaRecyclerView;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.seldarel.model.setting.TxSettingChargeListModel;
import com.seldarel.model.setting.TxSettingChargeModel;
import com.seldarel.model.videocover.TxVideoCoverStatueModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;

/**
 * Serves as the request listener for both the video and the settings business objects. Every
 * result from either one reaches requestSuccess or requestFail, keyed by the type string.
 */
public class TxSmallVideoApplyActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mIvPlay)
    ImageView mIvPlay;
    @BindView(R.id.mIvDelete)
    ImageView mIvDelete;
    @BindView(R.id.mRecycler)
    TxMeaRecyclerView mRecycler;
    @BindView(R.id.mTvApply)
    TextView mTvApply;

    /**
     * 视频控制器
     */
    private TxVideoBiz mVideoBiz;
    //视频预览图
    private String mVideoCoverPath;
    //视频地址
    private String mVideoPath;
    //视频预览图远程链接
    private String mVideoCoverUrl;
    //视频远程链接
    private String mVideoUrl;
    /**
     * Duration of the picked video in milliseconds, taken from the picker. It is sent to the
     * server as a decimal string.
     */
    private long mVideoDuration = 0;

    /**
     * Holds "Y", "R", "N" or anything else, including null, and setState maps each of these to a
     * button look. It starts from the launch extra and is then replaced by the server's check
     * status.
     */
    private String mApplyState;

    private CommRecyclerAdapter mAdapter;

    @BindView(R.id.mTvVideoCoin)
    TextView mTvVideoCoin;
    @BindView(R.id.mLlOpen)
    LinearLayout mLlOpen;
    @BindView(R.id.mLlPrice)
    LinearLayout mLlPrice;
    @BindView(R.id.mLlSetHint)
    LinearLayout mLlSetHint;
    @BindView(R.id.mTvOpen)
    TextView mTvOpen;
    @BindView(R.id.mTvClose)
    TextView mTvClose;

    private TxSettingBiz mSettingBiz;
    /**
     * The last charge settings received. It stays null until a settings response carries data, and
     * while it is null the open and close taps do nothing.
     */
    private TxSettingChargeModel.DBean mBean;


    /**
     * 是否保存修改信息
     */
    private boolean mSaveMessage = true;

    /**
     * The "flg" extra becomes the initial review state, shown until the server detail arrives.
     */
    public static void luncher(Context mContext, String flg) {
        mContext.startActivity(new Intent(mContext, TxSmallVideoApplyActivity.class).putExtra("flg", flg));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_small_video_apply;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The value may be null, and setState then treats the screen as not yet applied.
        mApplyState = getIntent().getStringExtra("flg");
        setShowBack(true);
        setTitle(R.string.video_cover);
        // Both business objects share this activity as their listener, so every response type must
        // be matched by name in requestSuccess.
        mVideoBiz = new TxVideoBiz(this);
        mVideoBiz.setListener(this);
        // A placeholder image stays until a video is picked or the server returns a cover.
        FrescoConfig.getController(mIvImg, R.drawable.tx_small_video_apply);
        mSettingBiz = new TxSettingBiz(this);
        mSettingBiz.setListener(this);
    }

    @Override
    public void getInitData() {
        // Applies the launch state at once so the button is right before the server detail
        // returns.
        setState();
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int position) {
                return R.layout.tx_adapter_small_video_apply_cover;
            }

            @Override
            public int getItemCount() {
                // The count is fixed at three sample items. onBindView and the click handler below
                // both switch on positions 0 to 2 and must stay in step with this count.
                return 3;
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        FrescoConfig.getHeadController(
                                (FrescoImageView) holder.getView(R.id.mIvImg),
                                "https://media.example/voice/example_cover_1.jpg");
                        holder.setTextViewText(R.id.mTvNum, R.string.sample_one);
                        break;
                    case 1:
                        FrescoConfig.getHeadController(
                                (FrescoImageView) holder.getView(R.id.mIvImg),
                                "https://media.example/voice/example_cover_2.jpg");
                        holder.setTextViewText(R.id.mTvNum, R.string.sample_two);
                        break;
                    case 2:
                        FrescoConfig.getHeadController(
                                (FrescoImageView) holder.getView(R.id.mIvImg),
                                "https://media.example/voice/example_cover_3.jpg");

                        holder.setTextViewText(R.id.mTvNum, R.string.sample_three);
                        break;
                    default:
                }
            }
        };
        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Tapping a sample plays its matching sample video, using the same cover image as the list
        // item.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                switch (i) {
                    case 0:
                        TxPlayBackQnActivity.luncher(TxSmallVideoApplyActivity.this, "https://media.example/video/example_1.mp4", "https://media.example/voice/example_cover_1.jpg");
                        break;
                    case 1:
                        TxPlayBackQnActivity.luncher(TxSmallVideoApplyActivity.this, "https://media.example/video/example_2.mp4", "https://media.example/voice/example_cover_2.jpg");
                        break;
                    case 2:
                        TxPlayBackQnActivity.luncher(TxSmallVideoApplyActivity.this, "https://media.example/video/example_3.mp4", "https://media.example/voice/example_cover_3.jpg");
                        break;
                    default:
                }
            }
        });
        // The answer arrives asynchronously under the type "VideoCoverDetail".
        mVideoBiz.getVideoCoverDetail();
        // The upload listener is registered through a static setter, so each callback first checks
        // whether this screen is finishing.
        TxUpLoadPhotoControl.setUpStutaListener(new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String s, Object o, int mType) {
                if (isFinishing()) {
                    return;
                }
                // Type 1 is the cover image. Its URL is stored and only then does the video upload
                // start as type 2, so the cover URL is known when the final request is sent.
                if (1 == mType) {
                    mVideoCoverUrl = s;
                    TxUpLoadPhotoControl.getTenSign(mVideoPath, 2, "authentication");
                } else {
                    // Closes the progress shown since submit before the final server request goes
                    // out.
                    done();
                    mVideoUrl = s;
                    // A duration of 12345 ms, for example, is sent as "12345".
                    mVideoBiz.uploadVideoCover(mVideoUrl, mVideoDuration + "", mVideoCoverUrl);
                }
            }

            @Override
            public void uploadError(int type, String msg) {
                if (isFinishing()) {
                    return;
                }
                // A failure in either upload step ends the progress and shows the message. A cover
                // URL kept from a successful first step stays in mVideoCoverUrl.
                done();
                TxToastUtils.showCenterToast(msg);
            }

            @Override
            public void uploadProgress(int pro) {
            }
        });
    }


    @OnClick({R.id.mIvDelete, R.id.mIvPlay, R.id.mIvImg, R.id.mTvApply, R.id.mTvClose, R.id.mTvOpen, R.id.mTvVideoCoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvDelete:
                // Deleting returns the screen to its empty look and clears the unsaved flag.
                // mVideoCoverUrl and mApplyState are left unchanged.
                mSaveMessage = true;
                FrescoConfig.getController(mIvImg, R.drawable.tx_small_video_apply);
                mVideoPath = null;
                mVideoCoverPath = null;
                mVideoUrl = null;
                mIvPlay.setVisibility(View.GONE);
                mIvDelete.setVisibility(View.GONE);
                mTvApply.setBackgroundResource(R.drawable.tx_shape_main_t10_max);
                mTvApply.setText(R.string.submit_apply);
                break;
            case R.id.mIvImg:
            case R.id.mIvPlay:
                // Playback prefers the remote URL, then the local path, and only with neither does
                // the tap lead to picking a video.
                if (!TextUtils.isEmpty(mVideoUrl)) {
                    TxPlayBackQnActivity.luncher(this, mVideoUrl, TxUserControl.getInstance().getUserAvatar());
                } else if (!TextUtils.isEmpty(mVideoPath)) {
                    TxPlayBackQnActivity.luncher(this, mVideoPath, TxUserControl.getInstance().getUserAvatar());
                } else {
                    // With no video loaded, tapping play only hides the icon. Tapping the image
                    // asks for storage permission and opens the picker once it is granted.
                    if (view.getId() == R.id.mIvPlay) {
                        mIvPlay.setVisibility(View.GONE);
                    } else {
                        FrescoConfig.getController(mIvImg, R.drawable.tx_small_video_apply);
                        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                            @Override
                            public void onGranted() {
                                chooseVideo();
                            }

                            @Override
                            public void onDenied(String msg) {
                                TxCheckPermissionUtil.getInstance().showToSettingDialog(TxSmallVideoApplyActivity.this, msg);
                            }

                            @Override
                            public void rationale(boolean isShow) {

                            }
                        }).checkPermission(this, Permission.Group.STORAGE);
                    }
                }
                break;
            case R.id.mTvApply:
                // State "N" means under review, so a tap then does nothing.
                if ("N".equals(mApplyState)) {
                    return;
                }
                // Both local paths are needed. A video known only by its server URL has to be
                // picked again before it can be resubmitted.
                if (TextUtils.isEmpty(mVideoPath) || TextUtils.isEmpty(mVideoCoverPath)) {
                    TxToastUtils.showCenterToast(R.string.please_choose_video_cover);
                } else {
                    // If starting the upload throws, the progress is closed and the user is asked
                    // to choose the video again.
                    try {
                        showDoing("", true, null);
                        TxUpLoadPhotoControl.getTenSign(mVideoCoverPath, 1, "authentication");
                    } catch (Exception e) {
                        done();
                        TxToastUtils.showCenterToast(R.string.please_choose_video_cover);
                    }
                }
                break;
            case R.id.mTvClose:
                // Sends "N" only when the stored setting is currently "Y", so a repeated tap does
                // not resend the same value.
                if (showCanClickTouch() && mBean != null && "Y".equals(mBean.getUser_appointment_open())) {
                    mSettingBiz.getSettingChargeSet("appointment", "N");
                }
                break;
            case R.id.mTvOpen:
                // The mirror case sends "Y" only when the stored setting is not already "Y".
                if (showCanClickTouch() && mBean != null && !"Y".equals(mBean.getUser_appointment_open())) {
                    mSettingBiz.getSettingChargeSet("appointment", "Y");
                }
                break;
            case R.id.mTvVideoCoin:
                // The list comes back as "SettingChargeListData" and opens the price dialog.
                mSettingBiz.getSettingChargeListData("appointment");
                break;
        }
    }

    /**
     * 选择视频
     */
    private void chooseVideo() {
        TxPictureSelectControl.getInstance().selectPictureVideo(TxSmallVideoApplyActivity.this, false, new OnResultCallbackSingleListener() {
            @Override
            public void onResult(LocalMedia media) {
                // The duration must be at least 5000 ms and below 60000 ms. For example, 4999 is
                // rejected, 59999 is accepted and 60000 is rejected.
                if (media.getDuration() < 1000 * 5) {
                    TxToastUtils.showCenterToast(getString(R.string.please_select_videos_longer_than_5_seconds));
                    return;
                }
                if (media.getDuration() >= 1000 * 60) {
                    TxToastUtils.showCenterToast(getString(R.string.videos_under_60_seconds));
                    return;
                }
                // Media without a sandbox path is ignored silently and leaves the current
                // selection as it was.
                if (!TextUtils.isEmpty(media.getSandboxPath())) {
                    // Marks the video as unsubmitted so that going back asks for confirmation.
                    mSaveMessage = false;
                    mVideoDuration = media.getDuration();
                    mVideoPath = media.getSandboxPath();
                    mVideoCoverPath = media.getVideoThumbnailPath();
                    FrescoConfig.getControllerFile(mIvImg, mVideoCoverPath);
                    mIvPlay.setVisibility(View.VISIBLE);
                    mIvDelete.setVisibility(View.VISIBLE);
                    mTvApply.setEnabled(true);
                    mTvApply.setText(R.string.submit_apply);
                    mTvApply.setBackgroundResource(R.drawable.tx_shape_main_max);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void requesting() {
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String type, String tag, Object o) {
        // Stops once the screen is finishing, or if setup has not created mVideoBiz.
        if (isFinishing()) {
            return;
        }
        if (mVideoBiz == null) {
            return;
        }
        // Closes the progress before the type checks, so every successful response ends it.
        done();
        if ("VideoCoverDetail".equals(type)) {
            TxVideoCoverStatueModel model = (TxVideoCoverStatueModel) o;
            // The server video replaces the preview only when its content is non-empty, while the
            // check status is applied in every case.
            if (!TextUtils.isEmpty(model.getD().getCover_video_content())) {
                mVideoUrl = model.getD().getCover_video_content();
                FrescoConfig.getControllerBig(mIvImg, model.getD().getCover_video_picture_url());
            }
            mApplyState = model.getD().getCover_video_check_status();
            setState();
            // The appointment charge settings are fetched only after the video has been approved.
            if ("Y".equals(mApplyState)) {
                mSettingBiz.getSettingChargeData();
            }
        } else if ("VideoCoverUpload".equals(type)) {
            // After a successful submit the state moves to under review here without asking the
            // server again. Back navigation then leaves without a prompt.
            mApplyState = "N";
            setState();
            mSaveMessage = true;
        } else if ("SettingChargeData".equals(type)) {
            TxSettingChargeModel model = (TxSettingChargeModel) o;
            // mBean is assigned inside the condition and only when the data is non-null; otherwise
            // it keeps its earlier value. The panels hide when data is missing, when
            // open_appointment_price is not "Y", or when the state is not "Y".
            if (model.getD() == null || !"Y".equals((mBean = model.getD()).getOpen_appointment_price())
                    || !"Y".equals(mApplyState)) {
                mLlOpen.setVisibility(View.GONE);
                mLlSetHint.setVisibility(View.GONE);
                mLlPrice.setVisibility(View.GONE);
            } else {
                mLlOpen.setVisibility(View.VISIBLE);
                mLlPrice.setVisibility(View.VISIBLE);
                mLlSetHint.setVisibility(View.VISIBLE);
                setOpenState("Y".equals(mBean.getUser_appointment_open()));
                // An empty price or "0" shows the free label. Any other value is formatted with
                // the coin name appended, so "30" fills the how_much_min text with "30" followed
                // by the coin name.
                if (TextUtils.isEmpty(mBean.getUser_appointment_price()) || Integer.parseInt(mBean.getUser_appointment_price()) == 0) {
                    mTvVideoCoin.setText(R.string.free);
                } else {
                    mTvVideoCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), mBean.getUser_appointment_price() + TxAppConfigUtil.getInstance().getCoinName()));
                }
            }
        } else if ("SettingChargeListData".equals(type)) {
            TxSettingChargeListModel model = (TxSettingChargeListModel) o;
            if (model.getD() != null && model.getD().getList() != null) {
                showEditMessageDialog(tag, model.getD().getList(), model.getD().getUser_charm_level());
            }
        } else if ("SettingChargeSet".equals(type)) {
            // For this type the result object is the new price, and it is shown with the same
            // free-or-formatted rule as above.
            if (TextUtils.isEmpty(o.toString()) || Integer.parseInt(o.toString()) == 0) {
                mTvVideoCoin.setText(R.string.free);
            } else {
                mTvVideoCoin.setText(String.format(TxUiUtils.getString(R.string.how_much_min), o.toString() + TxAppConfigUtil.getInstance().getCoinName()));
            }
        } else if ("SettingChargeSetOpen".equals(type)) {
            // Keeps mBean in step so the next open or close tap compares against the new value.
            if (mBean != null) {
                mBean.setUser_appointment_open(o.toString());
            }
            setOpenState("Y".equals(o.toString()));
        }
    }

    @Override
    public void requestFail(String type, int position, String error) {
        if (isFinishing()) {
            return;
        }
        if (mVideoBiz == null) {
            return;
        }
        done();
        // A failed charge settings request hides the panels without a message, while any other
        // failure shows the error as a toast.
        if ("SettingChargeData".equals(type)) {
            if (mLlOpen == null) {
                return;
            }
            mLlOpen.setVisibility(View.GONE);
            mLlPrice.setVisibility(View.GONE);
            mLlSetHint.setVisibility(View.GONE);
        } else {
            TxToastUtils.showCenterToast(error);
        }
    }

    /**
     * Exactly one of the two toggles is selected at a time.
     */
    private void setOpenState(boolean open) {
        if (open) {
            mTvOpen.setSelected(true);
            mTvClose.setSelected(false);
        } else {
            mTvOpen.setSelected(false);
            mTvClose.setSelected(true);
        }
    }

    private void showEditMessageDialog(String type, ArrayList<TxSettingChargeListModel.DBean.ListBean> list, int user_charm_level) {
        // The request tag becomes the charge type. It sets the dialog's third argument to true
        // only for "news" and is sent back with the chosen time and price.
        TxChargeSelectDialog.newInstance(list, user_charm_level, "news".equals(type))
                .setOnEditMessageItemClickListener(new TxChargeSelectDialog.OnEditMessageItemClickListener() {
                    @Override
                    public void sureClick(String time, String price) {
                        mSettingBiz.getSettingChargeSet(type, time, price);
                    }
                }).show(getSupportFragmentManager(), "");
    }


    /**
     * Sets the default background first, and the "N" case and the fallback case then replace it.
     * For states "Y" and "R" the delete and play icons are shown. "Y" disables the button, while
     * "R" leaves it enabled so a new video can be submitted.
     */
    private void setState() {
        mTvApply.setBackgroundResource(R.drawable.tx_shape_main_max);
        if ("Y".equals(mApplyState)) {
            mTvApply.setText(R.string.apply_join_in_video_success);
            mTvApply.setEnabled(false);
            mIvDelete.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
        } else if ("R".equals(mApplyState)) {
            mTvApply.setText(R.string.no_pass);
            mTvApply.setEnabled(true);
            mIvDelete.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
        } else if ("N".equals(mApplyState)) {
            // While under review, submitting is disabled and the delete icon is hidden, but the
            // submitted video can still be played.
            mTvApply.setEnabled(false);
            mTvApply.setText(R.string.under_review);
            mIvDelete.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.VISIBLE);
            mTvApply.setBackgroundResource(R.drawable.tx_shape_main_t10_max);
        } else {
            mTvApply.setEnabled(true);
            mTvApply.setText(R.string.submit_apply);
            mIvDelete.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
            mTvApply.setBackgroundResource(R.drawable.tx_shape_main_t10_max);
        }
    }

    @Override
    public void onBackPressed() {
        // mSaveMessage is false only after a video has been picked and before it is submitted or
        // deleted. In that case the dialog's right button closes the screen and the left button
        // keeps it open.
        if (mSaveMessage) {
            super.onBackPressed();
        } else {
            CommDialog.newInstance(this).setContent(R.string.user_video_cover_no_upload).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    finish();
                }
            }).showDialog();
        }
    }
}
