package yc

import android.os.Bundle
import com.fenmero.framework.frame.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports that a screen was shown, as the analytics' screen-view event. */
object ScreenTracker {
    fun trackScreen(screenName: String, screenClass: String) {
        val params = Bundle()
        params.putString("screen_name", screenName)
        params.putString("screen_class", screenClass)
        FirebaseAnalytics.getInstance(AppUtils.getContext()).logEvent("screen_view", params)
    }
}
