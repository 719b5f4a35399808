package animation

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Shows the loading animation and runs it. */
fun LottieAnimationView.startProgress() {
    visibility = View.VISIBLE
    playAnimation()
}

/** Stops the loading animation and hides it. */
fun LottieAnimationView.stopProgress() {
    cancelAnimation()
    visibility = View.GONE
}
