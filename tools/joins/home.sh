#!/bin/bash
# Join script of the "home" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
[ -d "$J" ] || exit 0
# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
lit() { local f="$J/$1"; [ -f "$f" ] || return 0; OLD="$2" NEW="$3" perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$f"; }
# perl program $2 over the whole of file $J/$1
re() { local f="$J/$1"; [ -f "$f" ] && perl -0777 -pi -e "$2" "$f"; return 0; }

# --- FeedServiceImpl (storage.sh gives it its route "/feed/service") ----------------------------------------
F=com/quadevik/livenews/feed/service/FeedServiceImpl.kt
# the eight row-delegate factories override nothing in FeedService, nothing calls them, and the
# NewsItemDelegate they make is abstract: they are left out with their imports
re $F 's/\n    override fun (?:newsItemDelegateClass|newsCardDelegateClass|newsRowDelegateClass|newsGridDelegateClass)\(\) = \w+::class\n//g;
       s/\n    override fun create(?:NewsItem|NewsCard|NewsRow|NewsGrid)Delegate\(context: AdapterHost\) = \w+\(context\)\n//g;
       s/^import adapterhost\.AdapterHost\n//m; s/^import com\.quadevik\.livenews\.feed\.delegate\.News(?:Card|Grid|Item|Row)Delegate\n//mg'
# the start-up category request is the category cache config's request (feed/service/CategoryCacheCallback.kt)
lit $F 'import com.quadevik.livenews.base.network.cache.config.CacheRequestConfig' \
       'import com.quadevik.livenews.base.network.cache.config.NewsCategoryCacheConfig as CacheRequestConfig'

# --- NewsChannelDialog: a channel's "selected" flag is NewsFeedCategory.choose -----------------------------
lit com/quadevik/livenews/feed/channel/NewsChannelDialog.kt 'category.copy(isSelected = ' 'category.copy(choose = '
# a cache zone's name is its zone property
lit com/quadevik/livenews/feed/category/StartupForYouLambda.kt 'CacheZone.NEWS.getZone()' 'CacheZone.NEWS.zone'
