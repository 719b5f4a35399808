/*
 * Part of the stand-in news backend (see NewsServer): the comment endpoints (v1/comment/*) of the
 * article screen. Comments, replies, their likes and reports are kept while the server runs; a
 * comment or reply needs a signed-in user (code 5004 otherwise). Lists are newest first; a comment
 * carries its first two replies inline and the count of all of them.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every route is a lambda over one DetailRoutes instance, whose maps (top comments by news id, and
 * every comment or reply by id) and id counter are guarded by that instance's lock. Posting walks
 * a reply's parent chain up to the top comment, so threads stay one level deep, and it inserts at
 * index 0 of the list. Paging scans for last_id and starts after it; an id that is not in the list
 * starts past the end and gives an empty page. A like toggles the caller's key in a set.
 */
final class DetailRoutes {
    /** One comment or reply as stored. */
    private static final class Comment {
        final long id;
        final long parent;
        final String newsId;
        final String content;
        final long createTs = NewsStore.nowSeconds();
        final NewsStore.Owner user;
        final List<Comment> replies = new ArrayList<>();
        final Set<String> likedBy = new HashSet<>();
        int reports;

        Comment(long id, long parent, String newsId, String content, NewsStore.Owner user) {
            this.id = id;
            this.parent = parent;
            this.newsId = newsId;
            this.content = content;
            this.user = user;
        }
    }

    private final Map<String, List<Comment>> byNews = new HashMap<>();
    private final Map<Long, Comment> byId = new HashMap<>();
    private long lastId;

    private DetailRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        DetailRoutes d = new DetailRoutes();
        r.put("v1/comment/list", c -> {
            List<Comment> all = d.comments(c.str("news_id"));
            JsonObject out = d.page(all, 0, (int) c.num("count", 20), c);
            out.addProperty("count", d.total(all));
            return out;
        });
        r.put("v1/comment/morecomment", c -> {
            long commentId = c.num("comment_id", 0);
            List<Comment> all = commentId > 0 ? d.comment(commentId).replies : d.comments(c.str("news_id"));
            return d.page(all, c.num("last_id", 0), (int) c.num("count", 20), c);
        });
        r.put("v1/comment/comment", c -> {
            NewsStore.Owner user = c.requireUser();
            String content = c.str("content").trim();
            if (content.isEmpty()) throw new ApiError(400, "content is empty");
            return FeedRoutes.wrap("comment", d.json(d.post(c.str("news_id"), c.num("comment_id", 0), content, user), c));
        });
        r.put("v1/comment/likecomment", c -> {
            Comment comment = d.comment(c.num("comment_id", 0));
            synchronized (d) {
                String who = c.owner().key;
                if (!comment.likedBy.remove(who)) comment.likedBy.add(who);
            }
            return d.json(comment, c);
        });
        r.put("v1/comment/reportcomment", c -> {
            Comment comment = d.comment(c.num("comment_id", 0));
            synchronized (d) {
                comment.reports++;
            }
            return new JsonObject();
        });
    }

    private synchronized List<Comment> comments(String newsId) {
        return byNews.computeIfAbsent(newsId, k -> new ArrayList<>());
    }

    private synchronized Comment comment(long id) {
        Comment comment = byId.get(id);
        if (comment == null) throw new ApiError(404, "no comment " + id);
        return comment;
    }

    /** A reply goes under the top comment of the thread that it answers. */
    private synchronized Comment post(String newsId, long replyTo, String content, NewsStore.Owner user) {
        Comment parent = replyTo > 0 ? comment(replyTo) : null;
        while (parent != null && parent.parent > 0) parent = byId.get(parent.parent);
        Comment comment = new Comment(++lastId, parent == null ? 0 : parent.id, newsId, content, user);
        byId.put(comment.id, comment);
        (parent == null ? comments(newsId) : parent.replies).add(0, comment);
        return comment;
    }

    private synchronized long total(List<Comment> all) {
        long n = all.size();
        for (Comment comment : all) n += comment.replies.size();
        return n;
    }

    /** The items after lastId (0 = from the newest), count of them. */
    private synchronized JsonObject page(List<Comment> all, long lastId, int count, Call c) {
        int from = 0;
        if (lastId > 0) {
            while (from < all.size() && all.get(from).id != lastId) from++;
            from++;
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + count); i++) list.add(json(all.get(i), c));
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("has_more", from + count < all.size());
        return out;
    }

    private JsonObject userJson(NewsStore.Owner user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.uid);
        o.addProperty("name", user.nickname.isEmpty() ? "User " + user.uid : user.nickname);
        o.addProperty("avatar", user.avatar);
        return o;
    }

    private synchronized JsonObject json(Comment comment, Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", comment.id);
        o.addProperty("content", comment.content);
        o.addProperty("create_ts", comment.createTs);
        o.addProperty("is_like", comment.likedBy.contains(c.owner().key));
        o.addProperty("like_num", comment.likedBy.size());
        o.add("user", userJson(comment.user));
        if (comment.parent == 0) {
            JsonArray replies = new JsonArray();
            for (int i = 0; i < Math.min(2, comment.replies.size()); i++) replies.add(json(comment.replies.get(i), c));
            o.add("reply_comment", replies);
            o.addProperty("reply_comment_num", comment.replies.size());
        }
        return o;
    }
}
