// Stand-in backend routes (see StubServer): real-name and real-person certification (they wait
// for review: only a test's StubServer.review decides), teenager mode, collected-data review,
// help centre, feedback, push token, and invitations.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class SettingRoutes {
    private SettingRoutes() {
    }

    /** Server config: the help centre's question kinds {id, title} and questions {kind id, question, answer}. */
    private static final String[][] QUESTION_KINDS = {{"1", "账号与登录"}, {"2", "充值与收益"}, {"3", "通话与聊天"}};
    private static final String[][] QUESTIONS = {{"1", "收不到验证码怎么办？", "请确认手机号无误，稍候再次获取；仍收不到请提交意见反馈。"},
            {"1", "如何注销账号？", "在设置中点击注销账号，按提示验证手机号即可。"}, {"2", "充值后金币没有到账？", "支付完成后金币即时到账，如未到账请提交意见反馈并附上订单截图。"},
            {"2", "收益如何提现？", "在我的收益中选择提现金额并绑定账户，审核通过后到账。"}, {"3", "视频通话如何计费？", "接通后按对方设置的价格每分钟扣除金币，不足一分钟按一分钟计。"}};
    /** Server config: the help centre's self-service entries {category, name}. */
    private static final String[][] SELF_SERVICE = {{"feedback", "意见反馈"}};
    /** Server config: the data it collects {id, title, purpose of use, usage scenario}. */
    private static final String[][] COLLECTED = {{"phone", "手机号", "账号注册与登录", "登录、绑定手机号、找回账号"},
            {"location", "位置信息", "推荐附近的人", "首页附近的人"}, {"profile", "个人资料", "展示个人主页", "个人主页、推荐列表"}};
    /** Server config: the invite page's rules, reward rules, tips and rewards {value, hint, remarks}. */
    private static final String[] INVITE_RULES = {"将邀请码或邀请链接分享给好友", "好友注册时填写你的邀请码即成为你的邀请好友", "好友充值或获得收益后，你将获得对应比例的奖励"};
    private static final String[] INVITE_FIXED = {"奖励按好友每笔充值或收益实时计算", "同一设备仅可被邀请一次", "如有作弊行为，将取消奖励资格"};
    private static final String[] INVITE_SKILLS = {"分享到好友群，邀请成功率更高", "邀请活跃的好友，奖励更多"};
    private static final String[][] INVITE_PROFIT = {{"10%", "好友充值奖励", "好友充值"}, {"5%", "好友收益奖励", "好友收益"}};

    static void register(StubServer s) {
        Store st = s.store;

        // ---- real name (ID card) ----
        s.on("/user/profile/addCertification", r -> {
            for (String k : new String[]{"realname", "number", "front_img", "back_img", "user_img"})
                if (r.s(k).isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请完整填写认证信息");
            if ("Y".equals(r.user().get("user_realname_certification_flg")) || "C".equals(r.user().get("user_realname_certification_flg")))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "请勿重复提交");
            r.user().put("real_name", r.s("realname"));
            r.user().put("id_number", r.s("number"));
            r.user().put("user_realname_certification_flg", "C");
            return null;
        });
        s.on("/user/profile/certification", r -> {
            String n = (String) r.user().getOrDefault("id_number", "");
            return map("real_name", r.user().getOrDefault("real_name", ""), "id_number", n.length() > 4 ? n.substring(0, 2) + "****" + n.substring(n.length() - 2) : n,
                    "user_certification_flg", r.user().get("user_realname_certification_flg"), "remark", r.user().getOrDefault("realname_remark", ""));
        });
        // ---- real person (face photo) ----
        s.on("/user/Realperson/index", r -> map("user_real_certification_status", r.user().get("user_real_certification_flg"),
                "user_real_certification_photo", r.user().getOrDefault("real_photo", ""), "user_real_certification_avatar", r.user().get("user_avatar"),
                "user_real_certification_result", r.user().getOrDefault("realperson_remark", ""), "user_real_certification_failure_type", ""));
        s.on("/user/Realperson/RealPerson", r -> {
            if (r.s("photo").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请上传照片");
            r.user().put("real_photo", r.s("photo"));
            r.user().put("user_real_certification_flg", "C");
            return null;
        });
        // A new avatar after a rejection goes back to review.
        s.on("/user/Realperson/updateAvatar", r -> {
            if ("R".equals(r.user().get("user_real_certification_flg"))) r.user().put("user_real_certification_flg", "C");
            else if (!"Y".equals(r.user().get("user_real_certification_flg"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请先完成真人认证");
            return AccountRoutes.set(r, "user_avatar", r.s("avatar").isEmpty() ? r.user().get("real_photo") : r.s("avatar"));
        });

        // ---- teenager mode: status "2" = on (with a password), "3" = off ----
        s.on("/user/teenagers_mode/open", r -> {
            if (!r.s("psw").matches("[0-9]{4}")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入4位数字密码");
            r.user().put("user_teenagers_mode_status", "2");
            r.user().put("user_teenagers_mode_pwd", r.s("psw"));
            return map("status", "1");
        });
        s.on("/user/teenagers_mode/close", r -> {
            if (!r.s("psw").equals(r.user().get("user_teenagers_mode_pwd"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "密码错误");
            return teenOff(r);
        });
        s.on("/user/teenagers_mode/sendsms", r -> {
            String phone = (String) r.user().get("user_phone");
            if (phone.isEmpty()) throw new StubServer.Fail(10007, "请先绑定手机号");
            st.sendCode("teenager", phone);
            return null;
        });
        s.on("/user/teenagers_mode/verifycode", r -> {
            if (!st.useCode("teenager", (String) r.user().get("user_phone"), r.s("code"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "验证码错误");
            return teenOff(r);
        });

        // ---- what the server holds about the user ----
        s.on("/user/profile/InformationCollectionFirstData", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : COLLECTED) list.add(map("collect_info_id", c[0], "collect_info_title", c[1]));
            return map("list", list);
        });
        s.on("/user/profile/InformationCollectionLowerData", r -> {
            Map<String, Object> u = r.user();
            List<String> content = new ArrayList<>();
            String[] item = null;
            for (String[] c : COLLECTED) if (c[0].equals(r.s("collect_info_id"))) item = c;
            switch (r.s("collect_info_id")) {
                case "phone":
                    content.add((String) u.get("user_phone"));
                    break;
                case "location":
                    double[] g = st.geo.get(r.uid());
                    if (g != null) content.add(g[0] + "," + g[1] + " " + u.get("user_city"));
                    break;
                case "profile":
                    for (String k : new String[]{"user_nickname", "user_gender", "user_birth", "user_intro"}) content.add(String.valueOf(u.get(k)));
                    break;
                default:
                    throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            }
            return map("list", java.util.Collections.singletonList(map("collect_info_id", r.s("collect_info_id"),
                    "collect_info_log_stat", content.size(), "collect_info_log_content", content, "collect_info_category", "word", "collect_info_title", item[1],
                    "collect_info_purpose", item[2], "collect_info_scenario", item[3])));
        });

        s.on("/user/profile/CustomerServiceCenter", r -> {
            List<Object> kinds = new ArrayList<>(), self = new ArrayList<>();
            for (String[] k : QUESTION_KINDS) kinds.add(map("auto_question_id", k[0], "auto_question_title", k[1]));
            for (String[] e : SELF_SERVICE) self.add(map("category", e[0], "name", e[1], "url", "", "icon", ""));
            return map("list", kinds, "self_service", self);
        });
        // The questions of one kind (the help centre's tab, and its "more" page).
        s.on("/user/profile/CustomerServiceCenterViewMore", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] q : QUESTIONS) if (q[0].equals(r.s("auto_question_id"))) list.add(map("auto_question_title", q[1], "auto_question_result", q[2]));
            return map("list", list);
        });
        s.on("/app/Basic/feedback", r -> {
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入反馈内容");
            st.feedback.add(map("user_id", r.me == null ? "" : r.me.get("user_id"), "content", r.s("content"),
                    "user_link", r.s("user_link"), "images", r.s("images"), "time", Store.now()));
            return null;
        });
        s.on("/user/profile/savePushToken", r -> {
            if (r.s("push_token").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            st.pushTokens.put(r.uid(), r.s("push_platform") + ":" + r.s("push_token"));
            return null;
        });

        // ---- invitations: the invite code is the user number ----
        s.on("/user/bind/openTemporaryInvite", r -> {
            if (st.invitedBy.containsKey(r.uid())) throw new StubServer.Fail(StubServer.PARAM_ERROR, "已绑定邀请人");
            for (Map<String, Object> u : st.users.values()) {
                if (r.s("user_invite_code").equals(u.get("user_number")) && !u.get("user_id").equals(r.uid())) {
                    st.invitedBy.put(r.uid(), (String) u.get("user_id"));
                    return null;
                }
            }
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "邀请码不存在");
        });
        // The ranking: inviters by how many users they invited, most first.
        s.on("/user/profile/InviteFriends", r -> {
            Map<String, Integer> invited = new java.util.HashMap<>();
            for (Map.Entry<String, String> e : st.invitedBy.entrySet())
                if (st.users.containsKey(e.getKey()) && st.users.containsKey(e.getValue())) invited.merge(e.getValue(), 1, Integer::sum);
            List<String> inviters = new ArrayList<>(invited.keySet());
            inviters.sort((a, b) -> invited.get(b) - invited.get(a));
            List<Object> ranking = new ArrayList<>(), profit = new ArrayList<>();
            for (String id : inviters) ranking.add(map("user_nickname", st.users.get(id).get("user_nickname"), "user_avatar", st.users.get(id).get("user_avatar"),
                    "user_login_forbid_flg", "N"));
            for (String[] p : INVITE_PROFIT) profit.add(map("profit_value", p[0], "profit_hint", p[1], "profit_remarks", p[2]));
            return map("user_invite_code", r.user().get("user_number"), "profit", profit, "fixed", java.util.Arrays.asList(INVITE_FIXED),
                    "participate_rules", java.util.Arrays.asList(INVITE_RULES), "skills", java.util.Arrays.asList(INVITE_SKILLS), "invite_ranking", ranking,
                    "share_content", map("share_link", s.url() + "/invite/" + r.user().get("user_number"), "share_title", "", "share_content", "", "share_icon", ""));
        });
        s.on("/user/profile/inviteRegister", r -> {
            List<Object> list = new ArrayList<>();
            long today = 0;
            for (Map.Entry<String, String> e : st.invitedBy.entrySet()) {
                if (!e.getValue().equals(r.uid()) || !st.users.containsKey(e.getKey())) continue;
                Map<String, Object> u = st.users.get(e.getKey());
                long at = st.created.get(e.getKey());
                if (Store.now() - at < 86400) today++;
                list.add(0, map("user_id", u.get("user_id"), "user_number", u.get("user_number"), "user_nickname", u.get("user_nickname"),
                        "user_avatar", u.get("user_avatar"), "user_create_time", String.valueOf(at), "user_login_forbid_flg", "N"));
            }
            return map("today", String.valueOf(today), "cumulative", String.valueOf(list.size()), "list", page(r, list));
        });
        s.on("/user/profile/inviteEarnings", r -> map("today_coin", "0", "today_dot", "0", "total_coin", "0", "total_dot", "0", "list", new ArrayList<>()));
    }

    private static Object teenOff(StubServer.Req r) throws StubServer.Fail {
        r.user().put("user_teenagers_mode_status", "3");
        r.user().put("user_teenagers_mode_pwd", "");
        return map("status", "3");
    }

    /** A test's review of a waiting check: "realname", "realperson", "cover" or "wechat"; the certifications keep the reason. */
    static void review(Store st, String uid, String what, boolean pass, String reason) {
        Map<String, Object> u = st.users.get(uid);
        String flag = pass ? "Y" : "R";
        if (what.equals("realname")) {
            u.put("user_realname_certification_flg", flag);
            u.put("realname_remark", reason);
        } else if (what.equals("realperson")) {
            u.put("user_real_certification_flg", flag);
            u.put("realperson_remark", reason);
        } else if (what.equals("cover") && st.covers.containsKey(uid)) st.covers.get(uid).put("cover_video_check_status", flag);
        else if (what.equals("wechat") && "1".equals(u.get("wechat_status"))) u.put("wechat_status", pass ? "2" : "3");
        else throw new IllegalArgumentException("nothing to review: " + what);
    }
}
