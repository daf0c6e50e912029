/*
 * Runs the login screen: phone number plus SMS code login, QQ/WEIXIN/SINA login through the Umeng
 * share API, and one-tap local-number login through JVerificationInterface and TxLocalPhoneUtil.
 * The phone, QQ, WEIXIN and one-tap paths end in TxLoginBiz.executeLogin with a type tag ("phone",
 * "QQ", "WX" or "click_phone"). TxLoginBiz is given this activity as its BaseRequestStateListener,
 * so results come back through requesting, requestSuccess and requestFail. A shared loading dialog
 * and the enabled state of the login and send-code buttons are switched across those callbacks, so
 * every path that opens the dialog must close it on success, failure or cancel. Startup also
 * fetches app config, stores OpenInstall attribution and loops a cross-fade over four background
 * images.
 */
package cn.nortetia.main.activity.login;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.nortetia.main.TxApplication;
import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.user.TxFeedbackActivity;
import cn.nortetia.main.biz.TxLoginBiz;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.dialog.TxPrivateRuleDialog;
import cn.nortetia.main.inittasks.InitUmengTask;
import cn.nortetia.main.utils.DebugPasswordSecretClickHelper;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.hn.library.TxBaseApplication;
import com.hn.library.alerter.TxAlerterUtils;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.manager.TxAppManager;
import com.hn.library.utils.TxDimenUtil;
import com.hn.library.utils.TxKeyboardUtil;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.match.TxRegexUtils;
import com.hn.library.view.TxSendVerifyCodeButton;
import com.hn.library.view.text.OnTextLengthListener;
import com.hn.library.view.text.TxEditText;
import com.hn.library.view.text.TxPhoneEditText;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.widget.EmotionInputDetector;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.user.TxOpenInstallModel;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xg.shuimi.R;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登陆页面
 *
 */
