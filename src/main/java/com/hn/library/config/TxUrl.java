/*
 * Keeps the app's server request paths and its web agreement-page addresses as public static
 * String constants on one class. Most values are slash-led relative paths, grouped by their first
 * segment, such as /account, /app, /user, /live and /activity. Seven are absolute addresses: each
 * appends an agreement-site fragment to getWebHttpUrl(), which is inherited from TxNetConstant.
 * The literal paths are compile-time constants, while the concatenated addresses are computed
 * once, when the class is initialized. Nothing here changes after that, so no call order is needed
 * beyond Java's own class initialization.
 */
package com.hn.library.config;

/**
 * Extending TxNetConstant lets the field initializers call getWebHttpUrl() unqualified, so that
 * method must be static. Java initializes TxNetConstant before this class, so its state is ready
 * when those addresses are built. javac inlines the literal-valued fields into every class that
 * reads them, so changing such a path only reaches classes recompiled against it. The
 * getWebHttpUrl()-based fields are read at run time instead. The class declares no constructor or
 * methods and exposes only static fields.
 */
public class TxUrl extends TxNetConstant {

    //app服务版本v1
    public final static String APP_SERVICE_V1 = "/v1";

    //登录
    public static final String LOGIN = "/account/login/index";
    //注册
    public static final String REGISTER = "/account/register/index";

    //服务协议Url
    public static final String REGISTER_AGREEMENT =  getWebHttpUrl()+"/site/agreement/#/userAgree/shuimi";
    //隐私协议Url
    public static final String PRIVACY_AGREEMENT =  getWebHttpUrl()+"/site/agreement/#/privacy/shuimi";
    //充值规则Url
    public static final String RECHARGE_RULE = getWebHttpUrl()+"/site/agreement/#/recharge/shuimi";

    //个人中心
    public static final String PROFILE = "/user/profile/index";
    //获取注册验证码
    public static final String VERIFY_CODE_REGISTER = "/account/verifycode/register";
    //更换登陆手机验证码
    public static final String ACCOUNT_VERIFYCODE_CHANGEPHONE = "/account/verifycode/changePhone";
    //提现登陆验证码
    public static final String ACCOUNT_VERIFYCODE_WITHDRAW = "/account/verifycode/withdraw";
    //绑定手机验证码
    public static final String ACCOUNT_VERIFYCODE_BINDPHONE = "/account/verifycode/bindPhone";


    //开屏、首页banner、启动页效果展示url
    public static final String APP_BASE_BANNER = "/app/basic/carousel";
    //启动浏览日志接口 (开启启动页广告调用)
    public static final String APP_BASIC_JOURNALREPORT = "/app/basic/journalReport";
    //启动广告接口
    public static final String APP_BASIC_STARTAD = "/app/basic/startAd";
    //获取设备token
    public static final String APP_BASIC_GETDEVICETOKEN = "/app/basic/getDeviceToken";
    //获取上传临时凭证
    public static final String APP_BASIC_UPLOAD_TOKEN = "/app/basic/getbaishanyuntempkey";

    //当前弹框
    public static final String POPUP_LIST = "/app/basic/popupList";

    //获取微信支付信息
    public static final String USER_RECHAEGE_WX = "/user/recharge/wx";
    //获取支付宝支付信息
    public static final String USER_RECHAEGE_ZFB = "/user/recharge/zfb";

    //VIP微信支付
    public static final String LIVE_MEMBER_WX = "/live/member/wx";
    //VIP支付宝支付
    public static final String LIVE_MEMBER_ZFB = "/live/member/zfb";

    //回复全部消息
    public static final String LIVE_FAMILY_IGNOREALL = "/live/family/ignoreAll";
    //优化消息页面，获取未读消息列表
    public static final String USER_MESSAGE_NEWLIST = "/user/message/newList";
    //VIP页面
    public static final String LIVE_MEMBER_INDEX = "/live/member/index2";
    //VIP购买套餐
    public static final String LIVE_MEMBER_MEMBERCOMBO = "/live/member/memberCombo";
    //道具详情接口 info
    public static final String LIVE_ORNAMENT_INDEX = "/live/ornament/index";
    //道具购买
    public static final String LIVE_ORNAMENT_BUY = "/live/ornament/buy";
    //道具列表
    public static final String LIVE_ORNAMENT_LIST = "/live/ornament/list";
    //个人道具列表
    public static final String LIVE_ORNAMENT_OWNLIST = "/live/ornament/ownList";
    //道具佩戴
    public static final String LIVE_ORNAMENT_SET = "/live/ornament/set";
    //道具取消
    public static final String LIVE_ORNAMENT_CANCEL = "/live/ornament/cancel";
    //用户资料编辑
    public static final String USER_PROFILE_UPDATE = "/user/profile/update";
    //用户资料直接使用
    public static final String USER_PROFILE_EDITINFONEW = "/user/profile/editInfoNew";

    //入会赠送
    public static final String LIVE_MEMBER_LOOKME = "/live/member/lookMe";
    //随记颜色列表
    public static final String USER_USER_GLAMOURLIST = "/user/user/GlamourList";
    //签到接口
    public static final String LIVE_FAMILY_SIGNIN = "/live/family/signIn";
    //签到下线接口
    public static final String LIVE_FAMILY_SIGNOUT = "/live/family/signOut";
    //查看是否是VIP
    public static final String LIVE_MEMBER_HAS_SIGN = "/user/profile/signVipAuthority";
    //VIP签到奖励信息
    public static final String LIVE_MEMBER_SIGN_INFO = "/user/profile/signVipInfo";
    //VIP签到领取
    public static final String LIVE_MEMBER_SIGN_CLAIM = "/user/profile/singVipClaimReward";
    //礼包赠送专属礼物列表
    public static final String LIVE_FAMILY_GIVINGGIFT = "/live/family/GivingGift";

