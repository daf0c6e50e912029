package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.message.TxMessageSystemActivity;
import cn.nortetia.main.fragment.message.TxMessageFriendFragment;
import cn.nortetia.main.fragment.message.TxMessageListFragment;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.nio.charset.StandardCharsets;

/** J26-J33: conversations, chat, chat settings, intimacy, WeChat ID, contacts, system messages, public hall. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private static final Map<String, String> COOKIES = new HashMap<>();
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        Activity edit = app.logIn(app.agreeAndStart(), phone);
        return (TxMainActivity) app.firstProfile(edit, name, girl);
    }

    /** Another user's client (made by AppDriver.otherUser) posts to the server; gives the reply. */
    static String as(String phone, String path, String... kv) throws Exception {
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        if (!COOKIES.containsKey(phone)) {
            post(client, "", "/account/verifycode/register", "phone", phone);
            String code = AppDriver.server().lastSmsCode(phone);
            try (okhttp3.Response r = call(client, "", "/account/login/index", "phone", phone, "code", code, "category", "phone")) {
                COOKIES.put(phone, r.header("Set-Cookie").split(";")[0]);
            }
        }
        return post(client, COOKIES.get(phone), path, kv);
    }

    private static String post(okhttp3.OkHttpClient client, String cookie, String path, String... kv) throws Exception {
        try (okhttp3.Response r = call(client, cookie, path, kv)) {
            String body = r.body().string();
            if (!body.contains("\"c\":0")) throw new AssertionError(path + " refused: " + body);
            return body;
        }
    }

    private static okhttp3.Response call(okhttp3.OkHttpClient client, String cookie, String path, String... kv) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return client.newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + path).header("Cookie", cookie).post(form.build()).build()).execute();
    }

    @Test
    public void j26_conversationsClearUnreadThenDeleteAll() throws Exception {
        AppDriver.otherUser("13800300260", "Gina", "female");
        TxMainActivity main = newUser("13800300261", "Hal", false);
        as("13800300260", "/user/message/send", "to_user_id", me(), "content", "hi Hal", "msgType", "word");
        main.changeTab(TxMainActivity.TAB_MSG);
        app.settle(1500);
        List<String> rows = rowsOf(main, TxMessageListFragment.class);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("\"Gina\"") && r.contains("\"unread\":1")));
        assertTrue(AppDriver.views(AppDriver.root(main)).stream().anyMatch(v -> v instanceof android.widget.TextView
                && "Gina".contentEquals(((android.widget.TextView) v).getText()) && v.isShown() && v.getHeight() > 0)); // laid out on screen
        convMenu(main, R.id.mTvClear);
        assertTrue(rowsOf(main, TxMessageListFragment.class).stream().anyMatch(r -> r.contains("\"Gina\"") && r.contains("\"unread\":0")));
        convMenu(main, R.id.mTvDelete);
        assertTrue(rowsOf(main, TxMessageListFragment.class).stream().noneMatch(r -> r.contains("\"Gina\"")));
    }

    @Test
    public void j27_textSentInChatReachesTheOtherUser() throws Exception {
        AppDriver.otherUser("13800300270", "Ivy", "female");
        String ivy = AppDriver.server().userIdOfPhone("13800300270");
        TxMainActivity main = newUser("13800300271", "Jay", false);
        List<String> got = customMessagesTo(ivy);
        Activity chat = openChat(main, ivy, "Ivy");
        for (String text : new String[] {"hello Ivy", "second note for Ivy, a longer text to see it whole"}) {
            AppDriver.type(AppDriver.root(chat), R.id.et_input, text);
            AppDriver.click(AppDriver.root(chat), R.id.btn_send);
            app.settle(2000);
            assertTrue(got.toString(), got.stream().anyMatch(m -> m.contains("send_chat") && m.contains(text)));
            assertTrue(AppDriver.shownWhole(AppDriver.withText(AppDriver.root(chat), text)));
            assertEquals(1, AppDriver.views(AppDriver.root(chat)).stream().filter(v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())).count());
        }
        AppDriver.clickText(sayHiPhrases(chat), "你好呀");
        app.settle(2000);
        assertTrue(got.toString(), got.stream().anyMatch(m -> m.contains("say_hi") && m.contains("你好呀")));
    }

    @Test
    public void j27_holdingASayHiPhraseOpensItsMenuWithoutSendingIt() throws Exception {
        String ora = AppDriver.other("13800300276", "Ora", "female");
        TxMainActivity main = newUser("13800300277", "Pat", false);
        List<String> got = customMessagesTo(ora);
        View phrase = AppDriver.withText(sayHiPhrases(openChat(main, ora, "Ora")), "你好呀");
        android.app.Dialog sheet = AppDriver.dialog();
        long t = android.os.SystemClock.uptimeMillis();
        phrase.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        app.settle(1000); // held past the long-press time
        phrase.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        app.settle(2000);
        assertTrue(sheet.isShowing());
        assertTrue(got.toString(), got.stream().noneMatch(m -> m.contains("say_hi")));
    }

    @Test
    public void j27_diceWithNoResultYetKeepsTheFaceItRolled() throws Exception {
        String ada = AppDriver.other("13800300268", "Ada", "female");
        Activity chat = openChat(newUser("13800300269", "Bo", false), ada, "Ada");
        V2TIMManager other = imClient(ada);
        String dice = "{\"type\":\"send_chat\",\"data\":{\"msgType\":\"dice\",\"content\":\"dice\",\"file\":{\"dice\":\"\"},"
                + "\"fromUser\":{\"user_id\":\"" + ada + "\",\"user_nickname\":\"Ada\"},\"toUser\":{\"user_id\":\"" + me() + "\"}}}";
        other.getOwnMessageManager().sendMessage(other.getOwnMessageManager().createCustomMessage(dice.getBytes(StandardCharsets.UTF_8)),
                me(), null, 0, false, null, null);
        app.settle(4500);   // the roll shows 3 s, then the face
        assertTrue(chatLog(chat).stream().anyMatch(m -> "dice".equals(m.getImMessage().getMsgType()) && String.valueOf(m.getDiceResult()).matches("[1-6]")));
    }

    @Test
    public void j27_toolsPanelBuiltAgainBeforeTheWheelReplyListsTheWheelOnce() throws Exception {
        String eve = AppDriver.other("13800300266", "Eve", "female");
        Activity chat = openChat(newUser("13800300267", "Fay", false), eve, "Eve");
        AppDriver.click(AppDriver.root(chat), R.id.iv_add);   // the tools panel, its list asked of the server
        app.settle(1500);
        List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(((androidx.fragment.app.FragmentActivity) chat).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        androidx.fragment.app.Fragment tools = all.stream().filter(f -> f instanceof com.calnotix.chatui.ui.fragment.ChatFunctionChatFragment).findFirst().get();
        androidx.fragment.app.FragmentManager panels = tools.getParentFragmentManager();
        int items = ((androidx.recyclerview.widget.RecyclerView) tools.getView().findViewById(R.id.mRecycler)).getAdapter().getItemCount();   // the wheel among them
        for (int i = 0; i < 2; i++) {   // the panel's view built again twice while the wheel replies are on their way
            panels.beginTransaction().detach(tools).commitNow();
            panels.beginTransaction().attach(tools).commitNow();
        }
        app.settle(1500);
        assertEquals(items, ((androidx.recyclerview.widget.RecyclerView) tools.getView().findViewById(R.id.mRecycler)).getAdapter().getItemCount());
        panels.beginTransaction().detach(tools).commitNow();
        panels.beginTransaction().attach(tools).commitNow();
        panels.beginTransaction().remove(tools).commitNow();   // and the panel gone before its reply comes
        app.settle(1500);
    }

    @Test
    public void j27_topicAskedInChatIsAnsweredBack() throws Exception {
        AppDriver.otherUser("13800300272", "Kay", "female");
        String kay = AppDriver.server().userIdOfPhone("13800300272");
        as("13800300272", "/user/Shortposts/newAddPosts", "post_type", "image", "post_content", "kay at the sea");
        TxMainActivity main = newUser("13800300273", "Lou", false);
        List<String> got = customMessagesTo(kay);
        Activity chat = openChat(main, kay, "Kay");
        assertTrue(chatLog(chat).stream().anyMatch(m -> "files".equals(m.getImMessage().getMsgType())));
        assertTrue(chatLog(chat).stream().anyMatch(m -> "recent_short_posts".equals(m.getImMessage().getMsgType())
                && "kay at the sea".equals(m.getImMessage().getRecent_short_posts().getShort_posts_word())));
        AppDriver.click(AppDriver.root(chat), R.id.iv_topic);
        app.settle(2000);
        com.google.gson.JsonObject topic = got.stream().filter(m -> m.contains("send_topic")).findFirst()
                .map(m -> com.google.gson.JsonParser.parseString(m).getAsJsonObject().getAsJsonObject("data")).orElseThrow(() -> new AssertionError(got.toString()));
        String answer = topic.getAsJsonArray("topic").get(1).getAsString();
        as("13800300272", "/user/message/sendOptions", "to_user_id", me(), "problem", topic.get("content").getAsString(), "content", answer,
                "chat_message_seq", topic.get("msgSeq").getAsString());
        app.settle(2000);
        assertTrue(chatLog(chat).stream().anyMatch(m -> "reply_topic".equals(m.getImMessage().getMsgType()) && answer.equals(m.getContent())));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // rows are drawn, so their pictures load
    public void j27_picturesSentFromTheAlbumShowAsRows() throws Exception {
        AppDriver.otherUser("13800300274", "Mia", "female");
        String mia = AppDriver.server().userIdOfPhone("13800300274");
        TxMainActivity main = newUser("13800300275", "Ned", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chat = openChat(main, mia, "Mia");
        for (int i = 0; i < 2; i++) {
            org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
            AppDriver.click(AppDriver.root(chat), R.id.iv_album);
            app.settle(500);
            View sheet = AppDriver.dialog().getWindow().getDecorView();
            assertTrue(AppDriver.withText(sheet, main.getString(R.string.select_video)).isShown());
            AppDriver.clickText(sheet, main.getString(R.string.select_photo));
            app.settle(1000);
            java.io.File pic = new java.io.File(chat.getCacheDir(), "pic" + i + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            com.luck.picture.lib.entity.LocalMedia picked = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(chat, pic.getPath());
            picked.setCompressPath(pic.getPath());
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                    .onResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked)));
            app.settle(3000);
        }
        assertEquals(2, chatLog(chat).stream().filter(m -> "image".equals(m.getImMessage().getMsgType())).count());
        assertEquals(2, AppDriver.views(AppDriver.root(chat)).stream().filter(v -> v.getId() == R.id.iv_msg_content && v.isShown() && v.getHeight() > 0).count());
        assertTrue(!chat.isFinishing() && AppDriver.root(chat).isShown());
        View root = AppDriver.root(chat);   // the voice key shows its art, and its hold-to-talk bar its word, before first use
        assertNotNull(((android.widget.ImageView) root.findViewById(R.id.iv_voice)).getDrawable());
        AppDriver.click(root, R.id.iv_voice);
        assertTrue(AppDriver.withText(root, main.getString(R.string.chat_voice_hold_talk)).isShown());
    }

    @Test
    public void j28_chatSettingsPinAndRemark() throws Exception {
        AppDriver.otherUser("13800300280", "Kim", "male");
        String kim = AppDriver.server().userIdOfPhone("13800300280");
        TxMainActivity main = newUser("13800300281", "Lia", true);
        Activity chat = openChat(main, kim, "Kim");
        AppDriver.click(AppDriver.root(chat), R.id.mIvMore);
        Activity settings = app.follow();
        AppDriver.click(AppDriver.root(settings), R.id.mIvTopSet);
        app.settle(1000);
        assertTrue(settings.findViewById(R.id.mIvTopSet).isSelected());
        AppDriver.click(AppDriver.root(settings), R.id.mRlEditRemark);
        Activity edit = app.follow();
        AppDriver.type(AppDriver.root(edit), R.id.mEtRemark, "Uncle Kim");
        AppDriver.click(AppDriver.root(edit), R.id.mTvSave);
        app.settle(1000);
        assertTrue(edit.isFinishing());
        settings.finish();
        AppDriver.click(AppDriver.root(chat), R.id.mIvMore);
        settings = app.follow();
        app.settle(1000);
        assertEquals("Uncle Kim", ((TextView) settings.findViewById(R.id.mTvRemark)).getText().toString());
        assertTrue(settings.findViewById(R.id.mIvTopSet).isSelected());
        // stealth, a woman's row: a plain user is offered VIP; a VIP turns it on
        assertEquals(View.VISIBLE, settings.findViewById(R.id.mRlStealthSet).getVisibility());
        AppDriver.click(AppDriver.root(settings), R.id.mIvStealthSet);
        app.settle(1000);
        assertTrue(((androidx.fragment.app.FragmentActivity) settings).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof cn.nortetia.main.dialog.vip.TxVipBuyDialog));
        AppDriver.server().grantVip(me());
        com.hn.library.control.TxUserControl.getInstance().getProfile(null);
        app.settle(1000);
        AppDriver.click(AppDriver.root(settings), R.id.mIvStealthSet);
        app.settle(1000);
        assertTrue(settings.findViewById(R.id.mIvStealthSet).isSelected());
    }

    @Test
    public void j29_intimacyLevelUnlocksTheWeChatId() throws Exception {
        AppDriver.otherUser("13800300290", "Mia", "female");
        String mia = AppDriver.server().userIdOfPhone("13800300290");
        as("13800300290", "/user/we_chat/set", "number", "mia_wx290");
        AppDriver.server().review(mia, "wechat", true);
        TxMainActivity main = newUser("13800300291", "Ned", false);
        Activity chat = openChat(main, mia, "Mia");
        AppDriver.click(AppDriver.root(chat), R.id.iv_wx);
        app.settle(1000);
        assertTrue(AppDriver.views(AppDriver.dialog().getWindow().getDecorView()).stream().noneMatch(v -> v.getId() == R.id.mTvWx));
        AppDriver.server().grantCoins(mia, 520);
        as("13800300290", "/user/message/giftSend", "gift_get_user_id", me(), "gift_id", "4", "number", "1");
        AppDriver.click(AppDriver.root(chat), R.id.gradeDetail);
        Activity detail = app.follow();
        app.settle(1000);
        assertEquals("知己", ((TextView) detail.findViewById(R.id.mTvIntimacyLabel)).getText().toString());
        assertTrue(AppDriver.shownWhole(detail.findViewById(R.id.mTvIntimacyLabel)) && AppDriver.shownWhole(detail.findViewById(R.id.mTvIntimacyNum)));
        detail.finish();
        AppDriver.click(AppDriver.root(chat), R.id.iv_wx);
        app.settle(1000);
        assertEquals("mia_wx290", ((TextView) AppDriver.dialog().getWindow().getDecorView().findViewById(R.id.mTvWx)).getText().toString());
    }

    @Test
    public void j30_setOwnWeChatIdFromSettings() {
        Activity edit = app.logIn(app.agreeAndStart(), "13800300301");
        String me = AppDriver.server().userIdOfPhone("13800300301");
        AppDriver.server().review(me, "realname", true);
        TxMainActivity main = (TxMainActivity) app.firstProfile(edit, "Ola", true);
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.llSetting);
        Activity settings = app.follow();
        AppDriver.click(AppDriver.root(settings), R.id.mTvEditWx);
        Activity wx = app.follow();
        app.settle(1000);
        AppDriver.type(AppDriver.root(wx), R.id.mEtWx, "ola_wx301");
        AppDriver.click(AppDriver.root(wx), R.id.mTvEdit);
        app.settle(1000);
        assertEquals("ola_wx301", ((TextView) wx.findViewById(R.id.mTvFirst)).getText().toString());
        AppDriver.server().review(me, "wechat", true);
        wx.finish();
        AppDriver.click(AppDriver.root(settings), R.id.mTvEditWx);
        wx = app.follow();
        app.settle(1000);
        assertEquals(wx.getString(R.string.change_contact_information), ((TextView) wx.findViewById(R.id.mTvEdit)).getText().toString());
    }

    @Test
    public void j31_followBackAFanFromMine() throws Exception {
        AppDriver.otherUser("13800300310", "Pia", "female");
        TxMainActivity main = newUser("13800300311", "Quin", false);
        as("13800300310", "/user/message/FollowUser", "to_user_id", me());
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.ll_fans);
        Activity fans = app.follow();
        app.settle(1500);
        assertTrue(rowsOf((androidx.fragment.app.FragmentActivity) fans, TxMessageFriendFragment.class).stream().anyMatch(r -> r.contains("\"Pia\"")));
        AppDriver.views(AppDriver.root(fans)).stream().filter(v -> v.getId() == R.id.mTvFollow && v.isShown()).findFirst().get().performClick();
        app.settle(1000);
        fans.finish();
        AppDriver.click(AppDriver.root(main), R.id.ll_Follow);
        Activity follows = app.follow();
        app.settle(1500);
        assertTrue(rowsOf((androidx.fragment.app.FragmentActivity) follows, TxMessageFriendFragment.class).stream()
                .anyMatch(r -> r.contains("\"Pia\"") && r.contains("mutual_follow")));
        follows.finish();
        AppDriver.otherUser("13800300312", "Rex", "male");
        as("13800300312", "/user/message/send", "to_user_id", me(), "content", "hi Quin", "msgType", "word");
        main.changeTab(TxMainActivity.TAB_MSG);
        app.settle(1000);
        FamilyJobsTest.pick(AppDriver.root(main), main.getString(R.string.address_book));
        FamilyJobsTest.pick(AppDriver.root(main), main.getString(R.string.have_chat_people));
        app.settle(1500);
        List<String> chatted = rowsOf(main, cn.nortetia.main.fragment.message.TxMessageHaveChatFragment.class);   // Rex, not Pia, a friend who never wrote
        assertTrue(chatted.toString(), chatted.size() == 1 && chatted.get(0).contains("\"Rex\"") && chatted.get(0).contains("\"day_invite\":\"N\""));
    }

    @Test
    public void j32_systemMessagesShowAFamilyInviteAndAnswerAnOrganisationInvite() throws Exception {
        AppDriver.otherUser("13800300320", "Rae", "female");
        TxMainActivity main = newUser("13800300321", "Sam", false);
        as("13800300320", "/live/family/addFamily", "family_name", "RaeFam", "family_avatar", "http://a/f.png");
        as("13800300320", "/live/family/invite", "user_id", me());
        AppDriver.server().inviteToOrganization(me(), "7", "StarGuild");
        Activity system = app.open(TxMessageSystemActivity.class, new android.content.Intent(main, TxMessageSystemActivity.class));
        app.settle(1000);
        assertTrue(AppDriver.rows(AppDriver.root(system)).stream().anyMatch(r -> r.contains("RaeFam")));
        assertTrue(AppDriver.views(AppDriver.root(system)).stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().contains("RaeFam")));
        AppDriver.clickText(AppDriver.root(system), system.getString(R.string.accept));   // the organisation's invite, answered once
        app.settle(1000);
        AppDriver.withText(AppDriver.root(system), system.getString(R.string.accepted));
    }

    @Test
    public void j33_messageAndGiftInThePublicHallReachItsMembers() throws Exception {
        AppDriver.otherUser("13800300330", "Tia", "female");
        String tia = AppDriver.server().userIdOfPhone("13800300330");
        TxMainActivity main = newUser("13800300331", "Ugo", false);
        List<String> got = new java.util.concurrent.CopyOnWriteArrayList<>();
        V2TIMManager other = imClient(tia);
        other.joinGroup("public_1", "", null);
        other.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                got.add(groupID + " " + new String(data, StandardCharsets.UTF_8));
            }
        });
        AppDriver.server().grantCoins(me(), 10);
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.mRlCoin);
        app.settle(1000);
        app.follow().finish(); // the balance as the app knows it
        main.changeTab(TxMainActivity.TAB_HOME);
        app.settle(500);
        AppDriver.click(AppDriver.root(main), R.id.mRlHotChat);
        app.settle(1000);
        Activity hall = app.follow();
        app.settle(1500);
        AppDriver.type(AppDriver.root(hall), R.id.et_input, "hello hall");
        AppDriver.click(AppDriver.root(hall), R.id.btn_send);
        app.settle(2000);
        assertTrue(got.toString(), got.stream().anyMatch(m -> m.startsWith("public_1 ") && m.contains("hello hall")));

        AppDriver.click(AppDriver.root(hall), R.id.iv_gift); // a gift to a member picked from the hall's list
        app.settle(1500);
        View gifts = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.click(gifts, R.id.mLlSendUser);
        app.settle(1500);
        androidx.recyclerview.widget.RecyclerView members = AppDriver.dialog().getWindow().getDecorView().findViewById(R.id.recyclerview);
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) members.getAdapter()).getData();
        int tiaRow = 0;
        while (!tia.equals(((cn.nortetia.main.gift.bean.TxRoomUserSelectModel.DBean.ListBean) rows.get(tiaRow)).getUser_id())) tiaRow++;
        members.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 720, 2400);
        members.findViewHolderForAdapterPosition(tiaRow).itemView.performClick();
        app.settle(300);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvAdd);
        app.settle(500);
        AppDriver.click(gifts, R.id.mLlSendUser); // opened again, the list counts Tia as picked: its clear key shows
        app.settle(1500);
        assertEquals(View.VISIBLE, AppDriver.dialog().getWindow().getDecorView().findViewById(R.id.mTvAll).getVisibility());
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvAdd);
        app.settle(500);
        AppDriver.click(gifts, R.id.mTvSend); // the first gift: 1 coin
        app.settle(1500);
        assertTrue(as("13800300330", "/live/gift/presentsWall", "user_id", tia).contains("\"gift_number\":\"1\""));

        AppDriver.server().grantCoins(me(), 100); // a top message: its price paid, then in every member's top bar
        AppDriver.click(AppDriver.root(hall), R.id.mIvTopSelect);
        AppDriver.type(AppDriver.root(hall), R.id.et_input, "top note");
        AppDriver.click(AppDriver.root(hall), R.id.btn_send);
        app.settle(1500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(1500);
        assertTrue(AppDriver.post(AppDriver.me(), "/live/Publicchat/getTopIndex").contains("\"user_coin\":\"59\""));
        assertTrue(as("13800300330", "/live/Publicchat/index").contains("\"msg_content\":\"top note\""));
        assertEquals("top note", ((TextView) hall.findViewById(R.id.mTvTopContent)).getText().toString());   // and at once in the buyer's open hall
        assertTrue(hall.findViewById(R.id.mRlTop).isShown());
        as("13800300330", "/live/Publicchat/send", "room_id", "1", "content", "@Ugo hi", "alter_flg", "Y", "alter_user_id", me());
        app.settle(1500);
        assertEquals(View.VISIBLE, hall.findViewById(R.id.mTvAlterShow).getVisibility()); // Tia's @ reaches Ugo at once
        hall.finish();
        AppDriver.click(AppDriver.root(main), R.id.mRlHotChat);
        app.settle(1000);
        hall = app.follow();
        app.settle(1500);
        assertTrue(hall.findViewById(R.id.mRlTop).isShown());
        assertEquals("top note", ((TextView) hall.findViewById(R.id.mTvTopContent)).getText().toString());
        assertEquals(View.VISIBLE, hall.findViewById(R.id.mTvAlterShow).getVisibility()); // and again from the history
        AppDriver.click(AppDriver.root(hall), R.id.mTvAlterShow);
        app.settle(500);
        assertTrue(AppDriver.rows(AppDriver.root(app.follow())).toString().contains("@Ugo hi"));
        Intent next = app.cameraKey(hall);
        assertEquals(String.valueOf(next), android.provider.MediaStore.ACTION_IMAGE_CAPTURE, next.getAction());   // the camera, not the album
    }

    /** The chat with a user, opened as the conversation list opens it. */
    private Activity openChat(Activity from, String user, String name) {
        TxMessageChatActivity.luncher(from, new TxChatFriendMsgBean(user, "", name, false, "N", 0));
        Activity chat = app.follow();
        app.settle(1500);
        return chat;
    }

    /** Opens the say-hi phrases over the chat and gives their list, laid out (the dialog's list is laid out only in native graphics). */
    private View sayHiPhrases(Activity chat) {
        AppDriver.click(AppDriver.root(chat), R.id.iv_sayHi);
        app.settle(1500);
        View phrases = AppDriver.dialog().getWindow().getDecorView().findViewById(R.id.recyclerview);
        phrases.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        phrases.layout(0, 0, 720, 1200);
        return phrases;
    }

    /** The one-to-one custom messages that reach another user's IM client, as text. */
    private List<String> customMessagesTo(String user) {
        List<String> got = new java.util.concurrent.CopyOnWriteArrayList<>();
        imClient(user).addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] data) {
                got.add(new String(data, StandardCharsets.UTF_8));
            }
        });
        return got;
    }

    /** Another user's IM client, logged in with the sign the server gave it. */
    private V2TIMManager imClient(String user) {
        V2TIMManager other = V2TIMManager.newClient();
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
        return other;
    }

    /** The rows of the lists of the fragments of this type the screen holds. */
    static List<String> rowsOf(androidx.fragment.app.FragmentActivity screen, Class<?> type) {
        List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(screen.getSupportFragmentManager().getFragments());
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i)) && all.get(i).getView() != null) rows.addAll(AppDriver.rows(all.get(i).getView()));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return rows;
    }

    /** The messages the chat screen shows. */
    private static List<com.calnotix.chatui.bean.enity.IMessage> chatLog(Activity chat) {
        List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(((androidx.fragment.app.FragmentActivity) chat).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof com.calnotix.chatui.ui.fragment.ChatUserFragment) return ((com.calnotix.chatui.ui.fragment.ChatUserFragment) all.get(i)).chatLog();
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no chat");
    }

    /** The conversations' "..." menu: one of its items, then the confirm dialog's button. */
    private void convMenu(TxMainActivity main, int item) {
        AppDriver.click(AppDriver.root(main), R.id.mTvNeglect);
        app.settle(300);
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
        app.settle(300);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvClick);
        app.settle(1000);
    }

    private static String me() {
        return com.hn.library.control.TxUserControl.getInstance().getUserId();
    }
}
