// Stand-in backend routes (see StubServer): the in-app events the server runs (its own config
// below): the event banners of the chat screens, and the online-time red packet, whose rounds
// open after so long online since login (or since the last claim) and are each claimed once.
package stubserver;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AccountRoutes.map;

final class EventRoutes {
    private EventRoutes() {
    }

    /** Server config: running events shown as chat banners {category, content, image}; the first-recharge package only until bought. */
    private static final String[][] EVENTS = {{"first_charge", "", ""}, {"today_sign", "", ""}, {"turntable", "", ""}};
    /** Server config: online-time red packet rounds {seconds online, coins}. */
    private static final int[][] ONLINE_ROUNDS = {{5, 10}, {600, 20}};
    /** Codes the app knows for the online-time event: not open, over. */
    private static final int NOT_OPEN = 10029, OVER = 10030;

    static void register(StubServer s) {
        Store st = s.store;

        StubServer.Route banners = r -> {
            List<Object> list = new ArrayList<>();
            for (String[] e : EVENTS) {
                if (e[0].equals("first_charge") && MoneyRoutes.firstDone(st, r.uid())) continue;
                list.add(map("activity_category", e[0], "activity_content", e[1], "activity_img", e[2]));
            }
            return map("list", list);
        };
        s.on("/user/Activity/activityCarousel", banners);
        s.on("/user/activity/activityOpen", banners);

        s.on("/user/Activity/onlineTimeStat", r -> {
            int round = round(st, r.uid());
            long left = left(st, r.uid(), round);
            return map("user_online_time_activity_id", String.valueOf(round + 1), "countdown_time", left,
                    "activity_status", left == 0 ? "Y" : "N", "activity_coin", String.valueOf(ONLINE_ROUNDS[round][1]), "next_flg", "N", "next_coin", "");
        });
        s.on("/user/Activity/countdown", r -> {
            round(st, r.uid());
            return null;
        });
        s.on("/user/Activity/OnlineTimeActivityReceiveCoin", r -> {
            int round = round(st, r.uid());
            if (r.i("activity_id", 0) != round + 1) throw new StubServer.Fail(StubServer.PARAM_ERROR, "已领取");
            if (left(st, r.uid(), round) > 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "在线时长未满，暂不能领取");
            st.onlineClaims.computeIfAbsent(r.uid(), k -> new ArrayList<>()).add(Store.now());
            st.coins(r.uid(), ONLINE_ROUNDS[round][1], "online_time", "在线红包", "");
            boolean next = round + 1 < ONLINE_ROUNDS.length;
            return map("user_online_time_activity_id", String.valueOf(round + 2), "countdown_time", next ? ONLINE_ROUNDS[round + 1][0] : 0,
                    "activity_status", "N", "activity_coin", String.valueOf(ONLINE_ROUNDS[round][1]), "next_flg", next ? "Y" : "N",
                    "next_coin", next ? String.valueOf(ONLINE_ROUNDS[round + 1][1]) : "");
        });
    }

    /** The round the user is in (rounds claimed so far); refused for women (the event is for men) and when all are claimed. */
    private static int round(Store st, String uid) throws StubServer.Fail {
        if (!"male".equals(st.users.get(uid).get("user_gender"))) throw new StubServer.Fail(NOT_OPEN, "活动未开启");
        int round = st.onlineClaims.getOrDefault(uid, new ArrayList<>()).size();
        if (round >= ONLINE_ROUNDS.length) throw new StubServer.Fail(OVER, "今日在线红包已领完");
        return round;
    }

    /** Seconds still to stay online for the round: counted from the last claim, or from login. */
    private static long left(Store st, String uid, int round) {
        List<Long> claims = st.onlineClaims.getOrDefault(uid, new ArrayList<>());
        long since = claims.isEmpty() ? st.loggedIn.getOrDefault(uid, Store.now()) : claims.get(claims.size() - 1);
        return Math.max(0, ONLINE_ROUNDS[round][0] - (Store.now() - since));
    }
}
