/*
 * Forwards IM-derived events onto the default EventBus, or onto LiveEventBus for matched users,
 * and turns server error codes into dialogs or toasts that send the user to the screen that
 * resolves them. Each send method posts one of three things: the event itself, its getData
 * payload, or a TxEventBusBean wrapping the payload with a type string. Subscribers must accept
 * exactly the posted type. showErrorDialog has a general overload and a call overload whose
 * callType picks the wording; both ignore a null context and swallow exceptions.
 * bannerClickLaunchActivity maps a banner type string to the screen it opens.
 */
package cn.nortetia.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.community.TxCommunityPublishActivity;
import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageServerActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.user.TxCustomGreetingActivity;
import cn.nortetia.main.activity.user.TxFeedbackActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.user.TxUserTaskActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.event.TxHomeUpTvImNewEvent;
import cn.nortetia.main.event.TxHomingBroadcastEvent;
import cn.nortetia.main.userrank.TxRankActivity;

import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.eldevan.library.entity.bean.TxFamilyImOtherBean;
import com.hn.library.dialog.CommDialog;
import com.hn.library.dialog.TxCommHintIconDialog;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenronor.entity.TxTurnNoticeModel;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.bean.TxCallImMatchBean;
import com.seldarel.bean.TxPublicChatTopMsgBean;
import com.seldarel.event.TxCallViolationEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxGiftIllumeEvent;
import com.seldarel.event.TxHomeUpTvImEvent;
import com.seldarel.event.TxIntimacyUpgradleEvent;
import com.seldarel.event.TxMatchUserEvent;
import com.seldarel.event.TxMessagePayChangeEvent;
import com.seldarel.event.TxOverImAllEvent;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class TxEventBusOrErrorUtil {

    /**
     * Created lazily by getInstance and then reused for the rest of the process.
     */
    private static TxEventBusOrErrorUtil mPostUtil ;

    /**
     * The outer null check avoids locking once the instance exists. The inner check, made under
     * the lock, stops two threads that both saw null from creating two instances.
     */
    public static TxEventBusOrErrorUtil getInstance(){
        if (mPostUtil==null){
            synchronized (TxEventBusOrErrorUtil.class){
                if (mPostUtil==null){
                    mPostUtil = new TxEventBusOrErrorUtil();
                }
            }
        }
        return mPostUtil;
    }
    /**改变金币数量**/
    public void sendMessagePayChangeEvent(TxMessagePayChangeEvent event) {
        // Posts the getData payload rather than the event, so subscribers must accept the
        // payload's type.
        EventBus.getDefault().post(event.getData());
    }


    /**改变Top消息--MsgBean**/
    public void sendPublicChatTopMsgBean(TxPublicChatTopMsgBean tipMsgBean) {
        // Also posts only the getData payload, not the bean that carries it.
        EventBus.getDefault().post(tipMsgBean.getData());
    }

    /**取消或者拒绝随即聊--MsgBean**/
    public void sendCallImMatchCancelAndRefuseBean(TxCallImMatchBean matchBean) {
        // Posted unchanged, so subscribers receive TxCallImMatchBean itself.
        EventBus.getDefault().post(matchBean);
    }

    /**主页、列表、私聊转发--消息界面**/
    public void sendHomeUpTvImBean(TxHomeUpTvImEvent.DataBean dataBean) {
        // The nested DataBean is posted directly, without the TxEventBusBean wrapper used by the
        // methods below.
        EventBus.getDefault().post(dataBean);
    }

    /**主页、列表、私聊转发--消息界面**/
    public void sendNewHomeUpTvImBean(TxHomeUpTvImNewEvent.DataBean dataBean) {
        EventBus.getDefault().post(dataBean);
    }


    /**跑马灯**/
    public void sendHomingBroadcastBean(TxHomingBroadcastEvent.DataBean dataBean) {
        EventBus.getDefault().post(dataBean);
    }
    /**更新身份认证状态**/
    public void sendRealUserCertifi(TxOverImAllEvent.DataBean broadcastBean , String enevtPram){
        // Wraps the bean in TxEventBusBean, with 0 as the first argument and the caller's string
        // second. A single TxEventBusBean subscriber can then tell message kinds apart by that
        // string.
        EventBus.getDefault().post(new TxEventBusBean(0,enevtPram,broadcastBean));
    }

    /**其他特殊消息处理**/
    public void sendOverAllImMessage(TxOverImAllEvent.DataBean broadcastBean , String type){
        // Same wrapping as sendRealUserCertifi; only the declared payload type differs.
        EventBus.getDefault().post(new TxEventBusBean(0,type,broadcastBean));
    }

    /**礼物飘屏**/
    public void sendGiftIllumImMessage(TxGiftIllumeEvent.DataBean broadcastBean , String type){
        // Same TxEventBusBean wrapping, carrying a gift payload.
        EventBus.getDefault().post(new TxEventBusBean(0,type,broadcastBean));
    }


    /**拨打通话出现违规的处理**/
    public void sendCallViolation(TxCallViolationEvent event , String callType){
        // callType is not used; the event is posted unchanged.
        EventBus.getDefault().post(event);
    }

    /**家族、房间其他消息处理**/
    public void sendFamilyImOtherMessage(TxFamilyImOtherBean event) {
        // Posted unchanged, like the turn-notice and intimacy methods below.
        EventBus.getDefault().post(event);
    }

    /**转盘通知消息处理**/
    public void sendTurnNoticeMessage(TxTurnNoticeModel.DBean.ListBean event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 亲密度升级通知
     * @param event
     */
    public void sendIntimacyUpGradleMessage(TxIntimacyUpgradleEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 匹配用户通知
     * @param event
     */
    public void sendMatchUser(TxMatchUserEvent event) {
        // Unlike the other send methods, this goes through LiveEventBus on the "Match_User" key
        // with the getData payload. Observers must subscribe to that key, not to EventBus.
        LiveEventBus.get("Match_User").post(event.getData());
    }


    /**
     * Each handled code opens a prompt whose confirm action opens the screen that resolves it; any
     * other code shows the message as a centered toast. Codes 10026 and 10013 cast the context to
     * AppCompatActivity. A context of another kind makes the cast throw, the catch swallows it,
     * and nothing is shown.
     */
    public void showErrorDialog(Context activity , int message_code ,String message){

        // A null context returns at once, so even the toast fallback is skipped.
        if (activity == null){
            return;
        }

        try {
            if (10026 == message_code){
                // Title and button text are fixed strings. The body is the server message, or the
                // default hint when the message is null or empty; an empty message, for example,
                // shows the hint.
                TxCommHintIconDialog.newInstance( TxUiUtils.getString(R.string.need_input_sayhi_can_get_coin),
                        TextUtils.isEmpty(message) ? TxUiUtils.getString(R.string.need_input_sayhi_can_get_coin_hint) : message,
                        TxUiUtils.getString(R.string.to_setting),true)
                        .setOnExitListener(new TxCommHintIconDialog.OnExitListener() {
                            @Override
                            public void exit() {
                                if(activity == null){
                                    return;
                                }
                                //跳转到设置打招呼界面
                                TxCustomGreetingActivity.launcher(activity);
                            }
                        }).show(((AppCompatActivity)activity).getSupportFragmentManager(),"");

            }else if(10013 == message_code){
                //权限认证 直接弹出认证不允许继续进行操作
                TxRealPeopleCertifyDialog.newInstance().show(((AppCompatActivity)activity).getSupportFragmentManager() , "");
            }else if(10014 == message_code){
                //请先录制声音签名
                CommDialog.newInstance(activity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        if (activity == null){
                            return;
                        }
                        activity.startActivity(new Intent(activity , TxUserMessageActivity.class));
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(R.string.initiative_send_msg_need_record_sound).setRightText(R.string.to_record_sound)
                        .showDialog();
            }else if(10009 == message_code){
                //弹出金额不足列表，选择充值
                TxRechargeHintDialog.newInstance(activity).setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                    @Override
                    public void onRecharge() {
                        if (activity == null){
                            return;
                        }
                        //跳转到充值中心
                        TxRechargeActivity.luncher(activity);
                    }
                }).showDialog();
            }else if(10010 == message_code){
                //请去认证
                CommDialog.newInstance(activity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        if (activity == null){
                            return;
                        }
                        activity.startActivity(new Intent(activity , TxRealNameStateActivity.class));
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setRightText(R.string.go_to_certifi).setContent(R.string.initiative_send_msg_need_real_name)
                        .showDialog();
            }else if(10007 == message_code){
                //请去绑定手机
                CommDialog.newInstance(activity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        // Opens the bind-phone screen, passing true and null as its extra
                        // arguments.
                        TxBindPhoneActivity.luncher(activity ,true ,null);
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(R.string.bind_phone_please).showDialog();
            }else {
                // Any other code, including 0, shows the raw message.
                TxToastUtils.showCenterToast(message);
            }
    }catch (Exception e){

    }

    }


    /**
     * Handles only 10013, 10014 and 10009; every other code, such as 10026, 10010 or 10007, falls
     * through to the toast. callType picks the wording: 0 gives the video-call text, 1 the
     * voice-call text, and any other value, such as 2, the message-sending text.
     */
    public void showErrorDialog(Context activity , int message_code ,String message , int callType){

        if (activity == null){
            return;
        }

        try {
            // Here 10013 opens the TxImmortalFirstActivity screen instead of the certify dialog
            // used by the other overload.
            if(10013 == message_code){
                //权限认证 直接弹出认证不允许继续进行操作
                CommDialog.newInstance(activity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        //仙人中心
                        activity.startActivity(new Intent(activity , TxImmortalFirstActivity.class));
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(
                        0 == callType ? R.string.video_call_need_immortal :
                                (1 == callType ? R.string.voice_call_need_immortal : R.string.initiative_send_msg_need_immortal)
                ).setRightText(R.string.immortal_authentication).showDialog();
            }else if(10014 == message_code){
                //请先录制声音签名
                CommDialog.newInstance(activity).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        activity.startActivity(new Intent(activity , TxUserMessageActivity.class));
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(
                        0 == callType ? R.string.video_call_need_record_sound :
                                (1 == callType ? R.string.voice_call_need_record_sound : R.string.initiative_send_msg_need_record_sound)
                ).setRightText(R.string.to_record_sound)
                        .showDialog();
            }else if(10009 == message_code){
                //弹出金额不足列表，选择充值
                TxRechargeHintDialog.newInstance(activity).setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                    @Override
                    public void onRecharge() {
                        if (activity == null){
                            return;
                        }
                        //跳转到显示充值列表界面
                        TxRechargeDialog.newInstance().show(((FragmentActivity)activity).getSupportFragmentManager(),"");
                    }
                }).showDialog();
            }else {
                TxToastUtils.showCenterToast(message);
            }
    }catch (Exception e){

    }
    }

    /**
     * An unknown or null type opens nothing, since each comparison calls equals on the literal.
     * bannerActivityValue is passed to the user home screen for "profile" and used as the link for
     * "externally", and both cases are skipped when it is empty. type and show reach only the web
     * screen.
     */
    public void bannerClickLaunchActivity(Activity activity , String bannerActivityType , String bannerActivityValue , String type , String show){
        if("invite_friend".equals(bannerActivityType)) {//邀请有礼
            TxInviteFriendActivity.launcher(activity);

        }else if("recharge".equals(bannerActivityType)) {//充值中心
            TxRechargeActivity.luncher(activity);

        }else if("today_sign".equals(bannerActivityType)) {//签到得钻
            TxUserTaskActivity.luncher(activity);

        }else if("profile".equals(bannerActivityType)){//个人中心
            if (!TextUtils.isEmpty(bannerActivityValue)) {
                TxUserHomeActivity.luncher(activity, bannerActivityValue);
            }

        }else if("send_posts".equals(bannerActivityType)){//发布动态
            TxCommunityPublishActivity.luncher(activity);

        }else if("call_us".equals(bannerActivityType)){//联系客服
            TxMessageServerActivity.luncher(activity);

        }else if("feed_back".equals(bannerActivityType)){//意见反馈
            TxFeedbackActivity.launcher(activity);

        }else if("externally".equals(bannerActivityType)){//外链地址
            if (TextUtils.isEmpty(bannerActivityValue)) {
                return;
            }
            // The page title is the app name, followed by the fixed "carousel" argument and the
            // caller's type and show.
            TxWebActivity.luncher(activity, TxUiUtils.getString(R.string.app_name), bannerActivityValue, "carousel", type, show);

        }else if("ranking".equals(bannerActivityType)) {//排行榜
            // Opens the ranking screen with an empty string argument.
            TxRankActivity.luncher(activity, "");
        }
    }
}
