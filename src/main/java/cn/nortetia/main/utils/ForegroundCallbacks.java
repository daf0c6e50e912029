/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks and reacts to
 * each switch. A resume marks the app as foreground and cancels any pending check. A pause
 * schedules a check 300 ms later that marks the app as background only if no activity has resumed
 * in the meantime. Each switch goes through startService, which updates the IM offline-push state,
 * stores a background flag, posts the online state and requests the websocket service. A return to
 * the foreground also tries to reopen the call page. The same callbacks attach and detach a
 * floating view and, on API 34 and above, can pin the font scale.
 */
package cn.nortetia.main.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import cn.nortetia.main.TxApplication;
import cn.nortetia.main.activity.bindphone.TxBindPhoneHintActivity;
import cn.nortetia.main.activity.login.TxFirstEditMessageActivity;
import cn.nortetia.main.activity.login.TxGuideActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;
import cn.nortetia.main.activity.login.TxLoginPhoneActivity;
import cn.nortetia.main.activity.login.TxSplashActivity;
import cn.nortetia.main.callUser.TxCallFloatWindow;
import cn.nortetia.main.callUser.activity.TxCallMatchOldActivity;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.callUser.util.TxCallWindowType;
import cn.nortetia.main.floatingview.FloatingView;

import com.hn.library.control.TxUserControl;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.TxEventBusBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final long CHECK_DELAY = 300;
    /**
     * Stays null until init runs. The no-argument get() returns it as it is.
     */
    private static ForegroundCallbacks instance;
    /**
     * paused records whether the latest lifecycle event was a pause; the delayed check reads it to
     * confirm that nothing resumed.
     */
    private boolean foreground = false, paused = true;
    private Handler handler = new Handler();
    private Runnable check;

    /**
     * Registers the callbacks with the Application only on the first call. Later calls return the
     * existing instance without registering again.
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            application.registerActivityLifecycleCallbacks(instance = new ForegroundCallbacks());
        }
        return instance;
    }

    public static ForegroundCallbacks get(Application application) {
        if (instance == null) {
            init(application);
        }
        return instance;
    }

    /**
     * If the application context is not an Application, nothing is registered and null is
     * returned.
     */
    public static ForegroundCallbacks get(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            }
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
        // Android 14 兼容：禁用字体缩放
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE && TxApplication.excludeFontScale) {
            Configuration configuration = activity.getResources().getConfiguration();
            // The configuration is rewritten only when the scale differs from 1.0, so activities
            // already at that scale skip updateConfiguration.
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                activity.getResources().updateConfiguration(configuration, metrics);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The floating view is attached to every resumed activity except the nine listed types;
        // onActivityPaused uses the same list to detach it.
        if (!(activity instanceof TxSplashActivity)
                && !(activity instanceof TxLoginActivity)
                && !(activity instanceof TxGuideActivity)
                && !(activity instanceof TxLoginPhoneActivity)
                && !(activity instanceof TxFirstEditMessageActivity)
                && !(activity instanceof TxBindPhoneHintActivity)
                && !(activity instanceof TxCallMatchOldActivity)
                && !(activity instanceof TxCallVideoActivity)
                && !(activity instanceof TxCallVoiceActivity)
        ) {
            FloatingView.get().attach(activity);
        }
        paused = false;
        // This is also true on the very first resume, since foreground starts as false, so startup
        // runs the foreground path too.
        boolean wasBackground = !foreground;
        foreground = true;
        // Cancelling the pending check here is what hides moves between activities. For example, A
        // pauses and a check is set for +300 ms, B resumes at +100 ms, the check is removed and
        // the app stays in the foreground.
        if (check != null)
            handler.removeCallbacks(check);
        if (wasBackground) {
            startService(activity, false);
            restoreCallPageIfNeeded(activity);
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!(activity instanceof TxSplashActivity)
                && !(activity instanceof TxLoginActivity)
                && !(activity instanceof TxGuideActivity)
                && !(activity instanceof TxLoginPhoneActivity)
                && !(activity instanceof TxFirstEditMessageActivity)
                && !(activity instanceof TxBindPhoneHintActivity)
                && !(activity instanceof TxCallMatchOldActivity)
                && !(activity instanceof TxCallVideoActivity)
                && !(activity instanceof TxCallVoiceActivity)) {
            FloatingView.get().detach(activity);
        }
        paused = true;
        if (check != null)
            handler.removeCallbacks(check);
        // The check acts only while foreground is true and paused is still set, so the background
        // path runs once per switch. It passes on the activity that was paused.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {

                if (foreground && paused) {
                    foreground = false;
                    startService(activity, true);
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * inBackground is true when the app went to the background and false when it returned.
     */
    private synchronized void startService(Activity activity, boolean inBackground) {
        if (activity == null) {
            return;
        }
        //判断与腾讯链接状态
        boolean isOnLine = V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
        // Offline push state is reported only while the IM SDK is logged in. The flag, the events
        // and the websocket step below run either way.
        if (isOnLine) {
            if (inBackground) {
                // The unread total is clamped to Integer.MAX_VALUE before the cast, so a larger
                // value becomes the maximum instead of wrapping to a negative int.
                int count = (TxUserControl.getInstance().getUnReadTotalNum() > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) TxUserControl.getInstance().getUnReadTotalNum();
                V2TIMManager.getOfflinePushManager().doBackground(count, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        TxLogUtils.d("ForegroundCallbacks", "msg:" + desc);
                    }
                });
            } else {
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        TxLogUtils.d("ForegroundCallbacks", "msg:" + desc);
                    }
                });
            }
        }
        // The background flag is written to Hawk only once the first_agree_rule preference is
        // true; until then the stored value is left unchanged.
        if (TxPrefUtils.getBoolean("first_agree_rule", false)) {
            //app在后台
            Hawk.put("app_in_background", inBackground);
        }
        // Subscribers receive "N" when the app goes to the background and "Y" when it returns.
        LiveEventBus.get("Message_Online_Redpacket").post(inBackground ? "N" : "Y");
        try {
            // The websocket start event is posted on both kinds of switch, except when the
            // activity is a splash, login or guide activity. Any exception from posting is caught
            // and ignored.
            if (activity instanceof TxSplashActivity || activity instanceof TxLoginActivity || activity instanceof TxGuideActivity) {

            } else {
                EventBus.getDefault().post(new TxEventBusBean(0, "start_websocket_service", null));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 有通话进行中且通话悬浮窗未显示时，回到前台的非通话页恢复完整通话界面
     */
    private void restoreCallPageIfNeeded(Activity activity) {
        if (activity == null) {
            return;
        }
        // Returns early when the current page is already a call page, when there is no call, when
        // the call float window is showing, or when there is no call type.
        if (activity instanceof TxCallVideoActivity || activity instanceof TxCallVoiceActivity) {
            return;
        }
        TxCallZegoController controller = TxCallZegoController.getInstance();
        if (!controller.haveInCall()) {
            return;
        }
        TxCallFloatWindow floatWindow = TxCallFloatWindow.getInstance(activity.getApplicationContext());
        if (floatWindow.isShowing()) {
            return;
        }
        TxCallWindowType callType = controller.getCallType();
        if (callType == null) {
            return;
        }
        // The transition animation is replaced with tx_anim_no only when
        // resumeCallActivityFromFloat reports success.
        if (controller.resumeCallActivityFromFloat(activity, callType)) {
            activity.overridePendingTransition(R.anim.tx_anim_no, R.anim.tx_anim_no);
        }
    }
}
