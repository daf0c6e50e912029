package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.eldevan.library.activity.TxFamilyCreateActivity;
import com.eldevan.library.activity.TxFamilyDetailActivity;
import com.eldevan.library.activity.TxFamilyPlazaActivity;
import com.eldevan.library.activity.TxFamilyRankActivity;
import com.eldevan.library.activity.TxSearchFamilyActivity;
import com.eldevan.library.activity.TxSearchFamilyResultActivity;

import com.hn.library.control.TxUserControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.nortetia.main.TxMainActivity;

/** J52-J64: families, from the plaza to the family group's own dialogs. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /** A user made and logged in by another client; returns its session cookie. */
    static String other(String phone, String name, String gender) throws Exception {
        AppDriver.otherUser(phone, name, gender);
        return session(phone);
    }

    /** A new session of a user who has an account. */
    static String session(String phone) throws Exception {
        call("", "/account/verifycode/register", "phone", phone);
        String[] cookie = {""};
        call(cookie, "/account/login/index", "phone", phone, "code", AppDriver.server().lastSmsCode(phone), "category", "phone");
        return cookie[0];
    }

    /** Posts a form as another client and returns the reply. */
    static String call(String cookie, String path, String... kv) throws Exception {
        return call(new String[]{cookie}, path, kv);
    }

    static String call(String[] cookie, String path, String... kv) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + path)
                .header("Cookie", cookie[0]).post(form.build()).build()).execute()) {
            String set = r.header("Set-Cookie");
            if (set != null) cookie[0] = set.split(";")[0];
            return r.body().string();
        }
    }

    /** Another user's family; returns its id. */
    static String family(String cookie, String name) throws Exception {
        String reply = call(cookie, "/live/family/addFamily", "family_name", name, "family_avatar", "http://a/f.png", "family_remark", "A family of friends");
        return new com.google.gson.JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("d").get("family_id").getAsString();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        return (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
    }

    private static boolean anyRow(Activity a, String text) {
        return AppDriver.rows(AppDriver.root(a)).stream().anyMatch(row -> row.contains(text));
    }

    @Test
    public void j52_plazaListsFamiliesAndSearchFindsOne() throws Exception {
        family(other("13800700100", "Ivy", "female"), "Lotus");
        newUser("13800700101", "Jon", false);
        Activity plaza = app.open(TxFamilyPlazaActivity.class, new Intent(RuntimeEnvironment.getApplication(), TxFamilyPlazaActivity.class));
        app.settle(1500);
        assertTrue(anyRow(plaza, "\"Lotus\""));
        assertEquals("Lotus", ((TextView) dialogRoot().findViewById(com.eldevan.library.R.id.mTvName)).getText().toString()); // the recommended family
        AppDriver.click(AppDriver.root(plaza), com.eldevan.library.R.id.mTvToolbarSubtitle);
        Activity search = app.follow();
        assertTrue(search instanceof TxSearchFamilyActivity);
        TextView box = search.findViewById(com.eldevan.library.R.id.mEtSearch);
        box.setText("Lot");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = app.follow();
        assertTrue(result instanceof TxSearchFamilyResultActivity);
        app.settle(1500);
        assertTrue(anyRow(result, "\"Lotus\""));
    }

    @Test
    public void j54_applySignInAndLeaveAFamily() throws Exception {
        String id = family(other("13800700104", "Max", "male"), "Maple");
        newUser("13800700105", "Nia", true);
        Activity detail = openDetail(id);
        AppDriver.click(AppDriver.root(detail), com.eldevan.library.R.id.mTvButton);
        app.settle(1000);
        assertEquals(id, TxUserControl.getInstance().getMineFamilyId());
        detail.finish();
        detail = openDetail(id);
        AppDriver.click(AppDriver.root(detail), com.eldevan.library.R.id.mIvSign);
        app.settle(1000);
        AppDriver.click(AppDriver.root(detail), com.eldevan.library.R.id.mTvToolbarSubtitle);
        app.settle(500);
        pick(dialogRoot(), detail.getString(com.eldevan.library.R.string.exit_family));
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), com.hn.library.R.id.mTvRight);
        app.settle(1000);
        String seen = call(session("13800700105"), "/live/family/business", "family_id", id);
        assertTrue(seen.contains("\"family_user_signin\":\"Y\"") && seen.contains("\"family_join\":\"R\""));
    }

    private Activity openDetail(String id) {
        TxFamilyDetailActivity.Companion.luncher(app.shown.get(app.shown.size() - 1), id);
        app.settle(300);
        Activity detail = app.follow();
        app.settle(1000);
        return detail;
    }

    /** Clicks the row of the screen's lists whose data holds the text, or the given view in that row. */
    static void clickRow(View root, String text, int child) {
        for (View v : AppDriver.views(root)) {
            if (!(v instanceof androidx.recyclerview.widget.RecyclerView)) continue;
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            if (!(list.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter)) continue;
            java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                if (!new com.google.gson.Gson().toJson(data.get(i)).contains(text)) continue;
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                (child == 0 ? row : row.findViewById(child)).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Clicks a menu entry by its text: the text's nearest ancestor that takes clicks. */
    static void pick(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        for (View v : AppDriver.views(root)) {
            if (!(v instanceof TextView) || !text.contentEquals(((TextView) v).getText())) continue;
            View at = v;
            while (!at.hasOnClickListeners() && at.getParent() instanceof View) at = (View) at.getParent();
            at.performClick();
            return;
        }
        throw new AssertionError("no entry " + text);
    }

    private static View dialogRoot() {
        return AppDriver.dialog().getWindow().getDecorView();
    }

    /** Max's family, which the app's new user joins from its page and where Max makes the user a deputy. */
    private String[] deputyInMaxFamily(String digits, String name) throws Exception {
        String max = other("138007" + digits + "00", "Max" + digits, "male"), id = family(max, "Fam" + digits);
        newUser("138007" + digits + "01", name, true);
        Activity detail = openDetail(id);
        AppDriver.click(AppDriver.root(detail), com.eldevan.library.R.id.mTvButton);
        app.settle(1000);
        call(max, "/live/family/setDeputy", "inside_user_id", TxUserControl.getInstance().getUserId());
        detail.finish();
        return new String[]{id, max};
    }

    /** Opens the family page's "more" menu and picks an entry. */
    private Activity more(String id, int entry) {
        Activity detail = openDetail(id);
        AppDriver.click(AppDriver.root(detail), com.eldevan.library.R.id.mTvToolbarSubtitle);
        app.settle(500);
        pick(dialogRoot(), detail.getString(entry));
        app.settle(500);
        return app.follow();
    }

    @Test
    public void j57_editFamilyProfileAndMuteItsMessages() throws Exception {
        String[] fam = deputyInMaxFamily("201", "Rae");
        Activity edit = more(fam[0], com.eldevan.library.R.string.family_edit_message);
        AppDriver.type(AppDriver.root(edit), com.eldevan.library.R.id.mEtName, "Oaks");
        AppDriver.click(AppDriver.root(edit), com.eldevan.library.R.id.mTvCreate);
        app.settle(1000);
        Activity settings = more(fam[0], com.eldevan.library.R.string.family_setting);
        AppDriver.click(AppDriver.root(settings), com.eldevan.library.R.id.mTvNotifySet);
        app.settle(1000);
        AppDriver.click(AppDriver.root(settings), com.eldevan.library.R.id.mTvInviteSet);
        app.settle(500);
        ((com.hn.library.view.wheel.WheelPickView) dialogRoot().findViewById(com.eldevan.library.R.id.mWheel)).setCurrentItem(1); // "allow the patriarch"
        AppDriver.click(dialogRoot(), com.eldevan.library.R.id.mTvSure);
        app.settle(1000);
        String seen = call(session("13800720101"), "/live/family/business", "family_id", fam[0]);
        assertTrue(seen.contains("\"family_name\":\"Oaks\"") && seen.contains("\"family_user_chat_disturb\":\"Y\""));
        assertTrue(seen.contains("\"family_group_value\":\"special\""));
    }

    @Test
    public void j58_deputyKicksAMemberFromTheMemberList() throws Exception {
        String[] fam = deputyInMaxFamily("202", "Sue");
        String pia = other("13800720220", "Pia", "female");
        call(pia, "/live/family/apply", "family_id", fam[0]);
        Activity detail = openDetail(fam[0]);
        AppDriver.click(AppDriver.root(detail), com.eldevan.library.R.id.mTvFamilyNum);
        app.settle(300);
        Activity members = app.follow();
        app.settle(1000);
        androidx.recyclerview.widget.RecyclerView list = members.findViewById(com.eldevan.library.R.id.mRecycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle(300);
        assertTrue(AppDriver.shownWhole(AppDriver.withText(AppDriver.root(members), "Pia")));
        clickRow(AppDriver.root(members), "\"Pia\"", 0);
        app.settle(500);
        pick(dialogRoot(), members.getString(com.eldevan.library.R.string.family_kick));
        app.settle(500);
        AppDriver.click(dialogRoot(), com.hn.library.R.id.mTvRight);
        app.settle(1000);
        assertTrue(call(pia, "/live/family/business", "family_id", fam[0]).contains("\"family_join\":\"R\""));
        members.finish();
        detail.finish();
        more(fam[0], com.eldevan.library.R.string.clear_family_user);
        pick(dialogRoot(), members.getString(com.eldevan.library.R.string.text_inactive_member, "7"));
        app.settle(1000);
        assertEquals(members.getString(com.eldevan.library.R.string.family_sure_clear_num_day_no_msg_user, "7", "0"),
                ((TextView) dialogRoot().findViewById(com.eldevan.library.R.id.mTvHintContent)).getText().toString());
    }

    @Test
    public void j59_deputyAgreesToAnApplication() throws Exception {
        String[] fam = deputyInMaxFamily("203", "Tia");
        call(fam[1], "/live/family/setJoinNew", "family_join_category", "custom", "family_group_condition", "1");
        String uma = other("13800720320", "Uma", "female");
        call(uma, "/live/family/apply", "family_id", fam[0]);
        Activity applies = more(fam[0], com.eldevan.library.R.string.family_check);
        app.settle(1000);
        clickRow(AppDriver.root(applies), "\"Uma\"", com.eldevan.library.R.id.mTvPass);
        app.settle(1000);
        assertTrue(call(uma, "/live/family/business", "family_id", fam[0]).contains("\"family_join\":\"Y\""));
        call(fam[1], "/live/family/setElder", "inside_user_id", TxUserControl.getInstance().getUserId());   // an elder agrees too
        String ned = other("13800720321", "Ned", "male");
        call(ned, "/live/family/apply", "family_id", fam[0]);
        applies.finish();
        applies = more(fam[0], com.eldevan.library.R.string.family_check);
        app.settle(1000);
        clickRow(AppDriver.root(applies), "\"Ned\"", com.eldevan.library.R.id.mTvPass);
        app.settle(1000);
        assertTrue(call(ned, "/live/family/business", "family_id", fam[0]).contains("\"family_join\":\"Y\""));
    }

    @Test
    public void j60_elderPublishesANoticeInTheGroupChatAndReadsIt() throws Exception {
        String[] fam = deputyInMaxFamily("204", "Val");
        call(fam[1], "/live/family/setElder", "inside_user_id", TxUserControl.getInstance().getUserId());
        cn.nortetia.main.activity.message.TxMessageChatActivity.luncher(app.shown.get(app.shown.size() - 1), new com.seldarel.bean.TxChatFriendMsgBean(fam[0], "", "Fam204", true));
        Activity chat = app.follow();
        app.settle(2500);
        AppDriver.click(AppDriver.root(chat), R.id.iv_add);
        app.settle(500);
        pick(AppDriver.root(chat), chat.getString(R.string.family_announcement));
        app.settle(500);
        AppDriver.type(dialogRoot(), R.id.mENoticeText, "Party on Friday");
        AppDriver.click(dialogRoot(), R.id.mTvPublish);
        app.settle(1000);
        chat.finish();
        Activity detail = openDetail(fam[0]);
        AppDriver.click(AppDriver.root(detail), com.eldevan.library.R.id.mFamilyNotice);
        app.settle(300);
        Activity notices = app.follow();
        app.settle(1000);
        assertTrue(anyRow(notices, "Party on Friday"));
    }

    @Test
    public void j61_contributionRankShowsWhoGaveGifts() throws Exception {
        String[] fam = deputyInMaxFamily("205", "Wes");
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone("13800720500"), 100);
        call(fam[1], "/live/family/GivingGift", "gift_id", "2", "number", "1", "user_id", TxUserControl.getInstance().getUserId(), "family_id", fam[0]);
        TxFamilyRankActivity.luncher(app.shown.get(app.shown.size() - 1), fam[0], "0");
        Activity rank = app.follow();
        app.settle(1500);
        assertTrue(AppDriver.shownWhole(AppDriver.withText(AppDriver.root(rank), "Max205")));
        TxFamilyRankActivity.luncher(rank, fam[0], "1");
        Activity love = app.follow();
        app.settle(1500);
        for (String text : new String[]{"Max205", "Wes", String.format(rank.getString(com.eldevan.library.R.string.family_love_rank_value), "10")}) {
            assertTrue(text, AppDriver.views(AppDriver.root(love)).stream().anyMatch(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && AppDriver.shownWhole(v)));
        }
    }
}
