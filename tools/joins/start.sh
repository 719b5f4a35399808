#!/bin/bash
# Start (lead): joins for the main screen, the tabs and the region rules. Idempotent; skips missing files.
J=src/main/java
ed() { [ -f "$J/$1" ] && perl -0pi -e "$2" "$J/$1"; true; }
# LogUtils: its player branch names ExoPlayer's Player.Listener / ListenerSet.Event / AnalyticsListener.EventTime by R8 names
ed app/dispatch/LogUtils.kt 's/^import com\.google\.android\.exoplayer2\.m1_2$/import com.google.android.exoplayer2.Player\nimport com.google.android.exoplayer2.analytics.AnalyticsListener/m; s/^import com\.google\.android\.gms\.internal\.ads\.d01\n//m; s/^import playerutil\.ListenerRegistry$/import com.google.android.exoplayer2.util.ListenerSet/m; s/: ListenerRegistry\.Event \{/: ListenerSet.Event<Any> {/; s/override fun invoke\(listener: Any\?\)/override fun invoke(listener: Any)/; s/ShareManager\.EventInfo/AnalyticsListener.EventTime/; s/\(listener as m1_2\.c\)\.b\(/(listener as Player.Listener).onPlayerError(/; s/\(listener as m1_2\.c\)\.K\(\)/(listener as Player.Listener).onRenderedFirstFrame()/; s/\bd01\.f\(/android.util.Log.i(/g'
# the region rules moved out of the merged androidx.work.impl.a_2 (t = video allowed, s = task region)
for f in app/tab/TabRegistry.kt app/search/SearchFragment2.kt com/quadevik/livenews/feed/detail/RenderDetailFragment.kt app/handlers/ActionHandler.kt; do
  ed $f 's/\b(androidx\.work\.impl\.)?a_2\.t\(\)/app.region.RegionRules.isRegionAllowed()/g; s/\b(androidx\.work\.impl\.)?a_2\.s\(\)/app.region.RegionRules.isRegionEnabled()/g'
done
ed app/tab/TabRegistry.kt 's/^import androidx\.work\.impl\.a_2\n//m; s/(    val tabsWithoutVideo: List<Tab>\n)(?!\n    \@Volatile)/$1\n    \/** Set once the main screen has built its pages from these tabs; the splash may end then. *\/\n    \@Volatile\n    var ready = false\n\n    fun isReady() = ready\n/'
ed com/quadevik/livenews/main/MainActivityTimer.kt 's/TabRegistry\.instance\.isReady\(\)/TabRegistry.isReady()/'
ed app/ui/callbacks/StateDispatcher.kt 's/TabRegistry\.loadTabs\(\)/TabRegistry.tabs()/'
ed com/quadevik/livenews/base/local/location/TipHideListener.kt 's/^import mainui\.MainLayoutBinding$/import databinding.ActivityMainBinding as MainLayoutBinding/m'
for f in com/quadevik/livenews/main/MainCallback.kt com/quadevik/livenews/main/MainRefreshCallback.kt; do ed $f 's/^import push\.PushSettings$/import app.push.PushSettings/m'; done
# MainViewModel's state is the main screen's (refreshing/loading flags, sign-in reward), not the region picker's
ed com/quadevik/livenews/main/MainViewModel.kt 's/^import com\.quadevik\.livenews\.base\.local\.location\.CountryLanguagesState\n//m; s/initialState: CountryLanguagesState/initialState: MainState/; s/BaseViewModel<CountryLanguagesState,/BaseViewModel<MainState,/; s/result\.value\.getData\(\)/result.value.data/'
# services are found through the router; the tabs' file helpers are CacheDirs'
for f in app/tab/TabLazyFactory.kt app/tab/TabActionFactory.kt; do
  ed $f 's/^import app\.dispatch\.ServiceFinder\n//m; s/^(import [^\n]+\n)/import com.alibaba.android.arouter.launcher.ARouter\n$1/m if /ServiceFinder\.find/ && !/^import com\.alibaba\.android\.arouter\.launcher\.ARouter$/m; s/\bServiceFinder\.find\(/ARouter.getInstance().navigation(/g; s/^import kotlinx\.coroutines\.f0_2\n//m; s/\bf0_2\.d\(f0_2\.k\(path\)\)/CacheDirs.ensureDir(File(path))/; s/\bf0_2\.o\(\)/CacheDirs.isExternalStorageMounted()/'
done
for f in com/quadevik/livenews/base/share/manager/ShareImageTextImage.kt com/quadevik/livenews/base/share/manager/ShareImageTextLink.kt; do ed $f 's/^import gc\.CacheDirs$/import app.storage.CacheDirs/m'; done
# News content comparison: the merged static is plain equality of the two data objects
ed com/quadevik/livenews/feed/export/data/News.kt 's/androidx\.datastore\.preferences\.a_2\.v\(it, this\)/it == this/'
