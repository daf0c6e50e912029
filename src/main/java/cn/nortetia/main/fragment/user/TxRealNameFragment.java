/*
 * Runs manual real-name verification: the user types a name and ID number and uploads front, back
 * and hand-held ID photos. Tapping a photo slot records which slot in mUploadType, asks for
 * storage permission, opens the picture picker and uploads the compressed file. The upload
 * listener registered in fetchData saves the returned URL into the matching field and shows the
 * image. Commit validates everything and posts the five values. On success it opens the
 * verification status screen and finishes the host activity.
 */
package cn.nortetia.main.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.config.TxNetConstant;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.view.text.TxEditText;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

//实名认证
public class TxRealNameFragment extends BaseLayFragment {

    @BindView(R.id.mEtName)
    TxEditText mEtName;
    @BindView(R.id.mEtCard)
    TxEditText mEtCard;
    @BindView(R.id.mIvFront)
    FrescoImageView mIvFront;
    @BindView(R.id.mIvReverse)
    FrescoImageView mIvReverse;
    @BindView(R.id.mIvHand)
    FrescoImageView mIvHand;
    @BindView(R.id.mTvRule)
    TextView mTvRule;
    @BindView(R.id.mCbAgree)
    CheckBox mCbAgree;
    /**
     * Set when a slot is tapped and read only when an upload result arrives, so a URL goes to
     * whichever slot was tapped last.
     */
    private String mUploadType;
    /**
     * Fixed tags compared against mUploadType to route an upload result to its slot.
     */
    private final String FrontImage = "FrontImage";
    private final String ReverseImage = "ReverseImage";
    private final String HandImage = "HandImage";
    /**
     * These stay null until their upload succeeds; commit refuses to send until all three are set.
     */
    private String mFrontUrl;
    private String mReverseUrl;
    private String mHandUrl;

    public static TxRealNameFragment newInstance() {
        Bundle args = new Bundle();
        TxRealNameFragment fragment = new TxRealNameFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChatUiUtils.saveKeyboardHeight(mActivity);
    }

    @Override
    public void fetchData() {
        // The listener is registered through a static setter on TxUpLoadPhotoControl, and every
        // upload started from checkPermission reports back through it.
        TxUpLoadPhotoControl.setUpStutaListener(new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String url, Object tag, int place) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    // Closes the progress dialog opened in the picker callback before the URL is
                    // stored.
                    mActivity.done();
                    // If mUploadType matches no tag, the dialog still closes but no URL or image
                    // is stored.
                    if (FrontImage.equals(mUploadType)) {
                        mFrontUrl = url;
                        // Loads the uploaded URL into the slot's image view and then makes that
                        // view visible.
                        FrescoConfig.getController(mIvFront, url);
                        mIvFront.setVisibility(View.VISIBLE);
                    } else if (ReverseImage.equals(mUploadType)) {
                        mReverseUrl = url;
                        FrescoConfig.getController(mIvReverse, url);
                        mIvReverse.setVisibility(View.VISIBLE);
                    } else if (HandImage.equals(mUploadType)) {
                        mHandUrl = url;
                        FrescoConfig.getController(mIvHand, url);
                        mIvHand.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void uploadError(int error, String msg) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    // On error no URL is stored, so the slot keeps whatever earlier upload it had.
                    TxToastUtils.showCenterToast(msg);
                    mActivity.done();
                }
            }

