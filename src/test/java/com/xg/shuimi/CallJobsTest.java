package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.hn.library.control.TxUserControl;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;

/** J16-J25: calls, matching, call records, prices and beauty, as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private final AppDriver app = new AppDriver(false);
    private static final Map<String, String> cookies = new HashMap<>();

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** Ends a call a test left on, as its user would (hang up, or cancel while it rings). */
    @After
    public void hangUp() {
        for (Activity a : app.shown) {
            if (!(a instanceof TxCallVideoActivity) || a.isFinishing()) continue;
            View hangup = AppDriver.root(a).findViewById(R.id.mTvHangup);
            (hangup != null ? hangup : AppDriver.root(a).findViewById(R.id.mTvCancel)).performClick();
            app.settle(1500);
        }
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        TxMainActivity main = (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** Another user (made with AppDriver.otherUser) posts to the server from their own client; returns the reply. */
    private static String post(String phone, String path, String... form) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        if (!cookies.containsKey(phone)) {
            okhttp3.FormBody.Builder f = new okhttp3.FormBody.Builder();
            try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + "/account/verifycode/register")
                    .post(new okhttp3.FormBody.Builder().add("phone", phone).build()).build()).execute()) {
                r.body().string();
            }
            f.add("phone", phone).add("code", AppDriver.server().lastSmsCode(phone)).add("category", "phone");
            try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + "/account/login/index")
                    .post(f.build()).build()).execute()) {
                cookies.put(phone, r.header("Set-Cookie").split(";")[0]);
            }
        }
        okhttp3.FormBody.Builder f = new okhttp3.FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) f.add(form[i], form[i + 1]);
        try (okhttp3.Response r = client.newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + path)
                .header("Cookie", cookies.get(phone)).post(f.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** Lays the screen out as a phone's would, so list rows exist as views. */
    private static View laidOut(Activity a) {
        View root = AppDriver.root(a);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** The match request the user waits with in the grab pool, as a host's list shows it. */
    private static String enterIdOf(String hostPhone, String seeker) throws Exception {
        com.google.gson.JsonObject d = com.google.gson.JsonParser.parseString(post(hostPhone, "/live/rob_chat/robChatList", "is_all", "Y")).getAsJsonObject().getAsJsonObject("d");
        for (com.google.gson.JsonElement e : d.getAsJsonArray("list"))
            if (seeker.equals(e.getAsJsonObject().get("user_id").getAsString())) return e.getAsJsonObject().get("enter_id").getAsString();
        throw new AssertionError("no match request of " + seeker);
    }

    private static String matchCallId(Activity call) {
        return ((com.seldarel.bean.TxCallUserEnterBean) call.getIntent().getParcelableExtra("bean")).getMatch_call_id();
    }

    /** The app's user (a man with coins) video-calls a new woman from her home page; she answers. */
    private Activity answeredCall(String herPhone, String her, String myPhone, String me) throws Exception {
        AppDriver.otherUser(herPhone, her, "female");
        TxMainActivity main = newUser(myPhone, me, false);
        AppDriver.server().grantCoins(TxUserControl.getInstance().getUserId(), 1000);
        TxUserHomeActivity.luncher(main, AppDriver.server().userIdOfPhone(herPhone));
        Activity home = app.follow();
        app.settle(1000);
        AppDriver.click(AppDriver.root(home), R.id.mTvCall);
        app.settle(1000);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mLlVideo);
        app.settle(1000);
        Activity call = app.follow();
        assertTrue(call instanceof TxCallVideoActivity);
        assertTrue(post(herPhone, "/user/user/callAnswer", "match_call_id", matchCallId(call)).contains("\"c\":0"));
        app.settle(2000);
        return call;
    }

    @Test
    public void j16_videoCallAnsweredThenHungUpIsRecorded() throws Exception {
        Activity call = answeredCall("13800400160", "Fay", "13800400161", "Max");
        AppDriver.click(AppDriver.root(call), R.id.mTvHangup);
        app.settle(1500);
        String record = post("13800400160", "/user/call/callList", "page", "1");
        assertTrue(record, record.contains("通话时长"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void j16_textsSentDuringACallShowOnTheCallScreen() throws Exception {
        Activity call = answeredCall("13800400162", "Gwen", "13800400163", "Hal");
        assertTrue(post("13800400162", "/user/user/videoChat", "match_call_id", matchCallId(call), "match_call_content", "can you hear me").contains("\"c\":0"));
        AppDriver.click(AppDriver.root(call), R.id.mTvChatPublic);
        app.settle(500);
        View input = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.type(input, R.id.mEtComm, "loud and clear");
        AppDriver.click(input, R.id.mTvSend);
        app.settle(2000);
        java.util.List<String> rows = AppDriver.rows(AppDriver.root(call));
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("can you hear me")));
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("loud and clear")));
        assertTrue(AppDriver.shownWhole(AppDriver.root(call).findViewById(R.id.mTvHangup)));
    }

    @Test
    public void j16_aTextDuringAVoiceCallShowsOnTheCallScreen() throws Exception {
        AppDriver.otherUser("13800400164", "Ida", "female");
        TxMainActivity main = newUser("13800400165", "Jon", false);
        AppDriver.server().grantCoins(TxUserControl.getInstance().getUserId(), 1000);
        TxUserHomeActivity.luncher(main, AppDriver.server().userIdOfPhone("13800400164"));
        Activity home = app.follow();
        app.settle(1000);
        AppDriver.click(AppDriver.root(home), R.id.mTvCall);
        app.settle(1000);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mLlVoice);
        app.settle(1000);
        Activity call = app.follow();
        assertTrue(call instanceof cn.nortetia.main.callUser.activity.TxCallVoiceActivity);
        assertTrue(post("13800400164", "/user/user/callAnswer", "match_call_id", matchCallId(call)).contains("\"c\":0"));
        app.settle(2000);
        assertTrue(post("13800400164", "/user/user/videoChat", "match_call_id", matchCallId(call), "match_call_content", "hello from ida").contains("\"c\":0"));
        app.settle(1500);
        assertTrue(AppDriver.rows(AppDriver.root(call)).stream().anyMatch(row -> row.contains("hello from ida")));
        AppDriver.click(AppDriver.root(call), R.id.mTvHangup);
        app.settle(1500);
    }

    @Test
    public void j17_incomingCallIsAnswered() throws Exception {
        AppDriver.otherUser("13800400170", "Leo", "male");
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone("13800400170"), 1000);
        newUser("13800400171", "Ivy", true);
        String me = TxUserControl.getInstance().getUserId();
        assertTrue(post("13800400170", "/user/call/videoCall", "to_user_id", me).contains("\"c\":0"));
        app.settle(2000);
        Activity call = app.follow();
        assertTrue(call instanceof TxCallVideoActivity);
        AppDriver.click(AppDriver.root(call), R.id.mTvAnswer);
        app.settle(2000);
        String state = post("13800400170", "/user/call/pageHeartBeat", "call_id", matchCallId(call));
        assertTrue(state, state.contains("\"call\":\"success\""));
        assertTrue(AppDriver.root(call).findViewById(R.id.mTvHangup) != null);
    }

    @Test
    public void j17_callNoticesShowAgainWhenTheScreenTurns() throws Exception {
        AppDriver.otherUser("13800400172", "Lou", "male");
        String lou = AppDriver.server().userIdOfPhone("13800400172");
        AppDriver.server().grantCoins(lou, 1000);
        newUser("13800400173", "Eva", true);
        String me = TxUserControl.getInstance().getUserId();
        assertTrue(post("13800400172", "/user/call/videoCall", "to_user_id", me).contains("\"c\":0"));
        app.settle(2000);
        Activity call = app.follow();
        AppDriver.click(AppDriver.root(call), R.id.mTvAnswer);
        app.settle(2000);
        String id = matchCallId(call);
        AppDriver.server().signal(me, "user_violation", Map.of("call_id", id, "user_id", me, "content1", "Keep your face in view"));
        AppDriver.server().signal(me, "user_violation_peer_notify", Map.of("call_id", id, "user_id", lou, "content1", "Lou broke the rules"));
        AppDriver.server().signal(me, "balance_Lack_one_min", Map.of("match_call_id", id, "call_pay_user_id", lou));
        app.settle(500);
        call.recreate(); // she turns the phone
        app.settle(500);
        app.shown.remove(call);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView text = d.findViewById(R.id.mTvContent);
            if (d.isShowing() && text != null) shown.add(text.getText().toString());
        }
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Keep your face in view", "Lou broke the rules", call.getString(R.string.hint_other_coin_enough))));
        post("13800400172", "/user/user/noAnswer", "match_call_id", id); // Lou hangs up
        app.settle(1000);
    }

    @Test
    public void j18_femaleInvitesAUserToCallHer() throws Exception {
        AppDriver.otherUser("13800400180", "Tom", "male");
        String tom = AppDriver.server().userIdOfPhone("13800400180");
        AppDriver.server().grantCoins(tom, 1000);
        TxMainActivity main = newUser("13800400181", "Zoe", true);
        TxUserHomeActivity.luncher(main, tom);
        Activity home = app.follow();
        app.settle(1000);
        AppDriver.click(AppDriver.root(home), R.id.mTvCall);
        app.settle(1000);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mLlInviteUserCall);
        app.settle(1500);
        Activity call = app.follow();
        assertTrue(call instanceof TxCallVideoActivity);
        com.seldarel.bean.TxCallUserEnterBean bean = call.getIntent().getParcelableExtra("bean");
        assertEquals(tom, bean.getCall_pay_user_id());
        String records = post("13800400180", "/user/call/callList", "page", "1");
        assertTrue(records, records.contains("\"Zoe\""));
    }

    /** A host waits while a new man with coins opens speed match from Home; returns the match screen. */
    private Activity openSpeedMatch(String hostPhone, String hostName, String phone, String name) throws Exception {
        AppDriver.otherUser(hostPhone, hostName, "female");
        TxMainActivity main = newUser(phone, name, false);
        AppDriver.server().grantCoins(TxUserControl.getInstance().getUserId(), 1000);
        main.changeTab(TxMainActivity.TAB_HOME);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.mRlFastVideo);
        app.settle(1500);
        return app.follow();
    }

    @Test
    public void j19_speedMatchIsGrabbedByAHost() throws Exception {
        Activity match = openSpeedMatch("13800400190", "Amy", "13800400191", "Ben");
        String me = TxUserControl.getInstance().getUserId();
        assertTrue(match instanceof cn.nortetia.main.callUser.activity.TxMatchClickActivity);
        assertTrue(post("13800400190", "/live/rob_chat/robChat", "category", "video", "enter_id", enterIdOf("13800400190", me)).contains("\"c\":0"));
        app.settle(2000);
        Activity call = app.follow();
        assertTrue(call instanceof TxCallVideoActivity);
        String state = post("13800400190", "/user/call/pageHeartBeat", "call_id", matchCallId(call));
        assertTrue(state, state.contains("\"call\":\"success\""));
        assertTrue(AppDriver.root(call).findViewById(R.id.mTvHangup) != null);
    }

    @Test
    public void j19_matchingGoesOnWhenTheUserComesBack() throws Exception {
        Activity match = openSpeedMatch("13800400192", "Ada", "13800400193", "Cal");
        String me = TxUserControl.getInstance().getUserId();
        enterIdOf("13800400192", me);
        // the user switches away for a moment, then comes back to the matching screen
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(match);
        app.settle(500);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(match);
        app.settle(1500);
        enterIdOf("13800400192", me); // waiting in the pool again
    }

    @Test
    public void j20_hostGrabsAWaitingMatchRequest() throws Exception {
        AppDriver.otherUser("13800400200", "Sam", "male");
        String sam = AppDriver.server().userIdOfPhone("13800400200");
        AppDriver.server().grantCoins(sam, 1000);
        TxMainActivity main = newUser("13800400201", "Mia", true);
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.llSetting);
        app.settle(1500);
        Activity settings = app.follow();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.mRlRabOpen).getVisibility()); // grabbing is offered to her
        settings.finish();
        post("13800400200", "/live/rob_chat/matching", "category", "video");
        cn.nortetia.main.callUser.activity.TxMatchRabActivity.launcher(main);
        Activity grab = app.follow();
        app.settle(1000);
        assertTrue(AppDriver.rows(AppDriver.root(grab)).stream().anyMatch(row -> row.contains("\"" + sam + "\"")));
        laidOut(grab).findViewById(R.id.mIvRab).performClick();
        app.settle(1500);
        Activity call = app.follow();
        assertTrue(call instanceof TxCallVideoActivity);
        assertEquals(sam, ((com.seldarel.bean.TxCallUserEnterBean) call.getIntent().getParcelableExtra("bean")).getCall_pay_user_id());
        assertTrue(post("13800400200", "/live/rob_chat/robChatList", "is_all", "Y").contains("\"list\":[]"));
    }

    @Test
    public void j22_callerRatesThePartnerAfterTheCall() throws Exception {
        Activity call = answeredCall("13800400220", "Eve", "13800400221", "Dan");
        AppDriver.click(AppDriver.root(call), R.id.mTvHangup);
        app.settle(1500);
        Activity rate = app.follow();
        assertTrue(rate instanceof cn.nortetia.main.activity.user.TxChatEvaluateActivity);
        app.settle(1000);
        View root = laidOut(rate);
        androidx.recyclerview.widget.RecyclerView stars = root.findViewById(R.id.mRecyclerStar);
        for (int i = 0; i < 5; i++) org.junit.Assert.assertNotNull(((android.widget.ImageView) stars.getChildAt(i).findViewById(R.id.mIvStar)).getDrawable());
        ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.mRecyclerStar)).getChildAt(4).performClick();
        AppDriver.click(root, R.id.mTvEvaluate);
        app.settle(1500);
        assertEquals(rate.getString(R.string.measure_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void j23_callRecordsAreListedThenCleared() throws Exception {
        AppDriver.otherUser("13800400230", "Rex", "male");
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone("13800400230"), 1000);
        TxMainActivity main = newUser("13800400231", "Uma", true);
        String id = com.google.gson.JsonParser.parseString(post("13800400230", "/user/call/videoCall", "to_user_id", TxUserControl.getInstance().getUserId()))
                .getAsJsonObject().getAsJsonObject("d").get("match_call_id").getAsString();
        post("13800400230", "/user/user/noAnswer", "match_call_id", id);
        main.changeTab(TxMainActivity.TAB_MSG);
        app.settle(1000);
        View msg = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.nortetia.main.fragment.main.TxMainMessageFragment).findFirst().get().getView();
        ((androidx.viewpager.widget.ViewPager) msg.findViewById(R.id.mViewPager)).setCurrentItem(1);
        app.settle(1500);
        assertTrue(AppDriver.rows(msg).stream().anyMatch(row -> row.contains("\"Rex\"")));
        AppDriver.click(msg, R.id.mTvNeglect);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvSure);
        app.settle(1500);
        assertTrue(AppDriver.rows(msg).stream().noneMatch(row -> row.contains("\"Rex\"")));
    }

    @Test
    public void j24_ownVideoPriceIsSet() throws Exception {
        AppDriver.otherUser("13800400240", "Gil", "male");
        TxMainActivity main = newUser("13800400241", "Ada", true);
        String me = TxUserControl.getInstance().getUserId();
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.llSetting);
        app.settle(500);
        Activity settings = app.follow();
        AppDriver.click(AppDriver.root(settings), R.id.mTvChargeSet);
        app.settle(500);
        Activity prices = app.follow();
        app.settle(1000);
        AppDriver.click(AppDriver.root(prices), R.id.mTvVideoCoin);
        app.settle(1000);
        View sheet = AppDriver.dialog().getWindow().getDecorView();
        ((com.hn.library.view.wheel.WheelPickView) sheet.findViewById(R.id.mWheel)).setCurrentItem(1);
        AppDriver.click(sheet, R.id.mTvSure);
        app.settle(1500);
        String card = post("13800400240", "/user/message/privateChatInfo", "to_user_id", me);
        assertTrue(card, card.contains("\"user_video_price\":\"10\""));
    }

    @Test
    public void j25_beautyScreenShowsThePanelOverThePreview() {
        TxMainActivity main = newUser("13800400251", "Kim", true);
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.llSetting);
        app.settle(500);
        Activity settings = app.follow();
        AppDriver.click(AppDriver.root(settings), R.id.mTvBeautySet);
        app.settle(500);
        Activity beauty = app.follow();
        assertTrue(beauty instanceof cn.nortetia.main.activity.setting.TxBeautySettingActivity);
        AppDriver.click(AppDriver.root(beauty), R.id.mIvBeauty);
        app.settle(500);
        assertTrue(AppDriver.dialog().isShowing() && AppDriver.dialog().findViewById(R.id.fu_view) != null);
        AppDriver.dialog().dismiss();
        app.settle(1100);
        AppDriver.click(AppDriver.root(beauty), R.id.mIvSave);
        assertTrue(beauty.isFinishing());
    }
}
