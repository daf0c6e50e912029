// Stand-in backend routes (see StubServer): community posts, likes, views, comments and replies,
// and the post notifications (likes and comments on one's posts).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.map;
import static stubserver.HomeRoutes.page;

final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.on("/user/verification/verification", r -> {
            r.user();   // no function is restricted on this server
            return null;
        });
        s.on("/user/Shortposts/newAddPosts", r -> {
            String type = r.s("post_type"), images = r.s("images"), video = r.s("video");
            if (!type.matches("image|video")) throw new StubServer.Fail(StubServer.PARAM_ERROR, "参数错误");
            if (r.s("post_content").isEmpty() && images.isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入内容");
            if (type.equals("video") && video.isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请上传视频");
            String id = st.nextId();
            st.posts.put(id, map("short_posts_id", id, "user_id", r.uid(), "short_posts_word", r.s("post_content"),
                    "short_posts_type", type, "short_posts_images", images, "short_posts_video", video,
                    "short_posts_city", r.s("short_posts_city"), "is_private", r.s("is_private").equals("1") ? "1" : "0",
                    "short_posts_create_time", String.valueOf(Store.now()), "views", 0));
            return null;
        });
        s.on("/user/Shortposts/newList", r -> map("list", page(r, posts(st, r.uid(), null))));
        s.on("/user/shortposts/userShortPosts", r -> map("list", page(r, posts(st, r.uid(), r.s("user_id").isEmpty() ? r.uid() : r.s("user_id")))));
        s.on("/user/Shortposts/newDetails", r -> item(st, r.uid(), post(st, r.s("posts_id"))));
        s.on("/user/Shortposts/newDeleteShortPost", r -> {
            Map<String, Object> p = post(st, r.s("posts_id"));
            if (!r.uid().equals(p.get("user_id"))) throw new StubServer.Fail(StubServer.PARAM_ERROR, "只能删除自己的动态");
            st.posts.remove(r.s("posts_id"));
            st.comments.removeIf(c -> r.s("posts_id").equals(c.get("posts_id")));
            return null;
        });
        s.on("/user/Shortposts/newShortPostsLike", r -> {
            Map<String, Object> p = post(st, r.s("posts_id"));
            String key = r.uid() + ">post:" + p.get("short_posts_id");
            if (st.likes.add(key)) notify(st, r.uid(), p, "like", "", "");
            else st.likes.remove(key);
            return map("like_num", SocialRoutes.likes(st, "post:" + p.get("short_posts_id")));
        });
        // views: the ids of the posts seen, comma-joined; posts deleted meanwhile are skipped.
        s.on("/user/Shortposts/pageViews", r -> {
            for (String id : r.s("views").split(",")) {
                Map<String, Object> p = st.posts.get(id.trim());
                if (p != null) p.put("views", (Integer) p.get("views") + 1);
            }
            return null;
        });

        // ---- comments: comment_id empty = on the post, else a reply under that comment ----
        s.on("/user/Shortposts/newReplyComment", r -> {
            Map<String, Object> p = post(st, r.s("posts_id"));
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.PARAM_ERROR, "请输入评论内容");
            String parent = r.s("comment_id");
            if (!parent.isEmpty()) comment(st, parent);
            String id = st.nextId(), at = r.s("comment_at_user_id");
            Map<String, Object> at_u = st.users.get(at);
            st.comments.add(map("comment_id", id, "posts_id", p.get("short_posts_id"), "parent_id", parent, "user_id", r.uid(),
                    "comment_content", r.s("content"), "comment_update_time", String.valueOf(Store.now()),
                    "comment_at_user_id", at_u == null ? "" : at, "comment_at_user_nickname", at_u == null ? "" : at_u.get("user_nickname")));
            notify(st, r.uid(), p, "comment", id, r.s("content"));
            return map("comment_id", id, "create_time", String.valueOf(Store.now()), "comment_content", r.s("content"),
                    "posts_comment_num", count(st, p.get("short_posts_id"), null), "comment_num", parent.isEmpty() ? 0 : count(st, null, parent),
                    "like_num", SocialRoutes.likes(st, "post:" + p.get("short_posts_id")), "isReply", !parent.isEmpty());
        });
        s.on("/user/Shortposts/newDeletesHortPostsComment", r -> {
            Map<String, Object> c = comment(st, r.s("comment_id")), p = post(st, (String) c.get("posts_id"));
            if (!r.uid().equals(c.get("user_id")) && !r.uid().equals(p.get("user_id")))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "只能删除自己的评论");
            st.comments.removeIf(x -> x == c || c.get("comment_id").equals(x.get("parent_id")));
            return map("posts_comment_num", count(st, p.get("short_posts_id"), null), "comment_num", 0);
        });
        s.on("/user/Shortposts/ShortDetailsComment", r -> {
            post(st, r.s("posts_id"));
            List<Object> list = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Map<String, Object> c = st.comments.get(i);
                if (!r.s("posts_id").equals(c.get("posts_id")) || !"".equals(c.get("parent_id"))) continue;
                Map<String, Object> d = comment(st, c), last = null;
                for (Map<String, Object> x : st.comments) if (c.get("comment_id").equals(x.get("parent_id"))) last = x;
                d.put("comment", map("commentCont", count(st, null, (String) c.get("comment_id")),
                        "comment_content", last == null ? "" : last.get("comment_content"),
                        "user_nickname", last == null ? "" : st.users.get((String) last.get("user_id")).get("user_nickname")));
                list.add(d);
            }
            return map("list", page(r, list));
        });
        s.on("/user/Shortposts/newCommentDetail", r -> {
            Map<String, Object> c = comment(st, r.s("comment_id")), d = comment(st, c);
            List<Object> replies = new ArrayList<>();
            for (Map<String, Object> x : st.comments) if (c.get("comment_id").equals(x.get("parent_id"))) replies.add(comment(st, x));
            d.put("commentListCount", String.valueOf(replies.size()));
            d.put("commentList", page(r, replies));
            return d;
        });

        // ---- notifications ----
        s.on("/user/Shortposts/newMessageList", r -> {
            List<Map<String, Object>> mine = st.postMessages.getOrDefault(r.uid(), new ArrayList<>()), list = new ArrayList<>();
            for (Map<String, Object> m : mine) list.add(0, m);
            mine.forEach(m -> m.put("read", "Y"));
            return map("list", page(r, list));
        });
        s.on("/user/Shortposts/newMessageRemind", r -> map("numeral",
                st.postMessages.getOrDefault(r.uid(), new ArrayList<>()).stream().filter(m -> !"Y".equals(m.get("read"))).count()));
        s.on("/user/Shortposts/newDeleteMessage", r -> {
            if (!st.postMessages.getOrDefault(r.uid(), new ArrayList<>()).removeIf(m -> r.s("message_id").equals(m.get("message_id"))))
                throw new StubServer.Fail(StubServer.PARAM_ERROR, "消息不存在");
            return null;
        });
        s.on("/user/Shortposts/newMessageEmpty", r -> {
            st.postMessages.remove(r.uid());
            return null;
        });
    }

    /** Posts newest first, of one author or (author null) of everyone not blocked. */
    private static List<Object> posts(Store st, String me, String author) {
        List<Map<String, Object>> all = new ArrayList<>(st.posts.values());
        List<Object> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Object by = all.get(i).get("user_id");
            if ((author == null || author.equals(by)) && st.users.containsKey(by) && !st.blocked(me, (String) by)) out.add(item(st, me, all.get(i)));
        }
        return out;
    }

    /** A post as TxCommunityItemBean reads it. */
    private static Map<String, Object> item(Store st, String me, Map<String, Object> p) {
        String author = (String) p.get("user_id"), id = (String) p.get("short_posts_id");
        Map<String, Object> d = st.card(me, author);
        d.putAll(p);
        d.remove("views");
        d.put("short_views", String.valueOf(p.get("views")));
        d.put("short_posts_update_time", p.get("short_posts_create_time"));
        List<String> images = new ArrayList<>();
        for (String img : ((String) p.get("short_posts_images")).split(",")) if (!img.isEmpty()) images.add(img);
        d.put("short_posts_images_list", images);
        d.put("short_posts_like_num", String.valueOf(SocialRoutes.likes(st, "post:" + id)));
        d.put("short_posts_comment_num", String.valueOf(count(st, id, null)));
        d.put("is_like", st.likes.contains(me + ">post:" + id) ? "Y" : "N");
        d.put("is_follow", st.follows.contains(me + ">" + author) ? "Y" : "N");
        d.put("is_short_posts_report", st.reports.contains(me + ">post:" + id) ? "Y" : "N");
        return d;
    }

    /** The first posts of a user as a home page shows them (TxUserHomeModel short_posts). */
    static List<Object> shortPosts(Store st, String user) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : st.posts.values()) {
            if (user.equals(p.get("user_id"))) out.add(0, map("short_posts_type", p.get("short_posts_type"), "short_posts_images",
                    p.get("short_posts_type").equals("video") ? p.get("short_posts_images") : ((String) p.get("short_posts_images")).split(",")[0]));
        }
        return out.size() > 4 ? new ArrayList<>(out.subList(0, 4)) : out;
    }

    private static Map<String, Object> comment(Store st, Map<String, Object> c) {
        Map<String, Object> d = new LinkedHashMap<>(c), u = st.users.get((String) c.get("user_id"));
        for (String k : new String[]{"user_nickname", "user_avatar", "user_number"}) d.put(k, u == null ? "" : u.get(k));
        return d;
    }

    private static int count(Store st, Object post, String parent) {
        int n = 0;
        for (Map<String, Object> c : st.comments) if (parent == null ? post.equals(c.get("posts_id")) : parent.equals(c.get("parent_id"))) n++;
        return n;
    }

    private static void notify(Store st, String from, Map<String, Object> p, String type, String commentId, String text) {
        String to = (String) p.get("user_id");
        if (to.equals(from)) return;
        Map<String, Object> u = st.users.get(from);
        st.postMessages.computeIfAbsent(to, k -> new ArrayList<>()).add(map("message_id", st.nextId(), "message_type", type,
                "user_id", from, "user_nickname", u.get("user_nickname"), "user_avatar", u.get("user_avatar"),
                "short_posts_id", p.get("short_posts_id"), "short_posts_type", p.get("short_posts_type"),
                "short_posts_images", ((String) p.get("short_posts_images")).split(",")[0], "comment_type", commentId.isEmpty() ? "" : "comment",
                "comment_id", commentId, "message_content", text, "message_time", String.valueOf(Store.now())));
    }

    private static Map<String, Object> post(Store st, String id) throws StubServer.Fail {
        Map<String, Object> p = st.posts.get(id);
        if (p == null) throw new StubServer.Fail(StubServer.PARAM_ERROR, "动态已删除");
        return p;
    }

    private static Map<String, Object> comment(Store st, String id) throws StubServer.Fail {
        for (Map<String, Object> c : st.comments) if (id.equals(c.get("comment_id"))) return c;
        throw new StubServer.Fail(StubServer.PARAM_ERROR, "评论已删除");
    }
}
