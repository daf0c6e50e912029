/*
 * Runs the profile form shown right after a first login, where the user sets an avatar, name,
 * gender, birthday and possibly an invite code before registration is sent. onCreateNew reads the
 * launch extras and the stored install bean, fills defaults and decides whether the invite field
 * shows. Taps arrive through onViewClicked. The avatar path goes picker, then uploadAvatar, then
 * avatarUrl; the birthday path goes through the date dialog into mTvBirth. Completing calls
 * TxLoginBiz.executeRegister, whose outcome returns through requestSuccess or requestFail. The
 * invite code can come from the launch intent, from the base class hook setInviteCode, or from the
 * Hawk key read in getChannelData.
 */
package cn.nortetia.main.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.biz.TxLoginBiz;
import cn.nortetia.main.dialog.edit.TxEditHeadDialog;
import cn.nortetia.main.dialog.exit.TxExitEditMessageDialog;

import com.control.TxPictureSelectControl;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.manager.TxAppManager;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.picker.date_picker.TxDatePickerDialog;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.view.text.TxEditText;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackSingleListener;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.ChatUiUtils;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 类简述：首次登陆后的信息填写
 */
public class TxFirstEditMessageActivity extends BaseActivity implements BaseRequestStateListener
{
    @BindView(R.id.mIvImg)
    FrescoImageView       mIvImg;
    @BindView(R.id.mEtName)
    TxEditText            mEtName;
    @BindView(R.id.mEtInviteCode)
    TxEditText            mEtInviteCode;
    @BindView(R.id.mTvBirth)
    TextView              mTvBirth;
    @BindView(R.id.mTvComplete)
    TextView              mTvComplete;
    @BindView(R.id.mTvBoy)
    TextView              mTvBoy;
    @BindView(R.id.mTvGirl)
    TextView              mTvGirl;
    @BindView(R.id.mLlContent)
    LinearLayout          mLlContent;
    @BindView(R.id.mTvProgress)
    TextView              mTvProgress;
    @BindView(R.id.mTvNameRandom)
    TextView              mTvNameRandom;
    @BindView(R.id.llBoy)
    LinearLayout          llBoy;
    @BindView(R.id.llGirl)
    LinearLayout          llGirl;
    @BindView(R.id.ivBoy)
    ImageView             ivBoy;
    @BindView(R.id.ivGirl)
    ImageView             ivGirl;
    /**
     * Gender value sent to registration; starts as "male", and only the two gender buttons change
     * it, to "male" or "female".
     */
    private String        isBoy  = "male";
    private TxLoginBiz    mLoginBiz;
    /**
     * Avatar sent at registration: the built-in boy or girl default, an http(s) avatar passed in
     * the launch intent, or the key returned by a finished upload.
     */
    private String        avatarUrl;
    private TxDatePickerDialog mDateDialog;
    /**
     * Invite code from the launch intent; setInviteCode or getChannelData can fill it later, but
     * only while it is still empty.
     */
    private String mInviteCode;
    private boolean mShowInvite = false;
    private List<String> mNameData = new ArrayList<>();
    /**
     * Static, so one generator is shared by every instance; onCreateNew creates it only the first
     * time it is null.
     */
    private static Random mRandoma;
    /**
     * Becomes true only after an upload succeeds; while it is true, switching gender no longer
     * swaps avatarUrl for a default picture.
     */
    private boolean mUserAvatarFlag = false;
    private final String mBoyAvatarUrl = "https://cdn.example/static/image/male.png";
    private final String mGirlAvatarUrl = "https://cdn.example/static/image/female.png";
    /**
     * Starts as "" so the isEmpty checks treat a missing install code as absent; once it is set,
     * it overrides the typed invite code and hides that field.
     */
    private String mOpenInstallCode = "";

