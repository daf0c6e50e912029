package com.tt.pushlibrary.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.tt.pushlibrary.ServiceManager;

/**
 * OPPO 推送注册结果：成功（responseCode 0）时保存 registerID 并绑定别名与标签
 */
public class OppoPushCallback implements ICallBackResultService {

    private final Context mContext;

    public OppoPushCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        if (responseCode == 0 && !TextUtils.isEmpty(registerID)) {
            ServiceManager.registSuccessIdOrToken(registerID, "oppo", true);
        }
    }
}
