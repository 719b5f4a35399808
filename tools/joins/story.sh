#!/bin/bash
# Join script of the "story" helper (books, the story reader, the native-ad manager). Run from a worktree
# root after every pending file was moved into src/main/java, after the joins/framework/storage/reporting
# scripts. Idempotent: each rewrite turns a name into one that it no longer matches. Files that are not
# there are skipped.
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
rep() { [ -f "$J/$1" ] && OLD="$2" NEW="$3" perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$J/$1"; return 0; }
R=com/quadevik/livenews/story/reader/main

# --- joins.sh turns "import ...ItemViewDelegate as ItemDelegate" into "... as ItemDelegate<*, *>" ------
ed '^import com\.drakeet\.multitype\.ItemViewDelegate as ItemDelegate<\*, \*>$' \
   's/^import com\.drakeet\.multitype\.ItemViewDelegate as ItemDelegate<\*, \*>$/import com.drakeet.multitype.ItemViewDelegate as ItemDelegate/'

# --- framework.sh turns every "import com.fenmero.framework.frame.utils.X" of a file that imports one of
#     the click helpers into "...utils.setOnClick as X": a class (capitalised X) gets its import back -----
ed '^import com\.fenmero\.framework\.frame\.utils\.setOnClick as [A-Z]\w*$' \
   's/^import com\.fenmero\.framework\.frame\.utils\.setOnClick as ([A-Z]\w*)$/import com.fenmero.framework.frame.utils.$1/'

# --- the book-unlocked flag: one value, PaymentStore(bookId).isPayed, read under four names -------------
ed '\.(isPayed2|isPaid|isPurchased|isUnlocked)\(\)' 's/\.(?:isPayed2|isPaid|isPurchased|isUnlocked)\(\)/.isPayed/g'
ed '^import (setting\.BookPurchaseRecord|unlock\.BookUnlockState)$' \
   's/^import setting\.BookPurchaseRecord$/import app.settings.PaymentStore as BookPurchaseRecord/;
    s/^import unlock\.BookUnlockState$/import app.settings.PaymentStore as BookUnlockState/'

# --- ReaderSettings: properties read through getter-style calls ------------------------------------------
ed0 'ReaderSettings\(\)\s*\.get' 's/(ReaderSettings\(\)\s*)\.getTextSize2?\(\)/$1.textSize/g;
                                  s/(ReaderSettings\(\)\s*)\.getPageBackgroundColor2?\(\)/$1.pageBackgroundColor/g;
                                  s/(ReaderSettings\(\)\s*)\.getTextColor2?\(\)/$1.textColor/g'

# --- the reader's state: one class, BookReaderState (also read as ReaderState and BookReaderViewState) ---
ed '\b(ReaderState|BookReaderViewState)\b' 's/\b(?:ReaderState|BookReaderViewState)\b/BookReaderState/g'
for f in $(files '^import com\.quadevik\.livenews\.story\.reader\.main\.BookReaderState$'); do
  perl -ni -e 'print unless /^import com\.quadevik\.livenews\.story\.reader\.main\.BookReaderState$/ && $seen++' "$f"
done
rep com/quadevik/livenews/base/share/video/DispatchLambda.kt 'state.copy(chapter = vars as Chapter)' 'state.copy(currentChapter = vars as Chapter)'

# --- BookReaderFragment ----------------------------------------------------------------------------------
f=$R/BookReaderFragment.kt
rep $f 'BookReaderState::chapterTexts' 'BookReaderState::pages'
rep $f 'BookReaderState::scrollPosition' 'BookReaderState::pageIndex'
rep $f 'BookReaderState::collectedChanged' 'BookReaderState::collected'
# RecommendFeedbackStatEvent's holders
rep $f '        event.itemId.set(bookId)' '        event.itemIdKey.set(bookId)'
rep $f '        event.recId.set(recId)' '        event.recIdKey.set(recId)'
rep $f '        event.duration.set(readDuration / 1000)' '        event.durationKey.set(readDuration / 1000)'
rep $f '        event.from.set(from)' '        event.fromKey.set(from)'
rep $f '        event.contentType.set("story")' '        event.typeKey.set("story")'
# the app's night-mode option (1, 2: follow the system, 3: night) is AdPrefs' dark-mode option
ed '^import preference\.AppSettings$' 's/^import preference\.AppSettings$/import prefs.AdPrefs as AppSettings/'
rep $f 'AppSettings().getNightModeType()' 'AppSettings().getDarkMode()'
# the content-view report (type 2: content type, content id) is the else branch of DispatchRunnable,
# posted to the main thread
ed '^import event\.ContentViewEvent$' 's/^import event\.ContentViewEvent$/import app.tasks.DispatchRunnable as ContentViewEvent/'
ed '^import bus\.AppEventBus$' 's/^import bus\.AppEventBus$/import app.thread2.MainThread as AppEventBus/'
rep $f 'AppEventBus.post(' 'AppEventBus.runOnMainThread('

# --- callers of the reader model under its other names ---------------------------------------------------
rep com/quadevik/livenews/main/MainCallback.kt 'fragment.viewModel.handle(' 'fragment.viewModel.dispatch('
rep com/quadevik/livenews/main/MainCallback.kt 'event.bookIdParam.set(' 'event.bookId.set('
rep com/quadevik/livenews/main/MainCallback.kt 'event.bookNameParam.set(' 'event.bookName.set('
rep com/quadevik/livenews/main/MainCallback.kt 'event.chapterIndexParam.set(' 'event.chapterIndex.set('
rep com/quadevik/livenews/main/MainCallback.kt '                event.track()' '                event.report()'
ed '^import bookmark\.Bookmark$' 's/^import bookmark\.Bookmark$/import entity.FeedItemHolder as Bookmark/'
f=androidx/work/impl/model/ActionDispatcher.kt
rep $f 'val model: BookReaderModel = fragment.model' 'val model: BookReaderModel = fragment.viewModel'
rep $f 'model.dispatch(BookReaderIntent.LoadBook(bookId))' 'model.dispatch(BookReaderAction.LoadBook(null, bookId, ""))'
rep $f 'import com.quadevik.livenews.story.reader.main.BookReaderIntent' 'import com.quadevik.livenews.story.reader.main.BookReaderAction'
# one function shows a chapter's text: showChapterText
ed '\.(applyChapterText|onChapterTextLoaded)\(' 's/\.(?:applyChapterText|onChapterTextLoaded)\(/.showChapterText(/g'
# the chapter prefetch: ReaderChapterCallback is feed.delegate.ActionCallback (kind 1: chapter text to the
# model), and one of its calls has the kind moved to the end
f=com/quadevik/livenews/feed/delegate/DelegateClickHandler.kt
rep $f 'ActionCallback(third, first, second, 1)' 'ActionCallback(third, 1, first, second)'
rep $f 'ReaderChapterCallback(third, 1, first, second)' 'ActionCallback(third, 1, first, second)'
[ -f "$J/$f" ] && perl -ni -e 'print unless /^import com\.quadevik\.livenews\.feed\.delegate\.ReaderChapterCallback$/' "$J/$f"

# --- BookStory -------------------------------------------------------------------------------------------
f=com/quadevik/livenews/story/export/data/BookStory.kt
if [ -f "$J/$f" ]; then
  # DiffCandidate is zg.LegacyDiffItem, which declares no members: the overloads for it are not overrides
  perl -pi -e 's/^import zg\.DiffCandidate$/import zg.LegacyDiffItem as DiffCandidate/;
               s/^(\s*)override (fun (?:areItemsTheSame|getChangePayload|areContentsTheSame)\(newItem: DiffCandidate\))/$1$2/;
               s/\bCountryLanguagesViewModel\.isSameContent\(it, this\)/it == this/;
               s/\bc\.d\((likeCount|viewCount)\)/$1.toString()/' "$J/$f"
  perl -ni -e 'print unless /^import (?:zg\.CountryLanguagesViewModel|androidx\.navigation\.c)$/' "$J/$f"
fi

# --- the page of a story: page.StoryPage (isHeader, isVip, ad) --------------------------------------------
f=app/feed/ui/PageContentDelegate.kt
if [ -f "$J/$f" ]; then
  perl -pi -e 's/^import app\.story\.model\.StoryPage$/import page.StoryPage/;
               s/\bpage\.isTitle\b/page.isHeader/g; s/\bpage\.isLocked\b/page.isVip/g; s/\bpage\.nativeAd\b/page.ad/g' "$J/$f"
fi

# --- the table of contents' row delegate: its colour provider and click listener are plain functions ----
f=app/book/chapter/ChapterAdapter.kt
if [ -f "$J/$f" ]; then
  perl -ni -e 'print unless /^import androidx\.room\.l_2$/' "$J/$f"
  perl -pi -e 's/\(val colorProvider: l_2, val clickListener: ActionCallback\)/(val colorProvider: () -> Any, val clickListener: (Chapter) -> Any?)/;
               s/ViewUtils\.setOnClick\(binding\.root, DispatchCallback\(0, this, chapter\)\)/ViewUtils.setOnClick(binding.root) { clickListener.invoke(chapter) }/;
               s/(override fun onBindViewHolder\(holder: RecyclerView\.ViewHolder, item: Any)\?\)/$1)/;
               s/(val line = ViewBindings\.findChildViewById)(\(view, )/$1<View>$2/' "$J/$f"
fi

# --- the cached hot-book page is a BookListResponse --------------------------------------------------------
for f in app/books/config/HotBooksConfig.kt app/books/config/MayLikeBooksConfig.kt; do
  [ -f "$J/$f" ] && perl -pi -e 's/^import share\.ShareChannelDelegate$/import storymodel.BookListResponse as ShareChannelDelegate/' "$J/$f"
done
rep app/books/config/MayLikeBooksConfig.kt 'hotBookBean.items()' 'hotBookBean.items'
rep com/quadevik/livenews/story/book/HomeFragment.kt 'StoryHomeStatEvent.Action.REFRESH' 'StoryHomeStatEvent.Action.ACTION_REFRESH'

# --- native ads: NativeTemplateStyle is the template style; one NativeAdManager call per job --------------
ed '^import (app\.ads|ads|nativead|nativeads|adstyle)\.AdStyle$' \
   's/^import (?:app\.ads|ads|nativead|nativeads|adstyle)\.AdStyle$/import com.google.android.ads.nativetemplates.NativeTemplateStyle as AdStyle/'
ed '\bNativeAdManager\.' 's/\bNativeAdManager\.(?:showNativeAd|loadAd|load)\(/NativeAdManager.showAd(/g;
                         s/\bNativeAdManager\.loadNativeAds\(/NativeAdManager.loadAds(/g;
                         s/\bNativeAdManager\.handleNativeAds\(/NativeAdManager.releaseAds(/g;
                         s/\bNativeAdManager\.loadAds\(("\w+", "", "", [A-Za-z_][\w.]*)\)(?!\s*\{)/NativeAdManager.releaseAds($1)/g;
                         s/\bNativeAdManager\.releaseAds\(([\w.]+)\)/NativeAdManager.releaseAds("", "", "", $1)/g;
                         s/\bNativeAdManager\.releaseNativeAd\(([\w.]+)\)/NativeAdManager.releaseAd("", "", "", $1)/g'
# --- book list rows: one NativeAdItem (bookitem), one BookTagBinder (binder) ---------------------------------
ed '^import (zg|app\.storyitems|feedads)\.NativeAdItem$' 's/^import (?:zg|app\.storyitems|feedads)\.NativeAdItem$/import bookitem.NativeAdItem/'
ed '^import (ie|app\.tag)\.BookTagBinder$' 's/^import (?:ie|app\.tag)\.BookTagBinder$/import binder.BookTagBinder/'
# FlexboxLayoutManager under its R8 setter names: z = flexDirection, A = flexWrap
for f in $(files '^import com\.google\.android\.flexbox\.FlexboxLayoutManager$'); do
  perl -pi -e 's/^(\s*)z\((\d)\)\s*$/$1flexDirection = $2\n/; s/^(\s*)A\((\d)\)\s*$/$1flexWrap = $2\n/;
               s/^(\s*)(\w+)\.z\((\d)\)\s*$/$1$2.flexDirection = $3\n/; s/^(\s*)(\w+)\.A\((\d)\)\s*$/$1$2.flexWrap = $3\n/' "$f"
done
# the explore row's book view: its binding's root, and the book it shows
rep app/story/ui/BookExploreDelegate.kt 'this.binding.contentView' 'this.binding.root'
ed '\(target as ExploreBookView\)\.book\b' 's/\(target as ExploreBookView\)\.book\b/(target as ExploreBookView).bookStory/g'
# the explore page's view model: its book endpoints
f=com/quadevik/livenews/story/book/HomeViewModel.kt
if [ -f "$J/$f" ] && grep -qx 'import app.report.HttpServiceDelegate' "$J/$f"; then
  perl -pi -e 's/^import app\.report\.HttpServiceDelegate$/import http.HttpServiceDelegate\nimport story.BookStoryApi/;
               s/^(\s*)val bookHttpService by HttpServiceDelegate\(\)$/$1val bookHttpService: () -> BookStoryApi by HttpServiceDelegate(BookStoryApi::class.java)/' "$J/$f"
fi
exit 0
