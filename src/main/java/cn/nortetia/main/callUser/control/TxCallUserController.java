package cn.nortetia.main.callUser.control;

/**
 * Call-screen actions; boolean flags mean on or hide for true, off or show for false.
 */
public interface TxCallUserController {

    /**
     * 打开摄像头-true
     * 关闭摄像头-false
     */
    void onCallOpenCamera(boolean flag);

    /**
     * 打开麦克风-true
     * 关闭麦克风-false
     */
    void onCallOpenMic(boolean flag);

    /**
     * 打开扬声器-true
     * 关闭扬声器-false
     */
    void onCallOpenSpeak(boolean flag);

    /**
     * 切换前后摄像头
     * @param isFront
     */
    void onSwitchOpenCamera(boolean isFront);

    /**
     * 隐藏其他画面-true
     * 显示-false
     */
    void onCallHideOtherFrame(boolean flag);

    /**
     * 取消等待接听
     */
    void onCallDialUserCancel();

    /**
     * 接收邀请回复
     * @param isAccept
     */
    void onCallReceiveUserAnswer(String orderSn, boolean isAccept);

    /**
     * 用户接听方拒绝
     */
    void onCallReceiveUserRefuse();

    /**
     * 小窗口通话中
     */
    void onCallMinActivity();

    /**
     * 通话挂断
     */
    void onCallChatHangup();

    /**
     * 充值
     */
    void onCallToRecharge();

    /**
     * 切换通话计费标准
     */
    void onCallChangeCoin();
}
