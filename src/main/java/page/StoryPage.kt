package page

import com.google.android.gms.ads.nativead.NativeAd

/**
 * One page of the reader's list: a chapter's header (title page) or a slice of its text that fits
 * the screen. [pageIndex] orders the pages of all chapters: chapterIndex * 10000 for the header,
 * + 1 + [pageNum] for the text pages. [isVip] marks a page of a chapter that is not free; [ad] is
 * the native ad shown with the page, if any.
 */
data class StoryPage(
    val chapterId: String,
    val pageNum: Int = 0,
    val pageIndex: Int,
    val chapterIndex: Int,
    val isVip: Boolean = false,
    val isHeader: Boolean = false,
    val text: String = "",
    val ad: NativeAd? = null,
)
