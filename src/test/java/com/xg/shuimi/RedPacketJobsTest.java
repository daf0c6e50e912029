package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hn.library.control.TxUserControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.nortetia.main.TxMainActivity;

/** J37: red packets sent in the public hall, opened by another user, and who got what. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void j37_packetSentInTheHallIsOpenedOnceByAnother() {
        TxMainActivity ann = (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), "13800700037"), "Ann", false);
        AppDriver.server().grantCoins(TxUserControl.getInstance().getUserId(), 100);
        ann.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(ann), R.id.mRlCoin);
        app.settle(1000);
        app.follow().finish(); // the balance as the app knows it
        FragmentActivity hall = openHall(ann);
        AppDriver.click(AppDriver.root(hall), R.id.iv_redpacket);
        app.settle(1500);
        View send = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.type(send, R.id.mEtCoin, "20");
        AppDriver.type(send, R.id.mEtNum, "2");
        AppDriver.type(send, R.id.mEtContent, "for the hall");
        AppDriver.click(send, R.id.mIvReceiverChoose);
        app.settle(300);
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.mTvRedAll); // anyone may take
        AppDriver.click(send, R.id.mTvSend);
        app.settle(2000);
        assertEquals("80", TxUserControl.getInstance().getUserCoin());
        hall.finish();
        app.settle(500);
        app.logOut(ann);

        TxMainActivity bea = (TxMainActivity) app.firstProfile(app.logIn(app.follow(), "13800700137"), "Bea", true);
        int before = Integer.parseInt(TxUserControl.getInstance().getUserCoin());
        hall = openHall(bea); // the hall offers the packet still open to her
        DialogFragment open = (DialogFragment) hall.getSupportFragmentManager().findFragmentByTag("redpackOpen");
        assertNotNull(open);
        View packet = open.getDialog().getWindow().getDecorView();
        assertEquals("for the hall", ((TextView) packet.findViewById(R.id.mTvContent)).getText().toString());
        AppDriver.click(packet, R.id.mIvClickOpen);
        app.settle(2000);
        int share = Integer.parseInt(((TextView) packet.findViewById(R.id.mTvHaveCoin)).getText().toString());
        assertTrue(share > 0 && share < 20);
        assertFalse(packet.findViewById(R.id.mTvOpenNoCoin).isShown()); // only the coins taken show
        assertEquals(String.valueOf(before + share), TxUserControl.getInstance().getUserCoin());

        AppDriver.click(packet, R.id.mTvLookDetail);
        app.settle(1500);
        DialogFragment detail = (DialogFragment) open.getChildFragmentManager().findFragmentByTag("redpacketDetail");
        assertTrue(AppDriver.rows(detail.getView()).toString(),
                AppDriver.rows(detail.getView()).stream().anyMatch(r -> r.contains("\"Bea\"") && r.contains("\"receive_coin\":\"" + share + "\"")));
        AppDriver.click(detail.getView(), R.id.mIvClose);
        app.settle(500);

        AppDriver.click(packet, R.id.mIvClickOpen); // a second open of the same packet
        app.settle(1500);
        assertEquals(hall.getString(R.string.already_received), ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + share), TxUserControl.getInstance().getUserCoin());
        hall.finish();
        app.settle(500);
    }

    @Test
    public void j37_anAmountOfOnlyAPointAsksForTheLeastInsteadOfSending() {
        FragmentActivity hall = openHall((TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), "13800700237"), "Cid", false));
        AppDriver.click(AppDriver.root(hall), R.id.iv_redpacket);
        app.settle(1500);
        View send = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.type(send, R.id.mEtCoin, ".");
        AppDriver.click(send, R.id.mTvSend);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Red envelopes at least"));
        AppDriver.click(send, R.id.mIvClose);
        app.settle(300);
        hall.finish();
        app.settle(500);
    }

    @Test
    public void j37_closingATakenPacketWhileItOpensKeepsTheHallRunning() throws Exception {
        String ann = AppDriver.other("13800700337", "Ann", "female");
        AppDriver.server().grantCoins(ann, 100);
        AppDriver.post(AppDriver.session("13800700337"), "/live/Envelopes/send", "coin_number", "50", "packets_number", "1",
                "category", "public", "room_id", "1", "receive_category", "all", "describe", "for the hall");
        FragmentActivity hall = openHall((TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), "13800700437"), "Dee", true));
        DialogFragment open = (DialogFragment) hall.getSupportFragmentManager().findFragmentByTag("redpackOpen");
        View packet = open.getDialog().getWindow().getDecorView();
        AppDriver.click(packet, R.id.mIvClickOpen);
        app.settle(2000);
        String coins = TxUserControl.getInstance().getUserCoin();
        AppDriver.click(packet, R.id.mIvClickOpen); // opened again
        AppDriver.click(packet, R.id.mIvClose);
        hall.getSupportFragmentManager().executePendingTransactions(); // closed before the answer comes in
        app.settle(1500);
        assertFalse(open.isAdded());
        assertEquals(coins, TxUserControl.getInstance().getUserCoin());
        hall.finish();
        app.settle(500);
    }

    /** Home > hot chat: the public hall. */
    private FragmentActivity openHall(TxMainActivity main) {
        main.changeTab(TxMainActivity.TAB_HOME);
        app.settle(500);
        AppDriver.click(AppDriver.root(main), R.id.mRlHotChat);
        app.settle(1000);
        FragmentActivity hall = (FragmentActivity) app.follow();
        app.settle(2000);
        return hall;
    }
}
