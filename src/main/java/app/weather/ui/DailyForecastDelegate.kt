/*
 * Renders one daily forecast entry in a multi-type RecyclerView list. onCreateViewHolder inflates
 * the item layout and wraps its three child views in a binding held by the view holder, and
 * onBindViewHolder fills that binding from a WeatherDetail. Each row shows the date, the formatted
 * temperature with the fragment's unit, and the first weather icon. The first row gets a wider
 * start margin than the rest. The fragment is used only to read its temperature unit at bind time.
 */
package app.weather.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDailyForecastBinding
import com.drakeet.multitype.ItemViewDelegate as ItemDelegate
import app.format.formatTemp
import viewholder.BindingViewHolder
import androidx.viewbinding.ViewBindings
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.ImageLoader
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.export.data.WeatherDetail
import com.quadevik.livenews.discover.weather.WeatherFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyForecastDelegate(
    private val fragment: WeatherFragment
) : ItemDelegate<Any, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The item must be a WeatherDetail or this cast throws a ClassCastException; the holder is
        // expected to be the one built by onCreateViewHolder below.
        holder as BindingViewHolder<ItemDailyForecastBinding>
        item as WeatherDetail

        holder.binding.apply {
            // The timestamp is treated as seconds and scaled to milliseconds for Date; "MMM dd" in
            // the device locale gives text such as "Mar 07". A new formatter is built on every
            // bind.
            val formattedDate = SimpleDateFormat("MMM dd", Locale.getDefault()).format(Date(item.timestamp * 1000))
            hourTv.text = formattedDate
            weatherTempTv.text = item.temp.formatTemp() + " " + fragment.temperatureUnit
            // Only the first weather entry's icon is loaded. With an empty list the image view is
            // left untouched, so a recycled holder keeps the icon from the row it showed before.
            if (item.weathers.isNotEmpty()) {
                item.weathers.first()
                    .let {
                        ImageLoader.load(it.iconUrl, weatherIv)
                    }
            }
            // Position 0 gets a 13dp start margin and every other position gets 6dp, converted to
            // pixels. The position is read only at bind time.
            root.apply {
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.setMarginStart(
                    DisplayUtils.dp2px(
                        if (
                            holder.bindingAdapterPosition == 0
                        ) {
                            13f
                        } else {
                            6f
                        }
                    )
                )
                // Assigning the params back, rather than only changing the object, makes the view
                // request a new layout so that the new margin takes effect.
                layoutParams = marginLayoutParams
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_daily_forecast, parent, false)
        // Look up the child views; the id of the first missing one goes into the error
        var id = R.id.hour_tv
        val hourTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
        if (hourTv != null) {
            id = R.id.weather_iv
            val weatherIv = ViewBindings.findChildViewById(view, id) as AppCompatImageView?
            if (weatherIv != null) {
                id = R.id.weather_temp_tv
                val weatherTempTv = ViewBindings.findChildViewById(view, id) as AppCompatTextView?
                if (weatherTempTv != null) {
                    // The inflated root is cast to ConstraintLayout, so a layout with another root
                    // type fails here with a ClassCastException.
                    return BindingViewHolder(
                        ItemDailyForecastBinding(
                            view as ConstraintLayout,
                            hourTv,
                            weatherIv,
                            weatherTempTv
                        )
                    )
                }
            }
        }
        // This line is reached only after a lookup returned null. At that point id still holds
        // that view's id, so a missing icon yields a message naming the weather_iv resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
