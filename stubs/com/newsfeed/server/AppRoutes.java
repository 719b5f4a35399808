/*
 * Part of the stand-in news backend (see NewsServer): start-up (v1/app/*), sign-in and profile
 * (v1/user/*; thirdlogin, addprofile and logout are paths of this server, the app's account interface
 * is missing), and tasks with the coin ledger (v1/task/*, v1/assist/*). Reading time, sign-ins and
 * coins are kept per user; reading rewards and daily sign-in need a signed-in user.
 */
package com.newsfeed.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

final class AppRoutes {
    private AppRoutes() {}

    /**
     * Adds the start-up and report routes, then the account and task routes, to the path-keyed
     * table r; a later put for a path already present would replace the earlier handler.
     */
    static void register(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        // LocalConfig {current, configs:[CountryLangEntity], timestamp}; current follows the x-region header
        r.put("v1/app/localconfig", c -> {
            JsonObject current = null;
            // The first country that NewsStore.is matches against the x-region header wins; an
            // empty header never matches because of the isEmpty test, and once current is set the
            // later entries are skipped.
            for (JsonObject cl : s.countries) if (current == null && NewsStore.is(cl, "country", c.header("x-region")) && !c.header("x-region").isEmpty()) current = cl;
            // Fallback when no country matched the header: the first entry whose own choose flag
            // is true.
            for (JsonObject cl : s.countries) if (current == null && cl.get("choose").getAsBoolean()) current = cl;
            JsonArray configs = new JsonArray();
            for (JsonObject cl : s.countries) {
                // Each entry is copied so that rewriting choose leaves the store's countries
                // untouched; the identity test cl == current works because current is one of these
                // store objects, so only its copy gets choose true.
                JsonObject o = cl.deepCopy();
                o.addProperty("choose", cl == current);
                configs.add(o);
            }
            JsonObject out = new JsonObject();
            JsonObject chosen = current.deepCopy();
            chosen.addProperty("choose", true);
            out.add("current", chosen);
            out.add("configs", configs);
            // Call.num gives 0 when the seed has no timestamp or it is not a number.
            out.addProperty("timestamp", Call.num(s.seed, "timestamp", 0));
            return out;
        });
        // IpInfo {ip, country, language}: a loopback caller gets the seed's home country
        r.put("v1/app/ipinfo", c -> {
            // The copy keeps the seed's ipinfo unchanged while ip is overwritten with the caller's
            // address, so country and language come from the seed whoever calls.
            JsonObject out = s.seed.getAsJsonObject("ipinfo").deepCopy();
            out.addProperty("ip", c.remoteAddress);
            return out;
        });
        r.put("v1/app/checkupdate", c -> s.seed.getAsJsonObject("update").deepCopy());
        // DeferredDeeplinkResult {url}: the link that the seed's install campaign target names, "" for none
        r.put("v1/app/deferreddeeplink", c -> {
            // The target parameter picks a key of the seed's deferred_links; a target with no
            // entry finds null and the answer carries an empty url.
            JsonElement url = s.seed.getAsJsonObject("deferred_links").get(c.str("target"));
            return FeedRoutes.wrap("url", url == null ? new JsonPrimitive("") : url);
        });
        r.put("v1/report/fcmtoken", c -> {
            // An empty token is refused with code 400 before anything is stored.
            if (c.str("token").isEmpty()) throw new ApiError(400, "token is empty");
            synchronized (s) {
                // The token lands on owner(), which is the signed-in user or, for a guest, the
                // Owner of its x-client header; the store lock guards it like the other Owner
                // fields.
                c.owner().fcmToken = c.str("token");
            }
            return null;
        });

        registerAccount(r, s);
        registerTasks(r, s);
    }

    // ---- sign-in, profile, invites ----

