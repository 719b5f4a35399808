/*
 * Part of the stand-in news backend (see NewsServer): the seed data it ships (newsfeed/seed.json) and
 * what clients change while it runs (views, likes, follows, sessions, the coin ledger). The JSON that
 * leaves the server for news, videos, tags, publishers and books is built here, in the field names of
 * the app's models (News, Video, NewsTag, Publisher, BookStory, Chapter, ChapterText).
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Keeps the parsed seed lists, loaded once from the class path by fromSeed, next to live state
 * held only in this process's memory. Views and likes sit in maps keyed by kind:id, each Owner
 * keeps its follows as type:id strings, and guests, sessions and sign-in users sit in their own
 * maps; the counting, session and ledger methods are synchronized on the store. The JSON builders
 * add the live counts to the seed's own counts, so like_count is the seed's likes plus the owners
 * who like the item now. They point image, article and media URLs at the caller's base URL. A coin
 * balance is not stored: it is summed from the owner's ledger entries.
 */
final class NewsStore {
    /** Who likes, follows, reads and earns: a signed-in user (uid > 0) or a guest (uid 0). */
    static final class Owner {
        final String key;
        final long uid;
        final Set<String> follows = new LinkedHashSet<>();
        /** News this owner hid from its lists (v1/feed/reportspam). */
        final Set<String> hidden = new LinkedHashSet<>();
        String nickname = "";
        String avatar = "";
        int sex;
        boolean registered;
        boolean completed;
        String invitedBy = "";
        String fcmToken = "";
        final List<JsonObject> ledger = new ArrayList<>();
        final Map<LocalDate, Long> readSeconds = new HashMap<>();
        final Set<String> paidReadTiers = new HashSet<>();
        final TreeSet<LocalDate> signIns = new TreeSet<>();
        /** Books whose VIP chapters this owner unlocked (v1/book/unlock). */
        final Set<String> unlockedBooks = new HashSet<>();

        Owner(String key, long uid) {
            this.key = key;
            this.uid = uid;
        }

        /** The code others bind to be invited by this user. */
        String inviteCode() {
            return "INV" + uid;
        }
    }

    final JsonObject seed;
    final JsonObject tasks;
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final List<JsonObject> books = new ArrayList<>();
    final List<JsonObject> tags = new ArrayList<>();
    final List<JsonObject> publishers = new ArrayList<>();
    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> countries = new ArrayList<>();

    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Set<String>> likedBy = new HashMap<>();
    private final Map<String, Owner> guests = new HashMap<>();
    private final Map<String, Owner> sessions = new HashMap<>();
    private final Map<String, Owner> usersByLogin = new HashMap<>();
    private final Map<String, JsonObject> cursors = new HashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private long lastId;

    private NewsStore(JsonObject seed) {
        this.seed = seed;
        this.tasks = seed.getAsJsonObject("tasks");
        fill(news, "news");
        fill(videos, "videos");
        fill(books, "books");
        fill(tags, "tags");
        fill(publishers, "publishers");
        fill(cities, "cities");
        fill(categories, "categories");
        fill(countries, "countries");
    }

    private void fill(List<JsonObject> list, String name) {
        for (JsonElement e : seed.getAsJsonArray(name)) list.add(e.getAsJsonObject());
    }