public class TxLoginActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * Intent extra key for the multi-login flag. luncher writes it and initData reads it; when it
     * is true, the "msg" extra is passed to TxLoginBiz.executeExit.
     */
    public static final String LOGIN_FAILURE = "isMulLogin";
    @BindView(R.id.mBtnSendCode)
    TxSendVerifyCodeButton mBtnSendCode;
    @BindView(R.id.mIvWx)
    ImageView mIvWx;
    @BindView(R.id.mIvQq)
    ImageView mIvQq;
    @BindView(R.id.mIvSina)
    ImageView mIvSina;
    @BindView(R.id.mLlThird)
    LinearLayout mLlThird;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.mCbRule)
    CheckBox mCbRule;
    @BindView(R.id.et_phone)
    TxPhoneEditText mEtPhone;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.et_pwd)
    TxEditText mEtPwd;
    @BindView(R.id.mRlRoot)
    RelativeLayout mRlRoot;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.mIvLoginText)
    ImageView mIvLoginText;
    @BindView(R.id.mIvBg1)
    ImageView mIvBg1;
    @BindView(R.id.mIvBg2)
    ImageView mIvBg2;
    @BindView(R.id.mIvBg3)
    ImageView mIvBg3;
    @BindView(R.id.mIvBg4)
    ImageView mIvBg4;
    /**
     * Created in initData and used for every login and SMS request. requestSuccess, requestFail
     * and checkPerission test it for null before acting.
     */
    private TxLoginBiz mTxHomeBiz;
    /**
     * Set lazily by initUm. A non-null value means the share objects are already configured, so
     * repeated initUm calls return at once.
     */
    private UMShareAPI mUMShareAPI;
    private ShareAction mShareAction;
    /**
     * Time in ms of the last accepted click. showCanClickTouch reads and updates it.
     */
    protected long mClickTime = 0;

    /**
     * Starts the login screen. With isMulLogin true, initData calls executeExit with msg as soon
     * as the screen is created.
     */
    public static void luncher(Activity activity, boolean isMulLogin, String msg) {
        activity.startActivity(new Intent(activity, TxLoginActivity.class)
                .putExtra(LOGIN_FAILURE, isMulLogin)
                .putExtra("msg", msg));
    }


    /**
     * One-second click gate: a click at t=0 is accepted and stored, one at t=600 ms is refused
     * without touching mClickTime, and one at t=1200 ms is accepted again. Only accepted clicks
     * move the window forward.
     */
    @Override
    protected boolean showCanClickTouch() {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        }
        mClickTime = System.currentTimeMillis();
        return true;

    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The background cross-fade starts first. After that, the main screen and any call screen
        // are finished and the IM session is logged out further down.
        startAnimator(mIvBg1, mIvBg2);
        TxAppManager.getInstance().finishActivity(TxMainActivity.class);
        TxLocalPhoneUtil.getInstance().initQuickLogin(this);
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TxCallZegoController.getInstance().finishCallActivity();
        initUm();
        setImmersionStatue();
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        setShowBack(false);
        TxImLoginMonitor.getInstance().imLogout();
        initData();
        //清除缓存数据
        TxConstants.clearCacheData();
        // A tap anywhere on the root hides the keyboard for both fields. Returning false leaves
        // the touch unconsumed, so the usual touch handling still runs.
        mRlRoot.setOnTouchListener((v, event) -> {
            TxUtils.hideSoftInputFrom(mEtPhone, this);
            TxUtils.hideSoftInputFrom(mEtPwd, this);
            return false;
        });
        // nextInt(1000) yields 0..999, so the count falls in 3000..3999. It must be set before
        // getHintContent formats it, and getJPUiConfig reuses the same value.
        mOnlineNum = new Random().nextInt(1000) + 3000;
        mTvContent.setText(getHintContent());
        initEnv();

    }

    private void initEnv() {
        new DebugPasswordSecretClickHelper(this, tvRegister);
    }

    private int mOnlineNum = 3000;

    /**
     * Formats mOnlineNum into the string resource and colours a span that starts at index 1 and is
     * as long as the number's digits. For 3457 the span covers indices 1 to 4 (end 5 exclusive).
     * Any exception, such as a format mismatch or a span past the end of the text, returns empty
     * text instead.
     */
    private CharSequence getHintContent() {
        try {
            String text = String.format(TxUiUtils.getString(R.string.login_city_user_online), mOnlineNum);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.comm_text_color_main)), 1, String.valueOf(mOnlineNum).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * thirdLogin calls this before every attempt, so it has to stay idempotent; the null check on
     * mUMShareAPI makes the later calls no-ops.
     */
    private void initUm() {
        if (mUMShareAPI != null) {
            return;
        }
        mUMShareAPI = UMShareAPI.get(TxLoginActivity.this);
        mShareAction = new ShareAction(TxLoginActivity.this);
        UMShareConfig mShareConfig = new UMShareConfig();
        mShareConfig.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI.setShareConfig(mShareConfig);
    }

    private void initData() {
        // Requests a device token only when Hawk storage has none yet.
        if (!Hawk.contains("DEVICE_TOKEN")) {
            TxAppConfigUtil.getInstance().getDeviceToken(null);
        }
        // The biz is created and given this activity as its listener before any request can go
        // out, including the executeExit call just below.
        mTxHomeBiz = new TxLoginBiz(this);
        mTxHomeBiz.setLoginListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean isMulLogin = extras.getBoolean(LOGIN_FAILURE, false);
            if (isMulLogin) {
                String msg = getIntent().getStringExtra("msg");
                mTxHomeBiz.executeExit(msg);
            }
        }
        // setInitLocalPhone registers the quick-login callbacks. If it throws, any open loading
        // dialog is closed so the screen is not left blocked.
        try {
            setInitLocalPhone();
        } catch (Exception e) {
            doneLoadDoing();
        }
        new TxKeyboardUtil(this).setOnKeyboardChangeListener(new TxKeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int height) {
                // Only keyboard heights above 660 are passed to EmotionInputDetector; smaller
                // reported heights are ignored.
                if (height > 660) {
                    EmotionInputDetector.setSoftInputHeight(height);
                }
            }

            @Override
            public void onKeyboardHide() {
            }
        });
        // The send-code button turns on once the field reports a length of 13 or more and off
        // below that. Every change also re-evaluates the login button through setLoginState.
        mEtPhone.setOnTextLengthListener(new OnTextLengthListener() {
            @Override
            public void onTextLength(int maxLength, Editable s) {
                if (maxLength >= 13) {
                    mBtnSendCode.setEnble(true);
                } else {
                    mBtnSendCode.setEnble(false);
                }
                setLoginState();

            }
        });
        // Starts disabled until the phone listener first reports enough length.
        mBtnSendCode.setEnble(false);
        mEtPwd.setOnTextLengthListener(new OnTextLengthListener() {
            @Override
            public void onTextLength(int maxLength, Editable s) {
                setLoginState();
            }
        });
        // Sets the initial login button state from whatever the fields hold at startup.
        setLoginState();

    }

    /**
     * Enables the login button only when the trimmed phone is non-empty, passes
     * TxRegexUtils.isMobileExactLogin, and the code field is non-empty; the first failing check
     * disables it. The rule checkbox is not part of this check; inputPhoneLogin enforces it at
     * click time.
     */
    private void setLoginState() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            setLoginCanClick(false);
            return;
        }
        if (!TxRegexUtils.isMobileExactLogin(mEtPhone.getText().toString().trim())) {
            setLoginCanClick(false);
            return;
        }
        if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
            setLoginCanClick(false);
            return;
        }
        setLoginCanClick(true);
    }

    private void setLoginCanClick(boolean canClick) {
        if (canClick) {
            mTvLogin.setEnabled(true);
        } else {
            mTvLogin.setEnabled(false);
        }
    }


    /**
     * Channel data falls back to getCodeData when getChannelData returns null, and config is then
     * requested with it. One-tap login starts only when JVerification reports it usable and
     * isInformationMarket is false. When isInformationMarket is true, the method returns before
     * getOpenInstall, so attribution is not fetched on that run.
     */
    @Override
    public void getInitData() {
        String channelData = TxUiUtils.getChannelData(TxApplication.getContext());
        if (channelData == null) {
            channelData = TxUiUtils.getCodeData();

        }
        TxAppConfigUtil.getInstance().getConfig(null, channelData);
        if (JVerificationInterface.checkVerifyEnable(this)) {
            try {
                boolean informationMarket = TxAppConfigUtil.getInstance().isInformationMarket();
                if (informationMarket) {
                    return;
                }
                // The loading dialog opens before doOnePass. The listener from setInitLocalPhone
                // closes it on each outcome, and the catch closes it if doOnePass throws.
                showLoadDoing();
                TxLocalPhoneUtil.getInstance().doOnePass(this, getJPUiConfig());
            } catch (Exception e) {
                doneLoadDoing();
            }
        }
        getOpenInstall();
    }

    /**
     * Skipped once the ACTIVITY_DEVICE preference is true. Otherwise the OpenInstall callback
     * turns the install data into a TxOpenInstallModel, stores it through setmOpenInstallBean and
     * then activates the device.
     */
    private void getOpenInstall() {
        boolean isActive = TxPrefUtils.getBoolean("ACTIVITY_DEVICE", false);
        if (isActive) {
            return;
        }
        // The local channel is read up front for the case where OpenInstall returns neither data
        // nor a channel.
        String channel1 = TxUiUtils.getChannelData(TxApplication.getContext());
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                try {
                    TxLogUtils.e("getOpenInstall" + appData.channel + "--" + appData.data);
                    String channel = appData.getChannel();
                    String data = appData.getData();
                    // Three cases. Non-empty data gives a model with the channel (if any), type,
                    // extra and invite code. Empty data and an empty channel uses the local
                    // channel, activates with it and returns. Empty data with a channel stores a
                    // model holding only that channel.
                    if (!TextUtils.isEmpty(data)) {
                        TxOpenInstallModel txOpenInstallModel = new TxOpenInstallModel();
                        if (!TextUtils.isEmpty(channel)) {
                            txOpenInstallModel.setChannelCode(channel);
                        }
                        JSONObject jsonObject = new JSONObject(data);
                        String type = jsonObject.optString("type");
                        String extra = jsonObject.optString("extra");

                        txOpenInstallModel.setType(type);
                        txOpenInstallModel.setExtra(extra);
                        String invite_code;
                        // The invite code may be a JSON array, in which case its first element is
                        // taken. Otherwise getJSONArray throws and the plain string is read, which
                        // is empty when absent. Both {"invite_code":["A1"]} and
                        // {"invite_code":"A1"} yield "A1".
                        try {
                            invite_code = (String) jsonObject.getJSONArray("invite_code").get(0);
                        } catch (Exception e) {
                            invite_code = jsonObject.optString("invite_code");
                        }
                        txOpenInstallModel.setInvite_code(invite_code);
                        TxAppConfigUtil.setmOpenInstallBean(txOpenInstallModel);


                    } else {
                        if (TextUtils.isEmpty(channel)) {
                            TxOpenInstallModel txOpenInstallModel = new TxOpenInstallModel();
                            txOpenInstallModel.setChannelCode(channel1);
                            TxAppConfigUtil.setmOpenInstallBean(txOpenInstallModel);
                            // Activates with the local channel; the return skips the second
                            // activation at the end of the callback.
                            TxAppConfigUtil.activeDevice(channel1);
                            return;
                        } else {
                            TxOpenInstallModel txOpenInstallModel = new TxOpenInstallModel();
                            txOpenInstallModel.setChannelCode(channel);
                            TxAppConfigUtil.setmOpenInstallBean(txOpenInstallModel);

                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and control still reaches the activation
                    // step below.
                    e.printStackTrace();
                }
                // The flag is read again at callback time; while it is false, the device is
                // activated with getCodeData.
                boolean isActive = TxPrefUtils.getBoolean("ACTIVITY_DEVICE", false);
                if (isActive) {
                    return;
                }
                TxAppConfigUtil.activeDevice(TxUiUtils.getCodeData());
            }
        });
    }


    @OnClick({R.id.mTvHelp, R.id.mIvQq, R.id.mIvWx, R.id.mIvSina, R.id.mTvLoginRule, R.id.mTvPrivateRule, R.id.mBtnSendCode, R.id.tv_login})
    public void onClick(View view) {
        // Every bound view passes the one-second gate first, so rapid repeats of any of these
        // clicks are dropped.
        if (!showCanClickTouch()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                TxUtils.hideSoftInputFrom(mEtPhone, this);
                TxUtils.hideSoftInputFrom(mEtPwd, this);
                inputPhoneLogin();
                break;
            case R.id.mIvQq:
                thirdLogin(SHARE_MEDIA.QQ, R.string.please_install_qq_login);
                break;
            case R.id.mIvSina:
                thirdLogin(SHARE_MEDIA.SINA, R.string.please_install_sina_login);
                break;
            case R.id.mIvWx:
                thirdLogin(SHARE_MEDIA.WEIXIN, R.string.please_install_weixin_login);
                break;
            // 获取验证码
            case R.id.mBtnSendCode:
                // Empty and badly formed numbers get different toasts, using the same checks as
                // setLoginState.
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(R.string.log_input_phone);
                    return;
                }
                if (!TxRegexUtils.isMobileExactLogin(mEtPhone.getText().toString().trim())) {
                    TxToastUtils.showCenterToast(R.string.log_input_okphone);
                    return;
                }
                // No new request is sent while the countdown is running.
                if (mBtnSendCode.getIsStart()) return;

                // Stays disabled until requestSuccess or requestFail re-enables it, or the loading
                // dialog is cancelled. Spaces are stripped from the number before sending.
                mBtnSendCode.setEnabled(false);
                mTxHomeBiz.sendSMS(getLoginPhone(mEtPhone.getText().toString().trim()));
                break;
            case R.id.mTvLoginRule:
                TxWebActivity.luncher(this, TxUiUtils.getString(R.string.user_register_rule), TxUrl.REGISTER_AGREEMENT, "Rule");
                break;
            case R.id.mTvPrivateRule:
                TxWebActivity.luncher(this, TxUiUtils.getString(R.string.private_rule_title), TxUrl.PRIVACY_AGREEMENT, "Rule");
                break;
            case R.id.mTvHelp:
                TxFeedbackActivity.launcher(this);
                break;
        }
    }

    /**
     * Repeats the setLoginState checks and shows a toast for each failure, then requires the rule
     * checkbox. If the box is unticked, the privacy dialog opens, and confirming it ticks the box
     * and clicks the login button again.
     */
    private void inputPhoneLogin() {
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            TxToastUtils.showCenterToast(R.string.phone_account);
            return;
        }
        if (!TxRegexUtils.isMobileExactLogin(mEtPhone.getText().toString().trim())) {
            TxToastUtils.showCenterToast(R.string.phone_account_true);
            return;
        }
        if (TextUtils.isEmpty(mEtPwd.getText().toString().trim())) {
            TxToastUtils.showCenterToast(R.string.log_input_yzm);
            return;
        }

        if (!mCbRule.isChecked()) {
            showPrivateRuleDialog("phone");
            return;
        }
        // Disabled before the request; doneLoadDoing or a cancelled loading dialog re-enables it.
        mTvLogin.setEnabled(false);
        mTxHomeBiz.executeLogin(getLoginPhone(mEtPhone.getText().toString().trim()), mEtPwd.getText().toString().trim(), "phone");
    }

    /**
     * Removes every space, so "138 1234 5678" becomes "13812345678". Null or empty input is
     * returned unchanged.
     */
    private String getLoginPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        return phone.replaceAll(" ", "");
    }

    /**
     * If Umeng is not initialised yet, it is initialised and the method returns without logging
     * in, so the user has to tap again. With the rule unticked, QQ and WEIXIN open the privacy
     * dialog, which reruns this method on confirm; any other platform (SINA from onClick) only
     * shows a toast. When the platform app is missing, the given string resource is shown.
     * Exceptions are swallowed after an empty log.
     */
    private void thirdLogin(SHARE_MEDIA shareMedia, int rePlease_install_weixin_login) {
        try {
            initUm();
            //友盟没有初始化的 就再次初始化一下
            if (!UMConfigure.getInitStatus()) {
                InitUmengTask.initUM();
                return;
            }
            if (!mCbRule.isChecked()) {
                if (shareMedia == SHARE_MEDIA.QQ) {
                    showPrivateRuleDialog("QQ");
                } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    showPrivateRuleDialog("WX");
                } else {
                    TxToastUtils.showCenterToast(R.string.please_read_and_agree_rule);
                }
                return;
            }
            // The result arrives through umAuthListener, whose onStart opens the loading dialog.
            if (mUMShareAPI.isInstall(TxLoginActivity.this, shareMedia)) {
                mUMShareAPI.getPlatformInfo(TxLoginActivity.this, shareMedia, umAuthListener);
            } else {
                TxToastUtils.showCenterToast(rePlease_install_weixin_login);
            }
        } catch (Exception e) {
            TxLogUtils.e("");
        }
    }

    @Override
    public void requesting() {
        // Requests from TxLoginBiz show the shared loading dialog.
        showLoadDoing();
    }

    /**
     * Does nothing once the activity is finishing. The login button stays disabled while the
     * cancelable dialog is up, and cancelling the dialog re-enables both the login and send-code
     * buttons.
     */
    private synchronized void showLoadDoing() {
        if (isFinishing()) {
            return;
        }
        if (mTvLogin != null) {
            mTvLogin.setEnabled(false);
        }
        showDoing(TxUiUtils.getString(R.string.loading), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (isFinishing()) {
                    return;
                }
                if (mTvLogin != null) {
                    mTvLogin.setEnabled(true);
                }
                if (mBtnSendCode != null) {
                    mBtnSendCode.setEnabled(true);
                }
            }
        });
    }

    /**
     * Closes the dialog through done() and re-enables only the login button; the send-code button
     * is restored separately in requestSuccess and requestFail.
     */
    private synchronized void doneLoadDoing() {
        if (isFinishing()) {
            return;
        }
        done();
        if (mTvLogin != null) {
            mTvLogin.setEnabled(true);
        }
    }

    /**
     * Ignored once the activity is finishing or before mTxHomeBiz exists. For "LoginApp", httpFlag
     * "Y" opens TxFirstEditMessageActivity with the nickname list, invite-code flag, avatar and
     * channel. Otherwise the main screen opens, but only when an IM signature exists, which is
     * saved under "userSig" first. For "LoginSendSms", the button countdown starts.
     */
    @Override
    public void requestSuccess(String flag, String httpFlag, Object objectData) {
        if (isFinishing()) {
            return;
        }
        if (mTxHomeBiz == null) {
            return;
        }
        doneLoadDoing();
        if ("LoginApp".equals(flag)) {
            if ("Y".equals(httpFlag)) {
                // The cast is unchecked, so a "LoginApp" result with "Y" must carry a
                // TxLoginModel.DBean.
                TxLoginModel.DBean dBean = (TxLoginModel.DBean) objectData;
                TxFirstEditMessageActivity.luncher(this, dBean.getNickname_list(), "Y".equals(dBean.getShow_invite_code_flg()), dBean.getUser_avatar(), TxUiUtils.getChannelData(TxApplication.getContext()));
            } else {
                if (TxUserControl.getInstance().haveImSign()) {
                    TxPrefUtils.setString("userSig", TxUserControl.getInstance().getImSign());
                    openActivity(TxMainActivity.class);
                    TxAppManager.getInstance().finishActivity(TxLoginActivity.class);
                } else {
                    // Without an IM signature the user stays here; the error dialog's confirm does
                    // nothing further.
                    CommDialog.newInstance(TxLoginActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                        @Override
                        public void sureClick() {
                        }
                    }).setContent(R.string.im_login_error_again).show();
                }
            }
        } else if ("LoginSendSms".equals(flag)) {
            if (mBtnSendCode != null) {
                mBtnSendCode.setEnabled(true);
                mBtnSendCode.startCountDownTimer();
            }
            TxToastUtils.showCenterToast(R.string.send_sms_success_notice_receive);
        }
    }

    @Override
    public void requestFail(String flag, int code, String message) {
        if (isFinishing()) {
            return;
        }
        if (mTxHomeBiz == null) {
            return;
        }
        // Closes loading and re-enables send-code whatever the flag. Login failures show the
        // message in a dialog, and SMS failures show it in an alert.
        doneLoadDoing();
        if (mBtnSendCode != null) {
            mBtnSendCode.setEnabled(true);
        }
        if ("LoginApp".equals(flag)) {
            CommDialog.newInstance(TxLoginActivity.this).setClickListen(new CommDialog.OneSelDialog() {
                @Override
                public void sureClick() {
                }
            }).setContent(message).show();
        } else if ("LoginSendSms".equals(flag)) {
            TxAlerterUtils.showAlertTextOnly(this, message);
        }
    }

    /**
     * onStart opens the loading dialog. Each later callback either closes it or hands off to
     * checkPerission, which closes it when no biz exists.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadDoing();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (isFinishing()) {
                return;
            }
            // QQ and WEIXIN pass the "openid" and "access_token" values with the types "QQ" and
            // "WX". Any other platform only closes the dialog, so SINA never reaches executeLogin.
            if (platform == SHARE_MEDIA.QQ) {
                checkPerission(data.get("openid"), data.get("access_token"), "QQ");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                checkPerission(data.get("openid"), data.get("access_token"), "WX");
            } else {
                doneLoadDoing();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (isFinishing()) {
                return;
            }
            TxToastUtils.showToastShort(getString(R.string.authorization_failure));
            doneLoadDoing();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (isFinishing()) {
                return;
            }
            TxToastUtils.showToastShort(getString(R.string.login_cancellation));
            doneLoadDoing();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so the platform authorization it started can
        // report back through umAuthListener.
        UMShareAPI.get(TxLoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    // Will be called via reflection from EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdLogin(TxEventBusBean bean) {
        // Acts only on "Login_Third" events. After 300 ms, pos 1 starts QQ login and pos 2 starts
        // WEIXIN login; other values do nothing, and nothing happens if the activity is finishing
        // by then.
        if ("Login_Third".equals(bean.getType())) {
            mRlRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (1 == bean.getPos()) {
                        thirdLogin(SHARE_MEDIA.QQ, R.string.please_install_qq_login);
                    } else if (2 == bean.getPos()) {
                        thirdLogin(SHARE_MEDIA.WEIXIN, R.string.please_install_weixin_login);
                    }
                }
            }, 300);

        }
    }

    /**
     * Used by QQ, WEIXIN and one-tap login: the two values become executeLogin's first two
     * arguments, followed by the type tag. Without a biz, the loading dialog is just closed.
     */
    private void checkPerission(String openId, String token, String type) {
        if (isFinishing()) {
            return;
        }
        if (mTxHomeBiz != null) {
            mTxHomeBiz.executeLogin(openId, token, type);
        } else {
            doneLoadDoing();
        }
    }

    /**
     * Registers callbacks on the shared TxLocalPhoneUtil instance. Each callback does nothing once
     * the activity is finishing and otherwise closes the loading dialog.
     */
    private synchronized void setInitLocalPhone() {
        TxLocalPhoneUtil.getInstance().setLocalPhoneListener(new TxLocalPhoneListener() {
            @Override
            public void prefetchMobileNumberSuccess(String number, boolean isOk) {
                if (isFinishing()) {
                    return;
                }
                doneLoadDoing();
                // If the prefetch reports success but isOk is false, one-tap login starts again
                // with a freshly built UI config.
                if (!isOk) {
                    TxLocalPhoneUtil.getInstance().doOnePass(TxLoginActivity.this, getJPUiConfig());

                }

            }

            @Override
            public void prefetchMobileNumberFail(String desc, boolean isOk) {
                if (isFinishing()) {
                    return;
                }
                doneLoadDoing();

            }

            @Override
            public void doOnePassSuccess(String loginToken, String accessCode) {
                if (isFinishing()) {
                    return;
                }
                doneLoadDoing();
                // The auth page is dismissed before the token pair goes to checkPerission with the
                // type "click_phone".
                JVerificationInterface.dismissLoginAuthActivity();
                checkPerission(loginToken, accessCode, "click_phone");

            }

            @Override
            public void doOnePassFail(String desc) {
                if (isFinishing()) {
                    return;
                }
                // The SDK's description text is shown to the user as is.
                JVerificationInterface.dismissLoginAuthActivity();
                doneLoadDoing();
                TxToastUtils.showCenterToast(desc);

            }

            @Override
            public void doOnePassCancel(String desc) {
                if (isFinishing()) {
                    return;
                }
                doneLoadDoing();


            }

        });
    }

    /**
     * Builds the one-tap page: a top custom view with a help link and the same online hint, a
     * lower view placed 416 dp down with a control that closes the page, a back image for the
     * privacy pages, and a centred toast handed to enableHintToast.
     */
    private JVerifyUIConfig getJPUiConfig() {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tx_custom_otherphone_login_top, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(lp);
        TextView mTvOnePassHelp = linearLayout.findViewById(R.id.mTvOnePassHelp);
        TextView mTvOnePassContent = linearLayout.findViewById(R.id.mTvOnePassContent);
        mTvOnePassContent.setText(getHintContent());
        mTvOnePassHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxFeedbackActivity.launcher(TxLoginActivity.this);
            }
        });
        RelativeLayout logoAndNumberLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tx_custom_otherphone_login, null);
        RelativeLayout.LayoutParams logoAndNumberLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoAndNumberLayoutParams.setMargins(0, TxDimenUtil.dp2px(this, 416), 0, 0);
        logoAndNumberLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoAndNumberLayout.setLayoutParams(logoAndNumberLayoutParams);
        // This local view hides the mTvLogin field; clicking it only dismisses the auth page.
        View mTvLogin = logoAndNumberLayout.findViewById(R.id.mTvLogin);
        mTvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭页面
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        ImageView logBtnBackIv = new ImageView(this);
        logBtnBackIv.setImageResource(R.drawable.onepass_login_one_back_black);
        logBtnBackIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // RelativeLayout.LayoutParams take pixels, so 72 and the 32 margin are raw px, unlike the
        // dp-converted 416 margin above.
        RelativeLayout.LayoutParams logBtnBackLPs = new RelativeLayout.LayoutParams(72, 72);
        logBtnBackLPs.leftMargin = 32;
        logBtnBackLPs.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        logBtnBackIv.setLayoutParams(logBtnBackLPs);
        // Created with null text, then given the rule string and centre gravity.
        Toast toast = Toast.makeText(TxBaseApplication.getContext(), null, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(R.string.please_read_and_agree_rule);
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder()
                .setNeedCloseAnim(false)
                .setNeedStartAnim(false)
                .setStatusBarHidden(false)
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                .setNavColor(0xffffffff)
                .setNavHidden(true)
                .setNavTransparent(false)
                .setNavReturnImgPath("onepass_login_one_back_black")
                //导航栏返回按钮图片路径
                .setLogoWidth(1)//logo宽度
                .setLogoHeight(1)//logo高度
                .setLogoHidden(true)//隐藏logo
                .setNumberColor(0xff222222)
                .setNumberSize(36)
                .setNumFieldOffsetY(250)
                .setSloganTextColor(0xff222222)//设置slogan字体颜色
                .setSloganOffsetY(300)//设置slogan y偏移
                .setSloganTextSize(14)//设置slogan字体大小
                .setLogBtnText(getString(R.string.local_number_one_click_login))//设置登录按钮文字
                .setLogBtnTextColor(0xffffffff)//设置登录按钮文字颜色
                .setLogBtnImgPath("tx_login_button_style")//设置登录按钮图片
                .setLogBtnOffsetY(356)
                .setLogBtnWidth(280)//设置认证页面登陆按钮宽度
                .setLogBtnHeight(48)//设置认证页面登陆按钮高度
                .setLogBtnTextSize(18)
                .setPrivacyText(getString(R.string.i_have_read_it_in_detail_and_agree), getString(R.string.text_and), "、", getString(R.string.the_local_number_to_log_in))
                .setPrivacyTextSize(12)
                .setPrivacyOffsetX(32)
                .setAppPrivacyOne(getString(R.string.text_user_agreement), TxUrl.REGISTER_AGREEMENT)
                .setAppPrivacyTwo(getString(R.string.private_rule), TxUrl.PRIVACY_AGREEMENT)
                .setPrivacyCheckboxHidden(true)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyState(true)
                .enableHintToast(true, toast)
                .setAppPrivacyColor(0xff666666, Color.parseColor("#5889FF"))
                .setPrivacyOffsetY(20)
                .setUncheckedImgPath("icon_report_uncheck")
                .setCheckedImgPath("onepass_login_selected")
                //选中隐私栏按钮图片
                .setPrivacyCheckboxSize(15)
                .setAppPrivacyNavTitle1(getString(R.string.user_agreement))//设置使用协议名
                .setAppPrivacyNavTitle2(getString(R.string.private_rule_title))//设置使用协议名
                .setPrivacyNavColor(0xffffffff)//导航栏背景颜色
                .setPrivacyNavTitleTextColor(0xff222222)//标题颜色
                .setPrivacyNavTitleTextSize(18)
                .setPrivacyNavReturnBtn(logBtnBackIv)
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyStatusBarDarkMode(true)
                .addCustomView(linearLayout, false, null)
                .addCustomView(logoAndNumberLayout, false, null);
        //显示隐私勾选框，默认不勾选
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        // These two setters run after the chain and replace its setPrivacyCheckboxHidden(true) and
        // setPrivacyState(true), so build uses the later values.
        uiConfigBuilder.setPrivacyState(false);

        return uiConfigBuilder.build();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_login;
    }

    @Override
    public void onBackPressed() {
        // Back does not go to a previous screen: it finishes this activity and calls
        // TxAppManager.exit.
        TxAppManager.getInstance().finishActivity(TxLoginActivity.class);
        TxAppManager.getInstance().exit();
    }

    @Override
    protected void onDestroy() {
        // Releases the share API and drops the EventBus registration made in onCreateNew.
        super.onDestroy();
        UMShareAPI.get(TxLoginActivity.this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirm is ignored once the activity is finishing. Otherwise it ticks the rule checkbox and
     * retries the chosen path: "QQ" and "WX" rerun thirdLogin, and anything else ("phone") clicks
     * the login button, which passes the one-second gate in onClick again. Cancel leaves the box
     * unticked.
     */
    private void showPrivateRuleDialog(String type) {
        TxPrivateRuleDialog.newInstance(false).setOnClickDialogListener(new TxPrivateRuleDialog.OnClickDialogListener() {
            @Override
            public void sureClick() {
                if (isFinishing() || mTvLogin == null) {
                    return;
                }
                if (mCbRule != null) {
                    mCbRule.setChecked(true);
                }
                if ("QQ".equals(type)) {
                    thirdLogin(SHARE_MEDIA.QQ, R.string.please_install_qq_login);
                } else if ("WX".equals(type)) {
                    thirdLogin(SHARE_MEDIA.WEIXIN, R.string.please_install_weixin_login);
                } else {
                    mTvLogin.performClick();
                }
            }

            @Override
            public void cancelClick() {

            }
        }).show(getSupportFragmentManager(), "");
    }


    /**
     * Fades startView from 1 to 0 while endView goes from 0.2 to 1 over 1000 ms, starting 3000 ms
     * after the call. When the fade ends, index picks the next pair. After the first bg1→bg2 fade,
     * index becomes 2 (bg2→bg3), then 3 (bg3→bg4), then 4 (bg4→bg1), then wraps to 1 (bg1→bg2), so
     * each step takes about 4 s.
     */
    private void startAnimator(ImageView startView, ImageView endView) {
        //获取一个 从1～0 渐变的属性动画
        final ObjectAnimator inAnimator = ObjectAnimator.ofFloat(startView, "alpha", 1f, 0);
        //获取一个 从0.2～1 渐变的属性动画
        final ObjectAnimator outAnimator = ObjectAnimator.ofFloat(endView, "alpha", 0.2f, 1);

        final AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.setDuration(1000);
        animatorSet.play(inAnimator).with(outAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                index++;
                // After case 4, index reaches 5 and is reset to 1.
                if (index > 4) {
                    index = 1;
                }
                switch (index) {
                    case 1:
                        startAnimator(mIvBg1, mIvBg2);
                        break;
                    case 2:
                        startAnimator(mIvBg2, mIvBg3);
                        break;
                    case 3:
                        startAnimator(mIvBg3, mIvBg4);
                        break;
                    case 4:
                        startAnimator(mIvBg4, mIvBg1);
                        break;
                }


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The delay is always posted on mIvBg1, whichever pair is animating.
        mIvBg1.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 3000);

    }

    /**
     * Current step of the background cycle, 1 to 4. It starts at 1 to match the bg1→bg2 pair
     * started in onCreateNew.
     */
    private int index = 1;
}
