// Stand-in backend routes (see StubServer): the home screen's user lists and label tabs, the
// "TV" strip, follows, the exit recommendation, and the small requests the main tabs make.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;

final class HomeRoutes {
    private HomeRoutes() {
    }

    /** Home label tabs (server config): "0" lists everyone, the "附近" tab is the app's nearby page. */
    private static final String[][] LABELS = {{"0", "推荐"}, {"1", "附近"}};
    /** Server config: review-mode market items {title, content, date}. */
    private static final String[][] MARKET = {{"二手吉他转让", "<p>九成新，同城自取</p>", "2024-05-01"}, {"求购自行车", "<p>预算五百以内</p>", "2024-05-02"}};
    /** Age filter buckets of TxHomeSelectDialog: 1 = any, 2 = 18-30 ... 6 = 56+. */
    private static final int[][] AGES = {{0, 200}, {0, 200}, {18, 30}, {31, 37}, {38, 45}, {46, 55}, {56, 200}};

    static void register(StubServer s) {
        Store st = s.store;
        Map<String, Integer> fansUnread = new HashMap<>();

        s.on("/user/user/getUserLabelClassifyList", r -> {
            List<Object> d = new ArrayList<>();
            for (String[] l : LABELS) d.add(map("user_label_classify_id", l[0], "user_label_classify_title", l[1]));
            return d;
        });
        s.on("/user/user/RecommendList", r -> map("list", page(r, users(st, r, true, true))));
        s.on("/user/user/offlineRecommendList", r -> map("list", page(r, users(st, r, true, false))));
        s.on("/user/user/agentInfoRecommendList", r -> map("list", page(r, users(st, r, false, null))));
        s.on("/user/user/newNearbyList", r -> {
            double[] at = new double[2];
            try {
                at[0] = Double.parseDouble(r.s("longitude"));
                at[1] = Double.parseDouble(r.s("latitude"));
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "定位失败");
            }
            st.geo.put(r.uid(), at);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : users(st, r, true, null)) {
                double[] g = st.geo.get((String) c.get("user_id"));
                if (g == null) continue;
                c.put("distance_desc", String.format("%.1fkm", km(at, g)));
                c.put("distanceNew", c.get("distance_desc"));   // shown as given
                list.add(c);
            }
            list.sort(java.util.Comparator.comparingDouble(c -> km(at, st.geo.get((String) c.get("user_id")))));
            return map("list", page(r, list));
        });
        // The "TV" strip shows broadcasts other paths add (gifts and the like); none at first.
        StubServer.Route tv = r -> {
            st.tv.removeIf(t -> Long.parseLong((String) t.get("expiration_time")) < Store.now());
            return map("tv_url", "", "top_msg", null, "list", new ArrayList<>(st.tv));
        };
        s.on("/user/user/UpTv", tv);
        s.on("/user/user/newUpTv", tv);

        // ---- tasks (the home task guides: MiscRoutes; events: EventRoutes) ----
        s.on("/user/task/userInfoTask", r -> map("once_task_list", new ArrayList<>()));
        // The free video draw: up to six online hosts (women open to video calls), one of them drawn.
        s.on("/user/profile/videoLuckyDraw", r -> {
            List<Map<String, Object>> hosts = new ArrayList<>();
            for (Map<String, Object> c : users(st, r, false, true))
                if ("female".equals(c.get("user_gender")) && "Y".equals(st.users.get((String) c.get("user_id")).get("user_open_video"))) hosts.add(c);
            java.util.Collections.shuffle(hosts);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> h : hosts.subList(0, Math.min(6, hosts.size()))) list.add(map("user_id", h.get("user_id"), "user_avatar", h.get("user_avatar")));
            Map<String, Object> pick = hosts.isEmpty() ? null : hosts.get(st.rnd(Math.min(6, hosts.size())));
            return map("list", list, "select_library_user_id", pick == null ? "" : pick.get("user_id"),
                    "select_library_user_avatar", pick == null ? "" : pick.get("user_avatar"));
        });
        s.on("/user/profile/appointment", r -> map("show_appointment_in_flg", "N", "show_appointment_in_remark", ""));
        s.on("/activity/duanwu/getStatus", r -> null);
        s.on("/app/basic/popupList", r -> map("list", new ArrayList<>()));
        // review-mode "market" list: the server's configured items (nothing in the app posts to it)
        s.on("/user/user/AppExamine", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] m : MARKET) list.add(map("app_examine_title", m[0], "app_examine_content", m[1], "app_examine_create_time", m[2]));
            return page(r, list);
        });

        // ---- messages tab counters, follows ----
        s.on("/user/message/index", r -> map("user_message_unread_total", MessageRoutes.unread(st, r.uid()),
                "user_fans_unread", fansUnread.getOrDefault(r.uid(), 0)));
        s.on("/user/message/strangerFlg", r -> map("stranger_message_flg", "N"));
        s.on("/user/message/FollowUser", r -> {
            String me = r.uid(), to = r.s("to_user_id");
            if (!st.users.containsKey(to) || to.equals(me)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "用户不存在");
            if (st.blocked(me, to)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已被拉黑");
            boolean now = st.follows.add(me + ">" + to);
            if (!now) st.follows.remove(me + ">" + to);
            else fansUnread.merge(to, 1, Integer::sum);
            return map("follow", now ? "Y" : "N", "to_user_info", st.card(me, to),
                    "user_follow_total", String.valueOf(st.countFollows(me)),
                    "user_fans_total", String.valueOf(st.countFans(me)),
                    "user_friend_total", String.valueOf(st.countFriends(me)));
        });
        // Public chat halls are server config: one hall.
        s.on("/live/publicchat/RoomList", r -> {
            List<Object> list = new ArrayList<>();
            list.add(map("public_room_id", "1", "public_room_group", "public_1", "public_room_title", "热聊大厅"));
            return map("list", list);
        });

        // Logging out first shows one online user of the other gender to stay for, if there is one.
        s.on("/user/profile/leave", r -> {
            String me = r.uid();
            Object other = "male".equals(r.user().get("user_gender")) ? "female" : "male";
            for (Map<String, Object> c : users(st, r, true, true)) {
                if (other.equals(c.get("user_gender"))) {
                    c.put("user_message", c.get("user_intro"));
                    return map("list", c);
                }
            }
            return map("list", null);
        });
    }

    /**
     * Registered users other than the caller, newest first, without blocked ones; with filter the
     * form's gender, real-person and age filters apply; online null = both, else only that state.
     */
    private static List<Map<String, Object>> users(Store st, StubServer.Req r, boolean filter, Boolean online) throws StubServer.Fail {
        String me = r.uid();
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> ids = new ArrayList<>(st.users.keySet());
        int[] age = AGES[Math.max(0, Math.min(AGES.length - 1, r.i("user_birth", 1)))];
        for (int i = ids.size() - 1; i >= 0; i--) {
            String id = ids.get(i);
            Map<String, Object> u = st.users.get(id);
            if (id.equals(me) || !st.registered(u) || st.blocked(me, id)) continue;
            if (online != null && online != st.online.contains(id)) continue;
            if (filter) {
                String g = r.s("user_gender");
                if ((g.equals("male") || g.equals("female")) && !g.equals(u.get("user_gender"))) continue;
                if (r.s("real_certification_flg").equals("Y") && !"Y".equals(u.get("user_real_certification_flg"))) continue;
                int a = Store.age(u);
                if (r.i("user_birth", 1) > 1 && (a < age[0] || a > age[1])) continue;
            }
            out.add(st.card(me, id));
        }
        return out;
    }

    /** One page (page from 1, pagesize default 20) of a list. */
    static <T> List<T> page(StubServer.Req r, List<T> all) {
        int size = Math.max(1, r.i("pagesize", 20)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static double km(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }
}
