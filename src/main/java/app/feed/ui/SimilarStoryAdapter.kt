/*
 * Binds one similar-book card. onCreateViewHolder inflates the card layout, checks for each
 * required child and builds a SimilarStoryBinding, and onBindViewHolder fills it from a BookStory.
 * The card holds a nested RecyclerView of keyword tags, shown through a FlexboxLayoutManager and a
 * MultiTypeAdapter. That adapter is created on the first bind of a view and reused on later binds,
 * which only swap its items. Clicking the card runs ClickAction type 0, which opens the reader
 * route for the book.
 */
package app.feed.ui
import adapter.register
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.binding.SimilarStoryBinding
import app.settings.ReaderSettings
import binder.BookTagBinder
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.base.R
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookTag

class SimilarStoryAdapter : com.drakeet.multitype.ItemViewDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<SimilarStoryBinding>).binding

        val bookStory: BookStory = item as BookStory
        // The cover corners are rounded by 4 dp, converted to pixels for the current display.
        ImageLoader.loadRoundImage(bookStory.imageUrl, binding.bookCoverIv, DisplayUtils.dp2px(4f))

        binding.hotTv.text = bookStory.formatHotValue()
        // The name, hot value and view count each take the reader text color from a new
        // ReaderSettings; the intro keeps the color from the layout.
        binding.hotTv.setTextColor(ReaderSettings().textColor)

        binding.bookNameTv.text = bookStory.name
        binding.bookIntroTv.text = bookStory.intro
        binding.bookNameTv.setTextColor(ReaderSettings().textColor)

        // The label is the view count, then a space, then the localized views string.
        binding.bookViewTv.text = bookStory.bookViewCount + " " + AppUtils.getString(R.string.views)
        binding.bookViewTv.setTextColor(ReaderSettings().textColor)

        val recyclerView = binding.similarTagRecyclerView

        // Set up the tag list only once per recycled view.
        if (recyclerView.getAdapter() == null) {
            val newTagAdapter = com.drakeet.multitype.MultiTypeAdapter()
            // BookTag is registered with a BookTagBinder created with 0, so the tag items can be
            // rendered.
            newTagAdapter.register(BookTag::class.java, BookTagBinder(0))
            recyclerView.setAdapter(newTagAdapter)
            val flexboxLayoutManager = FlexboxLayoutManager(recyclerView.context)
            flexboxLayoutManager.flexDirection = 0
            flexboxLayoutManager.flexWrap = 1
            recyclerView.setLayoutManager(flexboxLayoutManager)
        }

        // By this point the adapter exists, either just created or left from an earlier bind of
        // this recycled view, so the cast holds.
        val rowTagAdapter = recyclerView.getAdapter() as com.drakeet.multitype.MultiTypeAdapter
        // Null keywords become an empty list, which clears tags left over from the previous book.
        // notifyDataSetChanged then redraws the whole tag list, since no diff is computed.
        rowTagAdapter.items = bookStory.keywords ?: emptyList()
        rowTagAdapter.notifyDataSetChanged()

        // A new listener is set on every bind, so a click always refers to the book currently
        // shown.
        ViewUtils.setOnClick(binding.root, ClickAction(bookStory, 0))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(com.quadevik.livenews.story.R.layout.item_similar_story, parent, false)
        // Holds the id of the view being looked up, for the error message.
        var id = com.quadevik.livenews.story.R.id.book_cover_iv
        // Each child is looked up in turn, with id advanced before each lookup, so the exception
        // at the end names the first one missing.
        val bookCoverIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
        if (bookCoverIv != null) {
            id = com.quadevik.livenews.story.R.id.book_intro_tv
            val bookIntroTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
            if (bookIntroTv != null) {
                id = com.quadevik.livenews.story.R.id.book_name_tv
                val bookNameTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (bookNameTv != null) {
                    id = com.quadevik.livenews.story.R.id.book_view_tv
                    val bookViewTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                    if (bookViewTv != null) {
                        id = com.quadevik.livenews.story.R.id.hot_iv
                        // hot_iv is only checked for presence and is not passed into the binding.
                        if ((ViewBindings.findChildViewById(view, id) as AppCompatImageView?) != null) {
                            id = com.quadevik.livenews.story.R.id.hot_tv
                            val hotTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                            if (hotTv != null) {
                                id = com.quadevik.livenews.story.R.id.similar_tag_recycler_view
                                val similarTagRecyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                                if (similarTagRecyclerView != null) {
                                    // The root must be a ConstraintLayout, and the six stored
                                    // children go to the binding in constructor order.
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
        // Reached only when a lookup returned null. Example: if every view through book_view_tv
        // exists but hot_iv is absent, id is R.id.hot_iv and the message names that resource.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
