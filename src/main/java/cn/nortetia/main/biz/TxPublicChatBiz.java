/*
 * Wraps the public chat server calls. Each public method posts one request through OkGo to a path
 * built by TxNetConstant.setHttpUrl and reports the outcome to the single RequestStateListener
 * given to setListener. Every callback tags its result with one of the string constants, so one
 * listener can serve all requests and tell them apart. Results arrive asynchronously, and a
 * response that comes back while no listener is set is dropped. Only the hall, history and alter
 * list methods call requesting() before sending.
 */
package cn.nortetia.main.biz;

import android.text.Editable;
import android.text.TextUtils;

import cn.nortetia.main.model.TxPublicMessageSendModel;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.RequestStateListener;
import com.calnotix.chatui.bean.enity.MessageInfo;
import com.seldarel.model.message.TxPublicChatAlterModel;
import com.seldarel.model.message.TxPublicChatHallModel;
import com.seldarel.model.message.TxPublicChatHistoryModel;
import com.seldarel.model.message.TxPublicChatTopMessageModel;
import com.seldarel.model.message.TxPublicChatUserListModel;
import com.seldarel.model.sign.TxSingleStringModel;

public class TxPublicChatBiz {
    /**
     * Request tags passed as the first argument of every requestSuccess and requestFail call; a
     * listener compares against these values to know which request answered.
     */
    public final String PublicChatTopMessage = "PublicChatTopMessage";
    public final String PublicChatTopMessageRank = "PublicChatTopMessageRank";
    public final String PublicChatSendMessage = "PublicChatSendMessage";
    public final String PublicChatUserList = "PublicChatUserList";
    public final String PublicChatHallList = "PublicChatHallList";
    public final String PublicChatHistory = "PublicChatHistory";
    public final String PublicChatAlterList = "PublicChatAlterList";

    private BaseActivity context;
    /**
     * Read when the callback runs, not when the request is sent, so replacing or clearing it while
     * a request is in flight changes who receives that response.
     */
    private RequestStateListener listener;

    public TxPublicChatBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(RequestStateListener listener) {
        this.listener = listener;
    }

    //获取头部信息
    public void getTopMessage(String roomId) {
        // Posts only the room id and hands the parsed top message model to the listener under
        // PublicChatTopMessage.
        OkGo.<TxPublicChatTopMessageModel>post(TxNetConstant.setHttpUrl("/live/Publicchat/index"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(new JsonCallback<TxPublicChatTopMessageModel>() {
                    @Override
                    public void onRequestSuccess(TxPublicChatTopMessageModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(PublicChatTopMessage, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(PublicChatTopMessage, errorCode, msg,null);
                        }
                    }
                });
    }

    //获取置顶价格
    public void getSendTopMessageRank(String roomId, Editable content) {
        // The content argument is never sent; it is attached to the response data with
        // setmEditable, so the listener gets back the editor content together with the price.
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/live/Publicchat/getTopIndex"))
                .params("room_id", roomId)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String msg) {
                        if (listener != null) {
                            // When the response carries a non-empty user_coin, the shared
                            // TxUserControl balance is updated before the listener is told. This
                            // sits inside the listener check, so with no listener the balance
                            // stays unchanged.
                            if (!TextUtils.isEmpty(model.getD().getUser_coin())) {
                                TxUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
                            }
                            model.getD().setmEditable(content);
                            listener.requestSuccess(PublicChatTopMessageRank, "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null) {
                            listener.requestFail(PublicChatTopMessageRank, errorCode, msg,null);
                        }
                    }
                });
    }

