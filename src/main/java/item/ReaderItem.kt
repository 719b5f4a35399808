package item

import com.google.android.gms.ads.nativead.NativeAd
import page.StoryPage

/** A row of the reader's list. Rows are the same row when they have the same [key]. */
interface ReaderItem {
    val key: String
}

/** A page of text, or a chapter's title page. */
data class Content(val page: StoryPage) : ReaderItem {
    override val key: String get() = "content_${page.chapterId}_${page.pageIndex}"
}

/** A picture in the text. */
data class Img(val url: String) : ReaderItem {
    override val key: String get() = "img_$url"
}

/** What follows a page: the locked-chapter notice on a locked page, and the page's native ad. */
data class ReaderExtraItem(val page: StoryPage, val locked: Boolean, val ad: NativeAd?) : ReaderItem {
    override val key: String get() = "extra_${page.chapterId}_${page.pageIndex}"
}