    //用户抽奖卷列表
    public static final String LIVE_TURNTABLE_USAGERECORD = "/live/turntable/usageRecord";
    //背包列表
    public static final String LIVE_GIFT_IKNAPSACK_NDEX = "/live/knapsack/index";
    //抽奖券购买
    public static final String LIVE_TURNTABLE_BUYCOUPON = "/live/turntable/buyCoupon";
    //玩法列表
    public static final String LIVE_TURNTABLE_INDEX = "/live/turntable/index";
    //豪华玩法列表
    public static final String LIVE_TURNTABLE_INDEXLUXURY = "/live/turntable/indexLuxury";
    //豪华转盘券购买
    public static final String LIVE_TURNTABLE_BUYLUXURYCOUPON = "/live/turntable/buyLuxuryCoupon";
    //旧转盘抽奖接口
    public static final String LIVE_TURNTABLE_TURNTABLE = "/live/turntable/turntable";
    //转盘游戏开始
    public static final String LIVE_TURNTABLE_TURNTABLE_NEW = "/live/turntable/turntableNew";
    //转盘游戏下注  开启
    public static final String LIVE_TURNTABLE_START = "/live/turntable/start";
    /**
     * This path is separate from LIVE_TURNTABLE_START just above, and nothing here maps one onto
     * the other. Which of the two constants is referenced decides which server route the start
     * request reaches.
     */
    public static final String LIVE_TURNTABLE_START_NEW = "/live/turntable/startNew";
    //转盘游戏开始开奖
    public static final String LIVE_TURNTABLE_OPEN = "/live/turntable/open";
    //转盘游戏广播
    public static final String LIVE_TURNTABLE_TURNTABLEBROADCAST = "/live/turntable/turntableBroadcast";
    //转盘幸运榜
    public static final String LIVE_TURNTABLE_TURNTABLELUCKLIST = "/live/turntable/turntableLuckList";
    //背包中玩法等级
    public static final String LIVE_GIFT_RECEIVEDETAILS = "/live/gift/receiveDetails";
    //房间模块获取表情配置信息
    public static final String LIVE_ROOM_GETEXPRESSION = "/user/profile/getExpression";
    //房间模块获取表情配置图
    public static final String LIVE_ROOM_GETEXPRESSIONCATEGORY = "/user/profile/getExpressionCategory";
    //提交充值申请信息
    public static final String USER_ACTIVITY_WX = "/user/activity/wx";
    //提交充值申请信息
    public static final String USER_ACTIVITY_ZFB = "/user/activity/zfb";
    //提交充值审核活动
    public static final String USER_ACTIVITY_OPEN = "/user/activity/activityOpen";
    //新提交充值审核活动
    public static final String USER_ACTIVITY_OPEN_NEW = "/user/Activity/activityCarousel";
    //活动倒计时
    public static final String USER_ACTIVITY_COUNTDOWN = "/user/Activity/countdown";
    //在线时长活动开始
    public static final String USER_ACTIVITY_ONLINETIMESTART = "/user/Activity/onlineTimeStat";
    //在线礼物领取
    public static final String USER_ACTIVITY_ONLINETIMEACTIVITYRECEIVECOIN = "/user/Activity/OnlineTimeActivityReceiveCoin";
    //清除未读消息
    public static final String USER_AUTOQUESTION_CLEARUNREAD = "/user/Autoquestion/cleanUnread";
    //签到
    public static final String USER_PROFILE_SIGNININFO = "/user/profile/signInInfo";
    //新签到
    public static final String  USER_PROFILE_SIGNNEWININFO = "/user/profile/signNewInInfo";

    //魅力等级信息
    public static final String USER_PROFILE_NEWCHARMLEVEL = "/user/profile/newCharmLevel";
    //富豪等级信息
    public static final String USER_PROFILE_NEWRICHLEVEL = "/user/profile/newRichLevel";
    //连线查询
    public static final String USER_CALL_CALLLISTANSWER = "/user/call/callListAnswer";
    //用户注册自动赠送金币弹窗
    public static final String USER_PROFILE_USERREGISTERPOP = "/user/profile/RegisterAutomaticGiveCoin";
    //首充奖励信息
    public static final String USER_ACTIVITY_FIRSTCHARGE = "/user/activity/firstCharge";

    //热恋见面
    public static final String USER_GET_ACTIVITY_STATUS = "/activity/duanwu/getStatus";
    //热恋邀请
    public static final String CP_INVITE = "/activity/duanwu/invite";

    //魅力消息页左侧空隙
    public static final String USER_UNREAD_LIST = "/user/message/unreadList";
    //最近一条未读会话
    public static final String USER_UNREAD_LAST = "/user/message/unreadLatestDialog";
    //魅力消息页左侧支持滑动删除
    public static final String USER_MESSAGE_LIST = "/user/message/list";
    //魅力约聊点击信封获取自己信息列表
    public static final String USER_MESSAGE_SAYHILIST = "/user/message/sayHiList";
    //魅力约聊点击信封获取自己信息列表
    public static final String USER_MESSAGE_SAYHIPACKET = "/user/message/sayHiPacket";
    //推荐约聊信封
    public static final String USER_MESSAGE_RECOMMENDSAYHIPACKET = "/user/message/recommendSayHiPacket";

