package com.quadevik.livenews.story.reader.main.view.chapter

import adapter.register
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.chapter.ActionCallback
import app.book.chapter.ChapterAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.quadevik.livenews.databinding.ViewChapterBinding
import com.quadevik.livenews.story.export.data.Chapter

/**
 * The reader's table of contents: the chapters in order (or reversed), each row drawn by
 * ChapterAdapter with its locked/unlocked badge. A tap on a row goes to [onChapterClick].
 */
class ChapterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewChapterBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = MultiTypeAdapter()
    private var chapters: List<Chapter> = emptyList()
    private var textColor = 0

    /** True while the list shows the last chapter first. */
    private var reversed = false

    var onChapterClick: ((Chapter) -> Unit)? = null

    init {
        adapter.register(Chapter::class.java, ChapterAdapter({ textColor }, ActionCallback(this, 0)))
        binding.chapterList.layoutManager = LinearLayoutManager(context)
        binding.chapterList.adapter = adapter
    }

    fun setNewData(chapters: List<Chapter>) {
        this.chapters = chapters
        show()
    }

    /** True between a reset of the closed panel and the bindData that opens it. */
    private var opening = false

    /**
     * Colours the panel and shows [chapters]; the panel becomes visible when it is being opened
     * (a reset while closed came first). A new chapter list alone leaves it as it is, so the
     * panel opens only from the contents button, which also joins its rows' clicks.
     */
    fun bindData(backgroundColor: Int, textColor: Int, chapters: List<Chapter>) {
        this.textColor = textColor
        setBackgroundColor(backgroundColor)
        binding.title.setTextColor(textColor)
        binding.reverse.setTextColor(textColor)
        setNewData(chapters)
        if (opening) visibility = View.VISIBLE
        opening = false
    }

    /** Back to the first chapter first, scrolled to the top; shown or hidden by [visible]. */
    fun reset(visible: Boolean) {
        opening = visibility != View.VISIBLE
        reversed = false
        show()
        binding.chapterList.scrollToPosition(0)
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Turns the order around (last chapter first, or back). */
    fun reverse() {
        reversed = !reversed
        show()
        binding.chapterList.scrollToPosition(0)
    }

    fun setReverseClick(listener: (View) -> Unit) {
        binding.reverse.setOnClickListener(listener)
    }

    fun setItemClick(listener: (Chapter) -> Unit) {
        onChapterClick = listener
    }

    @Suppress("NotifyDataSetChanged")
    private fun show() {
        adapter.items = if (reversed) chapters.reversed() else chapters
        adapter.notifyDataSetChanged()
    }
}
