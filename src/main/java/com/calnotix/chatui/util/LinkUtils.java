package com.calnotix.chatui.util;

import android.text.TextUtils;

import com.hn.library.TxARouterUtil;
import com.hn.library.config.TxConstants;
import com.hn.library.utils.TxToastUtils;

/**
 * 按服务端下发的跳转类型打开页面（活动弹窗、系统消息卡片等的点击）
 */
public class LinkUtils {

    public static void link(String clickType, String clickValue) {
        link(clickType, clickValue, null);
    }

    /**
     * @param unknownHint 不认识的类型时提示的文字；为空则不提示
     */
    public static void link(String clickType, String clickValue, String unknownHint) {
        if (TextUtils.isEmpty(clickType)) {
            return;
        }
        switch (clickType) {
            case "h5":
            case "web":
            case "externally":
                if (!TextUtils.isEmpty(clickValue)) {
                    TxARouterUtil.getInstance().startActivityWeb("", clickValue, TxConstants.WebType.Other);
                }
                break;
            case "recharge":
                TxARouterUtil.getInstance().startActivityRecharge();
                break;
            case "profile":
                if (!TextUtils.isEmpty(clickValue)) {
                    TxARouterUtil.getInstance().startActivityUserHome(clickValue);
                }
                break;
            case "task":
            case "today_sign":
                TxARouterUtil.getInstance().startActivityUserTask();
                break;
            case "real_name":
            case "authentication":
                TxARouterUtil.getInstance().startActivityRealName();
                break;
            case "bind_phone":
                TxARouterUtil.getInstance().startActivityBindPhone();
                break;
            case "real_person":
            case "real_certification":
                TxARouterUtil.getInstance().startActivityImmortal();
                break;
            case "custom_greeting":
                TxARouterUtil.getInstance().startActivityCustomGreeting();
                break;
            default:
                if (!TextUtils.isEmpty(unknownHint)) {
                    TxToastUtils.showCenterToast(unknownHint);
                }
                break;
        }
    }
}
