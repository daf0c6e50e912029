/*
 * Routes push payloads to a notification screen, records a successful vendor push registration,
 * and hands a vendor token to both the Tencent IM offline push manager and the app server. Vendor
 * services call sendPushDataToService with a message. Registration code calls
 * registSuccessIdOrToken, which saves the token and platform to preferences. updataToken maps the
 * platform name to a business id for the IM config, then uploads the token only when a stored
 * "TOKEN" preference is non-empty.
 */
package com.tt.pushlibrary;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.okgocallback.TxHashMap;
import com.hn.library.utils.TxPrefUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class ServiceManager {

    /**
     * The context and channel arguments are not read. The payload string travels as the "data"
     * extra. NEW_TASK lets this start from a service context, and CLEAR_TOP finishes any
     * activities above an existing instance of the target.
     */
    public static void sendPushDataToService(Context context, String data, String channel) {

        ARouter.getInstance().build("/main/TxNotifyPushActivity","app")
                .withString("data",data)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }


    /**
     * Nothing happens when isSucess is false. Alias and topic binding also need a non-empty user
     * id; without one, only the token and platform are saved.
     */
    public static void registSuccessIdOrToken(String token,String platform,boolean isSucess){
        if (isSucess){
            TxPrefUtils.setString("push_registid_or_token",token);
            TxPrefUtils.setString("push_platform ",platform);
            if (!TextUtils.isEmpty(TxUserControl.getInstance().getUserId())){
                PushRegisterSet.setAlias(TxUiUtils.getContext(),TxUserControl.getInstance().getUserId());
                PushRegisterSet.setTopic(TxUiUtils.getContext());
            }
        }
    }

    /**
     * An empty platform or token ends the call at once. A "jpush" token skips the IM config and
     * goes straight to the server upload check.
     */
    public static void updataToken(String platform, String token){
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(token)){
            return;
        }

        if (!"jpush".equals(platform)){
            V2TIMOfflinePushConfig pushConfig = null;
            // map the platform name to a vendor index; unknown platforms leave the config null
            int key = -1;
            switch (platform){
                case "xiaomi":
                    key = 4;
                    break;
                case "huawei":
                    key = 1;
                    break;
                case "oppo":
                    key = 2;
                    break;
                case "vivo":
                    key = 3;
                    break;
                case "honor":
                    key = 5;
                    break;
                case "meizu":
                    key = 0;
                    break;
            }
            // Each key picks its own business id, e.g. "honor" becomes 5, which builds the config
            // with PUSH_BUZID_RONGYAO.
            switch (key){
                case 4:
                    pushConfig = new V2TIMOfflinePushConfig(PushConstants.PUSH_BUZID_XIAOMI, token);
                    break;
                case 1:
                    pushConfig = new V2TIMOfflinePushConfig(PushConstants.PUSH_BUZID_HW, token);
                    break;
                case 2:
                    pushConfig = new V2TIMOfflinePushConfig(PushConstants.PUSH_BUZID_OPPO, token);
                    break;
                case 3:
                    pushConfig = new V2TIMOfflinePushConfig(PushConstants.PUSH_BUZID_VIVO, token);
                    break;
                case 5:
                    pushConfig = new V2TIMOfflinePushConfig(PushConstants.PUSH_BUZID_RONGYAO, token);
                    break;
                case 0:
                    pushConfig = new V2TIMOfflinePushConfig(PushConstants.PUSH_BUZID_MEIZU, token);
                    break;
            }



            // For an unrecognised platform, pushConfig is still null when passed here. Both
            // callbacks ignore the result, so failures are not reported or retried.
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(pushConfig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int error, String desc) {
                }
            });
        }

        // The upload is skipped when no "TOKEN" preference is stored, so a token that arrives
        // before then is not sent by this call.
        if (!TextUtils.isEmpty(TxPrefUtils.getString("TOKEN", ""))){
            TxHashMap params = new TxHashMap();
            params.put("push_platform", platform);
            params.put("push_token", token);
            // The request is a multipart post carrying push_platform and push_token. Its success
            // and failure callbacks do nothing.
            OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/profile/savePushToken"))
                    .params(params)
                    .isMultipart(true)
                    .execute(new JsonCallback<BaseResponseModel>() {
                        @Override
                        public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) {

                        }

                        @Override
                        public void onRequestFailure(int errorCode, String msg) {

                        }
                    });

        }
    }
}
