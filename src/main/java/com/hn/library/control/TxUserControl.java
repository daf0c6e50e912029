package com.hn.library.control;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hn.library.R;
import com.hn.library.TxBaseApplication;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.luck.picture.lib.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxSendMsgSuccessEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.ChannelNeedVipModel;
import com.seldarel.model.TxAssoctUserModel;
import com.seldarel.model.TxExitRecommendModel;
import com.seldarel.model.TxFamilyJoinModel;
import com.seldarel.model.TxImModel;
import com.seldarel.model.TxLoginModel;
import com.seldarel.model.call.TxCallUserMessageModel;
import com.seldarel.model.call.TxCallUserModel;
import com.seldarel.model.message.TxAddFollowModel;
import com.seldarel.model.message.TxMessageNoReadModel;
import com.seldarel.model.message.TxMessageStrangerModel;
import com.seldarel.model.setting.TxSettingStateModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton holding the logged-in user's profile in memory, with a Hawk-cached fallback. Most
 * getters return a default when no profile is loaded.
 */
public class TxUserControl {
    private volatile TxLoginModel.DBean mUserBean;
    private static TxUserControl mUserControl;
    private boolean isGetDeviceId = false;
    private String mUserSex = "unset";
    private TxMessageNoReadModel.DBean mUnReadBean;
    private static final String VIP_LOG_TAG = "TxUserControlVip";

    /**
     * The second null check inside the lock keeps two threads racing on the first call from
     * creating two instances.
     */
    public static TxUserControl getInstance() {
        if (null == mUserControl) {
            synchronized (TxUserControl.class) {
                if (mUserControl == null) {
                    mUserControl = new TxUserControl();
                }
            }
        }
        return mUserControl;
    }

    //用户详情
    public TxLoginModel.DBean getUserInfo() {
        // A cached bean without an IM block counts as incomplete and triggers a reload from Hawk.
        // If Hawk has nothing usable, the current value, possibly null, is returned unchanged.
        if (mUserBean == null || mUserBean.getTim() == null) {
            if (Hawk.contains("USER_INFO")) {
                TxLoginModel mLoginModel = Hawk.get("USER_INFO");
                if (mLoginModel != null && mLoginModel.getD() != null) {
                    mUserBean = mLoginModel.getD();
                }
            }
        }
        return mUserBean;
    }

    /**
     * Only replaces the in-memory bean; nothing is persisted here.
     */
    public synchronized void setUserInfo(TxLoginModel.DBean userInfo) {
        mUserBean = userInfo;
    }

