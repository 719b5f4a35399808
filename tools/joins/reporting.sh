#!/bin/bash
# Join script of the "reporting" helper: analytics events (app.report, stat events, CommonEventValue).
# Run from a worktree root after the pending files were moved into src/main/java. Idempotent; files that
# are not there are skipped. Only the lines named below change.
set -u
J=src/main/java

# ed_file FILE SED-ARGS...: apply sed -i to FILE when it exists
ed_file() { local f="$J/$1"; shift; [ -f "$f" ] && sed -i "$@" "$f"; return 0; }

# --- AnalyticsEvent: holders are set with set(x) by their callers; the action goes into the report ---
f=app/report/AnalyticsEvent.kt
if [ -f "$J/$f" ]; then
  grep -q '^         fun set(newValue: Any?) { value = newValue }$' "$J/$f" ||
    sed -i 's/^    inner class ValueHolder(val key: String) {$/&\n         fun set(newValue: Any?) { value = newValue }/' "$J/$f"
  grep -q 'getBundle().putString("action", getAction().value)' "$J/$f" ||
    sed -i 's|^            //0 广告价值$|            getBundle().putString("action", getAction().value)\n&|' "$J/$f"
fi

# --- The action is the function getAction() of Reportable (the form most events use) ---
for f in com/quadevik/livenews/main/stat/ChooseCityStatEvent.kt com/quadevik/livenews/main/stat/MainActionStatEvent.kt \
         com/quadevik/livenews/webview/stat/WebViewStatEvent.kt; do
  [ -f "$J/$f" ] || continue
  grep -q 'override fun getAction(): StatAction = action' "$J/$f" && continue
  sed -i -E 's/^(class [A-Za-z]+)\(override val action: Action\)(.*\{)$/\1(private val action: Action)\2\n    override fun getAction(): StatAction = action/' "$J/$f"
done
f=com/quadevik/livenews/main/stat/ChoosePushPermissionStatEvent.kt
if [ -f "$J/$f" ] && ! grep -q 'override fun getAction(): StatAction = action' "$J/$f"; then
  sed -i 's/^class ChoosePushPermissionStatEvent(override val action: Action) :$/class ChoosePushPermissionStatEvent(private val action: Action) :/' "$J/$f"
  sed -i 's/^    StatEvent("choose_push_permission") {$/&\n    override fun getAction(): StatAction = action/' "$J/$f"
fi
f=com/fenmero/global/stat/HttpReportStatEvent.kt
if [ -f "$J/$f" ] && ! grep -q 'override fun getAction(): StatAction = action' "$J/$f"; then
  sed -i 's/^open class HttpReportStatEvent(override val action: Action) : StatEvent("http") {$/open class HttpReportStatEvent(private val action: Action) : StatEvent("http") {\n    override fun getAction(): StatAction = action/' "$J/$f"
fi
f=com/fenmero/global/stat/RecommendFeedbackStatEvent.kt
if [ -f "$J/$f" ] && ! grep -q 'override fun getAction(): StatAction = action' "$J/$f"; then
  sed -i 's/^class RecommendFeedbackStatEvent(override val action: StatAction) :$/class RecommendFeedbackStatEvent(private val action: StatAction) :/' "$J/$f"
  sed -i 's/^        AnalyticsEvent("feedback_recommend") {$/&\n    override fun getAction(): StatAction = action/' "$J/$f"
fi
ed_file com/fenmero/global/stat/ForegroundServiceEvent.kt \
  -e 's/^    override val action: StatAction = `CommonEventValue\$Action`.EMPTY$/    override fun getAction(): StatAction = CommonEventValue.Action.EMPTY/' \
  -e 's/^import com.fenmero.global.statistics.`CommonEventValue\$Action`$/import com.fenmero.global.statistics.CommonEventValue/'

# --- Holders: built inside the event (inner class of AnalyticsEvent), set with set(x) ---
for f in com/quadevik/livenews/user/stat/MePageStatEvent.kt com/quadevik/livenews/main/stat/ChooseCityStatEvent.kt \
         com/quadevik/livenews/main/stat/ChoosePushPermissionStatEvent.kt com/quadevik/livenews/main/stat/MainActionStatEvent.kt \
         com/quadevik/livenews/webview/stat/WebViewStatEvent.kt com/fenmero/ads/stat/AdStatEvent.kt \
         com/fenmero/ads/stat/NativeAdStatEvent.kt com/quadevik/livenews/login/stat/LoginStatEvent.kt; do
  ed_file $f -E -e 's/= (AnalyticsEvent\.ValueHolder|AnalyticsEvent\.Param|StatParams\.ValueHolder)\(/= ValueHolder(/' -e '/^import stat\.StatParams$/d'