    private static void registerAccount(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        // ThirdLoginRequest {platform, third_token, invite_code} -> {user_info, is_completed, is_reg, reg_reward}
        r.put("v1/user/thirdlogin", c -> {
            // An empty third_token is refused before userFor is asked for a user.
            if (c.str("third_token").isEmpty()) throw new ApiError(400, "third_token is empty");
            NewsStore.Owner user = s.userFor(c.str("platform"), c.str("third_token"));
            long reward = 0;
            boolean isNew;
            // Reading and setting registered under the store lock lets only one of two concurrent
            // first sign-ins of the same Owner see it unset, so the first-login reward is credited
            // once; uid 42, for example, gets the nickname "Reader 42".
            synchronized (s) {
                isNew = !user.registered;
                if (isNew) {
                    user.registered = true;
                    user.nickname = "Reader " + user.uid;
                    reward = Call.num(s.tasks, "first_login_reward", 0);
                    s.credit(user, reward, "new user reward");
                }
            }
            // Only a first sign-in binds the invite code; an unknown code or the user's own code
            // makes bindInvite throw ApiError, which is dropped here.
            if (isNew && !c.str("invite_code").isEmpty()) {
                try {
                    bindInvite(s, user, c.str("invite_code"));
                } catch (ApiError unknownCode) {
                    // a wrong invite code does not stop the sign-in
                }
            }
            // Each sign-in opens a new session whose id goes into the sid cookie; Max-Age 2592000
            // seconds is 30 days.
            c.setCookie = Call.SESSION_COOKIE + "=" + s.openSession(user) + "; Path=/; Max-Age=2592000; HttpOnly";
            JsonObject out = FeedRoutes.wrap("user_info", userJson(s, user, c));
            // Stays false until addprofile marks the profile done; reg_reward is 0 for a returning
            // user.
            out.addProperty("is_completed", user.completed);
            out.addProperty("is_reg", isNew);
            out.addProperty("reg_reward", reward);
            return out;
        });
        // AddProfileRequest {avatar, nickname, sex, invite_code} -> {user_info}
        r.put("v1/user/addprofile", c -> {
            NewsStore.Owner user = c.requireUser();
            // A nickname of only whitespace counts as empty and is refused; an accepted one is
            // stored trimmed.
            if (c.str("nickname").isBlank()) throw new ApiError(400, "nickname is empty");
            synchronized (s) {
                user.nickname = c.str("nickname").trim();
                user.avatar = c.str("avatar");
                // sex may come as a number or numeric string and is cut to a whole number ("2.0"
                // gives 2); it is 0 when absent.
                user.sex = (int) c.num("sex", 0);
                user.completed = true;
            }
            // Unlike at sign-in, a bad invite code here fails the call with 400, although the
            // profile changes above are already stored; a user who already has an inviter keeps it
            // and the code is ignored.
            if (!c.str("invite_code").isEmpty() && user.invitedBy.isEmpty()) bindInvite(s, user, c.str("invite_code"));
            return FeedRoutes.wrap("user_info", userJson(s, user, c));
        });
        r.put("v1/user/logout", c -> {
            // Closes the session named by the sid cookie, then tells the client to drop that
            // cookie with Max-Age=0.
            s.closeSession(c.sessionId());
            c.setCookie = Call.SESSION_COOKIE + "=; Path=/; Max-Age=0";
            return null;
        });
        r.put("v1/user/myprofile", c -> userJson(s, c.requireUser(), c));
        // BindInviteRequest {invite_code}: the inviter earns the invite reward
        r.put("v1/user/bindinvite", c -> {
            NewsStore.Owner user = c.requireUser();
            // A user binds one inviter only; a second attempt is refused with 400.
            if (!user.invitedBy.isEmpty()) throw new ApiError(400, "an invite code is already bound");
            bindInvite(s, user, c.str("invite_code"));
            return null;
        });
        // InviteInfo {invite_code, invite_url, invited_count, invite_reward}
        r.put("v1/user/invite", c -> {
            NewsStore.Owner user = c.requireUser();
            JsonObject out = new JsonObject();
            out.addProperty("invite_code", user.inviteCode());
            out.addProperty("invite_url", c.base + "invite/" + user.inviteCode());
            out.addProperty("invited_count", s.invitedCount(user));
            // With no invite_task object in the tasks seed, getAsJsonObject gives null and
            // Call.num turns that into 0.
            out.addProperty("invite_reward", Call.num(s.tasks.getAsJsonObject("invite_task"), "invite_reward", 0));
            return out;
        });
    }

