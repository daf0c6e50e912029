/*
 * Sends gift-related POST requests through OkGo and reports each outcome to one
 * BaseRequestStateListener, tagging every result with a string key so the listener can tell which
 * request finished. Each public method builds the URL and form fields, executes asynchronously,
 * and in its JsonCallback forwards the parsed model or the error code and message. A null listener
 * silently drops results. The send methods first call requesting(), and their isDialogDismiss flag
 * comes back as "Y" or "N" in the second argument of requestSuccess. The scene string picks the
 * endpoint and parameter names: SendCallUser, SendPublicUser, SendFamilyUser, or anything else for
 * direct messages.
 */
package cn.nortetia.main.gift;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.nortetia.main.gift.bean.TxSendBlindBoxModel;
import cn.nortetia.main.gift.bean.TxSendGiftModel;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.bean.TxGiftSendSucceccBean;
import com.seldarel.model.TxGiftListModel;

public class TxGiftBiz {
    /**
     * Keys passed as the first argument of every listener call; they tell the receiver which
     * request produced the success or failure.
     */
    public final static String GiftData = "GiftData";
    public final static String GiftBackpackData = "GiftBackpackData";
    public final static String GiftSend = "GiftSend";
    public final static String GiftSendBox = "GiftSendBox";//盲盒开启
    public final static String GiftSendBackpack = "GiftSendBackpack";//背包发送
    private Context context;
    /**
     * Callbacks read this field when they fire, not when the request starts, so a listener set or
     * cleared while a request is in flight is the one that gets the result.
     */
    private BaseRequestStateListener listener;

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public TxGiftBiz(Activity activity) {
        context = activity;
    }

    /**
     * 获取礼物列表
     */
    public void getGiftIndex(String type) {
        // Asks for the gift list with blind_box_flg fixed to N.
        PostRequest<TxGiftListModel> params = OkGo.<TxGiftListModel>post(TxNetConstant
                .setHttpUrl("/user/user/videoGiftList"))
                .params("blind_box_flg", "N");
        params.execute(new JsonCallback<TxGiftListModel>() {
            @Override
            public void onRequestSuccess(TxGiftListModel model, String msg) {
                // The second argument is null here, while the send and backpack methods pass "Y"
                // or "N".
                if (listener != null)
                    listener.requestSuccess(GiftData, null, model);
            }

            @Override
            public void onRequestFailure(int sign, String msg) {
                if (listener != null)
                    listener.requestFail(GiftData, sign, msg);
            }
        });
    }

    /**
     * Loads the backpack (knapsack) items. isDialogDismiss is not sent to the server; it is handed
     * back to the listener as "Y" or "N" with the result.
     */
    public void getBackpackGiftIndex(boolean isDialogDismiss) {
        OkGo.<TxGiftListModel>post(TxNetConstant.setHttpUrl("/live/knapsack/index")).execute(new JsonCallback<TxGiftListModel>() {
            @Override
            public void onRequestSuccess(TxGiftListModel model, String msg) {
                if (listener != null)
                    listener.requestSuccess(GiftBackpackData, isDialogDismiss ? "Y" : "N", model);
            }

            @Override
            public void onRequestFailure(int sign, String msg) {
                if (listener != null)
                    listener.requestFail(GiftBackpackData, sign, msg);
            }
        });
    }

