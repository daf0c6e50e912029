package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.xg.shuimi.FamilyJobsTest.call;
import static com.xg.shuimi.FamilyJobsTest.family;
import static com.xg.shuimi.FamilyJobsTest.other;
import static com.xg.shuimi.FamilyJobsTest.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hn.library.control.TxUserControl;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.nortetia.main.activity.familly.TxFamilyAirDropActivity;
import cn.nortetia.main.activity.user.TxHomingBroadcastActivity;

/** J55, J56, J62-J64: the family group chat and its panels. */
@RunWith(RobolectricTestRunner.class)
public class FamilyChatJobsTest {
    private final AppDriver app = new AppDriver(false);
    private final List<V2TIMManager> clients = new java.util.ArrayList<>();

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** ARouter keeps the context of the application it first started with; each test runs a new one. */
    @Before
    public void router() throws Exception {
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        java.lang.reflect.Field context = router.getDeclaredField("mContext"), handler = router.getDeclaredField("mHandler");
        context.setAccessible(true);
        handler.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        handler.set(null, new android.os.Handler(android.os.Looper.getMainLooper()));
    }

    /** Ends what a test leaves running: the listening IM clients and the screens with their timers. */
    @After
    public void end() {
        for (V2TIMManager client : clients) client.logout(new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        app.end();
    }

    /** Max's family "Fam<digits>", with Pia in it listening to the group; the app's new user joins it from its page. */
    private String[] memberOfMaxFamily(String digits, String name, List<String> heard) throws Exception {
        String max = other("138008" + digits + "00", "Max" + digits, "male"), id = family(max, "Fam" + digits);
        String pia = other("138008" + digits + "02", "Pia" + digits, "female");
        call(pia, "/live/family/apply", "family_id", id);
        app.firstProfile(app.logIn(app.agreeAndStart(), "138008" + digits + "01"), name, true);
        listen(AppDriver.server().userIdOfPhone("138008" + digits + "02"), heard);
        Activity detail = openDetail(id);
        AppDriver.click(AppDriver.root(detail), R.id.mTvButton);
        app.settle(1000);
        assertEquals(id, TxUserControl.getInstance().getMineFamilyId());
        detail.finish();
        return new String[]{id, max};
    }

    private Activity openDetail(String id) {
        TxFamilyDetailActivity.Companion.luncher(app.shown.get(app.shown.size() - 1), id);
        app.settle(300);
        Activity detail = app.follow();
        app.settle(1000);
        return detail;
    }

    /** Enters the family's group chat from its page by the given button. */
    private Activity enterChat(String id, int button) {
        Activity detail = openDetail(id);
        AppDriver.click(AppDriver.root(detail), button);
        Activity chat = null;
        for (int i = 0; i < 10 && chat == null; i++) {
            app.settle(500);
            chat = app.follow();
        }
        app.settle(2500);
        return chat;
    }

    /** Another member's IM client (the server keeps members in the family's group); what it hears goes to heard. */
    private void listen(String user, List<String> heard) {
        if (heard == null) return;
        V2TIMManager other = V2TIMManager.newClient();
        clients.add(other);
        other.initSDK(RuntimeEnvironment.getApplication(), 0, null);
        other.login(user, AppDriver.server().imSign(user), new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        app.settle(500);
        other.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                heard.add(groupID + " " + new String(data, StandardCharsets.UTF_8));
            }
        });
        app.settle(300);
    }

    /** The newest shown dialog holding a view with this id. */
    private static View dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && root.findViewById(id) != null) return root;
        }
        throw new AssertionError("no dialog with view " + id);
    }

    private static JsonObject d(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("d");
    }

    @Test
    public void j55_memberTextReachesTheGroup() throws Exception {
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        String[] fam = memberOfMaxFamily("551", "Nia", heard);
        Activity chat = enterChat(fam[0], R.id.mTvButton);
        ((android.widget.ViewFlipper) chat.findViewById(R.id.mVfFamilyRank)).showNext(); // the rank row's flip, as its timer runs it
        for (String text : new String[] {"hello family", "second note to the family"}) {
            AppDriver.type(AppDriver.root(chat), R.id.et_input, text);
            AppDriver.click(AppDriver.root(chat), R.id.btn_send);
            app.settle(2000);
            assertTrue(heard.toString(), heard.stream().anyMatch(m -> m.startsWith(fam[0] + " ") && m.contains(text)));
            assertTrue(AppDriver.withText(AppDriver.root(chat), text).getGlobalVisibleRect(new android.graphics.Rect())); // a row may be taller than the list on a small screen
        }
    }

    @Test
    public void j55_touristCannotSpeakOnceTheFamilyMutesTourists() throws Exception {
        String max = other("13800855200", "Max552", "male"), id = family(max, "Fam552");
        call(max, "/live/family/setTouristsSpeakLevel", "family_id", id, "speak_level", "3");
        app.firstProfile(app.logIn(app.agreeAndStart(), "13800855201"), "Ola", true);
        Activity chat = enterChat(id, R.id.mTvJoinGroup);
        TextView input = chat.findViewById(R.id.et_input);
        assertFalse(input.isEnabled());
        assertTrue(String.valueOf(input.getHint()), String.valueOf(input.getHint()).contains("3"));
    }

    @Test
    public void j55_touristSpeaksWhileTouristsMayAndReachesTheGroup() throws Exception {
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        String max = other("13800855300", "Max553", "male"), id = family(max, "Fam553");
        app.firstProfile(app.logIn(app.agreeAndStart(), "13800855301"), "Pam", true);
        listen(AppDriver.server().userIdOfPhone("13800855300"), heard);
        Activity chat = enterChat(id, R.id.mTvJoinGroup);
        AppDriver.type(AppDriver.root(chat), R.id.et_input, "hello from a guest");
        AppDriver.click(AppDriver.root(chat), R.id.btn_send);
        app.settle(2000);
        assertTrue(heard.toString(), heard.stream().anyMatch(m -> m.startsWith(id + " ") && m.contains("hello from a guest")));
    }

    @Test
    public void j55_cameraKeyOpensTheCamera() throws Exception {
        String[] fam = memberOfMaxFamily("554", "Uma", null);
        Activity chat = enterChat(fam[0], R.id.mTvButton);
        Intent next = app.cameraKey(chat);
        assertEquals(String.valueOf(next), android.provider.MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());   // not the album
    }

    @Test
    public void j56_inviteReachesTheInviteeWhoJoins() throws Exception {
        String[] fam = memberOfMaxFamily("561", "Kim", null);
        String lou = other("13800856120", "Lou561", "female");
        call(lou, "/user/message/FollowUser", "to_user_id", TxUserControl.getInstance().getUserId());
        AppDriver.post(AppDriver.me(), "/user/message/FollowUser", "to_user_id", AppDriver.server().userIdOfPhone("13800856120"));   // Lou: a friend who never wrote
        call(other("13800856121", "Ned561", "male"), "/user/message/send", "to_user_id", TxUserControl.getInstance().getUserId(), "content", "hi Kim", "msgType", "word");
        Activity detail = openDetail(fam[0]);
        AppDriver.click(AppDriver.root(detail), R.id.mTvInviteMem);
        app.settle(500);
        AppDriver.click(dialogWith(R.id.mTvApp), R.id.mTvApp);
        app.settle(500);
        Activity invite = app.follow();
        app.settle(1500);
        List<String> near = MessageJobsTest.rowsOf((androidx.fragment.app.FragmentActivity) invite, cn.nortetia.main.fragment.message.TxMessageNearChatFragment.class);   // the first tab: who one chatted with
        assertTrue(near.toString(), near.stream().anyMatch(r -> r.contains("\"Ned561\"") && r.contains("\"day_invite\":\"N\"")) && near.stream().noneMatch(r -> r.contains("\"Lou561\"")));
        ((androidx.viewpager.widget.ViewPager) invite.findViewById(R.id.mViewPager)).setCurrentItem(3);   // the fans tab
        app.settle(1500);
        FamilyJobsTest.clickRow(AppDriver.root(invite), "\"Lou561\"", R.id.mTvFollow);
        app.settle(1000);
        assertTrue(call(lou, "/user/message/systemList").contains("family_invite"));
        call(lou, "/live/family/agreeJoin", "family_id", fam[0]);
        assertTrue(call(lou, "/live/family/business", "family_id", fam[0]).contains("\"family_join\":\"Y\""));
    }

    @Test
    public void j62_vaultShowsTheDaysValueAfterAFamilyGift() throws Exception {
        String[] fam = memberOfMaxFamily("621", "Liv", null);
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone("13800862100"), 100);
        call(fam[1], "/live/family/GivingGift", "gift_id", "2", "number", "10", "user_id", TxUserControl.getInstance().getUserId(), "family_id", fam[0]);
        Activity chat = enterChat(fam[0], R.id.mTvButton);
        AppDriver.click(AppDriver.root(chat), R.id.mRlCoffers);
        app.settle(1500);
        assertEquals("10", ((TextView) dialogWith(R.id.mTvTotal).findViewById(R.id.mTvTotal)).getText().toString());
    }

    @Test
    public void j62_giftPickerStillTakesAMemberWhoseChipWasTakenOffAsOftenAsTheCap() throws Exception {
        String[] fam = memberOfMaxFamily("622", "Ada", null);
        int cap = d(call(fam[1], "/live/family/memberList", "family_id", fam[0])).get("chat_max_send_user").getAsInt();
        Activity chat = enterChat(fam[0], R.id.mTvButton);
        AppDriver.click(AppDriver.root(chat), R.id.iv_gift);
        app.settle(1500);
        AppDriver.click(dialogWith(R.id.mLlSendUser), R.id.mLlSendUser);
        app.settle(1500);
        View picker = dialogWith(R.id.mRecyclerSelect);
        androidx.recyclerview.widget.RecyclerView chips = picker.findViewById(R.id.mRecyclerSelect);
        for (int i = 0; i <= cap; i++) {   // Max picked, then taken off by his chip; the last pick stays
            FamilyJobsTest.clickRow(picker, "\"Max622\"", 0);
            app.settle(300);
            if (i == cap) break;
            chips.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            chips.layout(0, 0, 720, 200);
            chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        assertEquals(1, chips.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.mLlSelect).getVisibility());
    }

    @Test
    public void j63_airDropIsGrabbedIntoTheBackpackAndListed() throws Exception {
        String[] fam = memberOfMaxFamily("631", "Mae", null);
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone("13800863100"), 100);
        call(fam[1], "/live/gift/sendAirDrop", "family_id", fam[0], "air_drop_id", "1", "category", "instant");
        String drop = d(call(fam[1], "/live/family/recordInfo", "family_id", fam[0])).getAsJsonArray("user_gift_air_drop")
                .get(0).getAsJsonObject().get("user_gift_air_drop_drop_id").getAsString();
        Activity chat = enterChat(fam[0], R.id.mTvButton);
        AppDriver.click(AppDriver.root(chat), R.id.mRlAirDropView);
        app.settle(1500);
        assertTrue(call(session("13800863101"), "/live/knapsack/index").contains("\"gift_id\":\"1\""));
        TxFamilyAirDropActivity.actionStart(chat, drop);
        Activity detail = app.follow();
        app.settle(1500);
        assertTrue(AppDriver.rows(AppDriver.root(detail)).stream().anyMatch(r -> r.contains("\"Mae\"")));
    }

    @Test
    public void j63_airDropListScrolledToItsEndListsEachGrabberOnce() throws Exception {
        String max = other("13800863300", "Max633", "male"), id = family(max, "Fam633");
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone("13800863300"), 100);
        call(max, "/live/gift/sendAirDrop", "family_id", id, "air_drop_id", "1", "category", "instant");
        String drop = d(call(max, "/live/family/recordInfo", "family_id", id)).getAsJsonArray("user_gift_air_drop")
                .get(0).getAsJsonObject().get("user_gift_air_drop_drop_id").getAsString();
        for (int i = 10; i < 30; i++) {   // the whole drop of 20 is grabbed
            String gus = other("138008633" + i, "Gus" + i, "male");
            call(gus, "/live/family/apply", "family_id", id);
            call(gus, "/live/gift/receiveAirDrop", "family_id", id, "air_drop_id", drop);
        }
        app.firstProfile(app.logIn(app.agreeAndStart(), "13800863301"), "Eve", true);
        TxFamilyAirDropActivity.actionStart(app.shown.get(app.shown.size() - 1), drop);
        Activity detail = app.follow();
        app.settle(1500);
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4800);   // the list's end comes into view and loads more
        app.settle(1500);
        assertEquals(20, AppDriver.rows(AppDriver.root(detail)).size());
    }

    @Test
    public void j63_leavingTheChatWhileATimedAirDropCountsDownKeepsTheAppRunning() throws Exception {
        String[] fam = memberOfMaxFamily("632", "Ida", null);
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone("13800863200"), 100);
        call(fam[1], "/live/gift/sendAirDrop", "family_id", fam[0], "air_drop_id", "1", "category", "delay");
        Activity chat = enterChat(fam[0], R.id.mTvButton);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.mRlAirDropView).getVisibility());
        androidx.fragment.app.FragmentManager screens = ((androidx.fragment.app.FragmentActivity) chat).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction leave = screens.beginTransaction();
        for (androidx.fragment.app.Fragment f : screens.getFragments()) leave.remove(f);
        leave.commitNow();   // the chat goes away while the drop still counts down
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(301));
    }

    @Test
    public void j64_homingBroadcastIsListedAndTheGreetingReachesTheGroup() throws Exception {
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        String[] fam = memberOfMaxFamily("641", "Ned", heard);
        call(fam[1], "/live/family/setDeputy", "inside_user_id", TxUserControl.getInstance().getUserId());
        Activity chat = enterChat(fam[0], R.id.mTvButton);
        AppDriver.click(dialogWith(R.id.mIvFamilyHello), R.id.mIvFamilyHello);
        app.settle(1500);
        assertTrue(heard.toString(), heard.stream().anyMatch(m -> m.startsWith(fam[0] + " ") && m.contains("Ned")));
        View bar = chat.findViewById(R.id.mTvHomingBroadcast);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        app.settle(500);
        View dialog = dialogWith(R.id.mEtBroadcast);
        AppDriver.type(dialog, R.id.mEtBroadcast, "Join Fam641 today");
        AppDriver.click(dialog, R.id.mTvBroadcastPublish);
        app.settle(1000);
        chat.startActivity(new Intent(chat, TxHomingBroadcastActivity.class));
        Activity list = app.follow();
        app.settle(1500);
        assertTrue(AppDriver.rows(AppDriver.root(list)).stream().anyMatch(r -> r.contains("Join Fam641 today")));
    }
}
