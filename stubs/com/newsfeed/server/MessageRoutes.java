/*
 * Part of the stand-in news backend (see NewsServer): the signed-in user's inbox (v1/messaging/*) and
 * feedback (v1/user/feedback). Each user's inbox starts with the seed's notices (key "messages", in
 * the app's message fields), addressed to that user and timed from the server's start; a reply to a
 * user's comment and a like of it (v1/comment/comment, v1/comment/likecomment, whose answers give the
 * comment's id and author) add a reply or like message to the author's inbox. The list and the unread
 * count are the messages after the offset that the app sends. Feedbacks are kept while the server
 * runs; an empty one is refused (code 400).
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageRoutes {
    private static final int PAGE_SIZE = 20;
    private static final int REPLY = 2;
    private static final int LIKE = 3;

    private final NewsStore store;
    private final long startTime = System.currentTimeMillis();
    private final Map<Long, List<JsonObject>> inboxes = new HashMap<>();
    /** Each comment posted while the server runs: its author's uid, its text and its article. */
    private final Map<Long, JsonObject> comments = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private long lastId = 1000;

    private MessageRoutes(NewsStore store) {
        this.store = store;
    }

    /** Registers after DetailRoutes, whose comment and like endpoints it follows. */
    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        MessageRoutes m = new MessageRoutes(s);
        // MessageListRequest {offset} -> GetMessageResultV2 {offset, lists:[MessageInfoV2]}, oldest first
        r.put("v1/messaging/listsv3", c -> {
            List<JsonObject> after = m.after(c.requireUser(), c.num("offset", 0));
            JsonArray lists = new JsonArray();
            long offset = c.num("offset", 0);
            for (JsonObject message : after.subList(0, Math.min(PAGE_SIZE, after.size()))) {
                lists.add(message.deepCopy());
                offset = message.get("messageId").getAsLong();
            }
            JsonObject out = new JsonObject();
            out.addProperty("offset", offset);
            out.add("lists", lists);
            return out;
        });
        // UnReadMessageRequest {offset} -> UnReadMessageResult {num}
        r.put("v1/messaging/unreadnumv2", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("num", m.after(c.requireUser(), c.num("offset", 0)).size());
            return out;
        });
        // FeedbackRequest {content, contact}
        r.put("v1/user/feedback", c -> {
            if (c.str("content").trim().isEmpty()) throw new ApiError(400, "feedback is empty");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("from", c.owner().key);
            feedback.addProperty("content", c.str("content"));
            feedback.addProperty("contact", c.str("contact"));
            synchronized (m) {
                m.feedbacks.add(feedback);
            }
            return null;
        });
        NewsServer.Endpoint post = r.get("v1/comment/comment");
        r.put("v1/comment/comment", c -> {
            JsonElement out = post.handle(c);
            m.commented(c, out.getAsJsonObject().getAsJsonObject("comment"));
            return out;
        });
        NewsServer.Endpoint like = r.get("v1/comment/likecomment");
        r.put("v1/comment/likecomment", c -> {
            JsonElement out = like.handle(c);
            if (c.user() != null && out.getAsJsonObject().get("is_like").getAsBoolean()) m.liked(c.user(), c.num("comment_id", 0));
            return out;
        });
    }

    /** Keeps the new comment; a reply to a comment of another user goes to that user's inbox. */
    private synchronized void commented(Call c, JsonObject comment) {
        NewsStore.Owner user = c.requireUser();
        JsonObject kept = new JsonObject();
        kept.addProperty("uid", user.uid);
        kept.addProperty("content", comment.get("content").getAsString());
        kept.addProperty("newsId", c.str("news_id"));
        comments.put(comment.get("comment_id").getAsLong(), kept);
        JsonObject answered = comments.get(c.num("comment_id", 0));
        if (answered == null || answered.get("uid").getAsLong() == user.uid) return;
        JsonObject message = message(REPLY, user, answered, c.num("comment_id", 0));
        message.addProperty("title", newsTitle(c.str("news_id")));
        message.addProperty("content", "");
        message.addProperty("replyCommentId", comment.get("comment_id").getAsLong());
        message.addProperty("replyComment", comment.get("content").getAsString());
        inbox(answered.get("uid").getAsLong()).add(message);
    }

    /** A like of another user's comment goes to that user's inbox. */
    private synchronized void liked(NewsStore.Owner user, long commentId) {
        JsonObject liked = comments.get(commentId);
        if (liked == null || liked.get("uid").getAsLong() == user.uid) return;
        JsonObject message = message(LIKE, user, liked, commentId);
        message.addProperty("title", name(user) + " liked your comment");
        message.addProperty("content", liked.get("content").getAsString());
        inbox(liked.get("uid").getAsLong()).add(message);
    }

    /** A new message from user about the comment of another. */
    private JsonObject message(int type, NewsStore.Owner user, JsonObject comment, long commentId) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", ++lastId);
        message.addProperty("type", type);
        message.addProperty("newsId", comment.get("newsId").getAsString());
        message.addProperty("commentId", commentId);
        message.addProperty("comment", comment.get("content").getAsString());
        message.addProperty("fromUid", user.uid);
        message.addProperty("toUid", comment.get("uid").getAsLong());
        message.addProperty("nickname", name(user));
        message.addProperty("avatar", user.avatar);
        message.addProperty("time", System.currentTimeMillis());
        message.addProperty("status", 0);
        return message;
    }

    private static String name(NewsStore.Owner user) {
        return user.nickname.isEmpty() ? "User " + user.uid : user.nickname;
    }

    private String newsTitle(String newsId) {
        JsonObject news = NewsStore.find(store.news, "news_id", newsId);
        return news == null ? "" : Call.str(news, "title");
    }

    /** The user's inbox, made from the seed's notices on first use. */
    private synchronized List<JsonObject> inbox(long uid) {
        return inboxes.computeIfAbsent(uid, id -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("messages")) {
                JsonObject message = e.getAsJsonObject().deepCopy();
                message.addProperty("toUid", id);
                message.addProperty("time", startTime - (100 - message.get("messageId").getAsLong()) * 60_000L);
                messages.add(message);
            }
            return messages;
        });
    }

    /** The user's messages with an id above offset, oldest first. */
    private synchronized List<JsonObject> after(NewsStore.Owner user, long offset) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject message : inbox(user.uid)) if (message.get("messageId").getAsLong() > offset) out.add(message);
        return out;
    }
}
