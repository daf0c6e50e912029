/*
 * Declares the actions a chat screen's controller must handle. These cover sending several kinds
 * of message, greeting, resending, deleting and revoking messages, and loading the chat log. They
 * also cover family-group notices, invites and joins, red packets, airdrops, calls, following and
 * WeChat details. Of these, only the eight methods from onSendTextMsg to onSendDiceMsg return an
 * IMessage; every other action returns nothing. Most send methods take an isVip flag, and several
 * actions take an int position along with, or in place of, the message they concern.
 */
package com.calnotix.chatui;

import android.text.Editable;

import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.IMessage;
import com.seldarel.model.message.TxUnreadLastModel;

/*
 *
 *  IM 控制器
 * */
public interface ChatController {
    void onSendTopic();//话题
    void onAvatarClick(int userId);//点击头像
    void onInputChange();//变化文字颜色
    void onShowGiftDialog();//显示礼物和钻石龙门币

    /**
     * Overloaded with the String version below; the Editable version takes the input box's
     * contents directly.
     */
    IMessage onSendTextMsg(Editable editable, boolean isVip);//发送文字消息
    IMessage onSendTextMsg(String sayHiStr, boolean isVip);//发送打招呼消息
    IMessage onSendVoiceMsg(long duration,String path);//语音消息
    IMessage onSendImgMsg(String path, boolean isVip);//服务器图片消息
    IMessage onSendVideoMsg(String path,String cover, boolean isVip);//服务器视频消息
    IMessage onSendEmotionMsg(String msg, String url, boolean isVip);//发送动画消息
    IMessage onSendMoraMsg(boolean isVip);//猜拳
    IMessage onSendDiceMsg(boolean isVip);//掷骰子

    void onSayHi();//打招呼
    /**
     * Message-level actions here and below identify their target by position rather than by a
     * message object.
     */
    void resendMsg(int position);//重发消息

    /**
     * Receives the latest unread-message model; the interface puts no rule on when it is called.
     */
    void lastUnreadMsg(TxUnreadLastModel lastModel);
    void onAddSayHiMsg(String gender);//打招呼消息
    void loadChatLog(boolean isHideProgress);//加载聊天记录
    void sendRedpacket();//发送红包

    void sendFamilyNotice();//发送群公告
    void sendFamilyInvite();//发送群邀请
    void onNoticeClick(String text, int type, IMMessageImpl.ExtraBean extraBean);//公告、邀请点击事件
    void onFamilyJoinOrDetail(String extraId, boolean isJoin, int position);//加入的群的ID

    void JoinFamilyGroup(IMMessageImpl noticeMsg);//加入家族群

    void onFollowUser();//关注和取消关注
    void onCallUser(boolean isAnchor, boolean isVoice);//音视频通话

    void setFriendTop();//置顶好友聊天
    void onDeleteMsg(int position);//删除消息

    void onRevokeMsg(int position, String beRevokeTime);//撤回消息
    void cp();//复制消息
    void onAlter();//警告

    void EditWx();//绑定WX（保存成功）
    void showWx();//显示微信
    void showRedpacketDetail(IMMessageImpl redpacketMsg, int position);//显示红包详情

    void sendAnchorInvite(int userId, boolean isAnchor, boolean isVoice);//邀请主播
    void sendAirDrop();//投放空投

    void robAirDrop(IMMessageImpl airDopMsg, int position, boolean isJoin);//抢空投
    void onBannerClick(String title, String url);//Banner点击事件

    void onGiftReward(IMMessageImpl.UserBean userBean);//红包打赏
    void showCommunityDetail(String community_id);//展示社区话题

    void sendTopicAnswer(IMMessageImpl content, int counts, int groupType);//发送答案
    void openRedPacket(IMMessageImpl content, int position);//打开红包
}
