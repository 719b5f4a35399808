/*
 * Part of the stand-in news backend (see NewsServer): the signed-in user's inbox (v1/messaging/*) and
 * feedback (v1/user/feedback). Each user's inbox starts with the seed's messages (key "messages", in
 * the app's message fields), addressed to that user and timed from the server's start; the list and
 * the unread count are the messages after the offset that the app sends. Feedbacks are kept while
 * the server runs; an empty one is refused (code 400).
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

    private final NewsStore store;
    private final long startTime = System.currentTimeMillis();
    private final Map<Long, List<JsonObject>> inboxes = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();

    private MessageRoutes(NewsStore store) {
        this.store = store;
    }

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
    }

    /** The user's messages with an id above offset, oldest first. */
    private synchronized List<JsonObject> after(NewsStore.Owner user, long offset) {
        List<JsonObject> inbox = inboxes.computeIfAbsent(user.uid, uid -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("messages")) {
                JsonObject message = e.getAsJsonObject().deepCopy();
                message.addProperty("toUid", uid);
                message.addProperty("time", startTime - (100 - message.get("messageId").getAsLong()) * 60_000L);
                messages.add(message);
            }
            return messages;
        });
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject message : inbox) if (message.get("messageId").getAsLong() > offset) out.add(message);
        return out;
    }
}
