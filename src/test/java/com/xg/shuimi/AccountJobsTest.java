package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.TxWebActivity;
import cn.nortetia.main.activity.bindphone.TxHavePhoneActivity;
import cn.nortetia.main.activity.login.TxFirstEditMessageActivity;
import cn.nortetia.main.activity.login.TxLoginActivity;
import cn.nortetia.main.activity.setting.TxAccountSettingActivity;
import cn.nortetia.main.activity.setting.TxDataCollectShowActivity;
import cn.nortetia.main.activity.setting.TxSettingActivity;
import cn.nortetia.main.activity.setting.TxTeenagerActivity;
import cn.nortetia.main.activity.user.TxFeedbackActivity;
import com.hn.library.config.TxUrl;
import com.hn.library.control.TxUserControl;
import stubserver.StubServer;

/** J03, J06, J07, J77, J80-J85: logging in other ways and the account's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountJobsTest.NullTextToast.class)
public class AccountJobsTest {
    /** Android's Toast.makeText takes a null text (the one-tap page's hint toast); Robolectric's shadow does not. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    private final AppDriver app = new AppDriver(false);
    private final StubServer server = AppDriver.server();

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        return (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
    }

    /** Mine > Settings, as the user opens it. */
    private Activity settings(TxMainActivity main) {
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.llSetting);
        app.settle(500);
        return app.follow();
    }

    /** Clicks the view on the screen, lets the replies come and opens what the app opened. */
    private Activity tap(Activity screen, int id, long millis) {
        AppDriver.click(AppDriver.root(screen), id);
        app.settle(millis);
        return app.follow();
    }

    private static View first(View root, int id) {
        for (View v : AppDriver.views(root)) if (v.getId() == id) return v;
        throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
    }

    @Test
    public void j03_oneTapLoginWithTheSimNumber() {
        JVerificationInterface.setLoginTokenForTest(server.simLoginToken("13800100030"), "CM");
        try {
            Activity login = app.agreeAndStart();
            assertTrue(login instanceof TxLoginActivity);
            app.settle(1500);
            Activity edit = app.follow();
            assertTrue(edit instanceof TxFirstEditMessageActivity);
            assertTrue(app.firstProfile(edit, "Una", true) instanceof TxMainActivity);
            assertEquals(server.userIdOfPhone("13800100030"), TxUserControl.getInstance().getUserId());
        } finally {
            JVerificationInterface.setLoginTokenForTest(null, null);
        }
    }

    @Test
    public void j06_changeTheBoundPhone() {
        Activity settings = settings(newUser("13800100060", "Fay", true));
        String id = server.userIdOfPhone("13800100060");
        Activity verify = tap(tap(settings, R.id.mTvBindState, 500), R.id.mTvChange, 500);
        tap(verify, R.id.mBtnSendCode, 1000);
        AppDriver.type(AppDriver.root(verify), R.id.mEtYzm, server.lastSmsCode("13800100060"));
        Activity bind = tap(verify, R.id.mTvNext, 1000);
        AppDriver.type(AppDriver.root(bind), R.id.mEtPhone, "13800100061");
        tap(bind, R.id.mBtnSendCode, 1000);
        AppDriver.type(AppDriver.root(bind), R.id.mEtYzm, server.lastSmsCode("13800100061"));
        Activity shown = tap(bind, R.id.mTvBind, 3500);
        assertTrue(shown instanceof TxHavePhoneActivity);
        assertEquals("138****0061", ((TextView) shown.findViewById(R.id.mTvPhone)).getText().toString());
        assertEquals(id, server.userIdOfPhone("13800100061"));
        assertNull(server.userIdOfPhone("13800100060"));
    }

    @Test
    public void j07_deleteTheAccountWithTheSmsCode() {
        Activity account = tap(settings(newUser("13800100070", "Gia", true)), R.id.mTvAccountSet, 500);
        assertTrue(account instanceof TxAccountSettingActivity);
        tap(account, R.id.mTvAccountCancel, 1000);
        View dialog = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.type(dialog, R.id.mPwdEt, server.lastSmsCode("13800100070"));
        AppDriver.click(dialog, R.id.mTvSure);
        app.settle(1500);
        assertTrue(app.follow() instanceof TxLoginActivity);
        assertNull(server.userIdOfPhone("13800100070"));
    }

    @Test
    public void j77_bindAnInviteCode() throws Exception {
        AppDriver.otherUser("13800100771", "Ivy", "female");
        String inviter = server.userIdOfPhone("13800100771"); // the stand-in's user number is the id
        TxMainActivity main = newUser("13800100770", "Hana", true);
        Activity bind = tap(settings(main), R.id.mTvBindInviteCode, 500);
        AppDriver.type(AppDriver.root(bind), R.id.mEtInviteCode, inviter);
        assertNull(tap(bind, R.id.mTvBind, 3500));
        assertTrue(bind.isFinishing());
        Activity again = settings(main);
        app.settle(500);
        assertEquals(inviter, ((TextView) again.findViewById(R.id.mTvBindInviteCode)).getText().toString());
    }

    @Test
    public void j80_privacySwitchIsKeptOnTheServer() {
        TxMainActivity main = newUser("13800100800", "Jo", true);
        Activity privacy = tap(settings(main), R.id.mTvPrivateSet, 500);
        View gift = privacy.findViewById(R.id.mIvGiftSet);
        assertTrue(gift.isSelected());
        tap(privacy, R.id.mIvGiftSet, 1000);
        assertFalse(gift.isSelected());
        Activity again = tap(settings(main), R.id.mTvPrivateSet, 500);
        assertFalse(again.findViewById(R.id.mIvGiftSet).isSelected());
    }

    @Test
    public void j81_teenagerModeOnThenOffWithItsPassword() {
        Activity settings = settings(newUser("13800100810", "Kit", true));
        TxTeenagerActivity.launch(settings, false);
        Activity teen = app.follow();
        Activity certify = tap(teen, R.id.mTvOpen, 500);
        AppDriver.type(AppDriver.root(certify), R.id.splitEditText, "2468");
        Activity sure = tap(certify, R.id.mTvNext, 500);
        AppDriver.type(AppDriver.root(sure), R.id.splitEditText, "2468");
        Activity on = tap(sure, R.id.mTvSure, 1500);
        assertTrue(on instanceof TxTeenagerActivity && on.getIntent().getBooleanExtra("open", false));
        Activity close = tap(on, R.id.mTvOpen, 500);
        AppDriver.type(AppDriver.root(close), R.id.splitEditText, "2468");
        app.settle(1500);
        assertTrue(app.follow() instanceof TxMainActivity);
        assertTrue(close.isFinishing());
    }

    @Test
    public void j82_accostSwitchInSettings() {
        TxMainActivity main = newUser("13800100820", "Leo", false);
        Activity settings = settings(main);
        View accost = settings.findViewById(R.id.mTvBoysAccost);
        assertTrue(accost.isSelected());
        tap(settings, R.id.mTvBoysAccost, 1000);
        assertFalse(accost.isSelected());
        settings.finish();
        assertFalse(settings(main).findViewById(R.id.mTvBoysAccost).isSelected());
    }

    @Test
    public void j83_reviewTheCollectedPhoneNumber() {
        Activity list = tap(settings(newUser("13800100830", "Mia", true)), R.id.mTvUserMsg, 1000);
        first(AppDriver.root(list), R.id.mRlContent).performClick();
        app.settle(1000);
        Activity detail = app.follow();
        ((View) first(AppDriver.root(detail), R.id.mTvData).getParent()).performClick(); // opens the entry
        app.settle(500);
        AppDriver.clickText(AppDriver.root(detail), detail.getString(R.string.collection_click_to_view));
        Activity show = app.followAll();
        assertTrue(show instanceof TxDataCollectShowActivity);
        assertTrue(((TextView) show.findViewById(R.id.mTvContent)).getText().toString().endsWith("13800100830"));
    }

    @Test
    public void j84_userAgreementFromSettings() {
        Activity settings = settings(newUser("13800100840", "Nia", true));
        Activity web = tap(settings, R.id.mTvUserRule, 500);
        assertTrue(web instanceof TxWebActivity);
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.mFrame)).getChildAt(0);
        assertEquals(TxUrl.REGISTER_AGREEMENT, shadowOf(view).getLastLoadedUrl());
        assertFalse(shadowOf(view).getLastAdditionalHttpHeaders().get("access_token").isEmpty());
        // A page on another site (a banner's or a rule's link) opens without the login token.
        TxWebActivity.luncher(settings, "Help", "https://help.example.org/faq", "Rule");
        app.settle(500);
        view = (WebView) ((android.view.ViewGroup) app.follow().findViewById(R.id.mFrame)).getChildAt(0);
        assertEquals("https://help.example.org/faq", shadowOf(view).getLastLoadedUrl());
        assertFalse(shadowOf(view).getLastAdditionalHttpHeaders().containsKey("access_token"));
        assertFalse(shadowOf(view).getLastAdditionalHttpHeaders().containsKey("Authorization"));
    }

    @Test
    public void j84_helpCentreListsTheQuestionsOfAKind() {
        TxMainActivity main = newUser("13800100841", "Oda", true);
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        Activity help = tap(main, R.id.llOnlineServer, 1500);
        assertTrue(help instanceof cn.nortetia.main.activity.setting.TxServiceCenterActivity);
        View tab = ((androidx.fragment.app.FragmentActivity) help).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.nortetia.main.fragment.TxCommonQuestionFragment).findFirst().get().getView();
        androidx.recyclerview.widget.RecyclerView list = tab.findViewById(R.id.mRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.mTvQuestion)).getText().toString().endsWith("收不到验证码怎么办？"));
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.mTvQuestion)).getText().toString().endsWith("如何注销账号？"));
    }

    @Test
    public void j85_feedbackFromTheLoginScreen() {
        Activity feedback = tap(app.agreeAndStart(), R.id.mTvHelp, 500);
        assertTrue(feedback instanceof TxFeedbackActivity);
        AppDriver.type(AppDriver.root(feedback), R.id.mEtReason, "The code never comes");
        AppDriver.type(AppDriver.root(feedback), R.id.mEtPhone, "13800100850");
        tap(feedback, R.id.mTvCommit, 3500);
        assertTrue(feedback.isFinishing());
    }
}
