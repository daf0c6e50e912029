/*
 * Routes push-notification setup and management to the vendor push service the current device
 * supports. Each public operation asks getSupportPushPlatform for a platform name and then
 * switches on it to call that vendor's SDK; platform names a switch does not handle are passed
 * over with no action. At startup applicationInit initialises the OPPO SDK, enables Huawei push on
 * Huawei devices, and then calls registerInitPush for the per-vendor registration, which reports
 * Huawei, Honor and vivo tokens to ServiceManager. Alias and topic values carry a "dev" or
 * "product" prefix, chosen by TxNetConstant.SERVER_IS_TEST.
 */
package com.tt.pushlibrary;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorInstanceId;
import com.hihonor.push.sdk.HonorMessaging;
import com.hn.library.config.TxNetConstant;
import com.hn.library.utils.TxLogUtils;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tt.pushlibrary.honor.PushCallback;
import com.tt.pushlibrary.oppo.OppoPushCallback;
import com.tt.pushlibrary.util.PhoneUtils;
import com.tt.pushlibrary.util.RomUtil;
import com.tt.pushlibrary.vivo.VivoPushOperation;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.NotifyAdapterUtil;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static-only helper with no instances; every call re-detects the platform, so each result
 * reflects the device it runs on.
 */
public class PushRegisterSet {
    /**
     * Created once by initOppoPushCallback and handed to HeytapPushManager.register, which reports
     * OPPO registration results through it.
     */
    private static OppoPushCallback oppoPushCallback;

    private static final String TAG = PushRegisterSet.class.getSimpleName();

    protected static PushCallback mPushCallback = null;

    /**
     * Creates the callback lazily from the application context, so it never holds on to a
     * shorter-lived Activity context.
     */
    private static void initOppoPushCallback(Context context) {
        if (oppoPushCallback == null){
            oppoPushCallback = new OppoPushCallback(context.getApplicationContext());
        }
    }

    /**
     * On a Huawei device, huaweiRegisterInit is reached both from the switch here and again from
     * registerInitPush.
     */
    public static void applicationInit(Application mApplication) {
        PhoneUtils.isChinaCountry(mApplication);

        // Runs on every device before platform detection, so the OPPO SDK is already initialised
        // when getSupportPushPlatform calls HeytapPushManager.isSupportPush.
        HeytapPushManager.init(mApplication, true);    // OPPO push 开启debug模式


        switch (getSupportPushPlatform(mApplication)) {
            case "huawei":
                huaweiRegisterInit(mApplication);
                break;
        }

        registerInitPush(mApplication);
    }

    /**
     * Runs one registration routine for the detected platform; "jpush" takes no action.
     */
    public static void registerInitPush(Application mApplication) {
        PhoneUtils.isChinaCountry(mApplication);
        switch (getSupportPushPlatform(mApplication)) {
            case "xiaomi":
                xiaomiRegisterInit(mApplication);
                break;
            case "huawei":
                huaweiRegisterInit(mApplication);
                break;
            case "vivo":
                vivoRegisterInit(mApplication);
                break;
            case "oppo":
                oppoRegisterInit(mApplication);
                break;
            case "meizu":
                meizuRegisterInit(mApplication);
                break;
            case "honor":
                honorRegisterInit(mApplication);
                break;
            case "jpush":
                break;
        }
    }

    /**
     * Registers with the Xiaomi app id and key, then turns off the SDK's logging to files.
     */
    public static void xiaomiRegisterInit(Context context) {
        MiPushClient.registerPush(context, BuildConfig.XIAOMI_APP_ID, BuildConfig.XIAOMI_APP_KEY);
        Logger.disablePushFileLog(context);
    }


