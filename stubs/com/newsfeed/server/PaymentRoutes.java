/*
 * Part of the stand-in news backend (see NewsServer): payouts (v1/payment/*). Payout is a money
 * service that is not rebuilt: products come from the seed, phones are bound per user, and a
 * withdrawal is checked against the coin ledger, debited from it and recorded as an order "under
 * review" (status 0); nothing is paid out.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class PaymentRoutes {
    private PaymentRoutes() {}

    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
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
                order.addProperty("created_time", NewsStore.nowSeconds());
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

    private static JsonObject products(NewsStore s) {
        return s.seed.getAsJsonObject("payment").getAsJsonObject("products");
    }
}
