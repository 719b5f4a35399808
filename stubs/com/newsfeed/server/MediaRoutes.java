/*
 * Part of the stand-in news backend (see NewsServer): the video endpoints (v1/video/*) and the book
 * endpoints (v1/book/*, v1/chapter/*). Lists come from the seed, filtered by country/lang/category/
 * publisher as the request says, and paged.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MediaRoutes {
    private MediaRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        r.put("v1/video/category", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : videosOf(s, c.str("country"), c.str("lang")))
                if (!list.contains(v.get("category"))) list.add(v.get("category"));
            return FeedRoutes.wrap("list", list);
        });
        // VideoRequest {rec_id, page, count, category, media_id, country, lang, state, city, step}
        r.put("v1/video/list", c -> FeedRoutes.itemsPage(s, c, Page.number(newest(filtered(s, c)), c.num("page", 1), c.num("count", Page.DEFAULT_SIZE)), "video"));
        r.put("v1/video/foryou", c -> {
            List<JsonObject> list = filtered(s, c);
            list.sort(Comparator.comparingLong((JsonObject v) -> Call.num(v, "likes", 0) + s.likes("video", Call.str(v, "vid"))).reversed());
            return FeedRoutes.itemsPage(s, c, Page.number(list, c.num("page", 1), c.num("count", Page.DEFAULT_SIZE)), "video");
        });
        r.put("v1/video/detail", c -> {
            JsonObject v = video(s, c.str("vid"));
            s.view("video", c.str("vid"));
            String recId = s.newId("r");
            JsonObject out = new JsonObject();
            out.addProperty("order_id", c.str("vid") + "-" + recId);
            out.addProperty("ts", NewsStore.nowSeconds());
            out.add("video", s.videoJson(v, recId, c));
            return out;
        });
        r.put("v1/video/related", c -> {
            JsonObject v = video(s, c.str("vid"));
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject o : videosOf(s, Call.str(v, "country"), Call.str(v, "lang")))
                if (o != v && (Call.str(o, "category").equals(Call.str(v, "category")) || sharesTag(o, v))) related.add(o);
            return FeedRoutes.itemsPage(s, c, Page.number(newest(related), 1, c.num("count", 10)), "video");
        });
        r.put("v1/video/like", c -> {
            String vid = c.str("vid");
            JsonObject v = video(s, vid);
            s.like("video", vid, c.owner(), c.num("like_type", 1) == 1);
            JsonObject out = new JsonObject();
            out.addProperty("like_count", Call.num(v, "likes", 0) + s.likes("video", vid));
            out.addProperty("like_status", s.liked("video", vid, c.owner()) ? 1 : 0);
            return out;
        });

        // HotBookListRequest {country, lang, cate_id, page, count}: most read first
        r.put("v1/book/hotbooklist", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.books)
                if (NewsStore.is(b, "language", c.str("lang")) && (c.str("cate_id").isEmpty() || c.str("cate_id").equals(Call.str(b.getAsJsonObject("category"), "id"))))
                    list.add(b);
            list.sort(Comparator.comparingLong((JsonObject b) -> Call.num(b, "view_count", 0) + s.views("book", Call.str(b, "book_id"))).reversed());
            return FeedRoutes.itemsPage(s, c, Page.number(list, c.num("page", 1), c.num("count", Page.DEFAULT_SIZE)), "book");
        });
        // RelatedBooksRequest {book_id}: same language, same category first
        r.put("v1/book/related", c -> {
            JsonObject book = book(s, c.str("book_id"));
            String cate = Call.str(book.getAsJsonObject("category"), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.books) if (b != book && NewsStore.is(b, "language", Call.str(book, "language"))) list.add(b);
            list.sort(Comparator.comparingInt(b -> cate.equals(Call.str(b.getAsJsonObject("category"), "id")) ? 0 : 1));
            return FeedRoutes.itemsPage(s, c, Page.number(list, 1, c.num("count", 10)), "book");
        });
        r.put("v1/book/info", c -> {
            JsonObject book = book(s, c.str("book_id"));
            s.view("book", c.str("book_id"));
            return s.bookJson(book, c.str("rec_id").isEmpty() ? s.newId("r") : c.str("rec_id"), c);
        });
        r.put("v1/chapter/list", c -> {
            JsonObject book = book(s, c.str("book_id"));
            JsonArray out = new JsonArray();
            for (int i = 1; i <= book.getAsJsonArray("chapters").size(); i++) out.add(s.chapterJson(book, i, false));
            return out;
        });
        // ChapterTextRequest {book_id, chapter_id}; chapter ids are "<book_id>-<index>"
        r.put("v1/chapter/text", c -> {
            JsonObject book = book(s, c.str("book_id"));
            String prefix = Call.str(book, "book_id") + "-";
            String chapterId = c.str("chapter_id");
            int index = -1;
            if (chapterId.startsWith(prefix)) {
                try {
                    index = Integer.parseInt(chapterId.substring(prefix.length()));
                } catch (NumberFormatException notOurs) {
                    index = -1;
                }
            }
            if (index < 1 || index > book.getAsJsonArray("chapters").size()) throw new ApiError(404, "no chapter " + chapterId);
            return s.chapterJson(book, index, true);
        });
    }

    /**
     * The file of a seed video (media/<vid>.mp4): an MP4 "ftyp" box, then filler bytes, 1 KB per
     * second of the video; null for an unknown video.
     */
    static byte[] videoFile(NewsStore s, String vid) {
        JsonObject v = NewsStore.find(s.videos, "vid", vid);
        if (v == null) return null;
        byte[] file = new byte[(int) Call.num(v, "duration", 1) * 1024];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, file, 0, head.length);
        for (int i = head.length; i < file.length; i++) file[i] = (byte) (i * 31 + vid.hashCode());
        return file;
    }

    private static List<JsonObject> videosOf(NewsStore s, String country, String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : s.videos) if (NewsStore.is(v, "country", country) && NewsStore.is(v, "lang", lang)) out.add(v);
        return out;
    }

    /** The request's country/lang, category ("" = all) and media_id ("" or 0 = all). */
    private static List<JsonObject> filtered(NewsStore s, Call c) {
        long mediaId = c.num("media_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videosOf(s, c.str("country"), c.str("lang")))
            if (NewsStore.is(v, "category", c.str("category")) && (mediaId == 0 || Call.num(v, "publisher", 0) == mediaId)) out.add(v);
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject v) -> Call.num(v, "create_ts", 0)).reversed());
        return list;
    }

    private static boolean sharesTag(JsonObject a, JsonObject b) {
        for (JsonElement t : a.getAsJsonArray("tags")) if (b.getAsJsonArray("tags").contains(t)) return true;
        return false;
    }

    private static JsonObject video(NewsStore s, String vid) {
        JsonObject v = NewsStore.find(s.videos, "vid", vid);
        if (v == null) throw new ApiError(404, "no video " + vid);
        return v;
    }

    private static JsonObject book(NewsStore s, String id) {
        JsonObject b = NewsStore.find(s.books, "book_id", id);
        if (b == null) throw new ApiError(404, "no book " + id);
        return b;
    }
}
