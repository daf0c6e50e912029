// Stand-in backend routes (see StubServer): call rating, WeChat ID (set: waits for review; see:
// needs intimacy), wealth/charm levels, guards and rankings, host level and growth centre, family invitations and rankings, the task
// centre (sign-in and tasks), the newcomer red packet, VIP gift bag, the decorations mall, organisation invitations, the "hanging
// order" switch and share reports.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class MiscRoutes {
    private MiscRoutes() {
    }

    /** Server config: call rating labels {id, category}, names alongside. */
    private static final String[][] SCORE_LABELS = {{"1", "high", "声音好听"}, {"2", "high", "聊得开心"}, {"3", "low", "态度冷淡"}, {"4", "low", "画面不清"}};
    /** Server config: intimacy level needed to see a WeChat ID. */
    private static final int WECHAT_UNLOCK_LEVEL = 3;
    /** Server config: daily sign-in coins by consecutive day (1..7). */
    private static final int[] SIGN_COINS = {5, 5, 10, 10, 15, 15, 20};
    /** Server config: coins of the newcomer red packet (claimed once). */
    private static final int REGISTER_PACKET_COINS = 20;
    /** Server config: the task centre's tasks {id, "daily" or "once", what is counted (message, call, gift, signin, family chat), times,
     *  reward category (coin, dot), reward, name, where "to do" jumps, where the home task guides jump}. Daily tasks count today's,
     *  once tasks all. */
    private static final String[][] TASKS = {{"1", "daily", "signin", "1", "coin", "10", "每日签到", "", "sign"},
            {"2", "daily", "message", "5", "coin", "10", "私信聊天5次", "private_letter", "private_letter"},
            {"3", "daily", "call", "1", "coin", "20", "完成1次通话", "home_page", "home_page"},
            {"4", "daily", "gift", "1", "coin", "10", "送出1次礼物", "home_page", "home_page"},
            {"6", "once", "family", "1", "coin", "10", "家族聊天1次", "family_chat", "family_chat"},
            {"5", "once", "signin", "3", "coin", "30", "累计签到3天", "", "sign"}};
    /** Server config: coins of the VIP gift bag (once per account). */
    private static final int MEMBER_GIFT_BAG_COINS = 100;
    /** Server config: what the "hanging order" start panel says. */
    private static final String HANGING_TEXT = "开启挂单后，有用户发起速配时将优先为你接通";
    /** Server config: level thresholds (exp for levels 1, 2, ...), for wealth (coins spent) and charm (points got). */
    static final int[] LEVELS = {0, 100, 500, 2000, 10000, 50000};
    /** Server config: the guard rules {title, message} behind the guard pages' "?" button. */
    private static final String[][] GUARD_RULES = {{"守护值", "送礼物、通话等为TA花费的金币计入守护值"}, {"守护天使", "为TA花费金币最多的用户成为TA的守护天使"}};
    /** Server config: level privileges {level needed, icon, detail, title, color, jump} and ways to level up {title, detail}, wealth and charm. */
    private static final String[][] RICH_PRIVILEGES = {{"0", "", "查看财富等级规则", "等级说明", "", "jump_level"}, {"0", "", "创建并管理自己的家族", "创建家族", "", "jump_family"}},
            CHARM_PRIVILEGES = {{"0", "", "查看魅力等级规则", "等级说明", "", "jump_level"}, {"1", "", "可选更高的私信和通话价格", "收费设置", "", "jump_charge_set"}};
    private static final String[][] RICH_UPGRADE = {{"送礼物", "送出礼物花费的金币计入财富经验"}, {"通话和私信", "通话和私信花费的金币计入财富经验"}},
            CHARM_UPGRADE = {{"收礼物", "收到礼物的积分计入魅力经验"}, {"通话和私信", "通话和私信收益的积分计入魅力经验"}};

    static void register(StubServer s) {
        Store st = s.store;

        s.on("/user/call/getCallScoreLabel", r -> {
            List<Object> high = new ArrayList<>(), low = new ArrayList<>();
            for (String[] l : SCORE_LABELS) (l[1].equals("high") ? high : low).add(map("user_call_score_label_id", l[0],
                    "user_call_score_label_category", l[1], "user_call_score_label_name", l[2], "user_call_score_label_status", "Y"));
            return map("high_score", high, "low_score", low, "open_call_score_free_coin", "N");
        });
        s.on("/user/call/callScore", r -> {
            Map<String, Object> c = st.calls.get(r.s("call_id"));
            if (c == null || (!r.uid().equals(c.get("caller")) && !r.uid().equals(c.get("callee")))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "通话不存在");
            if (r.i("score", 0) < 1 || r.i("score", 0) > 5) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择评分");
            if (st.scores.putIfAbsent(r.uid() + ">" + r.s("call_id"), r.s("score") + ":" + r.s("label")) != null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "已评价");
            return map("receive_coin", "0");
        });

        // ---- WeChat ID: "1" waiting for review, "2" approved, "3" rejected ----
        s.on("/user/we_chat/index", r -> wechat(r.user()));
        s.on("/user/we_chat/set", r -> {
            if (r.s("number").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入微信号");
            Map<String, Object> u = r.user();
            if ("1".equals(u.get("wechat_status"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "审核中，请稍后再试");
            if ("2".equals(u.get("wechat_status"))) {
                u.put("wechat_last", u.get("wechat"));
                u.put("wechat_last_status", "2");
            }
            u.put("wechat", r.s("number"));
            u.put("wechat_status", "1");
            return wechat(u);
        });
        s.on("/user/we_chat/check", r -> {
            Map<String, Object> u = SocialRoutes.user(st, r.s("to_user_id"));
            int exp = st.intimacy.getOrDefault(GiftRoutes.pair(r.uid(), r.s("to_user_id")), 0), level = GiftRoutes.level(exp);
            Object number = "2".equals(u.get("wechat_status")) ? u.get("wechat") : "2".equals(u.get("wechat_last_status")) ? u.get("wechat_last") : null;
            int status = number == null ? 2 : level < WECHAT_UNLOCK_LEVEL ? 1 : 3;
            return map("current_status", status, "current_level", level, "current_exp", (double) exp, "number", status == 3 ? number : "",
                    "unlock_intimacy_level_limit", WECHAT_UNLOCK_LEVEL, "invite_intimacy_level_limit", WECHAT_UNLOCK_LEVEL);
        });

        // ---- levels and guards ----
        s.on("/user/profile/newRichLevel", r -> level(r.user(), "user_rich_level", "rich_exp", RICH_PRIVILEGES, RICH_UPGRADE));
        s.on("/user/profile/newCharmLevel", r -> level(r.user(), "user_charm_level", "charm_exp", CHARM_PRIVILEGES, CHARM_UPGRADE));
        // "get": who spent on to_user_id; "send": whom to_user_id spent on.
        s.on("/live/rank/userCoin", r -> {
            String to = (String) SocialRoutes.user(st, r.s("to_user_id")).get("user_id");
            boolean send = "send".equals(r.s("category"));
            Map<String, Integer> spent = send ? spentBy(st, to) : spentOn(st, to);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : spent.entrySet()) {
                if (!st.users.containsKey(e.getKey()) || e.getValue() <= 0) continue;
                Map<String, Object> u = st.users.get(e.getKey());
                list.add(map("user_id", e.getKey(), "user_avatar", u.get("user_avatar"), "user_nickname", u.get("user_nickname"), "rank_score", String.valueOf(e.getValue()),
                        "day", String.valueOf(guardDays(st, send ? to : e.getKey(), send ? e.getKey() : to))));
            }
            list.sort((a, b) -> Integer.parseInt((String) b.get("rank_score")) - Integer.parseInt((String) a.get("rank_score")));
            int rank = 0;
            for (int i = 0; i < list.size(); i++) if (r.uid().equals(list.get(i).get("user_id"))) rank = i + 1;
            List<Object> rules = new ArrayList<>();
            for (String[] g : GUARD_RULES) rules.add(map("title", g[0], "message", g[1]));
            return map("list", page(r, list), "guardian_state", rules, "user_data", map("user_id", r.uid(), "rank", String.valueOf(rank),
                    "rank_score", String.valueOf(spent.getOrDefault(r.uid(), 0))));
        });

        s.on("/user/profile/ruleHref", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++) list.add(map("level_value", String.valueOf(i), "level_exp", String.valueOf(LEVELS[i])));
            return map("list", list);
        });

        // Wealth and charm rankings: users by coins spent (wealth exp) or points got (charm exp), highest first.
        s.on("/user/user/FortuneList", r -> map("list", page(r, ranking(st, "rich_exp"))));
        s.on("/user/user/GlamourList", r -> map("list", page(r, ranking(st, "charm_exp"))));

        // The "love" ranking: pairs of users by the intimacy (coins given) between them, highest first.
        s.on("/user/user/RankingList", r -> map("list", page(r, pairs(st, id -> true, "intimacy"))));

        // ---- family invitations and rankings ----
        s.on("/live/family/invite", r -> {
            Map<String, Object> f = FamilyRoutes.mine(st, r.uid());
            if (f == null) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是家族成员");
            Map<String, Object> u = SocialRoutes.user(st, r.s("user_id"));
            if (FamilyRoutes.mine(st, r.s("user_id")) != null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已加入家族");
            st.familyInvites.add(r.s("user_id") + ">" + f.get("family_id"));
            st.systemMessages.computeIfAbsent((String) u.get("user_id"), k -> new ArrayList<>()).add(map("system_message_id", st.nextId(),
                    "type", "family_invite", "show_type", 2, "title", "家族邀请", "content", r.user().get("user_nickname") + "邀请你加入家族" + f.get("family_name"),
                    "update_time", String.valueOf(Store.now()), "extraData", java.util.Collections.singletonList(map("family_id", f.get("family_id"),
                            "family_name", f.get("family_name"), "family_avatar", f.get("family_avatar"), "type", "family_card", "content", f.get("family_name")))));
            return null;
        });
        s.on("/live/family/agreeJoin", r -> {
            Map<String, Object> f = st.families.get(r.s("family_id"));
            if (f == null) throw new StubServer.Fail(10022, "家族已解散");
            if (!st.familyInvites.remove(r.uid() + ">" + r.s("family_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "邀请已失效");
            if (FamilyRoutes.mine(st, r.uid()) != null) throw new StubServer.Fail(StubServer.HAVE_FAMILY, "您已加入家族");
            FamilyRoutes.members(f).put(r.uid(), "member");
            r.user().put("family_id", f.get("family_id"));
            return map("family_status", "Y", "family_id", f.get("family_id"), "family_name", f.get("family_name"), "family_tourists_flg", f.get("family_tourists_flg"));
        });
        s.on("/live/family/contributeList", r -> familyRank(st, r, st.familyGiven));
        // The family love rank: the love ranking's pairs of this family's members.
        s.on("/live/family/affectionList", r -> {
            Map<String, Object> f = st.families.get(r.s("family_id"));
            if (f == null) throw new StubServer.Fail(10022, "家族已解散");
            return map("list", pairs(st, FamilyRoutes.members(f)::containsKey, "score"), "rule", new ArrayList<>());
        });

        // ---- task centre: daily sign-in and the configured tasks ----
        s.on("/user/task/newTask", r -> {
            List<Object> config = new ArrayList<>();
            for (int i = 0; i < SIGN_COINS.length; i++) config.add(map("user_signin_coin", SIGN_COINS[i], "user_signin_config_category", "coin",
                    "user_signin_special_flg", i == SIGN_COINS.length - 1 ? "Y" : "N"));   // the cycle's last day is its box
            Map<String, List<Object>> lists = new HashMap<>();
            Map<String, Integer> finished = new HashMap<>();
            for (String[] t : TASKS) {
                int done = Math.min(taskDone(st, r.uid(), t), Integer.parseInt(t[3]));
                String flag = st.taskRewards.contains(rewardKey(r.uid(), t)) ? "Y" : done < Integer.parseInt(t[3]) ? "N" : "C";
                if (!flag.equals("N")) finished.merge(t[1], 1, Integer::sum);
                lists.computeIfAbsent(t[1], k -> new ArrayList<>()).add(map("task_id", t[0], "task_name", t[6], "task_icon", "", "task_detail", "",
                        "task_reward_category", t[4], "task_reward_value", t[5], "task_done_num", String.valueOf(done), "task_finish_times", t[3],
                        "reward_flg", flag, "jump_flg", t[7], "senior_task", "0"));
            }
            List<Object> daily = lists.getOrDefault("daily", new ArrayList<>()), once = lists.getOrDefault("once", new ArrayList<>());
            return map("today_is_signin", st.taskSigns.contains(r.uid() + ">" + java.time.LocalDate.now()) ? "Y" : "N",
                    "user_signin_serial_total", streak(st, r.uid()), "signin_config", config, "daily_task_list", daily,
                    "once_task_list", once, "daily_task_total_count", daily.size(), "once_task_total_count", once.size(),
                    "daily_task_finished_count", finished.getOrDefault("daily", 0), "once_task_finished_count", finished.getOrDefault("once", 0), "display", "Y");
        });
        s.on("/user/task/signinAdd", r -> {
            int day = streak(st, r.uid()) % SIGN_COINS.length;
            if (!st.taskSigns.add(r.uid() + ">" + java.time.LocalDate.now())) throw new StubServer.Fail(StubServer.PARAM_ERROR, "今天已签到");
            st.coins(r.uid(), SIGN_COINS[day], "signin", "签到奖励", "");
            return map("special_goods_category", "coin", "special_goods_score", String.valueOf(SIGN_COINS[day]), "special_goods_img", "", "special_goods_flg", day == SIGN_COINS.length - 1 ? "Y" : "N");
        });
        s.on("/user/task/getNewReward", r -> {
            for (String[] t : TASKS) {
                if (!t[0].equals(r.s("task_id"))) continue;
                if (taskDone(st, r.uid(), t) < Integer.parseInt(t[3])) throw new StubServer.Fail(StubServer.PARAM_ERROR, "任务未完成");
                if (!st.taskRewards.add(rewardKey(r.uid(), t))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "奖励已领取");
                if (t[4].equals("dot")) st.dots(r.uid(), Integer.parseInt(t[5]), t[6], "");
                else st.coins(r.uid(), Integer.parseInt(t[5]), "task", t[6], "");
                return map("total_coin", String.valueOf(r.user().get("user_coin")), "total_dot", String.valueOf(r.user().get("user_dot")),
                        "get_coin", t[4].equals("dot") ? "0" : t[5], "get_dot", t[4].equals("dot") ? t[5] : "0");
            }
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "任务不存在");
        });
        // The home task guides: the same tasks and progress; a woman's next task, a man's red-envelope tasks, the tasks left to do.
        s.on("/user/task/userNewTask", r -> {
            List<Map<String, Object>> list = "female".equals(r.user().get("user_gender")) ? guides(st, r.uid()) : new ArrayList<>();
            Map<String, Object> next = list.stream().filter(t -> "N".equals(t.get("task_status"))).findFirst().orElse(null);
            return map("get_money", rewards(), "new_user_withdraw_money", "", "task_list", list, "next_task", next);
        });
        s.on("/user/profile/maleHomePageRedEnvelope", r -> "male".equals(r.user().get("user_gender"))
                ? map("total_coin", rewards(), "list", guides(st, r.uid())) : map("total_coin", 0, "list", new ArrayList<>()));
        s.on("/user/profile/homePageTaskGuide", r -> {
            List<Map<String, Object>> list = guides(st, r.uid());
            list.removeIf(t -> !"N".equals(t.get("task_status")));
            return map("list", list);
        });
        s.on("/user/profile/registerRedPacket", r -> {
            if (r.user().put("register_packet_got", "Y") != null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "已领取");
            st.coins(r.uid(), REGISTER_PACKET_COINS, "register", "新人红包", "");
            return map("packet_currency", "coin", "packet_value", String.valueOf(REGISTER_PACKET_COINS), "user_chat_card", "0", "user_accost_card", "0");
        });
        s.on("/user/profile/memberGiftBag", r -> {
            if (!MoneyRoutes.vip(r.user())) throw new StubServer.Fail(StubServer.PARAM_ERROR, "开通VIP后才能领取");
            if (r.user().put("member_gift_bag_got", "Y") != null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "礼包已领取");
            st.coins(r.uid(), MEMBER_GIFT_BAG_COINS, "gift_bag", "VIP礼包", "");
            return null;
        });
        s.on("/user/profile/shareSuccess", r -> {
            st.shares.add(r.uid() + ":" + r.s("method") + ":" + Store.now());
            return null;
        });

        // ---- decorations mall: bought with coins for some days, worn one per category ----
        s.on("/live/ornament/index", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : MALL_CATEGORIES) list.add(map("ornament_category_id", c[0], "ornament_category_keyword", c[0], "ornament_category_name", c[1]));
            return map("list", list);
        });
        s.on("/live/ornament/list", r -> map("list", page(r, ornaments(st, r, false)), "user_special", worn(r.user())));
        s.on("/live/ornament/ownList", r -> map("list", page(r, ornaments(st, r, true)), "user_special", worn(r.user())));
        s.on("/live/ornament/buy", r -> {
            String[] o = ornament(r.s("ornament_id"));
            int price = Integer.parseInt(o[3]);
            if (((Number) r.user().get("user_coin")).intValue() < price) throw new StubServer.Fail(10009, "金币不足，请充值");
            st.coins(r.uid(), -price, "ornament", "购买" + o[2], "");
            long from = Math.max(Store.now(), st.owned.getOrDefault(r.uid() + ">" + o[0], 0L));
            st.owned.put(r.uid() + ">" + o[0], from + Long.parseLong(o[4]) * 86400);
            return map("user_coin", String.valueOf(r.user().get("user_coin")));
        });
        s.on("/live/ornament/set", r -> {
            String[] o = ornament(r.s("ornament_id"));
            if (st.owned.getOrDefault(r.uid() + ">" + o[0], 0L) < Store.now()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请先购买");
            r.user().put("ornament_" + o[1], o[0]);
            return AccountRoutes.set(r, "user_" + o[1], "");   // the item's image source (none here)
        });
        s.on("/live/ornament/cancel", r -> {
            for (String[] c : MALL_CATEGORIES) if (c[0].equals(r.s("category"))) return AccountRoutes.set(r, "ornament_" + c[0], "");
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
        });

        // ---- host level (charm level here): one protect card per week, used at most once; growth centre ----
        s.on("/user/profile/userLevel", r -> hostLevel(st, r));
        s.on("/user/profile/useInsuranceCard", r -> {
            if (!st.protectCards.add(r.uid() + ">" + week(0))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "没有可用的保级卡");
            return hostLevel(st, r);
        });
        s.on("/user/user_grow_up/index", r -> {
            int now = weekPoints(st, r.uid(), 0), last = weekPoints(st, r.uid(), 1);
            List<Object> levels = new ArrayList<>(), tasks = new ArrayList<>();
            for (String[] g : GROW_LEVELS) levels.add(map("score", g[0], "level", g[1], "power", g[2]));
            for (String[] t : GROW_TASKS) tasks.add(map("title", t[0], "text", t[1]));
            return map("level_config", levels, "condition_config", tasks, "last_score", String.valueOf(last),
                    "score", String.valueOf(now), "last_level", growLevel(last));
        });
        // An organisation's invitation (made by StubServer.inviteToOrganization) is answered once: "Y" accepted, "N" refused.
        for (String[] op : new String[][]{{"Accept", "Y"}, {"Refuse", "N"}}) {
            s.on("/user/profile/organizationInvite" + op[0], r -> {
                for (Map<String, Object> m : st.systemMessages.getOrDefault(r.uid(), new ArrayList<>())) {
                    if (!m.get("system_message_id").equals(r.s("user_system_message_id")) || !"organization_invite".equals(m.get("type"))
                            || !m.get("user_system_message_organization_id").equals(r.s("organization_id"))) continue;
                    if (!"C".equals(m.get("user_system_message_organization_invite_status"))) break;
                    m.put("user_system_message_organization_invite_status", op[1]);
                    return null;
                }
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "邀请已失效");
            });
        }
        s.on("/user/call/closeVideoPopup", r -> {
            r.user();
            return null;
        });

        // ---- "hanging order": a female user's open-for-calls switch ----
        s.on("/live/hang_order/open", r -> {
            if (!"female".equals(r.user().get("user_gender"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "仅限女用户");
            st.hanging.put(r.uid(), Store.now());
            return map("status", 1, "time", Store.now());
        });
        s.on("/live/hang_order/stop", r -> {
            st.hanging.remove(r.uid());
            return null;
        });
        s.on("/live/hang_order/check", r -> {
            Long since = st.hanging.get(r.uid());
            return map("status", since == null ? 0 : 1, "type", since == null ? 0 : 1, "time", since == null ? 0 : Store.now() - since, "text", HANGING_TEXT, "forbid_text", "");
        });
    }

    /** Server config: mall categories {keyword, name} and items {id, category, name, coins, days}. */
    private static final String[][] MALL_CATEGORIES = {{"avatar_frame", "头像框"}, {"bubble", "聊天气泡"}, {"apply_effects", "进场特效"}};
    private static final String[][] MALL_ITEMS = {{"1", "avatar_frame", "星光头像框", "100", "7"}, {"2", "bubble", "粉色气泡", "50", "7"},
            {"3", "apply_effects", "跑车进场", "300", "7"}};

    private static String[] ornament(String id) throws StubServer.Fail {
        for (String[] o : MALL_ITEMS) if (o[0].equals(id)) return o;
        throw new StubServer.Fail(StubServer.PARAM_ERROR, "商品不存在");
    }

    /** Mall items of the request's category (all when empty), or only the ones the user owns now. */
    private static List<Object> ornaments(Store st, StubServer.Req r, boolean owned) throws StubServer.Fail {
        List<Object> out = new ArrayList<>();
        for (String[] o : MALL_ITEMS) {
            long until = st.owned.getOrDefault(r.uid() + ">" + o[0], 0L);
            if ((!r.s("category").isEmpty() && !r.s("category").equals(o[1])) || (owned && until < Store.now())) continue;
            out.add(map("ornament_id", o[0], "ornament_category", o[1], "ornament_name", o[2], "ornament_sale_coin", o[3],
                    "ornament_effective_day", o[4], "ornament_source", "", "ornament_static_img", "", "buy", until >= Store.now() ? "Y" : "N",
                    "have_use", o[0].equals(r.user().get("ornament_" + o[1])), "show_time", until >= Store.now() ? MoneyRoutes.day(until) : ""));
        }
        return out;
    }

    /** The ornament id worn per category, "0" for none (as the mall's own lists read it). */
    private static Map<String, Object> worn(Map<String, Object> u) {
        return map("user_avatar_frame", wornId(u, "avatar_frame"), "user_bubble", wornId(u, "bubble"),
                "user_entrance", wornId(u, "apply_effects"), "user_profile_effects", "0", "user_honor", "0");
    }

    private static String wornId(Map<String, Object> u, String category) {
        Object id = u.get("ornament_" + category);
        return id == null || "".equals(id) ? "0" : (String) id;
    }

    private static Map<String, Object> wechat(Map<String, Object> u) {
        return map("current_number", u.getOrDefault("wechat", ""), "current_status", u.getOrDefault("wechat_status", ""),
                "last_number", u.getOrDefault("wechat_last", ""), "last_status", u.getOrDefault("wechat_last_status", ""), "risk_description", new ArrayList<>());
    }

    private static Map<String, Object> level(Map<String, Object> u, String levelKey, String expKey, String[][] privileges, String[][] upgrade) {
        int exp = ((Number) u.getOrDefault(expKey, 0)).intValue(), level = Integer.parseInt((String) u.get(levelKey));
        List<Object> icons = new ArrayList<>(), ways = new ArrayList<>();
        for (String[] p : privileges) icons.add(map("icon", p[1], "detail", p[2], "title", p[3], "color", p[4],
                "status", level >= Integer.parseInt(p[0]) ? "Y" : "N", "jump", p[5]));
        for (String[] w : upgrade) ways.add(map("title", w[0], "detail", w[1]));
        return map("user_level", String.valueOf(level), "user_exp", exp, "next_level_exp", level + 1 < LEVELS.length ? LEVELS[level + 1] : exp,
                "icon_rule", icons, "upgrade", ways);
    }

    /** Server config: coins to spend on a user to become their guard angel. */
    private static final int GUARD_MIN = 100;

    /** Coins each user spent on the given one (gifts, calls). */
    private static Map<String, Integer> spentOn(Store st, String to) {
        Map<String, Integer> spent = new HashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : st.coinLog.entrySet())
            for (Map<String, Object> l : e.getValue())
                if (to.equals(l.get("user_coin_log_target_user_id"))) spent.merge(e.getKey(), -Integer.parseInt((String) l.get("user_coin_log_coin")), Integer::sum);
        return spent;
    }

    /** Coins the given user spent on each other user. */
    private static Map<String, Integer> spentBy(Store st, String from) {
        Map<String, Integer> spent = new HashMap<>();
        for (Map<String, Object> l : st.coinLog.getOrDefault(from, new ArrayList<>()))
            if (!"".equals(l.get("user_coin_log_target_user_id"))) spent.merge((String) l.get("user_coin_log_target_user_id"), -Integer.parseInt((String) l.get("user_coin_log_coin")), Integer::sum);
        return spent;
    }

    /** Days since from first spent coins on to, the first day counting as 1. */
    private static long guardDays(Store st, String from, String to) {
        long first = Store.now();
        for (Map<String, Object> l : st.coinLog.getOrDefault(from, new ArrayList<>()))
            if (to.equals(l.get("user_coin_log_target_user_id"))) first = Math.min(first, Long.parseLong((String) l.get("user_coin_log_create_time")));
        return (Store.now() - first) / 86400 + 1;
    }

    /** A user's guard angel (who spent most on them, at least GUARD_MIN) as the home page's guardian. */
    static Map<String, Object> guardian(Store st, String id) {
        String best = null;
        int most = 0;
        for (Map.Entry<String, Integer> e : spentOn(st, id).entrySet())
            if (st.users.containsKey(e.getKey()) && e.getValue() > most) {
                best = e.getKey();
                most = e.getValue();
            }
        Map<String, Object> g = best == null || most < GUARD_MIN ? null : st.users.get(best);
        return map("user_id", g == null ? "" : best, "user_nickname", g == null ? "" : g.get("user_nickname"), "user_avatar", g == null ? "" : g.get("user_avatar"),
                "user_open_hide_guardian", g == null ? "Y" : "Y".equals(g.get("user_open_hide_guardian")) ? "N" : "Y", "guardian_flg", g == null ? "N" : "Y",
                "guard_value", String.valueOf(g == null ? 0 : most), "min_guardian_value", String.valueOf(GUARD_MIN));
    }

    /** Server config: host growth titles by weekly points {score from, title, privilege}, and how points are earned. */
    private static final String[][] GROW_LEVELS = {{"0", "新秀主播", "基础曝光"}, {"100", "优质主播", "首页推荐"}, {"1000", "明星主播", "专属标识"}};
    private static final String[][] GROW_TASKS = {{"收礼物", "收到礼物的积分计入周积分"}, {"视频通话", "通话收益的积分计入周积分"}, {"私信聊天", "私信收益的积分计入周积分"}};

    private static Object hostLevel(Store st, StubServer.Req r) throws StubServer.Fail {
        Map<String, Object> u = r.user();
        return map("user_avatar", u.get("user_avatar"), "user_nickname", u.get("user_nickname"), "user_level", u.get("user_charm_level"),
                "cycle", week(0) + "~" + week(0).plusDays(6), "insurance_card", st.protectCards.contains(r.uid() + ">" + week(0)) ? "0" : "1",
                "text", java.util.Arrays.asList("每周一发放1张保级卡", "使用保级卡后本周等级不下降"));
    }

    /** The Monday of this week (ago 0) or of an earlier one. */
    private static java.time.LocalDate week(int ago) {
        return java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).minusWeeks(ago);
    }

    /** Points a user earned in the given week (0 = this week). */
    private static int weekPoints(Store st, String uid, int ago) {
        long from = week(ago).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(), to = from + 7 * 86400;
        int sum = 0;
        for (Map<String, Object> e : st.dotLog.getOrDefault(uid, new ArrayList<>())) {
            long t = Long.parseLong((String) e.get("create_time"));
            int dot = Integer.parseInt((String) e.get("dot"));
            if (dot > 0 && t >= from && t < to) sum += dot;
        }
        return sum;
    }

    private static String growLevel(int score) {
        String title = GROW_LEVELS[0][1];
        for (String[] g : GROW_LEVELS) if (score >= Integer.parseInt(g[0])) title = g[1];
        return title;
    }

    /** Registered users with experience of the kind, as TxRichAndGoddessRankModel rows. */
    private static List<Map<String, Object>> ranking(Store st, String expKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : st.users.values()) {
            int exp = ((Number) u.getOrDefault(expKey, 0)).intValue();
            if (exp <= 0 || !st.registered(u)) continue;
            list.add(map("user_id", u.get("user_id"), "user_avatar", u.get("user_avatar"), "user_nickname", u.get("user_nickname"),
                    "user_intro", u.get("user_intro"), "user_score", String.valueOf(exp), "user_member_flg", u.get("user_member_flg")));
        }
        list.sort((a, b) -> Integer.parseInt((String) b.get("user_score")) - Integer.parseInt((String) a.get("user_score")));
        return list;
    }

    /** Pairs of users (both kept) by the intimacy (coins given) between them, highest first, the pair's coins under valueKey. */
    private static List<Map<String, Object>> pairs(Store st, java.util.function.Predicate<String> keep, String valueKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : st.intimacy.entrySet()) {
            String[] ids = e.getKey().split("\\|");
            Map<String, Object> big = st.users.get(ids[0]), small = st.users.get(ids[1]);
            if (big == null || small == null || !keep.test(ids[0]) || !keep.test(ids[1])) continue;
            list.add(map("big_user_id", ids[0], "small_user_id", ids[1], "big_user_nickname", big.get("user_nickname"),
                    "small_user_nickname", small.get("user_nickname"), "big_user_avatar", big.get("user_avatar"),
                    "small_user_avatar", small.get("user_avatar"), valueKey, String.valueOf(e.getValue()),
                    "big_user_open_hide_ranking", big.get("user_open_hide_ranking"), "small_user_open_hide_ranking", small.get("user_open_hide_ranking"),
                    "big_user_member_flg", big.get("user_member_flg"), "small_user_member_flg", small.get("user_member_flg")));
        }
        list.sort((a, b) -> Integer.parseInt((String) b.get(valueKey)) - Integer.parseInt((String) a.get(valueKey)));
        return list;
    }

    private static Object familyRank(Store st, StubServer.Req r, Map<String, Integer> scores) throws StubServer.Fail {
        Map<String, Object> f = st.families.get(r.s("family_id"));
        if (f == null) throw new StubServer.Fail(10022, "家族已解散");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String m : FamilyRoutes.members(f).keySet()) {
            int score = scores.getOrDefault(m, 0);
            if (score <= 0) continue;
            Map<String, Object> c = st.card(r.uid(), m);
            c.put("user_score", String.valueOf(score));
            c.put("user_open_hide_ranking", st.users.get(m).get("user_open_hide_ranking"));
            list.add(c);
        }
        list.sort((a, b) -> Integer.parseInt((String) b.get("user_score")) - Integer.parseInt((String) a.get("user_score")));
        return map("list", list, "rule", new ArrayList<>());
    }

    /** How often the user did what the task counts: today for a daily task, ever for a once task. */
    private static int taskDone(Store st, String uid, String[] task) {
        long from = task[1].equals("daily") ? java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() : 0;
        int n = 0;
        switch (task[2]) {
            case "signin":
                for (String sgn : st.taskSigns)
                    if (sgn.startsWith(uid + ">") && (from == 0 || sgn.equals(uid + ">" + java.time.LocalDate.now()))) n++;
                return n;
            case "message":
                for (Map<String, Object> m : st.chats) if (uid.equals(m.get("user_id")) && ((Number) m.get("time")).longValue() >= from) n++;
                return n;
            case "call":
                for (Map<String, Object> c : st.calls.values())
                    if ((uid.equals(c.get("caller")) || uid.equals(c.get("callee"))) && (Long) c.get("answered") > 0 && (Long) c.get("answered") >= from) n++;
                return n;
            case "family":
                for (Map<String, Object> m : st.familyChats) if (uid.equals(m.get("user_id")) && ((Number) m.get("time")).longValue() >= from) n++;
                return n;
            default:   // gift
                for (Map<String, Object> e : st.coinLog.getOrDefault(uid, new ArrayList<>()))
                    if ("gift".equals(e.get("user_coin_log_target_type")) && Long.parseLong((String) e.get("user_coin_log_create_time")) >= from) n++;
                return n;
        }
    }

    /** The tasks as the home guides read them (women's and men's fields alike), "N" until done, then "Y". */
    private static List<Map<String, Object>> guides(Store st, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TASKS) {
            boolean done = st.taskRewards.contains(rewardKey(uid, t)) || taskDone(st, uid, t) >= Integer.parseInt(t[3]);
            out.add(map("task_id", t[0], "task_name", t[6], "task_flg", t[8], "jump_flg", t[8], "task_icon", "", "task_status", done ? "Y" : "N",
                    "task_female_reword_category", t[4], "task_female_reward_score", Double.parseDouble(t[5])));
        }
        return out;
    }

    /** What all the tasks pay together. */
    private static int rewards() {
        int n = 0;
        for (String[] t : TASKS) n += Integer.parseInt(t[5]);
        return n;
    }

    private static String rewardKey(String uid, String[] task) {
        return uid + ">" + task[0] + (task[1].equals("daily") ? ">" + java.time.LocalDate.now() : "");
    }

    /** An organisation's invitation to a user, as a system message that waits for an answer ("C"). */
    static String organizationInvite(Store st, String uid, String organizationId, String name) {
        String id = st.nextId();
        st.systemMessages.computeIfAbsent(uid, k -> new ArrayList<>()).add(map("system_message_id", id, "type", "organization_invite", "show_type", 2,
                "title", "公会邀请", "content", name + "邀请你加入公会", "update_time", String.valueOf(Store.now()),
                "user_system_message_organization_id", organizationId, "user_system_message_organization_invite_status", "C"));
        return id;
    }

    /** Consecutive days signed in up to yesterday or today. */
    private static int streak(Store st, String uid) {
        java.time.LocalDate d = java.time.LocalDate.now();
        if (!st.taskSigns.contains(uid + ">" + d)) d = d.minusDays(1);
        int n = 0;
        while (st.taskSigns.contains(uid + ">" + d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }
}
