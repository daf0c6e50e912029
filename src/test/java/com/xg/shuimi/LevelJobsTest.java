package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.xg.shuimi.AppDriver.me;
import static com.xg.shuimi.AppDriver.other;
import static com.xg.shuimi.AppDriver.post;
import static com.xg.shuimi.AppDriver.session;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hn.library.control.TxUserControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxGrowUpCenterActivity;
import cn.nortetia.main.activity.user.TxHostLevelActivity;
import cn.nortetia.main.activity.userhome.TxUserGuardActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.fragment.main.TxMainMessageFragment;
import cn.nortetia.main.fragment.user.TxMineLevelFragment;
import com.seldarel.bean.TxChatFriendMsgBean;

/** J21, J46, J47, J66, J86: levels and guards, host growth, the first-recharge package, events, the free video draw. */
@RunWith(RobolectricTestRunner.class)
public class LevelJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        return (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
    }

    /** The fragments of the type, among the fragments and their children. */
    private static java.util.List<Fragment> fragments(FragmentManager fm, Class<?> type) {
        java.util.List<Fragment> all = new java.util.ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) all.add(f);
            all.addAll(fragments(f.getChildFragmentManager(), type));
        }
        return all;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Activity openHome(Activity from, String userId) {
        TxUserHomeActivity.luncher(from, userId);
        Activity home = app.follow();
        app.settle(1500);
        return home;
    }

    /** The chat with a user, opened as the conversation list opens it, with its event banners loaded. */
    private Activity openChat(Activity from, String user, String name) {
        TxMessageChatActivity.luncher(from, new TxChatFriendMsgBean(user, "", name, false, "N", 0));
        Activity chat = app.follow();
        app.settle(2000);
        return chat;
    }

    /** Taps the chat banner's page at the position (the banner is laid out as the screen would). */
    private void clickBanner(Activity chat, int position) {
        com.hn.library.banner.mzbanner.MZBannerView banner = null;
        for (View v : AppDriver.views(AppDriver.root(chat))) if (v instanceof com.hn.library.banner.mzbanner.MZBannerView) banner = (com.hn.library.banner.mzbanner.MZBannerView) v;
        assertNotNull(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        androidx.viewpager.widget.ViewPager pager = banner.getViewPager();
        pager.setCurrentItem(position, false);   // the banner turns by itself: the page shown is the one clicked
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 200);
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        app.settle(1500);
    }

    @Test
    public void j46_giverSeesTheWealthLevelAndIsInTheReceiversGuardList() throws Exception {
        String ben = other("13800900460", "Ben", "male");
        AppDriver.server().grantCoins(ben, 520);
        TxMainActivity main = newUser("13800900461", "Ada", true);
        String me = TxUserControl.getInstance().getUserId();
        post(session("13800900460"), "/user/message/giftSend", "gift_get_user_id", me, "gift_id", "4", "number", "1");
        AppDriver.server().grantCoins(me, 2000);
        post(me(), "/user/message/giftSend", "gift_get_user_id", ben, "gift_id", "4", "number", "2"); // 1040 coins spent
        Activity home = openHome(main, me);
        AppDriver.click(AppDriver.root(home), R.id.mLlRichLevel);
        app.settle(300);
        Activity levels = app.follow();
        app.settle(1500);
        View rich = null;
        for (Fragment f : fragments(((FragmentActivity) levels).getSupportFragmentManager(), TxMineLevelFragment.class))
            if ("0".equals(f.getArguments().getString("id"))) rich = f.getView();
        // wealth level 2 from 500 coins spent; level 3 at 2000: 960 to go
        assertTrue(text(rich, R.id.mTvNeed), text(rich, R.id.mTvNeed).contains("960"));
        levels.finish();
        AppDriver.click(AppDriver.root(home), R.id.mRlGuardAngel);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvClickOne);
        app.settle(300);
        Activity guards = app.follow();
        app.settle(1500);
        assertTrue(String.valueOf(guards), guards instanceof TxUserGuardActivity);
        assertEquals("Ben", text(AppDriver.root(guards), R.id.mTvGuardName));
        assertTrue(text(AppDriver.root(guards), R.id.mTvGuardNum).endsWith(" 520 1"));   // 520 coins, guarding since today
        AppDriver.click(AppDriver.root(guards), R.id.mLLBottom);
        app.settle(300);
        Activity tabs = app.follow();
        ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.mViewPager)).setCurrentItem(1);   // whom I guard
        app.settle(1500);
        java.util.List<String> mine = AppDriver.rows(fragments(((FragmentActivity) tabs).getSupportFragmentManager(), cn.nortetia.main.fragment.user.TxMineGuardFragment.class).get(0).getView());
        assertTrue(mine.toString(), mine.size() == 1 && mine.get(0).contains("\"Ben\"") && mine.get(0).contains("\"1040\""));
    }

    @Test
    public void j47_growthCentreShowsTheTasksAndTheProtectCardIsUsedOnce() throws Exception {
        String hank = other("13800900470", "Hank", "male");
        AppDriver.server().grantCoins(hank, 200);
        TxMainActivity main = newUser("13800900471", "Gwen", true);
        post(session("13800900470"), "/user/message/giftSend", "gift_get_user_id", TxUserControl.getInstance().getUserId(), "gift_id", "3", "number", "1");
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.mTvGrowUpCenter);
        app.settle(300);
        Activity grow = app.follow();
        app.settle(1500);
        assertTrue(grow instanceof TxGrowUpCenterActivity);
        assertEquals("99", text(AppDriver.root(grow), R.id.mThisWeek));   // this week's points: the 99-coin gift
        androidx.recyclerview.widget.RecyclerView tasks = grow.findViewById(R.id.mRecycler2);
        assertEquals(4, tasks.getAdapter().getItemCount());               // the header row and three tasks
        TxHostLevelActivity.luncher(main);
        Activity level = app.follow();
        app.settle(1500);
        String card = text(AppDriver.root(level), R.id.mTvProtectCard);
        assertTrue(card, card.endsWith("1"));
        AppDriver.click(AppDriver.root(level), R.id.mTvUseProtectCard);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvConfirm);
        app.settle(1500);
        card = text(AppDriver.root(level), R.id.mTvProtectCard);
        assertTrue(card, card.endsWith("0"));
        assertFalse(post(me(), "/user/profile/useInsuranceCard").contains("\"c\":0"));
    }

    @Test
    public void j66_firstRechargePackageFromTheChatBannerStaysUnpaidUntilPaid() throws Exception {
        String jill = other("13800900660", "Jill", "female");
        TxMainActivity main = newUser("13800900661", "Ivan", false);
        String me = TxUserControl.getInstance().getUserId();
        Activity chat = openChat(main, jill, "Jill");
        clickBanner(chat, 0);   // the first-recharge event
        View pack = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.click(pack, R.id.mTvSure);
        app.settle(1500);
        String order = AppDriver.server().lastOrderId(me);
        assertNotNull(order);
        assertTrue(post(me(), "/user/activity/firstCharge").contains("\"purchase_flg\":\"N\""));
        AppDriver.server().payOrder(order);
        assertTrue(post(me(), "/user/activity/firstCharge").contains("\"purchase_flg\":\"Y\""));
        assertFalse(post(me(), "/user/Activity/activityCarousel").contains("first_charge"));
    }

    @Test
    public void j86_onlineRedPacketIsClaimedOnceAndABannerOpensItsPage() throws Exception {
        String kate = other("13800900860", "Kate", "female");
        TxMainActivity main = newUser("13800900861", "Liam", false);
        main.changeTab(TxMainActivity.TAB_MSG);
        app.settle(6000);   // the first red packet opens after five seconds online
        View msg = fragments(main.getSupportFragmentManager(), TxMainMessageFragment.class).get(0).getView();
        if (!text(msg, R.id.mTvOnlineOpen).equals(main.getString(R.string.can_get_redpacket))) app.settle(3000);
        assertEquals(main.getString(R.string.can_get_redpacket), text(msg, R.id.mTvOnlineOpen));
        AppDriver.click(msg, R.id.mTvOnlineOpen);
        app.settle(1500);
        assertTrue(text(msg, R.id.mTvOnlineOpen), text(msg, R.id.mTvOnlineOpen).startsWith("20"));   // the next round's coins
        assertTrue(post(me(), "/user/profile/coinLog").contains("在线红包"));
        assertFalse(post(me(), "/user/Activity/OnlineTimeActivityReceiveCoin", "activity_id", "1").contains("\"c\":0"));
        Activity chat = openChat(main, kate, "Kate");
        clickBanner(chat, 1);   // the sign-in event
        Activity page = app.follow();
        assertTrue(String.valueOf(page), page instanceof cn.nortetia.main.activity.user.TxUserTaskActivity);
    }

    @Test
    public void j21_freeDrawOffersAHostAndTheCallStarts() throws Exception {
        other("13800900210", "Mia", "female");
        android.app.Application a = RuntimeEnvironment.getApplication();
        shadowOf((android.app.NotificationManager) a.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        shadowOf(a).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TxMainActivity main = newUser("13800900211", "Noah", false);
        main.changeTab(TxMainActivity.TAB_MSG);
        app.settle(1500);
        Fragment draw = fragments(main.getSupportFragmentManager(), cn.nortetia.main.dialog.account.TxVideoFreeDialog.class).get(0);
        View dialog = ((androidx.fragment.app.DialogFragment) draw).getDialog().getWindow().getDecorView();
        AppDriver.click(dialog, R.id.mTvBeginVideo);
        app.settle(2500);   // the pictures shuffle and come back
        AppDriver.click(dialog, R.id.mIv1);
        app.settle(1500);
        Activity call = app.follow();
        assertTrue(String.valueOf(call), call instanceof cn.nortetia.main.callUser.activity.TxCallVideoActivity);
    }
}
