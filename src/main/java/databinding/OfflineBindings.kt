/*
 * Groups the offline reading screens' view holders. Most only keep the views passed to them, while
 * the two news item bindings can inflate their own layout and find their views. Those two also
 * expose each field under a second name through getters that return the same view, so both naming
 * schemes reach one object and no state is duplicated. OfflineSettingAutoDownloadBinding nests a
 * DownloadSwitchBinding, which must be built before it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quadevik.livenews.feed.R

// The offline reading bindings (layouts fragment_offline_download_setting, item_offline_*), in the constructor
// order that their fragments and delegates build them in.

class OfflineSettingFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: ImageView,
    @JvmField val downloadTv: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val topBar: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * ItemOfflineCountBinding (a divider and a list) and OfflineCountItemBinding (a check box and a
 * count text) differ only in the word order of their names, so pick between them by the fields you
 * need.
 */
class ItemOfflineCountBinding(private val rootView: ConstraintLayout, @JvmField val div: View, @JvmField val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class OfflineCountItemBinding(private val rootView: ConstraintLayout, @JvmField val checkBox: CheckBox, @JvmField val countTv: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * Its root is a TextView and text is a separate TextView parameter; nothing checks whether they
 * are the same view.
 */
class OfflineCategoryItemBinding(private val rootView: TextView, @JvmField val text: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView
}

class OfflineCategoryListBinding(private val rootView: ConstraintLayout, @JvmField val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class OfflineSettingAutoDownloadBinding(
    private val rootView: ConstraintLayout,
    @JvmField val downloadSwitch: DownloadSwitchBinding,
    @JvmField val downloadSwitchDiv: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/**
 * The root comes last here, after redView and categoryTv, unlike most bindings in this file.
 */
class ItemOfflineTitleBinding(@JvmField val redView: View, @JvmField val categoryTv: TextView, private val rootView: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class ItemOfflineMoreBinding(@JvmField val rootView: ConstraintLayout, @JvmField val moreTv: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** Its delegates name the views two ways: coverIv/titleTv/publisherTv/bgView and imageView/titleView/publisherView/backgroundView. */
class ItemOfflineNewsBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bgView: View,
    @JvmField val coverIv: ImageView,
    @JvmField val titleTv: TextView,
    @JvmField val publisherTv: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
    /**
     * These getters hand back the very objects held in the fields above, read on each call, so a
     * change made through either name affects the same view.
     */
    val imageView get() = coverIv
    val titleView get() = titleTv
    val publisherView get() = publisherTv
    val backgroundView get() = bgView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemOfflineNewsBinding {
            // Inflates with attachToRoot false, so the row is not added to parent; parent only
            // supplies layout params. The cast throws ClassCastException if the layout's root is
            // not a ConstraintLayout.
            val view = inflater.inflate(R.layout.item_offline_news, parent, false) as ConstraintLayout
            // requireViewById throws IllegalArgumentException when an id is absent, so a missing
            // bg_view, cover_iv, title_tv or publisher_tv fails here at inflate time.
            return ItemOfflineNewsBinding(view, view.requireViewById<View>(R.id.bg_view), view.requireViewById<ImageView>(R.id.cover_iv),
                view.requireViewById<TextView>(R.id.title_tv), view.requireViewById<TextView>(R.id.publisher_tv))
        }
    }
}

/** Its delegates name the views two ways, as [ItemOfflineNewsBinding]'s do; labelTv is also categoryView. */
class ItemOfflineNewsCardBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bgView: View,
    @JvmField val titleTv: TextView,
    @JvmField val publisherTv: TextView,
    @JvmField val labelTv: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
    /**
     * The card has no cover view, so unlike ItemOfflineNewsBinding it has no imageView alias.
     */
    val titleView get() = titleTv
    val publisherView get() = publisherTv
    val categoryView get() = labelTv
    val backgroundView get() = bgView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemOfflineNewsCardBinding {
            // Uses the same inflate rules as ItemOfflineNewsBinding, with label_tv in place of
            // cover_iv; the constructor order is bg, title, publisher, label.
            val view = inflater.inflate(R.layout.item_offline_news_card, parent, false) as ConstraintLayout
            return ItemOfflineNewsCardBinding(view, view.requireViewById<View>(R.id.bg_view), view.requireViewById<TextView>(R.id.title_tv),
                view.requireViewById<TextView>(R.id.publisher_tv), view.requireViewById<TextView>(R.id.label_tv))
        }
    }
}

/** The settings' activity: a container that adds OfflineSettingFragment (it needs an id, which the binding does not name). */
class ActivityOfflineSettingBinding(private val rootView: androidx.fragment.app.FragmentContainerView) : ViewBinding {
    override fun getRoot(): androidx.fragment.app.FragmentContainerView = rootView
}
