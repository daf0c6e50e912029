/*
 * Registers the "app" routing group of the ARouter library by filling a caller-supplied map with
 * one activity route per entry. The router calls loadInto with its own map and then looks
 * destinations up by the string keys stored here. Every entry uses the same route type, group
 * name, parameter map, priority and extra value; only the key, target class and lowercase path
 * differ. Keys are under both the "/app/" and "/main/" prefixes, yet all of them belong to the
 * "app" group.
 */
package com.alibaba.android.arouter.routes;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.TxNotifyPushActivity;
import cn.nortetia.main.activity.TxPlayBackQnActivity;
import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneActivity;
import cn.nortetia.main.activity.bindphone.TxBindPhoneHintActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;
import cn.nortetia.main.activity.message.TxFamilyInviteActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.activity.setting.TxRealNameActivity;
import cn.nortetia.main.activity.setting.TxRealNameStateActivity;
import cn.nortetia.main.activity.user.TxCustomGreetingActivity;
import cn.nortetia.main.activity.user.TxReportUserActivity;
import cn.nortetia.main.activity.user.TxUserTaskActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Holds no state, so loadInto gives the same seventeen entries however many times it runs.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments in order: route type, target class, lowercase path, group "app", null for the
    // parameter-type map, priority -1, and an extra value equal to Integer.MIN_VALUE.
    atlas.put("/app/TxMainActivity", RouteMeta.build(RouteType.ACTIVITY, TxMainActivity.class, "/app/txmainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/TxReportUserActivity", RouteMeta.build(RouteType.ACTIVITY, TxReportUserActivity.class, "/app/txreportuseractivity", "app", null, -1, -2147483648));
    // The key and path use "Hn" while the target class is TxBindPhoneHintActivity, so callers must
    // ask for the "Hn" key to open it.
    atlas.put("/main/HnBindPhoneHintActivity", RouteMeta.build(RouteType.ACTIVITY, TxBindPhoneHintActivity.class, "/main/hnbindphonehintactivity", "app", null, -1, -2147483648));
    atlas.put("/main/HnWebActivity", RouteMeta.build(RouteType.ACTIVITY, TxWebActivity.class, "/main/hnwebactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxBindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, TxBindPhoneActivity.class, "/main/txbindphoneactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxCustomGreetingActivity", RouteMeta.build(RouteType.ACTIVITY, TxCustomGreetingActivity.class, "/main/txcustomgreetingactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxFamilyInviteActivity", RouteMeta.build(RouteType.ACTIVITY, TxFamilyInviteActivity.class, "/main/txfamilyinviteactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxImmortalFirstActivity", RouteMeta.build(RouteType.ACTIVITY, TxImmortalFirstActivity.class, "/main/tximmortalfirstactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxLoginActivity", RouteMeta.build(RouteType.ACTIVITY, TxLoginActivity.class, "/main/txloginactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxMessageChatActivity", RouteMeta.build(RouteType.ACTIVITY, TxMessageChatActivity.class, "/main/txmessagechatactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxNotifyPushActivity", RouteMeta.build(RouteType.ACTIVITY, TxNotifyPushActivity.class, "/main/txnotifypushactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxPlayBackQnActivity", RouteMeta.build(RouteType.ACTIVITY, TxPlayBackQnActivity.class, "/main/txplaybackqnactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxRealNameActivity", RouteMeta.build(RouteType.ACTIVITY, TxRealNameActivity.class, "/main/txrealnameactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxRealNameStateActivity", RouteMeta.build(RouteType.ACTIVITY, TxRealNameStateActivity.class, "/main/txrealnamestateactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, TxRechargeActivity.class, "/main/txrechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/main/TxUserHomeActivity", RouteMeta.build(RouteType.ACTIVITY, TxUserHomeActivity.class, "/main/txuserhomeactivity", "app", null, -1, -2147483648));
    // A new route needs its own put line here, with the same argument pattern, plus an import for
    // its activity class.
    atlas.put("/main/TxUserTaskActivity", RouteMeta.build(RouteType.ACTIVITY, TxUserTaskActivity.class, "/main/txusertaskactivity", "app", null, -1, -2147483648));
  }
}
