/*
 * Holds the app's remote configuration in a lazily created singleton and answers feature-flag and
 * display questions from it. getConfig posts to the config endpoint. On success it saves the whole
 * response as JSON in preferences under USER_CONFIG_MSG and keeps its data part in mConfihBean. On
 * a non-zero code or a network failure it falls back to that saved JSON, or to defaults that set
 * only the coin and dot names. Most query methods read mConfihBean directly and return a fixed
 * fallback while it is null. Upload settings follow a separate path: getUploadConfig fills
 * mUploadBean, which getTencentConfig reads.
 */
package com.hn.library.control;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.R;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxBannerModel;
import com.seldarel.model.TxConfigModel;
import com.seldarel.model.TxDeviceTokenModel;
import com.seldarel.model.TxUploadPhotoModel;
import com.seldarel.model.user.TxOpenInstallModel;

public class TxAppConfigUtil {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static TxAppConfigUtil mControl;
    /**
     * Static, so it is shared by all callers regardless of instance; only the static setter below
     * assigns it in this class.
     */
    private static TxOpenInstallModel mOpenInstallBean;
    /**
     * Data part of the last config response. It stays null until getConfig's callback,
     * setConfihBean or getAppConfig assigns it. Most query methods null-check it instead of
     * loading it, so they return their fallback values before that point.
     */
    private TxConfigModel.DBean mConfihBean;
    /**
     * Created on first successful config response and reused; the fallback paths build their own
     * Gson instead.
     */
    private Gson mGson;
    /**
     * Upload settings from the last getUploadConfig response that had data; null until then.
     */
    private TxUploadPhotoModel.DBean mUploadBean;

    public static TxAppConfigUtil getInstance() {
        if (mControl == null) {
            synchronized (TxAppConfigUtil.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each constructing an instance.
                if (mControl == null) {
                    mControl = new TxAppConfigUtil();
                }
            }
        }
        return mControl;
    }

    public static TxOpenInstallModel getmOpenInstallBean() {
        return mOpenInstallBean;
    }

    public static void setmOpenInstallBean(TxOpenInstallModel mOpenInstallBean) {
        TxAppConfigUtil.mOpenInstallBean = mOpenInstallBean;
    }

    /**
     * Unlike the query methods, this goes through getAppConfig, so it may restore the config from
     * preferences and always returns a bean.
     */
    public TxConfigModel.DBean getmConfihBean() {
        return getAppConfig();
    }

    public void setConfihBean(TxConfigModel.DBean mConfihBean) {
        this.mConfihBean = mConfihBean;
    }

    /**
     * 获取配置
     */
    public void getConfig(final OnConfigListener mListener, final String inviteCode) {
        // The callback runs asynchronously, so mConfihBean has not been updated yet when getConfig
        // returns.
        OkGo.<TxConfigModel>post(TxNetConstant.setHttpUrl("/app/basic/config"))
                .params("invite_code", inviteCode)
                .execute(new JsonCallback<TxConfigModel>() {
                    @Override
                    public void onRequestSuccess(TxConfigModel mModel, String mMessage) {
                        // A code of 0 is the only case treated as success; any other code takes
                        // the fallback branch even though the HTTP request succeeded.
                        if (mModel.getC() == 0) {
                            if (mGson == null) mGson = new Gson();
                            // The full model is serialized so the fallback branches and
                            // getAppConfig can rebuild it later. Two fields are also stored as
                            // separate preference entries for direct lookup.
                            TxPrefUtils.setString("USER_CONFIG_MSG", mGson.toJson(mModel));
                            TxPrefUtils.setInt("is_shot_screen", mModel.getD().getIs_shot_screen());
                            TxPrefUtils.setString("vip_limit_custom", mModel.getD().getVip_limit_custom());
                            setConfihBean(mModel.getD());
                            if (mListener != null) mListener.onSuccess(mModel);
                        } else {
                            // Restores the last saved config, so flags keep their last known
                            // values, then passes the server's code and message to the listener.
                            String message = TxPrefUtils.getString("USER_CONFIG_MSG", "");
                            if (!TextUtils.isEmpty(message)) {
                                TxConfigModel mBean = new Gson().fromJson(message, TxConfigModel.class);
                                setConfihBean(mBean.getD());
                            } else {
                                setConfihBean(setDefault());
                            }
                            if (mListener != null) mListener.onError(mModel.getC(), mModel.getM());
                        }
                    }

                    @Override
                    public void onRequestFailure(int mErrorCode, String mMessage) {
                        // Same restore-or-default step as the error-code branch, applied when the
                        // request itself fails.
                        String message = TxPrefUtils.getString("USER_CONFIG_MSG", "");
                        if (!TextUtils.isEmpty(message)) {
                            TxConfigModel mBean = new Gson().fromJson(message, TxConfigModel.class);
                            setConfihBean(mBean.getD());
                        } else {
                            setConfihBean(setDefault());
                        }
                        if (mListener != null) mListener.onError(mErrorCode, mMessage);
                    }
                });

    }

