/*
 * Wraps the backend's turntable and gift-compounding endpoints as OkGo multipart POST requests,
 * and each one reports its outcome to a BaseRequestStateListener. The static methods take the
 * listener as an argument and need no instance. The instance methods report to the listener stored
 * by setListener, so setListener must be called first or their results are dropped without any
 * error. Each callback passes a string tag so that one listener can tell which request finished,
 * although several requests share a tag. The two ticket-purchase calls also copy the returned coin
 * balance into TxUserControl before the listener hears of success.
 */
package com.fenronor;

import android.text.TextUtils;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.fenronor.entity.TxCompoundGiftListModel;
import com.fenronor.entity.TxCompoundGiftLogModel;
import com.fenronor.entity.TxTurnDateModel;
import com.fenronor.entity.TxTurnLuckyListModel;
import com.fenronor.entity.TxTurnNoticeModel;
import com.fenronor.entity.TxTurnStartModel;
import com.fenronor.entity.TxTurnTicketListModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxActivityOpenModel;
import com.seldarel.model.sign.TxSingleStringModel;

/**
 * Instances hold no state other than the listener. Most tags are instance constants, but the two
 * used by static code must be static, because a static method cannot read instance fields.
 */
public class TxTurnBiz {


    /**
     * Stays null until setListener runs, and every instance callback checks it before use, so a
     * missing listener discards responses instead of throwing. Callbacks read this field when the
     * response arrives, not when the request was sent, so replacing the listener mid-request sends
     * that result to the new listener.
     */
    private BaseRequestStateListener mListener;
    //开始转盘
    public final String Turn_Start = "turn_start";
    //转盘票卷
    public final String Turn_TicketList = "turn_ticketList";
    //购买转盘
    public final String Turn_TicketBuy = "turn_ticketBuy";
    //播报信息
    public final String Turn_Notice = "turn_notice";

    //合成列表
    public final String Compound_List = "Compound_List";
    /**
     * Tag for getTurnListDataNew results; it is static because that method is static.
     */
    public final static String Turn_lucky_List = "Turn_lucky_List";
    //幸运礼物
    public final static String Turn_Reward_lucky_List = "Turn_Reward_lucky_List";

    /**
     * Must be called before any instance request method whose result matters; passing null turns
     * later results into no-ops.
     */
    public void setListener(BaseRequestStateListener listener) {
        this.mListener = listener;
    }

    /**
     * Tag for setCompoundGift; on success its data argument is the gift id that was sent, not a
     * server model.
     */
    public final String Compound_Gift = "Compound_Gift";
    /**
     * Tag for getCompoundGiftLog results and failures.
     */
    public final String Compound_GiftLog = "Compound_GiftLog";

    /**
     * 幸运礼物开启状态
     */
    public static void getActivityOpenStatus(final BaseRequestStateListener listener) {
        // The activityCarousel endpoint returns the same model type as turnOpenState. Both report
        // with an empty tag, so a listener shared by the two cannot tell their results apart.
        // Unlike the turntable-list methods, no requesting() call is made first.
        String requestUrl = "/user/Activity/activityCarousel";
        OkGo.<TxActivityOpenModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxActivityOpenModel>() {
                    @Override
                    public void onRequestSuccess(TxActivityOpenModel model, String msg) {
                        if (listener != null) {
                            // Only the payload from getD() is forwarded, not the response wrapper
                            // that the instance methods pass.
                            listener.requestSuccess("", "", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("", code, msg);
                        }
                    }
                });
    }

