// Stand-in backend routes (see StubServer): the family group chat and its panels: entering the
// chat as member or tourist, the chat's state (roles, sign-in, tasks, pending air drops, vault),
// the tourists' speaking level, member roles, the activity value, the vault of the day's family
// gifts and its split, the homing broadcast and greeting the family.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class FamilyChatRoutes {
    private FamilyChatRoutes() {
    }

    /** Server config: activity points per sign-in, per message and per gift coin. */
    private static final int SIGN_POINTS = 10, MESSAGE_POINTS = 1, COIN_POINTS = 1;
    /** Server config: percent of the coins of gifts sent in the family that fills its vault. */
    private static final int VAULT_SHARE = 10;
    /** Server config: the vault's tasks {flag, name, extra percent of the split}. */
    private static final String[][] VAULT_TASKS = {{"family_signin", "家族签到", "5"}, {"family_send_message", "家族发言", "5"},
            {"family_gift", "家族送礼", "10"}};

    static void register(StubServer s) {
        Store st = s.store;

        s.on("/live/family/joinGroup", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            if (FamilyRoutes.members(f).containsKey(r.uid())) return null;
            if (!"Y".equals(f.get("family_tourists_flg"))) throw new StubServer.Fail(10033, "该家族不允许游客进入");
            st.familyTourists.add(r.uid() + ">" + f.get("family_id"));
            return null;
        });
        s.on("/live/family/touristsExitFamily", r -> {
            st.familyTourists.remove(r.uid() + ">" + r.s("family_id"));
            return null;
        });
        s.on("/live/family/recordInfo", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            String id = (String) f.get("family_id"), role = FamilyRoutes.members(f).get(r.uid());
            boolean tourist = role == null && st.familyTourists.contains(r.uid() + ">" + id);
            if (role == null) role = tourist ? "tourists" : "unknown";
            Map<String, Object> d = map("family_user_role", role, "family_remark", f.get("family_remark"),
                    "family_user_signin", st.familySigns.contains(r.uid() + ">" + LocalDate.now()) ? "Y" : "N",
                    "family_user_say_hi_flg", !tourist && !role.equals("unknown") && !st.familySaidHi.contains(r.uid() + ">" + id) ? "Y" : "N",
                    "success_family_chat", "N", "new_message", "N", "apply_join_family", tourist ? "Y" : "N", "join_family_task", "N",
                    "family_tourists_flg", f.get("family_tourists_flg"), "family_tourists_speak_level", f.getOrDefault("family_tourists_speak_level", "0"),
                    "user_rich_level", String.valueOf(r.user().get("user_rich_level")), "active", String.valueOf(score(st, f, 0)),
                    "alter", map("alter_flg", "N", "alter_number", 0), "family_to_receive_red_envelopes", packets(st, id, r.uid()) ? "Y" : "N",
                    "user_gift_air_drop", GiftRoutes.pendingDrops(st, id, r.uid()),
                    "family_user_vault_open", "Y", "family_user_vault_status", tourist ? "T" : vaultYesterday(st, f) > 0 && !st.vaultSplit.contains(r.uid() + ">" + LocalDate.now()) ? "N" : "R",
                    "family_user_vault_time", 0L, "family_user_vault_total", String.valueOf(vault(st, f, 0)));
            String top = null;
            for (String m : FamilyRoutes.members(f).keySet())
                if (st.familyGiven.getOrDefault(m, 0) > 0 && (top == null || st.familyGiven.get(m) > st.familyGiven.get(top))) top = m;
            if (top != null) d.put("contribute", map("user_id", top, "user_avatar", st.users.get(top).get("user_avatar")));
            if (role.matches("patriarch|deputy|elder")) {
                String name = "";
                int n = 0;
                for (Map<String, Object> a : st.familyApplies) {
                    if (!id.equals(a.get("family_id"))) continue;
                    n++;
                    name = (String) st.users.get((String) a.get("user_id")).get("user_nickname");
                }
                d.put("examine", map("display", n > 0 ? "Y" : "N", "user_nickname", name, "number", (long) n));
            }
            return d;
        });
        s.on("/live/family/seeNewGroupAffiche", r -> {
            family(st, r.s("family_id"));
            List<Object> list = new ArrayList<>();
            for (int i = st.familyNotices.size() - 1; i >= 0 && list.isEmpty(); i--) {
                Map<String, Object> n = st.familyNotices.get(i), u = st.users.get((String) n.get("user_id"));
                if (!r.s("family_id").equals(n.get("family_id")) || st.noticeSeen.contains(r.uid() + ">" + n.get("family_chat_id"))) continue;
                Map<String, Object> d = new LinkedHashMap<>(n);
                d.put("user_nickname", u == null ? "" : u.get("user_nickname"));
                d.put("user_avatar", u == null ? "" : u.get("user_avatar"));
                list.add(d);
            }
            return map("list", list);
        });
        s.on("/live/family/setTouristsSpeakLevel", r -> {
            Map<String, Object> f = managed(st, r.uid(), r.s("family_id"));
            if (r.i("speak_level", -1) < 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            f.put("family_tourists_speak_level", String.valueOf(r.i("speak_level", 0)));
            return null;
        });
        s.on("/live/family/setJoin", r -> {
            Map<String, Object> f = FamilyRoutes.mine(st, r.uid());
            String role = f == null ? null : FamilyRoutes.members(f).get(r.uid());
            if (!"patriarch".equals(role) && !"deputy".equals(role)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "没有权限");
            if (!r.s("family_group_condition").isEmpty()) {
                if (!r.s("family_group_condition").matches("automatic|invite|custom")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
                f.put("family_group_condition", r.s("family_group_condition"));
                f.put("family_group_value", r.s("family_group_value"));
            }
            if (!r.s("family_invite_condition").isEmpty()) f.put("family_invite_condition", r.s("family_invite_condition"));
            return null;
        });
        s.on("/live/family/userRolesNew", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            String role = FamilyRoutes.members(f).get(r.s("to_user_id"));
            Map<String, Object> u = SocialRoutes.user(st, r.s("to_user_id"));
            return map("user_id", u.get("user_id"), "join_user_home", "N", "user_role", FamilyRoutes.members(f).getOrDefault(r.uid(), "tourists"),
                    "family_user_role", role == null ? "tourists" : role, "family_user_forbidden_flg", st.familyMuted.contains((String) u.get("user_id")) ? "Y" : "N",
                    "forbidden_time", "");
        });
        s.on("/live/family/AlterList", r -> {
            family(st, r.s("room_id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : st.familyChats) {
                if (!r.s("room_id").equals(m.get("room_id")) || !String.valueOf(m.get("content")).contains("@" + r.user().get("user_nickname"))) continue;
                Map<String, Object> u = st.users.get((String) m.get("user_id"));
                list.add(0, map("alter_user_avatar", u.get("user_avatar"), "alter_user_nickname", u.get("user_nickname"), "alter_content", m.get("content"),
                        "create_time", String.valueOf(m.get("time")), "alter_user_birth", u.get("user_birth"), "alter_user_gender", u.get("user_gender"),
                        "alter_user_realname_certification_flg", u.get("user_realname_certification_flg")));
            }
            return map("list", list);
        });
        s.on("/live/family/checkFamilyActive", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            return map("day_score", String.valueOf(score(st, f, 0)), "week_score", String.valueOf(score(st, f, 6)),
                    "rule", java.util.Arrays.asList(map("content", "家族签到+" + SIGN_POINTS), map("content", "家族发言+" + MESSAGE_POINTS),
                            map("content", "家族送礼每金币+" + COIN_POINTS)));
        });

        // ---- the vault: a share of the day's family gifts, split the next day ----
        s.on("/live/family/familyTodayVault", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            return map("today_vault", String.valueOf(vault(st, f, 0)), "vault_status", "", "vault_content", "明日可瓜分",
                    "family_vault_flg", "N", "vault_rule", rules());
        });
        s.on("/live/family/familyYesterdayVault", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            int total = vaultYesterday(st, f);
            boolean split = st.vaultSplit.contains(r.uid() + ">" + LocalDate.now());
            return map("divide_amount", String.valueOf(total), "divided", String.valueOf(share(st, f, r.uid(), total)),
                    "status", split ? "Y" : "N", "vault_content", split ? "已瓜分" : "瓜分", "family_vault_flg", total > 0 && !split ? "Y" : "N",
                    "expiration_time", LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), "vault_rule", rules());
        });
        s.on("/live/family/familyVaultTask", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            List<Object> list = new ArrayList<>();
            for (String[] t : VAULT_TASKS) list.add(map("family_vault_task_id", t[0], "family_vault_task_flg", t[0], "family_vault_task_name", t[1],
                    "family_vault_task_divided", t[2], "family_vault_task_icon", "", "reward_flg", done(st, f, r.uid(), t[0]) ? "Y" : "N"));
            return map("divided", String.valueOf(percent(st, f, r.uid())), "list", list);
        });
        s.on("/live/family/openSplit", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            if (!FamilyRoutes.members(f).containsKey(r.uid())) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是该家族成员");
            int total = vaultYesterday(st, f);
            if (total <= 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "金库暂未开启");
            if (!st.vaultSplit.add(r.uid() + ">" + LocalDate.now())) throw new StubServer.Fail(StubServer.PARAM_ERROR, "今天已瓜分");
            int got = share(st, f, r.uid(), total);
            st.coins(r.uid(), got, "family_vault", "家族金库瓜分", "");
            return map("amount", String.valueOf(got), "family_id", f.get("family_id"), "user_id", r.uid());
        });

        // ---- homing broadcast and greeting ----
        s.on("/live/family/hiringStation", r -> {
            Map<String, Object> f = managed(st, r.uid(), r.s("family_id"));
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入广播内容");
            st.hiring.add(map("family_hiring_station_family_id", f.get("family_id"), "family_hiring_station_content", r.s("content"),
                    "family_hiring_station_create_time", String.valueOf(Store.now())));
            return null;
        });
        s.on("/live/family/hiringStationList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> h : st.hiring) {
                Map<String, Object> f = st.families.get((String) h.get("family_hiring_station_family_id"));
                if (f == null) continue;
                Map<String, Object> d = new LinkedHashMap<>(h);
                d.put("family_hiring_station_family_name", f.get("family_name"));
                d.put("family_hiring_station_family_avatar", f.get("family_avatar"));
                list.add(0, d);
            }
            return map("task", "N", "list", page(r, list), "family_days_first_three", new ArrayList<>());
        });
        s.on("/live/family/sendFamilySayHi", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            String id = (String) f.get("family_id");
            if (!FamilyRoutes.members(f).containsKey(r.uid())) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是该家族成员");
            if (!st.familySaidHi.add(r.uid() + ">" + id)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "已经打过招呼了");
            Map<String, Object> u = r.user();
            String mid = st.nextId(), content = "大家好，我是" + u.get("user_nickname") + "，很高兴加入" + f.get("family_name");
            Map<String, Object> m = map("user_chat_id", mid, "family_chat_id", mid, "messageId", "srv-" + mid, "msgSeq", Long.parseLong(mid),
                    "time", Store.now(), "user_id", r.uid(), "to_user_id", "", "msgType", "group_word", "content", content, "room_id", id,
                    "fromUser", map("user_id", r.uid(), "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"),
                            "user_gender", u.get("user_gender"), "user_number", u.get("user_number"), "user_birth", u.get("user_birth")),
                    "file", map("fileUrl", "", "duration", 0L, "videoCoverUrl", ""));
            st.familyChats.add(m);
            st.familyActive.put(r.uid(), Store.now());
            s.groupSignal(id, new com.google.gson.Gson().toJson(map("type", "family_chat", "data", m)));
            return map("content", content);
        });
    }

    private static Map<String, Object> family(Store st, String id) throws StubServer.Fail {
        Map<String, Object> f = st.families.get(id);
        if (f == null) throw new StubServer.Fail(10022, "家族已解散");
        return f;
    }

    /** The family, when the caller is its patriarch or a deputy. */
    private static Map<String, Object> managed(Store st, String uid, String id) throws StubServer.Fail {
        Map<String, Object> f = family(st, id);
        String role = FamilyRoutes.members(f).get(uid);
        if (!"patriarch".equals(role) && !"deputy".equals(role)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "没有权限");
        return f;
    }

    private static long dayStart(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Coins of the gifts members sent to members from daysAgo's start until the end of untilAgo's day. */
    private static int gifts(Store st, Map<String, Object> f, int daysAgo, int untilAgo) {
        long from = dayStart(daysAgo), to = dayStart(untilAgo - 1);
        int sum = 0;
        for (String m : FamilyRoutes.members(f).keySet()) {
            for (Map<String, Object> e : st.coinLog.getOrDefault(m, new ArrayList<>())) {
                long t = Long.parseLong((String) e.get("user_coin_log_create_time"));
                if ("gift".equals(e.get("user_coin_log_target_type")) && t >= from && t < to
                        && FamilyRoutes.members(f).containsKey((String) e.get("user_coin_log_target_user_id")))
                    sum -= Integer.parseInt((String) e.get("user_coin_log_coin"));
            }
        }
        return sum;
    }

    /** The family's activity since daysAgo's start: sign-ins, messages and gift coins. */
    private static int score(Store st, Map<String, Object> f, int daysAgo) {
        int n = 0;
        for (String m : FamilyRoutes.members(f).keySet())
            for (int d = 0; d <= daysAgo; d++) if (st.familySigns.contains(m + ">" + LocalDate.now().minusDays(d))) n += SIGN_POINTS;
        for (Map<String, Object> m : st.familyChats)
            if (f.get("family_id").equals(m.get("room_id")) && ((Number) m.get("time")).longValue() >= dayStart(daysAgo)) n += MESSAGE_POINTS;
        return n + gifts(st, f, daysAgo, 0) * COIN_POINTS;
    }

    private static int vault(Store st, Map<String, Object> f, int daysAgo) {
        return gifts(st, f, daysAgo, daysAgo) * VAULT_SHARE / 100;
    }

    private static int vaultYesterday(Store st, Map<String, Object> f) {
        return vault(st, f, 1);
    }

    private static boolean done(Store st, Map<String, Object> f, String uid, String task) {
        long today = dayStart(0);
        switch (task) {
            case "family_signin":
                return st.familySigns.contains(uid + ">" + LocalDate.now());
            case "family_send_message":
                for (Map<String, Object> m : st.familyChats)
                    if (uid.equals(m.get("user_id")) && f.get("family_id").equals(m.get("room_id")) && ((Number) m.get("time")).longValue() >= today) return true;
                return false;
            default:
                for (Map<String, Object> e : st.coinLog.getOrDefault(uid, new ArrayList<>()))
                    if ("gift".equals(e.get("user_coin_log_target_type")) && Long.parseLong((String) e.get("user_coin_log_create_time")) >= today
                            && FamilyRoutes.members(f).containsKey((String) e.get("user_coin_log_target_user_id"))) return true;
                return false;
        }
    }

    /** Percent of the vault a member splits: an equal part, plus the tasks done. */
    private static int percent(Store st, Map<String, Object> f, String uid) {
        int p = 100 / Math.max(1, FamilyRoutes.members(f).size());
        for (String[] t : VAULT_TASKS) if (done(st, f, uid, t[0])) p += Integer.parseInt(t[2]);
        return Math.min(100, p);
    }

    private static int share(Store st, Map<String, Object> f, String uid, int total) {
        return total * percent(st, f, uid) / 100;
    }

    private static List<Object> rules() {
        List<Object> out = new ArrayList<>();
        out.add(map("title", "金库来源", "content", new ArrayList<>(java.util.Collections.singletonList("家族内送礼金币的" + VAULT_SHARE + "%存入当日金库"))));
        List<String> tasks = new ArrayList<>();
        for (String[] t : VAULT_TASKS) tasks.add(t[1] + "：瓜分比例+" + t[2] + "%");
        out.add(map("title", "瓜分规则", "content", tasks));
        return out;
    }

    /** Whether a family red packet is left that the user has not opened. */
    private static boolean packets(Store st, String id, String uid) {
        for (Map<String, Object> p : st.packets.values()) {
            if (!id.equals(p.get("group"))) continue;
            Map<?, ?> got = (Map<?, ?>) p.get("got");
            if (!got.containsKey(uid) && got.size() < ((Number) p.get("number")).intValue()) return true;
        }
        return false;
    }
}