    /**
     * Shares the /user/recharge prefix with the two payment-info paths declared earlier, while the
     * VIP purchase paths sit under /live/member instead.
     */
    public static final String USER_RECHAEGE_INDEX = "/user/recharge/index";//信息展示
    /**
     * The value repeats the segment exchange, as /user/exchange/exchange. It is a different route
     * from USER_EXCHANGE_INDEX and the other /user/exchange constants further down.
     */
    public static final String USER_EXCHANGE = "/user/exchange/exchange";
    /**
     * Like almost every constant here, this is a bare path with no scheme or host, unlike the
     * agreement addresses built from getWebHttpUrl().
     */
    public static final String USER_APP_CONFIG = "/app/basic/config";//远程配置
    public static final String USER_MESSAGE_SENDTOPIC = "/user/message/sendTopic";//发起话题
    /**
     * removeDialog targets one conversation, while the next constant, removeAllDialog, targets all
     * of them. The two values differ only by the word All, so picking the wrong constant still
     * yields a well-formed path.
     */
    public static final String USER_MESSAGE_REMOVEDIALOG = "/user/message/removeDialog";//清除单个会话
    public static final String USER_MESSAGE_REMOVEALL = "/user/message/removeAllDialog";//清除所有会话
    /**
     * The name mentions family, yet the value lies under /user/message, next to the dialog-removal
     * paths.
     */
    public static final String USER_MESSAGE_REMOVERECENTSEENFAMILY = "/user/message/removeRecentSeenFamily";
    /**
     * Same last segment as USER_INTIMACY_DETAIL, but this one sits under /user/message while that
     * one sits under /user/activity, so the two are separate routes.
     */
    public static final String USER_MESSAGE_INTIMACY = "/user/message/intimacy";//亲密度
    public static final String USER_INTIMACY_DETAIL = "/user/activity/intimacy";//亲密度详情
    public static final String USER_MESSAGE_INVITECALL = "/user/message/inviteCall";//弹出邀请弹窗接口
    public static final String USER_MESSAGE_INVITECALLACCEPT = "/user/message/inviteCallAccept";//答应邀请
    //置顶列表
    public static final String USER_MESSAGE_TOPPING = "/user/message/Topping";
    public static final String USER_MESSAGE_CHATSETTING = "/user/message/chatSettings";//聊天设置
    public static final String USER_MESSAGE_MESSAGEQUICK = "/user/message/messageQuick";//快捷消息
    public static final String USER_MESSAGE_PRIVATECHATINFO = "/user/message/privateChatInfo";//消息页右上角用户身加载信息接口（新增）
    public static final String USER_MESSAGE_SENDOPTIONS = "/user/message/sendOptions";//打招呼问候语列表
    public static final String USER_MESSAGE_FOLLOWUSER = "/user/message/FollowUser";//关注用户
    /**
     * Ends in withdraw, like the /account/verifycode/withdraw code path declared earlier, but
     * lives under /user/message, so the two constants are not interchangeable.
     */
    public static final String USER_MESSAGE_WITHDRAW = "/user/message/withdraw";//撤回消息
    /**
     * The name says SAYHILIST, but the final segment is addUserSayHi. The value, not the constant
     * name, is what gets requested; the same goes for delUserSayHi on the next line.
     */
    public static final String USER_MESSAGE_ADDSAYHILIST = "/user/message/addUserSayHi";//添加会话列表信息
    public static final String USER_MESSAGE_DELETESAYHILIST = "/user/message/delUserSayHi";//删除会话列表信息
    public static final String USER_MESSAGE_CARD = "/user/message/card";//发送名片
    public static final String USER_MESSAGE_GIFTSEND = "/user/message/giftSend";//赠送礼物
    public static final String USER_MESSAGE_SYSTEMLIST = "/user/message/systemList";//系统消息
    public static final String USER_MESSAGE_INTIMACYPOPUP = "/user/message/intimacyPopup";//升级亲密度弹窗
    /**
     * These three final segments start with a capital letter (FriendsList, FriendsFansList,
     * FriendsFollowList), unlike most /user/message paths. Each constant holds its casing exactly
     * as written, and nothing in this class normalizes it.
     */
    public static final String USER_MESSAGE_FRIENDLIST = "/user/message/FriendsList";//魅力好友列表
    public static final String USER_MESSAGE_FRIENDFANSLIST = "/user/message/FriendsFansList";//魅力粉丝列表
    public static final String USER_MESSAGE_FRIENDFOLLOWLIST = "/user/message/FriendsFollowList";//魅力底部关注列表
    public static final String USER_MESSAGE_INDEX = "/user/message/index";//魅力私信列表
    /**
     * These two names use mixed case rather than the upper-case style of the rest, so a search for
     * their uses must match that exact spelling.
     */
    public static final String User_Message_StrangerFlg = "/user/message/strangerFlg";
    public static final String User_Message_StrangerMessage = "/user/message/strangerMessage";
    /**
     * The USER_USER_ prefix on this run of names does not mean /user/user. Every value from here
     * through USER_USER_MESSAGE_SYSTEM lies under /user/message.
     */
    public static final String USER_USER_MESSAGE_CHATLIST = "/user/message/chatList";
    public static final String USER_USER_MESSAGE_CLEARTOUSERDIALOG = "/user/message/clearToUserDialog";
    public static final String USER_USER_MESSAGE_DELETE = "/user/message/delete";
    /**
     * deleteAllDialogUnread and the next line's deleteDialogUnread differ only by the word All.
     */
    public static final String USER_USER_MESSAGE_DELETEALLUNREAD = "/user/message/deleteAllDialogUnread";
    public static final String USER_USER_MESSAGE_DELETE_DIALOGUNREAD = "/user/message/deleteDialogUnread";
    public static final String USER_USER_MESSAGE_INVITEREALCERTIFIICATION = "/user/message/inviteRealCertification";
    public static final String USER_USER_MESSAGE_SAYHI = "/user/message/sayHi";
    public static final String USER_USER_MESSAGE_SYSTEM = "/user/message/system";
    /**
     * The /user/call group starts here and runs to USER_CALL_CLOSEVIDEOPOPUP. The call-matching
     * and call-start paths further down mostly live under /user/user instead.
     */
    public static final String USER_CALL_GETCALLSCORELABEL = "/user/call/getCallScoreLabel";//评分标签接口
    public static final String USER_CALL_CALLSCORE = "/user/call/callScore";//评论接口
    /**
     * callList shares its prefix with USER_CALL_CALLLISTANSWER declared earlier, which ends in
     * callListAnswer. The two are distinct routes.
     */
    public static final String USER_CALL_CALLLIST = "/user/call/callList";//用户连麦记录接口
    public static final String USER_CALL_DELETEUSERCALL = "/user/call/deleteUserCall";//删除用户连麦记录
    public static final String USER_CALL_GETUSERINTIMACY = "/user/call/getUserIntimacy";//语音视频闲时随机张西北获取对方信息接口调用获取亲密度
    /**
     * The video and voice invite paths here, and the plain videoCall and voiceCall paths below
     * them, are four distinct /user/call routes.
     */
    public static final String USER_CALL_VIDEOINVITECALL = "/user/call/videoInviteCall";//`邀请视频通话弹框
    public static final String USER_CALL_VOICEINVITECALL = "/user/call/voiceInviteCall";//邀请语聊弹框
    public static final String USER_CALL_VIDEOCALL = "/user/call/videoCall";//视频通话
    public static final String USER_CALL_VOICECALL = "/user/call/voiceCall";//首页语聊通话
    public static final String USER_CALL_CHECKVIDEO = "/user/call/checkVideo";//查看视频接口
    public static final String USER_CALL_CLOSEVIDEOPOPUP = "/user/call/closeVideoPopup";//关闭视频权限抽屉
    /**
     * Sits under /account together with LOGIN and REGISTER. It is the only /account constant whose
     * second segment is logout.
     */
    public static final String ACCOUNT_LOGOUT_INDEX = "/account/logout/index";//退出登录
    /**
     * The segment Verifycode is capitalized here, while the other /account/verifycode constants
     * use lower case. The value keeps that casing as written.
     */
    public static final String ACCOUNT_VERIFYCODE_WRITTENOFF = "/account/Verifycode/writtenOff";
    /**
     * The /user/task group, from index through userNewTask, is separate from
     * USER_TASK_MALEHOMEPAGEREDENVELOPE further down. That name starts with USER_TASK, but its
     * value lies under /user/profile.
     */
    public static final String USER_TASK_INDEX = "/user/task/index";//任务列表
    public static final String USER_TASK_NEWTASK = "/user/task/newTask";//新人任务列表
    public static final String USER_TASK_GETNEWREWARD = "/user/task/getNewReward";//领取主页提问红包奖励
    public static final String USER_TASK_SIGNINADD = "/user/task/signinAdd";
    public static final String USER_TASK_USERINFOTASK = "/user/task/userInfoTask";
    public static final String USER_TASK_USERNEWTASK = "/user/task/userNewTask";
    /**
     * From here the /user/profile constants run unbroken through USER_PROFILE_VOICEWORD.
     * USER_PROFILE_DEFINEWRITTENOFF and a few others appear again near the end of the class.
     */
    public static final String USER_PROFILE_SELECT = "/user/profile/select";//首页筛选用户
    public static final String USER_PROFILE_RECOMMENDUSER = "/user/profile/recommendUser";//打开头像获取用户信息接口
    public static final String USER_PROFILE_USERBLACK = "/user/profile/userBlack";//黑名单列表
    public static final String USER_PROFILE_SETBLACK = "/user/profile/setBlack";//拉黑
    public static final String USER_PROFILE_REMOVEUSERBLACK = "/user/profile/removeUserBlack";//取消黑名单
    public static final String USER_PROFILE_MEMBERGIFTBAG = "/user/profile/memberGiftBag";//礼包赠送配置数量加载
    public static final String USER_PROFILE_OPENMEMBERGIFTGAG = "/user/profile/openMemberGiftGag"; //开启礼包赠送接口
    public static final String USER_PROFILE_RULEHREF = "/user/profile/ruleHref";//规则
    /**
     * The name ends in SETSTEALTHACTION, but the value's final segment is just setStealth.
     * USER_INVISIBLE_LIST further down points at the related stealthList path under /user/message.
     */
    public static final String USER_PROFILE_SETSTEALTHACTION = "/user/profile/setStealth";//隐身
    public static final String USER_PROFILE_USEINSURANCECARD = "/user/profile/useInsuranceCard";//送保险卡
    public static final String USER_PROFILE_CERTIFICATION = "/user/profile/certification";//实名认证
    /**
     * userListCustomSay, userAddCustomSay, userDelCustomSay and userEditCustomSay form a
     * list/add/delete/edit set. Only their verb segment differs.
     */
    public static final String USER_PROFILE_USERLISTCUSTOMSAY = "/user/profile/userListCustomSay";//我的语音
    public static final String USER_PROFILE_USERADDCUSTOMSAY = "/user/profile/userAddCustomSay";//新增我的语音
    public static final String USER_PROFILE_USERDELCUSTOMSAY = "/user/profile/userDelCustomSay";//删除我的语音
    public static final String USER_PROFILE_USEREDITCUSTOMSAY = "/user/profile/userEditCustomSay";//修改我的语音
    public static final String USER_PROFILE_ADDCERTIFICATION = "/user/profile/addCertification";//修改认证项目
    /**
     * The photo-wall constants share the stem UserPhotoWall and differ by verb: add, del, like and
     * updateSort.
     */
    public static final String USER_PROFILE_ADDUSERPHOTOWALL = "/user/profile/addUserPhotoWall";//添加形象照
    public static final String USER_PROFILE_USERVOICEPROMPTMESSAGE = "/user/profile/userVoicePromptMessage";//修改语音欢迎词
    public static final String USER_PROFILE_DELUSERPHOTOWALL = "/user/profile/delUserPhotoWall";//删除形象照
    public static final String USER_PROFILE_LIKEUSERPHOTOWALL = "/user/profile/likeUserPhotoWall";//形象照点赞
    public static final String USER_PROFILE_UPDATESORTUSERPHOTOWALL = "/user/profile/updateSortUserPhotoWall";//形象照排序
    public static final String USER_PROFILE_SETUSERPRIVACY = "/user/profile/setUserPrivacy";//设置隐私属性
    public static final String USER_PROFILE_SETANSWER = "/user/profile/setAnswer";//设置语音问题
    public static final String USER_PROFILE_COINLOG = "/user/profile/coinLog";
    public static final String USER_PROFILE_INVITEEARNINGS = "/user/profile/inviteEarnings";//累计收益页面
    public static final String USER_PROFILE_INVITEPROFITLIST = "/user/profile/inviteProfitList";//累计收益列表
    public static final String USER_PROFILE_SHARE_SUCCESS = "/user/profile/shareSuccess";//分享成功
    /**
     * Two heartbeat paths exist, this one under /user/profile and CALL_USER_USER_PAGEHEARTBEAT
     * under /user/call. They share the final segment pageHeartBeat but are separate routes.
     */
    public static final String USER_PROFILE_PAGEHEARTBEAT = "/user/profile/pageHeartBeat";//启动页访问跳转心跳包接口
    public static final String CALL_USER_USER_PAGEHEARTBEAT = "/user/call/pageHeartBeat";//启动页访问跳转心跳包接口
    public static final String USER_APP_SHAREINFO = "/app/basic/shareInfo";//分享机制
    public static final String USER_BIND_PHONE = "/user/bind/phone";//绑定手机号
    public static final String USER_BIND_OPENTEMPORARYINVITE = "/user/bind/openTemporaryInvite";//临时邀请加V
    /**
     * The module segment is written Profile with a capital P, unlike the surrounding /user/profile
     * paths, and the constant keeps that casing.
     */
    public static final String USER_PROFILE_SILENCESAYHI = "/user/Profile/silenceSayHi";
    public static final String USER_PROFILE_APPAGREEMENTLIST = "/user/profile/appAgreementList";
    /**
     * The three final segments are chargeList, chargeSet and chargeSetList. They differ only by
     * suffix, so mixing up these constants still produces a plausible path.
     */
    public static final String USER_PROFILE_CHAEGELIST = "/user/profile/chargeList";
    public static final String USER_PROFILE_CHAEGESET = "/user/profile/chargeSet";
    public static final String USER_PROFILE_CHAEGESETLIST = "/user/profile/chargeSetList";
    public static final String USER_PROFILE_CHECKEDITINFO = "/user/profile/checkEditInfo";
    public static final String USER_PROFILE_DOTLOG = "/user/profile/dotLog";
    public static final String USER_PROFILE_HOMEPAGETASKGUIDE = "/user/profile/homePageTaskGuide";
    /**
     * The accept and refuse paths for an organization invite differ only in their last word,
     * Accept versus Refuse.
     */
    public static final String USER_PROFILE_INVITE_ORGANIZATION_ACCEPT = "/user/profile/organizationInviteAccept";
    public static final String USER_PROFILE_INVITE_ORGANIZATION_REFUSE = "/user/profile/organizationInviteRefuse";
    public static final String USER_PROFILE_LEAVE = "/user/profile/leave";
    public static final String USER_PROFILE_NICKNAMEREMARK = "/user/profile/nicknameRemark";
    public static final String USER_PROFILE_OPEN = "/user/profile/open";
    public static final String USER_PROFILE_PERSONALCENTERPERFECTDATA = "/user/profile/personalCenterPerfectData";
    /**
     * The name reads REGISTEREDPACKET, while the final segment is registerRedPacket.
     */
    public static final String USER_PROFILE_REGISTEREDPACKET = "/user/profile/registerRedPacket";
    public static final String USER_PROFILE_USERLEVEL = "/user/profile/userLevel";
    public static final String USER_PROFILE_USERSETLIST = "/user/profile/userSetList";
    public static final String USER_PROFILE_VOICEWORD = "/user/profile/voiceWord";
    /**
     * FortuneList and RankingList begin with capitals, unlike most /user/user segments such as
     * searchList and search.
     */
    public static final String USER_USER_FORTUNELIST = "/user/user/FortuneList";//财富排行榜列表数据接口
    public static final String USER_USER_RANKINGLIST = "/user/user/RankingList";//魅力排行榜列表数据接口
    /**
     * The name says INFORECOMMENDLIST, but the final segment is agentInfoRecommendList.
     */
    public static final String USER_USER_INFORECOMMENDLIST = "/user/user/agentInfoRecommendList";//付费知道
    /**
     * These four constants share the UserCustomSayImage stem. Get, submit, delete and reload are
     * told apart by a prefix or suffix on the segment.
     */
    public static final String USER_USER_GETUSERCUSTOMSAYIMAGE = "/user/user/GetUserCustomSayImage";//获取取名
    public static final String USER_USER_USERCUSTOMSAYIMAGE = "/user/user/UserCustomSayImage";//提交心声天命
    public static final String USER_USER_USERCUSTOMSAYIMAGEDEL = "/user/user/UserCustomSayImageDel";//删除自己心声天命
    public static final String USER_USER_USERCUSTOMSAYIMAGERELOAD = "/user/user/UserCustomSayImageReload";//重新加读天命
    public static final String USER_USER_SEARCHLIST = "/user/user/searchList";//查询用户信息
    /**
     * The name carries USER_USER, yet the value is /user/message/send. The next several USER_USER
     * names are mixed too: UpTv and search lie under /user/user, while report and reportInfo lie
     * under /user/message.
     */
    public static final String USER_USER_SEND_MESSAGE = "/user/message/send";//赠送消息
    public static final String USER_USER_UPTV = "/user/user/UpTv";//上tv接口
    public static final String USER_USER_SEARCH = "/user/user/search";//搜索接口
    public static final String USER_USER_ADDREPORT = "/user/message/report";//报告情况
    public static final String USER_USER_REPORTINFO = "/user/message/reportInfo";//年中总结分享信息
    public static final String USER_LABEL_CLASSIFY_LIST = "/user/user/getUserLabelClassifyList";//用户标签分类列表
    /**
     * The module segment we_chat contains an underscore, one of the few underscore segments in
     * this class, along with rob_chat, hang_order, teenagers_mode, user_grow_up and call_image.
     */
    public static final String USER_WE_CHAT_INDEX = "/user/we_chat/index";//主页
    public static final String USER_WE_CHAT_SET = "/user/we_chat/set";//设置心社
    public static final String USER_WE_CHAT_CHECK = "/user/we_chat/check";//检测心社