    private static void bindInvite(NewsStore s, NewsStore.Owner user, String code) {
        // Self-invites are refused like unknown codes. Only the inviter is credited, with
        // invite_task's invite_reward; the invitee's invitedBy records the inviter's code, which
        // blocks later bindings.
        NewsStore.Owner inviter = s.inviter(code);
        if (inviter == null || inviter == user) throw new ApiError(400, "unknown invite code: " + code);
        synchronized (s) {
            user.invitedBy = inviter.inviteCode();
            s.credit(inviter, Call.num(s.tasks.getAsJsonObject("invite_task"), "invite_reward", 0), "invited " + user.uid);
        }
    }

    /** UserInfo {uid, nickname, avatar, sex, invite_code, coins}. */
    private static JsonObject userJson(NewsStore s, NewsStore.Owner user, Call c) {
        JsonObject out = new JsonObject();
        out.addProperty("uid", user.uid);
        out.addProperty("nickname", user.nickname);
        // A user without an avatar of its own gets a path under the server's base, e.g. uid 7
        // gives base + "img/avatar/7.png".
        out.addProperty("avatar", user.avatar.isEmpty() ? c.base + "img/avatar/" + user.uid + ".png" : user.avatar);
        out.addProperty("sex", user.sex);
        out.addProperty("invite_code", user.inviteCode());
        out.addProperty("coins", s.balance(user));
        return out;
    }

    // ---- tasks and coins ----

