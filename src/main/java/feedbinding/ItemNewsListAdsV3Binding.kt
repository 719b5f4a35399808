/*
 * Holds one ad row's views, passed in at construction: a native ad TemplateView and a divider
 * view, under a ConstraintLayout root.
 */
package feedbinding

import androidx.viewbinding.ViewBinding

/** Binding of layout/item_news_list_ads_v3.xml, as its row builds it. */
class ItemNewsListAdsV3Binding(
    private val rootView: androidx.constraintlayout.widget.ConstraintLayout,
    @JvmField val ads: com.google.android.ads.nativetemplates.TemplateView,
    @JvmField val div: android.view.View,
) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
}
