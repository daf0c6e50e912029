/*
 * Defines the string tags that classify chat messages: which side a message shows on, the chat
 * scope (group, private, public), the send status, the content kind, and nested sets for list
 * display, notice clicks and call events. Scoped tags are built as prefix + "_" + kind, so GROUP +
 * "_" + MESSAGE_TEXT gives "group_word". Every field is a compile-time constant, so callers get
 * the text inlined and can use it as a switch label; after changing a value, every class that uses
 * it must be recompiled.
 */
package com.calnotix.chatui.bean.enity;

public class MessageType {

  /**
   * Direction tags: IN is a message drawn on the left and OUT one drawn on the right, as the notes
   * say; they are separate from the chat scope.
   */
  public static final String IN = "in";  //左边消息
  public static final String OUT = "out"; //右边消息
   /**
    * GROUP is reused as the prefix of most group_* tags below, but the public_* tags write
    * "public" out instead of using PUBLIC, so they only agree while both spell the same text.
    */
   public static final String GROUP ="group"; //群聊标志
  public static final String P2P = "private"; //私聊标志
  public static final String PUBLIC = "public"; //公聊标志


  /**
   * Send-status values are independent of the MESSAGE_* kinds and of scope: a kind and a status
   * describe different things.
   */
  public static final String SENDING = "sending"; //正在发送中
  public static final String SENDFAIL = "sendFail"; //发送失败
  public static final String SENDSUCCESS = "sendSuccess"; //发送成功

  /*
  * 消息类型
  * */
  public static final String MESSAGE_TEXT = "word"; //文字
  public static final String MESSAGE_AUDIO = "voice"; //语音
  public static final String MESSAGE_IMAGE = "image"; //图片
  public static final String MESSAGE_VIDEO = "video"; //视频
  public static final String MESSAGE_WECHAT = "wechat"; //微信
  public static final String MESSAGE_NOTICE_CARD = "notice_card"; //小卡片
  public static final String MESSAGE_NOTICE = "notice";//系统通知
  public static final String MESSAGE_OFFICIAL_NOTICE = "official_notice"; //官方通知
  public static final String MESSAGE_EXTRA_OTHER = "extra_other";//扩展消息
  public static final String MESSAGE_MORA = "mora"; //猜拳
  public static final String MESSAGE_DICE = "dice"; //骰子
  public static final String MESSAGE_GIFT = "gift"; //礼物
  public static final String MESSAGE_BLIND_BOX_GIFT = "blind_box";
  public static final String MESSAGE_FAMILY_INVITE = "family_invite"; //家族邀请
  public static final String MESSAGE_EXPRESSION = "expression"; //动作表情
  public static final String MESSAGE_SAYHI = "say_hi"; //打招呼
  public static final String MESSAGE_SAYHI_PACKET = "say_hi_packet"; //打招呼聊天红包
  public static final String MESSAGE_SAYHI_PACKET_HIDDEN = "hidden_say_hi_packet";//隐藏红包聊天的红包
  public static final String MESSAGE_SAYHI_PACKET_GIFT = "accost_gift";
  public static final String MESSAGE_REAL_CERTIFI_INVITE = "invite_real_certification"; //邀请真人认证
  public static final String MESSAGE_REAL_CERTIFI_SHOW = "show_real_certification";  //显示真人认证信息
  public static final String MESSAGE_REAL_CERTIFI = "real_certification";
  public static final String MESSAGE_SHOW_USER_MESSAGE = "files";  //显示用户信息
  public static final String MESSAGE_SEND_TOPIC = "send_topic"; //发送话题
  public static final String MESSAGE_REPLY_TOPIC = "reply_topic"; //话题回复
  public static final String MESSAGE_CALL_VOICE = "voice_chat"; //语音通话
  public static final String MESSAGE_CALL_VIDEO = "video_chat"; //视频通话
  public static final String MESSAGE_CALL_INVITE = "call_invite"; //通话邀请
  public static final String MESSAGE_CHAT_FAMILY_INVITE = "chat_family_invite"; //群聊家族邀请
  public static final String MESSAGE_RECENT_SHORT_POSTS = "recent_short_posts";//近期动态
  public static final String MESSAGE_CLOSE_FRIENDS = "message_close_friends";//亲密好友

  /**
   * Changing a base constant changes every tag built from it, e.g. GROUP + "_" + MESSAGE_AUDIO
   * gives "group_voice".
   */
  public static final String GROUP_CHAT_WORD = GROUP+"_"+ MESSAGE_TEXT; //群聊文字
  public static final String GROUP_CHAT_VOICE = GROUP+"_"+ MESSAGE_AUDIO; //群聊语音
  /**
   * The image tags use the literal "img", not MESSAGE_IMAGE, so they read "group_img" and
   * "public_img"; building the name from MESSAGE_IMAGE would give "group_image" and never match.
   */
  public static final String GROUP_CHAT_IMAGE = GROUP+"_"+"img"; //群聊图片
  public static final String PUBLIC_CHAT_WORD = "public"+"_"+ MESSAGE_TEXT; //公聊文字
  public static final String PUBLIC_CHAT_VOICE = "public"+"_"+ MESSAGE_AUDIO;//公聊语音
  public static final String PUBLIC_CHAT_IMAGE = "public"+"_"+"img";//公聊图片

