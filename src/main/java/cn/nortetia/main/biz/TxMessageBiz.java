package cn.nortetia.main.biz;

import cn.nortetia.main.event.TxInvisibleEvent;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.message.HnIntimateListModel;
import com.seldarel.model.message.TxFamilyHomingBroadcastModel;
import com.seldarel.model.message.TxFriendListModel;
import com.seldarel.model.message.TxMessageChatHistoryModel;
import com.seldarel.model.message.TxMessageChatSettingModel;
import com.seldarel.model.message.TxMessageListModel;
import com.seldarel.model.message.TxMessageQuickModel;
import com.seldarel.model.message.TxMessageSendModel;
import com.seldarel.model.message.TxMessageUserCardModel;
import com.seldarel.model.message.TxSystemMessageModel;
import com.seldarel.model.message.TxUnreadLastModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息相关请求：会话列表、聊天设置、聊天记录、好友列表等。结果交给监听者，用下面的标记区分请求；
 * 带 listener 参数的方法把结果交给该参数而不是 setListener 设的监听者。
 */
public class TxMessageBiz {
    private BaseActivity context;
    private BaseRequestStateListener listener;

    public final String MessageChatClearHistory = "MessageChatClearHistory";
    public final String MessageChatDeleteSingle = "MessageChatDeleteSingle";
    public final String MessageChatHistory = "MessageChatHistory";
    public final String MessageChatSayHi = "MessageChatSayHi";
    public final String MessageChatSetting = "MessageChatSetting";
    public final String MessageClearAllUnread = "MessageClearAllUnread";
    public final String MessageClearSingleUnread = "MessageClearSingleUnread";
    public final String MessageCpInvite = "MessageCpInvite";
    public final String MessageFriendList = "MessageFriendList";
    public final String MessageHeartUp = "MessageHeartUp";
    public final String MessageHomingBroadcast = "MessageHomingBroadcast";
    public final String MessageIntimateList = "MessageIntimateList";
    public final String MessageInvisibleList = "MessageInvisibleList";
    public final String MessageInviteCallOperation = "MessageInviteCallOperation";
    public final String MessageInviteCertifi = "MessageInviteCertifi";
    public final String MessageInviteFamily = "MessageInviteFamily";
    public final String MessageList = "MessageList";
    public final String MessageQuick = "MessageQuick";
    public final String MessageRemoveAll = "MessageRemoveAll";
    public final String MessageRevoke = "MessageRevoke";
    public final String MessageStealth = "MessageStealth";
    public final String MessageStrangerList = "MessageStrangerList";
    public final String MessageSystem = "MessageSystem";
    public final String MessageTop = "MessageTop";
    public final String MessageUnreadLast = "MessageUnreadLast";
    public final String MessageUserCard = "MessageUserCard";