    static NewsStore fromSeed() {
        try (InputStream in = NewsStore.class.getResourceAsStream("/newsfeed/seed.json")) {
            if (in == null) throw new IllegalStateException("newsfeed/seed.json is not on the class path");
            return new NewsStore(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** True when wanted is empty or equals the item's field, ignoring case. */
    static boolean is(JsonObject item, String field, String wanted) {
        return wanted.isEmpty() || wanted.equalsIgnoreCase(Call.str(item, field));
    }

    static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) if (Call.str(o, field).equals(value)) return o;
        return null;
    }

    /** A fresh id such as a rec_id or an order id. */
    synchronized String newId(String prefix) {
        return prefix + (++lastId);
    }

    // ---- paging cursors (search "more" calls continue from a rec_id) ----

    synchronized void saveCursor(String recId, JsonObject cursor) {
        cursors.put(recId, cursor);
    }

    synchronized JsonObject cursor(String recId) {
        return cursors.get(recId);
    }

    /** Counts a searched word, for the hot words. */
    synchronized void searched(String word) {
        searchCounts.merge(word.toLowerCase(java.util.Locale.ROOT), 1, Integer::sum);
    }

    /** Searched words, most searched first. */
    synchronized List<String> hotWords() {
        List<String> words = new ArrayList<>(searchCounts.keySet());
        words.sort((a, b) -> searchCounts.get(b) - searchCounts.get(a));
        return words;
    }

    /** Keeps a spam report (news, video, user or comment) as it was sent. */
    synchronized void report(JsonObject body) {
        reports.add(body.deepCopy());
    }

    // ---- views, likes, follows ----

    synchronized int view(String kind, String id) {
        return views.merge(kind + ":" + id, 1, Integer::sum);
    }

    synchronized int views(String kind, String id) {
        return views.getOrDefault(kind + ":" + id, 0);
    }

    synchronized void like(String kind, String id, Owner owner, boolean on) {
        Set<String> set = likedBy.computeIfAbsent(kind + ":" + id, k -> new HashSet<>());
        if (on) set.add(owner.key);
        else set.remove(owner.key);
    }

    synchronized boolean liked(String kind, String id, Owner owner) {
        return likedBy.getOrDefault(kind + ":" + id, Set.of()).contains(owner.key);
    }

    synchronized int likes(String kind, String id) {
        return likedBy.getOrDefault(kind + ":" + id, Set.of()).size();
    }

    synchronized void follow(Owner owner, long type, long id, boolean on) {
        if (on) owner.follows.add(type + ":" + id);
        else owner.follows.remove(type + ":" + id);
    }

    synchronized boolean follows(Owner owner, long type, long id) {
        return owner.follows.contains(type + ":" + id);
    }

    synchronized int followers(long type, long id) {
        int n = 0;
        for (Owner o : guests.values()) if (o.follows.contains(type + ":" + id)) n++;
        for (Owner o : usersByLogin.values()) if (o.follows.contains(type + ":" + id)) n++;
        return n;
    }

    /** Whether the owner follows the item's publisher (media tag) or one of its tags. */
    synchronized boolean followsAny(Owner owner, JsonObject item) {
        if (follows(owner, 4, Call.num(item, "publisher", 0))) return true;
        for (JsonElement t : item.getAsJsonArray("tags")) {
            JsonObject tag = tag(t.getAsLong());
            if (tag != null && follows(owner, Call.num(tag, "type", 0), t.getAsLong())) return true;
        }
        return false;
    }

    // ---- guests, users, sessions ----

    synchronized Owner guest(String clientId) {
        return guests.computeIfAbsent("guest:" + clientId, k -> new Owner(k, 0));
    }

    synchronized Owner session(String sid) {
        return sessions.get(sid);
    }

    /** The user of a third-party sign-in (same platform and token = same user), created on first use. */
    synchronized Owner userFor(String platform, String token) {
        return usersByLogin.computeIfAbsent(platform + ":" + token, k -> new Owner("user:" + k, 10000 + usersByLogin.size() + 1));
    }

    /** The signed-in user whose invite code this is, or null. */
    synchronized Owner inviter(String code) {
        for (Owner o : usersByLogin.values()) if (o.inviteCode().equalsIgnoreCase(code)) return o;
        return null;
    }

    synchronized int invitedCount(Owner inviter) {
        int n = 0;
        for (Owner o : usersByLogin.values()) if (o.invitedBy.equals(inviter.inviteCode())) n++;
        return n;
    }

    synchronized String openSession(Owner user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user);
        return sid;
    }

    synchronized void closeSession(String sid) {
        sessions.remove(sid);
    }

    // ---- coin ledger ----

    synchronized void credit(Owner owner, long coins, String remark) {
        JsonObject entry = new JsonObject();
        entry.addProperty("order_id", newId("c"));
        entry.addProperty("coins", coins);
        entry.addProperty("remark", remark);
        entry.addProperty("created_time", nowSeconds());
        owner.ledger.add(entry);
    }

    synchronized long balance(Owner owner) {
        long sum = 0;
        for (JsonObject e : owner.ledger) sum += Call.num(e, "coins", 0);
        return sum;
    }

