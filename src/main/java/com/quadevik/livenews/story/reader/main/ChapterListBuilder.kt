/*
 * Merges one chapter's text into the reader's page list and passes the result to the model through
 * ChapterStateUpdater. Every page is keyed by pageIndex = chapterIndex * 10000 plus an offset, so
 * sorting by pageIndex orders chapters and then their pages. Chapters with no pages yet get blank
 * entries, and this chapter is split into screen-sized pages with StaticLayout. Unless descending
 * is set, the list is cut after the first VIP chapter. An end marker may then be appended, and
 * native ads are spread over the items.
 */
package com.quadevik.livenews.story.reader.main

import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.story.export.data.Chapter
import com.quadevik.livenews.story.export.data.ChapterText
import font.FontLoader
import page.StoryPage
import app.settings.ReaderSettings
import kotlin.jvm.internal.Ref

class ChapterListBuilder(
    val chapterText: ChapterText,
    val chapterIndex: Int,
    val showDebug: Boolean,
    val descending: Boolean,
    val chapter: Chapter,
    val model: BookReaderModel,
) : Function1<BookReaderState, Unit> {
    override fun invoke(state: BookReaderState) {
        val ts = ReaderSettings().textSize
        // Pages are measured against the screen width less 40dp and the screen height less 44dp.
        // The font result is asserted non-null, so a failed font load throws.
        val w = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(40f)
        val h = DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(44f)
        val tf = FontLoader.load(AppUtils.getContext(), R.font.roboto_regular)!!
        val list = ArrayList(state.pages)
        val existing = list.map { it.chapterId }.toSet()
        // Each listed chapter with no page yet gets a header at chapterIndex * 10000 and a blank
        // page just after it, e.g. 30000 and 30001 for chapter 3.
        state.chapters?.forEach { ch ->
            if (!existing.contains(ch.chapterId)) {
                list.add(StoryPage(chapterId = ch.chapterId, pageIndex = ch.chapterIndex * 10000, chapterIndex = ch.chapterIndex, isVip = ch.isVip == 1, isHeader = true, text = ""))
                list.add(StoryPage(ch.chapterId, 0, ch.chapterIndex * 10000 + 1, ch.chapterIndex, ch.isVip == 1, false, ""))
            }
        }
        val c = chapterText
        val i = c.chapterIndex * 10000
        val has = list.any { it.chapterId == c.chapterId }
        // True when any body page of this chapter is blank or differs from the whole chapter text.
        // That also holds once the chapter has been split into several pages, so its pages are
        // then rebuilt.
        val placeholder = list.any { it.chapterId == c.chapterId && !it.isHeader && (it.text.isBlank() || it.text != c.chapterText) }
        if (has && placeholder) {
            // Drops every page of the chapter, header included, before the header and pages are
            // added again below.
            list.removeAll(
                object : Function1<StoryPage, Boolean> {
                    override fun invoke(p: StoryPage): Boolean {
                        return p.chapterId == c.chapterId
                    }
                },
            )
        }
        if (!has || placeholder) {
            list.add(StoryPage(chapterId = c.chapterId, pageIndex = i, chapterIndex = c.chapterIndex, isVip = c.isVip == 1, isHeader = true, text = AppUtils.getString(R.string.chapter_index, c.chapterIndex + 1)))
            val chunks = ArrayList<StoryPage>()
            // Flag 1 is anti-aliasing and unit 2 is sp, so the text size follows the system font
            // scale.
            val p = TextPaint(1).apply {
                textSize = TypedValue.applyDimension(2, ts, AppUtils.getContext().resources.displayMetrics)
                typeface = tf
            }
            // Splits the chapter text into pages that fit the available height.
            run {
                var pos = 0
                var pageNum = 0
                while (pos < c.chapterText.length) {
                    val lay = StaticLayout.Builder.obtain(c.chapterText, pos, c.chapterText.length, p, w).setLineSpacing(0f, 1.5f).setIncludePad(false).build()
                    var lines = 0
                    // Counts the lines whose bottom fits within h. If not even the first line
                    // fits, the loop stops and the rest of the text gets no page.
                    while (lines < lay.lineCount && lay.getLineBottom(lines) <= h) lines++
                    if (lines == 0) break
                    val e = lay.getLineEnd(lines - 1)
                    // Body pages follow the header: for chapterIndex 2, i is 20000 and pages get
                    // 20001, 20002 and so on. Each page holds the text from pos up to the end of
                    // the last line that fits.
                    chunks.add(StoryPage(chapterId = c.chapterId, pageNum = pageNum, pageIndex = i + 1 + pageNum, chapterIndex = c.chapterIndex, isVip = c.isVip == 1, text = c.chapterText.substring(pos, e)))
                    pageNum++
                    pos = e
                }
            }
            list.addAll(chunks)
        }
        // This is the header's position in pageIndex order, plus one, plus the constructor's
        // chapterIndex; with no header found it equals that chapterIndex. It only takes effect
        // when showDebug is set.
        val idx = list.sortedBy { it.pageIndex }.indexOfFirst { it.chapterId == c.chapterId && it.isHeader } + 1 + chapterIndex
        if (showDebug) {
            list.size
            c.chapterId
            c.chapterIndex
            list.toString()
        }
        val bodies = list.filter { !it.isVip }.sortedBy { it.pageIndex }
        val footers = list.filter { it.isVip }.sortedBy { it.pageIndex }
        val seen3 = HashSet<String>()
        // Keeps the first page of each chapterId, so its size is the number of distinct chapters.
        val uniqFinal = list.filter { seen3.add(it.chapterId) }
        val allChapters = state.chapters ?: emptyList()
        // The end marker "-1" is added once when every chapter is represented. Its pageIndex and
        // chapterIndex are 100000 above the highest in the list, so it sorts after every page.
        if (uniqFinal.size >= allChapters.size) {
            // bodies and footers were taken before this point, so a marker added here reaches the
            // output only through the descending branch.
            val hasEnd = list.any { it.chapterId == "-1" }
            if (!hasEnd) {
                list.add(StoryPage(chapterId = "-1", pageIndex = (list.maxOfOrNull { it.pageIndex } ?: 0) + 100000, chapterIndex = (list.maxOfOrNull { it.chapterIndex } ?: 0) + 100000, isVip = false, isHeader = true, text = AppUtils.getString(R.string.chapter_end)))
            }
        }
        val uniq = ArrayList<StoryPage>()
        uniq.addAll(bodies)
        // Of the VIP pages only the first VIP chapter's header and first page are kept.
        val adjFooters = run {
            val l = footers
            // footers is sorted by pageIndex, so this is the earliest VIP chapter, and later VIP
            // chapters are left out of uniq.
            val lastC = l.firstOrNull()?.chapterId
            val firstPage = l.firstOrNull { it.chapterId == lastC && !it.isHeader }
            val header = l.firstOrNull { it.chapterId == lastC && it.isHeader }
            if (header != null) uniq.add(header)
            if (firstPage != null) uniq.add(firstPage)
            val s = HashSet<String>()
            uniq.filter { s.add(it.chapterId) }
        }
        val sz = adjFooters.size
        // Here the end marker needs uniq to hold no VIP page at all and to cover every chapter, so
        // any VIP chapter suppresses it.
        val endReached = uniq.indexOfLast { it.isVip } < 0 && sz >= allChapters.size
        if (endReached) {
            val hasEnd2 = uniq.any { it.chapterId == "-1" }
            if (!hasEnd2) {
                uniq.add(StoryPage(chapterId = "-1", pageIndex = (uniq.lastOrNull()?.pageIndex ?: 0) + 100000, chapterIndex = (uniq.lastOrNull()?.chapterIndex ?: 0) + 100000, isVip = false, isHeader = true, text = AppUtils.getString(R.string.chapter_end)))
            }
        }
        // Both branches sort by ascending pageIndex. descending only selects the full list with
        // every VIP flag cleared instead of the trimmed uniq.
        val sortedList = if (descending) {
            list.map { it.copy(isVip = false) }.sortedBy { it.pageIndex }
        } else {
            uniq.sortedBy { it.pageIndex }
        }
        // Every third item that is not a header carries the next native ad.
        val nativeAds = state.nativeAds
        var adIndex = 0
        var position = 0
        val items = ArrayList<StoryPage>()
        for (item in sortedList) {
            // position counts headers too, so when the third item is a header, no ad is placed
            // until the next non-header at a multiple of three. Ads stop once nativeAds runs out.
            position++
            if (position % 3 == 0 && adIndex < nativeAds.size && !item.isHeader) {
                items.add(item.copy(ad = nativeAds[adIndex]))
                adIndex++
            } else {
                items.add(item)
            }
        }
        items.firstOrNull().toString()
        items.lastOrNull().toString()
        val chRef = Ref.ObjectRef<Chapter?>()
        // The state's current chapter is kept unless showDebug is set, in which case the
        // constructor's chapter replaces it.
        chRef.element = state.currentChapter
        if (showDebug) {
            chRef.element = chapter
        }
        model.setState(ChapterStateUpdater(chRef, showDebug, idx, items))
    }
}
