// Stand-in backend routes (see StubServer): app start (device token, config, splash ad, upload
// keys), SMS codes, login, first profile, logout, and the own profile and settings.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private AccountRoutes() {
    }

    /** Server config: the gender offered grabbing waiting match requests (the hosts). */
    private static final String ROB_CHAT_GENDER = "female";

    static void register(StubServer s) {
        Store st = s.store;

        // ---- app start ----
        s.on("/app/basic/getDeviceToken", r -> {
            String t = st.random(32);
            st.deviceTokens.add(t);
            return map("device_token", t);
        });
        s.on("/app/basic/config", r -> config());
        s.on("/app/basic/active", r -> {
            st.activeDevices.add(r.s("shumei_device_id"));
            return null;
        });
        s.on("/app/basic/startAd", r -> new ArrayList<>());   // no splash ads are configured
        s.on("/app/basic/carousel", r -> map("carousel", new ArrayList<>()));  // nor banners
        s.on("/app/basic/journalReport", r -> null);
        s.on("/app/basic/getbaishanyuntempkey", r -> map("tmp_secretkey", st.random(32), "tmp_accesskey", st.random(20),
                "tmp_sesstoken", st.random(40), "bucket", "uploads", "region", "local",
                "cdn_url", s.url() + "/files/uploads", "expire_time", Store.now() + 7200));

        // ---- SMS codes: the code goes to the log, as an SMS would carry it ----
        for (String kind : new String[]{"register", "changePhone", "bindPhone", "withdraw"}) {
            s.on("/account/verifycode/" + kind, r -> {
                String phone = r.s("phone");
                if (phone.isEmpty() && r.me != null) phone = (String) r.me.get("user_phone");
                if (!phone.matches("\\+?[0-9]{5,15}")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入正确的手机号");
                st.sendCode(kind, phone);
                r.message = "验证码已发送";
                return null;
            });
        }

        // ---- login: phone + code, one-tap SIM token, or WeChat/QQ ----
        s.on("/account/login/index", r -> {
            String category = r.s("category");
            String id;
            if ("WX".equals(category) || "QQ".equals(category)) {
                if (r.s("open_id").isEmpty() || r.s("auth_access_token").isEmpty())
                    throw new StubServer.Fail(StubServer.LOGIN_FAIL, "授权失败，请重试");
                String key = category + ":" + r.s("open_id");
                id = st.oauth.get(key);
                if (id == null) {
                    id = (String) st.newUser("").get("user_id");
                    st.oauth.put(key, id);
                }
            } else {
                String phone;
                if ("click_phone".equals(category)) {
                    phone = st.phoneOfSimToken(r.s("login_token"));
                    if (phone == null) throw new StubServer.Fail(StubServer.LOGIN_FAIL, "一键登录失败，请使用验证码登录");
                } else {
                    phone = r.s("phone");
                    if (phone.isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入手机号");
                    if (r.s("code").isEmpty()) throw new StubServer.Fail(StubServer.LOGIN_FAIL, "请输入验证码");
                    if (!st.useCode("register", phone, r.s("code")))
                        throw new StubServer.Fail(StubServer.LOGIN_FAIL, "验证码错误");
                }
                id = st.phones.get(phone);
                if (id == null) id = (String) st.newUser(phone).get("user_id");
            }
            r.cookie = st.login(id);
            Map<String, Object> d = st.profile(id);
            if (!st.registered(st.users.get(id))) {
                st.pendingByDevice.put(r.s("shumei_device_id"), id);
                d.put("nickname_list", String.join(",", Arrays.asList("用户" + st.random(4), "用户" + st.random(4), "用户" + st.random(4))));
            }
            return d;
        });

        // ---- first profile of a new account ----
        s.on("/account/register/index", r -> {
            Map<String, Object> u = r.me != null ? r.me : st.users.get(st.pendingByDevice.get(r.s("shumei_device_id")));
            if (u == null) throw new StubServer.Fail(StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录");
            if (st.registered(u)) throw new StubServer.Fail(StubServer.PARAM_ERROR, "账号已注册");
            if (r.s("user_nickname").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入昵称");
            if (!r.s("user_gender").matches("male|female")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择性别");
            if (Store.age(map("user_birth", r.s("user_birth"))) < 0) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请选择生日");
            String id = (String) u.get("user_id");
            String invite = r.s("invite_code");
            if (!invite.isEmpty()) {
                Map<String, Object> inviter = null;
                for (Map<String, Object> o : st.users.values()) if (invite.equals(o.get("user_number"))) inviter = o;
                if (inviter == null || inviter == u) throw new StubServer.Fail(StubServer.PARAM_ERROR, "邀请码不存在");
                st.invitedBy.put(id, (String) inviter.get("user_id"));
            }
            u.put("user_avatar", r.s("user_avatar"));
            u.put("user_nickname", r.s("user_nickname"));
            u.put("user_birth", r.s("user_birth"));
            u.put("user_gender", r.s("user_gender"));
            u.put("register_flg", "N");
            st.pendingByDevice.values().remove(id);
            if (st.tokenOf(id) == null) st.login(id);
            r.cookie = st.tokenOf(id);
            return st.profile(id);
        });

        // ---- phone binding: a new phone needs its bindPhone code; changing first checks a
        // changePhone code sent to the old phone, which gives a one-time check_flg ----
        Map<String, String> checks = new java.util.HashMap<>();
        s.on("/user/bind/phone", r -> bindPhone(st, r, r.user()));
        s.on("/user/bind/judgeChangePhone", r -> {
            if (!st.useCode("changePhone", (String) r.user().get("user_phone"), r.s("code")))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "验证码错误");
            String flg = st.random(16);
            checks.put(r.uid(), flg);
            return map("check_flg", flg);
        });
        s.on("/user/bind/changePhone", r -> {
            if (r.s("check_flg").isEmpty() || !r.s("check_flg").equals(checks.get(r.uid())))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "请先验证原手机号");
            bindPhone(st, r, r.user());
            checks.remove(r.uid());
            return null;
        });
        s.on("/user/profile/bindPhoneByToken", r -> {
            String phone = st.phoneOfSimToken(r.s("token"));
            if (phone == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "一键绑定失败，请使用验证码绑定");
            return setPhone(st, r.user(), phone);
        });
        // ---- closing the account: a code sent to its phone, then the account is gone ----
        s.on("/account/Verifycode/writtenOff", r -> {
            String phone = (String) r.user().get("user_phone");
            if (phone.isEmpty()) throw new StubServer.Fail(10007, "请先绑定手机号");
            st.sendCode("writtenOff", phone);
            r.message = "验证码已发送";
            return null;
        });
        s.on("/user/profile/writtenOff", r -> {
            String id = r.uid();
            if (!st.useCode("writtenOff", (String) r.user().get("user_phone"), r.s("code")))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "验证码错误");
            st.users.remove(id);
            st.online.remove(id);
            st.tokens.values().removeIf(id::equals);
            st.phones.values().removeIf(id::equals);
            st.oauth.values().removeIf(id::equals);
            st.follows.removeIf(f -> f.startsWith(id + ">") || f.endsWith(">" + id));
            return null;
        });

        s.on("/account/logout/index", r -> {
            r.user();
            st.logout(r.token);
            return null;
        });

        // ---- own profile and settings ----
        s.on("/user/profile/index", r -> {
            st.online.add(r.uid());
            return st.profile(r.uid());
        });
        s.on("/user/profile/open", r -> {
            st.online.add(r.uid());
            return map("user_gender", r.user().get("user_gender"), "tim_sign", st.imSigns.get(r.uid()));
        });
        s.on("/user/profile/userSetList", r -> {
            Map<String, Object> u = r.user(), d = new LinkedHashMap<>();
            for (String k : new String[]{"user_close_system_chat_flg", "user_real_certification_flg",
                    "user_realname_certification_flg"}) {
                d.put(k, u.get(k));
            }
            d.put("user_open_rob_chat", ROB_CHAT_GENDER.equals(u.get("user_gender")) ? "Y" : "N");   // offered to her; her own switch stays in the profile
            Map<String, Object> cover = st.covers.get(r.uid());
            d.put("user_cover_display", "Y");
            d.put("user_cover_check_status", cover == null ? "" : cover.get("cover_video_check_status"));
            d.put("user_cover_status", cover == null ? "N" : "Y");
            for (String k : new String[]{"grade", "guardian", "gift", "ranking"}) d.put("user_open_hide_" + k, u.get("user_open_hide_" + k));
            d.put("user_personalized", u.get("user_personalized"));
            String inviter = st.invitedBy.get(r.uid());
            d.put("user_register_invite_info", inviter == null ? "" : st.users.get(inviter).get("user_number"));
            return d;
        });
        s.on("/user/profile/closeSystemChatFlg", r -> set(r, "user_close_system_chat_flg", yn(r.s("chat_flg"))));
        s.on("/live/rob_chat/setRobChatSwitch", r -> set(r, "user_open_rob_chat", yn(r.s("open_rob_chat"))));
        s.on("/user/profile/UpdateUserGeoAddress", r -> {
            try {
                st.geo.put(r.uid(), new double[]{Double.parseDouble(r.s("longitude")), Double.parseDouble(r.s("latitude"))});
            } catch (NumberFormatException e) {
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "定位失败");
            }
            if (!r.s("location_address").isEmpty()) r.user().put("user_city", r.s("location_address"));
            r.user().put("user_open_location", "Y");
            return null;
        });
        s.on("/user/Profile/silenceSayHi", r -> {
            r.user();
            return null;
        });
        s.on("/user/profile/signVipAuthority", r -> map("vip_signin_authority_flg", MoneyRoutes.vip(r.user()) ? "Y" : "N"));
    }

    private static Object bindPhone(Store st, StubServer.Req r, Map<String, Object> u) throws StubServer.Fail {
        if (r.s("phone").isEmpty() || !st.useCode("bindPhone", r.s("phone"), r.s("code")))
            throw new StubServer.Fail(StubServer.PARAM_ERROR, "验证码错误");
        return setPhone(st, u, r.s("phone"));
    }

    private static Object setPhone(Store st, Map<String, Object> u, String phone) throws StubServer.Fail {
        String owner = st.phones.get(phone);
        if (owner != null && !owner.equals(u.get("user_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "该手机号已绑定其他账号");
        st.phones.remove((String) u.get("user_phone"));
        st.phones.put(phone, (String) u.get("user_id"));
        u.put("user_phone", phone);
        return null;
    }

    /** Sets one field of the own profile; the reply carries no data. */
    static Object set(StubServer.Req r, String key, Object value) throws StubServer.Fail {
        r.user().put(key, value);
        return null;
    }

    static String yn(String v) throws StubServer.Fail {
        if (!v.matches("Y|N")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
        return v;
    }

    /** Server configuration the app reads at start (TxConfigModel.DBean). */
    private static Map<String, Object> config() {
        List<Object> pay = new ArrayList<>();
        pay.add(map("method", "wx", "name", "微信"));
        pay.add(map("method", "zfb", "name", "支付宝"));
        return map("coin_name", "金币", "dot_name", "积分", "pay_method_list", pay, "is_examine_flg", "N",
                "open_agent_info_audit", "N", "vip_signin_open", "Y", "female_level_open", "Y", "vip_user_stealth", "Y",
                "online_notice", "N", "appearance_open", "N", "wechat_open", "N", "is_shot_screen", 0,
                "vip_limit_custom", "", "wechat_see_risk_description", java.util.Collections.singletonList("请勿轻信转账、借款等要求"), "version", map("app_version_code", 0, "app_version_name", "",
                        "app_version_content", "", "app_version_is_force", "N", "app_version_download_url", ""));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
