#!/bin/bash
# Join script of the "feed" helper (news feed, detail, comments, search, offline, the CacheConfig family,
# FeedService). Run from a worktree root after every pending file was moved into src/main/java, after the
# joins/framework/storage/reporting scripts. Idempotent: each rewrite turns a name into one that it no
# longer matches. Files that are not there are skipped.
set -u
J=src/main/java
[ -d "$J" ] || exit 0

# files under $J whose text matches the Perl regex $1 (Kotlin and Java)
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
# run the perl program $2 in place (line by line) over the files that match $1
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
# the same, over the whole file at once (for edits across lines)
ed0() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -0777 -pi -e "$2" $fs; return 0; }
# perl program $2 over the whole of file $J/$1
re() { local f="$J/$1"; [ -f "$f" ] && perl -0777 -pi -e "$2" "$f"; return 0; }
# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
lit() { local f="$J/$1"; [ -f "$f" ] || return 0; OLD="$2" NEW="$3" perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$f"; }
# add "import $2" to file $1 after its package line, unless it is there
add_import() {
  local semi=; case "$1" in *.java) semi=';';; esac
  grep -qxF "import $2$semi" "$1" || perl -0777 -pi -e "s/^(package [^\n]*\n)/\$1import $2$semi\n/m" "$1"
}

# --- the ItemDelegate import line itself got the star projection of its uses (joins.sh) -----------------
ed '^import com\.drakeet\.multitype\.ItemViewDelegate as ItemDelegate<\*, \*>$' \
   's/^(import com\.drakeet\.multitype\.ItemViewDelegate as ItemDelegate)<\*, \*>$/$1/'

# --- framework.sh turned every com.fenmero.framework.frame.utils import of a file that imports a click
# extension into "setOnClick as X"; the classes among them are imported again as themselves
ed '^import com\.fenmero\.framework\.frame\.utils\.setOnClick as [A-Z]\w*$' \
   's/^import com\.fenmero\.framework\.frame\.utils\.setOnClick as ([A-Z]\w*)$/import com.fenmero.framework.frame.utils.$1/'
# rk.l_2 is Function1
ed '\brk\.l_2<' 's/\brk\.l_2</kotlin.jvm.functions.Function1</g'

# --- androidx.datastore.preferences.a_2.v(a, b) is Intrinsics.areEqual -----------------------------------
lit com/quadevik/livenews/feed/export/data/News.kt 'androidx.datastore.preferences.a_2.v(it, this)' '(it == this)'
lit com/quadevik/livenews/feed/export/data/TrendingNewsList.kt \
    'androidx.datastore.preferences.a_2.v(section, item.trendingNews[index])' '(section == item.trendingNews[index])'
# the search lists diff their rows as DiffableItem
ed '^import search\.SearchDiffable$' 's/^import search\.SearchDiffable$/import com.quadevik.livenews.feed.export.data.DiffableItem as SearchDiffable/'

# --- API results: ApiResult is Result2, ApiResponse is Response2 -------------------------------------------
ed '^import (app\.network|network|apiresult)\.ApiResult$' 's/^import (?:app\.network|network|apiresult)\.ApiResult$/import app.network.Result2 as ApiResult/'
ed '^import app\.network\.ApiResponse$' 's/^import app\.network\.ApiResponse$/import app.network.Response2 as ApiResponse/'
lit com/quadevik/livenews/feed/service/FeedServiceImpl.kt 'response.data' 'value.data'
# the request and result models of the feed API under other package names
ed '^import (feeddata|feedpaging)\.CategoryInfo$' 's/^import (?:feeddata|feedpaging)\.CategoryInfo$/import app.feed.CategoryInfo/'
ed '^import (model|request)\.CityRequest$' 's/^import (?:model|request)\.CityRequest$/import app.feed.CityRequest/'
ed '^import feeddata\.(NewsTopListResult|NewsRelatedResult|NewsTagRelatedResult)$' 's/^import feeddata\.(NewsTopListResult|NewsRelatedResult|NewsTagRelatedResult)$/import app.feed.$1/'
ed '^import feeddata\.FeedEntityList$' 's/^import feeddata\.FeedEntityList$/import feed.FeedEntityList/'
lit norrolor/DiscoverFeedCacheConfig.kt 'entities.entities.forEach' 'entities.items.forEach'
ed '^import apimodel\.(LikeNewsRequest|CommentRequest|ReportRequest)$' \
   's/^import apimodel\.LikeNewsRequest$/import app.feed.LikeNewsRequest/; s/^import apimodel\.CommentRequest$/import app.feed.CommentListRequest as CommentRequest/;
    s/^import apimodel\.ReportRequest$/import app.news.api.ReportRequest/'

