/*
 * Wraps the account and wallet calls (recharge packages and payment orders, coin and dot ledgers,
 * point exchange, exchange orders and withdrawal) as OkGo multipart or plain POST requests. Each
 * method sends its request and then reports the outcome to one shared BaseRequestStateListener,
 * tagging the report with one of the instance's string constants so a single listener can tell the
 * calls apart. Call setListener before starting requests: the callbacks read the listener field
 * only when the response arrives, and a null listener means the result is dropped. The
 * point-exchange and withdrawal calls also refresh the cached dot and coin balances in
 * TxUserControl before the listener hears of success.
 */
package cn.nortetia.main.biz;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.nortetia.main.dialog.vip.TxVipOpenSuccessDialog;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.lzy.okgo.OkGo;
import com.lanbefen.model.TxRechargeMsgModel;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.account.ExchangeModel;
import com.seldarel.model.account.TxCoinBillModel;
import com.seldarel.model.account.TxDotBillModel;
import com.seldarel.model.account.TxIntegralExchangeListModel;
import com.seldarel.model.account.TxRechargeListModel;
import com.seldarel.model.account.TxWithdrawInfoModel;
import com.seldarel.model.member.TxMemberHasSign;
import com.seldarel.model.sign.TxSingleStringModel;

import org.greenrobot.eventbus.EventBus;

public class TxAccountBiz {
    /**
     * The only receiver of results, shared by all requests started from this instance. It is read
     * inside each callback, not captured when the request starts, so every response still in
     * flight goes to whatever listener is set at that moment.
     */
    private BaseRequestStateListener listener;
    /**
     * Request tags, passed as the first argument of requestSuccess and requestFail so the listener
     * can switch on which call finished. They are instance fields, so a listener compares against
     * the values of this instance.
     */
    public final String AccountCoinBill = "AccountCoinBill";
    public final String AccountDotBill = "AccountDotBill";
    public final String RechargeAli = "RechargeAli";
    public final String RechargeWx = "RechargeWx";
    public final String RechargeList = "RechargeList";
    public final String IntegralExchangeList = "IntegralExchangeList";
    public final String IntegralExchangeCoin = "IntegralExchangeCoin";
    public final String WithdrawInfo = "WithdrawInfo";
    public final String WithdrawYZM = "WithdrawYZM";
    public final String Withdraw = "Withdraw";
    public final String Exchange = "Exchange";

    /**
     * Public string values. getCoinLog and getDotLog forward their category argument to the server
     * unchanged and do not check it against these.
     */
    public static final String LOG_ALL = "all";
    public static final String LOG_Incr = "incr";
    public static final String LOG_Desc = "desc";

    private Context context;

    public TxAccountBiz(Context context) {
        this.context = context;
    }