    /**
     * Only the two name fields are set. All other fields keep their Java defaults, so string flags
     * are null and fail every "Y" comparison, and numbers are 0.
     */
    private TxConfigModel.DBean setDefault() {
        TxConfigModel.DBean bean = new TxConfigModel.DBean();
        bean.setCoin_name(TxUiUtils.getString(R.string.def_coin_name));
        bean.setDot_name(TxUiUtils.getString(R.string.def_dot_name));
        return bean;
    }

    /**
     * 是否应用市场
     *
     * @return
     */
    public boolean isMarket() {
        // Reduces to "examine flag is Y". Example: examine "N" with agent audit "Y" makes
        // isInformationMarket true but this false. A null config also gives false here, even
        // though isInformationMarket returns true for it.
        if (!isInformationMarket()) {
            return false;
        } else {
            return mConfihBean != null && "Y".equals(mConfihBean.getIs_examine_flg()) ? true : false;
        }
    }

    /**
     * 获取查看微信所需要的亲密度
     *
     * @return
     */
    public double getWeChatIntimacy() {
        // Returns 0 when no config is loaded.
        return mConfihBean != null ? mConfihBean.getWechat_unlock_intimacy_limit() : 0;
    }

    /**
     * Returns the popup text, or an empty string when there is no config or no text.
     */
    public String getWeChatHint() {
        if (mConfihBean != null) {
            if (mConfihBean != null && !TextUtils.isEmpty(mConfihBean.getWechat_see_risk_description_popup()))
                return mConfihBean.getWechat_see_risk_description_popup();
        }
        return "";
    }

    public boolean enableAppearance() {
        return mConfihBean != null && "Y".equals(mConfihBean.getAppearance_open()) ? true : false;
    }


    /**
     * 获得查看微信解锁风险
     *
     * @return
     */
    public String getWeChatRisk() {
        // Joins the entries with newlines, with none after the last one; for example ["a","b"]
        // gives "a\nb", and an empty list gives "".
        if (mConfihBean != null && !mConfihBean.getWechat_see_risk_description().isEmpty()) {
            StringBuilder mSb = new StringBuilder();
            for (int i = 0; i < mConfihBean.getWechat_see_risk_description().size(); i++) {
                mSb.append(mConfihBean.getWechat_see_risk_description().get(i));
                if (i < mConfihBean.getWechat_see_risk_description().size() - 1) {
                    mSb.append("\n");
                }
            }
            return mSb.toString();
        } else {
            return "";
        }
    }

    public boolean getSHowWeChat() {
        return mConfihBean != null && "Y".equals(mConfihBean.getWechat_open()) ? true : false;
    }

    /**
     * 获取动态定时刷新返回
     *
     * @return
     */
    public int getCommunityTime() {
        // Zero or negative values are normalized to 0, as is a missing config.
        if (mConfihBean != null && mConfihBean.getDynamic_popup_time() > 0) {
            return mConfihBean.getDynamic_popup_time();
        } else {
            return 0;
        }
    }

