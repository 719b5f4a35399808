package app.report

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics channel. Called only once a FirebaseApp exists, whose context it uses.
 */
object FirebaseReporter {

    fun report(bundle: Bundle, eventId: String) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).logEvent(eventId, bundle)
    }
}
