package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.hn.library.control.TxUserControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.account.TxCoinBillActivity;
import cn.nortetia.main.activity.account.TxDotBillActivity;
import cn.nortetia.main.activity.account.TxIntegralActivity;
import cn.nortetia.main.activity.account.TxRechargeActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import com.seldarel.bean.TxChatFriendMsgBean;
import cn.nortetia.main.activity.signaward.TxMemberSignActivity;
import cn.nortetia.main.activity.user.TxMineMemberActivity;
import com.mall.activity.TxMallActivity;
import com.mall.activity.TxMallMineActivity;

/** J34-J37, J65-J73: gifts, turntable, red packets, recharge, statements, points, VIP, mall. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        return (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
    }

    /** Opens the Mine tab and clicks one of its views; returns the screen it opens. */
    private Activity fromMine(TxMainActivity main, int id) {
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), id);
        app.settle(500);
        return app.follow();
    }

    /** Lays the list out (it may sit in a scroll view never measured here) and taps a row; returns the row. */
    private View clickRow(View list, int position) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        app.settle(300);
        return row;
    }

    /** Lays the list out and gives the text of a view in one of its rows. */
    private static String rowText(View list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return ((TextView) ((androidx.recyclerview.widget.RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void j34_giftFromTheChatReachesTheReceiversWall() throws Exception {
        AppDriver.otherUser("13800500134", "Gia", "female");
        String gia = AppDriver.server().userIdOfPhone("13800500134");
        View gifts = giftPanel("13800500034", 100, gia);
        assertTrue(AppDriver.shownWhole(gifts.findViewById(R.id.mTvGiftName)));
        AppDriver.click(gifts, R.id.mTvSend); // the first gift: 1 coin
        app.settle(1500);
        assertEquals("99", TxUserControl.getInstance().getUserCoin());
        post("", "/live/gift/presentsWall", "user_id", gia);
        assertTrue(lastBody, lastBody.contains("\"gift_number\":\"1\""));
    }

    @Test
    public void j35_turntableTicketBoughtAndSpunWinsABackpackGift() throws Exception {
        AppDriver.otherUser("13800500135", "Ida", "female");
        View turn = turntable(giftPanel("13800500035", 100, AppDriver.server().userIdOfPhone("13800500135")), 0); // 1 ticket, 10 coins
        AppDriver.click(turn, R.id.mIvOne);
        app.settle(3000);
        assertEquals("90", TxUserControl.getInstance().getUserCoin());
        post(myCookie(), "/live/knapsack/index");
        assertTrue(lastBody, lastBody.contains("\"gift_number\":1"));
    }

    @Test
    public void j36_backpackGiftsExchangedForABetterOne() throws Exception {
        AppDriver.otherUser("13800500136", "Joy", "female");
        View turn = turntable(giftPanel("13800500036", 1000, AppDriver.server().userIdOfPhone("13800500136")), 2); // 100 tickets
        AppDriver.click(turn, R.id.mIvHundred); // 100 spins: surely 5 hearts among them
        app.settle(3000);
        AppDriver.click(turn, R.id.mIvTurnStore);
        app.settle(1500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvChange); // 5 hearts -> a ring
        app.settle(1500);
        post(myCookie(), "/live/Knapsack/exchangeLog");
        assertTrue(lastBody, lastBody.contains("钻戒"));
    }

    /** A new male user given coins opens the gift panel for a user as her home does: the chat in its gift form. */
    private View giftPanel(String phone, int coins, String to) {
        TxMainActivity main = newUser(phone, "Hal", false);
        AppDriver.server().grantCoins(TxUserControl.getInstance().getUserId(), coins);
        fromMine(main, R.id.mRlCoin).finish(); // the balance as the app knows it
        TxMessageChatActivity.luncher(main, new TxChatFriendMsgBean(to, "", "Her", "Y"));
        app.settle(500);
        app.follow();
        app.settle(1500);
        return AppDriver.dialog().getWindow().getDecorView();
    }

    /** From the gift panel's backpack, the turntable; buys the ticket pack at the given row. */
    private View turntable(View gifts, int pack) {
        ((androidx.viewpager.widget.ViewPager) gifts.findViewById(R.id.mViewPager)).setCurrentItem(1); // the backpack tab
        app.settle(1500);
        clickRow(recyclerOf(gifts, cn.nortetia.main.gift.adapter.TxGiftBackpackAdapter.class), 0); // the turntable cell
        app.settle(1500);
        View turn = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.click(turn, R.id.mTvTurnTicketBuy);
        app.settle(1500);
        View buy = AppDriver.dialog().getWindow().getDecorView();
        clickRow(buy.findViewById(R.id.mRecycler), pack);
        AppDriver.click(buy, R.id.mTvSureBuy);
        app.settle(1500);
        return turn;
    }

    private static View recyclerOf(View root, Class<?> adapter) {
        for (View v : AppDriver.views(root)) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView && adapter.isInstance(((androidx.recyclerview.widget.RecyclerView) v).getAdapter())) return v;
        }
        throw new AssertionError("no list of " + adapter.getSimpleName());
    }

    /** The app user's own session, as the app sends it. */
    private static String myCookie() {
        return "token=" + com.hn.library.utils.TxPrefUtils.getString("TOKEN", "");
    }

    @Test
    public void j65_rechargeStaysUnpaidUntilTheOrderIsPaid() {
        TxMainActivity main = newUser("13800500065", "Rex", false);
        Activity recharge = fromMine(main, R.id.mRlCoin);
        assertTrue(recharge instanceof TxRechargeActivity);
        View combo = clickRow(recharge.findViewById(R.id.mRecycler), 0); // the rows laid out; the first combo: 6 yuan for 60 coins
        assertTrue(((TextView) combo.findViewById(R.id.mTvMoney)).getText().toString().endsWith("6"));
        ((android.widget.CompoundButton) recharge.findViewById(R.id.mCbRule)).setChecked(true);
        AppDriver.click(AppDriver.root(recharge), R.id.mTvSure);
        app.settle(1500);
        String order = AppDriver.server().lastOrderId(TxUserControl.getInstance().getUserId());
        assertNotNull(order);
        recharge.finish();
        Activity again = fromMine(main, R.id.mRlCoin);
        assertEquals("0", text(again, R.id.mTvCoinNum));
        AppDriver.server().payOrder(order);
        again.finish();
        assertEquals("60", text(fromMine(main, R.id.mRlCoin), R.id.mTvCoinNum));
    }

    @Test
    public void j67_coinAndPointsStatementsListTheEntries() throws Exception {
        TxMainActivity main = newUser("13800500067", "Sue", true);
        String me = TxUserControl.getInstance().getUserId();
        AppDriver.server().grantCoins(me, 25);
        AppDriver.server().grantCoins(me, 5);
        giftFrom("13800500167", me, "2", 3); // 30 points to me
        giftFrom("13800500267", me, "2", 1); // and 10
        Activity recharge = fromMine(main, R.id.mRlCoin);
        AppDriver.click(AppDriver.root(recharge), R.id.mTvMyBill);
        app.settle(1500);
        Activity bill = app.follow();
        assertTrue(bill instanceof TxCoinBillActivity);
        assertTrue(AppDriver.rows(AppDriver.root(bill)).stream().anyMatch(r -> r.contains("\"25\"")));
        assertTrue(rowText(bill.findViewById(R.id.recyclerview), 1, R.id.mTvCoin).startsWith("25")); // both rows show, newest first
        Activity points = fromMine(main, R.id.mRlIntegral);
        AppDriver.click(AppDriver.root(points), R.id.mTvRecord);
        app.settle(1500);
        Activity dots = app.follow();
        assertTrue(dots instanceof TxDotBillActivity);
        assertTrue(AppDriver.rows(AppDriver.root(dots)).stream().anyMatch(r -> r.contains("\"30\"")));
        assertTrue(rowText(dots.findViewById(R.id.recyclerview), 1, R.id.mTvCoin).startsWith("30"));
    }

    @Test
    public void j68_pointsExchangedForCoins() throws Exception {
        TxMainActivity main = newUser("13800500068", "Tia", true);
        giftFrom("13800500168", TxUserControl.getInstance().getUserId(), "3", 2); // 198 points
        Activity points = fromMine(main, R.id.mRlIntegral);
        assertTrue(points instanceof TxIntegralActivity);
        assertEquals("198", text(points, R.id.mTvDot));
        clickRow(points.findViewById(R.id.mRecycler), 0); // 100 -> 10 coins
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvSure);
        app.settle(1500);
        assertEquals("98", text(points, R.id.mTvDot));
        assertEquals("10", TxUserControl.getInstance().getUserCoin());
    }

    @Test
    public void j70_vipStaysUnboughtUntilTheOrderIsPaid() {
        TxMainActivity main = newUser("13800500070", "Vic", false);
        Activity vip = fromMine(main, R.id.mTvOpenVip);
        assertTrue(vip instanceof TxMineMemberActivity);
        ((android.widget.CompoundButton) vip.findViewById(R.id.mCbRule)).setChecked(true);
        AppDriver.click(AppDriver.root(vip), R.id.mTvButton);
        app.settle(1500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvSure);
        app.settle(1500);
        String order = AppDriver.server().lastOrderId(TxUserControl.getInstance().getUserId());
        assertNotNull(order);
        vip.finish();
        assertEquals(vip.getString(R.string.open_vip), text(fromMine(main, R.id.mTvOpenVip), R.id.mTvButton));
        AppDriver.server().payOrder(order);
        Activity paid = fromMine(main, R.id.mTvOpenVip);
        assertEquals(vip.getString(R.string.renew_vip), text(paid, R.id.mTvButton));
        assertTrue(text(paid, R.id.mTvContent).matches(".* \\d{4}-\\d{2}-\\d{2}")); // the day VIP ends
        // SVIP: the buy dialog's SVIP tab lists the combos the server titles "超级SVIP"; one is bought and paid
        AppDriver.click(AppDriver.root(paid), R.id.mTvButton);
        app.settle(1500);
        View dialog = AppDriver.dialog().getWindow().getDecorView(), list = dialog.findViewById(R.id.mRecycler);
        AppDriver.clickText(dialog, vip.getString(R.string.text_super_vip));
        app.settle(500);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        ((View) AppDriver.withText(list, "超级SVIP").getParent()).performClick();
        AppDriver.click(dialog, R.id.mTvSure);
        app.settle(1500);
        AppDriver.server().payOrder(AppDriver.server().lastOrderId(TxUserControl.getInstance().getUserId()));
        paid.finish();
        android.widget.ImageView badge = fromMine(main, R.id.mTvOpenVip).findViewById(R.id.mIvStateSmall);
        assertEquals(R.drawable.ic_min_svip, org.robolectric.Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j71_vipSignsInOncePerDay() {
        TxMainActivity main = newUser("13800500071", "Wes", false);
        AppDriver.server().grantVip(TxUserControl.getInstance().getUserId());
        Activity vip = fromMine(main, R.id.mTvOpenVip);
        AppDriver.click(AppDriver.root(vip), R.id.tvSign);
        app.settle(500);
        Activity sign = app.follow();
        assertTrue(sign instanceof TxMemberSignActivity);
        assertEquals(sign.getString(R.string.sign), text(sign, R.id.mBtnSign));
        AppDriver.click(AppDriver.root(sign), R.id.mBtnSign);
        app.settle(2000);
        assertEquals("今日已签到", text(sign, R.id.mBtnSign));
        assertEquals("已签到1/7天", text(sign, R.id.mTvProcessProgress));
        assertTrue(AppDriver.rows(AppDriver.root(sign)).contains("{\"signed\":true,\"dayLabel\":\"今天\"}"));
    }

    @Test
    public void j72_mallSellsAnAvatarFrameForCoins() {
        TxMainActivity main = newUser("13800500072", "Xan", false);
        Activity mall = buyFrame(main);
        assertTrue(AppDriver.rows(AppDriver.root(mall)).get(0).contains("\"ornament_category_buy_flg\":\"Y\""));
        assertEquals("400", text(fromMine(main, R.id.mRlCoin), R.id.mTvCoinNum));
    }

    @Test
    public void j73_ownFrameIsWornThenRemoved() {
        TxMainActivity main = newUser("13800500073", "Yul", false);
        Activity mall = buyFrame(main);
        AppDriver.clickText(AppDriver.root(mall), mall.getString(R.string.my_decorate));
        app.settle(500);
        Activity mine = app.follow();
        assertTrue(mine instanceof TxMallMineActivity);
        clickRow(mine.findViewById(R.id.recyclerview), 0);
        AppDriver.click(AppDriver.root(mine), R.id.mTvBuy);
        app.settle(1500);
        assertEquals(mine.getString(R.string.have_set), text(mine, R.id.mTvBuy));
        AppDriver.clickText(AppDriver.root(mine), mine.getString(R.string.cancel_avatar_frame));
        app.settle(1500);
        mine.finish();
        AppDriver.clickText(AppDriver.root(mall), mall.getString(R.string.my_decorate));
        app.settle(500);
        Activity mine2 = app.follow();
        assertTrue(AppDriver.rows(AppDriver.root(mine2)).get(0).contains("\"have_use\":false"));
        mine2.finish();
        // an entrance effect (300 of the 400 coins left) is bought on its own tab, then worn from "mine"
        AppDriver.clickText(AppDriver.root(mall), "进场特效");
        app.settle(1500);
        View tab = page(mall, com.mall.fragment.TxEntranceFragment.class);
        clickRow(tab.findViewById(R.id.recyclerview), 0);
        AppDriver.click(tab, R.id.mTvBuy);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(1500);
        AppDriver.clickText(AppDriver.root(mall), mall.getString(R.string.my_decorate));
        app.settle(500);
        Activity mine3 = app.follow();
        AppDriver.clickText(AppDriver.root(mine3), "进场特效");
        app.settle(1500);
        View own = page(mine3, com.mall.fragment.TxMallEntranceFragment.class);
        clickRow(own.findViewById(R.id.recyclerview), 0);
        AppDriver.click(own, R.id.mTvBuy);
        app.settle(1500);
        assertEquals(mine.getString(R.string.have_set), ((TextView) own.findViewById(R.id.mTvBuy)).getText().toString());
    }

    /** The view of the screen's pager page of that fragment class. */
    private static View page(Activity a, Class<?> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Given 500 coins, the user opens the mall (as Mine's "mall" item does) and buys the first frame. */
    private Activity buyFrame(TxMainActivity main) {
        AppDriver.server().grantCoins(TxUserControl.getInstance().getUserId(), 500);
        fromMine(main, R.id.mRlCoin).finish(); // the balance as the app knows it
        Activity mall = app.open(TxMallActivity.class, new android.content.Intent(main, TxMallActivity.class));
        app.settle(1500);
        clickRow(mall.findViewById(R.id.recyclerview), 0);
        AppDriver.click(AppDriver.root(mall), R.id.mTvBuy);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(1500);
        return mall;
    }

    /** A male user made on the server, given coins, sends number of a gift to a user. */
    private static void giftFrom(String phone, String to, String giftId, int number) throws Exception {
        AppDriver.otherUser(phone, "Giver", "male");
        AppDriver.server().grantCoins(AppDriver.server().userIdOfPhone(phone), 1000);
        String cookie = post("", "/account/verifycode/register", "phone", phone);
        cookie = post("", "/account/login/index", "phone", phone, "code", AppDriver.server().lastSmsCode(phone), "category", "phone");
        post(cookie, "/user/message/giftSend", "gift_get_user_id", to, "gift_id", giftId, "number", String.valueOf(number));
    }

    private static String lastBody;

    /** Posts a form as the client holding the cookie; returns the cookie the server sets, if any. */
    private static String post(String cookie, String path, String... kv) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(AppDriver.server().url() + path)
                .header("Cookie", cookie).post(form.build()).build()).execute()) {
            lastBody = r.body().string();
            if (!lastBody.contains("\"c\":0")) throw new AssertionError(path + " refused");
            String set = r.header("Set-Cookie");
            return set == null ? cookie : set.split(";")[0];
        }
    }
}
