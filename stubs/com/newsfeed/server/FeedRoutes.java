/*
 * Part of the stand-in news backend (see NewsServer): the news endpoints (v1/feed/*, v1/news/*,
 * v1/search/*) and the discover endpoints (v1/discover/*, paths of this server: the app's discover
 * interface is missing). Lists come from the seed, filtered by country/lang/category/tag/keyword as the
 * request says, newest first unless noted, and paged.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Most lists filter s.news through local, which also drops news that the caller has hidden by
 * reporting spam, then sort it in place with newest or popular and page it through Page. itemsPage
 * creates a new rec_id for every page and passes it to each item's builder, and several paths
 * share one Endpoint lambda. Search saves its query as a cursor under the new rec_id, so the
 * more-variants replay it from the saved next_id and give 404 for an unknown rec_id. Tags of type
 * 4 match a news item's publisher instead of its tags.
 */
final class FeedRoutes {
    private FeedRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        r.put("v1/feed/category", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject cate : s.categories) {
                JsonObject o = cate.deepCopy();
                o.addProperty("thumbnail", c.base + "img/cate/" + Call.str(cate, "cate_id") + ".png");
                list.add(o);
            }
            return wrap("list", list);
        });
        r.put("v1/news/category", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject cate : s.categories) list.add(Call.str(cate, "cate_name"));
            return wrap("list", list);
        });

        // CityRequest lists -> CategoryInfo {items, rec_id, has_more, next_id}; the startup variants are GETs
        NewsServer.Endpoint latest = c -> cityPage(s, c, newest(local(s, c, n -> inCategory(n, c.num("cate_id", 0)))));
        NewsServer.Endpoint forYou = c -> cityPage(s, c, popular(local(s, c, n -> true)));
        NewsServer.Endpoint following = c -> cityPage(s, c, newest(local(s, c, n -> s.followsAny(c.owner(), n))));
        NewsServer.Endpoint local = c -> cityPage(s, c, newest(local(s, c, n -> inCity(n, c.str("city"), c.str("state")))));
        r.put("v1/feed/list", latest);
        r.put("v1/feed/startuplist", c -> startupPage(s, c, newest(local(s, c, n -> inCategory(n, c.num("cate_id", 0))))));
        r.put("v1/feed/foryou", forYou);
        r.put("v1/feed/startupforyou", c -> startupPage(s, c, popular(local(s, c, n -> true))));
        r.put("v1/feed/following", following);
        r.put("v1/feed/startupfollowing", c -> startupPage(s, c, newest(local(s, c, n -> s.followsAny(c.owner(), n)))));
        r.put("v1/feed/local", local);
        r.put("v1/feed/startuplocal", c -> startupPage(s, c, newest(local(s, c, n -> inCity(n, c.str("city"), c.str("state"))))));

        // NewsListRequest lists -> {items, rec_id, has_more}
        NewsServer.Endpoint top = c -> countPage(s, c, newest(local(s, c, n -> isTop(n) && inCategory(n, c.num("cate_id", 0)))));
        r.put("v1/feed/top", top);
        r.put("v1/feed/startuplisttop", top);
        r.put("v1/feed/topstories", top);
        r.put("v1/feed/headlines", c -> countPage(s, c, newest(local(s, c, n -> inCategory(n, c.num("cate_id", 0))))));

        r.put("v1/feed/newsdetail", c -> {
            JsonObject n = news(s, c.str("news_id"));
            s.view("news", c.str("news_id"));
            String recId = c.str("rec_id").isEmpty() ? s.newId("r") : c.str("rec_id");
            JsonObject out = new JsonObject();
            out.addProperty("order_id", c.str("news_id") + "-" + recId);
            out.addProperty("ts", NewsStore.nowSeconds());
            out.add("news", s.newsJson(n, recId, c));
            return out;
        });
        r.put("v1/news/download", c -> s.newsJson(news(s, c.str("news_id")), s.newId("r"), c));
        r.put("v1/feed/relatedv3", c -> {
            JsonObject n = news(s, c.str("feed_id"));
            JsonArray ids = n.getAsJsonArray("tags");
            List<JsonObject> related = newest(local(s, c, o -> o != n && (inCategory(o, Call.num(n, "cate_id", 0)) || shares(o, ids))));
            related.sort(Comparator.comparingInt(o -> shares(o, ids) ? 0 : 1));
            return itemsPage(s, c, Page.number(related, 1, 10), "news");
        });
        r.put("v1/feed/relatedtagv2", c -> {
            JsonObject n = news(s, c.str("feed_id"));
            JsonArray list = new JsonArray();
            JsonObject publisher = s.publisher(Call.num(n, "publisher", 0));
            if (publisher != null) list.add(s.tagJson(s.mediaTag(publisher), c));
            for (JsonElement id : n.getAsJsonArray("tags")) list.add(s.tagJson(s.tag(id.getAsLong()), c));
            return wrap("list", list);
        });
        r.put("v1/news/like", c -> {
            String id = c.str("news_id");
            JsonObject n = news(s, id);
            s.like("news", id, c.owner(), c.num("like_type", 1) == 1);
            JsonObject out = new JsonObject();
            out.addProperty("like_count", Call.num(n, "likes", 0) + s.likes("news", id));
            out.addProperty("like_status", s.liked("news", id, c.owner()) ? 1 : 0);
            return out;
        });
        r.put("v1/news/notifyv2", c -> {
            String recId = s.newId("r");
            JsonArray items = new JsonArray();
            for (JsonObject n : Page.number(newest(local(s, c, n -> true)), 1, c.num("count", 10)).items) {
                JsonObject o = new JsonObject();
                o.addProperty("news_id", Call.str(n, "news_id"));
                o.addProperty("title", Call.str(n, "title"));
                o.addProperty("thumbnail", Call.num(n, "images", 0) > 0 ? c.base + "img/news/" + Call.str(n, "news_id") + "-1.png" : "");
                // the news bar's tap opens the article through the app's link
                o.addProperty("goto", "https://app.example/news/detail?extra_news_id=" + Call.str(n, "news_id"));
                o.addProperty("extra", "");
                o.addProperty("type", 4);
                o.addProperty("isSound", false);
                o.addProperty("state", 0);
                o.addProperty("created_time", Call.num(n, "create_time", 0));
                o.addProperty("isVibrate", false);
                o.addProperty("isSilent", false);
                o.addProperty("msgId", Long.parseLong("0" + Call.str(n, "news_id").replaceAll("\\D", "")));
                o.addProperty("msgRecId", recId);
                o.addProperty("msgType", 4);
                o.addProperty("msgTime", Call.num(n, "create_time", 0));
                o.addProperty("msgLabel", "");
                items.add(o);
            }
            JsonObject out = wrap("news", items);
            out.addProperty("rec_id", recId);
            return out;
        });
        r.put("v1/news/ids", c -> {
            // OfflineNewsIdsRequest {country, lang, count}: the newest ids of each category, by category name;
            // "" is For you, the newest of them all
            JsonObject out = new JsonObject();
            JsonArray everyCategory = new JsonArray();
            for (JsonObject n : Page.number(newest(local(s, c, n -> true)), 1, c.num("count", 10)).items)
                everyCategory.add(Call.str(n, "news_id"));
            if (!everyCategory.isEmpty()) out.add("", everyCategory);
            for (JsonObject cate : s.categories) {
                JsonArray ids = new JsonArray();
                long cateId = Call.num(cate, "cate_id", 0);
                for (JsonObject n : Page.number(newest(local(s, c, n -> inCategory(n, cateId))), 1, c.num("count", 10)).items)
                    ids.add(Call.str(n, "news_id"));
                if (!ids.isEmpty()) out.add(Call.str(cate, "cate_name"), ids);
            }
            return out;
        });
        NewsServer.Endpoint report = c -> {
            s.report(c.params);
            return null;
        };
        // a reported news leaves the reporter's lists; the report keeps its reason
        r.put("v1/feed/reportspam", c -> {
            if (c.str("news_id").isEmpty() || c.str("report_text").isEmpty()) throw new ApiError(400, "news_id and report_text are needed");
            synchronized (s) { c.owner().hidden.add(c.str("news_id")); }
            return report.handle(c);
        });
        r.put("v1/user/reportspam", report);

        registerSearch(r, s);
        registerDiscover(r, s);
    }

    // ---- search ----

    private static void registerSearch(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        r.put("v1/search/news", c -> {
            String word = c.str("search_word").trim();
            if (word.isEmpty()) throw new ApiError(400, "search_word is empty");
            s.searched(word);
            JsonObject search = c.params.getAsJsonObject("search");
            JsonObject cursor = new JsonObject();
            cursor.addProperty("word", word);
            cursor.addProperty("country", Call.str(search, "country"));
            cursor.addProperty("lang", Call.str(search, "lang"));
            cursor.addProperty("count", Call.num(search, "count", Page.DEFAULT_SIZE));
            cursor.addProperty("next_id", "");
            return searchNews(s, c, cursor);
        });
        r.put("v1/search/morenews", c -> searchNews(s, c, cursor(s, c)));
        r.put("v1/search/videos", c -> {
            String word = c.str("search_word").trim();
            if (word.isEmpty()) throw new ApiError(400, "search_word is empty");
            s.searched(word);
            JsonObject search = c.params.getAsJsonObject("search");
            JsonObject cursor = new JsonObject();
            cursor.addProperty("word", word);
            cursor.addProperty("country", Call.str(search, "country"));
            cursor.addProperty("lang", Call.str(search, "lang"));
            cursor.addProperty("count", Call.num(search, "count", Page.DEFAULT_SIZE));
            cursor.addProperty("next_id", "");
            return searchVideos(s, c, cursor);
        });
        r.put("v1/search/morevideos", c -> searchVideos(s, c, cursor(s, c)));
        r.put("v1/search/hotwords", c -> {
            JsonArray out = new JsonArray();
            for (String word : s.hotWords()) if (out.size() < c.num("count", 6)) out.add(word);
            for (JsonObject t : s.tagsOfType(5)) if (out.size() < c.num("count", 6) && !out.contains(t.get("name"))) out.add(t.get("name"));
            return out;
        });
        r.put("v1/search/popular", c -> {
            String recId = s.newId("r");
            JsonArray list = new JsonArray();
            List<JsonObject> viewed = local(s, c, n -> true);
            viewed.sort(Comparator.comparingLong((JsonObject n) -> Call.num(n, "views", 0) + s.views("news", Call.str(n, "news_id"))).reversed());
            for (JsonObject n : Page.number(viewed, 1, c.num("count", 30)).items) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Call.str(n, "title"));
                o.addProperty("news_id", Call.str(n, "news_id"));
                o.addProperty("rec_id", recId);
                list.add(o);
            }
            return wrap("trending_news", list);
        });
    }

    private static JsonObject cursor(NewsStore s, Call c) {
        JsonObject cursor = s.cursor(c.str("rec_id"));
        if (cursor == null) throw new ApiError(404, "unknown rec_id: " + c.str("rec_id"));
        return cursor.deepCopy();
    }

    /** Whether a word of the title, description, publisher or tag names starts with the keyword. */
    private static boolean matches(NewsStore s, JsonObject item, String word) {
        StringBuilder text = new StringBuilder(Call.str(item, "title")).append(' ')
                .append(Call.str(item, "description"));
        JsonObject publisher = s.publisher(Call.num(item, "publisher", 0));
        if (publisher != null) text.append(' ').append(Call.str(publisher, "name"));
        for (JsonElement id : item.getAsJsonArray("tags")) {
            JsonObject tag = s.tag(id.getAsLong());
            if (tag != null) text.append(' ').append(Call.str(tag, "name"));
        }
        return Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(text).find();
    }

    /** SearchNewsResponse {rec_id, is_next, search_news}; the rec_id continues in v1/search/morenews. */
    private static JsonObject searchNews(NewsStore s, Call c, JsonObject cursor) {
        String word = Call.str(cursor, "word");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : s.news)
            if (NewsStore.is(n, "country", Call.str(cursor, "country")) && NewsStore.is(n, "lang", Call.str(cursor, "lang")) && matches(s, n, word))
                found.add(n);
        Page<JsonObject> page = Page.after(newest(found), Call.str(cursor, "next_id"), Call.num(cursor, "count", Page.DEFAULT_SIZE));
        String recId = s.newId("r");
        cursor.addProperty("next_id", page.nextId);
        s.saveCursor(recId, cursor);
        JsonArray items = new JsonArray();
        for (JsonObject n : page.items) items.add(s.newsJson(n, recId, c));
        JsonObject out = new JsonObject();
        out.addProperty("rec_id", recId);
        out.addProperty("is_next", page.hasMore ? 1 : 0);
        out.add("search_news", items);
        return out;
    }

    /** SearchVideoResponse {videos:[SearchVideo], next_count, rec_id}; continues in v1/search/morevideos. */
    private static JsonObject searchVideos(NewsStore s, Call c, JsonObject cursor) {
        String word = Call.str(cursor, "word");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : s.videos)
            if (NewsStore.is(v, "country", Call.str(cursor, "country")) && NewsStore.is(v, "lang", Call.str(cursor, "lang")) && matches(s, v, word))
                found.add(v);
        found.sort(Comparator.comparingLong((JsonObject v) -> Call.num(v, "create_ts", 0)).reversed());
        Page<JsonObject> page = Page.after(found, Call.str(cursor, "next_id"), Call.num(cursor, "count", Page.DEFAULT_SIZE));
        String recId = s.newId("r");
        cursor.addProperty("next_id", page.nextId);
        s.saveCursor(recId, cursor);
        JsonArray videos = new JsonArray();
        for (JsonObject v : page.items) {
            JsonObject o = s.videoJson(v, recId, c);
            o.addProperty("id", s.videos.indexOf(v) + 1);
            o.addProperty("title", Call.str(v, "description"));
            videos.add(o);
        }
        JsonObject out = wrap("videos", videos);
        out.addProperty("next_count", page.hasMore ? found.size() - Integer.parseInt(page.nextId) : 0);
        out.addProperty("rec_id", recId);
        return out;
    }

    // ---- discover ----

    private static void registerDiscover(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        r.put("v1/discover/index", c -> {
            JsonObject out = discoverTags(s, c);
            List<JsonObject> viewed = local(s, c, n -> true);
            viewed.sort(Comparator.comparingLong((JsonObject n) -> Call.num(n, "views", 0) + s.views("news", Call.str(n, "news_id"))).reversed());
            String recId = s.newId("r");
            JsonArray trending = new JsonArray();
            for (JsonObject n : Page.number(viewed, 1, 5).items) trending.add(s.newsJson(n, recId, c));
            JsonObject trendingNews = wrap("list", trending);
            trendingNews.addProperty("rec_id", recId);
            out.add("trending_news", trendingNews);
            return out;
        });
        r.put("v1/discover/guest", c -> discoverTags(s, c));
        r.put("v1/discover/list", c -> {
            long type = c.num("type", 1);
            JsonArray list = new JsonArray();
            for (JsonObject t : Page.number(rankedTags(s, c, type), c.num("page", 1), c.num("count", Page.DEFAULT_SIZE)).items)
                list.add(s.tagJson(t, c));
            JsonObject out = wrap("list", list);
            out.addProperty("type", type);
            return out;
        });
        r.put("v1/discover/info", c -> s.tagJson(tag(s, c.num("type", 0), c.num("id", 0)), c));
        r.put("v1/discover/feed", c -> {
            long type = c.num("type", 0);
            long id = c.num("id", 0);
            tag(s, type, id);
            List<JsonObject> tagged = newest(local(s, c, n -> type == 4 ? Call.num(n, "publisher", 0) == id : hasTag(n, id)));
            Page<JsonObject> page = Page.after(tagged, c.str("next_id"), c.num("count", Page.DEFAULT_SIZE));
            String recId = s.newId("r");
            JsonArray items = new JsonArray();
            for (JsonObject n : page.items) items.add(s.newsJson(n, recId, c));
            JsonObject out = wrap("items", items);
            out.addProperty("next_id", page.nextId);
            out.addProperty("rec_id", recId);
            out.addProperty("type", type);
            return out;
        });
        r.put("v1/discover/follow", c -> follow(s, c, true));
        r.put("v1/discover/unfollow", c -> follow(s, c, false));
        r.put("v1/discover/followbatch", c -> {
            JsonElement tags = c.params.get("follow_tags");
            if (tags == null || !tags.isJsonArray()) throw new ApiError(400, "follow_tags missing");
            for (JsonElement t : tags.getAsJsonArray()) {
                JsonObject o = t.getAsJsonObject();
                tag(s, Call.num(o, "type", 0), Call.num(o, "id", 0));
                s.follow(c.owner(), Call.num(o, "type", 0), Call.num(o, "id", 0), true);
            }
            return null;
        });
        r.put("v1/discover/cities", c -> cities(s, c, ""));
        r.put("v1/discover/citysearch", c -> cities(s, c, c.str("keyword")));
    }

    /** hot_keywords, top_medias, top_topics, top_events, top_persons: each {list:[NewsTag]}. */
    private static JsonObject discoverTags(NewsStore s, Call c) {
        JsonObject out = new JsonObject();
        String[] names = {"hot_keywords", "top_medias", "top_topics", "top_events", "top_persons"};
        long[] types = {5, 4, 1, 3, 2};
        for (int i = 0; i < names.length; i++) {
            JsonArray list = new JsonArray();
            for (JsonObject t : Page.number(rankedTags(s, c, types[i]), 1, 10).items) list.add(s.tagJson(t, c));
            out.add(names[i], wrap("list", list));
        }
        return out;
    }

    /** Tags of a type that have news in the request's country/lang (all when none do), most viewed first. */
    private static List<JsonObject> rankedTags(NewsStore s, Call c, long type) {
        List<JsonObject> all = s.tagsOfType(type);
        List<JsonObject> used = new ArrayList<>();
        for (JsonObject t : all) {
            long id = Call.num(t, "id", 0);
            if (!local(s, c, n -> type == 4 ? Call.num(n, "publisher", 0) == id : hasTag(n, id)).isEmpty()) used.add(t);
        }
        List<JsonObject> out = used.isEmpty() ? new ArrayList<>(all) : used;
        out.sort(Comparator.comparingLong((JsonObject t) -> Call.num(t, "view_count", 0)).reversed());
        return out;
    }

    private static JsonObject tag(NewsStore s, long type, long id) {
        for (JsonObject t : s.tagsOfType(type)) if (Call.num(t, "id", 0) == id) return t;
        throw new ApiError(404, "no tag " + id + " of type " + type);
    }

    private static JsonObject follow(NewsStore s, Call c, boolean on) {
        JsonObject t = tag(s, c.num("type", 0), c.num("id", 0));
        s.follow(c.owner(), c.num("type", 0), c.num("id", 0), on);
        return s.tagJson(t, c);
    }

    /** DiscoverCityResult {list:[DiscoverCity]} of the request's country, names containing keyword; coordinate is "lng,lat". */
    private static JsonObject cities(NewsStore s, Call c, String keyword) {
        Map<String, String> countryNames = new HashMap<>();
        for (JsonObject cl : s.countries) countryNames.putIfAbsent(Call.str(cl, "country"), Call.str(cl, "country_name"));
        JsonArray list = new JsonArray();
        for (JsonObject city : s.cities) {
            if (!NewsStore.is(city, "country", c.str("country"))) continue;
            if (!Call.str(city, "city_name").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) continue;
            JsonObject o = city.deepCopy();
            o.addProperty("city_show_name", Call.str(city, "city_name") + ", " + Call.str(city, "state_short_name"));
            o.addProperty("country_name", countryNames.getOrDefault(Call.str(city, "country"), ""));
            list.add(o);
        }
        return wrap("list", list);
    }

    // ---- shared ----

    static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject news(NewsStore s, String id) {
        JsonObject n = NewsStore.find(s.news, "news_id", id);
        if (n == null) throw new ApiError(404, "no news " + id);
        return n;
    }

    /** The seed news of the request's country and lang (either empty = any) that pass the filter. */
    private static List<JsonObject> local(NewsStore s, Call c, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.news)
            if (NewsStore.is(n, "country", c.str("country")) && NewsStore.is(n, "lang", c.str("lang")) && filter.test(n)
                    && !c.owner().hidden.contains(Call.str(n, "news_id"))) out.add(n);
        return out;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject n) -> Call.num(n, "create_time", 0)).reversed());
        return list;
    }

    private static List<JsonObject> popular(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject n) -> Call.num(n, "views", 0) + 10 * Call.num(n, "likes", 0)).reversed());
        return list;
    }

    /** Category 0 (or none) is every category. */
    private static boolean inCategory(JsonObject n, long cateId) {
        return cateId <= 0 || Call.num(n, "cate_id", 0) == cateId;
    }

    /** The city when given, else the state when given, else any news that has a city. */
    private static boolean inCity(JsonObject n, String city, String state) {
        if (Call.str(n, "city").isEmpty()) return false;
        if (!city.isEmpty()) return city.equalsIgnoreCase(Call.str(n, "city"));
        return NewsStore.is(n, "state", state);
    }

    private static boolean isTop(JsonObject n) {
        JsonElement top = n.get("top");
        return top != null && top.getAsBoolean();
    }

    private static boolean hasTag(JsonObject n, long id) {
        for (JsonElement t : n.getAsJsonArray("tags")) if (t.getAsLong() == id) return true;
        return false;
    }

    private static boolean shares(JsonObject n, JsonArray tagIds) {
        for (JsonElement t : tagIds) if (hasTag(n, t.getAsLong())) return true;
        return false;
    }

    /** CategoryInfo {items, rec_id, has_more, next_id}, paged by the CityRequest's page and size. */
    private static JsonObject cityPage(NewsStore s, Call c, List<JsonObject> list) {
        return itemsPage(s, c, Page.number(list, c.num("page", 1), c.num("size", Page.DEFAULT_SIZE)), "news");
    }

    /** The start-up variants (GETs) give a list's first screens: step s is page s + 1, ten items a page. */
    private static JsonObject startupPage(NewsStore s, Call c, List<JsonObject> list) {
        return itemsPage(s, c, Page.number(list, c.num("step", 0) + 1, 10), "news");
    }

    /** {items, rec_id, has_more, next_id}, paged by the NewsListRequest's page and count. */
    private static JsonObject countPage(NewsStore s, Call c, List<JsonObject> list) {
        return itemsPage(s, c, Page.number(list, c.num("page", 1), c.num("count", Page.DEFAULT_SIZE)), "news");
    }

    static JsonObject itemsPage(NewsStore s, Call c, Page<JsonObject> page, String kind) {
        String recId = s.newId("r");
        JsonArray items = new JsonArray();
        for (JsonObject o : page.items) {
            switch (kind) {
                case "news" -> items.add(s.newsJson(o, recId, c));
                case "video" -> items.add(s.videoJson(o, recId, c));
                default -> items.add(s.bookJson(o, recId, c));
            }
        }
        JsonObject out = wrap("items", items);
        out.addProperty("rec_id", recId);
        out.addProperty("has_more", page.hasMore);
        out.addProperty("next_id", page.nextId);
        return out;
    }
}
