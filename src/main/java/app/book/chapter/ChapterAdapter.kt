/*
 * Renders one chapter row in a multi-type RecyclerView list. onCreateViewHolder inflates the row
 * layout, looks up its three child views and wraps them in a ChapterItemBinding held by a
 * BindingViewHolder. onBindViewHolder then fills that binding from a Chapter. The lock label shows
 * only for VIP chapters, and its text depends on whether the book is paid. The title color comes
 * from colorProvider on every bind. A row click goes through DispatchCallback kind 0, which hands
 * the chapter to clickListener.
 */
package app.book.chapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.settings.PaymentStore
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.ResourceUtils
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.R
import com.quadevik.livenews.story.export.data.Chapter
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import storyui.ChapterItemBinding
import viewholder.BindingViewHolder

/**
 * colorProvider must return a Number holding a color int; any other value makes the cast in
 * onBindViewHolder throw.
 */
class ChapterAdapter(val colorProvider: () -> Any, val clickListener: (Chapter) -> Any?) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as BindingViewHolder<*>
        val chapter = item as Chapter
        val binding = viewHolder.binding as ChapterItemBinding

        // Only a positive isVip shows the label; zero or a negative value hides it.
        binding.unlocked.visibility = if (chapter.isVip > 0) View.VISIBLE else View.GONE
        // Paid state is looked up per book, so every VIP chapter of a paid book shows the unlocked
        // text.
        binding.unlocked.text = AppUtils.getString(
            if (PaymentStore(chapter.bookId).isPayed) R.string.read_unlocked
            else R.string.read_locked
        )

        // The last item shows no divider line.
        val position = viewHolder.bindingAdapterPosition
        // This is the last index: with 10 items it is 9. With no adapter attached it is -1.
        val itemCount = (viewHolder.bindingAdapter?.itemCount ?: 0) - 1
        if (position != itemCount) {
            binding.sectionLine.setBackgroundColor(ResourceUtils.getColor(R.color.color_1A432F16))
        } else {
            binding.sectionLine.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        }

        // A null title becomes empty text, and surrounding whitespace is dropped.
        binding.sectionName.text = chapter.chapterTitle?.trim().orEmpty()
        // The provider is asked again on each bind, so a changed color reaches rows as they are
        // rebound.
        binding.sectionName.setTextColor((colorProvider.invoke() as Number).toInt())

        // Kind 0 casts target back to this adapter and passes the chapter to clickListener.
        ViewUtils.setOnClick(binding.root, DispatchCallback(0, this, chapter))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            com.quadevik.livenews.story.R.layout.list_item_book_section, parent, false
        )
        // If the layout lacks this view, binding fails at creation with a NullPointerException
        // naming the resource.
        val line = ViewBindings.findChildViewById<View>(view, com.quadevik.livenews.story.R.id.section_line_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(com.quadevik.livenews.story.R.id.section_line_view)
                )
            )

        val content = ViewBindings.findChildViewById(view, com.quadevik.livenews.story.R.id.tv_section_name) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(com.quadevik.livenews.story.R.id.tv_section_name)
                )
            )

        val unlock = ViewBindings.findChildViewById(view, com.quadevik.livenews.story.R.id.unlocked_tv) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(com.quadevik.livenews.story.R.id.unlocked_tv)
                )
            )

        // The inflated root must be a ConstraintLayout, or this cast throws.
        val binding = ChapterItemBinding(view as ConstraintLayout, line, content, unlock)
        return BindingViewHolder(binding)
    }
}
