#!/bin/bash
# Join script of the "storage" helper (MMKV stores, remote config, the router). Run from a worktree root
# after every pending file was moved into src/main/java. Idempotent: each rewrite turns a name into one
# that it no longer matches. Files that are not there are skipped.
set -u
J=src/main/java
[ -d "$J" ] || exit 0

# files under $J whose text matches the Perl regex $1 (Kotlin and Java)
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
# run the perl program $2 in place (line by line) over the files that match $1
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
# the same, over the whole file at once (for edits across lines)
ed0() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -0777 -pi -e "$2" $fs; return 0; }
# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
rep() { [ -f "$J/$1" ] && OLD="$2" NEW="$3" perl -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$J/$1"; return 0; }
# put annotation line $2 (with import $3) before the line of file $J/$1 that starts with $4, unless there
annotate() {
  local f="$J/$1"
  [ -f "$f" ] || return 0
  grep -qF "$2" "$f" && return 0
  A="$2" S="$4" perl -pi -e 's/^(\Q$ENV{S}\E)/$ENV{A}\n$1/' "$f"
  grep -qxF "import $3" "$f" || perl -0777 -pi -e "s/^(package [^\n]*\n)/\$1\nimport $3\n/m" "$f"
}
MMKVPKG=com.fenmero.framework.frame.storage.mmkv
AROUTER=com.alibaba.android.arouter.launcher.ARouter

# --- MMKVStorable: a Kotlin interface with `val id`; holders written as `override fun getId()` ---------
for f in $(files "^import \Q$MMKVPKG\E\.MMKVStorable$"); do
  perl -pi -e 's/^(\s*)override fun getId\(\): String (\{|=)/$1override val id: String get() $2/' "$f"
done

# --- MMKV delegates under other names: one function each ------------------------------------------------
ed "^import \Q$MMKVPKG\E\.(mmkvBool|booleanPref|longPref|stringPref)$" \
   "s/^import \Q$MMKVPKG\E\.mmkvBool\$/import $MMKVPKG.mmkvBoolean as mmkvBool/;
    s/^import \Q$MMKVPKG\E\.booleanPref\$/import $MMKVPKG.mmkvBoolean as booleanPref/;
    s/^import \Q$MMKVPKG\E\.longPref\$/import $MMKVPKG.mmkvLong as longPref/;
    s/^import \Q$MMKVPKG\E\.stringPref\$/import $MMKVPKG.mmkvString as stringPref/"
ed "^import \Q$MMKVPKG\E\.MMKVNamespaceStorable$" "s/^import \Q$MMKVPKG\E\.MMKVNamespaceStorable\$/import $MMKVPKG.MMKVOwner as MMKVNamespaceStorable/"
# the object delegate (class, default) under its R8 name
ed '^import com\.google\.android\.gms\.internal\.consent_sdk\.x_2$' 's/^import com\.google\.android\.gms\.internal\.consent_sdk\.x_2$/import app.mmkv.MMKVObjectDelegate as x_2/'
# the remote-config JSON delegate under its R8 name
ed '^import com\.afollestad\.materialdialogs\.utils\.e$' 's/^import com\.afollestad\.materialdialogs\.utils\.e$/import prefs.JsonConfig as e/'
# one AdPrefs and one KeyValueStore
ed '^import (ads|adconfig|app\.ads|xc)\.AdPrefs$' 's/^import (?:ads|adconfig|app\.ads|xc)\.AdPrefs$/import prefs.AdPrefs/'
ed '^import storage\.KeyValueStore$' 's/^import storage\.KeyValueStore$/import prefs.KeyValueStore/'
# the list step-reset time is saved by AdPrefs and read here under another name
for f in com/quadevik/livenews/base/network/cache/FetchLocal.kt com/quadevik/livenews/base/network/cache/FetchRemote.kt; do
  [ -f "$J/$f" ] && perl -ni -e 'print unless /^import app\.dispatch\.ExtraKeyFormatter$/' "$J/$f"
  rep "$f" 'ExtraKeyFormatter.lastResetTime()' 'AdPrefs().lastResetTime'
done

# --- MMKV members under their R8 names: mmkvWithID, encode(key, value), decodeX(key, default) ------------
ed '\bMMKV\.[Az]\(' 's/\bMMKV\.[Az]\(/MMKV.mmkvWithID(/g'
C='mmkvWithID("ad_local_data_livenews.app.config")'
rep app/config/CompositeSource.kt 'mmkv.i(target as Class<Parcelable>, name)' 'mmkv.decodeParcelable(name, target as Class<Parcelable>)'
rep app/config/CompositeSource.kt 'MMKV.mmkvWithID(thisRef.id).n(property.name, parcelable)' 'MMKV.mmkvWithID(thisRef.id).encode(property.name, parcelable)'
# CompositeSource is the Parcelable delegate of LocationStorage: operator, typed by the property
rep app/config/CompositeSource.kt '    fun getValue(thisRef: MMKVStorable, property: KProperty<*>): Parcelable? {' '    operator fun <T : Parcelable> getValue(thisRef: MMKVStorable, property: KProperty<*>): T? {'
rep app/config/CompositeSource.kt 'return mmkv.decodeParcelable(name, target as Class<Parcelable>)' 'return mmkv.decodeParcelable(name, target as Class<T>)'
rep app/config/CompositeSource.kt '    fun setValue(thisRef: MMKVStorable, property: KProperty<*>, parcelable: Parcelable?) {' '    operator fun setValue(thisRef: MMKVStorable, property: KProperty<*>, parcelable: Parcelable?) {'
rep app/handlers/DispatchLambda.kt "$C.o(1, key)" "$C.encode(key, 1)"
rep com/quadevik/livenews/base/local/location/ActionLambda.kt "$C.o(1, key)" "$C.encode(key, 1)"
rep app/feed/ui/ClickAction.kt "$C.o(1, \"five_star_\${this.shareTitle}\")" "$C.encode(\"five_star_\${this.shareTitle}\", 1)"
rep androidx/room/b_2.kt "$C.o(1, \"five_star_\" + dialog.scene)" "$C.encode(\"five_star_\" + dialog.scene, 1)"
rep app/dispatch/AdRevenueHandler.kt 'sdkInstance2.g(defaultValue, valueOf)' 'sdkInstance2.decodeLong(valueOf, defaultValue)'
rep app/dispatch/AdRevenueHandler.kt "$C.p(total, key)" "$C.encode(key, total)"
rep app/dispatch/AdRevenueTracker.kt "$C.g(0L, \"conversion_value_ad_\" + day)" "$C.decodeLong(\"conversion_value_ad_\" + day, 0L)"
rep app/dispatch/AdRevenueTracker.kt "$C.p(total, \"conversion_value_ad_\" + day)" "$C.encode(\"conversion_value_ad_\" + day, total)"
for f in com/quadevik/livenews/base/network/cache/FetchLocal.kt com/quadevik/livenews/base/network/cache/FetchRemote.kt; do
  rep $f 'mmkvWithID("livenews.app").h(stepKey)' 'mmkvWithID("livenews.app").decodeLong(stepKey)'
  rep $f 'mmkvWithID("livenews.app").p(newIndex, stepKey)' 'mmkvWithID("livenews.app").encode(stepKey, newIndex)'
done
rep com/quadevik/livenews/feed/detail/RenderDetailFragment.kt "$C.f(0, key)" "$C.decodeInt(key, 0)"
rep com/quadevik/livenews/feed/detail/RenderDetailFragment.kt "$C.f(0, \"reward_ad_\$day\")" "$C.decodeInt(\"reward_ad_\$day\", 0)"
rep com/fenmero/ads/admob/InterstitialAdManager.kt 'kv.f(0, todayKey)' 'kv.decodeInt(todayKey, 0)'
rep com/fenmero/ads/admob/RewardAdCallback.kt "$C.f(0, \"reward_ad_\$currentDay\")" "$C.decodeInt(\"reward_ad_\$currentDay\", 0)"
rep com/fenmero/ads/admob/RewardAdCallback.kt "$C.o(rewardSuccessNumber.plus(1), \"reward_ad_\$currentDay\")" "$C.encode(\"reward_ad_\$currentDay\", rewardSuccessNumber.plus(1))"
rep com/fenmero/ads/admob/FullScreenAdCallback.kt "$C.f(0, todayKey)" "$C.decodeInt(todayKey, 0)"
rep com/fenmero/ads/admob/FullScreenAdCallback.kt "$C.o(shownToday  + 1, \"inter_ad_\" + today)" "$C.encode(\"inter_ad_\" + today, shownToday  + 1)"
rep com/fenmero/ads/admob/BannerAdManager.kt "$C.f(0, key)" "$C.decodeInt(key, 0)"
rep com/fenmero/ads/admob/NativeAdPaidHandler.kt "$C.g(0L, \"conversion_value_ad_\$currentDay\")" "$C.decodeLong(\"conversion_value_ad_\$currentDay\", 0L)"
rep com/fenmero/ads/admob/NativeAdPaidHandler.kt "$C.p(conversionValue.plus(revenueMicros), \"conversion_value_ad_\$currentDay\")" "$C.encode(\"conversion_value_ad_\$currentDay\", conversionValue.plus(revenueMicros))"

# --- store holders' properties called in their Java accessor form ---------------------------------------
H='AdStorage\(\)|AppPrefs\(\)|PushSettings\(\)|ReaderSettings\(\)|UserStorage\(\)'
ed "\b($H)\.get[A-Z]\w*\(\)" "s/\b($H)\.get([A-Z])(\w*?)2?\(\)/\$1.\l\$2\$3/g"
ed "^\s*($H)\.set[A-Z]\w*\(.*\)\s*$" "s/^(\s*)($H)\.set([A-Z])(\w*)\((.*)\)(\s*)$/\$1\$2.\l\$3\$4 = \$5\$6/"
ed '\bUserStorage\(\)\.guestLogin\b' 's/\bUserStorage\(\)\.guestLogin\b/UserStorage().isGuestLogin/g'
ed '\bAdStorage\.InstallDayCalculator\.getDaysSinceInstall\(' 's/\bAdStorage\.InstallDayCalculator\.getDaysSinceInstall\(/AdStorage.getDaysSinceInstall(/g'
ed '\bLocationStorage\.(getCurrentCity2\(\)|currentCity\(\)|instance\.currentCity2\b|cityStateName\b)' \
   's/\bLocationStorage\.(?:getCurrentCity2\(\)|currentCity\(\)|instance\.currentCity2\b)/LocationStorage.currentCity/g;
    s/\bLocationStorage\.cityStateName\b/LocationStorage.getCityStateName()/g'
ed '\bNewUserRewardManager\.instance\.getNewUserRewardStatusCache2\(\)' 's/\bNewUserRewardManager\.instance\.getNewUserRewardStatusCache2\(\)/NewUserRewardManager.newUserRewardStatusCache/g'
ed '\bLivenewsStorage\.APP\.' 's/\bLivenewsStorage\.APP\./LivenewsStorage./g'
rep com/quadevik/livenews/base/local/AppLocalConfigManager.kt 'localSettings.getCountryLangConfig2()' 'localSettings.countryLangConfig'

# --- the router: ARouter under the project's names ------------------------------------------------------
ed '^import (router\.Router|routing\.Router|j2\.Router|router\.ArouterService|arouter\.ArouterService|app\.router\.ArouterService|router\.PageRouter|router\.RouteBuilder|dispatch\.RouteBuilder|navigation\.Navigator)$' \
   "s/^import (?:router|routing|j2)\.Router\$/import $AROUTER as Router/;
    s/^import (?:router|arouter|app\.router)\.ArouterService\$/import $AROUTER as ArouterService/;
    s/^import router\.PageRouter\$/import $AROUTER as PageRouter/;
    s/^import (?:router|dispatch)\.RouteBuilder\$/import $AROUTER as RouteBuilder/;
    s/^import navigation\.Navigator\$/import $AROUTER as Navigator/"
# their static call forms are calls on the one instance
ed "^import \Q$AROUTER\E as (Router|ArouterService|PageRouter|RouteBuilder|Navigator)$" \
   's/\b(Router|ArouterService|PageRouter|RouteBuilder|Navigator)\.(?:instance|get)\(\)/$1.getInstance()/g;
    s/\b(Router|ArouterService|PageRouter|RouteBuilder|Navigator)\.build\(/$1.getInstance().build(/g;
    s/\b(Router|ArouterService|PageRouter|RouteBuilder|Navigator)\.navigate\(/$1.getInstance().navigation(/g'
# j2.a_2 is ARouter's core: c() the instance, b(path) build, d(target) inject
ed '\bj2\.a_2\.[bcd]\(' "s/\bj2\.a_2\.c\(\)/$AROUTER.getInstance()/g; s/\bj2\.a_2\.b\(/$AROUTER.getInstance().build(/g; s/\bj2\.a_2\.d\(/$AROUTER.getInstance().inject(/g"
ed '^import j2\.a_2$' "s/^import j2\.a_2\$/import $AROUTER/; s/(?<![\w.])a_2\.c\(\)/ARouter.getInstance()/g; s/(?<![\w.])a_2\.b\(/ARouter.getInstance().build(/g"
# build(path) under other names: router.buildPostcard
ed '^import (navigation|app\.routing)\.buildPostcard$' 's/^import (?:navigation|app\.routing)\.buildPostcard$/import router.buildPostcard/'
ed '^import router\.buildRoute$' 's/^import router\.buildRoute$/import router.buildPostcard as buildRoute/'
ed '^import (navigation\.BrowserContainerActivity|app\.dispatch\.RouterHelper)$' \
   's/^import (?:navigation\.BrowserContainerActivity|app\.dispatch\.RouterHelper)$/import router.buildPostcard/;
    s/\b(?:BrowserContainerActivity\.openBrowser|RouterHelper\.buildPostcard)\(/buildPostcard(/g'
ed0 '^import app\.dispatch\.AdRevenueHandler$' \
   's/^import app\.dispatch\.AdRevenueHandler$/import router.buildPostcard/m; s/\bAdRevenueHandler\s*\.buildPostcard\(/buildPostcard(/g'
ed '^import app\.dispatch\.AdRevenueHandler;$' \
   's/^import app\.dispatch\.AdRevenueHandler;$/import router.RoutesKt;/; s/\bAdRevenueHandler\.buildPostcard\(/RoutesKt.buildPostcard(/g'
# a provider look-up called under another name than its definition
rep app/dispatch/LogUtils.kt 'fun createLogUtilsA(cls: Class<*>, expression: String?)' 'fun getProvider(cls: Class<*>, expression: String?)'
# completing a postcard's route
ed '^import router\.RouteResolver$' 's/^import router\.RouteResolver$/import com.alibaba.android.arouter.core.LogisticsCenter as RouteResolver/; s/\bRouteResolver\.resolve\(/RouteResolver.completion(/g'

# --- route targets reached by path or by provider interface that lack their @Route ---------------------
R=com.alibaba.android.arouter.facade.annotation.Route
annotate com/quadevik/livenews/discover/weather/WeatherActivity.kt '@Route(path = "/discover/weather")' $R 'class WeatherActivity '
annotate app/login/LoginServiceImpl.kt '@Route(path = "/login/service")' $R 'class LoginServiceImpl '
annotate com/quadevik/livenews/feed/service/FeedServiceImpl.kt '@Route(path = "/feed/service")' $R 'class FeedServiceImpl '
exit 0