done
for f in app/stats/events/FeedbackDeeplinkEvent.kt app/stats/events/FeedbackPushEvent.kt; do
  ed_file $f -e '/^import app\.report\.AnalyticsEvent\.ValueHolder$/d'
done
for f in com/quadevik/livenews/feed/favorites/FavoritesLoadAction.kt com/fenmero/ads/admob/NativeAdPaidHandler.kt; do
  ed_file $f -E -e 's/^(\s+[a-zA-Z]+(Key|Field))\.setValue\(/\1.set(/'
done
# AdStatEvent keeps the event id in AnalyticsEvent.eventId (a property of that name cannot stand twice)
ed_file com/fenmero/ads/stat/AdStatEvent.kt \
  -e 's/^open class AdStatEvent(action: StatAction, private val eventId: String) :$/open class AdStatEvent(action: StatAction, eventId: String) :/'
# NewsHelper sets the api/http report values by their holders
ed_file app/news/api/NewsHelper.kt -E \
  -e 's/^(\s+)uri = ("\/v1\/news\/detail_content"|hosts)$/\1uriKey.set(\2)/' \
  -e 's/^(\s+)time = elapsedTime$/\1elapsedTimeKey.set(elapsedTime)/' \
  -e 's/^(\s+)error = ("empty content"|it\.message)$/\1errorKey.set(\2)/' \
  -e 's/^                \}\.sample\(\)$/                }.report()/'

# --- Sampled reports are report() overrides that call send() (one name for the sampled path) ---
ed_file com/quadevik/livenews/webview/stat/WebViewStatEvent.kt -e 's/^    override fun reportSampled() {$/    override fun report() {/'
f=com/quadevik/livenews/webview/stat/WebViewStatEvent.kt   # Random.nextInt(IntRange) is the kotlin.random extension
[ -f "$J/$f" ] && ! grep -q '^import kotlin.random.nextInt$' "$J/$f" && sed -i 's/^import kotlin\.random\.Random$/&\nimport kotlin.random.nextInt/' "$J/$f"
ed_file com/quadevik/livenews/webview/jsnativemethod/FirebaseReportHandler.kt -e 's/^        event\.reportSampled()$/        event.report()/'
ed_file com/quadevik/livenews/user/stat/MePageStatEvent.kt -e 's/^    override fun sendSampled() {$/    override fun report() {/'

# --- Facebook channel: FacebookReporter.logger is AnalyticsHolder.logger (AppEventsLogger.logEvent(name, params));
#     EventReporter is the Firebase channel ---
f=app/report/FirebaseReportTask.kt
if [ -f "$J/$f" ]; then
  sed -i 's/^                    FacebookReporter\.logger\.a(bundle, t\.getEventId())$/                    AnalyticsHolder.logger.logEvent(t.getEventId(), bundle)/' "$J/$f"
  grep -q '^import app.analytics.AnalyticsHolder$' "$J/$f" || sed -i 's/^import app\.sdk\.SdkState$/import app.analytics.AnalyticsHolder\n&/' "$J/$f"
fi
ed_file app/analytics/ViewConversionTask.kt -e 's/^            AnalyticsHolder\.logger\.a(it, eventKey)$/            AnalyticsHolder.logger.logEvent(eventKey, it)/'
ed_file app/tasks/DispatchRunnable.kt \
  -e 's/^import app\.report\.EventReporter$/import app.report.FirebaseReporter/' \
  -e 's/^                EventReporter\.logEvent(viewBundle, "view_item")$/                FirebaseReporter.report(viewBundle, "view_item")/' \
  -e 's/^                AnalyticsHolder\.getLogger()\.logEvent(contentBundle, "fb_mobile_content_view")$/                AnalyticsHolder.logger.logEvent("fb_mobile_content_view", contentBundle)/'

