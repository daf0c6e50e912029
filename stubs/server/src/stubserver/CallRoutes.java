// Stand-in backend routes (see StubServer): one-to-one video/voice calls (call, invite, answer,
// decline, hang up, heartbeat; the callee and caller learn of each other's steps by server
// signals through the IM relay), speed matching (a request waits until a host grabs it),
// charging the caller per started minute at the callee's price, texts sent during a call, the
// frames and speech-to-text a call screen uploads, the call screen's settings, and the call records.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class CallRoutes {
    /** Call invites a user may send (each of video and voice). */
    static final int INVITE_LIMIT = 3;
    /** Server config: seconds of black frames before the call screen warns; whether men's frames are audited. */
    private static final int BLACK_SCREEN_WARN = 8;
    private static final String MALE_FRAME_AUDIT = "N";
    /** Server config: the call screen's frame snapshot interval {from second, to second (0: open), every seconds}, by gender. */
    private static final int[][] FRAME_INTERVALS_MALE = {{0, 60, 10}, {60, 0, 60}}, FRAME_INTERVALS_FEMALE = {{0, 120, 5}, {120, 600, 30}, {600, 0, 60}};

    private CallRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        for (String kind : new String[]{"video", "voice"}) {
            s.on("/user/call/" + kind + "Call", r -> {
                int reels = Integer.parseInt(String.valueOf(r.user().get("user_free_video_reel_number")));
                boolean draw = "extract".equals(r.s("category"));   // the free video draw uses one of the user's free draws
                if (draw && reels < 1) throw new StubServer.Fail(StubServer.PARAM_ERROR, "免费次数已用完");
                Map<String, Object> c = open(st, r, kind, r.uid(), r.s("to_user_id"), false);
                if (draw) r.user().put("user_free_video_reel_number", String.valueOf(reels - 1));
                s.signal((String) c.get("callee"), kind + "_sender", bean(st, c, (String) c.get("callee")));
                return bean(st, c, r.uid());
            });
            // A user asks another to call them: a call rings at the other, who pays the inviter's price.
            s.on("/user/call/" + kind + "InviteCall", r -> {
                Map<String, Object> to = SocialRoutes.user(st, r.s("to_user_id"));
                if (st.blocked(r.uid(), r.s("to_user_id")) || r.s("to_user_id").equals(r.uid()))
                    throw new StubServer.Fail(StubServer.PARAM_ERROR, "无法邀请该用户");
                if (st.invites.getOrDefault(r.uid() + ">" + kind, 0) >= INVITE_LIMIT) throw new StubServer.Fail(StubServer.PARAM_ERROR, "邀请次数已用完");
                Map<String, Object> c = open(st, r, kind, r.uid(), (String) to.get("user_id"), true);
                st.invites.merge(r.uid() + ">" + kind, 1, Integer::sum);
                s.signal((String) c.get("callee"), kind + "_sender", bean(st, c, (String) c.get("callee")));
                return bean(st, c, r.uid());
            });
        }
        s.on("/user/user/callAnswer", r -> {
            Map<String, Object> c = call(st, r.s("match_call_id"));
            if (!r.uid().equals(c.get("callee")) || !"calling".equals(c.get("state"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "通话已结束");
            c.put("state", "answering");
            c.put("answered", Store.now());
            s.signal((String) c.get("caller"), "call_answer", bean(st, c, (String) c.get("caller")));
            return state(st, c);
        });
        for (String path : new String[]{"/user/user/startVideoCall", "/user/user/startVoiceCall"}) {
            s.on(path, r -> {
                Map<String, Object> c = mine(st, r);
                for (String u : new String[]{(String) c.get("caller"), (String) c.get("callee")}) s.signal(u, "start_timing", bean(st, c, u));
                return state(st, c);
            });
        }
        // The call screen asks whether a call it has not seen start is connected ("Y") after all.
        s.on("/user/user/monitorCallNormal", r -> {
            Map<String, Object> c = mine(st, r);
            Map<String, Object> d = state(st, c);
            d.put("call", "answering".equals(c.get("state")) ? "Y" : "N");
            return d;
        });
        // A text sent during a call: both call screens show it (the sender's too: it adds none itself).
        s.on("/user/user/videoChat", r -> {
            Map<String, Object> c = mine(st, r);
            if (!"answering".equals(c.get("state"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "通话已结束");
            if (r.s("match_call_content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入内容");
            kept(c, "chats").add(map("user_id", r.uid(), "content", r.s("match_call_content"), "time", Store.now()));
            Map<String, Object> m = bean(st, c, other(c, r.uid()));  // user_* is the sender
            m.put("content", r.s("match_call_content"));
            for (String u : new String[]{(String) c.get("caller"), (String) c.get("callee")}) s.signal(u, "video_words_chat", m);
            return null;
        });
        // The caller reports that the callee has not answered for a while: the callee's unanswered calls.
        s.on("/user/user/AnchorNotAnsweredNumber", r -> {
            Map<String, Object> c = mine(st, r);
            if (!r.uid().equals(c.get("caller"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "通话不存在");
            if ("calling".equals(c.get("state"))) c.put("not_answered", true);
            int n = 0;
            for (Map<String, Object> o : st.calls.values()) if (c.get("callee").equals(o.get("callee")) && Boolean.TRUE.equals(o.get("not_answered"))) n++;
            return map("numeral", n);
        });
        s.on("/user/call/config", r -> map("call_frame_black_screen_warn_duration", BLACK_SCREEN_WARN, "open_call_male_frame_audit", MALE_FRAME_AUDIT,
                "call_frame_interval_config_male", intervals(FRAME_INTERVALS_MALE), "call_frame_interval_config_female", intervals(FRAME_INTERVALS_FEMALE)));
        // A frame of the other side that the call screen took and uploaded, kept with the call.
        s.on("/user/call_image/upload", r -> {
            Map<String, Object> c = mine(st, r.s("call_id"), r.uid());
            if (r.s("urls").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请上传图片");
            kept(c, "images").add(map("user_id", r.s("upload_user_id"), "by", r.uid(), "url", r.s("urls"), "time", Store.now()));
            return null;
        });
        // What the call's speech-to-text made of one side's audio, kept with the call.
        s.on("/user/call/textRecord", r -> {
            Map<String, Object> c = mine(st, r);
            kept(c, "texts").add(map("user_id", r.uid(), "content", r.s("content"), "time", Store.now()));
            return null;
        });
        s.on("/user/call/pageHeartBeat", r -> {
            if (st.matches.containsKey(r.s("call_id"))) return null;  // a match request still waiting
            return state(st, call(st, r.s("call_id")));
        });
        s.on("/user/user/matchingDecline", r -> {
            Map<String, Object> c = mine(st, r);
            if (!"calling".equals(c.get("state"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "通话已结束");
            boolean callee = r.uid().equals(c.get("callee"));
            end(st, c, callee ? "declined" : "canceled");
            s.signal(other(c, r.uid()), callee ? "matching_decline" : "matching_answer", bean(st, c, other(c, r.uid())));
            return null;
        });
        // The caller cancels while it rings (Automatic: the ring timed out); the callee is told.
        for (String path : new String[]{"/user/user/matchingAnswer", "/user/user/Automatic"}) {
            s.on(path, r -> {
                Map<String, Object> c = mine(st, r);
                if (!"calling".equals(c.get("state"))) return null;
                end(st, c, path.endsWith("Automatic") ? "missed" : "canceled");
                s.signal(other(c, r.uid()), "matching_answer", bean(st, c, other(c, r.uid())));
                return null;
            });
        }
        s.on("/user/user/noAnswer", r -> {
            Map<String, Object> c = mine(st, r);
            if ("calling".equals(c.get("state"))) {
                end(st, c, "missed");
                s.signal(other(c, r.uid()), "matching_answer", bean(st, c, other(c, r.uid())));
            } else if ("answering".equals(c.get("state"))) {
                end(st, c, "ended");
                s.signal(other(c, r.uid()), "video_kill", bean(st, c, other(c, r.uid())));
            }
            return map("is_hang_up", "Y", "status", c.get("state"));
        });
        s.on("/user/call/checkVideo", r -> {
            mine(st, r.s("call_id"), r.uid());
            return null;
        });
        // Whether the call is still live when its screen opens ("N": over, the screen closes).
        s.on("/user/call/privateCall", r -> {
            Map<String, Object> c = mine(st, r);
            return map("is_hang_up", "calling".equals(c.get("state")) || "answering".equals(c.get("state")) ? "Y" : "N");
        });
        s.on("/user/profile/nicknameRemark", r -> map("nickname_remark", st.remarks.getOrDefault(r.uid() + ">" + r.s("to_user_id"), "")));
        s.on("/user/call/getUserIntimacy", r -> map("user_intimacy_exp",
                String.valueOf(st.intimacy.getOrDefault(GiftRoutes.pair(r.uid(), r.s("to_user_id")), 0))));

        // ---- speed matching: a request waits until a host grabs it; the grab opens a call ----
        for (String kind : new String[]{"video", "voice"}) {
            String cap = kind.equals("video") ? "Video" : "Voice";
            s.on("/user/user/new" + cap + "Matching", r -> seek(s, r, kind, false));
            s.on("/user/user/cancel" + cap + "Matching", r -> {
                Map<String, Object> m = st.matches.get(r.s("room_id"));
                if (m != null && r.uid().equals(m.get("user_id"))) st.matches.remove(r.s("room_id"));
                return null;
            });
        }
        // The fast-match seeker waits in the grab pool until a host grabs the request.
        s.on("/live/rob_chat/matching", r -> seek(s, r, "voice".equals(r.s("category")) ? "voice" : "video", true));
        s.on("/live/rob_chat/exit", r -> {
            String me = r.uid();
            st.matches.values().removeIf(m -> me.equals(m.get("user_id")));
            return map("list", new ArrayList<>());
        });
        s.on("/live/rob_chat/robChatList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : st.matches.values()) if (!r.uid().equals(m.get("user_id")) && st.users.containsKey(m.get("user_id"))) list.add(m);
            return map("list", list);
        });
        s.on("/live/rob_chat/robChat", r -> {
            Map<String, Object> m = st.matches.remove(r.s("enter_id"));
            if (m == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "来晚了，已被其他人抢走");
            String kind = (String) m.get("category"), seeker = (String) m.get("user_id");
            Map<String, Object> c = open(st, new StubServer.Req(r.path, null, st.users.get(seeker)), kind, seeker, r.uid(), false);
            if (Boolean.TRUE.equals(m.get("rob"))) {  // a grab connects at once
                c.put("state", "answering");
                c.put("answered", Store.now());
            }
            s.signal(seeker, Boolean.TRUE.equals(m.get("rob")) ? "rob_chat_matching" : "user_" + kind + "_matching", bean(st, c, seeker));
            return bean(st, c, r.uid());
        });

        // ---- records ----
        s.on("/user/call/callList", r -> map("list", page(r, records(st, r.uid(), false)), "is_answer", r.user().get("user_open_video")));
        s.on("/user/call/callListAnswer", r -> map("list", page(r, records(st, r.uid(), true)), "is_answer", r.user().get("user_open_video")));
        s.on("/user/call/deleteUserCall", r -> {
            for (Map<String, Object> c : st.calls.values()) st.hiddenCalls.add(r.uid() + ">" + c.get("match_call_id"));
            return null;
        });
    }

    /** A match request of the user (rob: a fast match that a host's grab connects at once). */
    private static Map<String, Object> seek(StubServer s, StubServer.Req r, String kind, boolean rob) throws StubServer.Fail {
        Store st = s.store;
        String me = r.uid(), id = st.nextId();
        st.matches.values().removeIf(m -> me.equals(m.get("user_id")));
        st.matches.put(id, map("enter_id", id, "user_id", me, "user_nickname", r.user().get("user_nickname"), "category", kind,
                "user_avatar", r.user().get("user_avatar"), "user_rob_chat_coin", r.user().get("user_" + kind + "_price"), "rob", rob));
        for (Map<String, Object> host : st.users.values())
            if ("Y".equals(host.get("user_open_rob_chat")) && !me.equals(host.get("user_id"))) s.signal((String) host.get("user_id"), "rob_chat", st.matches.get(id));
        return map("room_id", id, "enter_id", id, "coin", r.user().get("user_" + kind + "_price"));
    }

    /** A call from me to to; invite: to pays my price (else I pay to's). */
    private static Map<String, Object> open(Store st, StubServer.Req r, String kind, String me, String to, boolean invite) throws StubServer.Fail {
        Map<String, Object> u = SocialRoutes.user(st, to);
        if (to.equals(me)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "不能呼叫自己");
        if (st.blocked(me, to)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已被拉黑");
        if ("N".equals(u.get("user_open_" + kind))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已关闭接听");
        for (Map<String, Object> c : st.calls.values()) {
            boolean live = "calling".equals(c.get("state")) || "answering".equals(c.get("state"));
            if (live && (to.equals(c.get("caller")) || to.equals(c.get("callee")))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方正在通话中");
            if (live && (me.equals(c.get("caller")) || me.equals(c.get("callee")))) end(st, c, "canceled");
        }
        int price = Integer.parseInt((String) (invite ? r.user() : u).get("user_" + kind + "_price"));
        String payer = invite ? to : me;
        if (((Number) st.users.get(payer).get("user_coin")).intValue() < price) throw new StubServer.Fail(10009, invite ? "对方金币不足" : "金币不足，请充值");
        String id = st.nextId();
        Map<String, Object> c = map("match_call_id", id, "caller", me, "callee", to, "kind", kind, "price", price, "payer", payer,
                "state", "calling", "created", Store.now(), "answered", 0L, "ended", 0L, "cost", 0);
        st.calls.put(id, c);
        return c;
    }

    /** Ends a call; an answered one costs the payer price per started minute, to the other's points. */
    private static void end(Store st, Map<String, Object> c, String state) {
        if ("answering".equals(c.get("state"))) {
            long secs = Store.now() - (Long) c.get("answered");
            int price = (Integer) c.get("price"), cost = (int) Math.max(1, (secs + 59) / 60) * price;
            String payer = (String) c.get("payer"), payee = other(c, payer);
            cost = Math.min(cost, ((Number) st.users.get(payer).get("user_coin")).intValue());
            if (cost > 0) {
                st.coins(payer, -cost, "call", "通话消费", payee);
                st.dots(payee, cost, "通话收益", payer);
            }
            c.put("cost", cost);
        }
        c.put("state", state);
        c.put("ended", Store.now());
    }

    /** TxCallUserEnterBean as seen by one side: user_* is the other side. */
    private static Map<String, Object> bean(Store st, Map<String, Object> c, String viewer) {
        Map<String, Object> o = st.users.get(other(c, viewer)), caller = st.users.get((String) c.get("caller")),
                callee = st.users.get((String) c.get("callee"));
        return map("match_call_id", c.get("match_call_id"), "user_id", o.get("user_id"), "user_nickname", o.get("user_nickname"),
                "user_avatar", o.get("user_avatar"), "user_coin", String.valueOf(st.users.get(viewer).get("user_coin")),
                "category", c.get("kind"), "type", c.get("kind"), "price", String.valueOf(c.get("price")),
                "unit_price", String.valueOf(c.get("price")), "free", "N", "call_pay_user_id", c.get("payer"),
                "call_get_user_id", other(c, (String) c.get("payer")), "sender_match_user", side(caller), "recipient_match_user", side(callee),
                "call_user_score", st.scores.containsKey(c.get("caller") + ">" + c.get("match_call_id")) ? "Y" : "N",
                "answer_user_score", st.scores.containsKey(c.get("callee") + ">" + c.get("match_call_id")) ? "Y" : "N",
                "coverVideoUrl", st.covers.containsKey(o.get("user_id")) ? st.covers.get(o.get("user_id")).get("cover_video_content") : "");
    }

    /** A list kept with the call: its "chats", "images" (frames) or "texts" (speech to text). */
    @SuppressWarnings("unchecked")
    private static List<Object> kept(Map<String, Object> c, String key) {
        return (List<Object>) c.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static List<Object> intervals(int[][] config) {
        List<Object> out = new ArrayList<>();
        for (int[] i : config) out.add(map("start", i[0], "end", i[1], "interval", i[2]));
        return out;
    }

    private static Map<String, Object> side(Map<String, Object> u) {
        return map("user_id", u.get("user_id"), "user_name", u.get("user_nickname"), "user_avatar", u.get("user_avatar"),
                "user_gender", u.get("user_gender"));
    }

    /** TxCallStartVideoModel.DBean: whether the call is on, and what a minute costs whom. */
    private static Map<String, Object> state(Store st, Map<String, Object> c) {
        boolean on = "answering".equals(c.get("state"));
        long answered = (Long) c.get("answered");
        int coins = ((Number) st.users.get((String) c.get("payer")).get("user_coin")).intValue();
        return map("in_call", on || "calling".equals(c.get("state")) ? "Y" : "N",
                "call", on || "ended".equals(c.get("state")) ? "success" : "calling".equals(c.get("state")) ? "not" : "answer",
                "duration", String.valueOf(answered == 0 ? 0 : (on ? Store.now() : (Long) c.get("ended")) - answered),
                "info", map("deduction", (Integer) c.get("price") > 0 ? "Y" : "N", "adequate", coins >= (Integer) c.get("price") ? "Y" : "N",
                        "pay_user_id", c.get("payer")));
    }

    private static List<Object> records(Store st, String me, boolean missedOnly) {
        List<Map<String, Object>> all = new ArrayList<>(st.calls.values());
        List<Object> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> c = all.get(i);
            boolean mineToo = me.equals(c.get("caller")) || me.equals(c.get("callee"));
            if (!mineToo || st.hiddenCalls.contains(me + ">" + c.get("match_call_id")) || !st.users.containsKey(other(c, me))) continue;
            boolean missed = me.equals(c.get("callee")) && ("missed".equals(c.get("state")) || "declined".equals(c.get("state")));
            if (missedOnly && !missed) continue;
            Map<String, Object> o = st.users.get(other(c, me));
            long answered = (Long) c.get("answered"), secs = answered == 0 ? 0 : (Long) c.get("ended") - answered;
            out.add(map("user_id", o.get("user_id"), "user_avatar", o.get("user_avatar"), "user_nickname", o.get("user_nickname"),
                    "online", st.online.contains(o.get("user_id")) ? "Y" : "N", "user_call_dialog_type", c.get("kind"),
                    "user_call_dialog_update_time", String.valueOf(c.get("created")),
                    "user_call_dialog_call_note", answered == 0 ? (missed ? "未接听" : "未接通") : String.format("通话时长 %02d:%02d", secs / 60, secs % 60),
                    "user_call_dialog_remark", st.remarks.getOrDefault(me + ">" + o.get("user_id"), "")));
        }
        return out;
    }

    private static String other(Map<String, Object> c, String me) {
        return (String) (me.equals(c.get("caller")) ? c.get("callee") : c.get("caller"));
    }

    private static Map<String, Object> call(Store st, String id) throws StubServer.Fail {
        Map<String, Object> c = st.calls.get(id);
        if (c == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "通话不存在");
        return c;
    }

    private static Map<String, Object> mine(Store st, StubServer.Req r) throws StubServer.Fail {
        return mine(st, r.s("match_call_id"), r.uid());
    }

    private static Map<String, Object> mine(Store st, String id, String me) throws StubServer.Fail {
        Map<String, Object> c = call(st, id);
        if (!me.equals(c.get("caller")) && !me.equals(c.get("callee"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "通话不存在");
        return c;
    }
}