    synchronized long coinsOn(Owner owner, LocalDate day) {
        long sum = 0;
        for (JsonObject e : owner.ledger) {
            LocalDate d = LocalDate.ofEpochDay(Call.num(e, "created_time", 0) / 86400);
            // what was earned that day: payouts (negative entries) are left out
            if (d.equals(day)) sum += Math.max(0, Call.num(e, "coins", 0));
        }
        return sum;
    }

    // ---- JSON the app reads ----

    JsonObject publisher(long mediaId) {
        return find(publishers, "media_id", String.valueOf(mediaId));
    }

    JsonObject tag(long id) {
        return find(tags, "id", String.valueOf(id));
    }

    JsonObject category(long cateId) {
        return find(categories, "cate_id", String.valueOf(cateId));
    }

    /** Publisher {media_id, create_ts, desc, logo, name, status (1 = followed)}. */
    JsonObject publisherJson(long mediaId, Call c) {
        JsonObject p = publisher(mediaId);
        if (p == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("media_id", mediaId);
        out.addProperty("create_ts", Call.num(p, "create_ts", 0));
        out.addProperty("desc", Call.str(p, "desc"));
        out.addProperty("logo", c.base + "img/media/" + mediaId + ".png");
        out.addProperty("name", Call.str(p, "name"));
        out.addProperty("status", follows(c.owner(), 4, mediaId) ? 1 : 0);
        return out;
    }

    /** NewsTag {id, name, type, thumbnail, description, status, fans_count, view_count, post_count}. */
    JsonObject tagJson(JsonObject t, Call c) {
        long id = Call.num(t, "id", 0);
        long type = Call.num(t, "type", 0);
        int posts = 0;
        for (JsonObject n : news) {
            if (type == 4 ? Call.num(n, "publisher", 0) == id : n.getAsJsonArray("tags").contains(t.get("id"))) posts++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", Call.str(t, "name"));
        out.addProperty("type", type);
        out.addProperty("thumbnail", c.base + (type == 4 ? "img/media/" : "img/tag/") + id + ".png");
        out.addProperty("description", Call.str(t, "description"));
        out.addProperty("status", follows(c.owner(), type, id) ? 1 : 0);
        out.addProperty("fans_count", Call.num(t, "fans_count", 0) + followers(type, id));
        out.addProperty("view_count", Call.num(t, "view_count", 0));
        out.addProperty("post_count", posts);
        return out;
    }

    /** A publisher seen as a tag of type 4 (media), as the app's discover lists show it. */
    JsonObject mediaTag(JsonObject p) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Call.num(p, "media_id", 0));
        t.addProperty("type", 4);
        t.addProperty("name", Call.str(p, "name"));
        t.addProperty("description", Call.str(p, "desc"));
        return t;
    }

    /** All tags of one type (4 = the publishers). */
    List<JsonObject> tagsOfType(long type) {
        List<JsonObject> out = new ArrayList<>();
        if (type == 4) for (JsonObject p : publishers) out.add(mediaTag(p));
        else for (JsonObject t : tags) if (Call.num(t, "type", 0) == type) out.add(t);
        return out;
    }

