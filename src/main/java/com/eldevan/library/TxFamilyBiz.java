/*
 * Wraps the family feature's HTTP endpoints: each public method builds an OkGo POST with form
 * parameters, sends it asynchronously, and turns the success or failure callback into a call on a
 * listener. Most instance methods report to the single listener installed through setListener,
 * tagging each result with one of the string fields so one listener can tell many requests apart.
 * A few methods take their own listener instead, and the static ones can be used without an
 * instance. Besides reporting, a few callbacks change shared app state: TxUserControl's unread
 * total and disturb flag, and an EventBus event.
 */
package com.eldevan.library;

import android.app.Activity;
import android.text.TextUtils;

import com.eldevan.library.entity.model.TxFamilyActiveModel;
import com.eldevan.library.entity.model.TxFamilyAirDropDetailModel;
import com.eldevan.library.entity.model.TxFamilyAirDropModel;
import com.eldevan.library.entity.model.TxFamilyApplyModel;
import com.eldevan.library.entity.model.TxFamilyChatHistoryModel;
import com.eldevan.library.entity.model.TxFamilyChatMessageModel;
import com.eldevan.library.entity.model.TxFamilyCoffersTaskModel;
import com.eldevan.library.entity.model.TxFamilyCoffersTodayModel;
import com.eldevan.library.entity.model.TxFamilyContributeModel;
import com.eldevan.library.entity.model.TxFamilyDetailModel;
import com.eldevan.library.entity.model.TxFamilyLoveRankModel;
import com.eldevan.library.entity.model.TxFamilyMemberModel;
import com.eldevan.library.entity.model.TxFamilyNoticeModel;
import com.eldevan.library.entity.model.TxFamilyPlazaDetailModel;
import com.eldevan.library.entity.model.TxFamilyRecommendModel;
import com.eldevan.library.entity.model.TxFamilyRedPacketModel;
import com.eldevan.library.entity.model.TxFamilyRobAirDropModel;
import com.eldevan.library.entity.model.TxFamilySayHelloModel;
import com.eldevan.library.entity.model.TxFamilySearchModel;
import com.eldevan.library.entity.model.TxFamilySendNoticeModel;
import com.eldevan.library.entity.model.TxFamilySingleModel;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.calnotix.chatui.RequestStateListener;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.message.TxMessageSendModel;
import com.seldarel.model.message.TxPublicChatAlterModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless apart from the listener: nothing caches a response or tracks requests in flight, so
 * calling a method twice sends two requests and produces two callbacks. Results come back in
 * whatever order the responses arrive, not the order of the calls, so callers that fire several
 * requests must match results by tag and, where offered, by the echoed position or value in the
 * message slot.
 */
public class TxFamilyBiz {
    /**
     * The one receiver for results of the instance methods that don't take their own listener.
     * Callbacks read this field when the response arrives, not when the request is sent, so it
     * must be set before the reply comes back or that result is dropped without notice.
     */
    private RequestStateListener listener;
    /**
     * Result tags passed as the first argument to requestSuccess and requestFail. They are
     * instance fields rather than static, so a listener compares them through a TxFamilyBiz
     * instance; the static methods below cannot use them and pass an empty tag instead. Several
     * methods share a tag, so the tag alone does not always say which call produced a result.
     */
    public final String FamilyApplyList = "FamilyApplyList";
    public final String FamilyApplyIgnore = "FamilyApplyIgnore";
    public final String FamilyApplyRefuse = "FamilyApplyRefuse";
    public final String FamilyApplyAgree = "FamilyApplyAgree";
    public final String FamilyApplyDelete = "FamilyApplyDelete";
    public final String FamilyDeputySet = "FamilyDeputySet";
    public final String FamilyDeputyDelete = "FamilyDeputyDelete";
    public final String FamilyKickOut = "FamilyKickOut";
    public final String SearchData = "SearchData";
    public final String FamilyContributeRank = "FamilyContributeRank";
    public final String FamilyLoveRank = "FamilyLoveRank";
    public final String FamilyActiveDetail = "FamilyActiveDetail";
    public final String FamilySayHi = "FamilySayHi";
    public final String FamilyPlazaDetail = "FamilyPlazaDetail";
    public final String FamilyPlazaList = "FamilyPlazaList";
    public final String FamilyCreate = "FamilyCreate";
    public final String FamilyDetail = "FamilyDetail";
    public final String FamilySign = "FamilySign";
    public final String FamilyMember = "FamilyMember";
    public final String FamilyEdit = "FamilyEdit";
    public final String FamilyDissolve = "FamilyDissolve";
    public final String FamilyExit = "FamilyExit";
    public final String FamilyJoinAndInvite = "FamilyJoinAndInvite";
    public final String FamilyChatAlterList = "FamilyChatAlterList";
    public final String FamilyChatHistoryList = "FamilyChatHistoryList";
    public final String FamilyChatClearSingleUnread = "FamilyChatClearSingleUnread";
    public final String FamilyForbiddenUser = "FamilyForbiddenUser";
    public final String FamilyForbiddenCancelUser = "FamilyForbiddenCancelUser";
    public final String FamilyChatMessage = "FamilyChatMessage";
    public final String FamilyChatHaveForbidden = "FamilyChatHaveForbidden";
    public final String FamilyHomingBroadcast = "FamilyHomingBroadcast";
    public final String FamilyClearUserNum = "FamilyClearUserNum";
    public final String FamilyClearNotActiveUser="FamilyClearNotActiveUser";
    public final String FamilyCoffersTask="FamilyCoffersTask";
    public final String FamilyCoffersToday="FamilyCoffersToday";
    public final String FamilyCoffersYesterday="FamilyCoffersYesterday";
    public final String FamilyCoffersOpen="FamilyCoffersOpen";
    public final String FamilyMessageOpen="FamilyMessageOpen";
    public final String FamilyNotice="FamilyNotice";
    public final String SendFamilyNotice="SendFamilyNotice";
    public final String ReadFamilyNotice="ReadFamilyNotice";
    public final String FamilyContactOfficial="FamilyContactOfficial";
    /**
     * The value starts with a lower-case letter, unlike the field name, so listeners must compare
     * against the field or the exact value "joinFamilyGroupChat", not a capitalised spelling.
     */
    public final String JoinFamilyGroupChat="joinFamilyGroupChat";
    /**
     * As with JoinFamilyGroupChat, the value's first letter is lower case ("familyKickMore"), so a
     * match on the capitalised name would miss it.
     */
    public final String FamilyKickMore="familyKickMore";
    public final String FamilyTouristJoin="FamilyTouristJoin";
    public final String FamilyTouristMsg="FamilyTouristMsg";
    public final String FamilyJoinAbout="FamilyJoinAbout";
    public final String FamilyRedPacketList="FamilyRedPacketList";
    public final String FamilyElderSet="FamilyElderSet";
    public final String FamilyElderCancel="FamilyElderCancel";
    public final String FamilyAirDropList="FamilyAirDropList";
    public final String FamilyAirDropSend="FamilyAirDropSend";
    public final String FamilyAirDropRob="FamilyAirDropRob";
    public final String FamilyAirDropDetail="FamilyAirDropDetail";
    public final String FamilyApplyMore="FamilyApplyMore";
    public final String FamilyApplyMoreRefuse="FamilyApplyMoreRefuse";
    private Activity context;

