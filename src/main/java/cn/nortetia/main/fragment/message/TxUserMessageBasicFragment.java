/*
 * Shows and edits the basic part of a user's profile: a completion percentage with a progress bar
 * and a marker placed along it, three reward task labels, the avatar, the real-person
 * certification state, and the name, sex, age, star sign, city and intro. newInstance stores the
 * profile bean and percent in the arguments, and initData reads them back to fill every view. Taps
 * open editors: avatar (permission, picker, upload, then editAvatar), birthday (date dialog), city
 * (address picker), and name or intro (a separate activity). TxEditBiz reports each edit to
 * requestSuccess or requestFail, keyed by a request name string, which updates mBean and the
 * matching labels.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.edit.TxEditNameAndIntroActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxImmortalResultActivity;
import cn.nortetia.main.biz.TxEditBiz;
import cn.nortetia.main.dialog.edit.TxEditHeadDialog;

import com.control.TxPictureSelectControl;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.picker.address_picker.City;
import com.hn.library.picker.address_picker.Province;
import com.hn.library.picker.address_picker.TxAddressPickerTask;
import com.hn.library.picker.date_picker.TxDatePickerDialog;
import com.hn.library.progressbar.progress.MagicProgressBar;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.time.DateUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.seldarel.model.user.TxEditUserMessageNewModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

/**
 * Implements BaseRequestStateListener so the TxEditBiz created in initView can report edit results
 * back to this fragment.
 */
public class TxUserMessageBasicFragment extends BaseFragment implements BaseRequestStateListener {


