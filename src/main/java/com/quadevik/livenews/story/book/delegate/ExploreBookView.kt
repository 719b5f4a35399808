/*
 * Shows one book card by inflating a layout into this ConstraintLayout, binding its child views
 * and listing tags in a RecyclerView with a flexbox layout manager. Callers fill the card through
 * the property setters, which push each value straight into its view. bookStory is read only when
 * the card is clicked. Property initializers run in declaration order, so binding and
 * keywordAdapter exist before the init block uses them.
 */
package com.quadevik.livenews.story.book.delegate
import adapter.register

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.DisplayUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.story.R
import com.quadevik.livenews.story.book.OneBookActivity
import com.quadevik.livenews.story.export.data.BookStory
import com.quadevik.livenews.story.export.data.BookTag

import binder.BookTagBinder

import databinding.ExploreBookBinding

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import com.drakeet.multitype.MultiTypeAdapter

class ExploreBookView : ConstraintLayout {

    /**
     * Inflating with this as the root attaches the layout's children here, so each lookup searches
     * this view. id always holds the last id looked up, so the error names the first view that is
     * absent.
     */
    val binding: ExploreBookBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_explore_book, this)
        // Looks up every required child view; a missing one throws with its resource name
        var id = R.id.book_name_tv
        val bookNameTv = ViewBindings.findChildViewById(this, id) as AppCompatTextView?
        if (bookNameTv != null) {
            id = R.id.explore_book_avatar
            val exploreBookAvatar = ViewBindings.findChildViewById(this, id) as AppCompatImageView?
            if (exploreBookAvatar != null) {
                id = R.id.intro_tv
                val introTv = ViewBindings.findChildViewById(this, id) as AppCompatTextView?
                if (introTv != null) {
                    id = R.id.keyword_recycler_view
                    val keywordRecyclerView = ViewBindings.findChildViewById(this, id) as RecyclerView?
                    if (keywordRecyclerView != null) {
                        id = R.id.name_cl
                        // name_cl must be present, but it is not kept in the binding.
                        if (ViewBindings.findChildViewById(this, id) as ConstraintLayout? != null) {
                            id = R.id.rating_tv
                            val ratingTv = ViewBindings.findChildViewById(this, id) as AppCompatTextView?
                            if (ratingTv != null) {
                                return@run ExploreBookBinding(
                                    this, bookNameTv, exploreBookAvatar, introTv, keywordRecyclerView, ratingTv
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Maps BookTag items to BookTagBinder and holds the tag list that keywords replaces.
     */
    private val keywordAdapter = MultiTypeAdapter().apply {
        register(BookTag::class.java, BookTagBinder())
    }

    init {
        binding.keywordRecyclerView.apply {
            adapter = keywordAdapter
            layoutManager = FlexboxLayoutManager(this@ExploreBookView.context).apply {
                flexDirection = 0
                flexWrap = 1
            }
        }

        // Clicks do nothing while bookStory is null. Otherwise the card opens OneBookActivity with
        // that story's bookId.
        ViewUtils.setOnClick(this) {
            this@ExploreBookView.bookStory?.run {
                OneBookActivity.start(context, bookId)
            }
        }
    }

    /**
     * Setting this updates no view. It only decides what a click opens.
     */
    var bookStory: BookStory? = null

    /**
     * Each setter writes its view before it stores the field. The initial defaults go through no
     * setter, so the views keep the layout's contents until assigned, and ratingCount's "-" is
     * never shown by default.
     */
    var bookName: String = ""
        set(value) {
            binding.bookNameTv.text = value
            field = value
        }

    var cover: String = ""
        set(value) {
            // Rounds only the top corners, with a radius of 9 dp converted to pixels.
            ImageLoader.load(
                value, binding.exploreBookAvatar,
                DisplayUtils.dp2px(9f), RoundedCornersTransformation.CornerType.TOP
            )
            field = value
        }

    var ratingCount: String = "-"
        set(value) {
            binding.ratingTv.text = value
            field = value
        }

    var intro: String = ""
        set(value) {
            binding.introTv.text = value
            field = value
        }

    var keywords: List<BookTag> = emptyList()
        set(value) {
            // Replaces the whole list and redraws every tag, with no item-level diffing.
            keywordAdapter.items = value
            keywordAdapter.notifyDataSetChanged()
            field = value
        }

    /**
     * JvmOverloads yields a two-argument and a three-argument constructor, with defStyle
     * defaulting to 0. There is no constructor that takes only a context.
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attributeSet,
        defStyle
    )
}
