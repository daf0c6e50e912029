/*
 * Shows the result of real-person verification and offers the next action. On creation it
 * registers with EventBus, closes any open TxImmortalFirstActivity and shows the user's avatar.
 * getInitData then fetches the status into mBean, and setState draws the screen from it. The
 * mTvNext handler branches on that same status: it retakes the photo, finishes, or starts an
 * avatar replacement. Avatar replacement runs checkPermission, then the picker, then
 * uploadAvatarToServer, then updateAvatar. The last step rewrites mBean locally and redraws.
 * Pushed "real_person" events also update mBean in place and redraw.
 */
package cn.nortetia.main.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.message.TxMessageServerActivity;
import cn.nortetia.main.dialog.edit.TxEditHeadDialog;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.text.TxSkinTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxOverImAllEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.setting.TxImmortalResultModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TxImmortalResultActivity extends BaseActivity {

    /**
     * Sends no extras; the status is always fetched in getInitData.
     */
    public static void luncher(Activity activity) {
        activity.startActivity(new Intent(activity, cn.nortetia.main.activity.setting.TxImmortalResultActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_immortal_result;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Closes the first step through the app manager, so going back from here does not return
        // to it.
        TxAppManager.getInstance().finishActivity(TxImmortalFirstActivity.class);
        setShowBack(true);
        setTitle(R.string.immortal_authentication);
        // Shows the current user's avatar until setState replaces it with the certification avatar
        // from the server.
        FrescoConfig.getController(mIvAvatar, TxUserControl.getInstance().getUserAvatar());
    }

    @Override
    public void getInitData() {
        getResultState();
    }

    @OnClick({R.id.mTvContactService, R.id.mTvAgain, R.id.mTvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvContactService:
                TxMessageServerActivity.luncher(this);
                break;
            case R.id.mTvAgain:
                againTakePhoto();
                break;
            case R.id.mTvNext:
                // mBean is still null if the fetch failed or returned no D. That case is handled
                // like "N" and leads back to the photo step.
                if (mBean == null) {
                    againTakePhoto();
                    return;
                }
                switch (mBean.getUser_real_certification_status()) {
                    // setState hides mTvNext while under review, so there is nothing to do here.
                    case "C":
                        break;
                    case "R":
                        // Failure type "2" means the photo itself must be retaken. Any other
                        // failure type opens the avatar dialog, whose right button starts
                        // checkPermission and whose left button does nothing.
                        if ("2".equals(mBean.getUser_real_certification_failure_type())) {
                            againTakePhoto();
                        } else {
                            //上传头像
                            TxEditHeadDialog.newInstance().setOnClickDialogListener(new TxEditHeadDialog.OnClickDialogListener() {
                                @Override
                                public void rightClick() {
                                    checkPermission();
                                }

                                @Override
                                public void leftClick() {

                                }
                            }).show(getSupportFragmentManager(), "");
                        }
                        break;
                    case "Y":
                    case "F":
                        finish();
                        break;
                    // "N" and any unrecognised status both lead back to the first step.
                    case "N":
                    default:
                        againTakePhoto();
                        break;
                }
                break;
        }
    }

    /**
     * 重新拍照
     */
    private void againTakePhoto() {
        // Passes false so the first screen skips its status query and does not bounce straight
        // back here.
        TxImmortalFirstActivity.luncher(this, false);
        finish();
    }

    /**
     * 获取实人认证的结果状态
     */
    private void getResultState() {
        // Uses the same endpoint as the first screen. A null D leaves mBean and the screen as they
        // are, and a failure only shows a toast.
        OkGo.<TxImmortalResultModel>post(TxNetConstant.setHttpUrl("/user/Realperson/index"))
                .execute(new JsonCallback<TxImmortalResultModel>() {
                    @Override
                    public void onRequestSuccess(TxImmortalResultModel data, String msg) {
                        if (isFinishing()) return;
                        if (data.getD() != null) {
                            mBean = data.getD();
                            setState();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    /**
     * 根据状态，显示界面数据
     */
    private void setState() {
        // Called from the fetch, from updateAvatar and from the event handler. Each call redraws
        // the whole screen from mBean.
        if (mBean == null || isFinishing()) return;
        FrescoConfig.getController(mIvAvatar, mBean.getUser_real_certification_avatar());
        FrescoConfig.getController(mIvImg, mBean.getUser_real_certification_photo());
        // Hidden first and shown again only for "R" with a failure type other than "1" or "2". For
        // example, "R" with type "3" shows mTvNext as edit_user_head and also shows mTvAgain, so
        // both choices are offered.
        mTvAgain.setVisibility(View.GONE);
        switch (mBean.getUser_real_certification_status()) {
            case "C": //正在审核中
                mRbLoading.setVisibility(View.VISIBLE);
                mTvState.setText(R.string.ai_audit_please_wait);
                mTvNext.setVisibility(View.GONE);
                // Passing 0 clears the status icon, as in the "N" branch.
                mTvState.setTopDrawable(0);
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
                break;
            case "R": //拒绝
                mRbLoading.setVisibility(View.GONE);
                // "R", "Y" and "F" show the server's result text; "C" and "N" show fixed strings.
                mTvState.setText(mBean.getUser_real_certification_result());
                mTvState.setTopDrawable(R.drawable.tx_icon_immortal_result_fail);
                mTvNext.setVisibility(View.VISIBLE);
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_one));
                if ("1".equals(mBean.getUser_real_certification_failure_type())) {
                    //不是本人 重新上传头像
                    mTvNext.setText(R.string.edit_user_head);
                } else if ("2".equals(mBean.getUser_real_certification_failure_type())) {
                    //重新认证
                    mTvNext.setText(R.string.again_take_phone);
                } else {
                    //其他情况异常 重新上传头像/重新认证
                    mTvNext.setText(R.string.edit_user_head);
                    mTvAgain.setVisibility(View.VISIBLE);
                }
                break;
            case "Y":
            case "F":
                //通过
                mRbLoading.setVisibility(View.GONE);
                mTvState.setText(mBean.getUser_real_certification_result());
                mTvState.setTopDrawable(R.drawable.tx_icon_immortal_result_success);
                mTvNext.setVisibility(View.VISIBLE);
                mTvNext.setText(R.string.i_know);
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.main_color_hint_two));
                break;
            case "N": //未认证
            default:
                mRbLoading.setVisibility(View.GONE);
                mTvState.setText(R.string.now_no_real_user_certifi);
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black_s));
                mTvState.setTopDrawable(0);
                mTvNext.setVisibility(View.VISIBLE);
                mTvNext.setText(R.string.certification_immediately);
                break;
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Only storage is requested here. A denial does nothing, unlike the first screen, which
        // offers the settings dialog.
        if (isFinishing()) return;
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if (isFinishing()) return;
                TxPictureSelectControl.getInstance()
                        .selectPictureImage(TxImmortalResultActivity.this, true,
                                true, false, false,
                                new OnResultCallbackSingleListener() {
                                    @Override
                                    public void onResult(LocalMedia data) {
                                        if (isFinishing()) return;
                                        if (!TextUtils.isEmpty(data.getCompressPath())) {
                                            // Previews the chosen local file at once and shows the
                                            // busy indicator before the upload begins. done()
                                            // clears it in the upload error path and in both
                                            // updateAvatar callbacks.
                                            FrescoConfig.getControllerFile(mIvAvatar, data.getCompressPath());
                                            showDoing("", true, null);
                                            uploadAvatarToServer(data.getCompressPath());
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
            }

            @Override
            public void onDenied(String per) {

            }

            @Override
            public void rationale(boolean shouldExplain) {

            }
        }).checkPermission(this, Permission.Group.STORAGE);
    }

    /**
     * 上传头像
     */
    private void uploadAvatarToServer(String localPath) {
        // Passes its own listener and the tag "avatar". On success the uploaded path, not the
        // local one, goes to updateAvatar; progress is ignored.
        TxUpLoadPhotoControl.getTenSign(localPath, 1, "avatar", new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String path, Object netPath, int type) {
                if (isFinishing()) return;
                updateAvatar(path);
            }

            @Override
            public void uploadError(int code, String msg) {
                if (isFinishing()) return;
                done();
                TxToastUtils.showCenterToast(msg);
            }

            @Override
            public void uploadProgress(int progress) {

            }
        });
    }

    /**
     * 提交头像
     */
    private void updateAvatar(String avatarPath) {
        // On success, mBean is created if it is still null, marked "C" and given the new avatar
        // path. The screen then switches to the under-review view without fetching the status
        // again.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/Realperson/updateAvatar"))
                .params("avatar", avatarPath)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        if (isFinishing()) return;
                        done();
                        if (mBean == null) mBean = new TxImmortalResultModel.DBean();
                        mBean.setUser_real_certification_status("C");
                        mBean.setUser_real_certification_avatar(avatarPath);
                        setState();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        done();
                        TxToastUtils.showCenterToast(msg);
                        // Any other failure code only shows the toast. For 10017, mBean becomes
                        // "R" with failure type "1" and the server message as its result, so
                        // setState shows that message with mTvNext set to edit_user_head.
                        if (10017 == code) { //头像非本人
                            if (mBean == null) mBean = new TxImmortalResultModel.DBean();
                            mBean.setUser_real_certification_status("R");
                            mBean.setUser_real_certification_failure_type("1");
                            mBean.setUser_real_certification_result(msg);
                            setState();
                        }
                    }
                });
    }

    /**
     * EventBus delivers this on the main thread. Only events of type "real_person" are handled,
     * and their payload is cast to TxOverImAllEvent.DataBean. The event is ignored if no status
     * has been loaded yet. It updates status, failure type and result text but leaves both images
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeState(TxEventBusBean event) {
        if ("real_person".equals(event.getType())) {
            TxOverImAllEvent.DataBean bean = (TxOverImAllEvent.DataBean) event.getObj();
            if (bean != null && mBean != null) {
                mBean.setUser_real_certification_status(bean.getUser_real_certification_status());
                mBean.setUser_real_certification_failure_type(bean.getUser_real_certification_failure_type());
                mBean.setUser_real_certification_result(bean.getUser_real_certification_result());
                setState();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that onCreateNew registered.
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.mIvAvatar)
    FrescoImageView mIvAvatar;
    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mRbLoading)
    ProgressBar mRbLoading;
    @BindView(R.id.mTvState)
    TxSkinTextView mTvState;
    @BindView(R.id.mTvNext)
    TextView mTvNext;
    @BindView(R.id.mTvAgain)
    TextView mTvAgain;
    @BindView(R.id.mTvContactService)
    TextView mTvContactService;
    /**
     * Null until a fetch returns a non-null D, or until updateAvatar creates it. onViewClicked,
     * setState and changeState all read it.
     */
    private TxImmortalResultModel.DBean mBean;
}
