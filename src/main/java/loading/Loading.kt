package loading

import android.view.View

/** Shows a loading indicator (a spinner view). */
fun View.showLoading() {
    visibility = View.VISIBLE
}

fun View.hideLoading() {
    visibility = View.GONE
}
