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
        r.put("v1/chapter/list", c -> chapters(s, c));
        // BookUnlockRequest {book_id}: the reader earned a rewarded ad; the book's VIP chapters are
        // paid for this owner from now on. Answers the chapter list as it now stands.
        r.put("v1/book/unlock", c -> {
            c.owner().unlockedBooks.add(Call.str(book(s, c.str("book_id")), "book_id"));
            return chapters(s, c);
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
            return s.chapterJson(book, index, true, c.owner().unlockedBooks.contains(Call.str(book, "book_id")));
        });
    }

    /**
     * The file of a seed video (media/<vid>.mp4): a playable MP4 ("ftyp", then "moov" describing one
     * track of 16-bit mono PCM at 4 kHz, 8 KB per second of the video, then that silence in
     * "mdat"); null for an unknown video.
     */
    static byte[] videoFile(NewsStore s, String vid) {
        JsonObject v = NewsStore.find(s.videos, "vid", vid);
        if (v == null) return null;
        int rate = 4000, frames = (int) Call.num(v, "duration", 1) * rate;
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isommp41"));
        // the samples' offset is where "mdat"'s content begins, after a "moov" of the same length
        byte[] moov = moov(rate, frames, 0);
        moov = moov(rate, frames, ftyp.length + moov.length + 8);
        return concat(ftyp, moov, box("mdat", new byte[frames * 2]));
    }

    /** The "moov" box of one track of 16-bit mono PCM: [frames] samples at [rate] Hz, stored from [offset]. */
    private static byte[] moov(int rate, int frames, int offset) {
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] mvhd = box("mvhd", ints(0, 0, 0, rate, frames, 0x10000), shorts(0x100, 0, 0, 0, 0, 0), ints(matrix), new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, frames, 0, 0), shorts(0, 0, 0x100, 0), ints(matrix), ints(0, 0));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, rate, frames), shorts(0x55c4, 0));
        byte[] hdlr = box("hdlr", ints(0, 0), ascii("soun"), new byte[13]);
        byte[] dinf = box("dinf", box("dref", ints(0, 1), box("url ", ints(1))));
        byte[] sowt = box("sowt", new byte[6], shorts(1, 0, 0, 0, 0, 1, 16, 0, 0), ints(rate << 16));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), sowt), box("stts", ints(0, 1, frames, 1)),
                box("stsc", ints(0, 1, 1, frames, 1)), box("stsz", ints(0, 2, frames)), box("stco", ints(0, 1, offset)));
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, box("minf", box("smhd", ints(0, 0)), dinf, stbl))));
    }

    /** An MP4 box: its size, its type, then its content. */
    private static byte[] box(String type, byte[]... content) {
        byte[] body = concat(content);
        return concat(ints(8 + body.length), ascii(type), body);
    }

    private static byte[] ints(int... values) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(4 * values.length);
        for (int i : values) b.putInt(i);
        return b.array();
    }

    private static byte[] shorts(int... values) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(2 * values.length);
        for (int i : values) b.putShort((short) i);
        return b.array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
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

    private static JsonArray chapters(NewsStore s, Call c) {
        JsonObject book = book(s, c.str("book_id"));
        boolean unlocked = c.owner().unlockedBooks.contains(Call.str(book, "book_id"));
        JsonArray out = new JsonArray();
        for (int i = 1; i <= book.getAsJsonArray("chapters").size(); i++) out.add(s.chapterJson(book, i, false, unlocked));
        return out;
    }

    private static JsonObject book(NewsStore s, String id) {
        JsonObject b = NewsStore.find(s.books, "book_id", id);
        if (b == null) throw new ApiError(404, "no book " + id);
        return b;
    }
}
