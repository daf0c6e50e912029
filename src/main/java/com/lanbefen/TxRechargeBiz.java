/*
 * Wraps the recharge HTTP calls: each method posts a multipart form through OkGo to a path built
 * by TxNetConstant.setHttpUrl and turns the JsonCallback result into a BaseRequestStateListener
 * callback. The instance methods share the one listener given to setListener. They tag each result
 * with RechargeList, RechargeAli or RechargeWx, so a single listener can tell the replies apart.
 * The first-recharge payment calls reuse the RechargeAli and RechargeWx tags, so their replies
 * look exactly like ordinary payment replies. The static first-recharge list query takes its own
 * listener and reports with an empty tag.
 */
package com.lanbefen;

import android.content.Context;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lanbefen.model.TxRechargeFirstModel;
import com.lanbefen.model.TxRechargeMsgModel;
import com.seldarel.model.account.TxRechargeListModel;

public class TxRechargeBiz {

    private Context context;
    /**
     * Shared by every instance method and must be set before a call; while it is null, requests
     * still go out but their results are dropped.
     */
    private BaseRequestStateListener listener;

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }
    public TxRechargeBiz(Context mContext) {
        this.context = mContext;
    }

    /**
     * Request-type tags passed as the first listener argument; they are instance fields, so
     * callers compare through the instance, e.g. biz.RechargeList.equals(requestType).
     */
    public final String RechargeAli = "RechargeAli";

    public final String RechargeWx = "RechargeWx";
    public final String RechargeList = "RechargeList";

    /**
     * Sends apple_flg as a fixed N. Unlike the payment calls it never calls requesting() first,
     * and on success it passes an empty extra together with the whole TxRechargeListModel.
     */
    public void getRechargeList() {
        OkGo.<TxRechargeListModel>post(TxNetConstant.setHttpUrl("/user/recharge/index")).params("apple_flg", "N").isMultipart(true)
                .execute(new JsonCallback<TxRechargeListModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeListModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RechargeList, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int responseCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(RechargeList, responseCode, msg);
                        }
                    }
                });
    }
    /**
     * zfb充值
     */
    public void rechargeALi(String recharge_combo_id, final String ali_type) {
        // requesting() fires before the request is built. On success, the extra argument echoes
        // ali_type, so the receiver knows which trade type the returned TxRechargeMsgModel was
        // ordered with.
        if (listener != null) {
            listener.requesting();
        }
        // The combo id goes under recharge_combo_id here; the first-recharge variants send it
        // under charge_combo_id instead.
        TxHashMap  mMap = new TxHashMap();
        mMap.put("recharge_combo_id",recharge_combo_id);
        mMap.put("trade_type",ali_type);
        OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/user/recharge/zfb")).params(mMap).isMultipart(true)
                .execute(new JsonCallback<TxRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RechargeAli, ali_type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int responseCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(RechargeAli, responseCode, msg);
                        }
                    }
                });
    }
    /**
     * 微信充值
     */
    public void rechargeWx(String recharge_combo_id, final String ali_type ) {

        // Same flow as rechargeALi against /user/recharge/wx with the RechargeWx tag; the value
        // passed as ali_type is sent as trade_type for this channel too.
        if (listener != null) {
            listener.requesting();
        }
        TxHashMap  mMap = new TxHashMap();
        mMap.put("recharge_combo_id",recharge_combo_id);
        mMap.put("trade_type",ali_type);
        OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/user/recharge/wx")).params(mMap).isMultipart(true)
                .execute(new JsonCallback<TxRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RechargeWx, ali_type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int responseCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(RechargeWx, responseCode, msg);
                        }
                    }
                });
    }

    /**
     * 首充
     */
    public static void getFirstRechargeList(final BaseRequestStateListener mListener) {
        // Uses the caller's listener rather than the shared field, so no instance or setListener
        // call is needed; success and failure both carry an empty tag.
        if (mListener != null) {
            mListener.requesting();
        }
        OkGo.<TxRechargeFirstModel>post(TxNetConstant.setHttpUrl("/user/activity/firstCharge")).isMultipart(true)
                .execute(new JsonCallback<TxRechargeFirstModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeFirstModel model, String msg) {
                        // A reply with no d, no list or an empty list is reported as a failure
                        // with code -1 and an empty message; e.g. a list of size 0 fails the >= 1
                        // test and goes to requestFail. On success only the d payload is passed
                        // on, not the whole model.
                        if (model.getD() != null && model.getD().getList() != null && model.getD().getList().size() >= 1){
                            if (mListener != null) {
                                mListener.requestSuccess("", "", model.getD());
                            }
                        }else{
                            if (mListener != null) {
                                mListener.requestFail("", -1, "");
                            }
                        }
                    }

                    @Override
                    public void onRequestFailure(int responseCode, String msg) {
                        if (mListener != null) {
                            mListener.requestFail("", responseCode, msg);
                        }
                    }
                });
    }
    /**
     * 首充zfb充值
     */
    public void rechargeFirstALi(String recharge_combo_id, final String ali_type) {
        // Like rechargeALi but posts to /user/activity/zfb with the id keyed charge_combo_id; the
        // result is tagged RechargeAli, so the listener handles it exactly like an ordinary
        // payment reply.
        if (listener != null) {
            listener.requesting();
        }
        TxHashMap  mMap = new TxHashMap();
        mMap.put("charge_combo_id",recharge_combo_id);
        mMap.put("trade_type",ali_type);
        OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/user/activity/zfb")).params(mMap).isMultipart(true)
                .execute(new JsonCallback<TxRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RechargeAli, ali_type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int responseCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(RechargeAli, responseCode, msg);
                        }
                    }
                });
    }
    /**
     * 首充微信充值
     */
    public void rechargeFirstWx(String recharge_combo_id, final String ali_type ) {

        // Wx counterpart of rechargeFirstALi: posts to /user/activity/wx with the id under
        // charge_combo_id and tags the result RechargeWx.
        if (listener != null) {
            listener.requesting();
        }
        TxHashMap mMap = new TxHashMap();
        mMap.put("charge_combo_id",recharge_combo_id);
        mMap.put("trade_type",ali_type);
        OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/user/activity/wx")).params(mMap).isMultipart(true)
                .execute(new JsonCallback<TxRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(RechargeWx, ali_type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int responseCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(RechargeWx, responseCode, msg);
                        }
                    }
                });
    }
}