    public TxMessageBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public void getMessageList(String cursor) {
        OkGo.<TxMessageListModel>post(TxNetConstant.setHttpUrl("/user/message/newList"))
                .params("cursor", cursor)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageListModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageListModel data, String msg) {
                        success(listener, MessageList, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageList, code, msg);
                    }
                });
    }

    public void getStrangerList(String cursor) {
        OkGo.<TxMessageListModel>post(TxNetConstant.setHttpUrl("/user/message/strangerMessage"))
                .params("cursor", cursor)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageListModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageListModel data, String msg) {
                        success(listener, MessageStrangerList, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageStrangerList, code, msg);
                    }
                });
    }

    public void getInvisibleList(String cursor) {
        OkGo.<TxMessageListModel>post(TxNetConstant.setHttpUrl("/user/message/stealthList"))
                .params("cursor", cursor)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageListModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageListModel data, String msg) {
                        success(listener, MessageInvisibleList, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageInvisibleList, code, msg);
                    }
                });
    }

    public void clearAllUnread() {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/deleteAllDialogUnread"))
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageClearAllUnread, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageClearAllUnread, code, msg);
                    }
                });
    }

    public void removeAllChat() {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/removeAllDialog"))
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageRemoveAll, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageRemoveAll, code, msg);
                    }
                });
    }

    public void getFamilyHomingBroadcast(int page) {
        OkGo.<TxFamilyHomingBroadcastModel>post(TxNetConstant.setHttpUrl("/live/family/hiringStationList"))
                .params("page", page)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxFamilyHomingBroadcastModel>() {
                    @Override
                    public void onRequestSuccess(TxFamilyHomingBroadcastModel data, String msg) {
                        success(listener, MessageHomingBroadcast, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageHomingBroadcast, code, msg);
                    }
                });
    }

    public void getChatSetting(String userId) {
        OkGo.<TxMessageChatSettingModel>post(TxNetConstant.setHttpUrl("/user/message/chatSettings"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageChatSettingModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageChatSettingModel data, String msg) {
                        success(listener, MessageChatSetting, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageChatSetting, code, msg);
                    }
                });
    }

    public void setStealth(final String userId, final String stealthFlg) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/setStealth"))
                .params("to_user_id", userId)
                .params("stealth_flg", stealthFlg)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        EventBus.getDefault().post(new TxInvisibleEvent(userId, stealthFlg));
                        success(listener, MessageStealth, stealthFlg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageStealth, code, msg);
                    }
                });
    }

    public void setTopMessage(String userId, final int position, boolean isList) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/Topping"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageTop, String.valueOf(position), data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageTop, code, msg);
                    }
                });
    }

    public void clearChatHistory(String userId) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/clearToUserDialog"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageChatClearHistory, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageChatClearHistory, code, msg);
                    }
                });
    }

    public void getSystemMsg(int page) {
        OkGo.<TxSystemMessageModel>post(TxNetConstant.setHttpUrl("/user/message/systemList"))
                .params("page", page)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxSystemMessageModel>() {
                    @Override
                    public void onRequestSuccess(TxSystemMessageModel data, String msg) {
                        success(listener, MessageSystem, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageSystem, code, msg);
                    }
                });
    }

    public void inviteFamily(String userId, final int position, final BaseRequestStateListener l) {
        if (l != null) {
            l.requesting();
        }
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/family/invite"))
                .params("user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(l, MessageInviteFamily, String.valueOf(position), data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(l, MessageInviteFamily, code, msg);
                    }
                });
    }

    public void getFriendList(int page, String type, boolean invite) {
        OkGo.<TxFriendListModel>post(TxNetConstant.setHttpUrl("/user/message/FriendsList"))
                .params("page", page)
                .params("pagesize", 20)
                .params("type", type)
                .params("invite", invite ? "Y" : "N")
                .isMultipart(true)
                .execute(new JsonCallback<TxFriendListModel>() {
                    @Override
                    public void onRequestSuccess(TxFriendListModel data, String msg) {
                        success(listener, MessageFriendList, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageFriendList, code, msg);
                    }
                });
    }

    public void heartUp(String userId, final int position, final BaseRequestStateListener l) {
        if (l != null) {
            l.requesting();
        }
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/sayHi"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(l, MessageHeartUp, String.valueOf(position), data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(l, MessageHeartUp, code, msg);
                    }
                });
    }

    public void getIntimateList(int page) {
        OkGo.<HnIntimateListModel>post(TxNetConstant.setHttpUrl("/user/message/intimacy"))
                .params("page", page)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<HnIntimateListModel>() {
                    @Override
                    public void onRequestSuccess(HnIntimateListModel data, String msg) {
                        success(listener, MessageIntimateList, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageIntimateList, code, msg);
                    }
                });
    }

    public void getLastUnreadMsg() {
        OkGo.<TxUnreadLastModel>post(TxNetConstant.setHttpUrl("/user/message/unreadLatestDialog"))
                .isMultipart(true)
                .execute(new JsonCallback<TxUnreadLastModel>() {
                    @Override
                    public void onRequestSuccess(TxUnreadLastModel data, String msg) {
                        success(listener, MessageUnreadLast, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageUnreadLast, code, msg);
                    }
                });
    }

    public void getChatMessageHistory(String userId, String lastMsgId, boolean loadMore) {
        OkGo.<TxMessageChatHistoryModel>post(TxNetConstant.setHttpUrl("/user/message/list"))
                .params("to_user_id", userId)
                .params("user_chat_id", loadMore ? lastMsgId : "0")
                .params("pagesize", 30)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageChatHistoryModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageChatHistoryModel data, String msg) {
                        success(listener, MessageChatHistory, msg, data.getD());
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageChatHistory, code, msg);
                    }
                });
    }

    public void inviteToCallOperation(final long msgSeq, final String status, String userId, final int position) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/inviteCallAccept"))
                .params("to_user_id", userId)
                .params("msg_seq", msgSeq)
                .params("status", status)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageInviteCallOperation, String.valueOf(position), status);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageInviteCallOperation, code, msg);
                    }
                });
    }

    public void deleteSingleMessage(final long msgSeq, final int position) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/delete"))
                .params("msg_seq", msgSeq)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageChatDeleteSingle, String.valueOf(position), msgSeq);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageChatDeleteSingle, code, msg);
                    }
                });
    }

    public void setRevokeMsg(String userId, long msgSeq, final BaseRequestStateListener l) {
        if (l != null) {
            l.requesting();
        }
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/withdraw"))
                .params("to_user_id", userId)
                .params("msg_seq", msgSeq)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(l, MessageRevoke, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(l, MessageRevoke, code, msg);
                    }
                });
    }

    public void sendTopicMessage(String userId) {
        OkGo.<TxMessageSendModel>post(TxNetConstant.setHttpUrl("/user/message/sendTopic"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageSendModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageSendModel data, String msg) {
                        success(listener, MessageChatSayHi, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageChatSayHi, code, msg);
                    }
                });
    }

    public void sendCpMessage(String userId) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/activity/duanwu/invite"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageCpInvite, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageCpInvite, code, msg);
                    }
                });
    }

    public void inviteToCertifi(String userId) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/inviteRealCertification"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageInviteCertifi, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageInviteCertifi, code, msg);
                    }
                });
    }

    public void readMessageNum(String userId, boolean isGroup) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/message/deleteDialogUnread"))
                .params("to_user_id", userId)
                .params("type", isGroup ? "group" : "private")
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel data, String msg) {
                        success(listener, MessageClearSingleUnread, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageClearSingleUnread, code, msg);
                    }
                });
    }

    public void getQuickMessage(String userId) {
        OkGo.<TxMessageQuickModel>post(TxNetConstant.setHttpUrl("/user/message/messageQuick"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageQuickModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageQuickModel data, String msg) {
                        success(listener, MessageQuick, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(listener, MessageQuick, code, msg);
                    }
                });
    }

    public void getUserMessageCard(String userId, final BaseRequestStateListener l) {
        if (l != null) {
            l.requesting();
        }
        OkGo.<TxMessageUserCardModel>post(TxNetConstant.setHttpUrl("/user/message/card"))
                .params("to_user_id", userId)
                .isMultipart(true)
                .execute(new JsonCallback<TxMessageUserCardModel>() {
                    @Override
                    public void onRequestSuccess(TxMessageUserCardModel data, String msg) {
                        success(l, MessageUserCard, msg, data);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        fail(l, MessageUserCard, code, msg);
                    }
                });
    }
    private static void success(BaseRequestStateListener l, String tag, String msg, Object data) {
        if (l != null) {
            l.requestSuccess(tag, msg, data);
        }
    }

    private static void fail(BaseRequestStateListener l, String tag, int code, String msg) {
        if (l != null) {
            l.requestFail(tag, code, msg);
        }
    }
}