    /**
     * NearbyList and newNearbyList are separate routes whose final segments differ in prefix and
     * in the case of the first letter.
     */
    public static final String USER_USER_NEARBYLIST = "/user/user/NearbyList";//获取附近的人数据
    public static final String USER_USER_NEWNEARBYLIST = "/user/user/newNearbyList";//xin获取附近的人数据
    public static final String USER_USER_OFFLINERECOMMENDLIST = "/user/user/offlineRecommendList";//获取魅力五星
    /**
     * The name contains NEW, but the value's final segment is RecommendList with no new prefix.
     */
    public static final String USER_USER_NEWRECOMMENDLIST = "/user/user/RecommendList";//获取魅力首页
    public static final String USER_APP_ACTIVEDEVICE = "/app/basic/active";//设备激活接口
    /**
     * Despite the USER_BIND prefix, this value lies under /user/profile, as bindPhoneByToken. The
     * two constants after it do sit under /user/bind.
     */
    public static final String USER_BIND_PHONE_LOCAL = "/user/profile/bindPhoneByToken";//一键绑定手机号接口
    public static final String USER_BIND_CHUANGLANCERTIFICATIONMATCH = "/user/bind/chuanglanCertificationMatch";//一键匹配是否需要输入手机
    public static final String USER_BIND_CHUANGLANCERTIFICATIONTOKEN = "/user/bind/chuanglanCertificationToken";//获取创蓝的auth_token
    /**
     * forbidden and cancelForbidden form an on/off pair under /live/family.
     */
    public static final String LIVE_FAMILY_FORBIDDEN = "/live/family/forbidden";//禁言
    public static final String LIVE_FAMILY_FORBIDDENCANCEL = "/live/family/cancelForbidden";//解除禁言
    /**
     * The /user/exchange constants here all share one module segment with USER_EXCHANGE near the
     * top of this block, each with its own final segment.
     */
    public static final String USER_EXCHANGE_WITHDRAWINFO = "/user/exchange/withdrawInfo";//提现信息展示
    public static final String USER_EXCHANGE_ADDWITHDRAW = "/user/exchange/addWithdraw";//提交申请
    public static final String USER_EXCHANGE_ADDCOIN = "/user/exchange/addCoin";//金币兑余额
    public static final String USER_EXCHANGE_INDEX = "/user/exchange/index";//兑换页面
    /**
     * personalCenter is a different route from PROFILE, which points to /user/profile/index,
     * although both are described as the personal center.
     */
    public static final String USER_PROFILE_PERSONALCENTER = "/user/profile/personalCenter";//个人中心
    public static final String USER_PROFILE_PERSONALCENTERLONGERREMIND = "/user/profile/personalCenterLongerRemind";//个人中心长时间未登录提醒
    public static final String USER_PROFILE_EDITINFO = "/user/profile/editInfo";//编辑资料初始化信息
    public static final String USER_PROFILE_APPOINTMENT = "/user/profile/appointment";//个人介绍下的约会弹窗
    public static final String USER_PROFILE_SAVEPUSHTOKEN = "/user/profile/savePushToken";//个推接口
    /**
     * The module segment is written Basic with a capital B here, while every other /app path in
     * the class uses basic.
     */
    public static final String USER_BASIC_FEEDBACK = "/app/Basic/feedback";//反馈接口
    /**
     * The final segment InviteFriends starts with a capital letter, unlike the other invite paths
     * under /user/profile.
     */
    public static final String USER_PROFILE_INVITEFRIENDS = "/user/profile/InviteFriends";//邀请好友入口

