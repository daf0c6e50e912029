// Stand-in backend routes (see StubServer): recharge and VIP/SVIP offers, orders (they stay unpaid:
// only a test's own StubServer.payOrder completes one), coin and points statements, points
// exchange and withdrawal, VIP sign-in.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class MoneyRoutes {
    private MoneyRoutes() {
    }

    /** Server config: recharge combos {id, price in yuan, coins}. */
    private static final int[][] RECHARGE = {{1, 6, 60}, {2, 30, 300}, {3, 98, 980}};
    /** Server config: the first-recharge package {id, price, coins}, once per account. */
    private static final int[] FIRST = {1, 6, 120};
    /** Server config: VIP combos {id, price, days}. */
    private static final int[][] VIP = {{1, 30, 30}, {2, 78, 90}};
    /** Server config: SVIP combos {id, price, days}. */
    private static final int[][] SVIP = {{3, 128, 30}};
    /** Server config: the category text of VIP and of SVIP combos (the buy dialog keeps "超级SVIP" ones on its SVIP page). */
    private static final String VIP_TEXT = "VIP会员", SVIP_TEXT = "超级SVIP";
    /** Server config: points exchange combos {id, points, value, 0 = coins / 1 = yuan}. */
    private static final int[][] EXCHANGE = {{1, 100, 10, 0}, {2, 1000, 100, 0}, {3, 1000, 10, 1}};

    static void register(StubServer s) {
        Store st = s.store;

        s.on("/user/recharge/index", r -> {
            List<Object> combos = new ArrayList<>();
            for (int[] c : RECHARGE) combos.add(map("recharge_combo_id", String.valueOf(c[0]), "recharge_combo_fee", String.valueOf(c[1]),
                    "recharge_combo_coin", c[2], "combo_additional_coin", 0, "user_recharge_is_first", "N"));
            Map<String, Object> u = r.user();
            return map("user", map("user_id", u.get("user_id"), "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"),
                    "user_coin", String.valueOf(u.get("user_coin")), "user_is_first_recharge", firstDone(st, r.uid()) ? "N" : "Y",
                    "user_recharge_rule_check_flg", "Y"), "recharge_combo", combos, "recharge_remind", new ArrayList<>(),
                    "first_charge_list", new ArrayList<>(), "alipay_model", "APP", "wechat_model", "APP", "recharge_rule", "");
        });
        s.on("/user/activity/firstCharge", r -> {
            List<Object> list = new ArrayList<>();
            list.add(map("user_first_charge_id", String.valueOf(FIRST[0]), "user_first_charge_fee", String.valueOf(FIRST[1]),
                    "purchase_flg", firstDone(st, r.uid()) ? "Y" : "N", "user_first_charge_combo", java.util.Collections.singletonList(
                            map("user_first_charge_combo_id", "1", "user_first_charge_combo_type", "coin",
                                    "user_first_charge_combo_value", String.valueOf(FIRST[2]), "user_first_charge_name", "金币",
                                    "user_first_charge_combo_img", "", "label", ""))));
            return map("list", list, "alipay_model", "APP", "wechat_model", "APP");
        });
        for (String pay : new String[]{"wx", "zfb"}) {
            s.on("/user/recharge/" + pay, r -> order(st, r, "recharge", find(RECHARGE, r.s("recharge_combo_id"))));
            s.on("/live/member/" + pay, r -> {
                for (int[] v : SVIP) if (String.valueOf(v[0]).equals(r.s("member_combo_id"))) return order(st, r, "svip", v);
                return order(st, r, "vip", find(VIP, r.s("member_combo_id")));
            });
            s.on("/user/activity/" + pay, r -> {
                if (!String.valueOf(FIRST[0]).equals(r.s("charge_combo_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
                if (firstDone(st, r.uid())) throw new StubServer.Fail(10027, "您已参加过首充活动");
                return order(st, r, "first", FIRST);
            });
        }

        // ---- VIP ----
        s.on("/live/member/memberCombo", r -> {
            List<Object> list = new ArrayList<>();
            for (int[][] kind : new int[][][]{VIP, SVIP})
                for (int[] v : kind) list.add(map("user_member_combo_id", String.valueOf(v[0]), "user_member_combo_title", v[2] + "天",
                        "user_member_combo_price", String.valueOf(v[1]), "user_member_combo_original_price", String.valueOf(v[1]),
                        "user_member_combo_day_price", String.format("%.2f", v[1] / (double) v[2]), "user_member_combo_save", "0",
                        "user_member_combo_category", kind == VIP ? "vip" : "svip", "user_member_combo_category_text", kind == VIP ? VIP_TEXT : SVIP_TEXT, "send_coin", "0"));
            return map("list", list, "explain", new ArrayList<>(), "alipay_model", "APP", "wechat_model", "APP", "member_rule", "");
        });
        s.on("/live/member/index2", r -> {
            Map<String, Object> u = r.user();
            return map("user_member", map("user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"),
                    "user_member_flg", u.get("user_member_flg"), "user_member_expire_time", expiry(u)),
                    "privilege_vip", new ArrayList<>(), "privilege_svip", new ArrayList<>(), "privilege_list", new ArrayList<>());
        });
        // The sign page: the VIP's sign-ins of the last VIP_SIGN_DAYS days, today last.
        s.on("/user/profile/signVipInfo", r -> {
            boolean vip = vip(r.user());
            boolean today = st.vipSigns.contains(r.uid() + ">" + java.time.LocalDate.now());
            List<Object> days = new ArrayList<>();
            int signed = 0;
            for (int i = VIP_SIGN_DAYS - 1; i >= 0; i--) {
                java.time.LocalDate d = java.time.LocalDate.now().minusDays(i);
                boolean in = st.vipSigns.contains(r.uid() + ">" + d);
                if (in) signed++;
                days.add(map("day", i == 0 ? "今天" : d.getMonthValue() + "/" + d.getDayOfMonth(), "date", d.toString(), "is_signin", in ? "Y" : "N"));
            }
            return map("vip_signin_authority_flg", vip ? "Y" : "N", "show_sign_in_flg", vip ? "Y" : "N", "today_is_signin", today ? "Y" : "N",
                    "today_coin", VIP_SIGN_COINS, "user_gender", r.user().get("user_gender"), "signed_days", signed, "can_signin_days", VIP_SIGN_DAYS,
                    "recent_7_days", days, "female_gift_list", new ArrayList<>(),
                    "vip_info", map("vip_state", r.user().get("user_member_flg"), "vip_time", expiry(r.user())));
        });
        s.on("/user/profile/singVipClaimReward", r -> {
            if (!vip(r.user())) throw new StubServer.Fail(StubServer.PARAM_ERROR, "开通VIP后才能签到");
            if (!st.vipSigns.add(r.uid() + ">" + java.time.LocalDate.now())) throw new StubServer.Fail(StubServer.PARAM_ERROR, "今天已签到");
            st.coins(r.uid(), VIP_SIGN_COINS, "vip_sign", "VIP签到", "");
            return null;
        });

        // ---- statements ----
        s.on("/user/profile/coinLog", r -> map("list", page(r, log(st.coinLog, r.uid(), r.s("category")))));
        s.on("/user/profile/dotLog", r -> map("list", page(r, log(st.dotLog, r.uid(), r.s("category")))));

        // ---- points: exchange for coins, or withdraw as money (stays pending: no one pays out) ----
        s.on("/user/exchange/index", r -> {
            List<Object> list = new ArrayList<>();
            for (int[] e : EXCHANGE) list.add(map("exchange_combo_id", String.valueOf(e[0]), "exchange_combo_dot", e[1],
                    "exchange_combo_get_value", e[2], "exchange_combo_category", e[3] == 0 ? "coin" : "rmb", "unit", e[3] == 0 ? "金币" : "元", "exchange_combo_icon", ""));
            Object dot = r.user().get("user_dot");
            return map("user_dot", String.valueOf(dot), "user_rmb", String.format("%.2f", ((Number) dot).intValue() / 100.0),
                    "today_user_dot", "0", "total_user_dot", String.valueOf(dot), "list", list);
        });
        s.on("/user/exchange/exchange", r -> map("exchange_combo_category", find(EXCHANGE, r.s("combo_id"))[3] == 0 ? "coin" : "rmb"));
        s.on("/user/exchange/addCoin", r -> {
            int[] e = find(EXCHANGE, r.s("combo_id"));
            if (e[3] != 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            spendDots(st, r.uid(), e[1], "exchange", "兑换金币");
            st.coins(r.uid(), e[2], "exchange", "积分兑换", "");
            return map("user_dot", String.valueOf(r.user().get("user_dot")), "user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/user/exchange/withdrawInfo", r -> {
            return map("money", find(EXCHANGE, r.s("combo_id"))[2], "account", "", "real_name", r.user().getOrDefault("real_name", ""),
                    "user_withdraw_rule_check_flg", "Y", "service_charge", "0", "service_charge_notice", "", "changeId", r.s("combo_id"),
                    "rule", new ArrayList<>());
        });
        s.on("/user/exchange/addWithdraw", r -> {
            int[] e = find(EXCHANGE, r.s("combo_id"));
            if (e[3] != 1) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            if (!"Y".equals(r.user().get("user_realname_certification_flg"))) throw new StubServer.Fail(10010, "请先完成实名认证");
            if (r.s("account").isEmpty() || r.s("name").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请填写提现账号和姓名");
            if (!st.useCode("withdraw", (String) r.user().get("user_phone"), r.s("code")))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "验证码错误");
            spendDots(st, r.uid(), e[1], "withdraw", "提现" + e[2] + "元");
            st.dotLog.get(r.uid()).get(st.dotLog.get(r.uid()).size() - 1).put("withdraw_check_status", "C");   // pending
            return map("status", "N");
        });
    }

    private static final int VIP_SIGN_COINS = 10;
    /** Server config: the days the sign page shows. */
    private static final int VIP_SIGN_DAYS = 7;

    /** An order that stays unpaid until a test calls StubServer.payOrder. */
    private static Object order(Store st, StubServer.Req r, String kind, int[] combo) throws StubServer.Fail {
        if (!r.s("trade_type").isEmpty() && !r.s("trade_type").matches("APP|MWEB")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
        String id = "order" + st.nextId();
        st.orders.put(id, map("order_id", id, "user_id", r.uid(), "kind", kind, "price", combo[1], "value", combo[2], "paid", false));
        return map("prepayid", id, "appid", "", "partnerid", "", "noncestr", st.random(16), "timestamp", String.valueOf(Store.now()),
                "packageX", "", "sign", "", "payurl", "", "data", id);
    }

    /** Completes an order (called only by tests): coins, the first package, or VIP days. */
    static void pay(Store st, String orderId) {
        Map<String, Object> o = st.orders.get(orderId);
        if (o == null || (Boolean) o.get("paid")) throw new IllegalArgumentException("no unpaid order " + orderId);
        o.put("paid", true);
        String uid = (String) o.get("user_id");
        int value = (Integer) o.get("value");
        if (o.get("kind").equals("vip") || o.get("kind").equals("svip")) {
            if (o.get("kind").equals("svip")) st.users.get(uid).put("user_member_flg", "S");
            else st.setVip(uid);
            st.users.get(uid).put("user_member_expire_time", Store.now() + value * 86400L);
        } else {
            st.coins(uid, value, "recharge", "充值", "");
        }
    }

    static boolean firstDone(Store st, String uid) {
        for (Map<String, Object> o : st.orders.values()) if (uid.equals(o.get("user_id")) && "first".equals(o.get("kind")) && (Boolean) o.get("paid")) return true;
        return false;
    }

    /** VIP ("Y") or SVIP ("S"). */
    static boolean vip(Map<String, Object> u) {
        return "Y".equals(u.get("user_member_flg")) || "S".equals(u.get("user_member_flg"));
    }

    /** The day VIP ends, as the member pages show it ("" when no order set one). */
    private static String expiry(Map<String, Object> u) {
        Object t = u.get("user_member_expire_time");
        return t == null ? "" : day((Long) t);
    }

    /** A time in seconds as its date, yyyy-MM-dd. */
    static String day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static int[] find(int[][] combos, String id) throws StubServer.Fail {
        for (int[] c : combos) if (String.valueOf(c[0]).equals(id)) return c;
        throw new StubServer.Fail(StubServer.PARAM_ERROR, "套餐不存在");
    }

    private static void spendDots(Store st, String uid, int dots, String type, String remark) throws StubServer.Fail {
        Map<String, Object> u = st.users.get(uid);
        int have = ((Number) u.get("user_dot")).intValue();
        if (have < dots) throw new StubServer.Fail(StubServer.PARAM_ERROR, "积分不足");
        u.put("user_dot", have - dots);
        st.dotLog.computeIfAbsent(uid, k -> new ArrayList<>()).add(map("dot", String.valueOf(-dots), "category_name", remark,
                "target_word", type, "create_time", String.valueOf(Store.now()), "withdraw_check_status", "", "target_user_id", ""));
    }

    /** One user's log entries, newest first; category "incr" = gains, "desc" = spending, else all. */
    private static List<Object> log(Map<String, List<Map<String, Object>>> logs, String uid, String category) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : logs.getOrDefault(uid, new ArrayList<>())) {
            String amount = String.valueOf(e.containsKey("dot") ? e.get("dot") : e.get("user_coin_log_coin"));
            if (category.equals("incr") ? !amount.startsWith("-") : !category.equals("desc") || amount.startsWith("-")) out.add(0, dated(e));
        }
        return out;
    }

    /** A statement row with its day (yyyy-MM-dd) as show_date, the statement's date header. */
    private static Map<String, Object> dated(Map<String, Object> e) {
        Map<String, Object> row = new java.util.LinkedHashMap<>(e);
        long at = Long.parseLong((String) (e.containsKey("dot") ? e.get("create_time") : e.get("user_coin_log_create_time")));
        row.put("show_date", day(at));
        return row;
    }
}
