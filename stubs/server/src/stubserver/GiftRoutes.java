// Stand-in backend routes (see StubServer): the gift list, sending gifts (coins from the sender,
// points to the receiver, intimacy between them, the receiver's gift wall), the backpack, and the
// intimacy page.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;

final class GiftRoutes {
    private GiftRoutes() {
    }

    /** Server config: gifts {id, price in coins}, names alongside. */
    private static final int[][] GIFTS = {{1, 1}, {2, 10}, {3, 99}, {4, 520}};
    private static final String[] GIFT_NAMES = {"玫瑰", "爱心", "钻戒", "跑车"};
    /** Server config: intimacy levels {level, exp needed}, labels alongside. */
    private static final int[][] INTIMACY = {{1, 0}, {2, 100}, {3, 500}, {4, 2000}};
    private static final String[] INTIMACY_LABELS = {"初识", "好友", "知己", "挚爱"};

    static void register(StubServer s) {
        Store st = s.store;

        s.on("/user/user/videoGiftList", r -> {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < GIFTS.length; i++) items.add(gift(i, 1));
            return map("items", items, "user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/live/knapsack/index", r -> {
            List<Object> items = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : st.knapsack.getOrDefault(r.uid(), new HashMap<>()).entrySet()) {
                if (e.getValue() <= 0) continue;
                Map<String, Object> g = gift(e.getKey(), e.getValue());
                g.put("knapsack_item_id", String.valueOf(GIFTS[e.getKey()][0]));
                items.add(g);
            }
            return map("items", items, "user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/user/message/giftSend", r -> send(st, r, r.s("gift_get_user_id"), false));
        s.on("/user/user/callGift", r -> send(st, r, r.s("gift_get_user_id"), false));
        s.on("/live/publicchat/GivingGift", r -> send(st, r, r.s("user_id"), false));
        s.on("/live/family/GivingGift", r -> send(st, r, r.s("user_id"), false));
        s.on("/live/knapsack/send", r -> {
            Object last = null;
            for (String to : r.s("user_ids").split(",")) if (!to.trim().isEmpty()) last = send(st, r, to.trim(), true);
            if (last == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择送礼对象");
            return last;
        });
        s.on("/live/gift/presentsWall", r -> {
            Map<String, Object> u = SocialRoutes.user(st, r.s("user_id"));
            return wall(st, (String) u.get("user_id"), "list");
        });
        s.on("/user/activity/intimacy", r -> {
            SocialRoutes.user(st, r.s("to_user_id"));
            int exp = st.intimacy.getOrDefault(pair(r.uid(), r.s("to_user_id")), 0), level = level(exp);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < INTIMACY.length; i++) list.add(map("user_intimacy_config_level", INTIMACY[i][0],
                    "user_intimacy_config_exp", String.valueOf(INTIMACY[i][1]), "user_intimacy_config_label_msg", INTIMACY_LABELS[i],
                    "user_intimacy_unlock_msg", "", "open", exp >= INTIMACY[i][1]));
            return map("level", level, "exp", String.valueOf(exp), "label", INTIMACY_LABELS[level - 1], "list", list);
        });
    }

    /** The gift wall of a user: counts per gift received (TxUserHomeGiftAllModel.DBean). */
    static Map<String, Object> wall(Store st, String uid, String listKey) {
        List<Object> list = new ArrayList<>();
        int lit = 0;
        Map<Integer, Integer> got = st.giftWall.getOrDefault(uid, new HashMap<>());
        for (int i = 0; i < GIFTS.length; i++) {
            int n = got.getOrDefault(i, 0);
            if (n > 0) lit++;
            list.add(map("gift_id", String.valueOf(GIFTS[i][0]), "gift_name", GIFT_NAMES[i], "gift_logo", "", "gift_coin", String.valueOf(GIFTS[i][1]),
                    "gift_number", String.valueOf(n), "gift_light", n > 0 ? "Y" : "N"));
        }
        Map<String, Object> u = st.users.get(uid);
        return map(listKey, list, "light", String.valueOf(lit), "total_light", String.valueOf(GIFTS.length),
                "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"));
    }

    private static Map<String, Object> gift(int i, int number) {
        return map("gift_id", String.valueOf(GIFTS[i][0]), "gift_name", GIFT_NAMES[i], "gift_coin", GIFTS[i][1], "gift_logo", "",
                "gift_source", "", "gift_number", number, "gift_continuous_flg", "N", "type", "gift", "whether_big_gift", GIFTS[i][1] >= 520 ? "Y" : "N");
    }

    /** Sends number of one gift to a user, from coins or (backpack) from the sender's backpack. */
    private static Object send(Store st, StubServer.Req r, String to, boolean backpack) throws StubServer.Fail {
        String me = r.uid(), id = backpack ? r.s("knapsack_item_id") : r.s("gift_id");
        int number = backpack ? r.i("gift_number", 0) : r.i("number", 0), i = -1;
        for (int k = 0; k < GIFTS.length; k++) if (String.valueOf(GIFTS[k][0]).equals(id)) i = k;
        if (i < 0 || number <= 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "礼物不存在");
        Map<String, Object> u = SocialRoutes.user(st, to);
        if (to.equals(me)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "不能给自己送礼物");
        if (st.blocked(me, to)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已被拉黑");
        int price = GIFTS[i][1] * number;
        if (backpack) {
            Map<Integer, Integer> bag = st.knapsack.getOrDefault(me, new HashMap<>());
            if (bag.getOrDefault(i, 0) < number) throw new StubServer.Fail(StubServer.PARAM_ERROR, "背包礼物不足");
            bag.put(i, bag.get(i) - number);
        } else {
            if (((Number) r.user().get("user_coin")).intValue() < price) throw new StubServer.Fail(10009, "金币不足，请充值");
            st.coins(me, -price, "gift", "送出" + GIFT_NAMES[i] + "x" + number, to);
        }
        st.dots(to, price, "收到" + GIFT_NAMES[i] + "x" + number, me);
        st.giftWall.computeIfAbsent(to, k -> new HashMap<>()).merge(i, number, Integer::sum);
        int intimacy = st.intimacy.merge(pair(me, to), price, Integer::sum);
        if (GIFTS[i][1] >= 520) {   // big gifts go on the home "TV" strip
            st.tv.add(map("type", "private_gift", "user_id", me, "user_nickname", r.user().get("user_nickname"),
                    "to_user_id", to, "to_user_nickname", u.get("user_nickname"), "gift_name", GIFT_NAMES[i], "gift_number", number,
                    "time", String.valueOf(Store.now())));
        }
        Map<String, Object> sent = map("gift_id", id, "gift_name", GIFT_NAMES[i], "gift_logo", "", "gift_total_price", String.valueOf(price),
                "total_coin", String.valueOf(r.user().get("user_coin")), "intimacy", String.valueOf(intimacy),
                "knapsack_item_id", backpack ? id : "", "knapsack_item_number", backpack ? st.knapsack.get(me).get(i) : 0);
        return map("list", sent);
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private static int level(int exp) {
        int level = 1;
        for (int[] l : INTIMACY) if (exp >= l[1]) level = l[0];
        return level;
    }
}