    private JsonArray tagList(JsonObject item, Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : item.getAsJsonArray("tags")) {
            JsonObject t = tag(id.getAsLong());
            if (t != null) out.add(tagJson(t, c));
        }
        return out;
    }

    /** News, as the app's News model reads it; thumbnail is a string holding a JSON array of URLs. */
    JsonObject newsJson(JsonObject n, String recId, Call c) {
        String id = Call.str(n, "news_id");
        JsonArray images = new JsonArray();
        for (int i = 1; i <= Call.num(n, "images", 0); i++) images.add(c.base + "img/news/" + id + "-" + i + ".png");
        JsonObject cate = category(Call.num(n, "cate_id", 0));
        JsonObject out = new JsonObject();
        out.addProperty("news_id", id);
        out.addProperty("category", cate == null ? "" : Call.str(cate, "cate_name"));
        out.addProperty("title", Call.str(n, "title"));
        out.addProperty("description", Call.str(n, "description"));
        out.addProperty("thumbnail", images.toString());
        out.addProperty("create_time", Call.num(n, "create_time", 0));
        out.addProperty("order_ts", Call.num(n, "create_time", 0));
        out.addProperty("order_id", id + "-" + recId);
        out.addProperty("deal_url", c.base + "content/" + id + ".html");
        out.addProperty("origin_url", c.base + "content/" + id + ".html");
        out.addProperty("share_url", c.base + "content/" + id + ".html");
        out.addProperty("show_time", 0);
        out.addProperty("like_count", Call.num(n, "likes", 0) + likes("news", id));
        out.addProperty("view_count", Call.num(n, "views", 0) + views("news", id));
        out.addProperty("like_status", liked("news", id, c.owner()) ? 1 : 0);
        out.addProperty("type", 0);
        out.addProperty("read_mode", 0);
        out.addProperty("layout", Call.num(n, "layout", 1));
        out.addProperty("comment_count", Call.num(n, "comments", 0));
        out.addProperty("share_count", Call.num(n, "shares", 0));
        out.addProperty("is_collection", 0);
        out.addProperty("rec_id", recId);
        out.add("publisher", publisherJson(Call.num(n, "publisher", 0), c));
        out.add("tags", tagList(n, c));
        return out;
    }

    /** Video, as the app's Video model reads it; thumbnail is an object {url, width, height}. */
    JsonObject videoJson(JsonObject v, String recId, Call c) {
        String vid = Call.str(v, "vid");
        long width = Call.num(v, "width", 1280);
        long height = Call.num(v, "height", 720);
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", c.base + "img/video/" + vid + ".png");
        thumbnail.addProperty("width", width);
        thumbnail.addProperty("height", height);
        JsonObject rates = new JsonObject();
        for (String r : new String[] {"p144", "p240", "p360", "p480", "p540", "p720"}) rates.addProperty(r, 0);
        rates.addProperty("p720", 1);
        JsonObject publisher = publisherJson(Call.num(v, "publisher", 0), c);
        JsonObject out = new JsonObject();
        out.addProperty("vid", vid);
        out.addProperty("source", publisher == null ? "" : Call.str(publisher, "name"));
        out.addProperty("category", Call.str(v, "category"));
        out.addProperty("description", Call.str(v, "description"));
        out.add("thumbnail", thumbnail);
        out.add("rates", rates);
        out.addProperty("create_ts", Call.num(v, "create_ts", 0));
        out.addProperty("duration", Call.num(v, "duration", 0));
        out.addProperty("size", MediaRoutes.videoFile(this, vid).length); // the size of media/<vid>.mp4
        out.addProperty("width", width);
        out.addProperty("height", height);
        out.addProperty("show_time", 0);
        out.addProperty("m3u8_url", "");
        out.addProperty("download_url", c.base + "media/" + vid + ".mp4");
        out.addProperty("url", c.base + "media/" + vid + ".mp4");
        out.addProperty("share_url", c.base + "media/" + vid + ".mp4");
        out.add("headers", new JsonObject());
        out.addProperty("source_type", 0);
        out.addProperty("source_url", "");
        out.addProperty("source_id", "");
        out.addProperty("like_count", Call.num(v, "likes", 0) + likes("video", vid));
        out.addProperty("comment_count", Call.num(v, "comments", 0));
        out.addProperty("share_count", Call.num(v, "shares", 0));
        out.addProperty("like_status", liked("video", vid, c.owner()) ? 1 : 0);
        out.addProperty("rec_id", recId);
        out.addProperty("state", 1);
        out.add("publisher", publisher);
        out.add("tags", tagList(v, c));
        return out;
    }

    private static long words(String text) {
        return text.isBlank() ? 0 : text.trim().split("\\s+").length;
    }

    /**
     * Chapter (withText = false) or ChapterText (withText = true) for chapter index (1-based); its
     * chapter_index counts from 0, as the reader does. A VIP chapter of a book that [unlocked] is
     * false for is not paid for: its text is only its first paragraph, the preview.
     */
    JsonObject chapterJson(JsonObject b, int index, boolean withText, boolean unlocked) {
        JsonObject ch = b.getAsJsonArray("chapters").get(index - 1).getAsJsonObject();
        String bookId = Call.str(b, "book_id");
        long time = Call.num(b, "publish_time", 0) + index * 86400L;
        JsonObject out = new JsonObject();
        out.addProperty("chapter_id", bookId + "-" + index);
        out.addProperty("book_id", bookId);
        out.addProperty("chapter_index", index - 1);
        out.addProperty("chapter_sort", index);
        out.addProperty("chapter_title", Call.str(ch, "title"));
        out.addProperty("is_vip", Call.num(ch, "is_vip", 0));
        boolean payed = unlocked && Call.num(ch, "is_vip", 0) > 0;
        out.addProperty("has_payed", payed ? 1 : 0);
        String text = Call.str(ch, "text");
        if (withText) out.addProperty("chapter_text", Call.num(ch, "is_vip", 0) > 0 && !payed ? text.split("\n\n")[0] : text);
        out.addProperty("created_time", time);
        out.addProperty("chapter_word_num", words(Call.str(ch, "text")));
        out.addProperty("chapter_status", 1);
        out.addProperty("updated_time", time);
        if (!withText) out.addProperty("version", 1);
        return out;
    }

    /** BookStory, with counts and the latest chapter worked out from the chapters it ships. */
    JsonObject bookJson(JsonObject b, String recId, Call c) {
        String id = Call.str(b, "book_id");
        JsonArray chapters = b.getAsJsonArray("chapters");
        long wordCount = 0;
        for (JsonElement ch : chapters) wordCount += words(Call.str(ch.getAsJsonObject(), "text"));
        JsonObject category = b.getAsJsonObject("category").deepCopy();
        category.addProperty("img", c.base + "img/bookcate/" + Call.str(category, "id") + ".png");
        JsonArray keywords = new JsonArray();
        for (JsonElement k : b.getAsJsonArray("keyword")) {
            JsonObject kw = k.getAsJsonObject().deepCopy();
            kw.addProperty("img", "");
            kw.addProperty("selected", false);
            keywords.add(kw);
        }
        JsonObject out = new JsonObject();
        out.addProperty("book_id", id);
        out.addProperty("book_name", Call.str(b, "book_name"));
        out.add("category", category);
        out.addProperty("cover_url", c.base + "img/book/" + id + ".png");
        out.add("keyword", keywords);
        out.addProperty("author", Call.str(b, "author"));
        out.addProperty("intro", Call.str(b, "intro"));
        out.addProperty("language", Call.str(b, "language"));
        out.addProperty("type", 0);
        out.addProperty("layout", 0);
        out.addProperty("view_count", Call.num(b, "view_count", 0) + views("book", id));
        out.addProperty("share_count", 0);
        out.addProperty("comment_count", 0);
        out.addProperty("popular_count", Call.num(b, "view_count", 0));
        out.addProperty("like_count", Call.num(b, "like_count", 0) + likes("book", id));
        out.addProperty("like_status", liked("book", id, c.owner()) ? 1 : 0);
        out.addProperty("rating_count", Call.num(b, "rating_count", 0));
        out.addProperty("has_update", false);
        out.addProperty("total_chapter_count", chapters.size());
        out.addProperty("total_word_count", wordCount);
        out.addProperty("publish_time", Call.num(b, "publish_time", 0));
        out.addProperty("created_time", Call.num(b, "publish_time", 0));
        out.addProperty("updated_time", Call.num(b, "publish_time", 0) + chapters.size() * 86400L);
        out.addProperty("book_status", Call.num(b, "book_status", 0));
        out.addProperty("rec_id", recId);
        out.addProperty("latest_chapter_version", 1);
        out.add("latest_chapter", chapterJson(b, chapters.size(), false, c.owner().unlockedBooks.contains(id)));
        return out;
    }

    /** The article page that deal_url/origin_url point at (served as content/<news_id>.html). */
    byte[] articleHtml(String newsId) {
        JsonObject n = find(news, "news_id", newsId);
        if (n == null) return null;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Call.str(n, "title"))).append("</title></head><body><h1>")
                .append(escape(Call.str(n, "title"))).append("</h1>");
        for (int i = 1; i <= Call.num(n, "images", 0); i++) html.append("<p><img src=\"/img/news/").append(newsId).append('-').append(i).append(".png\"></p>");
        for (JsonElement p : n.getAsJsonArray("content")) html.append("<p>").append(escape(p.getAsString())).append("</p>");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