    /**
     * 赠送礼物
     */
    public void sendGift(String matchRoomId, String giftId, String userId, long number, String type, String category, boolean isDialogDismiss) {
        // Notifies the listener before the request is built. The matching requestSuccess or
        // requestFail arrives later from the callback.
        if (listener != null) listener.requesting();
        PostRequest<TxSendGiftModel> giftRequest = null;
        PostRequest<TxSendBlindBoxModel> blindBoxRequest = null;
        String url = "";
        TxHashMap hashMap = new TxHashMap();
        // Each branch picks the endpoint and the field names it expects. For example, matchRoomId
        // is sent as match_call_id, room_id or family_id depending on the scene, and userId as
        // gift_get_user_id, user_id or to_user_id.
        if ("SendCallUser".equals(type)) {//对话
            url = TxNetConstant.setHttpUrl("/user/user/callGift");
            hashMap.put("gift_id", giftId);
            // number is appended to an empty string, so 3 is sent as "3".
            hashMap.put("number", number + "");
            hashMap.put("match_call_id", matchRoomId);
            hashMap.put("gift_get_user_id", userId);
        } else if ("SendPublicUser".equals(type)) {//直播
            url = TxNetConstant.setHttpUrl("/live/publicchat/GivingGift");
            hashMap.put("gift_id", giftId);
            hashMap.put("number", number + "");
            hashMap.put("room_id", matchRoomId);
            hashMap.put("user_id", userId);
        } else if ("SendFamilyUser".equals(type)) {//聊天中心
            // A giftId of "-999" together with a non-empty category selects the blind-box
            // endpoint. With "-999" but an empty category, the normal family gift endpoint is used
            // with gift_id "-999".
            if ("-999".equals(giftId) && !TextUtils.isEmpty(category)) {//表示盲盒的开启
                url = TxNetConstant.setHttpUrl("/live/gift/openBlindBox");
                hashMap.put("number", number + "");
                hashMap.put("category", category);
                hashMap.put("to_user_id", userId);
                hashMap.put("family_id", matchRoomId);
                // message_category is "group" here and "private" in the direct-message branch; the
                // other blind-box fields are the same.
                hashMap.put("message_category", "group");
            } else {//普通礼物
                url = TxNetConstant.setHttpUrl("/live/family/GivingGift");
                hashMap.put("gift_id", giftId);
                hashMap.put("number", number + "");
                hashMap.put("family_id", matchRoomId);
                hashMap.put("user_id", userId);
            }
        } else {//私信
            if ("-999".equals(giftId) && !TextUtils.isEmpty(category)) {//表示盲盒的开启
                url = TxNetConstant.setHttpUrl("/live/gift/openBlindBox");
                hashMap.put("number", number + "");
                hashMap.put("category", category);
                hashMap.put("to_user_id", userId);
                hashMap.put("family_id", matchRoomId);
                hashMap.put("message_category", "private");
            } else {//普通礼物
                // The direct-message gift sends no room or family id, so matchRoomId is not sent
                // on this path.
                url = TxNetConstant.setHttpUrl("/user/message/giftSend");
                hashMap.put("gift_id", giftId);
                hashMap.put("number", number + "");
                hashMap.put("gift_get_user_id", userId);
            }
        }
        // Repeats the blind-box test so that the response is parsed as TxSendBlindBoxModel and
        // reported under GiftSendBox, while every other send is parsed as TxSendGiftModel under
        // GiftSend. Changing one test without the other would post to one endpoint but parse the
        // reply with the other model.
        if ("-999".equals(giftId) && !TextUtils.isEmpty(category)) {
            // Parameters are sent as multipart form data, as for every other send.
            blindBoxRequest = OkGo.<TxSendBlindBoxModel>post(url).params(hashMap).isMultipart(true);
            blindBoxRequest.execute(new JsonCallback<TxSendBlindBoxModel>() {

                @Override
                public void onRequestSuccess(TxSendBlindBoxModel model, String msg) {
                    if (listener != null) {
                        listener.requestSuccess(GiftSendBox, isDialogDismiss ? "Y" : "N", model);
                    }
                }

                @Override
                public void onRequestFailure(int sign, String msg) {
                    if (listener != null) {
                        listener.requestFail(GiftSendBox, sign, msg);
                    }
                }
            });
        } else {
            giftRequest = OkGo.<TxSendGiftModel>post(url).params(hashMap).isMultipart(true);
            giftRequest.execute(new JsonCallback<TxSendGiftModel>() {

                @Override
                public void onRequestSuccess(TxSendGiftModel model, String msg) {
                    if (listener != null) {
                        listener.requestSuccess(GiftSend, isDialogDismiss ? "Y" : "N", model);
                    }
                }

                @Override
                public void onRequestFailure(int sign, String msg) {
                    if (listener != null) {
                        listener.requestFail(GiftSend, sign, msg);
                    }
                }
            });
        }
    }

    /**
     * Sends a backpack item rather than a purchased gift. giftId is sent as knapsack_item_id, and
     * userIds is passed through unchanged as user_ids.
     */
    public void sendBackpackGift(String roomId, String giftId, String userIds, long giftNumber, String type, boolean isDialogDismiss) {
        if (listener != null) listener.requesting();
        String category;
        // Maps the scene to the category field. For example, SendCallUser gives "call", and an
        // unknown or null type falls through to "private".
        if ("SendPublicUser".equals(type)) {
            category = "public";
        } else if ("SendFamilyUser".equals(type)) {
            category = "group";
        } else if ("SendCallUser".equals(type)) {
            category = "call";
        } else {
            category = "private";
        }
        PostRequest<TxSendGiftModel> params = OkGo.<TxSendGiftModel>post(TxNetConstant.setHttpUrl("/live/knapsack/send"))
                .params("knapsack_item_id", giftId)
                .params("gift_number", giftNumber)
                .params("user_ids", userIds)
                .params("room_id", roomId)
                .params("category", category)
                .isMultipart(true);
        params.execute(new JsonCallback<TxSendGiftModel>() {

            @Override
            public void onRequestSuccess(TxSendGiftModel model, String msg) {
                if (listener != null) {
                    // Writes the item id back into the returned list entry so the listener knows
                    // which backpack item was used. getD() is read without a null check, so the
                    // response must carry a d object.
                    if (model.getD().getList() != null)
                        model.getD().getList().setKnapsack_item_id(giftId);

                    // This flag separates a real success from the failure path below, which also
                    // reports through requestSuccess.
                    model.getD().setKnapsackSendSuccess(true);
                    listener.requestSuccess(GiftSendBackpack, isDialogDismiss ? "Y" : "N", model);
                }
            }

            @Override
            public void onRequestFailure(int sign, String msg) {
                if (listener != null) {
                    // A failure is not sent to requestFail. Instead a model is built with
                    // knapsackSendSuccess false, the item id and the error message in m, and
                    // delivered through requestSuccess under GiftSendBackpack, so listeners must
                    // check the flag. The error code sign is dropped.
                    TxSendGiftModel model = new TxSendGiftModel();
                    TxSendGiftModel.DBean dbean = new TxSendGiftModel.DBean();
                    dbean.setKnapsackSendSuccess(false);
                    TxGiftSendSucceccBean giftSendSucceccBean = new TxGiftSendSucceccBean();
                    giftSendSucceccBean.setKnapsack_item_id(giftId);
                    dbean.setList(giftSendSucceccBean);
                    model.setM(msg);
                    model.setD(dbean);
                    listener.requestSuccess(GiftSendBackpack, isDialogDismiss ? "Y" : "N", model);
                }
            }
        });
    }
}
