package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hn.library.control.TxUserControl;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import cn.nortetia.main.TxMainActivity;

/** IM: what another user sends reaches the app's listener through the IM relay of the server. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void privateMessageFromAnotherUserShowsOnTheMainScreen() throws Exception {
        AppDriver.otherUser("13800000270", "Gus", "male");
        String gus = AppDriver.server().userIdOfPhone("13800000270");
        Activity edit = app.logIn(app.agreeAndStart(), "13800000271");
        TxMainActivity main = (TxMainActivity) app.firstProfile(edit, "Hana", true);
        String me = TxUserControl.getInstance().getUserId();
        assertEquals(me, V2TIMManager.getInstance().getLoginUser());
        app.settle(1000);
        long before = TxUserControl.getInstance().getUnReadTotalNum();

        V2TIMManager other = V2TIMManager.newClient();
        other.initSDK(RuntimeEnvironment.getApplication(), 0, null);
        other.login(gus, AppDriver.server().imSign(gus), new com.tencent.imsdk.v2.V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        app.settle(500);
        String chat = "{\"type\":\"send_chat\",\"data\":{\"msgType\":\"text\",\"content\":\"hello\","
                + "\"fromUser\":{\"user_id\":\"" + gus + "\",\"user_nickname\":\"Gus\"},\"toUser\":{\"user_id\":\"" + me + "\"}}}";
        other.getOwnMessageManager().sendMessage(other.getOwnMessageManager().createCustomMessage(chat.getBytes(StandardCharsets.UTF_8)),
                me, null, 0, false, null, null);
        app.settle(1500);
        // the unread count goes up and the top bar names the sender (other users of the shared
        // server may also be writing, so the count is not checked exactly)
        assertTrue(TxUserControl.getInstance().getUnReadTotalNum() > before);
        View root = AppDriver.root(main);
        assertEquals(View.VISIBLE, root.findViewById(R.id.mRlMsgNotice).getVisibility());
        assertEquals("Gus", ((android.widget.TextView) root.findViewById(R.id.mTvNickName)).getText().toString());
        main.finish();
    }
}
