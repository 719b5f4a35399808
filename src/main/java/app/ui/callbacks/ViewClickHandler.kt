package app.ui.callbacks

import androidx.appcompat.app.AlertDialog
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.discover.weather.WeatherFragment
import re.FragmentWeatherBinding

/** Clicks by [kind] on [owner]. Kind 4: the weather page's alert banner shows its alerts in full. */
class ViewClickHandler(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> with(owner as WeatherFragment) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.weather_alert)
                    .setMessage((binding as FragmentWeatherBinding).warnTextTv.text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
        return Unit
    }
}