    @BindView(R.id.mTvPercent)
    TextView mTvPercent;
    @BindView(R.id.mProgressCircle)
    MagicProgressBar mProgressCircle;
    @BindView(R.id.mRlProgress)
    RelativeLayout mRlProgress;
    @BindView(R.id.mViewAnchor)
    RelativeLayout mViewAnchor;
    @BindView(R.id.mTvTaskAvatar)
    SuperTextView mTvTaskAvatar;
    @BindView(R.id.mTvTaskRealPeople)
    SuperTextView mTvTaskRealPeople;
    @BindView(R.id.mTvTaskBasicData)
    SuperTextView mTvTaskBasicData;
    @BindView(R.id.mIvAvatar)
    FrescoImageView mIvAvatar;
    @BindView(R.id.mTvAvatarState)
    SuperTextView mTvAvatarState;
    @BindView(R.id.mTvRealStatus)
    SuperTextView mTvRealStatus;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvSex)
    TextView mTvSex;
    @BindView(R.id.mTvAge)
    TextView mTvAge;
    @BindView(R.id.mTvStar)
    TextView mTvStar;
    @BindView(R.id.mTvCity)
    TextView mTvCity;
    @BindView(R.id.mTvSign)
    TextView mTvSign;
    @BindView(R.id.mTvNextButton)
    TextView mTvNextButton;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    /**
     * Overwritten by every newInstance call with the newest instance created.
     */
    private static TxUserMessageBasicFragment fragment;

    /**
     * Bound to mTvCity when created; the city tap later asks it for the previously selected
     * province and city.
     */
    private TxAddressPickerTask mAreaTask;
    /**
     * Created on the first age tap and reused for later taps.
     */
    private TxDatePickerDialog mDateDialog;

    /**
     * Profile loaded from the arguments; requestSuccess changes its city and avatar flag locally
     * after successful edits.
     */
    private TxEditUserMessageNewModel.DBean mBean;

    /**
     * Whole-number percent; for example 40 is shown as "40%" and drawn as 0.4f on the progress
     * bar.
     */
    private int mPercent = 0;

    private TxEditBiz mEditBiz;

    /**
     * Keys "bean" and "percent" must match the ones read back in initData.
     */
    public static TxUserMessageBasicFragment newInstance(TxEditUserMessageNewModel.DBean bean, int percent) {
        Bundle args = new Bundle();
        fragment = new TxUserMessageBasicFragment();
        args.putParcelable("bean", bean);
        args.putInt("percent", percent);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.tx_fragment_message_basic;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a BaseActivity; setListener routes edit
        // results to requestSuccess and requestFail.
        mEditBiz = new TxEditBiz((BaseActivity)getActivity());
        mEditBiz.setListener(this);
        mAreaTask = new TxAddressPickerTask(getActivity(), mTvCity);

        mAreaTask.execute();
        // The hint names the opposite group: a "male" user sees the girls text, and every other
        // gender value, including null, sees the boys text.
        if("male".equals(TxUserControl.getInstance().getUserGender())){
            mTvHint.setText(String.format(TxUiUtils.getString(R.string.edit_msg_get_love),getString(R.string.girls)));
        }else{
            mTvHint.setText(String.format(TxUiUtils.getString(R.string.edit_msg_get_love),getString(R.string.boys)));
        }

    }

    @Override
    protected void initData() {
        // Depends on the arguments bundle set by newInstance.
        mBean = getArguments().getParcelable("bean");
        int percent = getArguments().getInt("percent");
        mPercent = percent;
        mProgressCircle.setPercent(percent / 100.0f);

        mTvPercent.setText(mPercent + "%");
        // Widths are only known after layout, so the marker's left margin is set in a one-shot
        // layout listener: width times percent, e.g. 300 px * 0.4 = 120 px. The listener removes
        // itself so the margin is set once, and the cast assumes mViewAnchor sits in a
        // LinearLayout.
        mRlProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewAnchor.getLayoutParams();
                layoutParams.setMargins((int) (mRlProgress.getWidth() * mProgressCircle.getPercent()), 0, 0, 0);
                mViewAnchor.setLayoutParams(layoutParams);
                mRlProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Each task label uses the same task_avatar format with that task's reward amount; a
        // status of "Y" adds the "has" word, and any other status adds the "upon completion" word.
        if("Y".equals(mBean.getTask().getUpload_avatar().getStatus())){
            mTvTaskAvatar.setText(String.format(TxUiUtils.getString(R.string.task_avatar),mBean.getTask().getUpload_avatar().getRmb(),getString(R.string.has)));
        }else {
            mTvTaskAvatar.setText(String.format(TxUiUtils.getString(R.string.task_avatar),mBean.getTask().getUpload_avatar().getRmb(),getString(R.string.upon_completion)));
        }
        if("Y".equals(mBean.getTask().getReal_certification().getStatus())){
            mTvTaskRealPeople.setText(String.format(TxUiUtils.getString(R.string.task_avatar),mBean.getTask().getReal_certification().getRmb(),getString(R.string.has)));
        }else {
            mTvTaskRealPeople.setText(String.format(TxUiUtils.getString(R.string.task_avatar),mBean.getTask().getReal_certification().getRmb(),getString(R.string.upon_completion)));
        }
        if("Y".equals(mBean.getTask().getBasic().getStatus())){
            mTvTaskBasicData.setText(String.format(TxUiUtils.getString(R.string.task_avatar),mBean.getTask().getBasic().getRmb(),getString(R.string.has)));
        }else {
            mTvTaskBasicData.setText(String.format(TxUiUtils.getString(R.string.task_avatar),mBean.getTask().getBasic().getRmb(),getString(R.string.upon_completion)));
        }

        setAvatarState();
        setRealStatus(mBean.getUser_real_certification_check_flg());
        mTvName.setText(mBean.getUser_nickname());
        // Any gender other than "male", including null, is shown as girl.
        mTvSex.setText("male".equals(mBean.getUser_gender()) ? R.string.boy : R.string.girl);
        mTvAge.setText(mBean.getUser_birth());
        mTvStar.setText(DateUtils.getUserStar(mBean.getUser_birth()));
        mTvCity.setText(mBean.getUser_city());
        mTvSign.setText(mBean.getUser_intro());

        FrescoConfig.getHeadController(mIvAvatar,mBean.getUser_avatar());

        // A photo_voice flag of "Y" removes all drawables from the next button; otherwise the
        // red-packet icon is placed at its right end.
        if("Y".equals(mBean.getPhoto_voice())){
            mTvNextButton.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else {
            mTvNextButton.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.tx_icon_red_packet_data,0);
        }

        // INVISIBLE hides the three task labels but keeps the space they take in the layout.
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            mTvTaskAvatar.setVisibility(View.INVISIBLE);
            mTvTaskRealPeople.setVisibility(View.INVISIBLE);
            mTvTaskBasicData.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * No loading state is shown while an edit request runs.
     */
    @Override
    public void requesting() {
    }

    /**
     * Routes taps on the editable rows to their editors; edits that go through TxEditBiz finish in
     * requestSuccess.
     */
    @OnClick({R.id.mIvAvatar, R.id.mTvAge, R.id.mTvCity, R.id.mTvName, R.id.mTvNextButton, R.id.mTvRealStatus, R.id.mTvSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvAvatar:
                // While the avatar is under review ("C"), a toast is shown and no new avatar can
                // be picked.
                if(mBean != null && "C".equals(mBean.getUser_avatar_check_flg())){
                    TxToastUtils.showCenterToast(R.string.now_avatar_in_audit);
                    return;
                }
                // Only the right button starts the permission, pick and upload chain; the left
                // button does nothing.
                TxEditHeadDialog.newInstance().setOnClickDialogListener(new TxEditHeadDialog.OnClickDialogListener() {
                    @Override
                    public void rightClick() {
                        checkPermission();
                    }

                    @Override
                    public void leftClick() {

                    }
                }).show(getChildFragmentManager(), "");
                break;
            case R.id.mTvAge:
                showDateDialog();
                break;
            case R.id.mTvCity:
                // Only "male" users are checked: if their city has already been updated, they get
                // a toast and cannot change it again.
                if("male".equals(TxUserControl.getInstance().getUserGender())){
                    if(TxUserControl.getInstance().getUserUpdateCity()){
                        TxToastUtils.showCenterToast(getString(R.string.geolocation_cannot_be_modified));
                        return;
                    }
                }
                // The picker opens at the previous selection only when both province and city
                // exist; otherwise it starts from empty ones.
                Province selectProvince = mAreaTask.getSelectProvince();
                City selectCity = mAreaTask.getSelectCity();
                if (selectProvince != null && selectCity != null) {
                    mAreaTask.showAddressDialog(selectProvince, selectCity, null, true, new TxAddressPickerTask.onPickedListener() {
                        @Override
                        public void onPicked(String selectProvince, String selectCity, String selectCounty) {
                            // Province, city and county are joined with no separator, e.g. "A" +
                            // "B" + "C" gives "ABC"; the joined value comes back as the tag in
                            // requestSuccess.
                            mEditBiz.editUserCity(selectProvince+selectCity+selectCounty);
                        }
                    });
                } else {
                    mAreaTask.showAddressDialog(new Province(""), new City(""), null, true, new TxAddressPickerTask.onPickedListener() {
                        @Override
                        public void onPicked(String selectProvince, String selectCity, String selectCounty) {
                            mEditBiz.editUserCity(selectProvince+selectCity+selectCounty);
                        }
                    });
                }
                break;
            case R.id.mTvName:
                // Mode 1 edits the nickname and mode 2 the intro; the bean's current value is
                // passed as the prefill, or an empty string when there is no bean.
                TxEditNameAndIntroActivity.launcher(getActivity(), TxUiUtils.getString(R.string.please_input_you_name),mBean != null ? mBean.getUser_nickname() : "",1);
                break;
            case R.id.mTvNextButton:
                ((TxUserMessageActivity)getActivity()).changeFragment(TxUserMessageActivity.CHANGED_FRAGMENT_SECOND);
                break;
            case R.id.mTvRealStatus:
                // Flags "Y", "R" and "C" open the result screen; any other flag, including null,
                // starts certification from the first step.
                if("Y".equals(mBean.getUser_real_certification_check_flg()) || "R".equals(mBean.getUser_real_certification_check_flg()) || "C".equals(mBean.getUser_real_certification_check_flg())){
                    TxImmortalResultActivity.luncher(getActivity());
                }else {
                    TxImmortalFirstActivity.luncher(getActivity(),true);
                }

                break;
            case R.id.mTvSign:
                TxEditNameAndIntroActivity.launcher(getActivity(), TxUiUtils.getString(R.string.sign_hint),mBean != null ? mBean.getUser_intro() : "",2);
                break;
        }
    }

    /**
     * Requests the storage permission group. Only the granted path does anything; a denial or a
     * rationale request is silently ignored.
     */
    private void checkPermission() {
        if (mActivity.isFinishing()) {
            return;
        }
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if (getActivity() !=null && getActivity().isFinishing()) {
                    return;
                }
                FragmentActivity activity = getActivity();
                // When TxPictureSelectControl rejects the request for this activity, the picker is
                // not opened.
                boolean validRequest = TxPictureSelectControl.getInstance().assertValidRequest(activity);
                if (!validRequest) {
                    return;
                }
                TxPictureSelectControl.getInstance().selectPictureImage(activity, true, true, false, false,new OnResultCallbackSingleListener() {
                    @Override
                    public void onResult(LocalMedia localMedia) {
                        if(getActivity() == null){
                            return;
                        }
                        // Only the compressed path is used; when it is empty, nothing is shown or
                        // uploaded.
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            // The progress dialog opened here is closed by done() in the upload
                            // success or error callback.
                            mActivity.showDoing("", true, null);
                            // A local preview appears at once, before the upload and the server
                            // edit finish.
                            setAvatar(localMedia.getCompressPath());
                            uploadAvatar(localMedia.getCompressPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onDenied(String denied) {

            }

            @Override
            public void rationale(boolean rationale) {

            }
        }).checkPermission(getActivity(), Permission.Group.STORAGE);
    }

    private void uploadAvatar(String path) {
        // After a successful upload, the returned URL is passed to editAvatar, and that edit's
        // success then marks the avatar as under review.
        TxUpLoadPhotoControl.getTenSign(path, TxUpLoadPhotoControl.UploadImage,"avatar" ,  new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String cUrl, Object tag, int index) {
                if (getActivity() == null) {
                    return;
                }
                // done() closes the dialog opened by showDoing; it is skipped when the fragment is
                // no longer attached, because getActivity() is null.
                mActivity.done();
                mEditBiz.editAvatar(cUrl);
            }

            @Override
            public void uploadError(int code, String msg) {
                if (getActivity() == null) {
                    return;
                }
                mActivity.done();
                TxToastUtils.showCenterToast(msg);
            }

            @Override
            public void uploadProgress(int progress) {

            }
        });
    }

    /**
     * Loads a local file path into the avatar view, not a server URL.
     */
    public void setAvatar(String path) {
        FrescoConfig.getControllerFile(mIvAvatar, path);
    }

    /**
     * The null checks let this method return early when called before the views are bound or the
     * bean is loaded. A flag of "C" shows under review; any other value shows change.
     */
    public void setAvatarState() {
        if (mTvAvatarState == null || mBean == null) {
            return;
        }
        if("C".equals(mBean.getUser_avatar_check_flg())){
            mTvAvatarState.setText(R.string.under_review);
        }else {
            mTvAvatarState.setText(R.string.change);
        }
    }
    /**
     * Maps the certification flag to a label and a fill color: "Y" authenticated, "R" not passed,
     * "C" under review, and anything else, including null, the prompt to certify.
     */
    public void setRealStatus(String status) {
        if (mTvRealStatus == null || mBean == null) {
            return;
        }
        if ("Y".equals(status)) {
            mTvRealStatus.setText(R.string.authenticated);
            mTvRealStatus.setSolid(ContextCompat.getColor(getActivity(), R.color.main_color_hint_two));
        } else if ("R".equals(status)) {
            mTvRealStatus.setText(R.string.no_pass);
            mTvRealStatus.setSolid(ContextCompat.getColor(getActivity(), R.color.main_color_hint_one));
        }else if("C".equals(status)){
            mTvRealStatus.setText(R.string.under_review);
            mTvRealStatus.setSolid(ContextCompat.getColor(getActivity(), R.color.task_real_check_ing));
        } else {
            mTvRealStatus.setText(R.string.now_certify);
            mTvRealStatus.setSolid(ContextCompat.getColor(getActivity(), R.color.main_color_theme));
        }
    }
    /**
     * Null names are ignored; only the label changes, and mBean keeps its old nickname.
     */
    public void setName(String name) {
        if (name != null) {
            mTvName.setText(name);
        }
    }
    /**
     * Null intros are ignored; only the label changes, and mBean keeps its old intro.
     */
    public void setSign(String sign) {
        if (sign != null) {
            mTvSign.setText(sign);
        }
    }

    /**
     * The listener is attached once, when the dialog is first created, so later shows reuse it.
     */
    private void showDateDialog() {
        if (mDateDialog == null) {
            mDateDialog = new TxDatePickerDialog(getActivity());
            mDateDialog.setBirthdayListener(new TxDatePickerDialog.OnDatePickListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    // Nothing is sent unless year, month and day are all non-empty.
                    if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
                        StringBuffer sb = new StringBuffer();
                        // Month and day are padded to two digits after parsing, so "3" becomes
                        // "03", "05" stays "05" and "12" stays "12"; for example "2001","3","7"
                        // gives "2001-03-07". A non-numeric value would throw
                        // NumberFormatException.
                        if (Integer.parseInt(month) < 10) {
                            month = "0" + Integer.parseInt(month);
                        } else {
                            month = "" + Integer.parseInt(month);
                        }
                        if (Integer.parseInt(day) < 10) {
                            day = "0" + Integer.parseInt(day);
                        } else {
                            day = "" + Integer.parseInt(day);
                        }
                        sb.append(year).append("-").append(month).append("-").append(day);
                        if (year + month + day != null) {
                            mEditBiz.editUserBirth(sb.toString());
                        }
                    }
                }
            });
        }

        mDateDialog.show();
    }

    /**
     * url names the edit request and tag carries the value that was saved. Results that arrive
     * after the activity is gone or finishing are dropped.
     */
    @Override
    public void requestSuccess(String url, String tag, Object o) {
        if (mActivity == null || mActivity.isFinishing() || mEditBiz == null) {
            return;
        }
        if ("EditUserBirth".equals(url)) {
            // The birth date is also written to the shared user info, and the star sign is
            // recomputed from the same string.
            TxUserControl.getInstance().getUserInfo().setUser_birth(tag);
            mTvAge.setText(tag);
            mTvStar.setText(DateUtils.getUserStar(tag));
        } else if ("EditUserCity".equals(url)) {
            if(mBean != null){
                mBean.setUser_city(tag);
            }
            mTvCity.setText(mBean.getUser_city());
        } else if ("EditUserAvatar".equals(url)) {
            if(mBean != null){
                // The avatar is marked "C" locally, so setAvatarState shows under review and the
                // avatar tap stays blocked until new profile data arrives.
                mBean.setUser_avatar_check_flg("C");
            }

            setAvatarState();
        }
    }

    /**
     * Every failed edit shows the server message in a toast; nothing is rolled back, including the
     * local avatar preview.
     */
    @Override
    public void requestFail(String url, int code, String message) {
        if (mActivity == null || mActivity.isFinishing() || mEditBiz == null) {
            return;
        }
        TxToastUtils.showCenterToast(message);
    }
}
