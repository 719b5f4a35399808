/*
 * Part of the stand-in news backend (see NewsServer): the earn-coin tasks (reading the news of the
 * notifications, sharing articles: v1/task/notification*, articlelists, shareid, sharecallback) and
 * payouts (v1/payment/*). Each notification's news pays notify_reward once to a signed-in user; each
 * share id pays share_reward once. Payout is a money
 * service that is not rebuilt: products come from the seed, phones are bound per user, and a
 * withdrawal is checked against the coin ledger, debited from it and recorded as an order "under
 * review" (status 0); nothing is paid out.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class MoneyRoutes {
    private MoneyRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        registerTasks(r, s);
        Map<NewsStore.Owner, JsonObject> phones = new HashMap<>();
        Map<NewsStore.Owner, List<JsonObject>> orders = new HashMap<>();
        AtomicLong phoneIds = new AtomicLong();
        // FirstFrameResult {products: {<payment type>: [ProductItemBean]}}
        r.put("v1/payment/products", c -> FeedRoutes.wrap("products", products(s).deepCopy()));
        // BindPhonesResult {phones: [PhoneBean {id, code, number}]}
        r.put("v1/payment/phones", c -> {
            NewsStore.Owner user = c.requireUser();
            JsonArray list = new JsonArray();
            synchronized (s) {
                if (phones.containsKey(user)) list.add(phones.get(user).deepCopy());
            }
            return FeedRoutes.wrap("phones", list);
        });
        // BindPhoneRequest {id, code, number} -> PhoneBean; a user has one phone, a new one replaces it
        r.put("v1/payment/bindphone", c -> {
            NewsStore.Owner user = c.requireUser();
            String code = c.str("code").trim();
            String number = c.str("number").trim();
            if (!code.matches("\\d{1,4}") || !number.matches("\\d{5,15}")) throw new ApiError(400, "not a phone number");
            JsonObject phone = new JsonObject();
            phone.addProperty("code", code);
            phone.addProperty("number", number);
            synchronized (s) {
                phone.addProperty("id", phoneIds.incrementAndGet());
                phones.put(user, phone);
            }
            return phone.deepCopy();
        });
        // WithdrawRequest {account_id, pid} -> PayoutOrderBean
        r.put("v1/payment/withdraw", c -> {
            NewsStore.Owner user = c.requireUser();
            JsonObject product = null;
            for (JsonElement e : products(s).getAsJsonArray("airtime"))
                if (Call.num(e.getAsJsonObject(), "id", -1) == c.num("pid", 0)) product = e.getAsJsonObject();
            if (product == null) throw new ApiError(400, "unknown product");
            long price = Call.num(product, "price", 0);
            synchronized (s) {
                JsonObject phone = phones.get(user);
                if (phone == null || Call.num(phone, "id", 0) != c.num("account_id", 0)) throw new ApiError(400, "phone not bound");
                if (s.balance(user) < price) throw new ApiError(400, "not enough coins");
                s.credit(user, -price, "withdraw airtime");
                JsonObject order = new JsonObject();
                order.addProperty("order_id", s.newId("w"));
                order.addProperty("payment_desc", "Airtime " + Call.str(product, "currency_symbol") + Call.str(product, "value"));
                order.addProperty("pay_account", "+" + Call.str(phone, "code") + " " + Call.str(phone, "number"));
                order.addProperty("withdraw_coins", price);
                order.addProperty("created_time", System.currentTimeMillis()); // read as milliseconds
                order.addProperty("status", 0);
                order.addProperty("payment_currency_symbol", Call.str(product, "currency_symbol"));
                order.addProperty("payment_money", Call.str(product, "value"));
                orders.computeIfAbsent(user, u -> new ArrayList<>()).add(0, order);
                return order.deepCopy();
            }
        });
        // WithdrawListRequest {offset} -> WithdrawOrdersResult {offset, lists}, newest first, 20 a page
        r.put("v1/payment/withdrawlist", c -> {
            NewsStore.Owner user = c.requireUser();
            int from = (int) Math.max(0, c.num("offset", 0));
            JsonArray lists = new JsonArray();
            synchronized (s) {
                List<JsonObject> mine = orders.getOrDefault(user, List.of());
                for (int i = from; i < Math.min(mine.size(), from + 20); i++) lists.add(mine.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            out.addProperty("offset", from + lists.size());
            out.add("lists", lists);
            return out;
        });
    }

    private static void registerTasks(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        Map<NewsStore.Owner, Set<String>> readNotifications = new HashMap<>();
        Map<String, JsonObject> shares = new HashMap<>();
        // GetShareArticleRequest {country, lang} -> [NotificationNews {news_id, title, imgs}]
        r.put("v1/task/notificationlists", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : latest(s, c)) {
                JsonObject item = new JsonObject();
                item.addProperty("news_id", Call.str(n, "news_id"));
                item.addProperty("title", Call.str(n, "title"));
                item.addProperty("imgs", image(n, c));
                out.add(item);
            }
            return out;
        });
        // ReportReadNotificationRequest {country, lang, news_id} -> {reward_coin}
        r.put("v1/task/notificationcallback", c -> {
            NewsStore.Owner o = c.owner();
            long reward = 0;
            synchronized (s) {
                if (o.uid > 0 && readNotifications.computeIfAbsent(o, k -> new HashSet<>()).add(c.str("news_id"))) {
                    reward = Call.num(s.tasks, "notify_reward", 0);
                    s.credit(o, reward, "read notification " + c.str("news_id"));
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("reward_coin", reward);
            return out;
        });
        // GetShareArticleRequest {country, lang} -> [ShareArticle {news_id, title, status, shared_times, all_revenue, imgs, rec_id, layout}]
        r.put("v1/task/articlelists", c -> {
            NewsStore.Owner o = c.owner();
            long reward = Call.num(s.tasks, "share_reward", 0);
            JsonArray out = new JsonArray();
            for (JsonObject n : latest(s, c)) {
                int times = 0;
                synchronized (s) {
                    for (JsonObject share : shares.values())
                        if (share.get("owner").getAsString().equals(o.key) && Call.str(share, "news_id").equals(Call.str(n, "news_id"))
                                && share.get("paid").getAsBoolean()) times++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("news_id", Call.str(n, "news_id"));
                item.addProperty("title", Call.str(n, "title"));
                item.addProperty("status", times > 0 ? 1 : 0);
                item.addProperty("shared_times", times);
                item.addProperty("all_revenue", (float) (times * reward));
                item.addProperty("imgs", image(n, c));
                item.addProperty("rec_id", s.newId("r"));
                item.addProperty("layout", Call.num(n, "layout", 0));
                out.add(item);
            }
            return out;
        });
        // GetShareIdRequest {news_id} -> {share_id}
        r.put("v1/task/shareid", c -> {
            NewsStore.Owner o = c.requireUser();
            JsonObject share = new JsonObject();
            share.addProperty("owner", o.key);
            share.addProperty("news_id", c.str("news_id"));
            share.addProperty("paid", false);
            String id;
            synchronized (s) {
                id = s.newId("s");
                shares.put(id, share);
            }
            return FeedRoutes.wrap("share_id", new com.google.gson.JsonPrimitive(id));
        });
        // ShareCallbackRequest {share_id, share_status, record_status} -> {record_status, is_retry}
        r.put("v1/task/sharecallback", c -> {
            NewsStore.Owner o = c.requireUser();
            synchronized (s) {
                JsonObject share = shares.get(c.str("share_id"));
                if (share == null || !share.get("owner").getAsString().equals(o.key)) throw new ApiError(400, "unknown share id");
                if (!share.get("paid").getAsBoolean()) {
                    share.addProperty("paid", true);
                    s.credit(o, Call.num(s.tasks, "share_reward", 0), "shared " + Call.str(share, "news_id"));
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("record_status", 1);
            out.addProperty("is_retry", false);
            return out;
        });
    }

    /** The newest news of the request's country and language, at most 20. */
    private static List<JsonObject> latest(NewsStore s, Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : s.news)
            if (NewsStore.is(n, "country", c.str("country")) && NewsStore.is(n, "lang", c.str("lang"))) out.add(n);
        out.sort(Comparator.comparingLong((JsonObject n) -> Call.num(n, "create_time", 0)).reversed());
        return out.subList(0, Math.min(20, out.size()));
    }

    private static String image(JsonObject n, Call c) {
        return Call.num(n, "images", 0) > 0 ? c.base + "img/news/" + Call.str(n, "news_id") + "-1.png" : "";
    }

    private static JsonObject products(NewsStore s) {
        return s.seed.getAsJsonObject("payment").getAsJsonObject("products");
    }
}