    //主页搭讪提问红包
    public static final String USER_TASK_MALEHOMEPAGEREDENVELOPE = "/user/profile/maleHomePageRedEnvelope";
    //随机提问
    public static final String USER_PROFILE_VIDEOLUCKYDRAW = "/user/profile/videoLuckyDraw";
    //清除消息
    public static final String USER_PROFILE_CLOSESYSTEMCHATFLG = "/user/profile/closeSystemChatFlg";
    //不能找到地址
    public static final String USER_PROFILE_UPDATECITY = "/user/profile/updateCity";
    //陌陌动态点击电话写小纸条动作上报
    public static final String COMMUNITY_SHORTPOSTS_USERSHORTSPOSTS = "/user/shortposts/userShortPosts";
    //获取被关闭命令集
    public static final String USER_PROFILE_CUSTOMERSERVICECENTER = "/user/profile/CustomerServiceCenter";
    //获取被关闭的更多信息命令集
    public static final String USER_PROFILE_CUSTOMERSERVICECENTERVIEWMORE = "/user/profile/CustomerServiceCenterViewMore";
    //获红娘个人中心课取
    public static final String USER_PROFILE_INVITEREGISTER = "/user/profile/inviteRegister";
    //更换手机退出检查验证
    public static final String USER_BIND_JUDGECHANGEPHONE = "/user/bind/judgeChangePhone";
    //更换手机
    public static final String USER_BIND_CHANGEPHONE = "/user/bind/changePhone";

    //红美会注赠送卡列表
    public static final String USER_PROFILE_INVITEREGISTERLIST = "/user/profile/inviteRegisterList";
    //绑定状态查询
    public static final String USER_PROFILE_INVITEREGISTERDETAILS = "/user/profile/inviteRegisterDetails";
    //陌陌动态
    public static final String COMMUNITY_SHORTPOSTS_NEWLIST = "/user/Shortposts/newList";
    //详情
    public static final String COMMUNITY_SHORTPOSTS_NEWDETAILS = "/user/Shortposts/newDetails";
    //陌陌动态发表
    public static final String COMMUNITY_SHORTPOSTS_NEWADDPOSTS = "/user/Shortposts/newAddPosts";
    //点赞
    public static final String COMMUNITY_SHORTPOSTS_NEWSHORTPOSTSLIKE = "/user/Shortposts/newShortPostsLike";
    //动态评论
    public static final String COMMUNITY_SHORTPOSTS_NEWCOMMENTDETAIL = "/user/Shortposts/newCommentDetail";
    //回复评论
    public static final String COMMUNITY_SHORTPOSTS_NEWREPLYCOMMENT = "/user/Shortposts/newReplyComment";
    //删除评论
    public static final String COMMUNITY_SHORTPOSTS_NEWDELETEHORTPOSTCOMMENT = "/user/Shortposts/newDeletesHortPostsComment";
    //我的动态消息列表
    public static final String COMMUNITY_SHORTPOSTS_NEWMESSAGELIST = "/user/Shortposts/newMessageList";
    //动态清理未读
    public static final String COMMUNITY_SHORTPOSTS_NEWMESSAGEEMPTY = "/user/Shortposts/newMessageEmpty";
    //动态举报
    public static final String COMMUNITY_SHORTPOSTS_NEWREPORT = "/user/Shortposts/newReport";
    //动态举报信标签
    public static final String COMMUNITY_SHORTPOSTS_NEWREPORTINFO = "/user/Shortposts/newReportInfo";
    //动态我的消息删除接口
    public static final String COMMUNITY_SHORTPOSTS_NEWDELETEMESSAGE = "/user/Shortposts/newDeleteMessage";
    //提醒我的消息接口
    public static final String COMMUNITY_SHORTPOSTS_NEWMESSAGEREMIND = "/user/Shortposts/newMessageRemind";
    //删除动态
    public static final String COMMUNITY_SHORTPOSTS_NEWDELETESHORTPOST = "/user/Shortposts/newDeleteShortPost";
    //动态点赞和评论弹窗
    public static final String COMMUNITY_SHORTPOSTS_SHORTDETAILSCOMMENT = "/user/Shortposts/ShortDetailsComment";
    //教练贵宾服务列表
    public static final String LIVE_FAMILY_AFFECTIONLIST = "/live/family/affectionList";
    //相册浏览上报
    public static final String USER_SHORTPOSTS_PAGEVIEWS = "/user/Shortposts/pageViews";
    //最近动态
    public static final String USER_SHORTPOSTS_RECENT = "/user/shortposts/recent";
    //动态送礼
    public static final String USER_SHORTPOSTS_SEND_GIFT = "/user/shortposts/sendGift";

