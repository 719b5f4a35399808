#!/bin/bash
# Join script of the "discover" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
[ -d "$J" ] || exit 0

files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }

# --- LocationStorage: the stored city is the property currentCity, its state name getCityStateName()
ed 'LocationStorage(\.instance)?\.(currentCity\(\)|currentCity2|getCurrentCity2\(\))' \
   's/LocationStorage(?:\.instance)?\.(?:currentCity\(\)|currentCity2|getCurrentCity2\(\))/LocationStorage.currentCity/g'
ed 'LocationStorage\.(cityStateName|currentLocation\(\))' 's/LocationStorage\.(?:cityStateName|currentLocation\(\))/LocationStorage.getCityStateName()/g'

# --- the Discover tab's view model: the merged lambdas name it DiscoverFragment
ed '\bDiscoverFragment\b' 's/\bDiscoverFragment\b/DiscoverViewModel/g'

# --- launchCatchInScope(context, isEnabled, error, block, 14): the trailing mask of a decompiled $default call goes
f=$J/com/quadevik/livenews/discover/type/LoadDataAction.kt
[ -f "$f" ] && perl -0777 -pi -e 's/(CacheRequestBlock\([^()]*\)),\s*14\s*\)/$1\n            )/s' "$f"

# --- the interest picker: its diff callback is the DiffableItem callback of the feed lists; the guard's result is a Boolean
ed '^import diff\.DiffableItemCallback$' 's/^import diff\.DiffableItemCallback$/import feed.ads.FeedItemDiffCallback as DiffableItemCallback/'
ed '!runner\.invoke\(\)' 's/!runner\.invoke\(\)/!(runner.invoke() as Boolean)/'

# --- the tag detail's service delegate is the app's HttpServiceDelegate
ed 'by WebViewMessageBridge\(DiscoverHttpService' 's/by WebViewMessageBridge\(DiscoverHttpService/by http.HttpServiceDelegate(DiscoverHttpService/; $_ = "" if /^import app\.webview\.WebViewMessageBridge$/'

# --- tags by type: the page's actions under the names its callers use
ed 'viewModel3\.sendAction\(DiscoverTypeAction\.' 's/\(target as DiscoverTypeFragment\)\.viewModel3\.sendAction\(/(target as DiscoverTypeFragment).viewModel.handleAction(/'

# --- kotlin.jvm.internal.m_2.f(followView, id, type, followed, callback, flag): FollowBinder.bind, the follow kept on the server
for f in $(files '(?<![\w.])(kotlin\.jvm\.internal\.)?m_2\.f\('); do
  grep -qP '(?<![\w.])m_2\.f\(' "$f" && ! grep -qx 'import kotlin.jvm.internal.m_2' "$f" && continue
  perl -pi -e 's/\bkotlin\.jvm\.internal\.m_2\.f\(/FollowBinder.bind(/g; s/(?<![\w.])m_2\.f\(/FollowBinder.bind(/g' "$f"
  grep -v '^import ' "$f" | grep -qP '(?<![\w.])m_2\b' || perl -ni -e 'print unless /^import kotlin\.jvm\.internal\.m_2$/' "$f"
  grep -qx 'import com.quadevik.livenews.base.ui.interact.FollowBinder' "$f" || perl -0777 -pi -e 's/^(package [^\n]*\n)/$1import com.quadevik.livenews.base.ui.interact.FollowBinder\n/m' "$f"
done

# --- the Discover page's ad row: item_ads_v1's binding, its TemplateView field is "ads"
f=$J/feed/ads/DiscoverAdsDelegate.kt
[ -f "$f" ] && perl -pi -e 's/^import databinding\.ItemAdsBinding$/import databinding.ItemAdsV1Binding as ItemAdsBinding/; s/\bh\.binding\.ad\b/h.binding.ads/g' "$f"