    /**
     * The extra keys used here must match the keys onCreateNew reads. nameList is one
     * comma-separated string, for example "Ann,Bo,Cy".
     */
    public static void luncher(Activity activity,String nameList,boolean canShow,String avatar,String inviteCode)
    {
        activity.startActivity(new Intent(activity, TxFirstEditMessageActivity.class)
                .putExtra("nameList",nameList).putExtra("showInvite",canShow)
                .putExtra("avatar",avatar).putExtra("inviteCode",inviteCode));
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.tx_activity_first_edit_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState)
    {
        setImmersionStatue();
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        setShowBack(false);
        // Boy is the preselected gender, so the boy default avatar is the starting value until an
        // intent avatar replaces it.
        avatarUrl = mBoyAvatarUrl;
        mLoginBiz = new TxLoginBiz(this);
        mLoginBiz.setLoginListener(this);
        mShowInvite = getIntent().getBooleanExtra("showInvite",false);
        String nameList = getIntent().getStringExtra("nameList");
        mInviteCode = getIntent().getStringExtra("inviteCode");
        // The channel code wins over the bean's invite_code; the invite code is used only when the
        // channel code is empty.
        if (TxAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(TxAppConfigUtil.getmOpenInstallBean().getChannelCode())) {
            mOpenInstallCode = TxAppConfigUtil.getmOpenInstallBean().getChannelCode();
        }else if(TxAppConfigUtil.getmOpenInstallBean() != null && !TextUtils.isEmpty(TxAppConfigUtil.getmOpenInstallBean().getInvite_code())){
            mOpenInstallCode = TxAppConfigUtil.getmOpenInstallBean().getInvite_code();
        }
        if(!TextUtils.isEmpty(mOpenInstallCode)){
            mEtInviteCode.setVisibility(View.GONE);
        }else if(mShowInvite){
            mEtInviteCode.setVisibility(View.VISIBLE);
        }else{
            mEtInviteCode.setVisibility(View.GONE);
        }
        // Splitting "Ann,Bo,Cy" gives three names, and the first, "Ann", fills the name field; an
        // empty or null extra leaves the list empty and the field untouched.
        if(!TextUtils.isEmpty(nameList)) {
            mNameData.addAll(Arrays.asList(nameList.split(",")));
        }
        if(mRandoma == null) {
            mRandoma = new Random();
        }
        if(mNameData != null && mNameData.size() > 0) {
            mEtName.setText(mNameData.get(0));
        }
        String avatarUrl = getIntent().getStringExtra("avatar");
        // The intent avatar is accepted only when it starts with "http" in any letter case;
        // otherwise the boy default stays in avatarUrl and is displayed.
        if(!TextUtils.isEmpty(avatarUrl) && avatarUrl.toLowerCase().startsWith("http")) {
            this.avatarUrl = avatarUrl;
            FrescoConfig.getControllerNoPlace(mIvImg, avatarUrl);
        }else {
            FrescoConfig.getControllerNoPlace(mIvImg, this.avatarUrl);
        }
        ChatUiUtils.saveKeyboardHeight(this);
        // Tapping the background hides the soft keyboard for both text fields.
        mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxUtils.hideSoftInputFrom(mEtName, TxFirstEditMessageActivity.this);
                TxUtils.hideSoftInputFrom(mEtInviteCode, TxFirstEditMessageActivity.this);
            }
        });
        // The stored invite code is only looked up when no install code exists, because an install
        // code would override it anyway.
        if(TextUtils.isEmpty(mOpenInstallCode)) {
            getChannelData();
        }
    }

    @Override
    public void getInitData()
    {

    }

    /**
     * Shows "0%" first, then updates the label as progress arrives, for example 45 becomes "45%".
     * avatarUrl changes only on success, so a failed upload leaves the previous URL in place even
     * though the local preview already shows the new picture.
     */
    private void uploadAvatar(String path) {
        mTvProgress.setText("0%");
        mTvProgress.setVisibility(View.VISIBLE);
        TxUpLoadPhotoControl.getTenSign(path, 1, "avatar", new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String key, Object tag, int progress) {
                // The isFinishing checks stop callbacks that arrive after the screen has closed
                // from touching its state.
                if(isFinishing()) {
                    return;
                }
                avatarUrl = key;
                mUserAvatarFlag = true;
                if(mTvProgress != null) {
                    mTvProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void uploadProgress(int progress) {
                if(mTvProgress != null) {
                    mTvProgress.setText(progress + "%");
                }
            }

            @Override
            public void uploadError(int code, String msg) {
                if(isFinishing()) {
                    return;
                }
                if(mTvProgress != null) {
                    mTvProgress.setVisibility(View.GONE);
                }
                mUserAvatarFlag = false;
                TxToastUtils.showCenterToast(R.string.upload_head_error_please_again);
            }
        });
    }

    @OnClick({R.id.mIvImg, R.id.llBoy, R.id.llGirl, R.id.mTvBirth, R.id.mTvComplete, R.id.mTvNameRandom, R.id.ivBack})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ivBack:
                finish();
                break;
            case R.id.mIvImg:    //修改头像
                TxEditHeadDialog.newInstance().setOnClickDialogListener(new TxEditHeadDialog.OnClickDialogListener() {
                    @Override
                    public void rightClick() {
                        checkPermission();
                    }

                    @Override
                    public void leftClick() {
                    }
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.llBoy:
                // When no avatar has been uploaded, the displayed avatar and avatarUrl both switch
                // to the default picture for the chosen gender.
                isBoy = "male";
                mTvGirl.setTextColor(ContextCompat.getColor(this, R.color.color_202020));
                mTvBoy.setTextColor(ContextCompat.getColor(this, R.color.white));
                ivBoy.setImageResource(R.drawable.ic_boys_white);
                ivGirl.setImageResource(R.drawable.ic_girls);
                llGirl.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_sex_no_select));
                llBoy.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_male_select));
                if(!mUserAvatarFlag) {
                    avatarUrl = mBoyAvatarUrl;
                    FrescoConfig.getController(mIvImg, avatarUrl);
                }
                // Picking boy refills the name with a random name; picking girl clears it and
                // hides the random button.
                updateNameInput(false);
                break;
            case R.id.llGirl:
                isBoy = "female";
                mTvGirl.setTextColor(ContextCompat.getColor(this, R.color.white));
                mTvBoy.setTextColor(ContextCompat.getColor(this, R.color.color_202020));
                ivBoy.setImageResource(R.drawable.ic_boys);
                ivGirl.setImageResource(R.drawable.ic_girls_white);
                llGirl.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_girl_select));
                llBoy.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_sex_no_select));
                if(!mUserAvatarFlag) {
                    avatarUrl = mGirlAvatarUrl;
                    FrescoConfig.getController(mIvImg, avatarUrl);
                }
                updateNameInput(true);
                break;
            case R.id.mTvBirth:  //选择生日
                showDateDialog();
                break;
            case R.id.mTvNameRandom:
                if(mNameData.size() > 0) {
                    // nextInt(size) returns 0 to size-1, so with three names any of indexes 0, 1
                    // or 2 can be picked.
                    mEtName.setText(mNameData.get(mRandoma.nextInt(mNameData.size())));
                }
                break;
            case R.id.mTvComplete:  //完成
                // Checks run in order: avatar, then name, then gender, then birthday; the first
                // empty one shows its toast and stops the submit.
                if (TextUtils.isEmpty(avatarUrl))
                {
                    TxToastUtils.showCenterToast(R.string.please_choose_your_avatar);
                    return;
                }
                if (TextUtils.isEmpty(mEtName.getText().toString().trim()))
                {
                    TxToastUtils.showCenterToast(R.string.please_input_your_name);
                    return;
                }
                if ("unset".equals(isBoy))
                {
                    TxToastUtils.showCenterToast(R.string.please_choose_your_sex);
                    return;
                }
                if (TextUtils.isEmpty(mTvBirth.getText().toString().trim()))
                {
                    TxToastUtils.showCenterToast(R.string.please_choose_your_birth);
                    return;
                }
                // Disabled so repeated taps cannot send duplicate registrations; requestSuccess
                // and requestFail enable it again.
                mTvComplete.setEnabled(false);
                // A non-empty install code is sent in place of whatever is typed in the invite
                // field.
                if(!TextUtils.isEmpty(mOpenInstallCode)){
                    mLoginBiz.executeRegister(avatarUrl,mEtName.getText().toString().trim(),mTvBirth.getText().toString().trim(),
                            isBoy,mOpenInstallCode);
                }else{
                    mLoginBiz.executeRegister(avatarUrl,mEtName.getText().toString().trim(),mTvBirth.getText().toString().trim(),
                            isBoy,mEtInviteCode.getText().toString().trim());
                }
                break;
        }
    }

    private void updateNameInput(boolean isGirl) {
        if(mTvNameRandom != null && mEtName != null) {
            if(isGirl) {
                mTvNameRandom.setVisibility(View.GONE);
                mEtName.setText("");
            }else {
                mTvNameRandom.setVisibility(View.VISIBLE);
                // performClick sends the click to the random-name button's registered listener,
                // the same path a tap takes.
                mTvNameRandom.performClick();
            }
        }
    }

    private void checkPermission() {
        if(isFinishing()) {
            return;
        }
        // Asks for the storage permission group. Once it is granted, the picker opens; a non-empty
        // compressed path is previewed locally and then uploaded.
        TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
            @Override
            public void onGranted() {
                if(isFinishing()) {
                    return;
                }
                TxPictureSelectControl.getInstance().selectPictureImage(TxFirstEditMessageActivity.this, true
                        , true, false, false, new OnResultCallbackSingleListener() {
                    @Override
                    public void onResult(LocalMedia result) {
                        if(isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result.getCompressPath())) {
                            FrescoConfig.getControllerFile(mIvImg, result.getCompressPath());
                            uploadAvatar(result.getCompressPath());
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }
            @Override
            public void onDenied(String permission) {
            }
            @Override
            public void rationale(boolean alwaysDenied) {
            }
        }).checkPermission(TxFirstEditMessageActivity.this, Permission.Group.STORAGE);
    }

    private void showDateDialog()
    {
        // The dialog and its listener are created once and reused, and a second tap while it is
        // showing does nothing.
        if (mDateDialog == null)
        {
            mDateDialog = new TxDatePickerDialog(this);
            mDateDialog.setBirthdayListener(new TxDatePickerDialog.OnDatePickListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    if(!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
                        // Month and day are zero-padded to two digits: year "1995", month "3" and
                        // day "7" become "1995-03-07". parseInt throws if either value is not
                        // numeric.
                        int monthValue = Integer.parseInt(month);
                        if(monthValue < 10) {
                            month = "0" + monthValue;
                        }else {
                            month = monthValue + "";
                        }
                        int dayValue = Integer.parseInt(day);
                        if(dayValue < 10) {
                            day = "0" + dayValue;
                        }else {
                            day = dayValue + "";
                        }
                        String birthData = year + "-" + month + "-" + day;
                        if (birthData != null)
                        {
                            mTvBirth.setText(birthData);
                        }
                    }
                }
            });
        }
        if (mDateDialog.isShowing())
        {
            return;
        }
        else
        {
            mDateDialog.show();
        }
    }

    @Override
    public void requesting()
    {
        showDoing("",true,null);
    }

    @Override
    public void requestSuccess(String requestName, String successString, Object tag)
    {
        // onDestroy sets mLoginBiz to null, so a callback that arrives after the activity is
        // destroyed returns here without touching the views.
        if(isFinishing() || mLoginBiz == null) {
            return;
        }
        done();
        if(mTvComplete != null) {
            mTvComplete.setEnabled(true);
        }
        // Only the registration request navigates. Users who already have a phone go to the main
        // screen; others go to phone binding, with true passed when the stored gender is "male".
        // Both login screens and this one are then closed.
        if ("LoginAppRegister".equals(requestName))
        {
            if(TxUserControl.getInstance().isHavePhone()){
                openActivity(TxMainActivity.class);
            }else {
                if("male".equals(TxUserControl.getInstance().getUserGender())) {
                    TxBindPhoneActivity.luncher(this,true,null,true);
                }else {
                    TxBindPhoneActivity.luncher(this,true,null,false);
                }
            }
            TxAppManager.getInstance().finishActivity(TxLoginActivity.class);
            TxAppManager.getInstance().finishActivity(TxLoginPhoneActivity.class);
            finish();
        }
    }

    @Override
    public void requestFail(String requestName, int requestCode, String errorString)
    {
        if(isFinishing() || mLoginBiz == null) {
            return;
        }
        done();
        // Shows the error text from the failed request and lets the user submit again.
        TxToastUtils.showCenterToast(errorString);
        if(mTvComplete != null) {
            mTvComplete.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLoginBiz = null;
    }

    @Override
    protected void setInviteCode(String inviteCode) {
        super.setInviteCode(inviteCode);
        if(mShowInvite && TextUtils.isEmpty(mInviteCode)) {
            if(!TextUtils.isEmpty(inviteCode)) {
                mInviteCode = inviteCode;
            }
        }
        Hawk.delete("Register_Invite_Code");
        canShowInvite();
    }

    private void getChannelData() {
        // Same rule as setInviteCode, but the code is read from Hawk; the key is removed whether
        // or not it was used.
        if(mShowInvite && TextUtils.isEmpty(mInviteCode) && Hawk.contains("Register_Invite_Code")) {
            if(!TextUtils.isEmpty(Hawk.get("Register_Invite_Code", null))) {
                mInviteCode = Hawk.get("Register_Invite_Code", null);
            }
        }
        Hawk.delete("Register_Invite_Code");
        canShowInvite();
    }

    /**
     * Does nothing when an install code exists or the views are unbound. A known invite code is
     * written into the field and the field is then hidden, so the user cannot edit it.
     */
    private void canShowInvite() {
        if(!TextUtils.isEmpty(mOpenInstallCode)){
            return;
        }
        if(mEtInviteCode == null) {
            return;
        }
        if(!mShowInvite) {
            mEtInviteCode.setVisibility(View.GONE);
        }else {
            if(!TextUtils.isEmpty(mInviteCode)) {
                mEtInviteCode.setText(mInviteCode + "");
                mEtInviteCode.setVisibility(View.GONE);
            }else {
                if(!TextUtils.isEmpty(mInviteCode)) {
                    mEtInviteCode.setText(mInviteCode);
                    mEtInviteCode.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        TxExitEditMessageDialog.newInstance().show(getSupportFragmentManager(), "");
    }
}
