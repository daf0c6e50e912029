/*
 * Drives the account flow against the backend: sending an SMS code, logging in by one of several
 * categories, submitting a registration profile, and handling a forced logout. Each request method
 * first calls requesting() on the shared listener when one is set. It then posts a multipart form
 * through OkGo and reports back through requestSuccess or requestFail, tagged with one of the
 * instance tag strings so a single listener can tell the calls apart. Login and registration
 * responses are written into the user and app-config singletons and TxConstants before the
 * listener hears of success. Without a listener the requests still run, and their results are
 * simply not delivered.
 */
package cn.nortetia.main.biz;

import android.text.TextUtils;
import android.widget.Toast;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxLoginModel;
import com.xg.shuimi.R;

public class TxLoginBiz {
    /**
     * Category values passed as the third argument of executeLogin and sent as the category form
     * field. PhoneYzm is never matched explicitly; it reaches the phone-and-code else branch like
     * any unrecognised value.
     */
    public static final String PhoneLocal = "click_phone";
    public static final String PhoneYzm = "phone";
    public static final String WX = "WX";
    public static final String QQ = "QQ";
    /**
     * Tags passed as the first listener argument so one listener can tell which request finished;
     * they are instance fields, so callers read them through a TxLoginBiz instance.
     */
    public final String LoginApp = "LoginApp";
    public final String LoginAppRegister = "LoginAppRegister";
    public final String LoginSendSms = "LoginSendSms";
    /**
     * Used as the Toast context when fetching the device token fails, and as the owner of the
     * dialog in executeExit.
     */
    private BaseActivity context;
    /**
     * Each callback reads this field when the response arrives, so a listener replaced or cleared
     * while a request is in flight gets, or misses, that request's result.
     */
    private BaseRequestStateListener listener;

    public TxLoginBiz(BaseActivity context) {
        this.context = context;
    }

