/*
 * Binds the row under a reader page. The locked tip and the unlock button show only for a locked
 * item. When the item carries an ad, NativeAdManager puts that ad in the template. A tap on unlock
 * finds the BookReaderFragment that holds the button and dispatches to it.
 */
package delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.handlers.DispatchLambda
import app.settings.ReaderSettings
import com.drakeet.multitype.ItemViewDelegate
import com.fenmero.ads.admob.NativeAdManager
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.quadevik.livenews.databinding.ReaderItemExtraBinding
import com.quadevik.livenews.story.R
import com.quadevik.livenews.story.reader.main.BookReaderFragment
import item.ReaderExtraItem
import viewholder.BindingViewHolder

/**
 * Below a page: the notice that the following chapters are locked, whose button offers the
 * rewarded ad that unlocks them (DispatchLambda kind 10 of the reader), and the page's native ad.
 */
class ReaderExtraDelegate : ItemViewDelegate<ReaderExtraItem, BindingViewHolder<ReaderItemExtraBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup) =
        BindingViewHolder(ReaderItemExtraBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<ReaderItemExtraBinding>, item: ReaderExtraItem) {
        val binding = holder.binding
        binding.tip.visibility = if (item.locked) View.VISIBLE else View.GONE
        // ReaderSettings is built anew on each bind, so the tip follows the reader's current text
        // colour.
        binding.tip.setTextColor(ReaderSettings().textColor)
        binding.tip.setText(R.string.read_locked_tip)
        // Copies the tip's visibility, so the button shows exactly when the tip does.
        binding.unlock.visibility = binding.tip.visibility
        // FragmentManager.findFragment throws if the tapped view is not inside a fragment's view.
        binding.unlock.setOnClickListener { DispatchLambda(FragmentManager.findFragment<BookReaderFragment>(it), 10).invoke(it) }
        if (item.ad != null) {
            // Gives the template a default style before the ad is shown in it.
            binding.ads.setStyles(NativeTemplateStyle())
            // Passes "book_reader" as the placement key, with the item's ad and the template view.
            NativeAdManager.showAd("book_reader", item.ad, binding.ads)
        } else {
            binding.ads.visibility = View.GONE
        }
    }
}
