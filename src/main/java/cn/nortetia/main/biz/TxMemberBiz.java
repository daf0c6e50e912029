/*
 * Wraps the membership endpoints: the who-viewed-me list, the membership package list, Alipay and
 * WeChat purchase orders, the membership home data, and the VIP sign-in status, info and reward
 * claim. Each method posts a multipart request through OkGo. It forwards the parsed result to a
 * BaseRequestStateListener tagged with one of the tag strings, or the error code and message on
 * failure. Instance methods use the listener from setListener, read when the response arrives;
 * getMemberListData is static and takes its listener as an argument. Only the package list and the
 * two purchase calls signal requesting() first.
 */
package cn.nortetia.main.biz;

import android.content.Context;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lanbefen.model.TxRechargeMsgModel;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.member.TxLookMeModel;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.member.TxMemberDetailModel;
import com.seldarel.model.member.TxMemberHasSign;
import com.seldarel.model.member.TxMemberSignInfoModel;

public class TxMemberBiz {
    /**
     * Tags marking which request a callback belongs to, so one listener can serve several of these
     * calls.
     */
    public final String MINE_LookMe = "MINE_LookMe";
    public final String Member_BuyAli = "Member_BuyAli";
    public final String Member_BuyWX = "Member_BuyWX";
    public final String Member_Data = "Member_Data";
    public final String Member_Has_Sign = "Member_Has_Sign";
    public final String Member_Sign_Info = "Member_Sign_Info";
    public final String Member_Sign_Claim = "Member_Sign_Claim";

    /**
     * Static, unlike the other tags, because the static getMemberListData has no instance from
     * which to read a tag.
     */
    public static final String Member_BuyList = "Member_BuyList";
    /**
     * Null until setListener is called; responses arriving while it is null are dropped.
     */
    private BaseRequestStateListener listener;

    private Context context;

    public TxMemberBiz(Context context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * me看列表
     */
    public void getLookMeList(int page) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<TxLookMeModel>post(TxNetConstant.setHttpUrl("/live/member/lookMe"))
                .params("page", page))
                .params("pagesize", 10))
                .isMultipart(true))
                .execute(new JsonCallback<TxLookMeModel>() {
                    // Each page asks for 10 entries with the caller's page number. No requesting()
                    // is sent first, so the listener only hears the outcome.
                    @Override
                    public void onRequestSuccess(TxLookMeModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(MINE_LookMe, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MINE_LookMe, code, msg);
                        }
                    }
                });
    }

    /**
     * 购买会员界面
     * 购买会员列表数据
     */
    public static void getMemberListData(BaseRequestStateListener mListener) {
        // The listener argument may be null; the request is still sent and its result discarded.
        if (mListener != null) {
            mListener.requesting();
        }
        ((PostRequest) OkGo.<TxMemberBuyListModel>post(TxNetConstant.setHttpUrl("/live/member/memberCombo"))
                .isMultipart(true))
                .execute(new JsonCallback<TxMemberBuyListModel>() {
                    @Override
                    public void onRequestSuccess(TxMemberBuyListModel model, String msg) {
                        if(mListener != null) {
                            // Only the d payload is forwarded, while every other call here passes
                            // the whole response model; a response without d reaches the listener
                            // as null.
                            mListener.requestSuccess(Member_BuyList, "", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if(mListener != null) {
                            mListener.requestFail(Member_BuyList, code, msg);
                        }
                    }
                });
    }

    /**
     * 充值
     */
    public void rechargeALi(String money_product_id, final String rechargeMode) {
        if (listener != null) {
            listener.requesting();
        }
        // The product id goes out as member_combo_id and the mode as trade_type.
        TxHashMap param = new TxHashMap();
        param.put("member_combo_id", money_product_id);
        param.put("trade_type", rechargeMode);

        ((PostRequest) OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/live/member/zfb"))
                .params(param)
                .isMultipart(true))
                .execute(new JsonCallback< TxRechargeMsgModel>() {

                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            // rechargeMode is echoed as the extra argument, so the caller knows
                            // which trade type the returned order was made for.
                            listener.requestSuccess(Member_BuyAli, rechargeMode, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(Member_BuyAli, code, msg);
                        }
                    }
                });
    }

    /**
     * 充值
     */
    public void rechargeWx(String money_product_id, final String rechargeMode) {
        if (listener != null) {
            listener.requesting();
        }
        // Same form as rechargeALi, but posted to the WeChat endpoint and tagged Member_BuyWX, so
        // a shared listener can tell which payment channel answered.
        TxHashMap param = new TxHashMap();
        param.put("member_combo_id", money_product_id);
        param.put("trade_type", rechargeMode);

        ((PostRequest) OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/live/member/wx"))
                .params(param)
                .isMultipart(true))
                .execute(new JsonCallback<TxRechargeMsgModel>() {

                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            // The mode is echoed here as well, for the same reason as in
                            // rechargeALi.
                            listener.requestSuccess(Member_BuyWX, rechargeMode, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(Member_BuyWX, code, msg);
                        }
                    }
                });
    }

    /**
     * 会员首页
     */
    public void getMemberData() {
        ((PostRequest) OkGo.<TxMemberDetailModel>post(TxNetConstant.setHttpUrl("/live/member/index2"))
                .isMultipart(true))
                .execute(new JsonCallback<TxMemberDetailModel>() {
                    // The home data is fetched without a requesting() signal.
                    @Override
                    public void onRequestSuccess(TxMemberDetailModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(Member_Data, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(Member_Data, code, msg);
                        }
                    }
                });
    }

    /**
     * 查询会员签到权限
     * */
    public void getMemberSign() {
        // When VIP sign-in is disabled in the app config, nothing is posted and the listener gets
        // neither success nor failure, so a caller waiting on this reply never hears back.
        if(!TxAppConfigUtil.getInstance().enableVipSign()){
            return;
        }
        ((PostRequest) OkGo.<TxMemberHasSign>post(TxNetConstant.setHttpUrl("/user/profile/signVipAuthority"))
                .isMultipart(true))
                .execute(new JsonCallback<TxMemberHasSign>() {
                    @Override
                    public void onRequestSuccess(TxMemberHasSign model, String msg) {
                        if (listener != null) {
                            // The whole TxMemberHasSign model is passed on; reading the permission
                            // from it is left to the listener.
                            listener.requestSuccess(Member_Has_Sign, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(Member_Has_Sign, code, msg);
                        }
                    }
                });
    }

    /**
     * 获取会员签到信息
     * */
    public void getMemberSignInfo() {
        ((PostRequest) OkGo.<TxMemberSignInfoModel>post(TxNetConstant.setHttpUrl("/user/profile/signVipInfo"))
                .isMultipart(true))
                .execute(new JsonCallback<TxMemberSignInfoModel>() {
                    // Unlike getMemberSign, this call and claimMemberSignReward post without
                    // checking enableVipSign.
                    @Override
                    public void onRequestSuccess(TxMemberSignInfoModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(Member_Sign_Info, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(Member_Sign_Info, code, msg);
                        }
                    }
                });
    }

    /**
     * 领取会员日签奖励
     * */
    public void claimMemberSignReward() {
        ((PostRequest) OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/singVipClaimReward"))
                .isMultipart(true))
                .execute(new JsonCallback<BaseResponseModel>() {
                    // The claim endpoint returns only the base response fields, which reach the
                    // listener under Member_Sign_Claim.
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(Member_Sign_Claim, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            // A failed claim forwards the server or network code and message
                            // unchanged.
                            listener.requestFail(Member_Sign_Claim, code, msg);
                        }
                    }
                });
    }
}
