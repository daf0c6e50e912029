package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.community.TxCommunityMessageActivity;
import cn.nortetia.main.activity.community.TxCommunityUserActivity;

/** J42, J44, J45, J48, J50, J51: the own profile, the Mine screen's pages and the community feed, as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        return (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
    }

    /** Logs a user in on another client (the server's SMS code) and returns its session cookie. */
    private static String session(String phone) throws Exception {
        call("", "/account/verifycode/register", "phone", phone);
        okhttp3.FormBody form = new okhttp3.FormBody.Builder().add("phone", phone)
                .add("code", AppDriver.server().lastSmsCode(phone)).add("category", "phone").build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(AppDriver.server().url() + "/account/login/index").post(form).build()).execute()) {
            return r.header("Set-Cookie").split(";")[0];
        }
    }

    /** A form post from another client with the given session; returns the reply's JSON. */
    private static String call(String cookie, String path, String... kv) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + path)
                .header("Cookie", cookie).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** Another user who has posted the given text; returns the session. */
    private static String poster(String phone, String name, String text) throws Exception {
        AppDriver.otherUser(phone, name, "female");
        String cookie = session(phone);
        assertTrue(call(cookie, "/user/Shortposts/newAddPosts", "post_type", "image", "post_content", text).contains("\"c\":0"));
        return cookie;
    }

    private static String firstPostId(String cookie) throws Exception {
        return call(cookie, "/user/shortposts/userShortPosts").replaceAll("(?s).*?\"short_posts_id\":\"([^\"]+)\".*", "$1");
    }

    /** Lays out the screen so its lists bind their rows, as a frame would. */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The first shown view of that id in the screen. */
    private static View shown(View root, int id) {
        for (View v : AppDriver.views(root)) if (v.getId() == id && v.isShown()) return v;
        throw new AssertionError("no shown view " + root.getResources().getResourceEntryName(id));
    }

    /** Swipes the list's first row open as a finger does, then taps its Delete and confirms. */
    private void swipeDelete(View root) {
        layout(root);
        View row = shown(root, R.id.mSwipeLayout);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        int[] steps = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < steps.length; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, steps[i], at[0] + row.getWidth() * (0.9f - 0.3f * i), at[1] + row.getHeight() / 2f, 0));
        }
        View delete = AppDriver.withText(row, root.getResources().getString(R.string.delete));
        assertEquals(delete.getWidth(), row.getScrollX()); // the row slid aside by the whole Delete
        delete.performClick();
        app.settle(300);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(1500);
    }

    /** Clicks the Mine screen's function tile with that title. */
    private void mineTile(TxMainActivity main, int title) {
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1500);
        for (View grid : AppDriver.views(AppDriver.root(main))) {
            if (!(grid instanceof androidx.recyclerview.widget.RecyclerView) || grid.getVisibility() != View.VISIBLE) continue;
            layout(grid); // the tile grid, laid out as its scroll view would
            for (View v : AppDriver.views(grid)) {
                if (v instanceof TextView && main.getString(title).contentEquals(((TextView) v).getText())) {
                    while (v.getParent() != grid) v = (View) v.getParent();
                    v.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no tile " + main.getString(title));
    }

    /** An existing account (made and posted from elsewhere) logging in on the app. */
    private TxMainActivity existingUser(String phone) {
        app.logIn(app.agreeAndStart(), phone);
        return (TxMainActivity) app.followAll();
    }

    @Test
    public void j48_feedShowsPostsAndALikeCounts() throws Exception {
        String fay = poster("13800600480", "Fay", "sunny day");
        TxMainActivity main = newUser("13800600481", "Gil", false);
        main.changeTab(TxMainActivity.TAB_COMMUNITY);
        app.settle(2000);
        View root = AppDriver.root(main);
        assertTrue(AppDriver.rows(root).stream().anyMatch(r -> r.contains("sunny day")));
        layout(root);
        assertTrue(AppDriver.views((View) shown(root, R.id.mTvZan).getParent()).stream().noneMatch(v -> v.getId() == R.id.mTvOpenVip && v.isShown())); // a text-only post
        shown(root, R.id.mTvZan).performClick();
        app.settle(1000);
        assertTrue(call(fay, "/user/Shortposts/newDetails", "posts_id", firstPostId(fay)).contains("\"short_posts_like_num\":\"1\""));
    }

    @Test
    public void j45_whoViewedMeListsTheVisitor() throws Exception {
        TxMainActivity main = newUser("13800600450", "Joe", false);
        String me = com.hn.library.control.TxUserControl.getInstance().getUserId();
        AppDriver.otherUser("13800600451", "Kim", "female");
        call(session("13800600451"), "/user/profile/personalCenter", "user_id", me);
        mineTile(main, R.string.text_who_seen_me);
        app.settle(500);
        Activity look = app.follow();
        assertTrue(look instanceof cn.nortetia.main.activity.user.TxMineLookMeActivity);
        app.settle(1000);
        assertTrue(AppDriver.rows(AppDriver.root(look)).stream().anyMatch(r -> r.contains("\"Kim\"")));
    }

    @Test
    public void j51_ownPostsAndTheirNotificationsCleared() throws Exception {
        AppDriver.otherUser("13800600510", "Ivy", "female");
        assertTrue(call(session("13800600510"), "/user/Shortposts/newAddPosts", "post_type", "image", "post_content", "ivy post").contains("\"c\":0"));
        String ivy = AppDriver.server().userIdOfPhone("13800600510");
        String mo = poster("13800600511", "Mo", "mo post");
        String post = call(mo, "/user/shortposts/userShortPosts", "user_id", ivy).replaceAll("(?s).*?\"short_posts_id\":\"([^\"]+)\".*", "$1");
        call(mo, "/user/Shortposts/newReplyComment", "posts_id", post, "content", "hello ivy");
        TxMainActivity main = existingUser("13800600510");
        mineTile(main, R.string.my_community);
        app.settle(500);
        Activity mine = app.follow();
        assertTrue(mine instanceof TxCommunityUserActivity);
        app.settle(1000);
        assertTrue(AppDriver.rows(AppDriver.root(mine)).stream().anyMatch(r -> r.contains("ivy post")));
        assertEquals("1", ((TextView) AppDriver.root(mine).findViewById(R.id.mTvNum)).getText().toString());
        AppDriver.click(AppDriver.root(mine), R.id.mIvMsg);
        app.settle(500);
        Activity msgs = app.follow();
        app.settle(1000);
        assertTrue(AppDriver.rows(AppDriver.root(msgs)).stream().anyMatch(r -> r.contains("hello ivy")));
        AppDriver.clickText(AppDriver.root(msgs), msgs.getString(R.string.clear_empty));
        app.settle(300);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(1000);
        assertTrue(AppDriver.rows(AppDriver.root(app.open(TxCommunityMessageActivity.class, new android.content.Intent()))).isEmpty());
    }

    @Test
    public void j42_editOwnIntroIsSavedAndShown() throws Exception {
        TxMainActivity main = newUser("13800600420", "Nia", true);
        String me = com.hn.library.control.TxUserControl.getInstance().getUserId();
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.mLlEdit);
        app.settle(500);
        Activity profile = app.follow();
        app.settle(1000);
        AppDriver.click(AppDriver.root(profile), R.id.mTvSign);
        app.settle(500);
        Activity edit = app.follow();
        AppDriver.type(AppDriver.root(edit), R.id.mEdSign, "tea and books");
        AppDriver.clickText(AppDriver.root(edit), edit.getString(R.string.save));
        app.settle(1500);
        assertTrue(edit.isFinishing());
        org.robolectric.Shadows.shadowOf(profile).receiveResult(edit.getIntent(), org.robolectric.Shadows.shadowOf(edit).getResultCode(),
                org.robolectric.Shadows.shadowOf(edit).getResultIntent());
        assertEquals("tea and books", ((TextView) AppDriver.root(profile).findViewById(R.id.mTvSign)).getText().toString());
        AppDriver.click(AppDriver.root(profile), R.id.mTvName);
        app.settle(500);
        Activity rename = app.follow();
        AppDriver.type(AppDriver.root(rename), R.id.mEdSign, "Nia Lee");
        AppDriver.clickText(AppDriver.root(rename), rename.getString(R.string.save));
        app.settle(1500);
        profile.finish(); // back to the Mine tab
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        app.settle(500);
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.nortetia.main.fragment.main.TxMainMineFragment).findFirst().get().getView();
        assertEquals("Nia Lee", ((TextView) mine.findViewById(R.id.mTvName)).getText().toString());
        AppDriver.otherUser("13800600421", "Oz", "male");
        assertTrue(call(session("13800600421"), "/user/profile/personalCenter", "user_id", me).contains("tea and books"));
    }

    @Test
    public void j44_addATextGreeting() throws Exception {
        newUser("13800600440", "Uma", true);
        androidx.fragment.app.FragmentActivity greet = app.open(cn.nortetia.main.activity.user.TxCustomGreetingActivity.class, new android.content.Intent());
        ((androidx.viewpager.widget.ViewPager) AppDriver.root(greet).findViewById(R.id.mViewPager)).setCurrentItem(1);
        app.settle(500);
        for (androidx.fragment.app.Fragment f : greet.getSupportFragmentManager().getFragments())
            if (f instanceof cn.nortetia.main.fragment.user.TxGreetingTextFragment) AppDriver.click(f.getView(), R.id.mTvGreetingAdd);
        app.settle(500);
        View dialog = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.type(dialog, R.id.mEtGreetingText, "hi there, how is your day");
        AppDriver.click(dialog, R.id.mTvGreetingSave);
        app.settle(1500);
        assertTrue(call(session("13800600440"), "/user/profile/userListCustomSay", "custom_category", "message").contains("hi there, how is your day"));
    }

    @Test
    public void j50_commentReplyThenTheOwnerDeletesThePost() throws Exception {
        poster("13800600500", "Pam", "pam trip");
        TxMainActivity main = existingUser("13800600500");
        main.changeTab(TxMainActivity.TAB_COMMUNITY);
        app.settle(2000);
        View feed = AppDriver.root(main);
        assertTrue(AppDriver.rows(feed).stream().anyMatch(r -> r.contains("pam trip")));
        layout(feed);
        shown(feed, R.id.mLlClick).performClick();
        Activity detail = app.follow();
        app.settle(1000);
        View root = AppDriver.root(detail);
        AppDriver.click(root, R.id.mTvSendContent);
        app.settle(500);
        View input = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.click(input, R.id.mTvSend); // empty: refused by the screen, nothing is sent
        app.settle(500);
        assertEquals(0, AppDriver.rows(root).size());
        AppDriver.type(input, R.id.mEtComm, "lovely view");
        AppDriver.click(input, R.id.mTvSend);
        app.settle(1500);
        layout(root);
        assertTrue(AppDriver.rows(root).get(0).contains("lovely view"));
        shown(root, R.id.mRlItem).performClick();
        app.settle(500);
        input = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.type(input, R.id.mEtComm, "thanks");
        AppDriver.click(input, R.id.mTvSend);
        app.settle(1500);
        assertTrue(AppDriver.rows(root).get(0).contains("thanks"));
        assertEquals("2", ((TextView) root.findViewById(R.id.mTvCommentNum)).getText().toString());
        layout(root);
        shown(root, R.id.mRlReply).performClick();
        Activity replies = app.follow();
        app.settle(1000);
        assertTrue(AppDriver.rows(AppDriver.root(replies)).stream().anyMatch(r -> r.contains("thanks")));
        swipeDelete(AppDriver.root(replies));
        assertTrue(AppDriver.rows(AppDriver.root(replies)).stream().noneMatch(r -> r.contains("thanks")));
        replies.finish();
        swipeDelete(root);
        assertEquals(0, AppDriver.rows(root).size());
        AppDriver.click(root, R.id.mIvMore);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvFun);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(3000);
        assertTrue(detail.isFinishing());
        assertTrue(AppDriver.rows(feed).stream().noneMatch(r -> r.contains("pam trip")));
    }
}
