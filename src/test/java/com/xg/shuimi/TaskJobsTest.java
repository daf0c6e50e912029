package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.hn.library.control.TxUserControl;
import com.hn.library.manager.TxAppManager;
import com.hn.library.utils.TxPrefUtils;
import com.seldarel.bean.TxChatFriendMsgBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.TxLookMaxImageActivity;
import cn.nortetia.main.activity.TxPlayBackQnActivity;
import cn.nortetia.main.activity.community.TxCommunityMarketPublishActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.signaward.TxGetRegisterAwardActivity;
import cn.nortetia.main.activity.user.TxInviteFriendActivity;
import cn.nortetia.main.activity.user.TxUserTaskActivity;
import cn.nortetia.main.fragment.main.TxMainMarketFragment;
import cn.nortetia.main.receiver.NotificationMessageClickReceiver;

/** J15, J74, J75, J76, J87, J88, J89: market, task centre, newcomer packet, invitations, notification taps, hanging order, photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        return (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
    }

    private Activity mineClick(TxMainActivity main, int id) {
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), id);
        app.settle(1500);
        return app.follow();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A user registered by another client with an invite code (as AppDriver.otherUser does). */
    private static void invitedUser(String phone, String name, String inviteCode) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        String cookie = "";
        String[][] steps = {{"/account/verifycode/register", "phone", phone}, {"/account/login/index", "phone", phone, "code", null, "category", "phone"},
                {"/account/register/index", "user_nickname", name, "user_gender", "male", "user_birth", "2000-01-01", "user_avatar", "http://a/b.png", "invite_code", inviteCode}};
        for (String[] step : steps) {
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            for (int i = 1; i < step.length; i += 2) form.add(step[i], step[i + 1] != null ? step[i + 1] : AppDriver.server().lastSmsCode(phone));
            try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + step[0])
                    .header("Cookie", cookie).post(form.build()).build()).execute()) {
                String set = r.header("Set-Cookie");
                if (set != null) cookie = set.split(";")[0];
                if (!r.body().string().contains("\"c\":0")) throw new AssertionError(step[0] + " refused");
            }
        }
    }

    @Test
    public void j15_reviewModeMarketListAndPost() {
        TxMainActivity main = newUser("13800800115", "Hans", false);
        TxMainMarketFragment market = new TxMainMarketFragment();
        market.setUserVisibleHint(true); // as the tab pager shows it
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, market).commitNow();
        app.settle(1500);
        assertTrue(AppDriver.rows(market.getView()).stream().anyMatch(row -> row.contains("二手吉他转让")));
        AppDriver.click(market.getView(), R.id.mTvSend);
        Activity publish = app.follow();
        assertTrue(publish instanceof TxCommunityMarketPublishActivity);
        AppDriver.type(AppDriver.root(publish), R.id.mEtTitle, "旧书出售");
        AppDriver.type(AppDriver.root(publish), R.id.mEtContent, "十本小说");
        AppDriver.click(AppDriver.root(publish), R.id.mTvPublish);
        app.settle(5000);
        assertTrue(publish.isFinishing());
    }

    @Test
    public void j89_fullSizePhotosOpenAtTheTappedOneAndCloseOnTap() throws Exception {
        TxMainActivity main = newUser("13800800199", "Ines", true);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(AppDriver.server().url() + "/a.jpg");
        photos.add(AppDriver.server().url() + "/b.jpg");
        TxLookMaxImageActivity.luncher(main, photos, 1); // as a tap on the 2nd photo of a post opens it
        Activity viewer = app.follow();
        ViewPager pager = null;
        for (View v : AppDriver.views(viewer.findViewById(R.id.v_image_watcher))) if (v instanceof ViewPager) pager = (ViewPager) v;
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
        String clip = AppDriver.server().url() + "/files/clips/v.mp4";   // an uploaded video
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(clip).put(okhttp3.RequestBody.create(null, new byte[]{1, 2, 3})).build()).execute().close();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TxPlayBackQnActivity.luncher(main, clip, null); // as a tap on a video opens it
        Activity video = app.follow();
        assertNotNull(video.findViewById(R.id.mIvPlay).getBackground()); // play/pause shows before its first tap
        app.settle(1500);
        assertFalse(video.isFinishing());   // it plays on until paused or closed
        AppDriver.click(AppDriver.root(video), R.id.mIvDown);
        app.settle(2000);
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), com.hn.library.utils.TxUtils.getPackageName() + "/images").listFiles();
        assertTrue(saved != null && java.util.Arrays.stream(saved).anyMatch(f -> f.getName().endsWith(".mp4") && f.length() == 3));
    }

    @Test
    public void j74_dailySignInFromTheTaskCentre() {
        TxMainActivity main = newUser("13800800174", "Hal", false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mRlMaleTaskRed).getVisibility());   // a new man's Home shows his task badge
        Activity task = mineClick(main, R.id.mTvTaskCenter);
        assertTrue(task instanceof TxUserTaskActivity);
        assertEquals(task.getString(R.string.sign), text(task, R.id.mTvSign));
        AppDriver.click(AppDriver.root(task), R.id.mTvSign);
        app.settle(1500);
        assertEquals(task.getString(R.string.signed), text(task, R.id.mTvSign));
        assertEquals(String.format(task.getString(R.string.how_day), "1"), text(task, R.id.mTvSignDay));
        task.finish();
        // the server keeps today's sign-in: the task centre opened again shows it done
        Activity again = mineClick(main, R.id.mTvTaskCenter);
        assertEquals(task.getString(R.string.signed), text(again, R.id.mTvSign));
        assertFalse(again.findViewById(R.id.mTvSign).isEnabled());
        // the sign-in task is done: its reward (10) is claimed, once
        AppDriver.clickText(AppDriver.root(again), again.getString(R.string.task_can_get));
        app.settle(1500);
        assertEquals("15", text(again, R.id.mTvUserCoinAndIntergerNum));
        again.finish();
        assertTrue(AppDriver.rows(AppDriver.root(mineClick(main, R.id.mTvTaskCenter))).stream().anyMatch(r -> r.contains("\"task_id\":\"1\"") && r.contains("\"reward_flg\":\"Y\"")));
        // a new woman's task icon on Home opens her task guide on her next task, today's sign-in
        app.logOut(main);   // Hal logs out
        TxMainActivity her = (TxMainActivity) app.firstProfile(app.logIn(app.follow(), "13800800274"), "Hana", true);
        her.changeTab(TxMainActivity.TAB_HOME);
        app.settle(1000);
        // her recommend list (Hal) holds a row of a task she has not done
        assertTrue(AppDriver.rows(AppDriver.root(her)).stream().anyMatch(r -> r.contains("\"user_id\":\"-100\"")));
        AppDriver.click(AppDriver.root(her), R.id.mIvGirlTask);
        app.settle(1500);
        assertEquals("每日签到", ((TextView) AppDriver.dialog().findViewById(R.id.mTvTaskCurrent)).getText().toString());
    }

    @Test
    public void j74_familyChatTaskOpensTheMembersFamilyChat() throws Exception {
        String fam = FamilyJobsTest.family(FamilyJobsTest.other("13800800177", "Milo", "male"), "Fam177");
        TxMainActivity main = newUser("13800800178", "Hazel", true);
        TxFamilyDetailActivity.Companion.luncher(main, fam);
        Activity detail = app.follow();
        app.settle(1000);
        AppDriver.click(AppDriver.root(detail), R.id.mTvButton);   // she joins the family
        app.settle(1000);
        detail.finish();
        Activity task = mineClick(main, R.id.mTvTaskCenter);
        View row = AppDriver.withText(AppDriver.root(task), "家族聊天1次");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.mTvState).performClick();   // its "to do" button
        app.settle(1500);
        Activity chat = app.follow();
        assertTrue(String.valueOf(chat), chat instanceof TxMessageChatActivity);
        assertTrue(task.isFinishing());
    }

    @Test
    public void j75_newcomerRedPacketIsClaimedOnce() {
        TxMainActivity main = newUser("13800800175", "Hedy", false);
        TxGetRegisterAwardActivity.luncher(main, null, null);
        Activity award = app.follow();
        View tap = award.findViewById(R.id.mViewClick);
        tap.performClick();
        app.settle(1500);
        assertEquals("20", text(award, R.id.mTvNum));
        assertEquals(View.GONE, tap.getVisibility());
        award.finish();
        TxGetRegisterAwardActivity.luncher(main, null, null);
        Activity again = app.follow();
        again.findViewById(R.id.mViewClick).performClick();
        app.settle(1500);
        // refused the second time: the tap area comes back and no amount shows
        assertEquals(View.VISIBLE, again.findViewById(R.id.mViewClick).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.mRlNum).getVisibility());
        // the say-hi packet screen opens on its bean and shows the packet's words
        com.seldarel.event.TxAccostAwardEvent.DataBean packet = new com.seldarel.event.TxAccostAwardEvent.DataBean();
        packet.setMessage("A packet for Hedy");
        cn.nortetia.main.activity.signaward.TxGetAwardActivity.luncher(main, packet);
        Activity award2 = app.follow();
        assertFalse(award2.isFinishing());
        assertEquals("A packet for Hedy", text(award2, R.id.mTvContent1));
    }

    @Test
    public void j76_invitePageShowsCodeAndInvitees() throws Exception {
        TxMainActivity main = newUser("13800800176", "Hope", true);
        String code = TxUserControl.getInstance().getUserNumber();
        invitedUser("13800800186", "Hugo", code);
        Activity invite = mineClick(main, R.id.mTvInvite);
        assertTrue(invite instanceof TxInviteFriendActivity);
        assertEquals(code, text(invite, R.id.mTvInviteCode));
        assertTrue(AppDriver.rows(AppDriver.root(invite)).stream().anyMatch(row -> row.contains("\"Hugo\"")));
        assertTrue(text(invite, R.id.mTvCoin2).startsWith("1"));
    }

    @Test
    public void j87_chatNotificationTapOpensTheChat() throws Exception {
        AppDriver.otherUser("13800800187", "Hank", "male");
        String hank = AppDriver.server().userIdOfPhone("13800800187");
        newUser("13800800188", "Hera", true);
        assertTrue(TxAppManager.getInstance().isExit());
        Intent tap = new Intent("chatMessageAction").putExtra("chatMessageActionType", NotificationMessageClickReceiver.Notification_Private_Chat_Msg)
                .putExtra("chatMessageBean", new TxChatFriendMsgBean(hank, "", "Hank"));
        new NotificationMessageClickReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        Activity chat = app.follow();
        assertTrue(chat instanceof TxMessageChatActivity);
        assertEquals(hank, TxPrefUtils.getString("NOW_PRIVITE_CHAT_ID", ""));
    }

    @Test
    public void j88_femaleHostStartsAndStopsAHangingOrder() {
        TxMainActivity main = newUser("13800800189", "Hilda", true);
        View detail = main.findViewById(R.id.mTvHangingDetail);
        AppDriver.click(AppDriver.root(main), R.id.mRlHanging);
        app.settle(1500);
        View start = AppDriver.dialog().getWindow().getDecorView();
        assertTrue(start.findViewById(R.id.mTvStartHanging).isShown() && !start.findViewById(R.id.mTvStopHanging).isShown());
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvStartHanging);
        app.settle(1500);
        assertEquals(View.VISIBLE, detail.getVisibility());
        // the server now holds the order: the dialog offers to stop it
        AppDriver.click(AppDriver.root(main), R.id.mRlHanging);
        app.settle(1500);
        View dialog = AppDriver.dialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mRlStopHanging).getVisibility());
        AppDriver.click(dialog, R.id.mTvStopHanging);
        app.settle(1500);
        assertEquals(View.GONE, detail.getVisibility());
    }
}
