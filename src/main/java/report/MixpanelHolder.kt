package report

import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * The app's Mixpanel instance, set when analytics start; null until then.
 */
object MixpanelHolder {
    var mixpanel: MixpanelAPI? = null
}
