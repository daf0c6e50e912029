// Stand-in backend routes (see StubServer): families: plaza, search, create, detail, join (direct
// or by application), daily sign-in, leave/dissolve, edit and settings, members and roles,
// applications and notices.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class FamilyRoutes {
    private FamilyRoutes() {
    }

    /** Server config: most members a family may have. */
    private static final int MAX_MEMBERS = 200;
    /** Server config: most members one gift in the family chat may go to. */
    private static final int PICK_MAX = 50;
    /** Server config: activity value from one family level to the next. */
    private static final int LEVEL_EXP = 1000;

    static void register(StubServer s) {
        Store st = s.store;

        s.on("/live/family/index", r -> map("list", page(r, families(st, r.uid(), ""))));
        s.on("/live/family/search", r -> {
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入搜索内容");
            return map("list", page(r, families(st, r.uid(), r.s("content"))));
        });
        s.on("/live/family/prestigeList", r -> map("list", families(st, r.uid(), "")));   // prestige is 0 for all: newest first
        s.on("/live/family/recommendedFamily", r -> {
            List<Object> all = families(st, r.uid(), "");
            boolean show = mine(st, r.uid()) == null && !all.isEmpty();
            Map<?, ?> f = show ? (Map<?, ?>) all.get(0) : new LinkedHashMap<>();
            return map("family_id", show ? f.get("family_id") : "", "show_recommended_family_in_flg", show ? "Y" : "N",
                    "family_avatar", f.get("family_avatar"), "family_name", f.get("family_name"), "family_remark", f.get("family_remark"));
        });
        s.on("/live/family/familyInfo", r -> {
            Map<String, Object> f = mine(st, r.uid());
            if (f == null) return map("family_id", "");
            Map<String, Object> boss = st.users.get((String) f.get("patriarch"));
            Map<String, Object> d = new LinkedHashMap<>(f);
            d.put("family_patriarch_user_id", f.get("patriarch"));
            d.put("family_patriarch_name", boss.get("user_nickname"));
            d.put("family_prestige", "0");
            d.put("family_user", members(st, f, 5));
            return d;
        });
        s.on("/live/family/addFamilyPower", r -> {
            if (mine(st, r.uid()) != null) throw new StubServer.Fail(StubServer.HAVE_FAMILY, "您已加入家族");
            return null;
        });
        s.on("/live/family/addFamily", r -> {
            if (mine(st, r.uid()) != null) throw new StubServer.Fail(StubServer.HAVE_FAMILY, "您已加入家族");
            if (r.s("family_name").isEmpty() || r.s("family_avatar").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请填写家族名称和头像");
            for (Map<String, Object> f : st.families.values())
                if (r.s("family_name").equals(f.get("family_name"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "家族名称已存在");
            String id = st.nextId();
            st.families.put(id, map("family_id", id, "family_number", id, "family_name", r.s("family_name"),
                    "family_avatar", r.s("family_avatar"), "family_remark", r.s("family_remark"), "family_grade", "1",
                    "patriarch", r.uid(), "family_group_condition", "automatic", "family_tourists_flg", "Y",
                    "members", new LinkedHashMap<String, String>()));
            join(st, st.families.get(id), r.uid(), "patriarch");
            return map("user_id", r.uid(), "family_user_role", "patriarch", "amount", id, "family_id", id);
        });
        s.on("/live/family/business", r -> detail(st, r.uid(), family(st, r.s("family_id"))));
        s.on("/live/family/apply", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            if (mine(st, r.uid()) != null) throw new StubServer.Fail(StubServer.HAVE_FAMILY, "您已加入家族");
            if (members(f).size() >= MAX_MEMBERS) throw new StubServer.Fail(StubServer.PARAM_ERROR, "家族人数已满");
            String status = "automatic".equals(f.get("family_group_condition")) ? "Y" : "N";
            if (status.equals("Y")) join(st, f, r.uid(), "member");
            else if (pending(st, f, r.uid()) == null)
                st.familyApplies.add(map("family_examine_id", st.nextId(), "family_id", f.get("family_id"), "user_id", r.uid(), "family_examine_status", "N"));
            return map("family_status", status, "family_id", f.get("family_id"), "family_name", f.get("family_name"),
                    "family_tourists_flg", f.get("family_tourists_flg"));
        });
        s.on("/live/family/signIn", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            if (!members(f).containsKey(r.uid())) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是该家族成员");
            if (!st.familySigns.add(r.uid() + ">" + java.time.LocalDate.now())) throw new StubServer.Fail(StubServer.PARAM_ERROR, "今天已签到");
            st.familyActive.put(r.uid(), Store.now());
            int days = 0;
            for (String sg : st.familySigns) if (sg.startsWith(r.uid() + ">")) days++;
            return map("dayNum", String.valueOf(days), "sign_success_hint", "签到成功", "user_id", r.uid());
        });
        s.on("/live/family/signOut", r -> {
            Map<String, Object> f = mine(st, r.uid());
            if (f == null) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是家族成员");
            if (r.uid().equals(f.get("patriarch"))) {   // the patriarch leaving dissolves the family
                for (String m : new ArrayList<>(members(f).keySet())) leave(st, f, m);
                st.families.remove((String) f.get("family_id"));
                st.familyApplies.removeIf(a -> f.get("family_id").equals(a.get("family_id")));
            } else {
                leave(st, f, r.uid());
            }
            return null;
        });

        // ---- settings (patriarch, deputy or elder) ----
        s.on("/live/family/edit", r -> {
            Map<String, Object> f = managed(st, r.uid());
            for (String k : new String[]{"family_name", "family_avatar", "family_remark"}) if (!r.s(k).isEmpty()) f.put(k, r.s(k));
            return null;
        });
        s.on("/live/family/setJoinNew", r -> {
            Map<String, Object> f = managed(st, r.uid());
            if (!r.s("family_join_category").matches("automatic|invite|custom")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            f.put("family_group_condition", r.s("family_join_category"));
            f.put("family_group_value", r.s("family_group_condition"));
            return null;
        });
        s.on("/live/family/setFamilyTouristsJoin", r -> {
            managed(st, r.uid()).put("family_tourists_flg", AccountRoutes.yn(r.s("family_tourists_flg")));
            return null;
        });
        s.on("/live/family/familyMessageNotDisturb", r -> {
            family(st, r.s("family_id"));
            String flg = AccountRoutes.yn(r.s("disturb_flg"));
            if (flg.equals("Y")) st.familyDisturb.add(r.uid());
            else st.familyDisturb.remove(r.uid());
            return map("disturb_flg", flg);
        });

        // ---- members ----
        s.on("/live/family/memberList", r -> {
            Map<String, Object> f = family(st, r.s("family_id"));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> m : members(f).entrySet()) {
                Map<String, Object> c = st.card(r.uid(), m.getKey());
                c.put("family_user_role", m.getValue());
                c.put("family_user_contribute", "0");
                c.put("family_day_contribute", "0");
                list.add(c);
            }
            String role = members(f).get(r.uid());
            return map("authority", role == null ? "other" : role, "chat_max_send_user", String.valueOf(PICK_MAX), "list", page(r, list), "tourists_list", new ArrayList<>());
        });
        s.on("/live/family/setDeputy", r -> {
            Map<String, Object> f = mine(st, r.uid());
            if (f == null || !r.uid().equals(f.get("patriarch"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "只有族长可以设置副族长");
            String to = r.s("inside_user_id"), role = members(f).get(to);
            if (role == null || to.equals(r.uid())) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "该用户不是家族成员");
            members(f).put(to, role.equals("deputy") ? "member" : "deputy");
            return null;
        });
        s.on("/live/family/kickOut", r -> {
            Map<String, Object> f = managed(st, r.uid());
            String to = r.s("inside_user_id"), role = members(f).get(to);
            if (role == null) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "该用户不是家族成员");
            if (role.equals("patriarch") || (role.equals("deputy") && !r.uid().equals(f.get("patriarch"))))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "没有权限");
            leave(st, f, to);
            return null;
        });
        s.on("/live/family/removeNotActive", r -> {
            Map<String, Object> f = managed(st, r.uid());
            long days = r.i("category", -1);
            if (days < 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            for (Map.Entry<String, String> m : new ArrayList<>(members(f).entrySet())) {
                if (m.getValue().equals("member") && Store.now() - st.familyActive.getOrDefault(m.getKey(), 0L) >= days * 86400) leave(st, f, m.getKey());
            }
            return null;
        });

        // elders are named by the patriarch, a deputy or an elder; deputies only by the patriarch
        for (String[] op : new String[][]{{"setElder", "elder"}, {"revokeElder", "member"}, {"revokeDeputy", "member"}}) {
            s.on("/live/family/" + op[0], r -> {
                Map<String, Object> f = managed(st, r.uid());
                String to = r.s("inside_user_id"), role = members(f).get(to);
                if (role == null || role.equals("patriarch")) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "该用户不是家族成员");
                if ((op[0].equals("revokeDeputy") || role.equals("deputy")) && !r.uid().equals(f.get("patriarch")))
                    throw new StubServer.Fail(StubServer.PARAM_ERROR, "没有权限");
                members(f).put(to, op[1]);
                return null;
            });
        }
        s.on("/live/family/kickOutMore", r -> {
            Map<String, Object> f = managed(st, r.uid());
            for (String to : r.s("inside_user_ids").split(",")) if ("member".equals(members(f).get(to.trim())) || "elder".equals(members(f).get(to.trim()))) leave(st, f, to.trim());
            return null;
        });
        s.on("/live/family/getNotActiveNumber", r -> {
            Map<String, Object> f = managed(st, r.uid());
            long days = r.i("category", 0);
            int n = 0;
            for (Map.Entry<String, String> m : members(f).entrySet())
                if (m.getValue().equals("member") && Store.now() - st.familyActive.getOrDefault(m.getKey(), 0L) >= days * 86400) n++;
            return map("number", String.valueOf(n));
        });
        s.on("/live/family/dissolution", r -> {
            Map<String, Object> f = mine(st, r.uid());
            if (f == null || !r.uid().equals(f.get("patriarch"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "只有族长可以解散家族");
            for (String m : new ArrayList<>(members(f).keySet())) leave(st, f, m);
            st.families.remove((String) f.get("family_id"));
            st.familyApplies.removeIf(a -> f.get("family_id").equals(a.get("family_id")));
            return null;
        });
        s.on("/live/family/cancelForbidden", r -> {
            managed(st, r.uid());
            st.familyMuted.remove(r.s("inside_user_id"));
            return null;
        });

        // ---- applications ----
        s.on("/live/family/batchAgreeFamily", r -> {
            for (String id : r.s("family_examine_ids").split(",")) examine(st, r, id.trim(), true);
            return null;
        });
        s.on("/live/family/batchRefuseFamily", r -> {
            for (String id : r.s("family_examine_ids").split(",")) examine(st, r, id.trim(), false);
            return null;
        });
        s.on("/live/family/delExamine", r -> examine(st, r, r.s("family_examine_id"), false));
        s.on("/live/family/ignoreAll", r -> {
            Map<String, Object> f = managed(st, r.uid());
            st.familyApplies.removeIf(a -> f.get("family_id").equals(a.get("family_id")));
            return null;
        });
        s.on("/live/family/examineList", r -> {
            Map<String, Object> f = managed(st, r.uid());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : st.familyApplies) {
                if (!f.get("family_id").equals(a.get("family_id"))) continue;
                Map<String, Object> c = st.card(r.uid(), (String) a.get("user_id"));
                c.putAll(a);
                list.add(0, c);
            }
            return map("list", page(r, list));
        });
        s.on("/live/family/agreeFamily", r -> examine(st, r, r.s("family_examine_id"), true));
        s.on("/live/family/refuseFamily", r -> examine(st, r, r.s("family_examine_id"), false));

        // ---- notices ----
        s.on("/live/family/sendAffiche", r -> {
            Map<String, Object> f = managed(st, r.uid());
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入公告内容");
            Map<String, Object> n = map("family_chat_id", st.nextId(), "family_id", f.get("family_id"), "user_id", r.uid(),
                    "family_chat_content", r.s("content"), "family_chat_create_time", String.valueOf(Store.now()));
            st.familyNotices.add(n);
            return n;
        });
        s.on("/live/family/getGroupAfficheList", r -> {
            family(st, r.s("family_id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : st.familyNotices) {
                if (!r.s("family_id").equals(n.get("family_id"))) continue;
                Map<String, Object> d = new LinkedHashMap<>(n), u = st.users.get((String) n.get("user_id"));
                d.put("user_nickname", u == null ? "" : u.get("user_nickname"));
                d.put("user_avatar", u == null ? "" : u.get("user_avatar"));
                list.add(0, d);
            }
            return map("list", page(r, list));
        });
        s.on("/live/family/seeGroupAffiche", r -> {
            st.noticeSeen.add(r.uid() + ">" + r.s("family_chat_id"));
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> members(Map<String, Object> f) {
        return (Map<String, String>) f.get("members");
    }

    static Map<String, Object> mine(Store st, String uid) {
        for (Map<String, Object> f : st.families.values()) if (members(f).containsKey(uid)) return f;
        return null;
    }

    private static Map<String, Object> family(Store st, String id) throws StubServer.Fail {
        Map<String, Object> f = st.families.get(id);
        if (f == null) throw new StubServer.Fail(10022, "家族已解散");
        return f;
    }

    /** The caller's family, when the caller is its patriarch, a deputy or an elder. */
    private static Map<String, Object> managed(Store st, String uid) throws StubServer.Fail {
        Map<String, Object> f = mine(st, uid);
        String role = f == null ? null : members(f).get(uid);
        if (!"patriarch".equals(role) && !"deputy".equals(role) && !"elder".equals(role)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "没有权限");
        return f;
    }

    private static void join(Store st, Map<String, Object> f, String uid, String role) {
        members(f).put(uid, role);
        st.users.get(uid).put("family_id", f.get("family_id"));
        st.familyActive.put(uid, Store.now());
        st.familyApplies.removeIf(a -> uid.equals(a.get("user_id")));
    }

    private static void leave(Store st, Map<String, Object> f, String uid) {
        members(f).remove(uid);
        if (st.users.containsKey(uid)) st.users.get(uid).put("family_id", "");
    }

    private static Map<String, Object> pending(Store st, Map<String, Object> f, String uid) {
        for (Map<String, Object> a : st.familyApplies) if (f.get("family_id").equals(a.get("family_id")) && uid.equals(a.get("user_id"))) return a;
        return null;
    }

    private static Object examine(Store st, StubServer.Req r, String id, boolean agree) throws StubServer.Fail {
        Map<String, Object> f = managed(st, r.uid()), a = null;
        for (Map<String, Object> x : st.familyApplies) if (id.equals(x.get("family_examine_id"))) a = x;
        if (a == null || !f.get("family_id").equals(a.get("family_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "申请不存在");
        st.familyApplies.remove(a);
        if (agree) {
            if (mine(st, (String) a.get("user_id")) != null) throw new StubServer.Fail(StubServer.HAVE_FAMILY, "对方已加入其他家族");
            join(st, f, (String) a.get("user_id"), "member");
        }
        return null;
    }

    /** Families as list rows (TxFamilySearchModel ListBean), newest first, by name or number. */
    private static List<Object> families(Store st, String uid, String q) {
        List<Map<String, Object>> all = new ArrayList<>(st.families.values());
        List<Object> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> f = all.get(i);
            if (!q.isEmpty() && !((String) f.get("family_name")).contains(q) && !q.equals(f.get("family_number"))) continue;
            Map<String, Object> d = new LinkedHashMap<>(f);
            d.remove("members");
            d.put("family_people_number", String.valueOf(members(f).size()));
            d.put("family_status", members(f).containsKey(uid) ? "Y" : pending(st, f, uid) != null ? "N" : "");
            d.put("family_prestige", "0");
            out.add(d);
        }
        return out;
    }

    private static List<Object> members(Store st, Map<String, Object> f, int max) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> m : members(f).entrySet()) {
            if (out.size() >= max) break;
            Map<String, Object> u = st.users.get(m.getKey());
            out.add(map("family_user_id", m.getKey(), "family_user_role", m.getValue(), "family_user_user_nickname", u.get("user_nickname"),
                    "family_user_user_avatar", u.get("user_avatar"), "user_login_forbid_flg", "N"));
        }
        return out;
    }

    /** TxFamilyDetailModel.DBean for the viewer. */
    private static Map<String, Object> detail(Store st, String uid, Map<String, Object> f) {
        Map<String, Object> d = new LinkedHashMap<>(f), boss = st.users.get((String) f.get("patriarch"));
        d.remove("members");
        String role = members(f).get(uid);
        d.put("authority", role == null ? "other" : role);
        d.put("family_join", role != null ? "Y" : pending(st, f, uid) != null ? "N" : "R");
        d.put("family_user_signin", st.familySigns.contains(uid + ">" + java.time.LocalDate.now()) ? "Y" : "N");
        d.put("family_user_chat_disturb", st.familyDisturb.contains(uid) ? "Y" : "N");
        d.put("family_people_number", String.valueOf(members(f).size()));
        d.put("family_max_people_number", String.valueOf(MAX_MEMBERS));
        d.put("family_grade_exp", "0");
        d.put("this_level_exp", "0");
        d.put("next_level_exp", String.valueOf(LEVEL_EXP));
        d.put("family_prestige_weekly", 0);
        d.put("family_prestige_total", 0);
        Map<String, Object> p = st.card(uid, (String) f.get("patriarch"));
        p.put("user_nickname", boss.get("user_nickname"));
        d.put("family_patriarch", p);
        d.put("family_user", members(st, f, 10));
        d.put("share_content", map("share_link", "", "share_title", f.get("family_name"), "share_content", f.get("family_remark"), "share_icon", f.get("family_avatar")));
        return d;
    }
}