    //发送消息
    public void sendMessage(String roomId, String content,final boolean top, boolean isAlter, String userId, String alter_flg, final MessageInfo info) {
        // The form is built by hand because its fields depend on the message. chat_seq is added
        // only for a positive IM sequence number, so a message with sequence 0 is sent without it.
        TxHashMap map = new TxHashMap();
        if (info.getImMessage().getMsgSeq() > 0) {
            map.put("chat_seq", String.valueOf(info.getImMessage().getMsgSeq()));
        }
        map.put("room_id", roomId);
        map.put("content", content);
        // Booleans go over the wire as Y or N. isAlter fills alter_flg, while the alter_flg
        // argument is sent under the content_flg key.
        map.put("top_flg", top ? "Y" : "N");
        map.put("alter_flg", isAlter ? "Y" : "N");
        map.put("alter_user_id", userId);
        map.put("content_flg", alter_flg);
        // A null message type would throw NullPointerException here, because a Java switch on a
        // String calls hashCode. Types other than the two cases add no file fields.
        switch (info.getMessageType()) {
            case "public_voice":
                map.put("file_url", info.getFileUrl());
                // The duration is turned into text by appending an empty string, so a duration of
                // 12 is sent as "12".
                map.put("duration", info.getImMessage().getFile().getDuration() + "");
                break;
            case "public_img":
                // For images the content argument itself is sent as file_url, as well as under
                // content.
                map.put("file_url", content);
                break;
        }
        OkGo.<TxPublicMessageSendModel>post(TxNetConstant.setHttpUrl("/live/Publicchat/send"))
                .params(map)
                .isMultipart(true)
                .execute(new JsonCallback<TxPublicMessageSendModel>() {
                    @Override
                    public void onRequestSuccess(TxPublicMessageSendModel model, String msg) {
                        if (listener != null){
                            // The local MessageInfo is stored on the response data and the sent
                            // content is passed as the second argument, so the listener receives
                            // both the server reply and the message it belongs to.
                            model.getD().setInfo(info);
                            listener.requestSuccess(PublicChatSendMessage,content,model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            // Unlike the other failures in this class, this one passes the
                            // MessageInfo as the last argument, so the listener receives the
                            // message that failed.
                            listener.requestFail(PublicChatSendMessage,errorCode,msg,info);
                        }
                    }
                });
    }

    //公聊用户列表
    public void getPublicChatUserList(String roomId,int page,boolean type,boolean isAlter){
        // isAlter chooses between the AlterUserList and MemberList endpoints. type true asks for
        // male users and false for female, in pages of 20 selected by page.
        OkGo.<TxPublicChatUserListModel>post(TxNetConstant.setHttpUrl(isAlter ? "/live/Publicchat/AlterUserList" : "/live/Publicchat/MemberList"))
                .params("gender",type ? "male" : "female")
                .params("page",page)
                .params("pagesize",20)
                .isMultipart(true)
                .execute(new JsonCallback<TxPublicChatUserListModel>() {
                    @Override
                    public void onRequestSuccess(TxPublicChatUserListModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(PublicChatUserList,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(PublicChatUserList,errorCode,msg,null);
                        }
                    }
                });
    }

    /**
     * Posts with no parameters and no multipart flag. requesting() fires first, so the listener
     * hears of the request before its result.
     */
    public void getPublicChatHallList(){
        if (listener != null){
            listener.requesting();
        }
        OkGo.<TxPublicChatHallModel>post(TxNetConstant.setHttpUrl("/live/publicchat/RoomList"))
                .execute(new JsonCallback<TxPublicChatHallModel>() {
                    @Override
                    public void onRequestSuccess(TxPublicChatHallModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(PublicChatHallList,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(PublicChatHallList,errorCode,msg,null);
                        }
                    }
                });
    }

    /**
     * last_chat_id is sent as given, alongside a fixed page size of 30; requesting() is called
     * before the post.
     */
    public void getPublicChatHistory(final String room_id, final String last_chat_id) {
        if (listener != null){
            listener.requesting();
        }
        OkGo.<TxPublicChatHistoryModel>post(TxNetConstant.setHttpUrl("/live/Publicchat/history"))
                .params("room_id", room_id)
                .params("last_chat_id", last_chat_id)
                .params("pagesize", 30)
                .isMultipart(true)
                .execute(new JsonCallback<TxPublicChatHistoryModel>() {
                    @Override
                    public void onRequestSuccess(TxPublicChatHistoryModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(PublicChatHistory,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(PublicChatHistory,errorCode,msg,null);
                        }
                    }
                });
    }

    /**
     * Posts the room id to AlterList, after first calling requesting().
     */
    public void getPublicChatAlterList(final String rooom_id) {
        if (listener != null){
            listener.requesting();
        }
        OkGo.<TxPublicChatAlterModel>post(TxNetConstant.setHttpUrl("/live/Publicchat/AlterList"))
                .params("room_id", rooom_id)
                .isMultipart(true)
                .execute(new JsonCallback<TxPublicChatAlterModel>() {
                    @Override
                    public void onRequestSuccess(TxPublicChatAlterModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(PublicChatAlterList,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(PublicChatAlterList,errorCode,msg,null);
                        }
                    }
                });
    }
}
