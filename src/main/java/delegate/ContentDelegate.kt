package delegate

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import app.settings.ReaderSettings
import com.drakeet.multitype.ItemViewDelegate
import com.quadevik.livenews.databinding.ReaderItemContentBinding
import item.Content
import viewholder.BindingViewHolder

/**
 * A page of the reader: its text in the reader's text size and colour; a title page (header)
 * 4 sp larger and bold, with a screen's height of its own. A page not laid out yet (no text)
 * keeps a screen's height as a placeholder.
 */
class ContentDelegate : ItemViewDelegate<Content, BindingViewHolder<ReaderItemContentBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ReaderItemContentBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ReaderItemContentBinding>, item: Content) {
        val view = holder.binding.content
        val settings = ReaderSettings()
        val page = item.page
        view.setTextColor(settings.textColor)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (page.isHeader) settings.textSize + 4 else settings.textSize)
        view.setTypeface(view.typeface, if (page.isHeader) Typeface.BOLD else Typeface.NORMAL)
        view.text = page.text.replace("\\n", "\n")
        view.minHeight = if (page.isHeader || page.text.isBlank()) view.resources.displayMetrics.heightPixels else 0
    }
}