    /**
     * 幸运礼物开启状态
     */
    public static void turnOpenState(final BaseRequestStateListener listener) {
        // Same flow as getActivityOpenStatus against the activityOpen path, with the same empty
        // tag and no requesting() notice.
        String requestUrl = "/user/activity/activityOpen";
        OkGo.<TxActivityOpenModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxActivityOpenModel>() {
                    @Override
                    public void onRequestSuccess(TxActivityOpenModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess("", "", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("", code, msg);
                        }
                    }
                });
    }

    /**
     * 升级版
     * 获取转盘数据
     */
    public static void getTurnListDataNew(final BaseRequestStateListener listener, String category, String number) {
        // Fires before the request is built, synchronously on the caller's thread, so the listener
        // can show a loading state before any callback arrives.
        if (listener != null) {
            listener.requesting();
        }
        String requestUrl = "/live/turntable/turntableNew";
        // Category and number are both sent as strings here, whereas startTurnTable takes number
        // as an int.
        OkGo.<TxTurnDateModel>post(TxNetConstant.setHttpUrl(requestUrl)).params("category", category).params("number", number).isMultipart(true)
                .execute(new JsonCallback<TxTurnDateModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnDateModel model, String msg) {
                        if (listener != null) {
                            // Tagged with Turn_lucky_List rather than the empty tag used by
                            // getTurnListData, so one listener can separate the two list fetches.
                            listener.requestSuccess(Turn_lucky_List, "", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(Turn_lucky_List, code, msg);
                        }
                    }
                });
    }

    /**
     * 获取转盘数据
     */
    public static void getTurnListData(final BaseRequestStateListener listener) {
        if (listener != null) {
            listener.requesting();
        }
        // Sends no parameters, unlike getTurnListDataNew, which passes category and number.
        String requestUrl = "/live/turntable/turntable";
        OkGo.<TxTurnDateModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxTurnDateModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnDateModel model, String msg) {
                        if (listener != null) {
                            // The empty tag here matches the two open-status methods, so sharing
                            // one listener among them leaves the tag unable to identify the
                            // source.
                            listener.requestSuccess("", "", model.getD());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("", code, msg);
                        }
                    }
                });
    }

    /**
     * 开始转盘
     */
    public void startTurnTable(int number) {
        String requestUrl = "/live/turntable/start";
        // Only this request is tagged with its own URL in OkGo, which makes pending start requests
        // addressable by that tag, for example for cancellation. The category is always the
        // literal "x", so callers choose only the spin count.
        OkGo.<TxTurnStartModel>post(TxNetConstant.setHttpUrl(requestUrl)).tag(requestUrl)
                .params("number", number)
                .params("category", "x")
                .isMultipart(true)
                .execute(new JsonCallback<TxTurnStartModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnStartModel model, String msg) {
                        if (mListener != null) {
                            // The whole TxTurnStartModel is passed rather than getD(), so the
                            // listener unwraps it itself.
                            mListener.requestSuccess(Turn_Start, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Turn_Start, code, msg);
                        }
                    }
                });
    }

    public void startTurnTableNew(int number, String category) {
        String requestUrl = "/live/turntable/startNew";
        // Sends a caller-chosen category and an empty notify value. It has no OkGo tag, and it
        // reports under the same Turn_Start tag as startTurnTable, so the listener cannot tell
        // which variant answered.
        OkGo.<TxTurnStartModel>post(TxNetConstant.setHttpUrl(requestUrl)).params("number", number).params("category", category).params("notify", "").isMultipart(true).execute(new JsonCallback<TxTurnStartModel>() {
            @Override
            public void onRequestSuccess(TxTurnStartModel model, String msg) {
                if (mListener != null) {
                    mListener.requestSuccess(Turn_Start, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (mListener != null) {
                    mListener.requestFail(Turn_Start, code, msg);
                }
            }
        });
    }

    /**
     * 获取转盘票卷
     */
    public void getTurnTicket() {
        // Shares the Turn_TicketList tag with getLuxuryTurnTicket, so a listener that needs to
        // know which ticket list arrived must track which call it made.
        String requestUrl = "/live/turntable/index";
        OkGo.<TxTurnTicketListModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxTurnTicketListModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnTicketListModel model, String msg) {
                        if (mListener != null) {
                            mListener.requestSuccess(Turn_TicketList, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Turn_TicketList, code, msg);
                        }
                    }
                });
    }

    /**
     * 获取奢华转盘票卷
     */
    public void getLuxuryTurnTicket() {
        // Same flow and tag as getTurnTicket, against the indexLuxury path.
        String requestUrl = "/live/turntable/indexLuxury";
        OkGo.<TxTurnTicketListModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxTurnTicketListModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnTicketListModel model, String msg) {
                        if (mListener != null) {
                            mListener.requestSuccess(Turn_TicketList, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Turn_TicketList, code, msg);
                        }
                    }
                });
    }

    /**
     * 购买奢华转盘卷
     */
    public void buyLuxuryTurnTicket(String number) {
        // Mirrors buyTurnTicket against the luxury coupon path and reports under the same
        // Turn_TicketBuy tag.
        String requestUrl = "/live/turntable/buyLuxuryCoupon";
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .params("number", number)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String msg) {
                        // The cached balance is replaced only when the server returns a non-empty
                        // value, so a blank field does not wipe the stored coins. This runs before
                        // the listener is told, so a listener reading TxUserControl during
                        // requestSuccess already sees the new balance.
                        if (!TextUtils.isEmpty(model.getD().getUser_coin())) {
                            TxUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
                        }
                        if (mListener != null) {
                            mListener.requestSuccess(Turn_TicketBuy, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Turn_TicketBuy, code, msg);
                        }
                    }
                });
    }

    /**
     * 获取幸运礼物列表
     */
    public void getTurnLuckyList() {
        String requestUrl = "/live/turntable/turntableLuckList";
        OkGo.<TxTurnLuckyListModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxTurnLuckyListModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnLuckyListModel model, String msg) {
                        if (mListener != null) {
                            // Turn_Reward_lucky_List is a separate tag from Turn_lucky_List, so
                            // the reward list and the turntable list from getTurnListDataNew reach
                            // the listener distinguishably.
                            mListener.requestSuccess(Turn_Reward_lucky_List, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Turn_Reward_lucky_List, code, msg);
                        }
                    }
                });
    }

    /**
     * 购买转盘
     */
    public void buyTurnTicket(String number) {
        // The number is forwarded as given, as a string, with no local check on its value.
        String requestUrl = "/live/turntable/buyCoupon";
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .params("number", number)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String msg) {
                        // Same balance update as in buyLuxuryTurnTicket: it is skipped when the
                        // value is empty and done before notifying the listener.
                        if (!TextUtils.isEmpty(model.getD().getUser_coin())) {
                            TxUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
                        }
                        if (mListener != null) {
                            mListener.requestSuccess(Turn_TicketBuy, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Turn_TicketBuy, code, msg);
                        }
                    }
                });
    }

    /**
     * 消息播报
     */
    public void getTurnNotice() {
        String requestUrl = "/live/turntable/turntableBroadcast";
        OkGo.<TxTurnNoticeModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxTurnNoticeModel>() {
                    @Override
                    public void onRequestSuccess(TxTurnNoticeModel model, String msg) {
                        if (mListener != null) {
                            mListener.requestSuccess(Turn_Notice, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Turn_Notice, code, msg);
                        }
                    }
                });
    }

    /**
     * 合成列表
     */
    public void getCompoundList(){
        // Signals loading before sending; getCompoundGiftLog has no such signal, so a listener
        // that shows a spinner only gets one for this list.
        if (mListener != null) {
            mListener.requesting();
        }
        String requestUrl = "/live/Knapsack/exchangeList";
        OkGo.<TxCompoundGiftListModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxCompoundGiftListModel>() {
                    @Override
                    public void onRequestSuccess(TxCompoundGiftListModel model, String msg) {
                        if (mListener != null) {
                            mListener.requestSuccess(Compound_List, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Compound_List, code, msg);
                        }
                    }
                });
    }

    /**
     * 确认合成
     */
    public void setCompoundGift(int pos,String giftId){
        if (mListener != null) {
            mListener.requesting();
        }
        String requestUrl = "/live/Knapsack/exchange";
        // Only giftId goes to the server; pos never leaves the client and serves only as a
        // position that the listener gets back.
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .params("knapsack_synthetic_id",giftId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (mListener != null) {
                            // The response body is not used. For example, pos 3 and giftId "12"
                            // yield requestSuccess("Compound_Gift", "3", "12"), which lets the
                            // listener find the row it changed.
                            mListener.requestSuccess(Compound_Gift, String.valueOf(pos), giftId);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            // Failure reports the server code and message but not pos, so the
                            // listener cannot tell from this call which row failed.
                            mListener.requestFail(Compound_Gift, code, msg);
                        }
                    }
                });
    }

    /**
     * 合成记录
     */
    public void getCompoundGiftLog(){
        // Reports under Compound_GiftLog and, unlike getCompoundList, does not call requesting()
        // first.
        String requestUrl = "/live/Knapsack/exchangeLog";
        OkGo.<TxCompoundGiftLogModel>post(TxNetConstant.setHttpUrl(requestUrl))
                .isMultipart(true)
                .execute(new JsonCallback<TxCompoundGiftLogModel>() {
                    @Override
                    public void onRequestSuccess(TxCompoundGiftLogModel model, String msg) {
                        if (mListener != null) {
                            // The whole log model is passed on, so the listener unwraps it itself.
                            mListener.requestSuccess(Compound_GiftLog, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mListener != null) {
                            mListener.requestFail(Compound_GiftLog, code, msg);
                        }
                    }
                });
    }

}