    /**
     * 获取开屏接口
     *
     * @param loginListener
     */
    public synchronized void getProfileOpen(OnUserInfoListener loginListener) {
        // Records the gender and passes only the IM signature to the listener; user id and model
        // are null in this callback.
        OkGo.<TxImModel>post(TxNetConstant.setHttpUrl("/user/profile/open")).execute(new JsonCallback<TxImModel>() {
            @Override
            public void onRequestSuccess(TxImModel model, String message) {
                mUserSex = model.getD().getUser_gender();
                if (loginListener != null) {
                    loginListener.onSuccess(null, null, model.getD().getTim_sign());
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (loginListener != null) {
                    loginListener.onError(code, message);
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param loginListener
     */
    public synchronized void getProfile(OnUserInfoListener loginListener) {
        TxHashMap params = new TxHashMap();
        // The device id is sent only on the first call where it is non-empty. After that,
        // isGetDeviceId stays true for the life of this instance and later calls omit it.
        if (!isGetDeviceId && !TextUtils.isEmpty(getInstance().getSMDeviceId())) {
            isGetDeviceId = true;
            params.put("shumei_device_id", getInstance().getSMDeviceId());
        }
        OkGo.<TxLoginModel>post(TxNetConstant.setHttpUrl("/user/profile/index")).params(params).isMultipart(true).execute(new JsonCallback<TxLoginModel>() {
            @Override
            public void onRequestSuccess(TxLoginModel model, String message) {
                if (model.getD() != null && !TextUtils.isEmpty(model.getD().getUser_id())) {
                    mUserSex = model.getD().getUser_gender();
                    try {
                        // Carries the locally held speed-success pop flag and message over into
                        // the fresh profile, so a refresh does not overwrite them with the server
                        // copy. Any exception is swallowed, so the new profile is still stored.
                        if (mUserBean != null && mUserBean.getUser_video_speed_message() != null && model.getD().getUser_video_speed_message() != null) {
                            model.getD().getUser_video_speed_message().setVideo_speed_success_pop(mUserBean.getUser_video_speed_message().getVideo_speed_success_pop());
                            model.getD().getUser_video_speed_message().setVideo_speed_success_message(mUserBean.getUser_video_speed_message().getVideo_speed_success_message());
                        }
                    } catch (Exception e) {
                    }
                    // The in-memory profile is replaced before the listener runs, so getters
                    // called from onSuccess already see the new data. Persisting through
                    // TxConstants happens after the listener.
                    setUserInfo(model.getD());
                    if (loginListener != null) {
                        loginListener.onSuccess(model.getD().getUser_id(), model, null);
                    }
                    TxConstants.setUserData(model);
                } else {
                    if (null != loginListener) {
                        // A response without a user id is treated as a missing account, using the
                        // server's code.
                        loginListener.onError(model.getC(), "账号信息不存在");
                    }
                }
                // Stores device-minus-server seconds, even when the user id was empty. For
                // example, device 1000 and server 990 give an offset of 10.
                if (model.getD() != null && model.getD().getTime() != 0) {
                    TxPrefUtils.setLong("custom_server_time_dif", (System.currentTimeMillis() / 1000) - model.getD().getTime());
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (null != loginListener) {
                    loginListener.onError(code, message);
                }
                // After the listener's onError, an invalid token also broadcasts a "LoginFailure"
                // event.
                if (TxServiceErrorUtil.isAccessTokenInvalid(code)) {
                    EventBus.getDefault().post(new TxEventBusBean(0, "LoginFailure", message));
                }
            }
        });
    }

    public String getUserAvatar() {
        if (mUserBean != null) {
            return mUserBean.getUser_avatar();
        }
        return "";
    }

    public void setUserAvatar(String avatar) {
        if (mUserBean != null) {
            mUserBean.setUser_avatar(avatar);
        }
    }

    //是否启用青少年模式
    public Boolean getSystemTeenager() {
        if (mUserBean != null && "Y".equals(mUserBean.getSystem_teenagers_mode())) {
            return true;
        }
        return false;
    }

    //是否需要展示青少年模式弹窗
    public Boolean getShowTeenager() {
        if (mUserBean != null && "Y".equals(mUserBean.getSystem_teenagers_mode())) {
            // The dialog needs the system mode on, user status "2" and a non-empty password.
            if ("2".equals(mUserBean.getUser_teenagers_mode_status()) && !TextUtils.isEmpty(mUserBean.getUser_teenagers_mode_pwd())) {
                return true;
            }
        }
        return false;
    }

    //修改青少年模式
    public void setShowTeenager(String status, String pass) {
        if (mUserBean != null) {
            mUserBean.setUser_teenagers_mode_status(status);
            mUserBean.setUser_teenagers_mode_pwd(pass);
            // Wraps the bean in a new model so it is persisted through the same path getProfile
            // uses.
            TxLoginModel loginModel = new TxLoginModel();
            loginModel.setD(mUserBean);
            TxConstants.setUserData(loginModel);
        }
    }

    //视频聊天免费次数
    public Boolean getMeetFreeCount() {
        if (mUserBean != null && mUserBean.getUser_free_call_number() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Decrements, then reports whether any free calls remain. For example, 1 becomes 0 and returns
     * false, and 0 becomes -1 and also returns false.
     */
    public boolean setMeetFreeCount() {
        if (mUserBean != null) {
            mUserBean.setUser_free_call_number(mUserBean.getUser_free_call_number() - 1);
            if (getMeetFreeCount()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAli() {
        if (mUserBean != null) {
            return "zfb".equals(mUserBean.getPay_default_channel());
        }
        return false;
    }

    public boolean getUserUpdateCity() {
        if (mUserBean != null) {
            return "Y".equals(mUserBean.getUser_open_location());
        }
        return false;
    }

    public void setUserUpdateCity() {
        if (mUserBean != null) {
            mUserBean.setUser_open_location("N");
        }
    }

    //外观审核 亲密度需求
    public double getCheckFaceIntimacy() {
        if (mUserBean == null) {
            return 0;
        }
        return mUserBean.getAppearance_check_min_intimacy();
    }

    public boolean getIsFinishEditData() {
        if (mUserBean != null) {
            // Editing counts as finished only when the basic, photo-voice and more sections are
            // all "Y".
            return "Y".equals(mUserBean.getBasic()) && "Y".equals(mUserBean.getPhoto_voice()) && "Y".equals(mUserBean.getMore());
        }
        return false;
    }

    public long getServerCurrentTime() {
        // Applies the stored offset. With offset 10 and device time 1500 s, this returns 1490;
        // with no offset stored it is plain device time.
        return ((System.currentTimeMillis() / 1000) - (TxPrefUtils.getLong("custom_server_time_dif", 0)));
    }

    //用户ID
    public String getUserId() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_id())) {
            return mUserBean.getUser_id();
        }
        // "0" stands for no user, so while no profile is loaded, isMe("0") is true.
        return "0";
    }

    public String getUserNumber() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_number())) {
            return mUserBean.getUser_number();
        }
        return "0";
    }

    //用户昵称
    public String getUserName() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_nickname())) {
            return mUserBean.getUser_nickname();
        }
        return "";
    }

    //首页开启盲盒
    public String getOpenBlindBox() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getOpen_blind_box())) {
            return mUserBean.getOpen_blind_box();
        }
        return "";
    }

