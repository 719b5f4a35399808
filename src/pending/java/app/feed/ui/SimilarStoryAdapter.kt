package app.feed.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingViewHolder
import app.binding.SimilarStoryBinding
import app.settings.ReaderSettings
import app.tag.BookTagBinder
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookTag

/**
 * Row binder for a BookStory. Holders must come from i below, or the cast in g fails.
 */
class SimilarStoryAdapter : l3.b_2() {

    /**
     * A single tag adapter instance serves every row this adapter binds, and each bind replaces
     * its items.
     */
    val tagAdapter = l3.d_2(null)

    override fun g(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<SimilarStoryBinding>).binding

        val bookStory: BookStory = item as BookStory
        ImageLoader.load(bookStory.imageUrl, binding.bookCoverIv, DisplayUtils.dpToPx(4f))

        binding.hotTv.text = bookStory.formatHotValue()
        binding.hotTv.setTextColor(ReaderSettings().getTextColor2())

        binding.bookNameTv.text = bookStory.name
        binding.bookIntroTv.text = bookStory.intro
        binding.bookNameTv.setTextColor(ReaderSettings().getTextColor2())

        // Shown as the count, a space, then the localized views label.
        binding.bookViewTv.text = bookStory.bookViewCount + " " + AppUtils.getString(R.string.views)
        binding.bookViewTv.setTextColor(ReaderSettings().getTextColor2())

        val recyclerView = binding.similarTagRecyclerView

        // Set up the tag list only once per recycled view.
        if (recyclerView.getAdapter() == null) {
            tagAdapter.d(BookTag::class.java, BookTagBinder(0))
            recyclerView.setAdapter(tagAdapter)
            val flexboxLayoutManager = FlexboxLayoutManager(recyclerView.context)
            flexboxLayoutManager.z(0)
            flexboxLayoutManager.A(1)
            recyclerView.setLayoutManager(flexboxLayoutManager)
        }

        // A null keyword list shows no tags. The full data-set refresh redraws every tag in the
        // list.
        tagAdapter.e(bookStory.keywords ?: emptyList())
        tagAdapter.notifyDataSetChanged()

        // A row click runs ClickAction type 0, which opens the reader for this book.
        ViewUtils.setClickListener(binding.root, ClickAction(bookStory, 0))
    }

    override fun i(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.story.R.layout.item_similar_story, parent, false)
        // Holds the id of the view being looked up, for the error message.
        var id = com.quadevik.livenews.story.R.id.book_cover_iv
        // Required views are checked in order. The first null result ends the chain, and the throw
        // below names that id.
        val bookCoverIv = com.google.firebase.b_2.g(id, view) as AppCompatImageView?
        if (bookCoverIv != null) {
            id = com.quadevik.livenews.story.R.id.book_intro_tv
            val bookIntroTv = com.google.firebase.b_2.g(id, view) as AppCompatTextView?
            if (bookIntroTv != null) {
                id = com.quadevik.livenews.story.R.id.book_name_tv
                val bookNameTv = com.google.firebase.b_2.g(id, view) as AppCompatTextView?
                if (bookNameTv != null) {
                    id = com.quadevik.livenews.story.R.id.book_view_tv
                    val bookViewTv = com.google.firebase.b_2.g(id, view) as AppCompatTextView?
                    if (bookViewTv != null) {
                        id = com.quadevik.livenews.story.R.id.hot_iv
                        // hot_iv is only checked for presence and is not passed to the binding.
                        if ((com.google.firebase.b_2.g(id, view) as AppCompatImageView?) != null) {
                            id = com.quadevik.livenews.story.R.id.hot_tv
                            val hotTv = com.google.firebase.b_2.g(id, view) as AppCompatTextView?
                            if (hotTv != null) {
                                id = com.quadevik.livenews.story.R.id.similar_tag_recycler_view
                                val similarTagRecyclerView = com.google.firebase.b_2.g(id, view) as RecyclerView?
                                if (similarTagRecyclerView != null) {
                                    return BindingViewHolder(
                                        SimilarStoryBinding(
                                            view as ConstraintLayout,
                                            bookCoverIv,
                                            bookIntroTv,
                                            bookNameTv,
                                            bookViewTv,
                                            hotTv,
                                            similarTagRecyclerView
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