    public void setLoginListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }


    public void sendSMS(String phone) {
        if (listener != null) {
            listener.requesting();
        }
        // The SMS request succeeds with the raw BaseResponseModel and an empty extra string; no
        // code is parsed here.
        TxHashMap param = new TxHashMap();
        param.put("phone", phone);
        ((PostRequest) OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/account/verifycode/register"))
                .params(param)
                .isMultipart(true))
                .execute(new JsonCallback<BaseResponseModel>() {

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(LoginSendSms, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LoginSendSms, code, msg);
                        }
                    }
                });
    }


    public void executeLogin(String param1, String param2, String category) {
        // Login needs a stored device token. When the Hawk key is absent, the token is fetched
        // first and executeLogin is re-entered with the same arguments, so the key check runs
        // again before any login request is sent. No requesting() is signalled during this
        // pre-fetch.
        if (!Hawk.contains("DEVICE_TOKEN")) {
            {
                TxAppConfigUtil.getInstance().getDeviceToken(new TxAppConfigUtil.OnConfigListener() {
                    @Override
                    public void onSuccess(Object data) {
                        executeLogin(param1, param2, category);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On token failure the listener is told nothing; the user only sees a
                        // toast, and the login attempt ends here.
                        if (context != null) {
                            Toast.makeText(context, R.string.login_please_try_again, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return;
            }
        }
        if (listener != null) {
            listener.requesting();
        }
        TxHashMap param = new TxHashMap();
        param.put("category", category);
        // QQ and WX send the same two fields: param1 as the open id and param2 as the access
        // token. For click_phone, param1 is the login token and param2 is ignored. Any other
        // category, e.g. "phone", sends param1 as the number and param2 as the SMS code.
        if (QQ.equals(category)) {
            param.put("open_id", param1);
            param.put("auth_access_token", param2);
        } else if (WX.equals(category)) {
            param.put("open_id", param1);
            param.put("auth_access_token", param2);
        } else if (PhoneLocal.equals(category)) {
            param.put("login_token", param1);
            param.put("click_phone_app_key", "YOUR_CLICK_PHONE_APP_KEY");
        } else {
            param.put("phone", param1);
            param.put("code", param2);

        }
        // Every login carries the device id from TxUserControl, whatever the category.
        param.put("shumei_device_id", TxUserControl.getInstance().getSMDeviceId());
        // 登陆
        ((PostRequest) OkGo.<TxLoginModel>post(TxNetConstant.setHttpUrl("/account/login/index"))
                .params(param)
                .isMultipart(true))
                .execute(new JsonCallback<TxLoginModel>() {

                    @Override
                    public void onRequestSuccess(TxLoginModel model, String msg) {
                        // A response with no d block counts as a failure and forwards the server's
                        // c code and m message instead of the network-level ones.
                        if (model.getD() != null) {
                            // With register_flg "Y" no user data is stored yet. Any other value,
                            // including null, stores the user right away. The flag is passed as
                            // the extra argument so the caller can tell the two cases apart.
                            if (!"Y".equals(model.getD().getRegister_flg())) {//已注册
                                TxUserControl.getInstance().setUserSex(model.getD().getUser_gender());
                                TxUserControl.getInstance().setUserInfo(model.getD());
                                TxConstants.setUserData(model);
                            }
                            // The review flag and the agent-entry switch are stored on both paths
                            // before the listener runs, so code in the success callback already
                            // sees them.
                            TxAppConfigUtil.getInstance().setExamineFlag(model.getD().getIs_examine_flg());
                            TxAppConfigUtil.getInstance().setOpenAgentInfoAudit(model.getD().getOpen_agent_info_audit());//代理入口开关
                            if (listener != null) {
                                listener.requestSuccess(LoginApp, model.getD().getRegister_flg(), model.getD());
                            }
                        } else {
                            if (listener != null) {
                                listener.requestFail(LoginApp, model.getC(), model.getM());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LoginApp, code, msg);
                        }
                    }
                });

    }

    public void executeRegister(String user_avatar, String user_nickname, String user_birth, String user_gender, String inviteCode) {
        if (listener != null) {
            listener.requesting();
        }

        // inviteCode is sent only when non-empty. Success requires a d block with a non-empty
        // user_id, not just an HTTP success.
        TxHashMap param = new TxHashMap();
        param.put("user_avatar", user_avatar);
        param.put("user_nickname", user_nickname);
        param.put("user_birth", user_birth);
        param.put("user_gender", user_gender);
        if (!TextUtils.isEmpty(inviteCode))
            param.put("invite_code", inviteCode);
        param.put("shumei_device_id", TxUserControl.getInstance().getSMDeviceId());
        // 提交注册信息
        ((PostRequest) OkGo.<TxLoginModel>post(TxNetConstant.setHttpUrl("/account/register/index"))
                .params(param)
                .isMultipart(true))
                .execute(new JsonCallback<TxLoginModel>() {

                    @Override
                    public void onRequestSuccess(TxLoginModel model, String msg) {
                        if (model.getD() != null && !TextUtils.isEmpty(model.getD().getUser_id())) {
                            TxUserControl.getInstance().setUserSex(model.getD().getUser_gender());
                            TxUserControl.getInstance().setUserInfo(model.getD());
                            TxAppConfigUtil.getInstance().setExamineFlag(model.getD().getIs_examine_flg());
                            TxAppConfigUtil.getInstance().setOpenAgentInfoAudit(model.getD().getOpen_agent_info_audit());
                            // Stores the same state as a login of an existing account and always
                            // reports "N" as the extra, the value an already-registered login
                            // would give.
                            TxConstants.setUserData(model);
                            if (listener != null) {
                                listener.requestSuccess(LoginAppRegister, "N", model);
                            }
                            //判断guide_female_msg_flag
                            if ("Y".equals(model.getD().getUser_female_couple_lead_flg())
                                    && "female".equals(model.getD().getUser_gender())) {
                                // Written only after the listener has returned, so code run
                                // synchronously inside requestSuccess does not yet see this flag.
                                Hawk.put("guide_female_msg_flag", true);
                            }
                        } else {
                            if (listener != null) {
                                // The server's message is replaced with a fixed retry prompt here,
                                // while the network-failure path below forwards msg unchanged.
                                listener.requestFail(LoginAppRegister, model.getC(), "请求错误，请重试");
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(LoginAppRegister, code, msg);
                        }
                    }
                });
    }

    public void executeExit(String msg) {
        // Cached login data is cleared before the dialog appears, so the session is gone even if
        // the dialog is never shown. The dialog shows msg, or a default string when msg is null or
        // empty. Its click handler is empty, and touching outside cancels it.
        TxConstants.clearCacheData();
        TxWriteLogSDCard.writeLog("登录被迫下线", "msg=" + msg, null);
        CommDialog.newInstance(context)
                .setClickListen(() -> {
                })
                .setContent(TextUtils.isEmpty(msg) ? TxUiUtils.getString(R.string.login_failure_again_login) : msg)
                .setCanceledOnOutside(true)
                .showDialog();
    }
}