    /**
     * 获取首页默认显示
     *
     * @return
     */
    public String getHomeUserView() {
        // The user's gender picks which default-view field applies; the value 2 means "Grid" and
        // any other value "Linear". Users of unknown gender and a missing config both get
        // "Linear".
        if (mConfihBean != null && "male".equals(TxUserControl.getInstance().getUserGender())) {
            if (mConfihBean.getMale_default_view() == 2) {
                return "Grid";
            } else {
                return "Linear";
            }
        } else if (mConfihBean != null && "female".equals(TxUserControl.getInstance().getUserGender())) {
            if (mConfihBean.getFemale_default_view() == 2) {
                return "Grid";
            } else {
                return "Linear";
            }
        } else {
            return "Linear";
        }
    }


    /**
     * 是否信息市场
     *
     * @return
     */
    public boolean isInformationMarket() {
        // A missing config counts as true here, so this method's callers see true before any
        // config has been set.
        if (mConfihBean == null) return true;
        if ("Y".equals(mConfihBean.getIs_examine_flg())) {
            return true;
        } else if ("Y".equals(mConfihBean.getOpen_agent_info_audit())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置是否是审核状态
     *
     * @param isExamineFlag
     */
    public void setExamineFlag(String isExamineFlag) {
        // An empty value is ignored. Only the in-memory bean changes; nothing is saved to
        // preferences, so the next getConfig result or restore replaces it. With no bean loaded,
        // the call has no effect.
        if (TextUtils.isEmpty(isExamineFlag)) return;
        if (mConfihBean != null) {
            mConfihBean.setIs_examine_flg(isExamineFlag);
        }
    }

    /**
     * 设置代理信息审核状态
     *
     * @param openAgentInfo
     */
    public void setOpenAgentInfoAudit(String openAgentInfo) {
        // Same rules as setExamineFlag: empty input is ignored, only the in-memory bean changes,
        // and nothing happens without a bean.
        if (TextUtils.isEmpty(openAgentInfo)) return;
        if (mConfihBean != null) {
            mConfihBean.setOpen_agent_info_audit(openAgentInfo);
        }
    }


    /**
     * 是否开启在线称号
     *
     * @return
     */
    public boolean isOnlineNotice() {
        // This switch is compared against "1", not "Y" like the other flags.
        return mConfihBean != null && "1".equals(mConfihBean.getOnline_notice()) ? true : false;
    }

    /**
     * 是否开启语音转文字
     *
     * @return
     */
    public boolean enableWhisper() {
        // Requires both the server switch and a male user. Every call also appends the result to
        // the SD-card log.
        boolean flg = mConfihBean != null && "Y".equals(mConfihBean.getOpen_call_text_asr()) && "male".equals(TxUserControl.getInstance().getUserGender()) ? true : false;
        TxWriteLogSDCard.writeLog("音频转文字","是否开启："+flg);
        return flg;
    }

    /**
     * 是否开启vip签到
     *
     * @return
     */
    public boolean enableVipSign() {
        return mConfihBean != null && "Y".equals(mConfihBean.getVip_signin_open()) ? true : false;
    }

    /**
     * 是否开启女性Level等级
     *
     * @return
     */
    public boolean enableFemaleLevel() {
        return mConfihBean != null && "Y".equals(mConfihBean.getFemale_level_open()) ? true : false;
    }

    /**
     * 是否开启vip隐身
     *
     * @return
     */
    public boolean enableVipUserStealth() {
        return mConfihBean != null && "Y".equals(mConfihBean.getVip_user_stealth()) ? true : false;
    }

    /**
     * 是否开启备注
     *
     * @return
     */
    public boolean enableRemark() {
        // Depends only on the user's gender; the server config plays no part.
        return TxUserControl.getInstance().getUserGender().equals("female");
    }

    /**
     * Uses the bundled resource string when the config is missing or has an empty name; getDotName
     * below follows the same rule.
     */
    public String getCoinName() {
        if (mConfihBean != null && !TextUtils.isEmpty(mConfihBean.getCoin_name())) {
            return mConfihBean.getCoin_name();
        } else {
            return TxUiUtils.getString(R.string.def_coin_name);
        }

    }

    public String getDotName() {
        if (mConfihBean != null && !TextUtils.isEmpty(mConfihBean.getDot_name())) {
            return mConfihBean.getDot_name();
        } else {
            return TxUiUtils.getString(R.string.def_dot_name);
        }

    }

    /**
     * 获取支付方式
     *
     * @return
     */
    public TxConfigModel.DBean.PayMethod getPayMethod() {
        // Returns null when there is no config or no method list. Otherwise it returns a PayMethod
        // whose two flags are set when the list contains "wx" or "zfb". Other method names are
        // ignored, and repeated entries just set the same flag again.
        TxConfigModel.DBean.PayMethod mPay = null;
        if (mConfihBean != null && mConfihBean.getPay_method_list() != null) {
            mPay = new TxConfigModel.DBean.PayMethod();
            for (TxConfigModel.DBean.PayMethodBean payMethod : mConfihBean.getPay_method_list()) {
                if ("wx".equals(payMethod.getMethod())) {
                    mPay.setEnableWx(true);
                }
                if ("zfb".equals(payMethod.getMethod())) {
                    mPay.setEnableAli(true);
                }
            }
        }
        return mPay;
    }

    /**
     * Lazy restore: it runs only while the bean is null, trying the saved JSON first and then
     * defaults. After that the cached bean is returned unchanged.
     */
    private TxConfigModel.DBean getAppConfig() {
        if (mConfihBean == null) {
            String message = TxPrefUtils.getString("USER_CONFIG_MSG", "");
            if (!TextUtils.isEmpty(message)) {
                TxConfigModel mBean = new Gson().fromJson(message, TxConfigModel.class);
                if (mBean != null && mBean.getD() != null) {
                    mConfihBean = mBean.getD();
                } else {
                    mConfihBean = setDefault();
                }
            } else {
                mConfihBean = setDefault();
            }
        }
        return mConfihBean;
    }


    /**
     * 获取上传配置
     */
    public void getUploadConfig() {
        // A response without data leaves the previous mUploadBean in place, and a failure changes
        // nothing.
        OkGo.<TxUploadPhotoModel>post(TxNetConstant.getFILE_UPLOAD_API_TEN())
                .execute(new JsonCallback<TxUploadPhotoModel>() {
                    @Override
                    public void onRequestSuccess(TxUploadPhotoModel mModel, String mMessage) {
                        if (mModel.getD() != null)
                            mUploadBean = mModel.getD();
                    }

                    @Override
                    public void onRequestFailure(int mErrorCode, String mMessage) {
                        TxLogUtils.e("");
                    }
                });


    }

    /**
     * 获取配置(云数据)
     */
    public String getTencentConfig(String key) {
        // The key is matched against the built-in default values themselves. The caller passes a
        // default and gets back the server's non-empty override, or that same default. Example:
        // passing "ap-guangzhou" returns the server region if one is set, else "ap-guangzhou".
        // Unmatched keys return "".
        if (TxNetConstant.getIMAGE_CDN_PATH().equals(key)) {
            if (mUploadBean != null && mUploadBean.getConfig() != null && !TextUtils.isEmpty(mUploadBean.getConfig().getImage_cdn())) {
                return mUploadBean.getConfig().getImage_cdn();
            } else {
                return TxNetConstant.getIMAGE_CDN_PATH();
            }
        } else if (TxNetConstant.TENCENT_APPID.equals(key)) {
            if (mUploadBean != null && mUploadBean.getConfig() != null && !TextUtils.isEmpty(mUploadBean.getConfig().getAppId())) {
                return mUploadBean.getConfig().getAppId();
            } else {
                return TxNetConstant.TENCENT_APPID;
            }
        } else if (TxNetConstant.getTENCENT_BUCKET().equals(key)) {
            if (mUploadBean != null && mUploadBean.getConfig() != null && !TextUtils.isEmpty(mUploadBean.getConfig().getBucket())) {
                return mUploadBean.getConfig().getBucket();
            } else {
                return TxNetConstant.getTENCENT_BUCKET();
            }
        } else if ("ap-guangzhou".equals(key)) {
            if (mUploadBean != null && mUploadBean.getConfig() != null && !TextUtils.isEmpty(mUploadBean.getConfig().getRegion())) {
                return mUploadBean.getConfig().getRegion();
            } else {
                return "ap-guangzhou";
            }
        } else {
            return "";
        }
    }

    /**
     * Raw upload settings; null until a getUploadConfig response with data arrives.
     */
    public TxUploadPhotoModel.DBean getTencentConfig() {
        return mUploadBean;
    }

    /**
     * 激活
     */
    public static void activeDevice(String inviteCode) {
        // The flag is set before the request goes out, so repeat calls while it is pending return
        // early. Success keeps it true, and failure resets it to false so a later call retries.
        if (Hawk.get("ACTIVITY_DEVICE", false)) return;
        Hawk.put("ACTIVITY_DEVICE", true);
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/app/basic/active"))
                .params("invite_code", inviteCode)
                .params("shumei_device_id", TxUserControl.getInstance().getSMDeviceId())
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel mBaseModel, String mMessage) {
                        Hawk.put("ACTIVITY_DEVICE", true);
                    }

                    @Override
                    public void onRequestFailure(int mErrorCode, String mMessage) {
                        Hawk.put("ACTIVITY_DEVICE", false);
                    }
                });
    }

    /**
     * A non-empty token is stored in Hawk under DEVICE_TOKEN and the model is passed to the
     * listener. An empty token or a failed request deletes any stored token and reports an error,
     * using -1 and "" for the empty-token case.
     */
    public void getDeviceToken(final OnConfigListener listener) {
        OkGo.<TxDeviceTokenModel>post(TxNetConstant.setHttpUrl("/app/basic/getDeviceToken"))
                .execute(new JsonCallback<TxDeviceTokenModel>() {
                    @Override
                    public void onRequestSuccess(TxDeviceTokenModel model, String msg) {
                        if (!TextUtils.isEmpty(model.getD().getDevice_token())) {
                            Hawk.put("DEVICE_TOKEN", model.getD().getDevice_token());
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        } else {
                            Hawk.delete("DEVICE_TOKEN");
                            if (listener != null) {
                                listener.onError(-1, "");
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int mErrorCode, String mMessage) {
                        Hawk.delete("DEVICE_TOKEN");
                        if (listener != null) {
                            listener.onError(mErrorCode, mMessage);
                        }
                    }
                });
    }

    /**
     * The type parameter is sent with the request, and the parsed model goes to the listener
     * unchanged.
     */
    public void getBanner(String type, final OnConfigListener listener) {
        OkGo.<TxBannerModel>post(TxNetConstant.setHttpUrl("/app/basic/carousel"))
                .params("type", type)
                .execute(new JsonCallback<TxBannerModel>() {
                    @Override
                    public void onRequestSuccess(TxBannerModel model, String msg) {
                        if (listener != null)
                            listener.onSuccess(model);
                    }

                    @Override
                    public void onRequestFailure(int mErrorCode, String mMessage) {
                        if (listener != null)
                            listener.onError(mErrorCode, mMessage);
                    }
                });
    }

    /**
     * Fire-and-forget notification; both callbacks ignore the outcome.
     */
    public void toServerIMSuccess() {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/Profile/silenceSayHi"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel mBaseModel, String mMessage) {}

                    @Override
                    public void onRequestFailure(int mErrorCode, String mMessage) {}
                });
    }

    /**
     * Callback shared by getConfig, getDeviceToken and getBanner. onSuccess receives the parsed
     * response model as Object, so callers cast it to the type of the request they made.
     */
    public interface OnConfigListener {
        void onSuccess(Object object);

        void onError(int error, String message);

    }

}