# --- R8-merged report tasks: only kind 0 (the event's report) is built anywhere. The other kinds are
#     copies of library lambdas (appcompat TooltipCompatHandler, Facebook settings, androidx.activity,
#     Toolbar, Lottie, Crashlytics key store) bound to private/package-private members, and two screen
#     lambdas of search and message reply (one calls a_2.r, which exists nowhere); they are dropped. ---
f=app/report/FirebaseReportTask.kt
ed_file $f -e '/^import androidx\.appcompat\.widget\.t0_2$/d' -e '/^            else -> (target as t0_2)\.c(false)$/d'
f=app/report/MixpanelReportTask.kt
ed_file $f -e '/^import androidx\.appcompat\.widget\.t0_2$/d' -e '/^import com\.facebook\.internal\.FetchedAppSettingsManager$/d' \
  -e '/^            1 -> (target as t0_2)\.a()$/d' -e '/^            \/\/ only checks the target.s type$/d' \
  -e '/^            else -> target as FetchedAppSettingsManager\.a_2$/d'
f=app/report/ResultDispatchTask.kt
if [ -f "$J/$f" ] && grep -q 'notifyResult' "$J/$f"; then
  sed -i -e '/^import androidx\.appcompat\.widget\.Toolbar$/d' -e '/^import app\.feedbinding\.SearchFragmentBinding$/d' \
    -e '/^import app\.metadata\.SessionMetadata$/d' -e '/^import app\.userbinding\.MessageReplyFragmentBinding$/d' \
    -e '/^import com\.airbnb\.lottie\.LottieTask$/d' -e '/^import com\.quadevik\.livenews\.feed\.search\.SearchFragment$/d' \
    -e '/^import com\.quadevik\.livenews\.user\.message\.fragment\.MessageReplyFragment$/d' "$J/$f"
  # private fun notifyResult() { ... } up to the line before "override fun run"
  sed -i '/^    private fun notifyResult() {$/,/^    }$/d' "$J/$f"
  sed -i -e '/^           1->androidx\.activity\.l_2\.a(target as androidx\.activity\.l_2)$/d' \
    -e '/^           2->(target as Toolbar)\.n()$/d' -e '/^           4->notifyResult()$/d' "$J/$f"
  # branches 5, 6 and else: from "5->{" to the closing brace of the else branch (just before the when's end)
  sed -i '/^           5->{$/,/^           }$/d' "$J/$f"
  sed -i '/^           6->{$/,/^           }$/d' "$J/$f"
  sed -i '/^           else->{$/,/^           }$/d' "$J/$f"
fi
# --- MainThread's preference store is the tree's app.settings2.AppPreferences ---
f=app/thread2/MainThread.kt
if [ -f "$J/$f" ] && ! grep -q '^import app.settings2.AppPreferences$' "$J/$f"; then
  sed -i 's/^import android\.os\.Looper$/&\nimport app.settings2.AppPreferences/' "$J/$f"
fi
# --- androidx.work.impl.a_2.initAnalytics: b_2 is MixpanelAPI, e6_2 its MPLog, LogConfig its MPConfig. The
#     inlined copy of MixpanelAPI.getInstance (private instance map, prefs loader) is the library call. ---
f=androidx/work/impl/a_2.kt
if [ -f "$J/$f" ]; then
  sed -i -e 's/^import com\.mixpanel\.android\.mpmetrics\.b_2$/import com.mixpanel.android.mpmetrics.MixpanelAPI as b_2/' \
    -e 's/^import com\.google\.android\.gms\.internal\.measurement\.e6_2$/import com.mixpanel.android.util.MPLog as e6_2/' \
    -e 's/^import logging\.LogConfig$/import com.mixpanel.android.mpmetrics.MPConfig as LogConfig/' \
    -e 's/^                LogConfig\.debug = false$/                LogConfig.DEBUG = false/' \
    -e 's/^                e6_2\.f = Int\.MAX_VALUE$/                e6_2.setLevel(Int.MAX_VALUE)/' \
    -e 's/^            MixpanelHolder\.mixpanel?\.f(deviceId)$/            MixpanelHolder.mixpanel?.identify(deviceId)/' "$J/$f"
  if grep -q '^            val instances = b_2\.k$' "$J/$f"; then
    sed -i '/^            val instances = b_2\.k$/,/^            MixpanelHolder\.mixpanel = instance$/{/^            MixpanelHolder\.mixpanel = instance$/!d}' "$J/$f"
    sed -i 's/^            MixpanelHolder\.mixpanel = instance$/            val instance: b_2? = b_2.getInstance(app, token, false)\n&/' "$J/$f"
  fi
fi
exit 0
