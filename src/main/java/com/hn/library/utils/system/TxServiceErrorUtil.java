/*
 * Names the integer error codes the server sends back, as public static final constants for
 * callers to compare with a response's code; it keeps no state and has no call order. Two codes
 * are negative, RESPONSE_CODE_ERR at -10001 and RESPONSE_CODE_OTHER at -10002, and sit apart from
 * the positive range that starts at 10002. The positive codes rise with gaps, so an unnamed value
 * such as 10003 matches no constant here. The one method, isAccessTokenInvalid, tests a code
 * against two values that have no named constant, so a code can only be matched by number there.
 */
package com.hn.library.utils.system;

/**
 * 功能：服务端错误码(工具类)
 */
public class TxServiceErrorUtil {

    /**
     * 加载失败
     */
    public static final int RESPONSE_CODE_ERR = -10001;
    /**
     * 其他信息
     */
    public static final int RESPONSE_CODE_OTHER = -10002;
    /**
     * 参数错误
     */
    public static final int PARAM_ERROR = 10002;
    /**
     * 登录失败
     */
    public static final int LOGIN_FAIL = 10004;
    /**
     * 设备未初始化
     */
    public static final int DEVICE_NOT_INIT = 10005;
    /**
     * 用户未绑定手机
     */
    public static final int NOT_BIND_PHONE = 10007;
    /**
     * 用户金币不足
     */
    public static final int USER_COIN_NOT_ENOUGH = 10009;
    /**
     * 需要实名认证
     */
    public static final int NEED_REAL_NAME = 10010;
    /**
     * 青少年模式下禁止操作
     */
    public static final int TEENAGER_CAN_NOT_OPERATION = 10011;
    /**
     * 青少年模式禁止使用该功能
     */
    public static final int TEENAGER_CAN_NOT_USE = 10012;
    /**
     * 需要开通实名认证才可进行该操作
     */
    public static final int NEED_TO_REAL_USER_CERTIFI = 10013;
    /**
     * 需要开启录音才可进行该操作
     */
    public static final int NEED_TO_RECORD_SOUND = 10014;
    /**
     * 亲密度不足
     */
    public static final int INTIMACY_NOT_ENOUGH = 10015;
    /**
     * 实名认证头像不能进行该操作
     */
    public static final int REAL_USER_CERTIFI_AVATAR = 10017;
    /**
     * 您已经是某公会成员
     */
    public static final int HAVE_JOIN_ORGANIZATION = 10019;

    /**
     * 创建家族宣传头像审核不通过
     */
    public static final int FAMILY_CREATE_HEAD_FAIL = 10020;

    /**
     * 家族禁言
     */
    public static final int FAMILY_SHUTUP = 10021;

    /**
     * 家族已经被解散
     */
    public static final int FAMILY_DISSOLVE = 10022;

    /**
     * 该用户已经不在家族中
     */
    public static final int FAMILY_USER_NOT_IN = 10023;

    /**
     * 幸运转盘活动已关闭
     */
    public static final int LUCKY_TURN_CLOSE = 10025;

    /**
     * 第一次请输入打招呼内容
     */
    public static final int NEED_INPUT_SAYHI = 10026;

    /**
     * 不能进行首充
     */
    public static final int CAN_NOT_FIRST_RECHARGE = 10027;

    /**
     * 该活动已下线
     */
    public static final int ONLINE_ACTIVITY_CLOSE = 10029;
    /**
     * 在线活动已结束
     */
    public static final int ONLINE_ACTIVITY_OVER = 10030;
    /**
     * 本机号码一键登录已通过
     */
    public static final int ONE_LOCAL_PHONE_PASS = 10031;
    /**
     * 金库已领取
     */
    public static final int COFFERS_RECEIVE_FINISH = 10032;
    /**
     * 家族无游客资格
     */
    public static final int FAMILY_NO_TOURIST = 10033;
    /**
     * 家族心动游客
     */
    public static final int FAMILY_HEART_TOURIST = 10034;
    /**
     * 今日搭讪已达到上限
     */
    public static final int USER_ACCOST_MORE =10035;
    /**
     * 服务端保护码
     */
    public static final int SERVER_PROTECT_CODE =10036;
    /**
     * 服务端保护码（二）
     */
    public static final int SERVER_PROTECT_CODE_TOO =10037;

    /**
     * 提现延迟
     */
    public static final int WITHDRAW_DELAY_CODE = 10039;
    /**
     * accessToken是否失效
     */
    public static boolean isAccessTokenInvalid(int code) {
        // Returns true only when the code is exactly 10001 or 10006, and false for every other
        // value. For example, 10002 (PARAM_ERROR) gives false, and so does -10001, since only the
        // sign differs from 10001. Any new token-expiry code must be added to this expression to
        // be detected.
        return code == 10001 || code == 10006;
    }

}
