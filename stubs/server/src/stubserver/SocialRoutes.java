// Stand-in backend routes (see StubServer): search, greetings, a user's home page, follow lists,
// blacklist, reports, who saw me, remarks, privacy, own profile edits and album, the "complete your
// profile" hint, cover videos and call prices.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class SocialRoutes {
    private SocialRoutes() {
    }

    /** Greeting sent when the user set none of their own (server config). */
    private static final String DEFAULT_GREETING = "你好，很高兴认识你";
    /** Price ladder per charm level (server config): {id, level, coins}. */
    private static final int[][] PRICES = {{1, 0, 0}, {2, 0, 10}, {3, 1, 20}, {4, 3, 50}, {5, 5, 100}};
    /** Choices of the profile's select fields (server config). */
    private static final Map<String, String> SELECT = new HashMap<>();

    static {
        SELECT.put("user_profession", "学生,上班族,自由职业,个体经营,其他");
        SELECT.put("user_income", "5千以下,5千-1万,1万-2万,2万以上");
        SELECT.put("user_emotional_state", "单身,恋爱中,已婚,保密");
        SELECT.put("user_date_intention", "聊天,交友,恋爱,结婚");
        SELECT.put("user_live", "与父母同住,独居,与朋友合租");
        SELECT.put("user_live_together", "接受,不接受,看情况");
        SELECT.put("user_house_exists", "已购房,未购房");
        SELECT.put("user_car_exists", "已购车,未购车");
    }

    /** Names of the profile's sections that the "complete your profile" hint lists (server config). */
    private static final Map<String, String> SECTION_NAMES = new HashMap<>();
    /** Seconds the hint stays away after "not now" (server config). */
    private static final long PROFILE_HINT_PAUSE = 86400;

    static {
        SECTION_NAMES.put("upload_avatar", "上传头像");
        SECTION_NAMES.put("basic", "完善基础资料");
        SECTION_NAMES.put("photo_wall", "上传相册照片");
        SECTION_NAMES.put("voice", "录制语音介绍");
        SECTION_NAMES.put("more_data", "完善更多资料");
    }

    /** Fields /user/profile/update may set. */
    private static final String[] EDITABLE = {"user_nickname", "user_intro", "user_avatar", "user_voice_intro",
            "user_voice_intro_duration", "user_birth", "user_city", "user_height", "user_weight", "user_profession",
            "user_income", "user_constellation", "user_emotional_state", "user_date_intention", "user_live",
            "user_live_together", "user_house_exists", "user_car_exists"};

    static void register(StubServer s) {
        Store st = s.store;

        s.on("/user/user/search", r -> {
            String q = r.s("content"), me = r.uid();
            if (q.isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入搜索内容");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : st.users.values()) {
                String id = (String) u.get("user_id");
                if (id.equals(me) || !st.registered(u) || st.blocked(me, id)) continue;
                if (((String) u.get("user_nickname")).contains(q) || q.equals(u.get("user_number"))) out.add(st.card(me, id));
            }
            return page(r, out);
        });

        // ---- greetings ----
        s.on("/user/message/sayHiPacket", r -> accost(st, r.uid(), r.s("to_user_id")));
        s.on("/user/profile/recommendUser", r -> {
            String me = r.uid();
            Object other = "male".equals(r.user().get("user_gender")) ? "female" : "male";
            List<Object> list = new ArrayList<>();
            for (String id : st.online) {
                Map<String, Object> u = st.users.get(id);
                if (!id.equals(me) && st.registered(u) && other.equals(u.get("user_gender")) && !st.blocked(me, id)
                        && !st.accosts.contains(me + ">" + id) && list.size() < 9) {
                    list.add(map("user_id", id, "user_avatar", u.get("user_avatar"), "check", true));
                }
            }
            return map("show_recommend_user_flg", list.isEmpty() ? "N" : "Y", "user_list", list);
        });
        s.on("/user/message/recommendSayHiPacket", r -> {
            for (String to : r.s("to_user_id").split(",")) if (!to.trim().isEmpty()) accost(st, r.uid(), to.trim());
            return null;
        });

        // ---- a user's home page; opening another's counts as a visit ----
        s.on("/user/profile/personalCenter", r -> {
            String me = r.uid(), id = r.s("user_id").isEmpty() ? me : r.s("user_id");
            Map<String, Object> u = user(st, id);
            if (!id.equals(me)) {
                st.visits.computeIfAbsent(id, k -> new java.util.LinkedHashMap<>()).put(me, Store.now());
                st.visitCounts.merge(id + ">" + me, 1, Integer::sum);
            }
            Map<String, Object> d = new java.util.LinkedHashMap<>(u);
            for (String k : Store.PRIVATE) d.remove(k);
            d.put("user_follow", st.follows.contains(me + ">" + id) ? "Y" : "N");
            d.put("be_black", st.blacks.contains(me + ">" + id) ? "Y" : "N");
            d.put("user_online", st.online.contains(id) ? "Y" : "N");
            d.put("nickname_remark", st.remarks.getOrDefault(me + ">" + id, ""));
            d.put("user_photo_wall", album(st, me, id));
            Map<String, Object> cover = st.covers.get(id);
            if (cover != null && !"Y".equals(cover.get("cover_video_check_status"))) cover = null;
            d.put("user_cover_id", cover == null ? "" : cover.get("cover_video_id"));
            d.put("user_cover", cover == null ? "N" : "Y");
            d.put("short_posts", CommunityRoutes.shortPosts(st, id));
            d.put("user_written_off_flg", "N");
            d.put("user_gift_get_data", GiftRoutes.wall(st, id, "data"));
            d.put("guardian", MiscRoutes.guardian(st, id));
            d.put("share_content", map("share_link", s.url() + "/user/" + u.get("user_number"), "share_title", u.get("user_nickname"),
                    "share_content", u.get("user_intro"), "share_icon", u.get("user_avatar")));
            return d;
        });

        // ---- follow lists ----
        s.on("/user/message/FriendsFollowList", r -> map("list", page(r, related(st, r.uid(), 0))));
        s.on("/user/message/FriendsFansList", r -> map("list", page(r, related(st, r.uid(), 2))));
        // type "concerned_follow" = follows, "mutual_follow" = friends, "fans_follow" = fans, as TxMessageFriendFragment asks;
        // "have_Chat" and "chat" = the people one has chatted with, newest first, each with day_invite: whether one greeted them
        s.on("/user/message/FriendsList", r -> {
            List<Object> list = related(st, r.uid(), r.s("type").equals("concerned_follow") ? 0 : r.s("type").equals("fans_follow") ? 2 : 1);
            if (r.s("type").equals("have_Chat") || r.s("type").equals("chat")) {
                list = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> e : st.dialogs.getOrDefault(r.uid(), new java.util.LinkedHashMap<>()).entrySet()) {
                    if (!st.users.containsKey(e.getKey())) continue;
                    Map<String, Object> c = st.card(r.uid(), e.getKey());
                    c.put("user_chat_dialog_update_time", e.getValue().get("update_time"));
                    c.put("intimacy", String.valueOf(st.intimacy.getOrDefault(GiftRoutes.pair(r.uid(), e.getKey()), 0)));
                    c.put("day_invite", st.accosts.contains(r.uid() + ">" + e.getKey()) ? "Y" : "N");
                    list.add(c);
                }
                list.sort((a, b) -> Long.compare(Long.parseLong((String) ((Map<?, ?>) b).get("user_chat_dialog_update_time")), Long.parseLong((String) ((Map<?, ?>) a).get("user_chat_dialog_update_time"))));
            }
            if (r.s("invite").equals("Y")) {   // to invite into one's family: whether each was invited already
                for (Object c : list) ((Map<String, Object>) c).put("day_invite", st.familyInvites.contains(((Map<?, ?>) c).get("user_id") + ">" + r.user().get("family_id")) ? "Y" : "N");
            }
            return map("list", page(r, list));
        });

        // ---- blacklist ----
        s.on("/user/profile/setBlack", r -> {
            String me = r.uid(), to = r.s("user_id");
            user(st, to);
            if (to.equals(me)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "不能拉黑自己");
            st.blacks.add(me + ">" + to);
            st.follows.remove(me + ">" + to);
            st.follows.remove(to + ">" + me);
            return null;
        });
        s.on("/user/profile/removeUserBlack", r -> {
            st.blacks.remove(r.uid() + ">" + r.s("to_user_id"));
            return null;
        });
        s.on("/user/profile/userBlack", r -> {
            List<Object> list = new ArrayList<>();
            for (String b : st.blacks) {
                if (!b.startsWith(r.uid() + ">") || !st.users.containsKey(b.substring(b.indexOf('>') + 1))) continue;
                Map<String, Object> u = st.users.get(b.substring(b.indexOf('>') + 1));
                list.add(map("user_black_to_user_id", u.get("user_id"), "user_avatar", u.get("user_avatar"),
                        "user_nickname", u.get("user_nickname"), "user_real_certification_flg", u.get("user_real_certification_flg"),
                        "user_birth", u.get("user_birth"), "user_gender", u.get("user_gender")));
            }
            return map("list", page(r, list));
        });

        // ---- reports: kept as pending, there is no one to handle them ----
        s.on("/user/message/reportInfo", r -> map("user_report_status", st.reports.contains(r.uid() + ">user:" + r.s("to_user_id")) ? "Y" : "N"));
        s.on("/user/Shortposts/newReportInfo", r -> map("short_posts_report_status", st.reports.contains(r.uid() + ">post:" + r.s("posts_id")) ? "Y" : "N"));
        s.on("/user/message/report", r -> report(st, r, "user:" + r.s("to_user_id")));
        s.on("/user/Shortposts/newReport", r -> report(st, r, "post:" + r.s("posts_id")));

        s.on("/live/member/lookMe", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : st.visits.getOrDefault(r.uid(), new HashMap<>()).entrySet()) {
                if (!st.users.containsKey(e.getKey())) continue;
                Map<String, Object> c = st.card(r.uid(), e.getKey());
                c.put("user_member_look_number", String.valueOf(st.visitCounts.get(r.uid() + ">" + e.getKey())));
                c.put("last_visit_time", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                        .format(java.time.Instant.ofEpochSecond(e.getValue()).atZone(java.time.ZoneId.systemDefault())));
                list.add(0, c);
            }
            return map("user_look_me", String.valueOf(list.size()), "user_member_flg", r.user().get("user_member_flg"), "list", page(r, list));
        });
        s.on("/user/profile/settingsRemark", r -> {
            user(st, r.s("to_user_id"));
            st.remarks.put(r.uid() + ">" + r.s("to_user_id"), r.s("nickname_remark"));
            return map("nickname_remark", r.s("nickname_remark"));
        });
        s.on("/user/profile/nicknameRemark", r -> map("nickname_remark", st.remarks.getOrDefault(r.uid() + ">" + user(st, r.s("to_user_id")).get("user_id"), "")));
        s.on("/user/profile/setUserPrivacy", r -> {
            String t = r.s("privacy_type");
            if (!t.matches("gift|guardian|grade|ranking|personalized")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            return AccountRoutes.set(r, t.equals("personalized") ? "user_personalized" : "user_open_hide_" + t, AccountRoutes.yn(r.s("open")));
        });

        // ---- own profile edits and album ----
        s.on("/user/profile/editInfoNew", r -> {
            Map<String, Object> d = new java.util.LinkedHashMap<>(r.user());
            d.put("user_photo_wall", album(st, r.uid(), r.uid()));
            // the profile's tasks and sections: done ("Y") once the user has filled them
            String avatar = done(d, "user_avatar"), basic = done(d, "user_nickname", "user_birth", "user_intro"),
                    wall = ((List<?>) d.get("user_photo_wall")).isEmpty() ? "N" : "Y", voice = done(d, "user_voice_intro"),
                    more = done(d, "user_height", "user_profession", "user_income");
            d.put("task", map("upload_avatar", map("status", avatar), "real_certification", map("status", "Y".equals(d.get("user_real_certification_flg")) ? "Y" : "N"),
                    "basic", map("status", basic), "photo_wall", map("status", wall), "voice", map("status", voice), "more_data", map("status", more)));
            d.put("basic", basic);
            d.put("photo_voice", "Y".equals(avatar) && "Y".equals(wall) && "Y".equals(voice) ? "Y" : "N");
            d.put("more", more);
            return d;
        });
        // Leaving the profile editor: "Y" once every section is filled, else the editor asks to go on.
        s.on("/user/profile/checkEditInfo", r -> map("status", sections(st, r.uid()).containsValue("N") ? "N" : "Y"));
        // The "complete your profile" hint: its progress and the sections still to fill; none for a
        // while after the user said "not now" (personalCenterLongerRemind).
        s.on("/user/profile/personalCenterPerfectData", r -> {
            if (Store.now() - st.profileHintOff.getOrDefault(r.uid(), 0L) < PROFILE_HINT_PAUSE) return null;
            List<Object> todo = new ArrayList<>(), done = new ArrayList<>();
            for (Map.Entry<String, String> e : sections(st, r.uid()).entrySet())
                ("Y".equals(e.getValue()) ? done : todo).add(map("task_id", e.getKey(), "task_name", SECTION_NAMES.get(e.getKey()),
                        "task_flg", e.getKey(), "task_icon", "", "success", "Y".equals(e.getValue())));
            return map("progress", done.size() * 100 / (done.size() + todo.size()), "user_avatar", r.user().get("user_avatar"),
                    "task_unfinished_list", todo, "task_success_list", done);
        });
        s.on("/user/profile/personalCenterLongerRemind", r -> {
            st.profileHintOff.put(r.uid(), Store.now());
            return null;
        });
        s.on("/user/profile/update", r -> {
            int n = 0;
            for (String k : EDITABLE) {
                if (!r.p.containsKey(k)) continue;
                if (k.equals("user_nickname") && r.s(k).isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入昵称");
                r.user().put(k, r.s(k));
                n++;
            }
            if (n == 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            return null;
        });
        s.on("/user/profile/select", r -> {
            String v = SELECT.get(r.s("type"));
            if (v == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            return map("select", v);
        });
        s.on("/user/profile/addUserPhotoWall", r -> {
            List<Map<String, Object>> mine = st.albums.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            List<Object> added = new ArrayList<>();
            for (String img : r.s("photo_wall_images").split(",")) {
                if (img.trim().isEmpty()) continue;
                String id = st.nextId();
                mine.add(map("photo_wall_id", id, "photo_wall_images", img.trim()));
                added.add(map("id", id, "img", img.trim()));
            }
            if (added.isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择图片");
            return map("data", added);
        });
        s.on("/user/profile/delUserPhotoWall", r -> {
            if (!st.albums.getOrDefault(r.uid(), new ArrayList<>()).removeIf(p -> r.s("photo_wall_id").equals(p.get("photo_wall_id"))))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "图片不存在");
            return null;
        });
        s.on("/user/profile/updateSortUserPhotoWall", r -> {
            List<Map<String, Object>> mine = st.albums.getOrDefault(r.uid(), new ArrayList<>()), sorted = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.s("photo_wall_data")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("photo_wall_id").getAsString();
                for (Map<String, Object> p : mine) if (id.equals(p.get("photo_wall_id"))) sorted.add(p);
            }
            for (Map<String, Object> p : mine) if (!sorted.contains(p)) sorted.add(p);
            st.albums.put(r.uid(), sorted);
            return null;
        });

        s.on("/user/profile/likeUserPhotoWall", r -> {
            String owner = null;
            for (Map.Entry<String, List<Map<String, Object>>> e : st.albums.entrySet())
                for (Map<String, Object> p : e.getValue()) if (r.s("photo_wall_id").equals(p.get("photo_wall_id"))) owner = e.getKey();
            if (owner == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "图片不存在");
            String key = r.uid() + ">photo:" + r.s("photo_wall_id");
            if (!st.likes.add(key)) st.likes.remove(key);
            return map("photo_wall_like", likes(st, "photo:" + r.s("photo_wall_id")), "photo_wall_like_status", st.likes.contains(key) ? "Y" : "N");
        });
        // voice-intro prompts to read aloud (server config)
        s.on("/user/profile/voiceWord", r -> map("list", java.util.Arrays.asList(map("voice_word_value", "用一句话介绍一下你自己吧"),
                map("voice_word_value", "说说你最近开心的一件事"))));

        // ---- cover videos: an upload waits for review ("N"); a test's StubServer.review decides ----
        s.on("/user/cover/coverVideoUpload", r -> {
            if (r.s("cover_video_content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请上传视频");
            Map<String, Object> c = st.covers.computeIfAbsent(r.uid(), k -> map("cover_video_id", st.nextId(), "cover_video_user_id", k));
            c.put("cover_video_content", r.s("cover_video_content"));
            c.put("cover_video_duration", r.s("cover_video_duration"));
            c.put("cover_video_picture_url", r.s("cover_video_picture_url"));
            c.put("cover_video_check_status", "N");
            return null;
        });
        s.on("/user/cover/findCoverVideo", r -> {
            Map<String, Object> c = st.covers.get(r.uid());
            return c == null ? map("cover_video_check_status", "") : c;
        });
        s.on("/user/cover/indexNew", r -> {
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> all = new ArrayList<>(st.covers.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> c = all.get(i);
                String owner = (String) c.get("cover_video_user_id");
                if (!st.users.containsKey(owner) || st.blocked(r.uid(), owner) || !"Y".equals(c.get("cover_video_check_status"))) continue;
                list.add(coverRow(st, r.uid(), c));
            }
            return map("list", page(r, list));
        });
        s.on("/user/cover/findCover", r -> {
            for (Map<String, Object> c : st.covers.values())
                if (r.s("cover_id").equals(String.valueOf(c.get("cover_video_id"))) && "Y".equals(c.get("cover_video_check_status")))
                    return map("list", coverRow(st, r.uid(), c));
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "视频不存在");
        });
        s.on("/user/cover/coverInfo", r -> map("cover_video_like", String.valueOf(likes(st, "cover:" + cover(st, r.s("cover_id"))))));
        s.on("/user/cover/coverVideoLike", r -> {
            String key = r.uid() + ">cover:" + cover(st, r.s("cover_id"));
            if (!st.likes.add(key)) st.likes.remove(key);
            return map("cover_video_like", String.valueOf(likes(st, "cover:" + r.s("cover_id"))));
        });

        // ---- call and message prices ----
        s.on("/user/profile/chargeSetList", r -> {
            Map<String, Object> u = r.user(), d = new java.util.LinkedHashMap<>();
            for (String k : new String[]{"user_appointment_open", "user_appointment_price", "user_message_price",
                    "user_open_voice", "user_voice_price", "user_open_video", "user_video_price"}) {
                d.put(k, u.get(k));
            }
            d.put("hint", new ArrayList<>());
            return d;
        });
        s.on("/user/profile/chargeList", r -> {
            priceKey(r.s("charge_type"));
            List<Object> list = new ArrayList<>();
            for (int[] p : PRICES) list.add(map("id", String.valueOf(p[0]), "config_level", p[1], "config_value", String.valueOf(p[2])));
            return map("list", list, "user_charm_level", r.user().get("user_charm_level"));
        });
        s.on("/user/profile/chargeSet", r -> {
            String key = priceKey(r.s("charge_type"));
            for (int[] p : PRICES) {
                if (!String.valueOf(p[0]).equals(r.s("profit_id"))) continue;
                if (Integer.parseInt((String) r.user().get("user_charm_level")) < p[1])
                    throw new StubServer.Fail(StubServer.PARAM_ERROR, "魅力等级不足");
                return AccountRoutes.set(r, key, String.valueOf(p[2]));
            }
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
        });
        s.on("/user/profile/setAnswer", r -> {
            String t = r.s("answer_type");
            if (!t.matches("video|voice|appointment")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            return AccountRoutes.set(r, t.equals("appointment") ? "user_appointment_open" : "user_open_" + t, AccountRoutes.yn(r.s("open")));
        });
    }

    private static String priceKey(String type) throws StubServer.Fail {
        switch (type) {
            case "news":
                return "user_message_price";
            case "voice":
            case "video":
            case "appointment":
                return "user_" + type + "_price";
            default:
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
        }
    }

    static Map<String, Object> user(Store st, String id) throws StubServer.Fail {
        Map<String, Object> u = st.users.get(id);
        if (u == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "用户不存在");
        return u;
    }

    private static Object accost(Store st, String me, String to) throws StubServer.Fail {
        Map<String, Object> u = user(st, to);
        if (to.equals(me)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "不能和自己打招呼");
        if (st.blocked(me, to)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已被拉黑");
        st.accosts.add(me + ">" + to);
        Object greeting = st.users.get(me).get("say_hi_text");
        return map("to_user_id", to, "to_user_nickname", u.get("user_nickname"), "to_user_avatar", u.get("user_avatar"),
                "say_hi_content", greeting == null ? DEFAULT_GREETING : greeting, "gift_url", "");
    }

    /** kind 0 = whom I follow, 1 = mutual, 2 = who follows me; as TxFriendListModel rows. */
    private static List<Object> related(Store st, String me, int kind) {
        List<Object> out = new ArrayList<>();
        for (String id : st.users.keySet()) {
            boolean outgoing = st.follows.contains(me + ">" + id), in = st.follows.contains(id + ">" + me);
            if (kind == 0 ? !outgoing : kind == 1 ? !(outgoing && in) : !in) continue;
            Map<String, Object> c = st.card(me, id);
            c.put("follow_flg", outgoing && in ? "mutual_follow" : outgoing ? "concerned_follow" : "fans_follow");
            out.add(c);
        }
        return out;
    }

    private static List<Object> album(Store st, String me, String id) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : st.albums.getOrDefault(id, new ArrayList<>())) {
            Map<String, Object> d = new java.util.LinkedHashMap<>(p);
            d.put("photo_wall_like", likes(st, "photo:" + p.get("photo_wall_id")));
            d.put("photo_wall_like_status", st.likes.contains(me + ">photo:" + p.get("photo_wall_id")) ? "Y" : "N");
            out.add(d);
        }
        return out;
    }

    private static Object report(Store st, StubServer.Req r, String target) throws StubServer.Fail {
        if (r.s("report_reason").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择举报原因");
        st.reports.add(r.uid() + ">" + target);
        return null;
    }

    /** A reviewed cover video as a list row: its owner's card, the video, likes and follow as the viewer sees them. */
    private static Map<String, Object> coverRow(Store st, String me, Map<String, Object> c) {
        String owner = (String) c.get("cover_video_user_id");
        Map<String, Object> d = new java.util.LinkedHashMap<>(st.card(me, owner));
        d.putAll(c);
        d.put("cover_video_like", String.valueOf(likes(st, "cover:" + c.get("cover_video_id"))));
        d.put("like_check", st.likes.contains(me + ">cover:" + c.get("cover_video_id")) ? "Y" : "N");
        d.put("follow_check", st.follows.contains(me + ">" + owner) ? "Y" : "N");
        d.put("user_video_price", st.users.get(owner).get("user_video_price"));
        return d;
    }

    private static String cover(Store st, String id) throws StubServer.Fail {
        for (Map<String, Object> c : st.covers.values()) if (id.equals(c.get("cover_video_id"))) return id;
        throw new StubServer.Fail(StubServer.PARAM_ERROR, "视频不存在");
    }

    static int likes(Store st, String target) {
        int n = 0;
        for (String l : st.likes) if (l.endsWith(">" + target)) n++;
        return n;
    }

    /** The profile's sections (as editInfoNew's task reads them), done ("Y") once the user has filled them. */
    private static Map<String, String> sections(Store st, String uid) {
        Map<String, Object> u = st.users.get(uid);
        Map<String, String> d = new java.util.LinkedHashMap<>();
        d.put("upload_avatar", done(u, "user_avatar"));
        d.put("basic", done(u, "user_nickname", "user_birth", "user_intro"));
        d.put("photo_wall", st.albums.getOrDefault(uid, new ArrayList<>()).isEmpty() ? "N" : "Y");
        d.put("voice", done(u, "user_voice_intro"));
        d.put("more_data", done(u, "user_height", "user_profession", "user_income"));
        return d;
    }

    /** "Y" when every given field of the user is filled. */
    private static String done(Map<String, Object> u, String... keys) {
        for (String k : keys) if (u.get(k) == null || "".equals(u.get(k))) return "N";
        return "Y";
    }
}