    public TxFamilyBiz(Activity context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; only one is held at a time. Because callbacks read the field
     * when they fire, switching listeners while requests are still in flight sends their results
     * to the new listener, and setting null silently drops them.
     */
    public void setListener(RequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 空投红包详情
     */
    public void getDetailFamilyAirDrop(String air_drop_id, int page){
        // Fetches the detail of one air drop by its id, with the given page of its receive list,
        // and reports it under FamilyAirDropDetail. Failures pass null as data.
        PostRequest<TxFamilyAirDropDetailModel> request = OkGo.<TxFamilyAirDropDetailModel>post(TxNetConstant.setHttpUrl("/live/gift/receiveDetails"))
                .params("air_drop_id", air_drop_id)
                .params("page", page);
        // isMultipart(true) makes OkGo send the form as multipart/form-data even though only text
        // parameters are attached; every request in this class does the same, so the server side
        // is expected to read multipart bodies.
        request.isMultipart(true).execute(new JsonCallback<TxFamilyAirDropDetailModel>() {
            @Override
            public void onRequestSuccess(TxFamilyAirDropDetailModel txFamilyAirDropDetailModel, String msg) {
                if (listener != null) {
                    // Unlike most methods here, the server's message is passed through as msg
                    // instead of an empty string, so the listener can show it directly.
                    listener.requestSuccess(FamilyAirDropDetail,msg,txFamilyAirDropDetailModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyAirDropDetail,code,message,null);
                }
            }
        });
    }

    /**
     * 抢空投红包
     */
    public void RobFamilyAirDrop(String family_id,String air_drop_id, RequestStateListener mListener){
        // Reports to the listener passed in, not to the field, so a rob result reaches mListener
        // even if setListener has since been changed. Both the family id and the air drop id are
        // sent; neither is checked for null or empty here.
        PostRequest<TxFamilyRobAirDropModel> request = OkGo.<TxFamilyRobAirDropModel>post(TxNetConstant.setHttpUrl("/live/gift/receiveAirDrop"))
                .params("family_id", family_id)
                .params("air_drop_id", air_drop_id);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyRobAirDropModel>() {
            @Override
            public void onRequestSuccess(TxFamilyRobAirDropModel txFamilyRobAirDropModel, String msg) {
                if (mListener != null) {
                        // Still tagged FamilyAirDropRob even though the listener is private to
                        // this call, so a listener shared with setListener can tell the two result
                        // streams apart.
                        mListener.requestSuccess(FamilyAirDropRob,msg,txFamilyRobAirDropModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (mListener != null) {
                    mListener.requestFail(FamilyAirDropRob,code,message,null);
                }
            }
        });
    }

    /**
     * 发空投红包
     */
    public void SendFamilyAirDrop(String familyId, String air_drop_id, String category){
        // Sends an air drop for the family with the caller's category string as given; the
        // response is only a BaseResponseModel, so success carries no drop details, just the
        // server message in msg.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/gift/sendAirDrop"))
                .params("family_id", familyId)
                .params("air_drop_id", air_drop_id)
                .params("category", category);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txFamilyAirDropListModel, String msg) {
                    if (listener != null) {
                        listener.requestSuccess(FamilyAirDropSend, msg, txFamilyAirDropListModel);
                    }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyAirDropSend, code, message, null);
                }
            }
        });
    }


    /**
     * 空投红包
     */
    public void getFamilyAirDropList() {
        // Takes no parameters, so the list returned depends only on the server and the signed-in
        // session; the result is a TxFamilyAirDropModel tagged FamilyAirDropList, with the server
        // message passed through.
        PostRequest<TxFamilyAirDropModel> request = OkGo.<TxFamilyAirDropModel>post(TxNetConstant.setHttpUrl("/live/gift/airDropGift"));
        request.isMultipart(true).execute(new JsonCallback<TxFamilyAirDropModel>() {
            @Override
            public void onRequestSuccess(TxFamilyAirDropModel txFamilyAirDropListModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyAirDropList, msg, txFamilyAirDropListModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyAirDropList, code, message, null);
                }
            }
        });
    }
    /**
     * 批量踢人
     */
    public void familyKickMore(String family_id,String inside_user_ids){
        // inside_user_ids is sent as one string exactly as the caller built it; any separator or
        // format between ids is up to the caller. The result is tagged with the value
        // "familyKickMore".
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/kickOutMore"))
                .params("inside_user_ids", inside_user_ids)
                .params("family_id",family_id );
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txMessageSendModel, String msg) {
                if (listener !=null){
                    listener.requestSuccess(FamilyKickMore,msg,txMessageSendModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener !=null){
                    listener.requestFail(FamilyKickMore,code,message,null);
                }
            }
        });
    }

    /**
     * 游客退出家族
     */
    public void FamilyTouristExit(String family_id){
        // Sends only the family id and reports with an empty tag rather than one of the tag
        // fields, so a listener must recognise this result by something other than the tag.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/touristsExitFamily"))
                .params("family_id",family_id );
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txMessageSendModel, String msg) {
                if (listener !=null){
                    // Passes the server message through as msg, with the BaseResponseModel as
                    // data.
                    listener.requestSuccess("",msg,txMessageSendModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener !=null){
                    listener.requestFail("",code,message,null);
                }
            }
        });
    }

    /**
     * 加入家族群
     */
    public void joinFamilyGroupChat(String family_id){

        // Joins the group chat of the given family; success and failure are tagged
        // JoinFamilyGroupChat, whose value is "joinFamilyGroupChat".
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/joinGroup"))
                .params("family_id", family_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txMessageSendModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(JoinFamilyGroupChat, msg, txMessageSendModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(JoinFamilyGroupChat, code, message, null);
                }
            }
        });
    }
    /**
     * 发布招募广播
     */
    public void publishHomingBroadcast(String familyId, String content) {
        // Posts the recruiting text for a family; content goes out unmodified, so length or
        // emptiness checks must happen before this call.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/hiringStation"))
                .params("family_id", familyId)
                .params("content", content);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txMessageSendModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyHomingBroadcast, msg, txMessageSendModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyHomingBroadcast, code, message, null);
                }
            }
        });
    }

    /**
     * 判断是否被禁言
     *
     * @param userId 聊天对象id
     */
    public void getFamilyChatHaveForbidden(String userId, String userName, String userHead, String familyId) {
        // Calls requesting() before the request is built, so the listener hears of the request
        // starting; methods without this block, such as getFamilyChatMessage, give no such signal.
        if (listener != null) {
            listener.requesting();
        }

        // Only the target user id and family id are sent; userName and userHead never leave the
        // device and are used only to fill the response below.
        PostRequest<TxFamilySingleModel> request = OkGo.<TxFamilySingleModel>post(TxNetConstant.setHttpUrl("/live/family/userRolesNew"))
                .params("to_user_id", userId)
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySingleModel>() {
            @Override
            public void onRequestSuccess(TxFamilySingleModel txFamilySingleModel, String msg) {
                if (listener != null) {
                    // Overwrites user id, nickname and avatar on the response's D object with the
                    // caller's values, so the listener receives a model that already names the
                    // chat partner it asked about. This only happens when a listener is set, since
                    // the writes sit inside the null check.
                    txFamilySingleModel.getD().setUser_id(userId);
                    txFamilySingleModel.getD().setUser_nickname(userName);
                    txFamilySingleModel.getD().setUser_avatar(userHead);
                    // msg is always empty here; the server message is not forwarded.
                    listener.requestSuccess(FamilyChatHaveForbidden, "", txFamilySingleModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyChatHaveForbidden, code, message, null);
                }
            }
        });
    }

    /**
     * 拉取群内聊天记录
     */
    public void getFamilyChatMessage(String familyId) {

        // Fetches the group's chat record info for one family; no paging parameters are sent,
        // unlike getFamilyChatHistory.
        PostRequest<TxFamilyChatMessageModel> request = OkGo.<TxFamilyChatMessageModel>post(TxNetConstant.setHttpUrl("/live/family/recordInfo"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyChatMessageModel>() {
            @Override
            public void onRequestSuccess(TxFamilyChatMessageModel txFamilyChatMessageModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyChatMessage, "", txFamilyChatMessageModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyChatMessage, code, message, null);
                }
            }
        });
    }

    /**
     * 家族群禁止用户发言
     *
     * @param insideUserId 对端id
     */
    public void forbiddenFamilyUser(String insideUserId, String name) {

        // Only inside_user_id is sent; name is kept solely to hand back to the listener on
        // success.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/forbidden"))
                .params("inside_user_id", insideUserId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txMessageSendModel, String msg) {
                if (listener != null) {
                    // The data argument is the caller's name string, not the server response, so
                    // the listener can show who was muted without reading the model.
                    listener.requestSuccess(FamilyForbiddenUser, "", name);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyForbiddenUser, code, message, null);
                }
            }
        });
    }

    /**
     * 家族群取消禁止用户发言
     *
     * @param insideUserId 对端id
     */
    public void forbiddenCancelFamilyUser(String insideUserId, String name) {

        // Mirror of forbiddenFamilyUser on the cancel endpoint: same single parameter, same habit
        // of returning the caller's name as data.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/cancelForbidden"))
                .params("inside_user_id", insideUserId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txMessageSendModel, String msg) {
                if (listener != null) {
                    // Data is the name passed in; the BaseResponseModel from the server is
                    // discarded.
                    listener.requestSuccess(FamilyForbiddenCancelUser, "", name);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyForbiddenCancelUser, code, message, null);
                }
            }
        });
    }

    /**
     * 清除指定会话的未读消息
     *
     * @param type true:群聊
     */
    public void readMessageNum(String userIdOrFamilyId, boolean type) {

        // type chooses the parameter name, not the endpoint: readMessageNum("123", true) posts
        // family_id=123, while readMessageNum("123", false) posts to_user_id=123 to the same path.
        PostRequest<TxMessageSendModel> request = OkGo.<TxMessageSendModel>post(TxNetConstant.setHttpUrl("/user/message/deleteDialogUnread"))
                .params(type ? "family_id" : "to_user_id", userIdOrFamilyId);
        request.isMultipart(true).execute(new JsonCallback<TxMessageSendModel>() {
            @Override
            public void onRequestSuccess(TxMessageSendModel txMessageSendModel, String msg) {
                // Posted on every success, before the listener check, so subscribers are told the
                // conversation was cleared even when no listener is set; the event carries the id
                // that was cleared.
                EventBus.getDefault().post(new TxEventBusBean(0, "msg_chat_family_clear_unread", userIdOrFamilyId));
                // Picks which server count becomes the global unread total: when
                // hintGroupNoReadMsg() is true the count in user_message_unread is used, otherwise
                // user_all_message_unread. setFamilyMessageOpen also writes a disturb flag into
                // TxUserControl, so the two methods work on the same global state.
                if (TxUserControl.getInstance().hintGroupNoReadMsg()) {
                    TxUserControl.getInstance().setUnReadTotalNum(txMessageSendModel.getD().getUser_message_unread());
                } else {
                    TxUserControl.getInstance().setUnReadTotalNum(txMessageSendModel.getD().getUser_all_message_unread());
                }
                if (listener != null) {
                    // Reported last, after the EventBus event and the total update, so the
                    // listener sees the new total already stored.
                    listener.requestSuccess(FamilyChatClearSingleUnread, "", txMessageSendModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {

            }
        });
    }

    /**
     * 拉取聊天记录
     *
     * @param last_chat_id 最后一次聊天id
     */
    public void getFamilyChatHistory(String familyId, String last_chat_id, int pagesize) {

        // The family id is sent under the name room_id, not family_id. last_chat_id acts as a
        // cursor for the page of history before that message, and pagesize is the caller's value
        // as given.
        PostRequest<TxFamilyChatHistoryModel> request = OkGo.<TxFamilyChatHistoryModel>post(TxNetConstant.setHttpUrl("/live/family/history"))
                .params("room_id", familyId)
                .params("last_chat_id", last_chat_id)
                .params("pagesize", pagesize);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyChatHistoryModel>() {
            @Override
            public void onRequestSuccess(TxFamilyChatHistoryModel txFamilyChatHistoryModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyChatHistoryList, "", txFamilyChatHistoryModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyChatHistoryList, code, message, null);
                }
            }
        });
    }

    /**
     * 拉取离线变更列表
     *
     * @param room_id 群Id
     */
    public void getFamilyChatAlterList(String room_id) {
        // Signals requesting() before fetching, as the settings and admin methods do.
        if (listener != null) {
            listener.requesting();
        }

        // Fetches the changes the user missed for a chat room; the parameter is room_id and the
        // result is a TxPublicChatAlterModel tagged FamilyChatAlterList.
        PostRequest<TxPublicChatAlterModel> request = OkGo.<TxPublicChatAlterModel>post(TxNetConstant.setHttpUrl("/live/family/AlterList"))
                .params("room_id", room_id);
        request.isMultipart(true).execute(new JsonCallback<TxPublicChatAlterModel>() {
            @Override
            public void onRequestSuccess(TxPublicChatAlterModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyChatAlterList, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyChatAlterList, code, message, null);
                }
            }
        });
    }


    /**
     * 设置加入条件和邀请限制
     *
     * @param familyGroupCondition 加入条件
     * @param familyGroupValue     加入值
     * @param familyInviteCondition 邀请限制
     */
    public void setFamilyJoinAndInvite(String familyGroupCondition, String familyGroupValue, String familyInviteCondition) {
        // Signals requesting() first so the listener hears that the request is starting before any
        // result.
        if (listener != null) {
            listener.requesting();
        }

        // No family id is sent; only the join condition, its value and the invite condition go
        // out, each as the caller's string.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/setJoin"))
                .params("family_group_condition", familyGroupCondition)
                .params("family_group_value", familyGroupValue)
                .params("family_invite_condition", familyInviteCondition);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyJoinAndInvite, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyJoinAndInvite, code, message, null);
                }
            }
        });
    }

    /**
     * 退出家族
     */
    public void exitFamily() {
        if (listener != null) {
            listener.requesting();
        }

        // Takes no parameters; which family is left is not named in the request.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/signOut"));
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyExit, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyExit, code, message, null);
                }
            }
        });
    }

    /**
     * 解散家族
     */
    public void dissolveFamily() {
        if (listener != null) {
            listener.requesting();
        }

        // Like exitFamily, no family id is sent; success is tagged FamilyDissolve with an empty
        // message.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/dissolution"));
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyDissolve, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyDissolve, code, message, null);
                }
            }
        });
    }

    /**
     * 编辑家族信息
     *
     * @param familyRemark 家族介绍
     * @param familyAvatar 家族头像
     * @param familyName   家族名称
     */
    public void editFamilyMessage(String familyRemark, String familyAvatar, String familyName) {
        if (listener != null) {
            listener.requesting();
        }

        // Remark, avatar and name are sent as given, with no family id; null or empty values are
        // not filtered here.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/edit"))
                .params("family_remark", familyRemark)
                .params("family_avatar", familyAvatar)
                .params("family_name", familyName);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyEdit, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyEdit, code, message, null);
                }
            }
        });
    }

    /**
     * 搜索家族
     *
     * @param content 内容
     * @param page    页码
     */
    public void getSearchData(String content, int page) {

        // pagesize is fixed at 20 here whatever the caller wants; only content and page come from
        // the caller.
        PostRequest<TxFamilySearchModel> request = OkGo.<TxFamilySearchModel>post(TxNetConstant.setHttpUrl("/live/family/search"))
                .params("content", content)
                .params("page", page)
                .params("pagesize", 20);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySearchModel>() {
            @Override
            public void onRequestSuccess(TxFamilySearchModel txFamilySearchModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(SearchData, "", txFamilySearchModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(SearchData, code, message, null);
                }
            }
        });
    }

    /**
     * 获取家族推荐或排行
     *
     * @param type 类型
     */
    public void getFamilyRecommendAndRank(String type, int page, boolean isRecommend) {
        // Chooses between two endpoints: true asks the plaza index with page and a fixed pagesize
        // of 20 and ignores type; false asks the prestige list with type only and ignores page.
        // Both report under FamilyPlazaList with the same model type, so the listener learns which
        // branch ran only from what it asked for.
        if (isRecommend) {
            // Recommend branch: paged, 20 per page.
            PostRequest<TxFamilySearchModel> request = OkGo.<TxFamilySearchModel>post(TxNetConstant.setHttpUrl("/live/family/index"))
                    .params("page", page)
                    .params("pagesize", 20);
            request.isMultipart(true).execute(new JsonCallback<TxFamilySearchModel>() {
                @Override
                public void onRequestSuccess(TxFamilySearchModel txFamilySearchModel, String msg) {
                    if (listener != null) {
                        listener.requestSuccess(FamilyPlazaList, "", txFamilySearchModel);
                    }
                }

                @Override
                public void onRequestFailure(int code, String message) {
                    if (listener != null) {
                        listener.requestFail(FamilyPlazaList, code, message, null);
                    }
                }
            });
        } else {
            // Ranking branch: no page is sent, so the page argument has no effect here.
            PostRequest<TxFamilySearchModel> request = OkGo.<TxFamilySearchModel>post(TxNetConstant.setHttpUrl("/live/family/prestigeList"))
                    .params("type", type);
            request.isMultipart(true).execute(new JsonCallback<TxFamilySearchModel>() {
                @Override
                public void onRequestSuccess(TxFamilySearchModel txFamilySearchModel, String msg) {
                    if (listener != null) {
                        listener.requestSuccess(FamilyPlazaList, "", txFamilySearchModel);
                    }
                }

                @Override
                public void onRequestFailure(int code, String message) {
                    if (listener != null) {
                        listener.requestFail(FamilyPlazaList, code, message, null);
                    }
                }
            });
        }

    }

    /**
     * 家族贡献度排行
     */
    public void getFamilyContribute(String type, String familyId) {

        // Contribution ranking for a family, filtered by the caller's type string; result tagged
        // FamilyContributeRank.
        PostRequest<TxFamilyContributeModel> request = OkGo.<TxFamilyContributeModel>post(TxNetConstant.setHttpUrl("/live/family/contributeList"))
                .params("type", type)
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyContributeModel>() {
            @Override
            public void onRequestSuccess(TxFamilyContributeModel txFamilyContributeModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyContributeRank, "", txFamilyContributeModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyContributeRank, code, message, null);
                }
            }
        });
    }

    /**
     * 已读公告
     */
    public void FamilyNoticeRead(String familyId, String familyChatId) {

        // Marks a notice as read, named by family id and the chat id of the notice; tagged
        // ReadFamilyNotice.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/seeGroupAffiche"))
                .params("family_id", familyId)
                .params("family_chat_id", familyChatId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(ReadFamilyNotice, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(ReadFamilyNotice, code, message, null);
                }
            }
        });
    }

    /**
     * 发布公告
     */
    public void publishFamilyNotice(String content, String familyId) {

        // Publishes a notice; the response is a TxFamilySendNoticeModel rather than a bare
        // BaseResponseModel, so success carries data about the sent notice.
        PostRequest<TxFamilySendNoticeModel> request = OkGo.<TxFamilySendNoticeModel>post(TxNetConstant.setHttpUrl("/live/family/sendAffiche"))
                .params("content", content)
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySendNoticeModel>() {
            @Override
            public void onRequestSuccess(TxFamilySendNoticeModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(SendFamilyNotice, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(SendFamilyNotice, code, message, null);
                }
            }
        });
    }

    /**
     * 群聊公告
     */
    public void getFamilyNotice(String familyId, int page, int pagesize) {

        // Paged notice list where, unlike search and member lists, the caller chooses pagesize.
        PostRequest<TxFamilyNoticeModel> request = OkGo.<TxFamilyNoticeModel>post(TxNetConstant.setHttpUrl("/live/family/getGroupAfficheList"))
                .params("family_id", familyId)
                .params("page", page)
                .params("pagesize", pagesize);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyNoticeModel>() {
            @Override
            public void onRequestSuccess(TxFamilyNoticeModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyNotice, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyNotice, code, message, null);
                }
            }
        });
    }

    /**
     * 获取最新一条公告
     */
    public void getFamilyNoticeOne(String familyId) {

        // Fetches only the newest notice, but reports under FamilyNotice just as the paged list
        // does, with the same model type; a listener that calls both cannot tell them apart by
        // tag.
        PostRequest<TxFamilyNoticeModel> request = OkGo.<TxFamilyNoticeModel>post(TxNetConstant.setHttpUrl("/live/family/seeNewGroupAffiche"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyNoticeModel>() {
            @Override
            public void onRequestSuccess(TxFamilyNoticeModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyNotice, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyNotice, code, message, null);
                }
            }
        });
    }

    /**
     * 家族爱情榜
     */
    public void getFamilyLoveRankList(String type, String family_id) {

        // Affection ranking for a family, filtered by type; result tagged FamilyLoveRank.
        PostRequest<TxFamilyLoveRankModel> request = OkGo.<TxFamilyLoveRankModel>post(TxNetConstant.setHttpUrl("/live/family/affectionList"))
                .params("type", type)
                .params("family_id", family_id);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyLoveRankModel>() {
            @Override
            public void onRequestSuccess(TxFamilyLoveRankModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyLoveRank, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyLoveRank, code, message, null);
                }
            }
        });
    }

    /**
     * 获取家族活跃度详情
     */
    public void getFamilyActive(String familyId) {

        // Fetches activity details of one family; result tagged FamilyActiveDetail.
        PostRequest<TxFamilyActiveModel> request = OkGo.<TxFamilyActiveModel>post(TxNetConstant.setHttpUrl("/live/family/checkFamilyActive"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyActiveModel>() {
            @Override
            public void onRequestSuccess(TxFamilyActiveModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyActiveDetail, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyActiveDetail, code, message, null);
                }
            }
        });
    }

    /**
     * 家族招呼
     *
     * @param familyId 家族id
     */
    public void FamilySayHi(String familyId) {

        // Sends the family greeting for the given family and returns a TxFamilySayHelloModel
        // tagged FamilySayHi.
        PostRequest<TxFamilySayHelloModel> request = OkGo.<TxFamilySayHelloModel>post(TxNetConstant.setHttpUrl("/live/family/sendFamilySayHi"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySayHelloModel>() {
            @Override
            public void onRequestSuccess(TxFamilySayHelloModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilySayHi, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilySayHi, code, message, null);
                }
            }
        });
    }


    /**
     * 获取自己的家族详情
     */
    public void getMyFamilyPlazaDetail() {

        // Takes no family id; the server answers with the current user's own family as a
        // TxFamilyPlazaDetailModel tagged FamilyPlazaDetail.
        PostRequest<TxFamilyPlazaDetailModel> request = OkGo.<TxFamilyPlazaDetailModel>post(TxNetConstant.setHttpUrl("/live/family/familyInfo"));
        request.isMultipart(true).execute(new JsonCallback<TxFamilyPlazaDetailModel>() {
            @Override
            public void onRequestSuccess(TxFamilyPlazaDetailModel txFamilyPlazaDetailModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyPlazaDetail, "", txFamilyPlazaDetailModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyPlazaDetail, code, message, null);
                }
            }
        });
    }

    /**
     * 创建家族权限
     */
    public void createFamilyPower(final BaseRequestStateListener mListener) {
        // Uses the listener passed in, not the field, so it works whether or not setListener has
        // been called.
        if (mListener != null) {
            mListener.requesting();
        }

        // No parameters are sent; the response is only a BaseResponseModel.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/addFamilyPower"));
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) {
                if (mListener != null) {
                    // BaseRequestStateListener gets an empty tag and message; its requestFail
                    // takes three arguments, with no data slot, unlike RequestStateListener.
                    mListener.requestSuccess("", "", baseResponseModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (mListener != null) {
                    mListener.requestFail("", code, message);
                }
            }
        });
    }


    /**
     * 创建家族
     */
    public void createFamily(String familyName, String familyRemark, String familyAvatar) {
        if (listener != null) {
            listener.requesting();
        }

        // Parameters are added in remark, avatar, name order, which differs from the method's
        // argument order; the response is a TxFamilySingleModel tagged FamilyCreate.
        PostRequest<TxFamilySingleModel> request = OkGo.<TxFamilySingleModel>post(TxNetConstant.setHttpUrl("/live/family/addFamily"))
                .params("family_remark", familyRemark)
                .params("family_avatar", familyAvatar)
                .params("family_name", familyName);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySingleModel>() {
            @Override
            public void onRequestSuccess(TxFamilySingleModel txMessageSendModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyCreate, "", txMessageSendModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyCreate, code, message, null);
                }
            }
        });
    }

    /**
     * 获取家族详情
     */
    public void getFamilyDetail(String familyId) {

        // Same endpoint as the static overload below, but reports to the field listener with the
        // FamilyDetail tag and does not call requesting() first.
        PostRequest<TxFamilyDetailModel> request = OkGo.<TxFamilyDetailModel>post(TxNetConstant.setHttpUrl("/live/family/business"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyDetailModel>() {
            @Override
            public void onRequestSuccess(TxFamilyDetailModel txFamilyDetailModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyDetail, "", txFamilyDetailModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyDetail, code, message, null);
                }
            }
        });
    }
    /**
     * 获取家族详情
     */
    public static void getFamilyDetail(String familyId,final BaseRequestStateListener mListener) {
        // Static overload usable without an instance: it announces requesting() on the given
        // listener and reports with an empty tag and message, since the tag fields cannot be
        // reached from a static method.
        if (mListener != null) {
            mListener.requesting();
        }

        PostRequest<TxFamilyDetailModel> request = OkGo.<TxFamilyDetailModel>post(TxNetConstant.setHttpUrl("/live/family/business"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyDetailModel>() {
            @Override
            public void onRequestSuccess(TxFamilyDetailModel txFamilyDetailModel, String msg) {
                if (mListener != null) {
                    // The whole TxFamilyDetailModel is passed as data.
                    mListener.requestSuccess("", "", txFamilyDetailModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (mListener != null) {
                    mListener.requestFail("", code, message);
                }
            }
        });
    }

    /**
     * 家族签到
     *
     * @param familyId 家族id
     */
    public void signInFamily(String familyId) {
        if (listener != null) {
            listener.requesting();
        }

        // Sign-in for the given family; success data is a TxFamilySingleModel tagged FamilySign.
        PostRequest<TxFamilySingleModel> request = OkGo.<TxFamilySingleModel>post(TxNetConstant.setHttpUrl("/live/family/signIn"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySingleModel>() {
            @Override
            public void onRequestSuccess(TxFamilySingleModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilySign, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilySign, code, message, null);
                }
            }
        });
    }

    /**
     * 获取成员列表
     *
     * @param familyId family_id
     * @param page     page
     */
    public void getFamilyMember(String familyId, int page, String category) {

        // category is sent as the caller's string to filter members; pagesize is fixed at 20, so
        // callers page by incrementing page.
        PostRequest<TxFamilyMemberModel> request = OkGo.<TxFamilyMemberModel>post(TxNetConstant.setHttpUrl("/live/family/memberList"))
                .params("family_id", familyId)
                .params("category", category)
                .params("page", page)
                .params("pagesize", 20);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyMemberModel>() {
            @Override
            public void onRequestSuccess(TxFamilyMemberModel txFamilyMemberModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyMember, "", txFamilyMemberModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyMember, code, message, null);
                }
            }
        });
    }

    /**
     * 获取申请列表
     *
     * @param familyId family_id
     * @param page     page
     */
    public void getFamilyApplyList(String familyId, int page) {

        // Pending join requests for a family, 20 per page; result tagged FamilyApplyList.
        PostRequest<TxFamilyApplyModel> request = OkGo.<TxFamilyApplyModel>post(TxNetConstant.setHttpUrl("/live/family/examineList"))
                .params("family_id", familyId)
                .params("page", page)
                .params("pagesize", 20);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyApplyModel>() {
            @Override
            public void onRequestSuccess(TxFamilyApplyModel txFamilyApplyModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyApplyList, "", txFamilyApplyModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyApplyList, code, message, null);
                }
            }
        });
    }

    /**
     * 忽略所有申请
     *
     * @param familyId family_id
     */
    public void getFamilyApplyIgnore(String familyId) {
        if (listener != null) {
            listener.requesting();
        }

        // Ignores every pending request of the family in one call; no request ids are sent.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/ignoreAll"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyApplyIgnore, "", loginModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyApplyIgnore, code, message, null);
                }
            }
        });
    }

    /**
     * 拒绝申请
     *
     * @param examineId family_examine_id
     */
    public void getFamilyApplyRefuse(String examineId, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Refuses one request by its examine id; pos is not sent to the server.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/refuseFamily"))
                .params("family_examine_id", examineId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    // The caller's list position travels back in the message slot as text: pos 3
                    // arrives as "3", so the listener can find the row to update without
                    // searching.
                    listener.requestSuccess(FamilyApplyRefuse, pos + "", loginModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyApplyRefuse, code, message, null);
                }
            }
        });
    }

    /**
     * 批量拒绝
     *
     * @param examineIds family_examine_ids
     */
    public void getFamilyApplyMoreRefuse(String examineIds) {
        if (listener != null) {
            listener.requesting();
        }

        // examineIds goes out as one string, as the caller built it; result tagged
        // FamilyApplyMoreRefuse with an empty message.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/batchRefuseFamily"))
                .params("family_examine_ids", examineIds);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyApplyMoreRefuse, "", loginModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyApplyMoreRefuse, code, message, null);
                }
            }
        });
    }

    /**
     * 批量审核通过
     *
     * @param examineIds family_examine_ids
     */
    public void getFamilyApplyMoreAgree(String examineIds) {
        if (listener != null) {
            listener.requesting();
        }

        // Batch approval, reported under FamilyApplyMore rather than a tag containing "Agree"; the
        // single approval below uses FamilyApplyAgree.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/batchAgreeFamily"))
                .params("family_examine_ids", examineIds);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyApplyMore, "", loginModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyApplyMore, code, message, null);
                }
            }
        });
    }

    /**
     * 申请通过
     *
     * @param examineId family_examine_id
     */
    public void getFamilyApplyAgree(String examineId, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Approves one request; as with refuse, pos stays local and returns as text in msg.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/agreeFamily"))
                .params("family_examine_id", examineId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyApplyAgree, pos + "", loginModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyApplyAgree, code, message, null);
                }
            }
        });
    }

    /**
     * 删除申请
     *
     * @param examineId family_examine_id
     */
    public void getFamilyApplyDelete(String examineId, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Deletes one request by examine id; pos returns as msg, e.g. 0 becomes "0".
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/delExamine"))
                .params("family_examine_id", examineId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyApplyDelete, pos + "", loginModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyApplyDelete, code, message, null);
                }
            }
        });
    }
    /**
     * 设置长老
     */
    public void setFamilyElder(String inside_user_id, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Only the member id is sent; pos is kept for the callback.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/setElder"))
                .params("inside_user_id", inside_user_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    // Data is the member id passed in and msg is the position as text, so the
                    // listener updates the row without parsing the response.
                    listener.requestSuccess(FamilyElderSet, pos + "", inside_user_id);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyElderSet, code, message, null);
                }
            }
        });
    }
    /**
     * 撤销长老
     */
    public void CancelFamilyElder(String inside_user_id, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Same shape as setFamilyElder on the revoke endpoint, tagged FamilyElderCancel.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/revokeElder"))
                .params("inside_user_id", inside_user_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyElderCancel, pos + "", inside_user_id);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyElderCancel, code, message, null);
                }
            }
        });
    }

    /**
     * 设置副管理员
     */
    public void setFamilyDeputy(String inside_user_id, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Makes the member a deputy; success returns pos as text and the member id as data.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/setDeputy"))
                .params("inside_user_id", inside_user_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyDeputySet, pos + "", inside_user_id);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyDeputySet, code, message, null);
                }
            }
        });
    }

    /**
     * 撤销副管理员
     */
    public void deleteFamilyDeputy(String inside_user_id, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Revokes deputy status; same echo of position and id as setFamilyDeputy.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/revokeDeputy"))
                .params("inside_user_id", inside_user_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyDeputyDelete, pos + "", inside_user_id);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyDeputyDelete, code, message, null);
                }
            }
        });
    }
    /**
     * 踢出家族
     */
    public void kickOutFamily(String inside_user_id,String name, int pos) {
        if (listener != null) {
            listener.requesting();
        }

        // Sends only the member id; name and pos are kept to be returned in the callback.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/kickOut"))
                .params("inside_user_id", inside_user_id);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    // msg is the position as text and data is the caller's name, not the server
                    // response.
                    listener.requestSuccess(FamilyKickOut, pos + "", name);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyKickOut, code, message, null);
                }
            }
        });
    }

    /**
     * 请求推荐家族
     */
    public static void recommendFamily(final BaseRequestStateListener mListener){
        // Static, and reports only to the listener passed in; it does not call requesting() first.
        PostRequest<TxFamilyRecommendModel> request = OkGo.<TxFamilyRecommendModel>post(TxNetConstant.setHttpUrl("/live/family/recommendedFamily"));
        request.isMultipart(true).execute(new JsonCallback<TxFamilyRecommendModel>() {
            @Override
            public void onRequestSuccess(TxFamilyRecommendModel txFamilyRecommendModel, String msg) {
                if (mListener != null) {
                    // Success needs all four checks: D present, family id not empty, family id not
                    // "0", and the show flag exactly "Y". For example, a D with family id "0" and
                    // flag "Y" fails the third check and goes to the failure branch.
                    if (txFamilyRecommendModel.getD() != null && !TextUtils.isEmpty(txFamilyRecommendModel.getD().getFamily_id()) && !"0".equals(txFamilyRecommendModel.getD().getFamily_id()) && "Y".equals(txFamilyRecommendModel.getD().getShow_recommended_family_in_flg())) {
                        // Passes only the inner D object, not the whole model, so the listener
                        // receives the recommended family directly.
                        mListener.requestSuccess("","",txFamilyRecommendModel.getD());
                    }else {
                        // A reply that passes the server but fails the checks above is reported as
                        // a failure with code -1 and an empty message, so the listener handles it
                        // the same way as a network or server error.
                        mListener.requestFail("",-1,"");
                    }
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (mListener != null) {
                    mListener.requestFail("",code,message);
                }
            }
        });
    }

    /**
     * 获取非活跃人数
     */
    public void getClearUserNum(final int num, String familyId) {
        if (listener != null) {
            listener.requesting();
        }

        // num is sent as the category parameter; the server answers with a TxFamilySingleModel
        // holding the matching count.
        PostRequest<TxFamilySingleModel> request = OkGo.<TxFamilySingleModel>post(TxNetConstant.setHttpUrl("/live/family/getNotActiveNumber"))
                .params("category", num)
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySingleModel>() {
            @Override
            public void onRequestSuccess(TxFamilySingleModel txFamilySingleModel, String msg) {
                if (listener != null) {
                    // Stores the requested category back on the response as text, e.g. num 7
                    // becomes "7", so the listener knows which category the count belongs to; this
                    // write happens only when a listener is set.
                    txFamilySingleModel.getD().setDayNum("" + num);
                    listener.requestSuccess(FamilyClearUserNum, "", txFamilySingleModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyClearUserNum, code, message, null);
                }
            }
        });
    }
    /**
     * 清除非活跃成员
     */
    public void clearNotActiveUser(final String num, String familyId) {
        if (listener != null) {
            listener.requesting();
        }
        // num here is a String, unlike the int in getClearUserNum, and goes out as category
        // unchanged.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/removeNotActive"))
                .params("category", num)
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String msg) {
                if (listener != null) {
                    // Echoes num in the message slot; a null num arrives as the text "null"
                    // because of the string concatenation.
                    listener.requestSuccess(FamilyClearNotActiveUser, "" + num, loginModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyClearNotActiveUser, code, message, null);
                }
            }
        });
    }

    /**
     * 小金库任务列表
     */
    public void getFamilyCoffersTask(String familyId) {
        // Task list of the family's coffers; no requesting() call, result tagged
        // FamilyCoffersTask.
        PostRequest<TxFamilyCoffersTaskModel> request = OkGo.<TxFamilyCoffersTaskModel>post(TxNetConstant.setHttpUrl("/live/family/familyVaultTask"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyCoffersTaskModel>() {
            @Override
            public void onRequestSuccess(TxFamilyCoffersTaskModel txFamilyCoffersTaskModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyCoffersTask, "", txFamilyCoffersTaskModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyCoffersTask, code, message, null);
                }
            }
        });
    }

    /**
     * 小金库今日奖励
     */
    public void getFamilyCoffersToday(String familyId) {
        // Today's coffers reward for the family, parsed as a TxFamilyCoffersTodayModel.
        PostRequest<TxFamilyCoffersTodayModel> request = OkGo.<TxFamilyCoffersTodayModel>post(TxNetConstant.setHttpUrl("/live/family/familyTodayVault"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyCoffersTodayModel>() {
            @Override
            public void onRequestSuccess(TxFamilyCoffersTodayModel txFamilyCoffersTodayModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyCoffersToday, "", txFamilyCoffersTodayModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyCoffersToday, code, message, null);
                }
            }
        });
    }

    /**
     * 小金库昨日奖励
     */
    public void getFamilyCoffersYesterday(String familyId) {
        // Reuses TxFamilyCoffersTodayModel for yesterday's data; only the endpoint and the
        // FamilyCoffersYesterday tag differ from getFamilyCoffersToday.
        PostRequest<TxFamilyCoffersTodayModel> request = OkGo.<TxFamilyCoffersTodayModel>post(TxNetConstant.setHttpUrl("/live/family/familyYesterdayVault"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyCoffersTodayModel>() {
            @Override
            public void onRequestSuccess(TxFamilyCoffersTodayModel txFamilyCoffersTodayModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyCoffersYesterday, "", txFamilyCoffersTodayModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyCoffersYesterday, code, message, null);
                }
            }
        });
    }

    /**
     * 小金库开启
     */
    public void openFamilyCoffers(String familyId) {
        if (listener != null) {
            listener.requesting();
        }

        // Opens the coffers for a family; the response is a TxFamilySingleModel tagged
        // FamilyCoffersOpen.
        PostRequest<TxFamilySingleModel> request = OkGo.<TxFamilySingleModel>post(TxNetConstant.setHttpUrl("/live/family/openSplit"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilySingleModel>() {
            @Override
            public void onRequestSuccess(TxFamilySingleModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyCoffersOpen, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyCoffersOpen, code, message, null);
                }
            }
        });
    }

    /**
     * 设置免打扰
     *
     * @param thisFlg 当前状态
     */
    public void setFamilyMessageOpen(String familyId, String thisFlg) {
        if (listener != null) {
            listener.requesting();
        }

        // Sends the opposite of the current state: thisFlg "Y" sends "N", and any other value,
        // including "N", an empty string or null, sends "Y".
        PostRequest<TxFamilySingleModel> request = OkGo.<TxFamilySingleModel>post(TxNetConstant.setHttpUrl("/live/family/familyMessageNotDisturb"))
                .params("family_id", familyId)
                .params("disturb_flg", "Y".equals(thisFlg) ? "N" : "Y");
        request.isMultipart(true).execute(new JsonCallback<TxFamilySingleModel>() {
            @Override
            public void onRequestSuccess(TxFamilySingleModel txPublicChatAlterModel, String msg) {
                // The flag the server returns, not the one sent, is stored in TxUserControl; this
                // runs before the listener check, so the global state changes even when no
                // listener is set.
                TxUserControl.getInstance().setHintGroupNoReadMsg(txPublicChatAlterModel.getD().getDisturb_flg());
                if (listener != null) {
                    // The server's resulting flag is also passed as msg, so the listener can
                    // update its switch without reading the model.
                    listener.requestSuccess(FamilyMessageOpen, txPublicChatAlterModel.getD().getDisturb_flg(), txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyMessageOpen, code, message, null);
                }
            }
        });
    }

    /**
     *  可否游客加入
     */
    public void setFamilyTouristJoin(String familyId, String isOpen) {
        if (listener != null) {
            listener.requesting();
        }

        // isOpen is sent as family_tourists_flg exactly as given; this method does not turn it
        // into "Y" or "N".
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/setFamilyTouristsJoin"))
                .params("family_id", familyId)
                .params("family_tourists_flg", isOpen);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyTouristJoin, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyTouristJoin, code, message, null);
                }
            }
        });
    }

    /**
     * 游客发言等级
     */
    public void setFamilyTouristMsg(String familyId, String speak_level) {
        if (listener != null) {
            listener.requesting();
        }

        // Sets the speaking level for tourists; speak_level is sent unchanged.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/setTouristsSpeakLevel"))
                .params("family_id", familyId)
                .params("speak_level", speak_level);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    // Echoes the requested level in the message slot so the listener can show it
                    // without reading the response.
                    listener.requestSuccess(FamilyTouristMsg, speak_level, txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyTouristMsg, code, message, null);
                }
            }
        });
    }

    /**
     * 设置加入方式和条件
     */
    public void setFamilyJoinAbout(String familyJoinCategory, String familyGroupCondition) {
        if (listener != null) {
            listener.requesting();
        }

        // Sends the join method and condition with no family id; the older setFamilyJoinAndInvite
        // posts to a different endpoint with different parameters.
        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/setJoinNew"))
                .params("family_join_category", familyJoinCategory)
                .params("family_group_condition", familyGroupCondition);
        request.isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel txPublicChatAlterModel, String msg) {
                if (listener != null) {
                    listener.requestSuccess(FamilyJoinAbout, "", txPublicChatAlterModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyJoinAbout, code, message, null);
                }
            }
        });
    }

    /**
     * 家族群红包列表
     */
    public void getRedPacketList(String familyId) {
        if (listener != null) {
            listener.requesting();
        }

        // Uses an endpoint outside the /live/family path, under /live/Envelopes; the request names
        // the family by id.
        PostRequest<TxFamilyRedPacketModel> request = OkGo.<TxFamilyRedPacketModel>post(TxNetConstant.setHttpUrl("/live/Envelopes/familyToReceiveRedEnvelopes"))
                .params("family_id", familyId);
        request.isMultipart(true).execute(new JsonCallback<TxFamilyRedPacketModel>() {
            @Override
            public void onRequestSuccess(TxFamilyRedPacketModel txFamilyRedPacketModel, String msg) {
                if (listener != null) {
                    // The list arrives as a TxFamilyRedPacketModel tagged FamilyRedPacketList with
                    // an empty message.
                    listener.requestSuccess(FamilyRedPacketList, "", txFamilyRedPacketModel);
                }
            }

            @Override
            public void onRequestFailure(int code, String message) {
                if (listener != null) {
                    listener.requestFail(FamilyRedPacketList, code, message, null);
                }
            }
        });
    }
}
