package app.ui.callbacks

import com.airbnb.mvrx.withState
import com.quadevik.livenews.discover.weather.WeatherFragment

/**
 * Clicks by [kind] on [owner]. Kind 4: the weather page's alert banner shows its alerts in full
 * (DiscoverActionHandler kind 7, the weather alert dialog).
 */
class ViewClickHandler(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> with(owner as WeatherFragment) { withState(viewModel, DiscoverActionHandler(this, 7)) }
        }
        return Unit
    }
}
