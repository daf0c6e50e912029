/*
 * Runs as an Android foreground service that keeps the user logged in to the IM SDK and turns each
 * incoming JSON signal into app-wide reactions. On creation it posts a persistent notification,
 * registers on EventBus, schedules a gift-resource check six seconds later and calls initTcIm,
 * which logs in with the cached userSig and installs one message listener. matchImOrSocketMsg
 * picks a branch by the message's "type" field; most branches parse the payload with Gson and post
 * an EventBus event, while others play or stop match music, upload log files or show a dialog.
 * isLoginIm and mImLoginFailNum guard login attempts, mMediaPlayer is created by playMusic and
 * released by stopMusic, and stopService and onDestroy detach the listener.
 */
package cn.nortetia.main;

import android.app.Activity;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import cn.nortetia.main.callUser.activity.TxCallMatchOldActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.dialog.TxActivityLotteryDialog;
import cn.nortetia.main.event.TxActivityEvent;
import cn.nortetia.main.event.TxChatFaceCheckPunishEvent;
import cn.nortetia.main.event.TxHomeUpTvImNewEvent;
import cn.nortetia.main.event.TxHomingBroadcastEvent;
import cn.nortetia.main.event.TxRecentVisitEvent;
import cn.nortetia.main.event.TxTaskRewardEvent;
import cn.nortetia.main.event.TxVideoOnDemandEvent;
import cn.nortetia.main.floatingview.FloatingView;
import cn.nortetia.main.model.TxOnlineUserModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.eldevan.library.TxFamilyConstants;
import com.eldevan.library.entity.bean.TxFamilyImOtherBean;
import com.google.gson.Gson;
import com.hn.library.TxARouterUtil;
import com.hn.library.TxBaseApplication;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxGiftDownControl;
import com.hn.library.control.TxUploadListImageControl;
import com.hn.library.control.TxUserControl;
import com.hn.library.imtencent.TxImChatMonitor;
import com.hn.library.imtencent.TxImLoginMonitor;
import com.hn.library.manager.TxAppManager;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.TxUtils;
import com.hn.library.utils.checkEmulator.TxEmulatorCheckUtil;
import com.hn.library.utils.time.TxDateUtils;
import com.hn.library.writelog.TxWriteLogSDCard;
import com.fenronor.entity.TxTurnNoticeEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.bean.enity.IMMessageImpl;
import com.calnotix.chatui.bean.enity.MessageIMEvent;
import com.calnotix.chatui.bean.enity.MessageInputEnity;
import com.calnotix.chatui.util.LinkUtils;
import com.seldarel.bean.TxCallImMatchBean;
import com.seldarel.bean.TxGiftDownBean;
import com.seldarel.bean.TxOverAllImMsgBean;
import com.seldarel.bean.TxPublicChatTopMsgBean;
import com.seldarel.event.TxAccostAwardEvent;
import com.seldarel.event.TxCallViolationEvent;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.event.TxEventBusStartActivityBean;
import com.seldarel.event.TxGiftIllumeEvent;
import com.seldarel.event.TxIntimacyUpgradleEvent;
import com.seldarel.event.TxMatchUserEvent;
import com.seldarel.event.TxMessagePayChangeEvent;
import com.seldarel.event.TxOverImAllEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.TxGiftListModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tt.pushlibrary.ServiceManager;
import com.xg.shuimi.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 聊天消息监听
 */
public class TxImListenerService extends Service {
    /**
     * Assigned only in the recharge branch of matchImOrSocketMsg, so onDestroy cancels vibration
     * only when a recharge signal has arrived.
     */
    private Vibrator mVibrator;
    private Notification mNotification;
    /**
     * Filled lazily by initTcIm; LocalBinder treats null as "listener never installed" and re-runs
     * initialization.
     */
    private TxImChatMonitor mTxImChatMonitor;
    /**
     * Null whenever no match music is loaded; playMusic creates it only when null and stopMusic
     * releases it and sets it back to null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Counts consecutive IM login failures in the current cycle; reset to 0 when a fresh login
     * starts and again on success, and compared against 3 in onFailure.
     */
    private int mImLoginFailNum = 0;
    /**
     * Set true before the login request goes out, so it means "login started or succeeded" and
     * blocks a second concurrent login; cleared on a counted failure, in onDestroy and in
     * stopService.
     */
    private boolean isLoginIm = false;//是否登录成功

