// IM relay of the backend stand-in: carries the messages of the Tencent IM stand-in
// (stubs/src/com/tencent/imsdk/v2) between users, in memory.
//
// Every path is a POST with a JSON body and answers JSON {"code":0,...} or
// {"code":<error>,"desc":"..."}; "user" is the acting user:
//   /im/login       {user, userSig}                  -> {code}        user counts as logged in
//   /im/logout      {user}                           -> {code}
//   /im/send        {user, to, group?, data, pushTitle?, pushDesc?}
//                                                    -> {code, msg}   data = base64 payload
//   /im/poll        {user}                           -> {code, msgs}  takes the user's undelivered messages
//   /im/conversations {user}                         -> {code, conversations:[{conversationID, type,
//                                                        userID, groupID, unreadCount, lastMessage}]}
//   /im/history     {user, conversationID}           -> {code, msgs}  oldest first
//   /im/read        {user, conversationID}           -> {code}        unreadCount = 0
//   /im/group/join  {user, group}, /im/group/quit {user, group}, /im/group/dismiss {user, group}
//   /im/push        {user, businessID, token}        -> {code}        offline push token
// A message is {msgID, seq, time, from, to, group, data, pushTitle, pushDesc}. A one-to-one
// message goes to "to"; a group message to every member but the sender (those that joined, and a
// family's members, whom the backend keeps in its group). Conversation ids are
// "c2c_<peer>" and "group_<group>" (type 1 and 2). Messages wait in the receiver's inbox until
// that user, logged in, polls. Errors: 6014 not logged in, 6017 bad parameters, 10010 no group.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class ImRelay {
    private static final Gson GSON = new Gson();

    /** A stored message; field names are the JSON keys. */
    public static final class Msg {
        String msgID;
        long seq;
        long time;
        String from;
        String to;
        String group;
        String data;
        String pushTitle;
        String pushDesc;
    }

    /** One user's view of a conversation; field names are the JSON keys. */
    public static final class Conversation {
        String conversationID;
        int type;
        String userID;
        String groupID;
        int unreadCount;
        Msg lastMessage;
        transient List<Msg> history = new ArrayList<>();
    }

    private final Set<String> online = new LinkedHashSet<>();
    private final Map<String, List<Msg>> inbox = new HashMap<>();
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private long seq;
    /** The members the backend itself keeps in a group (a family's), as the IM service's server API adds them. */
    private final Function<String, Set<String>> serverMembers;

    private ImRelay(Function<String, Set<String>> serverMembers) {
        this.serverMembers = serverMembers;
    }

    public static void register(HttpServer server, Function<String, Set<String>> serverMembers) {
        ImRelay relay = new ImRelay(serverMembers);
        server.createContext("/im/", relay::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject in;
        try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            in = GSON.fromJson(r, JsonObject.class);
        }
        Map<String, Object> out;
        synchronized (this) {
            out = answer(ex.getRequestURI().getPath().substring("/im/".length()), in == null ? new JsonObject() : in);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Map<String, Object> answer(String path, JsonObject in) {
        String user = str(in, "user");
        if (user == null || user.isEmpty()) {
            return error(6017, "user is missing");
        }
        if (path.equals("login")) {
            online.add(user);
            return ok();
        }
        if (!online.contains(user)) {
            return error(6014, "not logged in");
        }
        switch (path) {
            case "logout":
                online.remove(user);
                return ok();
            case "send":
                return send(user, in);
            case "poll": {
                List<Msg> msgs = inbox.remove(user);
                return ok("msgs", msgs == null ? new ArrayList<Msg>() : msgs);
            }
            case "conversations":
                return ok("conversations", new ArrayList<>(conversationsOf(user).values()));
            case "history": {
                Conversation c = conversationsOf(user).get(str(in, "conversationID"));
                return ok("msgs", c == null ? new ArrayList<Msg>() : c.history);
            }
            case "read": {
                Conversation c = conversationsOf(user).get(str(in, "conversationID"));
                if (c != null) {
                    c.unreadCount = 0;
                }
                return ok();
            }
            case "group/join":
                groups.computeIfAbsent(str(in, "group"), g -> new LinkedHashSet<>()).add(user);
                return ok();
            case "group/quit":
            case "group/dismiss": {
                Set<String> members = groups.get(str(in, "group"));
                if (members == null) {
                    return error(10010, "group not found");
                }
                if (path.equals("group/quit")) {
                    members.remove(user);
                } else {
                    groups.remove(str(in, "group"));
                }
                return ok();
            }
            case "push":
                pushTokens.put(user, str(in, "businessID") + ":" + str(in, "token"));
                return ok();
            default:
                return error(404, "unknown path " + path);
        }
    }

    private Map<String, Object> send(String user, JsonObject in) {
        Msg m = new Msg();
        m.to = str(in, "to");
        m.group = str(in, "group");
        m.data = str(in, "data");
        if (m.data == null || (m.group == null && (m.to == null || m.to.isEmpty()))) {
            return error(6017, "receiver or data missing");
        }
        m.seq = ++seq;
        m.msgID = "msg-" + m.seq;
        m.time = System.currentTimeMillis() / 1000;
        m.from = user;
        m.pushTitle = str(in, "pushTitle");
        m.pushDesc = str(in, "pushDesc");
        if (m.group == null) {
            store(user, "c2c_" + m.to, 1, m.to, null, m, false);
            store(m.to, "c2c_" + user, 1, user, null, m, true);
        } else {
            Set<String> members = new LinkedHashSet<>(serverMembers.apply(m.group));
            if (members.isEmpty() && !groups.containsKey(m.group)) {
                return error(10010, "group not found");
            }
            members.addAll(groups.getOrDefault(m.group, new LinkedHashSet<>()));
            store(user, "group_" + m.group, 2, null, m.group, m, false);
            for (String member : members) {
                if (!member.equals(user)) {
                    store(member, "group_" + m.group, 2, null, m.group, m, true);
                }
            }
        }
        return ok("msg", m);
    }

    private void store(String owner, String id, int type, String userID, String groupID, Msg m, boolean incoming) {
        Conversation c = conversationsOf(owner).computeIfAbsent(id, k -> {
            Conversation n = new Conversation();
            n.conversationID = id;
            n.type = type;
            n.userID = userID;
            n.groupID = groupID;
            return n;
        });
        c.history.add(m);
        c.lastMessage = m;
        if (incoming) {
            c.unreadCount++;
            inbox.computeIfAbsent(owner, k -> new ArrayList<>()).add(m);
        }
    }

    private Map<String, Conversation> conversationsOf(String user) {
        return conversations.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        return m;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> error(int code, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("desc", desc);
        return m;
    }
}