    private static void registerTasks(Map<String, NewsServer.Endpoint> r, NewsStore s) {
        // WalletInfo {withdraw_url, wallet_url, remain_coins, remain_dollar, today_coins, today_read_min}
        r.put("v1/task/userdatav2", c -> {
            // Guests are answered too, since owner() falls back to the x-client guest.
            NewsStore.Owner o = c.owner();
            long coins = s.balance(o);
            JsonObject out = new JsonObject();
            out.addProperty("withdraw_url", "");
            out.addProperty("wallet_url", "");
            out.addProperty("remain_coins", coins);
            // Coins are divided by coins_per_dollar (10000 when unset) and printed with two
            // decimals, Locale.ROOT keeping a dot as separator; e.g. 12345 coins give "1.23".
            out.addProperty("remain_dollar", String.format(Locale.ROOT, "%.2f", coins / (double) Call.num(s.tasks, "coins_per_dollar", 10000)));
            out.addProperty("today_coins", s.coinsOn(o, NewsStore.today()));
            out.addProperty("today_read_min", readMinutes(s, o));
            return out;
        });
        // TaskReadRequest {data:[ReadInfo{order_id, news_id, read_sec, ts}]} -> {today_read_min, reward_coins}
        r.put("v1/task/read", c -> {
            JsonElement data = c.params.get("data");
            // data must arrive as a JSON array in the body; a data query parameter would be a
            // string and is refused.
            if (data == null || !data.isJsonArray()) throw new ApiError(400, "data is not a list");
            NewsStore.Owner o = c.owner();
            long earned = 0;
            synchronized (s) {
                long seconds = 0;
                // Negative or non-numeric read_sec values count as 0; the sum is added to today's
                // seconds, e.g. reports of 200 and 130 seconds add 330.
                for (JsonElement e : data.getAsJsonArray()) seconds += Math.max(0, Call.num(e.getAsJsonObject(), "read_sec", 0));
                o.readSeconds.merge(NewsStore.today(), seconds, Long::sum);
                // An owner with uid not above 0 still collects reading time but earns no tier
                // rewards.
                if (o.uid > 0) {
                    for (JsonElement t : s.tasks.getAsJsonArray("read_tiers")) {
                        JsonObject tier = t.getAsJsonObject();
                        String key = NewsStore.today() + ":" + Call.str(tier, "id");
                        // A tier pays only when today's whole minutes reach its min and its
                        // date:id key is new, so each tier pays once a day; && leaves the key
                        // unmarked until the minutes are reached. With 5- and 10-minute tiers, 330
                        // seconds pay the 5-minute tier, and a later report reaching 600 seconds
                        // pays only the 10-minute one.
                        if (readMinutes(s, o) >= Call.num(tier, "min", 0) && o.paidReadTiers.add(key)) {
                            s.credit(o, Call.num(tier, "reward", 0), "read " + Call.str(tier, "min") + " min");
                            earned += Call.num(tier, "reward", 0);
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("today_read_min", readMinutes(s, o));
            out.addProperty("reward_coins", earned);
            return out;
        });
        // NewsReadingTask {is_login, ad_key, reading_min, reward_coins, today_max_reward_coins, task_list}
        r.put("v1/assist/readtask", c -> {
            NewsStore.Owner o = c.owner();
            JsonArray list = new JsonArray();
            long max = 0;
            long earned = 0;
            // A tier is done when today's key is in paidReadTiers; max sums every tier's reward,
            // reward_coins only the paid ones.
            for (JsonElement t : s.tasks.getAsJsonArray("read_tiers")) {
                JsonObject tier = t.getAsJsonObject();
                boolean done = tierPaid(s, o, tier);
                JsonObject item = new JsonObject();
                item.addProperty("reward_coins", Call.num(tier, "reward", 0));
                item.addProperty("reading_min", Call.num(tier, "min", 0));
                item.addProperty("has_complete", done);
                list.add(item);
                max += Call.num(tier, "reward", 0);
                if (done) earned += Call.num(tier, "reward", 0);
            }
            JsonObject out = new JsonObject();
            out.addProperty("is_login", o.uid > 0);
            out.addProperty("ad_key", 1);
            out.addProperty("reading_min", readMinutes(s, o));
            out.addProperty("reward_coins", earned);
            out.addProperty("today_max_reward_coins", max);
            out.add("task_list", list);
            return out;
        });
        // TasksResult {tips, tips_v2, sign_in_task, new_user_task, daily_task, task_reward}
        r.put("v1/assist/tasks", c -> {
            NewsStore.Owner o = c.owner();
            JsonObject out = new JsonObject();
            // tips must hold at least one entry: its first element is sent as tips and the whole
            // array as tips_v2.
            JsonArray tips = s.tasks.getAsJsonArray("tips");
            out.add("tips", tips.get(0));
            out.add("tips_v2", tips);
            out.add("sign_in_task", signIn(s, o));
            JsonObject newUser = new JsonObject();
            newUser.addProperty("login_state", o.uid > 0 ? 1 : 0);
            newUser.addProperty("withdraw_state", 0);
            newUser.addProperty("first_login_reward", Call.num(s.tasks, "first_login_reward", 0));
            newUser.addProperty("first_withdraw_reward", Call.num(s.tasks, "first_withdraw_reward", 0));
            out.add("new_user_task", newUser);
            JsonObject daily = new JsonObject();
            daily.addProperty("have_read_min", readMinutes(s, o));
            daily.addProperty("read_earn_coins", readEarned(s, o));
            JsonArray readTasks = new JsonArray();
            for (JsonElement t : s.tasks.getAsJsonArray("read_tiers")) {
                JsonObject tier = t.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", Call.num(tier, "id", 0));
                item.addProperty("time", Call.str(tier, "min"));
                item.addProperty("state", tierPaid(s, o, tier) ? 1 : 0);
                item.addProperty("reward", Call.num(tier, "reward", 0));
                readTasks.add(item);
            }
            daily.add("read_tasks", readTasks);
            daily.add("reward_task", rewardTask(s));
            JsonObject invite = s.tasks.getAsJsonObject("invite_task").deepCopy();
            invite.addProperty("state", 0);
            // An owner with uid not above 0 gets progress 0 and an empty invite_url; state is
            // fixed at 0.
            invite.addProperty("progress", o.uid > 0 ? s.invitedCount(o) : 0);
            invite.addProperty("invite_url", o.uid > 0 ? c.base + "invite/" + o.inviteCode() : "");
            invite.addProperty("action", "invite");
            daily.add("invite_task", invite);
            out.add("daily_task", daily);
            JsonObject reward = new JsonObject();
            reward.addProperty("share_reward", Call.num(s.tasks, "share_reward", 0));
            reward.addProperty("notify_reward", Call.num(s.tasks, "notify_reward", 0));
            out.add("task_reward", reward);
            return out;
        });
        // TaskListsResult {read_earn_coins, read_min, ad_tasks, read_tasks, reward_tasks}
        r.put("v1/task/lists", c -> {
            NewsStore.Owner o = c.owner();
            JsonObject out = new JsonObject();
            out.addProperty("read_earn_coins", readEarned(s, o));
            out.addProperty("read_min", readMinutes(s, o));
            JsonObject ad = new JsonObject();
            ad.addProperty("background", c.base + "img/task/reward-ad.png");
            ad.addProperty("action", "reward_ad");
            JsonArray adTasks = new JsonArray();
            adTasks.add(ad);
            out.add("ad_tasks", adTasks);
            JsonArray readTasks = new JsonArray();
            for (JsonElement t : s.tasks.getAsJsonArray("read_tiers")) {
                JsonObject tier = t.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", "Read " + Call.str(tier, "min") + " minutes");
                item.addProperty("content", "Earn " + Call.str(tier, "reward") + " coins");
                item.addProperty("state", tierPaid(s, o, tier) ? 1 : 0);
                item.addProperty("reward", Call.num(tier, "reward", 0));
                // duration is the tier's minutes in seconds, e.g. min 10 gives 600.
                item.addProperty("duration", Call.num(tier, "min", 0) * 60);
                item.addProperty("ad_key_1", 0);
                item.addProperty("ad_key_2", 0);
                item.addProperty("ad_key_3", 0);
                readTasks.add(item);
            }
            out.add("read_tasks", readTasks);
            JsonArray rewardTasks = new JsonArray();
            rewardTasks.add(rewardTask(s));
            out.add("reward_tasks", rewardTasks);
            return out;
        });
        // TaskSignInBean after signing in today; the day's coins go to the ledger once a day
        r.put("v1/user/signin", c -> {
            NewsStore.Owner user = c.requireUser();
            synchronized (s) {
                // Set.add is false when today is already recorded, so a repeat sign-in that day
                // credits nothing and only returns the bean. Today is added before signIn runs, so
                // sign_in_earn_coins is the reward of the day just signed; holding the lock, which
                // signIn re-enters, keeps two concurrent calls from both crediting.
                if (user.signIns.add(NewsStore.today())) {
                    JsonObject bean = signIn(s, user);
                    s.credit(user, Call.num(bean, "sign_in_earn_coins", 0), "daily sign-in");
                }
                return signIn(s, user);
            }
        });
        // Answers null without touching any state.
        r.put("v1/task/logincallback", c -> null);
        // The copy keeps the seed's withdraw_tips unchanged.
        r.put("v1/assist/withdrawlist", c -> s.tasks.getAsJsonArray("withdraw_tips").deepCopy());
        // TodayIncome {today_coins, today_read_min, remain_coins}
        r.put("v1/task/todayincome", c -> {
            NewsStore.Owner o = c.owner();
            JsonObject out = new JsonObject();
            out.addProperty("today_coins", s.coinsOn(o, NewsStore.today()));
            out.addProperty("today_read_min", readMinutes(s, o));
            out.addProperty("remain_coins", s.balance(o));
            return out;
        });
        // NewUserReward for GetNewUserReward {country, lang}
        r.put("v1/task/guidestatus", c -> {
            NewsStore.Owner o = c.owner();
            // Each text is the amount prefixed with "+": login 100 and invite 500 give "+100",
            // "+500" and "+600".
            long login = Call.num(s.tasks, "first_login_reward", 0);
            long invite = Call.num(s.tasks.getAsJsonObject("invite_task"), "invite_reward", 0);
            JsonObject out = new JsonObject();
            out.addProperty("login_coin_text", "+" + login);
            out.addProperty("invite_coin_text", "+" + invite);
            out.addProperty("all_coin_text", "+" + (login + invite));
            out.addProperty("login_status", o.uid > 0);
            out.addProperty("invite_status", !o.invitedBy.isEmpty());
            out.addProperty("is_cash_out", false);
            out.addProperty("open_range", 0);
            // The bonus stays open for owners with uid 0 and for users who have not bound an
            // inviter.
            out.addProperty("is_open", o.uid == 0 || o.invitedBy.isEmpty());
            out.addProperty("first_open_time", 30_000);
            out.addProperty("interval_time", 86_400_000);
            out.addProperty("deep_link", "/reward/new");
            out.addProperty("title", "New user Bonus");
            out.addProperty("content", "Sign in and invite a friend to earn " + (login + invite) + " coins");
            out.addProperty("button_text", "Join now");
            out.addProperty("is_empty", false);
            return out;
        });
    }

    /**
     * Only today's seconds count, floored to whole minutes: 119 seconds give 1.
     */
    private static long readMinutes(NewsStore s, NewsStore.Owner o) {
        synchronized (s) {
            return o.readSeconds.getOrDefault(NewsStore.today(), 0L) / 60;
        }
    }

    /**
     * The key must match the one v1/task/read adds (today's date, ":" and the tier id), so
     * payments from earlier days do not count.
     */
    private static boolean tierPaid(NewsStore s, NewsStore.Owner o, JsonObject tier) {
        synchronized (s) {
            return o.paidReadTiers.contains(NewsStore.today() + ":" + Call.str(tier, "id"));
        }
    }

    /**
     * Sums the rewards of tiers paid today; 0 for an owner with uid not above 0, since
     * v1/task/read never marks tiers for it.
     */
    private static long readEarned(NewsStore s, NewsStore.Owner o) {
        long sum = 0;
        for (JsonElement t : s.tasks.getAsJsonArray("read_tiers"))
            if (tierPaid(s, o, t.getAsJsonObject())) sum += Call.num(t.getAsJsonObject(), "reward", 0);
        return sum;
    }

    /** RewardTaskBean of the watch-a-video task. */
    private static JsonObject rewardTask(NewsStore s) {
        // Copying reward_task keeps the fixed state and ad keys out of the seed.
        JsonObject task = s.tasks.getAsJsonObject("reward_task").deepCopy();
        task.addProperty("state", 0);
        task.addProperty("ad_key_1", 1);
        task.addProperty("ad_key_2", 2);
        task.addProperty("ad_key_3", 3);
        return task;
    }

    /**
     * TaskSignInBean {today_sign_in_state, continue_sign_in_days, max_sign_in_days,
     * total_sign_in_reward_coins, sign_in_days:[{day, reward, state}], ad_key, sign_in_earn_coins}:
     * a 7-day cycle over the run of consecutive days up to today; sign_in_earn_coins is the reward of
     * today's sign-in.
     */
    private static JsonObject signIn(NewsStore s, NewsStore.Owner o) {
        // sign_in_rewards must hold at least one entry; its size is the cycle length and entry i-1
        // is day i's reward.
        JsonArray rewards = s.tasks.getAsJsonArray("sign_in_rewards");
        int cycle = rewards.size();
        synchronized (s) {
            LocalDate today = NewsStore.today();
            boolean signedToday = o.signIns.contains(today);
            int streak = 0;
            // Counts consecutive signed days back from today when signed today, else from
            // yesterday; no sign-in yesterday or today gives 0.
            for (LocalDate d = signedToday ? today : today.minusDays(1); o.signIns.contains(d); d = d.minusDays(1)) streak++;
            // With a 7-day cycle: signed today with streak 3 gives done 3 and todayDay 3; streak 7
            // gives done 7, all days marked; streak 8 gives done 1, a new cycle. Not signed today
            // after 3 straight days gives done 3 and todayDay 4; after 7, done 0 and todayDay 1.
            int done = signedToday ? (streak - 1) % cycle + 1 : streak % cycle;
            int todayDay = signedToday ? done : done + 1;
            long total = 0;
            JsonArray days = new JsonArray();
            for (int i = 1; i <= cycle; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("day", i);
                day.addProperty("reward", rewards.get(i - 1).getAsLong());
                day.addProperty("state", i <= done ? 1 : 0);
                days.add(day);
                total += rewards.get(i - 1).getAsLong();
            }
            JsonObject out = new JsonObject();
            out.addProperty("today_sign_in_state", signedToday ? 1 : 0);
            out.addProperty("continue_sign_in_days", streak);
            out.addProperty("max_sign_in_days", cycle);
            out.addProperty("total_sign_in_reward_coins", total);
            out.add("sign_in_days", days);
            out.addProperty("ad_key", 1);
            // todayDay runs 1..cycle, so it indexes one entry: the day just signed, or the day a
            // sign-in now would count as.
            out.addProperty("sign_in_earn_coins", rewards.get(todayDay - 1).getAsLong());
            return out;
        }
    }
}