    /**
     * The token is read right after turnOnPush starts, not inside its listener, and is reported
     * whatever getRegId returns, including "" when the token call throws.
     */
    private static void huaweiRegisterInit(Application mApplication) {
        // 开启推送，该接口为异步接口，处理结果在该接口的OnCompleteListener回调中。
        HmsMessaging.getInstance(mApplication).turnOnPush()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    // The outcome of turnOnPush is not examined; registration does not wait for
                    // it.
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });

        ServiceManager.registSuccessIdOrToken(getRegId(mApplication), "huawei", true);
    }

    /**
     * Exceptions from initialize or turnOnPush are caught and dropped, so a vivo failure never
     * propagates out of startup registration.
     */
    private static void vivoRegisterInit(final Context context) {
        try {
            PushClient.getInstance(context.getApplicationContext()).initialize();


            PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {

                // On each state change, the current vivo registration id is read and reported only
                // when it is non-empty.
                @Override
                public void onStateChanged(int state) {
                    final String deviceId = getRegId(context);
                    if (!TextUtils.isEmpty(deviceId)) {
                        ServiceManager.registSuccessIdOrToken(deviceId, "vivo", true);
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }

    /**
     * The callback must exist before register is called, because register receives it and delivers
     * OPPO results through it.
     */
    private static void oppoRegisterInit(Context context) {
        initOppoPushCallback(context);
        try {
            // Initialises again here with the application context, so the OPPO SDK is set up
            // before register even when this runs without applicationInit.
            HeytapPushManager.init(context.getApplicationContext(), true);
            HeytapPushManager.register(context.getApplicationContext(), BuildConfig.OPPO_APP_KEY, BuildConfig.OPPO_APP_SECRET, oppoPushCallback);
            // Asks for notification permission only after register has been called.
            HeytapPushManager.requestNotificationPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getRegId(context);
    }

    /**
     * Registers with the Meizu app id and key.
     */
    private static void meizuRegisterInit(Context context) {
        PushManager.register(context, BuildConfig.MEIZU_APP_ID, BuildConfig.MEIZU_APP_KEY);
        getRegId(context);
    }


    /**
     * Same sequence as the Huawei path, using the Honor SDK.
     */
    private static void honorRegisterInit(Context context) {
        // 开启推送，该接口为异步接口，处理结果在该接口的OnCompleteListener回调中。
        HonorMessaging.getInstance(context).turnOnPush()
                .addOnCompleteListener(new com.hihonor.push.sdk.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.hihonor.push.sdk.tasks.Task<Void> task) {
                        task.isSuccessful();
                    }
                });

        // Reported right away, even when getRegId yields "" because the Honor token call threw.
        ServiceManager.registSuccessIdOrToken(getRegId(context), "honor", true);
    }


    /**
     * Prefixes the alias by server mode, e.g. "42" becomes "dev42" on the test server and
     * "product42" otherwise. The prefixed value is saved under "push_alias" before the platform
     * switch, so it is stored even on platforms that do nothing here. Only the Xiaomi, vivo and
     * Meizu cases call an SDK.
     */
    public static void setAlias(Context context, String alias) {
        PhoneUtils.isChinaCountry(context);
        if (TxNetConstant.SERVER_IS_TEST) {
            alias = "dev" + alias;
        } else {
            alias = "product" + alias;
        }

        TxPrefUtils.setString("push_alias", alias);

        switch (getSupportPushPlatform(context)) {
            case "xiaomi":
                // A null callback means the outcome is not observed.
                MiPushClient.setAlias(context, alias, null);

                break;
            case "huawei":

                break;
            case "vivo":
                // A vivo failure is swallowed, so setAlias returns normally.
                try {
                    VivoPushOperation vivoPushOperation = new VivoPushOperation();

                    vivoPushOperation.bindAlias(context, alias);
                } catch (Exception ignored) {

                }

                break;
            case "oppo":

                break;
            case "meizu":

                try {
                    // Binds the alias to the device's current Meizu push id; a failure is only
                    // logged.
                    PushManager.subScribeAlias(context, BuildConfig.MEIZU_APP_ID, BuildConfig.MEIZU_APP_KEY, PushManager.getPushId(context), alias);


                } catch (Exception e) {
                    TxLogUtils.e("");
                }
                break;
            case "jpush":

                break;
        }
    }

    /**
     * Acts only when both the given alias and the stored "push_alias" are non-empty. It unbinds
     * the alias passed in, not the stored one, so callers pass the prefixed form such as "dev42".
     * The stored value is left in place. Both Exception and Error are caught.
     */
    public static void deleteAlias(Context context, String alias) {
        PhoneUtils.isChinaCountry(context);
        if (!TextUtils.isEmpty(alias) && !TextUtils.isEmpty(TxPrefUtils.getString("push_alias", ""))) {
            try {
                switch (getSupportPushPlatform(context)) {
                    case "xiaomi":
                        MiPushClient.unsetAlias(context, alias, null);

                        break;
                    case "huawei":

                        break;
                    case "vivo":
                        VivoPushOperation vivoPushOperation = new VivoPushOperation();

                        vivoPushOperation.unBindAlias(context, alias);
                        break;
                    case "oppo":

                        break;
                    case "meizu":

                        PushManager.unSubScribeAlias(context, BuildConfig.MEIZU_APP_ID, BuildConfig.MEIZU_APP_KEY, PushManager.getPushId(context), alias);
                        break;
                    case "jpush":

                        break;
                }
            } catch (Exception | Error ignored) {


            }
        }
    }

    /**
     * Subscribes to a single topic, "dev" or "product". Returns false for Huawei and OPPO and true
     * for every other name, including Honor and "jpush", where no SDK is called.
     */
    public static boolean setTopic(Context mContext) {
        boolean ok = true;
        PhoneUtils.isChinaCountry(mContext);
        final String topic;
        if (TxNetConstant.SERVER_IS_TEST) {
            topic = "dev";
        } else {
            topic = "product";
        }

        switch (getSupportPushPlatform(mContext)) {
            case "xiaomi":
                MiPushClient.subscribe(mContext, topic, null);
                break;
            case "huawei":
                ok = false;
                break;
            case "vivo":
                VivoPushOperation vivoPushOperation = new VivoPushOperation();
                // VivoPushOperation is created per call and receives the same topic string.
                vivoPushOperation.setTopic(mContext, topic);
                break;
            case "oppo":
                ok = false;
                break;
            case "meizu":


                // Meizu topics are subscribed as tags against the current push id.
                PushManager.subScribeTags(mContext, BuildConfig.MEIZU_APP_ID, BuildConfig.MEIZU_APP_KEY, PushManager.getPushId(mContext), topic);


                break;
            default:
                Set<String> set = new HashSet<>();
                if (TxNetConstant.SERVER_IS_TEST) {
                    set.add("dev");
                } else {
                    set.add("product");
                }

                break;
        }
        return ok;
    }

    /**
     * Returns true only when the platform step finishes without throwing. Huawei and OPPO return
     * false early, and platforms with no case, such as Honor, reach the success line and return
     * true.
     */
    public static boolean deleteTopic(Context mContext) {
        boolean ok = false;

        PhoneUtils.isChinaCountry(mContext);
        try {
            final String topic;
            if (TxNetConstant.SERVER_IS_TEST) {
                topic = "dev";
            } else {
                topic = "product";
            }
            switch (getSupportPushPlatform(mContext)) {
                case "xiaomi":
                    MiPushClient.unsubscribe(mContext, topic, null);

                    break;
                case "huawei":

                    return ok;
                case "vivo":
                    VivoPushOperation vivoPushOperation = new VivoPushOperation();
                    // Chooses the same "dev" or "product" string that topic holds.
                    if (TxNetConstant.SERVER_IS_TEST) {
                        vivoPushOperation.delTopic(mContext, "dev");
                    } else {

                        vivoPushOperation.delTopic(mContext, "product");
                    }
                    break;
                case "oppo":

                    return ok;
                case "meizu":

                    PushManager.unSubScribeTags(mContext, BuildConfig.MEIZU_APP_ID, BuildConfig.MEIZU_APP_KEY, PushManager.getPushId(mContext), topic);
                    break;
                case "jpush":

                    break;
            }


            // Reached after the Xiaomi, vivo, Meizu and "jpush" cases and after unmatched names
            // such as "honor".
            ok = true;
        } catch (Exception | Error ignored) {

        }
        return ok;
    }

    /**
     * Wraps a non-empty string in a one-element list; null or empty input gives an empty list.
     */
    private static List<String> getTopicKeys(String topicStr) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(topicStr)) {
            list.add(topicStr);
        }
        return list;
    }

    //小米推送，设置用户账号，这样就可以根据设备或用户来推送消息了
    public static void setUserAccount(Context context, String account) {

        // Only the Xiaomi SDK receives the account; every other platform name is ignored.
        PhoneUtils.isChinaCountry(context);
        switch (getSupportPushPlatform(context)) {
            case "xiaomi":
                MiPushClient.setUserAccount(context, account, null);
                break;
            case "huawei":

                break;
            case "vivo":

                break;
            case "oppo":

                break;
            case "meizu":

                break;
            case "jpush":

                break;
        }
    }

    //设置允许接收推送的时间段
    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin) {

        // Xiaomi takes the window directly; OPPO takes it with a list of days. Hours and minutes
        // pass through unchanged.
        PhoneUtils.isChinaCountry(context);
        switch (getSupportPushPlatform(context)) {
            case "xiaomi":
                MiPushClient.setAcceptTime(context, startHour, startMin, endHour, endMin, null);
                break;
            case "huawei":

                break;
            case "vivo":

                break;
            case "oppo":
                // Ensures the shared OPPO callback exists before the OPPO SDK is called here.
                initOppoPushCallback(context);
                // Seven day indices, 0 through 6, so the same time window is set for each of them.
                List<Integer> lists = new ArrayList<>();
                lists.add(0);
                lists.add(1);
                lists.add(2);
                lists.add(3);
                lists.add(4);
                lists.add(5);
                lists.add(6);
                HeytapPushManager.setPushTime(lists, startHour, startMin, endHour, endMin);
                break;
            case "meizu":

                break;
            case "jpush":
                Set<Integer> allDaySet = new HashSet<>();
                allDaySet.add(1);
                allDaySet.add(2);
                allDaySet.add(3);
                allDaySet.add(4);
                allDaySet.add(5);

                break;
        }
    }


    /**
     * 清除某个通知栏ID的通知
     *
     * @param pushChannel 推送平台名称
     * @param notifyId    应用内的通知栏的Id
     */
    public static void clearPushNotification(Context context, String pushChannel, int notifyId) {
        // Switches on the channel name the caller passes rather than detecting the platform; a
        // null name throws NullPointerException from the string switch.
        switch (pushChannel) {
            case "xiaomi":
                MiPushClient.clearNotification(context, notifyId);

                break;
            case "huawei":

                break;
            case "vivo":
                // vivo's cancelNotify takes only a context, so the target id has to be set first.
                NotifyAdapterUtil.setNotifyId(notifyId);

                NotifyAdapterUtil.cancelNotify(context);
                break;
            case "oppo":

                break;
            case "meizu":
                PushManager.clearNotification(context, notifyId);
                break;
            case "jpush":

                break;
        }

    }

    /**
     * 清除所有的通知栏消息
     *
     * @param pushChannel 推送平台
     */

    public static void clearAllPushNotification(Context context, String pushChannel) {
        // Channel is caller-supplied, as in clearPushNotification; Huawei, OPPO and "jpush" do
        // nothing.
        switch (pushChannel) {
            case "xiaomi":
                MiPushClient.clearNotification(context);

                break;
            case "huawei":

                break;
            case "vivo":
                NotifyAdapterUtil.cancelNotify(context);
                break;
            case "oppo":

                break;
            case "meizu":
                PushManager.clearNotification(context);
                break;
            case "jpush":

                break;
        }
    }


    public static void unsetUserAccount(Context context, String account) {

        PhoneUtils.isChinaCountry(context);
        // Only Xiaomi unsets the account; the other platforms take no action.
        switch (getSupportPushPlatform(context)) {
            case "xiaomi":
                MiPushClient.unsetUserAccount(context, account, null);
                break;
            case "huawei":

                break;
            case "vivo":

                break;
            case "oppo":

                break;
            case "meizu":

                break;
            case "jpush":

                break;
        }
    }

    /**
     * Starts from "", so any platform without a case, and a Huawei token failure, gives "". Honor
     * resets to "" on its exception. Other values come straight from each SDK's getter.
     */
    public static String getRegId(Context context) {
        String token = "";
        PhoneUtils.isChinaCountry(context);
        switch (getSupportPushPlatform(context)) {
            case "xiaomi":
                token = MiPushClient.getRegId(context);

                break;
            case "huawei":
                try {
                    // Requests the token for the "HCM" scope; an ApiException is logged and the
                    // empty default is kept.
                    token = HmsInstanceId.getInstance(context).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                } catch (com.huawei.hms.common.ApiException e) {
                    TxLogUtils.e("Huawei get pushToken failed, " + e);
                }
                break;
            case "vivo":
                token = PushClient.getInstance(context.getApplicationContext()).getRegId();

                break;
            case "oppo":
                token = HeytapPushManager.getRegisterID();
                break;
            case "meizu":
                token = PushManager.getPushId(context);
                break;
            case "honor":
                try {
                    token = HonorInstanceId.getInstance(context).getPushToken();
                } catch (com.hihonor.push.sdk.common.data.ApiException e) {
                    TxLogUtils.e("Honor get pushToken failed, " + e);
                    token = "";
                }
                break;
            case "jpush":
                token = "";
                break;
        }


        return token;
    }


    /**
     * 获取支持的push平台名称
     */
    public static String getSupportPushPlatform(Context context) {
        // The checks run in order and the first match wins: Xiaomi, vivo, OPPO, Meizu, Honor, then
        // EMUI. A device that matches both the Honor and EMUI tests is therefore reported as
        // "honor", and "jpush" is returned when none match. The vivo and Meizu checks use
        // TxUiUtils.getContext() rather than the context passed in.
        if (RomUtil.isMiui() && MiPushClient.shouldUseMIUIPush(context)) {
            return "xiaomi";
        } else if (PushClient.getInstance(TxUiUtils.getContext()).isSupport()) {
            return "vivo";
        } else if (RomUtil.isOppo() && HeytapPushManager.isSupportPush()) {
            return "oppo";
        } else if (MzSystemUtils.isMeizu(TxUiUtils.getContext())) {
            return "meizu";
        } else if (RomUtil.isBrandHonor()) {
            return "honor";
        } else if (RomUtil.isEmui()) {
            return "huawei";
        } else return "jpush";

    }


}
