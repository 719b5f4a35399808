/*
 * Lays out one weather detail card in a RecyclerView list from a WeatherDetailItem.
 * onCreateViewHolder inflates the layout and binds its card, icon, subtitle and title views.
 * onBindViewHolder then sizes the card and fills in the icon and both texts. The card width is
 * computed once from the screen width, and every row shares it.
 */
package app.weather.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemWeatherDetailBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.discover.R

class WeatherDetailDelegate : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The width is computed once, when the companion is first used, as half of what remains
         * after 46dp is taken off the screen width. On a 1080px screen at density 3, 46dp is
         * 138px, so the width is (1080 - 138) / 2 = 471px. Later rotation or resizing does not
         * change it.
         */
        private val itemWidth = (DisplayUtils.getScreenWidth(AppUtils.getContext()) - DisplayUtils.dp2px(46f)) / 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as BindingViewHolder<ItemWeatherDetailBinding>
        // Items bound here must be WeatherDetailItem or the cast throws; WeatherDetail rows belong
        // to the forecast delegates.
        item as WeatherDetailItem

        holder.binding.apply {
            // The existing params are kept with only the width replaced, and assigning them back
            // makes the card relayout at the shared width.
            card.layoutParams = (card.layoutParams as ViewGroup.LayoutParams).apply {
                width = itemWidth
            }
            // icon is a drawable resource id, so it is set directly without going through the
            // image loader.
            icon.setImageResource(item.icon)
            titleTv.text = item.title
            subtitleTv.text = item.subTitle
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_weather_detail, parent, false)
        // Look up the child views; the id of the first missing one goes into the error
        var id = R.id.card
        val card = ViewBindings.findChildViewById(view, id) as CardView?
        if (card != null) {
            id = R.id.icon
            val icon = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (icon != null) {
                id = R.id.subtitle_tv
                val subtitleTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (subtitleTv != null) {
                    id = R.id.title_tv
                    val titleTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                    if (titleTv != null) {
                        // The binding constructor takes the views in the order card, icon,
                        // subtitle, title. Both texts are AppCompatTextView, so swapping them
                        // would still compile but put each text in the other's place.
                        return BindingViewHolder(
                            ItemWeatherDetailBinding(
                                view as ConstraintLayout,
                                card,
                                icon,
                                subtitleTv,
                                titleTv
                            )
                        )
                    }
                }
            }
        }
        // This is thrown for the first of the four lookups that returned null, and id holds that
        // view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
