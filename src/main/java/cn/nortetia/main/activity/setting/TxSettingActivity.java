/*
 * Settings screen that reflects the signed-in user's options and sends changes to the server
 * through TxSettingBiz. That biz object reports each request back to this activity through the
 * BaseRequestStateListener callbacks. Each result is told apart by its tag string and only then
 * updates the views. Every onResume reloads the setting data, rechecks notification permission and
 * redraws the masked phone number. mBean holds the last setting data the server returned, and the
 * private-setting and invite-code entries read it. Logout first fetches a user to recommend, shows
 * an exit dialog, and only after the user confirms calls mSettingBiz.logout().
 */
package cn.nortetia.main.activity.setting;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.bindphone.TxHavePhoneActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;
import cn.nortetia.main.biz.TxSettingBiz;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.dialog.TxOpenNotificationDialog;
import cn.nortetia.main.dialog.exit.TxExitAppDialog;
import cn.nortetia.main.dialog.exit.TxExitAppRecommendUserDialog;

import com.hn.library.TxARouterUtil;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommCenterDialog;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.manager.TxAppManager;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.cache.TxCacheDealUtils;
import com.hn.library.utils.notify.TxNotificationUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.TxExitRecommendModel;
import com.seldarel.model.setting.TxSettingStateModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.rxpermission.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TxSettingActivity extends BaseActivity implements BaseRequestStateListener {
    @BindView(R.id.mTvUserMsg)
    TextView mTvUserMsg;
    @BindView(R.id.mTvCacheSet)
    TextView mTvCacheSet;
    @BindView(R.id.mTvBindState)
    TextView mTvBindState;
    @BindView(R.id.mTvChargeSet)
    TextView mTvChargeSet;
    @BindView(R.id.mTvUserShare)
    TextView mTvUserShare;
    @BindView(R.id.mTvBindInviteCode)
    TextView mTvBindInviteCode;
    @BindView(R.id.mTvBoysAccost)
    ImageView mTvBoysAccost;
    @BindView(R.id.mRlBoyAccost)
    RelativeLayout mRlBoyAccost;
    @BindView(R.id.mRlRabOpen)
    RelativeLayout mRlRabOpen;
    @BindView(R.id.mIvRabSet)
    ImageView mIvRabSet;
    @BindView(R.id.mLlBindInvite)
    LinearLayout mLlBindInvite;
    @BindView(R.id.mTvSystemPermission)
    TextView mTvSystemPermission;
    @BindView(R.id.mTvTeenager)
    TextView mTvTeenager;
    @BindView(R.id.mIvNotifySet)
    ImageView mIvNotifySet;
    @BindView(R.id.mTvEditWx)
    TextView mTvEditWx;

    /**
     * Reads and clears the app cache; created in onCreateNew and used by cacheSize() and
     * cleanCache().
     */
    private TxCacheDealUtils mHnCacheDealUtils;
    /**
     * Sends every settings request; this activity is its listener, so all results arrive in
     * requestSuccess or requestFail.
     */
    private TxSettingBiz mSettingBiz;
    /**
     * Result of the last notification-permission check; onViewClicked reads it with the icon's
     * selected state to choose between asking for the permission and opening system settings.
     */
    private boolean mNotifyOpen = false;
    /**
     * Setting data from the last successful "SettingData" response; null until then, and the click
     * handlers fall back to defaults while it is null.
     */
    private TxSettingStateModel.DBean mBean;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Visibility of the entries depends on the stored user profile and app config, and is
        // decided once here, not on resume.
        setShowBack(true);
        setTitle(R.string.setting);

        mSettingBiz = new TxSettingBiz(this);
        mSettingBiz.setListener(this);
        mHnCacheDealUtils = new TxCacheDealUtils(this);

        // The charge entry starts hidden and is shown further down only for a female user whose
        // real-name flag is "Y".
        mTvChargeSet.setVisibility(View.GONE);
        if (TxAppConfigUtil.getInstance().isInformationMarket()) {
            mTvChargeSet.setVisibility(View.GONE);
        }

        if (TxUserControl.getInstance().getSystemTeenager()) {
            mTvTeenager.setVisibility(View.VISIBLE);
        } else {
            mTvTeenager.setVisibility(View.GONE);
        }

        // The WeChat edit entry needs both the config switch and a female user; for example a male
        // user never sees it, whatever the config says.
        if (TxAppConfigUtil.getInstance().getSHowWeChat() && "female".equals(TxUserControl.getInstance().getUserGender())) {
            mTvEditWx.setVisibility(View.VISIBLE);
        } else {
            mTvEditWx.setVisibility(View.GONE);
        }

        if ("female".equals(TxUserControl.getInstance().getUserGender()) && "Y".equals(TxUserControl.getInstance().getUserRealNameCertificationFlg())) {
            mTvChargeSet.setVisibility(View.VISIBLE);
        }

        // A male user gets the boy-accost row and no invite-code binding row; for any other gender
        // the accost row is hidden and the invite row keeps its layout visibility.
        if ("male".equals(TxUserControl.getInstance().getUserGender())) {
            mLlBindInvite.setVisibility(View.GONE);
            mRlBoyAccost.setVisibility(View.VISIBLE);
        } else {
            mRlBoyAccost.setVisibility(View.GONE);
        }
    }

    @Override
    public void getInitData() {
        // Loads the cache size off the main thread, then sets the Rab switch from the locally
        // stored flag so it shows before any server data arrives.
        getAppCache();
        mIvRabSet.setSelected(TxUserControl.getInstance().haveOpenRabMatch());
    }

    public void getAppCache() {
        // Works out the size on the io scheduler and delivers it on the main thread, because
        // reading the cache may touch storage and the TextView must be set on the UI thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String size = cacheSize();
                // A null or empty size is emitted as "" because RxJava 2 rejects null values
                // passed to onNext.
                if (TextUtils.isEmpty(size)) {
                    e.onNext("");
                } else {
                    e.onNext(size);
                }
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(s -> {
            // The view may already be unbound if the activity went away while the size was being
            // computed.
            if (mTvCacheSet != null) {
                mTvCacheSet.setText(s);
            }
        });
    }


    public String cacheSize() {
        // Returns "0M" once the activity is finishing or the cache helper is missing, so the
        // background work does no more reads.
        if (!isFinishing() && mHnCacheDealUtils != null) {
            return mHnCacheDealUtils.getCacheSize();
        } else {
            return "0M";
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_setting;
    }

    @OnClick({R.id.mTvBindState, R.id.mTvEditWx, R.id.mTvCacheSet, R.id.mTvUserRule, R.id.mTvLanguageSet, R.id.mTvBoysAccost, R.id.mIvRabSet, R.id.mTvBeautySet, R.id.mTvUserShare, R.id.mTvChargeSet, R.id.mTvBlackSet, R.id.mTvPrivateSet, R.id.mTvAccountSet, R.id.mTvLogout, R.id.mTvTeenager, R.id.mIvNotifySet, R.id.mTvPrivateRule, R.id.mTvAboutSet, R.id.mTvUserMsg, R.id.mTvSystemPermission, R.id.mTvBindInviteCode})
    public void onViewClicked(View view) {
        // Clicks either open another screen or start a request whose result comes back through
        // requestSuccess under a matching tag.
        switch (view.getId()) {
            case R.id.mTvUserMsg:
                openActivity(TxDataCollectActivity.class);
                break;
            case R.id.mTvBindState:
                // With a phone bound, the user sees the current-phone screen; without one, the
                // binding flow starts.
                if (TxUserControl.getInstance().isHavePhone()) {
                    openActivity(TxHavePhoneActivity.class);
                } else {
                    TxBindPhoneActivity.luncher(this, true, null);
                }
                break;
            case R.id.mTvCacheSet:
                cleanCache();
                break;
            case R.id.mTvAboutSet:
                openActivity(TxAboutUsActivity.class);
                break;
            case R.id.mTvChargeSet:
                openActivity(TxChargeSettingActivity.class);
                break;
            case R.id.mTvUserShare:
                TxWebActivity.luncher(this, TxUiUtils.getString(R.string.user_msg_share), TxUrl.USER_MSG_SHARE, "Rule");
                break;
            case R.id.mTvUserRule:
                TxWebActivity.luncher(this, TxUiUtils.getString(R.string.user_server_rule), TxUrl.REGISTER_AGREEMENT, "Rule");
                break;
            case R.id.mTvBlackSet:
                openActivity(TxBlackSettingActivity.class);
                break;
            case R.id.mTvPrivateRule:
                TxWebActivity.luncher(this, TxUiUtils.getString(R.string.private_rule_title), TxUrl.PRIVACY_AGREEMENT, "Rule");
                break;
            case R.id.mTvPrivateSet:
                // Without loaded setting data the private-setting screen opens with defaults;
                // otherwise it gets the five stored privacy values so it can start in the server's
                // state.
                if (mBean == null) {
                    TxPrivateSettingActivity.luncher(this, false);
                } else {
                    TxPrivateSettingActivity.luncher(this, mBean.getUser_open_hide_guardian(), mBean.getUser_open_hide_gift(), mBean.getUser_open_hide_grade(), mBean.getUser_open_hide_ranking(), mBean.getUser_personalized());
                }
                break;
            case R.id.mTvAccountSet:
                openActivity(TxAccountSettingActivity.class);
                break;
            case R.id.mTvBoysAccost:
                // The icon's selected state means the system-chat flag was "N" (see
                // requestSuccess), so a selected icon sends "Y" and an unselected one sends "N".
                // The icon flips only when the server confirms under "SettingBoyAccost".
                if (mTvBoysAccost.isSelected()) {
                    mSettingBiz.setBoyAccost("Y");
                } else {
                    mSettingBiz.setBoyAccost("N");
                }
                break;
            case R.id.mTvLanguageSet:
                Log.e("ggg", "点击");
                openActivity(TxLanguageSettingActivity.class);
                break;
            case R.id.mIvRabSet:
                // When showCanClickTouch() returns false, the click does nothing.
                if (!showCanClickTouch()) {
                    return;
                }
                // Asks the server for the opposite of the stored Rab state; the local flag and the
                // icon change only in the "SettingMatchRabOpen" success branch.
                mSettingBiz.setMatchRabOpen(!TxUserControl.getInstance().haveOpenRabMatch());
                break;
            case R.id.mTvLogout:
                // Logout is blocked during a call or a match, and each case shows its own toast.
                if (TxCallZegoController.getInstance().haveInCall()) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user);
                    return;
                }
                if (TxCallZegoController.getInstance().haveInMatch()) {
                    TxToastUtils.showCenterToast(R.string.please_exit_match_or_call);
                    return;
                }

                if (!showCanClickTouch()) {
                    return;
                }
                // Both paths end in the same logout. A recommended user turns the exit dialog into
                // one that shows that user, and any failure to fetch one falls back to the plain
                // exit dialog, so a network error never blocks logout.
                TxUserControl.getInstance().getExitRecommendUser(new BaseRequestStateListener() {

                    @Override
                    public void requesting() {
                        // Each callback checks isFinishing() first because the request may finish
                        // after the user has left this screen.
                        if (isFinishing()) {
                            return;
                        }
                        showDoing("", true, null);
                    }

                    @Override
                    public void requestSuccess(String tag, String page, Object data) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // The success data is cast straight to ListBean, so the user control must
                        // deliver that type for this request.
                        TxExitAppRecommendUserDialog.newInstance((TxExitRecommendModel.DBean.ListBean) data)
                                .setOnExitListener(() -> {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // The actual sign-out and its clean-up run later, in
                                    // requestSuccess under the tag "SettingLogout".
                                    mSettingBiz.logout();
                                })
                                .show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void requestFail(String tag, int type, String info) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        TxExitAppDialog.newInstance()
                                .setOnExitListener(() -> {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    mSettingBiz.logout();
                                })
                                .show(getSupportFragmentManager(), "");
                    }
                });
                break;
            case R.id.mTvTeenager:
                TxTeenagerActivity.launch(this, false);
                break;
            case R.id.mTvBeautySet:
                // The beauty settings need the camera, so they are blocked during a call or a
                // match, like logout.
                if (TxCallZegoController.getInstance().haveInCall()) {
                    TxToastUtils.showCenterToast(R.string.now_in_call_user);
                    return;
                }
                if (TxCallZegoController.getInstance().haveInMatch()) {
                    TxToastUtils.showCenterToast(R.string.please_exit_match_or_call);
                    return;
                }
                // Asks for camera, microphone and storage permissions together; only a true result
                // opens the beauty screen.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (isFinishing()) {
                                    return;
                                }
                                if (aBoolean) {
                                    openActivity(TxBeautySettingActivity.class);
                                } else {
                                    // When the result is false, the dialog lists the four
                                    // permissions, one per line, and points the user to the app's
                                    // system settings.
                                    TxCheckPermissionUtil.getInstance()
                                            .showToSettingDialog(TxSettingActivity.this, String.format(TxUiUtils.getString(R.string.message_permission_always_failed), TextUtils.join("\n", Permission.transformText(TxSettingActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))));
                                }
                            }
                        });
                break;
            case R.id.mTvEditWx:
                // Only users whose real-name flag is "Y" can edit their WeChat; anyone else gets a
                // dialog whose right button starts the real-name flow and whose left button just
                // closes it.
                if ("Y".equals(TxUserControl.getInstance().getUserRealNameCertificationFlg())) {
                    openActivity(TxEditWxActivity.class);
                } else {
                    CommCenterDialog.newInstance(this)
                            .setContent(getString(R.string.warm_reminder), R.color.main_color_theme)
                            .setHint(getString(R.string.through_real_name_authentication))
                            .setLeftText(getString(R.string.cancel), R.color.comm_color_followed, R.drawable.tx_shape_stork_999_23)
                            .setRightText(getString(R.string.to_certifi))
                            .setClickListen(new CommCenterDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    TxARouterUtil.getInstance().startActivityRealName();
                                }

                                @Override
                                public void leftClick() {
                                }
                            })
                            .showDialog();
                }
                break;
            case R.id.mIvNotifySet:
                // The permission request runs only when both the last check and the icon say
                // notifications are off. Once they are on, the user is sent to system settings,
                // since the permission cannot be turned off from within the app.
                if (!mNotifyOpen && !mIvNotifySet.isSelected()) {
                    setCheckNotification(true);
                } else {
                    TxNotificationUtil.toSetting(this);
                }
                break;
            case R.id.mTvSystemPermission:
                openActivity(TxPermissionSetActivity.class);
                break;
            case R.id.mTvBindInviteCode:
                // Binding is offered only while no invite info is known. Until the setting data
                // has loaded, mBean is null, so the bind screen opens even for a user who may
                // already have a code.
                if (mBean == null || TextUtils.isEmpty(mBean.getUser_register_invite_info())) {
                    openActivity(TxBindInviteCodeActivity.class);
                } else {
                    TxToastUtils.showCenterToast(R.string.have_bind_invite_code);
                }
                break;
            default:
                break;
        }
    }

    public void cleanCache() {
        // Clears only after the user confirms with the right button. The label is then set to "0M"
        // directly instead of being measured again.
        CommDialog.newInstance(this)
                .setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        if (mHnCacheDealUtils != null) {
                            mHnCacheDealUtils.clearCache();
                        }
                        if (mTvCacheSet != null) {
                            mTvCacheSet.setText("0M");
                        }
                        setTipDialog(TxUiUtils.getString(R.string.clear_success), TxTipDialog.ICON_TYPE_SUCCESS);
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(TxUiUtils.getString(R.string.sure_clear_cache))
                .showDialog();
    }

    /**
     * apply decides whether a refusal shows the dialog that leads to notification settings.
     * onResume passes false so the icon is updated quietly; a click passes true.
     */
    private void setCheckNotification(boolean apply) {
        TxCheckPermissionUtil.getInstance()
                .setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                    @Override
                    public void onGranted() {
                        // The flag and the icon are set together so the click handler in
                        // onViewClicked sees the same state as the user.
                        mNotifyOpen = true;
                        if (mIvNotifySet != null) {
                            mIvNotifySet.setSelected(true);
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        mNotifyOpen = false;
                        if (mIvNotifySet != null) {
                            mIvNotifySet.setSelected(false);
                        }
                        // Shows the prompt only for a check the user started, so a denial found on
                        // resume never opens a dialog.
                        if (apply) {
                            TxOpenNotificationDialog.getInstance()
                                    .setOnDialogCLickListener(new TxOpenNotificationDialog.DialogClickListener() {
                                        @Override
                                        public void sureClick() {
                                            TxNotificationUtil.toSetting(TxSettingActivity.this);
                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    })
                                    .show(getFragmentManager(), "notify");
                        }
                    }

                    @Override
                    public void rationale(boolean askAgain) {
                        // A rationale result counts as not granted and is handled the same way as
                        // onDenied.
                        mNotifyOpen = false;
                        if (mIvNotifySet != null) {
                            mIvNotifySet.setSelected(false);
                        }
                        if (apply) {
                            TxOpenNotificationDialog.getInstance()
                                    .setOnDialogCLickListener(new TxOpenNotificationDialog.DialogClickListener() {
                                        @Override
                                        public void sureClick() {
                                            TxNotificationUtil.toSetting(TxSettingActivity.this);
                                        }

                                        @Override
                                        public void onDismiss() {

                                        }
                                    })
                                    .show(getFragmentManager(), "notify");
                        }
                    }
                })
                .checkNotificationPermissions(this, apply);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from system settings after granting notifications
        // updates the icon.
        setCheckNotification(false);

        if (mSettingBiz != null) {
            // Reloading on every resume means changes made in the sub-screens opened from here
            // show up when the user comes back.
            mSettingBiz.getSettingData();
        }

        if (TxUserControl.getInstance().isHavePhone()) {
            // Mask the middle digits of the bound phone number
            StringBuilder builder = new StringBuilder(TxUserControl.getInstance().getPhone());
            // Overwrites characters 3 to 6 with four asterisks; for example "13812345678" becomes
            // "138****5678".
            builder.replace(3, 7, "****");
            if (mTvBindState != null) {
                mTvBindState.setText(builder.toString());
            }
        }
    }

    @Override
    public void requesting() {
        // Every request from mSettingBiz shows the same progress indicator, and requestSuccess or
        // requestFail closes it with done().
        showDoing("", true, null);
    }

    @Override
    public void requestSuccess(String tag, String page, Object data) {
        // Results that arrive after the activity has started finishing are dropped, and the
        // progress indicator is left as it is.
        if (!isFinishing() && mSettingBiz != null) {
            done();
            if ("SettingData".equals(tag)) {
                TxSettingStateModel model = (TxSettingStateModel) data;
                // A response without a body returns early, so mBean and the views keep their
                // previous values.
                if (model.getD() == null) {
                    return;
                }

                mBean = model.getD();


                // An empty invite value shows the "not bound" text instead of a blank label.
                if (!TextUtils.isEmpty(mBean.getUser_register_invite_info())) {
                    mTvBindInviteCode.setText(mBean.getUser_register_invite_info());
                } else {
                    mTvBindInviteCode.setText(R.string.not_bind);
                }


                // The Rab row is shown only when the server reports "Y" for rob chat; any other
                // value, including null, hides it.
                if ("Y".equals(mBean.getUser_open_rob_chat())) {
                    if (mRlRabOpen != null) {
                        mRlRabOpen.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mRlRabOpen != null) {
                        mRlRabOpen.setVisibility(View.GONE);
                    }
                }

                // The accost icon is selected only for "N"; any other value, including null,
                // leaves it unselected.
                if ("N".equals(model.getD().getUser_close_system_chat_flg())) {
                    mTvBoysAccost.setSelected(true);
                } else {
                    mTvBoysAccost.setSelected(false);
                }
            } else if ("SettingLogout".equals(tag)) {
                // Clears the stored location-register key, logs out of IM and clears cached
                // constants before opening the login screen. The main activity and this one are
                // then finished, so the back button cannot return into the signed-out session.
                Hawk.delete("Have_Location_Get_City_Register");
                TxImLoginMonitor.getInstance().imLogout();
                TxConstants.clearCacheData();
                openActivity(TxLoginActivity.class);
                TxAppManager.getInstance().finishActivity(TxMainActivity.class);
                finish();
            } else if ("SettingMatchRabOpen".equals(tag)) {
                // The server has accepted the change, so the stored flag is flipped here and the
                // new state is posted on the "Match_Rab_Open" bus as "N" or "Y".
                if (TxUserControl.getInstance().haveOpenRabMatch()) {
                    TxUserControl.getInstance().setOpenRabMatch(false);
                    LiveEventBus.get("Match_Rab_Open").post("N");
                } else {
                    LiveEventBus.get("Match_Rab_Open").post("Y");
                    TxUserControl.getInstance().setOpenRabMatch(true);
                }
                // The icon is redrawn from the stored flag, not from the click, so it always shows
                // the state the server accepted.
                mIvRabSet.setSelected(TxUserControl.getInstance().haveOpenRabMatch());
            } else if ("SettingBoyAccost".equals(tag)) {
                // Flips the icon that onViewClicked read before sending the request, so it now
                // matches the value just saved.
                if (mTvBoysAccost.isSelected()) {
                    mTvBoysAccost.setSelected(false);
                } else {
                    mTvBoysAccost.setSelected(true);
                }
            }
        }
    }

    @Override
    public void requestFail(String tag, int type, String info) {
        if (!isFinishing() && mSettingBiz != null) {
            done();
            // Every failed request, whatever its tag, only shows the server's message. Views and
            // local flags are left as they were, because each success branch is the only place
            // that changes them.
            TxToastUtils.showCenterToast(info);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
