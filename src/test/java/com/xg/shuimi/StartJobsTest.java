package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.login.TxFirstEditMessageActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;
import cn.nortetia.main.activity.login.TxSplashActivity;
import cn.nortetia.main.activity.setting.TxSettingActivity;

/** J01, J02, J04, J05, J08: from the app's start to the main screen and back, as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        Activity edit = app.logIn(app.agreeAndStart(), phone);
        assertTrue(edit instanceof TxFirstEditMessageActivity);
        return (TxMainActivity) app.firstProfile(edit, name, girl);
    }

    @Test
    public void j01_privacyTermsThenLoginAndAutoLoginNextStart() {
        assertTrue(app.agreeAndStart() instanceof TxLoginActivity);
        // once logged in, the next start goes straight to the main screen
        TxMainActivity main = newUser("13800000101", "Ann", true);
        main.finish();
        app.open(TxSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        app.settle(6000);
        assertTrue(app.followAll() instanceof TxMainActivity);
    }

    @Test
    public void j02_wrongCodeIsRefusedRightCodeLogsIn() {
        Activity login = app.agreeAndStart();
        View root = AppDriver.root(login);
        AppDriver.type(root, R.id.et_phone, "13800000102");
        AppDriver.click(root, R.id.mBtnSendCode);
        app.settle(1000);
        String code = AppDriver.server().lastSmsCode("13800000102");
        AppDriver.type(root, R.id.et_pwd, code.equals("0000") ? "1111" : "0000");
        ((android.widget.CompoundButton) root.findViewById(R.id.mCbRule)).setChecked(true);
        AppDriver.click(root, R.id.tv_login);
        app.settle(1500);
        assertNull(app.follow());
        assertTrue(app.logIn(login, "13800000102") instanceof TxFirstEditMessageActivity);
    }

    @Test
    public void j04_firstProfileRegistersTheAccount() {
        TxMainActivity main = newUser("13800000104", "Bella", true);
        assertEquals("Bella", com.hn.library.control.TxUserControl.getInstance().getUserName());
        assertTrue(main != null);
    }

    @Test
    public void j05_logOutFromSettingsReturnsToLogin() {
        TxMainActivity main = newUser("13800000105", "Cora", true);
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.llSetting);
        app.settle(500);
        Activity settings = app.follow();
        assertTrue(settings instanceof TxSettingActivity);
        AppDriver.click(AppDriver.root(settings), R.id.mTvLogout);
        app.settle(1500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvExit);
        app.settle(1500);
        assertTrue(app.follow() instanceof TxLoginActivity);
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void j08_homeListsTheRecommendedUsers() throws Exception {
        AppDriver.otherUser("13800000180", "Daisy", "female");
        TxMainActivity main = newUser("13800000108", "Ed", false);
        main.changeTab(TxMainActivity.TAB_HOME);
        app.settle(2000);
        assertTrue(AppDriver.rows(AppDriver.root(main)).stream().anyMatch(row -> row.contains("\"Daisy\"")));
        // and the row is laid out on screen with her name
        assertTrue(AppDriver.views(AppDriver.root(main)).stream().anyMatch(v -> v instanceof android.widget.TextView
                && "Daisy".contentEquals(((android.widget.TextView) v).getText()) && v.isShown() && v.getHeight() > 0));
        // scrolled up, the header above the tabs collapses whole, and no further
        View head = main.findViewById(R.id.mLlHead), scrollable = main.findViewById(R.id.scrollable_layout);
        scrollable.scrollTo(0, 10000);
        assertTrue(head.getHeight() > 0);
        assertEquals(head.getHeight(), scrollable.getScrollY());
    }
}
