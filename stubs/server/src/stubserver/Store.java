// Stand-in backend state (see StubServer): accounts, tokens, SMS codes, follows, blacklists and
// the other things the routes write and read, all in memory. Profiles are kept as maps whose keys
// are the JSON field names the app's models read.
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    private final SecureRandom rnd = new SecureRandom();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> phones = new HashMap<>();          // phone -> user id
    final Map<String, String> tokens = new HashMap<>();          // access token -> user id
    final Map<String, String> imSigns = new HashMap<>();         // user id -> IM sign
    final Map<String, String> oauth = new HashMap<>();           // "WX:openid" -> user id
    final Map<String, String> pendingByDevice = new HashMap<>(); // device id -> account still to register
    final Map<String, Long> created = new HashMap<>();           // user id -> seconds
    final Map<String, double[]> geo = new HashMap<>();           // user id -> {longitude, latitude}
    final Map<String, String> invitedBy = new HashMap<>();       // user id -> inviter id
    private final Map<String, String> codes = new HashMap<>();   // "kind:phone" -> unused code
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> simTokens = new HashMap<>(); // one-tap token -> phone
    final Set<String> deviceTokens = new HashSet<>();
    final Set<String> activeDevices = new HashSet<>();
    final Set<String> online = new HashSet<>();
    final Set<String> follows = new HashSet<>();                 // "from>to"
    final Set<String> blacks = new HashSet<>();                  // "from>to"
    final List<Map<String, Object>> tv = new ArrayList<>();      // home "TV" broadcast entries
    final Set<String> accosts = new HashSet<>();                 // "from>to" greetings sent
    final Map<String, String> remarks = new HashMap<>();         // "from>to" -> remark name
    final Map<String, Map<String, Long>> visits = new HashMap<>(); // owner -> visitor -> seconds
    final Map<String, Integer> visitCounts = new HashMap<>();   // "owner>visitor" -> visits
    final Set<String> reports = new HashSet<>();                 // "from>user:id" or "from>post:id"
    final Map<String, List<Map<String, Object>>> albums = new HashMap<>(); // user id -> photos
    final Map<String, Long> profileHintOff = new HashMap<>();    // user -> when they said "not now" to the profile hint
    final Map<String, Map<String, Object>> covers = new LinkedHashMap<>(); // user id -> cover video
    final Set<String> likes = new HashSet<>();                   // "user>kind:id"
    final Map<String, Map<String, Object>> posts = new LinkedHashMap<>(); // post id -> post
    final List<Map<String, Object>> comments = new ArrayList<>();         // comments and replies
    final Map<String, List<Map<String, Object>>> postMessages = new HashMap<>(); // user -> notifications
    final Map<String, List<Map<String, Object>>> coinLog = new HashMap<>(); // user -> coin entries
    final Map<String, List<Map<String, Object>>> dotLog = new HashMap<>();  // user -> points entries
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();  // payment orders
    final Set<String> vipSigns = new HashSet<>();                // "user>date" VIP sign-ins
    final Map<String, Map<String, Object>> families = new LinkedHashMap<>(); // family id -> family
    final List<Map<String, Object>> familyApplies = new ArrayList<>();    // pending join applications
    final List<Map<String, Object>> familyNotices = new ArrayList<>();
    final Set<String> familySigns = new HashSet<>();             // "user>date" family sign-ins
    final Map<String, Long> familyActive = new HashMap<>();      // user -> last family activity
    final Set<String> familyDisturb = new HashSet<>();           // users muting their family chat
    final Set<String> familyTourists = new HashSet<>();          // "user>family id" tourists in a family chat
    final Set<String> familySaidHi = new HashSet<>();            // "user>family id" greetings sent
    final Set<String> vaultSplit = new HashSet<>();              // "user>date" family vault splits
    final List<Map<String, Object>> hiring = new ArrayList<>();  // family homing broadcasts
    final Map<String, Map<String, Object>> airDrops = new LinkedHashMap<>(); // air drop id -> drop
    final Set<String> noticeSeen = new HashSet<>();              // "user>notice id"
    final Map<String, Map<Integer, Integer>> knapsack = new HashMap<>(); // user -> gift index -> count
    final Map<String, Map<Integer, Integer>> giftWall = new HashMap<>(); // receiver -> gift index -> count
    final Map<String, Integer> intimacy = new HashMap<>();       // "a|b" -> coins given between them
    final Map<String, Integer> invites = new HashMap<>();        // "user>video|voice" -> call invites sent
    final Map<String, Map<String, Object>> calls = new LinkedHashMap<>(); // call id -> call
    final Set<String> hiddenCalls = new HashSet<>();             // "user>call id" cleared from a list
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, String> pushTokens = new HashMap<>();      // user -> "platform:token"
    final List<Map<String, Object>> chats = new ArrayList<>();   // private chat messages
    final Set<String> hiddenChats = new HashSet<>();             // "user>chat id" deleted for that user
    final Map<String, Map<String, Map<String, Object>>> dialogs = new HashMap<>(); // user -> peer -> conversation
    final Set<String> pinned = new HashSet<>();                  // "user>peer" pinned conversations
    final Set<String> stealth = new HashSet<>();                 // "user>peer" hidden conversations
    final Map<String, List<Map<String, Object>>> systemMessages = new HashMap<>();
    final Map<String, List<Map<String, Object>>> greetings = new HashMap<>(); // user -> custom greetings
    final List<Map<String, Object>> publicChats = new ArrayList<>();
    final Set<String> publicAlterUnseen = new HashSet<>();       // users @ed in the hall who have not listed their @s since
    final List<Map<String, Object>> familyChats = new ArrayList<>();
    final Set<String> familyMuted = new HashSet<>();
    final Map<String, String> scores = new HashMap<>();         // "user>call id" -> call rating
    final Set<String> familyInvites = new HashSet<>();           // "user>family id"
    final Map<String, Integer> familyGiven = new HashMap<>();    // user -> coins of gifts sent in a family
    final Set<String> taskSigns = new HashSet<>();               // "user>date" task-centre sign-ins
    final Set<String> taskRewards = new HashSet<>();             // "user>task id" (once) or "user>task id>date" (daily) rewards claimed
    final Set<String> protectCards = new HashSet<>();            // "user>week monday" protect cards used
    final Map<String, Long> loggedIn = new HashMap<>();          // user -> last login (online-time events)
    final Map<String, List<Long>> onlineClaims = new HashMap<>(); // user -> times of online red packets claimed
    final List<String> shares = new ArrayList<>();
    final Map<String, Long> hanging = new HashMap<>();           // user -> "hanging order" start
    final Map<String, Long> owned = new HashMap<>();             // "user>ornament id" -> owned until
    final Map<String, Map<String, Object>> packets = new HashMap<>(); // red packet id -> packet
    final Map<String, Integer> coupons = new HashMap<>();        // user -> turntable coupons
    final List<Map<String, Object>> wins = new ArrayList<>();     // turntable prizes won
    final Map<String, List<Map<String, Object>>> exchanges = new HashMap<>(); // user -> backpack exchanges
    final Map<String, Map<String, Object>> matches = new LinkedHashMap<>(); // waiting match requests
    int seq = 1;                                                 // ids of photos, covers, posts...
    private int nextId = 100001;

    String random(int n) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        return b.toString();
    }

    // ---- SMS codes ----

    String sendCode(String kind, String phone) {
        // the account-closing dialog takes a 6-digit code (TxAccountCancelDialog's code field)
        int len = kind.equals("writtenOff") ? 6 : 4 + rnd.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < len; i++) code.append(rnd.nextInt(10));
        codes.put(kind + ":" + phone, code.toString());
        lastCodes.put(phone, code.toString());
        System.out.println("SMS to " + phone + ": " + code);
        return code.toString();
    }

    /** True once for the code last sent to this phone for this kind; a used code is gone. */
    boolean useCode(String kind, String phone, String code) {
        String want = codes.get(kind + ":" + phone);
        if (want == null || !want.equals(code)) return false;
        codes.remove(kind + ":" + phone);
        return true;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized String simToken(String phone) {
        String t = random(24);
        simTokens.put(t, phone);
        return t;
    }

    String phoneOfSimToken(String token) {
        return simTokens.remove(token);
    }

    // ---- accounts and tokens ----

    /** A fresh account: no name, gender or coins yet, flagged as needing its first profile. */
    Map<String, Object> newUser(String phone) {
        String id = String.valueOf(nextId++);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", id);
        u.put("user_number", id);
        u.put("user_nickname", "");
        u.put("user_avatar", "");
        u.put("user_gender", "unset");
        u.put("user_birth", "");
        u.put("user_intro", "");
        u.put("user_city", "");
        u.put("user_phone", phone == null ? "" : phone);
        u.put("user_coin", 0);
        u.put("user_dot", 0);
        u.put("user_rich_level", "0");
        u.put("user_charm_level", "0");
        u.put("user_member_flg", "N");
        u.put("user_real_certification_flg", "N");
        u.put("user_realname_certification_flg", "N");
        u.put("user_close_system_chat_flg", "N");
        u.put("user_open_rob_chat", "N");
        u.put("user_open_location", "N");
        u.put("user_free_call_number", 0);
        u.put("user_free_video_reel_number", "1");   // server config: a new account's one free video draw
        u.put("family_id", "");
        u.put("system_teenagers_mode", "N");
        u.put("user_teenagers_mode_status", "");
        u.put("user_teenagers_mode_pwd", "");
        u.put("user_message_price", "0");
        u.put("user_voice_price", "0");
        u.put("user_video_price", "0");
        u.put("user_appointment_price", "0");
        u.put("user_open_voice", "Y");
        u.put("user_open_video", "Y");
        u.put("user_appointment_open", "N");
        for (String k : new String[]{"grade", "guardian", "gift", "ranking"}) u.put("user_open_hide_" + k, "N");
        u.put("user_personalized", "Y");
        u.put("user_voice_intro", "");
        u.put("user_voice_intro_duration", "0");
        u.put("register_flg", "Y");
        users.put(id, u);
        created.put(id, now());
        if (phone != null && !phone.isEmpty()) phones.put(phone, id);
        return u;
    }

    /** Issues a new token and IM sign; earlier tokens of this user stop working. */
    String login(String id) {
        tokens.values().removeIf(id::equals);
        String token = random(32);
        tokens.put(token, id);
        imSigns.put(id, "sig-" + random(24));
        online.add(id);
        loggedIn.put(id, now());
        return token;
    }

    String tokenOf(String id) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(id)) return e.getKey();
        return null;
    }

    Map<String, Object> userOfToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    void logout(String token) {
        String id = tokens.remove(token);
        if (id != null) online.remove(id);
    }

    synchronized void addCoins(String id, int coins) {
        coins(id, coins, "grant", "系统赠送", "");
    }

    /** Adds (or with a negative amount takes) coins and writes the coin statement. */
    void coins(String id, int amount, String type, String remark, String target) {
        Map<String, Object> u = users.get(id);
        u.put("user_coin", ((Number) u.get("user_coin")).intValue() + amount);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("user_coin_log_coin", String.valueOf(amount));
        e.put("user_coin_log_target_type", type);
        e.put("user_coin_log_remark", remark);
        e.put("user_coin_log_target_word", remark);
        e.put("user_coin_log_target_user_id", target);
        e.put("user_coin_log_create_time", String.valueOf(now()));
        coinLog.computeIfAbsent(id, k -> new ArrayList<>()).add(e);
        if (amount < 0) exp(u, "rich_exp", "user_rich_level", -amount);
    }

    /** Adds points (earned, e.g. from gifts received) and writes the points statement. */
    void dots(String id, int amount, String remark, String target) {
        Map<String, Object> u = users.get(id);
        u.put("user_dot", ((Number) u.get("user_dot")).intValue() + amount);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("dot", String.valueOf(amount));
        e.put("category_name", remark);
        e.put("target_word", remark);
        e.put("target_user_id", target);
        e.put("create_time", String.valueOf(now()));
        e.put("withdraw_check_status", "");
        dotLog.computeIfAbsent(id, k -> new ArrayList<>()).add(e);
        if (amount > 0) exp(u, "charm_exp", "user_charm_level", amount);
    }

    /** Adds experience (coins spent = wealth, points got = charm) and sets the level it reaches. */
    private static void exp(Map<String, Object> u, String expKey, String levelKey, int add) {
        int exp = ((Number) u.getOrDefault(expKey, 0)).intValue() + add, level = 0;
        u.put(expKey, exp);
        for (int i = 0; i < MiscRoutes.LEVELS.length; i++) if (exp >= MiscRoutes.LEVELS[i]) level = i;
        u.put(levelKey, String.valueOf(level));
    }

    synchronized void setVip(String id) {
        users.get(id).put("user_member_flg", "Y");
    }

    boolean registered(Map<String, Object> u) {
        return "N".equals(u.get("register_flg"));
    }

    // ---- relations ----

    int countFollows(String id) {
        int n = 0;
        for (String f : follows) if (f.startsWith(id + ">")) n++;
        return n;
    }

    int countFans(String id) {
        int n = 0;
        for (String f : follows) if (f.endsWith(">" + id)) n++;
        return n;
    }

    int countFriends(String id) {
        int n = 0;
        for (String f : follows) if (f.startsWith(id + ">") && follows.contains(f.substring(id.length() + 1) + ">" + id)) n++;
        return n;
    }

    boolean blocked(String a, String b) {
        return blacks.contains(a + ">" + b) || blacks.contains(b + ">" + a);
    }

    // ---- views ----

    /** The own profile as TxLoginModel.DBean reads it. */
    Map<String, Object> profile(String id) {
        Map<String, Object> d = new LinkedHashMap<>(users.get(id));
        d.put("user_follow_total", String.valueOf(countFollows(id)));
        d.put("user_fans_total", String.valueOf(countFans(id)));
        d.put("user_friend_total", String.valueOf(countFriends(id)));
        d.put("access_token", tokenOf(id));
        Map<String, Object> tim = new LinkedHashMap<>();
        tim.put("app_id", "1");
        tim.put("sign", imSigns.get(id));
        tim.put("account", id);
        d.put("tim", tim);
        d.put("is_examine_flg", "N");
        d.put("open_home_search", "Y"); // server config: keyword search is open on the home filter
        d.put("show_invite_code_flg", invitedBy.containsKey(id) ? "N" : "Y");
        d.put("time", now());
        return d;
    }

    /** Another user as a list row (TxHomeRecommendUserModel.DBean.ListBean and alike). */
    Map<String, Object> card(String viewer, String id) {
        Map<String, Object> u = users.get(id);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"user_id", "user_number", "user_nickname", "user_avatar", "user_gender", "user_birth",
                "user_intro", "user_city", "user_member_flg", "user_real_certification_flg", "user_realname_certification_flg",
                "user_rich_level", "user_charm_level"}) {
            d.put(k, u.get(k));
        }
        d.put("online", online.contains(id) ? "Y" : "N");
        d.put("new_user_flg", now() - created.get(id) < 7 * 86400 ? "Y" : "N");
        d.put("user_chat_up", accosts.contains(viewer + ">" + id) ? "Y" : "N");
        d.put("nickname_remark", remarks.getOrDefault(viewer + ">" + id, ""));
        List<String> photos = new ArrayList<>();
        for (Map<String, Object> p : albums.getOrDefault(id, new ArrayList<>())) photos.add((String) p.get("photo_wall_images"));
        d.put("photo_wall", photos);
        d.put("user_voice_intro", u.get("user_voice_intro"));
        d.put("user_voice_intro_duration", u.get("user_voice_intro_duration"));
        d.put("follow", viewer != null && follows.contains(viewer + ">" + id) ? "Y" : "N");
        return d;
    }

    /** Own-profile fields never shown to other users. */
    static final String[] PRIVATE = {"user_phone", "real_name", "id_number", "real_photo", "user_teenagers_mode_pwd",
            "user_teenagers_mode_status", "user_coin", "user_dot"};

    int rnd(int n) {
        return rnd.nextInt(n);
    }

    String nextId() {
        return String.valueOf(seq++);
    }

    static int age(Map<String, Object> u) {
        try {
            return Period.between(LocalDate.parse((String) u.get("user_birth")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