    /**
     * Three distinct writtenOff routes exist: this one under /user/profile,
     * ACCOUNT_VERIFYCODE_WRITTENOFF under /account/Verifycode, and USER_PROFILE_DEFINEWRITTENOFF,
     * which ends in defineWrittenOff.
     */
    public static final String USER_PROFILE_WRITTENOFF = "/user/profile/writtenOff";//注销
    /**
     * Although its trailing text mentions the app-store review redirect, this value is a bare
     * /app/basic path, not one of the getWebHttpUrl()-based addresses.
     */
    public static final String ABOUTUS = "/app/basic/aboutUs";//关于我们及应用市场评论跳转

    /**
     * Pairs with USER_PROFILE_SETSTEALTHACTION: that constant points to setStealth under
     * /user/profile, while this list lives under /user/message.
     */
    public static final String USER_INVISIBLE_LIST = "/user/message/stealthList";//隐身用户列表
    //多语音聊天异常上报
    public static final String LIVE_ROBCHAT_EXIT = "/live/rob_chat/exit";
    //多语音聊天异常上报
    public static final String LIVE_ROBCHAT_ROBCHAT = "/live/rob_chat/robChat";
    /**
     * robChatList, waiting and matching follow the robChat path above under the same
     * /live/rob_chat module. The switch path after them ends in setRobChatSwitch.
     */
    public static final String LIVE_ROBCHAT_LIST = "/live/rob_chat/robChatList";
    public static final String LIVE_ROBCHAT_WAITING = "/live/rob_chat/waiting";
    public static final String LIVE_ROBCHAT_MATCHING = "/live/rob_chat/matching";
    //抢聊天室开关切换
    public static final String LIVE_ROBCHAT_SWITCH = "/live/rob_chat/setRobChatSwitch";

    /**
     * The name carries USER_PROFILE, but the value lies under /user/cover, beside the cover
     * constants near the end of the class.
     */
    public static final String USER_PROFILE_COVERINFO = "/user/cover/coverInfo";//热恋页面相册查看按钮

    /**
     * The module segment Envelopes is capitalized, matching the LIVE_REDPACKET paths below.
     */
    public static final String LIVE_ENVELOPES_FAMILYTORECEIVEREDENVELOPES = "/live/Envelopes/familyToReceiveRedEnvelopes";
    /**
     * Public chat paths mix two spellings of the module segment, Publicchat and publicchat. Each
     * constant keeps its own casing.
     */
    public static final String LIVE_PUBLICCHAT_SEND = "/live/Publicchat/send";
    /**
     * The path segment here is MemberList. MEMBERALL_LIST on the next line points to MemberAllList
     * under the lower-case publicchat module.
     */
    public static final String LIVE_PUBLICCHAT_MENBERLIST = "/live/Publicchat/MemberList";
    public static final String LIVE_PUBLICCHAT_MEMBERALL_LIST = "/live/publicchat/MemberAllList";
    public static final String LIVE_PUBLICCHAT_HISTORY = "/live/Publicchat/history";
    public static final String LIVE_PUBLICCHAT_HISTORY_REDPACKET = "/live/Publicchat/getHistoryPacket";
    public static final String LIVE_PUBLICCHAT_INDEX = "/live/Publicchat/index";
    public static final String LIVE_PUBLICCHAT_ALTERLIST = "/live/Publicchat/AlterList";
    public static final String LIVE_PUBLICCHAT_ALTERUSERLIST = "/live/Publicchat/AlterUserList";
    public static final String LIVE_PUBLICCHAT_GETTOPINDEX = "/live/Publicchat/getTopIndex";
    /**
     * The final segment GivingGift also appears in LIVE_FAMILY_GIVINGGIFT; this one is under
     * /live/publicchat, so the two are separate routes.
     */
    public static final String LIVE_PUBLICCHAT_GIVINGGIFT = "/live/publicchat/GivingGift";
    public static final String LIVE_PUBLICCHAT_ROOMLIST = "/live/publicchat/RoomList";
    public static final String LIVE_RANK_USER_COIN = "/live/rank/userCoin";
    /**
     * Several constants end in send under different modules: gift, knapsack, family, Envelopes,
     * Publicchat and message. The module segment is what tells them apart.
     */
    public static final String LIVE_GIFT_SEND = "/live/gift/send";
    /**
     * open, stop and check under /live/hang_order form one group that differs only in the final
     * verb.
     */
    public static final String LIVE_HANGORDER_OPEN = "/live/hang_order/open";
    public static final String LIVE_HANGORDER_STOP = "/live/hang_order/stop";
    public static final String LIVE_HANGORDER_CHECK = "/live/hang_order/check";
    public static final String LIVE_FAMILY_INDEX = "/live/family/index";
    public static final String LIVE_FAMILY_DISSOLUTION = "/live/family/dissolution";
    public static final String LIVE_FAMILY_FAMILYINFO = "/live/family/familyInfo";
    public static final String LIVE_FAMILY_HISTORY = "/live/family/history";

    /**
     * The names say REDPACKET, while all four values sit under /live/Envelopes.
     */
    public static final String LIVE_REDPACKET_SEND = "/live/Envelopes/send";
    public static final String LIVE_REDPACKET_CONFIG = "/live/Envelopes/RedEnvelopesInfo";
    public static final String LIVE_REDPACKET_RECEIVE = "/live/Envelopes/receive";
    public static final String LIVE_REDPACKET_DETAIL = "/live/Envelopes/RedEnvelopesDetails";
    public static final String LIVE_FAMILY_SEARCH = "/live/family/search";
    public static final String LIVE_FAMILY_APPLY = "/live/family/apply";
    public static final String LIVE_FAMILY_RECORDINFO = "/live/family/recordInfo";
    public static final String LIVE_FAMILY_BUSINESS = "/live/family/business";
    public static final String LIVE_FAMILY_ADDFAMILY = "/live/family/addFamily";
    /**
     * The name has no NEW, but the value's final segment is userRolesNew.
     */
    public static final String LIVE_FAMILY_USERROLES = "/live/family/userRolesNew";
    /**
     * setJoin here and LIVE_FAMILY_SETJOINNEW further down are separate routes, setJoin and
     * setJoinNew.
     */
    public static final String LIVE_FAMILY_SETJOIN = "/live/family/setJoin";
    /**
     * These two names use mixed case, and the segments hiringStationList and hiringStation differ
     * only by the List suffix.
     */
    public static final String Live_Family_HiringStationList = "/live/family/hiringStationList";
    public static final String Live_Family_HiringStation = "/live/family/hiringStation";

