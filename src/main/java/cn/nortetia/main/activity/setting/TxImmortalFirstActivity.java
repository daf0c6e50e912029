/*
 * Runs the first step of real-person verification. When needRequest is true it asks the server for
 * the current status, and it moves on to TxImmortalResultActivity if that status is anything but
 * "N". Otherwise mTvGo asks for storage and camera permissions. The user then either shoots a
 * photo in TxImmortalCameraActivity or picks one from the album. An album photo is uploaded
 * through TxUpLoadPhotoControl, and the listener registered in getInitData passes the uploaded
 * path to submit. submit posts the path, and once the success tip is dismissed it opens the result
 * screen and finishes this one.
 */
package cn.nortetia.main.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.nortetia.main.activity.message.TxMessageServerActivity;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.ui.ChatSelectPhotoOrShootDialog;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.setting.TxImmortalResultModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

public class TxImmortalFirstActivity extends BaseActivity {

    /**
     * Defaults to true and is overwritten from the intent extra in onCreateNew.
     * TxImmortalResultActivity.againTakePhoto launches with false.
     */
    private boolean needRequest = true;

    /**
     * The flag travels as the "needRequest" extra. A retake from the result screen passes false.
     * Otherwise the status query would find a non-"N" status and send the user straight back to
     * the result screen.
     */
    public static void luncher(Activity activity, boolean flag) {
        activity.startActivity(new Intent(activity, TxImmortalFirstActivity.class)
                .putExtra("needRequest", flag));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_immortal_first;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.immortal_authentication);
        // A launch without this extra falls back to true, so it still queries the status.
        needRequest = getIntent().getBooleanExtra("needRequest", true);
        // The stored value defaults to "N". Only an exact "Y" selects the ok image; any other or
        // missing value selects the no image.
        if ("Y".equals(Hawk.get("Real_People_Need_Ok", "N"))) {
            mIvUserImmortal.setImageResource(R.drawable.tx_icon_immortal_gesture_ok);
        } else {
            mIvUserImmortal.setImageResource(R.drawable.tx_icon_immortal_gesture_no);
        }
    }

    @Override
    public void getInitData() {
        if (needRequest) {
            getResultState();
        }
        // choosePhoto's upload call passes no listener of its own, unlike the avatar upload in
        // TxImmortalResultActivity. This listener, set through a static setter, is the one that
        // forwards an uploaded path to submit.
        TxUpLoadPhotoControl.setUpStutaListener(new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String path, Object netPath, int type) {
                // Stops before done() and submit if the activity is already closing when the
                // upload finishes.
                if (isFinishing()) return;
                done();
                submit(path);
            }

            @Override
            public void uploadError(int code, String msg) {
                done();
                TxToastUtils.showToastShort(msg);
            }

            @Override
            public void uploadProgress(int progress) {

            }
        });
    }

    /**
     * 获取实人认证的结果状态
     */
    private void getResultState() {
        // Posts with no parameters. A failed request is ignored, so the user stays on this screen.
        OkGo.<TxImmortalResultModel>post(TxNetConstant.setHttpUrl("/user/Realperson/index"))
                .execute(new JsonCallback<TxImmortalResultModel>() {
                    @Override
                    public void onRequestSuccess(TxImmortalResultModel data, String msg) {
                        if (isFinishing()) return;
                        // A null D never redirects. Any status that is not exactly "N" does
                        // redirect; for example, "C" opens the result screen and finishes this
                        // activity.
                        if (data.getD() != null && !"N".equals(data.getD().getUser_real_certification_status())) {
                            TxImmortalResultActivity.luncher(TxImmortalFirstActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mTvGo, R.id.mTvCoinQuesion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvGo:
                // The listener is set on the shared permission helper before checkPermission runs,
                // so each click replaces the previous listener. Storage and camera are both
                // requested, even if the user later picks the album.
                TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                    @Override
                    public void onGranted() {
                        //判断是从相册还是拍照
                        ChatSelectPhotoOrShootDialog.newInstance()
                                .setOnItemClickListener(new ChatSelectPhotoOrShootDialog.OnItemClickListener() {
                                    @Override
                                    public void sureClick(boolean flag) {
                                        // false from the dialog means shoot with the camera
                                        // activity; true means pick from the album.
                                        if (!flag) {//拍照
                                            openActivity(TxImmortalCameraActivity.class);
                                        } else {//相册
                                            choosePhoto();
                                        }
                                    }
                                })
                                .show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onDenied(String per) {
                        // Shows the helper's dialog that leads to system settings, with the name
                        // of the denied permission.
                        TxCheckPermissionUtil.getInstance().showToSettingDialog(TxImmortalFirstActivity.this, per);
                    }

                    @Override
                    public void rationale(boolean shouldExplain) {

                    }
                }).checkPermission(this, Permission.Group.STORAGE, Permission.Group.CAMERA);
                break;
            case R.id.mTvCoinQuesion:
                TxMessageServerActivity.luncher(this);
                break;
        }
    }

    /**
     * 选择相册
     */
    private void choosePhoto() {
        // Only a non-empty compressed path is uploaded, tagged 1 and "authentication"; an empty
        // path or a cancel does nothing. The result then arrives at the listener registered in
        // getInitData.
        TxPictureSelectControl.getInstance()
                .selectPictureImage(TxImmortalFirstActivity.this, false,
                        true, false, true,
                        new OnResultCallbackSingleListener() {
                            @Override
                            public void onResult(LocalMedia data) {
                                if (!TextUtils.isEmpty(data.getCompressPath())) {
                                    TxUpLoadPhotoControl.getTenSign(data.getCompressPath(), 1, "authentication");
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
    }

    /**
     * 提交图片
     */
    private void submit(String path) {
        // Sends the uploaded path as the multipart field "photo". On failure it shows a centered
        // toast and leaves the screen open, so the user can try again.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/Realperson/RealPerson"))
                .params("photo", path)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        if (isFinishing()) return;
                        // Navigation waits until the tip dialog is dismissed. The second
                        // isFinishing check covers the activity closing while the dialog is still
                        // shown.
                        setTipDialog(TxUiUtils.getString(R.string.submit_success), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener() {
                            @Override
                            public void onTipDisMiss() {
                                if (isFinishing()) return;
                                TxImmortalResultActivity.luncher(TxImmortalFirstActivity.this);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        TxToastUtils.showCenterToast(msg);
                    }
                });
    }

    /**
     * Assigned by TxImmortalFirstActivity_ViewBinding and set back to null in its unbind.
     */
    @BindView(R.id.mIvUserImmortal)
    ImageView mIvUserImmortal;
}