            @Override
            public void uploadProgress(int size) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_real_name;
    }


    @OnClick({R.id.mRlFront, R.id.mRlReverse, R.id.mRlHand, R.id.mTvCommit, R.id.mTvRule})
    public void onViewClicked(View view) {
        // The slot tag is set before checkPermission because the upload result arriving later uses
        // it to decide where the URL goes.
        switch (view.getId()) {
            case R.id.mRlFront:
                mUploadType = FrontImage;
                checkPermission();
                break;
            case R.id.mRlReverse:
                mUploadType = ReverseImage;
                checkPermission();
                break;
            case R.id.mRlHand:
                mUploadType = HandImage;
                checkPermission();
                break;
            case R.id.mTvCommit:
                // The checks run in order: agreement, name, ID, ID length, front and back photos,
                // then the hand-held photo. For example, a blank name with no photos shows only
                // the name message.
                if (!mCbAgree.isChecked()) {
                    TxToastUtils.showCenterToast(R.string.please_agree_real_name_rule);
                    return;
                }
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(R.string.please_input_your_real_name);
                    return;
                }
                if (TextUtils.isEmpty(mEtCard.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(R.string.please_input_your_card_id);
                    return;
                }
                // Same length-only rule as the face flow: 15 or 18 trimmed characters pass.
                if (mEtCard.getText().toString().trim().length() != 15 && mEtCard.getText().toString().trim().length() != 18) {
                    TxToastUtils.showCenterToast(getString(R.string.please_enter_the_correct_id_number));
                    return;
                }
                // Front and back share one message; the hand-held photo is checked separately
                // after them.
                if (TextUtils.isEmpty(mFrontUrl) || TextUtils.isEmpty(mReverseUrl)) {
                    TxToastUtils.showCenterToast(R.string.upload_card_image);
                    return;
                }
                if (TextUtils.isEmpty(mHandUrl)) {
                    TxToastUtils.showCenterToast(R.string.upload_hand_card_image);
                    return;
                }
                // Sends the trimmed name and ID together with the three stored URLs.
                applyRealName(mEtName.getText().toString().trim(), mEtCard.getText().toString().trim(), mFrontUrl, mReverseUrl, mHandUrl);
                break;
            case R.id.mTvRule:
                TxWebActivity.luncher(mActivity, getString(R.string.real_name_authentication_protocol1), TxUrl.RULE_REALNAME, "Rule");
                break;
        }
    }

    private void checkPermission() {
        // Only the storage group is requested here, since this flow picks existing pictures.
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if (mActivity != null && !mActivity.isFinishing()) {
                    TxPictureSelectControl.getInstance().selectPictureImage(mActivity, true, true, false, false, new OnResultCallbackSingleListener() {
                        @Override
                        public void onResult(LocalMedia media) {
                            // Only a null activity is checked here; the picker result can still
                            // arrive while the activity is finishing.
                            if (mActivity == null)
                                return;

                            // An empty compressed path means nothing is uploaded and no dialog is
                            // shown, so the slot stays as it was.
                            if (!TextUtils.isEmpty(media.getCompressPath())) {
                                mActivity.showDoing("", true, null);
                                // The result of this upload arrives through the listener set in
                                // fetchData, not through a return value here.
                                TxUpLoadPhotoControl.getTenSign(media.getCompressPath(), TxUpLoadPhotoControl.UploadImage, "authentication");
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }

            @Override
            public void onDenied(String permission) {
                // A denial opens the dialog that sends the user to system settings.
                TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, permission);
            }

            @Override
            public void rationale(boolean isAgreed) {

            }
        }).checkPermission(mActivity, Permission.Group.STORAGE);
    }

    /**
     * The parameters have the same names as the URL fields and hide them, so the values sent are
     * the ones passed in. No progress dialog is shown for this request.
     */
    public void applyRealName(String name, String card, String mFrontUrl, String mReverseUrl, String mHandUrl) {
        TxHashMap map = new TxHashMap();
        map.put("realname", name);
        map.put("number", card);
        map.put("front_img", mFrontUrl);
        map.put("back_img", mReverseUrl);
        map.put("user_img", mHandUrl);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/addCertification"))
                .params(map)
                .isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel entity, String msg) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    // On success it opens the status screen and finishes the host activity, so
                    // going back does not return to the filled-in form.
                    openActivity(TxRealNameStateActivity.class);
                    mActivity.finish();
                }
            }

            @Override
            public void onRequestFailure(int error, String msg) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    // On failure the form keeps the typed text and uploaded URLs, so the user can
                    // submit again without uploading the photos again.
                    TxToastUtils.showCenterToast(msg);
                }
            }
        });
    }


}