    public static final String LIVE_FAMILY_INVITELIST = "/live/family/inviteList";
    public static final String LIVE_FAMILY_INVITE = "/live/family/invite";
    public static final String LIVE_FAMILY_JOINGROUP = "/live/family/joinGroup";
    /**
     * kickOut removes members one at a time by its name, and LIVE_FAMILY_KICKOUTMORE below is a
     * separate route, kickOutMore.
     */
    public static final String LIVE_FAMILY_KICKOUT = "/live/family/kickOut";
    public static final String LIVE_FAMILY_MEMBERLIST = "/live/family/memberList";
    /**
     * The name ends in NUMBER, but the final segment is removeNotActive. The similar-looking
     * getNotActiveNumber is a separate constant further down.
     */
    public static final String LIVE_FAMILY_REMOVENOTACTIVENUMBER = "/live/family/removeNotActive";
    public static final String LIVE_FAMILY_SETTOURISTSSPEAKLEVEL = "/live/family/setTouristsSpeakLevel";
    public static final String LIVE_FAMILY_SEND = "/live/family/send";
    public static final String LIVE_FAMILY_MESSAGE_NOT_DISTURB = "/live/family/familyMessageNotDisturb";
    public static final String LIVE_FAMILY_KICKOUTMORE = "/live/family/kickOutMore";
    public static final String LIVE_FAMILY_OPENSPLIT = "/live/family/openSplit";
    public static final String LIVE_FAMILY_SETFAMILYTOURISTSJOIN = "/live/family/setFamilyTouristsJoin";
    public static final String LIVE_FAMILY_TOURISTSEXITFAMILY = "/live/family/touristsExitFamily";
    public static final String LIVE_FAMILY_FAMILYCONTACT = "/live/family/familyContact";
    /**
     * The three vault paths differ only by their Today, Yesterday or Task part of the final
     * segment.
     */
    public static final String LIVE_FAMILY_FAMILYTODAYVAULT = "/live/family/familyTodayVault";
    public static final String LIVE_FAMILY_FAMILYYESTERDAYVAULT = "/live/family/familyYesterdayVault";
    public static final String LIVE_FAMILY_FAMILYVAULTTASK = "/live/family/familyVaultTask";
    public static final String LIVE_FAMILY_SENDFAMILYSAYHI = "/live/family/sendFamilySayHi";
    /**
     * setDeputy pairs with LIVE_FAMILY_REMOVEDEPUTY further down, whose value ends in revokeDeputy
     * rather than removeDeputy.
     */
    public static final String LIVE_FAMILY_SETDEPUTY = "/live/family/setDeputy";
    public static final String LIVE_FAMILY_AGREEJOIN = "/live/family/agreeJoin";
    public static final String LIVE_FAMILY_REFUSEFAMILY = "/live/family/refuseFamily";
    public static final String LIVE_FAMILY_EDIT = "/live/family/edit";
    public static final String LIVE_FAMILY_RECOMMENDFAMILY = "/live/family/recommendedFamily";
    /**
     * agreeFamily, batchAgreeFamily and batchRefuseFamily are single and batch versions.
     * LIVE_FAMILY_REFUSEFAMILY above covers the single refusal.
     */
    public static final String LIVE_FAMILY_AGREEFAMILY = "/live/family/agreeFamily";
    public static final String LIVE_FAMILY_BATCHAGREEFAMILY = "/live/family/batchAgreeFamily";
    public static final String LIVE_FAMILY_BATCHREFUSEFAMILY = "/live/family/batchRefuseFamily";


    public static final String LIVE_FAMILY_GETGROUPAFFICHELIST = "/live/family/getGroupAfficheList";
    /**
     * Shares the final segment AlterList with LIVE_PUBLICCHAT_ALTERLIST. Only the family or
     * Publicchat module segment tells them apart.
     */
    public static final String LIVE_FAMILY_ALTERLIST = "/live/family/AlterList";
    public static final String LIVE_FAMILY_CHECKFAMILYACTIVE = "/live/family/checkFamilyActive";
    public static final String LIVE_FAMILY_GETNOTACTIVENUMBER = "/live/family/getNotActiveNumber";



    public static final String LIVE_FAMILY_PRESTIGELIST = "/live/family/prestigeList";
    public static final String LIVE_FAMILY_CONTRIBUTELIST = "/live/family/contributeList";
    /**
     * revokeElder and setElder, two lines down, form an assign/withdraw pair for the same role.
     */
    public static final String LIVE_FAMILY_REVOKEELDER = "/live/family/revokeElder";
    public static final String LIVE_FAMILY_PAGEHEARTTOURISTSBEAT = "/live/family/pageHeartTouristsBeat";
    public static final String LIVE_FAMILY_SETELDER = "/live/family/setElder";
    public static final String LIVE_FAMILY_REMOVEDEPUTY = "/live/family/revokeDeputy";
    public static final String LIVE_FAMILY_SETJOINNEW = "/live/family/setJoinNew";
    public static final String LIVE_FAMILY_SENDAFFICHE = "/live/family/sendAffiche";
    public static final String LIVE_FAMILY_ADDFAMILYPOWER = "/live/family/addFamilyPower";
    /**
     * seeGroupAffiche and seeNewGroupAffiche are separate routes; getGroupAfficheList above
     * fetches the list.
     */
    public static final String LIVE_FAMILY_SEEGROUPAFFICHE = "/live/family/seeGroupAffiche";
    public static final String LIVE_FAMILY_SEENEWGROUPAFFICHE = "/live/family/seeNewGroupAffiche";


    /**
     * The knapsack module appears as knapsack here and in LIVE_GIFT_IKNAPSACK_NDEX, but as
     * Knapsack in the exchange paths just below. Each constant keeps its own casing.
     */
    public static final String LIVE_KNAPSACK_SEND = "/live/knapsack/send";
    public static final String LIVE_FAMILY_EXAMINELIST = "/live/family/examineList";
    public static final String LIVE_FAMILY_DELEXAMINE = "/live/family/delExamine";
    public static final String LIVE_KNAPSACK_EXCHANGELIST = "/live/Knapsack/exchangeList";
    public static final String LIVE_KNAPSACK_EXCHANGE = "/live/Knapsack/exchange";
    public static final String LIVE_KNAPSACK_EXCHANGELOG = "/live/Knapsack/exchangeLog";
    public static final String LIVE_GIFT_PRESENTSWALL = "/live/gift/presentsWall";

