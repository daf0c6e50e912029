/*
 * Wraps ARouter navigation to activities in the "app" group behind a lazily created singleton.
 * Each method builds one fixed route path, attaches any extras under fixed keys, and navigates.
 * Target activities must read the same keys used here: "userId", "isMulLogin", "msg", "bean",
 * "familyId", "title", "url" and "type".
 */
package com.hn.library;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldarel.bean.TxChatFriendMsgBean;

public class TxARouterUtil {
    private static TxARouterUtil mARouter;

    /**
     * Created on the first call. The second null check inside the lock stops a thread that waited
     * on the lock from building another instance.
     */
    public static TxARouterUtil getInstance() {
        if (null == mARouter) {
            synchronized (TxARouterUtil.class) {
                if (null == mARouter) {
                    mARouter = new TxARouterUtil();
                }
            }
        }
        return mARouter;
    }

    //打开充值页面
    public void startActivityRecharge() {
        ARouter.getInstance().build("/main/TxRechargeActivity", "app").navigation();
    }

    //打开实名页面
    public void startActivityRealName() {
        ARouter.getInstance().build("/main/TxRealNameStateActivity", "app").navigation();
    }

    //打开绑定手机页面
    public void startActivityBindPhone() {
        ARouter.getInstance().build("/main/TxBindPhoneActivity", "app").navigation();
    }

    //打开用户主页页面
    public void startActivityUserHome(String userId) {
        // Ids that are empty, "0" or "-1" open nothing, and the method returns silently.
        if (TextUtils.isEmpty(userId) || "0".equals(userId) || "-1".equals(userId)) {
            return;
        }
        ARouter.getInstance().build("/main/TxUserHomeActivity", "app").withString("userId", userId).navigation();
    }

    //打开用户任务页面
    public void startActivityUserTask() {
        ARouter.getInstance().build("/main/TxUserTaskActivity", "app").navigation();
    }

    //退出登录
    public void startActivityLogout(String message) {
        Bundle bundle = new Bundle();
        // The login screen receives isMulLogin set to true and the given message in one bundle.
        bundle.putBoolean("isMulLogin", true);
        bundle.putString("msg", message);
        ARouter.getInstance().build("/main/TxLoginActivity", "app").with(bundle).navigation();
    }

    //打开聊天页面
    public void startActivityChat(TxChatFriendMsgBean bean) {
        Bundle bundle = new Bundle();
        // The chat target arrives as a Parcelable under the key "bean".
        bundle.putParcelable("bean", bean);
        ARouter.getInstance().build("/main/TxMessageChatActivity", "app").with(bundle).navigation();
    }

    //打开家族邀请页面
    public void startActivityFamilyInvite(String familyId) {
        Bundle bundle = new Bundle();
        bundle.putString("familyId", familyId);
        ARouter.getInstance().build("/main/TxFamilyInviteActivity", "app").with(bundle).navigation();
    }

    public  void startActivityImmortal(){
        ARouter.getInstance().build("/main/TxImmortalFirstActivity", "app").navigation();
    }
    public  void startActivityCustomGreeting(){
        ARouter.getInstance().build("/main/TxCustomGreetingActivity", "app").navigation();
    }
    /**
     * Title, url and type are passed as separate string extras, and any of them may be null.
     */
    public void startActivityWeb(String title, String url, String type) {
        ARouter.getInstance().build("/main/HnWebActivity", "app")
                .withString("title", title)
                .withString("url", url)
                .withString("type", type)
                .navigation();
    }
}
