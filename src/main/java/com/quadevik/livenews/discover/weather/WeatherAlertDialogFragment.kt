package com.quadevik.livenews.discover.weather

import android.view.View
import android.widget.TextView
import com.quadevik.livenews.base.dialog.BaseDialogFragment
import com.quadevik.livenews.discover.R

/** The weather page's alerts in full: the text of the "warn" argument (DiscoverActionHandler kind 7). */
class WeatherAlertDialogFragment : BaseDialogFragment(R.layout.dialog_weather_alert) {
    override fun onContentViewCreated(view: View) {
        view.findViewById<TextView>(R.id.warn_tv)?.text = arguments?.getString("warn").orEmpty()
        view.findViewById<View>(R.id.ok_tv)?.setOnClickListener { dismissDialog() }
    }
}