    /**
     * The names start with LIVE_FAMILY, but both values lie under /user/message.
     */
    public static final String LIVE_FAMILY_HEATINGUP = "/user/message/heatingUp";
    public static final String LIVE_FAMILY_MAILLIST = "/user/message/mailList";

    /**
     * airDropGift, sendAirDrop and receiveAirDrop form one airdrop group under /live/gift, and
     * openBlindBox sits beside it.
     */
    public static final String LIVE_GIFT_AIRDROPGIFT = "/live/gift/airDropGift";
    public static final String LIVE_GIFT_SENDAIRDROP = "/live/gift/sendAirDrop";
    public static final String LIVE_GIFT_RECEIVEAIRDROP = "/live/gift/receiveAirDrop";
    public static final String LIVE_GIFT_OPENBLINDBOX = "/live/gift/openBlindBox";
    /**
     * The teenagers_mode paths cover close, open, sendsms and verifycode. The module segment uses
     * an underscore, and the verbs are written in lower case.
     */
    public static final String USER_TEENAGERS_MODE_CLOSE = "/user/teenagers_mode/close";
    public static final String USER_TEENAGERS_MODE_OPEN = "/user/teenagers_mode/open";
    public static final String USER_TEENAGERS_MODE_SENDSMS = "/user/teenagers_mode/sendsms";
    public static final String USER_TEENAGERS_MODE_VERIFYCODE = "/user/teenagers_mode/verifycode";

    //腾讯七日 重新注册策略弹窗   轮盘来电
    public static final String USER_TASK_GETREWARD = "/user/task/getReward";

    /**
     * newUpTv is a separate route from USER_USER_UPTV, which ends in UpTv.
     */
    public static final String USER_USER_NEWUPTV = "/user/user/newUpTv";
    /**
     * These two names start with CALL_, and their values lie under /user/call and
     * /user/call_image.
     */
    public static final String CALL_CONFIG = "/user/call/config";
    public static final String CALL_IMAGE = "/user/call_image/upload";
    /**
     * The CALL_USER_USER_ matching constants all lie under /user/user, not /user/call.
     */
    public static final String CALL_USER_USER_NEWVOICEMATCHING = "/user/user/newVoiceMatching";
    public static final String CALL_USER_USER_NEWVIDEOMATCHING = "/user/user/newVideoMatching";
    public static final String CALL_USER_USER_MATCHINGDECLINE = "/user/user/matchingDecline";
    /**
     * The name reads CANCELOICEMATCHING, while the value's final segment is cancelVoiceMatching.
     */
    public static final String CALL_USER_USER_CANCELOICEMATCHING = "/user/user/cancelVoiceMatching";
    public static final String CALL_USER_USER_CANCELVIDEOMATCHING = "/user/user/cancelVideoMatching";
    /**
     * The name ends in NOANSWER, but the final segment is matchingAnswer. The next constant points
     * to AnchorNotAnsweredNumber.
     */
    public static final String CALL_USER_USER_MATCHINGNOANSWER = "/user/user/matchingAnswer";
    public static final String CALL_USER_USER_ANCHOR_NOT_ANSWER = "/user/user/AnchorNotAnsweredNumber";

    /**
     * This is the only constant under /user/user_grow_up.
     */
    public static final String USER_GROW_UP_INDEX = "/user/user_grow_up/index";
    /**
     * Unlike its CALL_USER_USER_ neighbours, this value lies under /user/call, as privateCall. The
     * next several constants return to /user/user.
     */
    public static final String CALL_USER_USER_PRIVATECALL = "/user/call/privateCall";
    public static final String CALL_USER_USER_STARTVOICECALL = "/user/user/startVoiceCall";
    public static final String CALL_USER_USER_START_VIDEO_CALL = "/user/user/startVideoCall";
    /**
     * The name says HANGUP, while the final segment is noAnswer.
     */
    public static final String CALL_USER_USER_HANGUP = "/user/user/noAnswer";
    public static final String CALL_USER_USER_AUTOMATIC = "/user/user/Automatic";
    public static final String CALL_USER_USER_CALLANSWER = "/user/user/callAnswer";
    public static final String CALL_USER_USER_CALLGIFT = "/user/user/callGift";
    public static final String CALL_USER_USER_VIDEOCHAT = "/user/user/videoChat";
    public static final String CALL_USER_USER_MONITORCALLNORMAL = "/user/user/monitorCallNormal";
    /**
     * This value lies under /user/call as textRecord, next to the /user/user call constants above
     * it.
     */
    public static final String TEXT_RECORD = "/user/call/textRecord";

    //视频相关
    public static final String LIVE_GIFT_INDEX = "/user/user/videoGiftList";

    /**
     * This is the only constant under /user/verification, and it repeats verification as its final
     * segment.
     */
    public static final String USER_VERIFICATION = "/user/verification/verification";
    //换他人头像认证
    public static final String  USER_REALPERSON_REALPERSON = "/user/Realperson/RealPerson";
    /**
     * The Realperson module is capitalized in all three values, with index and updateAvatar
     * following RealPerson.
     */
    public static final String  USER_REALPERSON_INDEX = "/user/Realperson/index";
    /**
     * updateAvatar is the only avatar path in the class. The other profile image changes go
     * through the photo-wall and cover constants.
     */
    public static final String  USER_REALPERSON_UPDATEAVATAR = "/user/Realperson/updateAvatar";

    //客服推送开关
    public static final String  USER_PROFILE_SETTINGSREMARK = "/user/profile/settingsRemark";
    //封面修改
    public static final String  USER_COVER_COVERVIDEOUPLOAD = "/user/cover/coverVideoUpload";
    //封面展示
    public static final String  USER_COVER_FINDCOVER = "/user/cover/findCover";
    //封面视频展示
    public static final String  USER_COVER_FINDCOVERVIDEO = "/user/cover/findCoverVideo";
    //热恋页面首页
    public static final String  USER_COVER_INDEX = "/user/cover/index";
    //冷恋
    public static final String USER_COVER_INDEXNEW = "/user/cover/indexNew";

    //封面视频点赞
    public static final String USER_PROFILE_COVERVIDEOLIKE = "/user/cover/coverVideoLike";

    //隐私政策收集第一级信息url
    public static final String  USER_PROFILE_DATA_COLLECT  = "/user/profile/InformationCollectionFirstData";

    //隐私政策收集第二级信息url
    public static final String  USER_PROFILE_DATA_COLLECT_DETAIL = "/user/profile/InformationCollectionLowerData";

    //隐私政策帮助url
    public static final String  RULE_HELP =  getWebHttpUrl()+"/site/agreement/#/help/shuimi";

    //隐私政策实名认证url
    public static final String  RULE_REALNAME =  getWebHttpUrl()+"/site/agreement/#/authentication/shuimi";

    //信息收集url
    public static final String USER_MSG_USER = getWebHttpUrl()+"/site/agreement/#/agreement/shuimi/Information";

    //权限声明
    public static final String USER_MSG_SHARE = getWebHttpUrl()+"/site/agreement/#/agreement/shuimi/thirdPartySdk";
    //迷你账号
    public static final String USER_PROFILE_DEFINEWRITTENOFF = "/user/profile/defineWrittenOff";

    //更新用户地理位置
    public static final String USER_PROFILE_UPDATEUSERGEOADDRESS = "/user/profile/UpdateUserGeoAddress";
}
