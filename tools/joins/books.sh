#!/bin/bash
# Join script of the "books" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
[ -d "$J" ] || exit 0
# files under $J whose text matches the Perl regex $1; run the perl program $2 in place over them
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
rep() { [ -f "$J/$1" ] && OLD="$2" NEW="$3" perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$J/$1"; return 0; }
R=com/quadevik/livenews/story/reader/main

# --- the reader fragment is a BaseFragment: its binding hook under the base's name ------------------------
f=$R/BookReaderFragment.kt
rep $f 'import com.quadevik.livenews.base.BaseBindingFragment' 'import com.quadevik.livenews.base.BaseFragment as BaseBindingFragment'
rep $f 'override fun createBinding(inflater: LayoutInflater' 'override fun createViewBinding(inflater: LayoutInflater'
# click and visibility helpers under their other names
ed '^import com\.fenmero\.framework\.frame\.utils\.onSingleClick$' 's/^import com\.fenmero\.framework\.frame\.utils\.onSingleClick$/import com.fenmero.framework.frame.utils.setOnClick as onSingleClick/'
ed '^import viewext\.(gone|visible|hide|show)$' 's/^import viewext\.gone$/import app.viewutils.hide as gone/; s/^import viewext\.visible$/import app.viewutils.show as visible/;
                                               s/^import viewext\.(hide|show)$/import app.viewutils.$1/'
# the page builder: screen size, dp and strings through the framework utils' names
f=$R/ChapterListBuilder.kt
rep $f 'DisplayUtils.screenWidth()' 'DisplayUtils.getScreenWidth()'
rep $f 'DisplayUtils.screenHeight()' 'DisplayUtils.getScreenHeight()'
rep $f 'DisplayUtils.dp(' 'DisplayUtils.dp2px('
rep $f 'AppUtils.context()' 'AppUtils.getContext()'
rep $f 'AppUtils.formatString(' 'AppUtils.getString('

# --- the books home ------------------------------------------------------------------------------------------
f=com/quadevik/livenews/story/book/HomeFragment.kt
# its state is drawn on each change: Mavericks calls invalidate(), where the state is handed to DispatchLambda (kind 9)
rep $f '    override fun observeState() {' '    override fun invalidate() {'
rep $f 'import app.handlers.StateObserver' 'import app.handlers.DispatchLambda as StateObserver'
# DispatchLambda (kind 9) updates the list, the refresh layout and the stat fields
rep $f '    private var lastLoadTime = 0L' '    var lastLoadTime = 0L'
rep $f '    private val adapter = ' '    val adapter = '
rep $f '    private var statAction =' '    var statAction ='
f=com/quadevik/livenews/story/book/HomeViewModel.kt
rep $f 'AppLocalConfigManager.instance.getCountry()' 'AppLocalConfigManager.currentCountryLang.country'
rep $f 'AppLocalConfigManager.instance.getLang()' 'AppLocalConfigManager.currentCountryLang.lang'
# the home's branch of DispatchLambda (kind 9): HomeState's error flag
f=app/handlers/DispatchLambda.kt
rep $f 'fragment.binding!!.refreshLayout.updateFooter(state.error, itemCount2)' 'fragment.binding!!.refreshLayout.updateFooter(state.isError, itemCount2)'
# the home's ads are released with its state's list (MultiActionFunction kind 5, on pause)
rep com/quadevik/livenews/base/local/location/MultiActionFunction.kt 'NativeAdManager.releaseNativeAd(state.nativeAd)' 'NativeAdManager.releaseAds("home_list", "", "", state.nativeAds)'
# a failed hot-book load goes to HotBooksErrorHandler
rep com/quadevik/livenews/story/book/GetHotBooksReducer.kt '        viewModel.launchInViewModel(
            block = HotBooksLoader(' '        viewModel.launchInViewModel(
            error = HotBooksErrorHandler(viewModel),
            block = HotBooksLoader('
# the feed's category passed to the story service is NewsFeedCategory
rep com/quadevik/livenews/story/export/StoryService.kt 'import com.quadevik.livenews.feed.category.FeedCategory' 'import com.quadevik.livenews.feed.export.data.NewsFeedCategory as FeedCategory'
# the video branch of ReaderActionHandler: a video list's delegate (VideoDelegate) and its presenter, as in
# feed.delegate.ItemClickCallback
f=$R/ReaderActionHandler.kt
rep $f 'import videofeed.VideoFeed' 'import app.video.feed.VideoDelegate as VideoFeed'
rep $f '(target as VideoFeed).controller' '(target as VideoFeed).presenter'
# the related books after the end of the book: their row (PageFooterAdapter) is registered with the reader's list
f=$R/BookReaderFragment.kt
if [ -f "$J/$f" ] && ! grep -q 'PageFooterAdapter()' "$J/$f"; then
  OLD='            ReaderExtraDelegate()
        )
' NEW='            ReaderExtraDelegate()
        )
        adapter.register(SimilarBooksItem::class.java, PageFooterAdapter())
' perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/' "$J/$f"
  perl -pi -e 's/^import delegate\.ReaderExtraDelegate$/import delegate.ReaderExtraDelegate\nimport app.feed.ui.PageFooterAdapter\nimport app.page.SimilarBooksItem/' "$J/$f"
fi
# PageFooterAdapter calls the visibility helpers with the view as argument
rep app/feed/ui/PageFooterAdapter.kt 'show(binding.similarBooks)' 'binding.similarBooks.show()'
rep app/feed/ui/PageFooterAdapter.kt 'hide(binding.similarBooks)' 'binding.similarBooks.hide()'
# the reader's unlock (DispatchLambda kind 10): the reward manager's instance, the reader's reward preparation
f=app/handlers/DispatchLambda.kt
rep $f 'RewardAdManager.instance.showIfNativeAdReady(' 'RewardAdManager.getInstance().showIfNativeAdReady('
[ -f "$J/$f" ] && ! grep -q '^import com.quadevik.livenews.story.reader.main.prepareReward$' "$J/$f" && \
  perl -pi -e 's/^import com\.quadevik\.livenews\.story\.reader\.main\.BookReaderRewardCallback$/import com.quadevik.livenews.story.reader.main.BookReaderRewardCallback\nimport com.quadevik.livenews.story.reader.main.prepareReward/' "$J/$f"
exit 0