    public void setUserName(String user_nickname) {
        if (mUserBean != null) {
            mUserBean.setUser_nickname(user_nickname);
        }
    }

    public String getFirstFemaleTaskDialog() {
        if (mUserBean != null) {
            return mUserBean.getFemale_user_first_open_app();
        }
        return null;
    }

    //是否存在IM签名
    public boolean haveImSign() {
        return mUserBean != null && mUserBean.getTim() != null && !TextUtils.isEmpty(mUserBean.getTim().getSign());
    }

    public String getImSign() {
        String userSig = "";
        if (mUserBean != null && mUserBean.getTim() != null && !TextUtils.isEmpty(mUserBean.getTim().getSign())) {
            userSig = mUserBean.getTim().getSign();
        } else {
            // Without an in-memory signature, this falls back to the one stored under "userSig".
            userSig = TxPrefUtils.getString("userSig", "");
        }
        return userSig;
    }

    public void setNearState(String state) {
        if (mUserBean != null) {
            mUserBean.setUser_personalized(state);
        }
    }

    public boolean getNearState() {
        if (mUserBean != null) {
            // True when personalization is "N".
            return "N".equals(mUserBean.getUser_personalized());
        }
        return false;
    }

    public boolean isMe(String userId) {
        if (getUserId().equals(userId)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHavePhone() {
        return mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_phone());
    }

    public String getPhone() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_phone())) {
            return mUserBean.getUser_phone();
        }
        return "";
    }

    public void setFirstRecharge() {
        if (null != mUserBean) {
            mUserBean.setUser_recharge_times("1");
        }
    }

    public void setUserSex(String userSex) {
        mUserSex = userSex;
    }

    //用户性别
    public String getUserGender() {
        // A gender set via setUserSex or a profile response wins over the bean. "unset" is the
        // sentinel for not known.
        if (!"unset".equals(mUserSex)) {
            return mUserSex;
        } else if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_gender())) {
            return mUserBean.getUser_gender();
        } else {
            return "unset";
        }
    }

    //是否允许搜索
    public String getUserSearch() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getOpen_home_search())) {
            return mUserBean.getOpen_home_search();
        }
        return "N";
    }

    //用户生日
    public String getUserBirth() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_birth())) {
            return mUserBean.getUser_birth();
        }
        return "0";
    }

    //在线客服地址
    public String getServiceUserUrl() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getCustomer_url())) {
            return mUserBean.getCustomer_url();
        }
        return null;
    }

    public boolean haveServiceUserUrl() {
        return mUserBean != null && !TextUtils.isEmpty(mUserBean.getCustomer_url());
    }

    //VIP状态
    public String getVipState() {
        if (mUserBean == null) {
            return "N";
        }
        return mUserBean.getUser_member_flg();
    }

    public boolean isVip() {
        if (mUserBean != null) {
            // Any flag other than "N", including a null flag, counts as VIP.
            return !"N".equals(mUserBean.getUser_member_flg());
        } else {
            return false;
        }
    }

    public void setVipState(String vipState) {
        if (mUserBean != null) {
            mUserBean.setUser_member_flg(vipState);
        }
    }

    /**
     * 头像是否为VIP
     *
     * @param userVip
     * @return
     */
    public boolean userIsVip(String userVip) {
        // Only "Y" and "S" count as VIP; null and anything else do not.
        return !"Y".equals(userVip) && !"S".equals(userVip) ? false : true;
    }

    /**
     * 设置头像VIP
     *
     * @param ivUserOtherVip
     * @param userVip
     */
    public void setVipAvatar(ImageView ivUserOtherVip, String userVip) {
        // userVip must not be null. "N" and "R" hide the badge but keep its space, "Y" shows the
        // normal badge, and every other value shows the super badge.
        if (userVip.equals("N")) {
            ivUserOtherVip.setVisibility(View.INVISIBLE);
        } else if (userVip.equals("Y")) {
            ivUserOtherVip.setVisibility(View.VISIBLE);
            ivUserOtherVip.setImageResource(R.drawable.icon_avatar_vip);
        } else if ("R".equals(userVip)) {
            ivUserOtherVip.setVisibility(View.INVISIBLE);
        } else {
            ivUserOtherVip.setVisibility(View.VISIBLE);
            ivUserOtherVip.setImageResource(R.drawable.icon_avatar_s_vip);
        }
    }

    //用户是否真人认证下了是否认证
    public String getUserRealPeopleCertificationFlg() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_real_certification_flg())) {
            return mUserBean.getUser_real_certification_flg();
        }
        return "N";
    }

    //实名认证信息
    public String getUserRealNameCertificationFlg() {
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_realname_certification_flg())) {
            return mUserBean.getUser_realname_certification_flg();
        }
        return "N";
    }

    //橙币
    public String getUserCoin() {
        if (mUserBean == null) {
            return "0";
        }
        return mUserBean.getUser_coin();
    }

    //是否有视频聊天次数
    public boolean getVideoChat() {
        boolean videoChat = false;
        if (mUserBean != null && !TextUtils.isEmpty(mUserBean.getUser_free_video_reel_number())) {
            try {
                // A value that does not parse as an integer counts as no chats left.
                int vodeoQuantity = Integer.parseInt(mUserBean.getUser_free_video_reel_number());
                if (vodeoQuantity > 0) {
                    videoChat = true;
                }
            } catch (Exception e) {
            }
        }
        return videoChat;
    }

    /**
     * 设置金额
     *
     * @param user_coin
     */
    public synchronized void setUserCoin(String user_coin) {
        // Creates an empty bean when none is loaded, so the balance can be stored before the
        // profile arrives.
        if (mUserBean == null) {
            mUserBean = new TxLoginModel.DBean();
        }
        mUserBean.setUser_coin(user_coin);
    }

    //豆豆
    public String getUserDot() {
        if (mUserBean == null) {
            return "0";
        }
        return mUserBean.getUser_dot();
    }

    /**
     * 设置豆豆
     *
     * @param user_dot
     */
    public synchronized void setUserDot(String user_dot) {
        // Creates an empty bean when none is loaded, as setUserCoin does.
        if (mUserBean == null) {
            mUserBean = new TxLoginModel.DBean();
        }
        mUserBean.setUser_dot(user_dot);
    }

    //判断是否加入公会
    public synchronized boolean haveJoinFamily() {
        // A family id of "0" or empty means no family.
        return mUserBean != null && !TextUtils.isEmpty(mUserBean.getFamily_id()) && !"0".equals(mUserBean.getFamily_id());
    }

    //获取公会id
    public synchronized String getMineFamilyId() {
        if (mUserBean != null) {
            return mUserBean.getFamily_id();
        } else {
            return "";
        }
    }

    //设置公会id
    public synchronized void setMineFamilyId(String familyId) {
        if (mUserBean != null) {
            mUserBean.setFamily_id(familyId);
        }
    }

    /**
     * 余额是否足够扣费
     *
     * @param pay_coin
     * @return
     */
    public boolean userCoinEnough(String pay_coin) {
        boolean canCharge = false;
        if (mUserBean != null && !TextUtils.isEmpty(pay_coin) && !TextUtils.isEmpty(getInstance().getUserCoin())) {
            // The balance counts as enough when the cost is not greater than the balance. For
            // example, cost "10" and balance "10" give true.
            if (!(Double.parseDouble(pay_coin) > Double.parseDouble(getInstance().getUserCoin()))) {
                canCharge = true;
            }
        }
        return canCharge;
    }

    /**
     * 余额是否足够扣费
     *
     * @param pay_coin
     * @return
     */
    public boolean userDotEnough(String pay_coin) {
        boolean canCharge = false;
        if (mUserBean != null && !TextUtils.isEmpty(pay_coin) && !TextUtils.isEmpty(getInstance().getUserDot())) {
            // Same rule as userCoinEnough, against the dot balance.
            if (!(Double.parseDouble(pay_coin) > Double.parseDouble(getInstance().getUserDot()))) {
                canCharge = true;
            }
        }
        return canCharge;
    }

    //Zego配置
    public long getZegoAppid() {
        if (mUserBean != null && mUserBean.getZego() != null) {
            // An app id of 0 is treated as not configured.
            if (0 != mUserBean.getZego().getZego_app_id()) {
                return mUserBean.getZego().getZego_app_id();
            }
        }
        return 0;
    }

    public String getZegoAppSign() {
        if (mUserBean != null && mUserBean.getZego() != null && !TextUtils.isEmpty(mUserBean.getZego().getZego_app_sign())) {
            return mUserBean.getZego().getZego_app_sign();
        }
        return null;
    }

    public String getZegoAppDomain() {
        if (mUserBean != null && mUserBean.getZego() != null && !TextUtils.isEmpty(mUserBean.getZego().getZego_domain())) {
            return mUserBean.getZego().getZego_domain();
        }
        return "";
    }

    public boolean getZegoAppTest() {
        // A product flag of "N" marks the test environment.
        if (mUserBean != null && mUserBean.getZego() != null && !TextUtils.isEmpty(mUserBean.getZego().getZego_product_flg())) {
            return "N".equals(mUserBean.getZego().getZego_product_flg());
        }
        return false;
    }

    //公会群聊 消息提醒
    public boolean hintGroupNoReadMsg() {
        if (mUserBean != null) {
            return "Y".equals(mUserBean.getFamily_user_chat_disturb());
        }
        return false;
    }

    public void setHintGroupNoReadMsg(String value) {
        if (mUserBean != null) {
            mUserBean.setFamily_user_chat_disturb(value);
        }
    }

    //头像框
    public String getUserAvatarFrame() {
        if (mUserBean != null) {
            return mUserBean.getUser_avatar_frame();
        }
        return "";
    }

    //气泡
    public String getUserBubble() {
        if (mUserBean != null) {
            return mUserBean.getUser_bubble();
        }
        return "";
    }

    //气泡gif
    public String getUserBubbleGif() {
        if (mUserBean != null) {
            return mUserBean.getOrnament_extra();
        }
        return "";
    }

    //判断是否完善过信息
    public boolean getHavePerfectMessage() {
        if (mUserBean != null) {
            // Returns true when the flag is "N" or no profile is loaded.
            return "N".equals(mUserBean.getUser_perfect_info());
        }
        return true;
    }

    /**
     * 关注用户
     *
     * @param userId
     * @param listener
     */
    public void followAddOrCancelUser(final String userId, final com.hn.library.control.TxUserControl.OnUserFollowListener listener) {
        OkGo.<TxAddFollowModel>post(TxNetConstant.setHttpUrl("/user/message/FollowUser"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<TxAddFollowModel>() {
                    @Override
                    public void onRequestSuccess(TxAddFollowModel model, String message) {
                        // With no payload, neither listener callback runs and no event is posted.
                        if (model.getD() == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess(userId, model.getD().getFollow(), model.getD());
                        }
                        // The local follower, friend and follow counters are updated after the
                        // listener, then the payload is broadcast on EventBus.
                        if (mUserBean != null) {
                            mUserBean.setUser_fans_total(model.getD().getUser_fans_total());
                            mUserBean.setUser_friend_total(model.getD().getUser_friend_total());
                            mUserBean.setUser_follow_total(model.getD().getUser_follow_total());
                        }
                        EventBus.getDefault().post(model.getD());
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    //未读消息详情
    public void getNoReadMessage(final OnUserFollowListener listener) {
        OkGo.<TxMessageNoReadModel>post(TxNetConstant.setHttpUrl("/user/message/index"))
                .execute(new JsonCallback<TxMessageNoReadModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageNoReadModel model, String message) {
                        if (model.getD() != null) {
                            // The total is kept in Hawk so the total-number helpers below work on
                            // it without a loaded bean.
                            Hawk.put("msg_no_read_total", model.getD().getUser_message_unread_total());
                            mUnReadBean = model.getD();
                            if (listener != null) {
                                listener.onSuccess("", "", model.getD());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    public void getStrangerMsgFlag() {
        OkGo.<TxMessageStrangerModel>post(TxNetConstant.setHttpUrl("/user/message/strangerFlg"))
                .execute(new JsonCallback<TxMessageStrangerModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageStrangerModel model, String message) {
                        if (model.getD() != null) {
                            // The key exists only while the server says "Y". Any other answer, or
                            // a failed request, deletes it, so absence means off.
                            if ("Y".equals(model.getD().getStranger_message_flg())) {
                                Hawk.put("Stranger_msg_Flag", true);
                            } else {
                                Hawk.delete("Stranger_msg_Flag");
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        Hawk.delete("Stranger_msg_Flag");
                    }
                });
    }

    //未读粉丝值
    public int getUnReadNewFans() {
        // With nothing loaded yet, this starts a fetch and returns 0. The fetch fills mUnReadBean
        // for later calls.
        if (mUnReadBean == null) {
            getNoReadMessage(null);
            return 0;
        } else {
            return mUnReadBean.getUser_fans_unread();
        }
    }

    public void setUnReadNewFans(int number) {
        if (mUnReadBean == null) {
            getNoReadMessage(null);
        } else {
            mUnReadBean.setUser_fans_unread(0);
        }
    }

    /**
     * @param number 没有读的消息值
     */
    public void setUnReadTotalNumChange(long number) {
        // The delta may be negative and the stored total is not clamped here. For example, stored
        // 3 plus -5 saves -2, which getUnReadTotalNum then reports as 0.
        long msgTotal = Hawk.get("msg_no_read_total", (long) 0);
        msgTotal += number;
        Hawk.put("msg_no_read_total", msgTotal);
    }

    public void setUnReadTotalNum(long number) {
        Hawk.put("msg_no_read_total", number);
    }

    public long getUnReadTotalNum() {
        // Negative stored totals read as 0.
        return Hawk.get("msg_no_read_total", (long) 0) > 0 ? Hawk.get("msg_no_read_total", (long) 0) : 0;
    }

    /**
     * 随机开启私聊转个人信息开关
     *
     * @return
     */
    public boolean haveOpenRabMatch() {
        if (mUserBean != null) {
            return "Y".equals(mUserBean.getUser_open_rob_chat());
        } else {
            return false;
        }
    }

    public void setOpenRabMatch(boolean haveOpen) {
        if (mUserBean != null) {
            mUserBean.setUser_open_rob_chat(haveOpen ? "Y" : "N");
        }
    }

    /**
     * 请求赠送礼物 资料卡片
     */
    public void toUserAccost(final String userId, String location, String isShow, final OnUserFollowListener listener) {
        OkGo.<TxAssoctUserModel>post(TxNetConstant.setHttpUrl("/user/message/sayHiPacket"))
                .params("to_user_id", userId)
                .params("location", location)
                .params("pay_flg", isShow)
                .isMultipart(true)
                .execute(new JsonCallback<TxAssoctUserModel>() {
                    @Override
                    public void onRequestSuccess(TxAssoctUserModel model, String message) {
                        if (listener != null) {
                            String giftUrl = model.getD() != null ? model.getD().getGift_url() : null;
                            listener.onSuccess("", giftUrl, giftUrl);
                        }
                        if (model.getD() != null && !TextUtils.isEmpty(model.getD().getTo_user_id())) {
                            EventBus.getDefault().post(new TxSendMsgSuccessEvent(
                                    model.getD().getTo_user_avatar(),
                                    model.getD().getTo_user_nickname(),
                                    model.getD().getTo_user_id(),
                                    System.currentTimeMillis() / 1000,
                                    model.getD().getSay_hi_content(),
                                    "private",
                                    "N"
                            ));
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /**
     * 获取消息卡片数据
     *
     * @param to_user_id
     * @param listener
     */
    public synchronized void getCallMessage(String to_user_id, final OnUserFollowListener listener) {
        OkGo.<TxCallUserMessageModel>post(TxNetConstant.setHttpUrl("/user/message/privateChatInfo"))
                .params("to_user_id", to_user_id)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallUserMessageModel>() {
                    @Override
                    public void onRequestSuccess(TxCallUserMessageModel model, String message) {
                        if (listener != null) {
                            listener.onSuccess(to_user_id, "", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /**
     * 请求语音或者视频通话
     *
     * @param isVideo
     * @param toUserId
     * @param listener
     */
    public synchronized void callUserVoiceOrVideo(String callProduct, final boolean isVideo, String toUserId, final OnUserFollowListener listener) {
        // Delegates with page "private".
        callUserVoiceOrVideo(callProduct, isVideo, toUserId, "private", listener);
    }

    /**
     * 请求视频或者语音免费通话 直播间
     *
     * @param isVideo
     * @param listener
     */
    public synchronized void callUserVideoByFree(final boolean isVideo, String to_user_id, String form, final OnUserFollowListener listener) {
        OkGo.<TxCallUserModel>post(TxNetConstant.setHttpUrl(isVideo ? "/user/call/videoCall" : "/user/call/voiceCall"))
                .params("to_user_id", to_user_id)
                .params("category", form)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallUserModel>() {
                    @Override
                    public void onRequestSuccess(TxCallUserModel model, String message) {
                        if (listener != null) {
                            // The call is marked as not from matching, but only when a listener is
                            // present.
                            model.getD().setMatchUser(false);
                            listener.onSuccess(to_user_id, isVideo ? "Y" : "N", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /**
     * 请求语音或者视频通话
     *
     * @param isVideo
     * @param listener
     */
    public synchronized void callUserVoiceOrVideo(String callProduct, final boolean isVideo, String toUserId, String page, final OnUserFollowListener listener) {
        OkGo.<TxCallUserModel>post(TxNetConstant.setHttpUrl(isVideo ? "/user/call/videoCall" : "/user/call/voiceCall"))
                .params("to_user_id", toUserId)
                .params("page", page)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallUserModel>() {
                    @Override
                    public void onRequestSuccess(TxCallUserModel model, String message) {
                        if (listener != null) {
                            model.getD().setMatchUser(false);
                            listener.onSuccess(toUserId, isVideo ? "Y" : "N", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    public synchronized void callInviteVoiceOrVideo(final boolean isVideo, String toUserId, String page, final OnUserFollowListener listener) {
        OkGo.<TxCallUserModel>post(TxNetConstant.setHttpUrl(isVideo ? "/user/call/videoInviteCall" : "/user/call/voiceInviteCall"))
                .params("to_user_id", toUserId)
                .params("page", page)
                .isMultipart(true)
                .execute(new JsonCallback<TxCallUserModel>() {
                    @Override
                    public void onRequestSuccess(TxCallUserModel model, String message) {
                        if (listener != null) {
                            model.getD().setMatchUser(false);
                            listener.onSuccess(toUserId, isVideo ? "Y" : "N", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /**
     * 请求权限
     *
     * @param listener
     */
    public synchronized void checkFunPermission(String type, final OnUserFollowListener listener) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/verification/verification"))
                .params("type", type)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {
                        if (listener != null) {
                            listener.onSuccess("", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    public synchronized void updateAddress(String la, String lo, String address) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/UpdateUserGeoAddress"))
                .params("longitude", lo)
                .params("latitude", la)
                .params("location_address", address)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String message) {

                    }

                    @Override
                    public void onRequestFailure(int code, String message) {

                    }
                });
    }

    /**
     * 获取用户设置状态
     *
     * @param listener
     */
    public synchronized void getUserCertificationState(final OnUserFollowListener listener) {
        OkGo.<TxSettingStateModel>post(TxNetConstant.setHttpUrl("/user/profile/userSetList"))
                .execute(new JsonCallback<TxSettingStateModel>() {
                    @Override
                    public void onRequestSuccess(TxSettingStateModel model, String message) {
                        if (listener != null) {
                            listener.onSuccess("", "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
    }

    /**
     * 申请加入公会 / 同意加入公会
     *
     * @param familyId
     * @param listener
     */
    public synchronized void applyJoinFamily(final String familyId, final String familyName, final int position, boolean isApply, final BaseRequestStateListener listener) {
        // requesting() is signalled before the request is sent.
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<TxFamilyJoinModel>post(TxNetConstant.setHttpUrl(isApply ? "/live/family/apply" : "/live/family/agreeJoin"))
                .params("family_id", familyId)
                .isMultipart(true)
                .execute(new JsonCallback<TxFamilyJoinModel>() {
                    @Override
                    public void onRequestSuccess(TxFamilyJoinModel model, String message) {
                        if (listener != null) {
                            // The local family id is set only when the status is "Y". The payload
                            // still gets the id and name filled from the arguments, and position
                            // is passed back as text. Nothing happens without a listener.
                            if ("Y".equals(model.getD().getFamily_status())) {
                                setMineFamilyId(familyId);
                            }
                            model.getD().setFamily_id(familyId);
                            model.getD().setFamily_name(familyName);
                            listener.requestSuccess("", position + "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("", code, message);
                        }
                    }
                });
    }

    public synchronized void getExitRecommendUser(final BaseRequestStateListener listener) {
        if (listener != null) {
            listener.requesting();
        }
        OkGo.<TxExitRecommendModel>post(TxNetConstant.setHttpUrl("/user/profile/leave"))
                .execute(new JsonCallback<TxExitRecommendModel>() {
                    @Override
                    public void onRequestSuccess(TxExitRecommendModel model, String message) {
                        if (listener != null) {
                            // An empty recommendation list is reported as a failure with code -1
                            // and an empty message.
                            if (model.getD() == null || model.getD().getList() == null || !model.getD().getList().haveUser()) {
                                listener.requestFail("", -1, "");
                            } else {
                                listener.requestSuccess("", "", model.getD().getList());
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (listener != null) {
                            listener.requestFail("", code, message);
                        }
                    }
                });
    }

    public String getSMDeviceId() {
        return TxBaseApplication.getUniqueid();
    }

    /**
     * 设置头像VIP
     *
     * @param ivUserOtherVip
     * @param userVip
     */
    public void setVip(ImageView ivUserOtherVip, String userVip) {
        // userVip must not be null. Only "Y" and "S" change the image; other values leave the
        // image and visibility as they were.
        if (userVip.equals("Y")) {
            ivUserOtherVip.setImageResource(R.drawable.tx_icon_vip_y);
        } else if (userVip.equals("S")) {
            ivUserOtherVip.setImageResource(R.drawable.tx_icon_vip_s);
        }
    }

    /**
     * Decides whether a non-VIP may use a gated feature, checking in this order. A missing profile
     * is reloaded from Hawk, and if still missing the result is false. Female users, and any
     * member flag other than "N", are allowed. An empty "vip_limit_custom" config allows, as does
     * a channel not flagged "Y". Unparsable or null config also allows. Only then is the
     * per-feature switch applied.
     */
    public boolean canUseVip(int address) {
        TxLoginModel.DBean userInfo = mUserBean;
        if (userInfo == null) {
            userInfo = getUserInfo();
        }
        if (userInfo == null) {
            TxWriteLogSDCard.writeLog(VIP_LOG_TAG, "canUseVip blocked: user info is null, type=" + address);
            return false;
        }
        if ("female".equals(userInfo.getUser_gender())) {
            return true;
        }

        if (!"N".equals(userInfo.getUser_member_flg())) {
            return true;
        }

        //是否必须让VIP拥有
        String vipLimitCustom = TxPrefUtils.getString("vip_limit_custom", "");
        if (TextUtils.isEmpty(vipLimitCustom)) {
            TxWriteLogSDCard.writeLog(VIP_LOG_TAG, "canUseVip config empty, allow by default, type=" + address);
            return true;
        }
        if (!"Y".equals(userInfo.getChannel_need_vip())) {
            return true;
        }
        boolean canSend = true;
        ChannelNeedVipModel channelNeedVipModel;
        try {
            channelNeedVipModel = new Gson().fromJson(vipLimitCustom, ChannelNeedVipModel.class);
        } catch (Exception e) {
            TxWriteLogSDCard.writeLog(VIP_LOG_TAG, "canUseVip config parse failed, type=" + address + ", config=" + vipLimitCustom);
            return true;
        }

        if (channelNeedVipModel == null) {
            TxWriteLogSDCard.writeLog(VIP_LOG_TAG, "canUseVip config parse returned null, type=" + address + ", config=" + vipLimitCustom);
            return true;
        }
        String showTip = "";
        // Address 1 is text, 2 is photo or video, 3 is a voice call and 4 is a video call. Any
        // other value leaves canSend true, so it is allowed with no tip.
        switch (address) {
            case 1:
                canSend = "Y".equals(channelNeedVipModel.getSend_text());
                showTip = "发送消息";
                break;
            case 2:
                canSend = "Y".equals(channelNeedVipModel.getSend_photo());
                showTip = "发送图片视频";
                break;
            case 3:
                canSend = "Y".equals(channelNeedVipModel.getCall_voice());
                showTip = "拨打语音电话";
                break;
            case 4:
                canSend = "Y".equals(channelNeedVipModel.getCall_video());
                showTip = "拨打视频电话";
                break;
        }
        // A blocked feature both posts the VIP dialog event and shows a toast built from showTip,
        // then returns false.
        if (!canSend) {
            EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Show_vip_dialog, ""));
            ToastUtils.showToast(TxBaseApplication.getContext(), showTip + "需要开通VIP才可以哦～");
            return false;
        }
        return true;
    }

    /**
     * 固定返回false
     */
    public boolean canHaveFirstRecharge() {
        // Always false; setFirstRecharge does not affect it.
        return false;
    }

    //初始化接口监听
    public interface OnUserInfoListener {
        void onSuccess(String user_id, TxLoginModel model, String sign);

        void onError(int code, String msg);
    }

    //操作接口监听
    public interface OnUserFollowListener {
        /**
         * In the call methods, callType is "Y" for video and "N" for voice. Other callers pass
         * their own strings or an empty one.
         */
        void onSuccess(String user_id, String callType, Object data);

        void onError(int code, String toast);
    }
}