    /**
     * Replacing the listener also redirects the callbacks of requests that are still pending,
     * because they read this field when they fire.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 充值列表
     */
    public void getRechargeList() {
        // Always sends apple_flg as "N". No requesting() call is made first, so the listener gets
        // no progress signal, only a requestSuccess or requestFail tagged RechargeList with an
        // empty second argument.
        OkGo.<TxRechargeListModel>post(TxNetConstant.setHttpUrl("/user/recharge/index"))
                .params("apple_flg", "N")
                .isMultipart(true)
                .execute(new JsonCallback<TxRechargeListModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeListModel data, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RechargeList, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(RechargeList, code, msg);
                    }
                });
    }

    /**
     * 充值
     */
    public void rechargeALi(final String comboId, final String rechargeMode) {
        // requesting() fires before the request is built so the listener can show progress.
        // requestSuccess or requestFail later ends that state.
        if (listener != null) listener.requesting();
        TxHashMap txHashMap = new TxHashMap();
        txHashMap.put("recharge_combo_id", comboId);
        txHashMap.put("trade_type", rechargeMode);
        // The success callback echoes rechargeMode as the second argument of requestSuccess, so
        // the listener knows which trade type the returned order data belongs to. The failure
        // callback passes only the server code and message, not the mode.
        OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/user/recharge/zfb"))
                .params(txHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<TxRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel data, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RechargeAli, rechargeMode, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(RechargeAli, code, msg);
                    }
                });
    }

    /**
     * 充值
     */
    public void rechargeWx(String comboId, final String rechargeMode) {
        if (listener != null) listener.requesting();
        TxHashMap txHashMap = new TxHashMap();
        txHashMap.put("recharge_combo_id", comboId);
        txHashMap.put("trade_type", rechargeMode);

        // Same flow as rechargeALi but against the wx endpoint and tagged RechargeWx. comboId goes
        // into the map before the request, so only rechargeMode has to be final for the callback.
        OkGo.<TxRechargeMsgModel>post(TxNetConstant.setHttpUrl("/user/recharge/wx"))
                .params(txHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<TxRechargeMsgModel>() {
                    @Override
                    public void onRequestSuccess(TxRechargeMsgModel data, String msg) {
                        if (listener != null)
                            listener.requestSuccess(RechargeWx, rechargeMode, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(RechargeWx, code, msg);
                    }
                });
    }

    /**
     * 金币收支明细
     */
    public void getCoinLog(int pager, String category) {
        // Page size is fixed at 20 and the page number is sent as given. For example,
        // getCoinLog(2, category) asks for the second block of 20 entries. No requesting() call is
        // made, so paging loads show no progress signal.
        OkGo.<TxCoinBillModel>post(TxNetConstant.setHttpUrl("/user/profile/coinLog"))
                .params("category", category)
                .params("page", pager)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxCoinBillModel>() {
                    @Override
                    public void onRequestSuccess(TxCoinBillModel data, String msg) {
                        if (listener != null)
                            listener.requestSuccess(AccountCoinBill, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(AccountCoinBill, code, msg);
                    }
                });
    }

    /**
     * 积分收支明细
     */
    public void getDotLog(int pager, String category) {
        // Mirrors getCoinLog against the dot ledger, also 20 per page, tagged AccountDotBill.
        OkGo.<TxDotBillModel>post(TxNetConstant.setHttpUrl("/user/profile/dotLog"))
                .params("category", category)
                .params("page", pager)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxDotBillModel>() {
                    @Override
                    public void onRequestSuccess(TxDotBillModel data, String msg) {
                        if (listener != null)
                            listener.requestSuccess(AccountDotBill, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(AccountDotBill, code, msg);
                    }
                });
    }

    /**
     * 积分兑换
     */
    public void getIntegralExchangeList() {
        // Sends no parameters and is not marked multipart, unlike the other calls. It also makes
        // no requesting() call.
        OkGo.<TxIntegralExchangeListModel>post(TxNetConstant.setHttpUrl("/user/exchange/index"))
                .execute(new JsonCallback<TxIntegralExchangeListModel>() {
                    @Override
                    public void onRequestSuccess(TxIntegralExchangeListModel data, String msg) {
                        if (listener != null)
                            listener.requestSuccess(IntegralExchangeList, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(IntegralExchangeList, code, msg);
                    }
                });
    }

    /**
     * 积分兑换
     */
    public void getIntegralExchangeCoin(String combo_id) {
        if (listener != null) listener.requesting();
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/exchange/addCoin"))
                .params("combo_id", combo_id)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel data, String msg) {
                        // The cached balances are updated before the listener is told, so a
                        // listener that reads TxUserControl in requestSuccess already sees the new
                        // dot and coin values. If the response has no d payload, the cache is left
                        // alone but success is still reported.
                        if (data.getD() != null) {
                            /**刷新缓存**/
                            TxUserControl.getInstance().setUserDot(data.getD().getUser_dot());
                            TxUserControl.getInstance().setUserCoin(data.getD().getUser_coin());
                        }

                        if (listener != null)
                            listener.requestSuccess(IntegralExchangeCoin, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(IntegralExchangeCoin, code, msg);
                    }
                });
    }

    /**
     * 兑换
     */
    public void exchange(String combo_id, final FragmentManager fragmentManager) {
        if (listener != null) listener.requesting();
        OkGo.<ExchangeModel>post(TxNetConstant.setHttpUrl("/user/exchange/exchange"))
                .params("combo_id", combo_id)
                .isMultipart(true)
                .execute(new JsonCallback<ExchangeModel>() {
                    @Override
                    public void onRequestSuccess(ExchangeModel data, String msg) {
                        // Only the "member" exchange category triggers extra work. Any other
                        // category, an empty one, or a missing d payload falls straight through to
                        // the plain success report.
                        ExchangeModel.DBean dBean = data.getD();
                        if (dBean != null) {
                            String combo_category = dBean.getExchange_combo_category();

                            if (!TextUtils.isEmpty(combo_category)) {
                                switch (combo_category) {
                                    case "member":
                                        // Both the sign-in event and the success dialog depend on
                                        // this config flag. With the flag off, a member exchange
                                        // is reported like any other.
                                        if (TxAppConfigUtil.getInstance().enableVipSign()) {
                                            /**通知显示vip的点击签到**/
                                            EventBus.getDefault().post(new TxMemberHasSign(true));

                                            //vip购买成功弹窗
                                            try {
                                                // Showing a DialogFragment commits a fragment
                                                // transaction, which throws if the host has already
                                                // saved its state. The catch keeps that from
                                                // stopping the success report below.
                                                TxVipOpenSuccessDialog.newInstance().show(fragmentManager, "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                }
                            }
                        }

                        // The listener is told after the event has been posted and the dialog has
                        // been attempted, whichever category applied.
                        if (listener != null)
                            listener.requestSuccess(Exchange, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(Exchange, code, msg);
                    }
                });
    }

    /**
     * 获取提现信息
     */
    public void getWithdrawInfo(final String exchange_combo_id) {
        if (listener != null) listener.requesting();
        OkGo.<TxWithdrawInfoModel>post(TxNetConstant.setHttpUrl("/user/exchange/withdrawInfo"))
                .params("combo_id", exchange_combo_id)
                .isMultipart(true)
                .execute(new JsonCallback<TxWithdrawInfoModel>() {
                    @Override
                    public void onRequestSuccess(TxWithdrawInfoModel data, String msg) {
                        // The requested combo id is copied onto the response model, so the
                        // listener receives it together with the withdrawal info. The copy only
                        // happens when a listener is set, since nothing else reads it here.
                        if (listener != null) {
                            data.getD().setChangeId(exchange_combo_id);
                            listener.requestSuccess(WithdrawInfo, "", data);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(WithdrawInfo, code, msg);
                    }
                });
    }

    /**
     * 获取提现验证码
     */
    public void getWithdrawYZM() {
        // Sends no parameters and makes no requesting() call. Success means only that the server
        // accepted the request to send a code.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/account/verifycode/withdraw"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        if (listener != null)
                            listener.requestSuccess(WithdrawYZM, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(WithdrawYZM, code, msg);
                    }
                });
    }

    /**
     * 提现申请
     *
     * @param continue_withdrawl 为Y时表示继续提现
     */
    public void withdraw(String code, String account, String name, String combo_id, String continue_withdrawl) {
        // category is always "dot" and account_category is always "zfb". Only the code, account,
        // name and combo id vary between calls.
        TxHashMap txHashMap = new TxHashMap();
        txHashMap.put("category", "dot");
        txHashMap.put("code", code);
        txHashMap.put("account", account);
        txHashMap.put("name", name);
        txHashMap.put("combo_id", combo_id);
        txHashMap.put("account_category", "zfb");//顾名思义，哪种提现方式，目前只有支付宝
        // The continue_withdrawal key is sent only when the argument is exactly "Y", which is
        // case-sensitive. Any other value, including "y" or null, leaves the key out entirely.
        if ("Y".equals(continue_withdrawl)) txHashMap.put("continue_withdrawal", "Y");

        // No requesting() call is made before this request, unlike the exchange and recharge
        // calls, so the listener gets no progress signal.
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/user/exchange/addWithdraw"))
                .params(txHashMap)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel data, String msg) {
                        // Same cache refresh as getIntegralExchangeCoin: the balances are updated
                        // before the Withdraw success reaches the listener, and the refresh is
                        // skipped when d is null.
                        if (data.getD() != null) {
                            /**刷新缓存**/
                            TxUserControl.getInstance().setUserDot(data.getD().getUser_dot());
                            TxUserControl.getInstance().setUserCoin(data.getD().getUser_coin());
                        }

                        if (listener != null)
                            listener.requestSuccess(Withdraw, "", data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null)
                            listener.requestFail(Withdraw, code, msg);
                    }
                });
    }
}