# --- search requests: SearchRequestParams(count, country, lang); SearchKeywordRequest(search, searchWord);
# SearchMoreRequest(search, recId) --------------------------------------------------------------------------
for f in $(files '\bSearchRequestParams\('); do
  perl -0777 -pi -e 's{(SearchRequestParams\((?:[^()]|\([^()]*\))*\))}{my $a = $1; $a =~ s/\b(?:serverReturnCount|size)(\s*=)/count$1/; $a =~ s/\b(?:countryId|area)(\s*=)/country$1/; $a =~ s/\b(?:language|langId)(\s*=)/lang$1/; $a}ge;
                     s/\bparams(\s*=\s*SearchRequestParams\()/search$1/g;
                     s/(SearchKeywordRequest\((?:[^()]|\((?:[^()]|\([^()]*\))*\))*?)\bkeyword(\s*=)/$1searchWord$2/g' "$f"
done

# --- AppLocalConfigManager: one current CountryLangEntity, currentCountryLang ----------------------------
ed '\bAppLocalConfigManager\.(countryLang|config|g|localConfig|country|lang|getCountry\(\)|getLang\(\)|instance\.getCountry\(\)|instance\.getLang\(\))\b' \
   's/\bAppLocalConfigManager\.(?:countryLang|config|g|localConfig)\b(?!\w)/AppLocalConfigManager.currentCountryLang/g;
    s/\bAppLocalConfigManager\.(?:instance\.)?get(Country|Lang)\(\)/"AppLocalConfigManager.currentCountryLang.".lcfirst($1)/ge;
    s/\bAppLocalConfigManager\.(country|lang)\b(?![\w(])/AppLocalConfigManager.currentCountryLang.$1/g'

# --- the cache zones: com.afollestad.materialdialogs.utils.d_2 (p zone store, g get, s put, q mark the
# write time, h the write time, b log) is CacheManager --------------------------------------------------------
CM=com.quadevik.livenews.base.network.cache.CacheManager
for f in $(files '\bcom\.afollestad\.materialdialogs\.utils\.d_2\s*\.[pgsqhb]\(|^import com\.afollestad\.materialdialogs\.utils\.d_2$'); do
  perl -0777 -pi -e 'my %m = (p => "store", g => "get", s => "put", q => "markCached", h => "cachedAt", b => "log");
                     s/\bcom\.afollestad\.materialdialogs\.utils\.d_2(\s*)\.([pgsqhb])\(/"com.quadevik.livenews.base.network.cache.CacheManager$1.$m{$2}("/ge;
                     if (/^import com\.afollestad\.materialdialogs\.utils\.d_2$/m) { s/(?<![\w.])d_2(\s*)\.([pgsqhb])\(/"CacheManager$1.$m{$2}("/ge }' "$f"
  grep -qxF 'import com.afollestad.materialdialogs.utils.d_2' "$f" && grep -qP '(?<![\w.])CacheManager\.' "$f" || continue
  if grep -v '^import ' "$f" | grep -qP '(?<![\w.])d_2\b'; then add_import "$f" $CM
  else perl -pi -e "s/^import com\\.afollestad\\.materialdialogs\\.utils\\.d_2\$/import $CM/" "$f"; fi
done
# the cache keys of one list item
ed '\b(newsListKey|videoCacheKey|buildVideoCacheKey)\b' 's/\bnewsListKey\b/newsListCacheKey/g; s/\b(?:videoCacheKey|buildVideoCacheKey)\b/videoListCacheKey/g'

# --- CacheConfig<T>: the members that cacheRequest calls; the subclasses' other names ----------------------
CC='^import com\.quadevik\.livenews\.base\.network\.cache\.config\.CacheConfig$|^package com\.quadevik\.livenews\.base\.network\.cache\.config$'
# the data type of the configs written without one
declare -A CT=(
  [com/quadevik/livenews/base/network/cache/config/NewsCategoryCacheConfig.kt]=FeedCategoryResult
  [com/quadevik/livenews/base/network/cache/config/PopularCityCacheConfig.kt]=DiscoverCityResult
  [com/quadevik/livenews/base/network/cache/config/NewsRelatedCacheConfig.kt]=NewsRelatedResult
  [com/quadevik/livenews/base/network/cache/config/NewsTagRelatedCacheConfig.kt]=NewsTagRelatedResult
  [com/quadevik/livenews/base/network/cache/config/NewsListCacheConfig.kt]=CategoryInfo
  [com/quadevik/livenews/base/network/cache/config/NewsTopListCacheConfig.kt]=NewsTopListResult)
for f in "${!CT[@]}"; do
  t=${CT[$f]}
  re "$f" "s/(\\)\\s*:\\s*|:\\s*)CacheConfig(\\(\\))?(\\s*\\{)/\$1CacheConfig<$t>\$2\$3/"
done
for f in $(files "$CC"); do
  case "$f" in */config/CacheConfig.kt) continue;; esac
  grep -qP '\bCacheConfig<\w+>\(?\)?\s*\{' "$f" || grep -qP 'CacheConfig<\w+>\(\)' "$f" || continue
  perl -0777 -pi -e '
    my ($one) = /CacheConfig<(\w+)>/;
    s/override fun (?:getCacheKey|getKey)\(\)/override fun cacheKey()/g;
    s/override val cacheKey: String =/override fun cacheKey(): String =/g;
    s/override fun (?:getExpireTime|getCacheDuration|getExpiryMillis|cacheDuration)\(\)/override fun expiresTime()/g;
    s/override fun getName\(\)/override fun stepKey()/g;
    s/override val stepName: String =/override fun stepKey(): String =/g;
    s/override fun getZone\(\)/override fun sourceName()/g;
    s/override fun (?:isPersistent|isEnabled|isCacheEnabled)\(\): Boolean \{(\s*(?:\/\/[^\n]*\s*)*)return (\w+)\n/override fun ignoreCache(): Boolean {$1return !$2\n/g;
    s/override fun (?:isStoredLocally|shouldPreload)\(\)/override fun localCacheFirst()/g;
    s/override fun (?:getType|getRetryLimit)\(\): Int/override fun maxStep(): Int/g;
    s/override fun validate\(/override fun isValid(/g;
    s/override fun (?:cacheResponse|save)\(/override fun writeCache(/g;
    s/override fun (?:loadCached|readCache|load)\(\)/override fun cachedData()/g;
    s/override fun (isValid|writeCache)\((\w+): Any\??\)/override fun $1($2: $one)/g;
    s/\b(?<!fun )(?:storageKey|cacheId|dataKey)\(\)/cacheKey()/g;
    s/^(\s*private val prefix = )name$/$1stepKey()/m;
  ' "$f"
done
# the video list config names its zone "zone"
re com/quadevik/livenews/base/network/cache/config/VideoAndNorroLorConfig.kt \
   's/override val zone: String =/override fun sourceName(): String =/g; s/(?<=\()zone(?=[,)])/sourceName()/g'
# callers: the config's step key and zone under other names
lit com/quadevik/livenews/feed/category/StartupForYouLambda.kt 'cacheConfig.dataKey()' 'cacheConfig.cacheKey()'
re com/quadevik/livenews/feed/category/FeedNewsListRequestHandler.kt \
   's/cacheConfig\.tag\(\)/cacheConfig.sourceName()/g; s/cacheConfig\.cacheName\(\)/cacheConfig.stepKey()/g; s/(cacheConfig: )CacheConfig,/$1CacheConfig<*>,/'
# the error handler of the cache requests; launchCatchInScope's parameters are context and error
for f in com/quadevik/livenews/base/network/cache/CacheRequest.kt com/quadevik/livenews/base/network/cache/CacheLocalRequest.kt; do
  re "$f" 's/launchCatchInScope\(dispatcher = /launchCatchInScope(context = /g;
           s/lifecycleProvider = Cache(?:Error|Data)Callback\(dataCallback(?:, 0)?\)/error = CacheErrorCallback(dataCallback)/g'
done

# --- FeedService: the home fragment and the news-bar item under the callers' names -------------------------
re com/quadevik/livenews/feed/service/FeedServiceImpl.kt \
   's/override fun createFeedMainFragment\(\)/override fun createHomeFragment()/; s/override fun getNewsBarItem\(\)/override fun getNewsBarData()/'
# a pong of the IM connection checks the news bar; a new country starts the feed's start-up loads again
lit im/push/PongHandler.kt 'host.feedServiceLazy.value.onPong()' 'host.feedServiceLazy.value.checkAndLoadNewsBarNews()'
lit com/quadevik/livenews/main/city/ChooseCityFragmentSetCountryAndLang.kt 'TabRegistry.feedService.reloadFeed()' 'TabRegistry.feedService.initFeedStartup()'

# --- news rows: NewsItemDelegate is an ItemViewDelegate<News, BindingViewHolder<*>>; its subclasses name
# the three members in three other forms ---------------------------------------------------------------------
for f in $(files ':\s*NewsItemDelegate\(\)'); do
  perl -pi -e 's/override fun (?:g|bindViewHolder|bind)\(holder: (?:BindingViewHolder<\*>|RecyclerView\.ViewHolder), item: (?:News|Any)\)/override fun onBindViewHolder(holder: BindingViewHolder<*>, item: News)/;
               s/override fun (?:i|createViewHolder)\(context: Context, parent: ViewGroup\): (?:BindingViewHolder<\*>|RecyclerView\.ViewHolder)/override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<*>/;
               s/override fun (?:j|recycleViewHolder|recycle)\(holder: (?:BindingViewHolder<\*>|RecyclerView\.ViewHolder)\)/override fun onViewRecycled(holder: BindingViewHolder<*>)/' "$f"
done
# the holder's binding is "binding"; the row views' image views are properties
ed '\bholder\.itemBinding\b' 's/\bholder\.itemBinding\b/holder.binding/g'
ed '\.root\.(getNewsImageView|getImageView)\(\)' 's/\.root\.getNewsImageView\(\)/.root.newsImageView/g; s/\.root\.getImageView\(\)/.root.imageView/g'
# rows whose root view has an id are bound from the root
ed '\b(ItemNewsTwoImageBinding|ItemPushNewsBinding)\(view as ' 's/\b(ItemNewsTwoImageBinding|ItemPushNewsBinding)\(view as /$1.bind(view as /g'

# --- NewsActionListener: the rows' hosts are called through its four members -------------------------------
ed '\.(onNewsShare|onNewsHide)\(|\b(host|fragment)\.openNews\(' \
   's/\.onNewsShare\((\w+)\)/.onNewsShared($1, com.fenmero.global.stat.RecommendFeedbackStatEvent.From.HOME_LIST.value)/g;
    s/\.onNewsHide\((\w+), (\w+)\)/.onNewsDismissed($1)/g;
    s/\b(host|fragment)\.openNews\((\w+), (\w+)\)/($1 as NewsActionListener).onNewsClicked($2, $3.bindingAdapterPosition)/g'
for f in $(files '\((host|fragment) as NewsActionListener\)'); do add_import "$f" app.newsfeed.NewsActionListener; done

# --- delegates that extend com.drakeet.multitype.ItemViewDelegate<...> written out in full override its
# members under their R8 names (g bind, i create, j recycle) -------------------------------------------------
for f in $(files ':\s*com\.drakeet\.multitype\.ItemViewDelegate<'); do
  perl -pi -e 's/\boverride fun g\(holder: /override fun onBindViewHolder(holder: /; s/\boverride fun i\(context: Context, parent: ViewGroup\)/override fun onCreateViewHolder(context: Context, parent: ViewGroup)/;
               s/\boverride fun j\(holder: /override fun onViewRecycled(holder: /' "$f"
done

# --- kotlinx.coroutines.r0_2.b is Dispatchers.IO -------------------------------------------------------------
ed '\bkotlinx\.coroutines\.r0_2\.b\b' 's/\bkotlinx\.coroutines\.r0_2\.b\b/kotlinx.coroutines.Dispatchers.IO/g'
for f in $(files '^import kotlinx\.coroutines\.r0_2$'); do
  perl -pi -e 's/(?<![\w.])r0_2\.b\b/Dispatchers.IO/g' "$f"
  if grep -v '^import ' "$f" | grep -qP '(?<![\w.])r0_2\b'; then add_import "$f" kotlinx.coroutines.Dispatchers
  elif grep -qx 'import kotlinx.coroutines.Dispatchers' "$f"; then perl -ni -e 'print unless /^import kotlinx\.coroutines\.r0_2$/' "$f"
  else perl -pi -e 's/^import kotlinx\.coroutines\.r0_2$/import kotlinx.coroutines.Dispatchers/' "$f"; fi
done
# --- search actions: Query(content) sets the keyword, as BindSearch does ------------------------------------
ed '\bSearchAction\.Query\(' 's/\bSearchAction\.Query\(/SearchAction.BindSearch(/g'
# --- the saved article of offline reading is download.DownloadItem --------------------------------------------
ed '^import (entity|kf|app\.offline)\.DownloadItem$' 's/^import (?:entity|kf|app\.offline)\.DownloadItem$/import download.DownloadItem/'
# the comment title binding: root first
lit com/quadevik/livenews/feed/detail/comment/CommentTitleDelegate.kt 'CommentTitleBinding(div, titleTv, view as ConstraintLayout)' 'CommentTitleBinding(view as ConstraintLayout, div, titleTv)'

# --- toasts: one ToastUtils (toast.); androidx.datastore.preferences.b_2.q(resId) shows a short one ---------
ed '^import (app\.toast|kc)\.ToastUtils$' 's/^import (?:app\.toast|kc)\.ToastUtils$/import toast.ToastUtils/'
ed '\bandroidx\.datastore\.preferences\.b_2\.q\(' 's/\bandroidx\.datastore\.preferences\.b_2\.q\(/toast.ToastUtils.show(/g'
for f in $(files '^import androidx\.datastore\.preferences\.b_2$'); do
  grep -qP '(?<![\w.])b_2\.q\(' "$f" || continue
  perl -pi -e 's/(?<![\w.])b_2\.q\(/ToastUtils.show(/g' "$f"
  if grep -v '^import ' "$f" | grep -qP '(?<![\w.])b_2\b'; then add_import "$f" toast.ToastUtils
  else perl -pi -e 's/^import androidx\.datastore\.preferences\.b_2$/import toast.ToastUtils/' "$f"; fi
done

# --- the video search: the view model's API is a () -> SearchApi; its reducers start the loaders of the view
# model under other names, with setState handed in as reduce ------------------------------------------------
re com/quadevik/livenews/feed/search/list/video/SearchVideoListViewModel.kt 's/private val searchApi by/internal val searchApi by/'
for f in com/quadevik/livenews/feed/search/list/video/SearchVideoResults.kt com/quadevik/livenews/feed/search/list/video/LoadMoreVideos.kt; do
  re "$f" 's/= searchApi\.search/= searchApi().search/g'
done
re com/quadevik/livenews/feed/search/list/video/SearchRequestReducer.kt \
   's/viewModel\.scope\.launch \{ searchRequest\(viewModel\) \}/viewModel.viewModelScope.launch { viewModel.loadSearchVideoAds(viewModel::reduce) }/;
    s/viewModel\.scope\.launch \{ searchRequestState\(viewModel, state\) \}/viewModel.viewModelScope.launch { viewModel.searchVideoResults(state, viewModel::reduce) }/'
re com/quadevik/livenews/feed/search/list/video/LoadMoreReducer.kt \
   's/viewModel\.scope\.launch \{ loadMoreSearch\(viewModel, state\) \}/viewModel.viewModelScope.launch { viewModel.loadMoreVideos(state, viewModel::reduce) }/'
ed '\bSearchAction\.Query\b' 's/\bSearchAction\.Query\b/SearchAction.BindSearch/g'

# --- the video list cache key is built from the constructor's category -------------------------------------
re com/quadevik/livenews/base/network/cache/config/VideoAndNorroLorConfig.kt \
   's/\(\n(\s*)category: String,\n(\s*)categoryId: Int,/(\n$1private val category: String,\n$2private val categoryId: Int,/'

# --- bindings named otherwise than their layouts ------------------------------------------------------------
ed '^import databinding\.OfflineSettingActivityView$' 's/^import databinding\.OfflineSettingActivityView$/import databinding.ActivityOfflineSettingBinding as OfflineSettingActivityView/'

# --- FeedServiceImpl: NewsHttpService is the FeedApi; its calls in the API's forms ----------------------------
F=com/quadevik/livenews/feed/service/FeedServiceImpl.kt
if [ -f "$J/$F" ]; then
  re $F 's/^import newsapi\.NewsHttpService$/import app.news.api.FeedApi as NewsHttpService/m;
         s/^import newsapi\.DeeplinkRequest$/import app.news.api.DeferredDeeplinkRequest as DeeplinkRequest/m;
         s/^import newsapi\.NewsBarRequest$/import app.news.api.NewsNotifyRequest/m;
         s/^import newsapi\.NewsContentFetcher$/import app.news.api.NewsHelper/m;
         s/^import com\.google\.android\.exoplayer2\.source\.hls\.m_2$/import http.RegionServiceDelegate/m;
         s/by m_2\(NewsHttpService::class\.java\)/by RegionServiceDelegate(NewsHttpService::class.java)/;
         s/NewsContentFetcher\.fetch\(/NewsHelper.fetchNewsContent(/g;
         s/NewsDetailRequest\(newsId, 7\)/NewsDetailRequest(from = "7", newsId = newsId)/g;
         s/NewsBarRequest\((\s*)([^,]+),(\s*)([^,]+),(\s*)(\d+)(\s*)\)/NewsNotifyRequest($1$6,$3$2,$5$4$7)/g;
         s/\.getNewsBarNews\(/.getNewsNotify(/g;
         s/\.getDeferredDeeplink\(/.postDeferredDeeplink(/g;
         s/\.replyComment\(userId, userName, comment_id, reply_id\)/.postComment(app.feed.PostCommentRequest(newsId = userName, content = userId, commentId = comment_id, replyUid = reply_id))/;
         s/\.likeComment\(comment_id, newsId\)/.likeComment(app.feed.LikeCommentRequest(comment_id, newsId))/;
         s/\.reportComment\(comment_id\)/.reportComment(app.feed.ReportCommentRequest(comment_id))/;
         s/newsHttpService\(\)\.getComments\(/newsHttpService().getCommentList(/;
         s/\bhttp\.report\(/http.reportUserSpam(/;
         s/newsHttpService\(\)\.getHeadlines\(\)/newsHttpService().getHeadlines(app.news.api.NewsListRequest(country = AppLocalConfigManager.currentCountryLang.country, lang = AppLocalConfigManager.currentCountryLang.lang, state = null, city = null))/;
         s/newsHttpService\(\)\.(getForYou|getFollowing|getForYouPosition)\(\)/"newsHttpService().".{getForYou => "getStartupForYou", getFollowing => "getStartupFollowing", getForYouPosition => "getStartupForYouPosition"}->{$1}."(AppLocalConfigManager.currentCountryLang.country, AppLocalConfigManager.currentCountryLang.lang, 0L)"/ge;
         s/\(newsV2Resp as ApiResult\.Success\)\.value\.data/(newsV2Resp as ApiResult.Success<ApiResponse<NewsNotifyResult>>).value.data/g;
         s/^import newsbarstore\.NewsBarStore$/import newsbarstore.NewsBarStore/m'
  grep -q 'import app.network.Response2 as ApiResponse' "$J/$F" || add_import "$J/$F" 'app.network.Response2 as ApiResponse'
  add_import "$J/$F" com.quadevik.livenews.feed.export.data.NewsNotifyResult
fi

# --- the video search state keeps SearchVideo rows; its actions are used from the feed's packages ------------
for f in com/quadevik/livenews/feed/search/list/video/SearchVideoResults.kt com/quadevik/livenews/feed/search/list/video/LoadMoreVideos.kt; do
  lit $f 'val videos = ArrayList<DiffableItem>()' 'val videos = ArrayList<com.quadevik.livenews.video.export.data.SearchVideo>()'
done
lit app/search/SearchAction.kt 'internal sealed class SearchAction {' 'sealed class SearchAction {'
# --- discover lists are mutable lists of news ---------------------------------------------------------------
re com/quadevik/livenews/base/network/cache/config/VideoAndNorroLorConfig.kt 's/\}(,\n\s*recId = result\.trendingNews\.recId,)/}.toMutableList()$1/'
lit norrolor/DiscoverFeedCacheConfig.kt 'data.copy(items = listOf())' 'data.copy(items = mutableListOf())'
# --- feed list items: one NewsAdItem (feeditems.), the for-you blocks in feeditem. ---------------------------
ed '^import (ads|feeditem|app\.report)\.NewsAdItem$' 's/^import (?:ads|feeditem|app\.report)\.NewsAdItem$/import feeditems.NewsAdItem/'
ed '^import foryou\.(ForYouEventsData|ForYouTrendingData)$' 's/^import foryou\.(ForYouEventsData|ForYouTrendingData)$/import feeditem.$1/'
