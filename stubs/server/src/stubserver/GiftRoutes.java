// Stand-in backend routes (see StubServer): the gift list, sending gifts (coins from the sender,
// points to the receiver, intimacy between them, the receiver's gift wall), the backpack, and the
// intimacy page, red packets, the turntable and backpack exchange.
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
            // the backpack's first cell is the turntable's entry (the app draws it as such)
            items.add(map("knapsack_item_id", "-100", "gift_id", "-100", "gift_name", "", "gift_coin", 0, "gift_logo", "", "gift_number", 0));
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
        s.on("/live/gift/presentsWall", r -> wall(st, (String) SocialRoutes.user(st, r.s("user_id")).get("user_id"), "list"));
        // ---- red packets in the public hall or a family chat: coins split at random ----
        s.on("/live/Envelopes/RedEnvelopesInfo", r -> map("red_envelopes_min_coin", String.valueOf(PACKET_MIN_COIN),
                "red_envelopes_min_number", 1L, "red_envelopes_max_number", 100L, "open_red_envelopes", "Y"));
        s.on("/live/Envelopes/send", r -> {
            int coins = r.i("coin_number", 0), n = r.i("packets_number", 0);
            boolean family = "group".equals(r.s("category"));   // the app's categories: "group" (a family chat) or "public"
            if (coins < PACKET_MIN_COIN || n < 1 || n > 100 || coins < n) throw new StubServer.Fail(StubServer.PARAM_ERROR, "红包金额或个数不正确");
            Map<String, Object> fam = FamilyRoutes.mine(st, r.uid());
            if (family && (fam == null || !r.s("room_id").equals(fam.get("family_id")))) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是该家族成员");
            if (!family && !"1".equals(r.s("room_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "聊天室不存在");
            if (((Number) r.user().get("user_coin")).intValue() < coins) throw new StubServer.Fail(10009, "金币不足，请充值");
            st.coins(r.uid(), -coins, "red_packet", "发红包", "");
            List<Integer> shares = new ArrayList<>();   // random split, each at least 1
            int left = coins;
            for (int i = n; i > 1; i--) {
                int max = left - (i - 1), part = 1 + (max > 1 ? st.rnd(Math.min(max, 2 * left / i)) : 0);
                shares.add(part);
                left -= part;
            }
            shares.add(left);
            String id = st.nextId(), group = family ? r.s("room_id") : "public_1";
            st.packets.put(id, map("red_envelopes_id", id, "user_id", r.uid(), "coin", coins, "number", n, "shares", shares, "room_id", r.s("room_id"),
                    "who", r.s("receive_category"), "describe", r.s("describe"), "group", group, "family", fam == null ? "" : fam.get("family_id"),
                    "got", new java.util.LinkedHashMap<String, Integer>()));
            s.groupSignal(group, new com.google.gson.Gson().toJson(map("type", family ? "family_chat_red_packet" : "public_chat_red_packet",
                    "data", packetMessage(st, st.packets.get(id)))));
            return map("user_coin", String.valueOf(r.user().get("user_coin")));
        });
        // the hall offers a newcomer the latest packet still open to them
        s.on("/live/Publicchat/getHistoryPacket", r -> {
            Map<String, Object> last = null;
            boolean hall = !"group".equals(r.s("category"));
            for (Map<String, Object> p : st.packets.values()) {
                if (p.get("room_id").equals(r.s("room_id")) && "public_1".equals(p.get("group")) == hall && open(st, p, r.user())
                        && (last == null || Long.parseLong((String) p.get("red_envelopes_id")) > Long.parseLong((String) last.get("red_envelopes_id")))) last = p;
            }
            return last == null ? null : packetMessage(st, last);
        });
        s.on("/live/Envelopes/familyToReceiveRedEnvelopes", r -> {   // a family's packets, newest first
            Map<String, Object> f = FamilyRoutes.mine(st, r.uid());
            if (f == null || !f.get("family_id").equals(r.s("family_id"))) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是该家族成员");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : st.packets.values()) if (!"public_1".equals(p.get("group")) && p.get("group").equals(r.s("family_id"))) list.add(packetMessage(st, p));
            list.sort((a, b) -> Long.compare(Long.parseLong((String) ((Map<?, ?>) ((Map<?, ?>) b).get("redPacket")).get("red_envelopes_id")),
                    Long.parseLong((String) ((Map<?, ?>) ((Map<?, ?>) a).get("redPacket")).get("red_envelopes_id"))));
            return map("list", list);
        });
        s.on("/live/Envelopes/receive", r -> {
            Map<String, Object> p = packet(st, r.s("red_envelopes_id"));
            @SuppressWarnings("unchecked") Map<String, Integer> got = (Map<String, Integer>) p.get("got");
            @SuppressWarnings("unchecked") List<Integer> shares = (List<Integer>) p.get("shares");
            Map<String, Object> u = r.user();
            if (got.containsKey(r.uid())) return map("red_envelopes_status", "L", "red_envelopes_amount", String.valueOf(got.get(r.uid())), "user_coin", "");
            if (!allowed(st, p, u)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "您不符合领取条件");
            if ("real_certification".equals(p.get("who")) && !"Y".equals(u.get("user_real_certification_flg"))) throw new StubServer.Fail(10010, "完成真人认证后才能领取");
            if (got.size() >= shares.size()) return map("red_envelopes_status", "Y", "red_envelopes_expire_message", "红包已被抢完",
                    "red_envelopes_amount", "0", "user_coin", String.valueOf(u.get("user_coin")));
            int part = shares.get(got.size());
            got.put(r.uid(), part);
            st.coins(r.uid(), part, "red_packet", "领红包", (String) p.get("user_id"));
            Map<String, Object> from = st.users.get((String) p.get("user_id")), notice = packetMessage(st, p);   // "who got how much" row
            boolean hall = "public_1".equals(p.get("group"));
            notice.put("msgType", hall ? "public_red_packet" : "group_red_packet");
            notice.put("fromUser", map("user_id", r.uid(), "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar")));
            notice.put("toUser", map("user_id", p.get("user_id"), "user_nickname", from.get("user_nickname"), "user_avatar", from.get("user_avatar")));
            notice.put("redPacket", map("red_envelopes_id", p.get("red_envelopes_id"), "red_envelope_receive_coin", (long) part, "red_envelope_receive_luck_king", "N"));
            s.groupSignal((String) p.get("group"), new com.google.gson.Gson().toJson(map("type", hall ? "public_chat_red_packet" : "family_chat_red_packet", "data", notice)));
            return map("red_envelopes_status", "C", "red_envelopes_amount", String.valueOf(part), "user_coin", String.valueOf(u.get("user_coin")));
        });
        s.on("/live/Envelopes/RedEnvelopesDetails", r -> {
            Map<String, Object> p = packet(st, r.s("red_envelopes_id"));
            @SuppressWarnings("unchecked") Map<String, Integer> got = (Map<String, Integer>) p.get("got");
            int best = 0, sum = 0;
            for (int v : got.values()) {
                best = Math.max(best, v);
                sum += v;
            }
            List<Object> list = new ArrayList<>();
            boolean over = got.size() >= (Integer) p.get("number");
            for (Map.Entry<String, Integer> e : got.entrySet()) {
                Map<String, Object> u = st.users.get(e.getKey());
                list.add(map("user_id", e.getKey(), "user_nickname", u == null ? "" : u.get("user_nickname"), "user_avatar", u == null ? "" : u.get("user_avatar"),
                        "receive_coin", String.valueOf(e.getValue()), "receive_luck_king", over && e.getValue() == best ? "Y" : "N"));
            }
            Map<String, Object> sender = st.users.get((String) p.get("user_id"));
            return map("list", list, "personal", map("user_nickname", sender == null ? "" : sender.get("user_nickname"),
                    "user_avatar", sender == null ? "" : sender.get("user_avatar"), "receive_coin", String.valueOf(got.getOrDefault(r.uid(), 0))),
                    "red_envelopes", map("red_envelopes_status", over ? "Y" : "N", "red_envelopes_msg", over ? "红包已被抢完" : "",
                            "red_envelopes_receive_number", String.valueOf(got.size()), "red_envelopes_number", String.valueOf(p.get("number")),
                            "red_envelopes_receive_coin", String.valueOf(sum), "red_envelopes_coin", String.valueOf(p.get("coin"))));
        });

        // ---- turntable: coupons bought with coins, each spin wins a gift into the backpack ----
        s.on("/live/turntable/turntableNew", r -> {
            List<Object> prizes = new ArrayList<>();
            for (int i : WHEEL) prizes.add(map("turntable_detail_extra_id", String.valueOf(GIFTS[i][0]),   // one cell per wheel slot
                    "turntable_detail_extra_name", GIFT_NAMES[i], "turntable_detail_extra_icon", "", "turntable_detail_coin", String.valueOf(GIFTS[i][1])));
            return map("turntable", prizes, "turntable_coupon_number", (long) st.coupons.getOrDefault(coupon(r), 0),
                    "lucky_turntable_every_time_coupon", 1L, "turntable_how_play_url", "");
        });
        s.on("/live/turntable/index", r -> {
            List<Object> packs = new ArrayList<>();
            for (int n : new int[]{1, 10, 100}) packs.add(map("number", String.valueOf(n), "price", String.valueOf(n * COUPON_COINS)));
            return map("coupon_list", packs, "user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/live/turntable/indexLuxury", r -> {
            List<Object> packs = new ArrayList<>();
            for (int n : new int[]{1, 10, 100}) packs.add(map("number", String.valueOf(n), "price", String.valueOf(n * LUXURY_COUPON_COINS)));
            return map("coupon_list", packs, "user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/live/turntable/buyLuxuryCoupon", r -> {
            int n = r.i("number", 0);
            if (n < 1) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择数量");
            if (((Number) r.user().get("user_coin")).intValue() < n * LUXURY_COUPON_COINS) throw new StubServer.Fail(10009, "金币不足，请充值");
            st.coins(r.uid(), -n * LUXURY_COUPON_COINS, "turntable", "购买豪华转盘券x" + n, "");
            return map("turntable_coupon_number", (long) st.coupons.merge(r.uid() + ":luxury", n, Integer::sum), "user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/live/turntable/buyCoupon", r -> {
            int n = r.i("number", 0);
            if (n < 1) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择数量");
            if (((Number) r.user().get("user_coin")).intValue() < n * COUPON_COINS) throw new StubServer.Fail(10009, "金币不足，请充值");
            st.coins(r.uid(), -n * COUPON_COINS, "turntable", "购买转盘券x" + n, "");
            return map("turntable_coupon_number", (long) st.coupons.merge(r.uid(), n, Integer::sum), "user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/live/turntable/startNew", r -> {
            int n = r.i("number", 0), have = st.coupons.getOrDefault(coupon(r), 0);
            if (n < 1) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            if (have < n) throw new StubServer.Fail(StubServer.PARAM_ERROR, "转盘券不足");
            st.coupons.put(coupon(r), have - n);
            List<Object> reward = new ArrayList<>();
            String spin = st.nextId();
            for (int k = 0; k < n; k++) {
                int slot = st.rnd(WHEEL.length), i = WHEEL[slot];
                st.knapsack.computeIfAbsent(r.uid(), x -> new HashMap<>()).merge(i, 1, Integer::sum);
                st.wins.add(map("user_id", r.uid(), "gift", i, "slot", slot, "spin", spin, "number", n, "category", r.s("category"), "time", Store.now()));
                reward.add(map("user_turntable_extra_id", String.valueOf(GIFTS[i][0]), "user_turntable_extra_name", GIFT_NAMES[i],
                        "user_turntable_extra_number", "1", "user_turntable_extra_category", "gift", "user_turntable_extra_icon", "", "user_turntable_sort", String.valueOf(slot + 1)));
            }
            return map("user_turntable_coupon_number", (long) have - n, "reward", reward);
        });
        s.on("/live/turntable/turntableLuckList", r -> {
            List<Object> list = new ArrayList<>();
            for (int k = st.wins.size() - 1; k >= 0 && list.size() < 20; k--) {
                Map<String, Object> w = st.wins.get(k), u = st.users.get((String) w.get("user_id"));
                if (u != null) list.add(map("user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"), "gift",
                        java.util.Collections.singletonList(map("total_number", "1", "turntable_use_record_gift_icon", ""))));
            }
            return map("list", list);
        });
        s.on("/live/turntable/turntableBroadcast", r -> {   // the latest spins of anyone, with what they won
            List<Object> list = new ArrayList<>();
            for (List<Map<String, Object>> spin : spins(st, null)) {
                if (list.size() >= 20) break;
                Map<String, Object> u = st.users.get((String) spin.get(0).get("user_id"));
                List<Object> detail = new ArrayList<>();
                for (Map<String, Object> w : spin) {
                    int i = (Integer) w.get("gift");
                    detail.add(map("user_turntable_extra_id", String.valueOf(GIFTS[i][0]), "user_turntable_extra_name", GIFT_NAMES[i], "user_turntable_extra_number", "1",
                            "user_turntable_extra_category", "gift", "user_turntable_extra_icon", "", "user_turntable_sort", String.valueOf((Integer) w.get("slot") + 1),
                            "gift_coin", String.valueOf(GIFTS[i][1])));
                }
                if (u != null) list.add(map("user_turntable_broadcast_user_name", u.get("user_nickname"), "user_turntable_broadcast_user_id", u.get("user_id"),
                        "user_turntable_broadcast_number", String.valueOf(spin.get(0).get("number")), "user_turntable_broadcast_detail", new com.google.gson.Gson().toJson(detail)));
            }
            return map("list", list);
        });
        s.on("/live/turntable/usageRecord", r -> {   // the user's own spins, newest first, a page at a time
            List<List<Map<String, Object>>> mine = spins(st, r.uid());
            List<Object> rows = new ArrayList<>();
            int size = Math.max(1, r.i("pagesize", 20)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
            for (int k = from; k < mine.size() && k < from + size; k++) {
                Map<Integer, Integer> count = new java.util.TreeMap<>();
                for (Map<String, Object> w : mine.get(k)) count.merge((Integer) w.get("gift"), 1, Integer::sum);
                List<Object> gifts = new ArrayList<>();
                for (Map.Entry<Integer, Integer> e : count.entrySet()) gifts.add(map("gift_icon", "", "gift_number", String.valueOf(e.getValue())));
                Map<String, Object> w = mine.get(k).get(0);
                rows.add(map("turntable_use_record_create_time", String.valueOf(w.get("time")), "turntable_use_record_category", w.get("category"),
                        "turntable_use_record_number", String.valueOf(w.get("number")), "gift_list", gifts));
            }
            return map("list", rows.isEmpty() ? rows : java.util.Collections.singletonList(map("usage_record", rows)));
        });
        s.on("/live/turntable/open", r -> map("show_flg", "Y"));   // the wheel is on: the chat's tools list it

        // ---- backpack exchange: recipes {id, gift made, gift needed, how many} ----
        s.on("/live/Knapsack/exchangeList", r -> {
            List<Object> list = new ArrayList<>();
            for (int[] x : RECIPES) list.add(map("knapsack_synthetic_id", String.valueOf(x[0]), "knapsack_synthetic_gift_id", String.valueOf(GIFTS[x[1]][0]),
                    "knapsack_synthetic_gift_name", GIFT_NAMES[x[1]], "knapsack_synthetic_gift_logo", "", "knapsack_synthetic_details",
                    java.util.Collections.singletonList(map("knapsack_synthetic_id", String.valueOf(x[0]), "knapsack_synthetic_details_gift_id",
                            String.valueOf(GIFTS[x[2]][0]), "knapsack_synthetic_details_gift_name", GIFT_NAMES[x[2]], "knapsack_synthetic_details_gift_logo", "",
                            "knapsack_synthetic_details_needed_number", String.valueOf(x[3]),
                            "knapsack_item_number", String.valueOf(st.knapsack.getOrDefault(r.uid(), new HashMap<>()).getOrDefault(x[2], 0))))));
            return map("list", list);
        });
        s.on("/live/Knapsack/exchange", r -> {
            for (int[] x : RECIPES) {
                if (!String.valueOf(x[0]).equals(r.s("knapsack_synthetic_id"))) continue;
                Map<Integer, Integer> bag = st.knapsack.computeIfAbsent(r.uid(), k -> new HashMap<>());
                if (bag.getOrDefault(x[2], 0) < x[3]) throw new StubServer.Fail(StubServer.PARAM_ERROR, "材料不足");
                bag.merge(x[2], -x[3], Integer::sum);
                bag.merge(x[1], 1, Integer::sum);
                st.exchanges.computeIfAbsent(r.uid(), k -> new ArrayList<>()).add(map("knapsack_synthetic_log_gift_name", GIFT_NAMES[x[1]],
                        "knapsack_synthetic_log_gift_logo", "", "knapsack_synthetic_log_create_time", String.valueOf(Store.now())));
                return null;
            }
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
        });
        s.on("/live/Knapsack/exchangeLog", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : st.exchanges.getOrDefault(r.uid(), new ArrayList<>())) list.add(0, e);
            return map("list", list);
        });

        airDrops(s, st);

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

    // ---- family air drops: a pack of gifts bought with coins, grabbed one gift each by the family ----
    /** Server config: air drop packs {id, gift index, number of gifts}, names alongside; delay of a delayed drop, life of a drop. */
    private static final int[][] AIR_DROPS = {{1, 0, 20}, {2, 1, 10}, {3, 2, 5}};
    private static final String[] AIR_DROP_NAMES = {"玫瑰空投", "爱心空投", "钻戒空投"};
    private static final long AIR_DROP_DELAY = 300, AIR_DROP_LIFE = 86400;

    private static void airDrops(StubServer s, Store st) {
        s.on("/live/gift/airDropGift", r -> {
            List<Object> data = new ArrayList<>();
            for (int k = 0; k < AIR_DROPS.length; k++) {
                int[] a = AIR_DROPS[k];
                data.add(map("gift_air_drop_id", String.valueOf(a[0]), "gift_air_drop_name", AIR_DROP_NAMES[k], "gift_air_drop_total_number", String.valueOf(a[2]),
                        "gift_air_drop_total_coin", String.valueOf(GIFTS[a[1]][1] * a[2]), "gift_item", java.util.Collections.singletonList(map(
                                "gift_air_drop_detail_drop_id", String.valueOf(a[0]), "gift_air_drop_detail_gift_id", String.valueOf(GIFTS[a[1]][0]),
                                "gift_air_drop_detail_gift_icon", "", "gift_air_drop_detail_gift_number", String.valueOf(a[2]),
                                "gift_air_drop_detail_gift_coin", String.valueOf(GIFTS[a[1]][1])))));
            }
            return map("data", data, "explain", java.util.Arrays.asList("空投由家族成员抢，每人一份礼物，存入背包", "定时空投" + AIR_DROP_DELAY / 60 + "分钟后开抢"));
        });
        s.on("/live/gift/sendAirDrop", r -> {
            Map<String, Object> u = r.user();
            if (!r.s("family_id").equals(u.get("family_id")) || r.s("family_id").isEmpty()) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是该家族成员");
            int k = -1;
            for (int x = 0; x < AIR_DROPS.length; x++) if (String.valueOf(AIR_DROPS[x][0]).equals(r.s("air_drop_id"))) k = x;
            if (k < 0 || !r.s("category").matches("instant|delay")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            int i = AIR_DROPS[k][1], price = GIFTS[i][1] * AIR_DROPS[k][2];
            if (((Number) u.get("user_coin")).intValue() < price) throw new StubServer.Fail(10009, "金币不足，请充值");
            st.coins(r.uid(), -price, "air_drop", "投放" + AIR_DROP_NAMES[k], "");
            String id = st.nextId();
            long start = Store.now() + ("delay".equals(r.s("category")) ? AIR_DROP_DELAY : 0);
            st.airDrops.put(id, map("id", id, "family_id", r.s("family_id"), "user_id", r.uid(), "pack", k, "category", r.s("category"),
                    "start", start, "got", new java.util.LinkedHashMap<String, Long>()));
            s.groupSignal(r.s("family_id"), new com.google.gson.Gson().toJson(map("type", "family_chat_air_drop", "data", map("msgType", "group_air_drop",
                    "content", u.get("user_nickname") + "投放了" + AIR_DROP_NAMES[k], "time", Store.now(), "room_id", r.s("family_id"), "category", r.s("category"),
                    "gift_air_drop_name", AIR_DROP_NAMES[k], "fromUser", map("user_id", r.uid(), "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar")),
                    "gift", map("gift_id", String.valueOf(GIFTS[i][0]), "gift_name", GIFT_NAMES[i], "gift_logo", "", "gift_number", String.valueOf(AIR_DROPS[k][2]), "gift_source", ""),
                    "air_drop", map("user_gift_air_drop_drop_id", id, "user_gift_air_drop_status", "N", "user_gift_air_drop_start_time", start,
                            "user_gift_air_drop_drop_name", AIR_DROP_NAMES[k], "user_gift_air_drop_drop_svga", "")))));
            return null;
        });
        s.on("/live/gift/receiveAirDrop", r -> {
            Map<String, Object> d = st.airDrops.get(r.s("air_drop_id")), u = r.user();
            if (d == null || !d.get("family_id").equals(r.s("family_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "空投不存在");
            if (!d.get("family_id").equals(u.get("family_id"))) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "加入家族后才能抢空投");
            @SuppressWarnings("unchecked") Map<String, Long> got = (Map<String, Long>) d.get("got");
            int k = (Integer) d.get("pack"), i = AIR_DROPS[k][1];
            long start = (Long) d.get("start");
            Map<String, Object> from = st.users.get((String) d.get("user_id"));
            Map<String, Object> out = map("gift_air_drop_name", AIR_DROP_NAMES[k], "from_user_id", d.get("user_id"),
                    "from_user_nickname", from.get("user_nickname"), "from_user_avatar", from.get("user_avatar"), "total_coin", ((Number) u.get("user_coin")).intValue());
            String status = got.containsKey(r.uid()) ? "L" : Store.now() < start ? "F" : got.size() >= AIR_DROPS[k][2] ? "Y" : Store.now() > start + AIR_DROP_LIFE ? "R" : "";
            out.put("user_gift_air_drop_receive_status", status);
            if (status.isEmpty()) {
                got.put(r.uid(), Store.now());
                st.knapsack.computeIfAbsent(r.uid(), x -> new HashMap<>()).merge(i, 1, Integer::sum);
                out.putAll(map("gift_id", String.valueOf(GIFTS[i][0]), "gift_name", GIFT_NAMES[i], "gift_logo", "", "gift_total_price", GIFTS[i][1]));
            }
            return out;
        });
        s.on("/live/gift/receiveDetails", r -> {
            Map<String, Object> d = st.airDrops.get(r.s("air_drop_id"));
            if (d == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "空投不存在");
            @SuppressWarnings("unchecked") Map<String, Long> got = (Map<String, Long>) d.get("got");
            int k = (Integer) d.get("pack"), i = AIR_DROPS[k][1];
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : got.entrySet()) {
                Map<String, Object> u = st.users.get(e.getKey());
                list.add(0, map("user_gift_air_drop_receive_gift_id", String.valueOf(GIFTS[i][0]), "user_gift_air_drop_receive_gift_name", GIFT_NAMES[i],
                        "user_gift_air_drop_receive_gift_icon", "", "user_gift_air_drop_receive_gift_coin", String.valueOf(GIFTS[i][1]),
                        "user_gift_air_drop_receive_user_name", u == null ? "" : u.get("user_nickname"), "user_gift_air_drop_receive_user_avatar", u == null ? "" : u.get("user_avatar"),
                        "user_gift_air_drop_receive_create_time", String.valueOf(e.getValue()), "user_gift_air_drop_receive_king_luck", ""));
            }
            Map<String, Object> from = st.users.get((String) d.get("user_id"));
            return map("user_id", d.get("user_id"), "user_avatar", from.get("user_avatar"), "user_nickname", from.get("user_nickname"),
                    "gift_air_drop_name", AIR_DROP_NAMES[k], "user_gift_air_drop_total_number", String.valueOf(AIR_DROPS[k][2]),
                    "user_gift_air_drop_total_coin", String.valueOf(GIFTS[i][1] * AIR_DROPS[k][2]), "user_gift_air_drop_total_receive_number", String.valueOf(got.size()),
                    "user_gift_air_drop_total_receive_coin", String.valueOf(GIFTS[i][1] * got.size()), "user_gift_air_drop_receive", HomeRoutes.page(r, list));
        });
    }

    /** A family's drops the user may still grab (TxFamilyChatMessageModel AirDrop), oldest first. */
    @SuppressWarnings("unchecked")
    static List<Object> pendingDrops(Store st, String familyId, String uid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : st.airDrops.values()) {
            Map<?, ?> got = (Map<?, ?>) d.get("got");
            long start = (Long) d.get("start");
            if (!familyId.equals(d.get("family_id")) || got.containsKey(uid) || got.size() >= AIR_DROPS[(Integer) d.get("pack")][2] || Store.now() > start + AIR_DROP_LIFE) continue;
            out.add(map("user_gift_air_drop_drop_id", d.get("id"), "user_gift_air_drop_category", d.get("category"), "user_gift_air_drop_start_time", start,
                    "user_gift_air_drop_status", "N", "user_gift_air_drop_expiration_time", String.valueOf(start + AIR_DROP_LIFE),
                    "user_gift_air_drop_receive_list", String.join(",", ((Map<String, ?>) got).keySet())));
        }
        return out;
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
        if (r.path.equals("/live/family/givinggift")) {
            st.familyGiven.merge(me, price, Integer::sum);
        }
        if (GIFTS[i][1] >= 520) {   // big gifts go on the home "TV" strip
            st.tv.add(map("type", "private_gift", "fromUser", map("user_id", me, "user_nickname", r.user().get("user_nickname"),
                    "user_avatar", r.user().get("user_avatar"), "show_tv_up", "Y"), "toUser", java.util.Collections.singletonList(map("user_id", to,
                    "user_nickname", u.get("user_nickname"), "show_tv_up", "Y")), "gift", map("gift_id", id, "gift_name", GIFT_NAMES[i],
                    "gift_number", String.valueOf(number)), "expiration_time", String.valueOf(Store.now() + 3600),
                    "animation_flg", "N", "lock_screen", "N"));
        }
        Map<String, Object> sent = map("gift_id", id, "gift_name", GIFT_NAMES[i], "gift_logo", "", "gift_total_price", String.valueOf(price),
                "total_coin", String.valueOf(r.user().get("user_coin")), "intimacy", String.valueOf(intimacy),
                "knapsack_item_id", backpack ? id : "", "knapsack_item_number", backpack ? st.knapsack.get(me).get(i) : 0);
        return map("list", sent);
    }

    /** Server config: coins per turntable coupon; the wheel's slots (gift indexes, cheap ones more often). */
    private static final int COUPON_COINS = 10;
    private static final int[] WHEEL = {0, 0, 0, 0, 0, 1, 1, 1, 2, 3};
    /** Server config: coins per luxury turntable coupon. */
    private static final int LUXURY_COUPON_COINS = 100;

    /** The key of the user's coupons for the wheel asked for (the lucky one, or the luxury one). */
    private static String coupon(StubServer.Req r) throws StubServer.Fail {
        return "luxury".equals(r.s("category")) ? r.uid() + ":luxury" : r.uid();
    }

    /** Turntable spins, newest first, each the wins of one start (of the user, or of anyone with null). */
    private static List<List<Map<String, Object>>> spins(Store st, String uid) {
        Map<Object, List<Map<String, Object>>> by = new java.util.LinkedHashMap<>();
        for (int k = st.wins.size() - 1; k >= 0; k--) {
            Map<String, Object> w = st.wins.get(k);
            if (uid == null || uid.equals(w.get("user_id"))) by.computeIfAbsent(w.get("spin"), x -> new ArrayList<>()).add(w);
        }
        return new ArrayList<>(by.values());
    }

    /** Server config: backpack exchange recipes {id, gift index made, gift index needed, number needed}. */
    private static final int[][] RECIPES = {{1, 2, 1, 5}, {2, 3, 2, 3}};

    /** Server config: smallest red packet. */
    private static final int PACKET_MIN_COIN = 10;

    private static Map<String, Object> packet(Store st, String id) throws StubServer.Fail {
        Map<String, Object> p = st.packets.get(id);
        if (p == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "红包不存在");
        return p;
    }

    /** Whether the user may take from the packet: the receiver kind its sender chose ("family": the sender's family). */
    private static boolean allowed(Store st, Map<String, Object> p, Map<String, Object> u) {
        String who = (String) p.get("who");
        if ("male".equals(who) || "female".equals(who)) return who.equals(u.get("user_gender"));
        Map<String, Object> f = FamilyRoutes.mine(st, (String) u.get("user_id"));
        return !"family".equals(who) || f != null && f.get("family_id").equals(p.get("family"));
    }

    /** A packet the user could still open: shares left, not taken by them, meant for them. */
    private static boolean open(Store st, Map<String, Object> p, Map<String, Object> u) {
        return ((Map<?, ?>) p.get("got")).size() < (Integer) p.get("number") && !((Map<?, ?>) p.get("got")).containsKey(u.get("user_id")) && allowed(st, p, u);
    }

    /** The chat message of a packet sent (IMMessageImpl): its sender (whose packet the detail names), room, packet and who took from it. */
    private static Map<String, Object> packetMessage(Store st, Map<String, Object> p) {
        Map<String, Object> from = st.users.get((String) p.get("user_id"));
        @SuppressWarnings("unchecked") Map<String, Integer> got = (Map<String, Integer>) p.get("got");
        boolean hall = "public_1".equals(p.get("group"));
        Map<String, Object> sender = map("user_id", p.get("user_id"), "user_nickname", from.get("user_nickname"), "user_avatar", from.get("user_avatar"));
        return map("msgType", hall ? "public_send_packet" : "group_send_packet", "content", p.get("describe"), "time", Store.now(),
                "room_id", p.get("room_id"), "fromUser", sender, "toUser", sender, "redPacket", map("red_envelopes_id", p.get("red_envelopes_id"),
                        "red_envelopes_describe", p.get("describe"), "red_envelope_status", "Y"), "read_receive_Type", p.get("who"),
                "red_receive_list", String.join(",", got.keySet()), "red_receive_status", got.size() >= (Integer) p.get("number") ? "Y" : "N");
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    static int level(int exp) {
        int level = 1;
        for (int[] l : INTIMACY) if (exp >= l[1]) level = l[0];
        return level;
    }
}
