// Stand-in backend routes (see StubServer): private chat (the server checks and stores a message,
// charges the receiver's message price, and gives back the IM payload the app then sends),
// conversations and their settings, system messages, greetings, the public chat hall and the
// family group chat.
package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class MessageRoutes {
    private MessageRoutes() {
    }

    private static final Gson GSON = new Gson();
    /** Server config: greetings offered to everyone. */
    private static final String[] SYSTEM_SAY_HI = {"你好呀", "在干嘛呢", "很高兴认识你"};
    /** Server config: chat topics, each a question and its answers, asked in turn between two users. */
    private static final String[][] TOPICS = {{"周末你最喜欢做什么？", "看电影", "运动", "睡懒觉", "逛街"},
            {"你更喜欢哪个季节？", "春天", "夏天", "秋天", "冬天"}, {"理想的旅行是怎样的？", "自驾", "跟团", "穷游", "说走就走"}};
    /** Server config: most hall members one gift may go to. */
    private static final int PICK_MAX = 50;
    /** Server config: a top message in the hall costs this many coins and holds the top bar this many seconds; top messages show one after another. */
    private static final int TOP_MSG_COIN = 50, TOP_MSG_SECONDS = 600;

    static void register(StubServer s) {
        Store st = s.store;

        // ---- private chat ----
        s.on("/user/message/send", r -> {
            String me = r.uid(), to = r.s("to_user_id"), type = r.s("msgType");
            Map<String, Object> u = SocialRoutes.user(st, to);
            if (to.equals(me)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "不能给自己发消息");
            if (st.blocked(me, to)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已被拉黑");
            if (r.s("content").isEmpty() && r.s("file_url").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "消息不能为空");
            int price = Integer.parseInt((String) u.get("user_message_price"));
            if (price > 0) {
                if (((Number) r.user().get("user_coin")).intValue() < price) throw new StubServer.Fail(10009, "金币不足，请充值");
                st.coins(me, -price, "message", "私信消费", to);
                st.dots(to, price, "私信收益", me);
            }
            String dice = type.equals("dice") ? String.valueOf(1 + st.rnd(6)) : "", mora = type.equals("mora") ? String.valueOf(1 + st.rnd(3)) : "";
            Map<String, Object> m = message(st, me, to, type.isEmpty() ? "word" : type, r);
            ((Map<String, Object>) m.get("file")).put("dice", dice);
            ((Map<String, Object>) m.get("file")).put("mora", mora);
            st.chats.add(m);
            dialog(st, me, to, m, false);
            dialog(st, to, me, m, true);
            return map("to_user_message_info", GSON.toJson(map("type", "send_chat", "data", m)),
                    "msgSeq", m.get("msgSeq"), "dice", dice, "mora", mora, "user_chat_forbid_flg", "N", "user_chat_card_flg", "N",
                    "acquire_additional_dot", 0, "user_message_unread", 0, "user_all_message_unread", unread(st, me));
        });
        s.on("/user/message/list", r -> {
            String me = r.uid(), to = r.s("to_user_id");
            long before = r.s("user_chat_id").isEmpty() || r.s("user_chat_id").equals("0") ? Long.MAX_VALUE : Long.parseLong(r.s("user_chat_id"));
            List<Object> list = new ArrayList<>();
            for (int i = st.chats.size() - 1; i >= 0 && list.size() < Math.max(1, r.i("pagesize", 30)); i--) {
                Map<String, Object> m = st.chats.get(i);
                boolean between = (me.equals(m.get("user_id")) && to.equals(m.get("to_user_id"))) || (to.equals(m.get("user_id")) && me.equals(m.get("to_user_id")));
                if (!between || Long.parseLong((String) m.get("user_chat_id")) >= before || st.hiddenChats.contains(me + ">" + m.get("user_chat_id"))) continue;
                list.add(0, map("user_chat_id", m.get("user_chat_id"), "user_chat_extra", GSON.toJson(map("type", "send_chat", "data", m)),
                        "user_chat_message_read", "Y", "user_chat_forbid_flg", "N", "user_chat_price_status", "N", "topic_content", m.getOrDefault("topic_answer", "")));
            }
            return map("list", list, "special", map("to_user", map(), "from_user", map()));
        });
        // ---- topics: the server sends the question, and the answer, to the other user through the IM relay ----
        s.on("/user/message/sendTopic", r -> {
            String me = r.uid(), to = r.s("to_user_id");
            SocialRoutes.user(st, to);
            if (to.equals(me)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "不能给自己发消息");
            if (st.blocked(me, to)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已被拉黑");
            int asked = 0;
            for (Map<String, Object> m : st.chats) {
                if ("send_topic".equals(m.get("msgType")) && GiftRoutes.pair(me, to).equals(GiftRoutes.pair((String) m.get("user_id"), (String) m.get("to_user_id")))) asked++;
            }
            String[] topic = TOPICS[asked % TOPICS.length];
            Map<String, Object> m = message(st, me, to, "send_topic", r);
            m.put("content", topic[0]);
            m.put("topic", java.util.Arrays.asList(topic).subList(1, topic.length));
            chat(s, st, m);
            return map("say_hi_content", topic[0], "content", topic[0], "msgSeq", m.get("msgSeq"), "male_reply_message_coin", "0",
                    "male_reply_message_count", "0", "male_reply_private_msg_num", "N", "user_all_message_unread", unread(st, me));
        });
        s.on("/user/message/sendOptions", r -> {
            String me = r.uid(), to = r.s("to_user_id");
            for (Map<String, Object> t : st.chats) {
                if (!"send_topic".equals(t.get("msgType")) || !r.s("chat_message_seq").equals(String.valueOf(t.get("msgSeq")))
                        || !me.equals(t.get("to_user_id")) || !to.equals(t.get("user_id"))) continue;
                if (t.containsKey("topic_answer")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "已回答过该话题");
                if (!((List<?>) t.get("topic")).contains(r.s("content"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
                t.put("topic_answer", r.s("content"));
                Map<String, Object> m = message(st, me, to, "reply_topic", r);
                m.put("problem", t.get("content"));
                chat(s, st, m);
                return null;
            }
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "话题不存在");
        });

        // ---- cards shown in a chat: the partner's profile, and (to men) her latest post ----
        s.on("/user/message/card", r -> {
            Map<String, Object> u = SocialRoutes.user(st, r.s("to_user_id"));
            String to = (String) u.get("user_id");
            Map<String, Object> card = map("user_gender", u.get("user_gender"), "user_birth", u.get("user_birth"), "user_income", u.get("user_income"),
                    "user_city", u.get("user_city"), "user_profession", u.get("user_profession"), "user_height", u.get("user_height"),
                    "user_intro", u.get("user_intro"), "user_real_certification_flg", u.get("user_real_certification_flg"),
                    "user_realname_certification_flg", u.get("user_realname_certification_flg"));
            List<Object> photos = new ArrayList<>(), posts = new ArrayList<>();
            for (Map<String, Object> p : st.albums.getOrDefault(to, new ArrayList<>())) photos.add(map("images", p.get("photo_wall_images")));
            for (Object p : CommunityRoutes.shortPosts(st, to)) posts.add(map("images", ((Map<?, ?>) p).get("short_posts_images")));
            card.put("photo_wall", photos);
            card.put("short_posts", posts);
            return map("list", row("card_" + to, st, to, "files", "official_means", card));
        });
        s.on("/user/shortposts/recent", r -> {
            Map<String, Object> u = SocialRoutes.user(st, r.s("user_id")), last = null;
            for (Map<String, Object> p : st.posts.values()) if (u.get("user_id").equals(p.get("user_id"))) last = p;
            if (last == null) return map("list", null);
            return map("list", row("post_" + last.get("short_posts_id"), st, (String) u.get("user_id"), "recent_short_posts", "recent_short_posts",
                    map("user_gender", u.get("user_gender"), "short_posts_id", last.get("short_posts_id"), "short_posts_word", last.get("short_posts_word"),
                            "short_posts_images", ((String) last.get("short_posts_images")).split(",")[0], "short_posts_create_time", last.get("short_posts_create_time"))));
        });
        s.on("/user/message/delete", r -> {
            for (Map<String, Object> m : st.chats) if (r.s("msg_seq").equals(String.valueOf(m.get("msgSeq")))) st.hiddenChats.add(r.uid() + ">" + m.get("user_chat_id"));
            return null;
        });
        s.on("/user/message/withdraw", r -> {
            for (Map<String, Object> m : st.chats) {
                if (!r.s("msg_seq").equals(String.valueOf(m.get("msgSeq"))) || !r.uid().equals(m.get("user_id"))) continue;
                if (Store.now() - (Long) m.get("time") > 120) throw new StubServer.Fail(StubServer.PARAM_ERROR, "超过2分钟的消息不能撤回");
                st.hiddenChats.add(r.uid() + ">" + m.get("user_chat_id"));
                st.hiddenChats.add(m.get("to_user_id") + ">" + m.get("user_chat_id"));
                s.signal((String) m.get("to_user_id"), "message_withdraw", map("msg_seq", r.s("msg_seq"), "user_id", r.uid()));
                return null;
            }
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "消息不存在");
        });

        // ---- conversations ----
        s.on("/user/message/newList", r -> map("list", dialogs(st, r.uid(), 0), "next_cursor", "", "time", String.valueOf(Store.now())));
        s.on("/user/message/strangerMessage", r -> map("list", dialogs(st, r.uid(), 1), "next_cursor", "", "time", String.valueOf(Store.now())));
        s.on("/user/message/stealthList", r -> map("list", dialogs(st, r.uid(), 2), "next_cursor", "", "time", String.valueOf(Store.now())));
        s.on("/user/message/deleteAllDialogUnread", r -> {
            for (Map<String, Object> d : st.dialogs.getOrDefault(r.uid(), new java.util.LinkedHashMap<>()).values()) d.put("unread", 0);
            return null;
        });
        s.on("/user/message/deleteDialogUnread", r -> {
            Map<String, Object> d = st.dialogs.getOrDefault(r.uid(), new java.util.LinkedHashMap<>()).get(r.s("to_user_id"));
            if (d != null) d.put("unread", 0);
            return map("user_message_unread", unread(st, r.uid()), "user_all_message_unread", unread(st, r.uid()));
        });
        s.on("/user/message/removeAllDialog", r -> {
            st.dialogs.remove(r.uid());
            return null;
        });
        s.on("/user/message/clearToUserDialog", r -> {
            st.dialogs.getOrDefault(r.uid(), new java.util.LinkedHashMap<>()).remove(r.s("to_user_id"));
            for (Map<String, Object> m : st.chats) {
                if (r.s("to_user_id").equals(m.get("user_id")) || r.s("to_user_id").equals(m.get("to_user_id"))) st.hiddenChats.add(r.uid() + ">" + m.get("user_chat_id"));
            }
            return null;
        });
        s.on("/user/message/Topping", r -> {
            String key = r.uid() + ">" + SocialRoutes.user(st, r.s("to_user_id")).get("user_id");
            if (!st.pinned.add(key)) st.pinned.remove(key);
            return null;
        });
        s.on("/user/profile/setStealth", r -> {
            String key = r.uid() + ">" + SocialRoutes.user(st, r.s("to_user_id")).get("user_id");
            if (AccountRoutes.yn(r.s("stealth_flg")).equals("Y")) st.stealth.add(key);
            else st.stealth.remove(key);
            return null;
        });
        s.on("/user/message/chatSettings", r -> {
            Map<String, Object> u = SocialRoutes.user(st, r.s("to_user_id"));
            String to = (String) u.get("user_id"), me = r.uid();
            return map("user_id", to, "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"),
                    "top_flg", st.pinned.contains(me + ">" + to) ? "Y" : "N", "black_flg", st.blacks.contains(me + ">" + to) ? "Y" : "N",
                    "follow_flg", st.follows.contains(me + ">" + to) ? "Y" : "N", "stealth_flg", st.stealth.contains(r.uid() + ">" + to) ? "Y" : "N",
                    "user_intimacy", (double) st.intimacy.getOrDefault(GiftRoutes.pair(r.uid(), to), 0), "wechat_status", "N",
                    "need_mutual_follow", "N", "call_flg", "Y", "start_part_flg", "1", "remind", "", "user_login_forbid_flg", "N",
                    "invite_call_frequency", 0, "invite_called_count", 0, "update_time", String.valueOf(Store.now()));
        });
        s.on("/user/message/privateChatInfo", r -> {
            Map<String, Object> u = SocialRoutes.user(st, r.s("to_user_id"));
            return map("user_open_voice", u.get("user_open_voice"), "user_open_video", u.get("user_open_video"),
                    "user_voice_price", u.get("user_voice_price"), "user_video_price", u.get("user_video_price"),
                    "intimacy", String.valueOf(st.intimacy.getOrDefault(GiftRoutes.pair(r.uid(), r.s("to_user_id")), 0)),
                    "intimacy_flg", "Y", "min_intimacy", "0", "user_free_private_video_reel_number", 0,
                    "invite_call_frequency", CallRoutes.INVITE_LIMIT, "invite_called_count", st.invites.getOrDefault(r.uid() + ">video", 0),
                    "invite_voice_call_frequency", CallRoutes.INVITE_LIMIT, "invite_voice_called_count", st.invites.getOrDefault(r.uid() + ">voice", 0));
        });
        s.on("/user/message/unreadLatestDialog", r -> {
            for (Map<String, Object> d : dialogs(st, r.uid(), 0)) {
                if ((Integer) d.get("unread") > 0) return map("dialog", map("to_user_id", d.get("user_id"), "user_avatar", d.get("user_avatar"), "user_nickname", d.get("user_nickname")));
            }
            return map("dialog", null);
        });
        s.on("/user/message/intimacy", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : st.intimacy.entrySet()) {
                String[] ab = e.getKey().split("\\|");
                String other = ab[0].equals(r.uid()) ? ab[1] : ab[1].equals(r.uid()) ? ab[0] : null;
                if (other == null || !st.users.containsKey(other)) continue;
                Map<String, Object> c = st.card(r.uid(), other);
                c.put("user_intimacy", String.valueOf(e.getValue()));
                list.add(c);
            }
            list.sort((a, b) -> Integer.parseInt((String) b.get("user_intimacy")) - Integer.parseInt((String) a.get("user_intimacy")));
            return map("list", page(r, list));
        });
        s.on("/user/message/systemList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : st.systemMessages.getOrDefault(r.uid(), new ArrayList<>())) list.add(0, m);
            return map("list", page(r, list));
        });

        // ---- greetings ----
        s.on("/user/message/sayHiList", r -> {
            List<Object> mine = new ArrayList<>(), sys = new ArrayList<>();
            for (Map<String, Object> g : st.greetings.getOrDefault(r.uid(), new ArrayList<>()))
                if ("text".equals(g.get("category"))) mine.add(map("say_hi_content", g.get("user_custom_say_content"), "sys", false));
            for (String g : SYSTEM_SAY_HI) sys.add(map("say_hi_content", g, "sys", true));
            return map("user_say_hi", mine, "system_say_hi", sys);
        });
        s.on("/user/message/messageQuick", r -> {
            List<Object> list = new ArrayList<>();
            for (String g : SYSTEM_SAY_HI) list.add(map("say_hi_content", g));
            return map("list", list);
        });
        // Lines to read for a voice greeting: the greetings offered to everyone, from a random one on.
        s.on("/user/profile/userVoicePromptMessage", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0, from = st.rnd(SYSTEM_SAY_HI.length); i < SYSTEM_SAY_HI.length; i++)
                list.add(map("say_hi_content", SYSTEM_SAY_HI[(from + i) % SYSTEM_SAY_HI.length]));
            return map("list", list);
        });
        s.on("/user/profile/userListCustomSay", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : st.greetings.getOrDefault(r.uid(), new ArrayList<>()))
                if (r.s("custom_category").isEmpty() || r.s("custom_category").equals(g.get("category"))) list.add(g);
            return map("list", list);
        });
        s.on("/user/profile/userAddCustomSay", r -> addGreeting(st, r, r.s("custom_category"), r.s("custom_content")));
        s.on("/user/user/UserCustomSayImage", r -> addGreeting(st, r, "image", r.s("image")));

        s.on("/user/profile/userEditCustomSay", r -> {
            Map<String, Object> g = greeting(st, r);
            if (r.s("custom_content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入招呼内容");
            g.put("voice".equals(g.get("category")) ? "user_custom_say_voice_url" : "user_custom_say_content", r.s("custom_content"));
            g.put("user_custom_say_voice_duration", r.s("custom_voice_duration"));
            return null;
        });
        StubServer.Route delGreeting = r -> {
            st.greetings.get(r.uid()).remove(greeting(st, r));
            return null;
        };
        s.on("/user/profile/userDelCustomSay", delGreeting);
        s.on("/user/user/UserCustomSayImageDel", delGreeting);
        s.on("/user/user/GetUserCustomSayImage", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : st.greetings.getOrDefault(r.uid(), new ArrayList<>())) {
                if ("image".equals(g.get("category"))) list.add(map("user_custom_say_id", g.get("user_custom_say_id"), "user_custom_say_content",
                        g.get("user_custom_say_content"), "user_custom_say_user_id", r.uid(), "user_custom_say_check_status", "Y"));
            }
            return map("list", list);
        });
        // quick phrases of one's own (sayHiList's user_say_hi), and greeting with one
        s.on("/user/message/addUserSayHi", r -> addGreeting(st, r, "text", r.s("say_hi_content")));
        s.on("/user/message/delUserSayHi", r -> {
            st.greetings.getOrDefault(r.uid(), new ArrayList<>()).removeIf(g -> "text".equals(g.get("category")) && r.s("say_hi_content").equals(g.get("user_custom_say_content")));
            return null;
        });
        s.on("/user/message/sayHi", r -> {
            SocialRoutes.user(st, r.s("to_user_id"));
            if (st.blocked(r.uid(), r.s("to_user_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "对方已被拉黑");
            st.accosts.add(r.uid() + ">" + r.s("to_user_id"));
            Map<String, Object> m = message(st, r.uid(), r.s("to_user_id"), "say_hi", r);
            m.put("content", r.s("say_hi_content"));
            chat(s, st, m);
            return map("msgSeq", m.get("msgSeq"), "user_chat_forbid_flg", "N", "male_reply_message_coin", "0");
        });
        s.on("/user/message/intimacyPopup", r -> {
            SocialRoutes.user(st, r.s("to_user_id"));
            return map("user_intimacy", String.valueOf(st.intimacy.getOrDefault(GiftRoutes.pair(r.uid(), r.s("to_user_id")), 0)),
                    "intimacy_compute", "1金币=1亲密度", "list", new ArrayList<>(), "new_list", new ArrayList<>());
        });
        // no emoji sets or expression packs are configured on this server
        s.on("/user/profile/getExpressionCategory", r -> map("list", new ArrayList<>()));
        s.on("/user/profile/getExpression", r -> map("list", new ArrayList<>()));

        // ---- public chat hall (room "1", IM group "public_1") ----
        s.on("/live/Publicchat/send", r -> {
            if (!"1".equals(r.s("room_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "聊天室不存在");
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "消息不能为空");
            boolean top = r.s("top_flg").equals("Y");
            if (top && ((Number) r.user().get("user_coin")).intValue() < TOP_MSG_COIN) throw new StubServer.Fail(10009, "金币不足，请充值");
            Map<String, Object> m = message(st, r.uid(), null, r.s("file_url").isEmpty() ? "public_word" : r.s("duration").isEmpty() ? "public_img" : "public_voice", r);
            m.put("room_id", "1");
            m.put("top_flg", top ? "Y" : "N");
            if (top) st.coins(r.uid(), -TOP_MSG_COIN, "public_top", "公聊置顶", "");
            m.put("alter_user_id", r.s("alter_flg").equals("Y") ? r.s("alter_user_id") : "");
            st.publicChats.add(m);
            s.groupSignal("public_1", GSON.toJson(map("type", "public_chat", "data", m)));
            if (top) s.groupSignal("public_1", GSON.toJson(map("type", "top_msg_notify_Signal", "data", tops(st).get(0))));   // the top bar's row on show now, as index answers it
            for (String id : ((String) m.get("alter_user_id")).split(","))   // each member @ed gets the hall's "@ you" notice, now and in the history until listed
                if (st.users.containsKey(id) && !id.equals(r.uid())) {
                    st.publicAlterUnseen.add(id);
                    s.signal(id, "public_chat_alter", m);
                }
            return map("content", m.get("content"), "msgType", m.get("msgType"), "msgSeq", m.get("msgSeq"), "time", Store.now(),
                    "room_id", "1", "top_flg", m.get("top_flg"), "user_chat_forbid_flg", "N", "intervalSecond", 0,
                    "user_coin", r.user().get("user_coin"), "fromUser", m.get("fromUser"), "file", m.get("file"));
        });
        s.on("/live/Publicchat/history", r -> map("list", history(st.publicChats, r.s("last_chat_id"), r.i("pagesize", 30), "public"), "alter",
                map("alter_flg", st.publicAlterUnseen.contains(r.uid()) ? "Y" : "N")));
        s.on("/live/Publicchat/index", r -> map("top_msg", tops(st).isEmpty() ? map("user_id", "0") : tops(st).get(0), "top_msg_coin", String.valueOf(TOP_MSG_COIN)));
        s.on("/live/Publicchat/getTopIndex", r -> {
            int coin = ((Number) r.user().get("user_coin")).intValue();
            return map("top_msg_coin", (long) TOP_MSG_COIN, "expected_rank", (long) tops(st).size() + 1, "ample_flg", coin >= TOP_MSG_COIN ? "Y" : "N",
                    "user_coin", String.valueOf(coin));
        });
        s.on("/live/Publicchat/MemberList", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : st.online) if (st.registered(st.users.get(id)) && r.s("gender").equals(st.users.get(id).get("user_gender"))) list.add(st.card(r.uid(), id));
            return map("list", page(r, list));
        });
        s.on("/live/Publicchat/AlterList", r -> {   // the hall's messages that @ me, newest first; listing them clears the notice
            st.publicAlterUnseen.remove(r.uid());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : st.publicChats) {
                if (!java.util.Arrays.asList(((String) m.get("alter_user_id")).split(",")).contains(r.uid())) continue;
                Map<String, Object> u = st.users.get((String) m.get("user_id"));
                list.add(0, map("alter_user_avatar", u.get("user_avatar"), "alter_user_nickname", u.get("user_nickname"), "alter_content", m.get("content"),
                        "create_time", String.valueOf(m.get("time")), "alter_user_birth", u.get("user_birth"), "alter_user_gender", u.get("user_gender"),
                        "alter_user_realname_certification_flg", u.get("user_realname_certification_flg")));
            }
            return map("list", list);
        });
        s.on("/live/Publicchat/AlterUserList", r -> {   // whom to @: the same members, less oneself
            List<Object> list = new ArrayList<>();
            for (String id : st.online) if (!id.equals(r.uid()) && st.registered(st.users.get(id)) && r.s("gender").equals(st.users.get(id).get("user_gender"))) list.add(st.card(r.uid(), id));
            return map("list", page(r, list));
        });
        s.on("/live/publicchat/MemberAllList", r -> {   // whom to give a gift in the hall: every member online, newest first
            if (!"1".equals(r.s("room_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "聊天室不存在");
            List<Object> list = new ArrayList<>();
            List<String> ids = new ArrayList<>(st.users.keySet());
            java.util.Collections.reverse(ids);
            for (String id : ids) if (!id.equals(r.uid()) && st.online.contains(id) && st.registered(st.users.get(id)) && list.size() < PICK_MAX)
                list.add(map("user_id", id, "user_nickname", st.users.get(id).get("user_nickname"), "user_avatar", st.users.get(id).get("user_avatar")));
            return map("chat_max_send_user", String.valueOf(PICK_MAX), "list", list);
        });

        // ---- family group chat: a member's app sends the returned payload to the IM group itself ----
        s.on("/live/family/send", r -> {
            Map<String, Object> f = FamilyRoutes.mine(st, r.uid());
            boolean tourist = (f == null || !f.get("family_id").equals(r.s("family_id"))) && st.families.containsKey(r.s("family_id"))
                    && st.familyTourists.contains(r.uid() + ">" + r.s("family_id"));
            if (tourist) f = st.families.get(r.s("family_id"));
            if (f == null || !f.get("family_id").equals(r.s("family_id"))) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "您不是该家族成员");
            if (st.familyMuted.contains(r.uid())) throw new StubServer.Fail(10021, "您已被禁言");
            String level = (String) f.getOrDefault("family_tourists_speak_level", "0");
            if (tourist && Integer.parseInt(String.valueOf(r.user().get("user_rich_level"))) < Integer.parseInt(level))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "财富等级达到" + level + "级才能发言");
            if (r.s("content").isEmpty() && r.s("file_url").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "消息不能为空");
            Map<String, Object> m = message(st, r.uid(), null, r.s("file_url").isEmpty() ? "group_word" : "group_img", r);
            m.put("family_chat_id", m.get("user_chat_id"));
            m.put("room_id", f.get("family_id"));
            st.familyChats.add(m);
            st.familyActive.put(r.uid(), Store.now());
            if (tourist) s.groupSignal((String) f.get("family_id"), GSON.toJson(map("type", "family_chat", "data", m)));   // tourists' messages go out from the server
            return map("content", m.get("content"), "msgType", m.get("msgType"), "msgSeq", m.get("msgSeq"), "time", Store.now(),
                    "room_id", f.get("family_id"), "family_room_group", f.get("family_id"), "user_chat_forbid_flg", "N", "show_flg", "Y",
                    "pushJson", GSON.toJson(map("type", "family_chat", "data", m)), "fromUser", m.get("fromUser"), "file", m.get("file"));
        });
        s.on("/live/family/history", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : st.familyChats) if (r.s("room_id").equals(m.get("room_id"))) mine.add(m);
            return map("list", history(mine, r.s("last_chat_id"), r.i("pagesize", 30), "family"), "alter", map("alter_flg", "N", "alter_number", "0"));
        });
        s.on("/live/family/forbidden", r -> {
            Map<String, Object> f = FamilyRoutes.mine(st, r.uid());
            String role = f == null ? null : FamilyRoutes.members(f).get(r.uid()), to = r.s("inside_user_id");
            if (!"patriarch".equals(role) && !"deputy".equals(role)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "没有权限");
            if (!FamilyRoutes.members(f).containsKey(to)) throw new StubServer.Fail(StubServer.NOT_IN_FAMILY, "该用户不是家族成员");
            if (!st.familyMuted.add(to)) st.familyMuted.remove(to);
            return null;
        });
        s.on("/live/family/pageHeartTouristsBeat", r -> {
            Map<String, Object> f = st.families.get(r.s("family_id"));
            if (f == null) throw new StubServer.Fail(10022, "家族已解散");
            if (!"Y".equals(f.get("family_tourists_flg")) && !FamilyRoutes.members(f).containsKey(r.uid()))
                throw new StubServer.Fail(10033, "该家族不允许游客进入");
            return null;
        });
    }

    /** A chat message as the app's IMMessageImpl reads it. */
    private static Map<String, Object> message(Store st, String me, String to, String type, StubServer.Req r) {
        String id = st.nextId();
        Map<String, Object> from = st.users.get(me);
        Map<String, Object> m = map("user_chat_id", id, "messageId", "srv-" + id, "msgSeq", Long.parseLong(id), "time", Store.now(),
                "user_id", me, "to_user_id", to == null ? "" : to, "msgType", type, "content", r.s("content"),
                "fromUser", map("user_id", me, "user_nickname", from.get("user_nickname"), "user_avatar", from.get("user_avatar"),
                        "user_gender", from.get("user_gender"), "user_number", from.get("user_number"), "user_birth", from.get("user_birth"),
                        "user_member_flg", from.get("user_member_flg"), "user_real_certification_flg", from.get("user_real_certification_flg"),
                        "user_realname_certification_flg", from.get("user_realname_certification_flg")),
                "file", map("fileUrl", r.s("file_url"), "duration", (long) r.i("duration", 0), "videoCoverUrl", r.s("video_cover_url")),
                "user_chat_send_show_flg", "Y", "user_chat_receive_show_flg", "Y");
        if (to != null) {
            Map<String, Object> u = st.users.get(to);
            m.put("toUser", map("user_id", to, "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar")));
        }
        return m;
    }

    /** Stores a message the server itself sends, updates both conversations and sends it to the receiver. */
    private static void chat(StubServer s, Store st, Map<String, Object> m) {
        String me = (String) m.get("user_id"), to = (String) m.get("to_user_id");
        st.chats.add(m);
        dialog(st, me, to, m, false);
        dialog(st, to, me, m, true);
        s.signal(to, "send_chat", m);
    }

    /** A chat row that is no stored message (a card): from the user, with one extra field. */
    private static Map<String, Object> row(String id, Store st, String from, String type, String key, Object value) {
        Map<String, Object> u = st.users.get(from);
        Map<String, Object> m = map("msgType", type, "time", Store.now(), "content", "", key, value,
                "fromUser", map("user_id", from, "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"), "user_gender", u.get("user_gender")));
        return map("user_chat_id", id, "user_chat_extra", GSON.toJson(map("type", "send_chat", "data", m)), "user_chat_message_read", "Y",
                "user_chat_forbid_flg", "N", "user_chat_price_status", "N", "topic_content", "");
    }

    /** Updates the owner's conversation with peer after message m. */
    private static void dialog(Store st, String owner, String peer, Map<String, Object> m, boolean incoming) {
        Map<String, Object> d = st.dialogs.computeIfAbsent(owner, k -> new java.util.LinkedHashMap<>()).computeIfAbsent(peer,
                k -> map("user_chat_dialog_id", st.nextId(), "unread", 0));
        d.put("content", m.get("content").toString().isEmpty() ? "[" + m.get("msgType") + "]" : m.get("content"));
        d.put("update_time", String.valueOf(m.get("time")));
        d.put("last_send_user", m.get("user_id"));
        if (incoming) d.put("unread", (Integer) d.get("unread") + 1);
    }

    /** Conversations of a user, pinned then newest first: 0 = all but hidden, 1 = strangers, 2 = hidden. */
    private static List<Map<String, Object>> dialogs(Store st, String me, int kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : st.dialogs.getOrDefault(me, new java.util.LinkedHashMap<>()).entrySet()) {
            String peer = e.getKey();
            if (!st.users.containsKey(peer)) continue;
            boolean hidden = st.stealth.contains(me + ">" + peer), stranger = !st.follows.contains(me + ">" + peer) && !st.follows.contains(peer + ">" + me);
            if (kind == 0 ? hidden : kind == 1 ? !stranger || hidden : !hidden) continue;
            Map<String, Object> d = st.card(me, peer);
            d.putAll(e.getValue());
            d.put("user_online", d.get("online"));
            d.put("mutual_follow", st.follows.contains(me + ">" + peer) && st.follows.contains(peer + ">" + me) ? "Y" : "N");
            d.put("intimacy", String.valueOf(st.intimacy.getOrDefault(GiftRoutes.pair(me, peer), 0)));
            d.put("pinned", st.pinned.contains(me + ">" + peer));
            out.add(d);
        }
        out.sort((a, b) -> a.get("pinned") != b.get("pinned") ? ((Boolean) a.get("pinned") ? -1 : 1)
                : Long.compare(Long.parseLong((String) b.get("update_time")), Long.parseLong((String) a.get("update_time"))));
        return out;
    }

    static int unread(Store st, String me) {
        int n = 0;
        for (Map<String, Object> d : st.dialogs.getOrDefault(me, new java.util.LinkedHashMap<>()).values()) n += (Integer) d.get("unread");
        return n;
    }

    /** The hall's top messages not yet over, as the top bar reads them, the one showing now first; duration: seconds until each one's turn ends. */
    private static List<Map<String, Object>> tops(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        long end = 0;
        for (Map<String, Object> m : st.publicChats) {
            if (!"Y".equals(m.get("top_flg"))) continue;
            end = Math.max((Long) m.get("time"), end) + TOP_MSG_SECONDS;
            if (end <= Store.now()) continue;
            Map<String, Object> from = (Map<String, Object>) m.get("fromUser");
            out.add(map("user_id", from.get("user_id"), "duration", end - Store.now(), "user_avatar", from.get("user_avatar"), "user_nickname", from.get("user_nickname"),
                    "user_realname_certification_flg", from.get("user_realname_certification_flg"), "user_birth", from.get("user_birth"),
                    "user_gender", from.get("user_gender"), "msg_content", m.get("content")));
        }
        return out;
    }

    /** Group chat history rows (public_* or family_* keys), older than last id, oldest first. */
    private static List<Object> history(List<Map<String, Object>> all, String lastId, int size, String prefix) {
        long before = lastId.isEmpty() || lastId.equals("0") ? Long.MAX_VALUE : Long.parseLong(lastId);
        List<Object> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            Map<String, Object> m = all.get(i);
            if (Long.parseLong((String) m.get("user_chat_id")) >= before) continue;
            Map<String, Object> from = (Map<String, Object>) m.get("fromUser");
            Map<String, Object> row = new java.util.LinkedHashMap<>(from);
            row.put(prefix + "_chat_id", m.get("user_chat_id"));
            row.put(prefix + "_chat_content", m.get("content"));
            row.put(prefix + "_chat_type", m.get("msgType"));
            row.put(prefix + "_chat_create_time", String.valueOf(m.get("time")));
            row.put(prefix + "_chat_extra", GSON.toJson(map("type", prefix + "_chat", "data", m)));
            out.add(0, row);
        }
        return out;
    }

    private static Map<String, Object> greeting(Store st, StubServer.Req r) throws StubServer.Fail {
        for (Map<String, Object> g : st.greetings.getOrDefault(r.uid(), new ArrayList<>()))
            if (r.s("user_custom_say_id").equals(g.get("user_custom_say_id"))) return g;
        throw new StubServer.Fail(StubServer.PARAM_ERROR, "招呼不存在");
    }

    private static Object addGreeting(Store st, StubServer.Req r, String category, String content) throws StubServer.Fail {
        if (!category.matches("text|message|voice|image")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
        if (content.isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入招呼内容");
        List<Map<String, Object>> mine = st.greetings.computeIfAbsent(r.uid(), k -> new ArrayList<>());
        mine.add(map("user_custom_say_id", st.nextId(), "user_custom_say_user_id", r.uid(), "category", category,
                "user_custom_say_content", category.equals("voice") ? "" : content, "user_custom_say_voice_url", category.equals("voice") ? content : "",
                "user_custom_say_voice_duration", r.s("custom_voice_duration"), "user_custom_say_status", "Y",
                "user_custom_serial_number", String.valueOf(mine.size() + 1)));
        if (category.equals("text")) r.user().put("say_hi_text", content);
        return null;
    }
}