  public static final String PUBLIC_CHAT_GIFT = "public"+"_"+ MESSAGE_GIFT; //公聊礼物
  public static final String GROUP_CHAT_GIFT = GROUP+"_"+ MESSAGE_GIFT; //群礼物

  //聊红包
  public static final String PUBLIC_CHAT_REDPACKET = "public" + "_" + "red_packet";
  /**
   * Red-packet tags come in two families, "_red_packet" and "_send_packet", each for both group
   * and public scope, with the suffixes written as literals.
   */
  public static final String GROUP_CHAT_REDPACKET = GROUP + "_" + "red_packet";
  public static final String PUBLIC_CHAT_REDPACKET_SEND =
      "public" + "_" + "send_packet";//发公聊聊红包
  public static final String GROUP_CHAT_REDPACKET_SEND = GROUP + "_" + "send_packet";
  //全员广播
  public static final String GROUP_CHAT_AFFICHE = GROUP + "_" + "affiche";
  public static final String GROUP_AIR_DROP = GROUP + "_" + "air_drop";

  /**
   * Type_Air_Drop and Type_family_notice have the same text as GROUP_AIR_DROP and
   * GROUP_CHAT_AFFICHE but are separate literals, so a change to GROUP does not carry over to
   * them.
   */
  public static class MessageListShowType {
    public static final String Type_Gift = "gift";
    public static final String Type_RedEnvelope = "red_envelope";
    public static final String Type_Alter = "alter";
    public static final String Type_Air_Drop = "group_air_drop";
    public static final String Type_family_notice = "group_affiche";
  }

  /**
   * The interface only holds constants; its fields are implicitly public static final.
   */
  public interface NoticeClickType {
    String Click_Type_Task = "task";
    String Click_Type_Recharge = "recharge";
    String Click_Type_Send_Gift = "send_gift";
    String Click_Type_Gift_Wall = "gift_wall";
    String Click_Type_Call_Voice = "call_voice";
    String Click_Type_Call_Video = "call_video";
    String Click_Type_Private_Set = "private_set";
    String Family_To_RedEnvelope="to_red_envelope";
    String Family_Notice_FamilyCard="family_card";
    String Family_Notice_PersonalHome="personal_home";
    String Family_Notice_Welcome="welcome";
  }

  /*
   * 私聊支持的消息
   * */
  public static boolean isPrivateChatNomalMessage(String type){
    return true;

  }

  public static final String RECOMMEND_SAY_HI_PACKET = "recommend_say_hi_packet"; //为你推荐红包

  /**
   * These two tags write "group" out instead of using GROUP; "group_expression" stays equal to
   * GROUP + "_" + MESSAGE_EXPRESSION only while GROUP is "group".
   */
  public static final String GROUP_CHAT_EXPRESSION = "group"+"_"+ MESSAGE_EXPRESSION; //群聊动作表情
  public static final String GROUP_CHAT_NOTICE = "group"+"_"+ MESSAGE_NOTICE; //群系统消息
  public static final String GROUP_CHAT_MORA = GROUP+"_"+ MESSAGE_MORA; //群猜拳
  public static final String GROUP_CHAT_DICE = GROUP+"_"+ MESSAGE_DICE; //群骰子
  public static final String GROUP_CHAT_BLIND_BOX_GIFT = GROUP+"_"+ MESSAGE_BLIND_BOX_GIFT;//盲盒

  /**
   * Each call tag starts with the text of MESSAGE_CALL_VOICE or MESSAGE_CALL_VIDEO plus an event
   * suffix, e.g. "voice_chat" + "_refuse", but they are literals and do not follow changes to
   * those constants.
   */
  public interface CallType{
    String Call_Voice_CallIn = "voice_chat_call_in";
    String Call_Voice_HangUp = "voice_chat_hang_up";
    String Call_Voice_Refuse = "voice_chat_refuse";
    String Call_Voice_Offline = "voice_chat_off_line";
    String Call_Voice_Answer_HangUp = "voice_chat_answer_hang_up";
    String Call_Voice_Automatic_HangUp = "voice_chat_automatic_hang_up";
    String Call_Video_CallIn = "video_chat_call_in";
    String Call_Video_HangUp = "video_chat_hang_up";
    String Call_Video_Refuse = "video_chat_refuse";
    String Call_Video_Offline = "video_chat_off_line";
    String Call_Video_Answer_HangUp = "video_chat_answer_hang_up";
    String Call_Video_Automatic_HangUp = "video_chat_automatic_hang_up";
  }
  public static final String GROUP_CHAT_WELCOME = GROUP+"_"+"welcome"; //欢迎消息

  /**
   * "group_get_air_drop" is a separate tag from GROUP_AIR_DROP ("group_air_drop").
   */
  public static final String GROUP_GET_AIR_DROP = GROUP + "_" +"get_air_drop"; //领空投红包

  public static final String FAMILY_JOIN_SPECIAL = "family_join_special"; //家族专属加入红包消息
}