    /**
     * From Android O on, a service started this way must call startForeground soon after starting,
     * which onCreate does through setForegroundService; any exception from the start call (for
     * example a start from the background that the system refuses) is swallowed, so the caller
     * gets no signal that the service did not start.
     */
    public static void startService(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(new Intent(context, TxImListenerService.class));
            } catch (Exception e) {
            }
        } else {
            // Before O a plain start is enough; the intent is explicit and also restricted to this
            // app's package.
            context.startService(new Intent(context, TxImListenerService.class).setPackage(TxUiUtils.getContext().getPackageName()));
        }
    }

    /**
     * Handed to every client that binds, so an activity can ask the running service to retry IM
     * setup.
     */
    public class LocalBinder extends Binder implements TxImListenerInterface {
        @Override
        public void initTenIm() {
            // Re-initializes only when the chat listener was never created or the SDK reports no
            // logged-in user (empty getLoginUser); otherwise the call does nothing.
            if (mTxImChatMonitor == null || TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                initTcIm();
            }
        }
    }

    /**
     * Order matters: the foreground notification comes first to meet the foreground-start
     * deadline, the EventBus registration is guarded because registering the same subscriber twice
     * throws, and isLoginIm is reset so initTcIm really attempts a login.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //前台服务通知
        setForegroundService();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isLoginIm = false;
        //下载礼物
        downGift();
        //im监听
        initTcIm();
    }

    /**
     * Adds nothing beyond the superclass; all setup happens in onCreate.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    //设置前台服务通知
    public void setForegroundService() {
        // Builds an ongoing, non-auto-cancel notification; any failure, including a refused
        // foreground start, is only logged, so the service keeps running without foreground status
        // in that case.
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFY_ID);
            builder.setSmallIcon(R.drawable.logo)
                    .setContentTitle(TxUiUtils.getString(R.string.app_name))
                    .setContentText(TxUiUtils.getString(R.string.app_name) + getString(R.string.chat_service))
                    .setAutoCancel(false)
                    .setOngoing(true);

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and above a notification must name an existing channel, so the channel with
                // id NOTIFY_ID is created before build(); IMPORTANCE_MIN keeps it as unobtrusive
                // as the platform allows.
                builder.setChannelId(NOTIFY_ID);
                NotificationChannel channel = new NotificationChannel(NOTIFY_ID, TxUiUtils.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
            }

            Notification notification = builder.build();
            // The same id is used for notify and startForeground so both refer to one notification
            // instead of showing two.
            manager.notify(ONGOING_NOTIFICATION_ID, notification);
            startForeground(ONGOING_NOTIFICATION_ID, notification);
        } catch (ForegroundServiceStartNotAllowedException e) {
            TxLogUtils.d(e.getMessage());
        } catch (Exception e) {
            TxLogUtils.d(e.getMessage());
        }
    }

    /**
     * Used both as the notification channel id and as the builder's channel.
     */
    private static final String NOTIFY_ID = "imservice";
    /**
     * Fixed id for the ongoing notification; startForeground rejects an id of 0.
     */
    private static final int ONGOING_NOTIFICATION_ID = -1003;

    /**
     * Created on first use in matchImOrSocketMsg and reused for every later payload.
     */
    private Gson gson;

    //倒计时6秒下载礼物资源
    private void downGift() {
        // Emits once after 6000 ms on an io thread, then switches to the main thread to call
        // getGiftIndex; the delay keeps the download out of the service's startup work.
        Observable.timer(6000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getGiftIndex());
    }

    /**
     * 礼物列表
     */
    public void getGiftIndex() {
        //判断当前手机是否是模拟器，模拟关闭礼物下载
        if (!TxEmulatorCheckUtil.getSingleInstance().readSysProperty(this)) {
            // Runs only when readSysProperty returns false, so devices flagged by the emulator
            // check never fetch or download gifts; the request asks for the list with
            // blind_box_flg set to N.
            PostRequest<TxGiftListModel> params = OkGo.<TxGiftListModel>post(TxNetConstant.setHttpUrl("/user/user/videoGiftList"))
                    .params("blind_box_flg", "N", new boolean[0]);
            params.execute(new JsonCallback<TxGiftListModel>() {
                @Override
                public void onRequestSuccess(TxGiftListModel mModel, String mMsg) {
                    try {
                        // A null item list ends the callback with nothing queued; a null getD()
                        // throws and is swallowed by the catch below, with the same result.
                        if (mModel.getD().getItems() == null) {
                            return;
                        }

                        List<TxGiftDownBean> downList = new ArrayList<>();
                        for (TxGiftListModel.DBean.ItemsBean bean : mModel.getD().getItems()) {
                            // Keeps only gifts whose source ends in ".zip" ignoring case:
                            // "x/heart.ZIP" is kept, "x/heart.png" or an empty source is skipped.
                            if (!TextUtils.isEmpty(bean.getGift_source()) && bean.getGift_source().toLowerCase().endsWith(".zip")) {
                                downList.add(new TxGiftDownBean(bean.getGift_id(), bean.getGift_source()));
                            }
                        }
                        // The filtered id and url pairs go to TxGiftDownControl in a single call,
                        // even when the list is empty.
                        TxGiftDownControl.getInstance().checkNeedDown(downList);
                    } catch (Exception ee) {
                    }
                }

                @Override
                public void onRequestFailure(int mCode, String mMsg) {
                }
            });
        }
    }

    //初始化Im
    private synchronized void initTcIm() {
        // synchronized on the service, so a binder call and onCreate cannot run two logins at
        // once; every exception in the login part is swallowed so the listener setup below still
        // runs.
        try {
            // A new login starts only when none is under way and the SDK has no user; when
            // isLoginIm is already true but no user is logged in, the cache check at the else
            // branch runs instead, and when a user is already logged in no login call is made at
            // all.
            if (!isLoginIm && TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                //聊天登录
                mImLoginFailNum = 0;
                // Set before the callback is registered and imLogin is called, so a re-entrant
                // initTcIm falls into the else branch rather than starting a duplicate login.
                isLoginIm = true;
                TxImLoginMonitor.getInstance().setTCLoginCallback(new TxImLoginMonitor.TCLoginCallback() {
                    @Override
                    public void onSuccess() {
                        isLoginIm = true;
                        TxWriteLogSDCard.writeLog("聊天服务登录成功", "uid=" + TxUserControl.getInstance().getUserId(), null);
                        mImLoginFailNum = 0;
                        // The login callback is detached once login succeeds, so later login
                        // results no longer reach this service.
                        TxImLoginMonitor.getInstance().removeTCLoginCallback();
                        TxAppConfigUtil.getInstance().toServerIMSuccess();

                        // Sends the stored push registration id or token and platform to
                        // ServiceManager once the IM session exists.
                        String registid = TxPrefUtils.getString("push_registid_or_token", "");
                        ServiceManager.updataToken(TxPrefUtils.getString("push_platform ", ""), registid);

                        //加入群组
                        if (TxUserControl.getInstance().getUserInfo() != null && !TextUtils.isEmpty(TxUserControl.getInstance().getUserInfo().getUser_radio_group())) {
                            V2TIMManager.getInstance().joinGroup(TxUserControl.getInstance().getUserInfo().getUser_radio_group(), "", new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    TxLogUtils.e("");
                                }

                                @Override
                                public void onError(int code, String errorInfo) {
                                    TxLogUtils.e("");
                                }
                            });
                        }

                        //加入群组
                        if (TxUserControl.getInstance().getUserInfo() != null && !TextUtils.isEmpty(TxUserControl.getInstance().getUserInfo().getRob_chat_group_id())) {
                            V2TIMManager.getInstance().joinGroup(TxUserControl.getInstance().getUserInfo().getRob_chat_group_id(), "", new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    TxLogUtils.e("");
                                }

                                @Override
                                public void onError(int code, String errorInfo) {
                                    TxLogUtils.e("");
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(int code, String error) {
                        TxWriteLogSDCard.writeLog("聊天服务登录失败", "code=" + code + ",msg=" + error, null);
                        // Code 7501 returns before counting or clearing isLoginIm, so no retry
                        // follows, and a later initTcIm with no logged-in user takes the
                        // checkCacheAndLogin path.
                        if (7501 == code) {
                            return;
                        }
                        mImLoginFailNum++;
                        isLoginIm = false;
                        // With the counter starting at 0, failures 1 to 3 each retry with the same
                        // userSig and the 4th sends the user to the login screen, so there are at
                        // most four attempts per cycle.
                        if (mImLoginFailNum > 3) {
                            TextUtils.isEmpty(TxWriteLogSDCard.nowUsedFile);
                            TxImLoginMonitor.getInstance().removeTCLoginCallback();
                            //跳转到账号登录
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isMulLogin", true);
                            bundle.putString("msg", TxUiUtils.getString(R.string.im_login_error_again));
                            // Opens the login route with isMulLogin true and an error text; the
                            // login callback has already been removed, so no further retries
                            // follow.
                            ARouter.getInstance().build("/main/TxLoginActivity", "app").with(bundle).navigation();
                        } else {
                            // Retries with the same cached userSig; the callback stays registered
                            // and comes back here on the next failure.
                            TxImLoginMonitor.getInstance().imLogin(TxPrefUtils.getString("userSig", ""));
                        }
                    }
                });
                // First attempt of the cycle; the result arrives asynchronously in the callback
                // above.
                TxImLoginMonitor.getInstance().imLogin(TxPrefUtils.getString("userSig", ""));
            } else if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
                // A login is marked as started but the SDK still has no user, so the monitor is
                // asked to check its cache and log in.
                TxImLoginMonitor.getInstance().checkCacheAndLogin();
            }
        } catch (Exception ee) {
        }
        // Runs whether or not login succeeded, so the listener is in place once the SDK is logged
        // in.
        if (mTxImChatMonitor == null) {
            mTxImChatMonitor = TxImChatMonitor.getInstance();
        }
        // Removing first keeps exactly one listener from this service even when initTcIm runs
        // again through LocalBinder.
        mTxImChatMonitor.removeMsgListener();
        mTxImChatMonitor.setMessageListener(new TxImChatMonitor.TCChatRoomListener() {
            @Override
            public void onReceiveMsg(int code, String msg) {
                // Every failure here, a missing "type" field, bad JSON or an exception thrown by a
                // dispatch branch such as null payload data, is caught and logged, and the message
                // is dropped.
                try {
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    JSONObject rootObj = new JSONObject(msg);
                    String type = rootObj.getString("type");
                    matchImOrSocketMsg(type, msg);
                } catch (Exception ee) {
                    TxLogUtils.e("");
                }
            }

            @Override
            public void onReceivePrivateMsg(int code, String sender, String msg) {
            }

            @Override
            public void onGroupDelete(String groupId) {

            }

            @Override
            public void onJoinGroupCallback(int code, String error) {

            }

            @Override
            public void onSendMsgCallback(boolean success, final String userID, final int code, final String message) {

            }
        });
    }

    //im和socket的消息区分
    private void matchImOrSocketMsg(String type, String data) throws Exception {
        // Every message is written to the log file before dispatch, which is what the
        // local_log_upload branch later uploads; the if-else chain below stops at the first
        // matching type, and unknown types have no effect.
        TxWriteLogSDCard.writeLog("消息分配", "TYPE=" + type + ",  data=" + data);
        if (gson == null) {
            gson = new Gson();
        }
        // The payload is not parsed for customer-service messages; an empty DataBean is forwarded
        // with the type.
        if (TxConstants.EventBus.Send_Customer_Service.equals(type)) {
            //客服消息
            TxOverImAllEvent.DataBean dataBean = new TxOverImAllEvent.DataBean();
            TxEventBusOrErrorUtil.getInstance().sendOverAllImMessage(dataBean, type);
        } else if ("system_notify_signal".equals(type)) {
            //系统通知
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            // Notifications addressed to another user id are dropped before any event is posted.
            if (!TxUserControl.getInstance().getUserId().equals(overImAllEvent.getData().getUser_id())) {
                //不是本人
                return;
            }
            // A recharge notification produces two events: the "recharge" event here plus a
            // one-second vibration, and then the generic event below carrying the parsed
            // notification.
            if ("recharge".equals(overImAllEvent.getData().getType())) {
                //充值成功
                EventBus.getDefault().post(new TxEventBusBean(0, "recharge", ""));
                try {
                    mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    mVibrator.vibrate(1000);
                } catch (Exception ee) {
                }
            }
            EventBus.getDefault().post(new TxEventBusBean(0, type, overImAllEvent));
        } else if ("user_member_opening".equals(type)) {
            //会员开通
            TxUserControl.getInstance().setVipState("Y");
            EventBus.getDefault().post(new TxEventBusBean(0, "user_member_opening", ""));
        } else if ("user_first_charge".equals(type)) {
            //首充
            TxUserControl.getInstance().setFirstRecharge();
            EventBus.getDefault().post(new TxEventBusBean(0, "user_first_charge", ""));
        } else if ("send_chat".equals(type)) {
            MessageIMEvent mic = gson.fromJson(data, MessageIMEvent.class);
            // For accost gifts, a "send" category is kept only when the current user is the
            // sender, and "receive" only when someone else sent it; for example, category send
            // with a from_user of another id is dropped.
            if ("accost_gift".equals(mic.getData().getMsgType())) {
                if ("send".equals(mic.getData().getGift().getGift_category())) {
                    if (!TxUserControl.getInstance().isMe(mic.getData().getFromUser().getUser_id())) {
                        //不是自己发的礼物
                        return;
                    }
                }
                if ("receive".equals(mic.getData().getGift().getGift_category())) {
                    if (TxUserControl.getInstance().isMe(mic.getData().getFromUser().getUser_id())) {
                        //不是自己收到的礼物
                        return;
                    }
                }
            }
            // Visibility flags are checked only for the side the current user is on: as sender, a
            // send flag of "N" hides it; as receiver, a receive flag of "N" hides it; when neither
            // side is the current user, no flag is checked.
            if (TxUserControl.getInstance().isMe(mic.getData().getFromUser().getUser_id())) {
                if (TextUtils.equals("N", mic.getData().getUser_chat_send_show_flg())) {
                    //不显示
                    return;
                }
            } else if (TxUserControl.getInstance().isMe(mic.getData().getToUser().getUser_id())) {
                if (TextUtils.equals("N", mic.getData().getUser_chat_receive_show_flg())) {
                    //不显示
                    return;
                }
            }
            mic.getData().setMsgSeq(mic.getData().getMsgSeq());
            // Marked "private" so subscribers treat it as a one-to-one chat; the family chat
            // branch marks its messages "group".
            mic.getData().setSessionType("private");
            EventBus.getDefault().post(mic);
        } else if ("message_chat_input".equals(type) || "message_withdraw".equals(type) || "message_chat_have_read".equals(type)) {
            // Typing, withdraw and read-receipt signals share one entity class and are posted
            // unchanged.
            MessageInputEnity mie = gson.fromJson(data, MessageInputEnity.class);
            EventBus.getDefault().post(mie);
        } else if ("network_not_good".equals(type)) {
            // The poor-network hint is shown only while a call is in progress.
            if (TxCallZegoController.getInstance().haveInCall()) {
                TxToastUtils.showCenterToast(R.string.now_other_network_bad);
            }
        } else if ("user_kill_online".equals(type)) {
            //账号在其他设备登录
            TxOverAllImMsgBean beans = gson.fromJson(data, TxOverAllImMsgBean.class);
            if (beans != null && beans.getData() != null) {
                // The logout applies only when the signal names this device's unique id; a null
                // bean or null data is ignored.
                if (!TxUtils.getUniqueid().equals(beans.getData().getDevice_id())) {
                    //不是当前设备，屏蔽
                    return;
                }
                // The service stops and detaches its listener before the logout screen opens with
                // the server's message.
                stopService();
                TxARouterUtil.getInstance().startActivityLogout(beans.getMsg());
            }
        } else if ("user_video_matching".equals(type)
                || "video_sender".equals(type)
                || "voice_sender".equals(type)
                || "user_voice_matching".equals(type)) {
            //开始拨打
            if (TxCallZegoController.getInstance().haveInCall()) {
                // An incoming call or match signal is ignored while a call is in progress.
                return;
            }
            // Match music stops and Match_Stop is posted before the start event, so the matching
            // flow ends before the call flow begins.
            stopMusic();
            EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Match_Stop, null));
            TxCallImMatchBean beans = gson.fromJson(data, TxCallImMatchBean.class);
            // Direct sender types are marked as not matched and the two matching types as matched;
            // the type also travels with the start event.
            if ("video_sender".equals(type) || "voice_sender".equals(type)) {
                beans.getData().setMatchUser(false);
            } else {
                beans.getData().setMatchUser(true);
            }
            EventBus.getDefault().post(new TxEventBusStartActivityBean(0, type, beans));
        } else if ("video_distribution".equals(type)
                || "voice_distribution".equals(type)) {
            //此处不处理
        } else if ("monitor_matching".equals(type)) {
            //停止匹配音乐并关闭匹配页
            stopMusic();
            // Ends matching completely: music, the stored call type, the match_music_open flag,
            // the matching page and the floating window are all cleared.
            TxCallZegoController.getInstance().setCallType(null);
            Hawk.delete("match_music_open");
            TxAppManager.getInstance().finishActivity(TxCallMatchOldActivity.class);
            FloatingView.clearFloatData();
            FloatingView.get().remove();
        } else if ("matching_answer".equals(type) || "matching_decline".equals(type)) {
            //对方接听或拒绝
            TxCallImMatchBean beans = gson.fromJson(data, TxCallImMatchBean.class);
            // Answer and decline share one bean and one forwarding call.
            TxEventBusOrErrorUtil.getInstance().sendCallImMatchCancelAndRefuseBean(beans);
        } else if ("top_msg_notify_Signal".equals(type)) {
            TxPublicChatTopMsgBean beans = gson.fromJson(data, TxPublicChatTopMsgBean.class);
            TxEventBusOrErrorUtil.getInstance().sendPublicChatTopMsgBean(beans);
        } else if ("deduction_section".equals(type)) {
            //平台扣费金额变化提示信息
            TxMessagePayChangeEvent messagePayChangeBean = gson.fromJson(data, TxMessagePayChangeEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendMessagePayChangeEvent(messagePayChangeBean);
        } else if ("tv_msg_notify_Signal".equals(type)) {
            //此处不处理
        } else if ("hiring_station".equals(type)) {
            //正在招聘站播发
            if (TxAppConfigUtil.getInstance().isInformationMarket()) {
                return;
            }

            TxHomingBroadcastEvent homeUpTvImBean = gson.fromJson(data, TxHomingBroadcastEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendHomingBroadcastBean(homeUpTvImBean.getData());
        } else if ("tv_new_msg_notify_Signal".equals(type)) {
            //正在首页播发tv的消息
            TxHomeUpTvImNewEvent homeUpTvImBean = gson.fromJson(data, TxHomeUpTvImNewEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendNewHomeUpTvImBean(homeUpTvImBean.getData());
        } else if ("say_hi_packer".equals(type)) {
            // Accost rewards are not posted during a call.
            if (TxCallZegoController.getInstance().haveInCall()) {
                return;
            }
            TxAccostAwardEvent accostEvent = gson.fromJson(data, TxAccostAwardEvent.class);
            EventBus.getDefault().post(new TxEventBusStartActivityBean(0, type, accostEvent));
        } else if ("rich_grade_upgrade".equals(type)
                || "charm_grade_upgrade".equals(type)) {
            //财富等级提升或者魅力等级提升
            if (TxCallZegoController.getInstance().haveInCall()) {
                return;
            }
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            EventBus.getDefault().post(new TxEventBusStartActivityBean(0, type, overImAllEvent));
        } else if ("real_person".equals(type)) {
            //真人认证
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            // Real-person and user certification share sendRealUserCertifi; the type string tells
            // them apart.
            TxEventBusOrErrorUtil.getInstance().sendRealUserCertifi(overImAllEvent.getData(), type);
        } else if ("user_certification".equals(type)) {
            //用户认证
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendRealUserCertifi(overImAllEvent.getData(), type);
        } else if ("accost_recommend".equals(type)) {
            //搭讪推荐
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendOverAllImMessage(overImAllEvent.getData(), type);
        } else if ("invite_call_accept".equals(type)) {
            //对方入会
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendOverAllImMessage(overImAllEvent.getData(), type);
        } else if ("user_violation".equals(type)
                || "user_violation_close".equals(type)
                || "user_violation_frozen".equals(type)
                || "user_violation_peer_notify".equals(type)) {
            //违规通知
            TxCallViolationEvent callViolationBean = gson.fromJson(data, TxCallViolationEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendCallViolation(callViolationBean, type);
        } else if ("family_grade_upgrade".equals(type)
                || "family".equals(type)) {
            //家族等级升级、家族消息
            TxFamilyImOtherBean familyImOtherBean = gson.fromJson(data, TxFamilyImOtherBean.class);
            TxEventBusOrErrorUtil.getInstance().sendFamilyImOtherMessage(familyImOtherBean);
            // The inner data type, not the outer signal type, decides a kick-out or dissolution;
            // both show a toast and reset local family state after the message has been forwarded.
            if ("family_kick_out".equals(familyImOtherBean.getData().getType())) {
                //被踢出家族
                TxToastUtils.showCenterToast(getString(R.string.you_have_been_kicked_out));
                TxFamilyConstants.kickOrLogoutOrDissolveFamily();
            } else if ("family_dissolution".equals(familyImOtherBean.getData().getType())) {
                //解散家族
                TxToastUtils.showCenterToast(getString(R.string.family_have_dissolve));
                TxFamilyConstants.kickOrLogoutOrDissolveFamily();
            }
        } else if ("family_vault".equals(type)
                || "family_vault_zero".equals(type)
                || "family_vault_open".equals(type)) {
            //家族保险箱
            TxFamilyImOtherBean familyImOtherBean = gson.fromJson(data, TxFamilyImOtherBean.class);
            TxEventBusOrErrorUtil.getInstance().sendFamilyImOtherMessage(familyImOtherBean);
        } else if ("family_chat_alter".equals(type)) {
            //家族修改
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendOverAllImMessage(overImAllEvent.getData(), type);
        } else if ("family_chat".equals(type)
                || "family_chat_red_packet".equals(type)
                || "family_chat_air_drop".equals(type)) {
            //是否展示家族内部的内容
            if (TxAppConfigUtil.getInstance().isInformationMarket()) {
                return;
            }

            //家族群消息
            MessageIMEvent mic = gson.fromJson(data, MessageIMEvent.class);
            mic.getData().setMsgSeq(mic.getData().getMsgSeq());
            // Marked "group" so subscribers route it to the family session rather than a private
            // chat.
            mic.getData().setSessionType("group");
            EventBus.getDefault().post(mic);
        } else if ("turntable_reward".equals(type)) {
            TxTurnNoticeEvent event = gson.fromJson(data, TxTurnNoticeEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendTurnNoticeMessage(event.getData());
        } else if ("local_log_upload".equals(type)) {
            //上传日志
            try {
                // Missing data uploads one day of logs; otherwise local_log_num days; any failure
                // here is swallowed inside this branch.
                TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
                if (overImAllEvent.getData() == null) {
                    getDaysBeforeFiles(1);
                } else {
                    getDaysBeforeFiles(overImAllEvent.getData().getLocal_log_num());
                }
            } catch (Exception e) {
            }
        } else if ("intimacy_upgrade".equals(type)) {
            //亲密度升级
            TxIntimacyUpgradleEvent intimacyUpgradle = gson.fromJson(data, TxIntimacyUpgradleEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendIntimacyUpGradleMessage(intimacyUpgradle);
        } else if ("rob_chat".equals(type)) {
            //是否开启抢聊
            if (!TxUserControl.getInstance().haveOpenRabMatch()) {
                return;
            }
            TxMatchUserEvent txMatchUserEvent = gson.fromJson(data, TxMatchUserEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendMatchUser(txMatchUserEvent);
            // Music follows the join state only when no call is active; the fast-match track is
            // not looped by playMusic, so it plays once.
            if (!TxCallZegoController.getInstance().haveInCall()) {
                if (txMatchUserEvent.getData().isJoinMatch()) {
                    playMusic(R.raw.music_fast_match);
                } else {
                    stopMusic();
                }
            }
        } else if ("rob_chat_matching".equals(type)) {
            //抢聊开始拨打
            if (TxCallZegoController.getInstance().haveInCall()) {
                return;
            }
            stopMusic();
            EventBus.getDefault().post(new TxEventBusBean(0, TxConstants.EventBus.Match_Stop, null));
            TxCallImMatchBean beans = gson.fromJson(data, TxCallImMatchBean.class);
            beans.getData().setMatchUser(true);
            beans.getData().setFastMatchRab(true);
            EventBus.getDefault().post(new TxEventBusStartActivityBean(0, type, beans));
        } else if ("gift_presents_wall".equals(type)) {
            TxGiftIllumeEvent txGiftIllumeEvent = gson.fromJson(data, TxGiftIllumeEvent.class);
            // A gift-wall signal without both a gift id and a name is dropped.
            if (TextUtils.isEmpty(txGiftIllumeEvent.getData().getGift_id())
                    || TextUtils.isEmpty(txGiftIllumeEvent.getData().getGift_name())) {
                return;
            }
            TxEventBusOrErrorUtil.getInstance().sendGiftIllumImMessage(txGiftIllumeEvent.getData(), type);
        } else if ("video_invitation".equals(type)) {
            // Uses the broader check, so invitations are also dropped while matching, not only
            // during a call.
            if (TxCallZegoController.getInstance().haveInCallOrMatch()) {
                return;
            }
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            EventBus.getDefault().post(new TxEventBusStartActivityBean(0, type, overImAllEvent));
        } else if ("online_time_zero".equals(type) || "online_time_open".equals(type)) {
            //智能在线时间开始和结束
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendOverAllImMessage(overImAllEvent.getData(), type);
        } else if ("guardian_angel".equals(type)) {
            //守护天使
            TxOverImAllEvent overImAllEvent = gson.fromJson(data, TxOverImAllEvent.class);
            TxEventBusOrErrorUtil.getInstance().sendOverAllImMessage(overImAllEvent.getData(), type);
        } else if ("user_real_certification".equals(type)) {
            //实名认证
            EventBus.getDefault().post(new TxEventBusBean(0, "user_real_certification", null));
        } else if ("intimacy_close_friends".equals(type)) {
            //密友申请
            MessageIMEvent mic = gson.fromJson(data, MessageIMEvent.class);
            // When user_id is the current user, fromUser is set from to_user_id and toUser from
            // user_id; otherwise the reverse, for example user_id B and to_user_id A give fromUser
            // B and toUser A.
            if (TxUserControl.getInstance().isMe(mic.getData().getUser_id())) {
                //我发出的
                mic.getData().setFromUser(new IMMessageImpl.UserBean(mic.getData().getTo_user_id()));
                mic.getData().setToUser(new IMMessageImpl.UserBean(mic.getData().getUser_id()));
            } else {
                //我收到的
                mic.getData().setFromUser(new IMMessageImpl.UserBean(mic.getData().getUser_id()));
                mic.getData().setToUser(new IMMessageImpl.UserBean(mic.getData().getTo_user_id()));
            }
            // The msgType is replaced so chat subscribers can tell this apart from ordinary
            // messages.
            mic.getData().setMsgType("message_close_friends");
            mic.getData().setSessionType("private");
            EventBus.getDefault().post(mic);
        } else if ("user_look_me".equals(type)) {
            //最近来访信号
            TxRecentVisitEvent messagePayChangeBean = gson.fromJson(data, TxRecentVisitEvent.class);
            EventBus.getDefault().post(messagePayChangeBean);
        } else if ("user_online_signal".equals(type)) {
            // Online-user signals are processed only when the online-notice config is on.
            if (TxAppConfigUtil.getInstance().isOnlineNotice()){
                handleOnlineUserData(data);
            }
        } else if ("user_video_check".equals(type)) {
            //通话中视频是否在检测中
            TxChatFaceCheckPunishEvent chatFaceCheckPunishEvent = gson.fromJson(data, TxChatFaceCheckPunishEvent.class);
            EventBus.getDefault().post(new TxEventBusStartActivityBean(0, type, chatFaceCheckPunishEvent));
        } else if ("video_popup".equals(type)) {
            //视频上播通知
            TxVideoOnDemandEvent videoOnDemandEvent = gson.fromJson(data, TxVideoOnDemandEvent.class);
            EventBus.getDefault().post(new TxEventBusStartActivityBean(0, type, videoOnDemandEvent));
        } else if ("auto_get_award_task_popup".equals(type)) {
            //自动领取任务奖励
            TxTaskRewardEvent taskRewardEvent = gson.fromJson(data, TxTaskRewardEvent.class);
            EventBus.getDefault().post(new TxEventBusBean(0, type, taskRewardEvent));
        } else if ("duanwu_activity_lottery_times_grant".equals(type)) {
            //活动赠送抽奖次数提醒
            String nowDateStr = TxDateUtils.getCurrentDate();
            // Shown at most once per calendar day, keyed by today's date string in Hawk.
            if (nowDateStr.equals(Hawk.get("ACTIVITY_LOTTERY_TIMES_GRANT_DIALOG", ""))) {
                //当天已经弹出该弹窗，不再弹出
                return;
            }

            TxActivityEvent txActivityEvent = gson.fromJson(data, TxActivityEvent.class);
            Activity lastActivity = ActivityUtils.getTopActivity();
            TxActivityEvent.DataBean dataBean = txActivityEvent.getData();
            // Null data stops here, before the date is saved, so a later signal the same day can
            // still show the dialog.
            if (dataBean == null) {
                return;
            }
            // The dialog needs a FragmentManager, so it is shown only when the top activity is a
            // FragmentActivity that is not finishing; the date is saved only in that case.
            if (lastActivity instanceof FragmentActivity) {
                if (lastActivity.isFinishing()) {
                    return;
                }

                Hawk.put("ACTIVITY_LOTTERY_TIMES_GRANT_DIALOG", nowDateStr);
                TxActivityLotteryDialog.newInstance(dataBean.getContent1(), dataBean.getContent2())
                        .setOnGoLotteryListener(new TxActivityLotteryDialog.OnGoLotteryListener() {
                            @Override
                            public void onGoLottery() {
                                //活动立即前往抽奖
                                LinkUtils.link(dataBean.getClick_type(), dataBean.getClick_url());
                            }
                        }).show(((FragmentActivity) lastActivity).getSupportFragmentManager(), "");
            }
        }
    }

    private void handleOnlineUserData(String msg) {
        // Reads data.relation, which maps a user id to comma-separated ids, and data.nickname,
        // which maps an id to its nickname; a missing data or relation object throws and is only
        // printed.
        try {
            JSONObject json = new JSONObject(msg).optJSONObject("data");
            JSONObject relation = json.optJSONObject("relation");
            JSONObject nickname = json.optJSONObject("nickname");
            // For relation {"me":"7,9"} and nickname {"7":"Ann"}, users is "7,9" and the models
            // become ("Ann","7") and ("","9"), since optString returns an empty string for a
            // missing key.
            String users = relation.optString(TxUserControl.getInstance().getUserId());
            List<String> ids = new ArrayList<>();
            if (!TextUtils.isEmpty(users)) {
                ids.clear();
                ids.addAll(Arrays.asList(users.split(",")));
            }
            if (!ids.isEmpty()) {
                List<TxOnlineUserModel.User> nicknames = new ArrayList<>();
                for (String s : ids) {
                    nicknames.add(new TxOnlineUserModel.User(nickname.optString(s),s));
                }
                if (!nicknames.isEmpty()) {
                    // An empty relation entry posts nothing and caches nothing; otherwise the
                    // event is posted and the new record is put at index 0 of the cached list, so
                    // the list runs newest first.
                    EventBus.getDefault().post(new TxEventBusBean(0, "user_online_signal", ""));
                    TxOnlineUserModel onLineUserModel = new TxOnlineUserModel(System.currentTimeMillis(), nicknames);
                    List<TxOnlineUserModel> cacheData = Hawk.get("USER_ONLINE_DATA", new ArrayList<>());
                    cacheData.add(0, onLineUserModel);
                    Hawk.put("USER_ONLINE_DATA", cacheData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传前n天日志
     *
     * @param n 天数
     */
    private void getDaysBeforeFiles(int n) {
        // Without a connection nothing is collected or uploaded.
        if (!TxUtils.checkConnectionOk(TxBaseApplication.getContext())) {
            return;
        }
        long nowMillis = System.currentTimeMillis();
        String rootDir = TxUiUtils.getContext().getExternalFilesDir(null) + "/yuanLogs";
        List<String> fileList = new ArrayList<>();
        // The loop walks back one day at a time while nowMillis is above endMillis, so exactly n
        // dates are checked: n=2 checks today and yesterday, and n of 0 or less checks none.
        long endMillis = nowMillis - n * 86400000L;
        while (nowMillis > endMillis) {
            // The file name comes from TxWriteLogSDCard's date format, so it matches the files
            // that writeLog creates under yuanLogs; dates without a file are skipped.
            String path = rootDir + "/" + TxWriteLogSDCard.getLogFileName(TxWriteLogSDCard.getDateStr(nowMillis));
            try {
                if (new File(path).exists()) {
                    fileList.add(path);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            nowMillis = nowMillis - 86400000L;
        }

        //本次上传最大文件数目
        int UPLOAD_IMAGE_MAX_COUNT = 3;
        // Files go up under "feedback"; the server is told their locations only when at least one
        // url comes back, and both the report response and an upload error are ignored.
        TxUploadListImageControl.putImgs(fileList, UPLOAD_IMAGE_MAX_COUNT, "feedback", new TxUploadListImageControl.UploadCallback() {
            @Override
            public void onSuccess(List<String> list) {
                if (list == null || list.size() < 1) {
                    return;
                }

                //日志上传成功，通知服务器
                PostRequest<BaseResponseModel> httpRequest = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/app/basic/journalReport"));
                // The returned urls are joined with commas into one "location" field of a
                // multipart post.
                httpRequest.params("location", TextUtils.join(",", list), new boolean[0])
                        .isMultipart(true)
                        .execute(new JsonCallback<BaseResponseModel>() {
                            @Override
                            public void onRequestSuccess(BaseResponseModel mModel, String mMsg) {
                            }

                            @Override
                            public void onRequestFailure(int mCode, String mMsg) {
                            }
                        });
            }

            @Override
            public void onError(String desc) {
            }
        });
    }

    //播放匹配音乐
    private synchronized void playMusic(final int music) {
        // synchronized with stopMusic so create and release cannot interleave; every Exception or
        // Error is swallowed, including a null player from a failed MediaPlayer.create.
        try {
            // The player is created only when none exists, so while one track is loaded a call
            // with another resource restarts the loaded track instead.
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(this, music);
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mMediaPlayer) {
                        // Only the matching track loops: on completion playMusic finds the same
                        // player not playing and starts it again, while the fast-match track plays
                        // once.
                        if (music == R.raw.music_matching) {
                            playMusic(R.raw.music_matching);
                        }
                    }
                });
            }
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } catch (Exception | Error e) {
        }
    }

    private synchronized void stopMusic() {
        try {
            if (mMediaPlayer != null) {
                // The player is stopped, reset and released, then set to null so the next
                // playMusic builds a new one for the requested track.
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the login flag, stops music and vibration, unregisters from EventBus and detaches
        // the chat listener; the IM login itself is left to the SDK.
        isLoginIm = false;
        stopMusic();
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        EventBus.getDefault().unregister(this);
        removeImListener();
    }

    /**
     * One binder instance serves every bound client.
     */
    private LocalBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Subscribe
    public synchronized void onEvntbusCallback(TxEventBusBean messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if ("stop_websocket_service".equals(messageEvent.getType())) {
            stopService();
        } else if (TxConstants.EventBus.Match_Music_Open.equals(messageEvent.getType())) {
            if (messageEvent.getPos() == 0) {
                playMusic(R.raw.music_matching);
            } else {
                stopMusic();
            }
        }
    }

    private void stopService() {
        // The listener is detached before stopSelf so no further signals are dispatched while the
        // service shuts down; onDestroy repeats the removal without harm.
        isLoginIm = false;
        removeImListener();
        stopSelf();
    }

    //移除im代理监听
    private void removeImListener() {
        // Null when initTcIm never got as far as creating the monitor.
        if (mTxImChatMonitor != null) {
            mTxImChatMonitor.removeMsgListener();
        }
    }
}
